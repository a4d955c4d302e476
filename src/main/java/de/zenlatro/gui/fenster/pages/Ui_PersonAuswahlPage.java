/*
 * Lays out a person picker: a single-selection table that fills most of the page, a titled
 * separator, and two filter inputs, a name field and a legal-form combo box, on a two-column
 * MigLayout grid. The constructor builds everything in initComponents. The table starts on an
 * empty DefaultTableModel and the combo box has no items, so data and reactions to the filters
 * must be supplied through the package-private fields, for example by a subclass in the same
 * package.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.factories.DefaultComponentFactory;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PersonAuswahlPage extends SwingMyPage {
    /**
     * Constructor
     */
    public Ui_PersonAuswahlPage() {
        initComponents();
    }

    // UI Code goes here
    private void initComponents() {
        // The shared JGoodies factory builds the titled separator, whose HTML title is drawn
        // smaller, gray-blue and centered over the line.
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        fm_scrollPane1 = new JScrollPane();
        fm_AuswahlView = new JTable();
        fm_separator1 = compFactory.createSeparator("<html><span style=\"font-size:0.8em;color:#777788;\">Auswahl einschr\u00e4nken  </span></html>", SwingConstants.CENTER);
        fm_label3 = new JLabel();
        fm_AuswahlNameEdit = new JTextField();
        fm_label1 = new JLabel();
        fm_AuswahlRechtsformCombo = new JComboBox<>();

        //======== this ========
        setName("this");
        // Column 0 grows with weight 10 and column 1 with weight 60, so 70 spare pixels add 10 to
        // the label column and 60 to the inputs. Row 0 is the only growing row, so all spare
        // height goes to the table.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "12apt" +
            "[115apt:n,grow 10,fill]" +
            "6apt" +
            "[161apt:n,grow 60,fill]" +
            "12apt",
            // rows
            "12apt" +
            "[grow,fill]" +
            "3apt" +
            "[12apt,shrink 0,center]" +
            "3apt" +
            "[shrink 0,fill]" +
            "3apt" +
            "[shrink 0,center]12apt"));

        //======== scrollPane1 ========
        {
            fm_scrollPane1.setPreferredSize(new Dimension(472, 255));
            // With the horizontal scroll bar turned off, the table columns must fit the viewport
            // width; only vertical scrolling is offered.
            fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fm_scrollPane1.setName("scrollPane1");

            //---- AuswahlView ----
            fm_AuswahlView.setPreferredScrollableViewportSize(new Dimension(470, 255));
            // At most one row can be selected at a time.
            fm_AuswahlView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // An empty DefaultTableModel has no columns and no rows, so the table shows nothing
            // until a filled model is set.
            fm_AuswahlView.setModel(new DefaultTableModel());
            fm_AuswahlView.setName("AuswahlView");
            fm_scrollPane1.setViewportView(fm_AuswahlView);
        }
        // The scroll pane and the separator span both columns; labels go in column 0 and the
        // filters in column 1.
        add(fm_scrollPane1, "cell 0 0 2 1");

        //---- separator1 ----
        fm_separator1.setName("separator1");
        add(fm_separator1, "cell 0 1 2 1");

        //---- label3 ----
        fm_label3.setText("Name:");
        // getSize() - 1f derives a font one point smaller than the look-and-feel default; the same
        // step is applied to the name field, the second label and the combo box, so the whole
        // filter area uses one smaller size.
        fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
        fm_label3.setName("label3");
        add(fm_label3, "cell 0 2");

        //---- AuswahlNameEdit ----
        fm_AuswahlNameEdit.setToolTipText("<html>Name der gesuchten Person (* = Wildcard).</html>");
        fm_AuswahlNameEdit.setFont(fm_AuswahlNameEdit.getFont().deriveFont(fm_AuswahlNameEdit.getFont().getSize() - 1f));
        fm_AuswahlNameEdit.setName("AuswahlNameEdit");
        add(fm_AuswahlNameEdit, "cell 1 2");

        //---- label1 ----
        fm_label1.setText("Rechtsform:");
        fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 3");

        //---- AuswahlRechtsformCombo ----
        fm_AuswahlRechtsformCombo.setToolTipText("<html>Filtert die Personen nach Rechtsform.</html>");
        fm_AuswahlRechtsformCombo.setFont(fm_AuswahlRechtsformCombo.getFont().deriveFont(fm_AuswahlRechtsformCombo.getFont().getSize() - 1f));
        fm_AuswahlRechtsformCombo.setName("AuswahlRechtsformCombo");
        add(fm_AuswahlRechtsformCombo, "cell 1 3");
    }

    JScrollPane fm_scrollPane1;
    JTable fm_AuswahlView;
    JComponent fm_separator1;
    JLabel fm_label3;
    JTextField fm_AuswahlNameEdit;
    JLabel fm_label1;
    JComboBox fm_AuswahlRechtsformCombo;
}
