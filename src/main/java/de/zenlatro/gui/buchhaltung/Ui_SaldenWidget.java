/*
 * Builds a panel for the Saldenliste named in its tooltips. A top row holds three labelled filter
 * combo boxes (Buchungsperiode, Kontengruppe, Auswahl), followed by a separator, a table that
 * takes the remaining height and a bottom row with one button. The constructor creates and places
 * everything, then gives the button the textured button-type client property. The fields are
 * package-private and carry no models or listeners, so classes in the same package fill the combos
 * and table and handle the button.
 */
package de.zenlatro.gui.buchhaltung;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class Ui_SaldenWidget
    extends JPanel
{
  JLabel fm_label2;
  JComboBox fm_PeriodeCombo;
  JLabel fm_label3;
  JComboBox fm_KontengruppeCombo;
  JLabel fm_label1;
  JComboBox fm_DarstellungCombo;
  JSeparator fm_separator1;
  JScrollPane fm_scrollPane1;
  JTable fm_KontoView;
  JPanel fm_panel1;
  JButton fm_KontoButton;

  public Ui_SaldenWidget()
  {
    // The client property call must come after this line, because fm_KontoButton is null until
    // initComponents creates it.
    initComponents();
    fm_KontoButton.putClientProperty("JButton.buttonType", "textured");
  }

  /**
   * This method is invoked from within the constructor to initialize the form.
   */
  private void initComponents()
  {
    // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
    fm_label2 = new JLabel();
    fm_PeriodeCombo = new JComboBox<>();
    fm_label3 = new JLabel();
    fm_KontengruppeCombo = new JComboBox<>();
    fm_label1 = new JLabel();
    fm_DarstellungCombo = new JComboBox<>();
    fm_separator1 = new JSeparator();
    fm_scrollPane1 = new JScrollPane();
    fm_KontoView = new JTable();
    fm_panel1 = new JPanel();
    fm_KontoButton = new JButton();

    //======== this ========
    setBorder(new EmptyBorder(12, 12, 12, 12));
    setName("this");
    // Eight columns hold three label and combo pairs in 0–1, 3–4 and 6–7. Columns 2 and 5 are
    // empty 12apt spacers that grow, column 2 with weight 30 and column 5 with the default weight
    // of 100, so spare width goes mostly to the gap before Auswahl. For example, 130 spare pixels
    // split 30:100 give column 2 about 30 and column 5 about 100. The rows are the filters, a
    // 12apt separator row, the growing table row, then 18apt of space and a button row at least 26
    // pixels high.
    setLayout(new MigLayout(
        "insets 0,hidemode 3",
        // columns
        "0[shrink 0,fill]6apt[207:n,fill]0[12apt,grow 30,fill]0[shrink 0,fill]6apt[184:n,fill]0[12apt,grow,fill]0[shrink 0,fill]6apt[161:n,fill]",
        // rows
        "0[shrink 0,center]3apt[12apt,shrink 0,center]3apt[grow,fill]18apt[26:n,fill]"));

    //---- fm_label2 ----
    fm_label2.setText("Buchungsperiode:");
    // deriveFont with a float argument changes only the point size, so each label and combo keeps
    // its font family and style but is drawn one point smaller than the default it started with.
    fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
    fm_label2.setName("label2");
    add(fm_label2, "cell 0 0");

    //---- fm_PeriodeCombo ----
    fm_PeriodeCombo.setToolTipText("<html>W\u00e4hlen Sie bitte die Buchungsperiode,<br />\u00fcber welche die Salden gebildet werden sollen.</html>");
    fm_PeriodeCombo.setFont(fm_PeriodeCombo.getFont().deriveFont(fm_PeriodeCombo.getFont().getSize() - 1f));
    fm_PeriodeCombo.setName("PeriodeCombo");
    add(fm_PeriodeCombo, "cell 1 0");

    //---- fm_label3 ----
    fm_label3.setText("Kontengruppe:");
    fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
    fm_label3.setName("label3");
    add(fm_label3, "cell 3 0");

    //---- fm_KontengruppeCombo ----
    fm_KontengruppeCombo.setToolTipText("<html>W\u00e4hlen Sie hier die Kontengruppen,<br />die in der Saldenliste dargestellt<br />werden sollen.</html>");
    fm_KontengruppeCombo.setFont(fm_KontengruppeCombo.getFont().deriveFont(fm_KontengruppeCombo.getFont().getSize() - 1f));
    fm_KontengruppeCombo.setName("KontengruppeCombo");
    add(fm_KontengruppeCombo, "cell 4 0");

    //---- fm_label1 ----
    fm_label1.setText("Auswahl:");
    fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
    fm_label1.setName("label1");
    add(fm_label1, "cell 6 0");

    //---- fm_DarstellungCombo ----
    fm_DarstellungCombo.setToolTipText("<html>Bitte w\u00e4hlen Sie, ob alle (aktiven) Konten<br />dargestellt werden sollen oder nur die<br />(in der ausgew\u00e4hlten Buchungsperiode)<br />tats\u00e4chlich bebuchten Konten.</html>");
    fm_DarstellungCombo.setFont(fm_DarstellungCombo.getFont().deriveFont(fm_DarstellungCombo.getFont().getSize() - 1f));
    fm_DarstellungCombo.setName("DarstellungCombo");
    add(fm_DarstellungCombo, "cell 7 0");

    //---- fm_separator1 ----
    fm_separator1.setName("separator1");
    // Spanning all eight columns lets the separator and, below, the table run the full width of
    // the panel.
    add(fm_separator1, "cell 0 1 8 1");

    //======== fm_scrollPane1 ========
    {
      fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      fm_scrollPane1.setName("scrollPane1");

      //---- fm_KontoView ----
      fm_KontoView.setName("KontoView");
      fm_scrollPane1.setViewportView(fm_KontoView);
    }
    add(fm_scrollPane1, "cell 0 2 8 1");

    //======== fm_panel1 ========
    {
      fm_panel1.setName("panel1");
      // The button sits in a fixed 161apt column that will not shrink, followed by an empty
      // growing column, so it stays at the left edge at the same width whatever the panel's width.
      fm_panel1.setLayout(new MigLayout(
          "insets 0,hidemode 3",
          // columns
          "0[161apt,shrink 0,fill]0[grow,fill]0",
          // rows
          "0[shrink 0,center]0"));

      //---- fm_KontoButton ----
      fm_KontoButton.setText("Konto \u00f6ffnen");
      fm_KontoButton.setToolTipText("<html>\u00d6ffnet das ausgew\u00e4hlte Konto.</html>");
      fm_KontoButton.setName("KontoButton");
      fm_panel1.add(fm_KontoButton, "cell 0 0");
    }
    add(fm_panel1, "cell 0 3 8 1");
    // JFormDesigner - End of component initialization  //GEN-END:initComponents
  }
}
