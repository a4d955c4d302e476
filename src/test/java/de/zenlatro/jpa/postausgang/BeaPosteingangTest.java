/*
 * Builds a fresh local database for each test, imports a beA message packed into a ZIP and reads
 * it back from the incoming-post controller, then imports that post item into an Akte and checks
 * the outcome. Nachricht writes the ZIP, imports it in a transaction and returns the first entry
 * of the beA list; Importieren runs the post import in its own transaction, and both are public
 * static for reuse. The tests cover the sorting of the parts, whether the sender counts as Justiz,
 * the eEB Wiedervorlage, taking over a Safe-ID and the post-book queries. Ende closes the
 * controller, logs out and restores the home directory, in that order.
 */
package de.zenlatro.jpa.postausgang;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.bea.BeaMessage;
import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.jpa.helper.DocQueryInfo;
import de.zenlatro.jpa.jms.services.bea.BeaImportHelper;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.param.PostImportParam;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;
import persistent.dto.PosteingangDTOHelper;

/** A beA message loaded from a ZIP ("beA-Nachrichten nachladen") lies in the beA basket and is imported into an Akte as the beA import wizard sorts it. */
public class BeaPosteingangTest
{
	@TempDir Path m_dir;
	/**
	 * Read when the test object is built, before any test changes the home directory, so Ende can
	 * put it back.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		PostEingangController.ExitController();
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** A new database in dir with the message stored as ImportExportVerwaltung.BeaMessageNachladenTA stores it, as the beA basket lists it. */
	public static PoststueckInfo Nachricht(Path dir, boolean eeb, String... dateien) throws Exception
	{
		// Uses a court as sender, with a Safe-ID of the Justiz kind.
		return Nachricht(dir, "Amtsgericht Bonn", "DE.Justiz.1a2b3c", eeb, dateien);
	}

