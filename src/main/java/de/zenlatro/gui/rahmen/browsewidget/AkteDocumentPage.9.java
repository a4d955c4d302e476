package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.ICompareHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.action.ZenlatroEventQueue;
import de.zenlatro.gui.control.VolltextLazyControl;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.DragAndDropControl;
import de.zenlatro.swing.control.GenericNodeControl;
import de.zenlatro.swing.control.IGenericNode;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.dto.AnlageparamDTO;
import persistent.dto.DocumentDTO;

public class AkteDocumentPage extends Ui_AkteDocumentPage implements ICallbackListener {
	private final Font m_icon_font = SwingFontHelper.GetLabelFont(9f);
	protected XTableModel<DocumentDTO> m_documentTableControl = new XTableModel<>(fm_DocumentView);
	protected GenericNodeControl<DocumentDTO> m_documentTreeControl = new GenericNodeControl<DocumentDTO>(fm_DocumentTree);
	protected XTableModel<AnlageparamDTO> m_anlageControl = new XTableModel<>(fm_AnlageView);
	protected ComboControl m_ansichtCombo = new ComboControl(fm_AnsichtCombo);
	protected List<DocumentDTO> m_dto_list = new LinkedList<>();
	protected CheckBoxControl m_vorschau_check = new CheckBoxControl(fm_VorschauCheck);
	protected CheckBoxControl m_anlagen_zuordnen_check = new CheckBoxControl(fm_AnlagenCheck);
	private boolean m_volltext_suche = false;
	private boolean m_volltextansicht = false;
	private final VolltextLazyControl m_volltext_control = new VolltextLazyControl(fm_VolltextView);
	private long m_last_ansicht_flag = -201;
	private DokSortOrder m_dok_sortorder = DokSortOrder.DatumAufsteigend;
	private int m_icon_y_pos = SwingSizeHelper.GetScaleInt(23);

	enum DokSortOrder {
		DatumAufsteigend, DatumAbsteigend;

