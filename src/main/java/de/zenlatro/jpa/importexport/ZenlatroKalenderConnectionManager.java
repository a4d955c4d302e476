/*
 * Maps appointments (TerminDTO) to and from KalenderItem entries for the read and save cycle of
 * the base class. Read queries the appointments dated from one year before now on, and the
 * inherited loop turns each DTO into an item through Item, comparing Hash with the stored state to
 * flag changes. Saving passes each item through Dto into its existing appointment or into a new
 * one.
 */
package de.zenlatro.jpa.importexport;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.DatumQueryInfo;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;
import persistent.dto.TerminDTO;

/**
 * The program's side of a calendar synchronisation: the appointments from a year back on. For each outside calendar the
 * appointment keeps its sync id and the state at the last synchronisation ("SYNC_" + outside id: "id|hash").
 */
public class ZenlatroKalenderConnectionManager extends ZenlatroConnectionManager<KalenderItem>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Only these five fields enter the stored hash, so a change of the user or the participants
	 * alone never flags an appointment as modified.
	 */
	@Override int Hash(KalenderItem k) { return Objects.hash(k.m_beginn, k.m_ende, k.m_titel, k.m_ort, k.m_beschreibung); }

	@Override
	List<KalenderItem> Read(String extern_id) throws Exception
	{
		// The lower bound is the same moment one calendar year earlier.
		Calendar von = Calendar.getInstance();
		von.add(Calendar.YEAR, -1);
		DatumQueryInfo query = new DatumQueryInfo();
		query.SetTermin();
		query.SetVonDate(von.getTime());
		return Read(CM().GetQuery(query), "Termine lesen", extern_id);
	}

	@Override
	KalenderItem Item(ObjectDTO d)
	{
		if (!(d instanceof TerminDTO dto)) return null;
		KalenderItem item = new KalenderItem();
		// A missing start falls back to now, and a missing end is derived from the duration: a
		// start at 10:00 with m_minuten 90 gives 10:00 + 90 × 60000 ms = 11:30.
		item.m_beginn = dto.m_datum == null ? new Date() : dto.m_datum;
		item.m_ende = dto.m_ende != null ? dto.m_ende : new Date(item.m_beginn.getTime() + dto.m_minuten * 60000L);
		item.m_titel = dto.m_terminBemerkung;
		item.m_ort = dto.m_terminOrt;
		item.m_beschreibung = dto.m_notiz == null ? "" : dto.m_notiz;
		IObjectInfo user = dto.m_user_uid.IsNull() ? null : ObjectInfoHelper.GetObject(dto.m_user_uid);
		item.m_bearbeiter = user == null ? "" : user.GetItemText(0);
		// Participant references that no longer resolve are skipped, so the list can be shorter
		// than the id set.
		for (ZenlatroUID t : dto.m_ext_bearbeiter_uid_set) { IObjectInfo o = ObjectInfoHelper.GetObject(t); if (o != null) item.m_teilnehmer.add(o.GetItemText(0)); }
		return item;
	}

	@Override
	ObjectDTO Dto(KalenderItem item, ObjectDTO d)
	{
		// Reusing the existing DTO keeps the fields not set here; null or another kind of DTO gets
		// a new one.
		TerminDTO dto = d instanceof TerminDTO t ? t : new TerminDTO();
		dto.m_datum = item.m_beginn;
		dto.m_ende = item.m_ende;
		// The duration is kept in whole minutes and truncated: 5,400,000 ms / 60000 = 90, and a
		// span of 90.5 minutes also gives 90.
		dto.m_minuten = (int) ((item.m_ende.getTime() - item.m_beginn.getTime()) / 60000L);
		dto.m_terminBemerkung = item.m_titel;
		dto.m_terminOrt = item.m_ort;
		dto.m_notiz = item.m_beschreibung;
		// Only an appointment without a user gets the logged-in user; an existing user is kept.
		if (dto.m_user_uid.IsNull() && CM().GetAnmeldeBearbeiter() != null) dto.m_user_uid = CM().GetAnmeldeBearbeiter().GetZenlatroUID();
		return dto;
	}

	public List<KalenderItem> GetZenlatroKalenderItemList() { return Liste(); }
	public void SetZenlatroKalenderItemList(List<KalenderItem> list) { SetListe(list); }
	public void RefreshZenlatroKalenderItemList(String extern_id) { Lesen(extern_id, false); }
	/** Reads again only when appointments changed since the last read; unsaved changes stay. */
	public void SoftRefreshZenlatroKalenderItemList(String extern_id) { Lesen(extern_id, true); }
	public void SaveZenlatroKalenderItemList(String extern_id) { Save(item -> Write(item, extern_id, () -> CM().CreateTermin(), "Der Termin "), SaveSignal()); }
}
