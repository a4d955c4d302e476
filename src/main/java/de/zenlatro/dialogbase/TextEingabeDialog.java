/*
 * Asks for one line of text on a frame page and validates it in GetNextInfo, which the document
 * listener (through OnPageChanged) and OnOk both call, so the live error line, the optional OK
 * enabling and the final acceptance follow the same rules. The rules are checked in a fixed order
 * and only the first failure is reported. Flags set by the fluent setters before Exec decide which
 * rules apply; the static GetEingabe overloads build, configure and run a dialog in one call.
 */
package de.zenlatro.dialogbase;

import de.zenlatro.swing.widget.base.SwingMyFramePage;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Asks for one line of text (or a whole number): hint, label, field, OK and Abbruch. Empty input,
 * the unchanged start text (unless allowed) and forbidden names are refused.
 */
public class TextEingabeDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;
	private final JLabel m_hinweis_label = new JLabel();
	private final JLabel m_label = new JLabel("Eingabe:");
	private final JTextField m_edit = new JTextField(24);
	private final JLabel m_fehler_label = new JLabel(" ");
	private final JButton m_ok_button = new JButton("OK");
	/**
	 * m_leertext allows empty input, m_ausgangstext allows the unchanged start text, m_validate
	 * ties the OK button to validity and m_integer requires a whole number.
	 */
	private boolean m_leertext = false, m_ausgangstext = false, m_validate = false, m_integer = false;
	private String m_ausgangs_text = "";
	/**
	 * Checked with contains against the trimmed input, so matching is exact and case-sensitive.
	 */
	private List<String> m_verboten = new ArrayList<>();
	private String m_verboten_text = "";

	public TextEingabeDialog() {
		super(FrameParam.DEFAULT_NO_TOOLBAR());
		setLayout(new BorderLayout());
		JPanel content = new JPanel(new GridBagLayout());
		content.setBorder(BorderFactory.createEmptyBorder(16, 16, 8, 16));
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(4, 4, 4, 4);
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 0; gc.gridy = 0; gc.gridwidth = 2;
		content.add(m_hinweis_label, gc);
		gc.gridy = 1; gc.gridwidth = 1;
		content.add(m_label, gc);
		gc.gridx = 1; gc.weightx = 1;
		content.add(m_edit, gc);
		gc.gridx = 0; gc.gridy = 2; gc.gridwidth = 2;
		m_fehler_label.setForeground(new java.awt.Color(180, 40, 40));
		content.add(m_fehler_label, gc);
		add(content, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton abbruch = new JButton("Abbruch");
		buttons.add(m_ok_button);
		buttons.add(abbruch);
		add(buttons, BorderLayout.SOUTH);
		m_ok_button.addActionListener(e -> OnOk());
		abbruch.addActionListener(e -> Reject());
		m_edit.addActionListener(e -> OnOk());
		// Every edit reruns the validation, so the error line follows the typing.
		m_edit.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) { OnPageChanged(); }
			@Override
			public void removeUpdate(DocumentEvent e) { OnPageChanged(); }
			@Override
			public void changedUpdate(DocumentEvent e) { OnPageChanged(); }
		});
		SetActiveDefaultButton(m_ok_button);
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		String text = m_edit.getText().trim();
		// Order is empty, then unchanged, then forbidden, then number. Example: start text "Akte
		// 1" and input " Akte 1 " trims to the same text and is refused unless AllowAusgangstext
		// was called. Empty input skips the unchanged test; with AllowLeertext it can still fail
		// the number test. The number pattern accepts "-12" but not "+12" or "1.5".
		if (text.isEmpty() && !m_leertext) nextinfo.AddInvalidComponent(m_edit, "Bitte geben Sie einen Text ein.");
		else if (!m_ausgangstext && !text.isEmpty() && text.equals(m_ausgangs_text.trim())) nextinfo.AddInvalidComponent(m_edit, "Bitte ändern Sie den Text.");
		else if (m_verboten.contains(text)) nextinfo.AddInvalidComponent(m_edit, m_verboten_text);
		else if (m_integer && !text.matches("-?\\d+")) nextinfo.AddInvalidComponent(m_edit, "Bitte geben Sie eine ganze Zahl ein.");
	}

	@Override
	public void OnPageChanged() {
		NextInfo info = new NextInfo();
		GetNextInfo(info);
		// While the field is completely empty no message is shown; the untrimmed text is tested,
		// so a field of blanks does show one.
		m_fehler_label.setText(info.IsWeiter() || m_edit.getText().isEmpty() ? " " : info.GetInvalidGrund());
		// Without ValidateOkButton the button stays enabled and OnOk reports the reason instead.
		if (m_validate) m_ok_button.setEnabled(info.IsWeiter());
	}

	private void OnOk() {
		NextInfo info = new NextInfo();
		GetNextInfo(info);
		// Invalid input keeps the dialog open and shows the first reason.
		if (info.IsWeiter()) Accept();
		else m_fehler_label.setText(info.GetInvalidGrund());
	}

	public TextEingabeDialog SetHinweis(String hinweis) {
		m_hinweis_label.setText(hinweis);
		return this;
	}

	public TextEingabeDialog SetLabel(String label) {
		m_label.setText(label);
		return this;
	}

	public TextEingabeDialog SetEingabeText(String text) {
		m_ausgangs_text = text == null ? "" : text;
		m_edit.setText(m_ausgangs_text);
		// Selecting everything lets the first keystroke replace the start text.
		m_edit.selectAll();
		return this;
	}

	public TextEingabeDialog SetIntegerValue(int wert) {
		m_integer = true;
		// The flag is set before the text, so the listener already checks the number format.
		return SetEingabeText(String.valueOf(wert));
	}

	public int GetIntegerValue() {
		// Input that matches the number pattern but lies outside the int range, such as
		// 3000000000, makes parseInt throw NumberFormatException.
		return Integer.parseInt(m_edit.getText().trim());
	}

	public String GetEingabe() {
		// Returned untrimmed, unlike the text that was validated.
		return m_edit.getText();
	}

	public TextEingabeDialog AllowLeertext() {
		m_leertext = true;
		return this;
	}

	/** The unchanged start text counts as input; without this call it does not. */
	public TextEingabeDialog AllowAusgangstext() {
		m_ausgangstext = true;
		return this;
	}

	/** OK is enabled only while the input is valid. */
	public TextEingabeDialog ValidateOkButton() {
		m_validate = true;
		// Validates at once so the button state fits the current text before any edit.
		OnPageChanged();
		return this;
	}

	public TextEingabeDialog SetOkButton(String text) {
		m_ok_button.setText(text);
		return this;
	}

	public TextEingabeDialog SetWidth(int breite) {
		// Only the width changes; the current preferred height is kept.
		setPreferredSize(new Dimension(breite, getPreferredSize().height));
		return this;
	}

	/** The input, null on Abbruch. */
	public String ExecAndGetEingabe() {
		return Exec() == SwingMyWizard.ReturnCode.ok ? GetEingabe() : null;
	}

	public static String GetEingabe(String titel, String vorgabe) {
		String text = GetEingabe(titel, "", "Eingabe:", vorgabe);
		// This overload turns Abbruch into "" instead of null.
		return text == null ? "" : text;
	}

	public static String GetEingabe(String hinweis, String label, String vorgabe) {
		return GetEingabe("Eingabe", hinweis, label, vorgabe);
	}

	public static String GetEingabe(String titel, String hinweis, String label, String vorgabe) {
		return GetEingabe(titel, hinweis, label, vorgabe, null, null);
	}

	/** The forbidden names are refused with the given text. */
	public static String GetEingabe(String titel, String verboten_text, String label, String vorgabe, List<String> verboten) {
		// The verboten_text argument becomes the refusal message, and the hint stays empty.
		return GetEingabe(titel, "", label, vorgabe, verboten, verboten_text);
	}

	private static String GetEingabe(String titel, String hinweis, String label, String vorgabe, List<String> verboten, String verboten_text) {
		TextEingabeDialog dialog = new TextEingabeDialog().SetHinweis(hinweis).SetLabel(label).SetEingabeText(vorgabe);
		dialog.SetFrameTitel(titel);
		// The static helpers accept the unchanged start text, so OK on the default value returns
		// it.
		dialog.m_ausgangstext = true;
		if (verboten != null) {
			// The caller's list is used as given; changes to it made later affect the checks.
			dialog.m_verboten = verboten;
			dialog.m_verboten_text = verboten_text;
		}
		return dialog.ExecAndGetEingabe();
	}

	/** A whole number, null on Abbruch. */
	public static Integer GetEingabeInt(String titel, String hinweis, String label, int vorgabe) {
		TextEingabeDialog dialog = new TextEingabeDialog().SetHinweis(hinweis).SetLabel(label).SetIntegerValue(vorgabe);
		dialog.SetFrameTitel(titel);
		// The number is read only on an ok result and boxed to Integer; any other result gives
		// null.
		return dialog.Exec() == SwingMyWizard.ReturnCode.ok ? dialog.GetIntegerValue() : null;
	}
}
