/*
 * Builds a page with two large buttons stacked in a centre column, one to create a new person and
 * one to pick an existing one, with spacer rows and columns around them; it attaches no actions.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.ImageIcon;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PersonNeuOderAuswahlPage
	extends SwingMyPage
{
	CommandLineButton fm_PersonNeuButton;
	CommandLineButton fm_PersonAuswahlButton;

	public Ui_PersonNeuOderAuswahlPage()
	{
		initComponents();
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
	private void initComponents() {
		// Both buttons load the same classpath icon; if that resource is missing, getResource
		// returns null, building the ImageIcon fails and the constructor throws.
		fm_PersonNeuButton = new CommandLineButton();
		fm_PersonAuswahlButton = new CommandLineButton();

		//======== this ========
		setBorder(null);
		setName("this");
		// All three columns share grow weight 20, so extra width is split evenly and the button
		// column stays in the middle. Among the rows, 0 and 4 grow with weight 100 and row 2 with
		// 30: 230 spare units become 100 above, 30 between and 100 below the buttons.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			"0[28apt,grow 20,fill]0[461apt,grow 20,fill]0[28apt,grow 20,fill]0",
			"0[26apt,grow,fill]0[89apt:n,fill]0[51apt,grow 30,fill]0[89apt:n,shrink 0,fill]0[51apt,grow,fill]0"));

		//---- fm_PersonNeuButton ----
		fm_PersonNeuButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_PersonNeuButton.setZenlatroStyleOnly(false);
		fm_PersonNeuButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Person neu anlegen</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Die Person wird neu angelegt. Es wird vorsorglich \u00fcberpr\u00fcft, ob eine namensgleiche Person bereits vorhanden ist.</p></body></html> ");
		fm_PersonNeuButton.setName("PersonNeuButton");
		add(fm_PersonNeuButton, "cell 1 1");

		//---- fm_PersonAuswahlButton ----
		fm_PersonAuswahlButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_PersonAuswahlButton.setZenlatroStyleOnly(false);
		fm_PersonAuswahlButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Vorhandene Person ausw\u00e4hlen</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Die Person wird aus dem vorhandenen Datenpool ausgew\u00e4hlt.</p></body></html>");
		fm_PersonAuswahlButton.setName("PersonAuswahlButton");
		add(fm_PersonAuswahlButton, "cell 1 3");
	}// </editor-fold>//GEN-END:initComponents
}
