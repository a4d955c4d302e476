/*
 * Builds and shows a dialog for a MessageInfo and returns the Ergebnis of the button pressed. Each
 * public entry point ends in Show. Show prints to standard error when headless, moves to the event
 * dispatch thread when called from another thread, and takes its owner from the argument, else the
 * info's parent, else the current parent window. Error turns a Throwable into a Fehler message
 * whose stack trace becomes the print message, which Show offers as hidden details and for
 * printing. A quasi-modal call opens a modeless dialog and waits in a secondary event loop until
 * it is closed.
 */
package de.zenlatro.swing.widget;

import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroSilentException;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;

/**
 * Modal message box: shows a MessageInfo with its buttons (the info text of a button is its tooltip),
 * the extra height, an optional link and a print button, and returns the Ergebnis of the button
 * pressed (Escape when closed otherwise). With a timer the first button can only be pressed after the
 * waiting time has run down (its text counts the seconds).
 */
public class SwingMessageDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private SwingMessageDialog(Window owner, String titel, Dialog.ModalityType modality) {
		super(owner, titel, modality);
	}

	public static Ergebnis Do(MessageInfo info) {
		return Show(null, info, null, false);
	}

	public static Ergebnis Do(String titel, String text) {
		return Do(new MessageInfo(titel, text, "OK", Modus.Hinweis));
	}

	/** The message over the given window. */
	public static Ergebnis Do(Window parent, MessageInfo info) {
		return Show(parent, info, null, false);
	}

	public static Ergebnis DoWithLink(MessageInfo info, Runnable link) {
		return Show(null, info, link, false);
	}

	/** Shows the message over the given window; the window stays usable while it is open. */
	public static Ergebnis DoQuasiModal(Window parent, MessageInfo info) {
		return Show(parent, info, null, true);
	}

	public static void Error(Throwable e) {
		Error(e, null);
	}

	public static void Error(Throwable e, String titel) {
		// Null and ZenlatroSilentException show nothing; any other throwable is also printed to
		// standard error.
		if (e == null || e instanceof ZenlatroSilentException) return;
		e.printStackTrace();
		String text = e.getLocalizedMessage();
		// An empty or missing message falls back to the class name, so new IllegalStateException()
		// shows IllegalStateException.
		if (text == null || text.isEmpty()) text = e.getClass().getSimpleName();
		StringWriter trace = new StringWriter();
		e.printStackTrace(new PrintWriter(trace));
		// a ZenlatroException written for this dialog with its line breaks (AkteWidget, UpdateHelper) is HTML; any other text is shown as it is
		MessageInfo info = new MessageInfo(titel != null ? titel : "Fehler", e instanceof ZenlatroException && text.contains("<br>") ? text : Html(text), "OK", Modus.Fehler);
		info.SetPrintMessage("<pre>" + Html(trace.toString()) + "</pre>");
		Do(info);
	}

	public static void Error(String titel, String text) {
		Do(new MessageInfo(titel, text, "OK", Modus.Fehler));
	}

	public static void RuntimeError(String titel, RuntimeException e) {
		Error(e, titel);
	}

	public static void LizenzServerError(Throwable e) {
		Error(e, "Lizenzserver");
	}

	/**
	 * & is replaced first so the entities made for < and > are not escaped twice: "a<b\n" becomes
	 * "a&lt;b<br>".
	 */
	private static String Html(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
	}

	private static Ergebnis Show(Window parent, MessageInfo info, Runnable link, boolean quasi_modal) {
		// Nothing can be shown when headless, so the answer is Escape, as if the dialog had been
		// closed.
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println("[" + info.GetModus() + "] " + info.GetTitel() + ": " + info.GetText());
			return Ergebnis.Escape;
		}
		// The dialog must be built on the event dispatch thread: the same call runs there, and
		// this thread blocks until it returns. If invokeAndWait fails, the answer stays Escape.
		if (!SwingUtilities.isEventDispatchThread()) {
			Ergebnis[] result = { Ergebnis.Escape };
			try {
				SwingUtilities.invokeAndWait(() -> result[0] = Show(parent, info, link, quasi_modal));
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return result[0];
		}
		Window owner = parent;
		if (owner == null && info.GetParent() instanceof Window) owner = (Window) info.GetParent();
		if (owner == null) owner = SwingDialogHelper.GetCurrentParentWindow();
		// Quasi-modal uses MODELESS so the owner stays usable; the secondary loop below does the
		// waiting instead.
		SwingMessageDialog dialog = new SwingMessageDialog(owner, info.GetTitel(), quasi_modal ? Dialog.ModalityType.MODELESS : Dialog.ModalityType.APPLICATION_MODAL);
		dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Escape is the answer unless a button sets another, so closing by the window frame or the
		// Escape key leaves it.
		Ergebnis[] result = { Ergebnis.Escape };
		JPanel content = new JPanel(new BorderLayout(16, 12));
		content.setBorder(BorderFactory.createEmptyBorder(16, 16, 12, 16));
		content.add(new JLabel(UIManager.getIcon(info.GetModus() == Modus.Fehler ? "OptionPane.errorIcon"
				: info.GetModus() == Modus.Frage ? "OptionPane.questionIcon"
				: info.GetModus() == Modus.Hinweis ? "OptionPane.informationIcon" : "OptionPane.warningIcon")), BorderLayout.WEST);
		String text = info.GetText();
		// The text is wrapped in its own html body, so html tags inside it are removed; the 320 px
		// body width makes long text wrap.
		JLabel text_label = new JLabel("<html><body style='width:320px'><b>" + info.GetTitel() + "</b><br><br>" + text.replaceAll("(?i)</?html>", "") + "</body></html>");
		text_label.setVerticalAlignment(JLabel.TOP);
		JPanel center = new JPanel(new BorderLayout(0, 8));
		center.add(text_label, BorderLayout.CENTER);
		JPanel links = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		if (link != null) links.add(Link("Weitere Informationen", () -> link.run()));
		if (info.GetExtLink() != null && !info.GetExtLink().isEmpty())
			links.add(Link(info.GetExtLink(), () -> Desktop.getDesktop().browse(new URI(info.GetExtLink()))));
		if (info.GetPrintMessage() != null) {
			// Tags are dropped and the three entities from Html are turned back, so the area shows
			// text instead of markup.
			JTextArea details = new JTextArea(info.GetPrintMessage().replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"), 8, 40);
			details.setEditable(false);
			JScrollPane scroll = new JScrollPane(details);
			// Hidden at first; the Details link toggles it and packs the dialog to fit.
			scroll.setVisible(false);
			links.add(Link("Details", () -> { scroll.setVisible(!scroll.isVisible()); dialog.pack(); }));
			links.add(Link("Drucken", () -> PrintDialog.PrintText(info.GetPrintMessage())));
			center.add(scroll, BorderLayout.SOUTH);
		}
		// The link row is only added when it holds at least one link.
		if (links.getComponentCount() > 0) center.add(links, BorderLayout.NORTH);
		content.add(center, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton first = null;
		for (int nr = 0; nr < info.GetButtonCount(); nr++) {
			JButton button = new JButton(info.GetButton(nr));
			if (!info.GetInfo(nr).isEmpty()) button.setToolTipText(info.GetInfo(nr));
			// The answer depends only on the button's position nr.
			Ergebnis ergebnis = MessageInfo.GetErgebnis(nr);
			button.addActionListener(e -> { result[0] = ergebnis; dialog.dispose(); });
			buttons.add(button);
			// The first button is both the default button and the one the countdown holds back.
			if (first == null) first = button;
		}
		JPanel south = new JPanel(new BorderLayout());
		if (info.IsBottomLine()) south.add(new JSeparator(), BorderLayout.NORTH);
		south.add(buttons, BorderLayout.CENTER);
		content.add(south, BorderLayout.SOUTH);
		dialog.setContentPane(content);
		// Escape disposes the dialog without setting the answer, so it stays Escape.
		dialog.getRootPane().registerKeyboardAction(e -> dialog.dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		if (first != null && !info.IsNoDefault()) dialog.getRootPane().setDefaultButton(first);
		Timer timer = null;
		if (info.GetTimer() > 0 && first != null) {
			JButton timer_button = first;
			String button_text = first.getText();
			// A one-element array lets the lambda count down: with 3 the button shows (3), then
			// (2) and (1), and is enabled on the third tick, three seconds after opening.
			int[] rest = { info.GetTimer() };
			timer_button.setText(button_text + " (" + rest[0] + ")");
			timer_button.setEnabled(false);
			timer = new Timer(1000, e -> {
				if (--rest[0] > 0) timer_button.setText(button_text + " (" + rest[0] + ")");
				else {
					((Timer) e.getSource()).stop();
					timer_button.setText(button_text);
					timer_button.setEnabled(true);
				}
			});
			timer.start();
		}
		dialog.pack();
		// The extra height is added after pack; negative values count as 0.
		dialog.setSize(dialog.getWidth(), dialog.getHeight() + Math.max(0, info.GetExtraSize()));
		dialog.setResizable(false);
		dialog.setLocationRelativeTo(owner);
		// A modal dialog blocks here until it is disposed; a modeless one returns at once.
		dialog.setVisible(true);
		if (quasi_modal) {
			// The secondary loop keeps dispatching events, so the owner stays usable, and enter
			// returns once windowClosed calls exit, which disposing by a button or Escape brings
			// about.
			SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
			dialog.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosed(WindowEvent e) {
					loop.exit();
				}
			});
			loop.enter();
		}
		// Stops the countdown when the dialog closed before it ran down.
		if (timer != null) timer.stop();
		// the window below is painted while this one closes, before the caller acts on the answer: it is painted again after that
		if (owner != null)
			SwingUtilities.invokeLater(owner::repaint);
		return result[0];
	}

	/**
	 * Lets link actions throw checked exceptions, as URI construction and Desktop.browse do.
	 */
	private interface LinkAction {
		void Run() throws Exception;
	}

	private static JComponent Link(String text, LinkAction action) {
		// Only activation matters, not the target: the listener runs the action whatever the href
		// is.
		javax.swing.JEditorPane pane = new javax.swing.JEditorPane("text/html", "<html><a href='x'>" + Html(text) + "</a>&nbsp;&nbsp;</html>");
		pane.setEditable(false);
		pane.setOpaque(false);
		pane.addHyperlinkListener(e -> {
			// Only clicks run the action; the entered and exited events of hovering are ignored.
			if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) return;
			try {
				action.Run();
			}
			catch (Exception ex) {
				// A failing action shows its message in a plain box over the link and is not
				// passed on.
				JOptionPane.showMessageDialog(pane, ex.getLocalizedMessage());
			}
		});
		return pane;
	}
}
