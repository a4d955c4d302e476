/*
 * Lays out a journal evaluation panel. Row 0 holds booking period, sealed-status filter and a
 * checkbox for showing file and handler; row 1 holds sort order and export-status filter. Below
 * them, a bordered area fills the rest of the panel. initComponents builds everything before the
 * constructor wraps fm_webPanel in a WebViewHelper. Unlike the null-layout host panels in the
 * other two widgets, this area gets a single-cell MigLayout, which sizes it from whatever it
 * contains.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.helper.WebViewHelper;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public class Ui_AuswertungJournalWidget extends JPanel {
    public Ui_AuswertungJournalWidget() {
        initComponents();
        // Must follow initComponents, since fm_webPanel is null until that call creates it.
        m_webView = new WebViewHelper(fm_webPanel);
    }

    /**
     * Protected rather than package-private, so subclasses in any package can reach the helper; it
     * holds null only until the constructor's second line.
     */
    protected WebViewHelper m_webView;

    private void initComponents() {
        fm_label2 = new JLabel();
        fm_PeriodeCombo = new JComboBox<>();
        fm_label3 = new JLabel();
        fm_VersiegeltCombo = new JComboBox<>();
        fm_AkteBearbeiterCheck = new JCheckBox();
        fm_label1 = new JLabel();
        fm_SortCombo = new JComboBox<>();
        fm_label4 = new JLabel();
        fm_ExportCombo = new JComboBox<>();
        fm_webPanel = new JPanel();
        fm_PrintButton = new JButton();
        fm_FontButton = new JButton();

        //======== this ========
        setBorder(new EmptyBorder(9, 9, 9, 9));
        setName("this");
        // Compared with the profit-and-loss grid, column 3 is fixed at 138apt, and a 24apt gap
        // precedes column 4, which holds the checkbox. Columns 4 and 5 both grow with weight 40,
        // so they split spare width equally; column 5 has a 12-pixel minimum. Row 0 omits shrink
        // 0, so it may shrink when height is short.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "[shrink 0,fill]" +
            "6apt[172apt,shrink 0,fill]" +
            "24apt[shrink 0,fill]" +
            "6apt[138apt,shrink 0,fill]" +
            "24apt[grow 40,fill]" +
            "[12:n,grow 40,fill]",
            // rows
            "[24apt,center]" +
            "6apt[24apt,shrink 0,center]" +
            "12apt[grow,fill]"));

        //---- label2 ----
        fm_label2.setText("Buchungsperiode:");
        // Passing a float selects deriveFont(float), which changes only the size; labels drop two
        // points, combo boxes one.
        fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
        fm_label2.setName("label2");
        add(fm_label2, "cell 0 0");

        //---- PeriodeCombo ----
        fm_PeriodeCombo.setToolTipText("<html>W\u00e4hlen Sie bitte eine bestimmte Buchungsperiode<br />oder alle Perioden. Es werden nur diejenigen Buchungen<br />angezeigt, die in die ausgew\u00e4hlte Buchungsperiode fallen.</html>");
        fm_PeriodeCombo.setFont(fm_PeriodeCombo.getFont().deriveFont(fm_PeriodeCombo.getFont().getSize() - 1f));
        fm_PeriodeCombo.setName("PeriodeCombo");
        add(fm_PeriodeCombo, "cell 1 0");

        //---- label3 ----
        fm_label3.setText("Versiegelt:");
        fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
        fm_label3.setName("label3");
        add(fm_label3, "cell 2 0");

        //---- VersiegeltCombo ----
        fm_VersiegeltCombo.setToolTipText("<html>W\u00e4hlen Sie, ob nur die versiegelten oder<br />alle Buchungen (unabh\u00e4ngig davon, ob<br />diese versiegelt sind oder nicht) in das<br />Buchungsjournal aufgenommen werden sollen.</html>");
        fm_VersiegeltCombo.setFont(fm_VersiegeltCombo.getFont().deriveFont(fm_VersiegeltCombo.getFont().getSize() - 1f));
        fm_VersiegeltCombo.setName("VersiegeltCombo");
        add(fm_VersiegeltCombo, "cell 3 0");

        //---- AkteBearbeiterCheck ----
        fm_AkteBearbeiterCheck.setText("Akte u. Bearbeiter anzeigen");
        // The checkbox carries its own text, so it is sized like a label, two points below the
        // inherited font.
        fm_AkteBearbeiterCheck.setFont(fm_AkteBearbeiterCheck.getFont().deriveFont(fm_AkteBearbeiterCheck.getFont().getSize() - 2f));
        fm_AkteBearbeiterCheck.setName("AkteBearbeiterCheck");
        // Column 4 has no label in front; in row 1 this column stays empty.
        add(fm_AkteBearbeiterCheck, "cell 4 0");

        //---- label1 ----
        fm_label1.setText("Sortieren:");
        fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 1");

        //---- SortCombo ----
        fm_SortCombo.setToolTipText("<html>W\u00e4hlen Sie, ob die Buchungen nach Transaktionsnummer,<br />nach Journalnummer, nach Belegdatum oder nach<br />Buchungsdatum sortiert werden sollen.</html>");
        fm_SortCombo.setFont(fm_SortCombo.getFont().deriveFont(fm_SortCombo.getFont().getSize() - 1f));
        fm_SortCombo.setName("SortCombo");
        add(fm_SortCombo, "cell 1 1");

        //---- label4 ----
        fm_label4.setText("Export:");
        fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
        fm_label4.setName("label4");
        add(fm_label4, "cell 2 1");

        //---- ExportCombo ----
        fm_ExportCombo.setToolTipText("<html>W\u00e4hlen Sie, ob nur die exportierten oder<br />alle Buchungen (unabh\u00e4ngig vom Exportstatus)<br />in das Buchungsjournal aufgenommen werden.</html>");
        fm_ExportCombo.setFont(fm_ExportCombo.getFont().deriveFont(fm_ExportCombo.getFont().getSize() - 1f));
        fm_ExportCombo.setName("ExportCombo");
        add(fm_ExportCombo, "cell 3 1");

        //======== webPanel ========
        {
            fm_webPanel.setBorder(new LineBorder(new Color(230, 230, 230), 1, true));
            fm_webPanel.setName("webPanel");
            // Zero insets and zero gaps around one grow-and-fill cell, so a single child covers
            // the whole bordered area. No hand-computed size block is needed, because the layout
            // manager derives sizes from the content.
            fm_webPanel.setLayout(new MigLayout("insets 0,hidemode 3", "0[grow,fill]0", "0[grow,fill]0"));
        }
        // Spans all six columns of the third row, the only row that grows vertically.
        add(fm_webPanel, "cell 0 2 6 1");

        //---- PrintButton ----
        fm_PrintButton.setText("Drucken");
        // Unlike the other two widgets, these buttons keep the inherited font size.
        fm_PrintButton.setName("PrintButton");

        //---- FontButton ----
        fm_FontButton.setText("Zeichensatz");
        fm_FontButton.setName("FontButton");
    }

    /**
     * Package-private, so same-package code can populate the combo boxes and read the checkbox.
     */
    JLabel fm_label2;
    JComboBox fm_PeriodeCombo;
    JLabel fm_label3;
    JComboBox fm_VersiegeltCombo;
    JCheckBox fm_AkteBearbeiterCheck;
    JLabel fm_label1;
    JComboBox fm_SortCombo;
    JLabel fm_label4;
    JComboBox fm_ExportCombo;
    JPanel fm_webPanel;
    JButton fm_PrintButton;
    JButton fm_FontButton;
}
