// STAND-IN for the bank-statement reader library (not on Maven Central): own code, reads SWIFT MT940 statement files.
package de.mt940.reader;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * MT940: :20: order reference, :25: account (BLZ/account or IBAN), :28C: statement number, :60F:/:60M: opening balance,
 * :61: booking (value date YYMMDD, optional entry date MMDD, C/D/RC/RD, amount), :86: its details (German structured form ?20-?29
 * purpose, ?32/?33 name). Several statements of one account in a file are merged into that account.
 */
public class MT940Reader implements IBankKontoReader
{
	static final Pattern FELD = Pattern.compile("(?m)^:(\\d\\d[A-Z]?):");
	static final Pattern SALDO = Pattern.compile("([CD])(\\d{6})[A-Z]{3}([\\d,]+)");
	static final Pattern UMSATZ = Pattern.compile("(\\d{6})(\\d{4})?(R?[CD])[A-Z]?([\\d,]+)");

	@Override
	public List<IBankKonto> GetAlleBankKontoVonFile(String file) throws Exception
	{
		return Lesen(Files.readString(Path.of(file), Charset.forName("ISO-8859-1")));
	}

	public List<IBankKonto> Lesen(String text) throws Exception
	{
		Map<String, BankDaten.Konto> konten = new LinkedHashMap<>();
		BankDaten.Konto konto = null;
		BankDaten.Auszug auszug = null;
		BankDaten.Buchung buchung = null;
		String referenz = "";
		Matcher m = FELD.matcher(text.replace("\r", ""));
		List<String[]> felder = new ArrayList<>();
		int start = -1;
		String tag = null;
		while (m.find())
		{
			if (tag != null)
				felder.add(new String[] { tag, text.replace("\r", "").substring(start, m.start()).replaceFirst("\\n-\\s*$", "").trim() });
			tag = m.group(1);
			start = m.end();
		}
		if (tag != null)
			felder.add(new String[] { tag, text.replace("\r", "").substring(start).replaceFirst("\\n-\\s*$", "").trim() });
		for (String[] f : felder)
		{
			String wert = f[1];
			switch (f[0])
			{
				case "20" -> referenz = wert;
				case "25" -> {
					konto = konten.computeIfAbsent(wert.replace("\n", ""), k -> new BankDaten.Konto());
					konto.m_bezeichnung = wert.replace("\n", "");
					konto.m_referenz = referenz;
				}
				case "28C", "28" -> {
					auszug = new BankDaten.Auszug();
					auszug.m_nummer = wert;
					if (konto != null)
						konto.m_auszuege.add(auszug);
				}
				case "60F", "60M" -> {
					Matcher s = SALDO.matcher(wert);
					if (auszug != null && s.find())
						auszug.m_anfang_saldo = (s.group(1).equals("D") ? -1 : 1) * BankDaten.Cent(s.group(3));
				}
				case "61" -> {
					Matcher u = UMSATZ.matcher(wert);
					if (auszug == null || u.find() == false)
						throw new Exception("MT940: Umsatzzeile ohne Auszug oder unlesbar: " + wert);
					buchung = new BankDaten.Buchung();
					buchung.m_datum = new SimpleDateFormat("yyMMdd").parse(u.group(1));
					buchung.m_eingang = u.group(3).equals("C") || u.group(3).equals("RD");
					buchung.m_betrag = BankDaten.Cent(u.group(4));
					auszug.m_buchungen.add(buchung);
				}
				case "86" -> {
					if (buchung != null)
						Details(buchung, wert.replace("\n", ""));
				}
				default -> {
				}
			}
		}
		return new ArrayList<>(konten.values());
	}

	/** Structured details (?xx subfields) give purpose and name; otherwise the whole text is the purpose. */
	static void Details(BankDaten.Buchung buchung, String text)
	{
		if (text.matches("\\d{3}\\?.*") == false)
		{
			buchung.m_text = text;
			return;
		}
		StringBuilder zweck = new StringBuilder(), name = new StringBuilder();
		for (String teil : text.substring(3).split("\\?"))
		{
			if (teil.length() < 2)
				continue;
			int code = Integer.parseInt(teil.substring(0, 2));
			String wert = teil.substring(2);
			if (code >= 20 && code <= 29 || code >= 60 && code <= 63)
				zweck.append(wert);
			else if (code == 32 || code == 33)
				name.append(wert);
		}
		buchung.m_text = zweck.toString().trim();
		buchung.m_inhaber = name.toString().trim();
	}
}
