package de.zenlatro.webakte;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.EmptyProgressHandler;
import de.zenlatro.jpa.jms.services.webakte.IWebAkteService;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import persistent.IObjectInfo;

/** Webakte synchronisieren: what a sync run sends to the portal and what it measures. */
@Timeout(60)
class WebAkteSyncTest
{
	@TempDir
	Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** An interface whose calls are only noted by name. */
	static <T> T Aufzeichnen(Class<T> klasse, List<String> aufrufe)
	{
		return klasse.cast(Proxy.newProxyInstance(klasse.getClassLoader(), new Class<?>[] { klasse }, (p, m, a) -> {
			aufrufe.add(m.getName());
			return null;
		}));
	}

	/** Aktengrundblatt on, uploaded before, Akte unchanged since the last sync: the sync leaves the uploaded sheet on the portal. */
	@Test
	void UnveraendertesAktengrundblattBleibt() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		cm.EndTransaction();
		SyncAkteParam sync_param = new SyncAkteParam("W-1");
		sync_param.m_stammdaten = true;
		sync_param.m_aktenblatt_ident = "G-1";
		List<String> aufrufe = new ArrayList<>();
		WebAkteHelper.SyncAktenGrundblatt(akte, sync_param, new Date(2000), new Date(1000),
				Aufzeichnen(IWebAkteService.class, aufrufe), new EmptyProgressHandler());
		assertEquals(List.of(), aufrufe);
		assertEquals("G-1", sync_param.m_aktenblatt_ident);
	}

	/** The size of the synced documents: one whose import was rolled back (no longer found) counts nothing, and no copy is left in the temp folder. */
	@Test
	void GroesseOhneVerworfeneUndOhneTempDateien() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		new XToolClientManager(m_dir.resolve("db").toString());
		IClientManager cm = Network.GetClientManager();
		File brief = m_dir.resolve("brief.txt").toFile();
		Files.writeString(brief.toPath(), "Sehr geehrte Damen und Herren");
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), bleibt = cm.CreateDokument(akte);
		bleibt.SetDaten(19309, "Brief");
		bleibt.SetDaten(19332, "txt");
		bleibt.UploadFile(18732, brief);
		cm.EndTransaction();
		cm.StartTransaction();
		IObjectInfo verworfen = cm.CreateDokument(akte);
		cm.RollbackTransaction();
		SyncAkteParam sync_param = new SyncAkteParam("W-1");
		sync_param.AddNeuDokument(bleibt.GetZenlatroUID());
		sync_param.AddNeuDokument(verworfen.GetZenlatroUID());
		sync_param.m_sync_doc_list.forEach(d -> d.SetSynced(true));
		assertEquals(brief.length(), sync_param.GetTotalSyncDokSize());
		assertEquals(0, new File(Config.GetTempDir()).listFiles(File::isFile).length);
	}

	/** The document check fails while the stored settings are read (server connection lost): the Akte's portal ident and the known documents are kept, not replaced by empty settings. */
	@Test
	void EinstellungenBleibenWennDokumentpruefungScheitert() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), dokument = cm.CreateDokument(akte);
		SyncAkteParam sync_param = new SyncAkteParam("W-1");
		sync_param.AddWebImportDokument("D-1", dokument.GetZenlatroUID());
		WebAkteHelper.SetSyncParam(akte, sync_param);
		cm.EndTransaction();
		IObjectInfo getrennt = (IObjectInfo) Proxy.newProxyInstance(IObjectInfo.class.getClassLoader(), new Class<?>[] { IObjectInfo.class }, (p, m, a) -> {
			if (m.getName().equals("GetObjectInfoList"))
				throw new IllegalStateException("Verbindung zum Server unterbrochen");
			return m.invoke(akte, a);
		});
		SyncAkteParam gelesen = WebAkteHelper.GetSyncParam(getrennt);
		assertEquals("W-1", gelesen.m_ident);
		assertEquals(List.of("D-1"), gelesen.m_sync_doc_list.stream().map(d -> d.m_ident_id).toList());
	}
}
