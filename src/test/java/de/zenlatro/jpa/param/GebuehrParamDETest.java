/*
 * Checks fee amounts from the catalogue tables of several RVG versions for fixed values: per
 * table, under PKH, with more clients, with two part values and at the reduced rate.
 */
package de.zenlatro.jpa.param;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import de.zenlatro.jpa.helper.ResourceHelper;

/** The RVG rules of the catalogue fees: § 13 table per version, minimum fee, § 49 (PKH), 1008, § 15 Abs. 3, the reduced rate. */
class GebuehrParamDETest
{
	static GebuehrParamDE Gebühr(int tabelle, String nummer, long streitwert)
	{
		// The table is picked by version year and the fee by catalogue number; the first test
		// reads GetBetrag right after Init, without calling Berechnen.
		GebuehrParamDE g = (GebuehrParamDE) ResourceHelper.GetGebuehrTabelle(tabelle).GetNeueGebühr(nummer);
		g.SetStreitwert(streitwert);
		g.Init();
		return g;
	}

	@Test
	void TableOfEachVersionAndMinimumFee()
	{
		assertEquals(63180, Gebühr(2004, "3100", 1000000).GetBetrag());
		assertEquals(72540, Gebühr(2013, "3100", 1000000).GetBetrag());
		assertEquals(79820, Gebühr(2021, "3100", 1000000).GetBetrag());
		assertEquals(84760, Gebühr(2025, "3100", 1000000).GetBetrag());
		assertEquals(1500, Gebühr(2021, "3309", 50000).GetBetrag());
		assertEquals(1000, Gebühr(2004, "3309", 30000).GetBetrag());
	}

	@Test
	void PkhReducesAboveItsThresholdInEveryTable()
	{
		// Each pair is a table year and the PKH amount expected for 3100 at 1000000.
		for (int[] fall : new int[][] { { 2004, 31460 }, { 2013, 39910 }, { 2021, 44070 } })
		{
			GebuehrParamDE g = Gebühr(fall[0], "3100", 1000000);
			g.SetPkh(true);
			g.Berechnen();
			assertEquals(fall[1], g.GetBetrag(), "RVG " + fall[0]);
		}
		GebuehrParamDE klein = Gebühr(2021, "3100", 300000);
		long voll = klein.GetBetrag();
		klein.SetPkh(true);
		klein.Berechnen();
		// With the lower value of 300000, PKH leaves the amount as computed without it.
		assertEquals(voll, klein.GetBetrag());
	}

	@Test
	void IncreaseTeilwerteAndReducedRate()
	{
		GebuehrParamDE erhöhung = Gebühr(2021, "1008", 1000000);
		erhöhung.SetAnzahlMandanten(3);
		erhöhung.Berechnen();
		// 36840 and 122800 are 0.6 and 2.0 times 61400, which is 79820, the 2021 amount of 3100 at
		// the same value, divided by 1.3.
		assertEquals(36840, erhöhung.GetBetrag());
		erhöhung.SetAnzahlMandanten(20);
		erhöhung.Berechnen();
		assertEquals(122800, erhöhung.GetBetrag());

		GebuehrParamDE teil = Gebühr(2021, "15 Abs.3 RVG", 0);
		teil.SetWertAttribut("TEILSTREITWERT_EINS", "500000");
		teil.SetWertAttribut("TEILSATZ_EINS", "1.3");
		teil.SetWertAttribut("TEILSTREITWERT_ZWEI", "500000");
		teil.SetWertAttribut("TEILSATZ_ZWEI", "0.8");
		teil.Berechnen();
		// The two rates add to 2.1, and 70140 is 2.1 times 33400.
		assertEquals(70140, teil.GetBetrag());

		GebuehrParamDE verfahren = Gebühr(2021, "3100", 1000000);
		verfahren.SetVermindert(true);
		verfahren.Berechnen();
		// 49120 is 79820 times 0.8 / 1.3.
		assertEquals(49120, verfahren.GetBetrag());
	}
}
