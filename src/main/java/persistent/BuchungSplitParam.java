package persistent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.OpInfo;

/**
 * A booking that may be split: the main booking (e.g. one bank statement line) and the split bookings it is divided into, with the
 * statement data (statement number, document number, counterparty) and the amounts already booked on invoices; saved with its fields
 * in a batch kept for later (BuchungStapelParam).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class BuchungSplitParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private BuchungErfassungParam m_buchung = new BuchungErfassungParam();
	private List<BuchungErfassungParam> m_split = new ArrayList<>();
	private boolean m_fixed = false;
	private String m_auszug_nummer = "", m_konto_debtor = "", m_konto_text = "";
	private final Map<String, String> m_param = new LinkedHashMap<>();
	private final HashMap<ZenlatroUID, Long> m_bebucht_honorar = new HashMap<>(), m_bebucht_dlp = new HashMap<>();
	private transient List<OpInfo> m_op_info;

	public BuchungErfassungParam GetBuchungParam() { return m_buchung; }
	public de.zenlatro.jpa.buchhaltung.BuchungskreisProxy GetBuchungkreisProxy() { return m_buchung.GetBuchungkreisProxy(); }
	/** The booking is then not split: a split list of an earlier booking (the booking wizard keeps one param) is dropped. */
	public void SetBuchungParam(BuchungErfassungParam param) { m_buchung = param; m_split = new ArrayList<>(); }
	public List<BuchungErfassungParam> GetSplitParamList() { return m_split; }
	public void SetBuchungSplitParamList(List<BuchungErfassungParam> list) { m_split = new ArrayList<>(list); }
	public boolean IsSplitBuchung() { return m_split.isEmpty() == false; }

	/** The bookings that are actually made: the split bookings, or the main booking if it is not split. */
	public List<BuchungErfassungParam> GetAlleBuchungen() { return IsSplitBuchung() ? new ArrayList<>(m_split) : new ArrayList<>(List.of(m_buchung)); }
	public BuchungErfassungParam GetFirstSplitParam() { return GetAlleBuchungen().get(0); }
	public BuchungErfassungParam GetFirstParam() { return GetFirstSplitParam(); }

	public long GetBetrag() { return m_buchung.GetBetrag(); }
	public long GetPlusMinusBetrag() { return m_buchung.GetPlusMinusBetrag(); }
	public boolean IsPlus() { return m_buchung.IsPlus(); }
	public Date GetBelegDatum() { return m_buchung.GetBelegdatum(); }
	public Date GetBuchungDatum() { return m_buchung.GetBuchungsdatum(); }
	public int GetPeriode() { return m_buchung.GetPeriode(); }
	/** The TA number of the bookings made: a split's lines carry it (the booking wizard leaves the main param of the booking before). */
	public int GetTaNummer() { return GetFirstSplitParam().GetTaNummer() > 0 ? GetFirstSplitParam().GetTaNummer() : m_buchung.GetTaNummer(); }
	public int GetGeldfluss() { return m_buchung.GetGeldfluss(); }
	public void SetGeldfluss(int g) { m_buchung.SetGeldfluss(g); }
	public void SetSollKonto(int konto) { m_buchung.SetSollKonto(konto); }
	public void SetHabenKonto(int konto) { m_buchung.SetHabenKonto(konto); }

	public long GetSollBetrag(int konto) { return GetAlleBuchungen().stream().mapToLong(b -> b.GetSollBetrag(konto)).sum(); }
	public long GetHabenBetrag(int konto) { return GetAlleBuchungen().stream().mapToLong(b -> b.GetHabenBetrag(konto)).sum(); }
	public boolean IsKontiert() { return GetAlleBuchungen().stream().allMatch(BuchungErfassungParam::IsKontiert); }
	public boolean IsAkte() { return GetAlleBuchungen().stream().anyMatch(BuchungErfassungParam::IsAkte); }

	public IObjectInfo GetAkteInfo()
	{
		for (BuchungErfassungParam b : GetAlleBuchungen())
			if (b.IsAkte())
				return b.GetAkteInfo();
		return null;
	}

	public ZenlatroUID GetFirstBeleg()
	{
		for (BuchungErfassungParam b : GetAlleBuchungen())
			if (ZenlatroUID.IsValid(b.GetBelegUID()))
				return b.GetBelegUID();
		return ZenlatroUID.NullID();
	}

	public void SetBelegUID(ZenlatroUID uid)
	{
		m_buchung.SetBelegUID(uid);
		m_split.forEach(b -> b.SetBelegUID(uid));
	}

	public boolean IsFixed() { return m_fixed; }
	public void SetFixed(boolean b) { m_fixed = b; }
	public void SetAuszugNummer(String nr) { m_auszug_nummer = nr == null ? "" : nr; }
	public String GetAuszugNummerText() { return m_auszug_nummer; }
	public String GetTransBelegnummer() { return m_buchung.GetBelegnummerZwei(); }

	/**
	 * Sets the document number (Belegnummer, the second number beside the statement number) on all bookings; true when it is set
	 * (the batch dialog takes the next number only then, also when the line held this number already).
	 */
	public boolean SetBelegNummer(String nr)
	{
		String neu = nr == null ? "" : nr;
		m_buchung.SetBelegnummerZwei(neu);
		m_split.forEach(b -> b.SetBelegnummerZwei(neu));
		return true;
	}

	public String GetKontoDebtor() { return m_konto_debtor; }
	public String GetKontoText() { return m_konto_text; }
	public void SetKontoText(String text) { m_konto_text = text == null ? "" : text; }
	public void SetKontoDebtor(String debtor) { m_konto_debtor = debtor == null ? "" : debtor; }
	public String GetParamText(String key) { return m_param.getOrDefault(key, ""); }
	public HashMap<ZenlatroUID, Long> GetBebuchteHonorarMap() { return m_bebucht_honorar; }
	public HashMap<ZenlatroUID, Long> GetBebuchteDLPMap() { return m_bebucht_dlp; }

	/** The open items (invoices) this booking pays. */
	public List<OpInfo> GetOpInfoList()
	{
		if (m_op_info == null)
			m_op_info = new ArrayList<>();
		return m_op_info;
	}
}
