/*
 * Builds an abstract Swing panel for searching persons. A MigLayout grid holds three rows of
 * filters above a results table: Name, Stichworte and Telefon in row 0; Vorname, Land/Ort and
 * Telefax in row 1; Rechtsform, Straße and E-Mail in row 2. Below it, a button panel holds a
 * preview checkbox and two buttons. The constructor calls initComponents and then sets
 * look-and-feel hints, which requires the button fields to exist. No listeners, combo items or
 * table rows are set here, so the combos start empty and the table's model has no columns.
 */
package de.zenlatro.gui.suchen;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is only used through a subclass. Subclasses reach the widgets through
 * package-private fields, which limits them to de.zenlatro.gui.suchen.
 */
public abstract class Ui_PersonSearchPage extends JPanel {
	/**
	 * JPanel is Serializable. A fixed serialVersionUID keeps the stream class id the same across
	 * recompiles instead of one computed from the class's shape.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This constructor runs before any subclass constructor body, so initComponents runs while
	 * subclass fields are still unset. Subclass code can rely on the widgets only after super()
	 * has returned.
	 */
	public Ui_PersonSearchPage() {
		initComponents();
		// "JButton.buttonType" is a client property read by the macOS Aqua look and feel;
		// "textured" selects its textured style for the two bottom buttons, and other look and
		// feels ignore it.
		fm_SchliessenButton.putClientProperty("JButton.buttonType", "textured");
		fm_ZurPersonButton.putClientProperty("JButton.buttonType", "textured");
	}

