package de.zenlatro.search;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.OfficeConfig;
import de.zenlatro.jpa.helper.DocQueryInfo;
import de.zenlatro.jpa.helper.VolltextQueryInfo;
import de.zenlatro.jpa.helper.ZenlatroVolltextQueryRunnable;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import persistent.IObjectInfo;
import persistent.QPtObject;
import persistent.dto.ErsteAnmeldungDTO;

/** Full text: the index run keeps the text of a document's file; the document search ("Textsuche") and the full-text search find words inside it. */
class VolltextIndexTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** A new office database in the test folder, logged in as its first user. */
	IClientManager Kanzlei() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.resolve("db").toString(), false, false), dto);
		return Network.GetClientManager();
	}

	static DocQueryInfo Textsuche(String text)
	{
		DocQueryInfo query = new DocQueryInfo();
		query.setVolltext(text);
		return query;
	}

	@Test
	void WordsInsideTheFileAreFoundAfterTheIndexRun() throws Exception
	{
		IClientManager cm = Kanzlei();
		File notiz = m_dir.resolve("Telefonnotiz.txt").toFile();
		Files.writeString(notiz.toPath(), "Herr Brandt bietet einen Vergleich über die Abschlagszahlung an.");
		cm.StartTransaction();
		IObjectInfo doc = DocumentVerwaltungCore.ImportDocumentTA(cm.CreateAkte(), notiz);
		cm.EndTransaction();
		assertTrue(cm.GetQuery(Textsuche("Abschlagszahlung")).isEmpty());

		ZenlatroIndexer.Run();
		assertEquals(List.of(doc), cm.GetQuery(Textsuche("abschlagszahlung")));
		assertEquals(List.of(doc), cm.GetQuery(Textsuche("Telefonnotiz")));
		assertTrue(cm.GetQuery(Textsuche("Xylophon")).isEmpty());
		VolltextQueryInfo volltext = new VolltextQueryInfo();
		volltext.set_typ("document");
		volltext.set_enthalten_string("Vergleich Brandt");
		assertEquals(List.of(doc), cm.GetQuery(volltext));
		volltext.set_nicht_enthalten_string("Abschlagszahlung");
		assertTrue(cm.GetQuery(volltext).isEmpty());
	}

	/** More documents of one change time than a run takes: the run takes them all, so none is left behind the marker of the last run. */
	@Test
	void DocumentsOfOneChangeTimeAreAllIndexed() throws Exception
	{
		IClientManager cm = Kanzlei();
		ZenlatroIndexHelper.SetMaxIndexRunSize(1);
		File mahnung = m_dir.resolve("Mahnung.txt").toFile(), vollmacht = m_dir.resolve("Vollmacht.txt").toFile();
		Files.writeString(mahnung.toPath(), "Die Frist läuft am Montag ab.");
		Files.writeString(vollmacht.toPath(), "Die Vollmacht liegt im Original bei.");
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), a = DocumentVerwaltungCore.ImportDocumentTA(akte, mahnung), b = DocumentVerwaltungCore.ImportDocumentTA(akte, vollmacht);
		de.zenlatro.core.helper.MyCalendar jetzt = de.zenlatro.core.helper.MyCalendar.currentDateTime();
		a.SetDaten(QPtObject.LETZTE_AENDERUNG, jetzt);
		b.SetDaten(QPtObject.LETZTE_AENDERUNG, jetzt);
		cm.EndTransaction();

		ZenlatroIndexer.Run();
		ZenlatroIndexer.Run();
		assertEquals(List.of(a), cm.GetQuery(Textsuche("Montag")));
		assertEquals(List.of(b), cm.GetQuery(Textsuche("Original")));
	}

	/** An Akte in Sachen text, new where akte is null, stored a moment after the last store. */
	static IObjectInfo InSachen(IClientManager cm, IObjectInfo akte, String text) throws Exception
	{
		Thread.sleep(2);
		cm.StartTransaction();
		IObjectInfo a = akte == null ? cm.CreateAkte() : akte;
		a.SetDaten(9112, text);
		cm.EndTransaction();
		return a;
	}

	/** Volltextsuche: the hits lie in the periods of creation and of the last change; Änderungsdatum aufsteigend (3) and absteigend (4) sort by the last change. */
	@Test
	void PeriodsAndSortByTheLastChange() throws Exception
	{
		IClientManager cm = Kanzlei();
		IObjectInfo adler = InSachen(cm, null, "Lindqvist ./. Adler"), berger = InSachen(cm, null, "Lindqvist ./. Berger"),
			claus = InSachen(cm, null, "Lindqvist ./. Claus");
		InSachen(cm, adler, "Lindqvist ./. Adler u. a.");
		IntFunction<VolltextQueryInfo> volltext = flag -> {
			VolltextQueryInfo query = new VolltextQueryInfo();
			query.set_enthalten_string("lindqvist");
			query.SetSortFlag(flag);
			return query;
		};
		assertEquals(List.of(berger, claus, adler), cm.GetQuery(volltext.apply(3)));
		assertEquals(List.of(adler, claus, berger), cm.GetQuery(volltext.apply(4)));
		VolltextQueryInfo angelegt = volltext.apply(1), geaendert = volltext.apply(1);
		angelegt.set_von_anlage(berger.GetDatenDate(QPtObject.ANLAGE_DATUM).GetDate());
		geaendert.set_bis_modify(claus.GetDatenDate(QPtObject.LETZTE_AENDERUNG).GetDate());
		assertEquals(List.of(berger, claus), cm.GetQuery(angelegt));
		assertEquals(List.of(berger, claus), cm.GetQuery(geaendert));
	}

	/** Dokument importieren: the wizard makes the document and stores the chosen file (DirInputPage.GetDocInfo); its text is indexed as a saved one's. */
	@Test
	void TheTextOfADocumentImportedWithTheWizardIsFound() throws Exception
	{
		IClientManager cm = Kanzlei();
		File datei = m_dir.resolve("Ortsbesichtigung.txt").toFile();
		Files.writeString(datei.toPath(), "Die Besichtigung fand am Lindenweg statt.");
		cm.StartTransaction();
		IObjectInfo doc = cm.CreateDokument(cm.CreateAkte());
		doc.SetDaten(19332, "txt");
		doc.UploadFile(18906, datei);
		cm.EndTransaction();

		ZenlatroIndexer.Run();
		assertEquals(List.of(doc), cm.GetQuery(Textsuche("Lindenweg")));
	}

	/**
	 * A PDF imported into an Akte: the words of its text are found. By default its first 1,000 pages are read; with "Alternative
	 * PDF-Bibliothek zum Indizieren verwenden" (Server › Volltext) all of them.
	 */
	@Test
	void TheTextOfAnImportedPdfIsFound() throws Exception
	{
		IClientManager cm = Kanzlei();
		File pdf = m_dir.resolve("Vermieterin.pdf").toFile();
		Document dokument = new Document();
		PdfWriter.getInstance(dokument, new FileOutputStream(pdf));
		dokument.open();
		dokument.add(new Paragraph("Der Heidelbeerkuchen stand neben dem Kachelofen."));
		for (int seite = 2; seite <= 1001; seite++)
		{
			dokument.newPage();
			dokument.add(new Paragraph(seite == 1001 ? "Nachtrag zur Dachrinne" : "Seite " + seite));
		}
		dokument.close();
		cm.StartTransaction();
		IObjectInfo doc = DocumentVerwaltungCore.ImportDocumentTA(cm.CreateAkte(), pdf);
		cm.EndTransaction();

		ZenlatroIndexer.Run();
		assertEquals(List.of(doc), cm.GetQuery(Textsuche("heidelbeerkuchen Kachelofen")));
		assertTrue(cm.GetQuery(Textsuche("Dachrinne")).isEmpty());

		OfficeConfig.SetConvertPdfToTxtWithPDFBox(true);
		cm.StartTransaction();
		IObjectInfo alle_seiten = DocumentVerwaltungCore.ImportDocumentTA(cm.CreateAkte(), pdf);
		cm.EndTransaction();
		ZenlatroIndexer.Run();
		assertEquals(List.of(alle_seiten), cm.GetQuery(Textsuche("Dachrinne")));
	}

	/** A mail imported into an Akte: the text of the mail (read by the mail layer) is found, not only its subject. */
	@Test
	void TheTextOfAnImportedMailIsFound() throws Exception
	{
		IClientManager cm = Kanzlei();
		File mail = m_dir.resolve("Anfrage.eml").toFile();
		Files.writeString(mail.toPath(), "From: Bernd Kranz <kranz@example.org>\r\nTo: kanzlei@example.org\r\nSubject: Anfrage Schaden\r\n"
			+ "MIME-Version: 1.0\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Transfer-Encoding: quoted-printable\r\n\r\n"
			+ "Unser Zeichen KRANICH-4409, bitte um R=C3=BCckruf.\r\n");
		cm.StartTransaction();
		IObjectInfo doc = DocumentVerwaltungCore.ImportDocumentTA(cm.CreateAkte(), mail);
		cm.EndTransaction();

		ZenlatroIndexer.Run();
		assertEquals(List.of(doc), cm.GetQuery(Textsuche("kranich-4409 Rückruf")));
	}

	/** The excerpt of a hit shows the word: found with the wildcard of "Zaun*" (toolbar Volltextsuche) and typed with a leading space in the Akte's Volltext field. */
	@Test
	void WildcardAndLeadingSpaceShowTheHitInTheExcerpt() throws Exception
	{
		IClientManager cm = Kanzlei();
		File bericht = m_dir.resolve("Ortstermin.txt").toFile();
		Files.writeString(bericht.toPath(), "Wir waren am Grundstück der Mandantin. ".repeat(6) + "Die Feuerwehrzufahrt ist seit dem Zaunbau versperrt.");
		cm.StartTransaction();
		IObjectInfo doc = DocumentVerwaltungCore.ImportDocumentTA(cm.CreateAkte(), bericht);
		cm.EndTransaction();
		ZenlatroIndexer.Run();

		VolltextQueryInfo volltext = new VolltextQueryInfo();
		volltext.set_typ("document");
		volltext.set_enthalten_string("Zaun*");
		List<ZenlatroVolltextQueryRunnable.VolltextResult> treffer = new ArrayList<>();
		new ZenlatroVolltextQueryRunnable(this, volltext, treffer::addAll).run();
		EventQueue.invokeAndWait(() -> { });
		assertEquals(List.of(doc), treffer.stream().map(t -> t.getObject()).toList());
		assertTrue(treffer.get(0).GetAuszug().contains("Zaunbau"), treffer.get(0).GetAuszug());
		// AkteDocumentPage.GetFilterWordList splits " FeuerWehrZufahrt" at the single space
		String auszug = new ZenlatroVolltextQueryRunnable.VolltextResult(doc.GetZenlatroUID(), " FeuerWehrZufahrt".split(" ")).GetAuszug();
		assertTrue(auszug.contains("Feuerwehrzufahrt"), auszug);
	}

	/** The attachment assistant (AnlagenAnalyseHelper) reads a document's full text and finds the exhibit it names. */
	@Test
	void AttachmentAssistantFindsTheExhibitNamedInTheText() throws Exception
	{
		IClientManager cm = Kanzlei();
		File klage = m_dir.resolve("Klage.txt").toFile();
		Files.writeString(klage.toPath(), "Der Beklagte kaufte das Fahrzeug.\nBeweis: Kaufvertrag vom 1.3.2026, Anlage K1\n");
		cm.StartTransaction();
		IObjectInfo doc = DocumentVerwaltungCore.ImportDocumentTA(cm.CreateAkte(), klage);
		cm.EndTransaction();
		ZenlatroIndexer.Run();

		de.zenlatro.fx.anlagen.AnlagenAnalyseHelper analyse = new de.zenlatro.fx.anlagen.AnlagenAnalyseHelper();
		analyse.SetDocument(doc);
		analyse.Analysieren();
		assertTrue(analyse.GetAnalyseParamList().stream().anyMatch(p -> p.IsAnlage() && p.GetBaStempel().contains("K1")),
			analyse.GetAnalyseParamList().toString());
	}
}
