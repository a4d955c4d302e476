/*
 * Builds a fixed Swing page of configuration shortcuts from four stacked section panels. Three of
 * the panels carry a bold heading; every panel holds a row of image buttons with a two-line HTML
 * caption label directly beneath each button. The constructor runs initComponents, which first
 * creates all 41 widgets. It then gives each panel its MigLayout before adding that panel's
 * children by cell coordinates, and finally places the panels in rows 0 to 3 of this page's
 * single-column layout. No listeners or data are wired here; the widgets are protected fields so
 * code extending this abstract class can reach them.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.richclient.ZenlatroSVGGrowButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it only appears through a subclass. Every widget field is protected, so such a
 * subclass can work with the buttons and labels after this class's constructor has built and
 * placed them.
 */
public abstract class Ui_ConfigAuswahlPropPage extends PropPage {
  /**
   * First section panel, placed in page row 0. It holds heading label8, five buttons and their
   * five captions.
   */
  protected JPanel fm_panel10;
  /**
   * Bold heading of the first section; it spans all six columns of panel10.
   */
  protected JLabel fm_label8;
  /**
   * The five buttons of the first section sit in columns 0 to 4 of panel10's button row in this
   * declaration order: BeA, Caldav, Mail, AppServiceConfig, ProNotar.
   */
  protected ZenlatroSVGGrowButton fm_BeAButton;
  protected ZenlatroSVGGrowButton fm_CaldavButton;
  protected ZenlatroSVGGrowButton fm_MailButton;
  protected ZenlatroSVGGrowButton fm_AppServiceConfigButton;
  protected ZenlatroSVGGrowButton fm_ProNotarButton;
  /**
   * label9 to label13 caption those five buttons in the same column order, so label9 belongs under
   * BeAButton and label13 under ProNotarButton.
   */
  protected JLabel fm_label9;
  protected JLabel fm_label10;
  protected JLabel fm_label11;
  protected JLabel fm_label12;
  protected JLabel fm_label13;
  /**
   * Second section panel, placed in page row 1, with heading label14.
   */
  protected JPanel fm_panel11;
  protected JLabel fm_label14;
  /**
   * Adressen, Termine, AktenCheck, AktePdf and EConsult occupy columns 0 to 4 of panel11's button
   * row in this order.
   */
  protected ZenlatroSVGGrowButton fm_AdressenButton;
  protected ZenlatroSVGGrowButton fm_TermineButton;
  protected ZenlatroSVGGrowButton fm_AktenCheckButton;
  protected ZenlatroSVGGrowButton fm_AktePdfButton;
  protected ZenlatroSVGGrowButton fm_EConsultButton;
  /**
   * label15 to label19 caption the second section's buttons column by column; label19 sits under
   * EConsultButton.
   */
  protected JLabel fm_label15;
  protected JLabel fm_label16;
  protected JLabel fm_label17;
  protected JLabel fm_label18;
  protected JLabel fm_label19;
  /**
   * Third section panel, placed in page row 2, with heading label20.
   */
  protected JPanel fm_panel12;
  protected JLabel fm_label20;
  /**
   * DruckService, TerminalServer, BrokerParam, AppConfig and WindowsRDP fill columns 0 to 4 of
   * panel12's button row in this order.
   */
  protected ZenlatroSVGGrowButton fm_DruckServiceButton;
  protected ZenlatroSVGGrowButton fm_TerminalServerButton;
  protected ZenlatroSVGGrowButton fm_BrokerParamButton;
  protected ZenlatroSVGGrowButton fm_AppConfigButton;
  protected ZenlatroSVGGrowButton fm_WindowsRDPButton;
  /**
   * label21 to label25 caption the third section's buttons in the same column order.
   */
  protected JLabel fm_label21;
  protected JLabel fm_label22;
  protected JLabel fm_label23;
  protected JLabel fm_label24;
  protected JLabel fm_label25;
  /**
   * Last panel, placed in the growing page row 3. It has no heading and no bottom border, and only
   * two of its three columns are used.
   */
  protected JPanel fm_panel9;
  /**
   * ScaleButton goes in column 0 and MetaDatenButton in column 1 of panel9's button row.
   */
  protected ZenlatroSVGGrowButton fm_ScaleButton;
  protected ZenlatroSVGGrowButton fm_MetaDatenButton;
  /**
   * label27 captions ScaleButton and label28 captions MetaDatenButton.
   */
  protected JLabel fm_label27;
  protected JLabel fm_label28;

  /**
   * Builds and places every widget before returning. A subclass constructor body runs only after
   * this super constructor finishes, so it can use all protected fields without checking for null.
   */
  public Ui_ConfigAuswahlPropPage() {
    initComponents();
  }

