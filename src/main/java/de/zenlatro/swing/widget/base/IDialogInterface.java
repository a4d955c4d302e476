package de.zenlatro.swing.widget.base;

import java.awt.Window;

import javax.swing.JButton;

/** A window that can stand as parent of the dialogs opened from it. */
public interface IDialogInterface {
	Window GetWindow();

	JButton GetActiveDefaultButton();

	/** Shows the window and waits until it is closed. */
	SwingMyWizard.ReturnCode Exec();

	void SetFrameTitel(String titel);

	/** Frees what the window holds when it closes. */
	default void FreeAll() {
	}

	default void FadeIn(int msek) {
	}

	default void FadeOut(int msek) {
	}

	/** Hooks paired as in the main window: each Init sets up what the matching Exit tears down. */
	default void InitWindow() {
	}

	default void ExitWindow() {
	}

	default void InitAnwender() {
	}

	default void ExitAnwender() {
	}
}
