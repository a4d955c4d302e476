package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Akten › Zeitstapel bearbeiten: "Übernehmen" stores the entry and notes the time entered in the Akte's protocol. */
@Timeout(60)
class ZeiteinheitStapelDialogTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	ZeiteinheitStapelDialog m_dialog;

	@AfterEach
	void Ende() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> { if (m_dialog != null) m_dialog.GetWindow().dispose(); });
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void UebernehmenNenntDieZeitImProtokoll() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		cm.EndTransaction();
		SwingSizeHelper.Init();

		SwingUtilities.invokeAndWait(() -> {
			m_dialog = new ZeiteinheitStapelDialog();
			m_dialog.SetAkte(akte, true);
			m_dialog.m_gesamt_zeit_control.SetMinutes(105);
			m_dialog.m_taetigkeit_edit.SetText("Ortstermin Carport");
			m_dialog.m_stundensatz_combo.SetBetrag(18000);
			m_dialog.OnUebernehmen();
		});

		IObjectInfo zeit = akte.GetObjectInfoList(9724).get(0);
		assertEquals(6300, zeit.GetDatenLong(3305));
		assertEquals(31500, zeit.GetDatenLong(3312));
		String protokoll = akte.GetDatenText(6513);
		assertTrue(protokoll.contains("1:45 h für 'Ortstermin Carport' manuell erfasst"), protokoll);
	}
}
