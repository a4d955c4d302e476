package de.zenlatro.jpa.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Aktenzeichen numbering as AktenVerwaltung draws it: the Aktenkreis keeps the last number given, the own text follows it, a new year starts at 1. */
class KanzleiDatenTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Abmelden()
	{
		Network.Abmelden();
	}

	@Test
	void NewAktenCountOnFromTheLastNumberGiven() throws Exception
	{
		int jahr = MyCalendar.currentDate().GetYear();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		dto.anlagezeichen = KanzleiDaten.GetAktenzeichen(7, jahr);
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		IObjectInfo kreis = cm.GetAktenkreis(0);
		assertEquals(dto.anlagezeichen, KanzleiDaten.GetAktuellesAktenzeichen(0));

		cm.StartTransaction();
		long erstes = KanzleiDaten.GetNeuesAktenzeichen(0);
		assertEquals(KanzleiDaten.GetAktenzeichenText(erstes), KanzleiDaten.GetNeuesAnwenderzeichen(0));
		assertEquals(erstes, KanzleiDaten.GetNeuesAktenzeichen(0));
		kreis.SetDaten(13600, erstes);
		assertEquals("8/" + jahr % 100, KanzleiDaten.GetAktenzeichenText(erstes));
		assertEquals(erstes, KanzleiDaten.GetAktuellesAktenzeichen(0));
		assertEquals(erstes + 1, KanzleiDaten.GetNeuesAktenzeichen(0));

		kreis.SetDaten(13600, KanzleiDaten.GetAktenzeichen(99, jahr - 1));
		assertEquals(KanzleiDaten.GetAktenzeichen(1, jahr), KanzleiDaten.GetNeuesAktenzeichen(0));
		cm.EndTransaction();
	}
}
