/*
 * Wraps a JList with its own model and renderer, and turns selection, mouse and key events into
 * signals. The renderer asks the Render hooks, which subclasses override, for each row's text,
 * icon, indent, colour and divider state; the greyed set feeds RenderColor. Programmatic selection
 * changes raise m_no_signal so that valueChanged stays silent. An empty list can show a grey
 * message painted by a replaced list UI that SetLeerText installs.
 */
package de.zenlatro.swing.control;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.text.View;

import de.zenlatro.swing.util.signal.Signal1;

/**
 * Wraps a JList of objects: set, select, click, double click, Enter, context menu; an empty list
 * shows its empty text.
 */
public class ListControl<T> implements javax.swing.event.ListSelectionListener
{
	/** The objects of the list; Recalc tells the list that they changed. */
	public class ListModel extends AbstractListModel<T>
	{
		private static final long serialVersionUID = 1L;
		final List<T> m_objects = new ArrayList<>();

		@Override
		public int getSize()
		{
			return m_objects.size();
		}

		@Override
		public T getElementAt(int index)
		{
			// An index outside the list gives null instead of throwing. GetFirstObject relies on
			// this, so an empty list gives null.
			return index >= 0 && index < m_objects.size() ? m_objects.get(index) : null;
		}

		public int size()
		{
			return m_objects.size();
		}

		public int indexOf(Object object)
		{
			return m_objects.indexOf(object);
		}

		public void Recalc()
		{
			// Reports the whole list as changed. Math.max keeps the range at 0..0 on an empty list
			// instead of 0..-1.
			fireContentsChanged(this, 0, Math.max(0, m_objects.size() - 1));
		}
	}

	protected final JList<T> m_list;
	protected final ListModel m_list_model = new ListModel();
	/**
	 * Each signal carries the selected object, except m_key, which carries the key code.
	 */
	final Signal1<Object> m_selection = new Signal1<>(Object.class), m_double = new Signal1<>(Object.class), m_clicked = new Signal1<>(Object.class), m_enter = new Signal1<>(Object.class), m_key = new Signal1<>(Object.class), m_kontext = new Signal1<>(Object.class);
	/**
	 * Same moment as m_selection but without an argument, for Runnable connections.
	 */
	final de.zenlatro.swing.util.signal.Signal m_selection0 = new de.zenlatro.swing.util.signal.Signal();
	/**
	 * m_no_signal silences valueChanged while this class changes the selection itself.
	 * m_alternative stripes the odd rows.
	 */
	boolean m_no_signal = false, m_alternative = false;
	/**
	 * Empty border insets in pixels: top, left, bottom, right. The left inset also gets
	 * RenderLeftSpace added.
	 */
	int[] m_border = { 1, 4, 1, 4 };
	int m_text_align = javax.swing.SwingConstants.LEADING, m_divider_height = 8;
	java.util.function.Function<T, String> m_text;
	java.util.function.Function<T, javax.swing.Icon> m_icon;

	/** Hooks of the default renderer; the text and icon functions where set. */
	String RenderText(T object)
	{
		// Order: null gives "", then the text function when set, else toString.
		return object == null ? "" : m_text != null ? m_text.apply(object) : object.toString();
	}

	javax.swing.Icon RenderIcon(T object)
	{
		return m_icon != null && object != null ? m_icon.apply(object) : null;
	}

	int RenderLeftSpace(T object)
	{
		return 0;
	}

	Color RenderColor(T object)
	{
		// Greyed objects come from m_disabled, so they need working equals and hashCode.
		return m_disabled.contains(object) ? Color.GRAY : null;
	}

	boolean RenderDivider(T object)
	{
		return false;
	}
	private String m_leer_text = null;
	private Font m_message_font = null;

