package de.zenlatro.econsult.webakte;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.zenlatro.jpa.param.PDataParam;

import persistent.IObjectInfo;

/** Forms of a legal expenses insurer (RSV) sent over the web file portal. */
public class EConsultWebAkteRSVClientHelper
{
	/** One form: its fields as the portal gives them once it is read, and the documents attached to it. */
	public static class FormularParam
	{
		private final long m_id;
		private final String m_name;
		private boolean m_read = false;
		private final List<PDataParam> m_display_list = new ArrayList<>(), m_invisible_list = new ArrayList<>();
		private final List<EConsultDataParam> m_anhang_file_list = new ArrayList<>(), m_anhang_auswahl_list = new ArrayList<>();
		private final HashMap<String, String> m_anhang_auswahl_map = new HashMap<>();
		private EConsultDataParam m_text_area_param = null;
		public List<IObjectInfo> m_anhang_document_list = new ArrayList<>();

		public FormularParam(long id, String name)
		{
			m_id = id;
			m_name = name;
		}

		public long GetID() { return m_id; }
		public String GetFormularName() { return m_name; }
		public boolean IsRead() { return m_read; }
		public List<PDataParam> GetDisplayParamList() { return m_display_list; }
		public List<PDataParam> GetInvisibleParamList() { return m_invisible_list; }
		public EConsultDataParam GetTextAreaParam() { return m_text_area_param; }
		/** The attachment slots the form has. */
		public List<EConsultDataParam> GetAnhangFileList() { return m_anhang_file_list; }
		/** The document type field of each attachment slot. */
		public List<EConsultDataParam> GetAnhangAuswahlList() { return m_anhang_auswahl_list; }
		/** Document type to its code in the portal. */
		public HashMap<String, String> GetAnhangAuswahlMap() { return m_anhang_auswahl_map; }

		/** Takes the fields of the form as read from the portal. */
		public void SetRead(List<PDataParam> display, List<PDataParam> invisible, EConsultDataParam text_area, List<EConsultDataParam> anhang_files,
				List<EConsultDataParam> anhang_auswahl, HashMap<String, String> auswahl_map)
		{
			m_display_list.clear();
			m_display_list.addAll(display);
			m_invisible_list.clear();
			m_invisible_list.addAll(invisible);
			m_text_area_param = text_area;
			m_anhang_file_list.clear();
			m_anhang_file_list.addAll(anhang_files);
			m_anhang_auswahl_list.clear();
			m_anhang_auswahl_list.addAll(anhang_auswahl);
			m_anhang_auswahl_map.clear();
			m_anhang_auswahl_map.putAll(auswahl_map);
			m_read = true;
		}
	}
}
