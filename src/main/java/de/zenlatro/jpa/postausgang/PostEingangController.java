package de.zenlatro.jpa.postausgang;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.SignalCore;
import de.zenlatro.jpa.config.PosteingangConfig;
import de.zenlatro.jpa.mail.AsposeImapMailHelper;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.mail.MailHelper;
import de.zenlatro.jpa.mail.param.MailKontoParam;
import de.zenlatro.jpa.mail.param.MailPosteingangParam;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.jms.services.mail.MailKontenVerwaltung;
import de.zenlatro.jpa.helper.ObjectQueryInfo;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.param.PostImportParam;
import de.zenlatro.jpa.preview.PreviewZipHelper;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo.PostType;
import persistent.IObjectInfo;
import persistent.QPtBearbeiter;
import persistent.QPtPostEingang;

/**
 * Watches the incoming directories of this workstation and keeps the incoming post basket: letters (office scan
 * directory), faxes (fax directory), EDA records (EGVP receive directory), beA exports (beA import directory) and
 * fetched mails (.eml in the mail incoming directory, each stored as a Posteingang of type email), beside the stored
 * Posteingang items (beA messages, mails). Added and deleted items are signalled with their PostType.
 */
public class PostEingangController
{
	private static final long WATCH_INTERVALL = 10000;
	private static PostEingangController m_controller = null;

	private final Map<PostType, List<PoststueckInfo>> m_listen = new HashMap<>();
	private List<PoststueckInfo> m_user_mails = new ArrayList<>();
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

	/** The directory the mails fetched from the accounts are put into; with a user or post workflow its subdirectory. */
	public static File GetMailEingangDir(ZenlatroUID zuordnung)
	{
		File dir = new File(Config.GetWorkDir(), "posteingang/mail" + (zuordnung == null || zuordnung.IsNull() ? "" : "/" + zuordnung.GetFileNameFromUID()));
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
		case mail: return GetMailEingangDir(null);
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
		try { InitWatchDir(); }
		catch (IOException e) { LogHelper.Error(e); }
	}

	/** Starts watching the incoming-post directories; fails when one of them can't be created. */
	public synchronized void InitWatchDir() throws IOException
	{
		ExitWatchDir();
		for (PostType typ : PostType.values())
		{
			File dir = GetDir(typ);
			if (dir != null) Files.createDirectories(dir.toPath());
		}
		m_watch_timer = new Timer("PosteingangWatch", true);
		m_watch_timer.schedule(new TimerTask() { @Override public void run() { try { ReadPosteingang(); } catch (RuntimeException e) { LogHelper.Error(e); if (m_progress != null) m_progress.StoppProgress(); } } }, WATCH_INTERVALL, WATCH_INTERVALL);
	}

	public synchronized void ExitWatchDir()
	{
		if (m_watch_timer != null) m_watch_timer.cancel();
		m_watch_timer = null;
	}

	/**
	 * Rescans the directories; signals each type whose items changed. Mails of an account filed to a user lie in a
	 * subdirectory named by the user (his personal postbox), those filed to a post workflow in one named by the workflow.
	 */
	public void ReadPosteingang()
	{
		synchronized (m_lesen) { Lesen(); }
	}

	private final Object m_lesen = new Object();

	private void Lesen()
	{
		if (m_progress != null) m_progress.SendProgressMessage("Posteingang wird gelesen");
		IClientManager cm = Network.GetClientManager();
		IObjectInfo anmelde = cm == null ? null : cm.GetAnmeldeBearbeiter();
		Map<PostType, List<IObjectInfo>> gespeichert = new HashMap<>();
		List<IObjectInfo> user_gespeichert = new ArrayList<>();
		if (anmelde != null)
		{
			MailsSpeichern(cm);
			ObjectQueryInfo query = new ObjectQueryInfo();
			query.set_class(QPtPostEingang.class);
			for (IObjectInfo o : cm.GetQuery(query))
			{
				if (o.GetDatenObject(16404) != null) continue;
				ZenlatroUID zuordnung = o.GetDatenZenlatroUID(16406);
				IObjectInfo inhaber = zuordnung == null || zuordnung.IsNull() ? null : ObjectInfoHelper.GetObject(zuordnung);
				if (zuordnung != null && zuordnung.equals(anmelde.GetZenlatroUID())) user_gespeichert.add(o);
				else if (inhaber == null || !inhaber.IsInstanceOf(QPtBearbeiter.class)) gespeichert.computeIfAbsent(Typ(o), t -> new ArrayList<>()).add(o);
			}
		}
		for (PostType typ : PostType.values())
		{
			File dir = GetDir(typ);
			Map<File, ZenlatroUID> files = new LinkedHashMap<>(), user_files = new LinkedHashMap<>();
			for (File f : Dateien(dir, typ)) files.put(f, null);
			if (typ == PostType.mail && dir != null && dir.listFiles(File::isDirectory) != null)
				for (File sub : dir.listFiles(File::isDirectory))
				{
					ZenlatroUID uid = ZenlatroUID.GetUIDFromText(sub.getName());
					IObjectInfo zuordnung = uid.IsNull() ? null : ObjectInfoHelper.GetObject(uid);
					if (anmelde != null && uid.equals(anmelde.GetZenlatroUID())) for (File f : Dateien(sub, typ)) user_files.put(f, null);
					else if (zuordnung != null && !zuordnung.IsInstanceOf(QPtBearbeiter.class)) for (File f : Dateien(sub, typ)) files.put(f, uid);
				}
			int änderung = Abgleich(typ, files, gespeichert.getOrDefault(typ, List.of()));
			if (typ == PostType.mail) änderung |= Abgleich(null, user_files, user_gespeichert) << 2;
			if ((änderung & 1) != 0) Signal(typ, m_added, null);
			if ((änderung & 2) != 0) Signal(typ, m_deleted, null);
			if ((änderung & 4) != 0) Signal(typ, m_user_added, m_user_added);
			if ((änderung & 8) != 0) Signal(typ, m_user_deleted, m_user_deleted);
		}
		if (m_progress != null) m_progress.StoppProgress();
	}

