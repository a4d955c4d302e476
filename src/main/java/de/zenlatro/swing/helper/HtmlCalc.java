package de.zenlatro.swing.helper;

import javax.swing.JEditorPane;

/** The height HTML text needs at a given width. */
public class HtmlCalc {
	public static int CalcHeight(String html, int breite) {
		JEditorPane pane = new JEditorPane("text/html", html == null ? "" : html);
		pane.setSize(Math.max(1, breite), Short.MAX_VALUE);
		return pane.getPreferredSize().height;
	}
}
