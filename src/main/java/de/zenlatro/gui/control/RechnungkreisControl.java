/*
 * Shows a set of items either as a single label or as a combo box, switching between the two pages
 * of a StackPanel according to how many items SetRechnungskreisList receives. Each item is stored
 * in the combo with its field 7103 as flag. Selection, the number getter and
 * SetCurrentRechnungskreis all work through that flag. An optional entry with flag -1 stands for
 * all items, and IsAlleRechnungskreise reports it together with the label-only cases.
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

public class RechnungkreisControl
{
	/**
	 * Flag of the all-items combo entry; a real item whose field 7103 equals -1 would read as all
	 * items too.
	 */
	private final static int FLAG_ALLE_RECHNUNGSKREISE = -1;
	
	
	LabelControl m_single_label_control = null;
	ComboControl m_multi_combo_control = null;
	
	
	StackControl m_stack_control = null;
	/**
	 * True whenever the label page is used for zero or one item, which makes IsAlleRechnungskreise
	 * true regardless of the combo.
	 */
	boolean m_alle_rechnungskreis_per_default = true;
	
	
	/**
	 * Item count from the last SetRechnungskreisList. Above one means the combo page is in use,
	 * which gates IsModified and SetCurrentRechnungskreis.
	 */
	int m_anzahl_rechnungskreise = 0;
	
	
	public RechnungkreisControl (StackPanel stack, JLabel singlelabel, JComboBox multicombo)
	{
		m_single_label_control = new LabelControl (singlelabel);
		m_multi_combo_control = new ComboControl (multicombo);
		
		m_stack_control = new StackControl(stack);
	}
	
	public int GetRechungskreisNummer()
	{
		IObjectInfo rechnungskreis = GetRechnungskreis();
		
		if (rechnungskreis != null)
		{
			// Field 7103 is the same value AppendRechnungskreise stores as the combo flag.
			return rechnungskreis.GetDatenInt(7103);
		}
		
		return 0;
	}
	
	public IObjectInfo GetRechnungskreis()
	{
		// An empty combo, as after Clear or an empty list, yields null and so 0 from
		// GetRechungskreisNummer.
		if (m_multi_combo_control.GetSize() == 0)
		{
			return null;
		}
		
		return m_multi_combo_control.GetCurrentInfo();
	}
	
	public boolean IsAlleRechnungskreise()
	{
		return (m_alle_rechnungskreis_per_default ||
				(FLAG_ALLE_RECHNUNGSKREISE == m_multi_combo_control.GetCurrentFlag()));
	}
	
	public void SetRechnungskreisList (List<IObjectInfo> rechnungskreislist, boolean alle)
	{
		// Clearing first keeps repeated calls from stacking entries in the combo.
		Clear();
		
		m_anzahl_rechnungskreise = rechnungskreislist.size();
		
		if (rechnungskreislist.size() == 0)
		{
			m_stack_control.ShowPage (m_single_label_control.GetComponent());
			m_single_label_control.SetText("Kein Rechnungskreis");
			m_alle_rechnungskreis_per_default = true;
		}
		else if (rechnungskreislist.size() == 1)
		{
			m_stack_control.ShowPage (m_single_label_control.GetComponent());
			AppendRechnungskreise (rechnungskreislist);
			
			// The single item still goes into the combo so GetRechnungskreis can return it. Its
			// field 24100 text becomes the label, with a fallback text when that is empty.
			m_single_label_control.SetText (m_multi_combo_control.GetCurrentObject().GetItemText(24100));
			
			m_alle_rechnungskreis_per_default = true;
			
			if (m_single_label_control.GetText().isEmpty())
			{
				m_single_label_control.SetText("Standard Rechnungskreis");
			}
		}
		else
		{
			// With alle set, the -1 entry is appended before the items, so it comes first in the
			// combo.
			if (alle)
			{
				m_multi_combo_control.AppendFlag (FLAG_ALLE_RECHNUNGSKREISE, "Alle Rechnungskreise");
			}
			
			AppendRechnungskreise (rechnungskreislist);
			m_stack_control.ShowPage(m_multi_combo_control.GetComponent());
			m_alle_rechnungskreis_per_default = false;
		}
	}
	
	private void AppendRechnungskreise (List<IObjectInfo> rechnungskreis_list)
	{
		Iterator<IObjectInfo> rechnungskreis_it = rechnungskreis_list.iterator();
		while (rechnungskreis_it.hasNext())
		{
			IObjectInfo rechnungskreis = rechnungskreis_it.next();
			
			m_multi_combo_control.AppendObject(rechnungskreis, rechnungskreis.GetDatenInt(7103));
		}
	}
	
	public void ConnectRechnungkreisChanged (Object receiver, String slot)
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
		// With zero or one item the user has no choice to change, so the result is always false.
		if (m_anzahl_rechnungskreise > 1)
		{
			return m_multi_combo_control.IsModified();
		}
		
		return false;
	}
	
	public void SetCurrentRechnungskreis (int nummer)
	{
		if (m_anzahl_rechnungskreise > 1)
		{
			// Selects by flag, meaning an item's field 7103 value, or -1 for the all-items entry.
			m_multi_combo_control.SetCurrentFlag(nummer);
		}
	}
	
	public void SetHinweis (String hinweis)
	{
		// Switches to the label page without touching the combo, so the stored selection is kept.
		m_stack_control.ShowPage(m_single_label_control.GetComponent());
		m_single_label_control.SetText(hinweis);
	}
	
	public void Clear()
	{
		m_multi_combo_control.Clear();
		// Neither the page shown nor the default flag is reset here.
		m_anzahl_rechnungskreise = 0;
	}

	public JComponent GetEditComponent()
	{
		return m_multi_combo_control.GetComponent();
	}
}
