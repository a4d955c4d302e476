/*
 * Builds the Swing page for a person's assignment: an HTML caption, a function text field, a
 * notice about self-chosen designations and a Reset button. The page itself uses MigLayout, while
 * the caption and the notice each sit in a one-cell JGoodies FormLayout panel. The class is
 * abstract and only creates and places components, which stay package-private for code in this
 * package.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PersonZuordnungPage extends SwingMyPage {

	JPanel fm_panel1;
	JLabel fm_ZuordnungLabel;
	JLabel fm_ZuordnungText;
	JTextField fm_FunktionEdit;
	JPanel fm_panel2;
	JLabel fm_AbweichungHinweisLabel;
	JButton fm_ResetButton;

	public Ui_PersonZuordnungPage() {
		super();
		initComponents();
	}

	private void initComponents() {
		fm_panel1 = new JPanel();
		fm_ZuordnungLabel = new JLabel();
		fm_ZuordnungText = new JLabel();
		fm_FunktionEdit = new JTextField();
		fm_panel2 = new JPanel();
		fm_AbweichungHinweisLabel = new JLabel();
		fm_ResetButton = new JButton();

		// One CellConstraints instance serves both inner panels; each xy call sets it to the
		// requested cell just before the add.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// Column 1 holds the label and column 2 the field (276apt, growing), with growing spacers
		// of at least 28 pixels outside them. Rows: a growing top spacer, the caption, a 24apt
		// gap, the function row, a top-aligned notice row of at least 70apt, and a growing row
		// whose top holds the Reset button.
		setLayout(new MigLayout("insets 0,hidemode 3",
				"[28:n,grow,fill]0[92apt:n,fill][276apt,grow,fill]0[28:n,grow,fill]",
				"0[12apt,grow 50,fill]0[shrink 0,fill]24apt[center]9apt[70apt,shrink 0,top]3apt[grow,shrink 0,top]0"));

		// ======== panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new FormLayout(
					"100dlu:grow",
					"default"));

			// ---- ZuordnungLabel ----
			fm_ZuordnungLabel.setText("<html><p style=\"margin:0;\">%s</p></html>");
			// The caption text is an HTML template with a %s placeholder, and margin 0 removes the
			// paragraph's default spacing.
			fm_ZuordnungLabel.setForeground(Color.darkGray);
			fm_ZuordnungLabel.setName("ZuordnungLabel");
			fm_panel1.add(fm_ZuordnungLabel, cc.xy(1, 1));
		}
		add(fm_panel1, "cell 1 1 2 1");

		// ---- ZuordnungText ----
		fm_ZuordnungText.setText("Funktion:");
		fm_ZuordnungText.setName("ZuordnungText");
		add(fm_ZuordnungText, "cell 1 2");

		// ---- FunktionEdit ----
		fm_FunktionEdit.setToolTipText("<html>Die Funktionsbezeichnung<br />der auszuw\u00e4hlenden Person.</html>");
		fm_FunktionEdit.setEditable(true);
		fm_FunktionEdit.setName("FunktionEdit");
		add(fm_FunktionEdit, "cell 2 2");

		// ======== panel2 ========
		{
			fm_panel2.setName("panel2");
			fm_panel2.setLayout(new FormLayout(
					"100dlu:grow",
					"top:default:grow"));

			// ---- AbweichungHinweisLabel ----
			fm_AbweichungHinweisLabel.setText("<html>Bitte stellen Sie sicher, dass die selbst gew\u00e4hlte Bezeichnung f\u00fcr Schriftsatz und Mahnbescheid zul\u00e4ssig ist. </html>");
			fm_AbweichungHinweisLabel.setName("AbweichungHinweisLabel");
			fm_panel2.add(fm_AbweichungHinweisLabel, cc.xy(1, 1, CellConstraints.CENTER, CellConstraints.CENTER));
		}
		add(fm_panel2, "cell 1 3 2 1");

		// ---- ResetButton ----
		fm_ResetButton.setText("Reset");
		fm_ResetButton.setName("ResetButton");
		// growx 0 and alignx right keep the button at its preferred size on the right of column 2,
		// even though the column fills.
		add(fm_ResetButton, "cell 2 4,alignx right,growx 0");
	}
}
