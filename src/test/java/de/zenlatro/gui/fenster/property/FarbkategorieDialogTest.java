/*
 * Runs the colour category dialog twice against a fresh database. Each time, a helper thread waits
 * for the dialog, types a name into row 2, column 1 without pressing Return and presses either
 * Abbruch or Übernehmen. The test then reads the third colour code of the office data field 11554:
 * after Abbruch it expects the old name "Gelb", after Übernehmen it expects the typed name.
 */
package de.zenlatro.gui.fenster.property;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.dto.ErsteAnmeldungDTO;

/** Vorlagen verwalten › Farbliche Kategorien (SystemVerwaltung.BearbeiteFarbKategorie): "Abbruch" keeps the categories, "Übernehmen" saves a name still being typed. */
@Timeout(60)
class FarbkategorieDialogTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void AbbruchVerwirftUebernehmenSpeichert() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		Umbenennen("Verworfen", true);
		assertEquals("Gelb", Name());
		Umbenennen("Sonnengelb", false);
		assertEquals("Sonnengelb", Name());
	}

	static String Name()
	{
		// Index 2 is the third category, the same row the editor writes into.
		return Network.GetClientManager().GetKanzleiDaten().GetDataInfo(11554).<de.zenlatro.jpa.param.FarbCodeParam>GetFarbCodeParam().GetAllFarbCodeList().get(2).GetText();
	}

	/** Types the name into the third row's editor, without Return, and presses a button. */
	static void Umbenennen(String name, boolean abbruch) throws Exception
	{
		// The helper thread polls every 100 ms for a showing window that holds a
		// FarbkategorieDialog. The dialog only appears once BearbeiteFarbKategorie runs on the
		// test thread. The loop ends after the first match.
		Thread knopf = new Thread(() -> {
			for (FarbkategorieDialog d = null; d == null; ) {
				for (Window w : Window.getWindows()) if (w.isShowing() && d == null) d = Find(w);
				if (d != null) {
					FarbkategorieDialog dialog = d;
					// The edit and the click are queued onto the event thread, since Swing
					// components are touched there.
					SwingUtilities.invokeLater(() -> {
						// editCellAt opens the cell editor, and setting its text without stopping
						// the edit is the "name still being typed" case.
						dialog.fm_FarbCodeTable.editCellAt(2, 1);
						((JTextField) dialog.fm_FarbCodeTable.getEditorComponent()).setText(name);
						(abbruch ? dialog.fm_CancelButton : dialog.fm_OkButtono).doClick();
					});
				}
				else try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		// As a daemon, a thread still polling does not keep the JVM running.
		knopf.setDaemon(true); knopf.start();
		// The interrupt makes a still-sleeping poll loop return if no dialog was ever found.
		try { SystemVerwaltung.BearbeiteFarbKategorie(); } finally { knopf.interrupt(); }
	}

	/**
	 * Searches the component tree depth first and returns the first match, or null if there is
	 * none.
	 */
	static FarbkategorieDialog Find(Container c)
	{
		if (c instanceof FarbkategorieDialog d) return d;
		FarbkategorieDialog d = null;
		for (java.awt.Component k : c.getComponents())
			if (d == null && k instanceof Container kc) d = Find(kc);
		return d;
	}
}
