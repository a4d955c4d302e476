/*
 * Builds the backup settings page as a fixed Swing layout in a single column. From the top, it
 * holds a backup-directory section with the path, write-permission text and a change button, then
 * a two-card area with either the local-mode schedule combo or the server-mode time field, then a
 * replication checkbox and a help row. The constructor calls initComponents, which creates the
 * components, arranges them with MigLayout and stores them in package-visible fields; only then is
 * the directory button styled. No listeners or data are attached here, so reacting to input
 * happens outside this class.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BackupPropPage extends PropPage {

	/**
	 * Order matters: the button field is null until initComponents has assigned it, so the client
	 * property call must follow it or it throws a NullPointerException.
	 */
	@SuppressWarnings("javadoc")
	public Ui_BackupPropPage() {
		initComponents();

		// The textured button type is a client property read by the macOS Aqua look and feel;
		// other look and feels do not read this key and leave the button as it is.
		fm_BackupDirButton.putClientProperty("JButton.buttonType", "textured");
	}

	/**
	 * Creates the components first, then configures and nests them top-down. Each add call's cell
	 * string places a child by column and row in its parent's MigLayout grid, so moving a control
	 * means editing that string rather than reordering the calls.
	 */
	private void initComponents() {
		// //GEN-BEGIN:initComponents
		fm_label4 = new JLabel();
		fm_panel4 = new JPanel();
		fm_EGVPEmpfangLabel5 = new JLabel();
		fm_BackupLabel = new JTextArea();
		fm_panel1 = new JPanel();
		fm_EGVPEmpfangLabel2 = new JLabel();
		fm_BackupSchreibRechteLabel = new JTextArea();
		fm_panel3 = new JPanel();
		fm_BackupDirButton = new JButton();
		fm_StackPanel = new StackPanel();
		fm_LocalPanel = new JPanel();
		fm_label5 = new JLabel();
		fm_label3 = new JLabel();
		fm_LocalAuswahlCombo = new JComboBox<>();
		fm_ServerPanel = new JPanel();
		fm_label7 = new JLabel();
		fm_label8 = new JLabel();
		fm_ServerZeitComnbo = new JUpDownTextField();
		fm_label9 = new JLabel();
		fm_panel5 = new JPanel();
		fm_EGVPEmpfangLabel6 = new JLabel();
		fm_ReplicateCheck = new JCheckBox();
		fm_label6 = new JLabel();
		fm_panel2 = new JPanel();
		fm_helpButton = new JButton();
		fm_label2 = new JLabel();
		fm_label1 = new JLabel();

		// ======== this ========
		setBorder(null);
		setName("this");
		// One column, 12 from each edge, and ten rows: 0 heading, 1 directory, 2 write rights, 3
		// change button, 4 card stack, 5 replication heading, 6 checkbox. Row 7 stays empty and
		// grows from 26 to push rows 8 (guide heading) and 9 (help row) to the bottom. Rows marked
		// shrink 0 keep their preferred height when the page gets smaller.
		setLayout(new MigLayout("insets 0,hidemode 3", "12apt[500apt,grow,fill]12apt",
				"12apt[shrink 0,fill]3apt[shrink 0,top]3apt[top]3apt[shrink 0,top]12apt[shrink 0,fill]12apt[shrink 0,fill]6apt[center]0[26,grow,center]0[top]6apt[shrink 0,center]12apt"));

		// ---- label4 ----
		fm_label4.setText("<html><p style=\"margin:0;"
				+ "font-size:1.1em;color:black\">Backupverzeichnis</p> "
				+ "<p style=\"font-size:1.0em;color:#808080;margin-top:6px;\">"
				+ "Das Backupverzeichnis wird sowohl im lokalen Modus als auch im Servermodus verwendet.</p></html>");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 0");

		// ======== panel4 ========
		{
			fm_panel4.setName("panel4");
			// A caption column fixed at 151 that does not shrink, then a growing value column;
			// panel1, LocalPanel and panel5 repeat that caption width so their captions line up.
			fm_panel4.setLayout(
					new MigLayout("insets 0,hidemode 3", "0[151apt,shrink 0,fill]6apt[grow,fill]0", "[shrink 0,fill]"));

			// ---- EGVPEmpfangLabel5 ----
			fm_EGVPEmpfangLabel5.setText("Verzeichnis:");
			fm_EGVPEmpfangLabel5.setVerticalAlignment(SwingConstants.TOP);
			fm_EGVPEmpfangLabel5.setHorizontalTextPosition(SwingConstants.LEADING);
			fm_EGVPEmpfangLabel5.setName("EGVPEmpfangLabel5");
			// Added without a cell constraint, so MigLayout puts it in the first free cell, column
			// 0 of row 0.
			fm_panel4.add(fm_EGVPEmpfangLabel5);

			// ---- BackupLabel ----
			fm_BackupLabel.setText("C:/Test/DIr/EInVerzeichnis/test/test/testtest/testtest/testtest/test");
			// The read-only, borderless, non-opaque text area acts as a label that can wrap; a
			// path with no spaces still breaks at characters once it is wider than the value
			// column.
			fm_BackupLabel.setForeground(new Color(0x324296));
			fm_BackupLabel.setOpaque(false);
			fm_BackupLabel.setDoubleBuffered(true);
			fm_BackupLabel.setLineWrap(true);
			fm_BackupLabel.setWrapStyleWord(true);
			fm_BackupLabel.setEditable(false);
			fm_BackupLabel.setBorder(null);
			fm_BackupLabel.setName("BackupLabel");
			// gapx null 10 keeps the default left gap and adds 10 on the right, so wrapped text
			// stays off the panel edge.
			fm_panel4.add(fm_BackupLabel, "cell 1 0,gapx null 10");
		}
		add(fm_panel4, "cell 0 1");

		// ======== panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3", "0[151apt,shrink 0,fill]6apt[grow,fill]0", "[fill]"));

			// ---- EGVPEmpfangLabel2 ----
			fm_EGVPEmpfangLabel2.setText("Schreibrechte:");
			fm_EGVPEmpfangLabel2.setVerticalAlignment(SwingConstants.TOP);
			fm_EGVPEmpfangLabel2.setName("EGVPEmpfangLabel2");
			fm_panel1.add(fm_EGVPEmpfangLabel2);

			// ---- BackupSchreibRechteLabel ----
			fm_BackupSchreibRechteLabel.setText("Zenlatro kann im Backupverzeichnis schreiben");
			fm_BackupSchreibRechteLabel.setForeground(new Color(0x324296));
			fm_BackupSchreibRechteLabel.setWrapStyleWord(true);
			fm_BackupSchreibRechteLabel.setLineWrap(true);
			fm_BackupSchreibRechteLabel.setOpaque(false);
			fm_BackupSchreibRechteLabel.setDoubleBuffered(true);
			fm_BackupSchreibRechteLabel.setEditable(false);
			fm_BackupSchreibRechteLabel.setBorder(null);
			fm_BackupSchreibRechteLabel.setName("BackupSchreibRechteLabel");
			fm_panel1.add(fm_BackupSchreibRechteLabel, "cell 1 0,gapx null 10");
		}
		add(fm_panel1, "cell 0 2");

		// ======== panel3 ========
		{
			fm_panel3.setName("panel3");
			// With gap 0 0 and an empty growing first column, the only child, the button in column
			// 1, is pushed to the right edge.
			fm_panel3.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", "[grow,fill][fill]", "[center]"));

			// ---- BackupDirButton ----
			fm_BackupDirButton.setText("Verzeichnis \u00e4ndern");
			// Derives a font one point smaller than the button's current one; a 13 pt font becomes
			// 12 pt.
			fm_BackupDirButton.setFont(fm_BackupDirButton.getFont().deriveFont(fm_BackupDirButton.getFont().getSize() - 1f));
			fm_BackupDirButton.setName("BackupDirButton");
			fm_panel3.add(fm_BackupDirButton, "cell 1 0");
		}
		add(fm_panel3, "cell 0 3");

		// ======== StackPanel ========
		{
			fm_StackPanel.setName("StackPanel");
			// CardLayout shows one child at a time, the first added (LocalPanel) at start, and the
			// names card1 and card2 are the keys for switching. Its preferred size is that of the
			// larger card, so switching does not move the rows below.
			fm_StackPanel.setLayout(new CardLayout());

			// ======== LocalPanel ========
			{
				fm_LocalPanel.setName("LocalPanel");
				// Caption column, a 139 wide column for the combo, and a growing filler; the
				// heading uses cell 0 0 3 1 to span all three columns.
				fm_LocalPanel.setLayout(new MigLayout("insets 0,hidemode 3",
						"0[151apt,shrink 0,fill]6apt[139apt,shrink 0,fill][grow,fill]",
						"0[shrink 0,fill]6apt[12apt,shrink 0,center]0"));

				// ---- label5 ----
				fm_label5.setText("<html><p style=\"margin:0;"
						+ "font-size:1.1em;color:#203090\">Zeitpunkt der Datensicherung</p> "
						+ "<p style=\"font-size:1.0em;color:#808080;margin-top:6px;\">"
						+ "Im Lokalen Modus erfolgt die Datensicherung beim Beenden von Zenlatro, "
						+ "bei mehreren Programmstarts jedoch nur einmal.</p></html>");
				fm_label5.setName("label5");
				fm_LocalPanel.add(fm_label5, "cell 0 0 3 1");

				// ---- label3 ----
				fm_label3.setText("Datensicherung:");
				fm_label3.setName("label3");
				fm_LocalPanel.add(fm_label3, "cell 0 1");

				// ---- LocalAuswahlCombo ----
				fm_LocalAuswahlCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Nie", "Nachfragen", "Automatisch" }));
				// The three fixed strings give selection indices 0 to 2 in the order Nie,
				// Nachfragen, Automatisch; reordering them changes which index each choice has.
				fm_LocalAuswahlCombo.setName("LocalAuswahlCombo");
				fm_LocalPanel.add(fm_LocalAuswahlCombo, "cell 1 1");
			}
			fm_StackPanel.add(fm_LocalPanel, "card1");

			// ======== ServerPanel ========
			{
				fm_ServerPanel.setName("ServerPanel");
				// Same grid shape as LocalPanel, but the first two widths are minimums only (151
				// and 116).
				fm_ServerPanel.setLayout(new MigLayout("insets 0,hidemode 3",
						"[151:n,shrink 0,fill][116:n,fill][grow,fill]", "0[shrink 0,center]6apt[shrink 0,center]0"));

				// ---- label7 ----
				fm_label7.setText(
						"<html><p style=\"margin:0;" + "font-size:1.1em;color:#black\">Zeitpunkt der Datensicherung</p> "
								+ "<p style=\"font-size:1.0em;color:#808080;margin-top:6px;\">"
								+ "Im Servermodus erfolgt die Datensicherung zur angegebenen"
								+ " Zeit auf diesem Rechner.</p></html>");
				fm_label7.setName("label7");
				fm_ServerPanel.add(fm_label7, "cell 0 0 3 1");

				// ---- label8 ----
				fm_label8.setText("Zeitpunkt:");
				fm_label8.setName("label8");
				fm_ServerPanel.add(fm_label8, "cell 0 1");

				// ---- ServerZeitComnbo ----
				fm_ServerZeitComnbo.setName("ServerZeitComnbo");
				fm_ServerPanel.add(fm_ServerZeitComnbo, "cell 1 1");
			}
			fm_StackPanel.add(fm_ServerPanel, "card2");
		}
		add(fm_StackPanel, "cell 0 4");

		// ---- label9 ----
		fm_label9.setText("<html><p style=\"margin:0;" + "font-size:1.1em;color:black\">Replikation</p> "
				+ "<p style=\"font-size:1.0em;color:#808080;margin-top:6px;\">"
				+ "Alle Inhalte werden synchron in einer Xml-Struktur mitgef\u00fchrt. "
				+ "Aus dieser Xml-Struktur l\u00e4sst sich im Schadensfall eine komplette "
				+ "neue Datenbank erstellen.</p></html>");
		fm_label9.setName("label9");
		add(fm_label9, "cell 0 5");

		// ======== panel5 ========
		{
			fm_panel5.setName("panel5");
			fm_panel5.setLayout(new MigLayout("insets 0,hidemode 3", "[151apt,shrink 0,fill][grow,fill]", "[fill]"));

			// ---- EGVPEmpfangLabel6 ----
			fm_EGVPEmpfangLabel6.setText("Replikation:");
			fm_EGVPEmpfangLabel6.setName("EGVPEmpfangLabel6");
			fm_panel5.add(fm_EGVPEmpfangLabel6, "cell 0 0");

			// ---- ReplicateCheck ----
			fm_ReplicateCheck.setText("mitf\u00fchren");
			fm_ReplicateCheck.setName("ReplicateCheck");
			fm_panel5.add(fm_ReplicateCheck, "cell 1 0");
		}
		add(fm_panel5, "cell 0 6");

		// ---- label6 ----
		fm_label6.setText("<html><p style=\"" + "font-size:1.1em;color:black\">Leitfaden zur Datensicherung</p></html>");
		fm_label6.setName("label6");
		add(fm_label6, "cell 0 8");

		// ======== panel2 ========
		{
			fm_panel2.setName("panel2");
			fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", "[fill][14,fill][grow,fill]", "[center]"));

			// ---- helpButton ----
			fm_helpButton.setText("?");
			// Fixed at 26 by 26 so the single-character button stays square.
			fm_helpButton.setPreferredSize(new Dimension(26, 26));
			fm_helpButton.setName("helpButton");
			fm_panel2.add(fm_helpButton, "cell 0 0");

			// ---- label2 ----
			fm_label2.setText("<html><p style=\"font-size:1.0em;color:#808080;"
					+ "margin-top:0px;\">Bitte lesen Sie in der Online-Hilfe den Leitfaden"
					+ " zur regelm\u00e4\u00dfigen Datensicherung.</p></html>");
			fm_label2.setVerticalAlignment(SwingConstants.TOP);
			fm_label2.setName("label2");
			fm_panel2.add(fm_label2, "cell 2 0");
		}
		add(fm_panel2, "cell 0 9");

		// ---- label1 ----
		fm_label1.setText("text");
		fm_label1.setName("label1");
		// //GEN-END:initComponents
	}

	// //GEN-BEGIN:variables
	JLabel fm_label4;
	JPanel fm_panel4;
	JLabel fm_EGVPEmpfangLabel5;
	JTextArea fm_BackupLabel;
	JPanel fm_panel1;
	JLabel fm_EGVPEmpfangLabel2;
	JTextArea fm_BackupSchreibRechteLabel;
	JPanel fm_panel3;
	/**
	 * Like the other fields, this is null until initComponents runs; it is the only control the
	 * constructor styles.
	 */
	JButton fm_BackupDirButton;
	StackPanel fm_StackPanel;
	JPanel fm_LocalPanel;
	JLabel fm_label5;
	JLabel fm_label3;
	JComboBox fm_LocalAuswahlCombo;
	JPanel fm_ServerPanel;
	JLabel fm_label7;
	JLabel fm_label8;
	JUpDownTextField fm_ServerZeitComnbo;
	JLabel fm_label9;
	JPanel fm_panel5;
	JLabel fm_EGVPEmpfangLabel6;
	JCheckBox fm_ReplicateCheck;
	JLabel fm_label6;
	JPanel fm_panel2;
	JButton fm_helpButton;
	JLabel fm_label2;
	JLabel fm_label1;
	// //GEN-END:variables
}
