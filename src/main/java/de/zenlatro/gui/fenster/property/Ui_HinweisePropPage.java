/*
 * Builds the Swing view of a settings page for notices and notifications: a tabbed pane with four
 * tabs of checkboxes, three day-count fields and a help button underneath. The constructor runs
 * initComponents once. That method creates every component first, then configures each one and
 * adds it to its parent, filling inner panels before the outer container is added to this page. No
 * listeners, values or checkbox states are set here, so the page shows Swing defaults until other
 * code reads or writes the package-private fields.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is used only through a subclass; it holds nothing but the component tree and the
 * fields that point into it.
 */
public abstract class Ui_HinweisePropPage extends PropPage
{
    /**
     * Builds the whole component tree eagerly, so every field is non-null once this constructor
     * returns, which is before any subclass constructor body runs.
     */
    public Ui_HinweisePropPage()
    {
        initComponents();
    }

    /**
     * Works in two phases: all components are instantiated first, then each block configures one
     * component and adds it to its parent, so any block may refer to any field. Nested panels such
     * as the three day panels and each tab are fully filled before being added to their container.
     */
    private void initComponents()
    {
        fm_ContentPanel = new JPanel();
        fm_TabWidget = new JTabbedPane();
        fm_TabProgrammStart = new JPanel();
        fm_label3 = new ZenlatroSeparator();
        fm_FristAblaufHeuteStartCheck = new JCheckBox();
        fm_TerminHeuteStartCheck = new JCheckBox();
        fm_AufgabenHeuteStartCheck = new JCheckBox();
        fm_WvHeuteStartCheck = new JCheckBox();
        fm_label13 = new ZenlatroSeparator();
        fm_FristablaufBaldStartCheck = new JCheckBox();
        fm_FristSpinPanel = new JPanel();
        fm_label15 = new JLabel();
        fm_FristBaldStartTage = new JUpDownTextField();
        fm_label18 = new JLabel();
        fm_TerminBaldStartCheck = new JCheckBox();
        fm_TerminSpinPanel = new JPanel();
        fm_label17 = new JLabel();
        fm_TerminBaldStartTage = new JUpDownTextField();
        fm_label20 = new JLabel();
        fm_AufgabenBaldStartCheck = new JCheckBox();
        fm_AufgabeSpinPanel = new JPanel();
        fm_label16 = new JLabel();
        fm_AufgabenBaldStartTage = new JUpDownTextField();
        fm_label19 = new JLabel();
        fm_label14 = new ZenlatroSeparator();
        fm_ÜberfälligeAufgabenStartCheck = new JCheckBox();
        fm_TabNachrichtSystem = new JPanel();
        fm_label6 = new ZenlatroSeparator();
        fm_HauptbearbeiterNachrichtCheck = new JCheckBox();
        fm_FristNeuNachrichtCheck = new JCheckBox();
        fm_TerminNeuNachrichtCheck = new JCheckBox();
        fm_AufgabeNeuNachrichtCheck = new JCheckBox();
        fm_VermerkNeuNachrichtCheck = new JCheckBox();
        fm_AufgabeErledigtCheck = new JCheckBox();
        fm_label29 = new ZenlatroSeparator();
        fm_DatensicherungNachrichtCheck = new JCheckBox();
        fm_PasswortNachrichtCheck = new JCheckBox();
        fm_SystemNachrichtCheck = new JCheckBox();
        fm_TabNachrichtDritte = new JPanel();
        fm_label30 = new ZenlatroSeparator();
        fm_MitteilungAlleNachrichtCheck = new JCheckBox();
        fm_MitteilungBearbeiterNachrichtCheck = new JCheckBox();
        fm_label31 = new ZenlatroSeparator();
        fm_InfoZenlatroNachrichtCheck = new JCheckBox();
        fm_HaufeRechtCheck = new JCheckBox();
        fm_CoronaCheck = new JCheckBox();
        fm_TabProgrammEnde = new JPanel();
        fm_label5 = new ZenlatroSeparator();
        fm_FristAblaufEndeCheck = new JCheckBox();
        fm_AufgabeAblaufEndeCheck = new JCheckBox();
        fm_VermerkUngelesenEndeCheck = new JCheckBox();
        fm_PostImPosteingangCheck = new JCheckBox();
        fm_PostImPostausgangCheck = new JCheckBox();
        fm_label27 = new ZenlatroSeparator();
        fm_FristMorgenEndeCheck = new JCheckBox();
        fm_TerminMorgenEndeCheck = new JCheckBox();
        fm_AufgabeMorgenEndeCheck = new JCheckBox();
        fm_label28 = new ZenlatroSeparator();
        fm_AktenOhneWvEndeCheck = new JCheckBox();
        fm_NichtBestaetigteFristenEndeCheck = new JCheckBox();
        fm_ButtonPanel = new JPanel();
        fm_HilfeButton = new JButton();
        // One CellConstraints instance serves every FormLayout add below; cc.xy(column, row)
        // counts from 1, so xy(3, 1) means the third column of the first row.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setName("this");
        // With BorderLayout the tab content in CENTER takes all spare space, while the button
        // strip in SOUTH gets only its preferred height.
        setLayout(new BorderLayout());

        //======== fm_ContentPanel ========
        {
            // EmptyBorder takes top, left, bottom and right in that order, so the tabs sit 9
            // pixels below the top edge and 6 pixels from the other three edges.
            fm_ContentPanel.setBorder(new EmptyBorder(9, 6, 6, 6));
            fm_ContentPanel.setOpaque(true);
            // Turning off focus only keeps the panel itself from taking keyboard focus; the
            // checkboxes inside stay focusable.
            fm_ContentPanel.setFocusable(false);
            fm_ContentPanel.setName("ContentPanel");
            // CardLayout shows one child at a time; with the tabbed pane as its only card it
            // simply fills the panel.
            fm_ContentPanel.setLayout(new CardLayout());

            //======== fm_TabWidget ========
            {
                // Text wrapped in html tags is rendered as HTML by Swing, so the tooltip may
                // contain markup.
                fm_TabWidget.setToolTipText("<html>Dialog zum Bearbeiten der Hinweise.</html>");
                fm_TabWidget.setName("TabWidget");

                //======== fm_TabProgrammStart ========
                {
                    fm_TabProgrammStart.setName("TabProgrammStart");
                    // Column 0 grows with weight 100 and holds only the spanning separators,
                    // column 1 holds the checkboxes at their own width, and column 2 holds the day
                    // panels and grows with weight 50. Spare width splits 2:1, e.g. 300 spare
                    // pixels give 200 to the left and 100 to the right, so the checkbox column
                    // sits right of center. Rows 5, 10 and 13 stay empty and share spare height
                    // 40:100:100 as spacers; hidemode 3 makes hidden components take no space.
                    fm_TabProgrammStart.setLayout(new MigLayout(
                        "insets 0,hidemode 3",
                        // columns
                        "12apt[grow,fill]0[shrink 0,left]0[grow 50,left]12apt",
                        // rows
                        "12apt[shrink 0,center]" +
                        "6apt[24apt,shrink 0,fill]" +
                        "6apt[24apt,shrink 0,fill]" +
                        "6apt[24apt,shrink 0,fill]" +
                        "6apt[24apt,shrink 0,center]"+
                        "6apt[24apt,grow 40,bottom]"+
                        "[shrink 0,center]" +
                        "6apt[24apt,shrink 0,center]" +
                        "6apt[24apt,shrink 0,center]" +
                        "6apt[24apt,shrink 0,center]" +
                        "6apt[24apt,grow,bottom]" +
                        "0[shrink 0,center]" +
                        "6apt[24apt,shrink 0,center]" +
                        "0[10:n,grow,center]"));

                    //---- fm_label3 ----
                    fm_label3.setText("Hinweise auf Ereignisse, die heute stattfinden");
                    fm_label3.setHorizontalAlignment(SwingConstants.LEFT);
                    // Every separator on every tab gets this same color value, so changing the
                    // heading color means editing each of these lines.
                    fm_label3.setForeground(new Color(0x477EB3));
                    fm_label3.setName("label3");
                    // "cell 0 0 3 1" puts the separator at column 0, row 0 and spans it over 3
                    // columns and 1 row; growx stretches it over that full width. The other
                    // separators follow the same pattern in other rows.
                    fm_TabProgrammStart.add(fm_label3, "cell 0 0 3 1,growx");

                    //---- fm_FristAblaufHeuteStartCheck ----
                    fm_FristAblaufHeuteStartCheck.setText("Fristablauf heute");
                    // RIGHT keeps the text right of the box regardless of component orientation,
                    // unlike the default trailing position, which flips in right-to-left layouts.
                    fm_FristAblaufHeuteStartCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_FristAblaufHeuteStartCheck.setName("FristAblaufHeuteStartCheck");
                    // Each "today" checkbox sits alone in column 1; rows 1 to 4 hold the four
                    // options in the order added.
                    fm_TabProgrammStart.add(fm_FristAblaufHeuteStartCheck, "cell 1 1");

                    //---- fm_TerminHeuteStartCheck ----
                    fm_TerminHeuteStartCheck.setText("Termine heute");
                    fm_TerminHeuteStartCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_TerminHeuteStartCheck.setName("TerminHeuteStartCheck");
                    fm_TabProgrammStart.add(fm_TerminHeuteStartCheck, "cell 1 2");

                    //---- fm_AufgabenHeuteStartCheck ----
                    fm_AufgabenHeuteStartCheck.setText("Aufgaben heute");
                    fm_AufgabenHeuteStartCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_AufgabenHeuteStartCheck.setName("AufgabenHeuteStartCheck");
                    fm_TabProgrammStart.add(fm_AufgabenHeuteStartCheck, "cell 1 3");

                    //---- fm_WvHeuteStartCheck ----
                    fm_WvHeuteStartCheck.setText("Wiedervorlagen heute");
                    fm_WvHeuteStartCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_WvHeuteStartCheck.setName("WvHeuteStartCheck");
                    // Row 4 is center-aligned while rows 1 to 3 use fill, so this checkbox keeps
                    // its preferred height inside the 24apt row.
                    fm_TabProgrammStart.add(fm_WvHeuteStartCheck, "cell 1 4");

                    //---- fm_label13 ----
                    fm_label13.setText("Hinweise auf Ereignisse, die in den n\u00e4chsten Tagen (jedoch fr\u00fchestens morgen) stattfinden");
                    fm_label13.setHorizontalAlignment(SwingConstants.LEFT);
                    fm_label13.setForeground(new Color(0x477EB3));
                    fm_label13.setName("label13");
                    // Row 6 comes right after the empty spacer row 5, so this group moves down as
                    // the tab gains height.
                    fm_TabProgrammStart.add(fm_label13, "cell 0 6 3 1,growx");

                    //---- fm_FristablaufBaldStartCheck ----
                    fm_FristablaufBaldStartCheck.setText("Fristablauf demn\u00e4chst");
                    fm_FristablaufBaldStartCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_FristablaufBaldStartCheck.setName("FristablaufBaldStartCheck");
                    // Row 7 pairs this checkbox in column 1 with the deadline day panel in column
                    // 2; nothing here links the checkbox state to the day field.
                    fm_TabProgrammStart.add(fm_FristablaufBaldStartCheck, "cell 1 7");

                    //======== fm_FristSpinPanel ========
                    {
                        fm_FristSpinPanel.setName("FristSpinPanel");
                        // Columns are label, gap, field, gap, label; [30dlu,default] makes the
                        // field at least 30 dialog units wide, or its preferred width if larger,
                        // so the row reads "in N Tagen" with the number in the middle.
                        fm_FristSpinPanel.setLayout(new FormLayout(
                            "default, $lcgap, [30dlu,default], $lcgap, default",
                            "default"));

                        //---- fm_label15 ----
                        fm_label15.setText("in ");
                        fm_label15.setName("label15");
                        // Columns 2 and 4 are the $lcgap gaps, so the three components go into
                        // columns 1, 3 and 5.
                        fm_FristSpinPanel.add(fm_label15, cc.xy(1, 1));

                        //---- fm_FristBaldStartTage ----
                        fm_FristBaldStartTage.setName("FristBaldStartTage");
                        // The up-down field gets no value or range in this class.
                        fm_FristSpinPanel.add(fm_FristBaldStartTage, cc.xy(3, 1));

                        //---- fm_label18 ----
                        fm_label18.setText("Tagen");
                        fm_label18.setName("label18");
                        fm_FristSpinPanel.add(fm_label18, cc.xy(5, 1));
                    }
                    // Column 2 is left-aligned, so the day panel sits right next to the checkbox
                    // column.
                    fm_TabProgrammStart.add(fm_FristSpinPanel, "cell 2 7");

                    //---- fm_TerminBaldStartCheck ----
                    fm_TerminBaldStartCheck.setText("Termine demn\u00e4chst ");
                    fm_TerminBaldStartCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_TerminBaldStartCheck.setName("TerminBaldStartCheck");
                    fm_TabProgrammStart.add(fm_TerminBaldStartCheck, "cell 1 8");

                    //======== fm_TerminSpinPanel ========
                    {
                        fm_TerminSpinPanel.setName("TerminSpinPanel");
                        // The same layout spec is repeated in all three day panels; changing only
                        // one would make the three rows differ.
                        fm_TerminSpinPanel.setLayout(new FormLayout(
                            "default, $lcgap, [30dlu,default], $lcgap, default",
                            "default"));

                        //---- fm_label17 ----
                        fm_label17.setText("in ");
                        fm_label17.setName("label17");
                        fm_TerminSpinPanel.add(fm_label17, cc.xy(1, 1));

                        //---- fm_TerminBaldStartTage ----
                        fm_TerminBaldStartTage.setName("TerminBaldStartTage");
                        fm_TerminSpinPanel.add(fm_TerminBaldStartTage, cc.xy(3, 1));

                        //---- fm_label20 ----
                        fm_label20.setText("Tagen");
                        fm_label20.setName("label20");
                        fm_TerminSpinPanel.add(fm_label20, cc.xy(5, 1));
                    }
                    // Placed in row 8 beside the appointment checkbox.
                    fm_TabProgrammStart.add(fm_TerminSpinPanel, "cell 2 8");

                    //---- fm_AufgabenBaldStartCheck ----
                    fm_AufgabenBaldStartCheck.setText("Aufgaben demn\u00e4chst");
                    fm_AufgabenBaldStartCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_AufgabenBaldStartCheck.setName("AufgabenBaldStartCheck");
                    fm_TabProgrammStart.add(fm_AufgabenBaldStartCheck, "cell 1 9");

                    //======== fm_AufgabeSpinPanel ========
                    {
                        fm_AufgabeSpinPanel.setName("AufgabeSpinPanel");
                        fm_AufgabeSpinPanel.setLayout(new FormLayout(
                            "default, $lcgap, [30dlu,default], $lcgap, default",
                            "default"));

                        //---- fm_label16 ----
                        fm_label16.setText("in ");
                        fm_label16.setName("label16");
                        fm_AufgabeSpinPanel.add(fm_label16, cc.xy(1, 1));

                        //---- fm_AufgabenBaldStartTage ----
                        fm_AufgabenBaldStartTage.setName("AufgabenBaldStartTage");
                        fm_AufgabeSpinPanel.add(fm_AufgabenBaldStartTage, cc.xy(3, 1));

                        //---- fm_label19 ----
                        fm_label19.setText("Tagen");
                        fm_label19.setName("label19");
                        fm_AufgabeSpinPanel.add(fm_label19, cc.xy(5, 1));
                    }
                    // Placed in row 9 beside the task checkbox; row 10 after it is an empty spacer
                    // with full grow weight.
                    fm_TabProgrammStart.add(fm_AufgabeSpinPanel, "cell 2 9");

                    //---- fm_label14 ----
                    fm_label14.setText("Sonstige Hinweise zum Programmstart");
                    fm_label14.setHorizontalAlignment(SwingConstants.LEFT);
                    fm_label14.setForeground(new Color(0x477EB3));
                    fm_label14.setName("label14");
                    // Separator in row 11; the overdue-task checkbox in row 12 is the last filled
                    // row, and row 13, with a 10-pixel minimum, absorbs the remaining height.
                    fm_TabProgrammStart.add(fm_label14, "cell 0 11 3 1,growx");

                    //---- fm_ÜberfälligeAufgabenStartCheck ----
                    fm_ÜberfälligeAufgabenStartCheck.setText("\u00dcberf\u00e4llige unerledigte Aufgaben");
                    fm_ÜberfälligeAufgabenStartCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    // The component name carries the same umlauts as the field, written as unicode
                    // escapes, so a lookup by name has to match them exactly.
                    fm_ÜberfälligeAufgabenStartCheck.setName("\u00dcberf\u00e4lligeAufgabenStartCheck");
                    fm_TabProgrammStart.add(fm_ÜberfälligeAufgabenStartCheck, "cell 1 12");
                }
                // Tabs take indexes in insertion order, so this is index 0; adding, removing or
                // reordering a tab shifts the indexes of all tabs after it.
                fm_TabWidget.addTab("Programmstart", fm_TabProgrammStart);


                //======== fm_TabNachrichtSystem ========
                {
                    fm_TabNachrichtSystem.setName("TabNachrichtSystem");
                    // Columns 0 and 2 both grow with weight 100 and column 2 holds nothing, so
                    // spare width splits evenly and the checkbox column stays centered. Rows 0, 8
                    // and 13 are empty spacers sharing spare height 100:40:100, which centers both
                    // groups vertically with a smaller gap between them.
                    fm_TabNachrichtSystem.setLayout(new MigLayout(
                        "insets 0,hidemode 3",
                        // columns
                        "12apt[grow,fill]0[shrink 0,left]0[grow,right]12apt",
                        // rows
                        "[24apt,grow,bottom]" +
                        "0[shrink 0,center]" +
                        "6apt[shrink 0,center]" +
                        "6apt[shrink 0,fill]" +
                        "6apt[shrink 0,fill]" +
                        "6apt[shrink 0,center]" +
                        "6apt[shrink 0,fill]" +
                        "6apt[shrink 0,center]" +
                        "0[24apt,grow 40,bottom]" +
                        "0[shrink 0,center]" +
                        "6apt[shrink 0,center]" +
                        "6apt[shrink 0,center]" +
                        "6apt[shrink 0,center]" +
                        "[grow,center]"));

                    //---- fm_label6 ----
                    fm_label6.setText("Benachrichtigung \u00fcber neue oder ge\u00e4nderte Inhalte");
                    fm_label6.setForeground(new Color(0x477EB3));
                    fm_label6.setHorizontalAlignment(SwingConstants.LEFT);
                    fm_label6.setName("label6");
                    // Row 0 is the top spacer, so this tab's first separator starts in row 1,
                    // unlike the start tab.
                    fm_TabNachrichtSystem.add(fm_label6, "cell 0 1 3 1,growx");

                    //---- fm_HauptbearbeiterNachrichtCheck ----
                    fm_HauptbearbeiterNachrichtCheck.setText("Hauptbearbeiter zu einer Akte");
                    fm_HauptbearbeiterNachrichtCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_HauptbearbeiterNachrichtCheck.setName("HauptbearbeiterNachrichtCheck");
                    // Rows 2 to 7 hold the six change-notification options.
                    fm_TabNachrichtSystem.add(fm_HauptbearbeiterNachrichtCheck, "cell 1 2");

                    //---- fm_FristNeuNachrichtCheck ----
                    fm_FristNeuNachrichtCheck.setText("Notieren von Fristen");
                    fm_FristNeuNachrichtCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_FristNeuNachrichtCheck.setName("FristNeuNachrichtCheck");
                    fm_TabNachrichtSystem.add(fm_FristNeuNachrichtCheck, "cell 1 3");

                    //---- fm_TerminNeuNachrichtCheck ----
                    fm_TerminNeuNachrichtCheck.setText("Notieren von Terminen");
                    fm_TerminNeuNachrichtCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_TerminNeuNachrichtCheck.setName("TerminNeuNachrichtCheck");
                    fm_TabNachrichtSystem.add(fm_TerminNeuNachrichtCheck, "cell 1 4");

                    //---- fm_AufgabeNeuNachrichtCheck ----
                    fm_AufgabeNeuNachrichtCheck.setText("Notieren oder \u00c4ndern von Aufgaben");
                    fm_AufgabeNeuNachrichtCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_AufgabeNeuNachrichtCheck.setName("AufgabeNeuNachrichtCheck");
                    fm_TabNachrichtSystem.add(fm_AufgabeNeuNachrichtCheck, "cell 1 5");

                    //---- fm_VermerkNeuNachrichtCheck ----
                    fm_VermerkNeuNachrichtCheck.setText("Notieren oder \u00c4ndern von Vermerken");
                    fm_VermerkNeuNachrichtCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_VermerkNeuNachrichtCheck.setName("VermerkNeuNachrichtCheck");
                    fm_TabNachrichtSystem.add(fm_VermerkNeuNachrichtCheck, "cell 1 6");

                    //---- fm_AufgabeErledigtCheck ----
                    fm_AufgabeErledigtCheck.setText("Ausf\u00fchren von Aufgaben");
                    fm_AufgabeErledigtCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_AufgabeErledigtCheck.setName("AufgabeErledigtCheck");
                    fm_TabNachrichtSystem.add(fm_AufgabeErledigtCheck, "cell 1 7");

                    //---- fm_label29 ----
                    fm_label29.setText("Benachrichtigung \u00fcber sicherheitsrelevante Vorg\u00e4nge");
                    fm_label29.setHorizontalAlignment(SwingConstants.LEFT);
                    fm_label29.setForeground(new Color(0x477EB3));
                    fm_label29.setName("label29");
                    // Row 9 follows spacer row 8 and starts the security group, whose three
                    // checkboxes take rows 10 to 12.
                    fm_TabNachrichtSystem.add(fm_label29, "cell 0 9 3 1,growx");

                    //---- fm_DatensicherungNachrichtCheck ----
                    fm_DatensicherungNachrichtCheck.setText("Fehlgeschlagene Datensicherungen");
                    fm_DatensicherungNachrichtCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    // A null icon leaves the checkbox to draw the look-and-feel's default
                    // indicator.
                    fm_DatensicherungNachrichtCheck.setIcon(null);
                    fm_DatensicherungNachrichtCheck.setName("DatensicherungNachrichtCheck");
                    fm_TabNachrichtSystem.add(fm_DatensicherungNachrichtCheck, "cell 1 10");

                    //---- fm_PasswortNachrichtCheck ----
                    fm_PasswortNachrichtCheck.setText("Fehlgeschlagene Anmeldungen");
                    fm_PasswortNachrichtCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_PasswortNachrichtCheck.setName("PasswortNachrichtCheck");
                    fm_TabNachrichtSystem.add(fm_PasswortNachrichtCheck, "cell 1 11");

                    //---- fm_SystemNachrichtCheck ----
                    fm_SystemNachrichtCheck.setText("Systemnachrichten");
                    fm_SystemNachrichtCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_SystemNachrichtCheck.setName("SystemNachrichtCheck");
                    fm_TabNachrichtSystem.add(fm_SystemNachrichtCheck, "cell 1 12");
                }
                // Second tab, index 1.
                fm_TabWidget.addTab("System", fm_TabNachrichtSystem);

                //======== fm_TabNachrichtDritte ========
                {
                    fm_TabNachrichtDritte.setName("TabNachrichtDritte");
                    // Same centered three-column scheme as the system tab; rows 0, 4 and 9 are
                    // empty spacers, and row 0 has a 10-pixel minimum so the first separator never
                    // touches the top edge.
                    fm_TabNachrichtDritte.setLayout(new MigLayout(
                        "insets 0,hidemode 3",
                        // columns
                        "12apt[grow,fill]0[shrink 0,left]0[grow,center]12apt",
                        // rows
                        "[10:n,grow,bottom]" +
                        "0[shrink 0,center]" +
                        "6apt[shrink 0,center]" +
                        "6apt[fill]" +
                        "0[24apt,grow 40,bottom]"+
                        "0[shrink 0,center]" +
                        "6apt[shrink 0,center]" +
                        "6apt[shrink 0,center]" +
                        "18apt[shrink 0,center]" +
                        "0[12apt,grow,center]"));

                    //---- fm_label30 ----
                    fm_label30.setText("Benachrichtigung von anderen Mitarbeitern");
                    fm_label30.setHorizontalAlignment(SwingConstants.LEFT);
                    fm_label30.setForeground(new Color(0x477EB3));
                    fm_label30.setName("label30");
                    fm_TabNachrichtDritte.add(fm_label30, "cell 0 1 3 1,growx");

                    //---- fm_MitteilungAlleNachrichtCheck ----
                    fm_MitteilungAlleNachrichtCheck.setText("Mitteilungen an alle");
                    fm_MitteilungAlleNachrichtCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_MitteilungAlleNachrichtCheck.setName("MitteilungAlleNachrichtCheck");
                    // Rows 2 and 3 hold the two colleague-message options.
                    fm_TabNachrichtDritte.add(fm_MitteilungAlleNachrichtCheck, "cell 1 2");

                    //---- fm_MitteilungBearbeiterNachrichtCheck ----
                    fm_MitteilungBearbeiterNachrichtCheck.setText("Mitteilungen nur f\u00fcr Sie");
                    fm_MitteilungBearbeiterNachrichtCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_MitteilungBearbeiterNachrichtCheck.setName("MitteilungBearbeiterNachrichtCheck");
                    fm_TabNachrichtDritte.add(fm_MitteilungBearbeiterNachrichtCheck, "cell 1 3");

                    //---- fm_label31 ----
                    fm_label31.setText("Sonstige Nachrichten");
                    fm_label31.setHorizontalAlignment(SwingConstants.LEFT);
                    fm_label31.setForeground(new Color(0x477EB3));
                    fm_label31.setName("label31");
                    fm_TabNachrichtDritte.add(fm_label31, "cell 0 5 3 1,growx");

                    //---- fm_InfoZenlatroNachrichtCheck ----
                    fm_InfoZenlatroNachrichtCheck.setText("Technische Hinweise von Zenlatro");
                    fm_InfoZenlatroNachrichtCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_InfoZenlatroNachrichtCheck.setName("InfoZenlatroNachrichtCheck");
                    fm_TabNachrichtDritte.add(fm_InfoZenlatroNachrichtCheck, "cell 1 6");

                    //---- fm_HaufeRechtCheck ----
                    fm_HaufeRechtCheck.setText("Haufe Recht News Ticker");
                    fm_HaufeRechtCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_HaufeRechtCheck.setName("HaufeRechtCheck");
                    fm_TabNachrichtDritte.add(fm_HaufeRechtCheck, "cell 1 7");

                    //---- fm_CoronaCheck ----
                    fm_CoronaCheck.setText("16% Umsatzsteuer wg. COVID-19");
                    fm_CoronaCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    // This checkbox gets its own foreground color, different from the one the
                    // separators share, so it stands out in the list.
                    fm_CoronaCheck.setForeground(new Color(0xc80000));
                    fm_CoronaCheck.setName("CoronaCheck");
                    // Row 8 starts with an 18apt gap instead of the usual 6apt, which sets this
                    // checkbox apart from the two above it.
                    fm_TabNachrichtDritte.add(fm_CoronaCheck, "cell 1 8");
                }
                // Third tab, index 2.
                fm_TabWidget.addTab("Andere", fm_TabNachrichtDritte);


                //======== fm_TabProgrammEnde ========
                {
                    fm_TabProgrammEnde.setName("TabProgrammEnde");
                    // Unlike the other tabs, the first two groups are divided only by the 30apt
                    // gap before row 7, with no spacer row between them. Rows 11 (grow 30) and 12
                    // (3 pixels) separate the second and third group, rows 0 and 16 are the top
                    // and bottom spacers, and rows 2 and 3 have a 20-pixel minimum height.
                    fm_TabProgrammEnde.setLayout(new MigLayout(
                        "insets 0,hidemode 3",
                        // columns
                        "12apt[grow,fill]0[shrink 0,left]0[grow,center]12apt",
                        // rows
                        "[20:n,grow,bottom]" +
                        "0[shrink 0,center]" +
                        "6apt[20:n,shrink 0,fill]" +
                        "6apt[20:n,shrink 0,fill]" +
                        "6apt[shrink 0,fill]" +
                        "6apt[shrink 0,center]" +
                        "6apt[shrink 0,center]" +
                        "30apt[shrink 0,center]" +
                        "6apt[shrink 0,center]" +
                        "6apt[shrink 0,center]" +
                        "6apt[center]" +
                        "0[24apt,grow 30,bottom]" +
                        "0[3,center]" +
                        "0[shrink 0,center]" +
                        "6apt[shrink 0,center]" +
                        "6apt[shrink 0,fill]" +
                        "0[grow,center]"));

                    //---- fm_label5 ----
                    fm_label5.setText("Hinweise auf Vorg\u00e4nge, die noch nicht ausgef\u00fchrt oder erledigt sind");
                    fm_label5.setHorizontalAlignment(SwingConstants.LEFT);
                    fm_label5.setForeground(new Color(0x477EB3));
                    // deriveFont(float) returns a copy of the current font at the given size with
                    // the style kept, so the separator shrinks by two points, e.g. 12 to 10; only
                    // this tab's separators are made smaller.
                    fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 2f));
                    fm_label5.setName("label5");
                    fm_TabProgrammEnde.add(fm_label5, "cell 0 1 3 1,growx");

                    //---- fm_FristAblaufEndeCheck ----
                    fm_FristAblaufEndeCheck.setText("Heute ablaufende Fristen");
                    fm_FristAblaufEndeCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_FristAblaufEndeCheck.setName("FristAblaufEndeCheck");
                    // Rows 2 to 6 hold the five items still open at program end.
                    fm_TabProgrammEnde.add(fm_FristAblaufEndeCheck, "cell 1 2");

                    //---- fm_AufgabeAblaufEndeCheck ----
                    fm_AufgabeAblaufEndeCheck.setText("Heute zu erledigende Aufgaben");
                    fm_AufgabeAblaufEndeCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_AufgabeAblaufEndeCheck.setName("AufgabeAblaufEndeCheck");
                    fm_TabProgrammEnde.add(fm_AufgabeAblaufEndeCheck, "cell 1 3");

                    //---- fm_VermerkUngelesenEndeCheck ----
                    fm_VermerkUngelesenEndeCheck.setText("Nicht gelesene Vermerke");
                    fm_VermerkUngelesenEndeCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_VermerkUngelesenEndeCheck.setName("VermerkUngelesenEndeCheck");
                    fm_TabProgrammEnde.add(fm_VermerkUngelesenEndeCheck, "cell 1 4");

                    //---- fm_PostImPosteingangCheck ----
                    fm_PostImPosteingangCheck.setText("Nicht zugeordnete Post im Posteingang");
                    fm_PostImPosteingangCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_PostImPosteingangCheck.setName("PostImPosteingangCheck");
                    fm_TabProgrammEnde.add(fm_PostImPosteingangCheck, "cell 1 5");

                    //---- fm_PostImPostausgangCheck ----
                    fm_PostImPostausgangCheck.setText("Nicht bearbeitete Post im Postausgang");
                    fm_PostImPostausgangCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_PostImPostausgangCheck.setName("PostImPostausgangCheck");
                    fm_TabProgrammEnde.add(fm_PostImPostausgangCheck, "cell 1 6");

                    //---- fm_label27 ----
                    fm_label27.setText("Hinweise auf Vorg\u00e4nge, die f\u00fcr den morgigen Tag vorgesehen sind");
                    fm_label27.setHorizontalAlignment(SwingConstants.LEFT);
                    fm_label27.setForeground(new Color(0x477EB3));
                    fm_label27.setFont(fm_label27.getFont().deriveFont(fm_label27.getFont().getSize() - 2f));
                    fm_label27.setName("label27");
                    // Row 7 sits directly after the 30apt gap that splits the first two groups.
                    fm_TabProgrammEnde.add(fm_label27, "cell 0 7 3 1,growx");

                    //---- fm_FristMorgenEndeCheck ----
                    fm_FristMorgenEndeCheck.setText("Fristablauf morgen");
                    fm_FristMorgenEndeCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_FristMorgenEndeCheck.setName("FristMorgenEndeCheck");
                    fm_TabProgrammEnde.add(fm_FristMorgenEndeCheck, "cell 1 8");

                    //---- fm_TerminMorgenEndeCheck ----
                    fm_TerminMorgenEndeCheck.setText("Termine morgen ");
                    fm_TerminMorgenEndeCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_TerminMorgenEndeCheck.setName("TerminMorgenEndeCheck");
                    fm_TabProgrammEnde.add(fm_TerminMorgenEndeCheck, "cell 1 9");

                    //---- fm_AufgabeMorgenEndeCheck ----
                    fm_AufgabeMorgenEndeCheck.setText("Aufgaben morgen");
                    fm_AufgabeMorgenEndeCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_AufgabeMorgenEndeCheck.setName("AufgabeMorgenEndeCheck");
                    // Row 10 is declared "[center]" without shrink 0, so under tight height it may
                    // shrink before its neighbours.
                    fm_TabProgrammEnde.add(fm_AufgabeMorgenEndeCheck, "cell 1 10");

                    //---- fm_label28 ----
                    fm_label28.setText("Sonstige Hinweise");
                    fm_label28.setHorizontalAlignment(SwingConstants.LEFT);
                    fm_label28.setForeground(new Color(0x477EB3));
                    fm_label28.setFont(fm_label28.getFont().deriveFont(fm_label28.getFont().getSize() - 2f));
                    fm_label28.setName("label28");
                    // Row 13 follows spacer row 11 and the 3-pixel row 12; the last two checkboxes
                    // take rows 14 and 15.
                    fm_TabProgrammEnde.add(fm_label28, "cell 0 13 3 1,growx");

                    //---- fm_AktenOhneWvEndeCheck ----
                    fm_AktenOhneWvEndeCheck.setText("Akten ohne Wiedervorlage");
                    fm_AktenOhneWvEndeCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_AktenOhneWvEndeCheck.setName("AktenOhneWvEndeCheck");
                    fm_TabProgrammEnde.add(fm_AktenOhneWvEndeCheck, "cell 1 14");

                    //---- fm_NichtBestaetigteFristenEndeCheck ----
                    fm_NichtBestaetigteFristenEndeCheck.setText("Nicht best\u00e4tigte Fristen");
                    fm_NichtBestaetigteFristenEndeCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                    fm_NichtBestaetigteFristenEndeCheck.setName("NichtBestaetigteFristenEndeCheck");
                    fm_TabProgrammEnde.add(fm_NichtBestaetigteFristenEndeCheck, "cell 1 15");
                }
                // Fourth and last tab, index 3.
                fm_TabWidget.addTab("Programmende", fm_TabProgrammEnde);

            }
            // The string is the card's name, the key CardLayout's show method would use to select
            // it.
            fm_ContentPanel.add(fm_TabWidget, "card1");
        }
        add(fm_ContentPanel, BorderLayout.CENTER);

        //======== fm_ButtonPanel ========
        {
            fm_ButtonPanel.setName("ButtonPanel");
            // Columns: an indent of at least 7dlu, a left-aligned column of at least 20dlu for the
            // button, and a growing column of at least 60dlu that takes the spare width, which
            // keeps the button at the left edge. The content row is top-aligned and at least 22dlu
            // tall; the second row has zero height.
            fm_ButtonPanel.setLayout(new FormLayout(
                "[7dlu,default], left:[20dlu,pref], [60dlu,pref]:grow",
                "top:[22dlu,default], 0dlu"));

            //---- fm_HilfeButton ----
            fm_HilfeButton.setIcon(null);
            // A null icon and a single "?" as text leave the button showing only that character.
            fm_HilfeButton.setText("?");
            // A fixed preferred size of 26 by 26 pixels makes the button square; if the 20dlu
            // column is wider, left: alignment keeps the button at the cell's left edge.
            fm_HilfeButton.setPreferredSize(new Dimension(26, 26));
            fm_HilfeButton.setName("HilfeButton");
            // No action listener is attached to the button in this class.
            fm_ButtonPanel.add(fm_HilfeButton, cc.xy(2, 1));
        }
        // SOUTH keeps the button strip below the tabs at its preferred height.
        add(fm_ButtonPanel, BorderLayout.SOUTH);
    }

    /**
     * Fields are package-private, so only classes in this package, including subclasses declared
     * here, can reach the components; each is assigned once in initComponents.
     */
    JPanel fm_ContentPanel;
    JTabbedPane fm_TabWidget;
    /**
     * Start-tab panel; its children are the fields from fm_label3 through
     * fm_ÜberfälligeAufgabenStartCheck.
     */
    JPanel fm_TabProgrammStart;
    ZenlatroSeparator fm_label3;
    JCheckBox fm_FristAblaufHeuteStartCheck;
    JCheckBox fm_TerminHeuteStartCheck;
    JCheckBox fm_AufgabenHeuteStartCheck;
    JCheckBox fm_WvHeuteStartCheck;
    ZenlatroSeparator fm_label13;
    JCheckBox fm_FristablaufBaldStartCheck;
    JPanel fm_FristSpinPanel;
    JLabel fm_label15;
    /**
     * Day count shown next to the deadline checkbox; each of the three JUpDownTextField fields
     * sits in its own small panel between "in " and "Tagen".
     */
    JUpDownTextField fm_FristBaldStartTage;
    JLabel fm_label18;
    JCheckBox fm_TerminBaldStartCheck;
    JPanel fm_TerminSpinPanel;
    JLabel fm_label17;
    JUpDownTextField fm_TerminBaldStartTage;
    JLabel fm_label20;
    JCheckBox fm_AufgabenBaldStartCheck;
    JPanel fm_AufgabeSpinPanel;
    JLabel fm_label16;
    JUpDownTextField fm_AufgabenBaldStartTage;
    JLabel fm_label19;
    ZenlatroSeparator fm_label14;
    JCheckBox fm_ÜberfälligeAufgabenStartCheck;
    /**
     * System-tab panel with nine checkboxes under two separators.
     */
    JPanel fm_TabNachrichtSystem;
    ZenlatroSeparator fm_label6;
    JCheckBox fm_HauptbearbeiterNachrichtCheck;
    JCheckBox fm_FristNeuNachrichtCheck;
    JCheckBox fm_TerminNeuNachrichtCheck;
    JCheckBox fm_AufgabeNeuNachrichtCheck;
    JCheckBox fm_VermerkNeuNachrichtCheck;
    JCheckBox fm_AufgabeErledigtCheck;
    ZenlatroSeparator fm_label29;
    JCheckBox fm_DatensicherungNachrichtCheck;
    JCheckBox fm_PasswortNachrichtCheck;
    JCheckBox fm_SystemNachrichtCheck;
    /**
     * Panel of the third tab, with five checkboxes under two separators.
     */
    JPanel fm_TabNachrichtDritte;
    ZenlatroSeparator fm_label30;
    JCheckBox fm_MitteilungAlleNachrichtCheck;
    JCheckBox fm_MitteilungBearbeiterNachrichtCheck;
    ZenlatroSeparator fm_label31;
    JCheckBox fm_InfoZenlatroNachrichtCheck;
    JCheckBox fm_HaufeRechtCheck;
    JCheckBox fm_CoronaCheck;
    /**
     * Program-end panel; its three separators use the reduced font size.
     */
    JPanel fm_TabProgrammEnde;
    ZenlatroSeparator fm_label5;
    JCheckBox fm_FristAblaufEndeCheck;
    JCheckBox fm_AufgabeAblaufEndeCheck;
    JCheckBox fm_VermerkUngelesenEndeCheck;
    JCheckBox fm_PostImPosteingangCheck;
    JCheckBox fm_PostImPostausgangCheck;
    ZenlatroSeparator fm_label27;
    JCheckBox fm_FristMorgenEndeCheck;
    JCheckBox fm_TerminMorgenEndeCheck;
    JCheckBox fm_AufgabeMorgenEndeCheck;
    ZenlatroSeparator fm_label28;
    JCheckBox fm_AktenOhneWvEndeCheck;
    JCheckBox fm_NichtBestaetigteFristenEndeCheck;
    /**
     * Strip below the tabs holding only the help button.
     */
    JPanel fm_ButtonPanel;
    JButton fm_HilfeButton;
}
