/*
 * Binds the generic list handling to addresses. Subclasses supply ReadExtern and SaveExtern. The
 * public methods pass these to Refresh and Save together with the read or save signal.
 */
package de.zenlatro.jpa.importexport;

import java.util.List;

/** A configured outside address book (Outlook, Exchange, Graph) and its side of the synchronisation. */
public abstract class BasicAddressenConnectionManager extends BasicConnectionManager<AddressItem>
{
	private static final long serialVersionUID = 1L;

	abstract List<AddressItem> ReadExtern() throws Exception;

	public List<AddressItem> GetExternAddressItemList() { return Liste(); }
	public void SetExternAddressItemList(List<AddressItem> list) { SetListe(list); }
	/**
	 * This call and the soft refresh below differ only in the flag they pass to Refresh.
	 */
	public void RefreshExternAddressItemList() { Refresh(this::ReadExtern, false, ReadSignal()); }
	public void SoftRefreshExternAddressItemList() { Refresh(this::ReadExtern, true, ReadSignal()); }
	public void SaveExternAddressItemList() { Save(this::SaveExtern, SaveSignal()); }
}
