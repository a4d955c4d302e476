/*
 * Builds the Swing layout of a two-sided calendar window. The left half lists internal
 * appointments, filtered by a from/to date range, a participant combo and a view combo. The right
 * half lists appointments from an external calendar chosen in a combo. The constructor runs
 * initComponents, which creates the components, nests panels under MigLayout and JGoodies
 * FormLayout constraints, and puts the content panel in the center of this BorderLayout panel; the
 * constructor then marks nine buttons as textured. No listeners, combo items or table rows are
 * attached here. Both halves use the same six-row grid, so their rows line up side by side.
 */
package de.zenlatro.gui.importexport;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JPopTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * The class is abstract, so it is only used through a subclass. The fields have package access, so
 * a subclass or other code in this package can read the inputs, fill the combos and tables, and
 * attach listeners directly without getters.
 */
public abstract class Ui_OrgaKalenderWindow extends javax.swing.JPanel {
    /**
     * Root of the visible layout: a two-column MigLayout panel. It holds the internal half
     * (fm_panel3) in column 0 and the external half (fm_panel1) in column 1.
     */
    JPanel fm_ContentPanel;
    JPanel fm_panel3;
    JLabel fm_label2;
    ZenlatroSVGButton fm_ZeitraumButton;
    JPanel fm_panel7;
    JPanel fm_panel8;
    /**
     * Start of the date range, a JPopTextField placed left of the "bis:" label in fm_panel8.
     * fm_BisDatumCombo, to the right of the label, holds the end of the range.
     */
    JPopTextField fm_VonDatumCombo;
    JLabel fm_label7;
    JPopTextField fm_BisDatumCombo;
    JLabel fm_label9;
    JComboBox fm_TeilnehmerCombo;
    JLabel fm_label8;
    JComboBox fm_InternAnsichtCombo;
    ZenlatroSVGButton fm_InternRefreshButton;
    ZenlatroSVGButton fm_InternSaveButton;
    ZenlatroSeparator fm_separator1;
    JScrollPane fm_scrollPane2;
    /**
     * Table for the internal side. It starts with a DefaultTableModel of two rows and zero
     * columns, so whoever fills it must supply columns or a new model before any cells appear.
     */
    JTable fm_InternView;
    JPanel fm_panel4;
    JButton fm_InternAuswahlButton;
    JButton fm_ExportButton;
    JPanel fm_panel1;
    JLabel fm_label4;
    JComboBox fm_ExternAuswahlCombo;
    JLabel fm_label1;
    JLabel fm_label6;
    JComboBox fm_ExternAnsichtCombo;
    ZenlatroSVGButton fm_ExternRefreshButton;
    ZenlatroSVGButton fm_ExternSaveButton;
    ZenlatroSeparator fm_separator2;
    JScrollPane fm_scrollPane1;
    /**
     * Table for the external side. It starts with an empty DefaultTableModel of no rows and no
     * columns.
     */
    JTable fm_ExternView;
    JPanel fm_panel2;
    JButton fm_ExternAuswahlButton;
    JButton fm_ImportButton;
    JButton fm_CloseButton;
    JButton fm_HilfeButton;

    /**
     * initComponents must run first, because every field is null until it does and the
     * putClientProperty calls would throw NullPointerException. "JButton.buttonType" is a plain
     * client-property entry: a look-and-feel that reads the key styles the button as "textured",
     * and any other look-and-feel leaves the button as it is. fm_ZeitraumButton and fm_HilfeButton
     * do not get this property.
     */
    public Ui_OrgaKalenderWindow() {
        initComponents();
        fm_CloseButton.putClientProperty("JButton.buttonType","textured");
        fm_ExportButton.putClientProperty("JButton.buttonType","textured");
        fm_ImportButton.putClientProperty("JButton.buttonType","textured");
        fm_ExternAuswahlButton.putClientProperty("JButton.buttonType","textured");
        fm_InternAuswahlButton.putClientProperty("JButton.buttonType","textured");
        fm_ExternRefreshButton.putClientProperty("JButton.buttonType","textured");
        fm_InternRefreshButton.putClientProperty("JButton.buttonType","textured");
        fm_ExternSaveButton.putClientProperty("JButton.buttonType","textured");
        fm_InternSaveButton.putClientProperty("JButton.buttonType","textured");
    }

