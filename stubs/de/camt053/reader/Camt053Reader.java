// STAND-IN for the bank-statement reader library (not on Maven Central): own code, reads CAMT.053 (camt.053.001.02 and similar).
package de.camt053.reader;

/** Reads CAMT.053 (camt.053.001.02 and similar) statements. */
public class Camt053Reader extends de.camt053.reader.CamtReader
{
	public Camt053Reader()
	{
		super("Stmt");
	}
}
