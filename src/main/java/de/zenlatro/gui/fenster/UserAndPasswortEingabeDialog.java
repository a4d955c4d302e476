/*
 * Collects a user name and password and checks them against user records in several ways, each of
 * which returns a UserAuthState. The OK button becomes enabled only when both fields contain
 * non-blank text, and GetNextInfo reports an empty field. The check methods differ in how they
 * find the user record: from the current login, from the typed name, or from a UID. They also
 * differ in whether network availability or system rights are required. The main method opens the
 * dialog on its own for testing.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.network.AnmeldeHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.EventQueue;

import persistent.IObjectInfo;

public class UserAndPasswortEingabeDialog extends Ui_UserAndPasswortEingabeDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Every check method returns one of these values, and only CheckSystemAnwender returns
	 * auth_system_rule.
	 */
	public enum UserAuthState {
		auth_ok, auth_passwort_error, auth_user_error, auth_system_rule, auth_remote_error
	};

	TextEditControl m_passwortEdit = new TextEditControl( this.fm_PasswordEdit, 300, 300 );
	TextEditControl m_user_edit = new TextEditControl( this.fm_UserEdit, 300, 399 );
	ButtonControl m_okButton = new ButtonControl( this.fm_OkButton );
	ButtonControl m_cancelButton = new ButtonControl( this.fm_CancelButton );
	LabelControl m_eingabeLabel = new LabelControl( this.fm_EingabeLabel );
	LabelControl m_hinweisLabel = new LabelControl( this.fm_HinweisLabel );

	public static void main( String[] args ) {
		// Configuration and styling are set up before the dialog is built. invokeLater then builds
		// the dialog on the Swing event thread, where Swing components are meant to be created.
		LocalConfig.LoadConfig();
		LocalConfig.GetOperatingSystem();
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		Runnable runner = new Runnable() {
			@Override
			public void run() {

				UserAndPasswortEingabeDialog dialog = new UserAndPasswortEingabeDialog();
				dialog.SetHinweis( "Bitte beachten Sie das Rauchverbot" );

				// The check and the name are logged only if the dialog returns ok.
				if( dialog.Exec() == SwingMyWizard.ReturnCode.ok ) {
					LogHelper.Out( dialog.CheckAnwender() );
					LogHelper.Out( dialog.GetAnwenderName() );
				}

			}
		};

		EventQueue.invokeLater( runner );

	}

	public UserAndPasswortEingabeDialog() {
		SetFrameTitel( "Bitte um Authentifizierung" );
		m_passwortEdit.ConnectTextEdited( this, "OnEingabeChanged()" );
		m_user_edit.ConnectTextEdited( this, "OnEingabeChanged()" );

		// OK starts out disabled, and only OnEingabeChanged can enable it.
		m_okButton.SetEnabled( false );
		m_okButton.ConnectClicked( this, "Accept" );
		m_cancelButton.ConnectClicked( this, "Reject" );
		SetActiveDefaultButton( this.fm_OkButton );
	}

	public void SetHinweis( String hinweistext ) {
		m_hinweisLabel.SetText( hinweistext );
	}

	public void OnEingabeChanged() {
		// Example: a password of only spaces disables OK. A password "x" with a user name of " "
		// also disables it. Only when both fields contain non-blank text is OK enabled.
		if( m_passwortEdit.GetText().trim().isEmpty() ) {
			m_okButton.SetEnabled( false );
		}
		else {
			m_okButton.SetEnabled( !m_user_edit.GetText().trim().isEmpty() );
		}

		this.OnPageChanged();
	}

	@Override
	public void GetNextInfo( NextInfo nextinfo ) {
		// Each empty field adds its own message with a null component, so both messages can be
		// reported at the same time.
		if( m_passwortEdit.GetText().isEmpty() ) {
			nextinfo.AddInvalidComponent( null, "Bitte Passwort eingeben" );
		}
		if( m_user_edit.GetText().isEmpty() ) {
			nextinfo.AddInvalidComponent( null, "Bitte Anwendernamen eingeben" );
		}
	}

	/**
	 * The record comes from the client manager's logged-in clerk, not from the typed name, so only
	 * the password is checked here.
	 */
	public UserAuthState CheckAnmeldeAnwender() {
		if( Network.IsClientManager() ) {
			IObjectInfo anwender = Network.GetClientManager().GetAnmeldeBearbeiter();
			if( anwender != null ) {
				if( this.CheckPasswort( anwender ) ) {
					return UserAuthState.auth_ok;
				}
				else {
					return UserAuthState.auth_passwort_error;
				}
			}
			else {
				return UserAuthState.auth_user_error;
			}
		}
		return UserAuthState.auth_remote_error;
	}

	private IObjectInfo GetAnwender( String user_name ) {
		return SystemVerwaltung.GetAnwender( user_name );
	}

	public UserAuthState CheckAnwender() {
		// This requires both a client manager and an available network. Otherwise it returns
		// auth_remote_error without any lookup.
		if( Network.IsClientManagerAndNetworkAvailable() ) {
			IObjectInfo anwender = this.GetAnwender( this.GetAnwenderName() );
			if( anwender != null ) {
				if( this.CheckPasswort( anwender ) ) {
					return UserAuthState.auth_ok;
				}
				else {
					return UserAuthState.auth_passwort_error;
				}
			}
			else {
				return UserAuthState.auth_user_error;
			}
		}
		return UserAuthState.auth_remote_error;
	}

	public UserAuthState CheckAnwender( ZenlatroUID anwender_uid ) {
		if( Network.IsClientManager() ) {
			IObjectInfo anwender = Network.GetClientManager().GetObjectInfoFromZenlatroUID( anwender_uid );
			if( anwender != null ) {
				String anwender_name = anwender.GetDatenText( 1912 );
				// The stored name must exactly equal the trimmed typed name, case included, or the
				// method returns auth_user_error before the password is checked.
				if( !anwender_name.equals( this.GetAnwenderName() ) ) {
					return UserAuthState.auth_user_error;
				}
				if( this.CheckPasswort( anwender ) ) {
					return UserAuthState.auth_ok;
				}
				else {
					return UserAuthState.auth_passwort_error;
				}
			}
			else {
				return UserAuthState.auth_user_error;
			}

		}
		return UserAuthState.auth_remote_error;
	}

	public boolean CheckPasswort( IObjectInfo anwender ) {
		// The password is not trimmed, unlike the user name, so leading and trailing spaces count
		// as part of it.
		String passwort = m_passwortEdit.GetText();
		return AnmeldeHelper.IsCorrectPasswort( anwender, passwort );
	}

	public UserAuthState CheckSystemAnwender() {
		if( Network.IsClientManagerAndNetworkAvailable() ) {
			IObjectInfo anwender = this.GetAnwender( this.GetAnwenderName() );
			if( anwender != null ) {
				// Rights are checked before the password, so a user without system rights gets
				// auth_system_rule even when the password is wrong.
				if( !SystemVerwaltung.IsSystemRechte( anwender ) ) {
					return UserAuthState.auth_system_rule;
				}

				if( this.CheckPasswort( anwender ) ) {
					return UserAuthState.auth_ok;
				}
				else {
					return UserAuthState.auth_passwort_error;
				}

			}
			else {
				return UserAuthState.auth_user_error;
			}
		}
		return UserAuthState.auth_remote_error;
	}

	public String GetAnwenderName() {
		// The name is trimmed, so " anna " is looked up and compared as "anna".
		return m_user_edit.GetText().trim();
	}

	public String GetPasswort() {
		return m_passwortEdit.GetText();
	}

	@Override
	public String GetTitel() {
		return "";
	}
}