    /**
     * Creates every component up front, then configures them from the outside in. Each nested
     * block fills a child panel and adds it to its parent only at the block's end, so a child is
     * complete when it is placed. MigLayout panels take strings of the form "cell column row
     * [spanX spanY]", with indices starting at 0. FormLayout panels take CellConstraints from cc,
     * with indices starting at 1.
     */
    private void initComponents() {
        fm_ContentPanel = new JPanel();
        fm_panel3 = new JPanel();
        fm_label2 = new JLabel();
        fm_ZeitraumButton = new ZenlatroSVGButton();
        fm_panel7 = new JPanel();
        fm_panel8 = new JPanel();
        fm_VonDatumCombo = new JPopTextField();
        fm_label7 = new JLabel();
        fm_BisDatumCombo = new JPopTextField();
        fm_label9 = new JLabel();
        fm_TeilnehmerCombo = new JComboBox();
        fm_label8 = new JLabel();
        fm_InternAnsichtCombo = new JComboBox();
        fm_InternRefreshButton = new ZenlatroSVGButton();
        fm_InternSaveButton = new ZenlatroSVGButton();
        fm_separator1 = new ZenlatroSeparator();
        fm_scrollPane2 = new JScrollPane();
        fm_InternView = new JTable();
        fm_panel4 = new JPanel();
        fm_InternAuswahlButton = new JButton();
        fm_ExportButton = new JButton();
        fm_panel1 = new JPanel();
        fm_label4 = new JLabel();
        fm_ExternAuswahlCombo = new JComboBox();
        fm_label1 = new JLabel();
        fm_label6 = new JLabel();
        fm_ExternAnsichtCombo = new JComboBox();
        fm_ExternRefreshButton = new ZenlatroSVGButton();
        fm_ExternSaveButton = new ZenlatroSVGButton();
        fm_separator2 = new ZenlatroSeparator();
        fm_scrollPane1 = new JScrollPane();
        fm_ExternView = new JTable();
        fm_panel2 = new JPanel();
        fm_ExternAuswahlButton = new JButton();
        fm_ImportButton = new JButton();
        fm_CloseButton = new JButton();
        fm_HilfeButton = new JButton();
        // One CellConstraints instance serves every FormLayout add in this method. Each cc.xy or
        // cc.xywh call sets its position just before the add that uses it.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        {
            // This fixed preferred size of 950x500 replaces the size the layout would compute. A
            // window packed around this panel therefore starts at that size.
            setPreferredSize(new Dimension(950, 500));
            // setName only stores an identifier that getName returns later; it does not affect
            // layout. The same holds for every setName call below.
            setName("this");
            setLayout(new BorderLayout());

            //======== fm_ContentPanel ========
            {
                fm_ContentPanel.setOpaque(true);
                fm_ContentPanel.setFocusable(false);
                fm_ContentPanel.setName("ContentPanel");
                // "insets 0" and "gap 0 0" drop MigLayout's default spacing, so only the explicit
                // gaps count: 12apt left, 12apt between the halves and 12apt right. Both columns
                // grow with equal weight, so extra width is split evenly between the halves.
                // "hidemode 3" makes invisible components take no size and drop their gaps.
                fm_ContentPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    // columns
                    "12apt[grow,fill]12apt[grow,fill]12apt",
                    // rows
                    "[grow,fill]"));

