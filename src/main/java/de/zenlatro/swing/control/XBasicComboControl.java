/*
 * Binds a text field to a value m_value that subclasses convert with ValueToString and
 * StringToValue. Typing only sets m_modified, via the document listener. Enter or a real focus
 * loss parses the text and, if the value changed, emits the changed and Auswahl signals. Display
 * then writes the value back as text under m_intern, so the rewrite does not count as an edit.
 * Up/Down, double click and the hooked button open the subclass's popup widget or call Step.
 */
package de.zenlatro.swing.control;

import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.swing.util.signal.Signal;

/**
 * Base of the value fields (number, amount, date, time, account): a text field that shows a value
 * of type T. Typed text is read on Enter or focus loss; Up/Down step the value or open the popup
 * widget of the field. A changed value calls the changed slots.
 */
public abstract class XBasicComboControl<T>
{
	protected final JComponent m_component;
	protected final JTextField m_combobox;
	/**
	 * null shows as an empty field; GetModelObject casts it to T unchecked.
	 */
	protected Object m_value;
	/**
	 * m_nomessage suppresses the error dialog that Enter would show for unparsable text.
	 */
	protected boolean m_modified = false, m_nomessage = false;
	protected final Signal m_signal_changed = new Signal();
	/**
	 * Fires together with m_signal_changed every time.
	 */
	final Signal m_signal_auswahl = new Signal();
	/**
	 * Keys that open the popup instead of stepping. A mutable copy is needed because Set.of is
	 * immutable and RemovePopupKeySet removes from it.
	 */
	final Set<Integer> m_popup_keys = new HashSet<>(Set.of(KeyEvent.VK_UP, KeyEvent.VK_DOWN));
	private JPopupMenu m_popup_menu;
	/**
	 * m_intern is true while Display writes text, so Edited leaves m_modified alone.
	 */
	boolean m_intern = false, m_select_all = false;

