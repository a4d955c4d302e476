/*
 * Queries QPtKorb objects only; set_inhaber adds a condition, checked with IstUID, on the owner
 * uid under KorbQueryInfo.KORB_INHABER.
 */
package de.zenlatro.jpa.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.QPtKorb;

/** The post baskets (workflows) of an owner. */
public class WorkflowQueryInfo extends BaseQueryInfo
{
	public WorkflowQueryInfo()
	{
		super(QPtKorb.class);
	}

	public void set_inhaber(ZenlatroUID inhaber)
	{
		Add(o -> IstUID(o, KorbQueryInfo.KORB_INHABER, inhaber));
	}
}
