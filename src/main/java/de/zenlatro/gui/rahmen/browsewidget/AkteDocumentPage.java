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

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import persistent.IObjectInfo;
import persistent.dto.AkteDTO;
import persistent.dto.AnlageparamDTO;
import persistent.dto.DocumentDTO;
import persistent.dto.ObjectDTO;

/*
 * Document page of the file browser: the controls, their event wiring, the drag and drop
 * of documents and attachments, the zoom slider and the update and callback handling.
 */
@SuppressWarnings("nls")
public class AkteDocumentPage extends Ui_AkteDocumentPage implements ICallbackListener {

	enum DokSortOrder {
		DatumAufsteigend, DatumAbsteigend;

		/**
		 * Only 1 maps to DatumAbsteigend. Every other value, including negative or out-of-range
		 * ones, falls back to DatumAufsteigend, so a stored value that cannot be read still yields
		 * a usable order.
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

	private static final int FLAG_VOLLTEXT_ANSICHT = 123456;

	private static final String TEXT_VOLLSTRECKUNG = "Vollstreckung";

	private static final String FARB_HINWEIS = "FARB_HINWEIS";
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
	 * This label has the same text as TEXT_INTERNE_DOKUMENTE, so both show up under one visible
	 * name.
	 */
	private static final String TEXT_KEINE_KORRESPONDENZ = "Interne Dokumente";

	private static final String ANLAGE_VIEW_TEXT = "AnlageView";

	private Collection<String> m_ordner_list = new LinkedList<String>();
	private DocumentDTO m_last_selectdto = null;
	private IObjectInfo m_update_select = null;

	private final Font m_icon_font = SwingFontHelper.GetLabelFont(9f);
	private boolean m_mailanhang_preview = false;

	private static final long serialVersionUID = 1L;

	private static final int FLAG_ALLE_DOKUMENTTYPEN = -123;

	private static final int FLAG_ALLE_STATI = -234;
	private static final int FLAG_VERSANDFERTIG = -235;
	private static final int FLAG_VERSENDET = -236;
	private static final int FLAG_AUSGANGSKORB = -237;
	private static final int FLAG_VERSANDFEHLER = -238;

	private static final int FLAG_EINFACHE_LISTE = -201;
	private static final int FLAG_DOKUMENTTYP_ORDNER = -203;
	private static final int FLAG_EIGENE_ORDNER = -204;
	private static final int FLAG_STATUS_ORDNER = -205;
	private static final int FLAG_MONAT_ORDNER = -206;
	private static final int FLAG_KORRESP_PERSON_ORDNER = -207;
	private static final int FLAG_KORRESP_BETEILIGUNG_ORDNER = -208;

	private static final long FLAG_ALLE_FARBEN = 0;
	private static final long FLAG_MARKIERTE_FARBEN = -543;

	protected EingabeControl m_eingabeControl = new EingabeControl();
	protected XTableModel<DocumentDTO> m_documentTableControl = new XTableModel<DocumentDTO>(fm_DocumentView);
	protected GenericNodeControl<DocumentDTO> m_documentTreeControl = new GenericNodeControl<DocumentDTO>(fm_DocumentTree);
	protected XTableModel<AnlageparamDTO> m_anlageControl = new XTableModel<AnlageparamDTO>(fm_AnlageView);
	protected StackControl m_anlageStackControl = new StackControl(fm_AnlageStack);
	protected LabelControl m_anlageMailHeaderLabel = new LabelControl(fm_AnlageMailHeaderLabel).ReadFormatString();
	protected ComboControl m_ansichtCombo = new ComboControl(fm_AnsichtCombo);
	protected ComboControl m_farbCombo = new ComboControl(fm_FarbCodeCombo);	// Ist Farb-Filter und Hinweise in den Ordnern
	protected ButtonControl m_dokumentOeffnenButton = new ButtonControl(fm_DokumentOeffnenButton);
	protected ButtonControl m_dokumentStatusButton = new ButtonControl(fm_DocumentStatusButton);
	protected ButtonControl m_dokumentLoeschenButton = new ButtonControl(fm_DokumentLoeschenButton);
	protected ButtonControl m_dokumentImportierenButton = new ButtonControl(fm_DokumentImportierenButton);
	protected ButtonControl m_dokumentNeuButton = new ButtonControl(fm_DokumentNeuButton);
	protected ButtonControl m_postausgangButton = new ButtonControl(fm_PostausgangButton);
	protected StackControl m_docStack = new StackControl(fm_DocStack);
	protected StackControl m_viewStack = new StackControl(fm_VIewStack);
	protected ButtonControl m_queryButton = new ButtonControl(fm_QueryButton);
	protected TextEditControl m_queryEdit = new TextEditControl(fm_BezeichnungEdit).SetDelay(500, 750);
	protected ButtonControl m_dokumentImportierenZweiButton = new ButtonControl(fm_DokumentImportierenZwei);
	protected ButtonControl m_dokumentNeuZweiButton = new ButtonControl(fm_DokumentNeuZwei);
	protected ButtonControl m_color_edit_button = new ButtonControl(fm_ColorEditButton)
			.ConnectClicked(() -> OnColorEdit());

