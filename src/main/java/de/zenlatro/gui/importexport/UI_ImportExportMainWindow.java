/*
 * Lays out a modal import/export dialog with a toolbar across the top and a card-layout stack
 * panel filling the rest. The constructor applies Mac title styling and a glass pane, then calls
 * initComponents to create and place every component, and only then styles the toolbar and makes
 * it drag the window. The four sync buttons and the settings button go into one toolbar row, and
 * the last button is pushed to the right edge by a growing spacer column. The mandate and print
 * buttons are configured from PNG resources after the dialog has been packed and centred.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.richclient.ZenlatroPictureButton;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.components.FinalGlassPane;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.helper.NewMacUtils;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import net.miginfocom.swing.MigLayout;

/**
 * <p>
 * UI Klasse, die das Hauptfenster des Import- und Export-Moduls von Zenlatro
 * repräsentiert.
 * </p>
 * 
 */

public abstract class UI_ImportExportMainWindow extends JDialog
{

	/* *******************************************************************
	 * * * * GUI-Komponenten * * *
	 * *****************************************************************
	 */

	// Attribute
	protected StackPanel fm_StackPanel;

	// Attribute
	protected ZenlatroToolbarPanel fm_Toolbar;

	/**
	 * Toolbar buttons drawn from SVG resources, with separate images for the regular, hover,
	 * pressed and selected states; they are protected, so subclasses can reach them.
	 */
	protected ZenlatroSVGButton fm_PdfButton;

	protected ZenlatroSVGButton fm_AdressenButton;

	protected ZenlatroSVGButton fm_TermineButton;

	protected ZenlatroSVGButton fm_CheckInOutButton;

	protected ZenlatroSVGButton fm_EinstellungButton;

	/**
	 * Image buttons built from PNG resources under /icons/toolbar; they are configured last in
	 * initComponents, after pack().
	 */
	protected ZenlatroPictureButton fm_MandateButton;

	protected ZenlatroPictureButton fm_DruckenButton;

	/**
	 * Konstruktor
	 */
	public UI_ImportExportMainWindow(Window owner)
	{
		// The dialog is owned by the given window, and setLocationRelativeTo(getOwner()) later
		// centres it on that window.
		super(owner);
		NewMacUtils.makeMacTitle(getRootPane());
		setGlassPane(new FinalGlassPane(this));
		// fm_Toolbar is only assigned inside initComponents, so the two toolbar calls below must
		// come after this call.
		initComponents();
		NewMacUtils.makeMacToolbar(fm_Toolbar);
		fm_Toolbar.InstallWindowDragger(this);
	}

