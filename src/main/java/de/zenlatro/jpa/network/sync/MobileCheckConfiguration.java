/*
 * Checks Akten out into the local mobile database and reads them back. Write unpacks a packet into
 * the store and saves its header as a tab-separated meta entry keyed by "checkout_" plus the UID
 * text. Read rebuilds the packet from the store and that header. Remove deletes the packet's
 * objects and blanks the header. An Akte without a header counts as not checked out, so ReadPakete
 * skips it. PrepareCheckOut creates the mobile database if it is missing.
 */
package de.zenlatro.jpa.network.sync;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.helper.MobileDBHelper;
import de.zenlatro.jpa.store.IStore;

/**
 * Check-out into the mobile database of this computer. The header of each checked-out Akte (office
 * database, date, Aktenzeichen, In Sachen) is kept in the meta data of the mobile database.
 */
public class MobileCheckConfiguration extends BaseCheckConfiguration
{
	private static final long serialVersionUID = 1L;
	private static final String META = "checkout_";

	public MobileCheckConfiguration()
	{
		SetName("Mobile Kanzlei");
	}

	@Override
	public void PrepareCheckOut() throws Exception
	{
		if (MobileDBHelper.IsMobileDatenbank() == false)
			MobileDBHelper.CreateMobileKanzlei();
	}

	@Override
	void Write(AktePaket paket) throws Exception
	{
		IStore store = NetworkCheckHelper.GetMobileStore();
		AkteCheckHelper.Unpack(store, paket, true);
		// Field order is master database, check-out time in milliseconds, Aktenzeichen, In Sachen;
		// Read parses them in exactly this order.
		store.SetMeta(META + paket.m_akte.GetTextFromUID(), String.join("\t", Long.toString(paket.m_master_udb),
				Long.toString(paket.m_auscheck.getTime()), paket.m_aktenzeichen, paket.m_in_sachen));
	}

	@Override
	List<AktePaket> ReadPakete() throws Exception
	{
		List<AktePaket> list = new ArrayList<>();
		IStore store = NetworkCheckHelper.GetMobileStore();
		for (ZenlatroUID uid : store.ListUids(List.of("QPtAkte"), false, false))
		{
			AktePaket paket = Read(uid);
			if (paket != null)
				list.add(paket);
		}
		return list;
	}

	@Override
	AktePaket Read(ZenlatroUID akte) throws Exception
	{
		IStore store = NetworkCheckHelper.GetMobileStore();
		String header = store.GetMeta(META + akte.GetTextFromUID());
		if (header == null || header.isEmpty())
			return null;
		// The limit of 4 keeps any tab in the last field inside teile[3]. A header with three
		// fields gives an empty In Sachen.
		String[] teile = header.split("\t", 4);
		AktePaket paket = AkteCheckHelper.Pack(store, akte, teile[2], teile.length > 3 ? teile[3] : "");
		paket.m_master_udb = Long.parseLong(teile[0]);
		paket.m_auscheck = new Date(Long.parseLong(teile[1]));
		return paket;
	}

	@Override
	void Remove(ZenlatroUID akte) throws Exception
	{
		AktePaket paket = Read(akte);
		IStore store = NetworkCheckHelper.GetMobileStore();
		if (paket != null)
			AkteCheckHelper.Remove(store, paket);
		// An empty meta value is what Read treats as not checked out, so the Akte drops out of
		// ReadPakete.
		store.SetMeta(META + akte.GetTextFromUID(), "");
	}

	@Override
	ICheckInInfo GetCheckInInfo(AktePaket paket)
	{
		return new MobileCheckInfo(paket);
	}
}
