/*
 * Lays out an abstract Swing search panel for tasks: a block of filter combos, two date fields and
 * two text filters sits above a results table, with action buttons along the bottom. The
 * constructor runs initComponents first and only then sets look-and-feel hints on three buttons,
 * because every component field is null until initComponents has created it. No listeners, combo
 * items or table data are set here. All fields are package-private, so a subclass or other code in
 * this package has to fill the models and wire up behaviour.
 */
package de.zenlatro.gui.suchen;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JPopTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is only ever instantiated through a subclass that adds the behaviour on top of
 * this layout.
 */
public abstract class Ui_AufgabenSearchPage extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Each component is created in initComponents. The combos start with empty models, so their
	 * entries must be supplied from outside this class before the filters can offer any choice.
	 */
	JPanel fm_ContentPanel;
	JComboBox fm_ZeitpunktCombo;
	JSeparator fm_separator1;
	JLabel fm_label4;
	JComboBox fm_AusgefuehrtCombo;
	JSeparator fm_separator2;
	JLabel fm_label6;
	JComboBox fm_VerfuegtVonCombo;
	JSeparator fm_separator3;
	JLabel fm_label9;
	JComboBox fm_ReferatCombo;
	JPanel fm_panel1;
	JLabel fm_label1;
	ZenlatroSVGButton fm_ZeitraumButton;
	JPopTextField fm_VonDatumCombo;
	JLabel fm_label5;
	JComboBox fm_ErledigtCombo;
	JLabel fm_label7;
	JComboBox fm_VerfuegtAnCombo;
	JLabel fm_label10;
	JInfoTextField fm_BeschreibungEdit;
	JLabel fm_label8;
	JPopTextField fm_BisDatumCombo;
	JLabel fm_label11;
	JInfoTextField fm_InhaltEdit;
	JScrollPane fm_scrollPane1;
	JTable fm_ErgebnisView;
	JPanel fm_ButtonPanel;
	JButton fm_AufgabeBearbeitenButton;
	JButton fm_AufgabeAkteButton;
	JButton fm_SchliessenButton;
	JButton fm_DruckenButton;
	JLabel fm_label3;
	JLabel fm_label2;
	JComboBox fm_MonatComboOLD;
	JComboBox fm_JahrComboOLD;
	JButton fm_HilfeButton;


	/**
	 * Builds the whole component tree, then styles the three bottom buttons. Calling it again on
	 * the same instance is not possible, since it is a constructor.
	 */
	public Ui_AufgabenSearchPage() {
		this.initComponents();
		
		// Under the macOS Aqua look and feel, the "textured" button type changes the button's
		// rendering. Other look and feels only store the client property. This step must follow
		// initComponents, or the field would still be null and throw a NullPointerException.
		this.fm_SchliessenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_AufgabeAkteButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_AufgabeBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
	}

	/**
	 * All components are instantiated up front. Each one is then configured and added under its
	 * own marker comment, so any constraint string can refer to a component that already exists.
	 */
	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_ZeitpunktCombo = new JComboBox<>();
		fm_separator1 = new JSeparator();
		fm_label4 = new JLabel();
		fm_AusgefuehrtCombo = new JComboBox<>();
		fm_separator2 = new JSeparator();
		fm_label6 = new JLabel();
		fm_VerfuegtVonCombo = new JComboBox<>();
		fm_separator3 = new JSeparator();
		fm_label9 = new JLabel();
		fm_ReferatCombo = new JComboBox<>();
		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_ZeitraumButton = new ZenlatroSVGButton();
		fm_VonDatumCombo = new JPopTextField();
		fm_label5 = new JLabel();
		fm_ErledigtCombo = new JComboBox<>();
		fm_label7 = new JLabel();
		fm_VerfuegtAnCombo = new JComboBox<>();
		fm_label10 = new JLabel();
		fm_BeschreibungEdit = new JInfoTextField();
		fm_label8 = new JLabel();
		fm_BisDatumCombo = new JPopTextField();
		fm_label11 = new JLabel();
		fm_InhaltEdit = new JInfoTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_AufgabeBearbeitenButton = new JButton();
		fm_AufgabeAkteButton = new JButton();
		fm_SchliessenButton = new JButton();
		fm_DruckenButton = new JButton();
		fm_label3 = new JLabel();
		fm_label2 = new JLabel();
		fm_MonatComboOLD = new JComboBox<>();
		fm_JahrComboOLD = new JComboBox<>();
		fm_HilfeButton = new JButton();
	
		//======== this ========
		setName("this");
		// BorderLayout gives the content panel (CENTER) all the extra space, while the button
		// panel (SOUTH) keeps its preferred height at the bottom.
		setLayout(new BorderLayout());
	
		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// The column string defines 11 columns, indices 0 to 10: label/field pairs at 0–1,
			// 3–4, 6–7 and 9–10, with narrow separator columns at 2, 5 and 8. The rows are three
			// non-shrinking filter rows plus a fourth row marked grow,fill for the table.
			// "hidemode 3" makes invisible components take no space and drops their gaps. "apt"
			// sizes are in points, so they scale with screen resolution.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[60apt,shrink 0,fill]6apt[138:n,grow,fill]3apt[12apt,shrink 0,center]" +
				"3apt[80apt,shrink 0,fill]6apt[150:n,grow,fill]0[14,center]3apt" +
				"[80apt,shrink 0,fill]6apt[140apt,grow,fill]3apt[12apt,shrink 0,center]" +
				"3apt[80apt,shrink 0,fill]6apt[140apt,grow,fill]12apt",
				// rows
				"12apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]12apt[grow,fill]6apt"));
	
			//---- fm_ZeitpunktCombo ----
			fm_ZeitpunktCombo.setToolTipText("<html>W\u00e4hlen Sie bitte, welches Ereignis gesucht<br />werden soll. Gleichzeitig bestimmen Sie<br />damit die Sortierreihenfolge.</html>");
			// deriveFont(float) keeps the family and style and changes only the size. getSize()
			// returns an int point size, so a 13pt default becomes 12f. Every combo and date field
			// in the filter block uses this same minus-one rule.
			fm_ZeitpunktCombo.setFont(fm_ZeitpunktCombo.getFont().deriveFont(fm_ZeitpunktCombo.getFont().getSize() - 1f));
			fm_ZeitpunktCombo.setName("ZeitpunktCombo");
			// Spans columns 0 and 1 of row 0, so this selector sits directly above the from/to
			// label-and-field pairs in rows 1 and 2.
			fm_ContentPanel.add(fm_ZeitpunktCombo, "cell 0 0 2 1");
	
			//---- fm_separator1 ----
			fm_separator1.setOrientation(SwingConstants.VERTICAL);
			fm_separator1.setName("separator1");
			// Spans rows 0 to 2 of column 2. The divider therefore runs the full height of the
			// filter block and stops above the table row.
			fm_ContentPanel.add(fm_separator1, "cell 2 0 1 3");
	
			//---- fm_label4 ----
			fm_label4.setText("Ausgef\u00fchrt:");
			fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, "cell 3 0");
	
			//---- fm_AusgefuehrtCombo ----
			fm_AusgefuehrtCombo.setToolTipText("<html>Filtert die Aufgaben danach,<br />ob sie ausgef\u00fchrt wurden oder<br />nicht ausgef\u00fchrt wurden.</html>");
			fm_AusgefuehrtCombo.setFont(fm_AusgefuehrtCombo.getFont().deriveFont(fm_AusgefuehrtCombo.getFont().getSize() - 1f));
			fm_AusgefuehrtCombo.setName("AusgefuehrtCombo");
			fm_ContentPanel.add(fm_AusgefuehrtCombo, "cell 4 0");
	
			//---- fm_separator2 ----
			fm_separator2.setOrientation(SwingConstants.VERTICAL);
			fm_separator2.setName("separator2");
			// Column 5 is 14 pixels wide with a zero gap before it. This is the only separator
			// column with a fixed pixel width instead of points.
			fm_ContentPanel.add(fm_separator2, "cell 5 0 1 3");
	
			//---- fm_label6 ----
			fm_label6.setText("Verf\u00fcgt von:");
			fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 2f));
			fm_label6.setName("label6");
			fm_ContentPanel.add(fm_label6, "cell 6 0");
	
			//---- fm_VerfuegtVonCombo ----
			fm_VerfuegtVonCombo.setToolTipText("<html>Hier k\u00f6nnen Sie die Aufgaben danach<br />filtern, von wem sie verf\u00fcgt wurden.</html>");
			fm_VerfuegtVonCombo.setFont(fm_VerfuegtVonCombo.getFont().deriveFont(fm_VerfuegtVonCombo.getFont().getSize() - 1f));
			fm_VerfuegtVonCombo.setName("VerfuegtVonCombo");
			fm_ContentPanel.add(fm_VerfuegtVonCombo, "cell 7 0");
	
			//---- fm_separator3 ----
			fm_separator3.setPreferredSize(new Dimension(2, 0));
			fm_separator3.setOrientation(SwingConstants.VERTICAL);
			fm_separator3.setName("separator3");
			fm_ContentPanel.add(fm_separator3, "cell 8 0 1 3");
	
			//---- fm_label9 ----
			fm_label9.setText("Referat:");
			fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getSize() - 2f));
			fm_label9.setName("label9");
			fm_ContentPanel.add(fm_label9, "cell 9 0");
	
			//---- fm_ReferatCombo ----
			fm_ReferatCombo.setToolTipText("<html>Wenn Sie nur die Aufgaben von Akten<br />mit einem bestimmten Referat sehen<br />m\u00f6chten, w\u00e4hlen Sie das Referat hier aus.</html>");
			fm_ReferatCombo.setFont(fm_ReferatCombo.getFont().deriveFont(fm_ReferatCombo.getFont().getSize() - 1f));
			fm_ReferatCombo.setName("ReferatCombo");
			fm_ContentPanel.add(fm_ReferatCombo, "cell 10 0");
	
			//======== fm_panel1 ========
			{
				fm_panel1.setName("panel1");
				// Inside this sub-panel, column 0 takes the caption and grows, while column 1 is a
				// fixed 22pt slot for the arrow button. The single row is at least 26 pixels high,
				// which also sets a minimum height for row 1 of the content panel.
				fm_panel1.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[grow,shrink 0,fill]3apt[22apt,shrink 0,fill]0",
					// rows
					"[26:n,fill]"));
	
				//---- fm_label1 ----
				fm_label1.setText("von:");
				fm_label1.setName("label1");
				// "growx 0" stops the label from stretching across the fill column, and "alignx
				// left" keeps the caption flush left with the arrow button beside it.
				fm_panel1.add(fm_label1, "cell 0 0,alignx left,growx 0");
	
				//---- fm_ZeitraumButton ----
				fm_ZeitraumButton.setText("von");
				fm_ZeitraumButton.setZenlatroStyleOnly(false);
				fm_ZeitraumButton.setHorizontalAlignment(SwingConstants.LEFT);
				fm_ZeitraumButton.setEnabledUri("tool/PfeilRRegular.svg");
				fm_ZeitraumButton.setHooverUri("tool/PfeilRHover.svg");
				fm_ZeitraumButton.setIconHeight(16);
				fm_ZeitraumButton.setIconWidth(16);
				fm_ZeitraumButton.setNoText(true);
				fm_ZeitraumButton.setPressedUri("tool/PfeilRPressed.svg");
				fm_ZeitraumButton.setSVGIconTextGap(0f);
				fm_ZeitraumButton.setWidthFactor(1.0f);
				fm_ZeitraumButton.setName("ZeitraumButton");
				// The button goes into the fixed 22pt column, so its 16×16 icon has a stable slot
				// whatever width the caption needs.
				fm_panel1.add(fm_ZeitraumButton, "cell 1 0");
			}
			// The nested panel fills the label column of row 1. As a result, "von:" plus its
			// button line up with the plain "bis:" label in row 2.
			fm_ContentPanel.add(fm_panel1, "cell 0 1");
	
			//---- fm_VonDatumCombo ----
			fm_VonDatumCombo.setToolTipText("<html>Geben Sie bitte ein, ab<br />welchem Zeitpunkt die<br />Dokumente dargestellt<br />werden sollen.</html>");
			fm_VonDatumCombo.setFont(fm_VonDatumCombo.getFont().deriveFont(fm_VonDatumCombo.getFont().getSize() - 1f));
			fm_VonDatumCombo.setName("VonDatumCombo");
			// Cell 1 1 pairs with the field placed at cell 1 2, forming the from/to range under
			// the selector in column 1.
			fm_ContentPanel.add(fm_VonDatumCombo, "cell 1 1");
	
			//---- fm_label5 ----
			fm_label5.setText("Hinf\u00e4llig:");
			fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 2f));
			fm_label5.setName("label5");
			fm_ContentPanel.add(fm_label5, "cell 3 1");
	
			//---- fm_ErledigtCombo ----
			fm_ErledigtCombo.setToolTipText("<html>Filtert die Dokumente nach<br />dem Status &bdquo;Erledigt&rdquo;.</html>");
			fm_ErledigtCombo.setFont(fm_ErledigtCombo.getFont().deriveFont(fm_ErledigtCombo.getFont().getSize() - 1f));
			fm_ErledigtCombo.setName("ErledigtCombo");
			fm_ContentPanel.add(fm_ErledigtCombo, "cell 4 1");
	
			//---- fm_label7 ----
			fm_label7.setText("Verf\u00fcgt an:");
			fm_label7.setFont(fm_label7.getFont().deriveFont(fm_label7.getFont().getSize() - 2f));
			fm_label7.setName("label7");
			fm_ContentPanel.add(fm_label7, "cell 6 1");
	
			//---- fm_VerfuegtAnCombo ----
			fm_VerfuegtAnCombo.setToolTipText("<html>Hier k\u00f6nnen Sie die Aufgaben danach<br />filtern, wer die Aufgabe(n) ausf\u00fchren soll.</html>");
			fm_VerfuegtAnCombo.setFont(fm_VerfuegtAnCombo.getFont().deriveFont(fm_VerfuegtAnCombo.getFont().getSize() - 1f));
			fm_VerfuegtAnCombo.setName("VerfuegtAnCombo");
			fm_ContentPanel.add(fm_VerfuegtAnCombo, "cell 7 1");
	
			//---- fm_label10 ----
			fm_label10.setText("Beschreibung:");
			fm_label10.setFont(fm_label10.getFont().deriveFont(fm_label10.getFont().getSize() - 2f));
			fm_label10.setName("label10");
			fm_ContentPanel.add(fm_label10, "cell 9 1");
	
			//---- fm_BeschreibungEdit ----
			fm_BeschreibungEdit.setToolTipText("<html>Hier k\u00f6nnen Sie nach der Beschreibung<br />der Verf\u00fcgung (Aufgabe) filtern.</html>");
			fm_BeschreibungEdit.setDeleteButton(true);
			fm_BeschreibungEdit.setName("BeschreibungEdit");
			fm_ContentPanel.add(fm_BeschreibungEdit, "cell 10 1");
	
			//---- fm_label8 ----
			fm_label8.setText("bis:");
			fm_label8.setHorizontalAlignment(SwingConstants.LEFT);
			fm_label8.setName("label8");
			// The zero component gaps on both axes are set only for this label; no other component
			// in the content panel sets its gaps itself.
			fm_ContentPanel.add(fm_label8, "cell 0 2,gapx 0 0,gapy 0 0");
	
			//---- fm_BisDatumCombo ----
			fm_BisDatumCombo.setToolTipText("<html>Geben Sie bitte ein, bis<br />zu welchem Zeitpunkt<br />die Dokumente dargestellt<br />werden sollen.</html>");
			fm_BisDatumCombo.setFont(fm_BisDatumCombo.getFont().deriveFont(fm_BisDatumCombo.getFont().getSize() - 1f));
			fm_BisDatumCombo.setName("BisDatumCombo");
			fm_ContentPanel.add(fm_BisDatumCombo, "cell 1 2");
	
			//---- fm_label11 ----
			fm_label11.setText("Inhalt: ");
			fm_label11.setFont(fm_label11.getFont().deriveFont(fm_label11.getFont().getSize() - 2f));
			fm_label11.setName("label11");
			fm_ContentPanel.add(fm_label11, "cell 9 2");
	
			//---- fm_InhaltEdit ----
			fm_InhaltEdit.setToolTipText("<html>Hier k\u00f6nnen Sie nach dem Inhalt<br />der Verf\u00fcgung (Aufgabe) filtern.</html>");
			fm_InhaltEdit.setDeleteButton(true);
			fm_InhaltEdit.setName("InhaltEdit");
			fm_ContentPanel.add(fm_InhaltEdit, "cell 10 2");
	
			//======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setName("scrollPane1");
	
				//---- fm_ErgebnisView ----
				fm_ErgebnisView.setModel(new DefaultTableModel());
				fm_ErgebnisView.setName("ErgebnisView");
				fm_scrollPane1.setViewportView(fm_ErgebnisView);
			}
			// Spans all 11 columns of row 3, the only row marked grow,fill. The table therefore
			// takes the full width and all vertical space left over after the filter rows.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 3 11 1");
		}
		this.add(fm_ContentPanel, BorderLayout.CENTER);
	
		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// Column 0 grows and stays empty, which pushes the buttons to the right edge. "gap 0
			// 0" cancels MigLayout's default gaps, so only the spacing written here applies: 12pt,
			// then 48pt before the close button. Rows add 6pt above and 12pt below.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[grow,fill]0[shrink 0,fill]12apt[140apt,shrink 0,fill]48apt[140apt,shrink 0,fill]12apt",
				// rows
				"6apt[shrink 0,center]12apt"));
	
			//---- fm_AufgabeBearbeitenButton ----
			fm_AufgabeBearbeitenButton.setText("Aufgabe bearbeiten");
			fm_AufgabeBearbeitenButton.setToolTipText("<html>\u00d6ffnet die ausgew\u00e4hlte Aufgabe.<br />Der Suchdialog wird dabei geschlossen.</html>");
			// Making the button unfocusable means a click leaves keyboard focus where it was, for
			// example on the selected table row or in a filter field.
			fm_AufgabeBearbeitenButton.setFocusable(false);
			fm_AufgabeBearbeitenButton.setName("AufgabeBearbeitenButton");
			fm_ButtonPanel.add(fm_AufgabeBearbeitenButton, "cell 1 0");
	
			//---- fm_AufgabeAkteButton ----
			fm_AufgabeAkteButton.setText("Zur Akte");
			fm_AufgabeAkteButton.setToolTipText("<html>\u00d6ffnet die ausgew\u00e4hlte Akte.<br />Der Suchdialog wird dabei<br />geschlossen.</html>");
			fm_AufgabeAkteButton.setFocusable(false);
			fm_AufgabeAkteButton.setName("AufgabeAkteButton");
			// Column 2 has a fixed 140pt width. Column 1, holding the edit button, only refuses to
			// shrink and so takes the button's preferred width.
			fm_ButtonPanel.add(fm_AufgabeAkteButton, "cell 2 0");
	
			//---- fm_SchliessenButton ----
			fm_SchliessenButton.setText("Schlie\u00dfen");
			fm_SchliessenButton.setToolTipText("<html>Schlie\u00dft diesen Dialog.</html>");
			fm_SchliessenButton.setFocusable(false);
			fm_SchliessenButton.setName("SchliessenButton");
			// The 48pt gap before column 3 keeps the close button apart from the two buttons that
			// act on the current selection.
			fm_ButtonPanel.add(fm_SchliessenButton, "cell 3 0");
		}
		this.add(fm_ButtonPanel, BorderLayout.SOUTH);
	
		//---- fm_DruckenButton ----
		fm_DruckenButton.setText("Liste drucken");
		fm_DruckenButton.setToolTipText("<html>Erstellt eine druckbare Liste<br />mit allen Aufgaben, die zur<br />aktuellen Filtereinstellung<br />passen.</html>");
		fm_DruckenButton.setName("DruckenButton");
	
		//---- fm_label3 ----
		fm_label3.setText("Monat:");
		// Caption labels in this class are derived two points smaller than their default font, one
		// point smaller than the combos, which keeps captions smaller than the inputs they
		// describe.
		fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
		fm_label3.setName("label3");
	
		//---- fm_label2 ----
		fm_label2.setText("Jahr:");
		fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
		fm_label2.setName("label2");
	
		//---- fm_MonatComboOLD ----
		fm_MonatComboOLD.setToolTipText("<html>Wenn Sie einen bestimmten Monat ausw\u00e4hlen,<br />werden alle Aufgaben dargestellt, deren Verf\u00fcgungsdatum,<br />geplantes Ausf\u00fchrungsdatum oder tats\u00e4chliches<br />Ausf\u00fchrungsdatum im ausgew\u00e4hlten Monat<br />des ausgew\u00e4hlten Jahres liegen.</html>");
		fm_MonatComboOLD.setFont(fm_MonatComboOLD.getFont().deriveFont(fm_MonatComboOLD.getFont().getSize() - 1f));
		fm_MonatComboOLD.setName("MonatComboOLD");
	
		//---- fm_JahrComboOLD ----
		fm_JahrComboOLD.setToolTipText("<html>Wenn Sie ein bestimmtes Jahr ausw\u00e4hlen,<br />werden alle Aufgaben dargestellt, deren<br />Verf\u00fcgungsdatum, geplantes Ausf\u00fchrungsdatum<br />oder tats\u00e4chliches Ausf\u00fchrungsdatum im<br />eingestellten Jahr liegen.</html>");
		fm_JahrComboOLD.setFont(fm_JahrComboOLD.getFont().deriveFont(fm_JahrComboOLD.getFont().getSize() - 1f));
		fm_JahrComboOLD.setName("JahrComboOLD");
	
		//---- fm_HilfeButton ----
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setFocusable(false);
		fm_HilfeButton.setName("HilfeButton");
	}
}
