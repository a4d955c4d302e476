package de.zenlatro.swing.helper;

import de.zenlatro.swing.components.ZenlatroToolbarPanel;

import javax.swing.JRootPane;

/** On macOS the content of a window reaches under its transparent title bar, so the tool bar forms the title. */
public class NewMacUtils {
	public static void makeMacTitle(JRootPane root) {
		if (!SwingBasic.IsMac()) return;
		root.putClientProperty("apple.awt.fullWindowContent", true);
		root.putClientProperty("apple.awt.transparentTitleBar", true);
		root.putClientProperty("apple.awt.windowTitleVisible", false);
	}

	public static void unmakeMacTitle(JRootPane root) {
		if (!SwingBasic.IsMac()) return;
		root.putClientProperty("apple.awt.fullWindowContent", false);
		root.putClientProperty("apple.awt.transparentTitleBar", false);
		root.putClientProperty("apple.awt.windowTitleVisible", true);
	}

	/** The tool bar leaves room for the window buttons of macOS and moves the window. */
	public static void makeMacToolbar(ZenlatroToolbarPanel toolbar) {
		if (!SwingBasic.IsMac()) return;
		toolbar.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createEmptyBorder(22, 0, 0, 0), toolbar.getBorder()));
		toolbar.InstallWindowDragger(toolbar);
	}
}
