/*
 * Builds a page with an HTML explanation, a table for choosing the parties of a file, and a button
 * row with Abbruch and Übernehmen. The class is concrete but still only places components. The
 * table gets no model and the buttons get no listeners, so callers attach those through the
 * package-private fm_ fields.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_AkteZugangDialog extends SwingMyFramePage
{
	private static final long serialVersionUID = 1L;

	JPanel fm_KundenPage;
	JLabel fm_label6;
	JScrollPane fm_scrollPane1;
	JTable fm_KundenView;
	JPanel fm_ButtonPanel;
	JButton fm_CancelButton;
	JButton fm_OkButton;

	public Ui_AkteZugangDialog()
	{
		initComponents();
		// This runs after initComponents has created both buttons. The style changes only under a
		// look-and-feel that reads this key.
		fm_OkButton.putClientProperty("JButton.buttonType", "textured");
		fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents()
	{
		fm_KundenPage = new JPanel();
		fm_label6 = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_KundenView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();

		//======== this ========
		setName("this");
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 4 4",
			// columns
			"12apt[grow,fill]12apt",
			// rows
			"12apt[grow,fill]12apt[shrink 0,fill]12apt"));

		//======== fm_KundenPage ========
		{
			fm_KundenPage.setBorder(null);
			fm_KundenPage.setName("KundenPage");
			// Row 0 keeps at least 55apt and never shrinks, so the wrapped explanation keeps its
			// height. Row 1 starts at 383apt and takes all extra height.
			fm_KundenPage.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"0[500apt,grow,fill]0",
				// rows
				"0[55apt:n,shrink 0,fill]3apt[383apt,grow,fill]0"));

			//---- fm_label6 ----
			fm_label6.setText("<html><p style = \"margin:0;font-size:0.9em; color:#444444;\">Bitte w\u00e4hlen Sie die Beteiligten der Akte aus, die auf die Webakte zugreifen sollen. Ein eventuell erforderlicher Account eines Beteiligten bei E-Consult wird automatisch angelegt.</p></html>"); //$NON-NLS-1$
			fm_label6.setName("label6");
			fm_KundenPage.add(fm_label6, "cell 0 0");

			//======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				// Clearing the preferred size makes the scroll pane compute it through its layout
				// again, from the table's viewport size set below.
				fm_scrollPane1.setPreferredSize(null);
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_KundenView ----
				fm_KundenView.setPreferredScrollableViewportSize(new Dimension(100, 100));
				fm_KundenView.setName("KundenView");
				fm_scrollPane1.setViewportView(fm_KundenView);
			}
			fm_KundenPage.add(fm_scrollPane1, "cell 0 1,growy");
		}
		add(fm_KundenPage, "cell 0 0");

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Abbruch sits in column 0 and Übernehmen in column 4. Column 1 grows, which pushes
			// the two buttons to the left and right ends.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"[127:n,fill][grow,fill][138,fill][14,fill][127:n,fill]",
				// rows
				"0[shrink 0,center]0"));

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_ButtonPanel.add(fm_CancelButton, "cell 0 0");

			//---- fm_OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setName("OkButton");
			fm_ButtonPanel.add(fm_OkButton, "cell 4 0");
		}
		add(fm_ButtonPanel, "cell 0 1");
	}
}
