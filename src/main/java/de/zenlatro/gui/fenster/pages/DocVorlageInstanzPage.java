/*
 * Edits the court and instance settings of a document template. Each of two switch checkboxes
 * enables a group of controls, and the selected procedure sets the text and state of the mandatory
 * checkbox. SetVorlageInfo first rebuilds the country-dependent combos through SetLand and then
 * loads every control from an IObjectInfo by numeric key. GetVorlageInfo writes the same keys
 * back, with checkbox states passed through StringHelper.JaNein. Handlers are named by strings in
 * the connect calls, so renaming one of them means updating the matching call in Init.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.laender.RechtswegInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

public class DocVorlageInstanzPage extends Ui_DocVorlageInstanzPage   {

	/**
	 * Shown as the first procedure entry, and as the mandatory checkbox label while that entry is
	 * selected.
	 */
	private static final String TEXT_KEINE_VORLAGE = "Keine Einstellung";
	/**
	 * Flag of the no-setting procedure entry. It makes GetVorlageInfo store an empty text and
	 * makes OnVerfahrenChanged disable the mandatory checkbox.
	 */
	private static final long FLAG_KEINE_VORLAGE = -1;
	
	
	// control, die direkt an Felder gebunden sind
    ComboControl m_verfahrenCombo = new ComboControl(fm_VerfahrenCombo);
    ComboControl m_autoVerfahrenCombo  = new ComboControl(fm_AutoVerfahrenCombo); 

    /**
     * While ticked, this checkbox leaves the automatic procedure combo usable (see
     * OnAutoVerfahrenChanged).
     */
    CheckBoxControl m_autoVerfahrenCheck  = new CheckBoxControl(fm_AutoVerfahrenCheck); 
    CheckBoxControl m_anschaltGerichtCheck = new CheckBoxControl(fm_AnschaltGerichtCheck); 
    CheckBoxControl m_anschaltInstanzCheck = new CheckBoxControl(fm_AnschaltInstanzCheck); 
    /**
     * Its label is rewritten by OnVerfahrenChanged to name the selected procedure.
     */
    CheckBoxControl m_verfahrenZwingendCheck = new CheckBoxControl(fm_VerfahrenZwingendCheck); 
    CheckBoxControl m_gericht_nicht_empfänger_check = new CheckBoxControl(fm_GerichtNichtEmpfängerCheck); 
    
    TextEditControl m_titelGerichtEdit = new TextEditControl(fm_TitelGerichtEdit);
    TextEditControl m_titelInstanzEdit = new TextEditControl(fm_TitelInstanzEdit);
	
    LabelControl m_label1Label = new LabelControl(fm_label1);

	public DocVorlageInstanzPage()
	{
		Init();
	}

	/**
	 * Registers the two title edits and wires every control's change signal to OnPageChanged. The
	 * switch checkboxes also call OnPageCheck, the procedure combo calls OnVerfahrenChanged and
	 * the automatic checkbox calls OnAutoVerfahrenChanged, so the dependent enabled states follow
	 * each user change.
	 */
	public void Init()
	{
        m_eingabeControl.AddEditWidget(fm_TitelGerichtEdit);
        m_eingabeControl.AddEditWidget(fm_TitelInstanzEdit);
        
		
        m_verfahrenCombo.ConnectActivated(this, "OnPageChanged()");
        m_autoVerfahrenCombo.ConnectActivated(this, "OnPageChanged()");
        
        m_titelGerichtEdit.ConnectTextEdited(this, "OnPageChanged()");
        m_titelInstanzEdit.ConnectTextEdited(this, "OnPageChanged()");
        
        m_anschaltGerichtCheck.ConnectChecked(this, "OnPageChanged()");
        m_anschaltInstanzCheck.ConnectChecked(this, "OnPageChanged()");
        
        m_anschaltGerichtCheck.ConnectChecked(this, "OnPageCheck()");
        m_anschaltInstanzCheck.ConnectChecked(this, "OnPageCheck()");
        
        m_verfahrenCombo.ConnectActivated(this, "OnPageChanged()");
        m_verfahrenCombo.ConnectActivated(this, "OnVerfahrenChanged()");
        m_verfahrenZwingendCheck.ConnectChecked(this, "OnPageChanged()");
        
        m_autoVerfahrenCombo.ConnectActivated(this, "OnPageChanged()");
        
        m_autoVerfahrenCheck.ConnectChecked(this, "OnPageChanged()");
        m_autoVerfahrenCheck.ConnectChecked(this, "OnAutoVerfahrenChanged()");
	}	
	
	
	/**
	 * Writes the page state under the keys SetVorlageInfo reads; key 20307 is only read, never
	 * written here. The automatic procedure is stored as its combo flag.
	 */
	public void GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception
	{
		docvorlageInfo.SetDaten(959, StringHelper.JaNein(m_anschaltInstanzCheck.IsChecked()));
		docvorlageInfo.SetDaten(960, m_titelInstanzEdit.GetText());
		// The procedure is stored as its visible text, not its flag. Choosing the no-setting entry
		// stores an empty text.
		if(m_verfahrenCombo.GetCurrentFlag() != FLAG_KEINE_VORLAGE)
			docvorlageInfo.SetDaten(961, m_verfahrenCombo.GetCurrentItemText());
		else
			docvorlageInfo.SetDaten(961, "");
		docvorlageInfo.SetDaten(962, StringHelper.JaNein(m_verfahrenZwingendCheck.IsChecked()));
		docvorlageInfo.SetDaten(967, StringHelper.JaNein(m_gericht_nicht_empfänger_check.IsChecked()));
		
		docvorlageInfo.SetDaten(963, StringHelper.JaNein(m_anschaltGerichtCheck.IsChecked()));
		docvorlageInfo.SetDaten(964, m_titelGerichtEdit.GetText());

		
		docvorlageInfo.SetDaten(965, StringHelper.JaNein(m_autoVerfahrenCheck.IsChecked()));
		docvorlageInfo.SetDaten(966, m_autoVerfahrenCombo.GetCurrentFlag());		
	}

	/**
	 * Order matters here: rebuild the combos, restore the values, derive the dependent states, and
	 * apply the group enable states last.
	 */
	public void SetVorlageInfo(IObjectInfo docvorlageInfo)
	{

		// Must run first, because SetLand clears and refills both procedure combos and would drop
		// any selection made before it.
		SetLand(docvorlageInfo.GetDatenText(20307));
		
		boolean instanz_anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(959)); 
		m_anschaltInstanzCheck.SetChecked(instanz_anschalten);
        m_titelInstanzEdit.SetText(docvorlageInfo.GetDatenText(960));
        boolean verfahren_exklusiv = StringHelper.JaNein(docvorlageInfo.GetDatenText(962));
        boolean gericht_nicht_exklusiv = StringHelper.JaNein(docvorlageInfo.GetDatenText(967));
       
        m_verfahrenZwingendCheck.SetChecked(verfahren_exklusiv);
        // Restores by the text that GetVorlageInfo stored under key 961.
        m_verfahrenCombo.SetCurrentItemOrAddText(docvorlageInfo.GetDatenText(961));
       
        m_gericht_nicht_empfänger_check.SetChecked(gericht_nicht_exklusiv);
        
		boolean gericht_anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(963)); 
		m_anschaltGerichtCheck.SetChecked(gericht_anschalten);
        m_titelGerichtEdit.SetText(docvorlageInfo.GetDatenText(964));
        
		
		boolean autoverfahren = StringHelper.JaNein(docvorlageInfo.GetDatenText(965)); 
		m_autoVerfahrenCheck.SetChecked(autoverfahren);
		m_autoVerfahrenCombo.SetCurrentFlag(docvorlageInfo.GetDatenInt(966));
        
		// Derives the dependent states from the loaded values: the automatic combo follows its
		// checkbox, and the mandatory label follows the procedure.
		OnAutoVerfahrenChanged();
		OnVerfahrenChanged();
		
        m_eingabeControl.ResetAllEdit();
        
        // Applies the enable state of both switch groups and of the not-recipient checkbox.
        OnPageCheck();
	}

	/**
	 * Only changes the checkbox when it differs, so OnPageCheck passing the box's own state
	 * changes just the enable states of the title edit and the procedure frame.
	 */
	public void SetInstanzPageOn(boolean on)
	{
		if(m_anschaltInstanzCheck.IsChecked() != on)
			m_anschaltInstanzCheck.SetChecked(on);
         
		m_titelInstanzEdit.SetEnabled(on);
		SetRahmen2Enabled(on);
	}

	/**
	 * Same pattern as SetInstanzPageOn, for the court title and the automatic procedure frame.
	 */
	public void SetGerichtPageOn(boolean on)
	{
		if(m_anschaltGerichtCheck.IsChecked() != on)
			m_anschaltGerichtCheck.SetChecked(on);
         
		m_titelGerichtEdit.SetEnabled(on);
		SetRahmen4Enabled(on);
	}
	
	
	
	/**
	 * Procedure frame: its label, the procedure combo and the mandatory checkbox.
	 */
	private void SetRahmen2Enabled(boolean enabled)
	{
		m_label1Label.SetEnabled(enabled);
		m_verfahrenCombo.SetEnabled(enabled);
		m_verfahrenZwingendCheck.SetEnabled(enabled);
	}


	private void SetRahmen4Enabled(boolean enabled)
	{
		m_autoVerfahrenCombo.SetEnabled(enabled);
		m_autoVerfahrenCheck.SetEnabled(enabled);
	}
	
	public void OnPageCheck()
	{
		SetInstanzPageOn(m_anschaltInstanzCheck.IsChecked());
		SetGerichtPageOn(m_anschaltGerichtCheck.IsChecked());
		
		// nur aktiv, wenn Instanz oder Gericht angeschaltet ist
		m_gericht_nicht_empfänger_check.SetEnabled(m_anschaltGerichtCheck.IsChecked() || m_anschaltInstanzCheck.IsChecked());
		}

	/**
	 * Example: if a procedure shown as A is selected, the label becomes "nur A zulassen" and the
	 * checkbox is enabled. The no-setting entry instead shows TEXT_KEINE_VORLAGE.
	 */
	public void OnVerfahrenChanged()
	{
		if(m_verfahrenCombo.GetCurrentFlag() == FLAG_KEINE_VORLAGE)
		{
			m_verfahrenZwingendCheck.SetText(TEXT_KEINE_VORLAGE);
			m_verfahrenZwingendCheck.SetEnabled(false);	
			// Unchecking keeps a leftover yes from being saved under key 962 when no procedure is
			// chosen.
			m_verfahrenZwingendCheck.SetChecked(false);	
		}
		else
		{
			m_verfahrenZwingendCheck.SetText(String.format("nur %s zulassen", m_verfahrenCombo.GetCurrentItemText()));
			m_verfahrenZwingendCheck.SetEnabled(true);	
		}
		
	}
	
	public void OnAutoVerfahrenChanged()
	{
		m_autoVerfahrenCombo.SetEnabled(m_autoVerfahrenCheck.IsChecked());	
	}

	
	/**
	 * Public entry for a country change. It rebuilds both procedure combos, so their previous
	 * selections are lost.
	 */
	public void InitLand(String landkürzel)
	{
		SetLand(landkürzel);
	}
	
	// Zuweisung aller Combos, welche sich beim Wechsel des Landes ändern
	private void SetLand(String landkürzel)
	{
        // The no-setting entry is appended before the list, so it is the first procedure entry.
        m_verfahrenCombo.Clear();
        m_verfahrenCombo.AppendFlag(FLAG_KEINE_VORLAGE, TEXT_KEINE_VORLAGE);
		m_verfahrenCombo.AppendObjectList(Network.GetClientManager().GetInstanzVorlagenList());

		m_autoVerfahrenCombo.Clear();
		// The automatic procedures come from the RechtswegInfo looked up for the country code,
		// which fills the cleared combo.
		RechtswegInfo reweinfo = RechtswegInfo.GetRechtswegInfo(0L, landkürzel);
		reweinfo.FillAutoVerfahren(m_autoVerfahrenCombo);
		// Both combos have new contents, so the dependent enable and label states are recomputed.
		OnAutoVerfahrenChanged();
		OnVerfahrenChanged();
	}
	
	@Override
	public String GetTitel()
	{
		return null;
	}
	
}