  /**
   * Creates every component first, then configures this page and its four panels from top to
   * bottom. Each panel receives its MigLayout before anything is added to it. This order matters
   * because the constraint string passed to add is handed to the container's layout manager at add
   * time. A MigLayout installed afterwards would never see those cell strings, and the widgets
   * would lose their grid positions.
   */
  private void initComponents() {
    // The order of creation here does not decide where a widget appears on screen; only the cell
    // string passed to add does that.
    fm_panel10 = new JPanel();
    fm_label8 = new JLabel();
    fm_BeAButton = new ZenlatroSVGGrowButton();
    fm_CaldavButton = new ZenlatroSVGGrowButton();
    fm_MailButton = new ZenlatroSVGGrowButton();
    fm_AppServiceConfigButton = new ZenlatroSVGGrowButton();
    fm_ProNotarButton = new ZenlatroSVGGrowButton();
    fm_label9 = new JLabel();
    fm_label10 = new JLabel();
    fm_label11 = new JLabel();
    fm_label12 = new JLabel();
    fm_label13 = new JLabel();
    fm_panel11 = new JPanel();
    fm_label14 = new JLabel();
    fm_AdressenButton = new ZenlatroSVGGrowButton();
    fm_TermineButton = new ZenlatroSVGGrowButton();
    fm_AktenCheckButton = new ZenlatroSVGGrowButton();
    fm_AktePdfButton = new ZenlatroSVGGrowButton();
    fm_EConsultButton = new ZenlatroSVGGrowButton();
    fm_label15 = new JLabel();
    fm_label16 = new JLabel();
    fm_label17 = new JLabel();
    fm_label18 = new JLabel();
    fm_label19 = new JLabel();
    fm_panel12 = new JPanel();
    fm_label20 = new JLabel();
    fm_DruckServiceButton = new ZenlatroSVGGrowButton();
    fm_TerminalServerButton = new ZenlatroSVGGrowButton();
    fm_BrokerParamButton = new ZenlatroSVGGrowButton();
    fm_AppConfigButton = new ZenlatroSVGGrowButton();
    fm_WindowsRDPButton = new ZenlatroSVGGrowButton();
    fm_label21 = new JLabel();
    fm_label22 = new JLabel();
    fm_label23 = new JLabel();
    fm_label24 = new JLabel();
    fm_label25 = new JLabel();
    // panel9 and its four children are created last, matching the order in which they are
    // configured further down.
    fm_panel9 = new JPanel();
    fm_ScaleButton = new ZenlatroSVGGrowButton();
    fm_MetaDatenButton = new ZenlatroSVGGrowButton();
    fm_label27 = new JLabel();
    fm_label28 = new JLabel();

    //======== this ========
    {
      // The page itself is white; each of the four panels sets its own background colour over it.
      setBackground(Color.white);
      // Turns off Swing double buffering for this component only. Its painting still goes through
      // any buffer used by an ancestor that keeps double buffering on.
      setDoubleBuffered(false);
      // Component names follow the field names without the fm_ prefix, for example fm_BeAButton
      // becomes BeAButton; the page itself is named "this".
      setName("this");
      // One column grows and fills the page width. Three rows are fixed at 136apt and never
      // shrink, and a fourth row takes all remaining height. With insets 0 and zero gaps the
      // panels touch each other and the page edges, so the one-pixel bottom borders are the only
      // lines between sections. Example: a page 500apt tall gives rows 0 to 2 together 408apt, and
      // the last row gets the other 92apt.
      setLayout(new MigLayout(
          "insets 0,hidemode 3,gap 0 0",
          // columns
          "[grow,fill]",
          // rows
          "[136apt,shrink 0,fill]" +
          "[136apt,shrink 0,fill]" +
          "[136apt,shrink 0,fill]" +
          "[grow,shrink 0,fill]"));

      //======== fm_panel10 ========
      {
        // MatteBorder takes top, left, bottom and right widths. The values 0, 0, 1, 0 draw one
        // light grey line along the bottom only, separating this section from the next. panel10
        // and panel12 share this background value, while panel11 and panel9 use 0xf8f9fa, so the
        // sections alternate in colour.
        fm_panel10.setBackground(new Color(0xf0f0f5));
        fm_panel10.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
        fm_panel10.setName("panel10");
        // Six fixed 100apt columns with 6apt gaps and 12apt margins at both ends give a content
        // width of 12 + 6×100 + 5×6 + 12 = 654apt; shrink 0 keeps each column from narrowing. The
        // rows are a 6apt top gap, a 24apt heading row, a 48apt button row, a growing caption row
        // and a 3apt bottom gap. Inside a 136apt page row the captions therefore get 136 − 6 − 24
        // − 48 − 3 = 55apt.
        fm_panel10.setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "12apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]12apt",
            // rows
            "6apt[24apt,shrink 0,top]" +
            "0[48apt,shrink 0,top]" +
            "0[grow,shrink 0,top]" +
            "3apt"));

        //---- fm_label8 ----
        fm_label8.setText("Kommunikation und Services");
        // deriveFont with an int argument changes the style and keeps the size. OR-ing BOLD into
        // the current style keeps any italic already present. Example: PLAIN (0) | BOLD (1) gives
        // 1, a bold face at the same size.
        fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getStyle() | Font.BOLD));
        // Names are plain strings and do not affect layout; the cell strings in add decide
        // position.
        fm_label8.setName("label8");
        // cell 0 0 6 1 means column 0, row 0, spanning six columns and one row. This lets the
        // heading run across the whole section instead of being cut to one 100apt column.
        fm_panel10.add(fm_label8, "cell 0 0 6 1");

        //---- fm_BeAButton ----
        fm_BeAButton.setText("Tastenk\u00fcrzel");
        // Each button gets the same text, set just above; the distinct captions come from the
        // labels in row 2. This call and the pressed, rollover, selected and disabled calls below
        // leave every standard JButton icon slot at null, so the image URI setters further down
        // are the only image settings.
        fm_BeAButton.setIcon(null);
        // Text is placed below the image and centred horizontally under it, and the zero icon-text
        // gap removes any spacing between the two.
        fm_BeAButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_BeAButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_BeAButton.setIconTextGap(0);
        // deriveFont with a float argument changes only the size. getSize() returns an int, and
        // subtracting 2f turns the result into a float, which selects this overload. Example: a
        // 12pt default font becomes 10pt. Passing an int here would select the style overload
        // instead and change the look in a different way.
        fm_BeAButton.setFont(fm_BeAButton.getFont().deriveFont(fm_BeAButton.getFont().getSize() - 2f));
        fm_BeAButton.setPressedIcon(null);
        fm_BeAButton.setRolloverIcon(null);
        fm_BeAButton.setSelectedIcon(null);
        fm_BeAButton.setDisabledIcon(null);
        fm_BeAButton.setDisabledSelectedIcon(null);
        // With no focus rectangle, no border and no filled content area, the button paints nothing
        // of its own behind the image, so the panel colour shows around it.
        fm_BeAButton.setFocusPainted(false);
        fm_BeAButton.setBorderPainted(false);
        fm_BeAButton.setContentAreaFilled(false);
        // All buttons in the first two sections use the Config.svg pair. Only DruckServiceButton,
        // ScaleButton and MetaDatenButton load other files.
        fm_BeAButton.setDefaultImageUri("property/Config.svg");
        // Scale factor 1f is passed to every button on the page.
        fm_BeAButton.setScaleFactor(1f);
        fm_BeAButton.setHooverImageUri("property/ConfigHover.svg");
        // The number 48 appears three times: in the zoom image height, in the preferred height
        // below, and as the 48apt button row of the panel layout. Change them together if the
        // button height changes.
        fm_BeAButton.setZoomImageHeight(48);
        // A preferred size of 32 by 48; the fill column constraint lets the button stretch beyond
        // 32 to the 100apt column width.
        fm_BeAButton.setPreferredSize(new Dimension(32, 48));
        // The mirror values 77f, 0.6f and 0.7f are repeated unchanged on all 17 buttons of the
        // page, so tuning the look of one button in step with the rest means editing every block.
        fm_BeAButton.setMirrorLine(77f);
        fm_BeAButton.setMirrorAlpha(0.6f);
        fm_BeAButton.setMirrorDelta(0.7f);
        // The pressed image is the same file as the hover image, and this holds for every button
        // on the page.
        fm_BeAButton.setPressedImageUri("property/ConfigHover.svg");
        fm_BeAButton.setName("BeAButton");
        // Row 1 of panel10 is the button row. Columns 0 to 4 hold the five buttons from left to
        // right, and column 5 has no widget.
        fm_panel10.add(fm_BeAButton, "cell 0 1");

        //---- fm_CaldavButton ----
        fm_CaldavButton.setText("Tastenk\u00fcrzel");
        // Same property values as BeAButton; only the component name and the cell differ.
        fm_CaldavButton.setIcon(null);
        fm_CaldavButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_CaldavButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_CaldavButton.setIconTextGap(0);
        fm_CaldavButton.setFont(fm_CaldavButton.getFont().deriveFont(fm_CaldavButton.getFont().getSize() - 2f));
        fm_CaldavButton.setPressedIcon(null);
        fm_CaldavButton.setRolloverIcon(null);
        fm_CaldavButton.setSelectedIcon(null);
        fm_CaldavButton.setDisabledIcon(null);
        fm_CaldavButton.setDisabledSelectedIcon(null);
        fm_CaldavButton.setFocusPainted(false);
        fm_CaldavButton.setBorderPainted(false);
        fm_CaldavButton.setContentAreaFilled(false);
        fm_CaldavButton.setDefaultImageUri("property/Config.svg");
        fm_CaldavButton.setScaleFactor(1f);
        fm_CaldavButton.setHooverImageUri("property/ConfigHover.svg");
        fm_CaldavButton.setZoomImageHeight(48);
        fm_CaldavButton.setPreferredSize(new Dimension(32, 48));
        fm_CaldavButton.setMirrorLine(77f);
        fm_CaldavButton.setMirrorAlpha(0.6f);
        fm_CaldavButton.setMirrorDelta(0.7f);
        fm_CaldavButton.setPressedImageUri("property/ConfigHover.svg");
        fm_CaldavButton.setName("CaldavButton");
        // Column 1 of the button row, directly above label10 in cell 1 2.
        fm_panel10.add(fm_CaldavButton, "cell 1 1");

        //---- fm_MailButton ----
        fm_MailButton.setText("Tastenk\u00fcrzel");
        // Same settings again; only the name and column 2 distinguish this block.
        fm_MailButton.setIcon(null);
        fm_MailButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_MailButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_MailButton.setIconTextGap(0);
        fm_MailButton.setFont(fm_MailButton.getFont().deriveFont(fm_MailButton.getFont().getSize() - 2f));
        fm_MailButton.setPressedIcon(null);
        fm_MailButton.setRolloverIcon(null);
        fm_MailButton.setSelectedIcon(null);
        fm_MailButton.setDisabledIcon(null);
        fm_MailButton.setDisabledSelectedIcon(null);
        fm_MailButton.setFocusPainted(false);
        fm_MailButton.setBorderPainted(false);
        fm_MailButton.setContentAreaFilled(false);
        fm_MailButton.setDefaultImageUri("property/Config.svg");
        fm_MailButton.setScaleFactor(1f);
        fm_MailButton.setHooverImageUri("property/ConfigHover.svg");
        fm_MailButton.setZoomImageHeight(48);
        fm_MailButton.setPreferredSize(new Dimension(32, 48));
        fm_MailButton.setMirrorLine(77f);
        fm_MailButton.setMirrorAlpha(0.6f);
        fm_MailButton.setMirrorDelta(0.7f);
        fm_MailButton.setPressedImageUri("property/ConfigHover.svg");
        fm_MailButton.setName("MailButton");
        // Column 2, above label11.
        fm_panel10.add(fm_MailButton, "cell 2 1");

        //---- fm_AppServiceConfigButton ----
        fm_AppServiceConfigButton.setText("Tastenk\u00fcrzel");
        fm_AppServiceConfigButton.setIcon(null);
        fm_AppServiceConfigButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Unlike the sibling blocks, this button's horizontal text position is assigned later,
        // after the image settings.
        fm_AppServiceConfigButton.setIconTextGap(0);
        fm_AppServiceConfigButton.setFont(fm_AppServiceConfigButton.getFont().deriveFont(fm_AppServiceConfigButton.getFont().getSize() - 2f));
        fm_AppServiceConfigButton.setPressedIcon(null);
        fm_AppServiceConfigButton.setRolloverIcon(null);
        fm_AppServiceConfigButton.setSelectedIcon(null);
        fm_AppServiceConfigButton.setDisabledIcon(null);
        fm_AppServiceConfigButton.setDisabledSelectedIcon(null);
        fm_AppServiceConfigButton.setFocusPainted(false);
        fm_AppServiceConfigButton.setBorderPainted(false);
        fm_AppServiceConfigButton.setContentAreaFilled(false);
        fm_AppServiceConfigButton.setDefaultImageUri("property/Config.svg");
        fm_AppServiceConfigButton.setScaleFactor(1f);
        fm_AppServiceConfigButton.setHooverImageUri("property/ConfigHover.svg");
        fm_AppServiceConfigButton.setZoomImageHeight(48);
        fm_AppServiceConfigButton.setPreferredSize(new Dimension(32, 48));
        fm_AppServiceConfigButton.setMirrorLine(77f);
        fm_AppServiceConfigButton.setMirrorAlpha(0.6f);
        fm_AppServiceConfigButton.setMirrorDelta(0.7f);
        fm_AppServiceConfigButton.setPressedImageUri("property/ConfigHover.svg");
        // Same CENTER value the other buttons receive straight after their vertical text position.
        // Since every property is assigned during construction, the later position in the block
        // makes no visible difference.
        fm_AppServiceConfigButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_AppServiceConfigButton.setName("AppServiceConfigButton");
        // Column 3, above label12.
        fm_panel10.add(fm_AppServiceConfigButton, "cell 3 1");

        //---- fm_ProNotarButton ----
        fm_ProNotarButton.setText("Tastenk\u00fcrzel");
        // Same settings as the other first-section buttons.
        fm_ProNotarButton.setIcon(null);
        fm_ProNotarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_ProNotarButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_ProNotarButton.setIconTextGap(0);
        fm_ProNotarButton.setFont(fm_ProNotarButton.getFont().deriveFont(fm_ProNotarButton.getFont().getSize() - 2f));
        fm_ProNotarButton.setPressedIcon(null);
        fm_ProNotarButton.setRolloverIcon(null);
        fm_ProNotarButton.setSelectedIcon(null);
        fm_ProNotarButton.setDisabledIcon(null);
        fm_ProNotarButton.setDisabledSelectedIcon(null);
        fm_ProNotarButton.setFocusPainted(false);
        fm_ProNotarButton.setBorderPainted(false);
        fm_ProNotarButton.setContentAreaFilled(false);
        fm_ProNotarButton.setDefaultImageUri("property/Config.svg");
        fm_ProNotarButton.setScaleFactor(1f);
        fm_ProNotarButton.setHooverImageUri("property/ConfigHover.svg");
        fm_ProNotarButton.setZoomImageHeight(48);
        fm_ProNotarButton.setPreferredSize(new Dimension(32, 48));
        fm_ProNotarButton.setMirrorLine(77f);
        fm_ProNotarButton.setMirrorAlpha(0.6f);
        fm_ProNotarButton.setMirrorDelta(0.7f);
        fm_ProNotarButton.setPressedImageUri("property/ConfigHover.svg");
        fm_ProNotarButton.setName("ProNotarButton");
        // Column 4, the last populated column of panel10, above label13.
        fm_panel10.add(fm_ProNotarButton, "cell 4 1");

        //---- fm_label9 ----
        fm_label9.setText("<html>beA -Service <br> konfigurieren</html>");
        // The text set just above begins with <html>, so Swing renders it as HTML and the <br>
        // forces a two-line caption. The font is two points smaller, matching the button fonts.
        fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getSize() - 2f));
        fm_label9.setHorizontalTextPosition(SwingConstants.CENTER);
        // Centres the caption inside its 100apt column so it lines up under the button in the same
        // column.
        fm_label9.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label9.setName("label9");
        // Row 2 is the caption row, so cell 0 2 places this label directly under BeAButton in cell
        // 0 1.
        fm_panel10.add(fm_label9, "cell 0 2");

        //---- fm_label10 ----
        fm_label10.setText("<html>CalDAV-Service<br> konfigurieren</html>");
        fm_label10.setFont(fm_label10.getFont().deriveFont(fm_label10.getFont().getSize() - 2f));
        fm_label10.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label10.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label10.setName("label10");
        // Column 1, under CaldavButton.
        fm_panel10.add(fm_label10, "cell 1 2");

        //---- fm_label11 ----
        fm_label11.setText("<html>E-Mail-Service <br>konfigurieren</html>");
        fm_label11.setFont(fm_label11.getFont().deriveFont(fm_label11.getFont().getSize() - 2f));
        fm_label11.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label11.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label11.setName("label11");
        // Column 2, under MailButton.
        fm_panel10.add(fm_label11, "cell 2 2");

        //---- fm_label12 ----
        fm_label12.setText("<html>Auto-Apps<br>(Service) konfigurieren</html>");
        fm_label12.setFont(fm_label12.getFont().deriveFont(fm_label12.getFont().getSize() - 2f));
        fm_label12.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label12.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label12.setName("label12");
        // Column 3, under AppServiceConfigButton.
        fm_panel10.add(fm_label12, "cell 3 2");

        //---- fm_label13 ----
        fm_label13.setText("<html>Externe <br>Kollisionspr\u00fcfung</html>");
        fm_label13.setFont(fm_label13.getFont().deriveFont(fm_label13.getFont().getSize() - 2f));
        fm_label13.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label13.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label13.setName("label13");
        // Column 4, under ProNotarButton.
        fm_panel10.add(fm_label13, "cell 4 2");
      }
      // Fills the first 136apt page row; the other panels are placed by their own cell strings,
      // not by the order of these add calls.
      add(fm_panel10, "cell 0 0");

      //======== fm_panel11 ========
      {
        // Uses the other alternating background value and the same bottom line as panel10.
        fm_panel11.setBackground(new Color(0xf8f9fa));
        fm_panel11.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
        fm_panel11.setName("panel11");
        // The constraint strings are identical to panel10's, so the columns line up vertically
        // across the first three sections. Changing one panel's numbers without the others would
        // misalign the buttons between sections.
        fm_panel11.setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "12apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]12apt",
            // rows
            "6apt[24apt,shrink 0,top]" +
            "0[48apt,shrink 0,top]" +
            "0[grow,shrink 0,top]" +
            "3apt"));

        //---- fm_label14 ----
        fm_label14.setText("Importieren und Exportieren");
        // Same style-only deriveFont call as the first heading, making this heading bold without
        // resizing it.
        fm_label14.setFont(fm_label14.getFont().deriveFont(fm_label14.getFont().getStyle() | Font.BOLD));
        fm_label14.setName("label14");
        // Spans all six columns of panel11's heading row.
        fm_panel11.add(fm_label14, "cell 0 0 6 1");

        //---- fm_AdressenButton ----
        fm_AdressenButton.setText("Tastenk\u00fcrzel");
        // Button blocks in this section repeat the first section's settings and images exactly.
        fm_AdressenButton.setIcon(null);
        fm_AdressenButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_AdressenButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_AdressenButton.setIconTextGap(0);
        fm_AdressenButton.setFont(fm_AdressenButton.getFont().deriveFont(fm_AdressenButton.getFont().getSize() - 2f));
        fm_AdressenButton.setPressedIcon(null);
        fm_AdressenButton.setRolloverIcon(null);
        fm_AdressenButton.setSelectedIcon(null);
        fm_AdressenButton.setDisabledIcon(null);
        fm_AdressenButton.setDisabledSelectedIcon(null);
        fm_AdressenButton.setFocusPainted(false);
        fm_AdressenButton.setBorderPainted(false);
        fm_AdressenButton.setContentAreaFilled(false);
        fm_AdressenButton.setDefaultImageUri("property/Config.svg");
        fm_AdressenButton.setScaleFactor(1f);
        fm_AdressenButton.setHooverImageUri("property/ConfigHover.svg");
        fm_AdressenButton.setZoomImageHeight(48);
        fm_AdressenButton.setPreferredSize(new Dimension(32, 48));
        fm_AdressenButton.setMirrorLine(77f);
        fm_AdressenButton.setMirrorAlpha(0.6f);
        fm_AdressenButton.setMirrorDelta(0.7f);
        fm_AdressenButton.setPressedImageUri("property/ConfigHover.svg");
        fm_AdressenButton.setName("AdressenButton");
        // Column 0 of panel11's button row, above label15.
        fm_panel11.add(fm_AdressenButton, "cell 0 1");

        //---- fm_TermineButton ----
        fm_TermineButton.setText("Tastenk\u00fcrzel");
        fm_TermineButton.setIcon(null);
        fm_TermineButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_TermineButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_TermineButton.setIconTextGap(0);
        fm_TermineButton.setFont(fm_TermineButton.getFont().deriveFont(fm_TermineButton.getFont().getSize() - 2f));
        fm_TermineButton.setPressedIcon(null);
        fm_TermineButton.setRolloverIcon(null);
        fm_TermineButton.setSelectedIcon(null);
        fm_TermineButton.setDisabledIcon(null);
        fm_TermineButton.setDisabledSelectedIcon(null);
        fm_TermineButton.setFocusPainted(false);
        fm_TermineButton.setBorderPainted(false);
        fm_TermineButton.setContentAreaFilled(false);
        fm_TermineButton.setDefaultImageUri("property/Config.svg");
        fm_TermineButton.setScaleFactor(1f);
        fm_TermineButton.setHooverImageUri("property/ConfigHover.svg");
        fm_TermineButton.setZoomImageHeight(48);
        fm_TermineButton.setPreferredSize(new Dimension(32, 48));
        fm_TermineButton.setMirrorLine(77f);
        fm_TermineButton.setMirrorAlpha(0.6f);
        fm_TermineButton.setMirrorDelta(0.7f);
        fm_TermineButton.setPressedImageUri("property/ConfigHover.svg");
        fm_TermineButton.setName("TermineButton");
        // Column 1, above label16.
        fm_panel11.add(fm_TermineButton, "cell 1 1");

        //---- fm_AktenCheckButton ----
        fm_AktenCheckButton.setText("Tastenk\u00fcrzel");
        fm_AktenCheckButton.setIcon(null);
        fm_AktenCheckButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_AktenCheckButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_AktenCheckButton.setIconTextGap(0);
        fm_AktenCheckButton.setFont(fm_AktenCheckButton.getFont().deriveFont(fm_AktenCheckButton.getFont().getSize() - 2f));
        fm_AktenCheckButton.setPressedIcon(null);
        fm_AktenCheckButton.setRolloverIcon(null);
        fm_AktenCheckButton.setSelectedIcon(null);
        fm_AktenCheckButton.setDisabledIcon(null);
        fm_AktenCheckButton.setDisabledSelectedIcon(null);
        fm_AktenCheckButton.setFocusPainted(false);
        fm_AktenCheckButton.setBorderPainted(false);
        fm_AktenCheckButton.setContentAreaFilled(false);
        fm_AktenCheckButton.setDefaultImageUri("property/Config.svg");
        fm_AktenCheckButton.setScaleFactor(1f);
        fm_AktenCheckButton.setHooverImageUri("property/ConfigHover.svg");
        fm_AktenCheckButton.setZoomImageHeight(48);
        fm_AktenCheckButton.setPreferredSize(new Dimension(32, 48));
        fm_AktenCheckButton.setMirrorLine(77f);
        fm_AktenCheckButton.setMirrorAlpha(0.6f);
        fm_AktenCheckButton.setMirrorDelta(0.7f);
        fm_AktenCheckButton.setPressedImageUri("property/ConfigHover.svg");
        fm_AktenCheckButton.setName("AktenCheckButton");
        // Column 2, above label17.
        fm_panel11.add(fm_AktenCheckButton, "cell 2 1");

        //---- fm_AktePdfButton ----
        fm_AktePdfButton.setText("Tastenk\u00fcrzel");
        fm_AktePdfButton.setIcon(null);
        fm_AktePdfButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_AktePdfButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_AktePdfButton.setIconTextGap(0);
        fm_AktePdfButton.setFont(fm_AktePdfButton.getFont().deriveFont(fm_AktePdfButton.getFont().getSize() - 2f));
        fm_AktePdfButton.setPressedIcon(null);
        fm_AktePdfButton.setRolloverIcon(null);
        fm_AktePdfButton.setSelectedIcon(null);
        fm_AktePdfButton.setDisabledIcon(null);
        fm_AktePdfButton.setDisabledSelectedIcon(null);
        fm_AktePdfButton.setFocusPainted(false);
        fm_AktePdfButton.setBorderPainted(false);
        fm_AktePdfButton.setContentAreaFilled(false);
        fm_AktePdfButton.setDefaultImageUri("property/Config.svg");
        fm_AktePdfButton.setScaleFactor(1f);
        fm_AktePdfButton.setHooverImageUri("property/ConfigHover.svg");
        fm_AktePdfButton.setZoomImageHeight(48);
        fm_AktePdfButton.setPreferredSize(new Dimension(32, 48));
        fm_AktePdfButton.setMirrorLine(77f);
        fm_AktePdfButton.setMirrorAlpha(0.6f);
        fm_AktePdfButton.setMirrorDelta(0.7f);
        fm_AktePdfButton.setPressedImageUri("property/ConfigHover.svg");
        fm_AktePdfButton.setName("AktePdfButton");
        // Column 3, above label18.
        fm_panel11.add(fm_AktePdfButton, "cell 3 1");

        //---- fm_EConsultButton ----
        fm_EConsultButton.setText("Tastenk\u00fcrzel");
        fm_EConsultButton.setIcon(null);
        fm_EConsultButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_EConsultButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_EConsultButton.setIconTextGap(0);
        fm_EConsultButton.setFont(fm_EConsultButton.getFont().deriveFont(fm_EConsultButton.getFont().getSize() - 2f));
        fm_EConsultButton.setPressedIcon(null);
        fm_EConsultButton.setRolloverIcon(null);
        fm_EConsultButton.setSelectedIcon(null);
        fm_EConsultButton.setDisabledIcon(null);
        fm_EConsultButton.setDisabledSelectedIcon(null);
        fm_EConsultButton.setFocusPainted(false);
        fm_EConsultButton.setBorderPainted(false);
        fm_EConsultButton.setContentAreaFilled(false);
        fm_EConsultButton.setDefaultImageUri("property/Config.svg");
        fm_EConsultButton.setScaleFactor(1f);
        fm_EConsultButton.setHooverImageUri("property/ConfigHover.svg");
        fm_EConsultButton.setZoomImageHeight(48);
        fm_EConsultButton.setPreferredSize(new Dimension(32, 48));
        fm_EConsultButton.setMirrorLine(77f);
        fm_EConsultButton.setMirrorAlpha(0.6f);
        fm_EConsultButton.setMirrorDelta(0.7f);
        fm_EConsultButton.setPressedImageUri("property/ConfigHover.svg");
        fm_EConsultButton.setName("EConsultButton");
        // Column 4, above label19.
        fm_panel11.add(fm_EConsultButton, "cell 4 1");

        //---- fm_label15 ----
        fm_label15.setText("<html>Adressen<br> synchronisieren</html>");
        // Same two-line HTML caption style and smaller font as in the first section.
        fm_label15.setFont(fm_label15.getFont().deriveFont(fm_label15.getFont().getSize() - 2f));
        fm_label15.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label15.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label15.setName("label15");
        // Under AdressenButton in column 0.
        fm_panel11.add(fm_label15, "cell 0 2");

        //---- fm_label16 ----
        fm_label16.setText("<html>Termine<br> synchronisieren</html>");
        fm_label16.setFont(fm_label16.getFont().deriveFont(fm_label16.getFont().getSize() - 2f));
        fm_label16.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label16.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label16.setName("label16");
        // Under TermineButton in column 1.
        fm_panel11.add(fm_label16, "cell 1 2");

        //---- fm_label17 ----
        fm_label17.setText("<html>Akten ein- <br>und auschecken</html>");
        fm_label17.setFont(fm_label17.getFont().deriveFont(fm_label17.getFont().getSize() - 2f));
        fm_label17.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label17.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label17.setName("label17");
        // Under AktenCheckButton in column 2.
        fm_panel11.add(fm_label17, "cell 2 2");

        //---- fm_label18 ----
        fm_label18.setText("<html>Akten als <br>PDF exportieren</html>");
        fm_label18.setFont(fm_label18.getFont().deriveFont(fm_label18.getFont().getSize() - 2f));
        fm_label18.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label18.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label18.setName("label18");
        // Under AktePdfButton in column 3.
        fm_panel11.add(fm_label18, "cell 3 2");

        //---- fm_label19 ----
        fm_label19.setText("<html>Webakte <br>konfigurieren</html>");
        fm_label19.setFont(fm_label19.getFont().deriveFont(fm_label19.getFont().getSize() - 2f));
        fm_label19.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label19.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label19.setName("label19");
        // Under EConsultButton in column 4.
        fm_panel11.add(fm_label19, "cell 4 2");
      }
      // Second fixed 136apt page row.
      add(fm_panel11, "cell 0 1");

      //======== fm_panel12 ========
      {
        // Returns to panel10's background value, continuing the alternating bands.
        fm_panel12.setBackground(new Color(0xf0f0f5));
        fm_panel12.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
        fm_panel12.setName("panel12");
        // Same grid as the first two sections, keeping all three button rows aligned.
        fm_panel12.setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "12apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]12apt",
            // rows
            "6apt[24apt,shrink 0,top]" +
            "0[48apt,shrink 0,top]" +
            "0[grow,shrink 0,top]" +
            "3apt"));

        //---- fm_label20 ----
        fm_label20.setText("Lokale Einstellungen");
        // Bold heading via the style overload of deriveFont, as in the other sections.
        fm_label20.setFont(fm_label20.getFont().deriveFont(fm_label20.getFont().getStyle() | Font.BOLD));
        fm_label20.setName("label20");
        // Spans the full six-column heading row of panel12.
        fm_panel12.add(fm_label20, "cell 0 0 6 1");

        //---- fm_DruckServiceButton ----
        fm_DruckServiceButton.setText("Tastenk\u00fcrzel");
        fm_DruckServiceButton.setIcon(null);
        fm_DruckServiceButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_DruckServiceButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_DruckServiceButton.setIconTextGap(0);
        fm_DruckServiceButton.setFont(fm_DruckServiceButton.getFont().deriveFont(fm_DruckServiceButton.getFont().getSize() - 2f));
        fm_DruckServiceButton.setPressedIcon(null);
        fm_DruckServiceButton.setRolloverIcon(null);
        fm_DruckServiceButton.setSelectedIcon(null);
        fm_DruckServiceButton.setDisabledIcon(null);
        fm_DruckServiceButton.setDisabledSelectedIcon(null);
        fm_DruckServiceButton.setFocusPainted(false);
        fm_DruckServiceButton.setBorderPainted(false);
        fm_DruckServiceButton.setContentAreaFilled(false);
        // The only button in the first three sections with its own image pair, DruckerConfig.svg
        // and its hover file.
        fm_DruckServiceButton.setDefaultImageUri("property/DruckerConfig.svg");
        fm_DruckServiceButton.setScaleFactor(1f);
        fm_DruckServiceButton.setHooverImageUri("property/DruckerConfigHover.svg");
        fm_DruckServiceButton.setZoomImageHeight(48);
        fm_DruckServiceButton.setPreferredSize(new Dimension(32, 48));
        fm_DruckServiceButton.setMirrorLine(77f);
        fm_DruckServiceButton.setMirrorAlpha(0.6f);
        fm_DruckServiceButton.setMirrorDelta(0.7f);
        // Pressed state reuses this button's own hover file, not the shared ConfigHover.svg.
        fm_DruckServiceButton.setPressedImageUri("property/DruckerConfigHover.svg");
        fm_DruckServiceButton.setName("DruckServiceButton");
        // Column 0 of panel12's button row, above label21.
        fm_panel12.add(fm_DruckServiceButton, "cell 0 1");

        //---- fm_TerminalServerButton ----
        fm_TerminalServerButton.setText("Tastenk\u00fcrzel");
        fm_TerminalServerButton.setIcon(null);
        fm_TerminalServerButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_TerminalServerButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_TerminalServerButton.setIconTextGap(0);
        fm_TerminalServerButton.setFont(fm_TerminalServerButton.getFont().deriveFont(fm_TerminalServerButton.getFont().getSize() - 2f));
        fm_TerminalServerButton.setPressedIcon(null);
        fm_TerminalServerButton.setRolloverIcon(null);
        fm_TerminalServerButton.setSelectedIcon(null);
        fm_TerminalServerButton.setDisabledIcon(null);
        fm_TerminalServerButton.setDisabledSelectedIcon(null);
        fm_TerminalServerButton.setFocusPainted(false);
        fm_TerminalServerButton.setBorderPainted(false);
        fm_TerminalServerButton.setContentAreaFilled(false);
        // Back to the shared Config.svg pair used by most buttons.
        fm_TerminalServerButton.setDefaultImageUri("property/Config.svg");
        fm_TerminalServerButton.setScaleFactor(1f);
        fm_TerminalServerButton.setHooverImageUri("property/ConfigHover.svg");
        fm_TerminalServerButton.setZoomImageHeight(48);
        fm_TerminalServerButton.setPreferredSize(new Dimension(32, 48));
        fm_TerminalServerButton.setMirrorLine(77f);
        fm_TerminalServerButton.setMirrorAlpha(0.6f);
        fm_TerminalServerButton.setMirrorDelta(0.7f);
        fm_TerminalServerButton.setPressedImageUri("property/ConfigHover.svg");
        fm_TerminalServerButton.setName("TerminalServerButton");
        // Column 1, above label22.
        fm_panel12.add(fm_TerminalServerButton, "cell 1 1");

        //---- fm_BrokerParamButton ----
        fm_BrokerParamButton.setText("Tastenk\u00fcrzel");
        fm_BrokerParamButton.setIcon(null);
        fm_BrokerParamButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_BrokerParamButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_BrokerParamButton.setIconTextGap(0);
        fm_BrokerParamButton.setFont(fm_BrokerParamButton.getFont().deriveFont(fm_BrokerParamButton.getFont().getSize() - 2f));
        fm_BrokerParamButton.setPressedIcon(null);
        fm_BrokerParamButton.setRolloverIcon(null);
        fm_BrokerParamButton.setSelectedIcon(null);
        fm_BrokerParamButton.setDisabledIcon(null);
        fm_BrokerParamButton.setDisabledSelectedIcon(null);
        fm_BrokerParamButton.setFocusPainted(false);
        fm_BrokerParamButton.setBorderPainted(false);
        fm_BrokerParamButton.setContentAreaFilled(false);
        fm_BrokerParamButton.setDefaultImageUri("property/Config.svg");
        fm_BrokerParamButton.setScaleFactor(1f);
        fm_BrokerParamButton.setHooverImageUri("property/ConfigHover.svg");
        fm_BrokerParamButton.setZoomImageHeight(48);
        fm_BrokerParamButton.setPreferredSize(new Dimension(32, 48));
        fm_BrokerParamButton.setMirrorLine(77f);
        fm_BrokerParamButton.setMirrorAlpha(0.6f);
        fm_BrokerParamButton.setMirrorDelta(0.7f);
        fm_BrokerParamButton.setPressedImageUri("property/ConfigHover.svg");
        fm_BrokerParamButton.setName("BrokerParamButton");
        // Column 2, above label23.
        fm_panel12.add(fm_BrokerParamButton, "cell 2 1");

        //---- fm_AppConfigButton ----
        fm_AppConfigButton.setText("Tastenk\u00fcrzel");
        fm_AppConfigButton.setIcon(null);
        fm_AppConfigButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_AppConfigButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_AppConfigButton.setIconTextGap(0);
        fm_AppConfigButton.setFont(fm_AppConfigButton.getFont().deriveFont(fm_AppConfigButton.getFont().getSize() - 2f));
        fm_AppConfigButton.setPressedIcon(null);
        fm_AppConfigButton.setRolloverIcon(null);
        fm_AppConfigButton.setSelectedIcon(null);
        fm_AppConfigButton.setDisabledIcon(null);
        fm_AppConfigButton.setDisabledSelectedIcon(null);
        fm_AppConfigButton.setFocusPainted(false);
        fm_AppConfigButton.setBorderPainted(false);
        fm_AppConfigButton.setContentAreaFilled(false);
        fm_AppConfigButton.setDefaultImageUri("property/Config.svg");
        fm_AppConfigButton.setScaleFactor(1f);
        fm_AppConfigButton.setHooverImageUri("property/ConfigHover.svg");
        fm_AppConfigButton.setZoomImageHeight(48);
        fm_AppConfigButton.setPreferredSize(new Dimension(32, 48));
        fm_AppConfigButton.setMirrorLine(77f);
        fm_AppConfigButton.setMirrorAlpha(0.6f);
        fm_AppConfigButton.setMirrorDelta(0.7f);
        fm_AppConfigButton.setPressedImageUri("property/ConfigHover.svg");
        fm_AppConfigButton.setName("AppConfigButton");
        // Column 3, above label24.
        fm_panel12.add(fm_AppConfigButton, "cell 3 1");

        //---- fm_WindowsRDPButton ----
        fm_WindowsRDPButton.setText("Tastenk\u00fcrzel");
        fm_WindowsRDPButton.setIcon(null);
        fm_WindowsRDPButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_WindowsRDPButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_WindowsRDPButton.setIconTextGap(0);
        fm_WindowsRDPButton.setFont(fm_WindowsRDPButton.getFont().deriveFont(fm_WindowsRDPButton.getFont().getSize() - 2f));
        fm_WindowsRDPButton.setPressedIcon(null);
        fm_WindowsRDPButton.setRolloverIcon(null);
        fm_WindowsRDPButton.setSelectedIcon(null);
        fm_WindowsRDPButton.setDisabledIcon(null);
        fm_WindowsRDPButton.setDisabledSelectedIcon(null);
        fm_WindowsRDPButton.setFocusPainted(false);
        fm_WindowsRDPButton.setBorderPainted(false);
        fm_WindowsRDPButton.setContentAreaFilled(false);
        fm_WindowsRDPButton.setDefaultImageUri("property/Config.svg");
        fm_WindowsRDPButton.setScaleFactor(1f);
        fm_WindowsRDPButton.setHooverImageUri("property/ConfigHover.svg");
        fm_WindowsRDPButton.setZoomImageHeight(48);
        fm_WindowsRDPButton.setPreferredSize(new Dimension(32, 48));
        fm_WindowsRDPButton.setMirrorLine(77f);
        fm_WindowsRDPButton.setMirrorAlpha(0.6f);
        fm_WindowsRDPButton.setMirrorDelta(0.7f);
        fm_WindowsRDPButton.setPressedImageUri("property/ConfigHover.svg");
        fm_WindowsRDPButton.setName("WindowsRDPButton");
        // Column 4, above label25.
        fm_panel12.add(fm_WindowsRDPButton, "cell 4 1");

        //---- fm_label21 ----
        fm_label21.setText("<html>Einstellungen <br> Druckauftr\u00e4ge</html>");
        // Same caption styling as the other sections.
        fm_label21.setFont(fm_label21.getFont().deriveFont(fm_label21.getFont().getSize() - 2f));
        fm_label21.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label21.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label21.setName("label21");
        // Under DruckServiceButton.
        fm_panel12.add(fm_label21, "cell 0 2");

        //---- fm_label22 ----
        fm_label22.setText("<html>Terminalserver<br> Clienteinstellungen</html>");
        fm_label22.setFont(fm_label22.getFont().deriveFont(fm_label22.getFont().getSize() - 2f));
        fm_label22.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label22.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label22.setName("label22");
        // Under TerminalServerButton.
        fm_panel12.add(fm_label22, "cell 1 2");

        //---- fm_label23 ----
        fm_label23.setText("<html>Message <br>Broker Port</html>");
        fm_label23.setFont(fm_label23.getFont().deriveFont(fm_label23.getFont().getSize() - 2f));
        fm_label23.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label23.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label23.setName("label23");
        // Under BrokerParamButton.
        fm_panel12.add(fm_label23, "cell 2 2");

        //---- fm_label24 ----
        fm_label24.setText("<html>Auto-Apps <br>(lokal) konfigurieren</html>");
        fm_label24.setFont(fm_label24.getFont().deriveFont(fm_label24.getFont().getSize() - 2f));
        fm_label24.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label24.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label24.setName("label24");
        // Under AppConfigButton.
        fm_panel12.add(fm_label24, "cell 3 2");

        //---- fm_label25 ----
        fm_label25.setText("<html>Windows<br> RDP Zugang</html>");
        fm_label25.setFont(fm_label25.getFont().deriveFont(fm_label25.getFont().getSize() - 2f));
        fm_label25.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label25.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label25.setName("label25");
        // Under WindowsRDPButton.
        fm_panel12.add(fm_label25, "cell 4 2");
      }
      // Third and last fixed 136apt page row.
      add(fm_panel12, "cell 0 2");

      //======== fm_panel9 ========
      {
        // Shares panel11's background value, so the four panels alternate between the two values.
        fm_panel9.setBackground(new Color(0xf8f9fa));
        // No border at all, so no separator line is drawn below the last section.
        fm_panel9.setBorder(null);
        fm_panel9.setName("panel9");
        // Three 100apt columns with 6apt gaps and 12apt margins need 12 + 3×100 + 2×6 + 12 =
        // 336apt; only columns 0 and 1 receive widgets. There is no heading row. A 12apt top gap
        // precedes a button row sized by its content and aligned to the top, followed by 3apt, the
        // caption row and a final 3apt. None of these rows grows, so extra height in page row 3
        // stays below the captions.
        fm_panel9.setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "12apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]12apt",
            // rows
            "12apt[shrink 0,top]" +
            "3apt[]" +
            "3apt"));

        //---- fm_ScaleButton ----
        fm_ScaleButton.setText("Tastenk\u00fcrzel");
        fm_ScaleButton.setIcon(null);
        fm_ScaleButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_ScaleButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_ScaleButton.setIconTextGap(0);
        fm_ScaleButton.setFont(fm_ScaleButton.getFont().deriveFont(fm_ScaleButton.getFont().getSize() - 2f));
        fm_ScaleButton.setPressedIcon(null);
        fm_ScaleButton.setRolloverIcon(null);
        fm_ScaleButton.setSelectedIcon(null);
        fm_ScaleButton.setDisabledIcon(null);
        fm_ScaleButton.setDisabledSelectedIcon(null);
        fm_ScaleButton.setFocusPainted(false);
        fm_ScaleButton.setBorderPainted(false);
        fm_ScaleButton.setContentAreaFilled(false);
        // Uses its own Scale.svg pair instead of the shared Config images.
        fm_ScaleButton.setDefaultImageUri("property/Scale.svg");
        fm_ScaleButton.setScaleFactor(1f);
        fm_ScaleButton.setHooverImageUri("property/ScaleHover.svg");
        fm_ScaleButton.setZoomImageHeight(48);
        fm_ScaleButton.setPreferredSize(new Dimension(32, 48));
        fm_ScaleButton.setMirrorLine(77f);
        fm_ScaleButton.setMirrorAlpha(0.6f);
        fm_ScaleButton.setMirrorDelta(0.7f);
        fm_ScaleButton.setPressedImageUri("property/ScaleHover.svg");
        fm_ScaleButton.setName("ScaleButton");
        // In this panel row 0 is already the button row, since panel9 has no heading row.
        fm_panel9.add(fm_ScaleButton, "cell 0 0");

        //---- fm_MetaDatenButton ----
        fm_MetaDatenButton.setText("Tastenk\u00fcrzel");
        fm_MetaDatenButton.setIcon(null);
        fm_MetaDatenButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fm_MetaDatenButton.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_MetaDatenButton.setIconTextGap(0);
        fm_MetaDatenButton.setFont(fm_MetaDatenButton.getFont().deriveFont(fm_MetaDatenButton.getFont().getSize() - 2f));
        fm_MetaDatenButton.setPressedIcon(null);
        fm_MetaDatenButton.setRolloverIcon(null);
        fm_MetaDatenButton.setSelectedIcon(null);
        fm_MetaDatenButton.setDisabledIcon(null);
        fm_MetaDatenButton.setDisabledSelectedIcon(null);
        fm_MetaDatenButton.setFocusPainted(false);
        fm_MetaDatenButton.setBorderPainted(false);
        fm_MetaDatenButton.setContentAreaFilled(false);
        // Uses its own Meta.svg pair.
        fm_MetaDatenButton.setDefaultImageUri("property/Meta.svg");
        fm_MetaDatenButton.setScaleFactor(1f);
        fm_MetaDatenButton.setHooverImageUri("property/MetaHover.svg");
        fm_MetaDatenButton.setZoomImageHeight(48);
        fm_MetaDatenButton.setPreferredSize(new Dimension(32, 48));
        fm_MetaDatenButton.setMirrorLine(77f);
        fm_MetaDatenButton.setMirrorAlpha(0.6f);
        fm_MetaDatenButton.setMirrorDelta(0.7f);
        fm_MetaDatenButton.setPressedImageUri("property/MetaHover.svg");
        fm_MetaDatenButton.setName("MetaDatenButton");
        // Column 1 of panel9's button row, above label28.
        fm_panel9.add(fm_MetaDatenButton, "cell 1 0");

        //---- fm_label27 ----
        fm_label27.setText("<html>Skalierung <br> der Oberfl\u00e4che</html>");
        // Same two-line HTML caption styling as the other sections.
        fm_label27.setFont(fm_label27.getFont().deriveFont(fm_label27.getFont().getSize() - 2f));
        fm_label27.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label27.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label27.setName("label27");
        // Row 1 is panel9's caption row, under ScaleButton.
        fm_panel9.add(fm_label27, "cell 0 1");

        //---- fm_label28 ----
        fm_label28.setText("<html>beA Metadaten- <br>Import</html>");
        fm_label28.setFont(fm_label28.getFont().deriveFont(fm_label28.getFont().getSize() - 2f));
        fm_label28.setHorizontalTextPosition(SwingConstants.CENTER);
        fm_label28.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label28.setName("label28");
        // Under MetaDatenButton in column 1.
        fm_panel9.add(fm_label28, "cell 1 1");
      }
      // The only growing page row, so any height beyond 3 × 136 = 408apt goes to this panel.
      add(fm_panel9, "cell 0 3");
    }
  }
}
