/*
 * Shows a hint dialog about setting up a mobile office: the abort button is connected to the
 * Reject slot, and the help button is bound through SwingHilfe to the topic
 * "Datenaustausch.Mobile.Kanzlei".
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.helper.SwingHilfe;

public class MobileKanzleiHinweisDialog extends Ui_MobileKanzleiHinweisDialog {

	ButtonControl    m_hilfe_button = new ButtonControl(fm_HilfeButton);
	ButtonControl    m_abbruch_button = new ButtonControl(fm_AbbruchButton);
	SwingHilfe         m_hilfe = new SwingHilfe();
	
	public MobileKanzleiHinweisDialog()
	{
		m_abbruch_button.ConnectClicked(this,"Reject");
		m_hilfe.SetHilfeParam("Hilfe zur mobilen Kanzlei",
                			  "Hilfestellung zur Einrichtung einer mobilen Kanzlei",
			                  "Datenaustausch.Mobile.Kanzlei",
			                  m_hilfe_button);
	}
}
