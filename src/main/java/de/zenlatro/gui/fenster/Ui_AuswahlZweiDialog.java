/*
 * Lays out a borderless page with a grey hint line above two stacked, left-aligned command
 * buttons, each showing a bold blue title over a grey description. All three texts are HTML
 * templates with %s slots, and the constructor only builds and places the components.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_AuswahlZweiDialog extends SwingMyFramePage
{

	private static final long serialVersionUID = 1L;

	JLabel fm_HinweisLabel;
	CommandLineButton fm_ButtonEins;
	CommandLineButton fm_ButtonZwei;

	public Ui_AuswahlZweiDialog()
	{
		initComponents();
	}

	private void initComponents()
	{
		fm_HinweisLabel = new JLabel();
		fm_ButtonEins = new CommandLineButton();
		fm_ButtonZwei = new CommandLineButton();

		setBorder(null);
		setName("this");
		// Columns are 28apt side columns around a 391apt content column, all growing at the same
		// weight of 40. The first and last rows grow, which centres the three content rows
		// vertically; the 48apt gap separates the two buttons.
		setLayout(new MigLayout(

				"insets 0,hidemode 2,gap 0 0",

				// columns
				"12apt" + "[28apt,grow 40,fill]" + "[391apt,grow 40,fill]" + "[28apt,grow 40,fill]" + "12apt",

				// rows
				"12apt" + "[20apt,grow]" + "0" + "[shrink 0,center]" + "12apt" + "[shrink 0,fill]" + "48apt" + "[shrink 0,center]" + "0"
						+ "[20apt,grow,center]" + "12apt"));

		// ======== HinweisLabel ========
		fm_HinweisLabel.setText("<html><p style=\"margin:0;font-size:1.0em;color:#666666;\">%s</p></html>");
		fm_HinweisLabel.setName("HinweisLabel");
		// All three components sit in the middle column, in rows 1 to 3.
		add(fm_HinweisLabel, "cell 1 1");

		// ======== ButtonEins ========
		fm_ButtonEins.setText(
				"<html><body><p style=\"margin:0;font-weight:bold;font-size:1.2em;color:#246Dbf;\">%s</p><p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">%s</p></body></html>");
		fm_ButtonEins.setIcon(null);
		fm_ButtonEins.setHorizontalAlignment(SwingConstants.LEFT);
		fm_ButtonEins.setZenlatroStyleOnly(false);
		// Only the first button gets the 15 arc and vertical insets of 9; the second button keeps
		// the default arc and uses 12 on every side.
		fm_ButtonEins.setInsets(new java.awt.Insets(9, 12, 9, 12));
		fm_ButtonEins.setArc(15.0f);
		fm_ButtonEins.setVerticalAlignment(SwingConstants.TOP);
		fm_ButtonEins.setName("ButtonEins");
		add(fm_ButtonEins, "cell 1 2");

		// ======== ButtonZwei ========
		fm_ButtonZwei.setText(
				"<html><body><p style=\"margin:0;font-weight:bold;font-size:1.2em;color:#246Dbf;\">%s</p><p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">%s</p></body></html>");
		fm_ButtonZwei.setHorizontalAlignment(SwingConstants.LEFT);
		fm_ButtonZwei.setIcon(null);
		fm_ButtonZwei.setZenlatroStyleOnly(false);
		fm_ButtonZwei.setVerticalAlignment(SwingConstants.TOP);
		fm_ButtonZwei.setInsets(new java.awt.Insets(12, 12, 12, 12));
		fm_ButtonZwei.setName("ButtonZwei");
		add(fm_ButtonZwei, "cell 1 3");
	}
}
