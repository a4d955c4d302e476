/*
 * Builds a Swing form with no behaviour of its own. It attaches no listeners, models or data, and
 * exposes every component through package-private fields. The root uses BorderLayout: ContentPanel
 * fills the centre and ButtonPanel sits at the bottom. ContentPanel holds two vertical split
 * panes. The left one has a document table on top and, below it, a strip of counters, SVG buttons,
 * a hint label and a combo box above a second table. The right one has a rounded detail panel of
 * caption and value rows and a rounded CardLayout panel that starts empty. The constructor must
 * run initComponents before anything touches a field.
 */
package de.zenlatro.gui.postausgang;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.MRoundPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Extends JPanel and is itself the root container; setOpaque(false) inside initComponents lets the
 * parent's background show through.
 */
public class Ui_PostWorkflowBeaPage extends JPanel {
	
	public Ui_PostWorkflowBeaPage() {
		// Must stay first: every fm_ field is null until initComponents assigns it, so moving any
		// putClientProperty call above it would throw a NullPointerException.
		initComponents();
		
		// JButton.buttonType with the value textured is a client property read by the macOS Aqua
		// look and feel. Six of the eight JButtons get it; PrioButton and WeiterButton keep the
		// default button style.
		fm_DokOeffnenButton.putClientProperty("JButton.buttonType", "textured");
		fm_DokEntfernenButton.putClientProperty("JButton.buttonType", "textured");
		fm_BeaAdresseButton.putClientProperty("JButton.buttonType", "textured");
		fm_BeaProtokollButton.putClientProperty("JButton.buttonType", "textured");
		fm_ZenlatroProtokollButton.putClientProperty("JButton.buttonType", "textured");
		fm_BeaAnschriftUebernehmenButton.putClientProperty("JButton.buttonType", "textured");
	}

