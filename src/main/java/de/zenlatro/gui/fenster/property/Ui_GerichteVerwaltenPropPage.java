/*
 * Builds the Swing layout of a page for managing dishes ("Gerichte"): a left column of filters and
 * action buttons beside a table that fills the right column. The constructor calls initComponents,
 * which creates every field and lays the components out with MigLayout inside a BorderLayout; only
 * after that does it mark five action buttons as textured. The class is abstract and attaches no
 * listeners or data models, so the combos and the table start empty. The fields are
 * package-private, so code in this package can fill and wire them.
 */
package de.zenlatro.gui.fenster.property;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_GerichteVerwaltenPropPage extends PropPage {
	private static final long serialVersionUID = 1L;
	/**
	 * Each field keeps an fm_ prefix, and setName gives its component the same name without that
	 * prefix, for example fm_NameEdit becomes "NameEdit".
	 */
	JPanel fm_ContentPanel;
	JComboBox fm_GerichtTypCombo;
	JScrollPane fm_scrollPane1;
	JTable fm_GerichteView;
	JComboBox fm_EigeneCombo;
	JTextField fm_NameEdit;
	JButton fm_NeuButton;
	JButton fm_BearbeitenButton;
	JButton fm_ImportButton;
	JButton fm_ExportButton;
	JButton fm_LoeschenButton;
	JPanel fm_panel2;
	JButton fm_HilfeButton;

	public Ui_GerichteVerwaltenPropPage() {
		// initComponents must run first, because the putClientProperty calls below dereference
		// button fields that stay null until it assigns them.
		initComponents();

		// The macOS Aqua look and feel reads the "JButton.buttonType" client property; under other
		// look-and-feels it is only a stored key-value pair.
		fm_NeuButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_BearbeitenButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_ImportButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_ExportButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_LoeschenButton.putClientProperty( "JButton.buttonType", "textured" );
	}

	private void initComponents() {

		fm_ContentPanel = new JPanel();
		fm_GerichtTypCombo = new JComboBox();
		fm_scrollPane1 = new JScrollPane();
		fm_GerichteView = new JTable();
		fm_EigeneCombo = new JComboBox();
		fm_NameEdit = new JTextField();
		fm_NeuButton = new JButton();
		fm_BearbeitenButton = new JButton();
		fm_ImportButton = new JButton();
		fm_ExportButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_panel2 = new JPanel();
		fm_HilfeButton = new JButton();

		//======== this ========
		setBorder( null );
		setName( "this" );
		// With BorderLayout, the content panel added at CENTER takes all the space the page
		// receives.
		setLayout( new BorderLayout() );

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setName( "ContentPanel" );
			// Column 0 is at least 173apt and never shrinks, while column 1 starts at 345apt and
			// takes all extra width. Rows 0 to 2 hold the filters, and row 1 is at least 26 pixels
			// high. A 24apt gap sets off Neu and Bearbeiten in rows 3 and 4, and another 24apt gap
			// comes before Import and Export in rows 5 and 6. hidemode 3 gives invisible
			// components no space and drops their gaps.
			fm_ContentPanel.setLayout( new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[173apt,shrink 0,fill]6apt[345apt,grow,fill]12apt",
				// rows
				"12apt[shrink 0,fill]6apt[26:n,fill]6apt[shrink 0,fill]24apt[shrink 0,center]6apt[shrink 0,fill]24apt" +
				"[shrink 0,fill]6apt[shrink 0,fill]6apt[grow,fill]6apt[center]12apt" ) );

			//---- fm_GerichtTypCombo ----
			fm_GerichtTypCombo.setToolTipText( "<html>W\u00e4hlen Sie ggf. einen Gerichtstyp aus,<br />auf den die Darstellung beschr\u00e4nkt sein soll.</html>" );
			fm_GerichtTypCombo.setName( "GerichtTypCombo" );
			fm_ContentPanel.add( fm_GerichtTypCombo, "cell 0 0" );

			//======== fm_scrollPane1 ========
			{
				// With no horizontal scroll bar, the table's columns must share the width of the
				// viewport.
				fm_scrollPane1.setHorizontalScrollBarPolicy( javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
				fm_scrollPane1.setName( "scrollPane1" );

				//---- fm_GerichteView ----
				fm_GerichteView.setName( "GerichteView" );
				fm_scrollPane1.setViewportView( fm_GerichteView );
			}
			// "cell 1 0 1 9" places the table at column 1, row 0, spanning one column and all nine
			// rows, so it runs beside the whole left column.
			fm_ContentPanel.add( fm_scrollPane1, "cell 1 0 1 9" );

			//---- fm_EigeneCombo ----
			fm_EigeneCombo.setToolTipText( "<html>W\u00e4hlen Sie, ob alle Gerichte,<br />nur die im System vorhandenen<br />Gerichte oder nur die selbst<br />definierten Gerichte dargestellt<br />werden sollen.</html>" );
			fm_EigeneCombo.setName( "EigeneCombo" );
			fm_ContentPanel.add( fm_EigeneCombo, "cell 0 1" );

			//---- fm_NameEdit ----
			fm_NameEdit.setToolTipText( "<html>W\u00e4hlen Sie eine Bezeichnung aus,<br />die in dem Namen des Gerichts<br />enthalten sein soll.</html>" );
			fm_NameEdit.setName( "NameEdit" );
			fm_ContentPanel.add( fm_NameEdit, "cell 0 2" );

			//---- fm_NeuButton ----
			fm_NeuButton.setText( "Neu" );
			fm_NeuButton.setToolTipText( "<html>Legt ein neues Gericht an.</html>" );
			fm_NeuButton.setName( "NeuButton" );
			fm_ContentPanel.add( fm_NeuButton, "cell 0 3" );

			//---- fm_BearbeitenButton ----
			fm_BearbeitenButton.setText( "Bearbeiten" );
			fm_BearbeitenButton.setToolTipText( "<html>\u00d6ffnet einen Dialog zum Bearbeiten<br />des ausgew\u00e4hlten Gerichts. Bitte<br />verwenden Sie diese Funktion nur,<br />wenn Sie genau wissen, was Sie tun.</html>" );
			fm_BearbeitenButton.setName( "BearbeitenButton" );
			fm_ContentPanel.add( fm_BearbeitenButton, "cell 0 4" );

			//---- fm_ImportButton ----
			fm_ImportButton.setText( "Import" );
			fm_ImportButton.setToolTipText( "<html>Importiert ein oder mehrere Gerichte,<br />die Sie in einem gesonderten Auswahldialog<br />ausw\u00e4hlen k\u00f6nnen.</html>" );
			fm_ImportButton.setName( "ImportButton" );
			fm_ContentPanel.add( fm_ImportButton, "cell 0 5" );

			//---- fm_ExportButton ----
			fm_ExportButton.setText( "Export" );
			fm_ExportButton.setToolTipText( "<html>\u00d6ffnet einen Dialog, mit dem<br />Sie alle Gerichte exportieren k\u00f6nnen.</html>" );
			fm_ExportButton.setName( "ExportButton" );
			fm_ContentPanel.add( fm_ExportButton, "cell 0 6" );

			//---- fm_LoeschenButton ----
			fm_LoeschenButton.setText( "L\u00f6schen" );
			fm_LoeschenButton.setToolTipText( "<html>L\u00f6scht das ausgew\u00e4hlte Gericht.<br />Bitte verwenden Sie diese Funktion<br />nur, wenn Sie genau wissen, was Sie tun. " +
			"</html>" );
			fm_LoeschenButton.setName( "LoeschenButton" );
			// Löschen goes in row 8 rather than row 7. Row 7 is the only growing row and stays
			// empty in column 0, so it pushes this button to the bottom, away from the others.
			fm_ContentPanel.add( fm_LoeschenButton, "cell 0 8" );
		}
		add( fm_ContentPanel, BorderLayout.CENTER );

		//======== fm_panel2 ========
		{
			fm_panel2.setName( "panel2" );
			// fm_panel2 gets a one-cell MigLayout with no insets that holds only the help button.
			fm_panel2.setLayout( new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"[fill]",
				// rows
				"[center]" ) );

			//---- fm_HilfeButton ----
			fm_HilfeButton.setToolTipText( "<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>" );
			fm_HilfeButton.setIcon( null );
			fm_HilfeButton.setText( "?" );
			// A 26 by 26 preferred size keeps the "?" button square, and setIcon(null) leaves it
			// text-only.
			fm_HilfeButton.setPreferredSize( new Dimension( 26, 26 ) );
			fm_HilfeButton.setName( "HilfeButton" );
			fm_panel2.add( fm_HilfeButton, "cell 0 0" );
		}

	}
}
