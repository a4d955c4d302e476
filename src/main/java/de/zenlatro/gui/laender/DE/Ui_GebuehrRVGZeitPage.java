/*
 * Builds a form for one time-based fee line: two description text fields, an hourly-rate field, an
 * hours spinner and a fee label that the user can neither edit nor focus. The constructor runs the
 * superclass setup and then initComponents, which creates the components and places them on a
 * ten-row, eight-column FormLayout grid. The components stay in package-visible fields so other
 * code in the package can fill and read them; this class registers no listeners and computes
 * nothing.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class Ui_GebuehrRVGZeitPage extends SwingMyGebuehrenPage
{
    /**
     * Each label sits in grid column 1 and its input starts in column 3, with each pair sharing
     * one of rows 3, 5, 7 and 9.
     */
    JLabel fm_BezeichnungText5;
    JPanel fm_panel1;
    JTextField fm_BezeichnungEdit;
    JLabel fm_BezeichnungZweiText8;
    JPanel fm_panel2;
    JTextField fm_BezeichnungZweiEdit;
    JSeparator fm_separator1;
    JLabel fm_StundensatzText8;
    JPopTextField fm_StundensatzCombo;
    JLabel fm_StundenText8;
    JUpDownTextField fm_StundenSpin;
    JSeparator fm_separator2;
    JLabel fm_WertText5;
    JPanel fm_panel3;
    /**
     * Shows the fee as plain label text inside fm_panel3, so its value changes only when code
     * calls setText.
     */
    JLabel fm_GebuehrEdit;

    public Ui_GebuehrRVGZeitPage ()
    {
        super ();
        // Until this runs every fm_ field is null, so nothing may touch the components before the
        // constructor has finished.
        initComponents ();
    }

    private void initComponents ()
    {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        this.fm_BezeichnungText5 = new JLabel ();
        this.fm_panel1 = new JPanel ();
        this.fm_BezeichnungEdit = new JTextField ();
        this.fm_BezeichnungZweiText8 = new JLabel ();
        this.fm_panel2 = new JPanel ();
        this.fm_BezeichnungZweiEdit = new JTextField ();
        this.fm_separator1 = new JSeparator ();
        this.fm_StundensatzText8 = new JLabel ();
        this.fm_StundensatzCombo = new JPopTextField ();
        this.fm_StundenText8 = new JLabel ();
        this.fm_StundenSpin = new JUpDownTextField ();
        this.fm_separator2 = new JSeparator ();
        this.fm_WertText5 = new JLabel ();
        this.fm_panel3 = new JPanel ();
        this.fm_GebuehrEdit = new JLabel ();
        // Each xy or xywh call overwrites and returns this same object, and FormLayout keeps a
        // copy when the component is added, so one instance serves every placement.
        CellConstraints cc = new CellConstraints ();

        //======== this ========
        this.setBorder (new EmptyBorder (9, 9, 9, 9));
        this.setFont (new Font ("SansSerif", Font.PLAIN, 12));
        this.setName ("this");
        // The rows expand to: 1 grow, 2 gap, 3 field, 4 gap, 5 field, 6 18dlu, 7 field, 8 18dlu, 9
        // field, 10 grow. The two growing rows split the spare height, which keeps the block
        // vertically centred, and the 18dlu rows hold the separators. Column 8 is the only growing
        // column and takes the spare width to the right of the hours spinner in column 7.
        this.setLayout (new FormLayout (
            "[50dlu,default], 9dlu, [75dlu,pref], 3dlu, [30dlu,default], $lcgap, 35dlu, default:grow",
            "fill:[12dlu,default]:grow, 2*($lgap, fill:[12dlu,default]), 2*(18dlu, fill:[12dlu,default]), fill:[12dlu,default]:grow"));

        //---- BezeichnungText5 ----
        this.fm_BezeichnungText5.setText ("Bezeichnung:");
        this.fm_BezeichnungText5.setName ("BezeichnungText5");
        this.add (this.fm_BezeichnungText5, cc.xy (1, 3));

        //======== panel1 ========
        {
            this.fm_panel1.setName ("panel1");
            // The fixed 150dlu column sets this panel's width rather than the text field's
            // preferred width, so the long initial text cannot widen the page. The grow lets the
            // field stretch when columns 3 to 8 receive more space.
            this.fm_panel1.setLayout (new FormLayout (
                "150dlu:grow",
                "fill:default:grow"));

            //---- BezeichnungEdit ----
            this.fm_BezeichnungEdit.setToolTipText ("<html>Geben Sie bitte den Text<br />f\u00fcr die Geb\u00fchrenzeile ein.</html>");
            this.fm_BezeichnungEdit.setText ("wert wertwert wert wert v vwert wert wert v wertwert wertwert wert wert v vwert wert wert v wertwert wertwert wert wert v vwert wert wert v wert");
            this.fm_BezeichnungEdit.setName ("BezeichnungEdit");
            this.fm_panel1.add (this.fm_BezeichnungEdit, cc.xy (1, 1));
        }
        // xywh(3, 3, 6, 1) spans columns 3 through 8, so the field runs past the rate and hours
        // columns to the right edge.
        this.add (this.fm_panel1, cc.xywh (3, 3, 6, 1));

        //---- BezeichnungZweiText8 ----
        this.fm_BezeichnungZweiText8.setText ("(Zweite Zeile):");
        this.fm_BezeichnungZweiText8.setName ("BezeichnungZweiText8");
        this.add (this.fm_BezeichnungZweiText8, cc.xy (1, 5));

        //======== panel2 ========
        {
            this.fm_panel2.setName ("panel2");
            this.fm_panel2.setLayout (new FormLayout (
                "150dlu:grow",
                "fill:default:grow"));

            //---- BezeichnungZweiEdit ----
            this.fm_BezeichnungZweiEdit.setToolTipText ("<html>Hier k\u00f6nnen Sie ggf. eine zweite Zeile<br />f\u00fcr die Geb\u00fchr eingeben, z. B. eine<br />Erl\u00e4uterung der abgerechneten Zeiteinheiten.</html>");
            this.fm_BezeichnungZweiEdit.setText ("wert wertwert wert wert v vwert wert wert v wertwert wertwert wert wert v vwert wert wert v wertwert wertwert wert wert v vwert wert wert v wert");
            this.fm_BezeichnungZweiEdit.setName ("BezeichnungZweiEdit");
            this.fm_panel2.add (this.fm_BezeichnungZweiEdit, cc.xy (1, 1));
        }
        this.add (this.fm_panel2, cc.xywh (3, 5, 6, 1));

        //---- separator1 ----
        this.fm_separator1.setName ("separator1");
        // Spans all eight columns in the 18dlu row between the description block and the
        // rate/hours row.
        this.add (this.fm_separator1, cc.xywh (1, 6, 8, 1));

        //---- StundensatzText8 ----
        this.fm_StundensatzText8.setText ("Stundensatz:");
        this.fm_StundensatzText8.setName ("StundensatzText8");
        this.add (this.fm_StundensatzText8, cc.xy (1, 7));

        //---- StundensatzCombo ----
        this.fm_StundensatzCombo.setToolTipText ("<html>Geben Sie bitte den Stundensatz<br />f\u00fcr die abzurechnende Zeiteinheit ein.</html>");
        this.fm_StundensatzCombo.setName ("StundensatzCombo");
        this.add (this.fm_StundensatzCombo, cc.xy (3, 7));

        //---- StundenText8 ----
        this.fm_StundenText8.setText ("Stunden:");
        this.fm_StundenText8.setName ("StundenText8");
        this.add (this.fm_StundenText8, cc.xy (5, 7));

        //---- StundenSpin ----
        this.fm_StundenSpin.setToolTipText ("<html>Geben Sie die Anzahl der Stunden<br />f\u00fcr die abzurechnende Einheit ein.</html>");
        this.fm_StundenSpin.setName ("StundenSpin");
        // The rate field in column 3, the hours label in column 5 and the spinner in column 7 put
        // both inputs on row 7.
        this.add (this.fm_StundenSpin, cc.xy (7, 7));

        //---- separator2 ----
        this.fm_separator2.setName ("separator2");
        this.add (this.fm_separator2, cc.xywh (1, 8, 8, 1));

        //---- WertText5 ----
        this.fm_WertText5.setText ("Geb\u00fchr:");
        this.fm_WertText5.setName ("WertText5");
        this.add (this.fm_WertText5, cc.xy (1, 9));

        //======== panel3 ========
        {
            this.fm_panel3.setFocusable (false);
            this.fm_panel3.setOpaque (false);
            this.fm_panel3.setBorder (new LineBorder (Color.lightGray));
            this.fm_panel3.setName ("panel3");
            // With its single card, CardLayout(6, 2) stretches the label across the panel, leaving
            // 6 pixels left and right and 2 above and below inside the grey line border.
            this.fm_panel3.setLayout (new CardLayout (6, 2));

            //---- GebuehrEdit ----
            this.fm_GebuehrEdit.setToolTipText ("<html>Die Geb\u00fchr, die sich aus den abgerechneten<br />Stunden und dem Stundensatz ergibt.</html>");
            this.fm_GebuehrEdit.setFocusable (false);
            this.fm_GebuehrEdit.setText ("123456");
            this.fm_GebuehrEdit.setBorder (null);
            this.fm_GebuehrEdit.setForeground (new Color (0x505050));
            this.fm_GebuehrEdit.setName ("GebuehrEdit");
            this.fm_panel3.add (this.fm_GebuehrEdit, "card1");
        }
        // Only column 3 is used, so the fee box is as wide as the rate field above it; the insets
        // of 2 on the left and 3 on the right pull it in slightly.
        this.add (this.fm_panel3, new CellConstraints (3, 9, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets (0, 2, 0, 3)));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
}
