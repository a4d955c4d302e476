/*
 * Builds a page for a collection-fee line with a name field, an input for the amount the fee is
 * based on and a framed read-only display of the resulting fee. The class is not abstract, so it
 * can be created directly. The constructor creates and places all components through
 * initComponents. Nothing here computes the fee or reacts to input, and the display starts with
 * fixed text.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class Ui_GebuehrHebePage extends SwingMyGebuehrenPage {

    public Ui_GebuehrHebePage() {
        initComponents();
    }
    
    private void initComponents(){

        fm_BezeichnungText0 = new JLabel();
        fm_panel1 = new JPanel();
        fm_BezeichnungEdit = new JTextField();
        fm_WertText0 = new JLabel();
        fm_BetragCombo = new JPopTextField();
        fm_separator1 = new JSeparator();
        fm_Wert3Text0 = new JLabel();
        fm_panel2 = new JPanel();
        fm_GebuehrEdit = new JLabel();

        CellConstraints cc = new CellConstraints();

        // ======== this ========
        setBorder(new EmptyBorder(9, 9, 9, 9));
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setName("this");
        // Rows 1 and 9 grow with weight 1 and row 6 with 0.2, so spare height is shared 1 : 0.2 :
        // 1. For example, with 110 extra pixels rows 1 and 9 get 50 each and the gap above the
        // result gets 10. This keeps the content centred while that gap widens only slightly.
        setLayout(new FormLayout(
            "[50dlu,default], 9dlu, [75dlu,default], $lcgap, [20dlu,default]:grow",
            "fill:[12dlu,default]:grow, 2*($lgap, ${ZenlatroZeile}), 18dlu:grow(0.19999999999999998), ${ZenlatroZeile}, $lgap, fill:[12dlu,default]:grow"));

        // ---- fm_BezeichnungText0 ----
        fm_BezeichnungText0.setText("Bezeichnung:");
        fm_BezeichnungText0.setName("BezeichnungText0");
        add(fm_BezeichnungText0, cc.xy(1, 3));

        // ======== fm_panel1 ========
        {
            fm_panel1.setName("panel1");
            // The constant 150dlu column makes the wrapped name field at least 150dlu wide, more
            // than the 75dlu minimum of column 3. Because fm_panel1 spans columns 3 to 5, that
            // width reaches into the growing column 5.
            fm_panel1.setLayout(new FormLayout(
                "150dlu:grow",
                "fill:default:grow"));

            // ---- fm_BezeichnungEdit ----
            fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte die Bezeichnung der Geb\u00fchr ein.</html>");
            fm_BezeichnungEdit.setName("BezeichnungEdit");
            fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
        }
        add(fm_panel1, cc.xywh(3, 3, 3, 1));

        // ---- fm_WertText0 ----
        fm_WertText0.setText("Hebebetrag: ");
        fm_WertText0.setName("WertText0");
        add(fm_WertText0, cc.xy(1, 5));

        // ---- fm_BetragCombo ----
        fm_BetragCombo.setToolTipText("<html>Geben Sie hier bitte das<br />Honorar an, das f\u00fcr die<br />Berechnung der Telekom-<br />pauschale zugrunde gelegt<br />werden soll.</html>");
        fm_BetragCombo.setName("BetragCombo");
        add(fm_BetragCombo, cc.xy(3, 5));

        // ---- fm_separator1 ----
        fm_separator1.setName("separator1");
        add(fm_separator1, cc.xywh(1, 6, 5, 1));

        // ---- fm_Wert3Text0 ----
        fm_Wert3Text0.setText("Hebegeb\u00fchr");
        fm_Wert3Text0.setName("Wert3Text0");
        add(fm_Wert3Text0, cc.xy(1, 7));

        // ======== fm_panel2 ========
        {
            // The light grey LineBorder frames the result. CardLayout(5, 2) leaves 5 pixels left
            // and right and 2 pixels above and below inside it, and the only card, the label,
            // fills the rest.
            fm_panel2.setBorder(new LineBorder(Color.lightGray));
            fm_panel2.setName("panel2");
            fm_panel2.setLayout(new CardLayout(5, 2));

            // ---- fm_GebuehrEdit ----
            fm_GebuehrEdit.setToolTipText("<html>Die Telekompauschale unter Ber\u00fccksichtigung<br />des eingegebenen Geb\u00fchrenwerts.</html>");
            // The fee is shown in a label rather than an input and cannot take focus, so it can
            // only be read.
            fm_GebuehrEdit.setFocusable(false);
            fm_GebuehrEdit.setText("22,30 \u20ac");
            fm_GebuehrEdit.setName("GebuehrEdit");
            fm_panel2.add(fm_GebuehrEdit, "card1");
        }
        // Placed in column 3 alone, so the framed result is as wide as the amount input above it
        // rather than the wider name field.
        add(fm_panel2, cc.xy(3, 7));
    }

    // JFormDesigner - Variable declarations - DO NOT MODIFY  //GEN-BEGIN:variables
    JLabel fm_BezeichnungText0;
    JPanel fm_panel1;
    JTextField fm_BezeichnungEdit;
    JLabel fm_WertText0;
    JPopTextField fm_BetragCombo;
    JSeparator fm_separator1;
    JLabel fm_Wert3Text0;
    JPanel fm_panel2;
    JLabel fm_GebuehrEdit;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
