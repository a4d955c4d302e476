package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;

import java.util.function.Consumer;

/**
 * Runs an action on a pool thread, then OnFinish or, on an error, OnException on the Swing thread.
 */
public class RunHelper {

	private final ThrowingRunnable m_action;
	private Runnable m_finish = null;
	private Consumer<Throwable> m_exception = LogHelper::Error;

	public RunHelper(ThrowingRunnable action) { m_action = action; }

	public RunHelper OnFinish(Runnable finish)
	{
		m_finish = finish;
		return this;
	}

	public RunHelper OnException(Consumer<Throwable> exception)
	{
		m_exception = exception;
		return this;
	}

	public void StartSwing() { ZenlatroLambdaWrapper.Get(m_action, m_finish, ZenlatroRunnable.ThreadTarget.SwingThread, m_exception).Start(); }
}
