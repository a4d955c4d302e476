/*
 * Builds a local database with one Akte holding an uploaded file, checks the Akte out into an
 * exchange directory and back in. Afterwards the check-in list must have shown it once as
 * unchanged, then be empty, and the stored file must come back with its text.
 */
package de.zenlatro.jpa.network.sync;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import persistent.IObjectInfo;

/** Check-out of an Akte with its document into an exchange directory, and check-in. */
class AkteCheckHelperTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Abmelden()
	{
		// Logs out after each test, also after a failed one.
		Network.Abmelden();
	}

	@Test
	void CheckOutAndCheckIn() throws Exception
	{
		XToolClientManager cm = new XToolClientManager(m_dir.resolve("db").toString());
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9609, "Meier ./. Schulze");
		IObjectInfo doc = cm.CreateDokument(akte);
		Path datei = Files.writeString(m_dir.resolve("klage.txt"), "Klage");
		doc.UploadFile(0, datei.toFile());
		cm.EndTransaction();
		// A dynamic proxy whose every call returns null, so no method of the interface has to be
		// written out.
		IProgressHandler progress = (IProgressHandler) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IProgressHandler.class }, (p, m, a) -> null);

		XmlCheckConfiguration conf = new XmlCheckConfiguration();
		conf.SetCheckDir(m_dir.resolve("austausch").toString());
		// PrepareCheckOut runs after the directory is set and before CheckOut.
		conf.PrepareCheckOut();
		conf.CheckOut(List.of(akte), progress);
		// Field 1916 of the Akte reads true after check-out and false again after check-in.
		assertTrue(akte.GetDatenBool(1916));

		List<ICheckInInfo> list = AkteCheckHelper.GetCheckInList(conf, progress);
		assertEquals(1, list.size());
		assertEquals("Meier ./. Schulze", list.get(0).GetInSachen());
		assertEquals(ICheckInInfo.CheckStatus.unchanged, list.get(0).GetCheckStatus());
		conf.CheckIn(list, progress);
		assertFalse(akte.GetDatenBool(1916));
		assertTrue(AkteCheckHelper.GetCheckInList(conf, progress).isEmpty());
		Path zurueck = m_dir.resolve("zurueck.txt");
		assertTrue(doc.DownloadFile(0, zurueck.toFile()));
		assertEquals("Klage", Files.readString(zurueck));
	}
}
