/*
 * Builds an app-configuration property page: a description line across the top, a table of apps on
 * the left, and a column of action buttons on the right. The constructor calls initComponents to
 * create and place every component in nested MigLayouts, then marks the five buttons as segmented
 * textured buttons. The table starts with a two-row, two-column model without headers. The
 * abstract, package-private class leaves its fields package-private, so code in this package reads
 * them and wires the buttons to the table selection.
 */
package de.zenlatro.gui.fenster.property;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Vorgeneriert und anzupassen
 *
 */
abstract class Ui_AppConfigurationPage extends PropPage {

    /**
     * Styling is applied only after initComponents, because the button fields are null until that
     * method has run.
     */
    public Ui_AppConfigurationPage() {
        initComponents();
        // The same "segmentedTextured" type on all five buttons asks a supporting look-and-feel to
        // draw them as one segmented group; look-and-feels without support show plain buttons.
        fm_AppConfigButton.putClientProperty("JButton.buttonType", "segmentedTextured");
        fm_AppStartButton.putClientProperty("JButton.buttonType", "segmentedTextured");
        fm_AppStopButton.putClientProperty("JButton.buttonType", "segmentedTextured");
        fm_AppVerwaltenButton.putClientProperty("JButton.buttonType", "segmentedTextured");
        fm_AppAktualisierenButton.putClientProperty("JButton.buttonType", "segmentedTextured");

    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        fm_panel2 = new JPanel();
        fm_label1 = new JLabel();
        fm_ConfigurationScrollPane = new JScrollPane();
        fm_ConfigurationView = new JTable();
        fm_panel1 = new JPanel();
        fm_AppStartButton = new JButton();
        fm_AppStopButton = new JButton();
        fm_AppConfigButton = new JButton();
        fm_AppAktualisierenButton = new JButton();
        fm_AppVerwaltenButton = new JButton();

        //======== this ========
        setBorder(null);
        setName("this");
        // Column 0 holds the table with a 70apt minimum and takes all extra width, while column 1
        // holds the buttons and never shrinks below their preferred width. Row 0 holds the
        // description, and row 1 prefers 250apt and grows with the window; 12apt margins surround
        // both.
        setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "12apt[70apt:n,grow,fill]6apt[shrink 0,fill]12apt",
                // rows
                "12apt[shrink 0,center]6apt[250apt,grow,fill]12apt"));

        //======== fm_panel2 ========
        {
            fm_panel2.setName("panel2");
            // The single column prefers 100apt and grows, so the HTML label wraps to the width
            // that the outer cell gives it.
            fm_panel2.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "0[100apt,grow,fill]0",
                    // rows
                    "0[shrink 0,center]0"));

            //---- fm_label1 ----
            fm_label1.setText("<html><p style=\"margin:0;font-size:1.0em;color:#606060;\">Konfiguration von " +
                    "Apps " +
                    " die im Hintergrund laufen und automatisch gestartet werden. " +
                    "</p>" +
                    "<html>");
            fm_label1.setName("label1");
            fm_panel2.add(fm_label1, "cell 0 0");
        }
        // "2 1" spans both outer columns, so the description runs above the table and the buttons.
        add(fm_panel2, "cell 0 0 2 1");

        //======== fm_ConfigurationScrollPane ========
        {
            fm_ConfigurationScrollPane.setToolTipText("Eine Liste mit allen Mitarbeitern");
            fm_ConfigurationScrollPane.setFocusable(false);
            // With no horizontal scrollbar, the table columns are fitted to the viewport width and
            // get narrower as the column shrinks toward its 70apt minimum.
            fm_ConfigurationScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fm_ConfigurationScrollPane.setName("ConfigurationScrollPane");

            //---- fm_ConfigurationView ----
            fm_ConfigurationView.setModel(new DefaultTableModel(
                    new Object[][]{
                            {"df", "df"},
                            {"df", "df"},
                    },
                    new String[]{
                            null, null
                    }
            ));
            fm_ConfigurationView.setSelectionForeground(Color.white);
            // The 200 by 200 preferred viewport is the size the scroll pane asks for; the outer
            // cell can still stretch it with "grow,fill".
            fm_ConfigurationView.setPreferredScrollableViewportSize(new Dimension(200, 200));
            fm_ConfigurationView.setName("ConfigurationView");
            fm_ConfigurationScrollPane.setViewportView(fm_ConfigurationView);
        }
        add(fm_ConfigurationScrollPane, "cell 0 1");

        //======== fm_panel1 ========
        {
            fm_panel1.setDoubleBuffered(false);
            fm_panel1.setBackground(new Color(0xf5f8fa));
            fm_panel1.setOpaque(false);
            fm_panel1.setName("panel1");
            // The buttons stack in rows 0 to 3 with 6apt gaps and a 24apt gap before the refresh
            // button. Row 4 stays empty and grows, so "Apps verwalten" in row 5 always sits at the
            // bottom of the column.
            fm_panel1.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    // columns
                    "0[shrink 0,fill]0",
                    // rows
                    "0[shrink 0,fill]6apt[fill]6apt[shrink 0,fill]24apt[shrink 0,center]6apt" +
                            "[grow,center]6apt[shrink 0,fill]0"));

            //---- fm_AppStartButton ----
            fm_AppStartButton.setText("App starten");
            fm_AppStartButton.setToolTipText("Startet die ausgewählte App");
            fm_AppStartButton.setName("AppStartButton");
            fm_panel1.add(fm_AppStartButton, "cell 0 0");

            //---- fm_AppStopButton ----
            fm_AppStopButton.setText("App stoppen");
            fm_AppStopButton.setToolTipText("Stoppt die ausgewählte App");
            fm_AppStopButton.setName("AppStopButton");
            fm_panel1.add(fm_AppStopButton, "cell 0 1");

            //---- fm_AppConfigButton ----
            fm_AppConfigButton.setText("App konfigurieren");
            fm_AppConfigButton.setToolTipText("Konfiguriert die ausgewählte App");
            fm_AppConfigButton.setName("AppConfigButton");
            fm_panel1.add(fm_AppConfigButton, "cell 0 2");

            //---- fm_AppAktualisierenButton ----
            fm_AppAktualisierenButton.setText("Aktualisieren");
            fm_AppAktualisierenButton.setToolTipText("Aktualisiert die Darstellung der Apps");
            fm_AppAktualisierenButton.setName("AppAktualisierenButton");
            fm_panel1.add(fm_AppAktualisierenButton, "cell 0 3");

            //---- fm_AppVerwaltenButton ----
            fm_AppVerwaltenButton.setText("Apps verwalten");
            fm_AppVerwaltenButton.setToolTipText("Öffnet ein Fenster zum Verwalten aller Apps");
            fm_AppVerwaltenButton.setName("AppVerwaltenButton");
            // Cell 0 5 skips the empty growing row 4, which keeps this button apart from the
            // per-app actions above it.
            fm_panel1.add(fm_AppVerwaltenButton, "cell 0 5");
        }
        // Row 1 of column 1 places the buttons beside the table, so the button column is exactly
        // as tall as the table area.
        add(fm_panel1, "cell 1 1");
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    JPanel fm_panel2;
    JLabel fm_label1;
    JScrollPane fm_ConfigurationScrollPane;
    JTable fm_ConfigurationView;
    JPanel fm_panel1;
    JButton fm_AppStartButton;
    JButton fm_AppStopButton;
    JButton fm_AppConfigButton;
    JButton fm_AppAktualisierenButton;
    JButton fm_AppVerwaltenButton;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
