/*
 * Builds the office contact and bank-details form: phone and fax, each split into area code and
 * number, then bank name, account holder and a switchable account block. Above the account block
 * sits a two-button bar. The block itself is a CardLayout stack holding one panel for IBAN and BIC
 * and one for the older bank code and account number. Everything sits in a four-column MigLayout
 * grid addressed by explicit cells, so the order of add calls does not decide position. The
 * constructor ends by calling the format setters on the BIC and IBAN fields, which requires
 * initComponents to have created them first.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JIBANTextField;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_KanzleiTelefonPage extends SwingMyPage {

	/**
	 * The fields carry no access modifier, so only classes in this package, including subclasses
	 * placed here, can reach them; a subclass in another package would not see them.
	 */
	public Ui_KanzleiTelefonPage() {
		initComponents();

		fm_IBANEdit.SetIBANFormat();
		fm_BICEdit.SetBICFormat();
    }


    
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        fm_label2 = new JLabel();
        fm_TelefonVorwahl = new JInfoTextField();
        fm_label5 = new JLabel();
        fm_Telefon = new JInfoTextField();
        fm_label1 = new JLabel();
        fm_TelefaxVorwahl = new JInfoTextField();
        fm_label7 = new JLabel();
        fm_Telefax = new JInfoTextField();
        fm_ButtonGroupPanel = new JPanel();
        fm_IBANButton = new JButton();
        fm_KtoButton = new JButton();
        fm_KontoStack = new StackPanel();
        fm_IBANPanel = new JPanel();
        fm_label8 = new JLabel();
        fm_BICEdit = new JIBANTextField();
        fm_label11 = new JLabel();
        fm_IBANEdit = new JIBANTextField();
        fm_BankPanel = new JPanel();
        fm_label3 = new JLabel();
        fm_BankleitzahlEdit = new JTextField();
        fm_label6 = new JLabel();
        fm_KontonummerEdit = new JTextField();
        fm_label9 = new JLabel();
        fm_Bankinstitut = new JInfoTextField();
        fm_label4 = new JLabel();
        fm_KotoInhaberEdit = new JInfoTextField();

        //======== this ========
        setBorder(new EmptyBorder(18, 0, 18, 0));
        setName("this");
        // Column 0 holds the 120apt labels, 1 the 100apt area-code fields, 2 a 6apt centred column
        // for the dash separators, and 3 the number fields; column 3 is the only one that grows.
        // The eight rows are: 0, a growing top spacer; 1, phone; 2, fax; 3, the IBAN/KtNr. bar
        // after a 24apt gap; 4, bank name; 5, account holder; 6, the account stack; and 7, a
        // growing bottom spacer. The leading and trailing "0" entries remove the edge gaps.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "0[120apt,shrink 0,fill]" +
            "9apt[100apt,shrink 0,fill]" +
            "6apt[6apt,shrink 0,center]" +
            "6apt[200apt,grow,shrink 0,fill]" +
            "0",
            // rows
            "0[12apt:n,grow,fill]" +
            "0[shrink 0,fill]" +

		   "6apt[26:n,fill]" +
		   "24apt[shrink 0]" +
		   "12apt[shrink 0,fill]" +
		   "6apt[]" +
            "6apt[26:n,fill]" +
            "0[26apt:n,grow,fill]" +
            "0"));

        //---- label2 ----
        fm_label2.setText("Telefon:");
        fm_label2.setName("label2");
        add(fm_label2, "cell 0 1");

        //---- TelefonVorwahl ----
        fm_TelefonVorwahl.setToolTipText("<html>Bitte geben Sie hier die Vorwahl des<br />eigenen (Haupt-) Telefonanschlusses ein.</html>");
        fm_TelefonVorwahl.setInfoText("Vorwahl");
        fm_TelefonVorwahl.setName("TelefonVorwahl");
        add(fm_TelefonVorwahl, "cell 1 1");

        //---- label5 ----
        fm_label5.setText("-");
        fm_label5.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label5.setName("label5");
        add(fm_label5, "cell 2 1");

        //---- Telefon ----
        fm_Telefon.setToolTipText("<html>Bitte geben Sie hier die Nummer des<br />eigenen (Haupt-) Telefonanschlusses ein.</html>");
        fm_Telefon.setInfoText("Anschluss");
        fm_Telefon.setName("Telefon");
        add(fm_Telefon, "cell 3 1");

        //---- label1 ----
        fm_label1.setText("Telefax:");
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 2");

        //---- TelefaxVorwahl ----
        fm_TelefaxVorwahl.setToolTipText("<html>Bitte geben Sie hier die Vorwahl des<br />eigenen (Haupt-) Telefaxanschlusses ein.</html>");
        fm_TelefaxVorwahl.setInfoText("Vorwahl");
        fm_TelefaxVorwahl.setName("TelefaxVorwahl");
        add(fm_TelefaxVorwahl, "cell 1 2");

        //---- label7 ----
        fm_label7.setText("-");
        fm_label7.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label7.setName("label7");
        add(fm_label7, "cell 2 2");

        //---- Telefax ----
        fm_Telefax.setToolTipText("<html>Bitte geben Sie hier die Nummer des<br />eigenen (Haupt-) Telefaxanschlusses ein.</html>");
        fm_Telefax.setInfoText("Anschluss");
        fm_Telefax.setName("Telefax");
        add(fm_Telefax, "cell 3 2");

        //======== ButtonGroupPanel ========
        {
            fm_ButtonGroupPanel.setBackground(new Color(15658734, true));
            fm_ButtonGroupPanel.setOpaque(false);
            fm_ButtonGroupPanel.setName("ButtonGroupPanel");
            // Two fixed 80apt button columns with no gap between them, followed by a growing
            // filler column, keep both buttons side by side at the left edge however wide the bar
            // gets.
            fm_ButtonGroupPanel.setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                // columns
                "0[80apt,shrink 0,fill]" +
                "0[80apt,shrink 0,fill]" +
                "0[grow,fill]" +
                "0",
                // rows
                "0[shrink 0,center]" +
                "0"));

            //---- IBANButton ----
            fm_IBANButton.setFocusable(false);
            fm_IBANButton.setText("IBAN");
            fm_IBANButton.setName("IBANButton");
            fm_ButtonGroupPanel.add(fm_IBANButton, "cell 0 0");

            //---- KtoButton ----
            fm_KtoButton.setFocusable(false);
            fm_KtoButton.setText("KtNr.");
            fm_KtoButton.setName("KtoButton");
            fm_ButtonGroupPanel.add(fm_KtoButton, "cell 1 0");
        }
        // Spanning columns 1 to 3 aligns the bar with the input fields rather than with the label
        // column.
        add(fm_ButtonGroupPanel, "cell 1 3 3 1");

        //======== KontoStack ========
        {
            fm_KontoStack.setOpaque(false);
            fm_KontoStack.setName("KontoStack");
            // The cards are registered under the names "card2" and "card3", and switching views
            // must use exactly these names. A plain CardLayout shows the first card added, the
            // IBAN panel, until another is selected.
            fm_KontoStack.setLayout(new CardLayout());

            //======== IBANPanel ========
            {
                fm_IBANPanel.setOpaque(false);
                fm_IBANPanel.setName("IBANPanel");
                // Column 0 repeats the page's 120apt label width, so the BIC and IBAN labels line
                // up with the labels above. The third column has a 46-pixel minimum and takes any
                // extra width.
                fm_IBANPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "0[120apt,shrink 0,fill]" +
                    "6apt[200apt,shrink 0,fill]" +
                    "0[46,grow,fill]",
                    // rows
                    "0[shrink 0,fill]" +
                    "6apt[shrink 0,fill]" +
                    "0"));

                //---- label8 ----
                fm_label8.setText("BIC:");
                fm_label8.setName("label8");
                fm_IBANPanel.add(fm_label8, "cell 0 0");

                //---- BICEdit ----
                fm_BICEdit.setName("BICEdit");
                // The extra 3apt leading gap plus the panel's 6apt column gap give 9apt, the same
                // gap the page grid puts before column 1, so the BIC field starts flush with the
                // area-code fields above.
                fm_IBANPanel.add(fm_BICEdit, "cell 1 0,gapx 3apt 0,gapy 0 0");

                //---- label11 ----
                fm_label11.setText("IBAN:");
                fm_label11.setName("label11");
                fm_IBANPanel.add(fm_label11, "cell 0 1");

                //---- IBANEdit ----
                fm_IBANEdit.setName("IBANEdit");
                // Spanning columns 1 and 2 lets the IBAN field extend into the growing column,
                // since an IBAN is longer than a BIC; the BIC field stays at 200apt.
                fm_IBANPanel.add(fm_IBANEdit, "cell 1 1 2 1,gapx 3apt 0,gapy 0 0");
            }
            fm_KontoStack.add(fm_IBANPanel, "card2");

            //======== BankPanel ========
            {
                fm_BankPanel.setOpaque(false);
                fm_BankPanel.setName("BankPanel");
                fm_BankPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "0[120apt,shrink 0,fill]" +
                    "6apt[200apt,shrink 0,fill]" +
                    "0[grow,fill]" +
                    "0",
                    // rows
                    "0[shrink 0,center]" +
                    "6apt[shrink 0,center]" +
                    "6apt"));

                //---- label3 ----
                fm_label3.setText("<html>BLZ:<span style=\"color:#666666;font-size:0.8em;\"> (veraltet)</html>");
                fm_label3.setName("label3");
                fm_BankPanel.add(fm_label3, "cell 0 0");

                //---- BankleitzahlEdit ----
                fm_BankleitzahlEdit.setToolTipText("<html>Die Bankleitzahl f\u00fcr das<br />Gesch\u00e4ftskonto / Fremdgeldkonto.<br />Diese Kontoangaben werden<br />im Stuttgarter Mahnbescheid<br />angegeben.</html> ");
                fm_BankleitzahlEdit.setName("BankleitzahlEdit");
                fm_BankPanel.add(fm_BankleitzahlEdit, "cell 1 0");

                //---- label6 ----
                fm_label6.setText("<html>Kto.:<span style=\"color:#666666;font-size:0.8em;\"> (veraltet)</html>");
                fm_label6.setName("label6");
                fm_BankPanel.add(fm_label6, "cell 0 1");

                //---- KontonummerEdit ----
                fm_KontonummerEdit.setToolTipText("<html>Die Kontonummer f\u00fcr das<br />Gesch\u00e4ftskonto / Fremdgeldkonto.<br />Diese Kontoangaben werden<br />im Stuttgarter Mahnbescheid<br />angegeben.</html> ");
                fm_KontonummerEdit.setName("KontonummerEdit");
                // Spanning into the growing third column lets the account number widen, while the
                // bank code stays at 200apt.
                fm_BankPanel.add(fm_KontonummerEdit, "cell 1 1 2 1");
            }
            fm_KontoStack.add(fm_BankPanel, "card3");
        }
        // The stack sits in row 6, below bank name and account holder in rows 4 and 5, even though
        // it is added before them. Spanning all four columns lines up the card panels' own 120apt
        // label column with column 0.
        add(fm_KontoStack, "cell 0 6 4 1");

        //---- label9 ----
        fm_label9.setText("Bankinstitut:");
        fm_label9.setName("label9");
        add(fm_label9, "cell 0 4");

        //---- Bankinstitut ----
        fm_Bankinstitut.setToolTipText("<html>Das Bankinstitut f\u00fcr das<br />Gesch\u00e4ftskonto / Fremdgeldkonto.<br />Diese Kontoangaben werden<br />im Stuttgarter Mahnbescheid<br />angegeben.</html> ");
        // The preferred height of 28 pixels sets the height of row 4, which does not shrink. The
        // width does not stay at 120 because the component fills three spanned columns that are
        // together more than 300apt wide.
        fm_Bankinstitut.setPreferredSize(new Dimension(120, 28));
        fm_Bankinstitut.setName("Bankinstitut");
        add(fm_Bankinstitut, "cell 1 4 3 1");

        //---- label4 ----
        fm_label4.setText("Kontoinhaber:");
        fm_label4.setName("label4");
        add(fm_label4, "cell 0 5");

        //---- KotoInhaberEdit ----
        fm_KotoInhaberEdit.setInfoText("(opt) wenn abweichend vom Kanzleinamen");
        fm_KotoInhaberEdit.setToolTipText("<html>Geben Sie hier den Namen des Kontoinhabers ein,<br> wenn dieser vom Kanzleinamen abweicht.</html>");
        fm_KotoInhaberEdit.setName("KotoInhaberEdit");
        add(fm_KotoInhaberEdit, "cell 1 5 3 1");
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    JLabel fm_label2;
    JInfoTextField fm_TelefonVorwahl;
    JLabel fm_label5;
    JInfoTextField fm_Telefon;
    JLabel fm_label1;
    JInfoTextField fm_TelefaxVorwahl;
    JLabel fm_label7;
    JInfoTextField fm_Telefax;
    JPanel fm_ButtonGroupPanel;
    JButton fm_IBANButton;
    JButton fm_KtoButton;
    StackPanel fm_KontoStack;
    JPanel fm_IBANPanel;
    JLabel fm_label8;
    JIBANTextField fm_BICEdit;
    JLabel fm_label11;
    JIBANTextField fm_IBANEdit;
    JPanel fm_BankPanel;
    JLabel fm_label3;
    JTextField fm_BankleitzahlEdit;
    JLabel fm_label6;
    JTextField fm_KontonummerEdit;
    JLabel fm_label9;
    JInfoTextField fm_Bankinstitut;
    JLabel fm_label4;
    JInfoTextField fm_KotoInhaberEdit;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
    


		
}
