/*
 * A wizard page with a table of Dezernat parameters, where the people working on a new Akte are
 * checked; the logged-in user is passed to the table via SetReno. On each data change it reads the
 * editor for type value 100. It emits the main-editor signal only when that UID differs from the
 * stored one. SetHauptbearbeiter updates the stored UID and the table without emitting.
 * GetAkteInfo writes the checked list and the access checkbox into the new Akte.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.control.DezernatParamControl;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.util.signal.Signal1;

import java.awt.Color;

import persistent.DezernatParam;
import persistent.IObjectInfo;

public class AkteAnlegenBearbeiterPage extends Ui_AkteAnlegenBearbeiterPage
{
	private final DezernatParamControl m_bearbeiterView=new DezernatParamControl(fm_BearbeiterView);
	private final String m_titel_text="Zum Bearbeiten in die Tabelle klicken";
	
	/**
	 * Starts as the null UID and holds the last main editor, either emitted or set from outside.
	 */
	private ZenlatroUID m_hauptbearbeiter_uid=ZenlatroUID.NullID();
	Signal1<ZenlatroUID> m_signal_hauptbearbeiter_changed=new Signal1<ZenlatroUID>(ZenlatroUID.class);
    CheckBoxControl m_zugriff_check=new CheckBoxControl(fm_ZugriffCheck);


//Konstruktor
	public AkteAnlegenBearbeiterPage() 
	{
		m_eingabeControl.AddWidget(fm_BearbeiterView);
		m_bearbeiterView.SetObjectList(KanzleiDaten.GetDerzernatParamList(null));

		ZenlatroUID eigene_uid=Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID();
		
		m_bearbeiterView.SetReno(eigene_uid);

		m_bearbeiterView.ConnectDataChanged(this, "OnDataChanged()", DezernatParam.class);
		m_bearbeiterView.SetRowDisabledColor(new Color(40,50,120),true);
	}
	
	public void OnDataChanged(DezernatParam param)
	{
		ZenlatroUID neu_uid=m_bearbeiterView.GetBearbeiterFurTyp(100);
		// Comparing with the stored UID keeps repeated data changes for the same editor from
		// emitting again.
		if(neu_uid.equals(m_hauptbearbeiter_uid)==false)
		{
			m_hauptbearbeiter_uid=neu_uid;
			m_signal_hauptbearbeiter_changed.Emit(neu_uid);
		}
	}

	public void ConnectHauptbearbeiterChanged(Object receiver,String slot,Class klasse)
	{
		m_signal_hauptbearbeiter_changed.Connect(receiver, slot, klasse);
	}
	/**
	 * Stores the UID as well as passing it to the table, so a later OnDataChanged with the same
	 * editor emits nothing.
	 */
	public void SetHauptbearbeiter(IObjectInfo hauptbearbeiter_info)
	{
		m_hauptbearbeiter_uid=hauptbearbeiter_info.GetZenlatroUID();
		m_bearbeiterView.SetHauptbearbeiter(hauptbearbeiter_info.GetZenlatroUID());
	}

	@Override
	public String GetTitel()
	{
		return(m_titel_text);
	}

	public void GetAkteInfo(IObjectInfo neue_akte_info) throws Exception
	{
		neue_akte_info.SetDaten(9137,new DataInfo(m_bearbeiterView.GetCheckedList()));
        neue_akte_info.SetDaten(9168, m_zugriff_check.IsChecked());
        
	}

	@Override
	public void OnPageActivate()
	{
		m_bearbeiterView.SetFocus();
	}



}
