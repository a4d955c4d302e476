/*
 * Lays out a choice page with two stacked command-line buttons, one for creating a new person and
 * one for picking an existing one. Below a separator is a row with an icon, a caption, an empty
 * combo box for the participation type and a small SVG plus button. The constructor creates every
 * widget first, then configures each one and adds it cell by cell. The class adds no listeners and
 * no combo items; the package-visible fields give code in this package direct access to the
 * widgets.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * <p>Superklasse für die Seite 'BeteiligungNeuOderAuswahl'</p>
* @createdFromComponent SwingMyPage
 */
public abstract class Ui_BeteiligungNeuOderAuswahlPage extends SwingMyPage {
	CommandLineButton fm_PersonNeuButton;
	CommandLineButton fm_PersonAuswahlButton;
	JSeparator fm_separator1;
	JPanel fm_panel2;
	JLabel fm_BeteiligungBild;
	JLabel fm_label4;
	JComboBox fm_VerknuepfenAlsCombo;
	ZenlatroSVGButton fm_BeteiligungVorlageNeuButton;

	public Ui_BeteiligungNeuOderAuswahlPage() {
		initComponents();
	}

	private void initComponents() {
		fm_PersonNeuButton = new CommandLineButton();
		fm_PersonAuswahlButton = new CommandLineButton();
		fm_separator1 = new JSeparator();
		fm_panel2 = new JPanel();
		fm_BeteiligungBild = new JLabel();
		fm_label4 = new JLabel();
		fm_VerknuepfenAlsCombo = new JComboBox<>();
		fm_BeteiligungVorlageNeuButton = new ZenlatroSVGButton();

		setBorder(null);
		setName("this");
		// Columns 0 and 2 are 12apt margins with grow 20, against grow 50 for the content column.
		// Rows 0 and 4 are growing spacers, and rows 1 and 3 hold the buttons at a fixed 90apt
		// (90apt minimum and preferred, shrink 0). Row 2 is a 12 to 24apt gap, rows 5 and 6 carry
		// the separator and row 7 holds the selection panel. A 12apt gap follows at the bottom.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			"0[12apt,grow 20,fill]0[461apt,grow 50,fill]0[12apt,grow 20,fill]",
			"0[51apt,grow 50,center]0[90apt:90apt,shrink 0,fill]0[12apt:24apt,grow 20,center]0[90apt:90apt,shrink 0,fill]0[51apt,grow 50]0[12apt,shrink 0,center][6apt,shrink 0][shrink 0,center]12apt"));

		//---- PersonNeuButton ----
		fm_PersonNeuButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_PersonNeuButton.setZenlatroStyleOnly(false);
		fm_PersonNeuButton.setDoubleBuffered(true);
		fm_PersonNeuButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Person neu anlegen</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Der Assistent legt eine neue Person an und beteiligt die neue Person an der Akte.</p></body></html>");
		fm_PersonNeuButton.setName("PersonNeuButton");
		add(fm_PersonNeuButton, "cell 1 1");

		//---- PersonAuswahlButton ----
		fm_PersonAuswahlButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_PersonAuswahlButton.setZenlatroStyleOnly(false);
		fm_PersonAuswahlButton.setDoubleBuffered(true);
		fm_PersonAuswahlButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Vorhandene Person ausw\u00e4hlen</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Der Assistent l\u00e4sst Sie eine vorhandene Person ausw\u00e4hlen und beteiligt die ausgew\u00e4hlte Person an der Akte.</p></body></html>");
		fm_PersonAuswahlButton.setName("PersonAuswahlButton");
		add(fm_PersonAuswahlButton, "cell 1 3");

		//---- separator1 ----
		fm_separator1.setName("separator1");
		// Spans one column and two rows (5 and 6), so the separator gets the combined 12apt plus
		// 6apt band above the selection row, since the default gap is 0.
		add(fm_separator1, "cell 1 5 1 2");

		//======== panel2 ========
		{
			fm_panel2.setName("panel2");
			// Nested grid of four columns with 6apt gaps: the icon at its natural width, the
			// caption and combo growing from 138apt and 184apt, and the plus button in a
			// non-shrinking centred column.
			fm_panel2.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				"0[fill]6apt[138apt,grow,fill]6apt[184apt,grow,fill]6apt[shrink 0,center]0",
				"0[shrink 0,center]0"));

			//---- BeteiligungBild ----
			fm_BeteiligungBild.setIcon(new ImageIcon(getClass().getResource("/icons/PersonGegner32.png")));
			fm_BeteiligungBild.setHorizontalAlignment(SwingConstants.CENTER);
			fm_BeteiligungBild.setName("BeteiligungBild");
			fm_panel2.add(fm_BeteiligungBild, "cell 0 0");

			//---- label4 ----
			fm_label4.setText("Person beteiligen als:");
			fm_label4.setForeground(Color.darkGray);
			fm_label4.setName("label4");
			fm_panel2.add(fm_label4, "cell 1 0");

			//---- VerknuepfenAlsCombo ----
			fm_VerknuepfenAlsCombo.setToolTipText("<html>Wählen Sie die Beteiligungsart,<br />mit der die Person verknüpft<br />werden soll.</html>");
			fm_VerknuepfenAlsCombo.setName("VerknuepfenAlsCombo");
			fm_panel2.add(fm_VerknuepfenAlsCombo, "cell 2 0");

			//---- BeteiligungVorlageNeuButton ----
			fm_BeteiligungVorlageNeuButton.setIcon(new ImageIcon(getClass().getResource("/icons/neu16.png")));
			fm_BeteiligungVorlageNeuButton.setToolTipText("<html>Erstellt eine neue Beteiligung,<br />die Sie anschließend sofort<br />verwenden können.</html>");
			// The fixed 16 by 16 preferred size matches the icon height and width of 16 set below,
			// and it decides the width of the non-shrinking last column.
			fm_BeteiligungVorlageNeuButton.setPreferredSize(new java.awt.Dimension(16, 16));
			// One SVG resource is named for each button state: normal, hover, disabled and
			// pressed.
			fm_BeteiligungVorlageNeuButton.setEnabledUri("PlusRegular.svg");
			fm_BeteiligungVorlageNeuButton.setHooverUri("PlusHover.svg");
			fm_BeteiligungVorlageNeuButton.setDisabledUri("PlusDisabled.svg");
			fm_BeteiligungVorlageNeuButton.setPressedUri("PlusPressed.svg");
			fm_BeteiligungVorlageNeuButton.setWidthFactor(1.0F);
			fm_BeteiligungVorlageNeuButton.setSVGIconTextGap(0.0F);
			fm_BeteiligungVorlageNeuButton.setNoText(true);
			fm_BeteiligungVorlageNeuButton.setIconHeight(16);
			fm_BeteiligungVorlageNeuButton.setIconWidth(16);
			fm_BeteiligungVorlageNeuButton.setName("BeteiligungVorlageNeuButton");
			fm_panel2.add(fm_BeteiligungVorlageNeuButton, "cell 3 0");
		}
		// The panel fills only the content column of row 7, so it lines up with the two buttons
		// above it.
		add(fm_panel2, "cell 1 7");
	}


}
