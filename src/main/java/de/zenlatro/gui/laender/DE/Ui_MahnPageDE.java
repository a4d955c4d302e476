/*
 * Lays out a dunning page with two combo boxes for a catalogue number and a claim description in
 * the top row, and two checkboxes for consumer-credit and assigned claims below them. A
 * single-selection table in a scroll pane takes the remaining height. The class is abstract and
 * its constructor only builds the components and registers no listeners, so filling the lists and
 * table and reacting to the controls is left to subclasses.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.swing.components.SheetTable;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_MahnPageDE extends SwingMyPage
{
    JComboBox fm_NummerCombo;
    JComboBox fm_BezeichnungCombo;
    JPanel fm_panel1;
    JCheckBox fm_VerbraucherkreditCheck;
    JCheckBox fm_ZessionCheck;
    JScrollPane fm_scrollPane1;
    SheetTable fm_MahnDatenView;


    public Ui_MahnPageDE ()
    {
        super ();
        initComponents ();
    }


    private void initComponents ()
    {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        this.fm_NummerCombo = new JComboBox<> ();
        this.fm_BezeichnungCombo = new JComboBox<> ();
        this.fm_panel1 = new JPanel ();
        this.fm_VerbraucherkreditCheck = new JCheckBox ();
        this.fm_ZessionCheck = new JCheckBox ();
        this.fm_scrollPane1 = new JScrollPane ();
        this.fm_MahnDatenView = new SheetTable ();

        this.setName ("this");
        // gap 0 0 removes MigLayout's default gaps, so only the 12apt and 6apt gaps written in the
        // column and row specs apply. hidemode 3 makes an invisible component take no space.
        // Column 0 stays at 75apt and never shrinks, column 1 takes the spare width, and row 2
        // takes the spare height.
        this.setLayout (new MigLayout (
            "insets 0,hidemode 3,gap 0 0",
            // columns
            "12apt[:75apt:75apt,shrink 0,fill]12apt[grow 70,fill]12apt",
            // rows
            "12apt[shrink 0,fill]6apt[shrink 0,center]6apt[grow,fill]12apt"));

        //---- NummerCombo ----
        this.fm_NummerCombo.setToolTipText ("<html>W\u00e4hlen Sie hier eine Katalognummer.<br />Die Bezeichnung wird automatisch angepasst.</html>");
        this.fm_NummerCombo.setModel (new DefaultComboBoxModel<String> (new String []{
            "23",
            "12",
            "12",
            "122"
        }));
        this.fm_NummerCombo.setName ("NummerCombo");
        this.add (this.fm_NummerCombo, "cell 0 0");

        //---- BezeichnungCombo ----
        this.fm_BezeichnungCombo.setToolTipText ("<html>W\u00e4hlen Sie die Bezeichnung der Forderung aus.<br /> Die Katalognummer wird automatisch angepasst.</html>");
        this.fm_BezeichnungCombo.setModel (new DefaultComboBoxModel<String> (new String []{
            " asfdhasd fsadfsadfasdfasdfasdfasdfasdfasdfasdf sadf asdfasdf"
        }));
        this.fm_BezeichnungCombo.setName ("BezeichnungCombo");
        this.add (this.fm_BezeichnungCombo, "cell 1 0");

        //======== panel1 ========
        {
            this.fm_panel1.setName ("panel1");
            // The zero edges let the checkboxes line up with the outer cell. The second column
            // grows but left-aligns its checkbox, so that checkbox sits 6apt after the first
            // instead of drifting to the right.
            this.fm_panel1.setLayout (new MigLayout (
                "hidemode 3",
                // columns
                "0[shrink 0,fill]6apt[grow,shrink 0,left]0",
                // rows
                "0[shrink 0]0"));

            //---- VerbraucherkreditCheck ----
            this.fm_VerbraucherkreditCheck.setText ("Verbraucherkredit");
            this.fm_VerbraucherkreditCheck.setToolTipText ("<html>Klicken Sie hier, wenn es sich bei der Forderung<br /> um Anspr\u00fcche aus einem Verbraucherkredit handelt.<br /> Sie m\u00fcssen dann einige weitere Datenfelder ausf\u00fcllen.</html>");
            this.fm_VerbraucherkreditCheck.setName ("VerbraucherkreditCheck");
            this.fm_panel1.add (this.fm_VerbraucherkreditCheck, "cell 0 0");

            //---- ZessionCheck ----
            this.fm_ZessionCheck.setText ("abgetretene Forderung");
            // Centres the text within the checkbox's own bounds; because the cell is left-aligned,
            // this only shows if the checkbox gets more than its preferred width.
            this.fm_ZessionCheck.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
            this.fm_ZessionCheck.setToolTipText ("<html>Klicken Sie hier, wenn die geltend gemachte Forderung <br />zuvor abgetreten wurde. Sie m\u00fcssen dann einige Angaben<br />zum Zedenten (fr\u00fcheren Gl\u00e4ubiger) und zum Datum der<br />Abtretung machen.</html>");
            this.fm_ZessionCheck.setName ("ZessionCheck");
            this.fm_panel1.add (this.fm_ZessionCheck, "cell 1 0");
        }
        // cell 0 1 2 1 spans both columns of row 1, so the checkbox row starts under the number
        // combo.
        this.add (this.fm_panel1, "cell 0 1 2 1");

        //======== scrollPane1 ========
        {
            // With the horizontal bar switched off, table content wider than the viewport cannot
            // be scrolled into view.
            this.fm_scrollPane1.setHorizontalScrollBarPolicy (javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            this.fm_scrollPane1.setPreferredSize (new Dimension (400, 302));
            this.fm_scrollPane1.setName ("scrollPane1");

            //---- MahnDatenView ----
            this.fm_MahnDatenView.setSelectionMode (javax.swing.ListSelectionModel.SINGLE_SELECTION);
            this.fm_MahnDatenView.setShowHorizontalLines (false);
            this.fm_MahnDatenView.setShowVerticalLines (false);
            // The table asks for a 300x300 viewport, but the scroll pane's own preferred size of
            // 400x302 is what the layout uses.
            this.fm_MahnDatenView.setPreferredScrollableViewportSize (new Dimension (300, 300));
            this.fm_MahnDatenView.setName ("MahnDatenView");
            this.fm_scrollPane1.setViewportView (this.fm_MahnDatenView);
        }
        this.add (this.fm_scrollPane1, "cell 0 2 2 1");
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
}
