package persistent;

/** Class marker and schema of the stored class ReferatVorlage. */
public class QPtReferatVorlage extends QPtVorlage
{
	static
	{
		// the keys of the template's data fields (21805): the data page of another template offers none of them again
		SchemaRegistry.Def(QPtReferatVorlage.class)
			.Derived(21807, (o, a) -> new java.util.ArrayList<>(QPtAkte.DataListe(o.GetDataInfo(21805).GetValue()).stream()
				.map(de.zenlatro.jpa.param.PDataParam::get_key).toList()));
	}
}
