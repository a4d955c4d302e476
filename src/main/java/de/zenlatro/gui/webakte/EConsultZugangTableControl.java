/*
 * Table model listing customer access entries with an icon column, a name-and-address column and a
 * status column, plus a check column in the file view. InitAkteSicht or InitSystemSicht adds the
 * columns and sets the SPALTE indexes to match the order it built; GetItemData and GetItemIcon
 * dispatch on those indexes. Names, addresses and fallback icons are looked up per cell through
 * Network's client manager from the entry's person UID.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.jpa.jms.services.webakte.EConsultKundenPersistParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.MyAbstractTableModel;

import javax.swing.Icon;
import javax.swing.JTable;

import persistent.IObjectInfo;

public class EConsultZugangTableControl  extends MyAbstractTableModel<EConsultKundenPersistParam>
{
	private static final long serialVersionUID = 1L;

	/**
	 * These defaults apply until an Init method runs; the system view sets the check index to -1,
	 * so no column matches it.
	 */
	public int SPALTE_CHECK  = 0;	// wird 1, wenn akte_sicht aktiv ist
	public int SPALTE_ICON   = 1;	// wird 0, wenn akte_sicht aktiv ist
	public int SPALTE_NAME   = 2;
	public int SPALTE_STATUS = 3;
	
	public EConsultZugangTableControl( JTable view )
	{
		this( view, false );
	}
	
	public EConsultZugangTableControl( JTable view,  boolean akte_kunden_sicht ) 
	{
		super(view);
	}
	
	public void InitAkteSicht()
	{
		// Columns are added in the order icon, check, name, status, which gives indexes 0, 1, 2,
		// 3.
		AddSpalte( new SpalteInfo( "", 0, 0, 28, 28 ).NoSort() );	// Icon
		AddCheckSpalte();
		AddSpalte( new SpalteInfo( "Name und Anschrift", 0, 75 ).SortAlpha() );
		AddSpalte( new SpalteInfo( "Status", 0, 25 ).SortAlpha() );
		SetItemHeight( 28 );
		
		SPALTE_CHECK  = 1;	
		SPALTE_NAME   = 2;	
		SPALTE_ICON   = 0;
		SPALTE_STATUS = 3;
		
		InitSorter();
	}

	public void InitSystemSicht()
	{
		AddSpalte( new SpalteInfo( "", 0, 0, 28, 28).NoSort() );	// Icon
		AddSpalte( new SpalteInfo( "Name und Anschrift", 0, 75 ).SortAlpha() );
		AddSpalte( new SpalteInfo( "Status", 0, 25 ).SortAlpha() );
		SetItemHeight( 28 );
		
		SPALTE_ICON   = 0;
		SPALTE_NAME   = 1;	
		SPALTE_STATUS = 2;
		SPALTE_CHECK  = -1;	
		
		InitSorter();
		
		// Starts sorted by name, which is column 1 in this view.
		Sortieren( SPALTE_NAME );
	}
	
	/**
	 * Check and icon cells have no text. If the person lookup fails, the name reads "Person wurde
	 * entfernt" and the status is empty. The address follows a comma only when it is non-empty:
	 * name "A" and address "B" give "A, B".
	 */
	@Override
	public Object GetItemData( int rowIndex, int columnIndex )
	{
		if( columnIndex == SPALTE_CHECK || columnIndex == SPALTE_ICON )
			return "";
		
		EConsultKundenPersistParam kunden_zugang_data = GetObjectAt( rowIndex );
		IObjectInfo personInfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID( kunden_zugang_data.m_person_uid );
		
		if( personInfo != null )
		{
			if( columnIndex == SPALTE_NAME )
			{
				String anschrift = personInfo.GetItemText( 22651 );
				if( !anschrift.isEmpty() )
					anschrift = ", " + anschrift;
				
				return 
					personInfo.GetItemText( 22602 ) 
					+ anschrift;
			}
				
			if( columnIndex == SPALTE_STATUS )
				return GetStatusText( kunden_zugang_data.GetState() );
		}
		else
		{
			if( columnIndex == SPALTE_NAME )
				return "Person wurde entfernt";
		}
		
		return "";
	}

	/**
	 * States 0 to 5 map to fixed labels; any other value shows "unbekannt".
	 */
	private String GetStatusText( int state )
	{
		switch( state )
		{
			case 0: 	return "wird gelesen";		
			case 1: 	return "aktiv";				
			case 2: 	return "nicht vorhanden";			
			case 3: 	return "offline";			
			case 4: 	return "neu";			
			case 5: 	return "geändert"; 		
		}
		
		return "unbekannt";
	}
	
	/**
	 * Prefers the icon of the entry's Beteiligung and otherwise uses the person found by UID.
	 * Other columns and failed lookups give null.
	 */
	@Override
	public Icon GetItemIcon( int rowIndex, int columnIndex )
	{
		if( columnIndex == SPALTE_ICON )
		{
			EConsultKundenPersistParam kunden_zugang_data = GetObjectAt( rowIndex );
			IObjectInfo beteiligunginfo = kunden_zugang_data.GetBeteiligung();
			if( beteiligunginfo != null )
			{
				return beteiligunginfo.GetItemIcon( 15703 );
			}
			else
			{
				IObjectInfo personInfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID( kunden_zugang_data.m_person_uid );
				if( personInfo != null )
				{
					return personInfo.GetItemIcon( 15703 );
				}
			}
		}
		
		return null;
	}
	
}
