package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.signal.SignalCore;

import java.awt.EventQueue;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Work for a background thread. It ends with EmitFinished (not after Cancel), EmitCanceled or EmitAllways;
 * slots connected with ConnectFinished get the result on the Swing thread, ConnectFXFinished consumers on
 * the JavaFX thread, ConnectDirect consumers on the worker thread.
 */
public abstract class ZenlatroRunnable implements Runnable {

	/** The thread a result is handed to. */
	public enum ThreadTarget { SwingThread, FXThread, PoolThread }

	private final SignalCore m_finished_signal = new SignalCore();
	private final List<Consumer<Object>> m_fx_list = new CopyOnWriteArrayList<>();
	private final List<Consumer<Object>> m_direct_list = new CopyOnWriteArrayList<>();
	protected volatile boolean m_cancel = false;
	private volatile boolean m_emitted = false;
	private String m_name = "";
	protected IProtokollHandler m_protokoll_handler = null;
	protected IProgressHandler m_progress_handler = null;

	public void SetName(String name) { m_name = name; }
	public String GetName() { return m_name; }

	public ZenlatroRunnable SetProtokollHandler(IProtokollHandler handler)
	{
		m_protokoll_handler = handler;
		return this;
	}
	public IProtokollHandler GetProtokollHandler() { return m_protokoll_handler; }

	public ZenlatroRunnable SetProgressHandler(IProgressHandler handler)
	{
		m_progress_handler = handler;
		return this;
	}
	public IProgressHandler GetProgressHandler() { return m_progress_handler; }

	public void Cancel() { m_cancel = true; }
	public boolean IsCanceled() { return m_cancel; }

	public void ConnectFinished(Object receiver, String slot, Class<?>... typen) { m_finished_signal.Connect(receiver, slot, typen); }
	public void ConnectFXFinished(Consumer<Object> consumer) { m_fx_list.add(consumer); }
	public void ConnectDirect(Consumer<Object> consumer) { m_direct_list.add(consumer); }

	/** Hands the result on unless the runnable was cancelled. */
	protected void EmitFinished(Object result) { if (!IsCanceled()) EmitAllways(result); }

	/** Hands the reason of the end on (an exception or a text). */
	protected void EmitCanceled(Object grund) { EmitAllways(grund); }

	/** Whether the end was handed on already (by any Emit). */
	protected boolean IsEmitted() { return m_emitted; }

	protected void EmitAllways(Object result)
	{
		m_emitted = true;
		for (Consumer<Object> consumer : m_direct_list) consumer.accept(result);
		if (m_finished_signal.IsConnected()) EventQueue.invokeLater(() -> m_finished_signal.Emit(result));
		for (Consumer<Object> consumer : m_fx_list) RunIn(ThreadTarget.FXThread, () -> consumer.accept(result));
	}

	/** Runs the runnable on the target thread (PoolThread: the caller's thread). */
	public static void RunIn(ThreadTarget target, Runnable runnable)
	{
		Runnable safe = () -> {
			try {
				runnable.run();
			} catch (RuntimeException e) {
				LogHelper.Error(e);
			}
		};
		if (target == ThreadTarget.SwingThread) EventQueue.invokeLater(safe);
		else if (target == ThreadTarget.FXThread) javafx.application.Platform.runLater(safe);
		else safe.run();
	}
}
