/*
 * Builds a Swing form for a fee entered as a value rather than from a rate: a Bezeichnung text
 * field, then an Ergebnis section with a fee input and an explanatory value label to its right.
 * The abstract class only creates, styles and places components on a JGoodies FormLayout grid. It
 * attaches no listeners and does no arithmetic. Widgets are package-private fields for code in the
 * same package, such as a subclass, to read and fill after construction.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public abstract class Ui_GebuehrRVGWertPage extends SwingMyGebuehrenPage
{
    public Ui_GebuehrRVGWertPage()
    {
        // All fields are assigned here, before any subclass constructor body runs.
        initComponents();
    }

    JSeparator fm_separator2;
    JLabel fm_label1;
    JPanel fm_panel1;
    JTextField fm_BezeichnungEdit;
    JSeparator fm_separator1;
    JLabel fm_label5;
    JLabel fm_WertTextLabel;
    JPopTextField fm_WertCombo;
    JPanel fm_panel2;
    JLabel fm_ErlaeuterungLabel;

    private void initComponents()
    {
        fm_separator2 = new JSeparator();
        fm_label1 = new JLabel();
        fm_panel1 = new JPanel();
        fm_BezeichnungEdit = new JTextField();
        fm_separator1 = new JSeparator();
        fm_label5 = new JLabel();
        fm_WertTextLabel = new JLabel();
        fm_WertCombo = new JPopTextField();
        fm_panel2 = new JPanel();
        fm_ErlaeuterungLabel = new JLabel();

        // Shared by every add; each xy or xywh call rewrites this instance, and FormLayout keeps a
        // copy per component.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(9, 9, 9, 9));
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setName("this");
        // Seven columns: 9dlu margins at 1 and 7, captions in 2 at no less than 35dlu, 6dlu gaps
        // at 3 and 5, the fee input in 4 at no less than 75dlu of preferred width, and the only
        // growing column at 6. Eleven rows: spacer, separator, heading, text field, a 24dlu gap,
        // separator, heading, the fee row, a 9dlu gap, a 32dlu row, and a growing last row that
        // keeps the form at the top.
        setLayout(new FormLayout(
            "9dlu, [35dlu,default], 6dlu, [75dlu,pref], 6dlu, [40dlu,default]:grow, 9dlu",
            "fill:12dlu, 6dlu, top:15dlu, fill:[12dlu,default], 24dlu, 6dlu, top:15dlu, fill:[12dlu,default], 9dlu, fill:[32dlu,default], fill:[12dlu,default]:grow"));

        //---- separator2 ----
        fm_separator2.setName("separator2");
        // Spans all seven columns, so the separator crosses both margins.
        add(fm_separator2, cc.xywh(1, 2, 7, 1));

        //---- label1 ----
        fm_label1.setText("Bezeichnung:");
        // Two points smaller than the label's own font, regardless of the 12-point font set on
        // this panel.
        fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
        fm_label1.setForeground(new Color(0x99a3cb));
        fm_label1.setName("label1");
        add(fm_label1, cc.xywh(1, 3, 2, 1));

        //======== panel1 ========
        {
            fm_panel1.setName("panel1");
            fm_panel1.setLayout(new FormLayout(
                    "200dlu:grow",
                    "fill:default:grow"));

            //---- BezeichnungEdit ----
            fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte den Text<br />f\u00fcr die Geb\u00fchrenzeile ein.</html>");
            fm_BezeichnungEdit.setText("wert wertwert wert wert v vwert wert wert v wert wert wertwert wert wert v vwert wert wert v wert");
            fm_BezeichnungEdit.setName("BezeichnungEdit");
            fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
        }
        // Spans columns 2 to 6, everything between the margins.
        add(fm_panel1, cc.xywh(2, 4, 5, 1));

        //---- separator1 ----
        fm_separator1.setName("separator1");
        add(fm_separator1, cc.xywh(1, 6, 7, 1));

        //---- label5 ----
        fm_label5.setText("Ergebnis:");
        fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 2f));
        fm_label5.setForeground(new Color(0x99a3cb));
        fm_label5.setName("label5");
        add(fm_label5, cc.xywh(1, 7, 2, 1));

        //---- WertTextLabel ----
        fm_WertTextLabel.setText("Geb\u00fchr:");
        fm_WertTextLabel.setName("WertTextLabel");
        add(fm_WertTextLabel, cc.xy(2, 8));

        //---- WertCombo ----
        fm_WertCombo.setToolTipText("<html>Geben Sie hier einen anderen Streitwert<br />ein, wenn die Geb\u00fchr \u00fcber einen anderen<br />Streitwert zu berechnen ist.</html>");
        fm_WertCombo.setName("WertCombo");
        // Sits alone in column 4, so its width follows the [75dlu,pref] column spec.
        add(fm_WertCombo, cc.xy(4, 8));

        //======== panel2 ========
        {
            fm_panel2.setName("panel2");
            // The 3dlu first row pushes the label down inside panel2; the label itself sits in row
            // 2.
            fm_panel2.setLayout(new FormLayout(
                "[40dlu,default]:grow",
                "3dlu, fill:[12dlu,default]"));

            //---- ErlaeuterungLabel ----
            fm_ErlaeuterungLabel.setText("Wert: 670,00 EUR");
            fm_ErlaeuterungLabel.setToolTipText("<html>Der maximale Geb\u00fchrenwert<br />f\u00fcr diese Satzrahmengeb\u00fchr.</html>");
            fm_ErlaeuterungLabel.setForeground(new Color(0x6675b1));
            fm_ErlaeuterungLabel.setName("ErlaeuterungLabel");
            fm_panel2.add(fm_ErlaeuterungLabel, cc.xy(1, 2));
        }
        // Spans rows 8 to 10 of column 6, so panel2 can be as tall as the fee row, the 9dlu gap
        // and the 32dlu row together, starting level with the fee input.
        add(fm_panel2, cc.xywh(6, 8, 1, 3));
    }
}
