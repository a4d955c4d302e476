/*
 * Keeps a BIC field, a bank-name field and an IBAN field consistent using lookup maps built from
 * one country's bank list. InitLand parses each XML entry into three maps (BIC to bank, bank to
 * BIC, BLZ to BIC), keeping the first value per key, and gives the sorted BIC and bank keys to the
 * two autocomplete helpers. Moving focus between the BIC and bank fields fills the field being
 * entered. IBAN edits fill both fields from the bank code inside the IBAN.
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

public class BICControl implements FocusListener
{
	private static final String TAG_BIC = "bic";
	private static final String TAG_INSTITUT = "institut";
	private static final String TAG_BLZ = "blz";
	
	
	AutocompleteTextField m_bic_autocomplete = null;
	AutocompleteTextField m_bank_autocomplete = null;
	/**
	 * Filled only by InitLand; because each keeps the first value per key, BIC to bank and bank to
	 * BIC need not be inverses.
	 */
	HashMap<String, String> m_bic_institut_map = new HashMap<String, String>();
	HashMap<String, String> m_institut_bic_map = new HashMap<String, String>();
	HashMap<String, String> m_blz_bic_map = new HashMap<String, String>();
	TextEditControl m_bic_field = null;
	TextEditControl m_bank_field = null;
	TextEditControl m_iban_field = null;
	String m_land_iso = LaenderInfo.GetCurrentLandISO();
	JList m_popup_list = new JList();
	ListControl<Object> m_list_control = new ListControl<Object>(m_popup_list);
	TextEditControl m_current_control = null;
	private final JScrollPane m_popup_scrollview;
	
	public BICControl( TextEditControl blz_field, TextEditControl bank_field, TextEditControl iban_field )
	{
		m_bic_field = blz_field;
		m_bank_field = bank_field;
		m_iban_field = iban_field;
		m_bic_field.GetComponent().addFocusListener( this );
		m_bank_field.GetComponent().addFocusListener( this );
		m_iban_field.ConnectTextEdited( this, "OnIbanVorschlag", 1000, 1000 );
		m_popup_list.addFocusListener( this );
		// The maps are still empty here, so both autocomplete lists stay empty until InitLand or
		// SetLand loads a country.
		m_bic_autocomplete = new AutocompleteTextField( m_bic_field.GetComponent(),
				GetBicDataList(), false, false );
		m_bank_autocomplete = new AutocompleteTextField( m_bank_field.GetComponent(),
				GetBankDataList(), false, false );
		
		m_popup_list.setBorder( null );
		m_popup_scrollview = new JScrollPane();
		m_popup_scrollview.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		m_popup_scrollview.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
		m_popup_scrollview.setViewportBorder( null );
		m_popup_scrollview.setViewportView( m_popup_list );
		m_popup_scrollview.setBorder( LineBorder.createGrayLineBorder() );
		
		// Handlers are named by strings, so renaming OnAuswahl or OnOtherKey means changing these
		// arguments too.
		m_list_control.ConnectClicked( this, "OnAuswahl()", Object.class );
		m_list_control.ConnectEnter( this, "OnAuswahl()", Object.class );
		m_list_control.ConnectKey( this, "OnOtherKey()", Integer.class );
		
		
	}

	private List<String> GetBankDataList()
	{
		List<String> institut_list = new LinkedList<String>();
		institut_list.addAll( m_institut_bic_map.keySet() );
		Collections.sort( institut_list );
		return institut_list;
	}
	
	private List<String> GetBicDataList()
	{
		List<String> blz_list = new LinkedList<String>();
		blz_list.addAll( m_bic_institut_map.keySet() );
		Collections.sort( blz_list );
		return blz_list;
	}
	
	public void SetLand( String land_iso )
	{
		m_land_iso = land_iso;
		this.InitLand( land_iso );
		m_bic_autocomplete.setDataList( GetBicDataList() );
		m_bank_autocomplete.setDataList( GetBankDataList() );
	}
	
	/**
	 * Entries without a BIC or bank name are skipped and duplicate keys keep their first value:
	 * (X1, Bank A) then (X1, Bank B) gives X1 to Bank A, yet both names map to X1.
	 */
	public void InitLand( String land )
	{
		List<String> blz_xml_list = InfoStandard.GetInfo( land ).GetBlzXmlList();
		Iterator<String> blz_xml_list_it = blz_xml_list.iterator();
		m_bic_institut_map.clear();
		m_institut_bic_map.clear();
		m_blz_bic_map.clear();

		String bic_xml = null;
		while ( blz_xml_list_it.hasNext() )
		{
			bic_xml = blz_xml_list_it.next();
			String bic = StringHelper.GetTag( bic_xml, TAG_BIC );
			String institut = StringHelper.GetTag( bic_xml, TAG_INSTITUT );
			String blz = StringHelper.GetTag( bic_xml, TAG_BLZ );
			if ( !bic.isEmpty() && !institut.isEmpty())
			{
				// wir nehmen immer den ersten Eintrag.
				if ( !m_bic_institut_map.containsKey( bic ) )
				{
					m_bic_institut_map.put( bic, institut );
				}
				
				if ( !m_institut_bic_map.containsKey( institut ) )
				{
					m_institut_bic_map.put( institut, bic );
				}
				
				if ( !m_blz_bic_map.containsKey( blz ) )
				{
					m_blz_bic_map.put( blz, bic );
				}
			}
		}
		m_bic_autocomplete.setDataList( GetBicDataList() );
		m_bank_autocomplete.setDataList( GetBankDataList() );

	}

	@Override
	public void focusGained( FocusEvent e )
	{
		Object source = e.getSource();
		Object opposit = e.getOppositeComponent();
		
		if ( source == m_bic_field.GetComponent() && opposit == m_bank_field.GetComponent() )
		{
			this.OnBicVorschlag();
		}
		else if ( source == m_bank_field.GetComponent() && opposit == m_bic_field.GetComponent() )
		{
			this.OnBankVorschlag();
		}
	}
	
	@Override
	public void focusLost( FocusEvent e )
	{
		Object opposit = e.getComponent();
		
		if ( m_popup_list == e.getSource() )
		{
			SimplePopup.HidePopup();
		}
	}
	
	private void OnBankVorschlag()
	{
		m_current_control = null;
		// A bank name the user has typed and modified is kept.
		if ( !( m_bank_field.GetText().isEmpty() ) && m_bank_field.IsModified() )
		{
			return;
		}
		// Trimmed and stripped of inner spaces, so " AB CD " is looked up as "ABCD".
		String blz = m_bic_field.GetText().trim().replace( " ", "" );
		if ( blz.trim().isEmpty() )
		{
			return;
		}
		if ( m_bic_institut_map.containsKey( blz ) )
		{
			m_bank_field.SetText( m_bic_institut_map.get( blz ) );
		}
	}

	public String GetBankFromBic( String bic )
	{
		if ( m_bic_institut_map.containsKey( bic ) )
		{
			return m_bic_institut_map.get( bic );
		}
		return "";
	}
	
	/**
	 * Leaves both fields alone if either holds user-modified text; otherwise fills them only when
	 * the IBAN's bank code is known.
	 */
	public void OnIbanVorschlag()
	{
		// falls bic oder bank schon bearbeitet wurden, wollen wir das nicht überschreiben.
		if ( IsTextAndModied( m_bic_field ) || IsTextAndModied( m_bank_field ))
		{
			return;
		}
		String iban = m_iban_field.GetTrimText().replace( " ", "" );
		// An IBAN under 12 characters after removing spaces gives an empty code and stops here.
		String blz = this.GetBlzFromIban(iban);
		if ( blz.isEmpty() )
		{
			return;
		}

		
		if ( m_blz_bic_map.containsKey( blz ) )
		{
			String bic = m_blz_bic_map.get( blz );
			// Never null, because InitLand adds a BIC to m_blz_bic_map only together with a bank
			// entry for it.
			String bank = m_bic_institut_map.get( bic );
			m_bic_field.SetText( bic );
			m_bank_field.SetText( bank );
		}
	}

	private boolean IsTextAndModied( TextEditControl control )
	{
		return !control.IsEmpty() && control.IsModified(); 
	}
	
	private String GetBlzFromIban( String iban )
	{
		if ( iban.length() < 12 )
		{
			return "";
		}
		// die BLZ wird an Stelle 4-12 der IBAN erwartet
		return StringHelper.SubString(iban, 4, 12);
	}
	

	private void OnBicVorschlag()
	{
		m_current_control = null;
		// Unlike OnBankVorschlag, this overwrites the BIC field whenever the bank name is known,
		// edited or not.
		String bank = m_bank_field.GetText().trim();
		if ( bank.trim().isEmpty() )
		{
			return;
		}
		if ( m_institut_bic_map.containsKey( bank ) )
		{
			m_bic_field.SetText( m_institut_bic_map.get( bank  ) );
		}
	}
	
	/**
	 * A null selection only moves focus; the popup is hidden even when no current control is set.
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
		// Up and Down stay with the list for moving the selection; any other key returns focus and
		// closes the popup.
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
