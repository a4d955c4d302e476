package de.zenlatro.jpa.egvp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.EDAInputHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** A dunning application is written as an EGVP message into the send directory; the receipt that comes back is read as an EDA record. */
class EgvpHelperTest
{
	@TempDir Path m_dir;

	@AfterEach
	void Abmelden()
	{
		Network.Abmelden();
	}

	@Test
	void MahnantragIsWrittenAndItsReceiptReadBack() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		File senden = m_dir.resolve("senden").toFile(), empfang = m_dir.resolve("empfang").toFile();
		File antrag = m_dir.resolve("antrag.eda").toFile();
		Files.writeString(antrag.toPath(), "Antrag Mahnbescheid");
		EgvpParam param = new EgvpParam();
		param.SetEmpfänger("AG Wedding");
		param.SetFileName("antrag.eda");
		param.SetNachrichtEgvpDir(senden.toString());
		param.SetNachrichtenTyp(EgvpHelper.NachrichtenTyp.MAHN_ANTRAG);
		cm.StartTransaction();
		IObjectInfo doc = cm.CreateDokument(cm.CreateAkte());
		doc.UploadFile(0, antrag);
		doc.SetDaten(1217, param.GetMap());
		File nachricht = EgvpHelper.VersendenEDA_TA(doc, true);
		cm.EndTransaction();
		assertEquals(senden, nachricht.getParentFile());
		assertEquals("Antrag Mahnbescheid", Files.readString(new File(nachricht, "antrag.eda").toPath()));
		assertEquals(1, egvp.client.EgvpClient.Zustellen(senden, empfang));
		File[] eingang = empfang.listFiles();
		assertEquals(1, eingang.length);
		EDAInputHelper.EdaInputParam quittung = EDAInputHelper.GetEdaInputParam(eingang[0]);
		assertTrue(EDADataHelper.IsQuittung(quittung));
		assertEquals("antrag.eda", quittung.get_eda_out_dateiname());
		assertTrue(quittung.get_satzbeschreibung().contains("AG Wedding"));
		assertNull(EDAInputHelper.GetEdaInputParam(antrag));
	}
}
