/*
 * Builds an abstract, transparent Swing panel that shows seven large SVG grow buttons in two
 * centred rows. One outer MigLayout column stacks a top spacer row, two button rows and a bottom
 * spacer row. Each button sits alone in its own CardLayout panel inside a row panel. All
 * components are created once in the constructor and exposed as protected fields, so subclasses
 * can attach actions and change images or text.
 */
package de.zenlatro.gui.rahmen;

import de.zenlatro.richclient.ZenlatroSVGGrowButton;
import de.zenlatro.swing.components.FadingPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_RahmenfensterAllPanel extends FadingPanel {
	protected JPanel fm_panel1;
	protected JPanel fm_untereReihe;
	protected JPanel fm_panel5;
	protected ZenlatroSVGGrowButton fm_AktePersonButton;
	protected JPanel fm_panel7;
	protected ZenlatroSVGGrowButton fm_KalenderButton;
	protected JPanel fm_panel9;
	protected ZenlatroSVGGrowButton fm_PostButton;
	protected JPanel fm_panel10;
	protected ZenlatroSVGGrowButton fm_BuchhaltungButton;
	protected JPanel fm_obereReihe;
	protected JPanel fm_panel3;
	protected ZenlatroSVGGrowButton fm_DatenaustauschButton;
	protected JPanel fm_panel4;
	protected ZenlatroSVGGrowButton fm_OnlineButton;
	protected JPanel fm_panel8;
	protected ZenlatroSVGGrowButton fm_EinstellungenButton;

	public Ui_RahmenfensterAllPanel() {
		initComponents();
	}

	private void initComponents() {
		fm_panel1 = new JPanel();
		fm_untereReihe = new JPanel();
		fm_panel5 = new JPanel();
		fm_AktePersonButton = new ZenlatroSVGGrowButton();
		fm_panel7 = new JPanel();
		fm_KalenderButton = new ZenlatroSVGGrowButton();
		fm_panel9 = new JPanel();
		fm_PostButton = new ZenlatroSVGGrowButton();
		fm_panel10 = new JPanel();
		fm_BuchhaltungButton = new ZenlatroSVGGrowButton();
		fm_obereReihe = new JPanel();
		fm_panel3 = new JPanel();
		fm_DatenaustauschButton = new ZenlatroSVGGrowButton();
		fm_panel4 = new JPanel();
		fm_OnlineButton = new ZenlatroSVGGrowButton();
		fm_panel8 = new JPanel();
		fm_EinstellungenButton = new ZenlatroSVGGrowButton();
		// Non-opaque, so Swing does not fill this panel's background and the parent's painting
		// shows through.
		setOpaque(false);
		setName("this");

		setLayout(new BorderLayout());

		// ======== fm_panel1 ========
		{
			// The panel is non-opaque, so this blue, and the other background colours set on
			// non-opaque panels below, are not filled in.
			fm_panel1.setBackground(new Color(0x0033ff));
			fm_panel1.setBorder(null);
			// Passing null makes Swing compute these sizes from the layout instead of using fixed
			// values.
			fm_panel1.setMinimumSize(null);
			fm_panel1.setPreferredSize(null);
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			// There are four rows with zero gaps. Spare height is split by grow weight: 30 for the
			// top spacer, 100 for each button row and 10 for the bottom spacer. For example, 240
			// extra pixels give 30, 100, 100 and 10. Each button row has a minimum of 220apt.
			fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3",
					// columns
					"[grow,fill]",
					// rows
					"[grow 30,center]0[220apt:n,grow,fill]0[220apt:n,grow,fill]0[grow 10,center]"));

			// ======== fm_untereReihe ========
			{
				fm_untereReihe.setBackground(new Color(0xeeeef5));
				fm_untereReihe.setBorder(null);
				fm_untereReihe.setOpaque(false);
				fm_untereReihe.setName("untereReihe");
				// Six columns with zero gaps. Columns 0 and 5 are empty edge spacers with weight
				// 20, and columns 1 to 4 hold buttons with weight 100. For example, 880 extra
				// pixels give each edge 40 and each button column 200, which keeps the buttons
				// centred.
				fm_untereReihe
						.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"0[grow 20,fill][grow,center]0[grow,center]0[grow,center]0[grow,center]0[grow 20,fill]",
								// rows
								"[grow,center]"));

				// ======== fm_panel5 ========
				{
					fm_panel5.setBorder(null);
					fm_panel5.setBackground(new Color(0x66ff33));
					fm_panel5.setPreferredSize(null);
					fm_panel5.setOpaque(false);
					fm_panel5.setName("panel5");
					// A CardLayout holding a single card makes the button fill this panel and
					// always be the card shown.
					fm_panel5.setLayout(new CardLayout());

					// ---- fm_AktePersonButton ----
					fm_AktePersonButton.setZenlatroStyleOnly(false);
					// Every button in both rows uses the same zoom size of 220 by 220 and the same
					// mirror line of 73.7.
					fm_AktePersonButton.setZoomImageHeight(220);
					fm_AktePersonButton.setZoomImageWidth(220);
					fm_AktePersonButton.setMirrorLine(73.7f);
					fm_AktePersonButton
							.setDefaultImageUri("bilder/AkteAll.svg");
					// The text is centred horizontally and placed below the image.
					fm_AktePersonButton.setHorizontalTextPosition(SwingConstants.CENTER);
					fm_AktePersonButton.setVerticalTextPosition(SwingConstants.BOTTOM);
					fm_AktePersonButton.setBorder(null);
					fm_AktePersonButton.setName("AktePersonButton");
					// Card names only need to be unique within one panel, which is why several
					// panels reuse card2.
					fm_panel5.add(fm_AktePersonButton, "card1");
				}
				fm_untereReihe.add(fm_panel5, "cell 1 0");

				// ======== fm_panel7 ========
				{
					fm_panel7.setBorder(null);
					fm_panel7.setBackground(new Color(0x66ff33));
					fm_panel7.setPreferredSize(null);
					fm_panel7.setOpaque(false);
					fm_panel7.setName("panel7");
					fm_panel7.setLayout(new CardLayout());

					// ---- fm_KalenderButton ----
					fm_KalenderButton.setBorder(null);
					fm_KalenderButton.setVerticalTextPosition(SwingConstants.BOTTOM);
					fm_KalenderButton.setHorizontalTextPosition(SwingConstants.CENTER);
					fm_KalenderButton.setZoomImageHeight(220);
					fm_KalenderButton.setZoomImageWidth(220);
					fm_KalenderButton.setMirrorLine(73.7f);
					fm_KalenderButton.setDefaultImageUri("bilder/TermineAll.svg");
					fm_KalenderButton.setName("KalenderButton");
					fm_panel7.add(fm_KalenderButton, "card2");
				}
				fm_untereReihe.add(fm_panel7, "cell 2 0");

				// ======== fm_panel9 ========
				{
					fm_panel9.setBorder(null);
					fm_panel9.setBackground(new Color(0x66ff33));
					fm_panel9.setPreferredSize(null);
					fm_panel9.setOpaque(false);
					fm_panel9.setName("panel9");
					fm_panel9.setLayout(new CardLayout());

					// ---- fm_PostButton ----
					fm_PostButton.setBorder(null);
					fm_PostButton.setVerticalTextPosition(SwingConstants.BOTTOM);
					fm_PostButton.setHorizontalTextPosition(SwingConstants.CENTER);
					fm_PostButton.setZoomImageHeight(220);
					fm_PostButton.setZoomImageWidth(220);
					fm_PostButton.setMirrorLine(73.7f);
					fm_PostButton.setDefaultImageUri("bilder/PostAll.svg");
					fm_PostButton.setName("PostButton");
					fm_panel9.add(fm_PostButton, "card2");
				}
				fm_untereReihe.add(fm_panel9, "cell 3 0");

				// ======== fm_panel10 ========
				{
					fm_panel10.setBorder(null);
					fm_panel10.setOpaque(false);
					fm_panel10.setPreferredSize(null);
					fm_panel10.setName("panel10");
					fm_panel10.setLayout(new CardLayout());

					// ---- fm_BuchhaltungButton ----
					fm_BuchhaltungButton.setBorder(null);
					fm_BuchhaltungButton.setVerticalTextPosition(SwingConstants.BOTTOM);
					fm_BuchhaltungButton.setHorizontalTextPosition(SwingConstants.CENTER);
					// This is the only button given an explicit background colour in this panel.
					fm_BuchhaltungButton.setBackground(new Color(0x66ff66));
					fm_BuchhaltungButton.setZoomImageHeight(220);
					fm_BuchhaltungButton.setZoomImageWidth(220);
					fm_BuchhaltungButton.setMirrorLine(73.7f);
					fm_BuchhaltungButton
							.setDefaultImageUri("bilder/BuchhaltungAll.svg");
					fm_BuchhaltungButton.setName("BuchhaltungButton");
					fm_panel10.add(fm_BuchhaltungButton, "card2");
				}
				fm_untereReihe.add(fm_panel10, "cell 4 0");
			}
			// The row panel named untereReihe goes into row 1, above the row panel named
			// obereReihe in row 2.
			fm_panel1.add(fm_untereReihe, "cell 0 1");

			// ======== fm_obereReihe ========
			{
				fm_obereReihe.setBackground(new Color(0xeeeef5));
				fm_obereReihe.setBorder(null);
				fm_obereReihe.setOpaque(false);
				fm_obereReihe.setName("obereReihe");
				// Five columns with zero gaps. The outer columns 0 and 4 are empty spacers with
				// weight 40, and columns 1 to 3 hold the three buttons of this row. The single row
				// is at least 220apt tall and fills its height.
				fm_obereReihe
						.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"[grow 40,fill][grow,center][grow,center][grow,center][grow 40,fill]",
								// rows
								"[220apt:n,grow,fill]"));

				// ======== fm_panel3 ========
				{
					fm_panel3.setBorder(null);
					fm_panel3.setOpaque(false);
					fm_panel3.setName("panel3");
					fm_panel3.setLayout(new CardLayout());

					// ---- fm_DatenaustauschButton ----
					fm_DatenaustauschButton.setBorder(null);
					fm_DatenaustauschButton.setVerticalTextPosition(SwingConstants.BOTTOM);
					fm_DatenaustauschButton.setHorizontalTextPosition(SwingConstants.CENTER);
					fm_DatenaustauschButton.setMirrorLine(73.7f);
					fm_DatenaustauschButton.setZoomImageHeight(220);
					fm_DatenaustauschButton.setZoomImageWidth(220);
					fm_DatenaustauschButton
							.setDefaultImageUri("bilder/DatentauschAll.svg");
					// Only the three buttons in this row set a hover image URI; the four in the
					// other row set only a default image.
					fm_DatenaustauschButton
							.setHooverImageUri("bilder/DatentauschAllHover.svg");
					fm_DatenaustauschButton.setName("DatenaustauschButton");
					fm_panel3.add(fm_DatenaustauschButton, "card2");
				}
				fm_obereReihe.add(fm_panel3, "cell 1 0");

				// ======== fm_panel4 ========
				{
					fm_panel4.setBorder(null);
					fm_panel4.setOpaque(false);
					fm_panel4.setName("panel4");
					fm_panel4.setLayout(new CardLayout());

					// ---- fm_OnlineButton ----
					fm_OnlineButton.setBorder(null);
					// The HTML text breaks the label onto two lines. It is the only button here
					// given text.
					fm_OnlineButton
							.setText("<html>Posteingang u. <br>Postausgang</html>");
					fm_OnlineButton.setVerticalTextPosition(SwingConstants.BOTTOM);
					fm_OnlineButton.setHorizontalTextPosition(SwingConstants.CENTER);
					fm_OnlineButton.setMirrorLine(73.7f);
					fm_OnlineButton.setZoomImageHeight(220);
					fm_OnlineButton.setZoomImageWidth(220);
					fm_OnlineButton
							.setDefaultImageUri("bilder/NachrichtenAll.svg");
					fm_OnlineButton
							.setHooverImageUri("bilder/NachrichtenAllHover.svg");
					fm_OnlineButton.setName("OnlineButton");
					fm_panel4.add(fm_OnlineButton, "card2");
				}
				fm_obereReihe.add(fm_panel4, "cell 2 0");

				// ======== fm_panel8 ========
				{
					fm_panel8.setBorder(null);
					fm_panel8.setOpaque(false);
					fm_panel8.setName("panel8");
					fm_panel8.setLayout(new CardLayout());

					// ---- fm_EinstellungenButton ----
					fm_EinstellungenButton.setBorder(null);
					fm_EinstellungenButton.setVerticalTextPosition(SwingConstants.BOTTOM);
					fm_EinstellungenButton.setHorizontalTextPosition(SwingConstants.CENTER);
					fm_EinstellungenButton.setZoomImageHeight(220);
					fm_EinstellungenButton.setZoomImageWidth(220);
					fm_EinstellungenButton.setMirrorLine(73.7f);
					fm_EinstellungenButton
							.setDefaultImageUri("bilder/SystemAll.svg");
					fm_EinstellungenButton
							.setHooverImageUri("bilder/SystemAllHover.svg");
					fm_EinstellungenButton.setName("EinstellungenButton");
					fm_panel8.add(fm_EinstellungenButton, "card2");
				}
				fm_obereReihe.add(fm_panel8, "cell 3 0");
			}
			// Row 2 is the second button row; rows 0 and 3 stay empty and only absorb spare
			// height.
			fm_panel1.add(fm_obereReihe, "cell 0 2");
		}
		add(fm_panel1, BorderLayout.CENTER);
	}
}
