/*
 * Builds a Swing panel for exporting case files as PDF. Its upper left holds filters (description,
 * file number, file group, status, department, clerk). Its upper right holds the export target
 * choice with an explanatory note. Below these, two tables sit side by side, each under a
 * separator heading, and a button row sits under each table. The constructor runs initComponents
 * and then styles four buttons. This class wires no listeners or data models. Only the status
 * combo gets fixed entries; filling the other combos and tables is left to other code.
 */
package de.zenlatro.gui.importexport;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.StackPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_OrgaPdfWindow extends JPanel
{
	/**
	 * These fields have no access modifier, so any class in this package can reach them. They are
	 * null until initComponents has run.
	 */
	JPanel	fm_panel1;
	JPanel	fm_panel4;
	JLabel	fm_label3;
	JInfoTextField	fm_BezeichungEdit;
	JLabel	fm_label4;
	JInfoTextField	fm_AktenzeichzenEdit;
	JLabel	fm_label12;
	StackPanel	fm_AktenkreisStack;
	JComboBox	fm_MultiAktenkreisCombo;
	JLabel	fm_SingleAktenkreisLabel;
	JLabel	fm_label7;
	JComboBox	fm_StatusCombo;
	JLabel	fm_label11;
	JComboBox	fm_ReferatCombo;
	JLabel	fm_label5;
	JComboBox	fm_BearbeiterCombo;
	JPanel	fm_panel5;
	JLabel	fm_label6;
	JComboBox	fm_ExportCombo;
	JPanel	fm_panel6;
	JLabel	fm_hinweislabel;
	ZenlatroSeparator	fm_separator1;
	ZenlatroSeparator	fm_separator2;
	JScrollPane	fm_EincheckScrollPane;
	JTable	fm_EincheckView;
	JScrollPane	fm_AuscheckScrollPane;
	JTable	fm_AuscheckView;
	JPanel	fm_panel2;
	JButton	fm_UmwandelnButton;
	JPanel	fm_panel3;
	JButton	fm_OeffnenButton;
	JButton	fm_LoeschenButton;
	JButton	fm_CloseButton;
	JButton	fm_HelpButton;

	public Ui_OrgaPdfWindow()
	{
		initComponents();
		// This must follow initComponents, because the button fields are null before it. The key
		// is read by the macOS Aqua look and feel and is simply stored by others.
		fm_UmwandelnButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_OeffnenButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_LoeschenButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_CloseButton.putClientProperty( "JButton.buttonType", "textured" );
	}

	private void initComponents()
	{
		fm_panel1 = new JPanel();
		fm_panel4 = new JPanel();
		fm_label3 = new JLabel();
		fm_BezeichungEdit = new JInfoTextField();
		fm_label4 = new JLabel();
		fm_AktenzeichzenEdit = new JInfoTextField();
		fm_label12 = new JLabel();
		fm_AktenkreisStack = new StackPanel();
		fm_MultiAktenkreisCombo = new JComboBox<>();
		fm_SingleAktenkreisLabel = new JLabel();
		fm_label7 = new JLabel();
		fm_StatusCombo = new JComboBox<>();
		fm_label11 = new JLabel();
		fm_ReferatCombo = new JComboBox<>();
		fm_label5 = new JLabel();
		fm_BearbeiterCombo = new JComboBox<>();
		fm_panel5 = new JPanel();
		fm_label6 = new JLabel();
		fm_ExportCombo = new JComboBox<>();
		fm_panel6 = new JPanel();
		fm_hinweislabel = new JLabel();
		fm_separator1 = new ZenlatroSeparator();
		fm_separator2 = new ZenlatroSeparator();
		fm_EincheckScrollPane = new JScrollPane();
		fm_EincheckView = new JTable();
		fm_AuscheckScrollPane = new JScrollPane();
		fm_AuscheckView = new JTable();
		fm_panel2 = new JPanel();
		fm_UmwandelnButton = new JButton();
		fm_panel3 = new JPanel();
		fm_OeffnenButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_CloseButton = new JButton();
		fm_HelpButton = new JButton();

		// Only panel6 uses FormLayout, so this instance is used once, for the hint label. All the
		// other panels take MigLayout constraint strings.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		{
			setName( "this" );
			setLayout( new BorderLayout() );

			//======== panel1 ========
			{
				fm_panel1.setName( "panel1" );
				// Two equal columns of at least 368apt grow and fill, with 12apt gaps around them.
				// Rows: 1 holds the filter and export panels, 2 the separator headings, 3 the
				// tables (the only growing row, at least 213apt), and 4 the button rows. With
				// hidemode 3, any component made invisible later takes up no space, and its gaps
				// collapse too.
				fm_panel1.setLayout( new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"12apt[368apt,grow,fill]12apt[368apt,grow,fill]12apt",
					// rows
					"12apt[fill]" +
					"6apt[12apt,center]" +
					"6apt[213apt,grow,fill]" +
					"12apt[shrink 0,center]" +
					"12apt" ) );

				//======== panel4 ========
				{
					fm_panel4.setName( "panel4" );
					// A four-column grid of label, field, label, field. The two field columns both
					// grow with weight 50, so they split any extra width equally. The label
					// columns never shrink, so their text is not cut.
					fm_panel4.setLayout( new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[shrink 0,fill]" +
						"6apt[115apt,grow 50,fill]" +
						"6apt[shrink 0,fill]" +
						"6apt[115apt,grow 50,fill]" +
						"0",
						// rows
						"0[shrink 0,center]" +
						"3apt[shrink 0,center]" +
						"3apt[shrink 0,center]" +
						"3apt[center]" ) );

					//---- fm_label3 ----
					fm_label3.setText( "Bezeichnung:" );
					fm_label3.setName( "label3" );
					fm_panel4.add( fm_label3, "cell 0 0" );

					//---- fm_BezeichungEdit ----
					fm_BezeichungEdit.setDeleteButton( true );
					fm_BezeichungEdit.setName( "BezeichungEdit" );
					// Spanning "cell 1 0 3 1" covers columns 1 to 3, so the description field runs
					// across the second label column to the right edge. The file number field
					// below does the same.
					fm_panel4.add( fm_BezeichungEdit, "cell 1 0 3 1" );

					//---- fm_label4 ----
					fm_label4.setText( "Aktenzeichen:" );
					fm_label4.setName( "label4" );
					fm_panel4.add( fm_label4, "cell 0 1" );

					//---- fm_AktenzeichzenEdit ----
					fm_AktenzeichzenEdit.setDeleteButton( true );
					fm_AktenzeichzenEdit.setName( "AktenzeichzenEdit" );
					fm_panel4.add( fm_AktenzeichzenEdit, "cell 1 1 3 1" );

					//---- fm_label12 ----
					fm_label12.setText( "Aktenkreis:" );
					fm_label12.setName( "label12" );
					fm_panel4.add( fm_label12, "cell 0 2" );

					//======== fm_AktenkreisStack ========
					{
						fm_AktenkreisStack.setOpaque( false );
						fm_AktenkreisStack.setName( "AktenkreisStack" );
						// CardLayout shows the first card added, card1 (the combo), until other
						// code calls show on this layout with "card2" to switch to the fixed
						// label.
						fm_AktenkreisStack.setLayout( new CardLayout() );

						//---- MultiAktenkreisCombo ----
						fm_MultiAktenkreisCombo.setName( "MultiAktenkreisCombo" );
						fm_AktenkreisStack.add( fm_MultiAktenkreisCombo, "card1" );

						//---- SingleAktenkreisLabel ----
						fm_SingleAktenkreisLabel.setText( "Standardkreis" );
						fm_SingleAktenkreisLabel.setForeground( Color.darkGray );
						fm_SingleAktenkreisLabel.setName( "SingleAktenkreisLabel" );
						fm_AktenkreisStack.add( fm_SingleAktenkreisLabel, "card2" );
					}
					fm_panel4.add( fm_AktenkreisStack, "cell 1 2" );

					//---- fm_label7 ----
					fm_label7.setText( "Status:" );
					fm_label7.setName( "label7" );
					fm_panel4.add( fm_label7, "cell 2 2" );

					//---- fm_StatusCombo ----
					fm_StatusCombo.setModel( new DefaultComboBoxModel<>( new String[] {
						"alle",
						"ausgecheckt",
						"intern"
					} ) );
					fm_StatusCombo.setName( "StatusCombo" );
					fm_panel4.add( fm_StatusCombo, "cell 3 2" );

					//---- fm_label11 ----
					fm_label11.setText( "Referat:" );
					fm_label11.setName( "label11" );
					fm_panel4.add( fm_label11, "cell 0 3" );

					//---- fm_ReferatCombo ----
					fm_ReferatCombo.setName( "ReferatCombo" );
					fm_panel4.add( fm_ReferatCombo, "cell 1 3" );

					//---- fm_label5 ----
					fm_label5.setText( "Bearbeiter:" );
					// Only this label and the export-target label are derived 2 points smaller.
					// The other filter labels keep the default font size.
					fm_label5.setFont( fm_label5.getFont().deriveFont( fm_label5.getFont().getSize() - 2f ) );
					fm_label5.setName( "label5" );
					fm_panel4.add( fm_label5, "cell 2 3" );

					//---- fm_BearbeiterCombo ----
					fm_BearbeiterCombo.setName( "BearbeiterCombo" );
					fm_panel4.add( fm_BearbeiterCombo, "cell 3 3" );
				}
				fm_panel1.add( fm_panel4, "cell 0 0" );

				//======== panel5 ========
				{
					fm_panel5.setName( "panel5" );
					// Row 0 holds the export label and combo. Row 1 grows and places panel6 under
					// the combo in column 1, so the note lines up with the combo rather than with
					// the label.
					fm_panel5.setLayout( new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[shrink 0,fill]" +
						"6apt[grow,fill]" +
						"0",
						// rows
						"0[shrink 0,center]" +
						"3apt[grow,center]" +
						"0" ) );

					//---- fm_label6 ----
					fm_label6.setText( "Exportziel:" );
					fm_label6.setFont( fm_label6.getFont().deriveFont( fm_label6.getFont().getSize() - 2f ) );
					fm_label6.setName( "label6" );
					fm_panel5.add( fm_label6, "cell 0 0" );

					//---- fm_ExportCombo ----
					fm_ExportCombo.setName( "ExportCombo" );
					fm_panel5.add( fm_ExportCombo, "cell 1 0" );

					//======== panel6 ========
					{
						fm_panel6.setName( "panel6" );
						// A single cell of at least 40dlu height, filling and growing. This gives
						// the multi-line HTML note room even when the window is short.
						fm_panel6.setLayout( new FormLayout(
							"100dlu:grow",
							"fill:[40dlu,default]:grow" ) );

						//---- fm_hinweislabel ----
						fm_hinweislabel.setText( "<html><p style=\"margin:0;font-size:0.95em;color:#404040;\">Die A" +
"kten werden gegen einen <span style=\"color:405090;font-weight:bold;\">anderen " +
"Standort</span> (Datenbank (im Serverbetrieb)  ausgecheckt. Das ausgew\u00e4hlte Ex" +
"portziel ist folgender Netzadresse zugeordnet:</p><p style=\"font-size:0.95em;m" +
"argin-top:6px;\">Netzadresse: <span style=\";color:#405090;font-weight:bold;\">203." +
"0.113.123</span></p></html>" );
						fm_hinweislabel.setName( "hinweislabel" );
						fm_panel6.add( fm_hinweislabel, cc.xy( 1, 1 ) );
					}
					fm_panel5.add( fm_panel6, "cell 1 1" );
				}
				fm_panel1.add( fm_panel5, "cell 1 0" );

				//---- fm_separator1 ----
				fm_separator1.setText( "Akten:" );
				fm_separator1.setHorizontalAlignment( SwingConstants.LEFT );
				fm_separator1.setName( "separator1" );
				fm_panel1.add( fm_separator1, "cell 0 1" );

				//---- fm_separator2 ----
				fm_separator2.setText( "Akten als PDF:" );
				fm_separator2.setHorizontalAlignment( SwingConstants.LEFT );
				fm_separator2.setName( "separator2" );
				fm_panel1.add( fm_separator2, "cell 1 1" );

				//======== fm_EincheckScrollPane ========
				{
					fm_EincheckScrollPane.setName( "EincheckScrollPane" );

					//---- fm_EincheckView ----
					fm_EincheckView.setName( "EincheckView" );
					// The no-argument JTable starts with its own empty model, so both tables show
					// nothing until other code sets a model.
					fm_EincheckScrollPane.setViewportView( fm_EincheckView );
				}
				fm_panel1.add( fm_EincheckScrollPane, "cell 0 2" );

				//======== fm_AuscheckScrollPane ========
				{
					fm_AuscheckScrollPane.setName( "AuscheckScrollPane" );

					//---- fm_AuscheckView ----
					fm_AuscheckView.setName( "AuscheckView" );
					fm_AuscheckScrollPane.setViewportView( fm_AuscheckView );
				}
				fm_panel1.add( fm_AuscheckScrollPane, "cell 1 2" );

				//======== fm_panel2 ========
				{
					fm_panel2.setName( "panel2" );
					// The export button sits in a fixed 130apt column. The growing empty column
					// after it takes up the remaining width, so the button stays at the left.
					fm_panel2.setLayout( new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[130apt,shrink 0,fill]" +
						"0[grow,fill]" +
						"0",
						// rows
						"0[shrink 0,center]" +
						"0" ) );

					//---- fm_UmwandelnButton ----
					fm_UmwandelnButton.setText( "Exportieren" );
					fm_UmwandelnButton.setName( "UmwandelnButton" );
					fm_panel2.add( fm_UmwandelnButton, "cell 0 0" );
				}
				fm_panel1.add( fm_panel2, "cell 0 3" );

				//======== fm_panel3 ========
				{
					fm_panel3.setName( "panel3" );
					// The open and delete buttons take two fixed 130apt columns. Column 2 stays
					// empty and grows from a 12apt minimum, which pushes the close button in
					// column 3 to the right edge, followed by a 12apt trailing gap.
					fm_panel3.setLayout( new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[130apt,shrink 0,fill]" +
						"12apt[130apt,shrink 0,fill]" +
						"0[12apt:n,grow,fill]" +
						"0[shrink 0,fill]" +
						"12apt",
						// rows
						"0[shrink 0,center]" +
						"0" ) );

					//---- fm_OeffnenButton ----
					fm_OeffnenButton.setText( "\u00d6ffnen" );
					fm_OeffnenButton.setName( "OeffnenButton" );
					fm_panel3.add( fm_OeffnenButton, "cell 0 0" );

					//---- fm_LoeschenButton ----
					fm_LoeschenButton.setText( "L\u00f6schen" );
					fm_LoeschenButton.setName( "LoeschenButton" );
					fm_panel3.add( fm_LoeschenButton, "cell 1 0" );

					//---- fm_CloseButton ----
					fm_CloseButton.setText( "Schlie\u00dfen" );
					fm_CloseButton.setName( "CloseButton" );
					fm_panel3.add( fm_CloseButton, "cell 3 0" );
				}
				fm_panel1.add( fm_panel3, "cell 1 3" );
			}
			// The whole two-column layout fills the center of the BorderLayout. No other region is
			// used.
			add( fm_panel1, BorderLayout.CENTER );

			//---- fm_HelpButton ----
			fm_HelpButton.setText( "?" );
			fm_HelpButton.setPreferredSize( new Dimension( 26, 26 ) );
			fm_HelpButton.setName( "HelpButton" );
		}
	}
}
