package persistent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.network.Network;

/**
 * One booking as it is entered: debit (Soll) and credit (Haben) account, amount in cents with its direction, DATEV tax key and tax
 * account, document data and the Akte, Beleg, invoice or claim account it belongs to. A batch kept for later (BuchungStapelParam) saves
 * its fields as XML; the Buchungskreis is found again by year and number.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class BuchungErfassungParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	public enum PlusMinusIndikator { plus, minus }

	@XmlJavaTypeAdapter(UIDText.class)
	protected ZenlatroUID m_akte_uid = ZenlatroUID.NullID(), m_beleg_uid = ZenlatroUID.NullID(), m_rechnung_uid = ZenlatroUID.NullID(),
		m_foko_uid = ZenlatroUID.NullID();
	protected int m_soll_konto, m_haben_konto, m_steuer_schlüssel, m_soll_op_flag, m_haben_op_flag, m_ta_nummer, m_periode,
		m_geldfluss, m_buchungskreis_nummer, m_buchungsjahr;
	protected long m_betrag, m_maxbetrag = Long.MAX_VALUE, m_edit_min = Long.MIN_VALUE, m_edit_max = Long.MAX_VALUE;
	protected PlusMinusIndikator m_plus_minus = PlusMinusIndikator.plus;
	protected Date m_belegdatum = new Date(), m_buchungsdatum = new Date();
	protected String m_belegnummer_eins = "", m_belegnummer_zwei = "", m_buchungstext = "", m_foko_buchungstext = "";
	protected boolean m_modified, m_split_buchung, m_soll_betrag_edit = true, m_haben_betrag_edit = true;
	protected List<Integer> m_edit_konten = new ArrayList<>();
	/** The Buchungskreis the booking is entered in (set by the Buchungskreis when it hands out the param). */
	protected transient BuchungskreisProxy m_proxy;

	public BuchungErfassungParam()
	{
	}

	public BuchungErfassungParam(BuchungErfassungParam other)
	{
		SetErfassungParam(other);
	}

	public BuchungErfassungParam Copy()
	{
		return new BuchungErfassungParam(this);
	}

	/** Takes over all values of other. */
	public void SetErfassungParam(BuchungErfassungParam o)
	{
		m_akte_uid = o.m_akte_uid; m_beleg_uid = o.m_beleg_uid; m_rechnung_uid = o.m_rechnung_uid; m_foko_uid = o.m_foko_uid;
		m_soll_konto = o.m_soll_konto; m_haben_konto = o.m_haben_konto; m_steuer_schlüssel = o.m_steuer_schlüssel;
		m_soll_op_flag = o.m_soll_op_flag; m_haben_op_flag = o.m_haben_op_flag; m_ta_nummer = o.m_ta_nummer; m_periode = o.m_periode;
		m_buchungskreis_nummer = o.m_buchungskreis_nummer; m_buchungsjahr = o.m_buchungsjahr;
		m_geldfluss = o.m_geldfluss; m_betrag = o.m_betrag; m_maxbetrag = o.m_maxbetrag; m_edit_min = o.m_edit_min; m_edit_max = o.m_edit_max;
		m_plus_minus = o.m_plus_minus; m_belegdatum = o.m_belegdatum; m_buchungsdatum = o.m_buchungsdatum;
		m_belegnummer_eins = o.m_belegnummer_eins; m_belegnummer_zwei = o.m_belegnummer_zwei; m_buchungstext = o.m_buchungstext;
		m_foko_buchungstext = o.m_foko_buchungstext; m_modified = o.m_modified; m_split_buchung = o.m_split_buchung;
		m_soll_betrag_edit = o.m_soll_betrag_edit; m_haben_betrag_edit = o.m_haben_betrag_edit; m_edit_konten = new ArrayList<>(o.m_edit_konten);
		m_proxy = o.m_proxy;
	}

	// Accounts
	public int GetSollKonto() { return m_soll_konto; }
	public void SetSollKonto(int konto) { m_soll_konto = konto; m_modified = true; }
	public int GetHabenKonto() { return m_haben_konto; }
	public void SetHabenKonto(int konto) { m_haben_konto = konto; m_modified = true; }
	public boolean IsKontiert() { return m_soll_konto > 0 && m_haben_konto > 0; }

	/** The account on the other side, seen from konto (0 if konto is not booked). */
	public int GetGegenKonto(int konto) { return konto == m_soll_konto ? m_haben_konto : konto == m_haben_konto ? m_soll_konto : 0; }
	public int GetGegenKonto(Integer konto) { return konto == null ? 0 : GetGegenKonto(konto.intValue()); }

	/** Sets the account on the other side of konto; if konto is not booked yet it goes to the debit side. */
	public void SetGegenKonto(int konto, int gegenkonto)
	{
		if (konto == m_haben_konto && konto != m_soll_konto)
			m_soll_konto = gegenkonto;
		else
		{
			m_soll_konto = konto;
			m_haben_konto = gegenkonto;
		}
		m_modified = true;
	}

	/** Sets both accounts, the tax key (its callers hand the key) and the amount. */
	public void SetSollHabenKonto(int soll, int haben, int schlüssel, long betrag)
	{
		m_soll_konto = soll;
		m_haben_konto = haben;
		m_steuer_schlüssel = schlüssel;
		SetBetrag(betrag);
	}

	/** Books soll (debit amount) or haben (credit amount) on konto against gegenkonto with a tax key. */
	public void SetKontoGegenKonto(int konto, int gegenkonto, int schlüssel, long soll, long haben)
	{
		m_steuer_schlüssel = schlüssel;
		if (haben != 0 && soll == 0)
		{
			m_haben_konto = konto;
			m_soll_konto = gegenkonto;
			SetBetrag(haben);
		}
		else
		{
			m_soll_konto = konto;
			m_haben_konto = gegenkonto;
			SetBetrag(soll);
		}
	}

	/** As SetKontoGegenKonto, with a net amount: the tax of the key is added. */
	public void SetKontoGegenKontoNetto(int konto, int gegenkonto, int schlüssel, long soll, long haben)
	{
		SetKontoGegenKonto(konto, gegenkonto, schlüssel, Brutto(soll, schlüssel), Brutto(haben, schlüssel));
	}

	private static long Brutto(long netto, int schlüssel)
	{
		return netto + Math.round(netto * SteuerSatz(schlüssel) / 100.0);
	}

	/** Tax rate of a DATEV key: 2 and 8 are 7 %, 3 and 9 are 19 %, 5 and 7 are 16 %. */
	public static double SteuerSatz(int schlüssel)
	{
		return schlüssel == 2 || schlüssel == 8 ? 7 : schlüssel == 3 || schlüssel == 9 ? 19 : schlüssel == 5 || schlüssel == 7 ? 16 : 0;
	}

	/** A financial account (cash and bank, 1000-1399 in SKR03, 1600-1899 in SKR04 are not told apart here: 1000-1399). */
	public boolean IsFinanzkonto(int konto) { return konto >= 1000 && konto < 1400; }

	// Amount
	public long GetBetrag() { return m_betrag; }

	/** Sets the amount; a negative amount books in the minus direction. */
	public void SetBetrag(long betrag)
	{
		m_plus_minus = betrag < 0 ? PlusMinusIndikator.minus : PlusMinusIndikator.plus;
		m_betrag = Math.abs(betrag);
		m_modified = true;
	}

	public void SetBetrag(long betrag, PlusMinusIndikator indikator)
	{
		m_betrag = Math.abs(betrag);
		m_plus_minus = indikator;
		m_modified = true;
	}

	public void AddBetrag(long betrag) { SetBetrag(GetPlusMinusBetrag() + betrag); }
	public long GetPlusMinusBetrag() { return IsPlus() ? m_betrag : -m_betrag; }
	public PlusMinusIndikator GetPlusMinusIndicator() { return m_plus_minus; }
	public void SetPlusMinusIndicator(PlusMinusIndikator indikator) { m_plus_minus = indikator; }
	public boolean IsPlus() { return m_plus_minus == PlusMinusIndikator.plus; }
	public boolean IsMinus() { return m_plus_minus == PlusMinusIndikator.minus; }
	public long GetSollBetrag(int konto) { return konto == m_soll_konto ? m_betrag : 0; }
	public long GetHabenBetrag(int konto) { return konto == m_haben_konto ? m_betrag : 0; }
	public long GetKontoSollSpalte(int konto) { return GetSollBetrag(konto); }
	public long GetKontoHabenSpalte(int konto) { return GetHabenBetrag(konto); }
	public long GetMaxbetrag() { return m_maxbetrag; }
	public void SetMaxbetrag(long betrag) { m_maxbetrag = betrag; }
	public long GetEditMinBetrag() { return m_edit_min; }
	public long GetEditMaxBetrag() { return m_edit_max; }
	public boolean IsSollBetragEdit() { return m_soll_betrag_edit; }
	public boolean IsHabenBetragEdit() { return m_haben_betrag_edit; }
	/** The accounts offered as counter account: those set for the line, else all accounts of its Buchungskreis. */
	public List<Integer> GetEditKontenList()
	{
		BuchungskreisProxy proxy = Buchungskreis();
		return m_edit_konten.isEmpty() && proxy != null ? proxy.GetAlleKonten() : m_edit_konten;
	}

	/** The Buchungskreis set for the booking, else the one of its year and number (e.g. a bank statement line of the batch). */
	private BuchungskreisProxy Buchungskreis()
	{
		return m_proxy != null || m_buchungsjahr == 0 ? m_proxy
			: BuchungskreisProxy.GetBuchungskreisProxy(Network.GetClientManager().GetBuchungskreisInfo(m_buchungsjahr, m_buchungskreis_nummer));
	}

	// Tax
	public int GetSteuerSchlüssel() { return m_steuer_schlüssel; }
	public void SetSteuerSchlüssel(int schlüssel) { m_steuer_schlüssel = schlüssel; m_modified = true; }
	public int GetDatevSchlüssel() { return m_steuer_schlüssel; }
	/** The tax account of the key with its name, as the key choice lists it; empty without key. */
	public String GetSteuerKontoText()
	{
		BuchungskreisProxy proxy = m_steuer_schlüssel == 0 ? null : Buchungskreis();
		return proxy == null ? "" : proxy.GetSteuerKontoText(m_steuer_schlüssel);
	}

	/** Output tax (keys 2, 3, 5) is booked on the credit side, input tax (7, 8, 9) on the debit side. */
	public boolean IsSteuerkontoImHaben() { return m_steuer_schlüssel == 2 || m_steuer_schlüssel == 3 || m_steuer_schlüssel == 5; }

	/** Drops a tax key that is none of the known DATEV keys. */
	public void ValidateSchlüssel()
	{
		if (SteuerSatz(m_steuer_schlüssel) == 0)
			m_steuer_schlüssel = 0;
	}

	/**
	 * Proposes the key of the booked accounts (e.g. none for an outlay on a tax-free account); without a Buchungskreis the full-rate
	 * key when none is set: output tax on a plus booking, input tax on a minus booking.
	 */
	public void VorschlagSchlüssel()
	{
		BuchungskreisProxy proxy = Buchungskreis();
		if (proxy != null)
			m_steuer_schlüssel = proxy.GetVorschlagSchlüssel(m_haben_konto, m_soll_konto);
		else if (m_steuer_schlüssel == 0)
			m_steuer_schlüssel = IsPlus() ? 3 : 9;
	}

	// Open items (OP flags)
	public void SetOpFlag(int soll, int haben) { m_soll_op_flag = soll; m_haben_op_flag = haben; }
	public int GetSollOpFlag() { return m_soll_op_flag; }
	public int GetHabenOpFlag() { return m_haben_op_flag; }
	public boolean IsOpFlag(int flag) { return m_soll_op_flag == flag || m_haben_op_flag == flag; }

	// References
	public BuchungskreisProxy GetBuchungkreisProxy() { return m_proxy; }
	public void SetBuchungkreisProxy(BuchungskreisProxy proxy) { m_proxy = proxy; }
	public void SetBuchungskreis(BuchungskreisProxy proxy) { m_proxy = proxy; }
	/** Number and year of the Buchungskreis the booking belongs to. */
	public void SetBuchungskreisNummer(int nummer) { m_buchungskreis_nummer = nummer; }
	public void SetBuchungsjahr(int jahr) { m_buchungsjahr = jahr; }
	public void SetAkteUID(ZenlatroUID uid) { m_akte_uid = uid == null ? ZenlatroUID.NullID() : uid; }
	public boolean IsAkte() { return ZenlatroUID.IsValid(m_akte_uid); }
	public IObjectInfo GetAkteInfo() { return IsAkte() ? Network.FromUID(m_akte_uid) : null; }
	public ZenlatroUID GetAkteUniqueMember() { return m_akte_uid; }
	public ZenlatroUID GetBelegUID() { return m_beleg_uid; }
	public void SetBelegUID(ZenlatroUID uid) { m_beleg_uid = uid == null ? ZenlatroUID.NullID() : uid; }
	public ZenlatroUID GetRechungUid() { return m_rechnung_uid; }
	public void SetRechnungUid(ZenlatroUID uid) { m_rechnung_uid = uid == null ? ZenlatroUID.NullID() : uid; }
	public void SetFokoBuchung(ZenlatroUID uid) { m_foko_uid = uid == null ? ZenlatroUID.NullID() : uid; }
	public boolean IsFokoBuchung() { return ZenlatroUID.IsValid(m_foko_uid); }
	public ZenlatroUID GetFoko() { return m_foko_uid; }
	public String GetFokoBuchungstext() { return m_foko_buchungstext; }
	public void SetFokoBuchungstext(String text) { m_foko_buchungstext = text == null ? "" : text; }

	// Document data
	public Date GetBelegdatum() { return m_belegdatum; }
	public void SetBelegdatum(Date d) { m_belegdatum = d; }
	public Date GetBuchungsdatum() { return m_buchungsdatum; }
	public void SetBuchungsdatum(Date d) { m_buchungsdatum = d; }
	public String GetBelegnummerEins() { return m_belegnummer_eins; }
	public void SetBelegnummerEins(String s) { m_belegnummer_eins = s == null ? "" : s; }
	public String GetBelegnummerZwei() { return m_belegnummer_zwei; }
	public void SetBelegnummerZwei(String s) { m_belegnummer_zwei = s == null ? "" : s; }
	public String GetBuchungstext() { return m_buchungstext; }
	public void SetBuchungstext(String s) { m_buchungstext = s == null ? "" : s; m_modified = true; }
	public int GetTaNummer() { return m_ta_nummer; }
	public void SetTaNummer(int nr) { m_ta_nummer = nr; }
	public int GetPeriode() { return m_periode; }
	public void SetPeriode(int p) { m_periode = p; }
	public int GetGeldfluss() { return m_geldfluss; }
	public void SetGeldfluss(int g) { m_geldfluss = g; }

	// State
	public boolean IsModified() { return m_modified; }
	public void SetModified(boolean b) { m_modified = b; }
	public void ClearModified() { m_modified = false; }
	public void SetSplitBuchung(boolean b) { m_split_buchung = b; }

	/**
	 * Column texts: 7206 debit, 7205 credit, 7226 amount, 7213 text, 7217 document date, 7211 document number (else the statement number),
	 * 7220 TA number; seen from the account kontext: 7203 its debit amount, 7204 its credit amount, 7224 the counter account, 7227 the tax rate.
	 */
	public String GetItemText(int flag, int kontext)
	{
		switch (flag)
		{
			case 7206: return StringHelper.Int(m_soll_konto);
			case 7205: return StringHelper.Int(m_haben_konto);
			case 7226: return StringHelper.Betrag(GetPlusMinusBetrag());
			case 7213: return m_buchungstext;
			case 7217: return m_belegdatum == null ? "" : StringHelper.datum_kurz(m_belegdatum);
			case 7211: return m_belegnummer_zwei.isEmpty() ? m_belegnummer_eins : m_belegnummer_zwei;
			case 7220: return StringHelper.Int(m_ta_nummer);
			case 7203: return kontext == m_soll_konto ? StringHelper.Betrag(m_betrag) : "";
			case 7204: return kontext == m_haben_konto ? StringHelper.Betrag(m_betrag) : "";
			case 7224: return GetGegenKonto(kontext) <= 0 ? "" : StringHelper.Int(GetGegenKonto(kontext));
			case 7227: return SteuerSatz(m_steuer_schlüssel) == 0 ? "" : StringHelper.Double(SteuerSatz(m_steuer_schlüssel)) + " %";
			default: return "";
		}
	}

	/** A ZenlatroUID as its text form in the saved batch. */
	static class UIDText extends XmlAdapter<String, ZenlatroUID>
	{
		@Override
		public ZenlatroUID unmarshal(String text) { return ZenlatroUID.GetUIDFromText(text); }
		@Override
		public String marshal(ZenlatroUID uid) { return uid.GetTextFromUID(); }
	}
}
