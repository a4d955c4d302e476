/*
 * Builds the journal overview panel. At the top is a two-row filter bar holding a period combo, a
 * sealed-state combo, a search field, a sort combo, an export-state combo, a preview checkbox and
 * a document combo. A separator, a scrolling JTable and a row of five buttons follow. Construction
 * runs in one pass: initComponents creates every component, sets its text, tooltip and name, and
 * places it into a MigLayout cell, and only then does the constructor style the buttons. No data
 * is loaded and no listeners are attached here. The components are package-private fields,
 * reachable from any class in the same package for filling models and handling input.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.components.ZenlatroSVGImage;
import de.zenlatro.swing.components.JInfoTextField;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class Ui_BuchungUebersichtWidget extends JPanel {

    /**
     * initComponents must run before the putClientProperty calls, because the button fields stay
     * null until it assigns them. The "JButton.buttonType" client property is read by
     * look-and-feels that support it, such as the macOS Aqua look and feel; elsewhere it is only
     * stored on the button.
     */
    public Ui_BuchungUebersichtWidget() {
        initComponents();
        fm_AkteButton.putClientProperty("JButton.buttonType", "textured");
        fm_RechnungButton.putClientProperty("JButton.buttonType", "textured");
        fm_HabenkontoButton.putClientProperty("JButton.buttonType", "textured");
        fm_SollkontoButton.putClientProperty("JButton.buttonType", "textured");
        fm_SteuerkontoButton.putClientProperty("JButton.buttonType", "textured");
    }
    /**
     * The combo boxes are raw types, so the types of their items are not checked at compile time.
     */
    JLabel fm_label2;
    JComboBox fm_PeriodeCombo;
    JLabel fm_label3;
    JComboBox fm_VersiegeltCombo;
    ZenlatroSVGImage fm_KreisRotImage;
    JLabel fm_label1;
    JInfoTextField fm_FilterEdit;
    JLabel fm_label4;
    JComboBox fm_SortCombo;
    JLabel fm_label5;
    JComboBox fm_ExportCombo;
    JCheckBox fm_VorschauCheck;
    JLabel fm_label6;
    JComboBox fm_BelegeCombo;
    JSeparator fm_separator1;
    JScrollPane fm_scrollPane1;
    JTable fm_JournalView;
    JPanel fm_panel1;
    JButton fm_SollkontoButton;
    JButton fm_HabenkontoButton;
    JButton fm_SteuerkontoButton;
    JButton fm_AkteButton;
    JButton fm_RechnungButton;

    /**
     * Creates every component first, then configures and adds each one. The "cell column row
     * [spanx spany]" strings address the grid declared in the layout just below, so editing its
     * column or row lists moves where components land.
     */
    private void initComponents() {
        fm_label2 = new JLabel();
        fm_PeriodeCombo = new JComboBox<>();
        fm_label3 = new JLabel();
        fm_VersiegeltCombo = new JComboBox<>();
        fm_KreisRotImage = new ZenlatroSVGImage();
        fm_label1 = new JLabel();
        fm_FilterEdit = new JInfoTextField();
        fm_label4 = new JLabel();
        fm_SortCombo = new JComboBox<>();
        fm_label5 = new JLabel();
        fm_ExportCombo = new JComboBox<>();
        fm_VorschauCheck = new JCheckBox();
        fm_label6 = new JLabel();
        fm_BelegeCombo = new JComboBox<>();
        fm_separator1 = new JSeparator();
        fm_scrollPane1 = new JScrollPane();
        fm_JournalView = new JTable();
        fm_panel1 = new JPanel();
        fm_SollkontoButton = new JButton();
        fm_HabenkontoButton = new JButton();
        fm_SteuerkontoButton = new JButton();
        fm_AkteButton = new JButton();
        fm_RechnungButton = new JButton();

        //======== this ========
        setBorder(new EmptyBorder(12, 12, 12, 12));
        setName("this");
        // The grid has seven columns (0–6) and five rows (0–4). "insets 0" plus the leading and
        // trailing "0" gaps leave all outer spacing to the 12-pixel empty border. Columns 4 and 5
        // right-align their contents, and columns 4, 5 and 6 share extra width in the ratio
        // 50:100:30. Row 2 is a 12apt strip for the separator, and row 3 is the only growing row,
        // for the table. "hidemode 3" makes hidden components take no space.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "0[shrink 0,fill]" +
            "6apt[170apt,shrink 0,fill]" +
            "12apt[shrink 0,fill]" +
            "6apt[156apt,shrink 0,fill]" +
            "12apt[grow 50,right]" +
            "3apt[grow,shrink 0,right]" +
            "6apt[120apt,grow 30,fill]" +
            "0",
            // rows
            "0[shrink 0,center]" +
            "3apt[shrink 0,center]" +
            "3apt[12apt,shrink 0,center]" +
            "3apt[grow,fill]" +
            "18apt[shrink 0,center]" +
            "0"));

        //---- label2 ----
        fm_label2.setText("Buchungsperiode:");
        // Most controls get a font one point smaller than their default, for example 13 pt becomes
        // 12 pt. deriveFont(float) keeps the family and style and changes only the size.
        fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
        fm_label2.setName("label2");
        add(fm_label2, "cell 0 0");

        //---- PeriodeCombo ----
        fm_PeriodeCombo.setToolTipText("<html>Wählen Sie bitte eine bestimmte Buchungsperiode<br />oder alle Perioden. Es werden nur diejenigen Buchungen<br />angezeigt, die in die ausgewählte Buchungsperiode fallen.</html>");
        fm_PeriodeCombo.setFont(fm_PeriodeCombo.getFont().deriveFont(fm_PeriodeCombo.getFont().getSize() - 1f));
        fm_PeriodeCombo.setName("PeriodeCombo");
        // Column 1 is sized 170apt and set not to shrink, so the period combo keeps its width when
        // the panel narrows.
        add(fm_PeriodeCombo, "cell 1 0");

        //---- label3 ----
        fm_label3.setText("Versiegelt:");
        fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
        fm_label3.setName("label3");
        add(fm_label3, "cell 2 0");

        //---- VersiegeltCombo ----
        fm_VersiegeltCombo.setToolTipText("<html>Wählen Sie ob nur die versiegelten<br />oder alle Buchungen (unabhängig<br />davon, ob Sie versiegelt sind oder nicht)<br />in das Buchungsjournal aufgenommen<br />werden sollen.</html>");
        fm_VersiegeltCombo.setFont(fm_VersiegeltCombo.getFont().deriveFont(fm_VersiegeltCombo.getFont().getSize() - 1f));
        fm_VersiegeltCombo.setName("VersiegeltCombo");
        add(fm_VersiegeltCombo, "cell 3 0");

        //---- KreisRotImage ----
        fm_KreisRotImage.setIconHeight(22);
        fm_KreisRotImage.setIconWidth(22);
        fm_KreisRotImage.setEnabledUri("tool/LupeRed.svg");
        fm_KreisRotImage.setOpaque(false);
        fm_KreisRotImage.setName("KreisRotImage");
        // The search icon and the following label share cell 4 0. MigLayout lays components in one
        // cell side by side in the order they are added, so the icon sits just left of "Buchung
        // suchen:", and the column right-aligns the pair.
        add(fm_KreisRotImage, "cell 4 0");

        //---- label1 ----
        fm_label1.setText("Buchung suchen:");
        fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
        fm_label1.setName("label1");
        add(fm_label1, "cell 4 0");

        //---- FilterEdit ----
        fm_FilterEdit.setFont(fm_FilterEdit.getFont().deriveFont(fm_FilterEdit.getFont().getSize() - 1f));
        fm_FilterEdit.setDeleteButton(true);
        fm_FilterEdit.setInfoText("Suchbegriff eingeben");
        fm_FilterEdit.setName("FilterEdit");
        // Spans columns 5 and 6 and grows horizontally to fill both.
        add(fm_FilterEdit, "cell 5 0 2 1,growx");

        //---- label4 ----
        fm_label4.setText("Sortieren:");
        fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 1f));
        fm_label4.setName("label4");
        add(fm_label4, "cell 0 1");

        //---- SortCombo ----
        fm_SortCombo.setToolTipText("<html>Wählen Sie, ob die Buchungen nach<br />Transaktionsnummer, nach Journalnummer,<br />nach Belegdatum oder nach Buchungsdatum<br />sortiert werden sollen.</html>");
        fm_SortCombo.setFont(fm_SortCombo.getFont().deriveFont(fm_SortCombo.getFont().getSize() - 1f));
        fm_SortCombo.setName("SortCombo");
        add(fm_SortCombo, "cell 1 1");

        //---- label5 ----
        fm_label5.setText("Export:");
        fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 1f));
        fm_label5.setName("label5");
        add(fm_label5, "cell 2 1");

        //---- ExportCombo ----
        fm_ExportCombo.setToolTipText("<html>Wählen Sie, ob nur die exportierten oder<br />alle Buchungen (unabhängig vom Exportstatus)<br />in das Buchungsjournal aufgenommen werden.</html>");
        fm_ExportCombo.setFont(fm_ExportCombo.getFont().deriveFont(fm_ExportCombo.getFont().getSize() - 1f));
        fm_ExportCombo.setName("ExportCombo");
        add(fm_ExportCombo, "cell 3 1");

        //---- VorschauCheck ----
        fm_VorschauCheck.setText("Belegvorschau");
        fm_VorschauCheck.setName("VorschauCheck");
        // "gapx null 6apt" keeps the default left gap and sets a 6apt gap on the right, before the
        // "Belege:" label in column 5.
        add(fm_VorschauCheck, "cell 4 1,gapx null 6apt");

        //---- label6 ----
        fm_label6.setText("Belege:");
        fm_label6.setName("label6");
        add(fm_label6, "cell 5 1");

        //---- BelegeCombo ----
        fm_BelegeCombo.setName("BelegeCombo");
        add(fm_BelegeCombo, "cell 6 1");

        //---- separator1 ----
        fm_separator1.setName("separator1");
        // Spans all seven columns of row 2, so the line runs the full width between the filter bar
        // and the table.
        add(fm_separator1, "cell 0 2 7 1");

        //======== scrollPane1 ========
        {
            fm_scrollPane1.setName("scrollPane1");

            //---- JournalView ----
            fm_JournalView.setName("JournalView");
            // Because the table is the viewport view of a scroll pane, JTable puts its header into
            // the pane's column header, and the rows scroll beneath it.
            fm_scrollPane1.setViewportView(fm_JournalView);
        }
        add(fm_scrollPane1, "cell 0 3 7 1");

        //======== panel1 ========
        {
            fm_panel1.setName("panel1");
            // The button bar has its own seven-column grid. Buttons sit in columns 0, 1, 3, 4 and
            // 5. Column 2 (sized 6) and column 6 split the leftover width equally (grow 50 each),
            // which opens a gap after the first two buttons and leaves trailing space on the
            // right.
            fm_panel1.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "0[120apt,shrink 0,fill]" +
                "6apt[138apt,shrink 0,fill]" +
                "0[6,grow 50,fill]" +
                "0[138apt,shrink 0,fill]" +
                "6apt[102apt,shrink 0,fill]" +
                "6apt[120apt,shrink 0,fill]" +
                "0[grow 50,fill]" +
                "0",
                // rows
                "0[shrink 0,center]" +
                "0"));

            //---- SollkontoButton ----
            fm_SollkontoButton.setText("Sollkonto");
            fm_SollkontoButton.setToolTipText("<html>Wenn diese Buchung einer Akte zugeordnet<br />(aktenbezogene Buchung) ist, können Sie mit<br />einem Klick auf diese Schaltfläche zur Akte springen.</html>");
            fm_SollkontoButton.setName("SollkontoButton");
            fm_panel1.add(fm_SollkontoButton, "cell 0 0");

            //---- HabenkontoButton ----
            fm_HabenkontoButton.setText("Habenkonto");
            fm_HabenkontoButton.setToolTipText("<html>Wenn diese Buchung auf den offenen Posten<br />einer Rechnung erfolgt ist, können Sie hier die<br />Rechnung öffnen.</html>");
            fm_HabenkontoButton.setName("HabenkontoButton");
            fm_panel1.add(fm_HabenkontoButton, "cell 1 0");

            //---- SteuerkontoButton ----
            fm_SteuerkontoButton.setText("Steuerkonto");
            fm_SteuerkontoButton.setToolTipText("<html>Wenn diese Buchung auf den offenen Posten<br />einer Rechnung erfolgt ist, können Sie hier die<br />Rechnung öffnen.</html>");
            fm_SteuerkontoButton.setName("SteuerkontoButton");
            fm_panel1.add(fm_SteuerkontoButton, "cell 3 0");

            //---- AkteButton ----
            fm_AkteButton.setText("Akte");
            fm_AkteButton.setToolTipText("<html>Wenn diese Buchung einer Akte zugeordnet<br />(aktenbezogene Buchung) ist, können Sie mit<br />einem Klick auf diese Schaltfläche zur Akte springen.</html>");
            fm_AkteButton.setName("AkteButton");
            fm_panel1.add(fm_AkteButton, "cell 4 0");

            //---- RechnungButton ----
            fm_RechnungButton.setText("Rechnung");
            fm_RechnungButton.setToolTipText("<html>Wenn diese Buchung auf den offenen Posten<br />einer Rechnung erfolgt ist, können Sie hier die<br />Rechnung öffnen.</html>");
            fm_RechnungButton.setName("RechnungButton");
            fm_panel1.add(fm_RechnungButton, "cell 5 0");
        }
        // Fills row 4 across all seven columns, with the 18apt gap above it taken from the row
        // constraints.
        add(fm_panel1, "cell 0 4 7 1");
    }
}
