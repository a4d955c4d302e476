/*
 * Places text on the system clipboard; the StringSelection serves as both content and owner, and
 * null becomes empty text.
 */
package de.zenlatro.core.helper;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

/** The system clipboard. */
public final class ClipboardHelper {

	private ClipboardHelper() {
	}

	public static void SetText(String text) {
		StringSelection selection = new StringSelection(text == null ? "" : text);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}
}
