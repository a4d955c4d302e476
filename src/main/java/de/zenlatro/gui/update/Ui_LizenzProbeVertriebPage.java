/*
 * Builds an abstract contact page where the user types a free-text request, for example to extend
 * the trial. The user may also give a customer number and a sales contact. A two-column MigLayout
 * grid puts an HTML intro and a scrollable editor across the full width, followed by two
 * label/input rows. The constructor fills every package-private field through initComponents
 * before subclass code runs.
 */
package de.zenlatro.gui.update;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_LizenzProbeVertriebPage
  extends SwingMyPage
{
  /**
   * Package-private fields are read by subclasses in this package; none is reassigned after
   * initComponents.
   */
  private static final long serialVersionUID = 1L;
  JPanel fm_panel1;
  JLabel fm_label1;
  JScrollPane fm_scrollPane1;
  JEditorPane fm_AnliegenEdit;
  JPanel fm_panel4;
  JLabel fm_label9;
  JLabel fm_label4;
  JInfoTextField fm_KundennummerEdit;
  JLabel fm_label5;
  JInfoTextField fm_MitarbeiterEdit;
  
  public Ui_LizenzProbeVertriebPage()
  {
    initComponents();
  }
  
  private void initComponents()
  {
    fm_panel1 = new JPanel();
    fm_label1 = new JLabel();
    fm_scrollPane1 = new JScrollPane();
    fm_AnliegenEdit = new JEditorPane();
    fm_panel4 = new JPanel();
    fm_label9 = new JLabel();
    fm_label4 = new JLabel();
    fm_KundennummerEdit = new JInfoTextField();
    fm_label5 = new JLabel();
    fm_MitarbeiterEdit = new JInfoTextField();

    
    setBorder(BorderFactory.createEmptyBorder());
    setName("this");
    // Column 0 is 230apt and does not shrink, so the labels keep their width. Row 1, holding the
    // request editor, is the only row that grows, so all extra height goes to it. The 3apt gap
    // before row 4 keeps the two optional inputs visually grouped.
    setLayout(new MigLayout(
      "insets 0,hidemode 3",
      "12apt[230apt,shrink 0,left]6apt[230apt,grow,fill]12apt",
      "12apt[68apt,shrink 0,fill]6apt[100apt,grow,fill]6apt[shrink 0,center]6apt[shrink 0,center]3apt[shrink 0,center]12apt"));

    
    fm_panel1.setName("panel1");
    // Unlike the other wrapper panels, its column and row have no explicit zero gaps and the 115
    // width has no unit, so it is in pixels.
    fm_panel1.setLayout(new MigLayout(
      "insets 0,hidemode 3",
      "[115,grow,fill]",
      "[grow,fill]"));

    
    fm_label1.setText("<html><p style=\"margin:0;font-size:1em; margin-left:0px;color:#505560;font-weight:normal;font-style:normal;\">Geben Sie bitte den Wunsch nach Verl\u00e4ngerung des Testzeitraums oder sonstige Fragen in diesem Formular ein. Wir werden uns umgehend mit Ihnen in Verbindung setzen. </p> </html>");
    
    fm_label1.setName("label1");
    
    fm_panel1.add(fm_label1, "cell 0 0");
    // Spans both columns so the intro text uses the full width.
    add(fm_panel1, "cell 0 0 2 1,growx");

    
    // Only vertical scrolling is offered in the request area.
    fm_scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    
    fm_scrollPane1.setName("scrollPane1");

    
    fm_AnliegenEdit.setName("AnliegenEdit");
    
    // The editor goes into the viewport, and the scroll pane, not the editor, is added to the
    // grid, so long requests scroll instead of enlarging the page.
    fm_scrollPane1.setViewportView(fm_AnliegenEdit);
    add(fm_scrollPane1, "cell 0 1 2 1,growx");

    
    fm_panel4.setName("panel4");
    fm_panel4.setLayout(new MigLayout(
      "insets 0,hidemode 3",
      "0[115apt,grow,fill]0",
      "0[41apt,grow,fill]0"));

    
    fm_label9.setText("<html><p style=\"font-size:1em; margin-left:0px;color:505560; font-weight:normal; font-style:normal;\">Falls Sie bereits eine Kundennummer haben oder mit einem Vertriebsmitarbeiter Kontakt hatten, geben Sie bitte Kundennummer oder Namen ein.  </p>\n</html>");
    
    fm_label9.setName("label9");
    
    fm_panel4.add(fm_label9, "cell 0 0");
    // This full-width hint introduces both optional rows below it.
    add(fm_panel4, "cell 0 2 2 1,growx");

    
    fm_label4.setText("Kundennummer:");
    // The int overload of deriveFont adds bold and keeps the existing size and any italic flag.
    fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getStyle() | Font.BOLD));
    fm_label4.setName("label4");
    add(fm_label4, "cell 0 3");

    
    fm_KundennummerEdit.setInfoText("(opt. Kundennummer)");
    fm_KundennummerEdit.setName("KundennummerEdit");
    add(fm_KundennummerEdit, "cell 1 3");

    
    fm_label5.setText("Vertriebsmitarbeiter:");
    fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getStyle() | Font.BOLD));
    fm_label5.setName("label5");
    add(fm_label5, "cell 0 4");

    
    // Both inputs carry optional-entry hints, so the page does not require either field.
    fm_MitarbeiterEdit.setInfoText("(opt. Vertriebsmitarbeiter)");
    fm_MitarbeiterEdit.setName("MitarbeiterEdit");
    add(fm_MitarbeiterEdit, "cell 1 4");

    
  }
}
