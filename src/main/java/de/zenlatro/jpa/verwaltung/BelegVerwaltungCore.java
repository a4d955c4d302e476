package de.zenlatro.jpa.verwaltung;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.jms.MessageServiceHelper;
import de.zenlatro.jpa.jms.XSessionHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.param.GebuehrParam;
import persistent.IObjectInfo;
import persistent.dto.BelegDTO;
import persistent.hilfsklassen.BelegKontoVorschlag;

/**
 * Receipts (Belege): the working directories of incoming invoices (unchecked, to pay, paid), of e-invoices and SEPA files on this
 * machine, and the office's account proposals per cost type (KanzleiDaten).
 */
public class BelegVerwaltungCore
{
	/** KanzleiDaten: the account proposals per cost type. */
	static final int BELEG_VORSCHLAG = 11591;

	/** The directory of the key, created below the home directory on first use. */
	static String GetDir(String key, String name)
	{
		String dir = LocalConfig.GetKey(key);
		if (dir.isEmpty())
			dir = Config.GetHomeDir() + File.separator + "Belege" + File.separator + name;
		new File(dir).mkdirs();
		return dir;
	}

	static void SetDir(String key, String dir)
	{
		LocalConfig.SetKey(key, dir);
		LocalConfig.SaveConfig();
	}

	public static String GetRechnungUngeprueftDir() { return GetDir("BELEG_UNGEPRUEFT_DIR", "Ungeprüft"); }
	public static void SetRechnungUngeprueftDir(String dir) { SetDir("BELEG_UNGEPRUEFT_DIR", dir); }
	public static String GetRechnungZuBezahlenDir() { return GetDir("BELEG_ZU_BEZAHLEN_DIR", "Zu bezahlen"); }
	public static void SetRechnungZuZahlenDir(String dir) { SetDir("BELEG_ZU_BEZAHLEN_DIR", dir); }
	public static String GetRechnungBezahltDir() { return GetDir("BELEG_BEZAHLT_DIR", "Bezahlt"); }
	public static void SetRechnungBezahltDir(String dir) { SetDir("BELEG_BEZAHLT_DIR", dir); }
	public static String GetErechnungAusgangDir() { return GetDir("ERECHNUNG_AUSGANG_DIR", "E-Rechnung"); }
	public static void SetErechnungAusgangDir(String dir) { SetDir("ERECHNUNG_AUSGANG_DIR", dir); }
	public static String GetSepaExportDir() { return GetDir("SEPA_EXPORT_DIR", "SEPA"); }
	public static void SetSepaExportDir(String dir) { SetDir("SEPA_EXPORT_DIR", dir); }

	public static boolean IsMehrereBuchungskreise()
	{
		return Network.GetClientManager().GetBuchungskreisInfoList().size() > 1;
	}

	/** The office's proposals, else the SKR03 defaults. */
	public static BelegKontoVorschlag GetBelegVorschlag()
	{
		// Also read when the page is built, before the login: then the defaults.
		IObjectInfo kanzlei = Network.GetClientManager() == null ? null : Network.GetClientManager().GetKanzleiDaten();
		DataInfo info = kanzlei == null ? null : kanzlei.GetDataInfo(BELEG_VORSCHLAG);
		Object vorschlag = info == null ? null : info.GetValue();
		return vorschlag instanceof BelegKontoVorschlag ? (BelegKontoVorschlag) vorschlag : new BelegKontoVorschlag().InitSKR03Default();
	}

	public static boolean SetBelegVorschlag(BelegKontoVorschlag vorschlag)
	{
		IObjectInfo kanzlei = Network.GetClientManager().GetKanzleiDaten();
		return new TAHelper((ThrowingRunnable) () -> kanzlei.SetDaten(BELEG_VORSCHLAG, vorschlag)).Lock(kanzlei).Start();
	}

	/** Stores the SKR03 proposals for the office when it has none yet. */
	public static void InitBuchungskreisVorschlag()
	{
		DataInfo info = Network.GetClientManager().GetKanzleiDaten().GetDataInfo(BELEG_VORSCHLAG);
		if (info == null || !(info.GetValue() instanceof BelegKontoVorschlag))
			SetBelegVorschlag(GetBelegVorschlag());
	}

