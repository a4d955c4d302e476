/*
 * Lays out an abstract form page with a borderless table in a vertical-only scroll pane, above a
 * row of three buttons: Übernehmen, Vorschlag and Abbruch. The constructor builds everything
 * through initComponents. No listeners or table data are attached here, so the table starts with
 * an empty model and the buttons do nothing until other code wires them up through the
 * package-private fields.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Grafische Bearbeitung im Form-Designer
 *
 */
public abstract class Ui_AbrechnungAuswahlDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;


	public Ui_AbrechnungAuswahlDialog() {
		initComponents();
		 
 
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_ContentPanel = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_listView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_pushButton = new JButton();
		fm_pushButton_2 = new JButton();
		fm_pushButton_3 = new JButton();
		
		//======== this ========
		setName("this");
		setLayout(new BorderLayout());
		
		//======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setMinimumSize(new Dimension(436, 400));
			fm_ContentPanel.setName("ContentPanel");
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				"24apt[390apt,grow,fill]24apt",
				"24apt[grow,fill]24apt"
			));
			
			//======== scrollPane1 ========
			{
				fm_scrollPane1.setOpaque(false);
				fm_scrollPane1.setPreferredSize(new Dimension(454, 250));
				// With no horizontal scroll bar, the table's columns are fitted into the viewport
				// width instead of scrolling sideways.
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");
				
				//---- listView ----
				fm_listView.setModel(new DefaultTableModel());
				fm_listView.setShowHorizontalLines(false);
				fm_listView.setShowVerticalLines(false);
				fm_listView.setName("listView");
				fm_scrollPane1.setViewportView(fm_listView);
			}
			// The content panel has a single growing, filling cell, so the scroll pane takes all
			// space left between the 24apt margins.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 0");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);
		
		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Four columns: Übernehmen sits in column 0 on the left. Column 1 stays empty and
			// grows, which pushes Vorschlag (column 2) and Abbruch (column 3) to the right, with a
			// fixed 24apt gap before Abbruch.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				"24apt[shrink 0,fill][102apt,grow,fill][shrink 0,fill]24apt[102apt,shrink 0,fill]24apt",
				"[24apt,shrink 0,fill]6apt"
			));
			
			//---- pushButton ----
			fm_pushButton.setText("\u00dcbernehmen");
			fm_pushButton.setToolTipText("<html>\u00dcbernimmt die ausgew\u00e4hlten<br />abrechenbaren Eintr\u00e4ge.</html>");
			fm_pushButton.setName("pushButton");
			fm_ButtonPanel.add(fm_pushButton, "cell 0 0");
			
			//---- pushButton_2 ----
			fm_pushButton_2.setText("Vorschlag");
			// Only this button sets an explicit action command. The other two fall back to their
			// text, so a listener comparing commands sees Übernehmen and Abbruch for them.
			fm_pushButton_2.setActionCommand("Vorschlag");
			fm_pushButton_2.setToolTipText("<html>Schl\u00e4gt die nicht ausgew\u00e4hlten<br />Dokumente zur Auswahl vor.</html>");
			fm_pushButton_2.setName("pushButton_2");
			fm_ButtonPanel.add(fm_pushButton_2, "cell 2 0");
			
			//---- pushButton_3 ----
			fm_pushButton_3.setText("Abbruch");
			fm_pushButton_3.setToolTipText("<html>Bricht diesen Dialog ab, es<br />werden keine \u00c4nderungen<br />\u00fcbernommen.</html>");
			fm_pushButton_3.setName("pushButton_3");
			fm_ButtonPanel.add(fm_pushButton_3, "cell 3 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	} 
	
	/**
	 * Package-private so code in this package can attach listeners and data; subclasses in other
	 * packages cannot reach these fields.
	 */
	JPanel fm_ContentPanel;
	JScrollPane fm_scrollPane1;
	JTable fm_listView;
	JPanel fm_ButtonPanel;
	JButton fm_pushButton;
	JButton fm_pushButton_2;
	JButton fm_pushButton_3;
}
