/*
 * Builds a Swing form for a synchronisation setting with a name field, an optional contact-group
 * field and a preset red note below them. The constructor calls initComponents once; it places all
 * widgets on one MigLayout grid and keeps them in package-private fields for code outside this
 * abstract class.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_AddressConfigOutlookPage extends SwingMyPage {
	public Ui_AddressConfigOutlookPage() {
		initComponents();
	}

	private void initComponents() {
		fm_label4 = new JLabel();
		fm_label2 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_label1 = new JLabel();
		fm_KontaktgruppeEdit = new JTextField();
		fm_HinweisLabel = new JLabel();

		//======== this ========
		setBorder(null);
		setName("this");
		// Extra width is shared 10:40:60:10 between the left margin, label column, input column
		// and right margin, so of 120 spare pixels the inputs get 60. Rows 0 and 5 are empty
		// fillers, each with weight 100, so they split extra height evenly and the form stays
		// vertically centred.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"0[12apt,grow 10,fill]0[120apt,grow 40,fill]6apt[345apt,grow 60,fill]" +
			"0[12apt,grow 10,fill]0",
			// rows
			"0[12apt,grow,fill]0[68apt,shrink 0,center]6apt" +
			"[shrink 0,fill]3apt[shrink 0,fill]6apt[51apt,shrink 0,fill]" +
			"[19,grow,center]"));

		//---- fm_label4 ----
		fm_label4.setText("<html><p style=\"margin:0;font-size:0.95em;color:#404040;\">Bitte geben Sie den Namen f\u00fcr diese Konfiguration ein und w\u00e4hlen Sie (optional) die Kontaktgruppe.</p></html>");
		fm_label4.setForeground(Color.gray);
		fm_label4.setName("label4");
		add(fm_label4, "cell 2 1");

		//---- fm_label2 ----
		fm_label2.setText("Bezeichnung:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 1 2");

		//---- fm_BezeichnungEdit ----
		fm_BezeichnungEdit.setToolTipText("<html>Die Bezeichnung dieser <br>Verbindung zu Outlook.</html>");
		fm_BezeichnungEdit.setName("BezeichnungEdit");
		add(fm_BezeichnungEdit, "cell 2 2");

		//---- fm_label1 ----
		fm_label1.setText("Kontaktgruppe:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 1 3");

		//---- fm_KontaktgruppeEdit ----
		fm_KontaktgruppeEdit.setToolTipText("<html>Die Bezeichnung der Kontaktgruppe (optional)<br />oder 'Meine Kontakte' wenn dieses Feld leer bleibt.</html>");
		fm_KontaktgruppeEdit.setName("KontaktgruppeEdit");
		add(fm_KontaktgruppeEdit, "cell 2 3");

		//---- fm_HinweisLabel ----
		fm_HinweisLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#aa0000;\">Das Verzeichnis existiert nicht. </p></html>");
		fm_HinweisLabel.setName("HinweisLabel");
		add(fm_HinweisLabel, "cell 2 4");
	}

	JLabel fm_label4;
	JLabel fm_label2;
	JTextField fm_BezeichnungEdit;
	JLabel fm_label1;
	JTextField fm_KontaktgruppeEdit;
	JLabel fm_HinweisLabel;
}
