/*
 * Lays out a page with a single table wrapped in a scroll pane, filling the one grid cell inside
 * 12apt margins. No model or columns are set here; they arrive through the package-private fields.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BuchungPeriodeAuswahlPage extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;
	JScrollPane fm_scrollPane1;
	JTable fm_PeriodeView;

	public Ui_BuchungPeriodeAuswahlPage() {
		initComponents();
	}

	private void initComponents() {
		fm_scrollPane1 = new JScrollPane();
		fm_PeriodeView = new JTable();

		//======== this ========
		setBorder(null);
		setName("this"); //$NON-NLS-1$
		// The cell grows in both directions; the row starts at 100apt and prefers 200apt.
		setLayout(new MigLayout("insets 0,hidemode 3", //$NON-NLS-1$
				"12apt[69apt:n,grow 20,fill]12apt", //$NON-NLS-1$
				"12apt[100apt:200apt,grow,fill]12apt")); //$NON-NLS-1$

		//======== scrollPane1 ========
		{
			fm_scrollPane1.setName("scrollPane1"); //$NON-NLS-1$

			//---- PeriodeView ----
			fm_PeriodeView.setName("PeriodeView"); //$NON-NLS-1$
			fm_scrollPane1.setViewportView(fm_PeriodeView);
		}
		add(fm_scrollPane1, "cell 0 0");
	}
}
