/*
 * Builds the Swing form of a page that lists files linked to a document: a gray explanation at the
 * top, then four rows, each pairing a button with a status label. Unlike the sibling pages, the
 * fields here are public, so code outside the package can reach the buttons and labels. The
 * constructor runs initComponents once. The outer grid uses MigLayout, while the explanation sits
 * in a nested panel laid out with JGoodies FormLayout.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocWeiterPage extends SwingMyPage {

	public JPanel fm_panel1;

	public JLabel fm_label1;

	public JButton fm_SigButton;

	public JLabel fm_SigLabel;

	public JButton fm_ProtokollButton;

	public JLabel fm_ProtokollLabel;

	public JButton fm_MetaButton;

	public JLabel fm_MetaLabel;

	public JButton fm_SendeprotokollButton;

	public JLabel fm_SendeprotokollLabel;

	public Ui_DocWeiterPage() {
		initComponents();
	}

	private void initComponents() {

		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_SigButton = new JButton();
		fm_SigLabel = new JLabel();
		fm_ProtokollButton = new JButton();
		fm_ProtokollLabel = new JLabel();
		fm_MetaButton = new JButton();
		fm_MetaLabel = new JLabel();
		fm_SendeprotokollButton = new JButton();
		fm_SendeprotokollLabel = new JLabel();

		CellConstraints cc = new CellConstraints();

		this.setName("this");
		// There is no insets 0 here, so MigLayout's default insets add to the explicit 12apt edge
		// gaps. Both columns are 150apt wide and only the second can grow. The last row grows, so
		// extra height collects at the bottom and the button rows stay at the top.
		this.setLayout(new MigLayout(
				"hidemode 3",
				"12apt[150apt,shrink 0,fill]12apt[150apt,grow,shrink 0,fill]12apt",
				"12apt[48apt,shrink 0,fill]24apt[shrink 0,center]6apt[shrink 0,center]6apt[shrink 0,center]6apt[]0[12apt,grow,shrink 0]0"));

		fm_panel1.setName("panel1"); // NOI18N
		// One column at least 100 dialog units wide that grows, and one row that fills and grows,
		// so the single label covers the whole panel.
		fm_panel1.setLayout(new FormLayout("100dlu:grow", "fill:default:grow"));

		fm_label1
				.setText("<html><p style=\"margin:0;color:gray;\">Hier k\u00f6nnen Sie die weiteren mit dem Dokument verbundenen Dateien, wie z .B. Signaturdateien oder Pr\u00fcfprotokolle anschauen oder exportieren. </p> <p style=\"margin:0;margin-top:6pt;color:gray;\">Diese Seite ist nur sichtbar, wenn es weitere verbundene Dateien gibt. </p </html>"); // NOI18N
		fm_label1.setName("label1"); // NOI18N
		// FormLayout counts cells from 1, so xy(1, 1) is the first column and row, the panel's
		// only cell.
		fm_panel1.add(fm_label1, cc.xy(1, 1));

		// The panel spans both columns of row 0, whose 48apt height is fixed.
		this.add(fm_panel1, "cell 0 0 2 1");

		fm_SigButton.setText("Signaturdatei"); // NOI18N
		fm_SigButton.setName("SigButton"); // NOI18N
		this.add(fm_SigButton, "cell 0 1");

		// The status texts are set once here, and nothing in this class changes them.
		fm_SigLabel.setText("vorhanden"); // NOI18N
		fm_SigLabel.setName("SigLabel"); // NOI18N
		this.add(fm_SigLabel, "cell 1 1");

		fm_ProtokollButton.setText("Pr\u00fcfprotokoll"); // NOI18N
		fm_ProtokollButton.setName("ProtokollButton"); // NOI18N
		this.add(fm_ProtokollButton, "cell 0 2");

		fm_ProtokollLabel.setText("nicht vorhanden"); // NOI18N
		fm_ProtokollLabel.setName("ProtokollLabel"); // NOI18N
		this.add(fm_ProtokollLabel, "cell 1 2");

		fm_MetaButton.setText("Metadaten"); // NOI18N
		fm_MetaButton.setName("MetaButton"); // NOI18N
		this.add(fm_MetaButton, "cell 0 3");

		fm_MetaLabel.setText("vorhanden"); // NOI18N
		fm_MetaLabel.setName("MetaLabel"); // NOI18N
		this.add(fm_MetaLabel, "cell 1 3");

		fm_SendeprotokollButton.setText("Sendeprotokoll"); // NOI18N
		fm_SendeprotokollButton.setName("SendeprotokollButton"); // NOI18N
		this.add(fm_SendeprotokollButton, "cell 0 4");

		fm_SendeprotokollLabel.setText("vorhanden"); // NOI18N
		fm_SendeprotokollLabel.setName("SendeprotokollLabel"); // NOI18N
		this.add(fm_SendeprotokollLabel, "cell 1 4");
	}

}
