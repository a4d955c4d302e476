package persistent;

import persistent.dto.TelefoneintragDTO;

/** A call note (Anruf): caller (person or text), number, for whom, Akte, priority and state (22500..22511). */
public class QPtTelefonEintrag extends QPtObject
{
	static final int DATUM = 22500, AKTE = 22501, ANRUFER_UID = 22502, ANRUFER = 22503, FUER = 22504, VON = 22505, PRIO = 22506, STATUS = 22507,
		ERLEDIGT = 22508, NOTIZ = 22509, RUECKRUF = 22510, NUMMER = 22511;

	static
	{
		SchemaRegistry.Def(QPtTelefonEintrag.class)
			.Keys(DATUM, AKTE, ANRUFER_UID, ANRUFER, FUER, VON, PRIO, STATUS, NOTIZ, RUECKRUF, NUMMER)
			// done: the call took place, was refused or is void, or the call back took place or was refused (status 1, 2, 3, 8, 9)
			.Derived(ERLEDIGT, (o, a) -> java.util.Set.of(1, 2, 3, 8, 9).contains(o.GetDatenInt(STATUS)))
			.Derived(1908, (o, a) -> o.GetDatenObject(AKTE) != null ? o.GetDatenObject(AKTE) : o.GetDatenObject(ANRUFER_UID))
			.Derived(22512, (o, a) -> ItemText(o.GetDatenObject(AKTE), 18400))
			.Derived(22513, (o, a) -> { IObjectInfo p = o.GetDatenObject(ANRUFER_UID); return p == null ? 0 : p.GetDatenInt(1198); })
			.Text(5621, (o, a) -> o.GetDatenText(ANRUFER))
			// the delete question: caller and date of the call ("Möchten Sie den Telefonanruf von <11105> vom <11117> löschen?")
			.Text(11105, (o, a) -> o.GetDatenText(ANRUFER).isEmpty() ? ItemText(o.GetDatenObject(ANRUFER_UID), 5621) : o.GetDatenText(ANRUFER))
			.Text(11117, (o, a) -> DatumText(o.GetDatenDate(DATUM), true))
			// the columns Datum and In Sachen of the overview's "Mehrere Anrufe erledigen / löschen"
			.Text(11115, (o, a) -> DatumText(o.GetDatenDate(DATUM), true))
			.Text(11120, (o, a) -> o.GetDatenObject(AKTE) == null ? "" : (ItemText(o.GetDatenObject(AKTE), 18400) + " " + o.GetDatenObject(AKTE).GetDatenText(QPtAkte.IN_SACHEN)).trim())
			// the Akte a search hit opens (RahmenfensterAktePanel opens the owner as an Akte)
			.Derived(13107, (o, a) -> o.GetDatenObject(AKTE))
			// "erledigt" (PersonVerwaltung.TelefonEintragErledigen writes 1: the call took place)
			.Alias(STATUS, 14002)
			.Dto(TelefoneintragDTO.class, "m_anruf_datum", DATUM, "m_akte_uid", AKTE, "m_anrufer_uid", ANRUFER_UID, "m_anrufer", ANRUFER,
				"m_anruf_fuer_uid", FUER, "m_aufgenommen_von_uid", VON, "m_prioritaet", PRIO, "m_prio", PRIO, "m_status", STATUS,
				"m_erledigt", ERLEDIGT, "m_notiz", NOTIZ, "m_rueckruf_datum", RUECKRUF, "m_anrufer_nummer", NUMMER,
				"m_display_akte", 22512, "m_display_anrufer_farbcode", 22513);
	}
}
