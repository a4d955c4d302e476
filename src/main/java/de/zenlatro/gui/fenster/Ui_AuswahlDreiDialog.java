/*
 * Lays out a dialog page with a hint line above three stacked choice buttons, all in a middle
 * column whose side margins grow with the page. The hint label and each button carry HTML
 * templates with %s slots: one in the hint, and two per button for a bold heading and a gray
 * description. Nothing here fills these slots or attaches listeners, so until other code
 * substitutes them the literal %s markers are what shows.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_AuswahlDreiDialog extends SwingMyFramePage {

	JLabel fm_HinweisLabel;
	CommandLineButton fm_ButtonEins;
	CommandLineButton fm_ButtonZwei;
	CommandLineButton fm_ButtonDrei;

	public Ui_AuswahlDreiDialog() {
		initComponents();
	}

	private void initComponents() {
		fm_HinweisLabel = new JLabel();
		fm_ButtonEins = new CommandLineButton();
		fm_ButtonZwei = new CommandLineButton();
		fm_ButtonDrei = new CommandLineButton();
		//======== this ========
		{
			setBorder(null);
			setName("this");
			// All three columns have grow weight 40, so extra width is split evenly: 60apt beyond
			// their 28, 440 and 28apt sizes gives each column 20apt more. Rows 0 and 5 are
			// spacers; row 0 has grow weight 50 and row 5 the default of 100, so of 30apt spare
			// height the top gets 10apt and the bottom 20apt.
			setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				"12apt[28apt,grow 40,fill][440apt,grow 40,fill][28apt,grow 40,fill]12apt",
				"12apt[10apt,grow 50]0[51apt:n,shrink 0,center]12apt[72apt:n,shrink 0,fill]32apt[72apt:n,shrink 0,center]32apt[72apt:n,shrink 0,fill]0[30apt,grow,center]12apt"));

			//---- HinweisLabel ----
			fm_HinweisLabel.setText("<html><p style=\"margin:0;font-size:1.0em;color:#666666;\">%s</p></html>");
			fm_HinweisLabel.setName("HinweisLabel");
			add(fm_HinweisLabel, "cell 1 1");

			//---- ButtonEins ----
			fm_ButtonEins.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:1.2em;color:#246Dbf;\">%s</p><p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">%s</p></body></html>");
			fm_ButtonEins.setIcon(null);
			fm_ButtonEins.setHorizontalAlignment(SwingConstants.LEFT);
			fm_ButtonEins.setZenlatroStyleOnly(false);
			// Unlike the other two buttons, this one uses 9 instead of 12 at top and bottom and
			// sets an arc of 15; the other two set no arc here.
			fm_ButtonEins.setInsets(new Insets(9, 12, 9, 12));
			fm_ButtonEins.setArc(15F);
			fm_ButtonEins.setVerticalAlignment(SwingConstants.TOP);
			fm_ButtonEins.setName("ButtonEins");
			add(fm_ButtonEins, "cell 1 2");

			//---- ButtonZwei ----
			fm_ButtonZwei.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:1.2em;color:#246Dbf;\">%s</p><p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">%s</p></body></html>");
			fm_ButtonZwei.setHorizontalAlignment(SwingConstants.LEFT);
			fm_ButtonZwei.setIcon(null);
			fm_ButtonZwei.setZenlatroStyleOnly(false);
			fm_ButtonZwei.setVerticalAlignment(SwingConstants.TOP);
			fm_ButtonZwei.setInsets(new Insets(12, 12, 12, 12));
			fm_ButtonZwei.setName("ButtonZwei");
			add(fm_ButtonZwei, "cell 1 3");

			//---- ButtonDrei ----
			fm_ButtonDrei.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:1.2em;color:#246Dbf;\">%s</p><p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">%s</p></body></html>");
			fm_ButtonDrei.setHorizontalAlignment(SwingConstants.LEFT);
			fm_ButtonDrei.setIcon(null);
			fm_ButtonDrei.setZenlatroStyleOnly(false);
			fm_ButtonDrei.setVerticalAlignment(SwingConstants.TOP);
			fm_ButtonDrei.setInsets(new Insets(12, 12, 12, 12));
			fm_ButtonDrei.setName("ButtonDrei");
			add(fm_ButtonDrei, "cell 1 4");
		}
	}

}
