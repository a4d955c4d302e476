/*
 * Builds a form with labelled rows for interest type, interest rate, interest start and interest
 * end, followed by a cancel and an apply button, on a two-column MigLayout grid. The constructor
 * calls initComponents, which creates each widget and places it by cell, and only then sets the
 * button style, because the button fields are still null before initComponents has run. No
 * listeners, models or values are set here. The class is abstract and its widgets are protected
 * fields, so a subclass must supply the behaviour and read the entered values.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_MahnforderungZinsDialog extends SwingMyFramePage {
	protected JLabel fm_label3;
	protected JComboBox fm_ZinsartCombo;
	protected JLabel fm_label5;
	protected JUpDownTextField fm_ZinssatzSpin;
	protected JSeparator fm_separator1;
	protected JLabel fm_label6;
	protected JPopTextField fm_ZinsbeginCombo;
	protected JLabel fm_label7;
	protected JPopTextField fm_ZinsEndeCombo;
	protected JSeparator fm_separator3;
	protected JPanel fm_panel3;
	protected JButton fm_CancelButton;
	protected JButton fm_OkButton;

	public Ui_MahnforderungZinsDialog() {
		initComponents();
		// The "JButton.buttonType" client property only affects look-and-feels that read it, such
		// as Aqua on macOS; it changes appearance, not layout or behaviour.
		fm_OkButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_CancelButton.putClientProperty( "JButton.buttonType", "textured" );
	}

	/**
	 * Creates every widget first, then configures each one and adds it with a "cell column row
	 * [spanX spanY]" constraint; the nested panel3 is filled with its buttons before it is added
	 * to the page.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_label3 = new JLabel();
		fm_ZinsartCombo = new JComboBox<>();
		fm_label5 = new JLabel();
		fm_ZinssatzSpin = new JUpDownTextField();
		fm_separator1 = new JSeparator();
		fm_label6 = new JLabel();
		fm_ZinsbeginCombo = new JPopTextField();
		fm_label7 = new JLabel();
		fm_ZinsEndeCombo = new JPopTextField();
		fm_separator3 = new JSeparator();
		fm_panel3 = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();

		//======== this ========
		this.setBorder( null );
		this.setName( "this" );
		// Column 0 holds the labels at preferred size, and column 1 holds the fields, at least
		// 180apt wide and taking all extra width; of the seven rows, rows 2 and 5 are fixed 12apt
		// strips for the separators and row 6 holds the button bar. hidemode 3 makes hidden
		// widgets take no space, gaps included.
		this.setLayout(
				new MigLayout( "hidemode 3",
							   //columns
							   "12apt[shrink 0,fill]6apt[180apt:n,grow,shrink 0,fill]12apt",
							   //rows
							   "12apt[]3apt[]3apt[12apt,shrink 0,center]3apt[]3apt[]6apt[12apt,shrink 0,center]6apt[shrink 0]12apt" ) );

		//---- label3 ----
		fm_label3.setText( "Zinsart" );
		fm_label3.setName( "label3" );
		this.add( fm_label3, "cell 0 0" );

		//---- ZinsartCombo ----
		fm_ZinsartCombo.setName( "ZinsartCombo" );
		this.add( fm_ZinsartCombo, "cell 1 0" );

		//---- label5 ----
		fm_label5.setText( "Zinssatz:" );
		fm_label5.setName( "label5" );
		this.add( fm_label5, "cell 0 1" );

		//---- ZinssatzSpin ----
		fm_ZinssatzSpin.setName( "ZinssatzSpin" );
		// Keeps the rate field narrow: it stays at the left of its cell and does not stretch with
		// the column, with a 75apt minimum and a preferred width of 30% of the container.
		this.add( fm_ZinssatzSpin, "cell 1 1,alignx left,growx 0,width 75apt:30%" );

		//---- separator1 ----
		fm_separator1.setName( "separator1" );
		// Spans two columns and one row, so the line runs across the whole form; separator3 below
		// does the same.
		this.add( fm_separator1, "cell 0 2 2 1" );

		//---- label6 ----
		fm_label6.setText( "Zinsbeginn:" );
		fm_label6.setName( "label6" );
		this.add( fm_label6, "cell 0 3" );

		//---- ZinsbeginCombo ----
		fm_ZinsbeginCombo.setName( "ZinsbeginCombo" );
		this.add( fm_ZinsbeginCombo, "cell 1 3" );

		//---- label7 ----
		fm_label7.setText( "Zinsende:" );
		fm_label7.setName( "label7" );
		this.add( fm_label7, "cell 0 4" );

		//---- ZinsEndeCombo ----
		fm_ZinsEndeCombo.setName( "ZinsEndeCombo" );
		this.add( fm_ZinsEndeCombo, "cell 1 4" );

		//---- separator3 ----
		fm_separator3.setName( "separator3" );
		this.add( fm_separator3, "cell 0 5 2 1" );

		//======== panel3 ========
		{
			fm_panel3.setName( "panel3" );
			// Three columns with no gaps: cancel goes in column 0 and apply in column 2, while the
			// middle column grows from 24apt and pushes the two buttons to opposite edges.
			fm_panel3.setLayout(
					new MigLayout( "hidemode 3",
								   //columns
								   "0[shrink 0,fill]0[24apt,grow,fill]0[shrink 0,fill]0",
								   //rows
								   "0[shrink 0]0" ) );

			//---- CancelButton ----
			fm_CancelButton.setText( "Abbruch" );
			fm_CancelButton.setName( "CancelButton" );
			fm_panel3.add( fm_CancelButton, "cell 0 0" );

			//---- OkButton ----
			fm_OkButton.setText( "Übernehmen" );
			fm_OkButton.setName( "OkButton" );
			fm_panel3.add( fm_OkButton, "cell 2 0" );
		}
		// Spanning both columns gives the button bar the full form width inside the 12apt margins.
		this.add( fm_panel3, "cell 0 6 2 1" );
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
