package de.zenlatro.jpa.importexport;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import exchange.server.ExchangeServer;
import persistent.IObjectInfo;
import persistent.dto.TerminDTO;

/** The program's side of "Termine synchronisieren" as OrgaKalenderWindow.OnAktivatePage drives it: read, soft read, then the refresh toggle's stop. */
class KalenderSyncTest
{
	@TempDir
	Path m_dir;

	@Test
	void StopEndsOnlyTheNewestRead() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo termin = cm.CreateTermin();
		termin.SetDaten(5200, MyCalendar.currentDate());
		termin.SetDaten(4104, "Mandantengespräch");
		cm.EndTransaction();
		try
		{
			ZenlatroKalenderConnectionManager manager = new ZenlatroKalenderConnectionManager();
			manager.RefreshZenlatroKalenderItemList("");
			manager.SoftRefreshZenlatroKalenderItemList("");
			manager.StopIntern();
			for (int i = 0; i < 100 && manager.GetZenlatroKalenderItemList().isEmpty(); i++)
				Thread.sleep(50);
			assertEquals("Mandantengespräch", manager.GetZenlatroKalenderItemList().get(0).m_titel);
		}
		finally
		{
			Network.Abmelden();
		}
	}

	/** Export to the Exchange stand-in, a changed text exported again, and the import back: Bemerkung as Subject, Notiz as Body. */
	@Test
	void BemerkungIstTitelNotizIstText() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo termin = cm.CreateTermin();
		termin.SetDaten(5200, MyCalendar.currentDate());
		termin.SetDaten(4104, "Ortstermin Brackwasser");
		termin.SetDaten(5201, "Fotos mitnehmen");
		cm.EndTransaction();
		ExchangeServer server = new ExchangeServer(0, "erika", "Geheim#1");
		server.Start();
		try
		{
			ExchangeKalenderConnectionManager exchange = new ExchangeKalenderConnectionManager();
			exchange.SetHostname("127.0.0.1:" + server.GetPort()); exchange.SetUserName("erika"); exchange.SetPasswort("Geheim#1"); exchange.SetHttps(false);
			KalenderItem item = new ZenlatroKalenderConnectionManager().Read("").get(0);
			exchange.SaveExtern(item);
			KalenderItem extern = exchange.ReadExtern(null, null).get(0);
			assertEquals("Ortstermin Brackwasser|Fotos mitnehmen", extern.m_titel + "|" + extern.m_beschreibung);
			item.m_beschreibung = "Gutachten mitnehmen";
			exchange.SaveExtern(item);
			TerminDTO dto = (TerminDTO) new ZenlatroKalenderConnectionManager().Dto(exchange.ReadExtern(null, null).get(0), null);
			assertEquals("Ortstermin Brackwasser|Gutachten mitnehmen", dto.m_terminBemerkung + "|" + dto.m_notiz);
		}
		finally
		{
			server.Stop();
			Network.Abmelden();
		}
	}
}