                //======== fm_panel3 ========
                {
                    fm_panel3.setName("panel3");
                    // There are five columns: 0 labels, 1 a growing input column, 2 the refresh
                    // button, 3 the save button, 4 a growing filler, so extra width splits between
                    // columns 1 and 4. There are six rows: 0 date range, 1 participant, 2 view
                    // plus buttons, 3 a separator fixed at 12apt, 4 the table taking all spare
                    // height, 5 the button bar. fm_panel1 uses this exact row spec.
                    fm_panel3.setLayout(new MigLayout(
                        "insets 0,hidemode 3",
                        // columns
                        "0[shrink 0,fill]6apt[grow,fill]9apt[shrink 0,fill]9apt[shrink 0,fill]9apt[grow,fill]0",
                        // rows
                        "12apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]6apt[12apt,shrink 0,center]6apt[grow,fill]12apt[shrink 0,center]12apt"));

                    //---- fm_label2 ----
                    fm_label2.setText("Zeitraum:");
                    fm_label2.setName("label2");
                    // "alignx left,growx 0" keeps the label at its natural width on the left, even
                    // though column 0 is declared fill.
                    fm_panel3.add(fm_label2, "cell 0 0,alignx left,growx 0");

                    //---- fm_ZeitraumButton ----
                    fm_ZeitraumButton.setZenlatroStyleOnly(false);
                    fm_ZeitraumButton.setHorizontalAlignment(SwingConstants.LEFT);
                    fm_ZeitraumButton.setNoText(true);
                    fm_ZeitraumButton.setIconHeight(22);
                    fm_ZeitraumButton.setIconWidth(22);
                    fm_ZeitraumButton.setEnabledUri("tool/PfeilRRegular.svg");
                    fm_ZeitraumButton.setHooverUri("tool/PfeilRHover.svg");
                    fm_ZeitraumButton.setPressedUri("tool/PfeilRPressed.svg");
                    fm_ZeitraumButton.setWidthFactor(1.0F);
                    fm_ZeitraumButton.setName("ZeitraumButton");
                    // The button shares cell 0 0 with fm_label2. MigLayout's default horizontal
                    // flow places both in that cell side by side, so the arrow icon sits right of
                    // the "Zeitraum:" label.
                    fm_panel3.add(fm_ZeitraumButton, "cell 0 0");

                    //======== fm_panel7 ========
                    {
                        fm_panel7.setName("panel7");
                        // Column 1 is at least 80dlu wide and column 2 takes the remaining width.
                        // fm_panel8 spans both columns (xywh 1,1,2,1), so the date fields get at
                        // least 80dlu when space allows and still widen with the panel.
                        fm_panel7.setLayout(new FormLayout(
                            "[80dlu,default], default:grow",
                            "default"));

                        //======== fm_panel8 ========
                        {
                            fm_panel8.setName("panel8");
                            // Columns 1, 3 and 5 hold the from field, the "bis:" label and the to
                            // field. Columns 2 and 4 are the standard label-component gaps. Both
                            // outer columns grow with equal weight, so extra width is split evenly
                            // between the two date fields while the label keeps its natural width.
                            fm_panel8.setLayout(new FormLayout(
                                "default:grow, $lcgap, default, $lcgap, default:grow",
                                "default"));

                            //---- fm_VonDatumCombo ----
                            fm_VonDatumCombo.setToolTipText("<html>Geben Sie bitte ein, ab welchem<br />Zeitpunkt die Termine<br />dargestellt werden sollen.</html>");
                            fm_VonDatumCombo.setName("VonDatumCombo");
                            fm_panel8.add(fm_VonDatumCombo, cc.xy(1, 1));

                            //---- fm_label7 ----
                            fm_label7.setText("bis:");
                            fm_label7.setHorizontalAlignment(SwingConstants.LEFT);
                            fm_label7.setName("label7");
                            fm_panel8.add(fm_label7, cc.xy(3, 1));

                            //---- fm_BisDatumCombo ----
                            fm_BisDatumCombo.setToolTipText("<html>Geben Sie bitte ein, bis zu welchem<br />Zeitpunkt die Termine<br />dargestellt werden sollen.</html>");
                            fm_BisDatumCombo.setName("BisDatumCombo");
                            fm_panel8.add(fm_BisDatumCombo, cc.xy(5, 1));
                        }
                        fm_panel7.add(fm_panel8, cc.xywh(1, 1, 2, 1));
                    }
                    fm_panel3.add(fm_panel7, "cell 1 0");

                    //---- fm_label9 ----
                    fm_label9.setText("Teilnehmer:");
                    fm_label9.setHorizontalAlignment(SwingConstants.RIGHT);
                    fm_label9.setName("label9");
                    // "gapx null 6" keeps the default gap on the left and sets a gap of 6 on the
                    // right of the label.
                    fm_panel3.add(fm_label9, "cell 0 1,alignx left,growx 0,gapx null 6");

                    //---- fm_TeilnehmerCombo ----
                    fm_TeilnehmerCombo.setToolTipText("<html>Wählen Sie hier, ob alle Termine<br />oder nur Termine mit bestimmten<br />Bearbeitern (Teilnehmern) angezeigt<br />werden sollen.</html>");
                    fm_TeilnehmerCombo.setName("TeilnehmerCombo");
                    fm_panel3.add(fm_TeilnehmerCombo, "cell 1 1");

                    //---- fm_label8 ----
                    fm_label8.setText("Ansicht:");
                    fm_label8.setHorizontalAlignment(SwingConstants.RIGHT);
                    fm_label8.setName("label8");
                    fm_panel3.add(fm_label8, "cell 0 2,alignx left,growx 0,gapx null 6");

                    //---- fm_InternAnsichtCombo ----
                    fm_InternAnsichtCombo.setToolTipText("<html>Wählen Sie die darzustellenden Personen<br>(Alle oder Exportvorschlagt)</html>");
                    fm_InternAnsichtCombo.setName("InternAnsichtCombo");
                    fm_panel3.add(fm_InternAnsichtCombo, "cell 1 2");

                    //---- fm_InternRefreshButton ----
                    fm_InternRefreshButton.setToolTipText("<html>Aktualisiert die Liste der<br />Personen aus Zenlatro.</html>");
                    // The leading slash makes the path absolute on the classpath, looked up
                    // through the runtime class. If the resource is missing, getResource returns
                    // null and the ImageIcon constructor throws, so the panel cannot be built. The
                    // same applies to every icon loaded this way below.
                    fm_InternRefreshButton.setIcon(new ImageIcon(getClass().getResource("/icons/update_black16.png")));
                    fm_InternRefreshButton.setFocusable(false);
                    fm_InternRefreshButton.setFocusPainted(false);
                    fm_InternRefreshButton.setNoText(true);
                    fm_InternRefreshButton.setIconHeight(22);
                    fm_InternRefreshButton.setIconWidth(22);
                    fm_InternRefreshButton.setDisabledUri("tool/UpdateDisabled.svg");
                    fm_InternRefreshButton.setEnabledUri("tool/UpdateRegular.svg");
                    fm_InternRefreshButton.setHooverUri("tool/UpdateHover.svg");
                    fm_InternRefreshButton.setPressedUri("tool/UpdatePressed.svg");
                    fm_InternRefreshButton.setName("InternRefreshButton");
                    // The refresh and save buttons sit in columns 2 and 3 of row 2, beside the
                    // view combo. Those columns stay empty in rows 0 and 1.
                    fm_panel3.add(fm_InternRefreshButton, "cell 2 2");

                    //---- fm_InternSaveButton ----
                    fm_InternSaveButton.setToolTipText("<html>Diese Schaltfläche sehen Sie nur,<br />wenn das Speichern der Zenlatro-Daten<br />derzeit nicht erfolgreich war. Das<br />Speichern wird ein weiteres Mal<br />veranlasst.</html>");
                    fm_InternSaveButton.setIcon(new ImageIcon(getClass().getResource("/icons/diskette_black16.png")));
                    fm_InternSaveButton.setFocusable(false);
                    fm_InternSaveButton.setFocusPainted(false);
                    fm_InternSaveButton.setNoText(true);
                    fm_InternSaveButton.setIconHeight(23);
                    fm_InternSaveButton.setIconWidth(23);
                    fm_InternSaveButton.setDisabledUri("tool/DisketteDisabled.svg");
                    fm_InternSaveButton.setEnabledUri("tool/Diskette.svg");
                    fm_InternSaveButton.setHooverUri("tool/DisketteHover.svg");
                    fm_InternSaveButton.setPressedUri("tool/DiskettePressed.svg");
                    fm_InternSaveButton.setName("InternSaveButton");
                    // "gapy null 3apt" adds 3apt below the button. Because fm_panel3 uses hidemode
                    // 3, hiding this button, as its tooltip describes, shrinks its cell and gaps
                    // to zero instead of leaving a blank slot.
                    fm_panel3.add(fm_InternSaveButton, "cell 3 2,gapy null 3apt");

                    //---- fm_separator1 ----
                    fm_separator1.setText("Interne Termine: ");
                    fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
                    fm_separator1.setName("separator1");
                    // "cell 0 3 5 1" spans all five columns, so the heading runs the full width of
                    // the half. The table and the button bar below use the same span in rows 4 and
                    // 5.
                    fm_panel3.add(fm_separator1, "cell 0 3 5 1");

                    //======== fm_scrollPane2 ========
                    {
                        // With no horizontal scroll bar, the table's columns must fit the viewport
                        // width. This relies on JTable's default auto-resize mode to share that
                        // width among the columns.
                        fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        fm_scrollPane2.setName("scrollPane2");

                        //---- fm_InternView ----
                        fm_InternView.setModel(new DefaultTableModel(
                                2, 0));
                        fm_InternView.setName("InternView");
                        fm_scrollPane2.setViewportView(fm_InternView);
                    }
                    // The scroll pane sits in the [grow,fill] row 4, so it alone absorbs any
                    // change in the window's height.
                    fm_panel3.add(fm_scrollPane2, "cell 0 4 5 1");

                    //======== fm_panel4 ========
                    {
                        fm_panel4.setName("panel4");
                        // Button bar for the internal side. It has a fixed 130apt column at each
                        // end and a growing spacer between them, so "Auswahl" stays left and
                        // "Export" stays right. The trailing 12apt keeps Export off the panel's
                        // right edge.
                        fm_panel4.setLayout(new MigLayout(
                            "insets 0,hidemode 3",
                            // columns
                            "0[130apt,shrink 0,fill]0[12apt,grow,fill]0[130apt,shrink 0,fill]12apt",
                            // rows
                            "0[shrink 0,center]0"));

                        //---- fm_InternAuswahlButton ----
                        fm_InternAuswahlButton.setText("Auswahl");
                        fm_InternAuswahlButton.setToolTipText("<html>Wählt alle Einträge<br />aus Zenlatro aus.</html>");
                        fm_InternAuswahlButton.setIcon(null);
                        fm_InternAuswahlButton.setName("InternAuswahlButton");
                        fm_panel4.add(fm_InternAuswahlButton, "cell 0 0");

                        //---- fm_ExportButton ----
                        fm_ExportButton.setText("Export");
                        fm_ExportButton.setHorizontalTextPosition(SwingConstants.LEFT);
                        // Margins of 2 on every side keep the button compact. Text position LEFT
                        // places the label left of any icon that is set on it later.
                        fm_ExportButton.setMargin(new Insets(2, 2, 2, 2));
                        fm_ExportButton.setToolTipText("<html>Startet einen Assistenten zum<br />Export der ausgewählten<br />Personen aus Zenlatro.</html>");
                        fm_ExportButton.setName("ExportButton");
                        fm_panel4.add(fm_ExportButton, "cell 2 0");
                    }
                    // The button bar spans all five columns in row 5, below the table.
                    fm_panel3.add(fm_panel4, "cell 0 5 5 1");
                }
                fm_ContentPanel.add(fm_panel3, "cell 0 0");

