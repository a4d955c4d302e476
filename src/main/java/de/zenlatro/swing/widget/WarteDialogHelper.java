package de.zenlatro.swing.widget;

/** One "please wait" window shown while the Swing thread itself works. */
public class WarteDialogHelper {
	private static WarteDialog sm_dialog = null;

	public static void Start(String titel, String text) {
		Close();
		sm_dialog = new WarteDialog().SetModal(false).SetText(text).HideButton();
		sm_dialog.setTitle(titel);
		sm_dialog.Exec();
		sm_dialog.getRootPane().paintImmediately(sm_dialog.getRootPane().getBounds());
	}

	public static void Close() {
		if (sm_dialog != null) sm_dialog.OnClose();
		sm_dialog = null;
	}
}
