/*
 * Asks for a password on a frame page with a hint, a password field, an optional repeat field, an
 * error line and OK/Abbruch buttons. OnOk calls Accept only when the password is not empty and,
 * while the repeat field is visible, equals it; otherwise it writes the reason into the error line
 * and the dialog stays open. GetPasswort runs Exec and reads the field only after an OK result.
 */
package de.zenlatro.dialogbase;

import de.zenlatro.swing.widget.base.SwingMyFramePage;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/** Asks for a password, with a confirmation field if wanted; both must agree and not be empty. */
public class PasswortEingabeDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;
	private final JLabel m_hinweis = new JLabel();
	private final JPasswordField m_passwort = new JPasswordField(20);
	private final JPasswordField m_bestaetigung = new JPasswordField(20);
	private final JLabel m_bestaetigung_label = new JLabel("Wiederholung:");
	/**
	 * A single blank keeps the label's height, so the layout does not jump when an error appears.
	 */
	private final JLabel m_fehler = new JLabel(" ");

	public PasswortEingabeDialog() {
		super(FrameParam.DEFAULT_NO_TOOLBAR());
		SetFrameTitel("Passwort");
		setLayout(new BorderLayout());
		// Zero rows with two columns lets the grid grow by one row per label and field pair.
		JPanel felder = new JPanel(new GridLayout(0, 2, 6, 6));
		felder.add(new JLabel("Passwort:"));
		felder.add(m_passwort);
		felder.add(m_bestaetigung_label);
		felder.add(m_bestaetigung);
		JPanel content = new JPanel(new BorderLayout(8, 8));
		content.setBorder(BorderFactory.createEmptyBorder(16, 16, 8, 16));
		content.add(m_hinweis, BorderLayout.NORTH);
		content.add(felder, BorderLayout.CENTER);
		m_fehler.setForeground(new Color(180, 40, 40));
		content.add(m_fehler, BorderLayout.SOUTH);
		add(content, BorderLayout.CENTER);
		JButton ok = new JButton("OK"), abbruch = new JButton("Abbruch");
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(abbruch);
		add(buttons, BorderLayout.SOUTH);
		ok.addActionListener(e -> OnOk());
		abbruch.addActionListener(e -> Reject());
		SetActiveDefaultButton(ok);
		// The repeat field starts hidden; OnOk compares the two fields only while it is visible,
		// so ShowBestätigung(true) turns the check on.
		ShowBestätigung(false);
	}

	private void OnOk() {
		// Only the length is tested, so a password of blanks passes; Arrays.equals compares the
		// two char arrays by content.
		char[] pw = m_passwort.getPassword();
		if (pw.length == 0) m_fehler.setText("Bitte geben Sie ein Passwort ein.");
		else if (m_bestaetigung.isVisible() && !Arrays.equals(pw, m_bestaetigung.getPassword())) m_fehler.setText("Die Passwörter stimmen nicht überein.");
		else Accept();
	}

	public PasswortEingabeDialog SetHinweis(String hinweis) {
		m_hinweis.setText(hinweis);
		return this;
	}

	public PasswortEingabeDialog ShowBestätigung(boolean show) {
		m_bestaetigung.setVisible(show);
		m_bestaetigung_label.setVisible(show);
		return this;
	}

	/** Shows the dialog; the password entered, null on Abbruch. */
	public String GetPasswort() {
		// Abbruch or any other result than ok gives null instead of the field content.
		return Exec() == SwingMyWizard.ReturnCode.ok ? new String(m_passwort.getPassword()) : null;
	}
}
