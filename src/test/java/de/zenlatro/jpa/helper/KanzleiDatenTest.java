/*
 * Checks how KanzleiDaten numbers Aktenzeichen in Aktenkreis 0 of a new local database, whose
 * starting value comes from ErsteAnmeldungDTO.anlagezeichen. GetAktenzeichen combines a number and
 * a year into one value, GetAktenzeichenText shows it as number/two-digit year, and
 * GetNeuesAktenzeichen proposes the next value from the one stored in the Aktenkreis as data
 * 13600. The second test builds the new-Akte wizard page on the Swing event thread and lets it
 * give a new Akte its Aktenzeichen.
 */
package de.zenlatro.jpa.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.SwingUtilities;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.fenster.pages.AkteAnlegenAktenzeichenPage;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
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
		// Starting at number 7 of the current year, the first proposal is 8, shown as "8/"
		// followed by the last two digits of the year.
		dto.anlagezeichen = KanzleiDaten.GetAktenzeichen(7, jahr);
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		IObjectInfo kreis = cm.GetAktenkreis(0);
		assertEquals(dto.anlagezeichen, KanzleiDaten.GetAktuellesAktenzeichen(0));

		cm.StartTransaction();
		long erstes = KanzleiDaten.GetNeuesAktenzeichen(0);
		// Proposing reserves nothing: a second call returns the same value, and only storing it at
		// 13600 makes the next proposal count on by one.
		assertEquals(KanzleiDaten.GetAktenzeichenText(erstes), KanzleiDaten.GetNeuesAnwenderzeichen(0));
		assertEquals(erstes, KanzleiDaten.GetNeuesAktenzeichen(0));
		kreis.SetDaten(13600, erstes);
		assertEquals("8/" + jahr % 100, KanzleiDaten.GetAktenzeichenText(erstes));
		assertEquals(erstes, KanzleiDaten.GetAktuellesAktenzeichen(0));
		assertEquals(erstes + 1, KanzleiDaten.GetNeuesAktenzeichen(0));

		// Storing number 99 of last year makes the next proposal restart at number 1 of the
		// current year.
		kreis.SetDaten(13600, KanzleiDaten.GetAktenzeichen(99, jahr - 1));
		assertEquals(KanzleiDaten.GetAktenzeichen(1, jahr), KanzleiDaten.GetNeuesAktenzeichen(0));
		cm.EndTransaction();
	}

	/** Neue Akte after Akte 10 of last year was counted, with 1 and 2 of this year given: the wizard replaces the duplicate proposal by the next free Aktenzeichen. */
	@Test
	void NeueAkteBekommtDasNächsteFreieAktenzeichen() throws Exception
	{
		int jahr = MyCalendar.currentDate().GetYear();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		dto.anlagezeichen = KanzleiDaten.GetAktenzeichen(10, jahr - 1);
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		// These two Akten already take numbers 1 and 2 of this year, while the Aktenkreis still
		// counts from number 10 of last year, so the year change would first propose the taken
		// number 1.
		cm.CreateAkte().SetDaten(9127, KanzleiDaten.GetAktenzeichen(1, jahr));
		cm.CreateAkte().SetDaten(9127, KanzleiDaten.GetAktenzeichen(2, jahr));
		cm.EndTransaction();
		SwingSizeHelper.Init();
		AkteAnlegenAktenzeichenPage[] seite = new AkteAnlegenAktenzeichenPage[1];
		// The page is built and initialised on the event thread; GetNeueAkteAktenzeichen is then
		// called on the test thread inside a transaction.
		SwingUtilities.invokeAndWait(() -> {
			seite[0] = new AkteAnlegenAktenzeichenPage();
			seite[0].OnInit();
		});
		// as AktenVerwaltung.AkteNeu takes the Akte from the wizard
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		seite[0].GetNeueAkteAktenzeichen(akte);
		cm.EndTransaction();
		// Numbers 1 and 2 are taken, so the Akte must receive number 3 of the current year.
		assertEquals("3/" + jahr % 100, KanzleiDaten.GetAktenzeichenText(akte.GetDatenLong(9626)));
	}
}
