package de.zenlatro.swing.helper;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Completes the input of a text field while typing: the first entry of the data list that starts
 * with the typed text is filled in, the completed part selected, so typing on replaces it.
 */
public class AutocompleteTextField {
	private final JTextComponent m_field;
	private final boolean m_case_sensitive;
	private List<String> m_data = new ArrayList<>();
	private boolean m_intern = false;

	/** case_sensitive: the typed text must match in case; strict: only entries of the list may stand. */
	public AutocompleteTextField(JComponent component, List<String> data, boolean case_sensitive, boolean strict) {
		m_field = (JTextComponent) component;
		m_case_sensitive = case_sensitive;
		setDataList(data);
		if (strict) m_field.addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusLost(java.awt.event.FocusEvent e) {
				String text = m_field.getText();
				if (text.isEmpty() || m_data.contains(text)) return;
				if (!m_case_sensitive) for (String entry : m_data) {
					if (text.equalsIgnoreCase(entry)) {
						m_intern = true;
						m_field.setText(entry);
						m_intern = false;
						return;
					}
				}
				m_field.setText("");
			}
		});
		m_field.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				if (!m_intern) SwingUtilities.invokeLater(AutocompleteTextField.this::Complete);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	public void setDataList(List<String> data) {
		m_data = data == null ? new ArrayList<>() : new ArrayList<>(data);
	}

	private void Complete() {
		String text = m_field.getText();
		if (text.isEmpty() || m_field.getCaretPosition() != text.length()) return;
		for (String entry : m_data) {
			if (entry != null && entry.length() > text.length() && (m_case_sensitive ? entry.startsWith(text) : entry.toLowerCase().startsWith(text.toLowerCase()))) {
				m_intern = true;
				m_field.setText(text + entry.substring(text.length()));
				m_field.select(text.length(), entry.length());
				m_intern = false;
				return;
			}
		}
	}
}
