/*
 * Builds the widget tree of a document-modal evaluation dialog and exposes each component as a
 * protected field, so a subclass can fill models, attach listeners and switch cards. The
 * constructor sets a glass pane, calls initComponents to create and lay out every component, and
 * then applies client properties, colors and overlay settings, which only work once the fields
 * exist. The content pane has a toolbar in the north and a split panel in the center. The split
 * panel puts a left control column (evaluation combos, a card stack of three period editors, a
 * staff table and action buttons) beside a chart area, which is a card stack inside a message
 * overlay. No listeners or data loading appear here, and selection state lives only in the
 * component models.
 */
package de.zenlatro.gui.auswertung;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.components.FinalGlassPane;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.MessagePanel;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.helper.NewMacUtils;
import de.zenlatro.swing.helper.SwingBasic;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract although it declares no abstract methods, so it is only used through a subclass. The
 * implicit JDialog no-argument super constructor runs first and gives the dialog Swing's shared
 * hidden frame as its owner.
 */
public abstract class Ui_AuswertungMainWidget extends JDialog {

	/**
	 * Constructs a new Ui instance.
	 */
	public Ui_AuswertungMainWidget() {

		// Set Mac specific title
		NewMacUtils.makeMacTitle(getRootPane());

		// set glass pane
		FinalGlassPane glassPane = new FinalGlassPane(this);
		// The glass pane is installed before any content exists and sits above the whole root
		// pane, so the content pane built afterwards does not change its placement.
		setGlassPane(glassPane);

		// Must stay ahead of every statement below it: the fm_ fields are null until
		// initComponents assigns them, so the toolbar calls and putClientProperty calls would
		// throw NullPointerException if they ran earlier. initComponents also packs and positions
		// the dialog, so the tweaks made after it do not cause a second pack.
		initComponents();
		// Both toolbar calls receive the fully built fm_Toolbar, and the second also receives this
		// dialog as its argument.
		NewMacUtils.makeMacToolbar(this.fm_Toolbar);
		this.fm_Toolbar.InstallWindowDragger(this);

		// set additional properties or assign custom component
		fm_KanzleiButton.putClientProperty("JButton.buttonType", "toolbar.selectbutton");
		// Kanzlei on the line above and the next four buttons, which fill toolbar cells 0 to 4,
		// get the same "JButton.buttonType" value. A client property only has an effect if the
		// installed look-and-feel or the button class reads that key. Export and Drucken keep
		// their defaults.
		fm_MandantenButton.putClientProperty("JButton.buttonType", "toolbar.selectbutton");
		fm_HonorarBearbeiterButton.putClientProperty("JButton.buttonType", "toolbar.selectbutton");
		fm_ZeitButton.putClientProperty("JButton.buttonType", "toolbar.selectbutton");
		fm_VerteilungButton.putClientProperty("JButton.buttonType", "toolbar.selectbutton");

		// Only the start button gets the "textured" type. The close button next to it in fm_panel1
		// keeps the default look.
		fm_StartAuswertungButton.putClientProperty("JButton.buttonType", "textured");

		// Replaces the white background that initComponents gave fm_ControlPanel, and the property
		// color wins because this line runs later. setOpaque(true) makes the panel paint this
		// background even under a look-and-feel whose panels default to non-opaque.
		fm_ControlPanel.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		fm_ControlPanel.setOpaque(true);

		// The warning icon is attached here, after initComponents gave fm_ModifyLabel a null
		// disabled icon. With a null disabled icon, JLabel asks the look-and-feel to derive a
		// grayed version of this icon whenever the label is disabled.
		fm_ModifyLabel.setIcon(new ImageIcon(SwingBasic.GetPropertyImage("Validator.warning.component")));

		// set message overlay for simple messages
		fm_MessagePanel.SetOnTopColor(new Color(0, 80, 160, 100));
		// The overlay color set on the line above has alpha 100 out of 255, which is roughly 39
		// percent opacity, so the chart area stays visible underneath it.
		fm_MessagePanel.SetYPosFaktor(0.45f);

	}

