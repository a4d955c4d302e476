package de.zenlatro.jpa.network;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.jpa.store.H2Store;
import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtBrowse;

/** The runtime of the data layer on an H2 database in a temporary directory. */
class ClientManagerTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Abmelden()
	{
		Network.Abmelden();
	}

	@Test
	void ValueIsKeptAcrossReopenAndRollbackLeavesNothing() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		IObjectInfo akte = new TAHelper<IObjectInfo>(null, () -> {
			IObjectInfo a = cm.CreateAkte();
			a.SetDaten(9609, "Müller ./. Meier");
			a.SetParamText("KEY", "wert");
			return a;
		}).StartWithException();
		ZenlatroUID uid = akte.GetZenlatroUID();

		cm.StartTransaction();
		akte.SetDaten(9609, "geändert");
		IObjectInfo neu = cm.CreateAkte();
		assertEquals("geändert", akte.GetDatenText(9609));
		cm.RollbackTransaction();
		assertEquals("Müller ./. Meier", akte.GetDatenText(9609));
		assertNull(cm.GetObjectInfoFromZenlatroUID(neu.GetZenlatroUID()));

		Network.Abmelden();
		new XToolClientManager(m_dir.toString());
		IObjectInfo geladen = Network.FromUID(uid);
		assertTrue(geladen.IsInstanceOf(QPtBrowse.class) && geladen.IsClass(QPtAkte.class) && geladen.IsStored());
		assertEquals("Müller ./. Meier", geladen.GetDatenText(9609));
		assertEquals("wert", geladen.GetParamText("KEY"));
		assertEquals(1, Network.GetClientManager().GetQuery(new de.zenlatro.jpa.helper.IQueryInfo() {
			public Class<?>[] GetClasses() { return new Class<?>[] { QPtBrowse.class }; }
			public boolean Matches(IObjectInfo o) { return true; }
		}).size());
	}

	@Test
	void FileIsStoredWithTheTransaction() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		Path datei = Files.writeString(m_dir.resolve("a.txt"), "Inhalt");
		IObjectInfo akte = new TAHelper<IObjectInfo>(null, () -> Network.GetClientManager().CreateAkte()).StartWithException();
		new TAHelper((ThrowingRunnable) () -> akte.UploadFile(0, datei.toFile())).StartWithException();
		Path kopie = m_dir.resolve("b.txt");
		assertTrue(akte.DownloadFile(0, kopie.toFile()));
		assertEquals("Inhalt", Files.readString(kopie));
	}

	@Test
	void LockOfOneSessionRefusesAnother() throws Exception
	{
		H2Store store = H2Store.Open(m_dir.toString());
		BaseClientManager eins = Session(store), zwei = Session(store);
		Network.SetClientManager(eins);
		IObjectInfo akte = new TAHelper<IObjectInfo>(null, () -> eins.CreateAkte()).StartWithException();
		IObjectInfo bei_zwei = zwei.GetObjectInfoFromZenlatroUID(akte.GetZenlatroUID());
		assertTrue(akte.TryLock(0, false));
		assertFalse(bei_zwei.TryLock(200, false));
		assertTrue(bei_zwei.GetLockState().IsLocked());
		zwei.StartTransaction();
		bei_zwei.SetDaten(9609, "von zwei");
		assertThrows(Exception.class, () -> zwei.EndTransaction());
		akte.Unlock();
		assertTrue(bei_zwei.TryLock(0, false));
		store.Close();
	}

	private static BaseClientManager Session(H2Store store) throws Exception
	{
		return new BaseClientManager(store, null, "Test") {
			@Override
			public boolean IsRemote()
			{
				return false;
			}
		};
	}

	@Test
	void ChangeReachesTheListenerOfASuperclass() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		java.util.List<Object> gehört = new java.util.ArrayList<>();
		cm.ConnectObjectStateChanged(new CallbackAdapter() {
			@Override
			public void OnObjectStateChanged(java.util.Collection<ZenlatroUID> uids) { gehört.addAll(uids); }
		}, QPtBrowse.class);
		IObjectInfo akte = new TAHelper<IObjectInfo>(null, () -> cm.CreateAkte()).StartWithException();
		javax.swing.SwingUtilities.invokeAndWait(() -> { });
		assertEquals(java.util.List.of(akte.GetZenlatroUID()), gehört);
	}

	public static DataInfo m_empfangen;

	public static boolean IsOpen(IObjectInfo o, DataInfo d)
	{
		m_empfangen = d;
		return true;
	}

	@Test
	void LocalMessageReachesTheSlotOfASuperclass() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		OODispatcher.Connect(QPtBrowse.class, 12635, ClientManagerTest.class, "IsOpen()");
		IObjectInfo akte = new TAHelper<IObjectInfo>(null, () -> Network.GetClientManager().CreateAkte()).StartWithException();
		assertTrue(akte.SetLocalMessage(12635, new DataInfo("x")));
		assertEquals("x", m_empfangen.GetText());
		assertFalse(akte.SetLocalMessage(12999));
	}
}
