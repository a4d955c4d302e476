/*
 * Builds the Swing form for one phone number: area code, connection number, extension and remark
 * fields with labels and HTML tooltips, a combo box beside the area code and a bold gray hint on
 * top. The class is abstract and only creates and places the widgets. The package-private fields
 * give code in this package access to them.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PersonTelefonPage extends SwingMyPage {

	JLabel fm_HinweisLabel;
	JLabel fm_label2;
	JTextField fm_VorwahlEdit;
	JComboBox fm_MobilCombo;
	JLabel fm_label1;
	JTextField fm_AnschlussEdit;
	JLabel fm_label4;
	JTextField fm_ApperatEdit;
	JLabel fm_label3;
	JTextField fm_BemerkungEdit;

	public Ui_PersonTelefonPage() {
		super();
		initComponents();
	}

	private void initComponents() {
		fm_HinweisLabel = new JLabel();
		fm_label2 = new JLabel();
		fm_VorwahlEdit = new JTextField();
		// The combo box is created with an empty model, so it shows no choices until items are
		// added.
		fm_MobilCombo = new JComboBox<Object>();
		fm_label1 = new JLabel();
		fm_AnschlussEdit = new JTextField();
		fm_label4 = new JLabel();
		fm_ApperatEdit = new JTextField();
		fm_label3 = new JLabel();
		fm_BemerkungEdit = new JTextField();

		// ======== this ========
		setBorder(null);
		setName("this");
		// Six columns: growing spacers at 0 and 5, labels in 1, main fields in 2, the dash in 3,
		// and a fixed 80apt column 4 shared by the combo box and the extension field. Content rows
		// 1, 3, 4 and 6 sit between growing spacer rows, with 12apt outer margins. Rows 3 and 6
		// keep at least 26 pixels.
		setLayout(new MigLayout("insets 0,hidemode 3",
				"0[12apt,grow 20,fill]0[92apt:n,shrink 0,fill]6apt[116apt:n,grow 50,fill]3apt[shrink 0,fill]3apt[80apt,shrink 0,fill]0[12apt,grow 20,fill]0",
				"12apt[24apt,grow,fill]0[shrink 0,center]0[24apt,grow 10,fill]0[26:n,fill]3apt[shrink 0,fill]0[24apt,grow 10,fill]0[26:n,fill]0[24apt,grow,fill]12apt"));

		// ---- HinweisLabel ----
		fm_HinweisLabel.setText("Sie k\u00f6nnen sp\u00e4ter weitere Telefonnummern eintragen.");
		fm_HinweisLabel.setFont(fm_HinweisLabel.getFont().deriveFont(fm_HinweisLabel.getFont().getStyle() | Font.BOLD));
		fm_HinweisLabel.setForeground(Color.gray);
		fm_HinweisLabel.setName("HinweisLabel");
		// The hint spans columns 1 to 4, the full width of the form.
		add(fm_HinweisLabel, "cell 1 1 4 1");

		// ---- label2 ----
		fm_label2.setText("Vorwahl:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 1 3");

		// ---- VorwahlEdit ----
		fm_VorwahlEdit.setToolTipText("<html>Zur Telefonnummer geh\u00f6rende Vorwahl<br />\n(z. B. &bdquo;030&rdquo; f\u00fcr Berlin - (optional)).</html>");
		fm_VorwahlEdit.setName("VorwahlEdit");
		add(fm_VorwahlEdit, "cell 2 3");

		// ---- MobilCombo ----
		fm_MobilCombo.setName("MobilCombo");
		add(fm_MobilCombo, "cell 4 3");

		// ---- label1 ----
		fm_label1.setText("Anschl./App.:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 1 4");

		// ---- AnschlussEdit ----
		fm_AnschlussEdit.setToolTipText("<html>Nummer des Telefonanschlusses.</html>");
		fm_AnschlussEdit.setName("AnschlussEdit");
		add(fm_AnschlussEdit, "cell 2 4");

		// ---- label4 ----
		fm_label4.setText("-");
		fm_label4.setHorizontalAlignment(SwingConstants.CENTER);
		fm_label4.setName("label4");
		add(fm_label4, "cell 3 4");

		// ---- ApperatEdit ----
		fm_ApperatEdit.setToolTipText("<html>Geben Sie ggf. eine weitere<br />Apparat-Nummer ein.</html>");
		fm_ApperatEdit.setName("ApperatEdit");
		add(fm_ApperatEdit, "cell 4 4");

		// ---- label3 ----
		fm_label3.setText("Bemerkung:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 1 6");

		// ---- BemerkungEdit ----
		fm_BemerkungEdit
				.setToolTipText("<html>Bemerkung(en) zu diesem Telefonanschluss<br />\n(z. B. &bdquo;privat&rdquo; o. &bdquo;dienstlich&rdquo; usw.).</html>");
		fm_BemerkungEdit.setName("BemerkungEdit");
		// Spanning columns 2 to 4 makes the remark end at the same right edge as the combo box and
		// the extension field.
		add(fm_BemerkungEdit, "cell 2 6 3 1");
	}

}