	private static List<File> Dateien(File dir, PostType typ)
	{
		File[] files = dir == null ? null : dir.listFiles(f -> f.isFile() && !f.isHidden() && (typ != PostType.mail || f.getName().endsWith(".eml")));
		return files == null ? new ArrayList<>() : Arrays.asList(files);
	}

	/** The basket of a stored item by its type (16400). */
	private static PostType Typ(IObjectInfo o)
	{
		Object typ = o.GetDataInfo(16400) == null ? null : o.GetDataInfo(16400).GetValue();
		if (typ == QPtPostEingang.PostEingangTyp.email) return PostType.mail;
		if (typ == QPtPostEingang.PostEingangTyp.bea || typ == QPtPostEingang.PostEingangTyp.egvp) return PostType.bea;
		if (typ == QPtPostEingang.PostEingangTyp.eda) return PostType.eda;
		if (typ == QPtPostEingang.PostEingangTyp.fax) return PostType.fax;
		return PostType.brief;
	}

	/** A stored item with its parts (16405) as attachments; the XJustiz data of a message is metadata. */
	private static PoststueckInfo Info(PostType typ, IObjectInfo o)
	{
		PoststueckInfo info = new PoststueckInfo(typ, o, o.GetDTO());
		List<PostImportParam> teile = new ArrayList<>();
		for (IObjectInfo teil : o.GetObjectInfoList(16405))
		{
			String name = teil.GetDatenText(16401), suffix = teil.GetDatenText(16403);
			PostImportParam param = new PostImportParam(teil.GetZenlatroUID(), suffix.isEmpty() ? name : name + "." + suffix, name);
			if (name.equals("xjustiz_nachricht")) param.SetDoctype(195);
			teile.add(param);
		}
		info.SetPosteingangAnhangList(teile);
		info.SetMailAnhang(o.GetDatenBool(16422));
		if (info.IsMailAnhang())
			info.SetRechnung(IsMailRechnung(o));
		return info;
	}

	/** An invoice is recognised by its name: "Rechnung" in the file name, the mail's subject or an attachment's name, or an XML e-invoice attached. */
	static boolean IsRechnung(String name)
	{
		String text = name == null ? "" : name.toLowerCase();
		return text.contains("rechnung") || text.endsWith(".xml");
	}

	/** Whether the stored mail (its subject, its attachments) is an invoice. */
	private static boolean IsMailRechnung(IObjectInfo mail)
	{
		if (mail.GetDatenText(16401).toLowerCase().contains("rechnung"))
			return true;
		File eml = FileHelper.GetUniqueTempFile("rechnung", "eml");
		try
		{
			return mail.DownloadFile(14300, eml) && AsposeMailFunctions.ReadMessageFromEml(eml).getAttachments().stream().anyMatch(a -> IsRechnung(a.getName()));
		}
		catch (Exception e)
		{
			LogHelper.LogError("Mail " + mail.GetDatenText(16401) + ": " + e.getLocalizedMessage());
			return false;
		}
		finally
		{
			eml.delete();
		}
	}

