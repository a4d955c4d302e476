/*
 * Builds a Swing panel layout with three parts. At the top is a header of five icon buttons with
 * count labels, three filter combos and status links. In the middle is a horizontal split: an item
 * list over an attachment area on the left, and a second list beside a print preview with an
 * overlay on the right. At the bottom is a bar of buttons, a message label and a progress bar. The
 * abstract class only creates, styles and nests components and attaches no listeners. The
 * constructor calls initComponents, which first runs createUIComponents, then applies theme
 * colors, button styles, header painters and the preview layout.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.richclient.ZenlatroLookAndFeelFlat;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.MRoundPanel;
import de.zenlatro.swing.components.PainterPanel;
import de.zenlatro.swing.components.WrapPanel;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.layoutmanager.ZenlatroOverlayLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

import sos.preview.JPrintPreviewPane;

/**
 * PosteingangKorbWindow
 * 
 * 
 */

public abstract class Ui_PosteingangKorbWindow extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Every line after initComponents dereferences fields that stay null until initComponents
	 * assigns them, so that call must come first. The color and opacity calls here run afterwards
	 * and override what initComponents set, for example the 0xeeeeee background it gave
	 * fm_LeftPanel.
	 */
	public Ui_PosteingangKorbWindow() {
		initComponents();
		this.setOpaque(true);

		// initComponents gives fm_PreviewPanel a null layout with fixed child bounds; this
		// replaces it once both children are in place. Setting a layout does not clear the
		// explicit minimum and preferred sizes computed there.
		fm_PreviewPanel.setLayout(new ZenlatroOverlayLayout());

		// Forcing opacity makes each of these panels paint the background color assigned just
		// below; fm_ContentPanel already got this in initComponents.
		fm_ContentPanel.setOpaque(true);
		fm_LeftPanel.setOpaque(true);
		fm_ButtonPanel.setOpaque(true);

		// One color, looked up under the key Dialog.background.dark.color, goes to this panel and
		// three containers. Nested panels that are non-opaque, such as both header panels, show
		// this color through them.
		this.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		fm_ContentPanel.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		fm_ButtonPanel.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		fm_LeftPanel.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));

		// JButton.buttonType is a client property read by look-and-feels that support it, such as
		// the macOS Aqua one, and ignored by the rest. The same value is set on
		// fm_MultiFunctionButton and fm_BeaSignaturButton below.
		fm_UebernehmenButtonn.putClientProperty("JButton.buttonType", "textured");
		fm_VorschauButton.putClientProperty("JButton.buttonType", "textured");
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
		fm_AbholenButton.putClientProperty("JButton.buttonType", "textured");
		fm_WebAkteButton.putClientProperty("JButton.buttonType", "textured");

		// Each title panel gets its own ZenlatroRegularHeaderPainter instance rather than a shared
		// one. This must follow initComponents, which creates both panels.
		fm_ViewTitelPanel.SetPainter(new ZenlatroLookAndFeelFlat.ZenlatroRegularHeaderPainter());

		fm_BeaTitelPanel.SetPainter(new ZenlatroLookAndFeelFlat.ZenlatroRegularHeaderPainter());
		fm_MultiFunctionButton.putClientProperty("JButton.buttonType", "textured");
		fm_BeaSignaturButton.putClientProperty("JButton.buttonType", "textured");
	}

	/**
	 * Creates the two lists that need custom behavior. initComponents calls this first and
	 * afterwards only configures these two fields; without it both stay null, and the first
	 * setBorder call on either throws a NullPointerException. Because each list reports that it
	 * tracks the viewport width, the scroll pane sizes it to the visible width rather than its
	 * preferred width. Long cell content is therefore clipped, which fits the
	 * HORIZONTAL_SCROLLBAR_NEVER policy both scroll panes get.
	 */
	private void createUIComponents() {
		fm_PosteingangList = new JList() {
			// list width follows the viewport, no horizontal scrolling
			@Override public boolean getScrollableTracksViewportWidth() { return true; }
		};
		fm_BeaAnhangList = new JList() {
			// list width follows the viewport, no horizontal scrolling
			@Override public boolean getScrollableTracksViewportWidth() { return true; }
		};
	}

	/**
	 * Builds the component tree top-down: each block configures one container, fills it and adds
	 * it to its parent, ending with fm_ContentPanel and fm_ButtonPanel on this panel. Children
	 * address MigLayout cells as "cell column row", so a component's place follows from its
	 * parent's column and row specs. Each setName call gives a component its field name without
	 * the fm_ prefix.
	 */
	private void initComponents() {
		createUIComponents();
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_ContentPanel = new JPanel();
		fm_LeftHeaderPanel = new JPanel();
		fm_BriefLabel = new JLabel();
		fm_BeaLabel = new JLabel();
		fm_MahnLabel = new JLabel();
		fm_MailLabel = new JLabel();
		fm_FaxLabel = new JLabel();
		fm_MarkierungLabel = new JLabel();
		fm_InhaberLabel = new JLabel();
		fm_MitarbeiterLabel = new JLabel();
		fm_BriefButton = new ZenlatroSVGButton();
		fm_BeaButton = new ZenlatroSVGButton();
		fm_MahnButton = new ZenlatroSVGButton();
		fm_MailButton = new ZenlatroSVGButton();
		fm_FaxButton = new ZenlatroSVGButton();
		fm_FarbCodeCombo = new JComboBox<>();
		fm_InhaberCombo = new JComboBox<>();
		fm_MitarbeiterCombo = new JComboBox<>();
		fm_HilfsZustaendigkeit = new ZenlatroSVGButton();
		fm_RightHeaderPanel = new JPanel();
		fm_AbholenButton = new ZenlatroSVGButton();
		fm_PostAbholenLabel = new JLabel();
		fm_ZeitraumButton = new ZenlatroSVGButton();
		fm_ZeitraumLabel = new JLabel();
		fm_WebAkteButton = new ZenlatroSVGButton();
		fm_label10 = new JLabel();
		fm_WebakteLabel = new JLabel();
		fm_BorderPanel = new MRoundPanel();
		fm_MainSplitPanel = new JSplitPane();
		fm_LeftPanel = new JPanel();
		fm_ViewTitelPanel = new PainterPanel();
		fm_FilterButton = new ZenlatroSVGButton();
		fm_AktuellesPostfachLabel = new JLabel();
		fm_ViewUpDownButton = new ZenlatroSVGButton();
		fm_PosteingangSplit = new JSplitPane();
		fm_PosteingangScrollPane = new JScrollPane();
		fm_AnlageMailPanel = new JPanel();
		fm_AnlageMailHeaderLabel = new JLabel();
		fm_MailAnlageScrollPane = new JScrollPane();
		fm_AnlagenWrapPanel = new WrapPanel();
		fm_RightPanel = new JPanel();
		fm_BeaPanel = new JPanel();
		fm_BeaTitelPanel = new PainterPanel();
		fm_BeaTitelLabel = new JLabel();
		fm_BeaScrollPane = new JScrollPane();
		fm_PreviewPanel = new JPanel();
		fm_OvlerlayPanel = new JPanel();
		fm_VorschauTextLabel = new JLabel();
		fm_panel1 = new JPanel();
		fm_PopupButton = new ZenlatroSVGButton();
		fm_PrintScrollPane = new JScrollPane();
		fm_PrintPane = new JPrintPreviewPane();
		fm_ButtonPanel = new JPanel();
		fm_UebernehmenButtonn = new JButton();
		fm_VorschauButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_MultiFunctionButton = new JButton();
		fm_MessageLabel = new JLabel();
		fm_ProgressBar = new JProgressBar();
		fm_BeaSignaturButton = new JButton();
		fm_HilfeButton = new JButton();
		fm_ZoomPanel = new JPanel();
		fm_label11 = new JLabel();
		fm_ZoomSlider = new JSlider();

		//======== this ========
		setName("this");
		// BorderLayout gives the button bar in SOUTH its preferred height and hands all remaining
		// space to the content panel in CENTER.
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setName("ContentPanel");
			// Column 0 grows and holds the left header and the body; column 1 keeps the right
			// header at full size, never shrinks, and right-aligns it. Both columns have 12apt
			// outer margins. Row 0 keeps the headers at their height, and row 1 starts at 213 and
			// takes all extra height. gap 0 0 removes MigLayout's default gaps, so only the
			// explicit 12apt and 3apt spacers apply.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[grow,fill]12apt[shrink 0,right]12apt",
				// rows
				"12apt[shrink 0,fill]3apt[213,grow,fill]"));

			//======== fm_LeftHeaderPanel ========
			{
				// Transparent, so the content panel's background shows behind the header.
				fm_LeftHeaderPanel.setOpaque(false);
				fm_LeftHeaderPanel.setBorder(null);
				fm_LeftHeaderPanel.setName("LeftHeaderPanel");
				// Thirteen columns. 0 to 4 hold the five icon buttons with their counters, 5 and 6
				// are fixed spacers, and 7 is a flexible spacer (minimum 12apt, preferred 24apt).
				// 8 to 10 hold the three combos, 11 the small 24apt button, and 12 absorbs the
				// remaining width. Row 0 is a bottom-aligned 20apt caption row, so text sits right
				// above row 1, the 32apt row of controls.
				fm_LeftHeaderPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]0[6apt:6apt,shrink 0,fill]0[30apt,shrink 0,fill]0[12apt:24apt,grow 20,shrink 20,fill]6apt[130apt,shrink 0,fill]6apt[120apt:n,fill]6apt[120apt:n,fill]6apt[24apt,shrink 0,left]0[grow,fill]0",
					// rows
					"[20apt,shrink 0,bottom]" +
					"0[32apt,shrink 0,center]3apt"));

				//---- fm_BriefLabel ----
				fm_BriefLabel.setText("0");
				// Each counter sits in row 0 of the same column as its button in row 1, e.g. cell
				// 0 0 above fm_BriefButton in cell 0 1, so counter and icon share one column
				// width. Text starts at 0 and is bottom-aligned to hug the icon.
				fm_BriefLabel.setVerticalAlignment(SwingConstants.BOTTOM);
				fm_BriefLabel.setHorizontalAlignment(SwingConstants.CENTER);
				// deriveFont with a float changes only the point size and keeps family and style;
				// size minus 2f makes a 12-point font 10-point. The same pattern recurs for most
				// small labels in this panel.
				fm_BriefLabel.setFont(fm_BriefLabel.getFont().deriveFont(fm_BriefLabel.getFont().getSize() - 2f));
				fm_BriefLabel.setForeground(Color.darkGray);
				fm_BriefLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_BriefLabel.setName("BriefLabel");
				fm_LeftHeaderPanel.add(fm_BriefLabel, "cell 0 0,aligny bottom,growy 0");

				//---- fm_BeaLabel ----
				fm_BeaLabel.setText("0");
				fm_BeaLabel.setVerticalAlignment(SwingConstants.BOTTOM);
				fm_BeaLabel.setHorizontalAlignment(SwingConstants.CENTER);
				fm_BeaLabel.setFont(fm_BeaLabel.getFont().deriveFont(fm_BeaLabel.getFont().getSize() - 2f));
				fm_BeaLabel.setForeground(Color.darkGray);
				fm_BeaLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_BeaLabel.setName("BeaLabel");
				fm_LeftHeaderPanel.add(fm_BeaLabel, "cell 1 0,aligny bottom,growy 0,gapx 0 0,gapy 4apt 0");

				//---- fm_MahnLabel ----
				fm_MahnLabel.setText("0");
				fm_MahnLabel.setVerticalAlignment(SwingConstants.BOTTOM);
				fm_MahnLabel.setHorizontalAlignment(SwingConstants.CENTER);
				fm_MahnLabel.setFont(fm_MahnLabel.getFont().deriveFont(fm_MahnLabel.getFont().getSize() - 2f));
				fm_MahnLabel.setForeground(Color.darkGray);
				fm_MahnLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_MahnLabel.setName("MahnLabel");
				fm_LeftHeaderPanel.add(fm_MahnLabel, "cell 2 0,aligny bottom,growy 0,gapx 0 0,gapy 4apt 0");

				//---- fm_MailLabel ----
				fm_MailLabel.setText("0");
				fm_MailLabel.setVerticalAlignment(SwingConstants.BOTTOM);
				fm_MailLabel.setHorizontalAlignment(SwingConstants.CENTER);
				fm_MailLabel.setFont(fm_MailLabel.getFont().deriveFont(fm_MailLabel.getFont().getSize() - 2f));
				fm_MailLabel.setForeground(Color.darkGray);
				fm_MailLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_MailLabel.setName("MailLabel");
				fm_LeftHeaderPanel.add(fm_MailLabel, "cell 3 0,aligny bottom,growy 0,gapx 0 0,gapy 4apt 0");

				//---- fm_FaxLabel ----
				fm_FaxLabel.setText("0");
				fm_FaxLabel.setVerticalAlignment(SwingConstants.BOTTOM);
				fm_FaxLabel.setHorizontalAlignment(SwingConstants.CENTER);
				fm_FaxLabel.setFont(fm_FaxLabel.getFont().deriveFont(fm_FaxLabel.getFont().getSize() - 2f));
				fm_FaxLabel.setForeground(Color.darkGray);
				fm_FaxLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_FaxLabel.setName("FaxLabel");
				fm_LeftHeaderPanel.add(fm_FaxLabel, "cell 4 0,aligny bottom,growy 0,gapx 0 0,gapy 4apt 0");

				//---- fm_MarkierungLabel ----
				fm_MarkierungLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#444444;\">Markierung:</p></html>");
				// The em size inside the HTML is taken relative to the label's font, so the CSS
				// 0.95em and the two-point shrink combine.
				fm_MarkierungLabel.setFont(fm_MarkierungLabel.getFont().deriveFont(fm_MarkierungLabel.getFont().getSize() - 2f));
				fm_MarkierungLabel.setName("MarkierungLabel");
				// The captions in columns 8, 9 and 10 of row 0 sit above the three combos in the
				// same columns of row 1.
				fm_LeftHeaderPanel.add(fm_MarkierungLabel, "cell 8 0,gapx 3apt");

				//---- fm_InhaberLabel ----
				fm_InhaberLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#444444;\">Posteingang von:</p></html>");
				fm_InhaberLabel.setFont(fm_InhaberLabel.getFont().deriveFont(fm_InhaberLabel.getFont().getSize() - 2f));
				fm_InhaberLabel.setName("InhaberLabel");
				fm_LeftHeaderPanel.add(fm_InhaberLabel, "cell 9 0,gapx 3apt 0,gapy 0 0");

				//---- fm_MitarbeiterLabel ----
				fm_MitarbeiterLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#444444;\">Zuständigkeit:</p></html>");
				fm_MitarbeiterLabel.setFont(fm_MitarbeiterLabel.getFont().deriveFont(fm_MitarbeiterLabel.getFont().getSize() - 2f));
				fm_MitarbeiterLabel.setName("MitarbeiterLabel");
				fm_LeftHeaderPanel.add(fm_MitarbeiterLabel, "cell 10 0,gapx 3apt 0,gapy 0 0");

				//---- fm_BriefButton ----
				fm_BriefButton.setToolTipText("<html><p>Reguläre <b>Briefe</b></p></html>");
				// Icon-only button: setNoText(true) with a zero text gap, a 28x28 icon and
				// separate SVG resources per state. The selected state reuses the pressed image,
				// so a selected header button looks held down; the other four header buttons
				// follow the same pattern.
				fm_BriefButton.setNoText(true);
				fm_BriefButton.setSVGIconTextGap(0.0F);
				fm_BriefButton.setIconHeight(28);
				fm_BriefButton.setIconWidth(28);
				fm_BriefButton.setWidthFactor(1.0F);
				fm_BriefButton.setEnabledUri("tool/VersandOkRegular.svg");
				fm_BriefButton.setHooverUri("tool/VersandOkHover.svg");
				fm_BriefButton.setPressedUri("tool/VersandOkPressed.svg");
				fm_BriefButton.setSelectedUri("tool/VersandOkPressed.svg");
				fm_BriefButton.setName("BriefButton");
				fm_LeftHeaderPanel.add(fm_BriefButton, "cell 0 1");

				//---- fm_BeaButton ----
				fm_BeaButton.setToolTipText("<html><p>Schriftsätze über<br /> das <b>beA Postfach</b></p></html>");
				fm_BeaButton.setBackground(new Color(0xeeeeee));
				fm_BeaButton.setNoText(true);
				fm_BeaButton.setSVGIconTextGap(0.0F);
				fm_BeaButton.setIconHeight(28);
				fm_BeaButton.setIconWidth(28);
				fm_BeaButton.setWidthFactor(1.0F);
				fm_BeaButton.setEnabledUri("tool/BriefBeaRegular.svg");
				fm_BeaButton.setHooverUri("tool/BriefBeaHover.svg");
				fm_BeaButton.setPressedUri("tool/BriefBeaPressed.svg");
				fm_BeaButton.setSelectedUri("tool/BriefBeaPressed.svg");
				fm_BeaButton.setName("BeaButton");
				fm_LeftHeaderPanel.add(fm_BeaButton, "cell 1 1");

				//---- fm_MahnButton ----
				fm_MahnButton.setToolTipText("<html><p>Dokumente im <br/> <b>Mahnverfahren</b></p></html>");
				fm_MahnButton.setNoText(true);
				fm_MahnButton.setSVGIconTextGap(0.0F);
				fm_MahnButton.setIconHeight(28);
				fm_MahnButton.setIconWidth(28);
				fm_MahnButton.setWidthFactor(1.0F);
				fm_MahnButton.setEnabledUri("tool/BriefEdaRegular.svg");
				fm_MahnButton.setHooverUri("tool/BriefEdaHover.svg");
				fm_MahnButton.setPressedUri("tool/BriefEdaPressed.svg");
				fm_MahnButton.setSelectedUri("tool/BriefEdaPressed.svg");
				fm_MahnButton.setName("MahnButton");
				fm_LeftHeaderPanel.add(fm_MahnButton, "cell 2 1");

				//---- fm_MailButton ----
				fm_MailButton.setToolTipText("<html><p>abgeholte <b>Mails</b></p></html>");
				fm_MailButton.setNoText(true);
				fm_MailButton.setSVGIconTextGap(0.0F);
				fm_MailButton.setIconHeight(28);
				fm_MailButton.setIconWidth(28);
				fm_MailButton.setWidthFactor(1.0F);
				fm_MailButton.setEnabledUri("tool/BriefMailRegular.svg");
				fm_MailButton.setHooverUri("tool/BriefMailHover.svg");
				fm_MailButton.setPressedUri("tool/BriefMailPressed.svg");
				fm_MailButton.setSelectedUri("tool/BriefMailPressed.svg");
				fm_MailButton.setName("MailButton");
				fm_LeftHeaderPanel.add(fm_MailButton, "cell 3 1");

				//---- fm_FaxButton ----
				fm_FaxButton.setToolTipText("<html><p>gescannte <b>Telefaxe</b></p></html>");
				fm_FaxButton.setNoText(true);
				fm_FaxButton.setSVGIconTextGap(0.0F);
				fm_FaxButton.setIconHeight(28);
				fm_FaxButton.setIconWidth(28);
				fm_FaxButton.setWidthFactor(1.0F);
				fm_FaxButton.setEnabledUri("tool/BriefFaxRegular.svg");
				fm_FaxButton.setHooverUri("tool/BriefFaxHover.svg");
				fm_FaxButton.setPressedUri("tool/BriefFaxPressed.svg");
				fm_FaxButton.setSelectedUri("tool/BriefFaxPressed.svg");
				fm_FaxButton.setName("FaxButton");
				fm_LeftHeaderPanel.add(fm_FaxButton, "cell 4 1");

				//---- fm_FarbCodeCombo ----
				fm_FarbCodeCombo.setModel(new DefaultComboBoxModel<>(new String[] {
					"Rot Dunkel",
					"Rot Hell",
					"Grün Dunkel",
					"Keine Markierung"
				}));
				// The model set just above holds four fixed strings. DefaultComboBoxModel built
				// from a non-empty array preselects the first one, index 0.
				fm_FarbCodeCombo.setToolTipText("<html>Schränken Sie die Auswahl auf die farblich<br> markierten Elemente ein.</html>");
				fm_FarbCodeCombo.setName("FarbCodeCombo");
				fm_LeftHeaderPanel.add(fm_FarbCodeCombo, "cell 8 1");

				//---- fm_InhaberCombo ----
				fm_InhaberCombo.setToolTipText("<html>Schränken Sie die Auswahl auf den<br />Posteingang eines Bearbeiters ein</html>");
				// No model is set, so this combo starts with an empty default model and no
				// selection until items are added; its font is one point smaller than the default.
				fm_InhaberCombo.setFont(fm_InhaberCombo.getFont().deriveFont(fm_InhaberCombo.getFont().getSize() - 1f));
				fm_InhaberCombo.setName("InhaberCombo");
				fm_LeftHeaderPanel.add(fm_InhaberCombo, "cell 9 1");

				//---- fm_MitarbeiterCombo ----
				fm_MitarbeiterCombo.setToolTipText("<html>Wählen Sie Ihre Zuständigkeiten<br> für den Posteingang.</html>");
				fm_MitarbeiterCombo.setFont(fm_MitarbeiterCombo.getFont().deriveFont(fm_MitarbeiterCombo.getFont().getSize() - 1f));
				fm_MitarbeiterCombo.setName("MitarbeiterCombo");
				fm_LeftHeaderPanel.add(fm_MitarbeiterCombo, "cell 10 1");

				//---- fm_HilfsZustaendigkeit ----
				fm_HilfsZustaendigkeit.setPreferredSize(new Dimension(18, 18));
				fm_HilfsZustaendigkeit.setToolTipText("<html>Hilfsweise Zuständigkeit nach <br>Eingabe eines Passworts</html>");
				fm_HilfsZustaendigkeit.setNoText(true);
				fm_HilfsZustaendigkeit.setSVGIconTextGap(0.0F);
				fm_HilfsZustaendigkeit.setWidthFactor(1.0F);
				fm_HilfsZustaendigkeit.setIconHeight(20);
				fm_HilfsZustaendigkeit.setIconWidth(20);
				fm_HilfsZustaendigkeit.setEnabledUri("tool/PWZustaendigRegular.svg");
				fm_HilfsZustaendigkeit.setDisabledUri("tool/PWZustaendigkeitRot.svg");
				fm_HilfsZustaendigkeit.setHooverUri("tool/PWZustaendigHover.svg");
				fm_HilfsZustaendigkeit.setPressedUri("tool/PWZustaendigPressed.svg");
				fm_HilfsZustaendigkeit.setSelectedUri("tool/PWZustaendigPressed.svg");
				fm_HilfsZustaendigkeit.setEnabled(false);
				fm_HilfsZustaendigkeit.setName("HilfsZustaendigkeit");
				fm_LeftHeaderPanel.add(fm_HilfsZustaendigkeit, "cell 11 1");
			}
			// Column 0 grows, so the left header absorbs width changes while the right header in
			// column 1 keeps its size.
			fm_ContentPanel.add(fm_LeftHeaderPanel, "cell 0 0");

			//======== fm_RightHeaderPanel ========
			{
				// Transparent like the left header, so the content panel's background shows
				// through.
				fm_RightHeaderPanel.setOpaque(false);
				fm_RightHeaderPanel.setDoubleBuffered(false);
				fm_RightHeaderPanel.setBorder(null);
				fm_RightHeaderPanel.setName("RightHeaderPanel");
				// Column 0 right-aligns the arrow buttons, column 1 is a 120apt caption column,
				// column 2 is used only by fm_ZeitraumButton in row 0, and column 3 is a 240apt
				// value column. Both rows share extra height and center their content, giving two
				// lines of button, caption and value.
				fm_RightHeaderPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[shrink 0,right]3apt[120apt,shrink 0,fill][fill]3apt[240apt,shrink 0,fill]0",
					// rows
					"0[grow,shrink 0,center]3apt" +
					"[grow,shrink 0,center]0"));

				//---- fm_AbholenButton ----
				fm_AbholenButton.setZenlatroStyleOnly(false);
				fm_AbholenButton.setHorizontalAlignment(SwingConstants.LEFT);
				fm_AbholenButton.setBackground(new Color(0xeeeeee));
				fm_AbholenButton.setNoText(true);
				fm_AbholenButton.setSVGIconTextGap(0.0F);
				fm_AbholenButton.setWidthFactor(1.0F);
				fm_AbholenButton.setIconHeight(16);
				fm_AbholenButton.setIconWidth(16);
				fm_AbholenButton.setEnabledUri("tool/PfeilRRegular.svg");
				fm_AbholenButton.setHooverUri("tool/PfeilRHover.svg");
				fm_AbholenButton.setPressedUri("tool/PfeilRPressed.svg");
				fm_AbholenButton.setSelectedUri("tool/PfeilRPressed.svg");
				fm_AbholenButton.setName("AbholenButton");
				fm_RightHeaderPanel.add(fm_AbholenButton, "cell 0 0");

				//---- fm_PostAbholenLabel ----
				fm_PostAbholenLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#203140;\">%s</p></html>");
				fm_PostAbholenLabel.setName("PostAbholenLabel");
				fm_RightHeaderPanel.add(fm_PostAbholenLabel, "cell 1 0");

				//---- fm_ZeitraumButton ----
				fm_ZeitraumButton.setHorizontalAlignment(SwingConstants.LEFT);
				fm_ZeitraumButton.setBackground(new Color(0xeeeeee));
				fm_ZeitraumButton.setZenlatroStyleOnly(false);
				fm_ZeitraumButton.setWidthFactor(1.0F);
				fm_ZeitraumButton.setEnabledUri("tool/PfeilRRegular.svg");
				fm_ZeitraumButton.setHooverUri("tool/PfeilRHover.svg");
				fm_ZeitraumButton.setPressedUri("tool/PfeilRPressed.svg");
				fm_ZeitraumButton.setIconHeight(16);
				fm_ZeitraumButton.setIconWidth(16);
				fm_ZeitraumButton.setNoText(true);
				fm_ZeitraumButton.setSelectedUri("tool/PfeilRPressed.svg");
				fm_ZeitraumButton.setName("ZeitraumButton");
				// aligny center with growy 0 keeps the button at its own height, centered in the
				// row, instead of stretching it.
				fm_RightHeaderPanel.add(fm_ZeitraumButton, "cell 2 0,aligny center,growy 0");

				//---- fm_ZeitraumLabel ----
				fm_ZeitraumLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#203140;\">Zeitraum: %s</p></html>");
				fm_ZeitraumLabel.setName("ZeitraumLabel");
				fm_RightHeaderPanel.add(fm_ZeitraumLabel, "cell 3 0");

				//---- fm_WebAkteButton ----
				fm_WebAkteButton.setZenlatroStyleOnly(false);
				fm_WebAkteButton.setHorizontalAlignment(SwingConstants.LEFT);
				fm_WebAkteButton.setBackground(new Color(0xeeeeee));
				fm_WebAkteButton.setNoText(true);
				fm_WebAkteButton.setSVGIconTextGap(0.0F);
				fm_WebAkteButton.setWidthFactor(1.0F);
				fm_WebAkteButton.setIconHeight(16);
				fm_WebAkteButton.setIconWidth(16);
				fm_WebAkteButton.setEnabledUri("tool/PfeilRRegular.svg");
				fm_WebAkteButton.setHooverUri("tool/PfeilRHover.svg");
				fm_WebAkteButton.setPressedUri("tool/PfeilRPressed.svg");
				fm_WebAkteButton.setSelectedUri("tool/PfeilRPressed.svg");
				fm_WebAkteButton.setName("WebAkteButton");
				fm_RightHeaderPanel.add(fm_WebAkteButton, "cell 0 1");

				//---- fm_label10 ----
				fm_label10.setText("<html><p style=\"margin:0;font-size:0.95em;color:#203140;\">WebAkte</p></html>");
				fm_label10.setName("label10");
				fm_RightHeaderPanel.add(fm_label10, "cell 1 1");

				//---- fm_WebakteLabel ----
				fm_WebakteLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#203140;\">%s</p></html>");
				fm_WebakteLabel.setForeground(new Color(0x282828));
				fm_WebakteLabel.setName("WebakteLabel");
				fm_RightHeaderPanel.add(fm_WebakteLabel, "cell 3 1");
			}
			fm_ContentPanel.add(fm_RightHeaderPanel, "cell 1 0");

			//======== fm_BorderPanel ========
			{
				// One grow-and-fill cell with zero insets and gaps, so the split pane fills the
				// MRoundPanel completely.
				fm_BorderPanel.setName("BorderPanel");
				fm_BorderPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0[grow,fill]0",
					// rows
					"0[grow,fill]0"));

				//======== fm_MainSplitPanel ========
				{
					fm_MainSplitPanel.setBorder(null);
					// The int overload of setDividerLocation is an absolute pixel position, so the
					// divider starts 250 pixels from the left edge rather than at a proportion.
					fm_MainSplitPanel.setDividerLocation(250);
					fm_MainSplitPanel.setName("MainSplitPanel");

					//======== fm_LeftPanel ========
					{
						fm_LeftPanel.setBackground(new Color(0xeeeeee));
						fm_LeftPanel.setBorder(null);
						fm_LeftPanel.setName("LeftPanel");
						// A single column with a 200apt starting width that grows. Row 0 keeps the
						// title bar at its height, and row 1 gives the vertical split all
						// remaining height.
						fm_LeftPanel.setLayout(new MigLayout(
							"insets 0,hidemode 3,gap 0 0",
							// columns
							"0[200apt,grow,fill]0",
							// rows
							"0[shrink 0,fill]" +
							"0[grow,fill]0"));

						//======== fm_ViewTitelPanel ========
						{
							fm_ViewTitelPanel.setBackground(new Color(0xeeeeee));
							fm_ViewTitelPanel.setBorder(null);
							fm_ViewTitelPanel.setName("ViewTitelPanel");
							// A 24apt column for the filter icon, a growing middle column for the
							// centered caption and an 18apt column for the arrow button, all in
							// one 30apt row.
							fm_ViewTitelPanel.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"6apt[24apt,shrink 0,fill]3apt[grow,fill]3apt[18apt,shrink 0,fill]3apt",
								// rows
								"0[30apt,shrink 0,center]0"));

							//---- fm_FilterButton ----
							fm_FilterButton.setToolTipText("<html><p>gescannte <b>Telefaxe</b></p></html>");
							fm_FilterButton.setNoText(true);
							fm_FilterButton.setSVGIconTextGap(0.0F);
							fm_FilterButton.setIconHeight(20);
							fm_FilterButton.setIconWidth(20);
							fm_FilterButton.setWidthFactor(1.0F);
							fm_FilterButton.setEnabledUri("tool/LupeControlRegular.svg");
							fm_FilterButton.setName("FilterButton");
							fm_ViewTitelPanel.add(fm_FilterButton, "cell 0 0");

							//---- fm_AktuellesPostfachLabel ----
							fm_AktuellesPostfachLabel.setText("Posteingang beA ");
							fm_AktuellesPostfachLabel.setFont(fm_AktuellesPostfachLabel.getFont().deriveFont(fm_AktuellesPostfachLabel.getFont().getSize() - 2f));
							fm_AktuellesPostfachLabel.setForeground(new Color(0x2547));
							fm_AktuellesPostfachLabel.setHorizontalAlignment(SwingConstants.CENTER);
							fm_AktuellesPostfachLabel.setBorder(null);
							fm_AktuellesPostfachLabel.setName("AktuellesPostfachLabel");
							fm_ViewTitelPanel.add(fm_AktuellesPostfachLabel, "cell 1 0");

							//---- fm_ViewUpDownButton ----
							fm_ViewUpDownButton.setIconHeight(10);
							fm_ViewUpDownButton.setIconWidth(10);
							fm_ViewUpDownButton.setNoText(true);
							fm_ViewUpDownButton.setSVGIconTextGap(0.0F);
							fm_ViewUpDownButton.setWidthFactor(1.0F);
							fm_ViewUpDownButton.setEnabledUri("tool/PfeilDown.svg");
							fm_ViewUpDownButton.setHooverUri("tool/PfeilDownHover.svg");
							fm_ViewUpDownButton.setPressedUri("tool/PfeilDownPressed.svg");
							fm_ViewUpDownButton.setDisabledUri("tool/PfeilDownDisabled.svg");
							fm_ViewUpDownButton.setName("ViewUpDownButton");
							fm_ViewTitelPanel.add(fm_ViewUpDownButton, "cell 2 0");
						}
						fm_LeftPanel.add(fm_ViewTitelPanel, "cell 0 0");

						//======== fm_PosteingangSplit ========
						{
							// The top component is the item list and the bottom is the attachment
							// panel. resizeWeight 0.8 gives 80% of any size change to the top:
							// growing the split by 100 pixels adds 80 to the list and 20 to the
							// attachments, and shrinking divides the same way.
							fm_PosteingangSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
							fm_PosteingangSplit.setResizeWeight(0.8);
							fm_PosteingangSplit.setName("PosteingangSplit");

							//======== fm_PosteingangScrollPane ========
							{
								fm_PosteingangScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
								fm_PosteingangScrollPane.setBorder(null);
								fm_PosteingangScrollPane.setName("PosteingangScrollPane");

								//---- fm_PosteingangList ----
								fm_PosteingangList.setBorder(null);
								// SINGLE_SELECTION allows at most one selected index at a time.
								fm_PosteingangList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
								// visibleRowCount 4 makes the list's preferred viewport height
								// about four rows; the split pane decides the actual height.
								fm_PosteingangList.setVisibleRowCount(4);
								fm_PosteingangList.setDoubleBuffered(true);
								// A null background makes the list report its parent's background,
								// because Component.getBackground falls back to the parent when
								// none is set.
								fm_PosteingangList.setBackground(null);
								// Clearing any fixed preferred size lets the list compute its size
								// from its cells, which is what allows vertical scrolling once
								// rows exceed the visible height.
								fm_PosteingangList.setPreferredSize(null);
								fm_PosteingangList.setName("PosteingangList");
								fm_PosteingangScrollPane.setViewportView(fm_PosteingangList);
							}
							fm_PosteingangSplit.setTopComponent(fm_PosteingangScrollPane);

							//======== fm_AnlageMailPanel ========
							{
								// A light grey line border frames the attachment area.
								// BorderLayout puts the header label on top and lets the scroll
								// pane fill the rest.
								fm_AnlageMailPanel.setBorder(new LineBorder(new Color(0xc9c9c9)));
								fm_AnlageMailPanel.setName("AnlageMailPanel");
								fm_AnlageMailPanel.setLayout(new BorderLayout());

								//---- fm_AnlageMailHeaderLabel ----
								fm_AnlageMailHeaderLabel.setText("<html><p style=\"margin:0;margin-left:12px;color:595959\">%s</p></html>");
								fm_AnlageMailHeaderLabel.setBackground(new Color(0xe9e9ee));
								// JLabel is non-opaque by default, so without this the background
								// set just above would not be painted.
								fm_AnlageMailHeaderLabel.setOpaque(true);
								fm_AnlageMailHeaderLabel.setName("AnlageMailHeaderLabel");
								fm_AnlageMailPanel.add(fm_AnlageMailHeaderLabel, BorderLayout.NORTH);

								//======== fm_MailAnlageScrollPane ========
								{
									fm_MailAnlageScrollPane.setBorder(null);
									fm_MailAnlageScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
									fm_MailAnlageScrollPane.setName("MailAnlageScrollPane");

									//======== fm_AnlagenWrapPanel ========
									{
										fm_AnlagenWrapPanel.setName("AnlagenWrapPanel");
										// With CardLayout each child fills the whole panel and
										// only one of them is visible at a time.
										fm_AnlagenWrapPanel.setLayout(new CardLayout());
									}
									fm_MailAnlageScrollPane.setViewportView(fm_AnlagenWrapPanel);
								}
								fm_AnlageMailPanel.add(fm_MailAnlageScrollPane, BorderLayout.CENTER);
							}
							fm_PosteingangSplit.setBottomComponent(fm_AnlageMailPanel);
						}
						fm_LeftPanel.add(fm_PosteingangSplit, "cell 0 1");
					}
					fm_MainSplitPanel.setLeftComponent(fm_LeftPanel);

					//======== fm_RightPanel ========
					{
						fm_RightPanel.setBackground(new Color(0xeeeeee));
						fm_RightPanel.setBorder(null);
						fm_RightPanel.setName("RightPanel");
						// hidemode 2 gives an invisible child zero size and drops its gaps. Hiding
						// fm_BeaPanel in column 0 therefore lets the growing preview column 1 take
						// the full width.
						fm_RightPanel.setLayout(new MigLayout(
							"insets 0,hidemode 2,gap 0 0",
							// columns
							"0[shrink 0,fill]" +
							"0[grow,fill]",
							// rows
							"0[grow,fill]0"));

						//======== fm_BeaPanel ========
						{
							fm_BeaPanel.setBackground(new Color(0xf0f0f3));
							fm_BeaPanel.setBorder(null);
							fm_BeaPanel.setName("BeaPanel");
							// Column 0 holds the title and the list, and column 1 is a 10apt strip
							// left empty as spacing. Row 0 is the 30apt title, and row 1 gives the
							// list the remaining height.
							fm_BeaPanel.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"0[:350apt:300apt,shrink 0,fill]" +
								"0[10apt,shrink 0,fill]0",
								// rows
								"0[30apt,shrink 0,fill]" +
								"0[grow,fill]0"));

							//======== fm_BeaTitelPanel ========
							{
								fm_BeaTitelPanel.setBorder(null);
								fm_BeaTitelPanel.setName("BeaTitelPanel");
								// A CardLayout with a single card makes fm_BeaTitelLabel fill the
								// whole title panel; "card1" is the key CardLayout.show would use.
								fm_BeaTitelPanel.setLayout(new CardLayout());

								//---- fm_BeaTitelLabel ----
								fm_BeaTitelLabel.setText("Inhalte der beA Nachricht");
								fm_BeaTitelLabel.setFont(fm_BeaTitelLabel.getFont().deriveFont(fm_BeaTitelLabel.getFont().getSize() - 2f));
								fm_BeaTitelLabel.setForeground(new Color(0x2547));
								fm_BeaTitelLabel.setHorizontalAlignment(SwingConstants.CENTER);
								fm_BeaTitelLabel.setBackground(new Color(0xebf0f5));
								fm_BeaTitelLabel.setName("BeaTitelLabel");
								fm_BeaTitelPanel.add(fm_BeaTitelLabel, "card1");
							}
							fm_BeaPanel.add(fm_BeaTitelPanel, "cell 0 0");

							//======== fm_BeaScrollPane ========
							{
								fm_BeaScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
								// A fixed 250x200 preferred size gives the scroll pane a starting
								// size that does not depend on the list's content; the parent's
								// fill constraints still stretch it.
								fm_BeaScrollPane.setPreferredSize(new Dimension(250, 200));
								fm_BeaScrollPane.setBorder(null);
								fm_BeaScrollPane.setName("BeaScrollPane");

								//---- fm_BeaAnhangList ----
								fm_BeaAnhangList.setBorder(null);
								fm_BeaAnhangList.setSelectionBackground(null);
								fm_BeaAnhangList.setName("BeaAnhangList");
								fm_BeaScrollPane.setViewportView(fm_BeaAnhangList);
							}
							fm_BeaPanel.add(fm_BeaScrollPane, "cell 0 1");
						}
						fm_RightPanel.add(fm_BeaPanel, "cell 0 0");

						//======== fm_PreviewPanel ========
						{
							// With a null layout the children keep exactly the bounds given by
							// setBounds below until the constructor installs another layout.
							fm_PreviewPanel.setBackground(new Color(0xbbd6f3));
							fm_PreviewPanel.setBorder(null);
							fm_PreviewPanel.setMinimumSize(null);
							fm_PreviewPanel.setName("PreviewPanel");
							fm_PreviewPanel.setLayout(null);

							//======== fm_OvlerlayPanel ========
							{
								// Non-opaque, so whatever lies behind stays visible and only its
								// label and button draw. The 0x0 minimum lets it shrink completely
								// without reporting a larger minimum.
								fm_OvlerlayPanel.setOpaque(false);
								fm_OvlerlayPanel.setMinimumSize(new Dimension(0, 0));
								fm_OvlerlayPanel.setName("OvlerlayPanel");
								// One column with 6apt margins. Row 0 (after a 24-pixel top gap)
								// and row 2 both grow and split extra height equally, so the label
								// in row 1 stays in the middle. Row 3 holds the button strip.
								fm_OvlerlayPanel.setLayout(new MigLayout(
									"hidemode 2",
									// columns
									"6apt[grow,fill]6apt",
									// rows
									"24[grow,top]" +
									"6apt[shrink 0]6apt[grow]6apt[]"));

								//---- fm_VorschauTextLabel ----
								fm_VorschauTextLabel.setText("Keine Vorschau");
								// ORing BOLD into the existing style keeps any italic, and the
								// size grows by 10 points, so a 12-point plain font becomes
								// 22-point bold.
								fm_VorschauTextLabel.setFont(fm_VorschauTextLabel.getFont().deriveFont(fm_VorschauTextLabel.getFont().getStyle() | Font.BOLD, fm_VorschauTextLabel.getFont().getSize() + 10f));
								// With the true flag the highest byte of the int is the alpha
								// channel, so the text is drawn partly transparent over the
								// preview.
								fm_VorschauTextLabel.setForeground(new Color(0x96f7f8fb, true));
								fm_VorschauTextLabel.setHorizontalAlignment(SwingConstants.CENTER);
								fm_VorschauTextLabel.setMinimumSize(null);
								fm_VorschauTextLabel.setName("VorschauTextLabel");
								fm_OvlerlayPanel.add(fm_VorschauTextLabel, "cell 0 1");

								//======== fm_panel1 ========
								{
									fm_panel1.setOpaque(false);
									fm_panel1.setName("panel1");
									// A single right-aligned column followed by a 24apt gap keeps
									// the popup button clear of the right edge.
									fm_panel1.setLayout(new MigLayout(
										"insets 0,hidemode 3",
										// columns
										"[shrink 0,right]24apt",
										// rows
										"[grow,center]"));

									//---- fm_PopupButton ----
									fm_PopupButton.setNoText(true);
									fm_PopupButton.setSVGIconTextGap(0.0F);
									fm_PopupButton.setWidthFactor(1.0F);
									fm_PopupButton.setEnabledUri("tool/MenuBlauHalbTrans.svg");
									fm_PopupButton.setHooverUri("tool/MenuHover.svg");
									fm_PopupButton.setPressedUri("tool/MenuPressed.svg");
									// The hand cursor marks the menu button as clickable while it
									// floats over the preview.
									fm_PopupButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
									fm_PopupButton.setToolTipText("<html>Zoomlevel für die Vorschau</html>");
									fm_PopupButton.setName("PopupButton");
									fm_panel1.add(fm_PopupButton, "cell 0 0");
								}
								// Row 3 is the bottom row; alignx right with growx 0 keeps panel1
								// at its own width in the right corner.
								fm_OvlerlayPanel.add(fm_panel1, "cell 0 3,alignx right,growx 0");
							}
							// Added before fm_PrintScrollPane, so it has the lower index. Swing
							// paints lightweight children from the highest index down to index 0,
							// which puts the overlay on top of the preview.
							fm_PreviewPanel.add(fm_OvlerlayPanel);
							// Under the null layout these fixed bounds (x 0, y 20, 245 wide, 460
							// tall) are used as given and feed the size calculation below.
							fm_OvlerlayPanel.setBounds(0, 20, 245, 460);

							//======== fm_PrintScrollPane ========
							{
								fm_PrintScrollPane.setBorder(null);
								fm_PrintScrollPane.setDoubleBuffered(true);
								fm_PrintScrollPane.setViewportBorder(null);
								fm_PrintScrollPane.setPreferredSize(null);
								fm_PrintScrollPane.setMinimumSize(null);
								fm_PrintScrollPane.setName("PrintScrollPane");

								//---- fm_PrintPane ----
								fm_PrintPane.setBackground(null);
								fm_PrintPane.setPageNumbersAreShown(true);
								fm_PrintPane.setBorder(null);
								fm_PrintPane.setPageSelectionAllowed(false);
								fm_PrintPane.setOpaque(false);
								fm_PrintPane.setName("PrintPane");
								fm_PrintScrollPane.setViewportView(fm_PrintPane);
							}
							fm_PreviewPanel.add(fm_PrintScrollPane);
							// Bounds x 15, y 0, 160x180; this area overlaps the overlay's area,
							// which is painted above it.
							fm_PrintScrollPane.setBounds(15, 0, 160, 180);

							{ // compute preferred size
								// Takes the farthest right and bottom edge over all children, then
								// adds the right and bottom insets. The overlay reaches 0+245 and
								// 20+460=480, and the scroll pane reaches 15+160=175 and
								// 0+180=180, so the result is 245x480 plus insets. Left and top
								// insets are already part of each child's x and y.
								Dimension preferredSize = new Dimension();
								for(int i = 0; i < fm_PreviewPanel.getComponentCount(); i++) {
									Rectangle bounds = fm_PreviewPanel.getComponent(i).getBounds();
									preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
									preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
								}
								Insets insets = fm_PreviewPanel.getInsets();
								preferredSize.width += insets.right;
								preferredSize.height += insets.bottom;
								// Using the same value as the minimum keeps MigLayout from
								// squeezing the preview panel below 245x480 plus insets.
								fm_PreviewPanel.setMinimumSize(preferredSize);
								fm_PreviewPanel.setPreferredSize(preferredSize);
							}
						}
						// Column 1 of fm_RightPanel grows, so the preview takes all width left
						// after fm_BeaPanel.
						fm_RightPanel.add(fm_PreviewPanel, "cell 1 0");
					}
					fm_MainSplitPanel.setRightComponent(fm_RightPanel);
				}
				fm_BorderPanel.add(fm_MainSplitPanel, "cell 0 0");
			}
			// cell 0 1 2 1 means column 0, row 1, spanning two columns and one row, so the body
			// runs under both headers.
			fm_ContentPanel.add(fm_BorderPanel, "cell 0 1 2 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Four 120apt button slots come first, separated by 12apt gaps. Next is an empty
			// column 4 that grows and pushes the rest right, then a right-aligned 140apt message
			// column, then a progress column with a preferred 180apt width. Columns 4 and 6 both
			// grow and share extra width equally; the single row is centered with 12apt above and
			// below.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[120apt,shrink 0,fill]12apt[120apt,shrink 0,fill]12apt[120apt,shrink 0,fill]12apt[120apt,shrink 0,fill]6apt[24apt,grow,fill]6apt[140apt,shrink 0,right]6apt[180apt,grow,fill]12apt",
				// rows
				"12apt[shrink 0,center]12apt"));

			//---- fm_UebernehmenButtonn ----
			fm_UebernehmenButtonn.setText("Import");
			fm_UebernehmenButtonn.setToolTipText("<html>Startet einen Assistenten, mit<br />dem Sie die Posteingangsstücke<br />übernehmen können.</html>");
			fm_UebernehmenButtonn.setIcon(null);
			fm_UebernehmenButtonn.setName("UebernehmenButtonn");
			fm_ButtonPanel.add(fm_UebernehmenButtonn, "cell 0 0");

			//---- fm_VorschauButton ----
			fm_VorschauButton.setText("Poststück öffnen");
			fm_VorschauButton.setToolTipText("<html>Zeigt eine Vorschau für<br />das ausgewählte Poststück.</html>");
			fm_VorschauButton.setIcon(null);
			fm_VorschauButton.setName("VorschauButton");
			fm_ButtonPanel.add(fm_VorschauButton, "cell 1 0");

			//---- fm_LoeschenButton ----
			fm_LoeschenButton.setText("Poststück löschen");
			fm_LoeschenButton.setToolTipText("<html>Löscht das ausgewählte Poststück<br />aus dem Posteingangskorb.</html>");
			fm_LoeschenButton.setIcon(null);
			fm_LoeschenButton.setName("LoeschenButton");
			fm_ButtonPanel.add(fm_LoeschenButton, "cell 2 0");

			//---- fm_MultiFunctionButton ----
			fm_MultiFunctionButton.setText("beA Anhang öffnen");
			fm_MultiFunctionButton.setName("MultiFunctionButton");
			// The text is set here, while the textured button style is added by the constructor.
			fm_ButtonPanel.add(fm_MultiFunctionButton, "cell 3 0");

			//---- fm_MessageLabel ----
			fm_MessageLabel.setHorizontalAlignment(SwingConstants.LEFT);
			fm_MessageLabel.setFont(fm_MessageLabel.getFont().deriveFont(fm_MessageLabel.getFont().getSize() - 2f));
			fm_MessageLabel.setForeground(new Color(0x2547));
			fm_MessageLabel.setName("MessageLabel");
			fm_ButtonPanel.add(fm_MessageLabel, "cell 5 0");

			//---- fm_ProgressBar ----
			fm_ProgressBar.setName("ProgressBar");
			// A default JProgressBar: determinate, range 0 to 100, value 0.
			fm_ButtonPanel.add(fm_ProgressBar, "cell 6 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//---- fm_BeaSignaturButton ----
		fm_BeaSignaturButton.setText("Signatur prüfen");
		// Only text and name are set here; the constructor adds the textured button style.
		fm_BeaSignaturButton.setName("BeaSignaturButton");

		//---- fm_HilfeButton ----
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setName("HilfeButton");

		//======== fm_ZoomPanel ========
		{
			fm_ZoomPanel.setName("ZoomPanel");
			// The "Zoom:" caption keeps its size, and the slider column (preferred 300apt) grows
			// but never shrinks, in a single row with no outer gaps.
			fm_ZoomPanel.setLayout(new MigLayout(
				"hidemode 3",
				// columns
				"0[shrink 0,fill]" +
				"6apt[300apt,grow,shrink 0,fill]0",
				// rows
				"0[shrink 0]0"));

			//---- fm_label11 ----
			fm_label11.setText("Zoom:");
			fm_label11.setForeground(Color.darkGray);
			fm_label11.setName("label11");
			fm_ZoomPanel.add(fm_label11, "cell 0 0");

			//---- fm_ZoomSlider ----
			fm_ZoomSlider.setMinorTickSpacing(5);
			// Not focusable, so clicking the slider does not take keyboard focus from other
			// components.
			fm_ZoomSlider.setFocusable(false);
			fm_ZoomSlider.setMaximum(250);
			fm_ZoomSlider.setValue(100);
			fm_ZoomSlider.setMajorTickSpacing(50);
			fm_ZoomSlider.setFont(fm_ZoomSlider.getFont().deriveFont(fm_ZoomSlider.getFont().getSize() - 3f));
			fm_ZoomSlider.setSnapToTicks(true);
			fm_ZoomSlider.setMinimum(25);
			fm_ZoomSlider.setPreferredSize(new Dimension(200, 20));
			fm_ZoomSlider.setName("ZoomSlider");
			fm_ZoomPanel.add(fm_ZoomSlider, "cell 1 0");
		}
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JPanel fm_ContentPanel;
	/**
	 * All component fields have package access with no modifier, so classes in the same package
	 * can read and wire them directly. Each field is assigned exactly once, in initComponents or
	 * createUIComponents, and is non-null after construction.
	 */
	JPanel fm_LeftHeaderPanel;
	JLabel fm_BriefLabel;
	JLabel fm_BeaLabel;
	JLabel fm_MahnLabel;
	JLabel fm_MailLabel;
	JLabel fm_FaxLabel;
	JLabel fm_MarkierungLabel;
	JLabel fm_InhaberLabel;
	JLabel fm_MitarbeiterLabel;
	ZenlatroSVGButton fm_BriefButton;
	ZenlatroSVGButton fm_BeaButton;
	ZenlatroSVGButton fm_MahnButton;
	ZenlatroSVGButton fm_MailButton;
	ZenlatroSVGButton fm_FaxButton;
	JComboBox fm_FarbCodeCombo;
	JComboBox fm_InhaberCombo;
	JComboBox fm_MitarbeiterCombo;
	ZenlatroSVGButton fm_HilfsZustaendigkeit;
	JPanel fm_RightHeaderPanel;
	ZenlatroSVGButton fm_AbholenButton;
	JLabel fm_PostAbholenLabel;
	ZenlatroSVGButton fm_ZeitraumButton;
	JLabel fm_ZeitraumLabel;
	ZenlatroSVGButton fm_WebAkteButton;
	JLabel fm_label10;
	JLabel fm_WebakteLabel;
	MRoundPanel fm_BorderPanel;
	JSplitPane fm_MainSplitPanel;
	JPanel fm_LeftPanel;
	PainterPanel fm_ViewTitelPanel;
	ZenlatroSVGButton fm_FilterButton;
	JLabel fm_AktuellesPostfachLabel;
	ZenlatroSVGButton fm_ViewUpDownButton;
	JSplitPane fm_PosteingangSplit;
	JScrollPane fm_PosteingangScrollPane;
	JList fm_PosteingangList;
	JPanel fm_AnlageMailPanel;
	JLabel fm_AnlageMailHeaderLabel;
	JScrollPane fm_MailAnlageScrollPane;
	WrapPanel fm_AnlagenWrapPanel;
	JPanel fm_RightPanel;
	JPanel fm_BeaPanel;
	PainterPanel fm_BeaTitelPanel;
	JLabel fm_BeaTitelLabel;
	JScrollPane fm_BeaScrollPane;
	JList fm_BeaAnhangList;
	JPanel fm_PreviewPanel;
	JPanel fm_OvlerlayPanel;
	JLabel fm_VorschauTextLabel;
	JPanel fm_panel1;
	ZenlatroSVGButton fm_PopupButton;
	JScrollPane fm_PrintScrollPane;
	JPrintPreviewPane fm_PrintPane;
	JPanel fm_ButtonPanel;
	JButton fm_UebernehmenButtonn;
	JButton fm_VorschauButton;
	JButton fm_LoeschenButton;
	JButton fm_MultiFunctionButton;
	JLabel fm_MessageLabel;
	JProgressBar fm_ProgressBar;
	JButton fm_BeaSignaturButton;
	JButton fm_HilfeButton;
	JPanel fm_ZoomPanel;
	JLabel fm_label11;
	JSlider fm_ZoomSlider;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
