/*
 * Lays out a property page for managing Webakte access data per Aktenkreis. A hint text runs
 * across the top, a single-selection table sits on the left, and a narrow column on the right
 * holds a fixed provider combo and the access buttons. The constructor calls initComponents, which
 * creates every field before configuring and adding it, and then sets a client property on three
 * buttons. The abstract class adds no listeners, and its package-private fields can be reached by
 * subclasses in this package.
 */
package de.zenlatro.gui.fenster.property;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_WebAktePropPage extends PropPage {
	JPanel fm_panel2;
	JLabel fm_TitelLabel;
	JScrollPane fm_ConfigurationScrollPane;
	JTable fm_KreisView;
	JPanel fm_panel1;
	JPanel fm_JahrPanel;
	JLabel fm_JahrTitel;
	JComboBox fm_AnbieterCombo;
	JButton fm_NeuButton;
	JButton fm_BearbeitenButton;
	JButton fm_LoeschenButton;
	JButton fm_KonfigurationButton;
	JButton fm_HelpButton;
	
	public Ui_WebAktePropPage() {
		initComponents();
		// initComponents must run first because it creates the buttons; only Neu, Bearbeiten and
		// Löschen get the textured client property.
		fm_BearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		fm_NeuButton.putClientProperty("JButton.buttonType", "textured");
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
	}
	
	private void initComponents() {
		fm_panel2 = new JPanel();
		fm_TitelLabel = new JLabel();
		fm_ConfigurationScrollPane = new JScrollPane();
		fm_KreisView = new JTable();
		fm_panel1 = new JPanel();
		fm_JahrPanel = new JPanel();
		fm_JahrTitel = new JLabel();
		fm_AnbieterCombo = new JComboBox();
		fm_NeuButton = new JButton();
		fm_BearbeitenButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_KonfigurationButton = new JButton();
		fm_HelpButton = new JButton();
		
		setBorder(null);
		setName("this");
		// Two columns: the table takes 400apt or more plus all extra width, and the button column
		// keeps its natural width, right-aligned. Two rows: the hint panel in row 0, then the
		// table and buttons in row 1, which takes all extra height.
		setLayout(new MigLayout("insets 0,hidemode 3", //$NON-NLS-1$
								"12apt[400apt,grow,fill]6apt[shrink 0,right]12apt", //$NON-NLS-1$
								"12apt[shrink 0,fill]6apt[grow,fill]12apt")); //$NON-NLS-1$
		
		 // ======== panel2 ========
		fm_panel2.setOpaque(false);
		fm_panel2.setName("panel2");
		fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3", //$NON-NLS-1$
										  "0[100apt,grow,fill]0", "0[shrink 0,fill]0")); //$NON-NLS-1$
		
		 // ---- TitelLabel ----
		fm_TitelLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#606060;\">Bitte verwalten Sie die Zugangsdaten für die Webakte. Alle Aktionen beziehen sich immer auf den jeweils ausgewählten Aktenkreis. </p><html>");
		fm_TitelLabel.setName("TitelLabel");
		fm_panel2.add(fm_TitelLabel, "cell 0 0"); //$NON-NLS-1$
		
		// "cell 0 0 2 1" spans both columns, so the hint text runs over both the table and the
		// button column.
		add(fm_panel2, "cell 0 0 2 1"); //$NON-NLS-1$
		
		 //======== ConfigurationScrollPane ========
		fm_ConfigurationScrollPane.setToolTipText("Eine Liste mit allen Mitarbeitern");
		// Keeps the scroll pane itself out of the focus cycle; the table inside keeps its own
		// focusability.
		fm_ConfigurationScrollPane.setFocusable(false);
		fm_ConfigurationScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		fm_ConfigurationScrollPane.setName("ConfigurationScrollPane");
		
		 // ---- KreisView ----
		fm_KreisView.setModel(new DefaultTableModel(
				new Object[][] {
					{"df", "df"}, //$NON-NLS-1$ //$NON-NLS-2$
					{"df", "df"}, //$NON-NLS-1$ //$NON-NLS-2$
				},
				new String[] {
					null, null
				}));
		fm_KreisView.setSelectionForeground(Color.white);
		fm_KreisView.setPreferredScrollableViewportSize(new Dimension(200, 200));
		fm_KreisView.setShowHorizontalLines(false);
		fm_KreisView.setShowVerticalLines(false);
		fm_KreisView.setBorder(null);
		// SINGLE_SELECTION allows one row at a time, which matches the hint text: every action
		// applies to the selected Aktenkreis.
		fm_KreisView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fm_KreisView.setName("KreisView");
		fm_ConfigurationScrollPane.setViewportView(fm_KreisView);
		
		add(fm_ConfigurationScrollPane, "cell 0 1"); //$NON-NLS-1$
		
		 // ======== panel1 ========
		fm_panel1.setDoubleBuffered(false);
		fm_panel1.setBackground(new Color(0xf5f8fa));
		fm_panel1.setOpaque(false);
		fm_panel1.setName("panel1");
		// One column, at least 139 pixels wide. Rows: 0 the provider panel, 1 and 2 the set-up and
		// edit buttons, 3 an empty row of at least 120apt that grows, and 4 and 5 the delete and
		// configuration buttons, which end up pushed to the bottom as the page grows.
		fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", //$NON-NLS-1$
										  "[139:n,fill]", //$NON-NLS-1$
										  "[shrink 0,fill]12apt[shrink 0,fill]6apt[shrink 0,fill]6apt[120apt,grow,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]0")); //$NON-NLS-1$
		
		 // ======== JahrPanel ========
		fm_JahrPanel.setOpaque(false);
		fm_JahrPanel.setName("JahrPanel");
		// The title row is fixed at 40apt and does not shrink; the combo row follows after a 12apt
		// gap.
		fm_JahrPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", //$NON-NLS-1$
											 "0[100apt,grow,shrink 0,fill]0", //$NON-NLS-1$
											 "0[40apt,shrink 0,fill]12apt[shrink 0,fill]0")); //$NON-NLS-1$
		
		 // ---- JahrTitel ----
		fm_JahrTitel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#606060;\">Bitte wählen Sie den gewünschten Anbieter</p><html>");
		fm_JahrTitel.setName("JahrTitel");
		fm_JahrPanel.add(fm_JahrTitel, "cell 0 0"); //$NON-NLS-1$
		
		 // ---- AnbieterCombo ----
		fm_AnbieterCombo.setModel(new DefaultComboBoxModel(new String[] {
			"E-Consult" //$NON-NLS-1$
		}));
		// Disabled and holding a single entry, the combo shows the provider but the user cannot
		// choose another one.
		fm_AnbieterCombo.setEnabled(false);
		fm_AnbieterCombo.setName("AnbieterCombo");
		fm_JahrPanel.add(fm_AnbieterCombo, "cell 0 1"); //$NON-NLS-1$
		
		fm_panel1.add(fm_JahrPanel, "cell 0 0"); //$NON-NLS-1$
		
		 // ---- NeuButton ----
		fm_NeuButton.setText("Zugang einrichten");
		fm_NeuButton.setName("NeuButton");
		fm_panel1.add(fm_NeuButton, "cell 0 1"); //$NON-NLS-1$
		
		 // ---- BearbeitenButton ----
		fm_BearbeitenButton.setText("Zugang bearbeiten");
		fm_BearbeitenButton.setName("BearbeitenButton");
		fm_panel1.add(fm_BearbeitenButton, "cell 0 2"); //$NON-NLS-1$
		
		 // ---- LoeschenButton ----
		fm_LoeschenButton.setText("Zugang löschen");
		fm_LoeschenButton.setName("LoeschenButton");
		fm_panel1.add(fm_LoeschenButton, "cell 0 4"); //$NON-NLS-1$
		
		 // ---- KonfigurationButton ----
		fm_KonfigurationButton.setText("Konfiguration");
		fm_KonfigurationButton.setName("KonfigurationButton");
		fm_panel1.add(fm_KonfigurationButton, "cell 0 5"); //$NON-NLS-1$
		
		add(fm_panel1, "cell 1 1"); //$NON-NLS-1$
		
		fm_HelpButton.setText("?");
		fm_HelpButton.setName("HelpButton");
	}

}
