/*
 * Opens the edit dialog of the 2300 fee twice through RechnungHelper.GebührBearbeiten, each time
 * with invokeAndWait on the event thread. A helper thread started for each opening reads the rate
 * shown, types a new rate if one is given and presses OK. Both readings and the fee's final amount
 * go into one list, in that order, so the second reading shows whether the first edit was kept.
 * Finden, a depth-first search of a component tree, is also used by the other fee test.
 */
package de.zenlatro.gui.laender.DE;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.gui.helper.RechnungHelper;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The 2300 fee's "Bearbeiten" dialog, opened through RechnungHelper.GebührBearbeiten as the fee template page and the invoice wizard open it. */
@Timeout(60)
class GebuehrRVG2300PageTest
{
	@TempDir Path m_dir;
	/**
	 * Read at construction, before the test moves the home dir into the temp dir.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** Außergerichtliche Vertretung's 2300 set to 1,5, then opened again and left with OK: the dialog shows 1,5 and the fee keeps it. */
	@Test
	void GespeicherterSatzBleibt() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		// Sets up a first login on a local database in the temp dir; Ende logs it out.
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		// Picks the fee template by its name for 2025; get() throws and fails the test if none
		// matches.
		IObjectInfo vorlage = Network.GetClientManager().GetGebührVorlageList(2025).stream().filter(v -> v.GetDatenText(20303).equals("Außergerichtliche Vertretung")).findFirst().get();
		List<GebuehrParam> gebühren = vorlage.GetDataInfo(21000).GetGebuehrParamList();
		// The first fee of that template whose number is 2300.
		GebuehrParam gebühr = gebühren.stream().filter(g -> g.IsNummer("2300")).findFirst().get();
		List<String> gesehen = new ArrayList<>();
		// First opening: the stored rate is noted, then 1,5 is typed and confirmed.
		Bearbeiten(gebühr, "1,5", gesehen);
		// Second opening: null only notes the rate and presses OK.
		Bearbeiten(gebühr, null, gesehen);
		gesehen.add(gebühr.GetItemText(14203, 0));
		// The readings are 1,30 before the edit and 1,50 after it, followed by the amount at item
		// 14203.
		assertEquals(List.of("1,30", "1,50", "77,25"), gesehen);
	}

	/** Notes the rate the dialog shows, types the given one (with Return) and clicks OK. */
	static void Bearbeiten(GebuehrParam gebühr, String satz, List<String> gesehen) throws Exception
	{
		Thread knopf = new Thread(() -> {
			// Polls every 100 ms until a showing window holds the page. An interrupt during the
			// sleep returns, so the thread ends once GebührBearbeiten is back.
			for (GebuehrRVG2300Page seite = null; seite == null; )
			{
				for (Window w : Window.getWindows()) if (w.isShowing() && seite == null) seite = Finden(w, GebuehrRVG2300Page.class, null);
				if (seite != null)
				{
					GebuehrRVG2300Page s = seite;
					// The reading, the typing and the click run on the event thread, so the list
					// is filled in the order of the openings.
					SwingUtilities.invokeLater(() -> {
						gesehen.add(s.fm_SatzSpin.getText());
						if (satz != null)
						{
							s.fm_SatzSpin.setText(satz);
							// Return makes the field take the typed rate before OK is clicked.
							s.fm_SatzSpin.dispatchEvent(new KeyEvent(s.fm_SatzSpin, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
						}
						Finden(SwingUtilities.getWindowAncestor(s), AbstractButton.class, "OK").doClick();
					});
				}
				else try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		knopf.setDaemon(true);
		knopf.start();
		// Waits until GebührBearbeiten returns; the interrupt then ends a helper that never found
		// the page.
		try { SwingUtilities.invokeAndWait(() -> RechnungHelper.GebührBearbeiten(gebühr)); } finally { knopf.interrupt(); }
	}

	/**
	 * Searches depth-first, starting with c itself, for the first component of the class. A
	 * non-null text is compared with the button text, so the class must then be AbstractButton or
	 * a subtype, or the cast throws. The search returns null if nothing matches.
	 */
	static <T> T Finden(Container c, Class<T> klasse, String text)
	{
		if (klasse.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) return klasse.cast(c);
		T gefunden = null;
		for (Component k : c.getComponents())
			if (gefunden == null && k instanceof Container kc) gefunden = Finden(kc, klasse, text);
		return gefunden;
	}
}
