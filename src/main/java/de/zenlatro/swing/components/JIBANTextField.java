/*
 * Swaps in a document that rebuilds its whole text on every insert. The text is uppercased,
 * stripped of everything but A–Z and 0–9, cut to the length limit and, for an IBAN, regrouped in
 * blocks of four. The two Set...Format methods read the current text before the swap and set it
 * into the new document, so the text is kept.
 */
package de.zenlatro.swing.components;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A field for an IBAN (capitals and digits, shown in groups of four) or a BIC (capitals and digits,
 * at most 11).
 */
public class JIBANTextField extends JInfoTextField {
	private static final long serialVersionUID = 1L;

	private class FormatDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;
		private final boolean m_iban;

		FormatDocument(boolean iban) {
			m_iban = iban;
		}

		@Override
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			if (str == null) return;
			String alt = getText(0, getLength());
			// Builds the full text the insert would produce, so pasted spaces or lowercase letters
			// are normalized too.
			String neu = (alt.substring(0, offs) + str + alt.substring(offs)).toUpperCase().replaceAll("[^A-Z0-9]", "");
			if (!m_iban && neu.length() > 11) neu = neu.substring(0, 11);
			if (m_iban && neu.length() > 34) neu = neu.substring(0, 34);
			// Inserts a space after each group of four that is not at the end: "DE89370400440532"
			// becomes "DE89 3704 0044 0532" with no trailing space.
			String text = m_iban ? neu.replaceAll("(.{4})(?!$)", "$1 ") : neu;
			super.remove(0, getLength());
			super.insertString(0, text, a);
		}
	}

	public void SetIBANFormat() {
		String text = getText();
		setDocument(new FormatDocument(true));
		setText(text);
	}

	public void SetBICFormat() {
		String text = getText();
		setDocument(new FormatDocument(false));
		setText(text);
	}
}
