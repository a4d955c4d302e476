/*
 * Runs a throwing action as a pool task and then passes control to the chosen thread. On success
 * the follow-up runs there; on failure the error consumer gets the thrown exception there; never
 * both.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;

import java.util.function.Consumer;

/**
 * Runs an action on a pool thread; afterwards a follow-up or, on an error, an error handler on the target thread.
 */
public class ZenlatroLambdaWrapper {

	private final ThrowingRunnable m_action;
	private Runnable m_finish = null;
	private ZenlatroRunnable.ThreadTarget m_target = ZenlatroRunnable.ThreadTarget.SwingThread;
	private Consumer<Throwable> m_error = LogHelper::Error;

	public ZenlatroLambdaWrapper(ThrowingRunnable action) { m_action = action; }

	/**
	 * A null error keeps the default, which only logs the throwable; a null finish means nothing
	 * runs after success.
	 */
	public static ZenlatroLambdaWrapper Get(ThrowingRunnable action, Runnable finish, ZenlatroRunnable.ThreadTarget target, Consumer<Throwable> error)
	{
		ZenlatroLambdaWrapper wrapper = new ZenlatroLambdaWrapper(action);
		wrapper.m_finish = finish;
		wrapper.m_target = target;
		if (error != null) wrapper.m_error = error;
		return wrapper;
	}

	public void Start()
	{
		ZenlatroThreadPoolHelper.AddTask(() -> {
			try {
				m_action.run();
			} catch (Throwable e) {
				// The return keeps the follow-up from running after a failure. The error handler
				// runs on the Swing thread unless another target was given.
				ZenlatroRunnable.RunIn(m_target, () -> m_error.accept(e));
				return;
			}
			if (m_finish != null) ZenlatroRunnable.RunIn(m_target, m_finish);
		});
	}
}
