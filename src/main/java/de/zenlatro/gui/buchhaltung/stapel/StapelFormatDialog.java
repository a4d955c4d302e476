/*
 * Lets the user choose the bank statement format for batch import. The combo offers CAMT 053, CAMT
 * 052 and MT-940, preselects the stored format, and keeps OK disabled until the combo is
 * activated; SaveStapelFormat stores the current choice in StapelFormatHelper, which
 * StapelBuchungVerwaltung reads to pick the file dialog.
 */
package de.zenlatro.gui.buchhaltung.stapel;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.GenericComboControl;
import de.mt940.StapelFormatHelper;

public class StapelFormatDialog extends Ui_StapelFormatDialog {
	GenericComboControl<StapelFormatHelper.StapelFormat> m_format_combo = new GenericComboControl<StapelFormatHelper.StapelFormat>(this.fm_FormatCombo);
	ButtonControl m_ok_button = new ButtonControl(this.fm_OkButton);
	ButtonControl m_cancel_button = new ButtonControl(this.fm_CancelButton);
	
	public StapelFormatDialog() {
		SetFrameTitel("Stapelformat");
		
		HideToolbar();

		// Buttons are connected by method name to the inherited Accept and Reject.
		m_ok_button.ConnectClicked(this, "Accept");
		m_cancel_button.ConnectClicked(this, "Reject");
		
		m_format_combo.AppendObject(StapelFormatHelper.StapelFormat.CAMT053);
		m_format_combo.AppendObject(StapelFormatHelper.StapelFormat.CAMT052);
		m_format_combo.AppendObject(StapelFormatHelper.StapelFormat.MT940);
		
		m_format_combo.SetCurrentObject(StapelFormatHelper.GetCurrentFormat());
		
		// OK starts disabled; only the combo's activation, routed to OnPageChanged, enables it.
		m_ok_button.SetEnabled(false);
		
		m_format_combo.ConnectActivated(this, "OnPageChanged");
	}
	
	@Override
	public void OnPageChanged() {
		super.OnPageChanged();
		
		m_ok_button.SetEnabled(true);
	}
	
	/**
	 * Stores the combo's current format globally; the next import uses it.
	 */
	public void SaveStapelFormat() {
		StapelFormatHelper.StapelFormat format = m_format_combo.GetCurrentObject();
		StapelFormatHelper.SetCurrentFormat(format);
	}
}
