/*
 * Builds an abstract order page on a two-column MigLayout grid: labels on the left, inputs on the
 * right. Full-width rows hold explanatory HTML text. The inputs are a client-count field, a
 * customer-number field with hint text and a fixed edition label. The constructor fills every
 * package-private field through initComponents before subclass code runs, and the subclass
 * presumably reads the inputs from those fields.
 */
package de.zenlatro.gui.update;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_LizenzProbeBestellenPageE1_1
  extends SwingMyPage
{
  private static final long serialVersionUID = 1L;
  /**
   * Package-private component references; all are assigned once in initComponents.
   */
  JPanel fm_panel1;
  JLabel fm_label1;
  JLabel fm_label2;
  JLabel fm_label5;
  JLabel fm_label3;
  JPanel fm_panel2;
  JUpDownTextField fm_ClientCountSpin;
  JPanel fm_panel4;
  JLabel fm_label9;
  JLabel fm_label4;
  JInfoTextField fm_KundennummerEdit;
  JComboBox fm_AusbaustufeCombo;
  
  public Ui_LizenzProbeBestellenPageE1_1()
  {
    // Runs before subclass initializers, so subclass constructors can rely on every field being
    // non-null.
    initComponents();
  }

  private void initComponents()
  {
    fm_panel1 = new JPanel();
    fm_label1 = new JLabel();
    fm_label2 = new JLabel();
    fm_label5 = new JLabel();
    fm_label3 = new JLabel();
    fm_panel2 = new JPanel();
    fm_ClientCountSpin = new JUpDownTextField();
    fm_panel4 = new JPanel();
    fm_label9 = new JLabel();
    fm_label4 = new JLabel();
    fm_KundennummerEdit = new JInfoTextField();
    fm_AusbaustufeCombo = new JComboBox();

    
    setBorder(BorderFactory.createEmptyBorder());
    setName("this");
    // Column 0 grows with weight 15 and column 1 with 100, so 115 extra pixels give 15 to the
    // labels and 100 to the inputs. Rows 3 and 6 hold no component and both grow with weight 50,
    // so they share extra height equally as spacers.
    setLayout(new MigLayout(
      "insets 0,hidemode 3",
      "12apt[180apt,grow 15,left]6apt[230apt,grow,fill]12apt",
      "12apt[102apt,fill]6apt[shrink 0,center]6apt[center]6apt[24apt,grow 50,center]6apt[shrink 0,center]6apt[shrink 0,center]6apt[68,grow 50,center]"));

    
    fm_panel1.setName("panel1");
    // Wraps the HTML label in a zero-inset panel whose single column fills. Because the panel
    // spans both grid columns, the label is sized to the full content width.
    fm_panel1.setLayout(new MigLayout(
      "insets 0,hidemode 3",
      "0[115apt,grow,fill]0",
      "0[grow,fill]0"));

    
    fm_label1.setText("<html><p style=\"font-size:1em; margin:0;color:#505560;font-weight:normal;font-style:normal;\">Zenlatro wird durch eine j\u00e4hrliche Miete lizenziert, die s\u00e4mtliche Updates und den Service beinhaltet. F\u00fcr die vertraglichen Modalit\u00e4ten klicken Sie bitte auf die Schaltfl\u00e4che 'Lizenzvereinbarung'</p> </html>");
    
    fm_label1.setName("label1");
    
    fm_panel1.add(fm_label1, "cell 0 0");
    // "cell 0 0 2 1" places the panel at column 0, row 0, spanning two columns and one row.
    add(fm_panel1, "cell 0 0 2 1,growx");

    
    fm_label2.setText("Ausbaustufe:");
    // OR-ing Font.BOLD into the current style keeps any existing italic flag while adding bold;
    // the int overload of deriveFont changes the style, not the size.
    fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getStyle() | Font.BOLD));
    fm_label2.setName("label2");
    add(fm_label2, "cell 0 1");

    
    // The edition is shown as static dark-grey text rather than as a selectable value.
    fm_label5.setText("Zenlatro Standard");
    fm_label5.setForeground(Color.darkGray);
    fm_label5.setName("label5");
    add(fm_label5, "cell 1 1");

    
    fm_label3.setText("Arbeitspl\u00e4tze:");
    fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getStyle() | Font.BOLD));
    fm_label3.setName("label3");
    add(fm_label3, "cell 0 2");

    
    fm_panel2.setName("panel2");
    // The first column is 92apt and does not shrink, while the empty second column absorbs the
    // remaining width. This keeps the count field narrow however wide column 1 becomes.
    fm_panel2.setLayout(new MigLayout(
      "insets 0,hidemode 3",
      "0[92apt,shrink 0,fill]6apt[grow,fill]0",
      "0[shrink 0,center]0"));

    
    // A fixed 13-point plain sans-serif font, independent of the look and feel's default.
    fm_ClientCountSpin.setFont(new Font("SansSerif", Font.PLAIN, 13));
    
    fm_ClientCountSpin.setName("ClientCountSpin");
    
    fm_panel2.add(fm_ClientCountSpin, "cell 0 0");
    add(fm_panel2, "cell 1 2");

    
    fm_panel4.setName("panel4");
    fm_panel4.setLayout(new MigLayout(
      "insets 0,hidemode 3",
      "0[115apt,grow,fill]0",
      "0[47apt,grow,fill]0"));

    
    fm_label9.setText("<html><p style=\"font-size:1em; margin:0;color:505560; font-weight:normal; font-style:normal;\">Falls Sie bereits eine Kundennummer erhalten haben, geben Sie diese bitte hier ein. </p>\n</html>");
    fm_label9.setName("label9");
    fm_panel4.add(fm_label9, "cell 0 0");
    // The hint text spans both columns in row 4, just above the customer-number row it describes.
    add(fm_panel4, "cell 0 4 2 1,growx");

    
    fm_label4.setText("Kundennummer:");
    fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getStyle() | Font.BOLD));
    fm_label4.setName("label4");
    add(fm_label4, "cell 0 5");

    
    // The info text is an optional-entry hint shown by the custom text field.
    fm_KundennummerEdit.setInfoText("(soweit vorhanden)");
    fm_KundennummerEdit.setName("KundennummerEdit");
    add(fm_KundennummerEdit, "cell 1 5");

    
    
    fm_AusbaustufeCombo.setName("AusbaustufeCombo");
    
  }
}
