/*
 * Shows the help page for an entry point in a dialog. OnAction looks up hilfe/<entry>.html on the
 * classpath. If the page is found, it is shown read-only in a scrolled editor pane. If it is
 * missing, the action's text and tooltip are shown instead. A load failure shows the exception
 * message.
 */
package de.zenlatro.swing.control;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Action showing the help for an entry point (e.g. "Akte.suchen"): the page hilfe/<entry>.html from
 * the classpath, or else the title and description of the help.
 */
public class HelpAction extends SwingMyAction
{
	private static final long serialVersionUID = 1L;
	private final String m_einsprung;

	public HelpAction(String titel, String beschreibung, String einsprung)
	{
		SetText(titel);
		SetDescription(beschreibung);
		m_einsprung = einsprung;
	}

	public String GetEinsprung()
	{
		return m_einsprung;
	}

	@Override
	public void OnAction()
	{
		super.OnAction();
		// The active window is the dialogs' owner; it is null when none of this application's
		// windows is active.
		java.awt.Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		// The leading slash resolves from the classpath root, so "Akte.suchen" becomes
		// /hilfe/Akte.suchen.html.
		URL url = HelpAction.class.getResource("/hilfe/" + m_einsprung + ".html");
		if (url == null)
		{
			JOptionPane.showMessageDialog(owner, GetToolTip(), GetText(), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		try
		{
			JEditorPane pane = new JEditorPane(url);
			pane.setEditable(false);
			JScrollPane scroll = new JScrollPane(pane);
			// With a fixed preferred size, long pages scroll inside the dialog instead of
			// enlarging it.
			scroll.setPreferredSize(new Dimension(640, 480));
			JOptionPane.showMessageDialog(owner, scroll, GetText(), JOptionPane.PLAIN_MESSAGE);
		}
		catch (java.io.IOException e)
		{
			// An IOException from loading the page ends here as an error dialog, so it never
			// reaches the caller.
			JOptionPane.showMessageDialog(owner, e.getMessage(), GetText(), JOptionPane.ERROR_MESSAGE);
		}
	}
}
