/*
 * Lays out a first-start choice page: an explanatory label above three large choice buttons,
 * stacked in a single MigLayout column. An instance initializer runs initComponents on every
 * construction, after the superclass constructor and before any constructor body, so subclasses
 * find all components created in their own constructors. No listeners are attached here;
 * subclasses handle the buttons through the protected fields.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;

public abstract class Ui_ErsteAnmeldungDialog extends SwingMyFramePage {
	/**
	 * Protected so subclasses can attach actions and change texts; each stays null until
	 * initComponents has run.
	 */
	protected javax.swing.JLabel fm_label1;
	protected de.zenlatro.richclient.CommandLineButton fm_KanzleiButton;
	protected de.zenlatro.richclient.CommandLineButton fm_DemoButton;
	protected de.zenlatro.richclient.CommandLineButton fm_EndeButton;

	@Override
	public String GetTitel() {
		return null;
	}

	{
		initComponents();
	}

	public Ui_ErsteAnmeldungDialog() {
	}

	private void initComponents() {
		fm_label1 = new javax.swing.JLabel();
		fm_KanzleiButton = new de.zenlatro.richclient.CommandLineButton();
		fm_DemoButton = new de.zenlatro.richclient.CommandLineButton();
		fm_EndeButton = new de.zenlatro.richclient.CommandLineButton();

		//======== this ========
		setName("this");
		// One column between 12apt margins, at least 400apt wide and preferring 550apt. The first
		// and last rows are spacers with grow weights 40 and 70, so spare height is split 40:70.
		// With 110 spare units, 40 go above and 70 below, which places the content slightly above
		// center. The button rows use shrink 0 so they keep their 120, 120 and 80apt heights when
		// the window gets small.
		setLayout(new net.miginfocom.swing.MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt" +
			"[400apt:550apt,grow,fill]" +
			"12apt",
			// rows
			"[0:n,grow 40,center]" +
			"[70apt,fill]" +
			"12apt" +
			"[120apt,shrink 0,center]" +
			"12apt" +
			"[120apt,shrink 0,center]" +
			"12apt" +
			"[80apt,shrink 0,center]" +
			"[12apt:n,grow 70,center]"));

		//---- label1 ----
		fm_label1.setText("<html><p style=\"margin:0;color:#444444;\">Wenn Sie mit eigenen Kanzleidaten arbeiten m\u00f6chten, m\u00fcssen Sie zun\u00e4chst die Stammdaten eingeben. Sie k\u00f6nnen alternativ die vorkonfigurierte 'Demo-Datenbank' nutzen, in der bereits Daten zum Ausprobieren zur Verf\u00fcgung stehen. </p> </html>");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 1");

		//---- KanzleiButton ----
		fm_KanzleiButton.setText("<html><p style=\"margin:0;font-weight:bold;color:#246Dbf;\">Kanzlei-Datenbank</p><p style=\"margin-top:6px;color:#666666\">Vor dem ersten Anmelden startet ein Assistent, in dem Sie Ihren Benutzernamen, die Stammdaten Ihrer Kanzlei und ein Passwort eingeben k\u00f6nnen.</p></html>");
		fm_KanzleiButton.setZenlatroStyleOnly(false);
		// Only this button gets explicit bounds, so with fill MigLayout sizes it between 10x10 and
		// 999x999.
		fm_KanzleiButton.setMaximumSize(new Dimension(999, 999));
		fm_KanzleiButton.setMinimumSize(new Dimension(10, 10));
		// The leading slash makes the path absolute on the classpath. It therefore resolves the
		// same way for subclasses in other packages, even though getClass() returns the subclass.
		fm_KanzleiButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_KanzleiButton.setInsets(new Insets(9, 12, 9, 12));
		fm_KanzleiButton.setName("KanzleiButton");
		add(fm_KanzleiButton, "cell 0 2");

		//---- DemoButton ----
		fm_DemoButton.setText("<html><body><p style=\"font-weight:bold;color:#246Dbf;margin:0;\">Demo-Datenbank</p><p style=\"margin-top:6px;color:#666666\">Weiter zu der vorkonfigurierten Demo-Datenbank, mit der Sie alle Programmfunktionen von Zenlatro spielend einfach kennenlernen k\u00f6nnen. Das Passwort f\u00fcr alle Anwender lautet 'Zenlatro'.</p></body></html>");
		fm_DemoButton.setZenlatroStyleOnly(false);
		fm_DemoButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_DemoButton.setInsets(new Insets(9, 12, 9, 12));
		fm_DemoButton.setName("DemoButton");
		add(fm_DemoButton, "cell 0 3");

		//---- EndeButton ----
		fm_EndeButton.setText("<html><body><p style=\"font-weight:bold;color:#246Dbf;margin:0;\">Beenden</p><p style=\"margin-top:6px;color:#666666\">Zenlatro wird beendet. Dieser Dialog wird beim n\u00e4chsten Start erneut angezeigt.</p></body></html>");
		fm_EndeButton.setZenlatroStyleOnly(false);
		fm_EndeButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_EndeButton.setInsets(new Insets(9, 12, 9, 12));
		fm_EndeButton.setName("EndeButton");
		add(fm_EndeButton, "cell 0 4");
	}
}
