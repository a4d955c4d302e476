/*
 * Keeps a bank-code (BLZ) field and a bank-name field consistent using two lookup maps built from
 * one country's bank list. InitLand fills both maps, keeping the first value per key, and gives
 * their sorted keys to the autocomplete helpers. Moving focus between the two fields fills the one
 * being entered. A popup list routes clicks, Enter and other keys to OnAuswahl and OnOtherKey.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.laender.InfoStandard;
import de.zenlatro.swing.control.ListControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.AutocompleteTextField;
import de.zenlatro.swing.util.SimplePopup;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

public class BLZControl implements FocusListener
{
	public static final String TAG_BLZ = "blz";
	public static final String TAG_BIC = "bic";
	public static final String TAG_INSTITUT = "institut";
	
	AutocompleteTextField m_blz_autocomplete = null;
	AutocompleteTextField m_bank_autocomplete = null;
	/**
	 * Filled only by InitLand, first value per key, so the two maps need not be inverses.
	 */
	HashMap<String, String> m_blz_institut_map = new HashMap<String, String>();
	HashMap<String, String> m_institut_blz_map = new HashMap<String, String>();
	TextEditControl m_blz_field = null;
	TextEditControl m_bank_field = null;
	String m_land_iso = LaenderInfo.GetCurrentLandISO();
	JList m_popup_list = new JList();
	ListControl<Object> m_list_control = new ListControl<Object>(m_popup_list);
	TextEditControl m_current_control = null;
	private final JScrollPane m_popup_scrollview;
	
	public BLZControl( TextEditControl blz_field, TextEditControl bank_fiel )
	{
		m_blz_field = blz_field;
		m_bank_field = bank_fiel;
		m_blz_field.GetComponent().addFocusListener( this );
		m_bank_field.GetComponent().addFocusListener( this );
		m_popup_list.addFocusListener( this );
		// Both maps are empty at this point, so the autocomplete lists start empty until a country
		// is loaded.
		m_blz_autocomplete = new AutocompleteTextField( m_blz_field.GetComponent(), GetBlzDataList(), false, false );
		m_bank_autocomplete = new AutocompleteTextField( m_bank_field.GetComponent(), GetBankDataList(), false, false );
		
		m_popup_list.setBorder( null );
		m_popup_scrollview = new JScrollPane();
		m_popup_scrollview.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		m_popup_scrollview.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
		m_popup_scrollview.setViewportBorder( null );
		m_popup_scrollview.setViewportView( m_popup_list );
		m_popup_scrollview.setBorder( LineBorder.createGrayLineBorder() );
		
		// Handler names are strings and must match the public methods below.
		m_list_control.ConnectClicked( this, "OnAuswahl()", Object.class );
		m_list_control.ConnectEnter( this, "OnAuswahl()", Object.class );
		m_list_control.ConnectKey( this, "OnOtherKey()", Integer.class );
		
		
	}

	private List<String> GetBankDataList()
	{
		List<String> institut_list = new LinkedList<String>();
		institut_list.addAll( m_institut_blz_map.keySet() );
		Collections.sort( institut_list );
		return institut_list;
	}
	
	private List<String> GetBlzDataList()
	{
		List<String> blz_list = new LinkedList<String>();
		blz_list.addAll( m_blz_institut_map.keySet() );
		Collections.sort( blz_list );
		return blz_list;
	}
	
	public void SetLand( String land_iso )
	{
		m_land_iso = land_iso;
		this.InitLand( land_iso );
		m_blz_autocomplete.setDataList( GetBlzDataList() );
		m_bank_autocomplete.setDataList( GetBankDataList() );
	}
	
	/**
	 * The local bic holds the blz tag value. Entries missing a code or name are skipped: (10, Bank
	 * A) then (10, Bank B) gives 10 to Bank A, while both names map to 10.
	 */
	public void InitLand( String land )
	{
		List<String> blz_xml_list = InfoStandard.GetInfo( land ).GetBlzXmlList();
		Iterator<String> blz_xml_list_it = blz_xml_list.iterator();
		m_blz_institut_map.clear();
		m_institut_blz_map.clear();

		String blz_xml = null;
		while ( blz_xml_list_it.hasNext() )
		{
			blz_xml = blz_xml_list_it.next();
			String bic = StringHelper.GetTag( blz_xml, TAG_BLZ );
			String institut = StringHelper.GetTag( blz_xml, TAG_INSTITUT );
			if ( !bic.isEmpty() && !institut.isEmpty())
			{
				// wir nehmen immer den ersten Eintrag.
				if ( !m_blz_institut_map.containsKey( bic ) )
				{
					m_blz_institut_map.put( bic, institut );
				}
				
				if ( !m_institut_blz_map.containsKey( institut ) )
				{
					m_institut_blz_map.put( institut, bic );
				}
			}
		}
		m_blz_autocomplete.setDataList( GetBlzDataList() );
		m_bank_autocomplete.setDataList( GetBankDataList() );

	}

	@Override
	public void focusGained( FocusEvent e )
	{
		Object source = e.getSource();
		Object opposit = e.getOppositeComponent();
		
		if ( source == m_blz_field.GetComponent() && opposit == m_bank_field.GetComponent() )
		{
			this.OnBlzVorschlag();
		}
		else if ( source == m_bank_field.GetComponent() && opposit == m_blz_field.GetComponent() )
		{
			this.OnBankVorschlag();
		}
	}
	
	@Override
	public void focusLost( FocusEvent e )
	{
		if ( m_popup_list == e.getSource() )
		{
			SimplePopup.HidePopup();
		}
	}
	
	private void OnBankVorschlag()
	{
		m_current_control = null;
		// Any text in the bank field blocks the suggestion, whether or not it was modified.
		if ( !( m_bank_field.GetText().isEmpty() ) )
		{
			return;
		}
		// Spaces are removed, so " 100 200 " is looked up as "100200".
		String blz = m_blz_field.GetText().trim().replace( " ", "" );
		if ( blz.trim().isEmpty() )
		{
			return;
		}
		if ( m_blz_institut_map.containsKey( blz ) )
		{
			m_bank_field.SetText( m_blz_institut_map.get( blz ) );
		}
	}

	private void OnBlzVorschlag()
	{
		m_current_control = null;
		// This overwrites the BLZ field whenever the bank name is known, even if the user typed a
		// code.
		String bank = m_bank_field.GetText().trim();
		if ( bank.trim().isEmpty() )
		{
			return;
		}
		if ( m_institut_blz_map.containsKey( bank ) )
		{
			m_blz_field.SetText( m_institut_blz_map.get( bank  ) );
		}
	}
	
	/**
	 * Writes the selection into the current control if one is set and refocuses it; the popup is
	 * hidden in every case.
	 */
	public void OnAuswahl( Object object )
	{
		if ( m_current_control != null)
		{
			if ( object != null )
			{
				m_current_control.SetText( object.toString() );
			}
			m_current_control.SetFocus();
		}
		SimplePopup.HidePopup();
		
	}

	public void OnOtherKey(Integer key)
	{
		// Arrow keys keep the popup open for navigation; any other key closes it.
		if ( key != KeyEvent.VK_UP && key != KeyEvent.VK_DOWN )
		{
			if ( m_current_control != null)
			{
				m_current_control.SetFocus();
			}
			SimplePopup.HidePopup();
		}
		
	}
}
