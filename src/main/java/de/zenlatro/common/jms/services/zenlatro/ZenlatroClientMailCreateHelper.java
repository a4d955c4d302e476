/*
 * Creates new mail documents from a stored mail: a reply, a forward (as an attached eml or
 * inline), a copy made "as new", or a read receipt. ErstelleMail picks the path from flags on the
 * parameter object. Each path loads the source mail by UID, requires the Akte linked to it and
 * then opens the resulting document. Reply and forward go through AutoMailNeu, which checks
 * permission and template and runs AutoMailNeuTA in a transaction. BuildDocumentEmptyLayout then
 * fills the template eml, and MailErgänzen adds recipients, sender, subject and body placeholders
 * before the upload.
 */
package de.zenlatro.common.jms.services.zenlatro;

import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroObjectException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.builder.DocBuilder;
import de.zenlatro.jpa.builder.MailBuilder;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.MailQueryInfo;
import de.zenlatro.jpa.helper.ReceiptParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailErstellenParam;
import de.zenlatro.jpa.jms.services.mail.MailKontenVerwaltung;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.mail.MailReadReceiptHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

import persistent.IObjectInfo;
import persistent.QPtDocument;

/**
 * Only static methods and no fields, so each call depends solely on its parameter object and the
 * client manager.
 */
public class ZenlatroClientMailCreateHelper {

	/**
	 * The flags are checked in a fixed priority: forward beats read receipt, which beats "as new";
	 * if none is set, a reply is built. Every path returns the same param object, and any
	 * exception is turned into param.SetError, so callers read the outcome from param instead of
	 * catching.
	 */
	public static Serializable ErstelleMail(XMailErstellenParam param)
	{
		try {
			if (param.IsMailWeiterleiten())
				return ErstelleMailWeiterleiten(param);
			else if (param.IsMailLesebestaetigung())
				return ErstelleMailLesebestaetigung(param);
			else if (param.IsMailAlsNeu())
				return ErstelleMailAlsNeu(param);
			else
				return ErstelleMailAntwort(param);
		} catch (Exception e) {
			param.SetError(e.getLocalizedMessage());
			return param;
		}
	}

	/**
	 * A reply is built from the "Email Reply" template with system id 0 in the mail's Akte. The
	 * recipient comes from the first address of the To list, and the folder from GetReplyOrdner.
	 */
	private static Serializable ErstelleMailAntwort(XMailErstellenParam param) throws Exception {

		IObjectInfo mail = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.GetCurrentMailUID());
		IObjectInfo empfänger = GetEmpfänger(param);

		if (mail == null)
			throw new ZenlatroException("Die zu beantwortende Mail konnte nicht gefunden werden");

		IObjectInfo akte = mail.GetDatenObject(1908);
		if (akte == null)
			throw new ZenlatroException("Die der Mail zugeordnete Akte konnte nicht gefunden werden");
		String ordner = GetReplyOrdner(mail);

		final IObjectInfo  neue_mail = AutoMailNeu(akte, ordner, empfänger, "Email Reply", 0, param);

		DocumentVerwaltung.DocumentOpen(neue_mail, false);

		param.SetSuccess();

