package de.zenlatro.jpa.verwaltung;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Date;
import java.util.List;
import java.util.Map;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.lambda.ThrowingConsumer;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.builder.DocBuilder;
import de.zenlatro.jpa.builder.ScriptHelper;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.DocImportInfo;
import de.zenlatro.jpa.helper.ReceiptParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.AnlageCreateParam;
import de.zenlatro.jpa.param.AutoRechnungParam;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import persistent.BuildHelper;
import persistent.IObjectInfo;
import persistent.QPtAnlageParam;
import persistent.dto.DatumDTO;
import persistent.dto.ObjectDTO;
import persistent.dto.WvDTO;

/**
 * Documents: file, sub and document types, the presets of the next new document, import of a file as a document of an Akte, Person or
 * Ordner, sizes and file states.
 */
public class DocumentVerwaltungCore
{
	/** Presets for the next new document (file type, document type, folder), cleared by ClearDoctypeKategorie. */
	public static int m_filetype = 0, m_doctype = 0;
	public static String m_current_ordner = "";
	/** The claim account and title (Foko page) and the document being built, for the next document and its build scripts. */
	protected static IObjectInfo m_current_fokoinfo, m_current_titelinfo, m_current_docinfo;

	static final Map<Integer, String> DOCTYPEN = Map.ofEntries(Map.entry(101, "Schreiben"), Map.entry(102, "Schriftsatz"),
		Map.entry(103, "Vertrag"), Map.entry(104, "Rotzettel"), Map.entry(105, "Rechnung"), Map.entry(106, "Vollstreckung"),
		Map.entry(108, "Auskunft"), Map.entry(109, "Blanko"), Map.entry(110, "Tabelle"), Map.entry(112, "Mahnung"), Map.entry(113, "Sonstige"),
		Map.entry(114, "Aufforderung"), Map.entry(115, "Report"), Map.entry(117, "Logdatei"), Map.entry(120, "E-Mail"), Map.entry(121, "Weblink"),
		Map.entry(122, "Webinhalt"), Map.entry(123, "PDF"), Map.entry(124, "Grafik"), Map.entry(125, "Bild"), Map.entry(126, "Formular"),
		Map.entry(127, "Klage"), Map.entry(130, "Mahnbescheid (AUMAV)"), Map.entry(131, "Audio"), Map.entry(132, "Video"), Map.entry(133, "Diktat"),
		Map.entry(140, "Anlage"), Map.entry(141, "Gerichtl. Verfügung"), Map.entry(142, "Gerichtl. Mitteilung"), Map.entry(143, "Ladung"),
		Map.entry(144, "Beschluss"), Map.entry(145, "Urteil"), Map.entry(146, "beA Nachricht"), Map.entry(149, "eEB"), Map.entry(150, "Literatur"),
		Map.entry(155, "Protokoll (Gericht)"), Map.entry(180, "Bescheid"), Map.entry(181, "KfA"), Map.entry(190, "einfaches EB"),
		Map.entry(196, "E-Mail Lesebestätigung"), Map.entry(200, "Beleg"));

	/** Sub types (file formats) by suffix. */
	static final Map<String, Integer> SUBTYPEN = Map.ofEntries(Map.entry("odt", 100), Map.entry("ods", 101), Map.entry("odg", 102),
		Map.entry("rtf", 103), Map.entry("doc", 104), Map.entry("txt", 105), Map.entry("html", 106), Map.entry("htm", 107), Map.entry("pdf", 108),
		Map.entry("jpg", 109), Map.entry("jpeg", 109), Map.entry("gif", 110), Map.entry("png", 111), Map.entry("xmlf", 113), Map.entry("sxw", 114),
		Map.entry("docx", 115), Map.entry("xls", 116), Map.entry("xlsx", 117), Map.entry("xlsm", 118), Map.entry("edaxml", 120), Map.entry("eda", 121),
		Map.entry("eml", 131), Map.entry("tif", 140), Map.entry("tiff", 141));

	/** What an automatically built document gets: input values, recipient, name, types, invoice, mail subject and attachments. */
	public static class AutoDocumentParam
	{
		final Map<String, String> m_pdata = new LinkedHashMap<>();
		final List<Object[]> m_anlagen = new ArrayList<>();
		IObjectInfo m_empfänger, m_rechnung;
		String m_docname = "", m_mail_subject = "";
		int m_doc_subtyp, m_file_typ;

