// STAND-IN for the bank-statement reader library (not on Maven Central): own code, reads CAMT.052 (camt.052.001.02 and similar).
package de.camt052.reader;

/** Reads CAMT.052 (camt.052.001.02 and similar) statements. */
public class Camt052Reader extends de.camt053.reader.CamtReader
{
	public Camt052Reader()
	{
		super("Rpt");
	}
}
