/*
 * Builds the Swing form for absence days: a description field, a foreign-travel checkbox, and
 * combos for the arrival and departure day. Between the two combos, an up/down field holds further
 * full days, and a read-only fee field closes the form. The constructor runs initComponents once,
 * which creates, names and places every component on a JGoodies FormLayout grid. The combos start
 * with no items, and the three labels in column 5 start with no text. Other code in this package
 * fills and reads the controls through the package-private fields.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 *
 * @Description: Formular für Gebühr Tage/Abwesenheit
 */

public abstract class Ui_GebuehrRVG7005Page extends SwingMyGebuehrenPage {

	public Ui_GebuehrRVG7005Page() {
		initComponents();
	}

	private void initComponents() {
		fm_BezeichnungText0 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungEdit = new JTextField();
		fm_AuslandCheck = new JCheckBox();
		fm_separator1 = new JSeparator();
		fm_WertText0 = new JLabel();
		// The fields are declared as raw JComboBox, so the diamond here yields an untyped combo
		// that accepts any item objects.
		fm_AnreiseCombo = new JComboBox<>();
		fm_AnreiseLabel = new JLabel();
		fm_Wert3Text0 = new JLabel();
		fm_TageSpin = new JUpDownTextField();
		fm_TageLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_AbreiseCombo = new JComboBox<>();
		fm_AbreiseLabel = new JLabel();
		fm_separator2 = new JSeparator();
		fm_label2 = new JLabel();
		fm_GebuehrEdit = new JTextField();

		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(9, 9, 9, 9));
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// Columns expand to five: label, a 9dlu gap, a 50dlu input column, $lcgap, and a growing
		// column 5. Rows expand to fourteen. Rows 1 and 14 grow from a 3dlu minimum to center the
		// content, and rows 6 and 12 are 18dlu rows for the two separators. Rows 7, 9 and 11 hold
		// arrival, days and departure, in trip order.
		setLayout(new FormLayout(
			"[50dlu,default], 9dlu, [50dlu,default], $lcgap, [35dlu,pref]:grow",
			"fill:[3dlu,default]:grow, 2*($lgap, fill:[12dlu,default]), 18dlu, 2*(fill:[12dlu,default], $lgap), fill:[12dlu,default], 18dlu, fill:[12dlu,default], fill:[3dlu,default]:grow"));

		//---- fm_BezeichnungText0 ----
		fm_BezeichnungText0.setText("Bezeichnung:");
		fm_BezeichnungText0.setName("BezeichnungText0");
		add(fm_BezeichnungText0, cc.xy(1, 3));

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new FormLayout(
				"150dlu:grow",
				"fill:default:grow"));

			//---- fm_BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte die Bezeichnung der Gebühr ein.</html>");
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
		}
		add(fm_panel1, cc.xywh(3, 3, 3, 1));

		//---- fm_AuslandCheck ----
		fm_AuslandCheck.setText("Reise ins Ausland");
		fm_AuslandCheck.setToolTipText("<html>Klicken Sie hier, wenn die Reise<br />ins Ausland geführt hat, die<br />Vergütung erhöht sich in diesem Fall.</html>");
		fm_AuslandCheck.setName("AuslandCheck");
		// The checkbox sits in the input column under the description and has no label in column
		// 1.
		add(fm_AuslandCheck, cc.xy(3, 5));

		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, cc.xywh(1, 6, 5, 1));

		//---- fm_WertText0 ----
		fm_WertText0.setText("Anreisetag:");
		fm_WertText0.setName("WertText0");
		add(fm_WertText0, cc.xy(1, 7));

		//---- fm_AnreiseCombo ----
		fm_AnreiseCombo.setToolTipText("<html>Wählen Sie hier bitte das Zeitintervall<br />für die Anreise am ersten Tag der<br />geschäftlichen Abwesenheit.</html>");
		fm_AnreiseCombo.setName("AnreiseCombo");
		add(fm_AnreiseCombo, cc.xy(3, 7));

		//---- fm_AnreiseLabel ----
		fm_AnreiseLabel.setName("AnreiseLabel");
		// Column 5 is the growing column, so text later set on this empty label next to the
		// arrival combo has room to the right edge. The same holds for the days and departure
		// labels.
		add(fm_AnreiseLabel, cc.xy(5, 7));

		//---- fm_Wert3Text0 ----
		fm_Wert3Text0.setText("Weitere ganze Tage:");
		fm_Wert3Text0.setName("Wert3Text0");
		add(fm_Wert3Text0, cc.xy(1, 9));

		//---- fm_TageSpin ----
		fm_TageSpin.setToolTipText("<html>Geben Sie hier bitte die<br />(über An- und Abreisetage<br />hinausgehenden) weiteren<br />Tage der Abwesenheit ein.</html>");
		fm_TageSpin.setName("TageSpin");
		// Per its tooltip, this counts only days beyond the arrival and departure days. For an
		// absence from Monday to Thursday, Monday and Thursday go in the combos and this field
		// holds 2.
		add(fm_TageSpin, cc.xy(3, 9));

		//---- fm_TageLabel ----
		fm_TageLabel.setName("TageLabel");
		add(fm_TageLabel, cc.xy(5, 9));

		//---- fm_label1 ----
		fm_label1.setText("Abreisetag:");
		fm_label1.setName("label1");
		add(fm_label1, cc.xy(1, 11));

		//---- fm_AbreiseCombo ----
		fm_AbreiseCombo.setToolTipText("<html>Wählen Sie hier bitte das Zeitintervall<br />für die Abreise am letzten Tag der<br />geschäftlichen Abwesenheit.</html>");
		fm_AbreiseCombo.setName("AbreiseCombo");
		add(fm_AbreiseCombo, cc.xy(3, 11));

		//---- fm_AbreiseLabel ----
		fm_AbreiseLabel.setName("AbreiseLabel");
		add(fm_AbreiseLabel, cc.xy(5, 11));

		//---- fm_separator2 ----
		fm_separator2.setName("separator2");
		// The second separator fills the 18dlu row 12 above the fee.
		add(fm_separator2, cc.xywh(1, 12, 5, 1));

		//---- fm_label2 ----
		fm_label2.setText("Gebühr:");
		fm_label2.setName("label2");
		add(fm_label2, cc.xy(1, 13));

		//---- fm_GebuehrEdit ----
		fm_GebuehrEdit.setToolTipText("<html>Die Gebühr unter Berücksichtigung<br />der Dauer der Abwesenheit.</html>");
		// The fee field is output only: it is not editable, and it is not focusable, so tab
		// traversal skips it.
		fm_GebuehrEdit.setEditable(false);
		fm_GebuehrEdit.setFocusable(false);
		fm_GebuehrEdit.setName("GebuehrEdit");
		add(fm_GebuehrEdit, cc.xy(3, 13));
	}

	JLabel fm_BezeichnungText0;
	JPanel fm_panel1;
	JTextField fm_BezeichnungEdit;
	JCheckBox fm_AuslandCheck;
	JSeparator fm_separator1;
	JLabel fm_WertText0;
	JComboBox fm_AnreiseCombo;
	JLabel fm_AnreiseLabel;
	JLabel fm_Wert3Text0;
	JUpDownTextField fm_TageSpin;
	JLabel fm_TageLabel;
	JLabel fm_label1;
	JComboBox fm_AbreiseCombo;
	JLabel fm_AbreiseLabel;
	JSeparator fm_separator2;
	JLabel fm_label2;
	JTextField fm_GebuehrEdit;
}
