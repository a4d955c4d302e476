/*
 * Hosts four synchronization pages in a stack inside a document-modal dialog. A toggle button bar
 * is bound by slot name to the page switch methods. The current page gets activate and deactivate
 * callbacks only while m_open is set: the first windowActivated after opening sets it and
 * activates the page, and OnClose or windowClosing deactivates the page and clears the flag. The
 * settings button is forwarded to whichever page is current. Further slots let the user pick the
 * encrypted mandate import directory and the key pair file, which are stored in PostConfig before
 * their existence is checked.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.suchen.ISubPage;
import de.zenlatro.jpa.importexport.MandatHelper;
import de.zenlatro.jpa.postausgang.PostConfig;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.IDialogInterface;
import de.zenlatro.swing.widget.base.SwingDialogHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;

public class ImportExportMainWindow extends UI_ImportExportMainWindow implements IDialogInterface,WindowFocusListener,WindowListener {

	/**
	 * Slot name connected to the close signal of every page, so closing from any page runs
	 * OnClose.
	 */
	private static final String	SlotOnClose				= "OnClose()";

	//----------------------------------------------------------------

	protected static boolean m_linux_hinweis = false;

	protected static MessageInfo me_linux_hinweis()
	{
		// Building this message also sets the static m_linux_hinweis flag, so the flag is true
		// once the hint has been created, whether or not it was shown.
		m_linux_hinweis = true;
		MessageInfo me = new MessageInfo("Adress- u. Terminabgleich",
				                         "<p>Liebe Anwenderin, lieber Anwender<br><br>"
				                        +"Ein Adressabgleich ist in diesem Release nur mit Outlook möglich. Weitere (auch unter Linux und Mac) verwendbare Schnittstellen werden wir in einem nachfolgenden Release implementieren.<br><br>" 
				                        +"Ihr Zenlatro Team</p> ",
				                         "OK",
				                         Modus.Hinweis);
		me.SetExtraSize(20);
		return me;
	}
					
	protected static MessageInfo me_pairkey_failed()
	{
		return new MessageInfo("Schlüsseldatei fehlerhaft",
				"Die ausgewählte Datei gibt es nicht. Bitte überprüfen Sie Ihre eingaben",
				"OK",
				Modus.Warnung);
	}
	
	protected static MessageInfo me_mandatimportdir_failed()
	{
		return new MessageInfo("Verzeichnis fehlerhaft",
				"Das ausgewählte Importverzeichnis gibt es nicht. Bitte überprüfen Sie Ihre eingaben",
				"OK",
				Modus.Warnung);	
	}
	
	/**
	 * Two-button warning; OnMandatPrivateKeyVerzeichnis continues only when the result is the
	 * first button, "Weiter".
	 */
	protected static MessageInfo me_pairkey_vorhanden()
	{
		return new MessageInfo("Schlüsseldatei ändern",
						"Es gibt bereits einen Schlüsselsatz aus privatem und öffentlichem Schlüssel. "
						+"Öffentliche Schlüssel und private Schlüssel gehören immer zusammen.<br><br>"
						+"Wenn Sie einen andere <font color=blue>Schlüsselsatz</font> wählen, müssen Sie dafür sorgen, "
						+"dass der zu diesem Schlüsselsatz gehörende <font color=blue>öffentliche Schlüssel</font> für das "
						+"Mandantentool installiert wird. ",
						"Weiter",
						"Abbruch",
						Modus.Warnung);
	}

	//----------------------------------------------------------------

	StackControl    m_stack_control = new StackControl(fm_StackPanel);
	ButtonControl   m_print_button = new ButtonControl(fm_DruckenButton);
	ButtonControl   m_einstellung_button = new ButtonControl(fm_EinstellungButton);
	ButtonBarControl		 m_button_bar = new ButtonBarControl();
	/**
	 * Stays null until the first SetCurrentPage; every page stored here must be a JComponent added
	 * to m_stack_control, because SetCurrentPage casts it for ShowPage.
	 */
	ISubPage        m_current_page = null;
	/**
	 * Set between the first windowActivated after showing and OnClose or windowClosing; it gates
	 * page activation so a page is not activated again when the dialog merely regains activation.
	 */
	boolean         m_open = false;
	
	/**
	 * All four pages are created as field initializers with this dialog as argument, so they exist
	 * before the constructor body runs InitControl.
	 */
	OrgaAdressenWindow m_orga_addressen_window = new OrgaAdressenWindow(this);
	OrgaKalenderWindow m_orga_termine_window = new OrgaKalenderWindow(this);
	OrgaCheckInOutWindow m_orga_checkinout_window = new OrgaCheckInOutWindow(this);
	OrgaPdfWindow m_orga_pdf_window = new OrgaPdfWindow(this);
	
	//----------------------------------------------------------------

	public ImportExportMainWindow()
	{
		this(null);
	}
	
	public ImportExportMainWindow(Window owner)
	{
		super(owner);
		// InitControl runs while m_open is still false, so selecting the PDF page there only
		// records it and shows it in the stack; activation waits for windowActivated.
		InitControl();
		InitListeners();
		// InitControl already made the PDF page current, so SetCurrentPage returns early here and
		// state stays the same.
		OnAktePdfPage();
		
		SetFrameTitel("Daten synchronisieren");
		// With DOCUMENT_MODAL, setVisible(true) blocks until the dialog is hidden, and Exec relies
		// on this to run its cleanup after closing.
		setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
	}

	//----------------------------------------------------------------

	private void InitControl()
	{
		AddPage(m_orga_addressen_window,"OrgaAddressenWindow");
		AddPage(m_orga_termine_window,"OrgaTermineWindow");
		AddPage(m_orga_checkinout_window,"OrgaCheckInOutWindow");
		AddPage(m_orga_pdf_window,"OrgaPdfWindow");
		// Each toggle button is bound to a page switch method by its name as a string, so renaming
		// one of those public methods breaks the binding without a compile error.
		m_button_bar.AddToggleButton(fm_AdressenButton,this,"OnAddressenPage()");
		m_button_bar.AddToggleButton(fm_TermineButton,this,"OnTerminePage()");
		m_button_bar.AddToggleButton(fm_CheckInOutButton,this,"OnCheckInOutPage()");
		m_button_bar.AddToggleButton(fm_PdfButton,this,"OnAktePdfPage()");
		// Preselects the PDF button so the bar matches the PDF page made current just below.
		m_button_bar.SelectButton(fm_PdfButton,false);
		m_button_bar.SetSelectedBackground();
		m_einstellung_button.ConnectClicked(this,"OnEinstellungenClicked()");
		
		m_orga_addressen_window.ConnectClose(this,SlotOnClose);
		m_orga_termine_window.ConnectClose(this,SlotOnClose);
		m_orga_checkinout_window.ConnectClose(this,SlotOnClose);
		m_orga_pdf_window.ConnectClose(this,SlotOnClose);
		
		OnAktePdfPage();
		pack();
	}

	//----------------------------------------------------------------

	private void AddPage(JComponent page,String name)
	{
		m_stack_control.AddComponent(page,name);
	}

	//----------------------------------------------------------------

	protected static MessageInfo me_todo()
	{
		return new MessageInfo("Baustelle",
				"Die Konfiguration von Adressensynchronisation und Terminsynchronisation ist in Arbeit.",
				"OK",
				Modus.Hinweis);
	}

	//----------------------------------------------------------------

	public void OnEinstellungenClicked()
	{
    	// Compares by identity against the four page fields; when no page is current, the click is
    	// ignored.
    	if(m_current_page == m_orga_checkinout_window)
    	{
    		m_orga_checkinout_window.OnEinstellungClicked();
    	}
    	else if(m_current_page == m_orga_addressen_window)
    	{
    		m_orga_addressen_window.OnEinstellungenClicked();
    	}
    	else if(m_current_page == m_orga_termine_window)
    	{
    		m_orga_termine_window.OnEinstellungenClicked();
    	}
		else if(m_current_page == m_orga_pdf_window)
		{
			m_orga_pdf_window.OnEinstellungClicked();
		}
	}

	public void OnClose()
	{
		// Deactivation runs before hiding, and m_open is cleared afterwards, so the next
		// windowActivated activates the current page again.
		DeactivateCurrentPage();
		setVisible(false);
		m_open = false;
	}

	protected void ActivateCurrentPage()
	{
		if(m_current_page != null)
			m_current_page.OnAktivatePage();
	}

	protected void DeactivateCurrentPage()
	{
		if(m_current_page != null)
			m_current_page.OnDeaktivatePage();
	}

	/**
	 * Does nothing when the page is already current. While the dialog is open, the old page is
	 * deactivated before the new one is activated.
	 */
	private void SetCurrentPage(ISubPage neupage)
	{
		if(m_current_page != neupage)
		{
			if(m_open && m_current_page != null)
				m_current_page.OnDeaktivatePage();
			if(m_open && neupage != null)
				neupage.OnAktivatePage();
			// The page is recorded even while the dialog is closed. For example, OnTerminePage
			// called while m_open is false makes no callbacks, and the appointment page is
			// activated on the next windowActivated.
			m_current_page = neupage;
			// The cast requires every page to be a JComponent; all four were added to the stack in
			// InitControl.
			m_stack_control.ShowPage((JComponent)m_current_page);
		}
	}

	public void OnAddressenPage()
	{
		SetCurrentPage(m_orga_addressen_window);
	}

	public void OnTerminePage()
	{	
		SetCurrentPage(m_orga_termine_window);
	}
	
	public void OnCheckInOutPage()
	{
		SetCurrentPage(m_orga_checkinout_window);
	}

	public void OnAktePdfPage()
	{
		SetCurrentPage(m_orga_pdf_window);
	}

	public void OnMandatePage()
	{
	}

	//----------------------------------------------------------------

	public void Show()
	{
        // Any exception while focusing or showing is printed and swallowed, so callers get no
        // failure signal.
        try 
        {
           requestFocusInWindow();
           // Because the constructor set a document-modal type, this returns only after the dialog
           // is hidden.
           setVisible(true);
		} catch (Exception e) {
    	   e.printStackTrace();
		}
	}

	//----------------------------------------------------------------

	public void ShowCheckInOut()
	{
		// The button is selected before Show because Show blocks while the modal dialog is open.
		m_button_bar.SelectButton(fm_CheckInOutButton,true);
		Show();
	}
	
	//----------------------------------------------------------------

	public void ShowAdressen()
	{
		m_button_bar.SelectButton(fm_AdressenButton,true);
		Show();
	}

	//----------------------------------------------------------------

	public void ShowTermin()
	{
		m_button_bar.SelectButton(fm_TermineButton,true);
		Show();
	}	
	
	//----------------------------------------------------------------

	public SwingMyWizard.ReturnCode Exec() {
		// OnDialogOpen and OnDialogClosed bracket the blocking setVisible call, so the closed
		// notification runs only after the dialog is hidden.
		SwingDialogHelper.OnDialogOpen(this);
        try 
        {
           requestFocusInWindow();
           toFront();
           setVisible(true);
  		} catch (Exception e) {
    	   e.printStackTrace();
		}
		SwingDialogHelper.OnDialogClosed(this); 
		FreeAll();
        // Always reports cancel; the dialog yields no other result code.
        return SwingMyWizard.ReturnCode.cancel;		
	}

	//----------------------------------------------------------------

	public void SetFrameTitel(String titel)
	{
		setTitle(titel);	
	}

	//----------------------------------------------------------------

	public void FreeAll() {
		if(isVisible())
		{
			setVisible(false);
		}
	}
	
	//----------------------------------------------------------------

	public JButton GetActiveDefaultButton() {
		// The dialog has no default button, so callers receive null.
		return null;
	}
	
	//----------------------------------------------------------------

	public Window GetWindow() {
		return this;
	}
	
	//----------------------------------------------------------------

	public void OnMandatVerzeichnis()
	{
		String mandant_import_dir = PostConfig.GetMandatImportDir();
		// The chooser starts at the stored directory; an empty result counts as cancel and leaves
		// the configuration unchanged.
		mandant_import_dir = FileHelper.GetExistingDirectory("Bitte wählen Sie Eingangsverzeichnis für neue Mandate (verschlüsselt)", mandant_import_dir);
		if(!mandant_import_dir.isEmpty())
		{
			// The path is stored and saved before the existence check, so a directory that does
			// not exist is kept in the configuration and only a warning follows.
			PostConfig.SetMandantImportDir(mandant_import_dir);
			PostConfig.SaveConfig();
			
			if(!new File(mandant_import_dir).exists())
				SwingMessageDialog.Do(me_mandatimportdir_failed());
		}
	}
	
	//----------------------------------------------------------------

	public void OnMandantenModulErstellen()
	{
		LogHelper.LogDebug("SLOT OnMandantenModuleErstellen entfernen");
	}
	
	//----------------------------------------------------------------

	public void OnMandatPrivateKeyVerzeichnis()
	{
		// When a key pair is already configured, the user must confirm with the first button; any
		// other result returns before the file chooser opens.
		if(MandatHelper.IsKeyPairFile())
		{
			// gibt es schon einen privaten und öffentlichen Schlüssel
			if(SwingMessageDialog.Do(me_pairkey_vorhanden())!=Ergebnis.Button1)
				return;
		}
		
		String keypair_filename = PostConfig.GetMandatKeyPairFileName();
		// Starts at the stored key pair file name and passes "ppy" to the chooser.
		keypair_filename = FileHelper.GetOpenFileName(keypair_filename, 
				                                      "Bitte wählen Sie einen Schlüssesatz aus",
				                                      "ppy");
		if(!keypair_filename.isEmpty())
		{
			// Same order as for the import directory: the name is saved first, and a warning
			// follows if the file does not exist.
			PostConfig.SetMandatKeyPairFileName(keypair_filename);
			PostConfig.SaveConfig();
			
			if(!new File(keypair_filename).exists())
				SwingMessageDialog.Do(me_pairkey_failed());
		}
	}
	
	//----------------------------------------------------------------

	public void InitWindow()
	{
		// The window position is stored and read under the dialog title, so SetFrameTitel with
		// another title changes the key used here and in ExitWindow.
		if(AnsichtConfig.GetAnsichtConfig().IsVisibleFensterPos(getTitle()))
		{
			AnsichtConfig.GetAnsichtConfig().ReadFensterPos(GetWindow(), getTitle());
		}
		else
		{
			// Without a stored visible position, the dialog is centered.
			WidgetHelper.Center(this);			
		}
	}

	//----------------------------------------------------------------

	private void InitListeners() { 
		// The adapter's focus methods repaint the toolbar; its activation and closing methods do
		// nothing.
		addWindowListener(new WindowAdapter() {
			
			public void windowGainedFocus(WindowEvent e) {
				fm_Toolbar.repaint();
			}

			public void windowLostFocus(WindowEvent e) {
				fm_Toolbar.repaint();
			}

			public void windowActivated(WindowEvent e) {
			}

			public void windowClosing(WindowEvent e) {
			}
		});
		// The dialog also registers itself, to repaint the toolbar on focus changes and to drive
		// page activation through m_open on window events.
		addWindowFocusListener(this);
		addWindowListener(this);
	}

	//----------------------------------------------------------------

	public void ExitWindow()
	{
		// Stores the position under the current title, the key that InitWindow reads.
		AnsichtConfig.GetAnsichtConfig().RememberFensterPos(GetWindow(), getTitle());
	}

	//----------------------------------------------------------------
	/**
	 * Einrichten aller Handler für das Anwender Ereignis
	 */
	public void InitAnwender() {
		// Forwarded to all four pages, not only the current one.
		m_orga_addressen_window.InitAnwender();
		m_orga_termine_window.InitAnwender();
		m_orga_checkinout_window.InitAnwender();
		m_orga_pdf_window.InitAnwender();
	}

	/**
	* Austragen aller Handler für das Anwender Ereignis
	*/
	public void ExitAnwender() {
		m_orga_addressen_window.ExitAnwender();
		m_orga_termine_window.ExitAnwender();
		m_orga_checkinout_window.ExitAnwender();
		m_orga_pdf_window.ExitAnwender();
	}

	//----------------------------------------------------------------

	@Override
	public void windowActivated(WindowEvent e) {
		// Only the first activation after opening activates the page; later ones are ignored until
		// OnClose or windowClosing clears m_open.
		if(!m_open)
		{
			m_open = true;
			ActivateCurrentPage();
		}

	}

	@Override
	public void windowClosed(WindowEvent e) {
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Same effect on the page and the flag as OnClose, without the setVisible(false) call.
		DeactivateCurrentPage();
		m_open = false;
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
	}

	@Override
	public void windowIconified(WindowEvent e) {
	}

	@Override
	public void windowOpened(WindowEvent e) {
	}

	//----------------------------------------------------------------
	
	@Override
	public void windowGainedFocus(WindowEvent e) {
		fm_Toolbar.repaint();
	}

	//----------------------------------------------------------------

	@Override
	public void windowLostFocus(WindowEvent e) {
		fm_Toolbar.repaint();
	}

}
