/*
 * Tests how a person's telephones, faxes, e-mail addresses and bank details, passed as one list of
 * DTOs to CreateKommunikationForPersonTA, are stored and shown. Each test gets its own client
 * manager on a fresh temporary directory, opens and ends its own transactions, and logs out
 * afterwards. The checks read the lists 1153, 1154 and 1203, the main number and the HTML and
 * plain display strings of the person's DTO; one of them also fills KontaktdatenUebernehmenDialog
 * and passes its checked entry to the call that removes a contact person.
 */
package persistent;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.jpa.param.AnsprechpartnerParam;
import de.zenlatro.jpa.verwaltung.PersonVerwaltungCore;
import persistent.dto.BankverbindungDTO;
import persistent.dto.BankverbindungDTOHelper;
import persistent.dto.EMailDTOHelper;
import persistent.dto.EmailDTO;
import persistent.dto.ObjectDTO;
import persistent.dto.PersonDTO;
import persistent.dto.TefaxDTO;
import persistent.dto.TefaxDTOHelper;

/** A person's numbers from the person wizard's "Weitere Kommunikationsdaten" and what the overview's "Telefon und Fax" shows of them. */
class PersonTelefonTest
{
	/**
	 * JUnit gives each test a new, empty directory for its database.
	 */
	@TempDir
	Path m_dir;
	IClientManager m_cm;

	@BeforeEach
	void Anmelden() throws Exception
	{
		// The instance is not kept; m_cm is fetched from Network afterwards, so this construction
		// must come first.
		new XToolClientManager(m_dir.toString());
		m_cm = Network.GetClientManager();
	}

	@AfterEach
	void Abmelden()
	{
		// Runs after every test, including failed ones, so the next test starts from its own
		// manager.
		Network.Abmelden();
	}

	/** As TodoHelper.GetNewTelefon/GetNewFax and the number pages fill them. */
	static TefaxDTO Nummer(TefaxDTO dto, String vorwahl, String anschluss, boolean mobil, String bemerkung)
	{
		dto.m_vorwahl = vorwahl;
		dto.m_anschluss = anschluss;
		dto.m_mobil = mobil;
		dto.m_bemerkung = bemerkung;
		return dto;
	}

	@Test
	void UebersichtZeigtAlleNummernDieHauptnummerZuerst() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo person = m_cm.CreatePerson();
		person.SetDaten(2003, "Bauer");
		// the wizard's list: a fax first, then the landline and the mobile number (PersonVerwaltung.PersonNeu)
		List<ObjectDTO> liste = List.of(Nummer(TefaxDTOHelper.CreateFax(), "0221", "123457", false, ""),
			Nummer(TefaxDTOHelper.CreateTelefon(), "0221", "123456", false, "privat"),
			Nummer(TefaxDTOHelper.CreateTelefon(), "0171", "9876543", true, "Handy"));
		PersonVerwaltungCore.CreateKommunikationForPersonTA(person, liste);
		m_cm.EndTransaction();

		// each choice keeps its kind: two telephones, one fax (PersonStammdatenPage's tabs)
		assertEquals(2, person.GetObjectInfoList(1153).size());
		assertEquals(1, person.GetObjectInfoList(1154).size());
		PersonDTO dto = person.GetDTO();
		// Each telephone gives one line: "Telefon:" or "Mobil:" according to m_mobil, then the
		// number and the remark in parentheses, each line ending in <br> inside one div. A fax
		// with an empty remark has no parentheses.
		assertEquals("<div>Telefon: 0221 123456 (privat)<br>Mobil: 0171 9876543 (Handy)<br></div>", dto.m_display_rtf_telefon);
		assertEquals("<div>Telefax: 0221 123457<br></div>", dto.m_display_rtf_telefax);
		// the address lists keep the plain main number
		assertEquals("0221 123456", dto.m_display_telefon);

