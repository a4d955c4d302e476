/*
 * Builds the Swing layout of a panel that stacks three titled, single-selection lists.
 * fm_FristenList and fm_TermineList share an inner vertical split pane, which is the top of an
 * outer vertical split pane whose bottom is fm_WvList. initComponents, called once from the
 * constructor, nests each list in a scroll pane, each label and scroll pane in a MigLayout panel,
 * the panels in the split panes, and the outer split pane in the only CardLayout card. Every part
 * is a protected fm_ field of this abstract class, and no list model, renderer or listener is set
 * here.
 */
package de.zenlatro.gui.rahmen.panel;

import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.MatteBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_FristenTerminePanel extends JPanel {

    public Ui_FristenTerminePanel() {
        // Runs before any subclass constructor body, so all fm_ fields exist when subclass code
        // starts.
        initComponents();
    }

    private void initComponents() {
        fm_splitPane1 = new JSplitPane();
        fm_splitPane2 = new JSplitPane();
        fm_panel1 = new JPanel();
        fm_FristenLabel = new JLabel();
        fm_FristenScrollPane = new JScrollPane();
        fm_FristenList = new JList();
        fm_panel3 = new JPanel();
        fm_TermineLabel = new JLabel();
        fm_TermineScrollPane = new JScrollPane();
        fm_TermineList = new JList();
        fm_panel2 = new JPanel();
        fm_WvLabel = new JLabel();
        fm_WvScrollPane = new JScrollPane();
        fm_WvList = new JList();
        //======== this ========
        setOpaque(false);
        setName("this");
        // One card only, so the outer split pane fills the panel; card1 matters only to
        // CardLayout.show.
        setLayout(new CardLayout());
        //======== fm_splitPane1 ========
        {
            fm_splitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
            // Both split panes use weight 0.5, so extra height is shared in nested halves. If the
            // panel grows by 400, 200 goes to the Wv panel, and the inner split pane splits its
            // 200 into 100 for Fristen and 100 for Termine.
            fm_splitPane1.setResizeWeight(0.5);
            // Removing the default border keeps the nested split panes from drawing frames inside
            // one another.
            fm_splitPane1.setBorder(null);
            fm_splitPane1.setName("splitPane1");
            //======== fm_splitPane2 ========
            {
                fm_splitPane2.setOpaque(false);
                fm_splitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
                fm_splitPane2.setResizeWeight(0.5);
                fm_splitPane2.setBorder(null);
                fm_splitPane2.setName("splitPane2");
                //======== fm_panel1 ========
                {
                    fm_panel1.setOpaque(false);
                    fm_panel1.setName("panel1");
                    // A single full-width column. Row 0 is the header, at least 30apt high, with n
                    // leaving its preferred height to the label, and it never shrinks. Row 1 holds
                    // the list and takes all extra height. Unlike the two lower panels, there is
                    // no gap above row 0.
                    fm_panel1.setLayout(new MigLayout(
                        "insets 0,hidemode 3,gap 0 0",
                        // columns
                        "0[grow,fill]0",
                        // rows
                        "0[30apt:n,shrink 0,center]" +
                        "0[grow,fill]"));

                    //---- fm_FristenLabel ----
                    fm_FristenLabel.setText("<html>Ihre Fristen<small><font color=gray> (%s)</font></small></html>");
                    // The text holds a literal %s. It is shown as is unless code replaces the
                    // label text, for example with String.format.
                    fm_FristenLabel.setName("FristenLabel");
                    // pad 0 6apt 0 0 shifts the label 6apt to the right within its cell.
                    fm_panel1.add(fm_FristenLabel, "pad 0 6apt 0 0,cell 0 0");

                    //======== fm_FristenScrollPane ========
                    {
                        fm_FristenScrollPane.setOpaque(false);
                        // A 1-pixel top-only light gray line separates header and list.
                        fm_FristenScrollPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0xd7d7d7)));
                        // No horizontal scroll bar, so wide entries are clipped.
                        fm_FristenScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        fm_FristenScrollPane.setToolTipText("Dieses Fenster zeigt die gerade ge\u00f6ffneten Akten, wobei die oberste Akte ausgew\u00e4hlt ist.");
                        fm_FristenScrollPane.setDoubleBuffered(true);
                        // Color(0, true) is ARGB 0, fully transparent, so even a painted
                        // background lets the parent show through.
                        fm_FristenScrollPane.setBackground(new Color(0, true));
                        fm_FristenScrollPane.setName("FristenScrollPane");

                        //---- fm_FristenList ----
                        fm_FristenList.setOpaque(false);
                        fm_FristenList.setBorder(null);
                        fm_FristenList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                        // Row 1 sets no size of its own, so the scroll pane's preferred height of
                        // four list rows sets the initial height before the split panes share out
                        // the space.
                        fm_FristenList.setVisibleRowCount(4);
                        fm_FristenList.setDoubleBuffered(true);
                        fm_FristenList.setBackground(new Color(0, true));
                        fm_FristenList.setName("FristenList");
                        // The list becomes the scrolled content, and the scroll pane's top rule
                        // replaces any list border.
                        fm_FristenScrollPane.setViewportView(fm_FristenList);
                    }
                    fm_panel1.add(fm_FristenScrollPane, "cell 0 1");
                }
                // Fristen is the upper half of the inner split pane.
                fm_splitPane2.setTopComponent(fm_panel1);

                //======== fm_panel3 ========
                {
                    fm_panel3.setOpaque(false);
                    fm_panel3.setName("panel3");
                    // Same as fm_panel1 except for a 3apt gap above the header, which spaces it
                    // from the divider.
                    fm_panel3.setLayout(new MigLayout(
                        "insets 0,hidemode 3,gap 0 0",
                        // columns
                        "0[grow,fill]0",
                        // rows
                        "3apt" +
                        "[30apt:n,shrink 0,center]" +
                        "0[grow,fill]"));

                    //---- fm_TermineLabel ----
                    fm_TermineLabel.setText("<html><p style=\"margin:0\">Ihre Termine <small><font color=gray>(12.01.2010 bis 16.01.2010)</font></small></p></html>");
                    fm_TermineLabel.setName("TermineLabel");
                    fm_panel3.add(fm_TermineLabel, "pad 0 6apt 0 0,cell 0 0");

                    //======== fm_TermineScrollPane ========
                    {
                        fm_TermineScrollPane.setOpaque(false);
                        fm_TermineScrollPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0xd7d7d7)));
                        fm_TermineScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        fm_TermineScrollPane.setToolTipText("Dieses Fenster zeigt die gerade ge\u00f6ffneten Akten, wobei die oberste Akte ausgew\u00e4hlt ist.");
                        fm_TermineScrollPane.setDoubleBuffered(true);
                        fm_TermineScrollPane.setName("TermineScrollPane");

                        //---- fm_TermineList ----
                        fm_TermineList.setOpaque(false);
                        fm_TermineList.setBorder(null);
                        fm_TermineList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                        // Four rows form the preferred height, as in the Fristen list.
                        fm_TermineList.setVisibleRowCount(4);
                        fm_TermineList.setDoubleBuffered(true);
                        fm_TermineList.setName("TermineList");
                        fm_TermineScrollPane.setViewportView(fm_TermineList);
                    }
                    fm_panel3.add(fm_TermineScrollPane, "cell 0 1");
                }
                // Termine is the lower half of the inner split pane.
                fm_splitPane2.setBottomComponent(fm_panel3);
            }
            // Placing the inner split pane as the outer one's top component is what nests the
            // three lists.
            fm_splitPane1.setTopComponent(fm_splitPane2);

            //======== fm_panel2 ========
            {
                fm_panel2.setOpaque(false);
                fm_panel2.setName("panel2");
                // The header row sets no 30apt minimum here, so its height follows the label's
                // preferred height. A 0 gap closes the bottom edge.
                fm_panel2.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    // columns
                    "0[grow,fill]0",
                    // rows
                    "3apt" +
                    "[shrink 0,center]" +
                    "0[grow,fill]0"));

                //---- fm_WvLabel ----
                fm_WvLabel.setText("<html><p style=\"margin:0\">Ihre Wiedervorlagen<small><font color=gray> (Sortiert nach Dringlichkeit)</font></small></p></html>");
                fm_WvLabel.setName("WvLabel");
                // Indented 6apt like the other two labels.
                fm_panel2.add(fm_WvLabel, "pad 0 6apt 0 0,cell 0 0");

                //======== fm_WvScrollPane ========
                {
                    fm_WvScrollPane.setOpaque(false);
                    fm_WvScrollPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0xd7d7d7)));
                    fm_WvScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    fm_WvScrollPane.setToolTipText("Dieses Fenster zeigt die gerade ge\u00f6ffneten Akten, wobei die oberste Akte ausgew\u00e4hlt ist.");
                    fm_WvScrollPane.setDoubleBuffered(true);
                    fm_WvScrollPane.setName("WvScrollPane");

                    //---- fm_WvList ----
                    fm_WvList.setOpaque(false);
                    fm_WvList.setBorder(null);
                    fm_WvList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                    fm_WvList.setVisibleRowCount(4);
                    fm_WvList.setDoubleBuffered(true);
                    fm_WvList.setName("WvList");
                    fm_WvScrollPane.setViewportView(fm_WvList);
                }
                // The list row grows and fills, taking the outer split pane's lower share of the
                // height.
                fm_panel2.add(fm_WvScrollPane, "cell 0 1");
            }
            // Wv forms the lower half of the outer split pane.
            fm_splitPane1.setBottomComponent(fm_panel2);
        }
        // The outer split pane is the single card.
        add(fm_splitPane1, "card1");
    }

    /**
     * Each field is assigned once, in initComponents, and is protected for subclasses.
     */
    protected JSplitPane fm_splitPane1;
    protected JSplitPane fm_splitPane2;
    protected JPanel fm_panel1;
    protected JLabel fm_FristenLabel;
    protected JScrollPane fm_FristenScrollPane;
    protected JList fm_FristenList;
    protected JPanel fm_panel3;
    protected JLabel fm_TermineLabel;
    protected JScrollPane fm_TermineScrollPane;
    protected JList fm_TermineList;
    protected JPanel fm_panel2;
    protected JLabel fm_WvLabel;
    protected JScrollPane fm_WvScrollPane;
    protected JList fm_WvList;
}
