package persistent;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.jpa.verwaltung.ForderungVerwaltungCore;

/** 1.000,00 at 5 % for 2025 bears 50,00 interest; a payment of 100,00 on 1.1.2026 settles the interest first, then the claim. */
class FokoZinsenTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Abmelden()
	{
		Network.Abmelden();
	}

	@Test
	void ZinsenUndTilgungNachParagraph367() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		Network.GetClientManager().StartTransaction();
		IObjectInfo foko = ForderungVerwaltungCore.AutoFokoTA(Network.GetClientManager().CreateAkte(), "Kaufpreis", "EUR");
		Date neujahr = new MyCalendar(2025, 1, 1).GetDate();
		IObjectInfo forderung = ForderungVerwaltungCore.AutoKostenForderungTA(foko, neujahr, 100000, "Kaufpreis", null);
		forderung.SetDaten(8606, 10);
		forderung.SetDaten(8607, 5.0);
		forderung.SetDaten(8610, new MyCalendar(neujahr));
		String zinsen = foko.GetDatenText(9930, new DataInfo(new MyCalendar(2025, 12, 31).GetDate()));
		assertTrue(zinsen.contains("<td align=right>365</td>") && zinsen.contains("<td align=right>50,00</td>"), zinsen);
		ForderungVerwaltungCore.AutoZahlungTA(foko, new MyCalendar(2026, 1, 1).GetDate(), 10000, "Teilzahlung");
		FokoZinsen.Posten p = FokoZinsen.Rechne(foko, new DataInfo(new MyCalendar(2026, 1, 1).GetDate())).m_posten.get(0);
		assertEquals(5000, p.m_zins_getilgt);
		assertEquals(95000, p.m_offen);

		// a payment within the year splits the interest into periods: their rows in cents add up to the sum
		IObjectInfo foko2 = ForderungVerwaltungCore.AutoFokoTA(Network.GetClientManager().CreateAkte(), "Kaufpreis", "EUR");
		forderung = ForderungVerwaltungCore.AutoKostenForderungTA(foko2, new MyCalendar(2026, 1, 31).GetDate(), 1000000, "Kaufpreis", null);
		forderung.SetDaten(8606, 10);
		forderung.SetDaten(8607, 6.27);
		forderung.SetDaten(8610, new MyCalendar(2026, 1, 31));
		ForderungVerwaltungCore.AutoZahlungTA(foko2, new MyCalendar(2026, 6, 1).GetDate(), 200000, "Teilzahlung");
		FokoZinsen r = FokoZinsen.Rechne(foko2, new DataInfo(new MyCalendar(2026, 12, 14).GetDate()));
		long zeilen = 0;
		for (FokoZinsen.Periode z : r.m_posten.get(0).m_perioden)
			zeilen += Math.round(z.m_zins);
		assertEquals(zeilen, r.ZinsenGesamt());
		Network.GetClientManager().EndTransaction();
	}

	/** Interest up to an end date stops the day before it: 01.06.–01.08.2026 are 61 days (30 + 31). */
	@Test
	void ZinsendeTagZaehltNicht() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		Network.GetClientManager().StartTransaction();
		IObjectInfo foko = ForderungVerwaltungCore.AutoFokoTA(Network.GetClientManager().CreateAkte(), "Kaufpreis", "EUR");
		IObjectInfo forderung = ForderungVerwaltungCore.AutoKostenForderungTA(foko, new MyCalendar(2026, 6, 1).GetDate(), 800000, "Kaufpreis", null);
		forderung.SetDaten(8606, 10);
		forderung.SetDaten(8607, 8.0);
		forderung.SetDaten(8610, new MyCalendar(2026, 6, 1));
		forderung.SetDaten(8611, new MyCalendar(2026, 8, 1));
		FokoZinsen.Periode p = FokoZinsen.Rechne(foko, new DataInfo(new MyCalendar(2026, 12, 31).GetDate())).m_posten.get(0).m_perioden.get(0);
		assertEquals(61, p.m_tage);
		assertEquals(new MyCalendar(2026, 7, 31).GetDatum(), p.m_bis.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")));
		Network.GetClientManager().EndTransaction();
	}

	/** The title's balance (its Saldo column) counts interest to the day the account page counts to: "Bis ausschließlich" today, so up to yesterday. */
	@Test
	void TitelSaldoZaehltWieDieKontoseite() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		Network.GetClientManager().StartTransaction();
		IObjectInfo foko = ForderungVerwaltungCore.AutoFokoTA(Network.GetClientManager().CreateAkte(), "Kaufpreis", "EUR");
		MyCalendar beginn = MyCalendar.currentDate().AddDays(-30);
		IObjectInfo forderung = ForderungVerwaltungCore.AutoKostenForderungTA(foko, beginn.GetDate(), 1000000, "Kaufpreis", null);
		forderung.SetDaten(8606, 10);
		forderung.SetDaten(8607, 5.0);
		forderung.SetDaten(8610, beginn);
		IObjectInfo titel = Network.GetClientManager().CreateTitel(foko);
		titel.SetDaten(24302, java.util.List.of(forderung));
		Network.GetClientManager().EndTransaction();
		// the cut-off of the account page (AkteFokoPage.GetEinschliesslichMyDate) with today chosen and "Bis einschließlich" unchecked
		FokoZinsen seite = FokoZinsen.Rechne(foko, new DataInfo(MyCalendar.currentDate().AddDays(-1).TagEnde().GetDate()));
		assertEquals(seite.Offen(), titel.GetDatenLong(23411));
		assertEquals(de.zenlatro.core.helper.StringHelper.Betrag(seite.Offen()) + " €", titel.GetItemText(19502));
	}

	/** 600,00 and 800,00, each under its own title; 700,00 for all claims (§ 367) pays the older and 100,00 of the newer: the title rows
	 * (AkteFokoPage, tab Titel: Zahlungen, Saldo) each count their claim's share. */
	@Test
	void TitelZaehltNurDenAnteilSeinerForderungen() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		Network.GetClientManager().StartTransaction();
		IObjectInfo foko = ForderungVerwaltungCore.AutoFokoTA(Network.GetClientManager().CreateAkte(), "Kaufpreis", "EUR");
		IObjectInfo[] titel = new IObjectInfo[2];
		for (int i = 0; i < 2; i++)
		{
			titel[i] = Network.GetClientManager().CreateTitel(foko);
			titel[i].SetDaten(24302, java.util.List.of(ForderungVerwaltungCore.AutoKostenForderungTA(foko, MyCalendar.currentDate().AddDays(i - 30).GetDate(), 60000 + 20000 * i, "Rate", null)));
		}
		ForderungVerwaltungCore.AutoZahlungTA(foko, MyCalendar.currentDate().AddDays(-10).GetDate(), 70000, "Teilzahlung");
		Network.GetClientManager().EndTransaction();
		assertEquals("600,00 € 0,00 € 100,00 € 700,00 €", titel[0].GetItemText(19514) + " " + titel[0].GetItemText(19502) + " " + titel[1].GetItemText(19514) + " " + titel[1].GetItemText(19502));
	}
}
