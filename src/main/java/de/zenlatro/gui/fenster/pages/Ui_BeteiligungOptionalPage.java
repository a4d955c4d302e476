/*
 * Builds a form page that first shows an HTML explanation and then asks how a new contact is
 * attached. Two combo boxes choose what it is attached to and in which role, and two text fields
 * take the optional "In Sachen" and "Ihr Zeichen" lines. The outer grid uses MigLayout, while the
 * explanation sits in a panel with a JGoodies FormLayout. Everything is built once by the
 * constructor, and no listeners or combo items are added here.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * <p>Superklasse für die Seite 'Beteiligung Optional'</p>
 * @createdFromComponent SwingMyPage
 */
public abstract class Ui_BeteiligungOptionalPage extends SwingMyPage {
	JPanel fm_panel1;
	JLabel fm_label3;
	JSeparator fm_separator1;
	JLabel fm_label2;
	JComboBox fm_VerknuepfenMitCombo;
	JLabel fm_label1;
	JComboBox fm_VerknuepfenAlsCombo;
	JSeparator fm_separator2;
	JLabel fm_label4;
	JInfoTextField fm_InSachenEdit;
	JLabel fm_label5;
	JInfoTextField fm_IhrZeichenEdit;

	public Ui_BeteiligungOptionalPage() {
		initComponents();
	}

	private void initComponents() {
		fm_panel1 = new JPanel();
		fm_label3 = new JLabel();
		fm_separator1 = new JSeparator();
		fm_label2 = new JLabel();
		fm_VerknuepfenMitCombo = new JComboBox<>();
		fm_label1 = new JLabel();
		fm_VerknuepfenAlsCombo = new JComboBox<>();
		fm_separator2 = new JSeparator();
		fm_label4 = new JLabel();
		fm_InSachenEdit = new JInfoTextField();
		fm_label5 = new JLabel();
		fm_IhrZeichenEdit = new JInfoTextField();
		// One CellConstraints instance serves the FormLayout placements; only panel1 uses it.
		CellConstraints cc = new CellConstraints();

		// With layout insets 0, this empty border gives the only 12-pixel margin above and below
		// the content.
		setBorder(new EmptyBorder(12, 0, 12, 0));
		setName("this");
		// Columns 0 and 3 are fixed 24-pixel margins, and the content uses column 1 (labels, grow
		// 40) and column 2 (fields, 216 wide, grow 50). The eight rows hold the explanation, a
		// separator, the two combos, a second separator and the two text fields. The last row
		// grows and takes up spare height, so the form stays at the top.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			"[24,fill]0[grow 40,fill][216,grow 50,fill][24,fill]",
			"[shrink 0,fill]0[18apt,shrink 0,center]0[24apt,shrink 0,fill]6apt[center]0[18apt,shrink 0,center]0[24apt,shrink 0,center]6apt[24apt,shrink 0,center][grow,fill]"));

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// A single column of 200 dialog units that grows with the panel and a top-aligned row
			// of preferred height. cc.xy(1, 1) addresses that cell, because FormLayout counts from
			// 1.
			fm_panel1.setLayout(new FormLayout(
				"200dlu:grow",
				"top:pref"));

			//---- label3 ----
			fm_label3.setText("<html><p style=\"color:#444444;font-size:1em;\">Der neue Kontakt ist noch nicht an der zur Mail gehörenden Akte beteiligt.</p>\n<p style=\"color:#444444;font-size:1em;margin-top:6px;\">Bitte entscheiden Sie, ob der neue Kontakt an der Akte beteiligt werden soll. Wählen Sie die Art der Beteiligung sowie - bei einer Unterbeteiligung - die bereits vorhandene Person aus, an der der Kontakt beteiligt werden soll. </p></html>");
			fm_label3.setName("label3");
			fm_panel1.add(fm_label3, cc.xy(1, 1));
		}
		// "cell 1 0 2 1" spans columns 1 and 2, so the explanation runs across both the label and
		// field columns, as the two separators do.
		add(fm_panel1, "cell 1 0 2 1");

		//---- separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, "cell 1 1 2 1");

		//---- label2 ----
		fm_label2.setText("Beteiligen an:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 1 2");

		//---- VerknuepfenMitCombo ----
		fm_VerknuepfenMitCombo.setToolTipText("<html>W\u00e4hlen Sie aus, womit die Person<br />verkn\u00fcpft werden soll.</html>");
		fm_VerknuepfenMitCombo.setName("VerknuepfenMitCombo");
		add(fm_VerknuepfenMitCombo, "cell 2 2");

		//---- label1 ----
		fm_label1.setText("Beteiligen als:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 1 3");

		//---- VerknuepfenAlsCombo ----
		fm_VerknuepfenAlsCombo.setToolTipText("<html>W\u00e4hlen Sie die Beteiligungsart, mit<br />der die Person verkn\u00fcpft werden soll.</html>");
		fm_VerknuepfenAlsCombo.setName("VerknuepfenAlsCombo");
		add(fm_VerknuepfenAlsCombo, "cell 2 3");

		//---- separator2 ----
		fm_separator2.setName("separator2");
		add(fm_separator2, "cell 1 4 2 1");

		//---- label4 ----
		fm_label4.setText("In Sachen:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 1 5");

		//---- InSachenEdit ----
		fm_InSachenEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
		fm_InSachenEdit.setInfoText(" (optional)");
		fm_InSachenEdit.setName("InSachenEdit");
		add(fm_InSachenEdit, "cell 2 5");

		//---- label5 ----
		fm_label5.setText("Ihr Zeichen:");
		fm_label5.setName("label5");
		add(fm_label5, "cell 1 6");

		//---- IhrZeichenEdit ----
		fm_IhrZeichenEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;Ihr Zeichen&ldquo;,<br />d. h. das Zeichen der beteiligten Person.</html>");
		fm_IhrZeichenEdit.setInfoText(" (optional)");
		fm_IhrZeichenEdit.setName("IhrZeichenEdit");
		add(fm_IhrZeichenEdit, "cell 2 6");
	}


}
