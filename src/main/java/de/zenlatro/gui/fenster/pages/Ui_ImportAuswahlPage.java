/*
 * Lays out a choice page with three large command buttons stacked in one column: copy documents
 * from an Akte or folder, move them, or import one document from disk. initComponents runs once
 * from the constructor. It gives each button a two-paragraph HTML text, a classpath icon and
 * 8-pixel insets, then places it in the grid. The class attaches no listeners; code in the same
 * package can do that through the package-private fm_ fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ImportAuswahlPage extends SwingMyPage {
	public Ui_ImportAuswahlPage() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		fm_AkteButton = new CommandLineButton();
		fm_AkteVerschiebenButton = new CommandLineButton();
		fm_DiskButton = new CommandLineButton();

		// ======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setPreferredSize(new Dimension(450, 330));
		setName("this");
		// The outer columns have a 28apt minimum and grow, which keeps the 400apt button column
		// centred and unshrinkable. In the same way, the growing first and last rows centre the
		// three 85apt button rows, which are separated by 12apt gaps.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			"0[28apt:n,grow,fill][400apt,shrink 0,fill][28apt:n,grow,fill]0",
			"12apt[grow,fill]0[85apt,shrink 0,fill]12apt[85apt,shrink 0,fill]12apt[85apt,shrink 0,fill]0[grow,fill]12apt"));

		// ---- AkteButton ----
		fm_AkteButton.setText("<html><p style=\"margin:0;font-weight:bold;margin-left:12px;\">Dokumente aus Akte oder Ordner <u>kopieren</u></span></p>\n<p style=\"margin:0;color:#555555;font-size:0.95em;margin-left:12px;\">Kopiert ein oder mehrere vorhandene Dokumente aus einer auszuwählenden Akte oder einem Ordner.</p></html>");
		// getResource returns null when the icon is not on the classpath, and building an
		// ImageIcon from a null URL throws, so a missing resource makes the page constructor fail.
		fm_AkteButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/AkteZuMenu32.png")));
		fm_AkteButton.setZenlatroStyleOnly(false);
		fm_AkteButton.setInsets(new Insets(8, 8, 8, 8));
		fm_AkteButton.setName("AkteButton");
		add(fm_AkteButton, "cell 1 1");

		// ---- AkteVerschiebenButton ----
		fm_AkteVerschiebenButton.setText("<html><p style=\"margin:0;font-weight:bold;margin-left:12px;\">Dokumente aus Akte oder Ordner <u>verschieben</u></span></p>\n<p style=\"margin:0;color:#555555;font-size:0.95em;margin-left:12px;\">Verschiebt ein oder mehrere vorhandene Dokumente aus einer auszuwählenden Akte oder einem Ordner.</p></html>");
		fm_AkteVerschiebenButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/AkteZuMenu32.png")));
		fm_AkteVerschiebenButton.setZenlatroStyleOnly(false);
		fm_AkteVerschiebenButton.setInsets(new Insets(8, 8, 8, 8));
		fm_AkteVerschiebenButton.setName("AkteVerschiebenButton");
		add(fm_AkteVerschiebenButton, "cell 1 2");

		// ---- DiskButton ----
		fm_DiskButton.setText("<html><p style=\"margin:0;font-weight:bold;margin-left:12px;\">Dokument von Festplatte importieren</span></p>\n<p style=\"margin:0;color:#555555;font-size:0.95em;margin-left:12px;\">Importiert ein Dokument von der Festplatte oder einem anderen Datenträger.</p></html>");
		fm_DiskButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/disk32.png")));
		fm_DiskButton.setZenlatroStyleOnly(false);
		fm_DiskButton.setInsets(new Insets(8, 8, 8, 8));
		fm_DiskButton.setName("DiskButton");
		add(fm_DiskButton, "cell 1 3");
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY//GEN-BEGIN:variables
	CommandLineButton fm_AkteButton;
	CommandLineButton fm_AkteVerschiebenButton;
	CommandLineButton fm_DiskButton;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
