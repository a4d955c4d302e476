/*
 * Edit page for a deadline template: a duration count with unit (days, weeks, months, years), two
 * advance-notice counts and an emergency-deadline checkbox. SetFristVorlage copies five fields of
 * a template into the controls, GetFristVorlage writes them back to the same fields. Any change to
 * unit or spinners calls OnPageChanged, and GetNextInfo then marks the first notice if it exceeds
 * the duration in days and the second if it exceeds the first.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;

public class FristVorlagePage extends Ui_FristVorlagePage {

	ComboControl m_fristEinheitCombo = new ComboControl(fm_FristEinheitCombo);
	XIntegerSpinnerControl m_fristZahlSpin = new XIntegerSpinnerControl(fm_FristZahlSpin);
	XIntegerSpinnerControl m_vorfrist1Spin = new XIntegerSpinnerControl(fm_Vorfrist1Spin);
	XIntegerSpinnerControl m_vorfrist2Spin = new XIntegerSpinnerControl(fm_Vorfrist2Spin);
	CheckBoxControl m_notfristCheck = new CheckBoxControl(fm_NotfristCheck);
	
	static final String TEXT_TAGE = "Tag(e)";
	static final String TEXT_WOCHEN = "Woche(n)";
	static final String TEXT_MONATE = "Monat(e)";
	static final String TEXT_JAHRE = "Jahr(e)";

	public FristVorlagePage() {
		super();

		// The checkbox is the only control not registered with m_eingabeControl.
		m_eingabeControl.AddEditWidget(fm_FristZahlSpin);
		m_eingabeControl.AddEditWidget(fm_FristEinheitCombo);
		m_eingabeControl.AddEditWidget(fm_Vorfrist1Spin);
		m_eingabeControl.AddEditWidget(fm_Vorfrist2Spin);

		// Flags 0 to 3 are the unit codes stored in field 20200 and switched on in BerechneTage.
		m_fristEinheitCombo.AppendFlag(0L, TEXT_TAGE);
		m_fristEinheitCombo.AppendFlag(1L, TEXT_WOCHEN);
		m_fristEinheitCombo.AppendFlag(2L, TEXT_MONATE);
		m_fristEinheitCombo.AppendFlag(3L, TEXT_JAHRE);

		// The duration must be at least 1, while the advance notices may be 0.
		m_fristZahlSpin.SetRange(1, 999);
		m_fristZahlSpin.SetCurrentValue(1);
		m_vorfrist1Spin.SetRange(0, 999);
		m_vorfrist2Spin.SetRange(0, 999);
		
		m_fristEinheitCombo.ConnectActivated(this, "OnPageChanged()");
		m_vorfrist1Spin.ConnectChanged(this, "OnPageChanged()");
		m_vorfrist2Spin.ConnectChanged(this, "OnPageChanged()");
		m_fristZahlSpin.ConnectChanged(this, "OnPageChanged()");
		
	}

	public void SetFristVorlage(IObjectInfo vorlage) {
		m_notfristCheck.SetChecked(StringHelper.JaNein(vorlage.GetDatenText(20204)));
		m_fristEinheitCombo.SetCurrentFlag(vorlage.GetDatenInt(20200));
		m_fristZahlSpin.SetCurrentValue(vorlage.GetDatenInt(20201));
		m_vorfrist1Spin.SetCurrentValue(vorlage.GetDatenInt(20202));
		m_vorfrist2Spin.SetCurrentValue(vorlage.GetDatenInt(20203));
		
		// Runs after all controls are set, so the reset covers the values just loaded.
		m_eingabeControl.ResetAllEdit();
	}

	public void GetFristVorlage(IObjectInfo vorlage) throws Exception {
		vorlage.SetDaten(20204, StringHelper.JaNein(m_notfristCheck.IsChecked()));
		vorlage.SetDaten(20200, m_fristEinheitCombo.GetCurrentFlag());
		vorlage.SetDaten(20201, m_fristZahlSpin.GetCurrentValue());
		vorlage.SetDaten(20202, m_vorfrist1Spin.GetCurrentValue());
		vorlage.SetDaten(20203, m_vorfrist2Spin.GetCurrentValue());
	}

	public void OnFristdauerChanged() {
		
	}

	public void OnVorfrist1Changed() {
		// Caps the second notice at the current first notice, with a minimum of 1.
		m_vorfrist2Spin.SetRange(1, m_vorfrist1Spin.GetCurrentValue());
	}

	// Fristdauer grob in Tage umgerechnet (Monat = 30, Jahr = 365 Tage)
	protected int BerechneTage() {
		// Example: 3 months gives 90, 2 weeks 14, 1 year 365; flag 0 or any unknown flag counts as
		// days.
		switch ((int) m_fristEinheitCombo.GetCurrentFlag()) {
		case 1:
			return 7 * m_fristZahlSpin.GetCurrentValue();
		case 2:
			return 30 * m_fristZahlSpin.GetCurrentValue();
		case 3:
			return 365 * m_fristZahlSpin.GetCurrentValue();
		default:
			return m_fristZahlSpin.GetCurrentValue();
		}
	}
	
	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		int tage = BerechneTage();
		// Both checks run independently, so both spinners can be marked at once; equal values pass
		// because only greater counts. Example: 2 weeks is 14 days, a first notice of 15 is
		// marked, 14 is not.
		if(m_vorfrist1Spin.GetCurrentValue() > tage) {
			nextinfo.AddInvalidComponent(m_vorfrist1Spin.GetComponent(), "Die 1. Vorfrist ist länger als die Frist");
		}

		if(m_vorfrist2Spin.GetCurrentValue() > m_vorfrist1Spin.GetCurrentValue()) {
			nextinfo.AddInvalidComponent(m_vorfrist2Spin.GetComponent(), "Die 2. Vorfrist ist länger als die die 1. Vorfrist");
		}		
	}
	

	@Override
	public String GetTitel() {
		return "Eingabe der Berechnungsgrundlage für die Frist.";
	}
}
