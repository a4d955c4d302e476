/*
 * Builds the Swing layout of a calendar screen and exposes every widget as a protected field,
 * leaving all behaviour to subclasses of this abstract panel. The constructor first runs
 * initComponents, which creates the components, sets their text, fonts and tooltips, and nests
 * them in MigLayout, BorderLayout and CardLayout containers. Only after that does it tag the
 * checkboxes and action buttons with look-and-feel client properties. The finished tree has a
 * vertical split of filter controls over three month views on the west, an empty card stack in the
 * centre, and a day-content column with action buttons on the east. A toolbar of navigation and
 * view buttons is assembled in a separate panel held in its own field, and no listeners or data
 * models are attached anywhere in this class.
 */
package de.zenlatro.gui.rahmen;

import de.zenlatro.gui.component.calendar.SwingMyDayPanel;
import de.zenlatro.gui.component.calendar.SwingMyMonatPanel;
import de.zenlatro.gui.component.calendar.SwingMyWochePanel;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.FadingPanel;
import de.zenlatro.swing.components.KalenderMonatsPanel;
import de.zenlatro.swing.components.StackPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Declared abstract although it has no abstract methods, so it can only be instantiated through a
 * subclass, which reaches every widget through the protected fields.
 */
public abstract class Ui_RahmenfensterKalenderPanel extends FadingPanel {

    /**
     * The day, week and month views are created by field initializers, which run before the
     * constructor body and initComponents, but initComponents does not place them in any
     * container.
     */
    protected SwingMyWochePanel fm_WochePanel = new SwingMyWochePanel();
    protected SwingMyMonatPanel fm_MonatPanel = new SwingMyMonatPanel();
    protected SwingMyDayPanel fm_TagPanel = new SwingMyDayPanel();
    /**
     * Despite its name this is a plain JPanel with BorderLayout that hosts the west, centre and
     * east columns; the actual split pane is fm_LeftSplitPane.
     */
    protected JPanel fm_MainSplitPane;
    protected JSplitPane fm_LeftSplitPane;
    protected JPanel fm_panel1;
    protected JPanel fm_FilterPanel;
    protected JLabel fm_label3;
    protected JSeparator fm_separator3;
    protected JCheckBox fm_TermineCheck;
    protected JCheckBox fm_FristenCheck;
    protected JCheckBox fm_WvCheck;
    protected JSeparator fm_separator1;
    protected JCheckBox fm_AufgabenCheck;
    protected JCheckBox fm_GeburtstagCheck;
    protected JCheckBox fm_FeiertagCheck;
    protected JSeparator fm_separator2;
    protected JCheckBox fm_TagesinhaltCheck;
    protected JCheckBox fm_InhaltWocheCheck;
    protected JSeparator fm_separator7;
    protected JLabel fm_KalenderLabel;
    protected JScrollPane fm_BearbeiterScrollPane;
    protected JTable fm_BearbeiterView;
    protected JPanel fm_panel4;
    protected JPanel fm_DatumSubPanel;
    protected KalenderMonatsPanel fm_Monat1View;
    protected KalenderMonatsPanel fm_Monat2View;
    protected KalenderMonatsPanel fm_Monat3View;
    /**
     * Card container for the main calendar content; initComponents gives it a CardLayout but adds
     * no cards, so anything added later is shown one card at a time, the first added being visible
     * initially.
     */
    protected StackPanel fm_InhaltStack;
    protected JPanel fm_RightSplitPane;
    protected JLabel fm_TaginhaltDatumLabel;
    protected JSeparator fm_separator6;
    protected JScrollPane fm_scrollPane1;
    protected JList fm_TagesinhaltList;
    protected JSeparator fm_separator4;
    protected JLabel fm_AuswahlInhaltLabel;
    protected JSeparator fm_separator5;
    protected JPanel fm_panel5;
    protected JButton fm_OeffnenButton;
    protected JButton fm_BearbeitenButton;
    protected JButton fm_DruckenButton;
    protected JButton fm_LoeschenButton;
    protected JPanel fm_ToolbarPanel;
    protected JPanel fm_panel6;
    protected JButton fm_ZeitLinks;
    protected JButton fm_TagButton;
    protected JButton fm_WocheButton;
    protected JButton fm_MonatButton;
    protected JButton fm_ZeitRechts;
    protected JButton fm_HeuteButton;
    protected ZenlatroSVGButton fm_TerminPopupButton;

