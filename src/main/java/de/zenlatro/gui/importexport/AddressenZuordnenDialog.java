/*
 * Dialog that matches incoming addresses against existing ones before they are taken over.
 * SetAddressItemListen sorts both lists and pairs each incoming address with the existing one that
 * has the same non-zero sync id, and with every existing one whose name matches ignoring case. It
 * shows one AddressCompareItem per incoming address in the table. GetResultItemList turns those
 * compare items into the result, so SetAddressItemListen must run first, since the compare list is
 * only created there.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.jpa.importexport.AddressCompareItem;
import de.zenlatro.jpa.importexport.AddressItem;
import de.zenlatro.jpa.importexport.AddressItemComparator;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.helper.SwingHilfe;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;

public class AddressenZuordnenDialog extends Ui_AddressenZuordnenDialog
{
	AddressCompareItemModel m_addressCompareModel = new AddressCompareItemModel(fm_ZuordnungView);
	/**
	 * Sync id to existing item, filled only for ids that also occur among incoming items; with
	 * duplicate ids the last one in sorted order wins because put overwrites.
	 */
	HashMap<Long, AddressItem> m_uid_addressitem_map = new HashMap<>();
	/**
	 * Lower-cased name to every existing item with that name, only for names that occur among
	 * incoming items.
	 */
	HashMap<String, List<AddressItem>> m_name_addressitemlist_map = new HashMap<>();
	
	LinkedList<AddressItem> m_zuordnungitem_list = new LinkedList<>();
	LinkedList<AddressItem> m_übernameitem_list = new LinkedList<>();
	private LinkedList<AddressCompareItem> m_address_compare_item_list;

	
	
	// Dialog Hilfen
	SwingHilfe m_hilfe = new SwingHilfe();
	ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	ButtonControl m_cancelButton = new ButtonControl(fm_CancelButton);
	ButtonControl m_importExportButton = new ButtonControl(fm_ImportExportButton);
	
	public AddressenZuordnenDialog()
	{
	
		SetFrameTitel("Personen übernehmen");
		
		// CloseDialog Button Setzen
		m_cancelButton.ConnectClicked(this, "Reject()");
		
		// Handlers are given as name strings, so renaming Accept or Reject is not caught by the
		// compiler.
		m_importExportButton.ConnectClicked(this, "Accept()");
		
		// Hilfe
		m_hilfe.SetHilfeParam("Hilfe zu 'Adressen synchronisieren'", "Hilfestellung zum Austausch von Adressdaten zwischen Zenlatro und externen Datenquellen", "Datenaustausch.Adressen", m_hilfeButton);
		
	}

	/**
	 * Example: incoming 'Anna Berg' with id 7; existing 'anna berg' with id 7 and 'ANNA BERG' with
	 * id 0. The uid map gets 7 to the first, the name map gets 'anna berg' to both, and the
	 * compare row holds the id match plus both name matches.
	 */
	public void SetAddressItemListen(Collection<AddressItem> übernahme_list, Collection<AddressItem> zuordnung_list)
	{
		m_übernameitem_list.addAll(übernahme_list);
		m_zuordnungitem_list.addAll(zuordnung_list);
		
		Collections.sort(m_übernameitem_list, new AddressItemComparator());
		Collections.sort(m_zuordnungitem_list, new AddressItemComparator());
		
		// Exaktes Zuordnen der uid's
		HashSet<Long> übernahme_uid_set = new HashSet<>();
		HashSet<String> übernahme_name_set = new HashSet<>();
		
		Iterator<AddressItem> übernahmeitem_it = m_übernameitem_list.iterator();
		while(übernahmeitem_it.hasNext())
		{
			AddressItem übernahmeitem = übernahmeitem_it.next();
			übernahme_uid_set.add(übernahmeitem.GetSyncId());
			übernahme_name_set.add(übernahmeitem.GetName().toLowerCase());
		}
		
		// Adresszuordnungen generieren ...
		Iterator<AddressItem> item_it = m_zuordnungitem_list.iterator();
		while (item_it.hasNext())
		{
			AddressItem item = item_it.next();
			long item_uid = item.GetSyncId();
			
			// Zero means no sync id, so it is never a key; an incoming item with id 0 thus gets
			// null from the uid map.
			if (item_uid != 0)
			{
				if (übernahme_uid_set.contains(item_uid))
				{
					m_uid_addressitem_map.put(item_uid, item);
				}
			}

			
			// Fuzzy Match - Namen müssen ganz gleich sein ...
			String name = item.GetName().toLowerCase();
			
			// Independent of the uid check, so one existing item can be both the id match and a
			// name match.
			if (übernahme_name_set.contains(name))
			{
				if (!m_name_addressitemlist_map.containsKey(name))
				{
					m_name_addressitemlist_map.put(name, new LinkedList<>());
				}
				
				m_name_addressitemlist_map.get(name).add(item);
			}
		}
		
		m_address_compare_item_list = new LinkedList<>();		
		
		Iterator<AddressItem> address_it = m_übernameitem_list.iterator();
		while (address_it.hasNext())
		{
			AddressItem übernahme_item = address_it.next();
			String name = übernahme_item.GetName().toLowerCase();
			
			AddressItem zuordnung_item = m_uid_addressitem_map.get(übernahme_item.GetSyncId());
			List<AddressItem> name_item_list = new LinkedList<>();
			
			if (m_name_addressitemlist_map.containsKey(name))
			{
				name_item_list.addAll(m_name_addressitemlist_map.get(name));
			}
			
			m_address_compare_item_list.add(new AddressCompareItem(übernahme_item, zuordnung_item, name_item_list));
		}

		
		
		// Das Modell setzen ...
		m_addressCompareModel.SetObjectList(m_address_compare_item_list);
	}
	
	public void SetTexte(String person_text, String zuordnung_text, String button_text)
	{
		m_importExportButton.SetText(button_text);
		
		m_addressCompareModel.SetSpalteText(person_text, zuordnung_text);
	}
	
	public void SetIcon(Icon icon)
	{
		//TODO Icons einbauen ...
	}
	
	public List<AddressItem> GetResultItemList()
	{
		/* Kopiere die Adressen ...*/
		List<AddressItem> resultItemList = m_zuordnungitem_list;
		
		Iterator<AddressCompareItem> compareItem_it = m_address_compare_item_list.iterator();
		while (compareItem_it.hasNext())
		{
			AddressCompareItem compareItem = compareItem_it.next();

			/* Mehrfach gesetzte UIDs löschen */
			compareItem.ClearDifferentSyncIds();
			
			if (compareItem.IsNeu())
			{
				AddressItem new_item = compareItem.GetNewAddressItem();
				
				/* Neues Item ... */
				resultItemList.add(new_item);
			} else
			{
				// Items that are not new are handled only through CopyAddressItem; nothing is
				// added to the list for them.
				compareItem.CopyAddressItem();
			}
		}

		/* Nochmal sortieren ... */
		Collections.sort(resultItemList, new AddressItemComparator());
		
		return resultItemList;
	}
}
