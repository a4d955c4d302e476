package persistent;

import java.util.Set;

/** Class marker and schema of a document template (same ids for setter and getter, 9xx/10xx). */
public class QPtDocVorlage extends QPtVorlage
{
	static
	{
		SchemaRegistry.Def(QPtDocVorlage.class)
			.Aliases(985, 988, 986, 989, 1002, 904, 1009, 910)
			.Derived(1910, (o, a) -> o.GetDatenText(20303))
			// 1038: the layout (903) is there: none named, or a layout file of that name and subtype
			.Derived(1038, (o, a) -> o.GetDatenText(903).isEmpty()
				|| de.zenlatro.jpa.network.Network.GetClientManager().GetLayoutFileInfo(o.GetDatenText(903), o.GetDatenInt(901)) != null);
	}

	private static final Set<Integer> SUBTYPES = Set.of(100, 101, 102, 103, 104, 105, 106, 108, 109, 110, 111, 113, 114, 115,
		116, 117, 118, 120, 131, 140, 141);

	/** True for a file subtype a document template can be made of. */
	public static boolean CheckSubtype(int subtype)
	{
		return SUBTYPES.contains(subtype);
	}
}
