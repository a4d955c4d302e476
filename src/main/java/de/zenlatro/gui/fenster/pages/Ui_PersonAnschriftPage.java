/*
 * Builds an address-entry form in Swing: a bold gray hint line, a street field, a postcode field
 * and a place field sharing one row, a country combo box and an extra-detail field, each with a
 * label in one column of a MigLayout grid. The constructor runs initComponents once, which creates
 * every component first and then places each one by cell. The abstract class adds no behavior of
 * its own, so a subclass in the same package reads the package-private fields to fill and read the
 * values.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PersonAnschriftPage extends SwingMyPage {

    /**
     * ctor
     */
    public Ui_PersonAnschriftPage() {
        initComponents();
    }

    // UI Code goes here
    private void initComponents() {
        fm_label2 = new JLabel();
        fm_label1 = new JLabel();
        fm_StrasseEdit = new JTextField();
        fm_label3 = new JLabel();
        fm_PlzEdit = new JTextField();
        fm_OrtEdit = new JTextField();
        fm_label6 = new JLabel();
        fm_LandCombo = new JComboBox<>();
        fm_label5 = new JLabel();
        fm_ZusatzEdit = new JTextField();

        //======== this ========
        setName("this");
        // Columns 0 and 4 and rows 0 and 8 are empty growing fillers that keep the form centered.
        // Rows 2 and 6 grow with weight 10 against the default 100 of the fillers, so of 220 spare
        // pixels about 100 go above, 10 into each inner spacer and 100 below. "hidemode 3" lets a
        // hidden component give up its cell and the gaps around it.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "0[12apt,grow,fill]" +
            "0[92apt:n,shrink 0,fill]" +
            "6apt" +
            "[100apt:n,grow,fill]" +
            "6apt" +
            "[184apt:n,grow,fill]" +
            "0[12apt,grow,fill]0",
            // rows
            "0[24apt,grow,fill]" +
            "0[shrink 0,fill]" +
            "0[24apt,grow 10,shrink 0,fill]" +
            "0[shrink 0,fill]" +
            "3apt" +
            "[shrink 0,fill]" +
            "3apt" +
            "[26:n,fill]" +
            "0[24apt,grow 10,fill]" +
            "0[shrink 0,fill]" +
            "0[24apt,grow,fill]0"));

        //---- label2 ----
        fm_label2.setText("Sie k\u00f6nnen sp\u00e4ter weitere Anschriften eintragen.");
        // OR-ing Font.BOLD into the current style keeps any italic bit of the look-and-feel font
        // while making the hint bold.
        fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getStyle() | Font.BOLD));
        fm_label2.setForeground(Color.gray);
        fm_label2.setName("label2");
        // Spans columns 1 to 3, so the hint may be wider than the label column.
        add(fm_label2, "cell 1 1 3 1");

        //---- label1 ----
        fm_label1.setText("Stra\u00dfe:");
        fm_label1.setName("label1");
        add(fm_label1, "cell 1 3");

        //---- StrasseEdit ----
        fm_StrasseEdit.setToolTipText("<html>Zu der Anschrift der Person geh\u00f6rende Stra\u00dfe.</html>");
        fm_StrasseEdit.setName("StrasseEdit");
        add(fm_StrasseEdit, "cell 2 3 2 1");

        //---- label3 ----
        fm_label3.setText("PLZ / Ort:");
        fm_label3.setName("label3");
        add(fm_label3, "cell 1 4");

        //---- PlzEdit ----
        fm_PlzEdit.setToolTipText("<html>Die zur Anschrift geh\u00f6rende Postleitzahl.<br />\nF\u00fcr einige L\u00e4nder wird das automatische<br /> Vervollst\u00e4ndigen unterst\u00fctzt.</html>");
        fm_PlzEdit.setName("PlzEdit");
        // Postcode sits in the narrower 100apt column and place in the 184apt column of the same
        // row, while street, country and extra detail span both columns.
        add(fm_PlzEdit, "cell 2 4");

        //---- OrtEdit ----
        fm_OrtEdit.setToolTipText("<html>Der zur Anschrift geh\u00f6rende Ort.<br />Wenn Sie bereits eine Postleitzahl<br />eingegeben haben, k\u00f6nnen Sie sich<br />mit Klick auf diese Eingabefl\u00e4che<br />alle zugeh\u00f6rigen Orte anzeigen lassen.</html>");
        fm_OrtEdit.setName("OrtEdit");
        add(fm_OrtEdit, "cell 3 4");

        //---- label6 ----
        fm_label6.setText("Land:");
        fm_label6.setName("label6");
        add(fm_label6, "cell 1 5");

        //---- LandCombo ----
        fm_LandCombo.setToolTipText("<html>Zur Anschrift geh\u00f6rendes Land.</html>");
        fm_LandCombo.setName("LandCombo");
        // Row 5 has a 26-pixel minimum height, giving the combo box more room than the text rows.
        add(fm_LandCombo, "cell 2 5 2 1");

        //---- label5 ----
        fm_label5.setText("Zusatz:");
        fm_label5.setName("label5");
        add(fm_label5, "cell 1 7");

        //---- ZusatzEdit ----
        fm_ZusatzEdit.setToolTipText("<html>Optional: Geben Sie hier eine Zusatzbeschreibung<br />f\u00fcr die Anschrift (z. B. &bdquo;c/o Karl Muster&rdquo; an.</html>");
        fm_ZusatzEdit.setName("ZusatzEdit");
        // Row 6, between the country and this field, is an empty spacer of weight 10, so this
        // field sits apart from the address block.
        add(fm_ZusatzEdit, "cell 2 7 2 1");
    }

    JLabel fm_label2;
    JLabel fm_label1;
    JTextField fm_StrasseEdit;
    JLabel fm_label3;
    JTextField fm_PlzEdit;
    JTextField fm_OrtEdit;
    JLabel fm_label6;
    JComboBox fm_LandCombo;
    JLabel fm_label5;
    JTextField fm_ZusatzEdit;
}
