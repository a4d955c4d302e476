/*
 * Builds a bank-account form: a bank-name field, a two-card stack that shows either the outdated
 * bank-code and account-number fields or the BIC and IBAN fields, an account-holder field, and a
 * small panel with IBAN, KtNr. and update buttons. The constructor first runs initComponents,
 * which creates and lays out every component, and only then adjusts fonts, button client
 * properties and the IBAN and BIC formats, because those calls need the fields to exist. No card
 * is switched here; other code in the package works through the package-private fields and the
 * card names.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JIBANTextField;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PersonBankPage extends SwingMyPage {

    /**
     * ctor
     */
    public Ui_PersonBankPage() {
        initComponents();
        // Shrinks the IBAN and KtNr. button text to 11 points; these calls must follow
        // initComponents, which creates the buttons, or they would throw NullPointerException.
        fm_IBANButton.setFont(fm_IBANButton.getFont().deriveFont(11.0f));
        fm_KtoButton.setFont(fm_KtoButton.getFont().deriveFont(11.0f));
        // These client properties are read by the macOS Aqua look and feel to draw a textured,
        // transparent button; look and feels that do not know the keys ignore them.
        fm_UpdateButton.putClientProperty("JButton.buttonType", "textured");
        fm_UpdateButton.putClientProperty("JButton.texturedTransparent", "true");
        // Both fields are the same JIBANTextField type and differ only by which of these format
        // calls they receive.
        fm_IBANEdit.SetIBANFormat();
        fm_BICEdit.SetBICFormat();
    }

    // UI Code here
    private void initComponents() {
        fm_label6 = new JLabel();
        fm_InstitutEdit = new JTextField();
        fm_KontoStack = new StackPanel();
        fm_BankPanel = new JPanel();
        fm_label2 = new JLabel();
        fm_BlzEdit = new JTextField();
        fm_label1 = new JLabel();
        fm_KontonummerEdit = new JTextField();
        fm_IBANPanel = new JPanel();
        fm_label4 = new JLabel();
        fm_BICEdit = new JIBANTextField();
        fm_label5 = new JLabel();
        fm_IBANEdit = new JIBANTextField();
        fm_label3 = new JLabel();
        fm_InhaberEdit = new JInfoTextField();
        fm_ButtonGroupPanel = new JPanel();
        fm_IBANButton = new JButton();
        fm_KtoButton = new JButton();
        fm_UpdateButton = new JButton();

        //======== this ========
        setName("this");
        // Column 1 has the same 138apt width and the same following 12apt gap as column 0 of both
        // card panels, and the stack spans columns 1 and 2, so the card labels line up with the
        // bank-name and holder labels. Rows 0 and 5 are equal growing fillers that center the form
        // vertically; row 3 is an empty 32apt spacer between the stack and the holder row.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "0[12apt,grow 20,fill]" +
            "0[138apt:n,shrink 0,fill]" +
            "12apt" +
            "[104apt,grow,shrink 0,fill]" +
            "0[12apt,grow 20,fill]0",
            // rows
            "0[12apt:n,grow,fill]" +
            "3apt" +
            "[shrink 0,center]" +
            "3apt" +
            "[26:n,fill]" +
            "0[32apt,shrink 0,fill]" +
            "0[shrink 0,fill]" +
            "6apt" +
            "[12apt:n,grow,fill]0"));

        //---- label6 ----
        fm_label6.setText("Bankinstitut");
        fm_label6.setName("label6");
        add(fm_label6, "cell 1 1");

        //---- InstitutEdit ----
        fm_InstitutEdit.setName("InstitutEdit");
        add(fm_InstitutEdit, "cell 2 1");

        //======== KontoStack ========
        {
            fm_KontoStack.setOpaque(false);
            fm_KontoStack.setName("KontoStack");
            // CardLayout shows one child at a time, at first the one added first, so the bank-code
            // panel shows until another card is chosen; "card1" and "card2" are the keys
            // CardLayout.show takes.
            fm_KontoStack.setLayout(new CardLayout());

            //======== BankPanel ========
            {
                fm_BankPanel.setOpaque(false);
                fm_BankPanel.setName("BankPanel");
                // Both card panels use the same column and row specification, so labels and fields
                // keep their positions when the cards swap; only the third column takes spare
                // width.
                fm_BankPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "0[138apt:n,shrink 0,fill]" +
                    "12apt" +
                    "[184apt:n,shrink 0,fill]" +
                    "0[66apt,grow,shrink 0,fill]",
                    // rows
                    "0[shrink 0,fill]" +
                    "3apt" +
                    "[shrink 0,fill]0"));

                //---- label2 ----
                fm_label2.setText("<html>BLZ:<span style=\"color:#666666;font-size:0.8em;\"> (veraltet):</html>");
                fm_label2.setName("label2");
                fm_BankPanel.add(fm_label2, "cell 0 0");

                //---- BlzEdit ----
                fm_BlzEdit.setName("BlzEdit");
                fm_BankPanel.add(fm_BlzEdit, "cell 1 0");

                //---- label1 ----
                fm_label1.setText("<html>Kto.:<span style=\"color:#666666;font-size:0.8em;\"> (veraltet):</html>");
                fm_label1.setName("label1");
                fm_BankPanel.add(fm_label1, "cell 0 1");

                //---- KontonummerEdit ----
                fm_KontonummerEdit.setName("KontonummerEdit");
                // The account number spans the second and third columns while the bank code stays
                // in the second, giving the longer value more width; the IBAN field on the other
                // card is placed the same way.
                fm_BankPanel.add(fm_KontonummerEdit, "cell 1 1 2 1");
            }
            fm_KontoStack.add(fm_BankPanel, "card1");

            //======== IBANPanel ========
            {
                fm_IBANPanel.setOpaque(false);
                fm_IBANPanel.setName("IBANPanel");
                fm_IBANPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "0[138apt:n,shrink 0,fill]" +
                    "12apt" +
                    "[184apt:n,shrink 0,fill]" +
                    "0[66apt,grow,shrink 0,fill]",
                    // rows
                    "0[shrink 0,fill]" +
                    "3apt" +
                    "[shrink 0,fill]0"));

                //---- label4 ----
                fm_label4.setText("BIC:");
                fm_label4.setName("label4");
                fm_IBANPanel.add(fm_label4, "cell 0 0");

                //---- BICEdit ----
                fm_BICEdit.setName("BICEdit");
                fm_IBANPanel.add(fm_BICEdit, "cell 1 0");

                //---- label5 ----
                fm_label5.setText("IBAN:");
                fm_label5.setName("label5");
                fm_IBANPanel.add(fm_label5, "cell 0 1");

                //---- IBANEdit ----
                fm_IBANEdit.setName("IBANEdit");
                fm_IBANPanel.add(fm_IBANEdit, "cell 1 1 2 1");
            }
            fm_KontoStack.add(fm_IBANPanel, "card2");
        }
        add(fm_KontoStack, "cell 1 2 2 1");

        //---- label3 ----
        fm_label3.setText("<html>Inhaber<span style=\"color:#666666;font-size:0.8em;\"> (optional):</html>");
        fm_label3.setName("label3");
        add(fm_label3, "cell 1 4");

        //---- InhaberEdit ----
        fm_InhaberEdit.setName("InhaberEdit");
        add(fm_InhaberEdit, "cell 2 4");

        //======== ButtonGroupPanel ========
        {
            // alpha bits are zero, so this background is fully transparent
            fm_ButtonGroupPanel.setBackground(new Color(0xeeeeee, true));
            fm_ButtonGroupPanel.setOpaque(false);
            fm_ButtonGroupPanel.setName("ButtonGroupPanel");
            // "gap 0 0" butts the IBAN and KtNr. buttons against each other; the empty 7-pixel
            // column 2 separates them from the update button, whose 26apt column is fixed by the
            // "!" so it neither grows nor shrinks.
            fm_ButtonGroupPanel.setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                // columns
                "[center]" +
                "[fill]" +
                "[7,fill]" +
                "[26apt!,shrink 0,fill]",
                // rows
                "[shrink 0,center]"));

            //---- IBANButton ----
            fm_IBANButton.setFocusable(false);
            // Both text buttons are non-focusable, so Tab skips them and clicking one does not
            // take keyboard focus from the text fields.
            fm_IBANButton.setText("IBAN");
            fm_IBANButton.setName("IBANButton");
            fm_ButtonGroupPanel.add(fm_IBANButton, "cell 0 0");

            //---- KtoButton ----
            fm_KtoButton.setFocusable(false);
            fm_KtoButton.setText("KtNr.");
            fm_KtoButton.setName("KtoButton");
            fm_ButtonGroupPanel.add(fm_KtoButton, "cell 1 0");

            //---- UpdateButton ----
            fm_UpdateButton.setIcon(new ImageIcon(getClass().getResource("/icons/update_black16.png")));
            // The icon is looked up by an absolute path from the classpath root, so the subclass
            // package does not matter; if the resource is missing, getResource returns null and
            // the ImageIcon constructor throws, which aborts building the page.
            fm_UpdateButton.setName("UpdateButton");
            fm_ButtonGroupPanel.add(fm_UpdateButton, "cell 3 0");
        }
    }

    JLabel fm_label6;
    JTextField fm_InstitutEdit;
    StackPanel fm_KontoStack;
    JPanel fm_BankPanel;
    JLabel fm_label2;
    JTextField fm_BlzEdit;
    JLabel fm_label1;
    JTextField fm_KontonummerEdit;
    JPanel fm_IBANPanel;
    JLabel fm_label4;
    JIBANTextField fm_BICEdit;
    JLabel fm_label5;
    JIBANTextField fm_IBANEdit;
    JLabel fm_label3;
    JInfoTextField fm_InhaberEdit;
    JPanel fm_ButtonGroupPanel;
    JButton fm_IBANButton;
    JButton fm_KtoButton;
    JButton fm_UpdateButton;
}
