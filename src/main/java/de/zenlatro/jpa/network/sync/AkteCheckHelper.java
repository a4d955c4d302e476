/*
 * Moves Akten between the office database and check-out targets. Pack gathers an Akte into an
 * AktePaket: everything that refers to it, the objects those point to, and their files. Unpack
 * writes such a package into a store, and Remove marks its objects deleted. The flags SYNC and
 * CHECKED_OUT on the Akte hold its check-out state. SetCheckedOut sets both, Unpack clears
 * CHECKED_OUT on the written copy, and GetStatus reads the flag together with the package's change
 * dates. The other helpers manage the saved target list and build HTML texts for the dialogs.
 */
package de.zenlatro.jpa.network.sync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.config.CheckOutConfig;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.MobileDBHelper;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.store.ChangeSet;
import de.zenlatro.jpa.store.IStore;
import de.zenlatro.jpa.store.StoreRecord;
import persistent.IObjectInfo;
import persistent.QPtBearbeiter;
import persistent.QPtBrowse;
import persistent.QPtKanzleiDaten;
import persistent.QPtVorlage;
import persistent.SchemaRegistry;

/** Check-in and check-out of Akten: the targets of this workstation, copying an Akte between databases, its flags and texts. */
public class AkteCheckHelper
{
	/** Akte: synchronised copy (other location), checked out. */
	static final int SYNC = 1914, CHECKED_OUT = 1916;

	/**
	 * Works on a copy of the saved list, so inserting the mobile entry at the front never reaches
	 * the saved configuration. That entry appears only when a mobile database exists and the
	 * current client connection is not itself mobile.
	 */
	public static List<BaseCheckConfiguration> ReadCheckoutConfigurationList()
	{
		List<BaseCheckConfiguration> list = new ArrayList<>(CheckOutConfig.<BaseCheckConfiguration> GetList());
		if (MobileDBHelper.IsMobileDatenbank() && Network.IsClientManager() && Network.GetClientManager().GetConnectionParam().is_mobile() == false)
			list.add(0, new MobileCheckConfiguration());
		return list;
	}

	/**
	 * Changes the saved list itself and saves it at once.
	 */
	public static void AddConfiguration(BaseCheckConfiguration conf)
	{
		CheckOutConfig.<BaseCheckConfiguration> GetList().add(conf);
		CheckOutConfig.SaveCheckConfig();
	}

	public static void Delete(BaseCheckConfiguration conf)
	{
		CheckOutConfig.<BaseCheckConfiguration> GetList().remove(conf);
		CheckOutConfig.SaveCheckConfig();
	}

	public static void ExitMobileCheckDB()
	{
		NetworkCheckHelper.Exit();
	}

	public static List<ICheckInInfo> GetCheckInList(BaseCheckConfiguration conf, IProgressHandler progress) throws Exception
	{
		return conf.GetCheckInList(progress);
	}

	public static void ClearCheckedOut(IObjectInfo akte)
	{
		akte.SetDaten(CHECKED_OUT, false);
	}

	public static void ClearSyncFlag(IObjectInfo akte)
	{
		akte.SetDaten(SYNC, false);
	}

	static void SetCheckedOut(IObjectInfo akte, boolean checked_out) throws Exception
	{
		// Both flags are written in the same TAHelper run with the same value, so a checked-out
		// Akte is also marked synchronised.
		new TAHelper((de.zenlatro.core.lambda.ThrowingRunnable) () -> {
			akte.SetDaten(CHECKED_OUT, checked_out);
			akte.SetDaten(SYNC, checked_out);
		}).StartWithException();
	}

	public static String GetCheckStatusName(ICheckInInfo.CheckStatus status)
	{
		return switch (status)
		{
		case foreign -> "andere Datenbank";
		case deleted -> "gelöscht";
		case out_of_sync -> "nicht ausgecheckt";
		case changed -> "geändert";
		case unchanged -> "unverändert";
		default -> "unbekannt";
		};
	}

