package persistent;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.AuswahlModusParam;
import de.zenlatro.jpa.param.VerrechnungModusParam;

/**
 * Interest of a claim account (Foko) up to a date, day by day: each claim bears interest from its interest start (10008; an own scale from its rows) to its end
 * (10009) or the date, on its open amount, at its rate: type 10 the fixed rate (10005), 20 the named scale (10007, a Zinsstaffel
 * template) plus the rate as points, 30 the claim's own scale (10024); the account's method (9936) counts the year act/365 (0),
 * act/act (1) or act/360 (2). Payments settle the claims they are assigned to in their order (Tilgen), by default costs, then interest, then the
 * main claims, each the oldest first (§ 367 BGB).
 * The reports (9926-9930, 9932-9935) are HTML tables of the result.
 */
final class FokoZinsen
{
	/** One interest period of a claim: amount and rate stay the same. */
	static final class Periode
	{
		LocalDate m_von, m_bis;
		long m_betrag;
		int m_tage;
		double m_satz, m_zins;
	}

	static final class Posten
	{
		IObjectInfo m_forderung;
		String m_text;
		boolean m_kosten;
		LocalDate m_datum, m_beginn, m_ende;
		long m_betrag, m_offen, m_getilgt, m_zins_getilgt;
		double m_zins, m_zins_gesamt;
		Periode m_periode;
		final List<Periode> m_perioden = new ArrayList<>();
	}

	LocalDate m_stichtag;
	final List<Posten> m_posten = new ArrayList<>();
	/** Bookings by date: date, type, text, amount, to costs, to interest, to main claims, balance. */
	final List<String[]> m_buchungen = new ArrayList<>();
	long m_zahlungen, m_ueberzahlung;
	/** The claims of a title (null: all): the account is settled whole, the results count only these. */
	java.util.Collection<IObjectInfo> m_nur;

	static LocalDate Tag(MyCalendar c)
	{
		return c == null || c.IsUndefined() ? null : Tag(c.GetDate());
	}

