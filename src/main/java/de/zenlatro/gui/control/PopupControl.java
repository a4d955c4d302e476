/*
 * Shows a list of suggestion strings in a popup attached to a text editor control, and copies the
 * picked entry into the editor. SetPopupList stores the suggestions. OnPopup fills the list, shows
 * the scroll view through SimplePopup and moves focus into the list. A click or Enter calls
 * OnAuswahl, and any other key calls OnOtherKey. Both return focus to the editor and hide the
 * popup, which also closes when the list loses focus.
 */
package de.zenlatro.gui.control;

import de.zenlatro.swing.control.ListControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.util.SimplePopup;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

public class PopupControl implements FocusListener
{
	/**
	 * Suggestions kept between calls: OnPopup reads them, SetPopupList replaces them and
	 * ClearPopupList empties them.
	 */
	List<String>				m_popup_vorschlag_list	= new LinkedList<String>();
	TextEditControl 			m_edit_field			= null;
	
	JList						m_popup_list			= new JList();
	ListControl 				m_list_control			= new ListControl(m_popup_list);
	
	private final JScrollPane 	m_popup_scrollview;
	private boolean 			m_supress_popup			= false;
	
	public PopupControl (TextEditControl text_field)
	{
		m_edit_field = text_field;
		m_edit_field.GetComponent().addFocusListener(this);
		
		m_popup_list.addFocusListener(this);
		m_popup_list.setBorder(null);
		
		m_popup_scrollview = new JScrollPane();
		m_popup_scrollview.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		m_popup_scrollview.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		m_popup_scrollview.setViewportBorder(null);
		m_popup_scrollview.setViewportView(m_popup_list);
		m_popup_scrollview.setBorder(LineBorder.createGrayLineBorder());
		
		// Slots are named by string, so renaming OnAuswahl or OnOtherKey must be matched in these
		// calls.
		m_list_control.ConnectClicked (this, "OnAuswahl()", Object.class);
		m_list_control.ConnectEnter (this, "OnAuswahl()", Object.class);
		m_list_control.ConnectKey (this, "OnOtherKey()", Integer.class);
	}
	
	public void focusGained(FocusEvent e)
	{
		if ( ! m_supress_popup)
		{
		}
	}
	
	public void focusLost(FocusEvent e)
	{
		// Only the list's own focus loss hides the popup. The editor loses focus each time OnPopup
		// moves focus into the list, so reacting to that would close the popup as it opens.
		if (m_popup_list == e.getSource())
		{
			SimplePopup.HidePopup();
		}
	}
	
	public void SupressPopup()
	{
		m_supress_popup = true;
	}
	
	public void OnPopup()
	{
		{
			// With no suggestions nothing is shown and focus stays where it is.
			if (! m_popup_vorschlag_list.isEmpty())
			{
				m_list_control.SetObjectList(m_popup_vorschlag_list);

				m_edit_field.SetFocus();
				// Caps the height at seven rows: 3 suggestions give 3 rows, and 20 give 7 rows
				// with the vertical scrollbar appearing as needed.
				m_popup_list.setVisibleRowCount(Math.min(7, m_popup_vorschlag_list.size()));
				SimplePopup.ShowPopup (m_edit_field.GetComponent(), m_popup_scrollview, 2, m_edit_field.GetComponent().getHeight());
				// Selecting the first row lets Enter pick it at once.
				m_popup_list.setSelectedIndex(0);
				m_popup_list.requestFocus();
			}
		}
	}
	
	
	//SLOT
	public void OnAuswahl(Object object)
	{
		if (m_edit_field != null)
		{
			if (object != null)
				m_edit_field.SetText(object.toString());
			
			m_edit_field.SetFocus();
		}
		
		SimplePopup.HidePopup();
	}
	
	public void OnOtherKey(Integer key)
	{
		// Up and Down pass through so the user can move within the list; any other key ends the
		// selection without changing the editor text.
		if (key != KeyEvent.VK_UP &&
			key != KeyEvent.VK_DOWN)
		{
			if (m_edit_field != null)
				m_edit_field.SetFocus();
			
			SimplePopup.HidePopup();
		}
	}
	
	public void SetPopupList(Collection<String> popup_list)
	{
		// Copies the elements, so later changes to the caller's collection do not reach the popup.
		m_popup_vorschlag_list.clear();
		m_popup_vorschlag_list.addAll(popup_list);
	}
	
	public void ClearPopupList()
	{
		m_popup_vorschlag_list.clear();
	}

}
