/*
 * Shows the series appointments as HTML text on a wizard page with the title 'Termine anlegen.'.
 */
package de.zenlatro.gui.fenster.pages;

public class SerienterminAnsichtPage extends Ui_SerienterminAnsichtPage
{
	private static final long serialVersionUID = 1L;

	public void SetTerminAnsicht(String htmlAnsicht)
	{ fm_TermineBrowserText.setText(htmlAnsicht); }
	
	public void SetAnsichtToolTip(String tooltip)
	{  }
	
	@Override
	public String GetTitel()
	{ return "Termine anlegen."; }
}
