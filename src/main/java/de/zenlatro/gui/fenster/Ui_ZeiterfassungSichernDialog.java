/*
 * Builds the Swing layout for a page that shows a table of times in a scroll pane, then a
 * separator, then a bar with a back button on the left and an accept button on the right. The
 * class is abstract, and its components are protected fields so that subclasses can fill the table
 * and attach behaviour. The constructor runs initComponents first, then sets a look-and-feel hint
 * on the four buttons. Two of those buttons are given text and names but are not placed in any
 * container by this code.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ZeiterfassungSichernDialog extends SwingMyFramePage {

	protected JPanel fm_contentPanel;
	protected JScrollPane fm_scrollPane1;
	protected JTable fm_ZeitenTabel;
	protected JSeparator fm_separator1;
	protected JPanel fm_buttonBar;
	protected JButton fm_ZurueckButton;
	protected JButton fm_WeiterButton;
	protected JButton fm_VerwerfenButton;
	protected JButton fm_UebernehmenButton;

	/**
	 * initComponents must run before the client properties are set, because until then every
	 * button field is still null and putClientProperty would throw a NullPointerException.
	 */
	public Ui_ZeiterfassungSichernDialog() {
		initComponents();
		this.fm_WeiterButton.putClientProperty( "JButton.buttonType", "textured" );
		this.fm_ZurueckButton.putClientProperty( "JButton.buttonType", "textured" );
		this.fm_VerwerfenButton.putClientProperty( "JButton.buttonType", "textured" );
		this.fm_UebernehmenButton.putClientProperty( "JButton.buttonType", "textured" );

	}

	private void initComponents() {
		this.fm_contentPanel = new JPanel();
		this.fm_scrollPane1 = new JScrollPane();
		this.fm_ZeitenTabel = new JTable();
		this.fm_separator1 = new JSeparator();
		this.fm_buttonBar = new JPanel();
		this.fm_ZurueckButton = new JButton();
		this.fm_WeiterButton = new JButton();
		this.fm_VerwerfenButton = new JButton();
		this.fm_UebernehmenButton = new JButton();

		// Each component gets a name that getName() returns, so single components can be found by
		// name at runtime.
		this.setName( "this" );
		this.setLayout( new BorderLayout() );

		{
			this.fm_contentPanel.setName( "contentPanel" );
			// There is one column with a 12apt margin on each side that grows to fill. The rows
			// are the table row, which grows, a 3apt gap, a separator row fixed at 12apt that does
			// not shrink, a 6apt gap, the button row, and a 12apt bottom margin.
			this.fm_contentPanel.setLayout(
					new MigLayout( "insets 0,hidemode 3,gap 0 0",
							"12apt[grow,fill]12apt",
							"12apt[grow,fill]3apt[12apt,shrink 0,center]6apt[shrink 0,center]12apt" ) );

			{
				// With no horizontal scrollbar, the table's columns must fit the viewport width.
				this.fm_scrollPane1.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
				this.fm_scrollPane1.setName( "scrollPane1" );

				// A preferred viewport of 550 by 200 pixels sets the starting size of the scroll
				// area, and the growing layout cell can enlarge it from there.
				this.fm_ZeitenTabel.setPreferredScrollableViewportSize( new Dimension( 550, 200 ) );
				this.fm_ZeitenTabel.setName( "ZeitenTabel" );
				this.fm_scrollPane1.setViewportView( this.fm_ZeitenTabel );
			}
			this.fm_contentPanel.add( this.fm_scrollPane1, "cell 0 0" );

			this.fm_separator1.setName( "separator1" );
			this.fm_contentPanel.add( this.fm_separator1, "cell 0 1" );

			{
				this.fm_buttonBar.setBorder( null );
				this.fm_buttonBar.setName( "buttonBar" );
				// The bar has three columns: 100apt fixed on the left, 55 that grows in the
				// middle, and 120apt fixed on the right. The buttons sit in cells 0 and 2, so the
				// empty middle column takes up spare width and pushes them apart.
				this.fm_buttonBar.setLayout(
						new MigLayout( "insets 0,hidemode 3",
								"0[100apt,shrink 0,fill]0[55,grow,fill]0[120apt,shrink 0,fill]0",
								"0[shrink 0,center]0" ) );

				this.fm_ZurueckButton.setText( "Zur\u00fcck" );
				// The back button cannot be the default button and cannot take focus, so pressing
				// Enter never triggers it and keyboard focus stays on other components.
				this.fm_ZurueckButton.setDefaultCapable( false );
				this.fm_ZurueckButton.setFocusable( false );
				this.fm_ZurueckButton.setName( "ZurueckButton" );
				this.fm_buttonBar.add( this.fm_ZurueckButton, "cell 0 0" );

				this.fm_WeiterButton.setText( "\u00dcbernehmen" );
				this.fm_WeiterButton.setName( "WeiterButton" );
				this.fm_buttonBar.add( this.fm_WeiterButton, "cell 2 0" );
			}
			this.fm_contentPanel.add( this.fm_buttonBar, "cell 0 2" );
		}
		this.add( this.fm_contentPanel, BorderLayout.CENTER );

		this.fm_VerwerfenButton.setText( "Alle verwerfen" );
		this.fm_VerwerfenButton.setDefaultCapable( false );
		this.fm_VerwerfenButton.setFocusable( false );
		this.fm_VerwerfenButton.setName( "VerwerfenButton" );

		this.fm_UebernehmenButton.setText( "Alle ausw\u00e4hlen" );
		this.fm_UebernehmenButton.setDefaultCapable( false );
		this.fm_UebernehmenButton.setFocusable( false );
		this.fm_UebernehmenButton.setName( "UebernehmenButton" );
	}

}
