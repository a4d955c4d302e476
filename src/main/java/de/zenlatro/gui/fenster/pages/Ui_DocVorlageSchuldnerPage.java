/*
 * Builds the debtor and creditor page settings of the document-template wizard configuration as
 * two identical sections on a two-column MigLayout grid. Each section has a heading, a checkbox
 * with a title field to switch its page on and name it, and a checkbox to preselect all parties.
 * The constructor only calls initComponents, so any behaviour linking the checkboxes to the fields
 * must come from a subclass.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * abstracte Klasse für die Ui Page
 * der Assistenten Dokumentvorlage Konfiguration -> Schuldner/Gläubiger - Einstellungs Dialog
 *
 */
public abstract class Ui_DocVorlageSchuldnerPage extends SwingMyPage {

 /**
  * All eight components are created before any is configured, so every field is non-null by the
  * time it is placed.
  */
 private void initComponents() {
  // JFormDesigner - Component initialization - DO NOT MODIFY <//GEN-BEGIN:initComponents
  fm_separator1 = new ZenlatroSeparator();
  fm_AnschaltSchuldnerCheck = new JCheckBox();
  fm_TitelSchuldnerEdit = new JTextField();
  fm_SchuldnerAuswahlCheck = new JCheckBox();
  fm_separator2 = new ZenlatroSeparator();
  fm_AnschaltGlaeubigerCheck = new JCheckBox();
  fm_TitelGlaeubigerEdit = new JTextField();
  fm_GlaeubigerAuswahlCheck = new JCheckBox();

  // ======== this ========
  {
   // With insets 0 on the layout, this 12-pixel empty border provides the whole outer margin.
   setBorder(new EmptyBorder(12, 12, 12, 12));
   setName("this");
   // Column 0 holds the 60apt checkbox labels and column 1 the growing inputs. Row 3 stays empty
   // as a 36apt spacer between the two sections. The last row grows and absorbs extra height, so
   // the controls stay packed at the top.
   setLayout(new MigLayout(
    "insets 0,hidemode 3",
    // columns
    "[60apt,shrink 0,fill]" +
    "6apt[242apt,grow,fill]",
    // rows
    "[12apt,shrink 0,fill]" +
    "6apt[24apt,shrink 0,center]" +
    "18apt[24apt,shrink 0,fill]" +
    "0[36apt,shrink 0,center]" +
    "0[12apt,shrink 0,fill]" +
    "6apt[24apt,shrink 0,fill]" +
    "18apt[24apt,shrink 0,fill]" +
    "[grow,fill]"));

   // ---- separator1 ----
   fm_separator1.setText("Schuldner einstellen  ");
   fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
   fm_separator1.setName("separator1");
   // The heading spans both columns of row 0.
   add(fm_separator1, "cell 0 0 2 1");

   // ---- AnschaltSchuldnerCheck ----
   fm_AnschaltSchuldnerCheck.setText("Seitentitel:");
   fm_AnschaltSchuldnerCheck.setToolTipText("<html>\nSchalten Sie hier die Seite an oder ab.<br />\nWenn das H\u00e4kchen gesetzt ist, wird<br />die Seite im Assistenten dargestellt,<br />ansonsten nicht.</html>");
   fm_AnschaltSchuldnerCheck.setName("AnschaltSchuldnerCheck");
   // The checkbox's text serves as the label for the title field in column 1 of the same row.
   add(fm_AnschaltSchuldnerCheck, "cell 0 1");

   // ---- TitelSchuldnerEdit ----
   fm_TitelSchuldnerEdit.setToolTipText("<html>Geben Sie hier bitte den Titel der Seite an.<br /> Diesen Titel liest der Anwender, wenn die<br />Seite aufgerufen wird.</html>");
   // The title field starts disabled, and nothing in this class enables it when the page checkbox
   // is ticked.
   fm_TitelSchuldnerEdit.setEnabled(false);
   fm_TitelSchuldnerEdit.setName("TitelSchuldnerEdit");
   add(fm_TitelSchuldnerEdit, "cell 1 1");

   // ---- SchuldnerAuswahlCheck ----
   fm_SchuldnerAuswahlCheck.setText("Alle Schuldner sind voreingestellt.");
   fm_SchuldnerAuswahlCheck.setToolTipText("<html>Bitte klicken Sie hier, wenn alle Schuldner<br />voreingestellt (ausgew\u00e4hlt) sein sollen.</html>");
   fm_SchuldnerAuswahlCheck.setName("SchuldnerAuswahlCheck");
   // Sits under the title field in column 1, indented past the label column.
   add(fm_SchuldnerAuswahlCheck, "cell 1 2");

   // ---- separator2 ----
   fm_separator2.setText("Gl\u00e4ubiger einstellen ");
   fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
   fm_separator2.setName("separator2");
   // Row 4 holds the creditor heading, directly after the empty spacer row 3.
   add(fm_separator2, "cell 0 4 2 1");

   // ---- AnschaltGlaeubigerCheck ----
   fm_AnschaltGlaeubigerCheck.setText("Seitentitel:");
   fm_AnschaltGlaeubigerCheck.setToolTipText("<html>\nSchalten Sie hier die Seite an oder ab.<br />\nWenn das H\u00e4kchen gesetzt ist, wird die Seite<br />im Assistenten dargestellt, ansonsten nicht.</p></html>");
   fm_AnschaltGlaeubigerCheck.setName("AnschaltGlaeubigerCheck");
   add(fm_AnschaltGlaeubigerCheck, "cell 0 5");

   // ---- TitelGlaeubigerEdit ----
   fm_TitelGlaeubigerEdit.setToolTipText("<html>Geben Sie hier bitte den Titel der Seite an.<br /> Diesen Titel liest der Anwender, wenn die<br />Seite aufgerufen wird.</html>");
   // Starts disabled just like the debtor title field, so both sections begin in the same state.
   fm_TitelGlaeubigerEdit.setEnabled(false);
   fm_TitelGlaeubigerEdit.setName("TitelGlaeubigerEdit");
   add(fm_TitelGlaeubigerEdit, "cell 1 5");

   // ---- GlaeubigerAuswahlCheck ----
   fm_GlaeubigerAuswahlCheck.setText("Alle Gl\u00e4ubiger sind voreingestellt");
   fm_GlaeubigerAuswahlCheck.setToolTipText("<html>Bitte klicken Sie hier, wenn alle Gl\u00e4ubiger<br />voreingestellt (ausgew\u00e4hlt) sein sollen.</html>");
   fm_GlaeubigerAuswahlCheck.setName("GlaeubigerAuswahlCheck");
   // Occupies row 6, leaving the growing row 7 empty below it.
   add(fm_GlaeubigerAuswahlCheck, "cell 1 6");
  }
  // JFormDesigner - End of component initialization  //GEN-END:initComponents
 }

 /**
  * Only builds the form, and subclass constructors run after it, so the fields are ready for them.
  */
 public Ui_DocVorlageSchuldnerPage() {
  initComponents();
 }

 // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
 ZenlatroSeparator fm_separator1;
 JCheckBox fm_AnschaltSchuldnerCheck;
 JTextField fm_TitelSchuldnerEdit;
 JCheckBox fm_SchuldnerAuswahlCheck;
 ZenlatroSeparator fm_separator2;
 JCheckBox fm_AnschaltGlaeubigerCheck;
 JTextField fm_TitelGlaeubigerEdit;
 JCheckBox fm_GlaeubigerAuswahlCheck;
 // JFormDesigner - End of variables declaration  //GEN-END:variables
}
