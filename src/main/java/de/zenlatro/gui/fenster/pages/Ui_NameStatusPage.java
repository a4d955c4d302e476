/*
 * Builds a page of document properties with a designation, recipient, processor, a switchable
 * middle section, status, an input or delivery slot, outgoing-mail date and time, and a colour
 * marking. The widgets sit on a four-column MigLayout grid. Some are wrapped in small JGoodies
 * FormLayout panels, and two StackPanels using CardLayout each hold alternative content in a
 * single cell. initComponents builds everything once from the constructor. No listeners are
 * attached and most combos get no model here, so the abstract class relies on a subclass, which
 * can reach the package-private fields, to fill models, switch cards and read values.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_NameStatusPage extends SwingMyPage {
	JLabel fm_label2;
	JPanel fm_panel1;
	JTextField fm_BezeichnungEdit;
	JLabel fm_EmpfaengerLabel;
	JPanel fm_panel2;
	JComboBox fm_EmpfaengerCombo;
	JLabel fm_BearbeiterLabel;
	JComboBox fm_UnterzeichnerCombo;
	/**
	 * Card container for FaxPage, LeerPage and DokumentTypPage; only one of them shows at a time,
	 * in row 4.
	 */
	StackPanel fm_AltNeuStack;
	JPanel fm_FaxPage;
	JLabel fm_TelefaxText;
	JComboBox fm_TelefaxCombo;
	JComboBox fm_AnsprechKommuCombo;
	JLabel fm_TelefaxNummerLabel;
	JTextField fm_TelefaxEdit;
	JLabel fm_FaxInhaberLabel;
	JPanel fm_LeerPage;
	JPanel fm_DokumentTypPage;
	JLabel fm_label;
	JComboBox fm_DocTypeCombo;
	JLabel fm_BildLabel;
	JLabel fm_label5;
	JComboBox fm_StatusCombo;
	JLabel fm_PortoText;
	/**
	 * Holds either PortoCombo ("card1") or ZustellungLabel ("card2") in the single cell next to
	 * the "Eingang:" label.
	 */
	StackPanel fm_PortoZustellungStack;
	JPopTextField fm_PortoCombo;
	JLabel fm_ZustellungLabel;
	JLabel fm_TextPostausgang;
	JPopTextField fm_PostausgangDatumCombo;
	JLabel fm_PortoText2;
	JUpDownTextField fm_ZeitSpin;
	JLabel fm_label1;
	JComboBox fm_FarbStatusCombo;

	public Ui_NameStatusPage() {
		initComponents();
	}

	/**
	 * Creates all widgets up front, then configures and adds them row by row; each nested panel or
	 * stack is filled before it is added to its parent. cc is shared by the FormLayout panels, and
	 * cc.xy(1, 1) addresses the first column and row, because FormLayout counts from 1.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_label2 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungEdit = new JTextField();
		fm_EmpfaengerLabel = new JLabel();
		fm_panel2 = new JPanel();
		fm_EmpfaengerCombo = new JComboBox<>();
		fm_BearbeiterLabel = new JLabel();
		fm_UnterzeichnerCombo = new JComboBox<>();
		fm_AltNeuStack = new StackPanel();
		fm_FaxPage = new JPanel();
		fm_TelefaxText = new JLabel();
		fm_TelefaxCombo = new JComboBox<>();
		fm_AnsprechKommuCombo = new JComboBox<>();
		fm_TelefaxNummerLabel = new JLabel();
		fm_TelefaxEdit = new JTextField();
		fm_FaxInhaberLabel = new JLabel();
		fm_LeerPage = new JPanel();
		fm_DokumentTypPage = new JPanel();
		fm_label = new JLabel();
		fm_DocTypeCombo = new JComboBox<>();
		fm_BildLabel = new JLabel();
		fm_label5 = new JLabel();
		fm_StatusCombo = new JComboBox<>();
		fm_PortoText = new JLabel();
		fm_PortoZustellungStack = new StackPanel();
		fm_PortoCombo = new JPopTextField();
		fm_ZustellungLabel = new JLabel();
		fm_TextPostausgang = new JLabel();
		fm_PostausgangDatumCombo = new JPopTextField();
		fm_PortoText2 = new JLabel();
		fm_ZeitSpin = new JUpDownTextField();
		fm_label1 = new JLabel();
		fm_FarbStatusCombo = new JComboBox<>();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		this.setName( "this" );
		// Columns are 140apt labels, 200apt fields, 48apt second labels and 115apt growing fields.
		// Of the nine rows, rows 0 and 8 are growing 12apt fillers that split spare height
		// equally, which keeps rows 1 to 7 vertically centred; the 24apt gaps set off row 4, the
		// card stack, from its neighbours.
		this.setLayout(
				new MigLayout( "insets 0,hidemode 3",
							   //columns
							   "12apt[140apt,shrink 0,fill]6apt[200apt,fill]6apt[48apt,shrink 0,fill]6apt[115apt,grow,fill]12apt",
							   //rows
							   "0[12apt,grow,fill]0[shrink 0,center]3apt[shrink 0,fill]3apt[shrink 0,fill]24apt[shrink 0,center]24apt[shrink 0,fill]3apt[shrink 0,fill]3apt[24apt,shrink 0,center]0[12apt,grow,fill]0" ) );

		//---- label2 ----
		fm_label2.setText( "Bezeichnung:" );
		fm_label2.setName( "label2" );
		this.add( fm_label2, "cell 0 1" );

		//======== panel1 ========
		{
			fm_panel1.setName( "panel1" );
			// A single column of 120dlu that grows; the text field inside fills it while the
			// wrapper spans outer columns 1 to 3.
			fm_panel1.setLayout( new FormLayout(
					"120dlu:grow",
					"default" ) );

			//---- BezeichnungEdit ----
			fm_BezeichnungEdit.setName( "BezeichnungEdit" );
			fm_panel1.add( fm_BezeichnungEdit, cc.xy( 1, 1 ) );
		}
		this.add( fm_panel1, "cell 1 1 3 1" );

		//---- EmpfaengerLabel ----
		fm_EmpfaengerLabel.setText( "Empfänger:" );
		fm_EmpfaengerLabel.setName( "EmpfaengerLabel" );
		this.add( fm_EmpfaengerLabel, "cell 0 2" );

		//======== panel2 ========
		{
			fm_panel2.setName( "panel2" );
			// The single row is at least 12dlu tall, otherwise the combo's default height, and the
			// combo fills it vertically.
			fm_panel2.setLayout( new FormLayout(
					"80dlu:grow",
					"fill:[12dlu,default]" ) );

			//---- EmpfaengerCombo ----
			fm_EmpfaengerCombo.setModel( new DefaultComboBoxModel<>( new String[]{
					"Amtsgericht Lichtenberg - Außenstelle Obertutzingen",
					"zei"
			} ) );
			// The two fixed entries set just above make up the initial model, and
			// DefaultComboBoxModel selects the first of them by default.
			fm_EmpfaengerCombo.setName( "EmpfaengerCombo" );
			fm_panel2.add( fm_EmpfaengerCombo, cc.xy( 1, 1 ) );
		}
		this.add( fm_panel2, "cell 1 2 3 1" );

		//---- BearbeiterLabel ----
		fm_BearbeiterLabel.setText( "Bearbeiter:" );
		fm_BearbeiterLabel.setName( "BearbeiterLabel" );
		this.add( fm_BearbeiterLabel, "cell 0 3" );

		//---- UnterzeichnerCombo ----
		fm_UnterzeichnerCombo.setName( "UnterzeichnerCombo" );
		this.add( fm_UnterzeichnerCombo, "cell 1 3" );

		//======== AltNeuStack ========
		{
			fm_AltNeuStack.setOpaque( false );
			fm_AltNeuStack.setName( "AltNeuStack" );
			// CardLayout shows the first card added, FaxPage, until another is chosen by name; the
			// names passed to add below are those keys. Non-opaque cards let the page background
			// show through.
			fm_AltNeuStack.setLayout( new CardLayout() );

			//======== FaxPage ========
			{
				fm_FaxPage.setOpaque( false );
				fm_FaxPage.setName( "FaxPage" );
				// Columns 0 and 1 repeat the outer 140apt and 200apt widths with zero insets.
				// Because the stack starts in outer column 0, "Vorab:" and "Faxnummer:" and their
				// fields line up with the outer labels and fields.
				fm_FaxPage.setLayout(
						new MigLayout( "insets 0,hidemode 3",
									   //columns
									   "0[140apt,shrink 0,fill]6apt[200apt,shrink 0,fill]6apt[138apt,grow,fill]0",
									   //rows
									   "0[shrink 0,center]3apt[shrink 0,center]0" ) );

				//---- TelefaxText ----
				fm_TelefaxText.setText( "Vorab:" );
				fm_TelefaxText.setName( "TelefaxText" );
				fm_FaxPage.add( fm_TelefaxText, "cell 0 0" );

				//---- TelefaxCombo ----
				fm_TelefaxCombo.setName( "TelefaxCombo" );
				fm_FaxPage.add( fm_TelefaxCombo, "cell 1 0" );

				//---- AnsprechKommuCombo ----
				fm_AnsprechKommuCombo.setModel( new DefaultComboBoxModel<>( new String[]{
						"++00 00 000 00 00 (Muster/Dienstapp)"
				} ) );
				// Starts with one fixed entry, which DefaultComboBoxModel selects.
				fm_AnsprechKommuCombo.setName( "AnsprechKommuCombo" );
				fm_FaxPage.add( fm_AnsprechKommuCombo, "cell 2 0" );

				//---- TelefaxNummerLabel ----
				fm_TelefaxNummerLabel.setText( "Faxnummer:" );
				fm_TelefaxNummerLabel.setName( "TelefaxNummerLabel" );
				fm_FaxPage.add( fm_TelefaxNummerLabel, "cell 0 1" );

				//---- TelefaxEdit ----
				fm_TelefaxEdit.setName( "TelefaxEdit" );
				fm_FaxPage.add( fm_TelefaxEdit, "cell 1 1" );

				//---- FaxInhaberLabel ----
				fm_FaxInhaberLabel.setText( "von Max Muster" );
				fm_FaxInhaberLabel.setName( "FaxInhaberLabel" );
				fm_FaxPage.add( fm_FaxInhaberLabel, "cell 2 1" );
			}
			fm_AltNeuStack.add( fm_FaxPage, "FaxPage" );

			//======== LeerPage ========
			{
				fm_LeerPage.setOpaque( false );
				fm_LeerPage.setName( "LeerPage" );
				// Empty card: selecting it blanks row 4, yet the row keeps the height of the
				// largest card, because CardLayout sizes itself to its biggest child.
				fm_LeerPage.setLayout( new FormLayout(
						"default",
						"default" ) );
			}
			fm_AltNeuStack.add( fm_LeerPage, "LeerPage" );

			//======== DokumentTypPage ========
			{
				fm_DokumentTypPage.setOpaque( false );
				fm_DokumentTypPage.setName( "DokumentTypPage" );
				// Zero insets and zero gaps; the first two columns again match the outer 140apt
				// and 200apt widths so the label and combo align with the rows above.
				fm_DokumentTypPage.setLayout(
						new MigLayout( "insets 0,hidemode 3,gap 0 0",
									   //columns
									   "0[140apt,shrink 0,fill]6apt[200apt,fill]12apt[10apt,grow,fill]0",
									   //rows
									   "[grow,shrink 0,center]" ) );

				//---- label ----
				fm_label.setText( "Dokumenttyp:" );
				fm_label.setName( "label" );
				fm_DokumentTypPage.add( fm_label, "cell 0 0" );

				//---- DocTypeCombo ----
				fm_DocTypeCombo.setToolTipText( "<html>Stellen Sie hier bitte ein,<br />in welche <span style=\"color:blue;\">Kategorie</span> das<br />Dokument fällt.</html>" );
				fm_DocTypeCombo.setName( "DocTypeCombo" );
				fm_DokumentTypPage.add( fm_DocTypeCombo, "cell 1 0" );

				//---- BildLabel ----
				fm_BildLabel.setText( "<html>&nbsp;</html>" );
				// The leading slash resolves the icon from the classpath root, whatever package
				// the runtime subclass from getClass() is in. If the resource is absent,
				// getResource returns null and ImageIcon(URL) throws, so the page cannot be built.
				fm_BildLabel.setIcon( new ImageIcon( getClass().getResource( "/icons/AkteZu32.png" ) ) );
				fm_BildLabel.setName( "BildLabel" );
				fm_DokumentTypPage.add( fm_BildLabel, "cell 2 0" );
			}
			fm_AltNeuStack.add( fm_DokumentTypPage, "DokumentTypPage" );
		}
		// Spans all four columns of row 4.
		this.add( fm_AltNeuStack, "cell 0 4 4 1" );

		//---- label5 ----
		fm_label5.setText( "Status:" );
		fm_label5.setName( "label5" );
		this.add( fm_label5, "cell 0 5" );

		//---- StatusCombo ----
		fm_StatusCombo.setName( "StatusCombo" );
		this.add( fm_StatusCombo, "cell 1 5" );

		//---- PortoText ----
		fm_PortoText.setText( "Eingang:" );
		fm_PortoText.setName( "PortoText" );
		// gapx adds space on the left so "Eingang:" stands apart from the status combo in column
		// 1.
		this.add( fm_PortoText, "cell 2 5,gapx 6" );

		//======== PortoZustellungStack ========
		{
			fm_PortoZustellungStack.setName( "PortoZustellungStack" );
			// CardLayout shows card1, the PortoCombo, first; showing card2 swaps the
			// ZustellungLabel into the same cell.
			fm_PortoZustellungStack.setLayout( new CardLayout() );

			//---- PortoCombo ----
			fm_PortoCombo.setName( "PortoCombo" );
			fm_PortoZustellungStack.add( fm_PortoCombo, "card1" );

			//---- ZustellungLabel ----
			fm_ZustellungLabel.setText( "text" );
			fm_ZustellungLabel.setName( "ZustellungLabel" );
			fm_PortoZustellungStack.add( fm_ZustellungLabel, "card2" );
		}
		this.add( fm_PortoZustellungStack, "cell 3 5" );

		//---- TextPostausgang ----
		fm_TextPostausgang.setText( "Postausgang:" );
		fm_TextPostausgang.setName( "TextPostausgang" );
		this.add( fm_TextPostausgang, "cell 0 6" );

		//---- PostausgangDatumCombo ----
		fm_PostausgangDatumCombo.setName( "PostausgangDatumCombo" );
		this.add( fm_PostausgangDatumCombo, "cell 1 6" );

		//---- PortoText2 ----
		fm_PortoText2.setText( "Zeit:" );
		fm_PortoText2.setName( "PortoText2" );
		// Uses the same gapx as "Eingang:" so both column-2 labels line up.
		this.add( fm_PortoText2, "cell 2 6,gapx 6" );

		//---- ZeitSpin ----
		fm_ZeitSpin.setName( "ZeitSpin" );
		this.add( fm_ZeitSpin, "cell 3 6" );

		//---- label1 ----
		fm_label1.setText( "Markierung:" );
		fm_label1.setName( "label1" );
		this.add( fm_label1, "cell 0 7" );

		//---- FarbStatusCombo ----
		fm_FarbStatusCombo.setName( "FarbStatusCombo" );
		// Row 7 is a fixed 24apt high with the combo centred in it, unlike the fill rows above.
		this.add( fm_FarbStatusCombo, "cell 1 7" );
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
