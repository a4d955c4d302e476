/*
 * Hosts a set of BrowsePage tabs for one current browse object held in m_content_helper, and
 * forwards lifecycle, enable and clear calls to every registered page. m_pageList keeps all added
 * pages in insertion order, and m_hideList marks those left out whenever RebuildTab re-adds the
 * tabs. Switching the browse object via SetBrowse first records the current tab and selections for
 * the old object and commits pending page edits. When the content helper reports a browse update,
 * the tab last used for that object is restored without firing page activation.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.DTOContentHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.rmi.RMIObjectCache;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.TabControl;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

import persistent.IObjectInfo;
import persistent.QPtAkte;

public abstract class BrowseWidget extends Ui_BrowseWidget implements ICallbackListener
{
	/**
	 * Registration order of every added page; RebuildTab re-adds tabs in this order, and hidden
	 * pages stay in this list.
	 */
	protected List<BrowsePage>									m_pageList = new LinkedList<>();
	/**
	 * Pages from m_pageList to leave out on RebuildTab; entries are added without checking for an
	 * existing one.
	 */
	protected List<BrowsePage>									m_hideList = new LinkedList<>();
	protected TabControl										m_tabControl = new TabControl(fm_ContentPane);
	/**
	 * Tab that was current when each browse object was last left, keyed by the object's
	 * equals/hashCode; read by RestorePage.
	 */
	protected HashMap<IObjectInfo, BrowsePage>					m_browse_top_map = new HashMap<>();
	protected ButtonControl										m_close_button = new ButtonControl(fm_CloseButton);

	public 		BrowseWidget()
	{
		// This hook runs from the superclass constructor, so an override executes before the
		// subclass's own field initializers. m_content_helper, though declared further down, is
		// already set here because all field initializers of this class run before the body.
		InitToolpop();
		
		LaenderInfo.ConnectLanguageChanged(this, "languageChange()");
		fm_TitelleisteControl.SetContentHelper(m_content_helper);
		// On every browse update, the tab remembered for the new object is brought back.
		m_content_helper.ConnectUpdateBrowse(()->ReadRememberedPage());

		m_close_button.ConnectClicked(this, "OnClose()");

		m_tabControl.ConnectPageActivated(this, "OnPageActivated()", JPanel.class);
		m_tabControl.ConnectPageDeactivated(this, "OnPageDeactivated", JPanel.class);

		InitTitelleiste();
	}
	
	protected void 					InitToolpop()
	{
	}

	/**
	 * A page already registered is ignored. The title is stored as the page name so RebuildTab can
	 * re-add it with the same label.
	 */
	protected void					AddPage(BrowsePage page, String titel) 
	{
		if (!m_pageList.contains(page)) 
		{
			m_tabControl.AddPane(page, titel);
			m_pageList.add(page);
			page.setName(titel);
		}
	}

	protected void					AddPageBefore(BrowsePage page, BrowsePage before_page, String titel)
	{
		if (!m_pageList.contains(page)) 
		{
			m_tabControl.AddPaneBefore(page, before_page, titel);
			m_pageList.add(page);
			page.setName(titel);
		}
	}

	/**
	 * The new tab goes after the given page, but m_pageList only appends, so after a RebuildTab
	 * the page returns to its registration position.
	 */
	protected void					AddPageAfter(BrowsePage page, BrowsePage before_page, String titel)
	{
		if (!m_pageList.contains(page)) 
		{
			m_tabControl.AddPaneAfter(page, before_page, titel);
			m_pageList.add(page);
			page.setName(titel);
		}
	}

	/**
	 * m_hideList is not touched; a removed page left there has no effect, because RebuildTab only
	 * walks m_pageList.
	 */
	protected void 					RemovePage(BrowsePage page)
	{
		if (m_pageList.contains(page))
		{
			m_pageList.remove(page);
			m_tabControl.RemovePane(page);
		}
	}

	protected void 					SetPageTitel(BrowsePage page, String titel)
	{
		if (m_pageList.contains(page))
		{
			m_tabControl.SetTitel(page, titel);
		}
	}

	/**
	 * Hidden pages stay in m_pageList, so InitDatabase, SetEnabled, ClearAll and the other loops
	 * still reach them. The tab bar is rebuilt even when the page is not registered.
	 */
	protected void					HidePage(BrowsePage page)
	{
		if (m_pageList.contains(page))
		{
			m_hideList.add(page);
		}
		RebuildTab();
	}

	/**
	 * The page reappears at its m_pageList position, not necessarily where its tab was before
	 * hiding.
	 */
	protected void					ShowPage(BrowsePage page)
	{
		m_hideList.remove(page);
		RebuildTab();
	}
	
	private void					SetFirstPage(boolean hide_signal)
	{
		try
		{
			// With hide_signal set, the tab control's own activation signal is suppressed and
			// OnActivate is skipped. The finally block clears the flag even if switching throws.
			m_tabControl.SetHideSignal(hide_signal);
			m_tabControl.SetCurrentIndex(0);
			BrowsePage page = (BrowsePage)m_tabControl.GetCurrentPane();
			if (page != null && !hide_signal)
			{
				page.OnActivate();
			}
		}
		finally
		{
			m_tabControl.SetHideSignal(false);
		}
	}

	public void					SetCurrentPage(BrowsePage page)
	{
		SetCurrentPage(page, false);
	}
	
	public void					SetCurrentPage(BrowsePage page, boolean hide_signal)
	{
		try
		{
			// Unregistered or hidden pages are ignored, leaving the current tab unchanged.
			if (m_pageList.contains(page) && !m_hideList.contains(page)) 
			{
				m_tabControl.SetHideSignal(hide_signal);
				m_tabControl.SetCurrentPanel(page);
				if (!hide_signal)
				{
					page.OnActivate();
				}
			}
		}
		finally
		{
			m_tabControl.SetHideSignal(false);
		}
	}
	
	void 						RemoveAllPages()
	{
		// Only the tabs go; m_pageList is kept, so a later RebuildTab restores them.
		m_tabControl.RemoveAll();
	}
	
	private void 				RebuildTab()
	{
		m_tabControl.RemoveAll();
		for (Iterator<BrowsePage> page_it=m_pageList.iterator(); page_it.hasNext(); ) 
		{
			BrowsePage page = page_it.next();
			if (!m_hideList.contains(page)) 
			{
				m_tabControl.AddPane(page, page.getName());
			}
		}
		repaint();
	}


