/*
 * Builds the Swing form for the payment step of a template: a check box with an editable page
 * title, and an option requiring the user to pick at least one payment. The constructor runs
 * initComponents once to create the package-visible fields and place them in a three-column
 * MigLayout grid.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocVorlageZahlungPage extends SwingMyPage {

	ZenlatroSeparator fm_separator1;

	JCheckBox fm_AnschaltCheck;

	JTextField fm_TitelEdit;

	JCheckBox fm_ZwingendCheck;

	public Ui_DocVorlageZahlungPage() {
		initComponents();
	}

	private void initComponents() {

		fm_separator1 = new ZenlatroSeparator();
		fm_AnschaltCheck = new JCheckBox();
		fm_TitelEdit = new JTextField();
		fm_ZwingendCheck = new JCheckBox();

		this.setBorder(new EmptyBorder(12, 12, 12, 12));
		// Sets a plain 12-point SansSerif font on the page panel itself.
		this.setFont(new Font("SansSerif", Font.PLAIN, 12));
		this.setName("this");
		this.setLayout(new MigLayout("insets 0,hidemode 3",
				"[78apt,shrink 0,fill]6apt[96apt,shrink 0,fill][138apt,grow,fill]",
				"[12apt,shrink 0,fill]6apt[24apt,shrink 0,fill]18apt[24apt,shrink 0,fill]6apt"));

		fm_separator1.setText("Allgemein"); // NOI18N
		fm_separator1.setHorizontalAlignment(2);
		fm_separator1.setName("separator1"); // NOI18N
		this.add(fm_separator1, "cell 0 0 3 1");

		fm_AnschaltCheck.setText("Seitentitel:"); // NOI18N
		fm_AnschaltCheck.setName("AnschaltCheck"); // NOI18N
		this.add(fm_AnschaltCheck, "cell 0 1");

		fm_TitelEdit.setName("TitelEdit"); // NOI18N
		// The title field spans columns 1 and 2, so it starts after the 78apt check box column and
		// grows with the last column.
		this.add(fm_TitelEdit, "cell 1 1 2 1");

		fm_ZwingendCheck
				.setText("Der Anwender muss mindestens eine Zahlung auswählen"); // NOI18N
		fm_ZwingendCheck.setName("ZwingendCheck"); // NOI18N
		// Spans all three columns so the long option text has the full width.
		this.add(fm_ZwingendCheck, "cell 0 2 3 1");
	}

}
