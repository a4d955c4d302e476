/*
 * Exercises the client manager on an H2 store in a temporary directory. It covers rollback and
 * persistence across a reopen, file upload and download, locks and parameters shared by two
 * sessions on one store, change callbacks, local messages, notices, the calendar cache, and the
 * defaults of icons and params. Most tests create an XToolClientManager on the directory and then
 * work through Network.GetClientManager. The two-session tests open an H2Store themselves, build
 * sessions with Session, and close the store at the end. TAHelper runs a lambda as a transaction
 * and returns its value, and Abmelden ends the current session after each test.
 */
package de.zenlatro.jpa.network;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.jpa.store.H2Store;
import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.jpa.helper.DocQueryInfo;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.helper.MessageItemHelper;
import de.zenlatro.jpa.network.rmi.DTOCache;
import de.zenlatro.jpa.param.FarbCodeParam;
import de.zenlatro.jpa.verwaltung.PostVerwaltungCore;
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
		// Runs after every test so the next one starts without a session.
		Network.Abmelden();
	}

	@Test
	void ValueIsKeptAcrossReopenAndRollbackLeavesNothing() throws Exception
	{
		// The test relies on this manager then being the one Network.GetClientManager returns.
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		// Creates and commits the Akte in one transaction; null is the value given to TAHelper for
		// the result.
		IObjectInfo akte = new TAHelper<IObjectInfo>(null, () -> {
			IObjectInfo a = cm.CreateAkte();
			a.SetDaten(9609, "Müller ./. Meier");
			a.SetParamText("KEY", "wert");
			return a;
		}).StartWithException();
		ZenlatroUID uid = akte.GetZenlatroUID();

		// The change and the new Akte are both made inside this transaction, so the rollback must
		// undo both.
		cm.StartTransaction();
		akte.SetDaten(9609, "geändert");
		IObjectInfo neu = cm.CreateAkte();
		assertEquals("geändert", akte.GetDatenText(9609));
		// After the rollback the old value is back, and the new Akte cannot be found by its UID.
		cm.RollbackTransaction();
		assertEquals("Müller ./. Meier", akte.GetDatenText(9609));
		assertNull(cm.GetObjectInfoFromZenlatroUID(neu.GetZenlatroUID()));

		// Logs out and reopens on the same directory, so the checks below read only what was
		// committed.
		Network.Abmelden();
		new XToolClientManager(m_dir.toString());
		IObjectInfo geladen = Network.FromUID(uid);
		// The Akte counts as a QPtBrowse through IsInstanceOf and as a QPtAkte through IsClass.
		assertTrue(geladen.IsInstanceOf(QPtBrowse.class) && geladen.IsClass(QPtAkte.class) && geladen.IsStored());
		assertEquals("Müller ./. Meier", geladen.GetDatenText(9609));
		assertEquals("wert", geladen.GetParamText("KEY"));
		// The QPtBrowse query finds exactly one object; the Akte that was rolled back was never
		// stored.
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
		// The upload runs in a second transaction, after the Akte is committed; the cast picks the
		// Runnable form of TAHelper.
		new TAHelper((ThrowingRunnable) () -> akte.UploadFile(0, datei.toFile())).StartWithException();
		Path kopie = m_dir.resolve("b.txt");
		// DownloadFile returns true, and the copy has the uploaded content.
		assertTrue(akte.DownloadFile(0, kopie.toFile()));
		assertEquals("Inhalt", Files.readString(kopie));
	}

	/** The print queue, mail attachments and export read a document's file as 18908, with its suffix (WorkflowVerwaltung.ExportDocToPrintDir). */
	@Test
	void DocumentFileIsReadAs18908WithItsSuffix() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		Path datei = Files.writeString(m_dir.resolve("brief.odt"), "Brief");
		IObjectInfo doc = new TAHelper<IObjectInfo>(null, () -> {
			IObjectInfo d = Network.GetClientManager().CreateDokument(Network.GetClientManager().CreateAkte());
			// The suffix is set as 19332 before the file goes in as 18906, and the path read as
			// 18908 then ends in .odt.
			d.SetDaten(19332, "odt");
			d.UploadFile(18906, datei.toFile());
			return d;
		}).StartWithException();
		String pfad = doc.GetFilePathOnServer(18908, "");
		assertTrue(pfad.endsWith(".odt"), pfad);
		assertEquals("Brief", Files.readString(Path.of(pfad)));
	}

	/** A field changed on the DTO of an Akte made in the same transaction is committed with it. */
	@Test
	void DtoOfANewObjectIsCommittedWithIt() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		// The field is changed on the DTO itself, with no SetDaten, and EndTransaction still
		// commits it; after the reopen it is read as 9611.
		persistent.dto.AkteDTO dto = akte.GetDTO();
		dto.m_wegen = "Kaufpreis";
		cm.EndTransaction();
		Network.Abmelden();
		new XToolClientManager(m_dir.toString());
		IObjectInfo geladen = Network.FromUID(akte.GetZenlatroUID());
		assertTrue(geladen.IsClass(QPtAkte.class));
		assertEquals("Kaufpreis", geladen.GetDatenText(9611));
	}

	@Test
	void LockOfOneSessionRefusesAnother() throws Exception
	{
		// Both sessions share this one store, which the test closes itself at the end.
		H2Store store = H2Store.Open(m_dir.toString());
		BaseClientManager eins = Session(store), zwei = Session(store);
		// Session one becomes the manager that Network hands out.
		Network.SetClientManager(eins);
		IObjectInfo akte = new TAHelper<IObjectInfo>(null, () -> eins.CreateAkte()).StartWithException();
		IObjectInfo bei_zwei = zwei.GetObjectInfoFromZenlatroUID(akte.GetZenlatroUID());
		// One holds the lock; two's attempt fails, and two still sees the object as locked.
		assertTrue(akte.TryLock(0, false));
		assertFalse(bei_zwei.TryLock(200, false));
		assertTrue(bei_zwei.GetLockState().IsLocked());
		zwei.StartTransaction();
		bei_zwei.SetDaten(9609, "von zwei");
		// Two's change is accepted by SetDaten but fails when its transaction ends.
		assertThrows(Exception.class, () -> zwei.EndTransaction());
		// After the unlock, two can take the lock.
		akte.Unlock();
		assertTrue(bei_zwei.TryLock(0, false));
		store.Close();
	}

	/**
	 * Akte › Übersicht "Letzte Änderung" (1929, "Die letzte Änderung am Inhalt dieser Akte"): a changed Wegen, and a new file of one of its
	 * documents while another session edits the Akte; a document's own last change is that of its file (full-text index, attachments), not
	 * that of its preview.
	 */
	@Test
	void LastChangeOfAnAkteIsThatOfItsFieldsAndContent() throws Exception
	{
		H2Store store = H2Store.Open(m_dir.toString());
		BaseClientManager eins = Session(store), zwei = Session(store);
		Network.SetClientManager(eins);
		IObjectInfo akte = new TAHelper<IObjectInfo>(null, () -> eins.CreateAkte()).StartWithException();
		IObjectInfo doc = new TAHelper<IObjectInfo>(null, () -> eins.CreateDokument(akte)).StartWithException();
		MyCalendar vorher = MyCalendar.currentDateTime();
		// The 2 ms pause makes a later change carry a strictly later time than vorher.
		Thread.sleep(2);
		new TAHelper((ThrowingRunnable) () -> akte.SetDaten(9112, "Mietrückstand")).StartWithException();
		MyCalendar akte_datum = akte.GetDatenDate(1929), doc_datum = doc.GetDatenDate(1929);
		assertTrue(akte_datum.After(vorher), akte_datum.GetDatumZeit());

		Thread.sleep(2);
		// Setting 19309 on the document changes neither of the two 1929 dates.
		new TAHelper((ThrowingRunnable) () -> doc.SetDaten(19309, "Mahnung")).StartWithException();
		assertEquals(doc_datum.GetTime(), doc.GetDatenDate(1929).GetTime());
		assertEquals(akte_datum.GetTime(), akte.GetDatenDate(1929).GetTime());

		// Session two locks the Akte, yet the file upload through session one still moves both
		// dates forward.
		assertTrue(zwei.GetObjectInfoFromZenlatroUID(akte.GetZenlatroUID()).TryLock(0, false));
		Path datei = Files.writeString(m_dir.resolve("mahnung.txt"), "Mahnung");
		new TAHelper((ThrowingRunnable) () -> { doc.SetDaten(19332, "txt"); doc.UploadFile(0, datei.toFile()); }).StartWithException();
		assertTrue(doc.GetDatenDate(1929).After(doc_datum));
		assertTrue(akte.GetDatenDate(1929).After(akte_datum));

		// its preview (3220, made at the first look at it) changes neither
		doc_datum = doc.GetDatenDate(1929);
		akte_datum = akte.GetDatenDate(1929);
		Thread.sleep(2);
		// SetMessage(3220) is run as a transaction, and false is the value given to TAHelper for
		// the result; it returns true and leaves both dates as they were.
		assertTrue((Boolean) new TAHelper<Boolean>(false, () -> doc.SetMessage(3220)).StartWithException());
		assertEquals(doc_datum.GetTime(), doc.GetDatenDate(1929).GetTime());
		assertEquals(akte_datum.GetTime(), akte.GetDatenDate(1929).GetTime());
		store.Close();
	}

	@Test
	void ParamOfAnotherSessionIsKeptWhenAnotherParamIsWritten() throws Exception
	{
		H2Store store = H2Store.Open(m_dir.toString());
		BaseClientManager programm = Session(store), dienst = Session(store);
		Network.SetClientManager(programm);
		IObjectInfo doc = new TAHelper<IObjectInfo>(null, () -> programm.CreateDokument(programm.CreateAkte())).StartWithException();
		// A new document starts with POSTWORKFLOW_STATUS 0.
		assertEquals(0, doc.GetParamInt(DocQueryInfo.POSTWORKFLOW_STATUS));
		// the beA service's session: the dispatch failed, the letter is still to be sent by hand (90); the program's session has not
		// heard of it yet when the user asks for an eEB (a parameter of the same map)
		dienst.StartTransaction();
		// The service session writes status 90 and commits it before the program session writes
		// anything.
		PostVerwaltungCore.BeaVersandTA(dienst.GetObjectInfoFromZenlatroUID(doc.GetZenlatroUID()), 20, 90);
		dienst.EndTransaction();
		programm.StartTransaction();
		// The program session writes 19400 without reloading the document first.
		doc.SetDaten(19400, true);
		programm.EndTransaction();
		// Both values are present afterwards: writing one param kept the 90 that the other session
		// stored.
		assertEquals(90, doc.GetParamInt(DocQueryInfo.POSTWORKFLOW_STATUS));
		assertTrue(doc.GetParamBool("PARAM_XJUSTIZ_EEB_ANFORDERUNG"));
		store.Close();
	}

	private static BaseClientManager Session(H2Store store) throws Exception
	{
		// Each call makes a session of its own on the shared store; IsRemote is overridden to
		// return false.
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
		// The listener is registered for QPtBrowse, and the creation of an Akte still reaches it.
		cm.ConnectObjectStateChanged(new CallbackAdapter() {
			@Override
			public void OnObjectStateChanged(java.util.Collection<ZenlatroUID> uids) { gehört.addAll(uids); }
		}, QPtBrowse.class);
		IObjectInfo akte = new TAHelper<IObjectInfo>(null, () -> cm.CreateAkte()).StartWithException();
		// The empty task finishes only after the events queued before it on the Swing thread have
		// run, so the callback has filled the list by the check.
		javax.swing.SwingUtilities.invokeAndWait(() -> { });
		assertEquals(java.util.List.of(akte.GetZenlatroUID()), gehört);
	}

	/**
	 * Set by IsOpen when the dispatcher calls it, and read by the test.
	 */
	public static DataInfo m_empfangen;

	/**
	 * Connected to the dispatcher by the name "IsOpen()"; it keeps the DataInfo it gets and
	 * returns true.
	 */
	public static boolean IsOpen(IObjectInfo o, DataInfo d)
	{
		m_empfangen = d;
		return true;
	}

	@Test
	void LocalMessageReachesTheSlotOfASuperclass() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		// The slot is bound to message 12635 on QPtBrowse, the superclass of the Akte used below.
		OODispatcher.Connect(QPtBrowse.class, 12635, ClientManagerTest.class, "IsOpen()");
		IObjectInfo akte = new TAHelper<IObjectInfo>(null, () -> Network.GetClientManager().CreateAkte()).StartWithException();
		// SetLocalMessage returns the slot's true, and the slot receives the DataInfo sent; 12999
		// has no slot, so the result is false.
		assertTrue(akte.SetLocalMessage(12635, new DataInfo("x")));
		assertEquals("x", m_empfangen.GetText());
		assertFalse(akte.SetLocalMessage(12999));
	}

	@Test
	void AcknowledgedNoticeStaysOne() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		// ServerPropPage after a port change: a notice every user has to acknowledge
		cm.AppendNachricht(false, new MessageItem[] { MessageItemHelper.CreateWarnungDatabase("Server-Ports", "alte Ports 5100-5101, neue Ports 5151-5152") });
		// A fresh notice must be acknowledged by the user and is not yet displayed.
		MessageItem gelesen = cm.ReadNachrichten(null).get(0);
		assertTrue(gelesen.is_commit_by_user() && !gelesen.is_displayed());
		// InfoMainWindow writes the shown and the acknowledged notice back
		cm.AppendNachricht(false, new MessageItem[] { gelesen });
		gelesen.set_displayed(true);
		gelesen.set_read(true);
		cm.AppendNachricht(false, new MessageItem[] { gelesen });
		java.util.List<MessageItem> danach = cm.ReadNachrichten(null);
		assertEquals(1, danach.size());
		assertTrue(danach.get(0).is_displayed());
		assertEquals(gelesen.get_message_id(), danach.get(0).get_message_id());
	}

	@Test
	void ChangedObjectLeavesTheCalendarCacheAndIsNamedByItsTitle() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		IObjectInfo person = new TAHelper<IObjectInfo>(null, () -> {
			IObjectInfo p = cm.CreatePerson();
			p.SetDaten(2002, "Anna");
			p.SetDaten(2003, "Sommerfeld");
			return p;
		}).StartWithException();
		ZenlatroUID uid = person.GetZenlatroUID();
		// the calendar keeps the DTOs it shows (RahmenfensterKalenderPanel)
		DTOCache.GetKalenderCache().put(uid, person.GetDTO());
		new TAHelper((ThrowingRunnable) () -> person.SetDaten(2003, "Sommer")).StartWithException();
		assertNull(DTOCache.GetKalenderCache().getIfPresent(uid));
		// the Frist dialog's label shows the object as text
		assertEquals(person.GetItemText(5621), person.toString());
		assertTrue(person.toString().contains("Sommer"));
		// transfer objects of one object are equal (a reloaded row replaces the shown one)
		assertEquals(person.GetDTO(), cm.GetObjectInfoFromZenlatroUID(uid).GetDTO());
		assertNotEquals(new persistent.dto.PersonDTO(), new persistent.dto.PersonDTO());
	}

	@Test
	void AskedIconsAndEmptyParamsAreThere() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		IObjectInfo akte = new TAHelper<IObjectInfo>(null, () -> cm.CreateAkte()).StartWithException();
		IObjectInfo person = new TAHelper<IObjectInfo>(null, () -> cm.CreatePerson()).StartWithException();
		// BeteiligungPage (parent_icon), DocumentItem, the lists and trees
		for (int flag : new int[] { 1200, 15701, 15702, 15703, 15709, 15712, 15725, 15733, 15736, 15738, 15739 })
		{
			assertTrue(akte.GetItemIcon(flag) instanceof ZenlatroIcon, "icon " + flag);
			assertNotNull(person.GetItemIcon(flag), "icon " + flag);
		}
		assertNotNull(akte.GetDTO().m_icon);
		// PersonRechtsformPage, BeteiligungDialog: a person without Safe-ID, contact persons or mailboxes
		BeaSafeIdParam safe_id = person.GetDataInfo(1192).GetBeaSafeIdParam();
		assertTrue(safe_id.IsEmpty());
		assertTrue(new DataInfo().<java.util.List<?>>GetAnsprechpartnerParamList().isEmpty());
		assertTrue(new DataInfo().<java.util.List<?>>GetBeaSafeIdParamList().isEmpty());
		// SystemVerwaltung "Farbkategorien": an office without its own colour codes has the standard ones
		FarbCodeParam farben = new DataInfo().GetFarbCodeParam();
		// Without colour codes of its own the office gets the default set, and that set is not
		// empty.
		assertTrue(farben.IsDefault() && !farben.GetAllFarbCodeList().isEmpty());
		// GetSysVorlage(0, 0) returns null.
		assertNull(de.zenlatro.jpa.helper.VorlagenCache.GetSysVorlage(0, 0));
	}
}
