/*
 * Builds a Swing panel for searching folders. It uses a BorderLayout: the centre holds a MigLayout
 * grid of filter controls above a results table, and the south edge holds the action buttons. The
 * constructor runs initComponents first, which creates, configures and places the widgets held in
 * the fields. Only after that does it set look-and-feel hints on buttons, because those fields are
 * null until initComponents has run. No listeners, combo items or table rows are set here: both
 * combos start empty and the table's model has no columns and no rows.
 */
package de.zenlatro.gui.suchen;

import java.awt.BorderLayout;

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
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Folder search page: filter fields on top, a result table filling the rest, and the Zum Ordner /
 * Schließen buttons along the bottom. The fields are package-private, so only code in
 * de.zenlatro.gui.suchen can fill the combos and table or attach listeners.
 */
public class Ui_OrdnerSearchPage extends JPanel {

	public Ui_OrdnerSearchPage() {
		initComponents();
		// "JButton.buttonType" is a client property read by the macOS Aqua look and feel to choose
		// a button style, "help" for the round question-mark button and "textured" for the two
		// bottom buttons. Other look and feels ignore it.
		fm_HilfeButton.putClientProperty("JButton.buttonType", "help");
		fm_SchliessenButton.putClientProperty("JButton.buttonType", "textured");
		fm_ZumOrdnerButton.putClientProperty("JButton.buttonType", "textured");
	}

