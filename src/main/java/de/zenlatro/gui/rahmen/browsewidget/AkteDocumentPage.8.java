package de.zenlatro.gui.rahmen.browsewidget;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.importexport.DocumentPageFileDropControl;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.jpa.helper.FarbCodeHelper;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.manager.DocumentManager;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.param.FarbCodeParam;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.GenericNodeControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtKanzleiDaten;
import persistent.dto.AnlageparamDTO;
import persistent.dto.DocumentDTO;
import persistent.dto.DocumentDTOHelper;

// Dokumentenseite einer Akte: Auswahl, Ansprung und Filter der Dokumente, Dokumentaktionen
// sowie Aufbau der Tabellen-, Baum-, Anlagen- und Combo-Ansichten.
public class AkteDocumentPage extends Ui_AkteDocumentPage implements ICallbackListener
{
	private IObjectInfo m_update_select = null;
	protected XTableModel<DocumentDTO> m_documentTableControl = new XTableModel<DocumentDTO>(fm_DocumentView);
	protected GenericNodeControl<DocumentDTO> m_documentTreeControl = new GenericNodeControl<DocumentDTO>(fm_DocumentTree);
	protected XTableModel<AnlageparamDTO> m_anlageControl = new XTableModel<AnlageparamDTO>(fm_AnlageView);
	protected ComboControl m_ansichtCombo = new ComboControl(fm_AnsichtCombo);
	protected ComboControl m_farbCombo = new ComboControl(fm_FarbCodeCombo);

	protected ButtonControl m_queryButton = new ButtonControl(fm_QueryButton);
	protected List<DocumentDTO> m_dto_list = new LinkedList<DocumentDTO>();
    private boolean m_volltext_suche = false;

    
	private int m_icon_y_pos = SwingSizeHelper.GetScaleInt(23); 
	
	/**
	 * Returns true when the document size, with attachments if requested, does not exceed the
	 * stored maximum. Above it the user is asked, and only Button1 lets sending continue. A size
	 * equal to the limit passes without asking.
	 */
	private boolean CheckRotMailSize(IObjectInfo selected_doc, boolean mit_anlagen)
	{
		long size = DocumentVerwaltungCore.GetDocSize(selected_doc, mit_anlagen);
		
        IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
		
        // Maximale Mailgroesse aus den Kanzleidaten
        if(size > kanzleidaten.GetDatenLong(11556))
        {
        	return SwingMessageDialog.Do(me_hinweis_mailsize(size)) == Ergebnis.Button1;		
        }
	
        return true;
	}

	public void OnBeaNachrichtEEBTodo() 
	{
		IObjectInfo selected = GetSelectedDocument();
		if(IsBeaNachrichtAndEebTodo(selected))
		{
			DocumentVerwaltung.EEBNeu(selected);
		}
	}

	/**
	 * Selects the linked document only if one exists; otherwise nothing happens.
	 * OnBeaNachrichtAnzeigen follows the same rule.
	 */
	public void OnBeaNachrichtEEBAnzeigen()
	{
		IObjectInfo selected = GetSelectedDocument();
		if(selected != null)
		{
			IObjectInfo eeb_doc = selected.GetDatenObject(18792);
			if(eeb_doc != null)
			{
				SelectDocument(eeb_doc);
			}
		}
	}

	public void OnBeaNachrichtAnzeigen()
	{
		IObjectInfo selected = GetSelectedDocument();
		if(selected != null)
		{
			IObjectInfo bea_nachricht_doc = selected.GetDatenObject(18791);
			if(bea_nachricht_doc != null)
			{
				SelectDocument(bea_nachricht_doc);
			}
		}
	}
	
	public void OnBeaWeiterleiten() 
	{
		IObjectInfo selected = GetSelectedDocument();
		if(selected != null)
		{
			// The callback receives the newly created document and jumps to it, so it is selected
			// again after the next reload.
			DocumentVerwaltung.WeiterleitenBea(selected, newdoc -> OnSelectThreadSafe(newdoc));
		}
	}

	/**
	 * JumpDocument touches Swing controls, so callbacks from other threads go through
	 * SwingBasic.Run instead of calling it directly.
	 */
	public void OnSelectThreadSafe(IObjectInfo doc)
	{
		SwingBasic.Run(() -> JumpDocument(doc));
	}
	
