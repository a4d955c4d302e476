/*
 * Shows a choice page with two large command buttons, one to create a letterhead from a template
 * and one to import an existing one, stacked in the centre column above a tip line at the bottom.
 * The constructor builds and places all three components once. The class is abstract and attaches
 * no listeners; the buttons are reachable through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_LayoutAuswahlPage extends de.zenlatro.swing.widget.base.SwingMyPage {
	public Ui_LayoutAuswahlPage() {
		initComponents();
	}

	private void initComponents() {
		fm_ErstellenButton = new CommandLineButton();
		fm_ImportButton = new CommandLineButton();
		fm_label1 = new JLabel();

		//======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// Three columns whose spare width splits 30:100:30, so the middle column takes 100/160,
		// 62.5 percent, and the buttons stay centred. Rows: a top spacer (at least 12apt, grow
		// 70), a button row (at least 66apt, never shrinks), a middle spacer (12apt, grow 30), the
		// second button row, a bottom spacer (grow 70) and a fixed 24apt tip row. Spare height
		// splits 70:30:70, keeping the buttons together in the vertical middle.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[30apt,grow 30,fill][390apt,grow,fill][30apt,grow 30,fill]",
			// rows
			"[12apt:n,grow 70,fill][66apt:n,shrink 0,fill]0[12apt,grow 30,center]0[66apt:n,shrink 0,fill]0[grow 70,fill]0[24apt,shrink 0,fill]"));

		//---- ErstellenButton ----
		fm_ErstellenButton.setText("<html><p style=\"font-weight:bold;\">Briefkopf erstellen</span></p>\n<p style=\"color:#555555;font-size:0.95em;\">Erstellt einen neuen Briefkopf (mit den notwendigen Scriptanweisungen). Sie k\u00f6nnen aus mehreren Vorlagen ausw\u00e4hlen.</p></html>");
		// The icon is looked up by its absolute classpath path. If the file is missing,
		// getResource returns null, the ImageIcon constructor throws and the page cannot be built.
		fm_ErstellenButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_ErstellenButton.setHorizontalAlignment(SwingConstants.LEFT);
		fm_ErstellenButton.setZenlatroStyleOnly(false);
		fm_ErstellenButton.setInsets(new Insets(8, 8, 8, 8));
		fm_ErstellenButton.setName("ErstellenButton");
		add(fm_ErstellenButton, "cell 1 1");

		//---- ImportButton ----
		fm_ImportButton.setText("<html><p style=\"font-weight:bold;\">Briefkopf importieren</span></p>\n<p style=\"color:#555555;font-size:0.95em;\">Importiert einen vorhandenen Briefkopf von der Festplatte, der bereits alle notwendigen Scriptanweisungen enthalten muss.</p></html>");
		// Both buttons use the same icon file, but each loads its own ImageIcon.
		fm_ImportButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_ImportButton.setHorizontalAlignment(SwingConstants.LEFT);
		fm_ImportButton.setZenlatroStyleOnly(false);
		fm_ImportButton.setInsets(new Insets(8, 8, 8, 8));
		fm_ImportButton.setName("ImportButton");
		add(fm_ImportButton, "cell 1 3");

		//---- label1 ----
		fm_label1.setText("<html><span style=\"color:204080;font-weight:bold;font-size:0.95em;\">Tipp:</span><span style=\"color:#444444;font-size:0.95em;margin-left:30px;\"> Auf der letzten Seite dieses Assistenten k\u00f6nnen Sie den fertigen Briefkopf in Ihrer Office-Anwendung \u00f6ffnen und weiter bearbeiten.</span></html>");
		// deriveFont with a float sets the size, so the tip uses the default label font one point
		// smaller, for example 12 instead of 13.
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
		fm_label1.setName("label1");
		// Row 5 is the fixed bottom row, so the tip stays at the foot of the page at any height.
		add(fm_label1, "cell 1 5");
	}

	CommandLineButton fm_ErstellenButton;
	CommandLineButton fm_ImportButton;
	JLabel fm_label1;
}