		public void AddPDataText(String key, String text) { m_pdata.put(key, text == null ? "" : text); }
		public void AddPDataCheck(String key, boolean checked, String check_text) { m_pdata.put(key, checked ? check_text : ""); }
		public void AddAnlage(IObjectInfo anlage, String text, String stempeltext, boolean stempeln, boolean signieren)
		{
			m_anlagen.add(new Object[] { anlage, text, stempeln ? stempeltext : "", signieren });
		}
		public void set_empfänger(IObjectInfo empfänger) { m_empfänger = empfänger; }
		public void set_rechnung(IObjectInfo rechnung) { m_rechnung = rechnung; }
		public void set_docname(String name) { m_docname = name == null ? "" : name; }
		public void set_mail_subject(String subject) { m_mail_subject = subject == null ? "" : subject; }
		public void set_doc_subtyp(int subtyp) { m_doc_subtyp = subtyp; }
		public void set_file_typ(int typ) { m_file_typ = typ; }
	}

	public static IObjectInfo AutoDocumentNeuTA(IObjectInfo akte, String vorlage_name, int subtyp) throws Exception
	{
		return AutoDocumentNeuTA(akte, vorlage_name, subtyp, new AutoDocumentParam());
	}

	/** Builds a document of the Akte from the named template with the values of the parameter, in the open transaction. */
	public static IObjectInfo AutoDocumentNeuTA(IObjectInfo akte, String vorlage_name, int subtyp, AutoDocumentParam param) throws Exception
	{
		IObjectInfo vorlage = Network.GetClientManager().GetDocVorlage(vorlage_name);
		if (vorlage == null)
			throw new ZenlatroException(String.format("Die Dokumentvorlage '%s' ist nicht vorhanden.", vorlage_name));
		IObjectInfo doc = Network.GetClientManager().CreateDokument(akte);
		doc.SetDaten(19318, vorlage);
		doc.SetDaten(19329, Network.GetClientManager().GetAnmeldeBearbeiter());
		if (param.m_empfänger != null)
			doc.SetDaten(19328, param.m_empfänger);
		if (param.m_rechnung != null)
			doc.SetDaten(19312, param.m_rechnung);
		// the document type and status are the template's unless the parameter names a type
		doc.SetDaten(19315, param.m_file_typ > 0 ? param.m_file_typ : vorlage.GetDatenInt(904));
		doc.SetDaten(19323, vorlage.GetDatenInt(1006) > 0 ? vorlage.GetDatenInt(1006) : 20);
		param.m_pdata.forEach(doc::SetInputText);
		String name = !param.m_mail_subject.isEmpty() ? param.m_mail_subject : !param.m_docname.isEmpty() ? param.m_docname
			: doc.GetScriptedText(vorlage.GetDatenText(998));
		doc.SetDaten(19309, name.isBlank() ? vorlage_name : name);
		doc.SetMessage(18902);
		File gebaut = BuildHelper.BuildDocument(doc, vorlage);
		int ziel = subtyp > 0 ? subtyp : param.m_doc_subtyp;
		if (gebaut != null && ziel > 0 && ziel != vorlage.GetDatenInt(901) && !SubtypeToSuffix(ziel).isEmpty())
		{
			// the document in the format asked for (e.g. the office's standard text format)
			File konvertiert = new File(FileHelper.GetUniqueTempFile("dokument." + SubtypeToSuffix(ziel)));
			DocConvertHelper.ConvertDoc(gebaut, konvertiert);
			ImportFile(doc, new DataInfo(konvertiert.getAbsolutePath()));
			doc.SetDaten(19331, SuffixToFiletyp(SubtypeToSuffix(ziel)));
		}
		doc.SetMessage(3201);
		akte.SetDaten(5722, String.format("Erstellen des neuen Dokuments '%s'", doc.GetItemText(11300)));
		for (Object[] a : param.m_anlagen)
		{
			IObjectInfo anlage = AnlagenVerwaltung.AddAnlageVonDocTA(doc, (IObjectInfo) a[0], (String) a[1], (String) a[2]);
			anlage.SetDaten(22017, a[3]);
			AnlagenVerwaltung.CreateAnlagePdfTA(anlage);
			if (!((String) a[2]).isEmpty())
				AnlagenVerwaltung.CreateStempelTA(anlage);
		}
		return doc;
	}

