package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.lambda.ThrowingSupplier;

import java.util.function.Consumer;

/**
 * Computes a yes/no answer on a pool thread and hands it to OnFinish, or an error to OnException, on the Swing thread.
 */
public class SupplyHelper {

	private final ThrowingSupplier<Boolean> m_supplier;
	private Consumer<Boolean> m_finish = null;
	private Consumer<Throwable> m_exception = LogHelper::Error;

	public SupplyHelper(ThrowingSupplier<Boolean> supplier) { m_supplier = supplier; }

	public SupplyHelper OnFinish(Consumer<Boolean> finish)
	{
		m_finish = finish;
		return this;
	}

	public SupplyHelper OnException(Consumer<Throwable> exception)
	{
		m_exception = exception;
		return this;
	}

	public void StartSwing()
	{
		ZenlatroThreadPoolHelper.AddTask(m_supplier, wert -> { if (m_finish != null) m_finish.accept(wert); }, ZenlatroRunnable.ThreadTarget.SwingThread, m_exception);
	}
}
