/*
 * Edit page for one follow-up template, holding a template combo, a condition text and two flags.
 * SetFolgeVorlage copies a FolgeDocVorlage into the controls, and ReadFolgeVorlage writes the
 * controls back into a given one. The combo's template list is loaded on a pool thread and handed
 * to the combo on the Swing thread. Each edit calls OnPageChanged; OK and Cancel call Accept and
 * Reject.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;

import java.util.List;

import javax.swing.SwingUtilities;

import persistent.IObjectInfo;
import persistent.hilfsklassen.FolgeDocVorlage;

public class FolgeVorlageEditPage extends Ui_FolgeVorlageEditPage
{
// Attribute
	ComboControl 		m_vorlage_combo = new ComboControl(fm_VorlageCombo);
	TextEditControl 	m_bedingung_edit = new TextEditControl(fm_BedingungEdit);
	CheckBoxControl 	m_open_check = new CheckBoxControl(fm_OpenCheck);
	CheckBoxControl 	m_anhang_check = new CheckBoxControl(fm_AnhangCheck);
	ButtonControl 		m_ok_button = new ButtonControl(fm_OkButton);
	ButtonControl 		m_cancel_button = new ButtonControl(fm_CancelButton);
	
	private FolgeDocVorlage m_folge_vorlage = null;
	
	public FolgeVorlageEditPage()
	{
		SetFrameTitel("Folgevorlage bearbeiten");
		InitPage();
	}

/**
 * Some handlers are bound by the method name string "OnPageChanged()", so that method's name and
 * signature must stay as they are.
 */
private void InitPage()
	{
		m_vorlage_combo.ConnectActivated(() -> OnPageChanged());
		m_bedingung_edit.ConnectTextEdited(this,"OnPageChanged()");
		m_open_check.ConnectChecked(this,"OnPageChanged()");
		m_anhang_check.ConnectChecked(this,"OnPageChanged()");
		m_ok_button.ConnectClicked(() -> Accept());
		m_cancel_button.ConnectClicked(() -> Reject());
		System.out.println("TEST Textflag: " + (m_vorlage_combo.GetTextFlag() == 5621));

		// Loading runs off the event thread, so the page can open before the list arrives.
		ZenlatroThreadPoolHelper.AddTask(() -> ReadTextvorlagen());
	}
	
	private void ReadTextvorlagen()
	{
		List<IObjectInfo> textvorlagen_list = Network.GetClientManager().GetTextDocVorlagenInfoList(); 

		// RunPrefetchSync blocks this worker thread until texts for the combo's text flag are
		// prefetched, before the list is passed on.
		new PrefetchHelper()
			.AddTextPrefetch(textvorlagen_list, new int[] {m_vorlage_combo.GetTextFlag()})
			.AddTextKontextPrefetch(textvorlagen_list, m_vorlage_combo.GetTextFlag(),  0)
			.RunPrefetchSync();
		
		// Swing components must be changed on the event dispatch thread, so the list is handed
		// over through invokeLater.
		SwingUtilities.invokeLater(() -> m_vorlage_combo.SetObjectList(textvorlagen_list));
	}

// Operationen
	public void SetFolgeVorlage(FolgeDocVorlage vorlage)
	{
		m_folge_vorlage = vorlage;
		// Selects the combo entry by its text, not by object.
		m_vorlage_combo.SetCurrentItemText(vorlage.GetVorlage());
		m_bedingung_edit.SetText(vorlage.GetBedingung());
		m_open_check.SetChecked(vorlage.IsOpen());
		m_anhang_check.SetChecked(vorlage.IsAnhang());
	}


	public void ReadFolgeVorlage(FolgeDocVorlage vorlage)
	{
		// Writes into the caller's object; the page keeps no copy of these values.
		vorlage.SetVorlage(m_vorlage_combo.GetCurrentItemText());
		vorlage.SetBedingung(m_bedingung_edit.GetText());
		vorlage.SetOpen(m_open_check.IsChecked());
		vorlage.SetAlsAnhang(m_anhang_check.IsChecked());
	}
}
