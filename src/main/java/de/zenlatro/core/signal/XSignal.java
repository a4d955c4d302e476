package de.zenlatro.core.signal;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * A typed signal for consumers; consumers connected with ConnectBackThread get each value on a pool thread.
 */
public class XSignal<T> {

	private final List<Consumer<T>> m_back_list = new CopyOnWriteArrayList<>();

	public XSignal<T> ConnectBackThread(Consumer<T> consumer)
	{
		if (consumer != null) m_back_list.add(consumer);
		return this;
	}

	public void Emit(T wert)
	{
		for (Consumer<T> consumer : m_back_list)
			ZenlatroThreadPoolHelper.AddTask(() -> {
				try {
					consumer.accept(wert);
				} catch (RuntimeException e) {
					LogHelper.Error(e);
				}
			});
	}
}
