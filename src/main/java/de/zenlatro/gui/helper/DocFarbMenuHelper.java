/*
 * Adds a submenu for marking a document with a colour code, with one item for each entry from
 * FarbCodeHelper. Each item shows the entry's text and a 16-pixel colour icon. Choosing an item
 * reads the colour code stored on it and writes that code to the weakly held document inside a
 * ZenlatroTARunnable.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.jpa.helper.ZenlatroTARunnable;
import de.zenlatro.jpa.helper.FarbCodeHelper;
import de.zenlatro.jpa.param.FarbCodeParam;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.lang.ref.WeakReference;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import persistent.IObjectInfo;

public class DocFarbMenuHelper
{
	private WeakReference<IObjectInfo> m_doc_ref = null; 
	private PopmenuControl m_popmenu_control = null;
	/**
	 * SetPoptext changes the submenu title only if it is called before AddFarbMenu.
	 */
	private String					m_poptext = "Dokument markieren";
	
	public DocFarbMenuHelper( PopmenuControl popmenu, IObjectInfo doc )
	{
		m_doc_ref = new  WeakReference<IObjectInfo>(doc);
		m_popmenu_control = popmenu;
		
		m_popmenu_control.AddSoftRef(this);
	}
	
	public void AddFarbMenu()
	{
        JMenu markieren_menu = m_popmenu_control.AddMenu(m_poptext);
        
        for (FarbCodeParam.FarbCode farb_code : FarbCodeHelper.GetFarbCodeList())
        {
            // The colour code is attached to the item as its data, and OnFarbStatus reads it back
            // with GetData.
            m_popmenu_control.AddMenuItem(markieren_menu, farb_code.GetText(), DocumentVerwaltungCore.GetFarbIcon(farb_code.GetFarbCode()).SetPresentationSize(SwingSizeHelper.PI_16), this, "OnFarbStatus()", farb_code.GetFarbCode());            
        }
	}
	
	public DocFarbMenuHelper SetPoptext( String poptext )
	{
		m_poptext = poptext;
		return this;
	}
	
	public void OnFarbStatus(JMenuItem item)
    {
        // A null item or a collected document ends the handler without any change.
        IObjectInfo 	doc = m_doc_ref.get();
        
        if (item==null) return;
        if (doc==null) return;
        
        // The cast relies on the data being the Integer colour code attached in AddFarbMenu.
        Integer 	farb_status = (Integer)m_popmenu_control.GetData(item);
        
        // The change is made inside a started ZenlatroTARunnable, not directly on this thread.
        new ZenlatroTARunnable((ThrowingSupplier) () -> doc.SetDaten(19388, farb_status)).Start();
    }
}
