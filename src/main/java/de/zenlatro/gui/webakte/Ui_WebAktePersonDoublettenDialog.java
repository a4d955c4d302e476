/*
 * Builds the abstract Swing page for choosing among duplicate persons: an HTML explanation label
 * above a scrollable table, and below them a button row holding a help button and a cancel button.
 * The constructor first creates and lays out every widget in initComponents, then sets button
 * client properties. The widget fields have package access, so a subclass in this package can bind
 * its own controls to them.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so only subclasses are instantiated; this class provides the widgets and layout but no
 * event handling.
 */
public abstract class Ui_WebAktePersonDoublettenDialog extends SwingMyFramePage
{
	// Private Deklarationen

	private static final long serialVersionUID = 1L;


	// Widget Deklarationen

	//{fm_[Widgetname]}
	JPanel fm_ContentPanel;
	JLabel fm_label1;
	JScrollPane fm_scrollPane1;
	/**
	 * The table starts with JTable's default empty model, and nothing here fills it.
	 */
	JTable fm_DoublettenView;
	JPanel fm_ButtonPanel;
	JButton fm_HilfeButton;
	JButton fm_AbbruchButton;
	//{/fm_}

	// Konstruktor

	public Ui_WebAktePersonDoublettenDialog()
	{
		// Must run first: the widget fields are null until initComponents creates them, so setting
		// client properties earlier would throw a NullPointerException.
		initComponents();
		// Code nach initComponents

		fm_HilfeButton.putClientProperty("JButton.buttonType", "help");
		// Client properties are only stored on the button; a look and feel that recognizes the
		// "JButton.buttonType" key may change its appearance, and others ignore it.
		fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
	}

	// Designer

	private void initComponents()
	{
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_ContentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_DoublettenView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_HilfeButton = new JButton();
		fm_AbbruchButton = new JButton();

		//======== this ========
		setName("this");
		// BorderLayout gives the centre content all remaining space, while the south button row
		// keeps its preferred height.
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// One column with 12apt margins on each side and a 668apt preferred width that grows,
			// giving 692apt of preferred width in total. The label row is 68apt and does not
			// shrink; the table row takes any extra height; 6apt gaps separate the rows.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				/* columns */"12apt[668apt,grow,fill]12apt",
				/* rows */"12apt[68apt,shrink 0,fill]6apt[grow,fill]6apt"));

			//---- label1 ----
			fm_label1.setText("<html><p style=\"margin:0;font-size:0.95em;color:#606060\">E-Consult hat eine oder mehrere Personen mit \u00e4hnlichem E-Mail gefunden. Bitte entscheiden Sie, ob eine bereits <span style=\"color:#304050;font-weight:bold;\">vorhandene E-Consult Person \u00fcbernommen</span> oder eine <span style=\"color:#304050;font-weight:bold;\">neue Person von Zenlatro mit anderen E-Mail angelegt</span> werden soll. </p></html>");
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 0 0");

			//======== fm_scrollPane1 ========
			{
				// The scroll pane never shows a horizontal scrollbar, so only vertical scrolling
				// is offered.
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_DoublettenView ----
				fm_DoublettenView.setPreferredScrollableViewportSize(new Dimension(350, 250));
				fm_DoublettenView.setName("DoublettenView");
				// Placing the table in the viewport lets the table show its header row as the
				// scroll pane's column header.
				fm_scrollPane1.setViewportView(fm_DoublettenView);
			}
			// Row 1 is the growing row, so extra dialog height goes to the table.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Column 1 grows and stays empty, which keeps the help button at the left edge and
			// pushes the 81apt cancel column to the right edge.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				/* columns */"12apt[shrink 0,center]0[grow,fill]0[81apt,shrink 0,fill]12apt",
				/* rows */"6apt[shrink 0,center]12apt"));

			//---- fm_HilfeButton ----
			fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
			fm_HilfeButton.setIcon(null);
			fm_HilfeButton.setText("?");
			fm_HilfeButton.setName("HilfeButton");
			fm_ButtonPanel.add(fm_HilfeButton, "cell 0 0");

			//---- fm_AbbruchButton ----
			fm_AbbruchButton.setText("Abbruch");
			fm_AbbruchButton.setToolTipText("<html>Der Vorgang wird abgebrochen,<br />alle bisherigen Eingaben und<br />\u00c4nderungen gehen verloren.</html>");
			fm_AbbruchButton.setName("AbbruchButton");
			fm_ButtonPanel.add(fm_AbbruchButton, "cell 2 0");
		}
		// Sits in the south region, beneath the content panel.
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

}
