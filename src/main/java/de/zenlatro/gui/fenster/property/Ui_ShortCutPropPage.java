/*
 * Builds the Swing layout of a property page for browsing actions and their keyboard shortcuts: a
 * header with a description, a filter combo box and a search field, then a sortable table, a
 * separator strip and a row of five buttons. The class is abstract and adds no listeners, data or
 * logic. It only creates components, configures them and places them into nested JGoodies
 * FormLayout grids. All components sit in package-private fields, so subclasses and other classes
 * in the package can reach them. The constructor has to run initComponents before anything touches
 * those fields.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JInfoTextField;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

//~--- JFormDesigner file that contains the generated Java source ----------------------------------------------------------------------------------------------------------------------------

public abstract class Ui_ShortCutPropPage extends PropPage {
    /**
     * Konstruktor.
     */
    public Ui_ShortCutPropPage() {
        // initComponents must come first: until it runs, every fm_ field is null and the
        // putClientProperty calls below would throw a NullPointerException.
        initComponents();
        // JButton.buttonType is a client property that the macOS Aqua look and feel reads to draw
        // a textured button. Client properties are only stored, so other look and feels ignore it.
        // The help button gets no such call and keeps the default style.
        fm_VerverfenButton.putClientProperty("JButton.buttonType", "textured");
        fm_StandarButton.putClientProperty("JButton.buttonType", "textured");
        fm_KeineButton.putClientProperty("JButton.buttonType", "textured");
        fm_AppsButton.putClientProperty("JButton.buttonType", "textured");
    }

    /**
     * initComponents.
     */
    private void initComponents() {

        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        fm_panel3      = new JPanel();
        fm_panel1      = new JPanel();
        fm_label3      = new JLabel();
        fm_label2      = new JLabel();
        fm_AuswahlCombo = new JComboBox<>();
        fm_SuchEdit    = new JInfoTextField();
        fm_scrollPane1 = new JScrollPane();
        fm_ActionTable  = new JTable();
        fm_separator1  = new JSeparator();
        fm_panel2       = new JPanel();
        fm_helpButton    = new JButton();
        fm_VerverfenButton = new JButton();
        fm_AppsButton      = new JButton();
        fm_KeineButton     = new JButton();
        fm_StandarButton   = new JButton();
        fm_label1 = new JLabel();
        // One CellConstraints instance is reused for every add: each cc.xy or cc.xywh call
        // overwrites and returns it, and FormLayout keeps its own copy when the component is
        // added.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(12, 12, 12, 12));
        setName("this");
        // One growing column and four rows: row 1 is the header, row 2 is the table with at least
        // 150dlu plus all spare height, row 3 is a fixed 18dlu strip, and row 4 is the button bar,
        // at least 32dlu or its preferred height if that is larger.
        setLayout(new FormLayout(
            "default:grow(0.4)",
            "default, fill:150dlu:grow, 18dlu, [32dlu,default]"));

        //======== panel3 ========
        {
            fm_panel3.setName("panel3");
            // Header grid columns: label at least 65dlu, combo at least 60dlu, a fixed 6dlu gap,
            // then a growing search column of at least 100dlu. Row 1 holds the description; rows 2
            // and 4 are 6dlu spacers around the filter row.
            fm_panel3.setLayout(new FormLayout(
                "[65dlu,default], [60dlu,default], 6dlu, 100dlu:grow",
                "fill:default, 6dlu, default, 6dlu"));

            //======== panel1 ========
            {
                fm_panel1.setName("panel1");
                fm_panel1.setLayout(new FormLayout(
                    "100dlu:grow",
                    "default"));

                //---- label3 ----
                fm_label3.setText("<html><p style=\"font-size:0.9em;color:#606060;\">Zum Ändern der "
                    + "Tastenkürzel klicken Sie bitte auf eine Aktion und "
                    + "tippen die gewünschte Tastenkombination. Um die Aktion"
                    + " den Favoriten hinzuzufügen, setzen Sie bitte das Häkchen.</p></html>");
                fm_label3.setName("label3");
                fm_panel1.add(fm_label3, cc.xy(1, 1));
            }

            // xywh(1, 1, 4, 1) spans all four header columns, so the description is not limited to
            // the width of the label column.
            fm_panel3.add(fm_panel1, cc.xywh(1, 1, 4, 1));

            //---- label2 ----
            fm_label2.setText("Aktionen darstellen: ");
            // deriveFont(float) changes only the size, so a 13-point font becomes 12 points with
            // the same family and style.
            fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
            fm_label2.setForeground(Color.darkGray);
            fm_label2.setName("label2");
            fm_panel3.add(fm_label2, cc.xy(1, 3));

            //---- AuswahlCombo ----
            fm_AuswahlCombo.setModel(new DefaultComboBoxModel<>(new String[] {
                "Alle",
                "Mit Shortcut",
                "Ohne Shortcut"
            }));
            fm_AuswahlCombo.setName("AuswahlCombo");
            // The combo goes in column 2 of row 3, right of the label. Column 3 is the fixed 6dlu
            // gap before the search field in column 4.
            fm_panel3.add(fm_AuswahlCombo, cc.xy(2, 3));

            //---- SuchEdit ----
            fm_SuchEdit.setInfoText("Bitte geben Sie (auch mehrere) Suchbegriffe ein");
            fm_SuchEdit.setName("SuchEdit");
            fm_panel3.add(fm_SuchEdit, cc.xy(4, 3));
        }

        add(fm_panel3, cc.xy(1, 1));

        //======== scrollPane1 ========
        {
            // With no horizontal scroll bar, the table must fit the viewport width, so JTable's
            // default auto-resize mode narrows columns instead of letting them overflow.
            fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fm_scrollPane1.setName("scrollPane1");

            //---- ActionTable ----
            fm_ActionTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
            // A TableRowSorter is created now and again whenever the model is replaced, so
            // clicking a header sorts the view. View row indexes then differ from model indexes
            // and must go through convertRowIndexToModel before the model is read.
            fm_ActionTable.setAutoCreateRowSorter(true);
            // With autoscrolls off, dragging the mouse past the table edge does not scroll the
            // viewport.
            fm_ActionTable.setAutoscrolls(false);
            fm_ActionTable.setName("ActionTable");
            fm_scrollPane1.setViewportView(fm_ActionTable);
        }

        // Row 2 fills and grows, and the 100x100 preferred viewport is smaller than the 150dlu row
        // minimum, so the row spec alone sets the table height.
        add(fm_scrollPane1, cc.xy(1, 2));

        //---- separator1 ----
        fm_separator1.setName("separator1");
        add(fm_separator1, cc.xy(1, 3));

        //======== panel2 ========
        {
            fm_panel2.setName("panel2");
            // After 2*(default) expands, the grid has ten columns. Column 1 is a 26px help slot, 2
            // and 4 are gaps, and 3, 5 and 6 are default-sized. Column 7 grows and pushes
            // everything after it to the right. Columns 8 and 10 are at least 60dlu, with column 9
            // between them.
            fm_panel2.setLayout(new FormLayout(
                "26px, 6dlu, default, 3dlu, 2*(default), "
                + "[12dlu,default]:grow, [60dlu,default], [6dlu,default], [60dlu,default]",
                "default"));

            //---- helpButton ----
            fm_helpButton.setText("?");
            // A 26x26 preferred size matches the fixed 26px of column 1, keeping the help button
            // square.
            fm_helpButton.setPreferredSize(new Dimension(26, 26));
            fm_helpButton.setName("helpButton");
            fm_panel2.add(fm_helpButton, cc.xy(1, 1));

            //---- VerverfenButton ----
            fm_VerverfenButton.setText("Änderungen verwerfen");
            fm_VerverfenButton.setName("VerverfenButton");
            fm_panel2.add(fm_VerverfenButton, cc.xy(3, 1));

            //---- AppsButton ----
            fm_AppsButton.setText("Apps verwalten");
            fm_AppsButton.setName("AppsButton");
            fm_panel2.add(fm_AppsButton, cc.xy(5, 1));

            //---- KeineButton ----
            fm_KeineButton.setText("Shortcuts löschen");
            fm_KeineButton.setName("KeineButton");
            // Column 6 stays empty and column 7 absorbs spare width, so the buttons in columns 8
            // and 10 stay at the right edge whatever the page width.
            fm_panel2.add(fm_KeineButton, cc.xy(8, 1));

            //---- StandarButton ----
            fm_StandarButton.setText("Standardeinstellung");
            fm_StandarButton.setName("StandarButton");
            fm_panel2.add(fm_StandarButton, cc.xy(10, 1));
        }

        // The button bar takes the bottom row, below the 18dlu separator strip.
        add(fm_panel2, cc.xy(1, 4));

        //---- label1 ----
        fm_label1.setText("text");
        fm_label1.setName("label1");
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    /** fm_panel3 */
    JPanel fm_panel3;

    /** fm_panel1 */
    JPanel fm_panel1;

    /** fm_label3 */
    JLabel fm_label3;

    /** fm_label2 */
    JLabel fm_label2;

    /** AuswahlCombo */
    JComboBox fm_AuswahlCombo;

    /** fm_SuchEdit */
    JInfoTextField fm_SuchEdit;

    /** fm_scrollPane1 */
    JScrollPane fm_scrollPane1;

    /** fm_ActionTable */
    JTable fm_ActionTable;

    /** fm_separator1 */
    JSeparator fm_separator1;

    /** fm_panel2 */
    JPanel fm_panel2;

    /** fm_helpButton */
    JButton fm_helpButton;

    /** fm_VerverfenButton */
    JButton fm_VerverfenButton;

    /** fm_AppsButton */
    JButton fm_AppsButton;

    /** fm_KeineButton */
    JButton fm_KeineButton;

    /** fm_StandarButton */
    JButton fm_StandarButton;

    /** fm_label1 */
    JLabel fm_label1;

    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
