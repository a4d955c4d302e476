/*
 * Provides a settings page for one Bearbeiter that switches the postworkflow and the beA mailbox
 * access on or off, and edits the beA password, certificate, trash options and workflow
 * responsibilities. SetBearbeiterInfo copies the object's stored values into the controls and into
 * private working fields, the event handlers keep control enablement consistent while the user
 * edits, and GetBearbeiterInfo writes the result back and logs each switch-on or switch-off.
 * InitPage must run first, because it creates the temporary certificate path that loading
 * downloads into and the certificate button copies into; ExitPage deletes that file. The
 * connection test runs in the background and fills the mailbox name and SafeID labels from its
 * result.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.property.WorkflowZustaendigkeitDialog;
import de.zenlatro.gui.helper.ZenlatroRunAndWaitGUI;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.jpa.bea.ILocalBeaHelper;
import de.zenlatro.jpa.config.PosteingangConfig;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.WorkflowZustaendigParam;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.io.File;
import java.io.IOException;

import persistent.IObjectInfo;

public class BearbeiterPostworkflowPage extends Ui_BearbeiterPostworkflowPage
{
	/**
	 * Builds the warning shown when the postworkflow is to be switched off while it still holds
	 * documents; anzahl is inserted into the text, e.g. 3 gives '3' Dokumente.
	 */
	protected static MessageInfo me_postworfklow_nicht_leer( int anzahl )
	{
		String hinweis = StringHelper.Format( "<p>Der Postworkflow enthält derzeit '%s' Dokumente zur Bearbeitung und kann deshalb nicht gelöscht werden. Vor dem Löschen müssen alle Dokumente aus dem Postworkflow abgearbeitet oder entfernt werden. ", anzahl);
		return new MessageInfo( "Workflow entfernen", hinweis, "Abbruch", Modus.Warnung );
	}

	protected static MessageInfo me_kein_zugang( String error_message )
	{
		// Two known English failure phrases are replaced by German text through plain substring
		// replacement, so any other message is shown unchanged inside the HTML body.
		error_message = StringHelper.GetText(error_message);
		error_message = error_message.replace("keystore password was incorrect", "Das Passwort ist unrichtig.");
		error_message = error_message.replace("Could not send Message", "Eine Verbindung konnte nicht aufgebaut werden.");

		String hinweis = StringHelper.Format("<p style=\"margin:0;\">Der Zugriff auf das Postfach ist mit folgender Meldung fehlgeschlagen:</p>" +
												 "<p style=\"margin-top:3px\"> %s</p>", error_message );

		return new MessageInfo("beA-Zugang", hinweis, "OK", Modus.Warnung );
	}

	protected static MessageInfo me_zugang_timeout( int milliseconds )
	{
		// Integer division truncates, so 60000 gives 60 seconds and 1500 would give 1.
		int sekunden = (milliseconds/1000);
		String hinweis = StringHelper.Format("<p style=\"margin:0;\">Der versuchte Zugriff auf das Postfach wurde nach %s Sekunden abgebrochen.</p>", sekunden);
		return new MessageInfo("beA-Zugang", hinweis, "OK", Modus.Warnung);
	}

	protected static MessageInfo me_zugang_abbruch()
	{
		String hinweis = "Der Prüfvorgang wurde vom Anwender abgebrochen.";

		return new MessageInfo("beA-Zugang", hinweis, "OK", Modus.Hinweis );
	}

	protected static MessageInfo me_zugang( String name )
	{
		String hinweis = StringHelper.Format("<p style=\"margin:0;\">Der Zugang zum beA-Postfach von </p>" +
												 "<p style=\"margin-top:3px;margin-bottom:3px;font-weight:bold;color:#304090;\">%s</p>" +
												 "<p> ist erfolgreich eingerichtet.</p>", name);

		return new MessageInfo("beA-Zugang", hinweis, "OK", Modus.Hinweis);
	}

	/**
	 * Controls wrap the fm_ components of the generated base class; their handlers are wired in
	 * the constructor.
	 */
	private final TextEditControl m_beaPasswortEdit = new TextEditControl( fm_BeaPasswort );
	private final CheckBoxControl m_beaCheck = new CheckBoxControl( fm_BeaCheck );
	private final CheckBoxControl m_postworkflowCheck = new CheckBoxControl( fm_PostWorkflowCheck );
	private final ButtonControl m_zertifikatHinzuEntfernenButton = new ButtonControl(fm_ZertifikatHinzuEntfernenButton);
	private final ButtonControl m_zugangTestenButton = new ButtonControl(fm_ZugangTestButton);
	private final ButtonControl m_zuständigButton = new ButtonControl(fm_ZustaendigButton);
	private final LabelControl m_postfach_name_label = new LabelControl( fm_PostfachNameLabel );
	private final LabelControl m_postfach_safeid_label = new LabelControl( fm_PostfachSafeIDLabel );

	private final CheckBoxControl m_send_mail_trash_check = new CheckBoxControl(fm_SendMailTrashCheck);
	private final CheckBoxControl m_read_mail_trash_check = new CheckBoxControl(fm_ReadMailTrashCheck);

	private final LabelControl m_passwortLabel = new LabelControl(fm_Passwortlabel);
	private final LabelControl m_zertifikatLabel = new LabelControl(fm_Zertifikatlabel);

	/**
	 * Working copy of the certificate; InitPage replaces it with a unique temp path, and both the
	 * certificate download and the user's chosen file land here before GetBearbeiterInfo uploads
	 * it.
	 */
	private File m_temp_bea_certifacte_file = new File("");

	/**
	 * Document count read at load time; while above zero, OnPostworkflowCheck refuses to switch
	 * the postworkflow off.
	 */
	private int 	m_anzahl_dokumente_im_postworkflow = 0;
	/**
	 * Set only after a successful copy in OnZertifikatButton, and it gates the upload in
	 * GetBearbeiterInfo.
	 */
	private boolean m_zertifikat_file_changed = false;
	private String	m_temp_postfach_name = "";
	private String	m_temp_safeid_text = "";
	private ZenlatroUID m_user_uid = ZenlatroUID.NullID();
	/**
	 * Snapshots of the loaded state, compared in GetBearbeiterInfo so a protocol entry is written
	 * only when a setting actually changes between on and off.
	 */
	private boolean m_is_initially_postworkflow = false;
	private boolean m_is_initially_bea = false;

	/**
	 * Responsibilities, print path and user-scan entry are edited through OnZustaendigButton and
	 * only persisted by SaveZuständigkeiten.
	 */
	private WorkflowZustaendigParam m_workflow_zuständigkeiten = null;
	private String					m_druck_pfad = "";

	private PosteingangConfig.UserScan m_user_scan = null;

	/**
	 * Set by beA-related edits and reported through IsBeaChanged; SetBearbeiterInfo clears it
	 * after loading so the page starts unchanged.
	 */
	private boolean m_bea_changed = false;

	private ZenlatroUID m_workflow_uid = ZenlatroUID.NullID();

	public BearbeiterPostworkflowPage()
	{
		super();
		// Some handlers are bound by method name string, so renaming those public methods breaks
		// the wiring without a compile error.
		m_postworkflowCheck.ConnectChecked(this, "OnPostworkflowCheck()" );
		m_beaCheck.ConnectChecked(() -> OnBeaCheckClicked());
		m_beaPasswortEdit.ConnectTextEdited( this, "OnBeaPasswortChanged()" );
		m_zertifikatHinzuEntfernenButton.ConnectClicked(() -> OnZertifikatButton());
		m_zugangTestenButton.ConnectClicked(this, "OnZugangTest()");
		m_zuständigButton.ConnectClicked(this, "OnZustaendigButton()");
		m_send_mail_trash_check.ConnectChecked(this, "OnPageChanged()");
		m_read_mail_trash_check.ConnectChecked(this, "OnPageChanged()");
	}

	private void OnBeaCheckClicked() {
		// The enablement update runs before the flag is set, so a user click counts as a beA
		// change.
		OnBeaCheck();
		m_bea_changed = true;
	}

	public void OnBeaPasswortChanged() {
	    m_bea_changed = true;
		OnPageChanged();
	}

	@Override
	public void GetNextInfo( NextInfo nextinfo )
	{
		// Validation only applies when both the postworkflow and beA are switched on; otherwise
		// the page is accepted as is.
		if( !m_postworkflowCheck.IsChecked() )
			return ;

		if( !m_beaCheck.IsChecked() )
			return ;

		// The password is trimmed here, so an entry of only spaces is reported as missing.
		if( m_beaPasswortEdit.GetText().trim().isEmpty() )
		{
			nextinfo.AddInvalidComponent( m_beaPasswortEdit.GetComponent(), "Bitte geben Sie das beA Passwort ein" );
		}

		if( !IsZertifikat() )
		{
			nextinfo.AddInvalidComponent( m_zertifikatHinzuEntfernenButton.GetComponent(), "Bitte wählen Sie das Softwarezertifikat" );
		}

		// Refreshes the test button as a side effect of each validation pass.
		CheckBeaZugangButton();
	}

	private boolean IsZertifikat()
	{
		// A certificate counts as present only if the working file exists on disk.
		return m_temp_bea_certifacte_file.exists();
	}

	public void SetBearbeiterInfo(IObjectInfo bearbeiter) {
		m_temp_postfach_name = "";
		m_temp_safeid_text = "";
		m_user_uid = bearbeiter.GetZenlatroUID();
		m_user_scan = null;

		// The count is taken before the checkbox is set, because OnPostworkflowCheck relies on it
		// once the user unchecks.
		m_anzahl_dokumente_im_postworkflow = GetAnzahlDokumenteImPostWorkflow(bearbeiter);
		m_postworkflowCheck.SetChecked(bearbeiter.GetDatenBool(16256));
		if (m_postworkflowCheck.IsChecked()) {
			m_zuständigButton.SetVisible(true);
			ReadZuständigkeiten(bearbeiter);
			m_is_initially_postworkflow = true;
		} else {
			m_zuständigButton.SetVisible(false);
			m_is_initially_postworkflow = false;
		}
		m_druck_pfad = bearbeiter.GetDatenText(16269);

		// beA stays off on mobile or demo databases even if the stored flag is true.
		m_beaCheck.SetChecked(bearbeiter.GetDatenBool(16255) && IsBeaAllowed());
		m_is_initially_bea = m_beaCheck.IsChecked();

		if (m_beaCheck.IsChecked()) {
			m_temp_postfach_name = bearbeiter.GetDatenText(16253);
			m_temp_safeid_text = bearbeiter.GetDatenText(16254);

			m_postfach_name_label.SetFormatString(m_temp_postfach_name);
			m_postfach_safeid_label.SetFormatString(m_temp_safeid_text);
			m_beaPasswortEdit.SetText(bearbeiter.GetDatenText(16252));

			// A failed download is shown to the user but loading continues, so the certificate
			// then counts as missing in GetNextInfo.
			try {
				bearbeiter.DownloadFile(23530, m_temp_bea_certifacte_file);
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
			}
		}

		m_send_mail_trash_check.SetChecked(bearbeiter.GetDatenBool(16258));
		m_read_mail_trash_check.SetChecked(bearbeiter.GetDatenBool(16259));

		// Applies enablement for the loaded state without the document-count guard of
		// OnPostworkflowCheck.
		OnInitPostworkflowCheck();
		OnBeaCheck();

		// Cleared last so that any flag set by the loading steps above is not reported as a user
		// change.
		m_bea_changed = false;
	}

	private void ReadZuständigkeiten( IObjectInfo bearbeiter )
	{
		// Responsibilities, the workflow UID and the user-scan entry are only loaded when a
		// workflow object exists; otherwise they keep the values set earlier.
		IObjectInfo postworkflow = bearbeiter.GetDatenObject( 16251 );
		if( postworkflow != null )
		{
			WorkflowZustaendigParam param = postworkflow.GetDataInfo(17508).GetWorkflowZustaendigParam();
			m_workflow_zuständigkeiten = param;

			m_workflow_uid = postworkflow.GetZenlatroUID();
			m_user_scan = PosteingangConfig.GetInstance().GetUserScanClone(bearbeiter.GetZenlatroUID());
		}
	}

	private void SaveZuständigkeiten( IObjectInfo bearbeiter ) throws Exception
	{
		IObjectInfo postworkflow = bearbeiter.GetDatenObject( 16251 );

		// Nothing is saved when there is no workflow object or no responsibilities were loaded or
		// chosen.
		if( postworkflow != null && m_workflow_zuständigkeiten != null )
		{
			postworkflow.SetDaten( 18009, m_workflow_zuständigkeiten);

			Network.GetClientManager().GetKanzleiDaten().SetMessage(  21602, new DataInfo("ZUSTAENDIKGEIT_CHANGED")  );

			// A null user-scan entry, e.g. after the dialog returned a blank scan directory,
			// removes this user's entry instead of leaving the old one.
			if( m_user_scan != null )
			{
				PosteingangConfig.GetInstance().SetUserScan(m_user_scan);
			}
			else
			{
				PosteingangConfig.GetInstance().RemoveUserScan(m_user_uid);
			}

			// The configuration is saved after the set or remove so that either change is
			// persisted.
			PosteingangConfig.GetInstance().Save();
		}
	}

	private int GetAnzahlDokumenteImPostWorkflow(IObjectInfo bearbeiter) {
		// Returns 0 for a null object, for a disabled postworkflow, or when no workflow object
		// exists; otherwise the cache is cleared first so the count read afterwards is current.
		if (bearbeiter == null) {
			return 0;
		}

		if( !bearbeiter.GetDatenBool(16256)){
			return 0;
		}

		IObjectInfo workflow = bearbeiter.GetDatenObject(16251);
		if( workflow != null )
		{
			workflow.ClearCache(1L);
			return workflow.GetDatenInt(1);
		}

		return 0;
	}

	public void GetBearbeiterInfo( IObjectInfo bearbeiter ) throws Exception
	{
		// Values are written back in a fixed order: beA branch, postworkflow branch, then the
		// service notification, which is sent in every case. An exception from the upload or from
		// SaveZuständigkeiten stops the rest, after earlier protocol entries were already added.
		if (m_beaCheck.IsChecked())
		{
			// Loaded off and now on logs eingerichtet; loaded on and now off logs entfernt in the
			// else branch below.
			if( !m_is_initially_bea )
			{
				String systemhinweis = StringHelper.Format("beA Postfach für '%s' eingerichtet", bearbeiter.GetItemText(17600) );
				ProtokollVerwaltung.AddSystemProtokoll( systemhinweis );
			}

			// The certificate is uploaded only if the user picked a new one; an unchanged download
			// is not sent back.
			if( m_zertifikat_file_changed )
			{
				bearbeiter.UploadFile(23530, m_temp_bea_certifacte_file);
				String systemhinweis = StringHelper.Format("Neues beA-Zertifikat für '%s' wurde zugeteilt", bearbeiter.GetItemText(17600) );
				ProtokollVerwaltung.AddSystemProtokoll( systemhinweis );
			}

			bearbeiter.SetDaten(15991, m_beaPasswortEdit.GetText());
			bearbeiter.SetDaten(15992, m_temp_postfach_name);
			bearbeiter.SetDaten(15993, m_temp_safeid_text);

			bearbeiter.SetDaten(15995, m_read_mail_trash_check.IsChecked());
			bearbeiter.SetDaten(15994, m_send_mail_trash_check.IsChecked());
		}
		else
		{
			if( m_is_initially_bea )
			{
				String systemhinweis = StringHelper.Format("beA Postfach für '%s' entfernt", bearbeiter.GetItemText(17600) );
				ProtokollVerwaltung.AddSystemProtokoll( systemhinweis );
			}

			bearbeiter.SetMessage( 23531 );
			bearbeiter.SetDaten(15991, "" );

			// The trash options are written in both branches, so they are stored even with beA
			// switched off.
			bearbeiter.SetDaten(15995, m_read_mail_trash_check.IsChecked());
			bearbeiter.SetDaten(15994, m_send_mail_trash_check.IsChecked());
		}

		if( m_postworkflowCheck.IsChecked() )
		{
			if( !m_is_initially_postworkflow )
			{
				String systemhinweis = StringHelper.Format("Postworkflow für '%s' eingerichtet", bearbeiter.GetItemText(17600) );
				ProtokollVerwaltung.AddSystemProtokoll( systemhinweis );
			}

			// The workflow object is fetched only after this message, and its own message precedes
			// saving the responsibilities.
			bearbeiter.SetMessage( 23529 );
			IObjectInfo postworkflow = bearbeiter.GetDatenObject( 16251 );

			if( postworkflow != null )
			{
				postworkflow.SetMessage( 16600 );
			}

			SaveZuständigkeiten( bearbeiter );

			bearbeiter.SetDaten(16001, m_druck_pfad);
		}
		else
		{
			if( m_is_initially_postworkflow )
			{
				String systemhinweis = StringHelper.Format("Postworkflow für '%s' entfernt", bearbeiter.GetItemText(17600) );
				ProtokollVerwaltung.AddSystemProtokoll( systemhinweis );
			}

			bearbeiter.SetMessage( 23532 );
			bearbeiter.SetDaten(16001, "");
		}

		PostworkflowVerwaltung.SendBearbeiterChangedMessageToBeaService();
	}

	@Override
	public String GetTitel() {
		return "Postworkflow und beA-Zugang";
	}

	/**
	 * Unchecking with documents still in the workflow shows a warning and rechecks the box; only
	 * an empty workflow lets beA be disabled and unchecked with it.
	 */
	public void OnPostworkflowCheck() {
		if( m_postworkflowCheck.IsChecked() )
		{
			m_beaCheck.SetEnabled( IsBeaAllowed() );
			m_zuständigButton.SetEnabled( true );
			OnBeaCheck();
		}
		else if( m_anzahl_dokumente_im_postworkflow > 0 )
		{
			SwingMessageDialog.Do(me_postworfklow_nicht_leer( m_anzahl_dokumente_im_postworkflow ));
			m_postworkflowCheck.SetChecked( true );
		}
		else
		{
			m_zuständigButton.SetEnabled( false );
			m_beaCheck.SetEnabled(false);
			m_beaCheck.SetChecked(false);
			OnBeaCheck();
		}
	}

	public void OnInitPostworkflowCheck()
	{
		if( m_postworkflowCheck.IsChecked() )
		{
			m_beaCheck.SetEnabled( IsBeaAllowed() );
			m_zuständigButton.SetEnabled( true );
			OnBeaCheck();
		}
		else
		{
			m_zuständigButton.SetEnabled( false );
			m_beaCheck.SetEnabled(false);
			m_beaCheck.SetChecked(false);
			OnBeaCheck();
		}
	}

	private boolean IsBeaAllowed()
	{
		// beA requires a database that is neither mobile nor demo.
		return !LizenzVerwaltung.IsMobileDatenbank() && !LizenzVerwaltung.IsDemoDatenbank();
	}

	public void OnBeaCheck()
	{
		// Turning beA off clears the password field and the two label texts, while the m_temp_
		// name and SafeID fields and the certificate file keep their values.
		if( m_beaCheck.IsChecked() )
		{
			m_beaPasswortEdit.SetEnabled(true);
			m_zertifikatHinzuEntfernenButton.SetEnabled(true);
			m_send_mail_trash_check.SetEnabled(true);
			m_read_mail_trash_check.SetEnabled(true);

			m_passwortLabel.SetEnabled(true);
			m_zertifikatLabel.SetEnabled(true);

			// The test button is not simply enabled here; it also needs a password and an existing
			// certificate.
			CheckBeaZugangButton();

			fm_PostworkflowHinweisLabel2.setEnabled(true);

			fm_PostfachSafeIDLabel.setEnabled(true);
			fm_PostfachNameLabel.setEnabled(true);
		}
		else
		{
			m_beaPasswortEdit.SetText("");
			m_postfach_name_label.SetFormatString("");
			m_postfach_safeid_label.SetFormatString("");

			m_beaPasswortEdit.SetEnabled(false);
			m_zertifikatHinzuEntfernenButton.SetEnabled(false);
			m_zugangTestenButton.SetEnabled(false);
			m_send_mail_trash_check.SetEnabled(false);
			m_read_mail_trash_check.SetEnabled(false);

			m_passwortLabel.SetEnabled(false);
			m_zertifikatLabel.SetEnabled(false);

			fm_PostworkflowHinweisLabel2.setEnabled(false);

			fm_PostfachSafeIDLabel.setEnabled(false);
			fm_PostfachNameLabel.setEnabled(false);
		}
		OnPageChanged();
	}

	public void OnZertifikatButton()
	{
		String cert_file = SwingFileHelper.GetOpenFileName("", "Bitte wählen Sie das Software-Zertifikat", "p12");
		// An empty name means the file dialog was cancelled, and the current certificate stays in
		// place.
		if( !cert_file.isEmpty() )
		{
			// Name and SafeID belonged to the previous certificate, so they are cleared until a
			// new connection test fills them.
			m_temp_postfach_name = "";
			m_temp_safeid_text = "";
			m_postfach_name_label.SetFormatString( m_temp_postfach_name );
			m_postfach_safeid_label.SetFormatString( m_temp_safeid_text );

			try
			{
				FileHelper.copyFile(new File(cert_file), m_temp_bea_certifacte_file);
				m_zertifikat_file_changed = true;
			}
			catch( IOException e )
			{
				SwingMessageDialog.Error(e);
			}
		}

		CheckBeaZugangButton();
		OnPageChanged();
		// Set even when the dialog was cancelled or the copy failed.
		m_bea_changed = true;
	}

	public void CheckBeaZugangButton()
	{
		// All four conditions are required, e.g. a checked beA box with a password but no
		// certificate file keeps the button disabled.
		boolean enabled = m_postworkflowCheck.IsChecked() && m_beaCheck.IsChecked() && !m_beaPasswortEdit.GetText().isEmpty() && m_temp_bea_certifacte_file.exists();
		m_zugangTestenButton.SetEnabled(enabled);
	}

	public boolean IsBeaChanged()
	{
		return m_bea_changed;
	}

	/**
	 * Carries the user UID, certificate file and password captured when the test starts, so later
	 * edits do not affect a running check.
	 */
	class BeaZugangsRunnable extends ZenlatroRunnable
	{
		ZenlatroUID m_user = ZenlatroUID.NullID();
		File m_certifacte_file = null;
		String m_pw = "";

		BeaZugangsRunnable( ZenlatroUID user_uid, File cert_file, String pw )
		{
			m_user = user_uid;
			m_certifacte_file = cert_file;
			m_pw = pw;
		}

		@Override
		public void run()
		{
			try
			{
				// Success is passed on as a BeaSafeIdParam and any Throwable through EmitAllways;
				// OnZugangTest tells them apart by type.
				BeaSafeIdParam safe_id = ILocalBeaHelper.get().CheckConnection( m_user, m_certifacte_file, m_pw );
				EmitFinished( safe_id );
			}
			catch( Throwable e )
			{
				EmitAllways( e );
			}
		}
	}

	public void OnZugangTest()
	{
		// The check runs through ZenlatroRunAndWaitGUI with a 60000 ms limit; the timeout message
		// below repeats this value and must be changed with it.
		ZenlatroRunAndWaitGUI waiter = new ZenlatroRunAndWaitGUI( new BeaZugangsRunnable(m_user_uid, m_temp_bea_certifacte_file, m_beaPasswortEdit.GetText() ),60000, "beA-Zugang wird getestet ...").Start();

		// Three outcomes: a result (success or error), a user cancel, or neither, which is treated
		// as the timeout.
		if( waiter.IsResult() )
		{
			Object result = waiter.GetResult();
			if( result instanceof BeaSafeIdParam )
			{
				BeaSafeIdParam safe_id = (BeaSafeIdParam) result;

				m_temp_postfach_name = safe_id.GetInhaber();
				m_temp_safeid_text = safe_id.GetSafeId();

				m_postfach_name_label.SetFormatString( m_temp_postfach_name );
				m_postfach_safeid_label.SetFormatString(  m_temp_safeid_text );
				OnPageChanged();

				SwingMessageDialog.Do(me_zugang( m_temp_postfach_name ));
			}
			else
			{
				// Any result that is not a BeaSafeIdParam is assumed to be the Throwable passed on
				// by the runnable.
				Throwable error = (Throwable) result;
				SwingMessageDialog.Do(me_kein_zugang( error.getMessage()));
				LogHelper.Error( error );
			}
		}
		else if( waiter.IsCanceled() )
		{
			SwingMessageDialog.Do( me_zugang_abbruch( ));
		}
		else
		{
			SwingMessageDialog.Do( me_zugang_timeout( 60000 ));
		}
	}

	public void OnZustaendigButton()
	{
		// The dialog starts from the page's working values, which are copied back only when it is
		// closed with ok.
		WorkflowZustaendigkeitDialog dialog = new WorkflowZustaendigkeitDialog();
		dialog.SetWorkflowParam( m_workflow_zuständigkeiten );
		dialog.SetFrameTitel("Zuständigkeiten für Postworkflow");
		dialog.SetDruckPfad( m_druck_pfad );

		dialog.SetUserScan( m_user_scan );

		if( dialog.Exec() == SwingMyWizard.ReturnCode.ok )
		{
			m_workflow_zuständigkeiten = dialog.GetWorkflowParam();
			m_druck_pfad = dialog.GetDruckPfad();

			String user_scan_dir = dialog.GetUserScanDir();
			// A blank scan directory sets the entry to null, which makes SaveZuståndigkeiten
			// remove this user's scan entry.
			if( !StringHelper.IsBlank( user_scan_dir ) )
			{
				// The new entry is bound to the user and to the workflow UID taken from the loaded
				// workflow object.
				m_user_scan = new PosteingangConfig.UserScan( m_user_uid, m_workflow_uid ).SetScanDir( user_scan_dir );
			}
			else
			{
				m_user_scan = null;
			}

			OnPageChanged();
		}
	}

	public void ExitPage()
	{
		// Removes the working certificate copy; responsibilities are dropped so a later load
		// starts without them.
		FileHelper.DeleteFile( m_temp_bea_certifacte_file );
		m_workflow_zuständigkeiten = null;
	}

	public void InitPage()
	{
		try
		{
			m_workflow_zuständigkeiten = null;
			// A unique name in the temp directory keeps different pages from sharing one
			// certificate file, and deleteOnExit removes it if ExitPage is never reached.
			m_temp_bea_certifacte_file = new File( FileHelper.GetUniqueFilename(Config.GetTempDir() + "/cert.p12"));
			m_temp_bea_certifacte_file.deleteOnExit();
		}
		catch( Exception e )
		{
			SwingMessageDialog.Error( e );
		}
	}
}
