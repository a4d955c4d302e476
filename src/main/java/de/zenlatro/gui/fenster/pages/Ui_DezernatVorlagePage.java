/*
 * Abstract settings page of three sections stacked in one MigLayout column, each a grey HTML hint
 * label above a small FormLayout panel holding a checkbox, a labelled up/down field or a labelled
 * pop text field. The controls are package-private fields that code in this package reads and
 * fills; this class only creates and arranges them.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DezernatVorlagePage extends SwingMyPage {

	private static final long serialVersionUID = 1L;

	JLabel fm_label10;
	JPanel fm_panel2;
	JCheckBox fm_SingularCheck;
	JLabel fm_label11;
	JPanel fm_panel1;
	JLabel fm_label1;
	JUpDownTextField fm_AnteilSpin;
	JLabel fm_label12;
	JPanel fm_panel3;
	JLabel fm_label3;
	JPopTextField fm_StundensatzCombo;

	public Ui_DezernatVorlagePage() {
		initComponents();
	}

	private void initComponents() {
		fm_label10 = new JLabel();
		fm_panel2 = new JPanel();
		fm_SingularCheck = new JCheckBox();
		fm_label11 = new JLabel();
		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_AnteilSpin = new JUpDownTextField();
		fm_label12 = new JLabel();
		fm_panel3 = new JPanel();
		fm_label3 = new JLabel();
		fm_StundensatzCombo = new JPopTextField();

		CellConstraints cc = new CellConstraints();

		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// Rows 0, 9 and 10 grow, so spare height is shared above the first hint and below the last
		// section, while the empty rows 3 and 6 give fixed spacing between sections. Row indices
		// match the "cell 0 n" constraints below, so inserting a row shifts every later cell.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"24apt[120apt,grow,fill]" +
			"24apt",
			// rows
			"[18apt,grow,fill]" +
			"[shrink 0,center]" +
			"6apt[24apt,shrink 0,center]" +
			"[24apt,shrink 0,fill]" +
			"[24apt:n,shrink 0,fill]" +
			"6apt[24apt,shrink 0,fill]" +
			"[18apt:n,fill]" +
			"[shrink 0,fill]" +
			"[20:n,fill]" +
			"[10:n,grow,fill]" +
			"[20:n,grow,fill]"));

		//---- label10 ----
		fm_label10.setText("<html><p style=\"color:#505050;font-size:0.95em;\">Bitte entscheiden Sie, ob eine Zuordnung in einer Akte mehrmals möglich sein soll oder nicht.  </p></html>");
		fm_label10.setName("label10");
		add(fm_label10, "cell 0 1");

		//======== panel2 ========
		{
			fm_panel2.setName("panel2");
			fm_panel2.setLayout(new FormLayout(
				// columns
				"[50dlu,default], 6dlu, default:grow",
				// rows
				"default"));

			//---- SingularCheck ----
			fm_SingularCheck.setText("Nur eine Zuordnung pro Akte möglich");
			fm_SingularCheck.setName("SingularCheck");
			// Spans all three columns, so the checkbox's width is spread over the whole row
			// instead of sizing the first column alone.
			fm_panel2.add(fm_SingularCheck, cc.xywh(1, 1, 3, 1));
		}
		add(fm_panel2, "cell 0 2");

		//---- label11 ----
		fm_label11.setText("<html><p style=\"color:#505050;font-size:0.95em;\">Hier können Sie einen Vorschlag für einen Honoraranteil hinterlegen. Der Vorschlag wird übernommen, wenn nicht in der Akte ein Anteil eingetragen wurde.</p></html>");
		fm_label11.setName("label11");
		add(fm_label11, "cell 0 4");

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// Column 1 is at least 50dlu, column 3 holds the field at least 50dlu wide, and the
			// last column takes all extra width, so the field keeps its own width instead of
			// stretching across the page. Panel3 uses the same spec, but each panel sizes its
			// columns independently, so the two fields line up only while both labels fit within
			// 50dlu.
			fm_panel1.setLayout(new FormLayout(
				// columns
				"[50dlu,default], 9dlu, [50dlu,default], $lcgap, default:grow",
				// rows
				"default"));

			//---- label1 ----
			fm_label1.setText("Honoraranteil:");
			fm_label1.setName("label1");
			fm_panel1.add(fm_label1, cc.xy(1, 1));

			//---- AnteilSpin ----
			fm_AnteilSpin.setName("AnteilSpin");
			fm_panel1.add(fm_AnteilSpin, cc.xy(3, 1));
		}
		add(fm_panel1, "cell 0 5");

		//---- label12 ----
		fm_label12.setText("<html><p style=\"color:#505050;font-size:0.95em;\">Wenn Sie hier einen Betrag einsetzen, wird dieser für die Bearbeitertätigkeit unabhängig vom Stundensatz des Bearbeiters übernommen.</p></html>");
		fm_label12.setName("label12");
		add(fm_label12, "cell 0 7");

		//======== panel3 ========
		{
			fm_panel3.setName("panel3");
			fm_panel3.setLayout(new FormLayout(
				// columns
				"[50dlu,default], 9dlu, [50dlu,default], $lcgap, default:grow",
				// rows
				"default"));

			//---- label3 ----
			fm_label3.setText("Stundensatz:");
			fm_label3.setName("label3");
			fm_panel3.add(fm_label3, cc.xy(1, 1));

			//---- StundensatzCombo ----
			fm_StundensatzCombo.setName("StundensatzCombo");
			fm_panel3.add(fm_StundensatzCombo, cc.xy(3, 1));
		}
		add(fm_panel3, "cell 0 8");
	}
}
