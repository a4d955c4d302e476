/*
 * Builds the Swing form of a read-only overview page. At the top are filters for Land, PLZ/Ort,
 * Gerichtsbarkeit and a street exception. Below them, four HTML text panes in a two-by-two grid
 * show the Mahngericht and the first, second and third Instanz, with a single close button at the
 * bottom. Everything is created in initComponents, which the constructor must run before it
 * touches fm_okButton. The class is abstract and attaches no listeners; its package-private fm_
 * fields are how subclasses or other code in the package fill the combos and set the panes' HTML.
 * setName gives each component its field name without the fm_ prefix.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_GerichtUebersichtDialog extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike the page itself, this panel is opaque, so it paints its own background behind the
	 * filters and text panes.
	 */
	JPanel fm_ContentPanel;
	JLabel fm_label1;
	JComboBox fm_LandCombo;
	JLabel fm_label2;
	JTextField fm_PlzEdit;
	JTextField fm_OrtEdit;
	JLabel fm_label3;
	JComboBox fm_RechtswegCombo;
	JLabel fm_AusnahmeLabel;
	JComboBox fm_StrasseCombo;
	ZenlatroSeparator fm_MahngerichtLabel;
	ZenlatroSeparator fm_ZweiteInstanzLabel;
	JScrollPane fm_scrollPane5;
	/**
	 * Each of the four JEditorPanes shows one court level as HTML in its own scroll pane. The pane
	 * numbers don't follow the levels: scrollPane5 holds TextInstanzMahn, scrollPane3 holds
	 * TextInstanz1, scrollPane2 holds TextInstanz2 and scrollPane4 holds TextInstanz3.
	 */
	JEditorPane fm_TextInstanzMahn;
	JScrollPane fm_scrollPane2;
	JEditorPane fm_TextInstanz2;
	ZenlatroSeparator fm_ErsteInstanzLabel;
	ZenlatroSeparator fm_DritteInstanzLabel;
	JScrollPane fm_scrollPane3;
	JEditorPane fm_TextInstanz1;
	JScrollPane fm_scrollPane4;
	JEditorPane fm_TextInstanz3;
	JPanel fm_ButtonPanel;
	JButton fm_okButton;
	JButton fm_HilfeButton;

	public Ui_GerichtUebersichtDialog() {
		this.initComponents();
		// The macOS Aqua look and feel reads this client property to draw a textured button; other
		// look and feels ignore the key.
		fm_okButton.putClientProperty("JButton.buttonType", "textured");
	}

	@SuppressWarnings("unchecked")
	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_LandCombo = new JComboBox();
		fm_label2 = new JLabel();
		fm_PlzEdit = new JTextField();
		fm_OrtEdit = new JTextField();
		fm_label3 = new JLabel();
		fm_RechtswegCombo = new JComboBox();
		fm_AusnahmeLabel = new JLabel();
		fm_StrasseCombo = new JComboBox();
		fm_MahngerichtLabel = new ZenlatroSeparator();
		fm_ZweiteInstanzLabel = new ZenlatroSeparator();
		fm_scrollPane5 = new JScrollPane();
		fm_TextInstanzMahn = new JEditorPane();
		fm_scrollPane2 = new JScrollPane();
		fm_TextInstanz2 = new JEditorPane();
		fm_ErsteInstanzLabel = new ZenlatroSeparator();
		fm_DritteInstanzLabel = new ZenlatroSeparator();
		fm_scrollPane3 = new JScrollPane();
		fm_TextInstanz1 = new JEditorPane();
		fm_scrollPane4 = new JScrollPane();
		fm_TextInstanz3 = new JEditorPane();
		fm_ButtonPanel = new JPanel();
		fm_okButton = new JButton();
		fm_HilfeButton = new JButton();

		//======== this ========
		setBorder(null);
		setName("this");
		// BorderLayout puts the content grid in CENTER, which takes all extra space, and the
		// button row in SOUTH at its preferred height.
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// A 100apt label column and a growing 266apt column form the left half. After a 24apt
			// gap, a 70apt label column and the growing PLZ and Ort columns form the right half.
			// Growth is split by weight: plain grow counts 100, so 200 extra pixels give 100 to
			// column 1, 20 to the PLZ column and 80 to the Ort column. Rows: two filter rows, then
			// a 12apt separator row and a growing 160apt text row, twice. Only the two text rows
			// take extra height.
			fm_ContentPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3", 
					// columns
					"12apt" +
					"[100apt,shrink 0,fill]" +
					"6apt" +
					"[266apt,grow,fill]" +
					"24apt" +
					"[70apt,shrink 0,fill]" +
					"6apt" +
					"[110apt,grow 20,fill]" +
					"6apt" +
					"[180apt,grow 80,fill]" +
					"12apt",
					// rows
					"12apt" +
					"[shrink 0,fill]" +
					"3apt" +
					"[shrink 0,fill]" +
					"3apt" +
					"[12apt,shrink 0,center]" +
					"3apt" +
					"[160apt,grow,fill]" +
					"3apt" +
					"[12apt,shrink 0,center]" +
					"3apt" +
					"[160apt,grow,fill]" +
					"6apt"));

			//---- fm_label1 ----
			fm_label1.setText("Land:");
			fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
			// Colors the label text dark grey, 0x50 in each of red, green and blue; each of the
			// four labels gets the same color.
			fm_label1.setForeground(new Color(0x505050));
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 0 0");

			//---- fm_LandCombo ----
			fm_LandCombo.setFont(fm_LandCombo.getFont().deriveFont(fm_LandCombo.getFont().getSize() - 1f));
			fm_LandCombo.setName("LandCombo");
			fm_ContentPanel.add(fm_LandCombo, "cell 1 0");

			//---- fm_label2 ----
			fm_label2.setText("PLZ / Ort:");
			fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
			fm_label2.setForeground(new Color(0x505050));
			fm_label2.setName("label2");
			// This label sits in column 2, right of the 24apt gap, and heads the right half. The
			// PLZ and Ort fields follow in columns 3 and 4.
			fm_ContentPanel.add(fm_label2, "cell 2 0");

			//---- fm_PlzEdit ----
			fm_PlzEdit.setFont(fm_PlzEdit.getFont().deriveFont(fm_PlzEdit.getFont().getSize() - 1f));
			fm_PlzEdit.setName("PlzEdit");
			fm_ContentPanel.add(fm_PlzEdit, "cell 3 0");

			//---- fm_OrtEdit ----
			fm_OrtEdit.setToolTipText("<html>Geben Sie hier bitte die Anschlussnummer<br />(ohne Apparatnummer) der zu suchenden<br />Telefonnummer ein.</html>");
			fm_OrtEdit.setFont(fm_OrtEdit.getFont().deriveFont(fm_OrtEdit.getFont().getSize() - 1f));
			fm_OrtEdit.setName("OrtEdit");
			fm_ContentPanel.add(fm_OrtEdit, "cell 4 0");

			//---- fm_label3 ----
			fm_label3.setText("Gerichtsbarkeit:");
			fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
			fm_label3.setForeground(new Color(0x505050));
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, "cell 0 1");

			//---- fm_RechtswegCombo ----
			fm_RechtswegCombo.setFont(fm_RechtswegCombo.getFont().deriveFont(fm_RechtswegCombo.getFont().getSize() - 1f));
			fm_RechtswegCombo.setName("RechtswegCombo");
			fm_ContentPanel.add(fm_RechtswegCombo, "cell 1 1");

			//---- fm_AusnahmeLabel ----
			fm_AusnahmeLabel.setText("Ausnahme:");
			fm_AusnahmeLabel.setFont(fm_AusnahmeLabel.getFont().deriveFont(fm_AusnahmeLabel.getFont().getSize() - 1f));
			fm_AusnahmeLabel.setForeground(new Color(0x505050));
			fm_AusnahmeLabel.setName("AusnahmeLabel");
			fm_ContentPanel.add(fm_AusnahmeLabel, "cell 2 1");

			//---- fm_StrasseCombo ----
			fm_StrasseCombo.setFont(fm_StrasseCombo.getFont().deriveFont(fm_StrasseCombo.getFont().getSize() - 1f));
			fm_StrasseCombo.setName("StrasseCombo");
			// Spans columns 3 and 4, so the street list is as wide as the PLZ and Ort fields
			// together.
			fm_ContentPanel.add(fm_StrasseCombo, "cell 3 1 2 1");

			//---- fm_MahngerichtLabel ----
			fm_MahngerichtLabel.setText("Mahngericht:");
			fm_MahngerichtLabel.setHorizontalAlignment(SwingConstants.LEFT);
			fm_MahngerichtLabel.setFont(fm_MahngerichtLabel.getFont().deriveFont(fm_MahngerichtLabel.getFont().getSize() - 1f));
			fm_MahngerichtLabel.setName("MahngerichtLabel");
			// The left half (columns 0 to 1) holds Mahngericht above Erste Instanz; the right half
			// (columns 2 to 4) holds Zweite above Dritte Instanz.
			fm_ContentPanel.add(fm_MahngerichtLabel, "cell 0 2 2 1");

			//---- fm_ZweiteInstanzLabel ----
			fm_ZweiteInstanzLabel.setText("Zweite Instanz:");
			fm_ZweiteInstanzLabel.setHorizontalAlignment(SwingConstants.LEFT);
			fm_ZweiteInstanzLabel.setFont(fm_ZweiteInstanzLabel.getFont().deriveFont(fm_ZweiteInstanzLabel.getFont().getSize() - 1f));
			fm_ZweiteInstanzLabel.setName("ZweiteInstanzLabel");
			fm_ContentPanel.add(fm_ZweiteInstanzLabel, "cell 2 2 3 1");

			//======== fm_scrollPane5 ========
			{
				fm_scrollPane5.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				// A fixed preferred size of 100 by 100 stops the pane's preferred size from
				// tracking the length of its HTML. The 160apt row constraints and the grow weights
				// then decide its size.
				fm_scrollPane5.setPreferredSize(new Dimension(100, 100));
				fm_scrollPane5.setName("scrollPane5");

				//---- fm_TextInstanzMahn ----
				fm_TextInstanzMahn.setEditable(false);
				// text/html makes the pane install an HTML editor kit, so text set on it later is
				// rendered as HTML. setEditable(false) keeps the user from changing that text.
				fm_TextInstanzMahn.setContentType("text/html");
				fm_TextInstanzMahn.setName("TextInstanzMahn");
				fm_scrollPane5.setViewportView(fm_TextInstanzMahn);
			}
			fm_ContentPanel.add(fm_scrollPane5, "cell 0 3 2 1");

			//======== fm_scrollPane2 ========
			{
				fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane2.setPreferredSize(new Dimension(100, 100));
				fm_scrollPane2.setName("scrollPane2");

				//---- fm_TextInstanz2 ----
				fm_TextInstanz2.setEditable(false);
				fm_TextInstanz2.setContentType("text/html");
				fm_TextInstanz2.setName("TextInstanz2");
				fm_scrollPane2.setViewportView(fm_TextInstanz2);
			}
			fm_ContentPanel.add(fm_scrollPane2, "cell 2 3 3 1");

			//---- fm_ErsteInstanzLabel ----
			fm_ErsteInstanzLabel.setText("Erste Instanz:");
			fm_ErsteInstanzLabel.setHorizontalAlignment(SwingConstants.LEFT);
			fm_ErsteInstanzLabel.setFont(fm_ErsteInstanzLabel.getFont().deriveFont(fm_ErsteInstanzLabel.getFont().getSize() - 1f));
			fm_ErsteInstanzLabel.setName("ErsteInstanzLabel");
			fm_ContentPanel.add(fm_ErsteInstanzLabel, "cell 0 4 2 1");

			//---- fm_DritteInstanzLabel ----
			fm_DritteInstanzLabel.setText("Dritte Instanz:");
			fm_DritteInstanzLabel.setHorizontalAlignment(SwingConstants.LEFT);
			fm_DritteInstanzLabel.setFont(fm_DritteInstanzLabel.getFont().deriveFont(fm_DritteInstanzLabel.getFont().getSize() - 1f));
			fm_DritteInstanzLabel.setName("DritteInstanzLabel");
			fm_ContentPanel.add(fm_DritteInstanzLabel, "cell 2 4 3 1");

			//======== fm_scrollPane3 ========
			{
				fm_scrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane3.setPreferredSize(new Dimension(100, 100));
				fm_scrollPane3.setName("scrollPane3");

				//---- fm_TextInstanz1 ----
				fm_TextInstanz1.setEditable(false);
				fm_TextInstanz1.setContentType("text/html");
				fm_TextInstanz1.setName("TextInstanz1");
				fm_scrollPane3.setViewportView(fm_TextInstanz1);
			}
			fm_ContentPanel.add(fm_scrollPane3, "cell 0 5 2 1");

			//======== fm_scrollPane4 ========
			{
				fm_scrollPane4.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane4.setPreferredSize(new Dimension(100, 100));
				fm_scrollPane4.setName("scrollPane4");

				//---- fm_TextInstanz3 ----
				fm_TextInstanz3.setEditable(false);
				fm_TextInstanz3.setContentType("text/html");
				fm_TextInstanz3.setName("TextInstanz3");
				fm_scrollPane4.setViewportView(fm_TextInstanz3);
			}
			fm_ContentPanel.add(fm_scrollPane4, "cell 2 5 3 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setBorder(null);
			fm_ButtonPanel.setName("ButtonPanel");
			// The two outer columns grow with equal weight (50 each) around a fixed 130apt column.
			// Spare width is split evenly, e.g. 40 extra pixels give 20 to each side, which keeps
			// the close button centered. gap 0 0 leaves only the explicit margins as spacing.
			fm_ButtonPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0", 
					// columns
					"12apt" +
					"[grow 50,fill]" +
					"0" +
					"[130apt,shrink 0,fill]" +
					"0" +
					"[grow 50,fill]" +
					"12apt",
					// rows
					"6apt" +
					"[shrink 0,center]" +
					"12apt"));

			//---- fm_okButton ----
			fm_okButton.setIcon(null);
			fm_okButton.setToolTipText("<html>Schlie\u00dft das Fenster, in dem die<br />Zust\u00e4ndigkeiten dargestellt sind.</html>");
			fm_okButton.setText("Schlie\u00dfen");
			fm_okButton.setName("okButton");
			fm_ButtonPanel.add(fm_okButton, "cell 1 0");
		}
		// The button row goes to SOUTH, so it stays at its preferred height below the content
		// grid.
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//---- fm_HilfeButton ----
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setName("HilfeButton");
	}

}
