// STAND-IN for the bank-statement reader library (not on Maven Central): own code, reads CAMT.053 version 8 (camt.053.001.08).
package de.camt053v8.reader;

/** Reads CAMT.053 version 8 (camt.053.001.08) statements. */
public class Camt053v8Reader extends de.camt053.reader.CamtReader
{
	public Camt053v8Reader()
	{
		super("Stmt");
	}
}
