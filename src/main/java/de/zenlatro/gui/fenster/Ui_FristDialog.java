/*
 * Builds the Swing form for recording a deadline (Frist) against a file. The form has an assignee,
 * trigger and end links, the deadline type, a duration calculator, five date fields, and tabs for
 * notes and a read-only log, with a row of action buttons below. The constructor first runs
 * initComponents to create and place every component, then sets client properties and background
 * colors on components that now exist. The page uses BorderLayout, with a MigLayout grid in the
 * center and a MigLayout button bar in the south. Small single-cell FormLayout panels wrap some
 * controls inside the grid. Every control is held in a package-access field, so subclasses and
 * other classes in this package can reach it.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroLinkButton;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is only instantiated through a subclass. It extends SwingMyFramePage and, in
 * initComponents, replaces that page's layout with BorderLayout before adding its two panels.
 */
public abstract class  Ui_FristDialog  extends SwingMyFramePage
{
  /**
   * The statements after initComponents depend on it: every fm_ field is null until that call, so
   * moving them above it would throw NullPointerException.
   */
  public Ui_FristDialog( )
  {
    initComponents( );

    // JButton.buttonType is a client property read only by look-and-feels that know it, such as
    // macOS Aqua; others ignore it. Only the four buttons set in this constructor get the textured
    // type. fm_EintragenButton and fm_HilfeButton keep the default.
    fm_BerechneButton.putClientProperty( "JButton.buttonType", "textured" );
    fm_FristVorlageNeuButton.putClientProperty( "JButton.buttonType", "textured" );

    // The editable notes area is painted white. The read-only log takes whatever color SwingBasic
    // returns for the Dialog.background.color property.
    fm_NotizEdit.setBackground( Color.white );
    fm_ProtokollEdit.setBackground( SwingBasic.GetPropertyColor( "Dialog.background.color" ) );

    fm_AbbruchButton.putClientProperty( "JButton.buttonType", "textured" );
    fm_KorrigierenButton.putClientProperty( "JButton.buttonType", "textured" );



  }

