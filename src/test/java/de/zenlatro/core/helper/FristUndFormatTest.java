package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Deadline arithmetic as FristDialog does it, and the German amounts and dates the forms read and write. */
class FristUndFormatTest
{
	/** Fristbeginn minus one day plus the duration, then off weekends and holidays (§ 193 BGB). */
	private static String Fristende(MyCalendar fristbeginn, int monate, int tage)
	{
		MyCalendar ende = fristbeginn.AddDays(-1).AddMonth(monate).AddDays(tage);
		return MyCalendar.FrageFeiertag(MyCalendar.FrageWochenendeMontag(ende)).GetDatum();
	}

	@Test
	void FristendeRutschtUeberMonatsendeWochenendeUndFeiertage()
	{
		// 31.01. + 1 Monat = 28.02.2026 (Samstag, § 188 Abs. 3 BGB) -> Montag
		assertEquals("02.03.2026", Fristende(new MyCalendar(2026, 2, 1), 1, 0));
		// Karfreitag 03.04.2026, Wochenende, Ostermontag -> Dienstag
		assertEquals("07.04.2026", Fristende(new MyCalendar(2026, 3, 21), 0, 14));
		// Vorfrist auf Sonntag rückt auf den Freitag davor
		assertEquals("13.03.2026", MyCalendar.PrüfeWochenendeFreitag(new MyCalendar(2026, 3, 15)).GetDatum());
		// Löschdatum DSGVO beim Ablegen: zehn Jahre, am 1.1. des Folgejahres (wie die Stammdaten es vorschlagen)
		MyCalendar löschen = new MyCalendar(FristHelper.GetDefaultDGVOLöschDatum());
		assertEquals("01.01." + (MyCalendar.currentDate().GetYear() + 11), löschen.GetDatum());
		// the Stammdaten pages replace only an open-range date by that default, not a date at 0:00
		assertFalse(löschen.IsZeitAnfang() || löschen.IsZeitEnde());
		assertTrue(MyCalendar.Beginn().IsZeitAnfang() && MyCalendar.End().IsZeitEnde());
	}

	@Test
	void BetragUndDatumInBeideRichtungen()
	{
		assertEquals("1.234.567,89", StringHelper.Betrag(123456789L));
		assertEquals("-0,05", StringHelper.Betrag(-5L));
		assertEquals(123456L, StringHelper.Betrag("1.234,56 €"));
		assertEquals(123450L, StringHelper.Betrag("1234.5"));
		assertEquals(1250L, StringHelper.Betrag(StringHelper.Long(1250)));
		assertEquals(1234.5, StringHelper.Double("1.234,5"));
		var datum = new MyCalendar(2026, 2, 28, 14, 30, 0).GetDate();
		assertEquals("28.02.2026 14:30:00", StringHelper.datum(datum));
		assertEquals(datum, StringHelper.datum(StringHelper.datum(datum)));
		assertEquals(new MyCalendar(2026, 2, 28).GetDate(), StringHelper.datum(StringHelper.datum_ohne_zeit(datum)));
	}

	/** A date with a two-digit year, as datum_ohne_zeit_kurz and datum_zeit_kurz write it, is read in this century. */
	@Test
	void KurzesDatumLiegtInDiesemJahrhundert()
	{
		var datum = new MyCalendar(2026, 2, 28, 14, 30, 0).GetDate();
		assertEquals(new MyCalendar(2026, 2, 28).GetDate(), StringHelper.datum(StringHelper.datum_ohne_zeit_kurz(datum)));
		assertEquals(datum, StringHelper.datum(StringHelper.datum_zeit_kurz(datum)));
	}

	@Test
	void UngueltigeEingabeWirftOderGibtLeer()
	{
		assertThrows(ZenlatroParseException.class, () -> StringHelper.Betrag("12,3x"));
		assertThrows(ZenlatroParseException.class, () -> StringHelper.datum("30.02.2026"));
		assertEquals(0L, StringHelper.BetragExt("abc"));
		assertNull(StringHelper.datumExt("morgen"));
	}
}
