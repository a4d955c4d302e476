/*
 * Shows the documents of the Akte held by the browse widget in one of three forms: a flat table, a
 * folder tree grouped in one of six ways, or a full-text hit list. Preview, attachment panel and
 * context menus act on the selected document. Data flows from m_content into m_dto_list, which
 * DocComparator keeps sorted. GetFilterList copies and filters it by name or full-text hits and by
 * colour, OnInhaltFiltern feeds the copy to the visible control, and the ...Übernehmen builders
 * regroup the same copy into the tree. Activation and update callbacks reread the list, then
 * filter, pick the stack page and restore or jump to a selection, in that order. View, sort order,
 * preview and query toggle are restored in InitDatabase and stored again in OnDeactivate.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.control.VolltextLazyControl;
import de.zenlatro.gui.helper.PreviewPageableHelper;
import de.zenlatro.gui.rahmen.helper.DocumentDtoTreeCellRenderer;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.formatter.DocumentFormatter;
import de.zenlatro.jpa.helper.ZipPageableHelper;
import de.zenlatro.jpa.network.ZenlatroXmlInfo;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.FileTransferControl;
import de.zenlatro.swing.control.GenericNodeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.helper.PreviewHelper;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.bea.SignatureHelper;
import de.zenlatro.bea.SignatureLauncher;
import de.zenlatro.common.jms.services.zenlatro.ZenlatroClientMailAttachmentHelper;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ICompareHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.IZenlatroPageable;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroLeereSeitePagable;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.action.ZenlatroEventQueue;
import de.zenlatro.gui.fenster.AkteItem;
import de.zenlatro.gui.fenster.DocumentItem;
import de.zenlatro.gui.fenster.DocumentOrdnerDialog;
import de.zenlatro.gui.fenster.DokumenteLoeschenDialog;
import de.zenlatro.gui.fenster.pages.GenericCheckPage;
import de.zenlatro.gui.helper.DocAnlagenMenuHelper;
import de.zenlatro.gui.helper.DocFarbMenuHelper;
import de.zenlatro.gui.importexport.DocumentPageFileDropControl;
import de.zenlatro.gui.importexport.ZenlatroAnlagenImportRunnable;
import de.zenlatro.gui.importexport.ZenlatroDokumentImportRunnable;
import de.zenlatro.gui.update.UpdateHelper;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.helper.PopHelper;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.helper.BeteiligungHelper;
import de.zenlatro.jpa.helper.FarbCodeHelper;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.helper.VolltextQueryInfo;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.helper.ZenlatroVolltextQueryRunnable;
import de.zenlatro.jpa.jms.services.zenlatro.MailAttachmentHelper;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangAddParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangAuswahlParam;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.mail.MailAttachmentParam;
import de.zenlatro.jpa.mail.service.MailViewerHelper;
import de.zenlatro.jpa.manager.DocumentManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.param.FarbCodeParam;
import de.zenlatro.jpa.param.MailAnlagenSummary;
import de.zenlatro.jpa.verwaltung.AnlagenVerwaltung;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.components.RoundedPanel;
import de.zenlatro.swing.control.DragAndDropControl;
import de.zenlatro.swing.control.GenericNodeComparator;
import de.zenlatro.swing.control.IGenericNode;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.WarteDialogHelper;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.io.File;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.JButton;
import javax.swing.JMenu;

import persistent.IObjectInfo;
import persistent.dto.AkteDTO;
import persistent.dto.AnlageparamDTO;
import persistent.dto.DocumentDTO;
import persistent.dto.ObjectDTO;
import persistent.QPtDocument;
import persistent.QPtKanzleiDaten;
import persistent.dto.AufgabeDTO;
import persistent.dto.BeteiligungDTO;
import persistent.dto.DocumentDTOHelper;
import persistent.dto.FristDTO;
import persistent.dto.TerminDTO;
import persistent.dto.VermerkDTO;
import persistent.dto.WvDTO;

/*
 * Document page of the file browser: the controls, their event wiring, the drag and drop
 * of documents and attachments, the zoom slider and the update and callback handling.
 */
@SuppressWarnings("nls")
public class AkteDocumentPage extends Ui_AkteDocumentPage implements ICallbackListener {

	/**
	 * Sort direction for the date comparison in DocComparator. OnDeactivate stores its ordinal in
	 * the view config, and InitFilterAndDisplay reads it back through GetFromOrdninal.
	 */
	enum DokSortOrder {
		DatumAufsteigend, DatumAbsteigend;

		/**
		 * Only 1 maps to DatumAbsteigend. 0 and every other stored value, unknown numbers
		 * included, fall back to DatumAufsteigend.
		 */
		static DokSortOrder GetFromOrdninal(int value) {
			switch (value) {
			case 1:
				return DatumAbsteigend;
			default:
				return DatumAufsteigend;
			}
		}
	}

	/**
	 * Pseudo view flag. OnBezeichnungChanged appends it to m_ansichtCombo as 'Volltextsuche' only
	 * while full-text hits are shown. OnAnsichtChanged, OnBezeichnungChanged and OnDeactivate
	 * remove or replace it, so it never ends up as the stored view setting.
	 */
	private static final int FLAG_VOLLTEXT_ANSICHT = 123456;

	private static final String TEXT_VOLLSTRECKUNG = "Vollstreckung";

	/**
	 * Same text as the LocalConfig key that OnHinweisFarbCombo uses as a counter for the one-time
	 * colour hint.
	 */
	private static final String FARB_HINWEIS = "FARB_HINWEIS";
	/**
	 * Folder titles of the generated tree views. The builders below spell the same texts as
	 * literals, with '#' between a parent title and a child title.
	 */
	private static final String TEXT_SONSTIGE = "Sonstige";
	private static final String HASH = "#";
	private static final String TEXT_SONSTIGE_DOKUMENTE = "Sonstige Dokumente";
	private static final String TEXT_SCHREIBEN = "Schreiben";
	private static final String TEXT_BEA_NACHRICHT = "beA-Nachricht";
	private static final String TEXT_EEB = "eEB";
	private static final String TEXT_SCHRIFTSÄTZE = "Schriftsätze";
	private static final String TEXT_E_MAIL = "E-Mail";
	private static final String TEXT_IN_BEARBEITUNG = "In Bearbeitung";
	private static final String TEXT_INTERNE_DOKUMENTE = "Interne Dokumente";
	private static final String TEXT_POSTAUSGANG = "Postausgang";
	private static final String TEXT_E_MAIL_AUSGANG = "E-Mail-Ausgang";
	private static final String TEXT_POSTEINGANG = "Posteingang";
	private static final String TEXT_IMPORTIERTE_ANHÄNGE = "Aus E-Mail übernommene Anlagen";
	private static final String TEXT_E_MAIL_EINGANG = "E-Mail-Eingang";
	private static final String TEXT_KORRESPONDENZ_SONSTIGE_BETEILIGTE = "Korrespondenz mit sonstigen Beteiligten";
	private static final String TEXT_KORRESPONDENZ_RECHTSSCHUTZVERSICHERUNG = "Korrespondenz mit RSV";
	private static final String TEXT_KORRESPONDENZ_BEHÖRDE = "Korrespondenz mit Behörden";
	private static final String TEXT_KORRESPONDENZ_GERICHTSVOLLZIEHER = "Korrespondenz mit Gerichtsvollzieher";
	private static final String TEXT_KORRESPONDENZ_RECHTSANWALT = "Korrespondenz mit Rechtsanwalt";
	private static final String TEXT_KORRESPONDENZ_GEGNER = "Korrespondenz mit Gegnern";
	private static final String TEXT_KORRESPONDENZ_MANDANT = "Korrespondenz mit Mandanten";
	private static final String TEXT_KORRESPONDENZ_GERICHT = "Korrespondenz mit Gerichten";
	/**
	 * Same text as TEXT_INTERNE_DOKUMENTE. In the correspondence views it names the folder for
	 * documents with neither a court link nor a person.
	 */
	private static final String TEXT_KEINE_KORRESPONDENZ = "Interne Dokumente";

	/**
	 * Key under which InitLanguage loads and DeinitDatabase saves the column layout of the
	 * attachment table; both methods spell it as a literal.
	 */
	private static final String ANLAGE_VIEW_TEXT = "AnlageView";

	/**
	 * Own folder paths of the Akte, read from the browse object under 9763 on each activation.
	 * CheckStackPages shows the empty page only when both this list and m_dto_list are empty.
	 */
	private Collection<String> m_ordner_list = new LinkedList<String>();
	/**
	 * DTO of the last selection change. SetOrdnerView and SetEinfacheListeView select it again
	 * when the view mode switches, and the delayed part of OnDocumentSelectionChanged reads it for
	 * the attachment view.
	 */
	private DocumentDTO m_last_selectdto = null;
	/**
	 * Document to select after the next redraw, set by JumpDocument. SelectJumpedDocument prefers
	 * it over the remembered selection, and SelectDocument(DocumentDTO) clears it once used.
	 */
	private IObjectInfo m_update_select = null;

	/**
	 * Small label font for the child count that OrdnerItem draws onto a closed folder icon.
	 */
	private final Font m_icon_font = SwingFontHelper.GetLabelFont(9f);
	/**
	 * True while the preview shows a mail attachment instead of the selected document.
	 * CheckVorschauState sets it back to false. A click on the empty attachment area checks it to
	 * return the preview to the document.
	 */
	private boolean m_mailanhang_preview = false;

	private static final long serialVersionUID = 1L;

	private static final int FLAG_ALLE_DOKUMENTTYPEN = -123;

	/**
	 * Filter flags that FillStatusCombo appends beside the positive status codes 10, 20, 30 and
	 * 50. Being negative, they cannot equal any of those codes.
	 */
	private static final int FLAG_ALLE_STATI = -234;
	private static final int FLAG_VERSANDFERTIG = -235;
	private static final int FLAG_VERSENDET = -236;
	private static final int FLAG_AUSGANGSKORB = -237;
	private static final int FLAG_VERSANDFEHLER = -238;

	/**
	 * View modes of m_ansichtCombo. CheckAnsicht shows the tree for the six folder modes and the
	 * table for FLAG_EINFACHE_LISTE, and OrdnerÜbernehmen picks the tree builder by the same
	 * flags.
	 */
	private static final int FLAG_EINFACHE_LISTE = -201;
	private static final int FLAG_DOKUMENTTYP_ORDNER = -203;
	private static final int FLAG_EIGENE_ORDNER = -204;
	private static final int FLAG_STATUS_ORDNER = -205;
	private static final int FLAG_MONAT_ORDNER = -206;
	private static final int FLAG_KORRESP_PERSON_ORDNER = -207;
	private static final int FLAG_KORRESP_BETEILIGUNG_ORDNER = -208;

	/**
	 * Colour filter values of m_farbCombo. FLAG_ALLE_FARBEN switches the colour test off, and
	 * FLAG_MARKIERTE_FARBEN keeps every document whose m_farb_status is not 0. Any other flag is a
	 * colour code that must match m_farb_status exactly.
	 */
	private static final long FLAG_ALLE_FARBEN = 0;
	private static final long FLAG_MARKIERTE_FARBEN = -543;

	protected EingabeControl m_eingabeControl = new EingabeControl();
	/**
	 * Flat list view. Table and tree get the same selection, click, right-click and double-click
	 * handlers in InitPage, so menu and buttons behave alike in both.
	 */
	protected XTableModel<DocumentDTO> m_documentTableControl = new XTableModel<DocumentDTO>(fm_DocumentView);
	protected GenericNodeControl<DocumentDTO> m_documentTreeControl = new GenericNodeControl<DocumentDTO>(fm_DocumentTree);
	protected XTableModel<AnlageparamDTO> m_anlageControl = new XTableModel<AnlageparamDTO>(fm_AnlageView);
	/**
	 * Switches between the attachment table (fm_AnlageScrollPane) and the mail attachment panel
	 * (fm_AnlageMailPanel), as CheckAnlagenView chooses.
	 */
	protected StackControl m_anlageStackControl = new StackControl(fm_AnlageStack);
	/**
	 * Header of the mail attachment panel. It reads 'Keine Anlagen' or shows the count and total
	 * size that SetMailSummary writes.
	 */
	protected LabelControl m_anlageMailHeaderLabel = new LabelControl(fm_AnlageMailHeaderLabel).ReadFormatString();
	protected ComboControl m_ansichtCombo = new ComboControl(fm_AnsichtCombo);
	protected ComboControl m_farbCombo = new ComboControl(fm_FarbCodeCombo);	// Ist Farb-Filter und Hinweise in den Ordnern
	protected ButtonControl m_dokumentOeffnenButton = new ButtonControl(fm_DokumentOeffnenButton);
	protected ButtonControl m_dokumentStatusButton = new ButtonControl(fm_DocumentStatusButton);
	protected ButtonControl m_dokumentLoeschenButton = new ButtonControl(fm_DokumentLoeschenButton);
	protected ButtonControl m_dokumentImportierenButton = new ButtonControl(fm_DokumentImportierenButton);
	protected ButtonControl m_dokumentNeuButton = new ButtonControl(fm_DokumentNeuButton);
	protected ButtonControl m_postausgangButton = new ButtonControl(fm_PostausgangButton);
	/**
	 * Chooses between the document page and the empty placeholder page; CheckStackPages decides
	 * which.
	 */
	protected StackControl m_docStack = new StackControl(fm_DocStack);
	/**
	 * Holds the table, the tree and the full-text list. IsDocumentTree asks this stack, not the
	 * combo, which control is active.
	 */
	protected StackControl m_viewStack = new StackControl(fm_VIewStack);
	protected ButtonControl m_queryButton = new ButtonControl(fm_QueryButton);
	/**
	 * Filter text. Every edit runs OnBezeichnungChanged, which filters by name or starts a
	 * full-text query depending on m_volltext_suche.
	 */
	protected TextEditControl m_queryEdit = new TextEditControl(fm_BezeichnungEdit).SetDelay(500, 750);
	protected ButtonControl m_dokumentImportierenZweiButton = new ButtonControl(fm_DokumentImportierenZwei);
	protected ButtonControl m_dokumentNeuZweiButton = new ButtonControl(fm_DokumentNeuZwei);
	/**
	 * Opens the colour category editor, the same action the one-time colour hint offers.
	 */
	protected ButtonControl m_color_edit_button = new ButtonControl(fm_ColorEditButton)
			.ConnectClicked(() -> OnColorEdit());

	/**
	 * Opens the zoom slider as a popup (OnZoomPopup).
	 */
	private final ButtonControl m_pop_button_control = new ButtonControl(fm_PopupButton);

	/**
	 * Back-link buttons. CheckRücklink shows each one only when the selected document has linked
	 * items of the matching kind, and each opens a popup listing those items.
	 */
	protected ButtonControl m_vermerk_button = new ButtonControl(fm_VermerkButton);
	protected ButtonControl m_wv_button = new ButtonControl(fm_WvButton);
	protected ButtonControl m_frist_button = new ButtonControl(fm_FristButton);
	protected ButtonControl m_termin_button = new ButtonControl(fm_TerminButton);
	protected ButtonControl m_aufgabe_button = new ButtonControl(fm_AufgabeButton);
	protected ButtonControl m_phone_button = new ButtonControl(fm_PhoneButton);

	/**
	 * All documents of the Akte, sorted by DocComparator. Filtering always works on a copy, so
	 * this list stays complete. ActivateWithoutRedraw replaces it, and UpdateDocumentsAWT patches
	 * single entries.
	 */
	protected List<DocumentDTO> m_dto_list = new LinkedList<DocumentDTO>();
	/**
	 * UIDs returned by the last full-text query. It is a concurrent set because a pool thread
	 * refills it in OnBezeichnungChanged while the UI thread reads it in GetFilterList.
	 */
	protected Set<ZenlatroUID> m_volltext_filter_list = ConcurrentHashMap.newKeySet();

	protected ComponentControl<JComponent> m_print_panel = new ComponentControl<JComponent>(fm_PreviewPanel);
	protected CheckBoxControl m_vorschau_check = new CheckBoxControl(fm_VorschauCheck);
	protected CheckBoxControl m_anlagen_zuordnen_check = new CheckBoxControl(fm_AnlagenCheck);
	protected LabelControl m_preview_label = new LabelControl(fm_VorschauTextLabel);
	private final ComponentControl<JPanel> m_zoom_panel = new ComponentControl<JPanel>(fm_ZoomPanel);
	/**
	 * Created in InitPageable during construction. CheckVorschauState, SetEmptyVorschau and the
	 * attachment preview read it.
	 */
	protected PreviewPageableHelper m_preview_helper = null;
	/**
	 * Turns a mail attachment's preview file or preview HTML into a pageable for the preview pane.
	 */
	protected ZipPageableHelper m_zip_helper = new ZipPageableHelper();
	/**
	 * Set by the first OnActivate, so the zoom is read from the config only once per page.
	 */
	boolean m_zoom_init = false;


	/**
	 * Holds one RoundedPanel per mail attachment; GetAttachmentList reads the attachments back
	 * from these panels.
	 */
	ComponentControl<JPanel> m_anlagen_wrap = new ComponentControl<JPanel>(fm_AnlagenWrapPanel);

	/**
	 * Set once the colour hint dialog has been shown, so this page does not show it again.
	 */
	private boolean m_farbcode_hinweis = false;
	/**
	 * Query button toggle: true makes the filter text a full-text query, false makes it a name
	 * filter. It is stored in the view config on deactivation.
	 */
	private boolean m_volltext_suche = false;
	/**
	 * True while the full-text hit list is the visible control. The selection getters and
	 * OnInhaltFiltern branch on it.
	 */
	private boolean m_volltextansicht = false;
	private final VolltextLazyControl m_volltext_control = new VolltextLazyControl(fm_VolltextView);
	private final ComponentControl<?> m_volltext_scrollpane = new ComponentControl<>(fm_VolltextVewScrollPane);

	// Filter
	private long m_last_ansicht_flag = FLAG_EINFACHE_LISTE;

	/**
	 * Current date order. DocComparator reads it at compare time, so a change takes effect with
	 * the next SortDTOList.
	 */
	private DokSortOrder m_dok_sortorder = DokSortOrder.DatumAufsteigend;
	/**
	 * Vertical position of the child count on folder icons, scaled to the display; InitDatabase
	 * computes it again.
	 */
	private int m_icon_y_pos = SwingSizeHelper.GetScaleInt(23);
	public static final int[] TREE_CONTROL_TEXT_FLAGS = new int[]{11375};
	public static final int[] ALL_CONTROL_ICON_FLAGS = new int[]{15702, 15712, 15738, 15725};

	/**
	 * LocalConfig key. When its value is 'JA' in any case, EigeneOrdnerÜbernehmen orders the own
	 * folders with OrdnerComparator instead of keeping the stored order.
	 */
	private static final String NATURAL_SORT_ORDER = "AKTEDOCUMENTPAGE.NATURAL.SORT.ORDER";
	/**
	 * Mail whose attachments fill the panel. SetMailSummary ignores summaries for any other UID,
	 * so a late answer for an earlier selection cannot replace the panels. It is an
	 * AtomicReference because those answers may arrive on another thread.
	 */
	private final AtomicReference<ZenlatroUID> m_mail_attachment_uid = new AtomicReference<>(ZenlatroUID.NullID());
	/**
	 * Panel colours for mail attachments: green for those that already have a document UID, grey
	 * for those that do not.
	 */
	private static final Color ANHANG_MIT_DOC = new Color(47, 158, 68);
	private static final Color ANHANG_OHNE_DOC = new Color(160, 160, 160);


	/////////////////////
	//                 //
	//   Init-Section  //
	//                 //
	/////////////////////

	public AkteDocumentPage(BrowseWidget parent) {
		// m_preview_helper stays null until InitPageable runs, so nothing wired in InitPage may
		// use the preview before then.
		super(parent);
		InitPreviewPane();
		InitPage();
		InitFileDrag();
		InitPageable();
		InitSlider();
	}

	private void InitPageable() {
		// Replaces the null field value; CheckVorschauState, SetEmptyVorschau and
		// OnMailAnhangVorschauClicked dereference it.
		m_preview_helper = new PreviewPageableHelper();
	}

