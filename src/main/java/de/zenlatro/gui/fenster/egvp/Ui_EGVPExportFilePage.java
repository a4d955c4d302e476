/*
 * Lays out a form page that shows an export's recipient, ID, document name and message directory.
 * Each value sits in a bordered, non-focusable label with a gear button beside it, followed by a
 * directory check message and two combo boxes for message type and signature. The constructor
 * first builds every component through initComponents and only then sets client properties on the
 * four gear buttons, because those buttons are null until initComponents has run. The class is
 * abstract and keeps all components in protected fields, so subclasses can fill in texts, items
 * and button actions.
 */
package de.zenlatro.gui.fenster.egvp;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Page to configure the EGVP export file.
 */
public abstract class Ui_EGVPExportFilePage extends SwingMyPage {

    public Ui_EGVPExportFilePage() {
        initComponents();

        // "JButton.buttonType" and "JComponent.sizeVariant" are keys that the macOS Aqua look and
        // feel reads to draw textured, smaller buttons. putClientProperty only stores the pair, so
        // a look and feel that ignores these keys keeps its default button style.
        fm_GovelloButton.putClientProperty( "JButton.buttonType", "textured" );
        fm_VerzeichnisButton.putClientProperty( "JButton.buttonType", "textured" );
        fm_NameButton.putClientProperty( "JButton.buttonType", "textured" );
        fm_EmpfaengerButton.putClientProperty( "JButton.buttonType", "textured" );

        // Any new gear button added to the form needs both properties to match the other four.
        fm_GovelloButton.putClientProperty( "JComponent.sizeVariant", "small" );
        fm_VerzeichnisButton.putClientProperty( "JComponent.sizeVariant", "small" );
        fm_NameButton.putClientProperty( "JComponent.sizeVariant", "small" );
        fm_EmpfaengerButton.putClientProperty( "JComponent.sizeVariant", "small" );
    }

