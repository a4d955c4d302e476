/*
 * Builds a form of five label-and-field rows in a MigLayout grid: name, number, year, tax number
 * and VAT id. The last two fields show "optional" as info text. Growing spacer columns and rows
 * around the grid decide where the form sits when the page is larger than its preferred size.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BuchungskreisPage extends SwingMyPage {

	public Ui_BuchungskreisPage() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_label1 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_label2 = new JLabel();
		fm_NummerSpin = new JUpDownTextField();
		fm_label3 = new JLabel();
		fm_JahrSpin = new JUpDownTextField();
		fm_label4 = new JLabel();
		fm_SteuernummerEdit = new JInfoTextField();
		fm_label5 = new JLabel();
		fm_UStIdEdit = new JInfoTextField();

		//======== this ========
		this.setBorder(new EmptyBorder(18, 0, 18, 0));
		this.setName("this");
		// Five columns: spacer columns 0 and 4 grow with the default weight of 100 and column 2
		// with weight 50, so 250 extra pixels split 100, 50, 100. Spacer row 0 grows with weight
		// about 30 and row 6 with 70, so 100 extra pixels put about 30 above the form and 70
		// below. The 12apt gaps separate the name, the number and year pair, and the two tax
		// fields.
		this.setLayout(new MigLayout("insets 0,hidemode 3",
				"[grow,fill]6apt[78apt,shrink 0,fill]6apt[120apt,grow 50,shrink 0,fill]6apt[90apt,shrink 0,fill][24apt,grow,fill]",
				"[grow 30.000002,fill][24apt,shrink 0,center]12apt[24apt,shrink 0,center]6apt[24apt,shrink 0,center]12apt[24apt,shrink 0,center]6apt[24apt,shrink 0,center]6apt[grow 70,fill]"));

		//---- fm_label1 ----
		fm_label1.setText("Bezeichnung:");
		fm_label1.setName("label1");
		this.add(fm_label1, "cell 1 1");

		//---- fm_BezeichnungEdit ----
		fm_BezeichnungEdit.setToolTipText("<html>Bitte geben Sie eine Bezeichnung f\u00fcr diesen <br /> Buchungskreis ein (z. B. &bdquo;Muster &amp; Partner&rdquo;).</html>");
		fm_BezeichnungEdit.setName("BezeichnungEdit");
		// cell 2 1 2 1 spans columns 2 and 3, so the text fields are wider than the two spinners,
		// which occupy column 2 only.
		this.add(fm_BezeichnungEdit, "cell 2 1 2 1");

		//---- fm_label2 ----
		fm_label2.setText("Nummer:");
		fm_label2.setName("label2");
		this.add(fm_label2, "cell 1 2");

		//---- fm_NummerSpin ----
		fm_NummerSpin.setToolTipText("<html>Geben Sie hier bitte die Nummer des<br /> Buchungskreises ein. Eine Nummer kann f\u00fcr<br />jedes Buchungsjahr nur einmal vergeben werden.</html>");
		fm_NummerSpin.setName("NummerSpin");
		this.add(fm_NummerSpin, "cell 2 2");

		//---- fm_label3 ----
		fm_label3.setText("Buchungsjahr:");
		fm_label3.setName("label3");
		this.add(fm_label3, "cell 1 3");

		//---- fm_JahrSpin ----
		fm_JahrSpin.setToolTipText("<html>Geben Sie hier das Buchungsjahr ein.</html>");
		fm_JahrSpin.setName("JahrSpin");
		this.add(fm_JahrSpin, "cell 2 3");

		//---- fm_label4 ----
		fm_label4.setText("Steuernummer:");
		fm_label4.setName("label4");
		this.add(fm_label4, "cell 1 4");

		//---- fm_SteuernummerEdit ----
		fm_SteuernummerEdit.setInfoText("optional");
		fm_SteuernummerEdit.setName("SteuernummerEdit");
		this.add(fm_SteuernummerEdit, "cell 2 4 2 1");

		//---- fm_label5 ----
		fm_label5.setText("USt-ID:");
		fm_label5.setName("label5");
		this.add(fm_label5, "cell 1 5");

		//---- fm_UStIdEdit ----
		fm_UStIdEdit.setInfoText("optional");
		fm_UStIdEdit.setName("UStIdEdit");
		this.add(fm_UStIdEdit, "cell 2 5 2 1");
		// JFormDesigner - End of component initialization //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	JLabel fm_label1;
	JTextField fm_BezeichnungEdit;
	JLabel fm_label2;
	JUpDownTextField fm_NummerSpin;
	JLabel fm_label3;
	JUpDownTextField fm_JahrSpin;
	JLabel fm_label4;
	JInfoTextField fm_SteuernummerEdit;
	JLabel fm_label5;
	JInfoTextField fm_UStIdEdit;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
