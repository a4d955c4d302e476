/*
 * Dialog for choosing a number of Akten from fixed options between 50 and 1000, with 100
 * preselected. It also offers a fax number field prefilled from the KANZLEI.TELEFAX text of
 * KanzleiDaten. OK and cancel are wired by name to Accept and Reject, and callers read
 * GetAnzahlAkten and GetFaxnummer afterwards.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;

public class AktenAnzahlDialog extends Ui_AktenAnzahlDialog {

	private static final long serialVersionUID = 1L;

	protected static final int INT_AKTE_50 = 50;
	protected static final int INT_AKTE_75 = 75;
	protected static final int INT_AKTE_100 = 100;
	protected static final int INT_AKTE_200 = 200;
	protected static final int INT_AKTE_500 = 500;
	protected static final int INT_AKTE_1000 = 1000;
	

	String m_titel_text = "Anzahl Akten verwalten.";
	
	protected ComboControl m_anzahlCombo = new ComboControl(fm_AnzahlCombo);
	protected TextEditControl m_faxEdit = new TextEditControl(fm_FaxEdit);
	protected ButtonControl m_okButton = new ButtonControl(fm_OkButton);
	protected ButtonControl m_abbruchButton = new ButtonControl(fm_AbbruchButton);

	
	public AktenAnzahlDialog() {
		SetFrameTitel("Anzahl Akten bestimmen");

		m_abbruchButton.ConnectClicked(this, "Reject()");
		m_okButton.ConnectClicked(this, "Accept()");
		
		// Each flag is the count itself, so GetCurrentFlag returns the number of Akten directly
		// without any lookup.
		m_anzahlCombo.AppendFlag(INT_AKTE_50, "50 Akten");
		m_anzahlCombo.AppendFlag(INT_AKTE_75, "75 Akten");
		m_anzahlCombo.AppendFlag(INT_AKTE_100, "100 Akten");
		m_anzahlCombo.AppendFlag(INT_AKTE_200, "200 Akten");
		m_anzahlCombo.AppendFlag(INT_AKTE_500, "500 Akten");
		m_anzahlCombo.AppendFlag(INT_AKTE_1000, "1.000 Akten"); 
		
		m_anzahlCombo.SetCurrentFlag(INT_AKTE_100);
		
		m_faxEdit.SetText(KanzleiDaten.GetDocText("KANZLEI.TELEFAX"));
		
		
	}
	
	
	
	public String GetFaxnummer() {
		return m_faxEdit.GetText();
	}
	
	/**
	 * Returns the flag of the selected entry, for example 500 for "500 Akten".
	 */
	public long GetAnzahlAkten() {
		return m_anzahlCombo.GetCurrentFlag();
	}

	@Override
	public String GetTitel() {
		return m_titel_text;
	}
	
}
