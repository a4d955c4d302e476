/*
 * Runs a tabbed property dialog made of SwingMyPage tabs with OK, Cancel and help buttons; a
 * subclass fills it through AddPage and finishes it through CommitChanges or RejectChanges. Pages
 * stay in m_pageList and m_titel_map even after their tab is removed, so ShowPage can add them
 * back under their title. Each page reports its state through NextInfo: CheckButtonState polls
 * every visible page to enable OK, mark invalid tabs and set the header label, while
 * CheckValidateState marks the current page's invalid fields. Showing goes through setVisible,
 * which calls Show first to pick and activate the start page.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.base.SwingMyPage;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import persistent.IObjectInfo;

public abstract class TabPropPage extends Ui_TabPropPage 
{
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by every instance and loaded at most once; if reading fails it stays null, and the
	 * next constructed dialog tries again.
	 */
	private static BufferedImage m_warningIcon = null;
	ButtonControl m_ok_button = new ButtonControl(fm_okButton);
	ButtonControl m_cancel_button = new ButtonControl(fm_cancelButton);
	TabControl m_tab_control = new TabControl(fm_contentPanel);
	private boolean m_intern = false;
	/**
	 * Starts true so OK can be enabled on first display; after SetUnchanged, OK stays disabled
	 * even with all pages valid until a page reports a change through OnPageChanged.
	 */
	private boolean m_is_change = true;
	/**
	 * Install order of the pages; this order also gives the tab indexes passed to the validator in
	 * CheckButtonState.
	 */
	private final List<SwingMyPage> m_pageList = new LinkedList<>();
	/**
	 * Holds each installed page's title so ShowPage can re-add the page; Init and Exit walk its
	 * key set, so each page gets InitDB and ExitDB once even if it sits twice in the list.
	 */
	private final HashMap<SwingMyPage, String> m_titel_map = new HashMap<>();
	private final String m_tooltip_ok = "Übernimmt die Änderungen und speichert sie."; //$NON-NLS-1$

	private SwingMyPage m_firstShowPage;
	protected SwingHilfe m_hilfe = new SwingHilfe();
	protected ButtonControl m_hilfeButton = new ButtonControl(fm_helpButton);

	public TabPropPage()
	{
		// Empties the tab container first, so only pages added through AddPage appear.
		m_tab_control.RemoveAll();
		InitDialog();
		LoadImages();
		InitColors();
	}

	private void InitColors()
	{
	}

	private void LoadImages()
	{
		if(m_warningIcon != null)
		{
			return;
		}
		try 
		{
			m_warningIcon = ImageIO.read(getClass().getResource("/de/zenlatro/swing/widget/util/image/dialog-warning.png")); //$NON-NLS-1$
		} 
		catch (IOException ex) 
		{
			ex.printStackTrace();
		}
	}

	private void InitDialog() 
	{
		// Handlers are given as name strings, so renaming any of these methods has to be mirrored
		// in the strings here.
		m_tab_control.ConnectPageActivated(this, "OnPageActivated()", JPanel.class); //$NON-NLS-1$
		m_tab_control.ConnectPageDeactivated(this, "OnPageDeactivated()", JPanel.class); //$NON-NLS-1$
		m_ok_button.ConnectClicked(this, "OnOkClicked()"); //$NON-NLS-1$
		m_cancel_button.ConnectClicked(this, "OnCancelClicked()"); //$NON-NLS-1$
        addComponentListener(new ComponentListener() 
    	{
            public void  componentHidden(ComponentEvent e) 
    		{
    		}   
    		public void  componentMoved(ComponentEvent e) 
    		{
    		}    
    		public void  componentResized(ComponentEvent e) 
    		{
    		}    
    		// Validator updates are skipped while the dialog is not showing, so they are redone
    		// here once it actually appears.
    		public void  componentShown(ComponentEvent e) 
    		{
    			CheckButtonState();
    			CheckValidateState();
    		}
		   });
		fm_helpButton.putClientProperty("JButton.buttonType", "help"); //$NON-NLS-1$ //$NON-NLS-2$

	}

	protected void SetFirstPage(SwingMyPage page)
	{
		m_firstShowPage = page;
	}

	public void OnPageActivated(JPanel page)
	{
		// Page switches made while hidden, for example during Show, do not activate pages here;
		// Show handles that case itself.
		if(isShowing() == false)
		{
			return;
		}
		if(page != null)
		{
			SwingMyPage swing_my_page = (SwingMyPage)(page);
			swing_my_page.OnPageActivate();
		}
    	CheckButtonState();
    	CheckValidateState();
	}

	/**
	 * Unlike CheckButtonState, this looks only at the current page: if its NextInfo allows going
	 * on, the field warnings are cleared, otherwise its invalid components and rectangles go to
	 * the validator. Nothing happens without a validator or a current page.
	 */
	void CheckValidateState()
	{
		if(GetComponentValidator() == null)
		{
			return;
		}
		SwingMyPage current_page = GetCurrentPage();
		if(current_page != null)
		{
			NextInfo next_info = new NextInfo();
			current_page.GetNextInfo(next_info);
			if(next_info.IsWeiter())
			{
				RemoveInvalidComponent();
			}
			else
			{
				SetInvalidComponent(next_info);
				SetInvalidRectangle(next_info.GetFrameScreenRect(), next_info.GetInvalidRectArray());
			}
		}
	}

	private void SetInvalidComponent(NextInfo next_info)
	{
		if(isShowing())
		{
			GetComponentValidator().setInvalidComponents(next_info.GetInvalidComponentList());
		}
	}

	private void SetInvalidRectangle(Rectangle frame_rect, Collection<java.awt.Rectangle> rect_array)
	{
		if(isVisible())
		{
			GetComponentValidator().setInvalidRectList(frame_rect, rect_array);
		}
	}
	
	private void RemoveInvalidComponent()
	{
		if(isShowing())
		{
			GetComponentValidator().removeComponentWarning();
		}
	}

	private void RemoveInvalidTab()
	{
		if(isShowing())
		{
			GetComponentValidator().removeTabWarning();
		}
	}
	
	private void SetInvalidTabList(ArrayList<Integer> invalid_page_array)
	{
		if(isShowing())
		{
			GetComponentValidator().setInvalidTabList(m_tab_control.GetComponent(), invalid_page_array);
		}
	}

	public void OnPageDeactivated(JPanel page)
	{
		if(page != null)
		{
			SwingMyPage swing_my_page = (SwingMyPage)(page);
			swing_my_page.OnPageDeactivate();
		}
	}

	public void SetContentNew()
	{
		// Reaches every installed page, including pages whose tab was removed.
		Iterator <SwingMyPage> page_it = m_pageList.iterator();
		while (page_it.hasNext()) 
		{
			 SwingMyPage page = page_it.next();
			 page.SetContentNew();
		}
	}

	/**
	 * A null page is ignored; the page's continue, cancel and changed signals are routed to this
	 * dialog's OK, cancel and change handlers, so a page can close or revalidate the dialog
	 * itself.
	 */
	protected void InstallPage(SwingMyPage page, String titel) 
	{
		if(page == null)
		{
			return;
		}
		m_pageList.add(page);
		m_titel_map.put(page, titel);
		page.ConnectWeiter(this, "OnOkClicked", SwingMyPage.class); //$NON-NLS-1$
		page.ConnectCancel(this, "OnCancelClicked()", SwingMyPage.class); //$NON-NLS-1$
		page.ConnectPageChanged(this, "OnPageChanged()", SwingMyPage.class); //$NON-NLS-1$
	}

	@Deprecated
	protected SwingMyPage CurrentPage()
	{
		return GetCurrentPage();
	}

	protected SwingMyPage GetCurrentPage()
	{
		// Returns null both when no tab is selected and when the selected tab is a plain JPanel
		// rather than a SwingMyPage.
		JPanel page = m_tab_control.GetCurrentPane();
		if(page == null)
		{
			return null;
		}
		if(page instanceof SwingMyPage)
		{
			return (SwingMyPage)(page);
		}
		return null;
	}
	
	protected void AddPage(SwingMyPage page, String titel) 
	{
		// Installing and adding the tab are checked separately, so calling this again for a page
		// whose tab was removed only re-adds the tab without connecting its signals a second time.
		m_intern = true;
		if(!m_pageList.contains(page))
		{
			InstallPage(page, titel);
		}
		if(!m_tab_control.ContainsPage(page))
		{
			m_tab_control.AddPane(page, titel);
		}
    	CheckButtonState();
		m_intern = false;
	}

	protected void RemovePage(SwingMyPage page) 
	{
		m_intern = true;
		int pagenumber = m_tab_control.GetIndexOf(page);
		int currentnumber = m_tab_control.GetCurrentIndex();
		// When the selected tab is removed, the selection is set first: removing selected tab 3
		// selects tab 2, while for tab 0 or 1 the index stays the same and the following tab
		// slides into it.
		if(currentnumber == pagenumber) // Die zu entfernende Seite ist gerade ausgewaehlt
		{
			if(pagenumber > 1)
			{
				pagenumber--;
			}
			if(m_tab_control.GetCount() > 0)
			{
				m_tab_control.SetCurrentIndex(pagenumber);
			}
			else
			{
				m_tab_control.SetCurrentIndex(0);
			}
		}
		// Only the tab goes away; the page stays in m_pageList and m_titel_map, so ShowPage can
		// bring it back under its old title.
		fm_contentPanel.remove(page);
		m_intern = false;
	}

	protected void SetPagesEnabled(boolean enabled) 
	{
		Iterator <SwingMyPage> page_it = m_pageList.iterator();
		while (page_it.hasNext()) 
		{
			SwingMyPage page = page_it.next();
			page.setEnabled(enabled);
		}
	}
	
	protected void RemoveAllPages()
	{
		m_intern = true;
		// Clears the tabs only; installed pages and their titles are kept.
		m_tab_control.RemoveAll();
		m_intern = false;
	}

	protected boolean IsPage(SwingMyPage page)
	{
		// Checks the tab container directly, so a page that is installed but whose tab was removed
		// counts as not present.
		return (fm_contentPanel.indexOfComponent(page) >= 0);
	}

	protected void ShowPage(SwingMyPage newPage)
	{
		if(newPage == null)
		{
			return;
		}
		// A page that was installed but removed is re-added with its stored title; a page never
		// installed gets a null title.
		if(fm_contentPanel.indexOfComponent(newPage) < 0) // Komponente nicht enthalten 
		{
			AddPage(newPage,m_titel_map.get(newPage));
		}
		SwingMyPage currentPage = GetCurrentPage();
		if(currentPage != newPage) // Nur ausfueren, wenn ein neue Komponente ausgewaehlt wurde
		{
			if (currentPage != null) 
			{
				currentPage.OnPageDeactivate();
			}
			m_tab_control.SetCurrentPanel(newPage);
			newPage.OnPageActivate();
		}
	}

	@Override
	public void setVisible(boolean visible) 
	{
		if (visible) 
		{
			// Show runs before the window becomes visible, so isShowing is still false there; this
			// is why Show activates a preselected page itself and why the componentShown listener
			// repeats the checks.
			Show();
		}
		super.setVisible(visible);
	}    		 		
	
	public void Show() 
	{
		CheckButtonState();
		validate();
		SwingMyPage previous_page = GetCurrentPage();
		// A page set through SetFirstPage takes precedence over the first tab.
		if(m_firstShowPage != null)
		{
			ShowPage(m_firstShowPage);
		}
		else
		{
			ShowPage(GetFirstPage());
		}
		// The page already selected while hidden was never activated, and ShowPage skips it.
		if(!isShowing() && previous_page != null && previous_page == GetCurrentPage())
		{
			previous_page.OnPageActivate();
		}
	}
	
	public SwingMyPage GetFirstPage()
	{
		// Casts the first tab, so it must be a SwingMyPage; with no tabs, get(0) throws
		// IndexOutOfBoundsException.
		return (SwingMyPage)(m_tab_control.GetPanelList().get(0));
	}
	
	public void OnPageChanged(SwingMyPage page)
	{
		// Any page change counts as an edit, so OK is enabled again once all visible pages are
		// valid.
		m_is_change = true;
		CheckButtonState();
		CheckValidateState();
	}
	
	public void OnDefaultOk()
	{
		fm_okButton.setRequestFocusEnabled(true);
	}
	
	public void OnWeiterClicked(SwingMyPage page)
	{
		OnOkClicked();
	}
	
	protected boolean CheckButtonState()
	{
		// Walks the visible pages in install order: a page whose NextInfo refuses to go on adds
		// its position to the invalid list and clears is_ok, and the first refusal reason becomes
		// the OK tooltip; valid pages get a black tab title and no icon. With three visible pages
		// where only the second is invalid, the list holds 1 and OK is disabled.
		ArrayList<Integer> invalid_page_index_array = new ArrayList<>();
    	boolean is_ok = true;
    	List<JPanel> current_panel_list = m_tab_control.GetPanelList(); 
    	JPanel current_panel = GetCurrentPage();
    	String nicht_weiter_text = ""; //$NON-NLS-1$
    	NextInfo current_next_info = null;
    	int current_page_count = 0;
    	Iterator <SwingMyPage> panel_it = GetVisiblePageList().iterator();
    	while (panel_it.hasNext()) 
		{
			 SwingMyPage panel = panel_it.next();
			 if(current_panel_list.contains(panel)) // Die Komponente muss sichtbar sein
			 {
			     NextInfo next_info = new NextInfo();
		    	 panel.GetNextInfo(next_info);
		    	 if(panel == current_panel)
		    	 {
		        	 current_next_info = new NextInfo();
		        	 panel.GetNextInfo(current_next_info);
		    	 }
			     if(!next_info.IsWeiter())
			     {
			    	 invalid_page_index_array.add(current_page_count);
			    	 if(nicht_weiter_text.isEmpty())
			    	 {
			    		 nicht_weiter_text = next_info.GetInvalidGrund();
			    	 }
		 			 is_ok = false;
			     }
			     else
			     {
			    	 m_tab_control.SetColor(panel, Color.black);
			    	 m_tab_control.SetIcon(panel, null);
			     }
			 }
			// Counts every page of the visible list, so the indexes follow that list's order.
			current_page_count++;
		}
    	// The header shows the current page's own refusal reason if it has one, otherwise its
    	// title in its title color.
    	if(current_next_info != null && !current_next_info.IsWeiter())
    	{
    		fm_DeclarationLabel.setText(current_next_info.GetInvalidGrund());
    		fm_DeclarationLabel.setForeground(SwingBasic.GetPropertyColor("Dialog.warning.text.color")); //$NON-NLS-1$
    	}
    	else
    	{
    		fm_DeclarationLabel.setText(GetCurrentPage().GetTitel());
    		fm_DeclarationLabel.setForeground(GetCurrentPage().GetTitelColor());
    	}
    	if(is_ok)
    	{
    		// With all pages valid, OK still depends on m_is_change.
    		fm_okButton.setEnabled(m_is_change);
    		fm_okButton.setToolTipText(m_tooltip_ok);
    		RemoveInvalidTab();
    	}
    	else
    	{
    		fm_okButton.setEnabled(false);
    		fm_okButton.setToolTipText(nicht_weiter_text);
    		if(GetComponentValidator() != null)
    		{
    			SetInvalidTabList(invalid_page_index_array);
    		}
    	}     	
    	return is_ok;			
	}

	private List<SwingMyPage> GetVisiblePageList()
	{
		// Copy of m_pageList in install order, without the pages the tab control no longer holds.
		List<SwingMyPage> page_list = new LinkedList<>();
		page_list.addAll(m_pageList);

		Iterator <SwingMyPage> page_it = page_list.iterator();
    	while (page_it.hasNext()) 
		{
			 SwingMyPage page = page_it.next();
			 if(!m_tab_control.ContainsPage(page))
			 {
				 page_it.remove();
			 }
		}
		
		return page_list;
	}

	public void OnCancelClicked()
	{
		// Pages are rolled back before the closed signal goes out.
		RejectChanges();
		m_page_closed.Emit();
	}

	public void OnOkClicked()
	{
    	// An installed page still in the tabs that refuses CanFinish stops the OK, leaving the
    	// dialog open and the current page active.
    	Iterator <SwingMyPage> page_it = m_pageList.iterator();
    	while (page_it.hasNext()) 
		{
    		SwingMyPage page = page_it.next();
    		if(IsPage(page) && !page.CanFinish())
    		{
    			return;
    		}
		}
		SwingMyPage current_page = GetCurrentPage();
		if(current_page != null)
		{
			// The current page is deactivated before the final check, so CheckButtonState and
			// CommitChanges see it in that state; commit and close follow only if every visible
			// page is valid.
			current_page.OnPageDeactivate();
		}
		if(CheckButtonState())
		{
			CommitChanges();
			m_page_closed.Emit();
		}
	}

	protected void SetUnchanged()
	{
		m_is_change = false;
	}

	protected abstract void CommitChanges();
	
	protected abstract void RejectChanges();

	public void SetOkButtonText(String buttontext)
  	{
  		fm_okButton.setText(buttontext);
  	}
  	
	public void SetOkButtonTooltip(String tooltip)
  	{
  		fm_okButton.setToolTipText(tooltip);
  	}
  	
   	public JButton GetActiveDefaultButton()
   	{
   		// Returns null while the dialog is not on screen.
   		if(isShowing())
   		{
   			return getRootPane().getDefaultButton();
   		}
   		else
   		{
   			return null;
   		}
   	}

	public Window GetWindow()
	{
		return null;
	}
	
	@Override
	public boolean Init(IObjectInfo paraminfo) 
	{
		Iterator <SwingMyPage> page_it = m_titel_map.keySet().iterator();
    	while (page_it.hasNext()) 
		{
			 SwingMyPage page = page_it.next();
			 page.InitDB();
		}
		return true;
	}

	@Override
	public void Exit() 
	{
		Iterator <SwingMyPage> page_it = m_titel_map.keySet().iterator();
    	while (page_it.hasNext()) 
		{
			 SwingMyPage page = page_it.next();
			 page.ExitDB();
		}
	}
}
