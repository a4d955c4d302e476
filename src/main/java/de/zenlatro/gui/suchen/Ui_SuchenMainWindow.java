/*
 * Builds an abstract Swing search window: a toolbar of SVG buttons at the top and a StackPanel
 * with CardLayout filling the rest. The constructor first styles the root pane and installs a
 * FinalGlassPane. It then calls initComponents to create and lay out every component, and only
 * after that applies the toolbar styling, window dragging, button type properties and calendar
 * images, because those calls need the fields assigned in initComponents. The protected fields are
 * the hooks a subclass uses to attach behaviour to the buttons and add content cards to the stack
 * panel.
 */
package de.zenlatro.gui.suchen;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.components.FinalGlassPane;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.helper.NewMacUtils;
import de.zenlatro.swing.helper.SwingSvgHelper;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

import net.miginfocom.swing.MigLayout;

/**
 * Declared abstract, so it can only be instantiated through a subclass, which inherits the
 * protected component fields set up here.
 */
public abstract class Ui_SuchenMainWindow extends JFrame {
	/**
	 * Content area under the toolbar. Its CardLayout makes each child a card, and only one card is
	 * visible at a time.
	 */
	protected StackPanel fm_StackPanel;
	/**
	 * Transparent header strip that holds all ten buttons in one MigLayout row.
	 */
	protected ZenlatroToolbarPanel fm_Toolbar;
	/**
	 * The only button selected at construction time. Like the Drucken button, it does not get the
	 * "toolbar.selectbutton" client property.
	 */
	protected ZenlatroSVGButton fm_VolltextButton;
	protected ZenlatroSVGButton fm_AkteButton;
	protected ZenlatroSVGButton fm_PersonenButton;
	protected ZenlatroSVGButton fm_OrdnerButton;
	protected ZenlatroSVGButton fm_KalenderButton;
	protected ZenlatroSVGButton fm_AufgabenButton;
	protected ZenlatroSVGButton fm_DokumenteButton;
	protected ZenlatroSVGButton fm_VerfahrenButton;
	protected ZenlatroSVGButton fm_RechnungButton;
	/**
	 * Sits alone in the last fixed column, so the growing spacer column before it pushes it to the
	 * right edge.
	 */
	protected ZenlatroSVGButton fm_DruckenButton;

	/**
	 * The parent argument is neither passed to the JFrame superclass nor read anywhere in this
	 * constructor.
	 */
	public Ui_SuchenMainWindow(Window parent) {
		// Works on the root pane, which exists before initComponents runs, so it can safely come
		// before the fields are assigned.
		NewMacUtils.makeMacTitle(getRootPane());
		setGlassPane(new FinalGlassPane(this));

		// Every fm_ field is null until this call, so each statement below that touches a button
		// or the toolbar must stay after it.
		initComponents();

		NewMacUtils.makeMacToolbar(fm_Toolbar);

		// Lets the window be moved by dragging the toolbar.
		fm_Toolbar.InstallWindowDragger(this);

		// Eight buttons get this client property: Akte, Personen, Ordner, Aufgaben, Verfahren,
		// Rechnung, Kalender and Dokumente. Volltext and Drucken are left out, so any
		// look-and-feel handling keyed on this value skips those two.
		this.fm_AkteButton.putClientProperty("JButton.buttonType", "toolbar.selectbutton");
		this.fm_PersonenButton.putClientProperty("JButton.buttonType", "toolbar.selectbutton");
		this.fm_OrdnerButton.putClientProperty("JButton.buttonType", "toolbar.selectbutton");
		this.fm_AufgabenButton.putClientProperty("JButton.buttonType", "toolbar.selectbutton");
		this.fm_VerfahrenButton.putClientProperty("JButton.buttonType", "toolbar.selectbutton");
		this.fm_RechnungButton.putClientProperty("JButton.buttonType", "toolbar.selectbutton");
		this.fm_KalenderButton.putClientProperty("JButton.buttonType", "toolbar.selectbutton");
		this.fm_DokumenteButton.putClientProperty("JButton.buttonType", "toolbar.selectbutton");

		// Runs after initComponents has already given fm_KalenderButton its four SVG URIs, and it
		// needs the field to be non-null.
		SwingSvgHelper.SetKalenderImages(fm_KalenderButton);
	}