	/** Imports the file as a new Beleg of the Buchungskreis in that state (10 unchecked ... 17 spam); the file stays where it is. */
	public static IObjectInfo ImportBeleg(File datei, int status, int buchungskreis) throws Exception
	{
		String suffix = FileHelper.GetSuffix(datei);
		return (IObjectInfo) new TAHelper<IObjectInfo>(null, () -> {
			BelegDTO dto = new BelegDTO().Init();
			dto.m_file_suffix = suffix;
			dto.m_erechnung = suffix.equals("xml");
			dto.m_doc_name = datei.getName();
			dto.m_name = FileHelper.GetNameOhneSuffix(datei.getName());
			dto.m_state = status;
			dto.m_buchung_kreis = buchungskreis;
			dto.m_eingang_datum = new Date();
			IObjectInfo beleg = Network.FromUID(NetworkHelper.CreateDtoTA(dto, ZenlatroUID.NullID()));
			if (!beleg.UploadFile(0, datei))
				throw new ZenlatroException(String.format("Die Datei '%s' konnte nicht gespeichert werden.", datei.getName()));
			beleg.SetMessage(3201);
			return beleg;
		}).StartWithException();
	}

	/** Moves a file that could not be imported back to the directory of unchecked invoices. */
	public static void MoveToScanDir(File datei)
	{
		File ziel = FileHelper.GetUniqueFile(GetRechnungUngeprueftDir(), datei.getName());
		if (!datei.getParentFile().equals(ziel.getParentFile()))
			FileHelper.MoveFile(datei, ziel);
	}

	public static boolean BelegLoeschenCore(IObjectInfo beleg)
	{
		return BelegeLoeschenCore(List.of(beleg));
	}

	public static boolean BelegeLoeschenCore(List<IObjectInfo> beleg_list)
	{
		return new TAHelper((ThrowingRunnable) () -> {
			for (IObjectInfo beleg : beleg_list)
				Network.GetClientManager().DoDelete(beleg);
		}).Start();
	}

	/** Deletes the shown Belege that are marked as spam (17). */
	public static boolean SpamBelegeLoeschen(List<BelegDTO> dto_list)
	{
		List<IObjectInfo> liste = new ArrayList<>();
		for (BelegDTO dto : dto_list)
			if (dto.m_state == 17)
				liste.add(Network.FromUID(dto.m_zenlatro_uid));
		return liste.isEmpty() || BelegeLoeschenCore(liste);
	}

	public static List<String> GetBelegVorschlagTextList()
	{
		return GetBelegVorschlag().GetVorschlagList();
	}

	/**
	 * Makes the e-invoice of the invoice: its data (ERechnungDaten) is sent to the e-invoice service on the broker, which only converts it
	 * into the XML (CII). The XML (13357), its view (13358), the check of the required fields (13359) and the PDF of the invoice document
	 * with the XML (file 18908) are stored on the invoice and 13356 is set.
	 */
	public static Boolean Create_E_Rechnung(IObjectInfo rechnung) throws Exception
	{
		if (!MessageServiceHelper.IsServiceRunning(MessageParam.QueueZugferd()))
			throw new ZenlatroException("Der E-Rechnungsdienst ist nicht gestartet.");
		java.util.LinkedHashMap<String, String> daten = ERechnungDaten(rechnung);
		String xml = (String) XSessionHelper.Request(MessageParam.QueueZugferd(), daten, 5 * 60 * 1000);
		StringBuilder ansicht = new StringBuilder("<html><body><h3>E-Rechnung</h3><table>"), fehlt = new StringBuilder();
		daten.forEach((feld, wert) -> ansicht.append("<tr><td>").append(feld.substring(2).replace('_', ' ')).append("</td><td>").append(de.zenlatro.core.helper.StringHelper.ConvertToHtml(wert)).append("</td></tr>"));
		for (String feld : new String[] { "m_rechnung_nr", "m_rechnung_datum", "m_aussteller_name", "m_aussteller_ort", "m_aussteller_taxcode", "m_empfaenger_name", "m_empfaenger_ort", "m_summe_gesamt" })
			if (daten.get(feld).isBlank())
				fehlt.append("<li>").append(feld.substring(2).replace('_', ' ')).append(" fehlt</li>");
		String validierung = "<html><body><h3>Validierung</h3>" + (fehlt.length() == 0 ? "<p>Alle Pflichtangaben sind vorhanden.</p>" : "<ul>" + fehlt + "</ul>") + "</body></html>";
		File pdf = ERechnungPdf(rechnung, xml);
		try
		{
			new TAHelper((ThrowingRunnable) () -> {
				if (!rechnung.UploadFile(18908, pdf))
					throw new ZenlatroException("Die PDF-Datei der E-Rechnung konnte nicht gespeichert werden.");
				rechnung.SetDaten(13357, xml);
				rechnung.SetDaten(13358, ansicht.append("</table></body></html>").toString());
				rechnung.SetDaten(13359, validierung);
				rechnung.SetDaten(13356, true);
			}).Lock(rechnung).StartWithException();
		}
		finally
		{
			pdf.delete();
		}
		return Boolean.TRUE;
	}

