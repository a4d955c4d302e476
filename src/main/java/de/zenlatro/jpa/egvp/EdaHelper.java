package de.zenlatro.jpa.egvp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

/** The office's EDA settings, kept in the common work directory, with a lock across the workstations while record numbers are taken or settings read in. */
public class EdaHelper
{
	private static RandomAccessFile m_lock_file = null;
	private static FileLock m_lock = null;

	private static File GetDir()
	{
		File dir = new File(Config.GetCommonWorkDir(), "eda");
		dir.mkdirs();
		return dir;
	}

	public static synchronized EdaVerwaltungParam GetEdaVerwaltung()
	{
		File file = new File(GetDir(), "eda_verwaltung.ser");
		if (file.exists())
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) { return (EdaVerwaltungParam) in.readObject(); }
			catch (Exception e) { UserInterfaceCore.DoError(e); }
		return new EdaVerwaltungParam();
	}

	public static synchronized void SaveEdaVerwaltungTA(EdaVerwaltungParam param) throws Exception
	{
		File file = new File(GetDir(), "eda_verwaltung.ser"), temp = new File(GetDir(), "eda_verwaltung.tmp");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) { out.writeObject(param); }
		if (!temp.renameTo(file)) { file.delete(); if (!temp.renameTo(file)) throw new Exception("Die EDA Einstellungen können nicht gespeichert werden."); }
	}

	/**
	 * A dunning court (type 80) without the office's code (PVKEZI): its EDA data are asked for and kept, before an EDA record for it is written.
	 * Cancelled by the user, the record is not written: the open transaction (the new document) ends without a message.
	 */
	public static void FrageKennzifferTA(persistent.IObjectInfo gericht) throws Exception
	{
		if (gericht == null || gericht.GetDatenInt(2110) != 80 || !GetEdaVerwaltung().GetEdaParam(gericht.GetDatenLong(2115)).GetPvkezi().isEmpty())
			return;
		EdaVerwaltungParam param = persistent.verwaltung.UserInterfacePersistent.DoEDAConfigDialog(gericht.GetDatenLong(2115), GetEdaVerwaltung());
		if (param != null)
			SaveEdaVerwaltungTA(param);
		else if (UserInterfaceCore.m_current_interface instanceof persistent.verwaltung.UserInterfacePersistent)
			throw new de.zenlatro.core.helper.SilentCancelException();
	}

	/** Waits up to the given seconds for the shared EDA lock. */
	public static synchronized boolean TryLock(int sekunden)
	{
		try
		{
			if (m_lock_file == null) m_lock_file = new RandomAccessFile(new File(GetDir(), "eda.lock"), "rw");
			for (int i = 0; i <= sekunden * 10; i++)
			{
				m_lock = m_lock_file.getChannel().tryLock();
				if (m_lock != null) return true;
				Thread.sleep(100);
			}
		}
		catch (Exception e) { }
		return false;
	}

	public static synchronized void Unlock()
	{
		try { if (m_lock != null) m_lock.release(); } catch (Exception e) { }
		m_lock = null;
	}

	/** Incoming EDA documents go to the file's main handler (postbox 0) or to the logged-in user (1); 2 files them into no personal postbox. */
	public static boolean IsAutoPosteingangHauptbearbeiter() { return GetEdaVerwaltung().GetPostfachValue() == 0; }
	public static boolean IsAutoPosteingangAnwender() { return GetEdaVerwaltung().GetPostfachValue() == 1; }

	/** An applicant code (ASKEZI) has eight digits. */
	public static boolean CheckASKEZI(String askezi) { return askezi != null && askezi.matches("\\d{8}"); }

	public static void ShowEdaInfo()
	{
		UserInterfaceCore.DoMessage(new MessageInfo("EDA", "Die Datensätze des elektronischen Mahnverfahrens werden über das EGVP Sendeverzeichnis versandt; Nachrichten und Quittungen der Mahngerichte kommen über das EGVP Empfangsverzeichnis in den Posteingang. Je Mahngericht werden Nummernkreis, Dateipräfix und Kennziffer eingestellt.", "OK", Modus.Hinweis));
	}
}
