/*
 * A wizard page with a table of extra data fields for the chosen Referat. SetDataList loads copies
 * of the given parameters into the table. GetNextInfo stops the wizard at the first mandatory
 * field left empty. GetAkteInfo writes the table's list into the new Akte. The title shows the
 * Referat name set by SetReferatName, or a generic text when it is empty.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.control.XDataSheetTable;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.List;

import persistent.IObjectInfo;

public class AkteAnlegenDataPage extends Ui_AktenAnlegenDataPage
{
	
	XDataSheetTable m_dataView=new XDataSheetTable(fm_Elementview);
	String m_referat_name="";

//Konstruktor
	public AkteAnlegenDataPage() 
	{
		m_dataView.ConnectInputChanged(this,"OnPageChanged");		
	}
	
	@Override public String GetTitel()
	{
		if(m_referat_name.isEmpty()==false)
		{
			return(String.format("Daten des Referats '%s'", m_referat_name));
		}
		else
		{
			return("Weiter globale Daten");
		}
	}

	public void GetAkteInfo(IObjectInfo neue_akte_info) throws Exception
	{
		neue_akte_info.SetDaten(5726,m_dataView.GetObjectList());
	}

	public void SetDataList(List<PDataParam> referat_data_list)
	{
		// The wizard sets the list each time its Referat page is left.
		m_dataView.ClearObjectSet();
		for(PDataParam param:referat_data_list)
		{
			// Copies are appended, not the caller's objects, and the table is cleared first, so
			// reloading does not pile up rows.
			m_dataView.AppendObject(param.copy());
		}
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		for(PDataParam param:m_dataView.GetObjectList())
		{
			if(param.IsPflichtfeld())
			{
				if(param.IsEmptyInput())
				{
					nextinfo.AddInvalidComponent(null, String.format("Bitte '%s' bearbeiten",param.get_anzeige_name()));
					// Returns after the first empty mandatory field, so only one message is
					// reported; no component is named, since the field lives inside the table.
					return;
				}
			}
		}
	}

	public void SetReferatName(String referat_name)
	{
		m_referat_name=referat_name;
	}





}
