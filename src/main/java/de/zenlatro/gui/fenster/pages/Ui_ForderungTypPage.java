/*
 * Shows three mutually described choices for the kind of claim to create: main claim, cost claim
 * and secondary costs for a dunning order. Each choice is its own panel holding a bold radio
 * button and a smaller grey HTML explanation beneath it. The constructor calls initComponents,
 * which builds the panels and stacks them in the middle column of an outer MigLayout, separated by
 * growing spacer rows. The package-private fields are left for same-package subclasses to use.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public abstract class Ui_ForderungTypPage  extends SwingMyPage {

	public Ui_ForderungTypPage() {
		initComponents();
	}

	/**
	 * The outer grid has three columns, with side margins (grow 30) around a 200apt content column
	 * (grow 70). Its seven rows alternate: rows 0, 2, 4 and 6 are 12apt spacers, and rows 1, 3 and
	 * 5 hold the panels with growprio 50. With hidemode 2, a hidden panel shrinks to zero size but
	 * the surrounding gaps stay.
	 */
	private void initComponents() {
		// <editor-fold defaultstate="collapsed" desc="UI-Aufbau">
		
		this.fm_HauptforderungPanel = new javax.swing.JPanel();
		this.fm_HauptforderungRadio = new javax.swing.JRadioButton();
		this.fm_HauptforderungLabel = new javax.swing.JLabel();
		this.fm_KostenforderungPanel = new javax.swing.JPanel();
		this.fm_KostenforderungRadio = new javax.swing.JRadioButton();
		this.fm_label2 = new javax.swing.JLabel();
		this.fm_NebenforderungPanel = new javax.swing.JPanel();
		this.fm_NebenforderungRadio = new javax.swing.JRadioButton();
		this.fm_label3 = new javax.swing.JLabel();

		this.setName("this"); // NOI18N
		this.setLayout(new net.miginfocom.swing.MigLayout("insets 0,hidemode 2",
			"[12apt:n,grow 30,fill]0[200apt:n,grow 70,fill]0[12apt:n,grow 30,fill]0",
			"[12apt:n,grow,center]0[growprio 50,grow,shrink 0,center]0[12apt:n,grow,center]0[growprio 50,grow,shrink 0,center]0[12apt:n,grow,center]0[growprio 50,grow,shrink 0,center]0[12apt:n,grow,center]")); // NOI18N

		this.fm_HauptforderungPanel.setName("HauptforderungPanel"); // NOI18N
		// The radio button spans both columns in row 0, while the description sits in column 1 of
		// row 1. This indents the description by the 28apt width of column 0, roughly under the
		// radio text.
		this.fm_HauptforderungPanel.setLayout(new net.miginfocom.swing.MigLayout("insets 0,hidemode 3,gap 0 0",
			"[28apt,fill][230,grow,fill]", "[shrink 0,center]6apt[shrink 0,top]")); // NOI18N

		this.fm_HauptforderungRadio.setText("Hauptforderung"); // NOI18N
		this.fm_HauptforderungRadio.setToolTipText(
			"<html><h4>Anlegen einer Hauptforderung</h4><p>Es wird eine Hauptforderung angelegt,<br />bei Bedarf kann diese Forderung um<br />Mahndaten erg\u00e4nzt werden.</p></html>"); // NOI18N
		// OR-ing BOLD into the existing style makes the text bold while keeping any italic already
		// set.
		this.fm_HauptforderungRadio.setFont(this.fm_HauptforderungRadio.getFont()
				.deriveFont(this.fm_HauptforderungRadio.getFont().getStyle() | java.awt.Font.BOLD));
		// The same colour value is used on all three radio buttons.
		this.fm_HauptforderungRadio.setForeground(new java.awt.Color(1447446));
		// Non-opaque so the panel background shows through the button.
		this.fm_HauptforderungRadio.setOpaque(false);
		this.fm_HauptforderungRadio.setName("HauptforderungRadio"); // NOI18N
		this.fm_HauptforderungPanel.add(this.fm_HauptforderungRadio, "cell 0 0 2 1");

		// The 0.9em size and zero top margin make the explanation smaller than the radio text and
		// keep it close to it.
		this.fm_HauptforderungLabel.setText(
			"<html><p style=\"font-size:0.9em;color:#444444;margin-top:0;\">Eine Forderung, die keinen weiteren Forderungen als Kostenforderung zugeordnet ist.</p></html>"); // NOI18N
		this.fm_HauptforderungLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
		this.fm_HauptforderungLabel.setName("HauptforderungLabel"); // NOI18N
		this.fm_HauptforderungPanel.add(this.fm_HauptforderungLabel, "cell 1 1");

		// Main-claim panel in the middle column of the first content row.
		this.add(this.fm_HauptforderungPanel, "cell 1 1");

		this.fm_KostenforderungPanel.setOpaque(false);
		this.fm_KostenforderungPanel.setName("KostenforderungPanel"); // NOI18N
		// Same two-column scheme as the main-claim panel, but column 0 cannot shrink and column 1
		// starts at 100apt.
		this.fm_KostenforderungPanel.setLayout(new net.miginfocom.swing.MigLayout("insets 0,hidemode 3,gap 0 0",
			"[28apt,shrink 0,fill][100apt,grow,fill]", "[shrink 0,center]6apt[shrink 0,top]")); // NOI18N

		this.fm_KostenforderungRadio.setText("Kostenforderung"); // NOI18N
		this.fm_KostenforderungRadio.setToolTipText(
			"<html><h4>Anlegen einer Kostenforderung</h4><p>Es wird eine Kostenforderung angelegt.<br />Diese ist einer oder mehreren<br />Hauptforderungen zugeordnet.</p></html>"); // NOI18N
		this.fm_KostenforderungRadio.setFont(this.fm_KostenforderungRadio.getFont()
				.deriveFont(this.fm_KostenforderungRadio.getFont().getStyle() | java.awt.Font.BOLD));
		this.fm_KostenforderungRadio.setForeground(new java.awt.Color(1447446));
		this.fm_KostenforderungRadio.setOpaque(false);
		this.fm_KostenforderungRadio.setName("KostenforderungRadio"); // NOI18N
		this.fm_KostenforderungPanel.add(this.fm_KostenforderungRadio, "cell 0 0 2 1");

		this.fm_label2.setText(
			"<html><p style=\"font-size:0.9em;color:#444444;margin-top:0;\">Eine Forderung, die anderen Forderungen als Kostenforderung zugeordnet ist.</p></html>"); // NOI18N
		this.fm_label2.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		this.fm_label2.setName("label2"); // NOI18N
		// aligny top and growy 0 pin the explanation to the top of its row instead of stretching
		// it.
		this.fm_KostenforderungPanel.add(this.fm_label2, "cell 1 1,aligny top,growy 0");

		// Cost-claim panel in the second content row, row 3.
		this.add(this.fm_KostenforderungPanel, "cell 1 3");

		this.fm_NebenforderungPanel.setOpaque(false);
		this.fm_NebenforderungPanel.setName("NebenforderungPanel"); // NOI18N
		this.fm_NebenforderungPanel.setLayout(new net.miginfocom.swing.MigLayout("insets 0,hidemode 3,gap 0 0",
			"[28apt,shrink 0,fill][100apt,grow,fill]", "0[shrink 0,center]6apt[shrink 0,top]")); // NOI18N

		this.fm_NebenforderungRadio.setText("Nebenkosten (Mahnbescheid)"); // NOI18N
		this.fm_NebenforderungRadio.setToolTipText(
			"<html><h4>Anlegen einer Nebenforderung</h4><p>Es wird eine Kostenforderung angelegt,<br />die im Antrag auf Erlass eines Stuttgarter<br />Mahnbescheids in besonderen daf\u00fcr <br />vorgesehenen Zeilen ber\u00fccksichtigt wird.</p></html>"); // NOI18N
		this.fm_NebenforderungRadio.setFont(this.fm_NebenforderungRadio.getFont()
				.deriveFont(this.fm_NebenforderungRadio.getFont().getStyle() | java.awt.Font.BOLD));
		this.fm_NebenforderungRadio.setForeground(new java.awt.Color(1447446));
		this.fm_NebenforderungRadio.setOpaque(false);
		this.fm_NebenforderungRadio.setName("NebenforderungRadio"); // NOI18N
		this.fm_NebenforderungPanel.add(this.fm_NebenforderungRadio, "cell 0 0 2 1");

		this.fm_label3.setText(
			"<html><p style=\"font-size:0.9em;color:#444444;margin-top:0;\">Eine Kostenforderung, die im Mahnbescheid geltend gemacht werden soll.</p></html>"); // NOI18N
		this.fm_label3.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		this.fm_label3.setName("label3"); // NOI18N
		this.fm_NebenforderungPanel.add(this.fm_label3, "cell 1 1,aligny top,growy 0");

		// Secondary-costs panel in the last content row, row 5, followed by the spacer row 6.
		this.add(this.fm_NebenforderungPanel, "cell 1 5");
// </editor-fold>
	}

	/**
	 * Fields are declared after the methods and are assigned only in initComponents, so they are
	 * null until the constructor has run it.
	 */
	JPanel fm_HauptforderungPanel;
	JRadioButton fm_HauptforderungRadio;
	JLabel fm_HauptforderungLabel;
	JPanel fm_KostenforderungPanel;
	JRadioButton fm_KostenforderungRadio;
	JLabel fm_label2;
	JPanel fm_NebenforderungPanel;
	JRadioButton fm_NebenforderungRadio;
	JLabel fm_label3;
}
