package de.zenlatro.jpa.importexport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.network.IClientManager;
import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;
import persistent.dto.PersonDTO;

/** The program's side of an address synchronisation: the persons, each keeping per outside address book its sync id and state ("SYNC_" + outside id: "id|hash"). */
public class ZenlatroAddressenConnectionManager extends SyncManager<AddressItem>
{
	private static final long serialVersionUID = 1L;
	private Date m_last_modified = new Date(), m_last_read = null;

	static IClientManager CM() { return de.zenlatro.jpa.network.Network.GetClientManager(); }
	static int Hash(AddressItem a) { return Objects.hash(a.m_titel, a.m_vorname, a.m_name, a.m_name2, a.m_strasse, a.m_plz, a.m_ort, a.m_land, a.m_telefon, a.m_telefax, a.m_email, a.m_web); }

	List<AddressItem> Read(String extern_id) throws Exception
	{
		List<AddressItem> list = new ArrayList<>();
		List<IObjectInfo> personen = CM().GetQuery(new PersonQueryInfo());
		int nr = 0;
		for (IObjectInfo person : personen)
		{
			if (m_stop) break;
			Progress("Adressen lesen", personen.size(), ++nr);
			List<ObjectDTO> dtos = CM().GetDtoList(Collections.singletonList(person.GetZenlatroUID()));
			if (dtos.isEmpty() || !(dtos.get(0) instanceof PersonDTO)) continue;
			PersonDTO dto = (PersonDTO) dtos.get(0);
			AddressItem item = new AddressItem();
			item.m_intern_uid = person.GetZenlatroUID();
			item.m_titel = dto.m_titel; item.m_vorname = dto.m_vorname; item.m_name = dto.m_name; item.m_name2 = dto.m_name2;
			item.m_strasse = dto.m_display_anschrift_strasse; item.m_plz = dto.m_display_anschrift_plz; item.m_ort = dto.m_display_anschrift_ort; item.m_land = dto.m_display_anschrift_land_iso;
			item.m_telefon = dto.m_display_telefon; item.m_telefax = dto.m_display_telefax; item.m_email = dto.m_display_email; item.m_web = dto.m_display_web;
			String[] sync = person.GetParamText("SYNC_" + extern_id).split("\\|");
			item.m_sync_id = sync.length == 2 ? Long.parseLong(sync[0]) : 0;
			item.m_modified = sync.length != 2 || Integer.parseInt(sync[1]) != Hash(item);
			list.add(item);
		}
		m_last_read = new Date();
		return list;
	}

	void Write(AddressItem item, String extern_id) throws Exception
	{
		CM().StartTransaction();
		try
		{
			IObjectInfo person = item.m_intern_uid.IsNull() ? CM().CreatePerson() : CM().GetObjectInfoFromZenlatroUID(item.m_intern_uid);
			if (person == null) throw new Exception("Die Person " + item + " ist nicht mehr vorhanden.");
			List<ObjectDTO> dtos = CM().GetDtoList(Collections.singletonList(person.GetZenlatroUID()));
			PersonDTO dto = !dtos.isEmpty() && dtos.get(0) instanceof PersonDTO ? (PersonDTO) dtos.get(0) : new PersonDTO();
			dto.m_titel = item.m_titel; dto.m_vorname = item.m_vorname; dto.m_name = item.m_name; dto.m_name2 = item.m_name2;
			dto.m_display_anschrift_strasse = item.m_strasse; dto.m_display_anschrift_plz = item.m_plz; dto.m_display_anschrift_ort = item.m_ort; dto.m_display_anschrift_land_iso = item.m_land;
			dto.m_display_telefon = item.m_telefon; dto.m_display_telefax = item.m_telefax; dto.m_display_email = item.m_email; dto.m_display_web = item.m_web;
			CM().SetDTO(person.GetZenlatroUID(), dto);
			person.SetParamText("SYNC_" + extern_id, item.m_sync_id + "|" + Hash(item));
			CM().EndTransaction();
			item.m_intern_uid = person.GetZenlatroUID();
		}
		catch (Exception e) { CM().RollbackTransaction(); throw e; }
	}

	public void ConnectZenlatroReadFinished(Object receiver, String slot) { ReadSignal().Connect(receiver, slot); }
	public void ConnectZenlatroSaveFinished(Object receiver, String slot) { SaveSignal().Connect(receiver, slot); }
	public void SetInternProgressEmitter(IProgressHandler progress) { SetProgress(progress); }
	public void Clear() { ClearListe(); }
	public void StopIntern() { Stop(); }
	public boolean IsFinished() { return Finished(); }
	public boolean IsZenlatroSyncId(long sync_id) { return IsSyncId(sync_id); }
	public void SetZenlatroLastModified(Date date) { m_last_modified = date; }

	public List<AddressItem> GetZenlatroAddressItemList() { return Liste(); }
	public void SetZenlatroAddressItemList(List<AddressItem> list) { SetListe(list); }
	public void RefreshZenlatroAddressItemList(String extern_id) { Refresh(() -> Read(extern_id), false, ReadSignal()); }
	public void SoftRefreshZenlatroAddressItemList(String extern_id)
	{
		if (m_last_read != null && m_last_modified.before(m_last_read)) Start(() -> null, ReadSignal());
		else Refresh(() -> Read(extern_id), true, ReadSignal());
	}
	public void SaveZenlatroAddressItemList(String extern_id) { Save(item -> Write(item, extern_id), SaveSignal()); }
}