	/** The status of a package against the office database. */
	static ICheckInInfo.CheckStatus GetStatus(AktePaket paket)
	{
		// The checks run in order and the first match wins. A package from another database is
		// foreign even when its Akte is missing here. Only a live, checked-out Akte is compared by
		// date.
		if (paket.m_master_udb != KanzleiDaten.GetDBNummer())
			return ICheckInInfo.CheckStatus.foreign;
		IObjectInfo akte = Network.FromUID(paket.m_akte);
		if (akte == null || akte.IsValid() == false)
			return ICheckInInfo.CheckStatus.deleted;
		if (akte.GetDatenBool(CHECKED_OUT) == false)
			return ICheckInInfo.CheckStatus.out_of_sync;
		// Changed when any record changed after the check-out time. For example, a check-out at
		// 10:00 and a record saved at 10:05 gives changed. A package with no change dates compares
		// from the epoch and stays unchanged.
		return paket.GetLastChange().after(paket.m_auscheck) ? ICheckInInfo.CheckStatus.changed : ICheckInInfo.CheckStatus.unchanged;
	}

	public static String GetHtmlBeschreibung(BaseCheckConfiguration conf)
	{
		String ziel = conf instanceof XmlCheckConfiguration xml ? "Verzeichnis: " + xml.GetCheckDir() : "Mobile Kanzlei auf diesem Rechner";
		return String.format("<html><p style='margin:4px'><b>%s</b><br>%s</p></html>", conf.GetName(), ziel);
	}

	public static String GetHtmlHinweis(BaseCheckConfiguration conf)
	{
		if (conf == null)
			return "<html><p>Bitte wählen Sie ein Ziel für den Datenaustausch.</p></html>";
		return String.format("<html><p>Die Akten werden mit ihren Dokumenten, Terminen und Beteiligten nach <b>%s</b> ausgecheckt und "
				+ "bis zum Einchecken hier schreibgeschützt.</p></html>", conf.GetName());
	}

	public static String GetHtmlFehler(BaseCheckConfiguration conf, String fehler)
	{
		return String.format("<html><p style='color:#aa0000'>Der Datenaustausch mit <b>%s</b> ist fehlgeschlagen:</p><p>%s</p></html>",
				conf == null ? "" : conf.GetName(), fehler);
	}

	// ---------------------------------------------------------------- copying

	/** Master data that is never taken along as a part of an Akte. */
	private static boolean IsStammdaten(String cls)
	{
		// A class name the schema does not know counts as master data too, so such records stay
		// out of the package.
		Class<?> c = SchemaRegistry.ForName(cls);
		return c == null || QPtBrowse.class.isAssignableFrom(c) || QPtBearbeiter.class.isAssignableFrom(c) || QPtKanzleiDaten.class.isAssignableFrom(c)
				|| QPtVorlage.class.isAssignableFrom(c);
	}

