package de.zenlatro.swing.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;


import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ISpalteInfo;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.util.signal.Signal1;
import persistent.IObjectInfo;

/**
 * Table model bound to a JTable: one row per object, columns described by SpalteInfo. A column
 * shows GetItemData/GetItemIcon of its row; for data objects that is IObjectInfo.GetItemText and
 * GetItemIcon with the column's text flag. Rows can be sorted by clicking a column head, selected
 * and, with a check column, checked.
 */
public class MyAbstractTableModel<T> extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;

	/** A column: title, text flag (the object's text shown) and width share, sort kind and alignment. */
	public static class SpalteInfo extends TableColumn implements ISpalteInfo
	{
		private static final long serialVersionUID = 1L;
		String m_titel, m_name;
		int m_text_flag, m_breite, m_icon_flag = -1, m_align = SwingConstants.LEADING;
		boolean m_hidden = false, m_sortable = true, m_editable = false, m_tooltip = false, m_check = false;
		Comparator<Object> m_comparator = null;
		Icon m_keine_leseberechtigung;
		Color m_color;
		/** Min, max and preferred width before HideColumn, null while shown. */
		int[] m_shown_width;
		MyAbstractTableModel<?> m_model;
		java.util.function.Function<Object, Object> m_value;
		java.util.function.Function<Object, Icon> m_icon_func;
		java.util.function.Function<ZenlatroUID, Object> m_uid_value;

		public SpalteInfo(String titel)
		{
			this(titel, 0, 10);
		}

		public SpalteInfo(String titel, int text_flag)
		{
			this(titel, text_flag, 10);
		}

		public SpalteInfo(String titel, int text_flag, int breite)
		{
			m_titel = titel == null ? "" : titel;
			m_text_flag = text_flag;
			m_breite = breite;
			setHeaderValue(m_titel);
			setPreferredWidth(Math.max(breite, 1) * 8);
		}

		/** With tooltip the full cell text is shown as tooltip, for long texts. */
		public SpalteInfo(String titel, int text_flag, int breite, boolean tooltip)
		{
			this(titel, text_flag, breite);
			m_tooltip = tooltip;
		}

		public SpalteInfo(String titel, int text_flag, int breite, int min, int max)
		{
			this(titel, text_flag, breite);
			setMinWidth(min);
			setMaxWidth(max);
			setPreferredWidth(Math.max(min, Math.min(max, getPreferredWidth())));
		}

		public String GetTitel()
		{
			return m_titel;
		}

		@Override
		public int GetTextFlag()
		{
			return m_text_flag;
		}

		/** The value the column shows for a row object (SetValue), null for a column without one (a print of the list takes it). */
		public Object GetValue(Object object)
		{
			return m_value != null ? m_value.apply(object) : m_uid_value != null ? m_uid_value.apply(GetUID(object)) : null;
		}

		@Override
		public SpalteInfo SetTextFlag(int text_flag)
		{
			m_text_flag = text_flag;
			return this;
		}

		@Override
		public boolean is_editable()
		{
			return m_editable;
		}

		public boolean is_check_spalte()
		{
			return m_check;
		}


		@Override
		public SpalteInfo SetName(String name)
		{
			m_name = name;
			m_titel = name;
			setHeaderValue(name);
			return this;
		}

		@Override
		public SpalteInfo SetEditable(boolean editable)
		{
			m_editable = editable;
			return this;
		}

		/** The cell value is computed from the id of the row object. */
		public SpalteInfo SetValue(java.util.function.Function<ZenlatroUID, Object> value)
		{
			m_uid_value = value;
			return this;
		}

		public SpalteInfo Hide()
		{
			m_hidden = true;
			if (m_model != null)
				m_model.HideColumn(getModelIndex());
			return this;
		}

		public SpalteInfo SetHide(boolean hide)
		{
			if (hide)
				return Hide();
			m_hidden = false;
			if (m_model != null)
				m_model.ShowColumn(getModelIndex());
			return this;
		}

		public boolean is_icon_flag()
		{
			return m_icon_flag >= 0;
		}

		public SpalteInfo SetAlignLeft()
		{
			m_align = SwingConstants.LEADING;
			return this;
		}

		public SpalteInfo NoSort()
		{
			m_sortable = false;
			if (m_model != null)
				m_model.Sorter();
			return this;
		}

		public SpalteInfo SetIconFlag(int icon_flag)
		{
			m_icon_flag = icon_flag;
			return this;
		}

		public SpalteInfo SetAlignRight()
		{
			m_align = SwingConstants.RIGHT;
			return this;
		}

		public SpalteInfo SetAlignCenter()
		{
			m_align = SwingConstants.CENTER;
			return this;
		}

		public int GetAlign()
		{
			return m_align;
		}

		/** Icon shown in this column for objects the user may not read. */
		public SpalteInfo SetKeineLeseberechtigung(Icon icon)
		{
			m_keine_leseberechtigung = icon;
			return this;
		}

		private SpalteInfo Sort(Comparator<Object> comparator)
		{
			m_comparator = comparator;
			if (m_model != null)
				m_model.Sorter();
			return this;
		}

		public SpalteInfo SortAlpha()
		{
			Collator collator = Collator.getInstance(java.util.Locale.GERMAN);
			return Sort((a, b) -> collator.compare(Text(a), Text(b)));
		}

		public SpalteInfo SortDate()
		{
			return Sort(Comparator.comparingLong(a -> ParseDate(Text(a))));
		}

		public SpalteInfo SortTime()
		{
			return SortDate();
		}

		public SpalteInfo SortBetrag()
		{
			return Sort(Comparator.comparingDouble(a -> ParseZahl(Text(a))));
		}

		public SpalteInfo SortInt()
		{
			return SortBetrag();
		}
	}

	/**
	 * What AddSpalte returns: the added column, typed by the row objects, so that SetValue and
	 * SetIcon take functions of the row object. Both return the column itself.
	 */
	public static class ValueSpalte<T> extends TableColumn implements ISpalteInfo
	{
		private static final long serialVersionUID = 1L;
		final SpalteInfo m_spalte;

		ValueSpalte(SpalteInfo spalte)
		{
			m_spalte = spalte;
		}

		@SuppressWarnings("unchecked")
		public SpalteInfo SetValue(java.util.function.Function<T, Object> value)
		{
			m_spalte.m_value = (java.util.function.Function<Object, Object>) value;
			return m_spalte;
		}

		@SuppressWarnings("unchecked")
		public SpalteInfo SetIcon(java.util.function.Function<T, Icon> icon)
		{
			m_spalte.m_icon_func = (java.util.function.Function<Object, Icon>) icon;
			return m_spalte;
		}

		public SpalteInfo SortAlpha()
		{
			return m_spalte.SortAlpha();
		}

		public SpalteInfo SortDate()
		{
			return m_spalte.SortDate();
		}

		public SpalteInfo SortBetrag()
		{
			return m_spalte.SortBetrag();
		}

		public SpalteInfo SortInt()
		{
			return m_spalte.SortInt();
		}

		public SpalteInfo SetAlignRight()
		{
			return m_spalte.SetAlignRight();
		}

		public SpalteInfo SetAlignCenter()
		{
			return m_spalte.SetAlignCenter();
		}

		public SpalteInfo Hide()
		{
			return m_spalte.Hide();
		}

		public SpalteInfo NoSort()
		{
			return m_spalte.NoSort();
		}

		@Override
		public int GetTextFlag()
		{
			return m_spalte.GetTextFlag();
		}

		@Override
		public SpalteInfo SetTextFlag(int flag)
		{
			return m_spalte.SetTextFlag(flag);
		}

		@Override
		public SpalteInfo SetName(String name)
		{
			return m_spalte.SetName(name);
		}

		@Override
		public SpalteInfo SetEditable(boolean editable)
		{
			return m_spalte.SetEditable(editable);
		}

		@Override
		public boolean is_editable()
		{
			return m_spalte.is_editable();
		}

		@Override
		public void setCellEditor(javax.swing.table.TableCellEditor editor)
		{
			if (m_spalte != null)
				m_spalte.setCellEditor(editor);
		}

		@Override
		public void setCellRenderer(javax.swing.table.TableCellRenderer renderer)
		{
			if (m_spalte != null)
				m_spalte.setCellRenderer(renderer);
		}

		@Override
		public void setMinWidth(int width)
		{
			if (m_spalte != null)
				m_spalte.setMinWidth(width);
		}

		@Override
		public void setMaxWidth(int width)
		{
			if (m_spalte != null)
				m_spalte.setMaxWidth(width);
		}

		@Override
		public void setPreferredWidth(int width)
		{
			if (m_spalte != null)
				m_spalte.setPreferredWidth(width);
		}
	}

	static String Text(Object value)
	{
		return value == null ? "" : value.toString().replaceAll("<[^>]*>", "").trim();
	}

	static long ParseDate(String text)
	{
		for (String format : new String[] { "dd.MM.yyyy HH:mm:ss", "dd.MM.yy HH:mm", "dd.MM.yy", "HH:mm:ss", "HH:mm" })
		{
			try
			{
				SimpleDateFormat f = new SimpleDateFormat(format);
				f.setLenient(false);
				return f.parse(text).getTime();
			}
			catch (Exception e)
			{
			}
		}
		return Long.MIN_VALUE;
	}

	static double ParseZahl(String text)
	{
		String t = text.replaceAll("[^0-9,\\-]", "").replace(',', '.');
		try
		{
			return t.isEmpty() ? Double.NEGATIVE_INFINITY : Double.parseDouble(t);
		}
		catch (NumberFormatException e)
		{
			return Double.NEGATIVE_INFINITY;
		}
	}

	/** The columns shown, in view order; GetSpalte gives a column by model index. */
	public class SpalteColumnModel extends DefaultTableColumnModel
	{
		private static final long serialVersionUID = 1L;

		public SpalteInfo GetSpalte(int model_index)
		{
			return MyAbstractTableModel.this.GetSpalteInfo(model_index);
		}

		public int GetSpalteCount()
		{
			return m_spalten.size();
		}

		/** A column added that is there already (a page shows a column by adding it) moves to the end, shown, and is not there twice. */
		@Override
		public void addColumn(TableColumn column)
		{
			if (tableColumns.contains(column))
				super.removeColumn(column);
			super.addColumn(column);
			if (GetSpalte(column.getModelIndex()) == column)
				ShowColumn(column.getModelIndex());
		}
	}

	protected final JTable m_table;
	protected List<T> m_object_info_list = new ArrayList<>();
	protected final List<SpalteInfo> m_spalten = new ArrayList<>();
	protected final SpalteColumnModel m_spalte_column_model = new SpalteColumnModel();
	protected final Set<T> m_checked = new HashSet<>();
	protected final Set<Object> m_check_disabled = new HashSet<>();
	protected final Signal m_signal_selection_changed = new Signal(), m_signal_data_changed = new Signal();
	protected final Signal1<Object> m_signal_doubleclicked = new Signal1<>(Object.class), m_signal_selection1 = new Signal1<>(Object.class), m_signal_leftclicked = new Signal1<>(Object.class);
	protected final Signal m_signal_select = new Signal(), m_signal_redraw = new Signal(), m_signal_hovericon_clicked = new Signal(), m_signal_focus_out = new Signal(), m_signal_focus_in = new Signal(), m_signal_doubleclicked_returntrue = new Signal(), m_signal_deselect = new Signal();
	protected final Signal1<JComponent> m_signal_rightclicked = new Signal1<>(JComponent.class);
	protected final Signal m_signal_check_changed = new Signal(), m_signal_sort_changed = new Signal();
	/** The check signal that hands on the row the user checked or unchecked (checks set by code don't send it). */
	final Signal1<Object> m_signal_check_object = new Signal1<>(Object.class);
	protected int m_kontext_flag = 0;
	final List<JComponent> m_select_on = new ArrayList<>(), m_check_on = new ArrayList<>();
	final List<MyAbstractTableModel<?>> m_select_clear = new ArrayList<>();
	private TableRowSorter<MyAbstractTableModel<T>> m_sorter;
	/** Set by ConnectSortOrderChanged: the owner's query sorts the rows, the table keeps their order. */
	private boolean m_sort_by_owner = false;
	/** Background of selected rows, for the renderers of the pages. */
	public static Color SELECTION_COLOR = null, FIRSTLINE_COLOR = null, SECONDLINE_COLOR = null;
	protected boolean m_no_icon = false;
	int m_icon_height = 0;
	protected final Signal m_signal_updown = new Signal();
	private ButtonControl m_up_button, m_down_button;
	private boolean m_check_spalte = false, m_double_click = true, m_sortable = true, m_no_signal = false;
	private String m_leer_text = null;
	/** The setting LoadSpalteInfoParam read the layout from. */
	private String m_param_key;
	private Font m_message_font = null;
	Color m_disabled_color = null;
	private int m_sort_spalte = -1, m_sort_direction = 0;
	protected static final int CHECK_FLAG = -9999;

	public MyAbstractTableModel(JTable table)
	{
		m_table = table == null ? new JTable() : table;
		m_table.setAutoCreateColumnsFromModel(false);
		m_table.setColumnModel(m_spalte_column_model);
		m_table.setModel(this);
		m_table.setFillsViewportHeight(true);
		m_table.setShowGrid(false);
		// a cell being edited takes its input when the user goes on elsewhere in the window (e.g. "Fertigstellen")
		m_table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		m_table.setDefaultRenderer(Object.class, new ZeileRenderer(this));
		Sorter();
		m_table.getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting())
				OnSelectionChanged();
		});
		m_table.addFocusListener(new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusGained(java.awt.event.FocusEvent e)
			{
				m_signal_focus_in.Emit();
			}

			@Override
			public void focusLost(java.awt.event.FocusEvent e)
			{
				m_signal_focus_out.Emit();
			}
		});
		m_table.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				int row = m_table.rowAtPoint(e.getPoint());
				if (SwingUtilities.isRightMouseButton(e) || e.isPopupTrigger())
				{
					if (row >= 0 && m_right_select && !m_table.isRowSelected(row))
						m_table.setRowSelectionInterval(row, row);
					m_signal_rightclicked.Emit(m_table);
				}
			}

			@Override
			public void mouseClicked(MouseEvent e)
			{
				if (m_weiter_message != null)
					ClearWeiterMessage();
				if (!SwingUtilities.isLeftMouseButton(e) || m_table.rowAtPoint(e.getPoint()) < 0)
					return;
				if (e.getClickCount() == 2 && m_double_click)
				{
					m_signal_doubleclicked.Emit(GetSelectedObject());
					m_signal_doubleclicked_returntrue.Emit();
				}
				else if (e.getClickCount() == 1)
					m_signal_leftclicked.Emit(GetSelectedObject());
			}
		});
		m_table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "zenlatro.enter");
		m_table.getActionMap().put("zenlatro.enter", new javax.swing.AbstractAction()
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				if (m_table.isEditing())
					StopEditing();
				else if (m_double_click && GetSelectedObject() != null)
				{
					m_signal_doubleclicked.Emit(GetSelectedObject());
					m_signal_doubleclicked_returntrue.Emit();
				}
			}
		});
	}

	/** Renders a row cell: text and icon of the cell with the column's alignment and the row colours. */
	public static class ZeileRenderer implements javax.swing.table.TableCellRenderer
	{
		protected final MyAbstractTableModel<?> m_model;
		protected de.zenlatro.swing.components.JRenderLabel m_render_label = new de.zenlatro.swing.components.JRenderLabel();
		protected Color m_row_enabled_color = Color.BLACK, m_row_disabled_color = Color.GRAY;

		public ZeileRenderer(MyAbstractTableModel<?> model)
		{
			m_model = model;
		}

		/** Prepares the render label. */
		void InitLabel()
		{
			m_render_label.setOpaque(true);
			m_render_label.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 4, 0, 4));
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row, int column)
		{
			if (!m_render_label.isOpaque())
				InitLabel();
			int model_column = table.convertColumnIndexToModel(column);
			int model_row = table.convertRowIndexToModel(row);
			SpalteInfo spalte = m_model.GetSpalteInfo(model_column);
			m_render_label.setText(value instanceof Icon || value == null ? "" : value.toString());
			Icon icon = value instanceof Icon ? (Icon) value : m_model.GetItemIcon(model_row, model_column);
			if (icon instanceof javax.swing.ImageIcon && m_model.m_icon_height > 0 && icon.getIconHeight() != m_model.m_icon_height)
				icon = new javax.swing.ImageIcon(((javax.swing.ImageIcon) icon).getImage().getScaledInstance(-1, m_model.m_icon_height, java.awt.Image.SCALE_SMOOTH));
			m_render_label.setIcon(icon);
			m_render_label.setHorizontalAlignment(spalte != null ? spalte.m_align : JLabel.LEADING);
			m_render_label.setToolTipText(spalte != null && spalte.m_tooltip && value != null ? value.toString() : null);
			if (m_render_label.getToolTipText() == null)
				m_render_label.setToolTipText(m_model.DisplayName(model_row));
			if (m_model.m_tooltip_flag >= 0 && m_model.GetObjectAt(model_row) instanceof IObjectInfo)
				m_render_label.setToolTipText(((IObjectInfo) m_model.GetObjectAt(model_row)).GetItemText(m_model.m_tooltip_flag));
			m_render_label.setFont(table.getFont());
			boolean enabled = !m_model.IsRowDisabled(model_row);
			Color color = m_model.GetColor(model_row, model_column);
			if (color == null && spalte != null)
				color = spalte.m_color;
			if (selected)
			{
				m_render_label.setBackground(SELECTION_COLOR != null ? SELECTION_COLOR : table.getSelectionBackground());
				m_render_label.setForeground(table.getSelectionForeground());
			}
			else
			{
				Color first = FIRSTLINE_COLOR != null ? FIRSTLINE_COLOR : table.getBackground();
				m_render_label.setBackground(row % 2 == 1 && SECONDLINE_COLOR != null ? SECONDLINE_COLOR : first);
				m_render_label.setForeground(color != null ? color : enabled ? table.getForeground() : m_model.m_disabled_color != null ? m_model.m_disabled_color : m_row_disabled_color);
			}
			// a yes/no value (e.g. "Signiert") is shown as the table shows a Boolean column: a check box, in the row's colour
			if (value instanceof Boolean)
			{
				Component check = table.getDefaultRenderer(Boolean.class).getTableCellRendererComponent(table, value, selected, focus, row, column);
				check.setBackground(m_render_label.getBackground());
				return check;
			}
			return m_render_label;
		}
	}

	public boolean IsRowEnabled(int row)
	{
		return !IsRowDisabled(row);
	}

	/** Called when the selection changed: buttons follow it and the selection slots are called. */
	public void OnSelectionChanged()
	{
		boolean selected = m_table.getSelectedRow() >= 0;
		m_select_on.forEach(c -> c.setEnabled(selected));
		if (selected)
			m_select_clear.forEach(MyAbstractTableModel::ClearSelection);
		if (m_no_signal)
			return;
		m_signal_selection_changed.Emit();
		m_signal_select.Emit();
		m_signal_selection1.Emit(GetSelectedObject());
		if (!selected)
			m_signal_deselect.Emit();
	}

	/** The row object is shown disabled (its check cannot be changed). */
	public boolean IsDisabled(T object)
	{
		return object != null && m_check_disabled.contains(object);
	}

	boolean IsRowDisabled(int row)
	{
		return CheckCell(row, 0) && m_check_disabled.contains(m_object_info_list.get(row));
	}

	// ------------------------------------------------------------------ TableModel

	@Override
	public int getRowCount()
	{
		return m_object_info_list.size();
	}

	@Override
	public int getColumnCount()
	{
		return m_spalten.size();
	}

	@Override
	public String getColumnName(int column)
	{
		SpalteInfo spalte = GetSpalteInfo(column);
		return spalte == null ? "" : spalte.m_titel;
	}

	@Override
	public Class<?> getColumnClass(int column)
	{
		SpalteInfo spalte = GetSpalteInfo(column);
		return spalte != null && spalte.m_check ? Boolean.class : Object.class;
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		SpalteInfo spalte = GetSpalteInfo(column);
		if (spalte != null && spalte.m_check)
			return CheckCell(row, column) && m_checked.contains(m_object_info_list.get(row));
		return GetItemData(row, column);
	}

	@Override
	public boolean isCellEditable(int row, int column)
	{
		SpalteInfo spalte = GetSpalteInfo(column);
		if (spalte != null && spalte.m_check)
			return m_table.isEnabled() && CheckCell(row, column) && !m_check_disabled.contains(m_object_info_list.get(row));
		return spalte != null && spalte.m_editable;
	}

	@Override
	public void setValueAt(Object value, int row, int column)
	{
		SpalteInfo spalte = GetSpalteInfo(column);
		if (spalte != null && spalte.m_check && CheckCell(row, column))
		{
			T object = m_object_info_list.get(row);
			boolean vorher = m_checked.contains(object);
			SetCheckObject(object, Boolean.TRUE.equals(value));
			if (vorher != m_checked.contains(object))
				m_signal_check_object.Emit(object);
		}
	}

	static ZenlatroUID GetUID(Object object)
	{
		if (object instanceof ZenlatroUID)
			return (ZenlatroUID) object;
		if (object instanceof IObjectInfo)
			return ((IObjectInfo) object).GetZenlatroUID();
		return object instanceof persistent.dto.ObjectDTO ? ((persistent.dto.ObjectDTO) object).m_zenlatro_uid : null;
	}

	/** Text (or icon) of a cell; for data objects the object's text for the column's flag. */
	public Object GetItemData(int row, int column)
	{
		if (!CheckCell(row, column))
			return "";
		T object = GetObjectAt(row);
		SpalteInfo spalte = GetSpalteInfo(column);
		if (spalte.m_value != null || spalte.m_uid_value != null)
		{
			Object value = spalte.GetValue(object);
			return value == null || (m_no_icon && value instanceof Icon) ? "" : value;
		}
		if (object instanceof IObjectInfo)
			return ((IObjectInfo) object).GetItemText(spalte.m_text_flag, m_kontext_flag);
		Object text = ItemCall(object, "GetItemText", spalte.m_text_flag);
		if (text != null)
			return text;
		return column == 0 || spalte.m_text_flag == 0 ? String.valueOf(object) : "";
	}

	public Icon GetItemIcon(int row, int column)
	{
		if (!CheckCell(row, column))
			return null;
		T object = GetObjectAt(row);
		SpalteInfo spalte = GetSpalteInfo(column);
		if (m_no_icon)
			return null;
		if (spalte.m_icon_func != null)
			return spalte.m_icon_func.apply(object);
		if (object instanceof IObjectInfo && spalte.m_icon_flag >= 0)
			return ((IObjectInfo) object).GetItemIcon(spalte.m_icon_flag, m_kontext_flag);
		Object icon = spalte.m_icon_flag >= 0 ? ItemCall(object, "GetItemIcon", spalte.m_icon_flag) : null;
		return icon instanceof Icon ? (Icon) icon : null;
	}

	/** Row objects other than data objects may offer GetItemText/GetItemIcon(int flag, int kontext) too. */
	Object ItemCall(Object object, String name, int flag)
	{
		if (object == null)
			return null;
		try
		{
			java.lang.reflect.Method method = object.getClass().getMethod(name, int.class, int.class);
			return method.invoke(object, flag, m_kontext_flag);
		}
		catch (NoSuchMethodException e)
		{
			return null;
		}
		catch (ReflectiveOperationException e)
		{
			return "";
		}
	}

	String DisplayName(int row)
	{
		T object = GetObjectAt(row);
		return object == null ? null : GetObjectDisplayName(object);
	}

	/** Name of a row object, shown as the row's tooltip; null for none. */
	protected String GetObjectDisplayName(T object)
	{
		return null;
	}

	/** Text colour of a cell; null for the table's colour. */
	protected Color GetColor(int row, int column)
	{
		return null;
	}

	public boolean CheckRow(int row)
	{
		return row >= 0 && row < m_object_info_list.size();
	}

	public int GetTextFlag(int column)
	{
		SpalteInfo spalte = GetSpalteInfo(column);
		return spalte == null ? 0 : spalte.m_text_flag;
	}

	public int GetKontextFlag()
	{
		return m_kontext_flag;
	}

	/** Prepares the table again after its settings changed. */
	protected void InitControl()
	{
		Redraw();
	}

	public boolean CheckCell(int row, int column)
	{
		return row >= 0 && row < m_object_info_list.size() && column >= 0 && column < m_spalten.size();
	}

	// ------------------------------------------------------------------ columns

	public SpalteInfo GetSpalteInfo(int column)
	{
		return column >= 0 && column < m_spalten.size() ? m_spalten.get(column) : null;
	}

	public List<SpalteInfo> GetSpalteInfoList()
	{
		return new ArrayList<>(m_spalten);
	}

	public ValueSpalte<T> AddSpalte(ISpalteInfo spalte_info)
	{
		SpalteInfo spalte = spalte_info instanceof ValueSpalte ? ((ValueSpalte<?>) spalte_info).m_spalte : (SpalteInfo) spalte_info;
		spalte.m_model = this;
		spalte.setModelIndex(m_spalten.size());
		m_spalten.add(spalte);
		fireTableStructureChanged();
		m_spalte_column_model.addColumn(spalte);
		if (spalte.m_hidden)
			HideColumn(spalte.getModelIndex());
		if (m_sortable)
			Sorter();
		return new ValueSpalte<T>(spalte);
	}

	/** Adds a check box column; the checked objects are kept apart from the selection. */
	public void AddCheckSpalte()
	{
		SpalteInfo spalte = new SpalteInfo("", CHECK_FLAG, 0, 24, 24).NoSort();
		spalte.m_check = true;
		m_check_spalte = true;
		AddSpalte(spalte);
	}

	public void ClearSpalten()
	{
		for (SpalteInfo spalte : m_spalten)
			m_spalte_column_model.removeColumn(spalte);
		m_spalten.clear();
		m_check_spalte = false;
		fireTableStructureChanged();
		Sorter();
	}

	public void ClearColumns()
	{
		ClearSpalten();
	}

	/** Hides the column heads. */
	public void HideColumn()
	{
		m_table.setTableHeader(null);
		if (m_table.getParent() != null && m_table.getParent().getParent() instanceof javax.swing.JScrollPane)
			((javax.swing.JScrollPane) m_table.getParent().getParent()).setColumnHeaderView(null);
	}

	/**
	 * Hides the column by width 0: it stays in the column model, so view and model column indexes
	 * stay equal (the editors and renderers take the column the table hands them as the model column).
	 */
	public void HideColumn(int column)
	{
		SpalteInfo spalte = GetSpalteInfo(column);
		if (spalte != null && spalte.getMaxWidth() > 0)
		{
			spalte.m_shown_width = new int[] { spalte.getMinWidth(), spalte.getMaxWidth(), spalte.getPreferredWidth() };
			spalte.setMinWidth(0);
			spalte.setMaxWidth(0);
			spalte.setPreferredWidth(0);
		}
	}

	public void ShowColumn(int column)
	{
		SpalteInfo spalte = GetSpalteInfo(column);
		if (spalte != null && spalte.m_shown_width != null)
		{
			spalte.setMaxWidth(spalte.m_shown_width[1]);
			spalte.setMinWidth(spalte.m_shown_width[0]);
			spalte.setPreferredWidth(spalte.m_shown_width[2]);
			spalte.m_shown_width = null;
		}
	}

	/** The column is shown: in the column model and not hidden by width 0 (HideColumn). */
	public boolean IsSpaltePresent(TableColumn spalte)
	{
		if (spalte instanceof SpalteInfo && ((SpalteInfo) spalte).m_shown_width != null)
			return false;
		for (int i = 0; i < m_spalte_column_model.getColumnCount(); i++)
			if (m_spalte_column_model.getColumn(i) == spalte)
				return true;
		return false;
	}

	public void SetSpalteText(int column, String titel)
	{
		SpalteInfo spalte = GetSpalteInfo(column);
		if (spalte != null)
		{
			spalte.m_titel = titel;
			spalte.setHeaderValue(titel);
			if (m_table.getTableHeader() != null)
				m_table.getTableHeader().repaint();
		}
	}

	public void SetIconFlag(int column, int icon_flag)
	{
		SpalteInfo spalte = GetSpalteInfo(column);
		if (spalte != null)
			spalte.m_icon_flag = icon_flag;
	}

	public void SetAlignRight(int column)
	{
		if (GetSpalteInfo(column) != null)
			GetSpalteInfo(column).SetAlignRight();
	}

	public void SetAlignCenter(int column)
	{
		if (GetSpalteInfo(column) != null)
			GetSpalteInfo(column).SetAlignCenter();
	}

	public int[] GetTextFlagArray()
	{
		return m_spalten.stream().filter(s -> !s.m_check).mapToInt(s -> s.m_text_flag).toArray();
	}

	public int[] GetIconFlagArray()
	{
		return m_spalten.stream().filter(s -> s.m_icon_flag >= 0).mapToInt(s -> s.m_icon_flag).toArray();
	}

	public void SetKontextFlag(int kontext_flag)
	{
		m_kontext_flag = kontext_flag;
		Redraw();
	}

	/** Restores widths and visibility of the columns saved under the owner's class (and key). */
	public void LoadSpalteInfoParam(Object owner)
	{
		LoadSpalteInfoParam(owner, "");
	}

	public void LoadSpalteInfoParam(Object owner, Object key)
	{
		m_param_key = ParamKey(owner, key);
		String param = LocalConfig.GetText(m_param_key);
		if (param.isEmpty())
			return;
		String[] teile = param.split(";");
		for (int i = 0; i < teile.length && i < m_spalten.size(); i++)
		{
			String[] w = teile[i].split(":");
			SpalteInfo spalte = m_spalten.get(i);
			if (w.length != 2 || spalte.m_check)
				continue;
			// a saved width of 0 is a hidden column too (layouts saved while IsSpaltePresent counted width 0 as shown)
			if ("0".equals(w[0]) || "0".equals(w[1]))
				HideColumn(i);
			else
				ShowColumn(i);
			try
			{
				spalte.setPreferredWidth(Integer.parseInt(w[1]));
			}
			catch (NumberFormatException e)
			{
			}
		}
	}

	/** Saves where the layout was loaded from (BrowseAnruflistePage loads it under its widget and itself, and saves it naming itself), else under the owner's class. */
	public void SaveSpalteInfoParam(Object owner)
	{
		SpalteInfoParamSpeichern(m_param_key != null ? m_param_key : ParamKey(owner, ""));
	}

	public void SaveSpalteInfoParam(Object owner, Object key)
	{
		SpalteInfoParamSpeichern(ParamKey(owner, key));
	}

	private void SpalteInfoParamSpeichern(String param_key)
	{
		StringBuilder param = new StringBuilder();
		for (SpalteInfo spalte : m_spalten)
			param.append(IsSpaltePresent(spalte) ? "1:" : "0:").append(spalte.getWidth()).append(';');
		LocalConfig.SetText(param_key, param.toString());
	}

	/** The setting key of owner and key (a text, or an object standing for its class). */
	private static String ParamKey(Object owner, Object key)
	{
		return "SPALTEN_" + Name(owner) + (key == null || "".equals(key) ? "" : "_" + Name(key));
	}

	private static String Name(Object object)
	{
		return object instanceof String ? (String) object : object instanceof Class ? ((Class<?>) object).getSimpleName() : object.getClass().getSimpleName();
	}

	// ------------------------------------------------------------------ sorting

	public void InitSorter()
	{
		Sorter();
	}

	/** A new sorter for the columns; the current sort order is kept. */
	void Sorter()
	{
		List<? extends RowSorter.SortKey> keys = m_sorter == null ? List.of() : m_sorter.getSortKeys();
		m_sorter = new TableRowSorter<>(this);
		m_sorter.setSortsOnUpdates(true);
		for (SpalteInfo spalte : m_spalten)
		{
			m_sorter.setSortable(spalte.getModelIndex(), m_sortable && spalte.m_sortable);
			if (m_sort_by_owner)
				m_sorter.setComparator(spalte.getModelIndex(), (a, b) -> 0);
			else if (spalte.m_comparator != null)
				m_sorter.setComparator(spalte.getModelIndex(), spalte.m_comparator);
		}
		if (!m_sortable)
			return;
		m_sorter.addRowSorterListener(e -> {
			if (e.getType() == javax.swing.event.RowSorterEvent.Type.SORT_ORDER_CHANGED)
				m_signal_sort_changed.Emit();
		});
		m_table.setRowSorter(m_sorter);
		try
		{
			m_sorter.setSortKeys(keys);
		}
		catch (IllegalArgumentException e)
		{
		}
	}

	public void SetSortable(boolean sortable)
	{
		m_sortable = sortable;
		if (!sortable)
			m_table.setRowSorter(null);
		else
			Sorter();
	}

	public void SetNoSort()
	{
		SetSortable(false);
	}

	/** Sorts by the column (model index), ascending for direction 1, descending for -1. */
	public void SortSpalte(int column, int direction)
	{
		if (m_table.getRowSorter() == null || column < 0 || column >= m_spalten.size())
			return;
		m_table.getRowSorter().setSortKeys(List.of(new RowSorter.SortKey(column, direction < 0 ? SortOrder.DESCENDING : SortOrder.ASCENDING)));
	}

	public void Sortieren(int column)
	{
		SortSpalte(column, 1);
	}

	public void Sortieren(int column, int direction)
	{
		SortSpalte(column, direction);
	}

	public int GetCurrentSortSpalte()
	{
		RowSorter<?> sorter = m_table.getRowSorter();
		if (sorter == null || sorter.getSortKeys().isEmpty())
			return m_sort_spalte;
		return sorter.getSortKeys().get(0).getColumn();
	}

	/** 1 ascending, -1 descending, 0 unsorted. */
	public int GetCurrentSortDirection()
	{
		RowSorter<?> sorter = m_table.getRowSorter();
		if (sorter == null || sorter.getSortKeys().isEmpty())
			return m_sort_direction;
		SortOrder order = sorter.getSortKeys().get(0).getSortOrder();
		return order == SortOrder.ASCENDING ? 1 : order == SortOrder.DESCENDING ? -1 : 0;
	}

	public void ConnectSortOrderChanged(Object receiver, String slot)
	{
		m_signal_sort_changed.Connect(receiver, slot);
		m_sort_by_owner = true;
		for (SpalteInfo spalte : m_spalten)
			m_sorter.setComparator(spalte.getModelIndex(), (a, b) -> 0);
	}

	// ------------------------------------------------------------------ rows

	public JTable GetComponent()
	{
		return m_table;
	}

	public T GetObjectAt(int row)
	{
		return row >= 0 && row < m_object_info_list.size() ? m_object_info_list.get(row) : null;
	}

	public LinkedList<T> GetObjectList()
	{
		return new LinkedList<>(m_object_info_list);
	}

	public int GetSize()
	{
		return m_object_info_list.size();
	}

	public boolean IsEmpty()
	{
		return m_object_info_list.isEmpty();
	}

	public boolean ContainsObject(T object)
	{
		return m_object_info_list.contains(object);
	}

	/**
	 * Replaces the rows; the selected object stays selected when it is still there. The selection
	 * signal comes only when the selected object changed (it was dropped). A list takes the way of
	 * any collection, through SetObjectList(Collection, boolean), which a table overrides to forget
	 * what it kept of the rows before (PostkorbContentTable, its changed rows).
	 */
	public void SetObjectList(List<T> list)
	{
		SetObjectList((Collection<T>) list, false);
	}

	private void Zeilen(Collection<T> list)
	{
		T selected = GetSelectedObject();
		m_no_signal = true;
		try
		{
			m_object_info_list = list == null ? new ArrayList<>() : new ArrayList<>(list);
			m_checked.retainAll(m_object_info_list);
			fireTableDataChanged();
			if (selected != null && m_object_info_list.contains(selected))
				SelectObject(selected);
		}
		finally
		{
			m_no_signal = false;
		}
		if (!Objects.equals(selected, GetSelectedObject()))
			m_signal_selection_changed.Emit();
		m_table.repaint();
	}

	public void SetObjectList(Collection<T> list)
	{
		SetObjectList(list == null ? null : new ArrayList<>(list));
	}

	public void SetObjectList(Collection<T> list, boolean keep_check)
	{
		Set<T> checked = keep_check ? new HashSet<>(m_checked) : Set.of();
		Zeilen(list);
		if (keep_check)
			checked.stream().filter(m_object_info_list::contains).forEach(m_checked::add);
	}

	public void AppendObjectList(List<T> list)
	{
		if (list == null || list.isEmpty())
			return;
		int first = m_object_info_list.size();
		m_object_info_list.addAll(list);
		fireTableRowsInserted(first, m_object_info_list.size() - 1);
	}

	/** Copies the rows, in their order, into the given list. */
	public void FillObjectInfoList(List<T> list)
	{
		list.addAll(m_object_info_list);
	}

	public void AppendObject(T object)
	{
		m_object_info_list.add(object);
		fireTableRowsInserted(m_object_info_list.size() - 1, m_object_info_list.size() - 1);
	}

	public void AppendObject(T object, boolean select)
	{
		AppendObject(object);
		if (select)
			SelectObject(object);
	}

	public void InsertObject(T object, int index)
	{
		index = Math.max(0, Math.min(index, m_object_info_list.size()));
		m_object_info_list.add(index, object);
		fireTableRowsInserted(index, index);
	}

	public void RemoveObject(T object)
	{
		int row = m_object_info_list.indexOf(object);
		if (row < 0)
			return;
		m_object_info_list.remove(row);
		m_checked.remove(object);
		fireTableRowsDeleted(row, row);
	}

	public void UpdateItem(T old_object, T new_object)
	{
		int row = m_object_info_list.indexOf(old_object);
		// a reloaded transfer object is a new instance: find its row by id
		for (int i = 0; row < 0 && old_object instanceof persistent.dto.ObjectDTO && i < m_object_info_list.size(); i++)
			if (java.util.Objects.equals(GetUID(m_object_info_list.get(i)), GetUID(old_object)))
				row = i;
		if (row < 0)
			return;
		if (m_checked.remove(m_object_info_list.set(row, new_object)))
			m_checked.add(new_object);
		fireTableRowsUpdated(row, row);
	}

	public void RedrawObject(T object)
	{
		int row = m_object_info_list.indexOf(object);
		if (row >= 0)
			fireTableRowsUpdated(row, row);
	}

	public void ClearObjectSet()
	{
		boolean selected = m_table.getSelectedRow() >= 0;
		m_object_info_list = new ArrayList<>();
		m_checked.clear();
		fireTableDataChanged();
		// Only a selection that goes away is a change of the selection.
		if (selected && !m_no_signal)
			m_signal_selection_changed.Emit();
	}

	public void ClearObjectSet(boolean signal)
	{
		m_no_signal = !signal;
		try
		{
			ClearObjectSet();
		}
		finally
		{
			m_no_signal = false;
		}
	}

	public void ClearAll()
	{
		ClearObjectSet();
		m_check_disabled.clear();
	}

	public void Redraw()
	{
		m_signal_redraw.Emit();
		if (!m_object_info_list.isEmpty())
			fireTableRowsUpdated(0, m_object_info_list.size() - 1);
		m_table.repaint();
	}

	public void Repaint()
	{
		m_table.repaint();
	}

	public void Resize()
	{
		m_table.revalidate();
		m_table.repaint();
	}

	public void StopEditing()
	{
		if (m_table.isEditing())
			m_table.getCellEditor().stopCellEditing();
	}

	// ------------------------------------------------------------------ selection

	public int GetSelectedRow()
	{
		int row = m_table.getSelectedRow();
		return row < 0 ? -1 : m_table.convertRowIndexToModel(row);
	}

	public T GetSelectedObject()
	{
		return GetObjectAt(GetSelectedRow());
	}

	public List<T> GetSelectedObjectList()
	{
		List<T> list = new ArrayList<>();
		for (int row : m_table.getSelectedRows())
			list.add(GetObjectAt(m_table.convertRowIndexToModel(row)));
		return list;
	}

	public boolean IsSelectedObject()
	{
		return GetSelectedObject() != null;
	}

	/** The row of the object: the same object, else the row object with its id. */
	int IndexOf(Object object)
	{
		int row = m_object_info_list.indexOf(object);
		ZenlatroUID uid = row < 0 ? GetUID(object) : null;
		for (int i = 0; uid != null && i < m_object_info_list.size(); i++)
			if (uid.equals(GetUID(m_object_info_list.get(i))))
				return i;
		return row;
	}

	public int GetIndexOf(T object)
	{
		return IndexOf(object);
	}

	/** Selects the row of the object (or of its id) and scrolls to it. */
	public boolean SelectObject(Object object)
	{
		int row = IndexOf(object);
		if (row < 0)
			return false;
		int view = m_table.convertRowIndexToView(row);
		if (view < 0)
			return false;
		m_table.setRowSelectionInterval(view, view);
		m_table.scrollRectToVisible(m_table.getCellRect(view, 0, true));
		return true;
	}

	public boolean SelectObject(Object object, boolean signal)
	{
		m_no_signal = !signal;
		try
		{
			return SelectObject(object);
		}
		finally
		{
			m_no_signal = false;
		}
	}

	public void SelectObjectNoSignal(T object)
	{
		SelectObject(object, false);
	}

	private void SelectView(int view)
	{
		if (view >= 0 && view < m_table.getRowCount())
		{
			m_table.setRowSelectionInterval(view, view);
			m_table.scrollRectToVisible(m_table.getCellRect(view, 0, true));
		}
	}

	public void SelectFirstObject()
	{
		SelectView(0);
	}

	public void SelectNextObject()
	{
		SelectView(Math.min(m_table.getSelectedRow() + 1, m_table.getRowCount() - 1));
	}

	public void SelectPrevObject()
	{
		SelectView(Math.max(m_table.getSelectedRow() - 1, 0));
	}

	public void ScrollToObject(T object, boolean select)
	{
		if (select)
			SelectObject(object);
		else
			ScrollToObject(object);
	}

	public void ScrollToObject(T object)
	{
		int row = IndexOf(object);
		if (row >= 0 && m_table.convertRowIndexToView(row) >= 0)
			m_table.scrollRectToVisible(m_table.getCellRect(m_table.convertRowIndexToView(row), 0, true));
	}

	public void ClearSelection()
	{
		m_table.clearSelection();
	}

	/** Components enabled only while a row is selected. */
	public void AddSelectOnButton(JComponent... components)
	{
		for (JComponent c : components)
		{
			m_select_on.add(c);
			c.setEnabled(m_table.getSelectedRow() >= 0);
		}
	}

	public void AddSelectOnButton(ButtonControl... buttons)
	{
		for (ButtonControl b : buttons)
			AddSelectOnButton(b.GetComponent());
	}

	/** Selecting a row here clears the selection of the other tables. */
	public void AddSelectClearControl(MyAbstractTableModel<?>... tables)
	{
		for (MyAbstractTableModel<?> t : tables)
			m_select_clear.add(t);
	}

	public void SetUpDownButton(javax.swing.AbstractButton up, javax.swing.AbstractButton down)
	{
		SetUpDownButton(new ButtonControl(up), new ButtonControl(down));
	}

	public void SetUpDownButton(ButtonControl up, ButtonControl down)
	{
		m_up_button = up;
		m_down_button = down;
		up.ConnectClicked(() -> Move(-1));
		down.ConnectClicked(() -> Move(1));
		m_table.getSelectionModel().addListSelectionListener(e -> CheckUpDownButtonState());
		CheckUpDownButtonState();
	}

	private void Move(int delta)
	{
		int row = GetSelectedRow();
		int ziel = row + delta;
		if (row < 0 || ziel < 0 || ziel >= m_object_info_list.size())
			return;
		T object = m_object_info_list.remove(row);
		m_object_info_list.add(ziel, object);
		fireTableDataChanged();
		SelectObject(object);
		m_signal_data_changed.Emit();
		m_signal_updown.Emit();
	}

	// ------------------------------------------------------------------ checks

	public boolean IsChecked()
	{
		return !m_checked.isEmpty();
	}

	/** True when a row is not checked (the selection is not all rows). */
	public boolean IsUnchecked()
	{
		return !m_checked.containsAll(m_object_info_list);
	}

	public boolean IsCheckedObject(T object)
	{
		return m_checked.contains(object);
	}

	public List<T> GetCheckedList()
	{
		List<T> list = new ArrayList<>();
		for (T object : m_object_info_list)
			if (m_checked.contains(object))
				list.add(object);
		return list;
	}

	public List<T> GetSortedCheckedList()
	{
		List<T> list = new ArrayList<>();
		for (int view = 0; view < m_table.getRowCount(); view++)
		{
			T object = GetObjectAt(m_table.convertRowIndexToModel(view));
			if (m_checked.contains(object))
				list.add(object);
		}
		return list;
	}

	/** Adds the checked objects to the list. */
	public void FillCheckedList(Collection<? super T> list)
	{
		list.addAll(GetCheckedList());
	}

	public void SetCheckObject(T object, boolean check)
	{
		if (object == null || m_check_disabled.contains(object))
			return;
		boolean changed = check ? m_checked.add(object) : m_checked.remove(object);
		if (changed)
			CheckChanged(object);
	}

	public void SetCheckObjectList(Collection<T> list, boolean check)
	{
		if (list == null)
			return;
		for (T object : list)
			if (!m_check_disabled.contains(object))
			{
				if (check)
					m_checked.add(object);
				else
					m_checked.remove(object);
			}
		CheckChanged(null);
	}

	/** Sets the checks without the check signal. */
	public void SetQuickCheckObjectList(Collection<? extends T> list, boolean check)
	{
		if (list != null)
			for (T object : list)
				if (check)
					m_checked.add(object);
				else
					m_checked.remove(object);
		Redraw();
	}

	private void CheckChanged(T object)
	{
		boolean checked = !m_checked.isEmpty();
		m_check_on.forEach(c -> c.setEnabled(checked));
		Redraw();
		m_signal_check_changed.Emit();
	}

	public void CheckAll()
	{
		SetCheckObjectList(m_object_info_list, true);
	}

	public void UncheckAll()
	{
		SetCheckObjectList(new ArrayList<>(m_checked), false);
	}

	public void InvertCheck()
	{
		for (T object : m_object_info_list)
			if (!m_check_disabled.contains(object) && !m_checked.remove(object))
				m_checked.add(object);
		CheckChanged(null);
	}

	public void ClearCheckSet()
	{
		ClearCheckSet(true);
	}

	/** Unchecks the objects of the list. */
	public void ClearCheckSet(Collection<?> list)
	{
		if (list != null)
			m_checked.removeAll(list);
		CheckChanged(null);
	}

	/** Unchecks all; with signal the check slots are called. */
	public void ClearCheckSet(boolean signal)
	{
		m_checked.clear();
		if (signal)
			CheckChanged(null);
		else
			Redraw();
	}

	public void SetCheckDisabledSet(Collection<?> list)
	{
		m_check_disabled.clear();
		if (list != null)
			m_check_disabled.addAll(list);
		Redraw();
	}

	public void SetCheckDisabledObject(T object, boolean disabled)
	{
		if (disabled)
			m_check_disabled.add(object);
		else
			m_check_disabled.remove(object);
		Redraw();
	}

	/** The objects may be checked again. */
	public void SetCheckEnabledSet(Collection<?> list)
	{
		if (list != null)
			m_check_disabled.removeAll(list);
		Redraw();
	}

	public void SetCheckDisabledAll(boolean disabled)
	{
		m_check_disabled.clear();
		if (disabled)
			m_check_disabled.addAll(m_object_info_list);
		Redraw();
	}

	/** Components enabled only while an object is checked. */
	public void AddCheckOnButton(JComponent component)
	{
		m_check_on.add(component);
		component.setEnabled(IsChecked());
	}

	public void AddCheckOnButton(ButtonControl button)
	{
		AddCheckOnButton(button.GetComponent());
	}

	public void ConnectCheckState(Object receiver, String slot)
	{
		m_signal_check_changed.Connect(receiver, slot);
	}

	public void ConnectCheckState(Object receiver, String slot, Class<?> klasse)
	{
		m_signal_check_object.Connect(receiver, slot, klasse);
	}

	// ------------------------------------------------------------------ signals and look

	public void ConnectSelectionChanged(Object receiver, String slot)
	{
		m_signal_selection_changed.Connect(receiver, slot);
	}

	public void ConnectSelectionChanged(Object receiver, String slot, Class<?> klasse)
	{
		m_signal_selection1.Connect(receiver, slot, klasse);
	}

	public void ConnectDoubleClicked(de.zenlatro.core.lambda.ThrowingRunnable runnable)
	{
		m_signal_doubleclicked_returntrue.Connect(runnable);
	}

	/** The function gets the selected object (or null) on each selection change. */
	@SuppressWarnings("unchecked")
	public void ConnectSelectionChanged(java.util.function.Consumer<T> consumer)
	{
		m_signal_selection1.Connect(new Object()
		{
			@SuppressWarnings("unused")
			void Run(Object object)
			{
				consumer.accept((T) object);
			}
		}, "Run()", Object.class);
	}

	public void ConnectDoubleClicked(Object receiver, String slot)
	{
		m_signal_doubleclicked.Connect(receiver, slot);
	}

	public void ConnectDoubleClicked(Object receiver, String slot, Class<?> klasse)
	{
		m_signal_doubleclicked.Connect(receiver, slot, klasse);
	}

	public void ConnectClicked(Object receiver, String slot)
	{
		m_signal_leftclicked.Connect(receiver, slot);
	}

	/** The slot gets the table (as JComponent) when the right button is pressed over it. */
	public void ConnectRightButton(Object receiver, String slot, Class<?> klasse)
	{
		m_signal_rightclicked.Connect(receiver, slot, klasse);
	}

	public void ConnectRightButton(Object receiver, String slot)
	{
		m_signal_rightclicked.Connect(receiver, slot);
	}

	public void ConnectDataChanged(Object receiver, String slot)
	{
		m_signal_data_changed.Connect(receiver, slot);
	}

	public void EmitDataChanged()
	{
		m_signal_data_changed.Emit();
	}

	public void EmitSelectionChanged()
	{
		m_signal_selection_changed.Emit();
	}

	public void DisconnectAll()
	{
		m_signal_selection_changed.DisconnectAll();
		m_signal_select.DisconnectAll();
		m_signal_selection1.DisconnectAll();
		m_signal_doubleclicked.DisconnectAll();
		m_signal_rightclicked.DisconnectAll();
		m_signal_leftclicked.DisconnectAll();
		m_signal_data_changed.DisconnectAll();
		m_signal_check_changed.DisconnectAll();
		m_signal_check_object.DisconnectAll();
	}

	/** The table has no built-in double click action to switch off; slots connected to the double click still run. */
	public void SetNoDoubleClickAction()
	{
	}

	/** Whether a double click (or Enter) calls the double click slots. */
	public void SetSelectDoubleClicked(boolean double_click)
	{
		m_double_click = double_click;
	}

	public void SwitchSortable(boolean sortable)
	{
		SetSortable(sortable);
	}

	public void SetSpalteEdit(int column, boolean editable)
	{
		if (GetSpalteInfo(column) != null)
			GetSpalteInfo(column).SetEditable(editable);
	}

	/** Text colour of a column; null for the table's colour. */
	public void SetSpalteColor(int column, Color color)
	{
		if (GetSpalteInfo(column) != null)
			GetSpalteInfo(column).m_color = color;
		m_table.repaint();
	}

	public void CloseAllEditors()
	{
		StopEditing();
	}

	/** Shows a message over the table until the user clicks it (the hint names the button text). */
	public void SetWeiterMessage(String message, String weiter)
	{
		m_weiter_message = message == null ? null : message.replaceAll("<[^>]*>", " ").trim() + "   [" + weiter + "]";
		InstallLeerText();
		m_table.repaint();
	}

	public void ClearWeiterMessage()
	{
		m_weiter_message = null;
		m_table.repaint();
	}

	String m_weiter_message = null;
	boolean m_right_select = true;
	protected TableRowSorter<?> m_rowSorter;

	/** Whether a right click selects the row under the mouse. */
	public void SetRightButtonModus(boolean select)
	{
		m_right_select = select;
	}

	/** Each row's tooltip is the row object's text of this flag. */
	public void SetTooltipFlag(int text_flag)
	{
		m_tooltip_flag = text_flag;
	}

	int m_tooltip_flag = -1;

	public void SetRowEnabledColor(Color color)
	{
		m_table.setForeground(color);
	}

	/** Text and background colour of selected rows. */
	protected void SetSelectionColor(Color foreground, Color background)
	{
		m_table.setSelectionForeground(foreground);
		if (background != null)
			m_table.setSelectionBackground(background);
	}

	public void SetViewportPosition(Point pos)
	{
		if (m_table.getParent() instanceof javax.swing.JViewport)
			((javax.swing.JViewport) m_table.getParent()).setViewPosition(pos);
	}

	public void SetItemHeightNoScale(int height)
	{
		SetItemHeight(height);
	}

	public void OnCheckAlle()
	{
		CheckAll();
	}

	public void OnCheckKeine()
	{
		UncheckAll();
	}

	public void OnCheckInvert()
	{
		InvertCheck();
	}

	public void OnSelectionUp()
	{
		Move(-1);
	}

	public void OnSelectionDown()
	{
		Move(1);
	}

	/** With check menu a right click on the column heads offers check all, none and invert. */
	public void SetCheckMenu(boolean check_menu)
	{
		if (!check_menu || m_table.getTableHeader() == null || m_table.getTableHeader().getComponentPopupMenu() != null)
			return;
		javax.swing.JPopupMenu menu = new javax.swing.JPopupMenu();
		menu.add("Alle markieren").addActionListener(e -> OnCheckAlle());
		menu.add("Keine markieren").addActionListener(e -> OnCheckKeine());
		menu.add("Markierung umkehren").addActionListener(e -> OnCheckInvert());
		m_table.getTableHeader().setComponentPopupMenu(menu);
	}

	/** "Darstellung" of the context menus: the user ticks the columns to show; OK shows and hides them (by width 0). */
	public void SlotOnColumnDialog()
	{
		List<TableColumn> im_model = java.util.Collections.list(m_spalte_column_model.getColumns());
		javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.GridLayout(0, 1));
		java.util.Map<SpalteInfo, javax.swing.JCheckBox> checks = new java.util.LinkedHashMap<>();
		for (SpalteInfo spalte : m_spalten)
			if (!spalte.m_check && !Text(spalte.m_titel).isEmpty() && im_model.contains(spalte))
				panel.add(checks.computeIfAbsent(spalte, s -> new javax.swing.JCheckBox(Text(s.m_titel), IsSpaltePresent(s))));
		if (checks.isEmpty() || javax.swing.JOptionPane.showConfirmDialog(m_table, panel, "Darstellung", javax.swing.JOptionPane.OK_CANCEL_OPTION, javax.swing.JOptionPane.PLAIN_MESSAGE) != javax.swing.JOptionPane.OK_OPTION)
			return;
		checks.forEach((spalte, check) -> {
			if (check.isSelected())
				ShowColumn(spalte.getModelIndex());
			else
				HideColumn(spalte.getModelIndex());
		});
	}

	/** Row sorter of a table model, for subclasses that set their own comparators. */
	public static class ZenlatroTableRowSorter extends TableRowSorter<javax.swing.table.TableModel>
	{
		final MyAbstractTableModel<?> m_control;

		public ZenlatroTableRowSorter(javax.swing.table.TableModel model, MyAbstractTableModel<?> control)
		{
			super(model);
			m_control = control;
			addRowSorterListener(e -> {
				if (e.getType() == javax.swing.event.RowSorterEvent.Type.SORT_ORDER_CHANGED)
					m_control.m_signal_sort_changed.Emit();
			});
		}
	}

	/** The saved column settings of all tables. */
	public static class SpalteXmlContainer
	{
		/** Writes the column settings to disk (at program end). */
		public static void SaveConfig()
		{
			LocalConfig.SaveConfig();
		}
	}

	public void SetItemHeight(int height)
	{
		m_table.setRowHeight(Math.max(1, height));
	}

	/** Height the row icons are drawn in (0: as they come). */
	public void SetIconHeight(int height)
	{
		m_icon_height = height;
	}

	public void SetItemKlein()
	{
		SetItemHeight(20);
	}

	public void SetTooltip(String tooltip)
	{
		m_table.setToolTipText(tooltip);
	}

	public void SetEnabled(boolean enabled)
	{
		m_table.setEnabled(enabled);
	}

	public void SetViewEnabled(boolean enabled)
	{
		m_table.setEnabled(enabled);
	}

	public void SetVisible(boolean visible)
	{
		(m_table.getParent() instanceof javax.swing.JViewport && m_table.getParent().getParent() instanceof JComponent ? (JComponent) m_table.getParent().getParent() : m_table).setVisible(visible);
	}

	public boolean IsVisible()
	{
		return m_table.isShowing();
	}

	public void SetFocus()
	{
		SwingUtilities.invokeLater(m_table::requestFocusInWindow);
	}

	public void SetRowDisabledColor(Color color, boolean repaint)
	{
		m_disabled_color = color;
		if (repaint)
			m_table.repaint();
	}

	/** Text shown over the empty table; from another thread (a worker's progress) it is set on the event thread. */
	public void SetLeerText(String text)
	{
		if (!SwingUtilities.isEventDispatchThread())
		{
			SwingUtilities.invokeLater(() -> SetLeerText(text));
			return;
		}
		if (m_leer_text == null && m_table.getParent() instanceof javax.swing.JViewport)
			((JComponent) m_table.getParent()).setBorder(null);
		m_leer_text = text;
		m_table.repaint();
		InstallLeerText();
	}

	public void SetMessageTextFont(Font font)
	{
		m_message_font = font;
	}

	/** Shows the empty text when the table has no rows. */
	public void CheckGlasPane()
	{
		m_table.repaint();
	}

	private boolean m_leer_installed = false;

	private void InstallLeerText()
	{
		if (m_leer_installed)
			return;
		m_leer_installed = true;
		m_table.setUI(new javax.swing.plaf.basic.BasicTableUI()
		{
			@Override
			public void paint(Graphics g, JComponent c)
			{
				super.paint(g, c);
				if (m_weiter_message != null)
				{
					g.setColor(new Color(255, 255, 225));
					g.fillRect(0, 0, c.getWidth(), 40);
					g.setColor(Color.DARK_GRAY);
					g.drawString(m_weiter_message, 8, 24);
				}
				else if (m_object_info_list.isEmpty() && m_leer_text != null && !m_leer_text.isEmpty())
				{
					g.setColor(m_message_color);
					if (m_message_font != null)
						g.setFont(m_message_font);
					String text = Text(m_leer_text);
					int w = g.getFontMetrics().stringWidth(text);
					g.drawString(text, Math.max(4, (c.getWidth() - w) / 2), 30);
				}
			}
		});
	}

	public void SetSpalteTextFlag(int column, int text_flag)
	{
		if (GetSpalteInfo(column) != null)
		{
			GetSpalteInfo(column).SetTextFlag(text_flag);
			Redraw();
		}
	}

	/**
	 * The text flag that names a row (its Bezeichnung); it becomes the flag of the first text column only while that has
	 * none, so columns set with their own flags keep them.
	 */
	public void SetDisplayTextFlag(int text_flag)
	{
		for (SpalteInfo spalte : m_spalten)
			if (!spalte.m_check)
			{
				if (spalte.GetTextFlag() == 0)
					spalte.SetTextFlag(text_flag);
				break;
			}
		Redraw();
	}

	public void SetNoIcon()
	{
		m_no_icon = true;
	}

	public void OnInhaltChanged()
	{
		Redraw();
		EmitDataChanged();
	}

	/** Dragging rows hands on the ids of their objects (to drop targets of the program). */
	public void SetDragDrop(boolean drag, boolean drop)
	{
		m_table.setDragEnabled(drag);
		if (drop)
			m_table.setDropMode(javax.swing.DropMode.ON);
		if (!drag)
			return;
		m_table.setTransferHandler(new javax.swing.TransferHandler()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public int getSourceActions(JComponent c)
			{
				return COPY_OR_MOVE;
			}

			@Override
			protected java.awt.datatransfer.Transferable createTransferable(JComponent c)
			{
				ArrayList<ZenlatroUID> uids = new ArrayList<>();
				for (T object : GetSelectedObjectList())
					if (GetUID(object) != null)
						uids.add(GetUID(object));
				if (uids.isEmpty())
					return null;
				return new java.awt.datatransfer.Transferable()
				{
					public java.awt.datatransfer.DataFlavor[] getTransferDataFlavors()
					{
						return new java.awt.datatransfer.DataFlavor[] { DragAndDropControl.UID_FLAVOR };
					}

					public boolean isDataFlavorSupported(java.awt.datatransfer.DataFlavor flavor)
					{
						return DragAndDropControl.UID_FLAVOR.equals(flavor);
					}

					public Object getTransferData(java.awt.datatransfer.DataFlavor flavor)
					{
						return uids;
					}
				};
			}
		});
	}

	public int GetCheckCount()
	{
		return GetCheckedList().size();
	}

	/** The object in the row after the object's row (in shown order), or null. */
	public T GetNextObject(T object)
	{
		int row = m_object_info_list.indexOf(object);
		if (row < 0)
			return null;
		int view = m_table.convertRowIndexToView(row) + 1;
		return view < m_table.getRowCount() ? GetObjectAt(m_table.convertRowIndexToModel(view)) : null;
	}

	public T GetPrevObject(T object)
	{
		int row = m_object_info_list.indexOf(object);
		if (row < 0)
			return null;
		int view = m_table.convertRowIndexToView(row) - 1;
		return view >= 0 ? GetObjectAt(m_table.convertRowIndexToModel(view)) : null;
	}

	/** The row (model index) at the point of the table, or -1. */
	public int GetRowAtPoint(Point point)
	{
		int row = m_table.rowAtPoint(point);
		return row < 0 ? -1 : m_table.convertRowIndexToModel(row);
	}

	public Point GetViewportPosition()
	{
		return m_table.getParent() instanceof javax.swing.JViewport ? ((javax.swing.JViewport) m_table.getParent()).getViewPosition() : new Point();
	}

	public List<T> GetUncheckedList()
	{
		List<T> list = new ArrayList<>(m_object_info_list);
		list.removeAll(m_checked);
		return list;
	}

	/** The objects whose check is not disabled. */
	public List<T> GetEnabledList()
	{
		List<T> list = new ArrayList<>(m_object_info_list);
		list.removeAll(m_check_disabled);
		return list;
	}

	/** Removes the check column. */
	public void RemoveCheckSpalte()
	{
		for (SpalteInfo spalte : m_spalten)
			if (spalte.m_check && IsSpaltePresent(spalte))
				m_spalte_column_model.removeColumn(spalte);
		m_checked.clear();
	}

	/** Forgets the objects checked neither way; with redraw the table repaints. */
	public void ClearNeutralSet(boolean redraw)
	{
		if (redraw)
			Redraw();
	}

	public T GetFirstObject()
	{
		return GetObjectAt(0);
	}

	public T GetFirstCheckedObject()
	{
		List<T> list = GetCheckedList();
		return list.isEmpty() ? null : list.get(0);
	}

	public List<T> GetAsyncCheckSet()
	{
		return GetCheckedList();
	}

	/** Adds all objects to the list. */
	public void FillObjectList(Collection<? super T> list)
	{
		list.addAll(GetObjectList());
	}

	public void RemoveObjectList(Collection<? extends T> list)
	{
		if (list == null)
			return;
		m_object_info_list.removeAll(list);
		m_checked.removeAll(list);
		fireTableDataChanged();
	}

	public void SetMultiSelect()
	{
		m_table.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	public int GetMultiSelectionCount()
	{
		return m_table.getSelectedRowCount();
	}

	/** Keeps at most max rows selected. */
	public void ReduceSelection(int max)
	{
		int[] rows = m_table.getSelectedRows();
		for (int i = max; i < rows.length; i++)
			m_table.removeRowSelectionInterval(rows[i], rows[i]);
	}

	public void SetItemGross()
	{
		SetItemHeight(40);
	}

	public void SetBackgroundColor(Color color)
	{
		m_table.setBackground(color);
		if (m_table.getParent() != null)
			m_table.getParent().setBackground(color);
	}

	public void SetMessageTextColor(Color color)
	{
		m_message_color = color;
	}

	/** Data ids to load for all rows at once; the rows load them on display. */
	public void AddDataPrefetch(int... data_ids)
	{
		for (int id : data_ids)
			m_prefetch.add(id);
	}

	public void SetPrefetchSize(int size)
	{
		m_prefetch_size = size;
	}

	public void ConnectOnSelect(Object receiver, String slot)
	{
		m_signal_select.Connect(receiver, slot);
	}

	public void ConnectUpDownButton(Object receiver, String slot)
	{
		m_signal_updown.Connect(receiver, slot);
	}

	/** Up is enabled unless the first row is selected, down unless the last. */
	public void CheckUpDownButtonState()
	{
		int row = m_table.getSelectedRow();
		if (m_up_button != null)
			m_up_button.SetEnabled(row > 0);
		if (m_down_button != null)
			m_down_button.SetEnabled(row >= 0 && row < m_table.getRowCount() - 1);
	}

	protected final Set<Integer> m_prefetch = new HashSet<>();
	protected int m_prefetch_size = 0;
	private Color m_message_color = Color.GRAY;

	/** A progress handler that shows the messages as the empty text of the table. */
	public IProgressHandler GetProgressEmitter()
	{
		return new IProgressHandler()
		{
			public void SendProgressMessage(String message)
			{
				SetLeerText(message);
			}

			public void SendIntermediate(String message)
			{
				SetLeerText(message);
			}

			public void SetIntermediate(boolean intermediate)
			{
			}

			public void SendProgress(String message, int range, int current)
			{
				SetLeerText(message);
			}

			public void SendProgress(int range, int current)
			{
			}

			public void SendProgress(String message, int current)
			{
				SetLeerText(message);
			}

			public void SendProgress(int current)
			{
			}

			public void StoppProgress()
			{
				SetLeerText("");
			}

			public void SendMessage(String message)
			{
				SetLeerText(message);
			}

			public void SetCoverColor(Color color)
			{
			}
		};
	}

	/** Makes Enter in the table not press the default button of the dialog. */
	public static void SetNotDefaultButton(JTable table)
	{
		table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "selectNextRowCell");
	}


}