	public static IObjectInfo AutoDocumentNeu(IObjectInfo akte, String vorlage_name, int subtyp, AutoDocumentParam param)
	{
		return (IObjectInfo) new TAHelper<IObjectInfo>(null, () -> AutoDocumentNeuTA(akte, vorlage_name, subtyp, param)).Lock(akte).Start();
	}

	/**
	 * The read receipt (doc type 196) of an incoming mail to the recipient, from the template "Auto E-Mail Lesebestätigung", in the open
	 * transaction: addressed to the address the mail asks the receipt for (Disposition-Notification-To, else its sender); the mail notes it as sent.
	 */
	public static IObjectInfo MailLesebestätigungErstellenTA(IObjectInfo eingegangene_mail, IObjectInfo akte, IObjectInfo empfänger) throws Exception
	{
		AutoDocumentParam param = new AutoDocumentParam();
		param.set_empfänger(empfänger);
		param.set_file_typ(196);
		param.set_mail_subject("Lesebestätigung: " + eingegangene_mail.GetDatenText(18707));
		param.AddPDataText("UNTERLAGEN", eingegangene_mail.GetDatenText(18707));
		File mail = File.createTempFile("mail", ".eml");
		eingegangene_mail.DownloadFile(0, mail);
		String an = PoststueckInfo.MailHeader(mail, "Disposition-Notification-To");
		an = an.isEmpty() ? PoststueckInfo.MailHeader(mail, "From") : an;
		mail.delete();
		param.AddPDataText("LESEBESTAETIGUNG_AN", an);
		IObjectInfo lesebestätigung = AutoDocumentNeuTA(akte, "Auto E-Mail Lesebestätigung", 0, param);
		ReceiptParam status = new ReceiptParam(ReceiptParam.ReceiptType.OUTGOING);
		status.SetInfo(an, ReceiptParam.ReceiptStatus.SENT, MyCalendar.currentDateTime(), true);
		eingegangene_mail.SetParamText("PARAM_MAIL_EINGANG_RECEIPT_STATUS", status.getJSON());
		return lesebestätigung;
	}

	/** A mail of the Akte from the named template, with the files as its attachments. */
	public static IObjectInfo AutoMailNeu(IObjectInfo akte, String vorlage_name, AutoDocumentParam param, File[] dateien)
	{
		return (IObjectInfo) new TAHelper<IObjectInfo>(null, () -> {
			IObjectInfo mail = AutoDocumentNeuTA(akte, vorlage_name, 0, param);
			for (File datei : dateien)
				AnlagenVerwaltung.AddAnlageVonFileTA(mail, datei, datei.getName(), "");
			return mail;
		}).Lock(akte).Start();
	}

	/** A mail of the Akte from the named template, with the documents (or Anlagen of a document, named by their text 22007) as its attachments. */
	public static IObjectInfo AutoMailNeu(IObjectInfo akte, String vorlage_name, AutoDocumentParam param, IObjectInfo[] dokumente)
	{
		return (IObjectInfo) new TAHelper<IObjectInfo>(null, () -> {
			IObjectInfo mail = AutoDocumentNeuTA(akte, vorlage_name, 0, param);
			for (IObjectInfo dokument : dokumente)
				AnlagenVerwaltung.AddAnlageVonDocTA(mail, dokument, dokument.GetDatenText(dokument.IsInstanceOf(QPtAnlageParam.class) ? 22007 : 18707), "");
			return mail;
		}).Lock(akte).Start();
	}

	/** The cost note, KfA or invoice the document's template asks for (21, 22, 23), for its recipient, linked to the document. */
	public static IObjectInfo BaueAutoRechnungTA(IObjectInfo doc, AutoRechnungParam param) throws Exception
	{
		if (param == null || param.t_autokosten < 21 || param.t_autokosten > 23)
			return null;
		IObjectInfo akte = param.t_akte != null ? param.t_akte : doc.GetDatenObject(1908);
		IObjectInfo rechnung = RechnungVerwaltungCore.AutoAbrechnungErstellenTA(akte, param.t_autokosten, doc.GetDatenObject(18727), param);
		doc.SetDaten(19312, rechnung);
		return rechnung;
	}

