/*
 * Builds the Swing form for a template page that presets a party role: an on/off checkbox with a
 * page title, then a role combo box with four option checkboxes beneath it. The constructor runs
 * initComponents, which creates each control and places it in a three-column MigLayout grid. No
 * control here is disabled, and the title field sits directly in the grid without a wrapper panel.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocVorlageParteirollePage extends SwingMyPage {
	ZenlatroSeparator fm_separator1;
	JCheckBox fm_AnschaltCheck;
	JTextField fm_TitelEdit;
	ZenlatroSeparator fm_separator2;
	JLabel fm_label3;
	JComboBox fm_ParteirolleCombo;
	JCheckBox fm_VoreinstellungExklusivCheck;
	JCheckBox fm_ZwingendCheck;
	JCheckBox fm_AktenzeichenEditCheck;
	JCheckBox fm_EineParteiCheck;
	
	public Ui_DocVorlageParteirollePage() {
		initComponents();
	}

	private void initComponents() {
		fm_separator1 = new ZenlatroSeparator();
		fm_AnschaltCheck = new JCheckBox();
		fm_TitelEdit = new JTextField();
		fm_separator2 = new ZenlatroSeparator();
		fm_label3 = new JLabel();
		fm_ParteirolleCombo = new JComboBox<>();
		fm_VoreinstellungExklusivCheck = new JCheckBox();
		fm_ZwingendCheck = new JCheckBox();
		fm_AktenzeichenEditCheck = new JCheckBox();
		fm_EineParteiCheck = new JCheckBox();

		//======== this ========
		setBorder(new EmptyBorder(12, 12, 12, 12));
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// Columns 0 (78apt) and 1 (96apt) never shrink, and only column 2 grows. Row 2 is 36apt
		// tall and holds no component. The "0" gap after it removes the spacing between that row
		// and the second separator in row 3, so the empty row alone sets the space above that
		// separator. Rows 4 to 8 carry the role settings, and row 9 absorbs leftover height.
		setLayout(new MigLayout(
		"insets 0,hidemode 3",
		// columns
		"[78apt,shrink 0,fill]" +
		"6apt[96apt,shrink 0,fill]" +
		"[136apt,grow,fill]",
		// rows
		"[12apt,shrink 0,fill]" +
		"6apt[24apt,shrink 0,fill]" +
		"[36apt,shrink 0,center]" +
		"0" +
		"[12apt,shrink 0,center]" +
		"6apt[24apt,shrink 0,fill]" +
		"6apt[24apt,shrink 0,fill]" +
		"6apt[24apt,shrink 0,fill]" +
		"6apt[24apt,shrink 0,fill]" +
		"6apt[24apt,shrink 0,fill]" +
		"6apt[grow,fill]"));

		//---- separator1 ----
		fm_separator1.setText("Allgemein  ");
		fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator1.setName("separator1");
		add(fm_separator1, "cell 0 0 3 1");

		//---- AnschaltCheck ----
		fm_AnschaltCheck.setText("Seitentitel:");
		fm_AnschaltCheck.setName("AnschaltCheck");
		add(fm_AnschaltCheck, "cell 0 1");

		//---- TitelEdit ----
		fm_TitelEdit.setName("TitelEdit");
		// Spanning columns 1 and 2 puts the title field into the growing column, so it widens with
		// the page.
		add(fm_TitelEdit, "cell 1 1 2 1");

		//---- separator2 ----
		fm_separator2.setText("Voreinstellung Parteirolle  ");
		fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator2.setName("separator2");
		add(fm_separator2, "cell 0 3 3 1");

		//---- label3 ----
		fm_label3.setText("Parteirolle voreinstellen:");
		fm_label3.setName("label3");
		// The label spans columns 0 and 1, so the combo and all the checkboxes below it line up in
		// column 2.
		add(fm_label3, "cell 0 4 2 1");

		//---- ParteirolleCombo ----
		fm_ParteirolleCombo.setName("ParteirolleCombo");
		add(fm_ParteirolleCombo, "cell 2 4");

		//---- VoreinstellungExklusivCheck ----
		fm_VoreinstellungExklusivCheck.setName("VoreinstellungExklusivCheck");
		// The option checkboxes each take column 2 of one row from 5 to 8, stacked under the role
		// combo.
		add(fm_VoreinstellungExklusivCheck, "cell 2 5");

		//---- ZwingendCheck ----
		fm_ZwingendCheck.setText("Auswahl ist zwingend");
		fm_ZwingendCheck.setName("ZwingendCheck");
		add(fm_ZwingendCheck, "cell 2 6");

		//---- AktenzeichenEditCheck ----
		fm_AktenzeichenEditCheck.setText("Aktenzeichen editierbar");
		fm_AktenzeichenEditCheck.setName("AktenzeichenEditCheck");
		add(fm_AktenzeichenEditCheck, "cell 2 7");

		//---- EineParteiCheck ----
		fm_EineParteiCheck.setText("Nur eine Partei ausw\u00e4hlbar");
		fm_EineParteiCheck.setName("EineParteiCheck");
		add(fm_EineParteiCheck, "cell 2 8");
	}
}
