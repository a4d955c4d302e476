/*
 * Lays out an abstract payment form: amount and date fields, a booking text field with a script
 * button beside it, and a count plus an interval choice for repeating the payment. All inputs are
 * package-visible and receive no values, items or listeners here, so code in this package must
 * fill the interval combo and read the entries.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ZahlungPage extends SwingMyPage {
	public Ui_ZahlungPage() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_label2 = new JLabel();
		fm_BetragCombo = new JPopTextField();
		fm_label1 = new JLabel();
		fm_DatumCombo = new JPopTextField();
		fm_label3 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BuchungstextEdit = new JTextField();
		fm_ScriptButton = new ZenlatroSVGButton();
		fm_WiederholungLabel = new JLabel();
		fm_WiederholungSpin = new JUpDownTextField();
		fm_WiederholungCombo = new JComboBox<>();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		// The outer columns 0 and 5 and the outer rows 0 and 7 grow and stay empty, so the form
		// floats in the middle of the page. Spare width goes to columns 0, 2, 3 and 5 by weights
		// 100, 20, 100 and 100, so 320 spare pixels give them 100, 20, 100 and 100. Rows 3 and 5
		// are empty 26apt spacers that separate the three groups of inputs.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[grow,fill]0[shrink 0,fill]6apt[104apt:n,grow 20,fill]6apt[104apt:n,grow,fill]3apt[shrink 0,fill]0[grow,fill]12apt",
			// rows
			"[6:n,grow,fill]0[shrink 0,fill]3apt[shrink 0,fill]0[26apt,shrink 0,fill]0[fill]0[26apt,fill]0[shrink 0,fill]0[6:n,grow,fill]"));

		//---- label2 ----
		fm_label2.setText("Betrag:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 1 1");

		//---- BetragCombo ----
		fm_BetragCombo.setToolTipText("<html>" +
			"Bitte geben Sie den Betrag der Zahlung ein.</html>");
		fm_BetragCombo.setName("BetragCombo");
		// Column 2 stays empty in this row and the next, so amount and date line up with the
		// interval combo in column 3 rather than with the count field.
		add(fm_BetragCombo, "cell 3 1");

		//---- label1 ----
		fm_label1.setText("Zahldatum:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 1 2");

		//---- DatumCombo ----
		fm_DatumCombo.setToolTipText("<html>" +
			"Bitte geben Sie das Datum ein, an dem die Zahlung erfolgt ist.</html>");
		fm_DatumCombo.setName("DatumCombo");
		add(fm_DatumCombo, "cell 3 2");

		//---- label3 ----
		fm_label3.setText("Buchungstext:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 1 4");

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// A single 130dlu growing column sizes the panel, and so the text field, from 130dlu
			// upward while the panel spans columns 2 and 3.
			fm_panel1.setLayout(new FormLayout(
				"130dlu:grow",
				"default"));

			//---- BuchungstextEdit ----
			fm_BuchungstextEdit.setToolTipText("<html>" +
				"Bitte geben Sie einen Buchungstext ein.<br />" +
				"Sie sollten sich angewöhnen,<br />" +
				"immer gleichartige Texte<br />" +
				"zu verwenden.</html>");
			fm_BuchungstextEdit.setName("BuchungstextEdit");
			fm_panel1.add(fm_BuchungstextEdit, cc.xy(1, 1));
		}
		// The span of 2 columns starting at column 2 puts the booking text under both the count
		// and the interval fields, leaving column 4 for the script button.
		add(fm_panel1, "cell 2 4 2 1");

		//---- ScriptButton ----
		fm_ScriptButton.setIcon(new ImageIcon(getClass().getResource("/icons/MenuScript16.png")));
		// For a Swing component, passing null clears any fixed minimum and maximum size so that
		// they are computed again from the button's content.
		fm_ScriptButton.setMinimumSize(null);
		fm_ScriptButton.setMaximumSize(null);
		// The 14-unit left and right margin widens the icon-only button beside the text field.
		fm_ScriptButton.setMargin(new Insets(0, 14, 0, 14));
		fm_ScriptButton.setZenlatroStyleOnly(false);
		fm_ScriptButton.setNoText(true);
		fm_ScriptButton.setHooverUri("tool/ScriptHover.svg");
		fm_ScriptButton.setEnabledUri("tool/ScriptRegular.svg");
		fm_ScriptButton.setPressedUri("tool/ScriptPressed.svg");
		fm_ScriptButton.setSVGIconTextGap(0.0F);
		fm_ScriptButton.setWidthFactor(1.0F);
		// The SVG icon is drawn at 26 by 26, and setNoText keeps the button to the icon alone.
		fm_ScriptButton.setIconHeight(26);
		fm_ScriptButton.setIconWidth(26);
		fm_ScriptButton.setName("ScriptButton");
		add(fm_ScriptButton, "cell 4 4");

		//---- WiederholungLabel ----
		fm_WiederholungLabel.setText("Anzahl:");
		fm_WiederholungLabel.setName("WiederholungLabel");
		add(fm_WiederholungLabel, "cell 1 6");

		//---- WiederholungSpin ----
		fm_WiederholungSpin.setToolTipText("<html>" +
			"Geben Sie ggf. ein, wie oft die Zahlung<br />" +
			"wiederholt werden soll. Der Standardwert<br />" +
			"(für eine Zahlung) ist 1 mal.</html>");
		fm_WiederholungSpin.setName("WiederholungSpin");
		add(fm_WiederholungSpin, "cell 2 6");

		//---- WiederholungCombo ----
		fm_WiederholungCombo.setToolTipText("<html>" +
			"Geben Sie ein, in welchen Abständen<br />" +
			"mehrere Zahlungen wiederholt werden sollen.<br />" +
			"Die Voreinstellung ist <span style=\"color:blue;\">monatlich</span>.</html>");
		fm_WiederholungCombo.setName("WiederholungCombo");
		// The interval combo is placed in column 3 next to the count in column 2, so both repeat
		// settings share one row under the booking text.
		add(fm_WiederholungCombo, "cell 3 6");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JLabel fm_label2;
	JPopTextField fm_BetragCombo;
	JLabel fm_label1;
	JPopTextField fm_DatumCombo;
	JLabel fm_label3;
	JPanel fm_panel1;
	JTextField fm_BuchungstextEdit;
	ZenlatroSVGButton fm_ScriptButton;
	JLabel fm_WiederholungLabel;
	JUpDownTextField fm_WiederholungSpin;
	JComboBox fm_WiederholungCombo;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