	/** The proceedings the template asks for (automatic procedure sys id: dunning, enforcement, ...) at the court chosen for the document. */
	public static IObjectInfo BaueAutoVerfahrenTA(IObjectInfo doc, long autoverfahren_sys_id)
	{
		if (autoverfahren_sys_id <= 0)
			return null;
		IObjectInfo instanz = Network.GetClientManager().CreateInstanz(doc.GetDatenObject(1908));
		IObjectInfo gericht = doc.GetDatenObject(19372);
		if (gericht != null)
			instanz.SetDaten(18226, gericht.GetDatenLong(2115));
		instanz.SetDaten(18223, AUTO_VERFAHREN[(int) Math.min(autoverfahren_sys_id, AUTO_VERFAHREN.length - 1)]);
		instanz.SetMessage(3201);
		doc.SetDaten(19304, instanz);
		return instanz;
	}

	static final String[] AUTO_VERFAHREN = { "", "Mahnverfahren", "Zwangsvollstreckung", "Insolvenzverfahren", "Familiensache", "Klage" };

	public static void SetFileAndDocType(int filetype, int doctype)
	{
		m_filetype = filetype;
		m_doctype = doctype;
	}

	public static void SetFileAndDocType(int filetype, int doctype, String ordner)
	{
		SetFileAndDocType(filetype, doctype);
		m_current_ordner = ordner == null ? "" : ordner;
	}

	public static void ClearDoctypeKategorie()
	{
		SetFileAndDocType(0, 0, "");
	}

	public static void SetCurrentFoko(IObjectInfo foko)
	{
		m_current_fokoinfo = foko;
	}

	public static void SetCurrentTitel(IObjectInfo titel)
	{
		m_current_titelinfo = titel;
	}

	/** Forgets the document of the last build; the Foko page's claim account and title stay. */
	public static void ResetTemp()
	{
		m_current_docinfo = null;
	}

	public static String DoctypeToText(long doctype)
	{
		return DOCTYPEN.getOrDefault((int) doctype, "Sonstige");
	}

	public static ZenlatroIcon DoctypeToIcon(int doctype)
	{
		return new ZenlatroIcon(String.format("doctype_%d.svg", DOCTYPEN.containsKey(doctype) ? doctype : 113), 16);
	}

	/** The icon of a colour category; -12 no marking, -13 any marking. */
	public static ZenlatroIcon GetFarbIcon(int farb_code)
	{
		return new ZenlatroIcon(farb_code > 0 ? String.format("farbcode_%d.svg", farb_code) : farb_code == -13 ? "farbcode_alle.svg" : "farbcode_keine.svg");
	}

	public static int SuffixToSubtyp(String suffix)
	{
		return SUBTYPEN.getOrDefault(Suffix(suffix), 0);
	}

	static String Suffix(String suffix)
	{
		return suffix == null ? "" : suffix.replace(".", "").trim().toLowerCase();
	}

	public static String SubtypeToSuffix(int subtyp)
	{
		for (Map.Entry<String, Integer> e : SUBTYPEN.entrySet())
			if (e.getValue() == subtyp && !e.getKey().equals("jpeg"))
				return e.getKey();
		return "";
	}

	/** The file type (1 text, 2 table, 3 drawing, 7 PDF, 8 picture, 11 form, 12 web, 14 mail, 15 data file) of a suffix. */
	public static int SuffixToFiletyp(String suffix)
	{
		switch (Suffix(suffix))
		{
			case "odt": case "doc": case "docx": case "rtf": case "txt": case "sxw": case "dotx": case "ott": return 1;
			case "ods": case "xls": case "xlsx": case "xlsm": case "csv": return 2;
			case "odg": return 3;
			case "pdf": return 7;
			case "jpg": case "jpeg": case "gif": case "png": case "tif": case "tiff": case "bmp": return 8;
			case "xmlf": return 11;
			case "html": case "htm": return 12;
			case "eml": case "msg": return 14;
			default: return 15;
		}
	}

	public static int GetFileTyp(String filename)
	{
		return SuffixToFiletyp(FileHelper.GetSuffix(filename));
	}

