/*
 * Runs a body once on the thread pool and hands its result to every connected consumer, either on
 * the pool thread or through the Swing event queue. Start launches the task, and the Connect
 * methods may be called before or after it ends. A failing body is logged and reported, and the
 * consumers still run, with a null result.
 */
package de.zenlatro.jpa.helper;

import java.awt.EventQueue;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.lambda.ThrowingConsumer;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

/**
 * Runs a body on the thread pool and hands its result to consumers on the worker thread
 * (ConnectThreadFinished) or the event thread (ConnectAWTFinished). Consumers connected after
 * the end get the result at once.
 */
public class ZenlatroReadRunImpl<T>
{
	private final ThrowingSupplier<T> m_body;
	private final List<Consumer<T>> m_thread_list = new CopyOnWriteArrayList<>();
	private final List<ThrowingConsumer<T>> m_awt_list = new CopyOnWriteArrayList<>();
	/**
	 * Set once the body has ended; it is guarded with this, so each consumer is either queued or
	 * run at once, never both or neither.
	 */
	private volatile boolean m_done;
	private volatile T m_result;

	public ZenlatroReadRunImpl(ThrowingSupplier<T> body)
	{
		m_body = body;
	}

	public ZenlatroReadRunImpl(ThrowingRunnable body)
	{
		m_body = () -> {
			body.run();
			return null;
		};
	}

	public static void AddTask(ThrowingRunnable task)
	{
		new ZenlatroReadRunImpl<Object>(task).Start();
	}

	protected T RunBody() throws Exception
	{
		return m_body.get();
	}

	public ZenlatroReadRunImpl<T> Start()
	{
		ZenlatroThreadPoolHelper.AddTask(() -> {
			try
			{
				m_result = RunBody();
			}
			catch (Exception e)
			{
				LogHelper.Error(e);
				UserInterfaceCore.DoError(e);
			}
			// Same lock as the Connect methods: any consumer added before this point is already in
			// the lists read below.
			synchronized (this)
			{
				m_done = true;
			}
			for (Consumer<T> c : m_thread_list)
				c.accept(m_result);
			for (ThrowingConsumer<T> c : m_awt_list)
				Awt(c);
		});
		return this;
	}

	private void Awt(ThrowingConsumer<T> consumer)
	{
		T result = m_result;
		EventQueue.invokeLater(() -> {
			try
			{
				consumer.accept(result);
			}
			catch (Exception e)
			{
				UserInterfaceCore.DoError(e);
			}
		});
	}

	public ZenlatroReadRunImpl<T> ConnectThreadFinished(Consumer<T> consumer)
	{
		synchronized (this)
		{
			if (m_done == false)
			{
				m_thread_list.add(consumer);
				return this;
			}
		}
		// Already finished, so the consumer runs at once on the caller's thread.
		consumer.accept(m_result);
		return this;
	}

	public ZenlatroReadRunImpl<T> ConnectAWTFinished(ThrowingConsumer<T> consumer)
	{
		synchronized (this)
		{
			if (m_done == false)
			{
				m_awt_list.add(consumer);
				return this;
			}
		}
		Awt(consumer);
		return this;
	}

	public ZenlatroReadRunImpl<T> ConnectThreadFinished(ThrowingRunnable runnable)
	{
		// Exceptions of the runnable are reported through DoError instead of propagating into the
		// finishing loop.
		return ConnectThreadFinished(result -> {
			try
			{
				runnable.run();
			}
			catch (Exception e)
			{
				UserInterfaceCore.DoError(e);
			}
		});
	}

	public ZenlatroReadRunImpl<T> ConnectAWTFinished(ThrowingRunnable runnable)
	{
		// The result is ignored; failures go to DoError through Awt.
		return ConnectAWTFinished(result -> runnable.run());
	}
}
