/*
 * Lists Akten matching the filter widgets in one table (intern view) and the PDF files found at
 * the selected export target in another (extern view), converts checked Akten to PDF, and opens or
 * deletes existing PDFs. Init wires each widget to a handler method named by a slot string. Filter
 * changes run an Akten query on the thread pool, while reading the PDF list and converting Akten
 * each run a runnable on a new thread whose finished callback updates the views. Only one such
 * runnable is tracked in m_current_runner; while it is set, the export button acts as a Stop
 * button and page activation skips reloading. Selecting a row in either table selects the row with
 * the same UID in the other. InitAnwender must run first, because it sets m_network and the
 * Aktenzeichen year that filtering and activation depend on.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.control.AktenkreisControl;
import de.zenlatro.gui.fenster.property.PropertyDialog;
import de.zenlatro.gui.suchen.ISubPage;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.sync.AktePdfHelper;
import de.zenlatro.jpa.network.sync.AktePdfInfo;
import de.zenlatro.jpa.network.sync.BasePdfConfiguration;
import de.zenlatro.swing.control.AbstractComboControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import persistent.IObjectInfo;

public class OrgaPdfWindow extends Ui_OrgaPdfWindow implements ISubPage {

	private static final long 	serialVersionUID 						= 1L;
	
	/**
	 * Flags for the status combo entries; FLAG_ALLE also marks the leading "all" entry of the
	 * Bearbeiter and Referat combos, which GetAkteQueryInfo compares against to leave those
	 * filters out.
	 */
	protected static final int  FLAG_ALLE                				= 0xFFFFFFE8;
    protected static final int  FLAG_AKTIVE_AKTEN           			= 0xFFFFFFE7;
    protected static final int  FLAG_ABGELEGTE_AKTEN   					= 0xFFFFFFE6;
    /**
     * Flag of the placeholder entry that ReadConfigCombo adds when no export target exists;
     * OnConfigurationChanged compares the current flag against it to choose the empty-table text.
     */
    protected static final int  FLAG_KEINE_VERBINDUNG   				= 0xFFFFFF84;
    
	/**
	 * Slot strings passed to the Connect calls; each matches a public handler method of this class
	 * by name, so a handler and its string must be renamed together.
	 */
	private static final String SlotOnPdfSelected						= "OnPdfSelected()";
    private static final String SlotOnAkteChecked						= "OnAkteChecked()";
	private static final String SlotOnAkteSelected						= "OnAkteSelected()";
	
    private static final String SlotOnAkteFiltern						= "OnAkteFiltern()";
    
	private static final String SlotOnConvertToPdf						= "OnConvertToPdf()";                

    private static final String SlotOnPdfOeffnen						= "OnPdfOeffnen()";
	private static final String SlotOnPdfLoeschen						= "OnPdfLoeschen()";

    private static final String	SlotOnFinishReadInput					= "OnFinishReadInput()";
    private static final String	SlotOnFinishConvertToPdf				= "OnFinishConvertToPdf()";
    
    /**
     * Keys under which the column layouts of the two tables are loaded in Init and saved in
     * ExitAnwender.
     */
    private static final String INTERN_VIEW								= "INTERN_VIEW";
    private static final String EXTERN_VIEW								= "EXTERN_VIEW";
    
    /**
     * Reads the list of PDFs at an export target on its own thread, started by ReadPdfFiles. It
     * opens the connection, collects the AktePdfInfo list while reporting progress to the emitter,
     * emits the list as its finished result, and closes the connection. A failure is emitted
     * through EmitCanceled with the exception instead.
     */
    public class ReadPdfRunnable extends ZenlatroRunnable
    {
    	BasePdfConfiguration 	m_conf 		= null; 
    	IProgressHandler 		m_emitter 	= null;  
    	
		public ReadPdfRunnable(BasePdfConfiguration conf, IProgressHandler emitter) {
			super(); 
			
			m_conf 			= conf;
			m_emitter 		= emitter;
		}

		public void run() {
			// With a null configuration nothing is read and this method emits no result.
			if (m_conf!=null)
			{
				try {
					m_conf.InitConnection(); 
					
					List<AktePdfInfo> check_in_list = AktePdfHelper.GetPdfInfoLIst(m_conf, m_emitter);
					
					m_emitter.StoppProgress();
					
					EmitFinished(check_in_list);
					
					m_conf.ExitConnection();
				} catch (Exception e) {
					
					m_emitter.StoppProgress();
					
					EmitCanceled(e);
					
					m_conf.ExitConnection();
					
					return; 
				} 
				
				// Checked only after the read has completed and its list was emitted; a String
				// result matches neither branch of OnFinishReadInput, which then only resets the
				// runner and buttons.
				if (this.IsCanceled())
				{
					m_emitter.StoppProgress();
					
					EmitCanceled("CANCELED"); 					
				}
			}
		
		}
    	
    }
    
    /**
     * Converts the given Akten to PDF at an export target; OnConvertToPdf fills the list with only
     * the checked Akten that the user may read. The conversion is prepared once, then each Akte is
     * converted in list order while progress is reported per Akte.
     */
    public class ConvertToPdfRunnable extends ZenlatroReadOnlyRunnable
    {
    	BasePdfConfiguration 	m_conf 		= null; 
    	IProgressHandler 		m_emitter 	= null;  
    	List<IObjectInfo>		m_list		= null; 
    	
		public ConvertToPdfRunnable(BasePdfConfiguration conf, List<IObjectInfo> list, IProgressHandler emitter) {
			super(); 
			
			m_conf 			= conf;
			m_emitter 		= emitter;
			m_list			= list; 
		}

		public void RunThreadSafe() {
			if (m_conf!=null)
			{
				try {
					m_conf.InitConnection(); 
					
					m_conf.PrepareConvert(); 
					
					// The first SendProgress call announces the total with index 0, so the bar
					// starts empty before the first conversion.
					int size 	= m_list.size(); 
					int index 	= 0; 
					
					m_emitter.SendProgress("Akten konvertieren", size, index);
					m_emitter.SendIntermediate("Akten konvertieren"); 
					
					Iterator<IObjectInfo> objectinfo_it = m_list.iterator(); 
					// The inherited cancel flag is tested before each Akte, so a Stop request lets
					// the current conversion finish and skips the rest; control then reaches the
					// IsCanceled check below.
					while(objectinfo_it.hasNext()&&!m_cancel)
					{
						IObjectInfo objectinfo = objectinfo_it.next(); 
						
						m_conf.ConvertToPdf(objectinfo);
						
						// The count of converted Akten is reported, so with 3 Akten the
						// texts read "1 von 3", "2 von 3", "3 von 3".
						m_emitter.SendProgress(String.format("%s von %s Akten", index + 1, size), index + 1);
						
						index++; 
					}

					m_emitter.StoppProgress();

					m_conf.ExitConnection();					
				}
				catch (Throwable e) {
					e.printStackTrace();
					
					EmitCanceled(e);
					
					m_conf.ExitConnection();
					
					m_emitter.StoppProgress();
					
					return; 
				} 
			}
		
			// OnFinishConvertToPdf shows an error dialog only for an Exception parameter; the
			// strings "CANCELED" and "OK" are both handled as a normal finish.
			if (IsCanceled())
				EmitCanceled("CANCELED");
			else 
				EmitFinished("OK"); 
			
			// Stops progress a second time; the Throwable branch stops it itself before
			// returning.
			m_emitter.StoppProgress(); 
		}
    	
    }
    
    /**
     * Table model of the extern view; each column's text flag selects which AktePdfInfo getter
     * supplies the cell text.
     */
    public class PdfInfoTableControl extends MyAbstractTableModel<AktePdfInfo>
    {
        public static final int  FLAG_AKTENZEICHEN 			= 0xFFFFFF85;
        public static final int  FLAG_INSACHEN			 	= 0xFFFFFF84;
        public static final int  FLAG_LAST_MOD_DATE			= 0xFFFFFF83;    
        
        public PdfInfoTableControl(JTable table) 
        {
            super(table); 

            AddSpalte(new SpalteInfo("Aktenz.:", FLAG_AKTENZEICHEN));  
            AddSpalte(new SpalteInfo("In Sachen:", FLAG_INSACHEN));      
            AddSpalte(new SpalteInfo("letzte Änderung:", FLAG_LAST_MOD_DATE));
            
            // Same row height as the intern view, set in Init.
            SetItemHeight(32); 
        }

        /**
         * Cells that fail CheckCell and flags that match no column yield an empty string; the date
         * column shows the short date form.
         */
        public Object GetItemData(int rowIndex, int columnIndex) 
        {
            if (CheckCell(rowIndex, columnIndex))
            {
            	AktePdfInfo pdfInfo = GetObjectAt(rowIndex); 
            	int flag			= GetSpalteInfo(columnIndex).GetTextFlag();

            	switch(flag)
            	{
            	case FLAG_AKTENZEICHEN:
            		return pdfInfo.GetAktenzeichen(); 
            		
            	case FLAG_INSACHEN:
            		return pdfInfo.GetInSachen();    
            		
            	case FLAG_LAST_MOD_DATE:
            		return pdfInfo.GetLastModDate().GetDatumKurz();
            	}
            }
            
        	return ""; 
        }

        public Icon GetItemIcon(int rowIndex, int columnIndex) {
            return null;
        }

    }     
    
    /**
     * Typed wrapper over the export-target combo; GetCurrentObject casts the untyped current
     * object to BasePdfConfiguration.
     */
    public class ConfigComboControl extends AbstractComboControl<BasePdfConfiguration>
    {
        public ConfigComboControl(JComboBox combo) {
            super(combo); 
        }

        @SuppressWarnings("unchecked")
		@Override
        public BasePdfConfiguration GetCurrentObject() {
            return super.GetCurrentObjectIntern();
        }

    }     
    
    /**
     * Button1 is "Konfigurieren"; OnConvertToPdf opens the settings page only for that answer.
     */
    protected static MessageInfo me_kein_exportziel()
    {
    	return new MessageInfo("Kein Exportziel",
    			"Sie haben noch kein Exportziel für den PDF-Export ausgewählt. Möchten Sie jetzt ein Exportziel konfigurieren?",
    			"Konfigurieren", "Abbruch", Modus.Frage);
    }

	/**
	 * Used only by OnAktivatePage to test whether the window is showing; it is assigned after
	 * Init, so Init must not use it.
	 */
	private Component 												m_parent 								= null; 
	
	private final TextEditControl									m_bezeichnungEdit 						= new TextEditControl(fm_BezeichungEdit, 200, 500);
	private final TextEditControl									m_aktenzeichenEdit 						= new TextEditControl(fm_AktenzeichzenEdit, 200, 500);
	private final ComboControl 									    m_bearbeiter_combo    					= new ComboControl(fm_BearbeiterCombo);
    private final ComboControl 									    m_referat_combo       					= new ComboControl(fm_ReferatCombo);
    private final ComboControl 									    m_status_combo        					= new ComboControl(fm_StatusCombo);
    private final ConfigComboControl                                m_config_combo                          = new ConfigComboControl(fm_ExportCombo);
    private final AktenkreisControl		 							m_aktenkreis_control    				= new AktenkreisControl(fm_AktenkreisStack, fm_SingleAktenkreisLabel, fm_MultiAktenkreisCombo);
    
    /**
     * Lazy table of Akten with a check column; checked rows are the candidates for conversion.
     */
    private final LazyTableControl									m_intern_view							= new LazyTableControl(fm_EincheckView);
    private final PdfInfoTableControl								m_extern_view							= new PdfInfoTableControl(fm_AuscheckView);
    
    private final ButtonControl                                 	m_umwandeln_button                      = new ButtonControl(fm_UmwandelnButton);
    private final ButtonControl										m_oeffnen_button						= new ButtonControl(fm_OeffnenButton);
    private final ButtonControl										m_loeschen_button						= new ButtonControl(fm_LoeschenButton);
    private final ButtonControl										m_close_button							= new ButtonControl(fm_CloseButton);
    private final ButtonControl										m_help_button							= new ButtonControl(fm_HelpButton);
    private final LabelControl 									    m_pdfverzeichnis_hinweis_label		    = new LabelControl(fm_hinweislabel);

    /**
     * Re-entry guard for OnAkteSelected and OnPdfSelected, so a handler running while the other
     * view's selection is set cannot start a second mirroring pass.
     */
    boolean															m_no_message							= false; 

    protected SwingHilfe 											m_hilfe 								= new SwingHilfe(); 
    
    /**
     * True between InitAnwender and ExitAnwender; OnAktivatePage loads data only while it is set.
     */
    private boolean 												m_network 								= false;       
    /**
     * Year passed to StringHelper.GetAktenzeichenFromText; it stays 0 until InitAnwender sets it.
     */
    private long													m_aktuellesAktenzeichenJahr;    
    
    /**
     * Holds either the PDF reader or the converter while one runs, and null otherwise. Because
     * both share this field, pressing export while a PDF read runs cancels that read instead of
     * starting a conversion.
     */
    private ZenlatroRunnable											m_current_runner 						= null; 

    public OrgaPdfWindow(Component parent) {
    	
        super(); 
        
        Init();  
        
        m_parent = parent; 
    }
    
    /**
     * SetDisplayTextFlag uses the same flag as the Bezeichnung column.
     */
    private void Init()
    {
        m_intern_view.AddCheckSpalte();
        m_intern_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aktenzeichen", 18400, 30));
        m_intern_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 18436, 50));
        m_intern_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Letzte Änderung", 5617, 30));

        m_intern_view.SetItemHeight(32);     	
    	m_intern_view.ConnectCheckState(this, SlotOnAkteChecked); 
    	m_intern_view.ConnectOnSelect(this, SlotOnAkteSelected);      
        // The saved layout is loaded after the columns above have been added.
        m_intern_view.LoadSpalteInfoParam(this, INTERN_VIEW);
        m_intern_view.SetDisplayTextFlag(18436); 

        m_extern_view.ConnectSelectionChanged(this, SlotOnPdfSelected); 
        m_extern_view.ConnectDoubleClicked(this, SlotOnPdfOeffnen); 
    	m_extern_view.LoadSpalteInfoParam(this, EXTERN_VIEW);      
    	
    	m_aktenzeichenEdit.ConnectTextEdited(this, SlotOnAkteFiltern);   
    	m_bezeichnungEdit.ConnectTextEdited(this, SlotOnAkteFiltern);  	
    	
    	m_bearbeiter_combo.ConnectActivated(this, SlotOnAkteFiltern);  
    	m_aktenkreis_control.ConnectAktenkreisChanged(this, SlotOnAkteFiltern);  
    	m_status_combo.ConnectActivated(this, SlotOnAkteFiltern);   
    	m_referat_combo.ConnectActivated(this, SlotOnAkteFiltern);  
    	
    	m_umwandeln_button.ConnectClicked(this, SlotOnConvertToPdf);         
    	m_oeffnen_button.ConnectClicked(this, SlotOnPdfOeffnen);  
    	m_loeschen_button.ConnectClicked(this, SlotOnPdfLoeschen);                  	
    	
    	// The status entries are added once here, while the Bearbeiter and Referat combos are
    	// refilled on every InitAnwender.
    	m_status_combo.AppendFlag(FLAG_ALLE, "Alle Akten"); 
    	m_status_combo.AppendFlag(FLAG_AKTIVE_AKTEN, "Aktive Akten"); 
    	m_status_combo.AppendFlag(FLAG_ABGELEGTE_AKTEN, "Abgelegte Akten");  
    	
        InitConfigCombo();   
    	
    	m_hilfe.SetHilfeParam("Hilfe zu 'Akten auschecken'", "Hilfestellung zum Auschecken und Einchecken von Akten.", "Datenaustausch.Akte.Pdf", m_help_button);
    	
    }
    
    private void InitConfigCombo()
    {
    	ReadConfigCombo();
    	
    	// This slot is given as a literal rather than a constant and must match
    	// OnConfigurationChanged.
    	m_config_combo.ConnectActivated(this, "OnConfigurationChanged()");    	
    }
    
    /**
     * When the helper returns no configurations, a placeholder entry with FLAG_KEINE_VERBINDUNG is
     * added so the combo is never empty.
     */
    private void ReadConfigCombo()
    {
		m_config_combo.SetObjectList(AktePdfHelper.ReadPdfConfigurationList());
		if (m_config_combo.IsEmpty())
			m_config_combo.AppendFlag(FLAG_KEINE_VERBINDUNG, "Kein Exportziel konfiguriert"); 
    }    
    
    /**
     * Starts an asynchronous reread of the PDF list for the current target and updates the hint
     * label at once. The empty-table text set here only lasts until OnFinishReadInput replaces it
     * with "Keine Akten im PDF-Format".
     */
    public void OnConfigurationChanged()
    {
    	BasePdfConfiguration conf = m_config_combo.GetCurrentInfo(); 
    	
    	ReadPdfFiles(conf);
    	
    	m_pdfverzeichnis_hinweis_label.SetText(GetHinweisText(conf));    	
    	
    	if (m_config_combo.GetCurrentFlag()==FLAG_KEINE_VERBINDUNG)
    		m_extern_view.SetLeerText("Kein Exportziel konfiguriert"); 
    	else 
    		m_extern_view.SetLeerText("Suche nach PDF-Akten ..."); 
    	
        m_extern_view.ClearWeiterMessage(); 
    }
    
    private String GetHinweisText(BasePdfConfiguration conf)
    {
    	return AktePdfHelper.GetHtmlHinweis(conf); 
    }
    
    private String GetHinweisFehler(BasePdfConfiguration conf, String message)
    {
    	return AktePdfHelper.GetHtmlFehler(conf, message); 
    }
    
    /**
     * Clears the extern view first, so that while the read runs, and after any failed read, the
     * table stays empty. A null configuration leaves the view empty and m_current_runner
     * unchanged; otherwise the open and delete buttons stay disabled until OnFinishReadInput.
     */
    public void ReadPdfFiles(BasePdfConfiguration conf)
    {
    	m_extern_view.ClearObjectSet();
    	m_extern_view.ClearCheckSet();
    	
    	if (conf!=null)
    	{
            IProgressHandler emitter        = m_extern_view.GetProgressEmitter();
            
            ReadPdfRunnable runner = new ReadPdfRunnable(conf, emitter);
            runner.ConnectFinished(this, SlotOnFinishReadInput, Object.class); 

            new Thread(runner).start(); 
            
            m_current_runner = runner; 
            CheckPdfButtons(false); 
    	}
    }
    
    /**
     * Callback of ReadPdfRunnable. An Exception puts its message into the hint label and the
     * table's Weiter message, and a List fills the table; in every case the runner is released and
     * the buttons are re-enabled, but only if a row is selected.
     */
    public void OnFinishReadInput(Object param)
    {
    	if (param instanceof Exception)
    	{
        	BasePdfConfiguration conf  = m_config_combo.GetCurrentObject();
    		
    		String message = ((Exception) param).getLocalizedMessage();
    		
    		m_pdfverzeichnis_hinweis_label.SetText(GetHinweisFehler(conf, message));    		
    		
    		m_extern_view.SetWeiterMessage(message, "Weiter"); 
    	}
    	else if (param instanceof List<?>)
    	{
	    	// Unchecked cast; ReadPdfRunnable emits a List of AktePdfInfo.
	    	List<AktePdfInfo> checkinfo_list = (List<AktePdfInfo>) param;
	    	
	    	m_extern_view.SetObjectList(checkinfo_list);
	    	m_extern_view.ClearWeiterMessage(); 
    	}
    	
    	m_current_runner = null; 
    	
    	m_extern_view.SetLeerText("Keine Akten im PDF-Format");
    	CheckPdfButtons(true);
    }
    
    /**
     * Deletes the file of the selected PDF and then rereads the whole target instead of removing
     * the row, so the table reflects what is actually left on disk.
     */
    public void OnPdfLoeschen()
    {
    	List<AktePdfInfo> select_info_list = new LinkedList<AktePdfInfo>(); 
    	select_info_list.add(m_extern_view.GetSelectedObject()); 
    	
    	Iterator<AktePdfInfo> itname_it = select_info_list.iterator(); 
    	while(itname_it.hasNext())
    	{
    		AktePdfInfo akte_pdf_info = itname_it.next();
    		
            File pdf_file = akte_pdf_info.GetFile();
            FileHelper.DeleteFile(pdf_file.getAbsolutePath()); 
    	}
    	
    	ReadPdfFiles(m_config_combo.GetCurrentInfo()); 
    }
    
    /**
     * Open and delete are enabled only when both enabled is true and a PDF row is selected;
     * passing false disables them while a runner is busy.
     */
    private void CheckPdfButtons(boolean enabled)
    {
        m_oeffnen_button.SetEnabled(m_extern_view.IsSelectedObject()&&enabled);    	
        m_loeschen_button.SetEnabled(m_extern_view.IsSelectedObject()&&enabled);    	    	
    }
    
    /**
     * Selects the PDF whose UID matches the selected Akte, or clears the PDF selection when no
     * Akte is selected.
     */
    public void OnAkteSelected()
    {
    	if (m_no_message)
    		return; 
    	
    	m_no_message = true; 
    	
    	IObjectInfo select_info    = m_intern_view.GetSelectedLazyObject();
    	
    	if (select_info!=null)
    	{
    		ZenlatroUID zenlatro_uid = select_info.GetZenlatroUID(); 
    		
    		SelectExternView(zenlatro_uid);
    	}    
    	else 
    	{
    		m_extern_view.ClearSelection(); 
    	}
    	   	
    	m_no_message = false; 
    }
    
    /**
     * Mirrors the PDF selection into the Akten table by UID and enables open and delete only while
     * a PDF is selected.
     */
    public void OnPdfSelected()
    {
    	if (m_no_message)
    		return; 
    	
    	m_no_message = true; 
    	
    	AktePdfInfo select_info    = m_extern_view.GetSelectedObject();
    	
    	if (select_info!=null)
    	{
    		ZenlatroUID zenlatro_uid = select_info.GetZenlatroUID(); 
    		
    		SelectInternView(zenlatro_uid);
    		
        	m_oeffnen_button.SetEnabled(true);   
        	m_loeschen_button.SetEnabled(true);    		
    	}    
    	else 
    	{
    		m_extern_view.ClearSelection(); 
    		
        	m_oeffnen_button.SetEnabled(false);    		
        	m_loeschen_button.SetEnabled(false); 
    	}
    	
    	
    	m_no_message = false; 
    }
        
    public void OnEinstellungClicked()
    {
    	BasePdfConfiguration conf = m_config_combo.GetCurrentObject(); 
    	
        PropertyDialog.ShowPropertyDialog("PROP_AKTEPDF_VERWALTEN_PAGE", false);   

        m_config_combo.SetCurrentObject(conf);     
        
        ReadConfigCombo(); 
        OnConfigurationChanged();
    }     
    
    /**
     * Scans the PDF list for the first entry with an equal UID, selects it and scrolls to it. With
     * no match, the selection is cleared and open and delete are disabled.
     */
    private void SelectExternView(ZenlatroUID zenlatro_uid)
    {
        Iterator<AktePdfInfo> checkout_it	= m_extern_view.GetObjectList().iterator();
        while(checkout_it.hasNext())
        {
        	AktePdfInfo checkout    		= checkout_it.next(); 
        	ZenlatroUID aktenkenner 			= checkout.GetZenlatroUID(); 
        
        	if (aktenkenner.equals(zenlatro_uid))
        	{
        		m_extern_view.SelectObject(checkout); 
        		m_extern_view.ScrollToObject(checkout); 
        		
            	m_oeffnen_button.SetEnabled(true);  
            	m_loeschen_button.SetEnabled(true);     		        		
        		
        		return;
        	}
        }
    
    	m_extern_view.ClearSelection(); 
    	
    	m_oeffnen_button.SetEnabled(false);  	
    	m_loeschen_button.SetEnabled(false);     	    
    }  
    
    /**
     * A null UID clears the Akten selection instead of searching for it.
     */
    private void SelectInternView(ZenlatroUID zenlatro_uid)
    {
    	if (ZenlatroUID.IsNotNull(zenlatro_uid))
    	{
    		m_intern_view.SelectObject(zenlatro_uid); 
    		m_intern_view.ScrollToObject(zenlatro_uid); 
    	}    
    	else 
    	{
    		m_intern_view.ClearSelection(); 
    	}
    }
    
    /**
     * The export button is enabled only while at least one checked Akte has read permission.
     */
    public void OnAkteChecked()
    {
        List<IObjectInfo> checked_list = GetCheckedListMitLeseberechtigung(); 
        
        m_umwandeln_button.SetEnabled(!checked_list.isEmpty()); 
    }
    
    /**
     * For size 1 the singular text is used; for example, size 3 gives "Es sind 3 Akten ohne
     * Leseberechtigung ausgewählt…".
     */
    protected static MessageInfo me_akten_ohne_leseberechtigung(int size)
    {
    	String hinweis = "Es ist eine Akte ohne Leseberechtigung ausgewählt. Diese Akte wird nicht in PDF umgewandelt. ";
    	if (size>1)
    		hinweis = StringHelper.Format("Es sind %s Akten ohne Leseberechtigung ausgewählt. Diese Akten werden nicht in PDF umgewandelt.", size);     		
    	
    	return new MessageInfo("Fehlende Berechtigung", hinweis, "OK", Modus.Hinweis);     	
    }
    
    /**
     * Doubles as the Stop button: while any runner is tracked, a click cancels it and returns.
     * Without a target, the user is asked whether to configure one. Checked Akten without read
     * permission are only reported in a dialog; the readable ones are still converted.
     */
    public void OnConvertToPdf()
    {
    	if (m_current_runner!=null)
    	{
    		m_current_runner.Cancel();
    		
    		return; 
    	}
    	
    	BasePdfConfiguration conf = m_config_combo.GetCurrentInfo(); 
    	if (conf==null)
    	{
        	if (SwingMessageDialog.Do(me_kein_exportziel())==Ergebnis.Button1)
        	{
        		OnEinstellungClicked(); 
        	}
        	
        	return; 
    	}
    	
    	List<IObjectInfo> checked_list_ohne_berechtigung   = GetCheckedListOhneLeseberechtigung();
    	List<IObjectInfo> checked_list_mit_berechtigung    = GetCheckedListMitLeseberechtigung();
    	
    	if (!checked_list_ohne_berechtigung.isEmpty())
    	{
    		int size = checked_list_ohne_berechtigung.size(); 
    		
    		SwingMessageDialog.Do(me_akten_ohne_leseberechtigung(size));     		
    	}
    	
    	if (!checked_list_mit_berechtigung.isEmpty())
        {    	
	        IProgressHandler emitter    = m_intern_view.GetProgressEmitter();      
	        // The progress cover over the Akten table is a translucent blue, with an alpha of 50
	        // out of 255.
	        emitter.SetCoverColor(new Color(0,100,203,50));
	            
	        ConvertToPdfRunnable runner = new ConvertToPdfRunnable(conf, checked_list_mit_berechtigung, emitter);
	        runner.ConnectFinished(this, SlotOnFinishConvertToPdf, Object.class); 
	
	        new Thread(runner).start();  
	        
	        CheckPdfButtons(false); 
	        m_current_runner = runner;
	        // The text is set back to "Exportieren" by OnFinishConvertToPdf and OnDeaktivatePage.
	        m_umwandeln_button.SetText("Stop"); 
        }
        else 
        {
            // Every checked Akte lacks read permission, so there is nothing to convert.
            m_umwandeln_button.SetEnabled(false); 	
        }
    }
    
    /**
     * Both this method and GetCheckedListOhneLeseberechtigung fetch the checked list anew and
     * split it by CheckRuleLesen, so with an unchanged check set the two results together hold
     * each checked Akte exactly once.
     */
    public List<IObjectInfo> GetCheckedListMitLeseberechtigung()
    {	
        List<IObjectInfo> checked_list 				= m_intern_view.GetLazyCheckedList();
        List<IObjectInfo> checked_list_mit_berechtigung    = new LinkedList<IObjectInfo>();  
        
        Iterator<IObjectInfo> checked_akte_it 		= checked_list.iterator(); 
        while(checked_akte_it.hasNext())
        {
        	IObjectInfo checked_akte = checked_akte_it.next(); 
        	
        	if (checked_akte.CheckRuleLesen())
        		checked_list_mit_berechtigung.add(checked_akte);
        }
        
        return checked_list_mit_berechtigung;     
    }   
    
    public List<IObjectInfo> GetCheckedListOhneLeseberechtigung()
    {	
        List<IObjectInfo> checked_list 					= m_intern_view.GetLazyCheckedList();
        List<IObjectInfo> checked_list_ohne_berechtigung    = new LinkedList<IObjectInfo>();  
        
        Iterator<IObjectInfo> checked_akte_it 		= checked_list.iterator(); 
        while(checked_akte_it.hasNext())
        {
        	IObjectInfo checked_akte = checked_akte_it.next(); 
        	
        	if (!checked_akte.CheckRuleLesen())
        		checked_list_ohne_berechtigung.add(checked_akte);
        }
        
        return checked_list_ohne_berechtigung;     
    }   
    
    /**
     * Also reached by double-clicking a PDF row; the file is opened with the desktop helper, and
     * an IOException is shown as an error dialog.
     */
    public void OnPdfOeffnen()
    {
    	AktePdfInfo info = m_extern_view.GetSelectedObject();
    	if (info!=null)
    	{
	    	try {
				ZenlatroDesktopHelper.Open(info.GetFile());
			} catch (IOException e) {
				SwingMessageDialog.Error(e);
			}  
    	}
    }
    
    /**
     * Callback of ConvertToPdfRunnable. After clearing the checks and the PDF selection,
     * OnConfigurationChanged starts a reread, so newly written PDFs appear; that reread becomes
     * the new m_current_runner.
     */
    public void OnFinishConvertToPdf(Object param)
    {
    	if (param instanceof Exception)
    	{
    		SwingMessageDialog.Error((Exception) param); 
    	}
    	
    	m_current_runner = null; 
    	CheckPdfButtons(true); 
    	
    	m_intern_view.ClearCheckSet();
    	m_extern_view.ClearSelection();
    	
    	OnConfigurationChanged();  
    	
    	m_umwandeln_button.SetText("Exportieren"); 
    }  
    
    /**
     * Each filter change starts a new query on the thread pool; the result list is handed to the
     * Akten table, which sets and prefetches it.
     */
    public void OnAkteFiltern()
    {
    	AkteQueryInfo akte_query_info   		= GetAkteQueryInfo();
        
        XZenlatroQueryRunnable query_thread		= new XZenlatroQueryRunnable(this, akte_query_info, object_info_list -> m_intern_view.SetAndPrefetchObjectList(object_info_list));
        ZenlatroThreadPoolHelper.AddTask(query_thread);
    }
    
	/**
	 * Builds the Akten query from the filter widgets. For an Aktenkreis with user-defined
	 * Aktenzeichen the raw text is used; otherwise the text is parsed with the current year, and
	 * blank or whitespace-only text gives a start value of 0. Referat and Bearbeiter are filtered
	 * only when their entry is not the "all" flag. Status "Aktive" calls SetStatusAktive, status
	 * "Abgelegte" sets status 1, and "Alle" adds no status condition.
	 */
	public AkteQueryInfo GetAkteQueryInfo()
	{
		long aktenzeichen														= GetAktenzeichen(); 
		String anwender_aktenzeichen											= GetAnwenderAktenzeichen(); 
		int aktenkreis_nummer													= m_aktenkreis_control.GetAktenkreisNummer();
		
        AkteQueryInfo akte_query_info   										= new AkteQueryInfo();
        
        akte_query_info.SetNurAkten(); 
        
        if (!KanzleiDaten.IsAnwenderAktenzeichen(aktenkreis_nummer))
        {
        	if (!m_aktenzeichenEdit.GetText().trim().isEmpty()) 
        		akte_query_info.SetVonAktenzeichen(aktenzeichen); 
        	else 
        		akte_query_info.SetVonAktenzeichen(0L); 
        }
        else 
        {
        	if (!m_aktenzeichenEdit.GetText().trim().isEmpty())
        		akte_query_info.SetAnwenderAktenzeichen(anwender_aktenzeichen); 
        }
        
        akte_query_info.SetAktenkreisNummer(aktenkreis_nummer); 
        
        if (m_referat_combo.GetCurrentFlag()!=FLAG_ALLE)
            akte_query_info.SetReferat(m_referat_combo.GetCurrentItemText());     
        
        if (!m_bezeichnungEdit.GetText().trim().isEmpty())
            akte_query_info.SetInSachen(m_bezeichnungEdit.GetText().trim());      
        
        if (m_bearbeiter_combo.GetCurrentFlag()!=FLAG_ALLE)
            akte_query_info.SetBearbeiterUID(m_bearbeiter_combo.GetCurrentObject().GetZenlatroUID());       
        
        int status = (int)m_status_combo.GetCurrentFlag();
        if (status==FLAG_AKTIVE_AKTEN)
        	akte_query_info.SetStatusAktive(); 
        else if (status==FLAG_ABGELEGTE_AKTEN)
        	akte_query_info.SetStatus(1); 
        
        return akte_query_info;        
	}   
	
    /**
     * Returns the untrimmed text, unlike GetAktenzeichen.
     */
    protected String GetAnwenderAktenzeichen() {
        
        return m_aktenzeichenEdit.GetText();
    }
    
    protected long GetAktenzeichen() {
        
        return StringHelper.GetAktenzeichenFromText(m_aktenzeichenEdit.GetText().trim(), m_aktuellesAktenzeichenJahr);
    }    
    
    /**
     * Wires the close button to the caller's slot instead of handling the close here.
     */
    @Override
    public void ConnectClose(Object receiver, String slot)
    {
        m_close_button.ConnectClicked(receiver, slot); 
    }

    /**
     * Refills the Bearbeiter and Referat combos with their "all" entry first, loads the
     * Aktenkreise, and disables the action buttons until a check or selection enables them. The
     * year is taken from the current Aktenzeichen.
     */
    public void InitAnwender() 
    {
    	m_network = true; 
    	m_aktuellesAktenzeichenJahr = KanzleiDaten.GetAktenzeichenJahr(KanzleiDaten.GetAktuellesAktenzeichen(0));
    	
        m_bearbeiter_combo.Clear();    
        m_bearbeiter_combo.AppendFlag(FLAG_ALLE,"Alle Bearbeiter");        
        KanzleiDaten.FillAlleBearbeiter(m_bearbeiter_combo);
        
        m_aktenkreis_control.SetAktenkreisList(KanzleiDaten.GetAktenkreisList(), false);
        
        m_referat_combo.Clear(); 
        m_referat_combo.AppendFlag(FLAG_ALLE,"Alle Referate"); 
        KanzleiDaten.FillAktenReferate(m_referat_combo);        
        
        m_umwandeln_button.SetEnabled(false);         
        m_oeffnen_button.SetEnabled(false); 
        m_loeschen_button.SetEnabled(false);         
    }

    /**
     * Saves both column layouts before the tables are cleared and disconnects from the client
     * manager.
     */
    public void ExitAnwender() 
    {
    	m_network = false; 
    	
        m_bearbeiter_combo.Clear();    
        m_referat_combo.Clear();
        
        Network.GetClientManager().Disconnect(this); 
        
        m_intern_view.SaveSpalteInfoParam(this, INTERN_VIEW);
        m_extern_view.SaveSpalteInfoParam(this, EXTERN_VIEW);

        m_intern_view.ClearAll();
        m_extern_view.ClearAll();
        
        m_aktenkreis_control.Clear();  
    }              
    
    /**
     * Left empty, so printing does nothing on this page.
     */
    @Override
    public void OnDrucken() {
                
    }

    @Override
    public void OnInitAnwender() {
        
        InitAnwender();  
    }

    @Override
    public void OnExitAnwender() {
        
        ExitAnwender(); 
    }     
    
    /**
     * Loads data only when the parent is showing and a user is set up. While a runner is active,
     * the reread and the filter query are skipped, so the running job is not replaced.
     */
    @Override
    public void OnAktivatePage() {
        
    	if (m_parent.isShowing()&&m_network)
    	{
	        m_intern_view.SetLeerText("Keine passenden Akten");
	    	m_extern_view.SetLeerText("Keine ausgecheckten Akten");  
	    	m_extern_view.ClearWeiterMessage(); 
	        
	        m_intern_view.ClearAll();    
	        
	        if (m_current_runner==null)
	        {        
		        OnConfigurationChanged(); 
		        OnAkteFiltern();
	        }
    	}
    }
    
    /**
     * Cancels and forgets any running runner, and resets the export button text, which may still
     * read "Stop".
     */
    @Override
    public void OnDeaktivatePage() {
    	
    	if (m_current_runner!=null)
    	{
    		m_current_runner.Cancel();
    		m_current_runner = null; 
    	}
    	
    	m_umwandeln_button.SetText("Exportieren");     	
    }    

    /**
     * The page has no default button.
     */
    @Override
    public JButton GetDefaultButton() {
        
        return null; 
    }   

    /**
     * Disconnects the help button's connections and then clears both tables.
     */
    @Override
    public void FreeAll() {
        
    	m_help_button.DisconnectAll();
        
        Clear();         
    }

	public void Clear() {
		
		m_extern_view.ClearAll();
		m_intern_view.ClearAll();
	}    

}
