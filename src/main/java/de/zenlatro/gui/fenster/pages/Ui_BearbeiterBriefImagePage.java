/*
 * Builds an abstract Swing settings page with a short explanation and a checkbox at the top, a
 * list of fixed pages and a list of follow-on pages, each with picture buttons beside it, a margin
 * editor and a bottom button bar. The constructor first calls initComponents, which creates every
 * component, configures it and nests it into panels under a root MigLayout. It then restyles the
 * buttons and the four margin fields. No listeners, data loading or value reading happen here. The
 * components are exposed as package-private fields for other code to use.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.ZenlatroPictureButton;
import de.zenlatro.swing.components.ZenlatroFilePreviewLabel;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.plaf.basic.BasicTextFieldUI;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so only subclasses are instantiated; they get a page whose components already exist
 * and are laid out once the super constructor returns.
 */
public abstract class Ui_BearbeiterBriefImagePage extends SwingMyFramePage {
	/**
	 * The order is required: every field is null until initComponents runs, so the styling calls
	 * below must come after it.
	 */
	public Ui_BearbeiterBriefImagePage() {
		initComponents();
		
		// Only the Cancel and Test buttons get this client property; the OK button keeps its
		// default look. A look-and-feel that does not read the key ignores it.
		fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
		fm_TestButton.putClientProperty("JButton.buttonType", "textured");
		// Installing BasicTextFieldUI replaces the look-and-feel delegate so the borderless white
		// fields render plainly. The colours are set afterwards because installing a UI can
		// overwrite selection colours that are still defaults. A later updateUI call, for example
		// after a look-and-feel switch, would reinstall the look-and-feel's own delegate and undo
		// this.
		fm_topmargin.setUI(new BasicTextFieldUI());
		fm_topmargin.setSelectionColor(new Color(0x6181A5));
		fm_topmargin.setSelectedTextColor(Color.white);
		// The same three steps are applied to the left, right and bottom fields; a new margin
		// field needs all three, in this order, to match.
		fm_leftmargin.setUI(new BasicTextFieldUI());
		fm_leftmargin.setSelectionColor(new Color(0x6181A5));
		fm_leftmargin.setSelectedTextColor(Color.white);
		fm_rightmargin.setUI(new BasicTextFieldUI());
		fm_rightmargin.setSelectionColor(new Color(0x6181A5));
		fm_rightmargin.setSelectedTextColor(Color.white);
		fm_bottommargin.setUI(new BasicTextFieldUI());
		fm_bottommargin.setSelectionColor(new Color(0x6181A5));
		fm_bottommargin.setSelectedTextColor(Color.white);
	}

