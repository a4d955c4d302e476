/*
 * Lays out a deadline page with three rows. The first computes a deadline from a count and a unit,
 * with a checkbox for a Notfrist; the other two take preliminary deadlines in days before the
 * deadline expires. The constructor runs initComponents once, which creates the widgets in
 * package-private fields and places them in a MigLayout grid; no values, items or listeners are
 * set here.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_FristVorlagePage extends SwingMyPage {
	JLabel fm_label2;
	JUpDownTextField fm_FristZahlSpin;
	JComboBox fm_FristEinheitCombo;
	JCheckBox fm_NotfristCheck;
	JLabel fm_label1;
	JUpDownTextField fm_Vorfrist1Spin;
	JLabel fm_label4;
	JLabel fm_label3;
	JUpDownTextField fm_Vorfrist2Spin;
	JLabel fm_label5;

	public Ui_FristVorlagePage() {
		initComponents();
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_FristZahlSpin = new JUpDownTextField();
		fm_FristEinheitCombo = new JComboBox();
		fm_NotfristCheck = new JCheckBox();
		fm_label1 = new JLabel();
		fm_Vorfrist1Spin = new JUpDownTextField();
		fm_label4 = new JLabel();
		fm_label3 = new JLabel();
		fm_Vorfrist2Spin = new JUpDownTextField();
		fm_label5 = new JLabel();

		//======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		// Passing null drops any fixed preferred size, so the layout computes one; the 18-pixel
		// top and bottom border adds space outside the grid.
		setPreferredSize(null);
		setName("this");
		// Column 0 is an empty spacer that only grows, giving the labels a left margin. Rows 0 and
		// 4 hold nothing and share extra height 80 to 100 around the three content rows. The 24apt
		// gap separates the calculation row from the two preliminary-deadline rows.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[12apt,grow 10,fill]" +
			"0" +
			"[grow 10,fill]" +
			"6apt" +
			"[115apt:n,shrink 0,fill]" +
			"6apt" +
			"[138apt:n,grow 20,fill]" +
			"6apt" +
			"[115apt:n,grow 20,fill]",
			// rows
			"0" +
			"[grow 80,center]" +
			"6apt" +
			"[shrink 0,fill]" +
			"24apt" +
			"[shrink 0,fill]" +
			"6apt" +
			"[shrink 0,fill]" +
			"6apt" +
			"[6:n,grow,fill]"));

		//---- fm_label2 ----
		fm_label2.setText("Berechnung:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 1 1");

		//---- fm_FristZahlSpin ----
		fm_FristZahlSpin.setToolTipText("<html>Stellen Sie hier die Anzahl der zu berechnenden Tage, Wochen, Monate oder Jahre ein.</html>");
		fm_FristZahlSpin.setName("FristZahlSpin");
		// The count field and both preliminary fields share column 2, whose 115apt minimum does
		// not shrink, so the three fields end up the same width.
		add(fm_FristZahlSpin, "cell 2 1");

		//---- fm_FristEinheitCombo ----
		fm_FristEinheitCombo.setToolTipText("<html>W\u00E4hlen Sie, ob die Berechnung nach Tagen, Wochen, Monaten oder Jahren bemessen werden soll.</html>");
		fm_FristEinheitCombo.setName("FristEinheitCombo");
		add(fm_FristEinheitCombo, "cell 3 1");

		//---- fm_NotfristCheck ----
		fm_NotfristCheck.setText("Notfrist");
		fm_NotfristCheck.setToolTipText("<html>Geben Sie an, ob es sich um eine Notfrist handelt.</html>");
		fm_NotfristCheck.setName("NotfristCheck");
		add(fm_NotfristCheck, "cell 4 1");

		//---- fm_label1 ----
		fm_label1.setText("1. Vorfrist");
		fm_label1.setName("label1");
		add(fm_label1, "cell 1 2");

		//---- fm_Vorfrist1Spin ----
		fm_Vorfrist1Spin.setToolTipText("<html>Geben Sie den Ablauf der 1. Vorfrist (in Tagen vor Fristablauf) an.</html>");
		fm_Vorfrist1Spin.setName("Vorfrist1Spin");
		add(fm_Vorfrist1Spin, "cell 2 2");

		//---- fm_label4 ----
		fm_label4.setText("vor Fristablauf");
		fm_label4.setName("label4");
		// Spanning columns 3 and 4 gives the trailing text the width of both the unit combo and
		// the checkbox columns.
		add(fm_label4, "cell 3 2 2 1");

		//---- fm_label3 ----
		fm_label3.setText("2. Vorfrist");
		fm_label3.setName("label3");
		add(fm_label3, "cell 1 3");

		//---- fm_Vorfrist2Spin ----
		fm_Vorfrist2Spin.setToolTipText("<html>Geben Sie den Ablauf der 2. Vorfrist (in Tagen vor Fristablauf) an.</html>");
		fm_Vorfrist2Spin.setName("Vorfrist2Spin");
		// Per their tooltips, both preliminary fields are counted in days before expiry, whatever
		// unit is chosen in row 1.
		add(fm_Vorfrist2Spin, "cell 2 3");

		//---- fm_label5 ----
		fm_label5.setText("vor Fristablauf");
		fm_label5.setName("label5");
		add(fm_label5, "cell 3 3 2 1");
	}
}
