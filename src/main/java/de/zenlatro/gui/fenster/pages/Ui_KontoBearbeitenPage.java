/*
 * Lays out an account editing form in three titled sections, general data, account types and
 * taxes, on a JGoodies FormLayout grid. initComponents runs once from the constructor and creates
 * every control before placing it, so all fm_ fields are set when a subclass constructor
 * continues. The class is abstract and holds no logic. The package-private fields are how code in
 * this package fills the combos and reads the number, active flag and designation.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public abstract class Ui_KontoBearbeitenPage extends de.zenlatro.swing.widget.base.SwingMyPage {
	public Ui_KontoBearbeitenPage() {
		initComponents();
	}

	private void initComponents() {
		// The shared factory builds the titled separators used as section headings; each
		// createSeparator call returns a new JComponent carrying the given text.
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		fm_separator1 = compFactory.createSeparator("Allgemeines:");
		fm_label2 = new JLabel();
		fm_lineEdit_2 = new JTextField();
		fm_AktivCheck = new JCheckBox();
		fm_label1 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_separator2 = compFactory.createSeparator("Konto-Typen:");
		fm_label6 = new JLabel();
		fm_KontoTypCombo = new JComboBox();
		fm_label3 = new JLabel();
		fm_KontogruppeCombo = new JComboBox();
		fm_label5 = new JLabel();
		fm_GuVTypCombo = new JComboBox();
		fm_separator3 = compFactory.createSeparator("Steuern:");
		fm_label8 = new JLabel();
		fm_SteuernCombo = new JComboBox();
		fm_label4 = new JLabel();
		fm_SchluesselAuswahlCombo = new JComboBox();
		fm_label7 = new JLabel();
		fm_SchluesselFestCombo = new JComboBox();

		//======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// 13 columns: components sit in columns 3, 7, 9 and 11, the even columns are
		// label-component gaps, column 5 is a 12 pixel spacer between captions and fields, and
		// columns 1 and 13 are 12dlu margins; only columns 7 and 9 grow. 20 rows: row 1, then nine
		// gap-and-content pairs giving content rows 3, 5, and so on up to 19, then row 20. Rows 1
		// and 20 both grow, so spare height splits between top and bottom and the form stays
		// vertically centred.
		setLayout(new FormLayout(
			"[12dlu,default], $lcgap, [40dlu,default], $lcgap, [12px,pref], 2*($lcgap, [60dlu,pref]:grow), $lcgap, [60dlu,pref], $lcgap, [12dlu,default]",
			"fill:[12dlu,default]:grow, 9*($lgap, fill:[12dlu,default]), fill:[12dlu,default]:grow"));
		// One constraint object serves every add; each xy or xywh call sets column, row and span
		// just before its component is added.
		CellConstraints cc = new CellConstraints();

		//---- separator1 ----
		fm_separator1.setName("separator1");
		// xywh(3, 3, 9, 1) spans columns 3 to 11, the full content width, on row 3.
		add(fm_separator1, cc.xywh(3, 3, 9, 1));

		//---- label2 ----
		fm_label2.setText("Konto:");
		fm_label2.setName("label2");
		add(fm_label2, cc.xy(3, 5));

		//---- lineEdit_2 ----
		fm_lineEdit_2.setToolTipText("<html>Die Nummer des Kontos. Jede Kontonummer<br />darf nur einmal verwendet werden.</html>");
		fm_lineEdit_2.setName("lineEdit_2");
		add(fm_lineEdit_2, cc.xy(7, 5));

		//---- AktivCheck ----
		fm_AktivCheck.setText("Aktiv");
		fm_AktivCheck.setToolTipText("<html>Entscheidet, ob das Konto aktiv ist oder nicht.<br /> Sie k\u00f6nnen nur aktive Konten bebuchen.</html>");
		fm_AktivCheck.setName("AktivCheck");
		// The checkbox sits in column 9, on the same row as the number field in column 7.
		add(fm_AktivCheck, cc.xy(9, 5));

		//---- label1 ----
		fm_label1.setText("Bezeichnung:");
		fm_label1.setName("label1");
		add(fm_label1, cc.xy(3, 7));

		//---- BezeichnungEdit ----
		fm_BezeichnungEdit.setToolTipText("<html>Die Bezeichnung des Kontos.</html>");
		fm_BezeichnungEdit.setName("BezeichnungEdit");
		// A width of 5 covers columns 7 through 11, so the designation field is as wide as the
		// number field, checkbox, second field column and the gaps between them.
		add(fm_BezeichnungEdit, cc.xywh(7, 7, 5, 1));

		//---- separator2 ----
		fm_separator2.setName("separator2");
		add(fm_separator2, cc.xywh(3, 9, 9, 1));

		//---- label6 ----
		fm_label6.setText("Konto-Typ:");
		fm_label6.setName("label6");
		add(fm_label6, cc.xy(3, 11));

		//---- KontoTypCombo ----
		fm_KontoTypCombo.setToolTipText("<html>Geben Sie hier den Konto-Typ ein.<br />Es stehen die vordefinierten Typen<br />zur Verf\u00fcgung, die das Verhalten <br />des Kontos steuern.</html>");
		fm_KontoTypCombo.setName("KontoTypCombo");
		add(fm_KontoTypCombo, cc.xy(7, 11));

		//---- label3 ----
		fm_label3.setText("Kontengruppe:");
		fm_label3.setName("label3");
		// Columns 9 and 11 form a second caption-and-field pair on the account type's row.
		add(fm_label3, cc.xy(9, 11));

		//---- KontogruppeCombo ----
		fm_KontogruppeCombo.setToolTipText("<html>Geben Sie hier eine zus\u00e4tzliche (frei definierbare) Kontengruppe<br />ein, nach der eine Auswertung m\u00f6glich sein soll.</html>");
		fm_KontogruppeCombo.setName("KontogruppeCombo");
		add(fm_KontogruppeCombo, cc.xy(11, 11));

		//---- label5 ----
		fm_label5.setText("GuV-Typ:");
		fm_label5.setName("label5");
		add(fm_label5, cc.xy(3, 13));

		//---- GuVTypCombo ----
		fm_GuVTypCombo.setToolTipText("<html>Geben Sie hier den Gewinn- und Verlust-Typ des Kontos ein.<br />Es kann zwischen Erfolg und Bestand gew\u00e4hlt werden.</html>");
		fm_GuVTypCombo.setName("GuVTypCombo");
		// Columns 9 and 11 of row 13 stay empty.
		add(fm_GuVTypCombo, cc.xy(7, 13));

		//---- separator3 ----
		fm_separator3.setName("separator3");
		add(fm_separator3, cc.xywh(3, 15, 9, 1));

		//---- label8 ----
		fm_label8.setText("Steuern:");
		fm_label8.setName("label8");
		add(fm_label8, cc.xy(3, 17));

		//---- SteuernCombo ----
		fm_SteuernCombo.setName("SteuernCombo");
		// The three tax combos get no tooltip and start with empty models.
		add(fm_SteuernCombo, cc.xy(7, 17));

		//---- label4 ----
		fm_label4.setText("Steuerschl\u00fcssel:");
		fm_label4.setName("label4");
		add(fm_label4, cc.xy(9, 17));

		//---- SchluesselAuswahlCombo ----
		fm_SchluesselAuswahlCombo.setName("SchluesselAuswahlCombo");
		add(fm_SchluesselAuswahlCombo, cc.xy(11, 17));

		//---- label7 ----
		fm_label7.setText("Schl\u00fcssel ist:");
		fm_label7.setName("label7");
		// Row 19 uses only the right-hand pair, so the fixed-key combo lines up under the key
		// selection combo in column 11, and columns 3 and 7 of that row stay empty.
		add(fm_label7, cc.xy(9, 19));

		//---- SchluesselFestCombo ----
		fm_SchluesselFestCombo.setName("SchluesselFestCombo");
		add(fm_SchluesselFestCombo, cc.xy(11, 19));
	}

	JComponent fm_separator1;
	JLabel fm_label2;
	JTextField fm_lineEdit_2;
	JCheckBox fm_AktivCheck;
	JLabel fm_label1;
	JTextField fm_BezeichnungEdit;
	JComponent fm_separator2;
	JLabel fm_label6;
	JComboBox fm_KontoTypCombo;
	JLabel fm_label3;
	JComboBox fm_KontogruppeCombo;
	JLabel fm_label5;
	JComboBox fm_GuVTypCombo;
	JComponent fm_separator3;
	JLabel fm_label8;
	JComboBox fm_SteuernCombo;
	JLabel fm_label4;
	JComboBox fm_SchluesselAuswahlCombo;
	JLabel fm_label7;
	JComboBox fm_SchluesselFestCombo;
}
