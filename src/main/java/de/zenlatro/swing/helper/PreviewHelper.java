/*
 * Sets up a print preview pane with a zoom layout, page numbers shown, page selection off and the
 * theme's background colour.
 */
package de.zenlatro.swing.helper;

import java.awt.Color;

import javax.swing.UIManager;

import sos.preview.BasicPrintPreviewPageUI;
import sos.preview.JPrintPreviewPane;
import sos.preview.ZoomLayout;

/** Sets up a print preview pane the way the program shows previews. */
public class PreviewHelper {
	public static void InitPane(JPrintPreviewPane pane) {
		InitPane(pane, 1f);
	}

	public static void InitPane(JPrintPreviewPane pane, float zoom) {
		// UIManager.put sets these colours for the whole application, not only for this pane.
		UIManager.put(BasicPrintPreviewPageUI.SHADOW_COLOR_KEY, new Color(120, 120, 120));
		UIManager.put(BasicPrintPreviewPageUI.MARGIN_COLOR_KEY, new Color(230, 230, 230));
		pane.setLayout(new ZoomLayout(zoom));
		pane.setPageNumbersAreShown(true);
		pane.setPageSelectionAllowed(false);
		pane.setBackground(SwingBasic.GetPropertyColor("Printdialog.background.color"));
		pane.setOpaque(true);
		// revalidate lays the pane out again with the new ZoomLayout.
		pane.revalidate();
	}
}
