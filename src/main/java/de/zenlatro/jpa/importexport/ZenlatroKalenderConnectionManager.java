package de.zenlatro.jpa.importexport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.DatumQueryInfo;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.IClientManager;
import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;
import persistent.dto.TerminDTO;

/**
 * The program's side of a calendar synchronisation: the appointments from a year back on. For each outside calendar the
 * appointment keeps its sync id and the state at the last synchronisation ("SYNC_" + outside id: "id|hash").
 */
public class ZenlatroKalenderConnectionManager extends SyncManager<KalenderItem>
{
	private static final long serialVersionUID = 1L;
	private Date m_last_modified = new Date(), m_last_read = null;

	static IClientManager CM() { return de.zenlatro.jpa.network.Network.GetClientManager(); }
	static int Hash(KalenderItem k) { return Objects.hash(k.m_beginn, k.m_ende, k.m_titel, k.m_ort, k.m_beschreibung); }

	List<KalenderItem> Read(String extern_id) throws Exception
	{
		Calendar von = Calendar.getInstance();
		von.add(Calendar.YEAR, -1);
		DatumQueryInfo query = new DatumQueryInfo();
		query.SetTermin();
		query.SetVonDate(von.getTime());
		List<KalenderItem> list = new ArrayList<>();
		List<IObjectInfo> termine = CM().GetQuery(query);
		int nr = 0;
		for (IObjectInfo termin : termine)
		{
			if (m_stop) break;
			Progress("Termine lesen", termine.size(), ++nr);
			List<ObjectDTO> dtos = CM().GetDtoList(Collections.singletonList(termin.GetZenlatroUID()));
			if (dtos.isEmpty() || !(dtos.get(0) instanceof TerminDTO)) continue;
			TerminDTO dto = (TerminDTO) dtos.get(0);
			KalenderItem item = new KalenderItem();
			item.m_intern_uid = termin.GetZenlatroUID();
			item.m_beginn = dto.m_datum == null ? new Date() : dto.m_datum;
			item.m_ende = dto.m_ende != null ? dto.m_ende : new Date(item.m_beginn.getTime() + dto.m_minuten * 60000L);
			item.m_titel = dto.m_notiz == null ? "" : dto.m_notiz;
			item.m_ort = dto.m_terminOrt;
			item.m_beschreibung = dto.m_terminBemerkung;
			IObjectInfo user = dto.m_user_uid.IsNull() ? null : ObjectInfoHelper.GetObject(dto.m_user_uid);
			item.m_bearbeiter = user == null ? "" : user.GetItemText(0);
			for (ZenlatroUID t : dto.m_ext_bearbeiter_uid_set) { IObjectInfo o = ObjectInfoHelper.GetObject(t); if (o != null) item.m_teilnehmer.add(o.GetItemText(0)); }
			String[] sync = termin.GetParamText("SYNC_" + extern_id).split("\\|");
			item.m_sync_id = sync.length == 2 ? Long.parseLong(sync[0]) : 0;
			item.m_modified = sync.length != 2 || Integer.parseInt(sync[1]) != Hash(item);
			list.add(item);
		}
		m_last_read = new Date();
		return list;
	}

	void Write(KalenderItem item, String extern_id) throws Exception
	{
		CM().StartTransaction();
		try
		{
			IObjectInfo termin = item.m_intern_uid.IsNull() ? CM().CreateTermin() : CM().GetObjectInfoFromZenlatroUID(item.m_intern_uid);
			if (termin == null) throw new Exception("Der Termin " + item + " ist nicht mehr vorhanden.");
			List<ObjectDTO> dtos = CM().GetDtoList(Collections.singletonList(termin.GetZenlatroUID()));
			TerminDTO dto = !dtos.isEmpty() && dtos.get(0) instanceof TerminDTO ? (TerminDTO) dtos.get(0) : new TerminDTO();
			dto.m_datum = item.m_beginn;
			dto.m_ende = item.m_ende;
			dto.m_minuten = (int) ((item.m_ende.getTime() - item.m_beginn.getTime()) / 60000L);
			dto.m_notiz = item.m_titel;
			dto.m_terminOrt = item.m_ort;
			dto.m_terminBemerkung = item.m_beschreibung;
			if (dto.m_user_uid.IsNull() && CM().GetAnmeldeBearbeiter() != null) dto.m_user_uid = CM().GetAnmeldeBearbeiter().GetZenlatroUID();
			CM().SetDTO(termin.GetZenlatroUID(), dto);
			termin.SetParamText("SYNC_" + extern_id, item.m_sync_id + "|" + Hash(item));
			CM().EndTransaction();
			item.m_intern_uid = termin.GetZenlatroUID();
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

	public List<KalenderItem> GetZenlatroKalenderItemList() { return Liste(); }
	public void SetZenlatroKalenderItemList(List<KalenderItem> list) { SetListe(list); }
	public void RefreshZenlatroKalenderItemList(String extern_id) { Refresh(() -> Read(extern_id), false, ReadSignal()); }
	/** Reads again only when appointments changed since the last read; unsaved changes stay. */
	public void SoftRefreshZenlatroKalenderItemList(String extern_id)
	{
		if (m_last_read != null && m_last_modified.before(m_last_read)) Start(() -> null, ReadSignal());
		else Refresh(() -> Read(extern_id), true, ReadSignal());
	}
	public void SaveZenlatroKalenderItemList(String extern_id) { Save(item -> Write(item, extern_id), SaveSignal()); }
}
