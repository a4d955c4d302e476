/*
 * Page that copies the Schriftsatz text and the two AUMAV texts between a legal-form template
 * object and their editors, unchanged in both directions.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

public class RechtsformVorlageRubrumPage extends Ui_RechtsformVorlageRubrumPage{

	MultiLineControl m_schriftsatzEdit=new MultiLineControl(fm_SchriftsatzEdit);
	TextEditControl m_aumav_rechtsform=new TextEditControl(fm_AUMAVRechtsform);
	TextEditControl m_aumav_vertreter=new TextEditControl(fm_AUMAVVertreter);

	public void SetRechtsformVorlage(IObjectInfo vorlageInfo) {
		m_schriftsatzEdit.SetText(vorlageInfo.GetDatenText(10308));
		m_aumav_rechtsform.SetText(vorlageInfo.GetDatenText(10312));
		m_aumav_vertreter.SetText(vorlageInfo.GetDatenText(10313));
		m_eingabeControl.ResetAllEdit();
	}
	public void GetRechtsformVorlage(IObjectInfo vorlageInfo) throws Exception {
		// Unlike the Rechnungskreis name, these texts are saved without trimming.
		vorlageInfo.SetDaten(10308, m_schriftsatzEdit.GetText());
		vorlageInfo.SetDaten(10312, m_aumav_rechtsform.GetText());
		vorlageInfo.SetDaten(10313, m_aumav_vertreter.GetText());
	}

	@Override
	public String GetTitel() {
		return "Das Rubrum bestimmen";		
	}

}
