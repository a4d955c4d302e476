package de.zenlatro.jpa.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.QPtAnlageParam;

/** Query over Anlagen (attachment entries) by the document they stand for. */
public class AnlageQueryInfo extends BaseQueryInfo
{
	static final int ANLAGE_DOC = 20502;

	public AnlageQueryInfo()
	{
		super(QPtAnlageParam.class);
	}

	public void set_anlage_doc(ZenlatroUID doc)
	{
		Add(o -> IstUID(o, ANLAGE_DOC, doc));
	}
}
