package de.zenlatro.jpa.helper;

import java.util.function.Consumer;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.network.Network;

/**
 * Background work that only reads stored data. RunThreadSafe runs on the pool thread; a failure
 * is logged and handed to the finish slots as the exception (EmitCanceled); a task that ends without handing on
 * a result ends with EmitFinished(null). Without a session
 * (before login) there is nothing to read: nothing runs and the end is handed on as EmitCanceled(null).
 */
public abstract class ZenlatroReadOnlyRunnable extends ZenlatroRunnable
{
	public abstract void RunThreadSafe() throws Exception;

	@Override
	public void run()
	{
		if (!Network.IsClientManager())
		{
			EmitCanceled(null);
			return;
		}
		try
		{
			RunThreadSafe();
			if (!IsEmitted())
				EmitFinished(null);
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
			EmitCanceled(e);
		}
	}

	@Override
	public ZenlatroReadOnlyRunnable SetProgressHandler(IProgressHandler handler)
	{
		super.SetProgressHandler(handler);
		return this;
	}

	/** The consumer gets the result (or the reason of the end) on the event thread. */
	public ZenlatroReadOnlyRunnable ConnectAWTFinished(Consumer<Object> consumer)
	{
		ConnectDirect(result -> RunIn(ThreadTarget.SwingThread, () -> consumer.accept(result)));
		return this;
	}

	/** Runs this on the thread pool. */
	public ZenlatroReadOnlyRunnable Start()
	{
		ZenlatroThreadPoolHelper.AddTask(this);
		return this;
	}

	/** Runs the task on the thread pool. */
	public static void AddTask(ThrowingRunnable task)
	{
		ZenlatroThreadPoolHelper.AddTask(new ZenlatroReadOnlyRunnable()
		{
			@Override
			public void RunThreadSafe() throws Exception
			{
				task.run();
				EmitFinished(null);
			}
		});
	}
}
