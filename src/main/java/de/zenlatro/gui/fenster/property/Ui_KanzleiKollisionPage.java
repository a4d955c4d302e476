/*
 * Builds the layout of a settings page for conflict checks ("Kollision"). The page covers three
 * choices: whether a case file is locked when a conflict is found, which user groups may release
 * it, and how checks are logged. initComponents, called once from the constructor, creates each
 * component and places it in a single MigLayout with 16 rows and 7 columns. Each bold heading is
 * followed by a gray HTML explanation in its own FormLayout panel, and then by its controls. The
 * class is abstract and attaches no listeners; the protected fields let a subclass read and set
 * the two combos and seven checkboxes.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 *
 * Enthält die Gestaltung dieser Seite.
 *
 */
public abstract class Ui_KanzleiKollisionPage extends SwingMyPage {
	private static final long serialVersionUID = 1L;
	protected JLabel fm_label5;
	protected JPanel fm_panel2;
	protected JLabel fm_label10;
	protected JComboBox fm_SperrenCombo;
	protected JLabel fm_label4;
	protected JPanel fm_panel1;
	protected JLabel fm_label9;
	protected JCheckBox fm_DezernentCheck;
	protected JCheckBox fm_RechtsanwaelteCheck;
	protected JCheckBox fm_HauptbearbeiterCheck;
	protected JCheckBox fm_RenoCheck;
	protected JCheckBox fm_VertreterCheck;
	protected JCheckBox fm_AdminCheck;
	protected JCheckBox fm_BeteiligterCheck;
	protected JLabel fm_label6;
	protected JPanel fm_panel3;
	protected JLabel fm_label11;
	protected JComboBox fm_ProtokollCombo;

	public Ui_KanzleiKollisionPage() {
		initComponents();
	}

	private void initComponents() {

		fm_label5 = new JLabel();
		fm_panel2 = new JPanel();
		fm_label10 = new JLabel();
		fm_SperrenCombo = new JComboBox();
		fm_label4 = new JLabel();
		fm_panel1 = new JPanel();
		fm_label9 = new JLabel();
		fm_DezernentCheck = new JCheckBox();
		fm_RechtsanwaelteCheck = new JCheckBox();
		fm_HauptbearbeiterCheck = new JCheckBox();
		fm_RenoCheck = new JCheckBox();
		fm_VertreterCheck = new JCheckBox();
		fm_AdminCheck = new JCheckBox();
		fm_BeteiligterCheck = new JCheckBox();
		fm_label6 = new JLabel();
		fm_panel3 = new JPanel();
		fm_label11 = new JLabel();
		fm_ProtokollCombo = new JComboBox();

		// One CellConstraints instance serves all three wrapper panels; each cc.xy(1, 1) call puts
		// a label into that panel's single FormLayout cell.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder( BorderFactory.createEmptyBorder() );
		setName( "this" );
		// gap 0 0 removes the default gaps, so only the explicit ones apply: 0 after row 0 and
		// around row 15, and 3apt between all other rows. Extra width is shared by grow weight: 10
		// for each margin column (0 and 6), 100 for column 3, 20 for column 4 and 30 for column 5.
		// So 170 extra pixels give column 3 100 and column 4 20. Rows 0, 4, 11 and 15 are the only
		// growing rows, each with weight 50, so 200 extra pixels add 50 to each spacer while the
		// content rows keep their size.
		setLayout( new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"[12apt,grow 10,fill][46:n,fill][138:n,fill][28:n,grow,fill][207:n,grow 20,fill][grow 30.000002,fill" +
			"][12apt,grow 10,fill]",
			// rows
			"[6apt,grow 50,center]0" +
			"[shrink 0,center]3" +
			"apt[48apt,shrink 0,center]3" +
			"apt[shrink 0,center]3" +
			"apt[6apt,grow 50,center]3" +
			"apt[shrink 0,center]3" +
			"apt[48apt,shrink 0,center]3" +
			"apt[shrink 0,fill]3" +
			"apt[shrink 0,fill]3" +
			"apt[shrink 0,center]3" +
			"apt[shrink 0,center]3" +
			"apt[6apt,grow 50,center]3" +
			"apt[shrink 0,center]3" +
			"apt[shrink 0,center]3" +
			"apt[center]0" +
			"[12apt,grow 50,fill]0" ) );

		//---- fm_label5 ----
		fm_label5.setText( "Sperren bei Kollision" );
		// deriveFont ORs BOLD into the existing style, so a font that is italic by default stays
		// italic as well as becoming bold.
		fm_label5.setFont( fm_label5.getFont().deriveFont( fm_label5.getFont().getStyle() | Font.BOLD ) );
		fm_label5.setName( "label5" );
		// "cell 1 1 4 1" spans columns 1 to 4 of row 1. The explanation panels below span five
		// columns, so they also reach the growing column 5.
		add( fm_label5, "cell 1 1 4 1" );

		//======== fm_panel2 ========
		{
			fm_panel2.setOpaque( false );
			fm_panel2.setName( "panel2" );
			// The single FormLayout column is at least 150 dialog units wide and grows with the
			// panel, giving the HTML label the width of its span.
			fm_panel2.setLayout( new FormLayout(
				"150dlu:grow",
				"default" ) );

			//---- fm_label10 ----
			fm_label10.setText( "<html><p style=\"margin:0;color:#505050;font-size:0.95em;\">Wenn Zenlatro eine Kolli" +
			"sion ermittelt, kann die Akte bis zu einer Freigabe f\u00fcr die weitere Bearbeitung" +
			" gesperrt werden. Bitte entscheiden Sie, unter welchen Voraussetzungen eine A" +
			"kte gesperrt werden soll. </p></html>" );
			fm_label10.setName( "label10" );
			fm_panel2.add( fm_label10, cc.xy( 1, 1 ) );
		}
		add( fm_panel2, "cell 1 2 5 1" );

