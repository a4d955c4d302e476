/*
 * Defines an abstract split pane. Its left side is a single-selection list in a vertically
 * scrolling panel, and its right side is a card-layout StackPanel that starts with only a
 * placeholder label under the key card1. The constructor builds the whole component tree, so every
 * protected field is set once super() returns. Subclasses can then fill the list and add cards to
 * the stack.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_AuswertungStackPage extends JSplitPane {

	public Ui_AuswertungStackPage() {
		initComponents();
	}

	private void initComponents() {
		fm_panel3 = new JPanel();
		fm_scrollPane2 = new JScrollPane();
		fm_KontenActionList = new JList();
		fm_StackPanel = new StackPanel();
		fm_label1 = new JLabel();

		//======== this ========
		setBackground(new Color(0xeeeef5));
		setName("this");

		//======== panel3 ========
		{
			fm_panel3.setBackground(new Color(0xeeeef5));
			// JSplitPane places its divider from the left component's preferred size, so this 280
			// px width sets where the divider first appears.
			fm_panel3.setPreferredSize(new Dimension(280, 163));
			fm_panel3.setName("panel3");
			fm_panel3.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"[250apt,grow,fill]",
				// rows
				"[grow,fill]"));

			//======== scrollPane2 ========
			{
				// With no horizontal scroll bar, list cells must fit the viewport width, which is
				// why the prototype below fixes its body width at 160px.
				fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane2.setDoubleBuffered(true);
				fm_scrollPane2.setOpaque(false);
				fm_scrollPane2.setBorder(null);
				fm_scrollPane2.setName("scrollPane2");

				//---- KontenActionList ----
				fm_KontenActionList.setDoubleBuffered(true);
				fm_KontenActionList.setBackground(new Color(0xeeeef5));
				fm_KontenActionList.setBorder(null);
				fm_KontenActionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				fm_KontenActionList.setRequestFocusEnabled(false);
				// The list sizes every cell from this single prototype value instead of measuring
				// each item, so all rows get the height of this two-paragraph HTML text.
				fm_KontenActionList.setPrototypeCellValue("<html><body style=\\\"width:160px;\\\"><p style=\\\"font-weight:bold;font-size:1.1em;margin-bottom:3px;\\\">Nicht kontierte Buchungen</p><p style=\\\"color:#808080\\\">Eine Summen- und Salden\u00fcbersicht \u00fcber verschiedene Kontengruppen f\u00fcr einen einstellbaren Zeitraum des Buchungsjahrs.</p></body></html>");
				fm_KontenActionList.setVisibleRowCount(4);
				fm_KontenActionList.setName("KontenActionList");
				fm_scrollPane2.setViewportView(fm_KontenActionList);
			}
			fm_panel3.add(fm_scrollPane2, "cell 0 0");
		}
		setLeftComponent(fm_panel3);

		//======== StackPanel ========
		{
			fm_StackPanel.setName("StackPanel");
			fm_StackPanel.setLayout(new CardLayout());

			//---- label1 ----
			fm_label1.setText("text");
			fm_label1.setName("label1");
			// CardLayout first shows the earliest added card, so this label stays visible until
			// another card is shown.
			fm_StackPanel.add(fm_label1, "card1");
		}
		setRightComponent(fm_StackPanel);
	}

	protected JPanel fm_panel3;
	protected JScrollPane fm_scrollPane2;
	protected JList fm_KontenActionList;
	protected StackPanel fm_StackPanel;
	protected JLabel fm_label1;
}
