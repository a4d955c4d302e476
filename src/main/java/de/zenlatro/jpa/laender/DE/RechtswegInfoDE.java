package de.zenlatro.jpa.laender.DE;

import de.zenlatro.jpa.laender.RechtswegInfo;
import persistent.IObjectInfo;

/** German legal routes. */
public class RechtswegInfoDE extends RechtswegInfo
{
	RechtswegInfoDE(long key)
	{
		super(key, "DE");
	}

	/** An instance is a dunning procedure by its procedure name or when its court is a dunning court. */
	public static boolean IsMahnverfahren(IObjectInfo instanz)
	{
		if (instanz == null)
			return false;
		return instanz.GetDatenText(19821).equals(InfoDE.GetMahnverfahren()) || new RechtswegInfoDE(instanz.GetDatenLong(19825)).GetRechtsweg() == 6;
	}
}
