package de.zenlatro.jpa.importexport;

import java.util.Date;
import java.util.List;

/** A configured outside calendar (Outlook, Exchange, Graph) and its side of the synchronisation. */
public abstract class BasicKalenderConnectionManager extends BasicConnectionManager<KalenderItem>
{
	private static final long serialVersionUID = 1L;

	/** The appointments of the outside calendar between von and bis. */
	abstract List<KalenderItem> ReadExtern(Date von, Date bis) throws Exception;
	String GetBenutzer() { return ""; }

	public String GetCurrentExternBearbeiter() { return GetBenutzer(); }
	public boolean SupportsDateFilter() { return true; }

	public List<KalenderItem> GetExternKalenderItemList() { return Liste(); }
	public void SetExternKalenderItemList(List<KalenderItem> list) { SetListe(list); }
	public void RefreshExternKalenderItemList(Date von, Date bis) { Refresh(() -> ReadExtern(von, bis), false, ReadSignal()); }
	public void SoftRefreshExternKalenderItemList(Date von, Date bis) { Refresh(() -> ReadExtern(von, bis), true, ReadSignal()); }
	public void SaveExternKalenderItemList() { Save(this::SaveExtern, SaveSignal()); }
}
