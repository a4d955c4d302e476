package persistent;

/** Class marker and schema of the stored class BuchungsPeriode. */
public class QPtBuchungsPeriode extends QPtObject
{
	static
	{
		SchemaRegistry.Def(QPtBuchungsPeriode.class)
			.Alias(11705, 10601)
			.Keys(11700, 11704, 11706)
			// The period's Buchungskreis as the pages read it (11701), its bookings as entries for the export (11703).
			.Derived(11701, (o, a) -> o.GetDatenObject(11709))
			.Derived(11703, (o, a) -> new de.zenlatro.jpa.network.helper.DataInfo(de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetPeriodeErfassungParamList(o)))
			// the owning Buchungskreis is stored under 11707 and read as 11709; 11707 itself reads whether the period holds bookings
			.Alias(11707, 11709)
			.Derived(11707, (o, a) -> de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.HatBuchungen(o))
			// the period holds bookings not assigned to a counter account ("Periode versiegeln" warns of them)
			.Derived(11708, (o, a) -> de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.HatNichtKontierte(o))
			.Text(23705, (o, a) -> o.GetDatenInt(11700) + "/" + o.GetDatenInt(11704))
			// the columns "Buchungen" and "Versiegelt" of the period choice (BuchungPeriodeAuswahlPage)
			.Text(23706, (o, a) -> o.GetDatenBool(11707) ? "ja" : "nein")
			.Text(23700, (o, a) -> o.GetDatenBool(11705) ? "versiegelt" : "")
			.Dto(persistent.dto.BuchungsperiodeDTO.class, "m_periode", 11700, "m_jahr", 11704, "m_versiegelt", 11705, "m_exportiert", 11706);
	}

}