		//---- fm_SperrenCombo ----
		fm_SperrenCombo.setModel( new DefaultComboBoxModel( new String[] {
			"Akte immer sperren",
			"Entscheidung durch Bearbeiter",
			"Akte nie sperren"
		} ) );
		fm_SperrenCombo.setName( "SperrenCombo" );
		// Column 4 has a minimum of 207 pixels, which sets the minimum width of both combos placed
		// in it.
		add( fm_SperrenCombo, "cell 4 3" );

		//---- fm_label4 ----
		fm_label4.setText( "Berechtigung zur Freigabe" );
		fm_label4.setFont( fm_label4.getFont().deriveFont( fm_label4.getFont().getStyle() | Font.BOLD ) );
		fm_label4.setName( "label4" );
		add( fm_label4, "cell 1 5 4 1" );

		//======== fm_panel1 ========
		{
			fm_panel1.setOpaque( false );
			fm_panel1.setName( "panel1" );
			fm_panel1.setLayout( new FormLayout(
				"150dlu:grow",
				"default" ) );

			//---- fm_label9 ----
			fm_label9.setText( "<html><p style=\"margin:0;color:#505050;font-size:0.95em;\">Bitte entscheiden Sie, " +
			"welche Bearbeitergruppen zur Freigabe einer gesperrten Akte berechtigt sein s" +
			"ollen.</p></html>" );
			fm_label9.setName( "label9" );
			fm_panel1.add( fm_label9, cc.xy( 1, 1 ) );
		}
		add( fm_panel1, "cell 1 6 5 1" );

		//---- fm_DezernentCheck ----
		fm_DezernentCheck.setText( "Dezernent der Akte" );
		fm_DezernentCheck.setName( "DezernentCheck" );
		// The checkboxes form two columns: column 2 holds roles tied to the case file, and column
		// 4 holds whole user groups. Rows 7 and 8 fill their height, while rows 9 and 10 center
		// their content.
		add( fm_DezernentCheck, "cell 2 7" );

		//---- fm_RechtsanwaelteCheck ----
		fm_RechtsanwaelteCheck.setText( "Alle Rechtsanw\u00e4lte" );
		fm_RechtsanwaelteCheck.setName( "RechtsanwaelteCheck" );
		add( fm_RechtsanwaelteCheck, "cell 4 7" );

		//---- fm_HauptbearbeiterCheck ----
		fm_HauptbearbeiterCheck.setText( "Hauptbearbeiter der Akte" );
		fm_HauptbearbeiterCheck.setName( "HauptbearbeiterCheck" );
		add( fm_HauptbearbeiterCheck, "cell 2 8" );

		//---- fm_RenoCheck ----
		fm_RenoCheck.setText( "Alle Renos" );
		fm_RenoCheck.setName( "RenoCheck" );
		add( fm_RenoCheck, "cell 4 8" );

		//---- fm_VertreterCheck ----
		fm_VertreterCheck.setText( "Vertreter des Hauptbearbeiters" );
		// This checkbox starts disabled, and nothing in this class enables it.
		fm_VertreterCheck.setEnabled( false );
		fm_VertreterCheck.setName( "VertreterCheck" );
		add( fm_VertreterCheck, "cell 2 9" );

		//---- fm_AdminCheck ----
		fm_AdminCheck.setText( "Alle Administratoren" );
		fm_AdminCheck.setName( "AdminCheck" );
		add( fm_AdminCheck, "cell 4 9" );

		//---- fm_BeteiligterCheck ----
		fm_BeteiligterCheck.setText( "Bearbeiter der Akte" );
		fm_BeteiligterCheck.setName( "BeteiligterCheck" );
		add( fm_BeteiligterCheck, "cell 2 10" );

		//---- fm_label6 ----
		fm_label6.setText( "Protokollieren" );
		fm_label6.setFont( fm_label6.getFont().deriveFont( fm_label6.getFont().getStyle() | Font.BOLD ) );
		fm_label6.setName( "label6" );
		add( fm_label6, "cell 1 12 2 1" );

		//======== fm_panel3 ========
		{
			fm_panel3.setOpaque( false );
			fm_panel3.setName( "panel3" );
			fm_panel3.setLayout( new FormLayout(
				"150dlu:grow",
				"default" ) );

			//---- fm_label11 ----
			fm_label11.setText( "<html><p style=\"margin:0;color:#505050;font-size:0.95em;\">Bitte entscheiden Sie," +
			" ob und wie die Kollisionspr\u00fcfung protokolliert werden soll. </p></html>" );
			fm_label11.setName( "label11" );
			fm_panel3.add( fm_label11, cc.xy( 1, 1 ) );
		}
		add( fm_panel3, "cell 1 13 5 1" );

		//---- fm_ProtokollCombo ----
		fm_ProtokollCombo.setModel( new DefaultComboBoxModel( new String[] {
			"Jede \u00dcberpr\u00fcfung protokollieren",
			"Nur Kollision protokollieren",
			"Entscheidung durch Bearbetier",
			"Nicht protokollieren"
		} ) );
		fm_ProtokollCombo.setName( "ProtokollCombo" );
		// Row 14 is followed by a zero gap and then the growing 12apt bottom row.
		add( fm_ProtokollCombo, "cell 4 14" );
	}
}
