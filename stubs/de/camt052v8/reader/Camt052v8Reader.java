// STAND-IN for the bank-statement reader library (not on Maven Central): own code, reads CAMT.052 version 8 (camt.052.001.08).
package de.camt052v8.reader;

/** Reads CAMT.052 version 8 (camt.052.001.08) statements. */
public class Camt052v8Reader extends de.camt053.reader.CamtReader
{
	public Camt052v8Reader()
	{
		super("Rpt");
	}
}