	/**
	 * Methode zur Erzeugung der GUI Komponenten
	 */
	private void initComponents()
	{
		// Every component is created first so that the configuration blocks below can refer to any
		// of them.
		fm_StackPanel = new StackPanel();

		fm_Toolbar = new ZenlatroToolbarPanel();
		fm_PdfButton = new ZenlatroSVGButton();
		fm_AdressenButton = new ZenlatroSVGButton();
		fm_TermineButton = new ZenlatroSVGButton();
		fm_CheckInOutButton = new ZenlatroSVGButton();
		fm_EinstellungButton = new ZenlatroSVGButton();
		fm_MandateButton = new ZenlatroPictureButton();
		fm_DruckenButton = new ZenlatroPictureButton();

		// ======== this ========
		setModal(true);
		setName("this");
		Container contentPane = getContentPane();
		// BorderLayout puts the toolbar in NORTH and the stack panel in CENTER, so the stack panel
		// takes all the space left below the toolbar.
		contentPane.setLayout(new BorderLayout());

		// ======== StackPanel ========
		{
			fm_StackPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_StackPanel.setBackground(new Color(0xeeeeed));
			fm_StackPanel.setName("StackPanel");
			// CardLayout shows one child at a time, and that child fills the whole stack panel.
			fm_StackPanel.setLayout(new CardLayout());
		}
		contentPane.add(fm_StackPanel, BorderLayout.CENTER);

		// ======== Toolbar ========
		{
			fm_Toolbar.setBorder(null);
			// The flag true makes the top byte of the int the alpha value, which is 0 here, so
			// this colour is fully transparent; setOpaque(false) also stops Swing from painting
			// the background.
			fm_Toolbar.setBackground(new Color(0xeeeee4, true));
			fm_Toolbar.setOpaque(false);
			fm_Toolbar.setName("Toolbar");
			// Six columns: 0 to 3 hold the four sync buttons with 12apt gaps between them, column
			// 4 grows to absorb spare width, and column 5 (at least 74 wide) holds the settings
			// button. Column 3 has a minimum width of 26. The single row has 6apt above and below
			// it. hidemode 3 means invisible buttons take up no space.
			fm_Toolbar.setLayout(new MigLayout("insets 0,hidemode 3",
					// columns
					"12apt[shrink 0,fill]12apt[fill]12apt[shrink 0,fill]12apt[26:n,fill]0[grow,fill][74:n,fill]",
					// rows
					"6apt[shrink 0,top]6apt"));

			// ---- PdfButton ----
			{
				fm_PdfButton.setZenlatroStyleOnly(false);
				// A top inset of 3 moves this button's image down by 3 pixels. It is the only
				// button given image insets.
				fm_PdfButton.setImageInsets(new Insets(3, 0, 0, 0));
				// The font is two points smaller than the button's default; for example, 13pt
				// becomes 11pt. The other buttons repeat this step.
				fm_PdfButton.setFont(fm_PdfButton.getFont().deriveFont(
						fm_PdfButton.getFont().getSize() - 2f));
				fm_PdfButton.setSVGIconTextGap(0f);
				fm_PdfButton.setText("Akten in Pdf");
				fm_PdfButton.setIconWidth(40);
				fm_PdfButton.setWidthFactor(3.0f);
				fm_PdfButton.setEnabledUri("tool/SyncPdfRegular.svg");
				fm_PdfButton.setHooverUri("tool/SyncPdfHover.svg");
				fm_PdfButton.setPressedUri("tool/SyncPdfPressed.svg");
				fm_PdfButton.setSelectedUri("tool/SyncPdfPressed.svg");
				fm_PdfButton.setName("PdfButton");
				// Column 0, row 0, with an extra vertical gap of 1. The settings button in column
				// 5 uses the same gap.
				fm_Toolbar.add(fm_PdfButton, "cell 0 0,gapy 1");
			}

			// ---- AdressenButton ----
			{
				fm_AdressenButton.setZenlatroStyleOnly(false);
				fm_AdressenButton.setFont(fm_AdressenButton.getFont()
						.deriveFont(fm_AdressenButton.getFont().getSize() - 2f));
				fm_AdressenButton.setSVGIconTextGap(0f);
				fm_AdressenButton.setIconWidth(40);
				fm_AdressenButton.setWidthFactor(3.0f);
				fm_AdressenButton.setText("Adressenabgleich");
				fm_AdressenButton.setEnabledUri("tool/SyncPersonRegular.svg");
				fm_AdressenButton.setHooverUri("tool/SyncPersonHover.svg");
				fm_AdressenButton.setPressedUri("tool/SyncPersonPressed.svg");
				fm_AdressenButton.setSelectedUri("tool/SyncPersonPressed.svg");
				fm_AdressenButton.setName("AdressenButton");
				fm_Toolbar.add(fm_AdressenButton, "cell 1 0");
			}

			// ---- TermineButton ----
			{
				fm_TermineButton.setZenlatroStyleOnly(false);
				// Only this button is made non-default-capable, so the root pane can never make it
				// the default button that Enter triggers.
				fm_TermineButton.setDefaultCapable(false);
				fm_TermineButton.setFont(fm_TermineButton.getFont()
						.deriveFont(fm_TermineButton.getFont().getSize() - 2f));
				fm_TermineButton.setSVGIconTextGap(0f);
				fm_TermineButton.setIconWidth(40);
				fm_TermineButton.setWidthFactor(3.0f);
				fm_TermineButton.setText("Terminabgleich");
				fm_TermineButton.setEnabledUri("tool/SyncTerminRegular.svg");
				fm_TermineButton.setHooverUri("tool/SyncTerminHover.svg");
				fm_TermineButton.setPressedUri("tool/SyncTerminPressed.svg");
				fm_TermineButton.setSelectedUri("tool/SyncTerminPressed.svg");
				fm_TermineButton.setName("TermineButton");
				fm_Toolbar.add(fm_TermineButton, "cell 2 0");
			}

			// ---- CheckInOutButton ----
			{
				fm_CheckInOutButton.setZenlatroStyleOnly(false);
				fm_CheckInOutButton.setFont(fm_CheckInOutButton.getFont()
						.deriveFont(fm_CheckInOutButton.getFont().getSize() - 2f));
				fm_CheckInOutButton.setSVGIconTextGap(0f);
				fm_CheckInOutButton.setIconWidth(40);
				fm_CheckInOutButton.setWidthFactor(3.0f);
				fm_CheckInOutButton.setText("Aktenexport");
				fm_CheckInOutButton.setEnabledUri("tool/SyncAkteRegular.svg");
				fm_CheckInOutButton.setHooverUri("tool/SyncAkteHover.svg");
				fm_CheckInOutButton.setPressedUri("tool/SyncAktePressed.svg");
				fm_CheckInOutButton.setSelectedUri("tool/SyncAktePressed.svg");
				fm_CheckInOutButton.setName("CheckInOutButton");
				fm_Toolbar.add(fm_CheckInOutButton, "cell 3 0");
			}

			// ---- EinstellungButton ----
			{
				fm_EinstellungButton.setZenlatroStyleOnly(false);
				fm_EinstellungButton.setFont(fm_EinstellungButton.getFont().deriveFont(
						fm_EinstellungButton.getFont().getSize() - 2f));
				fm_EinstellungButton.setSVGIconTextGap(0f);
				fm_EinstellungButton.setText("Export konfigurieren");
				// Unlike the four sync buttons, this one sets no icon width and uses a width
				// factor of 5 instead of 3.
				fm_EinstellungButton.setWidthFactor(5.0f);
				fm_EinstellungButton.setEnabledUri("tool/SystemRegular.svg");
				fm_EinstellungButton.setHooverUri("tool/SystemHover.svg");
				fm_EinstellungButton.setPressedUri("tool/SystemPressed.svg");
				fm_EinstellungButton.setSelectedUri("tool/SystemPressed.svg");
				fm_EinstellungButton.setName("EinstellungButton");
				// Column 4 is left empty. Because it is the growing column, this button always
				// sits at the right edge of the toolbar.
				fm_Toolbar.add(fm_EinstellungButton, "cell 5 0,gapy 1");
			}
		}
		contentPane.add(fm_Toolbar, BorderLayout.NORTH);
		// pack() sizes the dialog to the preferred sizes of the toolbar and stack panel.
		// setLocationRelativeTo needs that size to centre the dialog, so it must come after
		// pack().
		pack();
		setLocationRelativeTo(getOwner());

		// ---- MandateButton ----
		{
			fm_MandateButton.setZenlatroStyleOnly(false);
			fm_MandateButton.setDefaultImage("/icons/toolbar/DataMandate.png");
			// The pressed image is the same as the default image, so only hovering changes how
			// this button looks.
			fm_MandateButton.setPressedImage("/icons/toolbar/DataMandate.png");
			fm_MandateButton.setHooverImage("/icons/toolbar/DataMandateHoover.png");
			fm_MandateButton.setScale(false);
			fm_MandateButton.setName("MandateButton");
		}

		// ---- DruckenButton ----
		{
			fm_DruckenButton.setZenlatroStyleOnly(false);
			fm_DruckenButton.setDefaultImage("/icons/toolbar/Drucken.png");
			fm_DruckenButton.setHooverImage("/icons/toolbar/DruckenHoover.png");
			fm_DruckenButton.setPressedImage("/icons/toolbar/Drucken.png");
			// Unlike the mandate button, this one has its own image for the disabled state.
			fm_DruckenButton.setDisabledImage("/icons/toolbar/DruckenDisabled.png");
			fm_DruckenButton.setScale(false);
			fm_DruckenButton.setName("DruckenButton");
		}
	}

}