// --------------------------------------------------------------------------
// Initialisierung des Fensters aktualisieren
// --------------------------------------------------------------------------
	public void 				InitDatabase()
	{
		for (Iterator<BrowsePage> page_it=m_pageList.iterator(); page_it.hasNext(); ) 
		{
			BrowsePage page = page_it.next();
			page.InitDatabase();
		}
		
		fm_TitelleisteControl.InitAnwender();
	}

	public void 				DeinitDatabase()
	{
		// The helper is cleared before the pages are deinitialized.
		m_content_helper.Clear();
		for (Iterator<BrowsePage> page_it=m_pageList.iterator(); page_it.hasNext(); ) 
		{
			BrowsePage page = page_it.next();
			page.DeinitDatabase();
		}
		
		fm_TitelleisteControl.ExitAnwender();
	}

	public void 				InitWindow()
	{
		for (Iterator<BrowsePage> page_it=m_pageList.iterator(); page_it.hasNext(); ) 
		{
			BrowsePage page = page_it.next();
			page.InitWindow();
		}
	}

	public void 				ExitWindow()
	{
		for (Iterator<BrowsePage> page_it=m_pageList.iterator(); page_it.hasNext(); ) 
		{
			BrowsePage page = page_it.next();
			page.ExitWindow();
		}
	}

