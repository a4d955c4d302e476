package de.zenlatro.swing.widget.base;

import java.awt.Window;

import javax.swing.JButton;

/** A window that can stand as parent of the dialogs opened from it. */
public interface IDialogInterface {
	Window GetWindow();

	JButton GetActiveDefaultButton();
}
