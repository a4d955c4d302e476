/*
 * Tests the fee distribution dialog and the helper that books distributions, both against a
 * booking circle that BuchungskreisProxyTest sets up in the temporary directory. The first test
 * books one split payment on an invoice built from HonorarParam(50000, 10000). It reads the
 * dialog's paid amounts and row count through Gezahlt, then deletes the booking and reads them
 * again. The second test distributes twice, leaving one editor out the second time, and sums the
 * resulting bookings per editor. The teardown leaves the booking circle before logging out.
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxyTest;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.helper.HonorarVerteilBuchungQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.IstVerteilParam;
import de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;
import persistent.hilfsklassen.IstHonorarVerteilHelper;

/** Abrechnung › "Erlöse verteilen": what was paid on the invoice and the distribution bookings it made. */
class HonorarVerteilDialogTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Abmelden()
	{
		BuchungskreisProxy.ExitAnwender();
		Network.Abmelden();
	}

	/** A payment on the bank account (fees and Gerichtskosten, as BuchungMitAktePage books it) is shown as paid, until it is deleted. */
	@Test
	void ZahlungIstBereitsGezahlt() throws Exception
	{
		BuchungskreisProxy proxy = BuchungskreisProxyTest.Buchungskreis(m_dir);
		IClientManager cm = Network.GetClientManager();
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungErstellenTA(cm.CreateAkte(), null, BuchungskreisProxyTest.HonorarParam(50000, 10000));
		BuchungSplitParam split = new BuchungSplitParam();
		// Builds two rows, each against account 1200 with the row's three values, and links each
		// row to the invoice by its UID.
		for (int[] zeile : new int[][] { { 1590, 0, 10000 }, { 8400, 3, 59500 } })
		{
			BuchungErfassungParam p = new BuchungErfassungParam();
			p.SetSollHabenKonto(1200, zeile[0], zeile[1], zeile[2]);
			p.SetRechnungUid(re.GetZenlatroUID());
			split.GetSplitParamList().add(p);
		}
		// Both rows go in as a single split booking. Deleting the first entry of the booking list
		// below is expected to take the whole payment away.
		proxy.NeueBuchung(split);
		cm.EndTransaction();
		SwingSizeHelper.Init();

		// Expects 50000 paid taxed, 10000 paid tax-free and one distribution row. After the
		// delete, all three must drop to zero.
		assertEquals(List.of(50000L, 10000L, 1), Gezahlt(re));
		cm.StartTransaction();
		proxy.LöscheBuchung(proxy.GetBuchungenInfoList(null).get(0));
		cm.EndTransaction();
		assertEquals(List.of(0L, 0L, 0), Gezahlt(re));
	}

	/** "Bereits gezahlt" (taxed, tax-free) and the rows of Erlösbuchungen, as RechnungVerwaltung opens the dialog. */
	static List<Object> Gezahlt(IObjectInfo re) throws Exception
	{
		// The array lets the Swing-thread lambda hand back its three values. List.of keeps them in
		// order: taxed, tax-free, then row count.
		Object[] gezahlt = new Object[3];
		SwingUtilities.invokeAndWait(() -> {
			HonorarVerteilDialog dialog = new HonorarVerteilDialog();
			dialog.SetRechnungInfo(re);
			gezahlt[0] = dialog.m_ist_view.GetIstHonorarKostenSteuer();
			gezahlt[1] = dialog.m_ist_view.GetIstKostenFrei();
			gezahlt[2] = dialog.m_buchung_view.GetObjectList().size();
		});
		return List.of(gezahlt);
	}

	/** The Ist split saved without a Bearbeiter it had (IstBuchungenÜbernehmen): his share is booked back; the rounding row, never in the list, stays. */
	@Test
	void BearbeiterOhneIstZeileWirdZurueckgebucht() throws Exception
	{
		BuchungskreisProxyTest.Buchungskreis(m_dir);
		IClientManager cm = Network.GetClientManager();
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungErstellenTA(cm.CreateAkte(), null, BuchungskreisProxyTest.HonorarParam(50000, 10000));
		// Creates two distinct editors, plus the helper's rounding UID, under which the rounding
		// row is booked.
		ZenlatroUID anna = cm.CreateBearbeiter().GetZenlatroUID(), bernd = cm.CreateBearbeiter().GetZenlatroUID(), rundung = IstHonorarVerteilHelper.RUNDUNG_UID;
		// The first distribution books 30000 to anna and 1 to the rounding row, with no earlier
		// bookings passed in.
		IstHonorarVerteilHelper.VerteileNeueUmbuchung(re, new Date(), List.of(new IstVerteilParam(anna, 30000, 0, 0), new IstVerteilParam(rundung, 1, 0, 0)), List.of());
		cm.EndTransaction();
		HonorarVerteilBuchungQueryInfo query = new HonorarVerteilBuchungQueryInfo();
		query.set_rechnung(re.GetZenlatroUID());
		cm.StartTransaction();
		// The second distribution names only bernd and receives the invoice's existing bookings,
		// so anna's 30000 is reversed.
		IstHonorarVerteilHelper.VerteileNeueUmbuchung(re, new Date(), List.of(new IstVerteilParam(bernd, 30000, 0, 0)), cm.GetQuery(query));
		cm.EndTransaction();

		// Groups the bookings by the UID under 20101 and sums the amounts under 20100. Anna's
		// booking and its reversal net to 0, and the rounding row keeps its 1.
		Map<ZenlatroUID, Long> summen = cm.GetQuery(query).stream().collect(Collectors.groupingBy(b -> b.GetDatenZenlatroUID(20101), Collectors.summingLong(b -> b.GetDatenLong(20100))));
		assertEquals(Map.of(anna, 0L, bernd, 30000L, rundung, 1L), summen);
	}
}