// --------------------------------------------------------------------------
// aktuelles Objekt
// --------------------------------------------------------------------------
	final DTOContentHelper				m_content_helper = new  DTOContentHelper();
	
	public IObjectInfo 		GetBrowseInfo()
	{
		return m_content_helper.GetCurrentBrowse();
	}

	void 						SetBrowse(IObjectInfo new_browse)
	{
		// Same-instance check: an equal but distinct object still counts as a switch.
		IObjectInfo old_browse = m_content_helper.GetCurrentBrowse();
		if (new_browse == old_browse) return;

		// Order matters: tab and selections are recorded and edits committed while the old object
		// is still current; only then is the new one set. Modified and enabled state are then read
		// from the new object.
		RememberSelectInfo();
		CommitPendingChanges();

		m_content_helper.SetBrowse(new_browse);
		SetBrowseModified(IsBrowseModified());
		SetBrowseEnabled(IsActive());
	}

	private void				ReadRememberedPage()
	{
		IObjectInfo browse = m_content_helper.GetCurrentBrowse();
		if (browse != null) 
		{
			// Silent restore: see RestorePage; with no current object nothing changes.
			RestorePage(browse);
		}
	}
	

	private void 				CommitPendingChanges()
	{
		for (BrowsePage page : m_pageList)
		{
			page.CommitPendingChanges();
		}
	}
	
	public void 				RememberSelectInfo() 
	{
		IObjectInfo browse = m_content_helper.GetCurrentBrowse();
		if (browse != null) 
		{
			for (Iterator<BrowsePage> page_it=m_pageList.iterator(); page_it.hasNext(); ) 
			{
				BrowsePage page = page_it.next();
				page.RememberSelectInfo();
			}

			// Stored even if no tab is current, in which case the map holds null for this object.
			RememberPage(browse, (BrowsePage)m_tabControl.GetCurrentPane());
		}
	}

	public void					RefreshFromReconnect()
	{
		if (m_content_helper.GetCurrentBrowse() != null) 
		{
			// After a reconnect, the current object is looked up again by its UID so the helper
			// holds the instance from RMIObjectCache. With no current object the helper is set to
			// null as well.
			IObjectInfo browse = RMIObjectCache.GetObjectInfoFromZenlatroUID(m_content_helper.GetCurrentBrowse().GetZenlatroUID());
			m_content_helper.SetBrowse(browse);
		}
		else
		{
			m_content_helper.SetBrowse(null);
		}
	}

	public void 				EntladeBrowse(IObjectInfo browse)
	{
		
	}

	public BrowsePage			GetCurrentPage()
	{
		return (BrowsePage)m_tabControl.GetCurrentPane();
	}

	public boolean 				IsBrowse(IObjectInfo browse)
	{
		IObjectInfo current_browse = GetBrowseInfo();
		if (current_browse != null)
		{
			// Throws if browse is null while a current object exists; with no current object the
			// result is always false.
			return browse.equals(current_browse);
		}
		return false;
	}

	private void 					SetBrowseEnabled(boolean enabled)
	{
		// SetEnabled already passes the flag to every page; the loop below repeats it.
		SetEnabled(enabled);
		for (BrowsePage page : m_pageList) 
		{
			page.SetPageEnabled(enabled);
		}
	}

	private void 					SetBrowseModified(boolean modified)
	{
		// Only sets the changed marker; false leaves the title bar untouched.
		if (modified) 
		{
			fm_TitelleisteControl.SetChanged();
		}
	}
	
	public void 				OnPageActivated(JPanel page)
	{
		// Null and non-BrowsePage panels fail instanceof and are ignored.
		if (page instanceof BrowsePage) 
		{
			BrowsePage bpage = (BrowsePage)page;
			bpage.OnActivate();
		}
	}

	public void					OnActivated()
	{
		OnPageActivated(GetCurrentPage());
	}

	public void 				OnPageDeactivated(JPanel page)
	{
		if (page instanceof BrowsePage) 
		{
			BrowsePage bpage = (BrowsePage)page;
			bpage.OnDeactivate();
		}
	}

	public void				OnDeactivated()
	{
			OnPageDeactivated(GetCurrentPage());
	}

	public void					OnClose()
	{
		IObjectInfo browse = GetBrowseInfo();
		if (browse != null) 
		{
			// Posts a local message to the current object; without one, closing does nothing here.
			browse.SetLocalMessage(12649);
		}
	}

	public void 				EndladeSelectInfo(IObjectInfo browseinfo)
	{
		SelectHelper.ClearSelect(browseinfo);
	}

	public void					EntladeWidget()
	{
		m_content_helper.Clear();
		m_content_helper.SetBrowse(null);
		System.out.println("TEST: EntladeWidget");
	}