	static PoststueckInfo Nachricht(Path dir, String absender, String safeid, boolean eeb, String... dateien) throws Exception
	{
		// The home directory lies inside dir, so config written during the test stays there.
		Config.SetHomeDir(dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		// The first login creates the local database in dir and leaves its client manager in
		// Network.
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(dir.toString(), dir.toString(), false, false), dto);
		File zip = dir.resolve("nachricht.zip").toFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			out.putNextEntry(new ZipEntry("nachricht.properties"));
			// The properties carry subject, sender, Safe-ID, file number and message id 4711,
			// which the first test reads back.
			out.write(("betreff=Hinweisbeschluss\nabsender=" + absender + "\nabsender_safeid=" + safeid + "\naktenzeichen=3 C 12/26\nnachricht_id=4711\n").getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new ZipEntry("xjustiz_nachricht.xml"));
			// The XJustiz part holds only the eEB flag, so IsEEB follows the eeb argument.
			out.write(("<tns:nachricht xmlns:tns=\"http://www.xjustiz.de\"><tns:ruecksendungEEB.erforderlich>" + eeb + "</tns:ruecksendungEEB.erforderlich></tns:nachricht>").getBytes(StandardCharsets.UTF_8));
			for (String datei : dateien)
			{
				out.putNextEntry(new ZipEntry(datei));
				// Each named file gets nothing but a PDF header as content.
				out.write("%PDF-1.4".getBytes(StandardCharsets.UTF_8));
			}
		}
		BeaMessage message = BeaMessage.LoadFromZip(zip);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		BeaImportHelper.ImportMessage(message);
		cm.EndTransaction();
		PostEingangController.InitController();
		PostEingangController.GetController().ReadPosteingang();
		// Takes the first beA entry; each call starts from a new database, so that is the message
		// just imported.
		return PostEingangController.GetController().GetBeaList().get(0);
	}

	public static IObjectInfo Importieren(PoststueckInfo nachricht, IObjectInfo akte) throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo doc = PostVerwaltung.BeaPosteingangImportierenTA(nachricht, akte);
		cm.EndTransaction();
		return doc;
	}

	@Test
	void MessageIsBeaNachrichtWithItsPartsAsSorted() throws Exception
	{
		PoststueckInfo nachricht = Nachricht(m_dir, false, "Beschluss.pdf", "Anlage_K1.pdf", "Stellungnahme.pdf");
		assertEquals(4711, nachricht.GetPosteingangDTO().m_display_bea_message_id);
		// BeaSortPage.OnTypRadioClicked: the XJustiz data stays "Metadaten", K1 stays "Anlage", the statement is made a "Dokument" (type 102)
		List<PostImportParam> teile = nachricht.GetPosteingangAnhangList();
		// Three parts are expected: the first metadata, the other two attachments.
		assertEquals(List.of(true, false, false), teile.stream().map(PostImportParam::IsMeta).toList());
		assertEquals(List.of(false, true, true), teile.stream().map(PostImportParam::IsAnlage).toList());
		// Giving the third part a document type turns it into a separate document of the Akte.
		teile.get(2).SetDoctype(102);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		cm.EndTransaction();
		IObjectInfo doc = Importieren(nachricht, akte);

		assertEquals(146, doc.GetDatenInt(19315));
		assertEquals("Hinweisbeschluss", doc.GetItemText(11300));
		assertEquals(List.of("Anlage_K1"), doc.GetObjectInfoList(18768).stream().map(anlage -> anlage.GetDatenText(20507)).toList());
		List<IObjectInfo> docs = akte.GetObjectInfoList(6506);
		assertEquals(2, docs.size());
		// The order of the Akte's documents is not fixed, so whichever one is not doc is taken.
		IObjectInfo stellungnahme = docs.get(docs.get(0).equals(doc) ? 1 : 0);
		assertEquals(102, stellungnahme.GetDatenInt(19315));
		// The statement points back to the main document through field 19389.
		assertEquals(doc, stellungnahme.GetDatenObject(19389));
	}

	/** BeaPoststueckNamePage.InitAkte ticks "Absender ist Justiz" (and so offers the Akte's proceedings) for a message from a court's mailbox, not for a lawyer's. */
	@Test
	void AbsenderIstJustizForACourtsMailboxOnly(@TempDir Path anwalt_dir) throws Exception
	{
		assertTrue(PosteingangDTOHelper.IsAbsenderJustiz(Nachricht(m_dir, "Landgericht Bautzen", "DE.Justiz.7f3e21", false).GetPosteingangDTO()));
		// Ende is called directly to close the controller and the session before the second
		// database is built in another directory; it runs once more after the test.
		Ende();
		assertFalse(PosteingangDTOHelper.IsAbsenderJustiz(Nachricht(anwalt_dir, "RA Bernd Ossowski", "DE.BRAK.5c6d7e", false).GetPosteingangDTO()));
	}

	/** eEB "- Später erstellen -" on BeaPoststueckNamePage: after the import BeaImportierenExec makes the Wiedervorlage to give the eEB. */
	@Test
	void EebLaterMakesAWiedervorlage() throws Exception
	{
		PoststueckInfo nachricht = Nachricht(m_dir, true, "Beschluss.pdf");
		assertTrue(nachricht.IsEEB());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		cm.EndTransaction();
		IObjectInfo doc = Importieren(nachricht, akte);
		// The eEB is left for later, so the import itself does not create it.
		assertFalse(nachricht.GetEEBCreateParam().IsCreateEEB());
		// The Wiedervorlage made afterwards must be the only one in the Akte.
		IObjectInfo wv = DocumentVerwaltungCore.CreateEEBWvErstellen(doc);
		assertEquals(List.of(wv), akte.GetObjectInfoList(6504));
		assertEquals("eEB", wv.GetItemText(5621));
	}

	/** BeaPoststueckNamePage "Safe-ID übernehmen" for a sender chosen as a person: his ordinary Safe-ID is stored on him. */
	@Test
	void SafeIdOfAPersonSenderIsTakenOver() throws Exception
	{
		PoststueckInfo nachricht = Nachricht(m_dir, "Carla Mandantin", "govello-1234-abcd", false, "Schreiben.pdf");
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), person = cm.CreatePerson();
		cm.EndTransaction();
		// The new person is picked as sender by UID and the Safe-ID take-over switched on before
		// the import.
		nachricht.SetVorschlagAbsenderUID(person.GetZenlatroUID());
		nachricht.SetSafeIdÜbernehmen(true);
		Importieren(nachricht, akte);
		assertEquals("govello-1234-abcd", person.GetDataInfo(1192).<BeaSafeIdParam>GetBeaSafeIdParam().GetSafeId());
	}

	/** Post › Posteingang (PosteingangBuchWindow.OnFilterChanged): incoming post (30) received in the range, Art "Alle ..." and "Digital" (140, e-justice). */
	@Test
	void ImportedMessageIsInThePostBookUnderAlleAndDigital() throws Exception
	{
		PoststueckInfo nachricht = Nachricht(m_dir, false, "Beschluss.pdf");
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		cm.EndTransaction();
		IObjectInfo doc = Importieren(nachricht, akte);
		// Runs the same query once without and once with the Egvp post kind; both must return only
		// the document.
		for (boolean digital : new boolean[] { false, true })
		{
			DocQueryInfo buch = new DocQueryInfo();
			buch.setStatus(30);
			// The range is today from start to end, since the import happened today.
			buch.setVonVersandDatum(MyCalendar.currentDate().TagAnfang().GetDate());
			buch.setBisVersandDatum(MyCalendar.currentDate().TagEnde().GetDate());
			if (digital) buch.SetPostartEgvp();
			assertEquals(List.of(doc), cm.GetQuery(buch));
		}
		// The document's field 18715 must equal the message's receipt date to the millisecond.
		assertEquals(nachricht.GetEingangsDatum().getTime(), doc.GetDatenDate(18715).GetDate().getTime());
	}
}
