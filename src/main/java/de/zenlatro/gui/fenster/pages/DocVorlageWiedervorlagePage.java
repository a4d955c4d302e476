/*
 * Binds the Wiedervorlage page of a document template to keys 1042–1048 of an IObjectInfo. The
 * widgets are an on/off box, a Wiedervorlage combo, an automatic box, a note text and a
 * vorlegen-an combo with three fixed flags. GetVorlageInfo stores the flag choice as three JaNein
 * keys, one Ja and two Nein, and stores the combo selection as the text form of its object's UID.
 * SetVorlageInfo reverses both, resolving the UID through the network client manager. It then runs
 * OnPageCheck so the on/off box decides which widgets are enabled.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;

import persistent.IObjectInfo;

public class DocVorlageWiedervorlagePage extends Ui_DocVorlageWiedervorlagePage {
	ComboControl m_wiedervorlage_combo = new ComboControl(fm_WiedervorlageCombo);
	CheckBoxControl m_anschaltCheck = new CheckBoxControl(fm_AnschaltCheck);
	LabelControl m_label1Label = new LabelControl(fm_label1);
	LabelControl m_label2Label = new LabelControl(fm_label2);
	CheckBoxControl m_wiedervorlage_automatisch_check = new CheckBoxControl(fm_AutomatischeWiedervorlageCheck);
	MultiLineControl m_notiz_text = new MultiLineControl(fm_NotizText);
	ComboControl m_vorlegen_an_combo = new ComboControl(fm_VorlegenAnCombo);
	
	/**
	 * These values serve as the combo's item flags and also pick which of keys 1045, 1046 and 1048
	 * is written as Ja.
	 */
	private static final long HAUPTBEARBEITER = 0;
	private static final long UNTERZEICHNER = 1;
	private static final long ANMELDE_BEARBEITER = 2;
	
	//CONSTRUCTOR--------------------------------------------------------------------------------
	public DocVorlageWiedervorlagePage() {
		 Init();
	}
	
	public void									Init(){
		m_eingabeControl.AddEditWidget(fm_WiedervorlageCombo);
		KanzleiDaten.FillAkteWvVorlagen(m_wiedervorlage_combo);
		m_vorlegen_an_combo.AppendFlag(HAUPTBEARBEITER, "Hauptbearbeiter");
		m_vorlegen_an_combo.AppendFlag(UNTERZEICHNER, "Unterzeichner");
		m_vorlegen_an_combo.AppendFlag(ANMELDE_BEARBEITER, "Angemeldeter Bearbeiter");
		// HAUPTBEARBEITER is the initial choice until SetVorlageInfo overrides it.
		m_vorlegen_an_combo.SetCurrentFlag(HAUPTBEARBEITER);
		m_anschaltCheck.ConnectChecked(this, "OnPageChanged()");
		m_anschaltCheck.ConnectChecked(this, "OnPageCheck()");
	}
	
	public void					GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception{
		docvorlageInfo.SetDaten(1042, StringHelper.JaNein(m_anschaltCheck.IsChecked()));
		docvorlageInfo.SetDaten(1044, StringHelper.JaNein(m_wiedervorlage_automatisch_check.IsChecked()));
		long selection = m_vorlegen_an_combo.GetCurrentFlag();
		// For example, choosing Unterzeichner (flag 1) takes the second branch and writes 1045 Ja,
		// 1046 Nein and 1048 Nein.
		if (selection == HAUPTBEARBEITER) {
			docvorlageInfo.SetDaten(1046, StringHelper.JaNein(true));
			docvorlageInfo.SetDaten(1045, StringHelper.JaNein(false));
			docvorlageInfo.SetDaten(1048, StringHelper.JaNein(false));
		}
		else if (selection == UNTERZEICHNER) {
			docvorlageInfo.SetDaten(1045, StringHelper.JaNein(true));
			docvorlageInfo.SetDaten(1046, StringHelper.JaNein(false));
			docvorlageInfo.SetDaten(1048, StringHelper.JaNein(false));
		}
		else if (selection == ANMELDE_BEARBEITER) {
			docvorlageInfo.SetDaten(1048, StringHelper.JaNein(true));
			docvorlageInfo.SetDaten(1045, StringHelper.JaNein(false));
			docvorlageInfo.SetDaten(1046, StringHelper.JaNein(false));
		}
		// The selected entry's UID is stored as text, and SetVorlageInfo turns it back into a UID
		// with ZenlatroUID.GetUIDFromText.
		docvorlageInfo.SetDaten(1043, m_wiedervorlage_combo.GetCurrentInfo().GetZenlatroUID().GetTextFromUID());
		docvorlageInfo.SetDaten(1047, m_notiz_text.GetText());
	}
	
	public void					SetVorlageInfo(IObjectInfo docvorlageInfo) {
		boolean anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(1042));
		m_anschaltCheck.SetChecked(anschalten);
		boolean automatisch = StringHelper.JaNein(docvorlageInfo.GetDatenText(1044));
		boolean unterzeichner = StringHelper.JaNein(docvorlageInfo.GetDatenText(1045));
		boolean hauptbearbeiter = StringHelper.JaNein(docvorlageInfo.GetDatenText(1046));
		m_wiedervorlage_automatisch_check.SetChecked(automatisch);
		// Only 1046 and 1045 are read, in that order. If 1046 is Ja it wins even when 1045 is also
		// Ja. When neither is Ja, the choice falls back to ANMELDE_BEARBEITER without 1048 being
		// consulted.
		if (hauptbearbeiter) m_vorlegen_an_combo.SetCurrentFlag(HAUPTBEARBEITER);
		else if (unterzeichner) m_vorlegen_an_combo.SetCurrentFlag(UNTERZEICHNER);
		else m_vorlegen_an_combo.SetCurrentFlag(ANMELDE_BEARBEITER);
		// The stored UID text is resolved to an object through the client manager, and that object
		// becomes the combo's selection.
		ZenlatroUID wv_uid = ZenlatroUID.GetUIDFromText(docvorlageInfo.GetDatenText(1043));
		IObjectInfo wiedervorlage = Network.GetClientManager().GetObjectInfoFromZenlatroUID(wv_uid);
		m_wiedervorlage_combo.SetCurrentObject(wiedervorlage);
		m_notiz_text.SetText(docvorlageInfo.GetDatenText(1047));
		m_eingabeControl.ResetAllEdit();
		// This runs after ResetAllEdit, so the loaded on/off value decides which widgets are
		// enabled.
		OnPageCheck();
	}
	
	public void					SetPageOn(boolean on){
		// Disabling leaves every value in place, so a later GetVorlageInfo still writes the combo,
		// flag and note values even when the page is off.
		if (m_anschaltCheck.IsChecked()!= on) m_anschaltCheck.SetChecked(on);
		m_wiedervorlage_combo.SetEnabled(on);
		m_label1Label.SetEnabled(on);
		m_label2Label.SetEnabled(on);
		m_wiedervorlage_automatisch_check.SetEnabled(on);
		m_notiz_text.SetEnabled(on);
		m_vorlegen_an_combo.SetEnabled(on);
	}
	
	public void							OnPageCheck(){
		SetPageOn(m_anschaltCheck.IsChecked());
	}
	
	@Override
	public String						GetTitel(){
		return null;
	}
	
}
