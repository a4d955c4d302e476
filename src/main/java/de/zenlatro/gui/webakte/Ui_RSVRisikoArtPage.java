/*
 * Shows a caption and a table for choosing a risk type, built on a plain JPanel that, unlike the
 * other pages here, is concrete rather than a SwingMyPage, so it can be created directly.
 */
package de.zenlatro.gui.webakte;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import net.miginfocom.swing.MigLayout;

/**
 * Die Präsentationsschicht eines Benutzerinterfaces für die Auswahl einer Risikoart von
 * der Rechtsschutzversicherung
 * 
 */


public class Ui_RSVRisikoArtPage extends JPanel {

	JLabel fm_label1;
	JScrollPane fm_scrollPane1;
	JTable fm_RisikoArtView;

	public Ui_RSVRisikoArtPage() {
		initComponents();
	}

	private void initComponents() {
		fm_label1 = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_RisikoArtView = new JTable();

		// ======== this ========
		setBorder(BorderFactory.createEmptyBorder());
		setName("this");
		// One column with 12apt margins from a 461apt base; the caption row keeps its height and
		// the table row grows from 250apt.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[461apt,grow,fill]12apt",
			// rows
			"12apt[shrink 0,fill]6apt[250apt,grow,fill]12apt"));

		// ---- label1 ----
		fm_label1.setText("<html><p style=\"margin:0;font-size:0.9em;color:#404040;\">Bitte w\u00e4hlen Sie die Risikoart, die von der ausgew\u00e4hlten Rechtsschutzversicherung bereitgestellt wird:</p></html>");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 0");

		// ======== scrollPane1 ========
		{
			// The scroll pane keeps the default scrollbar policies, so unlike the other tables
			// here a horizontal bar may appear.
			fm_scrollPane1.setName("scrollPane1");

			// ---- RisikoArtView ----
			fm_RisikoArtView.setName("RisikoArtView");
			fm_scrollPane1.setViewportView(fm_RisikoArtView);
		}
		add(fm_scrollPane1, "cell 0 1");
	}
}
