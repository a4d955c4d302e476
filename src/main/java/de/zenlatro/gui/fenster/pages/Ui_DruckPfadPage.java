/*
 * Builds the Swing form of a page that manages a list of print paths: a single-selection table in
 * a scroll pane, above a row with an add button and a delete button. The constructor first runs
 * initComponents to create and place everything, then sets a look-and-feel client property on both
 * buttons. The table starts with an empty model, so rows and columns appear only once other code
 * supplies data.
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

public abstract class Ui_DruckPfadPage extends SwingMyPage {

	JScrollPane fm_scrollPane1;

	JTable fm_TableView;

	JPanel fm_panel1;

	JButton fm_NeuButton;

	JButton fm_LoeschenButton;

	public Ui_DruckPfadPage() {
		initComponents();

		// This must come after initComponents, because the buttons are null until it runs.
		// JButton.buttonType is a client property read by the macOS Aqua look and feel.
		fm_NeuButton.putClientProperty("JButton.buttonType", "textured");
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {

		fm_scrollPane1 = new JScrollPane();
		fm_TableView = new JTable();
		fm_panel1 = new JPanel();
		fm_NeuButton = new JButton();
		fm_LoeschenButton = new JButton();

		this.setBorder(null);
		this.setName("this");
		// gap 0 0 removes default gaps, so all spacing comes from the explicit 12apt and 6apt
		// values. The table row grows while the button row keeps its height.
		this.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
				"12apt[100apt,grow,fill]12apt",
				"12apt[100apt,grow,fill]6apt[shrink 0,fill]12apt"));

		fm_scrollPane1
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		fm_scrollPane1.setBorder(new LineBorder(Color.lightGray, 1, true));
		fm_scrollPane1.setName("scrollPane1"); // NOI18N

		// Only one row can be selected at a time, so at most one row is selected when delete is
		// used.
		fm_TableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fm_TableView.setModel(new DefaultTableModel());
		fm_TableView.setName("TableView"); // NOI18N
		fm_scrollPane1.setViewportView(fm_TableView);

		this.add(fm_scrollPane1, "cell 0 0");

		// A non-opaque panel lets the page background show through behind the buttons.
		fm_panel1.setOpaque(false);
		fm_panel1.setName("panel1"); // NOI18N
		// The third column grows and takes the spare width, keeping both buttons at the left; the
		// fourth column holds no component.
		fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3",
				"0[shrink 0,fill]12apt[shrink 0,fill][grow,fill][fill]",
				"[center]"));

		fm_NeuButton.setText("Neuer Druckpfad"); // NOI18N
		fm_NeuButton.setIcon(null); // NOI18N
		fm_NeuButton
				.setToolTipText("<html>F\u00fcgt einen neuen<br />Staffeleintrag hinzu.<br />Der Staffeleintrag<br />wird automatisch<br />richtig einsortiert.</html>"); // NOI18N
		fm_NeuButton.setName("NeuButton"); // NOI18N
		fm_panel1.add(fm_NeuButton, "cell 0 0");

		fm_LoeschenButton.setText("Druckpfad löschen"); // NOI18N
		fm_LoeschenButton.setIcon(null); // NOI18N
		fm_LoeschenButton
				.setToolTipText("<html>L\u00f6scht den ausgew\u00e4hlten<br />Staffeleintrag, ohne die<br />Reihenfolge der Staffeln<br />zu ver\u00e4ndern.</html>"); // NOI18N
		fm_LoeschenButton.setName("LoeschenButton"); // NOI18N
		fm_panel1.add(fm_LoeschenButton, "cell 1 0");

		this.add(fm_panel1, "cell 0 1");
	}

}
