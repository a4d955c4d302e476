/*
 * Lays out a framed page where a password is entered twice, under an HTML explanation, with a
 * short label next to the confirmation field and an apply button below. initComponents places
 * everything in a JGoodies FormLayout grid, and the constructor then styles the button, so that
 * call must come first. No listeners are attached here; code in the same package works through the
 * package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public abstract class Ui_BearbeiterPasswortUpdate2900WorkaroundPage extends SwingMyFramePage
{
	/**
	 * Fixed serialization ID. Swing components are Serializable, and this constant replaces the ID
	 * that Java would otherwise compute from the class structure.
	 */
	private static final long serialVersionUID = 1L;

	public Ui_BearbeiterPasswortUpdate2900WorkaroundPage() {
		initComponents();

		// Needs the button created by initComponents. The macOS Aqua look and feel reads the
		// textured key to style it.
		fm_OkButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_label6 = new JLabel();
		fm_Passwort = new JPasswordField();
		fm_label5 = new JLabel();
		fm_Bestaetigung = new JPasswordField();
		fm_PasswortCheckText = new JLabel();
		fm_panel2 = new JPanel();
		fm_OkButton = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(null);
		setName("this");
		// FormLayout indices start at 1. Columns 1 and 8 and rows 1 and 9 are margins. Column 2
		// holds the labels, column 5 (at least 240 pixels, growing) the fields, and column 7
		// (30dlu, left-aligned) the short label; column 4 is zero wide. Row 2 is at least 90dlu
		// for the explanation, and rows 4 and 6 are at least 12dlu.
		setLayout(new FormLayout(
			"9dlu, [40dlu,pref]:grow, 15dlu, 0dlu, 240px:grow, $lcgap, left:30dlu, 9dlu",
			"6dlu, fill:[90dlu,pref], 9dlu, fill:[12dlu,default], $lgap, fill:[12dlu,default], 12dlu, fill:default, fill:12dlu"));

		//======== fm_panel1 ========
		fm_panel1.setName("panel1");
		fm_panel1.setLayout(new FormLayout(
			"250dlu:grow",
			"default"));

		//---- fm_label1 ----
		fm_label1.setText("<html><p style = \"font-size:1em; color:#222233;font-weight:bold;\">" +
				"Best\u00e4tigung des Passworts</p>" +
				" <p style = \"font-size:0.95em; color:#444444;margin-top:9px;\">" +
				"Mit der Umstellung auf Java 8 hat sich in einigen F\u00e4llen das Ergebnis der Verschl\u00fcsselung der Passworte ge\u00e4ndert. " +
				"Wegen der Verschl\u00fcsselung ist es uns nicht m\u00f6glich, den Klartext der Passworte zu ermitteln und diese neu zu verschl\u00fcsseln. "+
				" Wir m\u00f6chten Sie daher bitten, Ihr bisheriges Passwort an dieser Stelle einmalig neu einzugeben bzw. ein neues Passwort zu verwenden. " +
				"</p> <p style = \"font-size:0.95em; color:#a00000;margin-top:6px;\">" +
				"Dieser Eintrag wird nur dieses eine Mal angezeigt. Bitte merken Sie sich ein eventuelles neues Passwort gut. </p> </html>");
		fm_label1.setName("label1");
		fm_panel1.add(fm_label1, cc.xy(1, 1));
		// Width 6 spans columns 2 to 7, so the explanation lines up with the labels on the left
		// and with the short-label column on the right.
		add(fm_panel1, cc.xywh(2, 2, 6, 1));

		//---- fm_label6 ----
		fm_label6.setText("Passwort:");
		fm_label6.setName("label6");
		add(fm_label6, cc.xy(2, 4));

		//---- fm_Passwort ----
		fm_Passwort.setToolTipText("<html>Das Passwort f\u00fcr den Mitarbeiter.<br />Bitte merken Sie sich dieses Passwort gut.</html>");
		fm_Passwort.setName("Passwort");
		add(fm_Passwort, cc.xy(5, 4));

		//---- fm_label5 ----
		fm_label5.setText("Best\u00e4tigung:");
		fm_label5.setName("label5");
		add(fm_label5, cc.xy(2, 6));

		//---- fm_Bestaetigung ----
		fm_Bestaetigung.setToolTipText("<html>Bitte best\u00e4tigen Sie das Passwort.</html>");
		fm_Bestaetigung.setName("Bestaetigung");
		add(fm_Bestaetigung, cc.xy(5, 6));

		//---- fm_PasswortCheckText ----
		fm_PasswortCheckText.setText("falsch");
		// The float argument picks deriveFont(float size), two points smaller than the default
		// font; the text falsch is only the initial content.
		fm_PasswortCheckText.setFont(fm_PasswortCheckText.getFont().deriveFont(fm_PasswortCheckText.getFont().getSize() - 2f));
		fm_PasswortCheckText.setName("PasswortCheckText");
		add(fm_PasswortCheckText, cc.xy(7, 6));

		//======== fm_panel2 ========
		fm_panel2.setName("panel2");
		// The growing middle column pushes the button in column 3 to the panel's right edge.
		fm_panel2.setLayout(new FormLayout(
			"9dlu, 3dlu:grow, default",
			"default"));

		//---- fm_OkButton ----
		fm_OkButton.setText("\u00dcbernehmen");
		fm_OkButton.setName("OkButton");
		fm_panel2.add(fm_OkButton, cc.xy(3, 1));
		// Spans columns 2 to 5, so the button ends flush with the right edge of the password
		// fields, not with the short-label column.
		add(fm_panel2, cc.xywh(2, 8, 4, 1));
	}

	JPanel fm_panel1;
	JLabel fm_label1;
	JLabel fm_label6;
	JPasswordField fm_Passwort;
	JLabel fm_label5;
	JPasswordField fm_Bestaetigung;
	JLabel fm_PasswortCheckText;
	JPanel fm_panel2;
	JButton fm_OkButton;
}
