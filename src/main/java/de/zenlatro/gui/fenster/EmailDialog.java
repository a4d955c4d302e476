/*
 * Wraps a single PersonEmailPage in a dialog with help settings. Each public method forwards to
 * that page, which holds the logic for loading from and writing to IObjectInfo or EmailDTO.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.PersonEmailPage;
import de.zenlatro.swing.widget.base.SwingMyDialog;

import persistent.IObjectInfo;
import persistent.dto.EmailDTO;

public class EmailDialog extends SwingMyDialog {

	protected PersonEmailPage m_emailPage = new PersonEmailPage();

	public EmailDialog() {
		SetFrameTitel("Mail bearbeiten");
		InstallPage(m_emailPage);
		m_hilfe.SetHilfeParam("Hilfe zu 'Mailkonten'", "Hilfestellung zum Anlegen und Bearbeiten von Mailkonten einer Person.", "Person.email", m_hilfeButton);
	}

	public void SetEmailInfo(IObjectInfo emailinfo) {
		m_emailPage.SetEmailInfo(emailinfo);
	}

	public void SetEmail(EmailDTO dto) {
		m_emailPage.SetEmail(dto);
	}

	/**
	 * Writes the page's values into the given info object. Exceptions from the page propagate to
	 * the caller.
	 */
	public void GetEmailInfo(IObjectInfo oObjectInfo) throws Exception {
		m_emailPage.GetEmailInfo(oObjectInfo);
	}

	@Override
    public EmailDialog SetContentNew() {
		m_emailPage.SetContentNew();
		return null;
	}

	public void ReadEmail(EmailDTO dto) {
		m_emailPage.ReadEmail(dto);
	}
}
