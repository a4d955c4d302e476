package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The fee page of "Zeit abrechnen": editing the Zeitabrechnung fee adds no 7002, as the wizard adds none to a time invoice, and keeps the page's Bezeichnung. */
@Timeout(60)
class RechnungHonorarPageTest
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
	void ZeitgebuehrBearbeitenGibtKeinePauschale() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), zeit = cm.CreateZeiteinheit(akte);
		zeit.SetDaten(2402, 18000L); zeit.SetDaten(2404, 5400L); zeit.SetDaten(2405, 5400L); zeit.SetDaten(2407, "Besprechung Dach");
		cm.EndTransaction();

		// "OK" of the fee's dialog "Erfasste Zeiteinheiten abrechnen"
		Thread ok = new Thread(() -> {
			for (boolean fertig = false; !fertig; )
			{
				for (Window w : Window.getWindows())
					if (w.isShowing() && w instanceof javax.swing.JDialog && Knopf(w, "OK") != null)
					{
						SwingUtilities.invokeLater(Knopf(w, "OK")::doClick);
						fertig = true;
					}
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		ok.setDaemon(true); ok.start();
		List<String> nummern = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			// as RechnungWizard gives the page a time invoice: the Akte, its time fee of the table of the invoice
			RechnungVerwaltung.SetTempAkte(akte);
			RechnungHonorarPage page = new RechnungHonorarPage();
			page.SetAkteInfo(akte);
			GebuehrParam zeitgebühr = GebuehrParam.GetNeueZeitgebühr(List.of(zeit), 2025);
			page.SetGebührenSet(new LinkedList<>(List.of(zeitgebühr)));
			page.m_honorarView.SelectObject(zeitgebühr);
			page.OnBearbeitenClicked();
			LinkedList<GebuehrParam> liste = new LinkedList<>();
			page.FillGebuehrenSet(liste);
			liste.forEach(g -> nummern.add(g.GetNummer() + " " + g.GetBetrag() + " " + g.GetItemText(14202, 0)));
		});
		// the line carries the Bezeichnung of the page (the invoice's positions read 14202)
		assertEquals(List.of("Zeit 27000 Zeitabrechnung (insgesamt 1:30 h) gem. Aufstellung:"), nummern);
	}

	static JButton Knopf(java.awt.Component c, String text)
	{
		if (c instanceof JButton b && text.equals(b.getText()) && b.isShowing()) return b;
		if (c instanceof java.awt.Container k) for (java.awt.Component kind : k.getComponents()) { JButton b = Knopf(kind, text); if (b != null) return b; }
		return null;
	}
}
