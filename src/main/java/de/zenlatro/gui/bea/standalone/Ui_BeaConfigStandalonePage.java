/*
 * Builds the fixed Swing layout of the beA settings page. A content panel with a card layout holds
 * one card, which stacks an intro text, a settings grid and a button bar in a MigLayout. The
 * constructor creates and places every component first, then applies button styling, which needs
 * the buttons to exist. Each component is kept in a protected field so that the subclass can wrap
 * it in its control objects and read or toggle it. All behaviour comes from the subclass.
 */
package de.zenlatro.gui.bea.standalone;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

/**
 * Ui-Klasse fuer die beA-Konfigurationsseite (standalone)
 */
public abstract class Ui_BeaConfigStandalonePage extends SwingMyFramePage
{

	/* ################ Seitenaufbau ##################################### */
	
	private static final long serialVersionUID = 1L;
	protected javax.swing.JPanel fm_ContentPanel;
	protected javax.swing.JPanel fm_TabBea;
	protected javax.swing.JLabel fm_label25;
	/**
	 * Holds the checkbox and all settings controls. The subclass toggles its enabled flag together
	 * with theirs.
	 */
	protected javax.swing.JPanel fm_beaPanel;
	protected javax.swing.JCheckBox fm_isthier;
	protected javax.swing.JLabel fm_BeaServerHostLabel;
	protected javax.swing.JTextField fm_BeaServerHostField;
	protected javax.swing.JLabel fm_BeaServerPortLabel;
	/**
	 * The subclass sets this field's range and start value.
	 */
	protected de.zenlatro.swing.components.JUpDownTextField fm_BeaServerPortSpin;
	/**
	 * Status text of the connection test, written by the subclass.
	 */
	protected javax.swing.JLabel fm_NWExternTestLabel;
	protected javax.swing.JButton fm_NWExternTestButton;
	protected javax.swing.JLabel fm_BeaWaitTimeLabel;
	protected de.zenlatro.swing.components.JUpDownTextField fm_BeaWaitTimeSpin;
	protected javax.swing.JLabel fm_label1;
	protected javax.swing.JLabel fm_BeaReconnectionTimeLabel;
	protected de.zenlatro.swing.components.JUpDownTextField fm_BeaReconnectionTimeSpin;
	protected javax.swing.JLabel fm_label2;
	protected javax.swing.JPanel fm_panel4;
	protected javax.swing.JSeparator fm_separator1;
	protected javax.swing.JButton fm_CancelButton;
	protected javax.swing.JButton fm_OkButton;

	
	/**
	 * Konstruktor
	 */
	public Ui_BeaConfigStandalonePage()
	{
		// initComponents must fill the fields before InitStyle uses the buttons; in the reverse
		// order InitStyle would hit null fields.
		super();
		
		initComponents();
		
		InitStyle();
	}
	
	/**
	 * Spezielle Behandlung der Fenster-Optik (Mac-Style)
	 */
	void InitStyle()
	{
		// Mac-Style zuweisen
		fm_OkButton.putClientProperty("JButton.buttonType", "textured");
		// The textured button type is a client property read by the macOS Aqua look and feel;
		// other look and feels ignore it.
		fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
		fm_NWExternTestButton.putClientProperty("JButton.buttonType","textured");
	}
	
