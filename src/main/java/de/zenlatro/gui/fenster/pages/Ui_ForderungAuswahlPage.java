/*
 * Builds a page for choosing a claim (Forderung): a two-card stack at the top left, which shows
 * either a combo box or the caption "Alle Forderungen:", with a date combo box beside it. Below
 * them are a single-selection table in a bordered scroll pane and a row with an amount label. The
 * constructor calls one private method that creates every widget and places it in a two-column
 * MigLayout grid. Nothing reacts to input here, and the widgets stay in package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract base whose package-private widget fields are reachable from subclasses and other
 * classes in this package.
 */
public abstract class Ui_ForderungAuswahlPage extends SwingMyPage {
    StackPanel fm_ForderungStack;
    JPanel fm_ComboPage;
    JComboBox fm_AutoCombo;
    JPanel fm_LabelPage;
    JLabel fm_ForderungLabel;
    JComboBox fm_DatumCombo;
    JPanel fm_panel1;
    JScrollPane fm_scrollPane1;
    JTable fm_ForderungView;
    JLabel fm_label1;
    JLabel fm_SaldoLabel;

    public Ui_ForderungAuswahlPage() {
        initComponents();
    }

    private void initComponents() {
        fm_ForderungStack = new StackPanel();
        fm_ComboPage = new JPanel();
        fm_AutoCombo = new JComboBox<>();
        fm_LabelPage = new JPanel();
        fm_ForderungLabel = new JLabel();
        fm_DatumCombo = new JComboBox<>();
        fm_panel1 = new JPanel();
        fm_scrollPane1 = new JScrollPane();
        fm_ForderungView = new JTable();
        fm_label1 = new JLabel();
        fm_SaldoLabel = new JLabel();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(null);
        setName("this");
        // Both columns keep their minimum widths (161apt and 138apt) and never shrink. Spare width
        // is shared 70:30, so 100 extra px give 70 to the stack column and 30 to the date column.
        // The middle row is at least 60apt high and takes all spare height.
        setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "12apt" +
                        "[161apt:n,grow 70,shrink 0,fill]" +
                        "6apt" +
                        "[138apt:n,grow 30,shrink 0,fill]" +
                        "12apt",
                // rows
                "12apt" +
                        "[shrink 0,center]" +
                        "6apt" +
                        "[60apt:n,grow,fill]" +
                        "6apt" +
                        "[shrink 0,fill]" +
                        "12apt"));

        //======== ForderungStack ========
        {
            fm_ForderungStack.setBorder(null);
            fm_ForderungStack.setOpaque(false);
            fm_ForderungStack.setName("ForderungStack");
            // With CardLayout, the names "ComboPage" and "LabelPage" given to add are the keys
            // used to switch the stack between the combo box and the caption.
            fm_ForderungStack.setLayout(new CardLayout());

            //======== ComboPage ========
            {
                fm_ComboPage.setOpaque(false);
                fm_ComboPage.setName("ComboPage");
                // A one-card CardLayout sizes its only child to the whole panel, so the combo box
                // fills its card. LabelPage uses the same layout for its label.
                fm_ComboPage.setLayout(new CardLayout());

                //---- AutoCombo ----
                fm_AutoCombo.setName("AutoCombo");
                fm_ComboPage.add(fm_AutoCombo, "card1");
            }
            fm_ForderungStack.add(fm_ComboPage, "ComboPage");

            //======== LabelPage ========
            {
                fm_LabelPage.setOpaque(false);
                fm_LabelPage.setName("LabelPage");
                fm_LabelPage.setLayout(new CardLayout());

                //---- ForderungLabel ----
                fm_ForderungLabel.setText("Alle Forderungen:");
                fm_ForderungLabel.setName("ForderungLabel");
                fm_LabelPage.add(fm_ForderungLabel, "card1");
            }
            fm_ForderungStack.add(fm_LabelPage, "LabelPage");
        }
        add(fm_ForderungStack, "cell 0 0");

        //---- DatumCombo ----
        fm_DatumCombo.setName("DatumCombo");
        add(fm_DatumCombo, "cell 1 0");

        //======== panel1 ========
        {
            fm_panel1.setName("panel1");
            // One cell that grows both ways, at least 80dlu wide and 50dlu high, with the row set
            // to fill, so the scroll pane takes all of the middle row.
            fm_panel1.setLayout(new FormLayout(
                    "80dlu:grow",
                    "fill:50dlu:grow"));

            //======== scrollPane1 ========
            {
                // Horizontal scrolling is off, so the table's columns are fitted to the visible
                // width. The 1-pixel light-gray line border has rounded corners.
                fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                fm_scrollPane1.setBorder(new LineBorder(Color.lightGray, 1, true));
                fm_scrollPane1.setName("scrollPane1");

                //---- ForderungView ----
                fm_ForderungView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                // The model starts with 2 rows and 0 columns, so the table shows nothing until
                // columns are added.
                fm_ForderungView.setModel(new DefaultTableModel(
                        2, 0));
                fm_ForderungView.setPreferredScrollableViewportSize(null);
                fm_ForderungView.setName("ForderungView");
                fm_scrollPane1.setViewportView(fm_ForderungView);
            }
            fm_panel1.add(fm_scrollPane1, cc.xy(1, 1));
        }
        // Spans both columns, so the table runs under the stack and the date combo box alike.
        add(fm_panel1, "cell 0 1 2 1");

        //---- label1 ----
        fm_label1.setText("Auswahl:");
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 2");

        //---- SaldoLabel ----
        fm_SaldoLabel.setText("Betrag");
        // Right alignment puts the amount at the right edge of column 1, under the date combo box.
        fm_SaldoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fm_SaldoLabel.setName("SaldoLabel");
        add(fm_SaldoLabel, "cell 1 2");

    }
}
