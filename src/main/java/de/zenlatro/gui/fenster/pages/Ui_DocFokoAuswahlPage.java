/*
 * Builds a selection page with a table in a scroll pane and, beneath it, a three-row summary grid.
 * For Hauptforderung(en), Kostenforderung(en) and Titel, each row holds a count label, a caption
 * and two amount labels. initComponents creates all components, gives the summary labels fixed
 * initial texts and lays everything out in one MigLayout grid, where the table spans all four
 * columns. Nothing here computes the counts or amounts. Each value is a JLabel in a
 * package-private field that a subclass of this abstract class can overwrite.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocFokoAuswahlPage  extends SwingMyPage  {
    JScrollPane fm_scrollPane1;
    JTable fm_FokoView;
    JLabel fm_AnzahlHFEdit;
    JLabel fm_Text1;
    JLabel fm_SummeHFEdit;
    JLabel fm_SaldoHFEdit;
    JLabel fm_AnzahlKFEdit;
    JLabel fm_Text2;
    JLabel fm_SummeKFEdit;
    JLabel fm_SaldoKFEdit;
    JLabel fm_AnzahlTitelEdit;
    JLabel fm_Text3;
    JLabel fm_SummeTitelEdit;
    JLabel fm_SaldoTitelEdit;

    public Ui_DocFokoAuswahlPage() {
        initComponents();
    }
    
    private void initComponents() {
        fm_scrollPane1 = new JScrollPane();
        fm_FokoView = new JTable();
        fm_AnzahlHFEdit = new JLabel();
        fm_Text1 = new JLabel();
        fm_SummeHFEdit = new JLabel();
        fm_SaldoHFEdit = new JLabel();
        fm_AnzahlKFEdit = new JLabel();
        fm_Text2 = new JLabel();
        fm_SummeKFEdit = new JLabel();
        fm_SaldoKFEdit = new JLabel();
        fm_AnzahlTitelEdit = new JLabel();
        fm_Text3 = new JLabel();
        fm_SummeTitelEdit = new JLabel();
        fm_SaldoTitelEdit = new JLabel();

        //======== this ========
        setBorder(new EmptyBorder(18, 18, 18, 18));
        setName("this");
        // The 30apt first column holds the counts and never shrinks. Of any extra width, the
        // caption column takes 60 parts and each amount column 20. Only row 0, the table, grows in
        // height; the three 24apt summary rows keep their size.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "[30apt,shrink 0,fill]" +
            "6apt" +
            "[198apt,grow 60,fill]" +
            "6apt" +
            "[78apt,grow 20,fill]" +
            "6apt" +
            "[78apt,grow 20,fill]",
            // rows
            "[grow,fill]" +
            "6apt" +
            "[24apt,shrink 0,fill]" +
            "6apt" +
            "[24apt,shrink 0,fill]" +
            "6apt" +
            "[24apt,shrink 0,fill]"));

        //======== scrollPane1 ========
        {
            // This preferred size of 425 by 220 pixels is what the grid starts from for row 0; the
            // growing row and columns can still enlarge it.
            fm_scrollPane1.setPreferredSize(new Dimension(425, 220));
            fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fm_scrollPane1.setName("scrollPane1");

            //---- FokoView ----
            fm_FokoView.setModel(new DefaultTableModel(
                2,
                0));
            fm_FokoView.setName("FokoView");
            fm_scrollPane1.setViewportView(fm_FokoView);
        }
        // cell 0 0 4 1 spans four columns and one row, so the table covers the full width above
        // the summary rows.
        add(fm_scrollPane1, "cell 0 0 4 1");

        //---- AnzahlHFEdit ----
        fm_AnzahlHFEdit.setText("2");
        fm_AnzahlHFEdit.setName("AnzahlHFEdit");
        add(fm_AnzahlHFEdit, "cell 0 1");

        //---- Text1 ----
        fm_Text1.setText("Hauptforderung(en):");
        fm_Text1.setForeground(Color.blue);
        fm_Text1.setName("Text1");
        add(fm_Text1, "cell 1 1");

        //---- SummeHFEdit ----
        fm_SummeHFEdit.setText("100,10 EUR");
        fm_SummeHFEdit.setName("SummeHFEdit");
        // alignx right with growx 0 keeps the label at its own width at the right edge of its
        // 78apt column, so amounts of different lengths line up on the right.
        add(fm_SummeHFEdit, "cell 2 1,alignx right,growx 0");

        //---- SaldoHFEdit ----
        fm_SaldoHFEdit.setText("100,10 EUR");
        fm_SaldoHFEdit.setName("SaldoHFEdit");
        add(fm_SaldoHFEdit, "cell 3 1,alignx right,growx 0");

        //---- AnzahlKFEdit ----
        fm_AnzahlKFEdit.setText("2");
        fm_AnzahlKFEdit.setName("AnzahlKFEdit");
        add(fm_AnzahlKFEdit, "cell 0 2");

        //---- Text2 ----
        fm_Text2.setText("Kostenforderung(en):");
        fm_Text2.setForeground(Color.red);
        fm_Text2.setName("Text2");
        add(fm_Text2, "cell 1 2");

        //---- SummeKFEdit ----
        fm_SummeKFEdit.setText("23,33 EUR");
        fm_SummeKFEdit.setName("SummeKFEdit");
        add(fm_SummeKFEdit, "cell 2 2,alignx right,growx 0");

        //---- SaldoKFEdit ----
        fm_SaldoKFEdit.setText("23,33 EUR");
        fm_SaldoKFEdit.setName("SaldoKFEdit");
        add(fm_SaldoKFEdit, "cell 3 2,alignx right,growx 0");

        //---- AnzahlTitelEdit ----
        fm_AnzahlTitelEdit.setText("2");
        fm_AnzahlTitelEdit.setName("AnzahlTitelEdit");
        add(fm_AnzahlTitelEdit, "cell 0 3");

        //---- Text3 ----
        fm_Text3.setText("Titel:");
        // Unlike the blue and red captions above, this one keeps the default foreground colour.
        fm_Text3.setName("Text3");
        add(fm_Text3, "cell 1 3");

        //---- SummeTitelEdit ----
        fm_SummeTitelEdit.setText("123,33 EUR");
        fm_SummeTitelEdit.setName("SummeTitelEdit");
        add(fm_SummeTitelEdit, "cell 2 3,alignx right,growx 0");

        //---- SaldoTitelEdit ----
        fm_SaldoTitelEdit.setText("123,33 EUR");
        fm_SaldoTitelEdit.setName("SaldoTitelEdit");
        add(fm_SaldoTitelEdit, "cell 3 3,alignx right,growx 0");
    }
}
