package de.zenlatro.jpa.importexport;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import persistent.IObjectInfo;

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
		termin.SetDaten(5201, "Mandantengespräch");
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
}
