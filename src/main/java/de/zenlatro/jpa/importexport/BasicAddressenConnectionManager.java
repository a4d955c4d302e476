package de.zenlatro.jpa.importexport;

import java.util.List;

import de.zenlatro.core.helper.IProgressHandler;

/** A configured outside address book (Outlook, Exchange, Graph) and its side of the synchronisation. */
public abstract class BasicAddressenConnectionManager extends SyncManager<AddressItem>
{
	private static final long serialVersionUID = 1L;
	private String m_bezeichnung = "";

	abstract List<AddressItem> ReadExtern() throws Exception;
	abstract void SaveExtern(AddressItem item) throws Exception;
	abstract String GetTyp();

	public String GetBezeichnung() { return m_bezeichnung; }
	public void SetBezeichnung(String bezeichnung) { m_bezeichnung = bezeichnung == null ? "" : bezeichnung; }
	public String GetListHtmlText() { return "<html><b>" + m_bezeichnung + "</b><br>" + GetTyp() + "</html>"; }
	public String GetClientId() { return ClientId(); }

	public void ConnectExternReadFinish(Object receiver, String slot, Class<?> typ) { ReadSignal().Connect(receiver, slot, typ); }
	public void ConnectExternSaveFinish(Object receiver, String slot, Class<?> typ) { SaveSignal().Connect(receiver, slot, typ); }
	public void DisconnectAll() { Disconnect(); }
	public void SetExternProgressEmitter(IProgressHandler progress) { SetProgress(progress); }
	public void Clear() { ClearListe(); }
	public void StopExtern() { Stop(); }
	public boolean IsFinished() { return Finished(); }
	public boolean IsExternSyncId(long sync_id) { return IsSyncId(sync_id); }

	public List<AddressItem> GetExternAddressItemList() { return Liste(); }
	public void SetExternAddressItemList(List<AddressItem> list) { SetListe(list); }
	public void RefreshExternAddressItemList() { Refresh(this::ReadExtern, false, ReadSignal()); }
	public void SoftRefreshExternAddressItemList() { Refresh(this::ReadExtern, true, ReadSignal()); }
	public void SaveExternAddressItemList() { Save(this::SaveExtern, SaveSignal()); }

	@Override
	public String toString() { return m_bezeichnung; }
}
