/*
 * Builds a page for an expenses fee line with a name field, a combo box for the billing method, an
 * amount field with a selection button beside it and a bold red explanation label below. The
 * constructor runs initComponents and then styles the button, so every package-private field is
 * set once it returns. The class is abstract and sets no combo entries, values, listeners or
 * button action.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public abstract class Ui_GebuehrAuslagenPage extends SwingMyGebuehrenPage {

    public Ui_GebuehrAuslagenPage() {
        super();
        initComponents();
        // This must follow initComponents, because fm_AuswahlButton is null until then. The macOS
        // Aqua look and feel reads this client property to draw a textured button, and other look
        // and feels may ignore it.
        fm_AuswahlButton.putClientProperty( "JButton.buttonType", "textured" );
    }

    private void initComponents(){

        fm_BezeichnungText1 = new JLabel();
        fm_BezeichnungEdit = new JTextField();
        fm_label6 = new JLabel();
        fm_AbrechnungCombo = new JComboBox();
        fm_WertTextLabel = new JLabel();
        fm_WertCombo = new JPopTextField();
        fm_AuswahlButton = new JButton();
        fm_ErlaeuterungLabel = new JLabel();

        CellConstraints cc = new CellConstraints();

        // ======== this ========
        setBorder(new EmptyBorder(18, 18, 18, 18));
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setName("this");
        // Content uses rows 3, 5, 7 and 9 of the 11 rows, with a 24dlu gap in row 6 between the
        // billing choice and the amount. Column 5 is left-aligned and growing, so the button keeps
        // its own width at the left of that column while the column absorbs extra space. The 12px
        // column 4 separates the button from the amount field.
        setLayout(new FormLayout(
                "[50dlu,default], 12dlu, [70dlu,default], 12px, left:[60dlu,pref]:grow",
                "${ZenlatroRand}, 2*($lgap, ${ZenlatroZeile}), fill:24dlu, ${ZenlatroZeile}, ${ZenlatroExtraGap}, ${ZenlatroZeile}, $lgap, ${ZenlatroRand}"));

        // ---- fm_BezeichnungText1 ----
        fm_BezeichnungText1.setText("Bezeichnung:");
        fm_BezeichnungText1.setName("BezeichnungText1");
        add(fm_BezeichnungText1, cc.xy(1, 3));

        // ---- fm_BezeichnungEdit ----
        fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte den Text<br />f\u00fcr die Geb\u00fchrenzeile ein.</html>");
        fm_BezeichnungEdit.setName("BezeichnungEdit");
        // Spans columns 3 to 5, so the name field and the combo below reach the right edge. The
        // amount field in row 7 stays in column 3, leaving column 5 for the button.
        add(fm_BezeichnungEdit, cc.xywh(3, 3, 3, 1));

        // ---- label6 ----
        fm_label6.setText("Abrechnungsart:");
        fm_label6.setName("label6");
        add(fm_label6, cc.xy(1, 5));

        // ---- fm_AbrechnungCombo ----
        fm_AbrechnungCombo.setToolTipText("<html>Bei einer Abrechnung aus dem Aktenkonto<br />k\u00f6nnen Sie die noch nicht abgerechneten<br />Auslagen ausw\u00e4hlen, andernfalls geben Sie<br />bitte einen Betrag ein.</html>");
        fm_AbrechnungCombo.setName("AbrechnungCombo");
        add(fm_AbrechnungCombo, cc.xywh(3, 5, 3, 1));

        // ---- fm_WertTextLabel ----
        fm_WertTextLabel.setText("Auslagen:");
        fm_WertTextLabel.setName("WertTextLabel");
        add(fm_WertTextLabel, cc.xy(1, 7));

        // ---- fm_WertCombo ----
        fm_WertCombo.setToolTipText("<html>Geben Sie hier einen anderen Streitwert<br />ein, wenn die Geb\u00fchr \u00fcber einen anderen<br />Streitwert zu berechnen ist.</html>");
        fm_WertCombo.setName("WertCombo");
        add(fm_WertCombo, cc.xy(3, 7));

        // ---- fm_AuswahlButton ----
        fm_AuswahlButton.setText("Ausw\u00e4hlen");
        fm_AuswahlButton.setToolTipText("<html>Klicken Sie hier, um die Geb\u00fchren auszuw\u00e4hlen.</html>");
        fm_AuswahlButton.setName("AuswahlButton");
        add(fm_AuswahlButton, cc.xy(5, 7));

        // ---- fm_ErlaeuterungLabel ----
        fm_ErlaeuterungLabel.setFont(fm_ErlaeuterungLabel.getFont().deriveFont(fm_ErlaeuterungLabel.getFont().getStyle() | Font.BOLD));
        fm_ErlaeuterungLabel.setForeground(Color.red);
        fm_ErlaeuterungLabel.setToolTipText("<html>Der maximale Geb\u00fchrenwert<br />f\u00fcr diese Satzrahmengeb\u00fchr.</html>");
        fm_ErlaeuterungLabel.setName("ErlaeuterungLabel");
        add(fm_ErlaeuterungLabel, cc.xywh(3, 9, 3, 1));
    }

    // JFormDesigner - Variable declarations - DO NOT MODIFY  //GEN-BEGIN:variables
    JLabel fm_BezeichnungText1;
    JTextField fm_BezeichnungEdit;
    JLabel fm_label6;
    JComboBox fm_AbrechnungCombo;
    JLabel fm_WertTextLabel;
    JPopTextField fm_WertCombo;
    JButton fm_AuswahlButton;
    JLabel fm_ErlaeuterungLabel;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
