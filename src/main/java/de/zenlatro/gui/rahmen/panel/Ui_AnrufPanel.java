/*
 * Builds a panel that shows two lists, one above the other in a vertical split pane, each headed
 * by an HTML label and a small arrow button. The split pane is the only card of a CardLayout, so
 * it fills the whole panel. Both halves follow the same MigLayout pattern: a growing column for
 * the header label and list, a narrow column for the button, and a growing row under the header
 * for the scroll pane. Everything is created and laid out in initComponents, which the constructor
 * calls once. No list models, renderers or listeners are set here, and the components are
 * protected fields.
 */
package de.zenlatro.gui.rahmen.panel;

import de.zenlatro.swing.components.ZenlatroSVGButton;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.MatteBorder;

import net.miginfocom.swing.MigLayout;

public class Ui_AnrufPanel extends JPanel {

    protected JSplitPane fm_splitPane2;
    protected JPanel fm_panel1;
    protected JLabel fm_AnrufHeuteLabel;
    protected ZenlatroSVGButton fm_AnrufHeuteUpDownButton;
    protected JScrollPane fm_AnrufHeuteScrollPane;
    protected JList fm_AnrufHeuteList;
    protected JPanel fm_panel3;
    protected JLabel fm_AnrufVergangenheitLabel;
    protected ZenlatroSVGButton fm_AnrufGesternUpDownButton;
    protected JScrollPane fm_AnrufGesternScrollPane;
    protected JList fm_AnrufGesterList;

    public Ui_AnrufPanel() {
        initComponents();
    }

