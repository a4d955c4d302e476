/*
 * Builds a Swing form for one fee line whose rate lies within a range: a Bezeichnung text field, a
 * Berechnung block with a Streitwert input next to the invoice's current Streitwert and a
 * Satzrahmen row showing minimum, editable rate and maximum side by side, and an Ergebnis block
 * with the fee and its maximum. The abstract class only creates components, sets texts, tooltips,
 * fonts and colors, and places them on a JGoodies FormLayout grid. It attaches no listeners and
 * does no calculation. Widgets are package-private fields, so code in the same package, such as a
 * subclass, reads and fills them after the constructor has run.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public abstract class Ui_GebuehrRVGSatzrahmenPage extends SwingMyGebuehrenPage
{
    public Ui_GebuehrRVGSatzrahmenPage()
    {
        // initComponents runs during construction, so all fields are set before any subclass
        // constructor body, but before subclass field initializers.
        initComponents();
    }

    JSeparator fm_separator3;
    JLabel fm_label1;
    JPanel fm_panel1;
    JTextField fm_BezeichnungEdit;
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

    /**
     * Instantiates all components up front, then configures and adds them section by section; the
     * coordinates used in each add refer to the grid set on this panel or on panel1 or panel2.
     */
    private void initComponents() {

        fm_separator3 = new JSeparator();
        fm_label1 = new JLabel();
        fm_panel1 = new JPanel();
        fm_BezeichnungEdit = new JTextField();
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

        // Reused for every add; xy and xywh mutate and return this single instance, and FormLayout
        // stores a copy on each add, so reuse does not disturb earlier placements.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(9, 9, 9, 9));
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setName("this");
        // Seven columns: 9dlu margins at 1 and 7, captions in 2 at no less than 50dlu, 9dlu gaps
        // at 3 and 5, a fixed 80dlu input column at 4, and the only growing column at 6 for the
        // values beside the inputs. The rows match the other fee pages, except that row 5 is a
        // plain 12dlu gap; the final row grows to keep everything at the top.
        setLayout(new FormLayout(
            "9dlu, [50dlu,default], 9dlu, 80dlu, 9dlu, [30dlu,default]:grow, 9dlu",
            "fill:6dlu, 6dlu, top:15dlu, fill:[12dlu,default], 12dlu, 6dlu, top:15dlu, fill:[12dlu,default], $lgap, fill:[12dlu,default], 12dlu, 6dlu, top:15dlu, fill:[14dlu,default], $lgap, fill:[12dlu,default]:grow"));

        //---- separator3 ----
        fm_separator3.setName("separator3");
        // Spans all seven columns, so the separator reaches both margins.
        add(fm_separator3, cc.xywh(1, 2, 7, 1));

        //---- label1 ----
        fm_label1.setText("Bezeichnung:");
        // The heading font is the label's own font made two points smaller, independent of the
        // 12-point font set on this panel.
        fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
        fm_label1.setForeground(new Color(0x99a3cb));
        fm_label1.setName("label1");
        add(fm_label1, cc.xywh(1, 3, 2, 1));

        //======== panel1 ========
        {
            fm_panel1.setName("panel1");
            // The single row is sized "default" rather than growing, so panel1 is only as tall as
            // the text field's preferred height inside row 4.
            fm_panel1.setLayout(new FormLayout(
                "200dlu:grow",
                "default"));

            //---- BezeichnungEdit ----
            fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte den Text<br />f\u00fcr die Geb\u00fchrenzeile ein.</html>");
            fm_BezeichnungEdit.setText("wert wertwert wert wert v vwert wert wert v wertwert wertwert wert wert v vwert wert wert v wert");
            fm_BezeichnungEdit.setName("BezeichnungEdit");
            fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
        }
        // Spans columns 2 to 6, the five columns between the margins.
        add(fm_panel1, cc.xywh(2, 4, 5, 1));

        //---- separator1 ----
        fm_separator1.setName("separator1");
        add(fm_separator1, cc.xywh(1, 6, 7, 1));

        //---- label4 ----
        fm_label4.setText("Berechnung:");
        fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
        fm_label4.setForeground(new Color(0x99a3cb));
        fm_label4.setName("label4");
        add(fm_label4, cc.xywh(1, 7, 2, 1));

        //---- Anzahl1Text5 ----
        fm_Anzahl1Text5.setText("Streitwert:");
        fm_Anzahl1Text5.setName("Anzahl1Text5");
        add(fm_Anzahl1Text5, cc.xy(2, 8));

        //---- StreitwertCombo ----
        fm_StreitwertCombo.setToolTipText("<html>Geben Sie hier einen anderen<br />Streitwert ein, wenn die Geb\u00fchr<br />\u00fcber einen anderen Streitwert<br />zu berechnen ist.</html>\n\n");
        fm_StreitwertCombo.setName("StreitwertCombo");
        // The Streitwert field occupies only the fixed 80dlu column, so it lines up exactly with
        // the Satzrahmen panel in row 10.
        add(fm_StreitwertCombo, cc.xy(4, 8));

        //---- RechnungStreitwertLabel ----
        fm_RechnungStreitwertLabel.setToolTipText("<html>Der gegenw\u00e4rtige Streitwert<br />der Rechnung.</html>");
        fm_RechnungStreitwertLabel.setText("12.000");
        fm_RechnungStreitwertLabel.setForeground(new Color(0x6675b1));
        fm_RechnungStreitwertLabel.setName("RechnungStreitwertLabel");
        // Placed in the growing column 6, so the invoice value stays right of the input column
        // however wide the page is.
        add(fm_RechnungStreitwertLabel, cc.xy(6, 8));

        //---- Anzahl2Text5 ----
        fm_Anzahl2Text5.setText("Satzrahmen:");
        fm_Anzahl2Text5.setName("Anzahl2Text5");
        add(fm_Anzahl2Text5, cc.xy(2, 10));

        //======== panel2 ========
        {
            fm_panel2.setName("panel2");
            // The repeat notation expands to nine columns: default, gap, default, gap, 35dlu:grow,
            // gap, default, gap, default. Components use the odd ones: minimum at 1, dash at 3,
            // SatzSpin at 5, dash at 7, maximum at 9. Because panel2 is confined to the 80dlu
            // cell, the four label columns and four gaps take their preferred widths first and
            // SatzSpin gets what remains, at least 35dlu.
            fm_panel2.setLayout(new FormLayout(
                "2*(default, $lcgap), 35dlu:grow, 2*($lcgap, default)",
                "default"));

            //---- MinSatzLabel ----
            fm_MinSatzLabel.setText("1,2");
            fm_MinSatzLabel.setHorizontalAlignment(SwingConstants.CENTER);
            // OR-ing Font.BOLD into the current style keeps any existing italic and only adds
            // bold.
            fm_MinSatzLabel.setFont(fm_MinSatzLabel.getFont().deriveFont(fm_MinSatzLabel.getFont().getStyle() | Font.BOLD));
            fm_MinSatzLabel.setToolTipText("<html>Der minimale Satz innerhalb<br />dieser Satzrahmengeb\u00fchr.</html>");
            fm_MinSatzLabel.setForeground(new Color(0x6675b1));
            fm_MinSatzLabel.setName("MinSatzLabel");
            fm_panel2.add(fm_MinSatzLabel, cc.xy(1, 1));

            //---- label2 ----
            fm_label2.setText("-");
            fm_label2.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label2.setName("label2");
            fm_panel2.add(fm_label2, cc.xy(3, 1));

            //---- SatzSpin ----
            fm_SatzSpin.setToolTipText("<html>Bitte geben Sie hier den Geb\u00fchrensatz ein.<br />Wenn es sich um eine feste Satzgeb\u00fchr<br />handelt, ist dieses Feld deaktiviert und Sie<br />k\u00f6nnen keine Eingaben durchf\u00fchren.</html>\n\n");
            fm_SatzSpin.setName("SatzSpin");
            // SatzSpin sits in the only growing column of panel2, between the two dash labels.
            fm_panel2.add(fm_SatzSpin, cc.xy(5, 1));

            //---- label3 ----
            fm_label3.setText("-");
            fm_label3.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label3.setName("label3");
            fm_panel2.add(fm_label3, cc.xy(7, 1));

            //---- MaxSatzLabel ----
            fm_MaxSatzLabel.setText("2,3");
            fm_MaxSatzLabel.setFont(fm_MaxSatzLabel.getFont().deriveFont(fm_MaxSatzLabel.getFont().getStyle() | Font.BOLD));
            fm_MaxSatzLabel.setHorizontalAlignment(SwingConstants.CENTER);
            fm_MaxSatzLabel.setToolTipText("<html>Der maximale Satz innerhalb<br />dieser Satzrahmengeb\u00fchr.</html>");
            fm_MaxSatzLabel.setForeground(new Color(0x6675b1));
            fm_MaxSatzLabel.setName("MaxSatzLabel");
            // Column 9 is the last of the nine; the minimum and maximum labels share the same bold
            // style and color.
            fm_panel2.add(fm_MaxSatzLabel, cc.xy(9, 1));
        }
        // Unlike panel1, panel2 takes a single cell, so its width is exactly the 80dlu of column
        // 4.
        add(fm_panel2, cc.xy(4, 10));

        //---- RichtsatzLabel ----
        fm_RichtsatzLabel.setToolTipText("<html>Der Richtwert, wenn die Besonderheit<br />der Angelegenheit keinen h\u00f6heren Satz<br />rechtfertigt.</html>");
        fm_RichtsatzLabel.setText("Richtwert 1,3");
        fm_RichtsatzLabel.setForeground(new Color(0x6675b1));
        fm_RichtsatzLabel.setName("RichtsatzLabel");
        // Shown in the growing column 6 of the Satzrahmen row, beside the range.
        add(fm_RichtsatzLabel, cc.xy(6, 10));

        //---- separator2 ----
        fm_separator2.setName("separator2");
        add(fm_separator2, cc.xywh(1, 12, 7, 1));

        //---- label5 ----
        fm_label5.setText("Ergebnis:");
        fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 2f));
        fm_label5.setForeground(new Color(0x99a3cb));
        fm_label5.setName("label5");
        add(fm_label5, cc.xywh(1, 13, 2, 1));

        //---- WertText5 ----
        fm_WertText5.setText("Geb\u00fchr:");
        fm_WertText5.setName("WertText5");
        add(fm_WertText5, cc.xy(2, 14));

        //---- WertEdit ----
        fm_WertEdit.setToolTipText("<html>Dieses Feld k\u00f6nnen Sie nicht bearbeiten,<br />es zeigt Ihnen die Geb\u00fchren an, die sich<br />aus dem Streitwert und dem (eingegebenen<br />oder fest vergebenen) Satz ergeben.</html>");
        // Not focusable, so keyboard traversal skips it; the compound border adds a line frame
        // with 1 pixel of padding above and below and 6 pixels at the sides.
        fm_WertEdit.setFocusable(false);
        fm_WertEdit.setBorder(new CompoundBorder(
            new LineBorder(new Color(0x99a3cb)),
            new EmptyBorder(1, 6, 1, 6)));
        fm_WertEdit.setText("sdf");
        fm_WertEdit.setForeground(new Color(0x6675b1));
        fm_WertEdit.setName("WertEdit");
        // Added with cc and no insets, filling the 80dlu input column directly below the
        // Satzrahmen panel.
        add(fm_WertEdit, cc.xy(4, 14));

        //---- MaxWertLabel ----
        fm_MaxWertLabel.setText("max. 320,00");
        fm_MaxWertLabel.setToolTipText("<html>Der maximale Geb\u00fchrenwert<br />f\u00fcr diese Satzrahmengeb\u00fchr.</html>");
        fm_MaxWertLabel.setForeground(new Color(0x6675b1));
        fm_MaxWertLabel.setBackground(new Color(0xeeeeee));
        fm_MaxWertLabel.setName("MaxWertLabel");
        // The maximum fee sits in column 6 of the Ergebnis row, beside the fee in column 4.
        add(fm_MaxWertLabel, cc.xy(6, 14));
    }
}
