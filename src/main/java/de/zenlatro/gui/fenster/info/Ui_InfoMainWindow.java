/*
 * Builds a modal message dialog with three parts: a top toolbar of filter controls (category, read
 * status, period, text search) plus print and settings buttons, a split pane with an item table on
 * the left and a header-plus-HTML reader on the right, and a bottom bar of message action buttons.
 * Both constructors run InitAll. InitAll sets the title style and glass pane, lets initComponents
 * create, lay out, pack and position every widget, and then styles the toolbar and bottom-bar
 * buttons through fields that now exist. The class declares no listeners and exposes every widget
 * as a protected field.
 */
package de.zenlatro.gui.fenster.info;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.components.FinalGlassPane;
import de.zenlatro.swing.helper.NewMacUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Window;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_InfoMainWindow extends JDialog
{
	/**
	 * Every widget field stays null until initComponents assigns it inside the constructor, so
	 * code that touches them must run after InitAll.
	 */
	protected ZenlatroToolbarPanel fm_Toolbar;
	protected JPanel fm_panel1;
	protected JLabel fm_label1;
	protected JComboBox fm_KategorieCombo;
	protected JLabel fm_label4;
	protected JComboBox fm_StatusCombo;
	protected JLabel fm_label2;
	protected JComboBox fm_ZeitraumCombo;
	protected JLabel fm_label3;
	protected JTextField fm_InhaltTextEdit;
	protected ZenlatroSVGButton fm_DruckenButton;
	protected ZenlatroSVGButton fm_EinstellungButton;
	protected JPanel fm_ContentPane;
	protected JSplitPane fm_InhaltPanel;
	protected JPanel fm_LeftPanel;
	protected JScrollPane fm_ItemViewScrollPane;
	protected JTable fm_ItemView;
	protected JPanel fm_RightPanel;
	protected JPanel fm_HeaderPanel;
	protected JLabel fm_label7;
	protected JLabel fm_KategorieLabel;
	protected JLabel fm_label8;
	protected JLabel fm_DatumLabel;
	protected JPanel fm_panel2;
	protected JButton fm_ObjectOeffnenButton;
	protected JLabel fm_label9;
	protected JLabel fm_ZeitLabel;
	protected JSeparator fm_HeaderSeparator;
	protected JScrollPane fm_HtmlScrollPane;
	protected JEditorPane fm_HtmlView;
	protected ZenlatroToolbarPanel fm_ButtonPanel;
	protected JButton fm_NachrichtSendenButton;
	protected JButton fm_MerkenButton;
	protected JButton fm_LoeschenButton;
	protected JButton fm_BestaetigenButton;
	protected JButton fm_SchliessenButton;



	/**
	 * Without an owner, the final setLocationRelativeTo(getOwner()) receives null and centres the
	 * dialog on the screen.
	 */
	public Ui_InfoMainWindow()
	{
		InitAll();
	}



	/**
	 * With an owner, the packed dialog is centred over that window.
	 */
	public Ui_InfoMainWindow(Window owner)
	{
		super(owner);
		InitAll();
	}



	/**
	 * Order matters: initComponents must come before makeMacToolbar, InstallWindowDragger,
	 * SetBottombarButton and SetBottomBar, because each of them dereferences a field that is null
	 * until initComponents runs and would throw a NullPointerException.
	 */
	private void InitAll()
	{
		NewMacUtils.makeMacTitle(getRootPane());
		setGlassPane(new FinalGlassPane(this));
		initComponents();
		NewMacUtils.makeMacToolbar(fm_Toolbar);
		fm_Toolbar.InstallWindowDragger(this);
		SetBottombarButton(fm_MerkenButton);
		SetBottombarButton(fm_SchliessenButton);
		SetBottombarButton(fm_NachrichtSendenButton);
		SetBottombarButton(fm_LoeschenButton);
		SetBottombarButton(fm_BestaetigenButton);
		// The open button gets the plain textured type, not the segmented style given to the five
		// bottom-bar buttons above.
		fm_ObjectOeffnenButton.putClientProperty("JButton.buttonType", "textured");
		fm_ButtonPanel.SetBottomBar();
	}



	/**
	 * Stores two client properties that a look and feel which understands them reads: a segmented
	 * textured button type with segment position "alone", meaning it is not joined to neighbouring
	 * segments.
	 */
	private void SetBottombarButton(JButton button)
	{
		button.putClientProperty("JButton.buttonType", "segmentedTextured");
		button.putClientProperty("JButton.segmentPosition", "alone");
	}



	/**
	 * initializing the visual designer contents
	 */
	private void initComponents()
	{
		fm_Toolbar = new ZenlatroToolbarPanel();
		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_KategorieCombo = new JComboBox<>();
		fm_label4 = new JLabel();
		fm_StatusCombo = new JComboBox<>();
		fm_label2 = new JLabel();
		fm_ZeitraumCombo = new JComboBox<>();
		fm_label3 = new JLabel();
		fm_InhaltTextEdit = new JTextField();
		fm_DruckenButton = new ZenlatroSVGButton();
		fm_EinstellungButton = new ZenlatroSVGButton();
		fm_ContentPane = new JPanel();
		fm_InhaltPanel = new JSplitPane();
		fm_LeftPanel = new JPanel();
		fm_ItemViewScrollPane = new JScrollPane();
		fm_ItemView = new JTable();
		fm_RightPanel = new JPanel();
		fm_HeaderPanel = new JPanel();
		fm_label7 = new JLabel();
		fm_KategorieLabel = new JLabel();
		fm_label8 = new JLabel();
		fm_DatumLabel = new JLabel();
		fm_panel2 = new JPanel();
		fm_ObjectOeffnenButton = new JButton();
		fm_label9 = new JLabel();
		fm_ZeitLabel = new JLabel();
		fm_HeaderSeparator = new JSeparator();
		fm_HtmlScrollPane = new JScrollPane();
		fm_HtmlView = new JEditorPane();
		fm_ButtonPanel = new ZenlatroToolbarPanel();
		fm_NachrichtSendenButton = new JButton();
		fm_MerkenButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_BestaetigenButton = new JButton();
		fm_SchliessenButton = new JButton();
		// This single CellConstraints instance is used only for the FormLayout placement inside
		// panel2; every other panel places components with MigLayout cell strings.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setModal(true);
		setName("this");
		// The content pane uses BorderLayout with the toolbar at NORTH and the content panel at
		// CENTER, so resizing gives all extra space to the content.
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		// ======== Toolbar ========
		{
			fm_Toolbar.setBorder(null);
			// Color(int, true) reads alpha from bits 24 to 31, which are zero in 0xeeeee4, so this
			// background is fully transparent; with setOpaque(false) the toolbar shows whatever
			// lies behind it.
			fm_Toolbar.setBackground(new Color(0xeeeee4, true));
			fm_Toolbar.setOpaque(false);
			fm_Toolbar.setName("Toolbar");
			// There are six columns with zero gaps. Columns 0, 2 and 5 are spacers: the outer ones
			// are 6 to 12 points wide, and column 2 has grow weight 50, so it takes half the extra
			// width that column 1 takes. The filter panel sits in growing column 1, and the print
			// and settings buttons sit in the non-shrinking columns 3 and 4. The single row is at
			// least 60 pixels tall and is followed by a 3 point gap.
			fm_Toolbar.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"[6apt:12apt,fill]" +
					"0" +
					"[grow,fill]" +
					"0" +
					"[6apt:n,grow 50,fill]" +
					"0" +
					"[shrink 0,center]" +
					"[shrink 0,fill]" +
					"0" +
					"[6apt:12apt,center]",
				// rows
				"[60:n,center]" +
					"3apt"));

			// ======== panel1 ========
			{
				fm_panel1.setOpaque(false);
				fm_panel1.setName("panel1");
				// The eight columns alternate label and field. Labels never shrink. Each combo
				// column is 120 points minimum and 143 preferred, and the text field column is 155
				// preferred and grows. The gap is 6 points between a label and its field and 12
				// points between pairs, and the row is at least 40 points high.
				fm_panel1.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"[shrink 0,fill]" +
						"6apt" +
						"[120apt:143apt,shrink 0,fill]" +
						"12apt" +
						"[shrink 0,fill]" +
						"6apt" +
						"[120apt:143apt,shrink 0,fill]" +
						"12apt" +
						"[shrink 0,fill]" +
						"6apt" +
						"[120apt:143apt,shrink 0,fill]" +
						"12apt" +
						"[shrink 0,fill]" +
						"6apt" +
						"[120apt:155apt,grow 50,fill]",
					// rows
					"[40apt:n,shrink 0,center]"));

				// ---- label1 ----
				fm_label1.setText("Kategorie:");
				// deriveFont with a float argument changes only the size, so a 13 point font
				// becomes 11 points; the int overload used for the header labels changes the style
				// instead.
				fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
				fm_label1.setName("label1");
				// Cell indices count only bracketed columns, so "cell 1 0" is the second column
				// even though gap strings sit between the brackets.
				fm_panel1.add(fm_label1, "cell 0 0");

				// ---- KategorieCombo ----
				fm_KategorieCombo.setToolTipText("Filtert die Nachrichten nach Kategorien");
				fm_KategorieCombo.setName("KategorieCombo");
				// No model is set here on this combo or on ZeitraumCombo, so both start with an
				// empty default model.
				fm_panel1.add(fm_KategorieCombo, "cell 1 0");

				// ---- label4 ----
				fm_label4.setText("Status:");
				fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
				fm_label4.setName("label4");
				fm_panel1.add(fm_label4, "cell 2 0");

				// ---- StatusCombo ----
				fm_StatusCombo.setModel(new DefaultComboBoxModel<>(new String[] {
					"Alle",
					"Ungelesene",
					"Gelesene",
				}));
				// The fixed status model holds three entries in order (all, unread, read), so
				// selected indices 0 to 2 map to them.
				fm_StatusCombo.setToolTipText("Filtert die Nachricht in gelesene und ungelesene.");
				fm_StatusCombo.setName("StatusCombo");
				fm_panel1.add(fm_StatusCombo, "cell 3 0");

				// ---- label2 ----
				fm_label2.setText("Zeitraum:");
				fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
				fm_label2.setName("label2");
				fm_panel1.add(fm_label2, "cell 4 0");

				// ---- ZeitraumCombo ----
				fm_ZeitraumCombo.setToolTipText("Filtert die Nachricht nach Zeitraum");
				fm_ZeitraumCombo.setName("ZeitraumCombo");
				fm_panel1.add(fm_ZeitraumCombo, "cell 5 0");

				// ---- label3 ----
				fm_label3.setText("Inhalt:");
				fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
				fm_label3.setName("label3");
				fm_panel1.add(fm_label3, "cell 6 0");

				// ---- InhaltTextEdit ----
				fm_InhaltTextEdit.setFont(fm_InhaltTextEdit.getFont().deriveFont(fm_InhaltTextEdit.getFont().getSize() - 1f));
				fm_InhaltTextEdit.setToolTipText("Sucht nach dem Inhalt der Nachrichten.");
				fm_InhaltTextEdit.setName("InhaltTextEdit");
				fm_panel1.add(fm_InhaltTextEdit, "cell 7 0");
			}
			// The filter panel occupies the growing column 1, so extra toolbar width widens it
			// first; inside it, only the content search field's column grows.
			fm_Toolbar.add(fm_panel1, "cell 1 0");

			// ---- DruckenButton ----
			fm_DruckenButton.setZenlatroStyleOnly(false);
			fm_DruckenButton.setEnabledUri("tool/DruckerRegular.svg");
			fm_DruckenButton.setText("Drucker");
			fm_DruckenButton.setHooverUri("tool/DruckerHover.svg");
			fm_DruckenButton.setPressedUri("tool/DruckerPressed.svg");
			fm_DruckenButton.setWidthFactor(2.0f);
			// A new Font is built from a family name plus the current style and the size reduced
			// by 3, so 13 becomes 10; if that family is not installed, AWT substitutes a default
			// font.
			fm_DruckenButton.setFont(new Font("Nunito", fm_DruckenButton.getFont().getStyle(), fm_DruckenButton.getFont().getSize() - 3));
			fm_DruckenButton.setName("DruckenButton");
			fm_Toolbar.add(fm_DruckenButton, "cell 3 0");

			// ---- EinstellungButton ----
			fm_EinstellungButton.setZenlatroStyleOnly(false);
			fm_EinstellungButton.setText("Einstellungen");
			fm_EinstellungButton.setEnabledUri("tool/System.svg");
			fm_EinstellungButton.setHooverUri("tool/SystemHover.svg");
			fm_EinstellungButton.setPressedUri("tool/SystemPressed.svg");
			fm_EinstellungButton.setFont(new Font("Nunito", fm_EinstellungButton.getFont().getStyle(), fm_EinstellungButton.getFont().getSize() - 3));
			fm_EinstellungButton.setWidthFactor(2.5f);
			fm_EinstellungButton.setName("EinstellungButton");
			fm_Toolbar.add(fm_EinstellungButton, "cell 4 0");
		}
		contentPane.add(fm_Toolbar, BorderLayout.NORTH);

		// ======== ContentPane ========
		{
			// setRequestFocusEnabled(false) hints that mouse clicks on the panel background should
			// not take keyboard focus.
			fm_ContentPane.setRequestFocusEnabled(false);
			fm_ContentPane.setBorder(null);
			fm_ContentPane.setName("ContentPane");
			// There is one growing column and two rows: the split pane in row 0 takes all extra
			// height, and the button bar in row 1 keeps its preferred height.
			fm_ContentPane.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"[grow,fill]",
				// rows
				"[grow,fill]" +
					"[center]"));

			// ======== InhaltPanel ========
			{
				fm_InhaltPanel.setBorder(null);
				fm_InhaltPanel.setBackground(new Color(0xeeeeed));
				// A resize weight of 0.75 gives three quarters of any extra width to the left
				// table side, so widening the split by 200 pixels adds 150 to the list and 50 to
				// the reader.
				fm_InhaltPanel.setResizeWeight(0.75);
				fm_InhaltPanel.setName("InhaltPanel");

				// ======== LeftPanel ========
				{
					fm_LeftPanel.setBorder(null);
					fm_LeftPanel.setName("LeftPanel");
					// This column is 238 pixels because it has no unit, while the right panel uses
					// 238 points; the 550 point preferred row height feeds into the height that
					// pack() chooses.
					fm_LeftPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"[238,grow,fill]",
						// rows
						"[550apt,grow,fill]"));

					// ======== ItemViewScrollPane ========
					{
						// No horizontal scroll bar is ever shown, here or for the HTML view below.
						fm_ItemViewScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
						fm_ItemViewScrollPane.setBorder(null);
						fm_ItemViewScrollPane.setName("ItemViewScrollPane");

						// ---- ItemView ----
						fm_ItemView.setBorder(null);
						fm_ItemView.setName("ItemView");
						fm_ItemViewScrollPane.setViewportView(fm_ItemView);
					}
					fm_LeftPanel.add(fm_ItemViewScrollPane, "cell 0 0");
				}
				fm_InhaltPanel.setLeftComponent(fm_LeftPanel);

				// ======== RightPanel ========
				{
					fm_RightPanel.setBackground(Color.white);
					fm_RightPanel.setBorder(null);
					fm_RightPanel.setName("RightPanel");
					// There are three rows: the header at its natural height, a row of at least 12
					// points with the separator centred in it, and the HTML view at 200 points
					// preferred, which takes all extra height.
					fm_RightPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"[238apt,grow,fill]",
						// rows
						"[fill]" +
							"[12apt:n,center]" +
							"[200apt,grow,fill]"));

					// ======== HeaderPanel ========
					{
						fm_HeaderPanel.setBackground(Color.white);
						fm_HeaderPanel.setName("HeaderPanel");
						// There are three content columns (labels, values, and a growing panel2)
						// framed by 6 point gaps, and three rows with a 12 point top gap and 6
						// point gaps between and below them.
						fm_HeaderPanel.setLayout(new MigLayout(
							"insets 0,hidemode 3,gap 0 0",
							// columns
							"6apt" +
								"[shrink 0,fill]" +
								"6apt" +
								"[shrink 0,fill]" +
								"6apt" +
								"[7,grow,shrink 0,fill]" +
								"6apt",
							// rows
							"12apt" +
								"[center]" +
								"6apt" +
								"[center]" +
								"6apt" +
								"[center]" +
								"6apt"));

						// ---- label7 ----
						fm_label7.setText("Kategorie:");
						// The int overload of deriveFont sets the style, and OR-ing in Font.BOLD
						// keeps any italic flag already present.
						fm_label7.setFont(fm_label7.getFont().deriveFont(fm_label7.getFont().getStyle() | Font.BOLD));
						fm_label7.setName("label7");
						fm_HeaderPanel.add(fm_label7, "cell 0 0");

						// ---- KategorieLabel ----
						fm_KategorieLabel.setText("Neue Akte");
						fm_KategorieLabel.setName("KategorieLabel");
						fm_HeaderPanel.add(fm_KategorieLabel, "cell 1 0");

						// ---- label8 ----
						fm_label8.setText("Datum:");
						fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getStyle() | Font.BOLD));
						fm_label8.setName("label8");
						fm_HeaderPanel.add(fm_label8, "cell 0 1");

						// ---- DatumLabel ----
						fm_DatumLabel.setText("21.09.2015");
						fm_DatumLabel.setName("DatumLabel");
						fm_HeaderPanel.add(fm_DatumLabel, "cell 1 1");

						// ======== panel2 ========
						{
							fm_panel2.setBackground(Color.white);
							fm_panel2.setName("panel2");
							// The single cell is right-aligned, bottom-aligned and growing, so the
							// open button is pushed into panel2's bottom right corner.
							fm_panel2.setLayout(new FormLayout(
								"right:default:grow",
								"bottom:default:grow"));

							// ---- ObjectOeffnenButton ----
							fm_ObjectOeffnenButton.setText("Akte \u00f6ffnen");
							fm_ObjectOeffnenButton.setFont(fm_ObjectOeffnenButton.getFont().deriveFont(fm_ObjectOeffnenButton.getFont().getSize() - 2f));
							fm_ObjectOeffnenButton.setName("ObjectOeffnenButton");
							fm_panel2.add(fm_ObjectOeffnenButton, cc.xy(1, 1));
						}
						// "cell 2 1 1 2" places panel2 at column 2, row 1, spanning one column and
						// two rows, so it sits beside the Datum and Zeit rows; growy stretches it
						// over both rows.
						fm_HeaderPanel.add(fm_panel2, "cell 2 1 1 2,growy");

						// ---- label9 ----
						fm_label9.setText("Zeit:");
						fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getStyle() | Font.BOLD));
						fm_label9.setName("label9");
						fm_HeaderPanel.add(fm_label9, "cell 0 2");

						// ---- ZeitLabel ----
						fm_ZeitLabel.setText("16:30 Uhr");
						fm_ZeitLabel.setName("ZeitLabel");
						fm_HeaderPanel.add(fm_ZeitLabel, "cell 1 2");
					}
					fm_RightPanel.add(fm_HeaderPanel, "cell 0 0");

					// ---- HeaderSeparator ----
					fm_HeaderSeparator.setName("HeaderSeparator");
					fm_RightPanel.add(fm_HeaderSeparator, "cell 0 1");

					// ======== HtmlScrollPane ========
					{
						fm_HtmlScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
						fm_HtmlScrollPane.setViewportBorder(null);
						fm_HtmlScrollPane.setBorder(null);
						fm_HtmlScrollPane.setName("HtmlScrollPane");

						// ---- HtmlView ----
						fm_HtmlView.setBorder(null);
						// The content type is set so later setText calls are parsed as HTML; the
						// pane is also read-only, which is the state in which JEditorPane fires
						// hyperlink events.
						fm_HtmlView.setContentType("text/html");
						fm_HtmlView.setEditable(false);
						fm_HtmlView.setName("HtmlView");
						fm_HtmlScrollPane.setViewportView(fm_HtmlView);
					}
					fm_RightPanel.add(fm_HtmlScrollPane, "cell 0 2");
				}
				fm_InhaltPanel.setRightComponent(fm_RightPanel);
			}
			fm_ContentPane.add(fm_InhaltPanel, "cell 0 0");

			// ======== ButtonPanel ========
			{
				fm_ButtonPanel.setBorder(null);
				fm_ButtonPanel.setName("ButtonPanel");
				// There are eleven columns. Buttons sit in the odd columns 1 to 9, and the even
				// columns are spacers of 29, 58, 21, 58 and 29 points. The exception is column 8
				// (43 points, growing), which absorbs spare width and pushes the close button to
				// the right edge. The single row has 6 point gaps above and below it.
				fm_ButtonPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"[29apt,fill]" +
						"[fill]" +
						"[58apt,fill]" +
						"[fill]" +
						"[21apt,fill]" +
						"[fill]" +
						"[58apt,fill]" +
						"[fill]" +
						"[43apt,grow,fill]" +
						"[fill]" +
						"[29apt,fill]",
					// rows
					"6apt" +
						"[shrink 0,center]" +
						"6apt"));

				// ---- NachrichtSendenButton ----
				fm_NachrichtSendenButton.setText("Neue Nachricht");
				fm_NachrichtSendenButton.setToolTipText("L\u00f6scht die ausgew\u00e4hlte Nachricht.");
				// setDefaultCapable(false) stops these action buttons from becoming the root
				// pane's default button; the close button is left default-capable.
				fm_NachrichtSendenButton.setDefaultCapable(false);
				fm_NachrichtSendenButton.setFont(fm_NachrichtSendenButton.getFont().deriveFont(fm_NachrichtSendenButton.getFont().getSize() - 2f));
				fm_NachrichtSendenButton.setName("NachrichtSendenButton");
				fm_ButtonPanel.add(fm_NachrichtSendenButton, "cell 1 0");

				// ---- MerkenButton ----
				fm_MerkenButton.setText("Nachricht merken");
				fm_MerkenButton.setToolTipText("Merkt die ausgew\u00e4hlte Nachricht, so dass sie nicht mehr automatisch gel\u00f6scht wird.");
				fm_MerkenButton.setDefaultCapable(false);
				fm_MerkenButton.setFont(fm_MerkenButton.getFont().deriveFont(fm_MerkenButton.getFont().getSize() - 2f));
				fm_MerkenButton.setName("MerkenButton");
				fm_ButtonPanel.add(fm_MerkenButton, "cell 3 0");

				// ---- LoeschenButton ----
				fm_LoeschenButton.setText("Nachricht l\u00f6schen");
				fm_LoeschenButton.setToolTipText("L\u00f6scht die ausgew\u00e4hlte Nachricht.");
				fm_LoeschenButton.setDefaultCapable(false);
				fm_LoeschenButton.setFont(fm_LoeschenButton.getFont().deriveFont(fm_LoeschenButton.getFont().getSize() - 2f));
				fm_LoeschenButton.setName("LoeschenButton");
				fm_ButtonPanel.add(fm_LoeschenButton, "cell 5 0");

				// ---- BestaetigenButton ----
				fm_BestaetigenButton.setText("Nachricht best\u00e4tigen");
				fm_BestaetigenButton.setToolTipText("Best\u00e4tigt die ausgew\u00e4hlte Nachricht, wenn eine Best\u00e4tigung erforderlich ist.");
				fm_BestaetigenButton.setDefaultCapable(false);
				fm_BestaetigenButton.setFont(fm_BestaetigenButton.getFont().deriveFont(fm_BestaetigenButton.getFont().getSize() - 2f));
				fm_BestaetigenButton.setName("BestaetigenButton");
				fm_ButtonPanel.add(fm_BestaetigenButton, "cell 7 0");

				// ---- SchliessenButton ----
				fm_SchliessenButton.setText("Schlie\u00dfen");
				fm_SchliessenButton.setToolTipText("Schlie\u00dft dieses Fenster");
				fm_SchliessenButton.setFont(fm_SchliessenButton.getFont().deriveFont(fm_SchliessenButton.getFont().getSize() - 2f));
				fm_SchliessenButton.setName("SchliessenButton");
				fm_ButtonPanel.add(fm_SchliessenButton, "cell 9 0");
			}
			fm_ContentPane.add(fm_ButtonPanel, "cell 0 1");
		}
		contentPane.add(fm_ContentPane, BorderLayout.CENTER);
		// pack must run before setLocationRelativeTo so that centring uses the final size.
		pack();
		setLocationRelativeTo(getOwner());
	}
}