		return param;
	}

	/**
	 * Returns the source mail's folder text only when the local reply-folder setting is on,
	 * otherwise an empty string. AutoMailNeuTA and CopyDocument store the result in the new
	 * document, so with the setting off the new mail gets an empty folder.
	 */
	@SuppressWarnings("deprecation")
	public static String GetReplyOrdner(final IObjectInfo mail) {
		if (LocalConfig.IsReplyOrdner())
			return mail.GetDatenText(18769);
		else
			return "";
	}

	private static IObjectInfo GetEmpfänger(XMailErstellenParam param) {
		if (!ListHelper.IsEmpty(param.GetToList())) {
			MailQueryInfo mail_query = new MailQueryInfo();
			String absender_adresse = StringHelper.GetText(ListHelper.GetFirstElement(param.m_to_list));
			mail_query.set_email_adresse(absender_adresse);
			mail_query.SetMaxResult(1);
			IObjectInfo mailadresse = ListHelper.GetFirstElement(
					Network.GetClientManager().GetQuery(new IQueryInfo[]{mail_query}));
			if (mailadresse != null)
				return mailadresse.GetDatenObject(6403);
		}
		return null;
	}

	/**
	 * IsEmlAnhang decides between sending the whole original as an attached eml file or copying
	 * its attachments into the new mail.
	 */
	private static Serializable ErstelleMailWeiterleiten(XMailErstellenParam param) throws Exception {

		IObjectInfo mail = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.GetCurrentMailUID());

		if (mail == null)
			throw new ZenlatroException("Die weiterzuleitende Mail konnte nicht gefunden werden");

		IObjectInfo akte = mail.GetDatenObject(1908);
		if (akte == null)
			throw new ZenlatroException("Die der Mail zugeordnete Akte konnte nicht gefunden werden");

		if (param.IsEmlAnhang())
			MailWeiterleitenEml(param, mail, akte);
		else
			MailWeiterleitenInline(param, mail, akte);

		return param;
	}

	/**
	 * AutoMailNeu must run first: the attachment's display name is read from the new document.
	 */
	private static void MailWeiterleitenEml(XMailErstellenParam param, IObjectInfo mail, IObjectInfo akte) throws Exception {

		String ordner = GetReplyOrdner(mail);

		IObjectInfo empfänger = GetEmpfänger(param);

		IObjectInfo neue_mail = AutoMailNeu(akte, ordner, empfänger, "Email Reply", 0, param);

		File temp_mail = FileHelper.GetUniqueTempFile("tempmessage", "emp");
		// The original's stored file is copied to a temp file. With IsNoAttachments, that copy is
		// stripped and overwritten in place, so the stored original is never changed.
		mail.DownloadFile(18906, temp_mail);

		// Anhänge nur entfernen, wenn ohne Anhänge weitergeleitet werden soll
		if (param.IsNoAttachments()) {
			MailMessage message = AsposeMailFunctions.ReadMessageFromEml(temp_mail);

			AsposeMailFunctions.RemoveAttachments(message);

			AsposeMailFunctions.SaveMessageToEml(message, temp_mail);
		}

		HashMap<File,String> file_name_map = new HashMap<File, String>();
		// The map gives the attachment its visible name, the new mail's name made filename-safe
		// plus ".eml", independent of the temp file's own name.
		file_name_map.put(temp_mail, FileHelper.GetAllowedFilename(neue_mail.GetDatenText(18707)) + ".eml");
		DocumentVerwaltung.AddMailFileAnhang(neue_mail, file_name_map);
		DocumentVerwaltung.DocumentOpen(neue_mail, false);
		param.SetSuccess();
	}

	/**
	 * Inline forwarding copies only attachments, and only when IsNoAttachments is false. Text from
	 * the original reaches the new body only through the excerpt that MailErgänzen inserts for
	 * [QUOTE].
	 */
	private static void MailWeiterleitenInline(XMailErstellenParam param, IObjectInfo mail, IObjectInfo akte) throws Exception {
		String ordner = GetReplyOrdner(mail);

		IObjectInfo empfänger = GetEmpfänger(param);

		IObjectInfo neue_mail = AutoMailNeu(akte, ordner, empfänger, "Email Reply", 0, param);

		if (!param.IsNoAttachments())
			DocumentVerwaltung.CopyMailAnhang(mail, neue_mail);

		DocumentVerwaltung.DocumentOpen(neue_mail, false);
		param.SetSuccess();


	}

	/**
	 * Copies the stored mail document itself instead of building from a template, so no
	 * recipients, subject or sender from param are applied. For a mail named "Angebot", the copy
	 * is named "Angebot (neu erstellt)".
	 */
	private static Serializable ErstelleMailAlsNeu(XMailErstellenParam param) throws Exception {
		IObjectInfo mail = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.GetCurrentMailUID());
		if (mail == null)
			throw new ZenlatroException("Die Mail konnte nicht gefunden werden");
		IObjectInfo akte = mail.GetDatenObject(1908);
		if (akte == null)
			throw new ZenlatroException("Die der Mail zugeordnete Akte konnte nicht gefunden werden");

		String neuer_name = mail.GetDatenText(18707) + " (neu erstellt)";
		IObjectInfo neue_mail = CopyDocument(mail, akte, neuer_name);
		DocumentVerwaltung.DocumentOpen(neue_mail, false);
		param.SetSuccess();

		return param;
	}

	/**
	 * An empty To list means the receipt is not sent; only the receipt status on the mail is
	 * recorded as ignored. Otherwise the receipt is sent. Both branches run inside a TAHelper
	 * whose OnError stores the message on param and logs it, so the method returns param either
	 * way.
	 */
	private static Serializable ErstelleMailLesebestaetigung(XMailErstellenParam param) throws Exception {
		IObjectInfo mail = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.GetCurrentMailUID());
		if (mail == null)
			throw new ZenlatroException("Die Mail konnte nicht gefunden werden");
		IObjectInfo akte = mail.GetDatenObject(1908);
		if (akte == null)
			throw new ZenlatroException("Die der Mail zugeordnete Akte konnte nicht gefunden werden");

		if (param.GetToList().isEmpty()) {
			//Nur reset ausführen

			new TAHelper((ThrowingRunnable)() -> {
				// TODO "Keine Lesebestätigung versendet." als Resource hinterlegen. Sollte abfragbar sein.
				ReceiptParam info = new ReceiptParam(ReceiptParam.ReceiptType.OUTGOING);
				// "-" stands in as the editor when no logged-in editor is available.
				String bearbeiter = "-";
				IObjectInfo bearbeiter_info = Network.GetClientManager().GetAnmeldeBearbeiter();
				if(bearbeiter_info != null)
					bearbeiter = bearbeiter_info.GetDatenText(1912);
				// The status is kept on the mail twice: as JSON under a parameter key and as
				// readable text. The pending read-receipt entry is then deleted, so the mail does
				// not ask again.
				info.SetInfo(bearbeiter, ReceiptParam.ReceiptStatus.IGNORED, MyCalendar.currentDateTime(), true);
				mail.SetParamText("PARAM_MAIL_EINGANG_RECEIPT_STATUS", info.getJSON());
				mail.SetDaten(19366, "Lesebestätigung: Keine Bestätigung versendet.");
				MailReadReceiptHelper.DeleteLesebestaetigungWvTA(mail);

				param.SetSuccess();
			}).OnError((e) -> {
				param.SetError(e.getMessage());
				LogHelper.Error1("Fehler beim Aktualisieren der Lesebestätigungs-Information", e);
			}).Start();
		}
		else
			new TAHelper((ThrowingRunnable) () -> {
				DocumentVerwaltung.MailLesebestätigungSendenTA(mail, akte);
				param.SetSuccess();
			}).OnError((e) -> {
				param.SetError(e.getMessage());
				LogHelper.Error1("Fehler beim Erstellen der Lesebestätigung", e);
			}).Start();

		return param;
	}
	/**
	 * Fails early, outside any transaction, when the Akte's flag 1916 is set or the user may not
	 * edit it; the error messages come from AktenVerwaltung and DocumentVerwaltung. The copy
	 * itself and setting its folder run in one TAHelper transaction that locks the Akte.
	 */
	private static IObjectInfo CopyDocument(final IObjectInfo mail, final IObjectInfo akte, final String name) throws Exception {
		if (akte.GetDatenBool(1916))
			throw new ZenlatroException(AktenVerwaltung.me_akte_ausgecheckt().get_message());
		if (!akte.CheckRuleBearbeiten())
			throw new ZenlatroException(DocumentVerwaltung.me_rule_browse_bearbeiten(akte).get_message());

		return (IObjectInfo) new TAHelper(null, () -> {
			final IObjectInfo neue_mail = DocumentVerwaltung.CopyDocumentTA(mail, akte, name);

			String ordner = GetReplyOrdner(mail);
			neue_mail.SetDaten(19376, ordner);

			return neue_mail;
		}).Lock(new IObjectInfo[]{akte}).Start();
	}

	/**
	 * Used only when param carries no sender. Reads the default sender address from the mail
	 * accounts in the office data.
	 */
	private static String GetVorschlagAbsenderKonto() {
		IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
		MailKontenVerwaltung mailkontenverwaltung = kanzleidaten.GetDataInfo(11552).GetMailKontenVerwaltung();
		return mailkontenverwaltung.GetDefaultKontoAbsender();
	}

	/**
	 * Erstellt ein komplett neues Mail-Dokument
	 * @throws ZenlatroException
	 */
	public static IObjectInfo AutoMailNeu(IObjectInfo akte,
			String ordnername, IObjectInfo empfänger, String doc_vorlage_name, int doc_vorlage_sys_id, XMailErstellenParam erstellen_param) throws ZenlatroException {

		DocumentVerwaltung.ClearDoctypeKategorie();
		IObjectInfo mail_doc = null;
		DocumentVerwaltungCore.ResetTemp();

		// Permission and template checks throw before any transaction starts. In that case the
		// closing akte.Unlock() is not reached.
		if (!Network.GetClientManager().CheckClassRule(QPtDocument.class, 110))
			throw new ZenlatroException("Sie sind nicht berechtigt, Dokumente zu erstellen.");


		IObjectInfo doc_vorlage_info = null;
		doc_vorlage_info = Network.GetClientManager().GetDocVorlage(doc_vorlage_name);
		if ((doc_vorlage_info == null) || (!doc_vorlage_info.IsStored()))
			throw new ZenlatroException(String.format("Keine passende Dokumentvorlage '%s' gefunden.", doc_vorlage_name));
		else {
			try {
				// AutoMailNeuTA runs between StartTransaction and EndTransaction. On any exception
				// the transaction is rolled back, the error is shown and the Akte unlocked. The
				// exception is then rethrown: a ZenlatroException as it is, anything else wrapped
				// in one.
				Network.GetClientManager().StartTransaction();
				mail_doc = AutoMailNeuTA(akte, ordnername, empfänger, erstellen_param, doc_vorlage_info);
				Network.GetClientManager().EndTransaction();

			} catch (Exception e) {
				LogHelper.Error1("Fehler beim Erstellen einer neue Mail", e);
				mail_doc = null;
				Network.GetClientManager().RollbackTransaction();
				UserInterfaceCore.DoError(e);
				akte.Unlock();
				if (e instanceof ZenlatroException)
					throw (ZenlatroException) e;
				throw new ZenlatroException(e.getLocalizedMessage());
			}
		}
		// Runs after success (a rollback unlocks in the catch before rethrowing), but not when the
		// permission or template check throws.
		akte.Unlock();
		return mail_doc;
	}

	/**
	 * Creates the document under the Akte and sets all its fields while it holds lock 500. It
	 * unlocks before building the layout, which reads the document name and uploads the finished
	 * eml.
	 */
	public static IObjectInfo AutoMailNeuTA(IObjectInfo akte,
			String ordner, IObjectInfo empfänger, final XMailErstellenParam erstellen_param, IObjectInfo doc_vorlage_info) throws Exception{
		IObjectInfo mail_doc = Network.GetClientManager().CreateDokument(akte);
		mail_doc.SetLocked(500);

		// A resolved recipient is written into two separate fields; with null, both stay unset.
		if (empfänger != null) {
			mail_doc.SetDaten(19310, empfänger);
			mail_doc.SetDaten(19371, empfänger);
		}

		mail_doc.SetDaten(19318, doc_vorlage_info);
		mail_doc.SetDaten(19315, doc_vorlage_info.GetDatenInt(904));

		mail_doc.SetDaten(19322, MyCalendar.currentDateTime());

		mail_doc.SetDaten(19323, 20);
		mail_doc.SetDaten(19330, 0);
		mail_doc.SetDaten(19329, Network.GetClientManager().GetAnmeldeBearbeiter());

		mail_doc.SetParamText("MAIL_SUBJECT", erstellen_param.GetSubject());

		// The template's name pattern is evaluated through the new document's scripting, and the
		// result is stored as the proposed name.
		String vorschlag_name = doc_vorlage_info.GetDatenText(998);
		vorschlag_name = mail_doc.GetScriptedText(vorschlag_name);
		mail_doc.SetDaten(19309, vorschlag_name);
		mail_doc.SetDaten(19376, ordner);
		mail_doc.SetMessage(3201);
		mail_doc.Unlock();

		BuildDocumentEmptyLayout(mail_doc, doc_vorlage_info, erstellen_param);
		return mail_doc;
	}

	/**
	 * Pipeline: the template layout is downloaded to a unique temp path named after the document.
	 * The builder writes a separate output eml, MailErgänzen completes it, and it is uploaded as
	 * the document's file. Returns that output file.
	 */
	private static File BuildDocumentEmptyLayout(IObjectInfo document, IObjectInfo docVorlage,  final XMailErstellenParam erstellen_parm) throws Exception {

		File doc_file = null;

		if (docVorlage == null)
			throw new ZenlatroObjectException(document.GetZenlatroUID(), String.format(
					"Die für das Erstellen vorgesehene Dokumentvorlage konnte nicht geladen werden. Das Dokument kann nicht erstellt werden",
					"unbekannt"));

		String docname = document.GetDatenText(18707);
		docname = FileHelper.GetAllowedFilename(docname);

		String suffix = "eml";

		String temp_layout_filepath = FileHelper.GetUniqueFilename(LocalConfig.GetTempDir() + "/" + docname + "."
				+ suffix);

		docVorlage.DownloadFile(4300, new File(temp_layout_filepath));

		Thread.sleep(200);

		MailBuilder builder = DocBuilder.GetMailBuilder();

		File outfile = FileHelper.GetUniqueTempFile("outfile", "eml");

		// Layoutdatei und temp-datei der builder zuweisen
		builder.SetLayoutFile(temp_layout_filepath);
		builder.SetOutputFile(outfile.getAbsolutePath());

		// The sender is put on the document as input text before the build, so it is present while
		// the builder fills the template.
		if (erstellen_parm.IsFrom())
			document.SetInputText("MAIL_ABSENDER", erstellen_parm.GetFrom());

		builder.BuildMailOhneAddress(docVorlage, document);

		document.SetDaten(19332, "eml");
		document.SetDaten(19331, DocumentVerwaltungCore.GetFileTyp(outfile.getAbsolutePath()));

		// Must come after the build and before the upload, or the stored file would lack
		// recipients, sender and the replaced placeholders.
		MailErgänzen(outfile, erstellen_parm);

		document.UploadFile(18906, outfile);

		// The template's Exit() script is run only when its extra functions define it, and only
		// after the upload.
		String extra_functions = docVorlage.GetDatenText(20311);
		if (extra_functions.contains("function Exit()"))
			document.GetScriptedText("<script>Exit()</script>");
		doc_file = outfile;

		return doc_file;
	}

	/**
	 * Rewrites the eml file in place. To and CC are replaced completely from param.
	 */
	private static void MailErgänzen(File eml_file, XMailErstellenParam erstellen_param) throws Exception {
		MailMessage message = AsposeMailFunctions.ReadMessageFromEml(eml_file);

		message.setTo(AsposeMailFunctions.GetMailAddressCollection(erstellen_param.GetToList()));
		message.setCC(AsposeMailFunctions.GetMailAddressCollection(erstellen_param.GetCCList()));

		// With an explicit From that cannot be parsed, the template's sender stays; the default
		// account is not used as a fallback in that case.
		if (erstellen_param.IsFrom()) {
			MailAddress address = AsposeMailFunctions.GetMailAdress(erstellen_param.GetFrom());
			if (address != null) {
				message.setFrom(address);
				message.setSender(address);
			}
		}
		else {
			MailAddress vorschlag = AsposeMailFunctions.GetMailAdress(GetVorschlagAbsenderKonto());
			if (vorschlag != null) {
				message.setFrom(vorschlag);
				message.setSender(vorschlag);
			}
		}

		message.setSubject(erstellen_param.GetSubject());

		String html_body = message.getHtmlBody();
		// The quote block is built only for a non-blank excerpt. An excerpt of "   " makes [QUOTE]
		// disappear, and every occurrence of [INFO] and [QUOTE] in the body is replaced.
		String blockquote = erstellen_param.GetAusschnitt().isBlank() ? "" : MailHtmlHelper.GetBlockquote(erstellen_param.GetAusschnitt());

		html_body = html_body.replace("[INFO]", erstellen_param.GetAnhangInfo());
		html_body = html_body.replace("[QUOTE]", blockquote);

		AsposeMailFunctions.SetHtmBrowserlContent(message, html_body, true);

		// If the server setting MAIL_HTML_ENGINE is "Plain" in any letter case, the message is
		// replaced by a plaintext clone before saving.
		String mail_engine = ServerConfig.GetConfig().GetKeyText("MAIL_HTML_ENGINE");
		if ("Plain".equalsIgnoreCase(mail_engine))
			message = AsposeMailFunctions.WORKAROUND_CloneMessageToPlaintext(message);

		AsposeMailFunctions.SaveMessageToEml(message, eml_file);
	}
}
