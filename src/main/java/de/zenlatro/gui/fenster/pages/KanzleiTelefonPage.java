/*
 * Wizard page that collects the office's phone and fax numbers and its bank details, offering an
 * IBAN/BIC panel and a bank-code/account-number panel switched by two toggle buttons over one
 * stack. Field edits are routed by string slot names to OnPageChanged, and GetNextInfo reports
 * every required field still empty so the wizard can block advancing. SetKanzleiDatenInfo fills
 * the fields from an IObjectInfo, while GetKanzleiDatenInfo and ReadAnmeldeDTO copy them back out;
 * loading and storing use different sets of numeric field keys. OnIbanUpdate starts an
 * asynchronous conversion whose result arrives in OnIBANConvert.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.gui.control.BICControl;
import de.zenlatro.gui.control.BLZControl;
import de.zenlatro.jpa.iban.webservice.IBANConvertHelper;
import de.zenlatro.jpa.iban.webservice.IBANWebService;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

public class KanzleiTelefonPage extends Ui_KanzleiTelefonPage 
{
	protected static final String TOOL_TELEFON_VORWAHL = "Bitte geben Sie die Telefonvorwahl ein."; 
	protected static final String TOOL_TELEFON = "Bitte geben Sie die Telefonnummer für Ihre Kanzlei ein.";
	protected static final String TOOL_TELEFAX_VORWAHL = "Bitte geben Sie die Telefaxvorwahl für Ihre Kanzlei ein.";
	protected static final String TOOL_TELEFAX = "Bitte geben Sie die Telefaxnummer für Ihre Kanzlei ein.";
	protected static final String TOOL_BANK = "Bitte geben Sie das Bankinstitut Ihrer Kanzlei ein.";
	protected static final String TOOL_BLZ = "Bitte geben Sie die Bankleitzahl für das Konto Ihrer Kanzlei ein.";
	protected static final String TOOL_KONTO = "Bitte geben Sie die Kontonummer der Kontoverbindung Ihrer Kanzlei ein.";

	String m_titel_text = "Kontaktdaten der Kanzlei";
	
	/**
	 * Each wrapper binds one widget from the Ui_ base class; the bank-code control is handed the
	 * bank-code and institute wrappers so it can work on both.
	 */
	TextEditControl m_telefonVorwahlEdit = new TextEditControl(fm_TelefonVorwahl);
	TextEditControl m_telefonEdit = new TextEditControl(fm_Telefon);
	TextEditControl m_telefaxVorwahlEdit = new TextEditControl(fm_TelefaxVorwahl);
	TextEditControl m_telefaxEdit = new TextEditControl(fm_Telefax);
	TextEditControl m_bankleitzahlEdit = new TextEditControl(fm_BankleitzahlEdit);
	TextEditControl m_bankinstitutEdit = new TextEditControl(fm_Bankinstitut);
	TextEditControl m_kontoInhaberEdit = new TextEditControl(fm_KotoInhaberEdit);
	TextEditControl m_kontonummerEdit = new TextEditControl(fm_KontonummerEdit);
	BLZControl m_blzControl = new BLZControl(m_bankleitzahlEdit, m_bankinstitutEdit);
	
	TextEditControl m_iban_edit = new TextEditControl(fm_IBANEdit);
	TextEditControl m_bic_edit = new TextEditControl(fm_BICEdit);
	BICControl m_bicControl = new BICControl(m_bic_edit, m_bankinstitutEdit, m_bic_edit);

	ButtonBarControl m_button_control = new ButtonBarControl();
	
	StackControl m_konto_stack = new StackControl(fm_KontoStack);
	
	/**
	 * Slots are looked up by the string names given here, so renaming a handler such as
	 * OnPageChanged or CheckIBANUpdateButton means updating these strings too.
	 */
	public KanzleiTelefonPage()
	{
		// Only these seven widgets join the shared input control; account holder, BIC and IBAN are
		// left out of it.
		m_eingabeControl.AddWidget(fm_TelefonVorwahl);
		m_eingabeControl.AddWidget(fm_Telefon);
		m_eingabeControl.AddWidget(fm_TelefaxVorwahl);
		m_eingabeControl.AddWidget(fm_Telefax);
		m_eingabeControl.AddWidget(fm_BankleitzahlEdit);
		m_eingabeControl.AddWidget(fm_Bankinstitut);
		m_eingabeControl.AddWidget(fm_KontonummerEdit);
		m_telefonVorwahlEdit.ConnectTextEdited(this, "OnPageChanged()"); 
		m_telefonEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_telefaxVorwahlEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_telefaxEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_bankleitzahlEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_bankinstitutEdit.ConnectTextEdited(this, "OnPageChanged()");
		// Bank code, institute, BIC and IBAN listen to both the edited and the changed signal, so
		// text set from code, not just typing, also triggers OnPageChanged.
		m_bankleitzahlEdit.ConnectTextChanged(this, "OnPageChanged()");
		m_bankinstitutEdit.ConnectTextChanged(this, "OnPageChanged()");
		m_kontonummerEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_kontoInhaberEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_bic_edit.ConnectTextEdited(this, "OnPageChanged()");
		m_bic_edit.ConnectTextChanged(this, "OnPageChanged()");
		m_iban_edit.ConnectTextEdited(this, "OnPageChanged()");
		m_iban_edit.ConnectTextChanged(this, "OnPageChanged()");
		m_blzControl.InitLand(LaenderInfo.GetCurrentLandISO());
		m_bicControl.InitLand(LaenderInfo.GetCurrentLandISO());
		m_bankleitzahlEdit.ConnectTextEdited(this, "CheckIBANUpdateButton()");
		m_kontonummerEdit.ConnectTextEdited(this, "CheckIBANUpdateButton()");
		m_iban_edit.ConnectTextEdited(this, "CheckIBANUpdateButton()");
		
		// The IBAN button is selected and the IBAN panel shown at start, so the button bar and the
		// stack begin in agreement; each toggle handler then switches the stack.
		m_button_control.SetPaintModus(ButtonBarControl.PaintModus.Textured);
		m_button_control.AddToggleButton(fm_IBANButton, this, "OnIBANPage()");
		m_button_control.AddToggleButton(fm_KtoButton, this, "OnKontoPage()");
		m_button_control.SelectButton(fm_IBANButton, true);
		m_button_control.CompleteButtonBar();
		
		m_konto_stack.ShowPage(fm_IBANPanel);
		CheckIBANUpdateButton();
	}

	
	public void CheckIBANUpdateButton()
	{
		// The computed visibility is currently not applied to any button.
		boolean visible = !m_bankleitzahlEdit.GetText().isEmpty() && !
				m_kontonummerEdit.GetText().isEmpty() && m_iban_edit.GetText().isEmpty();
	}

	
	@Override
	public void GetNextInfo(NextInfo nextinfo) 
	{
		// Phone and fax fields are tested without trimming, so "  " passes here, while institute,
		// BIC and IBAN are trimmed and "  " is reported; bank code and account number are not
		// checked at all.
		if(m_telefonVorwahlEdit.GetText().isEmpty())
			nextinfo.AddInvalidComponent(m_telefonVorwahlEdit.GetComponent(), TOOL_TELEFON_VORWAHL);
		if(m_telefonEdit.GetText().isEmpty())
			nextinfo.AddInvalidComponent(m_telefonEdit.GetComponent(), TOOL_TELEFON);
		if(m_telefaxVorwahlEdit.GetText().isEmpty())
			nextinfo.AddInvalidComponent(m_telefaxVorwahlEdit.GetComponent(), TOOL_TELEFAX_VORWAHL);
		if(m_telefaxEdit.GetText().isEmpty())
			nextinfo.AddInvalidComponent(m_telefaxEdit.GetComponent(), TOOL_TELEFAX);
		if(m_bankinstitutEdit.GetText().trim().isEmpty())
			nextinfo.AddInvalidComponent(m_bankinstitutEdit.GetComponent(), "Bitte geben Sie ein Bankinstitut ein");
		if(m_bic_edit.GetText().trim().isEmpty())
			nextinfo.AddInvalidComponent(m_bic_edit.GetComponent(), "Bitte geben Sie die BIC ein");
		if(m_iban_edit.GetText().trim().isEmpty())
			nextinfo.AddInvalidComponent(m_iban_edit.GetComponent(), "Bitte geben Sie die IBAN ein");
	}

	@Override
	public void OnPageActivate() 
	{
		// Focus goes to the first empty field in this fixed order, and nothing is focused when all
		// seven are filled; account holder, BIC and IBAN are never chosen.
		if(m_telefonVorwahlEdit.GetText().isEmpty())
			m_telefonVorwahlEdit.SetFocus();
		else if(m_telefonEdit.GetText().isEmpty())
			m_telefonEdit.SetFocus();
		else if(m_telefaxVorwahlEdit.GetText().isEmpty())
			m_telefaxVorwahlEdit.SetFocus();
		else if(m_telefaxEdit.GetText().isEmpty())
			m_telefaxEdit.SetFocus();
		else if(m_bankleitzahlEdit.GetText().isEmpty())
			m_bankleitzahlEdit.SetFocus();
		else if(m_bankinstitutEdit.GetText().isEmpty())
			m_bankinstitutEdit.SetFocus();
		else if(m_kontonummerEdit.GetText().isEmpty())
			m_kontonummerEdit.SetFocus();
	}
	
	public void SetKanzleiDatenInfo(IObjectInfo kanzleiinfo)
	{
		// The numeric keys select stored fields and are read as given; each field is overwritten,
		// including with whatever the object returns for an unset key.
		m_telefonVorwahlEdit.SetText(kanzleiinfo.GetDatenText(11511));
		m_telefaxVorwahlEdit.SetText(kanzleiinfo.GetDatenText(11513));
		m_telefonEdit.SetText(kanzleiinfo.GetDatenText(11503));
		m_telefaxEdit.SetText(kanzleiinfo.GetDatenText(11514));
		m_bankleitzahlEdit.SetText(kanzleiinfo.GetDatenText(11516));
		m_bankinstitutEdit.SetText(kanzleiinfo.GetDatenText(11500));
		m_kontonummerEdit.SetText(kanzleiinfo.GetDatenText(11520));
		m_kontoInhaberEdit.SetText(kanzleiinfo.GetDatenText(11568));
		m_bic_edit.SetText(kanzleiinfo.GetDatenText(11533));
		m_iban_edit.SetText(kanzleiinfo.GetDatenText(11534));
		// Modification flags are cleared after filling, so the loaded values are not treated as
		// user edits; institute and bank code are cleared explicitly as well.
		m_eingabeControl.ResetAllEdit();
		m_bankinstitutEdit.SetModified(false);
		m_bankleitzahlEdit.SetModified(false);
		CheckIBANUpdateButton();
	}

	
	/**
	 * Account holder, BIC and IBAN are stored trimmed, the other fields exactly as typed; any
	 * exception from SetDaten propagates to the caller.
	 */
	public void GetKanzleiDatenInfo(IObjectInfo kanzleiinfo) throws Exception
	{
		kanzleiinfo.SetDaten(10810, m_telefonVorwahlEdit.GetText());
		kanzleiinfo.SetDaten(10812, m_telefaxVorwahlEdit.GetText());
		kanzleiinfo.SetDaten(10803, m_telefonEdit.GetText());
		kanzleiinfo.SetDaten(10813, m_telefaxEdit.GetText());
		kanzleiinfo.SetDaten(10815, m_bankleitzahlEdit.GetText());
		kanzleiinfo.SetDaten(10800, m_bankinstitutEdit.GetText());
		kanzleiinfo.SetDaten(10822, m_kontonummerEdit.GetText());
		kanzleiinfo.SetDaten(10867, m_kontoInhaberEdit.GetTrimText());
		kanzleiinfo.SetDaten(10816, m_bic_edit.GetText().trim());
		kanzleiinfo.SetDaten(10817, m_iban_edit.GetText().trim());
	}


	/**
	 * Applies the same trimming as GetKanzleiDatenInfo, so both outputs carry identical values.
	 */
	public void ReadAnmeldeDTO(ErsteAnmeldungDTO anmeldungDTO) 
	{
		anmeldungDTO.telefon_vorwahl = m_telefonVorwahlEdit.GetText();
		anmeldungDTO.telefax_vorwahl = m_telefaxVorwahlEdit.GetText();
		anmeldungDTO.telefon = m_telefonEdit.GetText();
		anmeldungDTO.telefax = m_telefaxEdit.GetText();
		anmeldungDTO.blz = m_bankleitzahlEdit.GetText();
		anmeldungDTO.bankinstitut = m_bankinstitutEdit.GetText();
		anmeldungDTO.kontonummer = m_kontonummerEdit.GetText();
		anmeldungDTO.kontoinhaber = m_kontoInhaberEdit.GetTrimText();
		anmeldungDTO.bic = m_bic_edit.GetText().trim();
		anmeldungDTO.iban = m_iban_edit.GetText().trim();
	}

		

	@Override
	public String GetTitel() 
	{
		return m_titel_text;
	}

	public void OnIBANPage()
	{
		m_konto_stack.ShowPage(fm_IBANPanel);
	}

	
	public void OnKontoPage()
	{
		m_konto_stack.ShowPage(fm_BankPanel);
	}
	
	
	/**
	 * Takes the current bank code and account number as typed and runs the conversion
	 * asynchronously; the finished result is delivered to OnIBANConvert through its string slot.
	 */
	public void OnIbanUpdate()
	{
		String blz = m_bankleitzahlEdit.GetText();
		String konto = m_kontonummerEdit.GetText();
		new IBANConvertHelper(blz, konto).ConnectFinished(this, "OnIBANConvert()", 
				IBANWebService.IBANConvertParam.class).Start();
	}
	
	public void OnIBANConvert(IBANWebService.IBANConvertParam param)
	{
		// On success BIC and IBAN are overwritten and the page is re-evaluated; on failure only an
		// error dialog with the returned code appears and the fields keep their previous values.
		if(param.IsSuccess())
		{
			m_bic_edit.SetText(param.GetBIC());
			m_iban_edit.SetText(param.GetIBAN());
			CheckIBANUpdateButton();
			OnPageChanged();
		}
		else
		{
			SwingMessageDialog.Error("IBAN Konvertierung", param.error_code);
		}
	}
}
