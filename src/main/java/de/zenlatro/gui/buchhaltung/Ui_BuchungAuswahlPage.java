/*
 * Builds the start page of a booking wizard, where the user picks a booking with or without a file
 * reference, or quits. The constructor creates the three command buttons and places them on a
 * MigLayout grid. The fields are package-private, so code in this package can attach behaviour to
 * the buttons, and they stay null until initComponents has run.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so the page is only used through a subclass that supplies the rest of its behaviour.
 */
public abstract class Ui_BuchungAuswahlPage extends SwingMyPage {
	CommandLineButton fm_BuchungOhneAkteButton;
	CommandLineButton fm_BuchungMitAkteButton;
	CommandLineButton fm_BeendenButton;

	public Ui_BuchungAuswahlPage() {
		initComponents();
	}

	private void initComponents() {
		fm_BuchungOhneAkteButton = new CommandLineButton();
		fm_BuchungMitAkteButton = new CommandLineButton();
		fm_BeendenButton = new CommandLineButton();

		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// Grow columns and rows on both sides of two fixed 265apt by 84apt cells keep the buttons
		// centred as a block, and shrink 0 stops them from being squeezed. The button grid is 2×2,
		// with column and row indices 1 and 2, and cell 1 2 stays empty.
		setLayout(new MigLayout("insets 0,hidemode 3", "0[grow,fill]0[265apt,shrink 0,fill]24apt[265apt,shrink 0,fill]0[grow,fill]0", "[grow,fill]0[84apt,shrink 0,fill]24apt[84apt,shrink 0,fill]0[grow,fill]"));

		fm_BuchungOhneAkteButton.setText("<html><p style=\"font-weight:bold;\">Buchung ohne Aktenbezug</p><p style=\"color:#606060;\">Kein Bezug zu einer Akte oder einer Rechnung.</p></html>");
		// The leading slash makes getResource look up the icon from the classpath root, not from
		// this class's package.
		fm_BuchungOhneAkteButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_BuchungOhneAkteButton.setDoubleBuffered(true);
		fm_BuchungOhneAkteButton.setImageInsets(new Insets(4, 4, 4, 4));
		fm_BuchungOhneAkteButton.setInsets(new Insets(12, 8, 12, 8));
		fm_BuchungOhneAkteButton.setZenlatroStyleOnly(false);
		fm_BuchungOhneAkteButton.setName("BuchungOhneAkteButton");
		// "cell 1 1" means column 1, row 1, so this button is top left, the next one top right,
		// and Beenden sits below the second button.
		add(fm_BuchungOhneAkteButton, "cell 1 1,grow");

		fm_BuchungMitAkteButton.setText("<html><p style=\"font-weight:bold;\">Buchung mit Aktenbezug</p><p style=\"color:#606060;\">Der Buchungssatz bezieht sich auf eine Akte oder eine Rechnung.</p></html>");
		fm_BuchungMitAkteButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_BuchungMitAkteButton.setDoubleBuffered(true);
		fm_BuchungMitAkteButton.setInsets(new Insets(12, 8, 12, 8));
		fm_BuchungMitAkteButton.setZenlatroStyleOnly(false);
		fm_BuchungMitAkteButton.setName("BuchungMitAkteButton");
		add(fm_BuchungMitAkteButton, "cell 2 1,grow");

		fm_BeendenButton.setText("<html><p style=\"font-weight:bold;\">Beenden</p><p style=\"color:#606060;\">Beendet den Buchungsvorgang und diesen Assistenten.</p></html>");
		fm_BeendenButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_BeendenButton.setZenlatroStyleOnly(false);
		fm_BeendenButton.setDoubleBuffered(true);
		fm_BeendenButton.setInsets(new Insets(14, 8, 14, 8));
		fm_BeendenButton.setName("BeendenButton");
		add(fm_BeendenButton, "cell 2 2,grow");
	}
}
