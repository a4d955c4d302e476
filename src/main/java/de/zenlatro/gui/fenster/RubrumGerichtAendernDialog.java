/*
 * Asks the user, separately for the rubrum and the court, whether to create or determine it anew,
 * keep the existing one, or delete it. Both combo boxes carry the same three flag values. After
 * the dialog closes, the caller reads the choice through the Is query methods. OK and Cancel map
 * to Accept and Reject.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;

public class RubrumGerichtAendernDialog extends Ui_RubrumGerichtAendernDialog {

	private static final long serialVersionUID = 1L;

	ComboControl m_rubrumCombo = new ComboControl(fm_RubrumCombo);
	ComboControl m_gerichtCombo = new ComboControl(fm_ZustaendigkeitCombo);
	ButtonControl m_okButton = new ButtonControl(fm_OkButton);
	ButtonControl m_cancelButton = new ButtonControl(fm_CancelButton);
	
	/**
	 * Shared by both combos; the Is methods compare the current flag against these. The two combos
	 * differ only in the text for flag 0, which reads "erstellen" for the rubrum and "ermitteln"
	 * for the court.
	 */
	final static int  FLAG_NEU_ERSTELLEN	= 0;
	final static int  FLAG_BEIBEHALTEN		= 1;
	final static int  FLAG_LÖSCHEN 		= 2;
	
	final static String TEXT_NEU_ERSTELLEN 		= "automatisch erstellen";
	final static String TEXT_NEU_ERMITTELN 		= "automatisch ermitteln";
	final static String TEXT_BEIBEHALTEN 		= "bestehende beibehalten";
	final static String TEXT_LÖSCHEN 			= "bestehende löschen";
	
	
	public RubrumGerichtAendernDialog() {
		SetFrameTitel("Rubrum ändern");
		
		// Registers both combos with the inherited input control m_eingabeControl.
		m_eingabeControl.AddWidget(fm_RubrumCombo);
		m_eingabeControl.AddWidget(fm_ZustaendigkeitCombo);
		
		m_rubrumCombo.AppendFlag(FLAG_NEU_ERSTELLEN, TEXT_NEU_ERSTELLEN);
		m_rubrumCombo.AppendFlag(FLAG_BEIBEHALTEN, TEXT_BEIBEHALTEN);
		m_rubrumCombo.AppendFlag(FLAG_LÖSCHEN, TEXT_LÖSCHEN);
		// Defaults to flag 0, so if the user changes nothing, IsRubrumNeu and IsGerichtNeu both
		// return true.
		m_rubrumCombo.SetCurrentFlag(FLAG_NEU_ERSTELLEN);
		m_rubrumCombo.ConnectActivated(this, "OnRumbrumComboChanged()");

		
		m_gerichtCombo.AppendFlag(FLAG_NEU_ERSTELLEN, TEXT_NEU_ERMITTELN);
		m_gerichtCombo.AppendFlag(FLAG_BEIBEHALTEN, TEXT_BEIBEHALTEN);
		m_gerichtCombo.AppendFlag(FLAG_LÖSCHEN, TEXT_LÖSCHEN);
		m_gerichtCombo.SetCurrentFlag(FLAG_NEU_ERSTELLEN);
		m_gerichtCombo.ConnectActivated(this, "OnGerichtComboChanged()");
		
		m_okButton.ConnectClicked(this, "Accept()");
		m_cancelButton.ConnectClicked(this, "Reject()");

		// Runs both change handlers once for the initial selection, just as if the user had picked
		// it.
		OnRumbrumComboChanged();
		OnGerichtComboChanged();
	}
	
	@Override
	public String GetTitel() {
		// Returns an empty title; the visible window title comes from SetFrameTitel in the
		// constructor.
		return "";
	}
	
	/**
	 * No query exists for keeping the existing value. Flag 1 is the case where both the Neu and
	 * the Löschen query return false.
	 */
	public boolean IsRubrumNeu() {
		return m_rubrumCombo.GetCurrentFlag() == FLAG_NEU_ERSTELLEN;
	}
	
	public boolean IsRubrumLöschen() {
		return m_rubrumCombo.GetCurrentFlag() == FLAG_LÖSCHEN;
	}
	
	public boolean IsGerichtNeu() {
		return m_gerichtCombo.GetCurrentFlag() == FLAG_NEU_ERSTELLEN;
	}
	
	public boolean IsGerichtLöschen() {
		return m_gerichtCombo.GetCurrentFlag() == FLAG_LÖSCHEN;
	}
	
	
	public void OnRumbrumComboChanged() {
		
		
		
	}
	
	public void OnGerichtComboChanged() {

	}

}
