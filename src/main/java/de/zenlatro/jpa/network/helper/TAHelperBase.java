package de.zenlatro.jpa.network.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import de.zenlatro.core.helper.Value;
import de.zenlatro.core.helper.ZenlatroLockException;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/**
 * Runs a body in a transaction: an open transaction of this thread is joined, else one is started, the
 * Lock objects are locked, the body runs and the transaction is committed. On any error it is rolled
 * back, the values given to ResetValuesOnError get their old content, OnError runs (default: the error
 * is shown) and the default result is returned. Not generic, so that Start() of a raw TAHelper gives
 * the caller's type.
 */
public class TAHelperBase
{
	private final ThrowingSupplier<?> m_body;
	private final Object m_default;
	private final List<IObjectInfo> m_lock_list = new ArrayList<>();
	private int m_lock_wait = 500;
	private Consumer<Exception> m_lock_call;
	private Runnable m_ok;
	private Runnable m_finally;
	private Consumer<Throwable> m_error;
	private final List<Value<Object>> m_reset_list = new ArrayList<>();
	private final List<Object> m_reset_value_list = new ArrayList<>();

	protected TAHelperBase(ThrowingSupplier<?> body, Object default_value)
	{
		m_body = body;
		m_default = default_value;
	}

	public TAHelperBase Lock(IObjectInfo... objects)
	{
		for (IObjectInfo o : objects)
			if (o != null)
				m_lock_list.add(o);
		return this;
	}

	public TAHelperBase Lock(List<IObjectInfo> objects)
	{
		return Lock(objects.toArray(new IObjectInfo[0]));
	}

	public TAHelperBase SetLockWaitTime(int wait_ms)
	{
		m_lock_wait = wait_ms;
		return this;
	}

	/** Called instead of the retry dialog when a Lock object stays locked. */
	public TAHelperBase SetLockCall(Consumer<Exception> lock_call)
	{
		m_lock_call = lock_call;
		return this;
	}

	public TAHelperBase OnOk(Runnable ok)
	{
		m_ok = ok;
		return this;
	}

	/** Runs after the transaction, on success and on failure. */
	public TAHelperBase OnFinally(Runnable f)
	{
		m_finally = f;
		return this;
	}

	public TAHelperBase OnError(Runnable error)
	{
		m_error = t -> error.run();
		return this;
	}

	public TAHelperBase OnError(Consumer<Throwable> error)
	{
		m_error = error;
		return this;
	}

	@SuppressWarnings("unchecked")
	public TAHelperBase ResetValuesOnError(Value<?>... values)
	{
		for (Value<?> v : values) {
			m_reset_list.add((Value<Object>) v);
			m_reset_value_list.add(v.Get());
		}
		return this;
	}

	/** Runs the body; errors are reported and give the default result. Inside an open transaction they go on to its owner. */
	public <R> R Start()
	{
		boolean eigene = !Network.GetClientManager().IsTransaction();
		try {
			return Run();
		} catch (Throwable t) {
			if (!eigene)
				throw TAHelperBase.<RuntimeException>Sneaky(t);
			if (m_error != null)
				m_error.accept(t);
			else if (!(t instanceof ZenlatroLockException && m_lock_call != null))
				UserInterfaceCore.DoError(t);
			return Default();
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T Sneaky(Throwable t) throws T
	{
		throw (T) t;
	}

	public void StartInThread()
	{
		ZenlatroThreadPoolHelper.AddTask(() -> Start());
	}

	public <R> R StartWithException() throws Exception
	{
		try {
			return Run();
		} catch (Exception e) {
			if (m_error != null)
				m_error.accept(e);
			throw e;
		}
	}

	@SuppressWarnings("unchecked")
	private <R> R Default()
	{
		return (R) m_default;
	}

	@SuppressWarnings("unchecked")
	private <R> R Run() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		boolean eigene = !cm.IsTransaction();
		Object result;
		try {
			if (eigene)
				cm.StartTransaction();
			for (IObjectInfo o : m_lock_list) {
				try {
					o.SetLocked(m_lock_wait, m_lock_call == null);
				} catch (ZenlatroLockException e) {
					if (m_lock_call != null)
						m_lock_call.accept(e);
					throw e;
				}
			}
			result = m_body.get();
			if (eigene)
				cm.EndTransaction();
		} catch (Exception | Error e) {
			if (eigene)
				cm.RollbackTransaction();
			for (int i = 0; i < m_reset_list.size(); i++)
				m_reset_list.get(i).Set(m_reset_value_list.get(i));
			throw e;
		} finally {
			if (m_finally != null)
				m_finally.run();
		}
		if (m_ok != null)
			m_ok.run();
		return (R) result;
	}
}
