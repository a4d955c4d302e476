/*
 * Builds an abstract Swing property page with two tabs: a "Service" tab for enabling the app
 * service and entering the server host, port and reconnection interval, and an "Apps" tab with a
 * table and a column of action buttons. The constructor first creates, names and places every
 * component with MigLayout in initComponents, then applies a button style in InitStyle. No
 * listeners or values are wired here. Subclasses, or other code in the same package, use the
 * package-private fields after construction to read input and react to buttons.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * App-Service Einstellungen
 * 
 */
public abstract class Ui_AppServicePropPage extends PropPage {
	/**
	 * Fields have package access and hold only the components created below; each is null until
	 * initComponents has run.
	 */
	JTabbedPane fm_TabPane;
	JPanel fm_ServicePanel;
	JLabel fm_label5;
	JCheckBox fm_ServiceCheck;
	JSeparator fm_separator2;
	JLabel fm_ZenlatroServerHinweisLabel;
	JPanel fm_NWPanel;
	JLabel fm_ServerHostLabel;
	JTextField fm_ServerHostField;
	JLabel fm_ServerPortLabel;
	JUpDownTextField fm_ServerPortSpin;
	JButton fm_NWExternTestButton;
	JLabel fm_NWExternTestLabel;
	JLabel fm_VerbindungIntervallHinweisLabel;
	JLabel fm_ReconnectionTimeLabel;
	JUpDownTextField fm_ReconnectionTimeSpin;
	JPanel fm_AppConfigPanel;
	JPanel fm_panel4;
	JLabel fm_label2;
	JScrollPane fm_ConfigurationScrollPane;
	JTable fm_ConfigurationView;
	JPanel fm_panel1;
	JButton fm_AppStartButton;
	JButton fm_AppStopButton;
	JButton fm_AppConfigButton;
	JButton fm_AppAktualisierenButton;
	JButton fm_AppVerwaltenButton;

	/**
	 * initComponents must come first, because InitStyle dereferences button fields that are still
	 * null before it runs.
	 */
	public Ui_AppServicePropPage() {
		this.initComponents();
		this.InitStyle();		
	}
	
	/**
	 * Sets the "JButton.buttonType" client property to "textured" on all six buttons;
	 * look-and-feels that know this key (such as the macOS Aqua one) draw a textured button, and
	 * others just keep it as stored data. A new button meant to look the same must be added here.
	 */
	void InitStyle(){
		fm_NWExternTestButton.putClientProperty("JButton.buttonType", "textured");
		fm_AppAktualisierenButton.putClientProperty("JButton.buttonType", "textured");
		fm_AppStartButton.putClientProperty("JButton.buttonType", "textured");
		fm_AppStopButton.putClientProperty("JButton.buttonType", "textured");
		fm_AppConfigButton.putClientProperty("JButton.buttonType", "textured");
		fm_AppVerwaltenButton.putClientProperty("JButton.buttonType", "textured");
	}
	
