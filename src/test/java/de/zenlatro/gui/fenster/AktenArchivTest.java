/*
 * Logs in to a fresh local database per test and creates filed Akten through AbgelegteAkte. One
 * test archives filing year 2025 with ArchivClientHelper, waits for the run to finish, and checks
 * that the 2025 Akte is then found only by the archive database query and the 2026 Akte only by
 * the main one. The other moves an Akte into the archive directly and checks that the archive
 * search dialog lists it when it opens, polling its table with a Swing timer.
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.ArchivClientHelper;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.AktenVerwaltungCore;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The archive database of Akten: archiving a filing year and finding archived Akten again. */
class AktenArchivTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	IClientManager m_cm;

	@BeforeEach
	void Anmelden() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		m_cm = Network.GetClientManager();
	}

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** An Akte filed away (as AktenVerwaltung.AkteAblegen writes it) under the Ablagezeichen nummer/jahr. */
	IObjectInfo AbgelegteAkte(String in_sachen, int nummer, int jahr) throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		akte.SetDaten(9110, in_sachen);
		// The Aktenzeichen year is fixed at 2026 while 9135 gets nummer/jahr, so only the
		// Ablagezeichen tells the filing years apart.
		akte.SetDaten(9127, KanzleiDaten.GetAktenzeichen(nummer, 2026));
		akte.SetDaten(9135, KanzleiDaten.GetAktenzeichen(nummer, jahr));
		akte.SetDaten(9104, MyCalendar.currentDate());
		akte.SetDaten(9105, 1);
		m_cm.EndTransaction();
		return akte;
	}

	@Test
	void AblagejahrgangWirdArchiviert() throws Exception
	{
		IObjectInfo akte_2025 = AbgelegteAkte("Meier ./. Schulz", 1, 2025);
		IObjectInfo akte_2026 = AbgelegteAkte("Bauer ./. Krause", 2, 2026);
		// The two Akten above give filing years 2025 and 2026 as the first and last.
		assertEquals(2025, AktenVerwaltungCore.GetErstesAblageJahr());
		assertEquals(2026, AktenVerwaltungCore.GetLetztesAblageJahr());
		assertEquals(List.of(akte_2025.GetZenlatroUID()), m_cm.GetQueryUID(AkteQueryInfo.GetAblageQuery(2025)));

		// The archive run goes on in the background; the loop polls IsRunning every 20 ms until it
		// ends before querying.
		ArchivClientHelper.Get().StartArchivJahr(2025, 0);
		while (ArchivClientHelper.Get().IsRunning())
			Thread.sleep(20);

		AkteQueryInfo alle = new AkteQueryInfo();
		alle.SetNurAkten();
		// GetAADbQuery searches the archive database; the same filter on the main database must
		// now find only the 2026 Akte.
		assertEquals(List.of(akte_2025.GetZenlatroUID()), m_cm.GetAADbQuery(new IQueryInfo[] { alle }));
		assertEquals(List.of(akte_2026.GetZenlatroUID()), m_cm.GetQueryUID(alle));
	}

	/** "Archivierte Akten suchen": the dialog lists the archive as soon as it opens. */
	@Test
	@Timeout(30)
	void ArchivsucheZeigtArchivierteAktenBeimOeffnen() throws Exception
	{
		IObjectInfo akte = AbgelegteAkte("Meier ./. Schulz", 1, 2026);
		// Moves the Akte into the archive directly, without a yearly archive run.
		m_cm.MoveToAADb(akte.GetZenlatroUID());
		// -1 stays if the timer never records; AtomicInteger carries the count out of the lambda.
		AtomicInteger zeilen = new AtomicInteger(-1);
		SwingSizeHelper.Init();
		SwingUtilities.invokeAndWait(() -> {
			ArchivAkteOeffnenDialog dialog = new ArchivAkteOeffnenDialog();
			javax.swing.Timer warten = new javax.swing.Timer(100, null);
			long ende = System.currentTimeMillis() + 10000;
			warten.addActionListener(e -> {
				// Stops at the first non-empty table or after 10 s, then records the row count and
				// closes the dialog.
				if (dialog.m_ergebnisView.getRowCount() > 0 || System.currentTimeMillis() > ende)
				{
					warten.stop();
					zeilen.set(dialog.m_ergebnisView.getRowCount());
					dialog.Reject();
				}
			});
			warten.start();
			dialog.Exec();
		});
		// One row: the Akte moved into the archive.
		assertEquals(1, zeilen.get());
	}
}
