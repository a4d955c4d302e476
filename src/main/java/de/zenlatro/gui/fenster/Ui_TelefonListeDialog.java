/*
 * Builds a Swing window with a top toolbar and two switchable views: a call list (date, person,
 * status and priority filters above a table, with action buttons below) and a phone search (name
 * and number inputs, a person chooser table, a result area and action buttons). The constructor
 * calls initComponents first, which creates every component, lays it out with MigLayout, stacks
 * the two views in a CardLayout and packs the frame. Once those fields exist, the constructor
 * applies platform styling, hides the table headers and sets shared frame and shadow colors. No
 * listeners are registered here; every component is a protected field, so a subclass can reach the
 * widgets and wire their behavior.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.MessagePanel;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.helper.GeneralUiHelper;
import de.zenlatro.swing.helper.NewMacUtils;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingColorHelper;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.border.DropShadowBorder;

public class Ui_TelefonListeDialog extends JFrame {
	/**
	 * Color pair passed to SwingBasic.SetComponentFrameColor for the four edit fields at the end
	 * of the constructor; changing either value restyles the name, phone and both date fields
	 * together.
	 */
	private static final Color TSUCHPANEL_COMP_FRAME_BUTTOM_COLOR = new Color(100, 140, 188);
	private static final Color TSUCHPANEL_BOTTOM_COLOR            = new Color( 91, 115, 142);

	private static final Color TSUCHPANEL_TOP_COLOR = new Color(191, 204, 221);

	private static final Color[] TSUCHPANEL_GRADIENT_COLOR = { new Color(157, 182, 214), new Color(123, 152, 187) };
	private static final float[] TSUCHPANEL_GRADIENT_POS   = { 0f, 1f };

	/**
	 * The frame is created without an owner, so getOwner() in initComponents returns null.
	 */
	public Ui_TelefonListeDialog(JFrame parent) {
		super();

		// Applied to the root pane before initComponents, so the title styling is in place before
		// the content pane is filled and packed.
		NewMacUtils.makeMacTitle(this.getRootPane());
		this.setBackground(SwingColorHelper.DIALOG_BACKGROUND_COLOR);

		// Must run before every later statement in this constructor: all fm_ fields stay null
		// until initComponents assigns them, and each call below would throw NullPointerException
		// without it.
		initComponents();

		// The toolbar gets the platform toolbar look, then the frame itself is passed to
		// InstallWindowDragger.
		NewMacUtils.makeMacToolbar(this.fm_Toolbar);
		this.fm_Toolbar.InstallWindowDragger(this);

		// Passes the toolbar's current preferred size, computed by its MigLayout whose only row is
		// 50apt and cannot shrink, back to SetHeight.
		this.fm_Toolbar.SetHeight(this.fm_Toolbar.getPreferredSize());

		// "JButton.buttonType" is a client property read by the macOS Aqua look and feel; other
		// look and feels ignore unknown client properties, so these lines have no effect there.
		this.fm_ErweiternButton.putClientProperty("JButton.buttonType",    "textured");
		this.fm_SucheCloseButton.putClientProperty("JButton.buttonType",   "textured");
		this.fm_PersonOeffnenButton.putClientProperty("JButton.buttonType","textured");
		this.fm_AnrufenButton.putClientProperty("JButton.buttonType",      "textured");
		this.fm_AkteOeffnenButton.putClientProperty("JButton.buttonType",  "textured");
		this.fm_TelefonnotizButton.putClientProperty("JButton.buttonType", "textured");

		// Removing the header means the enclosing scroll pane shows no column header, so column
		// titles never appear for the person chooser.
		this.fm_PersonenTable.setTableHeader(null);

		this.fm_ListeCloseButton.putClientProperty("JButton.buttonType",   "textured");
		this.fm_ListeBearbeitenButton.putClientProperty("JButton.buttonType","textured");
		this.fm_ListeDeleteButton.putClientProperty("JButton.buttonType",  "textured");
		this.fm_ListeNeuButton.putClientProperty("JButton.buttonType",     "textured");

		// Same header removal for the call list table.
		this.fm_AnrufListe.setTableHeader(null);

		// Both input strips get the same background, so the filter area of the list view and the
		// search area of the search view match.
		this.fm_TelefonSuchEingabe.setBackground(GeneralUiHelper.ACTIVE_TOOLBAR_TOP_COLOR);
		this.fm_TelefonListeFilter.setBackground(GeneralUiHelper.ACTIVE_TOOLBAR_TOP_COLOR);
		new  DropShadowBorder(new Color( 30, 40, 50), 12, 0.5f, 30, false, false, true, true);


		// Both search edits and both date fields get the same bottom and frame colors from the
		// class constants.
		SwingBasic.SetComponentFrameColor(fm_PersonNameEdit,          TSUCHPANEL_BOTTOM_COLOR, TSUCHPANEL_COMP_FRAME_BUTTOM_COLOR);
		SwingBasic.SetComponentFrameColor(fm_PersonTelefonEdit,       TSUCHPANEL_BOTTOM_COLOR, TSUCHPANEL_COMP_FRAME_BUTTOM_COLOR);

		SwingBasic.SetComponentFrameColor(fm_ListeVonDatum,           TSUCHPANEL_BOTTOM_COLOR, TSUCHPANEL_COMP_FRAME_BUTTOM_COLOR);
		SwingBasic.SetComponentFrameColor(fm_ListeBisDatum,           TSUCHPANEL_BOTTOM_COLOR, TSUCHPANEL_COMP_FRAME_BUTTOM_COLOR);

		// The shadow color is white with alpha 60 of 255, about 24 percent opacity, so the
		// highlight stays faint on any background.
		SwingBasic.SetComponentShadowColor(fm_PersonNameEdit,         new Color(255,255,255,  60), null);
		SwingBasic.SetComponentShadowColor(fm_PersonTelefonEdit,      new Color(255,255,255,  60), null);

		SwingBasic.SetComponentShadowColor(fm_ListeVonDatum,          new Color(255,255,255,  60), null);
		SwingBasic.SetComponentShadowColor(fm_ListeBisDatum,          new Color(255,255,255,  60), null);

		// The check box and all four filter combos get the same faint white shadow as the text
		// fields, so every control in the filter row matches.
		SwingBasic.SetComponentShadowColor(fm_ZusammenfassungCheck,   new Color(255,255,255,  60), null);
		SwingBasic.SetComponentShadowColor(fm_ListPrioCombo,          new Color(255,255,255,  60), null);

		SwingBasic.SetComponentShadowColor(fm_ListeAufgenommenCombo,  new Color(255,255,255,  60), null);
		SwingBasic.SetComponentShadowColor(fm_ListeAnrufFuerCombo,    new Color(255,255,255,  60), null);
		SwingBasic.SetComponentShadowColor(fm_ListeStatusCombo,       new Color(255,255,255,  60), null);

	}

	/**
	 * Creates every component first and then fills the containers from the outside in; each block
	 * adds a child to its parent with a MigLayout "cell column row [spanX spanY]" constraint.
	 * Column and row strings use "min:pref:max" sizes, "apt" units and fixed gaps between
	 * brackets, and "hidemode 3" makes an invisible component take no space. pack() runs near the
	 * end, so sizes are fixed from these constraints before the constructor restyles anything.
	 */
	private void initComponents() {
		this.fm_Toolbar = new ZenlatroToolbarPanel();
		this.fm_DruckenButton = new ZenlatroSVGButton();
		this.fm_ButtonGroupPanel = new JPanel();
		this.fm_TelefonSucheButton = new JButton();
		this.fm_TelefonListeButton = new JButton();
		this.fm_ErweiternButton = new ZenlatroSVGButton();
		this.fm_StackPanel = new StackPanel();
		this.fm_TelefonListePanel = new MessagePanel();
		this.fm_TelefonListeFilter = new JPanel();
		this.fm_ListeZeitraumButton = new ZenlatroSVGButton();
		this.fm_labelx2 = new JLabel();
		this.fm_labelx = new JLabel();
		this.fm_label18 = new JLabel();
		this.fm_label15 = new JLabel();
		this.fm_label16 = new JLabel();
		this.fm_ListeVonDatum = new JPopTextField();
		this.fm_ListeBisDatum = new JPopTextField();
		this.fm_ListeAufgenommenCombo = new JComboBox<>();
		this.fm_ListeAnrufFuerCombo = new JComboBox<>();
		this.fm_ListeStatusCombo = new JComboBox<>();
		this.fm_ListeAnruferSuchEdit = new JInfoTextField();
		this.fm_ZusammenfassungCheck = new JCheckBox();
		this.fm_labelx3 = new JLabel();
		this.fm_ListPrioCombo = new JComboBox<>();
		this.fm_panel2 = new JPanel();
		this.fm_AnrufListeScroll = new JScrollPane();
		this.fm_AnrufListe = new JTable();
		this.fm_ButtonPanel2 = new JPanel();
		this.fm_ListeNeuButton = new JButton();
		this.fm_ListeBearbeitenButton = new JButton();
		this.fm_ListeDeleteButton = new JButton();
		this.fm_ListeAnrufenButton = new JButton();
		this.fm_ListeCloseButton = new JButton();
		this.fm_TelefonSuchePanel = new JPanel();
		this.fm_TelefonSuchEingabe = new JPanel();
		this.fm_label4 = new JLabel();
		this.fm_label2 = new JLabel();
		this.fm_PersonNameEdit = new JTextField();
		this.fm_label3 = new JLabel();
		this.fm_PersonTelefonEdit = new JTextField();
		this.fm_MehrerePanel = new JPanel();
		this.fm_label5 = new JLabel();
		this.fm_scrollPane1 = new JScrollPane();
		this.fm_PersonenTable = new JTable();
		this.fm_SuchenPanel = new StackPanel();
		this.fm_PersonOeffnenButton = new JButton();
		this.fm_AkteOeffnenButton = new JButton();
		this.fm_TelefonnotizButton = new JButton();
		this.fm_AnrufenButton = new JButton();
		this.fm_scrollPane2 = new JScrollPane();
		this.fm_ErgebnisLabel = new JLabel();
		this.fm_ButtonPanel = new JPanel();
		this.fm_SucheHelpButton = new JButton();
		this.fm_SucheCloseButton = new JButton();
		this.fm_ListeHelpeButton = new JButton();

		//======== this ========
		this.setName("this");
		// The toolbar goes to NORTH and the card stack to CENTER, so only the card stack grows
		// when the frame is resized.
		Container thisContentPane = getContentPane();
		thisContentPane.setLayout(new BorderLayout());

		//======== fm_Toolbar ========
		{
			this.fm_Toolbar.setBorder(null);
			// With hasalpha true the int is read as ARGB; the value is below 2^24, so the alpha
			// byte is zero and this background is fully transparent.
			this.fm_Toolbar.setBackground(new Color(15658724, true));
			this.fm_Toolbar.setName("Toolbar");
			// Five columns: the print button (at least 66apt), a growing empty column, the view
			// switch group, a second growing empty column and the expand button. Because the two
			// empty columns both grow, the switch group stays centered between the outer buttons.
			this.fm_Toolbar.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[66apt:n,shrink 0,fill]0[30apt:n,grow,left][fill][30apt:n,grow,fill][shrink 0,center]12apt",
				// rows
				"0[50apt,shrink 0,center]0"));

			//---- fm_DruckenButton ----
			this.fm_DruckenButton.setZenlatroStyleOnly(false);
			// Swing renders text starting with <html> as HTML, so the br tag splits the tooltip
			// into two lines.
			this.fm_DruckenButton.setToolTipText("<html>Druckt die Anrufliste unter Berücksichtigung <br> der aktuellen Filtereinstellung.</html>");
			this.fm_DruckenButton.setEnabledUri("tool/DruckerRegular.svg");
			this.fm_DruckenButton.setHooverUri("tool/DruckerHover.svg");
			this.fm_DruckenButton.setPressedUri("tool/DruckerPressed.svg");
			this.fm_DruckenButton.setPreferredSize(null);
			this.fm_DruckenButton.setWidthFactor(2.0F);
			this.fm_DruckenButton.setText("Drucken");
			// The new font keeps the current style and is 3 points smaller; with a 13 point
			// default it becomes 10 points. If the named family is not installed, Java falls back
			// to its default logical font.
			this.fm_DruckenButton.setFont(new Font("Nunito", fm_DruckenButton.getFont().getStyle(), fm_DruckenButton.getFont().getSize() - 3));
			this.fm_DruckenButton.setSVGIconTextGap(1.0F);
			this.fm_DruckenButton.setForeground(Color.gray);
			this.fm_DruckenButton.setHoverForegroundColor(new Color(0x2f609e));
			this.fm_DruckenButton.setPressedForegroundColor(new Color(0x5594f1));
			this.fm_DruckenButton.setDisabledForegroundColor(Color.lightGray);
			this.fm_DruckenButton.setName("DruckenButton");
			this.fm_Toolbar.add(this.fm_DruckenButton, "cell 0 0");

			//======== fm_ButtonGroupPanel ========
			{
				// As on the toolbar, the int is below 2^24 with hasalpha true, so the color is
				// fully transparent; setOpaque(false) also stops the panel from painting its
				// background.
				this.fm_ButtonGroupPanel.setBackground(new Color(15658734, true));
				this.fm_ButtonGroupPanel.setOpaque(false);
				this.fm_ButtonGroupPanel.setName("ButtonGroupPanel");
				// Two columns, each at least 169apt and not shrinkable, so both view buttons keep
				// the same minimum width, flush against each other with no gap.
				this.fm_ButtonGroupPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0[169apt:n,shrink 0,fill]0[169apt:n,shrink 0,fill]0",
					// rows
					"0[50apt:n,grow,shrink 0,center]0"));

				//---- fm_TelefonSucheButton ----
				this.fm_TelefonSucheButton.setFocusable(false);
				this.fm_TelefonSucheButton.setText("Telefonnummern");
				this.fm_TelefonSucheButton.setMaximumSize(null);
				this.fm_TelefonSucheButton.setName("TelefonSucheButton");
				this.fm_ButtonGroupPanel.add(this.fm_TelefonSucheButton, "cell 0 0");

				//---- fm_TelefonListeButton ----
				this.fm_TelefonListeButton.setFocusable(false);
				this.fm_TelefonListeButton.setText("Anrufliste");
				this.fm_TelefonListeButton.setName("TelefonListeButton");
				this.fm_ButtonGroupPanel.add(this.fm_TelefonListeButton, "cell 1 0");
			}
			// Cell 2 is the non-growing middle column between the two growing spacers.
			this.fm_Toolbar.add(this.fm_ButtonGroupPanel, "cell 2 0");

			//---- fm_ErweiternButton ----
			this.fm_ErweiternButton.setPreferredSize(new Dimension(28, 28));
			// getResource returns null when the path is missing from the classpath, and ImageIcon
			// then throws NullPointerException, so this icon file must be packaged with the class.
			this.fm_ErweiternButton.setIcon(new ImageIcon(getClass().getResource("/icons/erweitern12.png")));
			this.fm_ErweiternButton.setFocusable(false);
			this.fm_ErweiternButton.setBorder(null);
			this.fm_ErweiternButton.setMaximumSize(new Dimension(90, 24));
			this.fm_ErweiternButton.setMinimumSize(new Dimension(90, 24));
			this.fm_ErweiternButton.setIconHeight(16);
			this.fm_ErweiternButton.setIconWidth(16);
			this.fm_ErweiternButton.setNoText(true);
			this.fm_ErweiternButton.setWidthFactor(1.0F);
			this.fm_ErweiternButton.setEnabledUri("tool/MakeSmall.svg");
			this.fm_ErweiternButton.setHooverUri("tool/MakeSmallHover.svg");
			this.fm_ErweiternButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			this.fm_ErweiternButton.setPressedUri("tool/MakeSmallPressed.svg");
			this.fm_ErweiternButton.setName("ErweiternButton");
			// Cell 4 is the last column, centered and not shrinkable, against the 12apt right
			// margin.
			this.fm_Toolbar.add(this.fm_ErweiternButton, "cell 4 0");
		}
		thisContentPane.add(this.fm_Toolbar, BorderLayout.NORTH);

		//======== fm_StackPanel ========
		{
			this.fm_StackPanel.setBorder(null);
			this.fm_StackPanel.setFocusable(false);
			this.fm_StackPanel.setOpaque(false);
			this.fm_StackPanel.setName("StackPanel");
			// Both views are added as cards; with CardLayout the card added first, the call list,
			// is visible until another card is selected.
			this.fm_StackPanel.setLayout(new CardLayout());

			//======== fm_TelefonListePanel ========
			{
				this.fm_TelefonListePanel.setName("TelefonListePanel");
				// One full-width column; rows are the filter strip, the table row that takes all
				// extra height, and the button row, separated by 6apt and ending with a 12apt
				// bottom margin.
				this.fm_TelefonListePanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0[grow,fill]0",
					// rows
					"[center]6apt[grow,fill]6apt[shrink 0,center]12apt"));

				//======== fm_TelefonListeFilter ========
				{
					this.fm_TelefonListeFilter.setAutoscrolls(true);
					this.fm_TelefonListeFilter.setName("TelefonListeFilter");
					// Seven columns: arrow button, Von, Bis, a growing spacer, Aufgenommen, Anruf
					// für and Status. The spacer pushes the three combo columns to the right edge.
					// The first row is capped at 22apt by its "22apt:n:22apt" min:pref:max, so the
					// labels never make it taller.
					this.fm_TelefonListeFilter.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"12apt[16apt,shrink 0,fill]3apt[104apt,shrink 0,fill]6apt[120apt,shrink 0,left]0[6,grow,fill]0[120apt,shrink 0,fill]6apt[120apt,shrink 0,fill]6apt[160apt,shrink 0,left]12apt",
						// rows
						"3apt[22apt:n:22apt,shrink 0,bottom]3apt[shrink 0,center]6apt[shrink 0,center]3apt"));

					//---- fm_ListeZeitraumButton ----
					this.fm_ListeZeitraumButton.setText("<html><p style=\"margin-left:2px;font-size:0.95em;color:#354277;\">Von:</p></html>");
					this.fm_ListeZeitraumButton.setZenlatroStyleOnly(false);
					this.fm_ListeZeitraumButton.setHorizontalAlignment(SwingConstants.LEFT);
					this.fm_ListeZeitraumButton.setActionCommand(null);
					this.fm_ListeZeitraumButton.setBackground(null);
					this.fm_ListeZeitraumButton.setNoText(true);
					this.fm_ListeZeitraumButton.setIconHeight(14);
					this.fm_ListeZeitraumButton.setIconWidth(14);
					this.fm_ListeZeitraumButton.setWidthFactor(1.0F);
					this.fm_ListeZeitraumButton.setEnabledUri("tool/DPfeil.svg");
					this.fm_ListeZeitraumButton.setHooverUri("tool/DPfeilHover.svg");
					// With no border and no content area painted, only the SVG arrow shows;
					// setNoText(true) above keeps the HTML text from showing.
					this.fm_ListeZeitraumButton.setBorderPainted(false);
					this.fm_ListeZeitraumButton.setContentAreaFilled(false);
					this.fm_ListeZeitraumButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					this.fm_ListeZeitraumButton.setSVGIconTextGap(0.0F);
					this.fm_ListeZeitraumButton.setName("ListeZeitraumButton");
					// The arrow button takes the narrow 16apt column 0, so it sits to the left of
					// the Von label in column 1.
					this.fm_TelefonListeFilter.add(this.fm_ListeZeitraumButton, "cell 0 0");

					//---- fm_labelx2 ----
					this.fm_labelx2.setText("Von:");
					// JLabel is not opaque by default, so this background is only painted if
					// opacity is switched on for the label.
					this.fm_labelx2.setBackground(new Color(11715802));
					this.fm_labelx2.setFont(this.fm_labelx2.getFont().deriveFont(this.fm_labelx2.getFont().getSize() - 2f));
					this.fm_labelx2.setForeground(Color.gray);
					this.fm_labelx2.setName("labelx2");
					this.fm_TelefonListeFilter.add(this.fm_labelx2, "cell 1 0");

					//---- fm_labelx ----
					this.fm_labelx.setText("Bis:");
					this.fm_labelx.setBackground(new Color(11715802));
					this.fm_labelx.setPreferredSize(new Dimension(29, 12));
					this.fm_labelx.setFont(this.fm_labelx.getFont().deriveFont(this.fm_labelx.getFont().getSize() - 2f));
					this.fm_labelx.setForeground(Color.gray);
					this.fm_labelx.setName("labelx");
					this.fm_TelefonListeFilter.add(this.fm_labelx, "cell 2 0");

					//---- fm_label18 ----
					this.fm_label18.setText("Aufgenommen:");
					this.fm_label18.setBackground(new Color(11715802));
					this.fm_label18.setPreferredSize(new Dimension(102, 12));
					this.fm_label18.setFont(this.fm_label18.getFont().deriveFont(this.fm_label18.getFont().getSize() - 2f));
					this.fm_label18.setForeground(Color.gray);
					this.fm_label18.setName("label18");
					this.fm_TelefonListeFilter.add(this.fm_label18, "cell 4 0");

					//---- fm_label15 ----
					this.fm_label15.setText("Anruf für:");
					this.fm_label15.setBackground(new Color(11715802));
					this.fm_label15.setPreferredSize(new Dimension(66, 12));
					this.fm_label15.setFont(this.fm_label15.getFont().deriveFont(this.fm_label15.getFont().getSize() - 2f));
					this.fm_label15.setForeground(Color.gray);
					this.fm_label15.setName("label15");
					this.fm_TelefonListeFilter.add(this.fm_label15, "cell 5 0");

					//---- fm_label16 ----
					this.fm_label16.setText("Status:");
					this.fm_label16.setBackground(new Color(11715802));
					this.fm_label16.setPreferredSize(new Dimension(50, 12));
					this.fm_label16.setFont(this.fm_label16.getFont().deriveFont(this.fm_label16.getFont().getSize() - 2f));
					this.fm_label16.setForeground(Color.gray);
					this.fm_label16.setName("label16");
					this.fm_TelefonListeFilter.add(this.fm_label16, "cell 6 0");

					//---- fm_ListeVonDatum ----
					this.fm_ListeVonDatum.setEditable(true);
					// One point smaller than the field's default font, a step less reduction than
					// the grey labels use.
					this.fm_ListeVonDatum.setFont(this.fm_ListeVonDatum.getFont().deriveFont(this.fm_ListeVonDatum.getFont().getSize() - 1f));
					this.fm_ListeVonDatum.setInfoText("test");
					this.fm_ListeVonDatum.setName("ListeVonDatum");
					// "cell 0 1 2 1" spans columns 0 and 1, so the start date runs under both the
					// arrow button and the Von label.
					this.fm_TelefonListeFilter.add(this.fm_ListeVonDatum, "cell 0 1 2 1");

					//---- fm_ListeBisDatum ----
					this.fm_ListeBisDatum.setEditable(true);
					this.fm_ListeBisDatum.setFont(this.fm_ListeBisDatum.getFont().deriveFont(this.fm_ListeBisDatum.getFont().getSize() - 1f));
					this.fm_ListeBisDatum.setName("ListeBisDatum");
					// growx widens the end date to the full 120apt of the Bis column.
					this.fm_TelefonListeFilter.add(this.fm_ListeBisDatum, "cell 2 1,growx");

					//---- fm_ListeAufgenommenCombo ----
					this.fm_ListeAufgenommenCombo.setFont(this.fm_ListeAufgenommenCombo.getFont().deriveFont(this.fm_ListeAufgenommenCombo.getFont().getSize() - 1f));
					this.fm_ListeAufgenommenCombo.setName("ListeAufgenommenCombo");
					this.fm_TelefonListeFilter.add(this.fm_ListeAufgenommenCombo, "cell 4 1");

					//---- fm_ListeAnrufFuerCombo ----
					this.fm_ListeAnrufFuerCombo.setFont(this.fm_ListeAnrufFuerCombo.getFont().deriveFont(this.fm_ListeAnrufFuerCombo.getFont().getSize() - 1f));
					this.fm_ListeAnrufFuerCombo.setName("ListeAnrufFuerCombo");
					this.fm_TelefonListeFilter.add(this.fm_ListeAnrufFuerCombo, "cell 5 1");

					//---- fm_ListeStatusCombo ----
					this.fm_ListeStatusCombo.setModel(new DefaultComboBoxModel<>(new String[] {
						"Rückruf erwartet",
						"Ruft nochmal an",
						"Erledigt"
					}));
					this.fm_ListeStatusCombo.setFont(this.fm_ListeStatusCombo.getFont().deriveFont(this.fm_ListeStatusCombo.getFont().getSize() - 1f));
					// The popup lists up to 11 rows before it scrolls; the status combo has three
					// fixed entries, so all of them always show.
					this.fm_ListeStatusCombo.setMaximumRowCount(11);
					this.fm_ListeStatusCombo.setName("ListeStatusCombo");
					this.fm_TelefonListeFilter.add(this.fm_ListeStatusCombo, "cell 6 1,growx");

					//---- fm_ListeAnruferSuchEdit ----
					this.fm_ListeAnruferSuchEdit.setFont(this.fm_ListeAnruferSuchEdit.getFont().deriveFont(this.fm_ListeAnruferSuchEdit.getFont().getSize() - 1f));
					this.fm_ListeAnruferSuchEdit.setInfoText("Anrufer");
					this.fm_ListeAnruferSuchEdit.setName("ListeAnruferSuchEdit");
					// Spans columns 0 to 2 in the third row, the same width as the arrow, Von and
					// Bis columns together.
					this.fm_TelefonListeFilter.add(this.fm_ListeAnruferSuchEdit, "cell 0 2 3 1");

					//---- fm_ZusammenfassungCheck ----
					this.fm_ZusammenfassungCheck.setFont(this.fm_ZusammenfassungCheck.getFont().deriveFont(this.fm_ZusammenfassungCheck.getFont().getSize() - 2f));
					this.fm_ZusammenfassungCheck.setText("Minimal");
					this.fm_ZusammenfassungCheck.setForeground(Color.gray);
					this.fm_ZusammenfassungCheck.setName("ZusammenfassungCheck");
					// Placed under the Aufgenommen combo in the third row, where the check box's
					// smaller font keeps the row short.
					this.fm_TelefonListeFilter.add(this.fm_ZusammenfassungCheck, "cell 4 2");

					//---- fm_labelx3 ----
					this.fm_labelx3.setText("Priorität");
					this.fm_labelx3.setBackground(new Color(11715802));
					this.fm_labelx3.setHorizontalAlignment(SwingConstants.LEFT);
					this.fm_labelx3.setForeground(Color.gray);
					this.fm_labelx3.setFont(this.fm_labelx3.getFont().deriveFont(this.fm_labelx3.getFont().getSize() - 2f));
					this.fm_labelx3.setName("labelx3");
					this.fm_TelefonListeFilter.add(this.fm_labelx3, "cell 5 2");

					//---- fm_ListPrioCombo ----
					this.fm_ListPrioCombo.setFont(this.fm_ListPrioCombo.getFont().deriveFont(this.fm_ListPrioCombo.getFont().getSize() - 1f));
					this.fm_ListPrioCombo.setName("ListPrioCombo");
					// The priority combo shares the Status column, so its label sits in the Anruf
					// für column to its left.
					this.fm_TelefonListeFilter.add(this.fm_ListPrioCombo, "cell 6 2,growx");
				}
				// The filter strip is the first row of the list card, whose "center" row takes
				// only its preferred height.
				this.fm_TelefonListePanel.add(this.fm_TelefonListeFilter, "cell 0 0");

				//======== fm_panel2 ========
				{
					this.fm_panel2.setName("panel2");
					// 12apt margins on both sides and a 6apt top gap; the single cell fills all
					// remaining space, so the table scroll pane grows with the window.
					this.fm_panel2.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"12apt[grow,fill]12apt",
						// rows
						"6apt[grow,fill]"));

					//======== fm_AnrufListeScroll ========
					{
						// With horizontal scrolling switched off, the table's columns must fit
						// within the visible width.
						this.fm_AnrufListeScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
						this.fm_AnrufListeScroll.setName("AnrufListeScroll");

						//---- fm_AnrufListe ----
						this.fm_AnrufListe.setName("AnrufListe");
						this.fm_AnrufListeScroll.setViewportView(this.fm_AnrufListe);
					}
					this.fm_panel2.add(this.fm_AnrufListeScroll, "cell 0 0");
				}
				// Row 1 of the list card is the "grow,fill" row, so the call table takes all extra
				// height when the frame is resized.
				this.fm_TelefonListePanel.add(this.fm_panel2, "cell 0 1");

				//======== fm_ButtonPanel2 ========
				{
					this.fm_ButtonPanel2.setOpaque(false);
					this.fm_ButtonPanel2.setName("ButtonPanel2");
					// Neu, Bearbeiten and Löschen sit in the first three columns (each at least
					// 106apt), column 3 grows to push Rückruf and Schließen to the right, and a
					// 24apt gap separates those last two.
					this.fm_ButtonPanel2.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"12apt[106apt:n,shrink 0,fill]6apt[106apt:n,shrink 0,fill]6apt[106apt:n,shrink 0,fill]6apt[grow,fill]6apt[106apt,shrink 0,fill]24apt[106apt,shrink 0,fill]12apt",
						// rows
						"0[shrink 0,center]0"));

					//---- fm_ListeNeuButton ----
					this.fm_ListeNeuButton.setText("Neu");
					this.fm_ListeNeuButton.setName("ListeNeuButton");
					this.fm_ButtonPanel2.add(this.fm_ListeNeuButton, "cell 0 0");

					//---- fm_ListeBearbeitenButton ----
					this.fm_ListeBearbeitenButton.setText("Bearbeiten");
					this.fm_ListeBearbeitenButton.setName("ListeBearbeitenButton");
					this.fm_ButtonPanel2.add(this.fm_ListeBearbeitenButton, "cell 1 0");

					//---- fm_ListeDeleteButton ----
					this.fm_ListeDeleteButton.setText("Löschen");
					this.fm_ListeDeleteButton.setName("ListeDeleteButton");
					this.fm_ButtonPanel2.add(this.fm_ListeDeleteButton, "cell 2 0");

					//---- fm_ListeAnrufenButton ----
					this.fm_ListeAnrufenButton.setText("Rückruf");
					this.fm_ListeAnrufenButton.setName("ListeAnrufenButton");
					// Cell 4 skips the growing spacer column 3, so this button sits on the right
					// side of the button row.
					this.fm_ButtonPanel2.add(this.fm_ListeAnrufenButton, "cell 4 0");

					//---- fm_ListeCloseButton ----
					this.fm_ListeCloseButton.setText("Schließen");
					this.fm_ListeCloseButton.setName("ListeCloseButton");
					this.fm_ButtonPanel2.add(this.fm_ListeCloseButton, "cell 5 0");
				}
				this.fm_TelefonListePanel.add(this.fm_ButtonPanel2, "cell 0 2");
			}
			// "card2" is the card name; code selecting a view through CardLayout must use this
			// exact string for the call list.
			this.fm_StackPanel.add(this.fm_TelefonListePanel, "card2");

			//======== fm_TelefonSuchePanel ========
			{
				this.fm_TelefonSuchePanel.setName("TelefonSuchePanel");
				// Three columns: 12apt margins on both sides around a growing middle column. Rows
				// mirror the list card: input strip, growing content, button row, 12apt bottom
				// margin.
				this.fm_TelefonSuchePanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[12apt:12apt,shrink 0,fill]0[grow,fill]0[12apt:12apt,shrink 0,fill]0",
					// rows
					"[center]6apt[grow,fill]6apt[shrink 0,center]12apt"));

				//======== fm_TelefonSuchEingabe ========
				{
					this.fm_TelefonSuchEingabe.setName("TelefonSuchEingabe");
					// Columns hold the field labels, the name and phone fields (at least 148apt)
					// and a third column (127apt); both of the latter grow at weight 30. Rows are
					// the hint text, the name field and the phone field (each at least 21 pixels
					// high) and the person chooser.
					this.fm_TelefonSuchEingabe.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"12apt[shrink 0,fill]6apt[148apt:n,grow 30,fill]6apt[127apt,grow 30,fill]12apt",
						// rows
						"0[shrink 0,bottom]3apt[21:n,shrink 0,fill]3apt[21:n,fill]6apt[shrink 0,fill]0"));

					//---- fm_label4 ----
					this.fm_label4.setText("Vornamen bitte nach einem Komma eingeben (z.B. Müller, Peter)");
					this.fm_label4.setBackground(new Color(11715802));
					this.fm_label4.setFont(this.fm_label4.getFont().deriveFont(this.fm_label4.getFont().getSize() - 2f));
					this.fm_label4.setForeground(Color.gray);
					this.fm_label4.setName("label4");
					// The hint spans columns 1 and 2, so it starts aligned with the input fields
					// rather than with the labels.
					this.fm_TelefonSuchEingabe.add(this.fm_label4, "cell 1 0 2 1");

					//---- fm_label2 ----
					this.fm_label2.setText("Name:");
					this.fm_label2.setName("label2");
					this.fm_TelefonSuchEingabe.add(this.fm_label2, "cell 0 1");

					//---- fm_PersonNameEdit ----
					this.fm_PersonNameEdit.setName("PersonNameEdit");
					// The name and phone fields share column 1, so they line up at the same left
					// edge and width.
					this.fm_TelefonSuchEingabe.add(this.fm_PersonNameEdit, "cell 1 1");

					//---- fm_label3 ----
					this.fm_label3.setText("Telefonnummer:");
					this.fm_label3.setName("label3");
					this.fm_TelefonSuchEingabe.add(this.fm_label3, "cell 0 2");

					//---- fm_PersonTelefonEdit ----
					this.fm_PersonTelefonEdit.setName("PersonTelefonEdit");
					this.fm_TelefonSuchEingabe.add(this.fm_PersonTelefonEdit, "cell 1 2");

					//======== fm_MehrerePanel ========
					{
						// Not opaque, so the background color set here is not painted and the
						// search strip's background shows through.
						this.fm_MehrerePanel.setBackground(new Color(12963804));
						this.fm_MehrerePanel.setOpaque(false);
						this.fm_MehrerePanel.setName("MehrerePanel");
						// One column at least 345 pixels wide that grows; the table row is fixed
						// at 96apt and cannot shrink, so the chooser keeps its height.
						this.fm_MehrerePanel.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"[345,grow,fill]",
							// rows
							"0[shrink 0,bottom]3apt[96apt,shrink 0,fill]0"));

						//---- fm_label5 ----
						this.fm_label5.setText("Bitte wählen Sie die gewünschte Person aus. ");
						this.fm_label5.setBackground(new Color(12963804));
						this.fm_label5.setForeground(Color.gray);
						this.fm_label5.setFont(this.fm_label5.getFont().deriveFont(this.fm_label5.getFont().getSize() - 2f));
						this.fm_label5.setName("label5");
						this.fm_MehrerePanel.add(this.fm_label5, "cell 0 0");

						//======== fm_scrollPane1 ========
						{
							this.fm_scrollPane1.setName("scrollPane1");

							//---- fm_PersonenTable ----
							this.fm_PersonenTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
							// Preferred viewport of 450 by 75 pixels; the panel's 96apt row then
							// sets the height the table actually gets.
							this.fm_PersonenTable.setPreferredScrollableViewportSize(new Dimension(450, 75));
							this.fm_PersonenTable.setName("PersonenTable");
							this.fm_scrollPane1.setViewportView(this.fm_PersonenTable);
						}
						this.fm_MehrerePanel.add(this.fm_scrollPane1, "cell 0 1");
					}
					// Spans all three columns, so the chooser takes the full width of the search
					// strip below both inputs. With hidemode 3, hiding this panel frees its row
					// completely.
					this.fm_TelefonSuchEingabe.add(this.fm_MehrerePanel, "cell 0 3 3 1");
				}
				this.fm_TelefonSuchePanel.add(this.fm_TelefonSuchEingabe, "cell 0 0 3 1");

				//======== fm_SuchenPanel ========
				{
					this.fm_SuchenPanel.setOpaque(false);
					this.fm_SuchenPanel.setName("SuchenPanel");
					// Column 0 grows for the result area; column 1 holds the buttons at 150apt.
					// Buttons occupy rows 0, 2, 4 and 6, with 11-pixel spacer rows between them,
					// and the last row grows to fill what is left.
					this.fm_SuchenPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[grow,fill]6apt[150apt:n,shrink 0,fill]0",
						// rows
						"[center]0[11,center]0[center]0[11,center]0[center]0[11,center]0[center]0[grow,fill]"));

					//---- fm_PersonOeffnenButton ----
					this.fm_PersonOeffnenButton.setText("Person öffnen");
					this.fm_PersonOeffnenButton.setName("PersonOeffnenButton");
					this.fm_SuchenPanel.add(this.fm_PersonOeffnenButton, "cell 1 0");

					//---- fm_AkteOeffnenButton ----
					this.fm_AkteOeffnenButton.setText("Akte öffnen");
					this.fm_AkteOeffnenButton.setName("AkteOeffnenButton");
					this.fm_SuchenPanel.add(this.fm_AkteOeffnenButton, "cell 1 2");

					//---- fm_TelefonnotizButton ----
					this.fm_TelefonnotizButton.setText("Anruf notieren");
					this.fm_TelefonnotizButton.setName("TelefonnotizButton");
					this.fm_SuchenPanel.add(this.fm_TelefonnotizButton, "cell 1 4");

					//---- fm_AnrufenButton ----
					this.fm_AnrufenButton.setText("Anrufen");
					this.fm_AnrufenButton.setName("AnrufenButton");
					this.fm_SuchenPanel.add(this.fm_AnrufenButton, "cell 1 6");

					//======== fm_scrollPane2 ========
					{
						// Horizontal scrolling is off, so result text wider than the viewport is
						// clipped rather than scrolled sideways.
						this.fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
						this.fm_scrollPane2.setBorder(null);
						this.fm_scrollPane2.setOpaque(false);
						this.fm_scrollPane2.setName("scrollPane2");

						//---- fm_ErgebnisLabel ----
						this.fm_ErgebnisLabel.setVerticalAlignment(SwingConstants.TOP);
						this.fm_ErgebnisLabel.setBackground(Color.white);
						// Opaque with a white background, so the result area paints white even
						// though the scroll pane itself is not opaque.
						this.fm_ErgebnisLabel.setOpaque(true);
						this.fm_ErgebnisLabel.setName("ErgebnisLabel");
						this.fm_scrollPane2.setViewportView(this.fm_ErgebnisLabel);
					}
					// "cell 0 0 1 8" spans all eight rows of column 0, so the result area runs
					// alongside every button and down into the growing last row.
					this.fm_SuchenPanel.add(this.fm_scrollPane2, "cell 0 0 1 8,growy");
				}
				this.fm_TelefonSuchePanel.add(this.fm_SuchenPanel, "cell 1 1");

				//======== fm_ButtonPanel ========
				{
					this.fm_ButtonPanel.setOpaque(false);
					this.fm_ButtonPanel.setName("ButtonPanel");
					// The help button goes in column 0, column 4 grows, and the close button in
					// column 5 (150apt) is pushed to the right edge, so it lines up with the
					// 150apt button column above it.
					this.fm_ButtonPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[shrink 0,fill]0[25,fill]0[fill][fill][grow,fill][150apt,shrink 0,fill]0",
						// rows
						"0[shrink 0,center]0"));

					//---- fm_SucheHelpButton ----
					this.fm_SucheHelpButton.setText("?");
					this.fm_SucheHelpButton.setDefaultCapable(false);
					// A 26 by 26 preferred size keeps the "?" button square.
					this.fm_SucheHelpButton.setPreferredSize(new Dimension(26, 26));
					this.fm_SucheHelpButton.setName("SucheHelpButton");
					this.fm_ButtonPanel.add(this.fm_SucheHelpButton, "cell 0 0");

					//---- fm_SucheCloseButton ----
					this.fm_SucheCloseButton.setText("Schließen");
					this.fm_SucheCloseButton.setName("SucheCloseButton");
					this.fm_ButtonPanel.add(this.fm_SucheCloseButton, "cell 5 0");
				}
				this.fm_TelefonSuchePanel.add(this.fm_ButtonPanel, "cell 1 2");
			}
			// "card3" is the name code must pass to CardLayout to show the search view.
			this.fm_StackPanel.add(this.fm_TelefonSuchePanel, "card3");
		}
		thisContentPane.add(this.fm_StackPanel, BorderLayout.CENTER);
		// pack() sizes the frame from the preferred sizes of the toolbar and the card stack. The
		// stack's size comes from the larger of its two cards, so switching views does not resize
		// the window.
		pack();
		// A null argument centers the window on the screen.
		setLocationRelativeTo(getOwner());

		//---- fm_ListeHelpeButton ----
		this.fm_ListeHelpeButton.setText("?");
		this.fm_ListeHelpeButton.setDefaultCapable(false);
		this.fm_ListeHelpeButton.setPreferredSize(new Dimension(26, 26));
		this.fm_ListeHelpeButton.setName("ListeHelpeButton");
	}

	/**
	 * All widgets are protected, not private, so a subclass can fill tables and combos and attach
	 * listeners without getters.
	 */
	protected ZenlatroToolbarPanel   fm_Toolbar;
	protected ZenlatroSVGButton      fm_DruckenButton;
	protected JPanel                fm_ButtonGroupPanel;
	protected JButton               fm_TelefonSucheButton;
	protected JButton               fm_TelefonListeButton;
	protected ZenlatroSVGButton      fm_ErweiternButton;
	protected StackPanel            fm_StackPanel;
	protected MessagePanel          fm_TelefonListePanel;
	protected JPanel                fm_TelefonListeFilter;
	protected ZenlatroSVGButton      fm_ListeZeitraumButton;
	protected JLabel                fm_labelx2;
	protected JLabel                fm_labelx;
	protected JLabel                fm_label18;
	protected JLabel                fm_label15;
	protected JLabel                fm_label16;
	protected JPopTextField         fm_ListeVonDatum;
	protected JPopTextField         fm_ListeBisDatum;
	protected JComboBox             fm_ListeAufgenommenCombo;
	protected JComboBox             fm_ListeAnrufFuerCombo;
	protected JComboBox             fm_ListeStatusCombo;
	protected JInfoTextField        fm_ListeAnruferSuchEdit;
	protected JCheckBox             fm_ZusammenfassungCheck;
	protected JLabel                fm_labelx3;
	protected JComboBox             fm_ListPrioCombo;
	protected JPanel                fm_panel2;
	protected JScrollPane           fm_AnrufListeScroll;
	protected JTable                fm_AnrufListe;
	protected JPanel                fm_ButtonPanel2;
	protected JButton               fm_ListeNeuButton;
	protected JButton               fm_ListeBearbeitenButton;
	protected JButton               fm_ListeDeleteButton;
	protected JButton               fm_ListeAnrufenButton;
	protected JButton               fm_ListeCloseButton;
	protected JPanel                fm_TelefonSuchePanel;
	protected JPanel                fm_TelefonSuchEingabe;
	protected JLabel                fm_label4;
	protected JLabel                fm_label2;
	protected JTextField            fm_PersonNameEdit;
	protected JLabel                fm_label3;
	protected JTextField            fm_PersonTelefonEdit;
	protected JPanel                fm_MehrerePanel;
	protected JLabel                fm_label5;
	protected JScrollPane           fm_scrollPane1;
	protected JTable                fm_PersonenTable;
	protected StackPanel            fm_SuchenPanel;
	protected JButton               fm_PersonOeffnenButton;
	protected JButton               fm_AkteOeffnenButton;
	protected JButton               fm_TelefonnotizButton;
	protected JButton               fm_AnrufenButton;
	protected JScrollPane           fm_scrollPane2;
	protected JLabel                fm_ErgebnisLabel;
	protected JPanel                fm_ButtonPanel;
	protected JButton               fm_SucheHelpButton;
	protected JButton               fm_SucheCloseButton;
	protected JButton               fm_ListeHelpeButton;
}
