package de.zenlatro.gui.buchhaltung.stapel;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;
import persistent.dto.BuchungDTO;
import persistent.dto.ErsteAnmeldungDTO;

/** A bank statement file is read into the batch booking dialog, its bookings are assigned and taken over into the Buchungskreis. */
@Timeout(60)
class StapelBuchungTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	StapelAutoBuchungDialog m_dialog;
	BuchungskreisProxy m_proxy;

	@AfterEach
	void Ende() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> { if (m_dialog != null) { VorschauWindow.Disconnect(m_dialog); m_dialog.GetWindow().dispose(); } });
		BuchungskreisProxy.ExitAnwender();
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	@Test
	void Mt940StatementIsBooked() throws Exception
	{
		assertEquals(List.of("2025-03-03 25000 1200/1400 Honorar Rechnung 17 12/1", "2025-03-05 4990 4930/1200 Telefon Maerz 12/1"),
			Einlesen("umsatz.sta", ":20:STARTUMS\n:25:10020030/1234567\n:28C:00012/001\n:60F:C250301EUR1000,00\n"
				+ ":61:2503030303CR250,00NTRFNONREF\n:86:166?00GUTSCHRIFT?20Honorar Rechn?21ung 17?32Max Muster\n"
				+ ":61:2503050305DR49,90NMSCNONREF\n:86:Telefon Maerz\n:62F:C250305EUR1200,10\n-\n"));
	}

	@Test
	void Camt053StatementIsBooked() throws Exception
	{
		assertEquals(List.of("2025-04-02 11900 1200/1400 Rechnung 18 Mai 7", "2025-04-03 3050 4930/1200 Porto 7"),
			Einlesen("auszug.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:camt.053.001.02\">"
				+ "<BkToCstmrStmt><GrpHdr><MsgId>M1</MsgId></GrpHdr><Stmt><ElctrncSeqNb>7</ElctrncSeqNb><Acct><Id><IBAN>DE02120300000000202051</IBAN></Id></Acct>"
				+ "<Bal><Tp><CdOrPrtry><Cd>PRCD</Cd></CdOrPrtry></Tp><Amt Ccy=\"EUR\">500.00</Amt><CdtDbtInd>CRDT</CdtDbtInd></Bal>"
				+ "<Ntry><Amt Ccy=\"EUR\">119.00</Amt><CdtDbtInd>CRDT</CdtDbtInd><BookgDt><Dt>2025-04-02</Dt></BookgDt>"
				+ "<NtryDtls><TxDtls><RmtInf><Ustrd>Rechnung 18</Ustrd><Ustrd>Mai</Ustrd></RmtInf></TxDtls></NtryDtls></Ntry>"
				+ "<Ntry><Amt Ccy=\"EUR\">30.50</Amt><CdtDbtInd>DBIT</CdtDbtInd><BookgDt><Dt>2025-04-03</Dt></BookgDt><AddtlNtryInf>Porto</AddtlNtryInf></Ntry>"
				+ "</Stmt></BkToCstmrStmt></Document>"));
	}

	/**
	 * Return in a cell of the batch, here after choosing the tax key of an income on 8400, books nothing and leaves the
	 * batch open; closing it by Escape runs its close step (the question whether to keep the batch), as its close button does.
	 */
	@Test
	void ReturnInTaxCellKeepsBatchOpen() throws Exception
	{
		Oeffnen("umsatz.sta", ":20:STARTUMS\n:25:10020030/1234567\n:28C:00013/001\n:60F:C250401EUR0,00\n"
			+ ":61:2504020402CR119,00NTRFNONREF\n:86:Honorar 18\n:62F:C250402EUR119,00\n-\n");
		SwingUtilities.invokeAndWait(() -> {
			m_dialog.GetSplitBuchungen().get(0).SetHabenKonto(8400);
			m_dialog.ShowDialog();
			m_dialog.m_buchung_control.SelectFirstObject();
			JTable tabelle = m_dialog.fm_SplitBuchungTable;
			tabelle.editCellAt(0, 4);
			Component steuer = tabelle.getEditorComponent();
			for (int id : new int[] { KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED })
				steuer.dispatchEvent(new KeyEvent(steuer, id, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
		});
		assertTrue(m_dialog.GetWindow().isShowing());
		JRootPane root = m_dialog.GetWindow().getRootPane();
		SwingUtilities.invokeLater(() -> root.dispatchEvent(new KeyEvent(root, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
		Window frage = null;
		while (frage == null && root.isShowing())
			for (Window w : Window.getWindows())
				if (w instanceof SwingMessageDialog && w.isShowing() && "Bearbeitung zwischenspeichern".equals(((SwingMessageDialog) w).getTitle()))
					frage = w;
		assertTrue(root.isShowing());
		SwingUtilities.invokeAndWait(frage::dispose);
	}

	/**
	 * A batch kept by 'Zwischenspeichern' (BuchungStapelParam in the work dir) comes back by 'Fortsetzen' as it was saved, with
	 * amounts, dates, texts, statement number, accounts, tax key and Akte, and is booked so after the last line is assigned.
	 */
	@Test
	void SavedBatchIsContinuedAndBooked() throws Exception
	{
		Oeffnen("umsatz.sta", ":20:STARTUMS\n:25:10020030/1234567\n:28C:00014/001\n:60F:C250401EUR0,00\n"
			+ ":61:2504020402CR119,00NTRFNONREF\n:86:Honorar 18\n:61:2504070407DR30,50NMSCNONREF\n:86:Porto April\n:62F:C250407EUR88,50\n-\n");
		File datei = m_dir.resolve("zwischenstapel.xml").toFile();
		FutureTask<Void> task = new FutureTask<>(() -> {
			BuchungErfassungParam honorar = m_dialog.GetSplitBuchungen().get(0).GetBuchungParam();
			honorar.SetHabenKonto(8400);
			honorar.SetSteuerSchlüssel(3);
			honorar.SetAkteUID(new ZenlatroUID(77, 1));
			BuchungStapelParam stapel = new BuchungStapelParam();
			stapel.buchung_list.addAll(m_dialog.GetSplitBuchungen());
			stapel.konto = 1200;
			stapel.Save(datei, false);
			VorschauWindow.Disconnect(m_dialog);
			m_dialog.GetWindow().dispose();
			m_dialog = new StapelAutoBuchungDialog();
			m_dialog.SetBuchungskreis(m_proxy);
			m_dialog.SetZwischenStapel(BuchungStapelParam.LoadFromXml(datei, false));
			assertEquals(new ZenlatroUID(77, 1), m_dialog.GetSplitBuchungen().get(0).GetBuchungParam().GetAkteUniqueMember());
			m_dialog.m_buchung_control.SelectFirstObject();
			assertEquals("1776 Umsatzsteuer 19 %", m_dialog.fm_SplitBuchungTable.getValueAt(0, 4));
			m_dialog.GetSplitBuchungen().get(1).SetSollKonto(4910);
			StapelBuchungVerwaltung.GetBuchungVerwaltungInstance().OnStapelUebernehmen(m_dialog);
			return null;
		});
		SwingUtilities.invokeAndWait(task);
		task.get();
		assertEquals(List.of("2025-04-02 10000 1200/8400 Honorar 18 14/1", "2025-04-02 1900 1200/1776 Honorar 18 14/1", "2025-04-07 3050 4910/1200 Porto April 14/1"),
			Gebucht());
	}

	/** "Akte buchen › Honorar ein" on a line whose text names an invoice ("Re. 1/26") proposes that invoice and its Akte. */
	@Test
	void HonorarEinSchlaegtDieGenannteRechnungVor() throws Exception
	{
		String nr = "1/" + de.zenlatro.core.helper.MyCalendar.currentDate().GetYear() % 100;
		Oeffnen("umsatz.sta", ":20:STARTUMS\n:25:10020030/1234567\n:28C:00015/001\n:60F:C250401EUR0,00\n"
			+ ":61:2504020402CR595,00NTRFNONREF\n:86:Zahlung Re. " + nr + " Max Muster\n:62F:C250402EUR595,00\n-\n");
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo re = de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, de.zenlatro.jpa.buchhaltung.BuchungskreisProxyTest.HonorarParam(50000));
		cm.EndTransaction();
		assertEquals(nr, re.GetItemText(1704));
		SwingUtilities.invokeLater(() -> {
			m_dialog.ShowDialog();
			m_dialog.m_buchung_control.SelectFirstObject();
			m_dialog.OnBuchenUnkontiertHonorarEin();
		});
		javax.swing.JTextField re_nr = null;
		while (re_nr == null)
			for (Window w : Window.getWindows())
				if (w.isShowing() && w != m_dialog.GetWindow())
					re_nr = re_nr != null ? re_nr : Feld(w, "ReNummerEdit");
		javax.swing.JTextField feld = re_nr;
		FutureTask<String> text = new FutureTask<>(feld::getText);
		SwingUtilities.invokeAndWait(text);
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(feld).dispose());
		assertEquals(nr, text.get());
	}

	/**
	 * A line split by hand whose second part is assigned to an invoice (its open amount is the part's maximum, as
	 * "Akte buchen" sets it). Lowering the first part in its amount cell moves the rest past that part into the last one.
	 */
	@Test
	void RestUeberschreitetNichtDenHoechstbetrag() throws Exception
	{
		Oeffnen("umsatz.sta", ":20:STARTUMS\n:25:10020030/1234567\n:28C:00016/001\n:60F:C250401EUR0,00\n"
			+ ":61:2504020402CR1000,00NTRFNONREF\n:86:Zahlung Max Muster\n:62F:C250402EUR1000,00\n-\n");
		FutureTask<List<Long>> task = new FutureTask<>(() -> {
			m_dialog.m_buchung_control.SelectFirstObject();
			BuchungSplitParam split = m_dialog.GetSplitBuchungen().get(0);
			Betrag(0, "600,00");
			BuchungErfassungParam rechnung = split.GetAlleBuchungen().get(1);
			rechnung.SetMaxbetrag(30000);
			m_dialog.m_split_control.OnBetragChanged(rechnung);
			Betrag(0, "200,00");
			List<Long> betraege = new ArrayList<>();
			for (BuchungErfassungParam teil : split.GetAlleBuchungen())
				betraege.add(teil.GetBetrag());
			return betraege;
		});
		SwingUtilities.invokeAndWait(task);
		assertEquals(List.of(20000L, 30000L, 50000L), task.get());
	}

	/**
	 * A Beleg with the category "Büro" and 19 % attached to an unassigned payment (the side window's "Zuordnen"): the
	 * category's expense account and the input-tax key (9, Vorsteuer 19 %) are proposed.
	 */
	@Test
	void BelegMitKategorieSchlaegtVorsteuerVor() throws Exception
	{
		Oeffnen("umsatz.sta", ":20:STARTUMS\n:25:10020030/1234567\n:28C:00017/001\n:60F:C250401EUR100,00\n"
			+ ":61:2504070407DR59,50NMSCNONREF\n:86:Druckerpapier\n:62F:C250407EUR40,50\n-\n");
		persistent.dto.BelegDTO beleg = new persistent.dto.BelegDTO();
		beleg.m_zenlatro_uid = new ZenlatroUID(88, 1);
		beleg.m_name = "Papier";
		beleg.m_buchung_kategorie = "Büro";
		beleg.m_buchung_steuervorschlag = 19;
		beleg.m_summe_geprüft = 5950;
		FutureTask<BuchungErfassungParam> task = new FutureTask<>(() -> {
			m_dialog.m_buchung_control.SelectFirstObject();
			java.lang.reflect.Method zuordnen = StapelAutoBuchungDialog.class.getDeclaredMethod("OnBelegAdd", persistent.dto.BelegDTO.class);
			zuordnen.setAccessible(true);
			zuordnen.invoke(m_dialog, beleg);
			return m_dialog.GetSplitBuchungen().get(0).GetFirstParam();
		});
		SwingUtilities.invokeAndWait(task);
		assertEquals(4930, task.get().GetSollKonto());
		assertEquals(9, task.get().GetSteuerSchlüssel());
	}

	/** Types the amount into the amount cell of a part, as the user does. */
	void Betrag(int zeile, String betrag)
	{
		JTable tabelle = m_dialog.fm_SplitBuchungTable;
		tabelle.editCellAt(zeile, 1);
		((javax.swing.JTextField) tabelle.getEditorComponent()).setText(betrag);
		tabelle.getCellEditor().stopCellEditing();
	}

	/** With the Belege shown, "Betrag filtern" in the Beleg menu of a line filters them by that line's amount, as a double click on the line does. */
	@Test
	void BelegMenueFiltertNachDemBetragDerZeile() throws Exception
	{
		Oeffnen("umsatz.sta", ":20:STARTUMS\n:25:10020030/1234567\n:28C:00016/001\n:60F:C250401EUR0,00\n"
			+ ":61:2504020402CR119,00NTRFNONREF\n:86:Honorar 18\n:61:2504070407DR30,50NMSCNONREF\n:86:Porto April\n:62F:C250407EUR88,50\n-\n");
		LocalConfig.SetBoolean("CHECK_SHOW_BELEGDETAIL", true);
		SwingUtilities.invokeAndWait(m_dialog::ShowDialog);
		for (int i = 0; i < 100 && !de.zenlatro.gui.buchhaltung.BelegSideWindow.IsOpen(); i++)
			Thread.sleep(50);
		SwingUtilities.invokeAndWait(() -> {
			m_dialog.m_buchung_control.SelectFirstObject();
			m_dialog.fm_BelegSuchButton.doClick();
		});
		javax.swing.JMenuItem filtern = null;
		for (int i = 0; i < 100 && filtern == null; i++)
		{
			SwingUtilities.invokeAndWait(() -> {});
			for (Window w : Window.getWindows())
				filtern = filtern != null ? filtern : MenuItem(w, "Betrag filtern");
		}
		javax.swing.JMenuItem item = filtern;
		FutureTask<Integer> filter = new FutureTask<>(() -> {
			item.doClick();
			return de.zenlatro.gui.buchhaltung.BelegSideWindow.GetBetragFilter();
		});
		SwingUtilities.invokeAndWait(filter);
		SwingUtilities.invokeAndWait(() -> de.zenlatro.gui.buchhaltung.BelegSideWindow.CloseWindow());
		assertEquals(11900, filter.get());
	}

	static javax.swing.JMenuItem MenuItem(Component c, String text)
	{
		if (c instanceof javax.swing.JMenuItem && text.equals(((javax.swing.JMenuItem) c).getText()))
			return (javax.swing.JMenuItem) c;
		for (Component k : c instanceof java.awt.Container ? ((java.awt.Container) c).getComponents() : new Component[0])
			if (MenuItem(k, text) != null)
				return MenuItem(k, text);
		return null;
	}

	static javax.swing.JTextField Feld(Component c, String name)
	{
		if (name.equals(c.getName()) && c instanceof javax.swing.JTextField)
			return (javax.swing.JTextField) c;
		for (Component k : c instanceof java.awt.Container ? ((java.awt.Container) c).getComponents() : new Component[0])
			if (Feld(k, name) != null)
				return Feld(k, name);
		return null;
	}

	/** A new database with a Buchungskreis (SKR03) and the batch dialog on the file as the program opens it. */
	void Oeffnen(String name, String inhalt) throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo kreis = cm.CreateBuchungskreis();
		kreis.SetDaten(6803, 2025); kreis.SetDaten(6802, 1); kreis.SetDaten(6800, "Kanzlei");
		m_proxy = BuchungskreisProxy.GetBuchungskreisProxy(kreis);
		m_proxy.WriteBuchungslogik("classpath:konto/skr03.xml");
		kreis.SetMessage(3201);
		cm.EndTransaction();
		String datei = Files.writeString(m_dir.resolve(name), inhalt).toString();
		SwingSizeHelper.Init();
		FutureTask<Void> task = new FutureTask<>(() -> {
			m_dialog = new StapelAutoBuchungDialog();
			m_dialog.SetBuchungskreis(m_proxy);
			m_dialog.SetKontoDateiPath(datei);
			m_dialog.SetPackageAnalyser(new DefaultPackageAnalyser());
			m_dialog.SetKontoReader(datei);
			return null;
		});
		SwingUtilities.invokeAndWait(task);
		task.get();
	}

	/** Reads the file as the dialog does when the program opens it, assigns income to 1400 and expenses to 4930, takes the batch over; the stored bookings. */
	List<String> Einlesen(String name, String inhalt) throws Exception
	{
		Oeffnen(name, inhalt);
		FutureTask<Void> task = new FutureTask<>(() -> {
			for (BuchungSplitParam p : m_dialog.GetSplitBuchungen())
				if (p.IsPlus()) p.SetHabenKonto(1400); else p.SetSollKonto(4930);
			StapelBuchungVerwaltung.GetBuchungVerwaltungInstance().OnStapelUebernehmen(m_dialog);
			return null;
		});
		SwingUtilities.invokeAndWait(task);
		task.get();
		return Gebucht();
	}

	/** The stored bookings: date, amount, accounts, text and statement number. */
	List<String> Gebucht()
	{
		List<String> gebucht = new ArrayList<>();
		for (BuchungDTO b : m_proxy.GetBuchungenDTOList(null))
			gebucht.add(String.format("%tF %d %d/%d %s %s", b.m_belegdatum, b.m_betrag, b.m_soll_konto, b.m_haben_konto, b.m_buchungstext, b.m_belegnummer_eins));
		return gebucht;
	}
}
