/*
 * Lays out a small MigLayout page with a grey explanatory label, a checkbox for the Metal pipeline
 * option, and a row holding Cancel and apply buttons. The constructor builds the components,
 * styles the Cancel button and passes the OK button to the inherited SetActiveDefaultButton. No
 * listeners are attached, so subclasses work through the protected fm_ fields.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class Ui_MacMetalPipelineDialog extends SwingMyFramePage {

    /**
     * The fields stay null until initComponents runs, so styling and default-button setup must
     * come after it.
     */
    public Ui_MacMetalPipelineDialog() {
        initComponents();

        fm_CancelButton.putClientProperty("JButton.buttonType", "textured");

        // Set Default button
        SetActiveDefaultButton(fm_OkButton);
    }

    private void initComponents() {
        fm_label1 = new JLabel();
        fm_MetalCheck = new JCheckBox();
        fm_panel1 = new JPanel();
        fm_CancelButton = new JButton();
        fm_OkButton = new JButton();

        //======== this ========
        setName("this");
        // With insets 0, all outer spacing comes from the 12apt gaps around the single column and
        // between the three rows. Hidemode 3 removes invisible components from the layout
        // entirely. The first row is at least 75apt tall and centres the label vertically.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "12apt" +
            "[387apt,grow,shrink 0,fill]" +
            "12apt",
            // rows
            "12apt" +
            "[75apt:n,shrink 0,center]" +
            "12apt" +
            "[shrink 0,fill]" +
            "12apt" +
            "[shrink 0,fill]" +
            "12apt"));

        //---- label1 ----
        fm_label1.setText("<html><p style=\"font-size:0.9em; color:#666666;\">Zenlatro unterst\u00fctzt f\u00fcr die Grafik die neue Metal Rendering API von macos anstelle der bisherigen OpenGL Pipeline.</p></html>");
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 0");

        //---- MetalCheck ----
        fm_MetalCheck.setText("Metal Pipeline API");
        fm_MetalCheck.setName("MetalCheck");
        add(fm_MetalCheck, "cell 0 1");

        //======== panel1 ========
        {
            fm_panel1.setName("panel1");
            // The growing middle column pushes Cancel to the left edge and OK to the right edge.
            // Both outer columns keep a 108apt minimum so the buttons stay at least that wide.
            fm_panel1.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "[108apt:n,shrink 0,fill]" +
                "[grow,fill]" +
                "[108apt:n,shrink 0,fill]",
                // rows
                "[shrink 0,fill]"));

            //---- CancelButton ----
            fm_CancelButton.setText("Abbruch");
            fm_CancelButton.setName("CancelButton");
            fm_panel1.add(fm_CancelButton, "cell 0 0");

            //---- OkButton ----
            fm_OkButton.setText("\u00dcbernehmen");
            fm_OkButton.setName("OkButton");
            fm_panel1.add(fm_OkButton, "cell 2 0");
        }
        add(fm_panel1, "cell 0 2");
    }

    protected JLabel fm_label1;
    protected JCheckBox fm_MetalCheck;
    protected JPanel fm_panel1;
    protected JButton fm_CancelButton;
    protected JButton fm_OkButton;
}
