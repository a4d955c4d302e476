/*
 * Lays out the input form for one mail item: delivery and document dates, sender and recipient
 * choices, a check box for automatic naming, document type and name, subfolder, and a
 * colour-status selector. Most rows pair a label in column 0 with an input in column 1. The
 * constructor builds every component through initComponents and only then styles the person
 * button, so that step must stay after the call. The class is abstract and adds no behaviour of
 * its own. Its fields are package-private, so subclasses and other classes in this package fill
 * the combo boxes, read values and attach listeners directly.
 */
package de.zenlatro.gui.postausgang;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PoststueckNamePage extends SwingMyPage {
	JLabel fm_label2;
	JPopTextField fm_ZustelldatumCombo;
	JLabel fm_label1;
	JPopTextField fm_DocdatumCombo;
	JLabel fm_label3;
	JComboBox fm_AbsenderCombo;
	ZenlatroSVGButton fm_PersonNeuButton;
	JLabel fm_label6;
	JComboBox fm_EmpfaengerCombo;
	JCheckBox fm_DokAutonameCheck;
	JLabel fm_label4;
	JComboBox fm_DoctypCombo;
	JLabel fm_label5;
	JPanel fm_panel1;
	JTextField fm_DocnameEdit;
	JLabel fm_label7;
	JComboBox fm_OrdnerCombo;
	ZenlatroSVGButton fm_OrdnerNeuButton;
	JPanel fm_panel2;
	JComboBox fm_FarbStatusCombo;

	public Ui_PoststueckNamePage() {
		initComponents();
		// The Aqua look and feel on macOS reads this client property as a button style. This line
		// runs after initComponents because the field is null until then. Only the person button
		// gets the property; the folder button does not.
		fm_PersonNeuButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_ZustelldatumCombo = new JPopTextField();
		fm_label1 = new JLabel();
		fm_DocdatumCombo = new JPopTextField();
		fm_label3 = new JLabel();
		fm_AbsenderCombo = new JComboBox<>();
		fm_PersonNeuButton = new ZenlatroSVGButton();
		fm_label6 = new JLabel();
		fm_EmpfaengerCombo = new JComboBox<>();
		fm_DokAutonameCheck = new JCheckBox();
		fm_label4 = new JLabel();
		fm_DoctypCombo = new JComboBox<>();
		fm_label5 = new JLabel();
		fm_panel1 = new JPanel();
		fm_DocnameEdit = new JTextField();
		fm_label7 = new JLabel();
		fm_OrdnerCombo = new JComboBox<>();
		fm_OrdnerNeuButton = new ZenlatroSVGButton();
		fm_panel2 = new JPanel();
		fm_FarbStatusCombo = new JComboBox<>();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// There are four columns: labels, a 161apt input column that grows, a fixed 24apt column
		// for the plus buttons, and a last column that only the status panel and the name field's
		// span use. Rows 0 and 9 are empty growing spacers, so the form stays vertically centred
		// and spare height goes to them. Rows 1 to 8 hold the fields, with 24apt gaps before the
		// sender row and before the check box row. hidemode 3 lets a hidden component give up its
		// cell and its gaps entirely.
		setLayout(new MigLayout("insets 0,hidemode 3",
				// columns
				"12apt[grow 30,shrink 0,fill]" + "6apt[161apt,grow 50,shrink 0,fill]" + "3apt[24apt,shrink 0,fill]"
						+ "6apt[grow 50,fill]" + "12apt",
				// rows
				"0[12apt,grow,fill]" + "0[shrink 0,fill]" + "3apt[shrink 0,fill]" + "24apt[shrink 0,center]"
						+ "3apt[shrink 0,fill]" + "24apt[]" + "3apt[shrink 0,fill]" + "3apt[shrink 0,fill]"
						+ "12apt[shrink 0,center]" + "24apt[12apt,grow,fill]" + "0"));

		// ---- label2 ----
		fm_label2.setText("Eingangsdatum:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 1");

		// ---- ZustelldatumCombo ----
		fm_ZustelldatumCombo.setToolTipText("<html>Geben Sie hier bitte<br />das Zustelldatum ein.</html>");
		fm_ZustelldatumCombo.setName("ZustelldatumCombo");
		add(fm_ZustelldatumCombo, "cell 1 1");

		// ---- label1 ----
		fm_label1.setText("Dokumentdatum:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		// ---- DocdatumCombo ----
		fm_DocdatumCombo
				.setToolTipText("<html>Geben Sie hier bitte das<br />Datum des Dokuments<br />(nicht der Zustellung) ein.</html>");
		fm_DocdatumCombo.setName("DocdatumCombo");
		add(fm_DocdatumCombo, "cell 1 2");

		// ---- label3 ----
		fm_label3.setText("Absender:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 3");

		// ---- AbsenderCombo ----
		fm_AbsenderCombo.setToolTipText(
				"<html>Wählen Sie eine an der Akte beteiligte<br />Person als Empfänger aus.</html>");
		fm_AbsenderCombo.setName("AbsenderCombo");
		add(fm_AbsenderCombo, "cell 1 3");

		// ---- PersonNeuButton ----
		fm_PersonNeuButton.setToolTipText(
				"<html>Beteiligt eine neue oder vorhandene<br />Person an der Akte und übernimmt<br />die Person als Empfänger.</html>");
		fm_PersonNeuButton.setNoText(true);
		fm_PersonNeuButton.setWidthFactor(1.0F);
		fm_PersonNeuButton.setIconHeight(20);
		fm_PersonNeuButton.setIconWidth(20);
		fm_PersonNeuButton.setEnabledUri("tool/PlusRegular.svg");
		fm_PersonNeuButton.setHooverUri("tool/PlusHover.svg");
		fm_PersonNeuButton.setPressedUri("tool/PlusPressed.svg");
		fm_PersonNeuButton.setName("PersonNeuButton");
		// Column 2 is the narrow 24apt column, so the button sits just right of the sender combo
		// in the same row.
		add(fm_PersonNeuButton, "cell 2 3");

		// ---- label6 ----
		fm_label6.setText("Empf\u00e4nger:");
		fm_label6.setName("label6");
		add(fm_label6, "cell 0 4");

		// ---- EmpfaengerCombo ----
		fm_EmpfaengerCombo.setToolTipText(
				"<html>Wählen Sie einen Mitarbeiter als<br />Empfänger aus, es können auch<br />Mitarbeiter ausgewählt werden,<br />die nicht Bearbeiter der Akte sind.</html>");
		fm_EmpfaengerCombo.setName("EmpfaengerCombo");
		add(fm_EmpfaengerCombo, "cell 1 4");

		// ---- DokAutonameCheck ----
		fm_DokAutonameCheck.setText("Dokumentname automatisch");
		fm_DokAutonameCheck.setName("DokAutonameCheck");
		// The check box has no label in column 0 and sits in row 5, which has a default size
		// rather than fill.
		add(fm_DokAutonameCheck, "cell 1 5");

		// ---- label4 ----
		fm_label4.setText("Dokumenttyp:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 6");

		// ---- DoctypCombo ----
		fm_DoctypCombo.setToolTipText("<html>Wählen Sie hier bitte den Dokumenttyp<br />"
				+ "(&bdquo;Schriftsatz&rdquo;" + ", &bdquo;Schreiben&rdquo; usw.).</html>");
		fm_DoctypCombo.setName("DoctypCombo");
		add(fm_DoctypCombo, "cell 1 6");

		// ---- label5 ----
		fm_label5.setText("Dokumentname:");
		fm_label5.setName("label5");
		add(fm_label5, "cell 0 7");

		// ======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// The single column has a 70dlu base width that grows, so the name field stretches
			// across every column the panel spans.
			fm_panel1.setLayout(new FormLayout("70dlu:grow", "default"));

			// ---- DocnameEdit ----
			fm_DocnameEdit.setToolTipText("<html>Geben Sie hier bitte die<br />Bezeichnung des Dokuments ein.</html>");
			fm_DocnameEdit.setName("DocnameEdit");
			fm_panel1.add(fm_DocnameEdit, cc.xy(1, 1));
		}
		// The span "3 1" covers columns 1 to 3 of row 7. The name field therefore runs under the
		// plus-button column and the status column.
		add(fm_panel1, "cell 1 7 3 1");

		// ---- label7 ----
		fm_label7.setText("Unterordner:");
		fm_label7.setName("label7");
		add(fm_label7, "cell 0 8");

		// ---- OrdnerCombo ----
		fm_OrdnerCombo.setName("OrdnerCombo");
		add(fm_OrdnerCombo, "cell 1 8");

		// ---- OrdnerNeuButton ----
		fm_OrdnerNeuButton.setToolTipText(
				"<html>Beteiligt eine neue oder vorhandene<br />Person an der Akte und übernimmt<br />die Person als Empfänger.</html>");
		fm_OrdnerNeuButton.setNoText(true);
		fm_OrdnerNeuButton.setWidthFactor(1.0F);
		fm_OrdnerNeuButton.setIconHeight(20);
		fm_OrdnerNeuButton.setIconWidth(20);
		fm_OrdnerNeuButton.setEnabledUri("tool/PlusRegular.svg");
		fm_OrdnerNeuButton.setHooverUri("tool/PlusHover.svg");
		fm_OrdnerNeuButton.setPressedUri("tool/PlusPressed.svg");
		fm_OrdnerNeuButton.setName("OrdnerNeuButton");
		add(fm_OrdnerNeuButton, "cell 2 8");

		// ======== panel2 ========
		{
			fm_panel2.setName("panel2");
			// The "fill:default:grow" row makes the status combo stretch to the panel's height.
			// Its width starts at 40dlu and grows.
			fm_panel2.setLayout(new FormLayout("40dlu:grow", "fill:default:grow"));

			// ---- FarbStatusCombo ----
			fm_FarbStatusCombo.setName("FarbStatusCombo");
			fm_panel2.add(fm_FarbStatusCombo, cc.xy(1, 1));
		}
		// Column 3 of row 8 places the status selector beside the folder combo and its plus
		// button.
		add(fm_panel2, "cell 3 8");
	}

}
