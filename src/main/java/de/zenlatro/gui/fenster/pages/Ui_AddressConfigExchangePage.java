/*
 * Builds a single-panel Swing form for a server connection: name, network address, domain, an
 * HTTPS option, user name, password and a test button. The constructor runs initComponents, which
 * creates each widget and places it on one MigLayout grid, keeping it in a package-private field.
 * It then tags the test button with a look-and-feel client property. The class is abstract and
 * attaches no listeners, so code outside it reads the fields and reacts to them.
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

public abstract class Ui_AddressConfigExchangePage extends SwingMyPage
{
  public Ui_AddressConfigExchangePage()
  {
    initComponents();
    // This must come after initComponents because the button does not exist before then. The macOS
    // Aqua look and feel reads this key to draw a textured button, and other look and feels ignore
    // unknown client properties.
    fm_TestButton.putClientProperty("JButton.buttonType", "textured");
  }
  
  private void initComponents()
  {
    CellConstraints cc = new CellConstraints();
    fm_label4 = new JLabel();
    fm_label2 = new JLabel();
    fm_BezeichnungEdit = new JTextField();
    fm_label1 = new JLabel();
    fm_NetzadresseEdit = new JTextField();
    fm_label7 = new JLabel();
    fm_DomainEdit = new JInfoTextField();
    fm_HttpsCheck = new JCheckBox();
    fm_label6 = new JLabel();
    fm_panel1 = new JPanel();
    fm_UserNameEdit = new JTextField();
    fm_label5 = new JLabel();
    fm_PasswortEdit = new JPasswordField();
    fm_panel2 = new JPanel();
    fm_TestButton = new JButton();
    fm_HinweisLabel = new JLabel();

    //======== this ========
    setBorder(null);
    setName("this");
    // Because gap is 0, spacing comes from empty fixed-width columns and rows instead of gaps.
    // Labels sit in column 2 and inputs in column 4, and they share extra width 40:60. Empty rows
    // 0, 2, 5, 9 and 13 take extra height with weights 70, 10, 20, 20 and 100. Of 220 spare
    // pixels, the bottom filler therefore gets 100 and the top one 70.
    setLayout(new MigLayout(
      "insets 0,hidemode 3,gap 0 0",
      // columns
      "[21,fill][7,fill][138:n,grow 40,fill][14,fill][345,grow 60.000004,fill][7,fill][21,fill][21,fill]",
      // rows
      "0[12apt,grow 70,fill]0[80apt,shrink 0,center]0[24apt,grow 10,center]" +
      "[26:n,fill]3apt[shrink 0,fill]0[24apt,grow 20]0[shrink 0,center]" +
      "3apt[shrink 0,center]0[1]0[24apt,grow 20]0[shrink 0,center]" +
      "3apt[shrink 0,center]3apt[shrink 0,center]3apt[12apt,grow,center]0"));

    //---- fm_label4 ----
    fm_label4.setText("<html><p style=\"margin:0;font-size:0.95em;color:#404040;\">Bitte geben Sie den Namen f\u00fcr diese Konfiguration, die Netzwerkverbindung zum Microsoft Exchange Server sowie Username und Passwort ein.</p></html>");
    fm_label4.setForeground(Color.gray);
    // Derives a font two points smaller, so 12pt becomes 10pt.
    fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
    fm_label4.setName("label4");
    add(fm_label4, "cell 4 1");

    //---- fm_label2 ----
    fm_label2.setText("Bezeichnung:");
    fm_label2.setName("label2");
    add(fm_label2, "cell 2 3");

    //---- fm_BezeichnungEdit ----
    fm_BezeichnungEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
    fm_BezeichnungEdit.setName("BezeichnungEdit");
    add(fm_BezeichnungEdit, "cell 4 3");

    //---- fm_label1 ----
    fm_label1.setText("Netzadresse:");
    fm_label1.setName("label1");
    add(fm_label1, "cell 2 4");

    //---- fm_NetzadresseEdit ----
    fm_NetzadresseEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;Ihr Zeichen&ldquo;,<br />d. h. das Zeichen der beteiligten Person.</html>");
    fm_NetzadresseEdit.setName("NetzadresseEdit");
    add(fm_NetzadresseEdit, "cell 4 4");

    //---- fm_label7 ----
    fm_label7.setText("Domain:");
    fm_label7.setName("label7");
    add(fm_label7, "cell 2 6");

    //---- fm_DomainEdit ----
    fm_DomainEdit.setInfoText("je nach Provider erforderlich");
    fm_DomainEdit.setName("DomainEdit");
    add(fm_DomainEdit, "cell 4 6");

    //---- fm_HttpsCheck ----
    fm_HttpsCheck.setText("Verbindung verschl\u00fcsseln (HTTPS)");
    fm_HttpsCheck.setName("HttpsCheck");
    add(fm_HttpsCheck, "cell 4 7");

    //---- fm_label6 ----
    fm_label6.setText("Username:");
    fm_label6.setName("label6");
    add(fm_label6, "cell 2 10");

    //======== fm_panel1 ========
    {
      fm_panel1.setName("panel1");
      // In this JGoodies column spec the first column is at least 100dlu and otherwise as wide as
      // its content, followed by a label-component gap and an empty column. cc.xy uses 1-based
      // indexes, so (1, 1) is the first cell.
      fm_panel1.setLayout(new FormLayout(
        "[100dlu,default], $lcgap, default",
        "default"));

      //---- fm_UserNameEdit ----
      fm_UserNameEdit.setName("UserNameEdit");
      fm_panel1.add(fm_UserNameEdit, cc.xy(1, 1));
    }
    add(fm_panel1, "cell 4 10");

    //---- fm_label5 ----
    fm_label5.setText("Passwort:");
    fm_label5.setName("label5");
    add(fm_label5, "cell 2 11");

    //---- fm_PasswortEdit ----
    fm_PasswortEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
    fm_PasswortEdit.setName("PasswortEdit");
    add(fm_PasswortEdit, "cell 4 11");

    //======== fm_panel2 ========
    {
      fm_panel2.setName("panel2");
      // The button column has a 115-pixel minimum, and column 1 is a fixed 14-pixel spacer, so the
      // status label in column 2 starts 14 pixels after the button.
      fm_panel2.setLayout(new MigLayout(
        "insets 0,hidemode 3,gap 0 0",
        // columns
        "[115:n,fill][14,fill][fill]",
        // rows
        "[center]"));

      //---- fm_TestButton ----
      fm_TestButton.setText("Testen");
      fm_TestButton.setName("TestButton");
      fm_panel2.add(fm_TestButton, "cell 0 0");

      //---- fm_HinweisLabel ----
      fm_HinweisLabel.setText("<html><p style=\"margin:0;color:#404040;\">Die Verbindung war erfolgreich. </p></html>");
      fm_HinweisLabel.setName("HinweisLabel");
      fm_panel2.add(fm_HinweisLabel, "cell 2 0");
    }
    add(fm_panel2, "cell 4 12");
  }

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
}