  /**
   * Creates every component first and only then configures and adds them, so each field is
   * non-null before any panel refers to it. The nested blocks mirror the container tree: each
   * child is configured and added to its parent before that parent is added to its own container.
   */
  private void initComponents( )
  {
    fm_ContentPanel = new JPanel( );
    fm_ZuordnungHinweisLabel = new JLabel( );
    fm_ZuordnungLabel = new JLabel( );
    fm_label_3 = new JLabel( );
    fm_BearbeiterCombo = new JComboBox<>( );
    fm_LinkAusloeserHinweisLabel = new JLabel( );
    fm_LinkAusloesePanel = new JPanel( );
    fm_LinkAusloeserLabel = new ZenlatroLinkButton( );
    fm_LinkEndeHinweisLabel = new JLabel( );
    fm_LinkEndePanel = new JPanel( );
    fm_LinkEndeLabel = new ZenlatroLinkButton( );
    fm_separator1 = new JSeparator( );
    fm_label1 = new JLabel( );
    fm_panel1 = new JPanel( );
    fm_FristTypCombo = new JComboBox<>( );
    fm_NotfristCheck = new JCheckBox( );
    fm_FristVorlageNeuButton = new JButton( );
    fm_BerechnungLabel = new JLabel( );
    fm_DauerSpin = new JUpDownTextField( );
    fm_DauerEinheitCombo = new JComboBox<>( );
    fm_BerechneButton = new JButton( );
    fm_separator2 = new JSeparator( );
    fm_StrasseText = new JLabel( );
    fm_FristereignisCombo = new JPopTextField( );
    fm_label3 = new JLabel( );
    fm_FristbeginnCombo = new JPopTextField( );
    fm_label5 = new JLabel( );
    fm_Vorfrist1Combo = new JPopTextField( );
    fm_label6 = new JLabel( );
    fm_Vorfrist2Combo = new JPopTextField( );
    fm_label7 = new JLabel( );
    fm_FristablaufCombo = new JPopTextField( );
    fm_ExpandButton = new ZenlatroSVGButton( );
    fm_TabWidget = new JTabbedPane( );
    fm_TabNotiz = new JPanel( );
    fm_scrollPane1 = new JScrollPane( );
    fm_NotizEdit = new JTextArea( );
    fm_TabProtokoll = new JPanel( );
    fm_scrollPane2 = new JScrollPane( );
    fm_ProtokollEdit = new JTextArea( );
    fm_ButtonPanel = new JPanel( );
    fm_AbbruchButton = new JButton( );
    fm_KorrigierenButton = new JButton( );
    fm_EintragenButton = new JButton( );
    fm_HilfeButton = new JButton( );
    // One CellConstraints instance serves all FormLayout placements. xy sets its position and
    // returns the same object, and FormLayout keeps its own copy when a component is added, so
    // reusing cc does not move components placed earlier.
    CellConstraints cc = new CellConstraints( );

    //======== this ========
    setName( "this" );
    // With BorderLayout, the content grid in CENTER receives all extra space, while the button bar
    // in SOUTH keeps its preferred height.
    setLayout( new BorderLayout( ) );

    //======== fm_ContentPanel ========
    {
      fm_ContentPanel.setBorder( BorderFactory.createEmptyBorder( ) );
      fm_ContentPanel.setOpaque( true );
      fm_ContentPanel.setFocusable( false );
      fm_ContentPanel.setName( "ContentPanel" );
      // The grid has five columns (0 to 4) and fifteen rows (0 to 14). Column 2 is the only column
      // with grow, so extra width goes there; columns 0, 1 and 4 have shrink 0. Rows 4 and 8 are
      // fixed 12apt rows with zero gaps on both sides and hold the two separators. Row 14 is the
      // only growing row, so the tabs take extra height. hidemode 2 gives a hidden component zero
      // size and zero surrounding gaps, while it keeps its grid cell.
      fm_ContentPanel.setLayout( new MigLayout(
          "insets 0,hidemode 2",
          //--columns--
          "12apt[shrink 0,fill]6apt[81apt,shrink 0,fill]6apt[115apt,grow,fill]6apt[69,fill]0[24apt,shrink 0,fill]12apt",
          //--rows--
          "12apt[shrink 0,center]3apt[shrink 0,center]3apt" +
              "[shrink 0,center]3apt[shrink 0,center]0[12apt,shrink 0,center]0[shrink 0,center]3apt" +
              "[shrink 0,center]3apt[shrink 0,fill]0[12apt,shrink 0,center]0[shrink 0,center]3apt" +
              "[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]3apt" +
              "[grow,fill]0" ) );

      //---- fm_ZuordnungHinweisLabel ----
      fm_ZuordnungHinweisLabel.setText( "Akte:" );
      // deriveFont with a float argument changes only the size and keeps face and style, so a 13
      // pt default becomes 12 pt. The same one-point reduction recurs for most controls below.
      fm_ZuordnungHinweisLabel.setFont( fm_ZuordnungHinweisLabel.getFont( ).deriveFont( fm_ZuordnungHinweisLabel.getFont( ).getSize( ) - 1f ) );
      fm_ZuordnungHinweisLabel.setName( "ZuordnungHinweisLabel" );
      // MigLayout cell constraints read column, row, then optional column and row spans. This
      // label occupies only column 0 of row 0.
      fm_ContentPanel.add( fm_ZuordnungHinweisLabel, "cell 0 0" );

      //---- fm_ZuordnungLabel ----
      fm_ZuordnungLabel.setForeground( Color.gray );
      fm_ZuordnungLabel.setText( "test" );
      fm_ZuordnungLabel.setFont( fm_ZuordnungLabel.getFont( ).deriveFont( fm_ZuordnungLabel.getFont( ).getSize( ) - 1f ) );
      fm_ZuordnungLabel.setName( "ZuordnungLabel" );
      // Starting at column 1 with a span of four covers columns 1 to 4, so the value reaches the
      // right margin and widens as column 2 grows.
      fm_ContentPanel.add( fm_ZuordnungLabel, "cell 1 0 4 1" );

      //---- fm_label_3 ----
      fm_label_3.setText( "Frist vorlegen an:" );
      fm_label_3.setFont( fm_label_3.getFont( ).deriveFont( fm_label_3.getFont( ).getSize( ) - 1f ) );
      fm_label_3.setName( "label_3" );
      fm_ContentPanel.add( fm_label_3, "cell 0 1" );

      //---- fm_BearbeiterCombo ----
      fm_BearbeiterCombo.setToolTipText( "<html>Tragen Sie bitte den Sachbearbeiter<br />ein, für den diese Frist bestimmt<br />ist. Der jeweilige Hauptbearbeiter<br />einer Akte ist voreingestellt.</html>" );
      fm_BearbeiterCombo.setFont( fm_BearbeiterCombo.getFont( ).deriveFont( fm_BearbeiterCombo.getFont( ).getSize( ) - 1f ) );
      fm_BearbeiterCombo.setName( "BearbeiterCombo" );
      // No model is set, so the combo starts with no items. Its Object element type admits any
      // item class.
      fm_ContentPanel.add( fm_BearbeiterCombo, "cell 1 1 4 1" );

      //---- fm_LinkAusloeserHinweisLabel ----
      fm_LinkAusloeserHinweisLabel.setText( "Frist ausgelöst durch:" );
      fm_LinkAusloeserHinweisLabel.setName( "LinkAusloeserHinweisLabel" );
      fm_ContentPanel.add( fm_LinkAusloeserHinweisLabel, "cell 0 2" );

      //======== fm_LinkAusloesePanel ========
      {
        fm_LinkAusloesePanel.setName( "LinkAusloesePanel" );
        // The link button sits in a one-cell FormLayout panel with a fixed 16dlu row and a column
        // of at least 50dlu that grows. This gives the link a fixed height and lets it fill the
        // width of the spanned grid cells.
        fm_LinkAusloesePanel.setLayout( new FormLayout(
            "50dlu:grow",
            "16dlu" ) );

        //---- fm_LinkAusloeserLabel ----
        fm_LinkAusloeserLabel.setForeground( Color.gray );
        fm_LinkAusloeserLabel.setText( "Link" );
        fm_LinkAusloeserLabel.setName( "LinkAusloeserLabel" );
        // FormLayout indices are 1-based, so xy(1, 1) is the panel's only cell.
        fm_LinkAusloesePanel.add( fm_LinkAusloeserLabel, cc.xy( 1, 1 ) );
      }
      fm_ContentPanel.add( fm_LinkAusloesePanel, "cell 1 2 4 1" );

      //---- fm_LinkEndeHinweisLabel ----
      fm_LinkEndeHinweisLabel.setText( "Frist beendet mit:" );
      fm_LinkEndeHinweisLabel.setName( "LinkEndeHinweisLabel" );
      fm_ContentPanel.add( fm_LinkEndeHinweisLabel, "cell 0 3" );

      //======== fm_LinkEndePanel ========
      {
        fm_LinkEndePanel.setName( "LinkEndePanel" );
        // Same one-cell wrapping as the trigger link, so both link rows get the same 16dlu height.
        fm_LinkEndePanel.setLayout( new FormLayout(
            "50dlu:grow",
            "16dlu" ) );

        //---- fm_LinkEndeLabel ----
        fm_LinkEndeLabel.setForeground( Color.gray );
        fm_LinkEndeLabel.setText( "Link" );
        fm_LinkEndeLabel.setName( "LinkEndeLabel" );
        fm_LinkEndePanel.add( fm_LinkEndeLabel, cc.xy( 1, 1 ) );
      }
      fm_ContentPanel.add( fm_LinkEndePanel, "cell 1 3 4 1" );

      //---- fm_separator1 ----
      fm_separator1.setName( "separator1" );
      // Spanning all five columns makes the separator run the full grid width inside the 12apt row
      // reserved for it.
      fm_ContentPanel.add( fm_separator1, "cell 0 4 5 1" );

      //---- fm_label1 ----
      fm_label1.setText( "Fristtyp:" );
      fm_label1.setFont( fm_label1.getFont( ).deriveFont( fm_label1.getFont( ).getSize( ) - 1f ) );
      fm_label1.setName( "label1" );
      fm_ContentPanel.add( fm_label1, "cell 0 5" );

      //======== fm_panel1 ========
      {
        fm_panel1.setName( "panel1" );
        // A one-cell panel whose column is at least 80dlu and grows, with a default-height row, so
        // the type combo fills columns 1 to 4.
        fm_panel1.setLayout( new FormLayout(
            "80dlu:grow",
            "default" ) );

        //---- fm_FristTypCombo ----
        fm_FristTypCombo.setToolTipText( "<html>Wählen Sie hier die Art der Frist<br />aus, die notiert werden soll.</html>" );
        fm_FristTypCombo.setModel( new DefaultComboBoxModel<>( new String[ ] {
            "sdfn sadf asdf asdf asdf asdf asdf asdf asdf asdf asdf asdf asdfsdf"
        } ) );
        fm_FristTypCombo.setFont( fm_FristTypCombo.getFont( ).deriveFont( fm_FristTypCombo.getFont( ).getSize( ) - 1f ) );
        fm_FristTypCombo.setName( "FristTypCombo" );
        fm_panel1.add( fm_FristTypCombo, cc.xy( 1, 1 ) );
      }
      fm_ContentPanel.add( fm_panel1, "cell 1 5 4 1" );

      //---- fm_NotfristCheck ----
      fm_NotfristCheck.setText( "Notfrist" );
      fm_NotfristCheck.setToolTipText( "<html>Wählen Sie diese Schaltfläche aus,<br />wenn es sich um eine Notfrist handelt.</html>" );
      fm_NotfristCheck.setFont( fm_NotfristCheck.getFont( ).deriveFont( fm_NotfristCheck.getFont( ).getSize( ) - 1f ) );
      fm_NotfristCheck.setName( "NotfristCheck" );
      // The check box spans columns 1 and 2. The new-template button spans columns 3 and 4 of the
      // same row, the same span as the calculate button in the next row, so both buttons line up.
      fm_ContentPanel.add( fm_NotfristCheck, "cell 1 6 2 1" );

      //---- fm_FristVorlageNeuButton ----
      fm_FristVorlageNeuButton.setIcon( null );
      fm_FristVorlageNeuButton.setToolTipText( "<html>Erstellt eine neue Kategorie<br />für eine Frist. Diese Kategorie<br />können Sie sofort verwenden.</html>" );
      fm_FristVorlageNeuButton.setText( "Neu" );
      // With focus painting off, the button draws no focus indicator when it holds keyboard focus.
      fm_FristVorlageNeuButton.setFocusPainted( false );
      fm_FristVorlageNeuButton.setFont( fm_FristVorlageNeuButton.getFont( ).deriveFont( fm_FristVorlageNeuButton.getFont( ).getSize( ) - 1f ) );
      fm_FristVorlageNeuButton.setName( "FristVorlageNeuButton" );
      fm_ContentPanel.add( fm_FristVorlageNeuButton, "cell 3 6 2 1" );

      //---- fm_BerechnungLabel ----
      fm_BerechnungLabel.setText( "Berechnungshilfe:" );
      fm_BerechnungLabel.setFont( fm_BerechnungLabel.getFont( ).deriveFont( fm_BerechnungLabel.getFont( ).getSize( ) - 1f ) );
      fm_BerechnungLabel.setName( "BerechnungLabel" );
      fm_ContentPanel.add( fm_BerechnungLabel, "cell 0 7" );

      //---- fm_DauerSpin ----
      fm_DauerSpin.setToolTipText( "<html>Stellen Sie hier ein, wieviel<br />Tage, Wochen, Monate oder<br />Jahre für die Berechnung der<br />Frist notwendig sind.</html>" );
      fm_DauerSpin.setFont( fm_DauerSpin.getFont( ).deriveFont( fm_DauerSpin.getFont( ).getSize( ) - 1f ) );
      fm_DauerSpin.setName( "DauerSpin" );
      // Row 7 forms the calculator: the duration in column 1, its unit in column 2, and the
      // calculate button across columns 3 and 4.
      fm_ContentPanel.add( fm_DauerSpin, "cell 1 7" );

      //---- fm_DauerEinheitCombo ----
      fm_DauerEinheitCombo.setToolTipText( "<html>Wählen Sie hier aus, ob<br />die für die Berechnung<br />herangezogene Dauer sich<br />nach Tagen, Wochen,<br />Monaten oder Jahren<br />bemessen soll.</html>" );
      fm_DauerEinheitCombo.setFont( fm_DauerEinheitCombo.getFont( ).deriveFont( fm_DauerEinheitCombo.getFont( ).getSize( ) - 1f ) );
      fm_DauerEinheitCombo.setName( "DauerEinheitCombo" );
      // Like the assignee combo, the unit combo is created here with an empty model.
      fm_ContentPanel.add( fm_DauerEinheitCombo, "cell 2 7" );

      //---- fm_BerechneButton ----
      fm_BerechneButton.setText( "Rechne" );
      fm_BerechneButton.setFocusPainted( false );
      fm_BerechneButton.setFont( fm_BerechneButton.getFont( ).deriveFont( fm_BerechneButton.getFont( ).getSize( ) - 1f ) );
      fm_BerechneButton.setToolTipText( "<html>Berechnet den Fristablauf unter Berücksichtigung des <b>Fristbeginns</b>.</html>" );
      fm_BerechneButton.setName( "BerechneButton" );
      fm_ContentPanel.add( fm_BerechneButton, "cell 3 7 2 1" );

      //---- fm_separator2 ----
      fm_separator2.setName( "separator2" );
      fm_ContentPanel.add( fm_separator2, "cell 0 8 5 1" );

      //---- fm_StrasseText ----
      fm_StrasseText.setText( "Fristereignis:" );
      fm_StrasseText.setFont( fm_StrasseText.getFont( ).deriveFont( fm_StrasseText.getFont( ).getSize( ) - 1f ) );
      fm_StrasseText.setName( "StrasseText" );
      fm_ContentPanel.add( fm_StrasseText, "cell 0 9" );

      //---- fm_FristereignisCombo ----
      fm_FristereignisCombo.setToolTipText( "<html>Geben Sie hier das fristauslösende<br />Ereignis ein. Die zu berechnende Frist<br />beginnt dann üblicherweise am nächsten<br />Tag um 0:00 Uhr.</html>" );
      fm_FristereignisCombo.setFont( fm_FristereignisCombo.getFont( ).deriveFont( fm_FristereignisCombo.getFont( ).getSize( ) - 1f ) );
      fm_FristereignisCombo.setName( "FristereignisCombo" );
      // The five date fields in rows 9 to 13 each span only columns 1 and 2. Column 3 stays empty
      // beside them, and column 4 takes the expand button next to the expiry field.
      fm_ContentPanel.add( fm_FristereignisCombo, "cell 1 9 2 1" );

      //---- fm_label3 ----
      fm_label3.setText( "Fristbeginn:" );
      fm_label3.setFont( fm_label3.getFont( ).deriveFont( fm_label3.getFont( ).getSize( ) - 1f ) );
      fm_label3.setName( "label3" );
      fm_ContentPanel.add( fm_label3, "cell 0 10" );

      //---- fm_FristbeginnCombo ----
      fm_FristbeginnCombo.setToolTipText( "<html>Hier wird der Fristbeginn angezeigt (üblicherweise<br />der Tag nach dem Fristereignis). Ausnahmsweise<br />(z. B. bei der allgemeinen Verjährungsfrist am 01.01.<br />des folgenden Kalenderjahres) kann die Frist auch<br />an einem anderen Tag beginnen.</html>" );
      fm_FristbeginnCombo.setFont( fm_FristbeginnCombo.getFont( ).deriveFont( fm_FristbeginnCombo.getFont( ).getSize( ) - 1f ) );
      fm_FristbeginnCombo.setName( "FristbeginnCombo" );
      fm_ContentPanel.add( fm_FristbeginnCombo, "cell 1 10 2 1" );

      //---- fm_label5 ----
      fm_label5.setText( "1. Vorfrist:" );
      fm_label5.setFont( fm_label5.getFont( ).deriveFont( fm_label5.getFont( ).getSize( ) - 1f ) );
      fm_label5.setName( "label5" );
      fm_ContentPanel.add( fm_label5, "cell 0 11" );

      //---- fm_Vorfrist1Combo ----
      fm_Vorfrist1Combo.setToolTipText( "<html>Geben Sie hier bitte den<br />Ablauf der 1. Vorfrist ein.</html>" );
      fm_Vorfrist1Combo.setFont( fm_Vorfrist1Combo.getFont( ).deriveFont( fm_Vorfrist1Combo.getFont( ).getSize( ) - 1f ) );
      fm_Vorfrist1Combo.setName( "Vorfrist1Combo" );
      fm_ContentPanel.add( fm_Vorfrist1Combo, "cell 1 11 2 1" );

      //---- fm_label6 ----
      fm_label6.setText( "2. Vorfrist:" );
      fm_label6.setFont( fm_label6.getFont( ).deriveFont( fm_label6.getFont( ).getSize( ) - 1f ) );
      fm_label6.setName( "label6" );
      fm_ContentPanel.add( fm_label6, "cell 0 12" );

      //---- fm_Vorfrist2Combo ----
      fm_Vorfrist2Combo.setToolTipText( "<html>Geben Sie hier bitte den<br />Ablauf der 2. Vorfrist ein.</html>" );
      fm_Vorfrist2Combo.setFont( fm_Vorfrist2Combo.getFont( ).deriveFont( fm_Vorfrist2Combo.getFont( ).getSize( ) - 1f ) );
      fm_Vorfrist2Combo.setName( "Vorfrist2Combo" );
      fm_ContentPanel.add( fm_Vorfrist2Combo, "cell 1 12 2 1" );

      //---- fm_label7 ----
      fm_label7.setText( "Fristablauf:" );
      fm_label7.setFont( fm_label7.getFont( ).deriveFont( fm_label7.getFont( ).getSize( ) - 1f ) );
      fm_label7.setName( "label7" );
      fm_ContentPanel.add( fm_label7, "cell 0 13" );

      //---- fm_FristablaufCombo ----
      fm_FristablaufCombo.setToolTipText( "<html>Geben Sie hier bitte den<br />Tag des Fristablaufs ein.</html>" );
      fm_FristablaufCombo.setFont( fm_FristablaufCombo.getFont( ).deriveFont( fm_FristablaufCombo.getFont( ).getSize( ) - 1f ) );
      fm_FristablaufCombo.setName( "FristablaufCombo" );
      fm_ContentPanel.add( fm_FristablaufCombo, "cell 1 13 2 1" );

      //---- fm_ExpandButton ----
      fm_ExpandButton.setFont( fm_ExpandButton.getFont( ).deriveFont( fm_ExpandButton.getFont( ).getSize( ) - 2f ) );
      // Not focusable, so keyboard traversal skips this button.
      fm_ExpandButton.setFocusable( false );
      // Separate SVG URIs are given for the enabled, hover and pressed states, drawn at a 16 by 16
      // icon size.
      fm_ExpandButton.setEnabledUri( "tool/PfeilRRegular.svg" );
      fm_ExpandButton.setIconHeight( 16 );
      fm_ExpandButton.setIconWidth( 16 );
      fm_ExpandButton.setNoText( true );
      fm_ExpandButton.setWidthFactor( 1.0F );
      fm_ExpandButton.setSVGIconTextGap( 0.0F );
      fm_ExpandButton.setHooverUri( "tool/PfeilRHover.svg" );
      fm_ExpandButton.setPressedUri( "tool/PfeilRPressed.svg" );
      fm_ExpandButton.setName( "ExpandButton" );
      // Column 4 is 24apt wide with shrink 0, which leaves room for the 16-pixel icon beside the
      // expiry field in row 13.
      fm_ContentPanel.add( fm_ExpandButton, "cell 4 13" );

      //======== fm_TabWidget ========
      {
        fm_TabWidget.setBorder( null );
        // new Color(0xeeeeee) sets red, green and blue each to 0xEE, which is 238, a light gray.
        fm_TabWidget.setBackground( new Color( 0xeeeeee ) );
        // The 300 by 200 preferred size is the tabs' starting size in grid row 14. Because that
        // row grows, any extra height the page receives is added on top.
        fm_TabWidget.setPreferredSize( new Dimension( 300, 200 ) );
        fm_TabWidget.setName( "TabWidget" );

        //======== fm_TabNotiz ========
        {
          fm_TabNotiz.setName( "TabNotiz" );
          // Each tab page is a CardLayout panel holding a single card, so its scroll pane fills
          // the whole tab area.
          fm_TabNotiz.setLayout( new CardLayout( ) );

          //======== fm_scrollPane1 ========
          {
            // The text area wraps its lines, so its width follows the viewport and only vertical
            // scrolling is ever needed. The horizontal bar is therefore switched off.
            fm_scrollPane1.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
            fm_scrollPane1.setViewportBorder( new EmptyBorder( 1, 1, 1, 1 ) );
            fm_scrollPane1.setName( "scrollPane1" );

            //---- fm_NotizEdit ----
            fm_NotizEdit.setToolTipText( "<html>Zusätzliche Notizen zur Frist.</html>" );
            // Word wrapping breaks lines between words rather than inside them. Four rows set the
            // area's preferred height.
            fm_NotizEdit.setLineWrap( true );
            fm_NotizEdit.setWrapStyleWord( true );
            fm_NotizEdit.setRows( 4 );
            fm_NotizEdit.setName( "NotizEdit" );
            fm_scrollPane1.setViewportView( fm_NotizEdit );
          }
          fm_TabNotiz.add( fm_scrollPane1, "card1" );
        }
        fm_TabWidget.addTab( "Notizen", fm_TabNotiz );

        //======== fm_TabProtokoll ========
        {
          fm_TabProtokoll.setName( "TabProtokoll" );
          fm_TabProtokoll.setLayout( new CardLayout( ) );

          //======== fm_scrollPane2 ========
          {
            fm_scrollPane2.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
            fm_scrollPane2.setViewportBorder( new EmptyBorder( 1, 1, 1, 1 ) );
            fm_scrollPane2.setName( "scrollPane2" );

            //---- fm_ProtokollEdit ----
            fm_ProtokollEdit.setToolTipText( "<html>Das Protokoll über den<br />Werdegang dieser Frist.</html>" );
            // The log cannot be edited by the user. Two rows set its preferred height, half that
            // of the notes area.
            fm_ProtokollEdit.setEditable( false );
            fm_ProtokollEdit.setWrapStyleWord( true );
            fm_ProtokollEdit.setLineWrap( true );
            fm_ProtokollEdit.setRows( 2 );
            fm_ProtokollEdit.setName( "ProtokollEdit" );
            fm_scrollPane2.setViewportView( fm_ProtokollEdit );
          }
          fm_TabProtokoll.add( fm_scrollPane2, "card1" );
        }
        fm_TabWidget.addTab( "Protokoll", fm_TabProtokoll );
      }
      // The tabs span all five columns in row 14, the grid's only growing row.
      fm_ContentPanel.add( fm_TabWidget, "cell 0 14 5 1" );
    }
    add( fm_ContentPanel, BorderLayout.CENTER );

    //======== fm_ButtonPanel ========
    {
      fm_ButtonPanel.setName( "ButtonPanel" );
      // The bar has four columns. Column 0 holds the cancel button on the left. Column 1 is empty
      // and is the only one with grow, so it absorbs spare width and pushes columns 2 and 3
      // (correct and record) to the right, with 12apt between them. hidemode 3 removes hidden
      // buttons from the layout, so a hidden button takes no space.
      fm_ButtonPanel.setLayout( new MigLayout(
          "insets 0,hidemode 3",
          //--columns--
          "12apt[shrink 0,fill]0[grow,fill]0[shrink 0,fill]12apt[shrink 0,fill]12apt",
          //--rows--
          "12apt[shrink 0,center]12apt" ) );

      //---- fm_AbbruchButton ----
      fm_AbbruchButton.setText( "Abbruch" );
      fm_AbbruchButton.setToolTipText( "<html>Bricht den Dialog ab und<br />verwirft sämtliche Eingaben<br />oder Änderungen.</html>" );
      fm_AbbruchButton.setName( "AbbruchButton" );
      fm_ButtonPanel.add( fm_AbbruchButton, "cell 0 0" );

      //---- fm_KorrigierenButton ----
      fm_KorrigierenButton.setText( "Korrigieren" );
      // The tooltip mixes \n with <br />. HTML rendering treats the newline as whitespace, so only
      // the br tags start new lines.
      fm_KorrigierenButton.setToolTipText( "<html>Korrektur der Frist<br />\nKlicken Sie auf diese Schaltfläche,<br />wenn Sie die Frist korrigieren möchten.<br />\nEine Korrektur der Frist ist nur möglich,<br />solange sie notiert, aber noch nicht<br />bestätigt ist. Andernfalls ist diese Schaltfläche<br />nicht aktiv und kann nicht ausgewählt werden.</html>" );
      fm_KorrigierenButton.setName( "KorrigierenButton" );
      fm_ButtonPanel.add( fm_KorrigierenButton, "cell 2 0" );

      //---- fm_EintragenButton ----
      fm_EintragenButton.setText( "Notieren" );
      fm_EintragenButton.setToolTipText( "<html>Die Frist wird notiert.</html>" );
      fm_EintragenButton.setName( "EintragenButton" );
      fm_ButtonPanel.add( fm_EintragenButton, "cell 3 0" );
    }
    // SOUTH keeps the bar at its preferred height below the growing content grid.
    add( fm_ButtonPanel, BorderLayout.SOUTH );

    //---- fm_HilfeButton ----
    fm_HilfeButton.setIcon( null );
    fm_HilfeButton.setToolTipText( "<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>" );
    fm_HilfeButton.setText( "?" );
    fm_HilfeButton.setName( "HilfeButton" );
  }
  /**
   * Every control is a package-access field, visible to code in de.zenlatro.gui.fenster including
   * subclasses there. Within this class each is assigned only in initComponents.
   */
  JPanel fm_ContentPanel;

