package de.zenlatro.jpa.helper;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.jpa.network.helper.TAHelper;

/** Like ZenlatroReadRunImpl, but the body runs in one transaction on the pool thread. */
public class ZenlatroTARunnable<T> extends ZenlatroReadRunImpl<T>
{
	public ZenlatroTARunnable(ThrowingSupplier<T> body)
	{
		super(body);
	}

	public ZenlatroTARunnable(ThrowingRunnable body)
	{
		super(body);
	}

	@Override
	protected T RunBody() throws Exception
	{
		return new TAHelper<T>(null, () -> super.RunBody()).StartWithException();
	}
}
