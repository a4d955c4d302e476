/*
 * Lays out an abstract page for choosing entries to import: two filter combo boxes, a name field
 * with a suggestion button, a separator, and a single-selection table that fills the remaining
 * space. Every field is package-visible and gets no data or listeners here, so code in this
 * package must give the combos their items, the table a real model and the button its action. The
 * constructor builds the components first and only then styles the button.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_WebXmlImportPage extends SwingMyPage {
	public Ui_WebXmlImportPage() {
		initComponents();
		// This must come after initComponents, because fm_VorschlagButton is still null before it
		// runs. The property is only a hint that a look and feel may read to draw the button in a
		// textured style.
		fm_VorschlagButton.putClientProperty( "JButton.buttonType", "textured" );
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_label3 = new JLabel();
		fm_VorlagentypCombo = new JComboBox<>();
		fm_label1 = new JLabel();
		fm_AktuelleCombo = new JComboBox<>();
		fm_label2 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_panel1 = new JPanel();
		fm_VorschlagButton = new JButton();
		fm_separator1 = new JSeparator();
		fm_scrollPane1 = new JScrollPane();
		fm_AuswahlView = new JTable();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		// There are five columns: label, field, an empty 24apt spacer between the two label/field
		// pairs, label, field. When the page widens, the grow weights 20:40:40 split the extra
		// width among columns 0, 1 and 4, so 100 spare pixels give them 20, 40 and 40. The third
		// row is 30apt for the separator, and the last row grows to take all remaining height for
		// the table.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[60apt,grow 20,fill]3apt[138apt,grow 40,fill][24apt,fill][60apt,fill][138apt,grow 40,fill]",
			// rows
			"[24apt,fill]6apt[24apt,center]0[30apt,center][grow,fill]"));

		//---- label3 ----
		fm_label3.setText("Kategorie:");
		// Each label and input here is set one point below its default font size.
		fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 0");

		//---- VorlagentypCombo ----
		fm_VorlagentypCombo.setToolTipText("<html>" +
			"Bitte wählen Sie, ob die Vorlagen aus<br />" +
			"allen Kategorien oder nur bestimmte<br />" +
			"Vorlagen angezeigt werden sollen.</html>");
		fm_VorlagentypCombo.setFont(fm_VorlagentypCombo.getFont().deriveFont(fm_VorlagentypCombo.getFont().getSize() - 1f));
		fm_VorlagentypCombo.setName("VorlagentypCombo");
		add(fm_VorlagentypCombo, "cell 1 0");

		//---- label1 ----
		fm_label1.setText("Status:");
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
		fm_label1.setName("label1");
		add(fm_label1, "cell 3 0");

		//---- AktuelleCombo ----
		fm_AktuelleCombo.setToolTipText("<html>" +
			"Wählen Sie, ob alle Vorlagen,<br />" +
			"nur die aktuelleren oder nur<br />" +
			"die neuen angezeigt werden sollen.</html>");
		fm_AktuelleCombo.setFont(fm_AktuelleCombo.getFont().deriveFont(fm_AktuelleCombo.getFont().getSize() - 1f));
		fm_AktuelleCombo.setName("AktuelleCombo");
		add(fm_AktuelleCombo, "cell 4 0");

		//---- label2 ----
		fm_label2.setText("Bezeichnung:");
		fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 1");

		//---- BezeichnungEdit ----
		fm_BezeichnungEdit.setFont(fm_BezeichnungEdit.getFont().deriveFont(fm_BezeichnungEdit.getFont().getSize() - 1f));
		fm_BezeichnungEdit.setName("BezeichnungEdit");
		add(fm_BezeichnungEdit, "cell 1 1");

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// The button sits in the first column at its preferred width while the second, growing
			// column takes the rest of cell 4 1. This keeps the button from stretching to the
			// width of the combo above it.
			fm_panel1.setLayout(new FormLayout(
				"default, default:grow",
				"default"));

			//---- VorschlagButton ----
			fm_VorschlagButton.setText("Vorschlag");
			fm_VorschlagButton.setFont(fm_VorschlagButton.getFont().deriveFont(fm_VorschlagButton.getFont().getSize() - 1f));
			fm_VorschlagButton.setName("VorschlagButton");
			fm_panel1.add(fm_VorschlagButton, cc.xy(1, 1));
		}
		add(fm_panel1, "cell 4 1");

		//---- separator1 ----
		fm_separator1.setName("separator1");
		// The span of 5 columns and 1 row stretches the separator across the whole page width.
		add(fm_separator1, "cell 0 2 5 1");

		//======== scrollPane1 ========
		{
			fm_scrollPane1.setHorizontalScrollBarPolicy(31);
			fm_scrollPane1.setName("scrollPane1");

			//---- AuswahlView ----
			fm_AuswahlView.setSelectionMode(0);
			// The model starts with no columns and no rows, so the table shows nothing until
			// columns and rows are added or another model is set.
			fm_AuswahlView.setModel(new DefaultTableModel());
			fm_AuswahlView.setPreferredScrollableViewportSize(new Dimension(450, 200));
			fm_AuswahlView.setName("AuswahlView");
			fm_scrollPane1.setViewportView(fm_AuswahlView);
		}
		// Spanning all five columns in the growing last row lets the table take all width and
		// height left below the separator.
		add(fm_scrollPane1, "cell 0 3 5 1");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JLabel fm_label3;
	JComboBox fm_VorlagentypCombo;
	JLabel fm_label1;
	JComboBox fm_AktuelleCombo;
	JLabel fm_label2;
	JTextField fm_BezeichnungEdit;
	JPanel fm_panel1;
	JButton fm_VorschlagButton;
	JSeparator fm_separator1;
	JScrollPane fm_scrollPane1;
	JTable fm_AuswahlView;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
