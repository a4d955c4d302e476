/*
 * Builds a dialog with a toolbar row on top and four horizontally striped sections below, each a
 * bold caption over a grid of picture buttons whose captions sit under their icons. Both
 * constructors hand the root pane and a new glass pane to helpers, call initComponents to create,
 * lay out, pack and center every component, then pass the freshly built toolbar to NewMacUtils and
 * set a client property on it. Only the Dialog-owned constructor also adds a bottom bar, then
 * packs and centers a second time. The class only builds and places components; its protected
 * fields give subclasses and classes in the same package access to each of them.
 */
package de.zenlatro.gui.fenster;

import com.explodingpixels.macwidgets.BottomBar;
import com.explodingpixels.macwidgets.BottomBarSize;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.ZenlatroPictureButton;
import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.components.FinalGlassPane;
import de.zenlatro.swing.helper.NewMacUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;

/**
 * Extends JDialog, so the window stays hidden until a caller invokes setVisible(true), and it is
 * modeless unless a caller sets a modality.
 */
public class Ui_PropertyDialog extends JDialog {

	/**
	 * Frame-owned constructor. Order matters here: initComponents assigns fm_Toolbar, so the two
	 * toolbar calls after it would throw NullPointerException if moved above it. The window is
	 * already packed and centered inside initComponents, so nothing here repeats that.
	 */
	public Ui_PropertyDialog(Frame owner) {
		super(owner);
		// The root pane already exists because super(owner) builds it, so the title helper can run
		// before any content is added.
		NewMacUtils.makeMacTitle(this.getRootPane());
		// setGlassPane throws NullPointerException on null and gives the new pane the old glass
		// pane's visibility, which is false for a fresh dialog, so the FinalGlassPane stays hidden
		// until something shows it.
		this.setGlassPane(new FinalGlassPane(this));
		initComponents();
		NewMacUtils.makeMacToolbar(this.fm_Toolbar);
		// Client properties are plain key-value pairs stored on the component; only code that
		// reads this key, such as a Quaqua look and feel's toolbar painting, reacts to it, and
		// elsewhere it has no visible effect.
		this.fm_Toolbar.putClientProperty("Quaqua.ToolBar.isDividerDrawn",
				true);
	}

	/**
	 * Dialog-owned constructor: the same steps as the Frame version, followed by a bottom bar
	 * below the content and a second pack and centering.
	 */
	public Ui_PropertyDialog(Dialog owner) {
		super(owner);
		NewMacUtils.makeMacTitle(this.getRootPane());
		this.setGlassPane(new FinalGlassPane(this));
		initComponents();
		NewMacUtils.makeMacToolbar(this.fm_Toolbar);
		this.fm_Toolbar.putClientProperty("Quaqua.ToolBar.isDividerDrawn",
				true);
		// The bar goes into SOUTH after initComponents has already packed the window, so at this
		// point the window size doesn't include it.
		BottomBar bb = new BottomBar(BottomBarSize.EXTRA_SMALL);
		this.getContentPane().add(bb.getComponent(), BorderLayout.SOUTH);
		// The second pack grows the window by the bar's preferred height; without it BorderLayout
		// would make room for the bar by shrinking the CENTER content area.
		pack();
		// Re-centers because pack changed the size after initComponents centered the smaller
		// window.
		setLocationRelativeTo(getOwner());
	}

