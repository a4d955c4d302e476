/*
 * Builds the Swing layout for a page with a short help text, a table of account connections that
 * allows one selected row, and a bar holding a close button and a convert button. No listeners,
 * table data or conversion logic are set here. The constructor runs initComponents to create and
 * place every component, then tags the close button with a look-and-feel client property. That
 * order matters because the fields stay null until initComponents assigns them. The components sit
 * in package-private fields so other code in this package can reach them, and the class is
 * abstract.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_IbanConverterDialog extends SwingMyFramePage {
    JPanel fm_ContentPanel;
    JPanel fm_panel1;
    JLabel fm_label1;
    JScrollPane fm_Scroll;
    /**
     * Account table: one row can be selected at a time, and with no horizontal scroll bar its
     * columns must fit the viewport width.
     */
    JTable fm_KontoView;
    JPanel fm_ButtonPanel2;
    JButton fm_CloseButton;
    JButton fm_ConvertButton;

    public Ui_IbanConverterDialog() {
        // Must run first, because every fm_ field is null until initComponents assigns it and the
        // putClientProperty call below would throw a NullPointerException otherwise; the textured
        // button type is read by the macOS Aqua look and feel and ignored by other look and feels.
        initComponents();

        //---- fm_CloseButton ----
        fm_CloseButton.putClientProperty("JButton.buttonType", "textured");
    }

    /**
     * Creates all components first, then configures and nests them. The root BorderLayout puts the
     * content in CENTER and the buttons in SOUTH, so extra height goes to the content while the
     * button bar keeps its preferred height.
     */
    private void initComponents() {
        fm_ContentPanel = new JPanel();
        fm_panel1 = new JPanel();
        fm_label1 = new JLabel();
        fm_Scroll = new JScrollPane();
        fm_KontoView = new JTable();
        fm_ButtonPanel2 = new JPanel();
        fm_CloseButton = new JButton();
        fm_ConvertButton = new JButton();

        //======== this ========
        setName("this");
        setLayout(new BorderLayout());

        //======== fm_ContentPanel ========
        {
            fm_ContentPanel.setBorder(null);
            fm_ContentPanel.setOpaque(false);
            fm_ContentPanel.setFocusable(false);
            fm_ContentPanel.setName("ContentPanel");
            // One column with 12apt gaps on both sides and one row with a 12apt gap above only;
            // there is no bottom gap because the button panel brings its own 12apt top gap.
            fm_ContentPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    // columns
                    "12apt[grow 60,fill]" +
                            "12apt",
                    // rows
                    "12apt[382apt,grow,fill]"));

            //======== fm_panel1 ========
            {
                fm_panel1.setOpaque(false);
                fm_panel1.setName("panel1");
                // Row 0 gives the help text 90apt and never shrinks, so a smaller window does not
                // clip the two paragraphs; row 1, after a 12apt gap, starts at 324apt and takes
                // the extra height.
                fm_panel1.setLayout(new MigLayout(
                        "insets 0,hidemode 3,gap 0 0",
                        // columns
                        "[546apt,grow,fill]",
                        // rows
                        "[90apt,shrink 0,fill]" +
                                "12apt[324apt,grow,fill]"));

                //---- fm_label1 ----
                fm_label1.setText("<html>            \n" +
                        "<p style=\"color:#222222;\">Dieser Dialog ermöglicht die automatische Konvertierung von Kontoverbindungen in das neue IBAN Format, wenn die Bankleitzahl und die Kontonummer bekannt sind. </p>\n" +
                        "<p style=\"color:#222222;margin:0;margin-top:6px;\">Bitte beachten Sie, dass die automatisierte Umstellung im Einzelfall unrichtig sein kann, da es den Banken im Einzelfall überlassen bleibt, die Prüfziffern abweichend von dem ECBS Verfahren zu bestimmen</p>" +
                        " </html>");
                fm_label1.setName("label1");
                fm_panel1.add(fm_label1, "cell 0 0");

                //======== fm_Scroll ========
                {
                    fm_Scroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    fm_Scroll.setName("Scroll");

                    //---- fm_KontoView ----
                    fm_KontoView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                    // A small preferred viewport of 100×50 px keeps the table from dictating the
                    // scroll pane size, which the 546apt column and 324apt row constraints decide
                    // instead.
                    fm_KontoView.setPreferredScrollableViewportSize(new Dimension(100, 50));
                    fm_KontoView.setName("KontoView");
                    fm_Scroll.setViewportView(fm_KontoView);
                }
                fm_panel1.add(fm_Scroll, "cell 0 1");
            }
            fm_ContentPanel.add(fm_panel1, "cell 0 0");
        }
        add(fm_ContentPanel, BorderLayout.CENTER);

        //======== fm_ButtonPanel2 ========
        {
            fm_ButtonPanel2.setOpaque(false);
            fm_ButtonPanel2.setName("ButtonPanel2");
            // Close sits in column 0 and convert in column 2, both 138apt wide and never
            // shrinking. The spacer in column 1 has a 196 px minimum and takes all extra width,
            // which pins the two buttons to the left and right edges. The single 24apt row has a
            // 12apt gap above and a 6apt gap below.
            fm_ButtonPanel2.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    // columns
                    "12apt[138apt,shrink 0,fill]" +
                            "[196:n,grow,fill]" +
                            "[138apt,shrink 0,fill]" +
                            "12apt",
                    // rows
                    "12apt" +
                            "[24apt,shrink 0,center]" +
                            "6apt"));

            //---- fm_CloseButton ----
            fm_CloseButton.setText("Schlie\u00dfen");
            fm_CloseButton.setName("CloseButton");
            fm_ButtonPanel2.add(fm_CloseButton, "cell 0 0");

            //---- fm_ConvertButton ----
            fm_ConvertButton.setText("Konvertieren");
            fm_ConvertButton.setName("ConvertButton");
            fm_ButtonPanel2.add(fm_ConvertButton, "cell 2 0");
        }
        add(fm_ButtonPanel2, BorderLayout.SOUTH);
    }
}