	/** The document type proposed for a file of that suffix. */
	public static int GetVorschlagDoctypeFromSuffix(String suffix)
	{
		switch (SuffixToFiletyp(suffix))
		{
			case 1: return 101;
			case 2: return 110;
			case 3: return 124;
			case 7: return 123;
			case 8: return 125;
			case 11: return 126;
			case 12: return 122;
			case 14: return 120;
			default: return 113;
		}
	}

	public static boolean IsSupportedTextOffice(String suffix)
	{
		return SuffixToFiletyp(suffix) == 1;
	}

	public static int GetTextDefaultSubtype()
	{
		return LocalConfig.GetTextDefaultSubtype();
	}

	/** Sets the standard format of new text documents once: DOCX with MS Word as office, else ODT. */
	public static void CheckStandardDocFormat()
	{
		if (LocalConfig.IsDocSubtype())
			return;
		if (LocalConfig.IsMsWord())
			LocalConfig.SetDOCX();
		else
			LocalConfig.SetODT();
		LocalConfig.SaveConfig();
	}

	/** Stores the file (path in the DataInfo) as the document's main file with its suffix, in the open transaction. */
	public static boolean ImportFile(IObjectInfo doc, DataInfo datei)
	{
		File file = new File(datei.GetText());
		doc.SetDaten(19332, FileHelper.GetSuffix(file));
		return doc.UploadFile(0, file);
	}

	/** Links a new date entry (Termin, Wv, ...) to an object, e.g. the mail it came from. */
	public static void LinkToObject(DatumDTO dto, ZenlatroUID uid)
	{
		dto.m_link_object = uid;
	}

	/** Creates the dates and tasks collected for a new document in the document's Akte, each linked to the document. */
	public static void CreateTodosForDocumentTA(IObjectInfo doc, List<ObjectDTO> todo_list) throws Exception
	{
		IObjectInfo browse = doc.GetDatenObject(1908);
		for (ObjectDTO dto : todo_list)
		{
			if (dto instanceof DatumDTO datum)
				LinkToObject(datum, doc.GetZenlatroUID());
			NetworkHelper.CreateDtoTA(dto, browse.GetZenlatroUID());
		}
	}

	public static void CreateTodosForDocument(IObjectInfo doc, List<ObjectDTO> todo_list)
	{
		if (doc != null && todo_list != null && !todo_list.isEmpty())
			new TAHelper((ThrowingRunnable) () -> CreateTodosForDocumentTA(doc, todo_list)).Lock(doc.GetDatenObject(1908)).Start();
	}

	/**
	 * The Anrechnung of the invoice goes to the new document for its template scripts: the invoices its ANRECHNUNG fees credit
	 * (PARAM_RECHNUNG_UID, comma separated), in the open transaction. Nothing without an invoice.
	 */
	public static void CopyAnrechnungsParameterFromRechnungToDocTA(IObjectInfo rechnung, IObjectInfo doc)
	{
		DataInfo info = rechnung == null ? null : rechnung.GetDataInfo(13314);
		List<GebuehrParam> list = info == null ? null : info.GetGebuehrParamList();
		if (list == null)
			return;
		List<String> uids = new ArrayList<>();
		for (GebuehrParam g : list)
			if ("ANRECHNUNG".equals(g.GetTyp()) && !g.GetParamText("PARAM_RECHNUNG_UID").isEmpty())
				uids.add(g.GetParamText("PARAM_RECHNUNG_UID"));
		if (!uids.isEmpty())
			doc.SetParamText("PARAM_RECHNUNG_UID", String.join(",", uids));
	}

	/** A Wiedervorlage in a week to give the electronic acknowledgement of receipt (eEB) requested with the document (18851). */
	public static IObjectInfo CreateEEBWvErstellen(IObjectInfo doc)
	{
		IObjectInfo browse = doc.GetDatenObject(1908);
		return (IObjectInfo) new TAHelper<IObjectInfo>(null, () -> {
			WvDTO wv = new WvDTO().Init();
			wv.m_datum = MyCalendar.currentDate().AddDays(7).GetDate();
			wv.m_grund = "eEB";
			wv.m_notiz = String.format("Elektronisches Empfangsbekenntnis zu '%s' abgeben", doc.GetDatenText(18707));
			wv.m_user_uid = Network.GetAnmeldeUID();
			LinkToObject(wv, doc.GetZenlatroUID());
			IObjectInfo neu = Network.FromUID(NetworkHelper.CreateDtoTA(wv, browse.GetZenlatroUID()));
			neu.SetMessage(3201);
			doc.SetDaten(18851, true);
			return neu;
		}).Lock(browse).Start();
	}