	/**
	 * Creates every component first, then configures and nests them from the outside in, attaching
	 * each child to its parent's layout through a MigLayout cell string or a FormLayout
	 * CellConstraints. Each component is named after its field without the fm_ prefix; nothing in
	 * this class reads those names.
	 */
	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_LeftSplitPanel = new JSplitPane();
		fm_panel3 = new JPanel();
		fm_DocumentViewScollPane = new JScrollPane();
		fm_DocumentView = new JTable();
		fm_PostausgangPanel = new JPanel();
		fm_ButtonPanel2 = new JPanel();
		fm_BeaProgressLabel = new JLabel();
		fm_BeaOkLabel = new JLabel();
		fm_BeaFailedLabel = new JLabel();
		fm_EebFailedLabel = new JLabel();
		fm_BeaProgressButton = new ZenlatroSVGButton();
		fm_BeaOkButton = new ZenlatroSVGButton();
		fm_BeaFailedButton = new ZenlatroSVGButton();
		fm_EebFailedButton = new ZenlatroSVGButton();
		fm_BeaHinweisLabel = new JLabel();
		fm_panel1 = new JPanel();
		fm_ZeitAuswahlCombo = new JComboBox<>();
		fm_PostausgangScrollPane = new JScrollPane();
		fm_PostausgangView = new JTable();
		fm_InfoPanel = new JSplitPane();
		fm_BeaSafeIDPanel = new MRoundPanel();
		fm_label2 = new JLabel();
		fm_AkteLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_DokLabel = new JLabel();
		fm_panel5 = new JPanel();
		fm_PrioLabel = new JLabel();
		fm_label6 = new JLabel();
		fm_BeaEmpfängerLabel = new JLabel();
		fm_label5 = new JLabel();
		fm_panel4 = new JPanel();
		fm_SafeIDLabel = new JLabel();
		fm_label4 = new JLabel();
		fm_BeaStrasseLabel = new JLabel();
		fm_BeaPlzOrtLabel = new JLabel();
		fm_label3 = new JLabel();
		fm_ZenlatroEmpfängerLabel = new JLabel();
		fm_ZenlatroStrasseLabel = new JLabel();
		fm_ZenlatroPlzOrtLabel = new JLabel();
		fm_panel2 = new JPanel();
		fm_PrioButton = new JButton();
		fm_BeaAdresseButton = new JButton();
		fm_BeaAnschriftUebernehmenButton = new JButton();
		fm_BeaStatusPanel = new MRoundPanel();
		fm_ButtonPanel = new JPanel();
		fm_DokOeffnenButton = new JButton();
		fm_DokEntfernenButton = new JButton();
		fm_BeaProtokollButton = new JButton();
		fm_ZenlatroProtokollButton = new JButton();
		fm_WeiterButton = new JButton();
		// One CellConstraints instance serves both FormLayout panels, panel5 and panel4; every
		// MigLayout child uses a string constraint instead.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setOpaque(false);
		setName("this");
		// With BorderLayout, CENTER takes all space not used by the SOUTH button row, so resizing
		// the window only changes ContentPanel.
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Two columns 6apt apart. Column 0 grows and holds the left split pane. Column 1 has
			// shrink 0, so the info split pane keeps its preferred width and the left side absorbs
			// any loss of width. The single row grows to full height.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				"0[grow,fill]6apt[shrink 0,fill]0",
				"0[grow,fill]0"));

			//======== LeftSplitPanel ========
			{
				fm_LeftSplitPanel.setOrientation(JSplitPane.VERTICAL_SPLIT);
				// Resize weight 0.7 gives 70 percent of any height change to the top component and
				// 30 percent to the bottom. For example, growing the pane by 100 px adds 70 px to
				// the document table and 30 px to the outgoing area. The divider starts 250 px
				// from the top.
				fm_LeftSplitPanel.setResizeWeight(0.7);
				fm_LeftSplitPanel.setDividerLocation(250);
				fm_LeftSplitPanel.setOpaque(false);
				fm_LeftSplitPanel.setName("LeftSplitPanel");

				//======== panel3 ========
				{
					fm_panel3.setName("panel3");
					fm_panel3.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						"0[grow,fill]0",
						"0[grow,fill]6apt"));

					//======== DocumentViewScollPane ========
					{
						fm_DocumentViewScollPane.setName("DocumentViewScollPane");

						//---- DocumentView ----
						fm_DocumentView.setBorder(null);
						// Only one document row can be selected at a time, so code reading the
						// selection gets at most one selected index.
						fm_DocumentView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
						fm_DocumentView.setName("DocumentView");
						fm_DocumentViewScollPane.setViewportView(fm_DocumentView);
					}
					fm_panel3.add(fm_DocumentViewScollPane, "cell 0 0");
				}
				fm_LeftSplitPanel.setTopComponent(fm_panel3);

				//======== PostausgangPanel ========
				{
					fm_PostausgangPanel.setOpaque(false);
					fm_PostausgangPanel.setName("PostausgangPanel");
					fm_PostausgangPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						"0[grow,fill]0",
						"3apt[shrink 0,center]3apt[grow,fill]0"));

					//======== ButtonPanel2 ========
					{
						fm_ButtonPanel2.setBackground(Color.white);
						fm_ButtonPanel2.setName("ButtonPanel2");
						// Columns 0 to 3 form a counter group 6apt apart. Each count label sits in
						// row 0 above the button with the same column index. Column 4 grows and
						// holds the hint label, and column 5 is 160apt wide for the combo panel.
						// The ! in 20apt! fixes row 0 at exactly 20apt. Row 1 prefers and caps at
						// 30apt.
						fm_ButtonPanel2.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"[shrink 0,fill]6apt" +
							"[shrink 0,fill]6apt" +
							"[shrink 0,fill]6apt" +
							"[shrink 0,fill]24apt" +
							"[grow,fill]12apt" +
							"[160apt,shrink 0,fill]12apt",
							// rows
							"0[20apt!,shrink 0,center]" +
							"0[:30apt:30apt,shrink 0,center]0"));

						//---- BeaProgressLabel ----
						fm_BeaProgressLabel.setText("0");
						fm_BeaProgressLabel.setVerticalAlignment(SwingConstants.TOP);
						fm_BeaProgressLabel.setHorizontalAlignment(SwingConstants.CENTER);
						// deriveFont(float) keeps the family and style and sets the size to the
						// current size minus 2, for example 13pt to 11pt. The same step shrinks
						// the other counter and value labels.
						fm_BeaProgressLabel.setFont(fm_BeaProgressLabel.getFont().deriveFont(fm_BeaProgressLabel.getFont().getSize() - 2f));
						fm_BeaProgressLabel.setForeground(Color.darkGray);
						fm_BeaProgressLabel.setName("BeaProgressLabel");
						// MigLayout cells are column first, then row, counting from 0: cell 0 0 is
						// column 0, row 0, directly above BeaProgressButton at cell 0 1.
						fm_ButtonPanel2.add(fm_BeaProgressLabel, "cell 0 0");

						//---- BeaOkLabel ----
						fm_BeaOkLabel.setText("0");
						fm_BeaOkLabel.setVerticalAlignment(SwingConstants.TOP);
						fm_BeaOkLabel.setHorizontalAlignment(SwingConstants.CENTER);
						fm_BeaOkLabel.setFont(fm_BeaOkLabel.getFont().deriveFont(fm_BeaOkLabel.getFont().getSize() - 2f));
						fm_BeaOkLabel.setForeground(Color.darkGray);
						fm_BeaOkLabel.setName("BeaOkLabel");
						fm_ButtonPanel2.add(fm_BeaOkLabel, "cell 1 0");

						//---- BeaFailedLabel ----
						fm_BeaFailedLabel.setText("0");
						fm_BeaFailedLabel.setVerticalAlignment(SwingConstants.TOP);
						fm_BeaFailedLabel.setHorizontalAlignment(SwingConstants.CENTER);
						fm_BeaFailedLabel.setFont(fm_BeaFailedLabel.getFont().deriveFont(fm_BeaFailedLabel.getFont().getSize() - 2f));
						fm_BeaFailedLabel.setForeground(Color.darkGray);
						fm_BeaFailedLabel.setName("BeaFailedLabel");
						fm_ButtonPanel2.add(fm_BeaFailedLabel, "cell 2 0");

						//---- EebFailedLabel ----
						fm_EebFailedLabel.setText("0");
						fm_EebFailedLabel.setVerticalAlignment(SwingConstants.TOP);
						fm_EebFailedLabel.setHorizontalAlignment(SwingConstants.CENTER);
						fm_EebFailedLabel.setFont(fm_EebFailedLabel.getFont().deriveFont(fm_EebFailedLabel.getFont().getSize() - 2f));
						fm_EebFailedLabel.setForeground(Color.darkGray);
						fm_EebFailedLabel.setName("EebFailedLabel");
						fm_ButtonPanel2.add(fm_EebFailedLabel, "cell 3 0");

						//---- BeaProgressButton ----
						fm_BeaProgressButton.setToolTipText("<html><p>Alle Dokumente, die zum Versenden<br />an das BeA vorgesehen sind.</p></html>");
						// Only BeaProgressButton and BeaOkButton get the 0xeeeeee background; the
						// two failed buttons keep their default background.
						fm_BeaProgressButton.setBackground(new Color(0xeeeeee));
						fm_BeaProgressButton.setNoText(true);
						fm_BeaProgressButton.setWidthFactor(1.0F);
						fm_BeaProgressButton.setIconHeight(24);
						fm_BeaProgressButton.setIconWidth(24);
						// The pressed and selected states are given the same file here and on the
						// other three SVG buttons.
						fm_BeaProgressButton.setPressedUri("tool/VersandWirdPressed.svg");
						fm_BeaProgressButton.setSelectedUri("tool/VersandWirdPressed.svg");
						fm_BeaProgressButton.setEnabledUri("tool/VersandWirdRegular.svg");
						fm_BeaProgressButton.setHooverUri("tool/VersandWirdHover.svg");
						fm_BeaProgressButton.setName("BeaProgressButton");
						fm_ButtonPanel2.add(fm_BeaProgressButton, "cell 0 1");

						//---- BeaOkButton ----
						fm_BeaOkButton.setToolTipText("<html><p>Alle Dokumente, die <b>heute</b> <br /> erfolgreich mit BeA versendet wurden</p></html>");
						fm_BeaOkButton.setBackground(new Color(0xeeeeee));
						fm_BeaOkButton.setNoText(true);
						fm_BeaOkButton.setSVGIconTextGap(0.0F);
						fm_BeaOkButton.setWidthFactor(1.0F);
						fm_BeaOkButton.setIconHeight(24);
						fm_BeaOkButton.setIconWidth(24);
						fm_BeaOkButton.setEnabledUri("tool/VersandOkRegular.svg");
						fm_BeaOkButton.setHooverUri("tool/VersandOkHover.svg");
						fm_BeaOkButton.setPressedUri("tool/VersandOkPressed.svg");
						fm_BeaOkButton.setSelectedUri("tool/VersandOkPressed.svg");
						fm_BeaOkButton.setName("BeaOkButton");
						fm_ButtonPanel2.add(fm_BeaOkButton, "cell 1 1");

						//---- BeaFailedButton ----
						fm_BeaFailedButton.setToolTipText("<html><p>Alle Dokumente, die <b>heute nicht</b> an<br />das BeA versendet werden konnten</p></html>");
						fm_BeaFailedButton.setNoText(true);
						fm_BeaFailedButton.setSVGIconTextGap(0.0F);
						fm_BeaFailedButton.setWidthFactor(1.0F);
						fm_BeaFailedButton.setIconHeight(24);
						fm_BeaFailedButton.setIconWidth(24);
						fm_BeaFailedButton.setEnabledUri("tool/VersandFailedRegular.svg");
						fm_BeaFailedButton.setHooverUri("tool/VersandFailedHover.svg");
						fm_BeaFailedButton.setPressedUri("tool/VersandFailedPressed.svg");
						fm_BeaFailedButton.setSelectedUri("tool/VersandFailedPressed.svg");
						fm_BeaFailedButton.setName("BeaFailedButton");
						fm_ButtonPanel2.add(fm_BeaFailedButton, "cell 2 1");

						//---- EebFailedButton ----
						fm_EebFailedButton.setToolTipText("<html><p>Alle Dokumente, die <b>heute nicht</b> an<br />das BeA versendet werden konnten</p></html>");
						fm_EebFailedButton.setNoText(true);
						fm_EebFailedButton.setSVGIconTextGap(0.0F);
						fm_EebFailedButton.setWidthFactor(1.0F);
						fm_EebFailedButton.setIconHeight(24);
						fm_EebFailedButton.setIconWidth(24);
						fm_EebFailedButton.setEnabledUri("tool/VersandFailedEebRegular.svg");
						fm_EebFailedButton.setHooverUri("tool/VersandFailedEebHover.svg");
						fm_EebFailedButton.setPressedUri("tool/VersandFailedEebPressed.svg");
						fm_EebFailedButton.setSelectedUri("tool/VersandFailedEebPressed.svg");
						// Of the four SVG buttons, this is the only one set selected at
						// construction.
						fm_EebFailedButton.setSelected(true);
						fm_EebFailedButton.setName("EebFailedButton");
						fm_ButtonPanel2.add(fm_EebFailedButton, "cell 3 1");

						//---- BeaHinweisLabel ----
						fm_BeaHinweisLabel.setText("<html><p style=\"margin:0;font-size:0.9em;color:#444444;\">%s</p></html>");
						fm_BeaHinweisLabel.setVerticalAlignment(SwingConstants.BOTTOM);
						fm_BeaHinweisLabel.setName("BeaHinweisLabel");
						// cell 4 0 1 2 places the label in column 4, one column wide and spanning
						// both rows. Aligny bottom with growy 0 keeps it at its own height pinned
						// to the bottom of that span. gapy 0 3apt leaves 3apt beneath it, and gapx
						// 0 0 removes horizontal gaps.
						fm_ButtonPanel2.add(fm_BeaHinweisLabel, "cell 4 0 1 2,aligny bottom,growy 0,gapx 0 0,gapy 0 3apt");

						//======== panel1 ========
						{
							fm_panel1.setName("panel1");
							// One column with a minimum and preferred width of 150apt that may
							// grow; the combo fills it.
							fm_panel1.setLayout(new MigLayout(
								"insets 0,hidemode 3",
								"0[150apt,grow,fill]0",
								"0[shrink 0,center]0"));

							//---- ZeitAuswahlCombo ----
							fm_ZeitAuswahlCombo.setFont(fm_ZeitAuswahlCombo.getFont().deriveFont(fm_ZeitAuswahlCombo.getFont().getSize() - 1f));
							fm_ZeitAuswahlCombo.setName("ZeitAuswahlCombo");
							fm_panel1.add(fm_ZeitAuswahlCombo, "cell 0 0");
						}
						// Spans both rows of column 5, so the combo panel covers the full height
						// of the counter strip.
						fm_ButtonPanel2.add(fm_panel1, "cell 5 0 1 2");
					}
					fm_PostausgangPanel.add(fm_ButtonPanel2, "cell 0 0");

					//======== PostausgangScrollPane ========
					{
						fm_PostausgangScrollPane.setOpaque(false);
						fm_PostausgangScrollPane.setName("PostausgangScrollPane");

						//---- PostausgangView ----
						fm_PostausgangView.setBorder(null);
						// Both the table and its scroll pane are set non-opaque.
						fm_PostausgangView.setOpaque(false);
						fm_PostausgangView.setName("PostausgangView");
						fm_PostausgangScrollPane.setViewportView(fm_PostausgangView);
					}
					fm_PostausgangPanel.add(fm_PostausgangScrollPane, "cell 0 1");
				}
				fm_LeftSplitPanel.setBottomComponent(fm_PostausgangPanel);
			}
			fm_ContentPanel.add(fm_LeftSplitPanel, "cell 0 0");

			//======== InfoPanel ========
			{
				fm_InfoPanel.setOpaque(false);
				// No resize weight is set, so the JSplitPane default of 0 gives any extra height
				// to the bottom status panel while the detail panel keeps its size.
				fm_InfoPanel.setOrientation(JSplitPane.VERTICAL_SPLIT);
				fm_InfoPanel.setName("InfoPanel");

				//======== BeaSafeIDPanel ========
				{
					fm_BeaSafeIDPanel.setArc(12);
					fm_BeaSafeIDPanel.setThickness(0);
					fm_BeaSafeIDPanel.setBackground(new Color(0xf3f3f6));
					fm_BeaSafeIDPanel.setName("BeaSafeIDPanel");
					// Two value columns after a 6apt margin. Column 0 is exactly 120apt for
					// captions. Column 1 is fixed at 275apt for values, because the ! sets
					// minimum, preferred and maximum alike, so its grow cannot widen it. The
					// eleven rows hold, in order: Akte, Dokument, the priority panel, Empfänger,
					// SafeID, two postbox rows, three rows for the assigned address, and the
					// button panel. An 18apt gap precedes the button panel. Rows written as
					// :20apt:20apt prefer and cap at 20apt; the SafeID row has no cap.
					fm_BeaSafeIDPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"6apt" +
						"[120apt!,shrink 0,fill]6apt" +
						"[275apt!,grow,fill]6apt",
						// rows
						"0[:20apt:20apt,shrink 0,center]3apt" +
						"[:20apt:20apt,shrink 0,center]3apt" +
						"[shrink 0,center]6apt" +
						"[:20apt:20apt,shrink 0,center]3apt" +
						"[shrink 0,center]3apt" +
						"[:12apt:20apt,shrink 0,center]0" +
						"[:20apt:20apt,shrink 0,center]6apt" +
						"[:20apt:20apt,shrink 0,center]0" +
						"[:20apt:20apt,shrink 0,center]0" +
						"[:20apt:20apt,shrink 0,center]18apt" +
						"[shrink 0,center]6apt"));

					//---- label2 ----
					fm_label2.setText("Akte:");
					// deriveFont(style, size) ORs BOLD into the current style and lowers the size
					// by 2, so a plain 13pt font becomes bold 11pt and an italic one stays italic.
					// All six caption labels use this and the colour 0x283273.
					fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getStyle() | Font.BOLD, fm_label2.getFont().getSize() - 2f));
					fm_label2.setForeground(new Color(0x283273));
					fm_label2.setName("label2");
					fm_BeaSafeIDPanel.add(fm_label2, "cell 0 0");

					//---- AkteLabel ----
					fm_AkteLabel.setFont(fm_AkteLabel.getFont().deriveFont(fm_AkteLabel.getFont().getSize() - 2f));
					fm_AkteLabel.setName("AkteLabel");
					// Value labels get no text here; they stay empty until other code sets them.
					fm_BeaSafeIDPanel.add(fm_AkteLabel, "cell 1 0");

					//---- label1 ----
					fm_label1.setText("Dokument: ");
					fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getStyle() | Font.BOLD, fm_label1.getFont().getSize() - 2f));
					fm_label1.setForeground(new Color(0x283273));
					fm_label1.setName("label1");
					fm_BeaSafeIDPanel.add(fm_label1, "cell 0 1");

					//---- DokLabel ----
					fm_DokLabel.setFont(fm_DokLabel.getFont().deriveFont(fm_DokLabel.getFont().getSize() - 2f));
					fm_DokLabel.setName("DokLabel");
					fm_BeaSafeIDPanel.add(fm_DokLabel, "cell 1 1");

					//======== panel5 ========
					{
						fm_panel5.setOpaque(false);
						fm_panel5.setName("panel5");
						// Two FormLayout columns: the first is at least 50px and grows, the second
						// takes default width and stays empty. FormLayout indices start at 1, so
						// cc.xy(1, 1) is the first column and row, unlike MigLayout's 0-based
						// cells.
						fm_panel5.setLayout(new FormLayout(
							"50px:grow, default",
							"pref:grow"));

						//---- PrioLabel ----
						fm_PrioLabel.setText("Eilt");
						fm_PrioLabel.setFont(fm_PrioLabel.getFont().deriveFont(fm_PrioLabel.getFont().getSize() - 2f));
						fm_PrioLabel.setName("PrioLabel");
						fm_panel5.add(fm_PrioLabel, cc.xy(1, 1));
					}
					// cell 0 2 2 1 spans both columns of row 2, so the priority label can sit
					// under the caption column and extend into the value column.
					fm_BeaSafeIDPanel.add(fm_panel5, "cell 0 2 2 1");

					//---- label6 ----
					fm_label6.setText("Empfänger:");
					fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getStyle() | Font.BOLD, fm_label6.getFont().getSize() - 2f));
					fm_label6.setForeground(new Color(0x283273));
					fm_label6.setName("label6");
					fm_BeaSafeIDPanel.add(fm_label6, "cell 0 3");

					//---- BeaEmpfängerLabel ----
					fm_BeaEmpfängerLabel.setFont(fm_BeaEmpfängerLabel.getFont().deriveFont(fm_BeaEmpfängerLabel.getFont().getSize() - 2f));
					fm_BeaEmpfängerLabel.setName("BeaEmpfängerLabel");
					fm_BeaSafeIDPanel.add(fm_BeaEmpfängerLabel, "cell 1 3");

					//---- label5 ----
					fm_label5.setText("SafeID:");
					fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getStyle() | Font.BOLD, fm_label5.getFont().getSize() - 2f));
					fm_label5.setForeground(new Color(0x283273));
					fm_label5.setName("label5");
					fm_BeaSafeIDPanel.add(fm_label5, "cell 0 4");

					//======== panel4 ========
					{
						fm_panel4.setOpaque(false);
						fm_panel4.setName("panel4");
						// One FormLayout column at least 50 dialog units wide that grows. Dialog
						// units scale with the font, so the minimum width follows the font size.
						fm_panel4.setLayout(new FormLayout(
							"50dlu:grow",
							"default:grow"));

						//---- SafeIDLabel ----
						fm_SafeIDLabel.setText("sdf sdf sdfsad f sadf sadf sadf sadf sadf sadf sadf sadf sadf sadf sdafs df");
						fm_SafeIDLabel.setFont(fm_SafeIDLabel.getFont().deriveFont(fm_SafeIDLabel.getFont().getSize() - 2f));
						fm_SafeIDLabel.setForeground(Color.gray);
						fm_SafeIDLabel.setName("SafeIDLabel");
						fm_panel4.add(fm_SafeIDLabel, cc.xy(1, 1));
					}
					// The SafeID value is wrapped in panel4 and placed in the value column of row
					// 4, the only detail row without a 20apt height cap.
					fm_BeaSafeIDPanel.add(fm_panel4, "cell 1 4");

					//---- label4 ----
					fm_label4.setText("beA-Postfach:");
					fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getStyle() | Font.BOLD, fm_label4.getFont().getSize() - 2f));
					fm_label4.setForeground(new Color(0x283273));
					fm_label4.setName("label4");
					fm_BeaSafeIDPanel.add(fm_label4, "cell 0 5");

					//---- BeaStrasseLabel ----
					fm_BeaStrasseLabel.setFont(fm_BeaStrasseLabel.getFont().deriveFont(fm_BeaStrasseLabel.getFont().getSize() - 2f));
					fm_BeaStrasseLabel.setName("BeaStrasseLabel");
					fm_BeaSafeIDPanel.add(fm_BeaStrasseLabel, "cell 1 5");

					//---- BeaPlzOrtLabel ----
					fm_BeaPlzOrtLabel.setFont(fm_BeaPlzOrtLabel.getFont().deriveFont(fm_BeaPlzOrtLabel.getFont().getSize() - 2f));
					fm_BeaPlzOrtLabel.setName("BeaPlzOrtLabel");
					// The postbox address uses two value rows with an empty caption cell in column
					// 0 of the second one; the assigned address below uses three rows the same
					// way.
					fm_BeaSafeIDPanel.add(fm_BeaPlzOrtLabel, "cell 1 6");

					//---- label3 ----
					fm_label3.setText("ist zugeordnet:");
					fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getStyle() | Font.BOLD, fm_label3.getFont().getSize() - 2f));
					fm_label3.setForeground(new Color(0x283273));
					fm_label3.setName("label3");
					fm_BeaSafeIDPanel.add(fm_label3, "cell 0 7");

					//---- ZenlatroEmpfängerLabel ----
					fm_ZenlatroEmpfängerLabel.setFont(fm_ZenlatroEmpfängerLabel.getFont().deriveFont(fm_ZenlatroEmpfängerLabel.getFont().getSize() - 2f));
					fm_ZenlatroEmpfängerLabel.setName("ZenlatroEmpfängerLabel");
					fm_BeaSafeIDPanel.add(fm_ZenlatroEmpfängerLabel, "cell 1 7");

					//---- ZenlatroStrasseLabel ----
					fm_ZenlatroStrasseLabel.setFont(fm_ZenlatroStrasseLabel.getFont().deriveFont(fm_ZenlatroStrasseLabel.getFont().getSize() - 2f));
					fm_ZenlatroStrasseLabel.setName("ZenlatroStrasseLabel");
					fm_BeaSafeIDPanel.add(fm_ZenlatroStrasseLabel, "cell 1 8");

					//---- ZenlatroPlzOrtLabel ----
					fm_ZenlatroPlzOrtLabel.setFont(fm_ZenlatroPlzOrtLabel.getFont().deriveFont(fm_ZenlatroPlzOrtLabel.getFont().getSize() - 2f));
					fm_ZenlatroPlzOrtLabel.setName("ZenlatroPlzOrtLabel");
					fm_BeaSafeIDPanel.add(fm_ZenlatroPlzOrtLabel, "cell 1 9");

					//======== panel2 ========
					{
						fm_panel2.setOpaque(false);
						fm_panel2.setName("panel2");
						// Column 0 grows and stays empty, pushing the three buttons in columns 1
						// to 3 to the right edge with 6apt between them. The 3apt after the row
						// adds space below the buttons.
						fm_panel2.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							"0[grow,fill]0[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]0",
							"0[shrink 0,center]3apt"));

						//---- PrioButton ----
						fm_PrioButton.setText("Sendungspriorität");
						fm_PrioButton.setName("PrioButton");
						fm_panel2.add(fm_PrioButton, "cell 1 0");

						//---- BeaAdresseButton ----
						fm_BeaAdresseButton.setText("SafeID suchen");
						fm_BeaAdresseButton.setName("BeaAdresseButton");
						fm_panel2.add(fm_BeaAdresseButton, "cell 2 0");

						//---- BeaAnschriftUebernehmenButton ----
						fm_BeaAnschriftUebernehmenButton.setText("Anschrift übernehmen");
						fm_BeaAnschriftUebernehmenButton.setName("BeaAnschriftUebernehmenButton");
						fm_panel2.add(fm_BeaAnschriftUebernehmenButton, "cell 3 0");
					}
					// cell 0 10 2 1 spans both columns of the last row, so the button strip gets
					// the full width of the detail panel.
					fm_BeaSafeIDPanel.add(fm_panel2, "cell 0 10 2 1");
				}
				fm_InfoPanel.setTopComponent(fm_BeaSafeIDPanel);

				//======== BeaStatusPanel ========
				{
					fm_BeaStatusPanel.setBackground(new Color(0xf3f3f6));
					fm_BeaStatusPanel.setThickness(0);
					fm_BeaStatusPanel.setArc(12);
					fm_BeaStatusPanel.setName("BeaStatusPanel");
					// CardLayout with no cards added here, so the status panel shows nothing until
					// cards are added. CardLayout then shows the first card added.
					fm_BeaStatusPanel.setLayout(new CardLayout());
				}
				fm_InfoPanel.setBottomComponent(fm_BeaStatusPanel);
			}
			fm_ContentPanel.add(fm_InfoPanel, "cell 1 0");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// Seven columns, indexed 0 to 6. Buttons sit in 0, 1, 3, 4 and 6. Column 2 grows and
			// stays empty, which pushes the protocol buttons and WeiterButton to the right edge.
			// Column 5 is an empty fixed spacer between ZenlatroProtokollButton and WeiterButton.
			// Adding or removing a column shifts every later cell index.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt" +
				"[100apt,shrink 0,fill]12apt" +
				"[100apt,shrink 0,fill]0" +
				"[200apt,grow,fill]0" +
				"[100apt,shrink 0,fill]12apt" +
				"[shrink 0,fill]12apt" +
				"[200apt,fill]0" +
				"[100apt,shrink 0,fill]12apt",
				// rows
				"12apt" +
				"[shrink 0,center]0"));

			//---- DokOeffnenButton ----
			fm_DokOeffnenButton.setText("Öffnen");
			fm_DokOeffnenButton.setName("DokOeffnenButton");
			// Column indices must match the layout spec above: the two document buttons use
			// columns 0 and 1.
			fm_ButtonPanel.add(fm_DokOeffnenButton, "cell 0 0");

			//---- DokEntfernenButton ----
			fm_DokEntfernenButton.setText("Entfernen");
			fm_DokEntfernenButton.setName("DokEntfernenButton");
			fm_ButtonPanel.add(fm_DokEntfernenButton, "cell 1 0");

			//---- BeaProtokollButton ----
			fm_BeaProtokollButton.setText("beA Protokoll");
			fm_BeaProtokollButton.setName("BeaProtokollButton");
			fm_ButtonPanel.add(fm_BeaProtokollButton, "cell 3 0");

			//---- ZenlatroProtokollButton ----
			fm_ZenlatroProtokollButton.setText("Zenlatro Protokoll");
			fm_ZenlatroProtokollButton.setName("ZenlatroProtokollButton");
			fm_ButtonPanel.add(fm_ZenlatroProtokollButton, "cell 4 0");

			//---- WeiterButton ----
			fm_WeiterButton.setText("Ausführen");
			fm_WeiterButton.setName("WeiterButton");
			// The button labelled Ausführen sits in column 6, to the right of the empty spacer
			// column 5.
			fm_ButtonPanel.add(fm_WeiterButton, "cell 6 0");
		}
		// SOUTH gives the button row its preferred height across the full width, below
		// ContentPanel.
		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}

	/**
	 * The fields are package-private, so other classes in de.zenlatro.gui.postausgang can reach the
	 * components directly. All of them are assigned only in initComponents.
	 */
	JPanel fm_ContentPanel;
	JSplitPane fm_LeftSplitPanel;
	JPanel fm_panel3;
	JScrollPane fm_DocumentViewScollPane;
	JTable fm_DocumentView;
	JPanel fm_PostausgangPanel;
	JPanel fm_ButtonPanel2;
	/**
	 * Each count label pairs by column with an SVG button below it: Progress in column 0, Ok in 1,
	 * Failed in 2, EebFailed in 3.
	 */
	JLabel fm_BeaProgressLabel;
	JLabel fm_BeaOkLabel;
	JLabel fm_BeaFailedLabel;
	JLabel fm_EebFailedLabel;
	ZenlatroSVGButton fm_BeaProgressButton;
	ZenlatroSVGButton fm_BeaOkButton;
	ZenlatroSVGButton fm_BeaFailedButton;
	ZenlatroSVGButton fm_EebFailedButton;
	JLabel fm_BeaHinweisLabel;
	JPanel fm_panel1;
	/**
	 * Declared as a raw JComboBox and given no items or model here, so it starts empty.
	 */
	JComboBox fm_ZeitAuswahlCombo;
	JScrollPane fm_PostausgangScrollPane;
	JTable fm_PostausgangView;
	/**
	 * Despite its name, this is a vertical JSplitPane whose top component is BeaSafeIDPanel and
	 * whose bottom component is BeaStatusPanel.
	 */
	JSplitPane fm_InfoPanel;
	MRoundPanel fm_BeaSafeIDPanel;
	JLabel fm_label2;
	JLabel fm_AkteLabel;
	JLabel fm_label1;
	JLabel fm_DokLabel;
	JPanel fm_panel5;
	JLabel fm_PrioLabel;
	JLabel fm_label6;
	JLabel fm_BeaEmpfängerLabel;
	JLabel fm_label5;
	JPanel fm_panel4;
	JLabel fm_SafeIDLabel;
	JLabel fm_label4;
	JLabel fm_BeaStrasseLabel;
	JLabel fm_BeaPlzOrtLabel;
	JLabel fm_label3;
	JLabel fm_ZenlatroEmpfängerLabel;
	JLabel fm_ZenlatroStrasseLabel;
	JLabel fm_ZenlatroPlzOrtLabel;
	JPanel fm_panel2;
	JButton fm_PrioButton;
	JButton fm_BeaAdresseButton;
	JButton fm_BeaAnschriftUebernehmenButton;
	/**
	 * Its layout is a CardLayout, so cards added to this panel are switched through the CardLayout
	 * returned by getLayout().
	 */
	MRoundPanel fm_BeaStatusPanel;
	JPanel fm_ButtonPanel;
	JButton fm_DokOeffnenButton;
	JButton fm_DokEntfernenButton;
	JButton fm_BeaProtokollButton;
	JButton fm_ZenlatroProtokollButton;
	JButton fm_WeiterButton;
}
