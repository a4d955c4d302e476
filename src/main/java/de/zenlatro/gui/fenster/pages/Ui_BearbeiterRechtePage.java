/*
 * Lays out a grid of labelled combo boxes, one per area such as System, Akten, Fristen or Buchen,
 * two label-and-combo pairs to a row, with three separators splitting the grid into four groups.
 * The constructor only calls initComponents, which creates every component and then adds each one
 * to a single MigLayout grid by cell position. No items, selections or listeners are set here. The
 * class is abstract, and other code reaches the combos through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BearbeiterRechtePage extends SwingMyPage
{
	/**
	 * Constructor.
	 */
	public Ui_BearbeiterRechtePage()
	{
		initComponents();
	}

	/**
	 * Initializes all components.
	 */
	private void initComponents()
	{
		// Only the cell strings passed to add decide where each component appears, not the order
		// of creation.
		fm_SystemText = new JLabel();
		fm_SystemCombo = new JComboBox<>();
		fm_BackupText = new JLabel();
		fm_BackupCombo = new JComboBox<>();
		fm_separator1 = new JSeparator();
		fm_label3 = new JLabel();
		fm_AktenCombo = new JComboBox<>();
		fm_label6 = new JLabel();
		fm_PersonCombo = new JComboBox<>();
		fm_label4 = new JLabel();
		fm_OrdnerCombo = new JComboBox<>();
		fm_separator2 = new JSeparator();
		fm_label7 = new JLabel();
		fm_FristenCombo = new JComboBox<>();
		fm_label13 = new JLabel();
		fm_WvCombo = new JComboBox<>();
		fm_label8 = new JLabel();
		fm_TerminCombo = new JComboBox<>();
		fm_label14 = new JLabel();
		fm_VermerkCombo = new JComboBox<>();
		fm_label9 = new JLabel();
		fm_AufgabenCombo = new JComboBox<>();
		fm_label12 = new JLabel();
		fm_DokumentCombo = new JComboBox<>();
		fm_separator3 = new JSeparator();
		fm_label10 = new JLabel();
		fm_ForderungCombo = new JComboBox<>();
		fm_label16 = new JLabel();
		fm_BuchenCombo = new JComboBox<>();
		fm_label15 = new JLabel();
		fm_InstanzCombo = new JComboBox<>();
		fm_label11 = new JLabel();
		fm_AuswertungCombo = new JComboBox<>();

		// ======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this"); //$NON-NLS-1$
		// Columns are an 84apt label, a growing combo, an empty 24apt column between the two
		// pairs, a 54apt label and another growing combo. Both combo columns grow with weight 50,
		// so 100 spare pixels go 50 to each and the two halves stay even. Rows run from 0 to 11.
		// The 18apt rows 1, 4 and 8 hold the separators, with zero gaps so each line sits midway
		// between groups. The other content rows are 24apt, and empty row 11 grows to absorb spare
		// height, which keeps the grid at the top.
		setLayout(new MigLayout(
				"insets 0,hidemode 3", //$NON-NLS-1$
				"[84apt,shrink 0,fill]6apt[120apt,grow 50,fill][24apt,fill][54apt,shrink 0,fill]6apt[120apt,grow 50,fill]", //$NON-NLS-1$
				"[24apt,shrink 0,fill]0[18apt,shrink 0,center]0[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]0[18apt,shrink 0,center]0[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]0[18apt,shrink 0,center]0[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill][grow,fill]")); //$NON-NLS-1$

		// ---- fm_SystemText ----
		fm_SystemText.setText("System:"); //$NON-NLS-1$
		fm_SystemText.setName("SystemText"); //$NON-NLS-1$
		// Each add gives "cell column row", and a label and its combo share a row in adjacent
		// columns.
		add(fm_SystemText, "cell 0 0"); //$NON-NLS-1$

		// ---- fm_SystemCombo ----
		fm_SystemCombo.setName("SystemCombo"); //$NON-NLS-1$
		add(fm_SystemCombo, "cell 1 0"); //$NON-NLS-1$

		// ---- fm_BackupText ----
		fm_BackupText.setText("Datensicherung:"); //$NON-NLS-1$
		fm_BackupText.setName("BackupText"); //$NON-NLS-1$
		add(fm_BackupText, "cell 3 0"); //$NON-NLS-1$

		// ---- fm_BackupCombo ----
		fm_BackupCombo.setName("BackupCombo"); //$NON-NLS-1$
		add(fm_BackupCombo, "cell 4 0"); //$NON-NLS-1$

		// ---- fm_separator1 ----
		fm_separator1.setName("separator1"); //$NON-NLS-1$
		// A span of 5 columns stretches the separator across both pairs and the gap column.
		add(fm_separator1, "cell 0 1 5 1"); //$NON-NLS-1$

		// ---- fm_label3 ----
		fm_label3.setText("Akten:"); //$NON-NLS-1$
		fm_label3.setName("label3"); //$NON-NLS-1$
		add(fm_label3, "cell 0 2"); //$NON-NLS-1$

		// ---- fm_AktenCombo ----
		fm_AktenCombo.setName("AktenCombo"); //$NON-NLS-1$
		add(fm_AktenCombo, "cell 1 2"); //$NON-NLS-1$

		// ---- fm_label6 ----
		fm_label6.setText("Personen:"); //$NON-NLS-1$
		fm_label6.setName("label6"); //$NON-NLS-1$
		add(fm_label6, "cell 3 2"); //$NON-NLS-1$

		// ---- fm_PersonCombo ----
		fm_PersonCombo.setName("PersonCombo"); //$NON-NLS-1$
		add(fm_PersonCombo, "cell 4 2"); //$NON-NLS-1$

		// ---- fm_label4 ----
		fm_label4.setText("Ordner:"); //$NON-NLS-1$
		fm_label4.setName("label4"); //$NON-NLS-1$
		add(fm_label4, "cell 0 3"); //$NON-NLS-1$

		// ---- fm_OrdnerCombo ----
		fm_OrdnerCombo.setName("OrdnerCombo"); //$NON-NLS-1$
		// Row 3 has only the left pair, so columns 3 and 4 stay empty there.
		add(fm_OrdnerCombo, "cell 1 3"); //$NON-NLS-1$

		// ---- fm_separator2 ----
		fm_separator2.setName("separator2"); //$NON-NLS-1$
		add(fm_separator2, "cell 0 4 5 1"); //$NON-NLS-1$

		// ---- fm_label7 ----
		fm_label7.setText("Fristen:"); //$NON-NLS-1$
		fm_label7.setName("label7"); //$NON-NLS-1$
		add(fm_label7, "cell 0 5"); //$NON-NLS-1$

		// ---- fm_FristenCombo ----
		fm_FristenCombo.setName("FristenCombo"); //$NON-NLS-1$
		add(fm_FristenCombo, "cell 1 5"); //$NON-NLS-1$

		// ---- fm_label13 ----
		fm_label13.setText("Wiedervorlagen:"); //$NON-NLS-1$
		fm_label13.setName("label13"); //$NON-NLS-1$
		add(fm_label13, "cell 3 5"); //$NON-NLS-1$

		// ---- fm_WvCombo ----
		fm_WvCombo.setName("WvCombo"); //$NON-NLS-1$
		add(fm_WvCombo, "cell 4 5"); //$NON-NLS-1$

		// ---- fm_label8 ----
		fm_label8.setText("Termine:"); //$NON-NLS-1$
		fm_label8.setName("label8"); //$NON-NLS-1$
		add(fm_label8, "cell 0 6"); //$NON-NLS-1$

		// ---- fm_TerminCombo ----
		fm_TerminCombo.setName("TerminCombo"); //$NON-NLS-1$
		add(fm_TerminCombo, "cell 1 6"); //$NON-NLS-1$

		// ---- fm_label14 ----
		fm_label14.setText("Vermerke:"); //$NON-NLS-1$
		fm_label14.setName("label14"); //$NON-NLS-1$
		add(fm_label14, "cell 3 6"); //$NON-NLS-1$

		// ---- fm_VermerkCombo ----
		fm_VermerkCombo.setName("VermerkCombo"); //$NON-NLS-1$
		add(fm_VermerkCombo, "cell 4 6"); //$NON-NLS-1$

		// ---- fm_label9 ----
		fm_label9.setText("Aufgaben:"); //$NON-NLS-1$
		fm_label9.setName("label9"); //$NON-NLS-1$
		add(fm_label9, "cell 0 7"); //$NON-NLS-1$

		// ---- fm_AufgabenCombo ----
		fm_AufgabenCombo.setName("AufgabenCombo"); //$NON-NLS-1$
		add(fm_AufgabenCombo, "cell 1 7"); //$NON-NLS-1$

		// ---- fm_label12 ----
		fm_label12.setText("Dokumente:"); //$NON-NLS-1$
		fm_label12.setName("label12"); //$NON-NLS-1$
		add(fm_label12, "cell 3 7"); //$NON-NLS-1$

		// ---- fm_DokumentCombo ----
		fm_DokumentCombo.setName("DokumentCombo"); //$NON-NLS-1$
		add(fm_DokumentCombo, "cell 4 7"); //$NON-NLS-1$

		// ---- fm_separator3 ----
		fm_separator3.setName("separator3"); //$NON-NLS-1$
		add(fm_separator3, "cell 0 8 5 1"); //$NON-NLS-1$

		// ---- fm_label10 ----
		fm_label10.setText("Forderungen:"); //$NON-NLS-1$
		fm_label10.setName("label10"); //$NON-NLS-1$
		add(fm_label10, "cell 0 9"); //$NON-NLS-1$

		// ---- fm_ForderungCombo ----
		fm_ForderungCombo.setName("ForderungCombo"); //$NON-NLS-1$
		add(fm_ForderungCombo, "cell 1 9"); //$NON-NLS-1$

		// ---- fm_label16 ----
		fm_label16.setText("Buchen:"); //$NON-NLS-1$
		fm_label16.setName("label16"); //$NON-NLS-1$
		add(fm_label16, "cell 3 9"); //$NON-NLS-1$

		// ---- fm_BuchenCombo ----
		fm_BuchenCombo.setName("BuchenCombo"); //$NON-NLS-1$
		add(fm_BuchenCombo, "cell 4 9"); //$NON-NLS-1$

		// ---- fm_label15 ----
		fm_label15.setText("Verfahren:"); //$NON-NLS-1$
		// Label field numbers do not follow their text or their combo's name: fm_label15 reads
		// Verfahren and pairs with fm_InstanzCombo, and fm_label16 reads Buchen. Pair labels with
		// combos by cell, not by number.
		fm_label15.setName("label15"); //$NON-NLS-1$
		add(fm_label15, "cell 0 10"); //$NON-NLS-1$

		// ---- fm_InstanzCombo ----
		fm_InstanzCombo.setName("InstanzCombo"); //$NON-NLS-1$
		add(fm_InstanzCombo, "cell 1 10"); //$NON-NLS-1$

		// ---- fm_label11 ----
		fm_label11.setText("Auswertung:"); //$NON-NLS-1$
		fm_label11.setName("label11"); //$NON-NLS-1$
		add(fm_label11, "cell 3 10"); //$NON-NLS-1$

		// ---- fm_AuswertungCombo ----
		fm_AuswertungCombo.setName("AuswertungCombo"); //$NON-NLS-1$
		add(fm_AuswertungCombo, "cell 4 10"); //$NON-NLS-1$
	}

	/* Fields */
	JLabel fm_SystemText;

	/**
	 * Every combo field starts with an empty model, so the code that fills a combo also defines
	 * what its items are.
	 */
	JComboBox fm_SystemCombo;

	JLabel fm_BackupText;

	JComboBox fm_BackupCombo;

	/**
	 * The three separators carry no text and only draw the group lines in rows 1, 4 and 8.
	 */
	JSeparator fm_separator1;

	JLabel fm_label3;

	JComboBox fm_AktenCombo;

	JLabel fm_label6;

	JComboBox fm_PersonCombo;

	JLabel fm_label4;

	JComboBox fm_OrdnerCombo;

	JSeparator fm_separator2;

	JLabel fm_label7;

	JComboBox fm_FristenCombo;

	JLabel fm_label13;

	JComboBox fm_WvCombo;

	JLabel fm_label8;

	JComboBox fm_TerminCombo;

	JLabel fm_label14;

	JComboBox fm_VermerkCombo;

	JLabel fm_label9;

	JComboBox fm_AufgabenCombo;

	JLabel fm_label12;

	JComboBox fm_DokumentCombo;

	JSeparator fm_separator3;

	JLabel fm_label10;

	JComboBox fm_ForderungCombo;

	JLabel fm_label16;

	JComboBox fm_BuchenCombo;

	JLabel fm_label15;

	JComboBox fm_InstanzCombo;

	JLabel fm_label11;

	JComboBox fm_AuswertungCombo;

}