	/** The Akte of the store with everything that refers to it (transitively), the objects these refer to, and their files. */
	static AktePaket Pack(IStore store, ZenlatroUID akte, String aktenzeichen, String in_sachen) throws Exception
	{
		AktePaket paket = new AktePaket();
		paket.m_master_udb = akte.GetUDBPart();
		paket.m_akte = akte;
		paket.m_aktenzeichen = aktenzeichen;
		paket.m_in_sachen = in_sachen;
		// Breadth-first walk: each level is loaded in one Load call. gesehen holds every UID
		// already queued, so each object is loaded once and reference cycles end the loop.
		Set<ZenlatroUID> gesehen = new HashSet<>(List.of(akte));
		List<ZenlatroUID> ebene = List.of(akte);
		while (ebene.isEmpty() == false)
		{
			List<ZenlatroUID> naechste = new ArrayList<>();
			for (StoreRecord r : store.Load(ebene))
			{
				// Records without a class and deleted records are dropped, as are master-data
				// records other than the Akte itself. Skipping them also skips FindReferrers, so
				// nothing is reached through a master-data object.
				if (r.m_cls == null || r.m_deleted || r.m_uid.equals(akte) == false && IsStammdaten(r.m_cls))
					continue;
				paket.m_records.add(r);
				paket.m_files.addAll(store.ReadFiles(r.m_uid));
				for (ZenlatroUID uid : store.FindReferrers(r.m_uid, 0))
					if (gesehen.add(uid))
						naechste.add(uid);
			}
			ebene = naechste;
		}
		// Second pass: every UID held in a record value, singly or in a collection, that is not
		// part of the package becomes a referred object. The LinkedHashSet keeps first-seen order
		// and drops repeats.
		Set<ZenlatroUID> teile = new HashSet<>();
		paket.m_records.forEach(r -> teile.add(r.m_uid));
		LinkedHashSet<ZenlatroUID> refs = new LinkedHashSet<>();
		for (StoreRecord r : paket.m_records)
			for (Object v : r.m_data.values())
				for (Object o : v instanceof Collection<?> c ? c : List.of(v))
					if (o instanceof ZenlatroUID uid && uid.IsNotNull() && teile.contains(uid) == false)
						refs.add(uid);
		// Referred objects are loaded but not walked further, so only one level of them is taken.
		// Any that load without a class are left out.
		for (StoreRecord r : store.Load(new ArrayList<>(refs)))
			if (r.m_cls != null)
				paket.m_refs.add(r);
		return paket;
	}

	/** Writes the package into the store: its objects as they are in the package, the referred objects only where missing. */
	static void Unpack(IStore store, AktePaket paket, boolean sync) throws Exception
	{
		ChangeSet cs = new ChangeSet();
		for (StoreRecord r : paket.m_records)
		{
			ChangeSet.Change c = new ChangeSet.Change();
			c.m_cls = r.m_cls;
			c.m_set.putAll(r.m_data);
			// the copy is the one to work on: not checked out where it is written
			if (r.m_uid.equals(paket.m_akte))
			{
				c.m_set.put(CHECKED_OUT, false);
				c.m_set.put(SYNC, sync);
			}
			// Keys the stored version has but the package lacks are removed, so the written object
			// ends up with exactly the package's data.
			for (StoreRecord alt : store.Load(List.of(r.m_uid)))
				if (alt.m_cls != null)
					for (Integer key : alt.m_data.keySet())
						if (r.m_data.containsKey(key) == false)
							c.m_remove.add(key);
			cs.m_changes.put(r.m_uid, c);
		}
		// A referred object is added only when the store has no version of it with a class; an
		// existing one is not overwritten.
		for (StoreRecord r : paket.m_refs)
			if (store.Load(List.of(r.m_uid)).stream().noneMatch(alt -> alt.m_cls != null))
			{
				ChangeSet.Change c = new ChangeSet.Change();
				c.m_cls = r.m_cls;
				c.m_set.putAll(r.m_data);
				cs.m_changes.put(r.m_uid, c);
			}
		cs.m_files.addAll(paket.m_files);
		// All changes go into one commit under a SYNC session for this host, and the finally
		// closes the session even when Commit throws.
		long session = store.OpenSession(Network.GetLocalHostID(), "SYNC");
		try
		{
			store.Commit(session, cs);
		}
		finally
		{
			store.CloseSession(session);
		}
	}

	/** Marks the objects of the package deleted in the store. */
	static void Remove(IStore store, AktePaket paket) throws Exception
	{
		// Only the package's own records are marked deleted; referred objects are not touched.
		ChangeSet cs = new ChangeSet();
		for (StoreRecord r : paket.m_records)
		{
			ChangeSet.Change c = new ChangeSet.Change();
			c.m_cls = r.m_cls;
			c.m_delete = true;
			cs.m_changes.put(r.m_uid, c);
		}
		long session = store.OpenSession(Network.GetLocalHostID(), "SYNC");
		try
		{
			store.Commit(session, cs);
		}
		finally
		{
			store.CloseSession(session);
		}
	}
}
