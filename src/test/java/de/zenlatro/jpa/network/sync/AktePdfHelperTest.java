package de.zenlatro.jpa.network.sync;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import persistent.IObjectInfo;

/** The PDF of an Akte (Übersicht PDF button) is written also when the Akte has a protocol, which is kept as HTML table rows. */
class AktePdfHelperTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Abmelden()
	{
		Network.Abmelden();
	}

	@Test
	void PdfMitProtokoll() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(5722, "Anlegen der Akte");
		cm.EndTransaction();
		Path pdf = m_dir.resolve("akte.pdf");
		AktePdfHelper.ExportAkte(pdf.toString(), akte, new AktePdfParam());
		assertTrue(Files.size(pdf) > 0);
	}
}
