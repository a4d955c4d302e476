/*
 * Shows the outgoing-mail signature basket as a Swing page. It has a document table filled from a
 * basket query, an attachment table for the selected document, and a zoomable print preview.
 * SetDisplayParam stores the filter and calls OnFiltern, which runs the query for
 * "PW_ID_SIGNATURKORB" on a thread pool. SetFilterAnsicht then fills the table on the Swing
 * thread, restores the selections and enables or disables rows. CheckAutoState then decides which
 * action buttons are active. Each selection change updates the buttons, the preview and the
 * attachment list. OnInitAnwender, OnActivate, OnDeactivate and OnExitAnwender load and save
 * column layouts, zoom, the card reader checkbox and divider positions, and start or stop the
 * signature launcher.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.bea.ScheduledSignatureLauncher;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.IZenlatroPageable;
import de.zenlatro.core.helper.ISpalteInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.control.AnlageParamControl;
import de.zenlatro.gui.fenster.PostworkflowAuswahlDialog;
import de.zenlatro.gui.helper.DocAnlagenMenuHelper;
import de.zenlatro.gui.helper.DocFarbMenuHelper;
import de.zenlatro.gui.helper.PreviewPageableHelper;
import de.zenlatro.gui.postausgang.control.PostkorbContentTable;
import de.zenlatro.gui.postausgang.control.PostworkflowDisplayFilter;
import de.zenlatro.gui.postausgang.helper.KorbAnsichtHelper;
import de.zenlatro.gui.update.UpdateHelper;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.gui.verwaltung.WorkflowVerwaltung;
import de.zenlatro.helper.PopHelper;
import de.zenlatro.jpa.bea.ILocalBeaHelper;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KorbContentHelper;
import de.zenlatro.jpa.helper.KorbQueryInfo;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.AnlagenVerwaltung;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.PreviewHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.WarteDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Rectangle;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import persistent.IObjectInfo;
import persistent.KorbContentParam;
import persistent.dto.KorbDTO;

/**
 * The fm_ widgets used below are not declared here, so they are inherited from the
 * Ui_PostWorkflowSignaturPage base class; the controls in the fields wrap them.
 */
@SuppressWarnings("serial")
public class PostWorkflowSignaturePage extends Ui_PostWorkflowSignaturPage implements PostausgangKorbWindow.IKorbSubPage {
	/**
	 * Keys for the column layouts of the two tables: Init loads under them and OnExitAnwender
	 * saves under the same ones, so each table needs its own stable key.
	 */
	private static final String SPALTE_IDENTIFIER_DOK = "dok";
	private static final String SPALTE_IDENTIFIER_ANLAGE = "anlage";
	
	/**
	 * Stays null until InitPageable runs in the constructor; CheckVorschauState uses it without a
	 * null check, so the constructor order matters.
	 */
	protected PreviewPageableHelper m_preview_helper = null;
	protected ButtonControl m_doc_bearbeitern_button = new ButtonControl(fm_DokBearbeiten);
	protected ButtonControl m_doc_entfernen_button = new ButtonControl(fm_DokEntfernen);
	protected ButtonControl m_weiter_button = new ButtonControl(fm_WeiterButton);
	/**
	 * Rows are KorbContentParam entries; GetSelectedDocument turns the selected row into an
	 * IObjectInfo through its content UID.
	 */
	protected PostkorbContentTable m_documentTableControl = new PostkorbContentTable(fm_DocumentView);
	protected AnlageParamControl m_anlageControl = new AnlageParamControl(fm_AnlageView);
	/**
	 * Replaced by SetDisplayParam; OnFiltern and SetFilterAnsicht read it to pick the query
	 * workflow and the list that is shown.
	 */
	protected PostworkflowDisplayFilter m_filter = new PostworkflowDisplayFilter();
	protected ButtonControl m_bea_adresse_button = new ButtonControl(fm_BeaAdresseButton);
	protected ButtonControl m_bea_protokoll = new ButtonControl(fm_BeaProtokoll);
	protected ButtonControl m_signature_button = new ButtonControl(fm_SignaturButton);
	/**
	 * Persisted in AnsichtConfig; decides whether OnActivate starts the signature launcher and
	 * whether SetFilterAnsicht disables every row.
	 */
	protected CheckBoxControl m_kartenlesegerät_check = new CheckBoxControl(fm_KartenleserCheck);
	private ButtonControl m_pop_button_control = new ButtonControl(fm_PopupButton);
	private ComponentControl<JPanel> m_zoom_panel = new ComponentControl<>(fm_ZoomPanel);
	
	/**
	 * InitSlider attaches the change listener before ReadZoom calls setValue, so a changed slider
	 * value already runs OnZoomStateChanged, which applies the value and writes it back to the
	 * config.
	 */
	public PostWorkflowSignaturePage() {
		Init();
		InitPreviewPane();
		InitPageable();
		InitSlider();
		InitDivider();
		ReadZoom();
	}

    /**
     * Reloads per-user view state when a user session starts. OnVorschauChecked first sets the
     * main divider from PostAnsicht.GetDividerLocation, and the next line overrides it with the
     * start location, so the start location wins.
     */
    @Override
    public void OnInitAnwender() {
    	ReadZoom();
    	OnVorschauChecked();
		fm_SplitPane.setDividerLocation(PostAnsicht.GetStartLocation());
		// A proportional divider location of 0.7 gives 70 percent of the left split to its first
		// component; JSplitPane applies a proportion only once the pane is realized on screen.
		fm_LeftSplitPanel.setDividerLocation(0.7f);
		m_kartenlesegerät_check.SetChecked(AnsichtConfig.GetAnsichtConfig().GetSignatureIsKartenleser());
    }
    
