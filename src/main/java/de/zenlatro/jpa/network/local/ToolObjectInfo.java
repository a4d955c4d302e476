package de.zenlatro.jpa.network.local;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.BaseClientManager;
import de.zenlatro.jpa.store.ObjectInfo;

/** Handle of an object of a local database (XToolClientManager). */
public class ToolObjectInfo extends ObjectInfo
{
	public ToolObjectInfo(BaseClientManager cm, ZenlatroUID uid, Class<?> klasse)
	{
		super(cm, uid, klasse);
	}
}
