/*
 * Carries one document's values for list display: prepared display strings, the receipt, read and
 * dispatch dates, the uids it is linked to, and type and status codes read by DocumentDTOHelper.
 * Strings and uids start as "" and the null id, so the helpers call methods on them without null
 * checks. Dates stay null until they are filled.
 */
package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Transfer object of a stored Document: public m_ fields map to the stored keys (see DtoMapper). */
public class DocumentDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;
	public String m_display_security_icon = "";
	public String m_suffix = "";
	/**
	 * Postage as a long amount; GetPortoText shows it through StringHelper.Betrag and shows "" for
	 * 0.
	 */
	public long m_porto;
	/**
	 * 0 means no dispatch status, and the helper then shows no text.
	 */
	public int m_versand_status;
	public String m_display_empfaenger = "";
	public String m_display_absender = "";
	public String m_display_akte = "";
	public String m_display_unterzeichner = "";
	public Date m_eingang_datum;
	public Date m_gelesen_datum;
	public Date m_ausgang_datum;
	public String m_protokoll = "";

	/**
	 * Starts empty, never null.
	 */
	public List<ZenlatroUID> m_anlageparam_uid_list = new ArrayList<>();
	public ZenlatroUID m_browse_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_instanz_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_person_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_user_uid = ZenlatroUID.NullID();
	public Date m_doc_datum;
	public String m_doc_name = "";
	public String m_ordner = "";
	public int m_doc_typ;
	public int m_farb_status;
	public int m_status;
	public long m_findkey;

	@Override
	public DocumentDTO Init()
	{
		return this;
	}
}
