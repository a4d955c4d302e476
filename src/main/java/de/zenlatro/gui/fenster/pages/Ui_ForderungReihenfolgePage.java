/*
 * Builds the page that orders claims for settlement: a combo to pick an automatic order, up and
 * down buttons to move one entry, and a single-selection table in a scroll pane. The constructor
 * runs initComponents and then sets a client property on both buttons, which must come second
 * because the buttons exist only after initComponents. Components sit in a three-column, two-row
 * MigLayout; the combo and buttons share the top row and the table spans the whole bottom row.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Platzhalter für ForderungReihenfolgePage.
 *
 */
public abstract class Ui_ForderungReihenfolgePage extends SwingMyPage {

	JComboBox fm_AutoCombo;
	/**
	 * Map/Pfeil nach oben.
	 */
	ZenlatroSVGButton fm_UpButton;
	/**
	 * Map/Pfeil nach unten.
	 */
	ZenlatroSVGButton fm_DownButton;
	/**
	 * Scrollbalken für Forderungen.
	 */
	JScrollPane fm_scrollPane1;
	/**
	 * Anzeige der (Kosten-)forderungen.
	 */
	JTable fm_ForderungView;

	public Ui_ForderungReihenfolgePage() {
		super();
		initComponents();
		// Look-and-feels that read "JButton.buttonType", such as the macOS Aqua one, draw these
		// buttons in textured style; others ignore the property.
		fm_UpButton.putClientProperty("JButton.buttonType", "textured");
		fm_DownButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		// <editor-fold defaultstate="collapsed" desc="UI-Aufbau">
		
		this.fm_AutoCombo = new javax.swing.JComboBox<>();
		this.fm_UpButton = new de.zenlatro.swing.components.ZenlatroSVGButton();
		this.fm_DownButton = new de.zenlatro.swing.components.ZenlatroSVGButton();
		this.fm_scrollPane1 = new javax.swing.JScrollPane();
		this.fm_ForderungView = new javax.swing.JTable();

		this.setBorder(null);
		this.setName("this"); // NOI18N
		// Column 0 grows and holds the combo; columns 1 and 2 are fixed at 30 and do not shrink,
		// so the buttons keep their size. Row 1 grows to take the table.
		this.setLayout(new net.miginfocom.swing.MigLayout("insets 0,hidemode 3",
			"12apt[100apt,grow,fill]6apt[30,shrink 0,fill]6apt[30,shrink 0,center]12apt",
			"12apt[shrink 0,center]6apt[grow,fill]12apt")); // NOI18N

		// No model is set, so the combo stays empty until other code fills it.
		this.fm_AutoCombo.setToolTipText(
			"<html><p>Bestimmen Sie, in welcher Reihenfolge verrechnet<br />werden soll durch Auswahl einer automatischen<br />(z. B. der gesetzlichen) Reihenfolge.</p>\n<br /><p>Wenn Sie eine manuelle Auswahl der Forderungen<br />vorgenommen haben, k\u00f6nnen Sie auch die Reihenfolge<br />der Verrechnung manuell bestimmen.</p></html> "); // NOI18N
		this.fm_AutoCombo.setName("AutoCombo"); // NOI18N
		this.add(this.fm_AutoCombo, "cell 0 0");

		this.fm_UpButton.setToolTipText(
			"<html>Verschiebt den ausgew\u00e4hlten<br /> Verrechnungsposten um einen<br />Eintrag nach<span style=\"color:blue;font-weight:bold;\"> oben</span>.</html>"); // NOI18N
		// The PNG must be on the classpath; a missing resource makes ImageIcon throw a
		// NullPointerException during construction.
		this.fm_UpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/pfeil_up_16.png"))); // NOI18N
		this.fm_UpButton.setIconHeight(26);
		this.fm_UpButton.setIconWidth(26);
		this.fm_UpButton.setSVGIconTextGap(0f);
		this.fm_UpButton.setWidthFactor(1f);
		this.fm_UpButton.setEnabledUri("tool/PfeilUp.svg");
		this.fm_UpButton.setNoText(true);
		this.fm_UpButton.setPressedUri("tool/PfeilUpPressed.svg");
		this.fm_UpButton.setHooverUri("tool/PfeilUpHover.svg");
		this.fm_UpButton.setName("UpButton"); // NOI18N
		// growy 0 keeps the button at its own height inside the centred row.
		this.add(this.fm_UpButton, "cell 1 0,aligny center,growy 0");

		this.fm_DownButton.setToolTipText(
			"<html>Verschiebt den ausgew\u00e4hlten<br /> Verrechnungsposten um einen<br />Eintrag nach<span style=\"color:blue;font-weight:bold;\"> unten</span>.</html>"); // NOI18N
		this.fm_DownButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/pfeil_down_16.png"))); // NOI18N
		this.fm_DownButton.setNoText(true);
		this.fm_DownButton.setIconHeight(26);
		this.fm_DownButton.setIconWidth(26);
		this.fm_DownButton.setEnabledUri("tool/PfeilDown.svg");
		this.fm_DownButton.setHooverUri("tool/PfeilDownHover.svg");
		this.fm_DownButton.setPressedUri("tool/PfeilDownPressed.svg");
		this.fm_DownButton.setSVGIconTextGap(0f);
		this.fm_DownButton.setWidthFactor(1f);
		this.fm_DownButton.setName("DownButton"); // NOI18N
		this.add(this.fm_DownButton, "cell 2 0");

		// Without a horizontal scrollbar, the table columns are fitted to the viewport width.
		this.fm_scrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// A small 100×100 preferred size; growy and the growing row 1 let the pane expand beyond
		// it.
		this.fm_scrollPane1.setPreferredSize(new java.awt.Dimension(100, 100));
		this.fm_scrollPane1.setBorder(new javax.swing.border.LineBorder(java.awt.Color.lightGray, 1, true));
		this.fm_scrollPane1.setName("scrollPane1"); // NOI18N

		this.fm_ForderungView.setPreferredScrollableViewportSize(new java.awt.Dimension(331, 133));
		// Only one row can be selected at a time, matching the buttons that move a single entry.
		this.fm_ForderungView.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// Starts with two rows and no columns, so nothing is visible until a model with columns is
		// set.
		this.fm_ForderungView.setModel(new javax.swing.table.DefaultTableModel(2, 0));
		this.fm_ForderungView.setName("ForderungView"); // NOI18N
		this.fm_scrollPane1.setViewportView(this.fm_ForderungView);

		// "cell 0 1 3 1" spans all three columns, putting the table under both the combo and the
		// buttons.
		this.add(this.fm_scrollPane1, "cell 0 1 3 1,growy");
// </editor-fold>
	}

}
