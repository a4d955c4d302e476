/*
 * Makes an editable JComboBox hold only the subclass's model object and, instead of the combo's
 * own list, shows a widget from the subclass in a popup menu. InitComponents must run once to
 * install the editor, the model and the listeners. Subclasses fill the hooks GetModelObject,
 * GetEditor, GetPopupWidget, GetPopupMenu, InitPopupWidget, ConfirmPopupWidget and
 * InitActionListener. Enter confirms an open popup, rebuilds the model from GetModelObject and
 * emits m_signal_changed when the shown text changed.
 */
package de.zenlatro.swing.control;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import de.zenlatro.swing.util.signal.Signal;

/**
 * Base of an editable combo showing one value (the model object) with an own editor; instead of
 * the combo's list it opens the popup widget of the subclass.
 */
public abstract class BasicComboControl
{
	protected final JComboBox<Object> m_combobox;
	protected final Signal m_signal_changed = new Signal();
	protected boolean m_modified = false;
	private boolean m_select_all = false;
	/**
	 * Lazily built popup used only when GetPopupMenu gives null; it holds the popup widget, added
	 * once.
	 */
	private JPopupMenu m_popup;

	@SuppressWarnings("unchecked")
	public BasicComboControl(JComboBox<?> combobox)
	{
		m_combobox = (JComboBox<Object>) combobox;
	}

	public JComboBox<Object> GetComponent()
	{
		return m_combobox;
	}

	/** Installs editor and model; the combo's list is replaced by the popup widget. */
	public void InitComponents()
	{
		m_combobox.setEditable(true);
		ComboBoxEditor editor = GetEditor();
		if (editor != null)
			m_combobox.setEditor(editor);
		ChangeModel(GetModelObject());
		InitActionListener(e -> ShowPopup());
		m_combobox.addPopupMenuListener(new PopupMenuListener()
		{
			public void popupMenuWillBecomeVisible(PopupMenuEvent e)
			{
				// Without a popup widget the combo's own list opens as usual.
				if (GetPopupWidget() != null)
				{
					// Deferred so the combo's list has finished opening when hidePopup closes it
					// and the widget popup takes its place.
					SwingUtilities.invokeLater(() -> {
						m_combobox.hidePopup();
						ShowPopup();
					});
				}
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
			{
			}

			public void popupMenuCanceled(PopupMenuEvent e)
			{
			}
		});
		m_combobox.getEditor().getEditorComponent().addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					if (IsPopup())
						ConfirmPopupWidget();
					// The text before Enter; when there was no object it is null, so a first value
					// never counts as a change. Example: "A" before and "B" after sets m_modified
					// and emits; "A" both times does neither.
					Object old = GetModelObject() == null ? null : GetModelObject().toString();
					m_combobox.getEditor().getItem();
					ChangeModel(GetModelObject());
					if (old != null && !old.equals(String.valueOf(GetModelObject())))
					{
						m_modified = true;
						m_signal_changed.Emit();
					}
				}
			}
		});
	}

	protected abstract Object GetModelObject();

	protected ComboBoxEditor GetEditor()
	{
		return null;
	}

	protected JComponent GetPopupWidget()
	{
		return null;
	}

	/** The popup holding the popup widget; null for the default one. */
	protected JPopupMenu GetPopupMenu()
	{
		return null;
	}

	protected void InitPopupWidget()
	{
	}

	protected void ConfirmPopupWidget()
	{
	}

	protected void InitActionListener(ActionListener listener)
	{
	}

	/** Shows the object as the combo's only entry. */
	protected void ChangeModel(Object object)
	{
		// A fresh model each time, holding at most the one object; a null object leaves the list
		// empty and clears the editor.
		DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<>();
		if (object != null)
			model.addElement(object);
		m_combobox.setModel(model);
		m_combobox.setSelectedItem(object);
		m_combobox.getEditor().setItem(object);
	}

	public boolean IsPopup()
	{
		// A popup from GetPopupMenu takes precedence over the own one, in the same way as in
		// ShowPopup and HidePopup.
		JPopupMenu popup = GetPopupMenu() != null ? GetPopupMenu() : m_popup;
		return popup != null && popup.isVisible();
	}

	public void ShowPopup()
	{
		JComponent widget = GetPopupWidget();
		// JPopupMenu.show needs an invoker that is showing on screen, so nothing opens for a
		// hidden combo.
		if (widget == null || !m_combobox.isShowing())
			return;
		// Runs before every show, so the widget can be refreshed each time it opens.
		InitPopupWidget();
		JPopupMenu popup = GetPopupMenu();
		if (popup == null)
		{
			if (m_popup == null)
			{
				m_popup = new JPopupMenu();
				m_popup.add(widget);
			}
			popup = m_popup;
		}
		// Opened just below the combo, aligned with its left edge.
		popup.show(m_combobox, 0, m_combobox.getHeight());
	}

	public void HidePopup()
	{
		JPopupMenu popup = GetPopupMenu() != null ? GetPopupMenu() : m_popup;
		if (popup != null)
			popup.setVisible(false);
	}

	/**
	 * Only stored here; the flag has an effect only where IsFocusShouldSelectAll is read.
	 */
	public boolean IsFocusShouldSelectAll()
	{
		return m_select_all;
	}

	public void FocusShouldSelectAll(boolean select_all)
	{
		m_select_all = select_all;
	}

	public void SetEnabled(boolean enabled)
	{
		m_combobox.setEnabled(enabled);
	}

	public void SetVisible(boolean visible)
	{
		m_combobox.setVisible(visible);
	}
}
