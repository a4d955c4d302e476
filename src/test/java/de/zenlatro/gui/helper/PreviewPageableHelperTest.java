package de.zenlatro.gui.helper;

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

/** The preview of the full-text search ("Inhalte suchen") for a hit that is a person: its preview text 5652 is an HTML fragment. */
class PreviewPageableHelperTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void PersonHitHasAPreviewPage() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo person = cm.CreatePerson();
		person.SetDaten(2003, "Müller & Söhne");
		cm.EndTransaction();
		assertTrue(person.GetItemText(5652).contains("<br>"));
		assertTrue(new PreviewPageableHelper().GetPageable(person).getNumberOfPages() >= 1);
	}
}
