package de.zenlatro.gui.buchhaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.verwaltung.BuchungVerwaltung;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxyTest;
import de.zenlatro.jpa.helper.OpInfo;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.BuchungAkteErfassungParam;
import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;

/** Buchen › Neue Buchung with an Akte: money in on the bank account pays the Akte's open invoice. */
class BuchungMitAktePageTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Abmelden()
	{
		BuchungskreisProxy.ExitAnwender();
		Network.Abmelden();
	}

	/** The split page as the booking wizard fills it from the page, and the booking it gives. */
	static BuchungSplitParam Aufteilen(BuchungMitAktePage page)
	{
		BuchungMitAkteSplitPage split_page = new BuchungMitAkteSplitPage();
		split_page.SetSplitList(page.GetSplitParamListe());
		split_page.SetBetrag(page.GetSollBetrag(), page.GetHabenBetrag());
		BuchungSplitParam split = new BuchungSplitParam();
		split_page.GetBuchungErfassung(split);
		return split;
	}

	/** The invoice is offered as an open fee item; checked, it goes on the revenue account with its tax key, and the invoice is paid. */
	@Test
	void ZahlungAufDieOffeneRechnungDerAkte() throws Exception
	{
		BuchungskreisProxy proxy = BuchungskreisProxyTest.Buchungskreis(m_dir);
		IClientManager cm = Network.GetClientManager();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, BuchungskreisProxyTest.HonorarParam(50000));
		cm.EndTransaction();
		SwingSizeHelper.Init();

		FutureTask<BuchungSplitParam> task = new FutureTask<>(() -> {
			BuchungMitAktePage page = new BuchungMitAktePage();
			page.SetBuchungskreis(proxy);
			page.SetKonto(1200);
			page.SetAkte(akte);
			OpInfo op = page.m_op_viewcontrol.GetObjectList().get(0);
			assertEquals("Re. " + re.GetItemText(1704), op.GetItemText(3, 0));
			page.m_op_viewcontrol.SetCheckObject(op, true);
			page.m_betragControl.SetBetrag(59500L);
			return Aufteilen(page);
		});
		SwingUtilities.invokeAndWait(task);
		BuchungSplitParam split = task.get();
		assertEquals(List.of(1200, 8400, 3, 59500L), List.of(split.GetBuchungParam().GetSollKonto(), split.GetBuchungParam().GetHabenKonto(),
			split.GetBuchungParam().GetSteuerSchlüssel(), split.GetBuchungParam().GetBetrag()));
		cm.StartTransaction();
		proxy.NeueBuchung(split);
		cm.EndTransaction();
		assertEquals(0, BuchungskreisProxy.GetRechnungOffen(re));
		// Abrechnung › Rechnungen › "Rechnung stornieren" of the paid invoice: refused with a note, the invoice stays booked
		FutureTask<Boolean> storno = new FutureTask<>(() -> de.zenlatro.gui.verwaltung.RechnungVerwaltung.RechnungStornieren(re, false));
		new Thread(storno).start();
		String meldung = null, text = null;
		for (int i = 0; i < 100 && meldung == null && !storno.isDone(); i++, Thread.sleep(100))
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof de.zenlatro.swing.widget.SwingMessageDialog d && d.isShowing())
				{
					meldung = d.getTitle();
					text = Texte(d.getContentPane());
					SwingUtilities.invokeLater(d::dispose);
				}
		assertEquals(List.of(false, 35), List.of(storno.get(), re.GetDatenInt(15503)), "storno of a paid invoice");
		assertEquals("Rechnung löschen", meldung);
		// the note names the invoice, as "Rechnung löschen" does
		assertTrue(text.contains("Auf die Rechnung Nr. " + re.GetItemText(1704) + " wurden"), text);
	}

	/** An invoice booked into the debitor account and a usual one of 7 % in one booking: each item keeps the account and tax key of its own invoice. */
	@Test
	void DebitorGebuchteUndUeblicheRechnungInEinerBuchung() throws Exception
	{
		BuchungskreisProxy proxy = BuchungskreisProxyTest.Buchungskreis(m_dir);
		IClientManager cm = Network.GetClientManager();
		cm.EndTransaction();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo debit = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, BuchungskreisProxyTest.HonorarParam(32615));
		assertTrue(debit.SetMessage(18520));
		de.zenlatro.jpa.param.AutoRechnungParam sieben = BuchungskreisProxyTest.HonorarParam(32615);
		sieben.t_steuersatz = 7;
		RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, sieben);
		cm.EndTransaction();
		SwingSizeHelper.Init();

		FutureTask<List<List<Object>>> task = new FutureTask<>(() -> {
			BuchungMitAktePage page = new BuchungMitAktePage();
			page.SetBuchungskreis(proxy);
			page.SetKonto(1200);
			page.SetAkte(akte);
			for (OpInfo op : page.m_op_viewcontrol.GetObjectList())
				page.m_op_viewcontrol.SetCheckObject(op, ZenlatroUID.IsNotNull(op.GetRechnungUid()));
			page.m_betragControl.SetBetrag(38812L + 34898L);
			return page.GetSplitParamListe().stream().map(p -> List.<Object>of(p.GetHabenKonto(), p.GetSteuerSchlüssel())).toList();
		});
		SwingUtilities.invokeAndWait(task);
		assertEquals(List.of(List.of(1400, 0), List.of(8300, 2)), task.get());
	}

	static String Texte(java.awt.Container c)
	{
		String text = "";
		for (java.awt.Component k : c.getComponents())
			text += k instanceof javax.swing.JLabel l ? l.getText() : k instanceof java.awt.Container i ? Texte(i) : "";
		return text;
	}
	/** Two bookings in one run of the booking wizard (it stays open after Fertigstellen): the second, a single line, is booked as entered, not as the first's split. */
	@Test
	void ZweiteBuchungImSelbenAssistenten() throws Exception
	{
		BuchungskreisProxy proxy = BuchungskreisProxyTest.Buchungskreis(m_dir);
		IClientManager cm = Network.GetClientManager();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, BuchungskreisProxyTest.HonorarParam(50000));
		cm.EndTransaction();
		SwingSizeHelper.Init();

		SwingUtilities.invokeAndWait(() -> {
			// as BuchungVerwaltung.NeueBuchung opens the wizard
			BuchungWizard wizard = new BuchungWizard(true);
			wizard.SetBuchungskreis(proxy);
			BuchungErfassungParam erfassungparam = new BuchungErfassungParam();
			erfassungparam.SetBuchungsdatum(MyCalendar.currentDate().GetDate());
			erfassungparam.SetPeriode(MyCalendar.currentDate().GetMonth());
			erfassungparam.SetBuchungskreis(proxy);
			BuchungSplitParam splitparam = new BuchungSplitParam();
			splitparam.SetBuchungParam(erfassungparam);
			wizard.SetBuchungErfassung(splitparam);
			wizard.SetKonto(1200);
			for (long betrag : new long[] { 59500L + 25000L, 8000L })
			{
				wizard.ResetForNextBuchung();
				wizard.m_buchen_mit_akte = true;
				BuchungMitAktePage page = wizard.m_buchung_mit_akte_page;
				page.SetAkte(akte);
				wizard.m_buchung_mit_akte_split_page.SetAkte(akte);
				for (OpInfo op : page.m_op_viewcontrol.GetObjectList())	// first the invoice and Fremdgeld, then Fremdgeld alone
					page.m_op_viewcontrol.SetCheckObject(op, op.GetOpflag() == 14 || (betrag > 8000L && ZenlatroUID.IsNotNull(op.GetRechnungUid())));
				page.m_betragControl.SetBetrag(betrag);
				wizard.m_buchung_mit_akte_split_page.SetSplitList(page.GetSplitParamListe());
				wizard.m_buchung_mit_akte_split_page.SetBetrag(page.GetSollBetrag(), page.GetHabenBetrag());
				BuchungVerwaltung.BuchungImportierenExec(wizard, null);
			}
		});
		assertEquals(0, BuchungskreisProxy.GetRechnungOffen(re));
		assertEquals(59500L + 25000L + 8000L, proxy.GetKontoSaldoMap(12, false).get(1200).GetSoll());
		assertEquals(25000L + 8000L, proxy.GetKontoSaldoMap(12, false).get(1590).GetHaben());
	}

	/**
	 * An invoice of 2.105,50 net fees (400,05 USt) and 612,00 tax-free court fees, paid in two parts with its items checked: the
	 * court fees go on the Fremdgeld account without VAT, the fees on the revenue account with it; the Akte has no Fremdgeld.
	 */
	@Test
	void GerichtskostenOhneUmsatzsteuer() throws Exception
	{
		BuchungskreisProxy proxy = BuchungskreisProxyTest.Buchungskreis(m_dir);
		IClientManager cm = Network.GetClientManager();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, BuchungskreisProxyTest.HonorarParam(210550, 61200));
		cm.EndTransaction();
		SwingSizeHelper.Init();

		for (long betrag : new long[] { 100000L, 311755L - 100000L })
		{
			FutureTask<BuchungSplitParam> task = new FutureTask<>(() -> {
				BuchungMitAktePage page = new BuchungMitAktePage();
				page.SetBuchungskreis(proxy);
				page.SetKonto(1200);
				page.SetAkte(akte);
				for (OpInfo op : page.m_op_viewcontrol.GetObjectList())
					page.m_op_viewcontrol.SetCheckObject(op, ZenlatroUID.IsNotNull(op.GetRechnungUid()));
				page.m_betragControl.SetBetrag(betrag);
				return Aufteilen(page);
			});
			SwingUtilities.invokeAndWait(task);
			cm.StartTransaction();
			proxy.NeueBuchung(task.get());
			cm.EndTransaction();
		}
		java.util.HashMap<Integer, de.zenlatro.core.helper.SaldoInfo> salden = proxy.GetKontoSaldoMap(12, false);
		assertEquals(List.of(210550L, 40005L, 61200L, 0L), List.of(salden.get(8400).GetHaben(), salden.get(1776).GetHaben(),
			salden.get(1590).GetHaben(), BuchungskreisProxy.GetRechnungOffen(re)), "8400, 1776, 1590, open");
		assertEquals(0, akte.GetDatenLong(9754), "the court fees paid on 1590 are not the Akte's Fremdgeld");
	}

	/** Without an Akte: a single booking, then a split booking in the same run of the wizard; the split is a transaction of its own. */
	@Test
	void SplitBuchungNachEinzelbuchungImSelbenAssistenten() throws Exception
	{
		BuchungskreisProxy proxy = BuchungskreisProxyTest.Buchungskreis(m_dir);
		IClientManager cm = Network.GetClientManager();
		cm.EndTransaction();
		SwingSizeHelper.Init();

		SwingUtilities.invokeAndWait(() -> {
			// as BuchungVerwaltung.NeueBuchung opens the wizard
			BuchungWizard wizard = new BuchungWizard(true);
			wizard.SetBuchungskreis(proxy);
			BuchungErfassungParam erfassungparam = new BuchungErfassungParam();
			erfassungparam.SetBuchungsdatum(MyCalendar.currentDate().GetDate());
			erfassungparam.SetPeriode(MyCalendar.currentDate().GetMonth());
			erfassungparam.SetBuchungskreis(proxy);
			BuchungSplitParam splitparam = new BuchungSplitParam();
			splitparam.SetBuchungParam(erfassungparam);
			wizard.SetBuchungErfassung(splitparam);
			wizard.SetKonto(1200);
			BuchungOhneAktePage page = wizard.m_buchung_ohne_akte_page;
			for (boolean split : new boolean[] { false, true })
			{
				wizard.ResetForNextBuchung();
				wizard.m_buchen_mit_akte = false;
				page.m_gegenkontoControl.SetKonto(split ? 8400 : 4910);
				page.m_betragCombo.SetBetrag(split ? 140400L : 4560L);
				page.OnSteuerkontenAnpassen();
				if (!split)	// Porto carries no tax: the tax combo offers and proposes "Keine"
					assertEquals(0, page.m_steuerControl.GetCurrentSchlüssel());
				page.m_splitCheck.SetChecked(split);
				if (split)	// as the wizard fills its split page on Weiter, the second line on 8300
				{
					wizard.m_buchung_ohne_akte_split_page.SetSplitParamTemplate(page.GetSplitParamTemplate());
					wizard.m_buchung_ohne_akte_split_page.SetBetrag(page.GetSollBetrag(), page.GetHabenBetrag());
					List<BuchungErfassungParam> zeilen = wizard.m_buchung_ohne_akte_split_page.GetSplitParamList();
					zeilen.get(0).SetBetrag(119000L);
					zeilen.get(1).SetBetrag(21400L);
					zeilen.get(1).SetGegenKonto(1200, 8300);
				}
				BuchungVerwaltung.BuchungImportierenExec(wizard, null);
			}
		});
		assertEquals(List.of(1, 2, 2), proxy.GetBuchungenDTOList(null).stream().map(b -> b.m_ta_nummer).sorted().toList());
	}

	/** The receipt as the side window's "Beleg zuordnen" hands it to the page. */
	static void BelegZuordnen(Object page, persistent.dto.BelegDTO beleg) throws Exception
	{
		java.lang.reflect.Method set_beleg = page.getClass().getDeclaredMethod("SetBeleg", persistent.dto.BelegDTO.class);
		set_beleg.setAccessible(true);
		set_beleg.invoke(page, beleg);
	}

	/**
	 * A receipt with 19 % input tax booked as taxable disbursement, then the next booking without a receipt: the taxable
	 * disbursement of the next booking gets no tax key and no account from the earlier receipt.
	 */
	@Test
	void NächsteBuchungOhneSteuervorschlagDesVorigenBelegs() throws Exception
	{
		BuchungskreisProxy proxy = BuchungskreisProxyTest.Buchungskreis(m_dir);
		IClientManager cm = Network.GetClientManager();
		IObjectInfo akte = cm.CreateAkte();
		cm.EndTransaction();
		SwingSizeHelper.Init();

		FutureTask<List<Object>> task = new FutureTask<>(() -> {
			BuchungMitAktePage page = new BuchungMitAktePage();
			page.SetBuchungskreis(proxy);
			page.SetKonto(1200);
			page.SetAkte(akte);
			persistent.dto.BelegDTO beleg = new persistent.dto.BelegDTO();
			beleg.m_name = "Porto";
			beleg.m_summe_geprüft = 11900L;
			beleg.m_buchung_steuervorschlag = 19;
			BelegZuordnen(page, beleg);
			page.NextBuchung();
			page.SetAkte(akte);
			for (OpInfo op : page.m_op_viewcontrol.GetObjectList())
				page.m_op_viewcontrol.SetCheckObject(op, op.GetOpflag() == 12);
			page.m_betragControl.SetBetrag(5000L);
			BuchungAkteErfassungParam p = page.GetSplitParamListe().get(0);
			return List.of(p.GetSollKonto(), p.GetSteuerSchlüssel());
		});
		SwingUtilities.invokeAndWait(task);
		assertEquals(List.of(0, 0), task.get());
	}

	/** Without an Akte: a receipt whose checked sum is negative, the amount still empty: the amount is the sum's value. */
	@Test
	void NegativerBelegBetragOhneAkte() throws Exception
	{
		BuchungskreisProxy proxy = BuchungskreisProxyTest.Buchungskreis(m_dir);
		Network.GetClientManager().EndTransaction();
		SwingSizeHelper.Init();

		FutureTask<Long> task = new FutureTask<>(() -> {
			BuchungOhneAktePage page = new BuchungOhneAktePage();
			page.SetBuchungskreis(proxy);
			page.SetKonto(1200);
			persistent.dto.BelegDTO beleg = new persistent.dto.BelegDTO();
			beleg.m_name = "Gutschrift";
			beleg.m_summe_geprüft = -11900L;
			BelegZuordnen(page, beleg);
			return page.m_betragCombo.GetBetrag();
		});
		SwingUtilities.invokeAndWait(task);
		assertEquals(11900L, task.get());
	}
}
