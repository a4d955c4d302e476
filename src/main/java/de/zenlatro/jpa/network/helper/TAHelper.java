package de.zenlatro.jpa.network.helper;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;

/** Runs a body in a transaction of the current client manager; see TAHelperBase. */
public class TAHelper<T> extends TAHelperBase
{
	public TAHelper(ThrowingRunnable body)
	{
		super(() -> { body.run(); return Boolean.TRUE; }, Boolean.FALSE);
	}

	public TAHelper(CommitParam<T> body)
	{
		super(body.m_call, body.m_default);
	}

	public TAHelper(T default_value, ThrowingSupplier<T> body)
	{
		super(body, default_value);
	}
}
