package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.util.NextInfo;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** "Zeit abrechnen", the page of the times to bill: each row's Dauer is the time billed, as the sum below the list counts it. */
class RechnungZeitAuswahlPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** A new office database, logged in as its first user. */
	IClientManager Anmelden() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		return Network.GetClientManager();
	}

	@Test
	void DauerIstDieAbgerechneteZeit() throws Exception
	{
		IClientManager cm = Anmelden();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), zeit = cm.CreateZeiteinheit(akte);
		// as ZeiteinheitDialog stores 0:47 at 180,00 rounded up to 0:50 by the fee agreement
		zeit.SetDaten(2402, 18000L); zeit.SetDaten(2404, 2820L); zeit.SetDaten(2405, 3000L); zeit.SetDaten(2401, 0L); zeit.SetDaten(2412, true); zeit.SetDaten(2407, "Telefonat Ostholm");
		cm.EndTransaction();

		String[] text = new String[4];
		SwingUtilities.invokeAndWait(() -> {
			RechnungZeitAuswahlPage page = new RechnungZeitAuswahlPage();
			page.SetAkte(akte);
			page.ReadAusgewaehlteZeiten();
			// row 0 is the heading "Hauptakte: ...", row 1 the unit; column 0 is the check box, column 2 Dauer
			text[0] = String.valueOf(page.m_auswahl_view.GetItemData(1, 2));
			text[1] = page.m_auswahl_hinweis_label.GetText();
			// the user unticks the unit: nothing is billed and Weiter is blocked
			page.m_auswahl_view.setValueAt(false, 1, 0);
			text[2] = page.m_auswahl_hinweis_label.GetText();
			NextInfo next = new NextInfo();
			page.GetNextInfo(next);
			text[3] = next.GetInvalidGrund();
		});
		assertEquals("0:50 h zu 150,00 €", text[1]);
		assertEquals("Keine Zeiten ausgewählt", text[2]);
		assertEquals("Bitte wählen Sie mind. eine Zeiteinheit", text[3]);
		assertEquals("0:50", text[0]);
	}

	/** Unticking and re-ticking "Offene Zeiten aus den Unterakten anzeigen", no check changed by hand: all times stay checked and counted. */
	@Test
	void UnterakteBleibtAusgewaehlt() throws Exception
	{
		IClientManager cm = Anmelden();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), unterakte = cm.CreateAkte();
		akte.SetDaten(9142, unterakte);
		for (IObjectInfo zeit : new IObjectInfo[] { cm.CreateZeiteinheit(akte), cm.CreateZeiteinheit(unterakte) })
		{
			zeit.SetDaten(2402, 24000L); zeit.SetDaten(2404, 1200L); zeit.SetDaten(2405, 1200L); zeit.SetDaten(2401, 0L); zeit.SetDaten(2412, true);
		}
		cm.EndTransaction();

		String[] text = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			RechnungZeitAuswahlPage page = new RechnungZeitAuswahlPage();
			page.SetAkte(akte);
			text[0] = page.m_auswahl_hinweis_label.GetText();
			page.fm_UnteraktenCheck.doClick();
			page.fm_UnteraktenCheck.doClick();
			text[1] = page.m_auswahl_hinweis_label.GetText();
		});
		assertEquals("0:40 h zu 160,00 €", text[0]);
		assertEquals(text[0], text[1]);
	}

	/** An Unterakte's unit billed by an invoice of the Hauptakte is not offered again; once the invoice is cancelled it is. */
	@Test
	void UnterakteAbgerechnetDurchHauptakte() throws Exception
	{
		IClientManager cm = Anmelden();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), unterakte = cm.CreateAkte(), rechnung = cm.CreateRechnung(akte, 0);
		akte.SetDaten(9142, unterakte);
		IObjectInfo zeit = cm.CreateZeiteinheit(akte), unterzeit = cm.CreateZeiteinheit(unterakte);
		for (IObjectInfo z : new IObjectInfo[] { zeit, unterzeit })
		{
			z.SetDaten(2402, 24000L); z.SetDaten(2404, 1200L); z.SetDaten(2405, 1200L); z.SetDaten(2401, 0L); z.SetDaten(2412, true);
		}
		rechnung.SetDaten(16511, java.util.List.of(de.zenlatro.jpa.param.GebuehrParam.GetNeueZeitgebühr(java.util.List.of(unterzeit), 0)));
		cm.EndTransaction();

		String[] text = new String[2];
		for (int i = 0; i < 2; i++)
		{
			int n = i;
			SwingUtilities.invokeAndWait(() -> {
				RechnungZeitAuswahlPage page = new RechnungZeitAuswahlPage();
				page.SetAkte(akte);
				text[n] = page.m_auswahl_hinweis_label.GetText();
			});
			// then the invoice is cancelled
			cm.StartTransaction();
			rechnung.SetDaten(16503, 50);
			cm.EndTransaction();
		}
		assertEquals("0:20 h zu 80,00 €", text[0]);
		assertEquals("0:40 h zu 160,00 €", text[1]);
	}
}
