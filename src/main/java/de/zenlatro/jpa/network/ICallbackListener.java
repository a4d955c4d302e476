package de.zenlatro.jpa.network;

import java.util.Collection;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Receives the change events of the store, on the event thread (IClientManager.Connect*). */
public interface ICallbackListener
{
	void OnObjectStateChanged(Collection<ZenlatroUID> uid_list);
	void OnObjectDeletedChanged(Collection<ZenlatroUID> uid_list);
	/** Fully qualified names of the changed classes and their superclasses. */
	void OnClassStateChanged(Collection<String> klassen);
	void OnCallbackMessage(Collection<String> message_list);
	void OnObjectLockChanged(Collection<ZenlatroUID> uid_list, boolean lock);
	/** The messages (MessageItem) changed; klassen as in OnClassStateChanged. */
	default void OnMessageClass(Collection<String> klassen)
	{
	}
}
