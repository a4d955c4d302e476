package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxyTest;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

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
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo kreis = cm.CreateBuchungskreis();
		kreis.SetDaten(6803, MyCalendar.currentDate().GetYear());
		BuchungskreisProxy proxy = BuchungskreisProxy.GetBuchungskreisProxy(kreis);
		proxy.WriteBuchungslogik("classpath:konto/skr03.xml");
		de.zenlatro.jpa.param.AutoRechnungParam param = BuchungskreisProxyTest.HonorarParam(50000);
		de.zenlatro.jpa.param.GebuehrParamDE gerichtskosten = new de.zenlatro.jpa.param.GebuehrParamDE(2021, "Gerichtskosten", "GERICHTSKOSTEN", "Gerichtskosten");
		gerichtskosten.SetBetrag(10000);
		param.t_auto_gebühren_list.add(gerichtskosten);
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungErstellenTA(cm.CreateAkte(), null, param);
		BuchungSplitParam split = new BuchungSplitParam();
		for (int[] zeile : new int[][] { { 1590, 0, 10000 }, { 8400, 3, 59500 } })
		{
			BuchungErfassungParam p = new BuchungErfassungParam();
			p.SetSollHabenKonto(1200, zeile[0], zeile[1], zeile[2]);
			p.SetRechnungUid(re.GetZenlatroUID());
			split.GetSplitParamList().add(p);
		}
		proxy.NeueBuchung(split);
		cm.EndTransaction();
		SwingSizeHelper.Init();

		assertEquals(List.of(50000L, 10000L, 1), Gezahlt(re));
		cm.StartTransaction();
		proxy.LöscheBuchung(proxy.GetBuchungenInfoList(null).get(0));
		cm.EndTransaction();
		assertEquals(List.of(0L, 0L, 0), Gezahlt(re));
	}

	/** "Bereits gezahlt" (taxed, tax-free) and the rows of Erlösbuchungen, as RechnungVerwaltung opens the dialog. */
	static List<Object> Gezahlt(IObjectInfo re) throws Exception
	{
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
}
