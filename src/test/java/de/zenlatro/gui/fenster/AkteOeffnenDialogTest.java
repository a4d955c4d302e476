/*
 * Creates six Akten with numbers spread over the current and the previous year, opens the
 * Akte-öffnen dialog and polls its result table with a Swing timer. The first complete listing
 * must be in descending order by year, then number; sorting column 1 must then give exactly the
 * reverse. The timer, firing on the event thread while Exec runs, records each listing and ends
 * the dialog with Reject.
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.dto.ErsteAnmeldungDTO;

/** Akte öffnen: the list in the order of the Aktenzeichen, by year and number. */
class AkteOeffnenDialogTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** The Aktenzeichen shown, top to bottom. */
	static List<String> Zeilen(AkteOeffnenDialog dialog)
	{
		List<String> zeilen = new ArrayList<>();
		// Column 1 holds the Aktenzeichen; String.valueOf also turns a null cell into text.
		for (int i = 0; i < dialog.fm_ErgebnisView.getRowCount(); i++)
			zeilen.add(String.valueOf(dialog.fm_ErgebnisView.getValueAt(i, 1)));
		return zeilen;
	}

	@Test
	@Timeout(60)
	void AktenzeichenNachJahrUndNummer() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		int jahr = MyCalendar.currentDate().GetYear();
		cm.StartTransaction();
		// Inserted out of order, so the listed order has to come from sorting, not insertion.
		for (long aktenzeichen : new long[] { KanzleiDaten.GetAktenzeichen(12, jahr), KanzleiDaten.GetAktenzeichen(3, jahr - 1), KanzleiDaten.GetAktenzeichen(2, jahr),
				KanzleiDaten.GetAktenzeichen(11, jahr - 1), KanzleiDaten.GetAktenzeichen(9, jahr), KanzleiDaten.GetAktenzeichen(1, jahr) })
			cm.CreateAkte().SetDaten(9127, aktenzeichen);
		cm.EndTransaction();
		// Two-digit year suffixes: for 2026, j is "/26" and v is "/25", giving rows such as
		// "12/26".
		String j = String.format("/%02d", jahr % 100), v = String.format("/%02d", (jahr - 1) % 100);
		List<String> absteigend = List.of("12" + j, "9" + j, "2" + j, "1" + j, "11" + v, "3" + v);
		List<List<String>> gesehen = new ArrayList<>();
		SwingSizeHelper.Init();
		SwingUtilities.invokeAndWait(() -> {
			AkteOeffnenDialog dialog = new AkteOeffnenDialog();
			javax.swing.Timer warten = new javax.swing.Timer(100, null);
			long ende = System.currentTimeMillis() + 20000;
			warten.addActionListener(e -> {
				List<String> zeilen = Zeilen(dialog);
				// A listing is taken once it has all six rows, no blank cell and, after the first,
				// differs from the first; after 20 s whatever is shown is taken so the test ends.
				if (zeilen.size() == 6 && zeilen.contains("") == false && (gesehen.isEmpty() || zeilen.equals(gesehen.get(0)) == false)
						|| System.currentTimeMillis() > ende)
				{
					gesehen.add(zeilen);
					// The first listing triggers the sort on column 1; the second stops the timer
					// and closes the dialog.
					if (gesehen.size() == 1)
						dialog.m_ergebnisView.SortSpalte(1, 1);
					else
					{
						warten.stop();
						dialog.Reject();
					}
				}
			});
			warten.start();
			dialog.OnAktenzeichenFiltern();
			dialog.Exec();
		});
		List<String> aufsteigend = new ArrayList<>(absteigend);
		java.util.Collections.reverse(aufsteigend);
		// Exactly two listings: descending, then ascending.
		assertEquals(List.of(absteigend, aufsteigend), gesehen);
	}
}
