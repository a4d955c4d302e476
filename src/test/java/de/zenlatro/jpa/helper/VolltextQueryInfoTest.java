/*
 * Builds a person with an address and checks two things: the display text under 1948 starts with a
 * div tag, and VolltextQueryInfo.GetVolltext still contains the street but no '<' at all. The home
 * directory points into the temp folder for the test and is restored in Ende.
 */
package de.zenlatro.jpa.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The text of a full-text hit ("Inhalte suchen" › Volltext) that is a person: searched and shown without the markup of its display fields. */
class VolltextQueryInfoTest
{
	@TempDir Path m_dir;
	/**
	 * This is captured when the test instance is created, before the test changes the home
	 * directory, so Ende can put it back.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void PersonHitTextHasNoMarkup() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo person = cm.CreatePerson();
		person.SetDaten(2003, "Schulz");
		IObjectInfo anschrift = cm.CreateAnschrift(person);
		anschrift.SetDaten(2220, "Ringstraße 9");
		anschrift.SetDaten(2221, "79098");
		anschrift.SetDaten(2222, "Freiburg");
		person.SetDaten(2011, anschrift);
		cm.EndTransaction();
		// This guards the next checks: it shows the source really holds markup, so the missing '<'
		// proves stripping, not an empty field.
		assertTrue(person.GetDatenText(1948).startsWith("<div>"), person.GetDatenText(1948));
		String text = VolltextQueryInfo.GetVolltext(person);
		assertTrue(text.contains("Ringstraße 9"), text);
		assertFalse(text.contains("<"), text);
	}
}
