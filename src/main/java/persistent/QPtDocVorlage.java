package persistent;

import java.util.Set;

/** Class marker and schema of a document template (same ids for setter and getter, 9xx/10xx). */
public class QPtDocVorlage extends QPtVorlage
{
	static
	{
		SchemaRegistry.Def(QPtDocVorlage.class)
			.Aliases(985, 988, 986, 989, 1002, 904, 1009, 910)
			.Derived(1910, (o, a) -> o.GetDatenText(NAME))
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

	/** What the template needs in the Akte: the pages switched on (JA/NEIN texts) decide; the input field lists 970/973 are stored as they are. */
	static
	{
		SchemaRegistry.Def(QPtDocVorlage.class)
			.Keys(970, 973)
			// participants (the recipient page 908 or page 1 at least one, page 2 two), and the kinds a page admits exclusively
			.Derived(1031, (o, a) -> Ja(o, 908) || Ja(o, 920))
			.Derived(1032, (o, a) -> Ja(o, 929))
			.Derived(1007, (o, a) ->
			{
				java.util.List<String> arten = new java.util.ArrayList<>();
				for (int[] seite : new int[][] { { 920, 922, 923 }, { 929, 931, 932 } })
					if (Ja(o, seite[0]) && Ja(o, seite[2]) && !o.GetDatenText(seite[1]).isEmpty() && !arten.contains(o.GetDatenText(seite[1])))
						arten.add(o.GetDatenText(seite[1]));
				return arten;
			})
			// an account: claims (939), titles (947), debtors (953) or creditors (956) need one; 1051 makes it a debt account
			.Derived(1034, (o, a) -> Konto(o) && !o.GetDatenBool(1051))
			.Derived(1052, (o, a) -> Konto(o) && o.GetDatenBool(1051))
			.Derived(1035, (o, a) -> Ja(o, 939))
			.Derived(1033, (o, a) -> Ja(o, 947))
			.Derived(1036, (o, a) -> Ja(o, 959))
			.Derived(1037, (o, a) -> Ja(o, 978))
			.Derived(1040, (o, a) -> Ja(o, 1011) && Ja(o, 1012))
			// the layout: a template that is no text document needs none (1041); a missing text layout can be made (1039)
			.Derived(1041, (o, a) -> o.GetDatenInt(900) != 0 && o.GetDatenInt(900) != 1)
			.Derived(1039, (o, a) -> !o.GetDatenBool(1038) && o.GetDatenInt(900) == 1);
	}

	static boolean Ja(IObjectInfo o, int id)
	{
		return "JA".equals(o.GetDatenText(id));
	}

	static boolean Konto(IObjectInfo o)
	{
		return Ja(o, 939) || Ja(o, 947) || Ja(o, 953) || Ja(o, 956);
	}
}
