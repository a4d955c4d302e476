package persistent;

import de.zenlatro.jpa.helper.ReceiptParam;
import persistent.dto.DocumentDTO;

/** A document of an Akte/Person/Ordner: name, type, status, dates, Bearbeiter, dispatch states and attachments (setters 193xx, getters 187xx). */
public class QPtDocument extends QPtFile
{
	static final int BROWSE = 18702, INSTANZ = 18704, FINDKEY = 18708, NAME = 18707, RECHNUNG = 18710, TYP = 18713, DATUM = 18719,
		STATUS = 18720, BEARBEITER = 18725, EMPFAENGER = 18727, PORTO = 18730, FILETYP = 18735, SUFFIX = 18737, PROTOKOLL = 18749,
		DOCVORLAGE = 18752, GELESEN = 18711, PERSON = 18755, EINGANG = 18757, ORDNER = 18769, FARBCODE = 18790, ANLAGEN = 18768,
		VERSAND_STAND = 19324;

	static
	{
		SchemaRegistry.Def(QPtDocument.class)
			.Text(11301, (o, a) -> DatumText(o.GetDatenDate(DATUM), false))
			// the postage as the Dokumente search shows it (DocumentDTOHelper.GetPortoText), for its printout
			.Text(11318, (o, a) -> o.GetDatenLong(PORTO) == 0 ? "" : de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(PORTO)));
		SchemaRegistry.Def(QPtDocument.class)
			.Dto(null, "m_suffix", SUFFIX, "m_porto", PORTO, "m_versand_status", 18721, "m_eingang_datum", EINGANG, "m_protokoll", PROTOKOLL,
				"m_gelesen_datum", GELESEN, "m_display_akte", 18703, "m_display_unterzeichner", 18705,
				"m_display_empfaenger", 18712, "m_display_absender", 18714, "m_ausgang_datum", 18715)
			.Derived(18712, (o, a) -> { IObjectInfo empfaenger = Empfaenger(o); return empfaenger == null && o.GetDatenInt(STATUS) != 30 ? BeaInhaber(o) : ItemText(empfaenger, 5621); })
			.Derived(18714, (o, a) -> o.GetDatenObject(PERSON) == null ? BeaInhaber(o) : ItemText(o.GetDatenObject(PERSON), 5621))
			.Derived(18715, (o, a) -> VersandDatum(o))
			.Derived(18703, (o, a) -> ItemText(o.GetDatenObject(BROWSE), 5621))
			.Derived(18705, (o, a) -> Text(o.GetDatenObject(BEARBEITER), QPtBearbeiter.KUERZEL));
		SchemaRegistry.Def(QPtDocument.class)
			.Aliases(19321, BROWSE, 19304, INSTANZ, 19309, NAME, 19312, RECHNUNG, 19315, TYP, 19322, DATUM, 19323, STATUS, 19329, BEARBEITER,
				19328, EMPFAENGER, 19330, PORTO, 19331, FILETYP, 19332, SUFFIX, 19318, DOCVORLAGE, 19371, PERSON, 19357, EINGANG, 19376, ORDNER,
				19388, FARBCODE, 19352, 18741, 19353, 18742, 19354, 18743, 19355, 18744, 19300, 18700, 19317, 18716, 19380, 18773,
				19386, 18786, 19389, 18791)
			.Keys(FINDKEY, ANLAGEN, PROTOKOLL, GELESEN, VERSAND_STAND)
			.Handler(18901, (o, a) ->
			{
				o.SetDaten(GELESEN, de.zenlatro.core.helper.MyCalendar.currentDateTime());
				return true;
			})
			.Writer(19366, (o, v) -> o.SetDaten(PROTOKOLL, (o.GetDatenText(PROTOKOLL) + "\n" + ValueConv.ToText(v)).trim()))
			// a document set to Posteingang without a date of receipt (Dokument Status, import from disk) is received now, as the post
			// import dates it (19357); by that date the Posteingangsbuch lists it and the status page shows it ("Eingang:", 11364)
			.Writer(19323, (o, v) ->
			{
				o.SetDaten(STATUS, v);
				if (ValueConv.ToInt(v) == 30 && de.zenlatro.core.helper.MyCalendar.IsUndefined(o.GetDatenDate(EINGANG)))
					o.SetDaten(EINGANG, de.zenlatro.core.helper.MyCalendar.currentDateTime());
			})
			// another Empfänger for a document that had one (Dokumentstatus): the participation chosen with the old one (19328) goes with it
			.Writer(19371, (o, v) ->
			{
				if (o.GetDatenObject(PERSON) != null && !o.GetDatenZenlatroUID(PERSON).equals(ValueConv.ToUID(v)))
					o.SetDaten(EMPFAENGER, null);
				o.SetDaten(PERSON, v);
			})
			.Derived(1908, (o, a) -> o.GetDatenObject(BROWSE))
			.Derived(1905, (o, a) -> o.GetDatenZenlatroUID(BEARBEITER))
			.Derived(1910, (o, a) -> o.GetDatenText(NAME))
			// 18862: the number the next attachment gets ("Anlage K 2" after one attachment)
			.Derived(18862, (o, a) -> o.GetObjectUIDList(ANLAGEN).size() + 1)
			// 18822: the file can be edited in the office (text, table or graphic file) or, a mail, in the mail viewer
			.Derived(18822, (o, a) -> java.util.Set.of(1, 2, 3, 14).contains(de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.SuffixToFiletyp(o.GetDatenText(SUFFIX))))
			// 18735: the file type is that of the file's suffix, however the file came in (the import of a mail of the mail basket writes 0,
			// PostImportWizard.GetFileTyp), as 18822, 18783 and the subtype 18736 take it; a mail is sent as a mail by it (PostVerwaltung.PutPostausgang)
			.Derived(FILETYP, (o, a) -> de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.SuffixToFiletyp(o.GetDatenText(SUFFIX)))
			// The workflow's dispatch state (10 being sent, 30 sent, 20 failed) is written to 18721 and kept in 19324 until a channel's
			// state changes later ("Versandstatus bearbeiten", a dispatch); without it the state is the highest one of the channels.
			.Writer(18721, (o, v) -> o.SetDaten(VERSAND_STAND, v))
			.Derived(18721, (o, a) -> o.GetDatenInt(VERSAND_STAND) != 0 ? o.GetDatenInt(VERSAND_STAND) : Versand(o))
			.Writer(19352, (o, v) -> Kanal(o, 0, v)).Writer(19353, (o, v) -> Kanal(o, 1, v))
			.Writer(19354, (o, v) -> Kanal(o, 2, v)).Writer(19355, (o, v) -> Kanal(o, 3, v))
			// 18800..18803: the letter, fax, mail, e-justice dispatch has a state (not "Kein Versand"), which the post book offers to remove
			.Derived(18800, (o, a) -> Versandweg(o, 0)).Derived(18801, (o, a) -> Versandweg(o, 2))
			.Derived(18802, (o, a) -> Versandweg(o, 1)).Derived(18803, (o, a) -> Versandweg(o, 3))
			// 18760: the post kind of the post book's Versandweg filter (1 letter, 2 fax, 3 mail, 4 e-justice): the channel with the highest dispatch status
			.Derived(18760, (o, a) -> Postart(o))
			// 18789: the checksum of the stored file (FileHelper.GetCheckSum), which a mail to be sent must match (ZenlatroClientMailSendHelper)
			.Derived(18789, (o, a) -> Pruefsumme(o))
			.Text(5621, (o, a) -> o.GetDatenText(NAME))
			.Text(18707, (o, a) -> o.GetDatenText(NAME))
			.Text(11300, (o, a) -> o.GetDatenText(NAME))
			// 11368: the row of the personal post lists: date of receipt (else of the document) and name, under it the Akte
			.Text(11368, (o, a) -> "<html><b>" + DatumText(de.zenlatro.core.helper.MyCalendar.IsUndefined(o.GetDatenDate(EINGANG)) ? o.GetDatenDate(DATUM) : o.GetDatenDate(EINGANG), true)
				+ " " + Html(o.GetDatenText(NAME)) + "</b><br>" + Html(o.GetDatenText(18703)) + "</html>")
			// Incoming post book columns: receipt, Akte, sender, Bearbeiter, read.
			.Text(11364, (o, a) -> DatumText(o.GetDatenDate(EINGANG), true))
			.Text(11317, (o, a) -> o.GetDatenText(18703))
			.Text(11322, (o, a) -> o.GetDatenText(18714))
			.Text(11305, (o, a) -> o.GetDatenText(18705))
			.Text(11365, (o, a) -> DatumText(o.GetDatenDate(GELESEN), true))
			// Outgoing post book columns: dispatch date, state of the letter, fax, mail and e-justice dispatch.
			.Text(11327, (o, a) -> DatumText(o.GetDatenDate(18715), false))
			.Text(11360, (o, a) -> KanalText(o, 18741)).Text(11361, (o, a) -> KanalText(o, 18743))
			.Text(11362, (o, a) -> KanalText(o, 18742)).Text(11363, (o, a) -> KanalText(o, 18744))
			.Text(5651, (o, a) -> DatumText(o.GetDatenDate(DATUM), false))
			.Text(11302, (o, a) -> DatumText(o.GetDatenDate(DATUM), false))
			// the kind of document, in the measures list of a claim account
			.Text(11312, (o, a) -> de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.DoctypeToText(o.GetDatenLong(TYP)))
			.Text(5631, (o, a) -> o.GetDatenText(PROTOKOLL))
			// the type ("Suffix") as the document lists show it (DocumentDTOHelper.GetSuffix), in "Mehrere Dokumente löschen"
			.Text(11373, (o, a) -> o.GetDatenText(SUFFIX))
			.Dto(DocumentDTO.class, "m_browse_uid", BROWSE, "m_instanz_uid", INSTANZ, "m_findkey", FINDKEY, "m_doc_name", NAME, "m_doc_typ", TYP,
				"m_doc_datum", DATUM, "m_status", STATUS, "m_user_uid", BEARBEITER, "m_person_uid", PERSON, "m_ordner", ORDNER,
				"m_farb_status", FARBCODE, "m_anlageparam_uid_list", ANLAGEN)
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(BROWSE, owner);
				o.SetDaten(DATUM, de.zenlatro.core.helper.MyCalendar.currentDateTime());
				o.SetDaten(BEARBEITER, de.zenlatro.jpa.network.Network.GetAnmeldeUID());
			});
	}

	private static long Pruefsumme(IObjectInfo o) throws Exception
	{
		java.io.File datei = java.io.File.createTempFile("pruefsumme", ".dat");
		try
		{
			return o.DownloadFile(0, datei) ? de.zenlatro.core.helper.FileHelper.GetCheckSum(datei) : 0;
		}
		finally
		{
			datei.delete();
		}
	}

	/**
	 * A new file of the document (slot 0, whatever path stored it) is a change of the document: its time (the full-text index takes the new
	 * text from it). A mail stored as the document's file whose sender asks for a read receipt (Disposition-Notification-To) marks the
	 * document so (LesebestaetigungStatusPage).
	 */
	public static void DateiGespeichert(IObjectInfo doc, java.io.File datei)
	{
		doc.SetDaten(LETZTE_AENDERUNG, de.zenlatro.core.helper.MyCalendar.currentDateTime());
		if (datei.getName().toLowerCase().endsWith(".eml") && !de.zenlatro.jpa.postausgang.param.PoststueckInfo.MailHeader(datei, "Disposition-Notification-To").isEmpty())
			doc.SetParamText("PARAM_MAIL_EINGANG_REQUEST_READ_RECEIPT", Boolean.toString(true));
	}

	private static String Html(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Slots: the beA PDF made by 18917, the original kept by 18924, the PDF preview made by 18919. */
	static final int SLOT_BEA_PDF = 18917, SLOT_ORIGINAL = 18924, SLOT_VORSCHAU = 18911, BEA_PDF = 18826;

	static
	{
		SchemaRegistry.Def(QPtDocument.class)
			.Keys(BEA_PDF)
			.Handler(18900, (o, a) -> Kopieren(o, (IObjectInfo) a.GetValue()))
			.Handler(18902, (o, a) -> { o.SetDaten(BEA_PDF, false); return Angelegt(o); })
			.Handler(18917, (o, a) -> Umwandeln(o, 0, SLOT_BEA_PDF))
			.Handler(18924, (o, a) -> OriginalBehalten(o))
			.Handler(18918, (o, a) -> OriginalZurueck(o))
			.Handler(18919, (o, a) -> Umwandeln(o, 0, SLOT_VORSCHAU))
			.Handler(18925, (o, a) -> PostImport(o, (de.zenlatro.jpa.postausgang.param.PostImportParam) a.GetValue()))
			.Handler(18926, (o, a) -> MailzipZuEml(o))
			.Handler(18930, (o, a) -> { o.SetDaten(GELESEN, null); return true; })
			.Handler(3220, (o, a) -> Vorschau(o, o.GetDatenText(SUFFIX)));
	}

	static
	{
		SchemaRegistry.Def(QPtDocument.class)
			// Aktenzeichen of the Akte (else the name of the Person/Ordner) in the post lists and the printed outgoing post book.
			.Text(11359, (o, a) -> Aktenzeichen(o.GetDatenObject(BROWSE)))
			// Printed outgoing post book: letter, mail, fax, e-justice (getters 18741..18744).
			.Text(11338, (o, a) -> KanalText(o, 18741)).Text(11339, (o, a) -> KanalText(o, 18742))
			.Text(11340, (o, a) -> KanalText(o, 18743)).Text(11341, (o, a) -> KanalText(o, 18744))
			.Text(11367, (o, a) -> Versanddetails(o))
			.Icon(15702, (o, a) -> de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.DoctypeToIcon(o.GetDatenInt(TYP)))
			// "PDF (Briefkopf)": the office has a letterhead layout in the default text format to lay under the PDF.
			.Derived(18832, (o, a) -> de.zenlatro.jpa.network.Network.GetClientManager()
				.GetLayoutFileInfo("Briefkopf", de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.GetTextDefaultSubtype()) != null);
	}

	/** The document's post workflow (VersandHelper), the court the wizard chose, the incoming beA message's texts. */
	static final int POSTWORKFLOW = 18722, GERICHT = 19372;

	static
	{
		SchemaRegistry.Def(QPtDocument.class)
			// Settings written under setter ids and read under getter ids: priority code and print directory of the dispatch, eEB
			// requested, the XJustiz text of an incoming beA message and its eEB request.
			.Aliases(19413, 18848, 19414, 18864, 19406, 18844, 19391, 18764, 19400, 18838)
			// the eEB request also as the parameter the document's status page reads (LesebestaetigungStatusPage)
			.Writer(19400, (o, v) -> { o.SetDaten(18838, v); o.SetParamText("PARAM_XJUSTIZ_EEB_ANFORDERUNG", Boolean.toString(ValueConv.ToBool(v))); })
			// the eEB made to a beA message: the eEB document that names the message (19389, as its attachments do), and whether there is one
			.Derived(18792, (o, a) -> QPtPerson.Verweise(o, 18791, QPtDocument.class).stream().filter(d -> d.GetDatenInt(TYP) == 149).findFirst().orElse(null))
			.Derived(18793, (o, a) -> o.GetDatenObject(18792) != null)
			// in the post workflow: the document lies in a basket of its workflow (as GuiVerwaltung.ShowContentInPostausgangKorb finds it); sent, exported or removed it has left it
			.Derived(18761, (o, a) -> o.GetDatenObject(POSTWORKFLOW) != null && o.GetDatenObject(POSTWORKFLOW).GetObjectInfoList(QPtPostWorkflow.KOERBE).stream()
				.anyMatch(korb -> korb.GetObjectUIDList(22302).contains(o.GetZenlatroUID())))
			// a deleted eEB takes back its message's state "made, not sent" (CreateBeaEEBFile): the message's status page offers "eEB erstellen" again
			.OnDelete(o -> {
				IObjectInfo nachricht = o.GetDatenInt(TYP) == 149 ? o.GetDatenObject(18791) : null;
				ReceiptParam status = nachricht == null ? null : ReceiptParam.createFromJSON(nachricht.GetParamText("PARAM_MAIL_EINGANG_RECEIPT_STATUS"));
				if (status != null && status.GetInfo() != null && status.GetInfo().GetStatus() == ReceiptParam.ReceiptStatus.PROCESSING)
					nachricht.ClearParamKey("PARAM_MAIL_EINGANG_RECEIPT_STATUS");
			})
			.Keys(POSTWORKFLOW, GERICHT)
			.Text(11385, (o, a) -> o.GetDatenText(18848).isEmpty() ? "keine Priorität" : "Priorität: " + o.GetDatenText(18848))
			// the other columns of the beA outbox (PostWorkflowBeaPage): date and time, type, recipient, Safe-ID, eEB requested, dispatch state, signed
			.Text(11304, (o, a) -> DatumText(o.GetDatenDate(DATUM), true))
			.Text(11313, (o, a) -> o.GetItemText(11312))
			.Text(11306, (o, a) -> o.GetDatenText(18712))
			.Text(11380, (o, a) -> SafeId(o))
			.Text(11383, (o, a) -> o.GetDatenBool(18844) ? "ja" : "nein")
			.Text(11332, (o, a) -> o.GetDatenInt(18721) == 0 ? "" : VersandStatus.GetVersandStatusText(o.GetDatenInt(18721)))
			.Text(11379, (o, a) -> o.GetDatenBool(18827) ? "ja" : "nein")
			// The recipient (as 18712 names it) as the beA page shows it: name, street, PLZ and place (the address chosen for the document first).
			.Text(11319, (o, a) -> Text(Empfaenger(o), 21251))
			.Text(11320, (o, a) -> o.GetDatenObject(19302) != null ? Text(o.GetDatenObject(19302), QPtAnschrift.STRASSE) : Text(Empfaenger(o), 21252))
			.Text(11321, (o, a) -> o.GetDatenObject(19302) != null
				? (Text(o.GetDatenObject(19302), QPtAnschrift.PLZ) + " " + Text(o.GetDatenObject(19302), QPtAnschrift.ORT)).trim() : Text(Empfaenger(o), 21253))
			// Claim statement of the claim account chosen in the wizard (19307), at the date asked (19412, else today).
			.Text(11371, (o, a) -> o.GetDatenObject(19307) == null ? "" : o.GetDatenObject(19307).GetDatenText(9927,
				new de.zenlatro.jpa.network.helper.DataInfo(o.GetDatenDate(19412).IsUndefined() ? de.zenlatro.core.helper.MyCalendar.currentDate().GetDate() : o.GetDatenDate(19412).GetDate())))
			// Who holds the lock, the last change, the post workflow (its owner) the document lies in.
			.Text(11372, (o, a) -> BearbeiterName(o.GetLockState() == null ? null : o.GetLockState().GetLockOwnerUID()))
			.Text(11374, (o, a) -> o.GetItemText(5618))
			.Text(11376, (o, a) -> Text(o.GetDatenObject(POSTWORKFLOW), 1910))
			.Text(11377, (o, a) -> o.GetDatenObject(POSTWORKFLOW) == null ? "" : BearbeiterName(o.GetDatenObject(POSTWORKFLOW).GetDatenZenlatroUID(QPtPostWorkflow.INHABER)))
			// The person the document came from, the recipient (as 18712 names it; the beA SafeID dialog takes its SafeID), the number of attachments.
			.Derived(18756, (o, a) -> o.GetDatenObject(PERSON))
			.Derived(18758, (o, a) -> Empfaenger(o))
			.Derived(18779, (o, a) -> o.GetObjectUIDList(ANLAGEN).size())
			// Incoming document (status 30) and not read yet; a mail (by its file, as 18822) being written; opened in the office (local message 12640).
			.Derived(18825, (o, a) -> o.GetDatenInt(STATUS) == 30)
			.Derived(18766, (o, a) -> o.GetDatenInt(STATUS) == 30 && o.GetDatenDate(GELESEN).IsUndefined())
			.Derived(18783, (o, a) -> de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.SuffixToFiletyp(o.GetDatenText(SUFFIX)) == 14 && o.GetDatenInt(STATUS) == 20)
			.Derived(18818, (o, a) -> o.SetLocalMessage(12640))
			// The original is an EDA file, an eEB (document type 149); the invoice of the document has an e-invoice (13356).
			.Derived(18823, (o, a) -> o.GetDatenText(SUFFIX).startsWith("eda"))
			.Derived(18824, (o, a) -> o.GetDatenInt(TYP) == 149)
			// The eEB requested with the beA dispatch (18844) still waits for an answer, or was refused (PostVerwaltungCore.EebAnnahme*).
			.Derived(18847, (o, a) -> o.GetDatenBool(18844) && o.GetParamText("EEB_STATUS").isEmpty())
			.Derived(18846, (o, a) -> o.GetParamText("EEB_STATUS").equals("ABGELEHNT"))
			.Derived(18861, (o, a) -> Bool(o.GetDatenObject(RECHNUNG), 13356))
			// EGVP export: subtype of the file, suggested file name, the court key: the court chosen, the recipient court, the proceeding's court.
			.Derived(18736, (o, a) -> de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.SuffixToSubtyp(o.GetDatenText(SUFFIX)))
			.Derived(18747, (o, a) -> de.zenlatro.core.helper.FileHelper.GetAllowedFilename(o.GetDatenText(NAME)) + "." + o.GetDatenText(SUFFIX))
			.Derived(18810, (o, a) -> o.GetDatenLong(18738) > 0)
			.Derived(18738, (o, a) -> o.GetDatenObject(EMPFAENGER) == null ? 0 : o.GetDatenObject(EMPFAENGER).GetDatenLong(QPtBeteiligung.INSTITUTION))
			.Derived(18809, (o, a) -> o.GetDatenLong(18740) > 0)
			.Derived(18740, (o, a) -> o.GetDatenObject(INSTANZ) == null ? 0 : o.GetDatenObject(INSTANZ).GetDatenLong(19825))
			.Derived(18728, (o, a) -> o.GetDatenObject(GERICHT) != null ? o.GetDatenObject(GERICHT).GetDatenLong(5300)
				: o.GetDatenLong(18738) > 0 ? o.GetDatenLong(18738) : o.GetDatenLong(18740));
	}

	static String Aktenzeichen(IObjectInfo browse)
	{
		return browse == null ? "" : browse.IsAkte() ? browse.GetItemText(18400) : browse.GetItemText(5621);
	}

	/** 11367: the shipping details to print: document, Akte, each channel with its dispatch and delivery date, the protocol. */
	static String Versanddetails(IObjectInfo o)
	{
		StringBuilder sb = new StringBuilder("<html><h3>Versanddetails</h3><p>Dokument: ").append(de.zenlatro.core.helper.StringHelper.ConvertToHtml(o.GetDatenText(NAME)))
			.append("<br>Akte: ").append(de.zenlatro.core.helper.StringHelper.ConvertToHtml(Aktenzeichen(o.GetDatenObject(BROWSE))))
			.append("</p><table cellspacing=0 cellpadding=2><tr><th align='left'>Versandweg</th><th align='left'>Status</th><th align='left'>versendet</th><th align='left'>zugestellt</th></tr>");
		String[] kanäle = { "Brief", "E-Mail", "Telefax", "beA/EGVP" };
		for (int i = 0; i < 4; i++)
		{
			VersandStatus s = de.zenlatro.jpa.helper.VersandHelper.GetStatus(o, i);
			sb.append("<tr><td>").append(kanäle[i]).append("</td><td>").append(VersandStatus.GetVersandStatusText(s.GetVersandStatus())).append("</td><td>")
				.append(s.GetVersandDatum() == null ? "" : DatumText(new de.zenlatro.core.helper.MyCalendar(s.GetVersandDatum()), false)).append("</td><td>")
				.append(s.GetZustellDatum() == null ? "" : DatumText(new de.zenlatro.core.helper.MyCalendar(s.GetZustellDatum()), false)).append("</td></tr>");
		}
		sb.append("</table>");
		if (!o.GetDatenText(PROTOKOLL).isEmpty())
			sb.append("<p>Protokoll:<br>").append(de.zenlatro.core.helper.StringHelper.ConvertToHtml(o.GetDatenText(PROTOKOLL))).append("</p>");
		return sb.append("</html>").toString();
	}

	/** The dispatch state of a channel (getter 18741..18744) with its date, "" without dispatch. */
	static String KanalText(IObjectInfo o, int id)
	{
		VersandStatus s = de.zenlatro.jpa.helper.VersandHelper.GetStatus(o, id - 18741);
		if (s.GetVersandStatus() < 0)
			return "";
		return (VersandStatus.GetVersandStatusText(s.GetVersandStatus()) + " "
			+ (s.GetVersandDatum() == null ? "" : DatumText(new de.zenlatro.core.helper.MyCalendar(s.GetVersandDatum()), false))).trim();
	}

	private static java.io.File Temp(String name)
	{
		return de.zenlatro.core.helper.FileHelper.GetUniqueTempFile("doc", name.isEmpty() ? "dat" : name);
	}

	/** Moves the file of slot von of a document into slot nach (false if there is none). */
	private static boolean Kopiere(IObjectInfo von_doc, int von, IObjectInfo nach_doc, int nach)
	{
		java.io.File f = Temp(von_doc.GetDatenText(SUFFIX));
		try
		{
			return von_doc.DownloadFile(von, f) && nach_doc.UploadFile(nach, f);
		}
		finally
		{
			f.delete();
		}
	}

	private static void SetSuffix(IObjectInfo doc, String suffix)
	{
		doc.SetDaten(19332, suffix);
		doc.SetDaten(19331, de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.SuffixToFiletyp(suffix));
	}

	/**
	 * 18900: the new document (arg) gets the file and the kind of this one: type, file type, status, persons, template, proceedings.
	 * The copy of an incoming document is one to work on (AkteDocumentPage.me_hinweis_pdf_oeffnen), in Bearbeitung (20), as a new mail.
	 */
	private static boolean Kopieren(IObjectInfo doc, IObjectInfo neu) throws Exception
	{
		for (int key : new int[] { SUFFIX, FILETYP, TYP, STATUS, BEARBEITER, PERSON, EMPFAENGER, DOCVORLAGE, INSTANZ })
			neu.SetDaten(key, doc.GetDataInfo(key) == null ? null : doc.GetDataInfo(key).GetValue());
		if (doc.GetDatenInt(STATUS) == 30)
			neu.SetDaten(STATUS, 20);
		Kopiere(doc, 0, neu, 0);
		return true;
	}

	/** 18917 / 18919: the file of slot von as PDF into slot nach (the beA PDF, the preview); false when it can not be converted. */
	private static boolean Umwandeln(IObjectInfo doc, int von, int nach) throws Exception
	{
		String suffix = doc.GetDatenText(SUFFIX);
		java.io.File quelle = Temp("quelle." + suffix), pdf = Temp("dokument.pdf");
		try
		{
			if (!de.zenlatro.jpa.document.DocConvertHelper.CanConvert(quelle.getName(), pdf.getName()) || !doc.DownloadFile(von, quelle))
				return false;
			de.zenlatro.jpa.document.DocConvertHelper.ConvertDoc(quelle, pdf);
			return doc.UploadFile(nach, pdf);
		}
		finally
		{
			quelle.delete();
			pdf.delete();
		}
	}

	/** 18924: the original is kept (slot 18924, its suffix as parameter) and the beA PDF of 18917 becomes the document's file. */
	private static boolean OriginalBehalten(IObjectInfo doc)
	{
		java.io.File pdf = Temp("bea.pdf");
		try
		{
			if (doc.GetDatenBool(BEA_PDF) || !doc.DownloadFile(SLOT_BEA_PDF, pdf) || !Kopiere(doc, 0, doc, SLOT_ORIGINAL))
				return false;
			doc.SetParamText("BEA_ORIGINAL_SUFFIX", doc.GetDatenText(SUFFIX));
			doc.UploadFile(0, pdf);
			SetSuffix(doc, "pdf");
			doc.SetDaten(BEA_PDF, true);
			return true;
		}
		finally
		{
			pdf.delete();
		}
	}

	/** 18918: the original kept by 18924 becomes the document's file again. */
	private static boolean OriginalZurueck(IObjectInfo doc)
	{
		String suffix = doc.GetParamText("BEA_ORIGINAL_SUFFIX");
		if (!doc.GetDatenBool(BEA_PDF) || suffix.isEmpty() || !Kopiere(doc, SLOT_ORIGINAL, doc, 0))
			return false;
		SetSuffix(doc, suffix);
		doc.ClearParamKey("BEA_ORIGINAL_SUFFIX");
		doc.SetDaten(BEA_PDF, false);
		return true;
	}

	/** 18926: an old mailzip file becomes a mail file (.eml). */
	private static boolean MailzipZuEml(IObjectInfo doc) throws Exception
	{
		java.io.File zip = Temp("mail.mailzip"), eml = Temp("mail.eml");
		try
		{
			if (!doc.DownloadFile(0, zip))
				return false;
			de.zenlatro.jpa.document.converter.MailZipConverter.Convert(zip, eml);
			doc.UploadFile(0, eml);
			SetSuffix(doc, "eml");
			return true;
		}
		finally
		{
			zip.delete();
			eml.delete();
		}
	}

	/** The file of an incoming item: the file in the incoming directory, else the stored Posteingang's file (slot 14300, by name or its main file). */
	private static java.io.File PostDatei(de.zenlatro.jpa.postausgang.param.PostImportParam p, java.io.File temp)
	{
		if (p.GetFile() != null && p.GetFile().isFile())
			return p.GetFile();
		IObjectInfo eingang = p.GetPosteingang();
		if (eingang == null || !eingang.DownloadFile(14300, p.GetFileName(), temp) && !eingang.DownloadFile(14300, temp))
			throw new de.zenlatro.core.helper.ZenlatroException(String.format("Die Datei '%s' des Posteingangs wurde nicht gefunden.", p.GetFileName()));
		return temp;
	}

	/** 18925: imports an incoming mail/post item (PostImportParam) as this document: file, name, type, date, sender and its attachments. */
	private static boolean PostImport(IObjectInfo doc, de.zenlatro.jpa.postausgang.param.PostImportParam p) throws Exception
	{
		String name = p.GetFile() != null && p.GetFile().isFile() ? p.GetFile().getName() : p.GetFileName();
		java.io.File temp = Temp("eingang." + de.zenlatro.core.helper.FileHelper.GetSuffix(name));
		try
		{
			doc.UploadFile(0, PostDatei(p, temp));
			SetSuffix(doc, de.zenlatro.core.helper.FileHelper.GetSuffix(name).toLowerCase());
			doc.SetDaten(19309, p.GetImportBezeichnung().isBlank() ? p.GetOriginalBezeichnung() : p.GetImportBezeichnung());
			doc.SetDaten(19315, p.GetDoctype());
			doc.SetDaten(19322, p.GetDate());
			doc.SetDaten(19357, p.GetDate());
			doc.SetDaten(19323, 30);
			IObjectInfo absender = p.GetGerichtOderPerson();
			// a proceeding chosen as sender (the court of the beA import page) stands for its court, as an EDA record's does (PostVerwaltung.GetAbsenderGericht)
			if (absender != null && absender.IsInstanceOf(QPtInstanz.class))
				absender = absender.GetDatenObject(19834);
			if (absender != null && (absender.IsPerson() || absender.IsInstanceOf(QPtGericht.class)))
				doc.SetDaten(19371, absender);
			// the beA sender of a message (name and SafeID of the Posteingang) is its beA mailbox, to which its eEB goes back
			IObjectInfo eingang = p.GetPosteingang();
			if (eingang != null && !eingang.GetDatenText(QPtPostEingang.SAFEID).isEmpty())
				doc.SetDaten(19380, new de.zenlatro.bea.BeaSafeIdParam(eingang.GetDatenText(QPtPostEingang.SAFEID), "", eingang.GetDatenText(QPtPostEingang.ABSENDER)));
			// a beA message came in by beA on its date, by which the post book lists it (18715, 18760), as the import wizard sets a kind's channel
			if (eingang != null && eingang.GetDataInfo(QPtPostEingang.TYP).GetValue() == QPtPostEingang.PostEingangTyp.bea)
				de.zenlatro.jpa.helper.VersandHelper.SetBeaEingangTA(doc, p.GetDate());
			if (!p.GetOrdnerName().isEmpty())
				doc.SetDaten(19376, p.GetOrdnerName());
			if (p.GetFarbCode() != 0)
				doc.SetDaten(19388, p.GetFarbCode());
		}
		finally
		{
			temp.delete();
		}
		for (de.zenlatro.jpa.postausgang.param.PostImportParam anlage : p.GetAnlagen())
		{
			java.io.File f = Temp(de.zenlatro.core.helper.FileHelper.GetAllowedFilename(anlage.GetFile() != null ? anlage.GetFile().getName() : anlage.GetFileName()));
			try
			{
				de.zenlatro.jpa.verwaltung.AnlagenVerwaltung.AddAnlageVonFileTA(doc, PostDatei(anlage, f), anlage.GetImportBezeichnung(), anlage.GetAnlageNummer());
			}
			finally
			{
				f.delete();
			}
		}
		return true;
	}

	/** The dispatch date of the first channel that has one (letter, mail, fax, e-justice); a channel left at "Kein Versand" holds the undefined date; without
	 * one, the date of receipt of an incoming document (the Posteingangsbuch's period). */
	private static java.util.Date VersandDatum(IObjectInfo o)
	{
		for (int kanal = 0; kanal < 4; kanal++)
		{
			java.util.Date datum = de.zenlatro.jpa.helper.VersandHelper.GetStatus(o, kanal).GetVersandDatum();
			if (!de.zenlatro.core.helper.MyCalendar.IsUndefined(datum))
				return datum;
		}
		return o.GetDatenInt(STATUS) == 30 && !de.zenlatro.core.helper.MyCalendar.IsUndefined(o.GetDatenDate(EINGANG)) ? o.GetDatenDate(EINGANG).GetDate() : null;
	}

	/** The holder of the document's beA mailbox (19380): the beA sender of a message, the recipient of its eEB; named by 18712/18714 without a person. */
	private static String BeaInhaber(IObjectInfo o)
	{
		return o.GetDataInfo(18773).<de.zenlatro.bea.BeaSafeIdParam>GetBeaSafeIdParam().GetInhaber();
	}

	/** The recipient (18712): the party (18727), else the person chosen (19371) of a document not incoming, as its party in the Akte where it has one. */
	private static IObjectInfo Empfaenger(IObjectInfo o)
	{
		IObjectInfo person = o.GetDatenObject(PERSON);
		if (o.GetDatenObject(EMPFAENGER) != null || person == null || o.GetDatenInt(STATUS) == 30)
			return o.GetDatenObject(EMPFAENGER);
		IObjectInfo beteiligung = de.zenlatro.jpa.helper.BeteiligungHelper.GetBeteiligungInAkte(person, o.GetDatenObject(BROWSE));
		return beteiligung != null ? beteiligung : person;
	}

	/** The baskets' SafeID (11380): the one chosen in the beA basket's SafeID dialog (18773), else, as a proposal, the one stored for the recipient. */
	private static String SafeId(IObjectInfo o)
	{
		de.zenlatro.bea.BeaSafeIdParam safe_id = o.GetDataInfo(18773).GetBeaSafeIdParam();
		IObjectInfo empfaenger = Empfaenger(o);
		if (safe_id.IsEmpty() && empfaenger != null)
			safe_id = empfaenger.GetDataInfo(empfaenger.IsBeteiligung() ? 21240 : 1192).GetBeaSafeIdParam();
		return safe_id.GetSafeId();
	}

	/** The post kind (DocQueryInfo) of the channel with the highest dispatch status, 0 without any. */
	private static int Postart(IObjectInfo o)
	{
		int[] postart = { 1, 3, 2, 4 };
		int status = 0, art = 0;
		for (int i = 0; i < 4; i++)
		{
			int kanal_status = de.zenlatro.jpa.helper.VersandHelper.GetStatus(o, i).GetVersandStatus();
			if (kanal_status > status)
			{
				status = kanal_status;
				art = postart[i];
			}
		}
		return art;
	}

	private static boolean Versandweg(IObjectInfo o, int kanal)
	{
		return de.zenlatro.jpa.helper.VersandHelper.GetStatus(o, kanal).GetVersandStatus() >= 0;
	}

	/** Writes the dispatch state of a channel (0 letter, 1 mail, 2 fax, 3 e-justice); a changed state ends the kept workflow state. */
	private static void Kanal(IObjectInfo o, int kanal, Object v)
	{
		int vorher = de.zenlatro.jpa.helper.VersandHelper.GetStatus(o, kanal).GetVersandStatus();
		o.SetDaten(18741 + kanal, v);
		if (de.zenlatro.jpa.helper.VersandHelper.GetStatus(o, kanal).GetVersandStatus() != vorher)
			o.SetDaten(VERSAND_STAND, 0);
	}

	/** The highest dispatch status of the four channels (letter, mail, fax, e-justice). */
	private static int Versand(IObjectInfo o)
	{
		int status = 0;
		for (int kanal = 0; kanal < 4; kanal++)
			status = Math.max(status, de.zenlatro.jpa.helper.VersandHelper.GetStatus(o, kanal).GetVersandStatus());
		return status;
	}

	/**
	 * What the pages of the new-document wizard chose (DocumentAnlegenWizard.GetDocInfo), for the script fields of the template the document
	 * is built from: recipient with address (19302), confidentiality note (19301) and contact person (19303); court (19372) and its addition
	 * (19345); debtors (19311), creditors (19320), a third person (19310, address 19306), the checked persons of the two participant pages
	 * (19316, 19327) with their designations (19326, 19305); the e-mail's subject and recipients (19359..19362).
	 */
	static
	{
		SchemaRegistry.Def(QPtDocument.class)
			.Keys(19301, 19302, 19303, 19305, 19306, 19310, 19311, 19316, 19320, 19326, 19327, 19345, 19359, 19360, 19361, 19362, 19364)
			// the inputs of the pages "weitere Daten" (PDataParam list): each field's value is the field INPUT.<key>
			.Writer(19343, (o, v) ->
			{
				for (Object p : ValueConv.Store(v) instanceof java.util.List<?> l ? l : java.util.List.of())
					if (p instanceof de.zenlatro.jpa.param.PDataParam d && !d.get_key().isEmpty())
						o.SetInputText("INPUT." + d.get_key(), d.GetItemText(15402, 0));
			})
			// the documents checked to go with an e-mail become its attachments
			.Writer(19358, (o, v) ->
			{
				for (Object d : ValueConv.Store(v) instanceof java.util.List<?> l ? l : java.util.List.of())
				{
					IObjectInfo dokument = d instanceof IObjectInfo i ? i : de.zenlatro.jpa.network.Network.FromUID(ValueConv.ToUID(d));
					if (dokument != null)
						de.zenlatro.jpa.verwaltung.AnlagenVerwaltung.AddAnlageVonDocTA(o, dokument, dokument.GetDatenText(NAME), "");
				}
			})
			.Felder("", (o, p, w) ->
			{
				Partei(o.GetDatenObject(EMPFAENGER), o.GetDatenObject(19302), p + "EMPFAENGER.", w);
				w.put(p + "EMPFAENGER.ANSPRECHPARTNER", ItemText(o.GetDatenObject(19303), 5621));
				// the letter's address block: the address's addition (c/o line) stands above the street
				QPtAnschrift.ZusatzUeberStrasse(w, p + "EMPFAENGER.");
				// PERSON: the recipient, else the first party checked on the page "Parteirolle" (19364), as the wizard's texts take it
				Partei(o.GetDatenObject(EMPFAENGER) != null ? o.GetDatenObject(EMPFAENGER) : Erste(o, 19364), null, p + "PERSON.", w);
				w.put(p + "VERTRAULICH", o.GetDatenText(19301));
				// DATUM: the document date chosen in the wizard (Dokumentdatum, 19322)
				if (!de.zenlatro.core.helper.MyCalendar.IsUndefined(o.GetDatenDate(DATUM)))
					w.put(p + "DATUM", o.GetDatenDate(DATUM).GetDatum());
				SchemaRegistry.Felder(QPtGericht.class, o.GetDatenObject(GERICHT), p + "GERICHT.", w);
				w.put(p + "GERICHT.ZUSATZ", o.GetDatenText(19345));
				SchemaRegistry.Felder(QPtFoko.class, o.GetDatenObject(19307), p + "FOKO.", w);
				// the dunning proceedings (the document's Verfahren, else the Akte's Mahnverfahren): the EDA record names them for the court's receipts
				IObjectInfo verfahren = o.GetDatenObject(INSTANZ) != null ? o.GetDatenObject(INSTANZ) : o.GetDatenObject(BROWSE) == null ? null : o.GetDatenObject(BROWSE).GetDatenObject(9621);
				w.put(p + "MAHNVERFAHREN", verfahren == null ? "" : verfahren.GetZenlatroUID().GetTextFromUID());
				Partei(Erste(o, 19311), null, p + "SCHULDNER.", w);
				Partei(Erste(o, 19320), null, p + "GLAEUBIGER.", w);
				Partei(o.GetDatenObject(19310), o.GetDatenObject(19306), p + "DRITTEPERSON.", w);
				Partei(Erste(o, 19316), null, p + "BETEILIGUNG_EINS.", w);
				w.put(p + "BETEILIGUNG_EINS.BEZEICHNUNG", o.GetDatenText(19326));
				Partei(Erste(o, 19327), null, p + "BETEILIGUNG_ZWEI.", w);
				w.put(p + "BETEILIGUNG_ZWEI.BEZEICHNUNG", o.GetDatenText(19305));
				w.put(p + "MAIL.SUBJECT", o.GetDatenText(19359).isEmpty() ? o.GetDatenText(NAME) : o.GetDatenText(19359));
				w.put(p + "MAIL.TO", String.join(", ", o.GetDatenStringList(19360)));
				w.put(p + "MAIL.CC", String.join(", ", o.GetDatenStringList(19361)));
				w.put(p + "MAIL.BCC", String.join(", ", o.GetDatenStringList(19362)));
			});
	}

	/** The fields of a party (a participation or person) under prefix; an address chosen for it (an Anschrift) replaces its own. */
	static void Partei(IObjectInfo partei, IObjectInfo anschrift, String prefix, java.util.Map<String, String> w)
	{
		SchemaRegistry.Felder(QPtBeteiligung.class, partei, prefix, w);
		if (anschrift != null && anschrift.IsInstanceOf(QPtAnschrift.class))
			SchemaRegistry.Felder(QPtAnschrift.class, anschrift, prefix, w);
	}

	static IObjectInfo Erste(IObjectInfo o, int liste)
	{
		java.util.List<IObjectInfo> list = o.GetObjectInfoList(liste);
		return list.isEmpty() ? null : list.get(0);
	}

	static
	{
		SchemaRegistry.Def(QPtDocument.class)
			// the invoice (or cost note) the document was made for, offered for deletion with it
			.Derived(1907, (o, a) -> o.GetDatenObject(RECHNUNG))
			// a signature file (18909) is there
			.Derived(1931, (o, a) -> Datei(o, 18909))
			// signed: the document has its signature file (the beA send, the attachment taking over signatures)
			.Derived(18827, (o, a) -> Datei(o, 18909))
			// the size of the document's file in bytes (the baskets' column "Größe")
			.Derived(18796, (o, a) -> de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.GetDocSize(o, false))
			// the full text (the attachment assistant looks in it for named attachments): as the last index run kept it
			.Derived(18799, (o, a) -> de.zenlatro.search.ZenlatroIndexer.GetIndexText(o))
			// an attachment of a beA message (19389 names the message's document); the page "Weitere": check report, metadata, send protocol
			.Derived(18797, (o, a) -> o.GetDatenObject(18791) != null)
			.Derived(18829, (o, a) -> Datei(o, 18913))
			.Derived(18855, (o, a) -> Datei(o, 18916))
			.Derived(18856, (o, a) -> Datei(o, 18928))
			// an attachment of a mail taken into the Akte (19384: with the document or appointment made of it) joins the mail's list 18786
			.Writer(19384, (o, v) ->
			{
				java.util.List<Object> list = new java.util.ArrayList<>(ValueConv.Store(o.GetDataInfo(18786) == null ? null : o.GetDataInfo(18786).GetValue())
					instanceof java.util.List<?> l ? l : java.util.List.of());
				if (ValueConv.Store(v) instanceof de.zenlatro.jpa.mail.MailAttachmentParam neu)
				{
					list.removeIf(x -> x instanceof de.zenlatro.jpa.mail.MailAttachmentParam m && m.GetCID().equals(neu.GetCID()) && m.GetName().equals(neu.GetName()));
					list.add(neu);
				}
				o.SetDaten(18786, list);
			});
	}
}
