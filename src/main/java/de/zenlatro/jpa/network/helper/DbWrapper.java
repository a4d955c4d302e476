/*
 * Opens an H2 store in a directory and wraps it in a BaseClientManager of its own whose IsRemote
 * gives false, to run uid queries on it.
 */
package de.zenlatro.jpa.network.helper;

import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.network.BaseClientManager;
import de.zenlatro.jpa.store.H2Store;

/** A database directory opened directly, beside the program's own client manager (e.g. the mobile database). */
public class DbWrapper implements AutoCloseable
{
	private final H2Store m_store;
	private final BaseClientManager m_cm;

	public DbWrapper(String dir) throws Exception
	{
		m_store = H2Store.Open(dir);
		m_cm = new BaseClientManager(m_store, null, "DbWrapper") {
			@Override
			public boolean IsRemote()
			{
				return false;
			}
		};
	}

	public List<ZenlatroUID> GetQuery(IQueryInfo... query)
	{
		return m_cm.GetQueryUID(query);
	}

	@Override
	public void close()
	{
		// The manager logs off before the store it uses is closed.
		m_cm.Abmelden();
		m_store.Close();
	}
}