	private void initComponents() {
		fm_StackPanel = new StackPanel();
		fm_Toolbar = new ZenlatroToolbarPanel();
		fm_VolltextButton = new ZenlatroSVGButton();
		fm_AkteButton = new ZenlatroSVGButton();
		fm_PersonenButton = new ZenlatroSVGButton();
		fm_OrdnerButton = new ZenlatroSVGButton();
		fm_KalenderButton = new ZenlatroSVGButton();
		fm_AufgabenButton = new ZenlatroSVGButton();
		fm_DokumenteButton = new ZenlatroSVGButton();
		fm_VerfahrenButton = new ZenlatroSVGButton();
		fm_RechnungButton = new ZenlatroSVGButton();
		fm_DruckenButton = new ZenlatroSVGButton();

		//======== this ========
		setName("this");
		Container contentPane = getContentPane();
		// BorderLayout here puts the toolbar in NORTH and the stack panel in CENTER, so the stack
		// panel takes all extra height and width.
		contentPane.setLayout(new BorderLayout());

		//======== fm_StackPanel ========
		{
			fm_StackPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder());
			// Light grey background that shows wherever no card covers the panel.
			fm_StackPanel.setBackground(new Color(0xeeeeed));
			fm_StackPanel.setName("StackPanel");
			fm_StackPanel.setLayout(new CardLayout());
		}
		contentPane.add(fm_StackPanel, BorderLayout.CENTER);