		/**
		 * Only 1 maps to DatumAbsteigend; 0 and any unknown stored value fall back to
		 * DatumAufsteigend.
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

	private void InitFilterAndDisplay() {
		fm_SplitPane.setDividerLocation(AnsichtConfig.GetAnsichtConfig().GetDocVorschauDevider());
		m_vorschau_check.SetChecked(AnsichtConfig.GetAnsichtConfig().IsDocVorschau());
		m_ansichtCombo.SetCurrentFlag(AnsichtConfig.GetAnsichtConfig().GetDocAnsichtFlag());

		m_anlagen_zuordnen_check.SetChecked(AnsichtConfig.GetAnsichtConfig().IsDocAnlagenVisible());

		// Remembered so that OnDeactivate can restore it when the combo holds 123456.
		m_last_ansicht_flag = m_ansichtCombo.GetCurrentFlag();
		m_volltext_suche = AnsichtConfig.GetAnsichtConfig().IsDocVolltextSuche();
		m_dok_sortorder = DokSortOrder.GetFromOrdninal(AnsichtConfig.GetAnsichtConfig().GetDocSortOrderValue());
		SetQueryButtonText();
		OnVorschauChecked();
	}

	@Override
	protected void OnDeactivate() {
		super.OnDeactivate();
		AnsichtConfig.GetAnsichtConfig().SetDocVorschau(m_vorschau_check.IsChecked());
		AnsichtConfig.GetAnsichtConfig().SetDocVorschauDevider(fm_SplitPane);
		// A current flag of 123456 is never persisted; the flag remembered in InitFilterAndDisplay
		// is written back instead.
		if (m_ansichtCombo.GetCurrentFlag() == 123456L) {
			m_ansichtCombo.SetCurrentFlag(m_last_ansicht_flag);
		}
		AnsichtConfig.GetAnsichtConfig().SetDocAnsichtFlag((int) m_ansichtCombo.GetCurrentFlag());
		AnsichtConfig.GetAnsichtConfig().SetDocAnlagenVisible(m_anlagen_zuordnen_check.IsChecked());
		AnsichtConfig.GetAnsichtConfig().SetDocVolltextSuche(m_volltext_suche);
		// Stored as the ordinal and read back by GetFromOrdninal, so reordering the enum constants
		// changes the meaning of saved values.
		AnsichtConfig.GetAnsichtConfig().SetDocSortOrderValue(m_dok_sortorder.ordinal());
	}

	public void OnClassStateChanged(Collection<String> klasse) {
		SwingBasic.Run(() -> OnSystemChanged());
	}

	public void OnObjectStateChanged(Collection<ZenlatroUID> uids) {
	}

	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid) {
	}

	public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock) {
	}

	public void OnCallbackMessage(Collection<String> message_list) {
		// Only the preview-finished message is handled. It refreshes the selection through
		// SwingBasic.Run.
		if (message_list.contains("MESSAGE_PREVIEW_FINISHED")) {
			SwingBasic.Run(() -> OnDocumentSelectionChanged());
		}
	}

	public void OnLockChanged(ZenlatroUID uid) {
	}

	/**
	 * The redraw target follows the active view. The selection refresh runs only when dto is the
	 * same instance as the selected document.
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
			if (dto == GetSelectedDocument()) {
				OnDocumentSelectionChanged();
			}
		}
	}

	public void OnDocOfficeChanged() {
		CheckButtonState(GetSelectedDocument());
	}

	@Override
	public void ClearContent() {
		super.ClearContent();
		m_documentTableControl.ClearAll();
		m_dto_list.clear();
	}

	@Override
	protected void SetPageEnabled(boolean enable) {
	}

	public IProgressHandler GetProgressEmitter() {
		m_documentTableControl.CheckGlasPane();
		return m_documentTableControl.GetProgressEmitter();
	}

	public boolean IsCopyFromAkteToAkte(DragAndDropControl.MimeWrapper mime_wrapper) {
		// The own-folder view never counts as an Akte-to-Akte copy. Only the first UID of the drag
		// is checked, against this page's document list and attachment table.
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
		// Flags -208 through -203 show the tree. Every other flag, including 123456, moves focus
		// to the table.
		switch ((int) m_ansichtCombo.GetCurrentFlag()) {
		case -208:
		case -207:
		case -206:
		case -205:
		case -204:
		case -203:
			m_documentTreeControl.GetComponent().requestFocus();
			break;
		default:
			m_documentTableControl.GetComponent().requestFocus();
		}
	}

	public boolean IsAnlagenView(JComponent comp) {
		return comp == fm_AnlageView || comp == fm_AnlageScrollPane;
	}

	public void OnCheckAnlagenViewLeave() {
		DocumentDTO selected = GetSelectedDTO();
		CheckAnlagenView(selected);
	}

	public void OnCheckAnlagenViewEnter() {
		IObjectInfo selected = GetSelectedDocument();
		if (selected != null && !PostVerwaltung.IsPosteingang(selected) && !IsMail(selected)) {
			ShowAnlageView();
		}
	}

	/**
	 * An empty or known folder is returned unchanged. An unknown folder is logged and replaced by
	 * "".
	 */
	private String CheckZielOrdner(IObjectInfo akte, String ordner) {
		List<String> akten_ordner_list = new LinkedList<>(akte.GetDatenStringList(9763));
		if (!StringHelper.IsEmpty(ordner) && !akten_ordner_list.contains(ordner)) {
			LogHelper.LogError(
					StringHelper.Format("Es wird versucht, in den Ordner '%s' zu importieren. Dieser Ordner existiert in der Akte '%s' nicht.",
							ordner, akte.GetItemText(18400)));
			ordner = "";
		}
		return ordner;
	}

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
			m_full_ordner_name = ordnername;
			m_display_ordner_name = ordnername;
			ZenlatroIcon icon = new ZenlatroIcon(DOK_ORDNER_GRAU_PNG);
			icon.SetTextColor(new Color(110, 100, 120), new Color(240, 240, 240));
			icon.SetTextPos(new Point(SwingSizeHelper.PI_18, SwingSizeHelper.PI_30));
			icon.SetTextFont(m_icon_font);
		}

		public OrdnerItem(String ordner_name, String full_ordner_name) {
			m_full_ordner_name = full_ordner_name;
			m_display_ordner_name = ordner_name;
		}

		public OrdnerItem SetIconName(String icon, String icon_leer) {
			m_icon_name = icon;
			m_icon_leer_name = icon_leer;
			m_icon_open_name = icon;
			return this;
		}

		/**
		 * One icon serves the filled, empty and open states.
		 */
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

