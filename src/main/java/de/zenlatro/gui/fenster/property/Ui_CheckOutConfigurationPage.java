/*
 * Lays out the page for managing export targets with a description across the top and a table in a
 * scroll pane below it. To the right are three action buttons and, beneath them, a help button.
 * The constructor runs initComponents to create and place everything, then styles the three action
 * buttons as textured, which must follow because the fields are null before. No listeners or data
 * are attached here.
 */
package de.zenlatro.gui.fenster.property;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_CheckOutConfigurationPage extends PropPage {
	public Ui_CheckOutConfigurationPage() {
		initComponents();

		fm_NeuVerzeichnisButton.putClientProperty("JButton.buttonType", "textured");
		fm_BearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");

	}

	private void initComponents() { // GEN-BEGIN:initComponents
		fm_panel2 = new JPanel();
		fm_label1 = new JLabel();
		fm_ConfigurationScrollPane = new JScrollPane();
		fm_ConfigurationView = new JTable();
		fm_panel1 = new JPanel();
		fm_NeuVerzeichnisButton = new JButton();
		fm_BearbeitenButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_HelpButton = new JButton();

		// ======== this ========
		setBorder(null);
		setName("this");
		// Two columns: the table, preferred 270 and growing, and the buttons at their own width
		// aligned right. Three rows: the description spanning both columns, a growing middle row,
		// and a bottom row. The scroll pane covers rows 1 and 2, panel1 sits in row 1 and the help
		// button in row 2, so help lines up with the table's lower end.
		setLayout(new MigLayout("insets 0,hidemode 3", "12apt[270apt,grow,fill]6apt[shrink 0,right]12apt",
				"12apt[shrink 0,center]12apt[grow,fill]6apt" + "[shrink 0,fill]12apt"));

		// ======== panel2 ========
		{
			fm_panel2.setName("panel2");
			fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3", "0[100apt,grow,fill]0", "0[shrink 0,fill]0"));

			// ---- label1 ----
			fm_label1.setText(
					"<html><p style=\"" + "margin:0;font-size:1.0em;color:#606060;\">Bitte verwalten Sie die Zielorte, mit"
							+ " denen ein Datenaustausch (Einchecken und Auschecken von Akten) durchgef\u00fchrt"
							+ " werden soll.</p><html>");
			fm_label1.setName("label1");
			fm_panel2.add(fm_label1, "cell 0 0");
		}
		// cell 0 0 2 1 spans both columns, so the text runs over the table and the buttons.
		add(fm_panel2, "cell 0 0 2 1");

		// ======== ConfigurationScrollPane ========
		{
			fm_ConfigurationScrollPane.setToolTipText("Eine Liste mit allen Mitarbeitern");
			fm_ConfigurationScrollPane.setFocusable(false);
			// With horizontal scrolling off, the table's columns have to share the visible width.
			// The 200 by 200 preferred viewport set below only sets the pane's preferred size,
			// which the growing column and row then enlarge.
			fm_ConfigurationScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_ConfigurationScrollPane.setName("ConfigurationScrollPane");

			// ---- ConfigurationView ----
			fm_ConfigurationView.setModel(
					new DefaultTableModel(new Object[][] { { "df", "df" }, { "df", "df" }, }, new String[] { null, null }));
			fm_ConfigurationView.setSelectionForeground(Color.white);
			fm_ConfigurationView.setPreferredScrollableViewportSize(new Dimension(200, 200));
			fm_ConfigurationView.setName("ConfigurationView");
			// The viewport shows the two-row, two-column model with null headers and adds the
			// table header above it.
			fm_ConfigurationScrollPane.setViewportView(fm_ConfigurationView);
		}
		add(fm_ConfigurationScrollPane, "cell 0 1 1 2");

		// ======== panel1 ========
		{
			fm_panel1.setDoubleBuffered(false);
			fm_panel1.setBackground(new Color(0xf5f8fa));
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			// A minimum width of 139 gives all three buttons one shared width. Row 2 is an empty
			// spacer growing from 6 that pushes fm_LoeschenButton in row 3 to the bottom, away
			// from the two buttons above.
			fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3", "[139:n,fill]",
					"0[shrink 0,center]6apt[shrink 0,center]6apt" + "[6,grow,center]0[shrink 0,center]0"));

			// ---- NeuVerzeichnisButton ----
			fm_NeuVerzeichnisButton.setText("Neues Exportziel");
			fm_NeuVerzeichnisButton.setToolTipText("Startet einen Assistenten, mit dem ein neuer Mitarbeiter angelegt wird. ");
			fm_NeuVerzeichnisButton.setName("NeuVerzeichnisButton");
			fm_panel1.add(fm_NeuVerzeichnisButton, "cell 0 0");

			// ---- BearbeitenButton ----
			fm_BearbeitenButton.setText("Bearbeiten");
			fm_BearbeitenButton.setToolTipText("Sperrt den Zugang f\u00fcr diesen Mitarbeiter. Ein "
					+ "gesperrter Mitarbeiter hat keine Rechte mehr und kann" + " sich nicht anmelden. ");
			fm_BearbeitenButton.setName("BearbeitenButton");
			fm_panel1.add(fm_BearbeitenButton, "cell 0 1");

			// ---- LoeschenButton ----
			fm_LoeschenButton.setText("L\u00f6schen");
			fm_LoeschenButton.setToolTipText("L\u00f6scht den ausgew\u00e4hlten Mitarbeiter." + " Ein Mitarbeiter kann nur gel\u00f6scht "
					+ "werden, wenn er sich noch nicht angemeldet war. Andernfalls muss dieser"
					+ " Mitarbeiter gesperrt werden. ");
			fm_LoeschenButton.setName("LoeschenButton");
			fm_panel1.add(fm_LoeschenButton, "cell 0 3");
		}
		add(fm_panel1, "cell 1 1");

		// ---- HelpButton ----
		fm_HelpButton.setText("?");
		fm_HelpButton.setName("HelpButton");
		// Row 2 of the outer grid keeps the help button below panel1 at the bottom right, beside
		// the table's end.
		add(fm_HelpButton, "cell 1 2");
	}// GEN-END:initComponents

	// Variables declaration - do not modify//GEN-BEGIN:variables
	JPanel fm_panel2;

	/**
	 * Package-visible; each is null until initComponents assigns it.
	 */
	JLabel fm_label1;

	JScrollPane fm_ConfigurationScrollPane;

	JTable fm_ConfigurationView;

	JPanel fm_panel1;

	JButton fm_NeuVerzeichnisButton;

	JButton fm_BearbeitenButton;

	JButton fm_LoeschenButton;

	JButton fm_HelpButton;
	// End of variables declaration//GEN-END:variables
}
