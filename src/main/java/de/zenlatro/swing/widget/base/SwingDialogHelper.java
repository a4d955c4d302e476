package de.zenlatro.swing.widget.base;

import de.zenlatro.swing.util.signal.Signal;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Keeps track of the open dialogs and windows: which window is the parent of the next dialog (a
 * temporary parent set by a window, else the newest open dialog, else the active window), which
 * modal dialog blocks the main window, and tells listeners when dialogs open and close. A
 * quasi-modal dialog leaves the main window running but disabled.
 */
public class SwingDialogHelper {
	private static final List<Object> sm_open_list = new ArrayList<>();
	private static final List<Object> sm_modal_list = new ArrayList<>();
	private static final List<Object> sm_temp_parent_list = new ArrayList<>();
	private static final Signal sm_opened_signal = new Signal();
	private static final Signal sm_closed_signal = new Signal();
	private static Object sm_zeit_auto_dialog = null;
	private static Consumer<Window> sm_quasi_start = null;
	private static Runnable sm_quasi_end = null;
	private static Window sm_quasi_window = null;

	private static Window ToWindow(Object object) {
		if (object instanceof Window) return (Window) object;
		if (object instanceof IDialogInterface) return ((IDialogInterface) object).GetWindow();
		return null;
	}

	public static void SetTempParent(Object parent) {
		sm_temp_parent_list.remove(parent);
		sm_temp_parent_list.add(parent);
	}

	public static void ClearTempParent() {
		sm_temp_parent_list.clear();
	}

	public static void ClearTempParent(Object parent) {
		sm_temp_parent_list.remove(parent);
		sm_temp_parent_list.removeIf(p -> ToWindow(p) == parent);
	}

	public static void SetZeitAutoDialog(Object dialog) {
		sm_zeit_auto_dialog = dialog;
	}

	public static void ClearZeitAutoDialog() {
		sm_zeit_auto_dialog = null;
	}

	/** The window a new dialog belongs to. */
	public static Window GetCurrentParentWindow() {
		for (int i = sm_temp_parent_list.size() - 1; i >= 0; i--) {
			Window w = ToWindow(sm_temp_parent_list.get(i));
			if (w != null && w.isShowing()) return w;
		}
		Window dialog = GetCurrentDialog();
		if (dialog != null) return dialog;
		Window zeit = ToWindow(sm_zeit_auto_dialog);
		if (zeit != null && zeit.isActive()) return zeit;
		Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		if (active != null && active.isShowing()) return active;
		for (Frame frame : Frame.getFrames())
			if (frame.isShowing()) return frame;
		return null;
	}

	/** The newest open dialog that is showing. */
	public static Window GetCurrentDialog() {
		for (int i = sm_open_list.size() - 1; i >= 0; i--) {
			Window w = ToWindow(sm_open_list.get(i));
			if (w != null && w.isShowing()) return w;
		}
		return null;
	}

	/** The newest open modal dialog, null when none blocks the main window. */
	public static Object GetCurrentModalObject() {
		return sm_modal_list.isEmpty() ? null : sm_modal_list.get(sm_modal_list.size() - 1);
	}

	public static int GetOpenDialogCount() {
		return sm_open_list.size();
	}

	public static void OnDialogOpen(Object dialog) {
		OnDialogOpen(dialog, true);
	}

	public static void OnDialogOpen(Object dialog, boolean modal) {
		if (sm_open_list.contains(dialog)) return;
		sm_open_list.add(dialog);
		if (modal) sm_modal_list.add(dialog);
		if (dialog instanceof SwingMyWizard && ((SwingMyWizard) dialog).CheckQuasiModal() && sm_quasi_window == null && sm_quasi_start != null) {
			sm_quasi_window = (Window) dialog;
			sm_quasi_start.accept(sm_quasi_window);
		}
		sm_opened_signal.Emit();
	}

	public static void OnDialogClosed(Object dialog) {
		OnDialogClosed(dialog, true);
	}

	public static void OnDialogClosed(Object dialog, boolean modal) {
		if (!sm_open_list.remove(dialog)) return;
		sm_modal_list.remove(dialog);
		sm_temp_parent_list.remove(dialog);
		if (dialog == sm_quasi_window) {
			sm_quasi_window = null;
			if (sm_quasi_end != null) sm_quasi_end.run();
		}
		sm_closed_signal.Emit();
	}

	public static void ConnectDialogOpened(Object receiver, String slot) {
		sm_opened_signal.Connect(receiver, slot);
	}

	public static void ConnectDialogClosed(Object receiver, String slot) {
		sm_closed_signal.Connect(receiver, slot);
	}

	/** start gets the quasi-modal window when one opens, end runs when it has closed. */
	public static void ConnectQuasiModalCall(Consumer<Window> start, Runnable end) {
		sm_quasi_start = start;
		sm_quasi_end = end;
	}
}
