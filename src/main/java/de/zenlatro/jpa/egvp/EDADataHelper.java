/*
 * Tells whether an incoming EDA record is a receipt by comparing its record kind without regard to
 * case.
 */
package de.zenlatro.jpa.egvp;

import de.zenlatro.jpa.postausgang.EDAInputHelper;

/** Kinds of incoming EDA records. */
public class EDADataHelper
{
	public static boolean IsQuittung(EDAInputHelper.EdaInputParam param) { return "QUITTUNG".equalsIgnoreCase(param.get_satzart()); }
}
