/*
 * Builds the layout of a property page that lists targets for appointment synchronisation in a
 * table. A description sits above the table, and a column of buttons labelled Neues Ziel,
 * Bearbeiten and Löschen sits beside it. The class is abstract and adds no listeners, and the
 * table gets only a small initial model here. Everything is built by initComponents in the
 * constructor, using nested JGoodies FormLayout grids. The package-private fields give
 * same-package code access to the table and buttons.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

//~--- JFormDesigner file that contains the generated Java source ----------------------------------------------------------------------------------------------------------------------------

public abstract class Ui_TerminConfigurationPage extends PropPage {
    /**
     * Konstruktor.
     */
    public Ui_TerminConfigurationPage() {
        initComponents();
    }

    /**
     * initComponents.
     */
    private void initComponents() {

        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        fm_panel2                    = new JPanel();
        fm_label1 = new JLabel();
        fm_ConfigurationScrollPane = new JScrollPane();
        fm_ConfigurationView  = new JTable();
        fm_panel1                     = new JPanel();
        fm_NeuVerzeichnisButton = new JButton();
        fm_BearbeitenButton  = new JButton();
        fm_LoeschenButton  = new JButton();
        fm_HelpButton = new JButton();
        // One CellConstraints instance serves every add; each xy or xywh call resets it, and
        // FormLayout stores a copy.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(12, 12, 12, 12));
        setName("this");
        // Four columns: 1 grows with at least 30dlu, 2 is default width, 3 is a label-component
        // gap, and 4 right-aligns the buttons. Rows: the description, a line gap, then a filling,
        // growing row of at least 12dlu for table and buttons.
        setLayout(new FormLayout(
            "[30dlu,default]:grow, default, $lcgap, right:default",
            "default, $lgap, fill:[12dlu,default]:grow"));

        //======== panel2 ========
        {
            fm_panel2.setName("panel2");
            // [26dlu,default] keeps the description row at least 26dlu high even when the label's
            // preferred height is smaller.
            fm_panel2.setLayout(new FormLayout(
                "100dlu:grow",
                "[26dlu,default]"));

            //---- label1 ----
            fm_label1.setText(
                "<html><p style=\"margin-top:9px;margin-bottom:9px;font-size:1.0em;color:#606060;\">"
                + "Bitte verwalten Sie die Zielorte, mit denen die Termine synchronisiert werden sollen.</p><html>");
            fm_label1.setName("label1");
            fm_panel2.add(fm_label1, cc.xy(1, 1));
        }

        // xywh(1, 1, 4, 1) spans all four columns, so the description runs over the table and the
        // button column.
        add(fm_panel2, cc.xywh(1, 1, 4, 1));

        //======== ConfigurationScrollPane ========
        {
            fm_ConfigurationScrollPane.setToolTipText("Eine Liste mit allen Mitarbeitern");
            // The scroll pane itself is not focusable, so focus traversal reaches the table inside
            // it directly.
            fm_ConfigurationScrollPane.setFocusable(false);
            fm_ConfigurationScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fm_ConfigurationScrollPane.setName("ConfigurationScrollPane");

            //---- ConfigurationView ----
            fm_ConfigurationView.setModel(new DefaultTableModel(
                new Object[][] { { "df", "df" }, { "df", "df" }, }, new String[] { null, null }));
            // The model set above has two rows of two cells and null column identifiers. For null
            // identifiers, DefaultTableModel falls back to AbstractTableModel's spreadsheet-style
            // names A and B.
            fm_ConfigurationView.setSelectionForeground(Color.white);
            // 200x200 is only the preferred viewport size; the filling, growing row decides the
            // real height.
            fm_ConfigurationView.setPreferredScrollableViewportSize(new Dimension(200, 200));
            fm_ConfigurationView.setName("ConfigurationView");
            fm_ConfigurationScrollPane.setViewportView(fm_ConfigurationView);
        }

        // xywh(1, 3, 2, 1) covers growing column 1 and column 2, giving the table all width left
        // of the gap and button column.
        add(fm_ConfigurationScrollPane, cc.xywh(1, 3, 2, 1));

        //======== panel1 ========
        {
            fm_panel1.setDoubleBuffered(false);
            fm_panel1.setBackground(new Color(245, 248, 250));
            // With opacity off, the background colour set just above is not painted, and the page
            // shows through behind the buttons.
            fm_panel1.setOpaque(false);
            fm_panel1.setName("panel1");
            // A centred 6dlu spacer column and a button column of at least 60dlu. Rows 1 and 3
            // hold the first two buttons 9dlu apart, and row 5 stays empty. Growing row 6 pushes
            // the delete button in row 7 to the bottom, away from the others.
            fm_panel1.setLayout(new FormLayout(
                "center:6dlu, [60dlu,default]",
                "default, 9dlu, default, $lgap, default, 3dlu:grow, default"));

            //---- NeuVerzeichnisButton ----
            fm_NeuVerzeichnisButton.setText("Neues Ziel");
            fm_NeuVerzeichnisButton.setToolTipText(
                "Startet einen Assistenten, mit dem ein neuer Mitarbeiter angelegt wird. ");
            fm_NeuVerzeichnisButton.setName("NeuVerzeichnisButton");
            fm_panel1.add(fm_NeuVerzeichnisButton, cc.xy(2, 1));

            //---- BearbeitenButton ----
            fm_BearbeitenButton.setText("Bearbeiten");
            fm_BearbeitenButton.setToolTipText(
                "Sperrt den Zugang für diesen Mitarbeiter. Ein gesperrter Mitarbeiter hat keine Rechte mehr "
                + "und kann sich nicht anmelden. ");
            fm_BearbeitenButton.setName("BearbeitenButton");
            fm_panel1.add(fm_BearbeitenButton, cc.xy(2, 3));

            //---- LoeschenButton ----
            fm_LoeschenButton.setText("Löschen");
            fm_LoeschenButton.setToolTipText(
                "Löscht den ausgewählten Mitarbeiter. Ein Mitarbeiter kann nur gelöscht werden, wenn er sich noch "
                + "nicht angemeldet war. Andernfalls muss dieser Mitarbeiter gesperrt werden. ");
            fm_LoeschenButton.setName("LoeschenButton");
            fm_panel1.add(fm_LoeschenButton, cc.xy(2, 7));
        }

        // Column 4 right-aligns the panel, and row 3 fills, so the panel stretches to the table
        // height and the delete button lines up with the table's bottom edge.
        add(fm_panel1, cc.xy(4, 3));

        //---- HelpButton ----
        fm_HelpButton.setText("?");
        fm_HelpButton.setName("HelpButton");
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    /** fm_panel2 */
    JPanel fm_panel2;

    /** fm_label1 */
    JLabel fm_label1;

    /** fm_ConfigurationScrollPane */
    JScrollPane fm_ConfigurationScrollPane;

    /** fm_ConfigurationView */
    JTable fm_ConfigurationView;

    /** fm_panel1 */
    JPanel fm_panel1;

    /** fm_NeuVerzeichnisButton */
    JButton fm_NeuVerzeichnisButton;

    /** fm_BearbeitenButton */
    JButton fm_BearbeitenButton;

    /** fm_LoeschenButton */
    JButton fm_LoeschenButton;

    /** fm_HelpButton */
    JButton fm_HelpButton;

    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
