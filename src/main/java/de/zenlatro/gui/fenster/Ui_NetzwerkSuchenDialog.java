/*
 * Lays out a small panel for entering a network address and port: a bold hint line, a host text
 * field and a port spinner in a nested grid, a separator, and a bottom row with cancel and apply
 * buttons. The constructor only calls initComponents, which builds and places every widget. No
 * listeners are attached, and the port spinner keeps the default JSpinner number model.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;

public class Ui_NetzwerkSuchenDialog extends JPanel
{
	public Ui_NetzwerkSuchenDialog()
	{
		initComponents();
	}
	private void initComponents()
	{
		// construct components
		fm_ContentPanel = new JPanel();
		fm_HinweisLabel = new JLabel();
		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_Host = new JTextField();
		fm_label2 = new JLabel();
		fm_Port = new JSpinner();
		fm_separator2 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_AbbruchButton = new JButton();
		fm_OkButton = new JButton();
		CellConstraints cc = new CellConstraints();
		// adjust layout
		setName("this");
		setLayout(new BorderLayout());
		// ContentPanel
		fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
		fm_ContentPanel.setOpaque(true);
		fm_ContentPanel.setFocusable(false);
		fm_ContentPanel.setName("ContentPanel");
		// Columns are a 9dlu edge, 185dlu of growing content, 3dlu, and a 9dlu edge. Rows are a
		// 6dlu top, the hint (at least 24dlu), a 9dlu gap, the host/port grid, and an 18dlu row
		// for the separator.
		fm_ContentPanel.setLayout(new FormLayout("9dlu, 185dlu:grow, 3dlu, 9dlu", "fill:6dlu, [24dlu,default], 9dlu, default, 18dlu"));
		// ---- HinweisLabel ----
		fm_HinweisLabel.setText("<html>\n<p style=\"color:#284871;font-weight:bold;font-size:1.0em;\">Bitte geben Sie die Netzadresse und den Port ein.</p>\n</html>");
		fm_HinweisLabel.setName("HinweisLabel");
		fm_ContentPanel.add(fm_HinweisLabel, cc.xy(2, 2));
		// ======== panel1 ========
		fm_panel1.setName("panel1");
		fm_panel1.setLayout(new FormLayout("40dlu:grow, $lcgap, [50dlu,default], $lcgap, default:grow", "default, $lgap, default"));
		// ---- label1 ----
		fm_label1.setText("Netzadresse:");
		fm_label1.setForeground(Color.darkGray);
		fm_label1.setName("label1");
		fm_panel1.add(fm_label1, cc.xy(1, 1));
		// ---- Host ----
		fm_Host.setName("Host");
		// Spans columns 3 to 5 (field, gap, growing column), so the host field is wider than the
		// port spinner, which occupies column 3 alone.
		fm_panel1.add(fm_Host, cc.xywh(3, 1, 3, 1));
		// ---- label2 ----
		fm_label2.setText("Port");
		fm_label2.setForeground(Color.darkGray);
		fm_label2.setName("label2");
		fm_panel1.add(fm_label2, cc.xy(1, 3));
		// ---- Port ----
		fm_Port.setName("Port");
		fm_panel1.add(fm_Port, cc.xy(3, 3));
		fm_ContentPanel.add(fm_panel1, cc.xy(2, 4));
		// ---- separator2 ----
		fm_separator2.setName("separator2");
		// Spans columns 2 and 3, so the line also covers the 3dlu column to the right of the
		// content.
		fm_ContentPanel.add(fm_separator2, cc.xywh(2, 5, 2, 1));
		add(fm_ContentPanel, BorderLayout.CENTER);
		// ========== ButtonPanel ==========
		fm_ButtonPanel.setName("ButtonPanel");
		// Column 2 stays empty. The growing column 4 separates Abbruch in column 3 from Übernehmen
		// in column 5, pushing Übernehmen toward the right.
		fm_ButtonPanel.setLayout(new FormLayout("9dlu, left:[12dlu,pref], [40dlu,default], [12dlu,default]:grow, default, 12dlu, 9dlu", "${ButtonPanelRand}, [12dlu,pref], 0dlu, ${ButtonPanelRand}"));
		// ---- AbbruchButton ----
		fm_AbbruchButton.setText("Abbruch");
		fm_AbbruchButton.setName("AbbruchButton");
		fm_ButtonPanel.add(fm_AbbruchButton, cc.xy(3, 2));
		// ---- OkButton ----
		fm_OkButton.setText("Übernehmen");
		fm_OkButton.setName("OkButton");
		fm_ButtonPanel.add(fm_OkButton, cc.xy(5, 2));
		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
	/**
	 * These fields are package-private, so classes in de.zenlatro.gui.fenster can reach them.
	 */
	JPanel fm_ContentPanel;
	JLabel fm_HinweisLabel;
	JPanel fm_panel1;
	JLabel fm_label1;
	JTextField fm_Host;
	JLabel fm_label2;
	JSpinner fm_Port;
	JSeparator fm_separator2;
	JPanel fm_ButtonPanel;
	JButton fm_AbbruchButton;
	JButton fm_OkButton;
}