	public void OnDocumentPostAusgang()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if(docinfo != null)
		{
			PostVerwaltung.PutPostausgang(docinfo);
		}
	}

	public void OnDocumentRemovePostausgang()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if(docinfo != null)
		{
			PostVerwaltung.RemovePostausgang(docinfo);
		}
	}

	public void OnDocumentJumpPostausgang()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if(docinfo != null)
		{
			GuiVerwaltung.ShowContentInPostausgang(docinfo);
		}
	}

	public void OnDocumentKopieren()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if(docinfo != null)
		{
			// The copy name is taken from the current list before copying, so the new document
			// cannot clash with its own name.
			String neuername = GetKopieName(docinfo.GetItemText(11300));
			IObjectInfo kopie = DocumentVerwaltung.CopyDocument(docinfo, GetBrowse(), neuername);
			// Erst nach dem DTO-Update selektieren, damit die Kopie bereits in der Liste ist
			ExecuteInUIAfterDTOUpdate(() -> SelectWithDelay(100, kopie));
		}
	}
	
	/**
	 * The PDF is created by a thread-pool task that reports progress through the table's emitter.
	 * This method returns at once.
	 */
	public void OnDocumentPdf()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if(docinfo != null)
		{
			IProgressHandler emitter = m_documentTableControl.GetProgressEmitter();
			ZenlatroDokumentPdfRunnable pdf_runner = new ZenlatroDokumentPdfRunnable(docinfo, emitter);
			ZenlatroThreadPoolHelper.AddTask(pdf_runner);
		}
	}
	
	public void OnDocumentGelesen()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if(docinfo != null)
		{
			// The flag is set in a separate thread. docinfo is captured when the action is
			// triggered, so a later change of selection does not affect which document is marked.
			new TAHelper((ThrowingRunnable) () -> {docinfo.SetMessage(18901); }).StartInThread();
		}
	}

	public void OnDocumentUngelesen()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if(docinfo != null)
		{
			// Same pattern as OnDocumentGelesen, with the opposite message.
			new TAHelper((ThrowingRunnable) () -> {docinfo.SetMessage(18930); }).StartInThread();
		}		
	}
	
	
	public void OnDocumentBriefkopfPdf()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if(docinfo != null)
		{
			IProgressHandler emitter = m_documentTableControl.GetProgressEmitter();
			ZenlatroDokumentPdfBriefkopfRunnable pdf_runner = new ZenlatroDokumentPdfBriefkopfRunnable(docinfo, emitter);
			ZenlatroThreadPoolHelper.AddTask(pdf_runner);
		}
	}
	
	
	/**
	 * Collects each distinct document name once from m_dto_list, so duplicate names count once.
	 * With an empty list the name is checked against no existing names.
	 */
	private String GetKopieName(String name)
	{
		List<String> docname_list = new LinkedList<String>();
		
		Iterator<DocumentDTO> docinfo_it = m_dto_list.iterator();
		while(docinfo_it.hasNext())
		{
			DocumentDTO docinfo = docinfo_it.next();
			String docname = docinfo.m_doc_name;
			if(docname_list.contains(docname) == false)
			{
				docname_list.add(docname);
			}
		}
		
		return StringHelper.GetUniqueCopyName(name, docname_list);
	}
	
	
	public void OnDocumentDruckliste()
	{
		// Without an open file nothing is printed.
		if(GetBrowse() == null)
		{
			return;
		}
		
		// The count in the title and the printed rows both come from m_dto_list.
		String titel = HtmlHelper.GetTitel("Dokumentliste der Akte " + GetBrowse().GetItemText(5601),
																			String.format("(%s Dokumente)", m_dto_list.size()));
		HtmlHelper htmlhelper = new HtmlHelper();
		htmlhelper.SetAlternateOn(true);
		htmlhelper.SetSpalteInfoList(m_documentTableControl.GetSpalteInfoList());
		htmlhelper.SetDTOSet(m_dto_list);
		htmlhelper.SetTitel(titel);
		
		
		PrintDialog.SetExportTitel("Dokumentliste");
		PrintDialog.PrintText(htmlhelper);
	}

    public void SelectDocument(IObjectInfo docinfo)
    {
    	DocumentDTO dto = m_content.GetDTO(docinfo, DocumentDTO.class);
    	SelectDocument(dto);
    }

    /**
     * SelectDocument clears m_update_select at its end, so the document must be remembered only
     * after selecting. In the reverse order the jump target would be lost before the data is
     * reloaded.
     */
    public void JumpDocument(IObjectInfo doc)
    {
    	// Direkt selektieren
    	SelectDocument(doc);
    	
    	// Merken, um nach dem Nachladen der Daten erneut zu selektieren
    	m_update_select = doc;
    }
    

    
    /**
     * Runs after the data is reloaded. A pending jump wins over the saved selection, and
     * SelectDocument clears it, so a jump is applied at most once. OnDocumentSelectionChanged is
     * fired here explicitly after the jump.
     */
    private void SelectJumpedDocument()
    {
    	if(m_update_select != null)
    	{
    		SelectDocument(m_update_select);
    		
    		OnDocumentSelectionChanged();
    	
    	}
    	else
    	{
    		RestoreSelectInfo();
    	}
    }
	
    public void SelectDocument(DocumentDTO dto)
    {    	
    	ResetFilter();
    	
    	// Flags come from the view combo filled in InitLanguage. -203 to -208 are the tree views,
    	// and -201 ("Einfache Liste") falls to the table branch. A new view flag must be added
    	// here and in SelectObjectNoSignal.
    	switch((int) m_ansichtCombo.GetCurrentFlag())
    	{
	    	// Baumansichten
	    	case -208:
	    	case -207:
	    	case -206:
	    	case -205:
	    	case -204:
	    	case -203:
	    		
	    		m_documentTreeControl.SelectObject(dto);
	    		m_documentTreeControl.ScrollToObject(dto);
	    		m_documentTreeControl.SetFocus();
	    		break;
	    	
	    	default:
	    		
	    		m_documentTableControl.SelectObject(dto);
		    	m_documentTableControl.ScrollToObject(dto);
		    	m_documentTableControl.SetFocus();
	
	    		break;
    	}

    	// Any explicit selection ends a pending jump, so a later reload does not pull the
    	// selection back to an older document.
    	m_update_select = null;
    }

    
    // Selektiert das Dokument ohne Auswahlsignal
    public void SelectObjectNoSignal(IObjectInfo docinfo)
    {
    	DocumentDTO dto = m_content.GetDTO(docinfo, DocumentDTO.class);
    	SelectObjectNoSignal(dto);
    }
    
    
    /**
     * In tree views this uses the tree's ordinary SelectObject and does not scroll. Only the table
     * branch uses SelectObjectNoSignal and scrolls.
     */
    public void SelectObjectNoSignal(DocumentDTO dto)
    {
		ResetFilter();
		
		switch((int) m_ansichtCombo.GetCurrentFlag())
		{
		
	    	// Baumansichten
	    	case -208:
	    	case -207:
	    	case -206:
	    	case -205:
	    	case -204:
	    	case -203:
		    	
	    		m_documentTreeControl.SelectObject(dto);
		    	break;
		    	
		    default:
		    	m_documentTableControl.SelectObjectNoSignal(dto);
			    m_documentTableControl.ScrollToObject(dto);
			    break;
		}
	}
    
  
	private void SelectAnlage(IObjectInfo anlage)
	{
		// Nur bei sichtbarer Anlagentabelle selektieren, sonst Auswahl aufheben
		if( m_anlageControl.IsVisible() && anlage != null)
		{
			m_anlageControl.SelectObject(anlage);
		}
		else
		{
			m_anlageControl.ClearSelection();
		}
	}
    

	
	@Override
	public void languageChange()
	{
		InitLanguage();
	}
	
	
	private void InitLanguage()
	{
		int small_icon_size = SwingSizeHelper.PI_16;
		
		m_documentTableControl.ClearSpalten();
		
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 50, 50).NoSort()).SetValue(dto -> dto.m_icon);
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum u. Zeit", 11304, 20).SortDate().Hide()).SetValue(dto -> StringHelper.datum_zeit_kurz(dto.m_doc_datum));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 11301, 20).SortDate()).SetValue(dto -> StringHelper.datum_kurz(dto.m_doc_datum));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Uhrzeit", 11303, 20).NoSort().Hide()).SetValue(dto -> StringHelper.zeit_ohne_datum(dto.m_doc_datum));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 11313, 15).Hide()).SetValue(dto -> DocumentDTOHelper.GetDocTypAttachmentText(dto));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11300, 50)).SetValue(dto -> dto.m_doc_name);
		
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Unterzeichner", 11305, 15).Hide()).SetValue(dto -> KanzleiDaten.GetBearbeiterName(dto.m_user_uid));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Kürzel", 11323, 10)).SetValue(dto -> KanzleiDaten.GetBearbeiterKürzel(dto.m_user_uid));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Zuordnung", 11319, 30)).SetValue(dto -> DocumentDTOHelper.GetAbsenderOderEmpfängerName(dto));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Absender", 11322, 15).Hide()).SetValue(dto -> DocumentDTOHelper.GetAbsenderName(dto));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Empfänger", 11306, 15).Hide()).SetValue(dto -> DocumentDTOHelper.GetEmpfängerName(dto));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Porto", 11318, 15).SortBetrag().Hide()).SetValue(dto -> StringHelper.Betrag(dto.m_porto));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Postausgang", 11332, 15).Hide()).SetValue(dto -> DocumentDTOHelper.GetVersandstatusText(dto));
		
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Suffix", 11373, 10).Hide()).SetValue(dto -> DocumentDTOHelper.GetSuffix(dto));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("M", 5634, 0, 32, 32).NoSort()).SetValue(dto -> DocumentDTOHelper.GetFarbStatusIcon(dto, SwingSizeHelper.PI_20));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Ordner in Akte", 11324, 20).Hide().SortAlpha()).SetValue(dto -> DocumentDTOHelper.GetAkteOrdnerPath(dto));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Eingangsdatum", 11326, 20).Hide().SortDate()).SetValue(dto -> DocumentDTOHelper.GetPosteingangDatumText(dto));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Ausgangsdatum", 11327, 20).Hide().SortDate()).SetValue(dto -> DocumentDTOHelper.GetPostausgangDatumText(dto));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("S/V", 5634, 0, 32, 32).Hide().NoSort()).SetValue(dto -> new ZenlatroIcon(dto.m_display_security_icon, small_icon_size) );
		
		if(LocalConfig.IsDebug())
		{
			// This column exists only in debug mode, so the column count differs between debug and
			// normal runs.
			m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("UID", 5645, 35).Hide().SortAlpha()).SetValue(dto -> dto.m_zenlatro_uid.GetPlaintextFromUID());
		}
			
		// Indices 0, 14 and 18 are the positions of the three icon columns in the order added
		// above: the blank one, "M" and "S/V". Inserting a column before any of them shifts these
		// numbers.
		m_documentTableControl.SetIconFlag(0, 15712);
		m_documentTableControl.SetIconFlag(14, 15725);
		m_documentTableControl.SetIconFlag(18, 15738);
		
		// Stored column settings are loaded only after all columns are added, so they can apply to
		// every column.
		m_documentTableControl.LoadSpalteInfoParam(m_parent, this);
		
		
		/* Ansicht Combo */
		
		m_ansichtCombo.Clear();
		m_ansichtCombo.AppendFlag(-201L, "Einfache Liste");
		m_ansichtCombo.AppendFlag(-203L, "Dokumenten-Typ");
		m_ansichtCombo.AppendFlag(-205L, "Poststatus");
		m_ansichtCombo.AppendFlag(-206L, "Zeitachse");
		m_ansichtCombo.AppendFlag(-208L, "Beteiligung");
		m_ansichtCombo.AppendFlag(-207L, "Personen");
		m_ansichtCombo.AppendFlag(-204L, "Eigene Ordner");
		m_ansichtCombo.SetCurrentFlag(-201L);

		
		/* Anlagen Liste */

		m_anlageControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 40, 40)).SetValue(dto -> dto.m_icon);
		m_anlageControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anlage", 9005, 15)).SetValue(dto -> dto.m_anlage_stempeltext);
		m_anlageControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Dokumenttyp", 9006, 15)).SetValue(dto -> dto.m_display_anlage_doctyp);
		m_anlageControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 9004, 30)).SetValue(dto -> dto.m_anlage_text);
		m_anlageControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Absender/Empfänger", 9007, 30)).SetValue(dto -> dto.m_display_anlage_empfänger_oder_absender);
		m_anlageControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aktuell", 9009, 8));
		m_anlageControl.SetItemHeight(40);
		m_anlageControl.SetLeerText("Keine Anlagen für das ausgewählte Dokument");
		
		// The key "AnlageView" must match the one used when saving in DeinitDatabase.
		m_anlageControl.LoadSpalteInfoParam(m_parent, "AnlageView");
	}
	
	
	private void InitFarbCombo()
	{
		// The current colour selection is read before Clear and set again after refilling, so a
		// reload keeps the user's choice.
		int current_code = (int) m_farbCombo.GetCurrentFlag();
		List<FarbCodeParam.FarbCode> farbcode_list = FarbCodeHelper.GetFarbCodeListNurFarben();
		m_farbCombo.Clear();
		// Flags 0 ("Alle") and -543 ("Markierte") are fixed entries placed before the colour codes
		// from FarbCodeHelper.
		m_farbCombo.AppendFlag(0L, "Alle", DocumentVerwaltungCore.GetFarbIcon(-12).SetPresentationSize(SwingSizeHelper.PI_16));
		m_farbCombo.AppendFlag(-543L, "Markierte", DocumentVerwaltungCore.GetFarbIcon(-13).SetPresentationSize(SwingSizeHelper.PI_16));

        for (FarbCodeParam.FarbCode farbCode : farbcode_list) {
            m_farbCombo.AppendFlag(farbCode.GetFarbCode(), farbCode.GetText(), DocumentVerwaltungCore.GetFarbIcon(farbCode.GetFarbCode()).SetPresentationSize(SwingSizeHelper.PI_16));
        }
		
		m_farbCombo.SetCurrentFlag(current_code);
	}
	
	
	/**
	 * Always resets to name search ("Bezeichnung") before applying it.
	 */
	private void InitQueryCombo()
	{
		m_volltext_suche = false;
		SetQueryButtonText();
		OnBezeichnungChanged();
	}
	
	private void SetQueryButtonText()
	{
		if(m_volltext_suche)
		{
			m_queryButton.SetFormatText("Volltext");
		}
		else
		{
			m_queryButton.SetFormatText("Bezeichnung");
		}
	}
	
	
	/**
	 * Only appends entries and never clears, so the caller must pass an empty combo to avoid
	 * duplicates.
	 */
	public void FillStatusCombo(ComboControl combo)
	{
		combo.AppendFlag(-234L, "Alle ...", "");
		combo.AppendFlag(10L, "Intern");
		combo.AppendFlag(20L, "Bearbeitung");
		combo.AppendFlag(30L, "Post: Eingang");
		combo.AppendFlag(-235L, "Post: Versandfertig");
		combo.AppendFlag(-237L, "Post: Ausgangskorb");
		combo.AppendFlag(-236L, "Post: Versendet");
		combo.AppendFlag(50L, "Veraltet");
	}    
	
	
    @Override
    public void InitWindow()
	{
    	// Each component gets its own drop control, so files can be dropped on the page, on both
    	// document views and on the attachment list or its scroll pane.
    	new DocumentPageFileDropControl(this).InitComponent(this);
    	new DocumentPageFileDropControl(this).InitComponent(fm_DocumentView);
    	new DocumentPageFileDropControl(this).InitComponent(fm_DocumentTree);
    	new DocumentPageFileDropControl(this).InitComponent(fm_AnlageView);
    	new DocumentPageFileDropControl(this).InitComponent(fm_AnlageScrollPane);
	}

    
	@Override
	public void InitDatabase()
	{
		/* ************** Documentinfo ************** */
		 
	    DocumentManager.ConnectLockChanged(this, "OnLockChanged()", ZenlatroUID.class);
	    // Listeners are connected before the combos and filters are filled, so changes during
	    // setup are already received.
	    Network.GetClientManager().ConnectClassStateChanged(this, new Class[] {QPtKanzleiDaten.class});
        Network.GetClientManager().ConnectCallbackMessage(this);
	    DocumentManager.ConnectStateChanged(this, "OnDocOfficeChanged()");
	    
	    InitFarbCombo();
	    InitQueryCombo();
		InitFilterAndDisplay();
		// Applies the initial view only after filters and combos are set up.
		OnAnsichtChanged();
		
        m_icon_y_pos = SwingSizeHelper.GetScaleInt(23);
	}
	
	
    @Override
    public void DeinitDatabase()
    {                                                                            
    	// Column layouts are saved before ClearContent and the disconnects. The keys match those
    	// loaded in InitLanguage.
    	m_documentTableControl.SaveSpalteInfoParam(m_parent, this);
    	m_anlageControl.SaveSpalteInfoParam(m_parent, "AnlageView");
    	
    	DocumentManager.DiconnectAll(this);
    	ClearContent();
    	
	    DocumentManager.DiconnectAll(this);
	    
	    Network.GetClientManager().Disconnect(this);
    }

}