	/**
	 * The e-invoice data of the invoice: number, date, office as issuer, recipient 13300 with his main address, amount, due date, office
	 * account, and its lines.
	 */
	static java.util.LinkedHashMap<String, String> ERechnungDaten(IObjectInfo rechnung)
	{
		java.util.LinkedHashMap<String, String> daten = new java.util.LinkedHashMap<>();
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd");
		IObjectInfo kanzlei = de.zenlatro.jpa.helper.KanzleiDaten.GetKanzleidaten(), empfänger = rechnung.GetDatenObject(13300);
		IObjectInfo anschrift = empfänger == null ? null : empfänger.GetDatenObject(1111);
		daten.put("m_rechnung_nr", rechnung.GetItemText(1704));
		de.zenlatro.core.helper.MyCalendar datum = rechnung.GetDatenDate(15508), ziel = rechnung.GetDatenDate(13302);
		daten.put("m_rechnung_datum", datum == null || datum.IsUndefined() ? "" : format.format(datum.GetDate()));
		daten.put("m_aussteller_name", de.zenlatro.jpa.helper.KanzleiDaten.GetKanzleiBezeichnung());
		daten.put("m_aussteller_strasse", de.zenlatro.jpa.helper.KanzleiDaten.GetKanzleiStrasse());
		daten.put("m_aussteller_plz", de.zenlatro.jpa.helper.KanzleiDaten.GetKanzleiPlz());
		daten.put("m_aussteller_ort", de.zenlatro.jpa.helper.KanzleiDaten.GetKanzleiOrt());
		daten.put("m_aussteller_land", "DE");
		daten.put("m_aussteller_taxcode", kanzlei == null ? "" : kanzlei.GetDatenText(11519));
		daten.put("m_aussteller_iban", kanzlei == null ? "" : kanzlei.GetDatenText(11534).replace(" ", ""));
		daten.put("m_aussteller_bic", kanzlei == null ? "" : kanzlei.GetDatenText(11533));
		daten.put("m_empfaenger_name", empfänger == null ? "" : empfänger.GetItemText(5621));
		daten.put("m_empfaenger_strasse", anschrift == null ? "" : anschrift.GetDatenText(2220));
		daten.put("m_empfaenger_plz", anschrift == null ? "" : anschrift.GetDatenText(2221));
		daten.put("m_empfaenger_ort", anschrift == null ? "" : anschrift.GetDatenText(2222));
		String land = anschrift == null ? "" : anschrift.GetDatenText(2223);
		daten.put("m_empfaenger_land", land.length() == 2 ? land.toUpperCase() : "DE");
		daten.put("m_ueberweisung_text", rechnung.GetItemText(5621));
		daten.put("m_waehrung_iso", "EUR");
		daten.put("m_zahlbar_datum", ziel == null || ziel.IsUndefined() ? "" : format.format(ziel.GetDate()));
		daten.put("m_summe_gesamt", java.math.BigDecimal.valueOf(rechnung.GetDatenLong(15509), 2).toPlainString());
		// its lines: text, net amount and VAT rate ("frei": court fees and tax-free outlays carry none); payments on it are paid before
		DataInfo gebühren = rechnung.GetDataInfo(13314);
		String satz = java.math.BigDecimal.valueOf(rechnung.GetDatenDouble(13307)).stripTrailingZeros().toPlainString();
		long gezahlt = 0;
		int n = 0;
		for (GebuehrParam g : Positionen(gebühren != null && gebühren.GetValue() instanceof List<?> l ? l : List.of()))
			if (g.GetTyp().equals("ZAHLUNG"))
				gezahlt -= g.GetBetrag();
			else
				daten.put("m_position_" + ++n, String.join("\t", g.GetText(), java.math.BigDecimal.valueOf(g.GetBetrag(), 2).toPlainString(),
					List.of("GERICHTSKOSTEN", "AUSLAGEN_FREI").contains(g.GetTyp()) ? "frei" : satz));
		daten.put("m_summe_gezahlt", java.math.BigDecimal.valueOf(gezahlt, 2).toPlainString());
		return daten;
	}

