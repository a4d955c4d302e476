/*
 * Builds the form for a cost application. Combo boxes choose the fee table, tax rate, document
 * template, recipient and proceedings, and text fields take the Streitwert and the designation,
 * each set beside its label in a MigLayout grid. The constructor runs initComponents once, so
 * every fm_ field is set before a subclass constructor body continues. The class is abstract and
 * adds no behaviour: the combos start with empty models, and the package-private fields are how
 * code in this package fills and reads them. Each component gets a name equal to its field name
 * without the fm_ prefix.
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

public abstract class Ui_KfaBezeichnungPage extends de.zenlatro.swing.widget.base.SwingMyPage {
	public Ui_KfaBezeichnungPage() {
		initComponents();
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_VorschriftCombo = new JComboBox();
		fm_SteuerCombo = new JComboBox();
		fm_label1 = new JLabel();
		fm_DokumentVorlageCombo = new JComboBox();
		fm_label3 = new JLabel();
		fm_AntragCombo = new JComboBox();
		fm_VerfahrenCombo = new JComboBox();
		fm_label6 = new JLabel();
		fm_StreitwertCombo = new JPopTextField();
		fm_label5 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungEdit = new JTextField();

		//======== this ========
		setBorder(null);
		setName("this");
		// Four columns: a fixed 120apt label column that never shrinks, then two growing field
		// columns, with 12apt gaps at both edges and between. Eight rows: rows 0, 3 and 7 are
		// spacers and rows 1-2 and 4-6 hold the controls. Spare height is shared by grow weight,
		// 20:20:100 across rows 0, 3 and 7, so the bottom spacer takes 100/140, about 71 percent,
		// and the form sits near the top. hidemode 3 drops hidden components and their gaps from
		// the layout.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[120apt,shrink 0,fill]12apt[184apt,grow,fill]12apt[138apt,grow,fill]12apt",
			// rows
			"0[6apt,grow 20,fill]0[shrink 0,fill]3apt[shrink 0,fill]0[18apt,grow 20,fill]0[shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,fill]0[12apt,grow,fill]0"));

		//---- label2 ----
		fm_label2.setText("Vorschrift u. Steuer:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 1");

		//---- VorschriftCombo ----
		fm_VorschriftCombo.setToolTipText("<html>W\u00e4hlen Sie bitte die Geb\u00fchrentabelle.<br />Es werden nur die Geb\u00fchrentabellen f\u00fcr<br />das aktuelle L\u00e4nderschema dargestellt.</html>");
		fm_VorschriftCombo.setName("VorschriftCombo");
		// Row 1 pairs the caption in column 0 with two combos, in columns 1 and 2.
		add(fm_VorschriftCombo, "cell 1 1");

		//---- SteuerCombo ----
		fm_SteuerCombo.setToolTipText("<html>W\u00e4hlen Sie bitte den aktuellen Steuersatz f\u00fcr<br /> diesen Kostenantrag oder &bdquo;keine Steuer&rdquo;, wenn <br />keine Umsatzsteuer beantragt werden soll.\n</html>");
		fm_SteuerCombo.setName("SteuerCombo");
		add(fm_SteuerCombo, "cell 2 1");

		//---- label1 ----
		fm_label1.setText("Antrag:");
		fm_label1.setName("label1");
		// Row 2 uses only columns 0 and 1; column 2 stays empty.
		add(fm_label1, "cell 0 2");

		//---- DokumentVorlageCombo ----
		fm_DokumentVorlageCombo.setToolTipText("<html>W\u00e4hlen Sie die Dokumentvorlage f\u00fcr diesen<br /> Kostenantrag aus. Je nach Geb\u00fchrentabelle<br />stehen unterschiedliche Vorlagen zur Verf\u00fcgung.</html>");
		fm_DokumentVorlageCombo.setName("DokumentVorlageCombo");
		add(fm_DokumentVorlageCombo, "cell 1 2");

		//---- label3 ----
		fm_label3.setText("Gericht u. Verfahren:");
		fm_label3.setName("label3");
		// Row 4 follows the 18apt spacer row 3, which separates the upper pair of rows from the
		// lower group.
		add(fm_label3, "cell 0 4");

		//---- AntragCombo ----
		fm_AntragCombo.setToolTipText("<html>W\u00e4hlen Sie hier den Empf\u00e4nger des Kostenantrags,<br />\u00fcblicherweise ein Gericht eines an der Akte<br /> beteiligten Verfahrens.</html>");
		fm_AntragCombo.setName("AntragCombo");
		add(fm_AntragCombo, "cell 1 4");

		//---- VerfahrenCombo ----
		fm_VerfahrenCombo.setToolTipText("<html>W\u00e4hlen Sie hier das Verfahren aus, f\u00fcr das Sie einen <br />Kostenantrag stellen m\u00f6chten. In den meisten F\u00e4llen<br />wird das Verfahren dem Gericht zugeordnet sein, das<br />Sie als Empf\u00e4nger ausgew\u00e4hlt haben, dies ist - z. B. bei<br />Kostenantr\u00e4gen f\u00fcr Berufungsverfahren - jedoch nicht zwingend.</html>");
		fm_VerfahrenCombo.setName("VerfahrenCombo");
		add(fm_VerfahrenCombo, "cell 2 4");

		//---- label6 ----
		fm_label6.setText("Streitwert:");
		fm_label6.setName("label6");
		add(fm_label6, "cell 0 5");

		//---- StreitwertCombo ----
		fm_StreitwertCombo.setName("StreitwertCombo");
		// The Streitwert field takes column 1 only; column 2 of row 5 stays empty.
		add(fm_StreitwertCombo, "cell 1 5");

		//---- label5 ----
		fm_label5.setText("Bezeichnung:");
		fm_label5.setName("label5");
		add(fm_label5, "cell 0 6");

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// A single column at least 80 dialog units wide that grows, so the text field fills
			// the panel's width and never drops below 80dlu.
			fm_panel1.setLayout(new FormLayout(
				"80dlu:grow",
				"default"));
			CellConstraints cc = new CellConstraints();

			//---- BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte die Bezeichnung der Rechnung ein.<br />Je nach der ausgew\u00e4hlten Geb\u00fchrentabelle ist bereits<br />eine Bezeichnung f\u00fcr die Rechnung voreingestellt.</html>");
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
		}
		// Starts at column 1, row 6 and spans two columns by one row, so the designation field
		// stretches across both field columns.
		add(fm_panel1, "cell 1 6 2 1");
	}

	/**
	 * Package-private component references, each assigned once in initComponents.
	 */
	JLabel fm_label2;
	JComboBox fm_VorschriftCombo;
	JComboBox fm_SteuerCombo;
	JLabel fm_label1;
	JComboBox fm_DokumentVorlageCombo;
	JLabel fm_label3;
	JComboBox fm_AntragCombo;
	JComboBox fm_VerfahrenCombo;
	JLabel fm_label6;
	JPopTextField fm_StreitwertCombo;
	JLabel fm_label5;
	JPanel fm_panel1;
	JTextField fm_BezeichnungEdit;
}
