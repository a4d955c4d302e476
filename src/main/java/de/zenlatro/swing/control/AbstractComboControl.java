/*
 * Binds a JComboBox to its own DefaultComboBoxModel of Item entries, each holding either a flag
 * number with texts and an icon or a wrapped object, and turns Swing events into Signals. Every
 * change made by code runs with m_intern set, so the action and document listeners ignore it; only
 * user choices and typing set m_modified and emit m_activated or m_edited. The popup listener sets
 * m_mouse, so a choice made while the list is open also emits m_maus_activated. Subclasses supply
 * GetCurrentObject and may override GetItemText.
 */
package de.zenlatro.swing.control;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.swing.util.signal.Signal;

/**
 * Wraps a combo box whose entries are flags (a number with a text and an optional flag text and
 * icon) or objects of type T. A user choice sets the modified flag and calls the activated slots.
 */
public abstract class AbstractComboControl<T>
{
	/** One entry of the combo. */
	static class Item
	{
		/**
		 * Flag entries have a null object; objects appended without a flag get 0.
		 */
		long m_flag;
		String m_text, m_flag_text;
		Icon m_icon;
		Object m_object;

		Item(long flag, String text, String flag_text, Icon icon, Object object)
		{
			m_flag = flag;
			// Texts are never null, so the equals calls in the selection methods cannot throw on
			// them.
			m_text = text == null ? "" : text;
			m_flag_text = flag_text == null ? "" : flag_text;
			m_icon = icon;
			m_object = object;
		}

		@Override
		public String toString()
		{
			return m_text;
		}
	}

	protected final JComboBox<Object> m_combo;
	final DefaultComboBoxModel<Object> m_model = new DefaultComboBoxModel<>();
	/**
	 * m_activated fires on each user choice, m_maus_activated on choices made with the popup open,
	 * m_enter_activated on Enter, m_edited on typing, and m_popdown when the popup closes.
	 */
	final Signal m_activated = new Signal(), m_maus_activated = new Signal(), m_enter_activated = new Signal(), m_edited = new Signal(), m_popdown = new Signal();
	/**
	 * m_intern is true while code changes the model or the selection; m_mouse is true while the
	 * popup is open and until just after it closes.
	 */
	boolean m_intern = false, m_modified = false, m_mouse = false;
	private boolean m_select_all = false;

