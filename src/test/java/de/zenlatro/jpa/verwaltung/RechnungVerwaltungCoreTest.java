package de.zenlatro.jpa.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ResourceHelper;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AutoRechnungParam;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** An invoice for a value on a new office database: fees, number, claim, debit booking and cancellation. */
class RechnungVerwaltungCoreTest
{
	@TempDir
	Path m_dir;
	IClientManager m_cm;
	int m_jahr = MyCalendar.currentDate().GetYear();

	@BeforeEach
	void ErsteAnmeldung() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		dto.rechnung_nummer = KanzleiDaten.GetRechnungsnummer(4, m_jahr);
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		m_cm = Network.GetClientManager();
		m_cm.StartTransaction();
	}

	@AfterEach
	void Abmelden()
	{
		m_cm.RollbackTransaction();
		Network.Abmelden();
	}

	IObjectInfo Rechnung() throws Exception
	{
		AutoRechnungParam param = new AutoRechnungParam();
		param.t_streitwert = 1000000;
		param.t_steuersatz = 19;
		param.t_auto_gebühren_list.add(ResourceHelper.GetGebuehrTabelle(2021).GetNeueGebühr("3100"));
		return RechnungVerwaltungCore.AutoRechnungErstellenTA(m_cm.CreateAkte(), null, param);
	}

	@Test
	void InvoiceIsNumberedClaimedBookedAndCancelled() throws Exception
	{
		IObjectInfo kreis = m_cm.CreateBuchungskreis();
		kreis.SetDaten(6803, m_jahr);
		m_cm.EndTransaction();
		m_cm.StartTransaction();
		IObjectInfo re = Rechnung();
		assertEquals(KanzleiDaten.GetRechnungsnummer(5, m_jahr), re.GetDatenLong(13301));
		assertEquals(2, re.GetDatenXXX(13314).<java.util.List<?>> GetGebuehrParamList().size());
		assertEquals(97366, re.GetDatenLong(15509));

		IObjectInfo foko = RechnungVerwaltungCore.FokoErstellenOhneTA(re.GetDatenObject(1908));
		IObjectInfo forderung = RechnungVerwaltungCore.ForderungErstellenOhneTA(re, foko);
		assertEquals(97366, foko.GetDatenLong(14804));

		assertTrue(re.SetMessage(18520));
		assertFalse(re.SetMessage(18520));
		BuchungskreisProxy proxy = BuchungskreisProxy.GetBuchungskreisProxy(kreis);
		assertEquals(2, proxy.GetBuchungenUIDList().size());
		assertEquals(97366, proxy.GetEndSaldo(proxy.GetVorschlagDebitorSammelKonto(), 12));

		assertTrue(re.SetMessage(18503));
		assertEquals(50, re.GetDatenInt(15503));
		m_cm.DoDelete(forderung);
		foko.SetMessage(16900);
		assertEquals(0, foko.GetDatenLong(14804));
	}

	@Test
	void DebitBookingNeedsTheBuchungskreisOfTheYear() throws Exception
	{
		IObjectInfo re = Rechnung();
		assertThrows(Exception.class, () -> re.SetMessage(18520));
		assertFalse(re.GetDatenBool(15526));
	}
}
