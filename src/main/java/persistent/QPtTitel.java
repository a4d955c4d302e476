package persistent;

/** Class marker and schema of the stored class Titel. */
public class QPtTitel extends QPtObject
{
	static final int FOKO = 23401;

	static
	{
		SchemaRegistry.Def(QPtTitel.class)
			.Aliases(24300, 23400, 24302, 23402, 24303, 23403, 24304, 23404, 24305, 1910, 24306, 23406, 24307, 23407)
			.Keys(FOKO)
			.Text(19501, (o, a) -> DatumText(o.GetDatenDate(23406), false))
			.Text(19500, (o, a) -> o.GetDatenText(1910))
			.Text(19507, (o, a) -> o.GetDatenText(23400))
			.Text(19511, (o, a) -> Summe(o, 23402))
			.Text(19512, (o, a) -> Summe(o, 23407))
			.Derived(23412, (o, a) -> Rechne(o, a).Buchungsliste(true))
			.Derived(23413, (o, a) -> Rechne(o, a).Forderungsaufstellung())
			.Derived(23414, (o, a) -> Rechne(o, a).Saldenliste())
			.Derived(23415, (o, a) -> Rechne(o, a).Zinsaufstellung())
			.Derived(23416, (o, a) -> Rechne(o, a).Buchungsliste(false))
			.Derived(1908, (o, a) -> { IObjectInfo f = o.GetDatenObject(FOKO); return f == null ? null : f.GetDatenObject(QPtFoko.AKTE); })
			// the persons of the title: the creditors and debtors of its account (9937)
			.Derived(23419, (o, a) -> o.GetDatenObject(FOKO) == null ? null : o.GetDatenObject(FOKO).GetObjectInfoList(9937))
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(FOKO, owner);
			});
	}

	static
	{
		SchemaRegistry.Def(QPtTitel.class)
			// A claim booked as enforcement costs of the title joins its cost list (23407).
			.Writer(24308, (o, v) -> KostenDazu(o, ValueConv.ToUID(v)))
			.Text(19510, (o, a) -> o.GetDatenText(23404))
			// Amounts of the title: titled (23410), open with interest (23408, 23411), open without interest (23409).
			.Derived(23410, (o, a) -> Betrag(o, 23402))
			.Derived(23408, (o, a) -> Rechne(o, null).Offen())
			.Derived(23411, (o, a) -> Rechne(o, null).Offen())
			.Derived(23409, (o, a) -> Offen(Rechne(o, null), null))
			// Columns: payments on the title's claims, balance with and without interest, open claims and costs without interest.
			.Text(19514, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(Gezahlt(Rechne(o, null))) + " €")
			.Text(19502, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(23411)) + " €")
			.Text(19503, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(23409)) + " €")
			.Text(19504, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(Offen(Rechne(o, null), false)) + " €")
			.Text(19505, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(Offen(Rechne(o, null), true)) + " €")
			// Rows of the claim choice when titles are assigned by hand (AuswahlModusControl): date, name and the amount
			// that the sum of the checked rows adds (14403 titled 23410, 14405 open with interest 23408, 8813 without 23409).
			.Text(14400, (o, a) -> DatumText(o.GetDatenDate(23406), false))
			.Text(14402, (o, a) -> o.GetDatenText(1910))
			.Text(14403, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(23410)) + " €")
			.Text(14405, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(23408)) + " €")
			.Text(8813, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(23409)) + " €");
	}

	/** 24308: adds the claim to the enforcement costs of the title, once. */
	static void KostenDazu(IObjectInfo titel, de.zenlatro.core.network.helper.ZenlatroUID forderung)
	{
		java.util.List<de.zenlatro.core.network.helper.ZenlatroUID> liste = new java.util.ArrayList<>(titel.GetObjectUIDList(23407));
		if (de.zenlatro.core.network.helper.ZenlatroUID.IsValid(forderung) && !liste.contains(forderung))
		{
			liste.add(forderung);
			titel.SetDaten(24307, liste);
		}
	}

	/** The open principal without interest of the title's claims: all (kosten null), the main claims (false) or the costs (true). */
	static long Offen(FokoZinsen r, Boolean kosten)
	{
		long offen = 0;
		for (FokoZinsen.Posten p : r.m_posten)
			if (kosten == null || p.m_kosten == kosten)
				offen += p.m_offen;
		return offen;
	}

	/** What the payments settled on the title's claims: principal, costs and interest. */
	static long Gezahlt(FokoZinsen r)
	{
		long gezahlt = 0;
		for (FokoZinsen.Posten p : r.m_posten)
			gezahlt += p.m_getilgt + p.m_zins_getilgt;
		return gezahlt;
	}

	static long Betrag(IObjectInfo titel, int liste)
	{
		long summe = 0;
		for (IObjectInfo f : titel.GetObjectInfoList(liste))
			summe += f.GetDatenLong(QPtForderung.BETRAG);
		return summe;
	}

	/** The account computed with the titled claims and the enforcement costs of the title. */
	static FokoZinsen Rechne(IObjectInfo titel, de.zenlatro.jpa.network.helper.DataInfo arg)
	{
		java.util.List<IObjectInfo> forderungen = new java.util.ArrayList<>(titel.GetObjectInfoList(23402));
		forderungen.addAll(titel.GetObjectInfoList(23407));
		return FokoZinsen.Rechne(titel.GetDatenObject(FOKO), arg, forderungen);
	}

	/** The total of the claims in a list of the title (23402 titled claims, 23407 enforcement costs). */
	static String Summe(IObjectInfo titel, int liste)
	{
		long summe = 0;
		for (IObjectInfo f : titel.GetObjectInfoList(liste))
			summe += f.GetDatenLong(QPtForderung.BETRAG);
		return de.zenlatro.core.helper.StringHelper.Betrag(summe) + " €";
	}
}
