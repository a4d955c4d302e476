package de.zenlatro.swing.components;

import de.zenlatro.jpa.helper.ZenlatroVolltextQueryRunnable.VolltextResult;

import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/** One hit of the full text search: title and excerpt, the search words marked. */
public class XVolltextResultComponent extends JLabel {
	private static final long serialVersionUID = 1L;
	private VolltextResult m_result = null;
	private String[] m_worte = new String[0];

	public XVolltextResultComponent() {
		setVerticalAlignment(TOP);
		setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
	}

	public int GetPrefHeight() {
		return getFontMetrics(getFont()).getHeight() * 3 + 10;
	}

	public void SetVolltextResult(VolltextResult result) {
		m_result = result;
		Update();
	}

	public void SetWortList(String[] worte) {
		m_worte = worte == null ? new String[0] : worte;
		Update();
	}

	private String Mark(String text) {
		String html = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		// a word with the wildcards '*' or '%' (the full-text search's "Zaun*") is marked by its parts
		for (String wort : m_worte)
			for (String teil : wort == null ? new String[0] : wort.trim().split("[*%]"))
				if (!teil.isEmpty()) html = html.replaceAll("(?i)(" + Pattern.quote(teil) + ")", "<b style='background:#FFF0A0'>$1</b>");
		return html;
	}

	private void Update() {
		if (m_result == null) {
			setText("");
			return;
		}
		setText("<html><b>" + Mark(m_result.GetTitel()) + "</b><br>" + Mark(m_result.GetAuszug()) + "</html>");
	}
}
