/*
 * Builds a page with an instruction line, a scrolling single-selection table and a checkbox,
 * stacked in one MigLayout column; initComponents, run by the constructor, creates and places all
 * four fields. The table starts with an empty DefaultTableModel, so it has no columns or rows
 * until its model is filled or replaced.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * UI Klasse für AkteAnlegenBearbeiterPage
 */
public abstract class Ui_AkteAnlegenBearbeiterPage
    extends SwingMyPage
{
    JLabel fm_label1;
    JScrollPane fm_scrollPane1;
    JTable fm_BearbeiterView;
    JCheckBox fm_ZugriffCheck;

    public Ui_AkteAnlegenBearbeiterPage() {
        initComponents();
    }

    private void initComponents() {
        fm_label1 = new JLabel();
        fm_scrollPane1 = new JScrollPane();
        fm_BearbeiterView = new JTable();
        fm_ZugriffCheck = new JCheckBox();

        //======== this ========
        setBorder(null);
        setName("this");
        // One column of at least 88apt grows and fills between 12apt margins. The middle row
        // starts at 64apt and is the only one that grows, so just the table stretches when the
        // page gets taller. With hidemode 3, hidden components leave the layout.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "12apt[88apt,grow,fill]"+
            "12apt",
            // rows
            "12apt[shrink 0,center]"+
            "6apt[64apt,grow,fill]"+
            "6apt[shrink 0,center]"+
            "12apt"));

        //---- fm_label1 ----
        fm_label1.setText("<html><p style=\"margin:0;font-size:0.95em;color:#666666\">Bitte w\u00e4hlen Sie optional weitere Bearbeiter f\u00fcr diese Akte aus:</p></html>");
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 0");

        //======== fm_scrollPane1 ========
        {
            // Horizontal scrolling is off; with JTable's default auto-resize mode the columns are
            // squeezed to the viewport width instead.
            fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fm_scrollPane1.setName("scrollPane1");

            //---- fm_BearbeiterView ----
            fm_BearbeiterView.setModel(new DefaultTableModel());
            fm_BearbeiterView.setPreferredScrollableViewportSize(new Dimension(300, 100));
            fm_BearbeiterView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            fm_BearbeiterView.setName("BearbeiterView");
            fm_scrollPane1.setViewportView(fm_BearbeiterView);
        }
        add(fm_scrollPane1, "cell 0 1");

        //---- fm_ZugriffCheck ----
        fm_ZugriffCheck.setText("Zugriff nur f\u00fcr Bearbeiter der Akte");
        fm_ZugriffCheck.setName("ZugriffCheck");
        add(fm_ZugriffCheck, "cell 0 2");
    }
}
