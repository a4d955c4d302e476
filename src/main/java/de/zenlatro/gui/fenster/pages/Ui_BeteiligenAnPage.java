/*
 * Builds a page offering two choices as command-line buttons, each with an HTML title, an
 * explanation and the same arrow icon, stacked in the middle column of a MigLayout grid. The
 * abstract class only creates, configures and places the buttons, once, from the constructor. The
 * buttons are package-visible fields, so code in this package can reach them directly.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Insets;

import javax.swing.ImageIcon;

import net.miginfocom.swing.MigLayout;

/**
 * <p>Superklasse für die Seite 'Beteiligen an'</p>
* @createdFromComponent SwingMyPage
 */
public abstract class Ui_BeteiligenAnPage extends SwingMyPage {
	CommandLineButton fm_AnAkteButton;
	CommandLineButton fm_AnPersonButton;

	public Ui_BeteiligenAnPage() {
		initComponents();
	}

	private void initComponents() {
		fm_AnAkteButton = new CommandLineButton();
		fm_AnPersonButton = new CommandLineButton();

		setBorder(null);
		setName("this");
		// Three columns and five rows: the buttons sit in column 1, rows 1 and 3, while rows 0, 2
		// and 4 and the outer columns are growing spacers around them. Spare width is shared by
		// grow weight 20:50:20, so 90 extra pixels become 20, 50 and 20. shrink 0 keeps the button
		// rows at their 102apt minimum.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			"0[55apt,grow 20,fill]0[356apt,grow 50,fill]0[55apt,grow 20,fill]0",
			"0[51apt,grow,fill]0[102apt:n,shrink 0,fill][51apt,grow 50,fill][102apt:n,shrink 0,fill]0[68apt,grow,fill]0"));

		//---- AnAkteButton ----
		fm_AnAkteButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Direkt zur Akte</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Die neue Person wird direkt der Akte zugeordnet (z.B. ein <span style=\"color:#444488\">Mandant</span> oder ein <span style=\"color:#444488\">Gegner</span>).</p></body></html>");
		// If the icon is missing from the classpath, getResource returns null and ImageIcon throws
		// a NullPointerException, so the constructor fails.
		fm_AnAkteButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_AnAkteButton.setZenlatroStyleOnly(false);
		fm_AnAkteButton.setDoubleBuffered(true);
		fm_AnAkteButton.setInsets(new Insets(12, 4, 12, 4));
		fm_AnAkteButton.setName("AnAkteButton");
		add(fm_AnAkteButton, "cell 1 1");

		//---- AnPersonButton ----
		fm_AnPersonButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Indirekt \u00fcber eine beteiligte Person</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Die neue Person wird einer anderen an der Akte beteiligten Person zugeordnet (z.B. <span style =\"color:#444488\">Rechtsanwalt, Rechtsschutzversicherung</span> usw. ).</p></body></html> ");
		fm_AnPersonButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_AnPersonButton.setZenlatroStyleOnly(false);
		fm_AnPersonButton.setDoubleBuffered(true);
		fm_AnPersonButton.setInsets(new Insets(12, 4, 12, 4));
		fm_AnPersonButton.setName("AnPersonButton");
		add(fm_AnPersonButton, "cell 1 3");
	}


}
