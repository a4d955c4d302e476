/*
 * Backs a one-column JTable whose rows are the PostImportParam items of one mail piece, each drawn
 * as a custom-painted cell with item height 68. A shared renderer label paints document or
 * attachment text plus icon, while one shared edit component adds doc-type combo, sender combo and
 * name field on top of the same painting. The edit component's values are written back into the
 * row's param when the cell editor value is read. A single focus listener switches which control
 * is visible and stops editing once focus leaves the tagged editor controls. SetPoststück loads
 * rows, numbers attachments, copies the akte UID into each row and resets the editor.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.param.PostImportParam;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.swing.control.BasicTableModel;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.layoutmanager.PositionLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import persistent.IObjectInfo;

public class PostAnlagenModel extends BasicTableModel<PostImportParam> {

	/**
	 * Value and key of the client property that tags the editor's controls; IsPostEditorComponent
	 * checks it so moving focus between them does not end editing.
	 */
	private static final String VALUE_JA = "JA";

	private static final String POST_EDITOR_COMPONENT = "POST_EDITOR_COMPONENT";
	private static final long serialVersionUID = 1L;

	/**
	 * Flag of the "no sender" entry in the sender combo; it is also selected when doc type 140 is
	 * chosen, and makes GetCurrentAbsenderName return "".
	 */
	public static final int FLAG_KEINE_ZUORDNUNG = -123;

	/**
	 * Label that paints a row itself instead of showing label text; the edit component extends it
	 * so the editor shows the same content beneath its controls.
	 */
	class PostParamRenderCompoent extends JLabel {
		PostImportParam m_import_param = null;
		boolean m_is_edit = false;

		/**
		 * Only stores the reference; the content appears on the next paint.
		 */
		public void SetParam(PostImportParam param) {
			m_import_param = param;
			this.setPreferredSize(new Dimension(300, 60));
			this.setOpaque(true);
		}

		/**
		 * Whichever instance is called, the outer model's shared edit component is reset to show
		 * all its controls; the null check covers calls before the model has created it.
		 */
		public void SetEdit(boolean is_edit) {
			m_is_edit = is_edit;
			if (m_doctype_editor != null) {
				m_doctype_editor.SetEditAll();
			}
		}

		@Override
		public void paint(Graphics g) {
			paintComponent(g);
			paintChildren(g);
		}

		@Override
		protected void paintComponent(Graphics g) {
			// With no param nothing is painted, not even the background; the icon is drawn last,
			// on top of the text.
			if (m_import_param != null) {
				PaintContent(g);
				Icon icon = m_import_param.GetDocTypeIcon(0);
				if (icon != null) {
					icon.paintIcon(this, g, 4, 8);
				}
			}
		}

		private void PaintContent(Graphics g) {
			// Fills the opaque background with the color chosen by the renderer or editor.
			super.paintComponent(g);

			if (m_import_param.IsAnlage()) {
				PaintAnlage(g);
			} else {
				PaintDocument(g);
			}
		}

		/**
		 * Three text lines at y=20, 40 and 60: bold doc type at x=45 with optional "von" and name,
		 * then the import name, then the gray italic original name; a dark red eEB marker sits at
		 * the left of the last line.
		 */
		private void PaintDocument(Graphics g) {
			PostImportParam param = m_import_param;
			Graphics2D g2d = (Graphics2D) g;
			g2d.setColor(Color.black);

			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2d.setFont(getFont().deriveFont(Font.BOLD));
			g2d.drawString(param.GetDocTypeText(0), 45, 20);

			g2d.setFont(getFont().deriveFont(Font.PLAIN));
			if (!param.IsAnlage()) {
				if (param.IsAbsender()) {
					g2d.drawString("von", 175, 20);
				}
				g2d.drawString(param.GetGerichtOderPersonName(), 208, 20);
			}

			if (param.IsEEB()) {
				g2d.setColor(new Color(133, 0, 11));
				g2d.setFont(getFont().deriveFont(Font.BOLD | Font.ITALIC));
				g2d.drawString("eEB", 9, 60);
				g2d.setFont(getFont().deriveFont(Font.PLAIN));
				g2d.setColor(Color.black);
			}

			g2d.setColor(Color.gray);
			g2d.setFont(getFont().deriveFont(Font.ITALIC));
			g2d.drawString("Import:", 46, 40);
			g2d.setFont(getFont().deriveFont(Font.PLAIN));
			g2d.setColor(Color.black);
			g2d.drawString(param.GetImportBezeichnung(), 100, 40);

			g2d.setColor(Color.gray);
			g2d.setFont(getFont().deriveFont(Font.ITALIC));
			g2d.drawString("Original:", 46, 60);
			// The original name stays gray italic, unlike the import name which is drawn in black.
			g2d.drawString(param.GetOriginalBezeichnung(), 100, 60);
			g2d.setFont(getFont().deriveFont(Font.PLAIN));
		}

		/**
		 * Attachment rows show the number set by OnCheckAnlagenNummern, e.g. "Anlage 2: ", in
		 * place of doc type and sender.
		 */
		public void PaintAnlage(Graphics g) {
			PostImportParam param = m_import_param;
			Graphics2D g2d = (Graphics2D) g;

			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2d.setFont(getFont().deriveFont(Font.BOLD));
			g2d.setColor(Color.gray);
			g2d.drawString(String.format("%s: ", param.GetAnlageNummer()), 45, 20);

			if (param.IsEEB()) {
				g2d.setColor(new Color(133, 0, 11));
				g2d.setFont(getFont().deriveFont(Font.BOLD | Font.ITALIC));
				g2d.drawString("eEB", 9, 60);
				g2d.setFont(getFont().deriveFont(Font.PLAIN));
				g2d.setColor(Color.black);
			}

			g2d.setColor(Color.gray);
			g2d.setFont(getFont().deriveFont(Font.ITALIC));
			g2d.drawString("Import:", 46, 40);
			g2d.setFont(getFont().deriveFont(Font.PLAIN));
			g2d.setColor(Color.black);
			g2d.drawString(param.GetImportBezeichnung(), 100, 40);

			g2d.setColor(Color.gray);
			g2d.setFont(getFont().deriveFont(Font.ITALIC));
			g2d.drawString("Original:", 46, 60);
			g2d.drawString(param.GetOriginalBezeichnung(), 100, 60);
			g2d.setFont(getFont().deriveFont(Font.PLAIN));
		}
	}

	/**
	 * Positions its three controls at fixed coordinates over the painted text; the SetEdit methods
	 * choose which are visible, and the sender combo is hidden for attachment rows.
	 */
	public class PostParamEditComponent extends PostParamRenderCompoent {
		private static final long serialVersionUID = 1L;
		JComboBox fm_doctype_combo_box;
		JComboBox fm_absender_combo_box;
		JTextField fm_name_edit;
		ComboControl m_doctype_combo;
		ComboControl m_absender_combo;
		TextEditControl m_name_control;

		public void SetEditName() {
			m_doctype_combo.SetVisible(false);
			m_absender_combo.SetVisible(false);
			m_name_control.SetVisible(true);
		}

		public void SetEditDocType() {
			m_name_control.SetVisible(false);
			m_absender_combo.SetVisible(false);
			m_doctype_combo.SetVisible(true);
		}

		public void SetEditAbsender() {
			m_doctype_combo.SetVisible(false);
			m_absender_combo.SetVisible(true && !m_import_param.IsAnlage());
			m_name_control.SetVisible(false);
		}

		public void SetEditAll() {
			m_doctype_combo.SetVisible(true);			
			m_name_control.SetVisible(true);	

			m_absender_combo.SetVisible(true && !m_import_param.IsAnlage());
		}

		public void SetParam(PostImportParam param) {
			super.SetParam(param);
		}

		/**
		 * The focus listener comes from the outer model while it is still building this component,
		 * which is why the listener tests m_doctype_editor for null. Choosing a doc type by mouse
		 * or Enter runs OnDocTypeChanged here, while choosing a sender runs the outer
		 * OnDocTypeFocusOut, ending the edit at once.
		 */
		PostParamEditComponent() {
			super();
			fm_doctype_combo_box = new JComboBox();
			fm_absender_combo_box = new JComboBox();
			fm_name_edit = new JTextField();

			m_doctype_combo = new ComboControl(fm_doctype_combo_box);
			m_absender_combo = new ComboControl(fm_absender_combo_box);
			m_name_control = new TextEditControl(fm_name_edit);

			fm_doctype_combo_box.putClientProperty(POST_EDITOR_COMPONENT, VALUE_JA);
			fm_absender_combo_box.putClientProperty(POST_EDITOR_COMPONENT, VALUE_JA);
			fm_name_edit.putClientProperty(POST_EDITOR_COMPONENT, VALUE_JA);

			fm_doctype_combo_box.addFocusListener(GetFocusListener());
			fm_absender_combo_box.addFocusListener(GetFocusListener());
			fm_name_edit.addFocusListener(GetFocusListener());

			fm_doctype_combo_box.setFont(getFont());
			fm_absender_combo_box.setFont(getFont());

			setLayout(new PositionLayout());

			add(fm_doctype_combo_box);
			add(fm_absender_combo_box);
			add(fm_name_edit);

			m_doctype_combo.ConnectMausklickActivated(this, "OnDocTypeChanged()");
			m_doctype_combo.ConnectEnterActivated(this, "OnDocTypeChanged()");
			
			m_absender_combo.ConnectMausklickActivated(PostAnlagenModel.this, "OnDocTypeFocusOut()");
			m_absender_combo.ConnectEnterActivated(PostAnlagenModel.this, "OnDocTypeFocusOut()");
			fm_doctype_combo_box.setMaximumRowCount(10);
			fm_absender_combo_box.setMaximumRowCount(10);
			InitDocTyp();
		}

		/**
		 * Rebuilds the sender list from the akte's object list, sorted, then inserts the "no
		 * sender" entry; with a null akte only that entry remains.
		 */
		void InitAkte(IObjectInfo akte) {
			m_absender_combo.Clear();
			if (akte != null) {
				List<IObjectInfo> beteiligten_list = akte.GetObjectInfoList(9749);
				m_absender_combo.AppendObjectList(beteiligten_list);
				m_absender_combo.Sort();
			}
			m_absender_combo.InsertFlag(FLAG_KEINE_ZUORDNUNG, "<html><span style=\"color:#777777;\"><i>- Kein Absender -</i></span></html>");
		}

		/**
		 * A known object wins over free text; with a null object and an empty name the selection
		 * is left as it is. The name must not be null when absender is null.
		 */
		void SetCurrentAbsender(IObjectInfo absender, String name) {
			if (absender != null) {
				m_absender_combo.SetCurrentObject(absender);
			} else if(!name.isEmpty()) {
				m_absender_combo.SetCurrentItemOrAddText(name);
			}
		}

		void SetCurrentGericht(IObjectInfo gericht) {
			m_absender_combo.SetCurrentObjectOrAddObject(gericht);
		}

		void InitDocTyp() {
			m_doctype_combo.AppendFlag(102L, DocumentVerwaltungCore.DoctypeToText(102L));
			m_doctype_combo.AppendFlag(101L, DocumentVerwaltungCore.DoctypeToText(101L));
			m_doctype_combo.AppendFlag(141L, DocumentVerwaltungCore.DoctypeToText(141L));
			m_doctype_combo.AppendFlag(144L, DocumentVerwaltungCore.DoctypeToText(144L));
			m_doctype_combo.AppendFlag(143L, DocumentVerwaltungCore.DoctypeToText(143L));
			m_doctype_combo.AppendFlag(142L, DocumentVerwaltungCore.DoctypeToText(142L));
			m_doctype_combo.AppendFlag(145L, DocumentVerwaltungCore.DoctypeToText(145L));
			m_doctype_combo.AppendFlag(113L, DocumentVerwaltungCore.DoctypeToText(113L));
			m_doctype_combo.AppendFlag(140L, DocumentVerwaltungCore.DoctypeToText(140L));
		}

		/**
		 * Clamps the long flag to Integer.MAX_VALUE before narrowing, so a larger flag gives
		 * MAX_VALUE instead of wrapping.
		 */
		public int GetDocType() {
			return (int) Math.min(Integer.MAX_VALUE, m_doctype_combo.GetCurrentFlag());
		}

		/**
		 * The sender list is loaded only for the client manager, matching ReadParam, which reads
		 * it back only then.
		 */
		public void SetPostParam(PostImportParam param) {
			SetParam(param);
			m_doctype_combo.SetCurrentFlag(param.GetDoctype());
			if (Network.IsClientManager()) {
				InitAkte(param.GetAkte());
				if (param.IsAbsender()) {				
					SetCurrentAbsender(param.GetGerichtOderPerson(), param.GetAbsenderName());				
				}
			}
			m_name_control.SetText(param.GetImportBezeichnung());
		}

		public void SetFocus(boolean b) {

		}

		/**
		 * Combos sit at y=3 over the first painted line, the name field at y=23 near the import
		 * name painted at x=100.
		 */
		public void SetChildernComponents() {
			fm_doctype_combo_box.setBounds(38, 3, 130, 24);
			fm_absender_combo_box.setBounds(200, 3, 130, 24);
			fm_name_edit.setBounds(92, 23, 275, 24);
		}

		public void ReadParam(PostImportParam param) {
			param.SetDoctype(GetDocType());			
			param.SetImportBezeichnung(m_name_control.GetText());
			// The sender combo is only filled for the client manager, so only then is it read back.
			if (Network.IsClientManager()) {
				param.SetGerichtOderPerson(GetCurrentAbsender());
				param.SetAbsenderName(GetCurrentAbsenderName());
			}
		}

		/**
		 * Returns "" for the no-sender flag or when the combo holds at most one entry, e.g. only
		 * that flag; otherwise the current item's text.
		 */
		private String GetCurrentAbsenderName() {
			if(m_absender_combo.GetCurrentFlag() == FLAG_KEINE_ZUORDNUNG) {
				return "";
			}
			if(m_absender_combo.GetSize() > 1) {
				return m_absender_combo.GetCurrentItemText();
			}
			return "";
		}

		/**
		 * Returns null unless the current entry has an info object that IsValid, so free-text
		 * senders are kept only through the name.
		 */
		private IObjectInfo GetCurrentAbsender() {
			IObjectInfo absender = m_absender_combo.GetCurrentInfo();
			if(absender != null && absender.IsValid()) {
				return absender;
			}
			return null;
		}

		/**
		 * The name is replaced by the type's suggestion only when it is empty or untouched, so a
		 * user-typed name survives a type change; editing then stops through the outer model.
		 */
		public void OnDocTypeChanged() {
			if (m_doctype_combo.GetCurrentFlag() == 140L) {
				m_absender_combo.SetCurrentFlag(FLAG_KEINE_ZUORDNUNG);
			}
			if (m_name_control.GetTrimText().isEmpty() || !m_name_control.IsModified()) {
				String vorschlag = m_import_param.GetTextvorschlag((int) m_doctype_combo.GetCurrentFlag());
				if (!vorschlag.isEmpty()) {
					m_name_control.SetText(vorschlag);
				}
			}
			OnDocTypeFocusOut();
		}

		/**
		 * Clears the sender list and name but keeps the fixed doc-type list filled by InitDocTyp.
		 */
		public void Reset() {
			m_absender_combo.Clear();
			m_name_control.SetText("");
			m_import_param = null;
		}
	}

	/**
	 * Single editor for column 0 that always returns the model's shared edit component.
	 */
	class PostParamEditor extends AbstractCellEditor implements TableCellEditor {
		private static final long serialVersionUID = 1L;
		PostImportParam m_value = null;
		private boolean m_is_reading = false;
		private int m_current_row = -1;
		public PostParamEditor() {
			super();
			m_doctype_editor.setOpaque(true);
			m_doctype_editor.fm_doctype_combo_box.setFont(m_doctype_editor.getFont().deriveFont(Font.PLAIN));
			m_doctype_editor.setForeground(new Color(60, 60, 60));
		}

		/**
		 * A click starts editing only when it hits the same row as the previous click: clicking
		 * row 3 stores 3 and returns false, clicking row 3 again returns true. Non-mouse events
		 * never start editing.
		 */
		@Override
		public boolean isCellEditable(EventObject e) {
			if (super.isCellEditable(e)) {
				if (e instanceof MouseEvent) {
					MouseEvent me = (MouseEvent) e;
					int row = GetRowAtPoint(me.getPoint());	
					if (m_current_row == row) {
						return true;
					}
					m_current_row = row;
				}
			}
			return false;
		}

		@Override
		public Object getCellEditorValue() {
			if (m_is_reading) {
				return m_value;
			}
			if(m_value != null) {
				ReadParam(m_value);
			}
			m_is_reading = false;
			return m_value;
		}

		private void ReadParam(PostImportParam param) {
			m_doctype_editor.ReadParam(param);
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, final int row, int column) {
			m_currend_cell_editor = this;
			m_value = GetObjectAt(row);
			m_doctype_editor.SetFocus(true);
			m_doctype_editor.SetParam(m_value);
			m_doctype_editor.setBackground(SwingBasic.GetPropertyColor("Post.selection.active.color"));
			m_doctype_editor.SetPostParam(m_value);
			m_doctype_editor.SetEdit(true);
			m_doctype_editor.SetChildernComponents();

			return m_doctype_editor;
		}

		/**
		 * Listeners are told first, then the controls are made visible again for the next edit.
		 */
		public void OnStopEdit() {
			fireEditingStopped();
			m_doctype_editor.SetEdit(false);
		}
	};

	/**
	 * One label is reused for every cell; unselected odd rows get the first-line color, even rows
	 * the second.
	 */
	class PostParamRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		PostParamRenderCompoent m_anzeige_label;

		public PostParamRenderer() {
			super();
			m_anzeige_label = new PostParamRenderCompoent();
			m_anzeige_label.setOpaque(true);
			m_anzeige_label.setForeground(new Color(60, 60, 60));
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			PostImportParam param = (PostImportParam) value;
			m_anzeige_label.SetParam(param);
			if (isSelected) {
				m_anzeige_label.setBackground(SwingBasic.GetPropertyColor("Post.selection.active.color"));
			} else {
				if (row % 2 != 0) {
					m_anzeige_label.setBackground(SwingColorHelper.TABLE_FIRSTLINE_COLOR);
				} else {
					m_anzeige_label.setBackground(SwingColorHelper.TABLE_SECONDLINE_COLOR);
				}
			}
			return m_anzeige_label;
		}
	}

	/**
	 * Reached from sender selection, doc-type change and focus leaving the editor controls.
	 */
	public void OnDocTypeFocusOut() {
		StopEditing();

	}

	protected PostParamEditComponent m_doctype_editor;
	protected PostParamEditor m_currend_cell_editor;
	private boolean m_init;

	/**
	 * The edit component must exist before SetPostImportParamRenderer, because the PostParamEditor
	 * constructor configures it.
	 */
	public PostAnlagenModel(JTable table) {
		super(table);

		m_doctype_editor = new PostParamEditComponent();
		m_currend_cell_editor = null;
		m_init = false;

		SetPostImportParamRenderer();
		InitEditControls();
		SetItemHeight(68);
		HideColumn();
	}

	/**
	 * The m_init guard keeps the table from getting the shared listener more than once.
	 */
	void InitEditControls() {
		if (!m_init) {
			m_table.addFocusListener(GetFocusListener());
			m_init = true;
		}
	}

	private void SetPostImportParamRenderer() {
		// The renderer is registered for Object.class so it covers the single column's values.
		TableColumn column = m_table.getColumnModel().getColumn(0);
		column.setCellEditor(new PostParamEditor());
		m_table.setDefaultRenderer(Object.class, new PostParamRenderer());
		SetSelectionColor(Color.black, SwingBasic.GetPropertyColor("Actionlist.selection.background.active.color"));
	}

	FocusListener m_focus_listener = null;
	int m_last_row = -1;
	private IObjectInfo m_akte = null;
	private PoststueckInfo m_poststückinfo = null;

	/**
	 * Created lazily and shared by the table and all three controls; gaining focus on the table or
	 * name field shows only the name field.
	 */
	public FocusListener GetFocusListener() {
		if (m_focus_listener == null) {
			m_focus_listener = new FocusListener() {
				@Override
				public void focusGained(FocusEvent e) {
					if (m_doctype_editor != null) {
						Component comp = e.getComponent();
						if (comp == m_doctype_editor.fm_absender_combo_box) {
							m_doctype_editor.SetEditAbsender();
						} else if (comp == m_doctype_editor.fm_doctype_combo_box) {
							m_doctype_editor.SetEditDocType();
						}	else {
							m_doctype_editor.SetEditName();
						}						
					}
				}

				@Override
				public void focusLost(FocusEvent e) {
					// The opposite component can be null when focus leaves the window; that counts
					// as leaving the editor and stops editing.
					Component comp = e.getOppositeComponent();
					if (!IsPostEditorComponent(comp)) {
						OnDocTypeFocusOut();
					}
				}

				private boolean IsPostEditorComponent(Component comp) {
					if (!(comp instanceof JComponent)) {
						return false;
					}
					JComponent jcomp = (JComponent) comp;
					Object value = jcomp.getClientProperty(POST_EDITOR_COMPONENT);
					return value != null && value.equals(VALUE_JA);
				}
			};
		}
		return m_focus_listener;
	}

	public int getColumnCount() {
		return 1;
	}

	public String getColumnName(int column) {
		return "test";
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	public void OnEditorFocusOut() {
		StopEditing();
	}

	/**
	 * Editing is stopped before rows are removed so the editor does not keep writing into a
	 * removed param.
	 */
	@Override
	public void ClearAll() {
		StopEditing();
		super.ClearAll();
	}
	
	/**
	 * Clearing the rows also stops any running edit.
	 */
	public void ClearPoststück() {
		m_poststückinfo = null;
		ClearObjectSet();		
	}
	
	@Override
	public void ClearObjectSet() {
		StopEditing();
		super.ClearObjectSet();
	}

	@Override
	public void ClearObjectSet(boolean redraw) {
		StopEditing();
		super.ClearObjectSet(redraw);
	}
	@Override
	public void AppendObjectList(List<PostImportParam> objectinfo_list) {
		super.AppendObjectList(objectinfo_list);
		OnCheckAnlagenNummern();
	}

	/**
	 * Numbering restarts after each document: rows Doc, A, A, Doc, A become Anlage 1, Anlage 2,
	 * then Anlage 1.
	 */
	public void OnCheckAnlagenNummern() {
		int current_anlage = 1;
		for (PostImportParam post_import_param : m_object_info_list) {
			if (post_import_param.IsAnlage()) {
				post_import_param.SetAnlageNummer(String.format("Anlage %s", current_anlage));
				++current_anlage;
			} else {
				current_anlage = 1;
			}
		}
	}

	@Override
	public void OnSelectionChanged() {
		super.OnSelectionChanged();
		if (m_table.isEditing()) {
			StopEditing();
		}
	}

	@Override
	public void OnSelectionDown() {
		// Needs a mail piece set through SetPoststück; after the move, numbering is recomputed and
		// the piece's list is re-sorted to the new row order.
		StopEditing();
		super.OnSelectionDown();
		OnCheckAnlagenNummern();
		m_poststückinfo.SortPosteingangAnhangList(GetObjectList());
		ScrollToObject(GetSelectedObject());
	}

	@Override
	public void OnSelectionUp() {
		StopEditing();
		super.OnSelectionUp();
		OnCheckAnlagenNummern();
		m_poststückinfo.SortPosteingangAnhangList(GetObjectList());
		ScrollToObject(GetSelectedObject());
	}

	public void SetAkte(IObjectInfo akte) {
		m_akte = akte;
		AkteZuPostImportParamÜbernehmen();
	}

	/**
	 * Only rows present now receive the UID; rows added later through AppendObjectList do not get
	 * it here.
	 */
	private void AkteZuPostImportParamÜbernehmen() {
		// Without an akte, every row receives ZenlatroUID.NullID().
		ZenlatroUID akte_uid = (m_akte != null) ? m_akte.GetZenlatroUID() : ZenlatroUID.NullID();
		for (PostImportParam post_import_param : m_object_info_list) {
			post_import_param.SetAkte(akte_uid);
		}
	}

	/**
	 * The list is set first so numbering and the akte UID apply to the new rows; Reset then drops
	 * the editor's old param.
	 */
	public void SetPoststück(PoststueckInfo poststückinfo) {
		m_poststückinfo = poststückinfo;
		List<PostImportParam> import_param_list = poststückinfo.GetPosteingangAnhangList();
		SetObjectList(import_param_list);
		OnCheckAnlagenNummern();
		AkteZuPostImportParamÜbernehmen();
		m_doctype_editor.Reset();
	}
}
