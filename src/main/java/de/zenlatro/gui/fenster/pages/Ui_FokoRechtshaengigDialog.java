/*
 * Builds a dialog page with interest settings at the top, a scrolling table of claims in the
 * middle and Cancel/OK buttons at the bottom. The interest part is a nested panel: a start-date
 * field with a hint label beside it, then a rate field next to an interest-type combo box. Two
 * check boxes above the table hold the options for hiding rows. The constructor calls one private
 * method that creates, names and places every widget. No listeners, models or values beyond fixed
 * texts are set here, and the widgets stay in protected fields for subclasses.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;

import net.miginfocom.swing.MigLayout;

/**
 * Fields are protected, so subclasses in any package can reach the widgets.
 */
public abstract class Ui_FokoRechtshaengigDialog extends SwingMyFramePage {
    protected JPanel fm_panel1;
    protected JPanel fm_panel2;
    protected JLabel fm_label6;
    protected JPopTextField fm_ZinsbeginCombo;
    protected JLabel fm_ZinsbeginnHinweisLabel;
    protected JLabel fm_label3;
    protected JUpDownTextField fm_ZinssatzSpin;
    protected JComboBox fm_ZinsartCombo;
    protected JSeparator fm_separator2;
    protected JCheckBox fm_HideHFCheck;
    protected JCheckBox fm_HideZinsCheck;
    protected JScrollPane fm_scrollPane1;
    protected JTable fm_ForderungView;
    protected JPanel fm_panel3;
    protected JButton fm_CancelButton;
    protected JButton fm_OkButton;
    protected JLabel fm_label5;

    public Ui_FokoRechtshaengigDialog() {
        initComponents();
    }

