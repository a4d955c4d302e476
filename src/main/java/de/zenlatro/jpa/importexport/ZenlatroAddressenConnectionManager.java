package de.zenlatro.jpa.importexport;

import java.util.List;
import java.util.Objects;

import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.verwaltung.PersonVerwaltungCore;
import persistent.IObjectInfo;
import persistent.dto.AnschriftDTO;
import persistent.dto.EmailDTO;
import persistent.dto.ObjectDTO;
import persistent.dto.PersonDTO;
import persistent.dto.TefaxDTO;

/** The program's side of an address synchronisation: the persons, each keeping per outside address book its sync id and state ("SYNC_" + outside id: "id|hash"). */
public class ZenlatroAddressenConnectionManager extends ZenlatroConnectionManager<AddressItem>
{
	private static final long serialVersionUID = 1L;

	@Override int Hash(AddressItem a) { return Objects.hash(a.m_titel, a.m_vorname, a.m_name, a.m_name2, a.m_strasse, a.m_plz, a.m_ort, a.m_land, a.m_telefon, a.m_telefax, a.m_email, a.m_web); }
	@Override List<AddressItem> Read(String extern_id) throws Exception { return Read(CM().GetQuery(new PersonQueryInfo()), "Adressen lesen", extern_id); }

	@Override
	AddressItem Item(ObjectDTO d)
	{
		if (!(d instanceof PersonDTO dto)) return null;
		AddressItem item = new AddressItem();
		item.m_titel = dto.m_titel; item.m_vorname = dto.m_vorname; item.m_name = dto.m_name; item.m_name2 = dto.m_name2;
		item.m_strasse = dto.m_display_anschrift_strasse; item.m_plz = dto.m_display_anschrift_plz; item.m_ort = dto.m_display_anschrift_ort; item.m_land = dto.m_display_anschrift_land_iso;
		item.m_telefon = dto.m_display_telefon; item.m_telefax = dto.m_display_telefax; item.m_email = dto.m_display_email; item.m_web = dto.m_display_web;
		return item;
	}

	@Override
	ObjectDTO Dto(AddressItem item, ObjectDTO d)
	{
		PersonDTO dto = d instanceof PersonDTO p ? p : new PersonDTO();
		dto.m_titel = item.m_titel; dto.m_vorname = item.m_vorname; dto.m_name = item.m_name; dto.m_name2 = item.m_name2;
		return dto;
	}

	/**
	 * The address, telephone, fax, e-mail and web site of the entry go into the person's main address, telephone, fax and
	 * e-mail, new ones where the person has none; a value that is empty or unchanged leaves the person's data as it is.
	 */
	@Override
	void WriteDaten(AddressItem item, IObjectInfo person) throws Exception
	{
		PersonDTO p = person.GetDTO();
		if (!(item.m_strasse + item.m_plz + item.m_ort).isBlank() && !(item.m_strasse.equals(p.m_display_anschrift_strasse) && item.m_plz.equals(p.m_display_anschrift_plz)
				&& item.m_ort.equals(p.m_display_anschrift_ort) && (item.m_land.isEmpty() || item.m_land.equals(p.m_display_anschrift_land_iso))))
		{
			AnschriftDTO a = Haupt(person, 1111, new AnschriftDTO());
			a.m_strasse = item.m_strasse; a.m_plz = item.m_plz; a.m_ort = item.m_ort;
			a.m_land_iso = !item.m_land.isEmpty() ? item.m_land : a.m_land_iso.isEmpty() ? "DE" : a.m_land_iso;
			Speichern(person, a);
		}
		Nummer(person, 1113, 1, item.m_telefon, p.m_display_telefon);
		Nummer(person, 1112, 0, item.m_telefax, p.m_display_telefax);
		if (!(item.m_email.isEmpty() || item.m_email.equals(p.m_display_email)) || !(item.m_web.isEmpty() || item.m_web.equals(p.m_display_web)))
		{
			EmailDTO e = Haupt(person, 1114, new EmailDTO());
			if (!item.m_email.isEmpty()) e.m_email = item.m_email;
			if (!item.m_web.isEmpty()) e.m_webseite = item.m_web;
			Speichern(person, e);
		}
	}

	/** A telephone (typ 1) or fax (typ 0) number as one text: area code up to the first space, the rest the number. */
	static void Nummer(IObjectInfo person, int haupt, int typ, String nummer, String bisher) throws Exception
	{
		if (nummer.isBlank() || nummer.equals(bisher)) return;
		TefaxDTO t = Haupt(person, haupt, new TefaxDTO());
		String[] teile = nummer.trim().split("\\s+", 2);
		t.m_typ = typ; t.m_vorwahl = teile.length == 2 ? teile[0] : ""; t.m_anschluss = teile[teile.length - 1]; t.m_app = "";
		Speichern(person, t);
	}

	/** The DTO of the person's main object (getter id), neu where it has none. */
	static <D extends ObjectDTO> D Haupt(IObjectInfo person, int id, D neu)
	{
		IObjectInfo o = person.GetDatenObject(id);
		return o == null ? neu : o.GetDTO();
	}

	static void Speichern(IObjectInfo person, ObjectDTO dto) throws Exception
	{
		if (dto.m_zenlatro_uid.IsNull()) PersonVerwaltungCore.CreateKommunikationForPersonTA(person, List.of(dto));
		else CM().SetDTO(dto.m_zenlatro_uid, dto);
	}

	public List<AddressItem> GetZenlatroAddressItemList() { return Liste(); }
	public void SetZenlatroAddressItemList(List<AddressItem> list) { SetListe(list); }
	public void RefreshZenlatroAddressItemList(String extern_id) { Lesen(extern_id, false); }
	public void SoftRefreshZenlatroAddressItemList(String extern_id) { Lesen(extern_id, true); }
	public void SaveZenlatroAddressItemList(String extern_id) { Save(item -> Write(item, extern_id, ZenlatroAddressenConnectionManager::NeuePerson, "Die Person "), SaveSignal()); }

	/** A new person with the legal form the new-person wizard gives (PersonRechtsformPage: system template 112/1). */
	static IObjectInfo NeuePerson()
	{
		IObjectInfo person = CM().CreatePerson();
		person.SetDaten(2000, CM().GetSysVorlage(112, 1).GetDatenText(20303));
		return person;
	}
}
