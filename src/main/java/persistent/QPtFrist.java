package persistent;

import persistent.dto.FristDTO;

/** A deadline: expiry (5200), start, two advance deadlines, status and the documents that start and end it (getters 85xx). */
public class QPtFrist extends QPtDatum
{
	static final int BEGINN = 8500, NOTFRIST = 8501, STATUS = 8502, VORFRIST1 = 8503, VORFRIST2 = 8504, PROTOKOLL = 8505, LINK_AUSLOESER = 8508,
		LINK_ERLEDIGT = 8510;

	static
	{
		SchemaRegistry.Def(QPtFrist.class)
			.Alias(LINK_AUSLOESER, 1924, 1228)
			.Keys(BEGINN, NOTFRIST, STATUS, VORFRIST1, VORFRIST2, PROTOKOLL, LINK_ERLEDIGT)
			// a deadline is done in status 4 (the dialog's steps: 0 open, 1 noted, 2 confirmed, 3 marked off, 4 done)
			.Derived(ERLEDIGT, (o, a) -> o.GetDatenInt(STATUS) == 4)
			.Derived(8507, (o, a) -> o.GetDatenDate(DATUM))
			.Derived(8509, (o, a) -> o.GetDatenObject(LINK_ERLEDIGT) != null)
			.Derived(8511, (o, a) -> o.GetDatenObject(LINK_AUSLOESER) != null)
			.Text(19904, (o, a) -> DatumText(o.GetDatenDate(DATUM), false))
			.Dto(FristDTO.class, "m_fristBeginn", BEGINN, "m_notFrist", NOTFRIST, "m_status", STATUS, "m_vorfrist1", VORFRIST1, "m_vorfrist2", VORFRIST2,
				"m_protokoll", PROTOKOLL, "m_link_object", LINK_AUSLOESER, "m_link_erledigt_object", LINK_ERLEDIGT, "m_fristVorlage", VORLAGE);
	}
}
