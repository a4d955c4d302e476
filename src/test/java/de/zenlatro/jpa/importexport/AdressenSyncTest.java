/*
 * Drives the address sync, first without and then with its Swing window. The first test seeds a
 * local database, saves one outside entry through ZenlatroAddressenConnectionManager, checks every
 * field of the stored person, and expects no pending change after reading again. The second starts
 * an in-process Exchange server with one contact and registers it as a source. It opens
 * OrgaAdressenWindow and checks the extern table before and after an Exit/Init cycle. Saving and
 * reading run in the background, so Warten and Extern poll IsFinished before the results are
 * checked.
 */
package de.zenlatro.jpa.importexport;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.gui.importexport.AddressItemModel;
import de.zenlatro.gui.importexport.OrgaAdressenWindow;
import de.zenlatro.jpa.config.AddressConnectionConfig;
import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.swing.helper.SwingSizeHelper;
import exchange.server.ExchangeServer;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;
import persistent.dto.PersonDTO;

/** The program's side of "Adressen synchronisieren" › Import as OrgaAdressenWindow.OnImport drives it: the chosen outside entries are saved as persons. */
class AdressenSyncTest
{
	@TempDir
	Path m_dir;

	/**
	 * Polls at most 100 times 50 ms, about 5 s. On timeout it returns quietly and leaves the
	 * following assertions to fail.
	 */
	static void Warten(ZenlatroAddressenConnectionManager manager) throws InterruptedException
	{
		for (int i = 0; i < 100 && !manager.IsFinished(); i++)
			Thread.sleep(50);
	}

	@Test
	void ImportierteAdresseMitAnschriftTelefonUndMail() throws Exception
	{
		// The instance itself is not kept. The test reaches the database only through
		// Network.GetClientManager afterwards.
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		try
		{
			// the templates of a new database, among them the legal forms the new-person wizard offers
			cm.StartTransaction(); de.zenlatro.jpa.helper.SeedData.Install(cm); cm.EndTransaction();
			// the entry read from Exchange, taken over by the assignment dialog (a new person)
			AddressItem extern = new AddressItem();
			extern.m_vorname = "Peter"; extern.m_name = "Neumann"; extern.m_strasse = "Lindenallee 3"; extern.m_plz = "50667"; extern.m_ort = "Köln";
			extern.m_land = "DE"; extern.m_telefon = "0221 12345"; extern.m_telefax = "0221-12346"; extern.m_email = "peter@neumann.example";
			extern.m_web = "www.neumann.example";
			AddressItem neu = new AddressItem();
			// The save works on a fresh copy of the outside entry, as the assignment dialog takes
			// it over for a new person.
			neu.CopyDaten(extern);
			ZenlatroAddressenConnectionManager manager = new ZenlatroAddressenConnectionManager();
			manager.SetZenlatroAddressItemList(List.of(neu));
			manager.SaveZenlatroAddressItemList("exchange");
			Warten(manager);
			// A clean item shows that the background save has reached it.
			assertFalse(neu.IsDirty(), "saved");

			List<IObjectInfo> personen = cm.GetQuery(new PersonQueryInfo());
			assertEquals(1, personen.size());
			PersonDTO dto = personen.get(0).GetDTO();
			// The AddressItem never gets a legal form, so "natürliche Person" comes from the save
			// path, which draws on the seeded templates.
			assertEquals(List.of("Neumann", "natürliche Person"), List.of(dto.m_name, dto.m_rechtsform));
			assertEquals(List.of("Lindenallee 3", "50667", "Köln", "DE"), List.of(dto.m_display_anschrift_strasse, dto.m_display_anschrift_plz, dto.m_display_anschrift_ort,
				dto.m_display_anschrift_land_iso));
			assertEquals(List.of("0221 12345", "0221-12346", "peter@neumann.example", "www.neumann.example"), List.of(dto.m_display_telefon, dto.m_display_telefax,
				dto.m_display_email, dto.m_display_web));

			// read again, the person is the same as the entry: no export proposal
			manager.RefreshZenlatroAddressItemList("exchange");
			Warten(manager);
			// IsModified false means the item read back matches the saved person, so no export is
			// proposed.
			assertFalse(manager.GetZenlatroAddressItemList().get(0).IsModified());
		}
		finally
		{
			Network.Abmelden();
		}
	}