// ---------------------------------------------------------------------------
// Seiten merken
// ---------------------------------------------------------------------------
	protected void				RememberPage(IObjectInfo browseinfo, BrowsePage page)
	{
		// Overwrites any earlier entry for the same object.
		m_browse_top_map.put(browseinfo, page);
	}

	private void					RestorePage(IObjectInfo browse)
	{
		// With no entry the first tab is shown; otherwise the remembered one. Both run with
		// hide_signal true, so OnActivate is not called. A remembered page that was hidden or
		// removed is ignored by SetCurrentPage, leaving the tab unchanged.
		BrowsePage remembered_page = m_browse_top_map.get(browse);
		if (remembered_page == null) 
		{
			SetFirstPage(true);
		}
		else
		{
			SetCurrentPage(remembered_page, true);
			
		}
	}

	
	public void					ShowModified()
	{
		SetBrowseModified(true);
	}
	
	public boolean 				IsBrowseModified()
	{
		IObjectInfo browse = GetBrowseInfo();
		// Without a current object the widget counts as unmodified; otherwise a boolean data item
		// of the object decides.
		if (browse == null) return false;
		return browse.GetDatenBool(1935);
	}

	public boolean				IsInaktive()
	{
		IObjectInfo browse = GetBrowseInfo();
		if (browse != null) 
		{
			// Only QPtAkte objects can be inactive. Other types, or no object, give false, so
			// IsActive returns true.
			if (browse.IsInstanceOf(QPtAkte.class)) 
			{
				return browse.GetDatenBool(9606);
			}
		}
		return false;
	}

	public boolean				IsActive()
	{
		return !IsInaktive();
	}

// ---------------------------------------------------------------------------
// Callback
// ---------------------------------------------------------------------------
	@Override
	public void OnObjectStateChanged(Collection<ZenlatroUID> uids)
	{
		
	}

	protected void 				OnObjectStateChanged()
	{
		
	}

	@Override
	public void 				OnClassStateChanged(Collection<String> klasse)
	{
		
	}
	
	@Override
	public void 				OnObjectDeletedChanged(Collection<ZenlatroUID> uid)
	{
		
	}

	@Override
	public void 				OnObjectLockChanged(Collection<ZenlatroUID> uid,	boolean lock)
	{
		
	}

	@Override
	public void 				OnCallbackMessage(Collection<String> lock_list)
	{
		
	}

// ---------------------------------------------------------------------------
// Titelzeile
// ---------------------------------------------------------------------------
	private void InitTitelleiste()
	{
		fm_TitelleisteControl.InitTitelLeiste(this);
		// The title bar mode follows the concrete subclass; any other subclass gets only
		// InitTitelLeiste.
		if (this instanceof AkteWidget)
		{
			fm_TitelleisteControl.SetAkte();
		}
		else if (this instanceof PersonWidget)
		{
			fm_TitelleisteControl.SetPerson();
		}
		else if (this instanceof OrdnerWidget)
		{
			fm_TitelleisteControl.SetOrdner();
		}
	}
	
	public abstract void 		OnNeueWvClicked();
	public abstract void 		OnNeueAufgabeClicked();
	public abstract void 		OnNeuerTerminClicked();
	public void 				JumpToDocumentPage() {}
	
	public abstract IObjectInfo	GetSelectedDocument();
	
// ---------------------------------------------------------------------------
// Berarbeiten/ Mandant wechseln
// ---------------------------------------------------------------------------
	public abstract void languageChange();

	public void ClearAll()
	{
		// Clears the title bar, then every page's content, hidden ones included.
		fm_TitelleisteControl.ClearAll();
		for (Iterator<BrowsePage> page_it=m_pageList.iterator(); page_it.hasNext(); ) 
		{
			BrowsePage page = page_it.next();
			page.ClearContent();
		}
	}
	
	public void				SetEnabled(boolean enabled)
	{
		fm_TitelleisteControl.SetEnabled(enabled);
		
		for (Iterator<BrowsePage> page_it=m_pageList.iterator(); page_it.hasNext(); ) 
		{
			BrowsePage page = page_it.next();
			page.SetPageEnabled(enabled);
		}
	}
// ---------------------------------------------------------------------------
// DnD Import
// ---------------------------------------------------------------------------
	public void ImportFileList(List<File> file_list) {}
	
	public boolean IsActive(BrowsePage browsePage)
	{
		// Reference comparison with the current tab; false for every page when no tab is current.
		return (browsePage == GetCurrentPage());
	}
}