	/**
	 * Creates every component first and then configures the containers from the outside in.
	 * Children are added with MigLayout strings of the form "cell column row", counted from zero.
	 * Private and called once, from the constructor.
	 */
	private void initComponents() {
		fm_Toolbar = new ZenlatroToolbarPanel();
		fm_KanzleiButton = new ZenlatroSVGButton();
		fm_MandantenButton = new ZenlatroSVGButton();
		fm_ZeitButton = new ZenlatroSVGButton();
		fm_VerteilungButton = new ZenlatroSVGButton();
		fm_HonorarBearbeiterButton = new ZenlatroSVGButton();
		fm_ExportButton = new ZenlatroSVGButton();
		fm_DruckenButton = new ZenlatroSVGButton();
		fm_SplitPanel = new JPanel();
		fm_ControlPanel = new JPanel();
		fm_VerfuegbarLabel = new JLabel();
		fm_panel10 = new JPanel();
		fm_AuswertungCombo = new JComboBox<>();
		fm_ExtraPanel = new JPanel();
		fm_ExtraTitelLabel = new JLabel();
		fm_ExtraCombo = new JComboBox<>();
		fm_ReferatPanel = new JPanel();
		fm_label3 = new JLabel();
		fm_ReferatCombo = new JComboBox<>();
		fm_ZeitraumStack = new StackPanel();
		fm_ZeitraumFestPanel = new JPanel();
		fm_label11 = new JLabel();
		fm_label8 = new JLabel();
		fm_panel6 = new JPanel();
		fm_ZeitraumMonatVonCombo = new JComboBox<>();
		fm_ZeitraumJahrVonCombo = new JComboBox<>();
		fm_label7 = new JLabel();
		fm_panel7 = new JPanel();
		fm_ZeitraumMonatBisCombo = new JComboBox<>();
		fm_ZeitraumJahrBisCombo = new JComboBox<>();
		fm_ZeitraumVarPanel = new JPanel();
		fm_label5 = new JLabel();
		fm_label12 = new JLabel();
		fm_ZeitraumButton = new ZenlatroSVGButton();
		fm_VonDatumCombo = new JPopTextField();
		fm_label10 = new JLabel();
		fm_label1 = new JLabel();
		fm_BisDatumCombo = new JPopTextField();
		fm_ZeitVergleichPanel = new JPanel();
		fm_label4 = new JLabel();
		fm_ZeitvergleichAuswahlCombo = new JComboBox<>();
		fm_panel8 = new JPanel();
		fm_ZeitvergleichMonatEinsCombo = new JComboBox<>();
		fm_ZeitvergleichJahrEinsCombo = new JComboBox<>();
		fm_label9 = new JLabel();
		fm_panel9 = new JPanel();
		fm_ZeitvergleichMonatZweiCombo = new JComboBox<>();
		fm_ZeitvergleichJahrZweiCombo = new JComboBox<>();
		fm_BearbeiterPanel = new JPanel();
		fm_BearbeiterLabel = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_BearbeiterList = new JTable();
		fm_panel1 = new JPanel();
		fm_CloseButton = new JButton();
		fm_ModifyLabel = new JLabel();
		fm_StartAuswertungButton = new JButton();
		fm_separator1 = new JSeparator();
		fm_MessagePanel = new MessagePanel();
		fm_StackPanel = new StackPanel();
		fm_PiePanel = new JPanel();
		fm_BarPanel = new JPanel();
		fm_StackBarPanel = new JPanel();
		fm_LinePanel = new JPanel();
		fm_HtmlPanel = new JPanel();
		// One CellConstraints instance is reused through cc.xy for each FormLayout placement in
		// fm_panel8 and fm_panel9.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setUndecorated(false);
		setModal(true);
		// setModal(true) switches the dialog to the default modality type, which is application
		// modal, so that call must stay before setModalityType. If the two were swapped, the
		// dialog would block every application window instead of only the windows in its own
		// document.
		setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
		setName("this");
		Container contentPane = getContentPane();
		// BorderLayout gives the NORTH toolbar its preferred height only, and all remaining space
		// goes to the CENTER split panel.
		contentPane.setLayout(new BorderLayout());

		//======== fm_Toolbar ========
		{
			fm_Toolbar.setBorder(null);
			// Color(int, true) reads alpha from the top byte, and that byte is zero in 0xeeeee4,
			// so this background is fully transparent. Together with setOpaque(false), the parent
			// shows through the toolbar.
			fm_Toolbar.setBackground(new Color(0xeeeee4, true));
			fm_Toolbar.setOpaque(false);
			// deriveFont(float) sets an absolute size, so a 13 pt base font becomes 10 pt here.
			// The buttons below subtract 2 from their own size in the same way, and the labels in
			// the control column subtract 1.
			fm_Toolbar.setFont(fm_Toolbar.getFont().deriveFont(fm_Toolbar.getFont().getSize() - 3f));
			fm_Toolbar.setName("Toolbar");
			// Nine columns. Cells 0 to 4 are fixed 64apt selector slots separated by 24apt gaps.
			// Column 5 grows and pushes Export (cell 6) and Drucken (cell 7) to the right edge,
			// and column 8 is a trailing spacer of at least 5 pixels. shrink 0 keeps the slots
			// from narrowing when the dialog gets smaller, and hidemode 3 keeps invisible
			// components out of the layout calculation.
			fm_Toolbar.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"24apt[64apt,shrink 0,fill]24apt[64apt,shrink 0,fill]24apt[64apt,shrink 0,fill]24apt[64apt,shrink 0,fill]24apt[64apt,shrink 0,fill]24apt[grow,fill][64apt,shrink 0,center][64apt,shrink 0,center][5:n,center]",
				// rows
				"6apt[shrink 0,center]12apt"));

			//---- fm_KanzleiButton ----
			fm_KanzleiButton.setZenlatroStyleOnly(false);
			fm_KanzleiButton.setText("Kanzlei");
			fm_KanzleiButton.setFont(fm_KanzleiButton.getFont().deriveFont(fm_KanzleiButton.getFont().getSize() - 2f));
			// Each toolbar button gets separate SVG resources for its enabled, hover, pressed and
			// selected states. The selected state reuses the pressed image, so a selected button
			// looks the same as one being pressed.
			fm_KanzleiButton.setEnabledUri("tool/KontenKanzlei.svg");
			fm_KanzleiButton.setHooverUri("tool/KontenKanzleiHover.svg");
			fm_KanzleiButton.setPressedUri("tool/KontenKanzleiPressed.svg");
			fm_KanzleiButton.setSelectedUri("tool/KontenKanzleiPressed.svg");
			fm_KanzleiButton.setSVGIconTextGap(0f);
			fm_KanzleiButton.setIconWidth(40);
			// Kanzlei is the only toolbar button here that gets a disabled image and a light gray
			// disabled text color.
			fm_KanzleiButton.setDisabledUri("tool/KontenKanzleiDisabled.svg");
			fm_KanzleiButton.setDisabledForegroundColor(Color.lightGray);
			fm_KanzleiButton.setName("KanzleiButton");
			// cell 0 0 is the first toolbar slot. The next buttons take cells 1 to 4, which leaves
			// column 5 empty as the stretching spacer.
			fm_Toolbar.add(fm_KanzleiButton, "cell 0 0");

			//---- fm_MandantenButton ----
			fm_MandantenButton.setZenlatroStyleOnly(false);
			// With default capability off, this button can never become the root pane's default
			// button, the one Enter triggers.
			fm_MandantenButton.setDefaultCapable(false);
			fm_MandantenButton.setFont(fm_MandantenButton.getFont().deriveFont(fm_MandantenButton.getFont().getSize() - 2f));
			fm_MandantenButton.setText("Mandate");
			fm_MandantenButton.setSVGIconTextGap(0f);
			fm_MandantenButton.setEnabledUri("tool/KontenMandateRegular.svg");
			fm_MandantenButton.setHooverUri("tool/KontenMandateHover.svg");
			fm_MandantenButton.setPressedUri("tool/KontenMandatePressed.svg");
			fm_MandantenButton.setSelectedUri("tool/KontenMandatePressed.svg");
			fm_MandantenButton.setIconWidth(40);
			fm_MandantenButton.setName("MandantenButton");
			fm_Toolbar.add(fm_MandantenButton, "cell 1 0");

