/*
 * Writes a court from the local store to an XML file, sets EXPORT_DIR to that folder, and checks
 * what the import dialog lists for the file and what an import does. Zeilen builds a new dialog on
 * each call and flattens its rows to text. It also stores the dialog in the reference, so the
 * caller can call Import on it afterwards. The first test changes the court after the export, so
 * the file reads as older; it then imports the file and expects the exported address back on the
 * same court. The second test strips the file's datum elements and expects the file to be listed
 * as older.
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.helper.ObjectQueryInfo;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.QPtGericht;
import persistent.dto.ErsteAnmeldungDTO;

/** Gerichte › Export, then Import: the import dialog lists the court file the export wrote and imports it into that court. */
class GerichtImportDialogTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** The rows as the dialog shows them: Gericht, Typ, Vergleich; opened as GerichteVerwaltenPropPage.OnImportClicked does. */
	static String Zeilen(AtomicReference<GerichtImportDialog> dialog) throws Exception
	{
		// The text is filled inside invokeAndWait and returned only after that call ends, so the
		// caller gets every row.
		StringBuilder text = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			dialog.set(new GerichtImportDialog());
			// Columns 1, 3 and 4 are read per row, and each row ends in ';'. One court gives, for
			// example, "Amtsgericht Dresden|AG|identisch;".
			ImportDialog.ImportInfoTableControl view = dialog.get().m_viewControl;
			for (int i = 0; i < view.getRowCount(); i++)
				text.append(view.GetItemData(i, 1)).append('|').append(view.GetItemData(i, 3)).append('|').append(view.GetItemData(i, 4)).append(';');
		});
		return text.toString();
	}

	@Test
	void ExportierteGerichtsdateiWirdGelistetUndEingelesen() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		SwingSizeHelper.Init();
		de.zenlatro.gui.verwaltung.OODispatcherVerwaltung.InitOODispatcher();
		ObjectQueryInfo query = new ObjectQueryInfo();
		query.set_class(QPtGericht.class);
		IObjectInfo gericht = cm.GetQuery(query).stream().filter(g -> g.GetDatenText(2100).equals("Amtsgericht Dresden")).findFirst().orElseThrow();
		// After the import, the test uses this value to find the court again, and exactly one
		// court must carry it.
		long key = gericht.GetDatenLong(5300);
		// as GerichtExportDialog writes a checked court
		Path ordner = m_dir.resolve("export");
		ordner.toFile().mkdirs();
		// SetLocalMessage must return true for the file to exist. It is written straight into the
		// folder that is set as EXPORT_DIR below.
		assertTrue(gericht.SetLocalMessage(12653, new DataInfo(ordner.resolve("Amtsgericht Dresden-.xml").toString())));
		LocalConfig.SetText("EXPORT_DIR", ordner.toString());

		AtomicReference<GerichtImportDialog> dialog = new AtomicReference<>();
		assertEquals("Amtsgericht Dresden|AG|identisch;", Zeilen(dialog));

		// changed here a second later (the dates compare to the second)
		Thread.sleep(1100);
		cm.StartTransaction();
		// Changing the address after the export makes the stored court newer than the file, so the
		// file is listed as "älter". The import must then restore the exported "Roßbachstraße 6".
		gericht.SetDaten(2103, "Olbrichtplatz 1");
		cm.EndTransaction();
		assertEquals("Amtsgericht Dresden|AG|älter;", Zeilen(dialog));
		// Imports the object of the first listed row and expects true.
		assertTrue(dialog.get().Import(dialog.get().m_viewControl.GetObjectList().get(0)));
		List<IObjectInfo> gerichte = cm.GetQuery(query).stream().filter(g -> g.GetDatenLong(5300) == key).toList();
		assertEquals(1, gerichte.size(), "the court of the file's key, not a second one");
		assertEquals("Roßbachstraße 6", gerichte.get(0).GetDatenText(2103));
		// After the import, the store and the file agree again, so a new dialog lists the court as
		// "identisch".
		assertEquals("Amtsgericht Dresden|AG|identisch;", Zeilen(dialog));
	}

	/** A court file without its optional datum, of a court the server knows: listed, as older and unchecked. */
	@Test
	void GerichtsdateiOhneDatumWirdGelistet() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);
		SwingSizeHelper.Init();
		de.zenlatro.gui.verwaltung.OODispatcherVerwaltung.InitOODispatcher();
		ObjectQueryInfo query = new ObjectQueryInfo();
		query.set_class(QPtGericht.class);
		IObjectInfo gericht = Network.GetClientManager().GetQuery(query).stream().filter(g -> g.GetDatenText(2100).equals("Amtsgericht Dresden")).findFirst().orElseThrow();
		Path ordner = m_dir.resolve("export");
		ordner.toFile().mkdirs();
		Path datei = ordner.resolve("Amtsgericht Dresden-.xml");
		assertTrue(gericht.SetLocalMessage(12653, new DataInfo(datei.toString())));
		String xml = java.nio.file.Files.readString(datei);
		// Removes every datum element. The assertNotEquals below fails the test if the export
		// wrote none, because then the case would not be exercised.
		java.nio.file.Files.writeString(datei, xml.replaceAll("<datum>[^<]*</datum>", ""));
		assertNotEquals(xml, java.nio.file.Files.readString(datei), "the file had a datum");
		LocalConfig.SetText("EXPORT_DIR", ordner.toString());

		// Takes a new, unused reference because this test never imports.
		assertEquals("Amtsgericht Dresden|AG|älter;", Zeilen(new AtomicReference<>()));
	}
}
