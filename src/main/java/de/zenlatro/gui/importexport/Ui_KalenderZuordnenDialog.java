/*
 * Builds an abstract page with the same structure as the address assignment page, but for calendar
 * data. A scrolled table sits above a Cancel button and an Import button. The constructor runs
 * initComponents first and then gives both buttons the textured style. No empty border is set on
 * the content panel here.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

/**
 * This suppresses every kind of compiler warning for the whole class.
 */
@SuppressWarnings("all")
public abstract class Ui_KalenderZuordnenDialog extends SwingMyFramePage
{

	/* *************************************************************************
	 * **** * * * * GUI-COMPONENTEN
	 */

	JPanel fm_ContentPanel;

	/**
	 * The fields are package-private, so subclasses in this package can attach the table model and
	 * button listeners.
	 */
	JScrollPane fm_scrollPane1;

	JTable fm_ZuordnungView;

	JPanel fm_ButtonPanel;

	JButton fm_CancelButton;

	JButton fm_ImportExportButton;

	JButton fm_HilfeButton;

	/**
	 * Standardkonstruktor, initialisiert die GUI-Komponenten
	 */

	public Ui_KalenderZuordnenDialog()
	{

		initComponents();
		// The "JButton.buttonType" client property is read by the macOS look and feel to select
		// the textured style. The buttons are null until initComponents has run.
		fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
		fm_ImportExportButton.putClientProperty("JButton.buttonType", "textured");
	}

	/**
	 * Initialisiert die GUI-Komponenten.
	 */

	private void initComponents()
	{

		fm_ContentPanel = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_ZuordnungView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_CancelButton = new JButton();
		fm_ImportExportButton = new JButton();
		fm_HilfeButton = new JButton();

		// ======== this ========
		setName("this");
		setLayout(new BorderLayout());

		// ======== ContentPanel ========
		{
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// One column with a preferred width of 800apt that grows and fills, with 12apt
			// margins. The single row grows, with 12apt above it and 6apt below it.
			fm_ContentPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
					// columns
					"12apt[800apt,grow,fill]12apt",
					// rows
					"12apt[grow,fill]6apt"));

			// ======== scrollPane1 ========
			{
				// Because there is never a horizontal scrollbar, the table's columns must fit
				// within the viewport width.
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				// ---- ZuordnungView ----
				fm_ZuordnungView.setName("ZuordnungView");
				fm_scrollPane1.setViewportView(fm_ZuordnungView);
			}
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 0");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Cancel sits in cell 0 on the left and the import/export button in cell 2 on the
			// right, with a growing empty column between them.
			fm_ButtonPanel.setLayout(new MigLayout("insets 0,hidemode 3",
					// columns
					"12apt[shrink 0,fill]0[grow,fill]0[shrink 0,fill]12apt",
					// rows
					"6apt[shrink 0,center]12apt"));

			// ---- CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setToolTipText("<html>Bricht diesen Dialog ab, es wird<br />nichts importiert oder exportiert.</html>");
			fm_CancelButton.setName("CancelButton");
			fm_ButtonPanel.add(fm_CancelButton, "cell 0 0");

			// ---- ImportExportButton ----
			fm_ImportExportButton.setText("Importieren");
			fm_ImportExportButton.setToolTipText("<html>Importiert oder exportiert die<br />dargestellten Kalenderdaten und<br />ordnet diese in der ausgew\u00e4hlten<br />Weise zu.</html>");
			fm_ImportExportButton.setName("ImportExportButton");
			fm_ButtonPanel.add(fm_ImportExportButton, "cell 2 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		// ---- HilfeButton ----
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setToolTipText("<html>\u00d6ffnet die Online-Hilfe.</html>");
		// A preferred size of 26 by 26 keeps the "?" button square.
		fm_HilfeButton.setPreferredSize(new Dimension(26, 26));
		fm_HilfeButton.setName("HilfeButton");
	}
}
