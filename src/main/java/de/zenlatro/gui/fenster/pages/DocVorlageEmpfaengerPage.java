/*
 * Edits the recipient part of a document template: a switch, a title, a display mode, a preset
 * participation with an optional exclusivity flag, and an address filter, saved under keys 908 to
 * 913. Init fills the fixed combos and connects every input widget to OnPageChanged. The switch
 * also drives OnPageCheck, and the preset combo drives OnEmpfaengerChanged. SetLand rebuilds the
 * preset list, so it must run before a stored preset is selected. Subclasses reuse these widgets
 * and this wiring with their own keys.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

/**
 *  Vorlagenelement für Empfänger bzw. Dritte Person
 *  1. Zeile Empfangsart, Titel
 *  2. Empfangsart, Empfänger, Exklusiv
 *  3. Anschrift
*/


public class DocVorlageEmpfaengerPage extends Ui_DocVorlageEmpfaengerPage
{
	// Darstellungarten
	private final static String TEXT_DARSTELLUNG_HIERARCHISCH = "Hierarchische Darstellung";
	private final static String TEXT_DARSTELLUNG_LINEAR = "Lineare Darstellung";
	// Beteiligte
	private final static String TEXT_KEINE_VOREINSTELLUNG = "Keine Voreinstellung"; 	
	// Anschriftarten
	private final static String TEXT_ANSCHRIFT_ALLE = "Alle Anschriften"; 	
	private final static String TEXT_ANSCHRIFT_HAUPT = "Nur Hauptanschrift"; 
	private final static String TEXT_ANSCHRIFT_ZUSTELL = "Nur zustellfähige Anschriften"; 
	private final static String TEXT_ANSCHRIFT_MAIL = "Alle Mailanschriften"; 
	// Flags sind gleich zwischen Beteiligung und drittePerson
	public final static int FLAG_KEINE_VOREINSTELLUNG = 123;
	
	// GUI Elemente
	ComboControl m_empfaengerCombo = new ComboControl(fm_EmpfaengerCombo);
	ComboControl m_darstellungCombo = new ComboControl(fm_DarstellungCombo);
	ComboControl m_anschriftCombo = new ComboControl(fm_AnschriftCombo);
	CheckBoxControl m_anschaltCheck  = new CheckBoxControl(fm_AnschaltCheck);
	CheckBoxControl m_exklusivCheck =new CheckBoxControl(fm_ExklusivCheck);
	TextEditControl m_titelEdit = new TextEditControl(fm_TitelEdit);
	ComponentControl m_separator2= new ComponentControl(fm_separator2);
	LabelControl m_label1Label =new LabelControl( fm_label1);
	LabelControl m_label2Label =new LabelControl( fm_label2);

	public DocVorlageEmpfaengerPage()
	{
		Init();
		
	}
	public void Init()
	{
		m_eingabeControl.AddEditWidget(fm_TitelEdit);
		m_eingabeControl.AddEditWidget(fm_EmpfaengerCombo);
		m_eingabeControl.AddEditWidget(fm_AnschriftCombo);
		m_eingabeControl.AddEditWidget(fm_DarstellungCombo);
		m_empfaengerCombo.ConnectActivated(this, "OnEmpfaengerChanged()");
		// Display flags 0 and 1 and address flags 10 to 40 are saved as numbers by GetVorlageInfo
		// and reselected with SetCurrentFlag by SetVorlageInfo.
		m_darstellungCombo.AppendFlag(0L, TEXT_DARSTELLUNG_HIERARCHISCH);
		m_darstellungCombo.AppendFlag(1L, TEXT_DARSTELLUNG_LINEAR);
		m_anschriftCombo.AppendFlag(10L, TEXT_ANSCHRIFT_ALLE);
		m_anschriftCombo.AppendFlag(20L, TEXT_ANSCHRIFT_HAUPT);
		m_anschriftCombo.AppendFlag(30L, TEXT_ANSCHRIFT_ZUSTELL);
		m_anschriftCombo.AppendFlag(40L, TEXT_ANSCHRIFT_MAIL);	
		m_anschaltCheck.ConnectChecked(this, "OnPageChanged()");
		m_anschaltCheck.ConnectChecked(this, "OnPageCheck()");
		m_exklusivCheck.ConnectChecked(this, "OnPageChanged()");
		m_anschriftCombo.ConnectActivated(this, "OnPageChanged()");
		m_darstellungCombo.ConnectActivated(this, "OnPageChanged()");
		m_empfaengerCombo.ConnectActivated(this, "OnPageChanged()");
		m_titelEdit.ConnectTextEdited(this, "OnPageChanged()");	
	}

