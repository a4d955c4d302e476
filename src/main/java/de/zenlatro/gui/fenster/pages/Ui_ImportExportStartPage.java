/*
 * Builds a form page that asks for a user name and password. It also shows a fixed, read-only
 * "localhost" database field with a button beside it, plus a dark-grey "Lokaler Zugriff" label.
 * initComponents runs once from the constructor and creates every component. It places the name,
 * password, database and connection rows in a MigLayout grid and nests the database field in a
 * small JGoodies FormLayout panel. The constructor then gives the button a textured look. Reading
 * the entered values and handling the button are left to same-package code through the
 * package-private fm_ fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ImportExportStartPage extends SwingMyPage {
	public Ui_ImportExportStartPage() {
		initComponents();
		// This runs after initComponents so that the button already exists. Look-and-feels that
		// read the JButton.buttonType client property, such as macOS Aqua, draw it as a textured
		// button.
		fm_VerzeichnisButton.putClientProperty("JButton.buttonType",
				"textured");
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		fm_label2 = new JLabel();
		fm_NameEdit = new JTextField();
		fm_label3 = new JLabel();
		fm_PasswortEdit = new JPasswordField();
		fm_label6 = new JLabel();
		fm_panel1 = new JPanel();
		fm_DBEdit = new JTextField();
		fm_VerzeichnisButton = new JButton();
		fm_label5 = new JLabel();
		fm_label1 = new JLabel();
		fm_AnwaltPortSpin = new JUpDownTextField();
		fm_FilePortSpin = new JUpDownTextField();
		fm_label4 = new JLabel();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(12, 12, 12, 12));
		setName("this");
		// The form rows sit between a growing first row and a growing last row, which keeps the
		// block vertically centred. The content uses rows 1, 2, 4 and 5, and each field spans the
		// three 96apt input columns together.
		setLayout(new MigLayout(
				"insets 0,hidemode 3",
				"[78apt,shrink 0,fill]6apt[96apt,shrink 0,fill][96apt,shrink 0,fill][96apt,grow,shrink 0,fill]6apt[30apt,shrink 0,fill]",
				"[grow,fill][24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]6apt[24apt,fill]6apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill][grow,fill]"));

		// ---- label2 ----
		fm_label2.setText("Bearbeitername:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 1");

		// ---- NameEdit ----
		fm_NameEdit
				.setToolTipText("<html>Geben Sie hier bitte Ihren vollständigen Anmeldenamen ein.</html>");
		fm_NameEdit.setName("NameEdit");
		// Spanning columns 1 to 3 lets the field use the growing third input column, while the
		// 30apt button column stays empty on this row.
		add(fm_NameEdit, "cell 1 1 3 1");

		// ---- label3 ----
		fm_label3.setText("Passwort:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 2");

		// ---- PasswortEdit ----
		fm_PasswortEdit
				.setToolTipText("<html>Geben Sie hier bitte das zum Anmeldenamen passende Passwort ein.</html>");
		fm_PasswortEdit.setName("PasswortEdit");
		add(fm_PasswortEdit, "cell 1 2 3 1");

		// ---- label6 ----
		fm_label6.setText("Datenbank:");
		fm_label6.setName("label6");
		add(fm_label6, "cell 0 4");

		// ======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// The panel has one column of at least 150 dialog units that grows and one
			// default-height row. cc.xy(1, 1) below addresses that cell, since FormLayout counts
			// from 1.
			fm_panel1.setLayout(new FormLayout("150dlu:grow", "default"));

			// ---- DBEdit ----
			fm_DBEdit
					.setToolTipText("<html>Bitte geben Sie den Namen des Rechners an,<br />auf dem sich der Datenbankserver befindet.<br />Wenn es sich um diesen Rechner handelt,<br />geben Sie bitte &bdquo;localhost&rdquo; ein.</html>");
			// The field is fixed to localhost and is both non-editable and disabled, so the user
			// cannot type a different host here.
			fm_DBEdit.setText("localhost");
			fm_DBEdit.setEditable(false);
			fm_DBEdit.setEnabled(false);
			fm_DBEdit.setName("DBEdit");
			fm_panel1.add(fm_DBEdit, cc.xy(1, 1));
		}
		add(fm_panel1, "cell 1 4 3 1");

		// ---- VerzeichnisButton ----
		fm_VerzeichnisButton
				.setToolTipText("<html>Klicken Sie hier, um eine<br />andere Datenbank auszuwählen.</html>");
		// As with the other pages, a missing icon resource makes getResource return null, and
		// building the ImageIcon then throws during page creation.
		fm_VerzeichnisButton.setIcon(new ImageIcon(getClass().getResource(
				"/icons/diskette_black16.png")));
		fm_VerzeichnisButton.setName("VerzeichnisButton");
		add(fm_VerzeichnisButton, "cell 4 4");

		// ---- label5 ----
		fm_label5.setText("Datenbank-Verbindung:");
		fm_label5.setName("label5");
		add(fm_label5, "cell 0 5");

		// ---- label1 ----
		fm_label1.setText("Lokaler Zugriff");
		fm_label1.setForeground(Color.darkGray);
		fm_label1.setName("label1");
		add(fm_label1, "cell 1 5 3 1");

		// ---- AnwaltPortSpin ----
		fm_AnwaltPortSpin
				.setToolTipText("<html>Geben Sie hier bitte den Port ein,<br />unter dem die Datenbank &bdquo;anwalt&rdquo;<br />zu erreichen ist. Der serverseitig<br />voreingestellte Standardwert ist 5100.</html>");
		fm_AnwaltPortSpin.setName("AnwaltPortSpin");

		// ---- FilePortSpin ----
		fm_FilePortSpin
				.setToolTipText("<html>Geben Sie hier bitte den Port ein,<br />unter dem die Datenbank &bdquo;file&rdquo;<br />zu erreichen ist. Der serverseitig<br />voreingestellte Standardwert ist 5101.</html>");
		fm_FilePortSpin.setName("FilePortSpin");

		// ---- label4 ----
		fm_label4.setText("Dieser Rechner");
		fm_label4.setForeground(Color.darkGray);
		fm_label4.setName("label4");
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY
	// //GEN-BEGIN:variables
	JLabel fm_label2;
	JTextField fm_NameEdit;
	JLabel fm_label3;
	JPasswordField fm_PasswortEdit;
	JLabel fm_label6;
	JPanel fm_panel1;
	JTextField fm_DBEdit;
	JButton fm_VerzeichnisButton;
	JLabel fm_label5;
	JLabel fm_label1;
	JUpDownTextField fm_AnwaltPortSpin;
	JUpDownTextField fm_FilePortSpin;
	JLabel fm_label4;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
