/*
 * Builds a fixed MigLayout page: an icon label sits beside a small grey caption and a colour combo
 * box, with a checkbox below them, then three rows that each pair a column-1 label with a
 * checkbox. The class is abstract and only creates and places widgets. It adds no combo items and
 * no listeners, so subclasses, which reach the package-private fields, supply content and
 * behaviour.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_AkteAnlegenTerminePage extends SwingMyPage {

	JLabel 	fm_AkteLabel;
	JLabel 	fm_label1;
	JComboBox<Object>	fm_FarbeCombo;
	JCheckBox 	fm_WebakteCheck;
	JLabel 	fm_TerminLabel;
	JCheckBox 	fm_TerminCheck;
	JLabel 	fm_WvLabel;
	JCheckBox 	fm_WvCheck;
	JLabel 	fm_FristLabel;
	JCheckBox 	fm_FristCheck;

	public Ui_AkteAnlegenTerminePage() {
		initComponents();
	}

	@SuppressWarnings("serial")
	private void initComponents() {
		fm_AkteLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_FarbeCombo = new JComboBox<>();
		fm_WebakteCheck = new JCheckBox();
		fm_TerminLabel = new JLabel();
		fm_TerminCheck = new JCheckBox();
		fm_WvLabel = new JLabel();
		fm_WvCheck = new JCheckBox();
		fm_FristLabel = new JLabel();
		fm_FristCheck = new JCheckBox();

		setBorder(null);
		setName("this");
		// Column 0, column 3, row 0 and row 7 hold no component and act as padding. Rows 0 and 7
		// share extra height 50:50, which keeps the content vertically centred. Extra width goes
		// 20:10:30 to columns 0, 2 and 3, so 60 spare pixels give 20, 10 and 30. With hidemode 3 a
		// hidden widget frees its space.
		setLayout(new MigLayout(
				"insets 0,hidemode 3",
				"0[28apt,grow 20,fill]0[shrink 0,fill]12apt[161apt,grow 10,fill]0[28apt,grow 30,fill]0",
				"12apt[26apt,grow 50,center]0[shrink 0,bottom]0[shrink 0,center]24apt[shrink 0,center]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]0[26apt,grow 50,fill]12apt"));

		// The leading slash resolves the icon from the classpath root, whichever subclass
		// getClass() returns. If the file is absent, getResource returns null and the ImageIcon
		// constructor throws, so the page cannot be built.
		fm_AkteLabel.setIcon(new ImageIcon(getClass().getResource("/icons/AkteZuRot32.png")));
		fm_AkteLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		fm_AkteLabel.setName("AkteLabel");
		// Spans rows 1 and 2 so the bottom-aligned icon lines up beside both the caption and the
		// combo box.
		add(fm_AkteLabel, "cell 1 1 1 2");

		fm_label1.setText("Farbe des Aktendeckels");
		// deriveFont with a float changes only the size, so a 12 pt default becomes 10 pt.
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
		fm_label1.setForeground(Color.gray);
		fm_label1.setName("label1");
		add(fm_label1, "pad 0 3apt 0 0,cell 2 1");

		fm_FarbeCombo.setToolTipText("<html>W\u00e4hlen Sie hier die Aktenfarbe<br />f\u00fcr die neu anzulegende Akte.<br />Sinnvollerweise sollten Sie die<br />Aktenfarben entweder nach Referat<br />oder nach Bearbeiter verteilen.</html>");
		fm_FarbeCombo.setName("FarbeCombo");
		add(fm_FarbeCombo, "cell 2 2");

		fm_WebakteCheck.setText("Webakte automatisch anlegen");
		fm_WebakteCheck.setName("WebakteCheck");
		add(fm_WebakteCheck, "cell 2 3");

		fm_TerminLabel.setName("TerminLabel");
		add(fm_TerminLabel, "cell 1 4");

		fm_TerminCheck.setText("Neuen Termin eintragen");
		fm_TerminCheck.setName("TerminCheck");
		// Spans columns 2 and 3, letting the checkbox text run into the growing right padding
		// column.
		add(fm_TerminCheck, "cell 2 4 2 1");

		fm_WvLabel.setName("WvLabel");
		add(fm_WvLabel, "cell 1 5");

		fm_WvCheck.setText("Neue Wiedervorlage ");
		fm_WvCheck.setName("WvCheck");
		add(fm_WvCheck, "cell 2 5 2 1");

		fm_FristLabel.setName("FristLabel");
		add(fm_FristLabel, "cell 1 6");

		fm_FristCheck.setText("Neue Frist notieren");
		fm_FristCheck.setName("FristCheck");
		add(fm_FristCheck, "cell 2 6 2 1");
	}
}
