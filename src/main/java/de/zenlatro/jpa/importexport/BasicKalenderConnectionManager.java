package de.zenlatro.jpa.importexport;

import java.util.Date;
import java.util.List;

import de.zenlatro.core.helper.IProgressHandler;

/** A configured outside calendar (Outlook, Exchange, Graph) and its side of the synchronisation. */
public abstract class BasicKalenderConnectionManager extends SyncManager<KalenderItem>
{
	private static final long serialVersionUID = 1L;
	private String m_bezeichnung = "";

	/** The appointments of the outside calendar between von and bis. */
	abstract List<KalenderItem> ReadExtern(Date von, Date bis) throws Exception;
	/** Creates or changes the appointment outside; a new one gets its outside id. */
	abstract void SaveExtern(KalenderItem item) throws Exception;
	abstract String GetTyp();
	String GetBenutzer() { return ""; }

	public String GetBezeichnung() { return m_bezeichnung; }
	public void SetBezeichnung(String bezeichnung) { m_bezeichnung = bezeichnung == null ? "" : bezeichnung; }
	public String GetListHtmlText() { return "<html><b>" + m_bezeichnung + "</b><br>" + GetTyp() + "</html>"; }
	public String GetClientId() { return ClientId(); }
	public String GetCurrentExternBearbeiter() { return GetBenutzer(); }
	public boolean SupportsDateFilter() { return true; }

	public void ConnectExternReadFinish(Object receiver, String slot, Class<?> typ) { ReadSignal().Connect(receiver, slot, typ); }
	public void ConnectExternSaveFinish(Object receiver, String slot, Class<?> typ) { SaveSignal().Connect(receiver, slot, typ); }
	public void DisconnectAll() { Disconnect(); }
	public void SetExternProgressEmitter(IProgressHandler progress) { SetProgress(progress); }
	public void Clear() { ClearListe(); }
	public void StopExtern() { Stop(); }
	public boolean IsFinished() { return Finished(); }
	public boolean IsExternSyncId(long sync_id) { return IsSyncId(sync_id); }

	public List<KalenderItem> GetExternKalenderItemList() { return Liste(); }
	public void SetExternKalenderItemList(List<KalenderItem> list) { SetListe(list); }
	public void RefreshExternKalenderItemList(Date von, Date bis) { Refresh(() -> ReadExtern(von, bis), false, ReadSignal()); }
	public void SoftRefreshExternKalenderItemList(Date von, Date bis) { Refresh(() -> ReadExtern(von, bis), true, ReadSignal()); }
	public void SaveExternKalenderItemList() { Save(this::SaveExtern, SaveSignal()); }

	@Override
	public String toString() { return m_bezeichnung; }
}
