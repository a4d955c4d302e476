package de.zenlatro.gui.rahmen.browsewidget;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.control.DezernatParamControl;
import de.zenlatro.gui.fenster.pages.GenericCheckPage;
import de.zenlatro.gui.verwaltung.UserInterfaceSwing;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.MailAnlagenSummary;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The Akte tab (RahmenfensterAktePanel): the title bar of an Akte shows its Hauptbearbeiter's avatar, also when the Akte is opened again; its document list adds documents of the Akte to a mail and lists a document marked from its context menu under its colour. */
class AkteWidgetTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	UserInterfaceCore m_ui = UserInterfaceCore.m_current_interface;

	@BeforeEach
	void Anmelden() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		// the widget's pages connect to the GUI's interface (the part of UserInterfaceSwing.Init they use); taken back below
		UserInterfaceCore.m_current_interface = new UserInterfaceSwing();
	}

	@AfterEach
	void Ende() throws Exception
	{
		// what the test started ends before the database closes (its files are then deleted): the pages hear of the changes stored last (the
		// event poll's turn), a selection in the document list checks its buttons and preview 100 ms later, and the check has the preview made in the pool
		Network.GetPersistenceManager().Poll();
		SwingUtilities.invokeAndWait(() -> {});
		Thread.sleep(300);
		SwingUtilities.invokeAndWait(() -> {});
		de.zenlatro.core.helper.ZenlatroThreadPoolHelper.ShutDown();
		UserInterfaceCore.m_current_interface = m_ui;
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** The avatar of the title bar: the label with an icon. */
	static Object Avatar(Container c)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof JLabel l && l.getIcon() != null)
				return l.getIcon();
			if (k instanceof Container kc && Avatar(kc) != null)
				return Avatar(kc);
		}
		return null;
	}

	@Test
	void AvatarStaysWhenTheSameAkteIsOpenedAgain() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		DezernatParamControl bearbeiter = new DezernatParamControl(new JTable());
		bearbeiter.SetObjectList(KanzleiDaten.GetDerzernatParamList(null));
		bearbeiter.SetHauptbearbeiter(cm.GetAnmeldeBearbeiter().GetZenlatroUID());
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9137, new DataInfo(bearbeiter.GetCheckedList()));
		akte.SetDaten(9106, new DataInfo(bearbeiter.GetBearbeiterFurTyp(100)));
		cm.EndTransaction();

		Object[] avatar = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			AkteWidget widget = new AkteWidget();
			widget.InitDatabase();
			widget.SetAkte(akte);
			avatar[0] = Avatar(widget.fm_TitelleisteControl);
			// "Akte schließen" (RahmenfensterAktePanel.RemoveBrowse), then "Akte öffnen" of the same Akte
			widget.EntladeWidget();
			widget.SetAkte(akte);
			avatar[1] = Avatar(widget.fm_TitelleisteControl);
		});
		assertNotNull(avatar[0]);
		assertNotNull(avatar[1], "the avatar of the reopened Akte");
	}

	/** The check page of a dialog shown. */
	static GenericCheckPage<?> Auswahl(Container c)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof GenericCheckPage<?> page && page.isShowing())
				return page;
			if (k instanceof Container kc && Auswahl(kc) != null)
				return Auswahl(kc);
		}
		return null;
	}

	/** "Anhang aus Akte hinzufügen" of a mail: the two other documents of the Akte, both checked, become attachments named after them. */
	@Test
	@Timeout(60)
	void AnhangAusAkteHinzufuegen() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		File eml = m_dir.resolve("mail.eml").toFile(), pdf = m_dir.resolve("doc.pdf").toFile();
		Files.writeString(eml.toPath(), "From: a@example.org\r\nTo: b@example.org\r\nSubject: Klage\r\nMIME-Version: 1.0\r\nContent-Type: text/plain\r\n\r\nAnbei.\r\n");
		Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), mail = cm.CreateDokument(akte);
		mail.UploadFile(0, eml);
		mail.SetDaten(19332, "eml");
		for (String name : new String[] { "Klageschrift", "Vollmacht" })
		{
			IObjectInfo doc = cm.CreateDokument(akte);
			doc.SetDaten(19309, name);
			doc.UploadFile(0, pdf);
			doc.SetDaten(19332, "pdf");
		}
		cm.EndTransaction();

		Method von_akte = AkteDocumentPage.class.getDeclaredMethod("OnMailAnhangVonAkte", ZenlatroUID.class);
		von_akte.setAccessible(true);
		Thread ok = new Thread(() -> {
			for (GenericCheckPage<?> page = null; page == null; ) {
				for (Window w : Window.getWindows()) if (page == null) page = Auswahl(w);
				GenericCheckPage<?> p = page;
				if (p != null) SwingUtilities.invokeLater(() -> { p.CheckAll(); ((SwingMyDialog) SwingUtilities.getWindowAncestor(p)).OnOkClicked(); });
				else try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		ok.setDaemon(true); ok.start();
		try {
			SwingUtilities.invokeAndWait(() -> {
				AkteWidget widget = new AkteWidget();
				widget.InitDatabase();
				widget.SetAkte(akte);
				try { von_akte.invoke(widget.m_documentPage, mail.GetZenlatroUID()); } catch (Exception e) { throw new RuntimeException(e); }
			});
		} finally { ok.interrupt(); }

		java.util.concurrent.CompletableFuture<MailAnlagenSummary> summary = new java.util.concurrent.CompletableFuture<>();
		MailAnlagenSummary.GetSummary(mail.GetZenlatroUID(), summary::complete);
		List<String> namen = summary.get().GetAttachments().stream().map(MailAnlagenSummary.MailAnlagenParam::GetAttachmentName).sorted().toList();
		assertEquals(List.of("Klageschrift.pdf", "Vollmacht.pdf"), namen);
	}

	/** The item of the menu with the text, also in its submenus. */
	static JMenuItem Eintrag(MenuElement menu, String text)
	{
		for (MenuElement e : menu.getSubElements())
		{
			if (e instanceof JMenuItem item && text.equals(item.getText()))
				return item;
			JMenuItem item = Eintrag(e, text);
			if (item != null)
				return item;
		}
		return null;
	}

	/** "Dokument markieren" in the context menu of a document (Akte › Dokumente): the document is listed by the colour filter and by "Markierte"; "Keine Markierung" takes the mark back. */
	@Test
	@Timeout(60)
	void DokumentMarkierenZeigtSichImFarbfilter() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), doc = cm.CreateDokument(akte);
		doc.SetDaten(19309, "Klageschrift");
		cm.EndTransaction();

		JFrame fenster = new JFrame();
		AkteDocumentPage[] page = new AkteDocumentPage[1];
		SwingUtilities.invokeAndWait(() -> {
			AkteWidget widget = new AkteWidget();
			widget.InitDatabase();
			fenster.add(widget);
			fenster.setSize(1200, 800);
			fenster.setVisible(true);
			widget.SetAkte(akte);
			widget.JumpToDocument(akte, doc);
			page[0] = widget.m_documentPage;
		});
		List<List<String>> gefiltert = new ArrayList<>();
		try {
			for (String farbe : new String[] { "Gelb", "Keine Markierung" })
			{
				SwingUtilities.invokeAndWait(() -> {
					page[0].OnDocumentMenu();
					MenuElement[] popup = MenuSelectionManager.defaultManager().getSelectedPath();
					JMenuItem item = popup.length == 0 ? null : Eintrag(popup[0], farbe);
					MenuSelectionManager.defaultManager().clearSelectedPath();
					if (item != null)
						item.doClick();
				});
				// the mark is stored on a pool thread; the list hears of it when the store reports the change
				for (long ende = System.currentTimeMillis() + 10000; System.currentTimeMillis() < ende; Thread.sleep(200))
				{
					gefiltert.clear();
					SwingUtilities.invokeAndWait(() -> {
						for (long flag : new long[] { 3, -543 })
						{
							page[0].m_farbCombo.SetCurrentFlag(flag);
							gefiltert.add(page[0].GetFilterList().stream().map(dto -> dto.m_doc_name).toList());
						}
					});
					if (gefiltert.get(1).isEmpty() == farbe.startsWith("Keine"))
						break;
				}
				assertEquals(farbe.startsWith("Keine") ? List.of(List.of(), List.of()) : List.of(List.of("Klageschrift"), List.of("Klageschrift")), gefiltert, farbe);
			}
		} finally {
			SwingUtilities.invokeAndWait(fenster::dispose);
		}
	}

	/** Akte › Dokumente with "Anlagen" ticked: the attachment of a letter names the type and the sender of the document it was made from, and that it is current. */
	@Test
	void AnlageNenntTypUndAbsenderDesOriginals() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), telse = cm.CreatePerson(), eingang = cm.CreateDokument(akte), brief = cm.CreateDokument(akte);
		telse.SetDaten(2002, "Telse");
		telse.SetDaten(2003, "Oltmanns");
		telse.SetMessage(3201);
		eingang.SetDaten(19309, "Telefonnotiz");
		eingang.SetDaten(19315, 108);
		eingang.SetDaten(19323, 30);
		eingang.SetDaten(19371, telse);
		brief.SetDaten(19309, "Aufforderung");
		File notiz = m_dir.resolve("Telefonnotiz.txt").toFile();
		Files.writeString(notiz.toPath(), "Telefonat am 16.12.2026");
		// as AnlagenVerwaltung.AddAnlageVonDocTA ("Anlagen › Eine Anlage hinzufügen › Aus Akte") makes it of the original's file
		de.zenlatro.jpa.verwaltung.AnlagenVerwaltung.AddAnlageVonFileTA(brief, notiz, "Gespraechsnotiz", "Anlage K 1").SetDaten(22001, eingang);
		cm.EndTransaction();

		JFrame fenster = new JFrame();
		AkteDocumentPage[] page = new AkteDocumentPage[1];
		SwingUtilities.invokeAndWait(() -> {
			AkteWidget widget = new AkteWidget();
			widget.InitDatabase();
			fenster.add(widget);
			fenster.setSize(1200, 800);
			fenster.setVisible(true);
			widget.SetAkte(akte);
			widget.m_documentPage.m_anlagen_zuordnen_check.SetChecked(true);
			widget.JumpToDocument(akte, brief);
			page[0] = widget.m_documentPage;
		});
		try {
			List<String> zeile = new ArrayList<>();
			for (long ende = System.currentTimeMillis() + 10000; zeile.isEmpty() && System.currentTimeMillis() < ende; Thread.sleep(200))
				SwingUtilities.invokeAndWait(() -> {
					if (page[0].m_anlageControl.getRowCount() > 0)
						for (String titel : new String[] { "Anlage", "Dokumenttyp", "Absender/Empfänger", "Aktuell" })
							for (int spalte = 0; spalte < page[0].m_anlageControl.getColumnCount(); spalte++)
								if (page[0].m_anlageControl.GetSpalteInfo(spalte).GetTitel().equals(titel))
									zeile.add(String.valueOf(page[0].m_anlageControl.GetItemData(0, spalte)));
				});
			assertEquals(List.of("Anlage K 1", "Auskunft", "Telse Oltmanns", "Ja"), zeile);
		} finally {
			SwingUtilities.invokeAndWait(fenster::dispose);
		}
	}

	/** Akte › Dokumente › context menu "Dokumentliste": the print preview is headed by the Akte and the number of documents, as the page titles it, and its cells are those of the list, whose Typ names the document's type. */
	@Test
	void DokumentlisteHatIhrenTitel() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), doc = cm.CreateDokument(akte);
		doc.SetDaten(19309, "Aufforderung Rueckzahlung Kaution");
		doc.SetDaten(19315, 104);
		cm.EndTransaction();

		String[] vorschau = new String[1];
		List<String> liste = new ArrayList<>();
		Thread lesen = new Thread(() -> {
			for (javax.swing.JEditorPane pane = null; pane == null; ) {
				for (Window w : Window.getWindows()) if (w instanceof de.zenlatro.swing.widget.PrintDialog && w.isShowing() && pane == null) pane = Finde(w, javax.swing.JEditorPane.class);
				javax.swing.JEditorPane p = pane;
				if (p != null) SwingUtilities.invokeLater(() -> { vorschau[0] = p.getText(); SwingUtilities.getWindowAncestor(p).dispose(); });
				else try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		lesen.setDaemon(true); lesen.start();
		JFrame fenster = new JFrame();
		try {
			SwingUtilities.invokeAndWait(() -> {
				AkteWidget widget = new AkteWidget();
				widget.InitDatabase();
				fenster.add(widget);
				fenster.setSize(1200, 800);
				fenster.setVisible(true);
				widget.SetAkte(akte);
				widget.JumpToDocument(akte, doc);
				for (int spalte = 0; spalte < widget.m_documentPage.m_documentTableControl.getColumnCount(); spalte++)
				{
					Object wert = widget.m_documentPage.m_documentTableControl.GetItemData(0, spalte);
					liste.add(wert instanceof javax.swing.Icon ? "" : String.valueOf(wert));
				}
				widget.m_documentPage.OnDocumentDruckliste();
			});
		} finally {
			lesen.interrupt();
			SwingUtilities.invokeAndWait(fenster::dispose);
		}
		assertTrue(vorschau[0].contains("Dokumentliste der Akte") && vorschau[0].contains("(1 Dokumente)"), vorschau[0]);
		assertTrue(vorschau[0].contains("Aufforderung Rueckzahlung Kaution"), vorschau[0]);
		List<String> gedruckt = new ArrayList<>();
		java.util.regex.Matcher zelle = java.util.regex.Pattern.compile("(?s)<td>(.*?)</td>").matcher(vorschau[0]);
		while (zelle.find())
			gedruckt.add(zelle.group(1).trim());
		// the columns from the icon to Empfänger (date and time, type, name, Unterzeichner, Kürzel, Zuordnung, sender, recipient)
		assertEquals(liste.subList(0, 11), gedruckt.subList(0, 11));
		// the column Typ (shown with "Darstellung") names the document's type, a Kurzmitteilung's "Rotzettel"
		assertEquals("Rotzettel", liste.get(4));
	}

	/** Akte › Dokumente › "Mehrere Dokumente löschen": the column Typ names each document's suffix. */
	@Test
	@Timeout(60)
	void MehrereDokumenteLoeschenZeigtDenTyp() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), doc = cm.CreateDokument(akte);
		doc.SetDaten(19309, "Klageschrift");
		doc.SetDaten(19332, "pdf");
		cm.EndTransaction();

		List<String> typ = new ArrayList<>();
		Thread lesen = new Thread(() -> {
			for (de.zenlatro.gui.fenster.DokumenteLoeschenDialog d = null; d == null; ) {
				for (Window w : Window.getWindows()) if (w.isShowing() && d == null) d = Finde(w, de.zenlatro.gui.fenster.DokumenteLoeschenDialog.class);
				de.zenlatro.gui.fenster.DokumenteLoeschenDialog dialog = d;
				if (dialog != null) SwingUtilities.invokeLater(() -> {
					for (int spalte = 0; spalte < dialog.fm_ObjectView.getColumnCount(); spalte++)
						if (dialog.fm_ObjectView.getColumnName(spalte).equals("Typ"))
							typ.add(String.valueOf(dialog.fm_ObjectView.getValueAt(0, spalte)));
					dialog.fm_CancelButton.doClick();
				});
				else try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		lesen.setDaemon(true); lesen.start();
		try {
			SwingUtilities.invokeAndWait(() -> {
				AkteWidget widget = new AkteWidget();
				widget.InitDatabase();
				widget.SetAkte(akte);
				widget.JumpToDocument(akte, doc);
				widget.m_documentPage.OnMehrereDocumenteLoeschen();
			});
		} finally { lesen.interrupt(); }
		assertEquals(List.of("pdf"), typ);
	}

	/** The Akte's Timeline names a Termin by its Bemerkung and a Frist by its kind, and its filter finds them by that text. */
	@Test
	@Timeout(60)
	void TimelineNenntTerminUndFrist() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), termin = cm.CreateTermin(akte), frist = cm.CreateFrist(akte);
		termin.SetDaten(3906, "Ortstermin");
		termin.SetDaten(4104, "Fahrzeugbesichtigung");
		termin.SetDaten(4105, "Autohaus Kleebach");
		frist.SetDaten(3906, "Berufungsbegründungsfrist");
		cm.EndTransaction();

		java.lang.reflect.Field eintraege = de.zenlatro.swing.timeline.ZenlatroTimeLine.class.getDeclaredField("m_eintraege");
		eintraege.setAccessible(true);
		AkteWidget[] widget = new AkteWidget[1];
		SwingUtilities.invokeAndWait(() -> {
			widget[0] = new AkteWidget();
			widget[0].InitDatabase();
			widget[0].SetAkte(akte);
			widget[0].SetCurrentPage(widget[0].m_timelinePage);
		});
		List<List<String>> texte = new ArrayList<>();
		// the entries' texts once the page has read its content (in the pool), then with the filter "fahrzeug"
		for (String filter : new String[] { "", "fahrzeug" })
			for (long ende = System.currentTimeMillis() + 10000; texte.size() < (filter.isEmpty() ? 1 : 2); Thread.sleep(200))
				SwingUtilities.invokeAndWait(() -> {
					if (!filter.isEmpty()) { widget[0].m_timelinePage.m_filterEdit.SetText(filter); widget[0].m_timelinePage.OnTimelineFiltern(); }
					List<String> zeile = new ArrayList<>();
					try {
						for (Object e : (List<?>) eintraege.get(widget[0].m_timelinePage.fm_ZenlatroTimeLine))
						{
							java.lang.reflect.Field text = e.getClass().getDeclaredField("m_text");
							text.setAccessible(true);
							zeile.add((String) text.get(e));
						}
					} catch (ReflectiveOperationException x) { throw new RuntimeException(x); }
					if (zeile.size() == 2 || !filter.isEmpty() || System.currentTimeMillis() > ende) texte.add(zeile.stream().sorted().toList());
				});
		assertEquals(List.of(List.of("Berufungsbegründungsfrist", "Fahrzeugbesichtigung"), List.of("Fahrzeugbesichtigung")), texte);
	}

	/** Büroordner › Stammdaten: "Bemerkungen zu diesem Ordner" typed key by key keeps its spaces, in the field and stored. */
	@Test
	@Timeout(60)
	void OrdnerBemerkungBehaeltLeerzeichen() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo ordner = cm.CreateOrdner();
		cm.EndTransaction();

		OrdnerWidget[] widget = new OrdnerWidget[1];
		SwingUtilities.invokeAndWait(() -> {
			widget[0] = new OrdnerWidget();
			widget[0].InitDatabase();
			widget[0].SetOrdner(ordner);
			widget[0].SetCurrentPage(widget[0].m_stammdatenPage);
		});
		String text = "Saal Kaiserhof";
		for (char c : text.toCharArray())
		{
			SwingUtilities.invokeAndWait(() -> widget[0].m_stammdatenPage.fm_BemerkungEdit.replaceSelection(String.valueOf(c)));
			// the page hears of what was stored and is filled again
			Network.GetPersistenceManager().Poll();
			SwingUtilities.invokeAndWait(() -> {});
			SwingUtilities.invokeAndWait(() -> {});
		}
		widget[0].m_stammdatenPage.CommitPendingChanges();
		assertEquals(List.of(text, text), List.of(widget[0].m_stammdatenPage.fm_BemerkungEdit.getText(), ordner.GetDatenText(9614)));
	}

	/** Zeiterfassung › Auswertung with "Honorarvereinbarung" ticked: the report names the Akte's fee agreement besides its times (1:30 h at 180,00 = 270,00). */
	@Test
	void AuswertungZeigtDieHonorarvereinbarung() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), zeit = cm.CreateZeiteinheit(akte);
		zeit.SetDaten(2402, 18000L); zeit.SetDaten(2404, 5400L); zeit.SetDaten(2405, 5400L); zeit.SetDaten(2407, "Besprechung Dach");
		// as ZeitHonorarvereinbarungPage.GetAkteInfo stores the agreement: minimum 0:20, unit 0:10 rounded up, at most 5:00 h and 800,00 €
		akte.SetDaten(9145, 1200L); akte.SetDaten(9148, 600L); akte.SetDaten(9147, 1); akte.SetDaten(9150, 18000L); akte.SetDaten(9146, 80000L);
		cm.EndTransaction();

		String[] text = new String[2];
		JFrame fenster = new JFrame();
		try {
			SwingUtilities.invokeAndWait(() -> {
				AkteWidget widget = new AkteWidget();
				widget.InitDatabase();
				fenster.add(widget);
				fenster.setSize(1200, 800);
				fenster.setVisible(true);
				widget.SetAkte(akte);
				widget.JumpToZeiteinheit(akte, zeit);
				text[0] = widget.m_zeitenPage.m_abrechnung_control.GetText();
				widget.m_zeitenPage.fm_VereinbarungCheck.doClick();
				text[1] = widget.m_zeitenPage.m_abrechnung_control.GetText();
			});
		} finally {
			SwingUtilities.invokeAndWait(fenster::dispose);
		}
		assertTrue(text[0].contains("270,00") && !text[0].contains("Honorarvereinbarung"), text[0]);
		String vereinbarung = text[1].replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
		assertTrue(vereinbarung.contains("270,00") && vereinbarung.contains("Honorarvereinbarung Minimum/Zeiteinheit: 0:20 h, Rundungseinheit: 10 min, Rundungsart: aufrunden")
			&& vereinbarung.contains("Maximale Zeit: 5:00 h, Maximaler Betrag: 800,00"), vereinbarung);
	}

	static <T> T Finde(Component c, Class<T> cls)
	{
		if (cls.isInstance(c)) return cls.cast(c);
		if (c instanceof Container k) for (Component kind : k.getComponents()) { T t = Finde(kind, cls); if (t != null) return t; }
		return null;
	}

	/** Anrufliste of an Akte: a column shown with "Darstellung" is shown again after Abmelden (RahmenfensterAktePanel.ExitAnwender) and the next start. */
	@Test
	void AnruflisteKeepsItsColumnLayout() throws Exception
	{
		LocalConfig.ClearKey("SPALTEN_AkteWidget_BrowseAnruflistePage");
		boolean[] gezeigt = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			AkteWidget widget = new AkteWidget();
			widget.InitDatabase();
			// Rückrufnummer, hidden at first
			widget.m_anruflistePage.m_anrufliste_view.ShowColumn(4);
			widget.DeinitDatabase();
			MyAbstractTableModel<?> neu = new AkteWidget().m_anruflistePage.m_anrufliste_view;
			gezeigt[0] = neu.IsSpaltePresent(neu.GetSpalteInfo(4));
		});
		assertTrue(gezeigt[0]);
	}
	/** Anrufliste of an Akte: the dot of an open call by the priority TelefonEintragDialog stores (3 hoch red, 2 mittel orange, 1 gering green). */
	@Test
	void AnruflisteFaerbtDenPunktNachPrioritaet() throws Exception
	{
		List<Integer> farben = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			MyAbstractTableModel<?> view = new AkteWidget().m_anruflistePage.m_anrufliste_view;
			for (int prio = 3; prio >= 1; prio--)
			{
				persistent.dto.TelefoneintragDTO dto = new persistent.dto.TelefoneintragDTO();
				dto.m_prio = prio;
				java.awt.image.BufferedImage bild = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
				((javax.swing.Icon) view.GetSpalteInfo(10).GetValue(dto)).paintIcon(null, bild.getGraphics(), 0, 0);
				farben.add(bild.getRGB(8, 8) & 0xffffff);
			}
		});
		assertEquals(List.of(0xc83232, 0xdc961e, 0x3c9650), farben);
	}

	/** The texts a list of the page draws. */
	static <T> List<String> Zeilen(javax.swing.JList<T> liste)
	{
		List<String> zeilen = new ArrayList<>();
		for (int i = 0; i < liste.getModel().getSize(); i++)
			zeilen.add(((JLabel) liste.getCellRenderer().getListCellRendererComponent(liste, liste.getModel().getElementAt(i), i, false, false)).getText());
		return zeilen;
	}

	/** Übersicht "Noch zu bearbeitende Inhalte" names the open task of the Akte (not the one done); Beteiligte names the Vertreter of the chosen Gegner. */
	@Test
	@Timeout(60)
	void UebersichtUndVertreterZeigenIhreNamen() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), offen = cm.CreateAufabe(akte), erledigt = cm.CreateAufabe(akte);
		offen.SetDaten(13504, "Aufmaß anfordern");
		offen.SetDaten(13506, new de.zenlatro.core.helper.MyCalendar(2026, 12, 18, 9, 0, 0));
		erledigt.SetDaten(13504, "Rechnung prüfen");
		erledigt.SetDaten(13502, true);
		IObjectInfo firma = cm.CreatePerson(), uwe = cm.CreatePerson();
		firma.SetDaten(2003, "Lübke Bau");
		uwe.SetDaten(2002, "Uwe"); uwe.SetDaten(2003, "Lübke");
		firma.SetDaten(2019, uwe);
		IObjectInfo gegner = cm.CreateBeteiligung(firma);
		gegner.SetDaten(22101, akte); gegner.SetDaten(22100, "Gegner"); gegner.SetDaten(22122, 1);
		cm.EndTransaction();

		AkteWidget[] widget = new AkteWidget[1];
		SwingUtilities.invokeAndWait(() -> {
			widget[0] = new AkteWidget();
			widget[0].InitDatabase();
			widget[0].SetAkte(akte);
		});
		List<List<String>> zeilen = new ArrayList<>();
		for (long ende = System.currentTimeMillis() + 10000; System.currentTimeMillis() < ende && zeilen.isEmpty(); Thread.sleep(200))
			SwingUtilities.invokeAndWait(() -> {
				if (!widget[0].m_übersichtPage.m_todoControl.IsEmpty())
					zeilen.add(Zeilen(widget[0].m_übersichtPage.m_todoControl.GetComponent()));
			});
		SwingUtilities.invokeAndWait(() -> widget[0].JumpToBeteiligung(akte, gegner));
		for (long ende = System.currentTimeMillis() + 10000; System.currentTimeMillis() < ende && zeilen.size() < 2; Thread.sleep(200))
			SwingUtilities.invokeAndWait(() -> {
				if (!widget[0].m_beteiligungPage.m_vertreterControl.IsEmpty())
					zeilen.add(Zeilen(widget[0].m_beteiligungPage.m_vertreterControl.GetComponent()));
			});
		assertEquals(List.of(List.of("18.12.26 Aufmaß anfordern"), List.of("Uwe Lübke")), zeilen);
	}
	/** A new main address of a participant (Personalien › Hauptanschrift, PersonVerwaltung.SetHauptAnschrift) shows in the open Akte's Beteiligte list. */
	@Test
	@Timeout(60)
	void NeueHauptanschriftInDerBeteiligtenliste() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), firma = cm.CreatePerson();
		firma.SetDaten(2003, "Lübke Bau");
		IObjectInfo luebeck = cm.CreateAnschrift(firma), kiel = cm.CreateAnschrift(firma);
		luebeck.SetDaten(9800, "Hafenstraße 9"); luebeck.SetDaten(9801, "23552"); luebeck.SetDaten(9802, "Lübeck");
		kiel.SetDaten(9800, "Werftallee 21"); kiel.SetDaten(9801, "24143"); kiel.SetDaten(9802, "Kiel");
		luebeck.SetMessage(3201); kiel.SetMessage(3201);
		IObjectInfo gegner = cm.CreateBeteiligung(firma);
		gegner.SetDaten(22101, akte); gegner.SetDaten(22100, "Gegner"); gegner.SetDaten(22122, 1);
		cm.EndTransaction();

		AkteWidget[] widget = new AkteWidget[1];
		SwingUtilities.invokeAndWait(() -> {
			widget[0] = new AkteWidget();
			widget[0].InitDatabase();
			widget[0].SetAkte(akte);
			widget[0].JumpToBeteiligung(akte, gegner);
		});
		// the question about Parteibezeichnung and courts that follows the change is cancelled
		Thread abbruch = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted())
			{
				for (Window w : Window.getWindows())
					for (javax.swing.AbstractButton b : Knoepfe(w))
						if (w.isShowing() && "Abbruch".equals(b.getText()))
							SwingUtilities.invokeLater(b::doClick);
				try { Thread.sleep(200); } catch (InterruptedException e) { return; }
			}
		});
		abbruch.setDaemon(true); abbruch.start();
		try {
			de.zenlatro.gui.verwaltung.PersonVerwaltung.SetHauptAnschrift(firma, kiel);
		} finally {
			abbruch.interrupt();
		}
		String[] eintrag = new String[1];
		for (long ende = System.currentTimeMillis() + 10000; System.currentTimeMillis() < ende && (eintrag[0] == null || !eintrag[0].contains("Kiel")); Thread.sleep(200))
			SwingUtilities.invokeAndWait(() -> eintrag[0] = AkteBeteiligungPage.GetBeteiligungHtmlEintrag(widget[0].m_beteiligungPage.GetSelectedDTO()));
		assertTrue(eintrag[0].contains("Werftallee 21, 24143 Kiel"), eintrag[0]);
	}

	/** Tab Verfahren: the details below the list name the chosen proceeding (Rechtszug with party role and Kurzrubrum, Aktenzeichen with the court's telephone, fax and the judge) and follow its change by "Bearbeiten" (InstanzVerwaltung.BearbeiteInstanz, Abschluss › Rechtshängig, OK). */
	@Test
	@Timeout(60)
	void VerfahrenDetailsFolgenDerBearbeitung() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), berufung = cm.CreateInstanz(akte);
		akte.SetDaten(9110, "Quellmann ./. Sturmhagen");
		berufung.SetDaten(18223, "Berufung"); berufung.SetDaten(18217, "Berufungsbeklagter"); berufung.SetDaten(18219, 1); berufung.SetDaten(18226, 2004L);
		berufung.SetDaten(18208, "Sturmhagen ./. Quellmann wegen Werklohn"); berufung.SetDaten(18201, "318 S 12/27");
		berufung.SetDaten(18228, "VRiLG Ohlendorf"); berufung.SetDaten(18206, "040 428400"); berufung.SetDaten(18202, "040 428432");
		// the party role lists, as the wizard's first page stores them
		for (int rollen : new int[] { 18224, 18225, 18204 })
			berufung.SetDaten(rollen, new ArrayList<>());
		cm.EndTransaction();

		AkteWidget[] widget = new AkteWidget[1];
		SwingUtilities.invokeAndWait(() -> {
			widget[0] = new AkteWidget();
			widget[0].InitDatabase();
			widget[0].SetAkte(akte);
			widget[0].SetCurrentPage(widget[0].m_verfahrenPage);
		});
		String[] text = new String[3];
		Runnable lesen = () -> {
			AkteVerfahrenPage page = widget[0].m_verfahrenPage;
			if (page.m_verfahrenView.GetSelectedObject() == null && page.m_verfahrenView.GetSize() > 0)
				page.m_verfahrenView.SelectFirstObject();
			text[0] = page.fm_RechtszugBrowser.getText();
			text[1] = page.fm_AktenzeichenBrowser.getText();
			text[2] = page.fm_StatusBrowser.getText();
		};
		for (long ende = System.currentTimeMillis() + 10000; System.currentTimeMillis() < ende && (text[1] == null || !text[1].contains("318 S")); Thread.sleep(200))
			SwingUtilities.invokeAndWait(lesen);
		assertTrue(text[0].contains("Berufung<br>Berufungsbeklagter<br>Sturmhagen ./. Quellmann wegen Werklohn"), text[0]);
		assertTrue(text[1].contains("318 S 12/27<br>Telefon: 040 428400<br>Telefax: 040 428432<br>Richter: VRiLG Ohlendorf"), text[1]);
		assertTrue(text[2].contains("nicht anhängig"), text[2]);

		// "Bearbeiten": on the tab Abschluss "Rechtshängig" ticked, OK
		Thread bearbeiten = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted())
			{
				for (Window w : Window.getWindows())
					if (w.isShowing())
						for (javax.swing.AbstractButton b : Knoepfe(w))
							if ("Rechtshängig:".equals(b.getText()))
								SwingUtilities.invokeLater(() -> { if (!b.isSelected()) b.doClick(); Knoepfe(w).stream().filter(k -> "OK".equals(k.getText())).forEach(k -> k.doClick()); });
				try { Thread.sleep(200); } catch (InterruptedException e) { return; }
			}
		});
		bearbeiten.setDaemon(true); bearbeiten.start();
		try {
			assertTrue(de.zenlatro.gui.verwaltung.InstanzVerwaltung.BearbeiteInstanz(berufung));
		} finally {
			bearbeiten.interrupt();
		}
		for (long ende = System.currentTimeMillis() + 10000; System.currentTimeMillis() < ende && !text[2].contains("rechtshängig"); Thread.sleep(200))
			SwingUtilities.invokeAndWait(lesen);
		assertTrue(text[2].contains("rechtshängig"), text[2]);
	}

	/** Tab Verfahren › Bearbeiten on the Mahnverfahren that a Mahnbescheid made (DocumentVerwaltungCore.BaueAutoVerfahrenTA, as the document wizard calls it) opens the proceeding's dialog. */
	@Test
	@Timeout(60)
	void MahnverfahrenDesMahnbescheidsBearbeiten() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), doc = cm.CreateDokument(akte);
		doc.SetDaten(19372, cm.GetGerichtInfo(8002));
		IObjectInfo mahnverfahren = de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.BaueAutoVerfahrenTA(doc, 1);
		cm.EndTransaction();
		List<String> fenster = new java.util.concurrent.CopyOnWriteArrayList<>();
		Thread abbruch = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted())
			{
				for (Window w : Window.getWindows())
					if (w.isShowing())
						for (javax.swing.AbstractButton b : Knoepfe(w))
							if ("Abbruch".equals(b.getText()) || "OK".equals(b.getText()) && !(w instanceof de.zenlatro.gui.fenster.InstanzDialog))
							{
								fenster.add(w.getClass().getSimpleName());
								SwingUtilities.invokeLater(b::doClick);
							}
				try { Thread.sleep(200); } catch (InterruptedException e) { return; }
			}
		});
		abbruch.setDaemon(true); abbruch.start();
		try {
			de.zenlatro.gui.verwaltung.InstanzVerwaltung.BearbeiteInstanz(mahnverfahren);
		} finally {
			abbruch.interrupt();
		}
		assertEquals(List.of("InstanzDialog"), fenster.stream().distinct().toList());
	}

	/** Kanzleidaten › Sonstiges › "Eigene Scripte" naming a user page that does not exist: the Akte tab's message shows the class name in italics on its own line; a plain message keeps its text. */
	@Test
	@Timeout(60)
	void FehlendeUserpageInDerMeldung() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		cm.GetKanzleiDaten().SetDaten(10824, "function GetUserPage() { return 'de.zenlatro.Luebeck77Seite'; }");
		cm.EndTransaction();
		de.zenlatro.jpa.helper.script.LuxScriptEngine.ExitAnwender();
		String text = Meldung(() -> new AkteWidget().InitDatabase());
		de.zenlatro.jpa.helper.script.LuxScriptEngine.ExitAnwender();
		assertTrue(text.contains("Die Userpage <br><i> de.zenlatro.Luebeck77Seite </i><br>konnte nicht geladen werden."), text);
		// as the person's phone button shows a number that can't be dialled (PhoneCallHelper)
		text = Meldung(() -> de.zenlatro.swing.widget.SwingMessageDialog.Error(new de.zenlatro.core.helper.ZenlatroException("'<Zentrale>' ist keine Telefonnummer.")));
		assertTrue(text.contains("'&lt;Zentrale&gt;' ist keine Telefonnummer."), text);
	}

	/** The text of the message dialog that the action shows, read and closed. */
	String Meldung(Runnable aktion) throws Exception
	{
		String[] text = new String[1];
		Thread lesen = new Thread(() -> {
			while (text[0] == null)
			{
				for (Window w : Window.getWindows())
					if (w instanceof de.zenlatro.swing.widget.SwingMessageDialog d && d.isShowing())
						SwingUtilities.invokeLater(() -> { if (text[0] == null) { text[0] = Texte(d.getContentPane()); d.dispose(); } });
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		lesen.setDaemon(true); lesen.start();
		SwingUtilities.invokeAndWait(aktion);
		lesen.join(10000);
		return text[0];
	}

	/** Person › Übersicht › the drag button dragged onto an Akte's document list: the person's vCard arrives there as a document of the Akte. */
	@Test
	@Timeout(60)
	void VCardAufDieDokumentliste() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), person = cm.CreatePerson(), klage = cm.CreateDokument(akte);
		person.SetDaten(2002, "Bruno"); person.SetDaten(2003, "Tannberg");
		klage.SetDaten(19309, "Klageschrift");
		cm.EndTransaction();
		// as the program's start installs it (the import blocks user input while it runs)
		de.zenlatro.gui.action.ZenlatroEventQueue.Init();
		JFrame fenster = new JFrame();
		AkteWidget[] akte_widget = new AkteWidget[1];
		PersonWidget[] person_widget = new PersonWidget[1];
		java.awt.Point[] wege = new java.awt.Point[2];
		try {
			SwingUtilities.invokeAndWait(() -> {
				akte_widget[0] = new AkteWidget();
				akte_widget[0].InitDatabase();
				akte_widget[0].InitWindow();
				person_widget[0] = new PersonWidget();
				person_widget[0].InitDatabase();
				fenster.setLayout(new java.awt.GridLayout(1, 2));
				fenster.add(person_widget[0]);
				fenster.add(akte_widget[0]);
				fenster.setBounds(0, 0, 1500, 800);
				fenster.setVisible(true);
				akte_widget[0].SetAkte(akte);
				akte_widget[0].JumpToDocument(akte, klage);
				person_widget[0].SetPerson(person);
			});
			Thread.sleep(1000);
			SwingUtilities.invokeAndWait(() -> {
				Component knopf = person_widget[0].m_übersichtPage.m_drag_button.GetComponent(), liste = akte_widget[0].m_documentPage.fm_DocumentView;
				wege[0] = knopf.getLocationOnScreen(); wege[0].translate(knopf.getWidth() / 2, knopf.getHeight() / 2);
				wege[1] = liste.getLocationOnScreen(); wege[1].translate(liste.getWidth() / 2, liste.getHeight() / 2);
			});
			// pressed, held while the button arms the drag, dragged over and dropped as a user does
			java.awt.Robot robot = new java.awt.Robot();
			robot.mouseMove(wege[0].x, wege[0].y);
			robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
			robot.delay(600);
			for (int i = 1; i <= 20; i++, robot.delay(50))
				robot.mouseMove(wege[0].x + (wege[1].x - wege[0].x) * i / 20, wege[0].y + (wege[1].y - wege[0].y) * i / 20);
			robot.delay(500);
			robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
			List<String> dokumente = new ArrayList<>();
			for (int i = 0; i < 100 && dokumente.size() < 2; i++, Thread.sleep(100))
			{
				dokumente.clear();
				for (IObjectInfo doc : akte.GetObjectInfoList(6506))
					dokumente.add(doc.GetDatenText(19309));
			}
			assertTrue(dokumente.contains("Bruno Tannberg"), dokumente.toString());
		} finally {
			SwingUtilities.invokeAndWait(fenster::dispose);
		}
	}

	static String Texte(Container c)
	{
		String text = "";
		for (Component k : c.getComponents())
			text += k instanceof JLabel l ? l.getText() : k instanceof Container i ? Texte(i) : "";
		return text;
	}

	static List<javax.swing.AbstractButton> Knoepfe(Container c)
	{
		List<javax.swing.AbstractButton> knoepfe = new ArrayList<>();
		for (Component k : c.getComponents())
		{
			if (k instanceof javax.swing.AbstractButton b)
				knoepfe.add(b);
			if (k instanceof Container kc)
				knoepfe.addAll(Knoepfe(kc));
		}
		return knoepfe;
	}
}
