/*
 * Builds a modal Swing dialog laid out with JGoodies FormLayout. A transparent toolbar at the top
 * holds a select-batch button, a label, a filter combo, an account label and a print button. The
 * center is a split pane with a table on the left and an empty panel on the right, and a bottom
 * bar holds help, discard and accept buttons. Both constructors run InitAll, which decorates the
 * root pane, creates every widget and only then styles the toolbar and bottom bar, because those
 * calls read fields that initComponents assigns. The widgets are protected fields, so subclasses
 * can attach models and listeners to them.
 */
package de.zenlatro.gui.buchhaltung;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.ZenlatroPictureButton;
import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.components.FinalGlassPane;
import de.zenlatro.swing.helper.NewMacUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.MatteBorder;

/**
 * Declared abstract, so only subclasses can be instantiated; they reach the widgets through the
 * protected fields below.
 */
public abstract class Ui_BuchungsatzImportDialog extends JDialog 
{
	public Ui_BuchungsatzImportDialog()
  {
    super();
    // Both constructors go through InitAll, so the build order is the same with or without an
    // owner window.
    InitAll();
    
  }
  
  public Ui_BuchungsatzImportDialog(Window owner)
  {
    super(owner);
    InitAll();
  }
  
  private void InitAll()
  {
    NewMacUtils.makeMacTitle(getRootPane());
    setGlassPane(new FinalGlassPane(this));
    // Must run before the next four calls: fm_Toolbar, both batch buttons and fm_ButtonPanel are
    // null until initComponents assigns them, and calling those methods any earlier would throw
    // NullPointerException.
    initComponents();
    NewMacUtils.makeMacToolbar(fm_Toolbar);
    fm_Toolbar.InstallWindowDragger(this);
    // Only the discard and select-batch buttons get the segmented style; the accept and help
    // buttons keep their default look.
    SetBottombarButton(fm_StapelVerwerfenButton);
    SetBottombarButton(fm_StapelAuswahlButton);
    fm_ButtonPanel.SetBottomBar();
  }
  
  private void SetBottombarButton(JButton button)
  {
    // These client properties are keys read by the macOS Aqua look and feel, which draws the
    // button as a standalone textured segment; a look and feel that does not read these keys
    // leaves the button unchanged.
    button.putClientProperty("JButton.buttonType","segmentedTextured");
    button.putClientProperty("JButton.segmentPosition","alone");
  }
  
