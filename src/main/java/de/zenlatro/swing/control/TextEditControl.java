package de.zenlatro.swing.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.swing.util.signal.Signal;

/**
 * Wraps a text field (or an editable combo's editor). A user edit sets the modified flag and calls
 * the ConnectTextEdited slots after the delay; ConnectTextChanged slots follow every change, SetText
 * included.
 */
public class TextEditControl
{
	final JComponent m_component;
	final JTextComponent m_edit;
	final Signal m_edited = new Signal(), m_changed = new Signal(), m_focus_out = new Signal(), m_enter = new Signal();
	boolean m_intern = false, m_modified = false;
	private boolean m_select_all = false;
	private final List<String> m_autocomplete = new ArrayList<>();

	public TextEditControl(JComponent component)
	{
		m_component = component;
		if (component instanceof JComboBox)
		{
			((JComboBox<?>) component).setEditable(true);
			m_edit = (JTextComponent) ((JComboBox<?>) component).getEditor().getEditorComponent();
		}
		else
			m_edit = component instanceof JTextComponent ? (JTextComponent) component : null;
		if (m_edit == null)
			return;
		DocumentListener listener = new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e)
			{
				OnDocumentChanged();
			}

			public void removeUpdate(DocumentEvent e)
			{
				OnDocumentChanged();
			}

