/*
 * Builds a page with a filter row above a single-selection table in a vertical-only scroll pane,
 * both in one MigLayout column with 12apt margins. The constructor first builds every component
 * through initComponents and only then hides the filter panel, because the field is null before
 * that call. Under hidemode 3 the hidden panel takes part in no layout. The fields are protected,
 * so subclasses can reach them, for instance to make the filter visible again or to set a table
 * model.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ObjektTreeViewPage extends SwingMyPage {

    protected JPanel fm_FilterPanel;
    protected JLabel fm_FilterLabel;
    protected JInfoTextField fm_FilterEdit;
    protected JScrollPane fm_scrollPane1;
    protected JTable fm_ObjektView;

    public Ui_ObjektTreeViewPage() {
        initComponents();
        fm_FilterPanel.setVisible(false);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        this.fm_FilterPanel = new JPanel();
        this.fm_FilterLabel = new JLabel();
        this.fm_FilterEdit = new JInfoTextField();
        this.fm_scrollPane1 = new JScrollPane();
        this.fm_ObjektView = new JTable();

        //======== this ========
        setBorder(null);
        setName("this");
        // The single column starts at 345apt and grows. The first row holds the filter and never
        // shrinks; the second holds the table and takes all extra height.
        setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            // columns
            "12apt[345apt,grow,fill]12apt",
            // rows
            "12apt[shrink 0,center]6apt[grow,fill]12apt"));

        //======== FilterPanel ========
        {
            this.fm_FilterPanel.setName("FilterPanel");
            // Inside the filter panel the label column is fixed at 92apt and cannot shrink, while
            // the text field column, after a 6apt gap, takes the remaining width.
            this.fm_FilterPanel.setLayout(new MigLayout(
                "insets 0,hidemode 2",
                // columns
                "0[92apt,shrink 0,fill]6apt[grow,fill]0",
                // rows
                "0[shrink 0,center]0"));

            //---- FilterLabel ----
            this.fm_FilterLabel.setText("Filter:");
            this.fm_FilterLabel.setName("FilterLabel");
            this.fm_FilterPanel.add(this.fm_FilterLabel, "cell 0 0");

            //---- FilterEdit ----
            this.fm_FilterEdit.setName("FilterEdit");
            this.fm_FilterPanel.add(this.fm_FilterEdit, "cell 1 0");
        }
        add(this.fm_FilterPanel, "cell 0 0");

        //======== scrollPane1 ========
        {
            this.fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            this.fm_scrollPane1.setName("scrollPane1");

            //---- ObjektView ----
            this.fm_ObjektView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // With an empty model the table shows no columns or rows until another model is set.
            this.fm_ObjektView.setModel(new DefaultTableModel());
            this.fm_ObjektView.setPreferredScrollableViewportSize(new Dimension(200, 200));
            this.fm_ObjektView.setName("ObjektView");
            this.fm_scrollPane1.setViewportView(this.fm_ObjektView);
        }
        add(this.fm_scrollPane1, "cell 0 1");
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
}