	/**
	 * Stores each fetched mail (.eml) of the mail incoming directory and its subdirectories as a Posteingang of type email
	 * (filed to the workflow or user the subdirectory names) and deletes its file; a mail that cannot be stored stays a file.
	 */
	private static void MailsSpeichern(IClientManager cm)
	{
		File dir = GetMailEingangDir(null);
		Map<File, ZenlatroUID> mails = new LinkedHashMap<>();
		for (File f : Dateien(dir, PostType.mail)) mails.put(f, null);
		File[] subs = dir.listFiles(File::isDirectory);
		for (File sub : subs == null ? new File[0] : subs)
			for (File f : Dateien(sub, PostType.mail)) mails.put(f, ZenlatroUID.GetUIDFromText(sub.getName()));
		for (Map.Entry<File, ZenlatroUID> e : mails.entrySet())
		{
			File eml = e.getKey();
			try
			{
				cm.StartTransaction();
				IObjectInfo mail = cm.CreatePostEingang();
				String betreff = PoststueckInfo.MailHeader(eml, "Subject");
				mail.SetDaten(16400, QPtPostEingang.PostEingangTyp.email);
				mail.SetDaten(16401, betreff.isEmpty() ? eml.getName().replaceFirst("\\.eml$", "") : betreff);
				mail.SetDaten(16403, "eml");
				mail.SetDaten(16419, PoststueckInfo.MailHeader(eml, "From"));
				mail.SetDaten(16420, !PoststueckInfo.MailHeader(eml, "Disposition-Notification-To").isEmpty());
				mail.SetDaten(16422, PoststueckInfo.MailHeader(eml, "Content-Type").toLowerCase().startsWith("multipart/mixed"));
				mail.SetDaten(16402, AsposeMailFunctions.ReadMessageFromEml(eml).getDate());
				if (e.getValue() != null && e.getValue().IsNotNull()) mail.SetDaten(16406, e.getValue());
				mail.UploadFile(14300, eml);
				mail.SetMessage(3201);
				cm.EndTransaction();
				eml.delete();
				MailVorschau(cm, mail);
			}
			catch (Exception ex)
			{
				cm.RollbackTransaction();
				de.zenlatro.config.local.LogHelper.LogError("Mail " + eml.getName() + " nicht gespeichert: " + ex.getLocalizedMessage());
			}
		}
	}

	/** The preview of a stored mail (message 3220) is made as it comes in, so that its first selection in the basket shows it. */
	private static void MailVorschau(IClientManager cm, IObjectInfo mail)
	{
		try
		{
			cm.StartTransaction();
			mail.SetMessage(3220);
			cm.EndTransaction();
		}
		catch (Exception e)
		{
			cm.RollbackTransaction();
			LogHelper.LogError("Vorschau der Mail " + mail.GetDatenText(16401) + ": " + e.getLocalizedMessage());
		}
	}

	/** Brings the list of the type (null: the user's mails) up to the files and stored items; bit 1 something added, bit 2 something gone. */
	private synchronized int Abgleich(PostType typ, Map<File, ZenlatroUID> files, List<IObjectInfo> gespeichert)
	{
		List<PoststueckInfo> alt = typ == null ? m_user_mails : m_listen.get(typ), neu = new ArrayList<>();
		int änderung = 0;
		for (Map.Entry<File, ZenlatroUID> e : files.entrySet())
		{
			PoststueckInfo info = alt.stream().filter(p -> e.getKey().equals(p.GetRefFile())).findFirst().orElse(null);
			if (info == null) { info = new PoststueckInfo(typ == null ? PostType.mail : typ, e.getKey()); info.SetPostWorkflowUID(e.getValue()); info.SetRechnung(IsRechnung(e.getKey().getName())); Vorschau(info); änderung |= 1; }
			neu.add(info);
		}
		for (IObjectInfo o : gespeichert)
		{
			PoststueckInfo info = alt.stream().filter(p -> o.equals(p.GetPosteingang())).findFirst().orElse(null);
			if (info == null) { info = Info(typ == null ? PostType.mail : typ, o); änderung |= 1; }
			neu.add(info);
		}
		if (alt.stream().anyMatch(p -> !neu.contains(p))) änderung |= 2;
		if (typ == null) m_user_mails = neu; else m_listen.put(typ, neu);
		return änderung;
	}

	/** The preview of an item file, made in the preview dir once per file version: an EDA record as HTML of its fields, any other file as image. */
	private static void Vorschau(PoststueckInfo info)
	{
		File file = info.GetRefFile(), zip = new File(Config.GetDocPreviewDir(), "posteingang_" + Integer.toHexString(file.getAbsolutePath().hashCode()) + ".zip");
		try
		{
			if (info.IsEDA())
			{
				File html = new File(zip.getParentFile(), zip.getName().replace(".zip", ".html"));
				EDAInputHelper.EdaInputParam eda = EDAInputHelper.GetEdaInputParam(file);
				if (eda == null) return;
				html.getParentFile().mkdirs();
				if (html.lastModified() <= file.lastModified())
					Files.writeString(html.toPath(), EDAInputHelper.GetVorschauHtml(eda));
				info.SetVorschauHtmlFile(html);
			}
			else if (zip.lastModified() > file.lastModified() || PreviewZipHelper.CreatePreviewZipFile(file, zip))
				info.SetPreviewFile(zip);
		}
		catch (Exception e)
		{
			LogHelper.LogError("Vorschau " + file.getName() + ": " + e.getLocalizedMessage());
		}
	}

