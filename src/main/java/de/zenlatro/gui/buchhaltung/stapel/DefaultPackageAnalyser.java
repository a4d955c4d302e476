/*
 * Implements IPackageAnalyser with an analysis that ignores both arguments and always returns
 * false.
 */
package de.zenlatro.gui.buchhaltung.stapel;

import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;

import persistent.BuchungSplitParam;

public class DefaultPackageAnalyser implements IPackageAnalyser 
{

	@Override
	public boolean AnalyseBuchungParam(BuchungskreisProxy proxy, BuchungSplitParam split_param) 
	{
		return false;
	}
	
}
