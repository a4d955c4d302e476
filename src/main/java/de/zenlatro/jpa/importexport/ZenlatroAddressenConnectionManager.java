package de.zenlatro.jpa.importexport;

import java.util.List;
import java.util.Objects;

import de.zenlatro.jpa.helper.PersonQueryInfo;
import persistent.dto.ObjectDTO;
import persistent.dto.PersonDTO;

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
		dto.m_display_anschrift_strasse = item.m_strasse; dto.m_display_anschrift_plz = item.m_plz; dto.m_display_anschrift_ort = item.m_ort; dto.m_display_anschrift_land_iso = item.m_land;
		dto.m_display_telefon = item.m_telefon; dto.m_display_telefax = item.m_telefax; dto.m_display_email = item.m_email; dto.m_display_web = item.m_web;
		return dto;
	}

	public List<AddressItem> GetZenlatroAddressItemList() { return Liste(); }
	public void SetZenlatroAddressItemList(List<AddressItem> list) { SetListe(list); }
	public void RefreshZenlatroAddressItemList(String extern_id) { Lesen(extern_id, false); }
	public void SoftRefreshZenlatroAddressItemList(String extern_id) { Lesen(extern_id, true); }
	public void SaveZenlatroAddressItemList(String extern_id) { Save(item -> Write(item, extern_id, () -> CM().CreatePerson(), "Die Person "), SaveSignal()); }
}