    public Ui_RahmenfensterKalenderPanel() {
        // initComponents must run first: apart from the three view panels, every widget field is
        // null until it assigns them, so moving the client-property calls above it would throw a
        // NullPointerException.
        initComponents();
        
        // The sizeVariant client property asks look and feels that read it, such as Aqua or
        // Nimbus, to render the control in its small size; client properties are only a
        // per-component map, so look and feels that ignore this key leave the control unchanged.
        fm_TermineCheck.putClientProperty("JComponent.sizeVariant", "small");
        fm_FristenCheck.putClientProperty("JComponent.sizeVariant", "small");
        fm_WvCheck.putClientProperty("JComponent.sizeVariant", "small");
        fm_AufgabenCheck.putClientProperty("JComponent.sizeVariant", "small");
        fm_GeburtstagCheck.putClientProperty("JComponent.sizeVariant", "small");
        fm_FeiertagCheck.putClientProperty("JComponent.sizeVariant", "small");
        fm_TagesinhaltCheck.putClientProperty("JComponent.sizeVariant", "small");
        fm_InhaltWocheCheck.putClientProperty("JComponent.sizeVariant", "small");
        fm_OeffnenButton.putClientProperty("JComponent.sizeVariant", "small");
        fm_BearbeitenButton.putClientProperty("JComponent.sizeVariant", "small");
        fm_DruckenButton.putClientProperty("JComponent.sizeVariant", "small");
        fm_LoeschenButton.putClientProperty("JComponent.sizeVariant", "small");

        
        // Aqua reads buttonType textured to pick a textured button style; it is set only on the
        // four action buttons in the right column, not on the toolbar buttons.
        fm_OeffnenButton.putClientProperty("JButton.buttonType", "textured");
        fm_BearbeitenButton.putClientProperty("JButton.buttonType", "textured");
        fm_DruckenButton.putClientProperty("JButton.buttonType", "textured");
        fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
        
    }

