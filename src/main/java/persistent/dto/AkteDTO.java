/*
 * Holds the data of one stored Akte as public fields for transfer and display: case numbers,
 * precomputed display texts and totals, flags, dates and the UIDs of related objects.
 * AkteDTOHelper reads these fields directly to build its texts. Init returns the same instance, so
 * creation can be chained as new AkteDTO().Init().
 */
package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import persistent.DezernatParam;

/** Transfer object of a stored Akte: public m_ fields map to the stored keys (see DtoMapper). */
public class AkteDTO extends BrowseDTO
{
	private static final long serialVersionUID = 1L;
	/**
	 * Turned into text by KanzleiDaten.GetAblagezeichenText in AkteDTOHelper.
	 */
	public long m_ablagezeichen;
	public String m_display_mandant = "";
	public String m_display_gegner = "";
	public String m_display_gericht = "";
	public String m_display_verfahren = "";
	/**
	 * The display amounts are shown through StringHelper.Betrag.
	 */
	public long m_display_honorar_offen;
	public long m_display_fremdgeld_offen;
	public long m_display_foko_saldo;
	public int m_inkasso_schwierigkeit;
	public boolean m_inkasso_dl;
	public boolean m_reaktiviert;
	public boolean m_zugriff_sachbearbeiter;
	public long m_stundensatz;
	public String m_mail_absender = "";
	public boolean m_abgelegt;

	/**
	 * Together with m_aktenkreis_nummer and m_anwender_aktenzeichen, this forms the Aktenzeichen
	 * text built by KanzleiDaten.GetAktenzeichenText.
	 */
	public long m_aktenzeichen;
	public String m_anwender_aktenzeichen = "";
	public String m_inSachen = "";
	public String m_wegen = "";
	public String m_referat = "";
	public String m_standort = "";
	public String m_lagerOrt = "";
	public String m_notizen = "";
	/**
	 * UID fields start as ZenlatroUID.NullID() rather than null, and strings start as "".
	 */
	public ZenlatroUID m_abgelegt_von = ZenlatroUID.NullID();
	public ZenlatroUID m_aktuelleInstanz_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_angelegt_von_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_hauptuser_uid = ZenlatroUID.NullID();
	/**
	 * Date fields have no default and stay null until they are set.
	 */
	public Date m_ablageDatum;
	public Date m_anlage_datum;
	public Date m_letzte_aenderung;
	public Date m_dsgvo_löschdatum;
	public int m_aktenkreis_nummer;
	public boolean m_dsgvo_löschen;
	public boolean m_vorsteuerAbzug;
	public long m_vorläufiger_streitwert;
	/**
	 * Each list starts empty, so callers can iterate over it without a null check.
	 */
	public List<DezernatParam> m_bearbeiter_dezernat_list = new ArrayList<>();
	public List<ZenlatroUID> m_beteiligungSet = new ArrayList<>();
	public List<ZenlatroUID> m_documentSet = new ArrayList<>();
	public List<ZenlatroUID> m_instanzenSet = new ArrayList<>();
	public List<ZenlatroUID> m_zeiteinheitSet = new ArrayList<>();
	public List<ZenlatroUID> m_unterakteSet = new ArrayList<>();

	@Override
	public AkteDTO Init()
	{
		return this;
	}
}
