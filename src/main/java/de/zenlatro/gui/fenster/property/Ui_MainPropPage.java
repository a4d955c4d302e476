/*
 * Builds a static Swing settings page out of four stacked sections. Each section is a MigLayout
 * grid with a bold title across the top, five image buttons in one row and five centred HTML
 * captions beneath them. The constructor calls initComponents, which first instantiates every
 * widget field, then configures each section panel in turn. It adds each panel's children by
 * explicit cell coordinates and places the finished panel into one row of the outer single-column
 * grid. No listeners or actions are attached here. Every widget is a protected field, so
 * subclasses can reach them once this constructor has returned.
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
 * Layout of the main property page: four sections, each with a row of
 * icon buttons and their captions.
 */
public abstract class Ui_MainPropPage extends PropPage {

    /**
     * Builds the whole component tree during construction, so every protected widget field is
     * already assigned when a subclass constructor body starts running.
     */
    public Ui_MainPropPage() {
        // Because this runs inside the superclass constructor, any subclass override of setLayout,
        // add, setName or setDoubleBuffered is invoked before the subclass's own field
        // initialisers have run, so such overrides must not depend on subclass state.
        initComponents();
    }

    /**
     * Widgets of the first section, placed in row 0 of the page. The panel holds one bold title,
     * five buttons in grid row 1 and the five caption labels that sit directly below them in grid
     * row 2.
     */
    protected JPanel fm_panel2;
    protected JLabel fm_label1;
    /**
     * Buttons of the first section in column order 0 to 4. The declaration order here matches the
     * cell order used in initComponents.
     */
    protected ZenlatroSVGGrowButton fm_ShortCutButton;
    protected ZenlatroSVGGrowButton fm_AnmeldungDatenbankButton;
    protected ZenlatroSVGGrowButton fm_ServerConfigButton;
    protected ZenlatroSVGGrowButton fm_VerzeichnisButton;
    protected ZenlatroSVGGrowButton fm_SyncWeiterButton;
    /**
     * Captions for the first section; label5 to label9 sit under buttons 0 to 4 respectively.
     */
    protected JLabel fm_label5;
    protected JLabel fm_label6;
    protected JLabel fm_label7;
    protected JLabel fm_label8;
    protected JLabel fm_label9;
    /**
     * Widgets of the second section, placed in row 1 of the page, following the same title, button
     * row and caption row pattern as the first section.
     */
    protected JPanel fm_panel4;
    protected JLabel fm_label2;
    /**
     * Second-section buttons, columns 0 to 4 in declaration order.
     */
    protected ZenlatroSVGGrowButton fm_KanzleiDatenButton;
    protected ZenlatroSVGGrowButton fm_KanzleiMitarbeiterButton;
    protected ZenlatroSVGGrowButton fm_LizenzverwaltungButton;
    protected ZenlatroSVGGrowButton fm_GerichteButton;
    protected ZenlatroSVGGrowButton fm_VorlagenButton;
    /**
     * Second-section captions. label11 to label14 fill columns 0 to 3 and label10, declared last,
     * fills column 4, so label numbers do not follow column order here.
     */
    protected JLabel fm_label11;
    protected JLabel fm_label12;
    protected JLabel fm_label13;
    protected JLabel fm_label14;
    protected JLabel fm_label10;
    /**
     * Widgets of the third section, placed in row 2 of the page. The field is named panel3
     * although it is the third panel added, after panel2 and panel4.
     */
    protected JPanel fm_panel3;
    protected JLabel fm_label3;
    /**
     * Third-section buttons, columns 0 to 4 in declaration order.
     */
    protected ZenlatroSVGGrowButton fm_KanzleiOfficeButton;
    protected ZenlatroSVGGrowButton fm_KanzleiBriefkopfButton;
    protected ZenlatroSVGGrowButton fm_KanzleiBriefkopfAssistentButton;
    protected ZenlatroSVGGrowButton fm_DokVorlageButton;
    protected ZenlatroSVGGrowButton fm_DokVorlageAssistentButton;
    /**
     * Third-section captions; label15 to label19 map to columns 0 to 4.
     */
    protected JLabel fm_label15;
    protected JLabel fm_label16;
    protected JLabel fm_label17;
    protected JLabel fm_label18;
    protected JLabel fm_label19;
    /**
     * Widgets of the fourth section, placed in the last, growable row of the page.
     */
    protected JPanel fm_panel5;
    protected JLabel fm_label4;
    /**
     * Fourth-section buttons, columns 0 to 4 in declaration order.
     */
    protected ZenlatroSVGGrowButton fm_EDAButton;
    protected ZenlatroSVGGrowButton fm_MailButton;
    protected ZenlatroSVGGrowButton fm_HinweiseButton;
    protected ZenlatroSVGGrowButton fm_UpdateButton;
    protected ZenlatroSVGGrowButton fm_ProxyButton;
    /**
     * Fourth-section captions; label20 to label24 map to columns 0 to 4.
     */
    protected JLabel fm_label20;
    protected JLabel fm_label21;
    protected JLabel fm_label22;
    protected JLabel fm_label23;
    protected JLabel fm_label24;

