package persistent;

/** Class marker and schema of the stored class BuchungsPeriode. */
public class QPtBuchungsPeriode extends QPtObject
{
	static
	{
		SchemaRegistry.Def(QPtBuchungsPeriode.class)
			.Alias(11705, 10601)
			.Keys(11700, 11701, 11704, 11706)
			.Text(23705, (o, a) -> o.GetDatenInt(11700) + "/" + o.GetDatenInt(11704))
			.Dto(persistent.dto.BuchungsperiodeDTO.class, "m_periode", 11700, "m_jahr", 11704, "m_versiegelt", 11705, "m_exportiert", 11706);
	}

}
