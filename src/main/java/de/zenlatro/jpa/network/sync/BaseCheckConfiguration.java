package de.zenlatro.jpa.network.sync;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/**
 * A target for checking Akten out of the office database (mobile database, exchange directory): check-out
 * copies an Akte with all that belongs to it to the target and marks it checked out here; check-in copies it
 * back and frees it.
 */
public abstract class BaseCheckConfiguration implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String m_name = "";
	private transient boolean m_uebertragen;

	/** The name, as the choice lists (combos) show it. */
	@Override
	public String toString()
	{
		return GetName();
	}

	public String GetName()
	{
		return m_name;
	}

	public void SetName(String name)
	{
		m_name = name == null ? "" : name;
	}

	/** Transfer: the Akten are copied without being marked checked out here. */
	public void SetUebertragen(boolean uebertragen)
	{
		m_uebertragen = uebertragen;
	}

	public void InitConnection() throws Exception
	{
	}

	public void ExitConnection()
	{
	}

	public void PrepareCheckOut() throws Exception
	{
	}

	/** Writes the package to the target. */
	abstract void Write(AktePaket paket) throws Exception;

	/** The packages on the target (header data; the objects may be left out). */
	abstract List<AktePaket> ReadPakete() throws Exception;

	abstract AktePaket Read(ZenlatroUID akte) throws Exception;

	abstract void Remove(ZenlatroUID akte) throws Exception;

	abstract ICheckInInfo GetCheckInInfo(AktePaket paket);

	public void CheckOut(List<IObjectInfo> akten, IProgressHandler progress) throws Exception
	{
		int index = 0;
		for (IObjectInfo akte : akten)
		{
			progress.SendProgress(akte.GetItemText(18441), akten.size(), index++);
			if (m_uebertragen == false)
				AkteCheckHelper.SetCheckedOut(akte, true);
			Write(AkteCheckHelper.Pack(Network.GetPersistenceManager().GetStore(), akte.GetZenlatroUID(), akte.GetItemText(18441),
					akte.GetDatenText(9609)));
		}
	}

	List<ICheckInInfo> GetCheckInList(IProgressHandler progress) throws Exception
	{
		List<ICheckInInfo> list = new ArrayList<>();
		for (AktePaket paket : ReadPakete())
			list.add(GetCheckInInfo(paket));
		return list;
	}

	/** Copies the Akten back into the office database and frees them; they leave the target. */
	public void CheckIn(List<ICheckInInfo> list, IProgressHandler progress) throws Exception
	{
		int index = 0;
		for (ICheckInInfo info : list)
		{
			progress.SendProgress(info.GetAktenzeichen(), list.size(), index++);
			AktePaket paket = Read(info.GetZenlatroUID());
			AkteCheckHelper.Unpack(Network.GetPersistenceManager().GetStore(), paket, false);
			IObjectInfo akte = Network.FromUID(paket.m_akte);
			if (akte != null)
				Network.GetPersistenceManager().ClearCache(akte.GetZenlatroUID());
			Remove(info.GetZenlatroUID());
		}
	}

	/** Removes the Akten from the target without checking them in. */
	public void CheckDelete(List<ICheckInInfo> list, IProgressHandler progress) throws Exception
	{
		for (ICheckInInfo info : list)
			Remove(info.GetZenlatroUID());
	}
}
