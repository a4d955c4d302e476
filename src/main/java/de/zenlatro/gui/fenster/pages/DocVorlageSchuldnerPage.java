/*
 * Binds a document-template page with two parallel groups, Schuldner and Glaeubiger, to six data
 * keys of an IObjectInfo. Each group has an on/off check box, a title text and a selection check
 * box. GetVorlageInfo writes the widget states out as JaNein text and plain title text.
 * SetVorlageInfo reads the same keys back, resets the edit tracker and calls OnPageCheck.
 * OnPageCheck is also wired to both on/off boxes and enables or disables each group's title and
 * selection box to match that group's on/off box.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

public class DocVorlageSchuldnerPage extends Ui_DocVorlageSchuldnerPage {
	/**
	 * The fm_ widgets are inherited from the Ui_ class, and field initializers run after the
	 * superclass constructor, so each widget is wrapped only after that constructor has built it.
	 */
	TextEditControl m_titelSchuldnerEdit = new TextEditControl(fm_TitelSchuldnerEdit);
	TextEditControl m_titelGlaeubigerEdit = new TextEditControl(fm_TitelGlaeubigerEdit);
	CheckBoxControl m_anschaltGlaeubigerCheck = new CheckBoxControl(fm_AnschaltGlaeubigerCheck);
	CheckBoxControl m_anschaltSchuldnerCheck = new CheckBoxControl(fm_AnschaltSchuldnerCheck);
	CheckBoxControl m_schuldnerAuswahlCheck = new CheckBoxControl(fm_SchuldnerAuswahlCheck);
	CheckBoxControl m_glaeubigerAuswahlCheck = new CheckBoxControl(fm_GlaeubigerAuswahlCheck);
	
	//CONSTRUCTOR--------------------------------------------------------------------------------
	public DocVorlageSchuldnerPage() {
		 Init();
	}
	
	public void							Init(){
		m_eingabeControl.AddEditWidget(fm_TitelSchuldnerEdit);
		m_eingabeControl.AddEditWidget(fm_TitelGlaeubigerEdit);
		// Every edit and toggle notifies OnPageChanged. The two on/off boxes also drive
		// OnPageCheck, so the enable state follows them as soon as they are clicked.
		m_titelSchuldnerEdit.ConnectTextEdited(this,"OnPageChanged()");
		m_titelGlaeubigerEdit.ConnectTextEdited(this,"OnPageChanged()");
		m_anschaltSchuldnerCheck.ConnectChecked(this, "OnPageChanged()");
		m_anschaltGlaeubigerCheck.ConnectChecked(this, "OnPageChanged()");
		m_anschaltSchuldnerCheck.ConnectChecked(this, "OnPageCheck()");
		m_anschaltGlaeubigerCheck.ConnectChecked(this, "OnPageCheck()");
		m_schuldnerAuswahlCheck.ConnectChecked(this, "OnPageChanged()");
		m_glaeubigerAuswahlCheck.ConnectChecked(this, "OnPageChanged()");
	}
	
	public void					GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception{
		// Keys 953–955 hold the Schuldner group and 956–958 the Glaeubiger group. SetVorlageInfo
		// must read the same keys, or a saved template would load into the wrong widgets.
		docvorlageInfo.SetDaten(953,StringHelper.JaNein(m_anschaltSchuldnerCheck.IsChecked()));
		docvorlageInfo.SetDaten(954,m_titelSchuldnerEdit.GetText());
		docvorlageInfo.SetDaten(955,StringHelper.JaNein(m_schuldnerAuswahlCheck.IsChecked()));
		docvorlageInfo.SetDaten(956,StringHelper.JaNein(m_anschaltGlaeubigerCheck.IsChecked()));
		docvorlageInfo.SetDaten(957,m_titelGlaeubigerEdit.GetText());
		docvorlageInfo.SetDaten(958,StringHelper.JaNein(m_glaeubigerAuswahlCheck.IsChecked()));
	}
	
	public void				SetVorlageInfo(IObjectInfo docvorlageInfo){
		boolean schuldner_anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(953));
		m_anschaltSchuldnerCheck.SetChecked(schuldner_anschalten);
		m_titelSchuldnerEdit.SetText(docvorlageInfo.GetDatenText(954));
		boolean schuldner_ausgewählt = StringHelper.JaNein(docvorlageInfo.GetDatenText(955));
		m_schuldnerAuswahlCheck.SetChecked(schuldner_ausgewählt);
		
		boolean gläubiger_anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(956));
		m_anschaltGlaeubigerCheck.SetChecked(gläubiger_anschalten);
		m_titelGlaeubigerEdit.SetText(docvorlageInfo.GetDatenText(957));
		boolean gläubiger_ausgewählt = StringHelper.JaNein(docvorlageInfo.GetDatenText(958));
		m_glaeubigerAuswahlCheck.SetChecked(gläubiger_ausgewählt);
		// Resetting after all SetText and SetChecked calls makes the freshly loaded values the
		// edit baseline. OnPageCheck then enables or disables each group to match the loaded
		// on/off boxes.
		m_eingabeControl.ResetAllEdit();
		OnPageCheck();
	}
	
	public void SetSchuldnerPageOn(boolean on) {
		// The box is written only when it differs, so when OnPageCheck passes in the box's own
		// state nothing is set again. The title and selection box are only disabled here and keep
		// their values.
		if (m_anschaltSchuldnerCheck.IsChecked()!= on) m_anschaltSchuldnerCheck.SetChecked(on);
		m_titelSchuldnerEdit.SetEnabled(on);
		SetSchuldnerAuswahlCheckEnabled(on);
	}
	
	private void SetSchuldnerAuswahlCheckEnabled(boolean enabled) {
		m_schuldnerAuswahlCheck.SetEnabled(enabled);
	}
	
	public void SetGläubigerPageOn(boolean on) {
		if (m_anschaltGlaeubigerCheck.IsChecked()!= on) m_anschaltGlaeubigerCheck.SetChecked(on);
		m_titelGlaeubigerEdit.SetEnabled(on);
		SetGlaeubigerAuswahlCheckEnabled(on);
	}
	
	private void SetGlaeubigerAuswahlCheckEnabled(boolean enabled) {
		m_glaeubigerAuswahlCheck.SetEnabled(enabled);
	}

	public void						OnPageCheck() {
		SetSchuldnerPageOn(m_anschaltSchuldnerCheck.IsChecked());
		SetGläubigerPageOn(m_anschaltGlaeubigerCheck.IsChecked());
	}
	
	@Override
	public String			GetTitel(){
		return null;
	}
	

}
