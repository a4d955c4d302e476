/*
 * Checks the court data a freshly created local database holds and the code that picks courts from
 * it: postcode lookups through PlzInfo and RechtswegInfo, GerichtQueryInfo queries, the courts
 * stored on a person, the court proposal for new proceedings, and how XZenlatroQueryRunnable hands
 * its result to a table. Before each test the home directory moves to a temporary folder and a new
 * database is signed on; after it the client signs off and the home directory is restored, so
 * every test starts from the same data through m_cm.
 */
package de.zenlatro.jpa.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.jpa.laender.RechtswegInfo;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.ParteirolleParam;
import de.zenlatro.jpa.param.RubrumZustParam;
import de.zenlatro.jpa.verwaltung.PersonVerwaltungCore;
import de.zenlatro.swing.control.LazyTableControl;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;
import persistent.hilfsklassen.PlzInfo;

/** The court list a new database starts with, read as the court dialogs read it. */
class GerichteTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	/**
	 * Client manager of the current sign-on, set anew before each test.
	 */
	IClientManager m_cm;

	@BeforeEach
	void Anmelden() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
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

	/**
	 * Returns the court's text item 21304, which the assertions compare with type abbreviations
	 * such as "AG"; a key without a court yields "fehlt" plus the key, so a missing court appears
	 * in the failure message instead of causing a NullPointerException.
	 */
	String Typ(long key)
	{
		IObjectInfo gericht = m_cm.GetGerichtInfo(key);
		return gericht == null ? "fehlt " + key : gericht.GetItemText(21304);
	}

	/** GerichtUebersichtDialog.SetRwOrdentlich for every postcode of plz_DE.txt: local court, its Landgericht and Oberlandesgericht, and its dunning court. */
	@Test
	void EveryPostcodeHasItsFourCourts() throws Exception
	{
		List<String> plz_liste = new ArrayList<>();
		// plz_DE.txt is loaded from the classpath next to PlzInfo; lines starting with # and blank
		// lines are skipped, and only the first semicolon field, the postcode, is kept.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(PlzInfo.class.getResourceAsStream("plz_DE.txt"), StandardCharsets.UTF_8)))
		{
			for (String zeile; (zeile = in.readLine()) != null;)
				if (!zeile.startsWith("#") && !zeile.isBlank())
					plz_liste.add(zeile.split(";")[0]);
		}
		// The count makes sure the loop below really covers all 14 postcodes of the resource.
		assertEquals(14, plz_liste.size());
		for (String plz : plz_liste)
		{
			// The postcode's local court key gives the RechtswegInfo whose higher courts at levels
			// 1 and 2 and whose dunning court must follow in that order; the postcode serves as
			// the failure message.
			long ag = PlzInfo.GetGerichtKey(plz, "", "DE");
			RechtswegInfo info = RechtswegInfo.GetRechtswegInfo(ag, "DE");
			assertEquals(List.of("AG", "LG", "OLG", "MahnG"), List.of(Typ(ag), Typ(info.GetOberGerichtKey(1)), Typ(info.GetOberGerichtKey(2)), Typ(info.GetMahnGKey())), plz);
		}
		IObjectInfo ag = m_cm.GetGerichtInfo(PlzInfo.GetGerichtKey("80331", "", "DE"));
		assertEquals("Amtsgericht München", ag.GetItemText(21300));
		assertEquals("Pacellistraße 5, 80333 München", ag.GetItemText(21313));
		// The key read from the court's data 2115 is passed to GetRechtswegInfo in the same way as
		// the court key in the loop above.
		assertEquals("Amtsgericht Coburg - Zentrales Mahngericht", m_cm.GetGerichtInfo(RechtswegInfo.GetRechtswegInfo(ag.GetDatenLong(2115), "DE").GetMahnGKey()).GetItemText(21300));
	}

	/** EDAConfigDialog lists the courts of type 80; GerichtOeffnenDialog filters the legal route, which follows from the type. */
	@Test
	void DunningCourtsAndLegalRoutes()
	{
		GerichtQueryInfo mahn = new GerichtQueryInfo();
		mahn.SetGerichtTyp(80);
		assertEquals(10, m_cm.GetQuery(new IQueryInfo[] { mahn }).size());
		GerichtQueryInfo coburg = new GerichtQueryInfo();
		// With the same name, route 6 finds one court while route 0 finds none, so the route
		// filter applies on top of the name.
		coburg.SetGerichtsbarkeit(6);
		coburg.SetName("Coburg");
		assertEquals(1, m_cm.GetQuery(new IQueryInfo[] { coburg }).size());
		GerichtQueryInfo ordentlich = new GerichtQueryInfo();
		ordentlich.SetGerichtsbarkeit(0);
		ordentlich.SetName("Coburg");
		assertTrue(m_cm.GetQuery(new IQueryInfo[] { ordentlich }).isEmpty());
		// GerichtAuswahlPage: a Landgericht in civil matters is type 11 on route 0
		IObjectInfo lg = m_cm.GetGerichtInfo(RechtswegInfo.GetRechtswegInfo(PlzInfo.GetGerichtKey("10115", "", "DE"), "DE").GetOberGerichtKey(1));
		assertEquals(List.of(11, 0), List.of(lg.GetDatenInt(2110), lg.GetDatenInt(2111)));
		GerichtQueryInfo system = new GerichtQueryInfo();
		system.SetGerichteUser();
		assertTrue(m_cm.GetQuery(new IQueryInfo[] { system }).isEmpty());
	}

	/** A person's address: the competent courts of its postcode are assigned (Rechtsform tab). */
	@Test
	void PersonGetsTheCourtsOfItsPostcode() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo person = m_cm.CreatePerson();
		RubrumZustParam param = new RubrumZustParam();
		param.m_person = person;
		param.m_plz = "50667";
		param.m_todo_zuständigkeit = RubrumZustParam.Todo.neu_ermitteln;
		// Called inside the transaction with neu_ermitteln, so the courts are determined afresh
		// from m_plz; the person then holds five court keys at data 1133, 1134, 1135, 1137 and
		// 1138.
		PersonVerwaltungCore.SetZuständigkeitTA(param);
		m_cm.EndTransaction();
		List<String> gerichte = new ArrayList<>();
		for (int id : new int[] { 1133, 1134, 1135, 1137, 1138 })
			gerichte.add(m_cm.GetGerichtInfo(person.GetDatenLong(id)).GetItemText(21300));
		// For 50667 the local court appears twice, at 1133 and 1135, and the dunning court sits in
		// the second position.
		assertEquals(List.of("Amtsgericht Köln", "Amtsgericht Euskirchen - Zentrales Mahngericht", "Amtsgericht Köln", "Landgericht Köln",
			"Oberlandesgericht Köln"), gerichte);
	}

	/** A court list the page filled itself (the courts of a postcode) is not replaced by the later result of a query made before. */
	@Test
	void OlderQueryDoesNotOverwriteAListThePageFilled() throws Exception
	{
		// The table is created on the event thread and held in a one-element array so that the
		// lambdas can assign it and read it.
		LazyTableControl[] tabelle = new LazyTableControl[1];
		EventQueue.invokeAndWait(() -> tabelle[0] = new LazyTableControl(new JTable()));
		Object seite = new Object();
		// Both runnables belong to the same seite object; this one is created before the page
		// fills its own list, which makes it the older query.
		XZenlatroQueryRunnable alle = new XZenlatroQueryRunnable(seite, new GerichtQueryInfo(), list -> tabelle[0].SetAndPrefetchObjectList(list));
		IObjectInfo ag = m_cm.GetGerichtInfo(1003);
		// Clearing the table and appending one court plays the page filling the table itself after
		// the query was made.
		EventQueue.invokeAndWait(() -> {
			tabelle[0].ClearObjectSet();
			tabelle[0].AppendObject(ag.GetZenlatroUID());
		});
		// The empty invokeAndWait after run lets any delivery queued on the event thread happen
		// before the table is checked.
		alle.run();
		EventQueue.invokeAndWait(() -> { });
		// The table still holds only the one court, so the older query's result was dropped.
		assertEquals(List.of(ag.GetZenlatroUID()), new ArrayList<>(tabelle[0].GetObjectList()));
		// A runnable created after the page filled its list is the newest query, and its 50 courts
		// do replace the list.
		XZenlatroQueryRunnable neu = new XZenlatroQueryRunnable(seite, new GerichtQueryInfo(), list -> tabelle[0].SetAndPrefetchObjectList(list));
		neu.run();
		EventQueue.invokeAndWait(() -> { });
		assertEquals(50, tabelle[0].GetObjectList().size());
	}

	/** A page that ran its query and was closed is not kept alive by its (newest) query. */
	@Test
	void ClosedPageIsReleasedByItsQuery() throws Exception
	{
		// Suche is a separate method, so its strong local reference to seite ends when it returns
		// and only the weak reference remains.
		java.lang.ref.WeakReference<Object> seite = Suche();
		// System.gc is only a request, so it is repeated up to 50 times with 20 ms pauses, about
		// one second, until the page is collected.
		for (int i = 0; i < 50 && seite.get() != null; i++)
		{
			System.gc();
			Thread.sleep(20);
		}
		assertNull(seite.get());
	}

	static java.lang.ref.WeakReference<Object> Suche() throws Exception
	{
		Object seite = new Object();
		List<Object> ergebnis = new ArrayList<>();
		// The callback captures seite itself, so the page stays reachable for as long as anything
		// still holds that callback after the query has finished.
		new XZenlatroQueryRunnable(seite, new GerichtQueryInfo(), list -> ergebnis.add(seite)).run();
		EventQueue.invokeAndWait(() -> { });
		// Confirms that the callback ran exactly once before the weak reference is handed back.
		assertEquals(1, ergebnis.size());
		return new java.lang.ref.WeakReference<>(seite);
	}

	/** Neues Verfahren (InstanzWizard.BaueWizard): a Mahnverfahren goes to the dunning court of the Antragsteller's seat, whichever party is the Mandant. */
	@Test
	void MahnverfahrenGehtZumMahngerichtDesAntragstellers()
	{
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		List<ParteirolleParam> bremen = new ArrayList<>(), koeln = new ArrayList<>();
		// Two parties are built alike on the same Akte, both in the role Antragsteller; only the
		// postcode stored as address data 9801 differs, 28195 or 50667.
		for (List<ParteirolleParam> partei : List.of(bremen, koeln))
		{
			IObjectInfo person = m_cm.CreatePerson();
			IObjectInfo anschrift = m_cm.CreateAnschrift(person);
			anschrift.SetDaten(9801, partei == bremen ? "28195" : "50667");
			anschrift.SetMessage(3201);
			IObjectInfo beteiligung = m_cm.CreateBeteiligung(person);
			beteiligung.SetDaten(22101, akte);
			partei.add(new ParteirolleParam(beteiligung.GetZenlatroUID(), "Antragsteller"));
		}
		m_cm.EndTransaction();
		IObjectInfo vorlage = m_cm.GetInstanzVorlage("Mahnverfahren");
		RechtswegInfo info = RechtswegInfo.GetRechtswegInfo(0, LaenderInfo.GetCurrentLandISO());
		// With the two party lists swapped in their argument positions, the proposal moves from
		// the Bremen to the Euskirchen dunning court, so it follows the list passed first.
		assertEquals("Amtsgericht Bremen - Mahngericht", m_cm.GetGerichtInfo(info.GetGerichtVorschlag(vorlage, 0, null, List.of(), bremen, koeln, List.of())).GetItemText(21300));
		assertEquals("Amtsgericht Euskirchen - Zentrales Mahngericht", m_cm.GetGerichtInfo(info.GetGerichtVorschlag(vorlage, 0, null, List.of(), koeln, bremen, List.of())).GetItemText(21300));
	}

	/** Neues Verfahren with a template for enforcement: the enforcement court is the local court (§ 764 ZPO), whatever the value in dispute. */
	@Test
	void ZwangsvollstreckungGehtZumAmtsgericht()
	{
		m_cm.StartTransaction();
		IObjectInfo vorlage = m_cm.CreateInstanzVorlage();
		// The template is created here and named through VorlagenCache.NAME, whereas the test
		// above fetches a stored one with GetInstanzVorlage.
		vorlage.SetDaten(VorlagenCache.NAME, "Zwangsvollstreckung");
		IObjectInfo person = m_cm.CreatePerson();
		IObjectInfo anschrift = m_cm.CreateAnschrift(person);
		anschrift.SetDaten(9801, "50667");
		anschrift.SetMessage(3201);
		IObjectInfo beteiligung = m_cm.CreateBeteiligung(person);
		beteiligung.SetDaten(22101, m_cm.CreateAkte());
		m_cm.EndTransaction();
		List<ParteirolleParam> schuldner = List.of(new ParteirolleParam(beteiligung.GetZenlatroUID(), "Schuldner"));
		RechtswegInfo info = RechtswegInfo.GetRechtswegInfo(0, LaenderInfo.GetCurrentLandISO());
		// A value in dispute of 2_000_000 still yields the local court of the debtor's postcode
		// 50667.
		assertEquals("Amtsgericht Köln", m_cm.GetGerichtInfo(info.GetGerichtVorschlag(vorlage, 2_000_000, null, List.of(), List.of(), schuldner, List.of())).GetItemText(21300));
	}
}
