/*
 * Holds one booking for transfer: accounts, amount, tax data, voucher numbers and the UIDs of its
 * Akte, Beleg and invoice. BuchungDTOHelper and the formatter read these fields directly.
 */
package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.util.Date;

/** Transfer object of a stored Buchung: public m_ fields map to the stored keys (see DtoMapper). */
public class BuchungDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;
	/**
	 * An account value of 0 or below is shown as empty by BuchungDTOHelper.GetKontonummerText.
	 */
	public int m_steuer_konto;
	public double m_steuersatz;
	public int m_periode;
	public String m_bearbeiter_kuerzel = "";
	public String m_display_akte = "";

	/**
	 * UIDs start as ZenlatroUID.NullID(); BuchungDTOHelper tests them with ZenlatroUID.IsValid.
	 */
	public ZenlatroUID m_akte_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_beleg_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_rechnung_uid = ZenlatroUID.NullID();
	public Date m_belegdatum;
	public String m_belegnummer_eins = "";
	public String m_belegnummer_zwei = "";
	public String m_buchungstext = "";
	public long m_betrag;
	public int m_ta_nummer;
	public int m_buchungsjahr;
	public int m_buchungskreis;
	public int m_haben_konto;
	public int m_soll_konto;
	public boolean m_versiegelt;

	@Override
	public BuchungDTO Init()
	{
		return this;
	}
}