		//======== fm_Toolbar ========
		{
			fm_Toolbar.setBorder(null);
			// With hasAlpha set to true, the top eight bits of the int give the alpha, and here
			// they are zero, so this colour is fully transparent. setOpaque(false) below also
			// stops the panel from painting its own background.
			fm_Toolbar.setBackground(new Color(0xeeeee4, true));
			fm_Toolbar.setOpaque(false);
			fm_Toolbar.setName("Toolbar");
			// insets 0 leaves all spacing to the explicit 12apt gaps. There are eleven columns:
			// indices 0 to 8 are fixed at 80apt with shrink 0, index 9 grows and holds nothing,
			// and index 10 holds Drucken. With twelve gaps of 12apt, the minimum width is 10 × 80
			// + 12 × 12 = 944apt, plus the empty spacer. The single row has 6apt above and 12apt
			// below. hidemode 3 means a hidden button takes no space.
			fm_Toolbar.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[80apt,shrink 0,fill]" +
				"12apt[80apt,shrink 0,fill]" +
				"12apt[80apt,shrink 0,fill]" +
				"12apt[80apt,shrink 0,fill]" +
				"12apt[80apt,shrink 0,fill]" +
				"12apt[80apt,shrink 0,fill]" +
				"12apt[80apt,shrink 0,fill]" +
				"12apt[80apt,shrink 0,fill]" +
				"12apt[80apt,shrink 0,fill]" +
				"12apt[grow,fill]" +
				"12apt[80apt,shrink 0,fill]" +
				"12apt",
				// rows
				"6apt[shrink 0,center]12apt"));

			//---- fm_VolltextButton ----
			fm_VolltextButton.setZenlatroStyleOnly(false);
			fm_VolltextButton.setText("Volltext");
			// Shrinks the inherited font by three points, for example from 13pt to 10pt. Every
			// button uses the same expression, so they all keep the same size relative to the
			// default font.
			fm_VolltextButton.setFont(fm_VolltextButton.getFont().deriveFont(fm_VolltextButton.getFont().getSize() - 3f));
			// Gray is the resting text colour. Hover and pressed switch to 0x305fb0, and the
			// selected state uses the darker 0x264b8c.
			fm_VolltextButton.setForeground(Color.gray);
			fm_VolltextButton.setHoverForegroundColor(new Color(0x305fb0));
			fm_VolltextButton.setPressedForegroundColor(new Color(0x305fb0));
			fm_VolltextButton.setEnabledUri("tool/VolltextRegular.svg");
			fm_VolltextButton.setHooverUri("tool/VolltextHover.svg");
			fm_VolltextButton.setPressedUri("tool/VolltextPressed.svg");
			// The pressed and selected states share one SVG, so a selected button looks the same
			// as one held down.
			fm_VolltextButton.setSelectedUri("tool/VolltextPressed.svg");
			fm_VolltextButton.setSVGIconTextGap(0f);
			fm_VolltextButton.setSelectedForegroundColor(new Color(0x264b8c));
			// Makes Volltext the initially selected entry. No code in this class clears the
			// selection on the other buttons.
			fm_VolltextButton.setSelected(true);
			fm_VolltextButton.setName("VolltextButton");
			// The cell indices must match the column spec above: "cell x 0" puts the button in
			// column x of the only row.
			fm_Toolbar.add(fm_VolltextButton, "cell 0 0");

			//---- fm_AkteButton ----
			fm_AkteButton.setZenlatroStyleOnly(false);
			fm_AkteButton.setText("Akten");
			fm_AkteButton.setFont(fm_AkteButton.getFont().deriveFont(fm_AkteButton.getFont().getSize() - 3f));
			fm_AkteButton.setForeground(Color.gray);
			fm_AkteButton.setHoverForegroundColor(new Color(0x305fb0));
			fm_AkteButton.setPressedForegroundColor(new Color(0x305fb0));
			fm_AkteButton.setEnabledUri("tool/AkteRegular.svg");
			fm_AkteButton.setHooverUri("tool/AkteHover.svg");
			fm_AkteButton.setPressedUri("tool/AktePressed.svg");
			fm_AkteButton.setSelectedUri("tool/AktePressed.svg");
			fm_AkteButton.setSVGIconTextGap(0f);
			fm_AkteButton.setSelectedForegroundColor(new Color(0x264b8c));
			fm_AkteButton.setName("AkteButton");
			fm_Toolbar.add(fm_AkteButton, "cell 1 0");

			//---- fm_PersonenButton ----
			fm_PersonenButton.setZenlatroStyleOnly(false);
			fm_PersonenButton.setText("Personen");
			fm_PersonenButton.setFont(fm_PersonenButton.getFont().deriveFont(fm_PersonenButton.getFont().getSize() - 3f));
			fm_PersonenButton.setForeground(Color.gray);
			fm_PersonenButton.setHoverForegroundColor(new Color(0x305fb0));
			fm_PersonenButton.setPressedForegroundColor(new Color(0x305fb0));
			fm_PersonenButton.setEnabledUri("tool/PersonRegular.svg");
			fm_PersonenButton.setHooverUri("tool/PersonHover.svg");
			fm_PersonenButton.setPressedUri("tool/PersonPressed.svg");
			fm_PersonenButton.setSelectedUri("tool/PersonPressed.svg");
			fm_PersonenButton.setSVGIconTextGap(0f);
			fm_PersonenButton.setSelectedForegroundColor(new Color(0x264b8c));
			fm_PersonenButton.setName("PersonenButton");
			fm_Toolbar.add(fm_PersonenButton, "cell 2 0");

			//---- fm_OrdnerButton ----
			fm_OrdnerButton.setZenlatroStyleOnly(false);
			fm_OrdnerButton.setText("Ordner");
			fm_OrdnerButton.setFont(fm_OrdnerButton.getFont().deriveFont(fm_OrdnerButton.getFont().getSize() - 3f));
			fm_OrdnerButton.setForeground(Color.gray);
			fm_OrdnerButton.setHoverForegroundColor(new Color(0x305fb0));
			fm_OrdnerButton.setPressedForegroundColor(new Color(0x305fb0));
			fm_OrdnerButton.setEnabledUri("tool/OrdnerRegular.svg");
			fm_OrdnerButton.setHooverUri("tool/OrdnerHover.svg");
			fm_OrdnerButton.setPressedUri("tool/OrdnerPressed.svg");
			fm_OrdnerButton.setSelectedUri("tool/OrdnerPressed.svg");
			fm_OrdnerButton.setSVGIconTextGap(0f);
			fm_OrdnerButton.setSelectedForegroundColor(new Color(0x264b8c));
			fm_OrdnerButton.setName("OrdnerButton");
			fm_Toolbar.add(fm_OrdnerButton, "cell 3 0");

			//---- fm_KalenderButton ----
			fm_KalenderButton.setZenlatroStyleOnly(false);
			fm_KalenderButton.setText("Kalender");
			fm_KalenderButton.setFont(fm_KalenderButton.getFont().deriveFont(fm_KalenderButton.getFont().getSize() - 3f));
			fm_KalenderButton.setForeground(Color.gray);
			fm_KalenderButton.setHoverForegroundColor(new Color(0x305fb0));
			fm_KalenderButton.setPressedForegroundColor(new Color(0x305fb0));
			fm_KalenderButton.setEnabledUri("tool/KalenderRegular.svg");
			fm_KalenderButton.setHooverUri("tool/KalenderHover.svg");
			fm_KalenderButton.setPressedUri("tool/KalenderPressed.svg");
			fm_KalenderButton.setSelectedUri("tool/KalenderPressed.svg");
			fm_KalenderButton.setSVGIconTextGap(0f);
			fm_KalenderButton.setSelectedForegroundColor(new Color(0x264b8c));
			fm_KalenderButton.setName("KalenderButton");
			fm_Toolbar.add(fm_KalenderButton, "cell 4 0");

			//---- fm_AufgabenButton ----
			fm_AufgabenButton.setZenlatroStyleOnly(false);
			fm_AufgabenButton.setText("Aufgaben");
			fm_AufgabenButton.setFont(fm_AufgabenButton.getFont().deriveFont(fm_AufgabenButton.getFont().getSize() - 3f));
			fm_AufgabenButton.setForeground(Color.gray);
			fm_AufgabenButton.setHoverForegroundColor(new Color(0x305fb0));
			fm_AufgabenButton.setPressedForegroundColor(new Color(0x305fb0));
			fm_AufgabenButton.setEnabledUri("tool/AufgabenRegular.svg");
			fm_AufgabenButton.setHooverUri("tool/AufgabenHover.svg");
			fm_AufgabenButton.setPressedUri("tool/AufgabenPressed.svg");
			fm_AufgabenButton.setSelectedUri("tool/AufgabenPressed.svg");
			fm_AufgabenButton.setSVGIconTextGap(0f);
			fm_AufgabenButton.setSelectedForegroundColor(new Color(0x264b8c));
			fm_AufgabenButton.setName("AufgabenButton");
			fm_Toolbar.add(fm_AufgabenButton, "cell 5 0");

			//---- fm_DokumenteButton ----
			fm_DokumenteButton.setZenlatroStyleOnly(false);
			fm_DokumenteButton.setText("Dokumente");
			fm_DokumenteButton.setFont(fm_DokumenteButton.getFont().deriveFont(fm_DokumenteButton.getFont().getSize() - 3f));
			fm_DokumenteButton.setForeground(Color.gray);
			fm_DokumenteButton.setHoverForegroundColor(new Color(0x305fb0));
			fm_DokumenteButton.setPressedForegroundColor(new Color(0x305fb0));
			fm_DokumenteButton.setEnabledUri("tool/DokRegular.svg");
			fm_DokumenteButton.setHooverUri("tool/DokHover.svg");
			fm_DokumenteButton.setPressedUri("tool/DokPressed.svg");
			fm_DokumenteButton.setSelectedUri("tool/DokPressed.svg");
			fm_DokumenteButton.setSVGIconTextGap(0f);
			fm_DokumenteButton.setSelectedForegroundColor(new Color(0x264b8c));
			fm_DokumenteButton.setName("DokumenteButton");
			fm_Toolbar.add(fm_DokumenteButton, "cell 6 0");

			//---- fm_VerfahrenButton ----
			fm_VerfahrenButton.setZenlatroStyleOnly(false);
			fm_VerfahrenButton.setText("Verfahren");
			fm_VerfahrenButton.setFont(fm_VerfahrenButton.getFont().deriveFont(fm_VerfahrenButton.getFont().getSize() - 3f));
			fm_VerfahrenButton.setForeground(Color.gray);
			fm_VerfahrenButton.setHoverForegroundColor(new Color(0x305fb0));
			fm_VerfahrenButton.setPressedForegroundColor(new Color(0x305fb0));
			fm_VerfahrenButton.setEnabledUri("tool/GerichtRegular.svg");
			fm_VerfahrenButton.setHooverUri("tool/GerichtHover.svg");
			fm_VerfahrenButton.setPressedUri("tool/GerichtPressed.svg");
			fm_VerfahrenButton.setSelectedUri("tool/GerichtPressed.svg");
			fm_VerfahrenButton.setSVGIconTextGap(0f);
			fm_VerfahrenButton.setSelectedForegroundColor(new Color(0x264b8c));
			fm_VerfahrenButton.setName("VerfahrenButton");
			fm_Toolbar.add(fm_VerfahrenButton, "cell 7 0");

			//---- fm_RechnungButton ----
			fm_RechnungButton.setZenlatroStyleOnly(false);
			fm_RechnungButton.setText("Rechnungen");
			fm_RechnungButton.setFont(fm_RechnungButton.getFont().deriveFont(fm_RechnungButton.getFont().getSize() - 3f));
			fm_RechnungButton.setForeground(Color.gray);
			fm_RechnungButton.setHoverForegroundColor(new Color(0x305fb0));
			fm_RechnungButton.setPressedForegroundColor(new Color(0x305fb0));
			fm_RechnungButton.setEnabledUri("tool/RechnungRegular.svg");
			fm_RechnungButton.setHooverUri("tool/RechnungHover.svg");
			fm_RechnungButton.setPressedUri("tool/RechnungPressed.svg");
			fm_RechnungButton.setSelectedUri("tool/RechnungPressed.svg");
			fm_RechnungButton.setSVGIconTextGap(0f);
			fm_RechnungButton.setSelectedForegroundColor(new Color(0x264b8c));
			fm_RechnungButton.setName("RechnungButton");
			// Column 8 is the last fixed column on the left. Column 9 is skipped on purpose so it
			// can act as the growing spacer.
			fm_Toolbar.add(fm_RechnungButton, "cell 8 0");

			//---- fm_DruckenButton ----
			fm_DruckenButton.setZenlatroStyleOnly(false);
			fm_DruckenButton.setText("Drucken");
			fm_DruckenButton.setFont(fm_DruckenButton.getFont().deriveFont(fm_DruckenButton.getFont().getSize() - 3f));
			fm_DruckenButton.setForeground(Color.gray);
			fm_DruckenButton.setHoverForegroundColor(new Color(0x305fb0));
			fm_DruckenButton.setPressedForegroundColor(new Color(0x305fb0));
			fm_DruckenButton.setEnabledUri("tool/DruckerRegular.svg");
			fm_DruckenButton.setHooverUri("tool/DruckerHover.svg");
			fm_DruckenButton.setPressedUri("tool/DruckerPressed.svg");
			fm_DruckenButton.setSelectedUri("tool/DruckerPressed.svg");
			fm_DruckenButton.setSVGIconTextGap(0f);
			fm_DruckenButton.setSelectedForegroundColor(new Color(0x264b8c));
			// Drucken is the only button given a disabled colour and a disabled SVG, so it is the
			// only one with its own look when disabled.
			fm_DruckenButton.setDisabledForegroundColor(Color.lightGray);
			fm_DruckenButton.setDisabledUri("tool/DruckerDisabled.svg");
			fm_DruckenButton.setName("DruckenButton");
			// Cell 10 puts Drucken after the empty growing column 9, which keeps it at the right
			// end however wide the window is.
			fm_Toolbar.add(fm_DruckenButton, "cell 10 0");
		}
		contentPane.add(fm_Toolbar, BorderLayout.NORTH);
		// pack sizes the frame from the preferred sizes, including the 944apt toolbar minimum, so
		// it has to run after every component has been added.
		pack();
		// Placement uses the packed size, so this must follow pack. If getOwner() returns null,
		// Swing centres the window on the screen.
		setLocationRelativeTo(getOwner());
	}
}
