/*
 * Builds an abstract Swing page for listing and exporting distributed fee bookings. It has a
 * filter header in the north, a single-selection table in the center and a Schließen/Exportieren
 * button row in the south. The constructor runs initComponents, which creates every widget field
 * and lays them out with MigLayout, then tags both buttons with the textured client property.
 * Because the class is abstract it can only be used through a subclass. Nothing here fills the
 * table, the employee combo box or the date fields, or attaches listeners.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_HonorarVerteilungAuswertungDialog extends SwingMyFramePage {

	/**
	 * Package-private references, all assigned in initComponents before the constructor returns.
	 */
	JPanel fm_SollBuchungPanel;
	JScrollPane fm_IstScrollBuchungPanel;
	JTable fm_IstBuchungView;
	JPanel fm_ButtonPanel;
	JButton fm_AbbruchButton;
	JButton fm_ExportButton;
	JPanel fm_ButtonPanel2;
	JPanel fm_panel1;
	JLabel fm_label5;
	JLabel fm_label1;
	JComboBox fm_AnwenderCombo;
	ZenlatroSVGButton fm_ZeitraumButton;
	JLabel fm_labelxy;
	JPopTextField fm_VonDatumCombo;
	JLabel fm_label7;
	JPopTextField fm_BisDatumCombo;

	public Ui_HonorarVerteilungAuswertungDialog() {
		// Runs first because the putClientProperty calls need the button fields it creates.
		initComponents();

		fm_ExportButton.putClientProperty("JButton.buttonType", "textured");
		fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		fm_SollBuchungPanel = new JPanel();
		fm_IstScrollBuchungPanel = new JScrollPane();
		fm_IstBuchungView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_AbbruchButton = new JButton();
		fm_ExportButton = new JButton();
		fm_ButtonPanel2 = new JPanel();
		fm_panel1 = new JPanel();
		fm_label5 = new JLabel();
		fm_label1 = new JLabel();
		fm_AnwenderCombo = new JComboBox();
		fm_ZeitraumButton = new ZenlatroSVGButton();
		fm_labelxy = new JLabel();
		fm_VonDatumCombo = new JPopTextField();
		fm_label7 = new JLabel();
		fm_BisDatumCombo = new JPopTextField();

		// ======== this ========
		setOpaque(false);
		setBorder(null);
		setName("this");
		setLayout(new BorderLayout());

		// ======== SollBuchungPanel ========
		{
			fm_SollBuchungPanel.setBorder(null);
			fm_SollBuchungPanel.setOpaque(false);
			fm_SollBuchungPanel.setFocusable(false);
			fm_SollBuchungPanel.setName("SollBuchungPanel");
			// One fill column with 12apt side gaps and one growing row of at least 220apt, so the
			// table takes all the space the BorderLayout center gives it.
			fm_SollBuchungPanel
					.setLayout(new MigLayout(
							"insets 0,hidemode 3,gap 0 0",
							// columns
							"12apt[800apt,grow,fill]12apt",
							// rows
							"6apt[220apt,grow,fill]6apt"));

			// ======== IstScrollBuchungPanel ========
			{
				// With the horizontal scrollbar turned off, the table columns have to fit the
				// visible width.
				fm_IstScrollBuchungPanel
						.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_IstScrollBuchungPanel.setName("IstScrollBuchungPanel");

				// ---- IstBuchungView ----
				fm_IstBuchungView
						.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				// Sets the table's preferred viewport size to null instead of keeping the JTable
				// default.
				fm_IstBuchungView.setPreferredScrollableViewportSize(null);
				fm_IstBuchungView.setName("IstBuchungView");
				fm_IstScrollBuchungPanel.setViewportView(fm_IstBuchungView);
			}
			fm_SollBuchungPanel.add(fm_IstScrollBuchungPanel, "cell 0 0");
		}
		add(fm_SollBuchungPanel, BorderLayout.CENTER);

		// ======== ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setBorder(null);
			fm_ButtonPanel.setName("ButtonPanel");
			// Three columns: Schließen at the left, a growing spacer of at least 46apt, then
			// Exportieren at the right.
			fm_ButtonPanel
					.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"12apt[115apt:n,shrink 0,fill]0[46apt:n,grow 50,fill]0[shrink 0,fill]12apt",
							// rows
							"6apt[shrink 0,center]12apt"));

			// ---- AbbruchButton ----
			fm_AbbruchButton.setText("Schließen");
			fm_AbbruchButton
					.setToolTipText("<html>Beendet diesen Dialog und<br />kehrt zum Programm zurück.</html>");
			fm_AbbruchButton.setFocusable(false);
			fm_AbbruchButton.setName("AbbruchButton");
			fm_ButtonPanel.add(fm_AbbruchButton, "cell 0 0");

			// ---- ExportButton ----
			fm_ExportButton.setText("Exportieren");
			fm_ExportButton
					.setToolTipText("<html>Öffnet die ausgewählte Akte.</html>");
			fm_ExportButton.setFocusable(false);
			fm_ExportButton.setName("ExportButton");
			fm_ButtonPanel.add(fm_ExportButton, "cell 2 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		// ======== ButtonPanel2 ========
		{
			fm_ButtonPanel2.setOpaque(false);
			fm_ButtonPanel2.setBorder(null);
			fm_ButtonPanel2.setName("ButtonPanel2");
			// Eight columns, addressed by the cell indices below: 0 the Mitarbeiter label, 1 the
			// combo box, 2 a growing spacer, 3 the period button, 4 the von label, 5 the start
			// date, 6 the bis label (capped at 35), 7 the end date. Row 0 holds the explanation
			// and row 1 the filters.
			fm_ButtonPanel2
					.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"12apt[shrink 0,fill]6apt[fill]0[100apt,grow 50,fill]0[shrink 0,fill]3apt[shrink 0,fill]6apt[110apt:n,shrink 0,fill]12apt[::35,shrink 0,fill]6apt[110apt:n,shrink 0,fill]12apt",
							// rows
							"12apt[shrink 0,center]6apt[shrink 0,center]6apt"));

			// ======== panel1 ========
			{
				fm_panel1.setName("panel1");
				fm_panel1
						.setLayout(new MigLayout(
								"insets 0,hidemode 3",
								// columns
								"0[100,grow,fill]0",
								// rows
								"[center]"));

				// ---- label5 ----
				fm_label5
						.setText("<html><p style=\"color:#404040;font-size:0.9em;margin:0;\" >Dieser Dialog erm\u00f6glicht den Export von verteilten Honorarbuchungen f\u00fcr auszuw\u00e4hlende Anwender und Zeitr\u00e4ume. Im Unterschied zur Auswertung werden hier die Einzelbuchungen dargestellt und exportiert. </p></html>");
				fm_label5.setName("label5");
				fm_panel1.add(fm_label5, "cell 0 0");
			}
			// "cell 0 0 8 1" spans all eight columns of row 0 and one row, so the explanation gets
			// the full width.
			fm_ButtonPanel2.add(fm_panel1, "cell 0 0 8 1");

			// ---- label1 ----
			fm_label1
					.setText("<html><p style=\"font-size:0.9em;margin:0;text-align:right;\">Mitarbeiter:</p></html>");
			fm_label1.setName("label1");
			fm_ButtonPanel2.add(fm_label1, "cell 0 1");

			// ---- AnwenderCombo ----
			fm_AnwenderCombo.setName("AnwenderCombo");
			// Created without items; no model entries are added here.
			fm_ButtonPanel2.add(fm_AnwenderCombo, "cell 1 1");

			// ---- ZeitraumButton ----
			fm_ZeitraumButton.setText("text");
			// Configured only through its own setters: a 20 by 20 icon size and three SVG resource
			// paths for the enabled, hover and pressed states.
			fm_ZeitraumButton.setNoText(true);
			fm_ZeitraumButton.setWidthFactor(1.0F);
			fm_ZeitraumButton.setSVGIconTextGap(0.0F);
			fm_ZeitraumButton.setIconHeight(20);
			fm_ZeitraumButton.setIconWidth(20);
			fm_ZeitraumButton.setEnabledUri("tool/PfeilRRegular.svg");
			fm_ZeitraumButton.setHooverUri("tool/PfeilRHover.svg");
			fm_ZeitraumButton.setPressedUri("tool/PfeilRPressed.svg");
			fm_ZeitraumButton.setName("ZeitraumButton");
			fm_ButtonPanel2.add(fm_ZeitraumButton, "cell 3 1");

			// ---- labelxy ----
			fm_labelxy
					.setText("<html><p style=\"font-size:0.9em;margin:0;text-align:right;\">Zeitraum&nbsp;von:</p></html>");
			fm_labelxy.setHorizontalAlignment(SwingConstants.LEFT);
			fm_labelxy.setName("labelxy");
			fm_ButtonPanel2.add(fm_labelxy, "cell 4 1");

			// ---- VonDatumCombo ----
			fm_VonDatumCombo
					.setToolTipText("<html>Geben Sie bitte ein, ab<br />welchem Zeitpunkt die<br />Dokumente dargestellt<br />werden sollen.</html>");
			// Derives a font one point smaller than the field's current font, so a 13 pt font
			// becomes 12 pt.
			fm_VonDatumCombo.setFont(fm_VonDatumCombo.getFont().deriveFont(
					fm_VonDatumCombo.getFont().getSize() - 1f));
			fm_VonDatumCombo.setName("VonDatumCombo");
			fm_ButtonPanel2.add(fm_VonDatumCombo, "cell 5 1");

			// ---- label7 ----
			fm_label7
					.setText("<html><p style=\"font-size:0.9em;margin:0px;text-align:right;\">bis:</p></html>");
			fm_label7.setHorizontalAlignment(SwingConstants.RIGHT);
			fm_label7.setName("label7");
			// Column 6 has a maximum width of 35, so this short label stays narrow between the two
			// date fields.
			fm_ButtonPanel2.add(fm_label7, "cell 6 1");

			// ---- BisDatumCombo ----
			fm_BisDatumCombo
					.setToolTipText("<html>Geben Sie bitte ein, bis<br />zu welchem Zeitpunkt<br />die Dokumente dargestellt<br />werden sollen.</html>");
			// Same one-point reduction as the start-date field, so both date fields match.
			fm_BisDatumCombo.setFont(fm_BisDatumCombo.getFont().deriveFont(
					fm_BisDatumCombo.getFont().getSize() - 1f));
			fm_BisDatumCombo.setName("BisDatumCombo");
			fm_ButtonPanel2.add(fm_BisDatumCombo, "cell 7 1");
		}
		// The filter panel goes in the north region, above the table.
		add(fm_ButtonPanel2, BorderLayout.NORTH);
	}

}
