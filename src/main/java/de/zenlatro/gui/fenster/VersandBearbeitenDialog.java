/*
 * Reuses the document edit dialog for the dispatch status only: the name/status page is removed,
 * and only the dispatch status page writes into the document info.
 */
package de.zenlatro.gui.fenster;

import persistent.IObjectInfo;

public class VersandBearbeitenDialog extends DocumentBearbeitenDialog
{

	public VersandBearbeitenDialog()
	{
		super();
		SetFrameTitel("Versandstatus bearbeiten");
		RemovePage(m_nameStatusPage);

		m_hilfe.SetHilfeParam(
				"Hilfe zu 'Versand bearbeiten'",
				"Hilfestellung zum Bearbeiten des Versandstatus eines Poststücks.",
				"Dokument.status.bearbeiten",
				m_hilfeButton
				);
	}


	@Override
	public void GetDocInfo(IObjectInfo docinfo) throws Exception
	{
		// Hier nur die Versandpage auslesen
		m_versandStatusPage.GetDocInfo(docinfo);
	}
}