	/**
	 * Creates every component first, then builds the tree top-down: the toolbar with its header
	 * panel goes into NORTH and the content panel with its four sections into CENTER, and the
	 * window is packed and centered last. Each section panel is filled before it is added to its
	 * parent. It must run once per instance, from a constructor, before any code reads an fm_
	 * field, since all of them are null until here.
	 */
	private void initComponents() {
		fm_Toolbar = new ZenlatroToolbarPanel();
		fm_HeaderPanel = new JPanel();
		fm_CloseButton = new JButton();
		fm_AlleButton = new JButton();
		fm_SearchField = new JTextField();
		fm_ContentPanel = new JPanel();
		fm_panel2 = new JPanel();
		fm_label1 = new JLabel();
		fm_button2 = new ZenlatroPictureButton();
		fm_button3 = new ZenlatroPictureButton();
		fm_button4 = new ZenlatroPictureButton();
		fm_button5 = new ZenlatroPictureButton();
		fm_panel4 = new JPanel();
		fm_label2 = new JLabel();
		fm_button6 = new ZenlatroPictureButton();
		fm_button7 = new ZenlatroPictureButton();
		fm_button8 = new ZenlatroPictureButton();
		fm_button9 = new ZenlatroPictureButton();
		fm_panel3 = new JPanel();
		fm_label3 = new JLabel();
		fm_button11 = new ZenlatroPictureButton();
		fm_button10 = new ZenlatroPictureButton();
		fm_button12 = new ZenlatroPictureButton();
		fm_button13 = new ZenlatroPictureButton();
		fm_button14 = new ZenlatroPictureButton();
		fm_panel5 = new JPanel();
		fm_label4 = new JLabel();
		fm_button15 = new ZenlatroPictureButton();
		fm_button16 = new ZenlatroPictureButton();
		fm_button17 = new ZenlatroPictureButton();
		fm_button18 = new ZenlatroPictureButton();
		fm_button19 = new ZenlatroPictureButton();
		fm_button20 = new ZenlatroPictureButton();
		fm_button21 = new ZenlatroPictureButton();
		fm_button22 = new ZenlatroPictureButton();
		fm_button23 = new ZenlatroPictureButton();
		fm_button26 = new ZenlatroPictureButton();
		fm_button24 = new ZenlatroPictureButton();
		fm_button25 = new ZenlatroPictureButton();
		// One CellConstraints object serves every add below; each cc.xy or cc.xywh call sets its
		// cell and span just before the add that receives it, so each call has to sit directly
		// inside its own add.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setTitle("Zenlatro Systemeinstellungen");
		// Each setName gives a component its field name without the fm_ prefix, here "this" for
		// the dialog itself; Component.getName returns these strings.
		setName("this");
		Container contentPane = getContentPane();
		// Three BorderLayout regions are used: NORTH for the toolbar, CENTER for the sections, and
		// SOUTH for the bottom bar in the Dialog-owned constructor only.
		contentPane.setLayout(new BorderLayout());

		// ======== fm_Toolbar ========
		{
			fm_Toolbar.setMinimumSize(new Dimension(120, 40));
			// BorderLayout sizes a NORTH component by its preferred height, so the 35 px value,
			// not the 40 px minimum, sets the toolbar's height after pack.
			fm_Toolbar.setPreferredSize(new Dimension(120, 35));
			// MatteBorder insets are top, left, bottom, right, so only a 1 px dark gray line under
			// the toolbar is drawn.
			fm_Toolbar.setBorder(new MatteBorder(0, 0, 1, 0, Color.darkGray));
			fm_Toolbar.setName("Toolbar");
			// FlowLayout places each child at its preferred size with 5 px default gaps, so the
			// header panel never gets more width than it asks for.
			fm_Toolbar.setLayout(new FlowLayout(FlowLayout.LEFT));

			// ======== fm_HeaderPanel ========
			{
				fm_HeaderPanel.setBorder(null);
				fm_HeaderPanel.setBackground(new Color(0xeeeee4, true));
				// Non-opaque, so the panel doesn't fill its own background and the toolbar behind
				// it shows through.
				fm_HeaderPanel.setOpaque(false);
				fm_HeaderPanel.setName("HeaderPanel");
				// Columns 1 and 8 are outer gaps, 3 holds the close button (at least 32 px), 5 the
				// show-all button, 6 is a 3 dlu spacer that alone would take extra width, and 7
				// holds the search field. Because FlowLayout gives this panel only its preferred
				// width, the grow column stays at 3 dlu.
				fm_HeaderPanel.setLayout(new FormLayout(
						"$ugap, $lcgap, [32px,pref], $lcgap, pref, 3dlu:grow, [60dlu,pref], $ugap",
						"pref"));

				// ---- fm_CloseButton ----
				fm_CloseButton.setText("Schlie\u00dfen");
				// A non-focusable button can't take keyboard focus, so clicking it leaves focus
				// where it was, for example in the search field.
				fm_CloseButton.setFocusable(false);
				fm_CloseButton.setName("CloseButton");
				fm_HeaderPanel.add(fm_CloseButton, cc.xy(3, 1));

				// ---- fm_AlleButton ----
				fm_AlleButton.setText("Alle einblenden");
				fm_AlleButton.setFocusable(false);
				fm_AlleButton.setName("AlleButton");
				fm_HeaderPanel.add(fm_AlleButton, cc.xy(5, 1));

				// ---- fm_SearchField ----
				fm_SearchField.setName("SearchField");
				// An empty JTextField with no column count has a very small preferred width, so
				// the [60dlu,pref] bound is what keeps the field at least 60 dlu wide.
				fm_HeaderPanel.add(fm_SearchField, cc.xy(7, 1));
			}
			fm_Toolbar.add(fm_HeaderPanel);
		}
		contentPane.add(fm_Toolbar, BorderLayout.NORTH);

		// ======== fm_ContentPanel ========
		{
			fm_ContentPanel.setName("ContentPanel");
			// One growing column and four rows that each fill and grow with equal weight, so extra
			// height from resizing is split evenly across the four sections, placed in rows 1 to 4
			// as panel2, panel4, panel3, panel5.
			fm_ContentPanel.setLayout(new FormLayout("default:grow",
					"4*(fill:default:grow)"));

			// ======== fm_panel2 ========
			{
				// Section backgrounds alternate between (240,240,245) and (245,245,250), and each
				// section except the last draws a 1 px light gray line along its bottom edge.
				fm_panel2.setBackground(new Color(240, 240, 245));
				fm_panel2.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
				fm_panel2.setName("panel2");
				// Column 1 is an outer gap, 3, 5, 7 and 9 are button cells of at least 50 dlu, 11
				// takes its default width and 13 grows to absorb extra width; even columns are
				// gaps. Row 1 is a gap, row 2 holds the caption, top-aligned and at least 18 dlu,
				// and row 3 holds the buttons, at least 45 dlu and growing.
				fm_panel2
						.setLayout(new FormLayout(
								"$ugap, 4*($lcgap, [50dlu,default]), $lcgap, default, $lcgap, default:grow",
								"$rgap, top:[18dlu,default], [45dlu,default]:grow"));

				// ---- fm_label1 ----
				fm_label1.setText("Lokale Einstellungen");
				// Only this caption uses a fixed family and size; if "Lucida Grande" isn't
				// installed, Java maps the unknown name to its default logical font, still bold at
				// 13 pt.
				fm_label1.setFont(new Font("Lucida Grande", Font.BOLD, 13));
				fm_label1.setName("label1");
				// xywh(3, 2, 9, 1) spans columns 3 through 11, so the caption runs across all four
				// button cells and the default-width column beside them.
				fm_panel2.add(fm_label1, cc.xywh(3, 2, 9, 1));

				// ---- fm_button2 ----
				fm_button2
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button2
						.setHorizontalTextPosition(SwingConstants.CENTER);
				// Text below the icon, centered, with no gap between them, gives the
				// icon-over-caption tile look shared by every picture button here.
				fm_button2.setIconTextGap(0);
				fm_button2
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button2.setZenlatroStyleOnly(false);
				fm_button2.setText("Darstellung");
				fm_button2.setScale(false);
				// Shrinks the current font by two points while keeping family and style; a 13 pt
				// font becomes 11 pt. The float overload of deriveFont changes size, not style.
				fm_button2.setFont(fm_button2.getFont().deriveFont(
						fm_button2.getFont().getSize() - 2f));
				fm_button2.setPressedImage("/icons/AkteZu32.png");
				// The 80 px preferred height lifts row 3 to at least 80 px whenever that exceeds
				// 45 dlu, while the 32 px width is smaller than 50 dlu at usual font sizes, so the
				// column width then comes from the 50 dlu bound.
				fm_button2.setPreferredSize(new Dimension(32, 80));
				fm_button2.setName("button2");
				fm_panel2.add(fm_button2, cc.xy(3, 3));

				// ---- fm_button3 ----
				fm_button3
						.setText("Anmeldung und Datenbanken");
				// getResource returns null when the path isn't on the classpath, and new ImageIcon
				// with a null URL throws NullPointerException, so a missing icon file stops dialog
				// construction. The leading slash makes the path absolute from the classpath root
				// rather than relative to this class's package.
				fm_button3
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button3
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button3
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button3.setIconTextGap(0);
				fm_button3.setZenlatroStyleOnly(false);
				fm_button3
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button3.setScale(false);
				fm_button3.setFont(fm_button3.getFont().deriveFont(
						fm_button3.getFont().getSize() - 2f));
				fm_button3.setPressedImage("/icons/AkteZu32.png");
				// This button asks for 60 px of width instead of 32, so its column takes the
				// larger of 60 px and 50 dlu.
				fm_button3.setPreferredSize(new Dimension(60, 80));
				fm_button3.setName("button3");
				fm_panel2.add(fm_button3, cc.xy(5, 3));

				// ---- fm_button4 ----
				fm_button4.setText("Verzeichnisse");
				fm_button4
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button4
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button4
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button4.setIconTextGap(0);
				fm_button4.setZenlatroStyleOnly(false);
				fm_button4
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button4.setScale(false);
				fm_button4.setFont(fm_button4.getFont().deriveFont(
						fm_button4.getFont().getSize() - 2f));
				fm_button4.setPressedImage("/icons/AkteZu32.png");
				fm_button4.setPreferredSize(new Dimension(32, 80));
				fm_button4.setName("button4");
				fm_panel2.add(fm_button4, cc.xy(7, 3));

				// ---- fm_button5 ----
				fm_button5.setText("Mailanbindung");
				fm_button5
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button5
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button5
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button5.setIconTextGap(0);
				fm_button5.setZenlatroStyleOnly(false);
				fm_button5
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button5.setScale(false);
				fm_button5.setFont(fm_button5.getFont().deriveFont(
						fm_button5.getFont().getSize() - 2f));
				fm_button5.setPressedImage("/icons/AkteZu32.png");
				fm_button5.setPreferredSize(new Dimension(32, 80));
				fm_button5.setName("button5");
				fm_panel2.add(fm_button5, cc.xy(9, 3));
			}
			// panel2 fills content row 1, the top section.
			fm_ContentPanel.add(fm_panel2, cc.xy(1, 1));

			// ======== fm_panel4 ========
			{
				fm_panel4.setBackground(new Color(245, 245, 250));
				fm_panel4.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
				fm_panel4.setName("panel4");
				// Same column grid as panel2; only the button row's minimum differs, 40 dlu here
				// instead of 45.
				fm_panel4
						.setLayout(new FormLayout(
								"$ugap, 4*($lcgap, [50dlu,default]), $lcgap, default, $lcgap, default:grow",
								"$rgap, top:[18dlu,default], [40dlu,default]:grow"));

				// ---- fm_label2 ----
				fm_label2.setText("Kanzleidaten");
				// The int overload of deriveFont sets the style; OR-ing BOLD into the current
				// style keeps italic if present, so PLAIN (0) becomes BOLD (1) and ITALIC becomes
				// BOLD|ITALIC, while size and family stay.
				fm_label2.setFont(fm_label2.getFont().deriveFont(
						fm_label2.getFont().getStyle() | Font.BOLD));
				fm_label2.setName("label2");
				fm_panel4.add(fm_label2, cc.xywh(3, 2, 9, 1));

				// ---- fm_button6 ----
				fm_button6
						.setText("Kanzleibezeich- nung u. Anschrift");
				fm_button6
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button6
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button6
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button6.setIconTextGap(0);
				fm_button6.setZenlatroStyleOnly(false);
				fm_button6
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button6.setScale(false);
				fm_button6.setFont(fm_button6.getFont().deriveFont(
						fm_button6.getFont().getSize() - 2f));
				fm_button6.setPressedImage("/icons/AkteZu32.png");
				fm_button6.setPreferredSize(new Dimension(32, 80));
				// Only button6 sets minimum and maximum sizes, both 106 x 29, while its preferred
				// size stays 32 x 80. FormLayout's default sizes use the preferred size when space
				// allows and fall back to the minimum size when the panel is squeezed, so the 106
				// x 29 values only matter then.
				fm_button6.setMaximumSize(new Dimension(106, 29));
				fm_button6.setMinimumSize(new Dimension(106, 29));
				fm_button6.setName("button6");
				fm_panel4.add(fm_button6, cc.xy(3, 3));

				// ---- fm_button7 ----
				fm_button7.setText("Telefon, Telefax usw.");
				fm_button7
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button7
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button7
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button7.setIconTextGap(0);
				fm_button7.setZenlatroStyleOnly(false);
				fm_button7
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button7.setScale(false);
				fm_button7.setFont(fm_button7.getFont().deriveFont(
						fm_button7.getFont().getSize() - 2f));
				fm_button7.setPressedImage("/icons/AkteZu32.png");
				fm_button7.setPreferredSize(new Dimension(32, 80));
				fm_button7.setName("button7");
				fm_panel4.add(fm_button7, cc.xy(5, 3));

				// ---- fm_button8 ----
				fm_button8.setText("laufende Nummern");
				fm_button8
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button8
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button8
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button8.setIconTextGap(0);
				fm_button8.setZenlatroStyleOnly(false);
				fm_button8
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button8.setScale(false);
				fm_button8.setFont(fm_button8.getFont().deriveFont(
						fm_button8.getFont().getSize() - 2f));
				fm_button8.setPressedImage("/icons/AkteZu32.png");
				fm_button8.setPreferredSize(new Dimension(32, 80));
				fm_button8.setName("button8");
				fm_panel4.add(fm_button8, cc.xy(7, 3));

				// ---- fm_button9 ----
				fm_button9
						.setText("Mitarbeiter- und Rechteverwaltung");
				fm_button9
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button9
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button9
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button9.setIconTextGap(0);
				fm_button9.setZenlatroStyleOnly(false);
				fm_button9
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button9.setScale(false);
				fm_button9.setFont(fm_button9.getFont().deriveFont(
						fm_button9.getFont().getSize() - 2f));
				fm_button9.setPressedImage("/icons/AkteZu32.png");
				fm_button9.setPreferredSize(new Dimension(32, 80));
				fm_button9.setName("button9");
				fm_panel4.add(fm_button9, cc.xy(9, 3));
			}
			// panel4 fills content row 2.
			fm_ContentPanel.add(fm_panel4, cc.xy(1, 2));

			// ======== fm_panel3 ========
			{
				fm_panel3.setBackground(new Color(240, 240, 245));
				fm_panel3.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
				fm_panel3.setName("panel3");
				// Column 1 is an outer gap, followed by five button cells at 3, 5, 7, 9 and 11 of
				// at least 50 dlu each, with gaps between; no column grows, so extra width stays
				// empty at the right. Rows match the other sections except that row 3 fills and
				// grows with no minimum.
				fm_panel3
						.setLayout(new FormLayout(
								"$ugap, 5*($lcgap, [50dlu,default])",
								"$rgap, top:[18dlu,default], fill:default:grow"));

				// ---- fm_label3 ----
				fm_label3.setText("Textverarbeitung");
				fm_label3.setFont(fm_label3.getFont().deriveFont(
						fm_label3.getFont().getStyle() | Font.BOLD));
				fm_label3.setName("label3");
				// The caption's span from 3 to 11 ends exactly at the last of this panel's 11
				// columns.
				fm_panel3.add(fm_label3, cc.xywh(3, 2, 9, 1));

				// ---- fm_button11 ----
				fm_button11
						.setText("Office Programm und Format");
				fm_button11
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button11
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button11
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button11.setIconTextGap(0);
				fm_button11.setZenlatroStyleOnly(false);
				fm_button11
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button11.setScale(false);
				fm_button11.setFont(fm_button11.getFont().deriveFont(
						fm_button11.getFont().getSize() - 2f));
				fm_button11.setPressedImage("/icons/AkteZu32.png");
				fm_button11.setPreferredSize(new Dimension(32, 80));
				fm_button11.setName("button11");
				fm_panel3.add(fm_button11, cc.xy(3, 3));

				// ---- fm_button10 ----
				fm_button10.setText("Briefkopf bearbeiten");
				fm_button10
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button10
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button10
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button10.setIconTextGap(0);
				fm_button10.setZenlatroStyleOnly(false);
				fm_button10
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button10.setScale(false);
				fm_button10.setFont(fm_button10.getFont().deriveFont(
						fm_button10.getFont().getSize() - 2f));
				fm_button10.setPressedImage("/icons/AkteZu32.png");
				fm_button10.setPreferredSize(new Dimension(32, 80));
				fm_button10.setName("button10");
				fm_panel3.add(fm_button10, cc.xy(5, 3));

				// ---- fm_button12 ----
				fm_button12.setText("Briefkopf Assistent");
				fm_button12
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button12
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button12
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button12.setIconTextGap(0);
				fm_button12.setZenlatroStyleOnly(false);
				fm_button12
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button12.setScale(false);
				fm_button12.setFont(fm_button12.getFont().deriveFont(
						fm_button12.getFont().getSize() - 2f));
				fm_button12.setPressedImage("/icons/AkteZu32.png");
				fm_button12.setPreferredSize(new Dimension(32, 80));
				fm_button12.setName("button12");
				fm_panel3.add(fm_button12, cc.xy(7, 3));

				// ---- fm_button13 ----
				fm_button13
						.setText("Dokumentvorlage bearbeiten");
				fm_button13
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button13
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button13
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button13.setIconTextGap(0);
				fm_button13.setZenlatroStyleOnly(false);
				fm_button13
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button13.setScale(false);
				fm_button13.setFont(fm_button13.getFont().deriveFont(
						fm_button13.getFont().getSize() - 2f));
				fm_button13.setPressedImage("/icons/AkteZu32.png");
				fm_button13.setPreferredSize(new Dimension(32, 80));
				fm_button13.setName("button13");
				fm_panel3.add(fm_button13, cc.xy(9, 3));

				// ---- fm_button14 ----
				fm_button14
						.setText("Dokumentvorlage Assistent");
				fm_button14
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button14
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button14
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button14.setIconTextGap(0);
				fm_button14.setZenlatroStyleOnly(false);
				fm_button14
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button14.setScale(false);
				fm_button14.setFont(fm_button14.getFont().deriveFont(
						fm_button14.getFont().getSize() - 2f));
				fm_button14.setPressedImage("/icons/AkteZu32.png");
				fm_button14.setPreferredSize(new Dimension(32, 80));
				fm_button14.setName("button14");
				// Column 11 is this panel's fifth and last button cell.
				fm_panel3.add(fm_button14, cc.xy(11, 3));
			}
			// panel3 fills content row 3.
			fm_ContentPanel.add(fm_panel3, cc.xy(1, 3));

			// ======== fm_panel5 ========
			{
				// No border is set here, so the bottom section draws no line under itself.
				fm_panel5.setBackground(new Color(245, 245, 250));
				fm_panel5.setName("panel5");
				// Columns 1 and 2 are leading gaps, button cells sit at 3, 5, 7, 9 and 11 (each at
				// least 50 dlu), 13 (at least 55 dlu) and 15 (at least 50 dlu), with unrelated
				// gaps between, and columns 16 and 17 close the row. Row 1 is a gap, 2 the
				// caption, 3 the first button row, which alone grows, 4 a line gap and 5 a second
				// button row at default height.
				fm_panel5
						.setLayout(new FormLayout(
								"$ugap, $lcgap, 5*([50dlu,default], $ugap), [55dlu,default], $ugap, [50dlu,default], $lcgap, $ugap",
								"$rgap, top:[18dlu,default], fill:default:grow, $lgap, default"));

				// ---- fm_label4 ----
				fm_label4.setText("Sonstige Vorlagen");
				fm_label4.setFont(fm_label4.getFont().deriveFont(
						fm_label4.getFont().getStyle() | Font.BOLD));
				fm_label4.setName("label4");
				// The caption spans columns 3 to 11, so it covers the first five button cells
				// only; button20 and button21 sit to its right at columns 13 and 15.
				fm_panel5.add(fm_label4, cc.xywh(3, 2, 9, 1));

				// ---- fm_button15 ----
				fm_button15.setText("Aktenzeichen");
				fm_button15
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button15
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button15
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button15.setIconTextGap(0);
				fm_button15.setZenlatroStyleOnly(false);
				fm_button15
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button15.setScale(false);
				fm_button15.setFont(fm_button15.getFont().deriveFont(
						fm_button15.getFont().getSize() - 2f));
				fm_button15.setPressedImage("/icons/AkteZu32.png");
				fm_button15.setPreferredSize(new Dimension(32, 80));
				fm_button15.setName("button15");
				fm_panel5.add(fm_button15, cc.xy(3, 3));

				// ---- fm_button16 ----
				fm_button16.setText("Anreden");
				fm_button16
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button16
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button16
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button16.setIconTextGap(0);
				fm_button16.setZenlatroStyleOnly(false);
				fm_button16
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button16.setScale(false);
				fm_button16.setFont(fm_button16.getFont().deriveFont(
						fm_button16.getFont().getSize() - 2f));
				fm_button16.setPressedImage("/icons/AkteZu32.png");
				fm_button16.setPreferredSize(new Dimension(32, 80));
				fm_button16.setName("button16");
				fm_panel5.add(fm_button16, cc.xy(5, 3));

				// ---- fm_button17 ----
				fm_button17.setText("Beteiligungen");
				fm_button17
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button17
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button17
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button17.setIconTextGap(0);
				fm_button17.setZenlatroStyleOnly(false);
				fm_button17
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button17.setScale(false);
				fm_button17.setFont(fm_button17.getFont().deriveFont(
						fm_button17.getFont().getSize() - 2f));
				fm_button17.setPressedImage("/icons/AkteZu32.png");
				fm_button17.setPreferredSize(new Dimension(32, 80));
				fm_button17.setName("button17");
				fm_panel5.add(fm_button17, cc.xy(7, 3));

				// ---- fm_button18 ----
				fm_button18.setText("Fristen");
				fm_button18
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button18
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button18
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button18.setIconTextGap(0);
				fm_button18.setZenlatroStyleOnly(false);
				fm_button18
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button18.setScale(false);
				fm_button18.setFont(fm_button18.getFont().deriveFont(
						fm_button18.getFont().getSize() - 2f));
				fm_button18.setPressedImage("/icons/AkteZu32.png");
				fm_button18.setPreferredSize(new Dimension(32, 80));
				fm_button18.setName("button18");
				fm_panel5.add(fm_button18, cc.xy(9, 3));

				// ---- fm_button19 ----
				fm_button19.setText("Geb\u00fchren");
				fm_button19
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button19
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button19
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button19.setIconTextGap(0);
				fm_button19.setZenlatroStyleOnly(false);
				fm_button19
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button19.setScale(false);
				fm_button19.setFont(fm_button19.getFont().deriveFont(
						fm_button19.getFont().getSize() - 2f));
				fm_button19.setPressedImage("/icons/AkteZu32.png");
				fm_button19.setPreferredSize(new Dimension(32, 80));
				fm_button19.setName("button19");
				fm_panel5.add(fm_button19, cc.xy(11, 3));

				// ---- fm_button20 ----
				fm_button20
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button20
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button20
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button20.setIconTextGap(0);
				fm_button20.setZenlatroStyleOnly(false);
				fm_button20
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button20.setScale(false);
				fm_button20.setFont(fm_button20.getFont().deriveFont(
						fm_button20.getFont().getSize() - 2f));
				fm_button20.setPressedImage("/icons/AkteZu32.png");
				fm_button20.setPreferredSize(new Dimension(32, 80));
				fm_button20.setText("Nebenforderungen");
				fm_button20.setName("button20");
				// Column 13 carries the 55 dlu minimum, the widest bound in this panel.
				fm_panel5.add(fm_button20, cc.xy(13, 3));

				// ---- fm_button21 ----
				fm_button21.setText("Rechtsformen");
				fm_button21
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button21
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button21
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button21.setIconTextGap(0);
				fm_button21.setZenlatroStyleOnly(false);
				fm_button21
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button21.setScale(false);
				fm_button21.setFont(fm_button21.getFont().deriveFont(
						fm_button21.getFont().getSize() - 2f));
				fm_button21.setPressedImage("/icons/AkteZu32.png");
				fm_button21.setPreferredSize(new Dimension(32, 80));
				fm_button21.setName("button21");
				// Column 15 is the last button cell of the first row; 16 and 17 are trailing gaps.
				fm_panel5.add(fm_button21, cc.xy(15, 3));

				// ---- fm_button22 ----
				fm_button22.setText("Referate");
				fm_button22
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button22
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button22
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button22.setIconTextGap(0);
				fm_button22.setZenlatroStyleOnly(false);
				fm_button22
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button22.setScale(false);
				fm_button22.setFont(fm_button22.getFont().deriveFont(
						fm_button22.getFont().getSize() - 2f));
				fm_button22.setPressedImage("/icons/AkteZu32.png");
				fm_button22.setPreferredSize(new Dimension(32, 80));
				fm_button22.setName("button22");
				// First button of the second row; row 5 has default height and doesn't grow, so
				// resizing leaves these buttons at preferred height while row 3 absorbs the
				// change.
				fm_panel5.add(fm_button22, cc.xy(3, 5));

				// ---- fm_button23 ----
				fm_button23.setText("Termine");
				fm_button23
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button23
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button23
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button23.setIconTextGap(0);
				fm_button23.setZenlatroStyleOnly(false);
				fm_button23
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button23.setScale(false);
				fm_button23.setFont(fm_button23.getFont().deriveFont(
						fm_button23.getFont().getSize() - 2f));
				fm_button23.setPressedImage("/icons/AkteZu32.png");
				fm_button23.setPreferredSize(new Dimension(32, 80));
				fm_button23.setName("button23");
				fm_panel5.add(fm_button23, cc.xy(5, 5));

				// ---- fm_button26 ----
				fm_button26.setText("Verfahren");
				fm_button26
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button26
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button26
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button26.setIconTextGap(0);
				fm_button26.setZenlatroStyleOnly(false);
				fm_button26
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button26.setScale(false);
				fm_button26.setFont(fm_button26.getFont().deriveFont(
						fm_button26.getFont().getSize() - 2f));
				fm_button26.setPressedImage("/icons/AkteZu32.png");
				fm_button26.setPreferredSize(new Dimension(32, 80));
				fm_button26.setName("button26");
				// Placement comes only from the cell passed to cc.xy, not from the number in the
				// name: button26 sits in column 7, between button23 and button24.
				fm_panel5.add(fm_button26, cc.xy(7, 5));

				// ---- fm_button24 ----
				fm_button24.setText("Wiedervorlagen");
				fm_button24
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button24
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button24
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button24.setIconTextGap(0);
				fm_button24.setZenlatroStyleOnly(false);
				fm_button24
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button24.setScale(false);
				fm_button24.setFont(fm_button24.getFont().deriveFont(
						fm_button24.getFont().getSize() - 2f));
				fm_button24.setPressedImage("/icons/AkteZu32.png");
				fm_button24.setPreferredSize(new Dimension(32, 80));
				fm_button24.setName("button24");
				fm_panel5.add(fm_button24, cc.xy(9, 5));

				// ---- fm_button25 ----
				fm_button25.setText("Zinsstaffeln");
				fm_button25
						.setIcon(new ImageIcon(
								getClass()
										.getResource(
												"/icons/AkteZuMenu32.png")));
				fm_button25
						.setVerticalTextPosition(SwingConstants.BOTTOM);
				fm_button25
						.setHorizontalTextPosition(SwingConstants.CENTER);
				fm_button25.setIconTextGap(0);
				fm_button25.setZenlatroStyleOnly(false);
				fm_button25
						.setDefaultImage("/icons/AkteZuMenu32.png");
				fm_button25.setScale(false);
				fm_button25.setFont(fm_button25.getFont().deriveFont(
						fm_button25.getFont().getSize() - 2f));
				fm_button25.setPressedImage("/icons/AkteZu32.png");
				fm_button25.setPreferredSize(new Dimension(32, 80));
				fm_button25.setName("button25");
				// Fifth cell of the second row; columns 13 and 15 in row 5 stay empty.
				fm_panel5.add(fm_button25, cc.xy(11, 5));
			}
			// panel5 fills content row 4, the bottom section.
			fm_ContentPanel.add(fm_panel5, cc.xy(1, 4));
		}
		contentPane.add(fm_ContentPanel, BorderLayout.CENTER);
		// pack sizes the dialog from the preferred sizes computed by all the layouts above, and it
		// has to come before centering because setLocationRelativeTo uses the current size.
		pack();
		// getOwner is the Frame or Dialog passed to super; when that window isn't showing, the
		// dialog is centered on the screen instead.
		setLocationRelativeTo(getOwner());
	}

