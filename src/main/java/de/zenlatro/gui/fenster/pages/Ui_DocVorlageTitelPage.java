/*
 * Builds the Swing form for the title step of a document template: a check box that switches the
 * page on or off, a page title field, a preset option, and an automatic claim-listing option with
 * its own heading and document name fields. The abstract class only creates, labels and places
 * components. The constructor runs initComponents once, so the package-visible fields are ready
 * for subclasses as soon as super() returns. All placement goes through one MigLayout grid of two
 * columns and seven rows. With hidemode 3, a hidden component gives up the space of its cell.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocVorlageTitelPage extends SwingMyPage {

	ZenlatroSeparator fm_separator1;

	JCheckBox fm_AnschaltCheck;

	JTextField fm_TitelEdit;

	JCheckBox fm_TitelAuswahlCheck;

	JCheckBox fm_ForderungsaufstellungCheck;

	JLabel fm_UeberschriftLabel;

	JTextField fm_AufstellungUeberschriftEdit;

	JLabel fm_DokNameLabel;

	JTextField fm_AufstellungDokNameEdit;

	JLabel fm_ForderungsaufstellungHinweisLabel;

	public Ui_DocVorlageTitelPage() {
		initComponents();
	}

	private void initComponents() {

		fm_separator1 = new ZenlatroSeparator();
		fm_AnschaltCheck = new JCheckBox();
		fm_TitelEdit = new JTextField();
		fm_TitelAuswahlCheck = new JCheckBox();
		fm_ForderungsaufstellungCheck = new JCheckBox();
		fm_UeberschriftLabel = new JLabel();
		fm_AufstellungUeberschriftEdit = new JTextField();
		fm_DokNameLabel = new JLabel();
		fm_AufstellungDokNameEdit = new JTextField();
		fm_ForderungsaufstellungHinweisLabel = new JLabel();

		this.setBorder(new EmptyBorder(12, 12, 12, 12));
		this.setName("this");
		// Column 0 keeps its 126apt width (shrink 0) while column 1 takes spare width. Rows 0 to 5
		// have fixed heights and only the last row grows, so extra height collects under the hint
		// label instead of stretching the fields.
		this.setLayout(new MigLayout("insets 0,hidemode 3",
				"[126apt,shrink 0,fill]6apt[242apt,grow,fill]",
				"[12apt,shrink 0,fill]6apt[24apt,shrink 0,fill]18apt[24apt,shrink 0,fill]12apt[24apt,shrink 0,center]12apt[24apt,shrink 0,center]6apt[24apt,shrink 0,center]6apt[24apt:n,grow,fill]"));

		fm_separator1.setText("Allgemein  "); // NOI18N
		// 2 is SwingConstants.LEFT, so the separator text sits at its left end.
		fm_separator1.setHorizontalAlignment(2);
		fm_separator1.setName("separator1"); // NOI18N
		// cell 0 0 2 1 means column 0, row 0, spanning two columns and one row, so the separator
		// runs across the full width.
		this.add(fm_separator1, "cell 0 0 2 1");

		fm_AnschaltCheck.setText("Seitentitel"); // NOI18N
		fm_AnschaltCheck
				.setToolTipText("<html><p>Schalten Sie hier die Seite an oder ab.\n</p><br /><p>\nWenn das Häkchen gesetzt ist, wird die Seite<br />im Assistenten dargestellt, ansonsten nicht.</p></html>"); // NOI18N
		fm_AnschaltCheck.setName("AnschaltCheck"); // NOI18N
		this.add(fm_AnschaltCheck, "cell 0 1");

		fm_TitelEdit
				.setToolTipText("<html>Geben Sie hier bitte den Titel der Seite an.<br /> Diesen Titel liest der Anwender, wenn die Seite<br />aufgerufen wird.</html>"); // NOI18N
		// The title field starts disabled, and no listener in this class changes that.
		fm_TitelEdit.setEnabled(false);
		fm_TitelEdit.setName("TitelEdit"); // NOI18N
		this.add(fm_TitelEdit, "cell 1 1");

		fm_TitelAuswahlCheck.setText("nicht ausgeglichene Titel sind voreingestellt"); // NOI18N
		fm_TitelAuswahlCheck
				.setToolTipText("<html>Klicken Sie hier, wenn die nicht<br /> ausgeglichenen Titel voreingestellt<br />sein sollen.</html>"); // NOI18N
		fm_TitelAuswahlCheck.setName("TitelAuswahlCheck"); // NOI18N
		this.add(fm_TitelAuswahlCheck, "cell 0 2 2 1");

		fm_ForderungsaufstellungCheck.setText("Automatische Forderungsaufstellung"); // NOI18N
		fm_ForderungsaufstellungCheck.setName("ForderungsaufstellungCheck"); // NOI18N
		this.add(fm_ForderungsaufstellungCheck, "cell 0 3 2 1");

		fm_UeberschriftLabel.setText("Überschrift:"); // NOI18N
		fm_UeberschriftLabel.setForeground(Color.darkGray);
		fm_UeberschriftLabel.setName("UeberschriftLabel"); // NOI18N
		// gapx 26 puts a gap before the label, indenting it under the claim-listing check box in
		// row 3.
		this.add(fm_UeberschriftLabel, "cell 0 4,gapx 26");

		fm_AufstellungUeberschriftEdit.setName("AufstellungUeberschriftEdit"); // NOI18N
		this.add(fm_AufstellungUeberschriftEdit, "cell 1 4");

		fm_DokNameLabel.setText("Dokumentname:"); // NOI18N
		fm_DokNameLabel.setForeground(Color.darkGray);
		fm_DokNameLabel.setName("DokNameLabel"); // NOI18N
		this.add(fm_DokNameLabel, "cell 0 5,gapx 26");

		fm_AufstellungDokNameEdit.setName("AufstellungDokNameEdit"); // NOI18N
		this.add(fm_AufstellungDokNameEdit, "cell 1 5");

		// The text does not start with <html>, so Swing shows it literally, angle brackets
		// included, naming the two placeholders.
		fm_ForderungsaufstellungHinweisLabel
				.setText("<DATUM> und <DOKNAME> werden gescriptet"); // NOI18N
		// 1 is SwingConstants.TOP, so the hint stays at the top of the growing last row instead of
		// drifting to its middle.
		fm_ForderungsaufstellungHinweisLabel.setVerticalAlignment(1);
		// Derives a font two points smaller than the label's current one; a 13-point font becomes
		// 11 points.
		fm_ForderungsaufstellungHinweisLabel.setFont(fm_ForderungsaufstellungHinweisLabel
				.getFont().deriveFont(
						fm_ForderungsaufstellungHinweisLabel.getFont()
								.getSize() - 2F));
		fm_ForderungsaufstellungHinweisLabel.setForeground(Color.gray);
		fm_ForderungsaufstellungHinweisLabel
				.setName("ForderungsaufstellungHinweisLabel"); // NOI18N
		this.add(fm_ForderungsaufstellungHinweisLabel, "cell 1 6");
	}

}
