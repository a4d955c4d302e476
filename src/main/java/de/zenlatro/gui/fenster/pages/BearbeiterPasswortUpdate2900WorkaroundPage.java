/*
 * Shows a small window page asking only for a new password and its confirmation. GetNextInfo
 * enables the ok button only when the password has at least 5 characters and the confirmation
 * matches it exactly. OnPasswortCheck colours a label red "falsch" or green "richtig" after each
 * edit. GetBearbeiterInfo stores the hashed password, and closing the window shows a message
 * asking for a valid password.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.QC;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;

import persistent.IObjectInfo;

public class BearbeiterPasswortUpdate2900WorkaroundPage extends Ui_BearbeiterPasswortUpdate2900WorkaroundPage
{
	protected static MessageInfo me_passwort_modified()
	{
		return new MessageInfo(
				"Passwort geändert",
				"<p>Sie haben das Passwort geändert. Wenn Sie jetzt auf '<font color=#153080>Bestätigen</font>' klicken, " +
				"wird das <font color=#153080>neue Passwort</font> übernommen. </p>" +
				"<p>Ein Zugang zu Ihren Daten ist dann nur noch mit dem neuen Passwort möglich</p>",
				"Bestätigen",
				"Abbruch",
				Modus.Warnung,
				"Nach dem Bestätigen ist nur noch Ihr neues Passwort gültig. " +
				"Das alte Passwort kann nicht mehr verwendet werden.",
				"Das alte Passwort wird beibehalten und kann weiterhin verwendet werden."
		);
	}

	private final TextEditControl m_passwort = new TextEditControl(fm_Passwort);
	private final TextEditControl m_bestaetigung = new TextEditControl(fm_Bestaetigung);
	private final LabelControl m_passwortCheckTextLabel = new LabelControl(fm_PasswortCheckText);
	private final ButtonControl m_ok_button = new ButtonControl(fm_OkButton);

	public BearbeiterPasswortUpdate2900WorkaroundPage()
	{
		SetFrameTitel("Passwort bestätigen");
		m_passwort.ConnectTextEdited(this,"OnPageChanged()");
		m_bestaetigung.ConnectTextEdited(this,"OnPageChanged()");
		m_passwort.ConnectTextEdited(this,"OnPasswortCheck()");
		m_bestaetigung.ConnectTextEdited(this,"OnPasswortCheck()");
		// The ok button calls Accept by name.
		m_ok_button.ConnectClicked(this,"Accept");
		OnPasswortCheck();
		// The button starts disabled because both fields start empty and GetNextInfo has not run
		// yet.
		m_ok_button.SetEnabled(false);
		ConnectWindowClosing(this, "OnClose()");
	}

	/**
	 * Also drives the ok button: each failing rule disables it, and only the final branch, length
	 * at least 5 and exact match, enables it. Only the first failing rule is reported.
	 */
	@Override public void GetNextInfo(NextInfo nextinfo)
	{
		if( m_passwort.GetText().length()<5)
		{
			nextinfo.AddInvalidComponent(m_passwort.GetComponent(),"Bitte geben Sie mind. 5 Zeichen ein");
			m_ok_button.SetEnabled(false);
		}
		else if( m_bestaetigung.GetText().isEmpty() )
		{
			nextinfo.AddInvalidComponent(m_bestaetigung.GetComponent(),"Bitte geben Sie die Bestätigung ein");
			m_ok_button.SetEnabled(false);
		}
		else if( !m_bestaetigung.GetText().equals(m_passwort.GetText()) )
		{
			nextinfo.AddInvalidComponent(m_bestaetigung.GetComponent(),"Die Bestätigung ist nicht korrekt");
			m_ok_button.SetEnabled(false);
		}
		else
		{
			m_ok_button.SetEnabled(true);
		}
	}

	/**
	 * Shows no text while either field is empty; a password under 5 characters or a mismatch shows
	 * "falsch", and a matching pair shows "richtig" whether or not it was modified.
	 */
	public void OnPasswortCheck()
	{
		if( m_passwort.GetText().length()==0 || m_bestaetigung.GetText().length()==0 )
		{
			m_passwortCheckTextLabel.SetText("");
			m_passwortCheckTextLabel.SetForegroundColor(Color.black);
		}
		else if( m_passwort.GetText().length()<5)
		{
			m_passwortCheckTextLabel.SetText("falsch");
			m_passwortCheckTextLabel.SetForegroundColor(new Color(200,20,40));
		}
		else if( !m_passwort.GetText().equals(m_bestaetigung.GetText()) )
		{
			m_passwortCheckTextLabel.SetText("falsch");
			m_passwortCheckTextLabel.SetForegroundColor(new Color(200,20,40));
		}
		else if( !m_passwort.IsModified() )
		{
			m_passwortCheckTextLabel.SetText("richtig");
			m_passwortCheckTextLabel.SetForegroundColor(new Color(0,120,0));
		}
		else
		{
			m_passwortCheckTextLabel.SetText("richtig");
			m_passwortCheckTextLabel.SetForegroundColor(new Color(0,120,0));
		}
	}

	public void GetBearbeiterInfo(IObjectInfo bearbeiterInfo) throws Exception
	{
		// The password is hashed with QC.GH and then passed through QC.GS, as in
		// BearbeiterNamePage.
		bearbeiterInfo.SetDaten(15943, QC.GS(QC.GH(m_passwort.GetText())));
	}

	@Override public void OnPageActivate()
	{
		m_passwort.SetFocus();
	}

	/**
	 * Shows a message asking the user to enter a valid password and confirm with "Übernehmen".
	 */
	public void OnClose()
	{
		SwingMessageDialog.Do("Passwort bestätigen",
				"Bitte geben Sie ein gültiges Passwort ein und bestätigen Sie mit 'Übernehmen'");
	}
	
	@Override public String GetTitel() { return ""; }
}
