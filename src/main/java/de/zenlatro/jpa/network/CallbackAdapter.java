/*
 * Implements every ICallbackListener callback as an empty method, so a listener can extend it and
 * override only the events it needs. OnMessageClass is not overridden here and keeps the
 * interface's empty default.
 */
package de.zenlatro.jpa.network;

import java.util.Collection;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** ICallbackListener with empty methods. */
public class CallbackAdapter implements ICallbackListener
{
	@Override
	public void OnObjectStateChanged(Collection<ZenlatroUID> uid_list) {}
	@Override
	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid_list) {}
	@Override
	public void OnClassStateChanged(Collection<String> klassen) {}
	@Override
	public void OnCallbackMessage(Collection<String> message_list) {}
	@Override
	public void OnObjectLockChanged(Collection<ZenlatroUID> uid_list, boolean lock) {}
}
