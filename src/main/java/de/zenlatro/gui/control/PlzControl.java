/*
 * Links a postal code field and a town field for the current country. Both fields autocomplete
 * from PlzInfo lists. When focus moves directly from one field to the other, the value just left
 * is used to suggest values for the field being entered. A single match is filled in directly.
 * Several matches appear in a popup list, and a click or Enter writes the chosen entry into the
 * field recorded in m_current_control.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.CollectionHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.swing.control.ListControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.AutocompleteTextField;
import de.zenlatro.swing.util.SimplePopup;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

import persistent.hilfsklassen.PlzInfo;

public class PlzControl implements FocusListener
{
	AutocompleteTextField m_plz_autocomplete = null;
	AutocompleteTextField m_ort_autocomplete = null;
	TextEditControl m_plz_field = null;
	TextEditControl m_ort_field = null;

	/**
	 * Starts with the current country; SetLand replaces it and reloads both autocomplete lists.
	 */
	String m_land_iso = LaenderInfo.GetCurrentLandISO();

	JList m_popup_list = new JList();
	ListControl m_list_control = new ListControl(m_popup_list);

	TextEditControl m_current_control = null;

	private final JScrollPane m_popup_scrollview;
	
	private boolean m_supress_popup = false;

	public PlzControl(TextEditControl plz_field, TextEditControl ort_field)
	{
		
		m_plz_field = plz_field;
		m_ort_field = ort_field;	
		m_plz_field.GetComponent().addFocusListener(this);
		m_ort_field.GetComponent().addFocusListener(this);
		// The popup list also reports focus changes, so focusLost can hide the popup once the list
		// loses focus.
		m_popup_list.addFocusListener(this);
		m_plz_autocomplete = new AutocompleteTextField
				(m_plz_field.GetComponent(), GetPlzDataList(), false,
						false);

		m_ort_autocomplete = new AutocompleteTextField
				(m_ort_field.GetComponent(), GetOrtDataList(), false,
						false);
				
		m_popup_list.setBorder(null);
		
		m_popup_scrollview = new JScrollPane();
		m_popup_scrollview.setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		m_popup_scrollview.setVerticalScrollBarPolicy(
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		m_popup_scrollview.setViewportBorder(null);
		m_popup_scrollview.setViewportView(m_popup_list);
		m_popup_scrollview.setBorder(LineBorder.createGrayLineBorder());
		
		// The slot strings name OnAuswahl and OnOtherKey below, with the argument types given
		// here.
		m_list_control.ConnectClicked
				(this, "OnAuswahl()", Object.class);
		m_list_control.ConnectEnter
				(this, "OnAuswahl()", Object.class);
		m_list_control.ConnectKey
				(this, "OnOtherKey()", Integer.class);
	}

	private List<String> GetOrtDataList()
	{
		PlzInfo plz_info = PlzInfo.GetPlzInfo(m_land_iso);
		if (plz_info != null)
		{
			return plz_info.GetOrtListe();
		}			
		return new LinkedList<String>();		
	}

	private List<String> GetPlzDataList()
	{
		PlzInfo plz_info = PlzInfo.GetPlzInfo(m_land_iso);
		if (plz_info != null)
		{
			return plz_info.GetPlzListe();
		}
		return new LinkedList<String>();
	}

	public void SetLand(String land_iso)
	{
		m_land_iso = land_iso;
		m_plz_autocomplete.setDataList(GetPlzDataList());
		m_ort_autocomplete.setDataList(GetOrtDataList());
	}

	@Override
	public void focusGained(FocusEvent e)
	{
		// Once SupressPopup has set the flag, no suggestions are offered; nothing here resets it.
		if (!m_supress_popup)
		{
			Object source = e.getSource();
			Object opposit = e.getOppositeComponent();
			// Example: leaving the town field for the postal code field suggests postal codes for
			// the town just entered, and the reverse suggests towns.
			if (source == m_plz_field.GetComponent() &&
					opposit == m_ort_field.GetComponent())
			{
				OnPlzVorschlag();
			}
			else if (source == m_ort_field.GetComponent() &&
					opposit == m_plz_field.GetComponent())
			{
				OnOrtVorschlag();
			}
		}
	}

	@Override
	public void focusLost(FocusEvent e)
	{
		if (m_popup_list == e.getSource())
		{
			SimplePopup.HidePopup();
		}		
	}
	
	public void SupressPopup()
	{
		m_supress_popup = true;
	}
	
	public void OnOrtVorschlag()
	{
		// Cleared first, so a later selection event does not write into a field whose popup did
		// not open.
		m_current_control = null;
		String plz = m_plz_field.GetText().trim();
		if (plz.trim().isEmpty())
			return;	

		PlzInfo plz_info = PlzInfo.GetPlzInfo(m_land_iso);
		if (plz_info != null)
		{
			List<String> ort_vorschlag_list = plz_info.GetOrtList(plz);
			CollectionHelper.SortLocale(ort_vorschlag_list);
			// Suggestions are offered only when the town field is empty or unmodified. Example:
			// the code yields ["A"] and the field already holds "A" → nothing happens.
			if (!ort_vorschlag_list.isEmpty() 
					&& (m_ort_field.GetText().isEmpty() || !m_ort_field.IsModified()))
			{
				if (m_ort_field.GetText().trim().isEmpty() && 
						ort_vorschlag_list.size() == 1)
					m_ort_field.SetText(ort_vorschlag_list.get(0));
				else if (ort_vorschlag_list.size() > 1 ||
						!ort_vorschlag_list.get(0).equals(m_ort_field.GetText()))
				{
					m_list_control.SetObjectList(ort_vorschlag_list);
					m_ort_field.SetFocus();
					m_current_control = m_ort_field;
					// At most 7 rows are visible; longer lists scroll.
					m_popup_list.setVisibleRowCount(Math.min
							(7, ort_vorschlag_list.size()));
					SimplePopup.ShowPopup
					(m_ort_field.GetComponent(), 
							m_popup_scrollview, 2, 
							m_ort_field.GetComponent().getHeight());
					// The first entry is selected and the list takes focus, so arrow keys and
					// Enter act on the suggestions at once.
					m_popup_list.setSelectedIndex(0);
					m_popup_list.requestFocus();
				}
			}
		}
	}

	public void OnPlzVorschlag()
	{
		m_current_control = null;
		String ort = m_ort_field.GetText().trim();
		if (ort.trim().isEmpty())
			return;	

		PlzInfo plz_info = PlzInfo.GetPlzInfo(m_land_iso);
		if (plz_info != null)
		{
			List<String> plz_vorschlag_list = plz_info.GetPlzList(ort);
			// Unlike the town suggestions, this list is left unsorted and used only when the
			// postal code field is empty.
			if (!plz_vorschlag_list.isEmpty() 
					&& m_plz_field.GetText().trim().isEmpty())
			{
				if (plz_vorschlag_list.size() == 1)
					m_plz_field.SetText(plz_vorschlag_list.get(0));
				else if (plz_vorschlag_list.size() > 1)
				{
					m_list_control.SetObjectList(plz_vorschlag_list);
					m_plz_field.SetFocus();
					m_current_control = m_plz_field;
					m_popup_list.setVisibleRowCount(Math.min
							(7, plz_vorschlag_list.size()));
					SimplePopup.ShowPopup
					(m_plz_field.GetComponent(), 
							m_popup_scrollview, 2, 
							m_plz_field.GetComponent().getHeight());
					m_popup_list.setSelectedIndex(0);
					m_popup_list.requestFocus();
				}
			}
		}
	}

	/**
	 * Tritt auf, wenn ein Mouse- bzw. Enterklick in der Vorschlagsliste vorliegt
	 */
	public void OnAuswahl(Object object)
	{
		// Without a field to write into, the selection is ignored and only the popup is hidden; a
		// null entry just returns focus to the field.
		if (m_current_control != null)
		{
			if (object != null)
				m_current_control.SetText(object.toString());
			m_current_control.SetFocus();
		}
		SimplePopup.HidePopup();
	}
	
	/**
	 * Tritt auf, wenn eine Taste gedrückt wird
	 */
	public void OnOtherKey(Integer key)
	{
		// Up and Down keep moving within the list; any other key returns focus to the field and
		// closes the popup.
		if (key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN)
		{
			// List Control behält Focus
		}
		else
		{
			// List Control verliert Focus, Popup schliesst
			if (m_current_control != null)
			m_current_control.SetFocus();
			SimplePopup.HidePopup();
		}
	}




}
