/*
 * Lays out a page with a header line, a single-selection list on the left, and on the right two
 * tables divided by a titled separator, with a print-path and scan-path row between them and
 * Cancel and OK at the bottom. The constructor builds every component through initComponents and
 * only then styles the Cancel button, since the fields are null before that call. All components
 * sit in protected fields, so subclasses can fill the list and tables, read the path controls and
 * attach button handlers. The outer MigLayout has no insets; the 12apt gaps at both ends of its
 * column and row specs act as the margin.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JPathTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_WorkflowZustaendigkeitDialog extends SwingMyFramePage {
	// JFormDesigner - Component declaration - do NOT modify  //GEN-BEGIN:initComponents
	protected JPanel fm_panel3;
	protected JLabel fm_WorkflowBezeichnung;
	protected JSeparator fm_separator1;
	protected ZenlatroSeparator fm_xTitledSeparator1;
	protected JScrollPane fm_scrollPane1;
	protected JList fm_KorbList;
	protected JPanel fm_panel1;
	protected JScrollPane fm_scrollPane2;
	protected JTable fm_HauptbearbeiterTable;
	protected JPanel fm_BriefDruckPanel;
	protected JLabel fm_DruckpfadLabel;
	protected JComboBox fm_DruckPfadCombo;
	protected JPathTextField fm_ScanPfadEdit;
	protected ZenlatroSeparator fm_xTitledSeparator2;
	protected JScrollPane fm_scrollPane3;
	protected JTable fm_VertreterTable;
	protected JSeparator fm_separator2;
	protected JPanel fm_panel2;
	protected JButton fm_CancelButton;
	protected JButton fm_OkButton;
	// JFormDesigner - End of variables declaration  //GEN-END:variables

	public Ui_WorkflowZustaendigkeitDialog() {
		initComponents();
	    // JButton.buttonType is a client property that the macOS Aqua look and feel reads to draw
	    // a textured button; look and feels that don't read it ignore it.
	    fm_CancelButton.putClientProperty( "JButton.buttonType", "textured" );
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_panel3 = new JPanel();
		fm_WorkflowBezeichnung = new JLabel();
		fm_separator1 = new JSeparator();
		fm_xTitledSeparator1 = new ZenlatroSeparator();
		fm_scrollPane1 = new JScrollPane();
		fm_KorbList = new JList<>();
		fm_panel1 = new JPanel();
		fm_scrollPane2 = new JScrollPane();
		fm_HauptbearbeiterTable = new JTable();
		fm_BriefDruckPanel = new JPanel();
		fm_DruckpfadLabel = new JLabel();
		fm_DruckPfadCombo = new JComboBox<>();
		fm_ScanPfadEdit = new JPathTextField();
		fm_xTitledSeparator2 = new ZenlatroSeparator();
		fm_scrollPane3 = new JScrollPane();
		fm_VertreterTable = new JTable();
		fm_separator2 = new JSeparator();
		fm_panel2 = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();

		//======== this ========
		setPreferredSize(new Dimension(832, 589));
		setName("this");
		// The left column prefers 200apt and grows with weight 20 against the right column's
		// default 100, so of 120 extra pixels the left gets 20 and the right 100. The rows are the
		// header, a 12apt separator row, the main 200apt row that takes all extra height, another
		// 12apt separator row and the button row; shrink 0 keeps the fixed rows from being
		// squeezed.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[200apt,grow 20,fill]12apt[grow,fill]12apt",
			// rows
			"12apt[shrink 0,center]9apt[12apt,shrink 0,center]3apt[200apt,grow,fill]6apt[12apt,shrink 0,center]3apt[shrink 0,center]12apt"));

		//======== fm_panel3 ========
		{
			fm_panel3.setName("panel3");
			fm_panel3.setLayout(new MigLayout(
				"hidemode 3",
				// columns
				"0[grow,fill]0",
				// rows
				"0[shrink 0]0"));

			//---- fm_WorkflowBezeichnung ----
			fm_WorkflowBezeichnung.setText("%s, Inhaber %s");
			fm_WorkflowBezeichnung.setName("WorkflowBezeichnung");
			fm_panel3.add(fm_WorkflowBezeichnung, "cell 0 0");
		}
		// Spanning two cells runs the header across the full width above both columns.
		add(fm_panel3, "cell 0 0 2 1");

		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		// This plain separator heads the left column while the titled separator heads the right
		// one, so both share the 12apt separator row.
		add(fm_separator1, "cell 0 1");

		//---- fm_xTitledSeparator1 ----
		fm_xTitledSeparator1.setText("Zust\u00e4ndige Bearbeiter");
		fm_xTitledSeparator1.setHorizontalAlignment(SwingConstants.LEFT);
		fm_xTitledSeparator1.setName("xTitledSeparator1");
		add(fm_xTitledSeparator1, "cell 1 1");

		//======== fm_scrollPane1 ========
		{
			// With no horizontal scroll bar, list entries wider than the column are clipped
			// instead of scrolled.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- fm_KorbList ----
			fm_KorbList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			fm_KorbList.setName("KorbList");
			fm_scrollPane1.setViewportView(fm_KorbList);
		}
		// gapy null 3apt keeps the default gap above the list and sets 3apt below it.
		add(fm_scrollPane1, "cell 0 2,gapy null 3apt");

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// Both table rows grow and fill, so they split extra height equally while the path row
			// and the 12apt separator row keep their size; hidemode 2 gives a hidden component
			// zero size but keeps its gaps.
			fm_panel1.setLayout(new MigLayout(
				"insets 0,hidemode 2",
				// columns
				"[grow,fill]",
				// rows
				"[grow,fill]9apt[shrink 0,center]9apt[12apt,shrink 0,center]3apt[grow,fill]3apt"));

			//======== fm_scrollPane2 ========
			{
				fm_scrollPane2.setName("scrollPane2");

				//---- fm_HauptbearbeiterTable ----
				fm_HauptbearbeiterTable.setName("HauptbearbeiterTable");
				fm_scrollPane2.setViewportView(fm_HauptbearbeiterTable);
			}
			fm_panel1.add(fm_scrollPane2, "cell 0 0");

			//======== fm_BriefDruckPanel ========
			{
				fm_BriefDruckPanel.setName("BriefDruckPanel");
				fm_BriefDruckPanel.setLayout(new MigLayout(
					"hidemode 2",
					// columns
					"0[shrink 0,fill]6apt[grow,fill]0",
					// rows
					"0[shrink 0,center]0"));

				//---- fm_DruckpfadLabel ----
				fm_DruckpfadLabel.setText("Druckpfad:");
				fm_DruckpfadLabel.setName("DruckpfadLabel");
				fm_BriefDruckPanel.add(fm_DruckpfadLabel, "cell 0 0");

				//---- fm_DruckPfadCombo ----
				fm_DruckPfadCombo.setName("DruckPfadCombo");
				// growx 0 with width 200apt holds the combo box at 200apt instead of stretching it
				// across the column.
				fm_BriefDruckPanel.add(fm_DruckPfadCombo, "cell 1 0,alignx left,growx 0,width 200apt");

				//---- fm_ScanPfadEdit ----
				fm_ScanPfadEdit.setEmptyText("Kein Verzeichnis eingestellt");
				fm_ScanPfadEdit.setHinweis("Bitte w\u00e4hlen Sie das Scanverzeichnis f\u00fcr den Posteingang");
				fm_ScanPfadEdit.setReadPermission(true);
				fm_ScanPfadEdit.setWritePermission(true);
				fm_ScanPfadEdit.setName("ScanPfadEdit");
				// This shares cell 1 0 with the combo box, so MigLayout places the two side by
				// side in that one cell; if one is hidden, hidemode 2 collapses it to zero size.
				fm_BriefDruckPanel.add(fm_ScanPfadEdit, "cell 1 0");
			}
			fm_panel1.add(fm_BriefDruckPanel, "cell 0 1");

			//---- fm_xTitledSeparator2 ----
			fm_xTitledSeparator2.setText("Vertreter");
			fm_xTitledSeparator2.setHorizontalAlignment(SwingConstants.LEFT);
			fm_xTitledSeparator2.setName("xTitledSeparator2");
			fm_panel1.add(fm_xTitledSeparator2, "cell 0 2");

			//======== fm_scrollPane3 ========
			{
				fm_scrollPane3.setName("scrollPane3");

				//---- fm_VertreterTable ----
				fm_VertreterTable.setName("VertreterTable");
				fm_scrollPane3.setViewportView(fm_VertreterTable);
			}
			fm_panel1.add(fm_scrollPane3, "cell 0 3");
		}
		add(fm_panel1, "cell 1 2");

		//---- fm_separator2 ----
		fm_separator2.setName("separator2");
		add(fm_separator2, "cell 0 3 2 1");

		//======== fm_panel2 ========
		{
			fm_panel2.setName("panel2");
			// Cancel sits in column 0 and OK in column 2, with a growing spacer column of at least
			// 6 between them, so the buttons end up at opposite ends of the row; gap 0 0 leaves
			// the spacer as the only separation.
			fm_panel2.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"[fill][6,grow,fill][fill]",
				// rows
				"0[shrink 0,center]0"));

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_panel2.add(fm_CancelButton, "cell 0 0");

			//---- fm_OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setName("OkButton");
			fm_panel2.add(fm_OkButton, "cell 2 0");
		}
		add(fm_panel2, "cell 0 4 2 1");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents  
	}
}
