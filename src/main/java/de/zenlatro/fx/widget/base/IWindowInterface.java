package de.zenlatro.fx.widget.base;

/**
 * What an FX window reports to the dialog that owns it, and how a dialog ends.
 */
public interface IWindowInterface {
	enum ReturnCode {
		ok, cancel
	}

	/** The window is being closed (by the program or by the user). */
	void OnIsClosing(FXWindow window);
}
