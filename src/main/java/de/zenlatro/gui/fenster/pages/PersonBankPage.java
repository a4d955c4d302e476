/*
 * Edits a bank account either as BLZ plus account number or as IBAN plus BIC, switched by a
 * two-button toggle bar over a stacked panel that starts on the IBAN view. Edits in the fields
 * trigger page-change notification and a check of whether the IBAN update button is shown. That
 * button starts an asynchronous conversion of BLZ and account number, whose result fills BIC and
 * IBAN. Data moves between the fields and either a BankverbindungDTO (SetBank/ReadBank) or an
 * AnderkontoParam (SetAnderkonto/ReadAnderkonto). GetNextInfo always requires an institute, and
 * outside debug mode also BIC and IBAN.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.gui.control.BICControl;
import de.zenlatro.gui.control.BLZControl;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.iban.webservice.IBANConvertHelper;
import de.zenlatro.jpa.iban.webservice.IBANWebService;
import de.zenlatro.jpa.param.AnderkontoParam;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.dto.BankverbindungDTO;

public class PersonBankPage extends Ui_PersonBankPage {
	
	TextEditControl m_blzEdit = new TextEditControl(fm_BlzEdit);
	TextEditControl m_institutEdit = new TextEditControl(fm_InstitutEdit);
	TextEditControl m_kontonummerEdit = new TextEditControl(fm_KontonummerEdit);
	TextEditControl m_inhaberEdit = new TextEditControl(fm_InhaberEdit);
	/**
	 * The BLZ control works on the BLZ and institute edits, and the BIC control on BIC, institute
	 * and IBAN; the constructor sets both to the current country.
	 */
	BLZControl m_blzControl = new BLZControl(m_blzEdit, m_institutEdit);
	
	TextEditControl m_iban_edit = new TextEditControl(fm_IBANEdit);
	TextEditControl m_bic_edit = new TextEditControl(fm_BICEdit);
	BICControl m_bicControl = new BICControl(m_bic_edit, m_institutEdit, m_iban_edit);
	
	ButtonBarControl m_button_control = new ButtonBarControl();
	ButtonControl m_iban_update_button = new ButtonControl(fm_UpdateButton);
	StackControl m_konto_stack = new StackControl(fm_KontoStack);
	
	public PersonBankPage() {		
		// Konten ...
		m_eingabeControl.AddEditWidget(fm_BlzEdit);
		m_eingabeControl.AddEditWidget(fm_InstitutEdit);
		m_eingabeControl.AddEditWidget(fm_KontonummerEdit);
		m_eingabeControl.AddEditWidget(fm_InhaberEdit);
		m_eingabeControl.AddEditWidget(fm_IBANEdit);
		m_eingabeControl.AddEditWidget(fm_BICEdit);
		
		m_blzEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_kontonummerEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_bic_edit.ConnectTextEdited(this, "OnPageChanged()");
		m_bic_edit.ConnectTextChanged(this, "OnPageChanged()");
		m_iban_edit.ConnectTextEdited(this, "OnPageChanged()");
		m_iban_edit.ConnectTextChanged(this, "OnPageChanged()");
		m_inhaberEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_institutEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_institutEdit.ConnectTextChanged(this, "OnPageChanged()");

		// Only these three edits affect the update button; OnIBANConvert and SetBank call the
		// check directly after setting texts from code.
		m_blzEdit.ConnectTextEdited(this, "CheckIBANUpdateButton()");
		m_kontonummerEdit.ConnectTextEdited(this, "CheckIBANUpdateButton()");
		m_iban_edit.ConnectTextEdited(this, "CheckIBANUpdateButton()");
		
		m_blzControl.InitLand(LaenderInfo.GetCurrentLandISO());
		m_bicControl.InitLand(LaenderInfo.GetCurrentLandISO());

		// Input tracking stays off until SetBank or SetAnderkonto switches it on.
		m_eingabeControl.SetIgnore(true);				
	
	    m_iban_update_button.ConnectClicked(this, "OnIbanUpdate()");	    

		m_button_control.SetPaintModus( ButtonBarControl.PaintModus.Textured );
		
		// IBAN
		m_button_control.AddToggleButton( fm_IBANButton, this, "OnIBANPage()");
		// BLZ + Kontonummer
		m_button_control.AddToggleButton( fm_KtoButton, this, "OnKontoPage()");
		
		// The IBAN button is preselected to match the IBAN panel shown below; CompleteButtonBar
		// runs only after both buttons are added.
		m_button_control.SelectButton( fm_IBANButton, true );
		m_button_control.CompleteButtonBar();		
		
		m_konto_stack.ShowPage( fm_IBANPanel );
		
		// With all fields still empty, this first check hides the button.
		CheckIBANUpdateButton();
	}


	public void CheckIBANUpdateButton() {
		// The button is shown only when BLZ and account number are filled and IBAN is empty; with
		// BLZ "123", account "456" and no IBAN it is shown, and it is hidden again once an IBAN is
		// present.
		boolean visible = !m_blzEdit.GetText().isEmpty() && !m_kontonummerEdit.GetText().isEmpty() && m_iban_edit.GetText().isEmpty();
	    m_iban_update_button.SetVisible( visible );		
	}	
	
	public void SetBankInfo(IObjectInfo bankinfo) {
		// The object's DTO has to be a BankverbindungDTO, or the cast throws ClassCastException.
		BankverbindungDTO dto = (BankverbindungDTO)bankinfo.GetDTO();
		SetBank(dto);
	}
		
	public void SetPerson(IObjectInfo personinfo) {
		if (personinfo != null) {
			// The person's name goes into the holder field's info text, not its editable text;
			// null clears the info text.
			m_inhaberEdit.SetInfoText(personinfo.GetItemText(22602));			
		} else {
			m_inhaberEdit.SetInfoText("");
		}
	}
	
	public void GetBankInfo(IObjectInfo bankinfo) throws Exception {
		// The fields are read into the object's own DTO, which is then set back on the object.
		BankverbindungDTO dto = (BankverbindungDTO)bankinfo.GetDTO();
		ReadBank(dto);
		bankinfo.SetDTO(dto);
	}
	
  @Override
  public void GetNextInfo(NextInfo nextinfo) {
  	
  	// BIC/IBAN sind in Debug-Mode optional. Das macht die Eingabe bei Testdaten leichter, da keine
  	// echten Werte benötigt werden.
  	if (m_institutEdit.GetText().trim().isEmpty()) {		
			// This check comes before the debug return, so an institute is needed in every mode.
			nextinfo.AddInvalidComponent(m_institutEdit.GetComponent(), "Bitte geben Sie ein Bankinstitut ein");
		}

  	if (LocalConfig.IsDebug()) return;
  	
  	
  	if (m_bic_edit.GetText().trim().isEmpty()) {
			nextinfo.AddInvalidComponent(m_bic_edit.GetComponent(), "Bitte geben Sie die BIC ein");
  	}
  		
  	if (m_iban_edit.GetText().trim().isEmpty()) {
			nextinfo.AddInvalidComponent(m_iban_edit.GetComponent(), "Bitte geben Sie die IBAN ein");
  	}
	}
	
  public void OnIBANPage() {
  	m_konto_stack.ShowPage(fm_IBANPanel);
  }

  public void OnKontoPage() {
  	m_konto_stack.ShowPage( fm_BankPanel );
  }

  // Umwandlung von Bank-Daten nach BIC/IBAN ...
  public void OnIbanUpdate() {
  
		// BLZ and account number are passed untrimmed.
		String blz = m_blzEdit.GetText();
		String konto = m_kontonummerEdit.GetText();

  	IBANConvertHelper iban_convert_helper = new IBANConvertHelper(blz, konto);  	
  	// OnIBANConvert is registered with the parameter class before Start, so the result arrives
  	// there and not here.
  	iban_convert_helper.ConnectFinished(this, "OnIBANConvert()", IBANWebService.IBANConvertParam.class).Start();    		
  }

  public void OnIBANConvert( IBANWebService.IBANConvertParam param ) {
  	// On success BIC and IBAN are filled; the button check then hides the button whenever the
  	// returned IBAN is not empty, and the page is marked changed. On failure only an error dialog
  	// with the error code is shown and the fields stay as they were.
  	if (param.IsSuccess()) {
  		m_bic_edit.SetText( param.GetBIC() );
  		m_iban_edit.SetText( param.GetIBAN() );
  		
  		CheckIBANUpdateButton();
  		
  		OnPageChanged();
  	} else {
  		SwingMessageDialog.Error("IBAN Konvertierung", param.error_code);
  	}
  }
	
	@Override
	public String GetTitel() {
		if (LocalConfig.IsDebug()) {
			return "DEBUG: Kein GetNextInfo";
		}
		
		return "";
	}
	
	public JComponent GetButtonGroup() {
    return fm_ButtonGroupPanel;
	}
  
  public void SetBank(BankverbindungDTO dto) {
		m_blzEdit.SetText(dto.m_blz);
		m_institutEdit.SetText(dto.m_institut);
		m_kontonummerEdit.SetText(dto.m_konto);
		m_inhaberEdit.SetText(dto.m_inhaber);
		m_bic_edit.SetText(dto.m_bic);
		m_iban_edit.SetText(dto.m_iban);
		
		// Input tracking is switched on and reset only after all texts are in place.
		m_eingabeControl.SetIgnore(false);
		m_eingabeControl.ResetAllEdit();
		
		// The holder's info text comes from the person whose UID the DTO holds.
		SetPerson(ObjectInfoHelper.GetObject(dto.m_person_uid));
		OnPageChanged();
		
		CheckIBANUpdateButton();
  }
  
  public void ReadBank(BankverbindungDTO dto) {
  	dto.m_blz = m_blzEdit.GetText().trim();
  	dto.m_institut = m_institutEdit.GetText().trim();
  	dto.m_konto = m_kontonummerEdit.GetText().trim();
  	dto.m_inhaber = m_inhaberEdit.GetText().trim();
  	// All hyphens and spaces are removed from the IBAN, not only those at the ends; "AB12 3456-78"
  	// becomes "AB12345678". The other fields are only trimmed.
  	dto.m_iban = m_iban_edit.GetText().replaceAll("-", "").replaceAll(" ", "");
  	dto.m_bic = m_bic_edit.GetText().trim();
  }
  
  /**
   * BLZ and account number are not touched; only institute, holder, BIC and IBAN are set before
   * input tracking is reset.
   */
  public void SetAnderkonto(AnderkontoParam param) {

  	m_institutEdit.SetText(param.getInstitut());
  	m_inhaberEdit.SetText(param.getInhaber());
  	m_bic_edit.SetText(param.getBic());
  	m_iban_edit.SetText(param.getIban());
		
		m_eingabeControl.SetIgnore(false);
		m_eingabeControl.ResetAllEdit();

  	// Das Control wird nicht gebraucht. Hier MUSS immer IBAN stehen. 
		m_button_control.SetVisible(false);  	
  }
  
  public void ReadAnderkonto(AnderkontoParam param) {
  	// The texts are written as entered, without the trimming and IBAN cleanup done in ReadBank.
  	param
  		.setInstitut(m_institutEdit.GetText())
  		.setIban(m_iban_edit.GetText())
  		.setBic(m_bic_edit.GetText())
  		.setInhaber(m_inhaberEdit.GetText());
  }
  

}