			//---- fm_ZeitButton ----
			fm_ZeitButton.setZenlatroStyleOnly(false);
			fm_ZeitButton.setFont(fm_ZeitButton.getFont().deriveFont(fm_ZeitButton.getFont().getSize() - 2f));
			fm_ZeitButton.setText("Zeiten");
			fm_ZeitButton.setSVGIconTextGap(0f);
			fm_ZeitButton.setEnabledUri("tool/KontenZeitenRegular.svg");
			fm_ZeitButton.setHooverUri("tool/KontenZeitenHover.svg");
			fm_ZeitButton.setPressedUri("tool/KontenZeitenPressed.svg");
			fm_ZeitButton.setSelectedUri("tool/KontenZeitenPressed.svg");
			fm_ZeitButton.setIconWidth(40);
			fm_ZeitButton.setName("ZeitButton");
			fm_Toolbar.add(fm_ZeitButton, "cell 2 0");

			//---- fm_VerteilungButton ----
			fm_VerteilungButton.setZenlatroStyleOnly(false);
			fm_VerteilungButton.setFont(fm_VerteilungButton.getFont().deriveFont(fm_VerteilungButton.getFont().getSize() - 2f));
			fm_VerteilungButton.setText("Verteilung");
			fm_VerteilungButton.setSVGIconTextGap(0f);
			fm_VerteilungButton.setEnabledUri("tool/KontenVerteilungRegular.svg");
			fm_VerteilungButton.setHooverUri("tool/KontenVerteilungHover.svg");
			fm_VerteilungButton.setPressedUri("tool/KontenVerteilungPressed.svg");
			fm_VerteilungButton.setSelectedUri("tool/KontenVerteilungPressed.svg");
			fm_VerteilungButton.setIconWidth(40);
			fm_VerteilungButton.setName("VerteilungButton");
			fm_Toolbar.add(fm_VerteilungButton, "cell 3 0");

			//---- fm_HonorarBearbeiterButton ----
			fm_HonorarBearbeiterButton.setZenlatroStyleOnly(false);
			// This Color constructor has no alpha flag, so the color is fully opaque, unlike the
			// transparent toolbar background.
			fm_HonorarBearbeiterButton.setBackground(new Color(0xeeeeee));
			fm_HonorarBearbeiterButton.setFont(fm_HonorarBearbeiterButton.getFont()
					.deriveFont(fm_HonorarBearbeiterButton.getFont().getSize() - 2f));
			fm_HonorarBearbeiterButton.setText("Honorare");
			fm_HonorarBearbeiterButton.setSVGIconTextGap(0f);
			fm_HonorarBearbeiterButton.setEnabledUri("tool/KontenAnwaltRegular.svg");
			fm_HonorarBearbeiterButton.setHooverUri("tool/KontenAnwaltHover.svg");
			fm_HonorarBearbeiterButton.setPressedUri("tool/KontenAnwaltPressed.svg");
			fm_HonorarBearbeiterButton.setSelectedUri("tool/KontenAnwaltPressed.svg");
			fm_HonorarBearbeiterButton.setIconWidth(40);
			fm_HonorarBearbeiterButton.setName("HonorarBearbeiterButton");
			fm_Toolbar.add(fm_HonorarBearbeiterButton, "cell 4 0");

			//---- fm_ExportButton ----
			fm_ExportButton.setZenlatroStyleOnly(false);
			fm_ExportButton.setText("Export");
			fm_ExportButton.setSVGIconTextGap(0f);
			fm_ExportButton.setEnabledUri("tool/DisketteRegular.svg");
			fm_ExportButton.setHooverUri("tool/DisketteHover.svg");
			fm_ExportButton.setPressedUri("tool/DiskettePressed.svg");
			fm_ExportButton.setSelectedUri("tool/DiskettePressed.svg");
			fm_ExportButton.setFont(fm_ExportButton.getFont().deriveFont(fm_ExportButton.getFont().getSize() - 2f));
			fm_ExportButton.setName("ExportButton");
			// Export and Drucken skip column 5 and land to the right of the stretching column.
			// Unlike the five selector buttons, they get no icon width and no client property.
			fm_Toolbar.add(fm_ExportButton, "cell 6 0");

