package de.zenlatro.swing.control;

import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.swing.util.signal.Signal;

/**
 * Wraps a button: a press calls the connected slots, or the set action.
 */
public class ButtonControl
{
	final AbstractButton m_button;
	final Signal m_clicked = new Signal();
	private SwingMyAction m_action, m_own_action;
	private PropertyChangeListener m_action_listener;
	private String m_format;

	public ButtonControl(AbstractButton button)
	{
		m_button = button;
		button.addActionListener(e -> OnPressed());
	}

	private void OnPressed()
	{
		if (m_action != null)
			m_action.OnAction();
		m_clicked.Emit();
	}

	public AbstractButton GetComponent()
	{
		return m_button;
	}

	public ButtonControl ConnectClicked(Object receiver, String slot)
	{
		m_clicked.Connect(receiver, slot);
		return this;
	}

	public ButtonControl ConnectClicked(ThrowingRunnable runnable)
	{
		m_clicked.Connect(runnable);
		return this;
	}

	public void ClearClicked()
	{
		m_clicked.DisconnectAll();
	}

	public void DisconnectAll()
	{
		m_clicked.DisconnectAll();
	}

	public ButtonControl SetEnabled(boolean enabled)
	{
		m_button.setEnabled(enabled);
		return this;
	}

	public boolean IsEnabled()
	{
		return m_button.isEnabled();
	}

	public ButtonControl SetVisible(boolean visible)
	{
		m_button.setVisible(visible);
		return this;
	}

	public boolean IsVisible()
	{
		return m_button.isVisible();
	}

	public ButtonControl SetText(String text)
	{
		SetText(m_button, text);
		return this;
	}

	/** An '&' before a letter marks the mnemonic ("&Buchen"): the text is shown without it, the letter underlined; a text without it leaves the button without a mnemonic. */
	public static void SetText(AbstractButton button, String text)
	{
		int index = text == null || text.startsWith("<html>") ? -1 : text.indexOf('&');
		if (index >= 0 && index + 1 < text.length() && Character.isLetterOrDigit(text.charAt(index + 1)))
		{
			text = text.substring(0, index) + text.substring(index + 1);
			button.setText(text);
			button.setMnemonic(java.awt.event.KeyEvent.getExtendedKeyCodeForChar(text.charAt(index)));
			button.setDisplayedMnemonicIndex(index);
			return;
		}
		button.setText(text);
		button.setMnemonic(0);
	}

	String GetText()
	{
		return m_button.getText();
	}

	/** The text shown at first is the template; its %s are filled with the given values. */
	public void SetFormatText(Object... args)
	{
		if (m_format == null)
			m_format = GetText() == null ? "" : GetText();
		SetText(m_format.contains("%") ? String.format(m_format, args) : String.valueOf(args.length > 0 ? args[0] : ""));
	}

	public ButtonControl SetToolTip(String tooltip)
	{
		m_button.setToolTipText(tooltip);
		return this;
	}

	public ButtonControl SetIcon(Icon icon)
	{
		m_button.setIcon(icon);
		return this;
	}

	public void SetPaintModus(ButtonBarControl.PaintModus modus)
	{
		ButtonBarControl.Paint(m_button, modus);
	}

	public boolean IsSelected()
	{
		return m_button.isSelected();
	}

	public void SetSelected(boolean selected)
	{
		m_button.setSelected(selected);
	}

	public void SetFocus()
	{
		m_button.requestFocusInWindow();
	}

	public void SetFocusable(boolean focusable)
	{
		m_button.setFocusable(focusable);
	}

	public void DoKlick()
	{
		m_button.doClick();
	}

	/** The button shows text, icon, tooltip and enabled state of the action and runs it when pressed. */
	public ButtonControl SetAction(SwingMyAction action)
	{
		RemoveAction();
		m_action = action;
		if (action == null)
			return this;
		m_action_listener = e -> Sync();
		action.addPropertyChangeListener(m_action_listener);
		Sync();
		return this;
	}

	private void Sync()
	{
		if (m_action.IsTextSync())
			SetText(m_action.GetButtonText());
		if (m_action.GetIcon() != null)
			SetIcon(m_action.GetIcon());
		m_button.setToolTipText(m_action.GetToolTip());
		m_button.setEnabled(m_action.isEnabled());
		m_button.setVisible(m_action.IsVisible());
	}

	/** The set action; else the button's own action (its text; running it presses the button). */
	public SwingMyAction GetAction()
	{
		if (m_action != null)
			return m_action;
		if (m_own_action == null)
		{
			m_own_action = new SwingMyAction();
			m_own_action.SetText(GetText());
			m_own_action.ConnectAction(this, "DoKlick()");
		}
		return m_own_action;
	}

	public void RemoveAction()
	{
		if (m_action != null)
			m_action.removePropertyChangeListener(m_action_listener);
		m_action = null;
	}
}
