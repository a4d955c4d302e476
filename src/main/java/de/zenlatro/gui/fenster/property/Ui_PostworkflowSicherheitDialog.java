/*
 * Builds a Swing form page, laid out with a BorderLayout, with an HTML intro text, two checkboxes
 * each followed by an indented HTML explanation, and a separator above a cancel/confirm button
 * row. The constructor runs initComponents, which creates every component and places it in nested
 * JGoodies FormLayout grids, and only afterwards styles the buttons. The class is not abstract, so
 * it can be created directly. Its widgets are package-private fields, so code in the same package
 * reads the checkboxes and handles the buttons.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class Ui_PostworkflowSicherheitDialog extends SwingMyFramePage {

    /**
     * These fields remain null until initComponents runs in the constructor.
     */
    JPanel fm_ContentPanel;
    JPanel fm_panel1;
    JLabel fm_label1;
    JCheckBox fm_ReadWorkflowCheck;
    JLabel fm_label2;
    JCheckBox fm_WriteWorkflowCheck;
    JLabel fm_label3;
    JPanel fm_ButtonPanel;
    JSeparator fm_separator1;
    JButton fm_cancelButton;
    JButton fm_okButton;

    /**
     * The buttons are created inside initComponents, so the two styling calls must follow it or
     * they would throw NullPointerException. The textured type is a client property used by the
     * macOS Aqua look and feel.
     */
    public Ui_PostworkflowSicherheitDialog() {

        // Komponenteninitialisierung
        this.initComponents(); 

        // Textured button style
        this.fm_cancelButton.putClientProperty("JButton.buttonType", "textured");
        // This only permits OK to act as the Enter-key default; a root pane must still select it
        // through setDefaultButton.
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
        fm_ReadWorkflowCheck = new JCheckBox();
        fm_label2 = new JLabel();
        fm_WriteWorkflowCheck = new JCheckBox();
        fm_label3 = new JLabel();
        fm_ButtonPanel = new JPanel();
        fm_separator1 = new JSeparator();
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
            // Names drop the fm_ prefix of the fields, and code locating components by getName
            // depends on these exact strings.
            fm_ContentPanel.setName("ContentPanel");
            // Three columns: all content sits in column 2, at least 200dlu wide and taking all
            // spare width, between a 12dlu left and a 24dlu right margin. Of the ten rows, the
            // intro is row 2 (minimum 32dlu), the checkboxes are rows 4 and 7, and their
            // explanations are rows 5 (minimum 24dlu) and 9 (minimum 28dlu). These rows are
            // top-aligned, so short text stays right under its checkbox. No row grows, so extra
            // height stays below the last row.
            fm_ContentPanel.setLayout(new FormLayout(
                    "12dlu, 200dlu:grow, 24dlu",
                    "6dlu, top:[32dlu,default], 12dlu, default, top:[24dlu,default], 3dlu, default, 3dlu, top:[28dlu,default], 3dlu"));

            //======== fm_panel1 ========
            {
                fm_panel1.setName("panel1");
                // One column of at least 100dlu that widens with its cell, and one top-aligned row
                // holding the intro text.
                fm_panel1.setLayout(new FormLayout(
                        "100dlu:grow",
                        "top:default:grow"));

                //---- fm_label1 ----
                fm_label1.setText("<html><p style = \"color:#444444;font-size:1em;\">Zentrale Einstellung f\u00fcr den Zugang zu fremden Posteing\u00e4ngen und Postausg\u00e4ngen. \u00c4nderungen werden erst nach einem Neustart des Zenlatro Clients wirksam.</p></html>");
                fm_label1.setName("label1");
                fm_panel1.add(fm_label1, cc.xy(1, 1));
            }
            fm_ContentPanel.add(fm_panel1, cc.xy(2, 2));

            //---- fm_ReadWorkflowCheck ----
            fm_ReadWorkflowCheck.setText("Leseberechtigung f\u00fcr fremde Postworkflows");
            fm_ReadWorkflowCheck.setName("ReadWorkflowCheck");
            fm_ContentPanel.add(fm_ReadWorkflowCheck, cc.xy(2, 4));

            //---- fm_label2 ----
            fm_label2.setText("<html><p style = \"color:#444444;font-size:0.95em;\">Bearbeiter k\u00f6nnen sich den Inhalt fremder Posteing\u00e4nge und Postausg\u00e4nge anzeigen lassen.</p></html>");
            fm_label2.setName("label2");
            // The full CellConstraints constructor is needed because cc.xy accepts no insets. The
            // 26px left inset indents the explanation relative to the checkbox above it.
            fm_ContentPanel.add(fm_label2, new CellConstraints(2, 5, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(
                    0, 26, 0, 0)));

            //---- fm_WriteWorkflowCheck ----
            fm_WriteWorkflowCheck.setText("Bearbeitung f\u00fcr fremde Postworkflows");
            fm_WriteWorkflowCheck.setName("WriteWorkflowCheck");
            fm_ContentPanel.add(fm_WriteWorkflowCheck, cc.xy(2, 7));

            //---- fm_label3 ----
            fm_label3.setText("<html><p style = \"color:#444444;font-size:0.95em;\">Bearbeiter k\u00f6nnen den Inhalt fremder Posteing\u00e4nge und Postausg\u00e4nge zeitlich befristet f\u00fcr 15 Minuten bearbeiten (Best\u00e4tigung mit Passwort und Protokollierung).</p></html>");
            fm_label3.setName("label3");
            // Uses the same 26px indent as the first explanation, so both descriptions line up.
            fm_ContentPanel.add(fm_label3, new CellConstraints(2, 9, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(
                    0, 26, 0, 0)));
        }
        add(fm_ContentPanel, BorderLayout.CENTER);

        //======== fm_ButtonPanel ========
        {
            fm_ButtonPanel.setName("ButtonPanel");
            // Seven columns: 24px outer margins, cancel in column 2 and OK in column 6. Column 4
            // grows ten times as fast as column 6 (weights 1 and 0.1), so 55px of spare width adds
            // 50px to the gap and 5px to the OK button. Rows: a 3dlu top gap, the separator in row
            // 2, the buttons in row 3 (each row at least 18px), and an 8px bottom row.
            fm_ButtonPanel.setLayout(new FormLayout(
                    "[24px,pref], pref, [5px,pref], pref:grow, [5px,pref], pref:grow(0.1), [24px,pref]",
                    "3dlu, 2*([18px,pref]), fill:[8px,pref]"));

            //---- fm_separator1 ----
            fm_separator1.setName("separator1");
            // Spanning five columns (2 to 6) makes the line run from the cancel button's left edge
            // to the OK button's right edge.
            fm_ButtonPanel.add(fm_separator1, cc.xywh(2, 2, 5, 1));

            //---- fm_cancelButton ----
            fm_cancelButton.setText("Abbruch");
            fm_cancelButton.setToolTipText("<html>Bricht diesen Vorgang ab.<br />Das Aktenzeichen wird<br />nicht ver\u00e4ndert.</html>");
            fm_cancelButton.setName("cancelButton");
            fm_ButtonPanel.add(fm_cancelButton, cc.xy(2, 3));

            //---- fm_okButton ----
            fm_okButton.setText("\u00dcbernehmen");
            fm_okButton.setToolTipText("<html>\u00c4ndert das Aktenzeichen und<br />\u00fcbernimmt das neue Aktenzeichen.</html>");
            fm_okButton.setName("okButton");
            fm_ButtonPanel.add(fm_okButton, cc.xy(6, 3));
        }
        add(fm_ButtonPanel, BorderLayout.SOUTH);
    }
}
