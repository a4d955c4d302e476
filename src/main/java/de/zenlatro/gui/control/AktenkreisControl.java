/*
 * Shows a list of Aktenkreis objects either as a single label or as a combo box, switching the
 * visible page of a stack panel to match. SetAktenkreisList chooses the page by list size: the
 * label for zero or one entry, the combo for two or more. The combo is still filled whenever there
 * is at least one entry, so it holds the current selection even while the label is shown.
 * IsModified and SetCurrentAktenkreisNummer act only when more than one entry was set.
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

public class AktenkreisControl
{
	/**
	 * Flag of the optional "Alle Aktenkreise" combo entry. SetAktenkreisList adds it only for two
	 * or more entries with alle set, and it carries no object.
	 */
	private static final int FLAG_ALLE_AKTENKREISE = -1;

	LabelControl m_single_label_control = null;
	ComboControl m_multi_combo_control = null;
	StackControl m_stack_control = null;
	
	boolean m_alle_aktenkreise_per_default = true;
	int m_anzahl_aktenkreise = 0;
	
	public AktenkreisControl(StackPanel stack,  JLabel singlelabel, JComboBox multicombo)
	{
		m_single_label_control = new LabelControl(singlelabel);
		m_multi_combo_control = new ComboControl(multicombo);
		m_stack_control = new StackControl(stack);
	}
	
	/**
	 * Reads field 13410 of the current combo entry, or returns 0 when the combo is empty.
	 * AppendAktenkreise uses the same field as each entry's flag, so number and flag always agree.
	 */
	public int GetAktenkreisNummer()
	{
		IObjectInfo aktenkreis = GetAktenkreis();
		if (aktenkreis != null)
			return aktenkreis.GetDatenInt(13410);
		else
			return 0;
	}
	
	public IObjectInfo GetAktenkreis()
	{
		// With a single entry the combo is filled but hidden, so this still returns that entry.
		if (m_multi_combo_control.GetSize() == 0)
			return null;
		else
			return m_multi_combo_control.GetCurrentInfo();
	}
	
	public boolean IsAlleAktenkreise()
	{
		// Always true after a list of zero or one entry; with more, true only while the "Alle"
		// entry is selected.
		return m_alle_aktenkreise_per_default || m_multi_combo_control.GetCurrentFlag() == FLAG_ALLE_AKTENKREISE;
	}
	
	public void SetAktenkreisList(List<IObjectInfo> aktenkreislist, boolean alle)
	{
		// The combo is emptied first so that repeated calls do not pile up entries.
		Clear();
		m_anzahl_aktenkreise = aktenkreislist.size();
		if (aktenkreislist.size() == 0)
		{
			m_stack_control.ShowPage(m_single_label_control.GetComponent());
			m_single_label_control.SetText("Kein Aktenkreis");
			m_alle_aktenkreise_per_default = true;
		}
		else if (aktenkreislist.size() == 1)
		{
			m_stack_control.ShowPage(m_single_label_control.GetComponent());
			m_single_label_control.SetText(aktenkreislist.get(0).GetItemText(6304));
			AppendAktenkreise(aktenkreislist);
			m_alle_aktenkreise_per_default = true;
			// An entry with empty item text falls back to a fixed label.
			if (m_single_label_control.GetText().isEmpty())
				m_single_label_control.SetText("Standard Aktenkreis");
		}
		else
		{
			if (alle)
			{
				// Appended before the objects, so it becomes the first combo entry.
				m_multi_combo_control.AppendFlag(FLAG_ALLE_AKTENKREISE, "Alle Aktenkreise");
			}
			AppendAktenkreise(aktenkreislist);
			m_stack_control.ShowPage(m_multi_combo_control.GetComponent());
			m_alle_aktenkreise_per_default = false;
		}
	}
	
	private void AppendAktenkreise(List<IObjectInfo> aktenkreis_list)
	{
		Iterator<IObjectInfo> aktenkreise_it = aktenkreis_list.iterator();
		while (aktenkreise_it.hasNext())
		{
			IObjectInfo aktenkreis_info = aktenkreise_it.next();
			m_multi_combo_control.AppendObject(aktenkreis_info, aktenkreis_info.GetDatenInt(13410));
		}
	}

	public void ConnectAktenkreisChanged(Object receiver, String slot)
	{
		m_multi_combo_control.ConnectActivated(receiver, slot);
	}

	public void SetVisible(boolean visible)
	{
		m_stack_control.SetVisible(visible);
	}

	public int GetAnzahlAktenkreise()
	{
		return m_anzahl_aktenkreise;
	}

	public boolean IsModified()
	{
		if (m_anzahl_aktenkreise > 1)
			return m_multi_combo_control.IsModified();
		else
			return false;
	}

	/**
	 * The number is matched against the combo flags, which are the 13410 values set in
	 * AppendAktenkreise.
	 */
	public void SetCurrentAktenkreisNummer(int aktenkreis_nummer)
	{
		if (m_anzahl_aktenkreise > 1)
			m_multi_combo_control.SetCurrentFlag(aktenkreis_nummer);
	}

	/**
	 * Switches only the visible page; combo contents, count and default flag stay as they were.
	 */
	public void SetHinweis(String hinweis)
	{
		m_stack_control.ShowPage(m_single_label_control.GetComponent());
		m_single_label_control.SetText(hinweis);
	}

	public void Clear()
	{
		// Leaves the shown page, label text and default flag untouched.
		m_multi_combo_control.Clear();
		m_anzahl_aktenkreise = 0;
	}

	public JComponent GetEditComponent()
	{
		return m_multi_combo_control.GetComponent();
	}

}
