/*
 * Builds the Swing form for a recipient (Empfaenger) page: a page switch with a title, and combos
 * for display mode, preset participation and address, plus an exclusivity checkbox. The
 * constructor calls initComponents, which creates the widgets and adds them to cells of a
 * four-column MigLayout. This class puts no items into the combos, so they start empty.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.factories.DefaultComponentFactory;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocVorlageEmpfaengerPage extends SwingMyPage {
	ZenlatroSeparator	fm_separator1;
	JCheckBox			fm_AnschaltCheck;
	JTextField			fm_TitelEdit;
	/**
	 * The field is typed JComponent because the JGoodies factory's createSeparator returns that
	 * type rather than a ZenlatroSeparator.
	 */
	JComponent			fm_separator2;
	JComboBox			fm_DarstellungCombo;
	JLabel				fm_label1;
	JComboBox			fm_EmpfaengerCombo;
	JCheckBox			fm_ExklusivCheck;
	JLabel				fm_label2;
	JComboBox			fm_AnschriftCombo;

	public Ui_DocVorlageEmpfaengerPage() {
		initComponents();
	}

	private void initComponents() {
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		fm_separator1 = new ZenlatroSeparator();
		fm_AnschaltCheck = new JCheckBox();
		fm_TitelEdit = new JTextField();
		// The separator text is passed here to the factory, so, unlike separator1, it gets no
		// setText call later.
		fm_separator2 = compFactory.createSeparator("Einstellungen zum Empfänger   ");
		fm_DarstellungCombo = new JComboBox();
		fm_label1 = new JLabel();
		fm_EmpfaengerCombo = new JComboBox();
		fm_ExklusivCheck = new JCheckBox();
		fm_label2 = new JLabel();
		fm_AnschriftCombo = new JComboBox();

		setBorder(new EmptyBorder(12, 12, 12, 12));
		setName("this");
		// The "// row n" comments count from 1, while the cell strings below count from 0, so "row
		// 5" is cell row 4. Columns 2 and 3 share extra width in a ratio of 20 to 80. Column 1 is
		// only 12 wide. Row 2 and row 7 hold no widgets.
		setLayout(new MigLayout("insets 0,hidemode 3",
				// columns
				"[78apt,shrink 0,fill]" + // column 1
						"6apt[12,fill]" + // column 2
						"0[120apt,grow 20,fill]" + // column 3
						"[120apt,grow 80,fill]",
				// rows
				"[12apt,shrink 0,fill]" + // row 1
						"6apt[24apt,shrink 0,fill]" + // row 2
						"0[36apt,shrink 0,fill]" + // row 3
						"0[12apt,shrink 0,fill]" + // row 4
						"6apt[24apt,shrink 0,fill]" + // row 5
						"6apt[24apt,shrink 0,fill]" + // row 6
						"6apt[24apt,shrink 0,fill]" + // row 7
						"6apt[24apt,shrink 0,fill]" + // row 8
						"0[24apt,shrink 0,fill]" + // row 9
						"6apt[24apt,grow,fill]")); // row 10

		// ---- separator1 ----
		fm_separator1.setText("Allgemein   ");
		fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator1.setName("separator1");
		add(fm_separator1, "cell 0 0 4 1");

		// ---- AnschaltCheck ----
		fm_AnschaltCheck.setText("Seitentitel: ");
		fm_AnschaltCheck.setToolTipText("<html>\n" + "Schalten Sie hier die Seite an oder ab.<br />\n"
				+ "Wenn das Häkchen gesetzt ist, wird<br />die Seite im Assistenten dargestellt,<br />"
				+ "ansonsten nicht.</html>");
		fm_AnschaltCheck.setName("AnschaltCheck");
		add(fm_AnschaltCheck, "cell 0 1");

		// ---- TitelEdit ----
		fm_TitelEdit.setToolTipText("<html>Geben Sie hier bitte den Titel der Seite an.<br />"
				+ " Diesen Titel liest der Anwender, wenn die<br />" + "Seite aufgerufen wird.</html>");
		fm_TitelEdit.setName("TitelEdit");
		// The title field spans columns 2 and 3 and skips the narrow column 1, so it starts one
		// column later than on the participant page.
		add(fm_TitelEdit, "cell 2 1 2 1");

		// ---- separator2 ----
		fm_separator2.setName("separator2");
		add(fm_separator2, "cell 0 3 4 1");

		// ---- DarstellungCombo ----
		fm_DarstellungCombo.setToolTipText("<html>Wählen Sie, ob die Darstellung <span style=\"color:blue;font-weight:bold;\">linear</span> oder <br /><span style=\"color:blue;font-weight:bold;\">hierarchisch</span> erfolgen soll.<br />\n"
				+ "Bei der linearen Darstellung werden alle<br />Beteiligten nacheinander (auf der selben Ebene)<br />dargestellt, bei der hierarchischen Darstellung<br />"
				+ "werden Unterbeteiligte als Untereinträge zur<br />" + "jeweils übergeordneten Beteiligung dargestellt.</html>");
		fm_DarstellungCombo.setName("DarstellungCombo");
		// The display-mode combo has no label of its own and sits in the last column, directly
		// under the second heading.
		add(fm_DarstellungCombo, "cell 3 4");

		// ---- label1 ----
		fm_label1.setText("Beteiligung voreinstellen:");
		fm_label1.setName("label1");
		// The labels span columns 0 to 2, so every combo lands in column 3 and they line up
		// vertically.
		add(fm_label1, "cell 0 5 3 1");

		// ---- EmpfaengerCombo ----
		fm_EmpfaengerCombo.setToolTipText("<html>Geben Sie hier bitte ein, welcher Empfänger<br /> (d. h. welche Art von Beteiligung) voreingestellt<br />"
				+ "werden soll.</html>");
		fm_EmpfaengerCombo.setName("EmpfaengerCombo");
		add(fm_EmpfaengerCombo, "cell 3 5");

		// ---- ExklusivCheck ----
		fm_ExklusivCheck
				.setToolTipText("<html>Klicken Sie hier, wenn nur die eingestellte<br /> Beteiligungsform ausgewählt dargestellt werden<br />"
						+ "soll und ausgewählt werden darf.</html>");
		fm_ExklusivCheck.setName("ExklusivCheck");
		// The checkbox has no caption; it sits under the recipient combo and is explained only by
		// its tooltip.
		add(fm_ExklusivCheck, "cell 3 6");

		// ---- label2 ----
		fm_label2.setText("Anschrift:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 8 3 1");

		// ---- AnschriftCombo ----
		fm_AnschriftCombo.setName("AnschriftCombo");
		// The address combo follows the empty row 7. Its row spec has a zero leading gap, so the
		// blank row alone separates it from the block above.
		add(fm_AnschriftCombo, "cell 3 8");
	}
}
