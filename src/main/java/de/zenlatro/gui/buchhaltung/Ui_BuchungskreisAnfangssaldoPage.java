package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract page whose only content is one table that fills the whole page.
 */
public abstract class Ui_BuchungskreisAnfangssaldoPage extends SwingMyPage {

	public Ui_BuchungskreisAnfangssaldoPage() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_scrollPane1 = new JScrollPane();
		fm_FinanzkontoView = new JTable();
		this.setBorder(new EmptyBorder(12, 12, 12, 12));

		//======== this ========
		this.setName("this");
		// Insets are 0 because the 12-pixel EmptyBorder above already provides the margin. The
		// single cell grows and fills in both directions.
		this.setLayout(new MigLayout("insets 0,hidemode 3", "[294apt,grow,fill]",
				"[198apt,grow,fill]"));

		//======== fm_scrollPane1 ========
		{
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- fm_FinanzkontoView ----
			fm_FinanzkontoView.setModel(new DefaultTableModel(
					2,
					0));
			fm_FinanzkontoView.setName("FinanzkontoView");
			fm_scrollPane1.setViewportView(fm_FinanzkontoView);
		}
		this.add(fm_scrollPane1, "cell 0 0");
		// JFormDesigner - End of component initialization //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	JScrollPane fm_scrollPane1;
	JTable fm_FinanzkontoView;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