	static LocalDate Tag(Date d)
	{
		return d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	static double Staffel(List<StaffelEintrag> staffel, LocalDate tag)
	{
		double satz = 0;
		for (StaffelEintrag e : staffel)
			if (e.get_staffel_begin() == null || !Tag(e.get_staffel_begin()).isAfter(tag))
				satz = e.get_staffel();
		return satz;
	}

	static List<StaffelEintrag> Liste(DataInfo info)
	{
		List<StaffelEintrag> liste = new ArrayList<>();
		if (info != null && info.GetValue() instanceof List<?> l)
			for (Object e : l)
				if (e instanceof StaffelEintrag s)
					liste.add(s);
		StaffelEintrag.SortStaffelEintrag(liste);
		return liste;
	}

	/** The scale of the Zinsstaffel template of that name, or of the first whose name starts with it. */
	static List<StaffelEintrag> Vorlage(String name, Map<String, List<StaffelEintrag>> cache)
	{
		return cache.computeIfAbsent(name, n ->
		{
			IObjectInfo treffer = null;
			for (IObjectInfo v : Network.GetClientManager().GetStaffelVorlagenList())
				if (v.GetDatenText(QPtVorlage.NAME).equals(n) || treffer == null && !n.isBlank() && v.GetDatenText(QPtVorlage.NAME).startsWith(n))
					treffer = v;
			return treffer == null ? new ArrayList<>() : Liste(treffer.GetDataInfo(19200));
		});
	}

	static double Satz(Posten p, LocalDate tag, Map<String, List<StaffelEintrag>> cache)
	{
		IObjectInfo f = p.m_forderung;
		int typ = f.GetDatenInt(QPtForderung.ZINS_TYP);
		// an own scale (30) counts from its rows: its page (ZinsenPage) hides the interest start and stores the due date plus 30 days unseen
		if (typ == 0 || typ != 30 && (p.m_beginn == null || tag.isBefore(p.m_beginn)) || p.m_ende != null && !tag.isBefore(p.m_ende))
			return 0;
		if (typ == FokoClientHelper.ZINS_FEST)
			return f.GetDatenDouble(QPtForderung.ZINSSATZ);
		if (typ == 30)
			return Math.max(0, Staffel(Liste(f.GetDataInfo(10024)), tag));
		return Math.max(0, Staffel(Vorlage(f.GetDatenText(QPtForderung.ZINS_STAFFEL), cache), tag) + f.GetDatenDouble(QPtForderung.ZINSSATZ));
	}

	static void Schliessen(Posten p)
	{
		if (p.m_periode != null)
		{
			// a period's interest is whole cents, as its row shows it: the rows add up to the sum and the balance
			double rundung = Math.round(p.m_periode.m_zins) - p.m_periode.m_zins;
			p.m_periode.m_zins += rundung;
			p.m_zins += rundung;
			p.m_zins_gesamt += rundung;
			p.m_perioden.add(p.m_periode);
		}
		p.m_periode = null;
	}

	/** Computes the account up to the date of arg; without one up to yesterday, as the account page counts by default ("Bis ausschließlich" today). */
	static FokoZinsen Rechne(IObjectInfo foko, DataInfo arg)
	{
		return Rechne(foko, arg, null);
	}

	/** As Rechne, with only the claims in nur (the claims of a title; null: all) and what the account's settlement of its payments gave them. */
	static FokoZinsen Rechne(IObjectInfo foko, DataInfo arg, java.util.Collection<IObjectInfo> nur)
	{
		FokoZinsen r = new FokoZinsen();
		r.m_nur = nur;
		r.m_stichtag = arg == null || arg.GetValue() == null || MyCalendar.IsUndefined(new MyCalendar(arg.GetDate())) ? LocalDate.now().minusDays(1) : Tag(arg.GetDate());
		int methode = foko.GetDatenInt(QPtFoko.ZINSMETHODE);
		Map<String, List<StaffelEintrag>> cache = new HashMap<>();
		for (IObjectInfo f : foko.GetObjectInfoList(9909))
		{
			Posten p = new Posten();
			p.m_forderung = f;
			p.m_text = f.GetDatenText(QPtForderung.TEXT);
			p.m_kosten = !f.GetDatenText(QPtForderung.KOSTEN_TYP).isBlank();
			p.m_datum = Tag(f.GetDatenDate(QPtFokoVorgang.DATUM));
			p.m_beginn = Tag(f.GetDatenDate(QPtForderung.ZINS_BEGINN));
			p.m_ende = Tag(f.GetDatenDate(QPtForderung.ZINS_ENDE));
			p.m_betrag = f.GetDatenLong(QPtForderung.BETRAG);
			if (p.m_datum != null && !p.m_datum.isAfter(r.m_stichtag))
				r.m_posten.add(p);
		}
		r.m_posten.sort(Comparator.comparing((Posten p) -> p.m_datum));
		List<IObjectInfo> zahlungen = new ArrayList<>();
		for (IObjectInfo z : foko.GetObjectInfoList(9907))
			if (Tag(z.GetDatenDate(QPtFokoVorgang.DATUM)) != null && !Tag(z.GetDatenDate(QPtFokoVorgang.DATUM)).isAfter(r.m_stichtag))
				zahlungen.add(z);
		zahlungen.sort(Comparator.comparing((IObjectInfo z) -> Tag(z.GetDatenDate(QPtFokoVorgang.DATUM))));
		LocalDate tag = r.m_posten.isEmpty() ? r.m_stichtag : r.m_posten.get(0).m_datum;
		if (!zahlungen.isEmpty() && Tag(zahlungen.get(0).GetDatenDate(QPtFokoVorgang.DATUM)).isBefore(tag))
			tag = Tag(zahlungen.get(0).GetDatenDate(QPtFokoVorgang.DATUM));
		int naechste_zahlung = 0;
		for (; !tag.isAfter(r.m_stichtag); tag = tag.plusDays(1))
		{
			for (Posten p : r.m_posten)
				if (p.m_datum.equals(tag))
				{
					p.m_offen = p.m_betrag;
					p.m_zins = p.m_zins_gesamt = p.m_forderung.GetDatenLong(10046);
					if (r.Zaehlt(p))
						r.Buchung(tag, p.m_kosten ? "Kosten" : "Forderung", p.m_text, p.m_betrag, null);
				}
			for (; naechste_zahlung < zahlungen.size() && Tag(zahlungen.get(naechste_zahlung).GetDatenDate(QPtFokoVorgang.DATUM)).equals(tag); naechste_zahlung++)
				r.Tilgen(tag, zahlungen.get(naechste_zahlung));
			double jahr = methode == 1 ? tag.lengthOfYear() : methode == 2 ? 360 : 365;
			for (Posten p : r.m_posten)
			{
				if (p.m_datum.isAfter(tag))
					continue;
				double satz = Satz(p, tag, cache);
				if (satz <= 0 || p.m_offen <= 0)
				{
					Schliessen(p);
					continue;
				}
				if (p.m_periode == null || p.m_periode.m_satz != satz || p.m_periode.m_betrag != p.m_offen)
				{
					Schliessen(p);
					p.m_periode = new Periode();
					p.m_periode.m_von = tag;
					p.m_periode.m_satz = satz;
					p.m_periode.m_betrag = p.m_offen;
				}
				double zins = p.m_offen * satz / 100 / jahr;
				p.m_periode.m_bis = tag;
				p.m_periode.m_tage++;
				p.m_periode.m_zins += zins;
				p.m_zins += zins;
				p.m_zins_gesamt += zins;
			}
		}
		for (Posten p : r.m_posten)
			Schliessen(p);
		r.m_posten.removeIf(p -> !r.Zaehlt(p));
		return r;
	}

	boolean Zaehlt(Posten p)
	{
		return m_nur == null || m_nur.contains(p.m_forderung);
	}

	/** Settles a payment on the claims it is assigned to (11603, § 366 BGB: all, main claims, costs, Nebenforderungen, titles, chosen claims) in its order:
	 * by law costs, interest, main claims, each the oldest first (§ 367 BGB); § 497 BGB costs, main claims, interest; else claim by claim (oldest or
	 * newest first, or the user's list), each its interest, then itself. */
	void Tilgen(LocalDate tag, IObjectInfo zahlung)
	{
		long betrag = zahlung.GetDatenLong(QPtZahlung.BETRAG), rest = betrag;
		long[] an = new long[3];
		DataInfo info = zahlung.GetDataInfo(11603);
		AuswahlModusParam v = info != null && info.GetValue() instanceof AuswahlModusParam a ? a : new AuswahlModusParam();
		int modus = v instanceof VerrechnungModusParam vm ? vm.get_verrechnungs_modus() : 0;
		List<IObjectInfo> gewaehlt = v.IsForderungAuswahl() ? v.GetAuswahlInfo() : new ArrayList<>();
		for (IObjectInfo t : v.IsTitelAuswahl() ? v.GetTitelInfo() : new ArrayList<IObjectInfo>())
		{
			gewaehlt.addAll(t.GetObjectInfoList(23402));
			gewaehlt.addAll(t.GetObjectInfoList(23407));
		}
		List<Posten> posten = new ArrayList<>();
		for (Posten p : m_posten)
			if (!p.m_datum.isAfter(tag) && switch (v.get_auswahlModus())
			{
				case AuswahlModusParam.HAUPT -> !p.m_kosten;
				case AuswahlModusParam.KOSTEN -> p.m_kosten;
				case AuswahlModusParam.NEBEN -> !p.m_forderung.GetDatenText(QPtForderung.NEBENKOSTEN_TYP).isBlank();
				case AuswahlModusParam.TITEL_AUSWAHL, AuswahlModusParam.FORDERUNG_AUSWAHL -> gewaehlt.contains(p.m_forderung);
				default -> true;
			})
				posten.add(p);
		if (modus == 3)
			java.util.Collections.reverse(posten);
		else if (modus == VerrechnungModusParam.LISTE)
		{
			List<IObjectInfo> liste = ((VerrechnungModusParam) v).GetReihenfolgeInfoSolo();
			posten.sort(Comparator.comparingInt((Posten p) -> liste.indexOf(p.m_forderung)));
		}
		if (modus == 0 || modus == 1)
		{
			for (int stufe : modus == 0 ? new int[] { 0, 1, 2 } : new int[] { 0, 2, 1 })
				for (Posten p : posten)
					if (stufe == 1 || p.m_kosten == (stufe == 0))
						rest = Tilgen(p, stufe, rest, an);
		}
		else
			for (Posten p : posten)
				rest = Tilgen(p, p.m_kosten ? 0 : 2, Tilgen(p, 1, rest, an), an);
		// a title's account (m_nur) counts only what its claims received: the rest went to the account's other claims
		if (m_nur != null)
		{
			betrag = an[0] + an[1] + an[2];
			rest = 0;
			if (betrag == 0)
				return;
		}
		m_zahlungen += betrag;
		m_ueberzahlung += rest;
		Buchung(tag, "Zahlung", zahlung.GetDatenText(1910), -betrag, an);
	}

	/** Settles of rest the open interest (stufe 1) or principal (0 costs, 2 main claim) of p, counted in an if p counts; returns what is left. */
	long Tilgen(Posten p, int stufe, long rest, long[] an)
	{
		long x = Math.min(rest, stufe == 1 ? Math.round(p.m_zins) : p.m_offen);
		if (x <= 0)
			return rest;
		if (stufe == 1)
		{
			p.m_zins -= x;
			p.m_zins_getilgt += x;
		}
		else
		{
			p.m_offen -= x;
			p.m_getilgt += x;
		}
		if (Zaehlt(p))
			an[stufe] += x;
		return rest - x;
	}

	void Buchung(LocalDate tag, String typ, String text, long betrag, long[] an)
	{
		m_buchungen.add(new String[] { StringHelper.datum_kurz(tag), typ, StringHelper.ConvertToHtml(text), StringHelper.Betrag(betrag),
			an == null ? "" : StringHelper.Betrag(an[0]), an == null ? "" : StringHelper.Betrag(an[1]), an == null ? "" : StringHelper.Betrag(an[2]),
			StringHelper.Betrag(Offen() - m_ueberzahlung) });
	}

	/** Open principal and interest. */
	long Offen()
	{
		long offen = 0;
		for (Posten p : m_posten)
			if (Zaehlt(p))
				offen += p.m_offen + Math.round(p.m_zins);
		return offen;
	}

	/** All interest accrued up to the date. */
	long ZinsenGesamt()
	{
		double z = 0;
		for (Posten p : m_posten)
			z += p.m_zins_gesamt;
		return Math.round(z);
	}

	static String Tabelle(String titel, String[] kopf, List<String[]> zeilen)
	{
		StringBuilder b = new StringBuilder("<h3>").append(titel).append("</h3><table><tr>");
		for (String k : kopf)
			b.append("<th>").append(k).append("</th>");
		for (String[] z : zeilen)
		{
			b.append("</tr><tr>");
			for (int i = 0; i < kopf.length; i++)
				b.append(i > 2 ? "<td align=right>" : "<td>").append(z[i]).append("</td>");
		}
		return b.append("</tr></table>").toString();
	}

	/** 9926/9928 (9933): bookings by date, with how each payment was settled when mit_tilgung. */
	String Buchungsliste(boolean mit_tilgung)
	{
		List<String[]> zeilen = new ArrayList<>(m_buchungen);
		zeilen.add(new String[] { StringHelper.datum_kurz(m_stichtag), "Saldo", "inkl. Zinsen", "", "", "", "", StringHelper.Betrag(Offen() - m_ueberzahlung) });
		if (!mit_tilgung)
			zeilen.replaceAll(z -> new String[] { z[0], z[1], z[2], z[3], z[7] });
		return Tabelle("Buchungen bis " + StringHelper.datum_kurz(m_stichtag),
			mit_tilgung ? new String[] { "Datum", "Typ", "Bezeichnung", "Betrag", "an Kosten", "an Zinsen", "an Hauptforderung", "Saldo" }
				: new String[] { "Datum", "Typ", "Bezeichnung", "Betrag", "Saldo" }, zeilen);
	}

	/** 9927 (9932): each claim with its interest, what was paid on it and what is open. */
	String Forderungsaufstellung()
	{
		List<String[]> zeilen = new ArrayList<>();
		long[] s = new long[5];
		for (Posten p : m_posten)
		{
			long[] w = { p.m_betrag, Math.round(p.m_zins_gesamt), p.m_getilgt + p.m_zins_getilgt, p.m_offen, Math.round(p.m_zins) };
			for (int i = 0; i < 5; i++)
				s[i] += w[i];
			zeilen.add(new String[] { StringHelper.datum_kurz(p.m_datum), p.m_kosten ? "Kosten" : "Forderung", StringHelper.ConvertToHtml(p.m_text),
				StringHelper.Betrag(w[0]), StringHelper.Betrag(w[1]), StringHelper.Betrag(w[2]), StringHelper.Betrag(w[3]), StringHelper.Betrag(w[4]) });
		}
		zeilen.add(new String[] { "", "Summe", "", StringHelper.Betrag(s[0]), StringHelper.Betrag(s[1]), StringHelper.Betrag(s[2]), StringHelper.Betrag(s[3]),
			StringHelper.Betrag(s[4]) });
		return Tabelle("Forderungen bis " + StringHelper.datum_kurz(m_stichtag),
			new String[] { "Datum", "Typ", "Bezeichnung", "Betrag", "Zinsen", "getilgt", "offen", "Zinsen offen" }, zeilen);
	}

	/** 9929 (9934): totals of main claims, costs and interest: claimed, paid, open. */
	String Saldenliste()
	{
		long[][] w = new long[3][3];
		for (Posten p : m_posten)
		{
			int k = p.m_kosten ? 1 : 0;
			w[k][0] += p.m_betrag;
			w[k][1] += p.m_getilgt;
			w[k][2] += p.m_offen;
			w[2][1] += p.m_zins_getilgt;
			w[2][2] += Math.round(p.m_zins);
		}
		w[2][0] = ZinsenGesamt();
		List<String[]> zeilen = new ArrayList<>();
		String[] namen = { "Hauptforderungen", "Kosten", "Zinsen" };
		for (int i = 0; i < 3; i++)
			zeilen.add(new String[] { namen[i], "", "", StringHelper.Betrag(w[i][0]), StringHelper.Betrag(w[i][1]), StringHelper.Betrag(w[i][2]) });
		zeilen.add(new String[] { "Zahlungen", "", "", StringHelper.Betrag(m_zahlungen), "", StringHelper.Betrag(-m_ueberzahlung) });
		zeilen.add(new String[] { "Saldo", "", "", "", "", StringHelper.Betrag(Offen() - m_ueberzahlung) });
		return Tabelle("Salden am " + StringHelper.datum_kurz(m_stichtag), new String[] { "Posten", "", "", "Betrag", "getilgt", "offen" }, zeilen);
	}

	/** 9930 (9935): the interest periods of each claim. */
	String Zinsaufstellung()
	{
		List<String[]> zeilen = new ArrayList<>();
		for (Posten p : m_posten)
			for (Periode z : p.m_perioden)
				zeilen.add(new String[] { StringHelper.ConvertToHtml(p.m_text), StringHelper.datum_kurz(z.m_von), StringHelper.datum_kurz(z.m_bis),
					String.valueOf(z.m_tage), StringHelper.Betrag(z.m_betrag), StringHelper.Double(z.m_satz, 2) + " %", StringHelper.Betrag(Math.round(z.m_zins)) });
		zeilen.add(new String[] { "Summe", "", "", "", "", "", StringHelper.Betrag(ZinsenGesamt()) });
		return Tabelle("Zinsen bis " + StringHelper.datum_kurz(m_stichtag), new String[] { "Forderung", "von", "bis", "Tage", "Betrag", "Zinssatz", "Zinsen" },
			zeilen);
	}
}