	/** The eEB is given: its open Wiedervorlagen of the document are done away with. */
	public static boolean RemoveEebWvAnfordern(IObjectInfo doc)
	{
		IObjectInfo browse = doc.GetDatenObject(1908);
		return new TAHelper((ThrowingRunnable) () -> {
			for (IObjectInfo wv : browse.GetObjectInfoList(6504))
				if (doc.GetZenlatroUID().equals(wv.GetDatenZenlatroUID(1924)) && !wv.GetDatenBool(5202))
					Network.GetClientManager().DoDelete(wv);
			doc.SetDaten(18851, false);
		}).Lock(browse).Start();
	}

	/** Suffix of the template fragments of a sub type: the sub type's own suffix, ODF for the rest. */
	public static String GetVorlageFragmentSuffix(int subtyp)
	{
		String suffix = SubtypeToSuffix(subtyp);
		return suffix.isEmpty() ? "odt" : suffix;
	}

	public static boolean IsErechnung(IObjectInfo doc)
	{
		String suffix = doc.GetDatenText(18737);
		return doc.GetDatenInt(18713) == 200 && (suffix.equals("xml") || doc.GetDatenText(18707).toLowerCase().contains("e-rechnung"));
	}

	/** Bytes of the document's main file, with its attachments (18768) when asked. */
	public static long GetDocSize(IObjectInfo doc, boolean mit_anlagen)
	{
		long size = FileSize(doc);
		if (mit_anlagen)
			for (IObjectInfo anlage : doc.GetObjectInfoList(18768))
				size += FileSize(anlage);
		return size;
	}

	static long FileSize(IObjectInfo doc)
	{
		File temp = new File(FileHelper.GetUniqueTempFile("size." + doc.GetDatenText(18737)));
		try
		{
			return doc.DownloadFile(0, temp) ? temp.length() : 0;
		}
		finally
		{
			temp.delete();
		}
	}

	public static void SortDocumente(List<IObjectInfo> doc_list)
	{
		doc_list.sort(Comparator.comparing((IObjectInfo d) -> d.GetDatenDate(18719) == null ? new Date(0) : d.GetDatenDate(18719).GetDate())
			.reversed().thenComparing(d -> d.GetDatenText(18707)));
	}

	/** Re-reads the file state of the documents (signature, change) and lets every view see it. */
	public static void CheckFileState(IObjectInfo doc)
	{
		doc.ClearCache();
		doc.AddToCallback();
	}

	public static void CheckFileStateWithoutTransaction(IObjectInfo doc)
	{
		new TAHelper((ThrowingRunnable) () -> CheckFileState(doc)).Start();
	}

	public static void CheckFileStateWithoutTransaction(List<IObjectInfo> doc_list)
	{
		new TAHelper((ThrowingRunnable) () -> doc_list.forEach(DocumentVerwaltungCore::CheckFileState)).Start();
	}

	public static String GetVorschlagAnlagenStempel(IObjectInfo doc)
	{
		return GetVorschlagAnlagenStempel(doc, doc.GetDatenInt(18862));
	}

	public static String GetVorschlagAnlagenStempel(IObjectInfo doc, int anlage_nummer)
	{
		return "Anlage K " + anlage_nummer;
	}

	/** The document (folge_doc) becomes an attachment of doc, as PDF, in the open transaction. */
	public static IObjectInfo AddAnlageVonDocTA(IObjectInfo doc, IObjectInfo anlage_doc) throws Exception
	{
		IObjectInfo anlage = AnlagenVerwaltung.AddAnlageVonDocTA(doc, anlage_doc, anlage_doc.GetDatenText(18707), "");
		AnlagenVerwaltung.CreateAnlagePdfTA(anlage);
		return anlage;
	}