	/** Emits in the GUI thread: the type to the basket signals, nothing to the user's postbox signals. */
	private void Signal(PostType typ, SignalCore signal, SignalCore user_signal)
	{
		SwingUtilities.invokeLater(() -> { if (user_signal != null) user_signal.Emit(); else signal.Emit(typ); });
	}

	/** Fetches the new mails of all IMAP and POP3 accounts of the office into the mail incoming directory, then rereads the basket. */
	public void PostAbholen(MailPosteingangParam param) throws Exception
	{
		Exception fehler = null;
		List<MailKontoParam> konten = MailHelper.GetMailKonten();
		boolean abgeholt = false;
		for (MailKontoParam konto : konten)
		{
			if (!konto.IsImap() && !konto.IsPop3()) continue;
			if (m_progress != null) m_progress.SendProgressMessage("Mails werden abgeholt: " + konto.GetMailkontoName());
			try
			{
				AsposeImapMailHelper.ReadMails(konto, param.m_von_date, param.m_bis_date, GetMailEingangDir(konto.GetZuordnung()));
				// the account's "Letztes Abholdatum" (MailKontoDialog)
				konto.SetLastDate(new Date());
				abgeholt = true;
			}
			catch (Exception e) { Exception f = new Exception((fehler == null ? "" : fehler.getMessage() + "\n") + konto.GetMailkontoName() + ": " + e.getMessage(), e); if (fehler != null) f.addSuppressed(fehler); fehler = f; }
		}
		if (abgeholt)
		{
			IClientManager cm = Network.GetClientManager();
			try
			{
				cm.StartTransaction();
				MailKontenVerwaltung verwaltung = new MailKontenVerwaltung();
				verwaltung.AddMailKonto(konten);
				cm.GetKanzleiDaten().SetDaten(10848, verwaltung);
				cm.EndTransaction();
			}
			catch (Exception e)
			{
				cm.RollbackTransaction();
				throw e;
			}
		}
		ReadPosteingang();
		if (fehler != null) throw fehler;
	}

	/** Removes the item from the basket and deletes its file, or the stored item with its parts. */
	public void Delete(PoststueckInfo poststück) { Delete(Collections.singletonList(poststück)); }

	public void Delete(Collection<PoststueckInfo> list)
	{
		List<PostType> typen = new ArrayList<>();
		boolean user = false;
		synchronized (this)
		{
			for (PoststueckInfo poststück : list)
			{
				if (poststück.GetRefFile() != null) poststück.GetRefFile().delete();
				else if (poststück.GetPosteingang() != null && poststück.GetPosteingang().IsValid()) Löschen(poststück.GetPosteingang());
				if (m_listen.get(poststück.get_typ()).remove(poststück) && !typen.contains(poststück.get_typ())) typen.add(poststück.get_typ());
				if (m_user_mails.remove(poststück)) user = true;
			}
		}
		for (PostType typ : typen) Signal(typ, m_deleted, null);
		if (user) Signal(PostType.mail, m_user_deleted, m_user_deleted);
	}

	private static void Löschen(IObjectInfo posteingang)
	{
		IClientManager cm = Network.GetClientManager();
		try
		{
			cm.StartTransaction();
			for (IObjectInfo teil : posteingang.GetObjectInfoList(16405)) cm.DoDelete(teil);
			cm.DoDelete(posteingang);
			cm.EndTransaction();
		}
		catch (Exception e)
		{
			cm.RollbackTransaction();
			de.zenlatro.config.local.LogHelper.Error(e);
		}
	}

	private synchronized List<PoststueckInfo> GetList(PostType typ) { return new ArrayList<>(m_listen.get(typ)); }

	public List<PoststueckInfo> GetBriefList() { return GetList(PostType.brief); }
	public List<PoststueckInfo> GetFaxList() { return GetList(PostType.fax); }
	public List<PoststueckInfo> GetMahnList() { return GetList(PostType.eda); }
	public List<PoststueckInfo> GetBeaList() { List<PoststueckInfo> list = GetList(PostType.bea); list.addAll(GetList(PostType.bea_eeb_rück)); return list; }
	public List<PoststueckInfo> GetMailList() { return GetList(PostType.mail); }
	public synchronized List<PoststueckInfo> GetUserMailList() { return new ArrayList<>(m_user_mails); }
	public int GetBriefCount() { return GetBriefList().size(); }
	public int GetFaxCount() { return GetFaxList().size(); }
	public int GetMahnCount() { return GetMahnList().size(); }
	public int GetBeaCount() { return GetBeaList().size(); }
	public int GetMailCount() { return GetMailList().size(); }
}
