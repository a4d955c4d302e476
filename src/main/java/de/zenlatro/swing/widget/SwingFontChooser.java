/*
 * Builds a panel with the installed font families, a size spinner and a sample label, and shows it
 * in an OK/Cancel option dialog. The sample label holds the choice: each change in the list or the
 * spinner rebuilds its font, and on OK that font is returned.
 */
package de.zenlatro.swing.widget;

import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/** Lets the user choose font family and size, with a sample. */
public class SwingFontChooser {
	/** The chosen font, null on Abbruch. */
	public static Font GetFont(Font font) {
		JList<String> familien = new JList<>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
		familien.setSelectedValue(font.getFamily(), true);
		// The size of the given font must lie between 4 and 72, or the SpinnerNumberModel
		// constructor throws.
		JSpinner groesse = new JSpinner(new SpinnerNumberModel(font.getSize(), 4, 72, 1));
		JLabel muster = new JLabel("AaBbCc Ää Öö Üü 0123456789");
		muster.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		// The style of the given font is kept; with no family selected, the given font's family is
		// used instead.
		Runnable update = () -> muster.setFont(new Font(familien.getSelectedValue() != null ? familien.getSelectedValue() : font.getFamily(), font.getStyle(), (Integer) groesse.getValue()));
		familien.addListSelectionListener(e -> update.run());
		groesse.addChangeListener(e -> update.run());
		// Runs once so the sample shows the starting font before any change.
		update.run();
		JPanel panel = new JPanel(new BorderLayout(8, 8));
		panel.add(new JScrollPane(familien), BorderLayout.CENTER);
		panel.add(groesse, BorderLayout.EAST);
		panel.add(muster, BorderLayout.SOUTH);
		int ergebnis = JOptionPane.showConfirmDialog(SwingDialogHelper.GetCurrentParentWindow(), panel, "Schrift wählen", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		return ergebnis == JOptionPane.OK_OPTION ? muster.getFont() : null;
	}
}
