package de.zenlatro.jpa.network.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.jms.services.mail.MailKontenVerwaltung;

/**
 * The members of DataInfo. A class of its own without type parameter, so that the typed getters keep
 * their caller's type on the raw type DataInfo (members inherited from a non-generic class are not erased).
 */
@SuppressWarnings("unchecked")
public class DataInfoBase implements Serializable
{
	private static final long serialVersionUID = 1L;
	private Object m_value;

	protected DataInfoBase(Object value)
	{
		m_value = value instanceof DataInfoBase d ? d.m_value : value;
	}

	public Object GetValue()
	{
		return m_value;
	}

	public String GetText()
	{
		return m_value == null ? "" : m_value.toString();
	}

	public long GetLong()
	{
		if (m_value instanceof Number n)
			return n.longValue();
		if (m_value instanceof Boolean b)
			return b ? 1 : 0;
		try {
			return m_value == null ? 0 : Long.parseLong(m_value.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int GetInt()
	{
		return (int) GetLong();
	}

	public Date GetDate()
	{
		if (m_value instanceof MyCalendar c)
			return c.GetDate();
		return (Date) m_value;
	}

	public List<String> GetStringList()
	{
		return (List<String>) m_value;
	}

	public List<ZenlatroUID> GetZenlatroUIDList()
	{
		return (List<ZenlatroUID>) m_value;
	}

	/** The office's mail accounts; an empty list while none were ever saved. */
	public MailKontenVerwaltung GetMailKontenVerwaltung()
	{
		return m_value == null ? new MailKontenVerwaltung() : (MailKontenVerwaltung) m_value;
	}

	public <T> T GetAblagePruefParam() { return (T) m_value; }
	public <T> T GetAnderkonto() { return (T) m_value; }
	public <T> T GetAnlagenStempelParam() { return (T) m_value; }
	/** A person without contact persons has an empty list. */
	public <T> T GetAnsprechpartnerParamList() { return (T) (m_value == null ? new ArrayList<>() : m_value); }
	public <T> T GetAuswahlModusParam() { return (T) m_value; }
	/** A person, court or participation without Safe-ID has the empty one. */
	public <T> T GetBeaSafeIdParam() { return (T) (m_value == null ? new de.zenlatro.bea.BeaSafeIdParam() : m_value); }
	/** A person without beA mailboxes has an empty list (callers add to it). */
	public <T> T GetBeaSafeIdParamList() { return (T) (m_value == null ? new ArrayList<>() : m_value); }
	public <T> T GetBearbeiterHinweisParam() { return (T) m_value; }
	public <T> T GetBuchungErfassungParamList() { return (T) m_value; }
	public <T> T GetDezernatParamList() { return (T) m_value; }
	/** An office without colour categories of its own has the standard ones (as FarbCodeHelper). */
	public <T> T GetFarbCodeParam() { return (T) (m_value == null ? new de.zenlatro.jpa.param.FarbCodeParam().InitDefault() : m_value); }
	/** The fee list; an empty list while none was stored (callers append to it). */
	public <T> T GetGebuehrParamList() { return (T) (m_value == null ? new ArrayList<>() : m_value); }
	public <T> T GetIChartParam() { return (T) m_value; }
	public <T> T GetIntegerBoolMap() { return (T) m_value; }
	public <T> T GetKollisionParam() { return (T) m_value; }
	/** The entries of a basket; an empty list while it never had any. */
	public <T> T GetKorbContentParamList() { return (T) (m_value == null ? new ArrayList<>() : m_value); }
	/** A mail none of whose attachments was taken into the Akte has an empty list (callers remove from it). */
	public <T> T GetMailAttachmentParamList() { return (T) (m_value == null ? new ArrayList<>() : m_value); }
	public <T> T GetMailConnectionStateSummary() { return (T) m_value; }
	/** A template or Akte without data fields has an empty list (callers filter and add to it). */
	public <T> T GetPDataParamList() { return (T) (m_value == null ? new ArrayList<>() : m_value); }
	public <T> T GetPHonorarVerteilParamList() { return (T) m_value; }
	/** A proceeding not made by the wizard (the Mahnverfahren of a Mahnbescheid) has empty party role lists. */
	public <T> T GetParteirolleParamList() { return (T) (m_value == null ? new ArrayList<>() : m_value); }
	public <T> T GetPersonList() { return (T) m_value; }
	public <T> T GetPostEingangTyp() { return (T) m_value; }
	public <T> T GetPrintJobParamList() { return (T) m_value; }
	public <T> T GetPrintResult() { return (T) m_value; }
	public <T> T GetStaffelEintragList() { return (T) m_value; }
	public <T> T GetVerrechnungModusParam() { return (T) m_value; }
	public <T> T GetVorlageFragmentParamList() { return (T) m_value; }
	/** A channel never used has the empty dispatch state (no dispatch). */
	public <T> T GetVersandStatus() { return (T) (m_value == null ? new persistent.VersandStatus() : m_value); }
	public <T> T GetWorkflowZustaendigParam() { return (T) m_value; }
	public void SetVersandStatus(Object value) { m_value = value; }
	public void SetAuswahlModusParam(Object value) { m_value = value; }
}
