package de.zenlatro.jpa.importexport;

import de.zenlatro.core.helper.IProgressHandler;

/** What a configured outside address book or calendar (Outlook, Exchange, Graph) shares: its name and the control of its side of the synchronisation. */
abstract class BasicConnectionManager<T extends SyncItem> extends SyncManager<T>
{
	private static final long serialVersionUID = 1L;
	private String m_bezeichnung = "";

	/** Creates or changes the entry outside; a new one gets its outside id. */
	abstract void SaveExtern(T item) throws Exception;
	abstract String GetTyp();

	public String GetBezeichnung() { return m_bezeichnung; }
	public void SetBezeichnung(String bezeichnung) { m_bezeichnung = bezeichnung == null ? "" : bezeichnung; }
	public String GetListHtmlText() { return "<html><b>" + m_bezeichnung + "</b><br>" + GetTyp() + "</html>"; }
	public String GetClientId() { return ClientId(); }

	public void ConnectExternReadFinish(Object receiver, String slot, Class<?> typ) { ReadSignal().Connect(receiver, slot, typ); }
	public void ConnectExternSaveFinish(Object receiver, String slot, Class<?> typ) { SaveSignal().Connect(receiver, slot, typ); }
	public void DisconnectAll() { Disconnect(); }
	public void SetExternProgressEmitter(IProgressHandler progress) { SetProgress(progress); }
	public void StopExtern() { Stop(); }
	public boolean IsExternSyncId(long sync_id) { return IsSyncId(sync_id); }

	@Override
	public String toString() { return m_bezeichnung; }
}
