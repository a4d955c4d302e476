/*
 * Builds a semicolon-separated Lexware import file for a booking period: a fixed header line, then
 * one line per BuchungErfassungParam, saved with ISO-8859-1 and a windows setting through
 * FileHelper.SaveLines. All lines are assembled in memory first, so a ZenlatroBuchungException
 * from Konto aborts the export before the file is written. Small formatters turn dates, amounts,
 * account numbers, tax keys and texts into column values. CheckHinweis shows the Lexware notice
 * once and records that it was shown in LocalConfig.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroBuchungException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.BuchungErfassungParam;
import persistent.IObjectInfo;

public class LexwareHelper
{
	private final static int STAPEL = 0;
	private final static int DIREKT = 1;

	//================================================================================
	//===
	//=== Statische Funktionen
	//===
	//================================================================================

	public static MessageInfo me_lex_file_export_ok()
	{
		return new MessageInfo("Export", "Die Buchungsperiode wurde fehlerfrei in ein Lexware - Importformat exportiert", "OK", Modus.Hinweis);
	}

	private static MessageInfo me_lex_com_export_ok(String periode, String firma)
	{
		String hinweis = String.format("Die <font color=blue>Buchungsperiode %s</font> wurde vollständig in den Lexware Buchungsstapel des Steuerpflichtigen <font color=blue>%s</font> übertragen",
					periode,
					firma);

		return new MessageInfo("Export", hinweis, "OK", Modus.Hinweis);
	}

	public static void ShowLexwareHinweis()
	{
		String hinweis = FileHelper.ReadFileText("classpath:text/hinweis_lexware.html");

		PrintDialog.SetExportTitel("Hinweis");
		PrintDialog.PrintText(hinweis);
	}

	/**
	 * The file name is built from two integer fields of periodeinfo; after saving, the success
	 * message is shown and true is returned.
	 */
	public static boolean SKRLexwareFileExport(final IObjectInfo periodeinfo, String exportdir) throws IOException, ZenlatroBuchungException
	{
		List<BuchungErfassungParam> erfassung_param_list = BuchungExportHelper.GetErfassungParamList(periodeinfo);

		List<String> buchungszeilen_list = new LinkedList<>();

		// The header comes first; its 14 columns must stay in the same order as the fields built
		// by GetLexwareFileZeile.
		buchungszeilen_list.add(GetLexwareErsteZeile());

		Iterator<BuchungErfassungParam> buchung_it = erfassung_param_list.iterator();
		while (buchung_it.hasNext())
		{
			BuchungErfassungParam buchungparam = buchung_it.next();

			String zeile = GetLexwareFileZeile(buchungparam);

			buchungszeilen_list.add(zeile);
		}

		String exportfile = exportdir + String.format("/buchungsperiode_%s_%s.txt", periodeinfo.GetDatenInt(11700), periodeinfo.GetDatenInt(11704));

		FileHelper.SaveLines(buchungszeilen_list, exportfile, "ISO-8859-1", "windows");

		SwingMessageDialog.Do(me_lex_file_export_ok());
		return true;
	}

	public static String GetLexwareErsteZeile()
	{
		return String.format("%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s",
				"Belegdatum",
				"Buchungsdatum",
				"Buchungsperiode",
				"Belegnummer",
				"Buchungstext",
				"Buchungsbetrag",
				"Sollkonto",
				"Habenkonto",
				"Steuerschlüssel",
				"Kostenstelle",
				"Kostenträger",
				"Buchungsbetrag DM",
				"Buchungsbetrag EUR",
				"Währung");
	}

	/**
	 * The document number is cut to 8 characters and the booking text to 79, each quoted where
	 * needed as in the DATEV file (the same semicolon columns). Cost centre, cost unit and both
	 * separate amount columns stay empty, and the currency is always EUR.
	 */
	public static String GetLexwareFileZeile(BuchungErfassungParam buchungparam) throws ZenlatroBuchungException
	{
		// Field order matches GetLexwareErsteZeile column for column, including the four empty
		// columns before the currency.
		return String.format("%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s",

				GetDatum(buchungparam.GetBelegdatum()),
				GetDatum(buchungparam.GetBuchungsdatum()),
				Text(buchungparam.GetPeriode()),
				DatevHelper.GetDatevTextFormat(Trunc(buchungparam.GetBelegnummerEins(), 8)),
				DatevHelper.GetDatevTextFormat(Trunc(buchungparam.GetBuchungstext(), 79)),
				Betrag(buchungparam.GetBetrag()),
				Konto(buchungparam.GetSollKonto()),
				Konto(buchungparam.GetHabenKonto()),
				Steuerschlüssel(buchungparam.GetDatevSchlüssel()),
				"",
				"",
				"",
				"",
				"EUR"
		);
	}

	public static String Steuerschlüssel(int steuerschlüssel)
	{
		// A key of 0 means no tax key and leaves the column empty; a key of 9 is written as "9".
		if (steuerschlüssel != 0)
		{
			return Integer.toString(steuerschlüssel);
		}

		return "";
	}


	public static String Konto(int konto) throws ZenlatroBuchungException
	{
		String konto_text = Integer.toString(konto);
		// The limit is nine characters: 123456789 passes, but 1234567890 throws; a minus sign
		// counts toward the length.
		if (konto_text.length() > 9)
		{
			throw new ZenlatroBuchungException(0, String.format("Die Kontonummer <font color=red>%s</font> ist für den Export nach Lexware zu groß", konto));
		}

		return konto_text;
	}

	public static String Betrag(long eurocent)
	{
		return StringHelper.Betrag(eurocent);
	}

	public static String Trunc(String text, int len)
	{
		// Null becomes an empty string; Trunc("Büromaterial", 8) returns "Büromate", and shorter
		// texts are returned unchanged.
		if (text != null)
		{
			if (text.length() > len)
			{
				return text.substring(0, len);
			}

			return text;
		}

		return "";
	}

	public static String Text(int zahl)
	{
		return Integer.toString(zahl);
	}

	public static String GetDatum(Date date)
	{
		// A new instance per call uses the medium date style of the default locale, so the date
		// text depends on the machine's locale.
		DateFormat dateformat = DateFormat.getDateInstance(DateFormat.MEDIUM);

		return dateformat.format(date);
	}


	//================================================================================
	//===
	//=== Private Funktionen
	//===
	//================================================================================

	private static void CheckHinweis()
	{
		// The notice is shown only while the flag is unset, and the flag is set right after
		// showing it.
		if (!LocalConfig.IsLexwareHinweis())
		{
			ShowLexwareHinweis();

			LocalConfig.SetLexwareHinweis();
		}
	}
}