	/**
	 * The GEN markers tell JFormDesigner to regenerate this block from its form, so hand edits
	 * between them are lost on the next regeneration. Each widget is created first and then
	 * configured and placed.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_ContentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_NameEdit = new JTextField();
		fm_PhonetischEdit = new JCheckBox();
		fm_separator1 = new JSeparator();
		fm_label4 = new JLabel();
		fm_StichwortEdit = new JTextField();
		fm_separator2 = new JSeparator();
		fm_label3 = new JLabel();
		fm_TelefonEdit = new JTextField();
		fm_label2 = new JLabel();
		fm_VornameEdit = new JTextField();
		fm_label5 = new JLabel();
		fm_LandCombo = new JComboBox();
		fm_OrtEdit = new JTextField();
		fm_label8 = new JLabel();
		fm_TelefaxEdit = new JTextField();
		fm_label9 = new JLabel();
		fm_RechtsformCombo = new JComboBox();
		fm_label10 = new JLabel();
		fm_AnschriftEdit = new JTextField();
		fm_label11 = new JLabel();
		fm_MailEdit = new JTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_VorschauCheck = new JCheckBox();
		fm_ZurPersonButton = new JButton();
		fm_SchliessenButton = new JButton();
		fm_DruckenButton = new JButton();
		fm_HilfeButton = new JButton();

		//======== this ========
		setName("this");
		// BorderLayout puts the content panel in CENTER, where it takes all remaining space, and
		// the button panel in SOUTH at its preferred height.
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(null);
			// The content and button panels are non-opaque, so the parent's background shows
			// through instead of each panel painting its own.
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// There are ten columns, 0 to 9: a name block (label, field, checkbox) in 0 to 2, a
			// middle block (label and two fields) in 4 to 6, and a contact block in 8 and 9.
			// Separator columns 3 and 7 divide them. Growing columns share extra width by weight:
			// 1 and 9 default to 100, 5 gets 50 and 6 gets 30, so 280 extra units become 100, 100,
			// 50 and 30. Rows 0 to 2 hold filters and row 3 grows for the table.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[100apt,shrink 0,fill]6apt[180apt,grow,fill]6apt[100apt,shrink 0,fill]6/3apt[12apt,shrink 0,center]3apt[100apt,shrink 0,fill]6apt[137apt,grow 50,fill]6apt[137apt,grow 30,fill]3apt[12apt,shrink 0,center]3apt[100apt,shrink 0,fill]6apt[200apt,grow,fill]12apt",
				// rows
				"12apt[shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,fill]12apt[grow,fill]6apt"));

			//---- fm_label1 ----
			fm_label1.setText("Name:");
			// Labels and the checkbox are drawn 2 points below the inherited size and input
			// widgets 1 point below, so a 12-point default gives 10-point labels and 11-point
			// fields.
			fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 0 0");

			//---- fm_NameEdit ----
			fm_NameEdit.setToolTipText("<html>Sucht alle Personen, die zu dem<br />eingegebenen Namen passen.</html>");
			fm_NameEdit.setFont(fm_NameEdit.getFont().deriveFont(fm_NameEdit.getFont().getSize() - 1f));
			fm_NameEdit.setName("NameEdit");
			fm_ContentPanel.add(fm_NameEdit, "cell 1 0");

			//---- fm_PhonetischEdit ----
			fm_PhonetischEdit.setText("Phonetisch");
			fm_PhonetischEdit.setFont(fm_PhonetischEdit.getFont().deriveFont(fm_PhonetischEdit.getFont().getSize() - 2f));
			fm_PhonetischEdit.setName("PhonetischEdit");
			// Column 2 takes the checkbox in row 0, and in row 2 the Rechtsform combo spans
			// columns 1 and 2, so the combo is as wide as the name field and checkbox together.
			fm_ContentPanel.add(fm_PhonetischEdit, "cell 2 0");

			//---- fm_separator1 ----
			fm_separator1.setOrientation(SwingConstants.VERTICAL);
			fm_separator1.setName("separator1");
			// The span "1 3" runs the separator down all three filter rows. Separator2 in column 7
			// does the same.
			fm_ContentPanel.add(fm_separator1, "cell 3 0 1 3");

			//---- fm_label4 ----
			fm_label4.setText("Stichworte:");
			fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, "cell 4 0");

			//---- fm_StichwortEdit ----
			fm_StichwortEdit.setToolTipText("<html>Sucht nach den eingegebenen Stichworten.<br />Mehrere Stichworte k\u00f6nnen durch Kommata<br />getrennt werden.</html>");
			fm_StichwortEdit.setFont(fm_StichwortEdit.getFont().deriveFont(fm_StichwortEdit.getFont().getSize() - 1f));
			fm_StichwortEdit.setName("StichwortEdit");
			// The span "2 1" covers columns 5 and 6. Land and Ort split these columns in row 1 and
			// the street field spans them again in row 2, so the middle block lines up.
			fm_ContentPanel.add(fm_StichwortEdit, "cell 5 0 2 1");

			//---- fm_separator2 ----
			fm_separator2.setOrientation(SwingConstants.VERTICAL);
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, "cell 7 0 1 3");

			//---- fm_label3 ----
			fm_label3.setText("Telefon:");
			fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, "cell 8 0");

			//---- fm_TelefonEdit ----
			fm_TelefonEdit.setToolTipText("<html>Filtert alle Personen, deren Telefonnummer<br />auf die eingegebene Ziffernfolge passt.</html>");
			fm_TelefonEdit.setFont(fm_TelefonEdit.getFont().deriveFont(fm_TelefonEdit.getFont().getSize() - 1f));
			fm_TelefonEdit.setName("TelefonEdit");
			fm_ContentPanel.add(fm_TelefonEdit, "cell 9 0");

			//---- fm_label2 ----
			fm_label2.setText("Vorname:");
			fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, "cell 0 1");

			//---- fm_VornameEdit ----
			fm_VornameEdit.setToolTipText("<html>Sucht alle Personen mit<br />dem eingegebenen Vornamen.</html>");
			fm_VornameEdit.setFont(fm_VornameEdit.getFont().deriveFont(fm_VornameEdit.getFont().getSize() - 1f));
			fm_VornameEdit.setName("VornameEdit");
			fm_ContentPanel.add(fm_VornameEdit, "cell 1 1");

			//---- fm_label5 ----
			fm_label5.setText("Land/Ort:");
			fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 2f));
			fm_label5.setName("label5");
			fm_ContentPanel.add(fm_label5, "cell 4 1");

			//---- fm_LandCombo ----
			fm_LandCombo.setToolTipText("<html>Filtert die Personen mit der Anschrift<br />in dem ausgew\u00e4hlten Land.</html>");
			fm_LandCombo.setFont(fm_LandCombo.getFont().deriveFont(fm_LandCombo.getFont().getSize() - 1f));
			fm_LandCombo.setName("LandCombo");
			// The single Land/Ort label serves two widgets: the country combo in column 5 and the
			// place field in column 6. They grow at a 50:30 ratio.
			fm_ContentPanel.add(fm_LandCombo, "cell 5 1");

			//---- fm_OrtEdit ----
			fm_OrtEdit.setToolTipText("<html>Filtert alle Personen mit einer Anschrift<br />in dem eingegebenen Ort.</html>");
			fm_OrtEdit.setName("OrtEdit");
			fm_ContentPanel.add(fm_OrtEdit, "cell 6 1");

			//---- fm_label8 ----
			fm_label8.setText("Telefax:");
			fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getSize() - 2f));
			fm_label8.setName("label8");
			fm_ContentPanel.add(fm_label8, "cell 8 1");

			//---- fm_TelefaxEdit ----
			fm_TelefaxEdit.setToolTipText("<html>Filtert alle Personen, deren Telefaxnummer<br />auf die eingegebene Ziffernfolge passt.</html>");
			fm_TelefaxEdit.setFont(fm_TelefaxEdit.getFont().deriveFont(fm_TelefaxEdit.getFont().getSize() - 1f));
			fm_TelefaxEdit.setName("TelefaxEdit");
			fm_ContentPanel.add(fm_TelefaxEdit, "cell 9 1");

			//---- fm_label9 ----
			fm_label9.setText("Rechtsform:");
			fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getSize() - 2f));
			fm_label9.setName("label9");
			fm_ContentPanel.add(fm_label9, "cell 0 2");

			//---- fm_RechtsformCombo ----
			fm_RechtsformCombo.setToolTipText("<html>Filtert die Personen nach<br />der ausgew\u00e4hlten Rechtsform.</html>");
			fm_RechtsformCombo.setFont(fm_RechtsformCombo.getFont().deriveFont(fm_RechtsformCombo.getFont().getSize() - 1f));
			fm_RechtsformCombo.setName("RechtsformCombo");
			fm_ContentPanel.add(fm_RechtsformCombo, "cell 1 2 2 1");

			//---- fm_label10 ----
			fm_label10.setText("Stra\u00dfe:");
			fm_label10.setFont(fm_label10.getFont().deriveFont(fm_label10.getFont().getSize() - 2f));
			fm_label10.setName("label10");
			fm_ContentPanel.add(fm_label10, "cell 4 2");

			//---- fm_AnschriftEdit ----
			fm_AnschriftEdit.setToolTipText("<html>Filtert alle Personen mit einer Anschrift<br />in der eingegebenen Stra\u00dfe.</html>");
			fm_AnschriftEdit.setFont(fm_AnschriftEdit.getFont().deriveFont(fm_AnschriftEdit.getFont().getSize() - 1f));
			fm_AnschriftEdit.setName("AnschriftEdit");
			fm_ContentPanel.add(fm_AnschriftEdit, "cell 5 2 2 1");

			//---- fm_label11 ----
			fm_label11.setText("E-Mail:");
			fm_label11.setFont(fm_label11.getFont().deriveFont(fm_label11.getFont().getSize() - 2f));
			fm_label11.setName("label11");
			fm_ContentPanel.add(fm_label11, "cell 8 2");

			//---- fm_MailEdit ----
			fm_MailEdit.setToolTipText("<html>Filtert alle Personen, deren E-Mailadresse<br />auf die eingegebene Zeichenfolge passt.</html>");
			fm_MailEdit.setFont(fm_MailEdit.getFont().deriveFont(fm_MailEdit.getFont().getSize() - 1f));
			fm_MailEdit.setName("MailEdit");
			fm_ContentPanel.add(fm_MailEdit, "cell 9 2");

			//======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_ErgebnisView ----
				fm_ErgebnisView.setModel(new DefaultTableModel());
				// SINGLE_SELECTION allows at most one selected row, matching the one person the
				// Zur Person tooltip says it opens.
				fm_ErgebnisView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				fm_ErgebnisView.setName("ErgebnisView");
				fm_scrollPane1.setViewportView(fm_ErgebnisView);
			}
			// Spanning all ten columns in row 3, the only growing row, gives the table the full
			// width and all extra height.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 3 10 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// Column 0 holds the preview checkbox and is the only growing column. It pushes the
			// two 138-unit buttons to the right edge, 48 units apart.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[115apt:n,grow,fill]12apt[138apt,shrink 0,fill]48apt[138apt,shrink 0,fill]12apt",
				// rows
				"6apt[shrink 0,center]12apt[][]"));

			//---- fm_VorschauCheck ----
			fm_VorschauCheck.setText("Personvorschau");
			fm_VorschauCheck.setName("VorschauCheck");
			// No listener or selected state is set, so the checkbox starts unchecked and changes
			// nothing by itself.
			fm_ButtonPanel.add(fm_VorschauCheck, "cell 0 0");

			//---- fm_ZurPersonButton ----
			fm_ZurPersonButton.setText("Zur Person");
			fm_ZurPersonButton.setToolTipText("<html>\u00d6ffnet die ausgew\u00e4hlte Person.<br />Der Suchdialog wird dabei geschlossen.</html>");
			fm_ZurPersonButton.setName("ZurPersonButton");
			fm_ButtonPanel.add(fm_ZurPersonButton, "cell 1 0");

			//---- fm_SchliessenButton ----
			fm_SchliessenButton.setText("Schlie\u00dfen");
			fm_SchliessenButton.setToolTipText("<html>Schlie\u00dft diesen Dialog.</html>");
			fm_SchliessenButton.setName("SchliessenButton");
			fm_ButtonPanel.add(fm_SchliessenButton, "cell 2 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//---- fm_DruckenButton ----
		fm_DruckenButton.setText("Liste drucken");
		fm_DruckenButton.setToolTipText("<html>Erstellt eine Liste mit allen Personen,<br />die zur aktuellen Filtereinstellung passen.</html>");
		fm_DruckenButton.setName("DruckenButton");

		//---- fm_HilfeButton ----
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setName("HilfeButton");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JPanel fm_ContentPanel;
	JLabel fm_label1;
	JTextField fm_NameEdit;
	JCheckBox fm_PhonetischEdit;
	JSeparator fm_separator1;
	JLabel fm_label4;
	JTextField fm_StichwortEdit;
	JSeparator fm_separator2;
	JLabel fm_label3;
	JTextField fm_TelefonEdit;
	JLabel fm_label2;
	JTextField fm_VornameEdit;
	JLabel fm_label5;
	/**
	 * The combos are raw JComboBox, so their items are plain Object and a value from
	 * getSelectedItem must be cast by the caller.
	 */
	JComboBox fm_LandCombo;
	JTextField fm_OrtEdit;
	JLabel fm_label8;
	JTextField fm_TelefaxEdit;
	JLabel fm_label9;
	JComboBox fm_RechtsformCombo;
	JLabel fm_label10;
	JTextField fm_AnschriftEdit;
	JLabel fm_label11;
	JTextField fm_MailEdit;
	JScrollPane fm_scrollPane1;
	JTable fm_ErgebnisView;
	JPanel fm_ButtonPanel;
	JCheckBox fm_VorschauCheck;
	JButton fm_ZurPersonButton;
	JButton fm_SchliessenButton;
	JButton fm_DruckenButton;
	JButton fm_HilfeButton;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
