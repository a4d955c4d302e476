/*
 * Offers one Import entry point taking a mail attachment parameter.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangAddParam;

public class MailContactImporter
{
	public void Import(XMailAnhangAddParam param)
	{
	}
}
