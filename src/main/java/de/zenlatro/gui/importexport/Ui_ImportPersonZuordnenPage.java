/*
 * Builds a panel that holds a single table in a scroll pane, used to assign imported person
 * records to existing ones. The layout is a single MigLayout cell with 12apt margins.
 */
package de.zenlatro.gui.importexport;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import net.miginfocom.swing.MigLayout;

/**
 * Paneele zum Zuordnen von gelesenen zu existierenden Personendatensaetzen
 */
@SuppressWarnings("serial")
public class Ui_ImportPersonZuordnenPage extends JPanel
{
	JScrollPane fm_scrollPane1;
	JTable      fm_ZuordnungView;

	/**
	 * Konstruktor
	 */
	public Ui_ImportPersonZuordnenPage()
	{
		initComponents();
	}
	
	private void initComponents()
	{
		fm_scrollPane1 = new JScrollPane();
		fm_ZuordnungView = new JTable();

		// ======== this ========
		setName("this");
		// The column is at least 70apt wide, grows with weight 20 and fills. The row fills its
		// height, with 12apt margins on every side.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[70apt:n,grow 20,fill]12apt",
			// rows
			"12apt[fill]12apt"));

		// ======== scrollPane1 ========
		{
			fm_scrollPane1.setName("scrollPane1");

			// ---- ZuordnungView ----
			fm_ZuordnungView.setName("ZuordnungView");
			fm_scrollPane1.setViewportView(fm_ZuordnungView);
		}
		add(fm_scrollPane1, "cell 0 0");
	}

}