	@SuppressWarnings("unchecked")
	public AbstractComboControl(JComboBox<?> combo)
	{
		m_combo = (JComboBox<Object>) combo;
		m_combo.setModel(m_model);
		m_combo.setRenderer(new DefaultListCellRenderer()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus)
			{
				super.getListCellRendererComponent(list, value, index, selected, focus);
				// Values that are not Items, such as typed text, get no icon.
				setIcon(value instanceof Item ? ((Item) value).m_icon : null);
				return this;
			}
		});
		m_combo.addActionListener(e -> {
			// A changed selection carries "comboBoxChanged"; the editor's Enter gives
			// "comboBoxEdited", which is left to the key listener.
			if (m_intern || !"comboBoxChanged".equals(e.getActionCommand()))
				return;
			m_modified = true;
			m_activated.Emit();
			if (m_mouse)
				m_maus_activated.Emit();
		});
		m_combo.addPopupMenuListener(new PopupMenuListener()
		{
			public void popupMenuWillBecomeVisible(PopupMenuEvent e)
			{
				m_mouse = true;
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
			{
				// Cleared only after the current event, so a choice that closes the popup still
				// sees m_mouse set.
				SwingUtilities.invokeLater(() -> m_mouse = false);
				m_popdown.Emit();
			}

			public void popupMenuCanceled(PopupMenuEvent e)
			{
			}
		});
		KeyAdapter enter = new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					m_enter_activated.Emit();
			}
		};
		// Added to both the combo and its editor, since an editable combo's keys go to the editor.
		m_combo.addKeyListener(enter);
		Component editor = m_combo.getEditor().getEditorComponent();
		editor.addKeyListener(enter);
		if (editor instanceof JTextComponent)
		{
			((JTextComponent) editor).getDocument().addDocumentListener(new DocumentListener()
			{
				public void insertUpdate(DocumentEvent e)
				{
					Edited();
				}

				public void removeUpdate(DocumentEvent e)
				{
					Edited();
				}

				public void changedUpdate(DocumentEvent e)
				{
				}
			});
			editor.addFocusListener(new java.awt.event.FocusAdapter()
			{
				@Override
				public void focusGained(java.awt.event.FocusEvent e)
				{
					// Deferred until after the focus event has been handled.
					if (m_select_all)
						SwingUtilities.invokeLater(((JTextComponent) editor)::selectAll);
				}
			});
		}
	}

	private void Edited()
	{
		// Text set by code, or changes while the combo is not editable, do not count as user
		// edits.
		if (m_intern || !m_combo.isEditable())
			return;
		m_modified = true;
		m_edited.Emit();
	}

	/** The text shown for an object entry. */
	public String GetItemText(T object)
	{
		return object == null ? "" : object.toString();
	}

	void Add(int index, Item item)
	{
		// Adding to an empty DefaultComboBoxModel selects that element and fires an action event;
		// m_intern stops it counting as a user choice.
		m_intern = true;
		try
		{
			// -1 or any index past the end appends.
			if (index < 0 || index > m_model.getSize())
				m_model.addElement(item);
			else
				m_model.insertElementAt(item, index);
		}
		finally
		{
			m_intern = false;
		}
	}

	Item Current()
	{
		Object o = m_combo.getSelectedItem();
		// Typed text in an editable combo is not an Item, so this yields null.
		return o instanceof Item ? (Item) o : null;
	}

	Item ItemAt(int index)
	{
		// Out of range gives null, so the text getters return "".
		return index >= 0 && index < m_model.getSize() ? (Item) m_model.getElementAt(index) : null;
	}

	List<Item> Items()
	{
		List<Item> list = new ArrayList<>();
		for (int i = 0; i < m_model.getSize(); i++)
			if (m_model.getElementAt(i) instanceof Item)
				list.add((Item) m_model.getElementAt(i));
		return list;
	}

	void Select(Object item)
	{
		m_intern = true;
		try
		{
			m_combo.setSelectedItem(item);
		}
		finally
		{
			m_intern = false;
		}
	}

	boolean SelectWhere(java.util.function.Predicate<Item> test)
	{
		// The first match wins when several entries share the key.
		for (Item item : Items())
			if (test.test(item))
			{
				Select(item);
				return true;
			}
		return false;
	}

	public JComponent GetComponent()
	{
		return m_combo;
	}

	public void Clear()
	{
		m_intern = true;
		try
		{
			m_model.removeAllElements();
		}
		finally
		{
			m_intern = false;
		}
	}

	public AbstractComboControl<T> AppendObject(T object)
	{
		Add(-1, new Item(0, GetItemText(object), "", null, object));
		return this;
	}

	public AbstractComboControl<T> AppendObject(T object, long flag)
	{
		Add(-1, new Item(flag, GetItemText(object), "", null, object));
		return this;
	}

	public AbstractComboControl<T> AppendObjectList(List<? extends T> list)
	{
		if (list != null)
			for (T object : list)
				AppendObject(object);
		return this;
	}

	public void SetObjectList(List<? extends T> list)
	{
		// Read before Clear empties the selection. If the object is no longer in the new list, the
		// entry that adding selected first stays chosen.
		Object current = GetCurrentObjectIntern();
		Clear();
		AppendObjectList(list);
		if (current != null)
			SelectWhere(i -> Objects.equals(i.m_object, current));
	}

	@SuppressWarnings("unchecked")
	protected T GetCurrentObjectIntern()
	{
		Item item = Current();
		return item == null ? null : (T) item.m_object;
	}

	public abstract T GetCurrentObject();

	public T GetCurrentInfo()
	{
		return GetCurrentObjectIntern();
	}

	public T GetCurrentInfoOrNull()
	{
		return GetCurrentObjectIntern();
	}

	public boolean SetCurrentObject(T object)
	{
		// Entries with a null object, such as flags, never match.
		return SelectWhere(i -> i.m_object != null && i.m_object.equals(object));
	}

	@SuppressWarnings("unchecked")
	public List<T> GetObjectList()
	{
		List<T> list = new ArrayList<>();
		for (Item item : Items())
			if (item.m_object != null)
				list.add((T) item.m_object);
		return list;
	}

	public boolean ContainsObject(T object)
	{
		return Items().stream().anyMatch(i -> i.m_object != null && i.m_object.equals(object));
	}

	public void RemoveObject(T object)
	{
		m_intern = true;
		try
		{
			// Removes every equal entry; with null it removes all flag entries.
			Items().stream().filter(i -> Objects.equals(i.m_object, object)).forEach(m_model::removeElement);
		}
		finally
		{
			m_intern = false;
		}
	}

	public boolean IsCurrentObject()
	{
		// False for flag entries and when nothing is selected.
		return Current() != null && Current().m_object != null;
	}

	public int GetSize()
	{
		return m_model.getSize();
	}

	public boolean IsEmpty()
	{
		return m_model.getSize() == 0;
	}

	public void SetCurrentIndex(int index)
	{
		// Out-of-range indexes are ignored, so SetLastItem on an empty combo does nothing.
		if (index >= 0 && index < m_model.getSize())
			Select(m_model.getElementAt(index));
	}

	public void SetFirstItem()
	{
		SetCurrentIndex(0);
	}

	public void SetLastItem()
	{
		SetCurrentIndex(m_model.getSize() - 1);
	}

	public void RemoveCurrentItem()
	{
		Object current = m_combo.getSelectedItem();
		if (current != null)
		{
			m_intern = true;
			m_model.removeElement(current);
			m_intern = false;
		}
	}

	/** Sorts the entries by their text. */
	public void Sort()
	{
		// The same Item instances are added again, so the old selection can be restored after
		// Clear.
		Object current = m_combo.getSelectedItem();
		List<Item> items = Items();
		// Case is ignored, and the stable sort keeps entries with equal texts in their old order.
		items.sort(Comparator.comparing((Item i) -> i.m_text, String.CASE_INSENSITIVE_ORDER));
		Clear();
		items.forEach(i -> Add(-1, i));
		if (current != null)
			Select(current);
	}

	public String GetCurrentItemText()
	{
		if (m_combo.isEditable())
		{
			// The editor text may differ from the selected entry while the user types.
			Object text = m_combo.getEditor().getItem();
			return text == null ? "" : text.toString();
		}
		Item item = Current();
		return item == null ? "" : item.m_text;
	}

	public String GetItemTextAtIndex(int index)
	{
		Item item = ItemAt(index);
		return item == null ? "" : item.m_text;
	}

	public String GetFlagTextAtIndex(int index)
	{
		Item item = ItemAt(index);
		return item == null ? "" : item.m_flag_text;
	}

	/** Selects the entry with this text; an editable combo shows the text even without entry. */
	public boolean SetCurrentItemText(String text)
	{
		// An exact, case-sensitive match.
		boolean found = SelectWhere(i -> i.m_text.equals(text));
		if (!found && m_combo.isEditable())
		{
			m_intern = true;
			// The string becomes the selection without entering the model, so Current then returns
			// null.
			m_combo.setSelectedItem(text);
			m_intern = false;
		}
		return found;
	}

	public void SetCurrentItemOrAddText(String text)
	{
		if (text == null)
			return;
		if (!SelectWhere(i -> i.m_text.equals(text)))
		{
			Item item = new Item(0, text, "", null, null);
			Add(-1, item);
			// Adding to a non-empty model does not change the selection, so it is selected
			// explicitly.
			Select(item);
		}
	}

	public void AppendStringList(List<String> list)
	{
		if (list != null)
			for (String text : list)
				Add(-1, new Item(0, text, "", null, null));
	}

	public boolean IsModified()
	{
		return m_modified;
	}

	public void SetModified(boolean modified)
	{
		m_modified = modified;
	}

	public AbstractComboControl<T> ConnectActivated(Object receiver, String slot)
	{
		m_activated.Connect(receiver, slot);
		return this;
	}

	public AbstractComboControl<T> ConnectActivated(ThrowingRunnable runnable)
	{
		m_activated.Connect(runnable);
		return this;
	}

	public void ConnectMausklickActivated(Object receiver, String slot)
	{
		m_maus_activated.Connect(receiver, slot);
	}

	public void ConnectEnterActivated(Object receiver, String slot)
	{
		m_enter_activated.Connect(receiver, slot);
	}

	public void ConnectEditet(Object receiver, String slot)
	{
		m_edited.Connect(receiver, slot);
	}

	/** Called when the popup list closes. */
	public void ConnectPupDown(ThrowingRunnable runnable)
	{
		m_popdown.Connect(runnable);
	}

	public void DisconnectAll()
	{
		m_activated.DisconnectAll();
		m_maus_activated.DisconnectAll();
		m_enter_activated.DisconnectAll();
		m_edited.DisconnectAll();
		m_popdown.DisconnectAll();
	}

	public void CloseEditor()
	{
		m_combo.hidePopup();
		if (m_combo.isEditable())
			m_combo.getEditor().setItem(m_combo.getSelectedItem());
	}

	public AbstractComboControl<T> SetEnabled(boolean enabled)
	{
		m_combo.setEnabled(enabled);
		return this;
	}

	public AbstractComboControl<T> SetVisible(boolean visible)
	{
		m_combo.setVisible(visible);
		return this;
	}

	public boolean IsVisible()
	{
		return m_combo.isVisible();
	}

	public void SetEditable(boolean editable)
	{
		m_combo.setEditable(editable);
	}

	public void SetToolTip(String text)
	{
		m_combo.setToolTipText(text);
	}

	public void SetFocus()
	{
		SwingUtilities.invokeLater(() -> m_combo.requestFocusInWindow());
	}

	/** The combo gets the focus when the window opens. */
	public void SetFirstFocus(java.awt.Component owner)
	{
		// If there is no window yet, focus is requested whenever the combo becomes showing, since
		// the listener stays installed.
		java.awt.Window window = owner instanceof java.awt.Window ? (java.awt.Window) owner : SwingUtilities.getWindowAncestor(owner);
		if (window != null)
			window.addWindowListener(new java.awt.event.WindowAdapter()
			{
				@Override
				public void windowOpened(java.awt.event.WindowEvent e)
				{
					SetFocus();
				}
			});
		else
			m_combo.addHierarchyListener(e -> {
				if ((e.getChangeFlags() & java.awt.event.HierarchyEvent.SHOWING_CHANGED) != 0 && m_combo.isShowing())
					SetFocus();
			});
	}

	public void FocusShouldSelectAll(boolean select_all)
	{
		m_select_all = select_all;
	}

	/** The number of rows the popup list shows. */
	public void SetLength(int rows)
	{
		m_combo.setMaximumRowCount(rows);
	}

	public AbstractComboControl<T> AppendFlag(long flag, String text)
	{
		Add(-1, new Item(flag, text, "", null, null));
		return this;
	}

	public AbstractComboControl<T> AppendFlag(long flag, String text, String flag_text)
	{
		Add(-1, new Item(flag, text, flag_text, null, null));
		return this;
	}

	public AbstractComboControl<T> AppendFlag(long flag, String text, Icon icon)
	{
		Add(-1, new Item(flag, text, "", icon, null));
		return this;
	}

	public void InsertFlag(long flag, String text)
	{
		Add(0, new Item(flag, text, "", null, null));
	}

	public void InsertFlag(long flag, String text, int index)
	{
		Add(index, new Item(flag, text, "", null, null));
	}

	public void InserFlagAtStart(long flag, String text, String flag_text)
	{
		Add(0, new Item(flag, text, flag_text, null, null));
	}

	public void ChangeCurrentItemText(String text)
	{
		Item item = Current();
		// Changed in place, so the model fires no event and the combo is repainted by hand.
		if (item != null)
			item.m_text = text == null ? "" : text;
		m_combo.repaint();
	}

	public void RemoveFlag(long flag)
	{
		m_intern = true;
		try
		{
			// Only flag entries with a null object match; object entries with the same flag stay.
			Items().stream().filter(i -> i.m_object == null && i.m_flag == flag).forEach(m_model::removeElement);
		}
		finally
		{
			m_intern = false;
		}
	}

	public boolean ContainsFlag(long flag)
	{
		// Also matches object entries, whose flag is 0 unless given.
		return Items().stream().anyMatch(i -> i.m_flag == flag);
	}

	/** The flag of the chosen entry, 0 without choice. */
	public long GetCurrentFlag()
	{
		Item item = Current();
		// Object entries appended without a flag also give 0.
		return item == null ? 0 : item.m_flag;
	}

	public boolean SetCurrentFlag(long flag)
	{
		return SelectWhere(i -> i.m_flag == flag);
	}

	public void SetCurrentFlagOrAdd(long flag, String text)
	{
		if (!SetCurrentFlag(flag))
		{
			AppendFlag(flag, text);
			// Selects the first entry with this flag, which may be an earlier object entry sharing
			// it.
			SetCurrentFlag(flag);
		}
	}

	public String GetCurrentFlagText()
	{
		Item item = Current();
		return item == null ? "" : item.m_flag_text;
	}

	public boolean SetCurrentFlagText(String flag_text)
	{
		return SelectWhere(i -> i.m_flag_text.equals(flag_text));
	}

	public void ChangeCurrentFlagText(String flag_text)
	{
		Item item = Current();
		if (item != null)
			item.m_flag_text = flag_text == null ? "" : flag_text;
	}

	public void SetTextForFlag(long flag, String text)
	{
		for (Item item : Items())
			if (item.m_flag == flag)
				item.m_text = text == null ? "" : text;
		m_combo.repaint();
	}

	public void SetTextForFlag(long flag, String text, Icon icon)
	{
		for (Item item : Items())
			if (item.m_flag == flag)
				item.m_icon = icon;
		// The two-argument overload also repaints.
		SetTextForFlag(flag, text);
	}

	public void SetTextForFlag(long flag, String text, String flag_text)
	{
		for (Item item : Items())
			if (item.m_flag == flag)
				item.m_flag_text = flag_text == null ? "" : flag_text;
		SetTextForFlag(flag, text);
	}
}
