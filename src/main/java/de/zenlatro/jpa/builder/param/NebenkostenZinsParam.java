package de.zenlatro.jpa.builder.param;

import de.zenlatro.core.helper.GsonHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;

/**
 * Interest on one kind of incidental costs of a dunning claim (Anwaltskosten, Auskünfte, ...): count and sum of the claims of
 * that kind and the interest they bear. Kept as JSON in a parameter of the document and the claims (GetParamKey).
 */
public class NebenkostenZinsParam
{
	public static final String PARAM_NEBENKOSTEN_ZINS_TO_FOKO = "NEBENKOSTEN_ZINS_TO_FOKO", PARAM_NEBENKOSTEN_ZINS_COPY_FOKO = "NEBENKOSTEN_ZINS_COPY_FOKO";
	/** zinsart: no interest, fixed rate, points over the base rate (§ 247 BGB). */
	public static final int KEIN_ZINS = 0, FEST = 10, UEBER_BASISZINS = 20;

	public String nebenkosten_typ;
	public int anzahl_forderungen, zinsart;
	public long betrag;
	public double zinssatz;
	public boolean zinsen_ab_rechtshängigkeit = true;
	public MyCalendar zinsbeginn = MyCalendar.Undefined(), zinsende = MyCalendar.Undefined();

	public NebenkostenZinsParam(String nebenkosten_typ)
	{
		this.nebenkosten_typ = nebenkosten_typ;
	}

	public static String GetParamKey(String nebenkosten_typ)
	{
		return "NEBENKOSTEN_ZINS_" + nebenkosten_typ;
	}

	public static NebenkostenZinsParam GetTestParam()
	{
		NebenkostenZinsParam p = new NebenkostenZinsParam("Mahnkosten");
		p.anzahl_forderungen = 2;
		p.betrag = 2500;
		p.zinsart = UEBER_BASISZINS;
		p.zinssatz = 5;
		return p;
	}

	public String ToJson()
	{
		return GsonHelper.GetGsonString(this);
	}

	/** "5,00 % über Basiszins ab 01.02.2026 bis 31.12.2026", "ab Rechtshängigkeit" when no start is given. */
	public String GetZinsText()
	{
		if (zinsart == KEIN_ZINS)
			return "Kein Zins";
		StringBuilder b = new StringBuilder(StringHelper.Double(zinssatz, 2)).append(zinsart == UEBER_BASISZINS ? " % über Basiszins" : " %");
		if (zinsen_ab_rechtshängigkeit || zinsbeginn == null || zinsbeginn.IsUndefined())
			return b.append(" ab Rechtshängigkeit").toString();
		b.append(" ab ").append(StringHelper.datum_kurz(zinsbeginn.GetDate()));
		if (zinsende != null && zinsende.IsUndefined() == false)
			b.append(" bis ").append(StringHelper.datum_kurz(zinsende.GetDate()));
		return b.toString();
	}
}
