// STAND-IN for the bank-statement reader library (not on Maven Central): own code, called members only.
package de.mt940.reader;

import java.util.List;

/** One bank account of a statement file. */
public interface IBankKonto
{
	/** The account (IBAN, or BLZ/account number). */
	String GetKontobezeichnung();

	/** The reference of the statement order (MT940 :20:, CAMT message id). */
	String GetAuftragsreferenzNummer();

	/** The number of the first statement. */
	String GetAuszugNummer();

	List<IBankKontoAuszug> GetAlleAuszug();

	/** A statement number as it is booked: "00012/001" gives "12/1"; only digits and '/' are kept. */
	static String CheckAuszugNr(String nummer)
	{
		StringBuilder b = new StringBuilder();
		for (String teil : (nummer == null ? "" : nummer.replaceAll("[^0-9/]", "")).split("/"))
			if (teil.isEmpty() == false)
				b.append(b.length() > 0 ? "/" : "").append(teil.replaceFirst("^0+(?=.)", ""));
		return b.toString();
	}
}
