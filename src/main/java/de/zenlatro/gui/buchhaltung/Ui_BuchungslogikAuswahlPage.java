/*
 * Places a checkbox above a table in a two-column MigLayout inside a 12-pixel empty border, with
 * both components spanning the two columns.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BuchungslogikAuswahlPage extends SwingMyPage {

	public Ui_BuchungslogikAuswahlPage() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_KontoVorjahrCheck = new JCheckBox();
		fm_scrollPane1 = new JScrollPane();
		fm_AuswahlView = new JTable();
		this.setBorder(new EmptyBorder(12, 12, 12, 12));

		//======== this ========
		this.setName("this");
		// Two columns with a preferred width of 144apt each and no gaps; because both children
		// span them, they act as one growing column of 288apt preferred width. The checkbox row is
		// fixed at 24apt, and the table row starts at 240apt preferred height and takes the extra
		// height.
		this.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", "[144apt,grow,fill][144apt,grow,fill]",
				"[24apt,shrink 0,center]12apt[240apt,grow,fill]"));

		//---- fm_KontoVorjahrCheck ----
		fm_KontoVorjahrCheck.setText("Konten aus Vorjahr \u00fcbernehmen");
		// Derives a font one point smaller than the default, for example 13pt becomes 12pt.
		fm_KontoVorjahrCheck.setFont(fm_KontoVorjahrCheck.getFont().deriveFont(fm_KontoVorjahrCheck.getFont().getSize() - 1f));
		fm_KontoVorjahrCheck.setForeground(new Color(20, 20, 20));
		fm_KontoVorjahrCheck.setName("KontoVorjahrCheck");
		this.add(fm_KontoVorjahrCheck, "cell 0 0 2 1");

		//======== fm_scrollPane1 ========
		{
			fm_scrollPane1.setName("scrollPane1");

			//---- fm_AuswahlView ----
			fm_AuswahlView.setModel(new DefaultTableModel(
					2,
					0));
			// The initial model has two rows but zero columns, so the table shows no cells until a
			// model with columns is set.
			fm_AuswahlView.setName("AuswahlView");
			fm_scrollPane1.setViewportView(fm_AuswahlView);
		}
		this.add(fm_scrollPane1, "cell 0 1 2 1");
		// JFormDesigner - End of component initialization //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	JCheckBox fm_KontoVorjahrCheck;
	JScrollPane fm_scrollPane1;
	JTable fm_AuswahlView;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
