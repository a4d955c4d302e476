package persistent;

/** Class marker and schema of the stored class AktenNummernKreis. */
public class QPtAktenNummernKreis extends QPtObject
{
	/** The number after zeichen (year * factor + number); a new year starts at 1. */
	static long Naechstes(long zeichen)
	{
		int jahr = de.zenlatro.core.helper.MyCalendar.currentDate().GetYear();
		return de.zenlatro.jpa.helper.KanzleiDaten.GetAktenzeichenJahr(zeichen) < jahr ? de.zenlatro.jpa.helper.KanzleiDaten.GetAktenzeichen(1, jahr) : zeichen + 1;
	}

	static
	{
		SchemaRegistry.Def(QPtAktenNummernKreis.class)
			.Text(6304, (o, a) -> o.GetDatenText(13411).isEmpty() ? "Standard Aktenkreis" : o.GetDatenText(13411))
			.Text(5621, (o, a) -> o.GetItemText(6304))
			.Derived(13409, (o, a) -> Naechstes(o.GetDatenLong(13401)));
		SchemaRegistry.Def(QPtAktenNummernKreis.class)
			.Aliases(13600, 13400, 13601, 13401, 13602, 13402, 13603, 13403, 13604, 13404, 13605, 13405, 13606, 13410, 13607, 13411,
				13608, 13412, 13609, 13413, 13610, 13414);
	}

	static
	{
		// the description of an Aktenkreis: number, current Aktenzeichen and Ablagezeichen, letterhead
		SchemaRegistry.Def(QPtAktenNummernKreis.class)
			.Text(6305, (o, a) -> Integer.toString(o.GetDatenInt(13410)))
			// in the Aktenkreis's own format where it has one, as its Akten are named (2026-0008 for "Jahr-Nummer")
			.Text(6300, (o, a) -> o.GetDatenBool(13402) && o.GetDatenLong(13400) > 0 ? de.zenlatro.jpa.helper.KanzleiDaten.GetAktuellesAnwenderzeichen(o.GetDatenInt(13410), null)
				: de.zenlatro.jpa.helper.KanzleiDaten.GetAktenzeichenText(o.GetDatenLong(13400)))
			.Text(6303, (o, a) -> de.zenlatro.jpa.helper.KanzleiDaten.GetAblagezeichenText(o.GetDatenLong(13401)))
			.Text(6306, (o, a) -> o.GetDatenText(13412).isEmpty() ? "Standard" : o.GetDatenText(13412));
	}
}
