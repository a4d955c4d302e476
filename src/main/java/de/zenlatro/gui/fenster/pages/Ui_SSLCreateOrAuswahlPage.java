/*
 * Builds a page with three large HTML-labelled command buttons for creating, importing or deleting
 * SSL certificates, stacked in the middle column of a JGoodies FormLayout. The constructor calls
 * initComponents, which creates the buttons, sets up the grid and places each button on its own
 * row. The page defines no actions. The button fields are package-private and not final, so
 * subclasses in this package can attach behaviour after construction.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Insets;

import javax.swing.ImageIcon;

/**
 * Creates or selects new SSL certificates for the data communication between Client and Server
 */
public abstract class Ui_SSLCreateOrAuswahlPage extends SwingMyPage {

	//-----------------------------------------------------------------------
	// Members
	//-----------------------------------------------------------------------

	CommandLineButton fm_SSLNeuButton;
	CommandLineButton fm_SSLAuswahlButton;
	CommandLineButton fm_SSLDeleteButton;

	//-----------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------

	/**
	 * Constructor, standard
	 */
	public Ui_SSLCreateOrAuswahlPage() {
		super();
		// All child components are created and added here, so they exist as soon as the superclass
		// constructor returns and any subclass constructor runs.
		initComponents();
	}

	//-----------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------

	/**
	 * Initialisiert die GUI
	 */
	private void initComponents() {
		fm_SSLNeuButton = new CommandLineButton();
		fm_SSLAuswahlButton = new CommandLineButton();
		fm_SSLDeleteButton = new CommandLineButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(null);
		setName("this");
		// Columns: two narrow outer margins, gaps, and a 250dlu content column 3 that takes the
		// largest share of extra width. Rows: a top spacer, then 2*(...) expands to rows 2–5,
		// giving button, gap, button, gap, plus button row 6 and a filling bottom row 7; each
		// button row is at least 50dlu tall and grows to fit its content.
		setLayout(new FormLayout(
			"6dlu:grow(0.19999999999999998), 6dlu, 250dlu:grow(0.5), 6dlu, left:6dlu:grow(0.19999999999999998)",
			"18dlu:grow(0.5), 2*([50dlu,default], 12dlu:grow(0.19999999999999998)), [50dlu,default], fill:18dlu:grow"));

		//---- fm_SSLNeuButton ----
		fm_SSLNeuButton.setText("<html><p style=\"font-weight:bold;margin-left:6px;\">Neue SSL Zertifikate f\u00fcr Server erstellen</p><p style=\"font-size:0.95em;color:#666666; margin-left:6px; margin-top:3px;\">Erstellt f\u00fcr den Server auf diesem Rechner zwei SSL Zertifikate. " +
		"Das Client-Zertifikat (nicht das Server-Zertifikat!) muss in den Installationspfad aller anderen Clientinstallationen von Zenlatro \u00fcbernommen werden.</p></html>");
		// getResource returns null if the icon is not on the classpath, so the image must be
		// packaged with the application for the icon to load.
		fm_SSLNeuButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_SSLNeuButton.setZenlatroStyleOnly(false);
		fm_SSLNeuButton.setDoubleBuffered(true);
		// The new-certificate button gets equal top and bottom insets of 12, while the other two
		// buttons use 4 at the bottom and 12 on the right.
		fm_SSLNeuButton.setInsets(new Insets(12, 4, 12, 4));
		fm_SSLNeuButton.setName("SSLNeuButton");
		// Column 3, row 2 is the first button row of the layout.
		add(fm_SSLNeuButton, cc.xy(3, 2));

		//---- fm_SSLAuswahlButton ----
		fm_SSLAuswahlButton.setText("<html><p style=\"font-weight:bold;margin-left:6px;\">Vorhandenes SSL Client Zertifikat \u00fcbernehmen</p><p style=\"font-size:0.95em;color:#666666; margin-left:6px;margin-top:3px;\">\u00dcbernimmt ein auf dem Server erstelltes Client-Zertifikat f\u00fcr diese Zenlatro Installtion (Client). Alle Clientrechner im (Zenlatro-) Netzwerk ben\u00f6tigen dasselbe zum Serverzertifikat passende Clientzertifikat.</p></html>");
		fm_SSLAuswahlButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_SSLAuswahlButton.setZenlatroStyleOnly(false);
		fm_SSLAuswahlButton.setDoubleBuffered(true);
		fm_SSLAuswahlButton.setInsets(new Insets(12, 4, 4, 12));
		fm_SSLAuswahlButton.setName("SSLAuswahlButton");
		// Row 4 follows the gap row 3 produced by the repeated group.
		add(fm_SSLAuswahlButton, cc.xy(3, 4));

		//---- fm_SSLDeleteButton ----
		fm_SSLDeleteButton.setText("<html><p style=\"font-weight:bold;margin-left:6px;\">Vorhandene SSL Zertifikate entfernen</p><p style=\"font-size:0.95em;color:#666666; margin-left:6px;margin-top:3px;\">Entfernt vorhandenee Client- und Serverzertifikate. " +
		"Auf allen anderen Rechnern im (Zenlatro) Netzwerk m\u00fcssen ebenfalls die Zertifikate entfernt werden.</p></html>");
		fm_SSLDeleteButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_SSLDeleteButton.setZenlatroStyleOnly(false);
		fm_SSLDeleteButton.setDoubleBuffered(true);
		fm_SSLDeleteButton.setInsets(new Insets(12, 4, 4, 12));
		fm_SSLDeleteButton.setName("SSLDeleteButton");
		// Row 6 is the last button row; row 7 below it absorbs the remaining height.
		add(fm_SSLDeleteButton, cc.xy(3, 6));
	}
}
