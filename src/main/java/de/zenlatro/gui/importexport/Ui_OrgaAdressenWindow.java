/*
 * Builds the Swing panel for a two-sided address window. The left column lists internal persons
 * with a name filter, a view combo, refresh and save icon buttons, a table, and Auswahl and Export
 * buttons. The right column mirrors it for an external source, with a source combo and Auswahl,
 * Import and Close buttons. The constructor calls initComponents, which creates every component,
 * nests them in MigLayout panels and puts the content panel in the BorderLayout centre; the
 * constructor then tags nine buttons with a style client property. No listeners or data are
 * attached here: code in the same package, such as a subclass, fills the tables and combos and
 * reacts to the buttons through the package-private fields.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Layout shell for this window: Zenlatro persons on the left with Export, the external source on
 * the right with Import and Close. The class is abstract, so it must be subclassed to be used. The
 * fields are package-private, so code in this package can reach the components.
 */
public abstract class Ui_OrgaAdressenWindow extends JPanel
{
	/**
	 * initComponents must run first because every field stays null until it does, so moving a
	 * putClientProperty call above it would throw a NullPointerException. The "JButton.buttonType"
	 * key with value "textured" is a style hint read by look-and-feels that support it, such as
	 * the macOS Aqua one; other look-and-feels only store the key and paint the button as usual.
	 * fm_HilfeButton is the one button built in initComponents that gets no such hint.
	 */
	public Ui_OrgaAdressenWindow() {
		initComponents();
		fm_CloseButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_ExportButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_ImportButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_ExternAuswahlButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_InternAuswahlButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_ExternRefreshButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_InternRefreshButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_ExternSaveButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_InternSaveButton.putClientProperty( "JButton.buttonType", "textured" );
	}

