package de.zenlatro.jpa.verwaltung;

import java.io.File;
import java.util.Date;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.DefaultProtokollHandler;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IProtokollHandler;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.helper.DocQueryInfo;
import de.zenlatro.jpa.helper.ReceiptParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.rmi.MessageClientHelper;
import de.zenlatro.jpa.postausgang.PostConfig;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import persistent.IObjectInfo;
import persistent.KorbContentParam;
import persistent.QPtOrdner;
import persistent.QPtPerson;
import persistent.VersandStatus;
import persistent.dto.DocumentDTO;

/**
 * The way of a document through the post workflow: into a basket of a workflow (correction, engrossing, letter, signature, dictation,
 * outgoing beA), and out of it by dispatch. Status 18720 (30 incoming, 35 outgoing), dispatch state 18721 (10 being sent, 30 sent,
 * 20 failed), workflow 18722; the beA/EGVP transport itself is done by the services that watch the outgoing baskets.
 */
public class PostVerwaltungCore
{
	/** Set to skip the hint that no mail account is set up. */
	protected static boolean m_hinweis_nomail = false;

	protected static MessageInfo me_poststück_office(IObjectInfo doc)
	{
		return new MessageInfo("Dokument wird bearbeitet", StringHelper.Format("Das Dokument <font color = blue>%s</font> wird derzeit noch bearbeitet. Bitte schließen Sie das Dokument, bevor Sie es in den Postausgang legen.",
			doc.GetItemText(11300)), "Abbruch", Modus.Hinweis);
	}

	protected static MessageInfo me_doc_office(IObjectInfo doc)
	{
		return new MessageInfo("Dokument wird bearbeitet", StringHelper.Format("Das Dokument <font color = blue>%s</font> wird derzeit noch bearbeitet. Bitte schließen Sie das Dokument, bevor Sie dessen Versand bearbeiten.",
			doc.GetItemText(11300)), "Abbruch", Modus.Hinweis);
	}

	protected static MessageInfo me_kein_versand(IObjectInfo doc)
	{
		return new MessageInfo("Postausgang", StringHelper.Format("Das Dokument '%s' kann weder als Brief noch als Fax oder E-Mail versandt werden.", doc.GetItemText(11300)), "Abbruch",
			Modus.Hinweis);
	}

	private static MessageInfo me_schon_im_ausgang(IObjectInfo doc, String ausgang)
	{
		return new MessageInfo("Postausgang", StringHelper.Format("Das Dokument '%s' befindet sich bereits im %s. Möchten Sie es dennoch ein weiteres Mal versenden?", doc.GetItemText(11300),
			ausgang), "Weiter", "Abbruch", Modus.Frage);
	}

	protected static MessageInfo me_is_briefausgang(IObjectInfo doc) { return me_schon_im_ausgang(doc, "Briefausgang"); }
	protected static MessageInfo me_is_faxausgang(IObjectInfo doc) { return me_schon_im_ausgang(doc, "Faxausgang"); }
	protected static MessageInfo me_is_mailausgang(IObjectInfo doc) { return me_schon_im_ausgang(doc, "Mailausgang"); }
	protected static MessageInfo me_is_ejusticeausgang(IObjectInfo doc) { return me_schon_im_ausgang(doc, "E-Justice-Ausgang"); }

	protected static MessageInfo me_kein_mailzugang()
	{
		return new MessageInfo("E-Mail-Konto", "Es ist noch kein E-Mail-Konto eingerichtet. Möchten Sie jetzt ein E-Mail-Konto einrichten?", "Einrichten", "Später", Modus.Frage);
	}

	protected static MessageInfo me_poststück_entfernen(IObjectInfo doc)
	{
		return new MessageInfo("Postausgang", StringHelper.Format("Möchten Sie das Dokument '%s' aus dem Postausgang entfernen?", doc.GetItemText(11300)), "Entfernen", "Abbruch", Modus.Frage);
	}

	protected static MessageInfo me_versand_entfernen(String versand, IObjectInfo doc)
	{
		return new MessageInfo(versand, StringHelper.Format("Möchten Sie den %s des Dokuments '%s' entfernen?", versand, doc.GetItemText(11300)), "Entfernen", "Abbruch", Modus.Frage);
	}

	protected static MessageInfo me_rule_doc_import()
	{
		return new MessageInfo("Dokument importieren", "Sie haben leider nicht die Berechtigung, Dokumente zu importieren. Bitte wenden Sie sich an den Administrator, wenn er Ihnen diese Berechtigung verschaffen soll.",
			"Abbruch", Modus.Warnung, "Der Vorgang wird abgebrochen und es wird kein Dokument importiert.");
	}

