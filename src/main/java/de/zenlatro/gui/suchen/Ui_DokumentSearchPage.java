/*
 * Builds a Swing panel for searching documents, with filter combos and text fields in a grid above
 * a single-selection results table and a button row below it. The constructor runs initComponents
 * first and then tags several buttons with platform button-type client properties. initComponents
 * creates every component before configuring any of them, then places each one with MigLayout cell
 * constraints; the panel itself uses BorderLayout, with the content grid in the center and the
 * buttons in the south. The components are package-private fields, so other classes in this
 * package can fill the combos and the table and attach listeners.
 */
package de.zenlatro.gui.suchen;

import de.zenlatro.swing.components.ZenlatroSVGButton;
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Holds only layout and static texts; this class sets no models, listeners or search logic, so the
 * combos and the table start empty.
 */
public class Ui_DokumentSearchPage extends JPanel
{
	/**
	 * The client properties must be set after initComponents, because every button field is still
	 * null until that method has run.
	 */
	public Ui_DokumentSearchPage()
	{
		initComponents();
		
		 // Platform Button-Styling
		 fm_HilfeButton                .putClientProperty("JButton.buttonType", "help");
		 // "JButton.buttonType" is a client property read by the macOS Aqua look and feel, where
		 // "textured" and "help" select native button styles; other look and feels ignore
		 // properties they do not know.
		 fm_SchliessenButton           .putClientProperty("JButton.buttonType", "textured");
		 fm_ZurAkteButton              .putClientProperty("JButton.buttonType", "textured");
		 fm_DokumentOeffnenButton      .putClientProperty("JButton.buttonType", "textured");
		 fm_DokumentStatusButton       .putClientProperty("JButton.buttonType", "textured");
	}