	/**
	 * The GEN-BEGIN/GEN-END markers tell JFormDesigner to regenerate this block from its form, so
	 * hand edits between them are lost on the next regeneration. Each widget is first created and
	 * then configured and added to its container.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_ContentPanel = new JPanel();
		fm_label2 = new JLabel();
		fm_BearbeiterCombo = new JComboBox();
		fm_separator1 = new JSeparator();
		fm_label4 = new JLabel();
		fm_KategorieCombo = new JComboBox();
		fm_separator2 = new JSeparator();
		fm_label1 = new JLabel();
		fm_NameEdit = new JTextField();
		fm_label5 = new JLabel();
		fm_UnterkategorieEdit = new JTextField();
		fm_label3 = new JLabel();
		fm_StichwortEdit = new JTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_ZumOrdnerButton = new JButton();
		fm_SchliessenButton = new JButton();
		fm_comboBox3 = new JComboBox();
		fm_textField4 = new JTextField();
		fm_DruckenButton = new JButton();
		fm_HilfeButton = new JButton();

		//======== this ========
		setName("this");
		// BorderLayout gives CENTER all remaining space and SOUTH only its preferred height, so
		// enlarging the window grows the filter grid and table rather than the button row.
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// There are eight columns, 0 to 7. They form three label/field pairs divided by two
			// narrow separator columns (2 and 5), and only the field columns grow, so labels keep
			// 100 units while fields take the extra width. Rows 0 and 1 hold the filters and never
			// shrink. Row 2 grows and receives the table. hidemode 3 removes invisible components
			// from the layout entirely.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[100apt,shrink 0,fill]6apt[140apt,grow,fill]3apt[12apt,shrink 0,center]3apt[100apt,shrink 0,fill]6apt[140apt,grow,fill]3apt[12apt,shrink 0,center]3apt[100apt,shrink 0,fill]6apt[140apt,grow,fill]12apt",
				// rows
				"12apt[shrink 0,fill]3apt[shrink 0,fill]12apt[grow,fill]6apt"));

			//---- fm_label2 ----
			fm_label2.setText("Bearbeiter:");
			// Labels are drawn 2 points below the inherited font size and input widgets 1 point
			// below, so a 13-point default gives 11-point labels and 12-point fields.
			// deriveFont(float) changes only the size.
			fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, "cell 0 0");

			//---- fm_BearbeiterCombo ----
			fm_BearbeiterCombo.setToolTipText("<html>Filtert die Ordner nach<br />dem ausgew\u00e4hlten<br />Hauptbearbeiter.</html>");
			fm_BearbeiterCombo.setFont(fm_BearbeiterCombo.getFont().deriveFont(fm_BearbeiterCombo.getFont().getSize() - 1f));
			fm_BearbeiterCombo.setName("BearbeiterCombo");
			fm_ContentPanel.add(fm_BearbeiterCombo, "cell 1 0");

			//---- fm_separator1 ----
			fm_separator1.setOrientation(SwingConstants.VERTICAL);
			fm_separator1.setName("separator1");
			// The span "1 2" (one column, two rows) runs the vertical separator through both
			// filter rows in column 2. Separator2 does the same in column 5.
			fm_ContentPanel.add(fm_separator1, "cell 2 0 1 2");

			//---- fm_label4 ----
			fm_label4.setText("Kategorie:");
			fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, "cell 3 0");

			//---- fm_KategorieCombo ----
			fm_KategorieCombo.setToolTipText("<html>W\u00e4hlen Sie hier eine Kategorie f\u00fcr<br />die Ordner oder alle Kategorien.</html>");
			fm_KategorieCombo.setFont(fm_KategorieCombo.getFont().deriveFont(fm_KategorieCombo.getFont().getSize() - 1f));
			fm_KategorieCombo.setName("KategorieCombo");
			fm_ContentPanel.add(fm_KategorieCombo, "cell 4 0");

			//---- fm_separator2 ----
			fm_separator2.setOrientation(SwingConstants.VERTICAL);
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, "cell 5 0 1 2");

			//---- fm_label1 ----
			fm_label1.setText("Name des Ordners:");
			fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 0 1");

			//---- fm_NameEdit ----
			fm_NameEdit.setToolTipText("<html>Sucht alle Ordner mit<br />dem eingegebenen Namen.</html>");
			fm_NameEdit.setFont(fm_NameEdit.getFont().deriveFont(fm_NameEdit.getFont().getSize() - 1f));
			fm_NameEdit.setName("NameEdit");
			fm_ContentPanel.add(fm_NameEdit, "cell 1 1");

			//---- fm_label5 ----
			fm_label5.setText("Unterkategorie:");
			fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 2f));
			fm_label5.setName("label5");
			fm_ContentPanel.add(fm_label5, "cell 3 1");

			//---- fm_UnterkategorieEdit ----
			fm_UnterkategorieEdit.setToolTipText("<html>Filtert alle Ordner nach der<br />eingestellten Unterkategorie.</html>");
			fm_UnterkategorieEdit.setFont(fm_UnterkategorieEdit.getFont().deriveFont(fm_UnterkategorieEdit.getFont().getSize() - 1f));
			fm_UnterkategorieEdit.setName("UnterkategorieEdit");
			fm_ContentPanel.add(fm_UnterkategorieEdit, "cell 4 1");

			//---- fm_label3 ----
			fm_label3.setText("Stichworte:");
			fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
			fm_label3.setName("label3");
			// Row 0 leaves columns 6 and 7 empty, so the keyword label and field appear only in
			// row 1, in the third pair.
			fm_ContentPanel.add(fm_label3, "cell 6 1");

			//---- fm_StichwortEdit ----
			fm_StichwortEdit.setToolTipText("<html>Sucht nach den eingegebenen Stichworten.<br />Mehrere Stichworte k\u00f6nnen durch Kommata<br />getrennt werden.</html>");
			fm_StichwortEdit.setFont(fm_StichwortEdit.getFont().deriveFont(fm_StichwortEdit.getFont().getSize() - 1f));
			fm_StichwortEdit.setName("StichwortEdit");
			fm_ContentPanel.add(fm_StichwortEdit, "cell 7 1");

			//======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_ErgebnisView ----
				fm_ErgebnisView.setModel(new DefaultTableModel());
				// SINGLE_SELECTION allows at most one selected row, matching the single folder the
				// Zum Ordner tooltip says it opens.
				fm_ErgebnisView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				fm_ErgebnisView.setName("ErgebnisView");
				fm_scrollPane1.setViewportView(fm_ErgebnisView);
			}
			// Spanning all eight columns in the growing row 2 gives the table the full width and
			// all extra height.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 2 8 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// "gap 0 0" zeroes the default gaps, so only the explicit ones count. Column 0 is
			// empty and grows, which pushes the two 140-unit buttons to the right edge with 48
			// units between them.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[grow,fill]0[140apt,shrink 0,fill]48apt[140apt,shrink 0,fill]12apt",
				// rows
				"6apt[shrink 0,center]12apt"));

			//---- fm_ZumOrdnerButton ----
			fm_ZumOrdnerButton.setText("Zum Ordner");
			fm_ZumOrdnerButton.setToolTipText("<html>\u00d6ffnet den ausgew\u00e4hlten Ordner.<br />Der Suchdialog wird dabei geschlossen.<br />Diese Schaltfl\u00e4che ist nur aktiv, wenn<br />ein Ordner ausgew\u00e4hlt ist.</html>");
			fm_ZumOrdnerButton.setName("ZumOrdnerButton");
			fm_ButtonPanel.add(fm_ZumOrdnerButton, "cell 1 0");

			//---- fm_SchliessenButton ----
			fm_SchliessenButton.setText("Schlie\u00dfen");
			fm_SchliessenButton.setToolTipText("<html>Schlie\u00dft diesen Dialog.</html>");
			fm_SchliessenButton.setName("SchliessenButton");
			fm_ButtonPanel.add(fm_SchliessenButton, "cell 2 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//---- fm_comboBox3 ----
		fm_comboBox3.setName("comboBox3");

		//---- fm_textField4 ----
		fm_textField4.setName("textField4");

		//---- fm_DruckenButton ----
		fm_DruckenButton.setText("Liste drucken");
		fm_DruckenButton.setToolTipText("<html>Erstellt eine Liste mit allen Ordnern,<br />die zur aktuellen Filtereinstellung passen.</html>");
		fm_DruckenButton.setName("DruckenButton");

		//---- fm_HilfeButton ----
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setName("HilfeButton");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JPanel fm_ContentPanel;
	JLabel fm_label2;
	/**
	 * The combos are raw JComboBox, so their items are plain Object and a value from
	 * getSelectedItem must be cast by the caller.
	 */
	JComboBox fm_BearbeiterCombo;
	JSeparator fm_separator1;
	JLabel fm_label4;
	JComboBox fm_KategorieCombo;
	JSeparator fm_separator2;
	JLabel fm_label1;
	JTextField fm_NameEdit;
	JLabel fm_label5;
	JTextField fm_UnterkategorieEdit;
	JLabel fm_label3;
	JTextField fm_StichwortEdit;
	JScrollPane fm_scrollPane1;
	JTable fm_ErgebnisView;
	JPanel fm_ButtonPanel;
	JButton fm_ZumOrdnerButton;
	JButton fm_SchliessenButton;
	JComboBox fm_comboBox3;
	JTextField fm_textField4;
	JButton fm_DruckenButton;
	JButton fm_HilfeButton;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
