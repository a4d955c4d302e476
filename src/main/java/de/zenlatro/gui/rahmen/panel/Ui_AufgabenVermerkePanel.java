/*
 * Builds the Swing layout of a panel split vertically into two halves, fm_panel1 above fm_panel2,
 * each with an HTML header label, a small SVG arrow button and a single-selection list in a scroll
 * pane. The constructor calls initComponents once. It creates every component, configures it and
 * nests it: the list goes into a scroll pane, the label, button and scroll pane go into a
 * MigLayout panel, both panels go into one JSplitPane, and the split pane becomes the only
 * CardLayout card. Every part is a protected fm_ field of this abstract class, and no list model,
 * renderer or listener is set here.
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

public abstract class Ui_AufgabenVermerkePanel extends JPanel {

    public Ui_AufgabenVermerkePanel() {
        // Runs before any subclass constructor body, so every fm_ field is already built and
        // non-null when subclass code starts.
        initComponents();
    }

    private void initComponents() {
        fm_VerticalSplitPane = new JSplitPane();
        fm_panel1 = new JPanel();
        fm_AufgabenLabel = new JLabel();
        fm_AufgabeUpDownButton = new ZenlatroSVGButton();
        fm_AufgabenScrollPane = new JScrollPane();
        fm_AufgabenList = new JList();
        fm_panel2 = new JPanel();
        fm_VermerkeLabel = new JLabel();
        fm_VermerkUpDownButton = new ZenlatroSVGButton();
        fm_VermerkeScrollLabel = new JScrollPane();
        fm_VermerkeList = new JList();
        //======== this ========
        setOpaque(false);
        setName("this");
        // With a single card the split pane fills the whole panel; the card name given to add
        // matters only to CardLayout.show calls.
        setLayout(new CardLayout());
        //======== fm_VerticalSplitPane ========
        {
            fm_VerticalSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
            fm_VerticalSplitPane.setOneTouchExpandable(true);
            // A weight of 0.5 shares any change in height equally between the halves: growing the
            // panel by 200 adds 100 to each. One-touch arrows let the user collapse either half.
            fm_VerticalSplitPane.setResizeWeight(0.5);
            fm_VerticalSplitPane.setName("VerticalSplitPane");
            //======== fm_panel1 ========
            {
                fm_panel1.setOpaque(false);
                fm_panel1.setName("panel1");
                // No insets or gaps. Column 0 grows to take all width that column 1 leaves, and
                // column 1 stays 14apt wide for the button, never shrinks, and has 3apt after it
                // at the right edge. Row 0 is a 30apt header that never shrinks, and row 1 starts
                // at 175 and takes all extra height.
                fm_panel1.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    // columns
                    "0[grow,fill]0[14apt,shrink 0,fill]3apt",
                    // rows
                    "0[30apt,shrink 0,center]" +
                    "0[175,grow,fill]0"));

                //---- fm_AufgabenLabel ----
                fm_AufgabenLabel.setText("<html><p style=\"margin:0;\">Offene Aufgaben<small><font color=gray> (bis einschlie\u00dflich heute)</font></small></p></html>");
                fm_AufgabenLabel.setName("AufgabenLabel");
                // gapx 6apt indents the label from the left edge of the panel.
                fm_panel1.add(fm_AufgabenLabel, "cell 0 0,gapx 6apt");

                //---- fm_AufgabeUpDownButton ----
                fm_AufgabeUpDownButton.setPreferredSize(new Dimension(16, 16));
                // The button shows only an icon, drawn 10x10 with no text and no text gap inside a
                // 16x16 preferred size. The four URIs set the arrow image for the enabled, hover,
                // disabled and pressed states.
                fm_AufgabeUpDownButton.setIconHeight(10);
                fm_AufgabeUpDownButton.setIconWidth(10);
                fm_AufgabeUpDownButton.setNoText(true);
                fm_AufgabeUpDownButton.setSVGIconTextGap(0.0F);
                fm_AufgabeUpDownButton.setWidthFactor(1.0F);
                fm_AufgabeUpDownButton.setEnabledUri("tool/PfeilDown.svg");
                fm_AufgabeUpDownButton.setHooverUri("tool/PfeilDownHover.svg");
                fm_AufgabeUpDownButton.setDisabledUri("tool/PfeilDownDisabled.svg");
                fm_AufgabeUpDownButton.setPressedUri("tool/PfeilDownPressed.svg");
                fm_AufgabeUpDownButton.setName("AufgabeUpDownButton");
                fm_panel1.add(fm_AufgabeUpDownButton, "cell 1 0");

                //======== fm_AufgabenScrollPane ========
                {
                    fm_AufgabenScrollPane.setOpaque(false);
                    // A 1-pixel light gray line on the top side only draws a rule between header
                    // and list.
                    fm_AufgabenScrollPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0xd7d7d7)));
                    // Without a horizontal scroll bar, entries wider than the pane are clipped
                    // rather than scrolled.
                    fm_AufgabenScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    fm_AufgabenScrollPane.setToolTipText("Dieses Fenster zeigt die gerade ge\u00f6ffneten Akten, wobei die oberste Akte ausgew\u00e4hlt ist.");
                    fm_AufgabenScrollPane.setDoubleBuffered(true);
                    fm_AufgabenScrollPane.setName("AufgabenScrollPane");

                    //---- fm_AufgabenList ----
                    fm_AufgabenList.setOpaque(false);
                    fm_AufgabenList.setBorder(null);
                    fm_AufgabenList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                    // A visible row count of 0 gives the list no preferred viewport height of its
                    // own, so the row constraint in the layout decides the height.
                    fm_AufgabenList.setVisibleRowCount(0);
                    fm_AufgabenList.setDoubleBuffered(true);
                    fm_AufgabenList.setName("AufgabenList");
                    fm_AufgabenScrollPane.setViewportView(fm_AufgabenList);
                }
                // cell 0 1 2 1 places the scroll pane in row 1 spanning both columns, so the list
                // runs under the label and the button.
                fm_panel1.add(fm_AufgabenScrollPane, "cell 0 1 2 1");
            }
            fm_VerticalSplitPane.setTopComponent(fm_panel1);

            //======== fm_panel2 ========
            {
                fm_panel2.setOpaque(false);
                fm_panel2.setName("panel2");
                // Same columns as the upper panel, but row 0 holds no component: its size of 4
                // plus the 3apt gap act as a spacer above the header. The label and button
                // therefore go in row 1 and the list in row 2, whose size is 175apt here rather
                // than 175.
                fm_panel2.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    // columns
                    "0[grow,fill]0[14apt,shrink 0,fill]3apt",
                    // rows
                    "[4,center]3apt" +
                    "[30apt,shrink 0,center]" +
                    "0[175apt,grow,fill]0"));

                //---- fm_VermerkeLabel ----
                fm_VermerkeLabel.setText("<html><p style=\"margin:0;\">Ungelesene Vermerke <small><font color=gray></font></small></p></html>");
                fm_VermerkeLabel.setName("VermerkeLabel");
                fm_panel2.add(fm_VermerkeLabel, "cell 0 1,gapx 6apt");

                //---- fm_VermerkUpDownButton ----
                fm_VermerkUpDownButton.setPreferredSize(new Dimension(16, 16));
                fm_VermerkUpDownButton.setIconHeight(10);
                fm_VermerkUpDownButton.setIconWidth(10);
                fm_VermerkUpDownButton.setNoText(true);
                fm_VermerkUpDownButton.setSVGIconTextGap(0.0F);
                fm_VermerkUpDownButton.setWidthFactor(1.0F);
                fm_VermerkUpDownButton.setEnabledUri("tool/PfeilDown.svg");
                fm_VermerkUpDownButton.setDisabledUri("tool/PfeilDownDisabled.svg");
                fm_VermerkUpDownButton.setPressedUri("tool/PfeilDownPressed.svg");
                fm_VermerkUpDownButton.setHooverUri("tool/PfeilDownHover.svg");
                fm_VermerkUpDownButton.setName("VermerkUpDownButton");
                fm_panel2.add(fm_VermerkUpDownButton, "cell 1 1");

                //======== fm_VermerkeScrollLabel ========
                {
                    fm_VermerkeScrollLabel.setOpaque(false);
                    fm_VermerkeScrollLabel.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0xd7d7d7)));
                    fm_VermerkeScrollLabel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    fm_VermerkeScrollLabel.setToolTipText("Dieses Fenster zeigt die gerade ge\u00f6ffneten Akten, wobei die oberste Akte ausgew\u00e4hlt ist.");
                    fm_VermerkeScrollLabel.setDoubleBuffered(true);
                    fm_VermerkeScrollLabel.setName("VermerkeScrollLabel");

                    //---- fm_VermerkeList ----
                    fm_VermerkeList.setOpaque(false);
                    fm_VermerkeList.setBorder(null);
                    fm_VermerkeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                    fm_VermerkeList.setVisibleRowCount(0);
                    fm_VermerkeList.setDoubleBuffered(true);
                    fm_VermerkeList.setName("VermerkeList");
                    fm_VermerkeScrollLabel.setViewportView(fm_VermerkeList);
                }
                // Row 2, spanning both columns like the list in the upper half.
                fm_panel2.add(fm_VermerkeScrollLabel, "cell 0 2 2 1");
            }
            fm_VerticalSplitPane.setBottomComponent(fm_panel2);
        }
        add(fm_VerticalSplitPane, "card1");
    }

    /**
     * Each field is assigned once, in initComponents, and is protected so subclasses can reach it.
     */
    protected JSplitPane fm_VerticalSplitPane;
    protected JPanel fm_panel1;
    protected JLabel fm_AufgabenLabel;
    protected ZenlatroSVGButton fm_AufgabeUpDownButton;
    protected JScrollPane fm_AufgabenScrollPane;
    protected JList fm_AufgabenList;
    protected JPanel fm_panel2;
    protected JLabel fm_VermerkeLabel;
    protected ZenlatroSVGButton fm_VermerkUpDownButton;
    /**
     * Holds a JScrollPane despite its name; it wraps fm_VermerkeList.
     */
    protected JScrollPane fm_VermerkeScrollLabel;
    protected JList fm_VermerkeList;
}
