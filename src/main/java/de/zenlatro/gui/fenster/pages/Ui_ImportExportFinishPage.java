/*
 * Builds a page for choosing an export directory and following progress. It has a directory field
 * with a disk-icon button on top, a read-only text area in the middle and a progress bar at the
 * bottom. The constructor runs initComponents once and then marks the directory button as textured
 * through a client property. Filling the area and the bar and reacting to the button are left to
 * same-package code, which reaches them through the package-private fm_ fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ImportExportFinishPage extends SwingMyPage {
	public Ui_ImportExportFinishPage() {
		initComponents();
		// This must follow initComponents, because the button field is still null until that
		// method runs. The property only has an effect under look-and-feels that read it, such as
		// macOS Aqua.
		fm_VerzeichnisButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		fm_label3 = new JLabel();
		fm_VerzeichnisEdit = new JTextField();
		fm_VerzeichnisButton = new ZenlatroSVGButton();
		fm_ScrollPane = new JScrollPane();
		fm_HinweisBrowser = new JTextArea();
		fm_ProgressBar = new JProgressBar();

		// ======== this ========
		setBorder(new EmptyBorder(12, 12, 12, 12));
		setOpaque(true);
		setMinimumSize(null);
		setName("this");
		// Both middle columns grow with the same weight of 40, so the text field spanning them
		// takes the spare width while the 60apt label column and the 30apt button column stay
		// fixed. The middle row grows for the text area.
		setLayout(new MigLayout(
				"insets 0,hidemode 3",
				"[60apt,shrink 0,fill]6apt[138apt,grow 40,fill][96apt,grow 40,fill]6apt[30apt,shrink 0,fill]",
				"[24apt,shrink 0,fill]6apt[grow,fill]6apt[18apt,shrink 0,center]"));

		// ---- label3 ----
		fm_label3
				.setText("Exportverzeichnis:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 0");

		// ---- VerzeichnisEdit ----
		fm_VerzeichnisEdit
				.setToolTipText("<html>Das ausgewählte Exportverzeichnis.<br />Zum Ändern des Exportverzeichnisses<br />klicken Sie bitte auf das Diskettensymbol.</html>");
		fm_VerzeichnisEdit.setName("VerzeichnisEdit");
		add(fm_VerzeichnisEdit, "cell 1 0 2 1");

		// ---- VerzeichnisButton ----
		fm_VerzeichnisButton
				.setToolTipText("<html>Klicken Sie hier, um das<br />Exportverzeichnis zu ändern.</html>");
		// Minimum, maximum and preferred size are all pinned to 16 by 16 pixels, so the fill in
		// its 30apt cell cannot stretch the button past that.
		fm_VerzeichnisButton.setMaximumSize(new Dimension(16, 16));
		fm_VerzeichnisButton.setMinimumSize(new Dimension(16, 16));
		fm_VerzeichnisButton.setPreferredSize(new Dimension(16, 16));
		fm_VerzeichnisButton.setIconHeight(30);
		fm_VerzeichnisButton.setIconWidth(30);
		fm_VerzeichnisButton.setNoText(true);
	        fm_VerzeichnisButton.setWidthFactor(1.0F);
        fm_VerzeichnisButton.setSVGIconTextGap(0);
		fm_VerzeichnisButton.setEnabledUri("tool/Diskette.svg");
		fm_VerzeichnisButton.setHooverUri("tool/DisketteHover.svg");
		fm_VerzeichnisButton.setPressedUri("tool/DiskettePressed.svg");

		fm_VerzeichnisButton.setName("VerzeichnisButton");
		add(fm_VerzeichnisButton, "cell 3 0");

		// ======== ScrollPane ========
		{
			fm_ScrollPane.setPreferredSize(new Dimension(472, 255));
			fm_ScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_ScrollPane.setName("ScrollPane");

			// ---- HinweisBrowser ----
			fm_HinweisBrowser.setEditable(false);
			fm_HinweisBrowser.setName("HinweisBrowser");
			fm_ScrollPane.setViewportView(fm_HinweisBrowser);
		}
		// Spanning all four columns gives the text area the full page width. Its preferred 472 by
		// 255 size feeds the page's preferred height.
		add(fm_ScrollPane, "cell 0 1 4 1");

		// ---- ProgressBar ----
		fm_ProgressBar
				.setToolTipText("<html>Anzeige der bereits exportierten Akten.</html>");
		fm_ProgressBar.setName("ProgressBar");
		add(fm_ProgressBar, "cell 0 2 4 1");
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY
	// //GEN-BEGIN:variables
	JLabel fm_label3;
	JTextField fm_VerzeichnisEdit;
	ZenlatroSVGButton fm_VerzeichnisButton;
	JScrollPane fm_ScrollPane;
	JTextArea fm_HinweisBrowser;
	JProgressBar fm_ProgressBar;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
