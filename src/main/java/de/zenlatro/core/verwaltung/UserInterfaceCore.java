package de.zenlatro.core.verwaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.LockState;
import de.zenlatro.core.helper.ZenlatroSilentException;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;

import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * The way from the lower layers to the user: the installed interface (m_current_interface, set by the GUI)
 * shows messages, errors and dialogs. Without one, messages and errors go to the log.
 */
public abstract class UserInterfaceCore {

	public static UserInterfaceCore m_current_interface = null;
	protected static Consumer<Integer> m_do_action_call = null;
	private static Runnable m_exit_call = null;
	private static Predicate<LockState> m_retry_lock_dialog = null;

	/** In: fee before court, value and the net amount to be credited; out: the amount credited and the value. */
	public static class AnrechnungDialogParam {
		public long m_in_vorgerichtliche_gebühr;
		public long m_in_streitwert;
		public long m_in_anrechenbarer_netto_betrag;
		public long m_out_anrechnung_betrag;
		public long m_out_streitwert;
	}

	protected abstract Ergebnis DoMessageGui(MessageInfo messageinfo);
	protected abstract void DoErrorGui(Throwable e);
	protected abstract String GetExistingDirecoryGui(String hinweis, String verzeichnis);
	protected abstract String GetOpenFileNameGui(String dateiname, String hinweis, String suffix);
	protected abstract String GetSaveFileNameGui(String dateiname, String hinweis, String suffix);
	protected abstract String GetSaveFileName_DontConfirmOverwriteGui(String dateiname, String hinweis, String suffix);
	protected abstract void DoPrintText(String text);
	protected abstract void DoCheckOffice();
	protected abstract Ergebnis DoAnrechnungDialogGui(AnrechnungDialogParam param);
	protected abstract void DoShowVerzeichnisDialog();
	protected abstract void DoRunInGuiThread(Runnable runner);
	protected abstract void DoToFront();
	protected abstract void DoListenManagerGui();

	public static Ergebnis DoMessage(MessageInfo messageinfo)
	{
		if (m_current_interface != null) return m_current_interface.DoMessageGui(messageinfo);
		LogHelper.Log(String.valueOf(messageinfo));
		return Ergebnis.Abbrechen;
	}

	public static void DoError(Throwable e)
	{
		if (e instanceof ZenlatroSilentException) return;
		LogHelper.Error(e);
		if (m_current_interface != null) m_current_interface.DoErrorGui(e);
	}

	/** File dialogs of the GUI; "" (nothing chosen) without a GUI. */
	public static String GetExistingDirectory(String hinweis, String verzeichnis)
	{
		return m_current_interface == null ? "" : m_current_interface.GetExistingDirecoryGui(hinweis, verzeichnis);
	}

	public static String GetOpenFileName(String dateiname, String hinweis, String suffix)
	{
		return m_current_interface == null ? "" : m_current_interface.GetOpenFileNameGui(dateiname, hinweis, suffix);
	}

	public static String GetSaveFileName(String dateiname, String hinweis, String suffix)
	{
		return m_current_interface == null ? "" : m_current_interface.GetSaveFileNameGui(dateiname, hinweis, suffix);
	}

	/** Runs the runner on the GUI thread (at once when called there); without a GUI on this thread. */
	public static void RunInGuiThread(Runnable runner)
	{
		if (m_current_interface != null) m_current_interface.DoRunInGuiThread(runner);
		else if (runner != null) runner.run();
	}

	public static void ToFront() { if (m_current_interface != null) m_current_interface.DoToFront(); }

	public static void SetExitCall(Runnable exit_call) { m_exit_call = exit_call; }

	/** Ends the program through the call the GUI set, else at once. */
	public static void DoExit()
	{
		if (m_exit_call != null) m_exit_call.run();
		else System.exit(0);
	}

	public static void SetRetryLockDialog(Predicate<LockState> dialog) { m_retry_lock_dialog = dialog; }

	/** Asks whether to try a lock again; false without a GUI. */
	public static boolean DoRetryLockDialog(LockState lock_state) { return m_retry_lock_dialog != null && m_retry_lock_dialog.test(lock_state); }
}
