/*
 * Lays out an abstract form page on a three-column MigLayout grid: three labelled text inputs, a
 * separator and two date inputs. The two combos and the text field each sit inside their own
 * one-column FormLayout panel that spans columns 1 and 2. The date inputs occupy only column 1 and
 * leave column 2 empty. No items or listeners are set here; subclasses in this package reach the
 * widgets through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_TitelPage extends SwingMyPage {
	JLabel fm_label2;
	JPanel fm_panel1;
	JComboBox fm_BezeichnungCombo;
	JLabel fm_label1;
	JPanel fm_panel2;
	JComboBox fm_AusstellerCombo;
	JLabel fm_label3;
	JPanel fm_panel3;
	JTextField fm_AktenzeichenEdit;
	JSeparator fm_separator1;
	JLabel fm_label6;
	JPopTextField fm_TitelDatumCombo;
	JLabel fm_label5;
	JPopTextField fm_TitelZustellCombo;

	public Ui_TitelPage() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_label2 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungCombo = new JComboBox<>();
		fm_label1 = new JLabel();
		fm_panel2 = new JPanel();
		fm_AusstellerCombo = new JComboBox<>();
		fm_label3 = new JLabel();
		fm_panel3 = new JPanel();
		fm_AktenzeichenEdit = new JTextField();
		fm_separator1 = new JSeparator();
		fm_label6 = new JLabel();
		fm_TitelDatumCombo = new JPopTextField();
		fm_label5 = new JLabel();
		fm_TitelZustellCombo = new JPopTextField();
		// This CellConstraints object is used only for the inner FormLayout panels; the MigLayout
		// cells are given as strings.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(null);
		setName("this");
		// The first and last rows grow while the rows between are shrink 0, so the form stays
		// vertically centred and never compresses. The 30apt row 4 holds the separator with no
		// gaps around it. With hidemode 3 a hidden component gives up its cell size entirely.
		setLayout(new MigLayout("insets 0,hidemode 3",
				"24apt[78apt,shrink 0,fill]6apt[234apt,grow,fill]0[48apt,grow,fill]24apt",
				"[24apt,grow,fill][24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]0[30apt,shrink 0,center]0[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill][24apt,grow,fill]"));

		// ---- label2 ----
		fm_label2.setText("Bezeichnung:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 1");

		// ======== panel1 ========
		fm_panel1.setName("panel1");
		// A single growing 100dlu column lets the combo stretch across both MigLayout columns that
		// the panel spans.
		fm_panel1.setLayout(new FormLayout("100dlu:grow", "default"));

		// ---- BezeichnungCombo ----
		fm_BezeichnungCombo
				.setToolTipText("<html>Geben Sie die Bezeichnung des Titels ein.<br />Sie k\u00f6nnen eine voreingestellte Bezeichnung<br />\u00fcbernehmen oder eine eigene Bezeichnung<br />verwenden.</html>");
		// Editable, so the user may type a value that is not among the combo's items.
		fm_BezeichnungCombo.setEditable(true);
		fm_BezeichnungCombo.setName("BezeichnungCombo");
		fm_panel1.add(fm_BezeichnungCombo, cc.xy(1, 1));
		// cell 1 1 2 1 means column 1, row 1, spanning two columns and one row.
		add(fm_panel1, "cell 1 1 2 1");

		// ---- label1 ----
		fm_label1.setText("Aussteller:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		// ======== panel2 ========
		fm_panel2.setName("panel2");
		fm_panel2.setLayout(new FormLayout("100dlu:grow", "default"));

		// ---- AusstellerCombo ----
		fm_AusstellerCombo
				.setToolTipText("<html>Geben Sie bitte den Aussteller des Titels<br />(meistens ein Gericht) ein. Wenn dieser<br />Akte ein oder mehrere (gerichtliche) Verfahren<br />zugeordnet sind, haben Sie die M\u00f6glichkeit,<br />das Gericht auszuw\u00e4hlen und zugleich das<br />Aktenzeichen zu \u00fcbernehmen.</html>");
		// Editable like the first combo, so free text is accepted besides the listed entries.
		fm_AusstellerCombo.setEditable(true);
		fm_AusstellerCombo.setName("AusstellerCombo");
		fm_panel2.add(fm_AusstellerCombo, cc.xy(1, 1));
		add(fm_panel2, "cell 1 2 2 1");

		// ---- label3 ----
		fm_label3.setText("Aktenzeichen:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 3");

		// ======== panel3 ========
		fm_panel3.setName("panel3");
		fm_panel3.setLayout(new FormLayout("100dlu:grow", "default"));

		// ---- AktenzeichenEdit ----
		fm_AktenzeichenEdit
				.setToolTipText("<html>Geben Sie hier bitte das Aktenzeichen des Titels ein.<br />Wenn Sie ein Gericht aus einem Verfahren zu dieser<br />Akte ausgew\u00e4hlt haben, wird das Aktenzeichen <br />\u00fcbernommen.</html>");
		fm_AktenzeichenEdit.setName("AktenzeichenEdit");
		fm_panel3.add(fm_AktenzeichenEdit, cc.xy(1, 1));
		add(fm_panel3, "cell 1 3 2 1");

		// ---- separator1 ----
		fm_separator1.setName("separator1");
		// Spans all three columns, dividing the text inputs above from the date inputs below.
		add(fm_separator1, "cell 0 4 3 1");

		// ---- label6 ----
		fm_label6.setText("Ausgestellt am:");
		fm_label6.setName("label6");
		add(fm_label6, "cell 0 5");

		// ---- TitelDatumCombo ----
		fm_TitelDatumCombo
				.setToolTipText("<html>Geben Sie bitte an, wann der Titel<br />ausgestellt wurde. Die Eingabe eines<br />Ausstelldatums ist zwingend.</html>");
		fm_TitelDatumCombo.setName("TitelDatumCombo");
		// Unlike the inputs above, the date field is not wrapped in a panel and takes only column
		// 1, so its width follows that column alone.
		add(fm_TitelDatumCombo, "cell 1 5");

		// ---- label5 ----
		fm_label5.setText("Zugestellt am:");
		fm_label5.setName("label5");
		add(fm_label5, "cell 0 6");

		// ---- TitelZustellCombo ----
		fm_TitelZustellCombo
				.setToolTipText("<html>Geben Sie bitte an, wann der Titel<br />zugestellt wurde. Wenn der Titel noch<br />nicht zugestellt wurde, l\u00f6schen Sie bitte<br />dieses Feld bzw. geben kein Datum ein.</html>");
		fm_TitelZustellCombo.setName("TitelZustellCombo");
		// Sits in column 1 of row 6, directly under the first date field, with the same column
		// width.
		add(fm_TitelZustellCombo, "cell 1 6");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
