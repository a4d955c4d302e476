/*
 * Page that edits the representative part of a legal-form template: the "immer" or "möglich"
 * choice, the representative's legal form, and male, female and plural wordings. The choice is
 * stored as "JA" or "NEIN". The legal form is stored as a template name, looked up on load and
 * taken from field 20303 on save. The wordings are stored as plain text.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

public class RechtsformVorlageVertreterPage extends Ui_RechtsformVorlageVertreterPage{

	ComboControl m_vertreterCombo=new ComboControl(fm_VertreterCombo);
	ComboControl m_vertreterRechtsformCombo=new ComboControl(fm_VertreterRechtsformCombo);
	TextEditControl m_vertreterWeiblichEdit=new TextEditControl(fm_VertreterWeiblichEdit);
	TextEditControl m_vertreterMaennlichEdit=new TextEditControl(fm_VertreterMaennlichEdit);
	TextEditControl m_vertreterPluralEdit=new TextEditControl(fm_VertreterPluralEdit);
	
	/**
	 * Flag values of the combo entries; saving compares only against FLAG_VERTRETER_IMMER.
	 */
	static final int FLAG_VERTRETER_ALLE=123;
	static final int FLAG_VERTRETER_IMMER=2;
	static final int FLAG_VERTRETER_MÖGLICH=3;
	static final String TEXT_VERTRETER_MÖGLICH="möglich";
	static final String TEXT_VERTRETER_IMMER="immer";
	static final String TEXT_VERTRETER_ALLE="beliebige ...";
	public RechtsformVorlageVertreterPage() {
		m_eingabeControl.AddEditWidget(fm_VertreterCombo);
		m_eingabeControl.AddEditWidget(fm_VertreterRechtsformCombo);
		m_eingabeControl.AddEditWidget(fm_VertreterMaennlichEdit);
		m_eingabeControl.AddEditWidget(fm_VertreterWeiblichEdit);
		m_eingabeControl.AddEditWidget(fm_VertreterPluralEdit);
		m_vertreterCombo.AppendFlag(FLAG_VERTRETER_MÖGLICH, TEXT_VERTRETER_MÖGLICH);
		m_vertreterCombo.AppendFlag(FLAG_VERTRETER_IMMER, TEXT_VERTRETER_IMMER);
		m_vertreterRechtsformCombo.AppendFlag(FLAG_VERTRETER_ALLE, TEXT_VERTRETER_ALLE);
		m_vertreterRechtsformCombo.AppendObjectList(Network.GetClientManager().GetRechtsformVorlagenList());		
	}
	public void SetRechtsformVorlage(IObjectInfo vorlageInfo) {
		// Only the exact text "JA" selects "immer", and any other text selects "möglich". Saving
		// writes back only "JA" or "NEIN", so other stored values become "NEIN".
		if(vorlageInfo.GetDatenText(10306).equals("JA")) {
			m_vertreterCombo.SetCurrentFlag(FLAG_VERTRETER_IMMER);
		} else {
			m_vertreterCombo.SetCurrentFlag(FLAG_VERTRETER_MÖGLICH);
		}
		// The "beliebige ..." entry is selected first; then the stored legal-form name is resolved
		// via GetVorlage and its object is selected.
		m_vertreterRechtsformCombo.SetCurrentFlag(FLAG_VERTRETER_ALLE);		
		String rechtsformVorlageName=vorlageInfo.GetDatenText(10304);
		IObjectInfo rechtsformVorlageInfo=Network.GetClientManager().GetVorlage(112, rechtsformVorlageName);
		m_vertreterRechtsformCombo.SetCurrentObject(rechtsformVorlageInfo);
		m_vertreterMaennlichEdit.SetText(vorlageInfo.GetDatenText(10301));
		m_vertreterWeiblichEdit.SetText(vorlageInfo.GetDatenText(10302));
		m_vertreterPluralEdit.SetText(vorlageInfo.GetDatenText(10303));
		m_eingabeControl.ResetAllEdit();
	}
	public void GetRechtsformVorlage(IObjectInfo vorlageInfo) throws Exception {
		if(m_vertreterCombo.GetCurrentFlag()==FLAG_VERTRETER_IMMER) {
			vorlageInfo.SetDaten(10306, "JA");	
		} else {
			vorlageInfo.SetDaten(10306, "NEIN");
		}	
		IObjectInfo rechtsformVorlageObject=m_vertreterRechtsformCombo.GetCurrentObject();
		// With no object selected, an empty legal-form name is saved.
		String rechtsformVorlageName=rechtsformVorlageObject==null ? "" : rechtsformVorlageObject.GetDatenText(20303);		
		vorlageInfo.SetDaten(10304, rechtsformVorlageName);
		vorlageInfo.SetDaten(10301, m_vertreterMaennlichEdit.GetText());
		vorlageInfo.SetDaten(10302, m_vertreterWeiblichEdit.GetText());
		vorlageInfo.SetDaten(10303, m_vertreterPluralEdit.GetText());
	}

	@Override
	public String GetTitel() {
		return "Einstellungen für den Vertreter der Person eingeben.";		
	}

}
