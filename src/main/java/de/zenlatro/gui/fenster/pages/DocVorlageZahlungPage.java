/*
 * Binds the Zahlung page of a document template to keys 1011–1013 of an IObjectInfo, using an
 * on/off box, a title text and a zwingend box. SetVorlageInfo loads these values and runs
 * OnPageCheck, which enables the title and the zwingend box only while the on/off box is checked.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

public class DocVorlageZahlungPage extends Ui_DocVorlageZahlungPage {
	TextEditControl m_titelEdit = new TextEditControl(fm_TitelEdit);
	CheckBoxControl m_zwingendCheck = new CheckBoxControl(fm_ZwingendCheck);
	CheckBoxControl m_anschaltCheck = new CheckBoxControl(fm_AnschaltCheck);

	//CONSTRUCTOR--------------------------------------------------------------------------------
	public DocVorlageZahlungPage() {
		 Init();
	}
	
	public void							Init(){
		m_eingabeControl.AddEditWidget(fm_TitelEdit);
		m_titelEdit.ConnectTextEdited(this,"OnPageChanged()");
		m_anschaltCheck.ConnectChecked(this, "OnPageChanged()");
		// OnPageCheck keeps the enabled state of the title and the zwingend box in step with the
		// on/off box each time it is toggled.
		m_anschaltCheck.ConnectChecked(this, "OnPageCheck()");
		m_anschaltCheck.ConnectChecked(this, "OnPageChanged()");
		m_zwingendCheck.ConnectChecked(this, "OnPageChanged()");
	}
	
	
	public void					GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception{
		// The keys are written out of numeric order: 1012 is the zwingend flag and 1013 is the
		// title, matching what SetVorlageInfo reads.
		docvorlageInfo.SetDaten(1011,StringHelper.JaNein(m_anschaltCheck.IsChecked()));
		docvorlageInfo.SetDaten(1013,m_titelEdit.GetText());
		docvorlageInfo.SetDaten(1012,StringHelper.JaNein(m_zwingendCheck.IsChecked()));
	}
	
	public void					SetVorlageInfo(IObjectInfo docvorlageInfo) {
		boolean anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(1011));
		m_anschaltCheck.SetChecked(anschalten);
		m_titelEdit.SetText(docvorlageInfo.GetDatenText(1013));
		boolean zwingend = StringHelper.JaNein(docvorlageInfo.GetDatenText(1012));
		m_zwingendCheck.SetChecked(zwingend);
		m_eingabeControl.ResetAllEdit();
		OnPageCheck();
	}
	
	public void SetPageOn(boolean on) {
		// The box is written only when it differs. Disabled widgets keep their values, and
		// GetVorlageInfo still stores them.
		if (m_anschaltCheck.IsChecked()!= on) m_anschaltCheck.SetChecked(on);
		m_titelEdit.SetEnabled(on);
		SetZwingendCheckEnabled(on);
	}
	
	private void			SetZwingendCheckEnabled(boolean enabled) {
		m_zwingendCheck.SetEnabled(enabled);
	}
	
	public void				OnPageCheck() {
		SetPageOn(m_anschaltCheck.IsChecked());
	}
	
	@Override
	public String				GetTitel(){
		return "Entscheiden Sie, ob Zahlungen ausgewählt werden sollen";
	}
	

}
