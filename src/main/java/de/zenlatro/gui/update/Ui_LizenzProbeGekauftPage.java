/*
 * Builds an abstract page for a customer who has already bought. It asks for a customer number and
 * an optional dealer name and place, then ends with a contact note. A two-column MigLayout grid
 * alternates full-width HTML explanations with label/input rows. Two empty rows and a bottom
 * spacer take up extra height. initComponents runs from the constructor and fills all
 * package-private fields before subclass code runs.
 */
package de.zenlatro.gui.update;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_LizenzProbeGekauftPage
  extends SwingMyPage
{
  /**
   * Package-private so subclasses in this package can read the inputs; each is assigned only in
   * initComponents.
   */
  JPanel fm_panel4;
  JLabel fm_label9;
  JLabel fm_label4;
  JInfoTextField fm_KundennummerEdit;
  JPanel fm_panel1;
  JLabel fm_label1;
  JLabel fm_label5;
  JInfoTextField fm_HaendlerEdit;
  JPanel fm_panel2;
  JLabel fm_RueckfrageLabel;
  
  public Ui_LizenzProbeGekauftPage()
  {
    // initComponents is private and called first, so every field is non-null once this constructor
    // returns.
    initComponents();
  }


  private void initComponents()
  {
    fm_panel4 = new JPanel();
    fm_label9 = new JLabel();
    fm_label4 = new JLabel();
    fm_KundennummerEdit = new JInfoTextField();
    fm_panel1 = new JPanel();
    fm_label1 = new JLabel();
    fm_label5 = new JLabel();
    fm_HaendlerEdit = new JInfoTextField();
    fm_panel2 = new JPanel();
    fm_RueckfrageLabel = new JLabel();

    
    setBorder(BorderFactory.createEmptyBorder());
    setName("this");
    // The rows in order are: 12apt top spacer, hint panel, customer number, empty grow-20 row,
    // dealer hint, dealer input, empty grow-20 row, 85apt contact note, and a grow-50 bottom
    // spacer. With 90 extra pixels of height, the rows get 20, 20 and 50. The dealer hint row's
    // "102:n" has no unit, so it is in pixels.
    setLayout(new MigLayout(
      "insets 0,hidemode 3",
      "12apt[180apt,grow 15,fill]6apt[230apt,grow,fill]12apt",
      "0[12apt,center]0[center]24apt[shrink 0,center]6apt[grow 20,center]0[102:n,fill]24apt[shrink 0,center]6apt[grow 20,center]0[85apt,shrink 0,fill]0[12apt,grow 50,center]0"));

    
    fm_panel4.setName("panel4");
    fm_panel4.setLayout(new MigLayout(
      "insets 0,hidemode 3",
      "0[115apt,grow,fill]0",
      "0[47apt,grow,fill]0"));

    
    fm_label9.setText("<html><p style=\"font-size:1em; margin:0;color:505560; font-weight:normal; font-style:normal;\">Bitte geben Sie f\u00fcr die Freischaltung Ihrer lizenzierten Arbeitspl\u00e4tze Ihre Kundennummer an. Sie k\u00f6nnen Ihre Kundennummer auf Ihrer Rechnung finden. </p> </html>");
    
    fm_label9.setName("label9");
    
    fm_panel4.add(fm_label9, "cell 0 0");
    // Spans both columns in row 1 so the explanation uses the full width above the input it
    // describes.
    add(fm_panel4, "cell 0 1 2 1,growx");

    
    fm_label4.setText("Kundennummer");
    // Adds bold to the existing style through the int overload of deriveFont; the font size stays
    // the same.
    fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getStyle() | Font.BOLD));
    fm_label4.setName("label4");
    add(fm_label4, "cell 0 2");

    
    // This hint text repeats the label text inside the empty field.
    fm_KundennummerEdit.setInfoText("Kundennummer");
    fm_KundennummerEdit.setName("KundennummerEdit");
    add(fm_KundennummerEdit, "cell 1 2");

    
    fm_panel1.setName("panel1");
    fm_panel1.setLayout(new MigLayout(
      "insets 0,hidemode 3",
      "0[115apt,grow,fill]0",
      "0[grow,fill]0"));

    
    fm_label1.setText("<html><p style=\"font-size:1em; margin:0;color:#505560;font-weight:normal;font-style:normal;\">Wenn Sie Zenlatro bei einem H\u00e4ndler (also nicht der Zenlatro GmbH oder Haufe-Lexware GmbH & Co. KG) erworben haben, geben Sie bitte den Namen und den Ort des H\u00e4ndlers ein.</p> </html>");
    
    fm_label1.setName("label1");
    
    fm_panel1.add(fm_label1, "cell 0 0");
    // Row 4 holds the dealer explanation; the 24apt gap before it separates the customer-number
    // block from the dealer block.
    add(fm_panel1, "cell 0 4 2 1,growx");

    
    fm_label5.setText("H\u00e4ndler (optional)");
    fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getStyle() | Font.BOLD));
    fm_label5.setName("label5");
    add(fm_label5, "cell 0 5");

    
    // The hint marks the dealer entry as optional, matching the label in column 0.
    fm_HaendlerEdit.setInfoText("(opt. H\u00e4ndlername und Ort)");
    fm_HaendlerEdit.setName("HaendlerEdit");
    add(fm_HaendlerEdit, "cell 1 5");

    
    fm_panel2.setName("panel2");
    fm_panel2.setLayout(new MigLayout(
      "insets 0,hidemode 3",
      "0[115apt,grow,fill]0",
      "0[grow,fill]0"));

    
    // The inline span uses its own colour, bold weight, larger size and monospace family, so that
    // text stands out from the surrounding sentence.
    fm_RueckfrageLabel.setText("<html><p style=\"font-size:1em; margin:0;color:#505560;font-weight:normal;font-style:normal;\">Bei Fragen zur Freischaltung stehen wir Ihnen unter der Rufnummer <span style=\"color:#405090;font-weight:bold;font-size:1.1em;font-family:Monospace\">[RUFNUMMER]</span> jederzeit gerne zur Verf\u00fcgung.</p> </html>");
    
    fm_RueckfrageLabel.setName("RueckfrageLabel");
    
    fm_panel2.add(fm_RueckfrageLabel, "cell 0 0");
    // Row 7 is 85apt high and does not shrink, so the contact note keeps its height while the
    // spacer rows take the slack.
    add(fm_panel2, "cell 0 7 2 1,growx");
    
  }
}