  JLabel fm_ZuordnungHinweisLabel;

  JLabel fm_ZuordnungLabel;

  JLabel fm_label_3;

  JComboBox<Object> fm_BearbeiterCombo;

  JLabel fm_LinkAusloeserHinweisLabel;

  JPanel fm_LinkAusloesePanel;

  ZenlatroLinkButton fm_LinkAusloeserLabel;

  JLabel fm_LinkEndeHinweisLabel;

  JPanel fm_LinkEndePanel;

  ZenlatroLinkButton fm_LinkEndeLabel;

  JSeparator fm_separator1;

  JLabel fm_label1;

  JPanel fm_panel1;

  /**
   * Holds String items, supplied through a DefaultComboBoxModel in initComponents.
   */
  JComboBox<String> fm_FristTypCombo;

  JCheckBox fm_NotfristCheck;

  JButton fm_FristVorlageNeuButton;

  JLabel fm_BerechnungLabel;

  /**
   * Duration input of the calculator row, placed next to fm_DauerEinheitCombo for the unit and
   * fm_BerechneButton.
   */
  JUpDownTextField fm_DauerSpin;

  JComboBox<Object> fm_DauerEinheitCombo;

  JButton fm_BerechneButton;

  JSeparator fm_separator2;

  /**
   * Label reading Fristereignis:, placed in column 0 of row 9.
   */
  JLabel fm_StrasseText;

  /**
   * The five JPopTextField date inputs follow in grid order: event, start, first and second
   * Vorfrist, and expiry.
   */
  JPopTextField fm_FristereignisCombo;

  JLabel fm_label3;

  JPopTextField fm_FristbeginnCombo;

  JLabel fm_label5;

  JPopTextField fm_Vorfrist1Combo;

  JLabel fm_label6;

  JPopTextField fm_Vorfrist2Combo;

  JLabel fm_label7;

  JPopTextField fm_FristablaufCombo;

  ZenlatroSVGButton fm_ExpandButton;

  JTabbedPane fm_TabWidget;

  JPanel fm_TabNotiz;

  JScrollPane fm_scrollPane1;

  JTextArea fm_NotizEdit;

  JPanel fm_TabProtokoll;

  JScrollPane fm_scrollPane2;

  /**
   * Read-only log area whose background is set in the constructor from the dialog color property.
   */
  JTextArea fm_ProtokollEdit;

  JPanel fm_ButtonPanel;

  JButton fm_AbbruchButton;

  JButton fm_KorrigierenButton;

  JButton fm_EintragenButton;

  JButton fm_HilfeButton;
}