	/**
	 * Every component is instantiated before any is configured, so each later block can refer to
	 * any field, including ones placed further down.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_TabPane = new JTabbedPane();
		fm_ServicePanel = new JPanel();
		fm_label5 = new JLabel();
		fm_ServiceCheck = new JCheckBox();
		fm_separator2 = new JSeparator();
		fm_ZenlatroServerHinweisLabel = new JLabel();
		fm_NWPanel = new JPanel();
		fm_ServerHostLabel = new JLabel();
		fm_ServerHostField = new JTextField();
		fm_ServerPortLabel = new JLabel();
		fm_ServerPortSpin = new JUpDownTextField();
		fm_NWExternTestButton = new JButton();
		fm_NWExternTestLabel = new JLabel();
		fm_VerbindungIntervallHinweisLabel = new JLabel();
		fm_ReconnectionTimeLabel = new JLabel();
		fm_ReconnectionTimeSpin = new JUpDownTextField();
		fm_AppConfigPanel = new JPanel();
		fm_panel4 = new JPanel();
		fm_label2 = new JLabel();
		fm_ConfigurationScrollPane = new JScrollPane();
		fm_ConfigurationView = new JTable();
		fm_panel1 = new JPanel();
		fm_AppStartButton = new JButton();
		fm_AppStopButton = new JButton();
		fm_AppConfigButton = new JButton();
		fm_AppAktualisierenButton = new JButton();
		fm_AppVerwaltenButton = new JButton();

		//======== this ========
		setName("this");
		// The tab pane is later added at CENTER, so it fills the whole page.
		setLayout(new BorderLayout());

		//======== fm_TabPane ========
		{
			fm_TabPane.setName("TabPane");

			//======== fm_ServicePanel ========
			{
				fm_ServicePanel.setBorder(null);
				fm_ServicePanel.setName("ServicePanel");
				// One column, 510apt wide with 12apt on each side, that grows and fills. The five
				// row specs map in order to cells 0 0 through 0 4, e.g. "cell 0 2" lands in the
				// 12apt-high row for the separator.
				fm_ServicePanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"12apt[510apt,grow,fill]12apt",
					// rows
					"6apt[shrink 0,top]24apt[center]12apt[12apt,shrink 0,center]12apt[shrink 0,top]6apt[center]"));

				//---- fm_label5 ----
				fm_label5.setText("<html><p style=\"margin:0;font-size:1.1em;color:#203090\">Zentraler Service für automatische Apps</p> <p style=\"font-size:0.95em;color:#586871;margin-top:12pt;\">Dieser Service übernimmt die Ausführung von automatischen Apps in einem gesonderten Prozess, ohne dass ein Zenlatro-Client gestartet sein muss. Der Service wird auf diesem Rechner gestartet und kann mehrfach angemeldet sein.</p></html>");
				fm_label5.setName("label5");
				// MigLayout cell coordinates are column then row, so "cell 0 0" is the intro text
				// at the top.
				fm_ServicePanel.add(fm_label5, "cell 0 0");

				//---- fm_ServiceCheck ----
				fm_ServiceCheck.setText("Service für automatische Apps auf dieser Maschine einrichten");
				fm_ServiceCheck.setName("ServiceCheck");
				fm_ServicePanel.add(fm_ServiceCheck, "cell 0 1");

				//---- fm_separator2 ----
				fm_separator2.setName("separator2");
				fm_ServicePanel.add(fm_separator2, "cell 0 2");

				//---- fm_ZenlatroServerHinweisLabel ----
				fm_ZenlatroServerHinweisLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#586871;\">Bitte geben Sie an, wo sich der Zenlatro-Server befindet, z. B. auf diesem Rechner (localhost) oder unter einer anderen IP-Adresse.</p></html>");
				fm_ZenlatroServerHinweisLabel.setName("ZenlatroServerHinweisLabel");
				fm_ServicePanel.add(fm_ZenlatroServerHinweisLabel, "cell 0 3");

				//======== fm_NWPanel ========
				{
					fm_NWPanel.setName("NWPanel");
					// Four columns: 232apt for labels, two fixed 116apt columns, and a last column
					// that takes the remaining width; the first three never shrink.
					fm_NWPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[232apt,shrink 0,fill]6apt[116apt,shrink 0,fill]6apt[116apt,shrink 0,fill]6apt[grow,fill]0",
						// rows
						"[shrink 0,fill]6apt[shrink 0,center]24apt[shrink 0,center]6apt[shrink 0,center]6apt"));

					//---- fm_ServerHostLabel ----
					fm_ServerHostLabel.setText("Zenlatro-Server-IP-Adresse:");
					fm_ServerHostLabel.setName("ServerHostLabel");
					// gapx 10 indents each label column entry by 10 pixels from the panel edge.
					fm_NWPanel.add(fm_ServerHostLabel, "cell 0 0,gapx 10");

					//---- fm_ServerHostField ----
					fm_ServerHostField.setName("ServerHostField");
					// "cell 1 0 2 1" spans columns 1 and 2, so the host field is 116 + 6 + 116 =
					// 238apt wide and lines up with the port field plus test button below it.
					fm_NWPanel.add(fm_ServerHostField, "cell 1 0 2 1");

					//---- fm_ServerPortLabel ----
					fm_ServerPortLabel.setText("Zenlatro-Server-Port:");
					fm_ServerPortLabel.setName("ServerPortLabel");
					fm_NWPanel.add(fm_ServerPortLabel, "cell 0 1,gapx 10");

					//---- fm_ServerPortSpin ----
					fm_ServerPortSpin.setAction(null);
					fm_ServerPortSpin.setName("ServerPortSpin");
					fm_NWPanel.add(fm_ServerPortSpin, "cell 1 1");

					//---- fm_NWExternTestButton ----
					fm_NWExternTestButton.setText("Testen");
					fm_NWExternTestButton.setFocusable(false);
					fm_NWExternTestButton.setName("NWExternTestButton");
					// The test button sits in column 2 beside the port field, and its result label
					// goes into the growing column 3 on the same row.
					fm_NWPanel.add(fm_NWExternTestButton, "cell 2 1");

					//---- fm_NWExternTestLabel ----
					fm_NWExternTestLabel.setText("<html><p style=\"margin:0;color:#586871;\">Die Verbindung ist in Ordnung. </p></html>");
					// deriveFont(float) keeps the style and changes only the size, e.g. a 13pt
					// default label font becomes 11pt.
					fm_NWExternTestLabel.setFont(fm_NWExternTestLabel.getFont().deriveFont(fm_NWExternTestLabel.getFont().getSize() - 2f));
					fm_NWExternTestLabel.setName("NWExternTestLabel");
					fm_NWPanel.add(fm_NWExternTestLabel, "cell 3 1");

					//---- fm_VerbindungIntervallHinweisLabel ----
					fm_VerbindungIntervallHinweisLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#586871;\">Bitte wählen Sie das Intervall, mit dem der externe Kollisionsdienst versuchen wird, sich mit dem Zenlatro-Server (erneut) zu verbinden.</p></html>");
					fm_VerbindungIntervallHinweisLabel.setName("VerbindungIntervallHinweisLabel");
					// Spanning all four columns lets this hint wrap across the full panel width.
					fm_NWPanel.add(fm_VerbindungIntervallHinweisLabel, "cell 0 2 4 1");

					//---- fm_ReconnectionTimeLabel ----
					fm_ReconnectionTimeLabel.setText("Verbindungsintervall:");
					fm_ReconnectionTimeLabel.setIcon(null);
					fm_ReconnectionTimeLabel.setName("ReconnectionTimeLabel");
					fm_NWPanel.add(fm_ReconnectionTimeLabel, "cell 0 3,gapx 10");

					//---- fm_ReconnectionTimeSpin ----
					fm_ReconnectionTimeSpin.setToolTipText("<html>Betreffzeile für &bdquo;In Sachen&rdquo; als Angabe<br />gegenüber der beteiligten Person.</html>");
					fm_ReconnectionTimeSpin.setName("ReconnectionTimeSpin");
					fm_NWPanel.add(fm_ReconnectionTimeSpin, "cell 1 3");
				}
				// The whole network sub-panel fills the fifth row of the service panel.
				fm_ServicePanel.add(fm_NWPanel, "cell 0 4");
			}
			// Tabs are indexed in insertion order: "Service" is index 0 and "Apps" is index 1.
			fm_TabPane.addTab("Service", fm_ServicePanel);

			//======== fm_AppConfigPanel ========
			{
				fm_AppConfigPanel.setBorder(null);
				fm_AppConfigPanel.setName("AppConfigPanel");
				// Column 0 holds the table and grows from a 70apt minimum; column 1 right-aligns
				// the button stack and never shrinks. Row 1 grows, so extra height goes to the
				// table.
				fm_AppConfigPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"12apt[70apt:n,grow,fill]6apt[shrink 0,right]12apt",
					// rows
					"12apt[shrink 0,center]6apt[grow,fill]12apt"));

				//======== fm_panel4 ========
				{
					fm_panel4.setName("panel4");
					fm_panel4.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"[232,grow,fill]",
						// rows
						"0[shrink 0,center]0"));

					//---- fm_label2 ----
					fm_label2.setText("<html><p style=\"margin:0;font-size:1.0em;color:#606060;\">Konfiguration von Apps, die vom App-Service gestartet werden. </p><html>");
					fm_label2.setName("label2");
					fm_panel4.add(fm_label2, "cell 0 0");
				}
				// "cell 0 0 2 1" spans the header across both columns, above the table and the
				// buttons.
				fm_AppConfigPanel.add(fm_panel4, "cell 0 0 2 1");

				//======== fm_ConfigurationScrollPane ========
				{
					fm_ConfigurationScrollPane.setToolTipText("Eine Liste mit allen Mitarbeitern");
					fm_ConfigurationScrollPane.setFocusable(false);
					// With the horizontal bar disabled, the table's width follows the viewport
					// instead of scrolling sideways.
					fm_ConfigurationScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_ConfigurationScrollPane.setName("ConfigurationScrollPane");

					//---- fm_ConfigurationView ----
					fm_ConfigurationView.setModel(new DefaultTableModel(
						new Object[][] {
							{"df", "df"},
							{"df", "df"},
						},
						new String[] {
							null, null
						}
					));
					fm_ConfigurationView.setSelectionForeground(Color.white);
					// Preferred viewport size is 200 by 200 pixels; the growing row 1 can stretch
					// it beyond that.
					fm_ConfigurationView.setPreferredScrollableViewportSize(new Dimension(200, 200));
					fm_ConfigurationView.setName("ConfigurationView");
					fm_ConfigurationScrollPane.setViewportView(fm_ConfigurationView);
				}
				fm_AppConfigPanel.add(fm_ConfigurationScrollPane, "cell 0 1");

				//======== fm_panel1 ========
				{
					fm_panel1.setDoubleBuffered(false);
					fm_panel1.setBackground(new Color(16120058));
					// With opaque set to false the panel does not paint the background color set
					// just above, so the parent's background shows through.
					fm_panel1.setOpaque(false);
					fm_panel1.setName("panel1");
					// Rows 0 to 2 hold start, stop and configure 6apt apart; a 24apt gap precedes
					// refresh in row 3; row 4 is an empty row that grows; row 5 takes the last
					// button.
					fm_panel1.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[shrink 0,fill]0",
						// rows
						"0[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]24apt[shrink 0,center]0[6,grow,center][fill]"));

					//---- fm_AppStartButton ----
					fm_AppStartButton.setText("App starten");
					fm_AppStartButton.setToolTipText("Startet die ausgewählte App");
					fm_AppStartButton.setName("AppStartButton");
					fm_panel1.add(fm_AppStartButton, "cell 0 0");

					//---- fm_AppStopButton ----
					fm_AppStopButton.setText("App stoppen");
					fm_AppStopButton.setToolTipText("Stoppt die ausgewählte App");
					fm_AppStopButton.setName("AppStopButton");
					fm_panel1.add(fm_AppStopButton, "cell 0 1");

					//---- fm_AppConfigButton ----
					fm_AppConfigButton.setText("App konfigurieren");
					fm_AppConfigButton.setToolTipText("Konfiguriert die ausgewählte App");
					fm_AppConfigButton.setName("AppConfigButton");
					fm_panel1.add(fm_AppConfigButton, "cell 0 2");

					//---- fm_AppAktualisierenButton ----
					fm_AppAktualisierenButton.setText("Aktualisieren");
					fm_AppAktualisierenButton.setToolTipText("Aktualisiert die Darstellung der Apps");
					fm_AppAktualisierenButton.setName("AppAktualisierenButton");
					fm_panel1.add(fm_AppAktualisierenButton, "cell 0 3");

					//---- fm_AppVerwaltenButton ----
					fm_AppVerwaltenButton.setText("Apps verwalten");
					fm_AppVerwaltenButton.setToolTipText("Öffnet ein Fenster zum Verwalten aller Apps");
					fm_AppVerwaltenButton.setName("AppVerwaltenButton");
					// Skipping row 4, which grows to absorb spare height, keeps this button pinned
					// to the bottom of the stack.
					fm_panel1.add(fm_AppVerwaltenButton, "cell 0 5");
				}
				// The button stack sits beside the table in row 1, the same row that grows.
				fm_AppConfigPanel.add(fm_panel1, "cell 1 1");
			}
			fm_TabPane.addTab("Apps", fm_AppConfigPanel);
		}
		// BorderLayout.CENTER makes the tab pane take all space of the page set up at the start of
		// this method.
		add(fm_TabPane, BorderLayout.CENTER);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

}
