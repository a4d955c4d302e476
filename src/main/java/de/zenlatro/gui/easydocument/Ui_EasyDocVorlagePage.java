/*
 * Builds the Swing layout of a template selection page: a filter row with two combo boxes, a row
 * with a name text field, and below them a single-selection table that takes the remaining height.
 * initComponents, called once from the constructor, creates every widget before it configures them
 * and places them on a three-column MigLayout grid. The fields have package access and the class
 * is abstract, so code in this package that extends it fills the combos and the table and reacts
 * to input.
 */
package de.zenlatro.gui.easydocument;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_EasyDocVorlagePage extends SwingMyPage {
	JLabel fm_label2;
	JComboBox fm_DokumenttypCombo;
	JComboBox fm_BereichCombo;
	JLabel fm_label1;
	JTextField fm_BezeichnungEdit;
	JPanel fm_panel1;
	JScrollPane fm_scrollPane1;
	JTable fm_VorlageView;

	public Ui_EasyDocVorlagePage() {

		initComponents();
	}

	private void initComponents() {

		// Instantiate components
		fm_label2 = new JLabel();
		fm_DokumenttypCombo = new JComboBox<>();
		fm_BereichCombo = new JComboBox<>();
		fm_label1 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_panel1 = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_VorlageView = new JTable();

		{
			// Container
			setBorder(new EmptyBorder(12, 0, 12, 0));
			setName("this");
			// Three columns: a fixed 72apt label column that never shrinks, then two columns that
			// each take half of any extra width (grow 50). Of the three rows, only the last, which
			// holds the table, grows.
			setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"12apt[72apt,shrink 0,left]6apt[54apt,grow 50,fill]6apt[120apt,grow 50,fill]12apt",
							// rows
							"12apt[24apt,shrink 0,center]6apt[24apt,shrink 0,fill]6apt[162apt,grow,fill]"));

			// Label
			fm_label2.setText("Dokumenttyp:");
			fm_label2.setName("label2");
			add(fm_label2, "cell 0 0");

			// Dokumenttyp
			fm_DokumenttypCombo
					.setToolTipText("<html>Wählen Sie eine bestimmte Kategorie (wie z. B.<br /> <span style=\"color:blue;\">&bdquo;Schreiben&rdquo;</span>,<span style=\"color:blue;\">&bdquo;Schriftsatz&rdquo;</span>, <span style=\"color:blue;\">&bdquo;Vertrag&rdquo;</span> usw.) oder <br /><span style=\"color:blue;\">&bdquo;Alle Dokumenttypen&rdquo;</span> aus. Die Ansicht wird<br /> nach den eingestellten Kategorien gefiltert.</p></html>");
			fm_DokumenttypCombo.setName("DokumenttypCombo");
			add(fm_DokumenttypCombo, "cell 1 0");

			// Rechtsgebiet
			fm_BereichCombo
					.setToolTipText("<html>Wählen Sie ein bestimmtes Rechtsgebiet oder alle<br />Rechtsgebiete aus. Die Vorlagen werden dann nach<br />dem eingestellten Rechtsgebiet gefiltert.</html>");
			fm_BereichCombo.setName("BereichCombo");
			add(fm_BereichCombo, "cell 2 0");

			// Label
			fm_label1.setText("Bezeichnung:");
			fm_label1.setName("label1");
			add(fm_label1, "cell 0 1");

			// Textfeld
			fm_BezeichnungEdit
					.setToolTipText("<html>Geben Sie den Namen der Dokumentvorlage ein.<br /> Es werden alle Dokumentvorlagen angezeigt,<br />die auf den von Ihnen eingegebenen Text passen.</html>");
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			// Starts at column 1 and spans two columns, so the text field lines up under both
			// combo boxes.
			add(fm_BezeichnungEdit, "cell 1 1 2 1");

			{
				// ============================================================
				// ======== panel1 ========

				fm_panel1.setName("panel1");
				fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3",
				// columns
						"[198apt,grow,fill]",
						// rows
						"[grow,center]"));

				// ======== scrollPane1 ========
				fm_scrollPane1
						.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				// ======== VorlageView ========
				fm_VorlageView.setSelectionMode(DefaultListSelectionModel
						.SINGLE_SELECTION);
				// Starts with 2 rows and 0 columns, so the table shows nothing until a model with
				// columns is set.
				fm_VorlageView.setModel(new DefaultTableModel(2,0));
				fm_VorlageView.setName("VorlageView");
				fm_scrollPane1.setViewportView(fm_VorlageView);

				// The panel holding the scrolled table then goes into row 2, spanning all three
				// columns.
				fm_panel1.add(fm_scrollPane1, "cell 0 0");
				// === panel1 ===

				add(fm_panel1, "cell 0 2 3 1,growx");
			}

		}

	}

}