    private void initComponents() {
        fm_panel1 = new JPanel();
        fm_panel2 = new JPanel();
        fm_label6 = new JLabel();
        fm_ZinsbeginCombo = new JPopTextField();
        fm_ZinsbeginnHinweisLabel = new JLabel();
        fm_label3 = new JLabel();
        fm_ZinssatzSpin = new JUpDownTextField();
        fm_ZinsartCombo = new JComboBox<Object>();
        fm_separator2 = new JSeparator();
        fm_HideHFCheck = new JCheckBox();
        fm_HideZinsCheck = new JCheckBox();
        fm_scrollPane1 = new JScrollPane();
        fm_ForderungView = new JTable();
        fm_panel3 = new JPanel();
        fm_CancelButton = new JButton();
        fm_OkButton = new JButton();
        fm_label5 = new JLabel();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setName("this");
        // One column, 500apt preferred, that grows. Row 3, which holds the table, is the only row
        // that grows vertically, so a taller window gives all its extra height to the table, which
        // prefers 250apt. The other rows keep their preferred height.
        setLayout(new MigLayout(
            "hidemode 3",
            // columns
            "12apt" +
            "[500apt,grow,fill]" +
            "12apt",
            // rows
            "12apt" +
            "[shrink 0]" +
            "3apt" +
            "[12apt,shrink 0]" +
            "3apt" +
            "[shrink 0]" +
            "9apt" +
            "[250apt,grow,shrink 0,fill]" +
            "9apt" +
            "[shrink 0]" +
            "12apt"));

        //======== panel1 ========
        {
            fm_panel1.setName("panel1");
            // A one-cell FormLayout whose column is at least 100dlu wide and grows, so panel2 is
            // stretched to the width of the outer column.
            fm_panel1.setLayout(new FormLayout(
                "100dlu:grow",
                "pref"));

            //======== panel2 ========
            {
                fm_panel2.setName("panel2");
                // Zero outer gaps keep panel2 flush with its parent. The caption column fits its
                // content, the 110apt field column holds the start date and the rate, and the
                // growing third column takes the hint text and the interest-type combo.
                fm_panel2.setLayout(new MigLayout(
                    "hidemode 3",
                    // columns
                    "0" +
                    "[fill]" +
                    "6apt" +
                    "[110apt,fill]" +
                    "6apt" +
                    "[grow,fill]" +
                    "0",
                    // rows
                    "0" +
                    "[]" +
                    "3apt" +
                    "[shrink 0]" +
                    "3apt"));

                //---- label6 ----
                fm_label6.setText("Zinsbeginn:");
                fm_label6.setName("label6");
                fm_panel2.add(fm_label6, "cell 0 0");

                //---- ZinsbeginCombo ----
                fm_ZinsbeginCombo.setName("ZinsbeginCombo");
                fm_panel2.add(fm_ZinsbeginCombo, "cell 1 0");

                //---- ZinsbeginnHinweisLabel ----
                fm_ZinsbeginnHinweisLabel.setText("\u00fcbernommen von 'Mahnverfahren'");
                fm_ZinsbeginnHinweisLabel.setName("ZinsbeginnHinweisLabel");
                // The fixed hint text sits in the third column, to the right of the start-date
                // field.
                fm_panel2.add(fm_ZinsbeginnHinweisLabel, "cell 2 0");

                //---- label3 ----
                fm_label3.setText("Zinsen:");
                fm_label3.setName("label3");
                fm_panel2.add(fm_label3, "cell 0 1");

                //---- ZinssatzSpin ----
                fm_ZinssatzSpin.setName("ZinssatzSpin");
                // Right-aligned and not stretched inside the 110apt column. It is at least 50apt
                // wide and prefers 15% of the container width, so a container 600 px wide gives it
                // 90 px, unless 50apt is larger.
                fm_panel2.add(fm_ZinssatzSpin, "cell 1 1,alignx right,growx 0,width 50apt:15%");

                //---- ZinsartCombo ----
                fm_ZinsartCombo.setName("ZinsartCombo");
                // Fixed at 200apt and left-aligned, so it stays next to the rate field instead of
                // filling the growing column.
                fm_panel2.add(fm_ZinsartCombo, "cell 2 1,alignx left,growx 0,width 200apt");
            }
            fm_panel1.add(fm_panel2, cc.xy(1, 1));
        }
        add(fm_panel1, "cell 0 0");

        //---- separator2 ----
        fm_separator2.setName("separator2");
        add(fm_separator2, "cell 0 1");

        //---- HideHFCheck ----
        fm_HideHFCheck.setText("Hauptforderungen ausblenden");
        fm_HideHFCheck.setName("HideHFCheck");
        add(fm_HideHFCheck, "cell 0 2");

        //---- HideZinsCheck ----
        fm_HideZinsCheck.setText("Verzinste ausblenden");
        fm_HideZinsCheck.setName("HideZinsCheck");
        // Both check boxes are added to cell 0 2, so they sit side by side in one row, in the
        // order added.
        add(fm_HideZinsCheck, "cell 0 2");

        //======== scrollPane1 ========
        {
            fm_scrollPane1.setName("scrollPane1");

            //---- ForderungView ----
            fm_ForderungView.setName("ForderungView");
            // The table becomes the scroll pane's view and scrolls inside it. No model is set
            // here, so it starts with JTable's default empty model.
            fm_scrollPane1.setViewportView(fm_ForderungView);
        }
        add(fm_scrollPane1, "cell 0 3");

        //======== panel3 ========
        {
            fm_panel3.setName("panel3");
            // The buttons go in the two outer columns around an empty middle column that grows, so
            // Cancel sits at the left edge and OK at the right, however wide the dialog is.
            fm_panel3.setLayout(new MigLayout(
                "hidemode 3",
                // columns
                "0" +
                "[shrink 0,fill]" +
                "0" +
                "[grow,shrink 0,fill]" +
                "0" +
                "[shrink 0,fill]" +
                "0",
                // rows
                "0" +
                "[shrink 0]" +
                "0"));

            //---- CancelButton ----
            fm_CancelButton.setText("Abbruch");
            fm_CancelButton.setName("CancelButton");
            fm_panel3.add(fm_CancelButton, "cell 0 0");

            //---- OkButton ----
            fm_OkButton.setText("\u00dcbernehmen");
            fm_OkButton.setName("OkButton");
            fm_panel3.add(fm_OkButton, "cell 2 0");
        }
        add(fm_panel3, "cell 0 4");

        //---- label5 ----
        fm_label5.setText("Zinssatz:");
        fm_label5.setName("label5");
    }

}
