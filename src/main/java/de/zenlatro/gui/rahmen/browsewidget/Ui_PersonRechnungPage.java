/*
 * Builds a Swing page that lists invoices for a person in a table, with a row of buttons and a
 * notice label beneath it. The constructor calls initComponents, which creates every component,
 * sets its layout and places it. Only after that does it style the three buttons. The page is
 * abstract and adds no event handling. The components are held in package-visible fields for other
 * code to use.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PersonRechnungPage extends BrowsePage
{
	private static final long serialVersionUID = 1L;
	JPanel fm_RechnungPage;
	JScrollPane fm_scrollPane1;
	JTable fm_RechnungenView;
	JPanel fm_ButtonPanel;
	JButton fm_ListeDruckenButton;
	JPanel fm_panel1;
	JLabel fm_HinweisLabel;
	JButton fm_AkteOeffnenButton;
	JButton fm_RechnungOeffnenButton;
	

	/**
	 * initComponents must run first: the button fields are still null before it, so the
	 * putClientProperty calls would throw a NullPointerException.
	 */
	public Ui_PersonRechnungPage(BrowseWidget parent)
	{
		super(parent);
		initComponents();
		fm_AkteOeffnenButton.putClientProperty("JButton.buttonType", "textured");
		fm_RechnungOeffnenButton.putClientProperty("JButton.buttonType", "textured");
		fm_ListeDruckenButton.putClientProperty("JButton.buttonType", "textured");
	}
	private void initComponents()
	{
		fm_RechnungPage = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_RechnungenView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_ListeDruckenButton = new JButton();
		fm_panel1 = new JPanel();
		fm_HinweisLabel = new JLabel();
		fm_AkteOeffnenButton = new JButton();
		fm_RechnungOeffnenButton = new JButton();
		CellConstraints cc = new CellConstraints();
		this.setBorder(null);
		this.setFont(new Font("SansSerif", Font.PLAIN, 12));
		this.setOpaque(false);
		this.setName("this");
		// One cell with zero insets that grows and fills, so the inner page panel takes all the
		// space this BrowsePage gets.
		setLayout(new MigLayout("insets 0,hidemode 3", "0[grow,fill]0",
				"0[grow,fill]0"));
		fm_RechnungPage.setBorder(null);
		fm_RechnungPage.setName("RechnungPage");
		// Two rows: the table row is at least 231apt and takes all extra height; the button row
		// has shrink 0, so it keeps its preferred height when space is short.
		fm_RechnungPage.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
				"12apt[grow,fill]12apt",
				"6apt[231apt,grow,fill]12apt[shrink 0,center]12apt"));
		fm_scrollPane1.setPreferredSize(new Dimension(74, 400));
		// With no horizontal scroll bar, the table's columns have to fit the viewport width.
		fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		fm_scrollPane1.setName("scrollPane1");
		fm_RechnungenView.setMaximumSize(new Dimension(72, 300));
		fm_RechnungenView.setName("RechnungenView");
		fm_scrollPane1.setViewportView(fm_RechnungenView);
		fm_RechnungPage.add(fm_scrollPane1, "cell 0 0");
		fm_ButtonPanel.setBorder(null);
		fm_ButtonPanel.setName("ButtonPanel");
		// Columns: the print button at its own width, then the notice column (at least 12apt) that
		// takes spare width, then two fixed 120apt buttons with 12apt between them. With hidemode
		// 3, a hidden component takes no space.
		fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				"0[shrink 0,fill]0[12apt:n,grow,fill]0[120apt,shrink 0,fill]12apt[120apt,shrink 0,fill]0",
				"0[shrink 0,center]0"));
		fm_ListeDruckenButton.setText("Übersicht drucken");
		fm_ListeDruckenButton
				.setToolTipText("<html>Druckt eine Übersicht über alle"
						+ "<br />Rechnungen für diese Person.</html>");
		fm_ListeDruckenButton.setName("ListeDruckenButton");
		fm_ButtonPanel.add(fm_ListeDruckenButton, "cell 0 0");
		fm_panel1.setName("panel1");
		// One row holds the label in a 50dlu column that grows with the width of the notice cell.
		fm_panel1.setLayout(new FormLayout("50dlu:grow",
				"pref"));
		fm_HinweisLabel
				.setText("Die Darstellung wurde auf 1.000 begrenzt");
		fm_HinweisLabel.setName("HinweisLabel");
		fm_panel1.add(fm_HinweisLabel, cc.xy(1, 1));
		fm_ButtonPanel.add(fm_panel1, "cell 1 0");
		fm_AkteOeffnenButton.setText("Akte öffnen");
		fm_AkteOeffnenButton.setToolTipText("<html>Öffnet die zur ausgewählten "
				+ "<br />Rechnung gehörende Akte.</html>");
		fm_AkteOeffnenButton.setName("AkteOeffnenButton");
		fm_ButtonPanel.add(fm_AkteOeffnenButton, "cell 2 0");
		fm_RechnungOeffnenButton.setText("Rechnung öffnen");
		fm_RechnungOeffnenButton
				.setToolTipText("<html>Öffnet die ausgewählte Rechnung"
						+ "<br />in der Textverarbeitung.</html>");
		fm_RechnungOeffnenButton
				.setName("RechnungOeffnenButton");
		fm_ButtonPanel.add(fm_RechnungOeffnenButton, "cell 3 0");
		fm_RechnungPage.add(fm_ButtonPanel, "cell 0 1");
		this.add(fm_RechnungPage, "cell 0 0");
	}
}
