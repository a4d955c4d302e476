/*
 * Strategy handed to the batch dialog through SetPackageAnalyser; it checks a split booking
 * against a booking circle and returns a boolean, and the constant is implicitly public static
 * final.
 */
package de.zenlatro.gui.buchhaltung.stapel;

import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;

import persistent.BuchungSplitParam;

public interface IPackageAnalyser 
{
	public static String PARAM_PACKAGE="PARAM_PACKAGE";
			
	public boolean AnalyseBuchungParam(BuchungskreisProxy proxy, BuchungSplitParam split_param);
		
}
