/*
 * Lays out the user-management page with a column of action buttons on the left and, on the right,
 * a table in a scroll pane that takes the remaining width and height. The constructor runs
 * initComponents to create and place the components, then marks all seven action buttons as
 * textured; the help button is left unstyled. No listeners or table data are set here, and the
 * components sit in package-visible fields for use outside this class.
 */
package de.zenlatro.gui.fenster.property;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BearbeiterVerwaltenPropPage extends PropPage {
	/**
	 * initComponents must come first, because the button fields are null until it assigns them.
	 */
	public Ui_BearbeiterVerwaltenPropPage() {
		initComponents();

		fm_NeuButton.putClientProperty("JButton.buttonType", "textured");
		fm_BearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		fm_SperrenButton.putClientProperty("JButton.buttonType", "textured");
		fm_FreigebenButton.putClientProperty("JButton.buttonType", "textured");
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
		fm_PasswortSicherheitButton.putClientProperty("JButton.buttonType", "textured");
		fm_PostWorkflowButton.putClientProperty("JButton.buttonType", "textured");

	}

	private void initComponents() { // GEN-BEGIN:initComponents
		fm_panel1 = new JPanel();
		fm_NeuButton = new JButton();
		fm_BearbeitenButton = new JButton();
		fm_SperrenButton = new JButton();
		fm_FreigebenButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_PostWorkflowButton = new JButton();
		fm_PasswortSicherheitButton = new JButton();
		fm_panel2 = new JPanel();
		fm_HelpButton = new JButton();
		fm_BearbeiterViewScollPane = new JScrollPane();
		fm_BearbeiterView = new JTable();

		// ======== this ========
		setBorder(null);
		setName("this");
		// Column 0 keeps the button panel at its preferred width, anchored left. Column 1 holds
		// the table, at least 70 wide and taking all spare width. The single row grows so both
		// fill the page height.
		setLayout(new MigLayout("insets 0,hidemode 3", "12apt[shrink 0,left]6apt[70:n,grow,fill]12apt",
				"12apt[grow,fill]12apt"));

		// ======== panel1 ========
		{
			fm_panel1.setDoubleBuffered(false);
			fm_panel1.setBackground(new Color(0xf5f8fa));
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			// Nine rows: 0 fm_NeuButton and 1 fm_BearbeitenButton, then a 48 gap before 2
			// fm_SperrenButton, 3 fm_FreigebenButton and 4 fm_LoeschenButton. Row 5 is empty and
			// grows from 6, pushing 6 fm_PostWorkflowButton, 7 fm_PasswortSicherheitButton and,
			// after a 24 gap, 8 the help panel to the bottom. The single fill column stretches
			// every button to the width of the widest.
			fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3", "[fill]",
					"0[shrink 0,center]6apt[shrink 0,center]48apt[shrink 0,center]6apt" + "[shrink 0,center]6apt"
							+ "[center]0[6,grow,center]0[center]6apt[shrink 0,center]" + "24apt[shrink 0,center]0"));

			// ---- NeuButton ----
			fm_NeuButton.setText("Neuer Bearbeiter");
			fm_NeuButton.setToolTipText("Startet einen Assistenten, mit dem ein neuer Mitarbeiter angelegt wird. ");
			fm_NeuButton.setName("NeuButton");
			fm_panel1.add(fm_NeuButton, "cell 0 0");

			// ---- BearbeitenButton ----
			fm_BearbeitenButton.setText("Bearbeiten");
			fm_BearbeitenButton
					.setToolTipText("\u00d6ffnet einen Dialog, mit dem die Daten des " + "ausgew\u00e4hlten Bearbeiters ge\u00e4ndert werden k\u00f6nnen. ");
			fm_BearbeitenButton.setName("BearbeitenButton");
			fm_panel1.add(fm_BearbeitenButton, "cell 0 1");

			// ---- SperrenButton ----
			fm_SperrenButton.setText("Sperren");
			fm_SperrenButton.setToolTipText("Sperrt den Zugang f\u00fcr diesen Mitarbeiter. Ein " + "gesperrter Mitarbeiter hat keine Rechte mehr"
					+ " und kann sich nicht anmelden. ");
			fm_SperrenButton.setName("SperrenButton");
			fm_panel1.add(fm_SperrenButton, "cell 0 2");

			// ---- FreigebenButton ----
			fm_FreigebenButton.setText("Freigeben");
			fm_FreigebenButton.setToolTipText("Gibt den Zugang f\u00fcr diesen Mitarbeiter - "
					+ "mit den alten Rechten - wieder frei. ");
			fm_FreigebenButton.setName("FreigebenButton");
			fm_panel1.add(fm_FreigebenButton, "cell 0 3");

			// ---- LoeschenButton ----
			fm_LoeschenButton.setText("L\u00f6schen");
			fm_LoeschenButton.setToolTipText("L\u00f6scht den ausgew\u00e4hlten Mitarbeiter." + " Ein Mitarbeiter kann nur gel\u00f6scht "
					+ "werden, wenn er sich noch nicht angemeldet war. Andernfalls muss dieser"
					+ " Mitarbeiter gesperrt werden. ");
			fm_LoeschenButton.setName("LoeschenButton");
			fm_panel1.add(fm_LoeschenButton, "cell 0 4");

			// ---- PostWorkflowButton ----
			fm_PostWorkflowButton.setText("Postworkflow");
			fm_PostWorkflowButton.setName("PostWorkflowButton");
			fm_panel1.add(fm_PostWorkflowButton, "cell 0 6");

			// ---- PasswortSicherheitButton ----
			fm_PasswortSicherheitButton.setText("Passwortsicherheit");
			fm_PasswortSicherheitButton.setName("PasswortSicherheitButton");
			fm_panel1.add(fm_PasswortSicherheitButton, "cell 0 7");

			// ======== panel2 ========
			{
				fm_panel2.setName("panel2");
				fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3", "[shrink 0,left]", "0[shrink 0,center]0"));

				// ---- HelpButton ----
				fm_HelpButton.setText("?");
				fm_HelpButton.setName("HelpButton");
				fm_panel2.add(fm_HelpButton, "cell 0 0");
			}
			fm_panel1.add(fm_panel2, "cell 0 8");
		}
		add(fm_panel1, "cell 0 0");

		// ======== BearbeiterViewScollPane ========
		{
			fm_BearbeiterViewScollPane.setToolTipText("Eine Liste mit allen Mitarbeitern");
			fm_BearbeiterViewScollPane.setFocusable(false);
			fm_BearbeiterViewScollPane.setName("BearbeiterViewScollPane");

			// ---- BearbeiterView ----
			fm_BearbeiterView.setModel(
					new DefaultTableModel(new Object[][] { { "df", "df" }, { "df", "df" }, }, new String[] { null, null }));
			fm_BearbeiterView.setSelectionForeground(Color.white);
			fm_BearbeiterView.setName("BearbeiterView");
			// The table, with a two-row, two-column model and null headers, sits in the scroll
			// pane's viewport, which adds scrolling and shows the table header above the rows.
			fm_BearbeiterViewScollPane.setViewportView(fm_BearbeiterView);
		}
		// Placed in the same growing row as the button panel, so the table stretches with the page
		// height.
		add(fm_BearbeiterViewScollPane, "cell 1 0");
	}// GEN-END:initComponents

	// Variables declaration - do not modify//GEN-BEGIN:variables
	JPanel fm_panel1;

	/**
	 * Package-visible; each is null until initComponents assigns it.
	 */
	JButton fm_NeuButton;

	JButton fm_BearbeitenButton;

	JButton fm_SperrenButton;

	JButton fm_FreigebenButton;

	JButton fm_LoeschenButton;

	JButton fm_PostWorkflowButton;

	JButton fm_PasswortSicherheitButton;

	JPanel fm_panel2;

	JButton fm_HelpButton;

	JScrollPane fm_BearbeiterViewScollPane;

	JTable fm_BearbeiterView;
	// End of variables declaration//GEN-END:variables
}
