/*
 * Builds a static Swing form for one fee line that is charged at a rate chosen within a range. The
 * form has a description field, an Inkasso checkbox beside a combo box, and an alternative
 * Streitwert entry beside the invoice's current Streitwert. Below those are a min–entry–max rate
 * row with a guide value, and a read-only result with its maximum. The constructor creates and
 * places every widget in a single pass on a seven-column, seventeen-row FormLayout. No listeners
 * or values are wired here; the package-private fm_ fields are the handles through which other
 * code in this package fills and reads the form.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class Ui_GebuehrRVG2300Page extends SwingMyGebuehrenPage {

  /**
   * Java runs this constructor before any subclass constructor body, so every fm_ field is already
   * built and placed by the time a subclass runs its own code.
   */
  public Ui_GebuehrRVG2300Page() {
    initComponents();
  }

  private void initComponents() {
    fm_separator3 = new JSeparator();
    fm_label1 = new JLabel();
    fm_panel1 = new JPanel();
    fm_BezeichnungEdit = new JTextField();
    fm_InkassoCheck = new JCheckBox();
    fm_InkassoSchwierigkeitCombo = new JComboBox<>();
    fm_separator1 = new JSeparator();
    fm_label4 = new JLabel();
    fm_Anzahl1Text5 = new JLabel();
    fm_StreitwertCombo = new JPopTextField();
    fm_RechnungStreitwertLabel = new JLabel();
    fm_Anzahl2Text5 = new JLabel();
    fm_panel2 = new JPanel();
    fm_MinSatzLabel = new JLabel();
    fm_label2 = new JLabel();
    fm_SatzSpin = new JUpDownTextField();
    fm_label3 = new JLabel();
    fm_MaxSatzLabel = new JLabel();
    fm_RichtsatzLabel = new JLabel();
    fm_separator2 = new JSeparator();
    fm_label5 = new JLabel();
    fm_WertText5 = new JLabel();
    fm_WertEdit = new JLabel();
    fm_MaxWertLabel = new JLabel();

    // One CellConstraints instance serves every add call below; each xy or xywh call resets its
    // cell just before the add that uses it.
    CellConstraints cc = new CellConstraints();

    // ======== this ========
    setBorder(new EmptyBorder(9, 9, 9, 9));
    setFont(new Font("SansSerif", Font.PLAIN, 12));
    setName("this");
    // Columns 1, 3, 5 and 7 are 9dlu gutters. Column 2 holds captions at 50dlu or wider if they
    // need it, column 4 is a fixed 80dlu for inputs, and column 6 takes all extra width. With
    // 2*(...) expanded there are 17 rows: separators sit in 2, 6 and 13, section headings in 3, 7
    // and 14, Streitwert in 9, Satzrahmen in 11 and Gebühr in 15. Row 17 is empty and grows, so
    // surplus height gathers below the result.
    setLayout(new FormLayout(
        "9dlu, [50dlu,default], 9dlu, 80dlu, 9dlu, [30dlu,default]:grow, 9dlu",
        "fill:6dlu, 6dlu, top:15dlu, fill:[12dlu,default], [26dlu,default], 6dlu, top:15dlu, 2*($lgap, fill:[12dlu,default]), 12dlu, 6dlu, top:15dlu, fill:[14dlu,default], $lgap, fill:[12dlu,default]:grow"));

    // ---- separator3 ----
    fm_separator3.setName("separator3");
    // Spanning all seven columns, gutters included, makes the separator run from edge to edge.
    add(fm_separator3, cc.xywh(1, 2, 7, 1));

    // ---- label1 ----
    fm_label1.setText("Bezeichnung:");
    // deriveFont(float) keeps the family and style and only lowers the size by two points; the
    // Berechnung and Ergebnis headings use the same recipe.
    fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
    fm_label1.setForeground(new Color(0x99a3cb));
    fm_label1.setName("label1");
    // The heading starts in gutter column 1 and spans into column 2, so it sits further left than
    // the captions that start in column 2.
    add(fm_label1, cc.xywh(1, 3, 2, 1));

    // ======== panel1 ========
    {
      fm_panel1.setName("panel1");
      // The inner column has a constant 200dlu size, so the text field's width comes from this
      // column and not from its text length, and a long description cannot widen the page; grow
      // lets it stretch across the five outer columns it spans.
      fm_panel1.setLayout(new FormLayout(
          "200dlu:grow",
          "default"));

      // ---- BezeichnungEdit ----
      fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte den Text<br />f\u00fcr die Geb\u00fchrenzeile ein.</html>");
      fm_BezeichnungEdit.setText("wert wertwert wert wert v vwert wert wert v wertwert wertwert wert wert v vwert wert wert v wert");
      fm_BezeichnungEdit.setName("BezeichnungEdit");
      fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
    }
    add(fm_panel1, cc.xywh(2, 4, 5, 1));

    // ---- InkassoCheck ----
    fm_InkassoCheck.setText("Inkasso:");
    fm_InkassoCheck.setName("InkassoCheck");
    add(fm_InkassoCheck, cc.xy(2, 5));

    // ---- InkassoSchwierigkeitCombo ----
    fm_InkassoSchwierigkeitCombo.setName("InkassoSchwierigkeitCombo");
    // Spanning columns 4 to 6 across the gutter gives the combo the rest of row 5 beside the
    // checkbox.
    add(fm_InkassoSchwierigkeitCombo, cc.xywh(4, 5, 3, 1));

    // ---- separator1 ----
    fm_separator1.setName("separator1");
    add(fm_separator1, cc.xywh(1, 6, 7, 1));

    // ---- label4 ----
    fm_label4.setText("Berechnung:");
    fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
    fm_label4.setForeground(new Color(0x99a3cb));
    fm_label4.setName("label4");
    add(fm_label4, cc.xywh(1, 7, 2, 1));

    // ---- Anzahl1Text5 ----
    fm_Anzahl1Text5.setText("Streitwert:");
    fm_Anzahl1Text5.setName("Anzahl1Text5");
    add(fm_Anzahl1Text5, cc.xy(2, 9));

    // ---- StreitwertCombo ----
    fm_StreitwertCombo.setToolTipText("<html>Geben Sie hier einen anderen<br />Streitwert ein, wenn die Geb\u00fchr<br />\u00fcber einen anderen Streitwert<br />zu berechnen ist.</html>" + "\n\n");
    fm_StreitwertCombo.setName("StreitwertCombo");
    add(fm_StreitwertCombo, cc.xy(4, 9));

    // ---- RechnungStreitwertLabel ----
    fm_RechnungStreitwertLabel.setToolTipText("<html>Der gegenw\u00e4rtige Streitwert<br />der Rechnung.</html>");
    fm_RechnungStreitwertLabel.setText("12.000");
    fm_RechnungStreitwertLabel.setForeground(new Color(0x6675b1));
    fm_RechnungStreitwertLabel.setName("RechnungStreitwertLabel");
    add(fm_RechnungStreitwertLabel, cc.xy(6, 9));

    // ---- Anzahl2Text5 ----
    fm_Anzahl2Text5.setText("Satzrahmen:");
    fm_Anzahl2Text5.setName("Anzahl2Text5");
    add(fm_Anzahl2Text5, cc.xy(2, 11));

    // ======== panel2 ========
    {
      fm_panel2.setName("panel2");
      // Expanded, this is nine columns: minimum label in 1, dash in 3, rate entry in 5, dash in 7
      // and maximum label in 9, with gaps in the even columns. Only column 5 grows, so any extra
      // width goes to the entry.
      fm_panel2.setLayout(new FormLayout(
          "2*(default, $lcgap), 35dlu:grow, 2*($lcgap, default)",
          "default"));

      // ---- MinSatzLabel ----
      fm_MinSatzLabel.setText("1,2");
      fm_MinSatzLabel.setHorizontalAlignment(SwingConstants.CENTER);
      // deriveFont(int) switches only the style: OR-ing in BOLD keeps any existing italic and
      // leaves the size unchanged.
      fm_MinSatzLabel.setFont(fm_MinSatzLabel.getFont().deriveFont(fm_MinSatzLabel.getFont().getStyle() | Font.BOLD));
      fm_MinSatzLabel.setToolTipText("<html>Der minimale Satz innerhalb<br />dieser Satzrahmengeb\u00fchr.</html>");
      fm_MinSatzLabel.setForeground(new Color(0x6675b1));
      fm_MinSatzLabel.setName("MinSatzLabel");
      fm_panel2.add(fm_MinSatzLabel, cc.xy(1, 1));

      // ---- label2 ----
      fm_label2.setText("-");
      fm_label2.setHorizontalAlignment(SwingConstants.CENTER);
      fm_label2.setName("label2");
      fm_panel2.add(fm_label2, cc.xy(3, 1));

      // ---- SatzSpin ----
      fm_SatzSpin.setToolTipText("<html>Bitte geben Sie hier den Geb\u00fchrensatz ein.<br />Wenn es sich um eine feste Satzgeb\u00fchr<br />handelt, ist dieses Feld deaktiviert und Sie<br />k\u00f6nnen keine Eingaben durchf\u00fchren.</html>" + "\n\n");
      fm_SatzSpin.setName("SatzSpin");
      fm_panel2.add(fm_SatzSpin, cc.xy(5, 1));

      // ---- label3 ----
      fm_label3.setText("-");
      fm_label3.setHorizontalAlignment(SwingConstants.CENTER);
      fm_label3.setName("label3");
      fm_panel2.add(fm_label3, cc.xy(7, 1));

      // ---- MaxSatzLabel ----
      fm_MaxSatzLabel.setText("2,3");
      fm_MaxSatzLabel.setFont(fm_MaxSatzLabel.getFont().deriveFont(fm_MaxSatzLabel.getFont().getStyle() | Font.BOLD));
      fm_MaxSatzLabel.setHorizontalAlignment(SwingConstants.CENTER);
      fm_MaxSatzLabel.setToolTipText("<html>Der maximale Satz innerhalb<br />dieser Satzrahmengeb\u00fchr.</html>");
      fm_MaxSatzLabel.setForeground(new Color(0x6675b1));
      fm_MaxSatzLabel.setName("MaxSatzLabel");
      fm_panel2.add(fm_MaxSatzLabel, cc.xy(9, 1));
    }
    // The whole min–entry–max group must fit in column 4, while the guide value beside it takes
    // column 6.
    add(fm_panel2, cc.xy(4, 11));

    // ---- RichtsatzLabel ----
    fm_RichtsatzLabel.setToolTipText("<html>Der Richtwert, wenn die Besonderheit<br />der Angelegenheit keinen h\u00f6heren Satz<br />rechtfertigt.</html>");
    fm_RichtsatzLabel.setText("Richtwert 1,3");
    fm_RichtsatzLabel.setForeground(new Color(0x6675b1));
    fm_RichtsatzLabel.setName("RichtsatzLabel");
    add(fm_RichtsatzLabel, cc.xy(6, 11));

    // ---- separator2 ----
    fm_separator2.setName("separator2");
    add(fm_separator2, cc.xywh(1, 13, 7, 1));

    // ---- label5 ----
    fm_label5.setText("Ergebnis:");
    fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 2f));
    fm_label5.setForeground(new Color(0x99a3cb));
    fm_label5.setName("label5");
    add(fm_label5, cc.xywh(1, 14, 2, 1));

    // ---- WertText5 ----
    fm_WertText5.setText("Geb\u00fchr:");
    fm_WertText5.setName("WertText5");
    add(fm_WertText5, cc.xy(2, 15));

    // ---- WertEdit ----
    fm_WertEdit.setToolTipText("<html>Dieses Feld k\u00f6nnen Sie nicht bearbeiten,<br />es zeigt Ihnen die Geb\u00fchren an, die sich<br />aus dem Streitwert und dem (eingegebenen<br />oder fest vergebenen) Satz ergeben.</html>");
    // A label is used for the result. Making it non-focusable keeps keyboard traversal off it, and
    // the line border with 1/6 padding makes it look like an input box.
    fm_WertEdit.setFocusable(false);
    fm_WertEdit.setBorder(new CompoundBorder(
        new LineBorder(new Color(0x99a3cb)),
        new EmptyBorder(1, 6, 1, 6)));
    fm_WertEdit.setText("sdf");
    fm_WertEdit.setForeground(new Color(0x6675b1));
    fm_WertEdit.setName("WertEdit");
    add(fm_WertEdit, cc.xy(4, 15));

    // ---- MaxWertLabel ----
    fm_MaxWertLabel.setText("max. 320,00");
    fm_MaxWertLabel.setToolTipText("<html>Der maximale Geb\u00fchrenwert<br />f\u00fcr diese Satzrahmengeb\u00fchr.</html>");
    fm_MaxWertLabel.setForeground(new Color(0x6675b1));
    fm_MaxWertLabel.setBackground(new Color(0xeeeeee));
    fm_MaxWertLabel.setName("MaxWertLabel");
    // The maximum sits in column 6 on the result row, aligned under the guide value and the
    // current Streitwert.
    add(fm_MaxWertLabel, cc.xy(6, 15));
  }

  /**
   * The fields have no modifier, so any class in this package, including same-package subclasses,
   * can read them or replace them.
   */
  JSeparator fm_separator3;
  JLabel fm_label1;
  JPanel fm_panel1;
  JTextField fm_BezeichnungEdit;
  JCheckBox fm_InkassoCheck;
  JComboBox fm_InkassoSchwierigkeitCombo;
  JSeparator fm_separator1;
  JLabel fm_label4;
  JLabel fm_Anzahl1Text5;
  JPopTextField fm_StreitwertCombo;
  JLabel fm_RechnungStreitwertLabel;
  JLabel fm_Anzahl2Text5;
  JPanel fm_panel2;
  JLabel fm_MinSatzLabel;
  JLabel fm_label2;
  JUpDownTextField fm_SatzSpin;
  JLabel fm_label3;
  JLabel fm_MaxSatzLabel;
  JLabel fm_RichtsatzLabel;
  JSeparator fm_separator2;
  JLabel fm_label5;
  JLabel fm_WertText5;
  JLabel fm_WertEdit;
  JLabel fm_MaxWertLabel;
}