    /**
     * Creates every component first and configures them afterwards, so all fields are non-null
     * before any of them is added. The order of the add calls does not decide placement, because
     * each call gives an explicit "cell column row" constraint.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        fm_label1 = new JLabel();
        fm_panel6 = new JPanel();
        fm_EmpfaengerEdit = new JLabel();
        fm_EmpfaengerButton = new JButton();
        fm_label2 = new JLabel();
        fm_panel5 = new JPanel();
        fm_GovelloEdit = new JLabel();
        fm_GovelloButton = new JButton();
        fm_label3 = new JLabel();
        fm_panel4 = new JPanel();
        fm_NameEdit = new JLabel();
        fm_NameButton = new JButton();
        fm_label4 = new JLabel();
        fm_panel3 = new JPanel();
        fm_verzeichnisEdit = new JLabel();
        fm_VerzeichnisButton = new JButton();
        fm_DirCheckLabel = new JLabel();
        fm_NachrichtenTypLabel = new JLabel();
        fm_panel1 = new JPanel();
        fm_NachrichtentypCombo = new JComboBox<>();
        fm_SignaturLabel = new JLabel();
        fm_panel2 = new JPanel();
        fm_SignaturCombo = new JComboBox<>();
        // One CellConstraints object serves every inner FormLayout panel. cc.xy(1, 1) addresses
        // the first column and first row, since FormLayout counts cells from 1.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(12, 0, 12, 0));
        // Clearing the preferred size makes the page report the size its layout computes.
        setPreferredSize(null);
        setName("this");
        // Three columns with 6apt gaps and 12apt outer margins: labels (no shrinking), values
        // (240apt, grow weight 50) and buttons (24apt). There are ten rows, numbered 0 to 9 by the
        // "cell" constraints. Rows 0 and 9 are empty spacers that absorb extra height, and row 3
        // is an empty 30apt gap between the recipient group and the file group. A leading "0" sets
        // no gap before a row, while "6apt" sets a 6-point gap. hidemode 3 lets hidden components
        // take no room.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "12apt[shrink 0,fill]" +
            "6apt[240apt,grow 50,fill]" +
            "6apt[24apt,shrink 0,fill]" +
            "12apt",
            // rows
            "[12apt,grow 20,center]" +
            "0[24apt,shrink 0,center]" +
            "6apt[24apt,shrink 0,center]" +
            "0[30apt,grow 20,center]" +
            "0[24apt,shrink 0,center]" +
            "6apt[24apt,shrink 0,center]" +
            "6apt[30apt,grow 20,top]" +
            "6apt[24apt,shrink 0,center]" +
            "6apt[24apt,shrink 0,fill]" +
            "0[12apt,grow,center]"));

        //---- label1 ----
        fm_label1.setText("Empf\u00e4nger:");
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 1");

        //======== panel6 ========
        {
            fm_panel6.setName("panel6");
            // The column is at least 50dlu wide and grows with weight 0.5; the row is a fixed
            // 24px.
            fm_panel6.setLayout(new FormLayout(
                "50dlu:grow(0.5)",
                "24px"));

            //---- EmpfaengerEdit ----
            fm_EmpfaengerEdit.setFocusable(false);
            // The line border with 1/6/1/6 pixel inner padding, together with setFocusable(false),
            // makes the label look like a read-only text field. The border colour is given as a
            // packed RGB integer.
            fm_EmpfaengerEdit.setBorder(new CompoundBorder(
                new LineBorder(new Color(10397880)),
                new EmptyBorder(1, 6, 1, 6)));
            // This is initial text only. A subclass can replace it through the protected field,
            // since this class has no setter for it.
            fm_EmpfaengerEdit.setText("Mahngericht Berlin - Brandenburg");
            fm_EmpfaengerEdit.setForeground(new Color(0x646464));
            // The height of 24 matches the 24px FormLayout row; the width comes from the 50dlu
            // column spec.
            fm_EmpfaengerEdit.setPreferredSize(new Dimension(34, 24));
            fm_EmpfaengerEdit.setName("EmpfaengerEdit");
            fm_panel6.add(fm_EmpfaengerEdit, cc.xy(1, 1));
        }
        add(fm_panel6, "cell 1 1");

        //---- EmpfaengerButton ----
        fm_EmpfaengerButton.setToolTipText("W\u00e4hlt einen anderen Empf\u00e4nger");
        // The leading slash resolves the icon from the classpath root. All four buttons load the
        // same gear image.
        fm_EmpfaengerButton.setIcon(new ImageIcon(getClass().getResource("/icons/zahnrad16.png")));
        fm_EmpfaengerButton.setPreferredSize(new Dimension(26, 26));
        fm_EmpfaengerButton.setName("EmpfaengerButton");
        add(fm_EmpfaengerButton, "cell 2 1");

        //---- label2 ----
        fm_label2.setText("Govello ID:");
        fm_label2.setName("label2");
        add(fm_label2, "cell 0 2");

        //======== panel5 ========
        {
            fm_panel5.setName("panel5");
            fm_panel5.setLayout(new FormLayout(
                "50dlu:grow(0.5)",
                "24px"));

            //---- GovelloEdit ----
            fm_GovelloEdit.setFocusable(false);
            fm_GovelloEdit.setBorder(new CompoundBorder(
                new LineBorder(new Color(10397880)),
                new EmptyBorder(1, 6, 1, 6)));
            fm_GovelloEdit.setText("12345678999");
            fm_GovelloEdit.setForeground(new Color(0x646464));
            fm_GovelloEdit.setPreferredSize(new Dimension(34, 24));
            fm_GovelloEdit.setName("GovelloEdit");
            fm_panel5.add(fm_GovelloEdit, cc.xy(1, 1));
        }
        add(fm_panel5, "cell 1 2");

        //---- GovelloButton ----
        fm_GovelloButton.setToolTipText("\u00c4ndert die Govello-ID des Empf\u00e4ngers.");
        fm_GovelloButton.setIcon(new ImageIcon(getClass().getResource("/icons/zahnrad16.png")));
        fm_GovelloButton.setPreferredSize(new Dimension(26, 26));
        fm_GovelloButton.setName("GovelloButton");
        add(fm_GovelloButton, "cell 2 2");

        //---- label3 ----
        fm_label3.setText("Dateibezeichnung:");
        fm_label3.setName("label3");
        add(fm_label3, "cell 0 4");

        //======== panel4 ========
        {
            fm_panel4.setName("panel4");
            // The name field's column has a 100dlu minimum, twice that of the other value panels.
            fm_panel4.setLayout(new FormLayout(
                "100dlu:grow(0.5)",
                "24px"));

            //---- NameEdit ----
            fm_NameEdit.setFocusable(false);
            fm_NameEdit.setBorder(new CompoundBorder(
                new LineBorder(new Color(10397880)),
                new EmptyBorder(1, 6, 1, 6)));
            fm_NameEdit.setText("Schreiben an das AG Charlottenburg");
            fm_NameEdit.setForeground(new Color(0x646464));
            fm_NameEdit.setPreferredSize(new Dimension(34, 24));
            fm_NameEdit.setName("NameEdit");
            fm_panel4.add(fm_NameEdit, cc.xy(1, 1));
        }
        add(fm_panel4, "cell 1 4");

        //---- NameButton ----
        fm_NameButton.setToolTipText("\u00c4ndert den Namen dieses Dokuments. Sie sollten den Namen grunds\u00e4tzlich nicht \u00e4ndern, inbesondere nicht im Automatischen Mahnverfahren (AUMAV).");
        fm_NameButton.setIcon(new ImageIcon(getClass().getResource("/icons/zahnrad16.png")));
        fm_NameButton.setPreferredSize(new Dimension(26, 26));
        fm_NameButton.setName("NameButton");
        add(fm_NameButton, "cell 2 4");

        //---- label4 ----
        fm_label4.setText("Nachrichtenverzeichnis:");
        fm_label4.setName("label4");
        add(fm_label4, "cell 0 5");

        //======== panel3 ========
        {
            fm_panel3.setName("panel3");
            fm_panel3.setLayout(new FormLayout(
                "50dlu:grow(0.5)",
                "24px"));

            //---- verzeichnisEdit ----
            fm_verzeichnisEdit.setFocusable(false);
            fm_verzeichnisEdit.setBorder(new CompoundBorder(
                new LineBorder(new Color(10397880)),
                new EmptyBorder(1, 6, 1, 6)));
            fm_verzeichnisEdit.setText("C:/EGVP/Versand");
            fm_verzeichnisEdit.setForeground(new Color(0x646464));
            fm_verzeichnisEdit.setPreferredSize(new Dimension(34, 24));
            fm_verzeichnisEdit.setName("verzeichnisEdit");
            fm_panel3.add(fm_verzeichnisEdit, cc.xy(1, 1));
        }
        add(fm_panel3, "cell 1 5");

        //---- VerzeichnisButton ----
        fm_VerzeichnisButton.setToolTipText("\u00c4ndert das Nachrichtenverzeichnis, in dem die zu versendenden EGVP Dateien abgelegt werden.");
        fm_VerzeichnisButton.setIcon(new ImageIcon(getClass().getResource("/icons/zahnrad16.png")));
        fm_VerzeichnisButton.setPreferredSize(new Dimension(26, 26));
        fm_VerzeichnisButton.setName("VerzeichnisButton");
        add(fm_VerzeichnisButton, "cell 2 5");

        //---- DirCheckLabel ----
        fm_DirCheckLabel.setText("<html><b><font color=green>G\u00fcltiges Nachrichtenverzeichnis</font></b>");
        // deriveFont with a float changes only the point size, so a 13-point default font becomes
        // 12 here.
        fm_DirCheckLabel.setFont(fm_DirCheckLabel.getFont().deriveFont(fm_DirCheckLabel.getFont().getSize() - 1f));
        fm_DirCheckLabel.setName("DirCheckLabel");
        // Row 6 is top-aligned, so the check message sits directly under the directory field in
        // column 1, with no label or button beside it.
        add(fm_DirCheckLabel, "cell 1 6");

        //---- NachrichtenTypLabel ----
        fm_NachrichtenTypLabel.setText("Nachrichtentyp:");
        fm_NachrichtenTypLabel.setName("NachrichtenTypLabel");
        add(fm_NachrichtenTypLabel, "cell 0 7");

        //======== panel1 ========
        {
            fm_panel1.setName("panel1");
            // The bounded size "[100dlu,default]" uses the combo box's preferred width, but never
            // less than 100dlu.
            fm_panel1.setLayout(new FormLayout(
                "[100dlu,default]",
                "default"));

            //---- NachrichtentypCombo ----
            fm_NachrichtentypCombo.setToolTipText("\ufeffBitte w\u00e4hlen Sie den Nachrichtentyp.");
            // Created without items; this class adds none.
            fm_NachrichtentypCombo.setName("NachrichtentypCombo");
            fm_panel1.add(fm_NachrichtentypCombo, cc.xy(1, 1));
        }
        add(fm_panel1, "cell 1 7");

        //---- SignaturLabel ----
        fm_SignaturLabel.setText("Signatur:");
        fm_SignaturLabel.setName("SignaturLabel");
        add(fm_SignaturLabel, "cell 0 8");

        //======== panel2 ========
        {
            fm_panel2.setName("panel2");
            // Three columns: the combo box (at least 85dlu wide), a standard label-component gap,
            // and an empty column that grows. Extra width therefore goes to the empty column
            // instead of stretching the combo box.
            fm_panel2.setLayout(new FormLayout(
                "[85dlu,default], $lcgap, default:grow",
                "default"));

            //---- SignaturCombo ----
            fm_SignaturCombo.setToolTipText("Bitte w\u00e4hlen Sie ob und wie die Nachricht signiert werden soll. ");
            fm_SignaturCombo.setName("SignaturCombo");
            fm_panel2.add(fm_SignaturCombo, cc.xy(1, 1));
        }
        // Row 8 uses "fill" instead of "center", so this panel takes the full row height.
        add(fm_panel2, "cell 1 8");
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    protected JLabel fm_label1;
    protected JPanel fm_panel6;
    protected JLabel fm_EmpfaengerEdit;
    protected JButton fm_EmpfaengerButton;
    protected JLabel fm_label2;
    protected JPanel fm_panel5;
    protected JLabel fm_GovelloEdit;
    protected JButton fm_GovelloButton;
    protected JLabel fm_label3;
    protected JPanel fm_panel4;
    protected JLabel fm_NameEdit;
    protected JButton fm_NameButton;
    protected JLabel fm_label4;
    protected JPanel fm_panel3;
    protected JLabel fm_verzeichnisEdit;
    protected JButton fm_VerzeichnisButton;
    protected JLabel fm_DirCheckLabel;
    protected JLabel fm_NachrichtenTypLabel;
    protected JPanel fm_panel1;
    protected JComboBox fm_NachrichtentypCombo;
    protected JLabel fm_SignaturLabel;
    protected JPanel fm_panel2;
    protected JComboBox fm_SignaturCombo;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