                //======== fm_panel1 ========
                {
                    fm_panel1.setName("panel1");
                    fm_panel1.setLayout(new MigLayout(
                        "insets 0,hidemode 3",
                        // columns
                        "0[shrink 0,fill]6apt[200apt,shrink 0,fill]9apt[shrink 0,fill]9apt[shrink 0,fill]9apt[12apt:n,grow,fill]0",
                        // rows
                        "12apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]6apt[12apt,shrink 0,center]6apt[grow,fill]12apt[shrink 0,center]12apt"));

                    //---- fm_label4 ----
                    fm_label4.setText("Externer Kalender:");
                    fm_label4.setHorizontalAlignment(SwingConstants.RIGHT);
                    fm_label4.setName("label4");
                    fm_panel1.add(fm_label4, "cell 0 0,alignx left,growx 0");

                    //---- fm_ExternAuswahlCombo ----
                    fm_ExternAuswahlCombo.setToolTipText("<html>Wählen Sie die zu synchronisierende<br />externe Quelle aus. </html>");
                    fm_ExternAuswahlCombo.setName("ExternAuswahlCombo");
                    fm_panel1.add(fm_ExternAuswahlCombo, "cell 1 0");

                    //---- fm_label1 ----
                    fm_label1.setText(" ");
                    fm_label1.setName("label1");
                    fm_panel1.add(fm_label1, "cell 0 1");

                    //---- fm_label6 ----
                    fm_label6.setText("Ansicht:");
                    fm_label6.setHorizontalAlignment(SwingConstants.RIGHT);
                    fm_label6.setName("label6");
                    fm_panel1.add(fm_label6, "cell 0 2,alignx left,growx 0");

                    //---- fm_ExternAnsichtCombo ----
                    fm_ExternAnsichtCombo.setToolTipText("<html>Wählen Sie die darzustellenden Personen<br>(Alle oder Importvorschlag)</html>");
                    fm_ExternAnsichtCombo.setName("ExternAnsichtCombo");
                    fm_panel1.add(fm_ExternAnsichtCombo, "cell 1 2");

                    //---- fm_ExternRefreshButton ----
                    fm_ExternRefreshButton.setToolTipText("<html>Aktualisiert die Liste der Personen<br />aus der externen Quelle.</html>");
                    fm_ExternRefreshButton.setIcon(new ImageIcon(getClass().getResource("/icons/update_black16.png")));
                    fm_ExternRefreshButton.setFocusable(false);
                    fm_ExternRefreshButton.setFocusPainted(false);
                    fm_ExternRefreshButton.setWidthFactor(1.0F);
                    fm_ExternRefreshButton.setNoText(true);
                    fm_ExternRefreshButton.setIconHeight(22);
                    fm_ExternRefreshButton.setIconWidth(22);
                    fm_ExternRefreshButton.setEnabledUri("tool/UpdateRegular.svg");
                    fm_ExternRefreshButton.setDisabledUri("tool/UpdateDisabled.svg");
                    fm_ExternRefreshButton.setHooverUri("tool/UpdateHover.svg");
                    fm_ExternRefreshButton.setPressedUri("tool/UpdatePressed.svg");
                    fm_ExternRefreshButton.setName("ExternRefreshButton");
                    // The refresh and save buttons occupy columns 2 and 3 of row 2, matching their
                    // positions in the left half.
                    fm_panel1.add(fm_ExternRefreshButton, "cell 2 2");

                    //---- fm_ExternSaveButton ----
                    fm_ExternSaveButton.setToolTipText("<html>Diese Schaltfläche sehen Sie nur,<br />wenn das Speichern der externen<br />Daten derzeit nicht erfolgreich war.<br />Das Speichern wird ein weiteres Mal<br />veranlasst.</html>");
                    fm_ExternSaveButton.setIcon(new ImageIcon(getClass().getResource("/icons/diskette_black16.png")));
                    fm_ExternSaveButton.setFocusable(false);
                    fm_ExternSaveButton.setFocusPainted(false);
                    fm_ExternSaveButton.setWidthFactor(1.0F);
                    fm_ExternSaveButton.setNoText(true);
                    fm_ExternSaveButton.setEnabledUri("tool/Diskette.svg");
                    fm_ExternSaveButton.setIconHeight(23);
                    fm_ExternSaveButton.setIconWidth(23);
                    fm_ExternSaveButton.setDisabledUri("tool/DisketteDisabled.svg");
                    fm_ExternSaveButton.setHooverUri("tool/DisketteHover.svg");
                    fm_ExternSaveButton.setPressedUri("tool/DiskettePressed.svg");
                    fm_ExternSaveButton.setName("ExternSaveButton");
                    // Same placement as the internal save button. hidemode 3 in fm_panel1 likewise
                    // collapses this button's cell when it is hidden.
                    fm_panel1.add(fm_ExternSaveButton, "cell 3 2,gapy null 3apt");

                    //---- fm_separator2 ----
                    fm_separator2.setText("Externe Termine: ");
                    fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
                    fm_separator2.setName("separator2");
                    fm_panel1.add(fm_separator2, "cell 0 3 5 1");

                    //======== fm_scrollPane1 ========
                    {
                        fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        fm_scrollPane1.setName("scrollPane1");

                        //---- fm_ExternView ----
                        fm_ExternView.setModel(new DefaultTableModel());
                        fm_ExternView.setName("ExternView");
                        fm_scrollPane1.setViewportView(fm_ExternView);
                    }
                    // Spans all five columns in the growing row 4, so the external table takes the
                    // spare height of the right half.
                    fm_panel1.add(fm_scrollPane1, "cell 0 4 5 1");

                    //======== fm_panel2 ========
                    {
                        fm_panel2.setName("panel2");
                        // "gap 0 0" removes default gaps, leaving the explicit ones. The columns
                        // are a 12apt lead-in, "Auswahl" and "Import" at 130apt each with 12apt
                        // between them, a growing spacer, then "Schließen" at 130apt flush right.
                        // The row is at least 21 high.
                        fm_panel2.setLayout(new MigLayout(
                            "insets 0,hidemode 3,gap 0 0",
                            // columns
                            "12apt[130apt,shrink 0,fill]12apt[130apt,shrink 0,fill]0[12apt,grow,fill]0[130apt,shrink 0,fill]0",
                            // rows
                            "[21:n,center]"));

                        //---- fm_ExternAuswahlButton ----
                        fm_ExternAuswahlButton.setText("Auswahl");
                        fm_ExternAuswahlButton.setToolTipText("<html>Wählt alle Einträge<br />der externen Quelle aus.</html>");
                        fm_ExternAuswahlButton.setIcon(null);
                        fm_ExternAuswahlButton.setName("ExternAuswahlButton");
                        fm_panel2.add(fm_ExternAuswahlButton, "cell 0 0");

                        //---- fm_ImportButton ----
                        fm_ImportButton.setText("Import");
                        fm_ImportButton.setHorizontalTextPosition(SwingConstants.LEFT);
                        fm_ImportButton.setMargin(new Insets(2, 2, 2, 2));
                        fm_ImportButton.setToolTipText("<html>Startet einen Assistenten zum<br />Import der ausgewählten<br />Personen nach Zenlatro.</html>");
                        fm_ImportButton.setName("ImportButton");
                        // Import sits in column 1 right after Auswahl. Column 2 is the growing
                        // spacer that pushes the close button to the far right.
                        fm_panel2.add(fm_ImportButton, "cell 1 0");

                        //---- fm_CloseButton ----
                        fm_CloseButton.setText("Schlie\u00dfen");
                        fm_CloseButton.setName("CloseButton");
                        fm_panel2.add(fm_CloseButton, "cell 3 0");
                    }
                    // The button bar goes in row 5 across all columns, closing the right half's
                    // grid.
                    fm_panel1.add(fm_panel2, "cell 0 5 5 1");
                }
                // The external half goes into column 1 of fm_ContentPanel. Because that panel's
                // single row is [grow,fill], both halves stretch to the full height.
                fm_ContentPanel.add(fm_panel1, "cell 1 0");
            }
            // Only fm_ContentPanel is added to this BorderLayout panel, in CENTER, so it receives
            // all of the panel's space.
            add(fm_ContentPanel, BorderLayout.CENTER);

            //---- fm_HilfeButton ----
            fm_HilfeButton.setIcon(null);
            fm_HilfeButton.setText("?");
            // A 26x26 preferred size keeps the one-character "?" button square.
            fm_HilfeButton.setPreferredSize(new Dimension(26, 26));
            fm_HilfeButton.setName("HilfeButton");
        }
    }

}