	private final ButtonControl m_pop_button_control = new ButtonControl(fm_PopupButton);

	protected ButtonControl m_vermerk_button = new ButtonControl(fm_VermerkButton);
	protected ButtonControl m_wv_button = new ButtonControl(fm_WvButton);
	protected ButtonControl m_frist_button = new ButtonControl(fm_FristButton);
	protected ButtonControl m_termin_button = new ButtonControl(fm_TerminButton);
	protected ButtonControl m_aufgabe_button = new ButtonControl(fm_AufgabeButton);
	protected ButtonControl m_phone_button = new ButtonControl(fm_PhoneButton);

	protected List<DocumentDTO> m_dto_list = new LinkedList<DocumentDTO>();
	/**
	 * This set comes from ConcurrentHashMap, so it can be read and changed from several threads,
	 * and it rejects null elements.
	 */
	protected Set<ZenlatroUID> m_volltext_filter_list = ConcurrentHashMap.newKeySet();

	protected ComponentControl<JComponent> m_print_panel = new ComponentControl<JComponent>(fm_PreviewPanel);
	protected CheckBoxControl m_vorschau_check = new CheckBoxControl(fm_VorschauCheck);
	protected CheckBoxControl m_anlagen_zuordnen_check = new CheckBoxControl(fm_AnlagenCheck);
	protected LabelControl m_preview_label = new LabelControl(fm_VorschauTextLabel);
	private final ComponentControl<JPanel> m_zoom_panel = new ComponentControl<JPanel>(fm_ZoomPanel);
	protected PreviewPageableHelper m_preview_helper = null;
	protected ZipPageableHelper m_zip_helper = new ZipPageableHelper();
	boolean m_zoom_init = false;


	ComponentControl<JPanel> m_anlagen_wrap = new ComponentControl<JPanel>(fm_AnlagenWrapPanel);

	private boolean m_farbcode_hinweis = false;
	private boolean m_volltext_suche = false;
	private boolean m_volltextansicht = false;
	private final VolltextLazyControl m_volltext_control = new VolltextLazyControl(fm_VolltextView);
	private final ComponentControl<?> m_volltext_scrollpane = new ComponentControl<>(fm_VolltextVewScrollPane);

	// Filter
	private long m_last_ansicht_flag = FLAG_EINFACHE_LISTE;

	private DokSortOrder m_dok_sortorder = DokSortOrder.DatumAufsteigend;
	private int m_icon_y_pos = SwingSizeHelper.GetScaleInt(23);
	public static final int[] TREE_CONTROL_TEXT_FLAGS = new int[]{11375};
	public static final int[] ALL_CONTROL_ICON_FLAGS = new int[]{15702, 15712, 15738, 15725};

	private static final String NATURAL_SORT_ORDER = "AKTEDOCUMENTPAGE.NATURAL.SORT.ORDER";
	/**
	 * The reference starts at NullID rather than null.
	 */
	private final AtomicReference<ZenlatroUID> m_mail_attachment_uid = new AtomicReference<>(ZenlatroUID.NullID());
	private static final Color ANHANG_MIT_DOC = new Color(47, 158, 68);
	private static final Color ANHANG_OHNE_DOC = new Color(160, 160, 160);


	/////////////////////
	//                 //
	//   Init-Section  //
	//                 //
	/////////////////////

	public AkteDocumentPage(BrowseWidget parent) {
		// Order matters: the preview pane and the controls exist before the drag sources are
		// attached. m_preview_helper stays null until InitPageable runs, so the steps before it
		// must not use it.
		super(parent);
		InitPreviewPane();
		InitPage();
		InitFileDrag();
		InitPageable();
		InitSlider();
	}

	private void InitPageable() {
		m_preview_helper = new PreviewPageableHelper();
	}

