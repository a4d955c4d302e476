/*
 * Sets up a fresh database by first login, either normal or demo, and asks LizenzVerwaltungCore
 * for its licence state. One test checks that rejected rent and update keys leave the 30-day trial
 * count unchanged, and that an end date in the past ends the rental period. The other gives a demo
 * database one unit of credit and spends it through a message.
 */
package de.zenlatro.jpa.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The licence decisions CheckNeueAkte rests on: a new database is a 30-day trial no key extends; a demo database spends Akten credit. */
class LizenzVerwaltungCoreTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Abmelden()
	{
		Network.Abmelden();
	}

	void ErsteAnmeldung(boolean demo) throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		// The connection directory and the database directory are both the temp dir; demo is
		// passed as the third argument.
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), demo, false), dto);
	}

	@Test
	void NewDatabaseIsATrialOfThirtyDaysThatEnds() throws Exception
	{
		ErsteAnmeldung(false);
		assertTrue(LizenzVerwaltungCore.IsProbeModus());
		assertTrue(LizenzVerwaltungCore.IsMietzeitraum());
		assertEquals(30, LizenzVerwaltungCore.GetRestTage());
		assertFalse(MietVerwaltungCore.CheckMietKey("M-1234-5678"));
		assertFalse(MietVerwaltungCore.SetUpdateKey("U-1234-5678", true));
		assertEquals(30, LizenzVerwaltungCore.GetRestTage());

		Network.GetClientManager().StartTransaction();
		// An end date of yesterday is already past, so the checks that follow see the rental as
		// ended.
		MietVerwaltungCore.SetMietendeTA(MyCalendar.currentDate().AddDays(-1).GetDate());
		Network.GetClientManager().EndTransaction();
		assertTrue(LizenzVerwaltungCore.IsMietende());
		assertFalse(LizenzVerwaltungCore.IsMietzeitraum());
	}

	@Test
	void DemoDatabaseCountsAktenCreditDownToZero() throws Exception
	{
		ErsteAnmeldung(true);
		assertFalse(LizenzVerwaltungCore.IsMietLizenz());
		assertFalse(LizenzVerwaltungCore.IsGuthaben(1));
		IObjectInfo verwaltung = Network.GetClientManager().GetAktenVerwaltung();
		Network.GetClientManager().StartTransaction();
		verwaltung.SetDaten(201, 1);
		assertTrue(LizenzVerwaltungCore.IsGuthaben(1));
		// The message succeeds while credit is available. Afterwards IsGuthaben(1) is false again
		// and field 202 reads 1.
		assertTrue(verwaltung.SetMessage(12508, new DataInfo(1)));
		Network.GetClientManager().EndTransaction();
		assertFalse(LizenzVerwaltungCore.IsGuthaben(1));
		assertEquals(1, verwaltung.GetDatenLong(202));
	}
}
