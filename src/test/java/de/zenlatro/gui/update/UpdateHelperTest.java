/*
 * Checks that the signature-component install dialog, opened through UpdateHelper on the Swing
 * event thread, reports in its status label that the package file was not found. The test polls
 * open windows until the dialog shows and its Schließen button is enabled, then reads the label
 * and disposes the dialog.
 */
package de.zenlatro.gui.update;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import de.zenlatro.gui.update.procilon.ProcilonUpdateDialog;
import de.zenlatro.swing.helper.SwingSizeHelper;

/** System › Update › "Signaturkomponente": the installation dialog names its outcome below the progress bar. */
@Timeout(60)
class UpdateHelperTest
{
	@Test
	void SignaturkomponenteNenntDasErgebnis() throws Exception
	{
		SwingSizeHelper.Init();
		SwingUtilities.invokeAndWait(() -> UpdateHelper.UpdateProcilon());
		ProcilonUpdateDialog dialog = null;
		// Up to 100 passes with 100 ms sleeps between them; a dialog found earlier is kept while
		// its button is still disabled.
		for (int i = 0; i < 100 && (dialog == null || !Knopf(dialog).isEnabled()); i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w instanceof ProcilonUpdateDialog d && d.isShowing()) dialog = d;
		assertNotNull(dialog);
		ProcilonUpdateDialog fenster = dialog;
		String[] status = new String[1];
		SwingUtilities.invokeAndWait(() -> { status[0] = Status(fenster); fenster.dispose(); });
		// the package is not shipped, so it is not found
		assertTrue(status[0].contains("procilon.zip' der Signaturkomponente wurde nicht gefunden"), status[0]);
	}

	/**
	 * Depth-first search for the button labelled Schließen; when none is found it returns a new
	 * JButton without text.
	 */
	static JButton Knopf(Container c)
	{
		if (c instanceof JButton b && "Schließen".equals(b.getText())) return b;
		JButton b = new JButton();
		for (java.awt.Component k : c.getComponents())
			if (k instanceof Container kc && Knopf(kc).getText().equals("Schließen")) b = Knopf(kc);
		return b;
	}

	/** The label below the progress bar. */
	static String Status(Container c)
	{
		for (java.awt.Component k : c.getComponents())
		{
			// Matches the label by component name, not by text; null means no such label in this
			// subtree.
			if (k instanceof JLabel l && "hinweisLabel".equals(l.getName())) return l.getText();
			if (k instanceof Container kc && Status(kc) != null) return Status(kc);
		}
		return null;
	}
}
