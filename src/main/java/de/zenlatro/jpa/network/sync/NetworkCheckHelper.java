package de.zenlatro.jpa.network.sync;

import de.zenlatro.jpa.network.helper.MobileDBHelper;
import de.zenlatro.jpa.store.H2Store;

/** The mobile database opened for check-in and check-out, held open until Exit. */
public class NetworkCheckHelper
{
	private static H2Store m_mobile_store;

	static synchronized H2Store GetMobileStore() throws Exception
	{
		if (m_mobile_store == null)
			m_mobile_store = H2Store.Open(MobileDBHelper.GetMobileDBPath());
		return m_mobile_store;
	}

	public static synchronized void Exit()
	{
		if (m_mobile_store != null)
			m_mobile_store.Close();
		m_mobile_store = null;
	}
}