	public void InitSlider() {
		// Every value change zooms the pane and stores the value (OnZoomStateChanged), including
		// the change ReadZoom makes with setValue.
		fm_ZoomSlider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				OnZoomStateChanged();
			}
		});
	}

	public void InitPreviewPane() {
		// The config holds a percentage, so dividing by 100f gives the pane factor; for example
		// 125 becomes 1.25.
		PreviewHelper.InitPane(fm_PrintPane, GetZoomFactorFromConfig() / 100f);
	}

	/**
	 * Handlers are named as strings, for example "OnDocumentMenu()". Renaming one of these methods
	 * means changing the string as well, since the compiler does not see the link.
	 */
	protected void InitPage() {
		m_documentTableControl.SetDragDrop(true,true);
		m_documentTableControl.SetNoDoubleClickAction();
		m_documentTableControl.AddMimeType("text/xml");
		m_documentTableControl.AddMimeType("text/plain");
		// The tree below uses the same handlers. So does the full-text list, for selection and
		// right click. Each handler reads the selection from whichever control is active.
		m_documentTableControl.ConnectSelectionChanged(this, "OnDocumentSelectionChanged()");
		m_documentTableControl.ConnectClicked(this,"OnDocumentSingleClicked()");
		m_documentTableControl.ConnectRightButton(this, "OnDocumentMenu()");
		m_documentTableControl.ConnectDoubleClicked(this, "OnDocumentOeffnen");
		m_documentTableControl.SetChangeFocusColor();
		m_documentTreeControl.SetRowHeight(40);
		m_documentTreeControl.SetNodeRenderer(new DocumentDtoTreeCellRenderer());
		m_documentTreeControl.SetAlternate(true);
		m_documentTreeControl.ConnectSelectionChanged(this, "OnDocumentSelectionChanged()");
		m_documentTreeControl.ConnectRightButtonClicked(this, "OnDocumentMenu()");
		m_documentTreeControl.ConnectDoubleClicked(this, "OnDocumentOeffnen");
		m_documentTreeControl.ConnectClicked(this, "OnDocumentSingleClicked()");
		m_documentTreeControl.SetTitelSelectable(true);
		// Full-text hits are taller rows with their own empty text. They share the selection and
		// menu handlers with the other views but have no double-click handler.
		m_volltext_control.SetItemHeight(90);
		m_volltext_control.SetNoDoubleClickAction();
		m_volltext_control.SetLeerText("Keine Inhalte gefunden");
		m_volltext_control.ConnectSelectionChanged(this, "OnDocumentSelectionChanged()");
		m_volltext_control.ConnectRightButton(this, "OnDocumentMenu()");

		m_vorschau_check.ConnectChecked(this, "OnVorschauChecked()");

		// Registers the two pages that CheckStackPages switches between.
		m_docStack.AddComponent(fm_DokPage, "PageDok");
		m_docStack.AddComponent(fm_LeerPage, "PageLeer");

		m_ansichtCombo.ConnectActivated(this, "OnAnsichtChanged()");
		// The colour combo drives two handlers: OnFilterChanged refilters the list, and
		// OnHinweisFarbCombo may show the one-time hint about default colour categories.
		m_farbCombo.ConnectActivated(this, "OnFilterChanged()");

		m_farbCombo.ConnectActivated(this, "OnHinweisFarbCombo()");
		m_farbCombo.SetLength(12);

		// Text edits and the query toggle both end in OnBezeichnungChanged, which decides between
		// name filter and full-text query.
		m_queryEdit.ConnectTextEdited(this, "OnBezeichnungChanged()");
		m_queryButton.ConnectClicked(this, "OnVolltextButtonClicked()");

		// Toggling attachment display refilters the list. IsAnlageViewToShow and
		// IsMailAnlagenViewToShow read the check state again at the next selection change.
		m_anlagen_zuordnen_check.ConnectChecked(this, "OnFilterChanged()");
		m_anlagen_zuordnen_check.SetVisible(true);
		// Starts unchecked; InitFilterAndDisplay later sets the state stored in the view config.
		m_anlagen_zuordnen_check.SetChecked(false);

		m_dokumentNeuButton.ConnectClicked(this, "OnDocumentNeu()");
		m_dokumentNeuZweiButton.ConnectClicked(this, "OnDocumentNeu()");
		m_dokumentImportierenButton.ConnectClicked(this, "OnDocumentImport()");
		m_dokumentImportierenZweiButton.ConnectClicked(this, "OnDocumentImport()");
		m_dokumentOeffnenButton.ConnectClicked(this, "OnDocumentOeffnen()");
		m_dokumentStatusButton.ConnectClicked(this, "OnDocumentStatus()");
		m_dokumentLoeschenButton.ConnectClicked(this, "OnDocumentLoeschen()");
		m_postausgangButton.ConnectClicked(this, "OnDocumentPostAusgang()");
		m_anlageControl.ConnectSelectionChanged(this,"OnAnlageSelectionChanged()");
		m_anlageControl.ConnectRightButton(this, "OnAnlageMenu()");
		m_anlageControl.ConnectDoubleClicked(this, "OnAnlageDoubleClicked()");

		m_wv_button.ConnectClicked(this, "OnWvPopup()");
		m_termin_button.ConnectClicked(this, "OnTerminPopup()");
		m_aufgabe_button.ConnectClicked(this, "OnAufgabePopup()");
		m_phone_button.ConnectClicked(this, "OnPhonePopup()");
		m_frist_button.ConnectClicked(this, "OnFristPopup()");
		m_vermerk_button.ConnectClicked(this, "OnVermerkPopup()");

		m_pop_button_control.ConnectClicked(this,"OnZoomPopup");
		// A click on the empty part of the mail attachment panel either returns the preview to the
		// document or offers to add attachments (OnMailAnhangLeerClicked).
		m_anlagen_wrap.ConnectClicked(() -> OnMailAnhangLeerClicked());
		// Paired with the overrides OnUpdateDTO, OnCallbackDTO, OnCallbackUIDs and OnCallbackLocks
		// below.
		ConnectUpdateDTO();
		ConnectCallbackDTO();
		ConnectCallbackUIDs();
		ConnectCallbackLocks();
		// Builds the columns and the view combo. It resets the combo to the simple list, so it has
		// to run before InitDatabase restores the stored view.
		languageChange();
	}

	/**
	 * Tree cell text: DocumentFormatter renders the document as HTML table content at scale 1.0.
	 */
	private String GetTreeValueCall(DocumentDTO dto) {
		return DocumentFormatter.GetHtmlTableContent(dto, 1.0f);
	}

	private Icon GetTreeIconCall(DocumentDTO dto) {
		return dto.m_icon;
	}

	private void OnSystemChanged() {
		// Colour categories may have changed. The combo is rebuilt later on the event queue, and
		// InitFarbCombo keeps the current choice.
		EventQueue.invokeLater(() -> InitFarbCombo());
	}

	@Override
	protected void OnUpdateBrowse() {
	}

	/** Liest die DTOs neu ein und füllt die Listen */
	@Override
	protected void OnUpdateDTO() {
		// Does nothing unless the content is valid and active. The list is reread first without
		// drawing, and only a successful read queues the repaint on the UI thread.
		if (IsReadContentValidAndActive()) {
			boolean activated = ActivateWithoutRedraw();
			if (activated) {
				UI(() -> RepaintAfterUpdateDTO());
			}
		}
	}

	private void RepaintAfterUpdateDTO() {
		// Table redraw is stopped while the query state, view and filter rebuild the list, so the
		// table draws once at the end. The catch restarts redraw so a failure cannot leave the
		// table stopped.
		try {
			m_documentTableControl.StopRedraw();
			// Resets the query toggle to name filtering, so after every update the text field
			// filters by name again.
			InitQueryCombo();
			// Reapplies the view mode; while the full-text entry is selected this returns at once.
			OnAnsichtChanged();
			m_documentTableControl.StartRedraw(true);
			RedrawAfterOnActivate();
			// Runs the actions queued with ExecuteInUIAfterDTOUpdate, such as selecting an
			// imported or copied document. They come last so the new document is already in the
			// list.
			ExecutePostDTOUpdateActions();
		} catch (Throwable te) {
			m_documentTableControl.StartRedraw(true);
		}
	}

	/** Merkt sich die Auswahl und liest die DTOs neu ein */
	@Override
	protected void OnCallbackDTO() {
		if (IsReadContentValidAndActive()) {
			// The current selection is queued for remembering before the reread, so
			// RestoreSelectInfo can select it again once RedrawAfterOnActivate runs.
			UI(() -> RememberSelectInfo());
			OnUpdateDTO();
		}
	}

	/** OnCallbackUIDs wird aufgerufen, wenn Dokumente einzeln aktualisiert wurden */
	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dto_list) {
		// Converts the batch to DocumentDTOs. An empty result, or an inactive page, ends here
		// without touching the controls.
		List<DocumentDTO> doc_dtos = ListHelper.CopyList(dto_list, DocumentDTO.class);
		if (!doc_dtos.isEmpty() && IsReadContentValidAndActive()) {
			// Patching runs on the UI thread because it changes Swing controls.
			UI(() -> UpdateDocumentsAWT(doc_dtos));
		}
	}


	/** Geänderte Bearbeitungs-Locks werden wie einzeln aktualisierte Dokumente behandelt */
	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> dto_list) {
		OnCallbackUIDs(dto_list);
	}

	private void UpdateDocumentsAWT(List<DocumentDTO> doc_dtos) {
		// Each DTO serves as both key and new value, so the replacement relies on the old and new
		// DTO being equal. Table and tree are patched alike even though only one of them is
		// visible.
		for (DocumentDTO dto : doc_dtos) {
			ListHelper.Replace(m_dto_list, dto, dto);
			m_documentTableControl.UpdateItem(dto, dto);
			m_documentTreeControl.Update(dto, dto);
		}
		// Only the visible control is repainted here.
		if (IsEinfacheListeAnsicht()) {
			m_documentTableControl.Repaint();
		} else {
			m_documentTreeControl.Repaint();
		}
		// Runs selection handling so buttons, preview and attachments reflect the changed state of
		// a selected document.
		OnDocumentSelectionChanged();
	}

	@Override
	protected void OnActivate() {
		// The zoom is read from the config on the first activation only; later activations keep
		// the slider value.
		if (!m_zoom_init) {
			ReadZoom();
			m_zoom_init = true;
		}
		// Redraw only follows a successful read; otherwise the previous list stays on screen.
		if (ActivateWithoutRedraw()) {
			RedrawAfterOnActivate();
		}
	}

	private void OnColorEdit() {
		SystemVerwaltung.BearbeiteFarbKategorie();
	}

	/**
	 * Liest die Daten der Akte neu ein, ohne die Dokumentliste neu zu zeichnen.
	 * Liefert true, wenn die Daten eingelesen wurden und neu gezeichnet werden kann.
	 */
	private boolean ActivateWithoutRedraw() {
		// Returns false when there is no browse object, the content cannot be read, or it has no
		// Akte DTO; callers then skip the redraw.
		if (GetBrowse() == null) {
			return false;
		}
		if (!ReadContentIfValid()) {
			return false;
		}
		AkteDTO dto = m_content.GetAkteDTO();
		if (dto == null) {
			return false;
		}
		// Takes the Akte's documents from the content and sorts them by date in the current order.
		m_dto_list = m_content.GetDTOs(dto.m_documentSet, DocumentDTO.class);
		SortDTOList();

		// Reread here so the empty-page test and the own-folder view see the current folder list.
		m_ordner_list = GetBrowse().GetDatenStringList(9763);

		return true;
	}

	/**
	 * Siehe ActivateWithoutRedraw() Redraw erfolgt hier
	 */
	private void RedrawAfterOnActivate() {
		// The filter builds the visible list first, then the stack pages are chosen. A pending
		// jump is selected; without one SelectJumpedDocument restores the remembered selection.
		UI(() -> {
			OnFilterChanged();
			CheckStackPages();
			SelectJumpedDocument();
		});
	}

	public void InitFileDrag() {
		// Drag source for table and tree. A drag offers the selected document as a downloaded temp
		// file, as its UID and as its XML info, so a drop target can take whichever form it
		// accepts.
		new FileTransferControl(fm_DocumentView, fm_DocumentTree) {
			@Override
			public List<File> GetSelectedFileList() {
				// Holds at most one file: it stays empty when no document is selected or the
				// download failed.
				List<File> file_list = new LinkedList<File>();
				File selected_file = AkteDocumentPage.this.GetSelectedFile();
				if( selected_file != null )
					file_list.add(selected_file);

				return file_list;
			}

			@Override
			public Icon GetSelectedIcon() {
				Icon icon = AkteDocumentPage.this.GetSelectedIcon();
				if( icon == null ) {
					// Fallback drag icon when the document has no icon.
					icon = new ZenlatroIcon("DokLeer.svg");
				}
				return icon;
			}

			@Override
			public List<ZenlatroUID> GetSelectedUIDList() {
				List<ZenlatroUID> uid_list = new LinkedList<ZenlatroUID>();
				IObjectInfo selected_doc = AkteDocumentPage.this.GetSelectedDocument();
				if( selected_doc != null )
					uid_list.add(selected_doc.GetZenlatroUID());

				return uid_list;
			}

			@Override
			public String GetSeletedZenlatroXmlString()
			{
				IObjectInfo selected_doc = AkteDocumentPage.this.GetSelectedDocument();
				String xml_info_string = ZenlatroXmlInfo.GetZenlatroXmlString(selected_doc);

				return xml_info_string;
			}
		};

		// Drag source for the attachment table, offering the selected attachment in the same three
		// forms.
		new FileTransferControl(fm_AnlageView) {
			@Override
			public List<File> GetSelectedFileList() {
				List<File> file_list = new LinkedList<File>();
				File selected_file = AkteDocumentPage.this.GetSelectedAnlageFile();
				if( selected_file != null )
					file_list.add(selected_file);
				return file_list;
			}

			@Override
			public Icon GetSelectedIcon() {
				// Every attachment drag shows the same attachment icon.
				return new ZenlatroIcon("DocAnlage.svg");
			}

			@Override
			public List<ZenlatroUID> GetSelectedUIDList() {
				List<ZenlatroUID> uid_list = new LinkedList<ZenlatroUID>();
				IObjectInfo selected_anlage = AkteDocumentPage.this.GetSelectedAnlage();
				if( selected_anlage != null )
					uid_list.add(selected_anlage.GetZenlatroUID());
				return uid_list;
			}

			@Override
			public String GetSeletedZenlatroXmlString()
			{
				IObjectInfo selected_anlage = AkteDocumentPage.this.GetSelectedAnlage();
				String xml_info_string = ZenlatroXmlInfo.GetZenlatroXmlString(selected_anlage);

				return xml_info_string;
			}
		};
	}
	
	/**
	 * Downloads the selected document into the temp dir and returns that file. It returns null
	 * when nothing is selected or the download fails, and logs the error. The file name is the
	 * document name with '_' turned into spaces, plus the suffix of the file on the server. For
	 * example, a name 'Klage_Entwurf' that GetAllowedFilename leaves unchanged, with server file
	 * 'x.docx', gives '<temp>/Klage Entwurf.docx'.
	 */
	protected File GetSelectedFile() 
	{
		IObjectInfo docinfo = this.GetSelectedDocument();
		
		if (docinfo != null) 
		{
			String serverfilename = docinfo.GetFilePathOnServer(18908, "");
		
			String suffix = FileHelper.GetSuffix(serverfilename);
			
			String tempfilename = LocalConfig.GetTempDir() + "/" + FileHelper.GetAllowedFilename(docinfo.GetItemText(11300)).replace("_", " ").replace("  ", " ") + "." + suffix;

			try {
				docinfo.DownloadFile(18908, new File(tempfilename));
			} catch (Exception e) 
			{
				LogHelper.LogError("AkteDocumentPage.GetSelectedFile: "+e.getLocalizedMessage());
				return null;
			}
					
			return new File(tempfilename);
		} else {
			return null;
		}
	}
	
	/**
	 * Icon of the selected document read under 15702, or null without a selection; the drag source
	 * then falls back to the empty document icon.
	 */
	protected Icon GetSelectedIcon() 
	{
		IObjectInfo docinfo = this.GetSelectedDocument();
		
		if (docinfo != null) {
		
			return docinfo.GetItemIcon(15702);
		} else {
			return null;
		}
	}

	/**
	 * Full rebuild used after a sort change. Both controls are emptied, the list is resorted, name
	 * and full-text filters are dropped and the visible control is refilled. The folder list and
	 * stack page are refreshed last.
	 */
	public void ReadDocumentList()
	{
		this.m_documentTableControl.ClearObjectSet();
		this.m_documentTreeControl.ClearNodes();
		
		SortDTOList();
		ResetFilter();
		OnInhaltFiltern();
		
		this.m_ordner_list = this.GetBrowse().GetDatenStringList(9763);
		
		CheckStackPages();
	}
	
	private void CheckStackPages()
	{
		// The empty page shows only when there are neither documents nor own folders. An Akte with
		// folders but no documents keeps the document page, so its folders stay usable.
		boolean dokumente_leer = this.m_dto_list.isEmpty();
		boolean ordner_leer = this.m_ordner_list.isEmpty();
		
		if (dokumente_leer && ordner_leer) {
			this.m_docStack.ShowPage(fm_LeerPage);
		} else {
			this.m_docStack.ShowPage(fm_DokPage);
		}
	}

	private void SortDTOList()
	{
		// A fresh comparator each time, but it reads m_dok_sortorder of this page, so the current
		// order applies.
		Collections.sort(this.m_dto_list, new DocComparator());
	}

	/**
	 * Handles a drop on the document area. In the own-folder view, UIDs of documents already in
	 * this list are moved between folders. Everything else, such as files from outside, is
	 * imported into the folder under the drop point.
	 */
	public void ImportFileList(DragAndDropControl.MimeWrapper mime_wrapper, JComponent comp, Point pos)
	{
		if (MoveFromOrdnerToOrdner(mime_wrapper)) {
			MoveToFolder(mime_wrapper, comp, pos);
		} else {
			ImportToFolder(mime_wrapper, comp, pos);
		}
	}

	public void ImportAnlagenFileList(DragAndDropControl.MimeWrapper mime_wrapper, JComponent comp, Point pos)
	{
		// Dropped files become attachments of the selected document; without a selection the drop
		// is ignored.
		IObjectInfo selected = GetSelectedDocument();

		if (selected != null) {
			ImportToAnlage(selected, mime_wrapper, comp, pos);
		}
	}

	public void ImportToFolder(DragAndDropControl.MimeWrapper mime_wrapper, JComponent comp, Point pos)
	{
		// The target is the folder node under the drop point, checked by CheckZielOrdner against
		// the Akte's folders. An unknown name falls back to '', so the import lands outside any
		// folder.
		List<File> file_list = mime_wrapper.GetFileList();
		String ordnername = GetOrdnerName(comp, pos);

		ZenlatroDokumentImportRunnable import_runner = new ZenlatroDokumentImportRunnable(GetBrowse(), file_list, CheckZielOrdner(GetBrowse(), ordnername), GetProgressEmitter());

		// OnFinishImport receives the runnable's result: an exception to show, or the UID of the
		// imported document to select.
		import_runner.ConnectFinished(this, "OnFinishImport()", Object.class);

		// Runs on a daemon thread at minimum priority, so an unfinished import does not keep the
		// JVM alive at exit.
		Thread import_thread = new Thread(import_runner);
		import_thread.setDaemon(true);
		import_thread.setPriority(Thread.MIN_PRIORITY);
		import_thread.start();
	}

	public void ImportToAnlage(IObjectInfo document, DragAndDropControl.MimeWrapper mime_wrapper, JComponent comp, Point pos)
	{
		List<File> file_list = mime_wrapper.GetFileList();

		// Attachment import uses the same daemon thread setup and the same finish handler as
		// ImportToFolder.
		ZenlatroAnlagenImportRunnable import_runner = new ZenlatroAnlagenImportRunnable(document, file_list, GetProgressEmitter());

		import_runner.ConnectFinished(this, "OnFinishImport()", Object.class);

		Thread import_thread = new Thread(import_runner);
		import_thread.setDaemon(true);
		import_thread.setPriority(Thread.MIN_PRIORITY);
		import_thread.start();
	}

	public void MoveToFolder(DragAndDropControl.MimeWrapper mime_wrapper, JComponent comp, Point pos)
	{
		// Each dropped document whose folder value (18769) differs from the target gets the target
		// folder. The last one moved becomes the document to select.
		List<ZenlatroUID> uid_list = mime_wrapper.GetUIDList();
		String ordnername = GetOrdnerName(comp, pos);

		IObjectInfo select_doc = null;
		
		for (ZenlatroUID doc_uid : uid_list) {
			IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(doc_uid);
			String doc_ordner = doc.GetDatenText(18769);

			if (!doc_ordner.equals(ordnername)) {
				DocumentVerwaltung.ChangeOrdnerName(doc, ordnername);
				select_doc = doc;
			}
		}

		final IObjectInfo last_selected_doc = select_doc;

		// A one-shot timer fires after 1500 ms; it then rebuilds the tree and selects the last
		// moved document.
		new TimerControl(1500,1).Start(() -> {
			OrdnerÜbernehmen();
			OnSelectDelay(last_selected_doc);
		});
	}

	private boolean MoveFromOrdnerToOrdner(DragAndDropControl.MimeWrapper mime_wrapper)
	{
		// Only the first UID is checked. If that document is in this list and the own-folder view
		// is shown, the whole drop is treated as a move between folders.
		if (mime_wrapper.IsUIDList() && IsEigeneOrdnerAnsicht()) {
			ZenlatroUID doc_uid = mime_wrapper.GetFirstUID();
			IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(doc_uid);

			return this.m_dto_list.contains(doc.GetDTO());
		} else {
			return false;
		}
	}

	public String GetOrdnerName(JComponent comp, Point pos)
	{
		// Full path of the folder node under the point, or '' when no folder is found there.
		OrdnerItem ordner = this.m_documentTreeControl.GetNodeAt(pos, OrdnerItem.class);

		if (ordner != null) {
			return ordner.GetFullOrdnerName();
		} else {
			return "";
		}
	}

	/**
	 * In the own-folder view, returns the full path of the folder holding dto. A null dto, a
	 * document at top level or any other view gives ''.
	 */
	public String GetOrdnerName(DocumentDTO dto)
	{
		if (dto == null) return "";

		if (IsEigeneOrdnerAnsicht()) {
			IGenericNode node = this.m_documentTreeControl.GetNode(dto);
			OrdnerItem item = this.m_documentTreeControl.GetParentNode(node, OrdnerItem.class);
			if (item != null) return item.GetFullOrdnerName();
		}

		return "";
	}

	/**
	 * A folder node yields its own path, and a document node the path of its nearest folder.
	 * Outside the own-folder view the result is always ''.
	 */
	public String GetOrdnerName(IGenericNode node)
	{
		if (node == null) return "";

		if (IsEigeneOrdnerAnsicht())  {
			if (node instanceof OrdnerItem) {
				return ((OrdnerItem)node).GetFullOrdnerName();
			} else {
				OrdnerItem ordner = this.m_documentTreeControl.GetParentNode(node, OrdnerItem.class);

				return (ordner != null)? ordner.GetFullOrdnerName():"";
			}
		} else {
			return "";
		}
	}

	public void OnFinishImport(Object param)
	{
		// An Exception is shown as an error and an ZenlatroUID is selected once DTOs are updated.
		// Any other value is ignored.
		if (param instanceof Exception) {
			SwingMessageDialog.Error((Exception)param);
		} else if (param instanceof ZenlatroUID) {
			ExecuteInUIAfterDTOUpdate(()->SelectWithDelay(100, (ZenlatroUID)param));
		}
	}

	public void SelectWithDelay(int msek, IObjectInfo doc)
	{
		// A null document is ignored. Otherwise a one-shot timer selects it after msek
		// milliseconds, by which time the refreshed list may contain it.
		if (doc == null) return;	
		new TimerControl(msek, 1).Start(() -> OnSelectDelay(doc));
	}

	public void SelectWithDelay(int msek, ZenlatroUID doc_uid)
	{
		// Resolves the UID through the client manager and delegates.
		SelectWithDelay(msek, Network.GetClientManager().GetObjectInfoFromZenlatroUID(doc_uid));
	}

	public void OnSelectDelay(IObjectInfo doc)
	{
		// Selects in the control of the current view and gives focus to table and tree. Selection
		// handling then runs so buttons and preview follow.
		SelectDocument(doc);

		this.m_documentTableControl.SetFocus();
		this.m_documentTreeControl.GetComponent().requestFocus();

		OnDocumentSelectionChanged();
	}

	private void OnInhaltFiltern()
	{
		// Single refill point: the filtered copy goes to the full-text list or to the table. In
		// the table case the tree of the current view is rebuilt from the same filter, so table
		// and tree hold the same set.
		List<DocumentDTO> filter_list = GetFilterList();

		if (this.m_volltextansicht) {

			this.m_volltext_control.SetWortListe(GetFilterWordList());
			this.m_volltext_control.SetObjectList(GetVolltextResultList(filter_list));

		} else {
			this.m_documentTableControl.SetObjectList(filter_list);

			OrdnerÜbernehmen();
		}
	}

	private Collection<ZenlatroVolltextQueryRunnable.VolltextResult>
				GetVolltextResultList(List<DocumentDTO> filter_list)
	{
		// Loads the listed text and icon values of all filtered documents in one synchronous
		// prefetch before the results are built; the call blocks until the prefetch ends.
		List<IObjectInfo> filter_info_list = ObjectInfoHelper.GetObjectList(filter_list);
		new PrefetchHelper().AddTextPrefetch(filter_info_list, new int[]{
				5626,
				5647,
				5646,
				5648,
				5615})
		.AddIconPrefetch(filter_info_list, new int[]{
				15702,
				15725
		}).RunPrefetchSync();

		List<ZenlatroVolltextQueryRunnable.VolltextResult> volltext_result_list = new LinkedList<>();

		for (DocumentDTO dto : filter_list) {
			// Builds one result per filtered document with the current search words; Init prepares
			// it before it is listed.
			ZenlatroVolltextQueryRunnable.VolltextResult result
					= new ZenlatroVolltextQueryRunnable.VolltextResult(dto.m_zenlatro_uid, GetFilterWordList());
			result.Init();
			volltext_result_list.add(result);
		}

		return volltext_result_list;
	}

	private String[] GetFilterWordList()
	{
		// Words for highlighting in the hit list: '*' is removed and the text is split at single
		// spaces. For example, 'Klage *Frist' gives ['Klage', 'Frist'].
		return this.m_queryEdit.GetText().replace("*","")
					.split(" ");
	}

	public List<DocumentDTO> GetFilterList()
	{
		// Works on a copy, so removing entries never shrinks m_dto_list.
		List<DocumentDTO> filter_list = new LinkedList<>();

		filter_list.addAll(this.m_dto_list);

		int combo_farb_code = (int)this.m_farbCombo.GetCurrentFlag();
		String docname = this.m_queryEdit.GetText().trim().toLowerCase();

		// Fast path: with no text and colour 'Alle' the full copy is returned unfiltered.
		if (docname.length() == 0 && combo_farb_code == FLAG_ALLE_FARBEN) return filter_list;

		for (Iterator<DocumentDTO> dto_it = filter_list.iterator(); dto_it.hasNext();) {
			DocumentDTO dto = dto_it.next();

			// In full-text mode the UID must be among the last hits and the name is not checked.
			// Otherwise the name must contain the text, ignoring case. Example: text 'brief' keeps
			// 'Anwaltsbrief' and drops 'Klage'.
			if (IsVolltextFilter()) {
				if (!this.m_volltext_filter_list.contains(dto.m_zenlatro_uid)) {
					dto_it.remove();
					continue;
				}
			} else if (!docname.isEmpty()) {
				if (!dto.m_doc_name.toLowerCase().contains(docname)) {
					dto_it.remove();
					continue;
				}
			}

			// The colour test comes after the text test. The 'continue' above skips it for
			// documents already removed, so remove is never called twice for one entry.
			if (combo_farb_code != FLAG_ALLE_FARBEN) {
				int doc_farb_code = dto.m_farb_status;
				// "Markierte" keeps every document that has any colour code
				if (combo_farb_code == FLAG_MARKIERTE_FARBEN) {
					if (doc_farb_code == 0) dto_it.remove();
				} else {
					if (combo_farb_code != doc_farb_code) dto_it.remove();
				}
			}

		}
		
		return filter_list;
	}

	private boolean IsVolltextFilter()
	{
		// Full-text filtering needs both the toggle on and non-blank text. With the toggle on but
		// blank text, documents are filtered by colour only.
		return this.m_volltext_suche && !this.m_queryEdit.GetTrimText().isEmpty();
	}

	private void OrdnerÜbernehmen()
	{
		// Without a browse object the tree is left as it is.
		if (GetBrowse() == null) return;

		// StartMillis and the StopMillis calls in the builders log how long each step of the
		// rebuild takes.
		LogHelper.StartMillis();
		
		// Picks the tree builder for the view flag; the simple list and the full-text flag build
		// no tree here.
		if (this.m_ansichtCombo.GetCurrentFlag() == FLAG_DOKUMENTTYP_ORDNER) {
			DocTypOrdnerÜbernehmen();
		} else if (this.m_ansichtCombo.GetCurrentFlag() == FLAG_EIGENE_ORDNER) {
			EigeneOrdnerÜbernehmen();
		} else if (this.m_ansichtCombo.GetCurrentFlag() == FLAG_STATUS_ORDNER) {	
			StatusOrdnerÜbernehmen();
		} else if (this.m_ansichtCombo.GetCurrentFlag() == FLAG_MONAT_ORDNER) {
			MonatOrdnerÜbernehmen();
		} else if (this.m_ansichtCombo.GetCurrentFlag() == FLAG_KORRESP_BETEILIGUNG_ORDNER) {
			KorrespondenzBeteiligungOrdnerÜbernehmen();
		} else if (this.m_ansichtCombo.GetCurrentFlag() == FLAG_KORRESP_PERSON_ORDNER) {
			KorrespondenzPersonOrdnerÜbernehmen();
		}

		// Every builder replaces all tree nodes, so in the tree views the selection remembered by
		// the tree control is read back afterwards.
		if (this.m_ansichtCombo.GetCurrentFlag() != FLAG_EINFACHE_LISTE) {
			this.m_documentTreeControl.ReadRememberedSelection();
		}
		
		LogHelper.StopMillis("Ordner übernehmen");
	}

	private void DocTypOrdnerÜbernehmen()
	{
		// Taken before the tree is cleared so CheckExpandState can put the expansion back.
		String expand_state = this.m_documentTreeControl.GetExpansionState();
		
		HashMap<Integer, OrdnerItem> typ_ordner_map = new HashMap<>();

		List<OrdnerItem> ordner_list = new LinkedList<>();

		OrdnerItem email_ordner = null;
		OrdnerItem email_übernommen_ordner = null;

		// Creates one grey folder per document type as returned by GetDocTypAttachment, on first
		// sight, and adds each document to its folder in list order.
		for (DocumentDTO dto : GetFilterList())
		{
			Integer doc_typ = Integer.valueOf(DocumentDTOHelper.GetDocTypAttachment(dto));
			String typname = DocumentVerwaltung.DoctypeToText(doc_typ.intValue());

			if (!typ_ordner_map.containsKey(doc_typ)) {

				OrdnerItem ordner = new OrdnerItem(typname);
				ordner.SetIconName("DokOrdnerGrau.svg", "DokOrdnerHellGrauLeer.svg");

				typ_ordner_map.put(doc_typ, ordner);
				ordner_list.add(ordner);

				// The folders for types 170 and 120 are kept aside for the reordering after
				// sorting.
				if (doc_typ.intValue() == 170) {
					email_übernommen_ordner = ordner;
				} else if (doc_typ.intValue() == 120) {
					email_ordner = ordner;
				}
			}

			OrdnerItem ordner = typ_ordner_map.get(doc_typ);

			this.m_documentTreeControl.AddObject(ordner, dto);
		}

		// Folders are sorted by GenericNodeComparator. ListHelper.RearrangeBehind then places the
		// two folders kept above relative to each other, when present.
		Collections.sort(ordner_list, new GenericNodeComparator());
		ListHelper.RearrangeBehind(ordner_list, email_ordner, email_übernommen_ordner);

		// Folders are filled before they replace the old nodes; FireTreeStructureChanged then
		// tells the tree its whole structure changed.
		this.m_documentTreeControl.ClearNodes();

		for (OrdnerItem ordner : ordner_list)  {
			this.m_documentTreeControl.AddNode(ordner);
		}
		
		this.m_documentTreeControl.FireTreeStructureChanged();
		
		CheckExpandState(expand_state);
	}

	private void StatusOrdnerÜbernehmen()
	{
		String expand_state = this.m_documentTreeControl.GetExpansionState();
		
		HashMap<String, OrdnerItem> status_alle_ordner_map = new HashMap<>();
		// Fixed skeleton in display order; '#' marks a child of the title before it. Every path
		// GetStatusTypname can return is listed, so a new return value there needs an entry here
		// too, or its documents are only logged.
		List<String> reihenfolge_list = ListHelper.GetList(new String[]{
			"Interne Dokumente",
			"In Bearbeitung",
			"In Bearbeitung#Schriftsätze",
			"In Bearbeitung#Schreiben",
			"In Bearbeitung#E-Mail",
			"In Bearbeitung#eEB",
			"In Bearbeitung#Sonstige",
			"E-Mail-Eingang",
			"E-Mail-Ausgang",
			"Aus E-Mail übernommene Anlagen",
			"Posteingang",
			"Posteingang#Schriftsätze",
			"Posteingang#Schreiben",
			"Posteingang#beA-Nachricht",
			"Posteingang#Sonstige",
			"Postausgang",
			"Postausgang#Schriftsätze",
			"Postausgang#Schreiben",
			"Postausgang#eEB",
			"Postausgang#Vollstreckung",
			"Postausgang#Sonstige",
			"Sonstige Dokumente",
		});
		
		// Builds the skeleton; status_alle_ordner_map receives every folder, top-level and child,
		// keyed by full path.
		List<OrdnerItem> ordner_list = CreateOrdnerList(reihenfolge_list, status_alle_ordner_map);

		LogHelper.StopMillis("created ordnerlist");
			
		List<DocumentDTO> filter_list = GetFilterList();
		
		LogHelper.StopMillis("get Filterlist");
		
		for (DocumentDTO doc : filter_list)
		{
			int status = doc.m_status;
			int doctyp = doc.m_doc_typ;

			// Path from status and type: for example, status 35 with type 102 gives
			// 'Postausgang#Schriftsätze'.
			String typ_path = GetStatusTypname(status, doctyp);
										
			if (status_alle_ordner_map.containsKey(typ_path)) {

				OrdnerItem ordner = status_alle_ordner_map.get(typ_path);
				
				this.m_documentTreeControl.AddObject(ordner, doc);			
			} else {
				LogHelper.LogError(StringHelper.Format("Ordner-Pfad nicht gefunden: %s", typ_path));
				LogHelper.PrintErrorStackTrace();
			}	
		}

		LogHelper.StopMillis("ordner zusammengebaut");

		// Child folders without documents are removed. Top-level folders stay even when empty and
		// then show their empty icon.
		RemoveEmptySubOrdner(ordner_list);

		LogHelper.StopMillis("remove subordner");

		this.m_documentTreeControl.ClearNodes();

		LogHelper.StopMillis("clearNodes");

		// AddNodes places the whole list at once, keeping the skeleton's order.
		this.m_documentTreeControl.AddNodes(ordner_list);

		LogHelper.StopMillis("addNodes");
				
		this.m_documentTreeControl.FireTreeStructureChanged();
		
		LogHelper.StopMillis("fire structure changed");

		CheckExpandState(expand_state);

		LogHelper.StopMillis("check expand state");
	}

	public void RemoveEmptySubOrdner(List<OrdnerItem> ordner_list)
	{
		// Prunes only below the top level: each top-level folder's children are cleaned, but the
		// top-level folders themselves stay.
		for (IGenericNode node : ordner_list)
		{
			if (node instanceof OrdnerItem) {
				OrdnerItem ordner = (OrdnerItem)node;
				RemoveEmptyOrdner(ordner.GetChildList());
			}
		}
	}

	private void RemoveEmptyOrdner(List<? extends IGenericNode> ordner_list) {
		// Works depth first: a folder's children are pruned before its own count is checked, so a
		// folder holding only empty folders is removed too. Non-folder nodes are never removed.
		// Removal goes through the iterator of the live child list.
		for (Iterator<? extends IGenericNode> node_it = ordner_list.iterator(); node_it.hasNext();) {
			IGenericNode node = node_it.next();
			if (node instanceof OrdnerItem) {
				OrdnerItem ordner = (OrdnerItem) node;
				RemoveEmptyOrdner(ordner.GetChildList());
				if (ordner.GetChildCount() == 0) node_it.remove();
			}
		}
	}

	private List<OrdnerItem> CreateOrdnerList(List<String> reihenfolge_list, HashMap<String, OrdnerItem> alle_ordner_map)
	{
		// Turns paths into folders. A path with a parent hangs below it, and the parent is created
		// on demand as a top-level folder. Example: ['A', 'B#x', 'B#y'] gives top-level [A, B]
		// with B holding x and y, and alle_ordner_map gets the keys 'A', 'B', 'B#x' and 'B#y'.
		// Repeated paths are skipped.
		HashMap<String, OrdnerItem> top_ordner_map = new HashMap<>();
		List<OrdnerItem> sorted_ordner_list = new LinkedList<>();

		for (String titel : reihenfolge_list)
		{
			String typ_path = titel;
			String typ_parent = DocumentVerwaltung.GetParentPath(typ_path);
			String typ_child = DocumentVerwaltung.OrdnerPathZuOrdnerName(typ_path);

			// Child path: the parent is created here unless an earlier entry already created it,
			// so a child may be listed before its parent.
			if (!typ_parent.isEmpty())
			{
				if (!top_ordner_map.containsKey(typ_parent))
				{
					OrdnerItem parent = new OrdnerItem(typ_parent);

					parent.SetIconName("DokOrdnerGrau.svg","DokOrdnerDisabledLeer.svg");

					alle_ordner_map.put(typ_parent, parent);
					top_ordner_map.put(typ_parent, parent);

					sorted_ordner_list.add(parent);
				}
				if (!alle_ordner_map.containsKey(typ_path))
				{
					// Child folders keep the default OrdnerItem icons; only parents and top-level
					// folders get the grey and disabled-empty pair.
					OrdnerItem child = new OrdnerItem(typ_child);

					alle_ordner_map.put(typ_path, child);
					alle_ordner_map.get(typ_parent).AddNode(child);
				}
			} else {
				if (!alle_ordner_map.containsKey(typ_path))
				{
					OrdnerItem kategorie = new OrdnerItem(typ_path);

					kategorie.SetIconName("DokOrdnerGrau.svg","DokOrdnerDisabledLeer.svg");

					alle_ordner_map.put(typ_path, kategorie);
					top_ordner_map.put(typ_path, kategorie);

					sorted_ordner_list.add(kategorie);
				}
			}
		}
			
		return sorted_ordner_list;
	}
	
	
	
	
	// ***************************************************************************************************************
	//
	// Bereich GetStatusTypname, Ordner
	//
	// ***************************************************************************************************************
	private String GetStatusTypname(int status, int doctyp)
	{
		// Type 170 wins over any status. Statuses 30, 35 and 20 split by type into children of
		// Posteingang, Postausgang and In Bearbeitung, each with 'Sonstige' as fallback. Under 30
		// and 35, though, type 120 goes to the top-level E-Mail folders. Status 10 always gives
		// 'Interne Dokumente', and any other status gives 'Sonstige Dokumente'. Example: status 30
		// with type 149 has no branch of its own and gives 'Posteingang#Sonstige'.
		if(doctyp == 170)
			return "Aus E-Mail übernommene Anlagen";
		else if(status == 30)
		{
			if(doctyp == 120)
				return "E-Mail-Eingang";
			else if(doctyp == 102)
				return "Posteingang#Schriftsätze";
			else if(doctyp == 101)
				return "Posteingang#Schreiben";
			else if(doctyp == 146)
				return "Posteingang#beA-Nachricht";
			else
				return "Posteingang#Sonstige";
		}
		else if(status == 35)
		{
			if(doctyp == 120)
				return "E-Mail-Ausgang";
			else if(doctyp == 102)
				return "Postausgang#Schriftsätze";
			else if(doctyp == 101)
				return "Postausgang#Schreiben";
			else if(doctyp == 149)
				return "Postausgang#eEB";
			else if(doctyp == 106)
				return "Postausgang#Vollstreckung";
			else
				return "Postausgang#Sonstige";
		}
		else if(status == 10)
			return "Interne Dokumente";
		else if(status == 20)
		{
			if(doctyp == 120)
				return "In Bearbeitung#E-Mail";
			else if(doctyp == 102)
				return "In Bearbeitung#Schriftsätze";
			else if(doctyp == 101)
				return "In Bearbeitung#Schreiben";
			else if(doctyp == 149)
				return "In Bearbeitung#eEB";
			else
				return "In Bearbeitung#Sonstige";
		}
		return "Sonstige Dokumente";
	}
	
	private void MonatOrdnerÜbernehmen()
	{
		// One folder per month-year text of the document date, created on first sight. The filter
		// keeps the date order of m_dto_list, so folders appear in sort order and none is ever
		// empty.
		String expand_state = m_documentTreeControl.GetExpansionState();
		HashMap<String, OrdnerItem> monat_ordner_map = new HashMap<>();
		List<OrdnerItem> ordner_list = new LinkedList<>();
		for(DocumentDTO doc : GetFilterList())
		{
			MyCalendar doc_datum = new MyCalendar(doc.m_doc_datum);
			String monatname = doc_datum.GetMonatJahrText();
			if(!monat_ordner_map.containsKey(monatname))
			{
				OrdnerItem ordner = new OrdnerItem(monatname);
				monat_ordner_map.put(monatname, ordner);
				ordner_list.add(ordner);
			}
			OrdnerItem ordner = monat_ordner_map.get(monatname);
			m_documentTreeControl.AddObject(ordner, doc);
		}
		m_documentTreeControl.ClearNodes();
		m_documentTreeControl.AddNodes(ordner_list);
		m_documentTreeControl.FireTreeStructureChanged();
		
		CheckExpandState(expand_state);
	}

	public void CheckExpandState(String expand_state)
	{
		// With a text or colour filter active, every folder is expanded so each hit is visible;
		// otherwise the expansion from before the rebuild returns.
		if(m_queryEdit.GetText().trim().isEmpty() && m_farbCombo.GetCurrentFlag() == FLAG_ALLE_FARBEN)
			m_documentTreeControl.SetExpansionState(expand_state);
		else
			m_documentTreeControl.ExpandAll();
	}
	
	private void KorrespondenzBeteiligungOrdnerÜbernehmen()
	{
		String expand_state = m_documentTreeControl.GetExpansionState();
		HashMap<String, OrdnerItem> beteiligung_ordner_map = new HashMap<>();
		// Role flags per person, taken from this Akte's participations, decide which
		// correspondence folder a document goes to.
		List<BeteiligungDTO> beteiligung_list = m_content.GetDTOs(BeteiligungDTO.class);
		HashMap<ZenlatroUID, Integer> person_flag_map = BeteiligungHelper.GetPersonBeteiligungFlagMap(beteiligung_list);
		List<String> reihenfolge_list = ListHelper.GetList(
				"Korrespondenz mit Mandanten", 
				"Korrespondenz mit Gegnern",
				"Korrespondenz mit Rechtsanwalt",
				"Korrespondenz mit RSV",
				"Korrespondenz mit Gerichten",
				"Korrespondenz mit Behörden",
				"Korrespondenz mit Gerichtsvollzieher",
				"Korrespondenz mit sonstigen Beteiligten",
				"Interne Dokumente");

		// Folders are created in the order listed.
		List<OrdnerItem> ordner_list = CreateOrdnerList(reihenfolge_list, beteiligung_ordner_map);
		// The 'Interne Dokumente' folder gets the light grey icons; the lookup works because that
		// title is in the list above.
		beteiligung_ordner_map.get("Interne Dokumente").SetIconName("DokOrdnerHellGrau.svg", "DokOrdnerHellGrauLeer.svg");
		for(DocumentDTO doc : GetFilterList())
		{
			String path_name = GetBeteiligungText(doc, person_flag_map);
			if(beteiligung_ordner_map.containsKey(path_name))
			{
				OrdnerItem ordner = beteiligung_ordner_map.get(path_name);
				m_documentTreeControl.AddObject(ordner, doc);
			}
			else
			{
				LogHelper.LogError(StringHelper.Format("Ordner-Pfad nicht gefunden: %s", path_name));
				LogHelper.PrintErrorStackTrace();
			}
		}
		// Unlike the status view, empty folders are pruned at the top level here, so only folders
		// with documents remain.
		RemoveEmptyOrdner(ordner_list);
		m_documentTreeControl.ClearNodes();
		m_documentTreeControl.AddNodes(ordner_list);
		m_documentTreeControl.FireTreeStructureChanged();
		
		CheckExpandState(expand_state);
	}
	
	private void KorrespondenzPersonOrdnerÜbernehmen()
	{
		// One folder per assignment text, sorted by GenericNodeComparator. The 'Interne Dokumente'
		// folder for documents without an assignment is moved to the end.
		String expand_state = m_documentTreeControl.GetExpansionState();
		HashMap<String, OrdnerItem> person_ordner_map = new HashMap<>();
		List<OrdnerItem> ordner_list = new LinkedList<>();
		for(DocumentDTO doc : GetFilterList())
		{
			String person_name = GetPersonText(doc);
			if(!person_ordner_map.containsKey(person_name))
			{
				OrdnerItem kategorie = new OrdnerItem(person_name);
				if(person_name.equals("Interne Dokumente"))
					kategorie.SetIconName("DokOrdnerHellGrau.svg", "DokOrdnerHellGrauLeer.svg");
				person_ordner_map.put(person_name, kategorie);
				ordner_list.add(kategorie);
			}
			OrdnerItem ordner = person_ordner_map.get(person_name);
			m_documentTreeControl.AddObject(ordner, doc);
		}
		Collections.sort(ordner_list, new GenericNodeComparator());
		if(person_ordner_map.containsKey("Interne Dokumente"))
		{
			OrdnerItem kein_item = person_ordner_map.get("Interne Dokumente");
			ordner_list.remove(kein_item);
			ordner_list.add(kein_item);
		}
		m_documentTreeControl.ClearNodes();
		m_documentTreeControl.AddNodes(ordner_list);
		m_documentTreeControl.FireTreeStructureChanged();
		
		CheckExpandState(expand_state);
	}
	
	private String GetPersonText(DocumentDTO doc)
	{
		// An empty assignment text counts as internal. Otherwise the result is 'Korrespondenz mit
		// ' plus the text; for example 'Amtsgericht' gives 'Korrespondenz mit Amtsgericht'.
		String zuordnung_text = DocumentDTOHelper.GetZuordnungText(doc);
		if(StringHelper.IsEmpty(zuordnung_text))
			return "Interne Dokumente";
		return "Korrespondenz mit " + zuordnung_text;
	}
	
	public String GetBeteiligungText(DocumentDTO doc, HashMap<ZenlatroUID, Integer> person_flag_map)
	{
		// A court link wins: a valid instance UID or a positive find key gives the court folder
		// whatever the person. With a person, the flag from person_flag_map picks the folder, and
		// a person missing from the map counts as flag 0 and goes to 'sonstige Beteiligte'. No
		// person at all means internal. Example: flag 6 gives 'Korrespondenz mit Mandanten'.
		if(doc.m_instanz_uid.IsValid() || doc.m_findkey > 0) // Instanz oder Findkey gesetzt
			return "Korrespondenz mit Gerichten";
		else if(doc.m_person_uid.IsValid())
		{
			int beteiligung_flag = 0;
			if(person_flag_map.containsKey(doc.m_person_uid))
			{
				beteiligung_flag = person_flag_map.get(doc.m_person_uid);
			}
			switch(beteiligung_flag)
			{
			case 6:
						return "Korrespondenz mit Mandanten";
			case 1:
						return "Korrespondenz mit Gegnern";
				
			case 4:
						return "Korrespondenz mit RSV";
						
			case 11:
						return "Korrespondenz mit Behörden";
				
			case 2:
						return "Korrespondenz mit Rechtsanwalt";
				
			case 9:
						return "Korrespondenz mit Gerichtsvollzieher";
						
			default:
						return "Korrespondenz mit sonstigen Beteiligten";
			}
		}
		else
			return "Interne Dokumente";
	}
	
	private void EigeneOrdnerÜbernehmen()
	{
		String expand_state = m_documentTreeControl.GetExpansionState();
		// Stored folder paths of the Akte, optionally put into natural order below.
		List<String> ordner_text_list = GetBrowse().GetDatenStringList(9763);
		if(LocalConfig.IsKey("AKTEDOCUMENTPAGE.NATURAL.SORT.ORDER") && "JA".equalsIgnoreCase(LocalConfig.GetKey("AKTEDOCUMENTPAGE.NATURAL.SORT.ORDER")))
		{
			Collections.sort(ordner_text_list, new OrdnerComparator());
		}
		Iterator<String> ordner_it = ordner_text_list.iterator();
		// Entries containing '<html>' in any case are dropped before folders are built.
		while(ordner_it.hasNext())
		{
			String ordner = ordner_it.next();
			if(ordner.toLowerCase().contains("<html>"))
				ordner_it.remove();
		}
		
		HashMap<String, OrdnerItem> name_ordner_map = new HashMap<>();
		List<OrdnerItem> ordner_list = new LinkedList<>();
		List<DocumentDTO> rest_doc_list = new LinkedList<>();
		// First pass: one green folder per path, keyed by full path and shown with its last
		// segment.
		for(String ordner_text : ordner_text_list)
		{
			String ordner_name = DocumentVerwaltung.OrdnerPathZuOrdnerName(ordner_text);
			OrdnerItem ordner_item = new OrdnerItem(ordner_name, ordner_text).SetIconName("DokOrdnerGreen.svg", "DokOrdnerGreenLeer.svg", "DokOrdnerGreenOpen.svg");
			name_ordner_map.put(ordner_text, ordner_item);
		}
		// Second pass: each folder hangs below its parent path, or at top level when it has none.
		// Children are attached in list order, so sibling order follows the path list. A path
		// whose parent is missing from the list is logged and not shown.
		for(String ordner_text : ordner_text_list)
		{
			OrdnerItem ordner_item = name_ordner_map.get(ordner_text);
			String parent_text = DocumentVerwaltung.GetParentPath(ordner_text);
			if(parent_text.isEmpty()) // root-element
			{
				ordner_list.add(ordner_item);
				continue;
			}
			if(name_ordner_map.containsKey(parent_text))
			{
				OrdnerItem ordner = name_ordner_map.get(parent_text);
				ordner.AddOrdner(ordner_item);
				continue;
			}
			LogHelper.LogError("AkteDocumentPage.EigeneOrdnerÜbernehmem: nicht aufgelöster Name '" + ordner_text + "'");
		}
		List<DocumentDTO> filter_list = GetFilterList();
		// Documents whose m_ordner equals a known path go into that folder. All others, including
		// those of unknown folders, are added at top level after the folders.
		for(DocumentDTO doc : filter_list)
		{
			
			String doc_ordner = doc.m_ordner;
			if(name_ordner_map.containsKey(doc_ordner))
			{
				OrdnerItem ordner = name_ordner_map.get(doc_ordner);
				m_documentTreeControl.AddObject(ordner, doc);
			}
			else
				rest_doc_list.add(doc);
		}
		// Own folders are not pruned, so empty ones stay visible in the tree.
		m_documentTreeControl.ClearNodes();
		m_documentTreeControl.AddNodes(ordner_list);
		m_documentTreeControl.AddObjectList(rest_doc_list);
		m_documentTreeControl.FireTreeStructureChanged();
		
		CheckExpandState(expand_state);
	}
	
	public IObjectInfo GetSelectedDocument()
	{
		// Reads from the active control: the full-text list, the tree when its page is shown, or
		// the table. Callers treat null as no selection.
		if(m_volltextansicht)
			return m_volltext_control.GetSelectedLazyObject();
		else if(IsDocumentTree())
		{
			DocumentDTO dto = m_documentTreeControl.GetSelectedObject();
			return ObjectInfoHelper.GetObject(dto);
		}
		else
			return ObjectInfoHelper.GetObject((ObjectDTO)m_documentTableControl.GetSelectedObject());
	}
	
	public DocumentDTO GetSelectedDTO()
	{
		// Same choice of control as GetSelectedDocument, but returns the DTO; in full-text mode
		// the DTO is looked up in the content.
		if(m_volltextansicht)
			return m_content.GetDTO(m_volltext_control.GetSelectedLazyObject(), DocumentDTO.class);
		else if(IsDocumentTree())
			return m_documentTreeControl.GetSelectedObject();
		else
			return m_documentTableControl.GetSelectedObject();
	}
	
	private boolean IsDocumentTree()
	{
		// Decided by the visible stack page rather than the combo flag, so it is false while the
		// full-text list is shown.
		return m_viewStack.GetCurrentPage() == fm_DocumentTreeScrollPage;
	}
	
	protected void ResetFilter()
	{
		// Clears the filter text and the last full-text hits; the colour filter is kept.
		m_queryEdit.SetText("");
		m_volltext_filter_list.clear();
	}
	
	// ***************************************************************************************************************
	//
	// DocumentSelectionChanged, Anlagen, Mail-Anlagen
	//
	// ***************************************************************************************************************
	public void OnDocumentSelectionChanged()
	{
		// The DTO is taken now, but buttons, preview and attachment view are updated by a 100 ms
		// one-shot timer. Buttons and preview use the object captured here. The attachment view
		// reads m_last_selectdto when the timer fires, so it follows the latest selection.
		m_last_selectdto = GetSelectedDTO();
		IObjectInfo last_select = ObjectInfoHelper.GetObject(m_last_selectdto);
		new TimerControl(100,1).Start(() ->
        {
        	CheckButtonState(last_select);
        	CheckVorschauState(last_select);
        	CheckAnlagenView(m_last_selectdto);
        });
	}
	
	private void CheckAnlagenView(DocumentDTO dto)
	{
		// Three cases. A document with attachment params shows the attachment table, and a mail
		// with an eml file attachment shows the mail attachment panel. Anything else clears both
		// and hides the view. Both show cases need the attachment check on.
		if(IsAnlageViewToShow(dto))
		{
			ShowAnlageView();
			// Fills the table from the document's attachment param UIDs, then scrolls the document
			// list to the selection after 50 ms.
			List<AnlageparamDTO> anlage_list = m_content.GetDTOs(dto.m_anlageparam_uid_list, AnlageparamDTO.class);
			m_anlageControl.SetObjectList(anlage_list);
			ClearCacheOfAnlage();
			m_anlageStackControl.ShowPage(fm_AnlageScrollPane);
			new TimerControl(50,1).ConnectTimer(this, "ScrollToSelectedDocument()").Start();
		}
		else if(IsMailAnlagenViewToShow(dto))
		{
			ShowAnlageView();
			m_anlageControl.ClearObjectSet();
			
			// The panels are cleared only when another mail is selected; for the same mail they
			// stay until SetMailSummary replaces them.
			if(!dto.m_zenlatro_uid.equals(m_mail_attachment_uid.get()))
			{
				m_mail_attachment_uid.set(dto.m_zenlatro_uid);
				fm_AnlagenWrapPanel.removeAll();
			}
			// The summary is requested asynchronously; SetMailSummary drops it if the selection
			// has moved to another mail by then.
			MailAnlagenSummary.GetSummary(dto.m_zenlatro_uid, summary -> SetMailSummary(summary));
			// The panel page is shown after 50 ms, and the document list is scrolled after 150 ms.
			new TimerControl(50,1).Start(() ->  m_anlageStackControl.ShowPage(fm_AnlageMailPanel)).Start();
			new TimerControl(150,1).ConnectTimer(this, "ScrollToSelectedDocument()").Start();
		}
		else
		{
			m_anlageControl.ClearObjectSet();
			fm_AnlagenWrapPanel.removeAll();
			// A mail without an eml attachment, or with the check off, still gets the mail panel
			// with 'Keine Anlagen' before the view is hidden.
			if(DocumentDTOHelper.IsMail(dto))
			{
				m_anlageStackControl.ShowPage(fm_AnlageMailPanel);
				m_anlageMailHeaderLabel.SetFormatString("Keine Anlagen");
			}
			else
				m_anlageStackControl.ShowPage(fm_AnlageScrollPane);
			HideAnlageView();
		}
	}

	private boolean IsMail(IObjectInfo doc)
	{
		// Null gives false. Otherwise the value under 18713 must be 120, the type that
		// GetStatusTypname sends to the E-Mail folders for statuses 30 and 35.
		return doc != null && doc.GetDatenInt(18713) == 120;
	}

	public void SetMailSummary(MailAnlagenSummary summary)
	{
		// A summary for any mail other than the current one is dropped.
		if(!summary.GetMailUID().equals(m_mail_attachment_uid.get()))
			return;

		// Panels are rebuilt on the event queue because the summary may arrive on another thread.
		EventQueue.invokeLater(() -> 
		{
			int anlagen = 0;
			fm_AnlagenWrapPanel.removeAll();
			for(MailAnlagenSummary.MailAnlagenParam param : summary.GetAttachments())
			{
				RoundedPanel<MailAnlagenSummary.MailAnlagenParam> panel = new RoundedPanel<>(param, param.GetAttachmentName());
				fm_AnlagenWrapPanel.add(panel);
				panel.ConnectButtonClick(() -> OnMailAnhangVorschauClicked(param));
				panel.ConnectLabelClickCall(() -> OnMailAnhangClicked(panel, param));
				// Each preview button starts disabled and is enabled on the event queue when that
				// attachment's preview is finished.
				panel.SetButtonEnabled(false);
				param.ConnectVorschauFinishedCall(() -> EventQueue.invokeLater(() -> panel.SetButtonEnabled(true)));
				SetMailAnhangColorAndImage(panel, param);
				fm_AnlagenWrapPanel.add(panel);
				anlagen++;
			}
			// Header text with count and total size: for example '3 Anlage(n) mit insgesamt '
			// followed by the size text from GetMegaByteOrKiloByte.
			long size = summary.GetAnlagenSize();
			String size_text = StringHelper.GetMegaByteOrKiloByte(size);
			m_anlageMailHeaderLabel.SetFormatString(StringHelper.Format("%s Anlage(n) mit insgesamt %s", anlagen, size_text));			
			// Revalidates and repaints both panel and scroll pane, so the new panels are laid out
			// and drawn.
			fm_AnlagenWrapPanel.revalidate();
			fm_AnlageScrollPane.revalidate();
			fm_AnlagenWrapPanel.repaint();
			fm_AnlageScrollPane.repaint();
		});
	}
	
	public List<MailAnlagenSummary.MailAnlagenParam> GetAttachmentList()
	{
		// Read back from the panels on screen, so it reflects the last accepted summary.
		List<MailAnlagenSummary.MailAnlagenParam> list = new LinkedList<>();
		
		List<RoundedPanel<MailAnlagenSummary.MailAnlagenParam>> rpanel_list = fm_AnlagenWrapPanel.GetComponents(RoundedPanel.class);
		for(RoundedPanel<MailAnlagenSummary.MailAnlagenParam> rpanel : rpanel_list)
		{
			list.add(rpanel.GetObject());
		}
		return list;
	}
	
	public List<MailAnlagenSummary.MailAnlagenParam> GetFreeAttachmentList()
	{
		// Attachments without a valid document UID; a non-empty result enables the bulk take-over
		// menu entry.
		List<MailAnlagenSummary.MailAnlagenParam> free_attachment_list = new LinkedList<>();
		List<MailAnlagenSummary.MailAnlagenParam> attachment_list = GetAttachmentList();
		for(MailAnlagenSummary.MailAnlagenParam param : attachment_list)
		{
			if(!param.GetDocUID().IsValid())
				free_attachment_list.add(param);
		}
		return free_attachment_list;
	}

	private void SetMailAnhangColorAndImage(RoundedPanel panel, MailAnlagenSummary.MailAnlagenParam param)
	{
		// Green with a document, grey without. The image set follows the kind (appointment,
		// contact or other), each in a green or grey variant.
		Color panel_color = param.GetDocUID().IsValid() ? ANHANG_MIT_DOC : ANHANG_OHNE_DOC;
		panel.SetColor(panel_color);
		if(param.IsTermin())
		{
			if(param.GetDocUID().IsValid())
				panel.SetImage("tool/TerminWhite.svg", "tool/TerminGreenWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
			else
				panel.SetImage("tool/TerminWhite.svg", "tool/TerminGreyWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
		}
		else if(param.IsKontakt())
		{
			if(param.GetDocUID().IsValid())
				panel.SetImage("tool/KontaktWhite.svg", "tool/KontaktGreenWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
			else
				panel.SetImage("tool/KontaktWhite.svg", "tool/KontaktGreyWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
		}
		else
		{
			if(param.GetDocUID().IsValid())
				panel.SetImage("tool/EyeWhite.svg", "tool/EyeGreenWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
			else
				panel.SetImage("tool/EyeWhite.svg", "tool/EyeGreyWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
		}
	}

    private void OnMailAnhangClicked(RoundedPanel panel, MailAnlagenSummary.MailAnlagenParam param) {
        // Mail Anhang Popup
        final PopmenuControl popmenu = new PopmenuControl();
        // Menu for one attachment. For a mail with 18783 set, name, content and remove entries are
        // added, disabled while message 12640 reports true; content editing also needs a file that
        // MailAttachmentHelper.CanEditFile accepts. Both branches offer open and export. They also
        // offer show-in-Akte or take-over, depending on whether the attachment has a document,
        // plus bulk take-over when any attachment lacks one.
        ZenlatroUID mail_uid = param.GetMailUID();
        IObjectInfo mail = ObjectInfoHelper.GetObject(mail_uid);
        final boolean geöffnet = mail.SetLocalMessage(12640);
        final boolean can_edit = MailAttachmentHelper.CanEditFile(param.GetAttachmentName());
        final boolean free_anhang = GetFreeAttachmentList().isEmpty() == false;
        if (mail.GetDatenBool(18783)) {
            // Anhang in Bearbeitung Mail
            popmenu.AddMenuItem("Anhang öffnen", () -> OnMailAnhangOeffnen(param));
            popmenu.AddMenuItem("Anhang exportieren", () -> OnMailAnhangExport(param));
            popmenu.AddSeparator();
            popmenu.AddMenuItem("Name bearbeiten", () -> OnMailAnhangNameBearbeiten(param)).setEnabled(geöffnet == false);
            popmenu.AddMenuItem("Inhalt bearbeiten", () -> OnMailAnhangInhaltBearbeiten(param)).setEnabled((geöffnet == false) && can_edit);
            popmenu.AddMenuItem("Anhang entfernen", () -> OnMailAnhangEntfernen(param)).setEnabled(geöffnet == false);
            popmenu.AddSeparator();
            if (param.GetDocUID().IsValid())
                popmenu.AddMenuItem("Anhang in Akte zeigen", () -> OnMailAnhangAkteZeigen(param));
            else
                popmenu.AddMenuItem("Anhang in Akte übernehmen", () -> OnMailAnhangAkteUebernehmen(param));
            if (free_anhang)
                popmenu.AddMenuItem("Mehrere Anhänge übernehmen", () -> OnMailAnhaengeUebernehmen());
            popmenu.AddSeparator();
            popmenu.AddMenuItem("Anhang von File hinzufügen", () -> OnMailAnhangVonFile(param.GetMailUID())).setEnabled(geöffnet == false);
            popmenu.AddMenuItem("Anhang aus Akte hinzufügen", () -> OnMailAnhangVonAkte(param.GetMailUID())).setEnabled(geöffnet == false);

        } else {
            // Mail nicht in Bearbeitung
            popmenu.AddMenuItem("Anhang öffnen", () -> OnMailAnhangOeffnen(param));
            popmenu.AddMenuItem("Anhang exportieren", () -> OnMailAnhangExport(param));
            popmenu.AddSeparator();
            if (param.GetDocUID().IsValid())
                popmenu.AddMenuItem("Anhang in Akte zeigen", () -> OnMailAnhangAkteZeigen(param));
            else
                popmenu.AddMenuItem("Anhang in Akte übernehmen", () -> OnMailAnhangAkteUebernehmen(param));
            if (free_anhang)
                popmenu.AddMenuItem("Mehrere Anhänge übernehmen", () -> OnMailAnhaengeUebernehmen());

        }
        popmenu.ShowPopup(panel);

    }

    private void OnMailAnhangLeerClicked() {
        // With an attachment preview showing, a click on the empty area returns the preview to the
        // selected document. Otherwise, a mail with 18783 set gets a small menu for adding
        // attachments from file or from the Akte, disabled while message 12640 reports true.
        if (m_mailanhang_preview) {
            // wenn Mailvorschau up, dann Vorschau neuladen
            final IObjectInfo selectinfo = this.GetSelectedDocument();
            CheckVorschauState(selectinfo);
        } else {
            DocumentDTO dto = this.GetSelectedDTO();
            if (DocumentDTOHelper.IsMail(dto) == false)
                return;
            // im Bearbeitungmodus Anhang hinzufügen anzeigen
            IObjectInfo mail = ObjectInfoHelper.GetObject(dto);
            final boolean geöffnet = mail.SetLocalMessage(12640);
            final boolean bearbeitung = mail.GetDatenBool(18783);
            final boolean free_anhang = GetFreeAttachmentList().isEmpty() == false;
            if (bearbeitung || free_anhang) {
                // Anhang in Bearbeitung Mail
                final PopmenuControl popmenu = new PopmenuControl();
                if (bearbeitung) {
                    popmenu.AddMenuItem("Anhang von File hinzufügen", () -> OnMailAnhangVonFile(dto.m_zenlatro_uid)).setEnabled(geöffnet == false);
                    popmenu.AddMenuItem("Anhang aus Akte hinzufügen", () -> OnMailAnhangVonAkte(dto.m_zenlatro_uid)).setEnabled(geöffnet == false);
                    popmenu.ShowPopup(fm_AnlagenWrapPanel);
                }
            }
        }
    }

    private void OnMailAnhaengeUebernehmen() {
        // All free attachments are listed and pre-checked; on OK each checked one is taken over
        // through OnMailAnhangAkteUebernehmen.
        List<MailAnlagenSummary.MailAnlagenParam> free_list = GetFreeAttachmentList();
        GenericCheckPage<MailAnlagenSummary.MailAnlagenParam> auswahl_page = new GenericCheckPage<>();
        auswahl_page.AddSpalte("Anlage", 80, (p) -> p.GetAttachmentName());
        auswahl_page.AddSpalte("Größe", 20, (p) -> StringHelper.GetMegaByteOrKiloByte(p.GetSize()));
        SwingMyDialog dialog = new SwingMyDialog(auswahl_page);
        dialog.HideDrucken();
        auswahl_page.SetList(free_list);
        auswahl_page.SetCheckList(free_list);
        auswahl_page.SetTitel("Bitte zu übernehmende Anhänge auswählen");
        auswahl_page.SetLeertext("Keine Anhänge gefunden.");
        auswahl_page.SetWeiterOhneCheck(false);
        if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
            List<MailAnlagenSummary.MailAnlagenParam> selected_list = auswahl_page.GetCheckedList();
            OnMailAnhangListeUebernehmen(selected_list);
        }
    }

    private void OnMailAnhangVonAkte(final ZenlatroUID mail_uid) {
        // Asks for the documents of the Akte that can be attached and lets the user check some.
        // Their UIDs become object infos, which are added to the mail through a TAHelper run.
        XMailAnhangAuswahlParam auswahl = (XMailAnhangAuswahlParam) ZenlatroClientMailAttachmentHelper.AuswahlDokumenteAnfrage(new XMailAnhangAuswahlParam(mail_uid));
        GenericCheckPage<XMailAnhangAuswahlParam.Dokument> auswahl_page = new GenericCheckPage<>();
        auswahl_page.AddSpalte("Dokument", 60, (d) -> d.name());
        auswahl_page.AddSpalte("Typ", 15, (d) -> d.datei_name());
        auswahl_page.AddSpalte("Datum", 25, (d) -> StringHelper.datum_kurz(d.datum()));
        SwingMyDialog dialog = new SwingMyDialog(auswahl_page);
        dialog.HideDrucken();
        auswahl_page.SetList(auswahl.GetDocList());
        auswahl_page.SetTitel("Bitte Dokumente der Akte als Anhang auswählen");
        auswahl_page.SetLeertext("Keine Dokumente gefunden.");
        auswahl_page.SetWeiterOhneCheck(false);
        if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
            List<IObjectInfo> doc_list = ObjectInfoHelper.ConvertFromUIDList(auswahl_page.GetCheckedList().stream().map((d) -> d.doc_uid()).toList());
            new TAHelper((ThrowingRunnable) () -> DocumentVerwaltung.AddMailDocumentAnhang(ObjectInfoHelper.GetObject(mail_uid), doc_list, false)).Start();
        }
    }

    private void OnMailAnhangVonFile(final ZenlatroUID mail_uid) {
        String pfad = LocalConfig.GetExportDir();
        // A cancelled dialog yields an empty list and ends here.
        List<File> anhang_list = SwingFileHelper.GetOpenMultiFileNames(pfad, "Bitte Anhänge auswählen");
        if (anhang_list.isEmpty())
            return;
        // The folder of the first file becomes the new export dir; an exception there goes to
        // ExHelper instead of stopping the upload.
        ExHelper.Execute((ThrowingRunnable) () -> {
            String newpfad = FileHelper.GetParent(anhang_list.get(0).getAbsolutePath(), 1);
            LocalConfig.SetExportDir(newpfad);
        });
        new TAHelper((ThrowingRunnable) () -> ZenlatroClientMailAttachmentHelper.AddAttachment(mail_uid, anhang_list)).Start();
    }

    private void OnMailAnhangAkteUebernehmen(MailAnlagenSummary.MailAnlagenParam param) {
        // Builds a request for one attachment, identified by mail UID and CID and carrying name
        // and local file. The summary's time is cleared before the request is sent.
        XMailAnhangAddParam p=new XMailAnhangAddParam(param.GetMailUID());
        MailAttachmentParam pp=new MailAttachmentParam(param.GetMailUID(),param.GetCID());
        pp.SetName(param.GetAttachmentName());
        pp.SetTempFile(param.GetAttachmentFile());
        p.AddAttachment(pp);
        param.GetSummary().ClearTime();
        ZenlatroClientMailAttachmentHelper.AddAnhangVonMailZuAkte(p);
    }

    private void OnMailAnhangListeUebernehmen(List<MailAnlagenSummary.MailAnlagenParam> param_list) {
        // Takes each attachment over separately, one request per attachment.
        for (MailAnlagenSummary.MailAnlagenParam param : param_list) {
            OnMailAnhangAkteUebernehmen(param);
        }
    }

    private void OnMailAnhangAkteZeigen(MailAnlagenSummary.MailAnlagenParam param) {
        ZenlatroClientMailAttachmentHelper.ShowAnhang(param.GetDocUID());
    }

    private void OnMailAnhangEntfernen(MailAnlagenSummary.MailAnlagenParam param) {
        // Name and CID together identify the attachment; removal runs through TAHelper.
        String name = param.GetAttachmentName();
        String cid = param.GetCID();
        ZenlatroUID mail_uid = param.GetMailUID();
        new TAHelper((ThrowingRunnable) () -> ZenlatroClientMailAttachmentHelper.RemoveAttachment(mail_uid, name, cid)).Start();
    }


    private void OnMailAnhangNameBearbeiten(MailAnlagenSummary.MailAnlagenParam param) {
        final String name = param.GetAttachmentName();
        // The original suffix is appended when the entry lacks it: 'Rechnung.pdf' renamed to
        // 'Beleg' becomes 'Beleg.pdf', while 'Beleg.pdf' stays as typed. A blank entry changes
        // nothing.
        String suffix = FileHelper.GetSuffix(name);
        String eingabe = TextEingabeDialog.GetEingabe("Neuer Anhangname", name);
        String cid = param.GetCID();
        if (eingabe.isBlank() == false && eingabe.endsWith("." + suffix) == false) {
            eingabe = eingabe + "." + suffix;
        }
        final String neuer_name = eingabe;
        ZenlatroUID mail_uid = param.GetMailUID();
        if (neuer_name.isBlank()) {
            // nichts zu tun
        } else {
            new TAHelper((ThrowingRunnable) () -> ZenlatroClientMailAttachmentHelper.ChangeAttachmentName(mail_uid, name, neuer_name, cid)).Start();
        }
    }

    private void OnMailAnhangInhaltBearbeiten(MailAnlagenSummary.MailAnlagenParam param) {
        final String name = param.GetAttachmentName();
        String cid = param.GetCID();
        File temp_file = param.GetAttachmentFile();
        ZenlatroUID mail_uid = param.GetMailUID();
        // Errors while editing are shown through SwingMessageDialog.Error.
        ExHelper.Execute((ThrowingRunnable) () -> {
            ZenlatroClientMailAttachmentHelper.EditAttachment(mail_uid, name, cid, temp_file);
        }, SwingMessageDialog::Error);
    }

    private void OnMailAnhangExport(MailAnlagenSummary.MailAnlagenParam param) {
        // Proposes the allowed attachment name in the last export dir, with the file's suffix as
        // filter; a blank result ends here. The chosen folder becomes the new export dir before
        // copying, and a copy failure is shown as an error.
        String suffix = FileHelper.GetSuffix(param.GetAttachmentFile());
        String name = FileHelper.GetAllowedFilename(param.GetAttachmentName());
        String pfad = LocalConfig.GetExportDir();
        File komplett_pfad = new File(pfad, name);
        String extract_file = SwingFileHelper.GetSaveFileName(komplett_pfad.getAbsolutePath(), "Bitte Exportdatei wählen", new String[]{suffix});
        if (extract_file.isBlank() == false) {
            pfad = FileHelper.GetParent(extract_file, 1);
            LocalConfig.SetExportDir(pfad);
            try {
                FileHelper.copyFile(param.GetAttachmentFile(), new File(extract_file));
            } catch (IOException e) {
                SwingMessageDialog.Error(e);
            }
        }
    }

    private void OnMailAnhangOeffnen(MailAnlagenSummary.MailAnlagenParam param) {
        try {
            // Mail files open in the mail viewer, everything else with the desktop's default
            // program; any failure is shown as an error.
            if (AsposeMailFunctions.IsMailFile(param.GetAttachmentFile())) {
                MailViewerHelper.GetHelper().ShowMailFile(param.GetAttachmentFile());
            } else
                ZenlatroDesktopHelper.Open(param.GetAttachmentFile());
        } catch (Exception e) {
            SwingMessageDialog.Error(e);
        }
    }

    private void OnMailAnhangVorschauClicked(MailAnlagenSummary.MailAnlagenParam param) {
        // Mail Anhang Vorschau
        m_preview_helper.ClearSelectInfo();
        // A preview file or preview HTML goes through m_zip_helper. With neither, pageable stays
        // null and SetPageable shows the empty preview. m_mailanhang_preview then lets a click on
        // the empty panel area bring back the document preview.
        IZenlatroPageable pageabe = null;
        if (param.IsVorschauFile()) {
            pageabe = m_zip_helper.GetPageable(param.GetVorschauFile());
        } else if (param.IsVorschauHtml()) {
            pageabe = m_zip_helper.GetHtmlPageable(param.GetVorschauHtml());
        }
        SetPageable(param, pageabe);
        m_mailanhang_preview = true;
    }

    public void ScrollToSelectedDocument() {
        IObjectInfo selectinfo = GetSelectedDocument();
        if (selectinfo == null)
            return;
        // The tree scroll also resets the horizontal scroll bar to 0.
        if (IsDocumentTree()) {
            DocumentDTO dto = m_content.GetDTO(selectinfo, DocumentDTO.class);
            m_documentTreeControl.ScrollToObject(dto);
            fm_DocumentTreeScrollPage.getHorizontalScrollBar().setValue(0);
        } else {
            DocumentDTO documentDTO = m_content.GetDTO(selectinfo, DocumentDTO.class);
            m_documentTableControl.ScrollToObject(documentDTO);
        }

    }

    private void ClearCacheOfAnlage() {
    }

    public void OnDocumentSingleClicked() {
        // A single click refreshes the preview for the document and drops the attachment
        // selection.
        IObjectInfo selectinfo = GetSelectedDocument();
        CheckVorschauState(selectinfo);
        m_anlageControl.ClearSelection();
    }

    private boolean IsAnlageViewToShow(DocumentDTO dto) {
        // Makes the attachment check visible on each call. Returns true only for a selected
        // document with the check on and at least one attachment param UID.
        m_anlagen_zuordnen_check.SetVisible(true);
        if (dto == null)
            return false;
        if (m_anlagen_zuordnen_check.IsChecked() == false)
            return false;
        return dto.m_anlageparam_uid_list.size() > 0;
    }

    private boolean IsMailAnlagenViewToShow(DocumentDTO dto) {
        // Needs a mail that has an eml file attachment, with the check on.
        if (dto == null)
            return false;
        if (m_anlagen_zuordnen_check.IsChecked() == false)
            return false;
        return DocumentDTOHelper.IsMail(dto) && DocumentDTOHelper.IsEmlFileAttachment(dto);
    }

    private void ShowAnlageView() {
        // The list takes 70 % of the split; HideAnlageView moves the divider to the end.
        fm_LeftSplitPanel.setDividerLocation(0.7f);
    }

    public void HideAnlageView() {
        fm_LeftSplitPanel.setDividerLocation(1.0);
    }

    private void CheckButtonState(IObjectInfo selectinfo) {
        // Without a selection, open, status, delete and Postausgang are disabled. With one,
        // Postausgang is enabled only for documents in neither Postausgang nor Posteingang, and
        // reads 'Mail senden' for type 120. While message 12640 reports true, the status button
        // shows the close or release text and open reads 'Nach vorn'.
        if (selectinfo == null) {
            m_postausgangButton.SetText("Postausgang");
            m_postausgangButton.SetEnabled(false);
            m_dokumentStatusButton.SetEnabled(false);
            m_dokumentOeffnenButton.SetEnabled(false);
            m_dokumentLoeschenButton.SetEnabled(false);
        } else {
            m_dokumentOeffnenButton.SetEnabled(true);
            m_dokumentLoeschenButton.SetEnabled(true);
            m_postausgangButton.SetEnabled((PostVerwaltung.IsPostausgang(selectinfo) == false) && (PostVerwaltung.IsPosteingang(selectinfo) == false));
            int doc_typ = selectinfo.GetDatenInt(18713);
            if (doc_typ == 120) {
                m_postausgangButton.SetText("Mail senden");
            } else {
                m_postausgangButton.SetText("Postausgang");
            }
            selectinfo.GetDatenBool(18830);
            boolean office_in_work = selectinfo.SetLocalMessage(12640);
            m_dokumentStatusButton.SetEnabled(true);
            if (office_in_work) {
                m_dokumentStatusButton.SetText(GetSchließenBezeichnung(selectinfo));
                m_dokumentOeffnenButton.SetText("Nach vorn");
            } else {
                m_dokumentStatusButton.SetText("Status");
                m_dokumentOeffnenButton.SetText("Öffnen");
            }
        }
    }

    public void ClearVorschau() {
        CheckVorschauState(null);
    }

    private void CheckVorschauState(IObjectInfo selectinfo) {
        // Nothing happens while the preview check is off, and null shows 'Kein Dokument
        // ausgewählt'. Back-link buttons are refreshed before the change test, so they update even
        // when the preview itself is skipped as unchanged.
        if (m_vorschau_check.IsChecked() == false)
            return;
        if (selectinfo == null) {
            SetEmptyVorschau(null);
            return;
        }
        CheckRücklink(selectinfo);

        if (m_preview_helper.IsUpdateForPreviewRequired(selectinfo) == false) {
            LogHelper.LogDebug("vorschau vermieden");
            return;
        }
        IZenlatroPageable pageable = m_preview_helper.GetPageable(selectinfo);
        SetPageable(selectinfo, pageable);
        // The preview now shows the document, not a mail attachment.
        m_mailanhang_preview = false;
    }

    private void SetPageable(Object vorschauobject, IZenlatroPageable pageable) {
        // Null shows the 'Kein Dokument ausgewählt' state. A pageable without pages shows 'Keine
        // Vorschau verfügbar' when an object is given. The pane then scrolls back to its top-left
        // corner.
        if (pageable == null)
            SetEmptyVorschau(null);
        else if (pageable.getNumberOfPages() > 0) {
            fm_PrintPane.setPageable(pageable);
            m_preview_label.SetVisible(false);
            m_preview_label.SetText("");
        } else
            SetEmptyVorschau(vorschauobject);
        fm_PrintPane.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
        fm_PrintPane.repaint();
    }

    private void SetEmptyVorschau(Object selectinfo) {
        m_preview_label.SetVisible(true);
        // The label text tells apart no selection (null) and a selected object without a preview.
        if (selectinfo == null) {
            m_preview_label.SetText("Kein Dokument ausgewählt");
        } else {
            m_preview_label.SetText("Keine Vorschau verfügbar");
        }
        fm_PrintPane.setPageable(m_preview_helper.GetEmptyPageable());
    }

    /**
     * All six buttons are hidden first, then each is shown according to the DTO classes among the
     * document's back links. The phone button follows the document's assignment instead.
     */
    private void CheckRücklink(IObjectInfo selectinfo) {
        // Rücklinkbuttons zurücksetzen
        m_wv_button.SetVisible(false);
        m_aufgabe_button.SetVisible(false);
        m_vermerk_button.SetVisible(false);
        m_frist_button.SetVisible(false);
        m_termin_button.SetVisible(false);
        m_phone_button.SetVisible(false);
        if (selectinfo != null) {
            Collection<ZenlatroUID> rücklink_uids = m_content.GetRückLinks(selectinfo.GetZenlatroUID());
            Set<Class<? extends ObjectDTO>> rücklink_classes = m_content.GetDTOsClasses(rücklink_uids);
            m_wv_button.SetVisible(rücklink_classes.contains(WvDTO.class));
            m_aufgabe_button.SetVisible(rücklink_classes.contains(AufgabeDTO.class));
            m_vermerk_button.SetVisible(rücklink_classes.contains(VermerkDTO.class));
            m_frist_button.SetVisible(rücklink_classes.contains(FristDTO.class));
            m_termin_button.SetVisible(rücklink_classes.contains(TerminDTO.class));
            DocumentDTO dto = m_content.GetDTO(selectinfo.GetZenlatroUID(), DocumentDTO.class);
            m_phone_button.SetVisible(DocumentDTOHelper.IsZuordnungPhone(dto, m_content));
        }
    }

    public void OnPhonePopup() {
        // Only one popup at a time: when PopHelper already has one, the click is ignored.
        if (PopHelper.IsPopup() == true) {
            return;
        }
        IObjectInfo doc = GetSelectedDocument();
        if (doc == null) return;
        // The phone popup is built for the object under 18755 of the document.
        IObjectInfo empfänger = doc.GetDatenObject(18755);
        PopHelper.PopupPhone(m_phone_button.GetComponent(), empfänger);
    }

    public void OnWvPopup() {
        ZenlatroUID uid = ObjectInfoHelper.GetZenlatroUID(GetSelectedDocument());
        List<WvDTO> wvDTOS = m_content.GetRückLinks(uid, WvDTO.class);
        PopHelper.PopupWv(m_wv_button.GetComponent(), wvDTOS, "Wiedervorlagen zum Dokument", false);
    }

    public void OnTerminPopup() {
        ZenlatroUID uid = ObjectInfoHelper.GetZenlatroUID(GetSelectedDocument());
        List<TerminDTO> terminDTOs = m_content.GetRückLinks(uid, TerminDTO.class);
        PopHelper.PopupTermin(m_termin_button.GetComponent(), terminDTOs, "Termine zum Dokument", false);
    }

    public void OnAufgabePopup() {
        if (PopHelper.IsPopup() == true) {
            return;
        }
        ZenlatroUID uid = ObjectInfoHelper.GetZenlatroUID(GetSelectedDocument());
        List<AufgabeDTO> aufgabeDTOS = m_content.GetRückLinks(uid, AufgabeDTO.class);
        PopHelper.PopupAufgabe(m_aufgabe_button.GetComponent(), aufgabeDTOS, "Aufgaben zum Dokument", false);
    }

    public void OnFristPopup() {
        if (PopHelper.IsPopup() == true) {
            return;
        }
        ZenlatroUID uid = ObjectInfoHelper.GetZenlatroUID(GetSelectedDocument());
        List<FristDTO> fristDTOs = m_content.GetRückLinks(uid, FristDTO.class);
        PopHelper.PopupFrist(m_frist_button.GetComponent(), fristDTOs, "Fristen zum Dokument", false);
    }

    public void OnVermerkPopup() {
        if (PopHelper.IsPopup() == true) {
            return;
        }
        ZenlatroUID uid = ObjectInfoHelper.GetZenlatroUID(GetSelectedDocument());
        List<VermerkDTO> vermerkDTOs = m_content.GetRückLinks(uid, VermerkDTO.class);
        PopHelper.PopupVermerk(m_vermerk_button.GetComponent(), vermerkDTOs, "Vermerke zum Dokument", false);
    }

    public void OnZoomPopup() {
        if (PopHelper.IsPopup() == true) {
            return;
        }
        JButton button = (JButton) m_pop_button_control.GetComponent();
        JComponent parent = (JComponent) button.getParent();
        JPanel zoom_panel = m_zoom_panel.GetComponent();

        // Placed at the lower right of the button's parent, PI_12 in from both edges. The close
        // hook tells PopHelper, so the next popup may open.
        PopHelper.SetPopup(new MessagePopup(parent, zoom_panel, MessagePopup.Modus.Regular)
                .SetLocation(parent.getWidth() - zoom_panel.getWidth() - SwingSizeHelper.PI_12, parent.getHeight() - zoom_panel.getHeight() - SwingSizeHelper.PI_12)
                .SetRound(6.0F, 4)
                .ConnectClose(() -> PopHelper.OnPopupClosed())
                .Show());
    }

    public void ReadZoom() {
        // After 500 ms a one-shot timer shows an empty page and sets the slider, whose listener
        // zooms and stores the value. It then zooms explicitly and finally clears the preview to
        // the 'Kein Dokument ausgewählt' state.
        int scale_faktor = GetZoomFactorFromConfig();
        new TimerControl(500, 1)
                .Start(() -> {
                    SetPageable(null, ZenlatroLeereSeitePagable.GetInstance());
                    fm_ZoomSlider.setValue(scale_faktor);
                    SetZoom(scale_faktor);
                    SetPageable(null, null);
                });
    }

    private int GetZoomFactorFromConfig() {
        return AnsichtConfig.GetAnsichtConfig().GetDocVorschauZoom();
    }

    public void RememberZoom(int scale_factor) {
        // Stores the slider's current value in the view config.
        AnsichtConfig.GetAnsichtConfig().SetDocVorschauZoom(fm_ZoomSlider.getValue());
    }

    protected void OnZoomStateChanged() {
        // Zooms the pane and stores the value on every slider change.
        int scale_faktor = fm_ZoomSlider.getValue();
        SetZoom(scale_faktor);
        RememberZoom(scale_faktor);
    }

    public void SetZoom(int scale_faktor) {
        // Converts percent to factor: 150 gives 1.5.
        fm_PrintPane.zoom(((double) scale_faktor) / 100);
    }

    public void OnVorschauChecked() {
        // Turning the preview on restores the stored divider and loads the preview of the
        // selection. Turning it off stores the divider before moving it to the end, so the next
        // 'on' returns to the user's position.
        if (m_vorschau_check.IsChecked()) {
            m_print_panel.SetVisible(true);
            fm_SplitPane.setDividerLocation(AnsichtConfig.GetAnsichtConfig().GetDocVorschauDevider());
            fm_ZoomSlider.setEnabled(true);
            CheckVorschauState(GetSelectedDocument());
        } else {
            m_print_panel.SetVisible(false);
            AnsichtConfig.GetAnsichtConfig().SetDocVorschauDevider(fm_SplitPane);
            fm_SplitPane.setDividerLocation(1.0);
            fm_ZoomSlider.setEnabled(false);
        }
    }

    /**
     * 'pdf' in any case gives 'Freigeben'; every other suffix gives 'Schließen'.
     */
    private String GetSchließenBezeichnung(IObjectInfo selectinfo) {
        String suffix = selectinfo.GetDatenText(18737).toLowerCase();
        if ("pdf".equals(suffix)) {
            return "Freigeben";
        } else {
            return "Schließen";
        }
    }

    public void OnAnsichtChanged() {
        // Ignored while the full-text entry is selected. Any other choice ends full-text mode: the
        // text is cleared, the temporary entry removed and the matching control shown.
        if (m_ansichtCombo.GetCurrentFlag() != FLAG_VOLLTEXT_ANSICHT) {
            m_queryEdit.SetText("");
            m_volltextansicht = false;
            m_ansichtCombo.RemoveFlag(FLAG_VOLLTEXT_ANSICHT);
            CheckAnsicht();
        }
    }

    private void CheckAnsicht() {
        // The six folder modes show the tree; every other flag shows the table.
        switch ((int) m_ansichtCombo.GetCurrentFlag()) {
            case FLAG_KORRESP_BETEILIGUNG_ORDNER:
            case FLAG_KORRESP_PERSON_ORDNER:
            case FLAG_MONAT_ORDNER:
            case FLAG_STATUS_ORDNER:
            case FLAG_EIGENE_ORDNER:
            case FLAG_DOKUMENTTYP_ORDNER:
                SetOrdnerView();
                break;
            default:
                SetEinfacheListeView();
                break;
        }
    }

    private void SetOrdnerView() {
        // Shows the tree page, resets the horizontal scroll, rebuilds the tree and reselects the
        // last selected document.
        m_viewStack.ShowPage(fm_DocumentTreeScrollPage);
        fm_DocumentTreeScrollPage.getHorizontalScrollBar().setValue(0);
        OrdnerÜbernehmen();
        m_documentTreeControl.RequestFocus();
        m_documentTreeControl.SelectObject(m_last_selectdto);
    }

    private void SetEinfacheListeView() {
        // Shows the table with the filtered list and reselects the last selected document.
        m_viewStack.ShowPage(fm_DocumentViewScollPane);
        m_documentTableControl.SetObjectList(GetFilterList());
        m_documentTableControl.SelectObject(m_last_selectdto);
        m_documentTableControl.SetFocus();
    }

    /**
     * Question with 'Bearbeiten' as Button1, which OnHinweisFarbCombo answers by opening the
     * editor.
     */
    protected static MessageInfo me_farbcode_hinweis() {
        String hinweis = "<p style=\"margin-top:0px;\">Die farblichen Kategorien befinden sich derzeit im Auslieferungszustand. </p>" +
                "<p style=\"margin-top:6px;\">Sie können in der Systemsteuerung (bei den Vorlagen) zu jeder Farbe ein eigene Kategorie vergeben bzw. den Umfang der verwendenden Farben festlegen. </p>" +
                "<p style=\"margin-top:6px;maring-bottom:3px;\">Möchten Sie jetzt die Farbkategorien bearbeiten?</p>";
        return new MessageInfo("Einstellen der Farbkategorien", hinweis, "Bearbeiten", "Abbruch", Modus.Frage).SetExtraSize(50);
    }

    public void OnHinweisFarbCombo() {
        // Shown at most once. It needs a specific colour choice, a user with system rights,
        // default colour categories and a LocalConfig counter not above 0. The counter is raised
        // before the dialog, so later sessions skip it too; m_farbcode_hinweis stops it on this
        // page.
        if (m_farbcode_hinweis) {
            return;
        }
        if (m_farbCombo.GetCurrentFlag() == FLAG_ALLE_FARBEN) {
            return;
        }
        if (!SystemVerwaltung.IsSystemRechte()) {
            return;
        }
        if (!FarbCodeHelper.GetFarbCodeParam().IsDefault()) {
            return;
        }
        int anzahl_hinweise = LocalConfig.GetInt("FARB_HINWEIS");
        if (anzahl_hinweise > 0) {
            return;
        }
        LocalConfig.SetLong("FARB_HINWEIS", anzahl_hinweise + 1);
        Ergebnis ergebnis = SwingMessageDialog.Do(me_farbcode_hinweis());
        m_farbcode_hinweis = true;
        if (ergebnis == Ergebnis.Button1) {
            SystemVerwaltung.BearbeiteFarbKategorie();
        }
    }

    public void OnVolltextButtonClicked() {
        // Flips between name and full-text filtering and applies the current text in the new mode.
        m_volltext_suche = !m_volltext_suche;
        SetQueryButtonText();
        OnBezeichnungChanged();
    }

    public void OnBezeichnungChanged() {
        // Full-text branch: on entry the combo gets the temporary 'Volltextsuche' entry, keeps the
        // previous flag in m_last_ansicht_flag and shows the hit list. The query then runs on a
        // pool thread and refilters on the UI thread. Other branch: leaving full-text mode
        // restores the previous view, then hits are cleared and the list refiltered.
        if (IsVolltextFilter() == true) {
            // The text is captured now, so later typing does not change this task's query.
            String filter_text = m_queryEdit.GetTrimText();
            if (m_volltextansicht == false) {
                m_volltextansicht = true;
                m_last_ansicht_flag = m_ansichtCombo.GetCurrentFlag();
                m_ansichtCombo.AppendFlag(FLAG_VOLLTEXT_ANSICHT, "Volltextsuche");
                m_ansichtCombo.SetCurrentFlag(FLAG_VOLLTEXT_ANSICHT);
                SetVolltextAnsicht();
            }
            ZenlatroThreadPoolHelper.AddTask(new ZenlatroRunnable() {
                @Override
                public void run() {
                    m_volltext_filter_list.clear();
                    m_volltext_filter_list.addAll(GetVolltextList(filter_text));
                    // Refiltering touches Swing controls, so it goes back to the UI thread.
                    SwingBasic.Run(() -> OnFilterChanged());
                }
            });
        } else {
            if (m_volltextansicht == true) {
                m_volltextansicht = false;
                m_ansichtCombo.RemoveFlag(FLAG_VOLLTEXT_ANSICHT);
                m_ansichtCombo.SetCurrentFlag(m_last_ansicht_flag);
                SetRegularAnsicht();
            }
            m_volltext_filter_list.clear();
            OnFilterChanged();
        }
    }

    private void SetRegularAnsicht() {
        CheckAnsicht();
    }

    private void SetVolltextAnsicht() {
        m_viewStack.ShowPage(fm_VolltextVewScrollPane);
    }

    private Collection<? extends ZenlatroUID> GetVolltextList(String filtertext) {
        // Queries UIDs of type 'document' below this Akte whose content contains the text.
        VolltextQueryInfo volltext_query_info = new VolltextQueryInfo();
        ZenlatroUID test_uid = ObjectInfoHelper.GetZenlatroUID(GetBrowse());
        volltext_query_info.set_enthalten_string(filtertext);
        volltext_query_info.set_typ("document");
        volltext_query_info.set_parent(test_uid);
        return Network.GetClientManager().GetQueryUID(new IQueryInfo[]{volltext_query_info});
    }

    public void OnFilterChanged() {
        // All filter changes end in the same refill.
        OnInhaltFiltern();
    }

    public void OnDokWV() {
        // Creates a Wiedervorlage for the document and its Akte (read under 1908). The back-link
        // buttons are then refreshed so the new item's button can show.
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            IObjectInfo akte = doc.GetDatenObject(1908);
            TerminVerwaltung.NeueWv(akte, doc);
            CheckRücklink(doc);
        }
    }

    public void OnDokAufgabe() {
        // Same pattern as OnDokWV, creating an Aufgabe.
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            IObjectInfo akte = doc.GetDatenObject(1908);
            TerminVerwaltung.NeueAufgabe(akte, doc);
            CheckRücklink(doc);
        }
    }

    public void OnDokVermerk() {
        // Same pattern as OnDokWV, creating a Vermerk.
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            IObjectInfo akte = doc.GetDatenObject(1908);
            TerminVerwaltung.NeuerVermerk(akte, doc);
            CheckRücklink(doc);
        }
    }

    public void OnDokFrist() {
        // Same pattern as OnDokWV, creating a Frist.
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            IObjectInfo akte = doc.GetDatenObject(1908);
            TerminVerwaltung.NeueFrist(akte, doc);
            CheckRücklink(doc);
        }
    }

    public void OnDokTermin() {
        // Same pattern as OnDokWV, creating a Termin.
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            IObjectInfo akte = doc.GetDatenObject(1908);
            TerminVerwaltung.NeuerTermin(akte, doc);
            CheckRücklink(doc);
        }
    }

    public void OnDocumentNeu() {
        // In the own-folder view the new document goes to the folder of the selected node or of
        // its nearest folder; every other view passes ''. The callback selects the created
        // document after 500 ms and remembers it.
        String current_ordner = "";
        if (IsEigeneOrdnerAnsicht() == true) {
            current_ordner = GetOrdnerName(m_documentTreeControl.GetSelectedNode());
        }
        DocumentVerwaltung.SetFileAndDocType(0, 0, current_ordner);
        DocumentVerwaltung.DocumentNeu(GetBrowse(), true, 0, object -> SelectWidthDelay(object));
    }

    @Override
    protected void RememberSelectInfo() {
        // Stores the selected document and attachment under this browse UID for RestoreSelectInfo.
        RememberSelection(GetSelectedDocument(), GetSelectedAnlage());
    }

    @Override
    protected void RestoreSelectInfo() {
        // Selects without a selection signal, then runs selection handling once by hand. The
        // attachment is restored only when a document was remembered.
        SelectInfo select = SelectHelper.GetSelectInfo(m_content.GetBrowseUID(), this);
        if (select != null) {
            SelectObjectNoSignal(select.get_select());
            OnDocumentSelectionChanged();
            if (select.get_select() != null) {
                SelectAnlage(select.get_second_select());
                OnAnlageSelectionChanged();
            }
        }
    }

    private void SelectWidthDelay(IObjectInfo selection) {
        // A null result still replaces the remembered selection with one that holds no document.
        if (selection != null) {
            SelectWithDelay(500, selection.GetZenlatroUID());
        }
        RememberSelection(selection);
    }

    private void RememberSelection(IObjectInfo doc) {

        RememberSelection(doc, null);
    }

    private void RememberSelection(IObjectInfo doc, IObjectInfo anlage) {
        SelectInfo selectInfo = new SelectInfo(this);
        selectInfo.set_select(doc);
        selectInfo.set_second_select(anlage);
        SelectHelper.SetSelectInfo(m_content.GetBrowseUID(), this, selectInfo);
    }

    private void SelectRemembered() {
    }

    public void OnDocumentImport() {
        // Folder chosen as in OnDocumentNeu and checked by CheckZielOrdner; the imported document
        // is selected 100 ms after the next DTO update.
        String current_ordner = "";
        if (IsEigeneOrdnerAnsicht() == true) {
            current_ordner = GetOrdnerName(m_documentTreeControl.GetSelectedNode());
        }
        DocumentVerwaltung.ImportAssistentZuAkte(GetBrowse(), CheckZielOrdner(GetBrowse(), current_ordner), doc -> ExecuteInUIAfterDTOUpdate(() -> {SelectWithDelay(100, doc);}));
    }

    /**
     * Hint with 'OK' as Button1 and 'Nicht mehr anzeigen' as Button2.
     */
    protected static MessageInfo me_hinweis_pdf_oeffnen() {
        MessageInfo me = new MessageInfo("PDF öffnen",
                "<p>Achtung - dieses Dokument besitzt den Status \"Posteingang\". " +
                        "Änderungen werden daher nicht zur Akte gespeichert, um eine ggf. vorhandene, eingebettete Signatur nicht ungültig werden zu lassen.</p>" +
                        "<p>Wenn Sie Änderungen/Vermerke anbringen wollen, empfehlen wir, eine Kopie dieses Dokuments anzufertigen und mit der Kopie zu arbeiten.</p>",
                "OK", "Nicht mehr anzeigen", Modus.Hinweis);
        me.SetExtraSize(20);
        return me;
    }

    public void OnDocumentOeffnen() {
        // For a PDF with 18825 set, the hint shows unless the LocalConfig key
        // PDF_POSTEINGANG_NICHT_BEARBEITBAR is 'NEIN'. Choosing Button2 writes a system protocol
        // entry and stores 'NEIN'. Message 12628 is sent after the hint, whatever the answer.
        IObjectInfo docinfo = GetSelectedDocument();
        if (docinfo != null) {
            if (("pdf".equalsIgnoreCase(docinfo.GetDatenText(18737))) &&
                    (docinfo.GetDatenBool(18825))) {
                if (!("NEIN".equalsIgnoreCase(LocalConfig.GetKey("PDF_POSTEINGANG_NICHT_BEARBEITBAR")))) {
                    if (SwingMessageDialog.Do(me_hinweis_pdf_oeffnen()) == Ergebnis.Button2) {
                        ProtokollVerwaltung.AddSystemProtokoll("Der Hinweis 'Änderungen an einem PDF Dokument mit Status Posteingang werden nicht übernommen' wird nicht mehr angezeigt.");
                        LocalConfig.SetText("PDF_POSTEINGANG_NICHT_BEARBEITBAR", "NEIN");
                    }
                }
            }
            docinfo.SetLocalMessage(12628);
        }
    }

    public void OnDocumentTop() {
        // Sends message 12634 to the selected document.
        IObjectInfo docinfo = GetSelectedDocument();
        if (docinfo != null) {
            docinfo.SetLocalMessage(12634);
        }
    }

    public void OnDocumentStatus() {
        // While message 12640 reports true, the button acts as close. Otherwise message 12678 is
        // sent; when it reports true, the list is refiltered and the document is reselected and
        // scrolled into view in the table.
        IObjectInfo docinfo = GetSelectedDocument();
        if (docinfo != null) {
            docinfo.GetDatenBool(18830);
            boolean office_in_work = docinfo.SetLocalMessage(12640);
            if (office_in_work)
                OnDocumentSchliessen();
            else if (docinfo.SetLocalMessage(12678)) {
                OnInhaltFiltern();
                DocumentDTO documentDTO = m_content.GetDTO(docinfo, DocumentDTO.class);
                m_documentTableControl.SelectObject(docinfo);
                m_documentTableControl.ScrollToObject(documentDTO, true);
            }
        }
    }

    public void OnDocPrüfFile() {
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            DocumentVerwaltung.DocumentSignaturPrüfFileÖffnen(doc);
        }
    }

    public void OnDocSignieren() {
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            // Documents for which IsErechnung holds are not signed, but in both cases the cache is
            // cleared and the file state checked.
            if (DocumentVerwaltungCore.IsErechnung(doc) == false) {
                DocumentVerwaltung.Signieren(doc);
            }
            doc.ClearCache();
            DocumentVerwaltungCore.CheckFileStateWithoutTransaction(doc);
        }
    }

    public void OnDocSignaturEntfernen() {
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            // The cache is cleared before the file state is checked.
            DocumentVerwaltung.SignaturEntfernen(doc);
            doc.ClearCache();
            DocumentVerwaltungCore.CheckFileStateWithoutTransaction(doc);
        }
    }


	///////////////////////////////////////
	// Slots
	//////////////////////////////////////
	@SuppressWarnings("unused")
	public void OnDocumentLoeschen()
	{
		// Document under cursor
		IObjectInfo docinfo = GetSelectedDocument();

		// Nothing happens without a selection. Documents in Postworkflow or Postausgang get a hint
		// instead.
		if (DokumentDarfHierBearbeitetWerdenMessage(docinfo))
		{
			// Element bestimmen damit es nach dem Löschen wieder selektiert werden kann
			DocumentDTO next_dto = null; IGenericNode selectable = null;
			try
				{
					// The neighbour is determined before deleting, while the selection still
					// exists. In the simple list it is the table neighbour, in a tree view the
					// tree's next selectable element.
					next_dto = GetNextSelectableElementFromTable((DocumentDTO) docinfo.GetDTO());
					selectable = GetNextSelectableElementFromTree();
				}
			catch (Exception e)
				{
					LogHelper.LogError("Zu selektierendes Element konnte beim Löschen nicht bestimmt werden");
					LogHelper.Error1(e);
				}

			// Message 12625 is sent only after the neighbour has been determined.
			docinfo.SetLocalMessage(12625);

			// Jetzt die Zeile neu selektieren
			try
				{
					// The table neighbour wins; otherwise the tree node's content is used.
					final DocumentDTO final_selectable_dto = ( next_dto != null ? next_dto : (DocumentDTO) selectable.GetContent());
					// Zeile sicher nach DTO-Update neu setzen
					ExecuteInUIAfterDTOUpdate( () -> SelectDocument(final_selectable_dto));
				}
			catch (Exception e)
				{
					LogHelper.LogError("Neu Setzen der Selektion nicht möglich");
					LogHelper.Error1(e);
				}
		}
	}

	private IGenericNode GetNextSelectableElementFromTree()
	{
		// Wenn der Ordnerbaum der Dokumente angezeigt wird
		if ( IsDocumentTree() )
			return m_documentTreeControl.GetNextSelectableElement();
		else return null;
	}

	private DocumentDTO GetNextSelectableElementFromTable(DocumentDTO dto)
	{
		// Wenn einfache Liste der Dokumente angezeigt wird
		if ( IsEinfacheListeAnsicht())
		{
			// Returns the row above, or the row below for the first row. Example: with 5 rows,
			// selected row 2 gives row 1, selected row 0 gives row 1, and a single row gives null.
			int index = m_documentTableControl.GetSelectedRow();

			if (index > 0)
				return m_documentTableControl.GetObjectAt(index - 1);
			else
				if ( index < m_documentTableControl.GetSize() - 1)
					return m_documentTableControl.GetObjectAt(index + 1);
		}
		return null;
	}

	public void OnMehrereDocumenteLoeschen()
	{
		DokumenteLoeschenDialog dialog = new DokumenteLoeschenDialog();
		// Offers the documents of the table's list, minus those in Postausgang or Postworkflow;
		// after OK only the documents checked in the dialog are deleted.
		List<DocumentDTO> dto_list = m_documentTableControl.GetObjectList();

		// Postausgang und PostWorkflow nicht löschen
		for(Iterator<DocumentDTO> dto_it = dto_list.iterator(); dto_it.hasNext();)
		{
			DocumentDTO dto = dto_it.next();
			if ((PostVerwaltung.IsPostausgang(dto) || PostVerwaltung.IsPostworkflow(dto)))
				dto_it.remove();
		}

		// ObjectInfos zu den Dokumenten holen
		List<IObjectInfo> doc_list =  ObjectInfoHelper.GetObjectList(ListHelper.CastList(dto_list));
		dialog.SetDokumente(doc_list, false);
		
		// Dialog anzeigen
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			List<IObjectInfo> delete_list = dialog.GetCheckedList();
			DocumentVerwaltung.LöscheDocumente(delete_list);
		}
	}

	/**
	 * Hint shown before a PDF is released; it has only an OK button.
	 */
	protected static MessageInfo me_hinweis_pdf()
	{
		MessageInfo me = new MessageInfo(
				"PDF Dokument freigeben",
				"<p>Bitte beachten Sie, dass Änderungen an dem PDF-Dokument "
			  + "<span style=\"font-weight:bold;color:b00000\">von jetzt an</span> nicht mehr in Kanzleo übernommen werden.</p>"
			  + "<p style=\"margin-top:3px;\">Schließen Sie gegebenenfalls vorsorglich das noch geöffnete PDF-Dokument manuell.</p>",
				"OK",
				Modus.Hinweis);
		me.SetExtraSize(20);
		return me;
	}

	public void OnDocumentSchliessen()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if ( docinfo != null )
		{
			// PDFs get a hint first; message 12674 is then sent for every document type.
			if( "pdf".equalsIgnoreCase(docinfo.GetDatenText(18737)) )
			{
				// bei pdf - Hinweis einblenden, dass ggf. manuelle Schließung der Viewer-Session notwendig ist
				SwingMessageDialog.Do(me_hinweis_pdf());
			}
			docinfo.SetLocalMessage(12674);
		}
	}


	@SuppressWarnings("unused")
	public void OnDocumentMenu()
	{
		// 'Dokument neu' and import are always offered, even without a selection. Everything up to
		// the else branch needs a selected document, whose flags are read once below.
		PopmenuControl popmenu = new PopmenuControl();
		IObjectInfo doc = GetSelectedDocument();

		popmenu.AddMenuItem("Dokument neu", this, "OnDocumentNeu()");
		popmenu.AddMenuItem("Dokument importieren", this, "OnDocumentImport()");

		if (doc != null)
		{
			popmenu.AddSeparator();
			boolean geöffnet = doc.SetLocalMessage(12640);
			boolean is_postworkflow = (PostVerwaltung.IsPostworkflow(doc) || PostVerwaltung.IsPostausgang(doc));
			boolean is_editable = doc.GetDatenBool(18822);
			boolean is_signatur_prüf_file = doc.GetDatenBool(18829);
			boolean is_signatur = doc.GetDatenBool(18827);
			boolean is_eeb_todo = IsBeaNachrichtAndEebTodo(doc);
			boolean is_bea_nachricht = doc.GetDatenInt(18713) == 146;
			boolean is_bea_attachment = doc.GetDatenBool(18797);
			boolean is_eeb = doc.GetDatenInt(18713) == 149;
			boolean is_eeb_availabe = doc.GetDatenBool(18793);
			boolean is_pdf = "pdf".equalsIgnoreCase(doc.GetDatenText(18737));
			boolean is_erechnung = doc.GetDatenBool(18861);
			boolean is_posteingang = PostVerwaltung.IsPosteingang(doc);
			boolean is_postausgang = PostVerwaltung.IsPostausgang(doc) || PostVerwaltung.IsPostworkflow(doc);
			boolean is_mail = DocumentDTOHelper.IsMail(doc);
			boolean is_bearbeitung = doc.GetDatenBool(18783);

			// Documents that are open (12640 reports true) and allow editing (18822 set) get close
			// and bring-to-front. All others get open, status and delete.
			if( geöffnet && is_editable )
			{
				String schließen_text = String.format("Dokument %s", GetSchließenBezeichnung(doc).toLowerCase());
				popmenu.AddMenuItem(schließen_text, this , "OnDocumentSchliessen()");
				popmenu.AddMenuItem("Dokument nach vorne", this , "OnDocumentTop()");
			}
			else
			{
				popmenu.AddMenuItem("Dokument öffnen", this, "OnDocumentOeffnen()");
				popmenu.AddMenuItem("Dokument Status", this, "OnDocumentStatus()");
				popmenu.AddMenuItem("Dokument löschen", this, "OnDocumentLoeschen()");
			}

			// Bulk delete needs a non-empty table.
			if (!m_documentTableControl.IsEmpty())
				popmenu.AddMenuItem("Mehrere Dokumente löschen", this, "OnMehrereDocumenteLoeschen()");

			popmenu.AddSeparator();
			// Submenu for creating linked items; each entry calls one of the OnDok... methods.
			JMenu verfügen_menu = popmenu.AddMenu("Dokument verfügen");
				popmenu.AddMenuItem(verfügen_menu, "Frist", this, "OnDokFrist");
				popmenu.AddMenuItem(verfügen_menu, "Termin", this, "OnDokTermin");
				verfügen_menu.addSeparator();
				popmenu.AddMenuItem(verfügen_menu, "Wiedervorlage", this, "OnDokWV");
				popmenu.AddMenuItem(verfügen_menu, "Aufgabe", this, "OnDokAufgabe");
				popmenu.AddMenuItem(verfügen_menu, "Vermerk", this, "OnDokVermerk");

			new DocFarbMenuHelper(popmenu, doc).AddFarbMenu();
			// RotZettel
			if (doc.GetDatenBool(18825))
			{
				// Read-status entries appear for documents with 18825 set. Only the entry that
				// changes the current state is enabled.
				boolean ungelesen = doc.GetDatenBool(18766);
				JMenu rotzettel_menu = popmenu.AddMenu("Lesestatus");
				popmenu.AddMenuItem(rotzettel_menu, "Als gelesen setzen", this, "OnDocumentGelesen()").setEnabled(ungelesen);
				popmenu.AddMenuItem(rotzettel_menu, "Als ungelesen setzen", this, "OnDocumentUngelesen()").setEnabled(!ungelesen);
			}
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Dokument duplizieren", this, "OnDocumentKopieren()");

			//---- konvertieren
			if( ! is_pdf && CanConvertToPdf(doc) )
			{
				// Conversion is offered only for documents that are not PDF and whose suffix
				// DocConvertHelper can convert; the letterhead variant also needs 18832.
				popmenu.AddMenuItem("Dokument in PDF wandeln", this, "OnDocumentPdf()");
				if(BriefkopfHintergrundMöglich(doc))
				{
					popmenu.AddMenuItem("Dokument in PDF (Briefkopf) wandeln", this, "OnDocumentBriefkopfPdf()");
				}
			}
			// Rotzettel
			JMenu rotzettel_menu = popmenu.AddMenu("Abschrift an Mandanten");
				popmenu.AddMenuItem(rotzettel_menu, "Als Anlage zum Rotzettel", this, "OnDocumentRotZettel()");
				// With linked attachments (18768), the mail entry splits into without and with
				// attachments.
				List<IObjectInfo> anlagen_list = doc.GetObjectInfoList(18768);
				if (anlagen_list.isEmpty())
				{
					popmenu.AddMenuItem(rotzettel_menu, "Als Anlage zur E-Mail", this, "OnDocumentRotMail()");
				}
				else
				{
					JMenu rotzettel_mail_menu = popmenu.AddSubmenu(rotzettel_menu, "als Anlage zur E-Mail");
					popmenu.AddMenuItem(rotzettel_mail_menu, "Ohne Anlagen", this, "OnDocumentRotMail()");
					popmenu.AddMenuItem(rotzettel_mail_menu, "Mit Anlagen", this, "OnDocumentRotMailAnlagen()");
				}

			popmenu.AddSeparator();
			// Documents outside the post workflow that are not mails get the attachment menu. A
			// mail with 18783 set gets the mail attachment submenu instead, disabled while the
			// mail is open.
			if( !is_postworkflow && !is_mail)
			{
				// Anlagenmenü
				new DocAnlagenMenuHelper(popmenu, doc)
					.ConnectFinished(selected_info -> OnDocumentMenuAnlageAdded(doc, selected_info))
					.AddAnlagenMenu();
			}
			// mail anhang
			else if(is_mail && is_bearbeitung)
			{
				JMenu mailanlagen_menu = popmenu.AddMenu("E-Mail Anhang");
				mailanlagen_menu.setEnabled(!geöffnet);
				popmenu.AddMenuItem(mailanlagen_menu, "Anhang von Akte hinzufügen", () -> OnMailAnhangVonAkte(doc.GetZenlatroUID()));
				popmenu.AddMenuItem(mailanlagen_menu, "Anhang von File hinzufügen", () -> OnMailAnhangVonFile(doc.GetZenlatroUID()));
			}
			// Menüpunkte für beA
			if (is_bea_attachment || is_eeb)
				popmenu.AddMenuItem("<html><span style=\"font-weight:bold;color:#2566b1;\"><i>beA</i></span> Nachricht anzeigen</html>", this, "OnBeaNachrichtAnzeigen()");
			// Forwarding is offered for message attachments (18797), eEB documents and any
			// document in Posteingang.
			if(is_bea_attachment || is_eeb || is_posteingang)
				popmenu.AddMenuItem("<html>Mit <span style=\"font-weight:bold;color:#2566b1;\"><i>beA</i></span> weiterleiten</html>", this, "OnBeaWeiterleiten()");
			// For type 146 the eEB entry is 'erstellen' while one is still to do, otherwise
			// 'anzeigen' when one exists. With neither, there is no eEB entry.
			if (is_bea_nachricht )
			{
				 if (is_eeb_todo ) // muss EEB erstellt werden?
					popmenu.AddMenuItem("<html><span style=\"font-weight:bold;color:#b20005;\"><i>eEB</i></span> erstellen</html>", this, "OnBeaNachrichtEEBTodo()");
				else if( is_eeb_availabe )  // EEB vorhanden
					popmenu.AddMenuItem("<html><span style=\"font-weight:bold;color:#b20005;\"><i>eEB</i></span> anzeigen</html>", this, "OnBeaNachrichtEEBAnzeigen()");
			}
			// Signaturprüfung-File
			if( is_signatur_prüf_file )
				popmenu.AddMenuItem("Prüfprotokoll ansehen", this, "OnDocPrüfFile()");

			// Signieren
			if( !is_erechnung)  // eRechnungen dürfen nicht signiert werden.
			{
				// Outside the post workflow an unsigned document can be signed. A signed one can
				// have its signature removed unless it is in Posteingang.
				if( !is_postworkflow && ! is_signatur  )
					popmenu.AddMenuItem("Dokument signieren", this, "OnDocSignieren()");
				else if( !is_postworkflow && is_signatur && !is_posteingang)
					popmenu.AddMenuItem("Signatur entfernen", this, "OnDocSignaturEntfernen()");
			}

			// Postausgang
			if (!is_posteingang)
			{
				// These entries appear only outside Posteingang. A document in Postausgang or
				// Postworkflow gets remove and jump; any other document gets the entry to put it
				// into Postausgang.
				if (is_postausgang)
				{
					popmenu.AddMenuItem("Aus Postausgang entfernen", this, "OnDocumentRemovePostausgang()");
					popmenu.AddMenuItem("Zum Postausgang springen", this, "OnDocumentJumpPostausgang()");
				}
				else
				{
					popmenu.AddMenuItem("In Postausgang legen", this, "OnDocumentPostAusgang()");
				}
			}
		}
		else
		{
			if (!m_documentTableControl.IsEmpty())
				popmenu.AddMenuItem("Mehrere Dokumente löschen", this, "OnMehrereDocumenteLoeschen()");
		}

		popmenu.AddSeparator();
		// Print list of all documents of the Akte, always offered.
		popmenu.AddMenuItem("Dokumentliste", this, "OnDocumentDruckliste()");
		popmenu.AddSeparator();
		// View
		if (IsEinfacheListeAnsicht())
		{	popmenu.AddMenuItem("Darstellung", m_documentTableControl, "SlotOnColumnDialog");	}
		else // IsEigeneOrdnerAnsicht
		{
			// Tree views get the sort submenu with the current order disabled; the simple list
			// offers the column dialog instead.
			JMenu sortier_submenu = popmenu.AddMenu("Dokumente sortieren");
			popmenu.AddMenuItem(sortier_submenu, "Datum aufsteigend", this, "SetSortDatumAufsteigend").setEnabled(!IsSortDatumAufsteigend());
			popmenu.AddMenuItem(sortier_submenu, "Datum absteigend", this, "SetSortDatumAbsteigend").setEnabled(!IsSortDatumAbsteigend());
		}
		// Ordner anzeigen
		if( IsEigeneOrdnerAnsicht() )
		{
			popmenu.AddSeparator();
			// Rename and delete need a selected folder; the name shown in the entry is cut to 35
			// characters.
			OrdnerItem ordner = m_documentTreeControl.GetSelectedNode(OrdnerItem.class);
				popmenu.AddMenuItem("Neuer Ordner", this, "OnNeuerOrdner()");
				popmenu.AddMenuItem("Ordnerstruktur bearbeiten", this, "OnOrdnerBearbeiten()");
				// Umbenennen und Löschen nur wenn ein Ordner selektiert wurde
				if (ordner != null)
				{
					String ordner_name = StringHelper.TextBegrenzen(ordner.GetDisplayValue(GenericNodeControl.DEFAULT_STATE), 35);
					popmenu.AddMenuItem(String.format("Ordner '%s' umbennenen", ordner_name), this, "OnOrdnerUmbenennen()");
					popmenu.AddMenuItem(String.format("Ordner '%s' löschen", ordner_name), this, "OnOrdnerLoeschen()");
				}
		}

		// Shown on the view stack, whichever view is active.
		popmenu.ShowPopup(fm_VIewStack);
	}

	/**
	 * Changing the order resorts and rebuilds the whole list through ReadDocumentList;
	 * OnDeactivate stores it.
	 */
	public void SetSortDatumAufsteigend() { m_dok_sortorder = DokSortOrder.DatumAufsteigend; ReadDocumentList(); }
	public void SetSortDatumAbsteigend() { m_dok_sortorder = DokSortOrder.DatumAbsteigend; ReadDocumentList(); }
	public boolean IsSortDatumAufsteigend() { return m_dok_sortorder == DokSortOrder.DatumAufsteigend; }
	public boolean IsSortDatumAbsteigend() { return m_dok_sortorder == DokSortOrder.DatumAbsteigend; }
	/**
	 * True for a document of type 146 with 18838 set and 18793 not set; null gives false.
	 */
	public boolean IsBeaNachrichtAndEebTodo(IObjectInfo docInfo) { return (docInfo != null) && (docInfo.GetDatenInt(18713) == 146) &&
																docInfo.GetDatenBool(18838) &&
																!docInfo.GetDatenBool(18793); }

	public void OnNeuerOrdner()
	{
		// The parent is the selected folder or, for a selected document, its nearest folder; with
		// neither, the new folder is created at top level.
		OrdnerItem ordner = m_documentTreeControl.GetSelectedNode(OrdnerItem.class);

 		if (ordner == null)
 		{
			IGenericNode selected_node = m_documentTreeControl.GetSelectedNode();
			ordner = m_documentTreeControl.GetParentNode(selected_node, OrdnerItem.class);
		}
 		String neuer_ordner_name = TextEingabeDialog.GetEingabe("Neuen Ordner anlegen", "Ordnername", "");
 		neuer_ordner_name = neuer_ordner_name.replace("#",  "-");	// '#' trennt die Ordnerebenen, Bindestrich erlaubt
 		// An empty name ends here.
 		if( neuer_ordner_name.isEmpty() )
 		{ 	return;  }
		if (ordner == null) {
			AktenVerwaltung.NeuerDokOrdnerFürAkte(GetBrowse(), neuer_ordner_name);
		} else {
			String parent_name = ordner.GetFullOrdnerName();
			// Full path of the new child: parent 'Gericht' and name 'Urteile' give
			// 'Gericht#Urteile'.
			AktenVerwaltung.NeuerDokOrdnerFürAkte(GetBrowse(), parent_name + "#" + neuer_ordner_name);
		}
	}

	// Methoden Anlagen von Dokument
	private IObjectInfo GetSelectedAnlage()
	{
		// Only while the attachment table is visible; otherwise null, so a hidden table's
		// selection is ignored.
		if (m_anlageControl.IsVisible())
		{
			ObjectDTO anlageDTO = (ObjectDTO) m_anlageControl.GetSelectedObject();
			return ObjectInfoHelper.GetObject(anlageDTO);
		}
		return null;
	}

	private File GetSelectedAnlageFile()
	{
		IObjectInfo selected_anlage = GetSelectedAnlage();

		if (selected_anlage != null)
		{
			// Temp file named after the attachment text (9003), with '_' turned into spaces and
			// the suffix from 22015. A failed download is logged and gives null.
			String tempfilename = LocalConfig.GetTempDir() + "/" +
					FileHelper.GetAllowedFilename(selected_anlage.GetItemText(9003)).replace("_", " ").replace("  ", " ") +
					"." + selected_anlage.GetDatenText(22015);
			try
			{
				selected_anlage.DownloadFile(14105, new File(tempfilename));
				return new File(tempfilename);
			}
			catch(Exception e)
			{
				LogHelper.LogError("AkteDocumentPage.GetSelectedAnlageFile: " + e.getLocalizedMessage());
				return null;
			}
		}
		return null;
	}

	// Slots
	@SuppressWarnings("unused")
	public void OnAnlageSelectionChanged()
	{
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage != null)
		{
			// Cached value 9008 is cleared first; then the preview shows the attachment.
			anlage.ClearCache(9008L);
			CheckVorschauState(anlage);
		}
	}

	@SuppressWarnings("unused")
	public void OnAnlageMenu()
	{
		IObjectInfo doc = GetSelectedDocument();
		IObjectInfo anlage = GetSelectedAnlage();
		// The menu needs a selected attachment. 'Neue Anlage' needs a document outside the post
		// workflow, and update needs 22019 without 22020. Signature export and check need 22020,
		// and the protocol entries also need 1933.
		boolean is_postworkflow = (PostVerwaltung.IsPostworkflow(doc) || PostVerwaltung.IsPostausgang(doc));

		if( anlage != null )
		{
			PopmenuControl popmenu = new PopmenuControl();
			if ( (doc != null) && !is_postworkflow)
			{
				new DocAnlagenMenuHelper(popmenu, doc)
						.ConnectFinished(selected_info -> OnAnlageMenuAnlageAdded(doc, selected_info))
						.HideAssistent()
						.AddAnlagenMenu("Neue Anlage");
			}
			popmenu.AddMenuItem("Anlage öffnen", this, "OnAnlageDoubleClicked()");
			// Original zeigen
			if(anlage.GetDatenBool(22019))
				popmenu.AddMenuItem("Original zeigen", this, "OnAnlageOriginalZeigen()");
			popmenu.AddSeparator();
			if ( anlage.GetDatenBool(22019) && !anlage.GetDatenBool(22020))
				popmenu.AddMenuItem("Anlage aktualisieren", this, "OnAnlageAktualisieren()");
			popmenu.AddMenuItem("Anlage bearbeiten", this, "OnAnlageBearbeiten()");
			popmenu.AddMenuItem("Anlage entfernen", this, "OnAnlageEntfernen()");

			// Signatur exportieren und prüfen
			if (anlage.GetDatenBool(22020))
			{
				popmenu.AddSeparator();
				popmenu.AddMenuItem("Signatur exportieren", () -> OnAnlageSigExportieren());
				popmenu.AddMenuItem("Signatur prüfen", () -> OnAnlageSigPrüf());
				// Prüfprotokoll öffnen / exportieren
				if (anlage.GetDatenBool(1933))
				{
					popmenu.AddSeparator();
					popmenu.AddMenuItem("Prüfprotokoll öffnen", () -> OnAnlagePrueprotokollOeffnen());
					popmenu.AddMenuItem("Prüfprotokoll exportieren", () -> OnAnlagePruefProtokollExportieren());
				}
			}
			popmenu.ShowPopup(m_anlageControl.GetComponent());
		}
	}

	MessageInfo me_ansehen()
	{
		return new MessageInfo(
				"Prüfprotokoll",
				"Es wurde ein Prüfprotokoll erstellt. Möchten Sie das Prüfprotokoll jetzt ansehen?",
				"Ansehen",
				"Abbruch",
				Modus.Frage);
	}
	

	private void OnAnlagePruefProtokollExportieren() {
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage == null) {
			return;
		}
		// A blank result from the save dialog ends here; download errors are handled by
		// ExHelper.ExecuteMessage.
		String export_name = SwingFileHelper.GetSaveFileName("pruefdatei.pdf", "Bitte wählen Sie den Speicherort", new String[]{"pdf"});
		if(!export_name.isEmpty()) {
			ExHelper.ExecuteMessage(()->anlage.DownloadFile(14108, new File(export_name)));
		}		
	}

	private void OnAnlagePrueprotokollOeffnen() {
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage == null) {
			return;
		}
		ExHelper.ExecuteMessage(()-> {
			// Downloaded to a new unique temp file each time and opened with the desktop's default
			// program.
			File temp_pdf = FileHelper.GetUniqueFile(Config.GetTempDir(), "pruefdatei.pdf");
			anlage.DownloadFile(14108, temp_pdf);
			ZenlatroDesktopHelper.Open(temp_pdf);
		});
		
	}
	
	MessageInfo me_prüf() {
		return new MessageInfo("Signatur prüfen",
				"Es wurde bereits ein Prüfprotokoll erstellt. Möchten Sie das Prüfprotokoll neu erstellen?", 
				"Neu erstellen", "Abbruch", Modus.Frage);
	}
	
	
	private void OnAnlageSigPrüf() {
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage == null) {
			return ;
		}
		// An existing protocol (1933) is recreated only after confirmation.
		if (anlage.GetDatenBool(1933)) {
			Ergebnis e = SwingMessageDialog.Do(me_prüf()); 
			if( e != Ergebnis.Button1)
				return;
		}
		
		// The wait dialog stays until OnAnlageSigPruefen closes it. The work runs on a pool
		// thread, which starts the launcher first when it is not running.
		WarteDialogHelper.Start("Signatur prüfen", "Bitte warten ...");
		
		if (!SignatureLauncher.IsLauncherRunning()) {
			ZenlatroThreadPoolHelper.AddTask(()->StarteLauncherUndPruefen(anlage));
		} else {
			ZenlatroThreadPoolHelper.AddTask(()->OnAnlageSigPruefen(anlage));
		}
	}

	private void StarteLauncherUndPruefen(IObjectInfo anlage) {

		try {
			// A failed start leads to the UpdateHelper prompt with a single retry as callback. The
			// fixed 4000 ms wait runs in either case before the check.
			SignatureLauncher.StartLauncher();
		} catch (ZenlatroException e) {
			UpdateHelper.UpdateProcilonMitNachfrage(SignatureLauncher::RetryStartOnlyOnce);
		}
		Config.Sleep(4000);
		OnAnlageSigPruefen(anlage);
		return;
	}

	private void OnAnlageSigPruefen(IObjectInfo anlage) {
		try {
			// Document (14105) and signature (14106) go to unique temp files, and the report built
			// from both is uploaded under 14108. The wait dialog is closed on success and on error
			// before any further dialog appears.
			final String suffix = anlage.GetDatenText(22015);
			final File temp_sig_export = FileHelper.GetUniqueTempFile("signatur", "pkcs7");
			final File temp_doc_export = FileHelper.GetUniqueTempFile("document", suffix);
			final File temp_report = FileHelper.GetUniqueTempFile("report", "pdf");
			anlage.DownloadFile(14105, temp_doc_export);
			anlage.DownloadFile(14106, temp_sig_export);
			String docname = FileHelper.GetAllowedFilename(anlage.GetDatenText(9004));
			SignatureHelper.VerifyQualifiedSignature(temp_doc_export, temp_sig_export, temp_report, docname);
			anlage.UploadFile(14108, temp_report);
			WarteDialogHelper.Close();
			if (SwingMessageDialog.Do(me_ansehen()) == Ergebnis.Button1)
				ZenlatroDesktopHelper.Open(temp_report);
		} catch (Throwable e) {
			WarteDialogHelper.Close();
			SwingMessageDialog.Error(e);
		}

	}

	private void OnAnlageSigExportieren() {
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage != null) {
			// A blank save name ends here; download errors are handled by ExHelper.ExecuteMessage.
			String export_name = SwingFileHelper.GetSaveFileName("signatur.pkcs7", "Bitte wählen Sie den Speicherort", new String[]{"pkcs7"});
			if(!export_name.isEmpty())
				ExHelper.ExecuteMessage(()->anlage.DownloadFile(14106, new File(export_name)));
		}

	}
	
	public void OnAnlageDoubleClicked() {
		IObjectInfo anlage = GetSelectedAnlage();
		// Sends message 12628 to the attachment, as OnDocumentOeffnen does for documents.
		if(anlage != null)
			anlage.SetLocalMessage(12628);
	}
	
	public void OnAnlageOriginalZeigen() {
		IObjectInfo anlage = GetSelectedAnlage();
		// Sends message 12630 to the attachment.
		if(anlage != null)
			anlage.SetLocalMessage(12630);
	}
	
	protected static MessageInfo me_anlage_noedit_postworkflow() {
		return new MessageInfo("Anlagen verändern", 
				"<p style=\"margin:0;\">Das zur Anlage gehörende Dokument befindet sich bereits im Postworkflow.</p>"
				+ "<p style=\"margin:0;margin-top:6px;\"> Anlagen können nur noch dort hinzugefügt, bearbeitet oder entfernt werden.</p>", 
				"Abbruch", Modus.Hinweis);
	}
	
	protected static MessageInfo me_anlage_noedit_postausgang() {
		return new MessageInfo("Anlagen verändern", 
				"<p style=\"margin:0;\">Das zur Anlage gehörende Dokument befindet sich im Postausgang.</p>"
				+ "<p style=\"margin:0;margin-top:6px;\"> Anlagen können nicht mehr hinzugefügt, bearbeitet oder entfernt werden.</p>", 
				"Abbruch", Modus.Hinweis);
	}
	
	
	private boolean AnlageDarfHierBearbeitetWerden(IObjectInfo anlage) {
		IObjectInfo doc = GetSelectedDocument();
		// Checks the selected document, not the attachment. Postworkflow is tested before
		// Postausgang, so a document in both gets the workflow hint. A null document or attachment
		// gives false without a hint.
		if (doc == null || anlage == null)
			return false;
		boolean is_postworkflow = PostVerwaltung.IsPostworkflow(doc);
		boolean is_postausgang = PostVerwaltung.IsPostausgang(doc);

		if (is_postworkflow) {
			SwingMessageDialog.Do(me_anlage_noedit_postworkflow());
			return false;
		}

		if (is_postausgang) {
			SwingMessageDialog.Do(me_anlage_noedit_postausgang());
			return false;
		}

		return true;
	}
	
	
	protected static MessageInfo me_doc_noedit_postworkflow() {
		return new MessageInfo("Dokument bearbeiten", 
				"<p style=\"margin:0;\">Das Dokument befindet sich bereits im Postworkflow und kann nur noch dort verändert oder bearbeitet werden.</p>", 
				"Abbruch", Modus.Hinweis);
	}
	
	
	protected static MessageInfo me_doc_noedit_postausgang() {
		return new MessageInfo("Dokument bearbeiten", 
				"<p style=\"margin:0;\">Das Dokument befindet sich im Postausgang und kann nicht mehr bearbeitet werden.</p>", 
				"Abbruch", Modus.Hinweis);
	}
	
	
	
	
	private boolean DokumentDarfHierBearbeitetWerdenMessage(IObjectInfo doc) {
		// Same rules as AnlageDarfHierBearbeitetWerden, applied to the document itself; null gives
		// false without a hint.
		if (doc == null)
			return false;
		boolean is_postworkflow = PostVerwaltung.IsPostworkflow(doc);
		boolean is_postausgang = PostVerwaltung.IsPostausgang(doc);

		if (is_postworkflow) {
			SwingMessageDialog.Do(me_doc_noedit_postworkflow());
			return false;
		}

		if (is_postausgang) {
			SwingMessageDialog.Do(me_doc_noedit_postausgang());
			return false;
		}

		return true;
	}

	public void OnAnlageEntfernen() {
		IObjectInfo anlage = GetSelectedAnlage();
		// Message 12625 is sent to the attachment, then selection handling reloads the attachment
		// view.
		if (AnlageDarfHierBearbeitetWerden(anlage) ) {
			anlage.SetLocalMessage(12625);
			OnDocumentSelectionChanged();
		}
	}
	
	
	public void OnAnlageAktualisieren() {
		IObjectInfo anlage = GetSelectedAnlage();
		// Only attachments with 22019 set can be updated.
		if(anlage == null || !anlage.GetDatenBool(22019))
			return;
		
		// Needs permission and confirmation. The document is then asked to close, and the
		// attachment PDF is rebuilt asynchronously, with OnAnlagePdfFinished running on the Swing
		// thread.
		if (AnlageDarfHierBearbeitetWerden(anlage) && BestätigungDurchAnwender(anlage)) {
			IObjectInfo doc = anlage.GetDatenObject(22001);
			DocumentVerwaltung.DocumentNachfrageSchliessen(doc);
			AnlagenVerwaltung.CreateAnlagePdfAsync(anlage, this::OnAnlagePdfFinished, ZenlatroRunnable.ThreadTarget.SwingThread);
		}
	}
	
	/**
	 * Confirmation when the original is unchanged; 'Aktualisieren' is Button1.
	 */
	protected static MessageInfo me_bestätigung_orignal_nicht_neuer() {
		final String hinweis = "<p style=\"margin:0;\">Das Orginaldokument wurde seit dem Erstellen der Anlage "
				+ "<b>nicht verändert</b>.</p>"
				+ "<p style=\"margin:0;margin-top:6px;\">Möchten Sie die Anlage dennoch aktualisieren?</p>";
		return new MessageInfo("Anlage aktualisieren", hinweis, "Aktualisieren", "Abbruch", Modus.Frage);
	}
	protected static MessageInfo me_bestätigung_orignal_neuer() {
		final String hinweis = "<p style= \"margin:0;\">Das Originaldokument wurde seit dem Erstellen der"
				+ " Anlage <b>geändert</b>.</p>"
				+ "<p style=\"margin:0;margin-top:6px;\">Möchten Sie die Anlage aktualisieren?</p>";
		return new MessageInfo("Anlage aktualisieren", hinweis, "Aktualisieren", "Abbruch", Modus.Frage);
		
	}
	/**
	 * Je nachdem, ob das verknüpfte Originaldokument seit dem Erstellen der Anlage 
	 * geändert wurde, wird eine entsprechende Bestätigung des Anwenders eingeholt. 
	 * @param anlage
	 * @return True, wenn das Update gestartet werden soll.
	 */
	private boolean BestätigungDurchAnwender(IObjectInfo anlage) {
		final boolean original_is_neuer = anlage.GetDatenBool(22018); 
		if(original_is_neuer) {
			return SwingMessageDialog.Do(me_bestätigung_orignal_neuer()) == Ergebnis.Button1;
		}
		return SwingMessageDialog.Do(me_bestätigung_orignal_nicht_neuer()) == Ergebnis.Button1;
	}

	/**
	 * Wird nach dem Erstellen aufgerufen. Der Cache der Anlage wird dabei geleert.
	 * @param param Es wird erwartet, dass param die übertragene Anlage ist.
	 */
	public void OnAnlagePdfFinished(final Object param) {
		if (param instanceof IObjectInfo anlage) {
			anlage.ClearCache();
		}
	}
	
	public void OnAnlageStampFinished(final Object param) {
		// Selects the stamped attachment and shows its preview.
		if (param instanceof IObjectInfo anlage) {
			m_anlageControl.SelectObject(anlage);
			CheckVorschauState(anlage);
		}
	}

	public void OnAnlageBearbeiten() {
		IObjectInfo anlage = GetSelectedAnlage();
		if (AnlageDarfHierBearbeitetWerden(anlage)) {
			// After a successful edit, a new stamp is made asynchronously unless 22016 is set.
			if (DocumentVerwaltung.AnlageBearbeiten(anlage)) {
				if (!anlage.GetDatenBool(22016)) {
					AnlagenVerwaltung.MakeAnlageStampAsync(anlage, this::OnAnlageStampFinished, ZenlatroRunnable.ThreadTarget.SwingThread);
				}
			}
		}
	}
	
	/**
	 * Erstellt und gibt die MessageInfo für das Löschen des Ordners zurück. 
	 */
	protected static MessageInfo me_ordner_löschen(String name) {
		// The dialog shows the folder's display name, while deletion uses the full path.
		String hinweis = String.format("Möchten Sie den Dokumentordner '%s' aus der Akte löschen? Alle Dokumente der Akte bleiben erhalten.", 
				name);
		
		return new MessageInfo("Ordner löschen", hinweis, "Löschen", "Abbruch", Modus.Frage);
		
	}
	public void OnOrdnerLoeschen() {
		// Needs a selected folder and confirmation; the folder is then deleted by its full path.
		final OrdnerItem ordner = m_documentTreeControl.GetSelectedNode(OrdnerItem.class);
		if (ordner == null)
				return;
		if (SwingMessageDialog.Do(me_ordner_löschen(ordner.GetDisplayValue(GenericNodeControl.DEFAULT_STATE)))!= Ergebnis.Button1)
				return;
		AktenVerwaltung.LöscheDokOrdnerFürAkte(GetBrowse(), ordner.GetFullOrdnerName());
	}
	
	protected static MessageInfo me_ordner_vorhanden(String ordnername) {
		String hinweis = StringHelper.Format("Es gibt bereits einen Ordner mit dem Namen '<b>%s</b>'. "
				+ "Sollen die Inhalte beider Ordner zusammengeführt werden?", ordnername);
		
		return new MessageInfo("Ordner bereits vorhanden", hinweis, "Zusammenführen", "Abbruch", Modus.Frage);
		
	}
	
	public void OnOrdnerUmbenennen() {
		final OrdnerItem ordner = GetSelectedOrdner();
		if (ordner == null)
			return;
		final String alter_ordner_name = ordner.GetDisplayValue(GenericNodeControl.DEFAULT_STATE);
		String geänderter_ordner_name = TextEingabeDialog.GetEingabe("Ordnernamen ändern", "Ordnername", alter_ordner_name);
		// Copy of the folder list taken before renaming, used to test whether the new full path
		// already exists.
		final List<String> old_ordner_list = ListHelper.CopyCollection(GetBrowse().GetDatenStringList(9763));
		
		// An empty name does nothing. When the new full path already exists, renaming merges both
		// folders and needs confirmation.
		if(!geänderter_ordner_name.isEmpty()) {
			final String new_full_name = AktenVerwaltung.GetNewFullDokOrdnerName(ordner.GetFullOrdnerName(), geänderter_ordner_name);
			if (old_ordner_list.contains(new_full_name)) {
				if (SwingMessageDialog.Do(me_ordner_vorhanden(geänderter_ordner_name))!= Ergebnis.Button1)
					return;
			}
			AktenVerwaltung.OrdnerNamenÄndern(GetBrowse(), ordner.GetFullOrdnerName(), geänderter_ordner_name);
		}
		
	}
	
	public void OnOrdnerBearbeiten() {
		// Quasi-modal dialog with all documents of the Akte; its close callback applies the
		// result.
		DocumentOrdnerDialog dialog = new DocumentOrdnerDialog();
		dialog.SetAkte(GetBrowse());
		dialog.SetDocumentDTOs(m_dto_list);
		dialog.SetQuasiModal();
		
		dialog.Exec(()->OrdnerStrukturAnpassen(dialog));

	}
	
	private void OrdnerStrukturAnpassen(DocumentOrdnerDialog dialog) {
		// A null AkteItem from the dialog applies nothing. Otherwise one TAHelper run creates all
		// folder paths, moves each folder's documents to its path and moves documents left at Akte
		// level to ''. Errors are shown.
		final AkteItem akte = dialog.GetAkteItem();
		if(akte != null) {
			new TAHelper(()->{
				//Ordnerliste erstellen
				final List<de.zenlatro.gui.fenster.OrdnerItem> ordner_liste = akte.GetChildOrdner();
				List<String> ordner_pfade = new ArrayList<String>();
				ordner_liste.stream().forEach(ordner_item -> ordner_pfade.add(ordner_item.GetMovePath()));
				AktenVerwaltung.OrdnerStrukturAnlegenTA(GetBrowse(), ordner_pfade);
				
				// Verschieben der Dokumente
				for (de.zenlatro.gui.fenster.OrdnerItem ordner : ordner_liste) {
					List<DocumentItem> doc_items = ordner.GetDokumente();
					if(!doc_items.isEmpty()) {
						List<DocumentDTO> dto_list = new ArrayList<>();
						dto_list.addAll(doc_items.stream()
								.map(doc->doc.GetDocument())
								.collect(Collectors.toList()));
						DocumentVerwaltung.ChangeOrdnerNameDTOTA(dto_list, ordner.GetMovePath());
					}	
				}
				// Freie Dokumente auf Akte verschieben
				 List<DocumentItem> doc_items = akte.GetDokumente();
				 if(!doc_items.isEmpty()) {
					 List<DocumentDTO> dto_list = new ArrayList<>();
					 dto_list.addAll(doc_items.stream()
								.map(doc->doc.GetDocument())
								.collect(Collectors.toList()));
					 DocumentVerwaltung.ChangeOrdnerNameDTOTA(dto_list, "");
				 }
			})
			.OnError(e->SwingMessageDialog.Error(e))
			.Start();
		}		
	}

	
	private void ChangeNameAndContent(Map<String, List<DocumentDTO>> moved_to_ordner_map, List<DocumentDTO> moved_to_akte_list) {
		try {
			// Transaction with a store-fetch bracket inside, closed in reverse order; any
			// exception rolls back and is shown.
			Network.GetClientManager().StartTransaction();
			Network.GetClientManager().StartStoreFetch();
			
			for(String ordner: moved_to_ordner_map.keySet()) {
				List<DocumentDTO> content_list = moved_to_ordner_map.get(ordner);
				if(content_list != null && content_list.size() > 0)					
					DocumentVerwaltung.ChangeOrdnerNameDTOTA(content_list, ordner);
			}
			
			DocumentVerwaltung.ChangeOrdnerNameDTOTA(moved_to_akte_list, "");
			
			// Queues the browse object for a callback before the transaction ends.
			GetBrowse().AddToCallback();
			
			Network.GetClientManager().EndStoreFetch();
			Network.GetClientManager().EndTransaction();
		} catch (Exception e) {
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Error(e);
		}
	}
	
	private OrdnerItem GetSelectedOrdner() {
		return m_documentTreeControl.GetSelectedNode(OrdnerItem.class);
	}

	private OrdnerItem GetParentOrdner(DocumentDTO dto) {
		// Nearest folder above the document's node in the tree.
		IGenericNode node = m_documentTreeControl.GetNode(dto);
		return m_documentTreeControl.GetParentNode(node, OrdnerItem.class);
	}

	private boolean IsEigeneOrdnerAnsicht() {
		return m_ansichtCombo.GetCurrentFlag() == FLAG_EIGENE_ORDNER;
	}

	private boolean IsEinfacheListeAnsicht() {
		return m_ansichtCombo.GetCurrentFlag() == FLAG_EINFACHE_LISTE;
	}

	private boolean IsPostOrdnerAnsicht() {
		return m_ansichtCombo.GetCurrentFlag() == FLAG_STATUS_ORDNER;
	}

	/**
	 * Tests a made-up file name with the document's suffix: suffix 'docx' asks whether
	 * 'dummy.docx' converts to 'dummy.pdf'.
	 */
	private boolean CanConvertToPdf(IObjectInfo docInfo) {
		// Prüft anhand der Dateiendung, ob eine Konvertierung nach PDF möglich ist
		String testfile = "dummy." + docInfo.GetDatenText(18737);
		return DocConvertHelper.CanConvert(testfile, "dummy.pdf");
	}

	private boolean BriefkopfHintergrundMöglich(IObjectInfo docInfo) {
		return docInfo.GetDatenBool(18832);
	}

	public void OnDocumentRotZettel() {
		// With a selection, DocumentAbschriftAnMandanten is called for it. Without one, a new
		// document is started with preset 1 and 104. Selection handling runs afterwards in both
		// cases.
		IObjectInfo selected_doc = GetSelectedDocument();
		if (selected_doc != null) {
			DocumentVerwaltung.DocumentAbschriftAnMandanten(selected_doc, GetBrowse(), true, null);
		} else {
			DocumentVerwaltung.SetFileAndDocType(1, 104);
			DocumentVerwaltung.DocumentNeu(GetBrowse(), true);
		}
		OnDocumentSelectionChanged();
	}

	public void OnDocumentRotMail() {
		IObjectInfo selected_doc = GetSelectedDocument();
		// Needs the object under 9627 of the browse object; without it nothing happens. The size
		// check may stop the mail.
		IObjectInfo mandant = GetBrowse().GetDatenObject(9627);
		if (mandant == null)
			return;
		if (CheckRotMailSize(selected_doc, false)) {
			DocumentVerwaltung.MailAnPersonMitDokument(selected_doc, GetBrowse(), mandant, false, true);
			OnDocumentSelectionChanged();
		}
	}

	public void OnDocumentRotMailAnlagen() {
		IObjectInfo selected_doc = GetSelectedDocument();
		// Same as OnDocumentRotMail, but the size check and the mail include the document's
		// attachments.
		IObjectInfo mandant = GetBrowse().GetDatenObject(9627);
		if (mandant == null)
			return;
		if (CheckRotMailSize(selected_doc, true)) {
			DocumentVerwaltung.MailAnPersonMitDokument(selected_doc, GetBrowse(), mandant, true, true);
			OnDocumentSelectionChanged();
		}
	}

	/**
	 * Question naming the size, with 'Erstellen' as Button1.
	 */
	protected static MessageInfo me_hinweis_mailsize(long size) {
		String size_text = StringHelper.GetMegaByteOrKiloByte(size);
		String hinweis = StringHelper.Format("Die E-Mail wird mit den Anhängen %s groß. "
				+ "Möchten Sie die E-Mail dennoch erstellen?", size_text);
		return new MessageInfo("", hinweis, "Erstellen", "Abbruch", Modus.Frage);
	}
	
	private boolean CheckRotMailSize(IObjectInfo selected_doc, boolean mit_anlagen)
	{
		// Compares the size, with or without attachments, against the limit from the KanzleiDaten;
		// above it the user decides. Example: with limit 10485760, size 12000000 asks, while size
		// 5000000 passes.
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
		// Creates the eEB only when the condition still holds for the current selection.
		if(IsBeaNachrichtAndEebTodo(selected))
		{
			DocumentVerwaltung.EEBNeu(selected);
		}
	}

	public void OnBeaNachrichtEEBAnzeigen()
	{
		IObjectInfo selected = GetSelectedDocument();
		if(selected != null)
		{
			// Jumps to the document under 18792 when there is one.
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
			// Jumps to the document under 18791 when there is one.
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
			// The forwarded document is selected through OnSelectThreadSafe, which moves the
			// selection to the UI thread.
			DocumentVerwaltung.WeiterleitenBea(selected, newdoc -> OnSelectThreadSafe(newdoc));
		}
	}

	public void OnSelectThreadSafe(IObjectInfo doc)
	{
		// Runs JumpDocument on the UI thread, which also remembers the document for the next
		// redraw.
		SwingBasic.Run(() -> JumpDocument(doc));
	}
	
	public void OnDocumentPostAusgang()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if(docinfo != null)
		{
			// Hands the selected document to PostVerwaltung.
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
			// The copy gets a name not used by any document of the Akte.
			String neuername = GetKopieName(docinfo.GetItemText(11300));
			IObjectInfo kopie = DocumentVerwaltung.CopyDocument(docinfo, GetBrowse(), neuername);
			// Erst nach dem DTO-Update selektieren, damit die Kopie bereits in der Liste ist
			ExecuteInUIAfterDTOUpdate(() -> SelectWithDelay(100, kopie));
		}
	}
	
	public void OnDocumentPdf()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if(docinfo != null)
		{
			// Runs on the pool with the table's progress emitter.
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
			// Message 18901 is sent through TAHelper in a separate thread.
			new TAHelper((ThrowingRunnable) () -> {docinfo.SetMessage(18901); }).StartInThread();
		}
	}

	public void OnDocumentUngelesen()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if(docinfo != null)
		{
			// Message 18930 is sent the same way.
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
	
	
	private String GetKopieName(String name)
	{
		// Distinct names of all documents of the Akte, not only the filtered ones, as input for
		// StringHelper.GetUniqueCopyName.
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
		// Prints all documents of the Akte, not just the filtered list, with the table's column
		// layout. The title counts them, for example '(12 Dokumente)'.
		if(GetBrowse() == null)
		{
			return;
		}
		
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
    	// Resolves the DTO from the content and selects it.
    	DocumentDTO dto = m_content.GetDTO(docinfo, DocumentDTO.class);
    	SelectDocument(dto);
    }

    public void JumpDocument(IObjectInfo doc)
    {
    	// Direkt selektieren
    	SelectDocument(doc);
    	
    	// Merken, um nach dem Nachladen der Daten erneut zu selektieren
    	m_update_select = doc;
    }
    

    
    private void SelectJumpedDocument()
    {
    	// A pending jump wins and is followed by selection handling; otherwise the remembered
    	// selection is restored.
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
    	// Clears the name and full-text filter before selecting; the colour filter stays.
    	ResetFilter();
    	
    	// Tree views select, scroll and focus in the tree; the table covers the simple list and
    	// any other flag.
    	switch((int) m_ansichtCombo.GetCurrentFlag())
    	{
	    	// Baumansichten
	    	case FLAG_KORRESP_BETEILIGUNG_ORDNER:
	    	case FLAG_KORRESP_PERSON_ORDNER:
	    	case FLAG_MONAT_ORDNER:
	    	case FLAG_STATUS_ORDNER:
	    	case FLAG_EIGENE_ORDNER:
	    	case FLAG_DOKUMENTTYP_ORDNER:
	    		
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

    	// Consumes a pending jump: any selection made here clears it.
    	m_update_select = null;
    }

    
    // Selektiert das Dokument ohne Auswahlsignal
    public void SelectObjectNoSignal(IObjectInfo docinfo)
    {
    	DocumentDTO dto = m_content.GetDTO(docinfo, DocumentDTO.class);
    	SelectObjectNoSignal(dto);
    }
    
    
    public void SelectObjectNoSignal(DocumentDTO dto)
    {
		// Also clears the filter. The table selects without a signal and scrolls, while the tree
		// uses its normal SelectObject.
		ResetFilter();
		
		switch((int) m_ansichtCombo.GetCurrentFlag())
		{
		
	    	// Baumansichten
	    	case FLAG_KORRESP_BETEILIGUNG_ORDNER:
	    	case FLAG_KORRESP_PERSON_ORDNER:
	    	case FLAG_MONAT_ORDNER:
	    	case FLAG_STATUS_ORDNER:
	    	case FLAG_EIGENE_ORDNER:
	    	case FLAG_DOKUMENTTYP_ORDNER:
		    	
	    		m_documentTreeControl.SelectObject(dto);
		    	break;
		    	
		    default:
		    	m_documentTableControl.SelectObjectNoSignal(dto);
			    m_documentTableControl.ScrollToObject(dto);
			    break;
		}
	}
    
  
	/** The attachment menu of a document added an attachment: the document stays selected and shows it. */
	private void OnDocumentMenuAnlageAdded(IObjectInfo doc, IObjectInfo anlage)
	{
		SelectObjectNoSignal(doc);
		OnDocumentSelectionChanged();
		OnAnlageMenuAnlageAdded(doc, anlage);
	}

	/** The attachment menu of an attachment added a new one: it is selected. */
	private void OnAnlageMenuAnlageAdded(IObjectInfo doc, IObjectInfo anlage)
	{
		SelectAnlage(anlage);
		OnAnlageSelectionChanged();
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
		// Columns and combos are rebuilt for the current language.
		InitLanguage();
	}
	
	
	private void InitLanguage()
	{
		int small_icon_size = SwingSizeHelper.PI_16;
		
		// Column indices follow the order of AddSpalte: 0 is the icon, 14 'M' and 18 'S/V', so the
		// icon flags set further down hit those three. Inserting a column before index 18 would
		// shift them. Only icon, Datum, Bezeichnung, Kürzel, Zuordnung and 'M' start visible until
		// LoadSpalteInfoParam restores the stored layout.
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
			// With LocalConfig.IsDebug a hidden UID column is added at index 19, after all flagged
			// columns.
			m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("UID", 5645, 35).Hide().SortAlpha()).SetValue(dto -> dto.m_zenlatro_uid.GetPlaintextFromUID());
		}
			
		m_documentTableControl.SetIconFlag(0, 15712);
		m_documentTableControl.SetIconFlag(14, 15725);
		m_documentTableControl.SetIconFlag(18, 15738);
		
		// The stored layout is applied after all columns exist.
		m_documentTableControl.LoadSpalteInfoParam(m_parent, this);
		
		
		/* Ansicht Combo */
		
		m_ansichtCombo.Clear();
		// Combo order as shown to the user. The view resets to the simple list, and
		// InitFilterAndDisplay later sets the stored view.
		m_ansichtCombo.AppendFlag(FLAG_EINFACHE_LISTE, "Einfache Liste");
		m_ansichtCombo.AppendFlag(FLAG_DOKUMENTTYP_ORDNER, "Dokumenten-Typ");
		m_ansichtCombo.AppendFlag(FLAG_STATUS_ORDNER, "Poststatus");
		m_ansichtCombo.AppendFlag(FLAG_MONAT_ORDNER, "Zeitachse");
		m_ansichtCombo.AppendFlag(FLAG_KORRESP_BETEILIGUNG_ORDNER, "Beteiligung");
		m_ansichtCombo.AppendFlag(FLAG_KORRESP_PERSON_ORDNER, "Personen");
		m_ansichtCombo.AppendFlag(FLAG_EIGENE_ORDNER, "Eigene Ordner");
		m_ansichtCombo.SetCurrentFlag(FLAG_EINFACHE_LISTE);

		
		/* Anlagen Liste */

		m_anlageControl.ClearSpalten();
		// Attachment columns; their layout is stored under the 'AnlageView' key.
		m_anlageControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 40, 40)).SetValue(dto -> dto.m_icon);
		m_anlageControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anlage", 9005, 15)).SetValue(dto -> dto.m_anlage_stempeltext);
		m_anlageControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Dokumenttyp", 9006, 15)).SetValue(dto -> dto.m_display_anlage_doctyp);
		m_anlageControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 9004, 30)).SetValue(dto -> dto.m_anlage_text);
		m_anlageControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Absender/Empfänger", 9007, 30)).SetValue(dto -> dto.m_display_anlage_empfänger_oder_absender);
		m_anlageControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aktuell", 9009, 8));
		m_anlageControl.SetItemHeight(40);
		m_anlageControl.SetLeerText("Keine Anlagen für das ausgewählte Dokument");
		
		m_anlageControl.LoadSpalteInfoParam(m_parent, "AnlageView");
	}
	
	
	private void InitFarbCombo()
	{
		// The current flag is kept across the rebuild. 'Alle' and 'Markierte' come first, then one
		// entry per colour code from FarbCodeHelper.
		int current_code = (int) m_farbCombo.GetCurrentFlag();
		List<FarbCodeParam.FarbCode> farbcode_list = FarbCodeHelper.GetFarbCodeListNurFarben();
		m_farbCombo.Clear();
		m_farbCombo.AppendFlag(FLAG_ALLE_FARBEN, "Alle", DocumentVerwaltungCore.GetFarbIcon(-12).SetPresentationSize(SwingSizeHelper.PI_16));
		m_farbCombo.AppendFlag(FLAG_MARKIERTE_FARBEN, "Markierte", DocumentVerwaltungCore.GetFarbIcon(-13).SetPresentationSize(SwingSizeHelper.PI_16));

        for (FarbCodeParam.FarbCode farbCode : farbcode_list) {
            m_farbCombo.AppendFlag(farbCode.GetFarbCode(), farbCode.GetText(), DocumentVerwaltungCore.GetFarbIcon(farbCode.GetFarbCode()).SetPresentationSize(SwingSizeHelper.PI_16));
        }
		
		m_farbCombo.SetCurrentFlag(current_code);
	}
	
	
	private void InitQueryCombo()
	{
		// Back to name filtering; OnBezeichnungChanged then leaves full-text mode if it is active
		// and refilters.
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
	
	
	public void FillStatusCombo(ComboControl combo)
	{
		// Status filter entries: negative flags for the combined choices, positive status codes
		// for the others.
		combo.AppendFlag(FLAG_ALLE_STATI, "Alle ...", "");
		combo.AppendFlag(10L, "Intern");
		combo.AppendFlag(20L, "Bearbeitung");
		combo.AppendFlag(30L, "Post: Eingang");
		combo.AppendFlag(FLAG_VERSANDFERTIG, "Post: Versandfertig");
		combo.AppendFlag(FLAG_AUSGANGSKORB, "Post: Ausgangskorb");
		combo.AppendFlag(FLAG_VERSENDET, "Post: Versendet");
		combo.AppendFlag(50L, "Veraltet");
	}    
	
	
    @Override
    public void InitWindow()
	{
    	// Drop targets for the page, the table, the tree, the attachment table and its scroll
    	// pane, each with its own control instance.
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
	    // Class changes of the KanzleiDaten and object changes of documents reach
	    // OnClassStateChanged and OnObjectStateChanged; callback messages reach OnCallbackMessage.
	    Network.GetClientManager().ConnectClassStateChanged(this, new Class[] {QPtKanzleiDaten.class});
	    Network.GetClientManager().ConnectObjectStateChanged(this, new Class[] {QPtDocument.class});
        Network.GetClientManager().ConnectCallbackMessage(this);
	    DocumentManager.ConnectStateChanged(this, "OnDocOfficeChanged()");
	    
	    // InitQueryCombo must run before InitFilterAndDisplay, which then sets the stored query
	    // toggle; in the other order the stored toggle would be reset to false.
	    InitFarbCombo();
	    InitQueryCombo();
		InitFilterAndDisplay();
		// Applies the restored view flag to the visible control.
		OnAnsichtChanged();
		
        m_icon_y_pos = SwingSizeHelper.GetScaleInt(23);
	}
	
	
    @Override
    public void DeinitDatabase()
    {                                                                            
    	// Column layouts are saved before the page is disconnected and its content cleared.
    	m_documentTableControl.SaveSpalteInfoParam(m_parent, this);
    	m_anlageControl.SaveSpalteInfoParam(m_parent, "AnlageView");
    	
    	DocumentManager.DiconnectAll(this);
    	ClearContent();
    	
	    DocumentManager.DiconnectAll(this);
	    
	    Network.GetClientManager().Disconnect(this);
    }

	private void InitFilterAndDisplay() {
		// m_last_ansicht_flag takes the restored view, so leaving full-text mode returns there.
		// OnVorschauChecked applies the restored preview state at the end.
		fm_SplitPane.setDividerLocation(AnsichtConfig.GetAnsichtConfig().GetDocVorschauDevider());
		m_vorschau_check.SetChecked(AnsichtConfig.GetAnsichtConfig().IsDocVorschau());
		m_ansichtCombo.SetCurrentFlag(AnsichtConfig.GetAnsichtConfig().GetDocAnsichtFlag());

		m_anlagen_zuordnen_check.SetChecked(AnsichtConfig.GetAnsichtConfig().IsDocAnlagenVisible());

		m_last_ansicht_flag = m_ansichtCombo.GetCurrentFlag();
		m_volltext_suche = AnsichtConfig.GetAnsichtConfig().IsDocVolltextSuche();
		m_dok_sortorder = DokSortOrder.GetFromOrdninal(AnsichtConfig.GetAnsichtConfig().GetDocSortOrderValue());
		SetQueryButtonText();
		OnVorschauChecked();
	}

	@Override
	protected void OnDeactivate() {
		// The temporary full-text flag is swapped for the previous view before storing, so it
		// never becomes the stored view. The divider is stored only while the preview shows,
		// because it sits at the end when hidden.
		super.OnDeactivate();
		AnsichtConfig.GetAnsichtConfig().SetDocVorschau(m_vorschau_check.IsChecked());
		if (m_vorschau_check.IsChecked()) {
			AnsichtConfig.GetAnsichtConfig().SetDocVorschauDevider(fm_SplitPane);
		}
		if (m_ansichtCombo.GetCurrentFlag() == FLAG_VOLLTEXT_ANSICHT) {
			m_ansichtCombo.SetCurrentFlag(m_last_ansicht_flag);
		}
		AnsichtConfig.GetAnsichtConfig().SetDocAnsichtFlag((int) m_ansichtCombo.GetCurrentFlag());
		AnsichtConfig.GetAnsichtConfig().SetDocAnlagenVisible(m_anlagen_zuordnen_check.IsChecked());
		AnsichtConfig.GetAnsichtConfig().SetDocVolltextSuche(m_volltext_suche);
		AnsichtConfig.GetAnsichtConfig().SetDocSortOrderValue(m_dok_sortorder.ordinal());
	}

	public void OnClassStateChanged(Collection<String> klasse) {
		// Rebuilds the colour combo on the UI thread.
		SwingBasic.Run(() -> OnSystemChanged());
	}

	/** A stored change of a document of the shown list (a mail's attachments renamed or removed) goes to OnDocStateChanged. */
	public void OnObjectStateChanged(Collection<ZenlatroUID> uids) {
		// Each document of the list whose UID is in the batch is handled once.
		for (DocumentDTO dto : m_dto_list)
			if (uids.contains(dto.m_zenlatro_uid))
				OnDocStateChanged(dto);
	}

	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid) {
	}

	public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock) {
	}

	public void OnCallbackMessage(Collection<String> message_list) {
		// A finished preview reruns selection handling on the UI thread, so the preview can show
		// the result.
		if (message_list.contains("MESSAGE_PREVIEW_FINISHED")) {
			SwingBasic.Run(() -> OnDocumentSelectionChanged());
		}
	}

	public void OnLockChanged(ZenlatroUID uid) {
	}

	/**
	 * The redraw target follows the active view. The selection refresh runs only when dto is the
	 * selected document.
	 */
	public void OnDocStateChanged(DocumentDTO dto) {
		if (dto != null) {
			if (m_volltextansicht) {
				m_volltext_control.RedrawDoc(dto);
			} else {
				m_documentTableControl.RedrawObject(dto);
			}
			repaint();
			ClearCacheOfAnlage();
			if (dto.equals(GetSelectedDTO())) {
				OnDocumentSelectionChanged();
			}
		}
	}

	public void OnDocOfficeChanged() {
		// Office state changes affect only the buttons.
		CheckButtonState(GetSelectedDocument());
	}

	@Override
	public void ClearContent() {
		// Also empties the table and the document list.
		super.ClearContent();
		m_documentTableControl.ClearAll();
		m_dto_list.clear();
	}

	@Override
	protected void SetPageEnabled(boolean enable) {
	}

	public IProgressHandler GetProgressEmitter() {
		// Makes sure the table's glass pane is set up before its emitter is handed out.
		m_documentTableControl.CheckGlasPane();
		return m_documentTableControl.GetProgressEmitter();
	}

	public boolean IsCopyFromAkteToAkte(DragAndDropControl.MimeWrapper mime_wrapper) {
		// False in the own-folder view. Otherwise true when the first dragged UID is a document of
		// this list or an attachment in the table.
		if (IsEigeneOrdnerAnsicht()) {
			return false;
		}
		if (mime_wrapper.IsUIDList()) {
			ZenlatroUID doc_uid = mime_wrapper.GetFirstUID();
			DocumentDTO doc_dto = m_content.GetDTO(doc_uid, DocumentDTO.class);
			AnlageparamDTO anlage_dto = m_content.GetDTO(doc_uid, AnlageparamDTO.class);
			return m_dto_list.contains(doc_dto) || m_anlageControl.ContainsObject(anlage_dto);

		}
		return false;
	}

	public void SetFocusToDocView() {
		// Focus goes to the tree in the six folder views and to the table otherwise.
		switch ((int) m_ansichtCombo.GetCurrentFlag()) {
		case FLAG_KORRESP_BETEILIGUNG_ORDNER:
		case FLAG_KORRESP_PERSON_ORDNER:
		case FLAG_MONAT_ORDNER:
		case FLAG_STATUS_ORDNER:
		case FLAG_EIGENE_ORDNER:
		case FLAG_DOKUMENTTYP_ORDNER:
			m_documentTreeControl.GetComponent().requestFocus();
			break;
		default:
			m_documentTableControl.GetComponent().requestFocus();
		}
	}

	public boolean IsAnlagenView(JComponent comp) {
		// True for the attachment table and its scroll pane, the two attachment drop targets.
		return comp == fm_AnlageView || comp == fm_AnlageScrollPane;
	}

	public void OnCheckAnlagenViewLeave() {
		// Re-evaluates the attachment view for the current selection.
		DocumentDTO selected = GetSelectedDTO();
		CheckAnlagenView(selected);
	}

	public void OnCheckAnlagenViewEnter() {
		IObjectInfo selected = GetSelectedDocument();
		// Shows the attachment area for a selected document that is neither in Posteingang nor of
		// type 120.
		if (selected != null && !PostVerwaltung.IsPosteingang(selected) && !IsMail(selected)) {
			ShowAnlageView();
		}
	}

	private String CheckZielOrdner(IObjectInfo akte, String ordner) {
		// A non-empty name missing from the Akte's folder list is logged and replaced by '', so
		// the import goes outside any folder. For example, 'Alt' is kept only if 'Alt' is listed.
		List<String> akten_ordner_list = new LinkedList<>(akte.GetDatenStringList(9763));
		if (!StringHelper.IsEmpty(ordner) && !akten_ordner_list.contains(ordner)) {
			LogHelper.LogError(
					StringHelper.Format("Es wird versucht, in den Ordner '%s' zu importieren. Dieser Ordner existiert in der Akte '%s' nicht.",
							ordner, akte.GetItemText(18400)));
			ordner = "";
		}
		return ordner;
	}

	/**
	 * Folder node of the document tree. GetContent, toString and equals use the full '#'-separated
	 * path, and the display value is the title given at construction. Children keep insertion
	 * order.
	 */
	public class OrdnerItem implements IGenericNode {
		static final String DOK_ORDNER_GRAU_PNG = "DokOrdnerGrau.svg";
		static final String DOK_ORDNER_GRAU_LEER_PNG = "DokOrdnerGrauLeer.svg";
		static final String DOK_ORDNER_GREEN_PNG = "DokOrdnerGreen.svg";
		static final String DOK_ORDNER_GREEN_OPEN_PNG = "DokOrdnerGreenOpen.svg";
		static final String DOK_ORDNER_GREEN_LEER_PNG = "DokOrdnerGreenLeer.svg";
		static final String DOK_ORDNER_GREEN_OPEN_LEER_PNG = "DokOrdnerGreenOpenLeer.svg";

		static final String DOK_ORDNER_HELLGRAU_PNG = "DokOrdnerHellGrau.svg";
		static final String DOK_ORDNER_HELLGRAU_LEER_PNG = "DokOrdnerHellGrauLeer.svg";
		static final String DOK_ORDNER_DISABLED_LEER_PNG = "DokOrdnerDisabledLeer.svg";

		private String m_display_ordner_name = "";
		private String m_full_ordner_name = "";
		private String m_icon_name = DOK_ORDNER_GRAU_PNG;
		private String m_icon_leer_name = DOK_ORDNER_GRAU_LEER_PNG;
		private String m_icon_open_name = DOK_ORDNER_GRAU_PNG;

		private final List<IGenericNode> m_child_list = new LinkedList<>();

		public OrdnerItem(String ordnername) {
			// For the generated views, display name and full name are the same title.
			m_full_ordner_name = ordnername;
			m_display_ordner_name = ordnername;
			ZenlatroIcon icon = new ZenlatroIcon(DOK_ORDNER_GRAU_PNG);
			icon.SetTextColor(new Color(110, 100, 120), new Color(240, 240, 240));
			icon.SetTextPos(new Point(SwingSizeHelper.PI_18, SwingSizeHelper.PI_30));
			icon.SetTextFont(m_icon_font);
		}

		public OrdnerItem(String ordner_name, String full_ordner_name) {
			// Own folders are shown by their last segment but identified by their full path.
			m_full_ordner_name = full_ordner_name;
			m_display_ordner_name = ordner_name;
		}

		public OrdnerItem SetIconName(String icon, String icon_leer) {
			// In the two-name form the open icon is the closed icon.
			m_icon_name = icon;
			m_icon_leer_name = icon_leer;
			m_icon_open_name = icon;
			return this;
		}

		public OrdnerItem SetIconName(String icon) {
			m_icon_name = icon;
			m_icon_leer_name = icon;
			m_icon_open_name = icon;
			return this;
		}

		public OrdnerItem SetIconName(String icon, String icon_leer, String icon_open) {
			m_icon_name = icon;
			m_icon_leer_name = icon_leer;
			m_icon_open_name = icon_open;
			return this;
		}

		public int GetChildCount() {
			return m_child_list.size();
		}

		public IGenericNode GetChildItem(int index) {
			return m_child_list.get(index);
		}

		@Override
		public Icon GetDisplayIcon(GenericNodeControl.ItemState state) {
			// No children gives the empty icon and an expanded folder the open icon. A collapsed
			// folder gets the closed icon with the child count drawn in blue; for example, 12
			// children give '12', placed by GetTextPos.
			ZenlatroIcon icon = new ZenlatroIcon("");
			if (GetChildCount() == 0) {
				icon.SetIcon(m_icon_leer_name);
			} else {
				if (state.m_expanded) {
					icon.SetIcon(m_icon_open_name);
				} else {
					icon.SetTextFont(m_icon_font);
					icon.SetTextPos(GetTextPos());
					icon.SetTextColor(SwingColorHelper.TEXT_BLUE_COLOR);
					icon.SetText(StringHelper.Number(GetChildCount()));
					icon.SetIcon(m_icon_name);
				}
			}
			return icon;
		}

		@Override
		public String GetDisplayValue(GenericNodeControl.ItemState state) {
			return m_display_ordner_name;
		}

		public int IndexOf(IGenericNode child) {
			return m_child_list.indexOf(child);
		}

		@Override
		public Object GetContent() {
			return m_full_ordner_name;
		}

		public IGenericNode AddNode(IGenericNode node) {
			m_child_list.add(node);
			return this;
		}

		public IGenericNode AddNodes(Collection<? extends IGenericNode> nodes) {
			m_child_list.addAll(nodes);
			return this;
		}

		public IGenericNode ClearNode() {
			m_child_list.clear();
			return this;
		}

		public int GetIndexAt(Object child) {
			return m_child_list.indexOf(child);
		}

		public List<? extends IGenericNode> GetChildList() {
			return m_child_list;
		}

		private Point GetTextPos() {
			// The count moves left as it gets wider: under 10 it sits at PI_14, under 100 at
			// PI_11, otherwise at PI_8, all at the scaled m_icon_y_pos.
			int child_count = m_child_list.size();
			if (child_count < 10) {
				return new Point(SwingSizeHelper.PI_14, m_icon_y_pos);
			}
			if (child_count < 100) {
				return new Point(SwingSizeHelper.PI_11, m_icon_y_pos);
			}
			if (child_count < 1000) {
				return new Point(SwingSizeHelper.PI_8, m_icon_y_pos);
			}
			return new Point(SwingSizeHelper.PI_8, m_icon_y_pos);
		}

		public void AddOrdner(OrdnerItem child) {
			m_child_list.add(child);
		}

		public String GetFullOrdnerName() {
			return m_full_ordner_name;
		}

		@Override
		public String toString() {
			return GetFullOrdnerName();
		}

		@Override
		public boolean equals(Object obj) {
			// Two folders with the same full path are equal; anything else falls back to identity.
			if (obj instanceof OrdnerItem ordner) {
				if (GetFullOrdnerName().equals(ordner.GetFullOrdnerName())) {
					return true;
				}
			}
			return super.equals(obj);
		}

	}

	/**
	 * Natural order of folder paths. Split cuts each path into digit runs, dots allowed so
	 * '01.02.2023' stays one piece, and runs of ASCII letters and spaces; other characters such as
	 * '#', '-' or umlauts are dropped. Segments are compared in turn: dates by date and before
	 * non-dates, integers by value and before non-numbers, the rest with the German comparator.
	 * Example: 'Akte 2' sorts before 'Akte 10'.
	 */
	static class OrdnerComparator implements Comparator<String> {
		Comparator<String> comparator = new StringHelper.GermanComparator();
		DateTimeFormatter date_formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");

		@Override
		public int compare(String str1, String str2) {
			String[] split1 = Split(str1);
			String[] split2 = Split(str2);
			for (int index1 = 0; index1 < split1.length; index1++) {
				String segment1 = split1[index1];
				// str1 has more segments and all earlier ones were equal, so it sorts after str2.
				if (index1 >= split2.length) {
					// str 2 is less
					return 1;
				}
				String segment2 = split2[index1];
				LocalDate date1 = null;
				LocalDate date2 = null;
				try {
					date1 = LocalDate.parse(segment1, date_formatter);
				} catch (Exception ex) {
					// kein Datum
				}
				try {
					date2 = LocalDate.parse(segment2, date_formatter);
				} catch (Exception ex) {
					// kein Datum
				}
				if (date1 != null && date2 != null) {
					return date1.compareTo(date2);
				}
				if (date1 != null && date2 == null) {
					return -1;
				}
				if (date1 == null && date2 != null) {
					return 1;
				}
				int num1 = Integer.MAX_VALUE;
				int num2 = Integer.MAX_VALUE;
				try {
					num1 = Integer.parseInt(segment1);
				} catch (Exception ex) {
				}
				try {
					num2 = Integer.parseInt(segment2);
				} catch (Exception ex) {
				}
				if (num1 != Integer.MAX_VALUE && num2 != Integer.MAX_VALUE) {
					return num1 - num2;
				}
				if (num1 != Integer.MAX_VALUE && num2 == Integer.MAX_VALUE) {
					return -1;
				}
				if (num1 == Integer.MAX_VALUE && num2 != Integer.MAX_VALUE) {
					return 1;
				}
				// Neither a date nor a number on both sides, so German string order decides this
				// segment.
				int compare_value = comparator.compare(segment1, segment2);
				if (compare_value != 0) {
					return compare_value;
				}
			}
			// All segments of str1 matched, so the whole strings decide, for example when str2 has
			// more segments or the dropped characters differ.
			return comparator.compare(str1, str2);
		}

		// Splits into number/date segments and letter segments
		private String[] Split(String str) {
			// Example: 'Sitzung 03.05.2022 Teil 2' gives ['Sitzung', '03.05.2022', 'Teil', '2'],
			// each match trimmed.
			String regex = "\\d+(\\.\\d+)*|[a-zA-Z\\s]+";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(str);
			ArrayList<String> parts = new ArrayList<>();
			while (matcher.find()) {
				String match = matcher.group().trim();
				parts.add(match);
			}
			String[] resultArray = parts.toArray(new String[0]);
			return resultArray;
		}
	}

	/**
	 * Orders documents: nulls through ICompareHelper, then documents without a valid UID first,
	 * then by document date in the page's current order.
	 */
	public class DocComparator implements Comparator<DocumentDTO>, ICompareHelper {

		@Override
		public int compare(DocumentDTO doc1, DocumentDTO doc2) {
			if (isNull(doc1, doc2)) {
				return compareNull(doc1, doc2);
			}
			if (!doc1.m_zenlatro_uid.IsValid() && !doc2.m_zenlatro_uid.IsValid()) {
				return 0;
			}
			if (!doc1.m_zenlatro_uid.IsValid()) {
				return -1;
			}
			if (!doc2.m_zenlatro_uid.IsValid()) {
				return 1;
			}
			return SortedCompare(doc1, doc2);
		}

		private int SortedCompare(DocumentDTO doc1, DocumentDTO doc2) {
			switch (m_dok_sortorder) {
			case DatumAbsteigend:
				// Descending swaps the operands; any other order compares ascending.
				return doc2.m_doc_datum.compareTo(doc1.m_doc_datum);
			}
			return doc1.m_doc_datum.compareTo(doc2.m_doc_datum);
		}
	}

	/**
	 * Pool task that makes a PDF copy named '<name> (PDF-Version)'; for example 'Klage' gives
	 * 'Klage (PDF-Version)'. It synchronizes on the page, so it never overlaps the letterhead
	 * task. It blocks user input while running and always unblocks it and stops the progress in
	 * finally. The copy is selected after the next DTO update.
	 */
	class ZenlatroDokumentPdfRunnable extends ZenlatroSessionRunnable {
		private IObjectInfo m_docinfo = null;

		ZenlatroDokumentPdfRunnable(IObjectInfo docinfo, IProgressHandler emitter) {
			m_docinfo = docinfo;
			SetProgressHandler(emitter);
		}

		public void RunThreadSafe() {
			synchronized (AkteDocumentPage.this) {
				try {
					ZenlatroEventQueue.BlockUserEvent();
					m_progress_handler.SendProgressMessage("Bitte warten ...");
					m_progress_handler.SetIntermediate(true);
					String neuername = m_docinfo.GetItemText(11300) + " (PDF-Version)";
					IObjectInfo pdf_doc = DocumentVerwaltung.CopyDocumentToPdf(m_docinfo, GetBrowse(), neuername);
					ExecuteInUIAfterDTOUpdate(() -> SelectWithDelay(100, pdf_doc));
					m_progress_handler.StoppProgress();
				} finally {
					ZenlatroEventQueue.UnblockUserEvent();
					m_progress_handler.StoppProgress();
				}
			}
		}
	}

	/**
	 * Same as ZenlatroDokumentPdfRunnable, but the copy gets the letterhead and the name '<name>
	 * (Pdf-Version)'.
	 */
	class ZenlatroDokumentPdfBriefkopfRunnable extends ZenlatroSessionRunnable {
		private IObjectInfo m_docinfo = null;

		ZenlatroDokumentPdfBriefkopfRunnable(IObjectInfo docinfo, IProgressHandler emitter) {
			m_docinfo = docinfo;
			SetProgressHandler(emitter);
		}

		public void RunThreadSafe() {
			synchronized (AkteDocumentPage.this) {
				try {
					ZenlatroEventQueue.BlockUserEvent();
					m_progress_handler.SendProgressMessage("Bitte warten ...");
					m_progress_handler.SetIntermediate(true);
					String neuername = m_docinfo.GetItemText(11300) + " " + "(Pdf-Version)";
					IObjectInfo pdf_doc = DocumentVerwaltung.CopyDocumentToBriefkopfPdf(m_docinfo, GetBrowse(), neuername);
					ExecuteInUIAfterDTOUpdate(() -> SelectWithDelay(100, pdf_doc));
					m_progress_handler.StoppProgress();
				} finally {
					ZenlatroEventQueue.UnblockUserEvent();
					m_progress_handler.StoppProgress();
				}
			}
		}
	}
}