    private void initComponents() {
        fm_splitPane2 = new JSplitPane();
        fm_panel1 = new JPanel();
        fm_AnrufHeuteLabel = new JLabel();
        fm_AnrufHeuteUpDownButton = new ZenlatroSVGButton();
        fm_AnrufHeuteScrollPane = new JScrollPane();
        fm_AnrufHeuteList = new JList();
        fm_panel3 = new JPanel();
        fm_AnrufVergangenheitLabel = new JLabel();
        fm_AnrufGesternUpDownButton = new ZenlatroSVGButton();
        fm_AnrufGesternScrollPane = new JScrollPane();
        fm_AnrufGesterList = new JList();

        // ======== this ========
        setOpaque(false);
        setBorder(null);
        setName("this");
        // CardLayout shows the first card added. Only fm_splitPane2 is ever added, so it always
        // covers the panel.
        setLayout(new CardLayout());

        // ======== fm_splitPane2 ========
        {
            // VERTICAL_SPLIT stacks the two halves, with a horizontal divider between them.
            fm_splitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
            // A resize weight of 0.5 gives the top and bottom halves equal shares of any height
            // gained or lost when the panel is resized.
            fm_splitPane2.setResizeWeight(0.5);
            fm_splitPane2.setBorder(null);
            fm_splitPane2.setName("splitPane2");

            // ======== fm_panel1 ========
            {
                fm_panel1.setOpaque(false);
                fm_panel1.setBorder(null);
                fm_panel1.setName("panel1");
                // Column 0 grows and holds both the label and the list. Column 1 is 14apt wide for
                // the arrow button and is followed by a 3apt right gap. The rows have no gaps: the
                // header row is at least 30apt and never shrinks, and the list row takes all
                // remaining height.
                fm_panel1.setLayout(new MigLayout(
                        "insets 0,hidemode 3,gap 0 0",
                        // columns
                        "[grow,fill]" +
                                "0" +
                                "[14apt,shrink 0,fill]" +
                                "3apt",
                        // rows
                        "0" +
                                "[30apt:n,shrink 0,fill]" +
                                "0" +
                                "[grow,fill]"));

                // ---- fm_AnrufHeuteLabel ----
                fm_AnrufHeuteLabel.setText("<html><p style=\"margin:0;\">Offene heutige Anrufe  <style = \"font-size:0.9em;\"><font color=gray>(für Sie bestimmt)</font></style></p></html>");
                fm_AnrufHeuteLabel.setBorder(null);
                fm_AnrufHeuteLabel.setName("AnrufHeuteLabel");
                // The pad adds 6apt on the left only (top, left, bottom, right order), indenting
                // the label within its cell.
                fm_panel1.add(fm_AnrufHeuteLabel, "pad 0 6apt 0 0,cell 0 0");

                // ---- fm_AnrufHeuteUpDownButton ----
                fm_AnrufHeuteUpDownButton.setPreferredSize(new Dimension(16, 16));
                fm_AnrufHeuteUpDownButton.setIconHeight(10);
                fm_AnrufHeuteUpDownButton.setIconWidth(10);
                fm_AnrufHeuteUpDownButton.setNoText(true);
                fm_AnrufHeuteUpDownButton.setSVGIconTextGap(0F);
                fm_AnrufHeuteUpDownButton.setWidthFactor(1F);
                // Both header buttons get the same downward-arrow images for the enabled, hover,
                // disabled and pressed states, and nothing in this panel changes them.
                fm_AnrufHeuteUpDownButton.setEnabledUri("tool/PfeilDown.svg");
                fm_AnrufHeuteUpDownButton.setHooverUri("tool/PfeilDownHover.svg");
                fm_AnrufHeuteUpDownButton.setDisabledUri("tool/PfeilDownDisabled.svg");
                fm_AnrufHeuteUpDownButton.setPressedUri("tool/PfeilDownPressed.svg");
                fm_AnrufHeuteUpDownButton.setName("AnrufHeuteUpDownButton");
                fm_panel1.add(fm_AnrufHeuteUpDownButton, "cell 1 0");

                // ======== fm_AnrufHeuteScrollPane ========
                {
                    // A one-pixel line on the top edge is the only border separating the list from
                    // its header. With the horizontal scroll bar never shown, wide entries cannot
                    // be scrolled into view sideways.
                    fm_AnrufHeuteScrollPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0xd7d7d7)));
                    fm_AnrufHeuteScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    fm_AnrufHeuteScrollPane.setToolTipText("Dieses Fenster zeigt die gerade geöffneten Akten, wobei die oberste Akte ausgewählt ist.");
                    fm_AnrufHeuteScrollPane.setDoubleBuffered(true);
                    fm_AnrufHeuteScrollPane.setBackground(Color.white);
                    fm_AnrufHeuteScrollPane.setName("AnrufHeuteScrollPane");

                    // ---- fm_AnrufHeuteList ----
                    fm_AnrufHeuteList.setOpaque(false);
                    fm_AnrufHeuteList.setBorder(null);
                    // At most one entry can be selected at a time. A visible row count of 4 makes
                    // the list's preferred viewport height four rows.
                    fm_AnrufHeuteList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                    fm_AnrufHeuteList.setVisibleRowCount(4);
                    fm_AnrufHeuteList.setDoubleBuffered(true);
                    fm_AnrufHeuteList.setName("AnrufHeuteList");
                    fm_AnrufHeuteScrollPane.setViewportView(fm_AnrufHeuteList);
                }
                fm_panel1.add(fm_AnrufHeuteScrollPane, "cell 0 1 2 1");
            }
            fm_splitPane2.setTopComponent(fm_panel1);

            // ======== fm_panel3 ========
            {
                fm_panel3.setOpaque(false);
                fm_panel3.setName("panel3");
                // Unlike panel1, this grid has three columns: the growing column, the 14apt button
                // column, a 3apt gap, and then a third column 3 pixels wide. The rows start with a
                // 3apt gap at the top, and the header row centres its components instead of
                // filling.
                fm_panel3.setLayout(new MigLayout(
                        "insets 0,hidemode 3,gap 0 0",
                        // columns
                        "0" +
                                "[grow,fill]" +
                                "0" +
                                "[14apt,shrink 0,fill]" +
                                "3apt" +
                                "[3,fill]",
                        // rows
                        "3apt" +
                                "[30apt:n,shrink 0,center]" +
                                "0" +
                                "[grow,fill]" +
                                "0"));

                // ---- fm_AnrufVergangenheitLabel ----
                fm_AnrufVergangenheitLabel.setText("<html><p style=\"margin:0;\">Offene vergangene Anrufe <style = \"font-size:0.9em;\"><font color=gray>(für Sie bestimmt)</font></style></p></html>");
                fm_AnrufVergangenheitLabel.setName("AnrufVergangenheitLabel");
                // gapx 6apt 0 puts a 6apt gap to the left of the label, an indent like the one the
                // pad gives the top heading.
                fm_panel3.add(fm_AnrufVergangenheitLabel, "cell 0 0,gapx 6apt 0,gapy 0 0");

                // ---- fm_AnrufGesternUpDownButton ----
                fm_AnrufGesternUpDownButton.setPreferredSize(new Dimension(16, 16));
                fm_AnrufGesternUpDownButton.setIconHeight(10);
                fm_AnrufGesternUpDownButton.setIconWidth(10);
                fm_AnrufGesternUpDownButton.setNoText(true);
                fm_AnrufGesternUpDownButton.setSVGIconTextGap(0F);
                fm_AnrufGesternUpDownButton.setWidthFactor(1F);
                fm_AnrufGesternUpDownButton.setEnabledUri("tool/PfeilDown.svg");
                fm_AnrufGesternUpDownButton.setDisabledUri("tool/PfeilDownDisabled.svg");
                fm_AnrufGesternUpDownButton.setPressedUri("tool/PfeilDownPressed.svg");
                fm_AnrufGesternUpDownButton.setHooverUri("tool/PfeilDownHover.svg");
                fm_AnrufGesternUpDownButton.setName("AnrufGesternUpDownButton");
                fm_panel3.add(fm_AnrufGesternUpDownButton, "cell 1 0");

                // ======== fm_AnrufGesternScrollPane ========
                {
                    fm_AnrufGesternScrollPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0xd7d7d7)));
                    fm_AnrufGesternScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    fm_AnrufGesternScrollPane.setToolTipText("Dieses Fenster zeigt die gerade geöffneten Akten, wobei die oberste Akte ausgewählt ist.");
                    fm_AnrufGesternScrollPane.setDoubleBuffered(true);
                    fm_AnrufGesternScrollPane.setBackground(Color.white);
                    fm_AnrufGesternScrollPane.setName("AnrufGesternScrollPane");

                    // ---- fm_AnrufGesterList ----
                    fm_AnrufGesterList.setOpaque(false);
                    // Unlike the top list, this list draws its own light-gray top line inside the
                    // scroll pane's border. Because the list is the viewport view, that line moves
                    // with the content while scrolling.
                    fm_AnrufGesterList.setBorder(new MatteBorder(1, 0, 0, 0, Color.lightGray));
                    fm_AnrufGesterList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                    fm_AnrufGesterList.setVisibleRowCount(4);
                    fm_AnrufGesterList.setDoubleBuffered(true);
                    fm_AnrufGesterList.setName("AnrufGesterList");
                    fm_AnrufGesternScrollPane.setViewportView(fm_AnrufGesterList);
                }
                // Spans all three columns, so the lower scroll pane also covers the 3apt gap and
                // the 3-pixel column to the right of the button column.
                fm_panel3.add(fm_AnrufGesternScrollPane, "cell 0 1 3 1");
            }
            fm_splitPane2.setBottomComponent(fm_panel3);
        }
        // With a CardLayout, the string is the card name that CardLayout.show would select, not a
        // MigLayout cell constraint.
        add(fm_splitPane2, "card2");
    }

}
