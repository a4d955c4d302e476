/*
 * Opens a local client manager in a temp dir and creates a claim account in a new Akte with a main
 * claim and a cost claim. It then books two partial payments and checks the three balances after
 * each.
 */
package de.zenlatro.jpa.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import persistent.IObjectInfo;

/** A claim account: main claim and costs, payments settle the costs first (§ 367 BGB), balances after each step. */
class ForderungVerwaltungCoreTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Abmelden()
	{
		Network.Abmelden();
	}

	@Test
	void PaymentsSettleCostsBeforeTheMainClaim() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo foko = ForderungVerwaltungCore.AutoFokoTA(cm.CreateAkte(), "Kaufpreis", "EUR");
		ForderungVerwaltungCore.AutoKostenForderungTA(foko, new Date(), 100000, "Kaufpreis", null);
		ForderungVerwaltungCore.AutoKostenForderungTA(foko, new Date(), 5000, "Mahnkosten", "Mahnkosten");
		ForderungVerwaltungCore.AutoZahlungTA(foko, new Date(), 3000, "Teilzahlung");
		// 3000 paid against costs of 5000 leaves 2000 in costs and the main claim of 100000
		// untouched, for a total of 102000.
		assertArrayEquals(new long[] { 100000, 2000, 102000 }, Salden(foko));
		ForderungVerwaltungCore.AutoZahlungTA(foko, new Date(), 30000, "Teilzahlung");
		// 30000 first clears the remaining 2000 in costs; the other 28000 reduce 100000 to 72000,
		// and the costs stand at 0.
		assertArrayEquals(new long[] { 72000, 0, 72000 }, Salden(foko));
		cm.EndTransaction();
		assertEquals(1, foko.GetDatenInt(9924));
	}

	/**
	 * Returns the three balances in the order main claim, costs, total, matching the arrays the
	 * assertions compare.
	 */
	static long[] Salden(IObjectInfo foko)
	{
		return new long[] { foko.GetDatenLong(14816), foko.GetDatenLong(14817), foko.GetDatenLong(14804) };
	}
}