	public static void AddAnlageAsync(AnlageCreateParam param, ThrowingConsumer<IObjectInfo> finish_call)
	{
		AddAnlagenListAsync(List.of(param), finish_call);
	}

	public static void AddAnlagenAsync(List<AnlageCreateParam> param_list, ThrowingConsumer<IObjectInfo> finish_call)
	{
		AddAnlagenListAsync(param_list, finish_call);
	}

	/** Adds the attachments on a pool thread, each in a transaction of its own (PDF, stamp when asked); finish_call gets each new one. */
	public static void AddAnlagenListAsync(List<AnlageCreateParam> param_list, ThrowingConsumer<IObjectInfo> finish_call)
	{
		ZenlatroThreadPoolHelper.AddTask(() -> {
			for (AnlageCreateParam p : param_list)
			{
				IObjectInfo doc = Network.FromUID(p.m_doc);
				// a single attachment carries its number ("Anlage K 1") only in m_anlage_nummer
				String stempeltext = p.m_anlage_stempeltext.isEmpty() ? p.m_anlage_nummer : p.m_anlage_stempeltext;
				IObjectInfo anlage = (IObjectInfo) new TAHelper<IObjectInfo>(null, () -> {
					IObjectInfo a = p.m_anlage_file != null ? AnlagenVerwaltung.AddAnlageVonFileTA(doc, p.m_anlage_file, p.m_anlage_text, stempeltext)
						: AnlagenVerwaltung.AddAnlageVonDocTA(doc, Network.FromUID(p.m_anlage_doc), p.m_anlage_text, stempeltext);
					AnlagenVerwaltung.CreateAnlagePdfTA(a);
					if (p.m_anlage_stempeln)
						AnlagenVerwaltung.CreateStempelTA(a);
					return a;
				}).Lock(doc).Start();
				if (anlage != null && finish_call != null)
					ZenlatroRunnable.RunIn(ZenlatroRunnable.ThreadTarget.SwingThread, () -> {
						try
						{
							finish_call.accept(anlage);
						}
						catch (Exception e)
						{
							UserInterfaceCore.DoError(e);
						}
					});
			}
		});
	}

	/**
	 * A PDF copy of the document under the office's letterhead (layout "Briefkopf", laid under the first page), as a new document of the
	 * Akte with the original's date, Bearbeiter, person, type and folder; null when it failed.
	 */
	public static IObjectInfo CopyDocumentToBriefkopfPdfSilent(IObjectInfo doc, IObjectInfo akte, String name)
	{
		return (IObjectInfo) new TAHelper<IObjectInfo>(null, () -> {
			File quelle = new File(FileHelper.GetUniqueTempFile("document." + doc.GetDatenText(18737)));
			File pdf = new File(FileHelper.GetUniqueTempFile("document.pdf"));
			doc.DownloadFile(18906, quelle);
			DocConvertHelper.ConvertDoc(quelle, pdf);
			quelle.delete();
			IObjectInfo layout = Network.GetClientManager().GetLayoutFileInfo("Briefkopf", GetTextDefaultSubtype());
			if (layout != null)
			{
				File kopf = new File(FileHelper.GetUniqueTempFile("briefkopf." + SubtypeToSuffix(GetTextDefaultSubtype())));
				File kopf_gefuellt = new File(FileHelper.GetUniqueTempFile("briefkopf." + SubtypeToSuffix(GetTextDefaultSubtype())));
				File kopf_pdf = new File(FileHelper.GetUniqueTempFile("briefkopf.pdf"));
				if (layout.DownloadFile(0, kopf))
				{
					// the letterhead's office fields (KANZLEI.BEZEICHNUNG, .STRASSE, .TELEFON ...) are filled before it is converted
					DocBuilder builder = DocBuilder.GetTextBuilder();
					builder.SetLayoutFile(kopf.getAbsolutePath());
					builder.SetOutputFile(kopf_gefuellt.getAbsolutePath());
					ScriptHelper scripter = new ScriptHelper();
					scripter.SetScriptMap(new HashMap<>(KanzleiDaten.GetDocTexte()));
					builder.ScriptDocument(scripter);
					DocConvertHelper.ConvertDoc(kopf_gefuellt, kopf_pdf);
					File mit_kopf = new File(FileHelper.GetUniqueTempFile("document_briefkopf.pdf"));
					Unterlegen(pdf, kopf_pdf, mit_kopf);
					pdf.delete();
					pdf = mit_kopf;
				}
				kopf.delete();
				kopf_gefuellt.delete();
				kopf_pdf.delete();
			}
			IObjectInfo neu = Network.GetClientManager().CreateDokument(akte);
			neu.SetDaten(19309, name);
			neu.SetDaten(19322, doc.GetDatenDate(18719));
			neu.SetDaten(19329, doc.GetDatenObject(18725));
			neu.SetDaten(19371, doc.GetDatenObject(18755));
			neu.SetDaten(19323, 20);
			neu.SetDaten(19331, 7);
			neu.SetDaten(19315, doc.GetDatenInt(18713));
			neu.SetDaten(19376, doc.GetDatenText(18769));
			ImportFile(neu, new DataInfo(pdf.getAbsolutePath()));
			pdf.delete();
			neu.SetMessage(3201);
			akte.SetDaten(5722, String.format("Umwandeln in Pdf mit Briefkopf '%s'", doc.GetItemText(11300)));
			return neu;
		}).Lock(akte).Start();
	}

