package de.zenlatro.gui.importexport;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Daten synchronisieren: the Aktenzeichen filter of "Akten in Pdf" and "Aktenexport". */
@Timeout(60)
class OrgaPdfWindowTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** "3" without a year is 3 of the current year, as in Akte öffnen. */
	@Test
	void AktenzeichenOhneJahr() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		int jahr = MyCalendar.currentDate().GetYear();
		cm.StartTransaction();
		IObjectInfo[] akten = new IObjectInfo[3];
		for (int i = 0; i < 3; i++)
		{
			akten[i] = cm.CreateAkte();
			akten[i].SetDaten(9127, KanzleiDaten.GetAktenzeichen(i == 0 ? 1 : 3, i == 2 ? jahr - 1 : jahr));
		}
		cm.EndTransaction();
		SwingSizeHelper.Init();
		SwingUtilities.invokeAndWait(() -> {
			OrgaPdfWindow pdf = new OrgaPdfWindow(null);
			pdf.InitAnwender();
			pdf.fm_AktenzeichzenEdit.setText("3");
			assertEquals(List.of(akten[1].GetZenlatroUID()), cm.GetQueryUID(pdf.GetAkteQueryInfo()));
			OrgaCheckInOutWindow export = new OrgaCheckInOutWindow(null);
			export.InitAnwender();
			export.fm_AktenzeichzenEdit.setText("3");
			assertEquals(List.of(akten[1].GetZenlatroUID()), cm.GetQueryUID(export.GetAkteQueryInfo()));
		});
	}
}
