/*
 * Builds a Swing form page, laid out with a BorderLayout, with an explanatory HTML text, a length
 * field with its caption, three requirement checkboxes and a cancel/confirm button row. The
 * constructor calls initComponents first. That method creates every component and arranges it in
 * nested JGoodies FormLayout grids, and only then are the buttons styled. The class is abstract
 * and keeps its widgets in package-private fields, so reading the values and reacting to the
 * buttons is left to code in the same package.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class Ui_PasswortSicherheitDialog extends SwingMyFramePage {

    /**
     * Every widget field stays null until initComponents assigns it during construction.
     */
    JPanel fm_ContentPanel;
    JPanel fm_panel1;
    JLabel fm_label1;
    JLabel fm_TextAltesAktenzeichen;
    JUpDownTextField fm_MinZeichenSpin;
    JCheckBox fm_GrossKleinCheck;
    JCheckBox fm_ZiffernCheck;
    JCheckBox fm_SonderzeichenCheck;
    JPanel fm_ButtonPanel;
    JButton fm_cancelButton;
    JButton fm_okButton;

    
    /**
     * Order matters: the buttons exist only after initComponents, so the styling calls below would
     * throw NullPointerException if they ran first. The textured button type is a client property
     * read by the macOS Aqua look and feel.
     */
    public Ui_PasswortSicherheitDialog() {

        // Komponenteninitialisierung
        this.initComponents(); 

        // Textured button style
        this.fm_cancelButton.putClientProperty("JButton.buttonType", "textured");
        // This only marks OK as eligible; it becomes the Enter-key default button once a root pane
        // names it via setDefaultButton.
        this.fm_okButton.setDefaultCapable(true);

    }

    
    /**
     * Komponenteninitialisierung
     */
    private void initComponents() {

        // Komponenten erzeugen
        fm_ContentPanel = new JPanel();
        fm_panel1 = new JPanel();
        fm_label1 = new JLabel();
        fm_TextAltesAktenzeichen = new JLabel();
        fm_MinZeichenSpin = new JUpDownTextField();
        fm_GrossKleinCheck = new JCheckBox();
        fm_ZiffernCheck = new JCheckBox();
        fm_SonderzeichenCheck = new JCheckBox();
        fm_ButtonPanel = new JPanel();
        fm_cancelButton = new JButton();
        fm_okButton = new JButton();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        setName("this");
        setLayout(new BorderLayout());

        //======== fm_ContentPanel ========
        {
            fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
            fm_ContentPanel.setOpaque(true);
            fm_ContentPanel.setFocusable(false);
            // Each component's Swing name is its field name without the fm_ prefix, so lookups by
            // getName must use these strings.
            fm_ContentPanel.setName("ContentPanel");
            // Five columns: the outer 24dlu:grow columns share spare width equally and so centre
            // the block, column 2 holds captions at least 50dlu wide, column 3 is a 9dlu gap, and
            // column 4 is a fixed 60dlu. The row spec expands to ten rows: text, length row, a
            // 12dlu gap, checkboxes at rows 4, 6 and 8 with 3dlu gaps, then a last row. Rows 1 and
            // 10 both grow, splitting extra height between top and bottom.
            fm_ContentPanel.setLayout(new FormLayout(
                    "24dlu:grow, left:[50dlu,pref], 9dlu, 60dlu, 24dlu:grow",
                    "fill:[24dlu,default]:grow, fill:default, 12dlu, 2*(default, 3dlu), fill:default, 3dlu, fill:[24dlu,default]:grow"));

            //======== fm_panel1 ========
            {
                fm_panel1.setName("panel1");
                // A single growing column; the 6dlu and 12dlu rows pad the text, which sits in row
                // 2.
                fm_panel1.setLayout(new FormLayout(
                        "default:grow",
                        "6dlu, fill:default:grow, 12dlu"));

                //---- fm_label1 ----
                fm_label1.setText("<html><p style = \"color:#444444;font-size:0.95em;\">Bitte bearbeiten Sie die minimalen Anforderungen an ein Benutzerpasswort. \u00c4nderungen wirken sich nur auf neu einzugebende Passw\u00f6rter aus.</p></html>");
                fm_label1.setName("label1");
                fm_panel1.add(fm_label1, cc.xy(1, 2));
            }
            // Spanning columns 2 to 4 gives the text the caption, gap and field widths together,
            // at least 50+9+60 = 119dlu.
            fm_ContentPanel.add(fm_panel1, cc.xywh(2, 1, 3, 1));

            //---- fm_TextAltesAktenzeichen ----
            fm_TextAltesAktenzeichen.setText("Minimale Passwortl\u00e4nge:");
            fm_TextAltesAktenzeichen.setName("TextAltesAktenzeichen");
            fm_ContentPanel.add(fm_TextAltesAktenzeichen, cc.xy(2, 2));

            //---- fm_MinZeichenSpin ----
            fm_MinZeichenSpin.setInfoText("Zeichen");
            fm_MinZeichenSpin.setName("MinZeichenSpin");
            // Shares row 2 with its caption in column 2, separated by the 9dlu gap column.
            fm_ContentPanel.add(fm_MinZeichenSpin, cc.xy(4, 2));

            //---- fm_GrossKleinCheck ----
            fm_GrossKleinCheck.setText("Gro\u00df- und Kleinbuchstaben erforderlich");
            fm_GrossKleinCheck.setName("GrossKleinCheck");
            // Each checkbox spans columns 2 to 4, so its text is not limited to the caption
            // column's width.
            fm_ContentPanel.add(fm_GrossKleinCheck, cc.xywh(2, 4, 3, 1));

            //---- fm_ZiffernCheck ----
            fm_ZiffernCheck.setText("Ziffern erforderlich");
            fm_ZiffernCheck.setName("ZiffernCheck");
            fm_ContentPanel.add(fm_ZiffernCheck, cc.xywh(2, 6, 3, 1));

            //---- fm_SonderzeichenCheck ----
            fm_SonderzeichenCheck.setText("Sonderzeichen erforderlich");
            fm_SonderzeichenCheck.setName("SonderzeichenCheck");
            fm_ContentPanel.add(fm_SonderzeichenCheck, cc.xywh(2, 8, 3, 1));
        }
        add(fm_ContentPanel, BorderLayout.CENTER);

        //======== fm_ButtonPanel ========
        {
            fm_ButtonPanel.setName("ButtonPanel");
            // Seven columns: 24px margins at both ends, cancel in column 2 and OK in column 6,
            // with 5px gaps. Column 4 grows with weight 1 and column 6 with 0.1, so 110px of spare
            // width gives 100px to column 4 and 10px to column 6, pushing OK right. Buttons sit in
            // the middle row, at least 18px high, between two 8px rows.
            fm_ButtonPanel.setLayout(new FormLayout(
                    "[24px,pref], pref, [5px,pref], pref:grow, [5px,pref], pref:grow(0.1), [24px,pref]",
                    "fill:[8px,pref], [18px,pref], fill:[8px,pref]"));

            //---- fm_cancelButton ----
            fm_cancelButton.setText("Abbruch");
            fm_cancelButton.setToolTipText("<html>Bricht diesen Vorgang ab.<br />Das Aktenzeichen wird<br />nicht ver\u00e4ndert.</html>");
            fm_cancelButton.setName("cancelButton");
            fm_ButtonPanel.add(fm_cancelButton, cc.xy(2, 2));

            //---- fm_okButton ----
            fm_okButton.setText("\u00dcbernehmen");
            fm_okButton.setToolTipText("<html>\u00c4ndert das Aktenzeichen und<br />\u00fcbernimmt das neue Aktenzeichen.</html>");
            fm_okButton.setName("okButton");
            fm_ButtonPanel.add(fm_okButton, cc.xy(6, 2));
        }
        add(fm_ButtonPanel, BorderLayout.SOUTH);
    }
}
