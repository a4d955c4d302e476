/*
 * Builds a fixed e-mail form page: a subject field, then To, CC and BCC address fields each
 * followed by a plus button, and below them two attachment checkboxes. The constructor runs
 * initComponents, which creates every component, sets its texts, tooltips and icons, and places it
 * in a MigLayout grid by cell coordinates. Only after that are the three plus buttons given their
 * client property. No listeners are attached here; the components sit in package-private fields,
 * so subclasses in this package can read the entered values and add behaviour. Empty growing rows
 * above and below the form keep it vertically centred when the page is taller than needed.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocEmailPage  extends SwingMyPage  {
    JLabel fm_label2;
    JTextField fm_SubjectEdit;
    JLabel fm_label1;
    JTextField fm_ToEdit;
    ZenlatroSVGButton fm_ToPlusButton;
    JLabel fm_label3;
    JTextField fm_CCEdit;
    ZenlatroSVGButton fm_CCPlusButton;
    JLabel fm_label6;
    JTextField fm_BCCEdit;
    ZenlatroSVGButton fm_BCCPlusButton;
    JCheckBox fm_AnhangCheck;
    JCheckBox fm_AnhangPdfCheck;

    public Ui_DocEmailPage() {
        initComponents();
        // The fields stay null until initComponents has run, so these calls must come after it.
        // The "textured" value only takes effect under a look and feel that reads the
        // "JButton.buttonType" client property.
        fm_BCCPlusButton.putClientProperty("JButton.buttonType", "textured");
        fm_CCPlusButton.putClientProperty("JButton.buttonType", "textured");
        fm_ToPlusButton.putClientProperty("JButton.buttonType", "textured");
    }

    private void initComponents() {
        fm_label2 = new JLabel();
        fm_SubjectEdit = new JTextField();
        fm_label1 = new JLabel();
        fm_ToEdit = new JTextField();
        fm_ToPlusButton = new ZenlatroSVGButton();
        fm_label3 = new JLabel();
        fm_CCEdit = new JTextField();
        fm_CCPlusButton = new ZenlatroSVGButton();
        fm_label6 = new JLabel();
        fm_BCCEdit = new JTextField();
        fm_BCCPlusButton = new ZenlatroSVGButton();
        fm_AnhangCheck = new JCheckBox();
        fm_AnhangPdfCheck = new JCheckBox();

        //======== this ========
        setBorder(new EmptyBorder(12, 12, 12, 12));
        setName("this");
        // The bare sizes between the brackets are gaps, not cells. That gives the grid three
        // columns: a 78apt label column, a 258apt field column that takes all extra width, and a
        // 22apt button column. It has ten rows: rows 0 and 9 grow, rows 2 and 6 are empty 30apt
        // spacers, and hidemode 3 makes invisible components give up their space.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "24apt" +
            "[78apt,shrink 0,fill]" +
            "6apt" +
            "[258apt,grow,fill]" +
            "6apt" +
            "[22apt,shrink 0,fill]" +
            "24apt",
            // rows
            "[grow,fill]" +
            "[24apt,shrink 0,fill]" +
            "0" +
            "[30apt,shrink 0,fill]" +
            "0" +
            "[24apt,shrink 0,center]" +
            "6apt" +
            "[24apt,shrink 0,center]" +
            "6apt" +
            "[24apt,shrink 0,center]" +
            "0" +
            "[30apt,shrink 0,fill]" +
            "[24apt,shrink 0,fill]" +
            "[24apt,shrink 0,center]" +
            "0" +
            "[grow,fill]"));

        //---- label2 ----
        fm_label2.setText("Betreff:");
        fm_label2.setName("label2");
        // Cell 0 1 means column 0, row 1: the first fixed row below the growing top row.
        add(fm_label2, "cell 0 1");

        //---- SubjectEdit ----
        fm_SubjectEdit.setToolTipText("<html>Geben Sie hier bitte den<br />Betreff der E-Mail ein.</html>");
        fm_SubjectEdit.setName("SubjectEdit");
        add(fm_SubjectEdit, "cell 1 1");

        //---- label1 ----
        fm_label1.setText("E-Mail-Adresse:");
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 3");

        //---- ToEdit ----
        fm_ToEdit.setToolTipText("<html>Geben Sie hier die E-Mailadresse an,<br />mehrere E-Mailadressen werden<br />durch Semikolon getrennt.</html>");
        // The tooltip tells users to separate several addresses with semicolons; nothing on this
        // page splits or checks the text.
        fm_ToEdit.setName("ToEdit");
        add(fm_ToEdit, "cell 1 3");

        //---- ToPlusButton ----
        fm_ToPlusButton.setIcon(new ImageIcon(getClass().getResource("/icons/neu16.png")));
        fm_ToPlusButton.setToolTipText("<html>Hier k\u00f6nnen Sie weitere<br />bekannte E-Mailadressen<br />als Empf\u00e4nger hinzuf\u00fcgen.</html>");
        fm_ToPlusButton.setNoText(true);
        fm_ToPlusButton.setEnabledUri("tool/PlusRegular.svg");
        fm_ToPlusButton.setHooverUri("tool/PlusHover.svg");
        fm_ToPlusButton.setPressedUri("tool/PlusPressed.svg");
        fm_ToPlusButton.setIconHeight(22);
        fm_ToPlusButton.setIconWidth(22);
        fm_ToPlusButton.setName("ToPlusButton");
        // The To, CC and BCC rows (3, 4 and 5) are 24apt high and centre their contents. Each plus
        // button sits in column 2 next to its field.
        add(fm_ToPlusButton, "cell 2 3");

        //---- label3 ----
        fm_label3.setText("CC:");
        fm_label3.setName("label3");
        add(fm_label3, "cell 0 4");

        //---- CCEdit ----
        fm_CCEdit.setToolTipText("<html>Geben Sie hier diejenigen Personen an, die<br />eine Kopie der E-Mail erhalten sollen. Die<br />Empf\u00e4nger k\u00f6nnen jeweils die E-Mailadressen<br />der anderen Empf\u00e4nger sehen.</html>");
        fm_CCEdit.setName("CCEdit");
        add(fm_CCEdit, "cell 1 4");

        //---- CCPlusButton ----
        fm_CCPlusButton.setIcon(new ImageIcon(getClass().getResource("/icons/neu16.png")));
        fm_CCPlusButton.setToolTipText("<html>Hier k\u00f6nnen Sie weitere<br />bekannte E-Mailadressen<br />zur CC-Liste hinzuf\u00fcgen.</html>");
        fm_CCPlusButton.setNoText(true);
        fm_CCPlusButton.setEnabledUri("tool/PlusRegular.svg");
        fm_CCPlusButton.setHooverUri("tool/PlusHover.svg");
        fm_CCPlusButton.setPressedUri("tool/PlusPressed.svg");
        fm_CCPlusButton.setIconHeight(22);
        fm_CCPlusButton.setIconWidth(22);
        fm_CCPlusButton.setName("CCPlusButton");
        add(fm_CCPlusButton, "cell 2 4");

        //---- label6 ----
        fm_label6.setText("BCC:");
        fm_label6.setName("label6");
        add(fm_label6, "cell 0 5");

        //---- BCCEdit ----
        fm_BCCEdit.setToolTipText("<html>Geben Sie hier diejenigen Personen an,<br />die eine Kopie der E-Mail erhalten sollen.<br />Die Empf\u00e4nger der E-Mail k\u00f6nnen jeweils<br />nicht sehen, da\u00df die E-Mail an weitere<br />Empf\u00e4nger gesendet wurde.</html>");
        fm_BCCEdit.setName("BCCEdit");
        add(fm_BCCEdit, "cell 1 5");

        //---- BCCPlusButton ----
        fm_BCCPlusButton.setIcon(new ImageIcon(getClass().getResource("/icons/neu16.png")));
        fm_BCCPlusButton.setToolTipText("<html>Hier k\u00f6nnen Sie weitere<br />bekannte E-Mailadressen<br />zur BCC-Liste hinzuf\u00fcgen.</html>");
        fm_BCCPlusButton.setNoText(true);
        fm_BCCPlusButton.setEnabledUri("tool/PlusRegular.svg");
        fm_BCCPlusButton.setHooverUri("tool/PlusHover.svg");
        fm_BCCPlusButton.setPressedUri("tool/PlusPressed.svg");
        fm_BCCPlusButton.setIconHeight(22);
        fm_BCCPlusButton.setIconWidth(22);
        fm_BCCPlusButton.setName("BCCPlusButton");
        add(fm_BCCPlusButton, "cell 2 5");

        //---- AnhangCheck ----
        fm_AnhangCheck.setText("Anh\u00e4nge aus der Akte hinzuf\u00fcgen");
        fm_AnhangCheck.setToolTipText("<html>Klicken Sie hier, wenn Sie<br />Anh\u00e4nge aus der Akte<br />hinzuf\u00fcgen m\u00f6chten.</html>");
        fm_AnhangCheck.setName("AnhangCheck");
        // Row 7 follows the empty 30apt spacer row 6, which separates the checkboxes from the
        // address rows.
        add(fm_AnhangCheck, "cell 1 7");

        //---- AnhangPdfCheck ----
        fm_AnhangPdfCheck.setText("Anh\u00e4nge in PDF umwandeln");
        fm_AnhangPdfCheck.setToolTipText("<html>Klicken Sie hier, wenn Sie<br />Anh\u00e4nge aus der Akte<br />hinzuf\u00fcgen m\u00f6chten.</html>");
        // Hidden from the start, so with hidemode 3 it takes no room in row 8 until it is made
        // visible.
        fm_AnhangPdfCheck.setVisible(false);
        fm_AnhangPdfCheck.setName("AnhangPdfCheck");
        add(fm_AnhangPdfCheck, "cell 1 8");
    }
}
