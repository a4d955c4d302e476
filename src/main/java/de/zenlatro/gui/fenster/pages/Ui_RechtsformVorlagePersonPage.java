/*
 * Lays out three labelled inputs in a MigLayout grid: a wide text field and two combo boxes. The
 * constructor only calls initComponents, and the abstract class adds no listeners and fills
 * neither combo box, leaving that to code using its package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_RechtsformVorlagePersonPage extends SwingMyPage {
  public Ui_RechtsformVorlagePersonPage() {
    initComponents();
  }

	private void initComponents() {
    fm_label2 = new JLabel();
    fm_NameLangEdit = new JTextField();
    fm_label1 = new JLabel();
    fm_IdentitaetCombo = new JComboBox<>();
    fm_label3 = new JLabel();
    fm_AnredeCombo = new JComboBox<>();

    //======== this ========
    setBorder(new EmptyBorder(18, 0, 18, 0));
    setName("this");
    // Rows 0 and 4 are empty and both grow, so spare height splits equally above and below the
    // three 24apt rows and keeps the form vertically centred. The side margins come from the 24apt
    // gaps before the first and after the last column, since the border's left and right insets
    // are 0.
    setLayout(new MigLayout(
      "insets 0,hidemode 3",
      // columns
      "24apt" +
      "[78apt,shrink 0,fill]6apt" +
      "[198apt,grow,fill]" +
      "[108apt,grow,fill]24apt",
      // rows
      "[grow,fill]" +
      "[24apt,shrink 0,fill]18apt" +
      "[24apt,shrink 0,fill]6apt" +
      "[24apt,shrink 0,fill]" +
      "[grow,fill]"));

    //---- fm_label2 ----
    fm_label2.setText("Ausgeschrieben:");
    fm_label2.setName("label2");
    add(fm_label2, "cell 0 1");

    //---- fm_NameLangEdit ----
    fm_NameLangEdit.setToolTipText("<html><p>Geben Sie hier bitte die vollst\u00e4ndige<br />(und nicht die abgek\u00fcrzte)<br />Bezeichnung der Rechtsform ein.</p><br />\n<p>Beispiel: &bdquo;Gesellschaft mit beschr\u00e4nkter Haftung&rdquo;<br />anstelle von &bdquo;GmbH&rdquo;.</p></html>");
    fm_NameLangEdit.setName("NameLangEdit");
    // Spans columns 1 and 2, so this field is wider than the combo boxes, which sit in column 1
    // alone and leave column 2 empty beside them.
    add(fm_NameLangEdit, "cell 1 1 2 1");

    //---- fm_label1 ----
    fm_label1.setText("Identit\u00e4t:");
    fm_label1.setName("label1");
    add(fm_label1, "cell 0 2");

    //---- fm_IdentitaetCombo ----
    fm_IdentitaetCombo.setToolTipText("<html>W\u00e4hlen Sie, ob eine besondere Identit\u00e4t<br />f\u00fcr die Person vorliegt. Bei der Auswahl<br />von &bdquo;Geburtsdatum&rdquo; wird die Eingabe<br />eines Geburtsdatums unterst\u00fctzt, bei der<br />Auswahl von &bdquo;Register&rdquo; wird die Eingabe<br />eines Registergerichts und einer <br />Registernummer unterst\u00fctzt.</html>");
    fm_IdentitaetCombo.setName("IdentitaetCombo");
    add(fm_IdentitaetCombo, "cell 1 2");

    //---- fm_label3 ----
    fm_label3.setText("Vorschlag Anrede:");
    fm_label3.setName("label3");
    add(fm_label3, "cell 0 3");

    //---- fm_AnredeCombo ----
    fm_AnredeCombo.setToolTipText("<html><p>W\u00e4hlen Sie einen Vorschlag f\u00fcr die Anrede.<br />Wenn Sie eine neue Person mit dieser Rechtsform<br />anlegen, ist die hier eingestellte Rechtsform voreingestellt.</p><br /> \n<p><span style=\"font-weight:bold;\">Ausnahme</span>: Wenn es sich um eine nat\u00fcrliche Person<br />handelt (und diese Systemvorlage bei Ihnen vorhanden ist),<br />wird automatisch zwischen den Anredevorlagen &bdquo;Herr&rdquo;<br />und &bdquo;Frau&rdquo; unterschieden.</p></html>");
    fm_AnredeCombo.setName("AnredeCombo");
    add(fm_AnredeCombo, "cell 1 3");
  }

  /**
   * Every field is assigned once in initComponents and is null before the constructor runs. The
   * combo boxes use the raw JComboBox type, so their items are untyped Objects.
   */
  JLabel fm_label2;
  JTextField fm_NameLangEdit;
  JLabel fm_label1;
  JComboBox fm_IdentitaetCombo;
  JLabel fm_label3;
  JComboBox fm_AnredeCombo;
}
