/*
 * Builds a fixed Swing form: an abstract property page whose constructor lays out three stacked
 * bands. Each band has a bold heading, a row of image buttons and a row of centered captions
 * beneath the buttons. The page uses a one-column MigLayout in which the first two bands get
 * fixed-height rows and the third band takes the remaining height. Every widget is kept in a
 * protected field, so subclasses can reach the buttons and labels directly; no listeners or
 * actions are attached in this class. All components are created first and configured afterwards,
 * and each caption uses the same column index as the button above it.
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
 * Eine PropPage dient dem Setzen und Bearbeiten von komplexen Eigenschaften innerhalb von GUI.
 */
public abstract class Ui_VorlagenAuswahlPropPage extends PropPage
{
	/**
	 * Top band of the page, placed in page cell 0 0. It holds the "Vorlagen für Akten und
	 * Personen" heading and a six-column grid of buttons and captions.
	 */
	protected JPanel	fm_panel6;
	/**
	 * Bold heading of the top band, spanning all six of its columns in row 0.
	 */
	protected JLabel	fm_label5;
	/**
	 * Six buttons of the top band, one per column in declaration order (fm_AktenzeichenButton in
	 * column 0 through fm_ReferateButton in column 5). Each has a caption among fm_label8 to
	 * fm_label13 in the same column.
	 */
	protected ZenlatroSVGGrowButton	fm_AktenzeichenButton;
	protected ZenlatroSVGGrowButton	fm_AnredenButton;
	protected ZenlatroSVGGrowButton	fm_BeteiligungButton;
	protected ZenlatroSVGGrowButton	fm_RechtsformButton;
	protected ZenlatroSVGGrowButton	fm_DezernatButton;
	protected ZenlatroSVGGrowButton	fm_ReferateButton;
	/**
	 * Captions under the top band's buttons, from fm_label8 in column 0 to fm_label13 in column 5
	 * of row 2.
	 */
	protected JLabel	fm_label8;
	protected JLabel	fm_label9;
	protected JLabel	fm_label10;
	protected JLabel	fm_label11;
	protected JLabel	fm_label12;
	protected JLabel	fm_label13;
	/**
	 * Middle band, placed in page cell 0 1, with a three-column grid for the calendar templates.
	 */
	protected JPanel	fm_panel7;
	protected JLabel	fm_label6;
	/**
	 * Three calendar buttons in columns 0 to 2 of the middle band, captioned by fm_label14 to
	 * fm_label16 in the same columns.
	 */
	protected ZenlatroSVGGrowButton	fm_FristenButton;
	protected ZenlatroSVGGrowButton	fm_TermineButton;
	protected ZenlatroSVGGrowButton	fm_WvButton;
	protected JLabel	fm_label14;
	protected JLabel	fm_label15;
	protected JLabel	fm_label16;
	/**
	 * Bottom band, placed in the page's only growing row. It uses the same six-column grid as the
	 * top band.
	 */
	protected JPanel	fm_panel9;
	protected JLabel	fm_label17;
	/**
	 * Six buttons of the bottom band in columns 0 to 5, in declaration order, captioned by
	 * fm_label18 to fm_label23.
	 */
	protected ZenlatroSVGGrowButton	fm_GebuehrenButton;
	protected ZenlatroSVGGrowButton	fm_ZeitvorlagenButton;
	protected ZenlatroSVGGrowButton	fm_NebenforderungButton;
	protected ZenlatroSVGGrowButton	fm_VerfahrenButton;
	protected ZenlatroSVGGrowButton	fm_ZinststaffelButton;
	protected ZenlatroSVGGrowButton	fm_FarbKategorieButton;
	/**
	 * Captions under the bottom band's buttons, from fm_label18 in column 0 to fm_label23 in
	 * column 5.
	 */
	protected JLabel	fm_label18;
	protected JLabel	fm_label19;
	protected JLabel	fm_label20;
	protected JLabel	fm_label21;
	protected JLabel	fm_label22;
	protected JLabel	fm_label23;


	/**
	 * Builds the whole component tree before returning. By the time a subclass constructor body
	 * runs after its super() call, every protected field is therefore non-null and already added
	 * to its panel.
	 */
	public Ui_VorlagenAuswahlPropPage() {
		initComponents();
	}


