/*
 * Lays out a page with three text fields for salutation suggestions (address field, letter
 * salutation, closing), each beside its label, and a checkbox for the female form. Every control
 * gets a font one point smaller than its default. The class is abstract and its fields are
 * package-private, so a subclass in this package creates the page and uses the controls after the
 * constructor has run initComponents.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_AnredeVorlagePage extends SwingMyPage
{
JLabel fm_label2;
JTextField fm_AnredeAddressfeldEdit;
JLabel fm_label1;
JTextField fm_AnredeBriefEdit;
JLabel fm_label3;
JTextField fm_GrussBriefEdit;
JCheckBox fm_AnredeWeiblichCheckBox;

	public Ui_AnredeVorlagePage()
	{
		initComponents();
	}
	
	private void initComponents()
	{
		fm_label2 = new JLabel();
		fm_AnredeAddressfeldEdit = new JTextField();
		fm_label1 = new JLabel();
		fm_AnredeBriefEdit = new JTextField();
		fm_label3 = new JLabel();
		fm_GrussBriefEdit = new JTextField();
		fm_AnredeWeiblichCheckBox = new JCheckBox();

		//======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// The outer columns grow with weight 10 against the default 100 of the field column, so of
		// 120 extra px each margin gets 10 and the fields get 100. Rows 0 and 5 are empty grow
		// rows that share leftover height equally, which centres the block, and row 0 keeps at
		// least 20 px. A 24apt gap before row 4 sets the checkbox apart from the fields.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[18apt,grow 10,fill]0" +
			"[102apt,shrink 0,fill]6apt" +
			"[216apt,grow,fill]0" +
			"[18apt,grow 10,fill]",
			// rows
			"[20:n,grow,fill][24apt,shrink 0,fill]6apt" +
			"[24apt,shrink 0,fill]6apt" +
			"[24apt,shrink 0,fill]24apt" +
			"[24apt,fill][18apt,grow,fill]"));

		//---- label2 ----
		fm_label2.setText("Anrede Adressfeld:");
		// getSize returns the point size as an int, so a 13 pt font becomes 12.0f. Every control
		// on the page repeats the same step.
		fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1.0F));
		fm_label2.setName("label2");
		add(fm_label2, "cell 1 1");

		//---- AnredeAddressfeldEdit ----
		fm_AnredeAddressfeldEdit.setToolTipText("<html>Geben Sie bitte einen Vorschlag für die Anrede<br /> der Person im Adressfeld eines Schreibens<br />an (z. B. &bdquo;Herr ...&rdquo;).</html>");
		fm_AnredeAddressfeldEdit.setFont(fm_AnredeAddressfeldEdit.getFont().deriveFont(fm_AnredeAddressfeldEdit.getFont().getSize() - 1.0F));
		fm_AnredeAddressfeldEdit.setName("AnredeAddressfeldEdit");
		add(fm_AnredeAddressfeldEdit, "cell 2 1");

		//---- label1 ----
		fm_label1.setText("Anrede Brief:");
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1.0F));
		fm_label1.setName("label1");
		add(fm_label1, "cell 1 2");

		//---- AnredeBriefEdit ----
		fm_AnredeBriefEdit.setToolTipText("<html><p>Geben Sie bitte einen Vorschlag für die Anrede<br /> im Brief an (z. B. &bdquo;Sehr geehrter Herr Müller&ldquo;).</p></html>");
		fm_AnredeBriefEdit.setFont(fm_AnredeBriefEdit.getFont().deriveFont(fm_AnredeBriefEdit.getFont().getSize() - 1.0F));
		fm_AnredeBriefEdit.setName("AnredeBriefEdit");
		add(fm_AnredeBriefEdit, "cell 2 2");

		//---- label3 ----
		fm_label3.setText("Gruß Brief:");
		fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1.0F));
		fm_label3.setName("label3");
		add(fm_label3, "cell 1 3");

		//---- GrussBriefEdit ----
		fm_GrussBriefEdit.setToolTipText("<html><p>Geben Sie bitte einen Vorschlag für die Grußformel<br />ein (z. B. &bdquo;Mit freundlichen Grüßen&rdquo;).</p></html>");
		fm_GrussBriefEdit.setFont(fm_GrussBriefEdit.getFont().deriveFont(fm_GrussBriefEdit.getFont().getSize() - 1.0F));
		fm_GrussBriefEdit.setName("GrussBriefEdit");
		add(fm_GrussBriefEdit, "cell 2 3");

		//---- AnredeWeiblichCheckBox ----
		fm_AnredeWeiblichCheckBox.setText("Die Person ist weiblich");
		fm_AnredeWeiblichCheckBox.setToolTipText("<html>Wählen Sie bitte, ob für die (juristische) Person<br /> die weibliche Anrede verwendet werden soll.</html>");
		fm_AnredeWeiblichCheckBox.setFont(fm_AnredeWeiblichCheckBox.getFont().deriveFont(fm_AnredeWeiblichCheckBox.getFont().getSize() - 1.0F));
		fm_AnredeWeiblichCheckBox.setName("AnredeWeiblichCheckBox");
		// Placed in the field column under the three fields, with the label column left empty.
		add(fm_AnredeWeiblichCheckBox, "cell 2 4");
	}
}
