/*
 * Builds an abstract selection page with three large command buttons stacked in one centred
 * column: invoice with number, cost application and internal cost calculation. Each button shows
 * an HTML title line with a grey note, a smaller descriptive paragraph, and the same arrow icon.
 * The constructor runs initComponents once, which creates the buttons, styles them and places
 * them. The buttons are package-private fields, so subclasses or classes in the same package can
 * reach them.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_RechnungAuswahlPage extends SwingMyPage {
	/**
	 * Package-private and assigned only in initComponents, so they are null until the constructor
	 * has called it.
	 */
	CommandLineButton	fm_RechnungButton;
	CommandLineButton	fm_KostenantragButton;
	CommandLineButton	fm_KostenberechnungButton;

	public Ui_RechnungAuswahlPage() {
		initComponents();
	}

	private void initComponents() {
		fm_RechnungButton = new CommandLineButton();
		fm_KostenantragButton = new CommandLineButton();
		fm_KostenberechnungButton = new CommandLineButton();
		setBorder(BorderFactory.createEmptyBorder());
		// ORs ITALIC into the current style and adds 2 points, so a bold font stays bold; for
		// example, a plain 12 pt font becomes italic 14 pt.
		setFont(getFont().deriveFont(getFont().getStyle() | Font.ITALIC, getFont().getSize() + 2f));
		setName("this");
		// Three columns: a 500apt centre column between two 12apt side columns with grow weight
		// 50, so extra width is split 1:2:1. For example, 200 extra pixels give 50, 100 and 50.
		// Rows 1, 3 and 5 hold the buttons at a fixed 120apt that never shrinks. The spacer rows
		// between them grow with weight 20, the top spacer with 70 and the bottom spacer with the
		// default 100, so spare height goes mostly below and above the buttons.
		setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"[12apt,grow 50,fill]" + "0" + "[500apt,grow,fill]" + "0" + "[12apt,grow 50,fill]",
				// rows
				"0" + "[12apt,grow 70,fill]" + "0" + "[120apt,shrink 0,fill]" + "0" + "[12apt,grow 20,fill]" + "0" + "[120apt,shrink 0,fill]" + "0" + "[12apt,grow 20,fill]" + "0"
						+ "[120apt,shrink 0,fill]" + "0" + "[12apt,grow,fill]" + "0"));

		// ---- fm_RechnungButton ----
		fm_RechnungButton
				.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Rechnung <span style=\"color:#666666;\">(mit Rechnungsnummer)</span></p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Es wird eine Rechnung (auch PKH-Abrechnungen oder Beihilfeantrag) mit Rechnungsnummer erstellt. Die Rechnung erhält eine Rechnungsnummer und wird anschließend in die Offenen Posten gebucht.</p></body></html>");
		// The icon path is absolute from the classpath root, so the image must be packaged at that
		// location.
		fm_RechnungButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_RechnungButton.setZenlatroStyleOnly(false);
		fm_RechnungButton.setIconTextGap(14);
		fm_RechnungButton.setName("RechnungButton");
		// Centre column, first button row; cells 1 3 and 1 5 below follow the same row scheme.
		add(fm_RechnungButton, "cell 1 1");

		// ---- fm_KostenantragButton ----
		fm_KostenantragButton
				.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Kostenantrag <span style=\"color:#666666;\">(ohne Rechnungsnummer)</span></p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Es wird ein Kostenantrag (Antrag gem. 104, 106 ZPO oder § 11 RVG) erstellt. Eine Rechnungsnummer wird nicht vergeben und die Beträge werden <u>nicht</u> in die Offenen Posten gebucht.</p></body></html>");
		fm_KostenantragButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_KostenantragButton.setZenlatroStyleOnly(false);
		fm_KostenantragButton.setIconTextGap(14);
		fm_KostenantragButton.setName("KostenantragButton");
		add(fm_KostenantragButton, "cell 1 3");

		// ---- fm_KostenberechnungButton ----
		fm_KostenberechnungButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_KostenberechnungButton.setZenlatroStyleOnly(false);
		fm_KostenberechnungButton
				.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Kostenberechnung <span style=\"color:#666666;\">(ohne Rechnungsnummer)</span></p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Es wird eine interne Kostenberechnung erstellt. Eine Rechnungsnummer wird nicht vergeben und die Beträge werden <u>nicht</u> in die Offenen Posten gebucht.</p></body></html>");
		// Only this third button gets a font 2 points smaller than its default, so it renders
		// smaller than the other two.
		fm_KostenberechnungButton.setFont(fm_KostenberechnungButton.getFont().deriveFont(fm_KostenberechnungButton.getFont().getSize() - 2f));
		fm_KostenberechnungButton.setIconTextGap(14);
		fm_KostenberechnungButton.setName("KostenberechnungButton");
		add(fm_KostenberechnungButton, "cell 1 5");
	}
}