	protected XBasicComboControl(JComponent component)
	{
		m_component = component;
		if (component instanceof JComboBox)
		{
			((JComboBox<?>) component).setEditable(true);
			// A combo whose editor is not a JTextField fails here with ClassCastException.
			m_combobox = (JTextField) ((JComboBox<?>) component).getEditor().getEditorComponent();
		}
		else
			m_combobox = component instanceof JTextField ? (JTextField) component : new JTextField();
		m_combobox.getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e)
			{
				// Any typed change marks the field modified, even if it later parses to the same
				// value.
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
		m_combobox.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				int key = e.getKeyCode();
				if (key == KeyEvent.VK_ENTER)
				{
					// The popup is confirmed first so its choice is in place; the text is then
					// read with a dialog allowed and redisplayed in the subclass format.
					if (IsPopup())
						ConfirmPopupWidget();
					CheckChangedEditValue(true);
					Display();
				}
				else if (key == KeyEvent.VK_ESCAPE && IsPopup())
					HidePopup();
				else if ((key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN) && m_combobox.isEditable())
				{
					// A popup key with a widget opens the popup. Otherwise the typed text is read
					// silently and Up steps +1, Down -1. Consuming the key keeps the field from
					// acting on it.
					if (m_popup_keys.contains(key) && GetPopupWidget() != null)
						ShowPopup();
					else
					{
						CheckChangedEditValue(false);
						Step(key == KeyEvent.VK_UP ? 1 : -1);
					}
					e.consume();
				}
			}
		});
		m_combobox.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusGained(FocusEvent e)
			{
				if (m_select_all)
					SwingUtilities.invokeLater(m_combobox::selectAll);
			}

			@Override
			public void focusLost(FocusEvent e)
			{
				// Temporary losses, and focus moving into the open popup, do not read the
				// half-typed text.
				if (e.isTemporary() || IsPopup())
					return;
				CheckChangedEditValue(false);
				Display();
			}
		});
		m_combobox.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() == 2 && m_combobox.isEnabled() && GetPopupWidget() != null)
					ShowPopup();
			}
		});
		InitActionListener(e -> {
			if (m_combobox.isEnabled())
				ShowPopup();
		});
	}

	/** Shows the value; subclasses set their start value here. */
	public void InitComponents()
	{
		Display();
	}

	/** Hook: gets the listener that opens the popup, for a button of the field. */
	protected void InitActionListener(ActionListener listener)
	{
	}

	protected abstract String ValueToString(T value);

	protected abstract T StringToValue(String valuestring) throws Exception;

	@SuppressWarnings("unchecked")
	protected T GetModelObject()
	{
		return (T) m_value;
	}

	/** Hook: Up (+1) or Down (-1) without popup. */
	protected void Step(int delta)
	{
	}

	private void Edited()
	{
		if (!m_intern)
			m_modified = true;
	}

	void Display()
	{
		m_intern = true;
		try
		{
			// ValueToString is never called with null.
			String text = m_value == null ? "" : ValueToString(GetModelObject());
			// Equal text is not rewritten, which spares document events and keeps the caret.
			if (!Objects.equals(text, m_combobox.getText()))
				m_combobox.setText(text);
		}
		finally
		{
			m_intern = false;
		}
	}

	/** Sets the value without signal and shows it. */
	public void SetValue(T value)
	{
		// Neither m_modified nor the signals change here.
		m_value = value;
		Display();
	}

	/** Reads the typed text; a changed value calls the changed slots. */
	protected void CheckChangedEditValue(boolean message)
	{
		Object old_value = m_value;
		try
		{
			T value = StringToValue(m_combobox.getText());
			// A null result keeps the old value: with 5 stored and "" typed, Enter emits nothing
			// and Display shows 5 again.
			if (value != null)
				m_value = value;
		}
		catch (Exception e)
		{
			// A parse failure keeps the old value; the dialog appears only for Enter.
			if (message && !m_nomessage)
				JOptionPane.showMessageDialog(m_component, e.getMessage() != null ? e.getMessage() : e.toString(), null, JOptionPane.ERROR_MESSAGE);
		}
		// Comparison uses equals, so text that parses to the stored value emits nothing.
		if (!Objects.equals(old_value, m_value))
		{
			m_modified = true;
			m_signal_changed.Emit();
			m_signal_auswahl.Emit();
		}
	}

	/** Reads the typed text now; with signal the changed slots are called for a new value. */
	public void OnEditValueChanged(boolean signal)
	{
		if (signal)
			CheckChangedEditValue(false);
		else
			SilentReadValue();
	}

	public void SilentReadValue()
	{
		try
		{
			T value = StringToValue(m_combobox.getText());
			if (value != null)
				m_value = value;
		}
		catch (Exception e)
		{
		}
	}

	/** Called when the user changed the value, after setting it. */
	void UserChanged()
	{
		// Emits even if the value did not actually differ.
		m_modified = true;
		Display();
		m_signal_changed.Emit();
		m_signal_auswahl.Emit();
	}

	// ---------------------------------------------------------------- popup

	protected JComponent GetPopupWidget()
	{
		// With no widget, Up/Down only step and double click does nothing.
		return null;
	}

	protected void InitPopupWidget()
	{
	}

	protected void ConfirmPopupWidget()
	{
	}

	public boolean IsPopup()
	{
		return m_popup_menu != null && m_popup_menu.isVisible();
	}

	public void ShowPopup()
	{
		JComponent widget = GetPopupWidget();
		// JPopupMenu.show needs a showing invoker, so nothing happens until the field is on
		// screen.
		if (widget == null || !m_component.isShowing())
			return;
		InitPopupWidget();
		// The menu is built on the first show and reused; InitPopupWidget runs before every show.
		if (m_popup_menu == null)
		{
			m_popup_menu = new JPopupMenu();
			m_popup_menu.add(widget);
		}
		m_popup_menu.show(m_component, 0, m_component.getHeight());
	}

	public void HidePopup()
	{
		if (m_popup_menu != null)
			m_popup_menu.setVisible(false);
	}

	public XBasicComboControl<T> RemovePopupKeySet(int key_code)
	{
		// For example, removing VK_UP makes Up step while Down still opens the popup.
		m_popup_keys.remove(key_code);
		return this;
	}

	// ---------------------------------------------------------------- common

	/** The text field of the value. */
	public JTextField GetComponent()
	{
		return m_combobox;
	}

	public XBasicComboControl<T> ConnectAuswahlChanged(ThrowingRunnable runnable)
	{
		m_signal_auswahl.Connect(runnable);
		return this;
	}

	public XBasicComboControl<T> ConnectAuswahlChanged(Object receiver, String slot)
	{
		m_signal_auswahl.Connect(receiver, slot);
		return this;
	}

	public boolean IsModified()
	{
		return m_modified;
	}

	public void SetModified(boolean modified)
	{
		m_modified = modified;
	}

	public XBasicComboControl<T> SetEnabled(boolean enabled)
	{
		// Both are set because a combo and its editor are separate components; IsEnabled reads
		// only m_component.
		m_component.setEnabled(enabled);
		m_combobox.setEnabled(enabled);
		return this;
	}

	public boolean IsEnabled()
	{
		return m_component.isEnabled();
	}

	public XBasicComboControl<T> SetVisible(boolean visible)
	{
		m_component.setVisible(visible);
		return this;
	}

	public boolean IsVisible()
	{
		return m_component.isVisible();
	}

	public void SetEditable(boolean editable)
	{
		m_combobox.setEditable(editable);
	}

	public void SetFocus()
	{
		// Always deferred, so the request comes after pending events, such as the field being
		// shown.
		SwingUtilities.invokeLater(m_combobox::requestFocusInWindow);
	}

	public void SelectAll()
	{
		m_combobox.selectAll();
	}

	public void FocusShouldSelectAll(boolean select_all)
	{
		m_select_all = select_all;
	}

	public void SetAlignRight()
	{
		m_combobox.setHorizontalAlignment(JTextField.RIGHT);
	}

	/** The button clears the value. */
	public void SetDeleteButton(ButtonControl button)
	{
		// Clear sets the subclass's empty value. UserChanged then marks the field modified, shows
		// the value and emits both signals.
		button.ConnectClicked(() -> {
			Clear();
			UserChanged();
		});
	}

	/** Hook for SetDeleteButton: the empty value. */
	void Clear()
	{
	}
}