	/**
	 * Fields are declared after the methods but assigned only in initComponents; protected access
	 * lets subclasses and same-package classes reach each component.
	 */
	protected ZenlatroToolbarPanel fm_Toolbar;
	/**
	 * Holds the three toolbar controls in its FormLayout grid and sits inside fm_Toolbar.
	 */
	protected JPanel fm_HeaderPanel;
	protected JButton fm_CloseButton;
	protected JButton fm_AlleButton;
	protected JTextField fm_SearchField;
	/**
	 * Parent of the four section panels, one per content row.
	 */
	protected JPanel fm_ContentPanel;
	protected JPanel fm_panel2;
	protected JLabel fm_label1;
	/**
	 * Picture buttons are grouped by section: 2 to 5 in panel2, 6 to 9 in panel4, 10 to 14 in
	 * panel3 and 15 to 26 in panel5; field order follows creation order in initComponents rather
	 * than the numbers.
	 */
	protected ZenlatroPictureButton fm_button2;
	protected ZenlatroPictureButton fm_button3;
	protected ZenlatroPictureButton fm_button4;
	protected ZenlatroPictureButton fm_button5;
	protected JPanel fm_panel4;
	protected JLabel fm_label2;
	protected ZenlatroPictureButton fm_button6;
	protected ZenlatroPictureButton fm_button7;
	protected ZenlatroPictureButton fm_button8;
	protected ZenlatroPictureButton fm_button9;
	protected JPanel fm_panel3;
	protected JLabel fm_label3;
	protected ZenlatroPictureButton fm_button11;
	protected ZenlatroPictureButton fm_button10;
	protected ZenlatroPictureButton fm_button12;
	protected ZenlatroPictureButton fm_button13;
	protected ZenlatroPictureButton fm_button14;
	protected JPanel fm_panel5;
	protected JLabel fm_label4;
	protected ZenlatroPictureButton fm_button15;
	protected ZenlatroPictureButton fm_button16;
	protected ZenlatroPictureButton fm_button17;
	protected ZenlatroPictureButton fm_button18;
	protected ZenlatroPictureButton fm_button19;
	protected ZenlatroPictureButton fm_button20;
	protected ZenlatroPictureButton fm_button21;
	protected ZenlatroPictureButton fm_button22;
	protected ZenlatroPictureButton fm_button23;
	protected ZenlatroPictureButton fm_button26;
	protected ZenlatroPictureButton fm_button24;
	protected ZenlatroPictureButton fm_button25;
}
