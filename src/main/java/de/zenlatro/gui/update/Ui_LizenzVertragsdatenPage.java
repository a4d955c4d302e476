/*
 * Defines the Swing layout for a form page where a law firm's contact data is checked and
 * corrected. The page has a hint line, then bold labels beside hint-text fields for the firm's
 * name, street, postcode and town, contact person, phone, fax and e-mail. It also builds a small
 * panel holding a key icon button and a license agreement button. The constructor builds every
 * component first and only then applies look-and-feel properties. The fields are left for code in
 * the same package to read and fill.
 */
package de.zenlatro.gui.update;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_LizenzVertragsdatenPage extends SwingMyPage
{
   private static final long serialVersionUID = 1L;
   /**
    * Package-private so code in this package, such as a subclass, can reach the widgets directly.
    * Each is null until initComponents has run.
    */
   JLabel fm_HinweisLabel;
   JLabel fm_label4;
   JInfoTextField fm_KanzleinameEdit;
   JLabel fm_label9;
   JInfoTextField fm_KanzleiAnschriftEdit;
   JPanel fm_panel1;
   JInfoTextField fm_KanzleiPLZEdit;
   JInfoTextField fm_KanzleiOrtEdit;
   JLabel fm_label5;
   JInfoTextField fm_AnsprechpartnerEdit;
   JLabel fm_label6;
   JInfoTextField fm_TelefonEdit;
   JLabel fm_label7;
   JInfoTextField fm_TelefaxEdit;
   JLabel fm_label8;
   JInfoTextField fm_MailEdit;
   JPanel fm_LizenzPanel;
   JButton fm_KeyButton;
   JButton fm_LizenzButton;

   public Ui_LizenzVertragsdatenPage()
   {
      // Must come first: the client properties and the opacity call below work on buttons and a
      // panel that only exist after this call. Look and feels that do not know the
      // JButton.buttonType key ignore it.
      initComponents();

      // Platform - specific init.
      fm_KeyButton.putClientProperty("JButton.buttonType","segmentedTextured");
      fm_LizenzButton.putClientProperty("JButton.buttonType","segmentedTextured");
      // Not opaque, so the panel paints no background of its own and whatever lies behind it shows
      // through.
      fm_LizenzPanel.setOpaque(false);
   }

   private void initComponents()
   {
      fm_HinweisLabel = new JLabel();
      fm_label4 = new JLabel();
      fm_KanzleinameEdit = new JInfoTextField();
      fm_label9 = new JLabel();
      fm_KanzleiAnschriftEdit = new JInfoTextField();
      fm_panel1 = new JPanel();
      fm_KanzleiPLZEdit = new JInfoTextField();
      fm_KanzleiOrtEdit = new JInfoTextField();
      fm_label5 = new JLabel();
      fm_AnsprechpartnerEdit = new JInfoTextField();
      fm_label6 = new JLabel();
      fm_TelefonEdit = new JInfoTextField();
      fm_label7 = new JLabel();
      fm_TelefaxEdit = new JInfoTextField();
      fm_label8 = new JLabel();
      fm_MailEdit = new JInfoTextField();
      fm_LizenzPanel = new JPanel();
      fm_KeyButton = new JButton();
      fm_LizenzButton = new JButton();
      // Used only by the FormLayout of fm_panel1. The page itself and fm_LizenzPanel place
      // children with MigLayout cell strings instead.
      CellConstraints cc = new CellConstraints();

      //======== this ========
      setBorder(BorderFactory.createEmptyBorder());
      setName("this");
      // Four columns: an outer 12apt margin, the 180apt left-aligned label column, the 230apt
      // field column that takes most extra width, and another 12apt margin. Both margins grow at
      // weight 50. There are nine rows: 0 is the hint, 1 to 3 are firm name, address and
      // postcode/town, and 4 to 7 are contact person, phone, fax and e-mail. The last row is a
      // growing filler. The 24apt gaps set the contact person row apart from the rows above and
      // below it; the other rows are 3apt apart. With hidemode 3, hidden components take no space.
      setLayout(new MigLayout(
         "insets 0,hidemode 3",
         "0[12apt,grow 50,fill]0[180apt,grow 15,left]6apt[230apt,grow,fill]0[12apt,grow 50,fill]",
         "12[51apt,grow 50,fill]12apt[shrink 0,center]3apt[shrink 0,center]3apt[center]24apt[shrink 0,center]24apt[shrink 0,center]3apt[shrink 0,center]3apt[center]0[12apt,grow,fill]0"));

      //---- fm_HinweisLabel ----
      fm_HinweisLabel.setText("<html><p style=\"font-size:1em; margin-left:0px;color:#505560;font-weight:normal;\">"
              + "Bitte prüfen und korrigieren Sie ggf. die angegebenen Kontaktdaten."
              + "</p></html>");
      fm_HinweisLabel.setName("HinweisLabel");
      // "cell 1 0 2 1" means column 1, row 0, two columns wide, so the hint runs across both the
      // label and the field column.
      add(fm_HinweisLabel, "cell 1 0 2 1,growx");

      //---- fm_label4 ----
      fm_label4.setText("Kanzlei:");
      // ORing in BOLD keeps any style the default font already has, such as italic, and adds bold
      // on top.
      fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getStyle() | Font.BOLD));
      fm_label4.setName("label4");
      add(fm_label4, "cell 1 1");

      //---- fm_KanzleinameEdit ----
      fm_KanzleinameEdit.setInfoText("Name der Kanzlei");
      fm_KanzleinameEdit.setName("KanzleinameEdit");
      add(fm_KanzleinameEdit, "cell 2 1");

      //---- fm_label9 ----
      fm_label9.setText("Kanzleianschrift:");
      fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getStyle() | Font.BOLD));
      fm_label9.setName("label9");
      add(fm_label9, "cell 1 2");

      //---- fm_KanzleiAnschriftEdit ----
      fm_KanzleiAnschriftEdit.setInfoText("Strasse und Hausnummer");
      fm_KanzleiAnschriftEdit.setName("KanzleiAnschriftEdit");
      add(fm_KanzleiAnschriftEdit, "cell 2 2");

      //======== fm_panel1 ========
      {
         fm_panel1.setName("panel1");
         // Postcode column is at least 40dlu and town column at least 50dlu. A label-component gap
         // separates them, and only the town column grows.
         fm_panel1.setLayout(new FormLayout(
            "[40dlu,default], $lcgap, [50dlu,default]:grow",
            "default"));

         //---- fm_KanzleiPLZEdit ----
         fm_KanzleiPLZEdit.setInfoText("Plz");
         fm_KanzleiPLZEdit.setName("KanzleiPLZEdit");
         fm_panel1.add(fm_KanzleiPLZEdit, cc.xy(1, 1));

         //---- fm_KanzleiOrtEdit ----
         fm_KanzleiOrtEdit.setInfoText("Ort");
         fm_KanzleiOrtEdit.setName("KanzleiOrtEdit");
         fm_panel1.add(fm_KanzleiOrtEdit, cc.xy(3, 1));
      }
      // Postcode and town share the single field cell of row 3, which has no label of its own,
      // directly under the address row.
      add(fm_panel1, "cell 2 3");

      //---- fm_label5 ----
      fm_label5.setText("Ansprechpartner:");
      fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getStyle() | Font.BOLD));
      fm_label5.setName("label5");
      add(fm_label5, "cell 1 4");

      //---- fm_AnsprechpartnerEdit ----
      fm_AnsprechpartnerEdit.setInfoText("(optional)");
      fm_AnsprechpartnerEdit.setName("AnsprechpartnerEdit");
      add(fm_AnsprechpartnerEdit, "cell 2 4");

      //---- fm_label6 ----
      fm_label6.setText("Telefon:");
      fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getStyle() | Font.BOLD));
      fm_label6.setName("label6");
      add(fm_label6, "cell 1 5");

      //---- fm_TelefonEdit ----
      fm_TelefonEdit.setInfoText("(optional)");
      fm_TelefonEdit.setName("TelefonEdit");
      add(fm_TelefonEdit, "cell 2 5");

      //---- fm_label7 ----
      fm_label7.setText("Telefax:");
      fm_label7.setFont(fm_label7.getFont().deriveFont(fm_label7.getFont().getStyle() | Font.BOLD));
      fm_label7.setName("label7");
      add(fm_label7, "cell 1 6");

      //---- fm_TelefaxEdit ----
      fm_TelefaxEdit.setInfoText("(optional)");
      fm_TelefaxEdit.setName("TelefaxEdit");
      add(fm_TelefaxEdit, "cell 2 6");

      //---- fm_label8 ----
      fm_label8.setText("E-Mail:");
      fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getStyle() | Font.BOLD));
      fm_label8.setName("label8");
      add(fm_label8, "cell 1 7");

      //---- fm_MailEdit ----
      fm_MailEdit.setInfoText("Mailanschrift");
      fm_MailEdit.setName("MailEdit");
      add(fm_MailEdit, "cell 2 7");

      //======== fm_LizenzPanel ========
      {
         fm_LizenzPanel.setName("LizenzPanel");
         // Four columns with no insets or gaps. Column 0 grows and fills, pushing the buttons
         // right. Column 1 is empty in this code. Column 2 is a fixed 41apt non-shrinking slot for
         // the key button, and column 3 holds the license button 12apt further right.
         fm_LizenzPanel.setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            "0[grow,fill]6apt[fill]6[41apt,shrink 0,fill]12apt[shrink 0,fill]0",
            "0[shrink 0,center]0"));

         //---- fm_KeyButton ----
         fm_KeyButton.setIcon(new ImageIcon(getClass().getResource("/icons/key.png")));
         fm_KeyButton.setName("KeyButton");
         fm_LizenzPanel.add(fm_KeyButton, "cell 2 0");

         //---- fm_LizenzButton ----
         fm_LizenzButton.setText("Lizenzvereinbarung");
         fm_LizenzButton.setName("LizenzButton");
         fm_LizenzPanel.add(fm_LizenzButton, "cell 3 0");
      }
   }
}
