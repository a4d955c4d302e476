/*
 * Builds a frame that shows receipts in a table, with Öffnen on the left and Zuordnen and Aufheben
 * on the right beneath it. The content pane receives only that table panel. A separate toolbar
 * panel holds year, month, text and amount filters and a receipt selection combo; it is assembled
 * into its own public field after the frame has been packed. No listeners or models are set, and
 * all fields are public, so callers wire the controls directly.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JPopTextField;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings("serial")
public class Ui_BelegSideWindow extends JFrame
{
	public JPanel fm_panel1;
	public JScrollPane fm_scrollPane1;
	public JTable fm_BelegView;
	public JPanel fm_panel2;
	public JButton fm_OpenButton;
	public JButton fm_AddButton;
	public JButton fm_RemoveButton;
	public ZenlatroToolbarPanel fm_ToolbarPanel;
	public JLabel fm_label12;
	public JComboBox fm_JahrCombo;
	public JLabel fm_laber12;
	public JInfoTextField fm_textFilter;
	public JLabel fm_label14;
	public JComboBox fm_MonatCombo;
	public JLabel fm_label16;
	public JPopTextField fm_VonBetrag;
	public ZenlatroSVGButton fm_DeleteButton;
	public JComboBox fm_BelegeCombo;

	/**
	 * The frame is packed and positioned but not made visible here.
	 */
	public Ui_BelegSideWindow()
	{
		initComponents();
	}

	private void initComponents()
	{
		fm_panel1 = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_BelegView = new JTable();
		fm_panel2 = new JPanel();
		fm_OpenButton = new JButton();
		fm_AddButton = new JButton();
		fm_RemoveButton = new JButton();
		fm_ToolbarPanel = new ZenlatroToolbarPanel();
		fm_label12 = new JLabel();
		fm_JahrCombo = new JComboBox();
		fm_laber12 = new JLabel();
		fm_textFilter = new JInfoTextField();
		fm_label14 = new JLabel();
		fm_MonatCombo = new JComboBox();
		fm_label16 = new JLabel();
		fm_VonBetrag = new JPopTextField();
		fm_DeleteButton = new ZenlatroSVGButton();
		fm_BelegeCombo = new JComboBox();

		//======== this ========
		setName("this");
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// The table row takes all spare height; the button row keeps its natural height.
			fm_panel1.setLayout(new MigLayout(
				"hidemode 3",
				// columns
				"12apt[grow,fill]12apt",
				// rows
				"12apt[grow,fill]6apt[]12apt"));

			//======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_BelegView ----
				fm_BelegView.setName("BelegView");
				fm_scrollPane1.setViewportView(fm_BelegView);
			}
			fm_panel1.add(fm_scrollPane1, "cell 0 0");

			//======== fm_panel2 ========
			{
				fm_panel2.setName("panel2");
				// Column 1 is empty and grows, keeping Öffnen at the left edge and pushing
				// Zuordnen and Aufheben to the right.
				fm_panel2.setLayout(new MigLayout(
					"hidemode 3",
					// columns
					"0[fill]6apt[grow,fill]6apt[shrink 0,fill]6apt[fill]0",
					// rows
					"0[shrink 0]0"));

				//---- fm_OpenButton ----
				fm_OpenButton.setText("Öffnen");
				fm_OpenButton.setName("OpenButton");
				fm_panel2.add(fm_OpenButton, "cell 0 0");

				//---- fm_AddButton ----
				fm_AddButton.setText("Zuordnen");
				fm_AddButton.setName("AddButton");
				fm_panel2.add(fm_AddButton, "cell 2 0");

				//---- fm_RemoveButton ----
				fm_RemoveButton.setText("Aufheben");
				fm_RemoveButton.setName("RemoveButton");
				fm_panel2.add(fm_RemoveButton, "cell 3 0");
			}
			fm_panel1.add(fm_panel2, "cell 0 1");
		}
		contentPane.add(fm_panel1, BorderLayout.CENTER);
		// Sizes the frame to the content pane's preferred size at this point, which holds only the
		// table panel; components added afterwards do not count toward the packed size.
		pack();
		// A frame built with the no-argument constructor has no owner, so getOwner returns null
		// and the frame is centred on the screen.
		setLocationRelativeTo(getOwner());

		//======== fm_ToolbarPanel ========
		{
			fm_ToolbarPanel.setName("ToolbarPanel");
			// Columns: label, 120apt control, label, 120apt control, then a growing column 4
			// before the 12apt right margin. The first row is centred and kept from shrinking.
			fm_ToolbarPanel.setLayout(new MigLayout(
				"hidemode 3",
				// columns
				"12apt[fill]6apt[120apt,fill]12apt[fill]6apt[120apt,fill]6apt[grow,fill]12apt",
				// rows
				"6apt[shrink 0,center]3apt[]6apt"));

			//---- fm_label12 ----
			fm_label12.setText("Jahr:");
			fm_label12.setName("label12");
			fm_ToolbarPanel.add(fm_label12, "cell 0 0");

			//---- fm_JahrCombo ----
			fm_JahrCombo.setName("JahrCombo");
			fm_ToolbarPanel.add(fm_JahrCombo, "cell 1 0");

			//---- fm_laber12 ----
			fm_laber12.setText("Belegtext:");
			fm_laber12.setName("laber12");
			fm_ToolbarPanel.add(fm_laber12, "cell 2 0");

			//---- fm_textFilter ----
			fm_textFilter.setDeleteButton(true);
			fm_textFilter.setName("textFilter");
			// Spans columns 3 and 4, so the text filter reaches the growing column and stretches
			// with the toolbar.
			fm_ToolbarPanel.add(fm_textFilter, "cell 3 0 2 1");

			//---- fm_label14 ----
			fm_label14.setText("Monat: ");
			fm_label14.setName("label14");
			fm_ToolbarPanel.add(fm_label14, "cell 0 1");

			//---- fm_MonatCombo ----
			fm_MonatCombo.setName("MonatCombo");
			fm_ToolbarPanel.add(fm_MonatCombo, "cell 1 1");

			//---- fm_label16 ----
			fm_label16.setText("Betrag:");
			fm_label16.setName("label16");
			fm_ToolbarPanel.add(fm_label16, "cell 2 1");

			//---- fm_VonBetrag ----
			fm_VonBetrag.setName("VonBetrag");
			// Only the fixed 120apt column 3, so the amount field does not grow.
			fm_ToolbarPanel.add(fm_VonBetrag, "cell 3 1");

			//---- fm_DeleteButton ----
			fm_DeleteButton.setHorizontalAlignment(SwingConstants.LEFT);
			fm_DeleteButton.setRequestFocusEnabled(false);
			fm_DeleteButton.setFocusPainted(false);
			fm_DeleteButton.setFocusable(false);
			fm_DeleteButton.setFont(new Font("SansSerif", Font.PLAIN, 10));
			fm_DeleteButton.setIcon(null);
			fm_DeleteButton.setEnabledUri("tool/DeleteRegular.svg");
			fm_DeleteButton.setWidthFactor(1.0F);
			fm_DeleteButton.setNoText(true);
			fm_DeleteButton.setHooverUri("tool/DeleteHover.svg");
			fm_DeleteButton.setPressedUri("tool/DeletePressed.svg");
			fm_DeleteButton.setIconHeight(22);
			fm_DeleteButton.setIconWidth(22);
			fm_DeleteButton.setName("DeleteButton");
			// Shares cell 4 1 with the receipt combo. Neither grows horizontally, so this button
			// stays aligned left next to the amount field and the combo stays aligned right at a
			// fixed 120apt, with the free space of the growing column between them.
			fm_ToolbarPanel.add(fm_DeleteButton, "cell 4 1,alignx left,growx 0");

			//---- fm_BelegeCombo ----
			fm_BelegeCombo.setName("BelegeCombo");
			fm_ToolbarPanel.add(fm_BelegeCombo, "cell 4 1,alignx right,growx 0,width 120apt");
		}
	}
}