	/** The positions of a fee list, those of an outline entry in its place. */
	private static List<GebuehrParam> Positionen(List<?> liste)
	{
		List<GebuehrParam> positionen = new ArrayList<>();
		for (Object o : liste)
			if (o instanceof GebuehrParam g)
				positionen.addAll(g.IsGliederung() ? Positionen(g.GetGebührenList()) : List.of(g));
		return positionen;
	}

	/** The PDF of the e-invoice (ZUGFeRD): the invoice's document (made first if it has none) as PDF with the XML embedded. */
	static File ERechnungPdf(IObjectInfo rechnung, String xml) throws Exception
	{
		IObjectInfo doc = rechnung.GetDatenObject(15500);
		if (doc == null || !doc.IsValid())
			doc = RechnungVerwaltungCore.DokumentErstellen(rechnung);
		if (doc == null)
			throw new ZenlatroException("Die Rechnung hat kein Dokument, aus dem die PDF-Datei der E-Rechnung entstehen kann.");
		File quelle = FileHelper.GetUniqueTempFile("rechnung", doc.GetDatenText(18737)), pdf = FileHelper.GetUniqueTempFile("rechnung", "pdf");
		try
		{
			if (!doc.DownloadFile(0, quelle))
				throw new ZenlatroException("Die Datei des Rechnungsdokuments konnte nicht geladen werden.");
			de.zenlatro.jpa.document.DocConvertHelper.ConvertDoc(quelle, pdf);
			File ziel = FileHelper.GetUniqueTempFile("erechnung", "pdf");
			XmlEinbetten(pdf, xml, ziel);
			return ziel;
		}
		finally
		{
			quelle.delete();
			pdf.delete();
		}
	}

	/**
	 * Embeds the e-invoice XML into the PDF as factur-x.xml, uncompressed, so that the e-invoice service reads it back: written by the Mustang
	 * library, which also marks the PDF as PDF/A-3 with the Factur-X metadata (XMP) of the profile EN 16931.
	 */
	static void XmlEinbetten(File pdf, String xml, File ziel) throws Exception
	{
		try (org.mustangproject.ZUGFeRD.ZUGFeRDExporterFromA3 exporter = new org.mustangproject.ZUGFeRD.ZUGFeRDExporterFromA3().ignorePDFAErrors())
		{
			exporter.load(pdf.getAbsolutePath()).setProducer("Zenlatro").setCreator("Zenlatro").setXML(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			exporter.export(ziel.getAbsolutePath());
		}
	}

	/** Takes the e-invoice data off the invoice again. */
	public static void Remove_E_Rechnung(IObjectInfo rechnung) throws Exception
	{
		new TAHelper((ThrowingRunnable) () -> {
			rechnung.SetDaten(13356, false);
			for (int id : new int[] { 13357, 13358, 13359 })
				rechnung.SetDaten(id, "");
		}).Lock(rechnung).StartWithException();
	}
}
