/*
 * Builds the receipt page as a split pane. The left side is a single-selection action list in a
 * scroll pane. The right side stacks three things: a two-row filter bar (year, month, receipt
 * text, amount, cost type, preview and sort toggles), a receipt table, and a row of command
 * buttons. Only layout and static properties are set here; no listeners, models or list data are
 * attached. The fields are protected, so subclasses and classes in this package can reach every
 * control.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JPopTextField;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings("serial")
public class Ui_BelegPage extends JSplitPane
{
	/**
	 * Left side of the split; its preferred size of 280 by 163 is what this side asks for before
	 * the divider is moved.
	 */
	protected JPanel fm_ActionPanel;
	protected JScrollPane fm_ActionScrollPane;
	protected JList fm_BelegActionList;
	protected JPanel fm_BelegPanel;
	protected JPanel fm_panel1;
	protected JLabel fm_label1;
	protected JComboBox fm_JahrCombo;
	protected JLabel fm_label3;
	protected JInfoTextField fm_textFilter;
	protected JLabel fm_label5;
	protected JComboBox fm_KostenartCombo;
	protected JCheckBox fm_VorschauCheck;
	protected JLabel fm_label2;
	protected JComboBox fm_MonatCombo;
	protected JLabel fm_label4;
	protected JPanel fm_panel2;
	protected JPopTextField fm_VonBetrag;
	protected ZenlatroSVGButton fm_DeleteButton;
	protected JCheckBox fm_SortCheck;
	protected JScrollPane fm_BelegTableScrollPane;
	protected JTable fm_BelegTable;
	protected JPanel fm_ButtonPanel;
	protected JButton fm_ImportButton;
	protected ZenlatroSVGButton fm_RefreshButton;
	protected JButton fm_BearbeitenButton;
	protected JButton fm_OpenButton;
	protected JButton fm_LoeschenButton;
	protected JButton fm_SpamLoeschenButton;
	protected JButton fm_ZurBuchungButton;
	protected JButton fm_BezahlenButton;
	protected JButton fm_AusführenButton;
	protected ZenlatroSVGButton fm_PopupButton;

	/**
	 * Every component is created here, so no field is null once the constructor returns.
	 */
	public Ui_BelegPage()
	{
		initComponents();
	}

	/**
	 * All components are created first and only then configured and nested, because the
	 * configuration blocks dereference the fields and would throw on any field still unassigned.
	 */
	private void initComponents()
	{
		fm_ActionPanel = new JPanel();
		fm_ActionScrollPane = new JScrollPane();
		fm_BelegActionList = new JList();
		fm_BelegPanel = new JPanel();
		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_JahrCombo = new JComboBox();
		fm_label3 = new JLabel();
		fm_textFilter = new JInfoTextField();
		fm_label5 = new JLabel();
		fm_KostenartCombo = new JComboBox();
		fm_VorschauCheck = new JCheckBox();
		fm_label2 = new JLabel();
		fm_MonatCombo = new JComboBox();
		fm_label4 = new JLabel();
		fm_panel2 = new JPanel();
		fm_VonBetrag = new JPopTextField();
		fm_DeleteButton = new ZenlatroSVGButton();
		fm_SortCheck = new JCheckBox();
		fm_BelegTableScrollPane = new JScrollPane();
		fm_BelegTable = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_ImportButton = new JButton();
		fm_RefreshButton = new ZenlatroSVGButton();
		fm_BearbeitenButton = new JButton();
		fm_OpenButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_SpamLoeschenButton = new JButton();
		fm_ZurBuchungButton = new JButton();
		fm_BezahlenButton = new JButton();
		fm_AusführenButton = new JButton();
		fm_PopupButton = new ZenlatroSVGButton();

		// Same colour as the action panel and action list, so the left side shows as one surface.
		setBackground(new Color(0xeeeef5));
		setName("this");

		// ======== fm_ActionPanel ========
		{
			fm_ActionPanel.setBackground(new Color(0xeeeef5));
			fm_ActionPanel.setPreferredSize(new Dimension(280, 163));
			fm_ActionPanel.setName("ActionPanel");
			// With insets 0 the scroll pane fills the panel edge to edge; hidemode 3 gives hidden
			// components no space and no surrounding gaps.
			fm_ActionPanel.setLayout(new MigLayout("insets 0,hidemode 3",
				// columns
				"[250apt,grow,fill]",
				// rows
				"[grow,fill]"));

			// ======== fm_ActionScrollPane ========
			{
				// Rows get their width from the prototype value below, so horizontal scrolling is
				// switched off rather than letting wide rows scroll sideways.
				fm_ActionScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_ActionScrollPane.setDoubleBuffered(true);
				fm_ActionScrollPane.setOpaque(false);
				fm_ActionScrollPane.setBorder(null);
				fm_ActionScrollPane.setName("ActionScrollPane");

				// ---- fm_BelegActionList ----
				fm_BelegActionList.setDoubleBuffered(true);
				fm_BelegActionList.setBackground(new Color(0xeeeef5));
				fm_BelegActionList.setBorder(null);
				fm_BelegActionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				fm_BelegActionList.setRequestFocusEnabled(false);
				// Every cell takes the fixed width and height this two-paragraph HTML sample
				// renders to, so rows are not measured one by one; entries whose text renders
				// larger than the sample are clipped to that size.
				fm_BelegActionList.setPrototypeCellValue("<html><body style=\\\"width:160px;\\\"><p style=\\\"font-weight:bold;font-size:1.1em;margin-bottom:3px;\\\">Nicht kontierte Buchungen</p><p style=\\\"color:#808080\\\">Eine Summen- und Saldenübersicht über verschiedene Kontengruppen für einen einstellbaren Zeitraum des Buchungsjahrs.</p></body></html>");
				// Four rows of the prototype's height make up the list's preferred viewport
				// height.
				fm_BelegActionList.setVisibleRowCount(4);
				fm_BelegActionList.setName("BelegActionList");
				fm_ActionScrollPane.setViewportView(fm_BelegActionList);
			}
			fm_ActionPanel.add(fm_ActionScrollPane, "cell 0 0");
		}
		setLeftComponent(fm_ActionPanel);

		// ======== fm_BelegPanel ========
		{
			fm_BelegPanel.setName("BelegPanel");
			// The filter bar row never shrinks, the table row takes all spare height, and the
			// button row keeps its height and centres its content; 12apt margins surround the
			// whole, 6apt separates the rows.
			fm_BelegPanel.setLayout(new MigLayout("insets 0,hidemode 3",
				// columns
				"12apt[grow,fill]12apt",
				// rows
				"12apt[shrink 0,fill]6apt[grow,fill]6apt[shrink 0,center]12apt"));

			// ======== fm_panel1 ========
			{
				fm_panel1.setName("panel1");
				// Label and control pairs sit in columns 0–1, 2–3 and 4–5, with columns 3 and 5
				// growing between 150apt and 350apt. Column 6 stays empty and grows, pushing the
				// checkboxes in column 7 to the right edge. The second row leaves columns 4 and 5
				// empty.
				fm_panel1.setLayout(new MigLayout("hidemode 3",
					// columns
					"0[shrink 0,fill]6apt[130apt,shrink 0,fill]24apt" +
					"[shrink 0,fill]3apt[150apt:n:350apt,grow,fill]6apt" +
					"[fill]6apt[150apt:n:350apt,grow,fill]6apt[grow,fill]6apt[shrink 0,fill]0",
					// rows
					"0[shrink 0]3apt[shrink 0]0"));

				// ---- fm_label1 ----
				fm_label1.setText("Jahr:");
				fm_label1.setName("label1");
				fm_panel1.add(fm_label1, "cell 0 0");

				// ---- fm_JahrCombo ----
				fm_JahrCombo.setName("JahrCombo");
				fm_panel1.add(fm_JahrCombo, "cell 1 0");

				// ---- fm_label3 ----
				fm_label3.setText("Belegtext:");
				fm_label3.setName("label3");
				fm_panel1.add(fm_label3, "cell 2 0");

				// ---- fm_textFilter ----
				fm_textFilter.setDeleteButton(true);
				fm_textFilter.setName("textFilter");
				fm_panel1.add(fm_textFilter, "cell 3 0");

				// ---- fm_label5 ----
				fm_label5.setText("Kostenart:");
				fm_label5.setName("label5");
				fm_panel1.add(fm_label5, "cell 4 0");

				// ---- fm_KostenartCombo ----
				fm_KostenartCombo.setName("KostenartCombo");
				fm_panel1.add(fm_KostenartCombo, "cell 5 0");

				// ---- fm_VorschauCheck ----
				fm_VorschauCheck.setText("Belegvorschau");
				fm_VorschauCheck.setName("VorschauCheck");
				// Placed in column 7, skipping the empty spacer column 6.
				fm_panel1.add(fm_VorschauCheck, "cell 7 0");

				// ---- fm_label2 ----
				fm_label2.setText("Monat: ");
				fm_label2.setName("label2");
				fm_panel1.add(fm_label2, "cell 0 1");

				// ---- fm_MonatCombo ----
				fm_MonatCombo.setName("MonatCombo");
				fm_panel1.add(fm_MonatCombo, "cell 1 1");

				// ---- fm_label4 ----
				fm_label4.setText("Betrag:");
				fm_label4.setName("label4");
				fm_panel1.add(fm_label4, "cell 2 1");

				// ======== fm_panel2 ========
				{
					fm_panel2.setName("panel2");
					// The amount field grows between 100apt and 130apt; the delete button follows
					// in its own fixed column, and the pair occupies one cell of the outer bar.
					fm_panel2.setLayout(new MigLayout("hidemode 3",
						// columns
						"0[100apt:n:130apt,grow,fill]3apt[fill]3apt",
						// rows
						"0[shrink 0,fill]0"));

					// ---- fm_VonBetrag ----
					fm_VonBetrag.setName("VonBetrag");
					fm_panel2.add(fm_VonBetrag, "cell 0 0");

					// ---- fm_DeleteButton ----
					fm_DeleteButton.setHorizontalAlignment(SwingConstants.LEFT);
					fm_DeleteButton.setRequestFocusEnabled(false);
					fm_DeleteButton.setFocusPainted(false);
					// Not focusable, so clicking the button leaves keyboard focus where it was,
					// for example in the amount field.
					fm_DeleteButton.setFocusable(false);
					fm_DeleteButton.setFont(new Font("SansSerif", Font.PLAIN, 10));
					fm_DeleteButton.setIcon(new ImageIcon(getClass().getResource("/icons/drucker26.png")));
					fm_DeleteButton.setEnabledUri("tool/DeleteRegular.svg");
					fm_DeleteButton.setWidthFactor(1.0F);
					fm_DeleteButton.setNoText(true);
					fm_DeleteButton.setHooverUri("tool/DeleteHover.svg");
					fm_DeleteButton.setPressedUri("tool/DeletePressed.svg");
					fm_DeleteButton.setIconHeight(22);
					fm_DeleteButton.setIconWidth(22);
					fm_DeleteButton.setName("DeleteButton");
					fm_panel2.add(fm_DeleteButton, "cell 1 0");
				}
				// Sits in column 3 of the second row, directly below the receipt text filter.
				fm_panel1.add(fm_panel2, "cell 3 1");

				// ---- fm_SortCheck ----
				fm_SortCheck.setText("Sortieren");
				fm_SortCheck.setName("SortCheck");
				fm_panel1.add(fm_SortCheck, "cell 7 1");
			}
			fm_BelegPanel.add(fm_panel1, "cell 0 0");

			// ======== fm_BelegTableScrollPane ========
			{
				fm_BelegTableScrollPane.setName("BelegTableScrollPane");

				// ---- fm_BelegTable ----
				fm_BelegTable.setName("BelegTable");
				fm_BelegTableScrollPane.setViewportView(fm_BelegTable);
			}
			fm_BelegPanel.add(fm_BelegTableScrollPane, "cell 0 1");

			// ======== fm_ButtonPanel ========
			{
				fm_ButtonPanel.setName("ButtonPanel");
				// The bar has eleven columns. Column 7 is never filled and grows, splitting the
				// buttons into a left group from Importieren to Buchung anzeigen and a right group
				// of Bezahlen, Nächster Schritt and the menu button. The 32apt gap after column 1
				// sets the import and refresh pair apart from the rest.
				fm_ButtonPanel.setLayout(new MigLayout("hidemode 3",
					// columns
					"0[fill]12apt[shrink 0,fill]32apt[shrink 0,fill]12apt[shrink 0,fill]12apt" +
					"[shrink 0,fill]12apt[fill]12apt[shrink 0,fill]12apt[grow,fill]12apt[fill]12apt" +
					"[shrink 0,fill]12apt[fill]0",
					// rows
					"0[shrink 0]0"));

				// ---- fm_ImportButton ----
				fm_ImportButton.setText("Importieren");
				fm_ImportButton.setName("ImportButton");
				fm_ButtonPanel.add(fm_ImportButton, "cell 0 0");

				// ---- fm_RefreshButton ----
				fm_RefreshButton.setText("text");
				fm_RefreshButton.setNoText(true);
				fm_RefreshButton.setIconHeight(18);
				fm_RefreshButton.setIconWidth(18);
				fm_RefreshButton.setWidthFactor(1.0F);
				fm_RefreshButton.setSVGIconTextGap(0.0F);
				fm_RefreshButton.setEnabledUri("tool/UpdateRegular.svg");
				fm_RefreshButton.setHooverUri("tool/UpdateHover.svg");
				fm_RefreshButton.setPressedUri("tool/UpdatePressed.svg");
				fm_RefreshButton.setToolTipText("Veranlasst das automatische Einlesen \\naus den eingestellten Verzeichnissen.");
				fm_RefreshButton.setName("RefreshButton");
				fm_ButtonPanel.add(fm_RefreshButton, "cell 1 0");

				// ---- fm_BearbeitenButton ----
				fm_BearbeitenButton.setText("Bearbeiten");
				fm_BearbeitenButton.setName("BearbeitenButton");
				fm_ButtonPanel.add(fm_BearbeitenButton, "cell 2 0");

				// ---- fm_OpenButton ----
				fm_OpenButton.setText("Öffnen");
				fm_OpenButton.setName("OpenButton");
				fm_ButtonPanel.add(fm_OpenButton, "cell 3 0");

				// ---- fm_LoeschenButton ----
				fm_LoeschenButton.setText("Löschen");
				fm_LoeschenButton.setName("LoeschenButton");
				fm_ButtonPanel.add(fm_LoeschenButton, "cell 4 0");

				// ---- fm_SpamLoeschenButton ----
				fm_SpamLoeschenButton.setText("Spamordner löschen");
				fm_SpamLoeschenButton.setName("SpamLoeschenButton");
				fm_ButtonPanel.add(fm_SpamLoeschenButton, "cell 5 0");

				// ---- fm_ZurBuchungButton ----
				fm_ZurBuchungButton.setText("Buchung anzeigen");
				fm_ZurBuchungButton.setName("ZurBuchungButton");
				fm_ButtonPanel.add(fm_ZurBuchungButton, "cell 6 0");

				// ---- fm_BezahlenButton ----
				fm_BezahlenButton.setText("Bezahlen");
				fm_BezahlenButton.setName("BezahlenButton");
				// Column 8, so the empty growing column 7 lies between this button and Buchung
				// anzeigen.
				fm_ButtonPanel.add(fm_BezahlenButton, "cell 8 0");

				// ---- fm_AusführenButton ----
				fm_AusführenButton.setText("Nächster Schritt");
				fm_AusführenButton.setName("AusführenButton");
				fm_ButtonPanel.add(fm_AusführenButton, "cell 9 0");

				// ---- fm_PopupButton ----
				fm_PopupButton.setText("text");
				fm_PopupButton.setNoText(true);
				fm_PopupButton.setSVGIconTextGap(0.0F);
				fm_PopupButton.setWidthFactor(1.0F);
				fm_PopupButton.setEnabledUri("tool/MenuBlauHalbTrans.svg");
				fm_PopupButton.setHooverUri("tool/MenuHover.svg");
				fm_PopupButton.setPressedUri("tool/MenuPressed.svg");
				// Hand cursor marks the icon-only menu button as clickable.
				fm_PopupButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_PopupButton.setName("PopupButton");
				fm_ButtonPanel.add(fm_PopupButton, "cell 10 0");
			}
			fm_BelegPanel.add(fm_ButtonPanel, "cell 0 2");
		}
		// Right side of the split, holding filters, table and buttons.
		setRightComponent(fm_BelegPanel);
	}
}