	/**
	 * initComponents: Aufbau der Oberflaeche durch einen Form-Designer
	 */
	private void initComponents()
	{
		// All components are created before any is configured or added, so the layout code below
		// can refer to any of them.
		fm_ContentPanel = new javax.swing.JPanel();
		fm_TabBea = new javax.swing.JPanel();
		fm_label25 = new javax.swing.JLabel();
		fm_beaPanel = new javax.swing.JPanel();
		fm_isthier = new javax.swing.JCheckBox();
		fm_BeaServerHostLabel = new javax.swing.JLabel();
		fm_BeaServerHostField = new javax.swing.JTextField();
		fm_BeaServerPortLabel = new javax.swing.JLabel();
		fm_BeaServerPortSpin = new de.zenlatro.swing.components.JUpDownTextField();
		fm_NWExternTestLabel = new javax.swing.JLabel();
		fm_NWExternTestButton = new javax.swing.JButton();
		fm_BeaWaitTimeLabel = new javax.swing.JLabel();
		fm_BeaWaitTimeSpin = new de.zenlatro.swing.components.JUpDownTextField();
		fm_label1 = new javax.swing.JLabel();
		fm_BeaReconnectionTimeLabel = new javax.swing.JLabel();
		fm_BeaReconnectionTimeSpin = new de.zenlatro.swing.components.JUpDownTextField();
		fm_label2 = new javax.swing.JLabel();
		fm_panel4 = new javax.swing.JPanel();
		fm_separator1 = new javax.swing.JSeparator();
		fm_CancelButton = new javax.swing.JButton();
		fm_OkButton = new javax.swing.JButton();

		//======== this ========
		setMinimumSize(new java.awt.Dimension(600, 378));
		setName("this");
		// BorderLayout lets the content panel, added to CENTER at the end, fill the whole page.
		setLayout(new java.awt.BorderLayout());

		//======== fm_ContentPanel ========
		{
			// The empty border leaves 9 pixels above the content and 6 pixels on each other side.
			fm_ContentPanel.setBorder(new javax.swing.border.EmptyBorder(9, 6, 6,
				6));
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// The CardLayout holds a single card, "card1", so TabBea is always the visible card.
			fm_ContentPanel.setLayout(new java.awt.CardLayout());

			//======== fm_TabBea ========
			{
				fm_TabBea.setBorder(null);
				fm_TabBea.setName("TabBea");
				// One growing column of 550apt with 12apt margins. Three rows follow: intro text
				// at 102apt, settings panel at 227apt (growing, aligned to the top) and the button
				// bar. hidemode 3 gives hidden components no space.
				fm_TabBea.setLayout(new net.miginfocom.swing.MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"12apt[550apt,grow,fill]12apt",
					// rows
					"12apt[102apt,shrink 0,fill]6apt" +
					"[227apt,grow,shrink 0,top]6apt" +
					"[shrink 0,center]0"));

				//---- fm_label25 ----
				fm_label25.setText("<html><p style=\"margin:0;font-size:0.95em;color:#404040;\">An dieser Stelle kö"
						+ "nnen Sie die Einstellungen für den beA-Dienst konfigurieren, der"+
						" die Kommunikation mit dem beA-Postfach steuert. Standardmäßig läuf"+
						"t der beA-Dienst auf dem Server, auf dem sich auch die Zenlatro-Date"+
						"nbank befindet. Diese Einstellung können Sie so lassen. Konfigurier"
						+ "en Sie hier nur, wenn Sie von der Standardeinstellung abweichen m"
						+ "öchten.</p></html>");
				fm_label25.setForeground(java.awt.Color.gray);
				// The font is two points smaller than the label's default, for example 13 becomes
				// 11.
				fm_label25.setFont(fm_label25.getFont().deriveFont(fm_label25.getFont().getSize()-2f));
				fm_label25.setName("label25");
				fm_TabBea.add(fm_label25, "cell 0 0");

				//======== fm_beaPanel ========
				{
					fm_beaPanel.setName("beaPanel");
					// Three columns: labels, 140apt input fields, and a growing 200apt column for
					// the "Minuten" units. Six rows hold the checkbox, host, port, test, wait time
					// and reconnection time, with 24apt gaps between the groups.
					fm_beaPanel.setLayout(new net.miginfocom.swing.MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[shrink 0,fill]" +
						"6apt[140apt,shrink 0,fill]" +
						"6apt[200apt,grow,shrink 0,fill]" +
						"0",
						// rows
						"0[shrink 0,center]" +
						"24apt[shrink 0,center]" +
						"6apt[shrink 0,center]" +
						"24apt[shrink 0,center]" +
						"24apt[center]" +
						"[center]"));

					//---- fm_isthier ----
					fm_isthier.setText("beA hier einrichten");
					fm_isthier.setName("isthier");
					// The checkbox sits in the field column (column 1, row 0), above the inputs
					// rather than the labels.
					fm_beaPanel.add(fm_isthier, "cell 1 0");

					//---- fm_BeaServerHostLabel ----
					fm_BeaServerHostLabel.setText("Zenlatro-Server-IP-Adresse:");
					fm_BeaServerHostLabel.setName("BeaServerHostLabel");
					// gapx null 8 keeps the default gap before the label and adds 8 after it, in
					// front of the field.
					fm_beaPanel.add(fm_BeaServerHostLabel, "cell 0 1,gapx null 8");

					//---- fm_BeaServerHostField ----
					fm_BeaServerHostField.setName("BeaServerHostField");
					fm_beaPanel.add(fm_BeaServerHostField, "cell 1 1,gapx 8");

					//---- fm_BeaServerPortLabel ----
					fm_BeaServerPortLabel.setText("Zenlatro-Server-Port:");
					fm_BeaServerPortLabel.setName("BeaServerPortLabel");
					fm_beaPanel.add(fm_BeaServerPortLabel, "cell 0 2,gapx null 8");

					//---- fm_BeaServerPortSpin ----
					fm_BeaServerPortSpin.setAction(null);
					fm_BeaServerPortSpin.setName("BeaServerPortSpin");
					fm_beaPanel.add(fm_BeaServerPortSpin, "cell 1 2,growx,gapx 8");

					//---- fm_NWExternTestLabel ----
					fm_NWExternTestLabel.setText("<html><p style=\"margin:0;color:#586871;\">%s</p></html>");
					// The %s template text set just above is replaced by an empty string in the
					// subclass constructor and later by the test result. Top alignment keeps
					// multi-line results starting at the top.
					fm_NWExternTestLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
					fm_NWExternTestLabel.setFont(fm_NWExternTestLabel.getFont().deriveFont(fm_NWExternTestLabel.getFont().getSize()-2f));
					fm_NWExternTestLabel.setName("NWExternTestLabel");
					// The test status label uses the label column of row 3, to the left of the
					// test button.
					fm_beaPanel.add(fm_NWExternTestLabel, "cell 0 3");

					//---- fm_NWExternTestButton ----
					fm_NWExternTestButton.setText("Testen");
					fm_NWExternTestButton.setFocusable(false);
					fm_NWExternTestButton.setName("NWExternTestButton");
					// gapx 8 24 puts 8 before the button and 24 after it.
					fm_beaPanel.add(fm_NWExternTestButton, "cell 1 3,gapx 8 24");

					//---- fm_BeaWaitTimeLabel ----
					fm_BeaWaitTimeLabel.setText("Aktualisierungs-Intervall:");
					fm_BeaWaitTimeLabel.setName("BeaWaitTimeLabel");
					fm_beaPanel.add(fm_BeaWaitTimeLabel, "cell 0 4,gapx null 8");

					//---- fm_BeaWaitTimeSpin ----
					fm_BeaWaitTimeSpin.setName("BeaWaitTimeSpin");
					fm_beaPanel.add(fm_BeaWaitTimeSpin, "cell 1 4,gapx 8");

					//---- fm_label1 ----
					fm_label1.setText("Minuten");
					fm_label1.setName("label1");
					fm_beaPanel.add(fm_label1, "cell 2 4,gapx 8");

					//---- fm_BeaReconnectionTimeLabel ----
					fm_BeaReconnectionTimeLabel.setText("Neue Verbindung nach:");
					fm_BeaReconnectionTimeLabel.setIcon(null);
					fm_BeaReconnectionTimeLabel.setName("BeaReconnectionTimeLabel");
					fm_beaPanel.add(fm_BeaReconnectionTimeLabel, "cell 0 5,gapx null 8");

					//---- fm_BeaReconnectionTimeSpin ----
					fm_BeaReconnectionTimeSpin.setName("BeaReconnectionTimeSpin");
					fm_beaPanel.add(fm_BeaReconnectionTimeSpin, "cell 1 5,gapx 8");

					//---- fm_label2 ----
					fm_label2.setText("Minuten");
					fm_label2.setName("label2");
					fm_beaPanel.add(fm_label2, "cell 2 5,gapx 8");
				}
				fm_TabBea.add(fm_beaPanel, "cell 0 1");

				//======== fm_panel4 ========
				{
					fm_panel4.setName("panel4");
					// Five columns: a 12apt margin, the 127apt Cancel slot, a growing spacer, the
					// 127apt OK slot and a 24apt margin. The spacer pushes the two buttons to
					// opposite ends, and a separator row sits above them.
					fm_panel4.setLayout(new net.miginfocom.swing.MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[12apt,shrink 0,fill]" +
						"0[127apt,shrink 0,fill]" +
						"0[grow,fill]" +
						"0[127apt,shrink 0,fill]" +
						"0[24apt,shrink 0,fill]" +
						"0",
						// rows
						"6apt[12apt,shrink 0,center]" +
						"6apt[center]" +
						"0"));

					//---- fm_separator1 ----
					fm_separator1.setName("separator1");
					// cell 0 0 5 1 spans all five columns of the first row, so the separator
					// crosses the whole bar.
					fm_panel4.add(fm_separator1, "cell 0 0 5 1,gapx 2 2");

					//---- fm_CancelButton ----
					fm_CancelButton.setText("Abbruch");
					fm_CancelButton.setName("CancelButton");
					fm_panel4.add(fm_CancelButton, "cell 1 1");

					//---- fm_OkButton ----
					fm_OkButton.setText("\u00dcbernehmen");
					fm_OkButton.setName("OkButton");
					fm_panel4.add(fm_OkButton, "cell 3 1");
				}
				fm_TabBea.add(fm_panel4, "cell 0 2");
			}
			fm_ContentPanel.add(fm_TabBea, "card1");
		}
		// The content panel is added to the page last, after all its children have been placed.
		add(fm_ContentPanel, java.awt.BorderLayout.CENTER);
	}
	
}
