/*
 * Maps a template's 23300 value to three radio buttons and back: 1 selects direct, 2 selects
 * indirect, and any other value selects all.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.RadioButtonControl;

import javax.swing.AbstractButton;

import persistent.IObjectInfo;

public class BeteiligungVorlagePage extends Ui_BeteiligungVorlagePage {
	RadioButtonControl m_radioControl = new RadioButtonControl(new AbstractButton[]{fm_RadioDirekt, fm_RadioIndirekt,
			fm_RadioAlle});
	public BeteiligungVorlagePage() {
		m_radioControl.SelectButton(fm_RadioAlle);
	}
	public void SetBeteiligungVorlage(IObjectInfo  vorlageInfo)
	{
		m_radioControl.SelectButton(fm_RadioAlle);
		if(vorlageInfo.GetDatenInt(23300) == 1)
			m_radioControl.SelectButton(fm_RadioDirekt);
		else if(vorlageInfo.GetDatenInt(23300) == 2)
			m_radioControl.SelectButton(fm_RadioIndirekt);
		else
			m_radioControl.SelectButton(fm_RadioAlle);
			
	}
	/**
	 * Writes 1 or 2 for the direct or indirect button; every other state, including no selection,
	 * writes 0.
	 */
	public void GetBeteiligungVorlage(IObjectInfo vorlageInfo) throws Exception
	{
		if(m_radioControl.GetSelectedRadio() == fm_RadioDirekt)
			vorlageInfo.SetDaten(23300, 1);
		else if(m_radioControl.GetSelectedRadio() == fm_RadioIndirekt)
			vorlageInfo.SetDaten(23300, 2);
		else
			vorlageInfo.SetDaten(23300, 0);
	}
	@Override
	public String GetTitel() {
		return "Eingabe der Beteiligungsmöglichkeiten.";
	}	
	
}
