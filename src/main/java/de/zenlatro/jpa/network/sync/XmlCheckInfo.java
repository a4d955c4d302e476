package de.zenlatro.jpa.network.sync;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** An Akte checked out to an exchange directory, with its status against the office database. */
public class XmlCheckInfo implements ICheckInInfo
{
	private final AktePaket m_paket;
	private final CheckStatus m_status;

	XmlCheckInfo(AktePaket paket)
	{
		m_paket = paket;
		m_status = AkteCheckHelper.GetStatus(paket);
	}

	@Override public ZenlatroUID GetZenlatroUID() { return m_paket.m_akte; }
	@Override public String GetAktenzeichen() { return m_paket.m_aktenzeichen; }
	@Override public String GetInSachen() { return m_paket.m_in_sachen; }
	@Override public CheckStatus GetCheckStatus() { return m_status; }
}
