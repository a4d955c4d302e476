package de.zenlatro.jpa.helper;

import java.util.LinkedHashMap;
import java.util.Map;

import de.zenlatro.core.helper.GsonHelper;
import de.zenlatro.core.helper.MyCalendar;

/**
 * The state of a read receipt or eEB of a document, per recipient (key), kept as JSON in a document
 * parameter (PARAM_MAIL_EINGANG_RECEIPT...).
 */
public class ReceiptParam
{
	public enum ReceiptType { OUTGOING, UNKNOWN }

	public enum ReceiptStatus { REQUESTED, PROCESSING, IGNORED, SENT }

	public static class ReceiptInfoItem
	{
		private ReceiptStatus m_status;
		private long m_datum;

		public ReceiptStatus GetStatus()
		{
			return m_status;
		}

		public MyCalendar GetDate()
		{
			return m_datum == 0 ? null : new MyCalendar(m_datum);
		}
	}

	private ReceiptType m_typ = ReceiptType.UNKNOWN;
	private String m_letzter = null;
	private LinkedHashMap<String, ReceiptInfoItem> m_info = new LinkedHashMap<>();

	private ReceiptParam()
	{
	}

	public ReceiptParam(ReceiptType typ)
	{
		m_typ = typ;
	}

	public void SetInfo(String key, ReceiptStatus status, MyCalendar datum)
	{
		SetInfo(key, status, datum, false);
	}

	/** Sets the state for the recipient key; with reset the states of all other recipients are dropped. */
	public void SetInfo(String key, ReceiptStatus status, MyCalendar datum, boolean reset)
	{
		if (reset)
			m_info.clear();
		ReceiptInfoItem item = new ReceiptInfoItem();
		item.m_status = status;
		item.m_datum = datum == null ? 0 : datum.GetTime();
		m_info.put(key == null ? "" : key, item);
		m_letzter = key == null ? "" : key;
	}

	/** The state set last, or null. */
	public ReceiptInfoItem GetInfo()
	{
		return m_letzter == null ? null : m_info.get(m_letzter);
	}

	public Map<String, ReceiptInfoItem> GetInfoMap()
	{
		return m_info;
	}

	public String getJSON()
	{
		return GsonHelper.GetGsonString(this);
	}

	/** The receipt state read from the JSON text; null when there is none or it cannot be read. */
	public static ReceiptParam createFromJSON(String json)
	{
		ReceiptParam param = (ReceiptParam) GsonHelper.GetGsonObjectEx(json, ReceiptParam.class, null);
		if (param != null && param.m_info == null)
			param.m_info = new LinkedHashMap<>();
		return param;
	}
}
