/*
 * Builds the Swing layout of a search panel: a grid of filter inputs (text fields, a checkbox and
 * combo boxes) above a single-selection results table, with a row of buttons along the bottom. The
 * constructor runs initComponents, which creates every widget, sets fonts, tooltips and names, and
 * places each one by a MigLayout cell constraint. Button client properties are set only after
 * that, because the buttons exist only once initComponents has run. No listeners, combo items or
 * table columns are set here. The widgets are kept in package-private fields so that subclasses or
 * same-package code can fill and wire them, and since the class is abstract it is only ever
 * instantiated through a subclass.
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

public abstract class Ui_AktenSearchPage extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * The order matters: initComponents must run first, because the two putClientProperty calls
	 * below dereference button fields that are null until it has assigned them.
	 */
	public Ui_AktenSearchPage() {
		initComponents();
		// Sets a look-and-feel client property asking for a textured button style; a look-and-feel
		// that does not read this key simply ignores it. Only the two buttons placed in the button
		// panel get it, not the print or help buttons.
		fm_SchliessenButton.putClientProperty("JButton.buttonType", "textured");
		fm_ZurAkteButton.putClientProperty("JButton.buttonType", "textured");
	}

	/** Initializes all the components for the UI designer */
	private void initComponents() {
		// Every field is created before any is configured or added, so the layout blocks below can
		// refer to any component regardless of where it sits in the grid.
		fm_ContentPanel = new JPanel();
		fm_label2 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_PhonetischCheck = new JCheckBox();
		fm_separator1 = new JSeparator();
		fm_label4 = new JLabel();
		fm_WegenEdit = new JTextField();
		fm_separator2 = new JSeparator();
		fm_label6 = new JLabel();
		fm_RechnungCombo = new JComboBox<>();
		fm_separator3 = new JSeparator();
		fm_label8 = new JLabel();
		fm_AzEdit = new JTextField();
		fm_label3 = new JLabel();
		fm_BearbeiterCombo = new JComboBox<>();
		fm_label5 = new JLabel();
		fm_StichwortEdit = new JTextField();
		fm_label7 = new JLabel();
		fm_FremdgeldCombo = new JComboBox<>();
		fm_label9 = new JLabel();
		fm_StatusCombo = new JComboBox<>();
		fm_label1 = new JLabel();
		fm_ReferatCombo = new JComboBox<>();
		fm_label12 = new JLabel();
		fm_GegnerZeichenEdit = new JTextField();
		fm_label11 = new JLabel();
		fm_FokoCombo = new JComboBox<>();
		fm_label10 = new JLabel();
		fm_LagerortCombo = new JComboBox<>();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_ZurAkteButton = new JButton();
		fm_SchliessenButton = new JButton();
		fm_DruckenButton = new JButton();
		fm_HilfeButton = new JButton();

		//======== this ========
		setName("this");
		// BorderLayout gives the content panel (CENTER) all space left over after the button panel
		// (SOUTH) takes its preferred height.
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(null);
			// Non-opaque, so the parent's background shows through the filter area instead of a
			// separately painted panel background.
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Twelve columns: label/input pairs at 0–1, 4–5, 7–8 and 10–11, a free-width column 2
			// for the checkbox, and narrow columns 3, 6 and 9 for the vertical separators. The six
			// rows are three filter rows, a fixed 19-unit empty spacer row 3, the growing table
			// row 4 and a 6-unit bottom row 5. With hidemode 3, invisible components take no
			// space.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[100apt,shrink 0,fill]" +
				"6apt[140apt,grow,fill]" +
				"6apt[shrink 0,fill]" +
				"3apt[12apt,shrink 0,center]" +
				"3apt[100apt,shrink 0,fill]" +
				"6apt[140apt,grow,fill]" +
				"3apt[12apt,shrink 0,center]" +
				"3apt[100apt,shrink 0,fill]" +
				"6apt[140apt,shrink 0,fill]" +
				"3apt[14,center]" +
				"3apt[100apt,shrink 0,fill]" +
				"6apt[140apt,shrink 0,fill]" +
				"12apt",
				// rows
				"12apt[shrink 0,fill]" +
				"3apt[shrink 0,fill]" +
				"3apt[shrink 0,fill]" +
				"12apt[19,fill]" +
				"0[grow,fill]" +
				"0[6,fill]"));

			//---- fm_label2 ----
			fm_label2.setText("Bezeichnung:");
			// Labels are drawn two points smaller than the default font, for example 13pt becomes
			// 11pt; the input widgets below shrink by only one point (13pt to 12pt), so inputs
			// stay slightly larger than their captions.
			fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, "cell 0 0");

			//---- fm_BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html>Sucht alle Akten mit der<br />eingegebenen Bezeichnung.</html>");
			fm_BezeichnungEdit.setFont(fm_BezeichnungEdit.getFont().deriveFont(fm_BezeichnungEdit.getFont().getSize() - 1f));
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_ContentPanel.add(fm_BezeichnungEdit, "cell 1 0");

			//---- fm_PhonetischCheck ----
			fm_PhonetischCheck.setText("Phonetisch");
			fm_PhonetischCheck.setFont(fm_PhonetischCheck.getFont().deriveFont(fm_PhonetischCheck.getFont().getSize() - 2f));
			fm_PhonetischCheck.setName("PhonetischCheck");
			// The checkbox sits in column 2, which has no fixed width, so it takes its preferred
			// width while column 1 grows to fill the rest.
			fm_ContentPanel.add(fm_PhonetischCheck, "cell 2 0");

			//---- fm_separator1 ----
			fm_separator1.setOrientation(SwingConstants.VERTICAL);
			fm_separator1.setName("separator1");
			// The span "1 3" makes the separator one column wide and three rows tall, running
			// beside all three filter rows; separator2 and separator3 do the same in columns 6 and
			// 9.
			fm_ContentPanel.add(fm_separator1, "cell 3 0 1 3");

			//---- fm_label4 ----
			fm_label4.setText("Wegen:");
			fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, "cell 4 0");

			//---- fm_WegenEdit ----
			fm_WegenEdit.setToolTipText("<html>Sucht nach der eingegebenen Bezeichnung<br /> (z. B. &bdquo;Betriebskostenabrechnung&rdquo;).</html>");
			fm_WegenEdit.setFont(fm_WegenEdit.getFont().deriveFont(fm_WegenEdit.getFont().getSize() - 1f));
			fm_WegenEdit.setName("WegenEdit");
			fm_ContentPanel.add(fm_WegenEdit, "cell 5 0");

			//---- fm_separator2 ----
			fm_separator2.setOrientation(SwingConstants.VERTICAL);
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, "cell 6 0 1 3");

			//---- fm_label6 ----
			fm_label6.setText("Rechnungen:");
			fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 2f));
			fm_label6.setName("label6");
			fm_ContentPanel.add(fm_label6, "cell 7 0");

			//---- fm_RechnungCombo ----
			fm_RechnungCombo.setToolTipText("<html>Filtert die Akten nach Honoraransprüchen.</html>");
			fm_RechnungCombo.setFont(fm_RechnungCombo.getFont().deriveFont(fm_RechnungCombo.getFont().getSize() - 1f));
			fm_RechnungCombo.setName("RechnungCombo");
			fm_ContentPanel.add(fm_RechnungCombo, "cell 8 0");

			//---- fm_separator3 ----
			fm_separator3.setOrientation(SwingConstants.VERTICAL);
			fm_separator3.setName("separator3");
			fm_ContentPanel.add(fm_separator3, "cell 9 0 1 3");

			//---- fm_label8 ----
			fm_label8.setText("Aktenz.:");
			fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getSize() - 2f));
			fm_label8.setName("label8");
			// The case-number filter is the last pair in each row (columns 10–11); like column 8,
			// column 11 has shrink 0 and no grow, so these inputs keep a fixed width when the
			// panel narrows.
			fm_ContentPanel.add(fm_label8, "cell 10 0");

			//---- fm_AzEdit ----
			fm_AzEdit.setToolTipText("<html>Filtert alle Akten ab dem " +
																							"<br />eingestellen Aktenzeichen" +
																							"<br />(leer = ab der ersten Akte).</html>");
			fm_AzEdit.setFont(fm_AzEdit.getFont().deriveFont(fm_AzEdit.getFont().getSize() - 1f));
			fm_AzEdit.setName("AzEdit");
			fm_ContentPanel.add(fm_AzEdit, "cell 11 0");

			//---- fm_label3 ----
			fm_label3.setText("Bearbeiter:");
			fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, "cell 0 1");

			//---- fm_BearbeiterCombo ----
			fm_BearbeiterCombo.setToolTipText("<html>Filtert die Akten nach" +
																									"<br />dem Hauptbearbeiter.</html>");
			fm_BearbeiterCombo.setFont(fm_BearbeiterCombo.getFont().deriveFont(fm_BearbeiterCombo.getFont().getSize() - 1f));
			fm_BearbeiterCombo.setName("BearbeiterCombo");
			// The span "2 1" covers columns 1 and 2, so this combo box reaches under both the
			// description field and the Phonetisch checkbox of row 0; the Referat combo box in row
			// 2 uses the same span.
			fm_ContentPanel.add(fm_BearbeiterCombo, "cell 1 1 2 1");

			//---- fm_label5 ----
			fm_label5.setText("Stichworte:");
			fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 2f));
			fm_label5.setName("label5");
			fm_ContentPanel.add(fm_label5, "cell 4 1");

			//---- fm_StichwortEdit ----
			fm_StichwortEdit.setToolTipText("<html>Sucht nach den eingegebenen" +
																									"<br />Stichworten. Mehrere Stichworte" +
																									"<br />können durch Kommata" +
																									"<br />getrennt werden.</html>");
			fm_StichwortEdit.setFont(fm_StichwortEdit.getFont().deriveFont(fm_StichwortEdit.getFont().getSize() - 1f));
			fm_StichwortEdit.setName("StichwortEdit");
			fm_ContentPanel.add(fm_StichwortEdit, "cell 5 1");

			//---- fm_label7 ----
			fm_label7.setText("Fremdgeld:");
			fm_label7.setFont(fm_label7.getFont().deriveFont(fm_label7.getFont().getSize() - 2f));
			fm_label7.setName("label7");
			fm_ContentPanel.add(fm_label7, "cell 7 1");

			//---- fm_FremdgeldCombo ----
			fm_FremdgeldCombo.setToolTipText("<html>Filtert die Akten nach" +
																									"<br /> auszukehrendem Fremdgeldkonto.</html>");
			fm_FremdgeldCombo.setFont(fm_FremdgeldCombo.getFont().deriveFont(fm_FremdgeldCombo.getFont().getSize() - 1f));
			fm_FremdgeldCombo.setName("FremdgeldCombo");
			fm_ContentPanel.add(fm_FremdgeldCombo, "cell 8 1");

			//---- fm_label9 ----
			fm_label9.setText("Status:");
			fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getSize() - 2f));
			fm_label9.setName("label9");
			fm_ContentPanel.add(fm_label9, "cell 10 1");

			//---- fm_StatusCombo ----
			fm_StatusCombo.setToolTipText("<html>Filtert die Akten nach ihrem Status," +
																									"<br />d. h. entweder werden alle oder nur" +
																									"<br />abgelegte oder nur nicht abgelegte" +
																									"<br />Akten herausgefiltert.</html>");
			fm_StatusCombo.setFont(fm_StatusCombo.getFont().deriveFont(fm_StatusCombo.getFont().getSize() - 1f));
			fm_StatusCombo.setName("StatusCombo");
			fm_ContentPanel.add(fm_StatusCombo, "cell 11 1");

			//---- fm_label1 ----
			fm_label1.setText("Referat:");
			fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 0 2");

			//---- fm_ReferatCombo ----
			fm_ReferatCombo.setToolTipText("<html>Filtert die Akten" +
																									"<br />nach dem Referat.</html>");
			fm_ReferatCombo.setFont(fm_ReferatCombo.getFont().deriveFont(fm_ReferatCombo.getFont().getSize() - 1f));
			fm_ReferatCombo.setName("ReferatCombo");
			fm_ContentPanel.add(fm_ReferatCombo, "cell 1 2 2 1");

			//---- fm_label12 ----
			fm_label12.setText("Ihr Zeichen:");
			fm_label12.setFont(fm_label12.getFont().deriveFont(fm_label12.getFont().getSize() - 2f));
			fm_label12.setName("label12");
			fm_ContentPanel.add(fm_label12, "cell 4 2");

			//---- fm_GegnerZeichenEdit ----
			fm_GegnerZeichenEdit.setToolTipText("<html>Sucht nach den eingegebenen" +
																									"<br />Stichworten. Mehrere Stichworte" +
																									"<br />können durch Kommata" +
																									"<br />getrennt werden.</html>");
			fm_GegnerZeichenEdit.setFont(fm_GegnerZeichenEdit.getFont().deriveFont(fm_GegnerZeichenEdit.getFont().getSize() - 1f));
			fm_GegnerZeichenEdit.setName("GegnerZeichenEdit");
			// The three text fields in column 5 (rows 0–2) share one growable column, so they
			// widen together with the window.
			fm_ContentPanel.add(fm_GegnerZeichenEdit, "cell 5 2");

			//---- fm_label11 ----
			fm_label11.setText("Forderungskonto:");
			fm_label11.setFont(fm_label11.getFont().deriveFont(fm_label11.getFont().getSize() - 2f));
			fm_label11.setName("label11");
			fm_ContentPanel.add(fm_label11, "cell 7 2");

			//---- fm_FokoCombo ----
			fm_FokoCombo.setToolTipText("<html>Filtert die Akten nach" +
																									"<br />beizutreibenden Forderungen." +
																									"<br />Es wird immer die Summe" +
																									"<br />aller Forderungskonten dargestellt.</html>");
			fm_FokoCombo.setFont(fm_FokoCombo.getFont().deriveFont(fm_FokoCombo.getFont().getSize() - 1f));
			fm_FokoCombo.setName("FokoCombo");
			fm_ContentPanel.add(fm_FokoCombo, "cell 8 2");

			//---- fm_label10 ----
			fm_label10.setText("Lagerort:");
			fm_label10.setFont(fm_label10.getFont().deriveFont(fm_label10.getFont().getSize() - 2f));
			fm_label10.setName("label10");
			fm_ContentPanel.add(fm_label10, "cell 10 2");

			//---- fm_LagerortCombo ----
			fm_LagerortCombo.setToolTipText("<html>Filtert die Akten nach" +
																									"<br />ihrem Lagerort.</html>");
			fm_LagerortCombo.setFont(fm_LagerortCombo.getFont().deriveFont(fm_LagerortCombo.getFont().getSize() - 1f));
			fm_LagerortCombo.setName("LagerortCombo");
			fm_ContentPanel.add(fm_LagerortCombo, "cell 11 2");

			//======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_ErgebnisView ----
				fm_ErgebnisView.setModel(new DefaultTableModel());
				// Single selection limits the table to at most one selected row at a time, so
				// reading the selection yields one row or none.
				fm_ErgebnisView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				fm_ErgebnisView.setName("ErgebnisView");
				fm_scrollPane1.setViewportView(fm_ErgebnisView);
			}
			// The span "12 1" stretches the scroll pane across all twelve columns. Row 4 is the
			// only row with grow, so all extra vertical space goes to the results table.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 4 12 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// Columns 0 and 1 grow but hold no component, so they absorb the spare width and push
			// the two 140-unit button columns to the right edge, with 48 units between the buttons
			// and 12 at the margin.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt" +
				"[grow,fill]" +
				"[grow,fill]" +
				"0[140apt,shrink 0,fill]" +
				"48apt[140apt,shrink 0,fill]" +
				"12apt",
				// rows
				"6apt" +
				"[shrink 0,center]" +
				"12apt"));

			//---- fm_ZurAkteButton ----
			fm_ZurAkteButton.setText("Zur Akte");
			fm_ZurAkteButton.setToolTipText("<html>Öffnet die ausgewählte Akte.<br />Der Suchdialog wird dabei<br />geschlossen.</html>");
			// Non-focusable buttons do not take keyboard focus when clicked, so focus stays in
			// whichever filter field or table had it.
			fm_ZurAkteButton.setFocusable(false);
			fm_ZurAkteButton.setName("ZurAkteButton");
			fm_ButtonPanel.add(fm_ZurAkteButton, "cell 2 0");

			//---- fm_SchliessenButton ----
			fm_SchliessenButton.setText("Schließen");
			fm_SchliessenButton.setToolTipText("<html>Schließt diesen Dialog.</html>");
			fm_SchliessenButton.setFocusable(false);
			fm_SchliessenButton.setName("SchliessenButton");
			// Column 3 follows a 48-unit gap, which keeps Schließen visibly apart from Zur Akte in
			// column 2.
			fm_ButtonPanel.add(fm_SchliessenButton, "cell 3 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//---- fm_DruckenButton ----
		fm_DruckenButton.setText("Liste drucken");
		fm_DruckenButton.setToolTipText("<html>Erstellt eine druckbare Liste<br />mit allen Akten, die zur" +
																						"<br />aktuellen Filtereinstellung<br />passen.</html>");
		// This button and the help button are configured here, but initComponents adds neither of
		// them to a container.
		fm_DruckenButton.setName("DruckenButton");

		//---- fm_HilfeButton ----
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		// The button has no icon, so its look depends only on the "?" text.
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setFocusable(false);
		fm_HilfeButton.setName("HilfeButton");
	}

	/**
	 * Fields are package-private rather than private so that code in this package, including
	 * subclasses, can read inputs and attach listeners and models. Each one stays null until
	 * initComponents assigns it in the constructor.
	 */
	JPanel fm_ContentPanel;
	JLabel fm_label2;
	JTextField fm_BezeichnungEdit;
	JCheckBox fm_PhonetischCheck;
	JSeparator fm_separator1;
	JLabel fm_label4;
	JTextField fm_WegenEdit;
	JSeparator fm_separator2;
	JLabel fm_label6;
	/**
	 * The combo boxes are typed to Object and created with no items, so any kind of entry can be
	 * added later. Until then each one shows no selection and getSelectedItem returns null.
	 */
	JComboBox<Object> fm_RechnungCombo;
	JSeparator fm_separator3;
	JLabel fm_label8;
	JTextField fm_AzEdit;
	JLabel fm_label3;
	JComboBox<Object> fm_BearbeiterCombo;
	JLabel fm_label5;
	JTextField fm_StichwortEdit;
	JLabel fm_label7;
	JComboBox<Object> fm_FremdgeldCombo;
	JLabel fm_label9;
	JComboBox<Object> fm_StatusCombo;
	JLabel fm_label1;
	JComboBox<Object> fm_ReferatCombo;
	JLabel fm_label12;
	JTextField fm_GegnerZeichenEdit;
	JLabel fm_label11;
	JComboBox<Object> fm_FokoCombo;
	JLabel fm_label10;
	JComboBox<Object> fm_LagerortCombo;
	JScrollPane fm_scrollPane1;
	/**
	 * This is the table whose selection model is set to single selection in initComponents; any
	 * model set on it later replaces the empty DefaultTableModel installed there.
	 */
	JTable fm_ErgebnisView;
	JPanel fm_ButtonPanel;
	JButton fm_ZurAkteButton;
	JButton fm_SchliessenButton;
	JButton fm_DruckenButton;
	JButton fm_HilfeButton;
}
