/*
 * Edits the collision settings of the Kanzlei data: a locking rule and a logging rule chosen in
 * two combos, plus seven groups given as checkboxes. SetKanzleiDatenInfo loads these from one set
 * of fields and GetKanzleiDatenInfo writes them to another. GetNextInfo marks the page invalid
 * when no group is checked.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;

public class KanzleiKollisionPage extends Ui_KanzleiKollisionPage
{
	private static final long serialVersionUID = 1L;
	/**
	 * Each control wraps a designer component from the Ui_KanzleiKollisionPage base class.
	 */
	ComboControl   m_sperren_combo      = new ComboControl(fm_SperrenCombo);
	ComboControl   m_protokoll_combo    = new ComboControl(fm_ProtokollCombo);
	
	CheckBoxControl m_dezernent_check = new CheckBoxControl(fm_DezernentCheck);
	CheckBoxControl m_hauptbearbeiter_check = new CheckBoxControl(fm_HauptbearbeiterCheck);
	CheckBoxControl m_vertreter_check = new CheckBoxControl(fm_VertreterCheck);
	CheckBoxControl m_rechtsanwalt_check = new CheckBoxControl(fm_RechtsanwaelteCheck);
	CheckBoxControl m_reno_check = new CheckBoxControl(fm_RenoCheck);
	CheckBoxControl m_beteiligte_check = new CheckBoxControl(fm_BeteiligterCheck);
	CheckBoxControl m_admin_check = new CheckBoxControl(fm_AdminCheck);
	
	public KanzleiKollisionPage()
	{
		// The field initialisers have already built the controls, so InitControl can configure
		// them.
		InitControl();
	}
	
	private void InitControl()
	{
		// Every entry uses flag 0, so entries differ only by their parameter text. Loading and
		// saving go through the flag text, so changing a text breaks the match with values already
		// stored.
		m_sperren_combo.AppendFlag(0,"Akte immer sperren","PARAM_KOLLISION_SPERREN_IMMER");
		m_sperren_combo.AppendFlag(0,"Entscheidung Hauptbearbeiter","PARAM_KOLLISION_SPERREN_HAUPTBEARBEITER"); 
		m_sperren_combo.AppendFlag(0,"Entscheidung Beteiligte","PARAM_KOLLISION_SPERREN_BETEILIGTE"); 
		m_sperren_combo.AppendFlag(0,"Entscheidung Alle","PARAM_KOLLISION_SPERREN_ALLE"); 
		m_sperren_combo.AppendFlag(0,"Akte nie sperren","PARAM_KOLLISION_SPERREN_NIE"); 

		m_protokoll_combo.AppendFlag(0,"Immer protokollieren","PARAM_KOLLISION_PROTKOLL_IMMER"); 
		m_protokoll_combo.AppendFlag(0,"Kollision protokollieren","PARAM_KOLLISION_PROTOKOLL_KOLLISION_IMMER"); 
		m_protokoll_combo.AppendFlag(0,"Entscheidung Hauptbearbeiter","PARAM_KOLLISION_PROTOKOLL_ENTSCHEIDUNG_HAUPTBEARBEITER"); 
		m_protokoll_combo.AppendFlag(0,"Entscheidung Beteiligte","PARAM_KOLLISION_PROTOKOLL_ENTSCHEIDUNG_BETEILIGTE"); 
		m_protokoll_combo.AppendFlag(0,"Entscheidung Alle","PARAM_KOLLISION_PROTOKOLL_ENTSCHEIDUNG_ALLE"); 
		m_protokoll_combo.AppendFlag(0,"Nie protokollieren","PARAM_KOLLISION_PROTOKOLL_NIE"); 
		
				
		// Each of the seven checkboxes reports toggles to OnPageChanged, bound by name.
		m_dezernent_check.ConnectChecked(this, "OnPageChanged"); 
		m_hauptbearbeiter_check.ConnectChecked(this, "OnPageChanged"); 
		m_vertreter_check.ConnectChecked(this, "OnPageChanged"); 
		m_beteiligte_check.ConnectChecked(this, "OnPageChanged"); 
		m_rechtsanwalt_check.ConnectChecked(this, "OnPageChanged"); 
		m_reno_check.ConnectChecked(this, "OnPageChanged"); 
		m_admin_check.ConnectChecked(this, "OnPageChanged"); 
		
	}
	
	@Override
	public void GetNextInfo(NextInfo nextinfo) 
	{
		// Passes as soon as any one group is checked. With all seven unchecked, the error is
		// attached to the Hauptbearbeiter checkbox only.
		if ((!m_hauptbearbeiter_check.IsChecked())&&(!m_vertreter_check.IsChecked())&&(!m_dezernent_check.IsChecked())&&
			(!m_beteiligte_check.IsChecked())&&(!m_rechtsanwalt_check.IsChecked())&&
			(!m_reno_check.IsChecked())&&(!m_admin_check.IsChecked()))
		{		
			nextinfo.AddInvalidComponent(m_hauptbearbeiter_check.GetComponent(),
				"Bitte wählen Sie mind. eine berechtige Gruppe aus. ");
		}
	}

	@Override 
	public String GetTitel()
	{
		return "Kollision bearbeiten";
	}
	
	
	public void SetKanzleiDatenInfo(IObjectInfo kanzleidaten) 
	{
		// Combos are selected by stored text, and checkboxes are set from their boolean fields in
		// the same group order that is saved.
		m_sperren_combo.SetCurrentFlagText(kanzleidaten.GetDatenText(11537));
		m_protokoll_combo.SetCurrentFlagText(kanzleidaten.GetDatenText(11536));
		
		m_dezernent_check.SetChecked(kanzleidaten.GetDatenBool(11538));
		m_hauptbearbeiter_check.SetChecked(kanzleidaten.GetDatenBool(11539));
		m_vertreter_check.SetChecked(kanzleidaten.GetDatenBool(11540));
		m_beteiligte_check.SetChecked(kanzleidaten.GetDatenBool(11541));
		m_rechtsanwalt_check.SetChecked(kanzleidaten.GetDatenBool(11542));
		m_reno_check.SetChecked(kanzleidaten.GetDatenBool(11543));
		m_admin_check.SetChecked(kanzleidaten.GetDatenBool(11544));
	}
	
	public void GetKanzleiDatenInfo(IObjectInfo kanzleidaten) throws Exception
	{
		// Every value is written whether it changed or not. An exception from SetDaten stops the
		// remaining writes and goes to the caller.
		kanzleidaten.SetDaten(10833,m_sperren_combo.GetCurrentFlagText());
		kanzleidaten.SetDaten(10832,m_protokoll_combo.GetCurrentFlagText());
		
		kanzleidaten.SetDaten(10834,m_dezernent_check.IsChecked());
		kanzleidaten.SetDaten(10835,m_hauptbearbeiter_check.IsChecked());
		kanzleidaten.SetDaten(10836,m_vertreter_check.IsChecked());
		kanzleidaten.SetDaten(10837,m_beteiligte_check.IsChecked());
		kanzleidaten.SetDaten(10838,m_rechtsanwalt_check.IsChecked());
		kanzleidaten.SetDaten(10839,m_reno_check.IsChecked());
		kanzleidaten.SetDaten(10840,m_admin_check.IsChecked());
	}

}
