package de.zenlatro.jpa.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.QPtKorb;

/** Query over the post baskets (Körbe): by basket id and owning workflow. */
public class KorbQueryInfo extends BaseQueryInfo
{
	/** Basket id text, workflow and owner (the workflow's user) of a Korb. */
	static final int KORB_ID = 22301, KORB_WORKFLOW = 22306, KORB_INHABER = 22307;

	public KorbQueryInfo()
	{
		super(QPtKorb.class);
	}

	public void set_korb_id(String korb_id)
	{
		Add(o -> Gleich(o.GetDatenText(KORB_ID), korb_id));
	}

	public void set_workflow(ZenlatroUID uid)
	{
		Add(o -> IstUID(o, KORB_WORKFLOW, uid));
	}
}