			public void changedUpdate(DocumentEvent e)
			{
			}
		};
		m_edit.getDocument().addDocumentListener(listener);
		// A new document (e.g. another content type of an editor pane) is watched as well.
		m_edit.addPropertyChangeListener("document", e -> {
			if (e.getOldValue() instanceof javax.swing.text.Document)
				((javax.swing.text.Document) e.getOldValue()).removeDocumentListener(listener);
			if (e.getNewValue() instanceof javax.swing.text.Document)
				((javax.swing.text.Document) e.getNewValue()).addDocumentListener(listener);
		});
		m_edit.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusGained(FocusEvent e)
			{
				if (m_select_all)
					SwingUtilities.invokeLater(m_edit::selectAll);
			}

			@Override
			public void focusLost(FocusEvent e)
			{
				m_focus_out.Emit();
			}
		});
		m_edit.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					m_enter.Emit();
				OnKeyPressed(e);
			}

			@Override
			public void keyTyped(KeyEvent e)
			{
				if (!m_autocomplete.isEmpty() && Character.isLetterOrDigit(e.getKeyChar()))
					SwingUtilities.invokeLater(TextEditControl.this::Complete);
			}
		});
	}

	public TextEditControl(JComponent component, int min_delay, int max_delay)
	{
		this(component);
		SetDelay(min_delay, max_delay);
	}

	/** Hook for subclasses: a key pressed in the field. */
	protected void OnKeyPressed(KeyEvent key_event)
	{
	}

	void OnDocumentChanged()
	{
		m_changed.Emit();
		if (!m_intern)
		{
			m_modified = true;
			m_edited.Emit();
		}
	}

	private void Complete()
	{
		if (m_edit.getCaretPosition() == m_edit.getText().length())
			Complete(m_autocomplete);
	}

	/** The text, when it begins a word of the list (in any case), becomes that word as the list holds it; the added rest is selected. */
	void Complete(List<String> words)
	{
		String text = m_edit.getText();
		if (text.isEmpty())
			return;
		for (String word : words)
		{
			if (word.length() > text.length() && word.regionMatches(true, 0, text, 0, text.length()))
			{
				m_intern = true;
				m_edit.setText(word);
				m_intern = false;
				m_edit.select(text.length(), word.length());
				return;
			}
		}
	}

	/** The text component (for a combo its editor). */
	public JTextComponent GetComponent()
	{
		return m_edit;
	}

	public String GetText()
	{
		if (m_edit != null)
			return m_edit.getText();
		return m_component instanceof JLabel && ((JLabel) m_component).getText() != null ? ((JLabel) m_component).getText() : "";
	}

	public String GetTrimText()
	{
		return GetText().trim();
	}

	public boolean IsEmpty()
	{
		return GetTrimText().isEmpty();
	}

	/** Sets the text without counting as a user edit; the modified flag is reset. */
	public TextEditControl SetText(String text)
	{
		m_intern = true;
		try
		{
			if (m_edit != null)
			{
				m_edit.setText(text == null ? "" : text);
				// in the field the user is in (e.g. a town filled in from the postcode) the text is selected, so typing replaces it
				if (m_edit.isFocusOwner())
					m_edit.selectAll();
				else
					m_edit.setCaretPosition(0);
			}
			else if (m_component instanceof JLabel)
				((JLabel) m_component).setText(text);
		}
		finally
		{
			m_intern = false;
		}
		m_modified = false;
		return this;
	}

	public void InsertCursorText(String text)
	{
		if (m_edit != null)
			m_edit.replaceSelection(text);
	}

	public void SelectAll()
	{
		if (m_edit != null)
			m_edit.selectAll();
	}

	public void SetSelection(int start, int end)
	{
		if (m_edit != null)
			m_edit.select(start, end);
	}

	public boolean IsModified()
	{
		return m_modified;
	}

	public TextEditControl SetModified(boolean modified)
	{
		m_modified = modified;
		return this;
	}

	public TextEditControl SetDelay(int min_delay, int max_delay)
	{
		m_edited.SetDelay(min_delay, max_delay);
		return this;
	}

	public TextEditControl ConnectTextEdited(Object receiver, String slot)
	{
		m_edited.Connect(receiver, slot);
		return this;
	}

	public TextEditControl ConnectTextEdited(Object receiver, String slot, int min_delay, int max_delay)
	{
		SetDelay(min_delay, max_delay);
		return ConnectTextEdited(receiver, slot);
	}

	public TextEditControl ConnectTextEdited(ThrowingRunnable runnable)
	{
		m_edited.Connect(runnable);
		return this;
	}

	public TextEditControl ConnectTextChanged(Object receiver, String slot)
	{
		m_changed.Connect(receiver, slot);
		return this;
	}

	public TextEditControl ConnectFocusOut(Object receiver, String slot)
	{
		m_focus_out.Connect(receiver, slot);
		return this;
	}

	public TextEditControl ConnectEnter(Object receiver, String slot)
	{
		m_enter.Connect(receiver, slot);
		return this;
	}

	public void DisconnectAll()
	{
		m_edited.DisconnectAll();
		m_changed.DisconnectAll();
		m_focus_out.DisconnectAll();
		m_enter.DisconnectAll();
	}

	public TextEditControl SetEnabled(boolean enabled)
	{
		m_component.setEnabled(enabled);
		return this;
	}

	public TextEditControl SetEditable(boolean editable)
	{
		if (m_edit != null)
			m_edit.setEditable(editable);
		return this;
	}

	public TextEditControl SetVisible(boolean visible)
	{
		m_component.setVisible(visible);
		return this;
	}

	public TextEditControl SetToolTip(String text)
	{
		m_component.setToolTipText(text);
		return this;
	}

	/** The text colour, e.g. red for an invalid entry. */
	public TextEditControl SetColor(Color color)
	{
		(m_edit != null ? m_edit : m_component).setForeground(color);
		return this;
	}

	/** A hint shown while the field is empty. */
	public TextEditControl SetInfoText(String text)
	{
		JComponent c = m_edit != null ? m_edit : m_component;
		c.putClientProperty("JTextField.placeholderText", text);
		if (c instanceof de.zenlatro.swing.components.JInfoTextField f) f.setInfoText(text);
		if (c.getToolTipText() == null)
			c.setToolTipText(text);
		c.repaint();
		return this;
	}

	public TextEditControl FocusShouldSelectAll(boolean select_all)
	{
		m_select_all = select_all;
		return this;
	}

	/** A shown field asks for the focus at once (a later request, such as a suggestion list's, wins); one not yet shown when it is. */
	public void SetFocus()
	{
		java.awt.Component feld = m_edit != null ? m_edit : m_component;
		if (feld.isShowing())
			feld.requestFocusInWindow();
		else
			SwingUtilities.invokeLater(() -> feld.requestFocusInWindow());
	}

	public boolean HasFocus()
	{
		return (m_edit != null ? m_edit : m_component).hasFocus();
	}

	/** The field gets the focus when the given window (or the window holding the component) opens. */
	public TextEditControl SetFirstFocus(Component owner)
	{
		Window window = owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner);
		if (window != null)
			window.addWindowListener(new WindowAdapter()
			{
				@Override
				public void windowOpened(WindowEvent e)
				{
					SetFocus();
				}
			});
		else if (owner instanceof JComponent)
			((JComponent) owner).addAncestorListener(new javax.swing.event.AncestorListener()
			{
				public void ancestorAdded(javax.swing.event.AncestorEvent e)
				{
					SetFocus();
				}

				public void ancestorRemoved(javax.swing.event.AncestorEvent e)
				{
				}

				public void ancestorMoved(javax.swing.event.AncestorEvent e)
				{
				}
			});
		return this;
	}

	public void SetAutocomplete(List<String> words)
	{
		m_autocomplete.clear();
		if (words != null)
			m_autocomplete.addAll(words);
	}

	public void AddAutocomplete(String word)
	{
		if (word != null && !word.isBlank() && !m_autocomplete.contains(word))
			m_autocomplete.add(word);
	}
}
