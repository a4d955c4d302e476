/*
 * Tracks changes of registered Swing input widgets by attaching the listener that fits each widget
 * type. Every reported change goes through Changed, which, unless ignoring, marks edit widgets
 * with EDIT_COLOR and emits the changed signal. Marking saves the widget's previous foreground in
 * m_colors, and the reset methods restore it. m_edited holds the widgets currently marked.
 */
package de.zenlatro.swing.control;

import java.awt.Color;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import de.zenlatro.swing.util.signal.Signal;

/**
 * Watches the input widgets of a page: a change calls the connected slot, and edit widgets changed
 * by the user are marked (text colour) until ResetEdit. While ignoring, changes count for nothing.
 */
public class EingabeControl
{
	static final Color EDIT_COLOR = new Color(0, 70, 160);
	final Signal m_changed = new Signal();
	/**
	 * m_edit_widgets holds the widgets marked automatically on change; m_edited holds those marked
	 * right now, by change or by SetAsEdit.
	 */
	final Set<JComponent> m_edit_widgets = new HashSet<>(), m_edited = new HashSet<>();
	final Map<JComponent, Color> m_colors = new HashMap<>();
	boolean m_ignore = false;

	public void Connect(Object receiver, String slot)
	{
		m_changed.Connect(receiver, slot);
	}

	public void SetIgnore(boolean ignore)
	{
		m_ignore = ignore;
	}

	/** Watches the widget for changes. */
	public void AddWidget(JComponent widget)
	{
		// An editable combo reports through both its action listener and its editor's document,
		// always under the combo itself. Widget types not listed here get no listener at all.
		if (widget instanceof JComboBox)
		{
			JComboBox<?> combo = (JComboBox<?>) widget;
			combo.addActionListener(e -> Changed(widget));
			if (combo.getEditor().getEditorComponent() instanceof JTextComponent)
				Watch((JTextComponent) combo.getEditor().getEditorComponent(), widget);
		}
		else if (widget instanceof JTextComponent)
			Watch((JTextComponent) widget, widget);
		else if (widget instanceof AbstractButton)
			((AbstractButton) widget).addActionListener(e -> Changed(widget));
		else if (widget instanceof JTable)
			((JTable) widget).getModel().addTableModelListener(e -> Changed(widget));
		else if (widget instanceof JList)
			((JList<?>) widget).addListSelectionListener(e -> {
				// Waits until the selection stops adjusting, so a drag over several rows emits
				// only once.
				if (!e.getValueIsAdjusting())
					Changed(widget);
			});
	}

	/** Watches the widget and marks it while it is changed. */
	public void AddEditWidget(JComponent widget)
	{
		// The widget is registered before watching starts, so its first change is already marked.
		m_edit_widgets.add(widget);
		AddWidget(widget);
	}

	private void Watch(JTextComponent text, JComponent widget)
	{
		text.getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e)
			{
				Changed(widget);
			}

			public void removeUpdate(DocumentEvent e)
			{
				Changed(widget);
			}

			// Attribute changes of the document are not counted as input.
			public void changedUpdate(DocumentEvent e)
			{
			}
		});
	}

	void Changed(JComponent widget)
	{
		// While ignoring, neither the marking nor the signal happens, for example while widgets
		// are filled by code.
		if (m_ignore)
			return;
		if (m_edit_widgets.contains(widget))
			Mark(widget, true);
		m_changed.Emit();
	}

	private void Mark(JComponent widget, boolean edited)
	{
		// For an editable combo the colour goes to its editor component, while the combo stays the
		// key in both sets.
		JComponent target = widget instanceof JComboBox && ((JComboBox<?>) widget).isEditable() ? (JComponent) ((JComboBox<?>) widget).getEditor().getEditorComponent() : widget;
		// add returns false for a widget already marked, so the colour is saved only once.
		// putIfAbsent keeps the first saved colour across later mark and reset cycles unless
		// SetColor replaces it.
		if (edited && m_edited.add(widget))
		{
			m_colors.putIfAbsent(widget, target.getForeground());
			target.setForeground(EDIT_COLOR);
		}
		else if (!edited && m_edited.remove(widget))
			target.setForeground(m_colors.get(widget));
	}

	public void SetAsEdit(TextEditControl control)
	{
		Mark(control.m_component, true);
	}

	public void SetAsEdit(LabelControl control)
	{
		Mark(control.m_label, true);
	}

	public void SetAsEdit(JComponent widget)
	{
		Mark(widget, true);
	}

	public void ResetEdit(JComponent widget)
	{
		Mark(widget, false);
	}

	public void ResetAllEdit()
	{
		// Iterates over a copy because Mark removes entries from m_edited.
		for (JComponent widget : new HashSet<>(m_edited))
			Mark(widget, false);
	}

	public void SetColor(JComponent widget, Color color)
	{
		// This colour becomes the one restored on reset. A widget marked right now loses its mark
		// colour on screen but stays in m_edited.
		m_colors.put(widget, color);
		widget.setForeground(color);
	}
}
