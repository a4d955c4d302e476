package de.zenlatro.jpa.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.bea.EEBCreateParam;
import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.DefaultProtokollHandler;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.helper.ReceiptParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.BeaPosteingangTest;
import de.zenlatro.jpa.postausgang.PostEingangController;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import persistent.IObjectInfo;
import persistent.KorbContentParam;

/** "eEB erstellen" on a beA message that asks for an eEB (Akte › Dokumente, or the document's status page LesebestaetigungStatusPage). */
class BeaEebTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		PostEingangController.ExitController();
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void EebIsTheAnswerToTheMessageAndJoinedToIt() throws Exception
	{
		// loaded as "beA-Nachrichten nachladen" does, imported from the beA basket into an Akte
		PoststueckInfo info = BeaPosteingangTest.Nachricht(m_dir, true, "Ladung.pdf");
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		cm.EndTransaction();
		IObjectInfo nachricht = BeaPosteingangTest.Importieren(info, akte);
		assertEquals("true", nachricht.GetParamText("PARAM_XJUSTIZ_EEB_ANFORDERUNG"));
		assertFalse(nachricht.GetDatenBool(18793));

		// the dialog (EEBCreateDialog.ReadEEBCreateParam): "Zugang bestätigen", received on 12.01.2026
		EEBCreateParam param = EEBCreateParam.GetDefault();
		param.SetEingangDatum(new MyCalendar(2026, 1, 12).GetDate());
		IObjectInfo eeb = PostworkflowVerwaltungCore.CreateBeaEEBFile(nachricht, param);

		assertEquals(149, eeb.GetDatenInt(18713));
		assertEquals("12.01.2026", eeb.GetDatenDate(18757).GetDatum());
		File datei = m_dir.resolve("eeb.xml").toFile();
		assertTrue(eeb.DownloadFile(0, datei));
		assertTrue(Files.readString(datei.toPath()).contains("<tns:empfangsbestaetigung>2026-01-12</tns:empfangsbestaetigung>"));
		// no sender assigned on the import page: the eEB goes back to the beA sender the message brought (Status, basket columns, XJustiz)
		assertEquals("Amtsgericht Bonn", eeb.GetDatenText(18712));
		assertEquals("DE.Justiz.1a2b3c", eeb.GetItemText(11380));
		assertTrue(Files.readString(datei.toPath()).contains("<tns:empfaenger>Amtsgericht Bonn</tns:empfaenger>"));
		assertEquals(nachricht, eeb.GetDatenObject(18791));
		assertEquals(eeb, nachricht.GetDatenObject(18792));
		assertTrue(nachricht.GetDatenBool(18793));
		ReceiptParam status = ReceiptParam.createFromJSON(nachricht.GetParamText("PARAM_MAIL_EINGANG_RECEIPT_STATUS"));
		assertEquals(ReceiptParam.ReceiptStatus.PROCESSING, status.GetInfo().GetStatus());

		// "eEB löschen" (DocumentVerwaltung.LöscheDocument): the message asks for its eEB again, its status page offers "eEB erstellen"
		cm.StartTransaction();
		cm.DoDelete(eeb);
		cm.EndTransaction();
		assertNull(nachricht.GetDatenObject(18792));
		assertFalse(nachricht.GetDatenBool(18793));
		assertEquals("", nachricht.GetParamText("PARAM_MAIL_EINGANG_RECEIPT_STATUS"));
	}

	/** The court chosen as sender on the import page (BeaPoststueckNamePage.ReadPoststück: a proceeding of the Akte) is the message's sender and its eEB's recipient. */
	@Test
	void EebGoesBackToTheCourtChosenAsSender() throws Exception
	{
		PoststueckInfo info = BeaPosteingangTest.Nachricht(m_dir, true, "Ladung.pdf");
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo instanz = cm.CreateInstanz(akte);
		instanz.SetDaten(18226, 1001L);
		cm.EndTransaction();
		info.GetPostImportParam().SetGerichtOderPerson(instanz);
		IObjectInfo nachricht = BeaPosteingangTest.Importieren(info, akte);
		assertEquals(instanz.GetDatenObject(19834), nachricht.GetDatenObject(18755));
		assertEquals("Amtsgericht Dresden", nachricht.GetDatenText(18714));

		IObjectInfo eeb = PostworkflowVerwaltungCore.CreateBeaEEBFile(nachricht, EEBCreateParam.GetDefault());
		assertEquals("Amtsgericht Dresden", eeb.GetDatenText(18712));
		assertEquals("DE.Justiz.1a2b3c", eeb.GetItemText(11380));
		File datei = m_dir.resolve("eeb.xml").toFile();
		assertTrue(eeb.DownloadFile(0, datei));
		assertTrue(Files.readString(datei.toPath()).contains("<tns:empfaenger>Amtsgericht Dresden</tns:empfaenger>"));

		// its dispatch confirmed ("beA Versand bestätigen", as the beA service does once sent): the message's status page shows
		// "Bestätigung an den Absender gesendet" with the date and offers no eEB action
		IObjectInfo workflow = cm.GetAnmeldeBearbeiter().GetDatenObject(16251);
		assertTrue(PostVerwaltungCore.AddBeaAusKorb(workflow, eeb, null));
		assertTrue(PostVerwaltungCore.BeaVersandBestaetigen(workflow, eeb, new DefaultProtokollHandler()));
		ReceiptParam status = ReceiptParam.createFromJSON(nachricht.GetParamText("PARAM_MAIL_EINGANG_RECEIPT_STATUS"));
		assertEquals(ReceiptParam.ReceiptStatus.SENT, status.GetInfo().GetStatus());
		assertEquals(MyCalendar.currentDateTime().GetDatum(), status.GetInfo().GetDate().GetDatum());
		assertEquals(Set.of("Amtsgericht Dresden"), status.GetInfoMap().keySet());
	}

	/** "Zugang bestätigen" chosen in the eEB combo of the import page (BeaPoststueckNamePage.OnEebActivated): BeaImportierenExec makes the eEB into the Signatur basket that "eEB erstellen" offers. */
	@Test
	void EebChosenOnTheImportPageLiesInTheSignaturBasket() throws Exception
	{
		PoststueckInfo info = BeaPosteingangTest.Nachricht(m_dir, true, "Ladung.pdf");
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		// Postfächer/beA › Post-Workflow (BearbeiterPostworkflowPage)
		cm.GetAnmeldeBearbeiter().SetMessage(23529);
		cm.EndTransaction();
		IObjectInfo workflow = cm.GetAnmeldeBearbeiter().GetDatenObject(16251);
		// the page's combo set to "Zugang bestätigen", the eEB dialog not opened
		EEBCreateParam param = info.GetEEBCreateParam();
		param.SetCode(0);
		param.SetDefaultStörungsgrundIfUnmodified(0);
		IObjectInfo nachricht = BeaPosteingangTest.Importieren(info, akte);

		IObjectInfo eeb = PostworkflowVerwaltungCore.CreateBeaEEBFile(nachricht, param);
		assertEquals(workflow, eeb.GetDatenObject(18722));
		List<KorbContentParam> signatur = PostworkflowVerwaltungCore.GetKorb(workflow, "PW_ID_SIGNATURKORB").GetDataInfo(22303).GetKorbContentParamList();
		assertEquals(List.of(eeb.GetZenlatroUID()), signatur.stream().map(KorbContentParam::GetContentUID).toList());
	}
}
