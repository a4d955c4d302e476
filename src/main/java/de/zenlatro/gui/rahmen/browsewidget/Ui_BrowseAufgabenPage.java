/*
 * Builds the Swing component tree for an abstract page that shows tasks (Aufgaben) and notes
 * (Vermerke), and attaches no data, models or listeners. The constructor calls initComponents,
 * which creates every field and then nests them. The page holds one StackPanel with two cards.
 * "LeerPage" is the empty state: an inner stack of three context messages plus two large
 * CommandLineButtons. "AufgabePage" holds an editor filter combo and two single-selection tables,
 * each with new, edit and delete buttons. The fields are package-private, so code in this package
 * can switch cards, fill the tables and wire the buttons.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * abstrakte Vaterklasse
 */
public abstract class Ui_BrowseAufgabenPage extends BrowsePage{
    
  /**
   * Fixed id for Java serialization, which Swing components support through their Serializable
   * superclasses.
   */
  private static final long serialVersionUID = 1L;
  
  /**
   * Hauptstack Seite
   */
  StackPanel fm_AufgabeStack;
  
  
  /** 
   * Seite für die Standardausgabe bei leeren Akten
   */
  JPanel fm_LeerPage;
  /**
   * Plain wrapper on the empty page that holds fm_AktePersonStack. It is placed spanning both
   * button columns so the message sits centred above the two buttons.
   */
  JPanel fm_panel3;
  /**
   * zweites Stack
   */
  StackPanel fm_AktePersonStack;
  /**
   * Content wenn Akte selektiert wurde
   */
  JPanel fm_AktePage;
  /**
   * Info zu dieser Akte
   */
  JLabel fm_KeineAufgabeAkteLabel_2;
  /**
   * wenn Ordner gewaehlt wurde
   */
  JPanel fm_OrdnerPage;
  /**
   * Info zu dieser Ordnerseite
   */
  JLabel fm_KeineAufgabeAkteLabel_6;
  /**
   * wenn Person gewaehlt wurde
   */
  JPanel fm_PersonPage;
  /**
   * Info zur Person
   */
  JLabel fm_KeineAufgabeAkteLabel_4;
  /**
   * Verfuegung Button auf der Leerseite
   */
  CommandLineButton fm_V_VerfuegungNeuZwei;
  /**
   * Vermerk Button auf der Leerseite
   */
  CommandLineButton fm_V_VermerkNeuZwei;

  /**
   * Seite mit Aufgaben und Vermerken
   */
  JPanel fm_AufgabePage;
  /**
   * Top row of the task page, holding only the Bearbeiter label and combo.
   */
  JPanel fm_EingabePanel;
  JLabel fm_BearbeiterLabel;
  /**
   * Raw JComboBox with no items or model set here, so it stays empty until other code fills it.
   */
  JComboBox fm_V_BearbeiterCombo;
  /**
   * Grid below the filter row with the two headed tables and their three button rows each.
   */
  JPanel fm_InhaltPanel;
  /**
   * fm_label1 and fm_label2 serve as the small grey headings over the task table and the note
   * table.
   */
  ZenlatroSeparator fm_label1;
  ZenlatroSeparator fm_label2;
  /**
   * Scroll pane wrapping fm_V_AufgabeSicht.
   */
  JScrollPane fm_scrollPane1;
  /**
   * Liste mit Aufgaben
   */
  JTable fm_V_AufgabeSicht;
  /**
   * Liste mit Vermerken
   */
  JScrollPane fm_scrollPane2;
  /**
   * Note table inside fm_scrollPane2; like the task table it allows one selected row at a time.
   */
  JTable fm_V_VermerkSicht;
  /**
   * The three Verfuegung buttons are labelled as task actions and the three Vermerk buttons as
   * note actions; none gets an action here.
   */
  JButton fm_V_VerfuegungNeuButton;
  JButton fm_V_VermerkNeuButton;
  JButton fm_V_VerfuegungBearbeitenButton;
  JButton fm_V_VermerkBearbeitenButton;
  JButton fm_V_VerfuegungLoeschenButton;
  JButton fm_V_VermerkLoeschenButton;

