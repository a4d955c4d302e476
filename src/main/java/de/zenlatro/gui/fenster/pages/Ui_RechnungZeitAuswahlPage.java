/*
 * Builds a page for picking time entries: a top strip with from and to date fields, an Unterakten
 * check box and an edit button, a span table in the middle, and a footer with the sum of the
 * selection. One content panel fills the center of a BorderLayout and uses a one-column MigLayout
 * with three rows. initComponents nests two smaller MigLayout panels inside it, one for the strip
 * and one for the footer, and adds them to rows 0 and 2. The fields are public, so any code can
 * reach the widgets; the class is abstract and attaches no data or listeners.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.spantable.JSpanTable;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_RechnungZeitAuswahlPage extends SwingMyPage {

  public JPanel fm_ContentPanel;
  public JPanel fm_panel2;
  public JLabel fm_VonLabel;
  public ZenlatroSVGButton fm_ZeitraumButton;
  public JPopTextField fm_VonDatum;
  public JCheckBox fm_UnteraktenCheck;
  public JLabel fm_BisLabel;
  public JPopTextField fm_BisDatum;
  public JButton fm_BearbeitenButton;
  public JScrollPane fm_scrollPane11;
  public JSpanTable fm_AuwwahlView;
  public JPanel fm_panel1;
  public JLabel fm_label1;
  public JLabel fm_AuswahlLabel;

  public Ui_RechnungZeitAuswahlPage() {
    initComponents();
  }

  private void initComponents() {
    fm_ContentPanel = new JPanel();
    fm_panel2 = new JPanel();
    fm_VonLabel = new JLabel();
    fm_ZeitraumButton = new ZenlatroSVGButton();
    fm_VonDatum = new JPopTextField();
    fm_UnteraktenCheck = new JCheckBox();
    fm_BisLabel = new JLabel();
    fm_BisDatum = new JPopTextField();
    fm_BearbeitenButton = new JButton();
    fm_scrollPane11 = new JScrollPane();
    fm_AuwwahlView = new JSpanTable();
    fm_panel1 = new JPanel();
    fm_label1 = new JLabel();
    fm_AuswahlLabel = new JLabel();

    setName("this");
    setLayout(new BorderLayout());

    fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
    fm_ContentPanel.setOpaque(true);
    fm_ContentPanel.setFocusable(false);
    fm_ContentPanel.setName("ContentPanel");
    // The middle row is sized 319 pixels, with no unit, and grows. The strip and footer rows never
    // shrink, so when the page gets smaller only the table row gives up space.
    fm_ContentPanel.setLayout(new MigLayout("insets 0,hidemode 3", "12apt[grow,fill]12apt", "6apt[shrink 0,fill]6apt[319,grow,fill]3apt[shrink 0,fill]12apt"));

    fm_panel2.setName("panel2");
    // In the strip grid, column 0 holds the labels and column 1 holds the 138apt date fields, and
    // neither shrinks. Column 2 grows and right-aligns its content, so the check box and the edit
    // button sit at the right edge.
    fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3", "0[shrink 0,fill]6apt[138apt,shrink 0,fill]24apt[grow,right]0", "0[shrink 0,center]3apt[shrink 0,center]0"));

    fm_VonLabel.setText("Von:");
    fm_VonLabel.setBackground(new Color(0xb2c4da));
    fm_VonLabel.setFont(fm_VonLabel.getFont().deriveFont(fm_VonLabel.getFont().getSize() - 2f));
    fm_VonLabel.setForeground(Color.gray);
    fm_VonLabel.setName("VonLabel");
    // The Von label and the arrow button both go into cell 0 0, so MigLayout flows them side by
    // side inside that one cell.
    fm_panel2.add(fm_VonLabel, "cell 0 0");

    fm_ZeitraumButton.setText("<html><p style=\"margin-left:2px;font-size:0.95em;color:#354277;\">Von:</p></html>");
    fm_ZeitraumButton.setZenlatroStyleOnly(false);
    fm_ZeitraumButton.setHorizontalAlignment(SwingConstants.LEFT);
    fm_ZeitraumButton.setActionCommand(null);
    fm_ZeitraumButton.setBackground(null);
    fm_ZeitraumButton.setNoText(true);
    fm_ZeitraumButton.setIconHeight(14);
    fm_ZeitraumButton.setIconWidth(14);
    fm_ZeitraumButton.setWidthFactor(1.0F);
    fm_ZeitraumButton.setEnabledUri("tool/DPfeil.svg");
    fm_ZeitraumButton.setHooverUri("tool/DPfeilHover.svg");
    // With border painting and content fill turned off, the 14x14 arrow icon and the hand cursor
    // are the only signs that the button can be clicked.
    fm_ZeitraumButton.setBorderPainted(false);
    fm_ZeitraumButton.setContentAreaFilled(false);
    fm_ZeitraumButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    fm_ZeitraumButton.setSVGIconTextGap(0.0F);
    fm_ZeitraumButton.setName("ZeitraumButton");
    fm_panel2.add(fm_ZeitraumButton, "cell 0 0");

    // Both date fields are set up the same way: editable, one point below the default font, with
    // the info text "Alle".
    fm_VonDatum.setEditable(true);
    fm_VonDatum.setFont(fm_VonDatum.getFont().deriveFont(fm_VonDatum.getFont().getSize() - 1f));
    fm_VonDatum.setInfoText("Alle");
    fm_VonDatum.setName("VonDatum");
    fm_panel2.add(fm_VonDatum, "cell 1 0");

    fm_UnteraktenCheck.setText("Offene Zeiten aus den Unterakten anzeigen");
    fm_UnteraktenCheck.setFont(fm_UnteraktenCheck.getFont().deriveFont(fm_UnteraktenCheck.getFont().getSize() - 1f));
    fm_UnteraktenCheck.setForeground(Color.darkGray);
    fm_UnteraktenCheck.setName("UnteraktenCheck");
    fm_panel2.add(fm_UnteraktenCheck, "cell 2 0");

    fm_BisLabel.setText("Bis:");
    fm_BisLabel.setBackground(new Color(0xb2c4da));
    // Only the Bis label gets a preferred size of 29x12 pixels. Cell 0 0 also holds the button, so
    // column 0 takes whichever of the two rows is wider.
    fm_BisLabel.setPreferredSize(new Dimension(29, 12));
    fm_BisLabel.setFont(fm_BisLabel.getFont().deriveFont(fm_BisLabel.getFont().getSize() - 2f));
    fm_BisLabel.setForeground(Color.gray);
    fm_BisLabel.setName("BisLabel");
    fm_panel2.add(fm_BisLabel, "cell 0 1");

    fm_BisDatum.setEditable(true);
    fm_BisDatum.setFont(fm_BisDatum.getFont().deriveFont(fm_BisDatum.getFont().getSize() - 1f));
    fm_BisDatum.setInfoText("Alle");
    fm_BisDatum.setName("BisDatum");
    fm_panel2.add(fm_BisDatum, "cell 1 1");

    fm_BearbeitenButton.setText("Bearbeiten");
    fm_BearbeitenButton.setFont(fm_BearbeitenButton.getFont().deriveFont(fm_BearbeitenButton.getFont().getSize() - 1f));
    fm_BearbeitenButton.setName("BearbeitenButton");
    // The button sits in the growing, right-aligned column below the check box, so both line up at
    // the right edge.
    fm_panel2.add(fm_BearbeitenButton, "cell 2 1");

    fm_ContentPanel.add(fm_panel2, "cell 0 0");

    fm_scrollPane11.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    fm_scrollPane11.setName("scrollPane11");

    // This two-by-two model has null cells and null headers, so it only gives the table a shape;
    // it holds no data.
    fm_AuwwahlView.setModel(new DefaultTableModel(new Object[][] {{null, null}, {null, null}}, new String[] {null, null}));
    fm_AuwwahlView.setName("AuwwahlView");
    fm_scrollPane11.setViewportView(fm_AuwwahlView);
    fm_ContentPanel.add(fm_scrollPane11, "cell 0 1");

    fm_panel1.setName("panel1");
    // In the footer, the left column hugs the caption and the right column grows and right-aligns,
    // so the sum sits at the far right.
    fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3", "0[shrink 0,left]6apt[grow,right]0", "0[shrink 0,fill]0"));

    fm_label1.setText("Summe der ausgew\u00E4hlten Zeiten:");
    fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
    fm_label1.setForeground(Color.darkGray);
    fm_label1.setName("label1");
    fm_panel1.add(fm_label1, "cell 0 0");

    fm_AuswahlLabel.setText("3,4 h zu insgesamt 234,50 \u20AC");
    // As with the other bold labels, BOLD is OR-ed into the existing style, and here the size
    // drops by one point.
    fm_AuswahlLabel.setFont(fm_AuswahlLabel.getFont().deriveFont(
        fm_AuswahlLabel.getFont().getStyle() | java.awt.Font.BOLD, fm_AuswahlLabel.getFont().getSize() - 1f));
    fm_AuswahlLabel.setName("AuswahlLabel");
    fm_panel1.add(fm_AuswahlLabel, "cell 1 0");

    fm_ContentPanel.add(fm_panel1, "cell 0 2");

    // BorderLayout.CENTER makes the content panel fill the whole page.
    add(fm_ContentPanel, BorderLayout.CENTER);
  }
}
