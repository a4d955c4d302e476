package de.zenlatro.swing.components;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/** A read-only text pane for log output; an output stream can be redirected into it. */
public class ZenlatroLogPane extends JTextPane {
	private static final long serialVersionUID = 1L;

	public ZenlatroLogPane() {
		setEditable(false);
	}

	public String GetText() {
		return getText();
	}

	public void SetText(String text) {
		setText(text);
	}

	public void ClearText() {
		setText("");
	}

	/** Appends the text (from any thread) and scrolls to it. */
	public void AppendText(String text) {
		Runnable r = () -> {
			try {
				Document doc = getDocument();
				doc.insertString(doc.getLength(), text, null);
				setCaretPosition(doc.getLength());
			}
			catch (BadLocationException e) {
				throw new IllegalStateException(e);
			}
		};
		if (SwingUtilities.isEventDispatchThread()) r.run();
		else SwingUtilities.invokeLater(r);
	}

	public void ScrollToTop() {
		setCaretPosition(0);
	}

	/** A print stream whose bytes (UTF-8) appear in the pane; callers set it as System.out. */
	public OutputStream GetRedirectedOutputStream() {
		return new java.io.PrintStream(new OutputStream() {
			private final java.io.ByteArrayOutputStream m_puffer = new java.io.ByteArrayOutputStream();

			@Override
			public synchronized void write(int b) {
				m_puffer.write(b);
				if (b == '\n') flush();
			}

			@Override
			public synchronized void flush() {
				if (m_puffer.size() == 0) return;
				AppendText(new String(m_puffer.toByteArray(), StandardCharsets.UTF_8));
				m_puffer.reset();
			}
		}, true, StandardCharsets.UTF_8);
	}
}
