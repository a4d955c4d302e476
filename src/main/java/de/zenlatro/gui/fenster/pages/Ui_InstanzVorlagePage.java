/*
 * Builds a form page for a proceeding template (Verfahren) with a Kurzrubrum field, check boxes
 * for Gericht, Abgabegericht, weitere, Streitwert and the active, passive and neutral roles, each
 * paired with a text field or combo box. The constructor creates every widget once through
 * initComponents and places them in a single MigLayout grid. Column 0 holds the check boxes and
 * labels, and the inputs sit to their right. The class is abstract and its fields are
 * package-private, so a subclass in the same package reads and wires them. Apart from texts,
 * tooltips and names, nothing is set here: no listeners, models or values.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_InstanzVorlagePage extends SwingMyPage
{
	/**
	 * Every fm_ field is assigned only in initComponents and is non-null once the constructor has
	 * returned.
	 */
	JLabel fm_label4;
	JTextField fm_KurzrubrumEdit;
	JCheckBox fm_GerichtCheck;
	JCheckBox fm_AbgabegerichtCheck;
	JCheckBox fm_WeitereCheck;
	JComboBox fm_BeteiligungCombo;
	JComboBox fm_BeteiligungOptionCombo;
	JLabel fm_label1;
	JComboBox fm_FolgeCombo;
	JCheckBox fm_StreitwertCheck;
	JComboBox fm_WaehrungCombo;
	JCheckBox fm_AktiveCheck;
	JTextField fm_AktiveEdit;
	JCheckBox fm_PassiveCheck;
	JTextField fm_PassiveEdit;
	JCheckBox fm_NeutraleCheck;
	JTextField fm_NeutraleEdit;

	/**
	 * Runs initComponents before any subclass constructor body, so subclass code can use every fm_
	 * field at once.
	 */
	public Ui_InstanzVorlagePage()
	{
		initComponents();
	}

	private void initComponents()
	{
		fm_label4 = new JLabel();
		fm_KurzrubrumEdit = new JTextField();
		fm_GerichtCheck = new JCheckBox();
		fm_AbgabegerichtCheck = new JCheckBox();
		fm_WeitereCheck = new JCheckBox();
		// The four combo boxes are raw JComboBox instances with no items; anything they show has
		// to be added after construction.
		fm_BeteiligungCombo = new JComboBox();
		fm_BeteiligungOptionCombo = new JComboBox();
		fm_label1 = new JLabel();
		fm_FolgeCombo = new JComboBox();
		fm_StreitwertCheck = new JCheckBox();
		fm_WaehrungCombo = new JComboBox();
		fm_AktiveCheck = new JCheckBox();
		fm_AktiveEdit = new JTextField();
		fm_PassiveCheck = new JCheckBox();
		fm_PassiveEdit = new JTextField();
		fm_NeutraleCheck = new JCheckBox();
		fm_NeutraleEdit = new JTextField();

		//======== this ========
		setBorder(null);
		// Each component gets its field name without the fm_ prefix, so a lookup by getName finds
		// it under that string.
		setName("this");
		// Rows 0 and 9 are empty grow rows that split leftover height, which keeps rows 1 to 8
		// vertically centred. The 24apt gap before row 6 sets the three role rows apart, while the
		// other rows are 3apt apart. Column 0 keeps at least 92apt and never shrinks, and columns
		// 1 and 2 start at 138apt and share extra width equally. hidemode 3 makes a hidden widget
		// take no space.
		setLayout(new MigLayout("insets 0,hidemode 3", "6apt[92apt:n,shrink 0,fill]12apt[138apt:n,grow,fill]6apt[138apt:n,grow,fill]6apt", "6apt[grow,fill]0[shrink 0,fill]3apt[shrink 0,center]3apt[shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,fill]24apt[shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,fill]0[grow,fill]6apt"));

		//---- label4 ----
		fm_label4.setText("Kurzrubrum:");
		fm_label4.setName("label4");
		// MigLayout cell arguments are column then row, so "cell 0 1" is the first column of the
		// first content row, just below spacer row 0.
		add(fm_label4, "cell 0 1");

		//---- KurzrubrumEdit ----
		fm_KurzrubrumEdit.setToolTipText("<html>Geben Sie bitte das Kurzrubrum f\u00fcr das Verfahren ein.<br />Sie sollten die Parteinamen ausscripten.</html>");
		fm_KurzrubrumEdit.setName("KurzrubrumEdit");
		add(fm_KurzrubrumEdit, "cell 1 1");

		//---- GerichtCheck ----
		fm_GerichtCheck.setText("Gericht");
		fm_GerichtCheck.setToolTipText("<html>Klicken Sie auf diese Schaltfl\u00e4che, wenn dem<br /> Verfahren ein Gericht zugeordnet werden soll.</html>");
		fm_GerichtCheck.setName("GerichtCheck");
		add(fm_GerichtCheck, "cell 0 2");

		//---- AbgabegerichtCheck ----
		fm_AbgabegerichtCheck.setText("Abgabegericht");
		fm_AbgabegerichtCheck.setToolTipText("<html>Klicken Sie auf diese Schaltfl\u00e4che,<br />wenn dem Verfahren ein<br />Abgabegericht (z. B. im Anschluss<br />an ein Mahnverfahren) zugeordnet<br />werden soll.");
		fm_AbgabegerichtCheck.setName("AbgabegerichtCheck");
		add(fm_AbgabegerichtCheck, "cell 1 2");

		//---- WeitereCheck ----
		fm_WeitereCheck.setText("weitere");
		fm_WeitereCheck.setToolTipText("<html>Klicken Sie auf diese Schaltfl\u00e4che, wenn dem<br /> Verfahren ein weiterer Beteiligter zugeordnet werden soll.</html>");
		fm_WeitereCheck.setName("WeitereCheck");
		add(fm_WeitereCheck, "cell 0 3");

		//---- BeteiligungCombo ----
		fm_BeteiligungCombo.setToolTipText("<html>W\u00e4hlen Sie die Art der weiteren Beteiligung<br />an diesem Verfahren aus<br /> (z. B. Gerichtsvollzieher oder Beh\u00f6rde).</html>");
		fm_BeteiligungCombo.setName("BeteiligungCombo");
		add(fm_BeteiligungCombo, "cell 1 3");

		//---- BeteiligungOptionCombo ----
		fm_BeteiligungOptionCombo.setToolTipText("<html>W\u00e4hlen Sie, ob die Beteiligung zwingend (d. h. ausgew\u00e4hlt werden muss)<br />oder optional ist (d. h. ausgew\u00e4hlt werden kann, aber nicht muss).</html>");
		fm_BeteiligungOptionCombo.setName("BeteiligungOptionCombo");
		// This is the only widget in column 2. In every other row that column stays empty but
		// still takes its 138apt minimum, so column 1 inputs never reach the right edge.
		add(fm_BeteiligungOptionCombo, "cell 2 3");

		//---- label1 ----
		fm_label1.setText("Folgeverfahren:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 4");

		//---- FolgeCombo ----
		fm_FolgeCombo.setToolTipText("<html>Geben Sie hier bitte ein eventuelles Folgeverfahren<br />ein, z. B. die Berufung auf eine Klage,<br />die Revision auf eine Berufung und so weiter.</p><br />\n<p>Zenlatro kann dann innerhalb einer Akte<br />automatisch ein bestimmtes Verfahren zuordnen.</html>");
		fm_FolgeCombo.setName("FolgeCombo");
		add(fm_FolgeCombo, "cell 1 4");

		//---- StreitwertCheck ----
		fm_StreitwertCheck.setText("Streitwert");
		fm_StreitwertCheck.setToolTipText("<html>Klicken Sie auf diese Schaltfl\u00e4che, wenn dem<br /> Verfahren ein Streitwert zugeordnet werden soll.<br /> Dieser wird automatisch aus<br />dem Forderungskonto \u00fcbernommen.</html>");
		fm_StreitwertCheck.setName("StreitwertCheck");
		add(fm_StreitwertCheck, "cell 0 5");

		//---- WaehrungCombo ----
		fm_WaehrungCombo.setToolTipText("<html>Geben Sie hier die W\u00e4hrung f\u00fcr das Verfahren ein.\n<br />Diese Schaltfl\u00e4che kann nur ausgew\u00e4hlt werden, wenn<br />Sie die Eigenschaft &bdquo;Streitwert&rdquo; ausgew\u00e4hlt haben.</html>");
		fm_WaehrungCombo.setName("WaehrungCombo");
		// WaehrungCombo shares row 5 with StreitwertCheck, but no link between the two is set up
		// here, so the combo starts enabled whatever the check box state.
		add(fm_WaehrungCombo, "cell 1 5");

		//---- AktiveCheck ----
		fm_AktiveCheck.setText("Aktive Rolle");
		fm_AktiveCheck.setToolTipText("<html>Klicken Sie hier, wenn das Verfahren<br />aktive Rollen enthalten soll.</html>");
		fm_AktiveCheck.setName("AktiveCheck");
		// Rows 6 to 8 repeat one pattern: a role check box in column 0 and a free-text field
		// beside it. Adding or removing a row means changing the row spec in setLayout and every
		// later cell index together.
		add(fm_AktiveCheck, "cell 0 6");

		//---- AktiveEdit ----
		fm_AktiveEdit.setToolTipText("<html>Geben Sie bitte die Bezeichnung f\u00fcr die aktiven Rollen<br />in der Form m\u00e4nnlich, weiblich, Plural durch <br />Kommata getrennt ein.</html>");
		fm_AktiveEdit.setName("AktiveEdit");
		add(fm_AktiveEdit, "cell 1 6");

		//---- PassiveCheck ----
		fm_PassiveCheck.setText("Passive Rolle");
		fm_PassiveCheck.setToolTipText("<html>Klicken Sie hier, wenn das Verfahren<br />passive Rollen enthalten soll.</html>");
		fm_PassiveCheck.setName("PassiveCheck");
		add(fm_PassiveCheck, "cell 0 7");

		//---- PassiveEdit ----
		fm_PassiveEdit.setToolTipText("<html>Geben Sie bitte die Bezeichnung f\u00fcr die<br /> passiven Rollen in der Form m\u00e4nnlich, weiblich, Plural<br />durch Kommata getrennt ein.</html>");
		fm_PassiveEdit.setName("PassiveEdit");
		add(fm_PassiveEdit, "cell 1 7");

		//---- NeutraleCheck ----
		fm_NeutraleCheck.setText("Neutrale Rolle");
		fm_NeutraleCheck.setToolTipText("<html>Klicken Sie hier, wenn das Verfahren<br />neutrale Rollen enthalten soll.</html>");
		fm_NeutraleCheck.setName("NeutraleCheck");
		add(fm_NeutraleCheck, "cell 0 8");

		//---- NeutraleEdit ----
		fm_NeutraleEdit.setToolTipText("<html>Geben Sie bitte die Bezeichnung f\u00fcr die neutralen Rollen<br />in der Form m\u00e4nnlich, weiblich, Plural<br /> durch Kommata getrennt ein.</html>");
		fm_NeutraleEdit.setName("NeutraleEdit");
		add(fm_NeutraleEdit, "cell 1 8");
	}


}
