/*
 * Asks the user for a license key and returns it trimmed, or an empty string when the dialog does
 * not end with ok. A RuntimeException also yields an empty string, after it has been shown through
 * SwingMessageDialog.Error. The OK button is enabled only while the key field holds non-blank
 * text, and OnSchluesselChanged updates it on each text change. GetNeuerSchlüssel differs from
 * GetWiederholerSchlüssel only by clearing the hint label first.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import javax.swing.JButton;
import javax.swing.JDialog;

public class LizenzschluesselDialog extends Ui_LizenzschluesselDialog {

	private String m_titel;

	ButtonControl m_ok_button = new ButtonControl(fm_buttonOk);
	ButtonControl m_cancel_button = new ButtonControl(fm_buttonCancel);
	ButtonControl m_help_button = new ButtonControl(fm_HilfeButton);
	TextEditControl m_schlüssel_edit = new TextEditControl(fm_Schluessel);
	LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);
	SwingHilfe m_hilfe = new SwingHilfe();

	/**
	 * Zeigt den Dialog und liefert den eingegebenen Schlüssel, sonst einen leeren
	 * Text
	 * 
	 * @param titel
	 * @return
	 */
	public static String GetWiederholerSchlüssel(String titel) {
		String antwort = "";
		try {
			LizenzschluesselDialog schluesselDialog = new LizenzschluesselDialog();
			schluesselDialog.SetFrameTitel(titel);
			schluesselDialog.SetTitel(titel);
			schluesselDialog.HideToolbar();
			// Only an ok return code yields the key; any other result keeps antwort empty.
			if (schluesselDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
				antwort = schluesselDialog.GetSchlüsselText().trim();
			}
			// FreeAll is skipped when an exception is thrown before this line.
			schluesselDialog.FreeAll();
		} catch (RuntimeException e) {
			SwingMessageDialog.Error(e);
		}
		return antwort;

	}

	/**
	 * Zeigt den Dialog ohne Hinweistext und liefert den eingegebenen Schlüssel,
	 * sonst einen leeren Text
	 * 
	 * @param titel
	 * @return
	 */
	public static String GetNeuerSchlüssel(String titel) {
		String antwort = "";
		try {
			LizenzschluesselDialog schluesselDialog = new LizenzschluesselDialog();
			schluesselDialog.SetFrameTitel(titel);
			schluesselDialog.SetTitel(titel);
			schluesselDialog.SetHinweis("");
			schluesselDialog.HideToolbar();
			if (schluesselDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
				antwort = schluesselDialog.GetSchlüsselText().trim();
			}
			schluesselDialog.FreeAll();
		} catch (RuntimeException e) {
			SwingMessageDialog.Error(e);
		}
		return antwort;
	}

	private void SetHinweis(String hinweis) {
		m_hinweis_label.SetText(hinweis);
	}

	private String GetSchlüsselText() {
		return m_schlüssel_edit.GetText().trim();
	}

	private void SetTitel(String titel) {
		m_titel = titel;
	}

	protected LizenzschluesselDialog() {
		m_schlüssel_edit.ConnectTextChanged(this, "OnSchluesselChanged()");
		m_ok_button.ConnectClicked(this, "Accept()");
		m_cancel_button.ConnectClicked(this, "Reject()");
		m_schlüssel_edit.SetFirstFocus(this);
		m_hilfe.SetHilfeParam("Hilfe zum Lizenzschlüssel eingeben", "Hilfestellung bei der Eingabe des Lizenzschlüssel",
				"System.Lizenz.Schluesseldialog", m_help_button);
	}

	public void OnSchluesselChanged() {
		// Whitespace-only input counts as empty, matching the trim in GetSchlüsselText.
		m_ok_button.SetEnabled(!m_schlüssel_edit.GetText().trim().isEmpty());
	}

	@Override
	public String GetTitel() {
		return m_titel;
	}

	public JButton GetActiveDefaultButton() {
		// The cast requires the OK control to wrap a JButton; any other component throws
		// ClassCastException.
		return (JButton) m_ok_button.GetComponent();
	}

	@Override
	public JDialog GetWindow() {
		return GetParent();
	}

}