	@SuppressWarnings("unchecked")
	public ListControl(JList<?> list)
	{
		// The cast is unchecked. Objects set later are taken as T without a check.
		m_list = (JList<T>) list;
		m_list.setModel(m_list_model);
		m_list.setCellRenderer(new javax.swing.DefaultListCellRenderer()
		{
			private static final long serialVersionUID = 1L;

			@SuppressWarnings("unchecked")
			@Override
			public java.awt.Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus)
			{
				T object = (T) value;
				// The rendered text is passed in place of the object, so the default renderer
				// shows that text rather than toString.
				super.getListCellRendererComponent(list, RenderText(object), index, selected, focus);
				setIcon(RenderIcon(object));
				// The border is rebuilt per cell so each object can get its own indent. For
				// example, RenderLeftSpace 12 gives a left inset of 4 + 12 = 16.
				setBorder(javax.swing.BorderFactory.createEmptyBorder(m_border[0], m_border[1] + RenderLeftSpace(object), m_border[2], m_border[3]));
				setHorizontalAlignment(m_text_align);
				Color color = RenderColor(object);
				// Selected rows keep the selection colours. Grey and stripes apply only to
				// unselected rows.
				if (!selected && color != null)
					setForeground(color);
				// Rows 1, 3, 5 and so on get the stripe.
				if (!selected && m_alternative && index % 2 == 1)
					setBackground(new Color(243, 246, 250));
				// A divider shows as a blank row of m_divider_height pixels. The single space
				// keeps the label from shrinking to no height.
				if (RenderDivider(object))
				{
					setText(" ");
					setIcon(null);
					setPreferredSize(new java.awt.Dimension(10, m_divider_height));
				}
				else
					setPreferredSize(null);
				return this;
			}
		});
		m_list.addListSelectionListener(this);
		m_list.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				// Before the context signal is emitted, the right-clicked row becomes selected, so
				// the slot gets that object. locationToIndex returns the nearest row and is -1
				// only for an empty list, so a right click below the last row selects the last
				// row.
				if (SwingUtilities.isRightMouseButton(e) || e.isPopupTrigger())
				{
					int index = m_list.locationToIndex(e.getPoint());
					if (index >= 0)
						m_list.setSelectedIndex(index);
					m_kontext.Emit(GetSelectedObject());
				}
			}

			@Override
			public void mouseClicked(MouseEvent e)
			{
				// GetObjectAtPos checks the cell bounds, so clicks on empty space below the rows
				// emit nothing. Only the left button counts.
				if (!SwingUtilities.isLeftMouseButton(e) || GetObjectAtPos(e.getPoint()) == null)
					return;
				// A double click first emits clicked on the first click, then double on the
				// second. A third quick click (count 3) emits clicked again.
				if (e.getClickCount() == 2)
					m_double.Emit(GetSelectedObject());
				else
					m_clicked.Emit(GetSelectedObject());
			}
		});
		m_list.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				// Enter emits the enter signal with the selection. Every key, Enter included, then
				// emits its code on m_key.
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					m_enter.Emit(GetSelectedObject());
				m_key.Emit(e.getKeyCode());
			}
		});
	}

	@Override
	public void valueChanged(javax.swing.event.ListSelectionEvent e)
	{
		// Adjusting events, such as during a drag, are skipped, so slots run once with the final
		// selection. Both selection signals fire together.
		if (!e.getValueIsAdjusting() && !m_no_signal)
		{
			m_selection.Emit(GetSelectedObject());
			m_selection0.Emit();
		}
	}

	/** Selects the object; with signal the selection slots are called. */
	public void SelectIntern(T object, boolean signal)
	{
		SetSelectedObject(object, signal);
	}

	public void SelectNextObject()
	{
		// With no selection, getSelectedIndex is -1, so this selects row 0. On the last row,
		// nothing changes. The change is not silenced, so the selection slots run.
		int index = m_list.getSelectedIndex() + 1;
		if (index < m_list_model.size())
			m_list.setSelectedIndex(index);
	}

	public void MoveUp(T object)
	{
		Move(object, -1);
	}

	public void MoveDown(T object)
	{
		Move(object, 1);
	}

	private void Move(T object, int delta)
	{
		int index = m_list_model.indexOf(object), ziel = index + delta;
		// Nothing happens when the object is missing or would leave the list.
		if (index < 0 || ziel < 0 || ziel >= m_list_model.size())
			return;
		// Example: [A, B, C] with MoveUp(B) gives index 1 and target 0. B is removed, then
		// inserted at 0, giving [B, A, C] with row 0 selected.
		m_list_model.m_objects.add(ziel, m_list_model.m_objects.remove(index));
		m_list_model.Recalc();
		m_list.setSelectedIndex(ziel);
	}

	/** Prepares the empty text overlay of the list. */
	public void InitMessagePane()
	{
		// A null empty text becomes "" here, so the overlay UI gets installed even before any text
		// is set.
		SetLeerText(m_leer_text == null ? "" : m_leer_text);
	}

	/** Height of an HTML text rendered at the list's width. */
	protected int calculateHtmlCellHeight(String html)
	{
		javax.swing.JLabel label = new javax.swing.JLabel(html);
		// Before layout the list's width is 0, so 300 is used instead, and never less than 50.
		int width = Math.max(50, m_list.getWidth() > 0 ? m_list.getWidth() : 300);
		// The huge height leaves the height free, so the HTML lays out by width alone.
		label.setSize(width, Short.MAX_VALUE);
		// BasicHTML attaches a view only when the text starts with <html>. Plain text falls back
		// to the label's preferred height.
		View view = (View) label.getClientProperty(javax.swing.plaf.basic.BasicHTML.propertyKey);
		if (view == null)
			return label.getPreferredSize().height;
		view.setSize(width, 0);
		// Setting the view's width makes it wrap. The preferred Y span is then the wrapped height,
		// rounded up to whole pixels.
		return (int) Math.ceil(view.getPreferredSpan(View.Y_AXIS));
	}

	/** The visible width of the list. */
	protected int GetViewportWidth()
	{
		// Inside a scroll pane the viewport's width is the visible area. Otherwise the list's own
		// width is used.
		return m_list.getParent() instanceof javax.swing.JViewport ? m_list.getParent().getWidth() : m_list.getWidth();
	}

	public void SetFixedHeightNoScale(int height)
	{
		m_list.setFixedCellHeight(height);
	}

	public JList<T> GetComponent()
	{
		return m_list;
	}

	public void SetObjectList(List<T> list)
	{
		// The selection is read before clearing. It is selected again if the new list contains an
		// equal object, and is otherwise cleared.
		T selected = GetSelectedObject();
		// Signals stay off for the whole rebuild. Replacing the list emits no selection signal,
		// even when the old selection is lost.
		m_no_signal = true;
		m_list_model.m_objects.clear();
		if (list != null)
			m_list_model.m_objects.addAll(list);
		m_list_model.Recalc();
		if (selected != null && m_list_model.m_objects.contains(selected))
			m_list.setSelectedValue(selected, true);
		else
			m_list.clearSelection();
		m_no_signal = false;
		m_list.repaint();
	}

	public List<T> GetObjectList()
	{
		// A copy: changing it does not change the list.
		return new ArrayList<>(m_list_model.m_objects);
	}

	public void AddObject(T object)
	{
		m_list_model.m_objects.add(object);
		m_list_model.Recalc();
	}

	public void AddObjectList(Collection<? extends T> list)
	{
		m_list_model.m_objects.addAll(list);
		m_list_model.Recalc();
	}

	public void RemoveObject(T object)
	{
		// Only a successful removal notifies the list.
		if (m_list_model.m_objects.remove(object))
			m_list_model.Recalc();
	}

	public boolean Contains(T object)
	{
		return m_list_model.m_objects.contains(object);
	}

	public void ClearObjectSet()
	{
		m_list_model.m_objects.clear();
		m_list_model.Recalc();
		// Unlike SetObjectList, this clear is not silenced. When something was selected, the
		// selection slots run with null.
		m_list.clearSelection();
	}

	public int GetSize()
	{
		return m_list_model.size();
	}

	public boolean IsEmpty()
	{
		return m_list_model.size() == 0;
	}

	public T GetSelectedObject()
	{
		return m_list.getSelectedValue();
	}

	public T GetCurrentSelectedItem()
	{
		return m_list.getSelectedValue();
	}

	public boolean IsSelectedObject()
	{
		return m_list.getSelectedIndex() >= 0;
	}

	public T GetObjectAtIndex(int index)
	{
		return m_list_model.getElementAt(index);
	}

	public T GetFirstObject()
	{
		return m_list_model.getElementAt(0);
	}

	public void ScrollToObject(T object)
	{
		int index = m_list_model.indexOf(object);
		if (index >= 0)
			m_list.ensureIndexIsVisible(index);
	}

	/** Objects shown greyed out. */
	public void SetDisabledList(Collection<? extends T> list)
	{
		m_disabled.clear();
		if (list != null)
			m_disabled.addAll(list);
		m_list.repaint();
	}

	public void ClearDisabledList()
	{
		SetDisabledList(null);
	}

	public boolean IsDisabled(T object)
	{
		return m_disabled.contains(object);
	}

	public List<T> GetEnabledList()
	{
		List<T> list = GetObjectList();
		// Removes every entry equal to any greyed object.
		list.removeAll(m_disabled);
		return list;
	}

	/** The first enabled object after the given one in list order (before it when none follows), null when there is none. */
	public T GetNextEnabledObject(T object)
	{
		List<T> list = GetObjectList();
		int pos = list.indexOf(object);
		// The search wraps around the list. For [A, B, C, D] and C (pos 2), it checks D, A, B,
		// then C; with D greyed it returns A. An object not in the list gives pos -1, so the
		// search starts at row 0. An empty list skips the loop and gives null.
		for (int i = pos + 1; i < list.size() + pos + 1; i++)
		{
			T next = list.get(i % list.size());
			// The identity check means the given object is never returned, even when it is
			// enabled.
			if (next != object && !IsDisabled(next)) return next;
		}
		return null;
	}

	final java.util.Set<T> m_disabled = new java.util.HashSet<>();

	public T GetObjectAtPos(Point point)
	{
		int index = m_list.locationToIndex(point);
		// locationToIndex returns the nearest row. The bounds check gives null for points outside
		// every row.
		return index >= 0 && m_list.getCellBounds(index, index) != null && m_list.getCellBounds(index, index).contains(point) ? m_list_model.getElementAt(index) : null;
	}

	public void SetSelectedObject(T object)
	{
		SetSelectedObject(object, false);
	}

	/** Selects the object; with signal the selection slots are called. */
	public void SetSelectedObject(T object, boolean signal)
	{
		// Signals are silenced unless signal is true, and re-enabled afterwards. A missing object
		// clears the selection.
		m_no_signal = !signal;
		int index = m_list_model.indexOf(object);
		if (index >= 0)
		{
			m_list.setSelectedIndex(index);
			m_list.ensureIndexIsVisible(index);
		}
		else
			m_list.clearSelection();
		m_no_signal = false;
	}

	public void ClearSelection()
	{
		m_list.clearSelection();
	}

	public void ClearSelectionWithoutSignal()
	{
		m_no_signal = true;
		m_list.clearSelection();
		m_no_signal = false;
	}

	public void SelectFirst()
	{
		if (!IsEmpty())
			m_list.setSelectedIndex(0);
	}

	public void SetRenderer(javax.swing.ListCellRenderer<? super T> renderer)
	{
		// A custom renderer bypasses the Render hooks, the greyed colour, the stripes and the
		// dividers.
		m_list.setCellRenderer(renderer);
	}

	public void SetItemHeight(int height)
	{
		// Same call as SetFixedHeightNoScale.
		m_list.setFixedCellHeight(height);
	}

	public void ConnectSelectionChanged(Runnable runnable)
	{
		// The runnable gets no argument. It is connected to the argument-free signal.
		m_selection0.Connect(runnable::run);
	}

	public void ConnectSelectionChanged(Object receiver, String slot)
	{
		m_selection.Connect(receiver, slot);
	}

	public void ConnectSelectionChanged(Object receiver, String slot, Class<?> klasse)
	{
		m_selection.Connect(receiver, slot, klasse);
	}

	public void ConnectDoubleClicked(Object receiver, String slot)
	{
		m_double.Connect(receiver, slot);
	}

	public void ConnectDoubleClicked(Object receiver, String slot, Class<?> klasse)
	{
		m_double.Connect(receiver, slot, klasse);
	}

	public void ConnectClicked(Object receiver, String slot, Class<?> klasse)
	{
		m_clicked.Connect(receiver, slot, klasse);
	}

	public void ConnectEnter(Object receiver, String slot, Class<?> klasse)
	{
		m_enter.Connect(receiver, slot, klasse);
	}

	/** The slot gets the key code of each key pressed in the list. */
	public void ConnectKey(Object receiver, String slot, Class<?> klasse)
	{
		m_key.Connect(receiver, slot, klasse);
	}

	public void ConnectKontextMenuClicked(Object receiver, String slot)
	{
		m_kontext.Connect(receiver, slot);
	}

	public void ConnectKontextMenuClicked(Object receiver, String slot, Class<?> klasse)
	{
		m_kontext.Connect(receiver, slot, klasse);
	}

	/** Text shown over the empty list. */
	public void SetLeerText(String text)
	{
		m_leer_text = text;
		// The custom UI is installed only once. Later calls only store the new text and repaint.
		if (!m_leer_installed)
		{
			m_leer_installed = true;
			m_list.setUI(new javax.swing.plaf.basic.BasicListUI()
			{
				@Override
				public void paint(Graphics g, JComponent c)
				{
					super.paint(g, c);
					// The message is painted over the normal list, only while the list is empty
					// and the text is non-empty.
					if (IsEmpty() && m_leer_text != null && !m_leer_text.isEmpty())
					{
						g.setColor(Color.GRAY);
						if (m_message_font != null)
							g.setFont(m_message_font);
						// Tags are stripped, so "<html><b>Keine Treffer</b></html>" paints as
						// "Keine Treffer". The text is centred, at least 4 pixels from the left,
						// with its baseline at y 30.
						String text = m_leer_text.replaceAll("<[^>]*>", "");
						g.drawString(text, Math.max(4, (c.getWidth() - g.getFontMetrics().stringWidth(text)) / 2), 30);
					}
				}
			});
		}
		m_list.repaint();
	}

	private boolean m_leer_installed = false;

	public void CheckLeerText()
	{
		m_list.repaint();
	}

	public void CheckGlassPane()
	{
		m_list.repaint();
	}

	public void SetMessageTextFont(Font font)
	{
		m_message_font = font;
	}

	/**
	 * Inside a scroll pane, the pane around the viewport is hidden or shown, so its border and
	 * scroll bars go too. Otherwise the list itself is.
	 */
	public void SetVisible(boolean visible)
	{
		(m_list.getParent() instanceof javax.swing.JViewport ? (JComponent) m_list.getParent().getParent() : m_list).setVisible(visible);
	}

	public void SetEnabled(boolean enabled)
	{
		m_list.setEnabled(enabled);
	}
}
