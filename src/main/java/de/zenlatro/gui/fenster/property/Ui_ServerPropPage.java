/*
 * Builds a settings page with five tabs: backup, full-text search, services, server settings and
 * performance. Each tab is a column of titled separators, grey HTML notes and small FormLayout
 * grids that pair a label with an input control. The constructor calls initComponents, which first
 * creates every component and then configures and nests them, panel by panel. It ends by adding
 * the finished tab pane as the single card of the page's own CardLayout. The components are kept
 * in package-private fields so a subclass can load values, attach listeners and read choices.
 * Apart from initial texts and combo entries, the class holds no state of its own.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.JXTitledSeparator;

/**
 * Abstract, so it is only ever created through a subclass. It adds nothing to PropPage but the
 * constructor and the private builder method. Because a subclass constructor's implicit super()
 * call returns only after initComponents has finished, every fm_ field is non-null by the time any
 * subclass constructor body runs.
 */
public abstract class Ui_ServerPropPage extends PropPage {

    public Ui_ServerPropPage() {
        // initComponents is private, so a subclass cannot override it. That matters because it
        // runs before subclass field initialisers: it touches only this class's own fields and
        // never calls code that could see a half-built subclass.
        initComponents();
    }

    /**
     * Works in two phases. The first block only constructs components, so any later step can refer
     * to any field no matter where it is configured. The second phase handles each container in
     * turn: it sets the border, name and layout, adds the children in grid order, and only then
     * adds that sub-panel to its parent. A new component needs a field, a constructor call here,
     * and an add call with a free cell in the parent's row and column spec.
     */
    private void initComponents() {
        fm_TabbedPanel = new JTabbedPane();
        fm_BackupPanel = new JPanel();
        fm_separator4 = new JXTitledSeparator();
        fm_label4 = new JLabel();
        fm_panel4 = new JPanel();
        fm_EGVPEmpfangLabel5 = new JLabel();
        fm_BackupLabel = new JTextArea();
        fm_panel1 = new JPanel();
        fm_EGVPEmpfangLabel2 = new JLabel();
        fm_BackupSchreibRechteLabel = new JTextArea();
        fm_panel3 = new JPanel();
        fm_BackupDirButton = new JButton();
        fm_separator5 = new JXTitledSeparator();
        fm_StackPanel = new StackPanel();
        fm_LocalPanel = new JPanel();
        fm_label5 = new JLabel();
        fm_label3 = new JLabel();
        fm_LocalAuswahlCombo = new JComboBox();
        fm_ServerPanel = new JPanel();
        fm_label7 = new JLabel();
        fm_label8 = new JLabel();
        fm_ServerZeitComnbo = new JUpDownTextField();
        fm_separator6 = new JXTitledSeparator();
        fm_label9 = new JLabel();
        fm_panel5 = new JPanel();
        fm_ReplicateCheck = new JCheckBox();
        fm_panel2 = new JPanel();
        fm_BackupHilfeButton = new JButton();
        fm_label2 = new JLabel();
        fm_VolltextPanel = new JPanel();
        fm_separator9 = new JXTitledSeparator();
        fm_label10 = new JLabel();
        fm_VolltextCheck = new JCheckBox();
        fm_VolltextHinweisZweiLabel = new JLabel();
        fm_VolltextCheckPanel = new JPanel();
        fm_IndizierungLabel = new JLabel();
        fm_IndexDelayCombo = new JComboBox();
        fm_UmLabel = new JLabel();
        fm_IndexTimeSpin = new JUpDownTextField();
        fm_MaxHitLabel = new JLabel();
        fm_MaxHitSpin = new JUpDownTextField();
        fm_MaxHitLabel2 = new JLabel();
        fm_MaxRunSizeSpin = new JUpDownTextField();
        fm_PDFBoxHinweis = new JLabel();
        fm_PDFBoxCheck = new JCheckBox();
        fm_separator15 = new JXTitledSeparator();
        fm_label21 = new JLabel();
        fm_panel13 = new JPanel();
        fm_VorschauCheckBox = new JCheckBox();
        fm_PreviewSeitenLabel = new JLabel();
        fm_PreviewSeitenSpin = new JUpDownTextField();
        fm_PreviewSeitenLabel2 = new JLabel();
        fm_MaxPreviewPerDay = new JUpDownTextField();
        fm_panel7 = new JPanel();
        fm_VolltextHelpButton = new JButton();
        fm_ServicePanel = new JPanel();
        fm_separator17 = new JXTitledSeparator();
        fm_label29 = new JLabel();
        fm_panel19 = new JPanel();
        fm_label23 = new JLabel();
        fm_KonvertAnzahlCombo = new JUpDownTextField();
        fm_label30 = new JLabel();
        fm_PreviewAnzahlCombo = new JUpDownTextField();
        fm_separator18 = new JXTitledSeparator();
        fm_label24 = new JLabel();
        fm_panel15 = new JPanel();
        fm_label1 = new JLabel();
        fm_LastPreviewDate = new JPopTextField();
        fm_label31 = new JLabel();
        fm_PreviewLowDateVon = new JPopTextField();
        fm_label32 = new JLabel();
        fm_PreviewLowDateBis = new JPopTextField();
        fm_label25 = new JLabel();
        fm_LastIndexDate = new JPopTextField();
        fm_label33 = new JLabel();
        fm_IndexLowDateVon = new JPopTextField();
        fm_label34 = new JLabel();
        fm_IndexLowDateBis = new JPopTextField();
        fm_label35 = new JLabel();
        fm_label37 = new JLabel();
        fm_KernzeitVon = new JUpDownTextField();
        fm_label36 = new JLabel();
        fm_KernzeitBis = new JUpDownTextField();
        fm_DatenbankPanel = new JPanel();
        fm_separator8 = new JXTitledSeparator();
        fm_label6 = new JLabel();
        fm_panel6 = new JPanel();
        fm_ArbeitsspeicherLabel = new JLabel();
        fm_HeapCombo = new JComboBox();
        fm_label15 = new JLabel();
        fm_ArbeitsspeicherLabel2 = new JLabel();
        fm_WarnungHeapCombo = new JComboBox();
        fm_separator12 = new JXTitledSeparator();
        fm_label16 = new JLabel();
        fm_panel10 = new JPanel();
        fm_ArbeitsspeicherLabel5 = new JLabel();
        fm_DiscFreiLabel = new JLabel();
        fm_label18 = new JLabel();
        fm_ArbeitsspeicherLabel6 = new JLabel();
        fm_WarnDiskCombo = new JComboBox();
        fm_separator10 = new JXTitledSeparator();
        fm_label11 = new JLabel();
        fm_panel8 = new JPanel();
        fm_EGVPEmpfangLabel6 = new JLabel();
        fm_DelaySpin = new JUpDownTextField();
        fm_DBcheckCombo = new JCheckBox();
        fm_separator11 = new JXTitledSeparator();
        fm_label12 = new JLabel();
        fm_panel9 = new JPanel();
        fm_EGVPEmpfangLabel7 = new JLabel();
        fm_PortAnwaltSpin = new JUpDownTextField();
        fm_label19 = new JLabel();
        fm_PortFileLabel = new JLabel();
        fm_PerformancePanel = new JPanel();
        fm_label14 = new JLabel();
        fm_separator13 = new JXTitledSeparator();
        fm_separator21 = new JXTitledSeparator();
        fm_label13 = new JLabel();
        fm_label28 = new JLabel();
        fm_panel11 = new JPanel();
        fm_ArbeitsspeicherLabel3 = new JLabel();
        fm_label17 = new JLabel();
        fm_ThreadpoolCombo = new JComboBox();
        fm_panel18 = new JPanel();
        fm_EGVPEmpfangLabel14 = new JLabel();
        fm_ProcessCacheCombo = new JComboBox();
        fm_separator16 = new JXTitledSeparator();
        fm_separator19 = new JXTitledSeparator();
        fm_label22 = new JLabel();
        fm_label26 = new JLabel();
        fm_panel14 = new JPanel();
        fm_EGVPEmpfangLabel11 = new JLabel();
        fm_CallbackCombo = new JComboBox();
        fm_panel16 = new JPanel();
        fm_EGVPEmpfangLabel12 = new JLabel();
        fm_L2CacheCombo = new JComboBox();
        fm_separator14 = new JXTitledSeparator();
        fm_separator20 = new JXTitledSeparator();
        fm_label20 = new JLabel();
        fm_label27 = new JLabel();
        fm_panel12 = new JPanel();
        fm_ArbeitsspeicherLabel7 = new JLabel();
        fm_DBZugriffCombo = new JUpDownTextField();
        fm_panel17 = new JPanel();
        fm_EGVPEmpfangLabel13 = new JLabel();
        fm_QueryCacheCombo = new JComboBox();
        fm_BrokerLokalCheck = new JCheckBox();
        // A single CellConstraints is reused for every cc.xy and cc.xywh call below. Each call
        // overwrites the same object, which works because FormLayout stores its own copy when a
        // component is added. The calls with explicit Insets build a fresh CellConstraints
        // instead, because cc offers no insets shortcut.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setName("this");
        // The page has only one card, the tab pane added at the very end under "card1". CardLayout
        // therefore shows it at the full size of the page.
        setLayout(new CardLayout());

        //======== fm_TabbedPanel ========
        {
            // Tabs get their index from the order of the addTab calls: 0 Datensicherung, 1
            // Volltextsuche, 2 Services, 3 Servereinstellungen, 4 Performance. Any code that
            // selects a tab by index depends on that order.
            fm_TabbedPanel.setName("TabbedPanel");

            //======== fm_BackupPanel ========
            {
                // A 12-pixel empty margin on all four sides. The Volltextsuche and Services tabs
                // use 6 on top and 13 at the bottom instead, so the tabs do not share identical
                // insets.
                fm_BackupPanel.setBorder(new EmptyBorder(12, 12, 12, 12));
                fm_BackupPanel.setName("BackupPanel");
                // One growing column, at least 220dlu wide. The row spec expands to 17 rows:
                // 2*(4dlu, top:default) becomes rows 3 to 6. Content sits in rows 1, 2, 4, 6, 8,
                // 9, 10, 12, 13, 15 and 17, and rows 3, 5, 7, 11, 14 and 16 stay empty as gaps.
                // Row 16 (12dlu:grow) takes all extra height, which keeps the help row pinned to
                // the bottom. Adding a row shifts every later index passed to cc.xy.
                fm_BackupPanel.setLayout(new FormLayout(
                    "220dlu:grow",
                    "bottom:[12dlu,default], top:[22dlu,default], 2*(4dlu, top:default), 4dlu, top:[34px,default], bottom:[12dlu,default], fill:[45dlu,default], 15dlu, "
                    + "bottom:[12dlu,default], top:[22dlu,default], 6dlu, default, 12dlu:grow, [32dlu,default]"));

                //---- fm_separator4 ----
                fm_separator4.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Backupverzeichnis &nbsp;&nbsp;</p></html>");
                // Separator titles are HTML. The trailing &nbsp; entities are not collapsed as
                // plain spaces would be, so they keep a gap between the title and the line. All
                // separators on the page use the same colour and size.
                fm_separator4.setName("separator4");
                // Row 1 is bottom-aligned with a 12dlu minimum, so the separator line sits at the
                // bottom of that space. Every separator row on the page follows this pattern.
                fm_BackupPanel.add(fm_separator4, cc.xy(1, 1));

                //---- fm_label4 ----
                fm_label4.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:6px;margin-left:12px;\">Das Backupverzeichnis wird sowohl im Lokalen Modus als auch im Servermodus verwendet.</p></html>");
                fm_label4.setName("label4");
                // Row 2 is top:[22dlu,default], so it reserves at least 22dlu even for a short
                // note, and a longer note grows the row to its preferred height. The HTML margins
                // indent the note 12 pixels from the separator's start.
                fm_BackupPanel.add(fm_label4, cc.xy(1, 2));

                //======== fm_panel4 ========
                {
                    fm_panel4.setName("panel4");
                    // Column 1 is at least 65dlu but widens to a label's preferred width. $lcgap
                    // is the standard gap between label and component, and column 3 takes the
                    // rest. panel1 and panel5 use the same spec, so their value columns start at
                    // the same x as long as no label exceeds 65dlu.
                    fm_panel4.setLayout(new FormLayout(
                        "[65dlu,default], $lcgap, default:grow",
                        "fill:default"));

                    //---- fm_EGVPEmpfangLabel5 ----
                    fm_EGVPEmpfangLabel5.setText("Verzeichnis:");
                    fm_EGVPEmpfangLabel5.setVerticalAlignment(SwingConstants.TOP);
                    fm_EGVPEmpfangLabel5.setName("EGVPEmpfangLabel5");
                    // The Insets are pixels added inside the cell. A 13-pixel left inset indents
                    // the caption under the separator. Most captions on the server-settings tab
                    // use the same 13 pixels.
                    fm_panel4.add(fm_EGVPEmpfangLabel5, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 13, 0, 0)));

                    //---- fm_BackupLabel ----
                    fm_BackupLabel.setText("C:/Test/DIr/EInVerzeichnis/test/test/testtest/testtest/testtest/test");
                    // A JTextArea is styled to look like a label. It is not opaque, has no border
                    // and is not editable, so it shows the panel's background and cannot be typed
                    // into. Unlike a JLabel, it can wrap a long path over several lines. The dark
                    // blue RGB(50, 66, 150) is shared with the write-permission text below.
                    fm_BackupLabel.setForeground(new Color(50, 66, 150));
                    fm_BackupLabel.setOpaque(false);
                    fm_BackupLabel.setDoubleBuffered(true);
                    // Wrapping happens at word boundaries. Together with the fill:default row, a
                    // path longer than the column makes the row taller instead of being cut off at
                    // the right edge.
                    fm_BackupLabel.setLineWrap(true);
                    fm_BackupLabel.setWrapStyleWord(true);
                    fm_BackupLabel.setEditable(false);
                    fm_BackupLabel.setBorder(null);
                    fm_BackupLabel.setName("BackupLabel");
                    // The 12-pixel right inset stops wrapped text from running flush against the
                    // panel's right margin.
                    fm_panel4.add(fm_BackupLabel, new CellConstraints(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 12)));
                }
                fm_BackupPanel.add(fm_panel4, cc.xy(1, 4));

                //======== fm_panel1 ========
                {
                    fm_panel1.setName("panel1");
                    fm_panel1.setLayout(new FormLayout(
                        "[65dlu,default], $lcgap, default:grow",
                        "fill:default"));

                    //---- fm_EGVPEmpfangLabel2 ----
                    fm_EGVPEmpfangLabel2.setText("Schreibrechte:");
                    // The row is fill:default, so this label is stretched to the full row height
                    // when the text area beside it wraps to several lines. Top alignment keeps the
                    // caption level with the first line of the text instead of centring it.
                    fm_EGVPEmpfangLabel2.setVerticalAlignment(SwingConstants.TOP);
                    fm_EGVPEmpfangLabel2.setName("EGVPEmpfangLabel2");
                    fm_panel1.add(fm_EGVPEmpfangLabel2, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 13, 0, 0)));

                    //---- fm_BackupSchreibRechteLabel ----
                    fm_BackupSchreibRechteLabel.setText("Zenlatro kann im Backupverzeichnis schreiben");
                    fm_BackupSchreibRechteLabel.setForeground(new Color(50, 66, 150));
                    fm_BackupSchreibRechteLabel.setWrapStyleWord(true);
                    fm_BackupSchreibRechteLabel.setLineWrap(true);
                    fm_BackupSchreibRechteLabel.setOpaque(false);
                    fm_BackupSchreibRechteLabel.setDoubleBuffered(true);
                    fm_BackupSchreibRechteLabel.setEditable(false);
                    fm_BackupSchreibRechteLabel.setBorder(null);
                    fm_BackupSchreibRechteLabel.setName("BackupSchreibRechteLabel");
                    fm_panel1.add(fm_BackupSchreibRechteLabel, new CellConstraints(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 12)));
                }
                fm_BackupPanel.add(fm_panel1, cc.xy(1, 6));

                //======== fm_panel3 ========
                {
                    fm_panel3.setName("panel3");
                    // Column 1 grows and column 2 keeps its preferred width. The button placed in
                    // column 2 is therefore pushed to the right edge however wide the tab becomes.
                    fm_panel3.setLayout(new FormLayout(
                        "default:grow, default",
                        "default"));

                    //---- fm_BackupDirButton ----
                    fm_BackupDirButton.setText("Verzeichnis \u00e4ndern");
                    // Derives a font one point smaller than the button's current font, for example
                    // 12pt becomes 11pt. deriveFont keeps family and style and changes only the
                    // size.
                    fm_BackupDirButton.setFont(fm_BackupDirButton.getFont().deriveFont(fm_BackupDirButton.getFont().getSize() - 1f));
                    fm_BackupDirButton.setName("BackupDirButton");
                    fm_panel3.add(fm_BackupDirButton, cc.xy(2, 1));
                }
                fm_BackupPanel.add(fm_panel3, cc.xy(1, 8));

                //---- fm_separator5 ----
                fm_separator5.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Zeitpunkt der Datensicherung &nbsp;&nbsp;</p></html>");
                fm_separator5.setName("separator5");
                fm_BackupPanel.add(fm_separator5, cc.xy(1, 9));

                //======== fm_StackPanel ========
                {
                    fm_StackPanel.setName("StackPanel");
                    // StackPanel is given a CardLayout holding two alternatives: LocalPanel as
                    // "card1" and ServerPanel as "card2". CardLayout shows the first card added
                    // until another is chosen by name, so the local variant is visible right after
                    // construction.
                    fm_StackPanel.setLayout(new CardLayout());

                    //======== fm_LocalPanel ========
                    {
                        fm_LocalPanel.setName("LocalPanel");
                        // Row 1 holds the note across all five columns (xywh width 5). Row 2 is a
                        // fixed 12-pixel gap, and row 3 holds the caption in column 1 and the
                        // combo box in the 60dlu-minimum column 3. Column 5 grows, which keeps the
                        // combo at its own width.
                        fm_LocalPanel.setLayout(new FormLayout(
                            "[65dlu,default], $lcgap, [60dlu,default], $lcgap, default:grow",
                            "top:[22dlu,default], 12px, default"));

                        //---- fm_label5 ----
                        fm_label5.setText("<html> <p style=\"margin-left:12px;font-size:0.9em;color:#808080;margin-top:6px;\">Im Lokalen Modus erfolgt die Datensicherung beim Beenden von Zenlatro, bei mehreren Programmstarts jedoch nur einmal t\u00e4glich.</p></html>");
                        fm_label5.setName("label5");
                        fm_LocalPanel.add(fm_label5, cc.xywh(1, 1, 5, 1));

                        //---- fm_label3 ----
                        fm_label3.setText("Datensicherung:");
                        fm_label3.setName("label3");
                        // A 14-pixel left inset here, one pixel more than the 13 used for captions
                        // elsewhere on this tab.
                        fm_LocalPanel.add(fm_label3, new CellConstraints(1, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 14, 0, 0)));

                        //---- fm_LocalAuswahlCombo ----
                        fm_LocalAuswahlCombo.setModel(new DefaultComboBoxModel(new String[] {
                            "Nie",
                            "Nachfragen",
                            "Automatisch"
                        }));
                        fm_LocalAuswahlCombo.setName("LocalAuswahlCombo");
                        fm_LocalPanel.add(fm_LocalAuswahlCombo, cc.xy(3, 3));
                    }
                    fm_StackPanel.add(fm_LocalPanel, "card1");

                    //======== fm_ServerPanel ========
                    {
                        fm_ServerPanel.setName("ServerPanel");
                        // Like LocalPanel, but the value column has a 50dlu minimum and the note
                        // row a 24dlu minimum. The two cards are therefore not pixel-identical,
                        // and CardLayout sizes the stack to the larger of them.
                        fm_ServerPanel.setLayout(new FormLayout(
                            "[65dlu,default], $lcgap, [50dlu,default], $lcgap, default:grow",
                            "top:[24dlu,default], 12px, default"));

                        //---- fm_label7 ----
                        fm_label7.setText("<html><p style=\"margin-left:12px;font-size:0.9em;color:#808080;margin-top:6px;\">Im Servermodus erfolgt die Datensicherung zur angegebenen Zeit auf diesem Rechner.</p></html>");
                        fm_label7.setName("label7");
                        fm_ServerPanel.add(fm_label7, cc.xywh(1, 1, 5, 1));

                        //---- fm_label8 ----
                        fm_label8.setText("Zeitpunkt:");
                        fm_label8.setName("label8");
                        fm_ServerPanel.add(fm_label8, new CellConstraints(1, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 13, 0, 0)));

                        //---- fm_ServerZeitComnbo ----
                        fm_ServerZeitComnbo.setName("ServerZeitComnbo");
                        // No text or range is set on this field here, so its initial content comes
                        // from JUpDownTextField itself or from a subclass.
                        fm_ServerPanel.add(fm_ServerZeitComnbo, cc.xy(3, 3));
                    }
                    // Card names are plain strings. Whatever switches the stack must use "card1"
                    // and "card2" exactly, or CardLayout keeps showing the current card.
                    fm_StackPanel.add(fm_ServerPanel, "card2");
                }
                fm_BackupPanel.add(fm_StackPanel, cc.xy(1, 10));

                //---- fm_separator6 ----
                fm_separator6.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Sicherung als XML &nbsp;&nbsp;</p></html>");
                fm_separator6.setName("separator6");
                fm_BackupPanel.add(fm_separator6, cc.xy(1, 12));

                //---- fm_label9 ----
                fm_label9.setText("<html><p style=\"margin-left:12px;font-size:0.9em;color:#808080;margin-top:6px;\">Alle Inhalte werden synchron in einer XML-Struktur mitgef\u00fchrt. Aus dieser XML-Struktur l\u00e4sst sich im Schadensfall eine komplette neue Datenbank erstellen.</p></html>");
                fm_label9.setName("label9");
                fm_BackupPanel.add(fm_label9, cc.xy(1, 13));

                //======== fm_panel5 ========
                {
                    fm_panel5.setName("panel5");
                    // Same three-column spec as panel4 and panel1. The check box, however, spans
                    // all three columns, so its text is not clipped to the 65dlu caption column.
                    fm_panel5.setLayout(new FormLayout(
                        "[65dlu,default], $lcgap, default:grow",
                        "fill:default"));

                    //---- fm_ReplicateCheck ----
                    fm_ReplicateCheck.setText("XML-Daten mitf\u00fchren");
                    fm_ReplicateCheck.setName("ReplicateCheck");
                    // Spanning columns 1 to 3 (width 3) with a 6-pixel left inset. The smaller
                    // inset than the 13 used for captions accounts for the check box's own square
                    // drawn left of its text.
                    fm_panel5.add(fm_ReplicateCheck, new CellConstraints(1, 1, 3, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 6, 0, 0)));
                }
                fm_BackupPanel.add(fm_panel5, cc.xy(1, 15));

                //======== fm_panel2 ========
                {
                    fm_panel2.setName("panel2");
                    // A "?" button, a 6dlu gap, then a note in the growing column. The row is at
                    // least 24dlu tall, so the 26-pixel button is not squeezed.
                    fm_panel2.setLayout(new FormLayout(
                        "default, 6dlu, default:grow",
                        "[24dlu,default]"));

                    //---- fm_BackupHilfeButton ----
                    fm_BackupHilfeButton.setText("?");
                    // FormLayout sizes default columns and rows from preferred sizes, so this
                    // fixes the "?" button at 26 by 26 pixels instead of the width of its one
                    // character plus look-and-feel padding.
                    fm_BackupHilfeButton.setPreferredSize(new Dimension(26, 26));
                    fm_BackupHilfeButton.setName("BackupHilfeButton");
                    fm_panel2.add(fm_BackupHilfeButton, cc.xy(1, 1));

                    //---- fm_label2 ----
                    fm_label2.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:0px;\">Bitte lesen Sie in der Online-Hilfe den Leitfaden zur regelm\u00e4\u00dfigen Datensicherung.</p></html>");
                    fm_label2.setVerticalAlignment(SwingConstants.TOP);
                    fm_label2.setName("label2");
                    fm_panel2.add(fm_label2, cc.xy(3, 1));
                }
                fm_BackupPanel.add(fm_panel2, cc.xy(1, 17));
            }
            // Added first, so this tab has index 0 and is the one selected when the page first
            // appears.
            fm_TabbedPanel.addTab("Datensicherung", fm_BackupPanel);

            //======== fm_VolltextPanel ========
            {
                fm_VolltextPanel.setBorder(new EmptyBorder(6, 12, 13, 12));
                fm_VolltextPanel.setName("VolltextPanel");
                // Expands to 16 rows: 2*(default) becomes rows 12 and 13. Content sits in rows 1,
                // 2, 3, 5, 7, 9, 10, 12, 13, 14 and 16. Row 15 (3dlu:grow) takes the extra height,
                // pushing the help button in row 16 to the bottom. The check-box rows 3 and 10
                // have a 20dlu minimum, which spaces them from the notes around them.
                fm_VolltextPanel.setLayout(new FormLayout(
                    "220dlu:grow",
                    "bottom:[12dlu,default], default, [20dlu,default], $lgap, default, 6dlu, default, 12dlu, default, [20dlu,default], 12dlu, 2*(default), top:default, 3dlu:grow, default"));

                //---- fm_separator9 ----
                fm_separator9.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Volltextsuche&nbsp;&nbsp;</p></html>");
                fm_separator9.setName("separator9");
                fm_VolltextPanel.add(fm_separator9, cc.xy(1, 1));

                //---- fm_label10 ----
                fm_label10.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:6px;margin-left:12px;\">Bei erstmaligem Anschalten der Volltextsuche muss die Datenbank indiziert werden, was kurzfristig zu einer Reduzierung der Systemleistung f\u00fchren kann. Die Volltextsuche erh\u00F6ht den erforderlichen Platz auf der Festplatte. </p></html>");
                fm_label10.setName("label10");
                fm_VolltextPanel.add(fm_label10, cc.xy(1, 2));

                //---- fm_VolltextCheck ----
                fm_VolltextCheck.setText("Volltextsuche aktivieren");
                fm_VolltextCheck.setName("VolltextCheck");
                // A 7-pixel left inset for the check box, against 6 for the one on the backup tab.
                // The Vorschau and PDF check boxes on this tab use 7 as well.
                fm_VolltextPanel.add(fm_VolltextCheck, new CellConstraints(1, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 7, 0, 0)));

                //---- fm_VolltextHinweisZweiLabel ----
                fm_VolltextHinweisZweiLabel.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:6px;margin-left:12px;\">Sie k\u00f6nnen die Inhalte der Datenbank wahlweise <b>kontinuierlich</b> oder um eine <b>fest eingestellte Uhrzeit</b> indizieren lassen.  Die Indexgr\u00f6\u00dfe bitte nur nach R\u00fccksprache mit dem Support von Zenlatro ver\u00e4ndern.</p></html>");
                fm_VolltextHinweisZweiLabel.setName("VolltextHinweisZweiLabel");
                fm_VolltextPanel.add(fm_VolltextHinweisZweiLabel, cc.xy(1, 5));

                //======== fm_VolltextCheckPanel ========
                {
                    fm_VolltextCheckPanel.setName("VolltextCheckPanel");
                    // Nine columns: caption (at least 65dlu), gap, first control (60dlu), a
                    // centred 9dlu spacer that stays empty, second caption (45dlu), gap, second
                    // control (50dlu), gap, then a growing filler. Row 1 holds the indexing mode
                    // and time, row 3 the maximum hits and index size, with a 3dlu gap in row 2.
                    fm_VolltextCheckPanel.setLayout(new FormLayout(
                        "[65dlu,default], $lcgap, [60dlu,default], center:[9dlu,default], [45dlu,default], $lcgap, [50dlu,default], $lcgap, default:grow",
                        "[18dlu,default], 3dlu, [18dlu,default]"));

                    //---- fm_IndizierungLabel ----
                    fm_IndizierungLabel.setText("Indizierung:");
                    fm_IndizierungLabel.setVerticalAlignment(SwingConstants.TOP);
                    // All four captions in this grid are drawn in gray. Their 36-pixel left inset
                    // indents them under the activation check box, further than the 13 pixels used
                    // for captions on other tabs.
                    fm_IndizierungLabel.setForeground(Color.gray);
                    fm_IndizierungLabel.setName("IndizierungLabel");
                    fm_VolltextCheckPanel.add(fm_IndizierungLabel, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 36, 0, 0)));

                    //---- fm_IndexDelayCombo ----
                    fm_IndexDelayCombo.setModel(new DefaultComboBoxModel(new String[] {
                        "Uhrzeit"
                    }));
                    fm_IndexDelayCombo.setName("IndexDelayCombo");
                    fm_VolltextCheckPanel.add(fm_IndexDelayCombo, cc.xy(3, 1));

                    //---- fm_UmLabel ----
                    fm_UmLabel.setText("um:");
                    fm_UmLabel.setForeground(Color.gray);
                    fm_UmLabel.setName("UmLabel");
                    fm_VolltextCheckPanel.add(fm_UmLabel, cc.xy(5, 1));

                    //---- fm_IndexTimeSpin ----
                    fm_IndexTimeSpin.setText("12 min");
                    fm_IndexTimeSpin.setName("IndexTimeSpin");
                    fm_VolltextCheckPanel.add(fm_IndexTimeSpin, cc.xy(7, 1));

                    //---- fm_MaxHitLabel ----
                    fm_MaxHitLabel.setText("max. Treffer:");
                    fm_MaxHitLabel.setVerticalAlignment(SwingConstants.TOP);
                    fm_MaxHitLabel.setForeground(Color.gray);
                    fm_MaxHitLabel.setName("MaxHitLabel");
                    fm_VolltextCheckPanel.add(fm_MaxHitLabel, new CellConstraints(1, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 36, 0, 0)));

                    //---- fm_MaxHitSpin ----
                    fm_MaxHitSpin.setName("MaxHitSpin");
                    fm_VolltextCheckPanel.add(fm_MaxHitSpin, cc.xy(3, 3));

                    //---- fm_MaxHitLabel2 ----
                    fm_MaxHitLabel2.setText(" Indexgr\u00f6\u00dfe:");
                    fm_MaxHitLabel2.setVerticalAlignment(SwingConstants.TOP);
                    fm_MaxHitLabel2.setForeground(Color.gray);
                    fm_MaxHitLabel2.setName("MaxHitLabel2");
                    fm_VolltextCheckPanel.add(fm_MaxHitLabel2, cc.xy(5, 3));

                    //---- fm_MaxRunSizeSpin ----
                    fm_MaxRunSizeSpin.setName("MaxRunSizeSpin");
                    fm_VolltextCheckPanel.add(fm_MaxRunSizeSpin, cc.xy(7, 3));
                }
                fm_VolltextPanel.add(fm_VolltextCheckPanel, cc.xy(1, 7));

                //---- fm_PDFBoxHinweis ----
                fm_PDFBoxHinweis.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:6px;margin-left:12px;\">Lassen Sie diese Option bitte grunds\u00e4tzlich eingeschaltet. In der Default-Einstellung werden nur die ersten 1.000 Seiten eines PDF-Dokuments indiziert. </p></html>");
                fm_PDFBoxHinweis.setName("PDFBoxHinweis");
                fm_VolltextPanel.add(fm_PDFBoxHinweis, cc.xy(1, 9));

                //---- fm_PDFBoxCheck ----
                fm_PDFBoxCheck.setText("Alternative PDF-Bibliothek zum Indizieren verwenden");
                fm_PDFBoxCheck.setName("PDFBoxCheck");
                fm_VolltextPanel.add(fm_PDFBoxCheck, new CellConstraints(1, 10, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 7, 0, 0)));

                //---- fm_separator15 ----
                fm_separator15.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Dokumentvorschau&nbsp;&nbsp;</p></html>");
                fm_separator15.setName("separator15");
                fm_VolltextPanel.add(fm_separator15, cc.xy(1, 12));

                //---- fm_label21 ----
                fm_label21.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:6px;margin-left:12px;\">Bei erstmaligem Anschalten der Dokumentvorschau m\u00fcssen die vorhandenen Dokumente in Bilder umgewandelt werden, was kurzfristig zu einer Reduzierung der Systemleistung f\u00fchren kann. Die Dokumentvorschau erh\u00F6ht den erforderlichen Platz auf der Festplatte. </p></html>");
                fm_label21.setName("label21");
                fm_VolltextPanel.add(fm_label21, cc.xy(1, 13));

                //======== fm_panel13 ========
                {
                    fm_panel13.setName("panel13");
                    // Columns: check box (at least 137dlu), caption (45dlu), gap, value field
                    // (50dlu). No column grows, so the group stays at its preferred width on the
                    // left. Row 1 holds the check box, page-count caption and field. Row 3 holds
                    // only the per-day caption and field, leaving column 1 empty under the check
                    // box.
                    fm_panel13.setLayout(new FormLayout(
                        "[137dlu,default], [45dlu,default], $lcgap, [50dlu,default]",
                        "[20dlu,default], $lgap, default"));

                    //---- fm_VorschauCheckBox ----
                    fm_VorschauCheckBox.setText("Vorschau f\u00fcr Dokumente erstellen");
                    fm_VorschauCheckBox.setName("VorschauCheckBox");
                    fm_panel13.add(fm_VorschauCheckBox, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 7, 0, 0)));

                    //---- fm_PreviewSeitenLabel ----
                    fm_PreviewSeitenLabel.setText("Seitenzahl:");
                    fm_PreviewSeitenLabel.setVerticalAlignment(SwingConstants.TOP);
                    fm_PreviewSeitenLabel.setForeground(Color.gray);
                    fm_PreviewSeitenLabel.setName("PreviewSeitenLabel");
                    fm_panel13.add(fm_PreviewSeitenLabel, cc.xy(2, 1));

                    //---- fm_PreviewSeitenSpin ----
                    fm_PreviewSeitenSpin.setName("PreviewSeitenSpin");
                    fm_panel13.add(fm_PreviewSeitenSpin, cc.xy(4, 1));

                    //---- fm_PreviewSeitenLabel2 ----
                    fm_PreviewSeitenLabel2.setText("max. pro Tag");
                    fm_PreviewSeitenLabel2.setVerticalAlignment(SwingConstants.TOP);
                    fm_PreviewSeitenLabel2.setForeground(Color.gray);
                    fm_PreviewSeitenLabel2.setName("PreviewSeitenLabel2");
                    fm_panel13.add(fm_PreviewSeitenLabel2, cc.xy(2, 3));

                    //---- fm_MaxPreviewPerDay ----
                    fm_MaxPreviewPerDay.setName("MaxPreviewPerDay");
                    fm_panel13.add(fm_MaxPreviewPerDay, cc.xy(4, 3));
                }
                fm_VolltextPanel.add(fm_panel13, cc.xy(1, 14));

                //======== fm_panel7 ========
                {
                    fm_panel7.setName("panel7");
                    // Only column 1 is used. The 32dlu minimum row gives the 26-pixel help button
                    // some space below the preview settings.
                    fm_panel7.setLayout(new FormLayout(
                        "default, $lcgap, default",
                        "[32dlu,default]"));

                    //---- fm_VolltextHelpButton ----
                    fm_VolltextHelpButton.setText("?");
                    fm_VolltextHelpButton.setPreferredSize(new Dimension(26, 26));
                    fm_VolltextHelpButton.setName("VolltextHelpButton");
                    fm_panel7.add(fm_VolltextHelpButton, cc.xy(1, 1));
                }
                fm_VolltextPanel.add(fm_panel7, cc.xy(1, 16));
            }
            // Added second, so this tab has index 1.
            fm_TabbedPanel.addTab("Volltextsuche", fm_VolltextPanel);

            //======== fm_ServicePanel ========
            {
                fm_ServicePanel.setBorder(new EmptyBorder(6, 12, 13, 12));
                fm_ServicePanel.setName("ServicePanel");
                // A growing column with a 200dlu minimum, narrower than the 220dlu used on the
                // backup, search and server-settings tabs. Content goes in rows 1, 2, 4, 6, 8 and
                // 10. Row 8 is fill:[32dlu,default], so the long note gets at least 32dlu and its
                // label is stretched to the row height.
                fm_ServicePanel.setLayout(new FormLayout(
                    "200dlu:grow",
                    "bottom:[12dlu,default], [32dlu,default], 6dlu, default, 12dlu, default, $lgap, fill:[32dlu,default], 6dlu, default"));

                //---- fm_separator17 ----
                fm_separator17.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Anzahl der Services (Konvertierung und Vorschau) &nbsp;&nbsp;</p></html>");
                fm_separator17.setName("separator17");
                fm_ServicePanel.add(fm_separator17, cc.xy(1, 1));

                //---- fm_label29 ----
                fm_label29.setText("<html><p style=\"font-size:0.9em;color:#606060;margin-top:6px;margin-left:12px;\">Bei hoher Auslastung (gro\u00dfe Mengen an zu konvertierenden Dokumenten) k\u00F6nnen mehrere Services parallel gestartet werden um die Performance zu erh\u00f6hen. Die Standardeinstellung ist jeweils ein Service.</p></html>");
                fm_label29.setName("label29");
                fm_ServicePanel.add(fm_label29, cc.xy(1, 2));

                //======== fm_panel19 ========
                {
                    fm_panel19.setName("panel19");
                    // The columns expand to a 12-pixel indent, a caption column (75dlu), a spacer
                    // (18dlu), a value column (60dlu), then two gap/default pairs (columns 5 to 8)
                    // that stay empty here. panel15 starts with the same four columns, so the
                    // counts in this grid line up with the date fields below.
                    fm_panel19.setLayout(new FormLayout(
                        "12px, [75dlu,default], [18dlu,default], [60dlu,default], 2*($lcgap, default)",
                        "[12dlu,default], $lgap, [12dlu,default]"));

                    //---- fm_label23 ----
                    fm_label23.setText("Dokument Konvertierung");
                    fm_label23.setName("label23");
                    // The caption spans columns 2 and 3 (xywh width 2). A long caption can
                    // therefore use the 18dlu spacer, and the value column stays at its 60dlu
                    // minimum.
                    fm_panel19.add(fm_label23, cc.xywh(2, 1, 2, 1));

                    //---- fm_KonvertAnzahlCombo ----
                    fm_KonvertAnzahlCombo.setName("KonvertAnzahlCombo");
                    fm_panel19.add(fm_KonvertAnzahlCombo, cc.xy(4, 1));

                    //---- fm_label30 ----
                    fm_label30.setText("Dokument Vorschau");
                    fm_label30.setName("label30");
                    fm_panel19.add(fm_label30, cc.xywh(2, 3, 2, 1));

                    //---- fm_PreviewAnzahlCombo ----
                    fm_PreviewAnzahlCombo.setName("PreviewAnzahlCombo");
                    fm_panel19.add(fm_PreviewAnzahlCombo, cc.xy(4, 3));
                }
                fm_ServicePanel.add(fm_panel19, cc.xy(1, 4));

                //---- fm_separator18 ----
                fm_separator18.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Zeitr\u00e4ume&nbsp;&nbsp;</p></html>");
                fm_separator18.setName("separator18");
                fm_ServicePanel.add(fm_separator18, cc.xy(1, 6));

                //---- fm_label24 ----
                fm_label24.setText("<html><p style=\"font-size:0.9em;color:#606060;margin-top:6px;margin-left:12px;\">Diese Felder enthalten Informationen \u00fcber die zuletzt erstellte Vorschau bzw. den zuletzt erstellten Index f\u00fcr die Volltextsuche. Bitte \u00E4ndern Sie die nachfolgenden Einstellungen nur nach R\u00fccksprache mit dem Zenlatro-Service-Team. Eine nachtr\u00e4gliche Indizierung bzw. Erstellung der Vorschau wird au\u00dferhalb der Kernarbeitszeit durchgef\u00fchrt. </p></html>");
                fm_label24.setName("label24");
                fm_ServicePanel.add(fm_label24, cc.xy(1, 8));

                //======== fm_panel15 ========
                {
                    fm_panel15.setName("panel15");
                    // Columns 1 to 4 match panel19, followed by a 12dlu gap, a 20dlu "von/bis"
                    // column (6), a gap, and a second 60dlu value column (8). Rows: preview in 1
                    // and 3, index in 5 and 7, core hours in 9. The 6dlu gap rows 4 and 8 separate
                    // the groups. Rows 3 and 7 hold only the "bis:" field of their pair.
                    fm_panel15.setLayout(new FormLayout(
                        "12px, [75dlu,default], [18dlu,default], [60dlu,default], 12dlu, [20dlu,default], $lcgap, [60dlu,default], 2*($lcgap, default)",
                        "[12dlu,default], $lgap, default, 6dlu, [12dlu,default], $lgap, default, 6dlu, [12dlu,default]"));

                    //---- fm_label1 ----
                    fm_label1.setText("Letzte Vorschau: ");
                    fm_label1.setName("label1");
                    // Each "last" date goes in column 4. The range that follows uses columns 6 and
                    // 8 of the same row for "von" and the row two lower for "bis", so the two ends
                    // of a range are stacked vertically.
                    fm_panel15.add(fm_label1, cc.xy(2, 1));

                    //---- fm_LastPreviewDate ----
                    fm_LastPreviewDate.setName("LastPreviewDate");
                    fm_panel15.add(fm_LastPreviewDate, cc.xy(4, 1));

                    //---- fm_label31 ----
                    fm_label31.setText("von:");
                    fm_label31.setName("label31");
                    fm_panel15.add(fm_label31, cc.xy(6, 1));

                    //---- fm_PreviewLowDateVon ----
                    fm_PreviewLowDateVon.setName("PreviewLowDateVon");
                    fm_panel15.add(fm_PreviewLowDateVon, cc.xy(8, 1));

                    //---- fm_label32 ----
                    fm_label32.setText("bis:");
                    fm_label32.setName("label32");
                    fm_panel15.add(fm_label32, cc.xy(6, 3));

                    //---- fm_PreviewLowDateBis ----
                    fm_PreviewLowDateBis.setName("PreviewLowDateBis");
                    fm_panel15.add(fm_PreviewLowDateBis, cc.xy(8, 3));

                    //---- fm_label25 ----
                    fm_label25.setText("Letzte Indizierung:");
                    fm_label25.setName("label25");
                    fm_panel15.add(fm_label25, cc.xy(2, 5));

                    //---- fm_LastIndexDate ----
                    fm_LastIndexDate.setName("LastIndexDate");
                    fm_panel15.add(fm_LastIndexDate, cc.xy(4, 5));

                    //---- fm_label33 ----
                    fm_label33.setText("von:");
                    fm_label33.setName("label33");
                    fm_panel15.add(fm_label33, cc.xy(6, 5));

                    //---- fm_IndexLowDateVon ----
                    fm_IndexLowDateVon.setName("IndexLowDateVon");
                    fm_panel15.add(fm_IndexLowDateVon, cc.xy(8, 5));

                    //---- fm_label34 ----
                    fm_label34.setText("bis:");
                    fm_label34.setName("label34");
                    fm_panel15.add(fm_label34, cc.xy(6, 7));

                    //---- fm_IndexLowDateBis ----
                    fm_IndexLowDateBis.setName("IndexLowDateBis");
                    fm_panel15.add(fm_IndexLowDateBis, cc.xy(8, 7));

                    //---- fm_label35 ----
                    fm_label35.setText("Kernarbeitszeit:");
                    fm_label35.setName("label35");
                    fm_panel15.add(fm_label35, cc.xy(2, 9));

                    //---- fm_label37 ----
                    fm_label37.setText("von:");
                    fm_label37.setName("label37");
                    // Column 3, the 18dlu spacer, is only used in row 9. There "von:" sits between
                    // the caption and the start time, while the earlier rows put their "von:"
                    // captions in column 6.
                    fm_panel15.add(fm_label37, cc.xy(3, 9));

                    //---- fm_KernzeitVon ----
                    fm_KernzeitVon.setName("KernzeitVon");
                    fm_panel15.add(fm_KernzeitVon, cc.xy(4, 9));

                    //---- fm_label36 ----
                    fm_label36.setText("bis:");
                    fm_label36.setName("label36");
                    fm_panel15.add(fm_label36, cc.xy(6, 9));

                    //---- fm_KernzeitBis ----
                    fm_KernzeitBis.setName("KernzeitBis");
                    // The end of the core hours goes in the same column 8 as the date-range fields
                    // above, so all right-hand values line up.
                    fm_panel15.add(fm_KernzeitBis, cc.xy(8, 9));
                }
                fm_ServicePanel.add(fm_panel15, cc.xy(1, 10));
            }
            // Added third, so this tab has index 2.
            fm_TabbedPanel.addTab("Services", fm_ServicePanel);

            //======== fm_DatenbankPanel ========
            {
                fm_DatenbankPanel.setBorder(new EmptyBorder(12, 12, 12, 12));
                fm_DatenbankPanel.setForeground(Color.darkGray);
                fm_DatenbankPanel.setName("DatenbankPanel");
                // Four identical sections of separator, note, 3dlu gap and control grid, separated
                // by 12dlu rows. Content sits in rows 1, 2, 4, 6, 7, 9, 11, 12, 14, 16, 17 and 19.
                // Nothing here grows vertically, so spare height collects below row 19.
                fm_DatenbankPanel.setLayout(new FormLayout(
                    "220dlu:grow",
                    "bottom:[12dlu,default], top:default, 3dlu, default, 12dlu, default, top:default, 3dlu, default, 12dlu, default, top:default, 3dlu, default, 12dlu, default, top:default, 3dlu, default"));

                //---- fm_separator8 ----
                fm_separator8.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Arbeitsspeicher &nbsp;&nbsp;</p></html>");
                fm_separator8.setName("separator8");
                fm_DatenbankPanel.add(fm_separator8, cc.xy(1, 1));

                //---- fm_label6 ----
                fm_label6.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:4px;margin-left:12px;\">Bitte w\u00e4hlen Sie den dem Server zur Verf\u00fcgung stehenden maximalen Arbeitsspeicher.</p></html>");
                fm_label6.setName("label6");
                fm_DatenbankPanel.add(fm_label6, cc.xy(1, 2));

                //======== fm_panel6 ========
                {
                    fm_panel6.setName("panel6");
                    // panel10 uses exactly the same column spec. Because they are separate
                    // FormLayouts, the heap and disk combos only line up while every caption stays
                    // within its 70dlu or 55dlu minimum. A wider caption widens just its own
                    // panel's column.
                    fm_panel6.setLayout(new FormLayout(
                        "[70dlu,default], $lcgap, [55dlu,default], 35dlu, 3dlu, left:[70dlu,default], 3dlu, [55dlu,default]",
                        "top:[16dlu,default]"));

                    //---- fm_ArbeitsspeicherLabel ----
                    fm_ArbeitsspeicherLabel.setText("<html><p>Arbeitsspeicher:<br><span style=\"font-size:0.85em;color:#808080;\"> (max. zugeteilt)</span></p></html>");
                    fm_ArbeitsspeicherLabel.setVerticalAlignment(SwingConstants.TOP);
                    fm_ArbeitsspeicherLabel.setName("ArbeitsspeicherLabel");
                    fm_panel6.add(fm_ArbeitsspeicherLabel, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 13, 0, 0)));

                    //---- fm_HeapCombo ----
                    fm_HeapCombo.setModel(new DefaultComboBoxModel(new String[] {
                        "512",
                        "1024",
                        "1536",
                        "2048"
                    }));
                    fm_HeapCombo.setName("HeapCombo");
                    fm_panel6.add(fm_HeapCombo, cc.xy(3, 1));

                    //---- fm_label15 ----
                    fm_label15.setName("label15");
                    fm_panel6.add(fm_label15, cc.xy(4, 1));

                    //---- fm_ArbeitsspeicherLabel2 ----
                    fm_ArbeitsspeicherLabel2.setText("<html><p>Warnhinweis:<br><span style=\"font-size:0.85em;color:#808080;\"> (bei Unterschreitung)</span></p></html>");
                    fm_ArbeitsspeicherLabel2.setVerticalAlignment(SwingConstants.TOP);
                    fm_ArbeitsspeicherLabel2.setName("ArbeitsspeicherLabel2");
                    fm_panel6.add(fm_ArbeitsspeicherLabel2, cc.xy(6, 1));

                    //---- fm_WarnungHeapCombo ----
                    fm_WarnungHeapCombo.setModel(new DefaultComboBoxModel(new String[] {
                        "Ignorieren",
                        "50 MB",
                        "100 MB",
                        "150 MB",
                        "200 MB"
                    }));
                    fm_WarnungHeapCombo.setName("WarnungHeapCombo");
                    fm_panel6.add(fm_WarnungHeapCombo, cc.xy(8, 1));
                }
                fm_DatenbankPanel.add(fm_panel6, cc.xy(1, 4));

                //---- fm_separator12 ----
                fm_separator12.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Festplattenkapazit\u00e4t &nbsp;&nbsp;</p></html>");
                fm_separator12.setName("separator12");
                fm_DatenbankPanel.add(fm_separator12, cc.xy(1, 6));

                //---- fm_label16 ----
                fm_label16.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:4px;margin-left:12px;\">Zenlatro kann die Kapazit\u00e4t der Festplatte, auf der sich die Datenbank befindet, \u00fcberpr\u00fcfen und vor knappem Festplattenspeicher warnen.</p></html>");
                fm_label16.setName("label16");
                fm_DatenbankPanel.add(fm_label16, cc.xy(1, 7));

                //======== fm_panel10 ========
                {
                    fm_panel10.setName("panel10");
                    fm_panel10.setLayout(new FormLayout(
                        "[70dlu,default], $lcgap, [55dlu,default], 35dlu, 3dlu, left:[70dlu,default], 3dlu, [55dlu,default]",
                        "top:[16dlu,default]"));

                    //---- fm_ArbeitsspeicherLabel5 ----
                    fm_ArbeitsspeicherLabel5.setText("<html><p>Festplatte:<br><span style=\"font-size:0.85em;color:#808080;\"> (freie Kapazit\u00e4t)</span></p></html>");
                    fm_ArbeitsspeicherLabel5.setVerticalAlignment(SwingConstants.TOP);
                    fm_ArbeitsspeicherLabel5.setName("ArbeitsspeicherLabel5");
                    fm_panel10.add(fm_ArbeitsspeicherLabel5, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 13, 0, 0)));

                    //---- fm_DiscFreiLabel ----
                    fm_DiscFreiLabel.setText("87.565 MB");
                    fm_DiscFreiLabel.setForeground(Color.gray);
                    fm_DiscFreiLabel.setName("DiscFreiLabel");
                    fm_panel10.add(fm_DiscFreiLabel, new CellConstraints(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 8, 0, 0)));

                    //---- fm_label18 ----
                    fm_label18.setName("label18");
                    fm_panel10.add(fm_label18, cc.xy(4, 1));

                    //---- fm_ArbeitsspeicherLabel6 ----
                    fm_ArbeitsspeicherLabel6.setText("<html><p>Warnhinweis:<br><span style=\"font-size:0.85em;color:#808080;\"> (bei Unterschreitung)</span></p></html>");
                    fm_ArbeitsspeicherLabel6.setVerticalAlignment(SwingConstants.TOP);
                    fm_ArbeitsspeicherLabel6.setName("ArbeitsspeicherLabel6");
                    fm_panel10.add(fm_ArbeitsspeicherLabel6, cc.xy(6, 1));

                    //---- fm_WarnDiskCombo ----
                    fm_WarnDiskCombo.setModel(new DefaultComboBoxModel(new String[] {
                        "100 MB",
                        "250 MB",
                        "500 MB",
                        "750 MB",
                        "1 GB",
                        "2 GB",
                        "5 GB",
                        "10 GB"
                    }));
                    fm_WarnDiskCombo.setName("WarnDiskCombo");
                    fm_panel10.add(fm_WarnDiskCombo, cc.xy(8, 1));
                }
                fm_DatenbankPanel.add(fm_panel10, cc.xy(1, 9));

                //---- fm_separator10 ----
                fm_separator10.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Start des Servers &nbsp;&nbsp;</p></html>");
                fm_separator10.setName("separator10");
                fm_DatenbankPanel.add(fm_separator10, cc.xy(1, 11));

                //---- fm_label11 ----
                fm_label11.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:4px;margin-left:12px;\">Optionale Startverz\u00f6gerung des Zenlatro-Servers nach dem Hochfahren des Rechners. Der Selbsttest pr\u00fcft die Integrit\u00e4t der Datenbank vor dem Serverstart. </p></html>");
                fm_label11.setName("label11");
                fm_DatenbankPanel.add(fm_label11, cc.xy(1, 12));

                //======== fm_panel8 ========
                {
                    fm_panel8.setName("panel8");
                    // Columns 1 and 3 match the other server-settings grids, so the delay field
                    // starts at the same x as the combos above. Column 4 has a 35dlu minimum, and
                    // the self-test check box goes in the growing column 6.
                    fm_panel8.setLayout(new FormLayout(
                        "[70dlu,default], $lcgap, [55dlu,default], [35dlu,default], $lcgap, default:grow",
                        "[18dlu,default]"));

                    //---- fm_EGVPEmpfangLabel6 ----
                    fm_EGVPEmpfangLabel6.setText("Verz\u00f6gerung:");
                    fm_EGVPEmpfangLabel6.setVerticalAlignment(SwingConstants.TOP);
                    fm_EGVPEmpfangLabel6.setName("EGVPEmpfangLabel6");
                    fm_panel8.add(fm_EGVPEmpfangLabel6, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 13, 0, 0)));

                    //---- fm_DelaySpin ----
                    fm_DelaySpin.setName("DelaySpin");
                    fm_panel8.add(fm_DelaySpin, cc.xy(3, 1));

                    //---- fm_DBcheckCombo ----
                    fm_DBcheckCombo.setText("automatischer Selbsttest");
                    fm_DBcheckCombo.setName("DBcheckCombo");
                    fm_panel8.add(fm_DBcheckCombo, cc.xy(6, 1));
                }
                fm_DatenbankPanel.add(fm_panel8, cc.xy(1, 14));

                //---- fm_separator11 ----
                fm_separator11.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Verbindungseinstellungen &nbsp;&nbsp;</p></html>");
                fm_separator11.setName("separator11");
                fm_DatenbankPanel.add(fm_separator11, cc.xy(1, 16));

                //---- fm_label12 ----
                fm_label12.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:4px;margin-left:12px;\">Hier k\u00f6nnen Sie die Ports einstellen, auf denen der Server kommuniziert. Bei \u00c4nderung der Standardports 5100 und 5101 m\u00fcssen die Einstellungen aller Clients entsprechend angepasst werden. </p></html>");
                fm_label12.setName("label12");
                fm_DatenbankPanel.add(fm_label12, cc.xy(1, 17));

                //======== fm_panel9 ========
                {
                    fm_panel9.setName("panel9");
                    // Two rows of ports. Row 1 holds the first port's field and row 2 the second
                    // port's label. Row 3 holds nothing and only adds at least 12 pixels at the
                    // bottom of the tab.
                    fm_panel9.setLayout(new FormLayout(
                        "[70dlu,default], $lcgap, [55dlu,default], left:[35dlu,default], $lcgap, [70dlu,default], [55dlu,default], default",
                        "default, [24px,default], [12px,default]"));

                    //---- fm_EGVPEmpfangLabel7 ----
                    fm_EGVPEmpfangLabel7.setText("<html><p>1. Port:<span style=\"font-size:0.85em;color:#808080;\"> (Remote)</span></p></html>");
                    fm_EGVPEmpfangLabel7.setVerticalAlignment(SwingConstants.TOP);
                    fm_EGVPEmpfangLabel7.setName("EGVPEmpfangLabel7");
                    fm_panel9.add(fm_EGVPEmpfangLabel7, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 13, 0, 0)));

                    //---- fm_PortAnwaltSpin ----
                    fm_PortAnwaltSpin.setText("5100");
                    fm_PortAnwaltSpin.setName("PortAnwaltSpin");
                    fm_panel9.add(fm_PortAnwaltSpin, cc.xy(3, 1));

                    //---- fm_label19 ----
                    fm_label19.setText("<html><p>2. Port: <span style=\"font-size:0.85em;color:#808080;\">(Socket)</span></p></html>");
                    fm_label19.setName("label19");
                    fm_panel9.add(fm_label19, new CellConstraints(1, 2, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 13, 0, 0)));

                    //---- fm_PortFileLabel ----
                    fm_PortFileLabel.setText("5101");
                    fm_PortFileLabel.setName("PortFileLabel");
                    fm_panel9.add(fm_PortFileLabel, new CellConstraints(3, 2, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 8, 0, 0)));
                }
                fm_DatenbankPanel.add(fm_panel9, cc.xy(1, 19));
            }
            // Added fourth, so this tab has index 3.
            fm_TabbedPanel.addTab("Servereinstellungen", fm_DatenbankPanel);

            //======== fm_PerformancePanel ========
            {
                fm_PerformancePanel.setBorder(new EmptyBorder(12, 12, 12, 12));
                fm_PerformancePanel.setForeground(Color.darkGray);
                fm_PerformancePanel.setName("PerformancePanel");
                // Two 110dlu growing columns (1 and 4) split the extra width equally. The 3dlu
                // column 2 and 6dlu column 3 between them form the gutter. The left separators
                // span columns 1 and 2, so they end 6dlu before the right-hand separators start.
                // The rows pair up: separator, note, 6dlu gap, control, in three blocks separated
                // by 9dlu rows.
                fm_PerformancePanel.setLayout(new FormLayout(
                    "110dlu:grow, 3dlu, 6dlu, 110dlu:grow",
                    "default, 9dlu, bottom:[12dlu,default], top:[24dlu,default], 6dlu, [24dlu,default], 9dlu, default, 3dlu, top:[24dlu,default], 6dlu, [24dlu,default], 9dlu, [12dlu,default], $lgap, [24dlu,default], 6dlu, [24dlu,default]"));

                //---- fm_label14 ----
                fm_label14.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:4px;margin-left:0px;\"><span style=\"font-weight:bold;\">Hinweis</span>: Bitte bearbeiten Sie diese Einstellungen nur nach R\u00fccksprache mit dem Kundenservice.</p></html>");
                fm_label14.setName("label14");
                // The warning spans all four columns (xywh width 4), so it can use the full width
                // above both halves.
                fm_PerformancePanel.add(fm_label14, cc.xywh(1, 1, 4, 1));

                //---- fm_separator13 ----
                fm_separator13.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Gr\u00f6\u00dfe des Threadpools &nbsp;&nbsp;</p></html>");
                fm_separator13.setName("separator13");
                // Each left separator spans columns 1 and 2. Each right-hand one sits in column 4
                // of the same row, so paired headings are level.
                fm_PerformancePanel.add(fm_separator13, cc.xywh(1, 3, 2, 1));

                //---- fm_separator21 ----
                fm_separator21.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Prozess-Cache&nbsp;&nbsp;</p></html>");
                fm_separator21.setName("separator21");
                fm_PerformancePanel.add(fm_separator21, cc.xy(4, 3));

                //---- fm_label13 ----
                fm_label13.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:4px;margin-left:0px;\">Bitte w\u00e4hlen Sie die Gr\u00f6\u00dfe des Threadpools f\u00fcr die Ausf\u00fchrung der Sessions auf dem Server. </p></html>");
                fm_label13.setName("label13");
                fm_PerformancePanel.add(fm_label13, cc.xy(1, 4));

                //---- fm_label28 ----
                fm_label28.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:4px;margin-left:0px;\">Im Process-Cache werden Teile des Datenbankfiles zwischengespeichert und die Festplattenzugriffe reduziert.</p></html>");
                fm_label28.setName("label28");
                fm_PerformancePanel.add(fm_label28, cc.xy(4, 4));

                //======== fm_panel11 ========
                {
                    fm_panel11.setName("panel11");
                    // A fixed 12dlu middle column, filled only by the empty fm_label17. The other
                    // performance grids use [12dlu,default] there, which could widen if anything
                    // wider were placed in that column.
                    fm_panel11.setLayout(new FormLayout(
                        "[65dlu,default], 12dlu, [70dlu,default]",
                        "top:[16dlu,default]"));

                    //---- fm_ArbeitsspeicherLabel3 ----
                    fm_ArbeitsspeicherLabel3.setText("<html><p>Threadpool:<br><span style=\"font-size:0.85em;color:#808080;\"> (Standard ist dynamisch)</span></p></html>");
                    fm_ArbeitsspeicherLabel3.setVerticalAlignment(SwingConstants.TOP);
                    fm_ArbeitsspeicherLabel3.setName("ArbeitsspeicherLabel3");
                    fm_panel11.add(fm_ArbeitsspeicherLabel3, cc.xy(1, 1));

                    //---- fm_label17 ----
                    fm_label17.setName("label17");
                    fm_panel11.add(fm_label17, cc.xy(2, 1));

                    //---- fm_ThreadpoolCombo ----
                    fm_ThreadpoolCombo.setModel(new DefaultComboBoxModel(new String[] {
                        "Dynamisch",
                        "5 Sessions",
                        "10 Sessions",
                        "20 Sessions",
                        "30 Sessions",
                        "40 Sessions",
                        "50 Sessions",
                        "60 Sessions"
                    }));
                    fm_ThreadpoolCombo.setName("ThreadpoolCombo");
                    fm_panel11.add(fm_ThreadpoolCombo, cc.xy(3, 1));
                }
                fm_PerformancePanel.add(fm_panel11, cc.xy(1, 6));

                //======== fm_panel18 ========
                {
                    fm_panel18.setName("panel18");
                    fm_panel18.setLayout(new FormLayout(
                        "[65dlu,default], [12dlu,default], [70dlu,default]",
                        "[16dlu,default]"));

                    //---- fm_EGVPEmpfangLabel14 ----
                    fm_EGVPEmpfangLabel14.setText("<html><p>Memory:<br><span style=\"font-size:0.85em;color:#808080;\"> (Standard ist 64mb)</span></p></html>");
                    fm_EGVPEmpfangLabel14.setVerticalAlignment(SwingConstants.TOP);
                    fm_EGVPEmpfangLabel14.setName("EGVPEmpfangLabel14");
                    fm_panel18.add(fm_EGVPEmpfangLabel14, cc.xy(1, 1));

                    //---- fm_ProcessCacheCombo ----
                    fm_ProcessCacheCombo.setModel(new DefaultComboBoxModel(new String[] {
                        "1 Sekunde"
                    }));
                    fm_ProcessCacheCombo.setName("ProcessCacheCombo");
                    fm_panel18.add(fm_ProcessCacheCombo, cc.xy(3, 1));
                }
                fm_PerformancePanel.add(fm_panel18, cc.xy(4, 6));

                //---- fm_separator16 ----
                fm_separator16.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Aktualisierung der Clients &nbsp;&nbsp;</p></html>");
                fm_separator16.setName("separator16");
                fm_PerformancePanel.add(fm_separator16, cc.xywh(1, 8, 2, 1));

                //---- fm_separator19 ----
                fm_separator19.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>L2 Cache&nbsp;&nbsp;</p></html>");
                fm_separator19.setName("separator19");
                fm_PerformancePanel.add(fm_separator19, cc.xy(4, 8));

                //---- fm_label22 ----
                fm_label22.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:4px;margin-left:0px;\">Wartezeit zwischen zwei Callbacks. Ein gr\u00f6\u00dferer Wert reduziert die Netzwerklast.</p></html>");
                fm_label22.setName("label22");
                fm_PerformancePanel.add(fm_label22, cc.xy(1, 10));

                //---- fm_label26 ----
                fm_label26.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:4px;margin-left:0px;\">Im L2 Cache werden Objekte (Akten, Personen ...) f\u00fcr eine Wiederverwendung zwischengespeichert und die Datenbankzugriffe reduziert. </p></html>");
                fm_label26.setName("label26");
                fm_PerformancePanel.add(fm_label26, cc.xy(4, 10));

                //======== fm_panel14 ========
                {
                    fm_panel14.setName("panel14");
                    fm_panel14.setLayout(new FormLayout(
                        "[65dlu,default], 12dlu, [70dlu,default]",
                        "default"));

                    //---- fm_EGVPEmpfangLabel11 ----
                    fm_EGVPEmpfangLabel11.setText("<html><p>Wartezeit:<br><span style=\"font-size:0.85em;color:#808080;\"> (Standard ist 1 Sekunde)</span></p></html>");
                    fm_EGVPEmpfangLabel11.setVerticalAlignment(SwingConstants.TOP);
                    fm_EGVPEmpfangLabel11.setName("EGVPEmpfangLabel11");
                    // The caption spans columns 1 and 2, so it can use the 12dlu spacer. The combo
                    // stays in column 3, level with the controls of the other left-hand grids.
                    fm_panel14.add(fm_EGVPEmpfangLabel11, cc.xywh(1, 1, 2, 1));

                    //---- fm_CallbackCombo ----
                    fm_CallbackCombo.setModel(new DefaultComboBoxModel(new String[] {
                        "1 Sekunde"
                    }));
                    fm_CallbackCombo.setName("CallbackCombo");
                    fm_panel14.add(fm_CallbackCombo, cc.xy(3, 1));
                }
                fm_PerformancePanel.add(fm_panel14, cc.xy(1, 12));

                //======== fm_panel16 ========
                {
                    fm_panel16.setName("panel16");
                    fm_panel16.setLayout(new FormLayout(
                        "[65dlu,default], [12dlu,default], [70dlu,default]",
                        "[16dlu,default]"));

                    //---- fm_EGVPEmpfangLabel12 ----
                    fm_EGVPEmpfangLabel12.setText("<html><p>Memory:<br><span style=\"font-size:0.85em;color:#808080;\"> (Standard ist 64mb)</span></p></html>");
                    fm_EGVPEmpfangLabel12.setVerticalAlignment(SwingConstants.TOP);
                    fm_EGVPEmpfangLabel12.setName("EGVPEmpfangLabel12");
                    fm_panel16.add(fm_EGVPEmpfangLabel12, cc.xy(1, 1));

                    //---- fm_L2CacheCombo ----
                    fm_L2CacheCombo.setModel(new DefaultComboBoxModel(new String[] {
                        "1 Sekunde"
                    }));
                    fm_L2CacheCombo.setName("L2CacheCombo");
                    fm_panel16.add(fm_L2CacheCombo, cc.xy(3, 1));
                }
                fm_PerformancePanel.add(fm_panel16, cc.xy(4, 12));

                //---- fm_separator14 ----
                fm_separator14.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Anzahl der parallelen Datenbankzugriffe &nbsp;&nbsp;</p></html>");
                fm_separator14.setName("separator14");
                fm_PerformancePanel.add(fm_separator14, cc.xywh(1, 14, 2, 1));

                //---- fm_separator20 ----
                fm_separator20.setTitle("<html><p style=\"font-size:1em;color:#99a3cb\";>Query Cache&nbsp;&nbsp;</p></html>");
                fm_separator20.setName("separator20");
                fm_PerformancePanel.add(fm_separator20, cc.xy(4, 14));

                //---- fm_label20 ----
                fm_label20.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:4px;margin-left:0px;\">Die Anzahl der gleichzeitigen parallelen Zugriffe auf die Datenbank. Der Wert sollte \u00fcber der Anzahl der verf\u00fcgbaren Prozessorkerne liegen.</p></html>");
                fm_label20.setName("label20");
                fm_PerformancePanel.add(fm_label20, cc.xy(1, 16));

                //---- fm_label27 ----
                fm_label27.setText("<html><p style=\"font-size:0.9em;color:#808080;margin-top:4px;margin-left:0px;\">Der Query-Cache merkt sich das Ergebnis von Suchanfragen, und verwendet diese - soweit m\u00f6glich - wieder</p></html>");
                fm_label27.setName("label27");
                fm_PerformancePanel.add(fm_label27, cc.xy(4, 16));

                //======== fm_panel12 ========
                {
                    fm_panel12.setName("panel12");
                    // The same three-column shape as the other right-hand grids. The caption spans
                    // columns 1 and 2 like panel14's, and the access-count field takes column 3.
                    fm_panel12.setLayout(new FormLayout(
                        "[65dlu,default], [12dlu,default], [70dlu,default]",
                        "[16dlu,default]"));

                    //---- fm_ArbeitsspeicherLabel7 ----
                    fm_ArbeitsspeicherLabel7.setText("<html><p>Datenbankzugriffe<br><span style=\"font-size:0.85em;color:#808080;\"> (Standard ist 50)</span></p></html>");
                    fm_ArbeitsspeicherLabel7.setVerticalAlignment(SwingConstants.TOP);
                    fm_ArbeitsspeicherLabel7.setName("ArbeitsspeicherLabel7");
                    fm_panel12.add(fm_ArbeitsspeicherLabel7, cc.xywh(1, 1, 2, 1));

                    //---- fm_DBZugriffCombo ----
                    fm_DBZugriffCombo.setName("DBZugriffCombo");
                    fm_panel12.add(fm_DBZugriffCombo, cc.xy(3, 1));
                }
                fm_PerformancePanel.add(fm_panel12, cc.xy(1, 18));

                //======== fm_panel17 ========
                {
                    fm_panel17.setName("panel17");
                    fm_panel17.setLayout(new FormLayout(
                        "[65dlu,default], [12dlu,default], [70dlu,default]",
                        "[16dlu,default]"));

                    //---- fm_EGVPEmpfangLabel13 ----
                    fm_EGVPEmpfangLabel13.setText("<html><p>Memory:<br><span style=\"font-size:0.85em;color:#808080;\"> (Standard ist 64mb)</span></p></html>");
                    fm_EGVPEmpfangLabel13.setVerticalAlignment(SwingConstants.TOP);
                    fm_EGVPEmpfangLabel13.setName("EGVPEmpfangLabel13");
                    fm_panel17.add(fm_EGVPEmpfangLabel13, cc.xy(1, 1));

                    //---- fm_QueryCacheCombo ----
                    fm_QueryCacheCombo.setModel(new DefaultComboBoxModel(new String[] {
                        "1 Sekunde"
                    }));
                    fm_QueryCacheCombo.setName("QueryCacheCombo");
                    fm_panel17.add(fm_QueryCacheCombo, cc.xy(3, 1));
                }
                fm_PerformancePanel.add(fm_panel17, cc.xy(4, 18));
            }
            // Added fifth and last, so this tab has index 4, and the tab pane now holds all its
            // content.
            fm_TabbedPanel.addTab("Performance", fm_PerformancePanel);
        }
        // The tab pane is added only after all five tabs are filled, so the page's CardLayout
        // receives a complete component. The name "card1" on this outer layout is unrelated to the
        // "card1" inside fm_StackPanel, because each CardLayout has its own names.
        add(fm_TabbedPanel, "card1");

        //---- fm_BrokerLokalCheck ----
        fm_BrokerLokalCheck.setText("Vorschau und Dokumentkonvertierung mit lokalen Userrechten");
        fm_BrokerLokalCheck.setName("BrokerLokalCheck");
    }

    /**
     * The fields are package-private. Subclasses and classes in de.zenlatro.gui.fenster.property
     * can reach them; subclasses in other packages cannot. All of them are assigned in
     * initComponents, before the constructor returns.
     */
    JTabbedPane fm_TabbedPanel;
    /**
     * The names passed to setName are these field names without the fm_ prefix. Each component's
     * getName therefore returns a stable identifier that matches its field.
     */
    JPanel fm_BackupPanel;
    JXTitledSeparator fm_separator4;
    JLabel fm_label4;
    JPanel fm_panel4;
    JLabel fm_EGVPEmpfangLabel5;
    JTextArea fm_BackupLabel;
    JPanel fm_panel1;
    JLabel fm_EGVPEmpfangLabel2;
    JTextArea fm_BackupSchreibRechteLabel;
    JPanel fm_panel3;
    JButton fm_BackupDirButton;
    JXTitledSeparator fm_separator5;
    /**
     * Holds LocalPanel as "card1" and ServerPanel as "card2" in its CardLayout. Only one of the
     * two backup-time controls is visible at a time.
     */
    StackPanel fm_StackPanel;
    JPanel fm_LocalPanel;
    JLabel fm_label5;
    JLabel fm_label3;
    JComboBox fm_LocalAuswahlCombo;
    JPanel fm_ServerPanel;
    JLabel fm_label7;
    JLabel fm_label8;
    JUpDownTextField fm_ServerZeitComnbo;
    JXTitledSeparator fm_separator6;
    JLabel fm_label9;
    JPanel fm_panel5;
    JCheckBox fm_ReplicateCheck;
    JPanel fm_panel2;
    JButton fm_BackupHilfeButton;
    JLabel fm_label2;
    JPanel fm_VolltextPanel;
    JXTitledSeparator fm_separator9;
    JLabel fm_label10;
    JCheckBox fm_VolltextCheck;
    JLabel fm_VolltextHinweisZweiLabel;
    JPanel fm_VolltextCheckPanel;
    JLabel fm_IndizierungLabel;
    JComboBox fm_IndexDelayCombo;
    JLabel fm_UmLabel;
    JUpDownTextField fm_IndexTimeSpin;
    JLabel fm_MaxHitLabel;
    JUpDownTextField fm_MaxHitSpin;
    JLabel fm_MaxHitLabel2;
    JUpDownTextField fm_MaxRunSizeSpin;
    JLabel fm_PDFBoxHinweis;
    JCheckBox fm_PDFBoxCheck;
    JXTitledSeparator fm_separator15;
    JLabel fm_label21;
    JPanel fm_panel13;
    JCheckBox fm_VorschauCheckBox;
    JLabel fm_PreviewSeitenLabel;
    JUpDownTextField fm_PreviewSeitenSpin;
    JLabel fm_PreviewSeitenLabel2;
    JUpDownTextField fm_MaxPreviewPerDay;
    JPanel fm_panel7;
    JButton fm_VolltextHelpButton;
    JPanel fm_ServicePanel;
    JXTitledSeparator fm_separator17;
    JLabel fm_label29;
    JPanel fm_panel19;
    JLabel fm_label23;
    JUpDownTextField fm_KonvertAnzahlCombo;
    JLabel fm_label30;
    JUpDownTextField fm_PreviewAnzahlCombo;
    JXTitledSeparator fm_separator18;
    JLabel fm_label24;
    JPanel fm_panel15;
    JLabel fm_label1;
    /**
     * Six JPopTextField fields form the Zeiträume grid of panel15. Each of the preview and index
     * rows has one "last" field plus a "von" and a "bis" field in column 8.
     */
    JPopTextField fm_LastPreviewDate;
    JLabel fm_label31;
    JPopTextField fm_PreviewLowDateVon;
    JLabel fm_label32;
    JPopTextField fm_PreviewLowDateBis;
    JLabel fm_label25;
    JPopTextField fm_LastIndexDate;
    JLabel fm_label33;
    JPopTextField fm_IndexLowDateVon;
    JLabel fm_label34;
    JPopTextField fm_IndexLowDateBis;
    JLabel fm_label35;
    JLabel fm_label37;
    JUpDownTextField fm_KernzeitVon;
    JLabel fm_label36;
    JUpDownTextField fm_KernzeitBis;
    JPanel fm_DatenbankPanel;
    JXTitledSeparator fm_separator8;
    JLabel fm_label6;
    JPanel fm_panel6;
    JLabel fm_ArbeitsspeicherLabel;
    JComboBox fm_HeapCombo;
    JLabel fm_label15;
    JLabel fm_ArbeitsspeicherLabel2;
    JComboBox fm_WarnungHeapCombo;
    JXTitledSeparator fm_separator12;
    JLabel fm_label16;
    JPanel fm_panel10;
    JLabel fm_ArbeitsspeicherLabel5;
    JLabel fm_DiscFreiLabel;
    JLabel fm_label18;
    JLabel fm_ArbeitsspeicherLabel6;
    JComboBox fm_WarnDiskCombo;
    JXTitledSeparator fm_separator10;
    JLabel fm_label11;
    JPanel fm_panel8;
    JLabel fm_EGVPEmpfangLabel6;
    JUpDownTextField fm_DelaySpin;
    JCheckBox fm_DBcheckCombo;
    JXTitledSeparator fm_separator11;
    JLabel fm_label12;
    JPanel fm_panel9;
    JLabel fm_EGVPEmpfangLabel7;
    JUpDownTextField fm_PortAnwaltSpin;
    JLabel fm_label19;
    /**
     * A JLabel rather than an input field, unlike fm_PortAnwaltSpin, so the second port is only
     * displayed on this page.
     */
    JLabel fm_PortFileLabel;
    JPanel fm_PerformancePanel;
    JLabel fm_label14;
    JXTitledSeparator fm_separator13;
    JXTitledSeparator fm_separator21;
    JLabel fm_label13;
    JLabel fm_label28;
    JPanel fm_panel11;
    JLabel fm_ArbeitsspeicherLabel3;
    JLabel fm_label17;
    JComboBox fm_ThreadpoolCombo;
    JPanel fm_panel18;
    JLabel fm_EGVPEmpfangLabel14;
    JComboBox fm_ProcessCacheCombo;
    JXTitledSeparator fm_separator16;
    JXTitledSeparator fm_separator19;
    JLabel fm_label22;
    JLabel fm_label26;
    JPanel fm_panel14;
    JLabel fm_EGVPEmpfangLabel11;
    JComboBox fm_CallbackCombo;
    JPanel fm_panel16;
    JLabel fm_EGVPEmpfangLabel12;
    JComboBox fm_L2CacheCombo;
    JXTitledSeparator fm_separator14;
    JXTitledSeparator fm_separator20;
    JLabel fm_label20;
    JLabel fm_label27;
    JPanel fm_panel12;
    JLabel fm_ArbeitsspeicherLabel7;
    JUpDownTextField fm_DBZugriffCombo;
    JPanel fm_panel17;
    JLabel fm_EGVPEmpfangLabel13;
    JComboBox fm_QueryCacheCombo;
    JCheckBox fm_BrokerLokalCheck;
}
