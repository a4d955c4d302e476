// STAND-IN for the bank-statement reader library (not on Maven Central): own code, called members only.
package de.mt940.reader;

import java.util.List;

/** One statement of an account: its number, opening balance (cents, credit positive) and bookings. */
public interface IBankKontoAuszug
{
	String GetAuszugsNummer();

	long GetAnfangSaldoAmount();

	List<IBankBuchung> GetAlleBuchungenList();
}
