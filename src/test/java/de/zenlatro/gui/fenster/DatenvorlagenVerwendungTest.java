package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.rahmen.RahmenfensterKalenderPanel;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.PDataHelper;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.util.NextInfo;
import de.zenlatro.webakte.WebakteConfig;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The Dezernat, Termin and Referat templates where the program uses them: the template editor, a new Termin, a new Akte. */
@Timeout(60)
class DatenvorlagenVerwendungTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	IClientManager m_cm;

	@BeforeEach
	void Anmelden() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		dto.anwalt_icon = 15731; // a lawyer (BearbeiterNamePage), whom the new-Akte wizard proposes as Hauptbearbeiter
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		m_cm = Network.GetClientManager();
	}

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	static <T> T Suche(Container c, Class<T> art, String name)
	{
		for (Component k : c.getComponents())
		{
			T t = art.isInstance(k) && (name == null || name.equals(k.getName())) ? art.cast(k) : k instanceof Container u ? Suche(u, art, name) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	/** Neu in Vorlagen verwalten › Dezernats-Verwaltung (VorlagenVerwaltung.NeueDezernatVorlageExtern): the name is checked against the Dezernat templates. */
	@Test
	void NeueDezernatVorlageMitVorhandenemNamen() throws Exception
	{
		String[] grund = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			DezernatVorlageDialog dialog = new DezernatVorlageDialog();
			for (int i = 0; i < 2; i++)
			{
				Suche(dialog.m_vorlagePage, JTextField.class, "NameEdit").setText(i == 0 ? "Reno" : "Berufung");
				NextInfo info = new NextInfo();
				dialog.m_vorlagePage.GetNextInfo(info);
				grund[i] = info.IsWeiter() ? "weiter" : info.GetInvalidGrund();
			}
			dialog.dispose();
		});
		// "Reno" is a Dezernat template, "Berufung" a Verfahren template
		assertEquals(List.of("Eine gleichnamige Vorlage existiert bereits", "weiter"), List.of(grund));
	}

	/** Neuer Termin in an Akte (TerminVerwaltung: SetAkteOderPerson, then the Art des Termins chosen): the template's "Vorschlag Sync". */
	@Test
	void NeuerTerminMitDemSyncVorschlagDerVorlage() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		akte.SetDaten(9110, "Mondstein");
		IObjectInfo besprechung = null;
		for (IObjectInfo vorlage : m_cm.GetTerminVorlagenList())
			besprechung = vorlage.GetDatenText(20303).equals("Besprechung") ? vorlage : besprechung;
		besprechung.SetDaten(17805, 1L); // TerminVorlagePage: "Sync zum Client"
		m_cm.EndTransaction();

		long[] sync = new long[1];
		IObjectInfo vorlage = besprechung;
		SwingUtilities.invokeAndWait(() -> {
			TerminDialog dialog = new TerminDialog();
			dialog.SetAkteOderPerson(akte);
			dialog.m_terminArtCombo.SetCurrentObject(vorlage);
			dialog.OnVorlageChanged();
			sync[0] = dialog.m_caldav_sync_combo.GetCurrentFlag();
			dialog.GetWindow().dispose();
		});
		assertEquals(1L, sync[0]);
	}

	/** Akte › Termine › "Neue WV" (TerminVerwaltung.NeueWv) while the main window's calendar is not on screen: the date of the template (Fristkontrolle, 7 days); from the calendar on screen: its chosen day. */
	@Test
	void NeueWvMitDemDatumDerVorlage() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		akte.SetDaten(9110, "Mondstein");
		m_cm.EndTransaction();

		List<String> datum = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			// as Rahmenfenster builds its calendar at start-up (InitWindow selects today), and the calendar redrawn after a Termin was saved, both hidden
			RahmenfensterKalenderPanel kalender = new RahmenfensterKalenderPanel();
			kalender.InitWindow();
			kalender.OnInhaltChanged();
			datum.add(NeueWvDatum(akte));
			JFrame fenster = new JFrame();
			fenster.add(kalender);
			fenster.setVisible(true);
			kalender.OnMonatPanelSelectDate(MyCalendar.currentDate().AddDays(3).GetDate());
			datum.add(NeueWvDatum(akte));
			fenster.dispose();
		});
		// the panel registers itself as the main window's calendar, which later tests must not find
		java.lang.reflect.Field rahmen_kalender = RahmenfensterKalenderPanel.class.getDeclaredField("m_rahmenfenster_kalender");
		rahmen_kalender.setAccessible(true);
		rahmen_kalender.set(null, null);
		assertEquals(List.of(MyCalendar.currentDate().AddDays(7).GetDatumKurz(), MyCalendar.currentDate().AddDays(3).GetDatumKurz()), datum);
	}

	static String NeueWvDatum(IObjectInfo akte)
	{
		WvDialog dialog = new WvDialog();
		dialog.SetBrowse(akte);
		String datum = new MyCalendar(dialog.m_datumControl.GetDate()).GetDatumKurz();
		dialog.GetWindow().dispose();
		return datum;
	}

	/** Akten › Neue Akte with a Referat whose data are asked at the creation ("Daten bei Aktenanlage abfragen", a text field): the wizard gets the data page, with the field once also after "< Zurück". */
	@Test
	void NeueAkteFragtDieDatenDesReferats() throws Exception
	{
		IObjectInfo allgemein = m_cm.GetReferatVorlage("Allgemein");
		m_cm.StartTransaction();
		// as ReferatVorlageDataPage.GetReferatVorlageInfo stores the ticked box and the field
		allgemein.SetDaten(21808, true);
		allgemein.SetDaten(21805, List.of(PDataHelper.CreateTextData("ALLGEMEIN.", "Wohnfläche", "")));
		m_cm.EndTransaction();

		AkteAnlegenWizard[] w = new AkteAnlegenWizard[1];
		SwingUtilities.invokeAndWait(() -> w[0] = new AkteAnlegenWizard());
		Thread.sleep(500); // the Aktenzeichen page loads its lists on its timer (OnInit)
		List<Object> seite = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			AkteAnlegenWizard wizard = w[0];
			wizard.next();
			Suche(wizard.m_referatPage, JTextField.class, "NameEdit").setText("Mondstein ./. Vermieter");
			Suche(wizard.m_referatPage, JTextField.class, "WegenCombo").setText("Mietminderung");
			wizard.next();
			seite.add(wizard.IsPage(wizard.m_akteDataPage));
			// "< Zurück" to the Referat page and "Weiter >" again: the data page lists the field once
			wizard.GetBackButton().GetComponent().doClick();
			wizard.next();
			seite.add(Suche(wizard.m_akteDataPage, JTable.class, null).getRowCount());
			wizard.dispose();
		});
		assertEquals(List.of(true, 1), seite);
	}

	/** Neue Akte: the Referat with asked data chosen, back to the first page and "Zivilrecht" (no data) chosen instead: the new Akte gets no data fields of the first Referat. */
	@Test
	void NeueAkteOhneDieDatenDesZuvorGewaehltenReferats() throws Exception
	{
		IObjectInfo allgemein = m_cm.GetReferatVorlage("Allgemein");
		m_cm.StartTransaction();
		allgemein.SetDaten(21808, true);
		allgemein.SetDaten(21805, List.of(PDataHelper.CreateTextData("ALLGEMEIN.", "Wohnfläche", "")));
		m_cm.EndTransaction();

		AkteAnlegenWizard[] w = new AkteAnlegenWizard[1];
		SwingUtilities.invokeAndWait(() -> w[0] = new AkteAnlegenWizard());
		Thread.sleep(500);
		javax.swing.JComboBox<?>[] referat = new javax.swing.JComboBox<?>[1];
		SwingUtilities.invokeAndWait(() -> {
			AkteAnlegenWizard wizard = w[0];
			referat[0] = Suche(wizard.m_aktenzeichenPage, javax.swing.JComboBox.class, "ReferatCombo");
			for (int i = 0; i < referat[0].getItemCount(); i++)
				if (String.valueOf(referat[0].getItemAt(i)).contains("Allgemein"))
					referat[0].setSelectedIndex(i);
			wizard.next();
			Suche(wizard.m_referatPage, JTextField.class, "NameEdit").setText("Mondstein ./. Vermieter");
			Suche(wizard.m_referatPage, JTextField.class, "WegenCombo").setText("Mietminderung");
			wizard.next();
			assertTrue(wizard.IsPage(wizard.m_akteDataPage));
			wizard.GetBackButton().GetComponent().doClick();
			wizard.GetBackButton().GetComponent().doClick();
			for (int i = 0; i < referat[0].getItemCount(); i++)
				if (String.valueOf(referat[0].getItemAt(i)).contains("Zivilrecht"))
					referat[0].setSelectedIndex(i);
			wizard.next();
			wizard.next();
		});
		assertEquals("Zivilrecht", w[0].GetReferatVorlage().GetDatenText(20303));
		assertFalse(w[0].IsPage(w[0].m_akteDataPage));
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		w[0].GetNeueAkte(akte);
		m_cm.EndTransaction();
		SwingUtilities.invokeAndWait(() -> w[0].dispose());
		Object daten = akte.GetDataInfo(6516).GetValue();
		assertTrue(daten == null || ((List<?>) daten).isEmpty(), String.valueOf(daten));
	}

	/** A data field of type Währung in the template editor (VorlagenVerwaltung.PDataBearbeiten): opened again and confirmed unchanged, it keeps its currency, which goes into the documents. */
	@Test
	void WaehrungsfeldBehaeltSeineWaehrung() throws Exception
	{
		PDataParam feld = PDataHelper.CreateTextData("AKTE.", "Streitwert", "100");
		String[] währung = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			PDataDialog neu = new PDataDialog();
			neu.SetData(feld);
			neu.m_typCombo.SetCurrentFlag(4);
			neu.OnTypChanged();
			neu.m_währungCombo.SetCurrentFlagText("USD");
			neu.GetData(feld);
			neu.GetWindow().dispose();
			PDataDialog wieder = new PDataDialog();
			wieder.SetData(feld);
			währung[0] = wieder.m_währungCombo.GetCurrentFlagText();
			wieder.GetData(feld);
			wieder.GetWindow().dispose();
		});
		assertEquals("USD", währung[0]);
		assertEquals("100 USD", feld.GetDataDocText());
	}

	/** Akten › Neue Akte in an Aktenkreis with a Webakte access, "Webakte anlegen" stored as default: after "< Zurück" to the Referat page the Webakte is still created. */
	@Test
	void NeueAkteBehaeltDieWebakteVorgabe() throws Exception
	{
		m_cm.StartTransaction();
		// as WebAkteHelper stores the office's access of the Aktenkreis
		for (IObjectInfo aktenkreis : KanzleiDaten.GetAktenkreisList())
			aktenkreis.SetParamText("WEBAKTE_KANZLEI_AUTHSTRING", "zugang");
		m_cm.EndTransaction();
		boolean vorgabe = WebakteConfig.GetWebakteConfig().IsWebakteAnlegen();
		WebakteConfig.GetWebakteConfig().SetWebakteAnlegen(true);
		AkteAnlegenWizard[] w = new AkteAnlegenWizard[1];
		SwingUtilities.invokeAndWait(() -> w[0] = new AkteAnlegenWizard());
		Thread.sleep(500); // the Aktenzeichen page loads its lists on its timer (OnInit)
		List<Boolean> anlegen = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			AkteAnlegenWizard wizard = w[0];
			wizard.next();
			Suche(wizard.m_referatPage, JTextField.class, "NameEdit").setText("Mondstein ./. Vermieter");
			Suche(wizard.m_referatPage, JTextField.class, "WegenCombo").setText("Mietminderung");
			anlegen.add(wizard.IsWebakteAnlegen());
			wizard.next();
			wizard.GetBackButton().GetComponent().doClick();
			anlegen.add(wizard.IsWebakteAnlegen());
			wizard.dispose();
		});
		WebakteConfig.GetWebakteConfig().SetWebakteAnlegen(vorgabe);
		assertEquals(List.of(true, true), anlegen);
	}
}