    /**
     * Creates every component first, then configures and nests them from the outside in. Each
     * block sets up a container, adds its children with MigLayout cell constraints, and is added
     * to its own parent only at the end, so every child is fully configured before it joins the
     * tree.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        fm_MainSplitPane = new JPanel();
        fm_LeftSplitPane = new JSplitPane();
        fm_panel1 = new JPanel();
        fm_FilterPanel = new JPanel();
        fm_label3 = new JLabel();
        fm_separator3 = new JSeparator();
        fm_TermineCheck = new JCheckBox();
        fm_FristenCheck = new JCheckBox();
        fm_WvCheck = new JCheckBox();
        fm_separator1 = new JSeparator();
        fm_AufgabenCheck = new JCheckBox();
        fm_GeburtstagCheck = new JCheckBox();
        fm_FeiertagCheck = new JCheckBox();
        fm_separator2 = new JSeparator();
        fm_TagesinhaltCheck = new JCheckBox();
        fm_InhaltWocheCheck = new JCheckBox();
        fm_separator7 = new JSeparator();
        fm_KalenderLabel = new JLabel();
        fm_BearbeiterScrollPane = new JScrollPane();
        fm_BearbeiterView = new JTable();
        fm_panel4 = new JPanel();
        fm_DatumSubPanel = new JPanel();
        fm_Monat1View = new KalenderMonatsPanel();
        fm_Monat2View = new KalenderMonatsPanel();
        fm_Monat3View = new KalenderMonatsPanel();
        fm_InhaltStack = new StackPanel();
        fm_RightSplitPane = new JPanel();
        fm_TaginhaltDatumLabel = new JLabel();
        fm_separator6 = new JSeparator();
        fm_scrollPane1 = new JScrollPane();
        fm_TagesinhaltList = new JList<>();
        fm_separator4 = new JSeparator();
        fm_AuswahlInhaltLabel = new JLabel();
        fm_separator5 = new JSeparator();
        fm_panel5 = new JPanel();
        fm_OeffnenButton = new JButton();
        fm_BearbeitenButton = new JButton();
        fm_DruckenButton = new JButton();
        fm_LoeschenButton = new JButton();
        fm_ToolbarPanel = new JPanel();
        fm_panel6 = new JPanel();
        fm_ZeitLinks = new JButton();
        fm_TagButton = new JButton();
        fm_WocheButton = new JButton();
        fm_MonatButton = new JButton();
        fm_ZeitRechts = new JButton();
        fm_HeuteButton = new JButton();
        fm_TerminPopupButton = new ZenlatroSVGButton();

        //======== this ========
        setBackground(new Color(0xeeeef5));
        // Matte insets are top, left, bottom, right, so 1, 0, 0, 0 draws a single one-pixel line
        // along the top edge only.
        setBorder(new MatteBorder(1, 0, 0, 0, new Color(0xd7e0eb)));
        // Each setName repeats the field name without the fm_ prefix, so a component found through
        // getName maps directly to its field.
        setName("this");
        setLayout(new BorderLayout());

        //======== MainSplitPane ========
        {
            fm_MainSplitPane.setBorder(null);
            // Preferred size in pixels, 1200 by 880; because this panel sits in the centre of a
            // BorderLayout, its actual size follows the enclosing container.
            fm_MainSplitPane.setPreferredSize(new Dimension(1200, 880));
            fm_MainSplitPane.setName("MainSplitPane");
            fm_MainSplitPane.setLayout(new BorderLayout());

            //======== LeftSplitPane ========
            {
                // Vertical orientation puts the filter panel above and the month views below.
                fm_LeftSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
                fm_LeftSplitPane.setBorder(null);
                fm_LeftSplitPane.setDoubleBuffered(true);
                // Continuous layout re-lays out both halves while the divider is being dragged,
                // not just when it is released; the one-touch arrows let the user collapse either
                // half.
                fm_LeftSplitPane.setContinuousLayout(true);
                fm_LeftSplitPane.setOneTouchExpandable(true);
                // A resize weight of 1.0 hands all extra or lost height to the top component, so
                // the month views keep their size and the growing Bearbeiter table row in the
                // filter panel absorbs the change.
                fm_LeftSplitPane.setResizeWeight(1.0);
                fm_LeftSplitPane.setName("LeftSplitPane");

                //======== panel1 ========
                {
                    fm_panel1.setName("panel1");
                    // A single growing, filling cell with zero insets, so the filter panel fills
                    // the whole top half of the split pane.
                    fm_panel1.setLayout(new MigLayout(
                        "insets 0,hidemode 3",
                        // columns
                        "[grow,fill]",
                        // rows
                        "[grow,fill]"));

                    //======== FilterPanel ========
                    {
                        fm_FilterPanel.setName("FilterPanel");
                        // One column of at most 200apt between related-gap margins, and fifteen
                        // rows matching cells 0 to 14. Every row except the last is shrink 0 and
                        // keeps its preferred height; only the last row grows, so the Bearbeiter
                        // table takes all spare height. The 0 gaps join the header, its separator
                        // and the first checkbox, while the 6apt rows hold the separators between
                        // checkbox groups, for example row 5 for separator1 between Wiedervorlagen
                        // and Aufgaben.
                        fm_FilterPanel.setLayout(new MigLayout(
                            "insets 0,hidemode 3",
                            // columns
                            "rel[::200apt,grow,fill]rel",
                            // rows
                            "[shrink 0,center]" +
                            "0[12apt,shrink 0,center]" +
                            "0[shrink 0,fill]6apt" +
                            "[shrink 0,fill]6apt" +
                            "[shrink 0,fill]6apt" +
                            "[6apt,shrink 0,center]6apt" +
                            "[shrink 0,fill]6apt" +
                            "[shrink 0,fill]6apt" +
                            "[shrink 0,center]6apt" +
                            "[6apt,shrink 0,fill]6apt" +
                            "[shrink 0,center]6apt" +
                            "[shrink 0,center]6apt" +
                            "[6apt,shrink 0,fill]6apt" +
                            "[shrink 0,center]6apt" +
                            "[grow,fill]6apt"));

                        //---- label3 ----
                        fm_label3.setText("Inhalte");
                        fm_label3.setHorizontalAlignment(SwingConstants.CENTER);
                        fm_label3.setForeground(Color.gray);
                        // Keeps the existing style bits, ORs in italic and drops one point, so a
                        // 13pt plain font becomes 12pt italic; the Kalender and selected-day
                        // labels use the same pattern.
                        fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getStyle() | Font.ITALIC, fm_label3.getFont().getSize() - 1f));
                        fm_label3.setName("label3");
                        fm_FilterPanel.add(fm_label3, "cell 0 0");

                        //---- separator3 ----
                        fm_separator3.setName("separator3");
                        fm_FilterPanel.add(fm_separator3, "cell 0 1");

                        //---- TermineCheck ----
                        fm_TermineCheck.setText("Termine");
                        // Not focusable, so clicking a filter checkbox does not pull keyboard
                        // focus away from the table or list.
                        fm_TermineCheck.setFocusable(false);
                        fm_TermineCheck.setToolTipText("Schaltet die Darstellung von Terminen an oder ab.");
                        // deriveFont(float) changes only the size, here one point below the
                        // inherited font, and leaves the style unchanged.
                        fm_TermineCheck.setFont(fm_TermineCheck.getFont().deriveFont(fm_TermineCheck.getFont().getSize() - 1f));
                        fm_TermineCheck.setName("TermineCheck");
                        fm_FilterPanel.add(fm_TermineCheck, "cell 0 2");

                        //---- FristenCheck ----
                        fm_FristenCheck.setText("Fristen");
                        fm_FristenCheck.setFocusable(false);
                        fm_FristenCheck.setToolTipText("Schaltet die Darstellung von Fristen an oder ab. ");
                        fm_FristenCheck.setFont(fm_FristenCheck.getFont().deriveFont(fm_FristenCheck.getFont().getSize() - 1f));
                        fm_FristenCheck.setName("FristenCheck");
                        fm_FilterPanel.add(fm_FristenCheck, "cell 0 3");

                        //---- WvCheck ----
                        fm_WvCheck.setText("Wiedervorlagen ");
                        fm_WvCheck.setFocusable(false);
                        fm_WvCheck.setToolTipText("Schaltet die Darstellung von Wiedervorlagen an oder ab.");
                        fm_WvCheck.setFont(fm_WvCheck.getFont().deriveFont(fm_WvCheck.getFont().getSize() - 1f));
                        fm_WvCheck.setName("WvCheck");
                        fm_FilterPanel.add(fm_WvCheck, "cell 0 4");

                        //---- separator1 ----
                        fm_separator1.setName("separator1");
                        fm_FilterPanel.add(fm_separator1, "cell 0 5");

                        //---- AufgabenCheck ----
                        fm_AufgabenCheck.setText("Aufgaben ");
                        fm_AufgabenCheck.setFocusable(false);
                        fm_AufgabenCheck.setToolTipText("Schaltet die Darstellung von Aufgaben an oder ab.");
                        fm_AufgabenCheck.setFont(fm_AufgabenCheck.getFont().deriveFont(fm_AufgabenCheck.getFont().getSize() - 1f));
                        fm_AufgabenCheck.setName("AufgabenCheck");
                        fm_FilterPanel.add(fm_AufgabenCheck, "cell 0 6");

                        //---- GeburtstagCheck ----
                        fm_GeburtstagCheck.setText("Geburtstage");
                        fm_GeburtstagCheck.setFocusable(false);
                        fm_GeburtstagCheck.setToolTipText("Schaltet die Darstellung von Geburtstagen an oder ab. ");
                        fm_GeburtstagCheck.setFont(fm_GeburtstagCheck.getFont().deriveFont(fm_GeburtstagCheck.getFont().getSize() - 1f));
                        fm_GeburtstagCheck.setName("GeburtstagCheck");
                        fm_FilterPanel.add(fm_GeburtstagCheck, "cell 0 7");

                        //---- FeiertagCheck ----
                        fm_FeiertagCheck.setText("Bundeseinheitliche Feiertage");
                        fm_FeiertagCheck.setFocusable(false);
                        fm_FeiertagCheck.setToolTipText("Schaltet die Darstellung von Feiertagen an oder ab. ");
                        fm_FeiertagCheck.setFont(fm_FeiertagCheck.getFont().deriveFont(fm_FeiertagCheck.getFont().getSize() - 1f));
                        fm_FeiertagCheck.setName("FeiertagCheck");
                        fm_FilterPanel.add(fm_FeiertagCheck, "cell 0 8");

                        //---- separator2 ----
                        fm_separator2.setName("separator2");
                        fm_FilterPanel.add(fm_separator2, "cell 0 9");

                        //---- TagesinhaltCheck ----
                        fm_TagesinhaltCheck.setText("Tagesinhalt (Liste)");
                        fm_TagesinhaltCheck.setFocusable(false);
                        fm_TagesinhaltCheck.setFont(fm_TagesinhaltCheck.getFont().deriveFont(fm_TagesinhaltCheck.getFont().getSize() - 1f));
                        // Tooltip text wrapped in html tags is rendered as HTML, so each br tag
                        // starts a new tooltip line.
                        fm_TagesinhaltCheck.setToolTipText("<html>Zeigt den Inhalt des ausgewählten<br> Tages als Liste (rechts)</html>");
                        fm_TagesinhaltCheck.setName("TagesinhaltCheck");
                        fm_FilterPanel.add(fm_TagesinhaltCheck, "cell 0 10");

                        //---- InhaltWocheCheck ----
                        fm_InhaltWocheCheck.setText("Tagesinhalt (Pop-up)");
                        fm_InhaltWocheCheck.setFocusable(false);
                        fm_InhaltWocheCheck.setFont(fm_InhaltWocheCheck.getFont().deriveFont(fm_InhaltWocheCheck.getFont().getSize() - 1f));
                        fm_InhaltWocheCheck.setToolTipText("<html>Zeigt die weiteren Tagesinhalte <br>als Pop-up zum jeweiligen Tages.</html>");
                        fm_InhaltWocheCheck.setName("InhaltWocheCheck");
                        fm_FilterPanel.add(fm_InhaltWocheCheck, "cell 0 11");

                        //---- separator7 ----
                        fm_separator7.setName("separator7");
                        fm_FilterPanel.add(fm_separator7, "cell 0 12");

                        //---- KalenderLabel ----
                        fm_KalenderLabel.setText("Kalender");
                        fm_KalenderLabel.setHorizontalAlignment(SwingConstants.CENTER);
                        fm_KalenderLabel.setForeground(Color.gray);
                        fm_KalenderLabel.setFont(fm_KalenderLabel.getFont().deriveFont(fm_KalenderLabel.getFont().getStyle() | Font.ITALIC, fm_KalenderLabel.getFont().getSize() - 1f));
                        fm_KalenderLabel.setName("KalenderLabel");
                        fm_FilterPanel.add(fm_KalenderLabel, "cell 0 13");

                        //======== BearbeiterScrollPane ========
                        {
                            // No horizontal scroll bar, so the table must fit the filter column's
                            // width; vertical scrolling still appears as needed.
                            fm_BearbeiterScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                            fm_BearbeiterScrollPane.setBorder(new LineBorder(Color.lightGray));
                            fm_BearbeiterScrollPane.setName("BearbeiterScrollPane");

                            //---- BearbeiterView ----
                            fm_BearbeiterView.setBorder(null);
                            fm_BearbeiterView.setToolTipText("<html>Wählen Sie die anzuzeigenden Kalender. <br>Bei keiner Auswahl werden alle verfügbaren <br>Kalender angezeigt.</html>");
                            fm_BearbeiterView.setName("BearbeiterView");
                            // Putting the table in the viewport lets the scroll pane also show the
                            // table's column header, which JTable installs when it sits directly
                            // in a scroll pane viewport.
                            fm_BearbeiterScrollPane.setViewportView(fm_BearbeiterView);
                        }
                        fm_FilterPanel.add(fm_BearbeiterScrollPane, "cell 0 14");
                    }
                    fm_panel1.add(fm_FilterPanel, "cell 0 0");
                }
                fm_LeftSplitPane.setTopComponent(fm_panel1);

                //======== panel4 ========
                {
                    fm_panel4.setName("panel4");
                    // CardLayout with a single card named card1; CardLayout shows the first card
                    // added, so the month views are always the visible card.
                    fm_panel4.setLayout(new CardLayout());

                    //======== DatumSubPanel ========
                    {
                        fm_DatumSubPanel.setBorder(null);
                        // A null minimum size makes Swing compute the minimum from the layout
                        // again instead of using a stored value.
                        fm_DatumSubPanel.setMinimumSize(null);
                        fm_DatumSubPanel.setName("DatumSubPanel");
                        // Zero gaps and four rows. Row 0 holds no component and acts as a 12apt
                        // spacer followed by a 6apt gap, then the three month views stack directly
                        // below each other in rows 1 to 3.
                        fm_DatumSubPanel.setLayout(new MigLayout(
                            "insets 0,hidemode 3,gap 0 0",
                            // columns
                            "[shrink 0,fill]",
                            // rows
                            "[12apt,shrink 0,center]6apt" +
                            "[shrink 0,fill]0" +
                            "[shrink 0,fill]0" +
                            "[shrink 0,fill]0"));

                        //---- Monat1View ----
                        fm_Monat1View.setBackground(new Color(0x66ff33));
                        // The background colour is painted only when the component is opaque; of
                        // the three month views, only this first one is set opaque with its own
                        // colour.
                        fm_Monat1View.setOpaque(true);
                        fm_Monat1View.setName("Monat1View");
                        fm_DatumSubPanel.add(fm_Monat1View, "cell 0 1");

                        //---- Monat2View ----
                        fm_Monat2View.setSelectTitel(false);
                        fm_Monat2View.setName("Monat2View");
                        fm_DatumSubPanel.add(fm_Monat2View, "cell 0 2");

                        //---- Monat3View ----
                        fm_Monat3View.setSelectTitel(false);
                        fm_Monat3View.setName("Monat3View");
                        fm_DatumSubPanel.add(fm_Monat3View, "cell 0 3");
                    }
                    fm_panel4.add(fm_DatumSubPanel, "card1");
                }
                fm_LeftSplitPane.setBottomComponent(fm_panel4);
            }
            // BorderLayout gives WEST and EAST their preferred widths and gives CENTER, the card
            // stack, all of the remaining width.
            fm_MainSplitPane.add(fm_LeftSplitPane, BorderLayout.WEST);

            //======== InhaltStack ========
            {
                fm_InhaltStack.setBorder(new MatteBorder(0, 0, 0, 0, Color.lightGray));
                fm_InhaltStack.setDoubleBuffered(false);
                fm_InhaltStack.setName("InhaltStack");
                fm_InhaltStack.setLayout(new CardLayout());
            }
            fm_MainSplitPane.add(fm_InhaltStack, BorderLayout.CENTER);

            //======== RightSplitPane ========
            {
                // One-pixel line on the left edge only, which divides the day column from the
                // centre stack.
                fm_RightSplitPane.setBorder(new MatteBorder(0, 1, 0, 0, Color.lightGray));
                fm_RightSplitPane.setBackground(new Color(0xf5f5f5));
                fm_RightSplitPane.setName("RightSplitPane");
                // The column is fixed at 250apt between 12apt margins, so the day column is 274apt
                // wide at its preferred size. The seven rows match cells 0 to 6; only row 2, the
                // day list, grows, and row 4 keeps at least 120apt for the selection label.
                fm_RightSplitPane.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    // columns
                    "12apt[250apt:250apt,shrink 0,fill]12apt",
                    // rows
                    "[shrink 0,center]" +
                    "[12apt,shrink 0,center]" +
                    "[grow,fill]" +
                    "[12apt,shrink 0,center]" +
                    "[120apt:n,shrink 0,fill]" +
                    "[12apt,shrink 0,center]" +
                    "[shrink 0,fill]"));

                //---- TaginhaltDatumLabel ----
                fm_TaginhaltDatumLabel.setText("Ausgewählter Tag: Mo. 12.02.22");
                fm_TaginhaltDatumLabel.setForeground(Color.gray);
                fm_TaginhaltDatumLabel.setHorizontalAlignment(SwingConstants.CENTER);
                fm_TaginhaltDatumLabel.setFont(fm_TaginhaltDatumLabel.getFont().deriveFont(fm_TaginhaltDatumLabel.getFont().getStyle() | Font.ITALIC, fm_TaginhaltDatumLabel.getFont().getSize() - 1f));
                fm_TaginhaltDatumLabel.setName("TaginhaltDatumLabel");
                fm_RightSplitPane.add(fm_TaginhaltDatumLabel, "cell 0 0");

                //---- separator6 ----
                fm_separator6.setName("separator6");
                fm_RightSplitPane.add(fm_separator6, "cell 0 1");

                //======== scrollPane1 ========
                {
                    fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    fm_scrollPane1.setBorder(null);
                    fm_scrollPane1.setDoubleBuffered(true);
                    fm_scrollPane1.setOpaque(false);
                    // With a null background, getBackground falls back to the parent's colour, and
                    // with opaque set to false the scroll pane paints no background of its own.
                    fm_scrollPane1.setBackground(null);
                    fm_scrollPane1.setName("scrollPane1");

                    //---- TagesinhaltList ----
                    fm_TagesinhaltList.setBorder(null);
                    fm_TagesinhaltList.setToolTipText("<html>Eine Auflistung der Inhalte des <br>ausgewählten Tages.</html>");
                    fm_TagesinhaltList.setName("TagesinhaltList");
                    fm_scrollPane1.setViewportView(fm_TagesinhaltList);
                }
                fm_RightSplitPane.add(fm_scrollPane1, "cell 0 2");

                //---- separator4 ----
                fm_separator4.setName("separator4");
                fm_RightSplitPane.add(fm_separator4, "cell 0 3");

                //---- AuswahlInhaltLabel ----
                fm_AuswahlInhaltLabel.setText("text");
                fm_AuswahlInhaltLabel.setName("AuswahlInhaltLabel");
                fm_RightSplitPane.add(fm_AuswahlInhaltLabel, "cell 0 4");

                //---- separator5 ----
                fm_separator5.setName("separator5");
                fm_RightSplitPane.add(fm_separator5, "cell 0 5");

                //======== panel5 ========
                {
                    // Not opaque, so the right column's 0xf5f5f5 background shows behind the
                    // buttons.
                    fm_panel5.setOpaque(false);
                    fm_panel5.setBorder(null);
                    fm_panel5.setName("panel5");
                    // The minimum column width of 184 has no unit, which MigLayout reads as
                    // pixels, unlike the apt values used elsewhere. Each button row follows a 6apt
                    // gap, and a 12apt gap closes the bottom.
                    fm_panel5.setLayout(new MigLayout(
                        "insets 0,hidemode 3",
                        // columns
                        "[184:n,fill]",
                        // rows
                        "6apt[shrink 0,center]" +
                        "6apt[shrink 0,center]" +
                        "6apt[shrink 0,center]" +
                        "6apt[shrink 0,center]" +
                        "12apt"));

                    //---- OeffnenButton ----
                    fm_OeffnenButton.setText("Akte öffnen");
                    fm_OeffnenButton.setFocusable(false);
                    // Not default-capable, so none of these buttons can become the root pane's
                    // default button that Enter would trigger.
                    fm_OeffnenButton.setDefaultCapable(false);
                    // Size minus 2 makes the action buttons two points smaller than the inherited
                    // font, which is one point smaller than the checkboxes.
                    fm_OeffnenButton.setFont(fm_OeffnenButton.getFont().deriveFont(fm_OeffnenButton.getFont().getSize() - 2f));
                    fm_OeffnenButton.setName("OeffnenButton");
                    fm_panel5.add(fm_OeffnenButton, "cell 0 0");

                    //---- BearbeitenButton ----
                    fm_BearbeitenButton.setText("Termin bearbeiten");
                    fm_BearbeitenButton.setFont(fm_BearbeitenButton.getFont().deriveFont(fm_BearbeitenButton.getFont().getSize() - 2f));
                    fm_BearbeitenButton.setFocusable(false);
                    fm_BearbeitenButton.setDefaultCapable(false);
                    fm_BearbeitenButton.setName("BearbeitenButton");
                    fm_panel5.add(fm_BearbeitenButton, "cell 0 1");

                    //---- DruckenButton ----
                    fm_DruckenButton.setText("Termin drucken");
                    fm_DruckenButton.setFont(fm_DruckenButton.getFont().deriveFont(fm_DruckenButton.getFont().getSize() - 2f));
                    fm_DruckenButton.setFocusable(false);
                    fm_DruckenButton.setDefaultCapable(false);
                    fm_DruckenButton.setName("DruckenButton");
                    fm_panel5.add(fm_DruckenButton, "cell 0 2");

                    //---- LoeschenButton ----
                    fm_LoeschenButton.setText("Termin löschen");
                    fm_LoeschenButton.setFont(fm_LoeschenButton.getFont().deriveFont(fm_LoeschenButton.getFont().getSize() - 2f));
                    fm_LoeschenButton.setFocusable(false);
                    fm_LoeschenButton.setDefaultCapable(false);
                    fm_LoeschenButton.setName("LoeschenButton");
                    fm_panel5.add(fm_LoeschenButton, "cell 0 3");
                }
                fm_RightSplitPane.add(fm_panel5, "cell 0 6");
            }
            fm_MainSplitPane.add(fm_RightSplitPane, BorderLayout.EAST);
        }
        // The outer panel fills the centre of this panel's BorderLayout.
        add(fm_MainSplitPane, BorderLayout.CENTER);

        //======== ToolbarPanel ========
        {
            // Color(int, true) takes alpha from the top byte of the int, and 0xf8f8f8 has 0 there,
            // so this background is fully transparent; with opaque set to false it is not painted
            // anyway.
            fm_ToolbarPanel.setBackground(new Color(0xf8f8f8, true));
            fm_ToolbarPanel.setOpaque(false);
            fm_ToolbarPanel.setName("ToolbarPanel");
            // Columns: the view switcher, a 24apt gap, a fixed 70apt column for Heute, an empty
            // growing column, the popup button, and another empty growing column. Both empty
            // columns have grow 50 and at least 46apt, so spare width is split evenly between them
            // and the popup button stays centred in the space to the right of Heute.
            fm_ToolbarPanel.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "[shrink 0,fill]" +
                "24apt" +
                "[70apt:n:70apt,shrink 0,fill]" +
                "0[46apt:n,grow 50,fill]" +
                "0[shrink 0,fill]" +
                "0[46apt:n,grow 50,fill]",
                // rows
                "[grow,center]"));

            //======== panel6 ========
            {
                // Alpha again comes from the top byte, which is 0, so this grey is fully
                // transparent.
                fm_panel6.setBackground(new Color(0xeeeeee, true));
                fm_panel6.setName("panel6");
                // Zero gaps and fixed widths: 32apt for each arrow and 70apt for each view button,
                // 274apt in total, so the five buttons touch and form one continuous strip.
                fm_panel6.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    // columns
                    "0[32apt:n:32apt,shrink 0,center]" +
                    "0[70apt:n:70apt,shrink 0,fill]" +
                    "0[70apt:n:70apt,shrink 0,fill]" +
                    "0[70apt:n:70apt,shrink 0,fill]" +
                    "0[32apt:n:32apt,shrink 0,center]" +
                    "0",
                    // rows
                    "[center]"));

                //---- ZeitLinks ----
                fm_ZeitLinks.setIcon(new ImageIcon(getClass().getResource("/icons/pfeil_links_tool16.png")));
                fm_ZeitLinks.setFocusable(false);
                // Zero margins let the icon or text use the full width of the fixed-size cell.
                fm_ZeitLinks.setMargin(new Insets(0, 0, 0, 0));
                fm_ZeitLinks.setName("ZeitLinks");
                fm_panel6.add(fm_ZeitLinks, "cell 0 0");

                //---- TagButton ----
                fm_TagButton.setText("Tag");
                fm_TagButton.setFocusable(false);
                fm_TagButton.setMargin(new Insets(0, 0, 0, 0));
                fm_TagButton.setToolTipText("Schaltet den Kalender  auf Tagesansicht.");
                fm_TagButton.setFont(fm_TagButton.getFont().deriveFont(fm_TagButton.getFont().getSize() - 2f));
                fm_TagButton.setName("TagButton");
                fm_panel6.add(fm_TagButton, "cell 1 0");

                //---- WocheButton ----
                fm_WocheButton.setText("Woche");
                fm_WocheButton.setFocusable(false);
                fm_WocheButton.setMargin(new Insets(0, 0, 0, 0));
                fm_WocheButton.setToolTipText("Schaltet den Kalender auf Wochenansicht.");
                fm_WocheButton.setFont(fm_WocheButton.getFont().deriveFont(fm_WocheButton.getFont().getSize() - 2f));
                fm_WocheButton.setName("WocheButton");
                fm_panel6.add(fm_WocheButton, "cell 2 0");

                //---- MonatButton ----
                fm_MonatButton.setText("Monat");
                fm_MonatButton.setFocusable(false);
                fm_MonatButton.setMargin(new Insets(0, 0, 0, 0));
                fm_MonatButton.setToolTipText("Schaltet den Kalender auf Monatsansicht.");
                fm_MonatButton.setFont(fm_MonatButton.getFont().deriveFont(fm_MonatButton.getFont().getSize() - 2f));
                fm_MonatButton.setName("MonatButton");
                fm_panel6.add(fm_MonatButton, "cell 3 0");

                //---- ZeitRechts ----
                fm_ZeitRechts.setIcon(new ImageIcon(getClass().getResource("/icons/pfeil_rechts_tool16.png")));
                fm_ZeitRechts.setFocusable(false);
                fm_ZeitRechts.setMargin(new Insets(0, 0, 0, 0));
                fm_ZeitRechts.setName("ZeitRechts");
                fm_panel6.add(fm_ZeitRechts, "cell 4 0");
            }
            fm_ToolbarPanel.add(fm_panel6, "cell 0 0");

            //---- HeuteButton ----
            fm_HeuteButton.setText("Heute");
            fm_HeuteButton.setFocusable(false);
            fm_HeuteButton.setFocusPainted(false);
            fm_HeuteButton.setFont(fm_HeuteButton.getFont().deriveFont(fm_HeuteButton.getFont().getSize() - 2f));
            fm_HeuteButton.setName("HeuteButton");
            fm_ToolbarPanel.add(fm_HeuteButton, "cell 1 0");

            //---- TerminPopupButton ----
            fm_TerminPopupButton.setZenlatroStyleOnly(false);
            fm_TerminPopupButton.setBackground(new Color(0xeeeeee));
            fm_TerminPopupButton.setImageInsets(new Insets(4, 4, 4, 4));
            // The plain icons are cleared; the state images come from the SVG URIs set below,
            // where pressed and selected share one file.
            fm_TerminPopupButton.setIcon(null);
            fm_TerminPopupButton.setSelectedIcon(null);
            fm_TerminPopupButton.setForeground(Color.gray);
            fm_TerminPopupButton.setToolTipText("Öffnet die Bearbeitungsmöglichkeiten für Termine.");
            fm_TerminPopupButton.setText("Kalender");
            fm_TerminPopupButton.setPressedForegroundColor(new Color(0x5594f1));
            // Requests the Nunito family at three points below the inherited size; if that family
            // is not installed, Java falls back to the default Dialog font and keeps the requested
            // size and style.
            fm_TerminPopupButton.setFont(new Font("Nunito", fm_TerminPopupButton.getFont().getStyle(), fm_TerminPopupButton.getFont().getSize() - 3));
            fm_TerminPopupButton.setEnabledUri("tool/KalenderRegular.svg");
            fm_TerminPopupButton.setHooverUri("tool/KalenderHover.svg");
            fm_TerminPopupButton.setPressedUri("tool/KalenderPressed.svg");
            fm_TerminPopupButton.setSelectedUri("tool/KalenderPressed.svg");
            fm_TerminPopupButton.setSVGIconTextGap(0.0F);
            fm_TerminPopupButton.setName("TerminPopupButton");
            // Cell 3 is the shrink 0 column between the two evenly growing spacer columns.
            fm_ToolbarPanel.add(fm_TerminPopupButton, "cell 3 0");
        }
    }//GEN-END:initComponents

}
