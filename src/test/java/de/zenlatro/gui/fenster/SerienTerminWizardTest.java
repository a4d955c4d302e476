/*
 * Builds a local database in a temporary directory, sets the calendar's current date, then drives
 * SerienTerminWizard on the Swing event thread and checks what it shows. One test stores an
 * appointment from 18.12.2026 23:30 for 120 minutes, which ends at 01:30. It then expects the
 * preview of a series starting 19.12.2026 01:00 to report the overlap. The other test reads the
 * end-time label before and after a Termin-Art is picked. Each test sets static state: home
 * directory, login and current date. The AfterEach method resets that state so the next test
 * starts clean.
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingBasic;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;
import persistent.dto.TerminDTO;

/** Termine › Neuer Serientermin: the end time shown and the preview names an appointment that the first date overlaps. */
@Timeout(60)
class SerienTerminWizardTest
{
	@TempDir Path m_dir;
	/**
	 * Captured when the test instance is created, before any test changes the home directory, so
	 * Ende can put it back.
	 */
	String m_home = de.zenlatro.config.local.Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		// The current date set through TerminVerwaltung.SetCurrentDate is static, so it is
		// released here before the login is ended.
		TerminVerwaltung.ReleaseCurrentDate();
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** An appointment 18.12.2026 23:30 for 2 hours (to 01:30); the series starts 19.12.2026 01:00 for 1 hour, as chosen in the calendar. */
	@Test
	void VorschauZeigtDieKollisionMitDemTerminDerNacht() throws Exception
	{
		// The home directory points into the temporary directory, so the first login writes
		// nothing outside it.
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO anmeldung = new ErsteAnmeldungDTO();
		anmeldung.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), anmeldung);
		SwingBasic.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo termin = cm.CreateTermin(akte);
		TerminDTO dto = (TerminDTO) termin.GetDTO();
		// 23:30 plus the 120 minutes on the next line ends at 01:30 on 19.12, which overlaps the
		// series start of 01:00 set below.
		dto.m_datum = new MyCalendar(2026, 12, 18, 23, 30, 0).GetDate();
		dto.m_minuten = 120;
		dto.m_terminOrt = "Lager";
		dto.m_user_uid = ObjectInfoHelper.GetZenlatroUID(cm.GetAnmeldeBearbeiter());
		termin.SetDTO(dto);
		cm.EndTransaction();
		// The wizard takes its start from this date, as a series opened from the calendar at that
		// hour would.
		TerminVerwaltung.SetCurrentDate(new MyCalendar(2026, 12, 19, 1, 0, 0));

		// A one-element array lets the lambda pass its result out to the test thread after
		// invokeAndWait returns.
		String[] vorschau = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			SerienTerminWizard wizard = new SerienTerminWizard();
			wizard.SetBrowse(akte);
			wizard.ShowPage(wizard.m_termin_datum_page);
			DatenvorlagenVerwendungTest.Suche(wizard.m_termin_datum_page, JTextField.class, "TerminOrtEdit").setText("Lager Vollmer");
			DatenvorlagenVerwendungTest.Suche(wizard.m_termin_datum_page, JTextField.class, "BemerkungEdit").setText("Inventur");
			// The two next calls move from the date page on, and the assertion expects the preview
			// page to be filled after them.
			wizard.next();
			wizard.next();
			vorschau[0] = DatenvorlagenVerwendungTest.Suche(wizard.m_serientermin_ansicht_page, JEditorPane.class, null).getText();
			wizard.dispose();
		});
		// The assertions run on the test thread, once invokeAndWait has finished, and print the
		// whole preview if they fail.
		assertTrue(vorschau[0].contains("19.12.2026"), vorschau[0]);
		assertTrue(vorschau[0].contains("kollidiert mit dem Termin am 18.12.2026 um 23:30"), vorschau[0]);
	}

	/** The series is opened from the calendar at 18.12.2026 14:00, then the Art "Gerichtstermin" (2 hours) chosen: the end time follows both. */
	@Test
	void EndzeitFolgtDemKalenderUndDerVorlage() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), new ErsteAnmeldungDTO());
		SwingBasic.Init();
		TerminVerwaltung.SetCurrentDate(new MyCalendar(2026, 12, 18, 14, 0, 0));

		// Index 0 holds the label before the Art is changed, index 1 the label after it.
		String[] ende = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			SerienTerminWizard wizard = new SerienTerminWizard();
			wizard.SetBrowse(null);
			wizard.ShowPage(wizard.m_termin_datum_page);
			JLabel label = DatenvorlagenVerwendungTest.Suche(wizard.m_termin_datum_page, JLabel.class, "EndZeitLabel");
			ende[0] = label.getText();
			JComboBox<?> art = DatenvorlagenVerwendungTest.Suche(wizard.m_termin_datum_page, JComboBox.class, "TerminArtCombo");
			// Every item whose text contains "Gerichtstermin" is selected, so the last such item
			// stays selected.
			for (int i = 0; i < art.getItemCount(); ++i)
				if (art.getItemAt(i).toString().contains("Gerichtstermin"))
					art.setSelectedIndex(i);
			ende[1] = label.getText();
			wizard.dispose();
		});
		// 14:00 gives "bis 15:00 Uhr" before the change and "bis 16:00 Uhr" after it, a span of
		// one hour and then two.
		assertArrayEquals(new String[] { "bis 15:00 Uhr", "bis 16:00 Uhr" }, ende);
	}
}
