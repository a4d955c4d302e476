/*
 * Lays out a form for a user's base data: name, status combo box, short code, and password with
 * confirmation, plus an avatar label, an SVG image component beside the confirmation field and a
 * small text label under it. The constructor builds all components through initComponents, and the
 * abstract class attaches no listeners. The package-private fields are the handles that code in
 * the same package works with.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGImage;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BearbeiterNamePage extends SwingMyPage
{
	public Ui_BearbeiterNamePage() {
		initComponents();
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_Name = new JTextField();
		fm_AvatarLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_StatusCombo = new JComboBox();
		fm_label3 = new JLabel();
		fm_Kuerzel = new JTextField();
		fm_label6 = new JLabel();
		fm_Passwort = new JPasswordField();
		fm_label5 = new JLabel();
		fm_Bestaetigung = new JPasswordField();
		fm_PasswortCheckText = new ZenlatroSVGImage();
		fm_PasswortText = new JLabel();

		//======== this ========
		setBorder(null);
		setName("this");
		// Three columns hold the labels, a growing field column and a 32apt left-aligned column
		// for the avatar and the SVG image. Rows 0 and 8 hold no components and both grow with
		// weight 60, so extra height is split evenly above and below and the fields stay
		// vertically centred. Row 3 has a 26-pixel minimum, and the 32apt gap after it sets the
		// password block apart; row 7 is empty.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"0[160apt,shrink 0,fill]6apt[200apt,grow,fill]3apt[32apt,shrink 0,left]0",
			// rows
			"0[38apt,grow 60,center]0[shrink 0,fill]6apt[shrink 0,fill]5apt[26:n,fill]32apt[shrink 0,fill]6apt[shrink 0,center]"+
			"3apt[shrink 0,top]3apt[shrink 0]0[13:n,grow 60,fill]"));

		//---- fm_label2 ----
		fm_label2.setText("Name Bearbeiter:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 1");

		//---- fm_Name ----
		fm_Name.setToolTipText("<html>Vollst\u00e4ndiger Name des neuen Mitarbeiters<br />(z. B. Erika Muster).</html>");
		fm_Name.setHorizontalAlignment(SwingConstants.LEFT);
		fm_Name.setName("Name");
		add(fm_Name, "cell 1 1");

		//---- fm_AvatarLabel ----
		fm_AvatarLabel.setName("AvatarLabel");
		// Same row as the name field, in the narrow third column, so the avatar stands to the
		// right of the name.
		add(fm_AvatarLabel, "cell 2 1");

		//---- fm_label1 ----
		fm_label1.setText("Status Bearbeiter:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		//---- fm_StatusCombo ----
		fm_StatusCombo.setToolTipText("<html>Der Status des neuen Mitarbeiters<br />(z. B. &bdquo;Rechtsanwalt&rdquo;, &bdquo;Reno&rdquo;...).</html>");
		fm_StatusCombo.setName("StatusCombo");
		add(fm_StatusCombo, "cell 1 2");

		//---- fm_label3 ----
		fm_label3.setText("K\u00fcrzel Bearbeiter:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 3");

		//---- fm_Kuerzel ----
		fm_Kuerzel.setToolTipText("<html>Das Bearbeiterk\u00fcrzel des neuen Mitarbeiters.<br /> Dieses Bearbeiterk\u00fcrzel wird standardm\u00e4\u00dfig<br />in den Schrifts\u00e4tzen angegeben.</html>");
		fm_Kuerzel.setName("Kuerzel");
		add(fm_Kuerzel, "cell 1 3");

		//---- fm_label6 ----
		fm_label6.setText("Passwort:");
		fm_label6.setName("label6");
		add(fm_label6, "cell 0 4");

		//---- fm_Passwort ----
		fm_Passwort.setToolTipText("<html>Das Passwort f\u00fcr den Mitarbeiter.<br />Bitte merken Sie sich dieses Passwort gut.</html>");
		fm_Passwort.setName("Passwort");
		add(fm_Passwort, "cell 1 4");

		//---- fm_label5 ----
		fm_label5.setText("Best\u00e4tigung:");
		fm_label5.setName("label5");
		add(fm_label5, "cell 0 5");

		//---- fm_Bestaetigung ----
		fm_Bestaetigung.setToolTipText("<html>Bitte best\u00e4tigen Sie das Passwort.</html>");
		fm_Bestaetigung.setName("Bestaetigung");
		add(fm_Bestaetigung, "cell 1 5");

		//---- fm_PasswortCheckText ----
		fm_PasswortCheckText.setFont(fm_PasswortCheckText.getFont().deriveFont(fm_PasswortCheckText.getFont().getSize() - 2f));
		fm_PasswortCheckText.setEnabledUri("tool/Ok.svg");
		fm_PasswortCheckText.setName("PasswortCheckText");
		add(fm_PasswortCheckText, "cell 2 5");

		//---- fm_PasswortText ----
		fm_PasswortText.setFont(fm_PasswortText.getFont().deriveFont(fm_PasswortText.getFont().getSize() - 2f));
		fm_PasswortText.setBackground(null);
		// Not focusable, so keyboard traversal skips this label.
		fm_PasswortText.setFocusCycleRoot(false);
		fm_PasswortText.setFocusable(false);
		// Top alignment anchors text of several lines to the top of row 6, whose row constraint is
		// also top.
		fm_PasswortText.setVerticalAlignment(SwingConstants.TOP);
		fm_PasswortText.setVerticalTextPosition(SwingConstants.TOP);
		fm_PasswortText.setName("PasswortText");
		add(fm_PasswortText, "cell 1 6");
	}

	JLabel fm_label2;
	JTextField fm_Name;
	JLabel fm_AvatarLabel;
	JLabel fm_label1;
	JComboBox fm_StatusCombo;
	JLabel fm_label3;
	JTextField fm_Kuerzel;
	JLabel fm_label6;
	JPasswordField fm_Passwort;
	JLabel fm_label5;
	JPasswordField fm_Bestaetigung;
	ZenlatroSVGImage fm_PasswortCheckText;
	JLabel fm_PasswortText;
}
