/*
 * Builds a top-level window for print jobs: a title toolbar, a split pane with a job table on the
 * left and a job content table on the right, and a button row to close, delete, print and confirm.
 * The constructor prepares the root pane and background, and then initComponents creates, places,
 * packs and positions everything. Only after that step are the toolbar set up, the window dragger
 * installed and the buttons given client properties, because those fields are null until
 * initComponents runs. Fields are protected, and no actions or table models are set here.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.helper.NewMacUtils;
import de.zenlatro.swing.helper.SwingBasic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PrintJobDialog extends JFrame {
	// AUTO_GEN::fields
	protected JPanel fm_JobPanel;
	protected ZenlatroToolbarPanel fm_Toolbar;
	protected JLabel fm_Titel;
	protected JSplitPane fm_AutoSplitPane;
	protected JScrollPane fm_scrollPane1;
	protected JTable fm_PrintJobTable;
	protected JScrollPane fm_scrollPane2;
	protected JTable fm_JobContentTable;
	protected JPanel fm_panel1;
	protected JButton fm_CloseButton;
	protected JButton fm_DeleteButton;
	protected JButton fm_PrintButton;
	protected JButton fm_ConfirmButton;

	public Ui_PrintJobDialog() {



		NewMacUtils.makeMacTitle(getRootPane());
		setBackground(SwingBasic.GetPropertyColor("Dialog.background.color"));
		
		initComponents();
		
		NewMacUtils.makeMacToolbar(fm_Toolbar);
		fm_Toolbar.InstallWindowDragger(this);

		fm_CloseButton.putClientProperty("JButton.buttonType", "textured");

		fm_DeleteButton.putClientProperty("JButton.buttonType", "textured");

		fm_PrintButton.putClientProperty("JButton.buttonType", "textured");

		fm_ConfirmButton.putClientProperty("JButton.buttonType", "textured");
	}

	// AUTO_GEN::initComponents
	private void initComponents() {
		fm_JobPanel = new JPanel();
		fm_Toolbar = new ZenlatroToolbarPanel();
		fm_Titel = new JLabel();
		fm_AutoSplitPane = new JSplitPane();
		fm_scrollPane1 = new JScrollPane();
		fm_PrintJobTable = new JTable();
		fm_scrollPane2 = new JScrollPane();
		fm_JobContentTable = new JTable();
		fm_panel1 = new JPanel();
		fm_CloseButton = new JButton();
		fm_DeleteButton = new JButton();
		fm_PrintButton = new JButton();
		fm_ConfirmButton = new JButton();

		// ======== this ========
		setBackground((Color) null);
		setName("this");
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		// ======== fm_JobPanel ========
		fm_JobPanel.setBorder(null);
		fm_JobPanel.setBackground((Color) null);
		fm_JobPanel.setName("JobPanel");
		// There are three columns: 12apt margin cells on each side and a central column of at
		// least 392apt that takes all extra width. The toolbar spans all three and reaches the
		// window edges, while the split pane and buttons stay in the center column. The rows are a
		// 32apt toolbar, the growing table row, the button row and a final 10-pixel row, with 6apt
		// and 12apt gaps between them.
		fm_JobPanel.setLayout(new MigLayout("insets 0,hidemode 3",
				"0[12apt,shrink 0,fill]0[392apt:n,grow,fill]0[12apt,shrink 0,fill]0",
				"0[32apt,shrink 0,fill]6apt[grow,fill]12apt[shrink 0,center]12apt[10,center]"));

		// ======== fm_Toolbar ========
		fm_Toolbar.setBorder(null);
		fm_Toolbar.setBackground((Color) null);
		fm_Toolbar.setOpaque(false);
		fm_Toolbar.setInheritsPopupMenu(true);
		fm_Toolbar.setName("Toolbar");
		// A single growing, centered column keeps the title in the middle of the toolbar at any
		// width.
		fm_Toolbar.setLayout(new MigLayout("insets 0,hidemode 3", "[grow,center]", "0[shrink 0,fill]0"));

		// ---- fm_Titel ----
		fm_Titel.setText("Übersicht über alle Druckaufträge"); //$NON-NLS-1$
		// The title keeps its font style, adds bold and is one point larger than the default, so
		// 13 becomes 14.
		fm_Titel.setFont(fm_Titel.getFont().deriveFont(fm_Titel.getFont().getStyle() | Font.BOLD,
				fm_Titel.getFont().getSize() + 1f));
		fm_Titel.setHorizontalAlignment(SwingConstants.CENTER);
		fm_Titel.setForeground(new Color(0x2c5878));
		fm_Titel.setBackground((Color) null);
		fm_Titel.setName("Titel"); //$NON-NLS-1$
		fm_Toolbar.add(fm_Titel, "cell 0 0"); //$NON-NLS-1$

		fm_JobPanel.add(fm_Toolbar, "cell 0 0 3 1");

		// ======== fm_AutoSplitPane ========
		fm_AutoSplitPane.setResizeWeight(0.5);
		fm_AutoSplitPane.setBorder(null);
		fm_AutoSplitPane.setName("AutoSplitPane");

		// ======== fm_scrollPane1 ========
		fm_scrollPane1.setName("scrollPane1");

		// ---- fm_PrintJobTable ----
		fm_PrintJobTable.setName("PrintJobTable"); //$NON-NLS-1$
		fm_scrollPane1.setViewportView(fm_PrintJobTable);

		// With the resize weight of 0.5 set above, extra width is split evenly between the two
		// tables, so widening the pane by 100 pixels adds 50 to each.
		fm_AutoSplitPane.setLeftComponent(fm_scrollPane1);

		// ======== fm_scrollPane2 ========
		fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		fm_scrollPane2.setName("scrollPane2");

		// ---- fm_JobContentTable ----
		fm_JobContentTable.setName("JobContentTable");
		fm_scrollPane2.setViewportView(fm_JobContentTable);

		// The content table's horizontal scrolling is disabled, so under JTable's default
		// auto-resize mode its columns fit into its half of the split.
		fm_AutoSplitPane.setRightComponent(fm_scrollPane2);

		fm_JobPanel.add(fm_AutoSplitPane, "cell 1 1");

		// ======== fm_panel1 ========
		fm_panel1.setBorder(null);
		fm_panel1.setName("panel1");
		// Close sits alone in column 0. Column 2 is the only growing column and pushes delete,
		// print and confirm to the right, with a 47-pixel spacer column between delete and print.
		fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3", "[fill]0[24,fill]0[6,grow,fill]0[fill]0[47,fill]"
				+ "[fill][fill]", "0[center]0"));

		// ---- fm_CloseButton ----
		fm_CloseButton.setText("Schließen");
		fm_CloseButton.setName("CloseButton"); //$NON-NLS-1$
		fm_panel1.add(fm_CloseButton, "cell 0 0");

		// ---- fm_DeleteButton ----
		fm_DeleteButton.setText("Auftrag löschen"); //$NON-NLS-1$
		fm_DeleteButton.setName("DeleteButton"); //$NON-NLS-1$
		fm_panel1.add(fm_DeleteButton, "cell 3 0");

		// ---- fm_PrintButton ----
		fm_PrintButton.setText("Auftrag drucken"); //$NON-NLS-1$
		fm_PrintButton.setName("PrintButton");
		fm_panel1.add(fm_PrintButton, "cell 5 0");

		// ---- fm_ConfirmButton ----
		fm_ConfirmButton.setText("Ausdruck bestätigen");
		fm_ConfirmButton.setName("ConfirmButton");
		fm_panel1.add(fm_ConfirmButton, "cell 6 0");

		fm_JobPanel.add(fm_panel1, "cell 1 2");

		contentPane.add(fm_JobPanel, BorderLayout.CENTER);
		// pack sizes the frame to the preferred sizes of the layout above. setLocationRelativeTo
		// then centers it on the owner, or on the screen when there is none.
		pack();
		setLocationRelativeTo(getOwner());
	}

}