			//---- fm_DruckenButton ----
			fm_DruckenButton.setZenlatroStyleOnly(false);
			fm_DruckenButton.setText("Drucken");
			fm_DruckenButton.setSVGIconTextGap(0f);
			fm_DruckenButton.setEnabledUri("tool/DruckerRegular.svg");
			fm_DruckenButton.setHooverUri("tool/DruckerHover.svg");
			fm_DruckenButton.setPressedUri("tool/DruckerPressed.svg");
			fm_DruckenButton.setFont(fm_DruckenButton.getFont().deriveFont(fm_DruckenButton.getFont().getSize() - 2f));
			fm_DruckenButton.setName("DruckenButton");
			fm_Toolbar.add(fm_DruckenButton, "cell 7 0");
		}
		// The toolbar goes into NORTH, and the split panel added later into CENTER takes the
		// leftover space when the dialog is resized.
		contentPane.add(fm_Toolbar, BorderLayout.NORTH);

		//======== fm_SplitPanel ========
		{
			fm_SplitPanel.setBackground(Color.white);
			fm_SplitPanel.setName("SplitPanel");
			// Three columns: the control column at its preferred width without shrinking, a 6apt
			// column that centers the vertical separator, and the chart area with a 600apt minimum
			// that takes all extra width. The single row grows, so both sides stretch to the
			// dialog height minus the 6apt top gap and the 12apt bottom gap.
			fm_SplitPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[shrink 0,fill]6apt[6apt,shrink 0,center]6apt[600apt:n,grow,fill]12apt",
				// rows
				"6apt[grow,fill]12apt"));

			//======== fm_ControlPanel ========
			{
				fm_ControlPanel.setBackground(Color.white);
				fm_ControlPanel.setName("ControlPanel");
				// A single 250apt column that never shrinks fixes the width of the whole left
				// side. Seven rows map in order to cells 0 0 through 0 6: label, evaluation combo,
				// extra panel, referat panel, period stack, staff panel and button bar. Only row 5
				// grows, so all extra height goes to the staff table. The first row is 30apt tall
				// and bottom-aligned, which moves its label down next to the combo.
				fm_ControlPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[250apt,shrink 0,fill]0",
					// rows
					"0[30apt,shrink 0,bottom]3apt[shrink 0,center]6apt[shrink 0,center]6apt[center]6apt[shrink 0,top]6apt[grow,fill]12apt[shrink 0,center]0"));

				//---- fm_VerfuegbarLabel ----
				fm_VerfuegbarLabel.setText("Verf\u00fcgbare umsatzbezogene Auswertungen:");
				fm_VerfuegbarLabel.setForeground(Color.darkGray);
				fm_VerfuegbarLabel.setFont(fm_VerfuegbarLabel.getFont().deriveFont(fm_VerfuegbarLabel.getFont().getSize() - 1f));
				fm_VerfuegbarLabel.setName("VerfuegbarLabel");
				fm_ControlPanel.add(fm_VerfuegbarLabel, "cell 0 0");

				//======== fm_panel10 ========
				{
					fm_panel10.setOpaque(false);
					fm_panel10.setName("panel10");
					fm_panel10.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[grow,shrink 0,fill]0",
						// rows
						"[shrink 0,center]"));

					//---- fm_AuswertungCombo ----
					fm_AuswertungCombo.setName("AuswertungCombo");
					// No model is set, so the combo starts with JComboBox's empty default model,
					// and its entries have to be supplied later.
					fm_panel10.add(fm_AuswertungCombo, "cell 0 0");
				}
				fm_ControlPanel.add(fm_panel10, "cell 0 1");

				//======== fm_ExtraPanel ========
				{
					fm_ExtraPanel.setOpaque(false);
					fm_ExtraPanel.setName("ExtraPanel");
					fm_ExtraPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"[grow,shrink 0,fill]",
						// rows
						"0[shrink 0,center]3apt[shrink 0,center]0"));

					//---- fm_ExtraTitelLabel ----
					fm_ExtraTitelLabel.setText("Extra:");
					fm_ExtraTitelLabel.setForeground(Color.darkGray);
					fm_ExtraTitelLabel.setFont(fm_ExtraTitelLabel.getFont().deriveFont(fm_ExtraTitelLabel.getFont().getSize() - 1f));
					fm_ExtraTitelLabel.setName("ExtraTitelLabel");
					fm_ExtraPanel.add(fm_ExtraTitelLabel, "cell 0 0");

					//---- fm_ExtraCombo ----
					fm_ExtraCombo.setName("ExtraCombo");
					// fm_ExtraCombo and fm_ReferatCombo, like fm_AuswertungCombo, start with empty
					// default models.
					fm_ExtraPanel.add(fm_ExtraCombo, "cell 0 1");
				}
				// The control panel uses hidemode 3, so hiding fm_ExtraPanel or fm_ReferatPanel
				// takes it out of the layout and the rows below move up.
				fm_ControlPanel.add(fm_ExtraPanel, "cell 0 2");

				//======== fm_ReferatPanel ========
				{
					fm_ReferatPanel.setOpaque(false);
					fm_ReferatPanel.setName("ReferatPanel");
					fm_ReferatPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"[grow,shrink 0,fill]",
						// rows
						"00[shrink 0,center]3apt[shrink 0,center]0"));

					//---- fm_label3 ----
					fm_label3.setText("Referat:");
					fm_label3.setForeground(Color.darkGray);
					fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
					fm_label3.setName("label3");
					fm_ReferatPanel.add(fm_label3, "cell 0 0");

					//---- fm_ReferatCombo ----
					fm_ReferatCombo.setName("ReferatCombo");
					fm_ReferatPanel.add(fm_ReferatCombo, "cell 0 1");
				}
				fm_ControlPanel.add(fm_ReferatPanel, "cell 0 3");

				//======== fm_ZeitraumStack ========
				{
					fm_ZeitraumStack.setBorder(null);
					fm_ZeitraumStack.setOpaque(false);
					fm_ZeitraumStack.setName("ZeitraumStack");
					// A CardLayout with three cards. card1 is the fixed month/year range, card2
					// the free from/to text fields, and card3 the comparison of two periods.
					// CardLayout shows card1, the first card added, until show is called with
					// another name. Its preferred size is that of its largest card, so the control
					// column keeps its size when the card changes.
					fm_ZeitraumStack.setLayout(new CardLayout());

					//======== fm_ZeitraumFestPanel ========
					{
						fm_ZeitraumFestPanel.setOpaque(false);
						fm_ZeitraumFestPanel.setName("ZeitraumFestPanel");
						// A right-aligned 60apt label column and a growing field column. The three
						// rows hold the heading, the from selectors and the to selectors.
						fm_ZeitraumFestPanel.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"0[60apt,shrink 0,right]6apt[grow,fill]0",
							// rows
							"0[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]0"));

						//---- fm_label11 ----
						fm_label11.setText("ausgew\u00e4hlter Zeitraum:");
						fm_label11.setForeground(Color.darkGray);
						fm_label11.setFont(fm_label11.getFont().deriveFont(fm_label11.getFont().getSize() - 1f));
						fm_label11.setName("label11");
						// The heading spans both columns (span 2 1) and is neither stretched nor
						// right-aligned, so its text is not squeezed into the 60apt label column.
						fm_ZeitraumFestPanel.add(fm_label11, "cell 0 0 2 1,alignx left,growx 0");

						//---- fm_label8 ----
						fm_label8.setText("von:");
						fm_label8.setHorizontalAlignment(SwingConstants.LEFT);
						fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getSize() - 1f));
						fm_label8.setForeground(Color.darkGray);
						fm_label8.setName("label8");
						fm_ZeitraumFestPanel.add(fm_label8, "cell 0 1");

						//======== fm_panel6 ========
						{
							fm_panel6.setOpaque(false);
							fm_panel6.setName("panel6");
							// The month combo grows and the year combo keeps its preferred width,
							// with 6apt between them. fm_panel7, fm_panel8 and fm_panel9 repeat
							// this pairing for the other month/year selections.
							fm_panel6.setLayout(new MigLayout(
								"insets 0,hidemode 3",
								// columns
								"[grow,fill]6apt[fill]",
								// rows
								"[center]"));

							//---- fm_ZeitraumMonatVonCombo ----
							fm_ZeitraumMonatVonCombo.setDoubleBuffered(true);
							// Twelve visible rows show the whole month list without a scrollbar.
							// The months start at index 0, so the selected index plus one gives
							// the calendar month: index 2 is "März", month 3. DefaultComboBoxModel
							// selects the first entry, so the initial choice is "Jan.".
							fm_ZeitraumMonatVonCombo.setMaximumRowCount(12);
							fm_ZeitraumMonatVonCombo.setModel(new DefaultComboBoxModel<>(new String[] {
								"Jan.",
								"Feb.",
								"M\u00e4rz",
								"Apr.",
								"Mai",
								"Juni",
								"Juli",
								"Aug.",
								"Sept.",
								"Okt.",
								"Nov.",
								"Dez."
							}));
							fm_ZeitraumMonatVonCombo.setName("ZeitraumMonatVonCombo");
							fm_panel6.add(fm_ZeitraumMonatVonCombo, "cell 0 0");

							//---- fm_ZeitraumJahrVonCombo ----
							fm_ZeitraumJahrVonCombo.setDoubleBuffered(true);
							// A fixed ascending list of 21 year strings with the first one
							// selected initially. The combo keeps JComboBox's default of 8 visible
							// rows, so its popup scrolls. The items are Strings, so a numeric year
							// has to be parsed from the selected item.
							fm_ZeitraumJahrVonCombo.setModel(new DefaultComboBoxModel<>(new String[] {
								"2000",
								"2001",
								"2002",
								"2003",
								"2004",
								"2005",
								"2006",
								"2007",
								"2008",
								"2009",
								"2010",
								"2011",
								"2012",
								"2013",
								"2014",
								"2015",
								"2016",
								"2017",
								"2018",
								"2019",
								"2020"
							}));
							fm_ZeitraumJahrVonCombo.setName("ZeitraumJahrVonCombo");
							fm_panel6.add(fm_ZeitraumJahrVonCombo, "cell 1 0");
						}
						// The from selectors sit in row 1 next to fm_label8. The to selectors
						// added below go into row 2 next to fm_label7.
						fm_ZeitraumFestPanel.add(fm_panel6, "cell 1 1");

						//---- fm_label7 ----
						fm_label7.setText("bis:");
						fm_label7.setHorizontalAlignment(SwingConstants.LEFT);
						fm_label7.setFont(fm_label7.getFont().deriveFont(fm_label7.getFont().getSize() - 1f));
						fm_label7.setForeground(Color.darkGray);
						fm_label7.setName("label7");
						fm_ZeitraumFestPanel.add(fm_label7, "cell 0 2");

						//======== fm_panel7 ========
						{
							fm_panel7.setOpaque(false);
							fm_panel7.setName("panel7");
							fm_panel7.setLayout(new MigLayout(
								"insets 0,hidemode 3",
								// columns
								"[grow,fill]6apt[fill]",
								// rows
								"[center]"));

							//---- fm_ZeitraumMonatBisCombo ----
							fm_ZeitraumMonatBisCombo.setDoubleBuffered(true);
							fm_ZeitraumMonatBisCombo.setMaximumRowCount(12);
							fm_ZeitraumMonatBisCombo.setModel(new DefaultComboBoxModel<>(new String[] {
								"Jan.",
								"Feb.",
								"M\u00e4rz",
								"Apr.",
								"Mai",
								"Juni",
								"Juli",
								"Aug.",
								"Sept.",
								"Okt.",
								"Nov.",
								"Dez."
							}));
							fm_ZeitraumMonatBisCombo.setName("ZeitraumMonatBisCombo");
							fm_panel7.add(fm_ZeitraumMonatBisCombo, "cell 0 0");

							//---- fm_ZeitraumJahrBisCombo ----
							fm_ZeitraumJahrBisCombo.setDoubleBuffered(true);
							// Each year and month combo gets its own model instance, so a
							// selection in one never changes another, even where the lists are
							// equal.
							fm_ZeitraumJahrBisCombo.setModel(new DefaultComboBoxModel<>(new String[] {
								"2000",
								"2001",
								"2002",
								"2003",
								"2004",
								"2005",
								"2006",
								"2007",
								"2008",
								"2009",
								"2010",
								"2011",
								"2012",
								"2013",
								"2014",
								"2015",
								"2016",
								"2017",
								"2018",
								"2019",
								"2020"
							}));
							fm_ZeitraumJahrBisCombo.setName("ZeitraumJahrBisCombo");
							fm_panel7.add(fm_ZeitraumJahrBisCombo, "cell 1 0");
						}
						fm_ZeitraumFestPanel.add(fm_panel7, "cell 1 2");
					}
					// card1 is the key that brings this panel to the front through the stack's
					// CardLayout.
					fm_ZeitraumStack.add(fm_ZeitraumFestPanel, "card1");

					//======== fm_ZeitraumVarPanel ========
					{
						fm_ZeitraumVarPanel.setOpaque(false);
						fm_ZeitraumVarPanel.setName("ZeitraumVarPanel");
						// The first column is 80apt, wider than the 60apt used by the other two
						// cards. Each of its from and to cells holds two components: a label and a
						// 16apt-wide element.
						fm_ZeitraumVarPanel.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"0[80apt,shrink 0,right]6apt[grow,fill]0",
							// rows
							"0[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]0"));

						//---- fm_label5 ----
						fm_label5.setText("ausgew\u00e4hlter Zeitraum");
						fm_label5.setForeground(Color.darkGray);
						fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 1f));
						fm_label5.setName("label5");
						fm_ZeitraumVarPanel.add(fm_label5, "cell 0 0 2 1,alignx left,growx 0");

						//---- fm_label12 ----
						fm_label12.setText("von:");
						fm_label12.setHorizontalAlignment(SwingConstants.LEFT);
						fm_label12.setForeground(Color.darkGray);
						fm_label12.setHorizontalTextPosition(SwingConstants.RIGHT);
						fm_label12.setName("label12");
						fm_ZeitraumVarPanel.add(fm_label12, "cell 0 1");

						//---- fm_ZeitraumButton ----
						fm_ZeitraumButton.setText("von");
						fm_ZeitraumButton.setZenlatroStyleOnly(false);
						fm_ZeitraumButton.setHorizontalAlignment(SwingConstants.LEFT);
						fm_ZeitraumButton.setEnabledUri("tool/PfeilRRegular.svg");
						fm_ZeitraumButton.setHooverUri("tool/PfeilRHover.svg");
						fm_ZeitraumButton.setIconHeight(16);
						fm_ZeitraumButton.setIconWidth(16);
						fm_ZeitraumButton.setNoText(true);
						fm_ZeitraumButton.setPressedUri("tool/PfeilRPressed.svg");
						fm_ZeitraumButton.setSVGIconTextGap(0f);
						fm_ZeitraumButton.setWidthFactor(1.0F);
						fm_ZeitraumButton.setName("ZeitraumButton");
						// MigLayout flows several components placed in the same cell. fm_label12
						// already occupies cell 0 1, and this button follows it, right-aligned, at
						// a fixed 16apt width and without growing.
						fm_ZeitraumVarPanel.add(fm_ZeitraumButton, "cell 0 1,alignx right,growx 0,width 16apt");

						//---- fm_VonDatumCombo ----
						fm_VonDatumCombo.setToolTipText("<html>Geben Sie bitte ein, ab<br />welchem Zeitpunkt die<br />Dokumente dargestellt<br />werden sollen.</html>");
						fm_VonDatumCombo.setFont(fm_VonDatumCombo.getFont().deriveFont(fm_VonDatumCombo.getFont().getSize() - 1f));
						fm_VonDatumCombo.setName("VonDatumCombo");
						// Despite its name, fm_VonDatumCombo is a JPopTextField, and so is
						// fm_BisDatumCombo. Each fills the growing column of its row.
						fm_ZeitraumVarPanel.add(fm_VonDatumCombo, "cell 1 1");

						//---- fm_label10 ----
						fm_label10.setText("bis:");
						fm_label10.setHorizontalAlignment(SwingConstants.LEFT);
						fm_label10.setForeground(Color.darkGray);
						fm_label10.setHorizontalTextPosition(SwingConstants.RIGHT);
						fm_label10.setName("label10");
						fm_ZeitraumVarPanel.add(fm_label10, "cell 0 2");

						//---- fm_label1 ----
						fm_label1.setIconTextGap(0);
						fm_label1.setName("label1");
						// fm_label1 shares cell 0 2 with fm_label10, the same way
						// fm_ZeitraumButton shares row 1, and it takes a matching 16apt slot. No
						// text or icon is assigned here.
						fm_ZeitraumVarPanel.add(fm_label1, "cell 0 2,alignx right,growx 0,width 16apt");

						//---- fm_BisDatumCombo ----
						fm_BisDatumCombo.setToolTipText("<html>Geben Sie bitte ein, bis<br />zu welchem Zeitpunkt<br />die Dokumente dargestellt<br />werden sollen.</html>");
						fm_BisDatumCombo.setFont(fm_BisDatumCombo.getFont().deriveFont(fm_BisDatumCombo.getFont().getSize() - 1f));
						fm_BisDatumCombo.setName("BisDatumCombo");
						fm_ZeitraumVarPanel.add(fm_BisDatumCombo, "cell 1 2");
					}
					fm_ZeitraumStack.add(fm_ZeitraumVarPanel, "card2");

					//======== fm_ZeitVergleichPanel ========
					{
						fm_ZeitVergleichPanel.setOpaque(false);
						fm_ZeitVergleichPanel.setName("ZeitVergleichPanel");
						// Four rows: the heading, the mode combo, the first month/year pair, and
						// then the second pair beside "mit:". Rows 1 and 2 have nothing in column
						// 0, so the mode combo and the first pair line up under the field column.
						fm_ZeitVergleichPanel.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"0[60apt,shrink 0,right]6apt[grow,fill]0",
							// rows
							"0[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]0"));

						//---- fm_label4 ----
						fm_label4.setText("Vergleiche Zeitr\u00e4ume:");
						fm_label4.setForeground(Color.darkGray);
						fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 1f));
						fm_label4.setName("label4");
						fm_ZeitVergleichPanel.add(fm_label4, "cell 0 0 2 1,alignx left,growx 0");

						//---- fm_ZeitvergleichAuswahlCombo ----
						fm_ZeitvergleichAuswahlCombo.setModel(new DefaultComboBoxModel<>(new String[] {
							"monatsweise",
							"jahresweise"
						}));
						fm_ZeitvergleichAuswahlCombo.setName("ZeitvergleichAuswahlCombo");
						fm_ZeitVergleichPanel.add(fm_ZeitvergleichAuswahlCombo, "cell 1 1");

						//======== fm_panel8 ========
						{
							fm_panel8.setOpaque(false);
							fm_panel8.setName("panel8");
							// Uses FormLayout instead of MigLayout for the same arrangement.
							// Column 1 grows, column 2 is the standard label-component gap, and
							// column 3 keeps its default width. The cc.xy(1, 1) and cc.xy(3, 1)
							// placements below put the month and year combos into it and leave
							// column 2 empty.
							fm_panel8.setLayout(new FormLayout(
								"default:grow, $lcgap, default",
								"default"));

							//---- fm_ZeitvergleichMonatEinsCombo ----
							fm_ZeitvergleichMonatEinsCombo.setDoubleBuffered(true);
							fm_ZeitvergleichMonatEinsCombo.setMaximumRowCount(12);
							fm_ZeitvergleichMonatEinsCombo.setModel(new DefaultComboBoxModel<>(new String[] {
								"Jan.",
								"Feb.",
								"M\u00e4rz",
								"Apr.",
								"Mai",
								"Juni",
								"Juli",
								"Aug.",
								"Sept.",
								"Okt.",
								"Nov.",
								"Dez."
							}));
							fm_ZeitvergleichMonatEinsCombo.setName("ZeitvergleichMonatEinsCombo");
							fm_panel8.add(fm_ZeitvergleichMonatEinsCombo, cc.xy(1, 1));

							//---- fm_ZeitvergleichJahrEinsCombo ----
							fm_ZeitvergleichJahrEinsCombo.setDoubleBuffered(true);
							fm_ZeitvergleichJahrEinsCombo.setModel(new DefaultComboBoxModel<>(new String[] {
								"2000",
								"2001",
								"2002",
								"2003",
								"2004",
								"2005",
								"2006",
								"2007",
								"2008",
								"2009",
								"2010",
								"2011",
								"2012",
								"2013",
								"2014",
								"2015",
								"2016",
								"2017",
								"2018",
								"2019",
								"2020"
							}));
							fm_ZeitvergleichJahrEinsCombo.setName("ZeitvergleichJahrEinsCombo");
							fm_panel8.add(fm_ZeitvergleichJahrEinsCombo, cc.xy(3, 1));
						}
						// fm_panel8 fills row 2 of the comparison card, and fm_panel9 below goes
						// into row 3 next to the "mit:" label.
						fm_ZeitVergleichPanel.add(fm_panel8, "cell 1 2");

						//---- fm_label9 ----
						fm_label9.setText("mit:");
						fm_label9.setHorizontalAlignment(SwingConstants.LEFT);
						fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getSize() - 1f));
						fm_label9.setForeground(Color.darkGray);
						fm_label9.setName("label9");
						fm_ZeitVergleichPanel.add(fm_label9, "cell 0 3");

						//======== fm_panel9 ========
						{
							fm_panel9.setOpaque(false);
							fm_panel9.setName("panel9");
							fm_panel9.setLayout(new FormLayout(
								"default:grow, $lcgap, default",
								"default"));

							//---- fm_ZeitvergleichMonatZweiCombo ----
							fm_ZeitvergleichMonatZweiCombo.setDoubleBuffered(true);
							fm_ZeitvergleichMonatZweiCombo.setMaximumRowCount(12);
							fm_ZeitvergleichMonatZweiCombo.setModel(new DefaultComboBoxModel<>(new String[] {
								"Jan.",
								"Feb.",
								"M\u00e4rz",
								"Apr.",
								"Mai",
								"Juni",
								"Juli",
								"Aug.",
								"Sept.",
								"Okt.",
								"Nov.",
								"Dez."
							}));
							fm_ZeitvergleichMonatZweiCombo.setName("ZeitvergleichMonatZweiCombo");
							fm_panel9.add(fm_ZeitvergleichMonatZweiCombo, cc.xy(1, 1));

							//---- fm_ZeitvergleichJahrZweiCombo ----
							fm_ZeitvergleichJahrZweiCombo.setDoubleBuffered(true);
							fm_ZeitvergleichJahrZweiCombo.setModel(new DefaultComboBoxModel<>(new String[] {
								"2000",
								"2001",
								"2002",
								"2003",
								"2004",
								"2005",
								"2006",
								"2007",
								"2008",
								"2009",
								"2010",
								"2011",
								"2012",
								"2013",
								"2014",
								"2015",
								"2016",
								"2017",
								"2018",
								"2019",
								"2020"
							}));
							fm_ZeitvergleichJahrZweiCombo.setName("ZeitvergleichJahrZweiCombo");
							fm_panel9.add(fm_ZeitvergleichJahrZweiCombo, cc.xy(3, 1));
						}
						fm_ZeitVergleichPanel.add(fm_panel9, "cell 1 3");
					}
					// The chart stack also uses the name card3, but CardLayout names belong to
					// each container separately, so the two never collide.
					fm_ZeitraumStack.add(fm_ZeitVergleichPanel, "card3");
				}
				// The period stack occupies row 4, which is top-aligned. A shorter card therefore
				// sits at the top of the space sized for the largest card.
				fm_ControlPanel.add(fm_ZeitraumStack, "cell 0 4");

				//======== fm_BearbeiterPanel ========
				{
					fm_BearbeiterPanel.setOpaque(false);
					fm_BearbeiterPanel.setName("BearbeiterPanel");
					// The label row is followed by a 150apt table row that grows into any extra
					// height passed down from the control panel's growing row 5.
					fm_BearbeiterPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[grow,fill]0",
						// rows
						"0[shrink 0,center]3apt[150apt,grow,fill]12apt"));

					//---- fm_BearbeiterLabel ----
					fm_BearbeiterLabel.setText("Bearbeiter:");
					fm_BearbeiterLabel.setForeground(Color.darkGray);
					fm_BearbeiterLabel.setFont(fm_BearbeiterLabel.getFont().deriveFont(fm_BearbeiterLabel.getFont().getSize() - 1f));
					fm_BearbeiterLabel.setName("BearbeiterLabel");
					fm_BearbeiterPanel.add(fm_BearbeiterLabel, "cell 0 0");

					//======== fm_scrollPane1 ========
					{
						// With horizontal scrolling turned off, the table's columns have to fit
						// inside the 250apt control column.
						fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
						fm_scrollPane1.setName("scrollPane1");

						//---- fm_BearbeiterList ----
						fm_BearbeiterList.setEnabled(false);
						fm_BearbeiterList.setName("BearbeiterList");
						fm_scrollPane1.setViewportView(fm_BearbeiterList);
					}
					fm_BearbeiterPanel.add(fm_scrollPane1, "cell 0 1");
				}
				fm_ControlPanel.add(fm_BearbeiterPanel, "cell 0 5");

				//======== fm_panel1 ========
				{
					fm_panel1.setOpaque(false);
					fm_panel1.setName("panel1");
					// The close button sits in a growing, left-aligned column and hugs the left
					// edge. The modify label comes next, right-aligned, 3apt before the start
					// button, which takes the right end with no gap.
					fm_panel1.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[grow,left]3apt[shrink 0,right]0[shrink 0,fill]0",
						// rows
						"0[shrink 0,center]0"));

					//---- fm_CloseButton ----
					fm_CloseButton.setText("Schlie\u00dfen");
					fm_CloseButton.setName("CloseButton");
					fm_panel1.add(fm_CloseButton, "cell 0 0");

					//---- fm_ModifyLabel ----
					fm_ModifyLabel.setDisabledIcon(null);
					fm_ModifyLabel.setName("ModifyLabel");
					fm_panel1.add(fm_ModifyLabel, "cell 1 0");

					//---- fm_StartAuswertungButton ----
					fm_StartAuswertungButton.setText("Starte Auswertung");
					fm_StartAuswertungButton.setName("StartAuswertungButton");
					fm_panel1.add(fm_StartAuswertungButton, "cell 2 0");
				}
				// Row 6 is the last row and sits below a 12apt gap after the growing staff row,
				// which keeps the buttons at the bottom of the control column.
				fm_ControlPanel.add(fm_panel1, "cell 0 6");
			}
			fm_SplitPanel.add(fm_ControlPanel, "cell 0 0");

			//---- fm_separator1 ----
			fm_separator1.setOrientation(SwingConstants.VERTICAL);
			fm_separator1.setName("separator1");
			// The vertical separator takes the 6apt middle column of fm_SplitPanel and fills its
			// full height because the row is set to fill.
			fm_SplitPanel.add(fm_separator1, "cell 1 0");

			//======== fm_MessagePanel ========
			{
				fm_MessagePanel.setSimpleMessage("bitte warten sie... ");
				fm_MessagePanel.setName("MessagePanel");
				// A single grow-and-fill cell makes the chart stack fill the whole overlay. The
				// overlay settings made in the constructor apply on top of it.
				fm_MessagePanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[grow,fill]0",
					// rows
					"0[grow,fill]0"));

				//======== fm_StackPanel ========
				{
					fm_StackPanel.setBorder(BorderFactory.createEmptyBorder());
					fm_StackPanel.setName("StackPanel");
					// A chart stack with five cards whose names do not follow the order they are
					// added in: PiePanel is card4, BarPanel card3, StackBarPanel card6, LinePanel
					// card2 and HtmlPanel card1. CardLayout first shows PiePanel, the first one
					// added, so switching cards must use these exact names.
					fm_StackPanel.setLayout(new CardLayout());

					//======== fm_PiePanel ========
					{
						fm_PiePanel.setBackground(Color.white);
						fm_PiePanel.setName("PiePanel");
						// Each chart host is itself an empty CardLayout panel with a white
						// background. Anything added to it later fills it completely, and its
						// first added child shows until another one is selected.
						fm_PiePanel.setLayout(new CardLayout());
					}
					fm_StackPanel.add(fm_PiePanel, "card4");

					//======== fm_BarPanel ========
					{
						fm_BarPanel.setBackground(Color.white);
						fm_BarPanel.setName("BarPanel");
						fm_BarPanel.setLayout(new CardLayout());
					}
					fm_StackPanel.add(fm_BarPanel, "card3");

					//======== fm_StackBarPanel ========
					{
						fm_StackBarPanel.setBackground(Color.white);
						fm_StackBarPanel.setName("StackBarPanel");
						fm_StackBarPanel.setLayout(new CardLayout());
					}
					fm_StackPanel.add(fm_StackBarPanel, "card6");

					//======== fm_LinePanel ========
					{
						fm_LinePanel.setBackground(Color.white);
						fm_LinePanel.setName("LinePanel");
						fm_LinePanel.setLayout(new CardLayout());
					}
					fm_StackPanel.add(fm_LinePanel, "card2");

					//======== fm_HtmlPanel ========
					{
						fm_HtmlPanel.setBackground(Color.white);
						fm_HtmlPanel.setName("HtmlPanel");
						fm_HtmlPanel.setLayout(new CardLayout());
					}
					fm_StackPanel.add(fm_HtmlPanel, "card1");
				}
				fm_MessagePanel.add(fm_StackPanel, "cell 0 0");
			}
			fm_SplitPanel.add(fm_MessagePanel, "cell 2 0");
		}
		contentPane.add(fm_SplitPanel, BorderLayout.CENTER);
		// pack() sizes the dialog from the sizes declared above, such as the 250apt control
		// column, the 600apt minimum chart column and their gaps. setLocationRelativeTo comes
		// after pack so the centering uses the packed size. If the owner is not showing, Swing
		// centers the dialog on the screen instead.
		pack();
		setLocationRelativeTo(getOwner());
	}

	/**
	 * The fields are protected so subclasses can work with them directly. They are assigned only
	 * in initComponents, which runs inside this class's constructor, so a subclass's constructor
	 * and field initializers already see built components.
	 */
	protected ZenlatroToolbarPanel fm_Toolbar;
	protected ZenlatroSVGButton fm_KanzleiButton;
	protected ZenlatroSVGButton fm_MandantenButton;
	protected ZenlatroSVGButton fm_ZeitButton;
	protected ZenlatroSVGButton fm_VerteilungButton;
	protected ZenlatroSVGButton fm_HonorarBearbeiterButton;
	protected ZenlatroSVGButton fm_ExportButton;
	protected ZenlatroSVGButton fm_DruckenButton;
	protected JPanel fm_SplitPanel;
	protected JPanel fm_ControlPanel;
	protected JLabel fm_VerfuegbarLabel;
	protected JPanel fm_panel10;
	/**
	 * The combos are declared with the raw JComboBox type, so reading an item needs a cast. The
	 * models assigned in initComponents hold Strings.
	 */
	protected JComboBox fm_AuswertungCombo;
	protected JPanel fm_ExtraPanel;
	protected JLabel fm_ExtraTitelLabel;
	protected JComboBox fm_ExtraCombo;
	protected JPanel fm_ReferatPanel;
	protected JLabel fm_label3;
	protected JComboBox fm_ReferatCombo;
	protected StackPanel fm_ZeitraumStack;
	protected JPanel fm_ZeitraumFestPanel;
	protected JLabel fm_label11;
	protected JLabel fm_label8;
	protected JPanel fm_panel6;
	protected JComboBox fm_ZeitraumMonatVonCombo;
	protected JComboBox fm_ZeitraumJahrVonCombo;
	protected JLabel fm_label7;
	protected JPanel fm_panel7;
	protected JComboBox fm_ZeitraumMonatBisCombo;
	protected JComboBox fm_ZeitraumJahrBisCombo;
	protected JPanel fm_ZeitraumVarPanel;
	protected JLabel fm_label5;
	protected JLabel fm_label12;
	protected ZenlatroSVGButton fm_ZeitraumButton;
	protected JPopTextField fm_VonDatumCombo;
	protected JLabel fm_label10;
	protected JLabel fm_label1;
	protected JPopTextField fm_BisDatumCombo;
	protected JPanel fm_ZeitVergleichPanel;
	protected JLabel fm_label4;
	protected JComboBox fm_ZeitvergleichAuswahlCombo;
	protected JPanel fm_panel8;
	protected JComboBox fm_ZeitvergleichMonatEinsCombo;
	protected JComboBox fm_ZeitvergleichJahrEinsCombo;
	protected JLabel fm_label9;
	protected JPanel fm_panel9;
	protected JComboBox fm_ZeitvergleichMonatZweiCombo;
	protected JComboBox fm_ZeitvergleichJahrZweiCombo;
	protected JPanel fm_BearbeiterPanel;
	protected JLabel fm_BearbeiterLabel;
	protected JScrollPane fm_scrollPane1;
	protected JTable fm_BearbeiterList;
	protected JPanel fm_panel1;
	protected JButton fm_CloseButton;
	protected JLabel fm_ModifyLabel;
	protected JButton fm_StartAuswertungButton;
	protected JSeparator fm_separator1;
	/**
	 * The outermost component of the chart side. It carries the overlay color and position set in
	 * the constructor and the wait message set in initComponents.
	 */
	protected MessagePanel fm_MessagePanel;
	protected StackPanel fm_StackPanel;
	protected JPanel fm_PiePanel;
	protected JPanel fm_BarPanel;
	protected JPanel fm_StackBarPanel;
	protected JPanel fm_LinePanel;
	protected JPanel fm_HtmlPanel;
}
