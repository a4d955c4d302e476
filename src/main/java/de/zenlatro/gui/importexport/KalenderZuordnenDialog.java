/*
 * Pairs incoming appointments with existing ones by sync id and shows each pair as a row whose
 * assignment the user can change. SetKalenderItemListen builds the rows from the editor list and
 * main editor set at that moment, so SetBearbeiterNameList and SetHauptbearbeiter belong before
 * it. GetResultItemList then folds the decisions back into the assignment list: new appointments
 * are appended, and existing ones are updated through their compare items. The cancel and import
 * buttons are wired to Reject and Accept.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.jpa.importexport.KalenderCompareItem;
import de.zenlatro.jpa.importexport.KalenderItem;
import de.zenlatro.jpa.importexport.KalenderItemComparator;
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

public class KalenderZuordnenDialog extends Ui_KalenderZuordnenDialog {

	KalenderCompareItemModel m_kalenderCompareModel = new KalenderCompareItemModel(fm_ZuordnungView);
	
	/**
	 * Maps a sync id to an existing item; it holds only nonzero ids that also occur among the
	 * incoming items.
	 */
	HashMap<Long,KalenderItem> m_uid_kalenderitem_map = new HashMap<Long,KalenderItem>();
	HashMap<String,List<KalenderItem>> m_name_kalenderitemlist_map = new HashMap<String,List<KalenderItem>>();
	
	LinkedList<KalenderItem> m_zuordnungitem_list = new LinkedList<KalenderItem>();
	LinkedList<KalenderItem> m_übernameitem_list = new LinkedList<KalenderItem>();
	private LinkedList<KalenderCompareItem>	m_Kalender_compare_item_list;
	SwingHilfe m_hilfe = new SwingHilfe();
	private List<String>	m_bearbeiter_name_list = new LinkedList<String>();
	private String	m_haupt_bearbeiter	= "";
	ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	ButtonControl m_cancelButton = new ButtonControl(fm_CancelButton);
	ButtonControl m_importExportButton = new ButtonControl(fm_ImportExportButton);

	public KalenderZuordnenDialog() 
	{
		SetFrameTitel("Termine übernehmen");
		m_cancelButton.ConnectClicked(this, "Reject()");
		m_importExportButton.ConnectClicked(this, "Accept()");
		m_hilfe.SetHilfeParam("Hilfe zu 'Termine synchronisieren'",
				"Hilfestellung zum Austausch von Terminen zwischen Zenlatro und externen Datenquellen",
				"Datenaustausch.Termine",
				m_hilfeButton);
	}
	
	public void SetKalenderItemListen(Collection<KalenderItem> übernahme_list, Collection<KalenderItem> zuordnung_list) 
	{
		// addAll appends, so a second call adds to the items from the first call.
		m_übernameitem_list.addAll(übernahme_list);
		m_zuordnungitem_list.addAll(zuordnung_list);
		
		Collections.sort(m_übernameitem_list, new KalenderItemComparator());
		Collections.sort(m_zuordnungitem_list, new KalenderItemComparator());

		// erstelle einen Satz von Übernahmekalenderuidentifizieren um die Items, die keinen Sinn haben rauszufiltern
		HashSet<Long> übernahme_uid_set = new HashSet<Long>(); 
		Iterator<KalenderItem> übernahmeitem_it = m_übernameitem_list.iterator();
		while(übernahmeitem_it.hasNext())
		{
			KalenderItem übernahmeitem = übernahmeitem_it.next();
			übernahme_uid_set.add(übernahmeitem.GetSyncId());
		}
		
		Iterator<KalenderItem> item_it = m_zuordnungitem_list.iterator();
		while(item_it.hasNext())
		{
			KalenderItem item = item_it.next();
			long sync_id = item.GetSyncId();
			
			// Zero is excluded, so an item without a sync id is never paired. Example: incoming
			// ids 5 and 0, existing ids 5, 7 and 0: only 5 enters the map, the incoming 5 is
			// paired with the existing 5, the incoming 0 gets null, and the existing 7 gets no
			// row.
			if(sync_id != 0)
			{
				// If two existing items share an id, the later one in sorted order replaces the
				// earlier in the map.
				if(übernahme_uid_set.contains(sync_id))
					m_uid_kalenderitem_map.put(sync_id, item);
			}
		}
		
		m_Kalender_compare_item_list = new LinkedList<KalenderCompareItem>();
		
		Iterator<KalenderItem> Kalender_it = m_übernameitem_list.iterator();
		while(Kalender_it.hasNext())
		{
			KalenderItem übernahme_item = Kalender_it.next();
			KalenderItem zuordnung_item = null;
			
			long sync_id = übernahme_item.GetSyncId();
			
			if(m_uid_kalenderitem_map.containsKey(sync_id))
			{
				zuordnung_item = m_uid_kalenderitem_map.get(sync_id);
			}
			
			// Each row receives the editor list and main editor held at this moment.
			m_Kalender_compare_item_list.add(new KalenderCompareItem(übernahme_item,
					                                                 zuordnung_item,
					                                                 m_haupt_bearbeiter,
					                                                 m_bearbeiter_name_list));
		}
		
		// The model shows one row per incoming item, in sorted order.
		m_kalenderCompareModel.SetObjectList(m_Kalender_compare_item_list);		
	}
	
	public void SetTexte(String person_text, String zuordnung_text, String button_text) 
	{
		m_importExportButton.SetText(button_text);		
		m_kalenderCompareModel.SetSpalteText(person_text,zuordnung_text);
	}

	public void SetIcon(Icon icon) {
	}

	public List<KalenderItem> GetResultItemList() 
	{
		// Takes the assignment list itself rather than a copy, so new items are appended to the
		// dialog's own list.
		List<KalenderItem> resultItemList = m_zuordnungitem_list;
		// Requires SetKalenderItemListen to have run, since the compare list is created there.
		Iterator<KalenderCompareItem> compareItem_it = m_Kalender_compare_item_list.iterator();
		while(compareItem_it.hasNext())
		{
			KalenderCompareItem compareItem = compareItem_it.next();
			
			compareItem.ClearDifferentSyncIds();
			
			if(compareItem.IsNeu())
			{
				KalenderItem new_item = compareItem.GetNewKalenderItem();
				resultItemList.add(new_item);
			}
			else
			{
				compareItem.CopyKalenderItem();
			}
		}
		
		// Sorted again because new items were appended at the end.
		Collections.sort(resultItemList, new KalenderItemComparator());
		return resultItemList;
	}

	public void SetBearbeiterNameList(List<String> bearbeiterNameList) 
	{
		m_bearbeiter_name_list = bearbeiterNameList;
		// The combo is refilled at once; the stored list is used for rows built afterwards.
		m_kalenderCompareModel.SetBearbeiterListe(m_bearbeiter_name_list);
	}

	public void SetHauptbearbeiter(String bearbeiter) 
	{
		m_haupt_bearbeiter = bearbeiter;
	}

}
