/*
 * Tests two export windows and the PDF conversion job against a local database. The first test
 * stores Akten numbered 1 and 3 of the current year and 3 of the previous year. It types "3" into
 * the Aktenzeichen field of the PDF window and of the export window, and checks that each window's
 * query finds only the current-year Akte 3. The second test runs ConvertToPdfRunnable for three
 * new Akten directly on the test thread. It records each progress message with its counter.
 */
package de.zenlatro.gui.importexport;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.EmptyProgressHandler;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.sync.FilePdfConfiguration;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Daten synchronisieren: the Aktenzeichen filter of "Akten in Pdf" and "Aktenexport". */
@Timeout(60)
class OrgaPdfWindowTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** "3" without a year is 3 of the current year, as in Akte öffnen. */
	@Test
	void AktenzeichenOhneJahr() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		// The year comes from MyCalendar.currentDate, the date the expected "3 of the current
		// year" is measured against.
		int jahr = MyCalendar.currentDate().GetYear();
		cm.StartTransaction();
		IObjectInfo[] akten = new IObjectInfo[3];
		for (int i = 0; i < 3; i++)
		{
			akten[i] = cm.CreateAkte();
			// i=0 gives number 1 of this year, i=1 gives 3 of this year, and i=2 gives 3 of last
			// year. Only akten[1] fits "3".
			akten[i].SetDaten(9127, KanzleiDaten.GetAktenzeichen(i == 0 ? 1 : 3, i == 2 ? jahr - 1 : jahr));
		}
		cm.EndTransaction();
		SwingSizeHelper.Init();
		SwingUtilities.invokeAndWait(() -> {
			// Each window is built with a null owner on the event dispatch thread, and
			// InitAnwender is called before the filter is typed.
			OrgaPdfWindow pdf = new OrgaPdfWindow(null);
			pdf.InitAnwender();
			pdf.fm_AktenzeichzenEdit.setText("3");
			// The expected list holds exactly one UID, so both number 1 and last year's 3 must be
			// left out of the query.
			assertEquals(List.of(akten[1].GetZenlatroUID()), cm.GetQueryUID(pdf.GetAkteQueryInfo()));
			OrgaCheckInOutWindow export = new OrgaCheckInOutWindow(null);
			export.InitAnwender();
			export.fm_AktenzeichzenEdit.setText("3");
			assertEquals(List.of(akten[1].GetZenlatroUID()), cm.GetQueryUID(export.GetAkteQueryInfo()));
		});
	}

	/** "Umwandeln" of 3 Akten into a PDF folder: the progress counts the converted Akten up to "3 von 3 Akten". */
	@Test
	void FortschrittZaehltUmgewandelteAkten() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		List<IObjectInfo> akten = List.of(cm.CreateAkte(), cm.CreateAkte(), cm.CreateAkte());
		cm.EndTransaction();
		FilePdfConfiguration conf = new FilePdfConfiguration();
		// Only the export folder is set; everything else in the configuration keeps its defaults.
		conf.SetExportDir(m_dir.resolve("pdf").toString());
		List<String> gesehen = new CopyOnWriteArrayList<>();
		// Only SendProgress is overridden. It stores message and counter as one string, for
		// example "2 von 3 Akten 2".
		IProgressHandler fortschritt = new EmptyProgressHandler()
		{
			@Override
			public void SendProgress(String message, int current) { gesehen.add(message + " " + current); }
		};
		SwingSizeHelper.Init();
		OrgaPdfWindow[] pdf = new OrgaPdfWindow[1];
		// Only the window's construction goes to the event thread. The inner runnable runs
		// synchronously on the test thread, so every progress call has happened when run returns.
		SwingUtilities.invokeAndWait(() -> pdf[0] = new OrgaPdfWindow(null));
		pdf[0].new ConvertToPdfRunnable(conf, akten, fortschritt).run();
		// Exactly three calls in order, one per converted Akte. Any extra or missing progress
		// message fails the comparison.
		assertEquals(List.of("1 von 3 Akten 1", "2 von 3 Akten 2", "3 von 3 Akten 3"), gesehen);
	}
}
