/*
 * Edits one Wiedervorlage template: a reason text, two integer spinners, a three-level priority
 * combo and a holiday-warning checkbox. SetWvVorlage loads these from an IObjectInfo, and
 * GetWvVorlage writes them back under the same five data keys, so a load followed by a save
 * round-trips the values. The checkbox handler only relabels the checkbox.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;

import persistent.IObjectInfo;

public class WvVorlagePage extends Ui_WvVorlagePage
{
	static final String TEXT_NIEDRIG = "niedrig"; 
	static final String TEXT_MITTEL  = "mittel";
	static final String TEXT_HOCH    = "hoch";
	
	ComboControl m_prioritätCombo = new ComboControl(fm_WVPrioritaetCombo);
	XIntegerSpinnerControl m_wvTageSpin = new XIntegerSpinnerControl(fm_WVTageSpin);
	XIntegerSpinnerControl m_wvVerfristenSpin = new XIntegerSpinnerControl(fm_WVVerfristenSpin);
	TextEditControl m_wvGrundEdit = new TextEditControl(fm_WVGrundEdit);
	CheckBoxControl m_feiertag_check = new CheckBoxControl(fm_FeiertagCheck);


	public WvVorlagePage()
	{
		// Only these four widgets are registered with m_eingabeControl; the holiday checkbox is
		// not among them.
		m_eingabeControl.AddEditWidget(fm_WVGrundEdit);
		m_eingabeControl.AddEditWidget(fm_WVPrioritaetCombo);
		m_eingabeControl.AddEditWidget(fm_WVTageSpin);
		m_eingabeControl.AddEditWidget(fm_WVVerfristenSpin);
		
		// Flags 0, 1 and 2 are the stored priority values that SetCurrentFlag and GetCurrentFlag
		// exchange with data key 15602.
		m_prioritätCombo.AppendFlag(0, TEXT_NIEDRIG);
		m_prioritätCombo.AppendFlag(1, TEXT_MITTEL);
		m_prioritätCombo.AppendFlag(2, TEXT_HOCH);
		
		// The checkbox starts checked before the handler is connected.
		m_feiertag_check.SetChecked(true);
		m_feiertag_check.ConnectChecked(this, "OnFeiertagChecked()");
	}
	
	public void OnFeiertagChecked()
	{
		// Relabels the checkbox to match its state; the stored value is read straight from
		// IsChecked in GetWvVorlage.
		if (m_feiertag_check.IsChecked())
		{
			SetAktiv();
		} else
		{
			SetInaktiv();
		}
	}
	
	private void SetInaktiv()
	{
		m_feiertag_check.SetText("Feiertagswarnung inaktiv");
	}

	private void SetAktiv()
	{
		m_feiertag_check.SetText("Feiertagswarnung aktiv");
	}
	
	public void SetWvVorlage(IObjectInfo vorlageInfo)
	{
		m_wvGrundEdit.SetText(vorlageInfo.GetDatenText(15600));
		m_wvTageSpin.SetCurrentValue(vorlageInfo.GetDatenInt(15601));
		m_wvVerfristenSpin.SetCurrentValue(vorlageInfo.GetDatenInt(15603));
		m_prioritätCombo.SetCurrentFlag(vorlageInfo.GetDatenInt(15602));
		m_feiertag_check.SetChecked(vorlageInfo.GetDatenBool(15604));
		
		// Runs last, after every registered field holds the loaded values.
		m_eingabeControl.ResetAllEdit();
	}
	
	public void GetWvVorlage(IObjectInfo vorlageInfo) throws Exception
	{
		// Writes exactly the keys SetWvVorlage reads, only in a different order.
		vorlageInfo.SetDaten(15600, m_wvGrundEdit.GetText());
		vorlageInfo.SetDaten(15601, m_wvTageSpin.GetCurrentValue());
		vorlageInfo.SetDaten(15603, m_wvVerfristenSpin.GetCurrentValue());
		vorlageInfo.SetDaten(15604, m_feiertag_check.IsChecked());
		vorlageInfo.SetDaten(15602, m_prioritätCombo.GetCurrentFlag());
	}

	@Override
	public String GetTitel()
	{
		return "Vorschläge für Grund und Vorlagezeitpunkt der WV eingeben.";
	}
}
