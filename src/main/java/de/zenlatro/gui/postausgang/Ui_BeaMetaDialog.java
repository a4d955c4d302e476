/*
 * Builds a dialog page that explains automatic recognition of metadata in beA messages. It offers
 * a checkbox to turn that recognition on, plus Close and Übernehmen buttons. All widgets are
 * public fields, so the owning code can read and set the checkbox and attach button listeners. The
 * main panel uses MigLayout; the explanatory text sits in a nested FormLayout panel.
 */
package de.zenlatro.gui.postausgang;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class Ui_BeaMetaDialog extends SwingMyFramePage
{
  public JPanel fm_panel2;

  public JLabel fm_label6;

  public JCheckBox fm_MetaCheck;

  public JPanel fm_panel1;

  public JButton fm_CloseButton;

  public JButton fm_OkButton;

  public JLabel fm_label2;

  public Ui_BeaMetaDialog()
  {

    initComponents();
  }

  private void initComponents()
  {
    // JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
    fm_panel2 = new JPanel();
    fm_label6 = new JLabel();
    fm_MetaCheck = new JCheckBox();
    fm_panel1 = new JPanel();
    fm_CloseButton = new JButton();
    fm_OkButton = new JButton();
    fm_label2 = new JLabel();

    // ======== this ========
    CellConstraints cc = new CellConstraints();
    this.setName("this");
    // One column 500apt wide with 18apt margins. Rows: text (250apt), a spacer that grows at
    // weight 50, checkbox, a growing spacer, buttons. Rows 1 and 3 hold no widget and only absorb
    // extra height.
    this.setLayout(
        new MigLayout("hidemode 3", "18apt[500apt,grow,fill]18apt",
            "18apt[250apt,shrink 0,fill]0[grow 50]18apt[shrink 0]18apt[grow]18apt[shrink 0]18apt"));

    // ======== panel2 ========

    fm_panel2.setName("panel2");
    // Has one growing column and one top-aligned row, so the text starts at the top of its 250apt
    // cell.
    fm_panel2.setLayout(new FormLayout("101dlu:grow", "top:pref:grow"));

    // ---- label6 ----
    fm_label6.setText(
        "<html> <p  style=\"margin:0;font-size:1em;color:#666666;\">Zenlatro ist in der Lage, die in einer <span style=\"font-weight:bold; font-style:italic; color:#469Cd9;\">beA Nachricht</span> enthaltenen <span style=\"font-weight:bold; \"> Meta-Daten (Transportdaten) </span> automatisch zu erkennen und als solche voreinzustellen.</p>\n"
            + "\n"
            + " <p  style=\"margin:0;margin-top:6px;font-size:1em;color:#666666;\"> Eine korrekte Erkennung setzt voraus, dass der Absender die Strukturdaten ordnungsgemäß befüllt hat, was derzeit nicht regelmäßig gewährleistet ist, weshalb <span style=\"font-weight:bold;\">Zenlatro per Default Meta-Daten nicht automatisch zuordnet.</span> </p>\n"
            + "\n"
            + "<p style=\"margin:0;margin-top:6px;font-size:1em;color:#666666;\">Wenn Sie die automatische Erkennung von Meta-Daten <span style=\"font-weight:bold;color:#C82019;\">\n"
            + "aktivieren</span> müssen Sie beim Import darauf <span style=\"font-weight:bold; color:#C82019;\">achten</span>, dass wichtige Unterlagen nicht <span style=\"font-weight:bold; color:#C82019;\">versehentlich als Metadaten erkannt werden</span>.\n"
            + "\n"
            + "<p style=\"margin:0;margin-top:6px;font-size:1em;color:#666666;\">Die Einstellung erfolgt kanzleiweit und eine Änderung bedarf der Berechtigung durch einen System-Administrator.</p></html>");
    fm_label6.setName("label6");
    // FormLayout cell indices start at 1, unlike MigLayout's 0-based cells.
    fm_panel2.add(fm_label6, cc.xy(1, 1));
    this.add(fm_panel2, "cell 0 0");

    // ---- MetaCheck ----
    fm_MetaCheck.setText("Metadaten automatisch erkennen");
    fm_MetaCheck.setName("MetaCheck");
    this.add(fm_MetaCheck, "cell 0 2");

    // ======== panel1 ========

    fm_panel1.setName("panel1");
    // The middle column grows between two fixed columns, so Close is pushed to the left edge and
    // Übernehmen to the right.
    fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
        "[fill][grow,fill][fill]", "[center]"));

    // ---- CloseButton ----
    fm_CloseButton.setText("Schließen");
    fm_CloseButton.setName("CloseButton");
    fm_panel1.add(fm_CloseButton, "cell 0 0");

    // ---- OkButton ----
    fm_OkButton.setText("Übernehmen");
    fm_OkButton.setName("OkButton");
    fm_panel1.add(fm_OkButton, "cell 2 0");
    this.add(fm_panel1, "cell 0 4");

    // ---- label2 ----
    fm_label2.setText("Sie sind zu einer Änderung nicht berechtigt.");
    fm_label2.setName("label2");
    // JFormDesigner - End of component initialization //GEN-END:initComponents
  }
}
