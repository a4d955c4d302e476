package persistent;

/** Class marker and schema of the stored class BasisRechnung. */
public class QPtBasisRechnung extends QPtObject
{
	static final int AKTE = 13360, EMPFAENGER = 13300, NUMMER = 13301, ZAHLUNGSZIEL = 13302, MAHNSTUFE = 13304, KREIS = 13330;

	static
	{
		SchemaRegistry.Def(QPtBasisRechnung.class)
			.Text(1704, (o, a) -> de.zenlatro.jpa.helper.KanzleiDaten.GetRechnungsnummerText(o.GetDatenLong(NUMMER)))
			// the number also as data, as the storno's refusal reads it (RechnungVerwaltung.RechnungStornieren)
			.Derived(1704, (o, a) -> o.GetItemText(1704))
			.Text(1710, (o, a) -> o.GetDatenText(1910).isEmpty() ? o.GetItemText(5621) : o.GetDatenText(1910));
		SchemaRegistry.Def(QPtBasisRechnung.class)
			.Aliases(13701, NUMMER, 13711, 13333, 13702, ZAHLUNGSZIEL, 13704, MAHNSTUFE, 13706, 13306, 13708, EMPFAENGER, 13710, KREIS, 13713, 13339)
			.Keys(AKTE)
			.Derived(1908, (o, a) -> o.GetDatenObject(AKTE))
			.Derived(15506, (o, a) -> o.GetDatenObject(AKTE))
			.Text(5621, (o, a) -> "Rechnung " + o.GetItemText(1704))
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(AKTE, owner);
			});
	}

	/** Invoice status (setter 16503: 20 draft, 35 booked, 50 cancelled), date (16508), amount, linked claim, fee distribution and its kind. */
	static final int RE_STATUS = 15503, RE_DATUM = 15508, FORDERUNG = 15505, IST_FORDERUNG = 15523, BETRAG = 15509, VERTEILUNG = 13333,
		VERTEIL_ART = 13339, DEBIT_GEBUCHT = 15526;

	static
	{
		SchemaRegistry.Def(QPtBasisRechnung.class)
			.Alias(RE_STATUS, 16503)
			.Alias(RE_DATUM, 16508)
			.Keys(FORDERUNG, IST_FORDERUNG, DEBIT_GEBUCHT, 15500)
			.Aliases(16501, 15501, 16507, 15507, 16509, 13307, 16510, 13308, 16511, 13314, 16512, 15512, 16502, 1910)
			.Text(1729, (o, a) -> Koerper(o))
			.Text(1701, (o, a) -> DatumText(o.GetDatenDate(RE_DATUM), false))
			// the invoice date in the text of a position that refers to the invoice ("... zu Re.Nr. 2/26 vom 15.12.2026")
			.Text(1721, (o, a) -> o.GetDatenDate(RE_DATUM) == null ? "" : o.GetDatenDate(RE_DATUM).GetDatum())
			.Text(1702, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(BETRAG)) + " €")
			// paid (13312), open (nothing of a cancelled invoice) and due date, as the invoice search lists them
			.Text(1715, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(13312)) + " €")
			.Text(1716, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenInt(RE_STATUS) == 50 ? 0 : de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetRechnungOffen(o)) + " €")
			.Text(1722, (o, a) -> DatumText(o.GetDatenDate(ZAHLUNGSZIEL), false))
			// open and written off, as the invoices of a person list them: written off is what was not paid of a booked invoice written off
			// (ausbuchen, 13304 -1), as the Akte's invoice totals sum it
			.Text(1732, (o, a) -> o.GetItemText(1716))
			.Text(1733, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenInt(RE_STATUS) != 50 && o.GetDatenInt(MAHNSTUFE) == -1 ? o.GetDatenLong(BETRAG) - o.GetDatenLong(13312) : 0) + " €")
			// the invoice's circle (the standard one has no name), Streitwert, "Ja" for an advance invoice; the Akte's "In Sachen"; the signer of its document
			.Text(1730, (o, a) ->
			{
				String name = Text(de.zenlatro.jpa.network.Network.GetClientManager().GetRechnungVerwaltung(o.GetDatenInt(KREIS)), 7104);
				return name.isEmpty() ? "Standard-Rechnungskreis" : name;
			})
			.Text(1708, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(15501)) + " €")
			.Text(1718, (o, a) -> o.GetDatenBool(13306) ? "Ja" : "")
			.Text(1727, (o, a) -> ItemText(o.GetDatenObject(AKTE), 18436))
			.Text(1725, (o, a) -> Text(o.GetDatenObject(15500), 18705))
			.Text(5631, (o, a) -> switch (o.GetDatenInt(RE_STATUS)) { case 20 -> "Entwurf"; case 35 -> "Gebucht"; case 50 -> "Storniert"; default -> ""; })
			.Derived(BETRAG, (o, a) -> Brutto(o.GetDataInfo(13314), o.GetDatenDouble(13307), o.GetDatenInt(15512)))
			.Derived(13334, (o, a) -> Anteil(o.GetDataInfo(13314), 0))
			.Derived(13335, (o, a) -> Anteil(o.GetDataInfo(13314), 1))
			.Derived(13336, (o, a) -> Anteil(o.GetDataInfo(13314), 2))
			.Handler(18503, (o, a) -> { o.SetDaten(RE_STATUS, 50); return Angelegt(o); })
			.Handler(18521, (o, a) -> { o.SetDaten(MAHNSTUFE, -1); return Angelegt(o); })
			.Handler(18513, (o, a) -> Trennen(o))
			.Handler(18516, (o, a) -> ForderungNachfuehren(o))
			.Handler(18517, (o, a) -> Korrigieren(o))
			.Handler(18519, (o, a) -> Verteilen(o))
			.Handler(18520, (o, a) -> DebitBuchen(o));
	}

	static
	{
		SchemaRegistry.Def(QPtBasisRechnung.class)
			// The kind of the bill: invoice (15515), cost assessment application KfA (15516), cost note / Berechnung (15517).
			.Derived(15515, (o, a) -> o.IsClass(QPtRechnung.class))
			.Derived(15516, (o, a) -> o.IsClass(QPtKfA.class))
			.Derived(15517, (o, a) -> o.IsClass(QPtBasisRechnung.class))
			.Derived(13345, (o, a) -> o.GetDatenInt(RE_STATUS) == 50)
			// Written off (ausbuchen, ausgleichende Gutschrift): a booked invoice that is not written off yet (13304 -1).
			.Derived(13349, (o, a) -> o.IsClass(QPtRechnung.class) && o.GetDatenInt(RE_STATUS) == 35 && o.GetDatenInt(MAHNSTUFE) != -1)
			// Debit mode: booked into the debtor account (15526), still to book (a booked invoice with an amount), its debtor account.
			.Derived(13352, (o, a) -> o.GetDatenBool(DEBIT_GEBUCHT))
			.Derived(13353, (o, a) -> o.IsClass(QPtRechnung.class) && o.GetDatenInt(RE_STATUS) == 35 && !o.GetDatenBool(DEBIT_GEBUCHT) && o.GetDatenLong(BETRAG) != 0)
			.Keys(13350)
			// The content can still be changed unless payments (15519) or the debit booking were booked or an e-invoice was made (13356).
			.Derived(15524, (o, a) -> !o.GetDatenBool(15519) && !o.GetDatenBool(DEBIT_GEBUCHT) && !o.GetDatenBool(13356))
			// The open amount before VAT that a balancing credit (RechnungVerwaltung.AusgleichendeGutschriftErstellenTA) books back at the
			// invoice's VAT rate: what is open of the taxed fees (13320), without that rate; the open tax-free items carry no VAT to reverse.
			.Derived(13321, (o, a) -> Math.round(o.GetDatenLong(13320) / (1 + o.GetDatenDouble(13307) / 100)))
			// What is open of the transitory items (13324: tax-free outlays and court fees, 13336) and of the fees (13320); payments settle
			// the transitory items first, as BuchungVerwaltung.UmbuchungFremdgeldAufHonorarTA books Fremdgeld onto them first.
			.Derived(13324, (o, a) -> Math.max(0, o.GetDatenLong(13336) - (o.GetDatenLong(BETRAG) - de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetRechnungOffen(o))))
			.Derived(13320, (o, a) -> Math.max(0, de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetRechnungOffen(o) - o.GetDatenLong(13324)))
			// Paid so far (13312: the money booked on it; of a written-off invoice the rest is what was written off) and settled (13328:
			// nothing open), as the invoice list sums and filters them.
			.Derived(13312, (o, a) -> de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetRechnungGezahlt(o))
			.Derived(13328, (o, a) -> de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetRechnungOffen(o) <= 0)
			// Payments booked (15519): money paid on it, which keeps it from being deleted, cancelled or changed in content.
			.Derived(15519, (o, a) -> o.GetDatenLong(13312) != 0)
			// The document of the bill (RechnungVerwaltung writes 16500) and its file suffix.
			.Alias(15500, 16500)
			.Derived(133630, (o, a) -> Text(o.GetDatenObject(15500), QPtDocument.SUFFIX))
			// Period of service from/to.
			.Aliases(13715, 133631, 13716, 133632)
			// The recipient (13300) as a party (Beteiligung): itself, or a person's participation in the Akte (the invoice wizard offers the
			// Akte's persons, 6510); the document template name (15507).
			.Derived(13311, (o, a) -> EmpfaengerBeteiligung(o))
			.Derived(15511, (o, a) -> o.GetDatenText(15507))
			// Choices of the fee distribution: by the Dezernent (the Akte has one), by the billed time (the Akte has billable times).
			.Derived(13340, (o, a) -> o.GetDatenObject(AKTE) != null && o.GetDatenObject(AKTE).GetDatenZenlatroUID(QPtAkte.DEZERNENT).IsNotNull())
			.Derived(13341, (o, a) -> o.GetDatenObject(AKTE) != null && o.GetDatenObject(AKTE).GetObjectInfoList(9724).stream()
				.anyMatch(z -> !z.GetDatenBool(QPtZeiteinheit.IGNORE) && z.GetDatenLong(QPtZeiteinheit.ABRECHENBAR) > 0));
	}

	/** The recipient as a party: a Beteiligung recipient itself, a person its participation in the invoice's Akte. */
	static IObjectInfo EmpfaengerBeteiligung(IObjectInfo re)
	{
		IObjectInfo empfaenger = re.GetDatenObject(EMPFAENGER);
		if (empfaenger == null || empfaenger.IsInstanceOf(QPtBeteiligung.class))
			return empfaenger;
		return de.zenlatro.jpa.helper.BeteiligungHelper.GetBeteiligungInAkte(empfaenger, re.GetDatenObject(AKTE));
	}

	/** The types of position that carry no VAT: payments, court fees and tax-free outlays. */
	static final java.util.List<String> STEUERFREI = java.util.List.of("ZAHLUNG", "GERICHTSKOSTEN", "AUSLAGEN_FREI");

	/** 15509: the gross total of the positions, the VAT rounded as Ust; payments, court fees and tax-free outlays carry no VAT. */
	static long Brutto(de.zenlatro.jpa.network.helper.DataInfo d, double satz, int runden)
	{
		long netto = 0, frei = 0;
		if (d != null && d.GetValue() instanceof java.util.List<?> l)
			for (Object o : l)
				if (o instanceof de.zenlatro.jpa.param.GebuehrParam g && STEUERFREI.contains(g.GetTyp()))
					frei += g.GetBetrag();
				else if (o instanceof de.zenlatro.jpa.param.GebuehrParam g && g.IsGliederung())
				{
					// the tax-free items of an outline entry stay tax-free
					long frei_gliederung = Frei(g);
					frei += frei_gliederung;
					netto += Brutto(new de.zenlatro.jpa.network.helper.DataInfo(g.GetGebührenList()), 0, 0) - frei_gliederung;
				}
				else if (o instanceof de.zenlatro.jpa.param.GebuehrParam g)
					netto += g.GetBetrag();
		return netto + Ust(netto, satz, runden) + frei;
	}

	/** What of a position carries no VAT: a payment, court fee or tax-free outlay; of an outline entry those among its positions. */
	static long Frei(de.zenlatro.jpa.param.GebuehrParam g)
	{
		if (!g.IsGliederung())
			return STEUERFREI.contains(g.GetTyp()) ? g.GetBetrag() : 0;
		long frei = 0;
		for (de.zenlatro.jpa.param.GebuehrParam p : g.GetGebührenList())
			frei += Frei(p);
		return frei;
	}

	/** The VAT of a net amount, rounded as the bill's 15512 says: 1 up, -1 down, 0 commercial (a credit as an invoice). */
	static long Ust(long netto, double satz, int runden)
	{
		double ust = netto * satz / 100;
		return runden > 0 ? (long) Math.ceil(ust) : runden < 0 ? (long) Math.floor(ust) : Long.signum(netto) * Math.round(Math.abs(ust));
	}

	/** 13334-13336: the net fees (art 0), the net taxable outlays (1) and the tax-free outlays and court fees (2) of the positions. */
	static long Anteil(de.zenlatro.jpa.network.helper.DataInfo d, int art)
	{
		long summe = 0;
		if (d != null && d.GetValue() instanceof java.util.List<?> l)
			for (Object o : l)
				if (o instanceof de.zenlatro.jpa.param.GebuehrParam g)
				{
					String typ = g.GetTyp();
					int k = java.util.List.of("AUSLAGEN_FREI", "GERICHTSKOSTEN").contains(typ) ? 2 : typ.startsWith("AUSLAGEN") ? 1 : java.util.List.of("ZAHLUNG", "VORSCHUSS", "GUTSCHRIFT").contains(typ) ? -1 : 0;
					summe += g.IsGliederung() ? Anteil(new de.zenlatro.jpa.network.helper.DataInfo(g.GetGebührenList()), art) : k == art ? g.GetBetrag() : 0;
				}
		return summe;
	}

	/** 1729: the invoice body as HTML: the positions, net, VAT (rounded as 15512 says, Ust) and total. */
	static String Koerper(IObjectInfo o)
	{
		StringBuilder sb = new StringBuilder("<html><table width='100%'>");
		long frei = 0;
		de.zenlatro.jpa.network.helper.DataInfo d = o.GetDataInfo(13314);
		if (d != null && d.GetValue() instanceof java.util.List<?> l)
			for (Object x : l)
				if (x instanceof de.zenlatro.jpa.param.GebuehrParam g)
				{
					sb.append("<tr><td>").append(g.GetItemText(14202, 0)).append("</td><td align='right'>").append(g.GetItemText(14203, 0))
						.append(g.IsGliederung() ? "" : " €").append("</td></tr>");
					frei += Frei(g);
				}
		long netto = Brutto(d, 0, 0) - frei;
		double satz = o.GetDatenDouble(13307);
		long ust_cent = Ust(netto, satz, o.GetDatenInt(15512));
		String[][] summen = { { "Summe netto", de.zenlatro.core.helper.StringHelper.Betrag(netto) },
			{ "Umsatzsteuer " + de.zenlatro.core.helper.StringHelper.Double(satz) + " %", de.zenlatro.core.helper.StringHelper.Betrag(ust_cent) },
			{ "Gesamtbetrag", de.zenlatro.core.helper.StringHelper.Betrag(netto + ust_cent + frei) } };
		for (String[] z : summen)
			sb.append("<tr><td><b>").append(z[0]).append("</b></td><td align='right'><b>").append(z[1]).append(" €</b></td></tr>");
		return sb.append("</table></html>").toString();
	}

	/** 18513: the invoice is detached from its claim in the claim account; the claim stays. */
	private static boolean Trennen(IObjectInfo re)
	{
		IObjectInfo forderung = re.GetDatenObject(FORDERUNG);
		if (forderung != null)
			forderung.SetDaten(10027, null);
		re.SetDaten(FORDERUNG, null);
		re.SetDaten(IST_FORDERUNG, false);
		return true;
	}

	/** 18516: the claim of the invoice takes over the invoice's amount; its account is recalculated. */
	private static boolean ForderungNachfuehren(IObjectInfo re)
	{
		IObjectInfo forderung = re.GetDatenObject(FORDERUNG);
		if (forderung == null || !forderung.IsValid())
			return false;
		forderung.SetDaten(QPtForderung.BETRAG, re.GetDatenLong(BETRAG));
		IObjectInfo foko = forderung.GetDatenObject(QPtFokoVorgang.FOKO);
		return foko == null || foko.SetMessage(16900);
	}

	/** 18517: repairs the link to the claim (a deleted claim or one that points to another invoice is dropped). */
	private static boolean Korrigieren(IObjectInfo re)
	{
		IObjectInfo forderung = re.GetDatenObject(FORDERUNG);
		boolean gültig = forderung != null && forderung.IsValid() && re.equals(forderung.GetDatenObject(10027));
		if (!gültig && re.GetDataInfo(FORDERUNG) != null)
			re.SetDaten(FORDERUNG, null);
		re.SetDaten(IST_FORDERUNG, gültig);
		return true;
	}

	/**
	 * 18519: the automatic planned distribution of the fee to the Bearbeiter (13333), by its kind (13339): 3 by the billable time of
	 * each Bearbeiter in the Akte, 2 the Dezernent, otherwise (agreed quota without a quota, 1 main Bearbeiter) the main Bearbeiter.
	 */
	private static boolean Verteilen(IObjectInfo re)
	{
		IObjectInfo akte = re.GetDatenObject(AKTE);
		long[] betrag = { re.GetDatenLong(13334), re.GetDatenLong(13335), re.GetDatenLong(13336) }, verteilt = new long[3];
		java.util.Map<de.zenlatro.core.network.helper.ZenlatroUID, Long> anteile = new java.util.LinkedHashMap<>();
		int art = re.GetDatenInt(VERTEIL_ART);
		if (art == 3 && akte != null)
			for (IObjectInfo zeit : akte.GetObjectInfoList(9724))
				if (!zeit.GetDatenBool(QPtZeiteinheit.IGNORE) && zeit.GetDatenLong(QPtZeiteinheit.ABRECHENBAR) > 0)
					anteile.merge(zeit.GetDatenZenlatroUID(QPtZeiteinheit.BEARBEITER), zeit.GetDatenLong(QPtZeiteinheit.ABRECHENBAR), Long::sum);
		de.zenlatro.core.network.helper.ZenlatroUID dezernent = akte == null ? null : akte.GetDatenZenlatroUID(QPtAkte.DEZERNENT);
		if (anteile.isEmpty() && art == 2 && de.zenlatro.core.network.helper.ZenlatroUID.IsValid(dezernent))
			anteile.put(dezernent, 1L);
		if (anteile.isEmpty() && akte != null && de.zenlatro.core.network.helper.ZenlatroUID.IsValid(akte.GetDatenZenlatroUID(QPtAkte.HAUPTBEARBEITER)))
			anteile.put(akte.GetDatenZenlatroUID(QPtAkte.HAUPTBEARBEITER), 1L);
		long summe = anteile.values().stream().mapToLong(Long::longValue).sum();
		java.util.List<PHonorarVerteilParam> liste = new java.util.ArrayList<>();
		int i = 0;
		for (java.util.Map.Entry<de.zenlatro.core.network.helper.ZenlatroUID, Long> e : anteile.entrySet())
		{
			PHonorarVerteilParam p = new PHonorarVerteilParam(e.getKey());
			long[] anteil = new long[3];
			++i;
			for (int k = 0; k < 3; k++)
				verteilt[k] += anteil[k] = i == anteile.size() ? betrag[k] - verteilt[k] : betrag[k] * e.getValue() / summe;
			p.set_soll_honorar_ust(anteil[0]);
			p.set_soll_kosten_ust(anteil[1]);
			p.set_soll_dlp(anteil[2]);
			liste.add(p);
		}
		re.SetDaten(VERTEILUNG, liste);
		return true;
	}

	/**
	 * 18520: books the invoice in debit mode: the gross amount on the debtor collective account against the revenue account of the
	 * invoice's tax rate, in the booking circle of the invoice year (once per invoice).
	 */
	private static boolean DebitBuchen(IObjectInfo re) throws Exception
	{
		if (re.GetDatenBool(DEBIT_GEBUCHT) || re.GetDatenLong(BETRAG) == 0)
			return false;
		de.zenlatro.core.helper.MyCalendar datum = re.GetDatenDate(RE_DATUM);
		java.util.Date beleg = datum == null || datum.IsUndefined() ? new java.util.Date() : datum.GetDate();
		int jahr = new de.zenlatro.core.helper.MyCalendar(beleg).GetYear();
		IObjectInfo kreis = null;
		for (IObjectInfo k : de.zenlatro.jpa.network.Network.GetClientManager().GetBuchungskreisInfoList())
			if (de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetBuchungskreisProxy(k).GetBuchungsjahr() == jahr)
				kreis = k;
		if (kreis == null)
			throw new de.zenlatro.core.helper.ZenlatroException(String.format("Für das Jahr %d gibt es keinen Buchungskreis. Die Rechnung kann nicht gebucht werden.", jahr));
		de.zenlatro.jpa.buchhaltung.BuchungskreisProxy proxy = de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetBuchungskreisProxy(kreis);
		BuchungErfassungParam p = new BuchungErfassungParam();
		double satz = re.GetDatenDouble(13307);
		p.SetSollKonto(proxy.GetVorschlagDebitorSammelKonto());
		p.SetHabenKonto(proxy.GetVorschlagErlösKonto(0, satz));
		p.SetSteuerSchlüssel(proxy.GetUSTSchlüssel(satz));
		p.SetBetrag(re.GetDatenLong(BETRAG));
		p.SetBelegdatum(beleg);
		p.SetPeriode(new de.zenlatro.core.helper.MyCalendar(beleg).GetMonth());
		p.SetBelegnummerEins(de.zenlatro.jpa.helper.KanzleiDaten.GetRechnungsnummerText(re.GetDatenLong(NUMMER)));
		p.SetBuchungstext("Rechnung " + p.GetBelegnummerEins());
		p.SetRechnungUid(re.GetZenlatroUID());
		IObjectInfo akte = re.GetDatenObject(AKTE);
		p.SetAkteUID(akte == null ? null : akte.GetZenlatroUID());
		if (!p.IsKontiert())
			throw new de.zenlatro.core.helper.ZenlatroException("Im Buchungskreis fehlen das Debitoren-Sammelkonto oder das Erlöskonto für die Rechnung.");
		BuchungSplitParam split = new BuchungSplitParam();
		split.SetBuchungParam(p);
		proxy.NeueBuchung(split);
		re.SetDaten(DEBIT_GEBUCHT, true);
		re.SetDaten(13350, p.GetSollKonto());
		return true;
	}

	static
	{
		// recipient and Aktenzeichen of an invoice (lists, protocol lines)
		SchemaRegistry.Def(QPtBasisRechnung.class)
			.Text(1705, (o, a) -> ItemText(o.GetDatenObject(EMPFAENGER), 5621))
			.Text(1720, (o, a) -> ItemText(o.GetDatenObject(AKTE), 18400));
		// what the positions bill (GebuehrParam.SetAbrechnungListe): time units (13325), outlays (13326), advance invoices deducted (13315, 13327)
		SchemaRegistry.Def(QPtBasisRechnung.class)
			.Derived(13325, (o, a) -> Abgerechnet(o.GetDataInfo(13314), QPtZeiteinheit.class))
			.Derived(13326, (o, a) -> Abgerechnet(o.GetDataInfo(13314), QPtBuchung.class))
			.Derived(13315, (o, a) -> Abgerechnet(o.GetDataInfo(13314), QPtBasisRechnung.class))
			.Derived(13327, (o, a) -> Abgerechnet(o.GetDataInfo(13314), QPtBasisRechnung.class));
	}

	/** The objects of a class that the positions (and their sub-lists) bill. */
	static java.util.List<IObjectInfo> Abgerechnet(de.zenlatro.jpa.network.helper.DataInfo positionen, Class<?> klasse)
	{
		java.util.List<IObjectInfo> list = new java.util.ArrayList<>();
		if (positionen != null && positionen.GetValue() instanceof java.util.List<?> l)
			for (Object p : l)
				if (p instanceof de.zenlatro.jpa.param.GebuehrParam g)
				{
					for (IObjectInfo x : g.GetAbrechnungInfoListe())
						if (x.IsInstanceOf(klasse) && !list.contains(x))
							list.add(x);
					if (g.IsGliederung())
						for (IObjectInfo x : Abgerechnet(new de.zenlatro.jpa.network.helper.DataInfo(g.GetGebührenList()), klasse))
							if (!list.contains(x))
								list.add(x);
				}
		return list;
	}
}
