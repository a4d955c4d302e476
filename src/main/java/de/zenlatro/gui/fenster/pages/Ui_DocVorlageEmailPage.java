/*
 * Builds the Swing form for an e-mail page: a page switch with a title field, a subject field and
 * a checkbox about attached documents. Everything is placed in a two-column MigLayout by
 * initComponents, which the constructor calls, and the class adds no listeners.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocVorlageEmailPage extends SwingMyPage {
	ZenlatroSeparator		fm_separator1;
	JCheckBox				fm_AnschaltCheck;
	JTextField				fm_TitelEdit;
	ZenlatroSeparator		fm_separator2;
	JLabel					fm_label3;
	JTextField				fm_SubjectEdit;
	JCheckBox				fm_AnhangCheck;

	public Ui_DocVorlageEmailPage() {
		initComponents();
	}

	private void initComponents() {
		fm_separator1 = new ZenlatroSeparator();
		fm_AnschaltCheck = new JCheckBox();
		fm_TitelEdit = new JTextField();
		fm_separator2 = new ZenlatroSeparator();
		fm_label3 = new JLabel();
		fm_SubjectEdit = new JTextField();
		fm_AnhangCheck = new JCheckBox();

		setBorder(new EmptyBorder(12, 12, 12, 12));
		setName("this");
		// Column 0 is a fixed 78apt label column, and column 1 takes all extra width. Row 2 is an
		// empty 36apt spacer, and the last row grows to absorb remaining height.
		setLayout(new MigLayout("insets 0,hidemode 3",
				// columns
				"[78apt,shrink 0,fill]" + "6apt[216apt,grow,fill]",
				// rows
				"[12apt,fill]" + "[24apt,shrink 0,fill]" + "6apt[36apt,shrink 0,center]" + "0[12apt,center]"
						+ "6apt[24apt,shrink 0,fill]" + "6apt[24apt,shrink 0,fill]" + "6apt[grow,fill]"));

		// ---- separator1 ----
		fm_separator1.setText("Allgemein   ");
		fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator1.setName("separator1");
		add(fm_separator1, "cell 0 0 2 1");

		// ---- AnschaltCheck ----
		fm_AnschaltCheck.setText("Seitentitel:");
		fm_AnschaltCheck.setToolTipText("<html>Schalten Sie hier die Seite an oder ab.<br />\n"
				+ "Wenn das Häkchen gesetzt ist, wird<br />die Seite im Assistenten dargestellt,<br />"
				+ "ansonsten nicht.</html>");
		fm_AnschaltCheck.setName("AnschaltCheck");
		// The negative "gapx -3" moves the checkbox 3 pixels to the left of its cell's start.
		add(fm_AnschaltCheck, "cell 0 1,gapx -3");

		// ---- TitelEdit ----
		fm_TitelEdit.setToolTipText("<html>Geben Sie hier bitte den Titel<br />"
				+ "der Seite an. Diesen Titel liest<br />"
				+ "der Anwender, wenn die Seite<br /> aufgerufen wird.</html>");
		// Unlike on the participant page, the title field here is left enabled.
		fm_TitelEdit.setName("TitelEdit");
		add(fm_TitelEdit, "cell 1 1");

		// ---- separator2 ----
		fm_separator2.setText("Voreinstellungen zur E-Mail   ");
		fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator2.setName("separator2");
		add(fm_separator2, "cell 0 3 2 1");

		// ---- label3 ----
		fm_label3.setText("Subject:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 4");

		// ---- SubjectEdit ----
		fm_SubjectEdit.setName("SubjectEdit");
		add(fm_SubjectEdit, "cell 1 4");

		// ---- AnhangCheck ----
		fm_AnhangCheck.setText("Dokumente aus der Akte müssen ausgewählt werden");
		fm_AnhangCheck.setToolTipText("<html>Klicken Sie hier, wenn nur die<br />"
				+ "voreingestellten Forderungen<br />" + "auswählbar sein sollen.</html>");
		fm_AnhangCheck.setName("AnhangCheck");
		// This checkbox sits in the input column under the subject field and is shifted left by
		// the same 3 pixels as the page switch.
		add(fm_AnhangCheck, "cell 1 5,gapx -3");
	}
}
