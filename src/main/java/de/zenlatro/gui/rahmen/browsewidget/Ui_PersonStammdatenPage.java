/*
 * Builds the Swing form for a person's master data: name and salutation fields, a tabbed area of
 * telephone, fax, e-mail and bank lists, an address list, a notes area, and fields for hourly
 * rate, conflict check and a deletion plan. The constructor runs initComponents, which creates
 * every component, sets the grid layouts and places each one by cell. It then sets a client
 * property on the fifteen New/Edit/Delete buttons. No listeners, table models or data loading are
 * set up here except the fixed three-entry model of the deletion-plan combo. The fields are
 * package-private, so code in the same package, such as a concrete subclass, can fill and wire
 * them.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;

import java.awt.Cursor;
import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXTitledSeparator;

	/**
	 * Abstract, so it cannot be instantiated directly; a subclass supplies whatever behaviour sits
	 * on top of these components.
	 */
	public abstract class Ui_PersonStammdatenPage extends BrowsePage {

	/**
	 * Fixed serialization id, since the class is Serializable through its Swing ancestry.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each field holds one component built in initComponents and stays null until that method has
	 * run.
	 */
	JXTitledSeparator fm_label1;
	JXTitledSeparator fm_label6;
	JLabel fm_label2;
	JTextField fm_TitelEdit;
	JTextField fm_VornameEdit;
	JLabel fm_label7;
	JTextField fm_N_AnredeAdressfeld;
	JPanel fm_VertraulichPanel;
	ZenlatroSVGButton fm_VertraulichButton;
	JLabel fm_VertraulichLabel;
	JLabel fm_label3;
	JTextField fm_Name1Edit;
	JLabel fm_label9;
	JRadioButton fm_N_Maennlich;
	JRadioButton fm_N_Weiblich;
	JLabel fm_LabelName2;
	JTextField fm_Name2Edit;
	JLabel fm_label21;
	JTextField fm_N_AnredeBrief;
	JTextField fm_Name3Edit;
	JLabel fm_label22;
	JTextField fm_N_GrussBrief;
	JPanel fm_panel1;
	/**
	 * Tab container for the four list tabs; each tab panel below holds a main-entry combo, a table
	 * inside a scroll pane and New/Edit/Delete buttons.
	 */
	JTabbedPane fm_KommunikationTab;
	JPanel fm_TelefonTab;
	JLabel fm_label23;
	JComboBox fm_HauptTelefonCombo;
	JScrollPane fm_scrollPane3;
	JTable fm_TelefonView;
	JButton fm_TelefonNeuButton;
	JButton fm_TelefonBearbeitenButton;
	JButton fm_TelefonLoeschenButton;
	JPanel fm_TelefaxTab;
	JLabel fm_label24;
	JComboBox fm_HauptTelefaxCombo;
	JScrollPane fm_scrollPane4;
	JTable fm_TelefaxView;
	JButton fm_TelefaxNeuButton;
	JButton fm_TelefaxBearbeitenButton;
	JButton fm_TelefaxLoeschenButton;
	JPanel fm_WebTab;
	JLabel fm_label25;
	JComboBox fm_HauptMailCombo;
	JScrollPane fm_scrollPane5;
	JTable fm_MailView;
	JButton fm_MailNeuButton;
	JButton fm_MailBearbeitenButton;
	JButton fm_MailLoeschenButton;
	JPanel fm_BankTab;
	JLabel fm_label26;
	JComboBox fm_HauptBankCombo;
	JScrollPane fm_scrollPane6;
	JTable fm_BankView;
	JButton fm_BankNeuButton;
	JButton fm_BankBearbeitenButton;
	JButton fm_BankLoeschenButton;
	JXTitledSeparator fm_label5;
	JLabel fm_label13;
	/**
	 * Address block on the left: main-address combo, address table and its three buttons, placed
	 * directly in this panel rather than in a tab.
	 */
	JComboBox fm_HauptanschriftCombo;
	JScrollPane fm_scrollPane1;
	JTable fm_AnschriftenView;
	JButton fm_AnschriftNeuButton;
	JButton fm_AnschriftBearbeitenButton;
	JButton fm_AnschriftLoeschenButton;
	JXTitledSeparator fm_label20;
	JXTitledSeparator fm_label27;
	JScrollPane fm_scrollPane2;
	/**
	 * Free-text notes; it wraps lines and never scrolls horizontally, as set in initComponents.
	 */
	JTextArea fm_NotizBrowser;
	JLabel fm_label4;
	/**
	 * A JPopTextField despite its name; it gets no text or model here.
	 */
	JPopTextField fm_StundensatzCombo;
	JLabel fm_label8;
	JComboBox fm_KollisionsCombo;
	JXTitledSeparator fm_label28;
	JLabel fm_label12;
	/**
	 * Deletion-plan combo; the only component in this form given a model.
	 */
	JComboBox fm_DSGCOLöschenCombo;
	JLabel fm_AufbewahrungsfristLabel;
	/**
	 * Disabled in initComponents, and nothing in this class enables it again.
	 */
	JPopTextField fm_DSGVOLöschDate;

	/**
	 * Builds the whole component tree before touching any button, because the buttons are created
	 * inside initComponents.
	 */
	public Ui_PersonStammdatenPage(BrowseWidget parent)  {
		super(parent);
		
		// Must come first: before this call all component fields are null, so the
		// putClientProperty calls below would throw a NullPointerException.
		this.initComponents();
		
		// "JButton.buttonType" set to "textured" is a client property that look-and-feels which
		// read it, such as the macOS Aqua one, use to draw a particular button style; others
		// ignore it. All fifteen list buttons get it; the confidential SVG button does not.
		this.fm_AnschriftNeuButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_AnschriftLoeschenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_AnschriftBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_BankNeuButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_BankLoeschenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_BankBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_TelefonNeuButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_TelefonLoeschenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_TelefonBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_TelefaxNeuButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_TelefaxLoeschenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_TelefaxBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_MailNeuButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_MailLoeschenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_MailBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		
	}
	
	/**
	 * Creates all components first, then configures this panel and adds each component to a
	 * MigLayout cell given as "cell column row [spanX spanY]". The nested panels
	 * (VertraulichPanel, the four tab panels, panel1) are filled before they are added to their
	 * parent. An empty border with 9 units above and below surrounds the whole page. Each
	 * component's Swing name is its field name without the fm_ prefix, so code that looks
	 * components up by name finds them under these strings.
	 */
	private void initComponents() {
		this.fm_label1 = new JXTitledSeparator();
		this.fm_label6 = new JXTitledSeparator();
		this.fm_label2 = new JLabel();
		this.fm_TitelEdit = new JTextField();
		this.fm_VornameEdit = new JTextField();
		this.fm_label7 = new JLabel();
		this.fm_N_AnredeAdressfeld = new JTextField();
		this.fm_VertraulichPanel = new JPanel();
		this.fm_VertraulichButton = new ZenlatroSVGButton();
		this.fm_VertraulichLabel = new JLabel();
		this.fm_label3 = new JLabel();
		this.fm_Name1Edit = new JTextField();
		this.fm_label9 = new JLabel();
		this.fm_N_Maennlich = new JRadioButton();
		this.fm_N_Weiblich = new JRadioButton();
		this.fm_LabelName2 = new JLabel();
		this.fm_Name2Edit = new JTextField();
		this.fm_label21 = new JLabel();
		this.fm_N_AnredeBrief = new JTextField();
		this.fm_Name3Edit = new JTextField();
		this.fm_label22 = new JLabel();
		this.fm_N_GrussBrief = new JTextField();
		this.fm_panel1 = new JPanel();
		this.fm_KommunikationTab = new JTabbedPane();
		this.fm_TelefonTab = new JPanel();
		this.fm_label23 = new JLabel();
		this.fm_HauptTelefonCombo = new JComboBox<>();
		this.fm_scrollPane3 = new JScrollPane();
		this.fm_TelefonView = new JTable();
		this.fm_TelefonNeuButton = new JButton();
		this.fm_TelefonBearbeitenButton = new JButton();
		this.fm_TelefonLoeschenButton = new JButton();
		this.fm_TelefaxTab = new JPanel();
		this.fm_label24 = new JLabel();
		this.fm_HauptTelefaxCombo = new JComboBox<>();
		this.fm_scrollPane4 = new JScrollPane();
		this.fm_TelefaxView = new JTable();
		this.fm_TelefaxNeuButton = new JButton();
		this.fm_TelefaxBearbeitenButton = new JButton();
		this.fm_TelefaxLoeschenButton = new JButton();
		this.fm_WebTab = new JPanel();
		this.fm_label25 = new JLabel();
		this.fm_HauptMailCombo = new JComboBox<>();
		this.fm_scrollPane5 = new JScrollPane();
		this.fm_MailView = new JTable();
		this.fm_MailNeuButton = new JButton();
		this.fm_MailBearbeitenButton = new JButton();
		this.fm_MailLoeschenButton = new JButton();
		this.fm_BankTab = new JPanel();
		this.fm_label26 = new JLabel();
		this.fm_HauptBankCombo = new JComboBox<>();
		this.fm_scrollPane6 = new JScrollPane();
		this.fm_BankView = new JTable();
		this.fm_BankNeuButton = new JButton();
		this.fm_BankBearbeitenButton = new JButton();
		this.fm_BankLoeschenButton = new JButton();
		this.fm_label5 = new JXTitledSeparator();
		this.fm_label13 = new JLabel();
		this.fm_HauptanschriftCombo = new JComboBox<>();
		this.fm_scrollPane1 = new JScrollPane();
		this.fm_AnschriftenView = new JTable();
		this.fm_AnschriftNeuButton = new JButton();
		this.fm_AnschriftBearbeitenButton = new JButton();
		this.fm_AnschriftLoeschenButton = new JButton();
		this.fm_label20 = new JXTitledSeparator();
		this.fm_label27 = new JXTitledSeparator();
		this.fm_scrollPane2 = new JScrollPane();
		this.fm_NotizBrowser = new JTextArea();
		this.fm_label4 = new JLabel();
		this.fm_StundensatzCombo = new JPopTextField();
		this.fm_label8 = new JLabel();
		this.fm_KollisionsCombo = new JComboBox<>();
		this.fm_label28 = new JXTitledSeparator();
		this.fm_label12 = new JLabel();
		this.fm_DSGCOLöschenCombo = new JComboBox<>();
		this.fm_AufbewahrungsfristLabel = new JLabel();
		this.fm_DSGVOLöschDate = new JPopTextField();

		//======== this ========
		
		this.setBorder(new EmptyBorder(9, 0, 9, 0));
		this.setFont(new Font("SansSerif", Font.PLAIN, 12));
		// Component names double as identifiers for lookups by name; renaming one here changes
		// what such a lookup finds.
		this.setName("this");
		// Seven columns (0–6) with zero outer insets; hidemode 3 makes invisible components take
		// no space and drops their gaps. Columns 2 and 6 grow, column 5 grows at weight 20, and
		// columns 0, 1, 3 and 4 keep their size. Among the 26 rows (0–25), row 0 holds the section
		// headers, rows 1–4 the name and salutation fields, rows 6–13 the communication tabs on
		// the right, row 11 the growing address table, row 15 the next headers and rows 16–25 the
		// notes. Sizes written "26:n" mean at least 26 high, otherwise the preferred height.
		this.setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"0[120apt,shrink 0,fill]6apt"
			+ "[120apt,shrink 0,fill]6apt"
			+ "[200apt,grow,fill]6apt"
			+ "[120apt,shrink 0,fill]6apt"
			+ "[140apt,shrink 0,fill]" 
			+ "0[23apt,grow 20,shrink 0,fill]"
			+ "0[200apt,grow,fill]"
			+ "0",
			// rows
			"[26,fill]0"
			+ "[26:n,fill]"
			+ "[26:n,fill]"
			+ "[26:n,fill]"
			+ "[26:n,fill]0"
			+ "[10,center]0"
			+ "[9,fill]0"
			+ "[26,fill]0"
			+ "[2,center]0"
			+ "[12,center]0"
			+ "[shrink 0,fill]6apt"
			+ "[170,grow,fill]6apt"
			+ "[26:n,shrink 0,fill]0"
			+ "[2,center]0"
			+ "[26,fill]0"
			+ "[26,fill]0"
			+ "[26:n,center]0"
			+ "[6,center]0"
			+ "[center]0"
			+ "[26,center]0"
			+ "[19,center]0"
			+ "[6,center]0"
			+ "[center]0"
			+ "[6,center]0"
			+ "[center]0"
			+ "[26:n,grow,fill]"));
		
		// The titled separator renders its title as HTML, so the span styles the text grey and
		// slightly smaller.
		this.fm_label1.setTitle("<html><span style= \"color:#666666;font-size:0.85em;\">Name   </html>");
		this.fm_label1.setName("label1");
		// Spans columns 0–2, the left half; the "Anrede" header next to it spans columns 3–6.
		this.add(this.fm_label1, "cell 0 0 3 1");
		
		this.fm_label6.setTitle("<html><span style= \"color:#666666;font-size:0.85em;\">Anrede   </html>");
		this.fm_label6.setName("label6");
		this.add(this.fm_label6, "cell 3 0 4 1");
		
		this.fm_label2.setText("Titel / Vorname:");
		this.fm_label2.setName("label2");
		this.add(this.fm_label2, "cell 0 1");
		
		this.fm_TitelEdit.setToolTipText("<html>Ein eventueller Titel der Person.<br />Bitte nicht Rechtsanwalt...</html>");
		this.fm_TitelEdit.setName("TitelEdit");
		this.add(this.fm_TitelEdit, "cell 1 1");
		
		this.fm_VornameEdit.setToolTipText("<html>Der Vorname der (natürlichen) Person.</html>");
		this.fm_VornameEdit.setName("VornameEdit");
		this.add(this.fm_VornameEdit, "cell 2 1");
		
		this.fm_label7.setText("Adressfeld:");
		this.fm_label7.setName("label7");
		this.add(this.fm_label7, "cell 3 1");
		
		this.fm_N_AnredeAdressfeld.setToolTipText("<html>Die Anrede im Adressfeld (also z. B. &bdquo;Herr&ldquo;, &bdquo;<br />Frau&ldquo; oder &bdquo;Firma&ldquo;, &bdquo;Rechtsanwalt&ldquo; usw.).</html>");
		this.fm_N_AnredeAdressfeld.setName("N_AnredeAdressfeld");
		// Spans columns 4 and 5, the narrow column 5 included, leaving column 6 free for the
		// confidential panel in the same row.
		this.add(this.fm_N_AnredeAdressfeld, "cell 4 1 2 1");
		
		//======== VertraulichPanel ========
		
		this.fm_VertraulichPanel.setName("VertraulichPanel");
		// Two columns inside the small panel: the icon button in its natural width after a 4-unit
		// left gap, then the label with a 6-unit gap, with no extra rows.
		this.fm_VertraulichPanel.setLayout(new MigLayout(
			"hidemode 3",
			// columns
			"4apt[shrink 0,fill]6apt"
			+ "[grow,shrink 0,fill]" 
			+ "0",
			// rows
			"0[grow,shrink 0,fill]"
			+ "0"));
		
		//---- VertraulichButton ----
		
		this.fm_VertraulichButton.setText("text");
		// The button is given a text and then told to show none, so only the SVG icon is visible.
		this.fm_VertraulichButton.setNoText(true);
		this.fm_VertraulichButton.setSVGIconTextGap(0);
		this.fm_VertraulichButton.setWidthFactor(1.0F);
		// Separate SVG resources are set for the enabled, hover, pressed and disabled states; the
		// disabled state uses a different file from the other three.
		this.fm_VertraulichButton.setEnabledUri("tool/VertraulichRegular.svg");
		this.fm_VertraulichButton.setHooverUri("tool/VertraulichHover.svg");
		this.fm_VertraulichButton.setPressedUri("tool/VertraulichPressed.svg");
		this.fm_VertraulichButton.setDisabledUri("tool/Leer.svg");
		// The hand cursor marks the icon as clickable, since it has no visible button text.
		this.fm_VertraulichButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.fm_VertraulichButton.setIconHeight(24);
		this.fm_VertraulichButton.setIconWidth(24);
		this.fm_VertraulichButton.setToolTipText("<html><p style=\"width:100px;\">Ermöglicht die Auswahl <br>vertraulicher Korrespondenz</p></html>");
		this.fm_VertraulichButton.setName("VertraulichButton");
		this.fm_VertraulichPanel.add(this.fm_VertraulichButton, "cell 0 0");
		
		//---- VertraulichLabel ----

		this.fm_VertraulichLabel.setName("VertraulichLabel");
		// The label receives no text here, so it shows nothing until other code sets it.
		this.fm_VertraulichPanel.add(this.fm_VertraulichLabel, "cell 1 0");
		
		// Column 6 of row 1, to the right of the address-field salutation.
		this.add(this.fm_VertraulichPanel, "cell 6 1");
		
		this.fm_label3.setText("Name:");
		this.fm_label3.setName("label3");
		this.add(this.fm_label3, "cell 0 2");
		
		this.fm_Name1Edit.setToolTipText("<html>Der Nachname der natürlichen Person<br />oder der Name der Firma.</html>");
		this.fm_Name1Edit.setName("Name1Edit");
		// Spans columns 1–2, the full width under title and first name, so the last or company
		// name gets the wider field.
		this.add(this.fm_Name1Edit, "cell 1 2 2 1");
		
		this.fm_label9.setText("Geschlecht:");
		this.fm_label9.setName("label9");
		this.add(this.fm_label9, "cell 3 2");
		
		this.fm_N_Maennlich.setText("Männlich");
		this.fm_N_Maennlich.setToolTipText("<html>Die Person ist männlich<br />(auch der Verein).");
		this.fm_N_Maennlich.setName("N_Maennlich");
		// The male option sits in column 4 and the female one in column 6, leaving narrow column 5
		// between them as spacing.
		this.add(this.fm_N_Maennlich, "cell 4 2");
		
		this.fm_N_Weiblich.setText("Weiblich");
		this.fm_N_Weiblich.setToolTipText("<html>Die Person ist weiblich<br />(auch die GmbH).");
		this.fm_N_Weiblich.setName("N_Weiblich");
		// gapx 4 adds a small horizontal gap before the radio button inside its cell.
		this.add(this.fm_N_Weiblich, "cell 6 2,gapx 4");
		
		this.fm_LabelName2.setText("Name 2:");
		this.fm_LabelName2.setName("LabelName2");
		this.add(this.fm_LabelName2, "cell 0 3");
		
		this.fm_Name2Edit.setToolTipText("<html>Eventuelle weitere Zeilen für den<br />Namen der Person. Diese Zeilen<br />werden im Adressfeld untereinander<br />geschrieben.</html>");
		this.fm_Name2Edit.setName("Name2Edit");
		// Name2Edit and Name3Edit both span columns 1–2 in rows 3 and 4; the "Name 2:" label in
		// column 0 is the only label for both lines, which share the same tooltip.
		this.add(this.fm_Name2Edit, "cell 1 3 2 1");
		
		this.fm_label21.setText("Anrede Brief:");
		this.fm_label21.setName("label21");
		this.add(this.fm_label21, "cell 3 3");
		
		this.fm_N_AnredeBrief.setToolTipText("<html>Anrede in der ersten Briefzeile<br />(z. B. &bdquo;Sehr geehrter Herr Müller&ldquo;).</html>");
		this.fm_N_AnredeBrief.setName("N_AnredeBrief");
		// Spans columns 4–6, so the letter salutation also takes the space used in row 1 by the
		// confidential panel.
		this.add(this.fm_N_AnredeBrief, "cell 4 3 3 1");
		
		this.fm_Name3Edit.setToolTipText("<html>Eventuelle weitere Zeilen für den<br />Namen der Person. Diese Zeilen<br />werden im Adressfeld untereinander<br />geschrieben.</html>");
		this.fm_Name3Edit.setName("Name3Edit");
		this.add(this.fm_Name3Edit, "cell 1 4 2 1");
		
		this.fm_label22.setText("Gruß Brief:");
		this.fm_label22.setName("label22");
		this.add(this.fm_label22, "cell 3 4");
		
		this.fm_N_GrussBrief.setToolTipText("<html>Grußformel am Ende des Briefes<br />\n(z. B. &bdquo;Mit freundlichen Grüßen&ldquo;).</html>");
		this.fm_N_GrussBrief.setName("N_GrussBrief");
		this.add(this.fm_N_GrussBrief, "cell 4 4 3 1");
		
		//======== panel1 ========
		
		this.fm_panel1.setName("panel1");
		// The eight row sizes repeat those of outer rows 6–13 (9, 26, 2, 12, shrink-0, 170
		// growing, at least 26, 2), which are exactly the rows this panel spans when it is added
		// at "cell 3 6 4 8".
		this.fm_panel1.setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"0[grow,fill]0",
			// rows
			"0[9,fill]0"
			+ "[26,fill]0"
			+ "[2,center]0"
			+ "[12,center]0" 
			+ "[shrink 0,fill]6apt"
			+ "[170,grow,fill]6apt"
			+ "[26:n,shrink 0,fill]0"
			+ "[2,center]0"));
		
		//======== KommunikationTab ========
		
		this.fm_KommunikationTab.setBorder(null);
		// Passing null clears any fixed size, so Swing computes minimum, preferred and maximum
		// size from the tabs' contents and the layout can stretch the tab pane.
		this.fm_KommunikationTab.setMaximumSize(null);
		this.fm_KommunikationTab.setMinimumSize(null);
		this.fm_KommunikationTab.setPreferredSize(null);
		this.fm_KommunikationTab.setName("KommunikationTab");
		
		//======== TelefonTab ========
		
		this.fm_TelefonTab.setName("TelefonTab");
		// Four columns: label, combo start, a growing filler column 2 and a fixed right column.
		// Three rows: combo, table (98 high, growing) and buttons. Column 2 stays empty in the
		// button row, so Delete is pushed to the right edge.
		this.fm_TelefonTab.setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"0[100apt,shrink 0,fill]6apt"
			+ "[120apt,shrink 0,fill]"
			+ "0[grow,fill]"
			+ "0[120apt,shrink 0,fill]" 
			+ "0",
			// rows
			"0[shrink 0,fill]6apt"
			+ "[98apt,grow,center]6apt"
			+ "[shrink 0,center]" 
			+ "0"));
		
		//---- label23 ----
		
		this.fm_label23.setText("Hauptanschluss:");
		this.fm_label23.setName("label23");
		this.fm_TelefonTab.add(this.fm_label23, "cell 0 0");
		
		//---- HauptTelefonCombo ----
		
		this.fm_HauptTelefonCombo.setToolTipText("<html>Der Hauptanschluss (Telefon) für diese Person.<br />Dieser Telefonanschluss ist in vielen Bereichen<br />voreingestellt.</html>");
		this.fm_HauptTelefonCombo.setName("HauptTelefonCombo");
		// The combo starts in column 1 and spans columns 1–3 to the right edge of the tab.
		this.fm_TelefonTab.add(this.fm_HauptTelefonCombo, "cell 1 0 3 1");
		
		//======== scrollPane3 ========
		
		this.fm_scrollPane3.setName("scrollPane3");
		
		//---- TelefonView ----
		
		this.fm_TelefonView.setToolTipText("<html>Alle Telefonnummern zu dieser Person.<br />Um eine Telefonnummer zu erstellen,<br />zu bearbeiten oder zu löschen, verwenden<br />Sie bitte die Schaltflächen unter diesem Fenster.</html>");
		this.fm_TelefonView.setName("TelefonView");
		this.fm_scrollPane3.setViewportView(this.fm_TelefonView);
		
		// The table's scroll pane spans all four columns in the growing middle row.
		this.fm_TelefonTab.add(this.fm_scrollPane3, "cell 0 1 4 1");
		
		//---- TelefonNeuButton ----
		
		this.fm_TelefonNeuButton.setText("Neu");
		this.fm_TelefonNeuButton.setToolTipText("<html>Legt eine neue Telefonnummer für diese Person an<br />\n(Der Hauptanschluss bleibt unverändert).</html>");
		this.fm_TelefonNeuButton.setName("TelefonNeuButton");
		// New in column 0, Edit in column 1, Delete in column 3.
		this.fm_TelefonTab.add(this.fm_TelefonNeuButton, "cell 0 2");
		
		//---- TelefonBearbeitenButton ----
		
		this.fm_TelefonBearbeitenButton.setText("Bearbeiten");
		this.fm_TelefonBearbeitenButton.setToolTipText("<html>Öffnet einen Dialog zum Bearbeiten<br />der ausgewählten Telefonnummer.</html>");
		this.fm_TelefonBearbeitenButton.setName("TelefonBearbeitenButton");
		this.fm_TelefonTab.add(this.fm_TelefonBearbeitenButton, "cell 1 2");
		
		//---- TelefonLoeschenButton ----
		
		this.fm_TelefonLoeschenButton.setText("Löschen");
		this.fm_TelefonLoeschenButton.setToolTipText("<html>Die ausgewählte Telefonnummer wird gelöscht.</html>");
		this.fm_TelefonLoeschenButton.setName("TelefonLoeschenButton");
		// Column 3 is the fixed right column, which aligns Delete with the tab's right edge.
		this.fm_TelefonTab.add(this.fm_TelefonLoeschenButton, "cell 3 2");
		
		// Tabs are added in the order Telefon, Telefax, E-Mail, Bank, so their indices are 0 to 3;
		// code that picks a tab by index depends on this order.
		this.fm_KommunikationTab.addTab("Telefon", this.fm_TelefonTab);
		
		//======== TelefaxTab ========
		
		this.fm_TelefaxTab.setName("TelefaxTab");
		// Same grid as the telephone tab, except that the table row's minimum height is given as a
		// plain 98 without a unit.
		this.fm_TelefaxTab.setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"0[100apt,shrink 0,fill]6apt"
			+ "[120apt,shrink 0,fill]" 
			+ "0[grow,fill]"
			+ "0[120apt,shrink 0,fill]"
			+ "0",
			// rows
			"0[shrink 0,fill]6apt"
			+ "[98,grow,center]6apt"
			+ "[shrink 0,center]" 
			+ "0"));
		
		//---- label24 ----
		
		this.fm_label24.setText("Hauptanschluss:");
		this.fm_label24.setName("label24");
		this.fm_TelefaxTab.add(this.fm_label24, "cell 0 0");
		
		//---- HauptTelefaxCombo ----
		
		this.fm_HauptTelefaxCombo.setToolTipText("<html>Der Hauptanschluss (Telefax) für diese Person.<br />Dieser Telefaxanschluss ist in vielen Bereichen<br />voreingestellt.</html>");
		this.fm_HauptTelefaxCombo.setName("HauptTelefaxCombo");
		this.fm_TelefaxTab.add(this.fm_HauptTelefaxCombo, "cell 1 0 3 1");
		
		//======== scrollPane4 ========
		
		this.fm_scrollPane4.setName("scrollPane4");
		
		//---- TelefaxView ----
		
		this.fm_TelefaxView.setToolTipText("<html>Alle Telefaxnummern zu dieser Person.<br />Um eine Telefaxnummer zu erstellen,<br />zu bearbeiten oder zu löschen, verwenden<br />Sie bitte die Schaltflächen unter diesem Fenster.</html>");
		this.fm_TelefaxView.setName("TelefaxView");
		this.fm_scrollPane4.setViewportView(this.fm_TelefaxView);
		
		this.fm_TelefaxTab.add(this.fm_scrollPane4, "cell 0 1 4 1");
		
		//---- TelefaxNeuButton ----
		
		this.fm_TelefaxNeuButton.setText("Neu");
		this.fm_TelefaxNeuButton.setToolTipText("<html>Legt eine neue Telefaxnummer für diese Person an<br />\n(Der Hauptanschluss bleibt unverändert).</html>");
		this.fm_TelefaxNeuButton.setName("TelefaxNeuButton");
		this.fm_TelefaxTab.add(this.fm_TelefaxNeuButton, "cell 0 2");
		
		//---- TelefaxBearbeitenButton ----
		
		this.fm_TelefaxBearbeitenButton.setText("Bearbeiten");
		this.fm_TelefaxBearbeitenButton.setToolTipText("<html>Öffnet einen Dialog zum Bearbeiten<br />der ausgewählten Telefaxnummer.</html>");
		this.fm_TelefaxBearbeitenButton.setName("TelefaxBearbeitenButton");
		this.fm_TelefaxTab.add(this.fm_TelefaxBearbeitenButton, "cell 1 2");
		
		//---- TelefaxLoeschenButton ----
		
		this.fm_TelefaxLoeschenButton.setText("Löschen");
		this.fm_TelefaxLoeschenButton.setToolTipText("<html>Die ausgewählte Telefaxnummer wird gelöscht.</html>");
		this.fm_TelefaxLoeschenButton.setName("TelefaxLoeschenButton");
		this.fm_TelefaxTab.add(this.fm_TelefaxLoeschenButton, "cell 3 2");
		
		this.fm_KommunikationTab.addTab("Telefax", this.fm_TelefaxTab);
		
		//======== WebTab ========
		
		this.fm_WebTab.setName("WebTab");
		// Same grid as the telephone tab, except for a 100 table row and a last column without
		// "shrink 0", so this column may shrink when space is short.
		this.fm_WebTab.setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"0[100apt,shrink 0,fill]6apt"
			+ "[120apt,shrink 0,fill]" 
			+ "0[grow,fill]"
			+ "0[120apt,fill]" 
			+ "0",
			// rows
			"0[shrink 0,fill]6apt"
			+ "[100apt,grow,center]6apt"
			+ "[shrink 0,center]" 
			+ "0"));
		
		//---- label25 ----
		
		this.fm_label25.setText("Hauptanschluss:");
		this.fm_label25.setName("label25");
		this.fm_WebTab.add(this.fm_label25, "cell 0 0");
		
		//---- HauptMailCombo ----
		
		this.fm_HauptMailCombo.setToolTipText("<html>Die Haupt-E-Mail-Verbindung für diese Person.<br />Diese ist in vielen Bereichen voreingestellt.</html>");
		this.fm_HauptMailCombo.setName("HauptMailCombo");
		this.fm_WebTab.add(this.fm_HauptMailCombo, "cell 1 0 3 1");
		
		//======== scrollPane5 ========
		
		this.fm_scrollPane5.setName("scrollPane5");
		
		//---- MailView ----
		
		this.fm_MailView.setToolTipText("<html>Alle E-Mailadressen zu dieser Person.<br />Um eine E-Mailadresse zu erstellen,<br />zu bearbeiten oder zu löschen, verwenden<br />Sie bitte die Schaltflächen unter diesem Fenster.</html>");
		this.fm_MailView.setName("MailView");
		this.fm_scrollPane5.setViewportView(this.fm_MailView);
		
		this.fm_WebTab.add(this.fm_scrollPane5, "cell 0 1 4 1");
		
		//---- MailNeuButton ----
		
		this.fm_MailNeuButton.setText("Neu");
		this.fm_MailNeuButton.setToolTipText("<html>Legt eine neue E-Mailadresse für diese Person an<br />\n(Die Haupt-E-Mailadresse bleibt unverändert).</html>");
		this.fm_MailNeuButton.setName("MailNeuButton");
		this.fm_WebTab.add(this.fm_MailNeuButton, "cell 0 2");
		
		//---- MailBearbeitenButton ----
		
		this.fm_MailBearbeitenButton.setText("Bearbeiten");
		this.fm_MailBearbeitenButton.setToolTipText("<html>Öffnet einen Dialog zum Bearbeiten<br />der ausgewählten E-Mailadresse.</html>");
		this.fm_MailBearbeitenButton.setName("MailBearbeitenButton");
		this.fm_WebTab.add(this.fm_MailBearbeitenButton, "cell 1 2");
		
		//---- MailLoeschenButton ----
		
		this.fm_MailLoeschenButton.setText("Löschen");
		this.fm_MailLoeschenButton.setToolTipText("<html>Die ausgewählte E-Mailadresse wird gelöscht.\n</html>");
		this.fm_MailLoeschenButton.setName("MailLoeschenButton");
		this.fm_WebTab.add(this.fm_MailLoeschenButton, "cell 3 2");
		
		this.fm_KommunikationTab.addTab("E-Mail", this.fm_WebTab);
		
		//======== BankTab ========
		
		this.fm_BankTab.setName("BankTab");
		// Same grid as the telephone tab, except for a 100 table row and a button row set to fill
		// instead of center, which stretches the buttons to the full row height.
		this.fm_BankTab.setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"0[100apt,shrink 0,fill]6apt"
			+ "[120apt,shrink 0,fill]"
			+ "0[grow,fill]"
			+ "0[120apt,shrink 0,fill]" 
			+ "0",
			// rows
			"0[shrink 0,fill]6apt"
			+ "[100apt,grow,center]6apt"
			+ "[shrink 0,fill]"
			+ "0"));
		
		//---- label26 ----
		
		this.fm_label26.setText("Hauptanschluss:");
		this.fm_label26.setName("label26");
		this.fm_BankTab.add(this.fm_label26, "cell 0 0");
		
		//---- HauptBankCombo ----
		
		this.fm_HauptBankCombo.setToolTipText("<html>Die hauptsächliche Bankverbindung für diese Person.<br />Diese ist in vielen Bereichen voreingestellt.</html>");
		this.fm_HauptBankCombo.setName("HauptBankCombo");
		this.fm_BankTab.add(this.fm_HauptBankCombo, "cell 1 0 3 1");
		
		//======== scrollPane6 ========
		
		this.fm_scrollPane6.setName("scrollPane6");
		
		//---- BankView ----
		
		this.fm_BankView.setToolTipText("<html>Alle Bankverbindungen zu dieser Person.<br />Um eine Bankverbindung zu erstellen,<br />zu bearbeiten oder zu löschen, verwenden<br />Sie bitte die Schaltflächen unter diesem Fenster.</html>");
		this.fm_BankView.setName("BankView");
		this.fm_scrollPane6.setViewportView(this.fm_BankView);
		
		this.fm_BankTab.add(this.fm_scrollPane6, "cell 0 1 4 1");
		
		//---- BankNeuButton ----
		
		this.fm_BankNeuButton.setText("Neu");
		this.fm_BankNeuButton.setToolTipText("<html>Erstellt eine neue Bankverbindung<br />für diese Person.</html>");
		this.fm_BankNeuButton.setName("BankNeuButton");
		this.fm_BankTab.add(this.fm_BankNeuButton, "cell 0 2");
		
		//---- BankBearbeitenButton ----
		
		this.fm_BankBearbeitenButton.setText("Bearbeiten");
		this.fm_BankBearbeitenButton.setToolTipText("<html>Bearbeitet die ausgewählte Bankverbindung.</html>");
		this.fm_BankBearbeitenButton.setName("BankBearbeitenButton");
		this.fm_BankTab.add(this.fm_BankBearbeitenButton, "cell 1 2");
		
		//---- BankLoeschenButton ----
		
		this.fm_BankLoeschenButton.setText("Löschen");
		this.fm_BankLoeschenButton.setToolTipText("<html>Löscht die ausgewählte Bankverbindung.</html>");
		this.fm_BankLoeschenButton.setName("BankLoeschenButton");
		this.fm_BankTab.add(this.fm_BankLoeschenButton, "cell 3 2");
		
		this.fm_KommunikationTab.addTab("Bank", this.fm_BankTab);
		
		// The tab pane spans all eight rows of panel1 ("1 8" = one column, eight rows), so it
		// fills the panel's full height.
		this.fm_panel1.add(this.fm_KommunikationTab, "cell 0 0 1 8");
		
		// Column 3, row 6, spanning columns 3–6 and rows 6–13, the right-hand area beside the
		// address block.
		this.add(this.fm_panel1, "cell 3 6 4 8");
		
		this.fm_label5.setTitle("<html><span style= \"color:#666666;font-size:0.85em;\">Anschriften   </html>");
		this.fm_label5.setName("label5");
		// The address header sits in row 7, one row below where the tab panel starts, and spans
		// columns 0–2.
		this.add(this.fm_label5, "cell 0 7 3 1");
		
		this.fm_label13.setText("Hauptanschrift:");
		this.fm_label13.setName("label13");
		this.add(this.fm_label13, "cell 0 10");
		
		this.fm_HauptanschriftCombo.setToolTipText("<html>Die Hauptanschrift für diese Person.<br />Diese Anschrift ist in vielen Bereichen<br />voreingestellt und wird u. a. für die<br />automatische Ermittlung der örtlichen<br />Zuständigkeit und des Rubrums<br />herangezogen.</html>");
		this.fm_HauptanschriftCombo.setName("HauptanschriftCombo");
		// Row 10, spanning columns 1–2 to the left edge of the tab panel.
		this.add(this.fm_HauptanschriftCombo, "cell 1 10 2 1");
		
		//======== scrollPane1 ========
		
		this.fm_scrollPane1.setName("scrollPane1");
		
		//---- AnschriftenView ----
		
		this.fm_AnschriftenView.setToolTipText("<html>\n<p>\nAlle Anschriften zu dieser Person.<br />Es gibt insgesamt drei Kategorien von Anschriften.</p><br />\n<p>1. Zustellfähige Anschriften<br />\n2. Postfächer<br />\n3. Postleitzahlen für Großkunden</p><br />\n<p>Um eine Anschrift zu erstellen, zu bearbeiten oder<br />zu löschen, verwenden Sie bitte die Schaltflächen<br />unter diesem Fenster.</p></html>");
		// Both preferred sizes are set to null rather than fixed values; the scroll pane fills row
		// 11, which starts at 170 and grows.
		this.fm_AnschriftenView.setPreferredSize(null);
		this.fm_AnschriftenView.setPreferredScrollableViewportSize(null);
		this.fm_AnschriftenView.setName("AnschriftenView");
		this.fm_scrollPane1.setViewportView(this.fm_AnschriftenView);
		
		// Row 11 is the main growing row of the upper area, so extra height goes to the address
		// table.
		this.add(this.fm_scrollPane1, "cell 0 11 3 1");
		
		//---- AnschriftNeuButton ----
		
		this.fm_AnschriftNeuButton.setText("Neu");
		this.fm_AnschriftNeuButton.setToolTipText("<html>Legt eine neue Anschrift für diese Person an<br />\n(Die Hauptanschrift bleibt unverändert).</html>");
		this.fm_AnschriftNeuButton.setName("AnschriftNeuButton");
		this.add(this.fm_AnschriftNeuButton, "cell 0 12");
		
		//---- AnschriftBearbeitenButton ----
		
		this.fm_AnschriftBearbeitenButton.setText("Bearbeiten");
		this.fm_AnschriftBearbeitenButton.setToolTipText("<html>Öffnet einen Dialog zum<br />Bearbeiten der Anschrift.</html>");
		this.fm_AnschriftBearbeitenButton.setName("AnschriftBearbeitenButton");
		this.add(this.fm_AnschriftBearbeitenButton, "cell 1 12");
		
		//---- AnschriftLoeschenButton ----
		
		this.fm_AnschriftLoeschenButton.setText("Löschen");
		this.fm_AnschriftLoeschenButton.setToolTipText("<html>Die ausgewählte Anschrift wird gelöscht.</html>");
		this.fm_AnschriftLoeschenButton.setName("AnschriftLoeschenButton");
		// Column 2 grows and fills, so growx 0 with width 120 and alignx right keeps Delete at a
		// fixed width on the right, matching the Delete buttons in the tabs.
		this.add(this.fm_AnschriftLoeschenButton, "cell 2 12,alignx right,growx 0,width 120apt");
		
		this.fm_label20.setTitle("<html><span style= \"color:#666666;font-size:0.85em;\">Notizen zur Person   </html>");
		this.fm_label20.setName("label20");
		// Row 15 starts the lower area: notes on the left (columns 0–2), further data on the right
		// (columns 3–6).
		this.add(this.fm_label20, "cell 0 15 3 1");
		
		this.fm_label27.setTitle("<html><span style= \"color:#666666;font-size:0.85em;\">Weitere Daten</html>");
		this.fm_label27.setName("label27");
		// Spans columns 3–6, the same columns as the tab panel above.
		this.add(this.fm_label27, "cell 3 15 4 1");
		
		//======== scrollPane2 ========
		
		this.fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.fm_scrollPane2.setName("scrollPane2");
		
		//---- NotizBrowser ----
		
		this.fm_NotizBrowser.setToolTipText("<html>Geben Sie hier eventuelle Notizen<br />zu der Person ein.</html>");
		// Wrapping at word boundaries keeps text inside the viewport width, which is why the
		// scroll pane above never shows a horizontal bar.
		this.fm_NotizBrowser.setLineWrap(true);
		this.fm_NotizBrowser.setWrapStyleWord(true);
		this.fm_NotizBrowser.setName("NotizBrowser");
		this.fm_scrollPane2.setViewportView(this.fm_NotizBrowser);
		
		// Spans columns 0–2 and rows 16–25; the last row grows, and growy stretches the notes area
		// down to the bottom of the page.
		this.add(this.fm_scrollPane2, "cell 0 16 3 10,growy");
		
		//---- label4 ----
		
		this.fm_label4.setText("Stundensatz:");
		this.fm_label4.setName("label4");
		this.add(this.fm_label4, "cell 3 16");
		
		//---- StundensatzCombo ----
		
		this.fm_StundensatzCombo.setName("StundensatzCombo");
		// Column 4, row 16; the odd rows 17, 21 and 23 are 6-high spacers between the right-hand
		// fields.
		this.add(this.fm_StundensatzCombo, "cell 4 16");
		
		//---- label8 ----
		
		this.fm_label8.setText("Kollisionsprüfung:");
		this.fm_label8.setName("label8");
		this.add(this.fm_label8, "cell 3 18");
		
		//---- KollisionsCombo ----
		
		this.fm_KollisionsCombo.setName("KollisionsCombo");
		// Row 18, below the hourly rate; the combo gets no items here.
		this.add(this.fm_KollisionsCombo, "cell 4 18");
		
		//---- label28 ----
		
		this.fm_label28.setTitle("<html><span style= \"color:#666666;font-size:0.85em;\">Löschfristen gem. Art. 17 DSGVO</html>");
		this.fm_label28.setName("label28");
		// Row 20, 19 high, spans columns 3–6 as the header for the deletion fields.
		this.add(this.fm_label28, "cell 3 20 4 1");
		
		//---- label12 ----
		
		this.fm_label12.setText("Löschplan:");
		this.fm_label12.setName("label12");
		this.add(this.fm_label12, "cell 3 22");
				
		//---- DSGCOLöschenCombo ----
		
		this.fm_DSGCOLöschenCombo.setModel(new DefaultComboBoxModel<>(new String[] {
			"Mit Akte",
			"Löschen",
			"Nicht löschen"
		}));
		// The model above lists "Mit Akte", "Löschen" and "Nicht löschen" in that order, and
		// DefaultComboBoxModel selects its first entry on creation, so the combo starts at index
		// 0, "Mit Akte"; code reading getSelectedIndex gets 0, 1 or 2 in this order.
		this.fm_DSGCOLöschenCombo.setName("DSGCOLöschenCombo");
		this.add(this.fm_DSGCOLöschenCombo, "cell 4 22");
		
		//---- AufbewahrungsfristLabel ----
		
		this.fm_AufbewahrungsfristLabel.setText("Aufbewahrungsfrist:");
		this.fm_AufbewahrungsfristLabel.setName("AufbewahrungsfristLabel");
		this.add(this.fm_AufbewahrungsfristLabel, "cell 3 24");
		
		//---- DSGVOLöschDate ----
		
		this.fm_DSGVOLöschDate.setEnabled(false);
		this.fm_DSGVOLöschDate.setName("DSGVOL\u00f6schDate");
		this.add(this.fm_DSGVOLöschDate, "cell 4 24");

	}

}
