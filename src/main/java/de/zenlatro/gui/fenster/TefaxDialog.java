/*
 * Edits a single phone or fax number in a dialog that installs exactly one page, either the phone
 * page or the fax page. SetTefax picks the page from the DTO type, while SetTefaxInfo and
 * GetTefaxInfo pick it from a long field of the info object, with 0 meaning fax. ReadDto copies
 * the installed page's entries back into a DTO.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.PersonTelefaxPage;
import de.zenlatro.gui.fenster.pages.PersonTelefonPage;
import de.zenlatro.swing.widget.base.SwingMyDialog;

import persistent.IObjectInfo;
import persistent.dto.TefaxDTO;

public class TefaxDialog extends SwingMyDialog {
	/**
	 * Both pages are null until SetTelefon or SetTelefax runs; afterwards exactly one of them is
	 * set.
	 */
	protected PersonTelefonPage m_telefonPage = null;
	protected PersonTelefaxPage m_telefaxPage = null;

	public TefaxDialog() {
		m_hilfe.SetHilfeParam("Hilfe zu 'Telefon u. Telefax'",
				"Hilfestellung zum Anlegen und Bearbeiten von Telefon und Telefaxnummern",

				"Person.telefon",

				m_hilfeButton);
	}


	public void SetTefaxInfo(IObjectInfo tefaxinfo) {
		// A null info returns before any page is installed.
		if (tefaxinfo == null)
			return;
		TefaxDTO dto = (TefaxDTO) tefaxinfo.GetDTO();
		SetTefax(dto);
			

		// Seite wurde bereits durch SetTefax angelegt
		if (tefaxinfo.GetDatenLong(22400) == 0L) {
			SetFrameTitel("Telefax bearbeiten");
			m_telefaxPage.SetTelefaxInfo(tefaxinfo);
			m_telefaxPage.HideDeleteButton();
		} else {
			SetFrameTitel("Telefon bearbeiten");
			m_telefonPage.SetTelefonInfo(tefaxinfo);
		}
		
	}

	public void GetTefaxInfo(IObjectInfo tefaxinfo) throws Exception {
		// The same field value as in SetTefaxInfo must select the page, or the call reaches a page
		// that was never installed.
		if (tefaxinfo.GetDatenLong(22400) == 0L)
			m_telefaxPage.GetTelefaxInfo(tefaxinfo);
		else
			m_telefonPage.GetTelefonInfo(tefaxinfo);
	}

	public void SetTelefon() {
		// Either page counts, so after SetTelefax a call here also throws, and the dialog never
		// holds two pages.
		if (m_telefaxPage != null || m_telefonPage != null)
			throw new UnsupportedOperationException("zweimaliger Aufruf von SetTelefon");
		m_telefonPage = new PersonTelefonPage();
		InstallPage(m_telefonPage);
		m_telefonPage.SetTitel("Bitte geben Sie die neue Telefonnummer ein");
	}

	public void SetTelefax() {
		if (m_telefaxPage != null || m_telefonPage != null)
			throw new RuntimeException("zweimaliger Aufruf von SetTelefax");
		m_telefaxPage = new PersonTelefaxPage();
		InstallPage(m_telefaxPage);
		m_telefaxPage.HideDeleteButton();
		m_telefaxPage.SetTitel("Bitte geben Sie die neue Telefaxnummer ein");
	}


	public void SetTefax(TefaxDTO dto) {
		// m_typ 0 selects the fax page; any other value selects the phone page.
		if (dto.m_typ == 0)
		{
			SetTelefax();
			SetFrameTitel("Telefax bearbeiten");
			m_telefaxPage.SetFax(dto);
			m_telefaxPage.HideDeleteButton();
		} else {
			SetTelefon();
			SetFrameTitel("Telefon bearbeiten");
			m_telefonPage.SetTelefon(dto);

		}
		// OK is disabled right after the data is loaded.
		m_ok_button.SetEnabled(false);
	}


	public void ReadDto(TefaxDTO dto) {
		// The fax page is checked first. If neither page was installed, the call throws.
		if (m_telefaxPage != null)
			m_telefaxPage.ReadFax(dto);
		else if (m_telefonPage != null)
			m_telefonPage.ReadTelefon(dto);
		else
			throw new UnsupportedOperationException("ReadDTO: Telefonpage oder Telefaxpage nicht initialisiert");
	}
}
