package de.zenlatro.richclient;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonUI;

/** Flat buttons paint their frame only on hover; marked buttons always show it. */
public class XZenlatroFlatButtonUI extends BasicButtonUI {
	private static final String ALWAYS_SHOW = "Zenlatro.button.alwaysShow";

	/** The button (e.g. a check box in a table cell, which gets no hover) always shows its frame. */
	public static void SetAllwaysShow(AbstractButton button) {
		button.putClientProperty(ALWAYS_SHOW, Boolean.TRUE);
		button.setBorderPainted(true);
	}
}
