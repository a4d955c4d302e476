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
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxyTest;
import de.zenlatro.jpa.helper.OpInfo;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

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

	/** The invoice is offered as an open fee item; checked, it goes on the revenue account with its tax key, and the invoice is paid. */
	@Test
	void ZahlungAufDieOffeneRechnungDerAkte() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo kreis = cm.CreateBuchungskreis();
		kreis.SetDaten(6803, MyCalendar.currentDate().GetYear());
		BuchungskreisProxy proxy = BuchungskreisProxy.GetBuchungskreisProxy(kreis);
		proxy.WriteBuchungslogik("classpath:konto/skr03.xml");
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
			BuchungMitAkteSplitPage split_page = new BuchungMitAkteSplitPage();
			split_page.SetSplitList(page.GetSplitParamListe());
			split_page.SetBetrag(page.GetSollBetrag(), page.GetHabenBetrag());
			BuchungSplitParam split = new BuchungSplitParam();
			split_page.GetBuchungErfassung(split);
			return split;
		});
		SwingUtilities.invokeAndWait(task);
		BuchungSplitParam split = task.get();
		assertEquals(List.of(1200, 8400, 3, 59500L), List.of(split.GetBuchungParam().GetSollKonto(), split.GetBuchungParam().GetHabenKonto(),
			split.GetBuchungParam().GetSteuerSchlüssel(), split.GetBuchungParam().GetBetrag()));
		cm.StartTransaction();
		proxy.NeueBuchung(split);
		cm.EndTransaction();
		assertEquals(0, BuchungskreisProxy.GetRechnungOffen(re));
	}
}
