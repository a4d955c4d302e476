/*
 * Picks a fee table through a modal dialog that can only be created by GetGebuehrTabelleId, since
 * the constructor is private. That method runs the dialog, reads the id stored by OnOk, frees the
 * dialog, and returns the id.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;

public class TabelleAuswahlDialog extends Ui_TabelleAuswahlDialog {

	public static int GetGebuehrTabelleId()
	{
		TabelleAuswahlDialog auswahldialog = new TabelleAuswahlDialog();
		int tabelle_id = 0;
		// 0 is returned when the dialog does not end with ok, and also when ok is pressed with an
		// empty combo, since m_tabelleId keeps its initial 0.
		if (auswahldialog.Exec() == SwingMyWizard.ReturnCode.ok)
		tabelle_id = auswahldialog.GetTabelleId();
		// The id is read before FreeAll releases the dialog.
		auswahldialog.FreeAll();
		return tabelle_id;
	}

	private static final long serialVersionUID = 1L;

	private TabelleAuswahlDialog()
	{
		m_eingabeControl.AddWidget(fm_TabelleCombo);

		m_okButton.ConnectClicked(this, "OnOk()");
		m_cancelButton.ConnectClicked(this, "Reject()");

		// The combo is filled with the fee tables for the current country code.
		KanzleiDaten.FillGebührenTabelle(m_tabelleCombo, LaenderInfo.GetCurrentLandISO());
	}

	protected int GetTabelleId()
	{
		return m_tabelleId;
	}

	public void OnOk()
	{
		if (!m_tabelleCombo.IsEmpty())
		{
			m_tabelleId = (int)  m_tabelleCombo.GetCurrentFlag();
		}
		Accept();
	}

	private int m_tabelleId = 0;
	private final ComboControl m_tabelleCombo = new ComboControl(fm_TabelleCombo);
	private final ButtonControl m_okButton = new ButtonControl(fm_okButton);
	private final ButtonControl m_cancelButton = new ButtonControl(fm_CancelButton);

	@Override
	public String GetTitel()
	{
		return "Auswahl der Gebührentabelle für die Vorlage.";
	}
	
}
