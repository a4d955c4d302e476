/*
 * Builds a three-row selection form for Geschäftsjahr, Bearbeiter and Referat, each a label with
 * an empty combo box that carries an HTML tooltip. Growing margin columns in a JGoodies FormLayout
 * keep the form centred. The constructor only runs initComponents. Items, selection and listeners
 * are left to other code, which reaches them through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public abstract class Ui_BearbeiterReferatAuswahlPage extends SwingMyPage
{
	/**
	 * Constructor.
	 */
	public Ui_BearbeiterReferatAuswahlPage()
	{
		this.initComponents();
	}

	/**
	 * Initializes all components.
	 */
	private void initComponents()
	{
		this.fm_label2 = new JLabel();
		this.fm_GeschaeftsjahrCombo = new JComboBox<>();
		this.fm_label3 = new JLabel();
		this.fm_BearbeiterCombo = new JComboBox<>();
		this.fm_label4 = new JLabel();
		this.fm_ReferatCombo = new JComboBox<>();
		final CellConstraints cc = new CellConstraints();

		//======== this ========
		this.setBorder(new EmptyBorder(18, 0, 18, 0));
		this.setName("this"); //$NON-NLS-1$
		// Columns 1 and 9 are margins with weight 1 and combo column 7 has weight 0.4, so 240
		// spare pixels go 100, 40 and 100 and the form stays centred. Column 5 is a fixed 12dlu
		// space between labels and combos. Rows 3, 5 and 7 hold the pairs. Row 4 is a 12dlu spacer
		// that sets the year apart, row 6 is only a line gap, and empty rows 1 and 9 add at least
		// 12dlu above and below.
		this.setLayout(new FormLayout(
				"[12dlu,default]:grow, $lcgap, [60dlu,pref], $lcgap, 12dlu, $lcgap, [100dlu,pref]:grow(0.4), $lcgap, [12dlu,default]:grow", //$NON-NLS-1$
				"fill:[12dlu,default], $lgap, fill:[12dlu,default], fill:12dlu, 2*(fill:[12dlu,default], $lgap), fill:[12dlu,default]")); //$NON-NLS-1$

		//---- fm_label2 ----
		this.fm_label2.setText("Geschäftsjahr:"); //$NON-NLS-1$
		this.fm_label2.setName("label2"); //$NON-NLS-1$
		this.add(this.fm_label2, cc.xy(3, 3));

		//---- fm_GeschaeftsjahrCombo ----
		this.fm_GeschaeftsjahrCombo.setToolTipText("<html><p>Wählen Sie das Geschäftsjahr aus.<br />Wenn es die Auswahl zulässt,<br />können Sie alternativ alle<br /> Geschäftsjahre dieser Kanzlei auswählen.<p></html>"); //$NON-NLS-1$
		this.fm_GeschaeftsjahrCombo.setName("GeschaeftsjahrCombo"); //$NON-NLS-1$
		this.add(this.fm_GeschaeftsjahrCombo, cc.xy(7, 3));

		//---- fm_label3 ----
		this.fm_label3.setText("Bearbeiter:"); //$NON-NLS-1$
		this.fm_label3.setName("label3"); //$NON-NLS-1$
		this.add(this.fm_label3, cc.xy(3, 5));

		//---- fm_BearbeiterCombo ----
		this.fm_BearbeiterCombo.setToolTipText("<html><p>Wählen Sie bitte den Bearbeiter aus.<br />Wenn die Suche über alle Bearbeiter<br />erfolgen soll, wählen Sie bitte &bdquo;Alle ...&ldquo;.</p></html>"); //$NON-NLS-1$
		this.fm_BearbeiterCombo.setName("BearbeiterCombo"); //$NON-NLS-1$
		this.add(this.fm_BearbeiterCombo, cc.xy(7, 5));

		//---- fm_label4 ----
		this.fm_label4.setText("Referat:"); //$NON-NLS-1$
		this.fm_label4.setName("label4"); //$NON-NLS-1$
		this.add(this.fm_label4, cc.xy(3, 7));

		//---- fm_ReferatCombo ----
		this.fm_ReferatCombo.setToolTipText("<html><p>Wählen Sie bitte ein eventuell gewünschtes<br /> Referat oder wählen Sie &bdquo;Alle...&ldquo;.</p></html>"); //$NON-NLS-1$
		this.fm_ReferatCombo.setName("ReferatCombo"); //$NON-NLS-1$
		this.add(this.fm_ReferatCombo, cc.xy(7, 7));
	}

	/* Fields */
	JLabel fm_label2;

	JComboBox fm_GeschaeftsjahrCombo;

	JLabel fm_label3;

	JComboBox fm_BearbeiterCombo;

	JLabel fm_label4;

	JComboBox fm_ReferatCombo;
}
