/*
 * Edits a postal address (street, postcode, town, address addition, country) and copies it field
 * by field into an object supplied by the caller. The constructor registers the edit widgets with
 * the page's input control and fills the country combo with the current country preselected.
 * Picking a country passes that country to the postcode lookup control, which is built over the
 * postcode and town edits. Callers use IsAnschrift to decide whether an address was entered and
 * GetAnschriftInfo to write the trimmed values under fixed numeric keys.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.gui.control.PlzControl;
import de.zenlatro.jpa.laender.LaenderInfoHelper;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

public class PersonAnschriftPage extends Ui_PersonAnschriftPage {

	TextEditControl m_strasseEdit = new TextEditControl(fm_StrasseEdit);
	TextEditControl m_plzEdit = new TextEditControl(fm_PlzEdit);
	TextEditControl m_ortEdit = new TextEditControl(fm_OrtEdit);
	ComboControl m_landCombo = new ComboControl(fm_LandCombo);
	TextEditControl m_zusatzEdit = new TextEditControl(fm_ZusatzEdit);
	/**
	 * The postcode control is given both the postcode and the town edit; OnLandChanged later tells
	 * it which country's lookup to use.
	 */
	PlzControl m_plzControl = new PlzControl(m_plzEdit, m_ortEdit);

	// Für LaenderInfo ...
	String m_land_kürzel = "";

	public PersonAnschriftPage() {
		InitPage();
	}

	private void InitPage() {
		m_eingabeControl.AddEditWidget(fm_StrasseEdit);
		m_eingabeControl.AddEditWidget(fm_PlzEdit);
		m_eingabeControl.AddEditWidget(fm_OrtEdit);

		m_eingabeControl.AddEditWidget(fm_ZusatzEdit);
		m_eingabeControl.AddEditWidget(fm_LandCombo);

		LaenderInfoHelper.FillLänderCombo(m_landCombo);

		m_landCombo.SetCurrentFlagText(LaenderInfo.GetCurrentLandISO());
		m_landCombo.ConnectActivated(this, "OnLandChanged()");

		// Input tracking starts switched off here and is switched back on only in
		// SetAnschriftInfo.
		m_eingabeControl.SetIgnore(true);
	}

	public boolean IsAnschrift() {
		// True as soon as street, town or postcode holds any text, even whitespace, because
		// nothing is trimmed here; the addition field alone does not count.
		return (!m_strasseEdit.GetText().isEmpty() || !m_ortEdit.GetText().isEmpty() || !m_plzEdit.GetText().isEmpty());
	}
	
	public void GetAnschriftInfo(IObjectInfo anschriftInfo) throws Exception {
		// The first key gets a constant 0 and the text fields are stored trimmed. The country is
		// stored as the combo's flag text, untrimmed; any exception from SetDaten reaches the
		// caller.
		anschriftInfo.SetDaten(9806, 0);
		anschriftInfo.SetDaten(9800, m_strasseEdit.GetText().trim());
		anschriftInfo.SetDaten(9802, m_ortEdit.GetText().trim());
		anschriftInfo.SetDaten(9801, m_plzEdit.GetText().trim());
		anschriftInfo.SetDaten(9804, m_zusatzEdit.GetText().trim());
		anschriftInfo.SetDaten(9808, m_landCombo.GetCurrentFlagText());
	}

	public void SetAnschriftInfo(IObjectInfo anschriftInfo) {
		m_eingabeControl.SetIgnore(false);
	}

	@Override
	public void OnPageActivate() {
		// Focus goes to the first empty field in the order street, postcode, town; if all three
		// are filled, it returns to street.
		if (m_strasseEdit.GetText().isEmpty()) {
			m_strasseEdit.SetFocus();
		} else if (m_plzEdit.GetText().isEmpty()) {
			m_plzEdit.SetFocus();
		} else if (m_ortEdit.GetText().isEmpty()) {
			m_ortEdit.SetFocus();
		} else {
			m_strasseEdit.SetFocus();
		}
	}

	@Override
	public void OnPageDeactivate() {

		// Ort muss gefüllt sein...
		if (m_ortEdit.GetText().isEmpty()) {
			
		}

		super.OnPageDeactivate();
	}
	
	// Land geändert... PLZ Nachschlag-Input Verfahren neu initialisieren..
	public void OnLandChanged() {
		if (m_plzControl != null) {
			// The flag text is also kept in m_land_kürzel, so the last chosen country stays
			// available after the call.
			m_land_kürzel = m_landCombo.GetCurrentFlagText();
			m_plzControl.SetLand(m_land_kürzel);
		}
	}

	@Override
	public String GetTitel() {
		return "Bearbeiten der Anschrift (optional)";
	}

	public String GetPlz() {
		return m_plzEdit.GetText();
	}

	public String GetOrt() {
		return m_ortEdit.GetText();
	}	
	
}