	/**
	 * Instantiates all components first, then configures each block and adds it to its parent.
	 * Children are added to a panel before that panel is added to its own parent. A cell string
	 * such as "cell 0 3" is column 0, row 3; "cell 0 0 2 1" also spans two columns and one row.
	 */
	private void initComponents() {
		fm_panel2 = new JPanel();
		fm_label1 = new JLabel();
		fm_KeineBriefCheck = new JCheckBox();
		fm_OriginalLabel2 = new ZenlatroSeparator();
		fm_OriginalLabel = new ZenlatroSeparator();
		fm_scrollPane1 = new JScrollPane();
		fm_FesteFileList = new JList();
		fm_PosPanel = new JPanel();
		fm_panel5 = new JPanel();
		fm_panel6 = new JPanel();
		fm_panel7 = new JPanel();
		fm_topmargin = new JTextField();
		fm_panel8 = new JPanel();
		fm_panel13 = new JPanel();
		fm_leftmargin = new JTextField();
		fm_PreivewLabel = new ZenlatroFilePreviewLabel();
		fm_panel12 = new JPanel();
		fm_rightmargin = new JTextField();
		fm_panel9 = new JPanel();
		fm_panel11 = new JPanel();
		fm_bottommargin = new JTextField();
		fm_panel10 = new JPanel();
		fm_panel1 = new JPanel();
		fm_FestHinzu = new ZenlatroPictureButton();
		fm_FestEntfernen = new ZenlatroPictureButton();
		fm_FestAuf = new ZenlatroPictureButton();
		fm_FestAb = new ZenlatroPictureButton();
		fm_OriginalLabel3 = new ZenlatroSeparator();
		fm_scrollPane2 = new JScrollPane();
		fm_FolgeneFileList = new JList();
		fm_panel3 = new JPanel();
		fm_FolgendeHinzu = new ZenlatroPictureButton();
		fm_FolgendeEntfernen = new ZenlatroPictureButton();
		fm_separator1 = new JSeparator();
		fm_panel4 = new JPanel();
		fm_CancelButton = new JButton();
		fm_TestButton = new JButton();
		fm_OkButton = new JButton();
		// One CellConstraints instance is reused for every FormLayout child, and each cc.xy call
		// reconfigures it right before the add that uses it.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		// Two columns: the left one grows and holds the lists, the right one does not shrink and
		// holds the margin editor and buttons. There are eight rows, 0 to 7. Only row 3, the
		// fixed-page list, grows with the window. hidemode 3 makes invisible components take no
		// space.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[196apt,grow,fill]12apt[shrink 0,fill]12apt",
			// rows
			"12apt[48apt,shrink 0,top]6apt[]6apt[24apt,shrink 0,center]3apt[300apt,grow,fill]6apt[24apt,shrink 0,center]3apt[64apt,shrink 0,fill]3apt[12apt,shrink 0,center]3apt[shrink 0,center]12apt"));

		//======== fm_panel2 ========
		{
			fm_panel2.setName("panel2");
			// A single growing column with a top-aligned growing row lets the HTML label wrap
			// within whatever width the page gives it.
			fm_panel2.setLayout(new FormLayout(
				// columns
				"100dlu:grow",
				// rows
				"top:default:grow"));

			//---- fm_label1 ----
			fm_label1.setText("<html><p style=\"font-size:0.9em; color:#666666; margin:0;\">Bitte w\u00e4hlen Sie ein optionales Hintergrundbild f\u00fcr Ihren Briefkopf. Das Hintergrundbild wird im Postausgang bei der Konvertierung von Dokumenten in Pdf verwendet. </p></html>");
			fm_label1.setVerticalTextPosition(SwingConstants.TOP);
			fm_label1.setBorder(null);
			fm_label1.setName("label1");
			fm_panel2.add(fm_label1, cc.xy(1, 1));
		}
		// Spans both columns, so the explanation runs across the full page width.
		add(fm_panel2, "cell 0 0 2 1");

		//---- fm_KeineBriefCheck ----
		fm_KeineBriefCheck.setText("Keine Ersetzung f\u00fcr Dokumente im Briefworkflow");
		fm_KeineBriefCheck.setName("KeineBriefCheck");
		// Row 1, spanning both columns.
		add(fm_KeineBriefCheck, "cell 0 1 2 1");

		//---- fm_OriginalLabel2 ----
		fm_OriginalLabel2.setForeground(Color.darkGray);
		fm_OriginalLabel2.setText("Feste vorgegebene Seiten:");
		fm_OriginalLabel2.setHorizontalAlignment(SwingConstants.LEFT);
		fm_OriginalLabel2.setName("OriginalLabel2");
		// Row 2 holds the headers: this one over the fixed-page list on the left, the margin
		// header on the right.
		add(fm_OriginalLabel2, "cell 0 2");

		//---- fm_OriginalLabel ----
		fm_OriginalLabel.setForeground(Color.darkGray);
		fm_OriginalLabel.setHorizontalAlignment(SwingConstants.LEFT);
		fm_OriginalLabel.setText("Randabstand:");
		fm_OriginalLabel.setName("OriginalLabel");
		add(fm_OriginalLabel, "cell 1 2");

		//======== fm_scrollPane1 ========
		{
			// With horizontal scrolling disabled, long entries are clipped at the list width;
			// vertical scrolling stays as needed.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- fm_FesteFileList ----
			fm_FesteFileList.setBorder(null);
			// The visible row count only sets the preferred height. The scroll pane fills the
			// growing row 3, so its real height follows the window.
			fm_FesteFileList.setVisibleRowCount(2);
			fm_FesteFileList.setName("FesteFileList");
			fm_scrollPane1.setViewportView(fm_FesteFileList);
		}
		add(fm_scrollPane1, "cell 0 3");

		//======== fm_PosPanel ========
		{
			fm_PosPanel.setName("PosPanel");
			// Two rows separated by a 12apt gap: the margin grid on top, the fixed-list buttons
			// below.
			fm_PosPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"[fill]",
				// rows
				"0[shrink 0,fill]12apt[grow,shrink 0,fill]0"));

			//======== fm_panel5 ========
			{
				fm_panel5.setBorder(new LineBorder(new Color(0xf0f0f0)));
				fm_panel5.setBackground(Color.white);
				fm_panel5.setName("panel5");
				// A 3×3 grid with fixed 30apt borders and a growing centre cell for the preview.
				// The four edge cells hold the margin fields, and the four corner cells are empty
				// panels that only draw lines.
				fm_panel5.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0[30apt,shrink 0,fill]0[137apt,grow,fill]0[30apt,shrink 0,fill]0",
					// rows
					"0[30apt,shrink 0,fill]0[198apt,grow,fill]0[30apt,shrink 0,fill]"));

				//======== fm_panel6 ========
				{
					fm_panel6.setOpaque(false);
					// MatteBorder arguments are top, left, bottom, right. Here 0,0,1,1 draws this
					// corner's bottom and right edges. Together with the neighbouring borders,
					// these lines form continuous strokes framing the preview.
					fm_panel6.setBorder(new MatteBorder(0, 0, 1, 1, new Color(0xc7d2d9)));
					fm_panel6.setName("panel6");
					fm_panel6.setLayout(new FormLayout(
						"24px:grow",
						"fill:24px"));
				}
				fm_panel5.add(fm_panel6, "cell 0 0");

				//======== fm_panel7 ========
				{
					fm_panel7.setOpaque(false);
					fm_panel7.setBorder(new MatteBorder(0, 0, 1, 0, new Color(0xc7d2d9)));
					fm_panel7.setName("panel7");
					fm_panel7.setLayout(new FormLayout(
						"center:default:grow",
						"default:grow"));

					//---- fm_topmargin ----
					fm_topmargin.setPreferredSize(new Dimension(32, 24));
					fm_topmargin.setBorder(null);
					fm_topmargin.setHorizontalAlignment(SwingConstants.CENTER);
					fm_topmargin.setText("12");
					fm_topmargin.setBackground(Color.white);
					fm_topmargin.setName("topmargin");
					fm_panel7.add(fm_topmargin, cc.xy(1, 1));
				}
				// The top margin sits in column 1, row 0, directly above the preview.
				fm_panel5.add(fm_panel7, "cell 1 0");

				//======== fm_panel8 ========
				{
					fm_panel8.setOpaque(false);
					fm_panel8.setBorder(new MatteBorder(0, 1, 1, 0, new Color(0xc7d2d9)));
					fm_panel8.setName("panel8");
					fm_panel8.setLayout(new FormLayout(
						"24px:grow",
						"fill:default:grow"));
				}
				fm_panel5.add(fm_panel8, "cell 2 0");

				//======== fm_panel13 ========
				{
					fm_panel13.setOpaque(false);
					fm_panel13.setBorder(new MatteBorder(0, 0, 0, 1, new Color(0xc7d2d9)));
					fm_panel13.setName("panel13");
					fm_panel13.setLayout(new FormLayout(
						"center:10px:grow",
						"pref:grow"));

					//---- fm_leftmargin ----
					fm_leftmargin.setPreferredSize(new Dimension(32, 24));
					fm_leftmargin.setBorder(null);
					fm_leftmargin.setHorizontalAlignment(SwingConstants.CENTER);
					fm_leftmargin.setText("12");
					fm_leftmargin.setBackground(Color.white);
					fm_leftmargin.setName("leftmargin");
					fm_panel13.add(fm_leftmargin, cc.xy(1, 1));
				}
				// The left margin sits in column 0, row 1, beside the preview. The right margin is
				// in column 2, row 1, and the bottom margin in column 1, row 2.
				fm_panel5.add(fm_panel13, "cell 0 1");

				//---- fm_PreivewLabel ----
				fm_PreivewLabel.setBackground(new Color(0xf5f6fb));
				fm_PreivewLabel.setBorder(null);
				fm_PreivewLabel.setIcon(new ImageIcon("/Users/jdoe/Pictures/brief.png"));
				fm_PreivewLabel.setName("PreivewLabel");
				// The preview occupies the growing centre cell, so it takes all size changes of
				// the grid.
				fm_panel5.add(fm_PreivewLabel, "cell 1 1");

				//======== fm_panel12 ========
				{
					fm_panel12.setOpaque(false);
					fm_panel12.setBorder(new MatteBorder(0, 1, 0, 0, new Color(0xc7d2d9)));
					fm_panel12.setName("panel12");
					fm_panel12.setLayout(new FormLayout(
						"center:10dlu:grow",
						"default:grow"));

					//---- fm_rightmargin ----
					fm_rightmargin.setPreferredSize(new Dimension(32, 24));
					fm_rightmargin.setBorder(null);
					fm_rightmargin.setHorizontalAlignment(SwingConstants.CENTER);
					fm_rightmargin.setText("12");
					fm_rightmargin.setBackground(Color.white);
					fm_rightmargin.setName("rightmargin");
					fm_panel12.add(fm_rightmargin, cc.xy(1, 1));
				}
				fm_panel5.add(fm_panel12, "cell 2 1");

				//======== fm_panel9 ========
				{
					fm_panel9.setOpaque(false);
					fm_panel9.setBorder(new MatteBorder(1, 0, 0, 1, new Color(0xc7d2d9)));
					fm_panel9.setName("panel9");
					fm_panel9.setLayout(new FormLayout(
						"default:grow",
						"fill:default:grow"));
				}
				fm_panel5.add(fm_panel9, "cell 0 2");

				//======== fm_panel11 ========
				{
					fm_panel11.setOpaque(false);
					fm_panel11.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0xc7d2d9)));
					fm_panel11.setName("panel11");
					fm_panel11.setLayout(new FormLayout(
						"center:default:grow",
						"24px:grow"));

					//---- fm_bottommargin ----
					fm_bottommargin.setPreferredSize(new Dimension(32, 24));
					fm_bottommargin.setBorder(null);
					fm_bottommargin.setHorizontalAlignment(SwingConstants.CENTER);
					fm_bottommargin.setText("12");
					fm_bottommargin.setBackground(Color.white);
					fm_bottommargin.setName("bottommargin");
					fm_panel11.add(fm_bottommargin, cc.xy(1, 1));
				}
				fm_panel5.add(fm_panel11, "cell 1 2");

				//======== fm_panel10 ========
				{
					fm_panel10.setOpaque(false);
					fm_panel10.setBorder(new MatteBorder(1, 1, 0, 0, new Color(0xc7d2d9)));
					fm_panel10.setName("panel10");
					fm_panel10.setLayout(new FormLayout(
						"default:grow",
						"fill:default:grow"));
				}
				fm_panel5.add(fm_panel10, "cell 2 2");
			}
			fm_PosPanel.add(fm_panel5, "cell 0 0");

			//======== fm_panel1 ========
			{
				fm_panel1.setName("panel1");
				// Add and remove sit side by side in row 0. Up and down are stacked in column 0,
				// rows 1 and 2.
				fm_panel1.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"[16,fill][16,center][grow,fill]",
					// rows
					"[16,center]3apt[16apt,shrink 0,bottom]3apt[16apt,shrink 0,center]0[grow,center]0"));

				//---- fm_FestHinzu ----
				fm_FestHinzu.setScale(true);
				// Keeps the existing style bits, adds bold and enlarges by 2 points; a 12pt plain
				// font becomes 14pt bold.
				fm_FestHinzu.setFont(fm_FestHinzu.getFont().deriveFont(fm_FestHinzu.getFont().getStyle() | Font.BOLD, fm_FestHinzu.getFont().getSize() + 2f));
				fm_FestHinzu.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_FestHinzu.setDefaultImage("/icons/plus_16.png");
				fm_FestHinzu.setDisabledImage("/icons/plus_16_disabled.png");
				fm_FestHinzu.setName("FestHinzu");
				fm_panel1.add(fm_FestHinzu, "cell 0 0");

				//---- fm_FestEntfernen ----
				fm_FestEntfernen.setFont(fm_FestEntfernen.getFont().deriveFont(fm_FestEntfernen.getFont().getStyle() | Font.BOLD, fm_FestEntfernen.getFont().getSize() + 2f));
				fm_FestEntfernen.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_FestEntfernen.setSelectedIcon(null);
				fm_FestEntfernen.setDefaultImage("/icons/minus_16.png");
				fm_FestEntfernen.setDisabledImage("/icons/minus_16_disabled.png");
				fm_FestEntfernen.setName("FestEntfernen");
				fm_panel1.add(fm_FestEntfernen, "cell 1 0");

				//---- fm_FestAuf ----
				fm_FestAuf.setDefaultImage("/icons/pfeil_up_center.png");
				fm_FestAuf.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_FestAuf.setDisabledImage("/icons/pfeil_up_center_disabled.png");
				fm_FestAuf.setName("FestAuf");
				fm_panel1.add(fm_FestAuf, "cell 0 1");

				//---- fm_FestAb ----
				fm_FestAb.setDefaultImage("/icons/pfeil_down_center.png");
				fm_FestAb.setSelectedIcon(null);
				fm_FestAb.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_FestAb.setDisabledImage("/icons/pfeil_down_center_disabled.png");
				fm_FestAb.setName("FestAb");
				fm_panel1.add(fm_FestAb, "cell 0 2");
			}
			fm_PosPanel.add(fm_panel1, "cell 0 1");
		}
		add(fm_PosPanel, "cell 1 3");

		//---- fm_OriginalLabel3 ----
		fm_OriginalLabel3.setForeground(Color.darkGray);
		fm_OriginalLabel3.setHorizontalAlignment(SwingConstants.LEFT);
		fm_OriginalLabel3.setText("Alle Folgeseiten:");
		fm_OriginalLabel3.setName("OriginalLabel3");
		// Row 4, spanning both columns, heads the follow-on page list.
		add(fm_OriginalLabel3, "cell 0 4 2 1");

		//======== fm_scrollPane2 ========
		{
			// Both scrollbars are disabled, and row 5 has a fixed 64apt height. Entries that do
			// not fit are cut off with no way to scroll to them.
			fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			fm_scrollPane2.setName("scrollPane2");

			//---- fm_FolgeneFileList ----
			fm_FolgeneFileList.setBorder(null);
			fm_FolgeneFileList.setName("FolgeneFileList");
			fm_scrollPane2.setViewportView(fm_FolgeneFileList);
		}
		add(fm_scrollPane2, "cell 0 5");

		//======== fm_panel3 ========
		{
			fm_panel3.setName("panel3");
			// The repeat expands to 16px, gap, 16px, gap, growing column: five columns. The two
			// buttons use columns 1 and 3 so a gap separates them.
			fm_panel3.setLayout(new FormLayout(
				"2*(16px, $lcgap), default:grow",
				"16px"));

			//---- fm_FolgendeHinzu ----
			fm_FolgendeHinzu.setFont(fm_FolgendeHinzu.getFont().deriveFont(fm_FolgendeHinzu.getFont().getStyle() | Font.BOLD, fm_FolgendeHinzu.getFont().getSize() + 2f));
			fm_FolgendeHinzu.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_FolgendeHinzu.setDefaultImage("/icons/plus_16.png");
			fm_FolgendeHinzu.setDisabledImage("/icons/plus_16_disabled.png");
			fm_FolgendeHinzu.setName("FolgendeHinzu");
			fm_panel3.add(fm_FolgendeHinzu, cc.xy(1, 1));

			//---- fm_FolgendeEntfernen ----
			fm_FolgendeEntfernen.setFont(fm_FolgendeEntfernen.getFont().deriveFont(fm_FolgendeEntfernen.getFont().getStyle() | Font.BOLD, fm_FolgendeEntfernen.getFont().getSize() + 2f));
			fm_FolgendeEntfernen.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_FolgendeEntfernen.setDefaultImage("/icons/minus_16.png");
			fm_FolgendeEntfernen.setDisabledImage("/icons/minus_16_disabled.png");
			fm_FolgendeEntfernen.setName("FolgendeEntfernen");
			fm_panel3.add(fm_FolgendeEntfernen, cc.xy(3, 1));
		}
		add(fm_panel3, "cell 1 5");

		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		// Row 6 spans both columns and separates the content from the button bar.
		add(fm_separator1, "cell 0 6 2 1");

		//======== fm_panel4 ========
		{
			fm_panel4.setName("panel4");
			// Cancel sits on the left. The empty growing column 1 pushes Test and OK to the right,
			// and OK gets a fixed 120apt width.
			fm_panel4.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"[shrink 0,fill][grow,fill][shrink 0,fill][120apt,shrink 0,fill]",
				// rows
				"[24apt,shrink 0,center]"));

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_panel4.add(fm_CancelButton, "cell 0 0");

			//---- fm_TestButton ----
			fm_TestButton.setText("Testen");
			fm_TestButton.setName("TestButton");
			fm_panel4.add(fm_TestButton, "cell 2 0");

			//---- fm_OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setName("OkButton");
			fm_panel4.add(fm_OkButton, "cell 3 0");
		}
		// Row 7, spanning both columns, is the last row of the page.
		add(fm_panel4, "cell 0 7 2 1");
	}

	/**
	 * The fields have no initialisers and are assigned only in initComponents. They are
	 * package-private, so code in this package, including subclasses, can reach them directly.
	 */
	JPanel fm_panel2;
	JLabel fm_label1;
	JCheckBox fm_KeineBriefCheck;
	ZenlatroSeparator fm_OriginalLabel2;
	ZenlatroSeparator fm_OriginalLabel;
	JScrollPane fm_scrollPane1;
	JList fm_FesteFileList;
	JPanel fm_PosPanel;
	JPanel fm_panel5;
	JPanel fm_panel6;
	JPanel fm_panel7;
	/**
	 * The four margin fields match the sides of the preview grid: top, left, right and bottom.
	 */
	JTextField fm_topmargin;
	JPanel fm_panel8;
	JPanel fm_panel13;
	JTextField fm_leftmargin;
	ZenlatroFilePreviewLabel fm_PreivewLabel;
	JPanel fm_panel12;
	JTextField fm_rightmargin;
	JPanel fm_panel9;
	JPanel fm_panel11;
	JTextField fm_bottommargin;
	JPanel fm_panel10;
	JPanel fm_panel1;
	ZenlatroPictureButton fm_FestHinzu;
	ZenlatroPictureButton fm_FestEntfernen;
	ZenlatroPictureButton fm_FestAuf;
	ZenlatroPictureButton fm_FestAb;
	ZenlatroSeparator fm_OriginalLabel3;
	JScrollPane fm_scrollPane2;
	JList fm_FolgeneFileList;
	JPanel fm_panel3;
	ZenlatroPictureButton fm_FolgendeHinzu;
	ZenlatroPictureButton fm_FolgendeEntfernen;
	JSeparator fm_separator1;
	JPanel fm_panel4;
	/**
	 * Cancel, Test and OK have text only; their actions are not set in this class.
	 */
	JButton fm_CancelButton;
	JButton fm_TestButton;
	JButton fm_OkButton;
}
