/*
 * Builds the Swing form for one fax number: area code, connection number, extension and remark
 * fields, each with a label and HTML tooltip, plus an icon-only delete button and a bold gray hint
 * above the fields. The class is abstract and has no behavior of its own. It creates and places
 * the widgets in its constructor, and the package-private fields let code in this package read and
 * wire them.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PersonTelefaxPage extends SwingMyPage {

	JLabel fm_label5;
	JLabel fm_label2;
	JTextField fm_VorwahlEdit;
	ZenlatroSVGButton fm_DeleteButton;
	JLabel fm_label1;
	JTextField fm_AnschlussEdit;
	JLabel fm_label4;
	JTextField fm_ApperatEdit;
	JLabel fm_label3;
	JTextField fm_BemerkungEdit;

	public Ui_PersonTelefaxPage() {
		super();
		initComponents();
	}

	private void initComponents() {
		fm_label5 = new JLabel();
		fm_label2 = new JLabel();
		fm_VorwahlEdit = new JTextField();
		fm_DeleteButton = new ZenlatroSVGButton();
		fm_label1 = new JLabel();
		fm_AnschlussEdit = new JTextField();
		fm_label4 = new JLabel();
		fm_ApperatEdit = new JTextField();
		fm_label3 = new JLabel();
		fm_BemerkungEdit = new JTextField();

		// ======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// Seven columns: growing spacers at 0 and 6, labels in 1 (min 92apt), main fields in 2
		// (min 116apt, grow 50), the dash in 3, and the extension in 4 and the 58apt column 5.
		// Growing spacer rows 0, 2, 5 and 7 surround the content rows: hint in 1, area code in 3,
		// number in 4, remark in 6 (at least 26 pixels). Extra height therefore goes to the
		// spacers and not to the fields, and the 18-pixel empty border above adds top and bottom
		// margin.
		setLayout(new MigLayout("insets 0,hidemode 3",
				"0[20apt,grow 20,fill]0[92apt:n,shrink 0,fill]6apt[116apt:n,grow 50,fill]3apt[shrink 0,fill]3apt[shrink 0,fill]0[58apt,shrink 0,fill]0[12apt,grow 20,fill]0",
				"0[24apt,grow,fill]0[center]0[24apt,grow 10,fill]0[shrink 0,fill]3apt[shrink 0,fill]0[24apt,grow 10,fill]0[26:n,fill]0[24apt,grow,fill]0"));

		// ---- label5 ----
		fm_label5.setText("Sie k\u00f6nnen sp\u00e4ter weitere Faxnummern eintragen.");
		// deriveFont(int) keeps the size and ORs bold into the existing style, so an italic base
		// font stays italic.
		fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getStyle() | Font.BOLD));
		fm_label5.setForeground(Color.gray);
		fm_label5.setName("label5");
		add(fm_label5, "cell 1 1 5 1");

		// ---- label2 ----
		fm_label2.setText("Vorwahl:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 1 3");

		// ---- VorwahlEdit ----
		fm_VorwahlEdit.setToolTipText("<html>Zur Telefaxnummer geh\u00f6rende Vorwahl<br />\n(z. B. &bdquo;030&rdquo; f\u00fcr Berlin - (optional)).</html>");
		fm_VorwahlEdit.setName("VorwahlEdit");
		add(fm_VorwahlEdit, "cell 2 3");

		// ---- DeleteButton ----
		fm_DeleteButton.setZenlatroStyleOnly(false);
		// The delete button is icon-only at 22 by 22 with uneven image insets. It sits in column 4
		// of the area-code row, directly above the start of the extension field.
		fm_DeleteButton.setImageInsets(new Insets(3, 3, 2, 1));
		fm_DeleteButton.setIconHeight(22);
		fm_DeleteButton.setIconWidth(22);
		fm_DeleteButton.setWidthFactor(1.0F);
		fm_DeleteButton.setSVGIconTextGap(0.0F);
		fm_DeleteButton.setNoText(true);
		fm_DeleteButton.setEnabledUri("tool/DeleteRegular.svg");
		fm_DeleteButton.setHooverUri("tool/DeleteHover.svg");
		fm_DeleteButton.setPressedUri("tool/DeletePressed.svg");
		fm_DeleteButton.setDisabledUri("tool/DeleteDisabled.svg");
		fm_DeleteButton.setName("DeleteButton");
		add(fm_DeleteButton, "cell 4 3");

		// ---- label1 ----
		fm_label1.setText("Anschl./App.:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 1 4");

		// ---- AnschlussEdit ----
		fm_AnschlussEdit.setToolTipText("<html>Nummer des Telefaxanschlusses.</html>");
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
		// The extension spans columns 4 and 5, so it ends at the same right edge as the remark
		// field, which spans columns 2 to 5.
		add(fm_ApperatEdit, "cell 4 4 2 1");

		// ---- label3 ----
		fm_label3.setText("Bemerkung:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 1 6");

		// ---- BemerkungEdit ----
		fm_BemerkungEdit
				.setToolTipText("<html>Bemerkung(en) zu diesem Telefaxanschluss<br />\n(z. B. &bdquo;Zentrale&rdquo; o. &bdquo;Computerfax&rdquo; usw.).</html>");
		fm_BemerkungEdit.setName("BemerkungEdit");
		add(fm_BemerkungEdit, "cell 2 6 4 1");
	}

}
