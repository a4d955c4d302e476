package de.zenlatro.jpa.postausgang;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.signal.SignalCore;
import de.zenlatro.jpa.config.PosteingangConfig;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo.PostType;

/**
 * Watches the incoming directories of this workstation and keeps the incoming post basket: letters (office scan
 * directory), faxes (fax directory), EDA records (EGVP receive directory), beA exports (beA import directory) and
 * fetched mails (.eml in the mail incoming directory). Added and deleted items are signalled with their PostType.
 */
public class PostEingangController
{
	private static final long WATCH_INTERVALL = 10000;
	private static PostEingangController m_controller = null;

	private final Map<PostType, List<PoststueckInfo>> m_listen = new HashMap<>();
	private final SignalCore m_added = new SignalCore(), m_deleted = new SignalCore(), m_user_added = new SignalCore(), m_user_deleted = new SignalCore();
	private IProgressHandler m_progress = null;
	private Timer m_watch_timer = null;

	public static synchronized void InitController() { if (m_controller == null) m_controller = new PostEingangController(); }
	public static synchronized boolean IsController() { return m_controller != null; }
	public static synchronized PostEingangController GetController() { return m_controller; }

	public static synchronized void ExitController()
	{
		if (m_controller != null) m_controller.ExitWatchDir();
		m_controller = null;
	}

	private PostEingangController()
	{
		for (PostType typ : PostType.values()) m_listen.put(typ, new ArrayList<>());
	}

	/** The directory the mails fetched from the accounts are put into. */
	public static File GetMailEingangDir()
	{
		File dir = new File(Config.GetWorkDir(), "posteingang/mail");
		dir.mkdirs();
		return dir;
	}

	private static File GetDir(PostType typ)
	{
		String dir;
		switch (typ)
		{
		case brief: dir = PosteingangConfig.GetInstance().GetKanzleiScanDir(); break;
		case fax: dir = PostConfig.GetFaxEingangDir(); break;
		case eda: dir = LocalConfig.GetEGVPEmpfangDir(); break;
		case bea: dir = PostConfig.GetBeaImportDir(); break;
		case mail: return GetMailEingangDir();
		default: return null;
		}
		return dir == null || dir.trim().isEmpty() ? null : new File(dir.trim());
	}

	public void SetProgressHandler(IProgressHandler handler) { m_progress = handler; }
	public void ConnectPoststückAdded(Object receiver, String slot) { m_added.Connect(receiver, slot, PostType.class); }
	public void ConnectPoststückDeleted(Object receiver, String slot) { m_deleted.Connect(receiver, slot, PostType.class); }
	public void ConnectUserPoststückAdded(Object receiver, String slot) { m_user_added.Connect(receiver, slot); }
	public void ConnectUserPoststückDeleted(Object receiver, String slot) { m_user_deleted.Connect(receiver, slot); }

	/** Reads all directories once and starts watching them. */
	public void Start()
	{
		new Thread(this::ReadPosteingang, "Posteingang").start();
		InitWatchDir();
	}

	public synchronized void InitWatchDir()
	{
		ExitWatchDir();
		m_watch_timer = new Timer("PosteingangWatch", true);
		m_watch_timer.schedule(new TimerTask() { @Override public void run() { ReadPosteingang(); } }, WATCH_INTERVALL, WATCH_INTERVALL);
	}

	public synchronized void ExitWatchDir()
	{
		if (m_watch_timer != null) m_watch_timer.cancel();
		m_watch_timer = null;
	}

	/** Rescans the directories; signals each type whose items changed. */
	public void ReadPosteingang()
	{
		if (m_progress != null) m_progress.SendProgressMessage("Posteingang wird gelesen");
		for (PostType typ : PostType.values())
		{
			File dir = GetDir(typ);
			File[] files = dir == null ? null : dir.listFiles(f -> f.isFile() && !f.isHidden() && (typ != PostType.mail || f.getName().endsWith(".eml")));
			List<PoststueckInfo> neu = new ArrayList<>();
			boolean added = false, deleted;
			synchronized (this)
			{
				List<PoststueckInfo> alt = m_listen.get(typ);
				if (files != null)
					for (File file : files)
					{
						PoststueckInfo info = alt.stream().filter(p -> file.equals(p.GetRefFile())).findFirst().orElse(null);
						if (info == null) { info = new PoststueckInfo(typ, file); added = true; }
						neu.add(info);
					}
				deleted = alt.stream().anyMatch(p -> !neu.contains(p));
				m_listen.put(typ, neu);
			}
			if (added) Signal(typ, m_added, typ == PostType.mail ? m_user_added : null);
			if (deleted) Signal(typ, m_deleted, typ == PostType.mail ? m_user_deleted : null);
		}
		if (m_progress != null) m_progress.StoppProgress();
	}

	private static void Signal(PostType typ, SignalCore signal, SignalCore user_signal)
	{
		SwingUtilities.invokeLater(() -> {
			signal.Emit(typ);
			if (user_signal != null) user_signal.Emit();
		});
	}

	/** Removes the item from the basket and deletes its file. */
	public void Delete(PoststueckInfo poststück) { Delete(Collections.singletonList(poststück)); }

	public void Delete(Collection<PoststueckInfo> list)
	{
		List<PostType> typen = new ArrayList<>();
		synchronized (this)
		{
			for (PoststueckInfo poststück : list)
			{
				if (poststück.GetRefFile() != null) poststück.GetRefFile().delete();
				if (m_listen.get(poststück.get_typ()).remove(poststück) && !typen.contains(poststück.get_typ())) typen.add(poststück.get_typ());
			}
		}
		for (PostType typ : typen) Signal(typ, m_deleted, typ == PostType.mail ? m_user_deleted : null);
	}

	private synchronized List<PoststueckInfo> GetList(PostType typ) { return new ArrayList<>(m_listen.get(typ)); }

	public List<PoststueckInfo> GetBriefList() { return GetList(PostType.brief); }
	public List<PoststueckInfo> GetFaxList() { return GetList(PostType.fax); }
	public List<PoststueckInfo> GetMahnList() { return GetList(PostType.eda); }
	public List<PoststueckInfo> GetBeaList() { List<PoststueckInfo> list = GetList(PostType.bea); list.addAll(GetList(PostType.bea_eeb_rück)); return list; }
	public List<PoststueckInfo> GetMailList() { return GetList(PostType.mail); }
	public List<PoststueckInfo> GetUserMailList() { return GetMailList(); }
	public int GetBriefCount() { return GetBriefList().size(); }
	public int GetFaxCount() { return GetFaxList().size(); }
	public int GetMahnCount() { return GetMahnList().size(); }
	public int GetBeaCount() { return GetBeaList().size(); }
	public int GetMailCount() { return GetMailList().size(); }
}
