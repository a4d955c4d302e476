/*
 * Presents a set of items as a label when there are zero or one, and as a combo box when there are
 * more, by switching pages of a StackPanel. SetRechnungskreisList picks the page and fills the
 * combo, storing each item under its field 7103 as flag. The getters read the combo's current
 * entry, and SetCurrentRechnungskreisNummer selects by that flag. A -1 flag entry can represent
 * all items. SetEnabled swaps the combo for a label showing the current entry's text, and back.
 */
package de.zenlatro.gui.control;

import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;

import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import persistent.IObjectInfo;

public class RechnungskreisControl
{
	/**
	 * Flag of the all-items combo entry; a real item whose field 7103 equals -1 would also count
	 * as all items.
	 */
	private final static int FLAG_ALLE_RECHNUNGSKREISE = -1;
	
	
	LabelControl m_single_label_control = null;
	ComboControl m_multi_combo_control = null;
	
	
	StackControl m_stack_control = null;
	/**
	 * Set to true for the zero- and one-item label cases and to false when the combo is shown.
	 */
	boolean m_alle_rechnungskreise_per_default = true;
	
	
	/**
	 * Count from the last SetRechnungskreisList. Above one, IsModified,
	 * SetCurrentRechnungskreisNummer and SetEnabled act on the combo.
	 */
	int m_anzahl_rechnungskreise = 0;
	
	
	public RechnungskreisControl (StackPanel stack, JLabel singlelabel, JComboBox multicombo)
	{
		m_single_label_control = new LabelControl (singlelabel);
		m_multi_combo_control = new ComboControl (multicombo);
		
		m_stack_control = new StackControl(stack);
	}
	
	public int GetRechnungskreisNummer()
	{
		IObjectInfo rechnungskreis = GetRechnungskreis();
		
		if (rechnungskreis != null)
		{
			return rechnungskreis.GetDatenInt(7103);
		}
		
		return 0;
	}
	
	public IObjectInfo GetRechnungskreis()
	{
		// When the combo is empty, GetRechnungskreisNummer falls back to 0 and
		// GetRechnungskreisName falls back to "unbekannt".
		if (m_multi_combo_control.GetSize() == 0)
		{
			return null;
		}
		
		return m_multi_combo_control.GetCurrentInfo();
	}
	
	public boolean IsAlleRechnungskreise()
	{
		// Examples: one item gives true. Three items with alle set and the -1 entry current give
		// true. Three items with a real entry current give false.
		return (m_alle_rechnungskreise_per_default ||
				(FLAG_ALLE_RECHNUNGSKREISE == m_multi_combo_control.GetCurrentFlag()));
	}
	
	public void SetRechnungskreisList (List<IObjectInfo> rechnungskreislist, boolean alle)
	{
		m_anzahl_rechnungskreise = rechnungskreislist.size();
		
		if (rechnungskreislist.size() == 0)
		{
			m_stack_control.ShowPage (m_single_label_control.GetComponent());
			m_single_label_control.SetText("Kein Rechnungskreis");
			m_alle_rechnungskreise_per_default = true;
		}
		else if (rechnungskreislist.size() == 1)
		{
			m_stack_control.ShowPage (m_single_label_control.GetComponent());
			// The single item is put into the combo even though the label page is shown, so the
			// getters still return it. Its field 24100 text becomes the label, or a fallback text
			// when that is empty.
			AppendRechnunskreise (rechnungskreislist);
			
			m_single_label_control.SetText (m_multi_combo_control.GetCurrentObject().GetItemText(24100));
			
			m_alle_rechnungskreise_per_default = true;
			
			if (m_single_label_control.GetText().isEmpty())
			{
				m_single_label_control.SetText("Standard-Rechnungskreis");
			}
		}
		else
		{
			// The -1 entry is appended before the items, so it heads the combo.
			if (alle)
			{
				m_multi_combo_control.AppendFlag (FLAG_ALLE_RECHNUNGSKREISE, "Alle Rechnungskreise");
			}
			
			AppendRechnunskreise (rechnungskreislist);
			m_stack_control.ShowPage(m_multi_combo_control.GetComponent());
			m_alle_rechnungskreise_per_default = false;
		}
	}
	
	private void AppendRechnunskreise (List<IObjectInfo> rechnungskreis_list)
	{
		Iterator<IObjectInfo> rechnungskreis_it = rechnungskreis_list.iterator();
		while (rechnungskreis_it.hasNext())
		{
			IObjectInfo rechnungskreis_info = rechnungskreis_it.next();
			
			m_multi_combo_control.AppendObject(rechnungskreis_info, rechnungskreis_info.GetDatenInt(7103));
		}
	}
	
	public void ConnectRechnungskreisChanged (Object receiver, String slot)
	{
		m_multi_combo_control.ConnectActivated(receiver, slot);
	}
	
	public void SetVisible (boolean visible)
	{
		m_stack_control.SetVisible (visible);
	}
	
	public int GetAnzahlRechnungskreise()
	{
		return m_anzahl_rechnungskreise;
	}
	
	public boolean IsModified()
	{
		if (m_anzahl_rechnungskreise > 1)
		{
			// With one item or none there is no user choice, so the result is always false.
			return m_multi_combo_control.IsModified();
		}
		
		return false;
	}
	
	public void SetCurrentRechnungskreisNummer (int rechnungskreis_nummer)
	{
		if (m_anzahl_rechnungskreise > 1)
		{
			// Selects by flag, meaning the item's field 7103 value, or -1 for the all-items entry.
			m_multi_combo_control.SetCurrentFlag(rechnungskreis_nummer);
		}
	}
	
	public void SetHinweis (String hinweis)
	{
		// Only the page and the label change; the combo selection is kept.
		m_stack_control.ShowPage(m_single_label_control.GetComponent());
		m_single_label_control.SetText(hinweis);
	}
	
	public void Clear()
	{
		// The shown page and the default flag are left as they are.
		m_multi_combo_control.Clear();
		m_anzahl_rechnungskreise = 0;
	}

	public JComponent GetEditComponent()
	{
		return m_multi_combo_control.GetComponent();
	}

	public void SetEnabled (boolean enabled)
	{
		// With one item or none the label page is already in use, so enabling or disabling changes
		// nothing.
		if (m_anzahl_rechnungskreise > 1)
		{
			if ( ! enabled)
			{
				m_stack_control.ShowPage(m_single_label_control.GetComponent());
				// The label takes the combo's current item text, so the choice stays visible while
				// it cannot be changed.
				m_single_label_control.SetText(m_multi_combo_control.GetCurrentItemText());
			}
			else
			{
				m_stack_control.ShowPage (m_multi_combo_control.GetComponent());
			}
		}
	}

	public String GetRechnungskreisName()
	{
		IObjectInfo rechnungskreis = GetRechnungskreis();
		
		if (rechnungskreis != null)
		{
			// Field 24100 is the same text the single-item case puts on the label.
			return rechnungskreis.GetItemText(24100);
		}
		
		return "unbekannt";
	}
}
