/*
 * Builds an abstract page with a selection combo above a single-selection table in a scroll pane
 * and two summary labels beneath, on a JGoodies FormLayout grid. The table starts with an empty
 * model and no listeners are attached. Subclasses in this package fill the combo, model and labels
 * through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

public abstract class Ui_VerrechnungPage extends SwingMyPage {
	JLabel fm_label3;
	JComboBox fm_ReihenfolgeCombo;
	JScrollPane fm_scrollPane1;
	JTable fm_VerrechnungView;
	JLabel fm_VerrechnetLabel;
	JLabel fm_NichtVerrechnetLabel;

	public Ui_VerrechnungPage() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_label3 = new JLabel();
		fm_ReihenfolgeCombo = new JComboBox<>();
		fm_scrollPane1 = new JScrollPane();
		fm_VerrechnungView = new JTable();
		fm_VerrechnetLabel = new JLabel();
		fm_NichtVerrechnetLabel = new JLabel();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		// The column spec expands to five columns: label, gap, 3, gap, 5. Columns 3 and 5 each
		// grow with weight 0.5, so they share extra width equally. The ${Zenlatro...} row variables
		// resolve through the JGoodies layout map and must be registered before this runs.
		setLayout(new FormLayout("[5dlu,pref], 2*($lcgap, [25dlu,pref]:grow(0.5))",
				"${ZenlatroZeile}, ${ZenlatroExtraGap}, fill:[12dlu,default]:grow, ${ZenlatroExtraGap}, default"));

		// ---- label3 ----
		fm_label3.setText("Reihenfolge:");
		fm_label3.setName("label3");
		add(fm_label3, cc.xy(1, 1));

		// ---- ReihenfolgeCombo ----
		fm_ReihenfolgeCombo
				.setToolTipText("<html>Bestimmen Sie, ob die Forderungen automatisch ausgew\u00e4hlt werden sollen<br />(z. B. alle Hauptforderungen oder alle Kostenforderungen)<br />oder ob Sie die Forderungen manuell selbst bestimmen m\u00f6chten.</html>");
		fm_ReihenfolgeCombo.setName("ReihenfolgeCombo");
		// Spans columns 3 to 5, so the combo takes the full growing width to the right of the
		// label.
		add(fm_ReihenfolgeCombo, cc.xywh(3, 1, 3, 1));

		// ======== scrollPane1 ========
		{
			fm_scrollPane1.setPreferredSize(new Dimension(472, 255));
			// With the horizontal scroll bar disabled, any table wider than the viewport is cut
			// off rather than scrolled.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			// ---- VerrechnungView ----
			fm_VerrechnungView.setPreferredScrollableViewportSize(new Dimension(470, 255));
			fm_VerrechnungView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// An empty DefaultTableModel has no columns and no rows, so nothing shows until
			// another model is set or columns are added.
			fm_VerrechnungView.setModel(new DefaultTableModel());
			fm_VerrechnungView.setName("VerrechnungView");
			fm_scrollPane1.setViewportView(fm_VerrechnungView);
		}
		// The table spans all five columns in row 3, the only growing row, so it takes all extra
		// height.
		add(fm_scrollPane1, cc.xywh(1, 3, 5, 1));

		// ---- VerrechnetLabel ----
		fm_VerrechnetLabel.setText("Verrechnet: 100,00");
		fm_VerrechnetLabel.setName("VerrechnetLabel");
		// The two labels split row 5: this one covers columns 1 to 3, and the other sits alone in
		// column 5 at the right.
		add(fm_VerrechnetLabel, cc.xywh(1, 5, 3, 1));

		// ---- NichtVerrechnetLabel ----
		fm_NichtVerrechnetLabel.setText("Nicht verrechnet: 23,00");
		fm_NichtVerrechnetLabel.setName("NichtVerrechnetLabel");
		add(fm_NichtVerrechnetLabel, cc.xy(5, 5));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
