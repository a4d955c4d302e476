/*
 * Checks the vCard text that VCardConverter builds from a PersonDTO. The version follows the flag
 * in LocalConfig: 3.0 before anything is set, 4.0 after SetVCard3(false), 3.0 again after
 * SetVCard3(true). An ORG line appears only for a legal form other than natural person, and the
 * legal form is added unless the name already ends with it. Each test points the local home at a
 * temp folder, and Ende restores the home read at construction.
 */
package de.zenlatro.jpa.importexport;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import persistent.dto.PersonDTO;

/** The vCard of a person (QR code, drag export) in the version chosen with the command "VCard Version" (MainActionTarget.OnVCardVersion). */
class VCardConverterTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		LocalConfig.SetHomeDir(m_home);
	}

	@Test
	void ChosenVersionIsWritten()
	{
		LocalConfig.SetHomeDir(m_dir.toString());
		PersonDTO dto = new PersonDTO();
		dto.m_vorname = "Hans";
		dto.m_name = "Mustermann";
		dto.m_display_email = "hans@example.org";
		// nothing chosen yet: 3.0
		assertTrue(VCardConverter.convertPersonToVCardString(dto).startsWith("BEGIN:VCARD\r\nVERSION:3.0\r\n"));
		// "VCard 4"
		LocalConfig.SetVCard3(false);
		String vcard = VCardConverter.convertPersonToVCardString(dto);
		// Lines end in CRLF, N holds family name;given name;;; and FN holds given name then family
		// name.
		assertTrue(vcard.startsWith("BEGIN:VCARD\r\nVERSION:4.0\r\nN:Mustermann;Hans;;;\r\nFN:Hans Mustermann\r\n"), vcard);
		assertTrue(vcard.contains("\r\nEMAIL:hans@example.org\r\n") && vcard.endsWith("END:VCARD\r\n"), vcard);
		// "VCard 3"
		LocalConfig.SetVCard3(true);
		assertTrue(VCardConverter.convertPersonToVCardString(dto).contains("VERSION:3.0\r\nN:Mustermann;Hans;;;\r\n"));
		// Version 3.0 writes TYPE=INTERNET on the email line, while 4.0 writes plain EMAIL.
		assertTrue(VCardConverter.convertPersonToVCardString(dto).contains("\r\nEMAIL;TYPE=INTERNET:hans@example.org\r\n"));
	}

	@Test
	void OnlyAnOrganisationHasAnOrg()
	{
		LocalConfig.SetHomeDir(m_dir.toString());
		PersonDTO dto = new PersonDTO();
		dto.m_vorname = "Anna";
		dto.m_name = "Schulz";
		dto.m_rechtsform = "natürliche Person";
		assertFalse(VCardConverter.convertPersonToVCardString(dto).contains("ORG:"));
		dto.m_vorname = "";
		dto.m_name = "Müller Bau";
		dto.m_rechtsform = "GmbH";
		// The ORG value is the name, a space, then the legal form.
		assertTrue(VCardConverter.convertPersonToVCardString(dto).contains("\r\nORG:Müller Bau GmbH\r\n"));
		// a name that ends with its legal form keeps it once
		dto.m_name = "Elbtal Maschinenbau GmbH";
		// The name already ends in GmbH, so the result is not "GmbH GmbH".
		assertTrue(VCardConverter.convertPersonToVCardString(dto).contains("\r\nORG:Elbtal Maschinenbau GmbH\r\n"));
	}
}
