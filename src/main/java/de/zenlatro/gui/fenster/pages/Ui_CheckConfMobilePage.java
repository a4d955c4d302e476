/*
 * Builds a status page showing the data directory, the database number and the count of
 * checked-out Akten, with a progress bar and a progress text below them. The constructor runs
 * initComponents once to create the labels, set the MigLayout grid and place each component by
 * cell. The package-private fields let subclasses in this package update the values.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

/**
 * UI class for page "CheckConfMobilePage".
 */
public abstract class Ui_CheckConfMobilePage extends SwingMyPage
{
	public Ui_CheckConfMobilePage() {
		initComponents();
	}

	private void initComponents() {
		fm_TodoLabel = new JLabel();
		fm_label6 = new JLabel();
		fm_VerzeichnisLabel = new JLabel();
		fm_label2 = new JLabel();
		fm_DBNummerLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_AnzahlAktenLabel = new JLabel();
		fm_Progress = new JProgressBar();
		fm_ProgressText = new JLabel();

		//======== this ========
		setBorder(null);
		setName("this");
		// Rows 0 and 8 grow and every other row is fixed, so the block stays vertically centred.
		// Row 5 holds no component and acts as a 24apt spacer before the progress bar. Column 1 is
		// sized in pixels (294); the other sizes are in apt.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"24apt" +
			"[120apt,shrink 0,fill]" +
			"6apt" +
			"[294,grow,fill]" +
			"24apt",
			// rows
			"[grow,fill]" +
			"[42apt,shrink 0,center]" +
			"6apt" +
			"[18apt,center]" +
			"6apt" +
			"[18apt,shrink 0,fill]" +
			"6apt" +
			"[18apt,shrink 0,fill]" +
			"[24apt,shrink 0,center]" +
			"[30apt,shrink 0,fill]" +
			"[30apt,shrink 0,center]" +
			"[grow,center]"));

		//---- TodoLabel ----
		fm_TodoLabel.setText("<html><p style=\"color:#444444\">%s</p></html>");
		fm_TodoLabel.setName("TodoLabel");
		// Spans both content columns, as do the progress bar and its text in rows 6 and 7.
		add(fm_TodoLabel, "cell 0 1 2 1");

		//---- label6 ----
		fm_label6.setText("Datenverzeichnis:");
		fm_label6.setName("label6");
		add(fm_label6, "cell 0 2");

		//---- VerzeichnisLabel ----
		fm_VerzeichnisLabel.setText("text");
		fm_VerzeichnisLabel.setName("VerzeichnisLabel");
		add(fm_VerzeichnisLabel, "cell 1 2");

		//---- label2 ----
		fm_label2.setText("Datenbanknummer:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 3");

		//---- DBNummerLabel ----
		fm_DBNummerLabel.setText("text");
		fm_DBNummerLabel.setName("DBNummerLabel");
		add(fm_DBNummerLabel, "cell 1 3");

		//---- label1 ----
		fm_label1.setText("Ausgecheckte Akten:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 4");

		//---- AnzahlAktenLabel ----
		fm_AnzahlAktenLabel.setText("text");
		fm_AnzahlAktenLabel.setName("AnzahlAktenLabel");
		add(fm_AnzahlAktenLabel, "cell 1 4");

		//---- Progress ----
		fm_Progress.setName("Progress");
		add(fm_Progress, "cell 0 6 2 1");

		//---- ProgressText ----
		fm_ProgressText.setText("<html><p style=\"margin:0;font-size:0.9em;color:#444444;\">%s</p></html>");
		fm_ProgressText.setName("ProgressText");
		add(fm_ProgressText, "cell 0 7 2 1");
	}

	/**
	 * Its HTML text carries a %s format specifier, so it reads as intended only once formatted;
	 * unformatted, the %s shows literally.
	 */
	JLabel fm_TodoLabel;
	JLabel fm_label6;
	JLabel fm_VerzeichnisLabel;
	JLabel fm_label2;
	JLabel fm_DBNummerLabel;
	JLabel fm_label1;
	JLabel fm_AnzahlAktenLabel;
	JProgressBar fm_Progress;
	/**
	 * Like fm_TodoLabel, its HTML text holds a %s format specifier that appears literally until
	 * formatted.
	 */
	JLabel fm_ProgressText;
}
