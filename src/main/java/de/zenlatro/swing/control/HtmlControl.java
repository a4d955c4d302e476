/*
 * Wraps a JEditorPane switched to HTML content and turns activated links into a URL signal.
 * Connected slots get that URL: either Browse, which opens it in the system browser, or any
 * receiver's slot. One hyperlink listener feeds every connection. The content-type switches keep
 * the current text across the change.
 */
package de.zenlatro.swing.control;

import java.awt.Desktop;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.BadLocationException;

import de.zenlatro.swing.util.signal.Signal1;

/** Wraps an editor pane showing HTML; links can open in the browser or call a slot with the URL. */
public class HtmlControl extends TextEditControl
{
	final JEditorPane m_pane;
	final Signal1<URL> m_link = new Signal1<>(URL.class);
	private boolean m_listening = false;

	public HtmlControl(JEditorPane pane)
	{
		super(pane);
		m_pane = pane;
		// The constructor switches at once to HTML, so text already in the pane is parsed as
		// markup.
		SetContentHtml();
	}

	@Override
	public HtmlControl SetText(String text)
	{
		super.SetText(text);
		return this;
	}

	public void SetContentHtml()
	{
		// The text is read before setContentType because changing the type installs a new editor
		// kit and an empty document.
		String text = m_pane.getText();
		// m_intern is raised only for the switch and the refill and is reset right after, so that
		// window covers exactly those two calls.
		m_intern = true;
		m_pane.setContentType("text/html");
		m_pane.setText(text);
		m_intern = false;
	}

	public void SetContentPlain()
	{
		String text = m_pane.getText();
		m_intern = true;
		m_pane.setContentType("text/plain");
		m_pane.setText(text);
		m_intern = false;
	}

	/** The text without markup. */
	public String GetPlainText()
	{
		try
		{
			// The document holds the rendered text without tags. Leading and trailing whitespace
			// from the layout is trimmed.
			return m_pane.getDocument().getText(0, m_pane.getDocument().getLength()).trim();
		}
		catch (BadLocationException e)
		{
			return "";
		}
	}

	private void Listen()
	{
		// The guard adds the listener at most once. Several Connect calls therefore share one
		// listener, and each link click emits once.
		if (m_listening)
			return;
		m_listening = true;
		m_pane.addHyperlinkListener(e -> {
			// Only clicks (ACTIVATED) count, not hover enter or exit. Links whose URL cannot be
			// resolved arrive with a null URL and are dropped.
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
				m_link.Emit(e.getURL());
		});
	}

	/** Links open in the system browser. */
	public void ConnectHyperlink()
	{
		Listen();
		// The slot is named by string and resolved on this object with a URL parameter.
		m_link.Connect(this, "Browse()", URL.class);
	}

	void Browse(URL url) throws Exception
	{
		// Where Desktop is unsupported, the click does nothing. Errors from browse or toURI are
		// thrown out of Browse.
		if (Desktop.isDesktopSupported())
			Desktop.getDesktop().browse(url.toURI());
	}

	public void ConnectHyperlinkClicked(Object receiver, String slot, Class<?> klasse)
	{
		Listen();
		m_link.Connect(receiver, slot, klasse);
	}
}
