/*
 * Wraps a checked-out packet for the check-in list. Its status starts as undefined and is set from
 * outside through SetCheckStatus, whereas XmlCheckInfo computes its status in its constructor.
 */
package de.zenlatro.jpa.network.sync;

import java.util.Date;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** An Akte checked out to the mobile database; its status is worked out by the caller. */
public class MobileCheckInfo implements ICheckInInfo
{
	private final AktePaket m_paket;
	private final Date m_last_change;
	private CheckStatus m_status = CheckStatus.undefined;

	MobileCheckInfo(AktePaket paket)
	{
		m_paket = paket;
		// The last change is read once, when the info is built, rather than on each call.
		m_last_change = paket.GetLastChange();
	}

	@Override public ZenlatroUID GetZenlatroUID() { return m_paket.m_akte; }
	@Override public String GetAktenzeichen() { return m_paket.m_aktenzeichen; }
	@Override public String GetInSachen() { return m_paket.m_in_sachen; }
	@Override public CheckStatus GetCheckStatus() { return m_status; }
	public void SetCheckStatus(CheckStatus status) { m_status = status; }
	public long GetMasterDbUdb() { return m_paket.m_master_udb; }
	public Date GetAusCheckDate() { return m_paket.m_auscheck; }
	public Date GetLastChange() { return m_last_change; }
}