    /**
     * Saves both column layouts, the current slider value and the checkbox state before the tables
     * are cleared and the signature launcher is stopped.
     */
    @Override
    public void OnExitAnwender() {
    	m_documentTableControl.SaveSpalteInfoParam(this, SPALTE_IDENTIFIER_DOK);
        m_anlageControl.SaveSpalteInfoParam(this, SPALTE_IDENTIFIER_ANLAGE);
    	RememberZoom(0);
    	ClearContent();
    	AnsichtConfig.GetAnsichtConfig().SetSignatureKartenleser(m_kartenlesegerät_check.IsChecked());
		ScheduledSignatureLauncher.StopSignatureLauncher();
    }
    
	private void ClearContent() {
		m_documentTableControl.ClearAll();
		m_anlageControl.ClearAll();
	}
	
	private void InitDivider() {
	}

	/**
	 * Handlers are connected by method name as strings, so renaming one of the public On...
	 * methods also needs the matching string changed.
	 */
	private void Init() {
    	m_doc_bearbeitern_button.ConnectClicked(this, "OnDocumentOpen()");
    	m_doc_entfernen_button.ConnectClicked(this, "OnDokEntfernen()");
    	m_weiter_button.ConnectClicked(this, "OnWeiter()");
    	m_signature_button.ConnectClicked(this, "OnSignaturButton()");
    	m_bea_adresse_button.ConnectClicked(this, "OnBeaAdresse()");
    	m_bea_protokoll.ConnectClicked(this, "OnBeaProtokoll()");
    	m_kartenlesegerät_check.ConnectChecked(this, "OnKartenleserChecked()");
    	
    	// Columns are rebuilt from an empty set with sorting off; each SetValue lambda maps a
    	// KorbContentParam row to its cell value, mostly through KorbContentHelper.
    	m_documentTableControl.ClearSpalten();
    	m_documentTableControl.SetNoSort();
    	m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 48, 48).SetIconFlag(15712)).
    		SetValue(korb -> KorbContentHelper.GetItemIcon(korb));
    	
    	m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum u. Zeit", 11304, 5, 120, 150).Hide()).
    		SetValue(korb ->KorbContentHelper.GetDocDatumZeit(korb));
    	m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 11313, 15).Hide()).
    		SetValue(korb ->KorbContentHelper.GetDocTyp(korb));
    	m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("AZ.", 11359, 20).Hide()).
    		SetValue(korb ->KorbContentHelper.GetDocAktenzeichen(korb));
    	m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("In Sachen", 11366, 40).Hide()).
	        SetValue(korb ->KorbContentHelper.GetDocAkteInsachen(korb));
	    m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11300, 40)).
	        SetValue(korb ->KorbContentHelper.GetDocName(korb));
    	m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Empfänger", 11306, 15)).
    		SetValue(korb ->KorbContentHelper.GetDocEmpfänger(korb));
    	m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("SafeID", 11380, 10)).
    		SetValue(korb -> KorbContentHelper.GetDocIsSafeIDOderVorschlag(korb));
    	m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Unterzeichner", 11305, 15)).
   			SetValue(korb ->KorbContentHelper.GetDocUnterzeichner(korb));    	
    	m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Postausgang", 11377, 15)).
    		SetValue(korb ->KorbContentHelper.GetDocPostworkflowInhaber(korb));
    	m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Größe", 11378, 10).Hide().SetAlignRight()).
    		SetValue(korb ->KorbContentHelper.GetDocSize(korb, true));
    	m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Signiert", 11379, 10)).
    		SetValue(korb ->KorbContentHelper.GetDocIsQualSignature(korb));
    	m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Suffix", 11373, 10).Hide()).
    		SetValue(korb ->KorbContentHelper.GetDocSuffix(korb));
    	m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("M", 5634, 0, 27, 27).SetIconFlag(15725).SetHide(true).NoSort()).
			SetValue(korb -> KorbContentHelper.GetDocMarkierungIcon(korb, SwingSizeHelper.PI_20));
    	ISpalteInfo todo_spalte = m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Nächste Schritte", 502, 20)).
    		SetValue(korb ->PostworkflowVerwaltungCore.GetTodoText(korb.GetState()));
    	m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("S", 5634, 0, 27, 27).SetIconFlag(1200)).
    		SetValue(korb -> PostworkflowVerwaltung.GetIconForContent(korb));
    	m_documentTableControl.SetTodoEditorSpalte(todo_spalte, "SIGNATUR_SIGN", "SIGNATUR_PRÜFEN", "WEITER_BEAKORB", "WEITER_BEA_MANUELLAUSGANG", "WEITER_EGVP_MANUELLAUSGANG");
    	
    	m_documentTableControl.SetCheckForSignatur();
    	m_documentTableControl.SetIconFlag(1, 15712);
    	
    	// The stored layout is loaded only after all columns exist, so the saved settings have
    	// columns to apply to.
    	m_documentTableControl.LoadSpalteInfoParam(this, SPALTE_IDENTIFIER_DOK);
    	m_documentTableControl.SetNoDoubleClickAction();
    	m_documentTableControl.ConnectSelectionChanged(this, "OnDocumentSelectionChanged()");
    	m_documentTableControl.ConnectRightButton(this, "OnDocumentMenu()");
    	m_documentTableControl.ConnectDoubleClicked(this, "OnDocumentOpen");
    	m_documentTableControl.ConnectClicked(this, "OnDocumentSingleClicked()");
    	m_documentTableControl.ConnectDataChanged(this, "OnTodoChanged()");
    	m_documentTableControl.SetChangeFocusColor();
    	
    	m_anlageControl.ConnectSelectionChanged(this, "OnAnlageSelectionChanged()");
    	m_anlageControl.ConnectRightButton(this, "OnAnlageMenu()");
    	m_anlageControl.ConnectDoubleClicked(this, "OnAnlageDoubleClicked()");
        m_anlageControl.LoadSpalteInfoParam(this, SPALTE_IDENTIFIER_ANLAGE);
    	
		m_pop_button_control.ConnectClicked(this, "OnZoomPopup");
    }
    
    /**
     * The config holds the zoom as a percentage; dividing by 100.0F turns, for example, 125 into
     * 1.25 for the preview pane.
     */
    public void InitPreviewPane() {
		PreviewHelper.InitPane(fm_PrintPane, GetZoomFactorFromConfig() / 100.0F);
	}
    
    private void InitPageable() {
		m_preview_helper = new PreviewPageableHelper();
	}

	/**
	 * The listener fires for every slider change, including while dragging, so each step rezooms
	 * the pane and rewrites the config value.
	 */
	public void InitSlider() {
    	fm_ZoomSlider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				OnZoomStateChanged();
			}
    	});
	}
	
	/**
	 * Shared by documents and attachments. The helper first decides whether the given object needs
	 * a new preview; if not, the pane is neither changed nor repainted.
	 */
	private void CheckVorschauState(IObjectInfo selectinfo) {
		if (m_preview_helper.IsUpdateForPreviewRequired(selectinfo) == false) {
			// kein Update u. kein Neuzeichnen
			LogHelper.LogDebug("vorschau vermieden");
			return;
		}
		
		IZenlatroPageable pageable = m_preview_helper.GetPageable(selectinfo);
		
		// A pageable with no pages is swapped for the helper's empty pageable, so the pane never
		// receives a zero-page pageable.
		if (pageable.getNumberOfPages() > 0) {
			fm_PrintPane.setPageable(pageable);
		}
		else
		{
			fm_PrintPane.setPageable(m_preview_helper.GetEmptyPageable());
		}
		// Scrolling a small rectangle at the origin into view moves the pane back to the top-left
		// of the first page after the content changes.
		fm_PrintPane.scrollRectToVisible(new Rectangle(0,0,10,10));
		fm_PrintPane.repaint();
	}
	
	/**
	 * Example: a stored value of 80 sets the slider to 80 and the pane zoom to 0.8.
	 */
	public void ReadZoom() {
		int scale_faktor = GetZoomFactorFromConfig(); 
		fm_ZoomSlider.setValue(scale_faktor);
		SetZoom(scale_faktor);
	}

	private int GetZoomFactorFromConfig() {
		return AnsichtConfig.GetAnsichtConfig().GetSignatureVorschauZoom();
	}
	
	public void SetZoom(int scale_faktor) {
		// Dividing by 100.0 keeps the fraction, so 75 becomes 0.75 instead of an integer result.
		fm_PrintPane.zoom(scale_faktor / 100.0);
	}
	
	public void RememberZoom(int scale_factor) {
	    // Stores the slider's current value, so the config always matches what the slider shows.
	    AnsichtConfig.GetAnsichtConfig().SetSignatureVorschauZoom(fm_ZoomSlider.getValue());
	}
	
    /**
     * Returns null when no row is selected; otherwise it resolves the row's content UID through
     * the client manager, and most document actions start from this result.
     */
    private IObjectInfo GetSelectedDocument() {
    	KorbContentParam content = m_documentTableControl.GetSelectedObject();
    	if (content != null) {
    		return Network.GetClientManager().GetObjectInfoFromZenlatroUID(content.GetContentUID());
    	}
    	
    	return null;
    }
    
	/**
	 * Restores the main divider, enables the zoom slider and refreshes the preview for whatever
	 * document is selected.
	 */
	private void OnVorschauChecked() {
        fm_SplitPane.setDividerLocation(PostAnsicht.GetDividerLocation());
		
		fm_ZoomSlider.setEnabled(true);
		
		CheckVorschauState(GetSelectedDocument());
	}

	/**
	 * Central selection handler, also called from SetFilterAnsicht and OnObjectLockChanged. The
	 * attachment table is editable only when the selected row is not disabled in the document
	 * table.
	 */
	public void OnDocumentSelectionChanged() {
		IObjectInfo selectinfo = GetSelectedDocument(); 
		CheckButtonState(selectinfo);
		CheckVorschauState(selectinfo);
		boolean editable = !m_documentTableControl.IsDisabled(selectinfo); 
    	CheckAnlagenView(selectinfo, editable);   
	}

	/**
	 * With a document, the attachment table gets that document's object list, a cache entry is
	 * cleared on each attachment, and the table follows the row's editability. Without a document,
	 * the table is emptied and left enabled.
	 */
	private void CheckAnlagenView(IObjectInfo selectinfo, boolean editable) {
		if (selectinfo != null) {
			m_anlageControl.SetObjectList(selectinfo.GetObjectInfoList(18768));
			ClearCacheOfAnlage();
			m_anlageControl.SetEnabled(editable);
		}
    	else
    	{
    		m_anlageControl.ClearObjectSet();    
    		m_anlageControl.SetEnabled(true);
    	}
	}
	
	private void ClearCacheOfAnlage() {
		// Clears the cache entry named by the number passed on every attachment now listed, so
		// their values are fetched again on the next read.
		for(IObjectInfo anlage : m_anlageControl.GetObjectList()) {
			anlage.ClearCache(9009L);
		}
	}

	/**
	 * Edit and remove need a selection; the beA address button also needs a beA connection for
	 * that document.
	 */
	private void CheckButtonState(IObjectInfo selectinfo) {
		if (selectinfo == null) {
    		m_doc_bearbeitern_button.SetEnabled(false);
    		m_doc_entfernen_button.SetEnabled(false);
    		m_bea_adresse_button.SetEnabled(false);
    	}
		else
		{
    		m_doc_bearbeitern_button.SetEnabled(true);
    		m_doc_entfernen_button.SetEnabled(true);
        	boolean is_bea_postfach = PostworkflowVerwaltung.IsBeaConnectionForDoc(selectinfo);
        	m_bea_adresse_button.SetEnabled(is_bea_postfach);    		
		}		
	}

    /**
     * A selected attachment takes over the preview from its document after one of its cache
     * entries is cleared; a null selection leaves the preview unchanged.
     */
    public void OnAnlageSelectionChanged() {
    	IObjectInfo anlage = GetSelectedAnlage();
    	if (anlage != null) {
    		anlage.ClearCache(9008L);
    		CheckVorschauState(anlage);
    	}
    }
    
    /**
     * The menu appears only while an attachment is selected; each item calls its handler by method
     * name.
     */
    public void OnAnlageMenu() {
    	IObjectInfo anlage = GetSelectedAnlage();
    	if (anlage != null) {
    		PopmenuControl popmenu = new PopmenuControl();
    		popmenu.AddMenuItem("Anlage öffnen", this, "OnAnlageDoubleClicked()");
    		popmenu.AddMenuItem("Original zeigen", this, "OnAnlageOriginalZeigen()");
    		popmenu.AddSeparator();
    		popmenu.AddMenuItem("Anlage aktualisieren", this, "OnAnlageAktualisieren()");
    		popmenu.AddMenuItem("Anlage bearbeiten", this, "OnAnlageBearbeiten()");
    		popmenu.AddMenuItem("Anlage entfernen", this, "OnAnlageEntfernen()");
    		popmenu.ShowPopup(m_anlageControl.GetComponent());
    	}
    }
    
    /**
     * Attachment and document actions send a numeric local message to the object info; without a
     * selection nothing happens.
     */
    public void OnAnlageOriginalZeigen() {
    	IObjectInfo anlage = GetSelectedAnlage();
    	if (anlage != null) {
    		anlage.SetLocalMessage(12630);
    	}
    }
    
    public void OnAnlageDoubleClicked() {
    	IObjectInfo anlage = GetSelectedAnlage();
    	if (anlage != null) {
    		anlage.SetLocalMessage(12628);
    	}
    }
    
    private IObjectInfo GetSelectedAnlage() {
    	return m_anlageControl.GetSelectedObject();
    }
    
	/**
	 * Applies the slider value to the pane and stores it, so the zoom survives the session.
	 */
	protected void OnZoomStateChanged() {
		int scale_faktor = fm_ZoomSlider.getValue(); 
		SetZoom(scale_faktor);
		RememberZoom(scale_faktor);
	}
	
	/**
	 * Sends the same message code that OnAnlageOriginalZeigen sends, but to the selected document.
	 */
	public void OnDokZurAkte() {
		IObjectInfo doc = GetSelectedDocument();
		if (doc != null) {
    		doc.SetLocalMessage(12630);
		}
	}
 /**
  * Closes any earlier popup first, then shows the zoom panel in the bottom-right corner of the
  * button's parent. Example: a 400x300 parent and a 120x40 panel give x = 280 - PI_12 and y = 260
  * - PI_12. The close callback reports back to PopHelper.
  */
 public void OnZoomPopup() {
    	
    	PopHelper.CheckPopupClosed();
    	JButton button = (JButton) m_pop_button_control.GetComponent();
    	JComponent parent = (JComponent) button.getParent();
    	
    	JPanel zoom_panel = m_zoom_panel.GetComponent();
    	PopHelper.SetPopup(new MessagePopup(parent, zoom_panel, MessagePopup.Modus.Regular)
    		.SetLocation(
    			(parent.getWidth() - zoom_panel.getWidth()) - SwingSizeHelper.PI_12, 			//x pos, x - zoompanel width - right border
    			(parent.getHeight() - zoom_panel.getHeight()) - SwingSizeHelper.PI_12			//y pos y - zoompanel height - bottom border
    		)
    		.SetCloseButton(false)
    		.SetRound(6, 4)
    		.ConnectClose(() -> PopHelper.OnPopupClosed())
    		.Show()
    	);
    }
    
    /**
     * Builds the removal question with the document's item text inserted; Button1 stands for the
     * "Entfernen" answer.
     */
    protected static MessageInfo me_doc_entfernen(IObjectInfo doc) {
    	String hinweis = StringHelper.Format("Möchten Sie das Dokument '%s' nebst Anhang aus dem Postausgang entfernen?", doc.GetItemText(11300));    	
    	return new MessageInfo("Dokument entfernen", hinweis, "Entfernen", "Abbruch", Modus.Frage);
    }
    
	/**
	 * Stops without a selection and when CheckAndCleanEmptyKorb reports true for the row;
	 * otherwise the document is removed only after the first button is confirmed.
	 */
	public void OnDokEntfernen() {
		IObjectInfo doc = GetSelectedDocument();
		if (doc == null) {
			return;
		}
	
		if (WorkflowVerwaltung.CheckAndCleanEmptyKorb(m_documentTableControl.GetSelectedObject())) {
			return;
		}
		
		if (SwingMessageDialog.Do(me_doc_entfernen(doc)) == Ergebnis.Button1) {
			PostworkflowVerwaltungCore.RemoveDokument(doc);
		}
	}
	
	public void OnWeiter() {		
		List<KorbContentParam> enabled_content_list = m_documentTableControl.GetEnabledList();
		if (new BeaDocumentSizeHelper(enabled_content_list).CheckSizeAndChangeState().IsAutoTodoAfterCheck()) {
			PostworkflowVerwaltung.WorkflowAusführen(enabled_content_list, "Signaturekörbchen", "Automatisches Ausführen der Aufgaben des Signaturkörbchens");
		}
	}

	/**
	 * Builds the context menu. Document entries need a selection. A disabled row offers only "Zur
	 * Akte". The return value of SetLocalMessage decides between the opened and not-opened item
	 * sets. The list and display items are always present.
	 */
	public void OnDocumentMenu() {
		PopmenuControl popmenu = new PopmenuControl();
		IObjectInfo doc = GetSelectedDocument();
		if (doc != null) {
			boolean is_disabled = m_documentTableControl.IsDisabled(doc);
			boolean is_geöffnet = doc.SetLocalMessage(12640);
			boolean is_signatur_prüf_file = doc.GetDatenBool(18829);
			if (!is_disabled) {
				if (is_geöffnet) {
					popmenu.AddMenuItem("Dokument schließen", this, "OnDocumentSchliessen()");
					popmenu.AddMenuItem("Dokument nach vorne", this, "OnDocumentTop()");
					new DocAnlagenMenuHelper(popmenu, doc).AddAnlagenMenu();
					popmenu.AddSeparator();
				}
				else
				{
					popmenu.AddMenuItem("Dokument öffnen", this, "OnDocumentOpen()");
					popmenu.AddMenuItem("Dokument entfernen", this, "OnDokEntfernen");
					new DocAnlagenMenuHelper(popmenu, doc).AddAnlagenMenu();
					popmenu.AddSeparator();
				}
				// The inspection log item is shown but disabled when the document has no signature
				// check file flag.
				popmenu.AddMenuItem("Prüfprotokoll ansehen", this, "OnDocPrüfFile()").setEnabled(is_signatur_prüf_file);
				new DocFarbMenuHelper(popmenu, doc).AddFarbMenu();
				
				JMenu direkt_menu = popmenu.AddMenu("Dokument verschieben");		
				popmenu.AddMenuItem(direkt_menu, "In den Korrekturkorb", this, "OnDirektKorrektur()");			
				popmenu.AddMenuItem(direkt_menu, "In den Ausfertigungskorb", this, "OnDirektAusfertigung()");
				popmenu.AddSeparator(direkt_menu);
				// Direct sending is enabled only while a beA connection exists.
				popmenu.AddMenuItem(direkt_menu, "Direkt ans beA-Postfach senden", this, "OnDirektBeaSenden()").setEnabled(PostworkflowVerwaltung.IsBeaConnection());
				popmenu.AddSeparator(direkt_menu);
				popmenu.AddMenuItem(direkt_menu, "Anderen Postworkflow zuordnen", this, "OnMovePostworkflow");
			}
			
			popmenu.AddMenuItem("Zur Akte", this, "OnDokZurAkte()");
			popmenu.AddSeparator();
		}
		
		popmenu.AddMenuItem("Dokumentliste", this, "OnListeDrucken()");
		popmenu.AddMenuItem("Darstellung", m_documentTableControl, "SlotOnColumnDialog");
		popmenu.ShowPopup(m_documentTableControl.GetComponent());		
	}

	/**
	 * Opens the signature check file for the selected document through DocumentVerwaltung.
	 */
	public void OnDocPrüfFile() {
		IObjectInfo doc = GetSelectedDocument();
		if (doc != null) {
			DocumentVerwaltung.DocumentSignaturPrüfFileÖffnen(doc);
		}
	}
	
	/**
	 * Both direct moves pass the selected row unchanged to PostVerwaltung, one to the correction
	 * basket and one to the issuing basket.
	 */
	public void OnDirektKorrektur() {
		KorbContentParam selected = m_documentTableControl.GetSelectedObject();
		if (selected != null) {
			PostVerwaltung.AddKorrekturKorb(selected);
		}
	}

	public void OnDirektAusfertigung() {
		KorbContentParam selected = m_documentTableControl.GetSelectedObject();
		if (selected != null) {
			PostVerwaltung.AddAusfertigungKorb(selected);
		}
	}

	/**
	 * Resolves the basket from the row's basket UID, takes the workflow object from the basket's
	 * data and the document from the content UID, then sends from the local side.
	 */
	public void OnDirektBeaSenden() {
		KorbContentParam selected = m_documentTableControl.GetSelectedObject();
		if (selected != null) {
			IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetKorbUID());
			IObjectInfo workflow = korb.GetDatenObject(22306);
			IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetContentUID());
			PostVerwaltung.SendBeaFromLocal(workflow, doc);
		}
	}
	
	/**
	 * The document's own workflow is removed from the candidate list so it cannot be chosen as the
	 * target; the change is made only when the dialog returns ok.
	 */
	public void OnMovePostworkflow() {
		IObjectInfo selected_object = GetSelectedDocument();
		if (selected_object != null) {
			IObjectInfo eigener_workflow = selected_object.GetDatenObject(18722);
			
			PostworkflowAuswahlDialog workflow_auswahl_dialog = new PostworkflowAuswahlDialog(); 
			List<IObjectInfo> alle_workflows = PostworkflowVerwaltung.GetAllePostworkflowList();
			alle_workflows.remove(eigener_workflow);
			
			workflow_auswahl_dialog.SetPostworkflowList(alle_workflows);
			if (workflow_auswahl_dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
				IObjectInfo new_workflow = workflow_auswahl_dialog.GetSelectedWorkflow();
				PostworkflowVerwaltung.ChangeWorkflow(selected_object, new_workflow, "PW_ID_SIGNATURKORB");
			}
		}
	}
	
	/**
	 * Disabled rows cannot be opened, so the rule matches the disabled check marks set in
	 * SetFilterAnsicht.
	 */
	public void OnDocumentOpen() {
		IObjectInfo doc = GetSelectedDocument();
		if (doc == null) {
			return;
		}
		
		if (m_documentTableControl.IsDisabled(doc)) {
			return;
		}		
		
		DocumentVerwaltung.DocumentOeffnenImPostworkflow(doc);
	}
	
	/**
	 * Removes the beA PDF first and opens the document only after a 300 ms pause, so the removal
	 * comes before the open.
	 */
	public void OnDocumentRemoveBeaPdfAndOpen() {
		IObjectInfo doc = GetSelectedDocument();
		if (doc == null) {
			return;
		}
		
		if (m_documentTableControl.IsDisabled(doc)) {
			return;
		}
		
		PostworkflowVerwaltung.RemoveBeaPdfFile(doc);
		Config.Sleep(300L); // Sleep in AWT Thread!
		DocumentVerwaltung.DocumentOeffnenImPostworkflow(doc);
	}
	
	/**
	 * Unlike OnDocumentOpen there is no disabled check; the menu offers this only for documents
	 * that are already open.
	 */
	public void OnDocumentTop() {
		IObjectInfo doc = GetSelectedDocument();
		if (doc != null) {
			DocumentVerwaltung.DocumentOeffnenImPostworkflow(doc);
		}
	}

	protected static MessageInfo me_hinweis_pdf() {
		MessageInfo me = new MessageInfo("PDF Dokument freigeben", "<p>Bitte beachten Sie, dass Änderungen an dem PDF-Dokument <span style=\"font-weight:bold;color:b00000\">von jetzt an</span> nicht mehr in Zenlatro übernommen werden.</p>" +
			"<p style=\"margin-top:3px;\">Schließen Sie gegebenenfalls vorsorglich das noch geöffnete PDF-Dokument manuell.</p>", "OK",  Modus.Hinweis);
		me.SetExtraSize(20);
		return me;
	}

	/**
	 * The suffix is compared without regard to case, so both "pdf" and "PDF" show the hint before
	 * the close message is sent.
	 */
	public void OnDocumentSchliessen() {
		IObjectInfo docinfo = GetSelectedDocument();
		if (docinfo != null) {
			if ("pdf".equalsIgnoreCase(docinfo.GetDatenText(18737))) {
				SwingMessageDialog.Do(me_hinweis_pdf());
			}
			
			docinfo.SetLocalMessage(12674);
		}    	
	}
	
	/**
	 * Refreshes the preview for the clicked document and clears the attachment selection, so the
	 * preview and the selection both point to the document.
	 */
	public void OnDocumentSingleClicked() {
		IObjectInfo selectinfo = GetSelectedDocument();
		CheckVorschauState(selectinfo);
		m_anlageControl.ClearSelection();
	}
	
    public void OnAnlageEntfernen() {
    	IObjectInfo anlage = GetSelectedAnlage();
    	if (anlage != null) {
    		anlage.SetLocalMessage(12625);
    	}
    }
	
	/**
	 * After confirmation, all open documents are closed before the attachment PDF is rebuilt
	 * asynchronously; OnAnlagePdfFinished is run on the Swing thread when it is done.
	 */
	public void OnAnlageAktualisieren() {
		IObjectInfo anlage = GetSelectedAnlage();
		if (BestätigungDurchAnwender(anlage)) {
			DocumentVerwaltung.AlleDokumenteSchliessen();
			AnlagenVerwaltung.CreateAnlagePdfAsync(anlage, this::OnAnlagePdfFinished, ZenlatroRunnable.ThreadTarget.SwingThread);
		}		
	}
	
    /**
     * Same guards as opening: a selection is needed and the row must not be disabled.
     */
    public void OnBeaAdresse() {
		IObjectInfo doc = GetSelectedDocument();    	
		if (doc == null) {
			return;
		}
		
		if (m_documentTableControl.IsDisabled(doc)) {
			return;
		}
		
    	PostVerwaltung.SetBeaAdress(doc);
    }
    
    /**
     * Offers today, this week and this month; each range is computed from the date captured when
     * the menu is built.
     */
    public void OnBeaProtokoll() {
    	PopmenuControl pop_control = new PopmenuControl();
    	MyCalendar heute = MyCalendar.currentDate();
    	
    	pop_control.AddMenuItem("Heute", () -> OnBeaProtokoll(heute.TagAnfang(), heute.TagEnde()));
    	pop_control.AddMenuItem("Diese Woche", () -> OnBeaProtokoll(heute.WochenAnfang(), heute.WochenEnde()));
    	pop_control.AddMenuItem("Diesen Monat", () -> OnBeaProtokoll(heute.MonatAnfang(), heute.MonatEnde()));
        pop_control.ShowPopup(m_bea_protokoll.GetComponent());    
    }
    
    /**
     * The journal is fetched inside a wait dialog so the user sees progress while it loads.
     */
    public void OnBeaProtokoll(MyCalendar von_date, MyCalendar bis_date) {
    	WarteDialog warte = new WarteDialog();
    	warte.SetText("Bitte warten ...");
    	warte.SetReadOnlyTask(() -> OnBeaProtokollRunner(von_date, bis_date)).Exec();
    }

    private void OnBeaProtokollRunner(MyCalendar von_date, MyCalendar bis_date) {
		try {
			String html_protokoll = ILocalBeaHelper.get().GetJournal(von_date.GetDate(), bis_date.GetDate());
			HtmlHelper.OpenHtmlInBrowser(html_protokoll);
		}
		catch(Exception e) {
			// The error dialog is posted with invokeLater so it is shown on the event dispatch
			// thread, whatever thread runs the task.
			SwingUtilities.invokeLater(() -> SwingMessageDialog.Error(e));
		}
	}

	/**
	 * Toggling the card reader reruns the filter, because SetFilterAnsicht disables every row when
	 * the box is unchecked.
	 */
	public void OnKartenleserChecked() {
    	CheckKartenleser();
    }
	
    private void CheckKartenleser() {
    	OnFiltern();
    }
    
	/**
	 * Shown when the original is not newer than the attachment; it asks whether to update anyway.
	 */
	protected static MessageInfo me_bestätigung_orignal_nicht_neuer() {
		String hinweis = "<p style=\"margin:0;\">Das Orginaldokument wurde seit dem Erstellen der Anlage <b>nicht verändert</b>.</p>" 
			+ "<p style=\"margin:0;margin-top:6px;\">Möchten Sie die Anlage dennoch aktualisieren?</p>";
		return new MessageInfo("Anlage aktualisieren", hinweis, "Aktualisieren", "Abbruch", Modus.Frage);
	}

	protected static MessageInfo me_bestätigung_orignal_neuer() {
		String hinweis = "<p style= \"margin:0;\">Das Originaldokument wurde seit dem Erstellen der Anlage <b>geändert</b>.</p>" 
			+ "<p style=\"margin:0;margin-top:6px;\">Möchten Sie die Anlage aktualisieren</p>";
		return new MessageInfo("Anlage aktualisieren", hinweis, "Aktualisieren", "Abbruch", Modus.Frage);
	}	

	/**
	 * A boolean flag on the attachment picks which of the two questions is asked; the answer is
	 * true only for the first button.
	 */
	private boolean BestätigungDurchAnwender(IObjectInfo anlage) {
		boolean original_is_neuer = anlage.GetDatenBool(22018);
		if (original_is_neuer) {
			return SwingMessageDialog.Do(me_bestätigung_orignal_neuer()) == Ergebnis.Button1;
		}
		else
		{
			return SwingMessageDialog.Do(me_bestätigung_orignal_nicht_neuer()) == Ergebnis.Button1;
		}
	}

	/**
	 * Parameters that are not an IObjectInfo are ignored. For an attachment, the whole cache is
	 * cleared before the preview is rebuilt and the attachment is selected.
	 */
	public void OnAnlagePdfFinished(Object param) {
		if (param instanceof IObjectInfo anlage) {
			anlage.ClearCache();
			CheckVorschauState(anlage);
			m_anlageControl.SelectObject(anlage);
		}
	}

	/**
	 * Here the attachment is selected first and the preview refreshed afterwards.
	 */
	public void OnAnlageStampFinished(Object param) {
		if (param instanceof IObjectInfo anlage) {
			m_anlageControl.SelectObject(anlage);
			CheckVorschauState(anlage);
		}
	}
	
	/**
	 * A stamp is made asynchronously only when editing reports true; OnAnlageStampFinished is run
	 * on the Swing thread afterwards.
	 */
	public void OnAnlageBearbeiten() {
		IObjectInfo anlage = GetSelectedAnlage();
		if (DocumentVerwaltung.AnlageBearbeiten(anlage)) {
			AnlagenVerwaltung.MakeAnlageStampAsync(anlage, this::OnAnlageStampFinished, ZenlatroRunnable.ThreadTarget.SwingThread);
		}
	}
		
	/**
	 * Only rows reported as modified are sent; an empty list causes no update call.
	 */
	public void OnTodoChanged() {
    	List<KorbContentParam> modified_content = m_documentTableControl.GetModifiedContent();
    	if (!modified_content.isEmpty()) {
    		WorkflowVerwaltung.UpdateKorbContent(modified_content);
    	}			
	}
	
	/**
	 * The signature launcher is only started while the card reader option is checked. If the start
	 * fails with an ZenlatroException, an update is offered with a prompt and the start is retried
	 * once.
	 */
	@Override
	public void OnActivate() {
		// Grundeinstellung
    	fm_SplitPane.setDividerLocation(PostAnsicht.GetDividerLocation());
    	if (m_kartenlesegerät_check.IsChecked()) {
    		try {
    			ScheduledSignatureLauncher.StartSignatureLauncher();
    		}
    		catch(ZenlatroException e) {
    			UpdateHelper.UpdateProcilonMitNachfrage(ScheduledSignatureLauncher::RetryStartOnlyOnce);
    		}  			
    	}
	}
	
	@Override
	public void OnDeactivate() {
		// Saves the main divider so OnActivate and OnVorschauChecked restore the same position
		// next time.
		PostAnsicht.SetDividerLocation(WidgetHelper.GetDividerLocation(fm_SplitPane));
	}
	
	@Override
	public void OnListeDrucken() {
	}
	
	/**
	 * Nothing happens when no enabled row needs a signature. After signing, each document's cache
	 * entry is cleared and the file state is checked, so a new qualified signature shows up.
	 */
	public void OnSignaturButton() {		
		List<IObjectInfo> signatur_todo_list = GetSignaturDokList();
		if (!signatur_todo_list.isEmpty()) {
			DocumentVerwaltung.Signieren(signatur_todo_list);		
			
			// falls eine qualifizierte Signatur stattgefunden hat
			for(IObjectInfo doc : signatur_todo_list) {
				doc.ClearCache(11379L);
			}
			DocumentVerwaltungCore.CheckFileStateWithoutTransaction(signatur_todo_list);
		}
	}

	/**
	 * Both selections are read on the calling thread before the task starts, so they can be
	 * restored after the table is replaced. The query is limited to the signature basket, and to
	 * the owner's workflow when the filter asks for it.
	 */
	private void OnFiltern() {
		KorbContentParam selected_content = m_documentTableControl.GetSelectedObject();
		IObjectInfo selected_attachment = m_anlageControl.GetSelectedObject();

		KorbQueryInfo query = new KorbQueryInfo();
		query.set_korb_id("PW_ID_SIGNATURKORB");
		if (m_filter.IsPostausgangInhaber()) {
			query.set_workflow(m_filter.GetWorkflowVonPostausgangInhaber());
		}
		
		// The query, DTO loading, caching and list building run on the thread pool; only
		// SetFilterAnsicht goes back to the Swing thread through SwingBasic.Run.
		ZenlatroThreadPoolHelper.AddTask(() -> {
			// Korbinhalte
			List<ZenlatroUID> korb_uid_list = Network.GetClientManager().GetQueryUID(new IQueryInfo[]{query}); 
			List<KorbDTO> korb_dto_list = ObjectInfoHelper.GetDTOList(korb_uid_list, KorbDTO.class);
			KorbContentHelper.CacheKorbContent(korb_dto_list);
			KorbAnsichtHelper ansicht = KorbAnsichtHelper.GetKorbAnsicht(korb_dto_list, m_filter);
			SwingBasic.Run(() -> SetFilterAnsicht(ansicht, selected_content, selected_attachment));
		});		
	}
	
	/**
	 * Shows the list that matches the filter. In the default mode every row is first disabled,
	 * then the own, deputy and auxiliary lists are enabled again, so a document only in doc_list
	 * stays disabled. Example: A in meine_list and B only in doc_list leaves A enabled and B
	 * disabled.
	 */
	private void SetFilterAnsicht(KorbAnsichtHelper ansicht, KorbContentParam selected_content, IObjectInfo selected_attachment) {
		m_documentTableControl.ClearNeutralSet(false);
		
		if (m_filter.IsMeineZuständigkeit()) {
		    m_documentTableControl.SetObjectList(ansicht.meine_list);        	
        }
        else if (m_filter.IsVertretungZuständigkeit()) {
        	m_documentTableControl.SetObjectList(ansicht.vertreter_list);        	
        }
        else
        {
        	// Default Anzeige alles 
        	m_documentTableControl.SetObjectList(ansicht.doc_list);
        	m_documentTableControl.SetCheckDisabledSet(ansicht.doc_list);
        	m_documentTableControl.SetCheckEnabledSet(ansicht.meine_list);
        	m_documentTableControl.SetCheckEnabledSet(ansicht.vertreter_list);
        	m_documentTableControl.SetCheckEnabledSet(ansicht.hilfszuständigkeit_list);
        }
		
		// Restoring the selection and running the selection handler reloads the buttons, the
		// preview and the attachment list for the new rows.
		m_documentTableControl.SelectObject(selected_content);
		OnDocumentSelectionChanged();
		
		// The attachment selection is restored only after the selection handler has refilled the
		// attachment list.
		m_anlageControl.SelectObject(selected_attachment);
		
		if (!m_kartenlesegerät_check.IsChecked()) {
			m_documentTableControl.SetCheckDisabledSet(ansicht.doc_list); // Alle Disabled setzen, User kann nicht signieren
		}
		
		// Runs last so the buttons reflect the final enabled set.
		CheckAutoState();
	}
	
	public void CheckAutoState() {
		m_weiter_button.SetEnabled(false);
		m_signature_button.SetEnabled(false);
		
		List<KorbContentParam> enabled_content_list = m_documentTableControl.GetEnabledList();
		for(KorbContentParam content : enabled_content_list) {
			if (PostworkflowVerwaltung.IsAutoTodo(content)) {
				m_weiter_button.SetEnabled(true); 
				continue;
			}
			
			if (PostworkflowVerwaltung.IsSignature(content)) {
				m_signature_button.SetEnabled(true);
			}
		}
	}

	/**
	 * Collects the documents of enabled rows that need a signature; rows whose content UID does
	 * not resolve are skipped, so the result can be shorter than the matching rows.
	 */
	public List<IObjectInfo> GetSignaturDokList()
	{
		List<IObjectInfo> signatur_dok_list = new LinkedList<>();		
		List<KorbContentParam> enabled_content_list = m_documentTableControl.GetEnabledList();
		for(KorbContentParam content : enabled_content_list) {
			if (PostworkflowVerwaltung.IsSignature(content)) {
				IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(content.GetContentUID());
				if (doc != null) {
					signatur_dok_list.add(doc);
				}
			}
		}
		
		return signatur_dok_list;
	}

	@Override
	public void SetDisplayParam(PostworkflowDisplayFilter filter) {
		// Each new filter triggers a full reload in the background.
		m_filter = filter;
		OnFiltern();
	}
	
	@Override
	public void OnObjectLockChanged(Collection<ZenlatroUID> uid) {
		// Reruns the selection handler and repaints, so buttons, editability and row display
		// follow the new lock state.
		OnDocumentSelectionChanged();
		m_documentTableControl.Repaint();
	}
	
	@Override
	public void SelectContent(KorbContentParam content) {
		// Selects the row, scrolls it into view and moves the keyboard focus to the table.
		m_documentTableControl.SelectObject(content);
		m_documentTableControl.ScrollToObject(content);
		m_documentTableControl.SetFocus();
	}
}