	/** Abmelden and Anmelden again with the same Exchange address book: the page reads it again and shows its contact. */
	@Test
	void GleicheQuelleNachNeuerAnmeldung() throws Exception
	{
		// The old home is kept here and restored at the very end of finally.
		String home = Config.GetHomeDir();
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		// Port 0 lets the server take a free port, and GetPort reads it back for the hostname
		// below.
		ExchangeServer server = new ExchangeServer(0, "erika", "Geheim#1");
		server.Start();
		ExchangeAddressenConnectionManager exchange = new ExchangeAddressenConnectionManager();
		exchange.SetBezeichnung("Kontakte Erika"); exchange.SetHostname("127.0.0.1:" + server.GetPort()); exchange.SetUserName("erika"); exchange.SetPasswort("Geheim#1"); exchange.SetHttps(false);
		AddressItem kontakt = new AddressItem();
		kontakt.m_vorname = "Wiebke"; kontakt.m_name = "Harmsen";
		// The contact is written to the server before the window exists, so the window's first
		// read has something to show.
		exchange.SaveExtern(kontakt);
		// The address configuration is global, so this source is removed again in finally.
		AddressConnectionConfig.GetAddressConfig().AddConfiguration(exchange);
		// One-element arrays let the event-thread lambdas hand the created frame and window back
		// to the test, since lambdas only capture effectively final locals.
		JFrame[] frame = new JFrame[1];
		OrgaAdressenWindow[] window = new OrgaAdressenWindow[1];
		try
		{
			SwingSizeHelper.Init();
			// invokeAndWait builds and activates the page on the event thread and blocks until
			// that is done.
			SwingUtilities.invokeAndWait(() -> {
				frame[0] = new JFrame();
				window[0] = new OrgaAdressenWindow(frame[0]);
				frame[0].add(window[0]);
				frame[0].setSize(1000, 700);
				frame[0].setVisible(true);
				window[0].InitAnwender();
				window[0].OnAktivatePage();
			});
			assertEquals(List.of("Wiebke Harmsen"), Extern(exchange, window[0]));
			SwingUtilities.invokeAndWait(() -> {
				// Deactivate, leave and re-enter the user on the same window, then activate again;
				// the table must be refilled with the same contact.
				window[0].OnDeaktivatePage();
				window[0].ExitAnwender();
				window[0].InitAnwender();
				window[0].OnAktivatePage();
			});
			assertEquals(List.of("Wiebke Harmsen"), Extern(exchange, window[0]));
		}
		finally
		{
			// Cleanup runs in reverse order of setup: source, window, server, session, home.
			AddressConnectionConfig.GetAddressConfig().RemoveConfiguration(exchange);
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
			server.Stop();
			Network.Abmelden();
			Config.SetHomeDir(home);
		}
	}

	/** The names in the extern view once every read has ended. */
	static List<String> Extern(ExchangeAddressenConnectionManager exchange, Container window) throws Exception
	{
		// Waits up to 200 times 50 ms, about 10 s, for the background read.
		for (int i = 0; i < 200 && !exchange.IsFinished(); i++)
			Thread.sleep(50);
		// Each empty invokeAndWait returns only after all events queued before it have run, and
		// the second catches the events posted by the first batch.
		SwingUtilities.invokeAndWait(() -> {});
		SwingUtilities.invokeAndWait(() -> {});
		// The cast expects the extern table's model to be AddressItemModel, and a null from
		// Tabelle would throw here.
		AddressItemModel model = (AddressItemModel) Tabelle(window, "ExternView").getModel();
		return model.GetObjectList().stream().map(AddressItem::GetName).toList();
	}

	/**
	 * Depth-first search by component name that returns the first matching JTable, or null if none
	 * is found.
	 */
	static JTable Tabelle(Container container, String name)
	{
		for (Component c : container.getComponents())
		{
			if (c instanceof JTable t && name.equals(t.getName()))
				return t;
			// A hit in a sub-container is searched twice, once to test it and once to return it,
			// which only costs time.
			if (c instanceof Container sub && Tabelle(sub, name) != null)
				return Tabelle(sub, name);
		}
		return null;
	}
}
