/*
 * Builds the Swing layout of a panel with two titled, single-selection lists: fm_PostworkflowList
 * sits above fm_PostErrorList in one vertical split pane, which is the only CardLayout card. The
 * constructor calls initComponents once. It configures each header label, a small SVG arrow button
 * beside it and the list's scroll pane, places them with MigLayout, and sets both panels into the
 * split pane. The class is not abstract, so it can be created directly, yet every part is a
 * protected fm_ field and no list model, renderer or listener is set here.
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

public class Ui_PostfachAusPanel extends JPanel {
    /**
     * Fixes the serialization version instead of letting it be computed from the class structure.
     */
    private static final long serialVersionUID = 1L;

    public Ui_PostfachAusPanel() {
        // Builds all components before the constructor returns, so any subclass sees every fm_
        // field filled.
        this.initComponents();
    }

    private void initComponents() {
        this.fm_splitPane2 = new JSplitPane();
        this.fm_panel1 = new JPanel();
        this.fm_PostworkflowLabel = new JLabel();
        this.fm_PostWorkflowUpDownButton = new ZenlatroSVGButton();
        this.fm_PostWorkflowScrollPane = new JScrollPane();
        this.fm_PostworkflowList = new JList();
        this.fm_panel3 = new JPanel();
        this.fm_PostErrorLabel = new JLabel();
        this.fm_PostErrorUpDownButton = new ZenlatroSVGButton();
        this.fm_PostErrorScrollPane = new JScrollPane();
        this.fm_PostErrorList = new JList();
        this.setOpaque(false);
        this.setBorder(null);
        this.setName("this");
        // One card only, so the split pane fills the panel; card2 matters only to CardLayout.show.
        this.setLayout(new CardLayout());
        this.fm_splitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // Weight 0.5 shares height changes equally: 300 extra gives 150 to each list panel.
        this.fm_splitPane2.setResizeWeight(0.5);
        this.fm_splitPane2.setBorder(null);
        this.fm_splitPane2.setName("splitPane2");
        this.fm_panel1.setOpaque(false);
        this.fm_panel1.setName("panel1");
        // Column 0 grows to fill, column 1 is 14apt for the button and never shrinks, and 3apt
        // separates it from the right edge. The header row is at least 30apt and never shrinks,
        // and the list row takes all extra height.
        this.fm_panel1.setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                "0[grow,fill]0[14apt,shrink 0,fill]3apt",
                "0[30apt:n,shrink 0,center]" +
                        "0[grow,fill]0"));
        this.fm_PostworkflowLabel.setText("<html><p style=\"margin:0;\">Postworkflow <style = \"font-size:0.9em;\"><font color=gray>(in Ihrer Verantwortung)</font></style></p></html>");
        this.fm_PostworkflowLabel.setName("PostworkflowLabel");
        this.fm_panel1.add(this.fm_PostworkflowLabel, "pad 0 6apt 0 0,cell 0 0");
        // The button shows only an icon, drawn 10x10 inside 16x16 with no text. The URIs choose
        // the arrow image per state.
        this.fm_PostWorkflowUpDownButton.setPreferredSize(new Dimension(16, 16));
        this.fm_PostWorkflowUpDownButton.setIconHeight(10);
        this.fm_PostWorkflowUpDownButton.setIconWidth(10);
        this.fm_PostWorkflowUpDownButton.setNoText(true);
        this.fm_PostWorkflowUpDownButton.setSVGIconTextGap(0.0F);
        this.fm_PostWorkflowUpDownButton.setWidthFactor(1.0F);
        this.fm_PostWorkflowUpDownButton.setEnabledUri("tool/PfeilDown.svg");
        this.fm_PostWorkflowUpDownButton.setHooverUri("tool/PfeilDownHover.svg");
        this.fm_PostWorkflowUpDownButton.setDisabledUri("tool/PfeilDownDisabled.svg");
        this.fm_PostWorkflowUpDownButton.setPressedUri("tool/PfeilDownPressed.svg");
        this.fm_PostWorkflowUpDownButton.setName("PostWorkflowUpDownButton");
        this.fm_panel1.add(this.fm_PostWorkflowUpDownButton, "cell 1 0");
        // A 1-pixel light gray rule on the top edge only.
        this.fm_PostWorkflowScrollPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0xd7d7d7)));
        this.fm_PostWorkflowScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.fm_PostWorkflowScrollPane.setToolTipText("Dieses Fenster zeigt die gerade ge\u00f6ffneten Akten, wobei die oberste Akte ausgew\u00e4hlt ist.");
        this.fm_PostWorkflowScrollPane.setDoubleBuffered(true);
        // This scroll pane keeps its default opacity and gets a white background, unlike
        // fm_PostErrorScrollPane, which is set non-opaque.
        this.fm_PostWorkflowScrollPane.setBackground(Color.white);
        this.fm_PostWorkflowScrollPane.setName("PostWorkflowScrollPane");
        this.fm_PostworkflowList.setOpaque(false);
        this.fm_PostworkflowList.setBorder(null);
        this.fm_PostworkflowList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Four rows give the scroll pane its preferred height.
        this.fm_PostworkflowList.setVisibleRowCount(4);
        this.fm_PostworkflowList.setDoubleBuffered(true);
        // Color(0, true) is ARGB 0, a fully transparent background.
        this.fm_PostworkflowList.setBackground(new Color(0, true));
        this.fm_PostworkflowList.setName("PostworkflowList");
        this.fm_PostWorkflowScrollPane.setViewportView(this.fm_PostworkflowList);
        // Spans both columns, so the list runs under the label and the button.
        this.fm_panel1.add(this.fm_PostWorkflowScrollPane, "cell 0 1 2 1");
        this.fm_splitPane2.setTopComponent(this.fm_panel1);
        this.fm_panel3.setOpaque(false);
        this.fm_panel3.setName("panel3");
        // A 3apt gap above the header spaces it from the divider. The third column of 3 after a
        // 3apt gap holds no component, but the list below spans all three columns, so it reaches
        // further right than the button column.
        this.fm_panel3.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
                "0[grow,fill]0[14apt,shrink 0,fill]3apt[3,fill]", "3apt[30apt:n,shrink 0,center]" + "0[grow,fill]0"));
        this.fm_PostErrorLabel.setText("<html><p style=\"margin:0;\">Zustellfehler heute <style = \"font-size:0.9em;\"><font color=gray>(in Ihrer Verantwortung)</font></style></p></html>");
        this.fm_PostErrorLabel.setName("PostErrorLabel");
        // gapx 6apt 0 puts 6apt before the label and none after, and gapy 0 0 adds no vertical
        // gaps.
        this.fm_panel3.add(this.fm_PostErrorLabel, "cell 0 0,gapx 6apt 0,gapy 0 0");
        this.fm_PostErrorUpDownButton.setPreferredSize(new Dimension(16, 16));
        this.fm_PostErrorUpDownButton.setIconHeight(10);
        this.fm_PostErrorUpDownButton.setIconWidth(10);
        this.fm_PostErrorUpDownButton.setNoText(true);
        this.fm_PostErrorUpDownButton.setSVGIconTextGap(0.0F);
        this.fm_PostErrorUpDownButton.setWidthFactor(1.0F);
        this.fm_PostErrorUpDownButton.setEnabledUri("tool/PfeilDown.svg");
        this.fm_PostErrorUpDownButton.setDisabledUri("tool/PfeilDownDisabled.svg");
        this.fm_PostErrorUpDownButton.setPressedUri("tool/PfeilDownPressed.svg");
        this.fm_PostErrorUpDownButton.setHooverUri("tool/PfeilDownHover.svg");
        this.fm_PostErrorUpDownButton.setName("PostErrorUpDownButton");
        this.fm_panel3.add(this.fm_PostErrorUpDownButton, "cell 1 0");
        this.fm_PostErrorScrollPane.setOpaque(false);
        this.fm_PostErrorScrollPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0xd7d7d7)));
        this.fm_PostErrorScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.fm_PostErrorScrollPane.setToolTipText("Dieses Fenster zeigt die gerade ge\u00f6ffneten Akten, wobei die oberste Akte ausgew\u00e4hlt ist.");
        this.fm_PostErrorScrollPane.setDoubleBuffered(true);
        this.fm_PostErrorScrollPane.setName("PostErrorScrollPane");
        this.fm_PostErrorList.setOpaque(false);
        this.fm_PostErrorList.setBorder(null);
        this.fm_PostErrorList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.fm_PostErrorList.setVisibleRowCount(4);
        this.fm_PostErrorList.setDoubleBuffered(true);
        this.fm_PostErrorList.setName("PostErrorList");
        this.fm_PostErrorScrollPane.setViewportView(this.fm_PostErrorList);
        // cell 0 1 3 1 is row 1 spanning all three columns.
        this.fm_panel3.add(this.fm_PostErrorScrollPane, "cell 0 1 3 1");
        this.fm_splitPane2.setBottomComponent(this.fm_panel3);
        // The split pane is the single card of this panel.
        this.add(this.fm_splitPane2, "card2");
    }

    /**
     * Each field is assigned once, in initComponents, and is protected so subclasses can reach it.
     */
    protected JSplitPane fm_splitPane2;
    protected JPanel fm_panel1;
    protected JLabel fm_PostworkflowLabel;
    protected ZenlatroSVGButton fm_PostWorkflowUpDownButton;
    protected JScrollPane fm_PostWorkflowScrollPane;
    protected JList fm_PostworkflowList;
    protected JPanel fm_panel3;
    protected JLabel fm_PostErrorLabel;
    protected ZenlatroSVGButton fm_PostErrorUpDownButton;
    protected JScrollPane fm_PostErrorScrollPane;
    protected JList fm_PostErrorList;
}
