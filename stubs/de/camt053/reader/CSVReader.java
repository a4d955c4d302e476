// STAND-IN for the bank-statement reader library (not on Maven Central): own code, reads the program's own booking CSV.
package de.camt053.reader;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.List;

import de.mt940.reader.BankDaten;
import de.mt940.reader.IBankKonto;
import de.mt940.reader.IBankKontoReader;

/**
 * An internal CSV statement (*.intern.csv, UTF-8, ';'-separated): a header line, then one booking a line
 * "Datum (dd.MM.yyyy);Betrag (1234,56, negative for money out);Verwendungszweck;Name". One account, one statement.
 */
public class CSVReader implements IBankKontoReader
{
	@Override
	public List<IBankKonto> GetAlleBankKontoVonFile(String file) throws Exception
	{
		BankDaten.Konto konto = new BankDaten.Konto();
		konto.m_bezeichnung = Path.of(file).getFileName().toString().replace(".intern.csv", "");
		BankDaten.Auszug auszug = new BankDaten.Auszug();
		konto.m_auszuege.add(auszug);
		List<String> zeilen = Files.readAllLines(Path.of(file), StandardCharsets.UTF_8);
		for (String zeile : zeilen.subList(Math.min(1, zeilen.size()), zeilen.size()))
		{
			if (zeile.isBlank())
				continue;
			String[] f = (zeile + ";;;").split(";", -1);
			BankDaten.Buchung b = new BankDaten.Buchung();
			b.m_datum = new SimpleDateFormat("dd.MM.yyyy").parse(f[0].trim());
			long betrag = BankDaten.Cent(f[1].replace(".", "").replace("\"", ""));
			b.m_eingang = betrag >= 0;
			b.m_betrag = Math.abs(betrag);
			b.m_text = f[2].replace("\"", "").trim();
			b.m_inhaber = f[3].replace("\"", "").trim();
			auszug.m_buchungen.add(b);
		}
		return List.of(konto);
	}
}