		/**
		 * The count text moves left as it gains digits: PI_14 below 10, PI_11 below 100, PI_8 from
		 * 100 on.
		 */
		private Point GetTextPos() {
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
			if (obj instanceof OrdnerItem ordner) {
				if (GetFullOrdnerName().equals(ordner.GetFullOrdnerName())) {
					return true;
				}
			}
			return super.equals(obj);
		}

	}

	static class OrdnerComparator implements Comparator<String> {
		Comparator<String> comparator = new StringHelper.GermanComparator();
		DateTimeFormatter date_formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");

		@Override
		public int compare(String str1, String str2) {
			// Both strings are cut into digit/dot runs and letter/space runs, then compared
			// segment by segment. At each position a date ranks before a non-date, a whole number
			// before text, and text falls back to the German comparator. Example: "Akte 2" vs
			// "Akte 10" gives ["Akte","2"] and ["Akte","10"], so 2 - 10 < 0 puts "Akte 2" first.
			String[] split1 = Split(str1);
			String[] split2 = Split(str2);
			for (int index1 = 0; index1 < split1.length; index1++) {
				String segment1 = split1[index1];
				// When str1 has more segments and all shared ones are equal, str1 sorts after
				// str2. In the opposite case the loop ends and the whole strings are compared
				// below.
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
				// "01.02.2020" and "15.01.2021" both parse with dd.MM.yyyy, so they compare as
				// dates, not as text.
				if (date1 != null && date2 != null) {
					return date1.compareTo(date2);
				}
				if (date1 != null && date2 == null) {
					return -1;
				}
				if (date1 == null && date2 != null) {
					return 1;
				}
				// Integer.MAX_VALUE marks a segment that is not a plain number, e.g. "1.2" or an
				// oversized digit run.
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
					// Both values come from digit-only segments, so they are non-negative and the
					// subtraction cannot overflow.
					return num1 - num2;
				}
				if (num1 != Integer.MAX_VALUE && num2 == Integer.MAX_VALUE) {
					return -1;
				}
				if (num1 == Integer.MAX_VALUE && num2 != Integer.MAX_VALUE) {
					return 1;
				}
				int compare_value = comparator.compare(segment1, segment2);
				if (compare_value != 0) {
					return compare_value;
				}
			}
			return comparator.compare(str1, str2);
		}

		// Splits into number/date segments and letter segments
		private String[] Split(String str) {
			// Characters outside these classes, such as umlauts or punctuation, are dropped. A run
			// of only spaces trims to an empty segment.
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

	public class DocComparator implements Comparator<DocumentDTO>, ICompareHelper {

		@Override
		public int compare(DocumentDTO doc1, DocumentDTO doc2) {
			if (isNull(doc1, doc2)) {
				return compareNull(doc1, doc2);
			}
			// Documents without a valid UID sort before all valid ones, whatever m_dok_sortorder
			// is.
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
			// Reads the page's current sort order on every comparison, so an existing comparator
			// follows later changes to it.
			switch (m_dok_sortorder) {
			case DatumAbsteigend:
				return doc2.m_doc_datum.compareTo(doc1.m_doc_datum);
			}
			return doc1.m_doc_datum.compareTo(doc2.m_doc_datum);
		}
	}

	class ZenlatroDokumentPdfRunnable extends ZenlatroSessionRunnable {
		private IObjectInfo m_docinfo = null;

		ZenlatroDokumentPdfRunnable(IObjectInfo docinfo, IProgressHandler emitter) {
			m_docinfo = docinfo;
			SetProgressHandler(emitter);
		}

		public void RunThreadSafe() {
			// Locking on the page lets only one PDF conversion of this page run at a time.
			synchronized (AkteDocumentPage.this) {
				try {
					ZenlatroEventQueue.BlockUserEvent();
					m_progress_handler.SendProgressMessage("Bitte warten ...");
					m_progress_handler.SetIntermediate(true);
					String neuername = m_docinfo.GetItemText(11300) + " (PDF-Version)";
					IObjectInfo pdf_doc = DocumentVerwaltung.CopyDocumentToPdf(m_docinfo, GetBrowse(), neuername);
					// Selection waits until the DTOs are updated, so the new document is in the
					// list before it is selected.
					ExecuteInUIAfterDTOUpdate(() -> SelectWithDelay(100, pdf_doc));
					m_progress_handler.StoppProgress();
				} finally {
					ZenlatroEventQueue.UnblockUserEvent();
					m_progress_handler.StoppProgress();
				}
			}
		}
	}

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
