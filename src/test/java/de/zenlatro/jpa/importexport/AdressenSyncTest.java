package de.zenlatro.jpa.importexport;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import persistent.IObjectInfo;
import persistent.dto.PersonDTO;

/** The program's side of "Adressen synchronisieren" › Import as OrgaAdressenWindow.OnImport drives it: the chosen outside entries are saved as persons. */
class AdressenSyncTest
{
	@TempDir
	Path m_dir;

	static void Warten(ZenlatroAddressenConnectionManager manager) throws InterruptedException
	{
		for (int i = 0; i < 100 && !manager.IsFinished(); i++)
			Thread.sleep(50);
	}

	@Test
	void ImportierteAdresseMitAnschriftTelefonUndMail() throws Exception
	{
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
			neu.CopyDaten(extern);
			ZenlatroAddressenConnectionManager manager = new ZenlatroAddressenConnectionManager();
			manager.SetZenlatroAddressItemList(List.of(neu));
			manager.SaveZenlatroAddressItemList("exchange");
			Warten(manager);
			assertFalse(neu.IsDirty(), "saved");

			List<IObjectInfo> personen = cm.GetQuery(new PersonQueryInfo());
			assertEquals(1, personen.size());
			PersonDTO dto = personen.get(0).GetDTO();
			assertEquals(List.of("Neumann", "natürliche Person"), List.of(dto.m_name, dto.m_rechtsform));
			assertEquals(List.of("Lindenallee 3", "50667", "Köln", "DE"), List.of(dto.m_display_anschrift_strasse, dto.m_display_anschrift_plz, dto.m_display_anschrift_ort,
				dto.m_display_anschrift_land_iso));
			assertEquals(List.of("0221 12345", "0221-12346", "peter@neumann.example", "www.neumann.example"), List.of(dto.m_display_telefon, dto.m_display_telefax,
				dto.m_display_email, dto.m_display_web));

			// read again, the person is the same as the entry: no export proposal
			manager.RefreshZenlatroAddressItemList("exchange");
			Warten(manager);
			assertFalse(manager.GetZenlatroAddressItemList().get(0).IsModified());
		}
		finally
		{
			Network.Abmelden();
		}
	}
}
