/*
 * Lays out an abstract frame page that shows a table below a filter row and above a row of action
 * buttons. The filter row holds two labelled combo boxes, a search field and previous/next arrow
 * buttons. The constructor first creates and places every component, then sets the textured
 * button-type client property on four of the buttons. All parts sit in protected fields with no
 * models or listeners attached, so a subclass reaches them directly to fill the combos and table
 * and to react to the buttons.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_SKRLogikDIalog
    extends SwingMyFramePage
{
  //---- fields: Abstract GUI Elemente ---------------------
  protected JPanel fm_ButtonPanel;
  protected JButton fm_LoeschenButton;
  protected JButton fm_BearbeitenButton;
  protected JButton fm_NeuButton;
  protected JButton fm_DefaultButton;
  protected JButton fm_KlonButton;
  protected JButton fm_CancelButton;
  protected JPanel fm_panel1;
  protected JLabel fm_label1;
  protected JComboBox fm_KontogruppeCombo;
  protected JLabel fm_label2;
  protected JComboBox fm_StatusCombo;
  protected JInfoTextField fm_KontoSuchEdit;
  protected ZenlatroSVGButton fm_PrevButton;
  protected ZenlatroSVGButton fm_NextButton;
  protected JSeparator fm_separator1;
  protected JScrollPane fm_InhaltScrollPane;
  protected JTable fm_InhaltView;
  protected JSeparator fm_separator2;

  /**
   * initComponents must run first because every field is still null until it creates the
   * components, and the client property calls below would otherwise throw a NullPointerException.
   * Only Schließen, Löschen, Bearbeiten and Neu get the textured type; Standardwerte and Klonen
   * keep the default style. A look-and-feel that does not read this client property just stores it
   * and ignores it.
   */
  public Ui_SKRLogikDIalog()
  {
    initComponents();
    fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
    fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
    fm_BearbeitenButton.putClientProperty("JButton.buttonType", "textured");
    fm_NeuButton.putClientProperty("JButton.buttonType", "textured");

  }

  /**
   * This method is invoked from within the constructor to initialize the form.
   */
  private void initComponents()
  {
    // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
    fm_ButtonPanel = new JPanel();
    fm_LoeschenButton = new JButton();
    fm_BearbeitenButton = new JButton();
    fm_NeuButton = new JButton();
    fm_DefaultButton = new JButton();
    fm_KlonButton = new JButton();
    fm_CancelButton = new JButton();
    fm_panel1 = new JPanel();
    fm_label1 = new JLabel();
    fm_KontogruppeCombo = new JComboBox<>();
    fm_label2 = new JLabel();
    fm_StatusCombo = new JComboBox<>();
    fm_KontoSuchEdit = new JInfoTextField();
    fm_PrevButton = new ZenlatroSVGButton();
    fm_NextButton = new ZenlatroSVGButton();
    fm_separator1 = new JSeparator();
    fm_InhaltScrollPane = new JScrollPane();
    fm_InhaltView = new JTable();
    fm_separator2 = new JSeparator();

    //======== this ========
    setName("this");
    // BorderLayout holds only two regions here, the button panel in SOUTH and the filter and table
    // panel in CENTER, so the center panel gets all the height the button row leaves.
    setLayout(new BorderLayout());

    //======== fm_ButtonPanel ========
    {
      fm_ButtonPanel.setName("ButtonPanel");
      // There are eight columns, 0 to 7, and the buttons sit in 0, 1, 2, 4, 5 and 7. Columns 3 and
      // 6 stay empty and grow, so they take up spare width and split the buttons into three
      // groups: Löschen, Bearbeiten and Neu at the left, Standardwerte and Klonen in the middle,
      // and Schließen at the right edge. The 24apt gap before column 2 sets Neu apart from the
      // first two buttons. The single row has 6apt above it and 12apt below.
      fm_ButtonPanel.setLayout(new MigLayout(
          "insets 0,hidemode 3",
          // columns
          "12apt[shrink 0,fill]6apt[fill]24apt[fill]6apt[grow,fill]6apt[shrink 0,fill]6apt[fill]6apt[grow,fill]6apt[shrink 0,fill]12apt",
          // rows
          "6apt[center]12apt"));

      //---- fm_LoeschenButton ----
      fm_LoeschenButton.setText("L\u00f6schen");
      fm_LoeschenButton.setName("LoeschenButton");
      // A "cell x y" constraint gives the column first and then the row, so every button here goes
      // in row 0.
      fm_ButtonPanel.add(fm_LoeschenButton, "cell 0 0");

      //---- fm_BearbeitenButton ----
      fm_BearbeitenButton.setText("Bearbeiten");
      fm_BearbeitenButton.setName("BearbeitenButton");
      fm_ButtonPanel.add(fm_BearbeitenButton, "cell 1 0");

      //---- fm_NeuButton ----
      fm_NeuButton.setText("Neu");
      fm_NeuButton.setName("NeuButton");
      fm_ButtonPanel.add(fm_NeuButton, "cell 2 0");

      //---- fm_DefaultButton ----
      fm_DefaultButton.setText("Standardwerte");
      fm_DefaultButton.setName("DefaultButton");
      fm_ButtonPanel.add(fm_DefaultButton, "cell 4 0");

      //---- fm_KlonButton ----
      fm_KlonButton.setText("Klonen");
      fm_KlonButton.setName("KlonButton");
      fm_ButtonPanel.add(fm_KlonButton, "cell 5 0");

      //---- fm_CancelButton ----
      fm_CancelButton.setText("Schlie\u00dfen");
      fm_CancelButton.setName("CancelButton");
      fm_ButtonPanel.add(fm_CancelButton, "cell 7 0");
    }
    add(fm_ButtonPanel, BorderLayout.SOUTH);

    //======== fm_panel1 ========
    {
      fm_panel1.setName("panel1");
      // The columns hold the Kontogruppe label and combo, with the combo at least 195apt wide,
      // then the Status label and combo, at least 195 pixels because no unit is given. The search
      // field follows in a column that also grows, and the two arrow buttons come last with a zero
      // gap between them. There are four rows: the filters, a 12apt row for the first separator,
      // the table row, which starts at 325apt and takes all spare height, and a 12apt row for the
      // second separator.
      fm_panel1.setLayout(new MigLayout(
          "insets 0,hidemode 3,gap 0 0",
          // columns
          "12apt[shrink 0,fill]6apt[195apt:n,shrink 0,fill]24apt[shrink 0,fill]6apt[195:n,fill]24apt[195,grow,fill]6apt[shrink 0,fill]0[shrink 0,fill]12apt",
          // rows
          "12apt[shrink 0,center]3apt[12apt,shrink 0,center]3apt[325apt,grow,fill]6apt[12apt,shrink 0,center]0"));

      //---- fm_label1 ----
      fm_label1.setText("Kontogruppe:");
      fm_label1.setForeground(Color.darkGray);
      fm_label1.setName("label1");
      fm_panel1.add(fm_label1, "cell 0 0");

      //---- fm_KontogruppeCombo ----
      fm_KontogruppeCombo.setName("KontogruppeCombo");
      fm_panel1.add(fm_KontogruppeCombo, "cell 1 0");

      //---- fm_label2 ----
      fm_label2.setText("Status:");
      fm_label2.setForeground(Color.darkGray);
      fm_label2.setName("label2");
      fm_panel1.add(fm_label2, "cell 2 0");

      //---- fm_StatusCombo ----
      fm_StatusCombo.setName("StatusCombo");
      fm_panel1.add(fm_StatusCombo, "cell 3 0");

      //---- fm_KontoSuchEdit ----
      fm_KontoSuchEdit.setDeleteButton(true);
      fm_KontoSuchEdit.setInfoText("Suche Konto");
      fm_KontoSuchEdit.setName("KontoSuchEdit");
      // This is the only growing column in the filter row besides the Status combo's, so it gets a
      // share of any extra width when the page is widened.
      fm_panel1.add(fm_KontoSuchEdit, "cell 4 0");

      //---- fm_PrevButton ----
      fm_PrevButton.setText("von");
      fm_PrevButton.setZenlatroStyleOnly(false);
      fm_PrevButton.setHorizontalAlignment(SwingConstants.LEFT);
      fm_PrevButton.setEnabledUri("tool/PfeilLRegular.svg");
      fm_PrevButton.setHooverUri("tool/PfeilLHover.svg");
      fm_PrevButton.setIconHeight(16);
      fm_PrevButton.setIconWidth(16);
      fm_PrevButton.setNoText(true);
      fm_PrevButton.setPressedUri("tool/PfeilLPressed.svg");
      fm_PrevButton.setSVGIconTextGap(0.0F);
      fm_PrevButton.setWidthFactor(1.0F);
      fm_PrevButton.setDisabledUri("tool/PfeilLDisabled.svg");
      fm_PrevButton.setName("PrevButton");
      fm_panel1.add(fm_PrevButton, "cell 5 0");

      //---- fm_NextButton ----
      fm_NextButton.setText("von");
      fm_NextButton.setZenlatroStyleOnly(false);
      fm_NextButton.setHorizontalAlignment(SwingConstants.LEFT);
      fm_NextButton.setEnabledUri("tool/PfeilRRegular.svg");
      fm_NextButton.setHooverUri("tool/PfeilRHover.svg");
      fm_NextButton.setIconHeight(16);
      fm_NextButton.setIconWidth(16);
      fm_NextButton.setNoText(true);
      fm_NextButton.setPressedUri("tool/PfeilRPressed.svg");
      fm_NextButton.setSVGIconTextGap(0.0F);
      fm_NextButton.setWidthFactor(1.0F);
      fm_NextButton.setDisabledUri("tool/PfeilRDisabled.svg");
      fm_NextButton.setName("NextButton");
      fm_panel1.add(fm_NextButton, "cell 6 0");

      //---- fm_separator1 ----
      fm_separator1.setName("separator1");
      // With "cell 0 1 7 1" (column, row, column span, row span), the separator stretches across
      // all seven columns; the table and the second separator use the same span.
      fm_panel1.add(fm_separator1, "cell 0 1 7 1");

      //======== fm_InhaltScrollPane ========
      {
        // With the horizontal bar turned off, the table is sized to the viewport width and its
        // columns are squeezed to fit, as long as its auto-resize mode stays on, which is JTable's
        // default.
        fm_InhaltScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        fm_InhaltScrollPane.setName("InhaltScrollPane");

        //---- fm_InhaltView ----
        fm_InhaltView.setName("InhaltView");
        // Placing the table as the viewport view lets JTable put its header into the scroll pane's
        // column header area.
        fm_InhaltScrollPane.setViewportView(fm_InhaltView);
      }
      fm_panel1.add(fm_InhaltScrollPane, "cell 0 2 7 1");

      //---- fm_separator2 ----
      fm_separator2.setName("separator2");
      fm_panel1.add(fm_separator2, "cell 0 3 7 1");
    }
    add(fm_panel1, BorderLayout.CENTER);
    // JFormDesigner - End of component initialization  //GEN-END:initComponents
  }
}
