/*
 * Builds an abstract panel with a scrolling JTable above three buttons labelled "Anzeigen",
 * "Versiegeln" and "Exportieren". Only a subclass can be instantiated, and its constructor runs
 * this constructor first, so all five fields are created, placed and styled before subclass code
 * touches them.
 */
package de.zenlatro.gui.buchhaltung;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BuchungperiodeWidget extends JPanel {

    public Ui_BuchungperiodeWidget() {
        initComponents();
        fm_ExportButton.putClientProperty("JButton.buttonType", "textured");
        fm_FestschreibenButton.putClientProperty("JButton.buttonType", "textured");
        fm_OeffnenButton.putClientProperty("JButton.buttonType", "textured");
    }
    JScrollPane fm_scrollPane1;
    JTable fm_PeriodeView;
    JButton fm_OeffnenButton;
    JButton fm_FestschreibenButton;
    JButton fm_ExportButton;

    private void initComponents() {
        fm_scrollPane1 = new JScrollPane();
        fm_PeriodeView = new JTable();
        fm_OeffnenButton = new JButton();
        fm_FestschreibenButton = new JButton();
        fm_ExportButton = new JButton();

        //======== this ========
        setBorder(new EmptyBorder(12, 12, 12, 12));
        setName("this");
        // "gap 0 0" zeros the default gaps, so only the explicit ones apply: 12apt between the
        // first two buttons and 18apt above the button row. Columns 2 and 4 grow 50 each and split
        // the leftover width equally, so the Export button in column 3 sits between two equal
        // spaces.
        setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            // columns
            "[138apt,shrink 0,fill]" +
            "12apt[138apt,shrink 0,fill]" +
            "0[grow 50,fill]" +
            "0[138apt,shrink 0,fill]" +
            "0[grow 50,fill]" +
            "0",
            // rows
            "[162apt,grow,fill]" +
            "18apt[shrink 0,center]" +
            "0"));

        //======== scrollPane1 ========
        {
            fm_scrollPane1.setName("scrollPane1");

            //---- PeriodeView ----
            fm_PeriodeView.setName("PeriodeView");
            fm_scrollPane1.setViewportView(fm_PeriodeView);
        }
        // Spans all five columns of row 0, which starts at 162apt and takes the extra height.
        add(fm_scrollPane1, "cell 0 0 5 1");

        //---- OeffnenButton ----
        fm_OeffnenButton.setText("Anzeigen");
        fm_OeffnenButton.setToolTipText("<html>Öffnet die Buchungsperiode<br />mit den zu dieser Periode<br />gehörenden Buchungen.</html>");
        fm_OeffnenButton.setName("OeffnenButton");
        add(fm_OeffnenButton, "cell 0 1");

        //---- FestschreibenButton ----
        fm_FestschreibenButton.setText("Versiegeln");
        fm_FestschreibenButton.setToolTipText("<html>Versiegelt das ausgewählte Konto.</html>");
        fm_FestschreibenButton.setName("FestschreibenButton");
        add(fm_FestschreibenButton, "cell 1 1");

        //---- ExportButton ----
        fm_ExportButton.setText("Exportieren");
        fm_ExportButton.setToolTipText("<html>Exportiert die ausgewählte Buchungsperiode.</html>");
        fm_ExportButton.setName("ExportButton");
        add(fm_ExportButton, "cell 3 1");
    }
}
