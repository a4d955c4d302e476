package de.zenlatro.jpa.network.local;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.BaseClientManager;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.store.H2Store;
import de.zenlatro.jpa.store.ObjectInfo;

/**
 * Client manager on a local database directory: opens the H2 store in this process (local mode and the
 * tool wizards) and becomes the client manager of the program.
 */
public class XToolClientManager extends BaseClientManager
{
	public XToolClientManager(String dir) throws Exception
	{
		this(dir, ConnectionParam.Local(dir, dir, false, false));
	}

	public XToolClientManager(String dir, ConnectionParam cp) throws Exception
	{
		super(H2Store.Open(dir), cp, "");
		Network.SetClientManager(this);
		StartPolling();
	}

	@Override
	public boolean IsRemote()
	{
		return false;
	}

	@Override
	protected ObjectInfo NewHandle(ZenlatroUID uid, Class<?> klasse)
	{
		return new ToolObjectInfo(this, uid, klasse);
	}

	@Override
	public void Abmelden()
	{
		super.Abmelden();
		((H2Store) m_store).Close();
	}
}
