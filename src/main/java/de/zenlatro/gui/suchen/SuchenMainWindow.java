/*
 * Provides one shared search window that switches among nine search pages held in a card stack,
 * each reached through its own toggle button or through a static Show...Suche entry point. The
 * entry points create the window lazily, register it with the Rahmenfenster, then select a page
 * and bring the window forward, not always in the same order. Page switches share m_current_page:
 * the old page is deactivated, the new one is shown and activated, and the print button is enabled
 * for every page except the Volltext page. Closing by Reject() or by the window's close control
 * ends in windowClosed(), which frees all pages and clears the shared instance, so the next entry
 * call builds a new window.
 */
package de.zenlatro.gui.suchen;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.base.IDialogInterface;
import de.zenlatro.swing.widget.base.SwingDialogHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Diese Klasse öffnet das Suchen Fenster
 **/

public class SuchenMainWindow extends Ui_SuchenMainWindow implements IDialogInterface, WindowFocusListener,
		WindowListener
{
	/**
	 * The one live instance. GetSuchenMainWindow() and windowOpened() set it; Reject() and
	 * windowClosed() clear it.
	 */
	private static SuchenMainWindow   sm_suchwindow  = null;

 	StackControl                      m_stack_control = new StackControl( fm_StackPanel ); 									   //!< der Stack
 	ButtonControl                     m_print_button = new ButtonControl( fm_DruckenButton ); 									   //!< der Drucken-Button
 	ButtonBarControl                  m_button_bar = new ButtonBarControl(); 										   //!< die Buttons für die Ansichten
	VolltextSearchPage                m_volltext_page = new VolltextSearchPage(); 									   //!< die Volltextsuche
	AktenSearchPage                   m_akte_page = new AktenSearchPage(); 										   //!< Akten suchen
	PersonSearchPage                  m_person_page = new PersonSearchPage(); 									   //!< Personen suchen
	OrdnerSearchPage                  m_ordner_page = new OrdnerSearchPage();
	AufgabenSearchPage                m_aufgaben_page = new AufgabenSearchPage();
	DatumSearchPage                   m_datum_page = new DatumSearchPage();

	DokumentSearchPage                m_doc_page = new DokumentSearchPage();
	VerfahrenSearchPage               m_verfahren_page = new VerfahrenSearchPage();
    RechnungenSearchPage              m_rechnung_page = new RechnungenSearchPage();

	/**
	 * Stays null until the first On...Page() call, so OnDrucken() and GetActiveDefaultButton()
	 * must check it. ShowVermerkeSuche() on a fresh window leaves it null.
	 */
	ISubPage                          m_current_page = null;


   /** Static Methode um SuchenMainWindow über den Rahmen auf dem Desktop einschlängen zu können*/

    static SuchenMainWindow GetSuchenMainWindow()
     {
       // Creates and registers the window only when none exists. Later calls return the same
       // object, so state such as the selected page carries over between entry points.
       if(sm_suchwindow == null)
         {
          sm_suchwindow = new SuchenMainWindow();

          Rahmenfenster.GetRahmenfenster().AddFenster(sm_suchwindow,"Inhalte suchen");
         } 
        
      return  sm_suchwindow;
     }

    /** Statische Methode um das Fenster zu schliessen */

    public static void CloseAll()
      {
       if(sm_suchwindow != null)
         {
          // Reject() hides and disposes the window and clears sm_suchwindow. The dispose
          // fires windowClosed(), which frees all pages.
          sm_suchwindow.Reject();
         }
      }

    /**
     * Unlike the other entry points, this shows the window before switching the page. On a fresh
     * window, ReadWindowSize() and setVisible run while no page is active yet.
     */
    public static void ShowVolltextSuche()
     {
       SuchenMainWindow suchen_window = GetSuchenMainWindow();
       suchen_window.Show();
       suchen_window.OnVolltextPage();
     }

    /**
     * Worked case on a fresh window: the window is built and registered, OnAktePage() finds no
     * current page to deactivate, selects the Akte button, shows and activates the Akte page and
     * enables printing. Show() then sees an invisible window, so it sizes it and makes it visible.
     */
    public static void ShowAktenSuche()
     {
       SuchenMainWindow suchen_window = GetSuchenMainWindow();
       suchen_window.OnAktePage();
       suchen_window.Show();
     }

    public static void ShowPersonenSuche()
     {
       SuchenMainWindow suchen_window = GetSuchenMainWindow();
       suchen_window.OnPersonenPage();
       suchen_window.Show();
     }

    public static void ShowOrdnerSuche()
     {
       SuchenMainWindow suchen_window = GetSuchenMainWindow();
       suchen_window.OnOrdnerPage();
       suchen_window.Show();
     }

    public static void ShowTermineSuche()
     {
       SuchenMainWindow suchen_window = GetSuchenMainWindow();
       suchen_window.OnKalenderPage();
       suchen_window.Show();
     }
    
    public static void ShowAufgabenSuche()
     {
       SuchenMainWindow suchen_window = GetSuchenMainWindow();
       suchen_window.OnAufgabenPage();
       suchen_window.Show();
     }

    /**
     * Only shows the window and selects no page. A fresh window then has no active page, and an
     * existing one keeps whatever page it had.
     */
    public static void ShowVermerkeSuche()
      {
        SuchenMainWindow suchen_window = GetSuchenMainWindow();
        suchen_window.Show();
      }

    public static void ShowDokumenteSuche()
     {
       SuchenMainWindow suchen_window = GetSuchenMainWindow();
       suchen_window.OnDokumentePage();
       suchen_window.Show();
     }

    public static void ShowRechnungenSuche()
     {
       SuchenMainWindow suchen_window = GetSuchenMainWindow();
       suchen_window.OnRechnungPage();
       suchen_window.Show();
     }

    public static void ShowVerfahrenSuche()
     {
       SuchenMainWindow suchen_window = GetSuchenMainWindow();
       suchen_window.OnVerfahrenPage();
       suchen_window.Show();
     }

    /**
     * Private, so every instance comes from GetSuchenMainWindow(). The parent is whatever
     * SwingDialogHelper reports as current when the window is first built.
     */
    private SuchenMainWindow()
     {
      super(SwingDialogHelper.GetCurrentParentWindow());

      SetFrameTitel("Inhalte suchen");

      // Each string names a public handler method of this class. Renaming a handler means updating
      // its string here too.
      m_button_bar.AddToggleButton(fm_VolltextButton,this,"OnVolltextPage()");
      m_button_bar.AddToggleButton(fm_AkteButton,this,"OnAktePage()");
      m_button_bar.AddToggleButton(fm_PersonenButton,this,"OnPersonenPage()");
      m_button_bar.AddToggleButton(fm_OrdnerButton,this,"OnOrdnerPage()");
      m_button_bar.AddToggleButton(fm_KalenderButton,this,"OnKalenderPage()");
      m_button_bar.AddToggleButton(fm_AufgabenButton,this,"OnAufgabenPage()");
      m_button_bar.AddToggleButton(fm_DokumenteButton,this,"OnDokumentePage()");
      m_button_bar.AddToggleButton(fm_VerfahrenButton,this,"OnVerfahrenPage()");
      m_button_bar.AddToggleButton(fm_RechnungButton,this,"OnRechnungPage()");

      m_button_bar.SetSelectedBackground();

      m_print_button.ConnectClicked(this,"OnDrucken()");

      fm_StackPanel.setOpaque(true);
      fm_StackPanel.setBackground(SwingBasic.GetPropertyColor("Dialog.background.color" ));

      // The order here only sets the order inside the stack. Pages are later shown by component
      // reference, not by these names.
      AddPage(m_volltext_page,"VolltextPanel");
      AddPage(m_akte_page,"AktenPanel"); 
      AddPage(m_ordner_page,"OrdnerPage"); 
      AddPage(m_datum_page,"DatumPanel"); 
      AddPage(m_aufgaben_page,"AufgabenPanel"); 
      AddPage(m_person_page,"PersonPanel");
      AddPage(m_doc_page,"DocPanel");
      AddPage(m_verfahren_page,"VefahrenPanel");
      AddPage(m_rechnung_page,"RechnungPage");

      addWindowFocusListener(this);
      addWindowListener(this);

      // With DISPOSE_ON_CLOSE, the close control runs windowClosing() and then disposes the
      // window. The dispose fires windowClosed(), which does the same cleanup as Reject().
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
     }

    /**
     * Each page must also be a JComponent, or the cast throws. ConnectClose lets the page's own
     * close action end the whole window through Reject().
     */
    private void AddPage(ISubPage search_page,String name)
     {
      m_stack_control.AddComponent((JComponent)search_page,name);
      search_page.ConnectClose(this,"Reject()");
     }

    /** public Methode Reject wird über die SubPage aufgerufen */

    public void Reject()
      {
       // Also deactivates the current page, so the page is notified before it disappears.
       RememberWindowSize(); 
    
       setVisible(false);
       // Must run before the field is cleared, because it passes sm_suchwindow, not this.
       Rahmenfenster.GetRahmenfenster().RemoveFenster(sm_suchwindow);
       // Clearing the field makes the next Show...Suche() build and register a new window. This
       // window is disposed here, which fires windowClosed() and frees its pages.
       sm_suchwindow = null;
       dispose();
      }

    /**
     * public Reaktion auf den drucken button
     * @see de.zenlatro.gui.suchen.Ui_SuchenMainWindow#fm_DruckenButton
     */

    public void OnDrucken()
      {
        // Delegates printing to the active page. The button is disabled on the Volltext page, and
        // with no active page nothing happens.
        if(m_current_page != null)
         m_current_page.OnDrucken();
      }

    /**
     * public Aktiviert die SubPage OnVolltextPage() und drückt den Button
     */

    public void OnVolltextPage()
     {
       // Deactivating the old page before m_current_page is overwritten is the only chance to
       // reach it. Each On...Page() method repeats this sequence: deactivate, select button, show
       // in stack, activate.
       if(m_current_page != null)
         m_current_page.OnDeaktivatePage();

      m_button_bar.SelectButton(fm_VolltextButton,false);
      m_stack_control.ShowPage(m_volltext_page);
      m_current_page = m_volltext_page;
      m_current_page.OnAktivatePage();
      // The Volltext page is the only page with printing switched off. Every other page switch
      // turns it back on.
      m_print_button.SetEnabled(false);
     }

    /**
     * public Aktiviert die SubPage OnAktePage() und drückt den Button
     */

    public void OnAktePage()
     {
       if(m_current_page != null)
         m_current_page.OnDeaktivatePage();
      
       m_button_bar.SelectButton(fm_AkteButton,false);
       m_stack_control.ShowPage(m_akte_page);
       m_current_page = m_akte_page;
       m_current_page.OnAktivatePage();
       m_print_button.SetEnabled(true);
     }

    /**
     * public Reaktion auf den Personen-Button
     */
    public void OnPersonenPage()
     {
       if(m_current_page != null)
         m_current_page.OnDeaktivatePage();
      
      m_button_bar.SelectButton(fm_PersonenButton,false);
      m_stack_control.ShowPage(m_person_page);
      m_current_page = m_person_page;
      m_current_page.OnAktivatePage();
      m_print_button.SetEnabled(true);
     }

    /**
     * public Reaktion auf den Ordner-Button
     */

    public void OnOrdnerPage()
     {
       if(m_current_page != null)
         m_current_page.OnDeaktivatePage();
      
       m_button_bar.SelectButton(fm_OrdnerButton,false);
       m_stack_control.ShowPage(m_ordner_page);
       m_current_page = m_ordner_page;
       m_current_page.OnAktivatePage();
       m_print_button.SetEnabled(true);
     }

    /**
     * public Reaktion auf den Kalender-Button
     */

    public void OnKalenderPage()
     {
      if(m_current_page != null)
         m_current_page.OnDeaktivatePage();
     
      // The Kalender button and ShowTermineSuche() both lead to the Datum page.
      m_button_bar.SelectButton(fm_KalenderButton,false);
      m_stack_control.ShowPage(m_datum_page);
      m_current_page = m_datum_page;
      m_current_page.OnAktivatePage();
      m_print_button.SetEnabled(true);
     }

    /**
     * public Reaktion auf den Aufgaben-Button
     */

    public void OnAufgabenPage()
     {
       if(m_current_page != null)
         m_current_page.OnDeaktivatePage();
      
       m_button_bar.SelectButton(fm_AufgabenButton,false);
       m_stack_control.ShowPage(m_aufgaben_page);
       m_current_page = m_aufgaben_page;
       m_current_page.OnAktivatePage();
       m_print_button.SetEnabled(true);
     }

    public void OnDokumentePage()
     {
       if(m_current_page != null)
         m_current_page.OnDeaktivatePage();
      
       m_button_bar.SelectButton(fm_DokumenteButton,false);
       m_stack_control.ShowPage(m_doc_page);
       m_current_page = m_doc_page;
       m_current_page.OnAktivatePage();
       m_print_button.SetEnabled(true);
     }

    public void OnVerfahrenPage()
     {
       if(m_current_page != null)
         m_current_page.OnDeaktivatePage();
      
       m_button_bar.SelectButton(fm_VerfahrenButton,false);
       m_stack_control.ShowPage(m_verfahren_page);
       m_current_page = m_verfahren_page;
       m_current_page.OnAktivatePage();
       m_print_button.SetEnabled(true);
     }

    public void OnRechnungPage()
     {
       if(m_current_page != null)
         m_current_page.OnDeaktivatePage();
      
       m_button_bar.SelectButton(fm_RechnungButton,false);
       m_stack_control.ShowPage(m_rechnung_page);
       m_current_page = m_rechnung_page;
       m_current_page.OnAktivatePage();
       m_print_button.SetEnabled(true);
     }

    /**
     * Only shows the window and never blocks, so the result is always cancel, whatever the user
     * does afterwards.
     */
    public SwingMyWizard.ReturnCode Exec()
     {
      Show();
      return(SwingMyWizard.ReturnCode.cancel);
     }

    /** zeigt das Fenster an bzw. holt es in den Vordergrund */
    public void Show()
     {
       // Size and position are restored only when the window turns visible. Raising an already
       // visible window leaves a size the user changed in place.
       if(!isVisible())
        {
         ReadWindowSize(); 
         this.requestFocusInWindow();
         this.toFront();
         setVisible(true);
        }
       else
        {
          this.requestFocusInWindow();
          this.toFront();
        }
     }

    /** speichert Informationen über die Fenster Größe */
 
    private void RememberWindowSize()
     {
      AnsichtConfig.GetAnsichtConfig().RememberFensterPos(this); 

      if(m_current_page != null)
          m_current_page.OnDeaktivatePage();
     
     }

    /** liest Informationen über die Fenster Größe und setzt die Fenster Größe */

    private void ReadWindowSize()
     {
      // Uses the stored position only if the config reports it as visible. Otherwise the window
      // gets the scaled 1000 by 700 base size, and WidgetHelper.Center supplies both that size and
      // a centered location in one Rectangle.
      if(AnsichtConfig.GetAnsichtConfig().IsVisibleFensterPos(this))  
        AnsichtConfig.GetAnsichtConfig().ReadFensterPos(this); 
      else
       {
        Rectangle rect = WidgetHelper.Center(new Dimension(SwingSizeHelper.GetScaleInt(1000),SwingSizeHelper.GetScaleInt(700)));

        setSize(rect.getSize());
        setLocation(rect.getLocation());
       }
     }
 
    /** Gibt alle Speicherplätze in SubPage frei */
    
    public void FreeAll()
     {
       // Hides the window first, then releases the memory held by each of the nine pages before
       // handing the window to ExitDialog.
       if(isVisible() == true)
         setVisible(false);

        m_volltext_page.FreeAll();
        m_akte_page.FreeAll();
        m_person_page.FreeAll();
        m_ordner_page.FreeAll();
        m_aufgaben_page.FreeAll();
        m_datum_page.FreeAll();
        m_doc_page.FreeAll();
        m_verfahren_page.FreeAll();
        m_rechnung_page.FreeAll();
        
        SwingBasic.GetSwingBasic().ExitDialog(this);
     }

    /**
     * liefert den Default-Button der aktuellen Page
     */

    public JButton GetActiveDefaultButton()
     {
       // Returns null while no page is active.
       if(m_current_page != null)
           return(m_current_page.GetDefaultButton());
       else
           return(null);
    }

    public Window GetWindow()
     {
      return this;
     }

    /** setzt den Fenstertitel */

    public void SetFrameTitel(String titel)
      {
       setTitle(titel);
      }

    @Override
    public void windowGainedFocus(WindowEvent e) 
     {
      // The toolbar is repainted on each gain and loss of focus, so its drawing follows the
      // window's focus state.
      fm_Toolbar.repaint();
     }

    @Override
    public void windowLostFocus(WindowEvent e) 
      {
      fm_Toolbar.repaint();
      }

    /**
     * These empty handlers only satisfy WindowListener and take no action.
     */
    @Override
    public void windowActivated(WindowEvent e) 
      {
    }

    @Override
    public void windowDeactivated(WindowEvent e) 
     {
     }

    @Override
    public void windowOpened(WindowEvent e) 
     {
      // Sets the shared instance again when the window first opens. After GetSuchenMainWindow()
      // this is normally already this window.
      sm_suchwindow = this;
     }

    @Override
    public void windowClosing(WindowEvent e) 
     {
      // Covers the close control, which bypasses Reject(): the size is saved and the current page
      // deactivated before the window hides.
      RememberWindowSize();
      setVisible(false);
      
     }

    @Override
    public void windowClosed(WindowEvent e) 
     {
      // Runs on both close paths. After Reject(), the unregister and clear steps repeat what
      // Reject() already did, and FreeAll() finds the window already hidden.
      FreeAll(); 
      Rahmenfenster.GetRahmenfenster().RemoveFenster(this);
      sm_suchwindow = null;
     }

    @Override
    public void windowIconified(WindowEvent e) 
     {
     }

    @Override
    public void windowDeiconified(WindowEvent e) {
    }
 }
