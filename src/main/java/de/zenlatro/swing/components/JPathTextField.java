package de.zenlatro.swing.components;

import java.awt.Color;
import java.io.File;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Shows a directory path. When the path needs read or write permission that it lacks (or does not
 * exist), the field turns red and its tooltip gives the hint.
 */
public class JPathTextField extends JInfoTextField {
	private static final long serialVersionUID = 1L;
	private boolean m_read = false, m_write = false;
	private String m_hinweis = "";
	private Color m_normal = null;

	public JPathTextField() {
		getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) { Check(); }
			@Override
			public void removeUpdate(DocumentEvent e) { Check(); }
			@Override
			public void changedUpdate(DocumentEvent e) { Check(); }
		});
	}

	public void setEmptyText(String text) {
		setInfoText(text);
	}

	public void setHinweis(String hinweis) {
		m_hinweis = hinweis == null ? "" : hinweis;
		Check();
	}

	public void setReadPermission(boolean read) {
		m_read = read;
		Check();
	}

	public void setWritePermission(boolean write) {
		m_write = write;
		Check();
	}

	private void Check() {
		if (m_normal == null) m_normal = getForeground();
		String text = getText().trim();
		File dir = new File(text);
		boolean ok = text.isEmpty() || ((!m_read || dir.canRead()) && (!m_write || dir.canWrite()) && (!(m_read || m_write) || dir.exists()));
		setForeground(ok ? m_normal : new Color(190, 30, 30));
		setToolTipText(ok || m_hinweis.isEmpty() ? null : m_hinweis);
	}
}
