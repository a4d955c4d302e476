/*
 * Checks ZahlungWizard and ZahlungDialog on a new local database with one Forderungskonto. The
 * first test books 500,00 on two claims and assigns it by hand to the second claim only. It then
 * reads the HTML statement as of 30.06.2026 and a title over the first claim. The rows asserted
 * there show that only the second claim is paid down, while the first accrues interest. The second
 * test books a payment, opens it in ZahlungDialog and types a new date with Enter. It then checks
 * that the due-date combo on the assignment page shows that date. Claims and payments are written
 * inside StartTransaction/EndTransaction pairs on the test thread; widgets are built on the event
 * thread. Feld finds a named component in a page's tree.
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.AuswahlModusParam;
import de.zenlatro.jpa.verwaltung.ForderungVerwaltungCore;
import de.zenlatro.swing.helper.SwingBasic;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Forderungen › Neue Zahlung: the payment settles the claims chosen on the page "Zuordnung §366". */
@Timeout(60)
class ZahlungWizardTest
{
	@TempDir Path m_dir;
	/**
	 * Read when the instance is created, so Ende can restore the home directory after the test
	 * changes it.
	 */
	String m_home = de.zenlatro.config.local.Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** 2.000,00 at 5 % from 01.03.2026 and 1.000,00 without interest; 500,00 on 15.06.2026 assigned by hand to the second: it alone is paid down,
	 * also in the statement of a title over the first. */
	@Test
	void ZahlungTilgtDieZugeordneteForderung() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO anmeldung = new ErsteAnmeldungDTO();
		anmeldung.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), anmeldung);
		SwingBasic.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		// 200000 and 100000 show up in the statement below as 2.000,00 and 1.000,00, so amounts
		// are given in hundredths.
		IObjectInfo foko = ForderungVerwaltungCore.AutoFokoTA(cm.CreateAkte(), "Werklohn Carport", "EUR");
		IObjectInfo carport = ForderungVerwaltungCore.AutoKostenForderungTA(foko, new MyCalendar(2026, 3, 1).GetDate(), 200000, "Rechnung Carport", null);
		carport.SetDaten(8606, 10);
		carport.SetDaten(8607, 5.0);
		carport.SetDaten(8610, new MyCalendar(2026, 3, 1));
		// This second claim is the only one the payment is assigned to below.
		IObjectInfo dachrinne = ForderungVerwaltungCore.AutoKostenForderungTA(foko, new MyCalendar(2026, 5, 1).GetDate(), 100000, "Nachtrag Dachrinne", null);
		cm.EndTransaction();

		// as ForderungVerwaltung.ZahlungNeu: the wizard, "Forderungen auswählen (manuell)" with the second claim ticked, then the payment booked
		ZahlungWizard[] wizard = new ZahlungWizard[1];
		SwingUtilities.invokeAndWait(() -> {
			wizard[0] = new ZahlungWizard();
			wizard[0].SetFokoInfo(foko);
			// The selection mode is switched to picking claims by hand, and only dachrinne is
			// given as the chosen claim.
			AuswahlModusParam auswahl = wizard[0].m_forderungAuswahlPage.GetAuswahlModus();
			auswahl.set_auswahlModus(AuswahlModusParam.FORDERUNG_AUSWAHL);
			auswahl.SetAuswahlForderungenInfo(List.of(dachrinne));
		});
		// The payment is created and filled on the test thread, after invokeAndWait has finished
		// building the wizard.
		cm.StartTransaction();
		IObjectInfo zahlung = cm.CreateZahlung(foko);
		// The wizard's settings are written to the payment before the amount and date are set.
		// 50000 is then 500,00.
		wizard[0].GetZahlungInfo(zahlung);
		zahlung.SetDaten(10900, 50000L);
		zahlung.SetDaten(3601, new MyCalendar(2026, 6, 15));
		zahlung.SetMessage(3201);
		cm.EndTransaction();

		// The statement is taken as of 30.06.2026, the date the interest in the next assertions is
		// counted up to.
		String aufstellung = foko.GetDatenText(9927, new DataInfo(new MyCalendar(2026, 6, 30).GetDate()));
		// Dachrinne: 1.000,00 claimed, no interest, 500,00 paid and 500,00 left, so 1.000,00 −
		// 500,00 = 500,00.
		assertTrue(aufstellung.contains("<td>Nachtrag Dachrinne</td><td align=right>1.000,00</td><td align=right>0,00</td><td align=right>500,00</td><td align=right>500,00</td>"), aufstellung);
		// Carport keeps 2.000,00 with nothing paid. The 33,42 equals 2.000,00 × 5 % × 122 / 365,
		// counting 01.03 to 30.06 inclusive.
		assertTrue(aufstellung.contains("<td>Rechnung Carport</td><td align=right>2.000,00</td><td align=right>33,42</td><td align=right>0,00</td><td align=right>2.000,00</td>"), aufstellung);
		// a title over the first claim: the payment is none of its own, neither paid on it nor an overpayment
		cm.StartTransaction();
		IObjectInfo titel = cm.CreateTitel(foko);
		// The title covers only the carport claim, so the payment assigned to dachrinne is not
		// part of it.
		titel.SetDaten(24302, List.of(carport));
		cm.EndTransaction();
		String salden = titel.GetDatenText(23414, new DataInfo(new MyCalendar(2026, 6, 30).GetDate()));
		// The balance 2.033,42 is 2.000,00 plus 33,42 interest, with nothing of the 500,00
		// subtracted.
		assertTrue(salden.contains("<td>Saldo</td><td></td><td></td><td align=right></td><td align=right></td><td align=right>2.033,42</td>"), salden);
	}

	/** Zahlung bearbeiten: a new date typed on the page "Zahlung" is the due date up to which the page "Verrechnung" assigns. */
	@Test
	void NeuesZahldatumIstDieFaelligkeitDerZuordnung() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingBasic.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo foko = ForderungVerwaltungCore.AutoFokoTA(cm.CreateAkte(), "Werklohn Carport", "EUR");
		ForderungVerwaltungCore.AutoKostenForderungTA(foko, new MyCalendar(2026, 3, 1).GetDate(), 200000, "Rechnung Carport", null);
		IObjectInfo zahlung = cm.CreateZahlung(foko);
		// The payment is filled from a fresh wizard with no Forderungskonto set, before the amount
		// and date are written.
		new ZahlungWizard().GetZahlungInfo(zahlung);
		zahlung.SetDaten(10900, 50000L);
		zahlung.SetDaten(3601, new MyCalendar(2026, 6, 15));
		zahlung.SetMessage(3201);
		cm.EndTransaction();

		ZahlungDialog[] dialog = new ZahlungDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			dialog[0] = new ZahlungDialog();
			dialog[0].SetZahlungInfo(zahlung);
			// The date field of the "Zahlung" page is found by its component name.
			javax.swing.JTextField datum = Feld(dialog[0].m_zahlungPage, javax.swing.JTextField.class, "DatumCombo");
			datum.setText("15.07.2026");
			// The Enter key is passed straight to the field's key listeners rather than queued on
			// the event thread, so the handling ends inside this invokeAndWait.
			for (java.awt.event.KeyListener l : datum.getKeyListeners())
				l.keyPressed(new java.awt.event.KeyEvent(datum, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
		});
		// The assignment page's own field of the same name is a combo. The test reads it from the
		// test thread once the event-thread step has returned.
		javax.swing.JComboBox<?> faelligkeit = Feld(dialog[0].m_forderungAuswahlPage, javax.swing.JComboBox.class, "DatumCombo");
		// The combo's first item must be the typed date 15.07.2026 in short form, not the
		// payment's stored 15.06.2026.
		assertEquals(new MyCalendar(2026, 7, 15).GetDatumKurz(), String.valueOf(faelligkeit.getItemAt(0)));
	}

	/**
	 * Searches depth first and checks the container itself before its children, so the first match
	 * in component order is returned; null means no match. name must not be null, since equals is
	 * called on it.
	 */
	static <T> T Feld(java.awt.Container c, Class<T> art, String name)
	{
		if (art.isInstance(c) && name.equals(c.getName())) return art.cast(c);
		T f = null;
		for (java.awt.Component k : c.getComponents())
			if (f == null && k instanceof java.awt.Container kc) f = Feld(kc, art, name);
		return f;
	}
}
