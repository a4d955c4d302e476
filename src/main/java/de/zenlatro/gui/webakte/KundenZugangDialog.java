/*
 * Edits an E-Consult customer access in a dialog. The caller fills it from an
 * EConsultKundenPersistParam with SetNeuZugang or SetZugang. After the dialog closes, the caller
 * reads the edits back with GetNeuZugang or GetZugang, which mark the param as new or changed.
 * Every field edit and combo change goes through OnInhaltChanged to OnPageChanged, so the checks
 * in GetNextInfo run again after each change. The password mode combo decides whether the manual
 * password field is shown and whether its text is passed on. The file permissions are held as the
 * object list of the table and are added through AkteOeffnenDialog using m_aktenkreis.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.jms.services.webakte.EConsultKundenPersistParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;

public class KundenZugangDialog extends Ui_KundenZugangDialog
{
	private static final long serialVersionUID = 1L;

	/**
	 * Flag values stored in the password mode combo. AUTO hides the password field and makes
	 * GetPasswortTextOrLeer return an empty string.
	 */
	private static final long PASSWORT_AUTO = 0;
	private static final long PASSWORT_MANUELL = 1;
	
	LabelControl m_kunde_name_label = new LabelControl(fm_KundeNameLabel);
	TextEditControl m_login_edit = new TextEditControl(fm_BenutzernameEdit);
	TextEditControl m_mail_edit = new TextEditControl(fm_MailEdit);
	TextEditControl m_passwort_edit = new TextEditControl(fm_PasswortEdit);
	ComboControl m_passwort_auto_combo = new ComboControl(fm_PasswortAutoCombo);
	ButtonControl m_passwort_send_button = new ButtonControl(fm_PasswortVergebenButton);
	ComboControl m_kundentyp_combo = new ComboControl(fm_KundentypCombo);
	ComboControl m_benachrichtigung_combo = new ComboControl(fm_BenachrichtigenCombo);
	TableControl m_akten_view = new TableControl(fm_AktenView);
	ButtonControl m_akte_hinzu_button = new ButtonControl(fm_AktenHinzuButton);
	ButtonControl m_akte_entfernen_button = new ButtonControl(fm_AktenEntfernenButton);
	ButtonControl m_ok_button = new ButtonControl(fm_OeffnenButton);
	ButtonControl m_abbruch_button = new ButtonControl(fm_AbbruchButton);

	/**
	 * Passed to AkteOeffnenDialog.GetAkte when a file is added. The no-argument constructor sets
	 * it to -1 and removes the file tab.
	 */
	int m_aktenkreis = 0;
	TabControl m_akten_tab = new TabControl(fm_TabPanel);
	
	/**
	 * Records whether the password is to be sent. SetNeuZugang sets it to true. SetZugang sets it
	 * to false until OnPasswortSend runs. Only GetZugang passes it on to the param.
	 */
	private boolean m_send_passwort = false;
	
	public KundenZugangDialog(int aktenkreis)
	{
		m_aktenkreis = aktenkreis;
		Init();
		SetFrameTitel("Kundenzugang für E-Consult");
	}
	
	public KundenZugangDialog()
	{
		// The tab control is initialized before its pane is removed. Files cannot be assigned in
		// this variant.
		m_akten_tab.Init();
		m_akten_tab.RemovePane(fm_AktenPanel);
		m_aktenkreis = -1;
		Init();
		SetFrameTitel("Kundenzugang für E-Consult");
	}
	
	private void Init()
	{
		m_login_edit.ConnectTextEdited(this, "OnInhaltChanged()");
		m_mail_edit.ConnectTextEdited(this, "OnInhaltChanged()");
		m_kundentyp_combo.ConnectActivated(this, "OnInhaltChanged()");
		m_benachrichtigung_combo.ConnectActivated(this, "OnInhaltChanged()");
		// Both handlers run on the same signal: the first updates the send button's enabled state,
		// the second revalidates the page.
		m_passwort_edit.ConnectTextEdited(this, "OnCheckPasswort()");
		m_passwort_edit.ConnectTextEdited(this, "OnInhaltChanged()");
		m_passwort_send_button.ConnectClicked(this, "OnPasswortSend()");
		
		SetOkButton(m_ok_button.GetComponent());
		// OK starts disabled before any content has been loaded.
		m_ok_button.SetEnabled(false);
		m_ok_button.ConnectClicked(this, "Accept");

		m_abbruch_button.ConnectClicked(this, "Reject");
		// The flag numbers are the user type values written to the param. The display order
		// differs from the numeric order, with 3 listed before 2.
		m_kundentyp_combo.AppendFlag(0, "Mandant");
		m_kundentyp_combo.AppendFlag(1, "Gegner");
		m_kundentyp_combo.AppendFlag(3, "Anwalt");
		m_kundentyp_combo.AppendFlag(2, "Sonstige");
		
		// Flag 1 is what SetNeuZugang preselects for a new access.
		m_benachrichtigung_combo.AppendFlag(2, "Nie");
		m_benachrichtigung_combo.AppendFlag(1, "Täglich");
		m_benachrichtigung_combo.AppendFlag(0, "Immer");
		
		m_passwort_auto_combo.AppendFlag(PASSWORT_AUTO, "Automatisch");
		m_passwort_auto_combo.AppendFlag(PASSWORT_MANUELL, "Manuell");
		
		// The default is set before the handlers are connected, so no handler fires for it.
		m_passwort_auto_combo.SetCurrentFlag(PASSWORT_AUTO);
		m_passwort_auto_combo.ConnectActivated(this, "OnPasswortAutoChanged");
		m_passwort_auto_combo.ConnectActivated(this, "OnInhaltChanged()");
		
		m_akte_hinzu_button.ConnectClicked(this, "OnAkteHinzu()");
		m_akte_entfernen_button.ConnectClicked(this, "OnAkteEntfernen()");
		
		m_akten_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Webakte"));
		m_akten_view.SetItemHeight(28);
		
	}
	
	public void SetNeuZugang(EConsultKundenPersistParam zugang)
	{
		// Everything inside the try is caught, including the exception from a null person. The
		// stack trace is printed and the dialog is left partly filled.
		IObjectInfo person = Network.GetClientManager().GetObjectInfoFromZenlatroUID(zugang.GetPersonUID());
		try
		{
			m_kunde_name_label.SetText(person.GetItemText(22602));
			// The login is prefilled with the display name that was just set on the label.
			m_login_edit.SetText(m_kunde_name_label.GetText());
			String mail = person.GetItemText(22653);
			// Only the address part of the stored mail text goes into the field.
			m_mail_edit.SetText(StringHelper.GetMailAdressPart(mail));
			m_kundentyp_combo.SetCurrentFlag(GetEconsultUserTypFromPerson(person));
			m_benachrichtigung_combo.SetCurrentFlag(1L);
			m_send_passwort = true;
			// A new access already sends its password, so the explicit send button is hidden.
			m_passwort_send_button.SetVisible(false);
			// Applies the password mode's visibility and button state first, then revalidates.
			OnPasswortAutoChanged();
			OnInhaltChanged();
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void GetNeuZugang(EConsultKundenPersistParam zugang)
	{
		IObjectInfo person = Network.GetClientManager().GetObjectInfoFromZenlatroUID(zugang.GetPersonUID());
		
		// First name, last name and title come from the person record, not from the dialog.
		zugang.SetFirstName(person.GetItemText(22607));
		zugang.SetLastName(person.GetItemText(22611));
		zugang.SetTitle(person.GetItemText(22643));
		
		zugang.SetAnzeigename(m_kunde_name_label.GetText());
		zugang.SetLogin(m_login_edit.GetText().trim());
		zugang.SetEmail(m_mail_edit.GetText().trim());
		zugang.SetUserTyp((int)m_kundentyp_combo.GetCurrentFlag());
		zugang.SetNachrichtTyp((int)m_benachrichtigung_combo.GetCurrentFlag());
		zugang.Set_akten_berechtigung_list(m_akten_view.GetObjectList());
		zugang.set_passwort_text(GetPasswortTextOrLeer());
		// Unlike GetZugang, this does not copy the send flag.
		zugang.SetNew();
	}
	
	public void SetZugang(EConsultKundenPersistParam zugang)
	{
		IObjectInfo person = Network.GetClientManager().GetObjectInfoFromZenlatroUID(zugang.GetPersonUID());
		
		m_kunde_name_label.SetText(person.GetItemText(22602));
		m_login_edit.SetText(zugang.GetLogin());
		m_mail_edit.SetText(zugang.GetEmail());
		m_kundentyp_combo.SetCurrentFlag(zugang.GetUserTyp());
		m_benachrichtigung_combo.SetCurrentFlag(zugang.GetNachrichtTyp());
		
		// The login of an existing access cannot be edited.
		m_login_edit.SetEnabled(false);
		// Resets to automatic mode, so the OnPasswortAutoChanged call below hides the password
		// field.
		m_passwort_auto_combo.SetCurrentFlag(PASSWORT_AUTO);
		m_passwort_send_button.SetVisible(true);
		m_akten_view.SetObjectList(zugang.Get_akten_berechtigung_list());
		m_send_passwort = false;
		
		OnPasswortAutoChanged();
		OnInhaltChanged();
	}
	
	public void GetZugang(EConsultKundenPersistParam zugang)
	{
		zugang.SetAnzeigename(m_kunde_name_label.GetText());
		zugang.SetLogin(m_login_edit.GetText().trim());
		zugang.SetEmail(m_mail_edit.GetText().trim());
		zugang.SetUserTyp((int)m_kundentyp_combo.GetCurrentFlag());
		zugang.SetNachrichtTyp((int)m_benachrichtigung_combo.GetCurrentFlag());
		zugang.Set_akten_berechtigung_list(m_akten_view.GetObjectList());
		zugang.set_send_passwort(m_send_passwort);
		zugang.set_passwort_text(GetPasswortTextOrLeer());
		zugang.SetChanged();
	}
	
	/**
	 * In automatic mode this returns "". Otherwise it returns the trimmed manual text, which can
	 * itself be empty.
	 */
	private String GetPasswortTextOrLeer()
	{
		if (m_passwort_auto_combo.GetCurrentFlag() == PASSWORT_AUTO)
			return "";
		return m_passwort_edit.GetText().trim();
	}
	
	// Ermittelt den E-Consult-Kundentyp anhand des Listenicon-Typs der Person
	private int GetEconsultUserTypFromPerson(IObjectInfo person)
	{
		// The icon type is mapped to a combo flag. For example, 4 gives 0, 5 gives 1, and any
		// unlisted value such as 7 falls through to 2.
		int person_icon_typ = person.GetDatenInt(1198);
		switch (person_icon_typ)
		{
		case 1:
		case 4:
		case 6:
			return 0; // Mandant
		case 2:
		case 5:
			return 1; // Gegner
		case 3:
			return 1;
		default:
			break;
		}
		return 2;
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// The two checks are independent, so both fields can be marked at once. A value made only
		// of whitespace counts as empty.
		if (m_login_edit.GetText().trim().isEmpty())
			nextinfo.AddInvalidComponent(m_login_edit.GetComponent(), "Bitte geben Sie den Anmeldenamen ein");
		if (m_mail_edit.GetText().trim().isEmpty())
			nextinfo.AddInvalidComponent(m_mail_edit.GetComponent(), "Bitte geben Sie die Mailadresse ein");
	}

	public void OnAkteHinzu()
	{
		IObjectInfo akteinfo = AkteOeffnenDialog.GetAkte(m_aktenkreis);
		if (akteinfo != null)
		{
			// A file already in the list is not added again. Instead, a message names the customer
			// and the file.
			if (!m_akten_view.ContainsObject(akteinfo))
			{
				m_akten_view.AppendObject(akteinfo);
			}
			else
			{
				SwingMessageDialog.Do("Doppelte Zuordnung", 
						String.format("%s ist bereits berechtigt, auf die Webakte %s zuzugreifen", 
								m_kunde_name_label.GetText(),
								akteinfo.GetItemText(18441)));
			}
		}
	}
	
	// löscht die Zuordnung der Akte
	public void OnAkteEntfernen()
	{
		// Does nothing when no row is selected.
		IObjectInfo akteinfo = m_akten_view.GetSelectedObject();
		if (akteinfo != null)
		{
			m_akten_view.RemoveObject(akteinfo);
		}
	}

	public void OnInhaltChanged()
	{
		OnPageChanged();
	}
	
	public void OnPasswortAutoChanged()
	{
		// The password field is visible only in manual mode.
		m_passwort_edit.SetVisible(m_passwort_auto_combo.GetCurrentFlag()	== PASSWORT_MANUELL);
		OnCheckPasswort();
	}
	
	public void OnCheckPasswort()
	{
		if (m_passwort_auto_combo.GetCurrentFlag() == PASSWORT_AUTO)
		{
			m_passwort_send_button.SetEnabled(false);
		}
		else
		{
			// In manual mode the button is enabled only when the trimmed text is non-empty, so "
			// " keeps it disabled.
			m_passwort_send_button.SetEnabled(!m_passwort_edit.GetText().trim().isEmpty());
		}
	}
	
	public void OnPasswortSend()
	{
		// Revalidates first, then sets the flag. The flag reaches the param only when GetZugang is
		// called.
		OnPageChanged();
		m_send_passwort = true;
	}
}