	protected static MessageInfo me_rule_browse_bearbeiten(IObjectInfo browse)
	{
		String was = browse.IsInstanceOf(QPtPerson.class) ? "Person" : browse.IsInstanceOf(QPtOrdner.class) ? "Ordner" : "Akte";
		return new MessageInfo(was + " bearbeiten", StringHelper.Format("Sie sind leider nicht berechtigt, %s zu bearbeiten oder Änderungen vorzunehmen. Bitte wenden Sie sich ggf. an Ihren Systembetreuer.",
			was.equals("Person") ? "diese Person" : was.equals("Ordner") ? "diesen Ordner" : "diese Akte"), "Abbruch", Modus.Warnung,
			"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	static final int STATUS_POSTEINGANG = 30, STATUS_POSTAUSGANG = 35, VERSAND_VORBEREITET = 10, VERSAND_VERSENDET = 30, VERSAND_FEHLER = 20;

	public static boolean IsPostausgang(IObjectInfo doc) { return doc != null && doc.GetDatenInt(18720) == STATUS_POSTAUSGANG; }
	public static boolean IsPostausgang(DocumentDTO dto) { return dto != null && dto.m_status == STATUS_POSTAUSGANG; }
	public static boolean IsPosteingang(IObjectInfo doc) { return doc != null && doc.GetDatenInt(18720) == STATUS_POSTEINGANG; }
	public static boolean IsPostworkflow(IObjectInfo doc) { return doc != null && doc.GetDatenInt(18721) == VERSAND_VORBEREITET; }
	public static boolean IsPostworkflow(DocumentDTO dto) { return dto != null && dto.m_versand_status == VERSAND_VORBEREITET; }

	protected static boolean IsMail(IObjectInfo doc) { return doc.GetDatenInt(18735) == 14; }
	protected static boolean IsBea(IObjectInfo doc) { return doc.GetDatenInt(18713) == 146; }
	protected static boolean IsEda(IObjectInfo doc) { return doc.GetDatenText(18737).startsWith("eda"); }

	/** Letter and fax need a printable document (text, table, PDF, picture). */
	public static boolean CanBriefAusgang(IObjectInfo doc)
	{
		int typ = doc.GetDatenInt(18735);
		return typ == 1 || typ == 2 || typ == 7 || typ == 8;
	}

	public static boolean CanFaxAusgang(IObjectInfo doc)
	{
		return CanBriefAusgang(doc);
	}

	public static boolean CanMailAusgang(IObjectInfo doc)
	{
		return !IsPosteingang(doc);
	}

	/** beA/EGVP take text documents (converted to PDF) and PDF. */
	public static boolean CanEjusticeAusgang(IObjectInfo doc)
	{
		int typ = doc.GetDatenInt(18735);
		return typ == 1 || typ == 7 || IsEda(doc);
	}

	public static boolean IsReadMetadatenCheck()
	{
		return LocalConfig.IsJAValue("BEA_READ_METADATEN");
	}

	public static void SetReadMetaDatenChecked(boolean checked)
	{
		LocalConfig.SetKey("BEA_READ_METADATEN", checked ? "JA" : "NEIN");
		LocalConfig.SaveConfig();
	}

	/** Tells the mail service that the mail accounts changed. */
	public static void OnMessageMailKontoChanged()
	{
		SendMailService("MAIL_SERVICE_KONTO_CHANGED");
	}

	/** Asks the mail service to send the waiting outgoing mails now (a timer calls it after a mail was put out). */
	public static void OnMessageMailSend()
	{
		SendMailService("MAIL_SERVICE_SEND");
	}

	static void SendMailService(String message)
	{
		try
		{
			MessageClientHelper.SendMessageToService("SERVICE_MAIL", message, DataInfo.EMPTY());
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
		}
	}

	/** Puts the document into the basket of the workflow, out of any other basket, in the open transaction. */
	static void AddKorbTA(String korb_id, String name, IObjectInfo workflow, IObjectInfo doc, IProtokollHandler protokoll)
	{
		IObjectInfo korb = PostworkflowVerwaltungCore.GetKorb(workflow, korb_id);
		if (korb == null)
			throw new ZenlatroException(String.format("Der Postworkflow '%s' hat kein %s.", workflow == null ? "" : workflow.GetItemText(17401), name));
		PostworkflowVerwaltungCore.RemoveOnlyDokumentTA(doc);
		korb.SetDaten(21108, doc);
		doc.SetDaten(18722, workflow);
		doc.SetDaten(18721, VERSAND_VORBEREITET);
		doc.SetDaten(19366, String.format("%s: in das %s gelegt", MyCalendar.currentDateTime().GetDatum(), name));
		if (protokoll != null)
			protokoll.AddStatusMessage(String.format("'%s' in das %s gelegt", doc.GetItemText(11300), name));
	}

	static boolean AddKorb(String korb_id, String name, IObjectInfo workflow, IObjectInfo doc)
	{
		return new TAHelper((ThrowingRunnable) () -> AddKorbTA(korb_id, name, workflow, doc, new DefaultProtokollHandler())).Lock(doc).Start();
	}

	static boolean AddKorb(String korb_id, String name, KorbContentParam content)
	{
		IObjectInfo korb = Network.FromUID(content.GetKorbUID());
		return korb != null && AddKorb(korb_id, name, korb.GetDatenObject(22306), Network.FromUID(content.GetContentUID()));
	}

	public static void AddKorrekturKorbTA(IObjectInfo workflow, IObjectInfo doc, IProtokollHandler protokoll) { AddKorbTA("PW_ID_KORREKTURKORB", "Korrekturkörbchen", workflow, doc, protokoll); }
	public static void AddAusfertigungKorbTA(IObjectInfo workflow, IObjectInfo doc, IProtokollHandler protokoll) { AddKorbTA("PW_ID_AUSFERTIGUNGKORB", "Ausfertigungskörbchen", workflow, doc, protokoll); }
	public static void AddBriefKorbTA(IObjectInfo workflow, IObjectInfo doc, IProtokollHandler protokoll) { AddKorbTA("PW_ID_BRIEFKORB", "Briefkörbchen", workflow, doc, protokoll); }
	public static void AddSignaturKorbTA(IObjectInfo workflow, IObjectInfo doc, IProtokollHandler protokoll) { AddKorbTA("PW_ID_SIGNATURKORB", "Signaturkörbchen", workflow, doc, protokoll); }
	public static void AddDiktatKorbTA(IObjectInfo workflow, IObjectInfo doc, IProtokollHandler protokoll) { AddKorbTA("PW_ID_DIKTATKORB", "Diktatkörbchen", workflow, doc, protokoll); }
	public static void AddBeaAusKorbTA(IObjectInfo workflow, IObjectInfo doc, IProtokollHandler protokoll) { AddKorbTA("PW_ID_BEAKORB_AUS", "beA-Ausgangskörbchen", workflow, doc, protokoll); }

	public static boolean AddKorrekturKorb(IObjectInfo workflow, IObjectInfo doc) { return AddKorb("PW_ID_KORREKTURKORB", "Korrekturkörbchen", workflow, doc); }
	public static boolean AddAusfertigungKorb(IObjectInfo workflow, IObjectInfo doc) { return AddKorb("PW_ID_AUSFERTIGUNGKORB", "Ausfertigungskörbchen", workflow, doc); }
	public static boolean AddBriefKorb(IObjectInfo workflow, IObjectInfo doc) { return AddKorb("PW_ID_BRIEFKORB", "Briefkörbchen", workflow, doc); }
	public static boolean AddSignaturKorb(IObjectInfo workflow, IObjectInfo doc) { return AddKorb("PW_ID_SIGNATURKORB", "Signaturkörbchen", workflow, doc); }
	public static boolean AddKorrekturKorb(KorbContentParam content) { return AddKorb("PW_ID_KORREKTURKORB", "Korrekturkörbchen", content); }
	public static boolean AddAusfertigungKorb(KorbContentParam content) { return AddKorb("PW_ID_AUSFERTIGUNGKORB", "Ausfertigungskörbchen", content); }
	public static boolean AddSignaturKorb(KorbContentParam content) { return AddKorb("PW_ID_SIGNATURKORB", "Signaturkörbchen", content); }

	public static boolean AddSignaturKorb(IObjectInfo workflow, IObjectInfo doc, IProtokollHandler protokoll)
	{
		return new TAHelper((ThrowingRunnable) () -> AddSignaturKorbTA(workflow, doc, protokoll)).Lock(doc).Start();
	}

	public static boolean AddBeaAusKorb(IObjectInfo workflow, IObjectInfo doc, IProtokollHandler protokoll)
	{
		return new TAHelper((ThrowingRunnable) () -> AddBeaAusKorbTA(workflow, doc, protokoll)).Lock(doc).Start();
	}

	/**
	 * The document leaves the workflow as dispatched on that way, in the open transaction; a sent eEB (149) marks its message's eEB as sent
	 * to the sender (18791, CreateBeaEEBFile).
	 */
	static void VersendetTA(IObjectInfo doc, String weg)
	{
		PostworkflowVerwaltungCore.RemoveOnlyDokumentTA(doc);
		doc.SetDaten(19323, STATUS_POSTAUSGANG);
		doc.SetDaten(18721, VERSAND_VERSENDET);
		doc.SetDaten(19366, String.format("%s: %s", MyCalendar.currentDateTime().GetDatum(), weg));
		IObjectInfo nachricht = doc.GetDatenInt(18713) == 149 ? doc.GetDatenObject(18791) : null;
		if (nachricht != null)
			PostworkflowVerwaltungCore.EebStatusTA(nachricht, doc, ReceiptParam.ReceiptStatus.SENT);
	}

	/** Sent as letter: the document leaves the workflow and its letter dispatch (19352) is "Versand ok" (30) now. */
	public static void SendBriefDirektTA(IObjectInfo workflow, IObjectInfo doc)
	{
		VersendetTA(doc, "als Brief versendet");
		VersandStatus brief = new VersandStatus();
		brief.SetVersandStatus(VERSAND_VERSENDET);
		brief.SetVersandDatum(new Date());
		doc.SetDaten(19352, brief);
	}

	/** Sent by the mail service (fehler null): the document leaves the workflow and its mail dispatch (19353) is "Versand ok" (30) now; else it is "Versand fehl" (20) in the post book with the reason in its note. */
	public static void MailVersendetTA(IObjectInfo doc, String fehler)
	{
		VersandStatus mail = new VersandStatus();
		mail.SetVersandStatus(fehler == null ? VERSAND_VERSENDET : VERSAND_FEHLER);
		mail.SetVersandDatum(new Date());
		doc.SetDaten(19353, mail);
		if (fehler == null) VersendetTA(doc, "per E-Mail versendet");
		else
		{
			// it stays in the post book ("Versand fehl"), where it can be sent again
			doc.SetDaten(19323, STATUS_POSTAUSGANG);
			doc.SetDaten(18721, VERSAND_FEHLER);
			doc.SetDaten(19366, String.format("%s: E-Mail-Versand fehlgeschlagen (%s)", MyCalendar.currentDateTime().GetDatum(), fehler));
		}
	}

	public static boolean SendBriefDirekt(IObjectInfo workflow, IObjectInfo doc)
	{
		return new TAHelper((ThrowingRunnable) () -> SendBriefDirektTA(workflow, doc)).Lock(doc).Start();
	}

	/** Hands the document to the beA upload: it waits in the outgoing beA basket with the state BEA_UPLOAD. */
	public static void SendBeaUploadTA(IObjectInfo workflow, IObjectInfo doc)
	{
		AddBeaAusKorbTA(workflow, doc, null);
		IObjectInfo korb = PostworkflowVerwaltungCore.GetKorb(workflow, "PW_ID_BEAKORB_AUS");
		korb.SetDaten(21113, new KorbContentParam(korb.GetZenlatroUID(), doc.GetZenlatroUID(), "BEA_UPLOAD"));
		BeaVersandTA(doc, VERSAND_VORBEREITET, 80);
	}

	/**
	 * A step of the beA dispatch, in the open transaction: the document's e-justice dispatch (19355, read as 18744 by the post book's column
	 * beA/EGVP and Status › Versand) gets the status, dated now, and the document the state by which the beA outbox's overview lists find it
	 * (DocQueryInfo.POSTWORKFLOW_STATUS); the workflow's dispatch state 18721 stays as the step left it.
	 */
	public static void BeaVersandTA(IObjectInfo doc, int versand_status, int bea_status)
	{
		int stand = doc.GetDatenInt(18721);
		VersandStatus ejustice = new VersandStatus();
		ejustice.SetVersandStatus(versand_status);
		ejustice.SetVersandDatum(new Date());
		doc.SetDaten(19355, ejustice);
		doc.SetDaten(18721, stand);
		doc.SetParamZahl(DocQueryInfo.POSTWORKFLOW_STATUS, bea_status);
	}

	/** Manual dispatch: the file goes to the export directory, the document leaves the workflow. */
	static File Export(IObjectInfo doc, String weg, String dir)
	{
		File datei = FileHelper.GetUniqueFile(dir, FileHelper.GetAllowedFilename(doc.GetDatenText(18707)) + "." + doc.GetDatenText(18737));
		if (!doc.DownloadFile(0, datei))
			throw new ZenlatroException(String.format("Das Dokument '%s' konnte nicht exportiert werden.", doc.GetDatenText(18707)));
		VersendetTA(doc, String.format("für den manuellen Versand per %s nach '%s' exportiert", weg, datei.getAbsolutePath()));
		return datei;
	}

	/**
	 * Exported for the manual beA dispatch into the beA export directory (Einstellungen › Verzeichnisse, beA "Senden"), in the subfolder of
	 * the document's Aktenzeichen (11359), a signed one with its signature file (18909) beside it, named as the beA dispatch hands it on
	 * (LocalBeaHelper.Send): sent (a dispatch date is kept with 30 and up, DocVersandStatusPage), its delivery not verified
	 * until the user confirms it ("beA Versand bestätigen").
	 */
	public static void ExportBeaTA(IObjectInfo workflow, IObjectInfo doc)
	{
		File datei = Export(doc, "beA", PostConfig.GetBeaExportDir() + File.separator + FileHelper.GetAllowedFilename(doc.GetItemText(11359)));
		doc.DownloadFile(18909, new File(datei.getPath() + ".p7s"));
		BeaVersandTA(doc, VERSAND_VERSENDET, 200);
	}

	public static void ExportEgvpTA(IObjectInfo workflow, IObjectInfo doc, IProtokollHandler protokoll)
	{
		File datei = Export(doc, "EGVP", LocalConfig.GetExportDir());
		protokoll.AddStatusMessage(String.format("'%s' nach '%s' exportiert", doc.GetItemText(11300), datei.getAbsolutePath()));
	}

	/** The user confirms that the document was sent by beA outside the program. */
	public static boolean BeaVersandBestaetigen(IObjectInfo workflow, IObjectInfo doc, IProtokollHandler protokoll)
	{
		return Schritt(doc, protokoll, "Versand per beA bestätigt", () -> {
			VersendetTA(doc, "Versand per beA bestätigt");
			BeaVersandTA(doc, VERSAND_VERSENDET, 100);
		});
	}

	/**
	 * The eEB requested with the dispatch (18844) is given, or refused (the list "eEB abgelehnt"); EEB_STATUS gives the ok list's eEB
	 * entries (QPtDocument 18846, 18847).
	 */
	public static boolean EebAnnahmeBestaetigen(IObjectInfo workflow, IObjectInfo doc, IProtokollHandler protokoll)
	{
		return Schritt(doc, protokoll, "eEB abgegeben", () -> {
			doc.SetParamText("EEB_STATUS", "BESTAETIGT");
			doc.SetParamZahl(DocQueryInfo.POSTWORKFLOW_STATUS, 100);
		});
	}

	public static boolean EebAnnahmeAblehnen(IObjectInfo workflow, IObjectInfo doc, IProtokollHandler protokoll)
	{
		return Schritt(doc, protokoll, "eEB abgelehnt", () -> {
			doc.SetParamText("EEB_STATUS", "ABGELEHNT");
			doc.SetParamZahl(DocQueryInfo.POSTWORKFLOW_STATUS, 210);
		});
	}

	static boolean Schritt(IObjectInfo doc, IProtokollHandler protokoll, String text, ThrowingRunnable body)
	{
		return new TAHelper((ThrowingRunnable) () -> {
			body.run();
			doc.SetDaten(19366, MyCalendar.currentDateTime().GetDatum() + ": " + text);
		}).OnOk(() -> {
			protokoll.AddStatusMessage(String.format("'%s': %s", doc.GetItemText(11300), text));
			protokoll.AddSuccess();
		}).OnError(e -> {
			protokoll.AddError(e);
			protokoll.AddFailure();
		}).Lock(doc).Start();
	}

	/** Imports the mail of the inbox (the mail file, with its attachments in it) as a document of the Akte, in the open transaction. */
	protected static IObjectInfo MailPosteingangImportierenTA(PoststueckInfo poststück, IObjectInfo akte, IObjectInfo absender) throws Exception
	{
		IObjectInfo doc = Network.GetClientManager().CreateDokument(akte);
		doc.SetDaten(19329, akte.GetDatenZenlatroUID(9701));
		doc.SetMessage(18925, new DataInfo(poststück.GetPostImportParam()));
		if (absender != null)
			doc.SetDaten(19371, absender);
		akte.SetDaten(5722, String.format("Posteingang der E-Mail '%s'", doc.GetItemText(11300)));
		return doc;
	}

	/** Test aid: marks the beA dispatch of the document as failed. */
	public static boolean DEBUGBeaVersandFailed(IObjectInfo workflow, IObjectInfo doc)
	{
		return new TAHelper((ThrowingRunnable) () -> doc.SetDaten(18721, VERSAND_FEHLER)).Lock(doc).Start();
	}
}
