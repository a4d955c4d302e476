package persistent;

import persistent.dto.WvDTO;

/** A resubmission (Wiedervorlage): date (5200), reason, priority and how often it was postponed (setters 158xx, getters 168xx). */
public class QPtWV extends QPtDatum
{
	static final int PRIORITAET = 16801, GRUND = 16802, VERFRISTUNGEN = 16803;

	static
	{
		SchemaRegistry.Def(QPtWV.class)
			.Aliases(15801, PRIORITAET, 15802, GRUND, 15803, VERFRISTUNGEN)
			.Text(5621, (o, a) -> o.GetDatenText(GRUND).isEmpty() ? o.GetDatenText(VORLAGE) : o.GetDatenText(GRUND))
			// the line of today's resubmissions in the notices ("Akte 1/25: <reason>")
			.Text(22204, (o, a) -> o.GetItemText(5621))
			.Dto(WvDTO.class, "m_prioritaet", PRIORITAET, "m_grund", GRUND, "m_anzahlVerfristungen", VERFRISTUNGEN, "m_wvVorlage", VORLAGE);
	}
}
