/*
 * Lays out a narrow vertical page with a status label at the top, a single button wrapped in a
 * panel below it, and a scrolling list that fills the rest of the height. The abstract class only
 * creates and places the widgets. Its package-private fields let subclasses in the same package
 * set the label text, label the button and fill the list.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings("serial")
public abstract class Ui_LesebestaetigungStatusPage extends SwingMyPage {
	
	JLabel fm_LesebestaetigungStatusLabel;
	JPanel fm_ActionPanel;
	JButton fm_ActionButton;
	JScrollPane fm_scrollPane1;
	JList fm_EmpfaengerTable;

	public Ui_LesebestaetigungStatusPage() {
		// Runs before any subclass constructor body, so every field is already built and placed
		// when a subclass constructor starts.
		initComponents();
	}

	private void initComponents() {
		fm_LesebestaetigungStatusLabel = new JLabel();
		fm_ActionPanel = new JPanel();
		fm_ActionButton = new JButton();
		fm_scrollPane1 = new JScrollPane();
		fm_EmpfaengerTable = new JList<>();

		//======== this ========
		setBorder(null);
		setPreferredSize(new Dimension(102, 355));
		setName("this");
		setLayout(new MigLayout(
				"fill,hidemode 3,alignx center",
				// columns
				"12apt[shrink 0,fill]12apt",
				// rows
				"[shrink 0]6apt[24apt,shrink 0,center]12apt[grow,shrink 0,fill]12apt"));

		//---- LesebestaetigungStatusLabel ----
		fm_LesebestaetigungStatusLabel.setText(" ");
		fm_LesebestaetigungStatusLabel.setName("LesebestaetigungStatusLabel");
		// The single space gives the label one text line of preferred height, so the first row
		// keeps its height while no status text is set.
		add(fm_LesebestaetigungStatusLabel, "cell 0 0,grow");

		//======== ActionPanel ========
		{
			fm_ActionPanel.setName("ActionPanel");
			fm_ActionPanel.setLayout(new BorderLayout());

			//---- ActionButton ----
			fm_ActionButton.setText("text");
			fm_ActionButton.setName("ActionButton");
			fm_ActionPanel.add(fm_ActionButton, BorderLayout.CENTER);
		}
		// grow 0 100 keeps the panel at its preferred width, aligned left, while letting it fill
		// the full 24apt height of its row.
		add(fm_ActionPanel, "cell 0 1,alignx left,grow 0 100");

		//======== scrollPane1 ========
		{
			fm_scrollPane1.setName("scrollPane1");

			//---- EmpfaengerTable ----
			fm_EmpfaengerTable.setName("EmpfaengerTable");
			fm_scrollPane1.setViewportView(fm_EmpfaengerTable);
		}
		add(fm_scrollPane1, "cell 0 2,growx");
	}
}
