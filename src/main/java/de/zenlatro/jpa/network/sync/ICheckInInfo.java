package de.zenlatro.jpa.network.sync;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** A checked-out Akte as the target of the check-out holds it. */
public interface ICheckInInfo
{
	enum CheckStatus
	{
		undefined, foreign, deleted, out_of_sync, changed, unchanged
	}

	ZenlatroUID GetZenlatroUID();
	String GetAktenzeichen();
	String GetInSachen();
	CheckStatus GetCheckStatus();
}