	/**
	 * Every component is constructed before any configuration or add call, so each field is
	 * non-null by the time a parent block refers to it. Each new
	 * ImageIcon(getClass().getResource(...)) needs its PNG on the classpath: getResource returns
	 * null for a missing file, ImageIcon then throws a NullPointerException, and construction of
	 * the whole panel fails.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents  @formatter:off
		fm_ContentPanel = new JPanel();
		fm_panel3 = new JPanel();
		fm_label7 = new JLabel();
		fm_NameEdit = new JInfoTextField();
		fm_label8 = new JLabel();
		fm_panel6 = new JPanel();
		fm_InternAnsichtCombo = new JComboBox<>();
		fm_InternRefreshButton = new ZenlatroSVGButton();
		fm_InternSaveButton = new ZenlatroSVGButton();
		fm_separator2 = new ZenlatroSeparator();
		fm_scrollPane2 = new JScrollPane();
		fm_InternView = new JTable();
		fm_panel4 = new JPanel();
		fm_InternAuswahlButton = new JButton();
		fm_ExportButton = new JButton();
		fm_panel1 = new JPanel();
		fm_label4 = new JLabel();
		fm_ExternAuswahlCombo = new JComboBox<>();
		fm_label6 = new JLabel();
		fm_panel7 = new JPanel();
		fm_ExternAnsichtCombo = new JComboBox<>();
		fm_ExternRefreshButton = new ZenlatroSVGButton();
		fm_ExternSaveButton = new ZenlatroSVGButton();
		fm_separator3 = new ZenlatroSeparator();
		fm_scrollPane1 = new JScrollPane();
		fm_ExternView = new JTable();
		fm_panel2 = new JPanel();
		fm_ExternAuswahlButton = new JButton();
		fm_ImportButton = new JButton();
		fm_CloseButton = new JButton();
		fm_HilfeButton = new JButton();

		// ======== this ========
		setName("this");
		// fm_ContentPanel is the only child and sits in CENTER, so it receives all the space this
		// panel is given.
		setLayout(new BorderLayout());

		// ======== fm_ContentPanel ========
		{
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Both columns are [grow,fill] with the same default grow weight, so spare width is
			// split evenly between the internal side in cell 0 0 and the external side in cell 1
			// 0; for example, 200 spare pixels give each side 100. hidemode 3 makes an invisible
			// component take no space in the grid, and gap 0 0 leaves the 12apt values in the
			// column and row strings as the only spacing.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[grow,fill]12apt[grow,fill]12apt",
				// rows
				"12apt[grow,fill]12apt"));

			//======== fm_panel3 ========
			{
				fm_panel3.setName("panel3");
				// There are five rows: name filter, view line, a 12apt separator row, the table
				// row and the button row. The table row is the only one marked grow, so it takes
				// all extra height. The label column is shrink 0, so labels keep their preferred
				// width while the field column grows.
				fm_panel3.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[shrink 0,fill]6apt[grow,fill]0",
					// rows
					"0[shrink 0,center]3apt[shrink 0,center]3apt[12apt,shrink 0,center]3apt[grow,fill]12apt[center]0"));

				//---- fm_label7 ----
				fm_label7.setText("Name der Person:");
				fm_label7.setName("label7");
				fm_panel3.add(fm_label7, "cell 0 0");

				//---- fm_NameEdit ----
				fm_NameEdit.setToolTipText("<html>Geben Sie einen Namen<br />oder einen Namensteil ein,<br />um die Auswahl einzuschr\u00e4nken.</html>");
				fm_NameEdit.setDeleteButton(true);
				fm_NameEdit.setName("NameEdit");
				fm_panel3.add(fm_NameEdit, "cell 1 0");

				//---- fm_label8 ----
				fm_label8.setText("Ansicht:");
				fm_label8.setName("label8");
				fm_panel3.add(fm_label8, "cell 0 1");

				//======== fm_panel6 ========
				{
					fm_panel6.setName("panel6");
					// The view combo gets a fixed 230apt column and the two icon buttons follow at
					// 9apt spacing. All three columns are shrink 0, so none of them drops below
					// its preferred width when space is tight.
					fm_panel6.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[230apt,shrink 0,fill]9apt[shrink 0,fill]9apt[shrink 0,fill]0",
						// rows
						"0[shrink 0,center]0"));

					//---- fm_InternAnsichtCombo ----
					fm_InternAnsichtCombo.setToolTipText("<html>W\u00e4hlen Sie die darzustellenden Personen<br>(Alle oder Exportvorschlagt)</html>");
					fm_InternAnsichtCombo.setName("InternAnsichtCombo");
					fm_panel6.add(fm_InternAnsichtCombo, "cell 0 0");

					//---- fm_InternRefreshButton ----
					fm_InternRefreshButton.setToolTipText("<html>Aktualisiert die Liste der<br />Personen aus Zenlatro.</html>");
					fm_InternRefreshButton.setIcon(new ImageIcon(getClass().getResource("/icons/update_black16.png")));
					fm_InternRefreshButton.setFocusable(false);
					fm_InternRefreshButton.setFocusPainted(false);
					fm_InternRefreshButton.setIconHeight(22);
					fm_InternRefreshButton.setIconWidth(22);
					fm_InternRefreshButton.setSVGIconTextGap(0.0f);
					fm_InternRefreshButton.setWidthFactor(1.0f);
					fm_InternRefreshButton.setPreferredSize(new Dimension(24, 24));
					fm_InternRefreshButton.setNoText(true);
					fm_InternRefreshButton.setEnabledUri("tool/UpdateRegular.svg");
					fm_InternRefreshButton.setHooverUri("tool/UpdateHover.svg");
					fm_InternRefreshButton.setPressedUri("tool/UpdatePressed.svg");
					fm_InternRefreshButton.setDisabledUri("tool/UpdateDisabled.svg");
					fm_InternRefreshButton.setName("InternRefreshButton");
					fm_panel6.add(fm_InternRefreshButton, "cell 1 0");

					//---- fm_InternSaveButton ----
					fm_InternSaveButton.setToolTipText("<html>Diese Schaltfl\u00e4che sehen Sie nur,<br />wenn das Speichern der Zenlatro-Daten<br />derzeit nicht erfolgreich war. Das<br />Speichern wird ein weiteres Mal<br />veranlasst.</html>");
					fm_InternSaveButton.setFocusable(false);
					fm_InternSaveButton.setFocusPainted(false);
					fm_InternSaveButton.setIconHeight(23);
					fm_InternSaveButton.setIconWidth(23);
					fm_InternSaveButton.setSVGIconTextGap(0.0f);
					fm_InternSaveButton.setWidthFactor(1.0f);
					fm_InternSaveButton.setEnabledUri("tool/Diskette.svg");
					fm_InternSaveButton.setPreferredSize(new Dimension(24, 24));
					fm_InternSaveButton.setHooverUri("tool/DisketteHover.svg");
					fm_InternSaveButton.setNoText(true);
					fm_InternSaveButton.setPressedUri("tool/DiskettePressed.svg");
					fm_InternSaveButton.setDisabledUri("tool/DisketteDisabled.svg");
					fm_InternSaveButton.setName("InternSaveButton");
					// gapy null 3apt keeps the default gap above this button and adds 3apt below
					// it only. Its tooltip says it appears only after a failed save; under this
					// panel's hidemode 3, setting it invisible makes it take no space in its cell.
					fm_panel6.add(fm_InternSaveButton, "cell 2 0,gapy null 3apt");
				}
				fm_panel3.add(fm_panel6, "cell 1 1");

				//---- fm_separator2 ----
				fm_separator2.setText("Interne Personen:");
				fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
				fm_separator2.setName("separator2");
				// cell 0 2 2 1 means column 0, row 2, spanning two columns and one row, so the
				// separator runs under both label and field. The table and the button panel below
				// use the same span.
				fm_panel3.add(fm_separator2, "cell 0 2 2 1");

				//======== fm_scrollPane2 ========
				{
					// With the horizontal scroll bar disabled the table cannot grow wider than the
					// viewport. Under JTable's default column auto-resize mode, its columns are
					// squeezed to fit the width instead of scrolling sideways.
					fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_scrollPane2.setName("scrollPane2");

					//---- fm_InternView ----
					fm_InternView.setModel(new DefaultTableModel(
						new Object[][] {
							{},
							{},
						},
						new String[] {
						}
					));
					// The model set above has two rows but no columns, so the table shows no cells
					// and no headers. fm_ExternView below starts with an empty model that has
					// neither rows nor columns.
					fm_InternView.setName("InternView");
					fm_scrollPane2.setViewportView(fm_InternView);
				}
				fm_panel3.add(fm_scrollPane2, "cell 0 3 2 1");

				//======== fm_panel4 ========
				{
					fm_panel4.setName("panel4");
					// Auswahl sits in a fixed 130apt column on the left and Export in one on the
					// right. The empty middle column grows, which pushes the two buttons to
					// opposite edges.
					fm_panel4.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[130apt,shrink 0,fill]0[grow,fill]0[130apt,shrink 0,fill]",
						// rows
						"0[shrink 0,center]0"));

					//---- fm_InternAuswahlButton ----
					fm_InternAuswahlButton.setText("Auswahl");
					fm_InternAuswahlButton.setToolTipText("<html>W\u00e4hlt alle Eintr\u00e4ge<br />aus Zenlatro aus.</html>");
					fm_InternAuswahlButton.setIcon(null);
					fm_InternAuswahlButton.setName("InternAuswahlButton");
					fm_panel4.add(fm_InternAuswahlButton, "cell 0 0");

					//---- fm_ExportButton ----
					fm_ExportButton.setText("Export");
					// The text is placed left of any icon, and the margin is 2 pixels on every
					// side. No icon is set on this button here.
					fm_ExportButton.setHorizontalTextPosition(SwingConstants.LEFT);
					fm_ExportButton.setMargin(new Insets(2, 2, 2, 2));
					fm_ExportButton.setToolTipText("<html>Startet einen Assistenten zum<br />Export der ausgew\u00e4hlten<br />Personen aus Zenlatro.</html>");
					fm_ExportButton.setName("ExportButton");
					fm_panel4.add(fm_ExportButton, "cell 2 0");
				}
				fm_panel3.add(fm_panel4, "cell 0 4 2 1");
			}
			fm_ContentPanel.add(fm_panel3, "cell 0 0");

			//======== fm_panel1 ========
			{
				fm_panel1.setName("panel1");
				// This repeats the left panel's five-row plan, except that the label column and
				// the first row lack shrink 0. Under tight width these labels may therefore
				// shrink, while those on the left keep their size.
				fm_panel1.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[fill]6apt[grow,fill]0",
					// rows
					"0[center]3apt[shrink 0,center]3apt[12apt,shrink 0,center]3apt[grow,fill]12apt[center]0"));

				//---- fm_label4 ----
				fm_label4.setText("Externe Quelle:");
				fm_label4.setName("label4");
				fm_panel1.add(fm_label4, "cell 0 0");

				//---- fm_ExternAuswahlCombo ----
				fm_ExternAuswahlCombo.setToolTipText("<html>W\u00e4hlen Sie die zu synchronisierende<br />externe Quelle aus. </html>");
				fm_ExternAuswahlCombo.setName("ExternAuswahlCombo");
				fm_panel1.add(fm_ExternAuswahlCombo, "cell 1 0");

				//---- fm_label6 ----
				fm_label6.setText("Ansicht:");
				fm_label6.setName("label6");
				fm_panel1.add(fm_label6, "cell 0 1");

				//======== fm_panel7 ========
				{
					fm_panel7.setName("panel7");
					// The columns match fm_panel6. The single row is [26:n,center], meaning a
					// minimum height of 26 with the default preferred height and vertical
					// centring.
					fm_panel7.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[230apt,shrink 0,fill]9apt[shrink 0,fill]9apt[shrink 0,fill]0",
						// rows
						"[26:n,center]"));

					//---- fm_ExternAnsichtCombo ----
					fm_ExternAnsichtCombo.setToolTipText("<html>W\u00e4hlen Sie die darzustellenden Personen<br>(Alle oder Importvorschlag)</html>");
					fm_ExternAnsichtCombo.setName("ExternAnsichtCombo");
					fm_panel7.add(fm_ExternAnsichtCombo, "cell 0 0");

					//---- fm_ExternRefreshButton ----
					fm_ExternRefreshButton.setToolTipText("<html>Aktualisiert die Liste der Personen<br />aus der externen Quelle.</html>");
					fm_ExternRefreshButton.setIcon(new ImageIcon(getClass().getResource("/icons/update_black16.png")));
					fm_ExternRefreshButton.setFocusable(false);
					fm_ExternRefreshButton.setFocusPainted(false);
					fm_ExternRefreshButton.setIconHeight(22);
					fm_ExternRefreshButton.setIconWidth(22);
					fm_ExternRefreshButton.setNoText(true);
					fm_ExternRefreshButton.setWidthFactor(1.0f);
					fm_ExternRefreshButton.setSVGIconTextGap(0.0f);
					fm_ExternRefreshButton.setEnabledUri("tool/UpdateRegular.svg");
					fm_ExternRefreshButton.setHooverUri("tool/UpdateHover.svg");
					fm_ExternRefreshButton.setPressedUri("tool/UpdatePressed.svg");
					fm_ExternRefreshButton.setDisabledUri("tool/UpdateDisabled.svg");
					fm_ExternRefreshButton.setName("ExternRefreshButton");
					fm_panel7.add(fm_ExternRefreshButton, "cell 1 0");

					//---- fm_ExternSaveButton ----
					fm_ExternSaveButton.setToolTipText("<html>Diese Schaltfl\u00e4che sehen Sie nur,<br />wenn das Speichern der externen<br />Daten derzeit nicht erfolgreich war.<br />Das Speichern wird ein weiteres Mal<br />veranlasst.</html>");
					fm_ExternSaveButton.setIcon(new ImageIcon(getClass().getResource("/icons/diskette_black16.png")));
					fm_ExternSaveButton.setFocusable(false);
					fm_ExternSaveButton.setFocusPainted(false);
					fm_ExternSaveButton.setIconHeight(23);
					fm_ExternSaveButton.setIconWidth(23);
					fm_ExternSaveButton.setNoText(true);
					fm_ExternSaveButton.setWidthFactor(1.0f);
					fm_ExternSaveButton.setSVGIconTextGap(0.0f);
					fm_ExternSaveButton.setEnabledUri("tool/Diskette.svg");
					fm_ExternSaveButton.setHooverUri("tool/DisketteHover.svg");
					fm_ExternSaveButton.setPressedUri("tool/DiskettePressed.svg");
					fm_ExternSaveButton.setDisabledUri("tool/DisketteDisabled.svg");
					fm_ExternSaveButton.setName("ExternSaveButton");
					// As with the internal save button, gapy null 3apt adds 3apt below it only,
					// and hidemode 3 lets it take no space when it is invisible.
					fm_panel7.add(fm_ExternSaveButton, "cell 2 0,gapy null 3apt");
				}
				fm_panel1.add(fm_panel7, "cell 1 1");

				//---- fm_separator3 ----
				fm_separator3.setText("Externe Personen:");
				fm_separator3.setHorizontalAlignment(SwingConstants.LEFT);
				fm_separator3.setName("separator3");
				fm_panel1.add(fm_separator3, "cell 0 2 2 1");

				//======== fm_scrollPane1 ========
				{
					fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_scrollPane1.setName("scrollPane1");

					//---- fm_ExternView ----
					fm_ExternView.setModel(new DefaultTableModel());
					fm_ExternView.setName("ExternView");
					fm_scrollPane1.setViewportView(fm_ExternView);
				}
				fm_panel1.add(fm_scrollPane1, "cell 0 3 2 1");

				//======== fm_panel2 ========
				{
					fm_panel2.setName("panel2");
					// Four columns with gap 0 0: Auswahl in a fixed 130apt column, then a 24apt
					// gap, an empty column that grows, Import, a 12apt gap and Close. The fixed
					// part totals 4 × 130 + 24 + 12 = 556apt, and the empty column takes whatever
					// width the panel has beyond that.
					fm_panel2.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[130apt,shrink 0,fill]24apt[grow,fill]0[130apt,shrink 0,fill]12apt[130apt,shrink 0,fill]0",
						// rows
						"0[center]0"));

					//---- fm_ExternAuswahlButton ----
					fm_ExternAuswahlButton.setText("Auswahl");
					fm_ExternAuswahlButton.setToolTipText("<html>W\u00e4hlt alle Eintr\u00e4ge<br />der externen Quelle aus.</html>");
					fm_ExternAuswahlButton.setIcon(null);
					fm_ExternAuswahlButton.setName("ExternAuswahlButton");
					fm_panel2.add(fm_ExternAuswahlButton, "cell 0 0");

					//---- fm_ImportButton ----
					fm_ImportButton.setText("Import");
					fm_ImportButton.setHorizontalTextPosition(SwingConstants.LEFT);
					fm_ImportButton.setMargin(new Insets(2, 2, 2, 2));
					fm_ImportButton.setToolTipText("<html>Startet einen Assistenten zum<br />Import der ausgew\u00e4hlten<br />Personen nach Zenlatro.</html>");
					fm_ImportButton.setName("ImportButton");
					fm_panel2.add(fm_ImportButton, "cell 2 0");

					//---- fm_CloseButton ----
					fm_CloseButton.setText("Schlie\u00dfen");
					fm_CloseButton.setName("CloseButton");
					fm_panel2.add(fm_CloseButton, "cell 3 0");
				}
				fm_panel1.add(fm_panel2, "cell 0 4 2 1");
			}
			fm_ContentPanel.add(fm_panel1, "cell 1 0");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//---- fm_HilfeButton ----
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton.setText("?");
		// The 26 by 26 preferred size makes a small square button for the one-character "?" label.
		fm_HilfeButton.setPreferredSize(new Dimension(26, 26));
		fm_HilfeButton.setName("HilfeButton");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents  @formatter:on
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables  @formatter:off
	JPanel fm_ContentPanel;
	JPanel fm_panel3;
	JLabel fm_label7;
	JInfoTextField fm_NameEdit;
	JLabel fm_label8;
	JPanel fm_panel6;
	/**
	 * The three combo fields use the raw JComboBox type, so items of any type can be added and
	 * getSelectedItem returns Object, which callers must cast.
	 */
	JComboBox fm_InternAnsichtCombo;
	ZenlatroSVGButton fm_InternRefreshButton;
	ZenlatroSVGButton fm_InternSaveButton;
	ZenlatroSeparator fm_separator2;
	JScrollPane fm_scrollPane2;
	JTable fm_InternView;
	JPanel fm_panel4;
	JButton fm_InternAuswahlButton;
	JButton fm_ExportButton;
	JPanel fm_panel1;
	JLabel fm_label4;
	JComboBox fm_ExternAuswahlCombo;
	JLabel fm_label6;
	JPanel fm_panel7;
	JComboBox fm_ExternAnsichtCombo;
	ZenlatroSVGButton fm_ExternRefreshButton;
	ZenlatroSVGButton fm_ExternSaveButton;
	ZenlatroSeparator fm_separator3;
	JScrollPane fm_scrollPane1;
	JTable fm_ExternView;
	JPanel fm_panel2;
	JButton fm_ExternAuswahlButton;
	JButton fm_ImportButton;
	JButton fm_CloseButton;
	JButton fm_HilfeButton;
	// JFormDesigner - End of variables declaration  //GEN-END:variables  @formatter:on
}
