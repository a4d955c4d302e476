/*
 * Builds a page with two large command-style buttons stacked in a centered column, each showing a
 * bold heading and a grey description as HTML next to an arrow icon. The constructor only creates
 * and places them; same-package code attaches actions through the package-private fields.
 */
package de.zenlatro.gui.buchhaltung;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.CommandLineButton;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class Ui_UmbuchenVonPage
    extends JPanel
{
  CommandLineButton fm_PersonNeuButton;
  CommandLineButton fm_PersonAuswahlButton;

  public Ui_UmbuchenVonPage()
  {
    initComponents();
  }

  /**
   * This method is invoked from within the constructor to initialize the form.
   */
  private void initComponents()
  {
    // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
    fm_PersonNeuButton = new CommandLineButton();
    fm_PersonAuswahlButton = new CommandLineButton();
    CellConstraints cc = new CellConstraints();

    //======== this ========
    setBorder(null);
    setName("this");
    // Counted from 1, column 3 holds the content and starts at 200dlu, and columns 1 and 5 are
    // margins; all three grow with equal weight, so the buttons stay centered. Rows 1 and 7 grow
    // as top and bottom filler, rows 3 and 5 hold the buttons at least 50dlu high, and row 4
    // between them is a 24dlu gap that also takes 0.3 of the spare height.
    setLayout(new FormLayout(
        // columns
        "[12dlu,default]:grow(0.19999999999999998), $lcgap, 200dlu:grow(0.2), $lcgap, [12dlu,default]:grow(0.19999999999999998)",
        // rows
        "fill:[12dlu,default]:grow, $lgap, [50dlu,default], fill:24dlu:grow(0.30000000000000004), [50dlu,default], $lgap, fill:[24dlu,default]:grow"));

    //---- fm_PersonNeuButton ----
    fm_PersonNeuButton.setText("<html><p style=\"font-weight:bold;\">Fremdgeld umbuchen (bis zu 123,32 \u20ac)</span></p>\n<p style=\"color:#555555;font-size:0.95em;\">Das in dieser Akte an den Mandanten auszukehrende Fremdgeld wird auf eine offene Rechnung oder auf das Fremdgeldkonto einer anderen Akte gebucht.</p></html>");
    // getResource returns null when the icon is not on the classpath, and the ImageIcon
    // constructor then throws, so the page cannot be built without that file. Both buttons load
    // the same icon path.
    fm_PersonNeuButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
    fm_PersonNeuButton.setZenlatroStyleOnly(false);
    fm_PersonNeuButton.setInsets(new Insets(12, 4, 12, 4));
    fm_PersonNeuButton.setName("PersonNeuButton");
    // cc.xy takes the column first and then the row, both starting at 1, so this button lands in
    // the centered column on row 3 and the next one on row 5.
    add(fm_PersonNeuButton, cc.xy(3, 3));

    //---- fm_PersonAuswahlButton ----
    fm_PersonAuswahlButton.setText("<html><p style=\"font-weight:bold;\">Gutschrift umbuchen (bis zu 250,00 \u20ac)</p>\n<p style=\"font-size:0.95em;color:#555555\">Eine in dieser Akte erteilte Gutschrift wird auf eine offene Honorarforderungen oder auf das Fremdgeldkonto dieser oder einer anderen Akte gebucht.</p></html>");
    fm_PersonAuswahlButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
    fm_PersonAuswahlButton.setZenlatroStyleOnly(false);
    fm_PersonAuswahlButton.setInsets(new Insets(12, 4, 12, 4));
    fm_PersonAuswahlButton.setName("PersonAuswahlButton");
    add(fm_PersonAuswahlButton, cc.xy(3, 5));
    // JFormDesigner - End of component initialization  //GEN-END:initComponents
  }
}
