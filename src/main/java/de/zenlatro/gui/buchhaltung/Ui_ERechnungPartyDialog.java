/*
 * Builds a form page for entering one party's invoice data in three sections: name and address,
 * VAT ID and bank details, and contact details, followed by a bar with cancel and accept buttons.
 * The constructor calls initComponents once, which creates every widget, places it in a two-column
 * MigLayout grid of labels and inputs, and adds it to this page. Section headers span both
 * columns, and the postal code and city fields share one row through a nested panel. All widgets
 * are public fields, so code holding the page fills and reads the inputs and wires the buttons;
 * this class sets no values and attaches no listeners.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JIBANTextField;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_ERechnungPartyDialog extends SwingMyFramePage {
    public Ui_ERechnungPartyDialog() {
        // Runs before the constructor returns, so every public component field is non-null by the
        // time any caller can reach it.
        initComponents();
    }

    /**
     * Must run only once, because a second call would create new components and add them as well,
     * leaving the old ones on the page while the fields point at the new ones.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
        fm_zenlatroSeparator2 = new ZenlatroSeparator();
        fm_label1 = new JLabel();
        fm_NameEdit = new JTextField();
        fm_label2 = new JLabel();
        fm_StrasseEdit = new JTextField();
        fm_label3 = new JLabel();
        fm_panel1 = new JPanel();
        fm_PlzEdit = new JTextField();
        fm_OrtEdit = new JTextField();
        fm_zenlatroSeparator3 = new ZenlatroSeparator();
        fm_label4 = new JLabel();
        fm_UstEdit = new JTextField();
        fm_label6 = new JLabel();
        fm_IBANEdit = new JIBANTextField();
        fm_label5 = new JLabel();
        fm_BicEdit = new JIBANTextField();
        fm_label11 = new JLabel();
        fm_BankInhaberEdit = new JInfoTextField();
        fm_zenlatroSeparator1 = new ZenlatroSeparator();
        fm_label7 = new JLabel();
        fm_MailEdit = new JTextField();
        fm_label8 = new JLabel();
        fm_PhoneEdit = new JTextField();
        fm_label9 = new JLabel();
        fm_AnsprechEdit = new JInfoTextField();
        fm_label10 = new JLabel();
        fm_PeppolEdit = new JInfoTextField();
        fm_panel2 = new JPanel();
        fm_separator1 = new JSeparator();
        fm_CancelButton = new JButton();
        fm_OkButton = new JButton();

        //======== this ========
        setName("this");
        // Column 0 holds labels at their natural width, since shrink 0 stops them from being
        // squeezed. Column 1 holds the inputs, is at least 350apt wide and takes all extra width,
        // with 12apt outer margins. There are fifteen rows, 0 to 14: header rows 0, 4 and 9 are
        // 12apt tall and never shrink, field rows sit 3apt apart, and the larger 9apt and 12apt
        // gaps set the sections apart. hidemode 3 makes a hidden component take no space, its gaps
        // included.
        setLayout(new MigLayout(
            "hidemode 3",
            // columns
            "12apt[shrink 0,fill]" +
            "6apt[350apt,grow,fill]" +
            "12apt",
            // rows
            "12apt[12apt,shrink 0,center]" +
            "3apt[]" +
            "3apt[]" +
            "3apt[fill]" +
            "9apt[12apt,shrink 0,center]" +
            "3apt[]" +
            "3apt[]" +
            "3apt[shrink 0]" +
            "3apt[]" +
            "12apt[12apt,shrink 0,center]" +
            "3apt[shrink 0]" +
            "3apt[]" +
            "3apt[]" +
            "3apt[]" +
            "3apt[shrink 0]" +
            "12apt"));

        //---- fm_zenlatroSeparator2 ----
        fm_zenlatroSeparator2.setText("Aussteller:");
        fm_zenlatroSeparator2.setHorizontalAlignment(SwingConstants.LEFT);
        fm_zenlatroSeparator2.setName("advoluxSeparator2");
        // Cell constraints read column, row, span x, span y, so this header starts at column 0 of
        // row 0 and spans both columns.
        add(fm_zenlatroSeparator2, "cell 0 0 2 1");

        //---- fm_label1 ----
        fm_label1.setText("Name:");
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 1");

        //---- fm_NameEdit ----
        fm_NameEdit.setName("NameEdit");
        // Each label goes in column 0 and its input in column 1 of the same row. Moving a field
        // means changing both cell strings; otherwise two components end up sharing one cell.
        add(fm_NameEdit, "cell 1 1");

        //---- fm_label2 ----
        fm_label2.setText("Stra\u00dfe:");
        fm_label2.setName("label2");
        add(fm_label2, "cell 0 2");

        //---- fm_StrasseEdit ----
        fm_StrasseEdit.setName("StrasseEdit");
        add(fm_StrasseEdit, "cell 1 2");

        //---- fm_label3 ----
        fm_label3.setText("PLZ/Stadt:");
        fm_label3.setName("label3");
        add(fm_label3, "cell 0 3");

        //======== fm_panel1 ========
        {
            fm_panel1.setName("panel1");
            // Zero outer gaps make this nested grid line up with the other inputs in column 1.
            // Extra width is shared 30 to 70, so with 100 px to spare the postal code field gets
            // 30 px and the city field 70 px. A single row holds both fields side by side.
            fm_panel1.setLayout(new MigLayout(
                "hidemode 3,aligny center",
                // columns
                "0[grow 30,fill]" +
                "6apt[grow 70,fill]" +
                "0",
                // rows
                "0[shrink 0,fill]" +
                "0"));

            //---- fm_PlzEdit ----
            fm_PlzEdit.setName("PlzEdit");
            fm_panel1.add(fm_PlzEdit, "cell 0 0");

            //---- fm_OrtEdit ----
            fm_OrtEdit.setName("OrtEdit");
            fm_panel1.add(fm_OrtEdit, "cell 1 0");
        }
        // The fill constraint of row 3 lets the nested panel take the full height of that row.
        add(fm_panel1, "cell 1 3");

        //---- fm_zenlatroSeparator3 ----
        fm_zenlatroSeparator3.setText("Steuern und Bank");
        fm_zenlatroSeparator3.setHorizontalAlignment(SwingConstants.LEFT);
        fm_zenlatroSeparator3.setName("advoluxSeparator3");
        // The second header sits in row 4, which is separated from the address rows by the 9apt
        // gap rather than the usual 3apt.
        add(fm_zenlatroSeparator3, "cell 0 4 2 1");

        //---- fm_label4 ----
        fm_label4.setText("Umsatzsteuer-ID:");
        fm_label4.setName("label4");
        add(fm_label4, "cell 0 5");

        //---- fm_UstEdit ----
        fm_UstEdit.setName("UstEdit");
        add(fm_UstEdit, "cell 1 5");

        //---- fm_label6 ----
        fm_label6.setText("Bankverbindung IBAN:");
        fm_label6.setName("label6");
        add(fm_label6, "cell 0 6");

        //---- fm_IBANEdit ----
        fm_IBANEdit.setName("IBANEdit");
        add(fm_IBANEdit, "cell 1 6");

        //---- fm_label5 ----
        fm_label5.setText("Bankverbindung BIC: ");
        fm_label5.setName("label5");
        add(fm_label5, "cell 0 7");

        //---- fm_BicEdit ----
        fm_BicEdit.setName("BicEdit");
        add(fm_BicEdit, "cell 1 7");

        //---- fm_label11 ----
        fm_label11.setText("Kontoinhaber:");
        fm_label11.setName("label11");
        add(fm_label11, "cell 0 8");

        //---- fm_BankInhaberEdit ----
        fm_BankInhaberEdit.setInfoText("(optional)");
        fm_BankInhaberEdit.setName("BankInhaberEdit");
        add(fm_BankInhaberEdit, "cell 1 8");

        //---- fm_zenlatroSeparator1 ----
        fm_zenlatroSeparator1.setText("Kontaktdaten");
        fm_zenlatroSeparator1.setHorizontalAlignment(SwingConstants.LEFT);
        fm_zenlatroSeparator1.setName("advoluxSeparator1");
        // The third header sits in row 9, preceded by a 12apt gap, and is followed by the contact
        // rows 10 to 13.
        add(fm_zenlatroSeparator1, "cell 0 9 2 1");

        //---- fm_label7 ----
        fm_label7.setText("E-Mail:");
        fm_label7.setName("label7");
        add(fm_label7, "cell 0 10");

        //---- fm_MailEdit ----
        fm_MailEdit.setName("MailEdit");
        add(fm_MailEdit, "cell 1 10");

        //---- fm_label8 ----
        fm_label8.setText("Telefon:");
        fm_label8.setName("label8");
        add(fm_label8, "cell 0 11");

        //---- fm_PhoneEdit ----
        fm_PhoneEdit.setName("PhoneEdit");
        add(fm_PhoneEdit, "cell 1 11");

        //---- fm_label9 ----
        fm_label9.setText("Ansprechpartner:");
        fm_label9.setName("label9");
        add(fm_label9, "cell 0 12");

        //---- fm_AnsprechEdit ----
        fm_AnsprechEdit.setInfoText("(optional)");
        fm_AnsprechEdit.setName("AnsprechEdit");
        add(fm_AnsprechEdit, "cell 1 12");

        //---- fm_label10 ----
        fm_label10.setText("PEPPOL-ID:");
        fm_label10.setName("label10");
        add(fm_label10, "cell 0 13");

        //---- fm_PeppolEdit ----
        fm_PeppolEdit.setInfoText("(optional)");
        fm_PeppolEdit.setName("PeppolEdit");
        add(fm_PeppolEdit, "cell 1 13");

        //======== fm_panel2 ========
        {
            fm_panel2.setName("panel2");
            // The cancel button sits in column 0 and the accept button in column 2. The empty
            // middle column grows, pushing the two buttons to opposite edges. Row 0 carries the
            // separator across all three columns, 6apt below the last field, and row 1 carries the
            // buttons. filly makes the rows claim the panel's full height.
            fm_panel2.setLayout(new MigLayout(
                "filly,hidemode 3",
                // columns
                "0[shrink 0,fill]" +
                "0[12apt,grow,fill]" +
                "0[fill]" +
                "0",
                // rows
                "6apt[12apt,shrink 0]" +
                "6apt[shrink 0]" +
                "0"));

            //---- fm_separator1 ----
            fm_separator1.setName("separator1");
            fm_panel2.add(fm_separator1, "cell 0 0 3 1");

            //---- fm_CancelButton ----
            fm_CancelButton.setText("Abbruch");
            fm_CancelButton.setName("CancelButton");
            fm_panel2.add(fm_CancelButton, "cell 0 1");

            //---- fm_OkButton ----
            fm_OkButton.setText("\u00dcbernehmen");
            fm_OkButton.setName("OkButton");
            fm_panel2.add(fm_OkButton, "cell 2 1");
        }
        // Spanning both outer columns makes the button bar as wide as the whole form.
        add(fm_panel2, "cell 0 14 2 1");
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    public ZenlatroSeparator fm_zenlatroSeparator2;
    public JLabel fm_label1;
    /**
     * The inputs start empty and are filled and read directly through these public fields. This
     * class does no validation of them.
     */
    public JTextField fm_NameEdit;
    public JLabel fm_label2;
    public JTextField fm_StrasseEdit;
    public JLabel fm_label3;
    public JPanel fm_panel1;
    public JTextField fm_PlzEdit;
    public JTextField fm_OrtEdit;
    public ZenlatroSeparator fm_zenlatroSeparator3;
    public JLabel fm_label4;
    public JTextField fm_UstEdit;
    public JLabel fm_label6;
    public JIBANTextField fm_IBANEdit;
    public JLabel fm_label5;
    public JIBANTextField fm_BicEdit;
    public JLabel fm_label11;
    public JInfoTextField fm_BankInhaberEdit;
    public ZenlatroSeparator fm_zenlatroSeparator1;
    public JLabel fm_label7;
    public JTextField fm_MailEdit;
    public JLabel fm_label8;
    public JTextField fm_PhoneEdit;
    public JLabel fm_label9;
    public JInfoTextField fm_AnsprechEdit;
    public JLabel fm_label10;
    public JInfoTextField fm_PeppolEdit;
    public JPanel fm_panel2;
    public JSeparator fm_separator1;
    /**
     * Neither button gets an action listener in this class, so pressing one does nothing until
     * code holding these fields adds one.
     */
    public JButton fm_CancelButton;
    public JButton fm_OkButton;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
