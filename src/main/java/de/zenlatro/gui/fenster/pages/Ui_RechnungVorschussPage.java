/*
 * Lays out a page with a check box for hiding settled advance payments, a line with the total of
 * the selected advance invoices, and a table of advance invoices, in a three-column MigLayout
 * grid. The constructor only calls initComponents, which creates and places each widget in turn.
 * Nothing here fills the table, computes the total or attaches listeners; the class is abstract
 * and its fields are package-private.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_RechnungVorschussPage extends SwingMyPage {

  JCheckBox fm_AbgerechnetCheck;
  JLabel fm_label1;
  JLabel fm_BetragLabel;
  JScrollPane fm_scrollPane1;
  JTable fm_VorschussView;

  public Ui_RechnungVorschussPage() {
    initComponents();
  }

  private void initComponents() {
    fm_AbgerechnetCheck = new JCheckBox();
    fm_label1 = new JLabel();
    fm_BetragLabel = new JLabel();
    fm_scrollPane1 = new JScrollPane();
    fm_VorschussView = new JTable();

    setBorder(null);
    setName("this");
    // Extra width is shared 20/40/40 across the three columns. The two top rows never shrink, and
    // the third row, which holds the table, takes all extra height.
    setLayout(new MigLayout("insets 0,hidemode 3", "12apt[69apt,grow 20,fill]6apt[161apt,grow 40,fill]6apt[115apt,grow 40,fill]12apt",
        "6apt[shrink 0,fill]3apt[shrink 0,center]6apt[grow,fill]12apt"));

    fm_AbgerechnetCheck.setText("Abgerechnete Vorsch\u00FCsse ausblenden");
    // deriveFont(float) sets a new point size, so the size follows the look and feel default: a
    // 13pt default becomes 11pt.
    fm_AbgerechnetCheck.setFont(fm_AbgerechnetCheck.getFont().deriveFont(fm_AbgerechnetCheck.getFont().getSize() - 2f));
    fm_AbgerechnetCheck.setForeground(Color.darkGray);
    fm_AbgerechnetCheck.setName("AbgerechnetCheck");
    add(fm_AbgerechnetCheck, "cell 0 0 3 1,gapx 1");

    fm_label1.setText("Betrag der ausgew\u00E4hlten Vorschussrechnungen:");
    fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
    fm_label1.setForeground(Color.darkGray);
    fm_label1.setName("label1");
    // pad 0 28apt 0 0 indents the label by 28apt on the left. Spanning columns 0 and 1 leaves
    // column 2 free for the amount.
    add(fm_label1, "pad 0 28apt 0 0,cell 0 1 2 1");

    fm_BetragLabel.setText("BETRAG");
    // OR-ing BOLD into the current style keeps any existing style bits while adding bold, and the
    // size drops by 2 points.
    fm_BetragLabel.setFont(fm_BetragLabel.getFont().deriveFont(
        fm_BetragLabel.getFont().getStyle() | java.awt.Font.BOLD, fm_BetragLabel.getFont().getSize() - 2f));
    fm_BetragLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    fm_BetragLabel.setToolTipText("<html>Summe der ausgew\u00E4hlten Vorschussrechnungen.</html>");
    fm_BetragLabel.setForeground(Color.darkGray);
    fm_BetragLabel.setName("BetragLabel");
    // gapx null 2 keeps the default gap before and puts 2 pixels after, so the right-aligned
    // amount stops just short of the cell edge.
    add(fm_BetragLabel, "cell 2 1,gapx null 2");

    // Both this size and the table's viewport size are only preferences; the pane spans all three
    // columns and sits in the growing row, which stretches it.
    fm_scrollPane1.setPreferredSize(new Dimension(472, 255));
    fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    fm_scrollPane1.setName("scrollPane1");

    fm_VorschussView.setPreferredScrollableViewportSize(new Dimension(470, 255));
    // Single selection means at most one advance invoice row is selected at a time.
    fm_VorschussView.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    fm_VorschussView.setModel(new DefaultTableModel());
    fm_VorschussView.setName("VorschussView");
    fm_scrollPane1.setViewportView(fm_VorschussView);
    add(fm_scrollPane1, "cell 0 2 3 1");
  }
}
