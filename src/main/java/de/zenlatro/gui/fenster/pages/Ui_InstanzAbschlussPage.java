/*
 * Builds the fixed Swing layout of an abstract page for a proceeding's status and closing data:
 * whether it is pending or litigation-pending, opposition and objection flags, closing date and
 * type, the date it became final, and a quota. The constructor calls initComponents once, which
 * creates each component, sets its text, tooltip and name, and places it in a MigLayout grid. No
 * listeners, values or combo items are set here. The package-private fields are the only link to
 * the rest of the program, so code that fills or reads the page must run after construction.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * UI layout of the InstanzAbschlussPage.
 */
public abstract class Ui_InstanzAbschlussPage extends SwingMyPage {

	/**
	 * Runs after the SwingMyPage constructor, so code in that superclass constructor sees every
	 * field below as null.
	 */
	public Ui_InstanzAbschlussPage() {
		initComponents();
	}

	private void initComponents() {
		fm_AnhaengigCheck = new JCheckBox();
		fm_AnhaengigCombo = new JPopTextField();
		fm_RechtshaengigCheck = new JCheckBox();
		fm_RechtshaengigCombo = new JPopTextField();
		fm_WiderspruchCheck = new JCheckBox();
		fm_EinspruchCheck = new JCheckBox();
		fm_AbschlussCheck = new JCheckBox();
		fm_AbschlussCombo = new JPopTextField();
		fm_AbschlussLabel = new JLabel();
		fm_AbschlussDurchCombo = new JComboBox<>();
		fm_RechtskraftCheck = new JCheckBox();
		fm_RechtskraftCombo = new JPopTextField();
		fm_QuoteText = new JLabel();
		fm_QuoteSpin = new JUpDownTextField();

		setBorder(null);
		setName("this");
		// Columns 0 and 4 grow and stay empty, so columns 1 to 3 stay centred horizontally.
		// Columns 2 and 3 keep at least 161apt each and never shrink. Rows 0 and 8 likewise grow
		// to centre rows 1 to 7 vertically. Row 3 is a fixed 32pt band with only 3apt gaps around
		// it, for the two check boxes. With hidemode 3, a hidden component takes no space and its
		// gaps collapse.
		setLayout(new MigLayout("" +
			"insets 0,hidemode 3",
			/* columns */
			"6apt[grow,fill]" +
			"0[150apt:n,shrink 0,fill]" +
			"6apt[161apt:n,shrink 0,fill]" +
			"6apt[161apt:n,shrink 0,fill]" +
			"0[grow,fill]" +
			"6apt",
			/* rows */
			"[6apt:n,grow,fill]" +
			"6apt[shrink 0,fill]" +
			"6apt[shrink 0,fill]" +
			"3apt[32pt,shrink 0,center]" +
			"3apt[shrink 0,fill]" +
			"6apt[shrink 0,fill]" +
			"6apt[shrink 0,fill]" +
			"6apt[shrink 0,center]" +
			"0[6apt:n,grow,fill]0"));

		//---- fm_AnhaengigCheck ----
		fm_AnhaengigCheck.setText("Anh\u00e4ngig:");
		fm_AnhaengigCheck.setToolTipText("<html>Klicken Sie hier, wenn das Verfahren anh\u00e4ngig ist.</html>");
		fm_AnhaengigCheck.setName("AnhaengigCheck");
		// Each check box goes in column 1, one row per status. Its date field sits in columns 2 to
		// 3 of the same row.
		add(fm_AnhaengigCheck, "cell 1 1");

		//---- fm_AnhaengigCombo ----
		fm_AnhaengigCombo.setToolTipText("<html>Geben Sie hier das Datum der Anh\u00e4ngigkeit des Verfahrens ein.</html>");
		fm_AnhaengigCombo.setName("AnhaengigCombo");
		// The span "2 1" covers columns 2 and 3, so each date field is at least 161 + 6 + 161 =
		// 328apt wide.
		add(fm_AnhaengigCombo, "cell 2 1 2 1");

		//---- fm_RechtshaengigCheck ----
		fm_RechtshaengigCheck.setText("Rechtsh\u00e4ngig:");
		fm_RechtshaengigCheck.setToolTipText("<html>Klicken Sie hier, wenn das Verfahren rechtsh\u00e4ngig ist.</html>");
		fm_RechtshaengigCheck.setName("RechtshaengigCheck");
		add(fm_RechtshaengigCheck, "cell 1 2");

		//---- fm_RechtshaengigCombo ----
		fm_RechtshaengigCombo.setToolTipText("<html>Geben Sie hier das Datum der Rechtskraft des Verfahrens ein.</html>");
		fm_RechtshaengigCombo.setName("RechtshaengigCombo");
		add(fm_RechtshaengigCombo, "cell 2 2 2 1");

		//---- fm_WiderspruchCheck ----
		fm_WiderspruchCheck.setText("Widerspruch");
		fm_WiderspruchCheck.setName("WiderspruchCheck");
		// The Widerspruch and Einspruch boxes split row 3 between columns 2 and 3, under the date
		// fields above them.
		add(fm_WiderspruchCheck, "cell 2 3");

		//---- fm_EinspruchCheck ----
		fm_EinspruchCheck.setText("Einspruch");
		fm_EinspruchCheck.setName("EinspruchCheck");
		add(fm_EinspruchCheck, "cell 3 3");

		//---- fm_AbschlussCheck ----
		fm_AbschlussCheck.setText("Abschluss:");
		fm_AbschlussCheck.setToolTipText("<html>Klicken Sie hier, wenn das Verfahren abgeschlossen ist.</html>");
		fm_AbschlussCheck.setName("AbschlussCheck");
		add(fm_AbschlussCheck, "cell 1 4");

		//---- fm_AbschlussCombo ----
		fm_AbschlussCombo.setToolTipText("<html>Geben Sie hier das Datum des Abschlusses des Verfahrens ein.</html>");
		fm_AbschlussCombo.setName("AbschlussCombo");
		add(fm_AbschlussCombo, "cell 2 4 2 1");

		//---- fm_AbschlussLabel ----
		fm_AbschlussLabel.setText("Abschluss durch:");
		fm_AbschlussLabel.setName("AbschlussLabel");
		// The 30apt left pad indents this label in column 1 against the check boxes above, so it
		// reads as part of the Abschluss row.
		add(fm_AbschlussLabel, "pad 0 30apt 0 0,cell 1 5");

		//---- fm_AbschlussDurchCombo ----
		fm_AbschlussDurchCombo.setToolTipText("<html>Geben Sie bitte die Art des Abschlusses an.<br/>" +
 "Diese Voreinstellung wird beispielsweise bei<br />" +
 "der Anlage von Titeln voreingestellt.</html>");
		fm_AbschlussDurchCombo.setName("AbschlussDurchCombo");
		// Only the component is placed here; its items must be supplied elsewhere.
		add(fm_AbschlussDurchCombo, "cell 2 5 2 1");

		//---- fm_RechtskraftCheck ----
		fm_RechtskraftCheck.setText("Rechtskraft:");
		fm_RechtskraftCheck.setToolTipText("<html>Klicken Sie hier, wenn das Verfahren rechtskr\u00e4ftig ist.</html>");
		fm_RechtskraftCheck.setName("RechtskraftCheck");
		add(fm_RechtskraftCheck, "cell 1 6");

		//---- fm_RechtskraftCombo ----
		fm_RechtskraftCombo.setToolTipText("<html>Geben Sie hier das Datum der Rechtskraft des Verfahrens ein.</html>");
		fm_RechtskraftCombo.setName("RechtskraftCombo");
		add(fm_RechtskraftCombo, "cell 2 6 2 1");

		//---- fm_QuoteText ----
		fm_QuoteText.setText("Quote:");
		// The label fills column 2, so right alignment puts its text next to the up/down field in
		// column 3.
		fm_QuoteText.setHorizontalAlignment(SwingConstants.RIGHT);
		fm_QuoteText.setName("QuoteText");
		add(fm_QuoteText, "cell 2 7");

		//---- fm_QuoteSpin ----
		fm_QuoteSpin.setToolTipText("<html>Geben Sie hier die Quote des Obsiegens (aus der Sicht Ihrer Mandanten) ein.</html>");
		fm_QuoteSpin.setName("QuoteSpin");
		add(fm_QuoteSpin, "cell 3 7");
	}

	/**
	 * The fields are package-private and have no initializers. initComponents assigns each exactly
	 * once, and subclasses in this package use them to bind data.
	 */
	JCheckBox fm_AnhaengigCheck;
	JPopTextField fm_AnhaengigCombo;
	JCheckBox fm_RechtshaengigCheck;
	JPopTextField fm_RechtshaengigCombo;
	JCheckBox fm_WiderspruchCheck;
	JCheckBox fm_EinspruchCheck;
	JCheckBox fm_AbschlussCheck;
	JPopTextField fm_AbschlussCombo;
	JLabel fm_AbschlussLabel;
	JComboBox fm_AbschlussDurchCombo;
	JCheckBox fm_RechtskraftCheck;
	JPopTextField fm_RechtskraftCombo;
	JLabel fm_QuoteText;
	JUpDownTextField fm_QuoteSpin;
}
