/*
 * Shows a modal chooser for a Bearbeiter with a hint text. The static GetBearbeiter builds the
 * dialog, sets the hint, and preselects a proposal through SetCurrentObjectOrAddObject. It returns
 * the selected entry only when Exec reports ok, and null on any other result.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import persistent.IObjectInfo;

public class BearbeiterAuswahlDialog extends Ui_BearbeiterAuswahlDialog
{
	ComboControl m_bearbeiter_combo = new ComboControl(fm_BearbeiterCombo);
	LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);
	ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
	
	public BearbeiterAuswahlDialog()
	{
		SetFrameTitel("Bearbeiter ausw\u00e4hlen");
		
		InitPage();
	}

	private void InitPage()
	{
		// The list is loaded once when the dialog is built, so each call to GetBearbeiter reads
		// the Bearbeiter data afresh.
		m_bearbeiter_combo.SetObjectList(KanzleiDaten.GetAlleBearbeiter(false, false));
		
		// The OK button is bound to the "Accept" handler by name, which makes Exec return
		// ReturnCode.ok.
		m_ok_button.ConnectClicked(this, "Accept");
	}
	
	public static IObjectInfo GetBearbeiter(String hinweis_text, IObjectInfo vorschlag_bearbeiter)
	{
		BearbeiterAuswahlDialog dialog = new BearbeiterAuswahlDialog();
		
		dialog.SetHinweisText(hinweis_text);
		dialog.SetVorschlagBearbeiter(vorschlag_bearbeiter);
		
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			return dialog.GetCurrentBearbeiter();
		}
		
		return null;
	}
	
	private IObjectInfo GetCurrentBearbeiter()
	{
		return m_bearbeiter_combo.GetCurrentInfo();
	}

	private void SetVorschlagBearbeiter(IObjectInfo vorschlag_bearbeiter)
	{
		m_bearbeiter_combo.SetCurrentObjectOrAddObject(vorschlag_bearbeiter);
	}

	private void SetHinweisText(String hinweis_text)
	{
		m_hinweis_label.SetText(hinweis_text);
	}
}
