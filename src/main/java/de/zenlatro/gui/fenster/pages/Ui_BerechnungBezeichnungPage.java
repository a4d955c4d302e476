/*
 * Builds an abstract form page for setting up a fee calculation: regulation and tax combos side by
 * side, a document-template combo, a value field with an empty label next to it, and a name field.
 * initComponents, called once from the constructor, creates the components and places them in a
 * three-column MigLayout. The name field is wrapped in a FormLayout panel. Spacer rows with small
 * grow weights take up extra height, so the input rows keep their natural size.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BerechnungBezeichnungPage extends SwingMyPage {
	JLabel fm_label2;
	JComboBox fm_VorschriftCombo;
	JComboBox fm_SteuerCombo;
	JLabel fm_label1;
	JComboBox fm_DokumentVorlageCombo;
	JLabel fm_label3;
	JPopTextField fm_StreitwertCombo;
	JLabel fm_label5;
	JLabel fm_label4;
	JPanel fm_panel1;
	JTextField fm_BezeichnungEdit;

	public Ui_BerechnungBezeichnungPage() {
		initComponents();
	}
	
	private void initComponents() {
		fm_label2 = new JLabel();
		fm_VorschriftCombo = new JComboBox();
		fm_SteuerCombo = new JComboBox();
		fm_label1 = new JLabel();
		fm_DokumentVorlageCombo = new JComboBox();
		fm_label3 = new JLabel();
		fm_StreitwertCombo = new JPopTextField();
		fm_label5 = new JLabel();
		fm_label4 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungEdit = new JTextField();

		// Used only for placing the name field inside panel1's FormLayout.
		final CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		// Column 0 holds labels and never shrinks. Columns 1 (161apt) and 2 (115apt) both grow
		// with weight 50, so they split extra width equally: 100apt more width gives each 50apt.
		// Rows 0 and 3 are spacers with grow 20 and row 6 grows with the default weight 100. So
		// 140apt of extra height splits 20, 20 and 100, and most of it falls below the inputs.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[shrink 0,fill]12apt[161apt,grow 50,fill]12apt[115apt,grow 50,fill]12apt",
			// rows
			"0[6apt,grow 20,fill]0" +
			"[shrink 0,fill]3apt" +
			"[center]0" +
			"[18apt,grow 20,fill]0" +
			"[shrink 0,fill]3apt" +
			"[shrink 0,center]0" +
			"[12apt,grow,fill]0"));

		//---- label2 ----
		fm_label2.setText("Vorschrift u. Steuer:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 1");

		//---- VorschriftCombo ----
		fm_VorschriftCombo.setToolTipText("<html><p>W\u00e4hlen Sie bitte die Geb\u00fchrentabelle.<br />Es werden nur die Geb\u00fchrentabellen<br />f\u00fcr das aktuelle L\u00e4nderschema dargestellt.</p></html>");
		fm_VorschriftCombo.setName("VorschriftCombo");
		add(fm_VorschriftCombo, "cell 1 1");

		//---- SteuerCombo ----
		fm_SteuerCombo.setToolTipText("<html>W\u00e4hlen Sie bitte den aktuellen Steuersatz<br />f\u00fcr diese Kostenberechnung, oder &bdquo;keine Steuer&rdquo;,<br />wenn die Leistung umsatzsteuerfrei ist.\n</html>\n");
		fm_SteuerCombo.setName("SteuerCombo");
		add(fm_SteuerCombo, "cell 2 1");

		//---- label1 ----
		fm_label1.setText("Dokumentvorlage:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		//---- DokumentVorlageCombo ----
		fm_DokumentVorlageCombo.setToolTipText("<html>W\u00e4hlen Sie die Dokumentvorlage f\u00fcr diesen Kostenantrag aus.<br />Je nach Geb\u00fchrentabelle stehen unterschiedliche Vorlagen zur Verf\u00fcgung.</html>");
		fm_DokumentVorlageCombo.setName("DokumentVorlageCombo");
		// "cell 1 2 2 1" spans columns 1 and 2, so the template combo is as wide as the regulation
		// and tax combos together.
		add(fm_DokumentVorlageCombo, "cell 1 2 2 1");

		//---- label3 ----
		fm_label3.setText("Streitwert:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 4");

		//---- StreitwertCombo ----
		fm_StreitwertCombo.setToolTipText("<html>Geben Sie hier bitte den Streitwert an,<br />anhand dessen die Geb\u00fchrenberechnung<br />durchgef\u00fchrt werden soll. Sie k\u00f6nnen f\u00fcr<br />einzelne Geb\u00fchren nachtr\u00e4glich auch<br />andere Streitwerte bestimmen.</html>");
		fm_StreitwertCombo.setName("StreitwertCombo");
		// Row 3, a spacer, lies between the template row and this value row.
		add(fm_StreitwertCombo, "cell 1 4");

		//---- label5 ----
		fm_label5.setName("label5");
		// Starts with no text and holds the cell to the right of the value field in column 2.
		add(fm_label5, "cell 2 4");

		//---- label4 ----
		fm_label4.setText("Bezeichnung:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 5");

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// "100dlu:grow" keeps the name field at least 100dlu wide and lets it stretch with
			// panel1, which spans columns 1 and 2.
			fm_panel1.setLayout(new FormLayout(
				"100dlu:grow",
				"default"));

			//---- BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html><p>Geben Sie bitte die Bezeichnung der Kostenberechnung ein.<br />Je nach der ausgew\u00e4hlten Geb\u00fchrentabelle ist bereits eine<br />Bezeichnung f\u00fcr die Berechnung voreingestellt.</p></html>");
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
		}
		add(fm_panel1, "cell 1 5 2 1");
	}
}
