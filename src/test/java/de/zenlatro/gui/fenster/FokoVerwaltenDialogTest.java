package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.gui.verwaltung.OODispatcherVerwaltung;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Forderungskonten verwalten (ForderungVerwaltung.FokoVerwalten): the copy of an account and the accounts' state. */
class FokoVerwaltenDialogTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	IClientManager m_cm;

	@BeforeEach
	void Anmelden() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		OODispatcherVerwaltung.InitOODispatcher();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		m_cm = Network.GetClientManager();
	}

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** "Kopieren" exports the account and imports the file into the same Akte: the copy keeps the account's Gläubiger and Schuldner. */
	@Test
	void KopieBehaeltGlaeubigerUndSchuldner() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo glaeubiger = m_cm.CreatePerson();
		IObjectInfo schuldner = m_cm.CreatePerson();
		IObjectInfo foko = m_cm.CreateFoko(akte);
		foko.SetDaten(8712, "Kaufpreis Wohnmobil");
		foko.SetDaten(8701, List.of(glaeubiger));
		foko.SetDaten(8715, List.of(schuldner));
		m_cm.EndTransaction();

		FokoVerwaltenDialog[] dialog = new FokoVerwaltenDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			dialog[0] = new FokoVerwaltenDialog();
			dialog[0].SetAkteInfo(akte);
			dialog[0].m_fokoView.SelectObject(foko);
			dialog[0].OnKontoCopy();
		});
		String[] status = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			// the list as the dialog's timer reloads it 1,5 s after the copy
			dialog[0].OnFillFokoView();
			status[0] = String.valueOf(dialog[0].fm_FokoView.getValueAt(0, 1));
			status[1] = String.valueOf(dialog[0].fm_FokoView.getValueAt(1, 1));
		});
		// the Status column names the state of each account (a new one is active)
		assertArrayEquals(new String[] { "aktiv", "aktiv" }, status);

		IObjectInfo kopie = akte.GetObjectInfoList(9663).stream().filter(f -> !f.equals(foko)).findFirst().orElseThrow();
		assertEquals("Kaufpreis Wohnmobil (Kopie)", kopie.GetDatenText(8712));
		assertEquals(List.of(glaeubiger), kopie.GetObjectInfoList(8701), "Gläubiger");
		assertEquals(List.of(schuldner), kopie.GetObjectInfoList(8715), "Schuldner");
	}
}
