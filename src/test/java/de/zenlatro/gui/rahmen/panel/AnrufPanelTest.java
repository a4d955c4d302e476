/*
 * Each test logs in to a fresh local database in the temp dir and calls VergangenerAnruf. That
 * method stores one open call of yesterday for the logged-in user and lets an AnrufPanel read it.
 * One test checks the count label, and checks that the list row is as high as the drawn call
 * needs. The other opens "Mehrere Anrufe erledigen", finds the dialog's table through Tabelle and
 * reads date, caller and Akte. VergangenerAnruf has to run first in each test, since it sets
 * m_panel.
 */
package de.zenlatro.gui.rahmen.panel;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.TelefonEintragResult;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The overview's calls (Persönliche Übersicht › Anrufe): "Offene vergangene Anrufe". */
@Timeout(60)
class AnrufPanelTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@BeforeEach
	void Anmelden() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Erika Beispiel";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
	}

	@AfterEach
	void Ende() throws Exception
	{
		// Logs out before the home dir is put back.
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/**
	 * Set on the Swing thread by VergangenerAnruf and used later by OnMehrereAnrufeErledigen.
	 */
	AnrufPanel m_panel;
	/**
	 * A label in no window; the panel writes its count into it through SetCountLabel.
	 */
	LabelControl m_anzahl = new LabelControl(new JLabel());

	/** An open call of yesterday for Erika in Akte "Harms ./. Lübke Bau", the overview's call panel read. */
	JList<?> VergangenerAnruf() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9110, "Harms ./. Lübke Bau");
		// Built with a null UID, then saved into the entry that CreateTelefonEintrag makes.
		TelefonEintragResult anruf = new TelefonEintragResult(ZenlatroUID.NullID());
		anruf.set_anrufer_text("Brodersen, Kai");
		anruf.set_rückruf_nummer("04621 123456");
		anruf.set_notiz("Zeuge im Verfahren, bittet um Rückruf");
		anruf.set_akte_uid(akte.GetZenlatroUID());
		// The call is for the logged-in user, found through GetAnmeldeUID, so it belongs in that
		// user's overview.
		anruf.set_anruf_für(cm.GetObjectInfoFromZenlatroUID(Network.GetAnmeldeUID()));
		// One day back plus nine hours puts the call in the past; the second test rebuilds the
		// same expression to get the expected date.
		anruf.set_anruf_datum(MyCalendar.currentDate().AddDays(-1).AddHours(9));
		anruf.SaveTelefonEintrag(cm.CreateTelefonEintrag());
		cm.EndTransaction();

		// as RahmenfensterAktePanel builds it (UebersichtPanel gives it its count) and reads it after the login
		SwingUtilities.invokeAndWait(() -> {
			m_panel = new AnrufPanel();
			m_panel.SetCountLabel(m_anzahl, new ZenlatroSVGButton());
			m_panel.ReadContent();
		});
		JList<?> liste = m_panel.fm_AnrufGesterList;
		// Reading is asynchronous, so the test waits up to 100 × 100 ms = 10 s for the first row.
		for (int i = 0; i < 100 && liste.getModel().getSize() == 0; i++)
			Thread.sleep(100);
		assertEquals(1, liste.getModel().getSize());
		return liste;
	}

	/** The call's row is as high as the two lines it draws (caller and number, note), and the count names it. */
	@Test
	void VergangenerAnrufIstLesbarUndGezaehlt() throws Exception
	{
		JList<?> liste = VergangenerAnruf();
		// Waits until the events queued so far have run, such as a pending count update.
		SwingUtilities.invokeAndWait(() -> {});
		// Strips HTML tags, so a count shown as "<html><b>1</b></html>" reads "1".
		assertEquals("1", m_anzahl.GetText().replaceAll("<[^>]*>", ""));
		int[] hoehe = new int[2];
		SwingUtilities.invokeAndWait(() -> {
			hoehe[0] = liste.getCellBounds(0, 0).height;
			@SuppressWarnings("unchecked")
			Component zeile = ((javax.swing.ListCellRenderer<Object>) liste.getCellRenderer()).getListCellRendererComponent((JList<Object>) liste,
				liste.getModel().getElementAt(0), 0, false, false);
			// The renderer's preferred height is what the call needs; smaller cell bounds would
			// cut off a line.
			hoehe[1] = zeile.getPreferredSize().height;
		});
		assertTrue(hoehe[0] >= hoehe[1], "row " + hoehe[0] + " px, the call drawn needs " + hoehe[1] + " px");
	}

	/** "Mehrere Anrufe erledigen" lists the call with its date and its Akte. */
	@Test
	void MehrereAnrufeErledigenZeigtDatumUndAkte() throws Exception
	{
		VergangenerAnruf();
		// invokeLater, so the test thread is not held while the dialog is open.
		SwingUtilities.invokeLater(() -> m_panel.OnMehrereAnrufeErledigen());
		JTable tabelle = null;
		for (int i = 0; i < 100 && tabelle == null; i++)
		{
			Thread.sleep(100);
			// Looks every 100 ms, for up to 10 s, for a showing dialog with that title.
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof Dialog d && "Anrufe erledigen".equals(d.getTitle()))
					tabelle = Tabelle(w);
		}
		assertNotNull(tabelle, "Anrufe erledigen");
		JTable t = tabelle;
		String[] zeile = new String[3];
		SwingUtilities.invokeAndWait(() -> {
			// Columns 1 to 3 of the first row: date, caller, Akte; column 0 is left out.
			for (int i = 0; i < 3; i++)
				zeile[i] = String.valueOf(t.getValueAt(0, i + 1));
			// Closing the dialog on the Swing thread keeps it from outliving the test.
			SwingUtilities.getWindowAncestor(t).dispose();
		});
		String datum = MyCalendar.currentDate().AddDays(-1).AddHours(9).GetDatumZeit();
		assertEquals(List.of(datum, "Brodersen, Kai"), List.of(zeile[0], zeile[1]));
		// endsWith, because the Akte cell may hold more text before the name.
		assertTrue(zeile[2].endsWith("Harms ./. Lübke Bau"), zeile[2]);
	}

	/**
	 * Depth-first search through nested containers; returns the first JTable in component order,
	 * or null if there is none.
	 */
	static JTable Tabelle(Container c)
	{
		for (Component k : c.getComponents())
		{
			JTable t = k instanceof JTable j ? j : k instanceof Container u ? Tabelle(u) : null;
			if (t != null)
				return t;
		}
		return null;
	}
}
