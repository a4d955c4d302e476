package de.zenlatro.gui.easydocument;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

//BEGIN JFORMDESIGNER DO NOT EDIT!!

//<editor-fold defaultstate="collapsed" desc="JFormDesigner MusterVorlagenpage generated code">
public abstract class Ui_EasyDocMusterVorlagePage extends SwingMyPage {
	public Ui_EasyDocMusterVorlagePage() {
		initComponents();
		
	}


	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  DO NOT EDIT!!

		fm_scrollPane2 = new JScrollPane();
		fm_VorlageView = new JTable();

		//======== this ========
		setBorder(new EmptyBorder(12, 0, 12, 0));
		setName("this");
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"12apt[234apt,grow,fill]" +
			"12apt",
			// rows
			"12apt[162apt,grow,fill]" +
			"12apt"));

		//======== fm_scrollPane2 ========
		{
			fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane2.setName("scrollPane2");

			//---- fm_VorlageView ----
			fm_VorlageView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			fm_VorlageView.setModel(new DefaultTableModel(2, 0));
			fm_VorlageView.setName("VorlageView");
			fm_scrollPane2.setViewportView(fm_VorlageView);
		}
		add(fm_scrollPane2, "cell 0 0");
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JScrollPane fm_scrollPane2;
	JTable fm_VorlageView;
	// JFormDesigner - End of variables declaration  //GEN-END:variables

}
// <editor-fold>
//end of generated code
