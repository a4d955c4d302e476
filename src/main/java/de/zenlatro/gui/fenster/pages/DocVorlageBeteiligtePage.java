/*
 * Edits the participant settings of a document template: an on/off check, a title, a participation
 * preset with an exclusive option, male, female and plural texts, and optional minimum and maximum
 * counts. SetVorlageInfo loads these from an IObjectInfo into the controls, and GetVorlageInfo
 * writes them back under the same keys, booleans as text via StringHelper.JaNein and unchecked
 * bounds as -1. The preset combo must be filled by SetLand before a stored preset can be selected,
 * so SetVorlageInfo calls it first. The on/off check drives the enabled state of the other groups
 * through OnPageCheck and SetPageOn.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;

import persistent.IObjectInfo;

public class DocVorlageBeteiligtePage extends Ui_DocVorlageBeteiligtePage 
{
	public static final String TEXT_KEINE_VOREINSTELLUNG= "Keine Voreinstellung";
	/**
	 * Sentinel flag of the first preset entry; GetVorlageInfo and OnBeteiligteChanged compare the
	 * current flag against it.
	 */
	public static final int FLAG_KEINE_VOREINSTELLUNG= 123;
		
	ComboControl m_beteiligteCombo = new ComboControl(fm_BeteiligungCombo);
	CheckBoxControl m_beteiligungExklusivCheck = new CheckBoxControl(fm_BeteiligungExklusivCheck);
	
	CheckBoxControl m_anschaltCheck = new CheckBoxControl(fm_AnschaltCheck);
	CheckBoxControl m_voreinstellungExklusivCheck = new CheckBoxControl(fm_VoreinstellungExklusivCheck);
	TextEditControl m_titelEdit     = new TextEditControl(fm_TitelEdit);
	TextEditControl m_maennlichEdit = new TextEditControl(fm_MaennlichEdit);
	TextEditControl m_weiblichEdit  = new TextEditControl(fm_WeiblichEdit);
	TextEditControl m_pluralEdit    = new TextEditControl(fm_PluralEdit);
	LabelControl m_label1Label			=new LabelControl(fm_label1);
	LabelControl m_label2Label			=new LabelControl(fm_label2);
	LabelControl m_label3Label			=new LabelControl(fm_label3);
	LabelControl m_label4Label			=new LabelControl(fm_label4);
	
	ComponentControl    m_minmax_panel  = new ComponentControl(fm_MinMaxPanel);
	CheckBoxControl     m_max_checkbox  = new CheckBoxControl(fm_MaxCheckBox);
	CheckBoxControl     m_min_checkbox  = new CheckBoxControl(fm_MinCheckBox);
	XIntegerSpinnerControl m_max_spin   = new XIntegerSpinnerControl(fm_MaxSpin);
	XIntegerSpinnerControl m_min_spin   = new XIntegerSpinnerControl(fm_MinSpin);

	public DocVorlageBeteiligtePage()
	{
		Init();
		// The exclusive participation check is hidden right after Init; it keeps its connections
		// and is still switched with frame 2.
		m_beteiligungExklusivCheck.SetVisible(false);
	}
		
	public void Init()
	{
		m_eingabeControl.AddEditWidget(fm_TitelEdit);
		m_eingabeControl.AddEditWidget(fm_BeteiligungCombo);
		m_eingabeControl.AddEditWidget(fm_MaennlichEdit);
		m_eingabeControl.AddEditWidget(fm_WeiblichEdit);
		m_eingabeControl.AddEditWidget(fm_PluralEdit);
		
		// Activating the preset combo runs both OnBeteiligteChanged and OnPageChanged.
		m_beteiligteCombo.ConnectActivated(this, "OnBeteiligteChanged()");
		m_beteiligteCombo.ConnectActivated(this, "OnPageChanged()");
		m_anschaltCheck.ConnectChecked(this, "OnPageChanged()");
		m_anschaltCheck.ConnectChecked(this, "OnPageCheck()");
		m_voreinstellungExklusivCheck.ConnectChecked(this, "OnPageChanged()");
		m_beteiligungExklusivCheck.ConnectChecked(this, "OnPageChanged()");
		m_beteiligungExklusivCheck.ConnectChecked(this, "OnPageChanged()");
		m_titelEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_maennlichEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_weiblichEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_pluralEdit.ConnectTextEdited(this, "OnPageChanged()");

		// The maximum spinner allows 1 upwards and the minimum 0 upwards; the defaults are min 1
		// and max 10.
		m_max_spin.SetRange(1,Integer.MAX_VALUE);
		m_min_spin.SetRange(0,Integer.MAX_VALUE);
		
		m_min_spin.SetCurrentValue(1);
		m_max_spin.SetCurrentValue(10);
		
		m_min_checkbox.ConnectChecked(this, "OnMinMaxChecked()");
		m_max_checkbox.ConnectChecked(this, "OnMinMaxChecked()");
		
	}
	/**
	 * Swaps the two bounds when both are checked and min exceeds max, e.g. min 12 and max 5 become
	 * min 5 and max 12; min_value is saved first because the min spinner is overwritten before the
	 * max.
	 */
	protected void CorrectMinMaxProperty() 
	{
		if(m_min_checkbox.IsChecked()&&m_max_checkbox.IsChecked())
		{
			int min_value = m_min_spin.GetCurrentValue();
			int max_value = m_max_spin.GetCurrentValue();
			if(min_value>max_value)
			{
				m_min_spin.SetValue(m_max_spin.GetCurrentValue());
				m_max_spin.SetValue(min_value);
			}
		} 
	}
	public void GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception
	{
		// Booleans are stored as text through JaNein and read back by its string overload in
		// SetVorlageInfo.
		docvorlageInfo.SetDaten(920, StringHelper.JaNein(m_anschaltCheck.IsChecked()));
		docvorlageInfo.SetDaten(921, m_titelEdit.GetText());
		// With no preset an empty text is stored, otherwise a text field of the selected preset
		// object.
		if (m_beteiligteCombo.GetCurrentFlag() != FLAG_KEINE_VOREINSTELLUNG)
		{
			String beteiligung_text = m_beteiligteCombo.GetCurrentObject().GetDatenText(20303);
			docvorlageInfo.SetDaten(922, beteiligung_text);
		}
		else
		{
			docvorlageInfo.SetDaten(922, "");
		}
		boolean voreinstellung_exklusiv = m_voreinstellungExklusivCheck.IsChecked();
		docvorlageInfo.SetDaten(923, StringHelper.JaNein(voreinstellung_exklusiv));
		docvorlageInfo.SetDaten(924, m_maennlichEdit.GetText().trim());
		docvorlageInfo.SetDaten(925, m_weiblichEdit.GetText().trim());
		docvorlageInfo.SetDaten(926, m_pluralEdit.GetText().trim());
		// Correcting first means that when both bounds are checked the stored minimum is never
		// above the maximum.
		CorrectMinMaxProperty();
		if(m_min_checkbox.IsChecked())
		{
			docvorlageInfo.SetDaten(927, m_min_spin.GetCurrentValue());
		}else
		{
			// -1 marks an unchecked bound; SetVorlageInfo treats any value below 0 as unchecked.
			docvorlageInfo.SetDaten(927,-1);
		}
		if(m_max_checkbox.IsChecked())
		{
			docvorlageInfo.SetDaten(928, m_max_spin.GetCurrentValue());
		}else
		{
			docvorlageInfo.SetDaten(928,-1);
		}
	}
	
	public void SetVorlageInfo(IObjectInfo docvorlageInfo)
	{
		// SetLand refills the preset combo, which must happen before the stored preset is selected
		// below.
		SetLand(docvorlageInfo.GetDatenText(20307));
		boolean anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(920));
		m_anschaltCheck.SetChecked(anschalten);
		m_titelEdit.SetText(docvorlageInfo.GetDatenText(921));		
		
		String beteiligung_voreinstellung = docvorlageInfo.GetDatenText(922);
		// The stored preset text is resolved to its preset object through the client manager and
		// selected by object.
		m_beteiligteCombo.SetCurrentObject(Network.GetClientManager().GetBeteiligungVorlage(beteiligung_voreinstellung));
		
		boolean voreinstellung_exklusiv = StringHelper.JaNein(docvorlageInfo.GetDatenText(923));
		m_voreinstellungExklusivCheck.SetChecked(voreinstellung_exklusiv);
		m_maennlichEdit.SetText(docvorlageInfo.GetDatenText(924));
		m_weiblichEdit.SetText(docvorlageInfo.GetDatenText(925));
		m_pluralEdit.SetText(docvorlageInfo.GetDatenText(926));
		
		int min = docvorlageInfo.GetDatenInt(927);
		int max = docvorlageInfo.GetDatenInt(928);
		
		// A stored value of 0 or more checks the box, e.g. min 2 and max -1 give a checked minimum
		// of 2 and an unchecked maximum.
		m_min_checkbox.SetChecked(min>=0);
		m_min_spin.SetCurrentValue(min);
		m_max_checkbox.SetChecked(max>=0);
		m_max_spin.SetCurrentValue(max);
		
		m_eingabeControl.ResetAllEdit();
		OnBeteiligteChanged();  // Exklusiv-Texte updaten
		OnPageCheck(); // Seite je nach Anschalt-Checkbox aktivieren
	}
	
	public void SetPageOn(boolean on)
	{
		// The check box is changed only when it differs; its checked signal is connected to
		// OnPageCheck, which calls back here, so an equal state is not set again.
		if (m_anschaltCheck.IsChecked() != on)
			m_anschaltCheck.SetChecked(on);		
		// Only the title is switched directly; the other controls follow in the two frame helpers.
		m_titelEdit.SetEnabled(on);
		SetRahmen2Enabled(on);
		SetRahmen3Enabled(on);
	}
	private void SetRahmen2Enabled(boolean enabled)
	{
		m_label1Label.SetEnabled(enabled);
		m_beteiligteCombo.SetEnabled(enabled);
		m_beteiligungExklusivCheck.SetEnabled(enabled);
		m_voreinstellungExklusivCheck.SetEnabled(enabled);
	}
	private void SetRahmen3Enabled(boolean enabled)
	{
		m_label2Label.SetEnabled(enabled);
		m_label3Label.SetEnabled(enabled);
		m_label4Label.SetEnabled(enabled);
		
		m_maennlichEdit.SetEnabled(enabled);
		m_weiblichEdit.SetEnabled(enabled);
		m_pluralEdit.SetEnabled(enabled);
		
		// The min/max panel is hidden rather than disabled, and OnMinMaxChecked then aligns the
		// spinners with their check boxes again.
		m_minmax_panel.SetVisible(enabled);
		
		OnMinMaxChecked();
	}
	
	public void OnMinMaxChecked()
	{
		// A spinner is editable only while its check box is checked; this does not change the
		// spinner values.
		m_min_spin.SetEnabled(m_min_checkbox.IsChecked());
		m_max_spin.SetEnabled(m_max_checkbox.IsChecked());
	}
	
	public void OnPageCheck() // Anschalt-Checkbox
	{
		SetPageOn(m_anschaltCheck.IsChecked());
	}
	
	public void OnBeteiligteChanged() // Abhängig von der gewählten Beteiligung den möglichen Text für Exklusiv-Voreinstellung setzen
	{
		// With no preset the exclusive check is disabled, cleared and hidden; otherwise its text
		// names the chosen preset, e.g. an item "Mandant" gives "nur Mandant auswählbar".
		if (m_beteiligteCombo.GetCurrentFlag() == FLAG_KEINE_VOREINSTELLUNG) 
		{
			m_voreinstellungExklusivCheck.SetEnabled(false);
			m_voreinstellungExklusivCheck.SetText(""); // damit nirgends "nur Keine Voreinstellung auswählbar" steht
			m_voreinstellungExklusivCheck.SetVisible(false);
		}
		else
		{
			m_voreinstellungExklusivCheck.SetEnabled(true);
			m_voreinstellungExklusivCheck.SetVisible(true);
			m_voreinstellungExklusivCheck.SetText(String.format("nur %s auswählbar", m_beteiligteCombo.GetCurrentItemText()));			
		}
	}
	public void InitLand(String landkürzel)
	{
		SetLand(landkürzel);
	}
	/**
	 * Rebuilds the preset combo from scratch: the "Keine Voreinstellung" entry first, then the
	 * preset list from the client manager.
	 */
	protected void SetLand(String landkürzel)
	{
		m_beteiligteCombo.Clear();		
		m_beteiligteCombo.AppendFlag(FLAG_KEINE_VOREINSTELLUNG, TEXT_KEINE_VOREINSTELLUNG);
		m_beteiligteCombo.AppendObjectList(Network.GetClientManager().GetBeteiligungVorlagenList());		
	}
	
	@Override public String 	GetTitel()	{return null;}
}
