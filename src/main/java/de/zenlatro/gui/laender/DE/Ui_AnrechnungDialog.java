/*
 * Builds a dialog page with a bold heading, three labelled input fields (the out-of-court fee, the
 * value it was billed on and the amount to be credited) and one confirm button. The content panel
 * fills the center of a BorderLayout and the button panel runs along the bottom. initComponents
 * creates everything from the constructor, so the package-private fields are set once construction
 * returns. No values or listeners are set here.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public abstract class Ui_AnrechnungDialog extends SwingMyFramePage {

    public Ui_AnrechnungDialog() {
        initComponents();
    }

    private void initComponents() {

        fm_ContentPanel = new JPanel();
        fm_label1 = new JLabel();
        fm_label2 = new JLabel();
        fm_GebuehrEdit = new JPopTextField();
        fm_label3 = new JLabel();
        fm_StreitwertCombo = new JPopTextField();
        fm_separator1 = new JSeparator();
        fm_label_3 = new JLabel();
        fm_AnrechnungCombo = new JPopTextField();
        fm_ButtonPanel = new JPanel();
        fm_OkButton = new JButton();

        CellConstraints cc = new CellConstraints();

        // ======== this ========
        setName("this");
        setLayout(new BorderLayout());

        // ======== fm_ContentPanel ========
        {
            fm_ContentPanel.setBorder(new EmptyBorder(12, 12, 12, 12));
            // Opaque so the panel paints its own background. Not focusable so focus traversal
            // passes over the panel to its fields.
            fm_ContentPanel.setOpaque(true);
            fm_ContentPanel.setFocusable(false);
            fm_ContentPanel.setName("ContentPanel");
            // Column 3 is the only growing column, so the fields take extra width while captions
            // keep at least 50dlu. Rows 1 and 9 are empty and grow with equal weight, so spare
            // height is split evenly above and below and the block stays vertically centred. Row 7
            // is an 18dlu gap that holds the separator. The ${...} names are layout-map variables
            // that FormLayout resolves while parsing the spec, so they must be defined by then.
            fm_ContentPanel.setLayout(new FormLayout(
                    "[50dlu,pref], 9dlu, [75dlu,pref]:grow",
                    "fill:[12dlu,default]:grow, ${ZenlatroZeile}, ${ZenlatroExtraGap}, ${ZenlatroZeile}, $lgap, ${ZenlatroZeile}, 18dlu, ${ZenlatroZeile}, fill:[12dlu,default]:grow"));

            // ---- label1 ----
            fm_label1.setText("Vorgerichtliche Geb\u00fchr gem. \u00a7 2300/2302 VV RVG:");
            // OR-ing Font.BOLD into the current style makes the heading bold while keeping any
            // style bit it already has, such as italic.
            fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getStyle() | Font.BOLD));
            fm_label1.setName("label1");
            // Spans all three columns, so the long heading is not limited to the caption column.
            fm_ContentPanel.add(fm_label1, cc.xywh(1, 2, 3, 1));

            // ---- label2 ----
            fm_label2.setText("Betrag der Geb\u00fchr:");
            fm_label2.setName("label2");
            fm_ContentPanel.add(fm_label2, cc.xy(1, 4));

            // ---- fm_GebuehrEdit ----
            fm_GebuehrEdit.setToolTipText("<html>Dies ist der geltend gemachte Betrag<br />f\u00fcr vorgerichtliche T\u00e4tigkeiten. Der<br />Betrag kann nicht ge\u00e4ndert werden.</html>");
            fm_GebuehrEdit.setName("GebuehrEdit");
            fm_ContentPanel.add(fm_GebuehrEdit, cc.xy(3, 4));

            // ---- label3 ----
            fm_label3.setText("Abgerechneter Streitwert:");
            fm_label3.setName("label3");
            fm_ContentPanel.add(fm_label3, cc.xy(1, 6));

            // ---- fm_StreitwertCombo ----
            fm_StreitwertCombo.setToolTipText("<html>Geben Sie hier bitte den Streitwert<br />der vorgerichtlichen Geb\u00fchr an.</html>");
            fm_StreitwertCombo.setName("StreitwertCombo");
            fm_ContentPanel.add(fm_StreitwertCombo, cc.xy(3, 6));

            // ---- separator1 ----
            fm_separator1.setName("separator1");
            fm_ContentPanel.add(fm_separator1, cc.xywh(1, 7, 3, 1));

            // ---- label_3 ----
            fm_label_3.setText("Anzurechnender Betrag:");
            fm_label_3.setName("label_3");
            fm_ContentPanel.add(fm_label_3, cc.xy(1, 8));

            // ---- fm_AnrechnungCombo ----
            fm_AnrechnungCombo.setToolTipText("<html>Geben Sie hier bitte den anzurechnenden<br />Teilbetrag der vorgerichtlichen Geb\u00fchr ein.</html>");
            fm_AnrechnungCombo.setName("AnrechnungCombo");
            fm_ContentPanel.add(fm_AnrechnungCombo, cc.xy(3, 8));
        }
        add(fm_ContentPanel, BorderLayout.CENTER);

        // ======== fm_ButtonPanel ========
        {
            fm_ButtonPanel.setName("ButtonPanel");
            // The button sits in column 4 between columns 2 and 6, which grow equally, so it stays
            // horizontally centred at any dialog width. The ${ZenlatroRandFest} columns and
            // ${ButtonPanelRand} rows frame it.
            fm_ButtonPanel.setLayout(new FormLayout(
                    "${ZenlatroRandFest}, default:grow, $lcgap, default, $lcgap, default:grow, ${ZenlatroRandFest}",
                    "${ButtonPanelRand}, [12dlu,default], 0dlu, ${ButtonPanelRand}"));

            // ---- fm_OkButton ----
            fm_OkButton.setText("\u00dcbernehmen");
            fm_OkButton.setToolTipText("<html>Klicken Sie auf &bdquo;\u00dcbernehmen&rdquo;,<br />wenn Sie mit der Bearbeitung<br />fertig sind.</html>");
            fm_OkButton.setName("OkButton");
            fm_ButtonPanel.add(fm_OkButton, cc.xy(4, 2));
        }
        add(fm_ButtonPanel, BorderLayout.SOUTH);
        // JFormDesigner - End of component initialization //GEN-END:initComponents
    }

    // JFormDesigner - Variable declarations - DO NOT MODIFY  //GEN-BEGIN:variables
    JPanel fm_ContentPanel;
    JLabel fm_label1;
    JLabel fm_label2;
    JPopTextField fm_GebuehrEdit;
    JLabel fm_label3;
    JPopTextField fm_StreitwertCombo;
    JSeparator fm_separator1;
    JLabel fm_label_3;
    JPopTextField fm_AnrechnungCombo;
    JPanel fm_ButtonPanel;
    JButton fm_OkButton;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