	/**
	 * Instantiates all components first and only then configures them, so any cross-reference
	 * between components during configuration finds a non-null object.
	 */
	private void initComponents()
	{
		fm_ContentPanel = new JPanel();
		fm_label4 = new JLabel();
		fm_ReferatCombo = new JComboBox();
		fm_separator2 = new JSeparator();
		fm_label6 = new JLabel();
		fm_FileTypCombo = new JComboBox();
		fm_separator3 = new JSeparator();
		fm_label9 = new JLabel();
		fm_StatusCombo = new JComboBox();
		fm_separator1 = new JSeparator();
		fm_ZeitraumButton = new ZenlatroSVGButton();
		fm_label2 = new JLabel();
		fm_label5 = new JLabel();
		fm_BearbeiterCombo = new JComboBox();
		fm_label7 = new JLabel();
		fm_DocumentTypCombo = new JComboBox();
		fm_label10 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_label1 = new JLabel();
		fm_VonDatumCombo = new JPopTextField();
		fm_label8 = new JLabel();
		fm_EmpfaengerEdit = new JTextField();
		fm_label11 = new JLabel();
		fm_TextsucheEdit = new JTextField();
		fm_label12 = new JLabel();
		fm_BisDatumCombo = new JPopTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_DokumentOeffnenButton = new JButton();
		fm_DokumentStatusButton = new JButton();
		fm_ZurAkteButton = new JButton();
		fm_SchliessenButton = new JButton();
		fm_DruckenButton = new JButton();
		fm_HilfeButton = new JButton();

		//======== this ========
		setName("this");
		// BorderLayout lets the content grid take all remaining space while the button panel keeps
		// its preferred height at the bottom.
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			// deriveFont(float) keeps the family and style and changes only the size, so the panel
			// font drops one point, for example from 13 to 12 points.
			fm_ContentPanel.setFont(fm_ContentPanel.getFont().deriveFont(fm_ContentPanel.getFont().getSize()-1f));
			fm_ContentPanel.setName("ContentPanel");
			// The column spec defines 11 columns in four groups: label column, field column, then
			// a narrow separator column, for indices 0 to 10. The separators sit in columns 2, 5
			// and 8. The label and field pairs are 0–1, 3–4, 6–7 and 9–10. Rows 0 to 2 hold
			// filters, and row 3 grows and fills for the results table.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt" +
				"[100apt,shrink 0,fill]6apt[140apt,grow,fill]" +
				"3apt" +
				"[12,shrink 0,center]3apt" +
				"[100apt,shrink 0,fill]6apt[140apt,grow,fill]" +
				"3apt" +
				"[12apt,shrink 0,center]" +
				"3apt" +
				"[100apt,shrink 0,fill]6apt[140apt,grow,fill]" +
				"3apt" +
				"[12apt,shrink 0,center]" +
				"3apt" +
				"[shrink 0,fill]6apt[140apt,grow,fill]" +
				"12apt",
				// rows
				"12apt" +
				"[shrink 0,center]" +
				"3apt" +
				"[shrink 0,fill]" +
				"3apt" +
				"[shrink 0,fill]" +
				"12apt" +
				"[grow,fill]" +
				"6apt"));

			//---- label4 ----
			fm_label4.setText("Referat:");
			// Labels in column 0 shrink by one point; labels in the other groups shrink by two.
			// The left column therefore renders slightly larger.
			fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize()-1f));
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, "cell 0 0");

			//---- ReferatCombo ----
			fm_ReferatCombo.setToolTipText("<html>Wenn Sie nur die Dokumente zu einem<br />bestimmten Referat sehen m\u00f6chten,<br />w\u00e4hlen Sie das Referat hier aus.</html>");
			fm_ReferatCombo.setFont(fm_ReferatCombo.getFont().deriveFont(fm_ReferatCombo.getFont().getSize()-1f));
			fm_ReferatCombo.setName("ReferatCombo");
			fm_ContentPanel.add(fm_ReferatCombo, "cell 1 0");

			//---- separator2 ----
			fm_separator2.setOrientation(SwingConstants.VERTICAL);
			fm_separator2.setName("separator2");
			// "cell 2 0 1 3" places the separator at column 2, row 0, spanning 1 column and 3
			// rows, and growy stretches it over all three filter rows as one vertical divider.
			fm_ContentPanel.add(fm_separator2, "cell 2 0 1 3,growy");

			//---- label6 ----
			fm_label6.setText("Dateityp:");
			fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize()-2f));
			fm_label6.setName("label6");
			fm_ContentPanel.add(fm_label6, "cell 3 0");

			//---- FileTypCombo ----
			fm_FileTypCombo.setToolTipText("<html>Filtert die Dokumente nach<br />dem eingestellten Dateityp.</html>");
			fm_FileTypCombo.setFont(fm_FileTypCombo.getFont().deriveFont(fm_FileTypCombo.getFont().getSize()-1f));
			fm_FileTypCombo.setName("FileTypCombo");
			fm_ContentPanel.add(fm_FileTypCombo, "cell 4 0");

			//---- separator3 ----
			fm_separator3.setPreferredSize(new Dimension(2, 0));
			fm_separator3.setOrientation(SwingConstants.VERTICAL);
			fm_separator3.setName("separator3");
			fm_ContentPanel.add(fm_separator3, "cell 5 0 1 3,growy");

			//---- label9 ----
			fm_label9.setText("Status:");
			fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getSize()-2f));
			fm_label9.setName("label9");
			fm_ContentPanel.add(fm_label9, "cell 6 0");

			//---- StatusCombo ----
			fm_StatusCombo.setToolTipText("<html>Zeigt - je nach Einstellungen -<br />nur Dokumente mit einem<br />bestimmten Status.</html>");
			fm_StatusCombo.setFont(fm_StatusCombo.getFont().deriveFont(fm_StatusCombo.getFont().getSize()-1f));
			fm_StatusCombo.setName("StatusCombo");
			fm_ContentPanel.add(fm_StatusCombo, "cell 7 0");

			//---- separator1 ----
			fm_separator1.setOrientation(SwingConstants.VERTICAL);
			fm_separator1.setName("separator1");
			fm_ContentPanel.add(fm_separator1, "cell 8 0 1 3,growy");

			//---- ZeitraumButton ----
			fm_ZeitraumButton.setHorizontalAlignment(SwingConstants.LEFT);
			// The button shows only a 16×16 SVG icon and no text, so its width comes from the icon
			// alone.
			fm_ZeitraumButton.setEnabledUri("tool/PfeilRRegular.svg");
			fm_ZeitraumButton.setIconHeight(16);
			fm_ZeitraumButton.setIconWidth(16);
			fm_ZeitraumButton.setNoText(true);
			fm_ZeitraumButton.setSVGIconTextGap(0.0F);
			fm_ZeitraumButton.setWidthFactor(1.0F);
			fm_ZeitraumButton.setName("ZeitraumButton");
			// Column 9 is the label column of the last group; alignx right with growx 0 keeps the
			// icon button at its own size against the date column instead of filling the cell.
			fm_ContentPanel.add(fm_ZeitraumButton, "cell 9 0,alignx right,growx 0");

			//---- label2 ----
			fm_label2.setText("Dokumentdatum:");
			fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize()-2f));
			fm_label2.setName("label2");
			// Unlike the other labels, this caption sits in the field column 10 and so heads the
			// two date fields below it.
			fm_ContentPanel.add(fm_label2, "cell 10 0");

			//---- label5 ----
			fm_label5.setText("Unterzeichner:");
			fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize()-1f));
			fm_label5.setName("label5");
			fm_ContentPanel.add(fm_label5, "cell 0 1");

			//---- BearbeiterCombo ----
			fm_BearbeiterCombo.setToolTipText("<html>Wenn Sie nur die Dokumente eines<br />bestimmten Unterzeichners sehen<br />m\u00f6chten, w\u00e4hlen Sie den Unterzeichner<br />hier aus.</html>");
			fm_BearbeiterCombo.setFont(fm_BearbeiterCombo.getFont().deriveFont(fm_BearbeiterCombo.getFont().getSize()-1f));
			fm_BearbeiterCombo.setName("BearbeiterCombo");
			// Although the field is named for an editor, it is labelled and described as the
			// signer filter.
			fm_ContentPanel.add(fm_BearbeiterCombo, "cell 1 1");

			//---- label7 ----
			fm_label7.setText("Dokumenttyp:");
			fm_label7.setFont(fm_label7.getFont().deriveFont(fm_label7.getFont().getSize()-2f));
			fm_label7.setName("label7");
			fm_ContentPanel.add(fm_label7, "cell 3 1");

			//---- DocumentTypCombo ----
			fm_DocumentTypCombo.setToolTipText("<html>Filtert die Dokumente nach<br />dem eingestellten Dokumenttyp.</html>");
			fm_DocumentTypCombo.setFont(fm_DocumentTypCombo.getFont().deriveFont(fm_DocumentTypCombo.getFont().getSize()-1f));
			fm_DocumentTypCombo.setName("DocumentTypCombo");
			fm_ContentPanel.add(fm_DocumentTypCombo, "cell 4 1");

			//---- label10 ----
			fm_label10.setText("Bezeichnung:");
			fm_label10.setFont(fm_label10.getFont().deriveFont(fm_label10.getFont().getSize()-2f));
			fm_label10.setName("label10");
			fm_ContentPanel.add(fm_label10, "cell 6 1");

			//---- BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html>Geben Sie hier die Bezeichnung<br />des Dokuments ein. Anschlie\u00dfend<br />werden alle Dokumente dargestellt,<br />deren Bezeichnungen zu dem<br />eingegebenen Text passen.</html>");
			fm_BezeichnungEdit.setFont(fm_BezeichnungEdit.getFont().deriveFont(fm_BezeichnungEdit.getFont().getSize()-1f));
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_ContentPanel.add(fm_BezeichnungEdit, "cell 7 1");

			//---- label1 ----
			fm_label1.setText("von:");
			fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize()-2f));
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 9 1");

			//---- VonDatumCombo ----
			fm_VonDatumCombo.setToolTipText("<html>Geben Sie bitte ein, ab<br />welchem Zeitpunkt die<br />Dokumente dargestellt<br />werden sollen.</html>");
			fm_VonDatumCombo.setFont(fm_VonDatumCombo.getFont().deriveFont(fm_VonDatumCombo.getFont().getSize()-1f));
			fm_VonDatumCombo.setName("VonDatumCombo");
			// The two date fields share column 10 in rows 1 and 2, each with its own "von:" or
			// "bis:" label in column 9.
			fm_ContentPanel.add(fm_VonDatumCombo, "cell 10 1");

			//---- label8 ----
			fm_label8.setText("Abs./Empf\u00e4nger:");
			fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getSize()-1f));
			fm_label8.setName("label8");
			fm_ContentPanel.add(fm_label8, "cell 0 2");

			//---- EmpfaengerEdit ----
			fm_EmpfaengerEdit.setToolTipText("<html>Geben Sie hier den Namen des Absenders<br />oder Empf\u00e4ngers eines Dokuments ein.<br />Anschlie\u00dfend werden nur Dokumente dargestellt,<br />deren Absender oder Empf\u00e4nger zu dem<br />eingegebenen Namen passen.</html>");
			fm_EmpfaengerEdit.setFont(fm_EmpfaengerEdit.getFont().deriveFont(fm_EmpfaengerEdit.getFont().getSize()-1f));
			fm_EmpfaengerEdit.setName("EmpfaengerEdit");
			fm_ContentPanel.add(fm_EmpfaengerEdit, "cell 1 2");

			//---- label11 ----
			fm_label11.setText("Textsuche:");
			fm_label11.setFont(fm_label11.getFont().deriveFont(fm_label11.getFont().getSize()-2f));
			fm_label11.setName("label11");
			fm_ContentPanel.add(fm_label11, "cell 6 2");

			//---- TextsucheEdit ----
			fm_TextsucheEdit.setToolTipText("<html><p>Geben Sie hier den Text<br />f\u00fcr eine Volltextsuche ein.<br />Bitte beachten Sie, dass<br />nicht f\u00fcr alle Dokumenttypen<br />eine Volltextsuche m\u00f6glich ist.</p><br /><p>\nDerzeit ist eine Volltextsuche nur<br />f\u00fcr ausgehende Dokumente (und<br />nicht f\u00fcr gescannte Dokumente)<br />m\u00f6glich.</p></html>");
			fm_TextsucheEdit.setFont(fm_TextsucheEdit.getFont().deriveFont(fm_TextsucheEdit.getFont().getSize()-1f));
			fm_TextsucheEdit.setName("TextsucheEdit");
			fm_ContentPanel.add(fm_TextsucheEdit, "cell 7 2");

			//---- label12 ----
			fm_label12.setText("bis:");
			// Left alignment matches the "von:" label above it in the same column.
			fm_label12.setHorizontalAlignment(SwingConstants.LEFT);
			fm_label12.setFont(fm_label12.getFont().deriveFont(fm_label12.getFont().getSize()-2f));
			fm_label12.setName("label12");
			fm_ContentPanel.add(fm_label12, "cell 9 2");

			//---- BisDatumCombo ----
			fm_BisDatumCombo.setToolTipText("<html>Geben Sie bitte ein, bis<br />zu welchem Zeitpunkt<br />die Dokumente dargestellt<br />werden sollen.</html>");
			fm_BisDatumCombo.setFont(fm_BisDatumCombo.getFont().deriveFont(fm_BisDatumCombo.getFont().getSize()-1f));
			fm_BisDatumCombo.setName("BisDatumCombo");
			fm_ContentPanel.add(fm_BisDatumCombo, "cell 10 2");

			//======== scrollPane1 ========
			{
				fm_scrollPane1.setName("scrollPane1");

				//---- ErgebnisView ----
				fm_ErgebnisView.setShowVerticalLines(false);
				fm_ErgebnisView.setShowHorizontalLines(false);
				// Single selection means at most one result row is selected, so actions on "the
				// selected document" never receive several rows.
				fm_ErgebnisView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				fm_ErgebnisView.setName("ErgebnisView");
				// Placing the JTable as the viewport view lets the table install its column header
				// in the scroll pane's header area.
				fm_scrollPane1.setViewportView(fm_ErgebnisView);
			}
			// "cell 0 3 11 1" spans all 11 columns of row 3, the only row that grows, so the table
			// takes all extra vertical space.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 3 11 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// The default gaps are set to zero, so only the explicit gaps in the spec apply. The
			// grow column 0 is an empty spacer that pushes the buttons to the right edge. The
			// 48apt gap before column 4 sets the close button apart from the three document
			// actions.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[grow,fill]" +
				"0[shrink 0,fill]" +
				"12apt[140apt,shrink 0,fill]" +
				"12apt[140apt,shrink 0,fill]" +
				"48apt[140apt,shrink 0,fill]" +
				"12apt",
				// rows
				"6apt[shrink 0,center]" +
				"12apt"));

			//---- DokumentOeffnenButton ----
			fm_DokumentOeffnenButton.setText("Dokument \u00f6ffnen");
			fm_DokumentOeffnenButton.setToolTipText("<html>\u00d6ffnet das ausgew\u00e4hlte Dokument<br />in der Office-Anwendung.</html>");
			fm_DokumentOeffnenButton.setName("DokumentOeffnenButton");
			// Column 1 has no fixed width, unlike columns 2 to 4, so this button takes its
			// preferred width, which is set by its text.
			fm_ButtonPanel.add(fm_DokumentOeffnenButton, "cell 1 0");

			//---- DokumentStatusButton ----
			fm_DokumentStatusButton.setText("Status bearbeiten");
			fm_DokumentStatusButton.setToolTipText("<html>\u00d6ffnet einen Dialog zum Bearbeiten<br />des Status des Dokuments.</html>");
			fm_DokumentStatusButton.setName("DokumentStatusButton");
			// Columns 2 and 3 are 140apt wide and do not shrink, so the status and file buttons
			// keep equal widths when the panel narrows.
			fm_ButtonPanel.add(fm_DokumentStatusButton, "cell 2 0");

			//---- ZurAkteButton ----
			fm_ZurAkteButton.setText("Zur Akte");
			fm_ZurAkteButton.setToolTipText("<html>\u00d6ffnet die zum Dokument geh\u00f6rende Akte.<br />Der Suchdialog wird dabei geschlossen.</html>");
			fm_ZurAkteButton.setName("ZurAkteButton");
			fm_ButtonPanel.add(fm_ZurAkteButton, "cell 3 0");

			//---- SchliessenButton ----
			fm_SchliessenButton.setText("Schlie\u00dfen");
			fm_SchliessenButton.setToolTipText("<html>Schlie\u00dft diesen Dialog.</html>");
			fm_SchliessenButton.setName("SchliessenButton");
			// The close button sits alone in column 4, after the wider gap.
			fm_ButtonPanel.add(fm_SchliessenButton, "cell 4 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//---- DruckenButton ----
		fm_DruckenButton.setText("Liste drucken");
		fm_DruckenButton.setToolTipText("<html>Erstellt eine druckbare Liste<br />mit allen Dokumenten, die zur<br />aktuellen Filtereinstellung<br />passen.</html>");
		fm_DruckenButton.setName("DruckenButton");

		//---- HilfeButton ----
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setName("HilfeButton");
	}

	/**
	 * All fields have no access modifier, so code in the same package can read them directly; each
	 * one is assigned exactly once, in initComponents.
	 */
	JPanel fm_ContentPanel; JLabel fm_label4; JComboBox fm_ReferatCombo; JSeparator fm_separator2; JLabel fm_label6; JComboBox fm_FileTypCombo; JSeparator fm_separator3; JLabel fm_label9; JComboBox fm_StatusCombo; JSeparator fm_separator1; ZenlatroSVGButton fm_ZeitraumButton; JLabel fm_label2; JLabel fm_label5; JComboBox fm_BearbeiterCombo; JLabel fm_label7; JComboBox fm_DocumentTypCombo; JLabel fm_label10; JTextField fm_BezeichnungEdit; JLabel fm_label1; JPopTextField fm_VonDatumCombo; JLabel fm_label8; JTextField fm_EmpfaengerEdit; JLabel fm_label11; JTextField fm_TextsucheEdit; JLabel fm_label12; JPopTextField fm_BisDatumCombo; JScrollPane fm_scrollPane1; JTable fm_ErgebnisView; JPanel fm_ButtonPanel; JButton fm_DokumentOeffnenButton; JButton fm_DokumentStatusButton; JButton fm_ZurAkteButton; JButton fm_SchliessenButton; JButton fm_DruckenButton; JButton fm_HilfeButton;
}