    /**
     * Creates all widgets first, then configures and adds them section by section. Each section
     * block finishes by adding its panel to the page, and the block order fixes the order in which
     * children join each container.
     */
    private void initComponents() {
        // Every field is instantiated up front so that no later configuration block can hit a null
        // field, whatever order the blocks are edited into.
        fm_panel2 = new JPanel();
        fm_label1 = new JLabel();
        fm_ShortCutButton = new ZenlatroSVGGrowButton();
        fm_AnmeldungDatenbankButton = new ZenlatroSVGGrowButton();
        fm_ServerConfigButton = new ZenlatroSVGGrowButton();
        fm_VerzeichnisButton = new ZenlatroSVGGrowButton();
        fm_SyncWeiterButton = new ZenlatroSVGGrowButton();
        fm_label5 = new JLabel();
        fm_label6 = new JLabel();
        fm_label7 = new JLabel();
        fm_label8 = new JLabel();
        fm_label9 = new JLabel();
        fm_panel4 = new JPanel();
        fm_label2 = new JLabel();
        fm_KanzleiDatenButton = new ZenlatroSVGGrowButton();
        fm_KanzleiMitarbeiterButton = new ZenlatroSVGGrowButton();
        fm_LizenzverwaltungButton = new ZenlatroSVGGrowButton();
        fm_GerichteButton = new ZenlatroSVGGrowButton();
        fm_VorlagenButton = new ZenlatroSVGGrowButton();
        fm_label11 = new JLabel();
        fm_label12 = new JLabel();
        fm_label13 = new JLabel();
        fm_label14 = new JLabel();
        fm_label10 = new JLabel();
        fm_panel3 = new JPanel();
        fm_label3 = new JLabel();
        fm_KanzleiOfficeButton = new ZenlatroSVGGrowButton();
        fm_KanzleiBriefkopfButton = new ZenlatroSVGGrowButton();
        fm_KanzleiBriefkopfAssistentButton = new ZenlatroSVGGrowButton();
        fm_DokVorlageButton = new ZenlatroSVGGrowButton();
        fm_DokVorlageAssistentButton = new ZenlatroSVGGrowButton();
        fm_label15 = new JLabel();
        fm_label16 = new JLabel();
        fm_label17 = new JLabel();
        fm_label18 = new JLabel();
        fm_label19 = new JLabel();
        fm_panel5 = new JPanel();
        fm_label4 = new JLabel();
        fm_EDAButton = new ZenlatroSVGGrowButton();
        fm_MailButton = new ZenlatroSVGGrowButton();
        fm_HinweiseButton = new ZenlatroSVGGrowButton();
        fm_UpdateButton = new ZenlatroSVGGrowButton();
        fm_ProxyButton = new ZenlatroSVGGrowButton();
        fm_label20 = new JLabel();
        fm_label21 = new JLabel();
        fm_label22 = new JLabel();
        fm_label23 = new JLabel();
        fm_label24 = new JLabel();

        //======== this ========
        setDoubleBuffered(false);
        // Component names are plain strings stored on each widget and readable through getName;
        // every widget in this method receives one matching its field name without the prefix.
        setName("this");
        // Outer grid with zero insets and zero gaps: one column that fills the page width, and
        // four rows of "136apt" each, with shrink 0 so none can be squeezed below that height.
        // Only the fourth row has grow. On a tall page the first three sections therefore stay at
        // 136apt and all surplus height goes to the last section. The hidemode 3 setting makes an
        // invisible child take no cell space at all.
        setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            // columns
            "0[grow,shrink 0,fill]0",
            // rows
            "0[136apt,shrink 0,fill]" +
            "0[136apt,shrink 0,fill]" +
            "0[136apt,shrink 0,fill]" +
            "0[136apt,grow,shrink 0,fill]0"));

        //======== panel2 ========
        {
            // Each section uses its own light background colour. This one is RGB 250, 250, 255;
            // the second and fourth sections share 248, 249, 250, which separates the first three
            // sections visually.
            fm_panel2.setBackground(new Color(250, 250, 255));
            // A MatteBorder with insets 0, 0, 1, 0 draws a single one-pixel light grey line along
            // the bottom edge only, acting as a divider between stacked sections.
            fm_panel2.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
            fm_panel2.setName("panel2");
            // The columns are a 12apt left margin and five fixed 120apt columns separated by 6apt
            // gaps, with a zero right gap. That makes the grid 12 + 5×120 + 4×6 = 636apt wide, and
            // because no column has grow the columns keep 120apt each on a wider page. The rows
            // are a 6apt top gap, a 24apt title row, a 48apt button row, a growing caption row
            // that takes what remains of the 136apt section height, and a 3apt bottom gap.
            fm_panel2.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "12apt[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]0",
                // rows
                "6apt[24apt,shrink 0,top]" +
                "0[48apt,shrink 0,top]" +
                "0[grow,shrink 0,top]" +
                "3apt"));

            //---- label1 ----
            fm_label1.setText("Lokale Einstellungen");
            // The int overload of deriveFont changes only the style. OR-ing the current style with
            // Font.BOLD keeps any existing bits: plain (0) becomes bold (1), and italic (2)
            // becomes bold italic (3).
            fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getStyle() | Font.BOLD));
            fm_label1.setName("label1");
            // Places the title at column 0, row 0 and spans it 5 columns by 1 row, so it runs
            // above all five buttons.
            fm_panel2.add(fm_label1, "cell 0 0 5 1");

            //---- ShortCutButton ----
            fm_ShortCutButton.setText("Tastenk\u00fcrzel");
            // Clears the standard Swing icon, and the following lines clear every other state
            // icon. The button's pictures are configured instead through the image URI setters
            // further down.
            fm_ShortCutButton.setIcon(null);
            // These text positions put any button text below the icon and centred horizontally,
            // with the gap between them set to zero.
            fm_ShortCutButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_ShortCutButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_ShortCutButton.setIconTextGap(0);
            // The float overload of deriveFont changes only the size; subtracting 2f shrinks the
            // look-and-feel font by two points, for example 12 to 10.
            fm_ShortCutButton.setFont(fm_ShortCutButton.getFont().deriveFont(fm_ShortCutButton.getFont().getSize() - 2f));
            fm_ShortCutButton.setPressedIcon(null);
            fm_ShortCutButton.setRolloverIcon(null);
            fm_ShortCutButton.setSelectedIcon(null);
            fm_ShortCutButton.setDisabledIcon(null);
            fm_ShortCutButton.setDisabledSelectedIcon(null);
            // Turning off focus painting, border painting and content-area filling leaves no focus
            // ring, no border and no background fill on the button, so the panel colour shows
            // around its image.
            fm_ShortCutButton.setFocusPainted(false);
            fm_ShortCutButton.setBorderPainted(false);
            fm_ShortCutButton.setContentAreaFilled(false);
            // The default, hover and pressed images are given as relative paths under "property/".
            // Here the pressed image is the same file as the default one, and only hover uses a
            // separate file.
            fm_ShortCutButton.setDefaultImageUri("property/ShortCut.svg");
            fm_ShortCutButton.setScaleFactor(1.0f);
            fm_ShortCutButton.setHooverImageUri("property/ShortCutHover.svg");
            // The zoom image height of 48 is numerically the same as the 48 of the section's
            // button row.
            fm_ShortCutButton.setZoomImageHeight(48);
            // The preferred size is 32 by 48 pixels. The column constraint includes fill, so the
            // button is stretched to the full 120apt column width and the preferred width does not
            // limit it.
            fm_ShortCutButton.setPreferredSize(new Dimension(32, 48));
            // The mirror line, alpha and delta values are passed straight to the button class. The
            // trio 77, 0.6 and 0.7 recurs on almost every button on the page, so a change to this
            // look must be repeated in each block.
            fm_ShortCutButton.setMirrorLine(77.0f);
            fm_ShortCutButton.setMirrorAlpha(0.6f);
            fm_ShortCutButton.setMirrorDelta(0.7f);
            fm_ShortCutButton.setPressedImageUri("property/ShortCut.svg");
            fm_ShortCutButton.setName("ShortCutButton");
            // Button row cell, column 0 of row 1; its caption label5 goes into column 0 of row 2.
            fm_panel2.add(fm_ShortCutButton, "cell 0 1");

            //---- AnmeldungDatenbankButton ----
            fm_AnmeldungDatenbankButton.setText("Tastenk\u00fcrzel");
            fm_AnmeldungDatenbankButton.setIcon(null);
            fm_AnmeldungDatenbankButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_AnmeldungDatenbankButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_AnmeldungDatenbankButton.setIconTextGap(0);
            fm_AnmeldungDatenbankButton.setFont(fm_AnmeldungDatenbankButton.getFont().deriveFont(fm_AnmeldungDatenbankButton.getFont().getSize() - 2f));
            fm_AnmeldungDatenbankButton.setPressedIcon(null);
            fm_AnmeldungDatenbankButton.setRolloverIcon(null);
            fm_AnmeldungDatenbankButton.setSelectedIcon(null);
            fm_AnmeldungDatenbankButton.setDisabledIcon(null);
            fm_AnmeldungDatenbankButton.setDisabledSelectedIcon(null);
            fm_AnmeldungDatenbankButton.setFocusPainted(false);
            fm_AnmeldungDatenbankButton.setBorderPainted(false);
            fm_AnmeldungDatenbankButton.setContentAreaFilled(false);
            // Uses the Netz image pair for default and hover, with the default image reused as the
            // pressed image.
            fm_AnmeldungDatenbankButton.setDefaultImageUri("property/Netz.svg");
            fm_AnmeldungDatenbankButton.setScaleFactor(1.0f);
            fm_AnmeldungDatenbankButton.setHooverImageUri("property/NetzHover.svg");
            fm_AnmeldungDatenbankButton.setZoomImageHeight(48);
            fm_AnmeldungDatenbankButton.setPreferredSize(new Dimension(32, 48));
            fm_AnmeldungDatenbankButton.setMirrorLine(77.0f);
            fm_AnmeldungDatenbankButton.setMirrorAlpha(0.6f);
            fm_AnmeldungDatenbankButton.setMirrorDelta(0.7f);
            fm_AnmeldungDatenbankButton.setPressedImageUri("property/Netz.svg");
            fm_AnmeldungDatenbankButton.setName("AnmeldungDatenbankButton");
            // Column 1 of the button row; its caption is label6 in the cell directly below.
            fm_panel2.add(fm_AnmeldungDatenbankButton, "cell 1 1");

            //---- ServerConfigButton ----
            fm_ServerConfigButton.setText("Tastenk\u00fcrzel");
            fm_ServerConfigButton.setIcon(null);
            fm_ServerConfigButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_ServerConfigButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_ServerConfigButton.setIconTextGap(0);
            fm_ServerConfigButton.setFont(fm_ServerConfigButton.getFont().deriveFont(fm_ServerConfigButton.getFont().getSize() - 2f));
            fm_ServerConfigButton.setPressedIcon(null);
            fm_ServerConfigButton.setRolloverIcon(null);
            fm_ServerConfigButton.setSelectedIcon(null);
            fm_ServerConfigButton.setDisabledIcon(null);
            fm_ServerConfigButton.setDisabledSelectedIcon(null);
            fm_ServerConfigButton.setFocusPainted(false);
            fm_ServerConfigButton.setBorderPainted(false);
            fm_ServerConfigButton.setContentAreaFilled(false);
            // Uses the Database image pair, following the same default, hover and pressed pattern
            // as the other buttons.
            fm_ServerConfigButton.setDefaultImageUri("property/Database.svg");
            fm_ServerConfigButton.setScaleFactor(1.0f);
            fm_ServerConfigButton.setHooverImageUri("property/DatabaseHover.svg");
            fm_ServerConfigButton.setZoomImageHeight(48);
            fm_ServerConfigButton.setPreferredSize(new Dimension(32, 48));
            fm_ServerConfigButton.setMirrorLine(77.0f);
            fm_ServerConfigButton.setMirrorAlpha(0.6f);
            fm_ServerConfigButton.setMirrorDelta(0.7f);
            fm_ServerConfigButton.setPressedImageUri("property/Database.svg");
            fm_ServerConfigButton.setName("ServerConfigButton");
            // Column 2 of the button row; its caption is label7.
            fm_panel2.add(fm_ServerConfigButton, "cell 2 1");

            //---- VerzeichnisButton ----
            fm_VerzeichnisButton.setText("Tastenk\u00fcrzel");
            fm_VerzeichnisButton.setIcon(null);
            fm_VerzeichnisButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_VerzeichnisButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_VerzeichnisButton.setIconTextGap(0);
            fm_VerzeichnisButton.setFont(fm_VerzeichnisButton.getFont().deriveFont(fm_VerzeichnisButton.getFont().getSize() - 2f));
            fm_VerzeichnisButton.setPressedIcon(null);
            fm_VerzeichnisButton.setRolloverIcon(null);
            fm_VerzeichnisButton.setSelectedIcon(null);
            fm_VerzeichnisButton.setDisabledIcon(null);
            fm_VerzeichnisButton.setDisabledSelectedIcon(null);
            fm_VerzeichnisButton.setFocusPainted(false);
            fm_VerzeichnisButton.setBorderPainted(false);
            fm_VerzeichnisButton.setContentAreaFilled(false);
            // Uses the Verzeichnisse image pair.
            fm_VerzeichnisButton.setDefaultImageUri("property/Verzeichnisse.svg");
            fm_VerzeichnisButton.setScaleFactor(1.0f);
            fm_VerzeichnisButton.setHooverImageUri("property/VerzeichnisseHover.svg");
            fm_VerzeichnisButton.setZoomImageHeight(48);
            fm_VerzeichnisButton.setPreferredSize(new Dimension(32, 48));
            fm_VerzeichnisButton.setMirrorLine(77.0f);
            fm_VerzeichnisButton.setMirrorAlpha(0.6f);
            fm_VerzeichnisButton.setMirrorDelta(0.7f);
            fm_VerzeichnisButton.setPressedImageUri("property/Verzeichnisse.svg");
            fm_VerzeichnisButton.setName("VerzeichnisButton");
            // Column 3 of the button row; its caption is label8.
            fm_panel2.add(fm_VerzeichnisButton, "cell 3 1");

            //---- SyncWeiterButton ----
            fm_SyncWeiterButton.setText("Tastenk\u00fcrzel");
            fm_SyncWeiterButton.setIcon(null);
            fm_SyncWeiterButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_SyncWeiterButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_SyncWeiterButton.setIconTextGap(0);
            fm_SyncWeiterButton.setFont(fm_SyncWeiterButton.getFont().deriveFont(fm_SyncWeiterButton.getFont().getSize() - 2f));
            fm_SyncWeiterButton.setPressedIcon(null);
            fm_SyncWeiterButton.setRolloverIcon(null);
            fm_SyncWeiterButton.setSelectedIcon(null);
            fm_SyncWeiterButton.setDisabledIcon(null);
            fm_SyncWeiterButton.setDisabledSelectedIcon(null);
            fm_SyncWeiterButton.setFocusPainted(false);
            fm_SyncWeiterButton.setBorderPainted(false);
            fm_SyncWeiterButton.setContentAreaFilled(false);
            // Uses the Weiter image pair; the second section's last button uses the same two
            // files.
            fm_SyncWeiterButton.setDefaultImageUri("property/Weiter.svg");
            fm_SyncWeiterButton.setScaleFactor(1.0f);
            fm_SyncWeiterButton.setHooverImageUri("property/WeiterHover.svg");
            fm_SyncWeiterButton.setZoomImageHeight(48);
            fm_SyncWeiterButton.setPreferredSize(new Dimension(32, 48));
            fm_SyncWeiterButton.setMirrorLine(77.0f);
            fm_SyncWeiterButton.setMirrorAlpha(0.6f);
            fm_SyncWeiterButton.setMirrorDelta(0.7f);
            fm_SyncWeiterButton.setPressedImageUri("property/Weiter.svg");
            fm_SyncWeiterButton.setName("SyncWeiterButton");
            // Column 4, the last button cell of the first section; its caption is label9.
            fm_panel2.add(fm_SyncWeiterButton, "cell 4 1");

            //---- label5 ----
            fm_label5.setText("<html>Tastenk\u00fcrzel</html>");
            fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 2f));
            fm_label5.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label5.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label5.setName("label5");
            // Caption cell under the first button, column 0 of row 2.
            fm_panel2.add(fm_label5, "cell 0 2");

            //---- label6 ----
            fm_label6.setText("<html><p style=\"text-align:center;margin:0;\">Anmeldung Lokal oder Netzwerk</p></html>");
            fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 2f));
            fm_label6.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label6.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label6.setIconTextGap(0);
            fm_label6.setName("label6");
            // Column 1 of the caption row, under the button that uses the Netz images.
            fm_panel2.add(fm_label6, "cell 1 2");

            //---- label7 ----
            fm_label7.setText("<html><p style=\"text-align:center;margin:0;\">Datenbank konfigurieren</p></html>");
            fm_label7.setFont(fm_label7.getFont().deriveFont(fm_label7.getFont().getSize() - 2f));
            fm_label7.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label7.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label7.setIconTextGap(0);
            fm_label7.setName("label7");
            // Column 2 of the caption row, under the Database button.
            fm_panel2.add(fm_label7, "cell 2 2");

            //---- label8 ----
            fm_label8.setText("<html><p style=\"text-align:center;margin:0;\">Verzeichnisse</p></html>");
            fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getSize() - 2f));
            fm_label8.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label8.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label8.setIconTextGap(0);
            fm_label8.setName("label8");
            // Column 3 of the caption row, under the Verzeichnisse button.
            fm_panel2.add(fm_label8, "cell 3 2");

            //---- label9 ----
            fm_label9.setText("<html><p style=\"text-align:center;margin:0;\">Weitere Einstellungen</p></html>");
            fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getSize() - 2f));
            fm_label9.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label9.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label9.setIconTextGap(0);
            fm_label9.setName("label9");
            // Column 4 of the caption row; this completes all ten widgets of the first section.
            fm_panel2.add(fm_label9, "cell 4 2");
        }
        // Puts the first section into the top row of the page; the cell coordinates, not the call
        // order, decide its position.
        add(fm_panel2, "cell 0 0");

        //======== panel4 ========
        {
            // Shares its background colour with the fourth section; it also has a bottom divider
            // line like the first section.
            fm_panel4.setBackground(new Color(248, 249, 250));
            fm_panel4.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
            // The panel's own font is derived two points smaller in the same way as the buttons'
            // fonts; its labels still derive their fonts from their own getFont values.
            fm_panel4.setFont(fm_panel4.getFont().deriveFont(fm_panel4.getFont().getSize() - 2f));
            fm_panel4.setName("panel4");
            // Same five 120apt columns as the first section, but with a 6apt gap after the last
            // column instead of zero, making 642apt in total. It has a 3apt top gap instead of
            // 6apt. The button row has no top alignment, and the caption row uses fill rather than
            // top.
            fm_panel4.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "12apt[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]6apt",
                // rows
                "3apt[24apt,shrink 0,top]" +
                "0[48apt,shrink 0]" +
                "0[grow,shrink 0,fill]" +
                "3apt"));

            //---- label2 ----
            fm_label2.setText("Kanzleispezifische Daten");
            // Same bold derivation as the first section's title: the current style bits are kept
            // and the bold bit is added.
            fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getStyle() | Font.BOLD));
            fm_label2.setName("label2");
            // The title spans all five columns of row 0.
            fm_panel4.add(fm_label2, "cell 0 0 5 1");

            //---- KanzleiDatenButton ----
            fm_KanzleiDatenButton.setText("Tastenk\u00fcrzel");
            fm_KanzleiDatenButton.setIcon(null);
            fm_KanzleiDatenButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_KanzleiDatenButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_KanzleiDatenButton.setIconTextGap(0);
            fm_KanzleiDatenButton.setFont(fm_KanzleiDatenButton.getFont().deriveFont(fm_KanzleiDatenButton.getFont().getSize() - 2f));
            fm_KanzleiDatenButton.setPressedIcon(null);
            fm_KanzleiDatenButton.setRolloverIcon(null);
            fm_KanzleiDatenButton.setSelectedIcon(null);
            fm_KanzleiDatenButton.setDisabledIcon(null);
            fm_KanzleiDatenButton.setDisabledSelectedIcon(null);
            fm_KanzleiDatenButton.setFocusPainted(false);
            fm_KanzleiDatenButton.setBorderPainted(false);
            fm_KanzleiDatenButton.setContentAreaFilled(false);
            // Uses the Kanzleidaten image pair.
            fm_KanzleiDatenButton.setDefaultImageUri("property/Kanzleidaten.svg");
            fm_KanzleiDatenButton.setScaleFactor(1.0f);
            fm_KanzleiDatenButton.setHooverImageUri("property/KanzleidatenHover.svg");
            fm_KanzleiDatenButton.setZoomImageHeight(48);
            fm_KanzleiDatenButton.setPreferredSize(new Dimension(32, 48));
            fm_KanzleiDatenButton.setMirrorLine(77.0f);
            // The mirror alpha of 0.4 and delta of 0.75 differ from the 0.6 and 0.7 used by the
            // neighbouring buttons, so this button alone gets different mirror settings.
            fm_KanzleiDatenButton.setMirrorAlpha(0.4f);
            fm_KanzleiDatenButton.setMirrorDelta(0.75f);
            fm_KanzleiDatenButton.setPressedImageUri("property/Kanzleidaten.svg");
            fm_KanzleiDatenButton.setName("KanzleiDatenButton");
            // Column 0 of the button row; its caption is label11.
            fm_panel4.add(fm_KanzleiDatenButton, "cell 0 1");

            //---- KanzleiMitarbeiterButton ----
            fm_KanzleiMitarbeiterButton.setText("Tastenk\u00fcrzel");
            fm_KanzleiMitarbeiterButton.setIcon(null);
            fm_KanzleiMitarbeiterButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_KanzleiMitarbeiterButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_KanzleiMitarbeiterButton.setIconTextGap(0);
            fm_KanzleiMitarbeiterButton.setFont(fm_KanzleiMitarbeiterButton.getFont().deriveFont(fm_KanzleiMitarbeiterButton.getFont().getSize() - 2f));
            fm_KanzleiMitarbeiterButton.setPressedIcon(null);
            fm_KanzleiMitarbeiterButton.setRolloverIcon(null);
            fm_KanzleiMitarbeiterButton.setSelectedIcon(null);
            fm_KanzleiMitarbeiterButton.setDisabledIcon(null);
            fm_KanzleiMitarbeiterButton.setDisabledSelectedIcon(null);
            fm_KanzleiMitarbeiterButton.setFocusPainted(false);
            fm_KanzleiMitarbeiterButton.setBorderPainted(false);
            fm_KanzleiMitarbeiterButton.setContentAreaFilled(false);
            // Uses the Mitarbeiter image pair.
            fm_KanzleiMitarbeiterButton.setDefaultImageUri("property/Mitarbeiter.svg");
            fm_KanzleiMitarbeiterButton.setScaleFactor(1.0f);
            fm_KanzleiMitarbeiterButton.setHooverImageUri("property/MitarbeiterHover.svg");
            fm_KanzleiMitarbeiterButton.setZoomImageHeight(48);
            fm_KanzleiMitarbeiterButton.setPreferredSize(new Dimension(32, 48));
            fm_KanzleiMitarbeiterButton.setMirrorLine(77.0f);
            fm_KanzleiMitarbeiterButton.setMirrorAlpha(0.6f);
            fm_KanzleiMitarbeiterButton.setMirrorDelta(0.7f);
            // Here the pressed image is the hover file rather than the default file, so pressing
            // keeps the hover picture instead of returning to the default one as the other buttons
            // do.
            fm_KanzleiMitarbeiterButton.setPressedImageUri("property/MitarbeiterHover.svg");
            fm_KanzleiMitarbeiterButton.setName("KanzleiMitarbeiterButton");
            // Column 1 of the button row; its caption is label12.
            fm_panel4.add(fm_KanzleiMitarbeiterButton, "cell 1 1");

            //---- LizenzverwaltungButton ----
            fm_LizenzverwaltungButton.setText("Tastenk\u00fcrzel");
            fm_LizenzverwaltungButton.setIcon(null);
            fm_LizenzverwaltungButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_LizenzverwaltungButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_LizenzverwaltungButton.setIconTextGap(0);
            fm_LizenzverwaltungButton.setFont(fm_LizenzverwaltungButton.getFont().deriveFont(fm_LizenzverwaltungButton.getFont().getSize() - 2f));
            fm_LizenzverwaltungButton.setPressedIcon(null);
            fm_LizenzverwaltungButton.setRolloverIcon(null);
            fm_LizenzverwaltungButton.setSelectedIcon(null);
            fm_LizenzverwaltungButton.setDisabledIcon(null);
            fm_LizenzverwaltungButton.setDisabledSelectedIcon(null);
            fm_LizenzverwaltungButton.setFocusPainted(false);
            fm_LizenzverwaltungButton.setBorderPainted(false);
            fm_LizenzverwaltungButton.setContentAreaFilled(false);
            // Uses the Lizenz image pair.
            fm_LizenzverwaltungButton.setDefaultImageUri("property/Lizenz.svg");
            fm_LizenzverwaltungButton.setScaleFactor(1.0f);
            fm_LizenzverwaltungButton.setHooverImageUri("property/LizenzHover.svg");
            fm_LizenzverwaltungButton.setZoomImageHeight(48);
            fm_LizenzverwaltungButton.setPreferredSize(new Dimension(32, 48));
            fm_LizenzverwaltungButton.setMirrorLine(77.0f);
            fm_LizenzverwaltungButton.setMirrorAlpha(0.6f);
            fm_LizenzverwaltungButton.setMirrorDelta(0.7f);
            fm_LizenzverwaltungButton.setPressedImageUri("property/Lizenz.svg");
            fm_LizenzverwaltungButton.setName("LizenzverwaltungButton");
            // Column 2 of the button row; its caption is label13.
            fm_panel4.add(fm_LizenzverwaltungButton, "cell 2 1");

            //---- GerichteButton ----
            fm_GerichteButton.setText("Tastenk\u00fcrzel");
            fm_GerichteButton.setIcon(null);
            fm_GerichteButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_GerichteButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_GerichteButton.setIconTextGap(0);
            fm_GerichteButton.setFont(fm_GerichteButton.getFont().deriveFont(fm_GerichteButton.getFont().getSize() - 2f));
            fm_GerichteButton.setPressedIcon(null);
            fm_GerichteButton.setRolloverIcon(null);
            fm_GerichteButton.setSelectedIcon(null);
            fm_GerichteButton.setDisabledIcon(null);
            fm_GerichteButton.setDisabledSelectedIcon(null);
            fm_GerichteButton.setFocusPainted(false);
            fm_GerichteButton.setBorderPainted(false);
            fm_GerichteButton.setContentAreaFilled(false);
            // Uses the Gericht image pair.
            fm_GerichteButton.setDefaultImageUri("property/Gericht.svg");
            fm_GerichteButton.setScaleFactor(1.0f);
            fm_GerichteButton.setHooverImageUri("property/GerichtHover.svg");
            fm_GerichteButton.setZoomImageHeight(48);
            fm_GerichteButton.setPreferredSize(new Dimension(32, 48));
            fm_GerichteButton.setMirrorLine(77.0f);
            fm_GerichteButton.setMirrorAlpha(0.6f);
            fm_GerichteButton.setMirrorDelta(0.7f);
            fm_GerichteButton.setPressedImageUri("property/Gericht.svg");
            fm_GerichteButton.setName("GerichteButton");
            // Column 3 of the button row; its caption is label14.
            fm_panel4.add(fm_GerichteButton, "cell 3 1");

            //---- VorlagenButton ----
            fm_VorlagenButton.setText("Tastenk\u00fcrzel");
            fm_VorlagenButton.setIcon(null);
            fm_VorlagenButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_VorlagenButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_VorlagenButton.setIconTextGap(0);
            fm_VorlagenButton.setFont(fm_VorlagenButton.getFont().deriveFont(fm_VorlagenButton.getFont().getSize() - 2f));
            fm_VorlagenButton.setPressedIcon(null);
            fm_VorlagenButton.setRolloverIcon(null);
            fm_VorlagenButton.setSelectedIcon(null);
            fm_VorlagenButton.setDisabledIcon(null);
            fm_VorlagenButton.setDisabledSelectedIcon(null);
            fm_VorlagenButton.setFocusPainted(false);
            fm_VorlagenButton.setBorderPainted(false);
            fm_VorlagenButton.setContentAreaFilled(false);
            // Reuses the Weiter and WeiterHover files that the first section's last button also
            // uses, so both buttons show identical images.
            fm_VorlagenButton.setDefaultImageUri("property/Weiter.svg");
            fm_VorlagenButton.setScaleFactor(1.0f);
            fm_VorlagenButton.setHooverImageUri("property/WeiterHover.svg");
            fm_VorlagenButton.setZoomImageHeight(48);
            fm_VorlagenButton.setPreferredSize(new Dimension(32, 48));
            fm_VorlagenButton.setMirrorLine(77.0f);
            fm_VorlagenButton.setMirrorAlpha(0.6f);
            fm_VorlagenButton.setMirrorDelta(0.7f);
            fm_VorlagenButton.setPressedImageUri("property/Weiter.svg");
            fm_VorlagenButton.setName("VorlagenButton");
            // Column 4 of the button row; its caption is label10.
            fm_panel4.add(fm_VorlagenButton, "cell 4 1");

            //---- label11 ----
            fm_label11.setText("<html><p style=\"text-align:center;margin:0;\">Kanzleidaten</p></html>");
            fm_label11.setFont(fm_label11.getFont().deriveFont(fm_label11.getFont().getSize() - 2f));
            fm_label11.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label11.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label11.setIconTextGap(0);
            fm_label11.setName("label11");
            // Caption under the Kanzleidaten button, column 0 of row 2.
            fm_panel4.add(fm_label11, "cell 0 2");

            //---- label12 ----
            fm_label12.setText("<html><p style=\"text-align:center;margin:0;\">Mitarbeiter- und Rechteverwaltung</p></html>");
            fm_label12.setFont(fm_label12.getFont().deriveFont(fm_label12.getFont().getSize() - 2f));
            fm_label12.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label12.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label12.setIconTextGap(0);
            fm_label12.setName("label12");
            // Column 1 of the caption row.
            fm_panel4.add(fm_label12, "cell 1 2");

            //---- label13 ----
            fm_label13.setText("<html><p style=\"text-align:center;margin:0;\">Lizenzverwaltung</p></html>");
            fm_label13.setFont(fm_label13.getFont().deriveFont(fm_label13.getFont().getSize() - 2f));
            fm_label13.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label13.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label13.setIconTextGap(0);
            fm_label13.setName("label13");
            // Column 2 of the caption row.
            fm_panel4.add(fm_label13, "cell 2 2");

            //---- label14 ----
            fm_label14.setText("<html><p style=\"text-align:center;margin:0;\">Gerichte</p></html>");
            fm_label14.setFont(fm_label14.getFont().deriveFont(fm_label14.getFont().getSize() - 2f));
            fm_label14.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label14.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label14.setIconTextGap(0);
            fm_label14.setName("label14");
            // Column 3 of the caption row.
            fm_panel4.add(fm_label14, "cell 3 2");

            //---- label10 ----
            fm_label10.setText("<html><p style=\"text-align:center;margin:0;\">Vorlagen verwalten</p></html>");
            fm_label10.setFont(fm_label10.getFont().deriveFont(fm_label10.getFont().getSize() - 2f));
            fm_label10.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label10.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label10.setIconTextGap(0);
            fm_label10.setName("label10");
            // Column 4 of the caption row; this completes the second section.
            fm_panel4.add(fm_label10, "cell 4 2");
        }
        // The second section goes into row 1 of the page, directly below the first section's
        // divider line.
        add(fm_panel4, "cell 0 1");

        //======== panel3 ========
        {
            // The third section uses its own background colour and has the same bottom divider as
            // the sections above it.
            fm_panel3.setBackground(new Color(242, 245, 250));
            fm_panel3.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
            fm_panel3.setName("panel3");
            // Same grid as the second section: a 12apt margin, five 120apt columns separated by
            // 6apt, a trailing 6apt gap and a 3apt top gap. Unlike the second section, the button
            // and caption rows are both top-aligned.
            fm_panel3.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "12apt[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]6apt",
                // rows
                "3apt[24apt,shrink 0,top]" +
                "0[48apt,shrink 0,top]" +
                "0[grow,shrink 0,top]" +
                "3apt"));

            //---- label3 ----
            fm_label3.setText("Textverarbeitung");
            // Bold title derived from the label's current font style.
            fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getStyle() | Font.BOLD));
            fm_label3.setName("label3");
            // The title spans the five columns of row 0.
            fm_panel3.add(fm_label3, "cell 0 0 5 1");

            //---- KanzleiOfficeButton ----
            fm_KanzleiOfficeButton.setText("Tastenk\u00fcrzel");
            fm_KanzleiOfficeButton.setIcon(null);
            fm_KanzleiOfficeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_KanzleiOfficeButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_KanzleiOfficeButton.setIconTextGap(0);
            fm_KanzleiOfficeButton.setFont(fm_KanzleiOfficeButton.getFont().deriveFont(fm_KanzleiOfficeButton.getFont().getSize() - 2f));
            fm_KanzleiOfficeButton.setPressedIcon(null);
            fm_KanzleiOfficeButton.setRolloverIcon(null);
            fm_KanzleiOfficeButton.setSelectedIcon(null);
            fm_KanzleiOfficeButton.setDisabledIcon(null);
            fm_KanzleiOfficeButton.setDisabledSelectedIcon(null);
            fm_KanzleiOfficeButton.setFocusPainted(false);
            fm_KanzleiOfficeButton.setBorderPainted(false);
            fm_KanzleiOfficeButton.setContentAreaFilled(false);
            // Uses the OfficeProgramm image pair.
            fm_KanzleiOfficeButton.setDefaultImageUri("property/OfficeProgramm.svg");
            fm_KanzleiOfficeButton.setScaleFactor(1.0f);
            fm_KanzleiOfficeButton.setHooverImageUri("property/OfficeProgrammHover.svg");
            fm_KanzleiOfficeButton.setZoomImageHeight(48);
            fm_KanzleiOfficeButton.setPreferredSize(new Dimension(32, 48));
            fm_KanzleiOfficeButton.setMirrorLine(77.0f);
            fm_KanzleiOfficeButton.setMirrorAlpha(0.6f);
            fm_KanzleiOfficeButton.setMirrorDelta(0.7f);
            fm_KanzleiOfficeButton.setPressedImageUri("property/OfficeProgramm.svg");
            fm_KanzleiOfficeButton.setName("KanzleiOfficeButton");
            // Column 0 of the button row; its caption is label15.
            fm_panel3.add(fm_KanzleiOfficeButton, "cell 0 1");

            //---- KanzleiBriefkopfButton ----
            fm_KanzleiBriefkopfButton.setText("Tastenk\u00fcrzel");
            fm_KanzleiBriefkopfButton.setIcon(null);
            fm_KanzleiBriefkopfButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_KanzleiBriefkopfButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_KanzleiBriefkopfButton.setIconTextGap(0);
            fm_KanzleiBriefkopfButton.setFont(fm_KanzleiBriefkopfButton.getFont().deriveFont(fm_KanzleiBriefkopfButton.getFont().getSize() - 2f));
            fm_KanzleiBriefkopfButton.setPressedIcon(null);
            fm_KanzleiBriefkopfButton.setRolloverIcon(null);
            fm_KanzleiBriefkopfButton.setSelectedIcon(null);
            fm_KanzleiBriefkopfButton.setDisabledIcon(null);
            fm_KanzleiBriefkopfButton.setDisabledSelectedIcon(null);
            fm_KanzleiBriefkopfButton.setFocusPainted(false);
            fm_KanzleiBriefkopfButton.setBorderPainted(false);
            fm_KanzleiBriefkopfButton.setContentAreaFilled(false);
            // Uses the Layout image pair.
            fm_KanzleiBriefkopfButton.setDefaultImageUri("property/Layout.svg");
            fm_KanzleiBriefkopfButton.setScaleFactor(1.0f);
            fm_KanzleiBriefkopfButton.setHooverImageUri("property/LayoutHover.svg");
            fm_KanzleiBriefkopfButton.setZoomImageHeight(48);
            fm_KanzleiBriefkopfButton.setPreferredSize(new Dimension(32, 48));
            fm_KanzleiBriefkopfButton.setMirrorLine(77.0f);
            fm_KanzleiBriefkopfButton.setMirrorAlpha(0.6f);
            fm_KanzleiBriefkopfButton.setMirrorDelta(0.7f);
            fm_KanzleiBriefkopfButton.setPressedImageUri("property/Layout.svg");
            fm_KanzleiBriefkopfButton.setName("KanzleiBriefkopfButton");
            // Column 1 of the button row; its caption is label16.
            fm_panel3.add(fm_KanzleiBriefkopfButton, "cell 1 1");

            //---- KanzleiBriefkopfAssistentButton ----
            fm_KanzleiBriefkopfAssistentButton.setText("Tastenk\u00fcrzel");
            fm_KanzleiBriefkopfAssistentButton.setIcon(null);
            fm_KanzleiBriefkopfAssistentButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_KanzleiBriefkopfAssistentButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_KanzleiBriefkopfAssistentButton.setIconTextGap(0);
            fm_KanzleiBriefkopfAssistentButton.setFont(fm_KanzleiBriefkopfAssistentButton.getFont().deriveFont(fm_KanzleiBriefkopfAssistentButton.getFont().getSize() - 2f));
            fm_KanzleiBriefkopfAssistentButton.setPressedIcon(null);
            fm_KanzleiBriefkopfAssistentButton.setRolloverIcon(null);
            fm_KanzleiBriefkopfAssistentButton.setSelectedIcon(null);
            fm_KanzleiBriefkopfAssistentButton.setDisabledIcon(null);
            fm_KanzleiBriefkopfAssistentButton.setDisabledSelectedIcon(null);
            fm_KanzleiBriefkopfAssistentButton.setFocusPainted(false);
            fm_KanzleiBriefkopfAssistentButton.setBorderPainted(false);
            fm_KanzleiBriefkopfAssistentButton.setContentAreaFilled(false);
            // Uses the LayoutAssistent image pair, which is distinct from the plain Layout files
            // of the previous button.
            fm_KanzleiBriefkopfAssistentButton.setDefaultImageUri("property/LayoutAssistent.svg");
            fm_KanzleiBriefkopfAssistentButton.setScaleFactor(1.0f);
            fm_KanzleiBriefkopfAssistentButton.setHooverImageUri("property/LayoutAssistentHover.svg");
            fm_KanzleiBriefkopfAssistentButton.setZoomImageHeight(48);
            fm_KanzleiBriefkopfAssistentButton.setPreferredSize(new Dimension(32, 48));
            fm_KanzleiBriefkopfAssistentButton.setMirrorLine(77.0f);
            fm_KanzleiBriefkopfAssistentButton.setMirrorAlpha(0.6f);
            fm_KanzleiBriefkopfAssistentButton.setMirrorDelta(0.7f);
            fm_KanzleiBriefkopfAssistentButton.setPressedImageUri("property/LayoutAssistent.svg");
            fm_KanzleiBriefkopfAssistentButton.setName("KanzleiBriefkopfAssistentButton");
            // Column 2 of the button row; its caption is label17.
            fm_panel3.add(fm_KanzleiBriefkopfAssistentButton, "cell 2 1");

            //---- DokVorlageButton ----
            fm_DokVorlageButton.setText("KanzleiDokumentvorlagenButton");
            fm_DokVorlageButton.setIcon(null);
            fm_DokVorlageButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_DokVorlageButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_DokVorlageButton.setIconTextGap(0);
            fm_DokVorlageButton.setFont(fm_DokVorlageButton.getFont().deriveFont(fm_DokVorlageButton.getFont().getSize() - 2f));
            fm_DokVorlageButton.setPressedIcon(null);
            fm_DokVorlageButton.setRolloverIcon(null);
            fm_DokVorlageButton.setSelectedIcon(null);
            fm_DokVorlageButton.setDisabledIcon(null);
            fm_DokVorlageButton.setDisabledSelectedIcon(null);
            fm_DokVorlageButton.setFocusPainted(false);
            fm_DokVorlageButton.setBorderPainted(false);
            fm_DokVorlageButton.setContentAreaFilled(false);
            // Uses the Dok image pair.
            fm_DokVorlageButton.setDefaultImageUri("property/Dok.svg");
            fm_DokVorlageButton.setScaleFactor(1.0f);
            fm_DokVorlageButton.setHooverImageUri("property/DokHover.svg");
            fm_DokVorlageButton.setZoomImageHeight(48);
            fm_DokVorlageButton.setPreferredSize(new Dimension(32, 48));
            fm_DokVorlageButton.setMirrorLine(77.0f);
            fm_DokVorlageButton.setMirrorAlpha(0.6f);
            fm_DokVorlageButton.setMirrorDelta(0.7f);
            fm_DokVorlageButton.setPressedImageUri("property/Dok.svg");
            fm_DokVorlageButton.setName("DokVorlageButton");
            // Column 3 of the button row; its caption is label18.
            fm_panel3.add(fm_DokVorlageButton, "cell 3 1");

            //---- DokVorlageAssistentButton ----
            fm_DokVorlageAssistentButton.setText("Tastenk\u00fcrzel");
            fm_DokVorlageAssistentButton.setIcon(null);
            fm_DokVorlageAssistentButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_DokVorlageAssistentButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_DokVorlageAssistentButton.setIconTextGap(0);
            fm_DokVorlageAssistentButton.setFont(fm_DokVorlageAssistentButton.getFont().deriveFont(fm_DokVorlageAssistentButton.getFont().getSize() - 2f));
            fm_DokVorlageAssistentButton.setPressedIcon(null);
            fm_DokVorlageAssistentButton.setRolloverIcon(null);
            fm_DokVorlageAssistentButton.setSelectedIcon(null);
            fm_DokVorlageAssistentButton.setDisabledIcon(null);
            fm_DokVorlageAssistentButton.setDisabledSelectedIcon(null);
            fm_DokVorlageAssistentButton.setFocusPainted(false);
            fm_DokVorlageAssistentButton.setBorderPainted(false);
            fm_DokVorlageAssistentButton.setContentAreaFilled(false);
            // Uses the DokAssistent image pair.
            fm_DokVorlageAssistentButton.setDefaultImageUri("property/DokAssistent.svg");
            fm_DokVorlageAssistentButton.setScaleFactor(1.0f);
            fm_DokVorlageAssistentButton.setHooverImageUri("property/DokAssistentHover.svg");
            fm_DokVorlageAssistentButton.setZoomImageHeight(48);
            fm_DokVorlageAssistentButton.setPreferredSize(new Dimension(32, 48));
            fm_DokVorlageAssistentButton.setMirrorLine(77.0f);
            fm_DokVorlageAssistentButton.setMirrorAlpha(0.6f);
            fm_DokVorlageAssistentButton.setMirrorDelta(0.7f);
            fm_DokVorlageAssistentButton.setPressedImageUri("property/DokAssistent.svg");
            fm_DokVorlageAssistentButton.setName("DokVorlageAssistentButton");
            // Column 4 of the button row; its caption is label19.
            fm_panel3.add(fm_DokVorlageAssistentButton, "cell 4 1");

            //---- label15 ----
            fm_label15.setText("<html><p  style=\"text-align:center;margin:0;\">Office Programm u. Dateiformat</p></html>");
            fm_label15.setFont(fm_label15.getFont().deriveFont(fm_label15.getFont().getSize() - 2f));
            fm_label15.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label15.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label15.setName("label15");
            // Caption cell in column 0 of row 2.
            fm_panel3.add(fm_label15, "cell 0 2");

            //---- label16 ----
            fm_label16.setText("<html><p  style=\"text-align:center;margin:0;\">Briefkopf verwalten</p></html>");
            fm_label16.setFont(fm_label16.getFont().deriveFont(fm_label16.getFont().getSize() - 2f));
            fm_label16.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label16.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label16.setName("label16");
            // Column 1 of the caption row.
            fm_panel3.add(fm_label16, "cell 1 2");

            //---- label17 ----
            fm_label17.setText("<html><p  style=\"text-align:center;margin:0;\">Briefkopf Assistent</p></html>");
            fm_label17.setFont(fm_label17.getFont().deriveFont(fm_label17.getFont().getSize() - 2f));
            fm_label17.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label17.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label17.setName("label17");
            // Column 2 of the caption row.
            fm_panel3.add(fm_label17, "cell 2 2");

            //---- label18 ----
            fm_label18.setText("<html><p  style=\"text-align:center;margin:0;\">Dokumentvorlage bearbeiten</p></html>");
            fm_label18.setFont(fm_label18.getFont().deriveFont(fm_label18.getFont().getSize() - 2f));
            fm_label18.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label18.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label18.setName("label18");
            // Column 3 of the caption row.
            fm_panel3.add(fm_label18, "cell 3 2");

            //---- label19 ----
            fm_label19.setText("<html><p  style=\"text-align:center;margin:0;\">Dokumentvorlage Assistent</p></html>");
            fm_label19.setFont(fm_label19.getFont().deriveFont(fm_label19.getFont().getSize() - 2f));
            fm_label19.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label19.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label19.setName("label19");
            // Column 4 of the caption row; this completes the third section.
            fm_panel3.add(fm_label19, "cell 4 2");
        }
        // The third section fills row 2 of the page.
        add(fm_panel3, "cell 0 2");

        //======== panel5 ========
        {
            // There is no bottom border here: as the last section it needs no divider below it.
            // Its background matches the second section's.
            fm_panel5.setBackground(new Color(248, 249, 250));
            fm_panel5.setName("panel5");
            // The columns end with a 12apt right margin, making the grid 12 + 5×120 + 4×6 + 12 =
            // 648apt wide. The rows end with a 12apt bottom gap instead of 3apt. This section sits
            // in the page's only growable row, so extra page height lands inside it, below these
            // rows.
            fm_panel5.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "12apt[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]6apt" +
                "[120apt,shrink 0,fill]12apt",
                // rows
                "3apt[24apt,shrink 0,top]" +
                "0[48apt,shrink 0,top]" +
                "0[grow,shrink 0,top]" +
                "12apt"));

            //---- label4 ----
            fm_label4.setText("EDA, E-Mail und andere");
            // Bold title derived the same way as the other section titles.
            fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getStyle() | Font.BOLD));
            fm_label4.setName("label4");
            // Unlike the other titles, this one spans 4 columns instead of 5, covering columns 0
            // to 3 of row 0.
            fm_panel5.add(fm_label4, "cell 0 0 4 1");

            //---- EDAButton ----
            fm_EDAButton.setText("Tastenk\u00fcrzel");
            fm_EDAButton.setIcon(null);
            fm_EDAButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_EDAButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_EDAButton.setIconTextGap(0);
            fm_EDAButton.setFont(fm_EDAButton.getFont().deriveFont(fm_EDAButton.getFont().getSize() - 2f));
            fm_EDAButton.setPressedIcon(null);
            fm_EDAButton.setRolloverIcon(null);
            fm_EDAButton.setSelectedIcon(null);
            fm_EDAButton.setDisabledIcon(null);
            fm_EDAButton.setDisabledSelectedIcon(null);
            fm_EDAButton.setFocusPainted(false);
            fm_EDAButton.setBorderPainted(false);
            fm_EDAButton.setContentAreaFilled(false);
            // Uses the EDAKarte image pair.
            fm_EDAButton.setDefaultImageUri("property/EDAKarte.svg");
            fm_EDAButton.setScaleFactor(1.0f);
            fm_EDAButton.setHooverImageUri("property/EDAKarteHover.svg");
            // In this section the mirror settings come before the zoom height, and no preferred
            // size is set on any of the five buttons. The fill column still sizes each button's
            // width.
            fm_EDAButton.setMirrorLine(77.0f);
            fm_EDAButton.setMirrorAlpha(0.6f);
            fm_EDAButton.setMirrorDelta(0.7f);
            fm_EDAButton.setPressedImageUri("property/EDAKarte.svg");
            // Set last for this button; the setter order is not the same as for the other buttons,
            // but each property is still set exactly once.
            fm_EDAButton.setZoomImageHeight(48);
            fm_EDAButton.setName("EDAButton");
            // Column 0 of the button row; its caption is label20.
            fm_panel5.add(fm_EDAButton, "cell 0 1");

            //---- MailButton ----
            fm_MailButton.setText("Tastenk\u00fcrzel");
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
            // Uses the EMail image pair.
            fm_MailButton.setDefaultImageUri("property/EMail.svg");
            fm_MailButton.setScaleFactor(1.0f);
            fm_MailButton.setHooverImageUri("property/EMailHover.svg");
            fm_MailButton.setZoomImageHeight(48);
            fm_MailButton.setMirrorLine(77.0f);
            fm_MailButton.setMirrorAlpha(0.6f);
            fm_MailButton.setMirrorDelta(0.7f);
            fm_MailButton.setPressedImageUri("property/EMail.svg");
            fm_MailButton.setName("MailButton");
            // Column 1 of the button row; its caption is label21.
            fm_panel5.add(fm_MailButton, "cell 1 1");

            //---- HinweiseButton ----
            fm_HinweiseButton.setText("Tastenk\u00fcrzel");
            fm_HinweiseButton.setIcon(null);
            fm_HinweiseButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_HinweiseButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_HinweiseButton.setIconTextGap(0);
            fm_HinweiseButton.setFont(fm_HinweiseButton.getFont().deriveFont(fm_HinweiseButton.getFont().getSize() - 2f));
            fm_HinweiseButton.setPressedIcon(null);
            fm_HinweiseButton.setRolloverIcon(null);
            fm_HinweiseButton.setSelectedIcon(null);
            fm_HinweiseButton.setDisabledIcon(null);
            fm_HinweiseButton.setDisabledSelectedIcon(null);
            fm_HinweiseButton.setFocusPainted(false);
            fm_HinweiseButton.setBorderPainted(false);
            fm_HinweiseButton.setContentAreaFilled(false);
            // Uses the Hinweis image pair.
            fm_HinweiseButton.setDefaultImageUri("property/Hinweis.svg");
            fm_HinweiseButton.setScaleFactor(1.0f);
            fm_HinweiseButton.setHooverImageUri("property/HinweisHover.svg");
            fm_HinweiseButton.setZoomImageHeight(48);
            fm_HinweiseButton.setMirrorLine(77.0f);
            fm_HinweiseButton.setMirrorAlpha(0.6f);
            fm_HinweiseButton.setMirrorDelta(0.7f);
            fm_HinweiseButton.setPressedImageUri("property/Hinweis.svg");
            fm_HinweiseButton.setName("HinweiseButton");
            // Column 2 of the button row; its caption is label22.
            fm_panel5.add(fm_HinweiseButton, "cell 2 1");

            //---- UpdateButton ----
            fm_UpdateButton.setText("Tastenk\u00fcrzel");
            fm_UpdateButton.setIcon(null);
            fm_UpdateButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_UpdateButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_UpdateButton.setIconTextGap(0);
            fm_UpdateButton.setFont(fm_UpdateButton.getFont().deriveFont(fm_UpdateButton.getFont().getSize() - 2f));
            fm_UpdateButton.setPressedIcon(null);
            fm_UpdateButton.setRolloverIcon(null);
            fm_UpdateButton.setSelectedIcon(null);
            fm_UpdateButton.setDisabledIcon(null);
            fm_UpdateButton.setDisabledSelectedIcon(null);
            fm_UpdateButton.setFocusPainted(false);
            fm_UpdateButton.setBorderPainted(false);
            fm_UpdateButton.setContentAreaFilled(false);
            // Uses the Update image pair.
            fm_UpdateButton.setDefaultImageUri("property/Update.svg");
            fm_UpdateButton.setScaleFactor(1.0f);
            fm_UpdateButton.setHooverImageUri("property/UpdateHover.svg");
            fm_UpdateButton.setZoomImageHeight(48);
            fm_UpdateButton.setMirrorLine(77.0f);
            fm_UpdateButton.setMirrorAlpha(0.6f);
            fm_UpdateButton.setMirrorDelta(0.7f);
            fm_UpdateButton.setPressedImageUri("property/Update.svg");
            fm_UpdateButton.setName("UpdateButton");
            // Column 3 of the button row; its caption is label23.
            fm_panel5.add(fm_UpdateButton, "cell 3 1");

            //---- ProxyButton ----
            fm_ProxyButton.setText("Tastenk\u00fcrzel");
            fm_ProxyButton.setIcon(null);
            fm_ProxyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            fm_ProxyButton.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_ProxyButton.setIconTextGap(0);
            fm_ProxyButton.setFont(fm_ProxyButton.getFont().deriveFont(fm_ProxyButton.getFont().getSize() - 2f));
            fm_ProxyButton.setPressedIcon(null);
            fm_ProxyButton.setRolloverIcon(null);
            fm_ProxyButton.setSelectedIcon(null);
            fm_ProxyButton.setDisabledIcon(null);
            fm_ProxyButton.setDisabledSelectedIcon(null);
            fm_ProxyButton.setFocusPainted(false);
            fm_ProxyButton.setBorderPainted(false);
            fm_ProxyButton.setContentAreaFilled(false);
            // Uses the Proxy image pair.
            fm_ProxyButton.setDefaultImageUri("property/Proxy.svg");
            fm_ProxyButton.setScaleFactor(1.0f);
            fm_ProxyButton.setHooverImageUri("property/ProxyHover.svg");
            fm_ProxyButton.setZoomImageHeight(48);
            fm_ProxyButton.setMirrorLine(77.0f);
            fm_ProxyButton.setMirrorAlpha(0.6f);
            fm_ProxyButton.setMirrorDelta(0.7f);
            fm_ProxyButton.setPressedImageUri("property/Proxy.svg");
            fm_ProxyButton.setName("ProxyButton");
            // Column 4, the last button cell on the page; its caption is label24.
            fm_panel5.add(fm_ProxyButton, "cell 4 1");

            //---- label20 ----
            fm_label20.setText("<html><p  style=\"text-align:center;margin:0;\">EDA-Konfiguration</p></html>");
            fm_label20.setFont(fm_label20.getFont().deriveFont(fm_label20.getFont().getSize() - 2f));
            fm_label20.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label20.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label20.setName("label20");
            // Caption cell in column 0 of row 2.
            fm_panel5.add(fm_label20, "cell 0 2");

            //---- label21 ----
            fm_label21.setText("<html><p  style=\"text-align:center;margin:0;\">E-Mail-Anbindung</p></html>");
            fm_label21.setFont(fm_label21.getFont().deriveFont(fm_label21.getFont().getSize() - 2f));
            fm_label21.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label21.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label21.setName("label21");
            // Column 1 of the caption row.
            fm_panel5.add(fm_label21, "cell 1 2");

            //---- label22 ----
            fm_label22.setText("<html><p  style=\"text-align:center;margin:0;\">Hinweise u. Nachrichten</p></html>");
            fm_label22.setFont(fm_label22.getFont().deriveFont(fm_label22.getFont().getSize() - 2f));
            fm_label22.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label22.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label22.setName("label22");
            // Column 2 of the caption row.
            fm_panel5.add(fm_label22, "cell 2 2");

            //---- label23 ----
            fm_label23.setText("<html><p  style=\"text-align:center;margin:0;\">Updates konfigurieren</p></html>");
            fm_label23.setFont(fm_label23.getFont().deriveFont(fm_label23.getFont().getSize() - 2f));
            fm_label23.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label23.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label23.setName("label23");
            // Column 3 of the caption row.
            fm_panel5.add(fm_label23, "cell 3 2");

            //---- label24 ----
            fm_label24.setText("<html><p  style=\"text-align:center;margin:0;\">Proxy-Einstellungen</p></html>");
            fm_label24.setFont(fm_label24.getFont().deriveFont(fm_label24.getFont().getSize() - 2f));
            fm_label24.setHorizontalTextPosition(SwingConstants.CENTER);
            fm_label24.setHorizontalAlignment(SwingConstants.CENTER);
            fm_label24.setName("label24");
            // Column 4 of the caption row; this is the final child added to any section panel.
            fm_panel5.add(fm_label24, "cell 4 2");
        }
        // The last section goes into row 3 of the page, the only row with grow, so this panel
        // absorbs any surplus page height.
        add(fm_panel5, "cell 0 3");
    }


}
