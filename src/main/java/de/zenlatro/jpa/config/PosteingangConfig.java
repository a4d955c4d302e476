/*
 * Holds the scan settings of this workstation in LocalConfig: the office scan directory, two
 * flags, and one key per user. Each user key is "SCAN_USER_" followed by the user uid, and its
 * value is "<workflow uid>|<scan dir>". GetInstance reads them once into a singleton created on
 * first use. The setters change only that instance, and Save writes it back, replacing every user
 * key. Callers edit a user entry by changing the copy from GetUserScanClone and passing it to
 * SetUserScan.
 */
package de.zenlatro.jpa.config;

import java.util.HashMap;
import java.util.Map;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.network.helper.ZenlatroUID;

/** Where scanned mail comes in on this workstation: the office scan directory and a directory per user (with the user's post workflow). */
public class PosteingangConfig
{
	static final String DIR = "SCAN_KANZLEI_DIR", DB = "SCAN_KANZLEI_TO_DB", LOKAL = "SCAN_COPY_TO_LOCAL", USER = "SCAN_USER_";
	static PosteingangConfig m_instance;

	/** The scan directory of one user and the post workflow it feeds. */
	public static class UserScan
	{
		final ZenlatroUID m_user_uid, m_workflow_uid;
		String m_scan_dir = "";

		public UserScan(ZenlatroUID user_uid, ZenlatroUID workflow_uid)
		{
			m_user_uid = user_uid;
			m_workflow_uid = workflow_uid;
		}

		public UserScan SetScanDir(String dir)
		{
			m_scan_dir = dir == null ? "" : dir.trim();
			return this;
		}

		public String GetScanDir() { return m_scan_dir; }
		/**
		 * An entry counts only with a valid user uid and a non-empty directory. Save skips the
		 * others, so clearing a user's directory drops that user's key at the next save.
		 */
		public boolean IsValid() { return ZenlatroUID.IsValid(m_user_uid) && m_scan_dir.isEmpty() == false; }
	}

	private String m_kanzlei_dir = LocalConfig.GetKey(DIR);
	private boolean m_to_db = LocalConfig.GetKeyBool(DB), m_copy_local = LocalConfig.GetKeyBool(LOKAL);
	private final Map<ZenlatroUID, UserScan> m_user = new HashMap<>();

	PosteingangConfig()
	{
		for (String key : LocalConfig.GetKeyList())
			if (key.startsWith(USER))
			{
				// Split with limit 2 cuts only at the first "|": "W|D:\scan|x" gives workflow text
				// "W" and directory "D:\scan|x". A value without "|" gives one part, and that
				// entry is skipped.
				String[] teile = LocalConfig.GetKey(key).split("\\|", 2);
				ZenlatroUID user = ZenlatroUID.GetUIDFromText(key.substring(USER.length()));
				if (teile.length == 2 && ZenlatroUID.IsValid(user))
					m_user.put(user, new UserScan(user, ZenlatroUID.GetUIDFromText(teile[0])).SetScanDir(teile[1]));
			}
	}

	public static synchronized PosteingangConfig GetInstance()
	{
		if (m_instance == null)
			m_instance = new PosteingangConfig();
		return m_instance;
	}

	public String GetKanzleiScanDir() { return m_kanzlei_dir; }
	public void SetKanzleiScanScanDir(String dir) { m_kanzlei_dir = dir == null ? "" : dir; }
	public boolean IsKanzleiScanToDb() { return m_to_db; }
	public void SetKanzleiScanToDb(boolean b) { m_to_db = b; }
	public boolean IsCopyScanToLocal() { return m_copy_local; }
	public void SetCopyScanToLocal(boolean b) { m_copy_local = b; }

	/** A copy the caller may change before it is set again. */
	public UserScan GetUserScanClone(ZenlatroUID user)
	{
		UserScan s = m_user.get(user);
		// A new UserScan is built, so the caller's changes do not touch the stored entry until
		// SetUserScan puts the changed object in its place.
		return s == null ? null : new UserScan(s.m_user_uid, s.m_workflow_uid).SetScanDir(s.m_scan_dir);
	}

	public void SetUserScan(UserScan scan) { m_user.put(scan.m_user_uid, scan); }
	public void RemoveUserScan(ZenlatroUID user) { m_user.remove(user); }

	/** Writes the settings to the local configuration. */
	public static synchronized void Save()
	{
		PosteingangConfig c = GetInstance();
		LocalConfig.SetKey(DIR, c.m_kanzlei_dir);
		LocalConfig.SetBoolean(DB, c.m_to_db);
		LocalConfig.SetBoolean(LOKAL, c.m_copy_local);
		// All existing user keys are cleared first, so users dropped with RemoveUserScan or left
		// invalid disappear from the stored settings.
		for (String key : LocalConfig.GetKeyList())
			if (key.startsWith(USER))
				LocalConfig.ClearKey(key);
		for (UserScan s : c.m_user.values())
			if (s.IsValid())
				LocalConfig.SetKey(USER + s.m_user_uid.GetTextFromUID(), (s.m_workflow_uid == null ? "" : s.m_workflow_uid.GetTextFromUID()) + "|" + s.m_scan_dir);
		LocalConfig.SaveConfig();
	}
}
