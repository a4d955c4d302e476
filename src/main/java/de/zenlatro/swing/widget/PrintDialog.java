package de.zenlatro.swing.widget;

import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.param.PrintResult;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;

/**
 * Shows HTML text in a modal preview with Drucken and Speichern (HTML, or CSV when the text comes
 * with one). The export title set before is the proposed file name; it holds for the next dialog only.
 */
public class PrintDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private static String sm_export_titel = null;
	private static String sm_doktitel = null;

	private PrintDialog(java.awt.Window owner, String titel) {
		super(owner, titel, Dialog.ModalityType.APPLICATION_MODAL);
	}

	public static void SetExportTitel(String titel) {
		sm_export_titel = titel;
	}

	/** The next printout belongs to the Akte; its document title is the preview's title (and the proposed export name when none is set). */
	public static void SetAkte(IObjectInfo akte, String doktitel) {
		sm_doktitel = doktitel;
	}

	public static void PrintText(String html) {
		PrintText(html, PreviewMode.Both);
	}

	public static void PrintText(String html, PreviewMode mode) {
		Show(html, null, mode, false);
	}

	/** The HTML of the result, saved also as CSV when it has one. */
	public static void PrintText(PrintResult result, PreviewMode mode) {
		Show(result.GetPrintText(), result.GetCSVText(), mode, false);
	}

	/** The table under the title set for it (SetTitel). */
	public static void PrintText(HtmlHelper helper) {
		Show(helper.GetTitel() + helper.GetTabelle(), helper.GetCSV(), PreviewMode.Both, false);
	}

	/** Shows the text with Weiter and Abbruch; true when the user goes on. */
	public static boolean PrintTextAbbruch(String html) {
		return Show(html, null, PreviewMode.Both, true);
	}

	/** Shows a file; "classpath:" names a resource. */
	public static void PrintFile(String filename) {
		try {
			String text;
			if (filename.startsWith("classpath:")) {
				try (InputStream in = PrintDialog.class.getResourceAsStream("/" + filename.substring(10))) {
					if (in == null) throw new java.io.FileNotFoundException(filename);
					text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				}
			}
			else text = Files.readString(Path.of(filename), StandardCharsets.UTF_8);
			PrintText(text);
		}
		catch (Exception e) {
			SwingMessageDialog.Error(e);
		}
	}

	/** Runs the runner in the pool; its result (a PrintResult or the HTML text) is shown when it is done. */
	public static void Print(ZenlatroRunnable runner, PreviewMode mode) {
		runner.ConnectDirect(result -> SwingUtilities.invokeLater(() -> {
			if (result instanceof PrintResult) PrintText((PrintResult) result, mode);
			else if (result instanceof String) PrintText((String) result, mode);
			else if (result instanceof Throwable) SwingMessageDialog.Error((Throwable) result);
		}));
		ZenlatroThreadPoolHelper.AddTask(runner);
	}

	private static boolean Show(String html, String csv, PreviewMode mode, boolean abbruch) {
		String export_titel = sm_export_titel != null ? sm_export_titel : sm_doktitel != null ? sm_doktitel : "Druckvorschau";
		String titel = sm_doktitel != null ? sm_doktitel : export_titel;
		sm_export_titel = null;
		sm_doktitel = null;
		JEditorPane pane = new JEditorPane("text/html", html == null ? "" : html);
		pane.setEditable(false);
		if (mode == PreviewMode.PrinterOnly || GraphicsEnvironment.isHeadless()) {
			if (!GraphicsEnvironment.isHeadless()) Drucken(pane);
			return !abbruch;
		}
		PrintDialog dialog = new PrintDialog(SwingDialogHelper.GetCurrentParentWindow(), titel);
		dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		boolean[] weiter = { false };
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		if (mode != PreviewMode.ScreenOnly) {
			JButton drucken = new JButton("Drucken");
			drucken.addActionListener(e -> Drucken(pane));
			buttons.add(drucken);
		}
		JButton speichern = new JButton("Speichern");
		speichern.addActionListener(e -> Speichern(export_titel, html, csv));
		buttons.add(speichern);
		JButton ok = new JButton(abbruch ? "Weiter" : "Schließen");
		ok.addActionListener(e -> { weiter[0] = true; dialog.dispose(); });
		buttons.add(ok);
		if (abbruch) {
			JButton cancel = new JButton("Abbruch");
			cancel.addActionListener(e -> dialog.dispose());
			buttons.add(cancel);
		}
		dialog.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		dialog.getRootPane().setDefaultButton(ok);
		dialog.setSize(new Dimension(800, 700));
		dialog.setLocationRelativeTo(dialog.getOwner());
		pane.setCaretPosition(0);
		dialog.setVisible(true);
		return weiter[0];
	}

	private static void Drucken(JEditorPane pane) {
		try {
			pane.print();
		}
		catch (Exception e) {
			SwingMessageDialog.Error(e);
		}
	}

	private static void Speichern(String titel, String html, String csv) {
		String name = SwingFileHelper.GetSaveFileName(System.getProperty("user.home") + "/" + titel.replaceAll("[\\\\/:*?\"<>|]", "_"),
				"Bitte wählen Sie die zu speichernde Datei", csv != null ? new String[] { "html", "csv" } : new String[] { "html" });
		if (name == null || name.isEmpty()) return;
		try {
			Files.writeString(Path.of(name), csv != null && name.toLowerCase().endsWith(".csv") ? csv : html, StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			SwingMessageDialog.Error(e);
		}
	}
}