  /**
   * Konstruktor
   * 
   * @param parent
   */
  public Ui_BrowseAufgabenPage(BrowseWidget parent){
    super(parent);
    // Must run before the putClientProperty calls below, because the button fields stay null until
    // initComponents assigns them.
    initComponents();

    // The "JButton.buttonType"/"textured" client property is a style hint read by the macOS Aqua
    // look and feel; other looks ignore unknown client properties. Only the six small buttons of
    // the task page get it, not the two CommandLineButtons.
    fm_V_VerfuegungNeuButton.putClientProperty("JButton.buttonType", "textured");
    fm_V_VerfuegungBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
    fm_V_VerfuegungLoeschenButton.putClientProperty("JButton.buttonType", "textured");
    
    fm_V_VermerkNeuButton.putClientProperty("JButton.buttonType", "textured");
    fm_V_VermerkBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
    fm_V_VermerkLoeschenButton.putClientProperty("JButton.buttonType", "textured");
    
  }
  
  
  /**
   * Creates every component first, then configures them top-down; each block finishes its own
   * children before adding itself to its parent. It is called once, from the constructor. A second
   * call would replace all fields and add a second stack to this page.
   */
  private void initComponents()
  {
    fm_AufgabeStack = new StackPanel();
    fm_LeerPage = new JPanel();
    fm_panel3 = new JPanel();
    fm_AktePersonStack = new StackPanel();
    fm_AktePage = new JPanel();
    fm_KeineAufgabeAkteLabel_2 = new JLabel();
    fm_OrdnerPage = new JPanel();
    fm_KeineAufgabeAkteLabel_6 = new JLabel();
    fm_PersonPage = new JPanel();
    fm_KeineAufgabeAkteLabel_4 = new JLabel();
    fm_V_VerfuegungNeuZwei = new CommandLineButton();
    fm_V_VermerkNeuZwei = new CommandLineButton();
    fm_AufgabePage = new JPanel();
    fm_EingabePanel = new JPanel();
    fm_BearbeiterLabel = new JLabel();
    fm_V_BearbeiterCombo = new JComboBox();
    fm_InhaltPanel = new JPanel();
    fm_label1 = new ZenlatroSeparator();
    fm_label2 = new ZenlatroSeparator();
    fm_scrollPane1 = new JScrollPane();
    fm_V_AufgabeSicht = new JTable();
    fm_scrollPane2 = new JScrollPane();
    fm_V_VermerkSicht = new JTable();
    fm_V_VerfuegungNeuButton = new JButton();
    fm_V_VermerkNeuButton = new JButton();
    fm_V_VerfuegungBearbeitenButton = new JButton();
    fm_V_VermerkBearbeitenButton = new JButton();
    fm_V_VerfuegungLoeschenButton = new JButton();
    fm_V_VermerkLoeschenButton = new JButton();

    //======== this ========
    setBorder(null);
    // The page is transparent and asks for a fixed 1043 x 1200 preferred size. Its CardLayout
    // holds just one card, so the stack always fills the whole page.
    setFont(new Font("SansSerif", Font.PLAIN, 12));
    setOpaque(false);
    setPreferredSize(new Dimension(1043, 1200));
    setName("this");
    setLayout(new CardLayout());

    //======== AufgabeStack ========
    {
      fm_AufgabeStack.setBorder(null);
      fm_AufgabeStack.setName("AufgabeStack");
      // The CardLayout gaps leave a 1-pixel margin around whichever card is shown. Since LeerPage
      // is added first, CardLayout shows it until another card is selected.
      fm_AufgabeStack.setLayout(new CardLayout(1, 1));

      //======== LeerPage ========
      {
        fm_LeerPage.setOpaque(false);
        // Opaque is false, so the JPanel does not fill this background itself.
        fm_LeerPage.setBackground(new Color(0xfafaff));
        fm_LeerPage.setName("LeerPage");
        // Columns: flexible fillers on both sides and two fixed-minimum button columns that never
        // shrink, separated by 24apt, so the pair stays horizontally centred. Rows: top filler
        // with grow weight 75, message row, 48apt gap, 100apt button row, bottom filler with the
        // default grow weight 100. Spare height splits 75:100, so the content sits above the
        // middle. Example: 350 spare pixels give 150 on top and 200 below.
        fm_LeerPage.setLayout(new MigLayout(
          "insets 0,hidemode 3",
          // columns
          "[grow,fill]" +
          "0[345apt:n,shrink 0,fill]" +
          "24apt" +
          "[345apt:n,shrink 0,fill]" +
          "0" +
          "[grow,fill]",
          // rows
          "0[0:n,grow 75,fill]" +
          "0[26apt:n,shrink 0,fill]" +
          "48apt" +
          "[100apt,shrink 0,fill]" +
          "0[0:n,grow,fill]" +
          "0"));

        //======== panel3 ========
        {
          fm_panel3.setName("panel3");
          // A single growing cell with zero outer gaps, so the inner stack takes the full size of
          // this wrapper.
          fm_panel3.setLayout(new MigLayout(
            "hidemode 3",
            // columns
            "0[200apt,grow,shrink 0,fill]0",
            // rows
            "0[grow,shrink 0,fill]0"));

          //======== AktePersonStack ========
          {
            fm_AktePersonStack.setBorder(null);
            // Passing null clears any fixed sizes, so the layout computes them from the contents.
            fm_AktePersonStack.setPreferredSize(null);
            fm_AktePersonStack.setMinimumSize(null);
            fm_AktePersonStack.setName("AktePersonStack");
            // Three message cards: card1 for an Akte, card2 for an Ordner, card3 for a Person. The
            // first added, card1, is visible by default.
            fm_AktePersonStack.setLayout(new CardLayout());

            //======== AktePage ========
            {
              fm_AktePage.setPreferredSize(null);
              fm_AktePage.setName("AktePage");
              // One growing column and one growing row with "center", so the message label is
              // vertically centred in the available height.
              fm_AktePage.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "[grow,fill]",
                // rows
                "[grow,center]"));

              //---- KeineAufgabeAkteLabel_2 ----
              fm_KeineAufgabeAkteLabel_2.setText("<html><p style=\"font-size:1.1em;color:#666666;\">F\u00fcr diese Akte wurden noch keine Aufgaben und Vermerke notiert. Um eine neue Aufgabe oder einen neuen Vermerk zu notieren, klicken Sie bitte auf:</p></html>");
              fm_KeineAufgabeAkteLabel_2.setPreferredSize(null);
              fm_KeineAufgabeAkteLabel_2.setBorder(null);
              fm_KeineAufgabeAkteLabel_2.setName("KeineAufgabeAkteLabel_2");
              fm_AktePage.add(fm_KeineAufgabeAkteLabel_2, "cell 0 0");
            }
            // Added first, so the Akte text shows unless card2 or card3 is selected.
            fm_AktePersonStack.add(fm_AktePage, "card1");

            //======== OrdnerPage ========
            {
              fm_OrdnerPage.setPreferredSize(null);
              fm_OrdnerPage.setName("OrdnerPage");
              fm_OrdnerPage.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "[grow,fill]",
                // rows
                "[grow,center]"));

              //---- KeineAufgabeAkteLabel_6 ----
              fm_KeineAufgabeAkteLabel_6.setText("<html><p style=\"font-size:1.1em;color:#666666;\">F\u00fcr diesen Ordner wurden noch keine Aufgaben und Vermerke notiert. Um eine neue Aufgabe oder einen neuen Vermerk zu notieren, klicken Sie bitte auf:</p></html>");
              fm_KeineAufgabeAkteLabel_6.setPreferredSize(null);
              fm_KeineAufgabeAkteLabel_6.setName("KeineAufgabeAkteLabel_6");
              fm_OrdnerPage.add(fm_KeineAufgabeAkteLabel_6, "cell 0 0");
            }
            // Same layout as AktePage; only the wording differs.
            fm_AktePersonStack.add(fm_OrdnerPage, "card2");

            //======== PersonPage ========
            {
              fm_PersonPage.setPreferredSize(null);
              fm_PersonPage.setName("PersonPage");
              fm_PersonPage.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "[grow,fill]",
                // rows
                "[grow,center]"));

