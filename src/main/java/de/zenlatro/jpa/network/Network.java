/*
 * Holds the program's client manager in a static field and routes lookups, the login name and
 * logout through it. Each accessor copes with no manager by giving null, empty text, the null uid,
 * an empty list or false. SetClientManager also keeps the connection parameters of each manager
 * set. Abmelden clears only the manager, so IsLastAnmeldungLocal and IsLastAnmeldungDemo still
 * answer after a logout until the next manager is set.
 */
package de.zenlatro.jpa.network;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.local.XToolClientManager;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Static access to the client manager of this program (the session on the database). */
public class Network
{
	private static volatile IClientManager m_client_manager;
	/**
	 * Only replaced when a non-null manager is set, so it describes the last login even after
	 * Abmelden.
	 */
	private static ConnectionParam m_last_connection;

	public static IClientManager GetClientManager()
	{
		return m_client_manager;
	}

	public static void SetClientManager(IClientManager client_manager)
	{
		m_client_manager = client_manager;
		// Setting null, as on logout, leaves the last connection unchanged.
		if (client_manager != null)
			m_last_connection = client_manager.GetConnectionParam();
	}

	public static boolean IsClientManager()
	{
		return m_client_manager != null;
	}

	public static boolean IsClientManagerAndNetworkAvailable()
	{
		return IsClientManager() && !IsStopped();
	}

	public static boolean IsBaseClientManager()
	{
		return m_client_manager instanceof BaseClientManager;
	}

	public static boolean IsLocalManager()
	{
		return m_client_manager instanceof XToolClientManager;
	}

	public static boolean IsRmiClientManager()
	{
		return m_client_manager instanceof BaseClientManager b && b.IsRemote();
	}

	/** The connection to the database was lost. */
	public static boolean IsStopped()
	{
		// No manager, or one of another type, counts as not stopped;
		// IsClientManagerAndNetworkAvailable relies on this.
		return m_client_manager instanceof BaseClientManager b && b.IsStopped();
	}

	public static BaseClientManager GetPersistenceManager()
	{
		// The manager must be a BaseClientManager or null; another type makes the cast throw
		// ClassCastException.
		return (BaseClientManager) m_client_manager;
	}

	public static IObjectInfo FromUID(ZenlatroUID uid)
	{
		// A null uid or no manager gives null without asking the manager.
		if (ZenlatroUID.IsNull(uid) || m_client_manager == null)
			return null;
		return m_client_manager.GetObjectInfoFromZenlatroUID(uid);
	}

	public static List<IObjectInfo> FromUIDList(Collection<ZenlatroUID> uid_list)
	{
		List<IObjectInfo> list = new ArrayList<>();
		// A null collection gives an empty list; uids that resolve to null are dropped, so 3 uids
		// with one unknown give 2 objects.
		if (uid_list != null)
			for (ZenlatroUID uid : uid_list) {
				IObjectInfo o = FromUID(uid);
				if (o != null)
					list.add(o);
			}
		return list;
	}

	public static String GetAnmeldeName()
	{
		return m_client_manager == null ? "" : m_client_manager.GetAnmeldeName();
	}

	public static ZenlatroUID GetAnmeldeUID()
	{
		IObjectInfo user = m_client_manager == null ? null : m_client_manager.GetAnmeldeBearbeiter();
		// Never null: without a manager or logged-in user this is the null uid.
		return user == null ? ZenlatroUID.NullID() : user.GetZenlatroUID();
	}

	/** Ends the session and removes the client manager. */
	public static void Abmelden()
	{
		IClientManager cm = m_client_manager;
		// Cleared before the session ends, so GetClientManager already returns null while cm logs
		// off.
		m_client_manager = null;
		if (cm != null)
			cm.Abmelden();
	}

	/**
	 * Called after every logout. The kind of the last login (local, demo) stays readable until the next login, because the
	 * exit tasks after the logout (the local backup) ask for it.
	 */
	public static void ResetLastLogin()
	{
	}

	public static boolean IsLastAnmeldungLocal()
	{
		return m_last_connection != null && m_last_connection.IsLocal();
	}

	public static boolean IsLastAnmeldungDemo()
	{
		return m_last_connection != null && m_last_connection.is_demo();
	}

	public static List<ConnectionParam> GetAvailableDatabases()
	{
		return AnmeldeHelper.GetAvailableDatabases();
	}

	public static boolean CommitErsteAnnmeldung(ConnectionParam cp, ErsteAnmeldungDTO dto) throws Exception
	{
		return AnmeldeHelper.CommitErsteAnmeldung(cp, dto);
	}

	public static String GetLocalHostID()
	{
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			// Any failure to get the host name, e.g. an unresolvable host, gives "localhost".
			return "localhost";
		}
	}
}
