package de.zenlatro.jpa.network.helper;

import de.zenlatro.core.lambda.ThrowingSupplier;

/** The body of a transaction with the result to give when it fails: run by new TAHelper(commit_param). */
public class CommitParam<T>
{
	final T m_default;
	final ThrowingSupplier<T> m_call;

	public CommitParam(T default_value, ThrowingSupplier<T> call)
	{
		m_default = default_value;
		m_call = call;
	}
}
