/*
 * Drives outgoing and incoming post from the Swing client: documents are routed to the EGVP
 * dialog, the mail outbox or a post workflow basket, and received items from beA, EDA, mail or
 * paper are imported as documents of an Akte. Most user actions run their guards first (null, a
 * blocking flag on the document, the class rule 120 on QPtDocument), then a confirmation or
 * wizard, and only then hand the data change to a TAHelper transaction that locks the document or
 * Akte. Methods ending in TA do their writes without opening a transaction, so callers here run
 * them inside TAHelper or between StartTransaction and EndTransaction. Import wizards hold a lock
 * on the incoming item that the failure paths and the wizard's second callback release. Status
 * hints for the mail and beA services check connection summaries and ask the user before opening
 * help or analysis dialogs.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.bea.EEBCreateParam;
import de.zenlatro.bea.ScheduledSignatureLauncher;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroSilentException;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.DefaultProtokollHandler;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.NioZipHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.Value;
import de.zenlatro.core.helper.WebInfo;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.action.MainActionTarget;
import de.zenlatro.gui.fenster.PostWorkflowWizard;
import de.zenlatro.gui.fenster.SingleBeaSignaturDialog;
import de.zenlatro.gui.fenster.egvp.EGVPAusgangDialog;
import de.zenlatro.gui.fenster.property.PropertyDialog;
import de.zenlatro.gui.helper.PostInputHelper;
import de.zenlatro.gui.postausgang.BeaImportWizard;
import de.zenlatro.gui.postausgang.BeaSafeIDPage;
import de.zenlatro.gui.postausgang.BeaStateHinweisDialog;
import de.zenlatro.gui.postausgang.PostImportWizard;
import de.zenlatro.gui.postausgang.XJustizPrioDialog;
import de.zenlatro.gui.update.UpdateHelper;
import de.zenlatro.jpa.bea.BeaDocumentHelper;
import de.zenlatro.jpa.egvp.EDADataHelper;
import de.zenlatro.jpa.egvp.EdaHelper;
import de.zenlatro.jpa.egvp.EgvpHelper;
import de.zenlatro.jpa.egvp.EgvpParam;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.helper.DefaultPostausgangProtokollHandler;
import de.zenlatro.jpa.helper.GerichtQueryInfo;
import de.zenlatro.jpa.helper.LockHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.helper.PostProtokollHelper;
import de.zenlatro.jpa.helper.ReceiptParam;
import de.zenlatro.jpa.helper.VersandHelper;
import de.zenlatro.jpa.jms.services.bea.BeaConnectionStateSummary;
import de.zenlatro.jpa.jms.services.bea.MailConnectionState;
import de.zenlatro.jpa.jms.services.mail.MailConnectionStateSummary;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.postausgang.EDAInputHelper;
import de.zenlatro.jpa.postausgang.PostConfig;
import de.zenlatro.jpa.postausgang.param.PostImportParam;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.jpa.verwaltung.BelegVerwaltungCore;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.jpa.verwaltung.PostVerwaltungCore;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.helper.BitteWartenWindow;
import de.zenlatro.swing.helper.EigeneOrdnerHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.xjustiz.XJustizHelper;
import de.xjustiz.XJustizSchriftgutParam;

import java.awt.Color;
import java.awt.EventQueue;
import java.io.File;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import persistent.EdaVersandParam;
import persistent.IObjectInfo;
import persistent.QPtDocument;
import persistent.QPtGericht;
import persistent.QPtPerson;
import persistent.VersandStatus;

public class PostVerwaltung extends PostVerwaltungCore
{
	/**
	 * Opened only by OnBeaHinweis, and only after WebInfo.IsUrlConnection reports it reachable.
	 */
	public static final String URL_ZENLATRO_HINWEIS_BEA_ZERTIFIKAT = "https://intern.kanzleisoft.example/webseite/support/beA_und_Softwarezertifikate.pdf";

	/**
	 * Entry point for putting a document into the outbox; null and the two blocking checks return
	 * before any dialog opens.
	 */
	public static void PutPostausgang(IObjectInfo docinfo)
	{
		if(docinfo == null) return;
		if(docinfo.GetDatenBool(1916)) {SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt()); return;}
		if(docinfo.SetLocalMessage(12640)) {SwingMessageDialog.Do(me_poststück_office(docinfo)); return;}

		// Routing order matters: an EDA document goes to the EGVP dialog only when the user is not
		// a beA user; a mail document goes to the mail outbox; every other document, including EDA
		// for beA users, goes through the post workflow wizard.
		if(IsEda(docinfo) && !BeaDocumentHelper.IsBeaBearbeiter()) PutEgvpAusgang(docinfo);
		else if(IsMail(docinfo)) PutMailausgang(docinfo);
		else PutPostworkflow(docinfo);
	}

	/**
	 * Collects the EGVP and EDA send parameters from the dialog and passes them to the private
	 * overload that runs the transaction; a cancelled dialog changes nothing.
	 */
	private static void PutEgvpAusgang(IObjectInfo docinfo)
	{
		EGVPAusgangDialog dialog = new EGVPAusgangDialog();
		dialog.SetEGVPVersand(docinfo);
		if(dialog.Exec() != SwingMyWizard.ReturnCode.ok) return;
		
		// The dialog's remembered ID is stored before the parameters are read, so it is kept even
		// if the later transaction fails.
		dialog.RememberGovelloId();
		EgvpParam egvp_param = dialog.GetEgvpParam();
		EdaVersandParam eda_versand_param = dialog.GetEdaVersandParam();
		PutEgvpAusgang(docinfo, eda_versand_param, egvp_param);
	}

	/**
	 * Builds the refusal shown when a document already sits in a post workflow; the text names the
	 * document (item 11300) and the workflow (item 11376).
	 */
	protected static MessageInfo me_doc_in_postausgang(IObjectInfo doc)
	{
		String hinweis = StringHelper.Format("Das Dokument '%s' befindet sich bereits im Postausgang '%s' und kann nicht ein weiteres Mal hinzugefügt werden.", doc.GetItemText(11300), doc.GetItemText(11376));
		return new MessageInfo("Postausgang", hinweis, "Abbruch", Modus.Frage);
	}
	
	/**
	 * Lets the wizard choose the basket; the basket ID returned by the wizard picks the target in
	 * PutPostkorb.
	 */
	public static void PutPostworkflow(IObjectInfo docinfo)
	{
		if(IsPostworkflow(docinfo)) {SwingMessageDialog.Do(me_doc_in_postausgang(docinfo)); return;}
		
		PostWorkflowWizard postwizard = new PostWorkflowWizard();
		postwizard.SetDocInfo(docinfo);
		if(postwizard.Exec() != SwingMyWizard.ReturnCode.ok) return;

		IObjectInfo post_workflow = postwizard.GetWorkflow();
		PutPostkorb(docinfo, postwizard.GetKorbID(), post_workflow);
	}

	/**
	 * Same flow as the other overload, but the basket is preselected in the wizard and the passed
	 * korb_id, not the wizard's choice, decides the target.
	 */
	public static void PutPostworkflow(IObjectInfo docinfo, String korb_id)
	{
		if(IsPostworkflow(docinfo)) {SwingMessageDialog.Do(me_doc_in_postausgang(docinfo)); return;}
		
		PostWorkflowWizard postwizard = new PostWorkflowWizard(korb_id);
		postwizard.SetDocInfo(docinfo);
		if(postwizard.Exec() != SwingMyWizard.ReturnCode.ok) return;

		IObjectInfo post_workflow = postwizard.GetWorkflow();
		PutPostkorb(docinfo, korb_id, post_workflow);
	}
	
	/**
	 * Maps a basket ID to the action that files or sends the document. korb_id must not be null,
	 * since a switch on a null String throws NullPointerException; an unknown ID is only logged
	 * and the document stays where it is.
	 */
	private static void PutPostkorb(IObjectInfo docinfo, String korb_id, IObjectInfo post_workflow)
	{
		switch(korb_id)
		{
		case "PW_ID_KORREKTURKORB" :
			AddKorrekturKorb(post_workflow, docinfo);
			break;
		case "PW_ID_AUSFERTIGUNGKORB" :
			AddAusfertigungKorb(post_workflow, docinfo);
			break;
		case "PW_ID_BRIEFKORB" :
			AddBriefKorb(post_workflow, docinfo);
			break;
		case "PW_ID_SIGNATURKORB":
			AddSignaturKorb(post_workflow, docinfo);
			break;
		case "PW_ID_BRIEF_DIREKT":
			SendBriefDirekt(post_workflow, docinfo);
			break;
		case "PW_ID_BEAAUS_DIREKT":
			SendBeaFromLocal(post_workflow, docinfo);
			break;
		default :
			LogHelper.LogError("ungültiger PostworkflowConstant: "+korb_id);
			break;
		}
	}
	
	protected static MessageInfo me_keine_lokale_bea_verbindung()
	{
		return new MessageInfo("BeA Postfach", "Derzeit gibt es keine funktionierende Verbindung zu dem ausgewählten beA Postfach auf diesem Rechner", "Abbruch", Modus.Warnung);
	}

	protected static MessageInfo me_no_user_for_workflow()
	{
		return new MessageInfo("BeA Postfach", "Ungültiger User für dieses Postfach", "Abbruch", Modus.Warnung);
	}

	protected static MessageInfo me_hinweis_fehlende_signatur()
	{
		String hinweis = "Dieses Dokument wurde nicht signiert und genügt daher nicht den Anforderungen an die Schriftform und an § 130a ZPO. Möchten Sie das Dokument dennoch senden?";
		return new MessageInfo("Keine Signatur", hinweis, "Abbruch", "Senden", Modus.Warnung);
	}

	/**
	 * Sends a document from this client to beA. With flag 18827 set on the document the signature
	 * dialog is skipped and SendBea runs at once; otherwise the user picks in the dialog whether
	 * to convert to PDF, convert and sign, or send as is.
	 */
	public static void SendBeaFromLocal(IObjectInfo post_workflow, IObjectInfo doc)
	{
		// When the local config entry DEBUG_BEA is "JA", sending through another user's workflow
		// is not flagged in the dialog.
		boolean allow_foreign_pw = "JA".equals(LocalConfig.GetText("DEBUG_BEA"));

		// A workflow without a resolvable user stops here with a warning, before the signature
		// tool is started.
		IObjectInfo user = PostworkflowVerwaltungCore.GetUserForWorkflow(post_workflow);
		if(user == null) {SwingMessageDialog.Do(me_no_user_for_workflow()); return;}
		
		boolean is_signatur = doc.GetDatenBool(18827);
		if(!is_signatur)
		{
			// If the signature launcher cannot start, the update helper is asked to offer an
			// update, with RetryStartOnlyOnce as the follow-up; the dialog opens either way.
			try {ScheduledSignatureLauncher.StartSignatureLauncher();} catch (ZenlatroException e) {UpdateHelper.UpdateProcilonMitNachfrage(ScheduledSignatureLauncher::RetryStartOnlyOnce);}
			
			SingleBeaSignaturDialog dialog = new SingleBeaSignaturDialog();
			dialog.SetDocument(doc);
			ZenlatroUID pw_uid = Network.GetClientManager().GetAnmeldeBearbeiter().GetDatenZenlatroUID(16251);
			// The logged-in user's workflow UID (field 16251) is compared with the chosen
			// workflow; a mismatch makes the dialog show the foreign workflow's name from item
			// 17401.
			if(!pw_uid.equals(post_workflow.GetZenlatroUID()) && !allow_foreign_pw) 
			{
				String name = post_workflow.GetItemText(17401);
				dialog.SetForeignWorkflow(name);
			}
			if(dialog.Exec() != SwingMyWizard.ReturnCode.ok) return;
			boolean eeb_anfordern = dialog.IsEebAnfordern();
			// The EEB request is written in its own transaction and only when requested, so an
			// unchecked box never clears an existing value.
			if(eeb_anfordern) new TAHelper(() -> doc.SetDaten(19406, eeb_anfordern)).Start();
			// SendBea is chained to OnOk, so it runs only after the PDF was created in a committed
			// transaction.
			if(dialog.IsConvertPdf()) new TAHelper(() -> PostworkflowVerwaltungCore.CreateBeaPdfFileTA(doc, new DefaultProtokollHandler())).OnOk(() -> SendBea(post_workflow, doc)).Start();
			else if(dialog.IsConvertPdfAndSign()) 
			{
				// When the user chose convert-and-sign, sending happens only if
				// DocumentVerwaltung.Signieren reports success; a refused or failed signature
				// leaves the document unsent.
				boolean signed = DocumentVerwaltung.Signieren(doc);
				if(signed) SendBea(post_workflow, doc);
			}
			else SendBea(post_workflow, doc);
		}
		else SendBea(post_workflow, doc);
	}

	/**
	 * Uses the post workflow stored on the document (field 18722); a document without one is left
	 * unchanged.
	 */
	public static void SetBeaAdress(IObjectInfo doc)
	{
		IObjectInfo postworkflow = doc.GetDatenObject(18722);
		if(postworkflow == null) return;
		SetBeaAdress(postworkflow, doc);
	}

	/**
	 * Guards against a workflow without a user before the safe-ID dialog opens.
	 */
	public static void SetBeaAdress(IObjectInfo post_workflow, IObjectInfo doc)
	{
		IObjectInfo user = PostworkflowVerwaltungCore.GetUserForWorkflow(post_workflow);
		if(user == null) {SwingMessageDialog.Do(me_no_user_for_workflow()); return;}
		
		SetBeaAdressIntern(post_workflow, doc);
	}

	/**
	 * Lets the user edit the sending priority code (read from 18848, written to 19413). The return
	 * value reflects only whether the dialog was confirmed, not whether the save transaction
	 * succeeded.
	 */
	public static boolean BearbeiteSendungPriorität(IObjectInfo doc)
	{
		if(doc == null) return false;
		String sendung_code = doc.GetDatenText(18848);
		XJustizPrioDialog dialog = new XJustizPrioDialog();
		dialog.SetCode(sendung_code);
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			String new_sendung_code = dialog.GetCode();
			new TAHelper(() -> doc.SetDaten(19413, new_sendung_code)).Start();
			return true;
		}
		return false;
	}

	/**
	 * Moves an incoming invoice into the folder for unchecked invoices. A mail is saved as a
	 * ".eml" file named after its sanitized title; a letter's file is moved; any other kind of
	 * item is left alone.
	 */
	public static void VerschiebeRechnungToBuchhaltung(PoststueckInfo poststück) throws Exception
	{
		if(poststück == null) return;
		if(poststück.IsMail())
		{
			String filename = FileHelper.GetAllowedFilename(poststück.GetBezeichnung()) + ".eml";
			// GetUniqueFile supplies the target, so an existing invoice file of the same name in
			// that folder is not reused.
			File free_beleg_file = FileHelper.GetUniqueFile(BelegVerwaltungCore.GetRechnungUngeprueftDir(), filename);
			poststück.GetPosteingang().DownloadFile(18906, free_beleg_file);
		}
		else if(poststück.IsBrief())
		{
			File free_beleg_file = FileHelper.GetUniqueFile(BelegVerwaltungCore.GetRechnungUngeprueftDir(), poststück.GetFileName());
			FileHelper.MoveFile(poststück.GetRefFile(), free_beleg_file);
		}
	}
	
	/**
	 * Progress handler that only logs: the four SendProgress variants stop a timer via
	 * LogHelper.StopMillis and log range and current value, and all other callbacks do nothing.
	 */
	static class TestListener implements IProgressHandler 
	{

		@Override
		public void SendProgressMessage(String message) { }

		@Override
		public void SendIntermediate(String message) { }

		@Override
		public void SetIntermediate(boolean intermediate) { }

		@Override
		public void SendProgress(String message, int range, int current) 
		{
			LogHelper.StopMillis("call send range and progress");
			LogHelper.LogDebug(StringHelper.Format("range: %s current: %s", range, current));
		}

		@Override
		public void SendProgress(int range, int current) 
		{
			LogHelper.StopMillis("call send range and progress");
			LogHelper.LogDebug(StringHelper.Format("range: %s current: %s", range, current));
			
		}

		@Override
		public void SendProgress(String message, int current) 
		{
			LogHelper.StopMillis("call send progress");
			LogHelper.LogDebug(StringHelper.Format("current: %s", current));
		}

		@Override
		public void SendProgress(int current) 
		{
			LogHelper.StopMillis("call send progress");
			LogHelper.LogDebug(StringHelper.Format("current: %s", current));
		}

		@Override
		public void StoppProgress() {  }

		@Override
		public void SendMessage(String message) {  }

		@Override
		public void SetCoverColor(Color color) {  }
	}

	/**
	 * Uses two transactions on purpose. The remembered recipient safe ID is committed first, so it
	 * stays stored even if the second transaction is rolled back. That second transaction sets the
	 * safe ID on the document and moves it to the upload. An ZenlatroSilentException rolls back
	 * without an error dialog.
	 */
	protected static void SendBea(IObjectInfo post_workflow, IObjectInfo doc)
	{
		// The wait window is hidden before the safe-ID dialog opens; a cancelled dialog returns
		// before any transaction starts.
		BitteWartenWindow.Hide();
		BeaSafeIDPage safe_id_dialog = new BeaSafeIDPage();

		IObjectInfo beteiligte = doc.GetDatenObject(18758);
		safe_id_dialog.SetEmpfänger(beteiligte);
		if(! (safe_id_dialog.Exec() == SwingMyWizard.ReturnCode.ok)) return;
		
		DefaultPostausgangProtokollHandler protokoll = new DefaultPostausgangProtokollHandler();
		try
		{
			Network.GetClientManager().StartTransaction();

			if(safe_id_dialog.RememberEmfängerSafeIDInTA()) PostProtokollHelper.AddSimpleMessageForDoc(protokoll, doc, "beA SafeID gemerkt.");

			Network.GetClientManager().EndTransaction();

			Network.GetClientManager().StartTransaction();
			// GetSafeIdOrException may throw ZenlatroSilentException, which rolls back only this
			// second transaction and shows no error.
			BeaSafeIdParam safe_id = safe_id_dialog.GetSafeIdOrException();
			doc.SetDaten(19380, safe_id);
			
			// Moving to the beA upload happens in the same transaction as setting safe ID 19380,
			// so either both are stored or neither.
			PostworkflowVerwaltung.MoveToBeaUploadTA(post_workflow, doc);
			Network.GetClientManager().EndTransaction();
		}
		catch(ZenlatroSilentException se)
		{
			Network.GetClientManager().RollbackTransaction();
		}
		catch(Exception e)
		{
			Network.GetClientManager().RollbackTransaction();
			UserInterfaceCore.DoError(e);
		}
	}

	/**
	 * Changes only the recipient safe ID of a document, without sending. Unlike SendBea,
	 * remembering the ID and setting it on the document share one transaction and roll back
	 * together.
	 */
	protected static void SetBeaAdressIntern(IObjectInfo post_workflow, IObjectInfo doc)
	{
		BeaSafeIDPage safe_id_dialog = new BeaSafeIDPage();

		IObjectInfo beteiligte = doc.GetDatenObject(18758);
		safe_id_dialog.SetEmpfänger(beteiligte);
		// A cancelled dialog returns before the protocol handler exists, so nothing is written to
		// the protocol.
		if(! (safe_id_dialog.Exec() == SwingMyWizard.ReturnCode.ok)) return;
		
		DefaultPostausgangProtokollHandler protokoll = new DefaultPostausgangProtokollHandler();
		try
		{
			Network.GetClientManager().StartTransaction();

			safe_id_dialog.RememberEmfängerSafeIDInTA();
			
			doc.SetDaten(19380, safe_id_dialog.GetSafeIdOrException());

			PostProtokollHelper.AddSimpleMessageForDoc(protokoll, doc, "beA Safe-ID geändert.");
			Network.GetClientManager().EndTransaction();
		}
		catch(ZenlatroSilentException se)
		{
			Network.GetClientManager().RollbackTransaction();
		}
		catch(Exception e)
		{
			// On a real error the rollback runs first, then the dialog, and the failure, message
			// and exception are recorded in the protocol written below.
			Network.GetClientManager().RollbackTransaction();
			UserInterfaceCore.DoError(e);
			PostProtokollHelper.AddComplexMessageForDoc(protokoll, doc, "Fehler beim Sichern der beA Safe-ID: "+e.getLocalizedMessage());
			protokoll.AddFailure();
			protokoll.AddError(e);
		}
		// Reached after success, a silent rollback or an error, so each confirmed change attempt
		// leaves one outbox protocol entry; after a silent rollback it carries no failure.
		ProtokollVerwaltung.AddPostausgangProtokoll(protokoll.GetMappedProtokollParam());
	}

	/**
	 * May be called from any thread; the work is moved onto the Swing event thread because
	 * PutMailausgang opens dialogs.
	 */
	public static void VersendeMailVonDocUID(ZenlatroUID file_uid)
	{
		if(EventQueue.isDispatchThread()) VersendeMailVonDocUIDThreadSicher(file_uid);
		else EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				VersendeMailVonDocUIDThreadSicher(file_uid);
			}
		});
	}

	/**
	 * A UID that resolves to no object is ignored without a message.
	 */
	protected static void VersendeMailVonDocUIDThreadSicher(ZenlatroUID doc_uid)
	{
		IObjectInfo doc_info = Network.GetClientManager().GetObjectInfoFromZenlatroUID(doc_uid);
		if(doc_info != null)
		{
			PutMailausgang(doc_info);
		}
	}

	/**
	 * Returns false when none of the local messages 12645, 12648 or 12647 answers true, after
	 * showing me_kein_versand.
	 */
	private static boolean CheckVersand(IObjectInfo docinfo)
	{
		if(!(docinfo.SetLocalMessage(12645) || docinfo.SetLocalMessage(12648) || docinfo.SetLocalMessage(12647))) {SwingMessageDialog.Do(me_kein_versand(docinfo)); return false;}

		// Each of the four flags that is set asks its own confirmation; any answer other than
		// Button1 stops the check, so with two flags set the user must confirm twice.
		if(docinfo.GetDatenBool(18800) && (SwingMessageDialog.Do(me_is_briefausgang(docinfo)) != Ergebnis.Button1)) return false;
		if(docinfo.GetDatenBool(18801) && (SwingMessageDialog.Do(me_is_faxausgang(docinfo))  != Ergebnis.Button1)) return false;
		if(docinfo.GetDatenBool(18802) && (SwingMessageDialog.Do(me_is_mailausgang(docinfo))   != Ergebnis.Button1)) return false;
		if(docinfo.GetDatenBool(18803) && (SwingMessageDialog.Do(me_is_ejusticeausgang(docinfo)) != Ergebnis.Button1)) return false;
		
		return true;
	}

	/**
	 * Puts a mail document into the mail outbox inside a transaction that locks the document.
	 */
	public static void PutMailausgang(IObjectInfo doc)
	{
		if(doc == null) return;
		if(doc.GetDatenBool(1916)) {SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt()); return;}
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class, 120)) return;
		// Without a mail account the user is only offered the e-mail settings page; the method
		// does not return here and goes on to the service check.
		if(!m_hinweis_nomail && !PostConfig.IsMailkonto())
			if(SwingMessageDialog.Do(me_kein_mailzugang()) == Ergebnis.Button1) PropertyDialog.ShowPropertyDialog("PROP_EMAIL_CONFIG_PAGE", true);
		// When the mail service is down the user must confirm with "Senden", otherwise nothing is
		// queued.
		if(!CheckHinweisMailSenden()) return;
		new TAHelper(() ->
		{
			ZenlatroUID workflow_uid = PostworkflowVerwaltung.GetVorschlagWorkflowUID(doc);
			// The suffix from field 18737 is lowercased before the compare, so "MailZip" and
			// "mailzip" both set message 18926.
			String suffix = doc.GetDatenText(18737).toLowerCase();
			if(suffix.equals("mailzip")) doc.SetMessage(18926);
			VersandHelper.SetMailUploadTA(doc, workflow_uid);
		}).OnOk(() -> new TimerControl(500, 1).ConnectTimer(PostVerwaltungCore.class, "OnMessageMailSend()").Start())
		.Lock(doc).Start();
	}

	/**
	 * Variant for callers already inside a transaction: the same guards as PutMailausgang throw
	 * ZenlatroException instead of showing dialogs, and the service check and account hint are
	 * left out.
	 */
	public static void PutMailausgangTA(IObjectInfo docinfo) throws Exception
	{
		if(docinfo == null) throw new ZenlatroException("Das Mailobjekt ist null");
		if(docinfo.GetDatenBool(1916)) throw new ZenlatroException("Die zur Mail gehörende Akte ist ausgecheckt. Die Mail kann daher nicht gesendet werden");
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class, 120)) throw new ZenlatroException("Sie haben nicht die notwendige Berechtigung, diese Mail zu senden");
		
		docinfo.SetLocked(500);
		ZenlatroUID workflow_uid = PostworkflowVerwaltung.GetVorschlagWorkflowUID(docinfo);
		VersandHelper.SetMailUploadTA(docinfo, workflow_uid);
		new TimerControl(500, 1).ConnectTimer(PostVerwaltungCore.class, "OnMessageMailSend()").Start();
	}

	/**
	 * Runs PutEgvpAusgangTA in a locked transaction with silent set to false, after the same
	 * guards as the other outbox actions.
	 */
	private static void PutEgvpAusgang(IObjectInfo doc, EdaVersandParam versandparam, EgvpParam egvpparam)
	{
		if(doc == null) return;
		if(doc.GetDatenBool(1916)) {SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt()); return;}
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class, 120)) return;
		new TAHelper(() -> PutEgvpAusgangTA(doc, versandparam, egvpparam, false)).Lock(doc).Start();
	}
	
	/**
	 * Order matters: the EGVP parameter map is stored on the document (1217) and copied into
	 * versandparam before VersandHelper.PutEgvpAusgang reads versandparam.
	 */
	public static void PutEgvpAusgangTA(IObjectInfo docinfo, EdaVersandParam versandparam, EgvpParam egvpparam, boolean silent) throws Exception
	{	
		docinfo.SetDaten(1217, egvpparam.GetMap());
		versandparam.SetVersandParam(egvpparam.ToStringMapString());
		EgvpHelper.VersendenEDA_TA(docinfo, silent);
		VersandHelper.PutEgvpAusgang(docinfo, versandparam);
	}

	/**
	 * Removes a document from the outbox: all send entries, its place in the workflow and, per the
	 * protocol text, its send protocol.
	 */
	public static void RemovePostausgang(IObjectInfo doc)
	{
		if(doc == null) return;
		if(doc.GetDatenBool(1916)) {SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt()); return;}
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class, 120)) return;
		if(doc.SetLocalMessage(12640)) doc.SetLocalMessage(12649);
		if(SwingMessageDialog.Do(me_poststück_entfernen(doc)) != Ergebnis.Button1) return;

		// The workflow owner text and flag 18856 are read before the transaction removes the
		// document from its workflow, so the protocol entry written after commit uses values from
		// before the removal.
		String postworkflow_inhaber = doc.GetItemText(11377);
		boolean sendeprotokoll = doc.GetDatenBool(18856);

		String protkoll_text = sendeprotokoll ? "Dokument aus dem Postausgang entfernt u. Sendeprotokoll gelöscht" : "Dokument aus dem Postausgang entfernt";
		new TAHelper(() ->
		{
			VersandHelper.RemoveAlle(doc);
			PostworkflowVerwaltungCore.RemoveDokumentTA(doc, true, true);
			DocumentVerwaltung.AddVersandProtokollTA(doc, protkoll_text);
			
		}).OnOk(() -> PostProtokollHelper.AddPostausgangProtokollForDoc(postworkflow_inhaber, doc, protkoll_text))
		.Lock(doc).Start();
	}

	/**
	 * Removes only the letter send entry; the remaining send kinds and the workflow entry stay.
	 */
	public static void RemoveBriefausgang(IObjectInfo doc)
	{
		if(doc == null) return;
		if(doc.GetDatenBool(1916)) {SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt()); return;}
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class, 120)) return;
		if(SwingMessageDialog.Do(me_versand_entfernen("Briefversand", doc)) != Ergebnis.Button1) return;
		new TAHelper(() -> VersandHelper.RemoveBriefAusgangTA(doc))
		.Lock(doc).Start();
	}

	public static void RemoveFaxausgang(IObjectInfo doc)
	{
		if(doc == null) return;
		if(doc.GetDatenBool(1916)) {SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt()); return;}
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class, 120)) return;
		// Only the fax removal refuses when local message 12640 answers true, showing
		// me_doc_office.
		if(doc.SetLocalMessage(12640)) {SwingMessageDialog.Do(me_doc_office(doc)); return;}
		if(SwingMessageDialog.Do(me_versand_entfernen("Faxversand", doc)) != Ergebnis.Button1) return;
		new TAHelper(() -> VersandHelper.RemoveFaxAusgangTA(doc))
		.Lock(doc).Start();
	}

	public static void RemoveMailausgang(IObjectInfo doc)
	{
		if(doc == null) return;
		if(doc.GetDatenBool(1916)) {SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt()); return;}
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class, 120)) return;
		if(SwingMessageDialog.Do(me_versand_entfernen("Mailversand", doc)) != Ergebnis.Button1) return;
		new TAHelper(() -> VersandHelper.RemoveMailAusgangTA(doc))
		.Lock(doc).Start();
	}

	public static void RemoveEJusticeausgang(IObjectInfo doc)
	{
		if(doc == null) return;
		if(doc.GetDatenBool(1916)) {SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt()); return;}
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class, 120)) return;
		if(SwingMessageDialog.Do(me_versand_entfernen("E-Justice-Versand", doc)) != Ergebnis.Button1) return;
		new TAHelper(() -> VersandHelper.RemoveEGVPAusgangTA(doc))
		.Lock(doc).Start();
	}

	/**
	 * Imports a mail into an Akte without a wizard; the Akte is locked for the transaction. The
	 * result is whatever the Value holds when Start returns: true only if the import body ran to
	 * its end.
	 */
	public static boolean MailImportieren(PoststueckInfo mail, IObjectInfo akte, IObjectInfo absender)
	{
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class, 120)) {SwingMessageDialog.Do(me_rule_doc_import()); return false;}
		Value<Boolean> imported_value = new Value<Boolean>(false);
		new TAHelper(() -> {MailPosteingangImportierenTA(mail, null, akte, absender); imported_value.Set(true);})
		.Lock(akte)
		.Start();
		return imported_value.Get();
	}

	/**
	 * Marks a document as received by mail: a VersandStatus carrying the mail's receive date goes
	 * into 19353, 19323 is set to 30, and message 18901 is set when the mail was already read.
	 */
	private static void SetMailVersandEingang(IObjectInfo docinfo, PoststueckInfo mailinfo) throws Exception
	{
		VersandStatus versandstatus = new VersandStatus();
		versandstatus.SetPosteingang(mailinfo.GetEingangsDatum());
		DataInfo versandinfo = new DataInfo();
		versandinfo.SetVersandStatus(versandstatus);
		docinfo.SetDaten(19353, versandinfo);
		docinfo.SetDaten(19323, 30);
		if(mailinfo.IsGelesen()) docinfo.SetMessage(18901);
	}

	public static void BeaPoststückImportieren(PoststueckInfo poststück)
	{
		BeaPoststückImportieren(poststück, null);
	}

	/**
	 * Opens the beA import wizard for an incoming beA or EEB return item; other items are ignored.
	 * no_lock_call is handed to the lock helper for the case that the item is locked elsewhere.
	 */
	public static void BeaPoststückImportieren(PoststueckInfo poststück, Runnable no_lock_call)
	{
		if(!poststück.IsPostEingang() || !poststück.IsBeaOrEebRück()) return;
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class, 120)) {SwingMessageDialog.Do(me_rule_doc_import()); LockHelper.Unlock(poststück.GetPosteingang()); return;}
		if(!LockHelper.TryLockWithLockFailedRunnable(poststück.GetPosteingang(), no_lock_call)) return;

		BeaImportWizard import_wizard = new BeaImportWizard();
		WidgetHelper.Center(import_wizard);
		import_wizard.SetPoststückInfo(poststück);
		import_wizard.SetQuasiModal();
		// The second callback releases the item lock, so the lock taken above is not left behind
		// when the wizard ends without an import.
		import_wizard.Exec(() -> BeaImportierenExec(poststück, import_wizard), () -> LockHelper.Unlock(poststück.GetPosteingang()));
	}

	/**
	 * Runs the confirmed beA import. A blocked Akte or missing edit right releases the item lock
	 * and returns null before any transaction.
	 */
	private static IObjectInfo BeaImportierenExec(PoststueckInfo poststück, BeaImportWizard import_wizard)
	{
		IObjectInfo akte = import_wizard.GetAkteInfo();
		// Settings are remembered before the Akte checks, so they are kept even if the import is
		// refused.
		import_wizard.RememberSettings();
		if(akte.GetDatenBool(1916)) {SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt()); LockHelper.Unlock(poststück.GetPosteingang()); return null;}
		if(!akte.CheckRuleBearbeiten()) {SwingMessageDialog.Do(me_rule_browse_bearbeiten(akte)); LockHelper.Unlock(poststück.GetPosteingang()); return null;}

		Value<IObjectInfo> neu_doc_value = new Value();

		new TAHelper(() ->
		{
			IObjectInfo doc = BeaPosteingangImportierenTA(poststück, akte);
			neu_doc_value.Set(doc);
		})
		.OnOk(() -> 
		{
			IObjectInfo neu_doc = neu_doc_value.Get();
			IObjectInfo person = neu_doc.GetDatenObject(18756);
			ProtokollVerwaltung.AddBDSG76Protokoll(person, "Neue Verknüpfung: Dokument von Empfänger erhalten");
			// For an EEB item the follow-up runs as a session task: either the EEB file is created
			// from the given parameters, or a follow-up for the EEB is created instead.
			if(poststück.IsEEB())
			{
				EEBCreateParam eeb_create_param = poststück.GetEEBCreateParam();
				if(eeb_create_param.IsCreateEEB())ZenlatroSessionRunnable.AddTask(() -> PostworkflowVerwaltung.CreateBeaEEBFile(neu_doc, eeb_create_param));
				else ZenlatroSessionRunnable.AddTask(() -> {DocumentVerwaltungCore.CreateEEBWvErstellen(neu_doc);});
			}
			poststück.CallImportOkCall();
		})
		.OnError(() -> LockHelper.Unlock(poststück.GetPosteingang()))
		.Lock(akte)
		.ResetValuesOnError(neu_doc_value)
		.Start();
		// ResetValuesOnError clears neu_doc_value on failure, so a failed import yields null here.
		return neu_doc_value.Get();
	}

	public static void PoststückImportieren(PoststueckInfo poststück)
	{
		PoststückImportieren(poststück, null);
	}

	/**
	 * Only incoming items are locked; files from other sources open the wizard without a lock.
	 */
	public static void PoststückImportieren(PoststueckInfo poststück, Runnable no_lock_call)
	{
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class, 120)) {SwingMessageDialog.Do(me_rule_doc_import()); return;}
		if(poststück.IsPostEingang())
		{
			if(!LockHelper.TryLockWithLockFailedRunnable(poststück.GetPosteingang(), no_lock_call)) return;
		}
		PostImportWizard import_wizard = new PostImportWizard();

		WidgetHelper.Center(import_wizard);
		import_wizard.SetPoststückInfo(poststück);
		import_wizard.SetQuasiModal();
		import_wizard.Exec(() -> PoststückImportExec(poststück, import_wizard), () -> LockHelper.Unlock(poststück.GetPosteingang()));
	}

	/**
	 * Runs the confirmed import and returns the new document, or null when refused or failed.
	 */
	private static IObjectInfo PoststückImportExec(PoststueckInfo poststück, PostImportWizard import_wizard)
	{
		Value<IObjectInfo> neu_doc_value = new Value();
		IObjectInfo akte = import_wizard.GetAkteInfo();
		if(akte.GetDatenBool(1916)) {SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt()); LockHelper.Unlock(poststück.GetPosteingang()); return null;}
		if(!akte.CheckRuleBearbeiten()) {SwingMessageDialog.Do(me_rule_browse_bearbeiten(akte)); LockHelper.Unlock(poststück.GetPosteingang()); return null;}

		new TAHelper(() ->
		{
			IObjectInfo doc = null;
			// The first matching branch wins: EDA, then mail, then paper letter; items that are
			// not incoming post always take the file import.
			if(poststück.IsPostEingang() && poststück.IsEDA()) doc = EDAPosteingangImportierenTA(poststück, import_wizard, akte);
			else if(poststück.IsPostEingang() && poststück.IsMail()) doc = MailPosteingangImportierenTA(poststück, import_wizard, akte, null);
			else if(poststück.IsPostEingang() && poststück.IsBrief()) doc = BriefDBPosteingangImportierenTA(poststück, import_wizard, akte, null);
			else doc = FilePoststückImportierenTA(poststück, import_wizard, akte);
			if(import_wizard.IsAlsGelesenMarkieren()) doc.SetMessage(18901);
			neu_doc_value.Set(doc);
		})
		.OnOk(() ->
		{
			IObjectInfo neu_doc = neu_doc_value.Get();
			ProtokollVerwaltung.AddBDSG76Protokoll(neu_doc.GetDatenObject(18756), "Neue Verknüpfung: Dokument von Empfänger erhalten");
			DocumentVerwaltungCore.CreateTodosForDocument(neu_doc, import_wizard.GetTodoList());
			// The read receipt is sent on the thread pool after commit, so a slow mail send does
			// not hold the transaction.
			if(import_wizard.IsMailEmpfangBestätigen()) ZenlatroThreadPoolHelper.AddTask(() -> DocumentVerwaltung.MailLesebestätigungSendenCheckEx(neu_doc, akte));
			poststück.CallImportOkCall();
		})
		.OnError(ex -> {LockHelper.Unlock(poststück.GetPosteingang()); System.out.println(ex); SwingMessageDialog.Error((Exception)ex);})
		.Lock(akte)
		.ResetValuesOnError(neu_doc_value)
		.Start();
		return neu_doc_value.Get();
	}

	/**
	 * Creates one document from a local file: the wizard fills the document fields, suffix and
	 * file type come from the file name, and the file content is uploaded to 18906.
	 */
	public static IObjectInfo FilePoststückImportierenTA(PoststueckInfo poststück, PostImportWizard import_wizard, IObjectInfo akte) throws Exception
	{
		IObjectInfo doc = Network.GetClientManager().CreateDokument(akte);
		doc.SetLocked(2000);	
		import_wizard.GetDocInfo(doc);
		doc.SetDaten(19332, FileHelper.GetSuffix(poststück.GetRefFile()));
		doc.SetDaten(19331, DocumentVerwaltung.GetFileTyp(poststück.GetRefFile().getName()));
		doc.UploadFile(18906, poststück.GetRefFile());
		import_wizard.EdaInformationenÜbernehmenTA();
		// The Akte note uses item 11300 after the wizard has filled the document, so it shows the
		// name chosen in the wizard.
		akte.SetDaten(5722, String.format("Posteingang des Dokuments '%s'", doc.GetItemText(11300)));
		return doc;
	}

	/**
	 * Imports a beA message in its own transaction and, after commit, runs the optional
	 * follow-ups. On any exception it rolls back, shows the error and returns null, and then no
	 * protocol entry or deadline dialog is started.
	 */
	public static IObjectInfo BeaPosteingangImportieren(PoststueckInfo poststück, IObjectInfo akte)
	{
		IObjectInfo erstes_doc = null;
		try
		{
			Network.GetClientManager().StartTransaction();
			erstes_doc = BeaPosteingangImportierenTA(poststück, akte);

			List<String> ordner_namen_list = poststück.GetOrdnerNamen();
			for(String ordner_name: ordner_namen_list)
			{
				List<String> ordner_list = EigeneOrdnerHelper.GetOrdnerList(ordner_name);
				for(String ordner: ordner_list) akte.SetDaten(9169, ordner);
			}
			Network.GetClientManager().EndTransaction();
		}
		catch(Exception e)
		{
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Error(e);
			erstes_doc = null;
		}
		if(erstes_doc != null)
		{
			IObjectInfo person = erstes_doc.GetDatenObject(18756);
			if(person != null) ProtokollVerwaltung.AddBDSG76Protokoll(person, "Neue Verknüpfung: Dokument von Empfänger erhalten");
			// Each option chosen on the item opens its own dialog, in the order deadline,
			// appointment, follow-up, task, each tied to the first document.
			if(poststück.GeCreateFrist()) TerminVerwaltung.NeueFrist(akte, erstes_doc);
			if(poststück.GetCreateTermin()) TerminVerwaltung.NeuerTermin(akte, erstes_doc);
			if(poststück.GetCreateWv()) TerminVerwaltung.NeueWv(akte, erstes_doc);
			if(poststück.GetCreateAufgabe()) TerminVerwaltung.NeueAufgabe(akte, erstes_doc);
		}
		return erstes_doc;
	}

	/**
	 * Erzeugt ein Object vom Typ Document als Kindobjekt des AktenObjektes,
	 * welches die Informationen des Posteingangs enthält.
	 */
	public static IObjectInfo EDAPosteingangImportierenTA(PoststueckInfo poststück, PostImportWizard import_wizard, IObjectInfo akte) throws Exception
	{
		// The EDA details from the wizard are taken over after the beA documents exist, inside the
		// same transaction.
		IObjectInfo eda_doc = BeaPosteingangImportierenTA(poststück, akte);
		import_wizard.EdaInformationenÜbernehmenTA();
		return eda_doc;
	}

	/**
	 * Erzeugt mehrere Objekte vom Typ Document als Kindobjekte des AktenObjektes.
	 * Die Objekte enthalten jeweils die Nachricht oder einen Anhang.
	 *
	 * Das erste Dokument beinhaltet die Nachricht,
	 * die anderen die Anhänge. Die Zugehörigkeit ergibt sich über DOC_BEA_MAIN
	 */
	public static IObjectInfo BeaPosteingangImportierenTA(PoststueckInfo poststück, IObjectInfo akte) throws Exception
	{
		// The safe ID, raw texts and sender proposal are read from the incoming item before any
		// document is created.
		IObjectInfo erstes_doc = null;
		String xjustiz_nachricht_xml = poststück.GetPosteingang().GetDatenText(16421);
		String bea_nachricht_html = poststück.GetPosteingang().GetDatenText(16425);
		String schriftgut_param_json = poststück.GetPosteingang().GetDatenText(16426);
		XJustizSchriftgutParam schriftgutParam = XJustizSchriftgutParam.GetGsonObject(schriftgut_param_json);
		// The JSON parameter stored with the item is preferred; only when it yields null is the
		// XJustiz XML parsed.
		if(schriftgutParam == null) schriftgutParam = XJustizHelper.GetSchriftgutParam(xjustiz_nachricht_xml);
		String safe_id_nummer = poststück.GetPosteingang().GetDatenText(16416);
		String safe_id_name = poststück.GetPosteingang().GetDatenText(16415);
		IObjectInfo zuordnung = Network.GetClientManager().GetObjectInfoFromZenlatroUID(poststück.GetVorschlagAbsenderUID());
		BeaSafeIdParam safe_id = new BeaSafeIdParam(safe_id_nummer, "", safe_id_name);

		// The list holds at least the main message entry, so the loop below creates at least one
		// document and erstes_doc is set by its first pass.
		List<PostImportParam> doc_import_list = GetPostImportParamList(poststück);

		for(PostImportParam doc_import : doc_import_list)
		{
			String unterordner = doc_import.GetOrdnerName();
			int farbcode = doc_import.GetFarbCode();

			IObjectInfo doc = Network.GetClientManager().CreateDokument(akte);
			// The first created document becomes the main document; every later one points to it
			// through 19389, which keeps message and attachments together.
			if(erstes_doc == null) erstes_doc = doc;
			else doc.SetDaten(19389, erstes_doc); //DOC_BEA_MAIN__OBJID
			doc.SetDaten(19329, akte.GetDatenZenlatroUID(9701));
			doc.SetMessage(18925, new DataInfo(doc_import)); //USE_POSTIMPORT
			// An empty subfolder name is not written, leaving 19376 unset rather than storing an
			// empty text.
			if(!unterordner.isEmpty()) doc.SetDaten(19376, unterordner); //DOC_BEA_ORDNER__TXT
			doc.SetDaten(19388, farbcode); //DOC_BEA_FARBCODE__I08

			if(doc_import.IsTodoList()) DocumentVerwaltungCore.CreateTodosForDocumentTA(doc, doc_import.GetTodoList());
		}

		List<String> ordner_namen_list = poststück.GetOrdnerNamen();
		for(String ordner_name: ordner_namen_list)
		{
			List<String> ordner_list = EigeneOrdnerHelper.GetOrdnerList(ordner_name);
			// Each folder name may expand to several folders via EigeneOrdnerHelper, and each is
			// added to the Akte through 9169.
			for(String ordner: ordner_list) akte.SetDaten(9169, ordner);
		}

		if(poststück.IsSafeIdÜbernehmen()) CheckAndRememberBeaSafeID(zuordnung, akte, safe_id);

		if(poststück.IsMetaÜbernehmen())
		{
			List<PostImportParam> meta_list = poststück.GetMetaDatenList();
			if(!meta_list.isEmpty())
			{
				// Each meta item is downloaded into one temporary folder; a missing file name
				// falls back to the original title plus ".pdf". After each download every file in
				// that folder is zipped and the zip uploaded to 18916 of the main document.
				String temp_path = FileHelper.GetUniqueTempDir("meta");
				for(PostImportParam param : meta_list)
				{
					String filename = FileHelper.GetAllowedFilename(param.GetFileName().isEmpty() ? param.GetOriginalBezeichnung()+".pdf" : param.GetFileName());
					String export_file_name = FileHelper.GetUniqueFilename(temp_path+"/"+filename);

					IObjectInfo metastück = ObjectInfoHelper.GetObject(param.GetPosteingangUID());
					if(metastück != null) metastück.DownloadFile(18906, new File(export_file_name)); //DOC_DATA
					List<File> meta_file_list = FileHelper.GetFileList(temp_path, "*");
					if(!meta_file_list.isEmpty())
					{
						String temp_zip = FileHelper.GetUniqueFilename(Config.GetTempDir()+"/metaimport.zip", false);
						try(NioZipHelper zip_helper = new NioZipHelper(temp_zip))
						{
							zip_helper.ZipFileList(meta_file_list);
						}
						erstes_doc.UploadFile(18916, new File(temp_zip));	//DOC_NACHRICHTMETA_DATA
					}
				}
			}
		}

		if(erstes_doc != null)
		{
			erstes_doc.SetDaten(19391, xjustiz_nachricht_xml); //EDA_EB__XMLTXT
			erstes_doc.SetDaten(19397, schriftgut_param_json); //EDA_EB__XJUSTIZ_PARAM_JSON
			erstes_doc.SetDaten(19395, bea_nachricht_html); //EDA_EB__HTMLTEXT
			// EEB bei Empfangsbestätigung setzen
			if(schriftgutParam != null && schriftgutParam.IsEebAnforderung())
			{
				erstes_doc.SetDaten(19400, Boolean.TRUE); //EDA_EB__EEB_BOOL
				ReceiptParam info = new ReceiptParam(ReceiptParam.ReceiptType.OUTGOING);
				info.SetInfo("", ReceiptParam.ReceiptStatus.REQUESTED, MyCalendar.currentDateTime());
				erstes_doc.SetParamText("PARAM_MAIL_EINGANG_RECEIPT", info.getJSON());
			}
			akte.SetDaten(5722, String.format("Posteingang der beA Nachricht '%s'", erstes_doc.GetItemText(11300)));
		}
		return erstes_doc;
	}

	/**
	 * Only persons and courts get a safe ID stored; a null assignment or any other class is
	 * skipped.
	 */
	private static void CheckAndRememberBeaSafeID(IObjectInfo zuordnung, IObjectInfo akte, BeaSafeIdParam safe_id) throws Exception
	{
		if(zuordnung == null) return;
		if(zuordnung.IsClass(QPtPerson.class)) CheckAndRememberBeaSafeIDPerson(zuordnung, akte, safe_id);
		else if(zuordnung.IsClass(QPtGericht.class)) CheckAndRememberBeaSafeIDGericht(zuordnung, safe_id);
	}

	/**
	 * Stores the safe ID on a court only when it contains no "brak" (in any case), the court has
	 * none yet, and no court and no person already holds that ID, so an ID never ends up on two
	 * records through this path.
	 */
	private static void CheckAndRememberBeaSafeIDGericht(IObjectInfo gericht, BeaSafeIdParam safe_id) throws Exception
	{
		if(gericht == null) return;
		String safe_id_string = safe_id.GetSafeId();
		if(safe_id_string.toLowerCase().contains("brak")) return; //keine BRAK Informationen setzen
		BeaSafeIdParam gericht_safe_id = gericht.GetDataInfo(2133).GetBeaSafeIdParam();
		if(!gericht_safe_id.IsEmpty()) return; //bereits vorhanden

		GerichtQueryInfo gericht_query = new GerichtQueryInfo();
		gericht_query.SetSafeID(safe_id_string);
		gericht_query.SetMaxResult(1);
		if(!Network.GetClientManager().GetQueryUID(gericht_query).isEmpty()) return;

		PersonQueryInfo person_query = new PersonQueryInfo();
		person_query.SetSafeIDString(safe_id_string);
		person_query.SetMaxResult(1);
		if(!Network.GetClientManager().GetQueryUID(person_query).isEmpty()) return;

		gericht.SetDaten(2133, safe_id_string);
	}

	/**
	 * For persons an existing ID is overwritten without a check, but an ID already held by a court
	 * or one containing "brak" is skipped.
	 */
	private static void CheckAndRememberBeaSafeIDPerson(IObjectInfo person, IObjectInfo akte, BeaSafeIdParam safe_id) throws Exception
	{
		if(person == null) return;
		String safe_id_string = safe_id.GetSafeId();
		boolean is_gültige_safe_id = !safe_id_string.toLowerCase().contains("brak");
		if(!is_gültige_safe_id) return;

		GerichtQueryInfo gericht_query = new GerichtQueryInfo();
		gericht_query.SetSafeID(safe_id_string);
		gericht_query.SetMaxResult(1);
		if(!Network.GetClientManager().GetQueryUID(gericht_query).isEmpty()) return;

		person.SetDaten(2083, safe_id);
		if(akte != null)
		{
			// Only the first participation of this person in the Akte gets the safe ID in 22129;
			// the loop stops there.
			List<IObjectInfo> beteiligte_list = akte.GetObjectInfoList(9631);
			for(IObjectInfo beteiligung : beteiligte_list)
			{
				IObjectInfo beteiligte_person = beteiligung.GetDatenObject(21201);
				if(person.equals(beteiligte_person))
				{
					beteiligung.SetDaten(22129, safe_id);
					break;
				}
			}
		}
	}

	/**
	 * Without a wizard the sender is looked up from the item when none was passed; with a wizard,
	 * the wizard's fields fill the document instead.
	 */
	public static IObjectInfo BriefDBPosteingangImportierenTA(PoststueckInfo poststück, PostImportWizard wizard, IObjectInfo akte, IObjectInfo absender) throws Exception
	{
		IObjectInfo doc = BriefPosteingangImportierenTA(poststück, akte, absender);
		if(wizard != null) wizard.GetDocInfo(doc);
		else
		{
			if(absender == null) absender = PostInputHelper.GetPerson(poststück);
			if(absender != null) doc.SetDaten(19371, absender); //DOC_VON__OBJID
		}
		return doc;
	}

	/**
	 * Only the first entry of the import list is used, so one letter gives one document;
	 * attachments marked as Anlage are already folded into that entry.
	 */
	private static IObjectInfo BriefPosteingangImportierenTA(PoststueckInfo poststück, IObjectInfo akte, IObjectInfo absender) throws Exception
	{
		List<PostImportParam> doc_import_list = GetPostImportParamList(poststück);
		PostImportParam mail_import_param = ListHelper.GetFirstElement(doc_import_list);

		IObjectInfo doc = Network.GetClientManager().CreateDokument(akte);
		doc.SetDaten(19329, akte.GetDatenZenlatroUID(9701));	//DOC_AKTE__OBJID
		doc.SetMessage(18925, new DataInfo(mail_import_param)); //USE_POSTIMPORT
		if(absender != null) doc.SetDaten(19371, absender); //DOC_VON__OBJID
		akte.SetDaten(5722, String.format("Posteingang des Briefs '%s'", doc.GetItemText(11300)));
		return doc;
	}

	/**
	 * With a wizard, a mail address chosen in the wizard is split into address and display name
	 * and added to the wizard's sender, but only when both a sender and an address are set.
	 */
	public static IObjectInfo MailPosteingangImportierenTA(PoststueckInfo poststück, PostImportWizard wizard, IObjectInfo akte, IObjectInfo absender) throws Exception
	{
		IObjectInfo doc = MailPosteingangImportierenTA(poststück, akte, absender);
		if(wizard != null)
		{
			wizard.GetDocInfo(doc);
			IObjectInfo wizard_absender = wizard.GetAbsender();
			String mail_übernehmen_addresse = wizard.GetMailÜbernehmenAddresse();
			if(wizard_absender != null && !mail_übernehmen_addresse.isEmpty())
			{
				String addresse_part = StringHelper.GetMailAdressPart(mail_übernehmen_addresse);
				String display_part = StringHelper.GetMailDisplayPart(mail_übernehmen_addresse);
				PersonVerwaltung.AddMailToPersonTA(wizard_absender, addresse_part, display_part);
			}
		}
		else
		{
			if(absender == null) absender = PostInputHelper.GetPerson(poststück);
			if(absender != null) doc.SetDaten(19371, absender); //DOC_VON__OBJID
		}
		return doc;
	}

	/**
	 * Groups the item's attachments into documents. Example: main M with attachments A1 (Anlage),
	 * D2, A2 (Anlage), X (meta), D3 gives [M, D2, D3]; A1 is added to M, A2 to D2, and X is
	 * dropped. AddAnlage changes the parameter objects it receives.
	 */
	private static List<PostImportParam> GetPostImportParamList(PoststueckInfo poststück)
	{
		List<PostImportParam> doc_import_list = new LinkedList<>();
		List<PostImportParam> doc_anhang_list = poststück.GetPosteingangAnhangList();
		PostImportParam aktuelles_doc = poststück.GetPostImportParam();
		doc_import_list.add(aktuelles_doc);
		for(PostImportParam anhang : doc_anhang_list)
		{
			if(anhang.IsAnlage()) aktuelles_doc.AddAnlage(anhang); //anhängen
			else if(!anhang.IsMeta()) // Meta Daten nicht in die Liste
			{
				doc_import_list.add(anhang);
				aktuelles_doc = anhang;
			}
		}
		return doc_import_list;
	}

	/**
	 * Automatic import exists only for EDA items; every other kind returns false and is left for
	 * manual import.
	 */
	public static boolean PoststückAutoImport(PoststueckInfo poststück)
	{
		if(poststück.IsEDA()) return EdaAutoImport(poststück);
		return false;
	}

	/**
	 * Importiert Nachrichten aus xEDA automatisch, entweder als Quittung
	 * oder als Dokument der zugehörigen Akte.
	 */
	private static boolean EdaAutoImport(PoststueckInfo poststück)
	{
		// A missing temp file or an unreadable EDA input returns false without a transaction.
		File eda_temp_file = poststück.GetEdaTempFile();
		if(eda_temp_file == null) return false;

		EDAInputHelper.EdaInputParam input_param = EDAInputHelper.GetEdaInputParam(eda_temp_file);
		if(input_param == null) return false;

		if(EDADataHelper.IsQuittung(input_param)) return ImportEdaQuittung(input_param, eda_temp_file);
		else return ImportEdaSonst(input_param, eda_temp_file);
	}

	/**
	 * Files an EDA receipt into the default protocol folder under "QUITTUNGEN", assigned to the
	 * logged-in user and marked read. Returns true only when a document was created and committed;
	 * errors roll back and are logged without a dialog, since this runs unattended.
	 */
	private static boolean ImportEdaQuittung(EDAInputHelper.EdaInputParam input_param, File quittung_file)
	{
		boolean antwort = false;
		try
		{
			IObjectInfo absender_gericht = GetAbsenderGericht(input_param);
			// The sender court and protocol folder are looked up before the transaction starts.
			IObjectInfo protokoll_ordner = ProtokollVerwaltung.GetDefaultProtokollOrdner();

			Network.GetClientManager().StartTransaction();
			IObjectInfo doc = DocumentVerwaltung.ImportDocumentTA(protokoll_ordner, quittung_file, "QUITTUNGEN");
			// If ImportDocumentTA returns null the transaction still ends and the result stays
			// false.
			if(doc != null)
			{
				String bezeichnung = StringHelper.Format("Quittung zum Datensatz %s", input_param.get_eda_out_dateiname());
				VersandHelper.SetEgvpEingangTA(doc, input_param.get_eingangsdatum());
				doc.SetDaten(19309, bezeichnung);
				doc.SetDaten(19329, Network.GetClientManager().GetAnmeldeBearbeiter());
				doc.SetMessage(18901); //DOKSTATUS Gelesen
				doc.SetDaten(19357, input_param.get_eingangsdatum());
				doc.SetDaten(19322, input_param.get_docdatum());
				doc.SetDaten(19371, absender_gericht); //DOC_VON__OBJID
				EDAInputHelper.ReadQuittungTA(input_param);
				doc.SetDaten(19315, 147); //DOCINTERNT__INT
				antwort = true;
			}
			Network.GetClientManager().EndTransaction();
		}
		catch(Exception e)
		{
			Network.GetClientManager().RollbackTransaction();
			LogHelper.Error(e);
			antwort = false;
		}
		return antwort;
	}

	/**
	 * Takes the court from the first Mahnverfahren found for the EDA data; null when none matches.
	 */
	private static IObjectInfo GetAbsenderGericht(EDAInputHelper.EdaInputParam input_param)
	{
		List<IObjectInfo> mahnverfahren_list = EDAInputHelper.GetMahnverfahrenListVonEDA(input_param);
		if(!mahnverfahren_list.isEmpty())
		{
			IObjectInfo mahnverfahren = ListHelper.GetFirstElement(mahnverfahren_list);
			return mahnverfahren.GetDatenObject(19834);
		}
		return null;
	}

	/**
	 * Imports a non-receipt EDA message into its Akte under "MAHNVERFAHREN". The EDA lock is
	 * released on every return after TryLock succeeds, including the early return for an unknown
	 * Akte and after a rolled-back error.
	 */
	public static boolean ImportEdaSonst(EDAInputHelper.EdaInputParam input_param, File eda_file)
	{
		if(!EdaHelper.TryLock(5)) {LogHelper.LogError("Kein Lock auf XEDAConfig innerhalb von 5 Sekunden"); return false;}
		boolean antwort = false;
		IObjectInfo akte = EDAInputHelper.GetAkteVonEDA(input_param);
		if(akte == null) {EdaHelper.Unlock(); return false;}
		try
		{
			IObjectInfo absender_gericht = GetAbsenderGericht(input_param);
			IObjectInfo mahnverfahren = akte.GetDatenObject(9621);
			Network.GetClientManager().StartTransaction();
			IObjectInfo doc = DocumentVerwaltung.ImportDocumentTA(akte, eda_file, "MAHNVERFAHREN");
			if(doc != null)
			{
				String bezeichnung = input_param.get_satzbeschreibung();

				VersandHelper.SetEgvpEingangTA(doc, input_param.get_eingangsdatum());
				doc.SetDaten(19309, bezeichnung);
				// Assignment depends on the EDA settings: main handler of the Akte (9607), else
				// the logged-in user, else the main handler with the document already marked read.
				if(EdaHelper.IsAutoPosteingangHauptbearbeiter()) doc.SetDaten(19329, akte.GetDatenObject(9607));
				else if(EdaHelper.IsAutoPosteingangAnwender()) doc.SetDaten(19329, Network.GetClientManager().GetAnmeldeBearbeiter());
				else 
				{
					doc.SetDaten(19329, akte.GetDatenObject(9607));
					doc.SetMessage(18901); //DOKSTATUS Gelesen
				}
				doc.SetDaten(19357, input_param.get_eingangsdatum());
				doc.SetDaten(19322, input_param.get_docdatum());
				doc.SetDaten(19371, absender_gericht); //DOC_VON__OBJID
				doc.SetDaten(19315, 147); //DOCINTERNT__INT
				EDAInputHelper.ReadMahnverfahrenTA(input_param, mahnverfahren);
				antwort = true;
			}
			Network.GetClientManager().EndTransaction();
		}
		catch(Exception e)
		{
			Network.GetClientManager().RollbackTransaction();
			LogHelper.Error(e);
			antwort = false;
		}
		EdaHelper.Unlock();
		return antwort;
	}

	@Deprecated
	public static void Versenden(IObjectInfo poststückinfo)
	{
	}

	/**
	 * Delegates to VersandHelper.SetWebEingangTA and must run inside a transaction.
	 */
	public static void SetPosteingangEgvp(IObjectInfo docinfo, Date datum) throws Exception
	{
		VersandHelper.SetWebEingangTA(docinfo, datum);
	}

	/**
	 * Button1 ("Ansehen") is what makes CheckHinweisBeaProbleme open the analysis dialog.
	 */
	protected static MessageInfo me_hinweis_bea_service_problem()
	{
		String hinweis = "<p>Kanzleisoft hat in <span style=\"font-weight:bold;color:bc393a;\">Ihrem Verantwortungsbereich</span> ein Problem bei der Übermittlung von Nachrichten über den <span style=\"font-weight:bold;color:bc393a;\">beA-Webdienst</span> festgestellt.</p>" +
		"<p>Möchten Sie sich die Problemanalyse ansehen?</p>";
		MessageInfo me = new MessageInfo("beA-Problem festgestellt", hinweis, "Ansehen", "Ignorieren", Modus.Warnung);
		me.SetExtraSize(20);
		return me;
	}

	protected static MessageInfo me_hinweis_mail_service_problem_allgemein()
	{
		String hinweis = "<p>Kanzleisoft hat festgestellt, dass der <b><font color=#304090>E-Mail-Service nicht gestartet ist</font></b>. Derzeit werden keine E-Mails empfangen oder versendet. </p>" +
		"<p style=\"margin-top:3px; margin-bottom:12px;\">Bitte überprüfen Sie Ihre bestehende Konfiguration und richten Sie ggf. den E-Mail-Service ein.</p>";
		MessageInfo me = new MessageInfo("E-Mail-Problem festgestellt", hinweis, "    OK    " , Modus.Warnung);
		me.SetExtraSize(30);
		me.SetExtLink("Hinweise zum E-Mail-Service");
		me.SetBottomLine();
		return me;
	}

	/**
	 * Button1 is "Senden", which CheckHinweisMailSenden turns into true.
	 */
	protected static MessageInfo me_hinweis_mail_service_senden()
	{
		String hinweis = "<p>Kanzleisoft hat festgestellt, dass der <b><font color=#304090>E-Mail-Service nicht gestartet ist</font></b>. Derzeit werden keine E-Mails empfangen oder versendet. </p>" +
		"<p style=\"margin-top:3px; margin-bottom:12px;\">Möchten Sie die E-Mail dennoch in den Postausgang übertragen? Die E-Mail wird versendet, wenn der E-Mail-Service gestartet ist.</p>";
		MessageInfo me = new MessageInfo("E-Mail-Problem festgestellt", hinweis, "Senden", "Abbruch",Modus.Frage);
		me.SetExtraSize(30);
		me.SetExtLink("Hinweise zum E-Mail-Service");
		me.SetBottomLine();
		return me;
	}

	/**
	 * Shows the service hint only when a mail account is configured and the mail service reports
	 * no connection; the link opens the mail help document.
	 */
	public static void CheckHinweisMailAllgemein()
	{
		IObjectInfo bearbeiter = Network.GetClientManager().GetAnmeldeBearbeiter();
		MailConnectionStateSummary state_summary = PostworkflowVerwaltung.GetMailState();
		if(IsHinweisMailServiceProblem(bearbeiter, state_summary) )
		{
			SwingMessageDialog.DoWithLink(me_hinweis_mail_service_problem_allgemein(), () -> OnMailHinweis());
		}
	}

	/**
	 * Returns true when there is no problem or the user chose "Senden"; closing or "Abbruch"
	 * returns false and stops the caller.
	 */
	public static boolean CheckHinweisMailSenden()
	{
		IObjectInfo bearbeiter = Network.GetClientManager().GetAnmeldeBearbeiter();
		MailConnectionStateSummary state_summary = PostworkflowVerwaltung.GetMailState();
		if(IsHinweisMailServiceProblem(bearbeiter, state_summary))
		{
			return (SwingMessageDialog.DoWithLink(me_hinweis_mail_service_senden(), () -> OnMailHinweis()) == Ergebnis.Button1);
		}
		return true;
	}

	/**
	 * Without a mail account a missing connection is not reported.
	 */
	private static boolean IsHinweisMailServiceProblem(IObjectInfo bearbeiter, MailConnectionStateSummary state_summary)
	{
		if(!PostConfig.IsMailkonto()) return false;
		return !state_summary.IsConnected();
	}

	/**
	 * Asks first; the analysis dialog runs through SwingBasic.Run only after the user chose to
	 * view it.
	 */
	public static void CheckHinweisBeaProbleme()
	{
		IObjectInfo bearbeiter = Network.GetClientManager().GetAnmeldeBearbeiter();
		BeaConnectionStateSummary state_summary = PostworkflowVerwaltung.GetBeaState();
		if(IsHinweisBeaServiceProblem(bearbeiter, state_summary))
		{
			if(SwingMessageDialog.Do(me_hinweis_bea_service_problem()) == Ergebnis.Button1) SwingBasic.Run(() -> ShowHinweisBeaProbleme(state_summary));
		}
	}

	private static void ShowHinweisBeaProbleme(BeaConnectionStateSummary state_summary)
	{
		BeaStateHinweisDialog dialog = new BeaStateHinweisDialog();
		// The dialog is wired to the main action target's slot "SlotOnPostausgangskorb", giving it
		// a way to open the outbox basket.
		dialog.ConnectZumPostausgang(MainActionTarget.GetActionTarget(), "SlotOnPostausgangskorb");
		dialog.SetState(state_summary);
		dialog.Exec();
	}

	/**
	 * True when the overall beA connection is down and the user is responsible for beA, or when
	 * any single connection is not OK and the user is responsible for the workflow of that
	 * connection's user. Example: overall connected, second of two connections failing, user
	 * responsible for its workflow: true.
	 */
	private static boolean IsHinweisBeaServiceProblem(IObjectInfo bearbeiter, BeaConnectionStateSummary state_summary)
	{
		boolean is_bea_verantwortung = PostworkflowVerwaltung.IsBeaVerantwortung(bearbeiter);
		if(!state_summary.IsConnected() && is_bea_verantwortung) return true;
		List<MailConnectionState> connection_list = state_summary.GetConnectionList();
		for(MailConnectionState state : connection_list)
		{
			if(!state.IsOK())
			{
				ZenlatroUID workflow_uid = PostworkflowVerwaltung.GetWorkflowUIDForUser(state.GetUserUid());
				if(PostworkflowVerwaltung.IsBeaZuständig(bearbeiter, workflow_uid)) return true;
			}
		}
		return false;
	}

	public static void CheckHinweisBeaKonfiguration()
	{
		IObjectInfo bearbeiter = Network.GetClientManager().GetAnmeldeBearbeiter();
		boolean is_system_rechte = bearbeiter.GetDatenBool(16250);
		boolean is_demo = LizenzVerwaltung.IsDemoDatenbank() || LizenzVerwaltung.IsMobileDatenbank();
		boolean is_mutmaßlich_anwalt = bearbeiter.GetDatenBool(16263);
		boolean is_bea = bearbeiter.GetDatenBool(16255);
		boolean is_bea_nicht_fragen = bearbeiter.IsParam("PARAM_BEARBEITER_NICHT_NACH_BEA_FRAGEN");
		boolean is_workaround = true;
		
		if(is_workaround || !is_system_rechte || is_demo || !is_mutmaßlich_anwalt || is_bea || is_bea_nicht_fragen) return;
		
		Ergebnis ergebnis = SwingMessageDialog.DoWithLink(me_frage_bea_konfiguration(), () -> OnBeaHinweis());
		if(ergebnis == Ergebnis.Button3) new TAHelper(() -> bearbeiter.SetParamText("PARAM_BEARBEITER_NICHT_NACH_BEA_FRAGEN", "JA")).Start();
		else if(ergebnis == Ergebnis.Button1) SwingBasic.Run(() -> SystemVerwaltung.BearbeiterBearbeiten(bearbeiter, "SHOW_PAGE_BEA"));
	}

	/**
	 * Three buttons: Button1 "Einrichten", Button2 "Später", Button3 "Nicht mehr fragen";
	 * SetNoDefault leaves no button preselected.
	 */
	protected static MessageInfo me_frage_bea_konfiguration()
	{
		String hinweis = "<p style=\"font-size:1.05em;color:#222222;\">Es wurde für Sie noch kein <span style=\"font-weight:bold;color:2f4056;\">beA-Zugang</span> in Kanzleisoft eingerichtet. Für die Einrichtung benötigen Sie ein <span style=\"font-weight:bold;color:2f4056;\">Software-Zertifikat</span> der BRAK. </p>" +
		"<p style=\"font-size:1.1em;margin-top:6px;\">Hinweise und Erläuterungen zur Bestellung und Vorbereitung des Softwarezertifikats finden Sie unter dem nachfolgenden Link.</p>"+
		"<p style=\"font-size:1.1em;margin-top:6px;margin-bottom:12px;\">Haben Sie bereits ein Softwarezertifikat und möchten jetzt den beA-Zugang einrichten?</p>";
		MessageInfo me = new MessageInfo("beA-Zugang einrichten", hinweis, "Einrichten", "Später", "Nicht mehr fragen", Modus.Frage);
		me.SetExtraSize(30);
		me.SetExtLink("Hinweise zur Vorbereitung");
		me.SetBottomLine();
		me.SetNoDefault();
		me.SetAbstandZwei(40);
		return me;
	}

	/**
	 * Opens the certificate help only when the URL answers; otherwise a short message appears.
	 */
	public static void OnBeaHinweis()
	{
		if(WebInfo.IsUrlConnection(URL_ZENLATRO_HINWEIS_BEA_ZERTIFIKAT)) WebInfo.ShowURI(URL_ZENLATRO_HINWEIS_BEA_ZERTIFIKAT);
		else SwingMessageDialog.Do("Nicht erreichbar", "Die Webseite ist nicht erreichbar.");
	}

	public static void OnMailHinweis()
	{
		String url = "https://intern.kanzleisoft.example/download/doc/mail_service.pdf";
		if(WebInfo.IsUrlConnection(url)) WebInfo.ShowURI(url);
		else SwingMessageDialog.Do("Nicht erreichbar", "Die Webseite ist nicht erreichbar.");
	}

	/**
	 * Re-sends after the same guards as PutPostausgang. Mail goes back to the mail outbox, beA
	 * documents and, for beA users, EDA documents go back to the signature basket; every other
	 * kind is ignored.
	 */
	public static void ErneutVersenden(IObjectInfo docinfo)
	{
		if(docinfo == null) return;
		if(docinfo.GetDatenBool(1916)) {SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt()); return;}
		if(docinfo.SetLocalMessage(12640)) {SwingMessageDialog.Do(me_poststück_office(docinfo)); return;}

		if(IsMail(docinfo)) ErneutVersendenMail(docinfo);
		else if(IsBea(docinfo)) ErneutVersendenBea(docinfo);
		else if(IsEda(docinfo) && BeaDocumentHelper.IsBeaBearbeiter()) ErneutVersendenBea(docinfo);
		
	}
	
	private static void ErneutVersendenMail(IObjectInfo docinfo)
	{
		PutMailausgang(docinfo);
	}

	/**
	 * Puts the document back into the signature basket of its stored workflow (18722) and writes
	 * the resulting protocol.
	 */
	private static void ErneutVersendenBea(IObjectInfo doc)
	{
		IObjectInfo workflow = doc.GetDatenObject(18722);
		DefaultPostausgangProtokollHandler protokoll = new DefaultPostausgangProtokollHandler();
		AddSignaturKorb(workflow, doc, protokoll);
		ProtokollVerwaltung.AddPostausgangProtokoll(protokoll.GetMappedProtokollParam());
		// A pending EEB follow-up request is removed when flag 18851 is set.
		boolean eeb_wv_anforderung = doc.GetDatenBool(18851);
		if(eeb_wv_anforderung) DocumentVerwaltungCore.RemoveEebWvAnfordern(doc);
	}
}
