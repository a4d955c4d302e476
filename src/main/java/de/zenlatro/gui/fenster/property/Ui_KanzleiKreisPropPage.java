/*
 * Builds the layout of a page for managing a law office's file groups ("Aktenkreise"). It holds an
 * explanatory header, a table of groups, a button column with a booking-year selector, and a
 * checkbox for booking invoices to the debtor account. initComponents, called first by the
 * constructor, creates each component and places it in a MigLayout with three rows and two
 * columns; after that, three buttons are marked textured. The class is abstract and attaches no
 * listeners. The package-private fields let code in this package load the table and the year
 * combo.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Enthält die Gestaltung dieser Seite.
 * 
 */
public abstract class Ui_KanzleiKreisPropPage extends SwingMyPage {
	JPanel fm_panel2;
	JLabel fm_TitelLabel;
	JScrollPane fm_ConfigurationScrollPane;
	JTable fm_KreisView;
	JPanel fm_panel1;
	JButton fm_NeuButton;
	JButton fm_BearbeitenButton;
	JPanel fm_JahrPanel;
	JLabel fm_JahrTitel;
	JComboBox fm_JahrCombo;
	JButton fm_LoeschenButton;
	JCheckBox fm_RechnungDebitorCheck;
	JButton fm_HelpButton;

