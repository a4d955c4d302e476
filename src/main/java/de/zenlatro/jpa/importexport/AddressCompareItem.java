package de.zenlatro.jpa.importexport;

import java.util.List;

import javax.swing.Icon;

import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;

/** An address to take over, with the address it updates (null: new) and the addresses of the same name it could be one of. */
public class AddressCompareItem
{
	private final AddressItem m_übernahme;
	private AddressItem m_zuordnung;
	private final List<AddressItem> m_name_item_list;

	public AddressCompareItem(AddressItem übernahme, AddressItem zuordnung, List<AddressItem> name_item_list)
	{
		m_übernahme = übernahme;
		m_zuordnung = zuordnung;
		m_name_item_list = name_item_list;
	}

	public boolean IsNeu() { return m_zuordnung == null; }
	public Icon GetIcon() { return new ZenlatroIcon(IsNeu() ? "Neu.svg" : "Aendern.svg"); }
	public String GetPersonData() { return m_übernahme.GetName() + (m_übernahme.GetAnschriftKomplett().isEmpty() ? "" : ", " + m_übernahme.GetAnschriftKomplett()); }
	public String GetZuordnungData() { return m_zuordnung == null ? "" : m_zuordnung.GetName() + (m_zuordnung.GetAnschriftKomplett().isEmpty() ? "" : ", " + m_zuordnung.GetAnschriftKomplett()); }

	/** An unlinked address with exactly one of the same name and address on the other side is linked to it; both then share one sync id. */
	public void ClearDifferentSyncIds()
	{
		if (m_zuordnung == null && m_name_item_list.size() == 1 && m_name_item_list.get(0).GetAnschriftKomplett().equalsIgnoreCase(m_übernahme.GetAnschriftKomplett()))
			m_zuordnung = m_name_item_list.get(0);
		if (m_übernahme.m_sync_id == 0) { m_übernahme.m_sync_id = SyncItem.NeueSyncId(); m_übernahme.m_dirty = true; }
		if (m_zuordnung != null) m_zuordnung.m_sync_id = m_übernahme.m_sync_id;
	}

	public AddressItem GetNewAddressItem()
	{
		AddressItem item = new AddressItem();
		item.CopyDaten(m_übernahme);
		return item;
	}

	public void CopyAddressItem() { m_zuordnung.CopyDaten(m_übernahme); }
}
