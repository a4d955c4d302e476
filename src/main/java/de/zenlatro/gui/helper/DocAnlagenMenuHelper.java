/*
 * Adds an attachments submenu to a popup menu for one document and routes each item to a
 * DocumentVerwaltung or AnlagenFxVerwaltung call. Setup is a fluent chain. HideAssistent takes
 * effect only before AddAnlagenMenu, SetEnabled works only after it, and ConnectFinished can come
 * any time before a click, because the handlers read m_finish_call when they run. The document is
 * held weakly, so each handler returns without acting once the document has been collected.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.core.lambda.ThrowingConsumer;
import de.zenlatro.gui.verwaltung.AnlagenFxVerwaltung;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.swing.control.PopmenuControl;

import java.lang.ref.WeakReference;

import javax.swing.JMenu;

import persistent.IObjectInfo;

public class DocAnlagenMenuHelper
{
	/**
	 * Held weakly so that the menu does not keep the document reachable.
	 */
	private WeakReference<IObjectInfo>						m_doc_ref = null; 
	private PopmenuControl									m_popmenu_control = null;
	private JMenu											m_anlagen_menu = null;
	private ThrowingConsumer<IObjectInfo>					m_finish_call = null;
	private boolean											m_hide_assistent = false;
	
	public DocAnlagenMenuHelper( PopmenuControl popmenu, IObjectInfo doc )
	{
		m_doc_ref = new  WeakReference<IObjectInfo>(doc);
		m_popmenu_control = popmenu;
		
		// Registers this helper with the popup control, whose menu items name the handler methods
		// below by string.
		m_popmenu_control.AddSoftRef(this);
	}
	
	public DocAnlagenMenuHelper HideAssistent()
	{
		m_hide_assistent = true;
		return this;
	}
	
	public DocAnlagenMenuHelper AddAnlagenMenu()
	{
		return AddAnlagenMenu("Anlagen");
	}
	
	public DocAnlagenMenuHelper AddAnlagenMenu( String menutitel )
	{
		m_anlagen_menu = m_popmenu_control.AddMenu(menutitel);
		
		if (!m_hide_assistent)
		{
			// Handlers are given as strings, so each string must match the name of a public method
			// in this class.
			m_popmenu_control.AddMenuItem(m_anlagen_menu, "Assistent starten", this, "OnAnlagenAssistent()");
		}
		
		JMenu eine = m_popmenu_control.AddSubmenu(m_anlagen_menu, "Eine Anlage hinzufügen");
		m_popmenu_control.AddMenuItem(eine, "Aus Akte", this, "OnAnlageHinzuAkte()");
		m_popmenu_control.AddMenuItem(eine, "Aus Datei", this, "OnAnlageHinzuDatei()");
		
		JMenu mehrere = m_popmenu_control.AddSubmenu(m_anlagen_menu, "Mehrere Anlagen hinzufügen");
		m_popmenu_control.AddMenuItem(mehrere, "Aus Akte", this, "OnMultiAnlageHinzuAkte()");
		m_popmenu_control.AddMenuItem(mehrere, "Aus Datei", this, "OnMultiAnlageHinzuDatei()");
		return this;
	}
	
	/**
	 * Throws NullPointerException if AddAnlagenMenu has not run, because m_anlagen_menu starts as
	 * null.
	 */
	public DocAnlagenMenuHelper SetEnabled( boolean enabled )
	{
		m_anlagen_menu.setEnabled(enabled);
		return this;
	}
	
	public DocAnlagenMenuHelper ConnectFinished( ThrowingConsumer<IObjectInfo> finish_call )
	{
		m_finish_call = finish_call;
		return this;
	}
	
	public void OnAnlagenAssistent()
	{
		IObjectInfo doc = m_doc_ref.get();
		if (doc==null) return;
		
		AnlagenFxVerwaltung.AnlagenAssistentForDocument(doc);			
	}
    
	public void OnAnlageHinzuAkte()
	{
		IObjectInfo doc = m_doc_ref.get();
		if (doc==null) return;
		
		// m_finish_call is passed on unchanged and is null unless ConnectFinished was called.
		DocumentVerwaltung.AddAnlageMitAuswahlAkte(doc, m_finish_call);			
	}
    
	public void OnAnlageHinzuDatei()
	{
		IObjectInfo doc = m_doc_ref.get();
		if (doc==null) return;
		
		DocumentVerwaltung.AddAnlageMitAuswahlDatei(doc, m_finish_call);		
	}
	
	public void OnMultiAnlageHinzuAkte()
	{
		IObjectInfo doc = m_doc_ref.get();
		if (doc==null) return;
		
		DocumentVerwaltung.AddAnlageMultiMitAuswahlAkte(doc, m_finish_call);		
	}

	public void OnMultiAnlageHinzuDatei()
	{
		IObjectInfo doc = m_doc_ref.get();
		if (doc==null) return;
		
		DocumentVerwaltung.AddAnlageMulitMitAuswahlDatei(doc, m_finish_call);
	}
}
