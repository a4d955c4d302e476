/*
 * Builds a page with a single-selection table, framed by a rounded light-grey border, and below it
 * a row of two buttons for adding and deleting entries. Their tooltips say new entries are sorted
 * into place automatically and that deleting keeps the order of the remaining entries. The table
 * starts with an empty DefaultTableModel, and no listeners are attached in this code.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ZinsVorlagePage extends SwingMyPage {
	JScrollPane fm_scrollPane1;
	JTable fm_TableView;
	JPanel fm_panel1;
	JButton fm_NeuButton;
	JButton fm_LoeschenButton;

	/**
	 * initComponents must come first, because the buttons are null until it creates them and the
	 * property calls below would fail.
	 */
	public Ui_ZinsVorlagePage() {
		initComponents();
		/* Neue und löschen Buttons */
		fm_NeuButton.putClientProperty("JButton.buttonType", "textured");
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		fm_scrollPane1 = new JScrollPane();
		fm_TableView = new JTable();
		fm_panel1 = new JPanel();
		fm_NeuButton = new JButton();
		fm_LoeschenButton = new JButton();

		//======== this ========
		setBorder(null);
		setName("this");
		// With insets and gaps at zero, only the 12apt margins written into the specs space the
		// page. The single column is at least 100apt and grows and fills. The table row grows,
		// then come a 6apt gap and a button row marked shrink 0, so the buttons keep their height
		// when the window gets short. hidemode 3 makes hidden components take no space.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			"12apt[100apt,grow,fill]12apt",
			"12apt[100apt,grow,fill]6apt[shrink 0,fill]12apt"));

		//======== scrollPane1 ========
		{
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			// The third argument of LineBorder turns on rounded corners for the 1-pixel grey
			// frame.
			fm_scrollPane1.setBorder(new LineBorder(Color.lightGray, 1, true));
			fm_scrollPane1.setName("scrollPane1");

			//---- TableView ----
			fm_TableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			fm_TableView.setModel(new DefaultTableModel());
			fm_TableView.setName("TableView");
			fm_scrollPane1.setViewportView(fm_TableView);
		}
		add(fm_scrollPane1, "cell 0 0");

		//======== panel1 ========
		{
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			// The leading 0 keeps the first button flush with the table's left edge and 12apt
			// separates the two buttons. shrink 0 keeps the buttons from being narrowed.
			fm_panel1.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				"0[shrink 0,fill]12apt[shrink 0,fill]",
				"[center]"));

			//---- NeuButton ----
			fm_NeuButton.setText("Neuer Eintrag");
			fm_NeuButton.setIcon(null);
			fm_NeuButton.setToolTipText("<html>F\u00fcgt einen neuen<br />Staffeleintrag hinzu.<br />Der Staffeleintrag<br />wird automatisch<br />richtig einsortiert.</html>");
			fm_NeuButton.setName("NeuButton");
			fm_panel1.add(fm_NeuButton, "cell 0 0");

			//---- LoeschenButton ----
			fm_LoeschenButton.setText("Eintrag l\u00f6schen");
			fm_LoeschenButton.setIcon(null);
			fm_LoeschenButton.setToolTipText("<html>L\u00f6scht den ausgew\u00e4hlten<br />Staffeleintrag, ohne die<br />Reihenfolge der Staffeln<br />zu ver\u00e4ndern.</html>");
			fm_LoeschenButton.setName("LoeschenButton");
			fm_panel1.add(fm_LoeschenButton, "cell 1 0");
		}
		// Row 1 puts the panel below the table. Because the column fills, the panel spans the full
		// width while the buttons stay at its left.
		add(fm_panel1, "cell 0 1");
	}
}
