/*
 * Checks that a booking text containing a semicolon and quotes stays one column in both exports.
 * Param builds the single booking that both tests use. The Lexware test formats that booking
 * directly as one file line. The DATEV test first books it into a fresh Buchungskreis, then
 * exports the current month's period to a folder and reads the per-account CSV file back. Its
 * finally block always rolls back the transaction and signs off, because the class has no
 * @AfterEach.
 */
package de.zenlatro.gui.buchhaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxyTest;
import de.zenlatro.jpa.network.Network;
import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;

/** The export of a booking period: a booking text with a semicolon stays one column in the Lexware and DATEV files. */
public class BuchungsperiodeExportTest
{
	@TempDir
	Path m_dir;

	/**
	 * The booking is 1200 an 8400 for 11900, in cents, which shows as 119,00. It is dated today in
	 * the current month and has receipt number R-12.
	 */
	BuchungErfassungParam Param(String text)
	{
		BuchungErfassungParam p = new BuchungErfassungParam();
		p.SetSollHabenKonto(1200, 8400, 0, 11900);
		p.SetPeriode(MyCalendar.currentDate().GetMonth());
		p.SetBelegdatum(new Date());
		p.SetBuchungsdatum(new Date());
		p.SetBelegnummerEins("R-12");
		p.SetBuchungstext(text);
		return p;
	}

	@Test
	void LexwareZeileHältDenBuchungstextMitSemikolonInEinerSpalte() throws Exception
	{
		// The expected line wraps the text in double quotes and doubles its inner quotes, so the
		// semicolon cannot start a new column.
		String zeile = LexwareHelper.GetLexwareFileZeile(Param("Honorar; Meier \"GmbH\""));
		assertTrue(zeile.contains(";R-12;\"Honorar; Meier \"\"GmbH\"\"\";119,00;1200;8400;"), zeile);
	}

	@Test
	void DatevDateiHältDenBuchungstextMitSemikolonInEinerSpalte() throws Exception
	{
		// The database sits in a "db" subfolder, so the "export" folder next to it holds only the
		// exported files.
		BuchungskreisProxy proxy = BuchungskreisProxyTest.Buchungskreis(m_dir.resolve("db"));
		try
		{
			proxy.BuchungsperiodenAktualisieren();
			BuchungSplitParam split = new BuchungSplitParam();
			split.SetBuchungParam(Param("Honorar; Meier"));
			proxy.NeueBuchung(split);
			// The period list is indexed by month minus one, so March is index 2.
			IObjectInfo periode = proxy.GetPeriodenInfoList().get(MyCalendar.currentDate().GetMonth() - 1);
			Path export = Files.createDirectory(m_dir.resolve("export"));
			assertTrue(DatevHelper.SKRDatevFileExport(periode, export.toString()));
			try (var dateien = Files.walk(export))
			{
				Path datei = dateien.filter(d -> d.getFileName().toString().equals("Konto 1200.csv")).findFirst().orElseThrow();
				List<String> zeilen = Files.readAllLines(datei, StandardCharsets.ISO_8859_1);
				// The file holds a header line and the one booking line.
				assertEquals(2, zeilen.size(), zeilen.toString());
				assertTrue(zeilen.get(1).endsWith(";R-12;;" + DatevHelper.GetDatevDatumFormat(new Date()) + ";1200;;;;;\"Honorar; Meier\""), zeilen.get(1));
			}
		}
		finally
		{
			// This runs even when an assertion fails, so the next test starts signed out with
			// nothing written.
			Network.GetClientManager().RollbackTransaction();
			BuchungskreisProxy.ExitAnwender();
			Network.Abmelden();
		}
	}
}
