/*
 * Carries one person: names, legal form, birth data, the client flag, and uid lists of addresses,
 * bank accounts, e-mails, fax and telephone numbers and representatives. It also holds prepared
 * display strings and the uids of the main entries. Strings start as "" and lists start empty, so
 * PersonDTOHelper joins and streams them without null checks. The birth date starts null; the
 * helper and GeburtstagsDTOComparator test it with MyCalendar.IsUndefined, and the comparator puts
 * undefined dates last.
 */
package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.param.AnsprechpartnerParam;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Transfer object of a stored Person: public m_ fields map to the stored keys (see DtoMapper). */
public class PersonDTO extends BrowseDTO
{
	private static final long serialVersionUID = 1L;
	public String m_extern_uid = "";
	public String m_titel = "";
	public String m_vorname = "";
	public String m_name = "";
	public String m_name2 = "";
	public String m_rechtsform = "";
	public String m_geburtsort = "";
	/**
	 * A true value makes GetMandantStatus show "Mandant".
	 */
	public boolean m_mandant;
	/**
	 * Prepared display strings that the helper getters return unchanged.
	 */
	public String m_display_telefon = "";
	public String m_display_telefax = "";
	public String m_display_email = "";
	public String m_display_web = "";
	public String m_display_vertreter = "";
	public String m_display_ansprechpartner = "";

	/**
	 * Uids of the related records, kept in list order. Nothing here prevents duplicates.
	 */
	public List<ZenlatroUID> m_anschriftenSet = new ArrayList<>();
	public List<ZenlatroUID> m_bankSet = new ArrayList<>();
	public List<ZenlatroUID> m_emailSet = new ArrayList<>();
	public List<ZenlatroUID> m_telefaxSet = new ArrayList<>();
	public List<ZenlatroUID> m_telefonSet = new ArrayList<>();
	/**
	 * Each uid is resolved to a name by PersonDTOHelper.GetVertreter.
	 */
	public List<ZenlatroUID> m_vertreterUIDSet = new ArrayList<>();
	/**
	 * Starts as an empty list.
	 */
	public List<AnsprechpartnerParam> m_ansprechpartnerMap = new ArrayList<>();
	public String m_askezi = "";
	public String m_display_anderkonto = "";
	public String m_display_anschrift_land_iso = "";
	/**
	 * Street, PLZ and Ort are combined by PersonDTOHelper.GetAnschrift.
	 */
	public String m_display_anschrift_ort = "";
	public String m_display_anschrift_plz = "";
	public String m_display_anschrift_strasse = "";
	public String m_display_bic = "";
	public String m_display_iban = "";
	public String m_display_peppol_id = "";
	public String m_display_rtf_anschrift = "";
	public String m_display_rtf_bank = "";
	public String m_display_rtf_mail = "";
	public String m_display_rtf_person = "";
	public String m_display_rtf_telefax = "";
	public String m_display_rtf_telefon = "";
	public String m_hrbNummer = "";
	public String m_ident_string = "";
	public String m_rubrumSchriftsatz = "";
	public String m_steuernummer = "";
	public String m_stichwort = "";
	/**
	 * Null until set. An undefined date gives an empty birthday text.
	 */
	public Date m_geburtsdatum;
	/**
	 * Points into the lists above; the null id means no main entry is chosen.
	 */
	public ZenlatroUID m_hauptAnschrift_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_hauptBank_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_hauptEmail_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_hauptTelefax_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_hauptTelefon_uid = ZenlatroUID.NullID();
	public long m_keyRegistergericht;

	@Override
	public PersonDTO Init()
	{
		return this;
	}
}
