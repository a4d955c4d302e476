package de.zenlatro.gui.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.fenster.pages.DocEmailPage;
import de.zenlatro.gui.fenster.pages.DocEmpfaengerPage;
import de.zenlatro.gui.fenster.pages.GerichtAuswahlPage;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.ForderungVerwaltungCore;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;
import de.zenlatro.swing.helper.SwingSizeHelper;

/** A document built from a seeded template (DocumentVerwaltung.BaueDokumentTA): the script fields are filled from the office and the Akte. */
class DocumentBauenTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		de.zenlatro.jpa.manager.DocumentManager.CloseAllDocuments();
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void SchreibenAusVorlageTraegtKanzleiUndAktenzeichen() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei Recht & Ordnung";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		IObjectInfo vorlage = cm.GetDocVorlage("Schreiben");
		assertNotNull(vorlage);
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo doc = cm.CreateDokument(akte);
		File datei = DocumentVerwaltung.BaueDokumentTA(doc, vorlage);
		cm.EndTransaction();
		String inhalt;
		try (ZipFile zip = new ZipFile(datei))
		{
			inhalt = new String(zip.getInputStream(zip.getEntry("content.xml")).readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(inhalt.contains("Kanzlei Recht &amp; Ordnung"), inhalt);
		assertTrue(inhalt.contains(akte.GetItemText(18400)));
		assertFalse(inhalt.contains("Text("), inhalt);
	}

	/** The Dokumentdatum of the wizard's page "Name und Status" (DocNameStatusPage writes 19322) is the letter's date, not today. */
	@Test
	void SchreibenTraegtDasDokumentdatum() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		cm.StartTransaction();
		IObjectInfo doc = cm.CreateDokument(cm.CreateAkte());
		doc.SetDaten(19322, new MyCalendar(2026, 12, 18));
		String inhalt = Inhalt(DocumentVerwaltung.BaueDokumentTA(doc, cm.GetDocVorlage("Schreiben")));
		cm.EndTransaction();
		assertTrue(inhalt.contains(", den 18.12.2026"), inhalt);
	}

	/**
	 * The Mahnbescheid of a claim account is an EDA record (PostVerwaltung.PutPostausgang sends it over EGVP); the stand-in EGVP client answers
	 * it with a receipt naming the Akte's file number and the dunning proceedings the wizard made, so that the dunning basket's "Importautomatik"
	 * files it and the proceedings take over the court's file number.
	 */
	@Test
	void MahnbescheidIsAnEdaRecordTheEgvpClientAnswers() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		IObjectInfo vorlage = cm.GetDocVorlage("Mahnbescheid (EDA)");
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9127, de.zenlatro.jpa.helper.KanzleiDaten.GetAktenzeichen(9, 2025));
		IObjectInfo doc = cm.CreateDokument(akte);
		// DocumentVerwaltung.NeuesDokument: the court page, then the automatic proceedings of the template
		GerichtAuswahlPage seite = new GerichtAuswahlPage();
		seite.SetScriptabele(akte::GetScriptedText);
		seite.SetDocVorlageInfo(vorlage, null);
		seite.SetGericht(8002);
		seite.GetDocInfo(doc);
		IObjectInfo verfahren = de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.BaueAutoVerfahrenTA(doc, seite.GetAutoVerfahrenSysId());
		File datei = DocumentVerwaltung.BaueDokumentTA(doc, vorlage);
		de.zenlatro.jpa.egvp.EgvpParam param = new de.zenlatro.jpa.egvp.EgvpParam();
		param.SetEmpfänger("Amtsgericht Coburg - Zentrales Mahngericht");
		param.SetFileName("Mahnbescheid.edaxml");
		param.SetNachrichtEgvpDir(m_dir.resolve("senden").toString());
		param.SetNachrichtenTyp(de.zenlatro.jpa.egvp.EgvpHelper.NachrichtenTyp.MAHN_ANTRAG);
		doc.SetDaten(1217, param.GetMap());
		File nachricht = de.zenlatro.jpa.egvp.EgvpHelper.VersendenEDA_TA(doc, true);
		cm.EndTransaction();
		// PostVerwaltungCore.IsEda: the suffix starts with "eda"
		assertEquals("edaxml", doc.GetDatenText(18737));
		String inhalt = java.nio.file.Files.readString(datei.toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(inhalt.contains("<name>Kanzlei Recht &amp; Ordnung</name>"), inhalt);
		assertFalse(inhalt.contains("Text("), inhalt);
		assertEquals(inhalt, java.nio.file.Files.readString(new File(nachricht, "Mahnbescheid.edaxml").toPath(), StandardCharsets.ISO_8859_1));
		assertEquals(1, egvp.client.EgvpClient.Zustellen(m_dir.resolve("senden").toFile(), m_dir.resolve("empfang").toFile()));
		assertEquals(1, m_dir.resolve("empfang").toFile().listFiles().length);
		// PosteingangKorbWindow.OnAutoImport: only items whose file numbers lead to an Akte are imported, a receipt into the protocol folder
		PoststueckInfo quittung = new PoststueckInfo(PoststueckInfo.PostType.eda, m_dir.resolve("empfang").toFile().listFiles()[0]);
		assertEquals(java.util.List.of(akte.GetItemText(18400)), de.zenlatro.gui.helper.PostInputHelper.GetAktenzeichenList(quittung));
		assertTrue(PostVerwaltung.PoststückAutoImport(quittung));
		IObjectInfo eingang = de.zenlatro.jpa.verwaltung.ProtokollVerwaltung.GetDefaultProtokollOrdner().GetObjectInfoList(6506).get(0);
		assertEquals("Quittung zum Datensatz Mahnbescheid.edaxml", eingang.GetDatenText(18707));
		assertEquals(cm.GetGerichtInfo(8002), eingang.GetDatenObject(18755));
		verfahren.ClearCache();
		assertTrue(verfahren.GetDatenText(19801).matches("\\d\\d-\\d{7}-0"), verfahren.GetDatenText(19801));
	}

	/** A Mahnbescheid put into the outbox through Postausgang › EGVP (EGVPAusgangDialog) is an e-justice dispatch the post book lists under Versandweg "Digital". */
	@Test
	void MahnbescheidUeberEgvpStehtImPostausgangsbuchDigital() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		cm.StartTransaction();
		IObjectInfo doc = cm.CreateDokument(cm.CreateAkte());
		DocumentVerwaltung.BaueDokumentTA(doc, cm.GetDocVorlage("Mahnbescheid (EDA)"));
		de.zenlatro.jpa.egvp.EgvpParam param = new de.zenlatro.jpa.egvp.EgvpParam();
		param.SetFileName("Mahnbescheid.edaxml");
		param.SetNachrichtEgvpDir(m_dir.resolve("senden").toString());
		PostVerwaltung.PutEgvpAusgangTA(doc, new de.zenlatro.gui.fenster.egvp.EGVPAusgangDialog().GetEdaVersandParam(), param, true);
		cm.EndTransaction();
		assertTrue(doc.GetItemText(11363).startsWith("wird gesendet"), doc.GetItemText(11363));
		assertEquals("", doc.GetItemText(11360));
		// PostausgangBuchWindow.OnFilterChanged: Versandweg "Digital", Versandstatus "Alle"
		de.zenlatro.jpa.helper.DocQueryInfo buch = new de.zenlatro.jpa.helper.DocQueryInfo();
		buch.setStatus(35);
		buch.setMinimumVersandStatus(10);
		buch.SetPostartEgvp();
		assertEquals(java.util.List.of(doc.GetZenlatroUID()), cm.GetQueryUID(buch));
	}

	/** "Anlage bearbeiten" of a stamped attachment (DocumentVerwaltung.AnlageBearbeiten) in an office without stamp defaults: its dialog opens and takes the new name and number, which the attachment's PDF then bears alone, also as "Anlage öffnen" hands it out after it was opened before. */
	@Test
	void AnlageBearbeitenNimmtDenNeuenNamen() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		cm.StartTransaction();
		IObjectInfo brief = cm.CreateDokument(cm.CreateAkte());
		File datei = m_dir.resolve("Uebergabeprotokoll.pdf").toFile();
		com.lowagie.text.Document pdf = new com.lowagie.text.Document();
		com.lowagie.text.pdf.PdfWriter.getInstance(pdf, new java.io.FileOutputStream(datei));
		pdf.open(); pdf.add(new com.lowagie.text.Paragraph("Schluessel 3 Stueck")); pdf.close();
		IObjectInfo anlage = de.zenlatro.jpa.verwaltung.AnlagenVerwaltung.AddAnlageVonFileTA(brief, datei, "Uebergabeprotokoll", "Anlage K 1");
		anlage.SetMessage(14103);
		anlage.SetMessage(14104);
		cm.EndTransaction();
		// JavaFX first, as the program's start has it (InitHelper): the desktop that opens the PDF then takes the GTK that JavaFX takes
		de.zenlatro.fx.helper.FxBasic.InitInSwing();
		assertTrue(DocumentVerwaltung.AnlageOpen(anlage));
		Thread ok = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				for (java.awt.Window w : java.awt.Window.getWindows())
					if (w.isShowing() && Finde(w, javax.swing.JTextField.class, "Uebergabeprotokoll") != null)
						javax.swing.SwingUtilities.invokeLater(() -> {
							Finde(w, javax.swing.JTextField.class, "Uebergabeprotokoll").setText("Protokoll Schluesseluebergabe");
							Finde(w, javax.swing.JTextField.class, "Anlage K 1").setText("Anlage K 2");
							Finde(w, javax.swing.AbstractButton.class, "\u00dcbernehmen").doClick();
						});
				try { Thread.sleep(200); } catch (InterruptedException e) { return; }
			}
		});
		ok.setDaemon(true); ok.start();
		try { assertTrue(DocumentVerwaltung.AnlageBearbeiten(anlage)); } finally { ok.interrupt(); }
		assertEquals("Protokoll Schluesseluebergabe", anlage.GetDatenText(22007));
		// the stamp made anew, as AkteDocumentPage.OnAnlageBearbeiten has it made
		java.util.concurrent.CountDownLatch fertig = new java.util.concurrent.CountDownLatch(1);
		de.zenlatro.jpa.verwaltung.AnlagenVerwaltung.MakeAnlageStampAsync(anlage, o -> fertig.countDown(), de.zenlatro.core.helper.ZenlatroRunnable.ThreadTarget.SwingThread);
		assertTrue(fertig.await(30, java.util.concurrent.TimeUnit.SECONDS));
		// "Anlage öffnen" again hands out the PDF as stored now
		assertTrue(DocumentVerwaltung.AnlageOpen(anlage));
		File gestempelt = new File(Config.GetTempDir(), "office/" + anlage.GetZenlatroUID().GetFileNameFromUID() + ".pdf");
		try (org.apache.pdfbox.pdmodel.PDDocument gelesen = org.apache.pdfbox.Loader.loadPDF(gestempelt))
		{
			String text = new org.apache.pdfbox.text.PDFTextStripper().getText(gelesen);
			assertTrue(text.contains("Anlage K 2") && !text.contains("Anlage K 1"), text);
		}
	}

	/** The showing component of the class with the text. */
	static <T extends javax.swing.JComponent> T Finde(java.awt.Component c, Class<T> cls, String text)
	{
		if (cls.isInstance(c) && c.isShowing() && text.equals(c instanceof javax.swing.text.JTextComponent t ? t.getText() : ((javax.swing.AbstractButton) c).getText())) return cls.cast(c);
		if (c instanceof java.awt.Container k) for (java.awt.Component kind : k.getComponents()) { T t = Finde(kind, cls, text); if (t != null) return t; }
		return null;
	}

	IClientManager NeueKanzlei() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei Recht & Ordnung";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		return Network.GetClientManager();
	}

	/** A Gegner of the Akte with two addresses (the first its main one, with a c/o line), a confidentiality note and an e-mail address. */
	static IObjectInfo Gegner(IClientManager cm, IObjectInfo akte)
	{
		IObjectInfo person = cm.CreatePerson();
		person.SetDaten(2002, "Karla");
		person.SetDaten(2003, "Krause");
		person.SetDaten(2093, "Persönlich/Vertraulich");
		person.SetMessage(3201);
		for (String[] a : new String[][] { { "Hauptstraße 1", "10115", "Berlin" }, { "Nebenweg 2", "20095", "Hamburg" } })
		{
			IObjectInfo anschrift = cm.CreateAnschrift(person);
			anschrift.SetDaten(9800, a[0]);
			anschrift.SetDaten(9801, a[1]);
			anschrift.SetDaten(9802, a[2]);
			anschrift.SetDaten(9804, a[0].startsWith("Haupt") ? "c/o Hotel Seeblick" : "");
			anschrift.SetMessage(3201);
		}
		IObjectInfo mail = cm.CreateEmail(person);
		mail.SetDaten(5802, "karla@krause.example");
		mail.SetMessage(3201);
		IObjectInfo beteiligung = cm.CreateBeteiligung(person);
		beteiligung.SetDaten(22101, akte);
		beteiligung.SetDaten(22100, "Gegner");
		beteiligung.SetDaten(22122, 1);
		beteiligung.SetMessage(3201);
		return beteiligung;
	}

	static String Inhalt(File datei) throws Exception
	{
		try (ZipFile zip = new ZipFile(datei))
		{
			return new String(zip.getInputStream(zip.getEntry("content.xml")).readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The recipient page of the wizard (DocumentAnlegenWizard) as the user leaves it: the Gegner the template presets, his main address. */
	@Test
	void ZahlungsaufforderungAnGewaehltenEmpfaengerTraegtNameUndAnschrift() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		IObjectInfo vorlage = cm.GetDocVorlage("Zahlungsaufforderung");
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo beteiligung = Gegner(cm, akte);
		IObjectInfo mandant = cm.CreateBeteiligung(cm.CreatePerson());
		mandant.SetDaten(22101, akte);
		mandant.SetDaten(22100, "Mandant");
		DocEmpfaengerPage seite = new DocEmpfaengerPage();
		seite.SetBrowseInfo(akte);
		seite.SetDocVorlageInfo(vorlage);
		assertEquals(beteiligung, seite.GetSelectedBeteiligung());
		IObjectInfo doc = cm.CreateDokument(akte);
		seite.GetDocInfo(doc);
		String inhalt = Inhalt(DocumentVerwaltung.BaueDokumentTA(doc, vorlage));
		cm.EndTransaction();
		for (String teil : new String[] { "Persönlich/Vertraulich", "Karla Krause", "c/o Hotel Seeblick<text:line-break/>Hauptstraße 1", "10115 Berlin" })
			assertTrue(inhalt.contains("<text:p>" + teil + "</text:p>"), teil + " in " + inhalt);
		assertFalse(inhalt.contains("Hamburg"), inhalt);
		assertFalse(inhalt.contains("Text("), inhalt);
	}

	/** A letter to a court taking part in the Akte: the addition given in "Institution beteiligen" stands below the court's name. */
	@Test
	void SchreibenAnBeteiligtesGerichtTraegtSeinenZusatz() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		IObjectInfo vorlage = cm.GetDocVorlage("Schreiben");
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		// as PersonVerwaltung.InstitutionNeu makes it
		IObjectInfo gericht = cm.CreateBeteiligung(1001L);
		gericht.SetDaten(22101, akte);
		gericht.SetDaten(1220, java.util.Map.of("GERICHTZUSATZ", "Mietabteilung 41"));
		gericht.SetDaten(22100, "Gericht");
		gericht.SetMessage(3201);
		DocEmpfaengerPage seite = new DocEmpfaengerPage();
		seite.SetBrowseInfo(akte);
		seite.SetDocVorlageInfo(vorlage);
		IObjectInfo doc = cm.CreateDokument(akte);
		seite.GetDocInfo(doc);
		String inhalt = Inhalt(DocumentVerwaltung.BaueDokumentTA(doc, vorlage));
		cm.EndTransaction();
		assertTrue(inhalt.contains("<text:p>Amtsgericht Dresden</text:p><text:p></text:p><text:p>Mietabteilung 41<text:line-break/>Roßbachstraße 6</text:p><text:p>01069 Dresden</text:p>"), inhalt);
	}

	/** The page "weitere Beteiligte" of the wizard as the user leaves it, with the court the template presets checked: that court is the document's. */
	@Test
	void GerichtDerWeiterenBeteiligtenIstDasGerichtDesDokuments() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		IObjectInfo vorlage = cm.GetDocVorlage("Schreiben");
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo gericht = cm.CreateBeteiligung(1001L);
		gericht.SetDaten(22101, akte);
		gericht.SetDaten(22100, "Gericht");
		gericht.SetMessage(3201);
		vorlage.SetDaten(931, gericht.GetDatenText(21206));
		cm.EndTransaction();
		IObjectInfo[] gewählt = new IObjectInfo[1];
		new de.zenlatro.gui.fenster.DocumentAnlegenWizard()
		{
			{
				SetBrowseInfo(akte);
				for (de.zenlatro.swing.widget.base.SwingMyPage seite : GetPageList())
					RemovePage(seite);
				AddPage(m_beteiligteZweiPage, "weitere Beteiligte");
				AddPage(m_vorlageAuswahlPage, "Vorlage auswählen");
				ShowPage(m_beteiligteZweiPage);
				m_beteiligteZweiPage.SetDocVorlageInfo(vorlage);
				next();
				gewählt[0] = GetGericht();
			}
		};
		assertNotNull(gewählt[0]);
		assertEquals(gericht.GetDatenObject(21202), gewählt[0]);
	}

	/** A template with the page "weitere Person" but no recipient page: the person chosen there, as the user leaves it, gives the address of the document. */
	@Test
	void WeiterePersonOhneEmpfaengerSeiteGibtDieAnschrift() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		IObjectInfo vorlage = cm.GetDocVorlage("Schreiben");
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		Gegner(cm, akte);
		cm.EndTransaction();
		String[] ort = new String[1];
		new de.zenlatro.gui.fenster.DocumentAnlegenWizard()
		{
			{
				SetBrowseInfo(akte);
				for (de.zenlatro.swing.widget.base.SwingMyPage seite : GetPageList())
					RemovePage(seite);
				AddPage(m_drittePersonPage, "weitere Person");
				AddPage(m_vorlageAuswahlPage, "Vorlage auswählen");
				ShowPage(m_drittePersonPage);
				m_drittePersonPage.SetDocVorlageInfo(vorlage);
				next();
				ort[0] = GetScriptedText("<script>Text(\"ANSCHRIFT.ORT\")</script>");
			}
		};
		assertEquals("10115 Berlin", ort[0]);
	}

	/** The court page of a Klage: the court chosen and its addition head the document. */
	@Test
	void KlageAnGewaehltesGerichtTraegtSeineAnschrift() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		IObjectInfo vorlage = cm.GetDocVorlage("Klage");
		assertEquals("JA", vorlage.GetDatenText(963));
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		GerichtAuswahlPage seite = new GerichtAuswahlPage();
		seite.SetGericht(1003);
		seite.SetZusatz("- Zivilabteilung -");
		IObjectInfo doc = cm.CreateDokument(akte);
		seite.GetDocInfo(doc);
		String inhalt = Inhalt(DocumentVerwaltung.BaueDokumentTA(doc, vorlage));
		cm.EndTransaction();
		assertTrue(inhalt.contains("<text:p>Amtsgericht Mitte</text:p><text:p>- Zivilabteilung -</text:p><text:p>Littenstraße 12-17</text:p><text:p>10179 Berlin</text:p>"), inhalt);
		assertFalse(inhalt.contains("Text("), inhalt);
	}

	/** The e-mail page: the participant's address is proposed, the subject from the template; both are in the built mail. */
	@Test
	void NeueEmailTraegtEmpfaengerUndBetreff() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		IObjectInfo vorlage = cm.GetDocVorlage("E-Mail");
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9127, de.zenlatro.jpa.helper.KanzleiDaten.GetAktenzeichen(7, 2025));
		IObjectInfo beteiligung = Gegner(cm, akte);
		DocEmailPage seite = new DocEmailPage();
		seite.SetBrowseInfo(akte);
		seite.SetScriptabele(akte::GetScriptedText);
		seite.SetDocVorlageInfo(vorlage);
		seite.SetEmpfänger(beteiligung);
		IObjectInfo brief = cm.CreateDokument(akte);
		DocumentVerwaltung.BaueDokumentTA(brief, cm.GetDocVorlage("Schreiben"));
		IObjectInfo doc = cm.CreateDokument(akte);
		seite.GetDocInfo(doc);
		// the documents checked on the next page (DocDocumentCheckAuswahlPage) go with the mail
		doc.SetDaten(19358, java.util.List.of(brief));
		File mail = DocumentVerwaltung.BaueDokumentTA(doc, vorlage);
		cm.EndTransaction();
		String inhalt = java.nio.file.Files.readString(mail.toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(inhalt.startsWith("To: karla@krause.example\r\nCc: \r\nBcc: \r\nSubject: Ihr Zeichen / unser Zeichen " + akte.GetItemText(18400) + "\r\n"), inhalt);
		assertFalse(inhalt.contains("Text("), inhalt);
		assertEquals(1, doc.GetObjectInfoList(18768).size());
		assertEquals(brief, doc.GetObjectInfoList(18768).get(0).GetDatenObject(22001));
	}

	/** "Abschrift an Mandanten › als Anlage zur E-Mail › Mit Anlagen" (MailAnPersonMitDokument): the seeded "Auto E-Mail (Kurzmitteilung)" writes to the client's address, the copied letter attached, then its Anlage by its name and suffix. */
	@Test
	void AbschriftAnMandantenAlsEmail() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9127, de.zenlatro.jpa.helper.KanzleiDaten.GetAktenzeichen(8, 2025));
		IObjectInfo mandant = Gegner(cm, akte);
		mandant.SetDaten(22100, "Mandant");
		mandant.SetDaten(22122, 6);
		IObjectInfo brief = cm.CreateDokument(akte);
		brief.SetDaten(19309, "Kaufvertrag");
		DocumentVerwaltung.BaueDokumentTA(brief, cm.GetDocVorlage("Schreiben"));
		de.zenlatro.jpa.verwaltung.AnlagenVerwaltung.AddAnlageVonFileTA(brief, File.createTempFile("gutachten", ".odt", m_dir.toFile()), "Gutachten_Schieferdach", "");
		cm.EndTransaction();
		DocumentVerwaltung.MailAnPersonMitDokument(brief, akte, mandant, true, false);
		IObjectInfo mail = null;
		for (int i = 0; i < 300 && mail == null; i++, Thread.sleep(100))
		{
			akte.ClearCache();
			mail = akte.GetObjectInfoList(6506).stream().filter(d -> !d.equals(brief)).findFirst().orElse(null);
		}
		assertNotNull(mail);
		File datei = File.createTempFile("mail", ".eml", m_dir.toFile());
		assertTrue(mail.DownloadFile(0, datei));
		String inhalt = java.nio.file.Files.readString(datei.toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(inhalt.startsWith("To: karla@krause.example\r\nSubject: Az: " + akte.GetItemText(18400) + " - Unterlagen: Kaufvertrag vom "), inhalt);
		assertTrue(inhalt.contains("[X] zum Verbleib"), inhalt);
		assertFalse(inhalt.contains("Text("), inhalt);
		assertEquals(brief, mail.GetObjectInfoList(18768).get(0).GetDatenObject(22001));
		assertEquals("Gutachten_Schieferdach.odt", mail.GetObjectInfoList(18768).get(1).GetDatenText(22007) + "." + mail.GetObjectInfoList(18768).get(1).GetDatenText(22015));
	}

	/** "Als neu" of an incoming mail (ZenlatroClientMailCreateHelper.ErstelleMailAlsNeu copies it by CopyDocumentTA): the copy is a mail being written, not incoming post, so it opens writable and can be sent. */
	@Test
	void MailAlsNeuIstEineMailInBearbeitung() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo karla = Gegner(cm, akte).GetDatenObject(21201);
		cm.EndTransaction();
		com.aspose.email.MailMessage anfrage = new com.aspose.email.MailMessage();
		anfrage.setFrom(new com.aspose.email.MailAddress("karla@krause.example"));
		anfrage.setSubject("Anfrage Dachschaden");
		anfrage.setBody("Bitte um Rückruf");
		File datei = m_dir.resolve("anfrage.eml").toFile();
		de.zenlatro.jpa.mail.AsposeMailFunctions.SaveMessageToEml(anfrage, datei);
		assertTrue(PostVerwaltung.MailImportieren(new PoststueckInfo(PoststueckInfo.PostType.mail, datei), akte, karla));
		IObjectInfo mail = akte.GetObjectInfoList(6506).get(0);
		assertTrue(PostVerwaltung.IsPosteingang(mail));
		// a mail of the mail basket has no file of its own there, so the import wizard writes file type 0 (PostImportWizard.GetFileTyp)
		cm.StartTransaction();
		mail.SetDaten(19331, 0);
		cm.EndTransaction();
		IObjectInfo neu = new de.zenlatro.jpa.network.helper.TAHelper<IObjectInfo>(null, () -> DocumentVerwaltung.CopyDocumentTA(mail, akte, "Anfrage Dachschaden (neu erstellt)")).Lock(akte).Start();
		assertEquals(20, neu.GetDatenInt(18720));
		assertFalse(PostVerwaltung.IsPosteingang(neu));
		assertTrue(neu.GetDatenBool(18783));
		assertTrue(PostVerwaltung.IsPosteingang(mail));
	}

	/** The templates asked for by name are seeded: the answer of a mail (its HTML body takes the quote), the invoice mail, the beA cover letter (its lines stay lines). */
	@Test
	void VorlagenDerAutomatischenDokumente() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo mandant = Gegner(cm, akte);
		cm.EndTransaction();
		de.zenlatro.jpa.jms.services.zenlatro.XMailErstellenParam param = new de.zenlatro.jpa.jms.services.zenlatro.XMailErstellenParam(
			de.zenlatro.jpa.jms.services.zenlatro.XMailErstellenParam.Art.antwort, de.zenlatro.core.network.helper.ZenlatroUID.NullID(), java.util.List.of("karla@krause.example"), "", "", "");
		IObjectInfo antwort = de.zenlatro.common.jms.services.zenlatro.ZenlatroClientMailCreateHelper.AutoMailNeu(akte, "", mandant, "Email Reply", 0, param);
		assertNotNull(antwort);
		File datei = File.createTempFile("mail", ".eml", m_dir.toFile());
		assertTrue(antwort.DownloadFile(0, datei));
		String inhalt = java.nio.file.Files.readString(datei.toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(inhalt.contains("karla@krause.example") && inhalt.contains("Kanzlei Recht & Ordnung") && !inhalt.contains("[QUOTE]"), inhalt);

		de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.AutoDocumentParam auto = new de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.AutoDocumentParam();
		auto.set_empfänger(mandant);
		auto.AddPDataText("UNTERLAGEN", "Rechnung vom 15.12.2026");
		File rechnung = File.createTempFile("Rechnung", ".pdf", m_dir.toFile());
		IObjectInfo mail = de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.AutoMailNeu(akte, "Auto E-Mail Rechnung", auto, new File[] { rechnung });
		assertTrue(mail.DownloadFile(0, datei));
		inhalt = java.nio.file.Files.readString(datei.toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(inhalt.startsWith("To: karla@krause.example") && inhalt.contains("unsere Rechnung vom 15.12.2026"), inhalt);
		assertEquals(1, mail.GetObjectInfoList(18768).size());

		auto = new de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.AutoDocumentParam();
		auto.AddPDataText("SCHRIFTSATZ_NAME", "Klageerwiderung");
		auto.AddPDataText("ROTZETTELTEXT", "Zur Kenntnis.<text:line-break>Bitte Rückruf.");
		IObjectInfo brief = de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.AutoDocumentNeu(akte, "Weiterleiten_beA", 0, auto);
		assertTrue(brief.DownloadFile(0, datei));
		try (ZipFile zip = new ZipFile(datei))
		{
			inhalt = new String(zip.getInputStream(zip.getEntry("content.xml")).readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(inhalt.contains("übersenden wir Ihnen: Klageerwiderung") && inhalt.contains("Zur Kenntnis.<text:line-break/>Bitte Rückruf."), inhalt);
	}

	/** The pages "weitere Daten" (DocInputEinsPage, DocInputZweiPage) both write 19343: every field of both is an INPUT field of the document. */
	@Test
	void EingabenBeiderSeitenSindFelderDesDokuments() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		cm.StartTransaction();
		IObjectInfo doc = cm.CreateDokument(cm.CreateAkte());
		doc.SetDaten(19343, java.util.List.of(new de.zenlatro.jpa.param.PDataParam("Frist", "Frist", "14.01.2027")));
		doc.SetDaten(19343, java.util.List.of(new de.zenlatro.jpa.param.PDataParam("Betrag", "Betrag", "1.200,00")));
		cm.EndTransaction();
		assertEquals("14.01.2027 / 1.200,00", doc.GetScriptedText("<script>Text(\"INPUT.Frist\")</script> / <script>Text(\"DOC.INPUT.Betrag\")</script>"));
	}

	/** The debtor (DocFokoSchuldnerPage) and the dunning court (GerichtAuswahlPage) of a Mahnbescheid; the parties of the other pages as fields. */
	@Test
	void MahnbescheidNenntSchuldnerUndMahngericht() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo gegner = Gegner(cm, akte);
		IObjectInfo karla = gegner.GetDatenObject(21201);
		IObjectInfo doc = cm.CreateDokument(akte);
		doc.SetDaten(19311, java.util.List.of(karla));
		doc.SetDaten(19372, cm.GetGerichtInfo(8002));
		File eda = DocumentVerwaltung.BaueDokumentTA(doc, cm.GetDocVorlage("Mahnbescheid (EDA)"));
		// a third person with another of its addresses, the checked persons of the participant pages with their designation
		IObjectInfo neben = karla.GetObjectInfoList(1152).stream().filter(a -> !a.equals(karla.GetDatenObject(1111))).findFirst().get();
		doc.SetDaten(19310, gegner);
		doc.SetDaten(19306, neben);
		doc.SetDaten(19316, java.util.List.of(karla));
		doc.SetDaten(19326, "Beklagte");
		doc.SetDaten(19328, gegner);
		cm.EndTransaction();
		String inhalt = java.nio.file.Files.readString(eda.toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(inhalt.contains("<antragsgegner>\n    <name>Karla Krause</name>\n    <strasse>Hauptstraße 1</strasse>\n    <ort>10115 Berlin</ort>"), inhalt);
		assertTrue(inhalt.contains("<mahngericht>" + cm.GetGerichtInfo(8002).GetDatenText(2100) + "</mahngericht>"), inhalt);
		assertEquals("Karla Krause, 20095 Hamburg / Beklagte Karla Krause / Karla Krause", doc.GetScriptedText("<script>Text(\"DRITTEPERSON.NAME\")</script>, "
			+ "<script>Text(\"DRITTEPERSON.ORT\")</script> / <script>Text(\"BETEILIGUNG_EINS.BEZEICHNUNG\")</script> <script>Text(\"BETEILIGUNG_EINS.NAME\")</script>"
			+ " / <script>Text(\"DOC.EMPFAENGER.PERSON.NAME\")</script>"));
	}

	/** A measure of a claim account (the wizard links the account, 19307): the EDA record names the claim, its interest, costs, payments and balance, and the office's code at the dunning court. */
	@Test
	void MahnbescheidNenntForderungUndKennziffer() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		de.zenlatro.jpa.egvp.EdaVerwaltungParam eda = de.zenlatro.jpa.egvp.EdaHelper.GetEdaVerwaltung();
		eda.GetEdaParam(8002).SetPvkezi("1234567");
		de.zenlatro.jpa.egvp.EdaHelper.SaveEdaVerwaltungTA(eda);
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo foko = ForderungVerwaltungCore.AutoFokoTA(akte, "Kaufpreis Rechnung 4711", "EUR");
		// 1.000,00 at 5 % from 01.01. to 01.07.2025 (181 days: 24,79); 100,00 paid settle the interest first; costs 45,00
		IObjectInfo forderung = ForderungVerwaltungCore.AutoKostenForderungTA(foko, new MyCalendar(2025, 1, 1).GetDate(), 100000, "Kaufpreis", null);
		forderung.SetDaten(8606, 10);
		forderung.SetDaten(8607, 5.0);
		forderung.SetDaten(8610, new MyCalendar(2025, 1, 1));
		forderung.SetDaten(8611, new MyCalendar(2025, 7, 1));
		ForderungVerwaltungCore.AutoZahlungTA(foko, new MyCalendar(2025, 8, 1).GetDate(), 10000, "Teilzahlung");
		ForderungVerwaltungCore.AutoKostenForderungTA(foko, new MyCalendar(2025, 9, 1).GetDate(), 4500, "Mahnkosten", "Mahnkosten");
		IObjectInfo doc = cm.CreateDokument(akte);
		doc.SetDaten(19307, foko);
		doc.SetDaten(19372, cm.GetGerichtInfo(8002));
		File eda_datei = DocumentVerwaltung.BaueDokumentTA(doc, cm.GetDocVorlage("Mahnbescheid (EDA)"));
		cm.EndTransaction();
		String inhalt = java.nio.file.Files.readString(eda_datei.toPath(), StandardCharsets.ISO_8859_1);
		for (String teil : new String[] { "<kennziffer>1234567</kennziffer>", "<bezeichnung>Kaufpreis Rechnung 4711</bezeichnung>",
			"<hauptforderungen>Kaufpreis vom 01.01.2025: 1.000,00 EUR nebst Zinsen in Höhe von 5,00 % seit 01.01.2025 bis 30.06.2025</hauptforderungen>",
			"<hauptforderung>1.000,00</hauptforderung>", "<zinsen>24,79</zinsen>", "<kosten>45,00</kosten>", "<zahlungen>100,00</zahlungen>",
			"<saldo>969,79</saldo>" })
			assertTrue(inhalt.contains(teil), teil + " in " + inhalt);
	}

	/**
	 * The court page of a Mahnbescheid proposes the dunning court of the applicant's seat (§ 689 Abs. 2 ZPO: the client in München, Coburg), not
	 * the debtor's (Berlin, Wedding), nor that of the client of the debtor's other Akte (Hamburg); for a dunning court without the office's code
	 * the EDA data are asked for before the record is written.
	 */
	@Test
	void MahnbescheidAnMahngerichtDesAntragstellersFragtNachKennziffer() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		IObjectInfo vorlage = cm.GetDocVorlage("Mahnbescheid (EDA)");
		java.util.List<Long> gefragt = new java.util.ArrayList<>();
		de.zenlatro.core.verwaltung.UserInterfaceCore ui = de.zenlatro.core.verwaltung.UserInterfaceCore.m_current_interface;
		de.zenlatro.core.verwaltung.UserInterfaceCore.m_current_interface = new UserInterfaceSwing()
		{
			@Override
			protected de.zenlatro.jpa.egvp.EdaVerwaltungParam DoEDAConfigGuiDialog(long mahngericht, de.zenlatro.jpa.egvp.EdaVerwaltungParam param)
			{
				gefragt.add(mahngericht);
				param.GetEdaParam(mahngericht).SetPvkezi("12345678");
				return param;
			}
		};
		GerichtAuswahlPage seite = new GerichtAuswahlPage(), seite2 = new GerichtAuswahlPage();
		String inhalt;
		try
		{
			cm.StartTransaction();
			IObjectInfo akte = cm.CreateAkte();
			IObjectInfo schuldner = Gegner(cm, akte);
			IObjectInfo mandant = Gegner(cm, akte);
			mandant.SetDaten(22100, "Mandant");
			mandant.SetDaten(22122, 6);
			mandant.GetDatenObject(21201).GetDatenObject(1111).SetDaten(9801, "80331");
			mandant.GetDatenObject(21201).GetDatenObject(1111).SetDaten(9802, "München");
			seite.SetBrowseInfo(akte);
			seite.SetScriptabele(akte::GetScriptedText);
			// the debtor as DocFokoSchuldnerPage hands it on: the person checked
			seite.SetDocVorlageInfo(vorlage, schuldner.GetDatenObject(21201));
			IObjectInfo doc = cm.CreateDokument(akte);
			seite.GetDocInfo(doc);
			inhalt = java.nio.file.Files.readString(DocumentVerwaltung.BaueDokumentTA(doc, vorlage).toPath(), StandardCharsets.ISO_8859_1);
			// the same debtor in a second Akte whose client sits in Hamburg: the court of that Akte's client, not of the debtor's first Akte
			IObjectInfo akte2 = cm.CreateAkte();
			IObjectInfo mandant2 = Gegner(cm, akte2);
			mandant2.SetDaten(22100, "Mandant");
			mandant2.SetDaten(22122, 6);
			mandant2.GetDatenObject(21201).GetDatenObject(1111).SetDaten(9801, "20095");
			IObjectInfo schuldner2 = cm.CreateBeteiligung(schuldner.GetDatenObject(21201));
			schuldner2.SetDaten(22101, akte2);
			schuldner2.SetDaten(22100, "Gegner");
			schuldner2.SetMessage(3201);
			seite2.SetBrowseInfo(akte2);
			seite2.SetScriptabele(akte2::GetScriptedText);
			seite2.SetDocVorlageInfo(vorlage, schuldner.GetDatenObject(21201));
			cm.EndTransaction();
		}
		finally
		{
			de.zenlatro.core.verwaltung.UserInterfaceCore.m_current_interface = ui;
		}
		assertEquals(8010, seite.GetGerichtInfo().GetDatenLong(2115));
		assertEquals(java.util.List.of(8010L), gefragt);
		assertTrue(inhalt.contains("<kennziffer>12345678</kennziffer>"), inhalt);
		assertEquals("Amtsgericht Hamburg - Mahngericht", seite2.GetGerichtInfo().GetItemText(21300));
	}

	/** "Abbruch" in the EDA data asked for while a Mahnbescheid is made (DocAnlegenExec builds it in one transaction): no record without the office's code, no document. */
	@Test
	void MahnbescheidNachAbbruchDerEdaDatenWirdNichtAngelegt() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		cm.EndTransaction();
		de.zenlatro.core.verwaltung.UserInterfaceCore ui = de.zenlatro.core.verwaltung.UserInterfaceCore.m_current_interface;
		de.zenlatro.core.verwaltung.UserInterfaceCore.m_current_interface = new UserInterfaceSwing()
		{
			@Override
			protected de.zenlatro.jpa.egvp.EdaVerwaltungParam DoEDAConfigGuiDialog(long mahngericht, de.zenlatro.jpa.egvp.EdaVerwaltungParam param)
			{
				return null;
			}
		};
		try
		{
			new de.zenlatro.jpa.network.helper.TAHelper(() -> {
				IObjectInfo doc = cm.CreateDokument(akte);
				doc.SetDaten(19372, cm.GetGerichtInfo(8002));
				DocumentVerwaltung.BaueDokumentTA(doc, cm.GetDocVorlage("Mahnbescheid (EDA)"));
			}).Start();
		}
		finally
		{
			de.zenlatro.core.verwaltung.UserInterfaceCore.m_current_interface = ui;
		}
		assertEquals(java.util.List.of(), akte.GetObjectInfoList(6506));
	}

	/** The page "Parteirolle" (DocParteirolleAuswahlPage) of a document without recipient: the party checked is its PERSON, as in the wizard's texts. */
	@Test
	void ParteiDerParteirolleIstPersonDesDokuments() throws Exception
	{
		IClientManager cm = NeueKanzlei();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo gegner = Gegner(cm, akte);
		IObjectInfo instanz = cm.CreateInstanz(akte);
		instanz.SetDaten(18225, java.util.List.of(new de.zenlatro.jpa.param.ParteirolleParam(gegner.GetZenlatroUID(), "Beklagte")));
		de.zenlatro.gui.fenster.pages.DocParteirolleAuswahlPage seite = new de.zenlatro.gui.fenster.pages.DocParteirolleAuswahlPage();
		seite.SetBrowseInfo(akte);
		seite.SetNurPassiveParteirollen();
		seite.SetInstanzInfo(instanz);
		IObjectInfo doc = cm.CreateDokument(akte);
		seite.GetDocInfo(doc);
		cm.EndTransaction();
		assertEquals("Karla Krause, 10115 Berlin", doc.GetScriptedText("<script>Text(\"PERSON.NAME\")</script>, <script>Text(\"PERSON.ORT\")</script>"));
	}
}
