/*
 * Lets the user toggle automatic recognition of message metadata. OK is enabled only while the
 * checkbox differs from the value read at opening. On OK the new value is saved through
 * PostVerwaltung, the dialog is accepted, and a notice that a restart is needed follows. Only
 * users with system rights can change the checkbox.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.EventQueue;

public class BeaMetaDialog extends Ui_BeaMetaDialog {

	CheckBoxControl m_meta_check = new CheckBoxControl(fm_MetaCheck);
	ButtonControl m_close_button = new ButtonControl(fm_CloseButton).ConnectClicked(() -> OnClose());
	ButtonControl m_ok_button = new ButtonControl(fm_OkButton).ConnectClicked(() -> OnOk()).SetEnabled(false);
	/**
	 * Value at opening, used to decide whether anything changed.
	 */
	boolean m_init_value = PostVerwaltung.IsReadMetadatenCheck();

	public BeaMetaDialog() {

		SetFrameTitel("Metadaten erkennen");

		m_meta_check.SetChecked(m_init_value);
		m_meta_check.SetEnabled(SystemVerwaltung.IsSystemRechte());

		m_meta_check.ConnectChecked(this, "OnMetaChecked()");

	}

	@Override
	public String GetTitel() {
		return "Automatisches Erkennen von Meta-Daten"; 
	} 

	public void OnMetaChecked() {
		m_ok_button.SetEnabled(m_init_value != m_meta_check.IsChecked());
	}
	
	MessageInfo me_hinweis() {
		return new MessageInfo(
				"Erkennen von Meta-Daten"
				, "Bitte beachten Sie, dass die Änderungen erst nach dem Neustart von Zenlatro wirksam werden."
				, "OK"
				, Modus.Hinweis);
	} 
	
	private void OnClose() {
		Reject();
	}

	/**
	 * An unchanged value is handled like cancel; the notice is queued with invokeLater so it
	 * appears after the dialog's accept handling.
	 */
	private void OnOk() {
		if (m_init_value != m_meta_check.IsChecked()) {
			PostVerwaltung.SetReadMetaDatenChecked(m_meta_check.IsChecked());
			Accept();
			EventQueue.invokeLater(() -> SwingMessageDialog.Do(me_hinweis()) );
		} else {
			Reject();
		}

	}

}
