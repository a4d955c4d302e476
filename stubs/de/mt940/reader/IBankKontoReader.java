// STAND-IN for the bank-statement reader library (not on Maven Central): own code, called members only.
package de.mt940.reader;

import java.util.List;

/** Reads the bank accounts with their statements from a statement file. */
public interface IBankKontoReader
{
	List<IBankKonto> GetAlleBankKontoVonFile(String file) throws Exception;
}
