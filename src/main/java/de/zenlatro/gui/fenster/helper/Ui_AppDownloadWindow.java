/*
 * Builds a dialog that shows an app's ID, an indeterminate download progress bar, its title,
 * version, publisher and signature status, with a "Später" and a "Jetzt ausführen" button at the
 * bottom. The content pane is a two-column MigLayout grid with nine rows: labels sit in column 0,
 * values in column 1, and the separators and the button panel span both columns. The constructor
 * parents the dialog on the window that SwingDialogHelper reports as current, builds and packs the
 * components, and then makes "Jetzt ausführen" the default button. The fields are package-visible
 * so code in the same package can fill the labels and attach actions.
 */
package de.zenlatro.gui.fenster.helper;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public class Ui_AppDownloadWindow extends JDialog {
	
	/**
	 * initComponents must run before setDefaultButton, because fm_JetztButton is still null until
	 * it has been created there.
	 */
	public Ui_AppDownloadWindow() {
		super(SwingDialogHelper.GetCurrentParentWindow());
		initComponents();
		getRootPane().setDefaultButton(fm_JetztButton);
	}

	/**
	 * Every component is instantiated first and only then configured and added, so the layout
	 * block can refer to any of them in any order.
	 */
	private void initComponents() {
		fm_label1 = new JLabel();
		fm_IDLabel = new JLabel();
		fm_label7 = new JLabel();
		fm_progressbar = new JProgressBar();
		fm_separator1 = new JSeparator();
		fm_TitelHinweisLabel = new JLabel();
		fm_panel2 = new JPanel();
		fm_TItelLabel = new JLabel();
		fm_label2 = new JLabel();
		fm_VersionLabel = new JLabel();
		fm_label4 = new JLabel();
		fm_HerausgeberLabel = new JLabel();
		fm_label8 = new JLabel();
		fm_SigCheckLabel = new JLabel();
		fm_separator2 = new JSeparator();
		fm_panel1 = new JPanel();
		fm_SpaeterButton = new JButton();
		fm_JetztButton = new JButton();
		fm_hinweis = new JLabel();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		{
			// Stops the user from shrinking the dialog below 200 by 120 pixels; pack below still
			// sizes it to its content.
			setMinimumSize(new Dimension(200, 120));
			setTitle("App Downlaod");
			setName("this");
			Container contentPane = getContentPane();
			// "insets 0" leaves the outer margins to the 12apt gaps in the column and row specs,
			// and hidemode 3 lets a hidden component give up its space so its row or column
			// collapses. Column 1 is at least 250apt wide and takes any extra width. Rows 2 and 7
			// are 12apt tall with 3apt gaps around them and hold the separators.
			contentPane.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[shrink 0,fill]" +
				"12apt[250apt,grow,shrink 0,fill]" +
				"12apt",
				// rows
				"12apt[shrink 0,center]" +
				"0[24apt,shrink 0]" +
				"3apt[12apt,center]" +
				"3apt[]" +
				"0[]" +
				"0[shrink 0]" +
				"0[]" +
				"3apt[12apt,shrink 0,center]" +
				"3apt[shrink 0]" +
				"12apt"));

			//---- fm_label1 ----
			fm_label1.setText("App ID:");
			fm_label1.setName("label1");
			contentPane.add(fm_label1, "cell 0 0");

			//---- fm_IDLabel ----
			fm_IDLabel.setText("3001008");
			fm_IDLabel.setName("IDLabel");
			contentPane.add(fm_IDLabel, "cell 1 0");

			//---- fm_label7 ----
			fm_label7.setText("Download:");
			fm_label7.setName("label7");
			contentPane.add(fm_label7, "cell 0 1");

			//---- fm_progressbar ----
			fm_progressbar.setIndeterminate(true);
			// An indeterminate bar animates without a percentage, so it needs no progress updates
			// while the download runs.
			fm_progressbar.setName("progressbar");
			contentPane.add(fm_progressbar, "cell 1 1");

			//---- fm_separator1 ----
			fm_separator1.setName("separator1");
			// "cell 0 2 2 1" places the separator at column 0, row 2 and spans it across both
			// columns.
			contentPane.add(fm_separator1, "cell 0 2 2 1");

			//---- fm_TitelHinweisLabel ----
			fm_TitelHinweisLabel.setText("Titel:");
			fm_TitelHinweisLabel.setName("TitelHinweisLabel");
			contentPane.add(fm_TitelHinweisLabel, "cell 0 3");

			//======== fm_panel2 ========
			{
				fm_panel2.setName("panel2");
				// The title label is wrapped in a one-cell FormLayout panel whose single column
				// starts at 100px and grows, so the long title follows the width of column 1.
				fm_panel2.setLayout(new FormLayout(
					"100px:grow",
					"pref"));

				//---- fm_TItelLabel ----
				fm_TItelLabel.setText("L\u00f6schen der Hinweise auf den Akten unter Ber\u00fccksichtung der Farbe des Aktendeckels");
				fm_TItelLabel.setName("TItelLabel");
				fm_panel2.add(fm_TItelLabel, cc.xy(1, 1));
			}
			contentPane.add(fm_panel2, "cell 1 3");

			//---- fm_label2 ----
			fm_label2.setText("Version:");
			fm_label2.setName("label2");
			contentPane.add(fm_label2, "cell 0 4");

			//---- fm_VersionLabel ----
			fm_VersionLabel.setText("-");
			fm_VersionLabel.setName("VersionLabel");
			contentPane.add(fm_VersionLabel, "cell 1 4");

			//---- fm_label4 ----
			fm_label4.setText("Herausgeber:");
			fm_label4.setName("label4");
			contentPane.add(fm_label4, "cell 0 5");

			//---- fm_HerausgeberLabel ----
			fm_HerausgeberLabel.setText("Musterverlag / Erika Mustermann");
			fm_HerausgeberLabel.setName("HerausgeberLabel");
			contentPane.add(fm_HerausgeberLabel, "cell 1 5");

			//---- fm_label8 ----
			fm_label8.setText("Signatur:");
			fm_label8.setName("label8");
			contentPane.add(fm_label8, "cell 0 6");

			//---- fm_SigCheckLabel ----
			fm_SigCheckLabel.setText("erfolgreich gepr\u00fcft");
			fm_SigCheckLabel.setName("SigCheckLabel");
			contentPane.add(fm_SigCheckLabel, "cell 1 6");

			//---- fm_separator2 ----
			fm_separator2.setName("separator2");
			contentPane.add(fm_separator2, "cell 0 7 2 1");

			//======== fm_panel1 ========
			{
				fm_panel1.setName("panel1");
				// Of the three columns only the middle one grows and stays empty, which pushes
				// "Später" to the left edge and "Jetzt ausführen" to the right edge.
				fm_panel1.setLayout(new MigLayout(
					"hidemode 3",
					// columns
					"0[fill]" +
					"0[grow,fill]" +
					"0[fill]" +
					"0",
					// rows
					"0[shrink 0]" +
					"0"));

				//---- fm_SpaeterButton ----
				fm_SpaeterButton.setText("Sp\u00e4ter");
				fm_SpaeterButton.setName("SpaeterButton");
				fm_panel1.add(fm_SpaeterButton, "cell 0 0");

				//---- fm_JetztButton ----
				fm_JetztButton.setText("Jetzt ausf\u00fchren");
				fm_JetztButton.setName("JetztButton");
				fm_panel1.add(fm_JetztButton, "cell 2 0");
			}
			// The button panel spans both columns of row 8, so it takes the full dialog width.
			contentPane.add(fm_panel1, "cell 0 8 2 1");
			// pack must come after every add so the size fits the final content.
			// setLocationRelativeTo runs after pack so the dialog is centred using its real size.
			pack();
			setLocationRelativeTo(getOwner());
		}

		//---- fm_hinweis ----
		fm_hinweis.setText("<html><p style=\"margin:0;font-size:1.2em;color:666666; \">%s</p></html>");
		fm_hinweis.setAutoscrolls(true);
		fm_hinweis.setName("hinweis");
	}

	JLabel fm_label1;
	JLabel fm_IDLabel;
	JLabel fm_label7;
	JProgressBar fm_progressbar;
	JSeparator fm_separator1;
	JLabel fm_TitelHinweisLabel;
	JPanel fm_panel2;
	JLabel fm_TItelLabel;
	JLabel fm_label2;
	JLabel fm_VersionLabel;
	JLabel fm_label4;
	JLabel fm_HerausgeberLabel;
	JLabel fm_label8;
	JLabel fm_SigCheckLabel;
	JSeparator fm_separator2;
	JPanel fm_panel1;
	JButton fm_SpaeterButton;
	JButton fm_JetztButton;
	JLabel fm_hinweis;
}
