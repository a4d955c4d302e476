/*
 * Builds the Swing layout of an invoice search page. A filter area with text fields, combo boxes
 * and from/to date fields sits above a results table, with a row of action buttons below. The
 * constructor first calls initComponents, which creates every control, sets fonts, tooltips and
 * names, and places each control with MigLayout grid constraints; only then does the constructor
 * set button-style client properties. No listeners, items or table columns are set up here, so the
 * combo boxes and the table start empty, and the controls are package-private fields.
 */
package de.zenlatro.gui.suchen;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;

import java.awt.BorderLayout;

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
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class Ui_RechnungenSearchPage extends JPanel
{
	/**
	 * Calls initComponents before the client-property lines because those lines dereference button
	 * fields that stay null until initComponents assigns them; swapping the order would throw a
	 * NullPointerException.
	 */
	public Ui_RechnungenSearchPage()
	{
		initComponents();

		// JButton.buttonType is a client property that some look-and-feels read to pick a button
		// style: "help" for the question-mark button and "textured" for the action buttons. Under
		// a look-and-feel that does not read the key, the stored value has no visible effect.
		fm_HilfeButton.putClientProperty( "JButton.buttonType", "help" );
		fm_SchliessenButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_ZurAkteButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_RechnungDokumentButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_RechnungGebuehrenButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_RechnungDokumentButton.putClientProperty( "JButton.buttonType", "textured" );
	}

	/**
	 * Creates all controls before configuring any, because the layout blocks below refer to
	 * several controls at once, for example filling fm_panel1 before adding it to fm_ContentPanel.
	 */
	private void initComponents()
	{
		fm_ContentPanel = new JPanel();
		fm_label3 = new JLabel();
		fm_ReNummerEdit = new JTextField();
		fm_separator3 = new JSeparator();
		fm_label4 = new JLabel();
		fm_ReferatCombo = new JComboBox<>();
		fm_separator1 = new JSeparator();
		fm_label6 = new JLabel();
		fm_StatusCombo = new JComboBox<>();
		fm_separator2 = new JSeparator();
		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_ZeitraumButton = new ZenlatroSVGButton();
		fm_VonDatumCombo = new JPopTextField();
		fm_label8 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_label5 = new JLabel();
		fm_BearbeiterCombo = new JComboBox<>();
		fm_label7 = new JLabel();
		fm_MahnstufeCombo = new JComboBox<>();
		fm_label9 = new JLabel();
		fm_BisDatumCombo = new JPopTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_RechnungDokumentButton = new JButton();
		fm_RechnungGebuehrenButton = new JButton();
		fm_ZurAkteButton = new JButton();
		fm_SchliessenButton = new JButton();
		fm_DruckenButton = new JButton();
		fm_HilfeButton = new JButton();

		//======== this ========
		setName( "this" );
		// BorderLayout gives the filter-and-results panel the CENTER, so it takes all leftover
		// space, and puts the button panel in SOUTH at its preferred height.
		setLayout( new BorderLayout() );

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder( BorderFactory.createEmptyBorder() );
			fm_ContentPanel.setOpaque( true );
			fm_ContentPanel.setFocusable( false );
			fm_ContentPanel.setName( "ContentPanel" );
			// Eleven columns in four groups. The first three groups each have a fixed-width label
			// column that will not shrink, a growing field column and a 12apt separator column.
			// The last group is the date label and date field columns 9 and 10. Rows 0 and 1 hold
			// the filters, and row 2 grows and fills for the results table. hidemode 3 makes
			// hidden components take no space.
			fm_ContentPanel.setLayout( new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[80apt,shrink 0,fill]6apt[140apt,grow,fill]3apt[12apt,shrink 0,center]" +
				"3apt[80apt,shrink 0,fill]6apt[140apt,grow,fill]3apt[12apt,shrink 0,center]" +
				"3apt[80apt,shrink 0,fill]6apt[140apt,grow,fill]3apt[12apt,shrink 0,center]" +
				"3apt[60apt,shrink 0,fill]6apt[140apt,grow,fill]12apt",
				// rows
				"12apt[shrink 0,center]3apt[shrink 0,center]12apt[grow,fill]6apt"));

			//---- label3 ----
			fm_label3.setText( "Rechn.-Nr.:" );
			// Labels are derived two points smaller than their default font and input controls one
			// point smaller; with a 13pt default this gives 11pt labels and 12pt fields.
			fm_label3.setFont( fm_label3.getFont().deriveFont( fm_label3.getFont().getSize() - 2f ) );
			fm_label3.setName( "label3" );
			fm_ContentPanel.add( fm_label3, "cell 0 0" );

			//---- fm_ReNummerEdit ----
			fm_ReNummerEdit.setToolTipText( "<html>Geben Sie hier eine bestimmte Rechnungsnummer ein,<br />nach der gesucht werden soll. Es wird dann die passende<br />Rechnung - soweit vorhanden - dargestellt.</html>" );
			fm_ReNummerEdit.setFont( fm_ReNummerEdit.getFont().deriveFont( fm_ReNummerEdit.getFont().getSize() - 1f ) );
			fm_ReNummerEdit.setName( "ReNummerEdit" );
			fm_ContentPanel.add( fm_ReNummerEdit, "cell 1 0" );

			//---- fm_separator3 ----
			fm_separator3.setOrientation( SwingConstants.VERTICAL );
			fm_separator3.setName( "separator3" );
			// Spans one column and two rows (cell 2 0 1 2) so the vertical line runs beside both
			// filter rows, and growy stretches it to that full height. The separators in columns 5
			// and 8 use the same pattern.
			fm_ContentPanel.add( fm_separator3, "cell 2 0 1 2,growy" );

			//---- label4 ----
			fm_label4.setText( "Referat:" );
			fm_label4.setFont( fm_label4.getFont().deriveFont( fm_label4.getFont().getSize() - 2f ) );
			fm_label4.setName( "label4" );
			fm_ContentPanel.add( fm_label4, "cell 3 0" );

			//---- fm_ReferatCombo ----
			fm_ReferatCombo.setToolTipText( "<html>Wenn Sie nur die offenen Rechnungen<br />zu einem bestimmten Referat sehen<br />möchten, wählen Sie das Referat hier aus.</html>" );
			fm_ReferatCombo.setFont( fm_ReferatCombo.getFont().deriveFont( fm_ReferatCombo.getFont().getSize() - 1f ) );
			fm_ReferatCombo.setName( "ReferatCombo" );
			fm_ContentPanel.add( fm_ReferatCombo, "cell 4 0" );

			//---- fm_separator1 ----
			fm_separator1.setOrientation( SwingConstants.VERTICAL );
			fm_separator1.setName( "separator1" );
			fm_ContentPanel.add( fm_separator1, "cell 5 0 1 2,growy" );

			//---- label6 ----
			fm_label6.setText( "Status:" );
			fm_label6.setFont( fm_label6.getFont().deriveFont( fm_label6.getFont().getSize() - 2f ) );
			fm_label6.setName( "label6" );
			fm_ContentPanel.add( fm_label6, "cell 6 0" );

			//---- fm_StatusCombo ----
			fm_StatusCombo.setToolTipText( "<html>Zeigt - je nach Einstellungen - nur<br />Rechnungen mit einem bestimmten Status.</html>" );
			fm_StatusCombo.setFont( fm_StatusCombo.getFont().deriveFont( fm_StatusCombo.getFont().getSize() - 1f ) );
			fm_StatusCombo.setName( "StatusCombo" );
			fm_ContentPanel.add( fm_StatusCombo, "cell 7 0" );

			//---- fm_separator2 ----
			fm_separator2.setOrientation( SwingConstants.VERTICAL );
			fm_separator2.setName( "separator2" );
			fm_ContentPanel.add( fm_separator2, "cell 8 0 1 2,growy" );

			//======== fm_panel1 ========
			{
				fm_panel1.setName( "panel1" );
				// Nested grid that puts the "von:" label and the arrow button in a single outer
				// cell. The first column grows, the second is a fixed 20apt wide, both have zero
				// gaps, and the one row has a minimum height of 26.
				fm_panel1.setLayout( new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"[grow,shrink 0,fill]0" +
					"[20apt,shrink 0,fill]0",
					// rows
					"0[26:n,center]"));

				//---- label1 ----
				fm_label1.setText( "von:" );
				fm_label1.setFont( fm_label1.getFont().deriveFont( fm_label1.getFont().getSize() - 2f ) );
				fm_label1.setName( "label1" );
				fm_panel1.add( fm_label1, "cell 0 0" );

				//---- fm_ZeitraumButton ----
				fm_ZeitraumButton.setZenlatroStyleOnly( false );
				fm_ZeitraumButton.setHorizontalAlignment( SwingConstants.LEFT );
				fm_ZeitraumButton.setEnabledUri( "tool/PfeilRRegular.svg" );
				fm_ZeitraumButton.setHooverUri( "tool/PfeilRHover.svg" );
				fm_ZeitraumButton.setIconHeight( 16 );
				fm_ZeitraumButton.setIconWidth( 16 );
				fm_ZeitraumButton.setNoText( true );
				fm_ZeitraumButton.setPressedUri( "tool/PfeilRPressed.svg" );
				fm_ZeitraumButton.setSVGIconTextGap( 0 );
				fm_ZeitraumButton.setWidthFactor( 1 );
				fm_ZeitraumButton.setName( "ZeitraumButton" );
				// alignx right with growx 0 keeps the button at its own width at the right edge of
				// the 20apt column instead of stretching to fill it.
				fm_panel1.add( fm_ZeitraumButton, "cell 1 0,alignx right,growx 0" );
			}
			// fm_panel1 takes the label slot of row 0 in column 9, so its "von:" text lines up
			// with the "bis:" label placed at cell 9 1.
			fm_ContentPanel.add( fm_panel1, "cell 9 0" );

			//---- fm_VonDatumCombo ----
			fm_VonDatumCombo.setToolTipText( "<html>Geben Sie bitte ein, ab<br />welchem Zeitpunkt die<br />Dokumente dargestellt<br />werden sollen.</html>" );
			fm_VonDatumCombo.setFont( fm_VonDatumCombo.getFont().deriveFont( fm_VonDatumCombo.getFont().getSize() - 1f ) );
			fm_VonDatumCombo.setName( "VonDatumCombo" );
			// The from and to date fields share column 10 in rows 0 and 1, each beside its label
			// in column 9.
			fm_ContentPanel.add( fm_VonDatumCombo, "cell 10 0" );

			//---- label8 ----
			fm_label8.setText( "Bezeichnung:" );
			fm_label8.setFont( fm_label8.getFont().deriveFont( fm_label8.getFont().getSize() - 2f ) );
			fm_label8.setName( "label8" );
			fm_ContentPanel.add( fm_label8, "cell 0 1" );

			//---- fm_BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText( "<html>Geben Sie hier die Bezeichnung der Rechnung ein.<br />Anschließend werden alle Rechnungen dargestellt,<br />deren Bezeichnung zu dem eingegebenen Text passt.</html>" );
			fm_BezeichnungEdit.setFont( fm_BezeichnungEdit.getFont().deriveFont( fm_BezeichnungEdit.getFont().getSize() - 1f ) );
			fm_BezeichnungEdit.setName( "BezeichnungEdit" );
			fm_ContentPanel.add( fm_BezeichnungEdit, "cell 1 1" );

			//---- label5 ----
			fm_label5.setText( "Bearbeiter:" );
			fm_label5.setFont( fm_label5.getFont().deriveFont( fm_label5.getFont().getSize() - 2f ) );
			fm_label5.setName( "label5" );
			fm_ContentPanel.add( fm_label5, "cell 3 1" );

			//---- fm_BearbeiterCombo ----
			fm_BearbeiterCombo.setToolTipText( "<html>Wenn Sie nur die offenen Rechnungen<br />eines bestimmten Bearbeiters sehen möchten,<br />wählen Sie den Bearbeiter hier aus.</html>" );
			fm_BearbeiterCombo.setFont( fm_BearbeiterCombo.getFont().deriveFont( fm_BearbeiterCombo.getFont().getSize() - 1f ) );
			fm_BearbeiterCombo.setName( "BearbeiterCombo" );
			fm_ContentPanel.add( fm_BearbeiterCombo, "cell 4 1" );

			//---- label7 ----
			fm_label7.setText( "Mahnstufe:" );
			fm_label7.setFont( fm_label7.getFont().deriveFont( fm_label7.getFont().getSize() - 2f ) );
			fm_label7.setName( "label7" );
			fm_ContentPanel.add( fm_label7, "cell 6 1" );

			//---- fm_MahnstufeCombo ----
			fm_MahnstufeCombo.setToolTipText( "<html>Zeigt - je nach Einstellung - nur die<br />Rechnungen mit einer bestimmten Mahnstufe.</html>" );
			fm_MahnstufeCombo.setFont( fm_MahnstufeCombo.getFont().deriveFont( fm_MahnstufeCombo.getFont().getSize() - 1f ) );
			fm_MahnstufeCombo.setName( "MahnstufeCombo" );
			fm_ContentPanel.add( fm_MahnstufeCombo, "cell 7 1" );

			//---- label9 ----
			fm_label9.setText( "bis:" );
			fm_label9.setHorizontalAlignment( SwingConstants.LEFT );
			fm_label9.setFont( fm_label9.getFont().deriveFont( fm_label9.getFont().getSize() - 2f ) );
			fm_label9.setName( "label9" );
			fm_ContentPanel.add( fm_label9, "cell 9 1" );

			//---- fm_BisDatumCombo ----
			fm_BisDatumCombo.setToolTipText( "<html>Geben Sie bitte ein, bis<br />zu welchem Zeitpunkt<br />die Dokumente dargestellt<br />werden sollen.</html>" );
			fm_BisDatumCombo.setFont( fm_BisDatumCombo.getFont().deriveFont( fm_BisDatumCombo.getFont().getSize() - 1f ) );
			fm_BisDatumCombo.setName( "BisDatumCombo" );
			fm_ContentPanel.add( fm_BisDatumCombo, "cell 10 1" );

			//======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setName( "scrollPane1" );

				//---- fm_ErgebnisView ----
				fm_ErgebnisView.setModel( new DefaultTableModel() );
				// Only one row can be selected at a time. The model set just above is an empty
				// DefaultTableModel, so the table has no columns or rows at construction.
				fm_ErgebnisView.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
				fm_ErgebnisView.setName( "ErgebnisView" );
				fm_scrollPane1.setViewportView( fm_ErgebnisView );
			}
			// Spans all 11 columns of row 2, the only growing row, so the results table takes the
			// full width and all the height left below the two filter rows.
			fm_ContentPanel.add( fm_scrollPane1, "cell 0 2 11 1" );
		}
		add( fm_ContentPanel, BorderLayout.CENTER );

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName( "ButtonPanel" );
			// The first column grows and holds nothing, which pushes the four fixed 140apt button
			// columns to the right edge. The 48apt gap before the last column sets the close
			// button apart from the other three. The rows give a 6apt top and 12apt bottom margin
			// around a single centered row.
			fm_ButtonPanel.setLayout( new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[grow,fill]0[140apt,shrink 0,fill]12apt[140apt,shrink 0,fill]" +
				"12apt[140apt,shrink 0,fill]48apt[140apt,shrink 0,fill]12apt",
				// rows
				"6apt[shrink 0,center]12apt"));

			//---- fm_RechnungDokumentButton ----
			fm_RechnungDokumentButton.setText( "Dokument \u00f6ffnen" );
			fm_RechnungDokumentButton.setToolTipText( "<html>\u00d6ffnet das zur Rechnung geh\u00f6rende Dokument<br />(wenn es ein Dokument zu dieser Rechnung gibt).</html>" );
			fm_RechnungDokumentButton.setName( "RechnungDokumentButton" );
			fm_ButtonPanel.add( fm_RechnungDokumentButton, "cell 1 0" );

			//---- fm_RechnungGebuehrenButton ----
			fm_RechnungGebuehrenButton.setText( "Geb\u00fchr bearbeiten" );
			fm_RechnungGebuehrenButton.setToolTipText( "<html>\u00d6ffnet einen Dialog zum Bearbeiten<br />der Bezeichnung, der Geb\u00fchren und<br />der sonstigen Rechnungsdaten.</html>" );
			fm_RechnungGebuehrenButton.setName( "RechnungGebuehrenButton" );
			fm_ButtonPanel.add( fm_RechnungGebuehrenButton, "cell 2 0" );

			//---- fm_ZurAkteButton ----
			fm_ZurAkteButton.setText( "Zur Akte" );
			fm_ZurAkteButton.setToolTipText( "<html>\u00d6ffnet die zur Rechnung geh\u00f6rende Akte.<br />Der Suchdialog wird dabei geschlossen.</html>" );
			fm_ZurAkteButton.setName( "ZurAkteButton" );
			fm_ButtonPanel.add( fm_ZurAkteButton, "cell 3 0" );

			//---- fm_SchliessenButton ----
			fm_SchliessenButton.setText( "Schlie\u00dfen" );
			fm_SchliessenButton.setToolTipText( "<html>Schlie\u00dft diesen Dialog.</html>" );
			fm_SchliessenButton.setName( "SchliessenButton" );
			// Cell 4 0 is the column after the 48apt gap, so the close button sits alone at the
			// far right of the button row.
			fm_ButtonPanel.add( fm_SchliessenButton, "cell 4 0" );
		}
		add( fm_ButtonPanel, BorderLayout.SOUTH );

		//---- fm_DruckenButton ----
		fm_DruckenButton.setText( "Liste drucken" );
		fm_DruckenButton.setToolTipText( "<html>Erstellt eine Liste mit allen Rechnungen,<br />die zur aktuellen Filtereinstellung passen.</html>" );
		fm_DruckenButton.setName( "DruckenButton" );

		//---- fm_HilfeButton ----
		fm_HilfeButton.setToolTipText( "<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>" );
		// The help button shows only a question mark as its text; its "help" button type is set
		// later in the constructor.
		fm_HilfeButton.setText( "?" );
		fm_HilfeButton.setName( "HilfeButton" );
	}

	/**
	 * The fields are package-private, so other classes in de.zenlatro.gui.suchen can read the
	 * controls and attach listeners directly.
	 */
	JPanel fm_ContentPanel;
	JLabel fm_label3;
	JTextField fm_ReNummerEdit;
	JSeparator fm_separator3;
	JLabel fm_label4;
	/**
	 * The four combo boxes are typed with Object and get no items in this class, so each is empty
	 * after construction.
	 */
	JComboBox<Object> fm_ReferatCombo;
	JSeparator fm_separator1;
	JLabel fm_label6;
	JComboBox<Object> fm_StatusCombo;
	JSeparator fm_separator2;
	JPanel fm_panel1;
	JLabel fm_label1;
	ZenlatroSVGButton fm_ZeitraumButton;
	/**
	 * The from and to date inputs are JPopTextField components from de.zenlatro.swing.components,
	 * not JComboBox instances.
	 */
	JPopTextField fm_VonDatumCombo;
	JLabel fm_label8;
	JTextField fm_BezeichnungEdit;
	JLabel fm_label5;
	JComboBox<Object> fm_BearbeiterCombo;
	JLabel fm_label7;
	JComboBox<Object> fm_MahnstufeCombo;
	JLabel fm_label9;
	JPopTextField fm_BisDatumCombo;
	JScrollPane fm_scrollPane1;
	/**
	 * Results table shown through fm_scrollPane1; initComponents limits it to single-row
	 * selection.
	 */
	JTable fm_ErgebnisView;
	JPanel fm_ButtonPanel;
	JButton fm_RechnungDokumentButton;
	JButton fm_RechnungGebuehrenButton;
	JButton fm_ZurAkteButton;
	JButton fm_SchliessenButton;
	JButton fm_DruckenButton;
	JButton fm_HilfeButton;
}
