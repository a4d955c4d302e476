/*
 * Builds an abstract Swing panel with a filter form above a results table, plus a row of action
 * buttons below, exposing every control as a package-private field so other classes in the package
 * can fill it with data and attach listeners. The constructor first runs initComponents, which
 * creates, configures and places each component, and only then applies button client properties,
 * because the fields are null until that call returns. The form sits in a MigLayout grid of eight
 * columns and four rows in the panel's centre, with the table filling the last row, and the
 * buttons sit in a second MigLayout panel along the south edge.
 */
package de.zenlatro.gui.suchen;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;



public abstract class Ui_DatumSearchPage extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Order matters here: the putClientProperty calls dereference button fields that
	 * initComponents assigns, so moving them above it would throw a NullPointerException.
	 * "JButton.buttonType" is a client property that some look-and-feels read to choose a button
	 * style; others ignore it.
	 */
	public Ui_DatumSearchPage()
	{
		initComponents();
		fm_SchliessenButton.putClientProperty("JButton.buttonType", "textured");
		fm_ZurAkteButton.putClientProperty("JButton.buttonType", "textured");
		fm_TerminBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
	}
	
	
	/**
	 * Package-private so other classes in de.zenlatro.gui.suchen can read the controls and attach
	 * listeners and data.
	 */
	JPanel fm_ContentPanel;
	JLabel fm_label1;
	JComboBox fm_SucheCombo;
	JSeparator fm_separator1;
	JLabel fm_label4;
	JComboBox fm_ReferatCombo;
	JSeparator fm_separator2;
	ZenlatroSVGButton fm_ZeitraumButton;
	JLabel fm_label9;
	JLabel fm_label2;
	JComboBox fm_TypCombo;
	JLabel fm_label5;
	JComboBox fm_BearbeiterCombo;
	JLabel fm_label6;
	/**
	 * Despite the Combo suffix, this and fm_BisDatumCombo are JPopTextField instances, not
	 * JComboBox, so combo-box APIs do not apply to them.
	 */
	JPopTextField fm_VonDatumCombo;
	JLabel fm_label3;
	JComboBox fm_StatusCombo;
	JLabel fm_label8;
	JTextField fm_TextsucheEdit;
	JLabel fm_label7;
	JPopTextField fm_BisDatumCombo;
	JScrollPane fm_scrollPane1;
	JTable fm_ErgebnisView;
	JPanel fm_ButtonPanel;
	JButton fm_TerminBearbeitenButton;
	JButton fm_ZurAkteButton;
	JButton fm_SchliessenButton;
	JComboBox fm_comboBox3;
	JTextField fm_textField4;
	JButton fm_DruckenButton;
	JButton fm_HilfeButton;
	
	/**
	 * Every component is constructed before any is configured or added, so later blocks can refer
	 * to any field in any order. It is private and called only from the constructor; a second call
	 * would replace the fields and add a further set of components to this panel.
	 */
	private void initComponents()
	{
		
		fm_ContentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_SucheCombo = new JComboBox<>();
		fm_separator1 = new JSeparator();
		fm_label4 = new JLabel();
		fm_ReferatCombo = new JComboBox<>();
		fm_separator2 = new JSeparator();
		fm_ZeitraumButton = new ZenlatroSVGButton();
		fm_label9 = new JLabel();
		fm_label2 = new JLabel();
		fm_TypCombo = new JComboBox<>();
		fm_label5 = new JLabel();
		fm_BearbeiterCombo = new JComboBox<>();
		fm_label6 = new JLabel();
		fm_VonDatumCombo = new JPopTextField();
		fm_label3 = new JLabel();
		fm_StatusCombo = new JComboBox<>();
		fm_label8 = new JLabel();
		fm_TextsucheEdit = new JTextField();
		fm_label7 = new JLabel();
		fm_BisDatumCombo = new JPopTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_TerminBearbeitenButton = new JButton();
		fm_ZurAkteButton = new JButton();
		fm_SchliessenButton = new JButton();
		fm_comboBox3 = new JComboBox<>();
		fm_textField4 = new JTextField();
		fm_DruckenButton = new JButton();
		fm_HilfeButton = new JButton();
		
		// Each component's name mirrors its field name without the fm_ prefix, so code that
		// searches the component tree by getName() can locate a control.
		setName("this");
		setLayout(new BorderLayout());
		
		{
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// hidemode 3 makes invisible components take no space and drops their gaps. The eight
			// columns are: label, growing field, 12apt separator, label, growing field, separator,
			// an unsized column for the arrow button and the von/bis labels, and a growing field.
			// The rows are three fixed-height filter rows 3apt apart, then after a 12apt gap a
			// growing row for the table. With 12apt outer margins, only the three field columns
			// and the table row absorb extra space.
			fm_ContentPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					"12apt[100apt,shrink 0,fill]"
							+ "6apt[140apt,grow,fill]"
							+ "3apt[12apt,shrink 0,center]"
							+ "3apt[100apt,shrink 0,fill]"
							+ "6apt[140apt,grow,fill]"
							+ "3apt[12apt,shrink 0,center]"
							+ "3apt[shrink 0,fill]"
							+ "6apt[140apt,grow,fill]"
							+ "12apt",
					"12apt[shrink 0,fill]" + "3apt[shrink 0,fill]"
							+ "3apt[shrink 0,fill]" + "12apt[grow,fill]" + "6apt"));
			
			fm_label1.setText("Suche:");
			// Fonts are derived from the component's current font, so sizes stay relative to the
			// look-and-feel default. Labels shrink by 2 points and input controls by 1; with a
			// 13pt default, labels become 11pt and combos 12pt.
			fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 0 0");
			
			fm_SucheCombo
					.setToolTipText("<html>W\u00e4hlen Sie bitte, ob Termine<br />oder Fristen oder Wiedervorlagen<br />dargestellt werden sollen.</html>");
			fm_SucheCombo.setFont(fm_SucheCombo.getFont().deriveFont(fm_SucheCombo.getFont().getSize() - 1f));
			fm_SucheCombo.setName("SucheCombo");
			fm_ContentPanel.add(fm_SucheCombo, "cell 1 0");
			
			fm_separator1.setOrientation(SwingConstants.VERTICAL);
			fm_separator1.setName("separator1");
			// Constraint format is column, row, column span, row span: the vertical separator sits
			// in column 2 and spans all three filter rows. fm_separator2 does the same in column
			// 5.
			fm_ContentPanel.add(fm_separator1, "cell 2 0 1 3");
			
			fm_label4.setText("Referat:");
			fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, "cell 3 0");
			
			fm_ReferatCombo
					.setToolTipText("<html>W\u00e4hlen Sie das Referat aus.<br />Es werden nur diejenigen<br />Termine, Fristen oder Wiedervorlagen<br /> angezeigt, die zu einer Akte mit<br />dem eingestellten Referat passen.</html>");
			fm_ReferatCombo.setFont(fm_ReferatCombo.getFont().deriveFont(fm_ReferatCombo.getFont().getSize() - 1f));
			fm_ReferatCombo.setName("ReferatCombo");
			fm_ContentPanel.add(fm_ReferatCombo, "cell 4 0");
			
			fm_separator2.setOrientation(SwingConstants.VERTICAL);
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, "cell 5 0 1 3");
			
			fm_ZeitraumButton.setZenlatroStyleOnly(false);
			fm_ZeitraumButton.setHorizontalAlignment(SwingConstants.LEFT);
			fm_ZeitraumButton.setEnabledUri("tool/PfeilRRegular.svg");
			fm_ZeitraumButton.setHooverUri("tool/PfeilRHover.svg");
			fm_ZeitraumButton.setPressedUri("tool/PfeilRPressed.svg");
			fm_ZeitraumButton.setSVGIconTextGap(0);
			fm_ZeitraumButton.setWidthFactor(1.0f);
			fm_ZeitraumButton.setNoText(true);
			fm_ZeitraumButton.setIconHeight(16);
			fm_ZeitraumButton.setIconWidth(16);
			
			fm_ZeitraumButton.setName("ZeitraumButton");
			// Column 6 has no fixed width, so "growx 0" keeps the button at its preferred width
			// instead of stretching, and "alignx right" pushes it next to the date label in column
			// 7.
			fm_ContentPanel.add(fm_ZeitraumButton, "cell 6 0,alignx right,growx 0");
			
			fm_label9.setText("Datumsauswahl:");
			fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getSize() - 2f));
			fm_label9.setName("label9");
			fm_ContentPanel.add(fm_label9, "cell 7 0");
			
			fm_label2.setText("Typ:");
			fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, "cell 0 1");
			
			fm_TypCombo
					.setToolTipText("<html>Hier k\u00f6nnen Sie nach bestimmten Terminarten<br />(z. B. &bdquo;Gerichtstermin&rdquo;, &bdquo;Ortstermin&rdquo;...) bzw.<br />bestimmten Fristarten oder Wiedervorlagearten<br />suchen.</html>");
			fm_TypCombo.setFont(fm_TypCombo.getFont().deriveFont(fm_TypCombo.getFont().getSize() - 1f));
			fm_TypCombo.setName("TypCombo");
			fm_ContentPanel.add(fm_TypCombo, "cell 1 1");
			
			fm_label5.setText("Bearbeiter:");
			fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 2f));
			fm_label5.setName("label5");
			fm_ContentPanel.add(fm_label5, "cell 3 1");
			
			fm_BearbeiterCombo
					.setToolTipText("<html>W\u00e4hlen Sie den Bearbeiter,<br />f\u00fcr den der Termin, die Frist<br />oder die Wiedervorlage<br />bestimmt ist.</html>");
			fm_BearbeiterCombo.setFont(
					fm_BearbeiterCombo.getFont().deriveFont(fm_BearbeiterCombo.getFont().getSize() - 1f));
			fm_BearbeiterCombo.setName("BearbeiterCombo");
			fm_ContentPanel.add(fm_BearbeiterCombo, "cell 4 1");
			
			fm_label6.setText("von:");
			fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 2f));
			fm_label6.setName("label6");
			fm_ContentPanel.add(fm_label6, "cell 6 1");
			
			fm_VonDatumCombo
					.setToolTipText("<html>Geben Sie bitte ein, ab<br />welchem Zeitpunkt die<br />Dokumente dargestellt<br />werden sollen.</html>");
			fm_VonDatumCombo
					.setFont(fm_VonDatumCombo.getFont().deriveFont(fm_VonDatumCombo.getFont().getSize() - 1f));
			fm_VonDatumCombo.setName("VonDatumCombo");
			fm_ContentPanel.add(fm_VonDatumCombo, "cell 7 1");
			
			fm_label3.setText("Status:");
			fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, "cell 0 2");
			
			fm_StatusCombo
					.setToolTipText("<html>Hier k\u00f6nnen Sie die Darstellung nach<br />dem Status der Frist oder des Termins<br />oder der Wiedervorlage einschr\u00e4nken.</html>");
			fm_StatusCombo.setFont(fm_StatusCombo.getFont().deriveFont(fm_StatusCombo.getFont().getSize() - 1f));
			fm_StatusCombo.setName("StatusCombo");
			fm_ContentPanel.add(fm_StatusCombo, "cell 1 2");
			
			fm_label8.setText("Textsuche:");
			fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getSize() - 2f));
			fm_label8.setName("label8");
			fm_ContentPanel.add(fm_label8, "cell 3 2");
			
			fm_TextsucheEdit
					.setToolTipText("<html>Geben Sie hier den Text f\u00fcr<br />eine Textsuche ein. Gesucht<br />werden Textbestandteile in der<br />Kurzbemerkung und in den Notizen.<br />Mehrere Begriffe k\u00f6nnen durch<br />Kommata getrennt werden.</html>");
			// Unlike the other inputs, this field keeps its default font size, because no
			// deriveFont call is made for it.
			fm_TextsucheEdit.setName("TextsucheEdit");
			fm_ContentPanel.add(fm_TextsucheEdit, "cell 4 2");
			
			fm_label7.setText("bis:");
			fm_label7.setFont(fm_label7.getFont().deriveFont(fm_label7.getFont().getSize() - 2f));
			fm_label7.setName("label7");
			fm_ContentPanel.add(fm_label7, "cell 6 2");
			
			fm_BisDatumCombo
					.setToolTipText("<html>Geben Sie bitte ein, bis<br />zu welchem Zeitpunkt<br />die Dokumente dargestellt<br />werden sollen.</html>");
			fm_BisDatumCombo
					.setFont(fm_BisDatumCombo.getFont().deriveFont(fm_BisDatumCombo.getFont().getSize() - 1f));
			fm_BisDatumCombo.setName("BisDatumCombo");
			fm_ContentPanel.add(fm_BisDatumCombo, "cell 7 2");
			
			{
				fm_scrollPane1.setName("scrollPane1");
				
				// The model starts with no columns and no rows, so the table stays blank until
				// other code installs columns, data or a different model.
				fm_ErgebnisView.setModel(new DefaultTableModel());
				fm_ErgebnisView.setShowHorizontalLines(false);
				fm_ErgebnisView.setShowVerticalLines(false);
				fm_ErgebnisView.setName("ErgebnisView");
				fm_scrollPane1.setViewportView(fm_ErgebnisView);
			}
			// The scroll pane spans all eight columns of row 3, the only growing row, so it takes
			// all vertical space the filters leave.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 3 8 1");
		}
		// In BorderLayout the CENTER component receives the leftover space on resize, while the
		// SOUTH button panel keeps its preferred height.
		add(fm_ContentPanel, BorderLayout.CENTER);
		
		{
			// Non-opaque, unlike the content panel, so the container's background shows through
			// behind the buttons.
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// "gap 0 0" removes MigLayout's default gaps, so only the explicit ones apply. Column
			// 0 grows but holds nothing, pushing the three 140apt button columns to the right
			// edge. The close button in column 3 sits 48apt from the other two, which are 12apt
			// apart.
			fm_ButtonPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
					"12apt[grow,fill]" + "0[140apt,shrink 0,fill]" + "12apt[140apt,shrink 0,fill]"
							+ "48apt[140apt,shrink 0,fill]" + "12apt",
					"6apt[shrink 0,center]" + "12apt"));
			
			fm_TerminBearbeitenButton.setText("Termin bearbeiten");
			fm_TerminBearbeitenButton
					.setToolTipText("<html>\u00d6ffnet einen Dialog zur Bearbeitung<br />des ausgew\u00e4hlten Termins (oder der<br />Frist oder der Wiedervorlage).</html>");
			fm_TerminBearbeitenButton.setName("TerminBearbeitenButton");
			fm_ButtonPanel.add(fm_TerminBearbeitenButton, "cell 1 0");
			
			fm_ZurAkteButton.setText("Zur Akte");
			fm_ZurAkteButton
					.setToolTipText("<html>\u00d6ffnet die zum Termin<br />(oder der Frist oder der Wiedervorlage)<br />geh\u00f6rende Akte. Der Suchdialog<br />wird dabei geschlossen.</html>");
			fm_ZurAkteButton.setName("ZurAkteButton");
			fm_ButtonPanel.add(fm_ZurAkteButton, "cell 2 0");
			
			fm_SchliessenButton.setText("Schlie\u00dfen");
			fm_SchliessenButton.setToolTipText("<html>Schlie\u00dft diesen Dialog.</html>");
			fm_SchliessenButton.setName("SchliessenButton");
			fm_ButtonPanel.add(fm_SchliessenButton, "cell 3 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		
		fm_comboBox3.setName("comboBox3");
		
		fm_textField4.setName("textField4");
		
		// Configured here with text and tooltip only; unlike the buttons above, no container or
		// layout constraint is assigned to it in this method.
		fm_DruckenButton.setText("Liste drucken");
		fm_DruckenButton
				.setToolTipText("<html>Erstellt eine druckbare Liste<br />mit allen Terminen (oder Fristen<br />oder Wiedervorlagen), die zur<br />aktuellen Filtereinstellung<br />passen.</html>");
		fm_DruckenButton.setName("DruckenButton");
		
		// Clearing both the icon and the selected icon leaves the button showing only the "?"
		// text.
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton
				.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setSelectedIcon(null);
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setName("HilfeButton");
	} 
}