              //---- KeineAufgabeAkteLabel_4 ----
              fm_KeineAufgabeAkteLabel_4.setText("<html><p style=\"font-size:1.1em;color:#666666;\">Zu dieser Person wurden noch keine Aufgaben und Vermerke notiert. Um eine neue Aufgabe oder einen neuen Vermerk zu notieren, klicken Sie bitte auf:</p></html>");
              fm_KeineAufgabeAkteLabel_4.setPreferredSize(null);
              fm_KeineAufgabeAkteLabel_4.setName("KeineAufgabeAkteLabel_4");
              fm_PersonPage.add(fm_KeineAufgabeAkteLabel_4, "cell 0 0");
            }
            // Same layout again, with the text worded for a person.
            fm_AktePersonStack.add(fm_PersonPage, "card3");
          }
          fm_panel3.add(fm_AktePersonStack, "cell 0 0");
        }
        // "cell 1 1 2 1" means column 1, row 1, spanning two columns and one row, so the message
        // covers both button columns.
        fm_LeerPage.add(fm_panel3, "cell 1 1 2 1");

        //---- V_VerfuegungNeuZwei ----
        fm_V_VerfuegungNeuZwei.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Neue Aufgabe</p><p style=\"margin-top:6px;font-size:1.1em;color:#666666\">\u00d6ffnet einen Dialog zum Notieren einer Aufgabe.</p></body></html>");
        // The icon is loaded from the classpath root. If the resource is missing, getResource
        // returns null and building the page fails.
        fm_V_VerfuegungNeuZwei.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
        fm_V_VerfuegungNeuZwei.setZenlatroStyleOnly(false);
        fm_V_VerfuegungNeuZwei.setForeground(Color.black);
        fm_V_VerfuegungNeuZwei.setArc(22.0F);
        fm_V_VerfuegungNeuZwei.setInsets(new Insets(0, 10, 10, 10));
        fm_V_VerfuegungNeuZwei.setName("V_VerfuegungNeuZwei");
        // Column 1 of the 100apt button row; the note button goes beside it in column 2.
        fm_LeerPage.add(fm_V_VerfuegungNeuZwei, "cell 1 2");

        //---- V_VermerkNeuZwei ----
        fm_V_VermerkNeuZwei.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Neuer Vermerk</p><p style=\"margin-top:6px;font-size:1.1em;color:#666666\">\u00d6ffnet einen Dialog zum Notieren eines neuen Vermerks.</p></body></html>");
        fm_V_VermerkNeuZwei.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
        fm_V_VermerkNeuZwei.setZenlatroStyleOnly(false);
        fm_V_VermerkNeuZwei.setInsets(new Insets(0, 10, 10, 10));
        fm_V_VermerkNeuZwei.setArc(22.0F);
        fm_V_VermerkNeuZwei.setName("V_VermerkNeuZwei");
        fm_LeerPage.add(fm_V_VermerkNeuZwei, "cell 2 2");
      }
      // Card name "LeerPage" is the key for showing the empty state on fm_AufgabeStack.
      fm_AufgabeStack.add(fm_LeerPage, "LeerPage");

      //======== AufgabePage ========
      {
        fm_AufgabePage.setBorder(null);
        fm_AufgabePage.setName("AufgabePage");
        // 12apt margins left, right and above. The filter row keeps its height, a 6apt gap
        // follows, and the content row takes all remaining height.
        fm_AufgabePage.setLayout(new MigLayout(
          "insets 0,hidemode 3,gap 0 0",
          // columns
          "12apt" +
          "[grow,fill]" +
          "12apt",
          // rows
          "12apt" +
          "[shrink 0,fill]" +
          "6apt" +
          "[grow,fill]" +
          "0"));

        //======== EingabePanel ========
        {
          fm_EingabePanel.setName("EingabePanel");
          // Columns: a 28-pixel indent, a label column of at least 115, a 28 spacer, a combo
          // column of at least 230, a growing filler and a 28 trailing column. The first column
          // matches fm_InhaltPanel's 28-pixel indent, so the label lines up with the left table.
          fm_EingabePanel.setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            // columns
            "[28:n,fill]" +
            "[115:n,fill]" +
            "[28,fill]" +
            "[230:n,fill]" +
            "[grow,fill]" +
            "[28,fill]",
            // rows
            "0[shrink 0,fill]" +
            "0"));

          //---- BearbeiterLabel ----
          fm_BearbeiterLabel.setToolTipText("<html>Symbol f\u00fcr das Forderungskonto<br />(oder Schuldenkonto oder<br />Berechnungskonto).</html>");
          fm_BearbeiterLabel.setText("Bearbeiter:");
          fm_BearbeiterLabel.setName("BearbeiterLabel");
          fm_EingabePanel.add(fm_BearbeiterLabel, "cell 1 0");

          //---- V_BearbeiterCombo ----
          fm_V_BearbeiterCombo.setToolTipText("<html>Hier k\u00f6nnen Sie ausw\u00e4hlen, f\u00fcr welchen<br />Sachbearbeiter die Verf\u00fcgungen und<br />Vermerke dargestellt werden sollen.</html>");
          fm_V_BearbeiterCombo.setName("V_BearbeiterCombo");
          // Column 3 comes after the 28 spacer, so the combo never touches the label.
          fm_EingabePanel.add(fm_V_BearbeiterCombo, "cell 3 0");
        }
        fm_AufgabePage.add(fm_EingabePanel, "cell 0 0");

        //======== InhaltPanel ========
        {
          fm_InhaltPanel.setName("InhaltPanel");
          // Task items use columns 1-2 and note items columns 4-5. Column 3 (41 pixels) plus a
          // 12apt gap separates the two halves, and columns 0 and 6 are 28-pixel indents. Rows:
          // headings, tables that take all spare height, then new, edit and delete rows after
          // 9apt, 6apt and 6apt gaps.
          fm_InhaltPanel.setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "[28,fill]" +
            "0[200apt:n,shrink 0,fill]" +
            "0[grow,fill]" +
            "0[41,fill]" +
            "12apt" +
            "[200apt:n,shrink 0,fill]" +
            "0[grow,fill]" +
            "0[28,fill]",
            // rows
            "0[shrink 0,center]" +
            "0[grow,fill]" +
            "9apt[shrink 0,fill]" +
            "6apt[shrink 0,center]" +
            "6apt[shrink 0,center]" +
            "0"));

          //---- label1 ----
          fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
          fm_label1.setForeground(Color.gray);
          fm_label1.setText("Aufgaben zur Akte");
          fm_label1.setHorizontalTextPosition(SwingConstants.LEFT);
          fm_label1.setHorizontalAlignment(SwingConstants.LEFT);
          fm_label1.setName("label1");
          // "cell 1 0 2 1" spans the fixed and the growing column, so the heading is as wide as
          // the table below it.
          fm_InhaltPanel.add(fm_label1, "cell 1 0 2 1");

          //---- label2 ----
          fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
          fm_label2.setForeground(Color.gray);
          fm_label2.setHorizontalTextPosition(SwingConstants.LEFT);
          fm_label2.setText("Vermerke zur Akte");
          fm_label2.setHorizontalAlignment(SwingConstants.LEFT);
          fm_label2.setName("label2");
          fm_InhaltPanel.add(fm_label2, "cell 4 0 2 1");

          //======== scrollPane1 ========
          {
            // With no horizontal scrollbar the table columns must fit the viewport width; the
            // vertical bar keeps JScrollPane's default as-needed policy.
            fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fm_scrollPane1.setName("scrollPane1");

            //---- V_AufgabeSicht ----
            fm_V_AufgabeSicht.setToolTipText("\u00dcbersicht \u00fcber alle Aufgaben zu dieser Akte");
            // Only one task row can be selected at a time.
            fm_V_AufgabeSicht.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            fm_V_AufgabeSicht.setName("V_AufgabeSicht");
            fm_scrollPane1.setViewportView(fm_V_AufgabeSicht);
          }
          // Same two-column span as the heading above, so table and heading share edges.
          fm_InhaltPanel.add(fm_scrollPane1, "cell 1 1 2 1");

          //======== scrollPane2 ========
          {
            fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fm_scrollPane2.setName("scrollPane2");

            //---- V_VermerkSicht ----
            fm_V_VermerkSicht.setToolTipText("\u00dcbersicht \u00fcber alle Vermerke zu dieser Akte");
            fm_V_VermerkSicht.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            fm_V_VermerkSicht.setName("V_VermerkSicht");
            fm_scrollPane2.setViewportView(fm_V_VermerkSicht);
          }
          // Columns 4-5 mirror the task table on the right half.
          fm_InhaltPanel.add(fm_scrollPane2, "cell 4 1 2 1");

          //---- V_VerfuegungNeuButton ----
          fm_V_VerfuegungNeuButton.setText("Neue Aufgabe");
          fm_V_VerfuegungNeuButton.setToolTipText("<html>Notiert eine neue Aufgabe<br />f\u00fcr diese Akte.</html>");
          fm_V_VerfuegungNeuButton.setFocusPainted(false);
          // A non-focusable button does not take keyboard focus when clicked, so focus stays on
          // the table. setFocusPainted(false) also hides the focus ring.
          fm_V_VerfuegungNeuButton.setFocusable(false);
          fm_V_VerfuegungNeuButton.setName("V_VerfuegungNeuButton");
          // The buttons sit in single cells of columns 1 and 4, so their width follows the
          // fixed-minimum column, not the growing one.
          fm_InhaltPanel.add(fm_V_VerfuegungNeuButton, "cell 1 2");

          //---- V_VermerkNeuButton ----
          fm_V_VermerkNeuButton.setText("Neuer Vermerk");
          fm_V_VermerkNeuButton.setToolTipText("<html>Notiert einen neuen Vermerk f\u00fcr diese Akte.</html>");
          fm_V_VermerkNeuButton.setFocusPainted(false);
          fm_V_VermerkNeuButton.setFocusable(false);
          fm_V_VermerkNeuButton.setName("V_VermerkNeuButton");
          fm_InhaltPanel.add(fm_V_VermerkNeuButton, "cell 4 2");

          //---- V_VerfuegungBearbeitenButton ----
          fm_V_VerfuegungBearbeitenButton.setText("Aufgabe bearbeiten");
          fm_V_VerfuegungBearbeitenButton.setToolTipText("<html>Bearbeiten Sie die ausgew\u00e4hlte Aufgabe.</html>");
          fm_V_VerfuegungBearbeitenButton.setFocusPainted(false);
          fm_V_VerfuegungBearbeitenButton.setFocusable(false);
          fm_V_VerfuegungBearbeitenButton.setName("V_VerfuegungBearbeitenButton");
          // Row 3 is the edit row, 6apt below the new row.
          fm_InhaltPanel.add(fm_V_VerfuegungBearbeitenButton, "cell 1 3");

          //---- V_VermerkBearbeitenButton ----
          fm_V_VermerkBearbeitenButton.setText("Vermerk bearbeiten");
          fm_V_VermerkBearbeitenButton.setToolTipText("<html>Bearbeiten Sie den ausgew\u00e4hlten Vermerk.</html>");
          fm_V_VermerkBearbeitenButton.setFocusPainted(false);
          fm_V_VermerkBearbeitenButton.setFocusable(false);
          fm_V_VermerkBearbeitenButton.setName("V_VermerkBearbeitenButton");
          fm_InhaltPanel.add(fm_V_VermerkBearbeitenButton, "cell 4 3");

          //---- V_VerfuegungLoeschenButton ----
          fm_V_VerfuegungLoeschenButton.setText("Aufgabe l\u00f6schen");
          fm_V_VerfuegungLoeschenButton.setToolTipText("<html>L\u00f6schen Sie die ausgew\u00e4hlte Aufgabe.</html>");
          fm_V_VerfuegungLoeschenButton.setFocusPainted(false);
          fm_V_VerfuegungLoeschenButton.setFocusable(false);
          fm_V_VerfuegungLoeschenButton.setName("V_VerfuegungLoeschenButton");
          // Row 4 is the last row, with no trailing gap because the row list ends in 0.
          fm_InhaltPanel.add(fm_V_VerfuegungLoeschenButton, "cell 1 4");

          //---- V_VermerkLoeschenButton ----
          fm_V_VermerkLoeschenButton.setText("Vermerk l\u00f6schen");
          fm_V_VermerkLoeschenButton.setToolTipText("<html>L\u00f6schen Sie den ausgew\u00e4hlten Vermerk.</html>");
          fm_V_VermerkLoeschenButton.setFocusPainted(false);
          fm_V_VermerkLoeschenButton.setFocusable(false);
          fm_V_VermerkLoeschenButton.setName("V_VermerkLoeschenButton");
          fm_InhaltPanel.add(fm_V_VermerkLoeschenButton, "cell 4 4");
        }
        // The content grid goes into the growing row of AufgabePage, below the filter row.
        fm_AufgabePage.add(fm_InhaltPanel, "cell 0 1");
      }
      // Card name "AufgabePage" is the key for showing the tables instead of the empty state.
      fm_AufgabeStack.add(fm_AufgabePage, "AufgabePage");
    }
    // The stack is the page's only card. This "card1" belongs to the page's CardLayout and is
    // separate from the "card1" inside fm_AktePersonStack.
    add(fm_AufgabeStack, "card1");
  }
  
}
