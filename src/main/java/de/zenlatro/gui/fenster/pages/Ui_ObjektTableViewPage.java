/*
 * Builds a page holding one single-selection table in a vertical-only scroll pane, which fills the
 * sole FormLayout cell inside a 12-pixel empty border. The table starts with an empty
 * DefaultTableModel, so it shows no columns or rows until another model is set.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

public abstract class Ui_ObjektTableViewPage extends SwingMyPage {
    
    JScrollPane fm_scrollPane1;
    JTable fm_TableView;

    public Ui_ObjektTableViewPage() {
        initComponents();
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        this.fm_scrollPane1 = new JScrollPane();
        this.fm_TableView = new JTable();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(12, 12, 12, 12));
        setName("this");
        // One column at least 150dlu wide and one row at least 100dlu high, both growing, so the
        // scroll pane takes all spare space.
        setLayout(new FormLayout(
            "150dlu:grow",
            "fill:100dlu:grow"));

        //======== scrollPane1 ========
        {
            this.fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            // The scroll pane's preferred size is set explicitly to 100 by 100, so the table's 470
            // by 255 viewport hint below does not decide it; the layout's 150dlu and 100dlu sizes
            // still apply.
            this.fm_scrollPane1.setPreferredSize(new Dimension(100, 100));
            this.fm_scrollPane1.setName("scrollPane1");

            //---- TableView ----
            this.fm_TableView.setPreferredScrollableViewportSize(new Dimension(470, 255));
            this.fm_TableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            this.fm_TableView.setModel(new DefaultTableModel());
            this.fm_TableView.setName("TableView");
            this.fm_scrollPane1.setViewportView(this.fm_TableView);
        }

        add(this.fm_scrollPane1, cc.xy(1, 1));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
}