		// another number made the main one comes first
		m_cm.StartTransaction();
		// 22405 is true for the one number created with m_mobil true; it is then made the main
		// number through 2013.
		IObjectInfo handy = person.GetObjectInfoList(1153).stream().filter(t -> t.GetDatenBool(22405)).findFirst().get();
		person.SetDaten(2013, handy);
		m_cm.EndTransaction();
		// The new main number now opens the display, and the landline follows it.
		assertTrue(((PersonDTO) person.GetDTO()).m_display_rtf_telefon.startsWith("<div>Mobil: 0171 9876543 (Handy)<br>Telefon: 0221 123456"));
	}

	/** A contact person removed (PersonVerwaltung.AnsprechpartnerLöschen) with his phone taken over: what the dialog lists, whose main number it is after. */
	@Test
	void KontaktdatenDesAnsprechpartnersUebernehmen() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo firma = m_cm.CreatePerson(), bertram = m_cm.CreatePerson();
		firma.SetDaten(2003, "Ohlendiek Logistik GmbH");
		bertram.SetDaten(2003, "Ohlendiek");
		// Bertram becomes the company's contact person, with the function "Disponent".
		firma.SetDaten(2075, new AnsprechpartnerParam(bertram, "Disponent"));
		PersonVerwaltungCore.CreateKommunikationForPersonTA(bertram, List.of(Nummer(TefaxDTOHelper.CreateTelefon(), "0361", "5567012", false, "Buero")));
		PersonVerwaltungCore.CreateKommunikationForPersonTA(firma, List.of(Nummer(TefaxDTOHelper.CreateTelefon(), "0361", "6012-0", false, "")));
		m_cm.EndTransaction();

		de.zenlatro.swing.helper.SwingSizeHelper.Init();
		de.zenlatro.gui.fenster.KontaktdatenUebernehmenDialog dialog = new de.zenlatro.gui.fenster.KontaktdatenUebernehmenDialog();
		// The dialog lists 1203 for Bertram; columns 1 to 3 of the first row hold kind, number and
		// remark.
		dialog.SetKontakteDaten(bertram.GetObjectInfoList(1203), true);
		assertEquals(List.of("Telefon", "0361 5567012", "Buero"), List.of(dialog.fm_ObjectView.getValueAt(0, 1), dialog.fm_ObjectView.getValueAt(0, 2), dialog.fm_ObjectView.getValueAt(0, 3)));
		// The UID of the first checked entry goes to the delete call, which takes that number over
		// to the company.
		new TAHelper<>(PersonVerwaltungCore.GetAnsprechpartnerLöschenCall(firma, bertram, List.of(dialog.GetCheckedList().get(0).GetZenlatroUID()))).StartWithException();

		assertNull(bertram.GetDatenObject(QPtPerson.HAUPT_TELEFON));
		// The company's own number comes first and the number taken over follows it.
		assertEquals(List.of("0361 6012-0", "0361 5567012"), firma.GetDatenStringList(1167));
	}

	/** What a removed contact person's data offers the principal (1203): his fax as well as his telephone. */
	@Test
	void KontaktdatenDesAnsprechpartnersMitTelefax() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo bertram = m_cm.CreatePerson();
		bertram.SetDaten(2003, "Ohlendiek");
		PersonVerwaltungCore.CreateKommunikationForPersonTA(bertram, List.of(Nummer(TefaxDTOHelper.CreateTelefon(), "0361", "5567012", false, ""),
			Nummer(TefaxDTOHelper.CreateFax(), "0361", "5567013", false, "")));
		m_cm.EndTransaction();
		// 1203 offers both the telephone and the fax, in creation order, with 5621 giving each
		// number's text.
		assertEquals(List.of("0361 5567012", "0361 5567013"), bertram.GetObjectInfoList(1203).stream().map(k -> k.GetItemText(5621)).toList());
	}

	@Test
	void UebersichtZeigtMailsUndBankverbindungenJeEineZeile() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo person = m_cm.CreatePerson();
		person.SetDaten(2003, "Bauer");
		EmailDTO mail = EMailDTOHelper.CreateDTO();
		mail.m_email = "a@bauer.de";
		EmailDTO mail2 = EMailDTOHelper.CreateDTO();
		mail2.m_email = "b@bauer.de";
		BankverbindungDTO bank = BankverbindungDTOHelper.CreateDTO();
		bank.m_institut = "Sparkasse";
		bank.m_iban = "DE89370400440532013000";
		PersonVerwaltungCore.CreateKommunikationForPersonTA(person, List.of(mail, mail2, bank));
		m_cm.EndTransaction();

		PersonDTO dto = person.GetDTO();
		assertEquals("<div>E-Mail: a@bauer.de<br>E-Mail: b@bauer.de<br></div>", dto.m_display_rtf_mail);
		// The bank line shows the institute and then the IBAN ungrouped, unlike the grouped IBAN
		// of the Anderkonto display in PersonSchemaTest.
		assertEquals("<div>Bank: Sparkasse DE89370400440532013000<br></div>", dto.m_display_rtf_bank);
	}
}
