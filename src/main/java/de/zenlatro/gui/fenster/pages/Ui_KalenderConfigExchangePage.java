/*
 * Builds the Swing form for a Microsoft Exchange calendar connection, with a name, a network
 * address, an optional domain, an HTTPS checkbox, a username and a password, plus a test button
 * with a hint label beside it. The constructor runs initComponents once, which creates every
 * widget and places it in a MigLayout grid with labels in column 0 and inputs in column 1. The
 * class adds no listeners, and its package-private fields let subclasses in the same package read
 * the inputs and wire the button.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_KalenderConfigExchangePage extends SwingMyPage
{
    /**
     * Package-private, so same-package subclasses can reach them; every field stays null until the
     * constructor has run initComponents.
     */
    JLabel fm_label4;
    JLabel fm_label2;
    JTextField fm_BezeichnungEdit;
    JLabel fm_label1;
    JTextField fm_NetzadresseEdit;
    JLabel fm_label7;
    JInfoTextField fm_DomainEdit;
    JCheckBox fm_HttpsCheck;
    JLabel fm_label6;
    JPanel fm_panel1;
    JTextField fm_UserNameEdit;
    JLabel fm_label5;
    JPasswordField fm_PasswortEdit;
    JPanel fm_panel2;
    JButton fm_TestButton;
    JLabel fm_HinweisLabel;



    public Ui_KalenderConfigExchangePage() {
        initComponents();
        // This must come after initComponents, because the button field is still null before it;
        // the macOS Aqua look and feel reads this client property key, and other look and feels
        // ignore it.
        fm_TestButton.putClientProperty("JButton.buttonType", "textured");
    }


    private void initComponents() {
        fm_label4 = new JLabel();
        fm_label2 = new JLabel();
        fm_BezeichnungEdit = new JTextField();
        fm_label1 = new JLabel();
        fm_NetzadresseEdit = new JTextField();
        fm_label7 = new JLabel();
        fm_DomainEdit = new de.zenlatro.swing.components.JInfoTextField();
        fm_HttpsCheck = new JCheckBox();
        fm_label6 = new JLabel();
        fm_panel1 = new JPanel();
        fm_UserNameEdit = new JTextField();
        fm_label5 = new JLabel();
        fm_PasswortEdit = new JPasswordField();
        fm_panel2 = new JPanel();
        fm_TestButton = new JButton();
        fm_HinweisLabel = new JLabel();

        CellConstraints cc = new CellConstraints();

        setBorder(null);
        setName("this");
        // Cells are addressed as "cell column row", counted from zero without the gaps: two
        // columns (labels 120apt, inputs 294apt) and thirteen rows. Only column 1 grows, so it
        // takes all extra width. Empty rows 0 and 12 share extra height 30:100, so 130 spare
        // points put 30 above the form and 100 below it. hidemode 3 frees the space of a hidden
        // widget.
        setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            // columns
            "12apt" +
            "[120apt,shrink 0,fill]" +
            "6apt" +
            "[294apt,grow 60,fill]" +
            "12apt",
            // rows
            "[12apt,grow 30,fill]" +
            "12apt" +
            "[36apt,shrink 0,bottom]" +
            "[24apt,shrink 0,top]" +
            "[24apt,shrink 0,fill]" +
            "6apt" +
            "[24apt,shrink 0,fill]" +
            "6apt" +
            "[24apt,shrink 0,center]" +
            "6apt" +
            "[24apt,shrink 0,center]" +
            "12apt" +
            "[24apt,shrink 0,center]" +
            "6apt" +
            "[5,center]" +
            "[5,center]" +
            "[24apt,shrink 0,center]" +
            "6apt" +
            "[24apt,shrink 0,center]" +
            "12apt" +
            "[grow,center]"));

        fm_label4.setText("<html><p style=\"font-size:0.95em;color:#404040;\">Bitte geben Sie den Namen f\u00fcr diese Konfiguration, die Netzwerkverbindung zum Microsoft Exchange Server sowie Username und Passwort ein.</p></html>");
        fm_label4.setForeground(Color.gray);
        // Takes two points off the inherited font size (13 becomes 11), on top of the 0.95em set
        // in the HTML.
        fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize()-2f));
        fm_label4.setName("label4");
        // Placed in column 1 only, so the intro lines up over the inputs; its 36apt row aligns to
        // the bottom, and row 2 is left empty as a 24apt spacer before the fields.
        add(fm_label4, "cell 1 1");

        fm_label2.setText("Bezeichnung:");
        fm_label2.setName("label2");
        add(fm_label2, "cell 0 3");

        fm_BezeichnungEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
        fm_BezeichnungEdit.setName("BezeichnungEdit");
        add(fm_BezeichnungEdit, "cell 1 3");

        fm_label1.setText("Netzadresse:");
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 4");

        fm_NetzadresseEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;Ihr Zeichen&ldquo;,<br />d. h. das Zeichen der beteiligten Person.</html>");
        fm_NetzadresseEdit.setName("NetzadresseEdit");
        add(fm_NetzadresseEdit, "cell 1 4");

        fm_label7.setText("Domain:");
        fm_label7.setName("label7");
        add(fm_label7, "cell 0 5");

        fm_DomainEdit.setInfoText("je nach Provider erforderlich");
        fm_DomainEdit.setName("DomainEdit");
        add(fm_DomainEdit, "cell 1 5");

        fm_HttpsCheck.setText("Verbindung verschl\u00fcsseln (HTTPS)");
        fm_HttpsCheck.setName("HttpsCheck");
        // Row 6 has no label in column 0, because the checkbox carries its own text.
        add(fm_HttpsCheck, "cell 1 6");

        fm_label6.setText("Username:");
        fm_label6.setName("label6");
        add(fm_label6, "cell 0 7");

        fm_panel1.setName("panel1");
        // Column 1 is the larger of 100dlu and the field's preferred width, so the username field
        // stays narrower than the input column; the column after $lcgap is left empty.
        fm_panel1.setLayout(new FormLayout(
            "[100dlu,default], $lcgap, default",
            "default"));

        fm_UserNameEdit.setName("UserNameEdit");
        fm_panel1.add(fm_UserNameEdit, cc.xy(1, 1));
        add(fm_panel1, "cell 1 7");

        fm_label5.setText("Passwort:");
        fm_label5.setName("label5");
        // Rows 8 and 9, at 5 pixels each, are skipped, which widens the space between username and
        // password beyond the usual 6apt gap.
        add(fm_label5, "cell 0 10");

        fm_PasswortEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
        fm_PasswortEdit.setName("PasswortEdit");
        add(fm_PasswortEdit, "cell 1 10");

        fm_panel2.setName("panel2");
        // The button column is at least 50dlu wide, and the hint label sits 6dlu to its right in
        // column 3.
        fm_panel2.setLayout(new FormLayout(
            "[50dlu,default], 6dlu, default",
            "default"));

        fm_TestButton.setText("Testen");
        fm_TestButton.setName("TestButton");
        fm_panel2.add(fm_TestButton, cc.xy(1, 1));

        fm_HinweisLabel.setText("<html><p style=\"font-size:0.95em;color:#404040;\">Die Verbindung war erfolgreich. </p></html>");
        fm_HinweisLabel.setName("HinweisLabel");
        fm_panel2.add(fm_HinweisLabel, cc.xy(3, 1));
        add(fm_panel2, "cell 1 11");
    }
}
