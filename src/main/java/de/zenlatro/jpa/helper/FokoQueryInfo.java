package de.zenlatro.jpa.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.QPtFoko;

/** Query over Forderungskonten (Foko) by balance state and party. */
public class FokoQueryInfo extends BaseQueryInfo
{
	public enum FokoStatus { Alle, Offen, Ausgeglichen }

	/** Balance of the Foko; parties: creditor and debtor person. */
	static final int SALDO = 9926, GLAEUBIGER = 9907, SCHULDNER = 9908;

	public FokoQueryInfo()
	{
		super(QPtFoko.class);
	}

	public void set_status(FokoStatus status)
	{
		if (status == FokoStatus.Offen)
			Add(o -> o.GetDatenLong(SALDO) != 0);
		else if (status == FokoStatus.Ausgeglichen)
			Add(o -> o.GetDatenLong(SALDO) == 0);
	}

	void set_glaeubiger(ZenlatroUID person)
	{
		Add(o -> IstUID(o, GLAEUBIGER, person));
	}

	void set_schuldner(ZenlatroUID person)
	{
		Add(o -> IstUID(o, SCHULDNER, person));
	}
}
