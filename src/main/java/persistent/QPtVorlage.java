package persistent;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.network.BaseClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.store.StoreRecord;

/** Base of the template classes; the template type (101..117) is stored under 20302. */
public class QPtVorlage extends QPtObject
{
	static final int TYP = 20302, NAME = 20303;

	static
	{
		SchemaRegistry.Def(QPtVorlage.class)
			.Aliases(18801, 20301, 18802, TYP, 18803, NAME, 18811, 20311, 18812, 20312, 18813, 20313, 18814, 20314, 18817, 20319,
				18806, 20306, 18807, 20307, 18808, 20308, 18809, 20309, 18810, 20310, 18815, 20315,
				18816, 20316)
			// of a proceeding template (InstanzVorlagePage): the following template's name, the Streitwert and Beteiligung pages ("JA"/"NEIN"),
			// the participation template's name and whether it is required, the currency
			.Keys(9500, 9504, 9505, 9506, 9507, 9515)
			.Derived(1910, (o, a) -> o.GetDatenText(NAME))
			.Derived(1912, (o, a) -> o.GetDatenText(NAME))
			.Text(5626, (o, a) -> GetVorlageText(o.GetDatenInt(TYP)))
			.Text(5621, (o, a) -> o.GetDatenText(NAME))
			.Text(22700, (o, a) -> o.GetDatenText(NAME))
			.Text(5632, (o, a) -> o.GetDatenText(NAME));
		SchemaRegistry.Def(QPtVorlage.class)
			// Order of the templates of a kind (VorlagenVerwaltenPropPage writes 18800), e.g. the party templates' sort id.
			.Alias(20300, 18800)
			// A template's date, set under 1202 (VorlagePage, the Dokumentvorlage Assistent: now, a developer's date) and shown under 1902
			// (VorlagePage), is its last change, which the exchange files and the import compare.
			.Alias(LETZTE_AENDERUNG, 1202, 1902)
			// A system template has a system id (20301); the kind of template as text.
			.Derived(20318, (o, a) -> o.GetDatenInt(20301) != 0)
			.Text(22704, (o, a) -> GetVorlageText(o.GetDatenInt(TYP)))
			// Status and System in the words of VorlageImportDialog
			.Text(5631, (o, a) -> o.GetDatenBool(20318) ? (IsModifiziert(o) ? "sys/mod" : "sys/orig") : IsModifiziert(o) ? "mod." : "orig.")
			.Text(22705, (o, a) -> StringHelper.JaNeinAlsText(o.GetDatenBool(20318)));
	}

	/**
	 * Changed since the template was created or imported: stored again after it was made (version > 1), saved in the template editor
	 * (18804, VorlagePage's "Original" not ticked; an import removes it).
	 */
	public static boolean IsModifiziert(IObjectInfo o)
	{
		StoreRecord r = Network.GetClientManager() instanceof BaseClientManager cm ? cm.GetRecord(o.GetZenlatroUID()) : null;
		return r != null && r.m_version > 1 && o.GetDatenBool(18804);
	}

	/** The template classes whose state changes concern the template lists. */
	public static final Class<?>[] AVAILABLE_VORLAGEN = { QPtVorlage.class, QPtDocVorlage.class, QPtReferatVorlage.class,
		QPtRechtsformVorlage.class, QPtDezernatVorlage.class, QPtZinsStaffel.class };

	public static String GetVorlageText(int vorlagetyp)
	{
		switch (vorlagetyp)
		{
			case 101: return "Gebührvorlage";
			case 102: return "Fristvorlage";
			case 103: return "Terminvorlage";
			case 104: return "Wiedervorlage-Vorlage";
			case 105: return "Instanzvorlage";
			case 106: return "Referatvorlage";
			case 107: return "Dokumentvorlage";
			case 108: return "Anredevorlage";
			case 109: return "Beteiligungsvorlage";
			case 110: return "Zinsstaffel";
			case 112: return "Rechtsformvorlage";
			case 114: return "Nebenforderung-Vorlage";
			case 115: return "Aktenzeichenvorlage";
			case 116: return "Zeitvorlage";
			case 117: return "Dezernatsvorlage";
			default: return "";
		}
	}

	/**
	 * The party roles of a proceeding template (male, female, plural form; active 9516.., passive 9519.., neutral 9522..): the template
	 * page names each role once (9511..9513), that name is the male form; the other forms are those stored with the template as long as
	 * the role keeps the name they were stored for.
	 */
	static
	{
		for (int[] rolle : new int[][] { { 9511, 9516, 9517, 9518 }, { 9512, 9519, 9520, 9521 }, { 9513, 9522, 9523, 9524 } })
			for (int i = 1; i < 4; i++)
			{
				int form = rolle[i];
				SchemaRegistry.Def(QPtVorlage.class).Derived(form, (o, a) -> Rollenform(o, rolle[0], rolle[1], form));
			}
	}

	private static String Rollenform(IObjectInfo o, int rolle, int maennlich, int form)
	{
		String name = o.GetDatenText(rolle), gespeichert_m = Gespeichert(o, maennlich), gespeichert = Gespeichert(o, form);
		if (form != maennlich && !gespeichert.isEmpty() && (name.isEmpty() || name.equals(gespeichert_m)))
			return gespeichert;
		return name.isEmpty() ? gespeichert_m : name;
	}

	/** The text stored under key itself (the forms written with a template), past the computed value. */
	private static String Gespeichert(IObjectInfo o, int key)
	{
		return de.zenlatro.jpa.network.Network.GetClientManager() instanceof de.zenlatro.jpa.network.BaseClientManager cm
			? ValueConv.ToText(cm.GetValue(o.GetZenlatroUID(), key)) : "";
	}
}
