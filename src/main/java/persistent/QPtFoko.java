package persistent;

/** Class marker and schema of the stored class Foko. */
public class QPtFoko extends QPtObject
{
	static final int AKTE = 9906, KONTOTYP = 9904, BEZEICHNUNG = 9914, WAEHRUNG = 9915, ZINSMETHODE = 9936;

	static
	{
		SchemaRegistry.Def(QPtFoko.class)
			.Text(14800, (o, a) -> o.GetDatenText(BEZEICHNUNG))
			// The kind of account (9904): 1 debts, 2 internal calculation, else claims.
			.Text(14811, (o, a) -> switch (o.GetDatenInt(KONTOTYP)) { case 1 -> "Schuldenkonto"; case 2 -> "Internes Berechnungskonto"; default -> "Forderungskonto"; });
		SchemaRegistry.Def(QPtFoko.class)
			.Aliases(8704, KONTOTYP, 8712, BEZEICHNUNG, 8713, WAEHRUNG, 8723, ZINSMETHODE)
			.Keys(AKTE)
			.Derived(1908, (o, a) -> o.GetDatenObject(AKTE))
			.Derived(1910, (o, a) -> o.GetDatenText(BEZEICHNUNG))
			.Backref(9903, QPtFokoVorgang.FOKO, QPtFokoVorgang.class)
			.Backref(9909, QPtFokoVorgang.FOKO, QPtForderung.class)
			.Backref(9907, QPtFokoVorgang.FOKO, QPtZahlung.class)
			.Backref(9912, QPtTitel.FOKO, QPtTitel.class)
			// the measures: documents whose wizard linked this account (19307)
			.Backref(9922, 19307, QPtDocument.class)
			.Derived(9939, (o, a) -> !o.GetObjectUIDList(9909).isEmpty())
			// the cost claims of the account (10042), the choice of a title's enforcement costs
			.Derived(9919, (o, a) -> o.GetObjectInfoList(9909).stream().filter(f -> f.GetDatenBool(10042)).collect(java.util.stream.Collectors.toList()))
			.Text(5621, (o, a) -> o.GetDatenText(BEZEICHNUNG))
			// the Status column of Forderungskonten verwalten, as the account page names the state
			.Text(5631, (o, a) -> o.GetDatenBool(9905) ? "aktiv" : "nicht aktiv")
			.Dto(persistent.dto.FokoDTO.class, "m_akte_uid", AKTE, "m_fokoBezeichnung", BEZEICHNUNG)
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(AKTE, owner);
				o.SetDaten(WAEHRUNG, "EUR");
				// a new account is active (9905, set by the account page with 8705)
				o.SetDaten(9905, true);
			});
	}

	/** Keys of the totals stored by 16900 (shown by the item texts of the same flags): sums of main claims, costs, titles, their balances, all. */
	static final int SUMME_HF = 14813, SUMME_KOSTEN = 14814, SUMME_TITEL = 14815, SALDO_HF = 14816, SALDO_KOSTEN = 14817, SALDO_TITEL = 14818,
		GESAMT = 14812, ZAHLUNGEN = 14807, SALDO = 14804;

	static
	{
		SchemaRegistry.Def(QPtFoko.class)
			.Keys(9923, 9924, 9925, SUMME_HF, SUMME_KOSTEN, SUMME_TITEL, SALDO_HF, SALDO_KOSTEN, SALDO_TITEL, GESAMT, ZAHLUNGEN, SALDO)
			.Handler(16900, (o, a) -> Neuberechnen(o))
			.Handler(16907, (o, a) -> Umrechnen(o, a.GetValue() instanceof Number n ? n.doubleValue() : 1))
			.Handler(16908, (o, a) ->
			{
				for (int liste : new int[] { 9903, 9912 })
					for (IObjectInfo v : o.GetObjectInfoList(liste))
						de.zenlatro.jpa.network.Network.GetClientManager().DoDelete(v);
				return true;
			});
		for (int flag : new int[] { SUMME_HF, SUMME_KOSTEN, SUMME_TITEL, SALDO_HF, SALDO_KOSTEN, SALDO_TITEL, GESAMT, ZAHLUNGEN, SALDO })
			SchemaRegistry.Def(QPtFoko.class).Text(flag, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(flag)));
	}

	/** Interest and the reports of the account at a date (arg; without one up to yesterday), computed by FokoZinsen; 14806 the interest until then. */
	static
	{
		SchemaRegistry.Def(QPtFoko.class)
			.Derived(9926, (o, a) -> FokoZinsen.Rechne(o, a).Buchungsliste(false))
			.Derived(9927, (o, a) -> FokoZinsen.Rechne(o, a).Forderungsaufstellung())
			.Derived(9928, (o, a) -> FokoZinsen.Rechne(o, a).Buchungsliste(true))
			.Derived(9929, (o, a) -> FokoZinsen.Rechne(o, a).Saldenliste())
			.Derived(9930, (o, a) -> FokoZinsen.Rechne(o, a).Zinsaufstellung())
			.Derived(9932, (o, a) -> FokoZinsen.Rechne(o, a).Forderungsaufstellung())
			.Derived(9933, (o, a) -> FokoZinsen.Rechne(o, a).Buchungsliste(true))
			.Derived(9934, (o, a) -> FokoZinsen.Rechne(o, a).Saldenliste())
			.Derived(9935, (o, a) -> FokoZinsen.Rechne(o, a).Zinsaufstellung())
			.Derived(14806, (o, a) -> FokoZinsen.Rechne(o, null).ZinsenGesamt())
			.Text(14806, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(14806)))
			.Dto(null, "m_summeZinsen", 14806);
	}

	/**
	 * The fields of the account in a document (FOKO.*; a measure's document has its account under 19307), at the day the account
	 * page counts to (FokoZinsen without a date): name, currency, that day, the main claims with their interest and their catalogue
	 * numbers, the sums of main claims, costs, interest and payments, and the open balance.
	 */
	static
	{
		SchemaRegistry.Def(QPtFoko.class)
			.Felder("FOKO", (o, p, w) ->
			{
				FokoZinsen r = o == null ? new FokoZinsen() : FokoZinsen.Rechne(o, null);
				// no currency: the current one ("aktuelle Währung" of the account's name page)
				String währung = o == null ? "" : Text(o, WAEHRUNG).isBlank() ? de.zenlatro.core.helper.LaenderInfo.GetCurrentWährungISO() : Text(o, WAEHRUNG);
				long hf = 0, kosten = 0;
				java.util.List<String> forderungen = new java.util.ArrayList<>(), katalog = new java.util.ArrayList<>();
				for (FokoZinsen.Posten f : r.m_posten)
					if (f.m_kosten)
						kosten += f.m_betrag;
					else
					{
						hf += f.m_betrag;
						forderungen.add(Forderung(f, währung));
						if (!f.m_forderung.GetDatenText(10025).isBlank())
							katalog.add(f.m_forderung.GetDatenText(10025));
					}
				w.put(p + "BEZEICHNUNG", Text(o, BEZEICHNUNG));
				w.put(p + "WAEHRUNG", währung);
				w.put(p + "STICHTAG", de.zenlatro.core.helper.StringHelper.datum_kurz(r.m_stichtag));
				w.put(p + "FORDERUNGEN", String.join("; ", forderungen));
				w.put(p + "KATALOGNUMMER", String.join(", ", katalog));
				w.put(p + "HAUPTFORDERUNG", de.zenlatro.core.helper.StringHelper.Betrag(hf));
				w.put(p + "KOSTEN", de.zenlatro.core.helper.StringHelper.Betrag(kosten));
				w.put(p + "ZINSEN", de.zenlatro.core.helper.StringHelper.Betrag(r.ZinsenGesamt()));
				w.put(p + "ZAHLUNGEN", de.zenlatro.core.helper.StringHelper.Betrag(r.m_zahlungen));
				w.put(p + "SALDO", de.zenlatro.core.helper.StringHelper.Betrag(r.Offen() - r.m_ueberzahlung));
			});
	}

	/** A main claim as a claim letter names it: "Kaufpreis vom 01.06.2026: 10.000,00 EUR nebst Zinsen in Höhe von 5,00 Prozentpunkten über Basiszinssatz seit 01.07.2026". */
	static String Forderung(FokoZinsen.Posten f, String währung)
	{
		IObjectInfo o = f.m_forderung;
		StringBuilder b = new StringBuilder(f.m_text).append(" vom ").append(de.zenlatro.core.helper.StringHelper.datum_kurz(f.m_datum)).append(": ")
			.append(de.zenlatro.core.helper.StringHelper.Betrag(f.m_betrag)).append(" ").append(währung);
		int typ = o.GetDatenInt(QPtForderung.ZINS_TYP);
		// an own scale counts from its first row, not before the due date (FokoZinsen.Satz)
		java.util.List<StaffelEintrag> staffel = typ == 30 ? FokoZinsen.Liste(o.GetDataInfo(10024)) : java.util.List.of();
		java.time.LocalDate beginn = typ != 30 ? f.m_beginn : staffel.isEmpty() ? null : staffel.get(0).get_staffel_begin() == null
			|| FokoZinsen.Tag(staffel.get(0).get_staffel_begin()).isBefore(f.m_datum) ? f.m_datum : FokoZinsen.Tag(staffel.get(0).get_staffel_begin());
		if (typ == 0 || beginn == null)
			return b.toString();
		String satz = de.zenlatro.core.helper.StringHelper.Double(o.GetDatenDouble(QPtForderung.ZINSSATZ), 2);
		b.append(" nebst Zinsen in Höhe von ").append(typ == FokoClientHelper.ZINS_FEST ? satz + " %"
			: typ == 30 ? "der vereinbarten Zinsstaffel" : satz + " Prozentpunkten über " + o.GetDatenText(QPtForderung.ZINS_STAFFEL))
			.append(" seit ").append(de.zenlatro.core.helper.StringHelper.datum_kurz(beginn));
		// the interest end is the first day without interest
		if (f.m_ende != null)
			b.append(" bis ").append(de.zenlatro.core.helper.StringHelper.datum_kurz(f.m_ende.minusDays(1)));
		return b.toString();
	}

	/**
	 * 16900: recalculates the totals of the account: claims (main claims and costs, by their cost type), payments, titles; the
	 * payments settle the costs first, then the main claims (§ 367 BGB).
	 */
	private static boolean Neuberechnen(IObjectInfo foko)
	{
		long hf = 0, kosten = 0, zahlungen = 0;
		int anzahl_hf = 0, anzahl_kosten = 0;
		for (IObjectInfo f : foko.GetObjectInfoList(9909))
			if (f.GetDatenText(QPtForderung.KOSTEN_TYP).isBlank())
			{
				hf += f.GetDatenLong(QPtForderung.BETRAG);
				anzahl_hf++;
			}
			else
			{
				kosten += f.GetDatenLong(QPtForderung.BETRAG);
				anzahl_kosten++;
			}
		for (IObjectInfo z : foko.GetObjectInfoList(9907))
			zahlungen += z.GetDatenLong(QPtZahlung.BETRAG);
		long saldo_kosten = Math.max(0, kosten - zahlungen), saldo_hf = hf - Math.max(0, zahlungen - kosten);
		foko.SetDaten(9923, anzahl_hf);
		foko.SetDaten(9924, anzahl_kosten);
		foko.SetDaten(9925, foko.GetObjectUIDList(9912).size());
		foko.SetDaten(SUMME_HF, hf);
		foko.SetDaten(SUMME_KOSTEN, kosten);
		foko.SetDaten(SALDO_HF, saldo_hf);
		foko.SetDaten(SALDO_KOSTEN, saldo_kosten);
		foko.SetDaten(GESAMT, hf + kosten);
		foko.SetDaten(ZAHLUNGEN, zahlungen);
		foko.SetDaten(SALDO, hf + kosten - zahlungen);
		// the Akte shows the sum of its accounts' Saldo (9755): its listeners and cached DTO hear of the change
		IObjectInfo akte = foko.GetDatenObject(AKTE);
		if (akte != null)
			akte.AddToCallback();
		return Angelegt(foko);
	}

	/** 16907: after a change of currency all amounts of claims and payments are converted with the factor. */
	private static boolean Umrechnen(IObjectInfo foko, double faktor)
	{
		for (IObjectInfo f : foko.GetObjectInfoList(9909))
			f.SetDaten(QPtForderung.BETRAG, Math.round(f.GetDatenLong(QPtForderung.BETRAG) * faktor));
		for (IObjectInfo z : foko.GetObjectInfoList(9907))
			z.SetDaten(QPtZahlung.BETRAG, Math.round(z.GetDatenLong(QPtZahlung.BETRAG) * faktor));
		return true;
	}

	public static String GetXmlFokoTag()
	{
		return "foko";
	}

	/** Creditors (9901) and debtors (9917) of the account, both (9937); active and joint-debtor flags; the Akte of an imported account. */
	static
	{
		SchemaRegistry.Def(QPtFoko.class)
			.Aliases(8701, 9901, 8715, 9917, 8705, 9905, 8711, 9913, 8722, AKTE)
			.Derived(9937, (o, a) ->
			{
				java.util.LinkedHashSet<IObjectInfo> personen = new java.util.LinkedHashSet<>(o.GetObjectInfoList(9901));
				personen.addAll(o.GetObjectInfoList(9917));
				return new java.util.ArrayList<>(personen);
			})
			// interest is computed at each reading, so the account is always computed up to today
			.Derived(9900, (o, a) -> de.zenlatro.core.helper.MyCalendar.currentDate());
	}
}