  private void initComponents() {
    // JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
    fm_Toolbar = new ZenlatroToolbarPanel();
    fm_panel1 = new JPanel();
    fm_StapelAuswahlButton = new JButton();
    fm_label4 = new JLabel();
    fm_KontoCombo = new JComboBox();
    fm_KontoLabel = new JLabel();
    fm_DruckenButton = new ZenlatroPictureButton();
    fm_ContentPane = new JPanel();
    fm_InhaltPanel = new JSplitPane();
    fm_LeftPanel = new JPanel();
    fm_ItemViewScrollPane = new JScrollPane();
    fm_ItemView = new JTable();
    fm_RightPanel = new JPanel();
    fm_ButtonPanel = new ZenlatroToolbarPanel();
    fm_HelpButton = new JButton();
    fm_StapelVerwerfenButton = new JButton();
    fm_StapelUebernehmenButton = new JButton();

    //======== this ========
    CellConstraints cc2 = new CellConstraints();
    // Modal, so setVisible(true) blocks the calling code until the dialog is closed.
    setModal(true);
    setName("this");
    Container contentPane2 = getContentPane();
    contentPane2.setLayout(new BorderLayout());

    //======== fm_Toolbar ========
    {
      fm_Toolbar.setBorder(null);
      // Alpha 0 makes the colour fully transparent; together with setOpaque(false), whatever lies
      // behind the toolbar shows through.
      fm_Toolbar.setBackground(new Color(238, 238, 228, 0));
      fm_Toolbar.setOpaque(false);
      fm_Toolbar.setName("Toolbar");
      // Eight columns: a 9dlu margin, the growing column 2 for fm_panel1, a spacer at least 32px
      // wide, a gap, column 5 that centres the print button, then two trailing columns. The single
      // row is at least 60px tall.
      fm_Toolbar.setLayout(new FormLayout(
        "9dlu, pref:grow, [32px,pref], $lcgap, center:pref, $lcgap, default, center:[9px,pref]",
        "[60px,pref]"));

      //======== fm_panel1 ========
      {
        fm_panel1.setOpaque(false);
        fm_panel1.setName("panel1");
        // Once 2*(2dlu) expands there are eleven columns: the button sits in column 1, the label
        // in 5, the combo in 7 (at least 60dlu) and the account label in the growing column 9.
        // Column 3 holds nothing but still reserves 30dlu, because [30dlu,default] takes the
        // larger of 30dlu and the empty column's default width of 0.
        fm_panel1.setLayout(new FormLayout(
          "default, 2dlu, [30dlu,default], 6dlu, default, 3dlu, [60dlu,default], 6dlu, default:grow, 2*(2dlu)",
          "[20dlu,default]"));

        //---- fm_StapelAuswahlButton ----
        fm_StapelAuswahlButton.setText("Stapel ausw\u00e4hlen");
        fm_StapelAuswahlButton.setToolTipText("L\u00f6scht die ausgew\u00e4hlte Nachricht.");
        // Keeps this button from becoming the root pane's default button, which Enter would
        // trigger.
        fm_StapelAuswahlButton.setDefaultCapable(false);
        // Derives a font two points smaller than the look-and-feel default, for example 13pt
        // becomes 11pt; the labels and bottom buttons use the same pattern.
        fm_StapelAuswahlButton.setFont(fm_StapelAuswahlButton.getFont().deriveFont(fm_StapelAuswahlButton.getFont().getSize() - 2f));
        fm_StapelAuswahlButton.setName("StapelAuswahlButton");
        fm_panel1.add(fm_StapelAuswahlButton, cc2.xy(1, 1));

        //---- fm_label4 ----
        fm_label4.setText("FInanzkonto:");
        fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
        fm_label4.setName("label4");
        fm_panel1.add(fm_label4, cc2.xy(5, 1));

        //---- fm_KontoCombo ----
        fm_KontoCombo.setModel(new DefaultComboBoxModel(new String[] {
          "Alle",
          "Ungelesene",
          "Gelesene"
        }));
        fm_KontoCombo.setToolTipText("Filtert die Nachricht in gelesene und ungelesene.");
        fm_KontoCombo.setName("KontoCombo");
        fm_panel1.add(fm_KontoCombo, cc2.xy(7, 1));

        //---- fm_KontoLabel ----
        fm_KontoLabel.setText("Berliner Volksbank");
        fm_KontoLabel.setFont(fm_KontoLabel.getFont().deriveFont(fm_KontoLabel.getFont().getSize() - 2f));
        fm_KontoLabel.setName("KontoLabel");
        fm_panel1.add(fm_KontoLabel, cc2.xy(9, 1));
      }
      // Column 2 is the toolbar's grow column, so this panel takes all spare width and pushes the
      // print button to the right.
      fm_Toolbar.add(fm_panel1, cc2.xy(2, 1));

      //---- fm_DruckenButton ----
      fm_DruckenButton.setZenlatroStyleOnly(false);
      fm_DruckenButton.setDefaultImage("/icons/toolbar/Drucken.png");
      fm_DruckenButton.setHooverImage("/icons/toolbar/DruckenHoover.png");
      // The pressed state reuses the same resource path as the default state.
      fm_DruckenButton.setPressedImage("/icons/toolbar/Drucken.png");
      fm_DruckenButton.setDisabledImage("/icons/toolbar/DruckenDisabled.png");
      fm_DruckenButton.setScale(false);
      fm_DruckenButton.setName("DruckenButton");
      fm_Toolbar.add(fm_DruckenButton, cc2.xy(5, 1));
    }
    contentPane2.add(fm_Toolbar, BorderLayout.NORTH);

    //======== fm_ContentPane ========
    {
      // pack() sizes the central area from this preferred 950x550, and the toolbar's height is
      // added on top.
      fm_ContentPane.setPreferredSize(new Dimension(950, 550));
      fm_ContentPane.setRequestFocusEnabled(false);
      fm_ContentPane.setBorder(null);
      fm_ContentPane.setName("ContentPane");
      // Row 1, holding the split pane, fills and takes all extra height; row 2, holding the button
      // bar, keeps its preferred height.
      fm_ContentPane.setLayout(new FormLayout(
        "default:grow",
        "fill:default:grow, default"));

      //======== fm_InhaltPanel ========
      {
        fm_InhaltPanel.setBorder(null);
        fm_InhaltPanel.setBackground(new Color(238, 238, 237));
        // The left side gets 75% of any extra width: widening the split pane by 200px adds 150px
        // to the table side and 50px to fm_RightPanel.
        fm_InhaltPanel.setResizeWeight(0.75);
        fm_InhaltPanel.setName("InhaltPanel");

        //======== fm_LeftPanel ========
        {
          fm_LeftPanel.setBorder(null);
          fm_LeftPanel.setName("LeftPanel");
          // The single column is at least 100dlu wide and grows, so the table fills the whole left
          // side.
          fm_LeftPanel.setLayout(new FormLayout(
            "100dlu:grow",
            "fill:default:grow"));

          //======== fm_ItemViewScrollPane ========
          {
            // With no horizontal scrollbar, the table columns must fit the viewport width;
            // JTable's default auto-resize mode does this by squeezing the columns.
            fm_ItemViewScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fm_ItemViewScrollPane.setBorder(null);
            fm_ItemViewScrollPane.setName("ItemViewScrollPane");

            //---- fm_ItemView ----
            fm_ItemView.setBorder(null);
            fm_ItemView.setName("ItemView");
            fm_ItemViewScrollPane.setViewportView(fm_ItemView);
          }
          fm_LeftPanel.add(fm_ItemViewScrollPane, cc2.xy(1, 1));
        }
        fm_InhaltPanel.setLeftComponent(fm_LeftPanel);

        //======== fm_RightPanel ========
        {
          fm_RightPanel.setBackground(Color.white);
          fm_RightPanel.setBorder(null);
          fm_RightPanel.setName("RightPanel");
          // Nothing is added here. The rows leave a header row, a gap of at least 6dlu, and a
          // third row of at least 100dlu that takes the extra height for any component placed in
          // it.
          fm_RightPanel.setLayout(new FormLayout(
            "100dlu:grow",
            "default, [6dlu,default], fill:100dlu:grow"));
        }
        fm_InhaltPanel.setRightComponent(fm_RightPanel);
      }
      fm_ContentPane.add(fm_InhaltPanel, cc2.xy(1, 1));

      //======== fm_ButtonPanel ========
      {
        // Draws a 1px grey line on the top edge only, separating the bar from the split pane.
        fm_ButtonPanel.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));
        fm_ButtonPanel.setName("ButtonPanel");
        // After expansion there are eight columns: help in column 2, a growing column 4 (at least
        // 24dlu) that pushes the rest right, then the two action buttons in columns 5 and 7, each
        // at least 80dlu wide with 12dlu after each. Rows 1 and 3 add 3dlu padding around row 2.
        fm_ButtonPanel.setLayout(new FormLayout(
          "12dlu, left:pref, 12dlu, 24dlu:grow, 2*([80dlu,default], 12dlu)",
          "3dlu, default, 3dlu"));

        //---- fm_HelpButton ----
        fm_HelpButton.setText("?");
        fm_HelpButton.setDefaultCapable(false);
        // A fixed 26x26 preferred size keeps the single-character help button square.
        fm_HelpButton.setPreferredSize(new Dimension(26, 26));
        fm_HelpButton.setName("HelpButton");
        fm_ButtonPanel.add(fm_HelpButton, cc2.xy(2, 2));

        //---- fm_StapelVerwerfenButton ----
        fm_StapelVerwerfenButton.setText("Stapel verwerfen");
        fm_StapelVerwerfenButton.setToolTipText("L\u00f6scht die ausgew\u00e4hlte Nachricht.");
        fm_StapelVerwerfenButton.setDefaultCapable(false);
        fm_StapelVerwerfenButton.setFont(fm_StapelVerwerfenButton.getFont().deriveFont(fm_StapelVerwerfenButton.getFont().getSize() - 2f));
        fm_StapelVerwerfenButton.setName("StapelVerwerfenButton");
        fm_ButtonPanel.add(fm_StapelVerwerfenButton, cc2.xy(5, 2));

        //---- fm_StapelUebernehmenButton ----
        fm_StapelUebernehmenButton.setText("Stapel \u00fcbernehmen");
        fm_StapelUebernehmenButton.setToolTipText("Schlie\u00dft dieses Fenster");
        fm_StapelUebernehmenButton.setFont(fm_StapelUebernehmenButton.getFont().deriveFont(fm_StapelUebernehmenButton.getFont().getSize() - 2f));
        fm_StapelUebernehmenButton.setName("StapelUebernehmenButton");
        fm_ButtonPanel.add(fm_StapelUebernehmenButton, cc2.xy(7, 2));
      }
      fm_ContentPane.add(fm_ButtonPanel, cc2.xy(1, 2));
    }
    contentPane2.add(fm_ContentPane, BorderLayout.CENTER);
    // pack() must come first, so the final size is known when centring; if the owner is null or
    // not showing, Swing centres the dialog on the screen.
    pack();
    setLocationRelativeTo(getOwner());
    // JFormDesigner - End of component initialization //GEN-END:initComponents
  }

  // JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
  protected ZenlatroToolbarPanel fm_Toolbar;
  /**
   * Like every widget field in this block, this is assigned only inside initComponents and is null
   * before it runs.
   */
  protected JPanel fm_panel1;
  protected JButton fm_StapelAuswahlButton;
  protected JLabel fm_label4;
  protected JComboBox fm_KontoCombo;
  protected JLabel fm_KontoLabel;
  protected ZenlatroPictureButton fm_DruckenButton;
  protected JPanel fm_ContentPane;
  protected JSplitPane fm_InhaltPanel;
  protected JPanel fm_LeftPanel;
  protected JScrollPane fm_ItemViewScrollPane;
  protected JTable fm_ItemView;
  protected JPanel fm_RightPanel;
  protected ZenlatroToolbarPanel fm_ButtonPanel;
  protected JButton fm_HelpButton;
  protected JButton fm_StapelVerwerfenButton;
  protected JButton fm_StapelUebernehmenButton;
  // JFormDesigner - End of variables declaration //GEN-END:variables
}