	public void InitSlider() {
		fm_ZoomSlider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				OnZoomStateChanged();
			}
		});
	}

	public void InitPreviewPane() {
		// The configured zoom is a percentage, so 150 becomes a factor of 1.5f.
		PreviewHelper.InitPane(fm_PrintPane, GetZoomFactorFromConfig() / 100f);
	}

	protected void InitPage() {
		m_documentTableControl.SetDragDrop(true,true);
		// Double clicks are not handled by the table itself. They go to OnDocumentOeffnen through
		// the connection below.
		m_documentTableControl.SetNoDoubleClickAction();
		m_documentTableControl.AddMimeType("text/xml");
		m_documentTableControl.AddMimeType("text/plain");
		m_documentTableControl.ConnectSelectionChanged(this, "OnDocumentSelectionChanged()");
		m_documentTableControl.ConnectClicked(this,"OnDocumentSingleClicked()");
		m_documentTableControl.ConnectRightButton(this, "OnDocumentMenu()");
		m_documentTableControl.ConnectDoubleClicked(this, "OnDocumentOeffnen");
		m_documentTableControl.SetChangeFocusColor();
		// The tree rows hold several lines of HTML from the cell renderer, so the row height is
		// fixed larger than a table row.
		m_documentTreeControl.SetRowHeight(40);
		m_documentTreeControl.SetNodeRenderer(new DocumentDtoTreeCellRenderer());
		m_documentTreeControl.SetAlternate(true);
		m_documentTreeControl.ConnectSelectionChanged(this, "OnDocumentSelectionChanged()");
		m_documentTreeControl.ConnectRightButtonClicked(this, "OnDocumentMenu()");
		m_documentTreeControl.ConnectDoubleClicked(this, "OnDocumentOeffnen");
		m_documentTreeControl.ConnectClicked(this, "OnDocumentSingleClicked()");
		m_documentTreeControl.SetTitelSelectable(true);
		m_volltext_control.SetItemHeight(90);
		m_volltext_control.SetNoDoubleClickAction();
		m_volltext_control.SetLeerText("Keine Inhalte gefunden");
		m_volltext_control.ConnectSelectionChanged(this, "OnDocumentSelectionChanged()");
		m_volltext_control.ConnectRightButton(this, "OnDocumentMenu()");

		m_vorschau_check.ConnectChecked(this, "OnVorschauChecked()");

		m_docStack.AddComponent(fm_DokPage, "PageDok");
		m_docStack.AddComponent(fm_LeerPage, "PageLeer");

		m_ansichtCombo.ConnectActivated(this, "OnAnsichtChanged()");
		m_farbCombo.ConnectActivated(this, "OnFilterChanged()");

		// The same combo also drives OnFilterChanged above. One activation runs both handlers,
		// because the combo is filter and folder hint at once.
		m_farbCombo.ConnectActivated(this, "OnHinweisFarbCombo()");
		m_farbCombo.SetLength(12);

		m_queryEdit.ConnectTextEdited(this, "OnBezeichnungChanged()");
		m_queryButton.ConnectClicked(this, "OnVolltextButtonClicked()");

		m_anlagen_zuordnen_check.ConnectChecked(this, "OnFilterChanged()");
		m_anlagen_zuordnen_check.SetVisible(true);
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
		m_anlagen_wrap.ConnectClicked(() -> OnMailAnhangLeerClicked());
		// The update and callback handlers are connected only after every control is wired, since
		// they fill and select in those controls.
		ConnectUpdateDTO();
		ConnectCallbackDTO();
		ConnectCallbackUIDs();
		ConnectCallbackLocks();
		languageChange();
	}

	private String GetTreeValueCall(DocumentDTO dto) {
		return DocumentFormatter.GetHtmlTableContent(dto, 1.0f);
	}

	private Icon GetTreeIconCall(DocumentDTO dto) {
		return dto.m_icon;
	}

	private void OnSystemChanged() {
		// invokeLater rebuilds the colour combo on the event dispatch thread, whatever thread
		// reports the change.
		EventQueue.invokeLater(() -> InitFarbCombo());
	}

	@Override
	protected void OnUpdateBrowse() {
	}

	/** Liest die DTOs neu ein und füllt die Listen */
	@Override
	protected void OnUpdateDTO() {
		if (IsReadContentValidAndActive()) {
			boolean activated = ActivateWithoutRedraw();
			if (activated) {
				UI(() -> RepaintAfterUpdateDTO());
			}
		}
	}

	/**
	 * Redraw of the table is stopped while the query combo and the view are rebuilt, so the table
	 * is not repainted once per change.
	 */
	private void RepaintAfterUpdateDTO() {
		try {
			m_documentTableControl.StopRedraw();
			InitQueryCombo();
			OnAnsichtChanged();
			m_documentTableControl.StartRedraw(true);
			RedrawAfterOnActivate();
			ExecutePostDTOUpdateActions();
		} catch (Throwable te) {
			m_documentTableControl.StartRedraw(true);
		}
	}

	/** Merkt sich die Auswahl und liest die DTOs neu ein */
	@Override
	protected void OnCallbackDTO() {
		if (IsReadContentValidAndActive()) {
			// The selection is remembered before the DTOs are read again, so RestoreSelectInfo in
			// RedrawAfterOnActivate can select the same document after the reload.
			UI(() -> RememberSelectInfo());
			OnUpdateDTO();
		}
	}

	/** OnCallbackUIDs wird aufgerufen, wenn Dokumente einzeln aktualisiert wurden */
	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dto_list) {
		// Only DocumentDTO entries are kept. An empty result, including a callback with no
		// documents, ends here without any UI work.
		List<DocumentDTO> doc_dtos = ListHelper.CopyList(dto_list, DocumentDTO.class);
		if (!doc_dtos.isEmpty() && IsReadContentValidAndActive()) {
			UI(() -> UpdateDocumentsAWT(doc_dtos));
		}
	}


	/** Geänderte Bearbeitungs-Locks werden wie einzeln aktualisierte Dokumente behandelt */
	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> dto_list) {
		// Lock changes arrive as the same DTO collection, so they take the same path as single
		// document updates.
		OnCallbackUIDs(dto_list);
	}

	/**
	 * A changed document is swapped in the model list, the table and the tree alike, so switching
	 * views later shows the same state. Only the view in use is repainted.
	 */
	private void UpdateDocumentsAWT(List<DocumentDTO> doc_dtos) {
		for (DocumentDTO dto : doc_dtos) {
			ListHelper.Replace(m_dto_list, dto, dto);
			m_documentTableControl.UpdateItem(dto, dto);
			m_documentTreeControl.Update(dto, dto);
		}
		if (IsEinfacheListeAnsicht()) {
			m_documentTableControl.Repaint();
		} else {
			m_documentTreeControl.Repaint();
		}
		// The selection handler runs again so anything derived from the selected document reflects
		// the updated DTO.
		OnDocumentSelectionChanged();
	}

	@Override
	protected void OnActivate() {
		// The zoom is read from the configuration only on the first activation. Later activations
		// keep whatever the slider was set to.
		if (!m_zoom_init) {
			ReadZoom();
			m_zoom_init = true;
		}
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
		// Each failed precondition returns false before m_dto_list is touched, so the current list
		// stays as it is and nothing is redrawn.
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
		// m_dto_list is replaced by a new list read from the content, not filled in place. It is
		// sorted right away so every view built from it sees the same order.
		m_dto_list = m_content.GetDTOs(dto.m_documentSet, DocumentDTO.class);
		SortDTOList();

		// The folder names are read again on every activation, together with the documents.
		m_ordner_list = GetBrowse().GetDatenStringList(9763);

		return true;
	}

	/**
	 * Siehe ActivateWithoutRedraw() Redraw erfolgt hier
	 */
	private void RedrawAfterOnActivate() {
		// The filter builds the visible list first, then the stack pages are chosen. The jumped
		// document is selected before the remembered selection is restored, so a remembered
		// selection takes the place of the jump.
		UI(() -> {
			OnFilterChanged();
			CheckStackPages();
			SelectJumpedDocument();
			RestoreSelectInfo();
		});
	}

	public void InitFileDrag() {
		// One drag source serves both the table and the tree. A drag carries at most one file and
		// one UID, taken from the current selection, and empty lists when nothing is selected.
		new FileTransferControl(fm_DocumentView, fm_DocumentTree) {
			@Override
			public List<File> GetSelectedFileList() {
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
					// Without an icon for the selection a generic document icon is used, so the
					// drag always has an image.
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

		new FileTransferControl(fm_AnlageView) {
			@Override
			public List<File> GetSelectedFileList() {
				List<File> file_list = new LinkedList<File>();
				// An attachment without a file gives an empty file list rather than a null entry.
				File selected_file = AkteDocumentPage.this.GetSelectedAnlageFile();
				if( selected_file != null )
					file_list.add(selected_file);
				return file_list;
			}

			@Override
			public Icon GetSelectedIcon() {
				// Attachments always drag with the same icon, whatever is selected.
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
}
