// STAND-IN for the bank-statement reader library (not on Maven Central): own code, called members only.
package de.mt940.reader;

import java.util.Date;

/** One booking of a statement: amount in cents (always positive), direction, date, purpose and the other party. */
public interface IBankBuchung
{
	long GetBuchungAmount();

	boolean IsGeldeingang();

	Date GetBuchungDatum();

	String GetComment();

	String GetKontoInhaberInformation();
}
