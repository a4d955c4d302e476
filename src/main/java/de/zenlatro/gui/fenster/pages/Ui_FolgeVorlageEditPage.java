/*
 * Builds an editing page for a follow-up template: a template combo box, an optional
 * condition-script field, two check boxes and a Cancel/OK button bar under a separator. The
 * constructor calls one private method that creates every widget, sets its texts and names and
 * places it in a two-column MigLayout grid. Nothing is wired to events here, and the widgets stay
 * in package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

/**
 * A concrete class, so it can be instantiated as it is. Its widget fields are package-private.
 */
public class Ui_FolgeVorlageEditPage extends SwingMyFramePage {
    JLabel fm_label2;
    JComboBox fm_VorlageCombo;
    JLabel fm_label1;
    JInfoTextField fm_BedingungEdit;
    JCheckBox fm_AnhangCheck;
    JCheckBox fm_OpenCheck;
    JSeparator fm_separator1;
    JPanel fm_panel1;
    JButton fm_CancelButton;
    JButton fm_OkButton;

    public Ui_FolgeVorlageEditPage() {
        initComponents();
    }

    private void initComponents() {
        fm_label2 = new JLabel();
        fm_VorlageCombo = new JComboBox<Object>();
        fm_label1 = new JLabel();
        fm_BedingungEdit = new JInfoTextField();
        fm_AnhangCheck = new JCheckBox();
        fm_OpenCheck = new JCheckBox();
        fm_separator1 = new JSeparator();
        fm_panel1 = new JPanel();
        fm_CancelButton = new JButton();
        fm_OkButton = new JButton();

        //======== this ========
        setBorder(null);
        setName("this");
        // gap 0 0 sets the default gaps to zero, so only the gaps written between the brackets
        // apply. Rows 0 and 5 hold nothing, start at 18apt and grow with equal weight, so spare
        // height is split evenly above the fields and above the separator.
        setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            // columns
            "12apt" +
            "[shrink 0,fill]" +
            "6apt" +
            "[300apt,grow 60,fill]" +
            "12apt",
            // rows
            "0" +
            "[18apt,grow,center]" +
            "0" +
            "[26:n,shrink 0,fill]" +
            "3apt" +
            "[shrink 0,fill]" +
            "12apt" +
            "[]" +
            "3apt" +
            "[shrink 0]" +
            "0" +
            "[18apt,grow,center]" +
            "3apt" +
            "[12apt,shrink 0,center]" +
            "3apt" +
            "[shrink 0]" +
            "12apt"));

        //---- label2 ----
        fm_label2.setText("Vorlage");
        fm_label2.setName("label2");
        add(fm_label2, "cell 0 1");

        //---- VorlageCombo ----
        fm_VorlageCombo.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
        fm_VorlageCombo.setName("VorlageCombo");
        // Row 1 is at least 26 pixels high (no unit), so the combo keeps that height when the page
        // is squeezed.
        add(fm_VorlageCombo, "cell 1 1");

        //---- label1 ----
        fm_label1.setText("Bedingung:");
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 2");

        //---- BedingungEdit ----
        fm_BedingungEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;Ihr Zeichen&ldquo;,<br />d. h. das Zeichen der beteiligten Person.</html>");
        // Turns on the field's delete button, and the info text marks the condition script as
        // optional.
        fm_BedingungEdit.setDeleteButton(true);
        fm_BedingungEdit.setInfoText("Script f\u00fcr Bedingung (opt.)");
        fm_BedingungEdit.setName("BedingungEdit");
        add(fm_BedingungEdit, "cell 1 2");

        //---- AnhangCheck ----
        fm_AnhangCheck.setText("Als Anhang hinzuf\u00fcgen");
        fm_AnhangCheck.setName("AnhangCheck");
        // Both check boxes sit in column 1 only, lining up with the input fields rather than with
        // the captions.
        add(fm_AnhangCheck, "cell 1 3");

        //---- OpenCheck ----
        fm_OpenCheck.setText("Nach Erstellen \u00f6ffnen");
        fm_OpenCheck.setName("OpenCheck");
        add(fm_OpenCheck, "cell 1 4");

        //---- separator1 ----
        fm_separator1.setName("separator1");
        // The separator and the button bar span both columns, so they run across the whole page
        // width.
        add(fm_separator1, "cell 0 6 2 1");

        //======== panel1 ========
        {
            fm_panel1.setName("panel1");
            // An empty middle column that grows pushes Cancel to the left edge and OK to the right
            // edge.
            fm_panel1.setLayout(new MigLayout(
                "hidemode 3",
                // columns
                "0" +
                "[shrink 0,fill]" +
                "0" +
                "[grow,fill]" +
                "0" +
                "[shrink 0,fill]" +
                "0",
                // rows
                "0" +
                "[shrink 0,fill]" +
                "0"));

            //---- CancelButton ----
            fm_CancelButton.setText("Abbruch");
            fm_CancelButton.setName("CancelButton");
            fm_panel1.add(fm_CancelButton, "cell 0 0");

            //---- OkButton ----
            fm_OkButton.setText("\u00dcbernehmen");
            fm_OkButton.setName("OkButton");
            fm_panel1.add(fm_OkButton, "cell 2 0");
        }
        add(fm_panel1, "cell 0 7 2 1");
    }

}
