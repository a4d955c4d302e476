package persistent;

/** Class marker and schema of the stored class ReferatVorlage. */
public class QPtReferatVorlage extends QPtVorlage
{
	static
	{
		SchemaRegistry.Def(QPtReferatVorlage.class)
			// The keys of the template's data fields (21805), which the fields of another template must not reuse.
			.Derived(21807, (o, a) -> de.zenlatro.jpa.param.PDataHelper.GetKeyList((java.util.Collection<?>) o.GetDataInfo(21805).GetValue()));
	}
}
