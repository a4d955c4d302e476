package de.zenlatro.jpa.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;

/**
 * Background work that only reads stored data. RunThreadSafe runs on the pool thread; a failure
 * is logged and handed to the finish slots as the exception (EmitCanceled).
 */
public abstract class ZenlatroReadOnlyRunnable extends ZenlatroRunnable
{
	public abstract void RunThreadSafe() throws Exception;

	@Override
	public void run()
	{
		try
		{
			RunThreadSafe();
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
			EmitCanceled(e);
		}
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
