/*
 * Builds a one-column chooser panel. From top to bottom it holds a search field, a top-aligned
 * label area, a single-selection list in a scroll pane that never scrolls sideways, and an
 * Abbruch/OK button row. The constructor must run initComponents before setting the button client
 * properties, because the buttons are null until then. The fields are protected, so subclasses can
 * reach every component. No data or listeners are attached here.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.components.JInfoTextField;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_KontoPopup extends JPanel {

    public Ui_KontoPopup() {
        initComponents();
        // The segmented textured button style and the size variant are client properties read by
        // the macOS Aqua look and feel. Other look and feels ignore these keys.
        this.fm_AbbruchButton.putClientProperty("JButton.buttonType", "segmentedTextured");
        this.fm_OkButton.putClientProperty("JButton.buttonType", "segmentedTextured");
        this.fm_AbbruchButton.putClientProperty("JComponent.sizeVariant", "free");
        this.fm_OkButton.putClientProperty("JComponent.sizeVariant", "free");
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents  @formatter:off
        fm_KontoEdit = new JInfoTextField();
        fm_AuswahlLabel = new JLabel();
        fm_scrollPane1 = new JScrollPane();
        fm_KontoList = new JList();
        fm_panel1 = new JPanel();
        fm_AbbruchButton = new JButton();
        fm_OkButton = new JButton();

        //======== this ========
        setFocusable(false);
        setBorder(null);
        setBackground(new Color(0xf5f5f5));
        setName("this");
        // "gap 0 0" turns off MigLayout's default gaps, so only the apt gaps in the specs apply.
        // The single column is at least 318apt and grows, giving a minimum width of 12+318+12 =
        // 342apt. The label row is at least 64apt tall ("64apt:n" leaves the maximum unset). The
        // 350apt list row grows and takes any extra height.
        setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                // columns
                "12apt[318apt,grow,fill]12apt",
                // rows
                "12apt[shrink 0,fill]6apt[64apt:n,shrink 0,center]6apt[350apt,grow,fill]6apt[shrink 0,center]12apt"));

        //---- fm_KontoEdit ----
        fm_KontoEdit.setInfoText("Konto-Nr oder Text");
        fm_KontoEdit.setDeleteButton(true);
        fm_KontoEdit.setName("KontoEdit");
        add(fm_KontoEdit, "cell 0 0");

        //---- fm_AuswahlLabel ----
        fm_AuswahlLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        fm_AuswahlLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // Text and alignment are pinned to the top-left, so multi-line text starts at the top of
        // the label's row of at least 64apt instead of floating in its middle.
        fm_AuswahlLabel.setVerticalAlignment(SwingConstants.TOP);
        fm_AuswahlLabel.setVerticalTextPosition(SwingConstants.TOP);
        fm_AuswahlLabel.setName("AuswahlLabel");
        // Without a unit, "gapx 8" is 8 pixels of space before the label.
        add(fm_AuswahlLabel, "cell 0 1,gapx 8");

        //======== fm_scrollPane1 ========
        {
            // With no horizontal scrollbar, the list is kept to the viewport's width, and content
            // wider than that is clipped.
            fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fm_scrollPane1.setName("scrollPane1");

            //---- fm_KontoList ----
            fm_KontoList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            fm_KontoList.setBorder(null);
            // With a prototype value, JList sizes every cell from this one value instead of
            // measuring each element. Every row therefore gets the width and height of a
            // two-paragraph HTML entry, so items that render taller or wider than this are cut to
            // that size.
            fm_KontoList.setPrototypeCellValue("<html><p style=\"margin-top:3px;color:#444444;font-size:1.0em;\"><span style=\"color:#000000;font-weight:bold;\">1002:</span> Erlöskonto </p><p style=\"margin-left:80px;color:#000000;font-size:0.9em;\">Erlöse mit einer Anrechung auf den Schiffsverkehr</p></html>");
            fm_KontoList.setName("KontoList");
            fm_scrollPane1.setViewportView(fm_KontoList);
        }
        add(fm_scrollPane1, "cell 0 2,gapx 2 2,gapy 2 2");

        //======== fm_panel1 ========
        {
            // Non-opaque, so the popup's own background shows behind the buttons.
            fm_panel1.setOpaque(false);
            fm_panel1.setName("panel1");
            // The first column is 100 pixels (no unit) while the OK column is 100apt. The growing
            // column 1 pushes OK to the right, and column 2 has zero width.
            fm_panel1.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "0[100,shrink 0,fill]0[grow,fill]0[0,shrink 0,fill]0[100apt,shrink 0,fill]",
                    // rows
                    "0[shrink 0,center]0"));

            //---- fm_AbbruchButton ----
            fm_AbbruchButton.setText("Abbruch");
            fm_AbbruchButton.setName("AbbruchButton");
            fm_panel1.add(fm_AbbruchButton, "cell 0 0");

            //---- fm_OkButton ----
            fm_OkButton.setText("OK");
            fm_OkButton.setName("OkButton");
            fm_panel1.add(fm_OkButton, "cell 3 0");
        }
        add(fm_panel1, "cell 0 3");
        // JFormDesigner - End of component initialization  //GEN-END:initComponents  @formatter:on
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables  @formatter:off
    protected JInfoTextField fm_KontoEdit;
    protected JLabel fm_AuswahlLabel;
    protected JScrollPane fm_scrollPane1;
    protected JList fm_KontoList;
    protected JPanel fm_panel1;
    protected JButton fm_AbbruchButton;
    protected JButton fm_OkButton;
    // JFormDesigner - End of variables declaration  //GEN-END:variables  @formatter:on
}
