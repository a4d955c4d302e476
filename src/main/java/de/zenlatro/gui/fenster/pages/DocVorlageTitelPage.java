/*
 * Binds the title-selection page of a document template to keys 947–952 of an IObjectInfo. The
 * widgets are an on/off box, a title text, a selection box, a Forderungsaufstellung box and two
 * texts that belong to it. SetVorlageInfo fills the widgets and then runs OnPageCheck. That call
 * cascades through SetPageOn, SetTitelAuswahlCheckEnabled and CheckAufstellungVisible to enable,
 * uncheck, hide and clear the dependent widgets. GetVorlageInfo writes the resulting state back,
 * so anything the cascade cleared is stored as Nein or as empty text.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

public class DocVorlageTitelPage extends Ui_DocVorlageTitelPage {
	TextEditControl m_titelEdit = new TextEditControl(fm_TitelEdit);
	CheckBoxControl m_anschaltCheck = new CheckBoxControl(fm_AnschaltCheck);
	CheckBoxControl m_titelAuswahlCheck = new CheckBoxControl(fm_TitelAuswahlCheck);
	CheckBoxControl m_forderungaufstellungCheck = new CheckBoxControl(fm_ForderungsaufstellungCheck);
	TextEditControl m_aufstellung_dokname_edit = new TextEditControl(fm_AufstellungDokNameEdit);
	TextEditControl m_aufstellung_ueberschrift_edit = new TextEditControl(fm_AufstellungUeberschriftEdit);
	LabelControl m_dokname_label = new LabelControl(fm_DokNameLabel);
	LabelControl m_ueberschrift_label = new LabelControl(fm_UeberschriftLabel);
	LabelControl m_hinweis_label = new LabelControl(fm_ForderungsaufstellungHinweisLabel);
	
	//CONSTRUCTOR--------------------------------------------------------------------------------
	public DocVorlageTitelPage() {
		 Init();
	}
	
	public void									Init(){
		m_eingabeControl.AddEditWidget(fm_TitelEdit);
		m_eingabeControl.AddEditWidget(fm_AufstellungDokNameEdit);
		m_eingabeControl.AddEditWidget(fm_AufstellungUeberschriftEdit);
		m_titelEdit.ConnectTextEdited(this,"OnPageChanged()");
		m_aufstellung_dokname_edit.ConnectTextEdited(this,"OnPageChanged()");
		m_aufstellung_ueberschrift_edit.ConnectTextEdited(this,"OnPageChanged()");
		m_anschaltCheck.ConnectChecked(this, "OnPageChanged()");
		// The Forderungsaufstellung box is wired to OnPageCheck as well, so toggling it shows or
		// hides its name, heading and hint widgets at once.
		m_anschaltCheck.ConnectChecked(this, "OnPageCheck()");
		m_titelAuswahlCheck.ConnectChecked(this, "OnPageChanged()");
		m_forderungaufstellungCheck.ConnectChecked(this, "OnPageCheck()");
		m_forderungaufstellungCheck.ConnectChecked(this, "OnPageChanged()");
	}
	
	public void					GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception{
		docvorlageInfo.SetDaten(947,StringHelper.JaNein(m_anschaltCheck.IsChecked()));
		docvorlageInfo.SetDaten(948,m_titelEdit.GetText());
		docvorlageInfo.SetDaten(949,StringHelper.JaNein(m_titelAuswahlCheck.IsChecked()));
		docvorlageInfo.SetDaten(950,StringHelper.JaNein(m_forderungaufstellungCheck.IsChecked()));
		// Both Aufstellung texts are trimmed before they are stored, while the title at 948 is
		// stored exactly as typed.
		docvorlageInfo.SetDaten(951, m_aufstellung_dokname_edit.GetText().trim());
		docvorlageInfo.SetDaten(952, m_aufstellung_ueberschrift_edit.GetText().trim());
	}
	
	public void					SetVorlageInfo(IObjectInfo docvorlageInfo) {
		boolean anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(947));
		m_anschaltCheck.SetChecked(anschalten);
		m_titelEdit.SetText(docvorlageInfo.GetDatenText(948));
		boolean ausgewählt = StringHelper.JaNein(docvorlageInfo.GetDatenText(949));
		m_titelAuswahlCheck.SetChecked(ausgewählt);
		boolean forderungsaufstellung = StringHelper.JaNein(docvorlageInfo.GetDatenText(950));
		m_forderungaufstellungCheck.SetChecked(forderungsaufstellung);
		m_aufstellung_dokname_edit.SetText(docvorlageInfo.GetDatenText(951));
		m_aufstellung_ueberschrift_edit.SetText(docvorlageInfo.GetDatenText(952));
		m_eingabeControl.ResetAllEdit();
		// When the loaded on/off value is Nein, this call unchecks the two boxes just loaded and
		// blanks the Aufstellung texts. A later GetVorlageInfo then stores Nein and empty strings
		// for 949–952.
		OnPageCheck();
	}
	
	public void					SetPageOn(boolean on){
		if (m_anschaltCheck.IsChecked()!= on) m_anschaltCheck.SetChecked(on);
		m_titelEdit.SetEnabled(on);
		SetTitelAuswahlCheckEnabled(on);
	}
	
	private void				SetTitelAuswahlCheckEnabled(boolean enabled) {
		m_titelAuswahlCheck.SetEnabled(enabled);
		m_forderungaufstellungCheck.SetEnabled(enabled);
		// Turning the page off unchecks both dependent boxes as well as disabling them. Turning it
		// on leaves their checked state as it was.
		if (!enabled) {
			m_titelAuswahlCheck.SetChecked(enabled);
			m_forderungaufstellungCheck.SetChecked(enabled);
		}
		// This runs on every SetPageOn, after the unchecking above, so visibility always follows
		// the Forderungsaufstellung box's final state.
		CheckAufstellungVisible();
	}
	
	private void CheckAufstellungVisible() {
		boolean aufstellung = m_forderungaufstellungCheck.IsChecked();
		m_aufstellung_dokname_edit.SetVisible(aufstellung);
		m_aufstellung_ueberschrift_edit.SetVisible(aufstellung);
		m_ueberschrift_label.SetVisible(aufstellung);
		m_dokname_label.SetVisible(aufstellung);
		m_hinweis_label.SetVisible(aufstellung);
		// Hidden Aufstellung fields are also emptied. For example, unchecking the box after typing
		// a name hides both edits and clears them, so 951 and 952 are saved as empty text.
		if (!aufstellung) {
			m_aufstellung_dokname_edit.SetText("");
			m_aufstellung_ueberschrift_edit.SetText("");
		}
	}
	
	public void							OnPageCheck(){
		SetPageOn(m_anschaltCheck.IsChecked());
	}
	
	@Override
	public String						GetTitel(){
		return "Titelauswahl für Vorlage";
	}

}
