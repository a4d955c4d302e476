/*
 * Shows a wizard page where a staff member's name, status, short code (Kürzel), password and
 * confirmation are entered, and where the avatar can be edited. The constructor wires edit signals
 * to the handlers, loads the password policy through Init and then runs OnPasswortCheck and
 * OnNameChanged once so the hint label and avatar start in a consistent state. The page works in
 * two modes: first login, where the password is always taken, and editing an existing record after
 * SetBearbeiterInfo. In the edit mode both password fields hold a placeholder marked unmodified,
 * so the stored password is replaced only after both fields are edited and the user confirms.
 * GetNextInfo validates for wizard navigation, and GetBearbeiterInfo or ReadAnmeldeDTO copy the
 * entered values out.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.PasswortHelper;
import de.zenlatro.core.helper.PersonInfo;
import de.zenlatro.core.helper.QC;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.components.ZenlatroSVGImage;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.AvatarHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.io.File;

import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

public class BearbeiterNamePage extends Ui_BearbeiterNamePage
{
	/**
	 * Warning dialog shown before an edited password replaces the stored one; GetBearbeiterInfo
	 * stores the new password only when this dialog returns Button1, the "Bestätigen" button.
	 */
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

	/**
	 * Stays true until SetBearbeiterInfo loads an existing record; GetBearbeiterInfo uses it to
	 * decide whether the password is written without asking.
	 */
	private boolean m_erste_anmeldung = true;

	private final ComboControl m_statusCombo = new ComboControl(fm_StatusCombo);
	private final TextEditControl m_nameEdit = new TextEditControl(fm_Name);
	private final TextEditControl m_kuerzelEdit = new TextEditControl(fm_Kuerzel);
	private final TextEditControl m_passwort = new TextEditControl(fm_Passwort);
	private final TextEditControl m_bestaetigung = new TextEditControl(fm_Bestaetigung);
	private final ComponentControl<ZenlatroSVGImage> m_ok_label = new ComponentControl<>(fm_PasswortCheckText);
	private final LabelControl m_passwortTextLabel = new LabelControl(fm_PasswortText);
	private final LabelControl m_avatarLabel = new LabelControl(fm_AvatarLabel);

	private final String m_titel = "Name und Passwort bearbeiten";

	/**
	 * Password policy defaults; Init replaces them with the client manager's values when those are
	 * available.
	 */
	private int     m_pw_minlen = 8;
	private boolean m_pw_sonderzeichen = true;
	private boolean m_pw_ziffern = true;
	private boolean m_pw_gross_klein = true;

	/**
	 * Null during a first login, in which case ReadAvatar and OnAvatarClicked return without doing
	 * anything.
	 */
	private IObjectInfo m_bearbeiter;

	public BearbeiterNamePage()
	{
		// Registering the edits with m_eingabeControl lets ResetAllEdit in SetBearbeiterInfo clear
		// their modified state together.
		m_eingabeControl.AddEditWidget(fm_Name);
		m_eingabeControl.AddEditWidget(fm_Kuerzel);
		m_eingabeControl.AddEditWidget(fm_Passwort);
		m_eingabeControl.AddEditWidget(fm_Bestaetigung);
		
		m_statusCombo.SetEditable(true);
		// Each status text carries a flag that GetBearbeiterInfo and ReadAnmeldeDTO store through
		// GetCurrentFlag; the female and male forms of a title share the same flag.
		m_statusCombo.AppendFlag(15731,"Rechtsanwalt");
		m_statusCombo.AppendFlag(15731,"Rechtsanwältin");
		m_statusCombo.AppendFlag(15732,"Sachbearbeiter");
		m_statusCombo.AppendFlag(15732,"Sachbearbeiterin");
		m_statusCombo.AppendFlag(15732,"Assessor");
		m_statusCombo.AppendFlag(15732,"Assessorin");
		m_statusCombo.AppendFlag(15732,"Reno");

		m_nameEdit.SetDelay(500,500);
		
		// Name edits also re-run the password check, because the hint text includes the name and
		// stays empty while no name is given.
		m_nameEdit.ConnectTextEdited(this, "OnNameChanged()");
		m_nameEdit.ConnectFocusOut(this, "OnNameFocusOut()");
		m_nameEdit.ConnectTextEdited(this,"OnPasswortCheck()");
		m_statusCombo.ConnectActivated(this,"OnPageChanged()");
		m_statusCombo.ConnectEditet(this,"OnPageChanged()");
		m_kuerzelEdit.ConnectTextEdited(this,"OnPageChanged()");
		m_passwort.ConnectTextEdited(this,"OnPageChanged()");
		m_bestaetigung.ConnectTextEdited(this,"OnPageChanged()");
		m_passwort.ConnectTextEdited(this,"OnPasswortCheck()");
		m_bestaetigung.ConnectTextEdited(this,"OnPasswortCheck()");
		m_avatarLabel.ConnectClickListener(() -> OnAvatarClicked());

		// Init must run before OnPasswortCheck, because the check compares against m_pw_minlen.
		Init();
		OnPasswortCheck();
		OnNameChanged();
	}
	
	public void OnNameChanged()
	{
		ReadAvatar(m_bearbeiter);
		OnPageChanged();
	}

	public void Init()
	{
		// The policy is read only if a client manager exists and has office data; otherwise the
		// defaults are set again, so a second call cannot leave old values.
		if( Network.IsClientManager() && Network.GetClientManager().GetKanzleiDaten()!=null )
		{
			m_pw_minlen = Network.GetClientManager().GetKanzleiDaten().GetDatenInt(11547);
			m_pw_gross_klein = Network.GetClientManager().GetKanzleiDaten().GetDatenBool(11548);
			m_pw_ziffern = Network.GetClientManager().GetKanzleiDaten().GetDatenBool(11549);
			m_pw_sonderzeichen = Network.GetClientManager().GetKanzleiDaten().GetDatenBool(11550);
		}
		else
		{
			m_pw_minlen = 8;
			m_pw_gross_klein = true;
			m_pw_ziffern = true;
			m_pw_sonderzeichen = true;
		}
	}

	@Override public void GetNextInfo(NextInfo nextinfo)
	{
		// Trimmed text is used for the empty and strength checks, but the confirmation is compared
		// against the untrimmed text.
		String passwort = m_passwort.GetTrimText();
		
		if( GetBearbeiterName().isEmpty() )
			nextinfo.AddInvalidComponent(m_nameEdit.GetComponent(),"Bitte geben Sie den Namen ein");
		
		if( m_statusCombo.GetCurrentItemText().isEmpty() )
			nextinfo.AddInvalidComponent(m_statusCombo.GetComponent(),"Bitte geben Sie den Status des Mitarbeiters ein");

		if( m_kuerzelEdit.GetText().trim().isEmpty() )
			nextinfo.AddInvalidComponent(m_kuerzelEdit.GetComponent(),"Bitte geben Sie ein Kürzel für den Mitarbeiter ein");

		// Strength rules apply only to a modified password, so the unmodified placeholder from
		// SetBearbeiterInfo passes. Only the first failing rule is reported; with minimum length
		// 8, "abc" yields the length message. The confirmation checks are reached only for a
		// non-empty password that is either unmodified or strong enough.
		if( passwort.isEmpty() )
			nextinfo.AddInvalidComponent(m_passwort.GetComponent(), GetPasswortErfordernis());
		else if( m_passwort.IsModified() && !PasswortHelper.CheckStrength(passwort, m_pw_minlen, m_pw_gross_klein, m_pw_ziffern, m_pw_sonderzeichen) )
		{
			if( !PasswortHelper.CheckMinLen(passwort, m_pw_minlen) )
				nextinfo.AddInvalidComponent(m_passwort.GetComponent(),StringHelper.Format("Bitte geben Sie mind. %s Zeichen ein",m_pw_minlen));
			else if( m_pw_gross_klein && !PasswortHelper.CheckGrossKlein(passwort) )
				nextinfo.AddInvalidComponent(m_passwort.GetComponent(),"Bitte verwenden Sie Groß- und Kleinschreibung für das Passwort");
			else if( m_pw_ziffern && !PasswortHelper.CheckZiffern(passwort) )
				nextinfo.AddInvalidComponent(m_passwort.GetComponent(),"Bitte verwenden Sie mind. eine Ziffer für das Passwort");
			else if( m_pw_sonderzeichen && !PasswortHelper.CheckSonderzeichen(passwort) )
				nextinfo.AddInvalidComponent(m_passwort.GetComponent(),"Bitte verwenden Sie mind. ein Sonderzeichen für das Passwort");
		}
		else if( m_bestaetigung.GetText().isEmpty() )
			nextinfo.AddInvalidComponent(m_bestaetigung.GetComponent(),"Bitte geben Sie die Bestätigung ein");
		else if( !m_bestaetigung.GetText().equals(m_passwort.GetText()) )
			nextinfo.AddInvalidComponent(m_bestaetigung.GetComponent(),"Die Bestätigung ist nicht korrekt");
	}

	/**
	 * Builds the hint for an empty password from the policy flags, checking the combinations from
	 * most to fewest rules; with digits and special characters required, no case rule and minimum
	 * length 10 it returns "Mit Ziffern u. Sonderzeichen (10 Zeichen)".
	 */
	private String GetPasswortErfordernis()
	{
		if( m_pw_gross_klein && m_pw_ziffern && m_pw_sonderzeichen  )
			return StringHelper.Format("Groß/Kleinschreibung, Sonderzeichen u. Ziffern (%s Zeichen)",m_pw_minlen);

		if( m_pw_gross_klein && m_pw_ziffern )
			return StringHelper.Format("Groß/Kleinschreibung u. Ziffern (%s Zeichen)",m_pw_minlen);

		if( m_pw_gross_klein && m_pw_sonderzeichen  )
			return StringHelper.Format("Groß/Kleinschreibung u. Sonderzeichen (%s Zeichen)",m_pw_minlen);

		if( m_pw_ziffern && m_pw_sonderzeichen  )
			return StringHelper.Format("Mit Ziffern u. Sonderzeichen (%s Zeichen)",m_pw_minlen);

		if( m_pw_ziffern  )
			return StringHelper.Format("Mit Ziffern (%s Zeichen)",m_pw_minlen);

		if( m_pw_gross_klein )
			return StringHelper.Format("Groß/Kleinschreibung (%s Zeichen)",m_pw_minlen);

		if( m_pw_sonderzeichen  )
			return StringHelper.Format("Sonderzeichen (%s Zeichen)",m_pw_minlen);

		return "Passwort eingeben";
	}

	/**
	 * Both fields must have been edited; editing only one still counts as no change here.
	 */
	private boolean PasswordIsModified()
	{
		return m_passwort.IsModified() && m_bestaetigung.IsModified();
	}

	/**
	 * Sets the hint text and the Ok/NotOk icon, with the branches checked in priority order. The
	 * length rule uses the untrimmed length and applies only to a modified password. Matching
	 * unmodified fields, such as the two placeholders, show Ok with a notice that the old password
	 * is kept.
	 */
	public void OnPasswortCheck()
	{
		String normaler_hinweis = "<html><p style=\"margin:0;\">Bitte geben Sie das Passwort für %s ein.</p></html>";

		String name = GetBearbeiterName();
		
		if( name.isEmpty() )
		{
			m_passwortTextLabel.SetText("");
			m_ok_label.GetComponent().setEnabledUri("tool/NotOk.svg");
		}
		else if( m_passwort.GetText().length()==0 || m_bestaetigung.GetText().length()==0 )
		{
			m_passwortTextLabel.SetText(String.format(normaler_hinweis,name));
			m_ok_label.GetComponent().setEnabledUri("tool/NotOk.svg");
		}
		else if( m_passwort.IsModified() && m_passwort.GetText().length()<m_pw_minlen)
		{
			m_passwortTextLabel.SetText(String.format("<html><p style=\"margin:0;\">Das Passwort muss mindestens %s Zeichen lang sein.</p></html>",m_pw_minlen));
			m_ok_label.GetComponent().setEnabledUri("tool/NotOk.svg");
		}
		else if( !m_passwort.GetText().equals(m_bestaetigung.GetText()) )
		{
			m_passwortTextLabel.SetText("<html><p style=\"margin:0;\">Das Passwort stimmt nicht mit der Bestätigung überein.</p></html>");
			m_ok_label.GetComponent().setEnabledUri("tool/NotOk.svg");
		}
		else if( !m_passwort.IsModified() )
		{
			m_passwortTextLabel.SetText("<html><p style=\"margin:0;\">Das bisherige Passwort ist unverändert.</p></html>");
			m_ok_label.GetComponent().setEnabledUri("tool/Ok.svg");
		}
		else
		{
			m_passwortTextLabel.SetText("<html><p style=\"margin:0;\">Das neue Passwort wird übernommen. Es kann später geändert werden.</p></html>");
			m_ok_label.GetComponent().setEnabledUri("tool/Ok.svg");
		}
	}

	public void OnNameFocusOut()
	{
		// Suggests a status only while the user has not changed the combo: a full name recognised
		// as female gives "Rechtsanwältin", and any other name gives "Rechtsanwalt".
		if( !m_statusCombo.IsModified() )
		{
			if( PersonInfo.IsWeiblichVollerName(GetBearbeiterName()) ) m_statusCombo.SetCurrentItemText("Rechtsanwältin");
			else m_statusCombo.SetCurrentItemText("Rechtsanwalt");
		}
	}

	/**
	 * Fills the page from an existing record and writes the same placeholder into both password
	 * fields. OnPasswortCheck runs while the fields may still count as modified. Then ResetAllEdit
	 * and the explicit SetModified(false) calls leave the placeholders unmodified, so later checks
	 * treat the password as unchanged.
	 */
	public void SetBearbeiterInfo(IObjectInfo bearbeiterInfo)
	{
		m_erste_anmeldung = false;
		m_bearbeiter = bearbeiterInfo;
		m_nameEdit.SetText(bearbeiterInfo.GetDatenText(1912));
		m_statusCombo.SetCurrentItemOrAddText(bearbeiterInfo.GetDatenText(16235));
		m_kuerzelEdit.SetText(bearbeiterInfo.GetDatenText(16234));
		m_passwort.SetText("unverändert");
		m_bestaetigung.SetText("unverändert");
		OnPasswortCheck();
		m_eingabeControl.ResetAllEdit();
		OnPageChanged();
		m_passwort.SetModified(false);
		m_bestaetigung.SetModified(false);
		ReadAvatar(bearbeiterInfo);
	}

	private void ReadAvatar(IObjectInfo bearbeiterInfo)
	{
		if( bearbeiterInfo == null )
			return;

		// Both caches are cleared first so a freshly stored avatar is fetched rather than a cached
		// one, then it is loaded at size 32.
		AvatarHelper.ClearCache();
		bearbeiterInfo.ClearCache(16270);
		m_avatarLabel.SetImage(AvatarHelper.GetAvatar(bearbeiterInfo, 32));
	}

	/**
	 * Opens the avatar panel with the current name and properties, plus the stored image
	 * downloaded to a temp file when the record reports one. On ok, the upload is started through
	 * TAHelper and a TimerControl re-reads the avatar so the label picks up the change. Any
	 * exception is shown in an error dialog.
	 */
	private void OnAvatarClicked()
	{
		if( m_bearbeiter == null )
			return;

		try
		{
			AvatarPanel avatarPanel = new AvatarPanel();
			AvatarHelper.AvatarProps props = AvatarHelper.GetAvatarProps(m_bearbeiter);
			avatarPanel.SetUserName(m_nameEdit.GetText());
			avatarPanel.SetAvatarProps(props);
			if( m_bearbeiter.GetDatenBool(16270) )
			{
				File tempfile = FileHelper.GetUniqueTempFile("avatar","png");
				m_bearbeiter.DownloadFile(23533,tempfile);
				avatarPanel.SetImageFile(tempfile);
			}
			if( avatarPanel.Exec() == SwingMyWizard.ReturnCode.ok )
			{
				final File new_temp_file = avatarPanel.GetImageFile();
				final AvatarHelper.AvatarProps new_props = avatarPanel.GetAvatarProps();
				new TAHelper((ThrowingRunnable) () -> {
					UpdateAvatar(new_temp_file, new_props);
				}).Start();
				new TimerControl(200,1).Start(() -> ReadAvatar(m_bearbeiter));
				OnPageChanged();
			}
		}
		catch(Exception e)
		{
			SwingMessageDialog.Error(e);
		}
	}

	/**
	 * Always writes the properties; a chosen image is resized into a new PNG and uploaded. With no
	 * image chosen but one stored, the record gets message 23534 instead.
	 */
	private void UpdateAvatar(File image_file, AvatarHelper.AvatarProps props) throws Exception
	{
		AvatarHelper.SetAvatarProps(m_bearbeiter, props);
		if( image_file != null )
		{
			File new_png_file = AvatarHelper.CreateSizedAvatarTempFile(image_file.getAbsolutePath());
			m_bearbeiter.UploadFile(23533,new_png_file);
		}
		else if( m_bearbeiter.GetDatenBool(16270) )
		{
			m_bearbeiter.SetMessage(23534);
		}
	}
	
	/**
	 * Copies name, status text, short code and status flag into the record, taking the name and
	 * short code untrimmed. On first login the hashed password is written unconditionally.
	 * Otherwise it is written only when both password fields were edited and the user confirms the
	 * dialog, which also adds a system log entry naming the record.
	 */
	public void GetBearbeiterInfo(IObjectInfo bearbeiterInfo) throws Exception
	{
		bearbeiterInfo.SetDaten(15940, GetBearbeiterName());
		bearbeiterInfo.SetDaten(15941, m_statusCombo.GetCurrentItemText());
		bearbeiterInfo.SetDaten(15942, m_kuerzelEdit.GetText());
		bearbeiterInfo.SetDaten(15944, m_statusCombo.GetCurrentFlag());
		
		if( m_erste_anmeldung )
		{
			bearbeiterInfo.SetDaten(15943, QC.GS(QC.GH(m_passwort.GetText())));
		}
		else if( PasswordIsModified() )
		{
			if( SwingMessageDialog.Do(me_passwort_modified())==Ergebnis.Button1 )
			{
				bearbeiterInfo.SetDaten(15943, QC.GS(QC.GH(m_passwort.GetText())));
				String systemhinweis = StringHelper.Format("Das Passwort für '%s' wurde geändert", bearbeiterInfo.GetItemText(17600));
				ProtokollVerwaltung.AddSystemProtokoll(systemhinweis);
			}
		}
		
		AvatarHelper.ClearCache();
	}
	
	/**
	 * Fills the first-login DTO; the password goes through QC.GH only, without the QC.GS step used
	 * in GetBearbeiterInfo, and the status flag is cast to int.
	 */
	public void ReadAnmeldeDTO(ErsteAnmeldungDTO anmeldungDTO)
	{
		anmeldungDTO.name = GetBearbeiterName();
		anmeldungDTO.status = m_statusCombo.GetCurrentItemText();
		anmeldungDTO.kuerzel = m_kuerzelEdit.GetText();
		anmeldungDTO.anwalt_icon = (int)m_statusCombo.GetCurrentFlag();
		anmeldungDTO.passwort_encrypted = QC.GH(m_passwort.GetText());
	}
	
	public String GetBearbeiterName()
	{
		return m_nameEdit.GetText().trim();
	}

	/**
	 * Focuses the first empty field in page order; when every field is filled, focus returns to
	 * the name.
	 */
	@Override public void OnPageActivate()
	{
		if(GetBearbeiterName().isEmpty())
			m_nameEdit.SetFocus();
		else if(m_statusCombo.GetCurrentItemText().trim().isEmpty())
			m_statusCombo.SetFocus();
		else if(m_kuerzelEdit.GetText().trim().isEmpty())
			m_kuerzelEdit.SetFocus();
		else if(m_passwort.GetText().trim().isEmpty())
			m_passwort.SetFocus();
		else if(m_bestaetigung.GetText().trim().isEmpty())
			m_bestaetigung.SetFocus();
		else
			m_nameEdit.SetFocus();
	}
	
	/**
	 * Returns the trimmed short code, while GetBearbeiterInfo and ReadAnmeldeDTO store the
	 * untrimmed text.
	 */
	public String GetKürzel()
	{
		return m_kuerzelEdit.GetText().trim();
	}
	
	@Override public String GetTitel()
	{
		return m_titel;
	}
}
