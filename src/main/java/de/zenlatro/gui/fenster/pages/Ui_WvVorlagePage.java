/*
 * Lays out an abstract form for the default values of a Wiedervorlage template: a reason text
 * field, a priority combo with two fixed entries, two up-down fields for day counts, and a
 * holiday-warning checkbox. Nothing is loaded or saved here; the package-visible fields let code
 * in this package read and write the values.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public abstract class Ui_WvVorlagePage extends SwingMyPage {
	public Ui_WvVorlagePage() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_label2 = new JLabel();
		fm_WVGrundEdit = new JTextField();
		fm_label1 = new JLabel();
		fm_WVPrioritaetCombo = new JComboBox<>();
		fm_label3 = new JLabel();
		fm_WVTageSpin = new JUpDownTextField();
		fm_label4 = new JLabel();
		fm_WVVerfristenSpin = new JUpDownTextField();
		fm_FeiertagCheck = new JCheckBox();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// Labels go in column 3 and inputs in columns 7, 11 and 15. The even columns, plus 8dlu
		// columns 9 and 13, serve as gaps. Rows 1 and 11 grow equally, so the fields stay
		// vertically centered. A bounded size such as [12dlu,default] keeps a row or column at
		// least 12dlu even when its content is smaller.
		setLayout(new FormLayout(
			"[12dlu,default], $lcgap, [40dlu,default], $lcgap, [12px,pref], $lcgap, [45dlu,pref]:grow, $lcgap, 8dlu, $lcgap, [29dlu,pref]:grow, $lcgap, 8dlu, $lcgap, [45dlu,pref]:grow, $lcgap, [12dlu,default]",
			"fill:[12dlu,default]:grow, $lgap, fill:[12dlu,default], fill:12dlu, fill:[12dlu,default], $lgap, 2*(fill:[12dlu,default]), default, $lgap, fill:[12dlu,default]:grow"));

		//---- label2 ----
		fm_label2.setText("Vorschlag Grund:");
		fm_label2.setName("label2");
		add(fm_label2, cc.xy(3, 3));

		//---- WVGrundEdit ----
		fm_WVGrundEdit.setToolTipText("<html>" +
			"Geben Sie bitte einen Grund für<br />" +
			"die Wiedervorlage ein.<br />" +
			"Dieser Grund ist bei Auswahl<br/>" +
			"dieser Vorlage voreingestellt.</html>");
		fm_WVGrundEdit.setName("WVGrundEdit");
		// Spanning columns 7 to 15 makes the reason field as wide as the day field, the
		// "Verfristen:" label and its field together.
		add(fm_WVGrundEdit, cc.xywh(7, 3, 9, 1));

		//---- label1 ----
		fm_label1.setText("Vorschlag Priorität:");
		fm_label1.setName("label1");
		add(fm_label1, cc.xy(3, 5));

		//---- WVPrioritaetCombo ----
		fm_WVPrioritaetCombo.setToolTipText("<html>" +
			"Wählen Sie bitte aus, welche<br />" +
			"Priorität voreingestellt sein soll.</html>");
		// The combo offers exactly these two items. DefaultComboBoxModel selects the first element
		// of a non-empty array, so the first item is preselected.
		fm_WVPrioritaetCombo.setModel(new DefaultComboBoxModel<>(new String[] {
			"eina",
			"zqwi"
		}));
		fm_WVPrioritaetCombo.setName("WVPrioritaetCombo");
		add(fm_WVPrioritaetCombo, cc.xy(7, 5));

		//---- label3 ----
		fm_label3.setText("Vorschlag Vorlage in:");
		fm_label3.setName("label3");
		add(fm_label3, cc.xy(3, 7));

		//---- WVTageSpin ----
		fm_WVTageSpin.setToolTipText("<html>" +
			"Geben Sie bitte den voraussichtlichen Zeitpunkt<br /> der Wiedervorlage (in Tagen) an.</html>");
		fm_WVTageSpin.setName("WVTageSpin");
		// This field and the Verfristen field below sit in the same row 7, at columns 7 and 15,
		// with the label in column 11 between them.
		add(fm_WVTageSpin, cc.xy(7, 7));

		//---- label4 ----
		fm_label4.setText("Verfristen:");
		fm_label4.setName("label4");
		add(fm_label4, cc.xy(11, 7));

		//---- WVVerfristenSpin ----
		fm_WVVerfristenSpin.setToolTipText("<html>" +
			"Geben Sie an, um wieviel Tage eine<br /> Wiedervorlage dieses Typs verfristet werden soll.</html>");
		fm_WVVerfristenSpin.setName("WVVerfristenSpin");
		add(fm_WVVerfristenSpin, cc.xy(15, 7));

		//---- FeiertagCheck ----
		fm_FeiertagCheck.setText("Feiertagswarnung aktiv");
		fm_FeiertagCheck.setName("FeiertagCheck");
		// Spanning columns 3 to 16 lets the checkbox text run under the label column and all input
		// columns.
		add(fm_FeiertagCheck, cc.xywh(3, 9, 14, 1));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JLabel fm_label2;
	JTextField fm_WVGrundEdit;
	JLabel fm_label1;
	JComboBox<String> fm_WVPrioritaetCombo;
	JLabel fm_label3;
	JUpDownTextField fm_WVTageSpin;
	JLabel fm_label4;
	JUpDownTextField fm_WVVerfristenSpin;
	JCheckBox fm_FeiertagCheck;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