	public Ui_KanzleiKreisPropPage() {
		initComponents();

		// This runs after initComponents because the button fields are null before that call.
		fm_NeuButton.putClientProperty("JButton.buttonType", "textured");
		fm_BearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {

		fm_panel2 = new JPanel();
		fm_TitelLabel = new JLabel();
		fm_ConfigurationScrollPane = new JScrollPane();
		fm_KreisView = new JTable();
		fm_panel1 = new JPanel();
		fm_NeuButton = new JButton();
		fm_BearbeitenButton = new JButton();
		fm_JahrPanel = new JPanel();
		fm_JahrTitel = new JLabel();
		fm_JahrCombo = new JComboBox();
		fm_LoeschenButton = new JButton();
		fm_RechnungDebitorCheck = new JCheckBox();
		fm_HelpButton = new JButton();

		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(null);
		setName("this");
		// Column 0 is at least 60apt and takes all extra width; column 1 keeps its size and
		// right-aligns its content. Row 1 is the only growing row, at least 20 pixels high, so the
		// table and the button column gain all extra height. hidemode 2 gives invisible components
		// zero size but keeps their gaps.
		setLayout(new MigLayout("insets 0,hidemode 2",
				// columns
				"12apt[60apt:n,grow,fill]6apt[shrink 0,right]12apt",
				// rows
				"12apt[center]3apt[20:n,grow,fill]6apt[center]6apt"));

		// ======== fm_panel2 ========
		{
			fm_panel2.setOpaque(false);
			fm_panel2.setName("panel2");
			// The bounded row "[26dlu,default]" uses the label's preferred height but never less
			// than 26 dialog units; the column is at least 200 dialog units and grows.
			fm_panel2.setLayout(new FormLayout("200dlu:grow", "[26dlu,default]"));

			// ---- fm_TitelLabel ----
			fm_TitelLabel
					.setText("<html><p style=\"margin-top:9px;margin-bottom:9px;font-" +
							"size:0.95em;color:#606060;\">Bitte verwalten Sie die Aktenkreise dieser Kanzlei." +
							" Der <b>Standard-Aktenkreis</b> ist immer erforderlich und kann nicht umbenan" +
							"nt oder gel\u00f6scht werden.</p><html>");
			fm_TitelLabel.setName("TitelLabel");
			fm_panel2.add(fm_TitelLabel, cc.xy(1, 1));
		}
		// Spanning both columns keeps the header above both the table and the buttons.
		add(fm_panel2, "cell 0 0 2 1");

		// ======== fm_ConfigurationScrollPane ========
		{
			fm_ConfigurationScrollPane.setToolTipText("Eine Liste mit allen Mitarbeitern");
			fm_ConfigurationScrollPane.setFocusable(false);
			fm_ConfigurationScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_ConfigurationScrollPane.setName("ConfigurationScrollPane");

			// ---- fm_KreisView ----
			fm_KreisView.setModel(new DefaultTableModel(new Object[][] { { "df", "df" }, { "df", "df" }, }, new String[] { null, null }));
			fm_KreisView.setSelectionForeground(Color.white);
			// This 200 by 200 size is the preferred size of the scroll pane's viewport, not of the
			// table itself.
			fm_KreisView.setPreferredScrollableViewportSize(new Dimension(200, 200));
			fm_KreisView.setShowHorizontalLines(false);
			fm_KreisView.setShowVerticalLines(false);
			fm_KreisView.setBorder(null);
			// Single selection allows at most one group to be selected at a time.
			fm_KreisView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			fm_KreisView.setName("KreisView");
			fm_ConfigurationScrollPane.setViewportView(fm_KreisView);
		}
		add(fm_ConfigurationScrollPane, "cell 0 1");

		// ======== fm_panel1 ========
		{
			fm_panel1.setDoubleBuffered(false);
			fm_panel1.setBackground(new Color(0xf5f8fa));
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			// Rows 1 and 3 are fixed 15-pixel spacers. Rows 5 and 7 grow at weights 100 and 20, so
			// 120 extra pixels add 100 above Löschen and 20 below it, keeping that button apart
			// from the others. The single column is at least 117 pixels and fills, so every
			// control in it shares one width.
			fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
					// columns
					"[117:n,fill]",
					// rows
					"[center][15,center][center][15,center][center][5,grow,center][center][grow 20,center]"));

			// ---- fm_NeuButton ----
			fm_NeuButton.setText("Aktenkreis neu");
			fm_NeuButton.setName("NeuButton");
			fm_panel1.add(fm_NeuButton, "cell 0 0");

			// ---- fm_BearbeitenButton ----
			fm_BearbeitenButton.setText("Bearbeiten");
			fm_BearbeitenButton.setName("BearbeitenButton");
			fm_panel1.add(fm_BearbeitenButton, "cell 0 2");

			// ======== fm_JahrPanel ========
			{
				fm_JahrPanel.setOpaque(false);
				fm_JahrPanel.setName("JahrPanel");
				// The title goes in row 1, a 6dlu spacer forms row 2, and the combo goes in row 3.
				fm_JahrPanel.setLayout(new FormLayout("30dlu:grow", "default, 6dlu, default"));

				// ---- fm_JahrTitel ----
				fm_JahrTitel.setText("<html><p style=\"font-size:0.95em;color:#606060;\">Bitte w\u00e4hlen S" +
						"ie das gew\u00fcnschte Buchungsjahr</p><html>");
				fm_JahrTitel.setName("JahrTitel");
				fm_JahrPanel.add(fm_JahrTitel, cc.xy(1, 1));

				// ---- fm_JahrCombo ----
				fm_JahrCombo.setName("JahrCombo");
				fm_JahrPanel.add(fm_JahrCombo, cc.xy(1, 3));
			}
			fm_panel1.add(fm_JahrPanel, "cell 0 4");

			// ---- fm_LoeschenButton ----
			fm_LoeschenButton.setText("L\u00f6schen");
			fm_LoeschenButton.setName("LoeschenButton");
			fm_panel1.add(fm_LoeschenButton, "cell 0 6");
		}
		// The button column sits beside the table in row 1; its column is shrink 0, so it is not
		// squeezed when the page narrows.
		add(fm_panel1, "cell 1 1");

		// ---- fm_RechnungDebitorCheck ----
		fm_RechnungDebitorCheck.setText("Buchen von Rechnungen in das Debitorenkonto erm\u00f6glichen");
		fm_RechnungDebitorCheck.setName("RechnungDebitorCheck");
		// The checkbox sits below the table and occupies column 0 only.
		add(fm_RechnungDebitorCheck, "cell 0 2");

		// ---- fm_HelpButton ----
		fm_HelpButton.setText("?");
		// Here the button gets only the text "?" and a name; no icon, size or tooltip is set.
		fm_HelpButton.setName("HelpButton");

	}
}