	/** Lays the first page of the letterhead under the first page of the document. */
	static void Unterlegen(File dokument, File briefkopf, File ziel) throws Exception
	{
		com.lowagie.text.pdf.PdfReader doc_reader = new com.lowagie.text.pdf.PdfReader(dokument.getAbsolutePath());
		com.lowagie.text.pdf.PdfReader kopf_reader = new com.lowagie.text.pdf.PdfReader(briefkopf.getAbsolutePath());
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(ziel))
		{
			com.lowagie.text.pdf.PdfStamper stamper = new com.lowagie.text.pdf.PdfStamper(doc_reader, out);
			stamper.getUnderContent(1).addTemplate(stamper.getImportedPage(kopf_reader, 1), 0, 0);
			stamper.close();
		}
		finally
		{
			doc_reader.close();
			kopf_reader.close();
		}
	}

	public static IObjectInfo ImportDocumentTA(IObjectInfo browse, File file)
	{
		return ImportDocumentTA(browse, file, "");
	}

	public static IObjectInfo ImportDocumentTA(IObjectInfo browse, File file, boolean löschen)
	{
		IObjectInfo doc = ImportDocumentTA(browse, file, "");
		if (löschen)
			file.delete();
		return doc;
	}

	public static IObjectInfo ImportDocumentTA(IObjectInfo browse, File file, String ordner)
	{
		DocImportInfo info = new DocImportInfo();
		info.SetBrowse(browse);
		info.SetImportFile(file);
		IObjectInfo doc = ImportDocumentTA(info);
		doc.SetDaten(19376, ordner == null ? "" : ordner);
		return doc;
	}

	public static IObjectInfo ImportDocumentTA(IObjectInfo browse, File file, String ordner, boolean löschen, boolean gelesen)
	{
		IObjectInfo doc = ImportDocumentTA(browse, file, ordner);
		if (gelesen)
			doc.SetMessage(18901);
		if (löschen)
			file.delete();
		return doc;
	}

	/** Creates the document in the open transaction: name, types, status, date, Bearbeiter and the file (slot 0). */
	public static IObjectInfo ImportDocumentTA(DocImportInfo info)
	{
		File file = new File(info.GetImportFile());
		String suffix = FileHelper.GetSuffix(file);
		IObjectInfo doc = Network.GetClientManager().CreateDokument(info.GetBrowse());
		doc.SetDaten(19309, info.GetImportName());
		doc.SetDaten(19332, suffix);
		doc.SetDaten(19331, SuffixToFiletyp(suffix));
		doc.SetDaten(19315, info.GetDoctyp() > 0 ? info.GetDoctyp() : GetVorschlagDoctypeFromSuffix(suffix));
		doc.SetDaten(19323, info.GetStatus() > 0 ? info.GetStatus() : 20);
		doc.SetDaten(19322, info.GetDocdatum() != null ? new MyCalendar(info.GetDocdatum()) : MyCalendar.currentDateTime());
		doc.SetDaten(19329, Network.GetClientManager().GetAnmeldeBearbeiter());
		doc.UploadFile(0, file);
		doc.SetMessage(3201);
		return doc;
	}
}