	/**
	 * Runs once per instance, from the constructor; being private, it cannot be overridden, so a
	 * subclass cannot skip or reorder this setup. It works in phases: it instantiates every field,
	 * configures and fills each band in turn, and adds each finished band to this page in rows 0,
	 * 1 and 2.
	 */
	private void initComponents() {
		// All components are created before any is configured, because the blocks below read each
		// component's current font through getFont() and place labels and buttons into panels that
		// must already exist.
		fm_panel6 = new JPanel();
		fm_label5 = new JLabel();
		fm_AktenzeichenButton = new ZenlatroSVGGrowButton();
		fm_AnredenButton = new ZenlatroSVGGrowButton();
		fm_BeteiligungButton = new ZenlatroSVGGrowButton();
		fm_RechtsformButton = new ZenlatroSVGGrowButton();
		fm_DezernatButton = new ZenlatroSVGGrowButton();
		fm_ReferateButton = new ZenlatroSVGGrowButton();
		fm_label8 = new JLabel();
		fm_label9 = new JLabel();
		fm_label10 = new JLabel();
		fm_label11 = new JLabel();
		fm_label12 = new JLabel();
		fm_label13 = new JLabel();
		fm_panel7 = new JPanel();
		fm_label6 = new JLabel();
		fm_FristenButton = new ZenlatroSVGGrowButton();
		fm_TermineButton = new ZenlatroSVGGrowButton();
		fm_WvButton = new ZenlatroSVGGrowButton();
		fm_label14 = new JLabel();
		fm_label15 = new JLabel();
		fm_label16 = new JLabel();
		fm_panel9 = new JPanel();
		fm_label17 = new JLabel();
		fm_GebuehrenButton = new ZenlatroSVGGrowButton();
		fm_ZeitvorlagenButton = new ZenlatroSVGGrowButton();
		fm_NebenforderungButton = new ZenlatroSVGGrowButton();
		fm_VerfahrenButton = new ZenlatroSVGGrowButton();
		fm_ZinststaffelButton = new ZenlatroSVGGrowButton();
		fm_FarbKategorieButton = new ZenlatroSVGGrowButton();
		fm_label18 = new JLabel();
		fm_label19 = new JLabel();
		fm_label20 = new JLabel();
		fm_label21 = new JLabel();
		fm_label22 = new JLabel();
		fm_label23 = new JLabel();

		//======== this ========
		setBackground(Color.white);
		// Turns off this page's own double buffering. The white background set just above is the
		// page color behind the three bands.
		setDoubleBuffered(false);
		// Each component is named after its field without the fm_ prefix, and this page itself is
		// named "this". These strings are literals, so renaming a field leaves the component name
		// unchanged.
		setName("this");
		// Page grid with no insets and no gaps. It has one column that grows, fills the width and
		// never shrinks below preferred size. Rows 0 and 1 are fixed at 136apt and do not shrink,
		// and row 2 grows to take all leftover height. hidemode 3 makes an invisible component
		// drop out of the layout rather than keep its cell.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			"0[grow,shrink 0,fill]0",
			"0[136apt,shrink 0,fill]0[136apt,shrink 0,fill]0[grow,shrink 0,fill]0"));

		//======== fm_panel6 ========
		{
			// The top and bottom bands share this shade, while the middle band uses the slightly
			// lighter 0xf5f5fa, so neighbouring bands alternate in color.
			fm_panel6.setBackground(new Color(0xf0f0f5));
			// Draws a one-pixel light-gray line along the bottom edge only (the widths for top,
			// left, bottom and right are 0, 0, 1 and 0). This line separates the band from the
			// next one and adds one pixel of bottom inset inside the band.
			fm_panel6.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
			fm_panel6.setName("panel6");
			// Six equal 100apt columns with 6apt gaps and 12apt outer margins, so the grid needs
			// 12 + 6×100 + 5×6 + 12 = 654apt of width; shrink 0 keeps the columns at full width in
			// a narrower window instead of squeezing the buttons. The rows are a 6apt top margin,
			// a 24apt heading row, a 48apt button row, a growing caption row and a 3apt bottom
			// margin, with content aligned to the top.
			fm_panel6.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt" +
				"[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]12apt",
				// rows
				"6apt[24apt,shrink 0,top]0[48apt,shrink 0,top]0[grow,shrink 0,top]3apt"));

			//---- fm_label5 ----
			fm_label5.setText("Vorlagen f\u00fcr Akten und Personen");
			// deriveFont gets an int here, which selects the style overload rather than the size
			// overload. OR-ing in Font.BOLD keeps any existing style bit, for example PLAIN 0 |
			// BOLD 1 = 1, or ITALIC 2 | BOLD 1 = 3 for bold italic, while the size stays
			// unchanged.
			fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getStyle() | Font.BOLD));
			fm_label5.setName("label5");
			// Spans six columns by one row, so the heading runs across the whole grid instead of
			// being clipped to the 100apt width of column 0.
			fm_panel6.add(fm_label5, "cell 0 0 6 1");

			//---- fm_AktenzeichenButton ----
			fm_AktenzeichenButton.setText("Tastenk\u00fcrzel");
			// Sets every standard Swing icon slot to null: default, pressed, rollover, selected,
			// disabled and disabled-selected. The button therefore holds no ImageIcon for any
			// state, and its images are given only through the image URI setters further down.
			fm_AktenzeichenButton.setIcon(null);
			// Places the text below the image area and centers it horizontally, with a zero
			// icon-to-text gap.
			fm_AktenzeichenButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			fm_AktenzeichenButton.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_AktenzeichenButton.setIconTextGap(0);
			// deriveFont with a float argument changes only the size, so a 12pt default font
			// becomes 10pt. The caption labels use the same −2 step, so button text and captions
			// match in size when both start from the same default font.
			fm_AktenzeichenButton.setFont(fm_AktenzeichenButton.getFont().deriveFont(fm_AktenzeichenButton.getFont().getSize() - 2f));
			fm_AktenzeichenButton.setPressedIcon(null);
			fm_AktenzeichenButton.setRolloverIcon(null);
			fm_AktenzeichenButton.setSelectedIcon(null);
			fm_AktenzeichenButton.setDisabledIcon(null);
			fm_AktenzeichenButton.setDisabledSelectedIcon(null);
			// Turns off the focus ring, the border and the background fill, so only the button's
			// images and text are drawn over the band's background color.
			fm_AktenzeichenButton.setFocusPainted(false);
			fm_AktenzeichenButton.setBorderPainted(false);
			fm_AktenzeichenButton.setContentAreaFilled(false);
			// Gives the image resources as relative paths, and the same hover image is used for
			// the hover and pressed states. The zoom height, scale and mirror values that follow
			// are repeated unchanged in all fifteen buttons, so any change to their look has to be
			// made in every block.
			fm_AktenzeichenButton.setDefaultImageUri("property/Vorlage.svg");
			fm_AktenzeichenButton.setScaleFactor(1.0F);
			fm_AktenzeichenButton.setHooverImageUri("property/VorlageHover.svg");
			fm_AktenzeichenButton.setZoomImageHeight(48);
			// The preferred size is 32 by 48, but the cell's fill constraint stretches the button
			// to the full 100apt column width; the band's button row is declared as 48apt high.
			fm_AktenzeichenButton.setPreferredSize(new Dimension(32, 48));
			fm_AktenzeichenButton.setMirrorLine(77.0F);
			fm_AktenzeichenButton.setMirrorAlpha(0.6F);
			fm_AktenzeichenButton.setMirrorDelta(0.7F);
			fm_AktenzeichenButton.setPressedImageUri("property/VorlageHover.svg");
			fm_AktenzeichenButton.setName("AktenzeichenButton");
			// Column 0 of row 1, with caption fm_label8 directly below in cell 0 2. Moving a
			// button to another column needs the same change to its caption's cell, or the two
			// drift apart.
			fm_panel6.add(fm_AktenzeichenButton, "cell 0 1");

			//---- fm_AnredenButton ----
			fm_AnredenButton.setText("Tastenk\u00fcrzel");
			// Same configuration as fm_AktenzeichenButton; only the name and the column (1)
			// differ.
			fm_AnredenButton.setIcon(null);
			fm_AnredenButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			fm_AnredenButton.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_AnredenButton.setIconTextGap(0);
			fm_AnredenButton.setFont(fm_AnredenButton.getFont().deriveFont(fm_AnredenButton.getFont().getSize() - 2f));
			fm_AnredenButton.setPressedIcon(null);
			fm_AnredenButton.setRolloverIcon(null);
			fm_AnredenButton.setSelectedIcon(null);
			fm_AnredenButton.setDisabledIcon(null);
			fm_AnredenButton.setDisabledSelectedIcon(null);
			fm_AnredenButton.setFocusPainted(false);
			fm_AnredenButton.setBorderPainted(false);
			fm_AnredenButton.setContentAreaFilled(false);
			fm_AnredenButton.setDefaultImageUri("property/Vorlage.svg");
			fm_AnredenButton.setScaleFactor(1.0F);
			fm_AnredenButton.setHooverImageUri("property/VorlageHover.svg");
			fm_AnredenButton.setZoomImageHeight(48);
			fm_AnredenButton.setPreferredSize(new Dimension(32, 48));
			fm_AnredenButton.setMirrorLine(77.0F);
			fm_AnredenButton.setMirrorAlpha(0.6F);
			fm_AnredenButton.setMirrorDelta(0.7F);
			fm_AnredenButton.setPressedImageUri("property/VorlageHover.svg");
			fm_AnredenButton.setName("AnredenButton");
			// Column 1, with caption fm_label9 in cell 1 2.
			fm_panel6.add(fm_AnredenButton, "cell 1 1");

			//---- fm_BeteiligungButton ----
			fm_BeteiligungButton.setText("Tastenk\u00fcrzel");
			// Same configuration as the buttons before it; only the name and the column (2)
			// differ.
			fm_BeteiligungButton.setIcon(null);
			fm_BeteiligungButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			fm_BeteiligungButton.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_BeteiligungButton.setIconTextGap(0);
			fm_BeteiligungButton.setFont(fm_BeteiligungButton.getFont().deriveFont(fm_BeteiligungButton.getFont().getSize() - 2f));
			fm_BeteiligungButton.setPressedIcon(null);
			fm_BeteiligungButton.setRolloverIcon(null);
			fm_BeteiligungButton.setSelectedIcon(null);
			fm_BeteiligungButton.setDisabledIcon(null);
			fm_BeteiligungButton.setDisabledSelectedIcon(null);
			fm_BeteiligungButton.setFocusPainted(false);
			fm_BeteiligungButton.setBorderPainted(false);
			fm_BeteiligungButton.setContentAreaFilled(false);
			fm_BeteiligungButton.setDefaultImageUri("property/Vorlage.svg");
			fm_BeteiligungButton.setScaleFactor(1.0F);
			fm_BeteiligungButton.setHooverImageUri("property/VorlageHover.svg");
			fm_BeteiligungButton.setZoomImageHeight(48);
			fm_BeteiligungButton.setPreferredSize(new Dimension(32, 48));
			fm_BeteiligungButton.setMirrorLine(77.0F);
			fm_BeteiligungButton.setMirrorAlpha(0.6F);
			fm_BeteiligungButton.setMirrorDelta(0.7F);
			fm_BeteiligungButton.setPressedImageUri("property/VorlageHover.svg");
			fm_BeteiligungButton.setName("BeteiligungButton");
			// Column 2, with caption fm_label10 in cell 2 2.
			fm_panel6.add(fm_BeteiligungButton, "cell 2 1");

			//---- fm_RechtsformButton ----
			fm_RechtsformButton.setText("Tastenk\u00fcrzel");
			// Same configuration again; only the name and the column (3) differ.
			fm_RechtsformButton.setIcon(null);
			fm_RechtsformButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			fm_RechtsformButton.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_RechtsformButton.setIconTextGap(0);
			fm_RechtsformButton.setFont(fm_RechtsformButton.getFont().deriveFont(fm_RechtsformButton.getFont().getSize() - 2f));
			fm_RechtsformButton.setPressedIcon(null);
			fm_RechtsformButton.setRolloverIcon(null);
			fm_RechtsformButton.setSelectedIcon(null);
			fm_RechtsformButton.setDisabledIcon(null);
			fm_RechtsformButton.setDisabledSelectedIcon(null);
			fm_RechtsformButton.setFocusPainted(false);
			fm_RechtsformButton.setBorderPainted(false);
			fm_RechtsformButton.setContentAreaFilled(false);
			fm_RechtsformButton.setDefaultImageUri("property/Vorlage.svg");
			fm_RechtsformButton.setScaleFactor(1.0F);
			fm_RechtsformButton.setHooverImageUri("property/VorlageHover.svg");
			fm_RechtsformButton.setZoomImageHeight(48);
			fm_RechtsformButton.setPreferredSize(new Dimension(32, 48));
			fm_RechtsformButton.setMirrorLine(77.0F);
			fm_RechtsformButton.setMirrorAlpha(0.6F);
			fm_RechtsformButton.setMirrorDelta(0.7F);
			fm_RechtsformButton.setPressedImageUri("property/VorlageHover.svg");
			fm_RechtsformButton.setName("RechtsformButton");
			// Column 3, with caption fm_label11 in cell 3 2.
			fm_panel6.add(fm_RechtsformButton, "cell 3 1");

			//---- fm_DezernatButton ----
			fm_DezernatButton.setText("Tastenk\u00fcrzel");
			// Same configuration again; only the name and the column (4) differ.
			fm_DezernatButton.setIcon(null);
			fm_DezernatButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			fm_DezernatButton.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_DezernatButton.setIconTextGap(0);
			fm_DezernatButton.setFont(fm_DezernatButton.getFont().deriveFont(fm_DezernatButton.getFont().getSize() - 2f));
			fm_DezernatButton.setPressedIcon(null);
			fm_DezernatButton.setRolloverIcon(null);
			fm_DezernatButton.setSelectedIcon(null);
			fm_DezernatButton.setDisabledIcon(null);
			fm_DezernatButton.setDisabledSelectedIcon(null);
			fm_DezernatButton.setFocusPainted(false);
			fm_DezernatButton.setBorderPainted(false);
			fm_DezernatButton.setContentAreaFilled(false);
			fm_DezernatButton.setDefaultImageUri("property/Vorlage.svg");
			fm_DezernatButton.setScaleFactor(1.0F);
			fm_DezernatButton.setHooverImageUri("property/VorlageHover.svg");
			fm_DezernatButton.setZoomImageHeight(48);
			fm_DezernatButton.setPreferredSize(new Dimension(32, 48));
			fm_DezernatButton.setMirrorLine(77.0F);
			fm_DezernatButton.setMirrorAlpha(0.6F);
			fm_DezernatButton.setMirrorDelta(0.7F);
			fm_DezernatButton.setPressedImageUri("property/VorlageHover.svg");
			fm_DezernatButton.setName("DezernatButton");
			// Column 4, with caption fm_label12 in cell 4 2.
			fm_panel6.add(fm_DezernatButton, "cell 4 1");

			//---- fm_ReferateButton ----
			fm_ReferateButton.setText("Tastenk\u00fcrzel");
			// Same configuration again; only the name and the last column (5) differ.
			fm_ReferateButton.setIcon(null);
			fm_ReferateButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			fm_ReferateButton.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_ReferateButton.setIconTextGap(0);
			fm_ReferateButton.setFont(fm_ReferateButton.getFont().deriveFont(fm_ReferateButton.getFont().getSize() - 2f));
			fm_ReferateButton.setPressedIcon(null);
			fm_ReferateButton.setRolloverIcon(null);
			fm_ReferateButton.setSelectedIcon(null);
			fm_ReferateButton.setDisabledIcon(null);
			fm_ReferateButton.setDisabledSelectedIcon(null);
			fm_ReferateButton.setFocusPainted(false);
			fm_ReferateButton.setBorderPainted(false);
			fm_ReferateButton.setContentAreaFilled(false);
			fm_ReferateButton.setDefaultImageUri("property/Vorlage.svg");
			fm_ReferateButton.setScaleFactor(1.0F);
			fm_ReferateButton.setHooverImageUri("property/VorlageHover.svg");
			fm_ReferateButton.setZoomImageHeight(48);
			fm_ReferateButton.setPreferredSize(new Dimension(32, 48));
			fm_ReferateButton.setMirrorLine(77.0F);
			fm_ReferateButton.setMirrorAlpha(0.6F);
			fm_ReferateButton.setMirrorDelta(0.7F);
			fm_ReferateButton.setPressedImageUri("property/VorlageHover.svg");
			fm_ReferateButton.setName("ReferateButton");
			// Column 5, the last of the six, with caption fm_label13 in cell 5 2.
			fm_panel6.add(fm_ReferateButton, "cell 5 1");

			//---- fm_label8 ----
			fm_label8.setText("<html>Aktenzeichen</html>");
			// Wrapping the text in <html> makes the JLabel render it as HTML, which lets captions
			// such as fm_label12 break into two lines with <br>. The font is reduced by 2 points,
			// matching the buttons.
			fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getSize() - 2f));
			// Horizontal alignment centers the text within the label's bounds. Because the cell
			// fills the 100apt column, the caption ends up centered under the button above it. The
			// label has no icon, so the text-position setting does not move anything here.
			fm_label8.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_label8.setHorizontalAlignment(SwingConstants.CENTER);
			fm_label8.setName("label8");
			// Row 2 directly under fm_AktenzeichenButton in column 0; the caption row grows, so it
			// takes whatever height the band has left.
			fm_panel6.add(fm_label8, "cell 0 2");

			//---- fm_label9 ----
			fm_label9.setText("<html>Anreden</html>");
			fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getSize() - 2f));
			fm_label9.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_label9.setHorizontalAlignment(SwingConstants.CENTER);
			fm_label9.setName("label9");
			// Caption for column 1, under fm_AnredenButton.
			fm_panel6.add(fm_label9, "cell 1 2");

			//---- fm_label10 ----
			fm_label10.setText("<html>Beteiligungen</html>");
			fm_label10.setFont(fm_label10.getFont().deriveFont(fm_label10.getFont().getSize() - 2f));
			fm_label10.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_label10.setHorizontalAlignment(SwingConstants.CENTER);
			fm_label10.setName("label10");
			// Caption for column 2, under fm_BeteiligungButton.
			fm_panel6.add(fm_label10, "cell 2 2");

			//---- fm_label11 ----
			fm_label11.setText("<html>Rechtsformen</html>");
			fm_label11.setFont(fm_label11.getFont().deriveFont(fm_label11.getFont().getSize() - 2f));
			fm_label11.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_label11.setHorizontalAlignment(SwingConstants.CENTER);
			fm_label11.setName("label11");
			// Caption for column 3, under fm_RechtsformButton.
			fm_panel6.add(fm_label11, "cell 3 2");

			//---- fm_label12 ----
			fm_label12.setText("<html>Dezernats-<br>Verwaltung</html>");
			// The <br> splits this caption into two lines. The growing caption row gives the
			// taller text room as long as the band keeps its 136apt height.
			fm_label12.setFont(fm_label12.getFont().deriveFont(fm_label12.getFont().getSize() - 2f));
			fm_label12.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_label12.setHorizontalAlignment(SwingConstants.CENTER);
			fm_label12.setName("label12");
			// Caption for column 4, under fm_DezernatButton.
			fm_panel6.add(fm_label12, "cell 4 2");

			//---- fm_label13 ----
			fm_label13.setText("<html>Referate</html>");
			fm_label13.setFont(fm_label13.getFont().deriveFont(fm_label13.getFont().getSize() - 2f));
			fm_label13.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_label13.setHorizontalAlignment(SwingConstants.CENTER);
			fm_label13.setName("label13");
			// Caption for column 5, under fm_ReferateButton.
			fm_panel6.add(fm_label13, "cell 5 2");
		}
		// The finished top band fills page row 0, which is fixed at 136apt and never shrinks.
		add(fm_panel6, "cell 0 0");

		//======== fm_panel7 ========
		{
			// Lighter shade than the bands above and below it, with the same one-pixel bottom
			// separator line.
			fm_panel7.setBackground(new Color(0xf5f5fa));
			fm_panel7.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
			fm_panel7.setName("panel7");
			// Three wider 120apt columns with a 12apt leading margin and 6apt gaps; the trailing
			// margin is also 6apt, so the grid is 12 + 3×120 + 3×6 = 390apt wide. The top margin
			// is 3apt instead of 6apt. The button row is written as 48apt:n, which sets a 48apt
			// minimum and leaves the preferred size to the components, instead of a fixed 48apt.
			fm_panel7.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[120apt,shrink 0,fill]6apt[120apt,shrink 0,fill]6apt[120apt,shrink 0,fill]6apt",
				// rows
				"3apt[24apt,shrink 0,top]0[48apt:n,shrink 0,top]0[grow,shrink 0,top]3apt"));

			//---- fm_label6 ----
			fm_label6.setText("Vorlagen f\u00fcr Kalender");
			// Same bold derivation as the other headings: the int overload ORs Font.BOLD into the
			// current style and keeps the size.
			fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getStyle() | Font.BOLD));
			fm_label6.setName("label6");
			// Spans the three columns of this band rather than six.
			fm_panel7.add(fm_label6, "cell 0 0 3 1");

			//---- fm_FristenButton ----
			fm_FristenButton.setIcon(null);
			fm_FristenButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			fm_FristenButton.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_FristenButton.setIconTextGap(0);
			fm_FristenButton.setFont(fm_FristenButton.getFont().deriveFont(fm_FristenButton.getFont().getSize() - 2f));
			fm_FristenButton.setPressedIcon(null);
			fm_FristenButton.setRolloverIcon(null);
			fm_FristenButton.setSelectedIcon(null);
			fm_FristenButton.setDisabledIcon(null);
			fm_FristenButton.setDisabledSelectedIcon(null);
			fm_FristenButton.setFocusPainted(false);
			fm_FristenButton.setBorderPainted(false);
			fm_FristenButton.setContentAreaFilled(false);
			fm_FristenButton.setDefaultImageUri("property/Vorlage.svg");
			fm_FristenButton.setScaleFactor(1.0F);
			fm_FristenButton.setHooverImageUri("property/VorlageHover.svg");
			fm_FristenButton.setZoomImageHeight(48);
			fm_FristenButton.setPreferredSize(new Dimension(32, 48));
			fm_FristenButton.setMirrorLine(77.0F);
			fm_FristenButton.setMirrorAlpha(0.6F);
			fm_FristenButton.setMirrorDelta(0.7F);
			fm_FristenButton.setPressedImageUri("property/VorlageHover.svg");
			fm_FristenButton.setName("FristenButton");
			// Column 0, with caption fm_label14 in cell 0 2.
			fm_panel7.add(fm_FristenButton, "cell 0 1");

			//---- fm_TermineButton ----
			fm_TermineButton.setIcon(null);
			// Same configuration as fm_FristenButton; only the name and the column (1) differ.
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
			fm_TermineButton.setDefaultImageUri("property/Vorlage.svg");
			fm_TermineButton.setScaleFactor(1.0F);
			fm_TermineButton.setHooverImageUri("property/VorlageHover.svg");
			fm_TermineButton.setZoomImageHeight(48);
			fm_TermineButton.setPreferredSize(new Dimension(32, 48));
			fm_TermineButton.setMirrorLine(77.0F);
			fm_TermineButton.setMirrorAlpha(0.6F);
			fm_TermineButton.setMirrorDelta(0.7F);
			fm_TermineButton.setPressedImageUri("property/VorlageHover.svg");
			fm_TermineButton.setName("TermineButton");
			// Column 1, with caption fm_label15 in cell 1 2.
			fm_panel7.add(fm_TermineButton, "cell 1 1");

			//---- fm_WvButton ----
			fm_WvButton.setIcon(null);
			// Same configuration again; only the name and the last column (2) differ.
			fm_WvButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			fm_WvButton.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_WvButton.setIconTextGap(0);
			fm_WvButton.setFont(fm_WvButton.getFont().deriveFont(fm_WvButton.getFont().getSize() - 2f));
			fm_WvButton.setPressedIcon(null);
			fm_WvButton.setRolloverIcon(null);
			fm_WvButton.setSelectedIcon(null);
			fm_WvButton.setDisabledIcon(null);
			fm_WvButton.setDisabledSelectedIcon(null);
			fm_WvButton.setFocusPainted(false);
			fm_WvButton.setBorderPainted(false);
			fm_WvButton.setContentAreaFilled(false);
			fm_WvButton.setDefaultImageUri("property/Vorlage.svg");
			fm_WvButton.setScaleFactor(1.0F);
			fm_WvButton.setHooverImageUri("property/VorlageHover.svg");
			fm_WvButton.setZoomImageHeight(48);
			fm_WvButton.setPreferredSize(new Dimension(32, 48));
			fm_WvButton.setMirrorLine(77.0F);
			fm_WvButton.setMirrorAlpha(0.6F);
			fm_WvButton.setMirrorDelta(0.7F);
			fm_WvButton.setPressedImageUri("property/VorlageHover.svg");
			fm_WvButton.setName("WvButton");
			// Column 2, with caption fm_label16 in cell 2 2.
			fm_panel7.add(fm_WvButton, "cell 2 1");

			//---- fm_label14 ----
			fm_label14.setText("<html>Fristen</html>");
			// Same reduced-size, centered HTML caption setup as the top band's labels.
			fm_label14.setFont(fm_label14.getFont().deriveFont(fm_label14.getFont().getSize() - 2f));
			fm_label14.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_label14.setHorizontalAlignment(SwingConstants.CENTER);
			fm_label14.setName("label14");
			// Caption for column 0, under fm_FristenButton.
			fm_panel7.add(fm_label14, "cell 0 2");

			//---- fm_label15 ----
			fm_label15.setText("<html>Termine</html>");
			fm_label15.setFont(fm_label15.getFont().deriveFont(fm_label15.getFont().getSize() - 2f));
			fm_label15.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_label15.setHorizontalAlignment(SwingConstants.CENTER);
			fm_label15.setName("label15");
			// Caption for column 1, under fm_TermineButton.
			fm_panel7.add(fm_label15, "cell 1 2");

			//---- fm_label16 ----
			fm_label16.setText("<html>Wiedervorlagen</html>");
			fm_label16.setFont(fm_label16.getFont().deriveFont(fm_label16.getFont().getSize() - 2f));
			fm_label16.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_label16.setHorizontalAlignment(SwingConstants.CENTER);
			fm_label16.setName("label16");
			// Caption for column 2, under fm_WvButton.
			fm_panel7.add(fm_label16, "cell 2 2");
		}
		// The middle band fills page row 1, which is also fixed at 136apt.
		add(fm_panel7, "cell 0 1");

		//======== fm_panel9 ========
		{
			// Same shade as the top band, so the colors alternate top, middle and bottom.
			fm_panel9.setBackground(new Color(0xf0f0f5));
			fm_panel9.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
			fm_panel9.setName("panel9");
			// The columns repeat the top band's grid exactly, so the six columns of the two bands
			// line up vertically.
			fm_panel9.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt" +
				"[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]6apt[100apt,shrink 0,fill]12apt",
				// rows
				"6apt[24apt,shrink 0,top]0[48apt,shrink 0,top]0[grow,shrink 0,top]3apt[grow]"));

			//---- fm_label17 ----
			fm_label17.setText("Vorlagen f\u00fcr Berechnungen und Sonstiges");
			// Bold heading made the same way as in the other bands.
			fm_label17.setFont(fm_label17.getFont().deriveFont(fm_label17.getFont().getStyle() | Font.BOLD));
			fm_label17.setName("label17");
			// Spans all six columns like the top band's heading.
			fm_panel9.add(fm_label17, "cell 0 0 6 1");

			//---- fm_GebuehrenButton ----
			fm_GebuehrenButton.setText("GebuehrenButton");
			// Apart from its text, this button has the same configuration as the other Vorlage
			// buttons.
			fm_GebuehrenButton.setIcon(null);
			fm_GebuehrenButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			fm_GebuehrenButton.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_GebuehrenButton.setIconTextGap(0);
			fm_GebuehrenButton.setFont(fm_GebuehrenButton.getFont().deriveFont(fm_GebuehrenButton.getFont().getSize() - 2f));
			fm_GebuehrenButton.setPressedIcon(null);
			fm_GebuehrenButton.setRolloverIcon(null);
			fm_GebuehrenButton.setSelectedIcon(null);
			fm_GebuehrenButton.setDisabledIcon(null);
			fm_GebuehrenButton.setDisabledSelectedIcon(null);
			fm_GebuehrenButton.setFocusPainted(false);
			fm_GebuehrenButton.setBorderPainted(false);
			fm_GebuehrenButton.setContentAreaFilled(false);
			fm_GebuehrenButton.setDefaultImageUri("property/Vorlage.svg");
			fm_GebuehrenButton.setScaleFactor(1.0F);
			fm_GebuehrenButton.setHooverImageUri("property/VorlageHover.svg");
			fm_GebuehrenButton.setZoomImageHeight(48);
			fm_GebuehrenButton.setPreferredSize(new Dimension(32, 48));
			fm_GebuehrenButton.setMirrorLine(77.0F);
			fm_GebuehrenButton.setMirrorAlpha(0.6F);
			fm_GebuehrenButton.setMirrorDelta(0.7F);
			fm_GebuehrenButton.setPressedImageUri("property/VorlageHover.svg");
			fm_GebuehrenButton.setName("GebuehrenButton");
			// Column 0, with caption fm_label18 in cell 0 2.
			fm_panel9.add(fm_GebuehrenButton, "cell 0 1");

			//---- fm_ZeitvorlagenButton ----
			fm_ZeitvorlagenButton.setText("Tastenk\u00fcrzel");
			// Same configuration as the Vorlage buttons; only the name and the column (1) differ.
			fm_ZeitvorlagenButton.setIcon(null);
			fm_ZeitvorlagenButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			fm_ZeitvorlagenButton.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_ZeitvorlagenButton.setIconTextGap(0);
			fm_ZeitvorlagenButton.setFont(fm_ZeitvorlagenButton.getFont().deriveFont(fm_ZeitvorlagenButton.getFont().getSize() - 2f));
			fm_ZeitvorlagenButton.setPressedIcon(null);
			fm_ZeitvorlagenButton.setRolloverIcon(null);
			fm_ZeitvorlagenButton.setSelectedIcon(null);
			fm_ZeitvorlagenButton.setDisabledIcon(null);
			fm_ZeitvorlagenButton.setDisabledSelectedIcon(null);
			fm_ZeitvorlagenButton.setFocusPainted(false);
			fm_ZeitvorlagenButton.setBorderPainted(false);
			fm_ZeitvorlagenButton.setContentAreaFilled(false);
			fm_ZeitvorlagenButton.setDefaultImageUri("property/Vorlage.svg");
			fm_ZeitvorlagenButton.setScaleFactor(1.0F);
			fm_ZeitvorlagenButton.setHooverImageUri("property/VorlageHover.svg");
			fm_ZeitvorlagenButton.setZoomImageHeight(48);
			fm_ZeitvorlagenButton.setPreferredSize(new Dimension(32, 48));
			fm_ZeitvorlagenButton.setMirrorLine(77.0F);
			fm_ZeitvorlagenButton.setMirrorAlpha(0.6F);
			fm_ZeitvorlagenButton.setMirrorDelta(0.7F);
			fm_ZeitvorlagenButton.setPressedImageUri("property/VorlageHover.svg");
			fm_ZeitvorlagenButton.setName("ZeitvorlagenButton");
			// Column 1, with caption fm_label19 in cell 1 2.
			fm_panel9.add(fm_ZeitvorlagenButton, "cell 1 1");

			//---- fm_NebenforderungButton ----
			fm_NebenforderungButton.setText("Tastenk\u00fcrzel");
			// Same configuration again; only the name and the column (2) differ.
			fm_NebenforderungButton.setIcon(null);
			fm_NebenforderungButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			fm_NebenforderungButton.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_NebenforderungButton.setIconTextGap(0);
			fm_NebenforderungButton.setFont(fm_NebenforderungButton.getFont().deriveFont(fm_NebenforderungButton.getFont().getSize() - 2f));
			fm_NebenforderungButton.setPressedIcon(null);
			fm_NebenforderungButton.setRolloverIcon(null);
			fm_NebenforderungButton.setSelectedIcon(null);
			fm_NebenforderungButton.setDisabledIcon(null);
			fm_NebenforderungButton.setDisabledSelectedIcon(null);
			fm_NebenforderungButton.setFocusPainted(false);
			fm_NebenforderungButton.setBorderPainted(false);
			fm_NebenforderungButton.setContentAreaFilled(false);
			fm_NebenforderungButton.setDefaultImageUri("property/Vorlage.svg");
			fm_NebenforderungButton.setScaleFactor(1.0F);
			fm_NebenforderungButton.setHooverImageUri("property/VorlageHover.svg");
			fm_NebenforderungButton.setZoomImageHeight(48);
			fm_NebenforderungButton.setPreferredSize(new Dimension(32, 48));
			fm_NebenforderungButton.setMirrorLine(77.0F);
			fm_NebenforderungButton.setMirrorAlpha(0.6F);
			fm_NebenforderungButton.setMirrorDelta(0.7F);
			fm_NebenforderungButton.setPressedImageUri("property/VorlageHover.svg");
			fm_NebenforderungButton.setName("NebenforderungButton");
			// Column 2, with caption fm_label20 in cell 2 2.
			fm_panel9.add(fm_NebenforderungButton, "cell 2 1");

			//---- fm_VerfahrenButton ----
			fm_VerfahrenButton.setText("Tastenk\u00fcrzel");
			// Same configuration again; only the name and the column (3) differ.
			fm_VerfahrenButton.setIcon(null);
			fm_VerfahrenButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			fm_VerfahrenButton.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_VerfahrenButton.setIconTextGap(0);
			fm_VerfahrenButton.setFont(fm_VerfahrenButton.getFont().deriveFont(fm_VerfahrenButton.getFont().getSize() - 2f));
			fm_VerfahrenButton.setPressedIcon(null);
			fm_VerfahrenButton.setRolloverIcon(null);
			fm_VerfahrenButton.setSelectedIcon(null);
			fm_VerfahrenButton.setDisabledIcon(null);
			fm_VerfahrenButton.setDisabledSelectedIcon(null);
			fm_VerfahrenButton.setFocusPainted(false);
			fm_VerfahrenButton.setBorderPainted(false);
			fm_VerfahrenButton.setContentAreaFilled(false);
			fm_VerfahrenButton.setDefaultImageUri("property/Vorlage.svg");
			fm_VerfahrenButton.setScaleFactor(1.0F);
			fm_VerfahrenButton.setHooverImageUri("property/VorlageHover.svg");
			fm_VerfahrenButton.setZoomImageHeight(48);
			fm_VerfahrenButton.setPreferredSize(new Dimension(32, 48));
			fm_VerfahrenButton.setMirrorLine(77.0F);
			fm_VerfahrenButton.setMirrorAlpha(0.6F);
			fm_VerfahrenButton.setMirrorDelta(0.7F);
			fm_VerfahrenButton.setPressedImageUri("property/VorlageHover.svg");
			fm_VerfahrenButton.setName("VerfahrenButton");
			// Column 3, with caption fm_label21 in cell 3 2.
			fm_panel9.add(fm_VerfahrenButton, "cell 3 1");

			//---- fm_ZinststaffelButton ----
			fm_ZinststaffelButton.setText("Tastenk\u00fcrzel");
			// Same configuration again; only the name and the column (4) differ.
			fm_ZinststaffelButton.setIcon(null);
			fm_ZinststaffelButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			fm_ZinststaffelButton.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_ZinststaffelButton.setIconTextGap(0);
			fm_ZinststaffelButton.setFont(fm_ZinststaffelButton.getFont().deriveFont(fm_ZinststaffelButton.getFont().getSize() - 2f));
			fm_ZinststaffelButton.setPressedIcon(null);
			fm_ZinststaffelButton.setRolloverIcon(null);
			fm_ZinststaffelButton.setSelectedIcon(null);
			fm_ZinststaffelButton.setDisabledIcon(null);
			fm_ZinststaffelButton.setDisabledSelectedIcon(null);
			fm_ZinststaffelButton.setFocusPainted(false);
			fm_ZinststaffelButton.setBorderPainted(false);
			fm_ZinststaffelButton.setContentAreaFilled(false);
			fm_ZinststaffelButton.setDefaultImageUri("property/Vorlage.svg");
			fm_ZinststaffelButton.setScaleFactor(1.0F);
			fm_ZinststaffelButton.setHooverImageUri("property/VorlageHover.svg");
			fm_ZinststaffelButton.setZoomImageHeight(48);
			fm_ZinststaffelButton.setPreferredSize(new Dimension(32, 48));
			fm_ZinststaffelButton.setMirrorLine(77.0F);
			fm_ZinststaffelButton.setMirrorAlpha(0.6F);
			fm_ZinststaffelButton.setMirrorDelta(0.7F);
			fm_ZinststaffelButton.setPressedImageUri("property/VorlageHover.svg");
			fm_ZinststaffelButton.setName("ZinststaffelButton");
			// Column 4, with caption fm_label22 in cell 4 2.
			fm_panel9.add(fm_ZinststaffelButton, "cell 4 1");

			//---- fm_FarbKategorieButton ----
			fm_FarbKategorieButton.setText("Tastenk\u00fcrzel");
			// Same layout settings as the other fourteen buttons; only its image paths differ.
			fm_FarbKategorieButton.setIcon(null);
			fm_FarbKategorieButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			fm_FarbKategorieButton.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_FarbKategorieButton.setIconTextGap(0);
			fm_FarbKategorieButton.setFont(fm_FarbKategorieButton.getFont().deriveFont(fm_FarbKategorieButton.getFont().getSize() - 2f));
			fm_FarbKategorieButton.setPressedIcon(null);
			fm_FarbKategorieButton.setRolloverIcon(null);
			fm_FarbKategorieButton.setSelectedIcon(null);
			fm_FarbKategorieButton.setDisabledIcon(null);
			fm_FarbKategorieButton.setDisabledSelectedIcon(null);
			fm_FarbKategorieButton.setFocusPainted(false);
			fm_FarbKategorieButton.setBorderPainted(false);
			fm_FarbKategorieButton.setContentAreaFilled(false);
			// The only button that uses the Farbe image pair; the hover image is also used for the
			// pressed state, as with the others.
			fm_FarbKategorieButton.setDefaultImageUri("property/Farbe.svg");
			fm_FarbKategorieButton.setScaleFactor(1.0F);
			fm_FarbKategorieButton.setHooverImageUri("property/FarbeHover.svg");
			fm_FarbKategorieButton.setZoomImageHeight(48);
			fm_FarbKategorieButton.setPreferredSize(new Dimension(32, 48));
			fm_FarbKategorieButton.setMirrorLine(77.0F);
			fm_FarbKategorieButton.setMirrorAlpha(0.6F);
			fm_FarbKategorieButton.setMirrorDelta(0.7F);
			fm_FarbKategorieButton.setPressedImageUri("property/FarbeHover.svg");
			fm_FarbKategorieButton.setName("FarbKategorieButton");
			// Column 5, the last of the six, with caption fm_label23 in cell 5 2.
			fm_panel9.add(fm_FarbKategorieButton, "cell 5 1");

			//---- fm_label18 ----
			fm_label18.setText("<html>Geb\u00fchren</html>");
			// Same reduced-size, centered HTML caption setup as in the other bands.
			fm_label18.setFont(fm_label18.getFont().deriveFont(fm_label18.getFont().getSize() - 2f));
			fm_label18.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_label18.setHorizontalAlignment(SwingConstants.CENTER);
			fm_label18.setName("label18");
			// Caption for column 0, under fm_GebuehrenButton.
			fm_panel9.add(fm_label18, "cell 0 2");

			//---- fm_label19 ----
			fm_label19.setText("<html>Zeitab-<br>rechnung</html>");
			// The <br> breaks this caption into two lines, like fm_label20 and fm_label23 in the
			// same row.
			fm_label19.setFont(fm_label19.getFont().deriveFont(fm_label19.getFont().getSize() - 2f));
			fm_label19.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_label19.setHorizontalAlignment(SwingConstants.CENTER);
			fm_label19.setName("label19");
			// Caption for column 1, under fm_ZeitvorlagenButton.
			fm_panel9.add(fm_label19, "cell 1 2");

			//---- fm_label20 ----
			fm_label20.setText("<html>Neben-<br>forderungen</html>");
			fm_label20.setFont(fm_label20.getFont().deriveFont(fm_label20.getFont().getSize() - 2f));
			fm_label20.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_label20.setHorizontalAlignment(SwingConstants.CENTER);
			fm_label20.setName("label20");
			// Caption for column 2, under fm_NebenforderungButton.
			fm_panel9.add(fm_label20, "cell 2 2");

			//---- fm_label21 ----
			fm_label21.setText("<html>Verfahren</html>");
			fm_label21.setFont(fm_label21.getFont().deriveFont(fm_label21.getFont().getSize() - 2f));
			fm_label21.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_label21.setHorizontalAlignment(SwingConstants.CENTER);
			fm_label21.setName("label21");
			// Caption for column 3, under fm_VerfahrenButton.
			fm_panel9.add(fm_label21, "cell 3 2");

			//---- fm_label22 ----
			fm_label22.setText("<html>Zinsstaffeln</html>");
			fm_label22.setFont(fm_label22.getFont().deriveFont(fm_label22.getFont().getSize() - 2f));
			fm_label22.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_label22.setHorizontalAlignment(SwingConstants.CENTER);
			fm_label22.setName("label22");
			// Caption for column 4, under fm_ZinststaffelButton.
			fm_panel9.add(fm_label22, "cell 4 2");

			//---- fm_label23 ----
			fm_label23.setText("<html>Farbliche <br>Kategorien</html>");
			// Two-line caption; HTML rendering collapses the space before <br>.
			fm_label23.setFont(fm_label23.getFont().deriveFont(fm_label23.getFont().getSize() - 2f));
			fm_label23.setHorizontalTextPosition(SwingConstants.CENTER);
			fm_label23.setHorizontalAlignment(SwingConstants.CENTER);
			fm_label23.setName("label23");
			// Caption for column 5, under fm_FarbKategorieButton.
			fm_panel9.add(fm_label23, "cell 5 2");
		}
		// The bottom band goes into page row 2, the only growing row, so it takes all height
		// beyond the two fixed 136apt bands.
		add(fm_panel9, "cell 0 2");
	}

}