	public void GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception
	{
		docvorlageInfo.SetDaten(908, StringHelper.JaNein(m_anschaltCheck.IsChecked()));
		docvorlageInfo.SetDaten(909, m_titelEdit.GetText());
		docvorlageInfo.SetDaten(910, m_darstellungCombo.GetCurrentFlag());
		// No preset saves an empty text; otherwise the selected object's text under 20303 is
		// saved, and SetVorlageInfo passes that same text to GetBeteiligungVorlage on load.
		if (m_empfaengerCombo.GetCurrentFlag() != FLAG_KEINE_VOREINSTELLUNG)
		{
			String beteiligung_text = m_empfaengerCombo.GetCurrentObject().GetDatenText(20303);	
			docvorlageInfo.SetDaten(911, beteiligung_text);		
		}
		else
			docvorlageInfo.SetDaten(911, "");
		boolean exklusiv = m_exklusivCheck.IsChecked();
		docvorlageInfo.SetDaten(912, StringHelper.JaNein(exklusiv));
		docvorlageInfo.SetDaten(913, m_anschriftCombo.GetCurrentFlag());
	}
	public void SetVorlageInfo(IObjectInfo docvorlageInfo)
	{
		// SetLand clears and refills the preset combo, so it runs first; a preset selected before
		// it would be lost.
		SetLand(docvorlageInfo.GetDatenText(20307));			
		boolean anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(908));
		m_anschaltCheck.SetChecked(anschalten);
		
		m_titelEdit.SetText(docvorlageInfo.GetDatenText(909));
		m_darstellungCombo.SetCurrentFlag(docvorlageInfo.GetDatenInt(910));
		m_anschriftCombo.SetCurrentFlag(123L);
		String beteiligung_voreinstellung = docvorlageInfo.GetDatenText(911);
		m_empfaengerCombo.SetCurrentObject(Network.GetClientManager().GetBeteiligungVorlage(beteiligung_voreinstellung));
		boolean exklusiv = StringHelper.JaNein(docvorlageInfo.GetDatenText(912));
		m_exklusivCheck.SetChecked(exklusiv);		
		m_anschriftCombo.SetCurrentFlag(docvorlageInfo.GetDatenInt(913));
		// Runs once every registered widget holds its loaded value, before the handlers below
		// react to it.
		m_eingabeControl.ResetAllEdit();
		// Brings the exclusivity checkbox in line with the restored preset, then applies the
		// restored switch to the enabled state.
		OnEmpfaengerChanged();
		OnPageCheck();
	}
	public void SetPageOn(boolean on)
	{
		// The switch is set only when it differs, so it stays untouched when OnPageCheck passes
		// its current state.
		if (m_anschaltCheck.IsChecked() != on)
			m_anschaltCheck.SetChecked(on);
		m_titelEdit.SetEnabled(on);
		SetRahmen2Enabled(on);		
	}
	/**
	 * Covers everything below the title except the switch, which stays enabled so the page can be
	 * switched back on.
	 */
	private void SetRahmen2Enabled(boolean enabled)
	{
		m_label1Label.SetEnabled(enabled);
		m_label2Label.SetEnabled(enabled);
		m_separator2.SetEnabled(enabled);
		m_darstellungCombo.SetEnabled(enabled);
		m_empfaengerCombo.SetEnabled(enabled);
		m_anschriftCombo.SetEnabled(enabled);
		m_exklusivCheck.SetEnabled(enabled);
	}
	public void OnPageCheck()
	{
		SetPageOn(m_anschaltCheck.IsChecked());
	}
	public void OnEmpfaengerChanged()
	{
		// Wenn keiner gewählt, dann keine Exklusivität möglich.
		if (m_empfaengerCombo.GetCurrentFlag() == FLAG_KEINE_VOREINSTELLUNG)
		{
			// With no preset, the exclusivity box is disabled, blanked and hidden; its checked
			// state is not cleared, so GetVorlageInfo still saves it.
			m_exklusivCheck.SetEnabled(false);
			m_exklusivCheck.SetText("");
			m_exklusivCheck.SetVisible(false);
		}
		else
		{
			m_exklusivCheck.SetEnabled(true);	
			// The label names the chosen entry; for example, an entry shown as Erbe gives "nur
			// Erbe auswählbar".
			m_exklusivCheck.SetText(String.format("nur %s auswählbar", m_empfaengerCombo.GetCurrentItemText()));
			m_exklusivCheck.SetVisible(true);
		}
	}
	public void InitLand(String landkürzel)
	{
		SetLand(landkürzel);
	}
	protected void SetLand(String landkürzel)
	{
		// Drops the current selection, then adds the no-preset entry first, followed by the list
		// from the client manager.
		m_empfaengerCombo.Clear();
		m_empfaengerCombo.AppendFlag(FLAG_KEINE_VOREINSTELLUNG, TEXT_KEINE_VOREINSTELLUNG);
		m_empfaengerCombo.AppendObjectList(Network.GetClientManager().GetBeteiligungVorlagenList());
	}
	@Override
	public String GetTitel()
	{
		return null;		
	}

}
