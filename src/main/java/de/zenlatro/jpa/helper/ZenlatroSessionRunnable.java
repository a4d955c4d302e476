package de.zenlatro.jpa.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.network.Network;

/**
 * Background work on the session that writes in its own transactions (TAHelper inside
 * RunThreadSafe). A transaction left open by a failure is rolled back.
 */
public abstract class ZenlatroSessionRunnable extends ZenlatroRunnable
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
			if (Network.IsClientManager())
				Network.GetClientManager().RollbackTransaction();
			EmitCanceled(e);
		}
	}

	public static void AddTask(ThrowingRunnable task)
	{
		ZenlatroThreadPoolHelper.AddTask(new ZenlatroSessionRunnable()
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
