/*
 * Builds a page of three radio buttons that choose how a Beteiligung may be attached: directly to
 * the Akte, only indirectly through a person, or both. Small icons beside each option show what it
 * involves. The AkteOffen icon marks the Akte option, PersonGrau marks the person option, and both
 * icons mark the combined one. The constructor runs initComponents once, which creates every
 * component, sets the MigLayout grid and places each component by cell. The package-private fields
 * let subclasses in this package reach the buttons.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * UI class for page "BeteiligungVorlagePage".
 */
public abstract class Ui_BeteiligungVorlagePage extends SwingMyPage
{
	public Ui_BeteiligungVorlagePage() {
		initComponents();
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_label1 = new JLabel();
		fm_RadioDirekt = new JRadioButton();
		fm_label3 = new JLabel();
		fm_RadioIndirekt = new JRadioButton();
		fm_label5 = new JLabel();
		fm_label4 = new JLabel();
		fm_RadioAlle = new JRadioButton();

		//======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// Six columns and six rows: border columns 0 and 5 and rows 0 and 5 all grow, so the
		// content sits centred in the page. Column 4, holding the radio buttons, grows with weight
		// 30 against 100 for each border column, so 230 spare pixels split as 100 left, 30 to the
		// buttons and 100 right. The 18apt gaps separate the heading row from the three option
		// rows.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[24apt,grow,fill]" +
			"[shrink 0,fill]" +
			"[shrink 0,fill]" +
			"[shrink 0,fill]" +
			"[120apt,grow 30,fill]" +
			"[24apt,grow,fill]",
			// rows
			"[24apt,grow,fill]" +
			"[24apt,shrink 0,fill]" +
			"18apt" +
			"[24apt,shrink 0,fill]" +
			"18apt" +
			"[24apt,shrink 0,fill]" +
			"18apt" +
			"[24apt,shrink 0,fill]" +
			"[24apt,grow,fill]"));

		//---- label2 ----
		fm_label2.setText("Folgende Beteiligungen sollen m\u00f6glich sein:");
		// ORs BOLD into the current style, so an existing italic is kept; deriveFont(int) keeps
		// the size.
		fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getStyle() | Font.BOLD));
		fm_label2.setName("label2");
		// Spans columns 1 to 4 of row 1, so the heading runs above both icon columns and the radio
		// column.
		add(fm_label2, "cell 1 1 4 1");

		//---- label1 ----
		fm_label1.setIcon(new ImageIcon(getClass().getResource("/icons/AkteOffen32.png")));
		fm_label1.setName("label1");
		// Column 2 holds the Akte icon and column 3 the person icon; row 4 fills both, marking the
		// combined option.
		add(fm_label1, "cell 2 2");

		//---- RadioDirekt ----
		fm_RadioDirekt.setText("nur direkte Beteiligung an der Akte");
		fm_RadioDirekt.setToolTipText("<html>W\u00e4hlen Sie diesen Radiobutton,<br />wenn nur eine direkte Beteiligung<br />zur Akte m\u00f6glich sein soll.</html>");
		fm_RadioDirekt.setName("RadioDirekt");
		add(fm_RadioDirekt, "cell 4 2");

		//---- label3 ----
		fm_label3.setIcon(new ImageIcon(getClass().getResource("/icons/PersonGrau32.png")));
		fm_label3.setName("label3");
		add(fm_label3, "cell 3 3");

		//---- RadioIndirekt ----
		fm_RadioIndirekt.setText("nur indirekte Beteiligung an Person");
		fm_RadioIndirekt.setToolTipText("<html>W\u00e4hlen Sie diesen Radiobutton,<br />wenn nur eine indirekte Beteiligung<br />(d. h. \u00fcber eine andere Beteiligung)<br />zur Akte m\u00f6glich sein soll.</html>");
		fm_RadioIndirekt.setName("RadioIndirekt");
		add(fm_RadioIndirekt, "cell 4 3");

		//---- label5 ----
		fm_label5.setIcon(new ImageIcon(getClass().getResource("/icons/AkteOffen32.png")));
		fm_label5.setName("label5");
		add(fm_label5, "cell 2 4");

		//---- label4 ----
		fm_label4.setIcon(new ImageIcon(getClass().getResource("/icons/PersonGrau32.png")));
		fm_label4.setName("label4");
		add(fm_label4, "cell 3 4");

		//---- RadioAlle ----
		fm_RadioAlle.setText("Beteiligung an Akte und Person");
		fm_RadioAlle.setToolTipText("<html>W\u00e4hlen Sie diesen Radiobutton,<br />wenn sowohl die direkte als auch<br />die indirekte Beteiligung<br />zur Akte m\u00f6glich sein soll.</html>");
		fm_RadioAlle.setName("RadioAlle");
		add(fm_RadioAlle, "cell 4 4");
	}

	JLabel fm_label2;
	JLabel fm_label1;
	JRadioButton fm_RadioDirekt;
	JLabel fm_label3;
	JRadioButton fm_RadioIndirekt;
	JLabel fm_label5;
	JLabel fm_label4;
	JRadioButton fm_RadioAlle;
}
