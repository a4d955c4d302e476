/*
 * Supplies only a fixed page title; all other behavior comes from Ui_KanzleidatenInfoPage.
 */
package de.zenlatro.gui.fenster.pages;

public class KanzleidatenInfoPage extends Ui_KanzleidatenInfoPage
{
	@Override
	public String GetTitel() {
		return "Systemdaten übernehmen.";
	}
}
