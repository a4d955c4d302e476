/*
 * Lays out a contact form with four labelled text fields for e-mail address, e-mail display name,
 * web address and a remark, each label in column 0 and each field spanning columns 1 and 2 of a
 * MigLayout grid. The constructor builds the form once through initComponents; checking and
 * storing the input is left to code that uses the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PersonEmailPage extends SwingMyPage {

    /**
     * ctor
     */
    public Ui_PersonEmailPage() {
        initComponents();
    }

    // UI Code goes here
    private void initComponents() {
        fm_label2 = new JLabel();
        fm_MailEdit = new JTextField();
        fm_label4 = new JLabel();
        fm_MailDisplayEdit = new JInfoTextField();
        fm_label1 = new JLabel();
        fm_WebEdit = new JTextField();
        fm_label3 = new JLabel();
        fm_BemerkungEdit = new JTextField();

        //======== this ========
        setBorder(new EmptyBorder(18, 0, 18, 0));
        // The 18-pixel empty border above and below is the only outer spacing, since the MigLayout
        // itself uses zero insets.
        setName("this");
        // Rows 0 and 5 are growing fillers that center the four field rows vertically; between the
        // field rows sit gaps of 6apt, 18apt and 18apt. Columns 1 and 2 are always used together
        // and grow with equal weight, so each field widens with the page.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "24apt" +
            "[78apt,shrink 0,fill]" +
            "6apt" +
            "[90apt,grow,fill]" +
            "[168apt,grow,fill]24apt",
            // rows
            "[grow,fill]" +
            "[24apt,shrink 0,fill]" +
            "6apt" +
            "[24apt,shrink 0,center]18apt" +
            "[24apt,shrink 0,fill]18apt" +
            "[24apt,shrink 0,fill]" +
            "[grow,fill]"));

        //---- label2 ----
        fm_label2.setText("E-Mail:");
        fm_label2.setName("label2");
        add(fm_label2, "cell 0 1");

        //---- MailEdit ----
        fm_MailEdit.setToolTipText("<html>Geben Sie hier bitte die Mailanschrift<br />in der Form name@server.de ein.</html>");
        fm_MailEdit.setName("MailEdit");
        add(fm_MailEdit, "cell 1 1 2 1");

        //---- label4 ----
        fm_label4.setText("E-Mail Anzeige:");
        fm_label4.setName("label4");
        add(fm_label4, "cell 0 2");

        //---- MailDisplayEdit ----
        fm_MailDisplayEdit.setInfoText("Jana Beispiel");
        fm_MailDisplayEdit.setName("MailDisplayEdit");
        // Row 2 centers its content vertically while the other field rows fill, so this
        // JInfoTextField and its label keep their own heights within the 24apt row.
        add(fm_MailDisplayEdit, "cell 1 2 2 1");

        //---- label1 ----
        fm_label1.setText("Web:");
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 3");

        //---- WebEdit ----
        fm_WebEdit.setToolTipText("<html>Geben Sie hier bitte die Webadresse<br />in der Form http://www.beispiel.example ein.</html>");
        fm_WebEdit.setName("WebEdit");
        add(fm_WebEdit, "cell 1 3 2 1");

        //---- label3 ----
        fm_label3.setText("Bemerkung:");
        fm_label3.setName("label3");
        add(fm_label3, "cell 0 4");

        //---- BemerkungEdit ----
        fm_BemerkungEdit.setToolTipText("<html>Hier k\u00f6nnen Sie etwaige zus\u00e4tzliche Bemerkungen eingeben.</html>");
        fm_BemerkungEdit.setName("BemerkungEdit");
        add(fm_BemerkungEdit, "cell 1 4 2 1");
    }

    JLabel fm_label2;
    JTextField fm_MailEdit;
    JLabel fm_label4;
    JInfoTextField fm_MailDisplayEdit;
    JLabel fm_label1;
    JTextField fm_WebEdit;
    JLabel fm_label3;
    JTextField fm_BemerkungEdit;
}
