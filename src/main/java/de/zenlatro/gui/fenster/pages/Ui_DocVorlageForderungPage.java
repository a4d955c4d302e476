/*
 * Builds the Swing form for a template page about claims. It has a page on/off checkbox with a
 * title field, account type, preselection, amount-display and interest options, and heading and
 * document-name fields for an automatic statement of claims. The constructor only calls
 * initComponents, which creates each widget and places it in a three-column MigLayout grid. The
 * class is abstract and attaches no listeners, so enabling fields and reading their values is left
 * to subclasses through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocVorlageForderungPage extends SwingMyPage {
	ZenlatroSeparator fm_separator1;
	JCheckBox fm_AnschaltCheck;
	JTextField fm_TitelEdit;
	ZenlatroSeparator fm_separator2;
	JLabel fm_label3;
	JComboBox fm_KontotypCombo;
	JLabel fm_label1;
	JComboBox fm_ForderungCombo;
	JCheckBox fm_ForderungExklusivCheck;
	JLabel fm_label2;
	JComboBox fm_BetragCombo;
	JCheckBox fm_ZinsenAusrechnenCheck;
	JComboBox fm_VoreinstellungCombo;
	JCheckBox fm_ForderungsaufstellungCheck;
	JCheckBox fm_MahndatenCheck;
	JLabel fm_UeberschriftLabel;
	JTextField fm_AufstellungUeberschriftEdit;
	JLabel fm_DokNameLabel;
	JInfoTextField fm_AufstellungDokNameEdit;
	
	public Ui_DocVorlageForderungPage()
	{
		initComponents();
	}

	/**
	 * Every field is instantiated before any of them is configured or added. All placements refer
	 * to the grid with three columns and thirteen rows declared below.
	 */
	private void initComponents() {
		fm_separator1 = new ZenlatroSeparator();
		fm_AnschaltCheck = new JCheckBox();
		fm_TitelEdit = new JTextField();
		fm_separator2 = new ZenlatroSeparator();
		fm_label3 = new JLabel();
		fm_KontotypCombo = new JComboBox();
		fm_label1 = new JLabel();
		fm_ForderungCombo = new JComboBox();
		fm_ForderungExklusivCheck = new JCheckBox();
		fm_label2 = new JLabel();
		fm_BetragCombo = new JComboBox();
		fm_ZinsenAusrechnenCheck = new JCheckBox();
		fm_VoreinstellungCombo = new JComboBox();
		fm_ForderungsaufstellungCheck = new JCheckBox();
		fm_MahndatenCheck = new JCheckBox();
		fm_UeberschriftLabel = new JLabel();
		fm_AufstellungUeberschriftEdit = new JTextField();
		fm_DokNameLabel = new JLabel();
		fm_AufstellungDokNameEdit = new JInfoTextField();

		//======== this ========
		setBorder(new EmptyBorder(12, 12, 12, 12));
		setName("this");
		// Column 0 has a minimum width of 98 and no set preferred size, column 1 is 69 wide, and
		// column 2 is 137 wide and grows. Labels span columns 0 and 1, and inputs sit in column 2.
		// The 18apt gaps after rows 5, 7 and 9 separate groups of options. The final empty row
		// grows and keeps the content pinned to the top.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[98:n,fill]0[69,fill][137,grow 70,fill]",
			// rows
			"0[12apt,shrink 0,fill]6apt" +
			"[shrink 0,fill]6apt" +
			"[12apt,shrink 0,center]6apt" +
			"[shrink 0]6apt" +
			"[shrink 0,fill]6apt" +
			"[shrink 0,fill]18apt" +
			"[shrink 0,fill]6apt" +
			"[shrink 0]18apt" +
			"[shrink 0,center]6apt" +
			"[shrink 0]18apt" +
			"[shrink 0,center]6apt" +
			"[shrink 0,center]6apt" +
			"[grow,fill]0"));

		//---- fm_separator1 ----
		fm_separator1.setText("Allgemein  ");
		fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator1.setName("separator1");
		// A span of 3 by 1 stretches the heading over all three columns.
		add(fm_separator1, "cell 0 0 3 1");

		//---- fm_AnschaltCheck ----
		fm_AnschaltCheck.setText("Seitentitel:");
		fm_AnschaltCheck.setToolTipText("<html>Schalten Sie hier die Seite an oder ab.<br />\nWenn das H\u00e4kchen gesetzt ist, wird<br />die Seite im Assistenten dargestellt,<br />ansonsten nicht.</html>");
		fm_AnschaltCheck.setName("AnschaltCheck");
		add(fm_AnschaltCheck, "cell 0 1");

		//---- fm_TitelEdit ----
		fm_TitelEdit.setToolTipText("<html>Geben Sie hier bitte den Titel<br />der Seite an. Diesen Titel liest<br />der Anwender, wenn die Seite<br />aufgerufen wird.</html>");
		// Starts disabled, and nothing in this class enables it again.
		fm_TitelEdit.setEnabled(false);
		fm_TitelEdit.setName("TitelEdit");
		// Starts in column 1 and spans two columns, so it lines up under the checkbox text rather
		// than under the labels of the rows below.
		add(fm_TitelEdit, "cell 1 1 2 1");

		//---- fm_separator2 ----
		fm_separator2.setText("Einstellungen zu den Forderungen  ");
		fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator2.setName("separator2");
		add(fm_separator2, "cell 0 2 3 1");

		//---- fm_label3 ----
		fm_label3.setText("Kontotyp:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 3 2 1");

		//---- fm_KontotypCombo ----
		fm_KontotypCombo.setName("KontotypCombo");
		add(fm_KontotypCombo, "cell 2 3");

		//---- fm_label1 ----
		fm_label1.setText("Auswahl voreinstellen:");
		// This label and the other dark-grey labels below are drawn in Color.darkGray, a fixed
		// colour that overrides the look-and-feel's label colour.
		fm_label1.setForeground(Color.darkGray);
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 4 2 1");

		//---- fm_ForderungCombo ----
		fm_ForderungCombo.setToolTipText("<html>W\u00e4hlen Sie, welche<br />Forderungen beim Anlegen<br />eines Dokuments automatisch<br />ausgew\u00e4hlt werden sollen.</html>");
		fm_ForderungCombo.setName("ForderungCombo");
		add(fm_ForderungCombo, "cell 2 4");

		//---- fm_ForderungExklusivCheck ----
		fm_ForderungExklusivCheck.setToolTipText("<html>Klicken Sie hier, wenn nur die voreingestellten<br />Forderungen ausw\u00e4hlbar sein sollen.</html>");
		fm_ForderungExklusivCheck.setText("Nur die Voreinstellung zulassen");
		fm_ForderungExklusivCheck.setName("ForderungExklusivCheck");
		add(fm_ForderungExklusivCheck, "cell 2 5");

		//---- fm_label2 ----
		fm_label2.setText("Angezeigter Betrag:");
		fm_label2.setForeground(Color.darkGray);
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 6 2 1");

		//---- fm_BetragCombo ----
		fm_BetragCombo.setToolTipText("<html><p>W\u00e4hlen Sie aus, welcher Betrag dargestellt werden soll.<br />Sie k\u00f6nnen w\u00e4hlen zwischen dem Nominalbetrag<br />(urspr\u00fcnglichen Betrag), dem Saldo der Forderung mit Zinsen<br />und dem Saldo der Forderung ohne Zinsen.\n</p><br /><p>\nBitte beachten Sie, dass diese Anzeige lediglich Ihrer<br />Information (und Entscheidungsfindung) dient und<br />sich nicht auf die Darstellung in dem anzulegenden<br />Dokument auswirkt.</p></html>");
		fm_BetragCombo.setName("BetragCombo");
		add(fm_BetragCombo, "cell 2 6");

		//---- fm_ZinsenAusrechnenCheck ----
		fm_ZinsenAusrechnenCheck.setText("Zinsen ausrechnen");
		fm_ZinsenAusrechnenCheck.setName("ZinsenAusrechnenCheck");
		// This checkbox and fm_VoreinstellungCombo are both added to cell 2 7. MigLayout places
		// the two side by side in that cell, and each asks for 25% of the container's width.
		add(fm_ZinsenAusrechnenCheck, "cell 2 7,width 25%");

		//---- fm_VoreinstellungCombo ----
		fm_VoreinstellungCombo.setModel(new DefaultComboBoxModel(new String[] {
			"Nicht voreingestellt",
			"Voreingestellt",
			"Zwingend"
		}));
		fm_VoreinstellungCombo.setName("VoreinstellungCombo");
		add(fm_VoreinstellungCombo, "cell 2 7,width 25%");

		//---- fm_ForderungsaufstellungCheck ----
		fm_ForderungsaufstellungCheck.setText("Automatische Forderungsaufstellung");
		fm_ForderungsaufstellungCheck.setName("ForderungsaufstellungCheck");
		add(fm_ForderungsaufstellungCheck, "cell 2 8");

		//---- fm_MahndatenCheck ----
		fm_MahndatenCheck.setText("Zinsbeginn bei Mahndaten pr\u00fcfen");
		fm_MahndatenCheck.setName("MahndatenCheck");
		add(fm_MahndatenCheck, "cell 2 9");

		//---- fm_UeberschriftLabel ----
		fm_UeberschriftLabel.setText("\u00dcberschrift:");
		fm_UeberschriftLabel.setForeground(Color.darkGray);
		fm_UeberschriftLabel.setName("UeberschriftLabel");
		// From here on the labels are placed in column 0 alone, with no span across column 1. Row
		// 10 and row 11 each keep their input in column 2.
		add(fm_UeberschriftLabel, "cell 0 10");

		//---- fm_AufstellungUeberschriftEdit ----
		fm_AufstellungUeberschriftEdit.setName("AufstellungUeberschriftEdit");
		add(fm_AufstellungUeberschriftEdit, "cell 2 10");

		//---- fm_DokNameLabel ----
		fm_DokNameLabel.setText("Dokumentname:");
		fm_DokNameLabel.setForeground(Color.darkGray);
		fm_DokNameLabel.setName("DokNameLabel");
		add(fm_DokNameLabel, "cell 0 11");

		//---- fm_AufstellungDokNameEdit ----
		fm_AufstellungDokNameEdit.setInfoText("<DATUM> und <DOKNAME> werden gescriptet");
		fm_AufstellungDokNameEdit.setName("AufstellungDokNameEdit");
		add(fm_AufstellungDokNameEdit, "cell 2 11");
	}
}
