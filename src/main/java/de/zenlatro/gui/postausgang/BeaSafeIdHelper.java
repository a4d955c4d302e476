/*
 * Opens the beA address dialog once per Lookup and returns the SafeID chosen there. One of three
 * constructors decides how the dialog starts: with a recipient, with a SafeID to check, or with
 * name and address to search. SetName can replace the names before Lookup. Lookup returns the
 * dialog's SafeID when it ends with ok, otherwise the initial SafeID, which is empty unless the
 * SafeID constructor was used.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import persistent.IObjectInfo;

/*
 * Kapselt den Aufruf des beA-Adressdialogs
 */
public class BeaSafeIdHelper
{
	BeaSafeIdParam m_safe_id = new BeaSafeIdParam();
	IObjectInfo m_empfänger = null;
	
	String 	m_vorname   = "";
	String 	m_name			= "";
	String 	m_plz			 = "";
	String	m_ort 			 = "";
		
	public BeaSafeIdHelper(BeaSafeIdParam safe_id)
	{
		m_safe_id = safe_id;
	}
	
	public BeaSafeIdHelper(IObjectInfo empfänger) 
	{
		m_empfänger = empfänger;
	}

	public BeaSafeIdHelper(String vorname, String name, String plz, String ort)
	{
		m_empfänger = null;
		m_vorname   = vorname;
		m_name			= name;
		m_plz			  = plz;
		m_ort				= ort;
	}
	
	public BeaSafeIdParam Lookup()
	{	
		return GetBeaSafeIdFromDialog();
	}	  
	
	private BeaSafeIdParam GetBeaSafeIdFromDialog()
	{
		BeaSafeIDPage bea_dialog = new BeaSafeIDPage();
		
		if(m_empfänger == null)
		{
			if ( !m_safe_id.IsEmpty() )
			{
				bea_dialog.SetSafeId(m_safe_id, true);
			}
			else
			{
				bea_dialog.SetNameUndAnschrift(m_vorname, m_name, m_plz, m_ort);	
				bea_dialog.CheckValidSafeID();
			}
		}
		else
			bea_dialog.SetEmpfänger(m_empfänger);
		
		bea_dialog.CheckValidSafeID();
		
		if  ( bea_dialog.Exec() == SwingMyWizard.ReturnCode.ok )
		{
			return	bea_dialog.GetSafeId();			
		}
			
		return m_safe_id;
	}
	
	public BeaSafeIdHelper SetName(String vorname, String name)
	{
		m_name = name;
		m_vorname = vorname;
		return this;
	}
}
