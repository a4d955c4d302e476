/*
 * Abstract document-selection page: two filter combo boxes and a text field in a MigLayout header
 * above a table wrapped in a scroll pane inside an inner FormLayout panel. The class only creates
 * and places these package-private components; filling the combos and table and filtering by the
 * text are left to code in this package.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocAuswahlPage extends SwingMyPage {

	JLabel fm_label2;
	JComboBox<String> fm_StatusCombo;
	JComboBox<String> fm_DocumenttypCombo;
	JLabel fm_label1;
	JInfoTextField fm_BezeichnungEdit;
	JPanel fm_panel1;
	JScrollPane fm_A;
	JTable fm_AuswahlView;

	public Ui_DocAuswahlPage() {
		initComponents();
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_StatusCombo = new JComboBox<>();
		fm_DocumenttypCombo = new JComboBox<>();
		fm_label1 = new JLabel();
		fm_BezeichnungEdit = new JInfoTextField();
		fm_panel1 = new JPanel();
		fm_A = new JScrollPane();
		fm_AuswahlView = new JTable();

		CellConstraints cc = new CellConstraints();

		setBorder(new EmptyBorder(12, 12, 12, 12));
		// Non-opaque, so the page paints no background and the parent container's background shows
		// through.
		setOpaque(false);
		setName("this");
		// The second column is an empty 24px spacer, so the combos and the text field start 24px
		// plus the 6apt gap right of the labels. The two grow 50 columns split spare width evenly,
		// e.g. 100 extra px gives 50 to each combo.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[72apt,shrink 0,fill]" +
			"6apt[24,fill]" +
			"0[156apt,grow 50,fill]" +
			"6apt[158apt,grow 50,fill]",
			// rows
			"[24apt,shrink 0,fill]" +
			"6apt[24apt,shrink 0,fill]" +
			"6apt[162apt,grow,fill]"));

		//---- label2 ----
		fm_label2.setText("Auswahl:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 0");

		//---- StatusCombo ----
		fm_StatusCombo.setToolTipText("<html>Wählen Sie bitte, ob <span style=\"font-weight:bold; color:blue;\">alle Dokumente</span> dargestellt werden sollen<br />oder nur der <span style=\"font-weight:bold; color:blue;\">Postausgang</span> oder der <span style=\" font-weight:bold; color:blue;\">Posteingang</span>.</html>");
		// A DefaultComboBoxModel built from a non-empty array selects its first element, so each
		// combo starts with its single entry selected until a new model is set.
		fm_StatusCombo.setModel(new DefaultComboBoxModel<>(new String[] {
			"g gakk gakk gakk v gakkgakk akk"
		}));
		fm_StatusCombo.setName("StatusCombo");
		add(fm_StatusCombo, "cell 2 0");

		//---- DocumenttypCombo ----
		fm_DocumenttypCombo.setToolTipText("<html>Lassen Sie sich alle Dokumente darstellen<br />oder filtern Sie die Anzeige nach Dokumenttyp.</html>");
		fm_DocumenttypCombo.setModel(new DefaultComboBoxModel<>(new String[] {
			"gakk gakk v v vv gakkgakk gakk"
		}));
		fm_DocumenttypCombo.setName("DocumenttypCombo");
		add(fm_DocumenttypCombo, "cell 3 0");

		//---- label1 ----
		fm_label1.setText("Bezeichnung:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 1");

		//---- BezeichnungEdit ----
		fm_BezeichnungEdit.setToolTipText("<html>Geben Sie hier bitte die Bezeichnung des Dokuments ein,<br />also z. B. &bdquo;Schreiben an Herrn Müller&rdquo;.</html>");
		fm_BezeichnungEdit.setName("BezeichnungEdit");
		add(fm_BezeichnungEdit, "cell 2 1 2 1");

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new FormLayout(
				// columns
				"100dlu:grow",
				// rows
				"fill:100dlu:grow"));

			//======== A ========
			{
				fm_A.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_A.setName("A");

				//---- AuswahlView ----
				fm_AuswahlView.setModel(new DefaultTableModel(2, 0));
				fm_AuswahlView.setPreferredScrollableViewportSize(new Dimension(450, 100));
				fm_AuswahlView.setName("AuswahlView");
				fm_A.setViewportView(fm_AuswahlView);
			}
			fm_panel1.add(fm_A, cc.xy(1, 1));
		}
		// Spans all four columns in the only growing row, so the table takes the page's remaining
		// height.
		add(fm_panel1, "cell 0 2 4 1");
	}
}
