/*
 * Builds the Swing form for the follow-up settings of a document template: a check box for the
 * page, a follow-up choice, an automatic follow-up option, a recipient choice and a multi-line
 * note. The abstract class only creates and places components. The constructor calls
 * initComponents once, leaving the package-visible fields for subclasses to fill, read and wire.
 * Everything sits in one MigLayout grid of three columns and eleven rows, and each section
 * separator spans all three columns.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocVorlageWiedervorlagePage extends SwingMyPage {

	ZenlatroSeparator fm_separator1;

	JCheckBox fm_AnschaltCheck;

	ZenlatroSeparator fm_separator2;

	JLabel fm_label1;

	JComboBox fm_WiedervorlageCombo;

	JCheckBox fm_AutomatischeWiedervorlageCheck;

	JLabel fm_label2;

	JComboBox fm_VorlegenAnCombo;

	ZenlatroSeparator fm_separator3;

	JScrollPane fm_scrollPane1;

	JTextArea fm_NotizText;

	public Ui_DocVorlageWiedervorlagePage() {
		initComponents();
	}

	private void initComponents() {

		fm_separator1 = new ZenlatroSeparator();
		fm_AnschaltCheck = new JCheckBox();
		fm_separator2 = new ZenlatroSeparator();
		fm_label1 = new JLabel();
		fm_WiedervorlageCombo = new JComboBox<>();
		fm_AutomatischeWiedervorlageCheck = new JCheckBox();
		fm_label2 = new JLabel();
		fm_VorlegenAnCombo = new JComboBox<>();
		fm_separator3 = new ZenlatroSeparator();
		fm_scrollPane1 = new JScrollPane();
		fm_NotizText = new JTextArea();

		this.setBorder(new EmptyBorder(12, 12, 12, 12));
		this.setName("this");
		// Only column 2 has a grow setting, so both combo boxes widen with the page while the
		// label columns stay at 96apt and 72apt. The two trailing rows grow and give the note area
		// the spare height. The 36apt and 54apt gaps set the sections apart.
		this.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				"[96apt,shrink 0,fill]6apt[72apt,shrink 0,fill][138apt,grow 70,fill]",
				"[12apt,shrink 0,fill]6apt[24apt,shrink 0,fill]36apt[12apt,shrink 0,center]6apt[24apt,shrink 0,fill]6apt[20:n,fill][24apt,shrink 0,center]6apt[24apt,shrink 0,fill]54apt[12apt,shrink 0,center]6apt[5,center]0[90apt,grow,fill]0[20:n,grow,fill]"));

		fm_separator1.setText("Allgemein  "); // NOI18N
		fm_separator1.setHorizontalAlignment(2);
		fm_separator1.setName("separator1"); // NOI18N
		this.add(fm_separator1, "cell 0 0 3 1");

		fm_AnschaltCheck.setText("Wiedervorlage zum Dokument anlegen"); // NOI18N
		fm_AnschaltCheck
				.setToolTipText("<html>Schalten Sie hier die Seite an oder ab.<br />\nWenn das Häkchen gesetzt ist, wird<br />die Seite im Assistenten dargestellt,<br />ansonsten nicht.</html>"); // NOI18N
		fm_AnschaltCheck.setName("AnschaltCheck"); // NOI18N
		this.add(fm_AnschaltCheck, "cell 0 1 3 1");

		fm_separator2.setText("Einstellungen zur Wiedervorlage"); // NOI18N
		fm_separator2.setHorizontalAlignment(2);
		fm_separator2.setName("separator2"); // NOI18N
		this.add(fm_separator2, "cell 0 2 3 1");

		fm_label1.setText("Wiedervorlage:"); // NOI18N
		fm_label1.setForeground(Color.darkGray);
		fm_label1.setName("label1"); // NOI18N
		// The label spans columns 0 and 1 (96apt + 6apt + 72apt), so the combo box starts in
		// column 2, in line with the one in row 6.
		this.add(fm_label1, "cell 0 3 2 1");

		fm_WiedervorlageCombo
				.setToolTipText("<html>W\u00e4hlen Sie, welche<br />Forderungen beim Anlegen<br />eines Dokuments automatisch<br />ausgew\u00e4hlt werden sollen.</html>"); // NOI18N
		fm_WiedervorlageCombo.setName("WiedervorlageCombo"); // NOI18N
		this.add(fm_WiedervorlageCombo, "cell 2 3");

		fm_AutomatischeWiedervorlageCheck
				.setText("Wiedervorlage automatisch anlegen"); // NOI18N
		fm_AutomatischeWiedervorlageCheck
				.setName("AutomatischeWiedervorlageCheck"); // NOI18N
		// Sits in column 2 of row 4, directly under the combo box, so the check box aligns with
		// the field rather than with the labels.
		this.add(fm_AutomatischeWiedervorlageCheck, "cell 2 4");

		fm_label2.setText("Vorlegen an:"); // NOI18N
		fm_label2.setName("label2"); // NOI18N
		this.add(fm_label2, "cell 0 6");

		fm_VorlegenAnCombo.setName("VorlegenAnCombo"); // NOI18N
		this.add(fm_VorlegenAnCombo, "cell 2 6");

		fm_separator3.setText("Notizen zur Wiedervorlage"); // NOI18N
		fm_separator3.setHorizontalAlignment(2);
		fm_separator3.setName("separator3"); // NOI18N
		this.add(fm_separator3, "cell 0 7 3 1");

		fm_scrollPane1.setName("scrollPane1"); // NOI18N

		fm_NotizText.setName("NotizText"); // NOI18N
		// The text area is the scroll pane's view and only the scroll pane goes into the grid, so
		// long notes scroll instead of enlarging the page.
		fm_scrollPane1.setViewportView(fm_NotizText);

		// Row 9 is the 90apt growing row; spanning all three columns gives the notes the full
		// width.
		this.add(fm_scrollPane1, "cell 0 9 3 1");
	}

}
