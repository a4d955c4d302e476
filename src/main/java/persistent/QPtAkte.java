package persistent;

import de.zenlatro.core.helper.MyCalendar;
import persistent.dto.AkteDTO;

/** A case file (Akte): file number, subject, Bearbeiter, filing state and its contents (setters 91xx, getters 96xx/97xx). */
public class QPtAkte extends QPtBrowse
{
	static final int AKTENZEICHEN = 9601, JAHR = 9602, ABLAGE_JAHR = 9604, STATUS = 9605, ABGELEGT = 9606, HAUPTBEARBEITER = 9607, IN_SACHEN = 9609, LAGERORT = 9610,
		WEGEN = 9611, REFERAT = 9612, NOTIZEN = 9614, STANDORT = 9615, AKTUELLE_INSTANZ = 9620, NUMMER = 9626, VORSTEUER = 9648,
		DEZERNAT = 9661, ANWENDER_AKTENZEICHEN = 9692, STREITWERT = 9696, AKTENKREIS_NR = 9758, ABGELEGT_VON = 9771, ABLAGE_DATUM = 9772;

	static
	{
		SchemaRegistry.Def(QPtAkte.class)
			.Text(18436, (o, a) -> o.GetDatenText(IN_SACHEN))
			.Text(18418, (o, a) -> o.GetDatenText(REFERAT))
			.Text(18410, (o, a) -> o.GetDatenText(WEGEN))
			.Text(18438, (o, a) -> o.GetDatenText(LAGERORT))
			.Text(18434, (o, a) -> BearbeiterName(o.GetDatenZenlatroUID(HAUPTBEARBEITER)))
			.Text(18441, (o, a) -> (o.GetItemText(18400) + " " + o.GetDatenText(IN_SACHEN)).trim());
		SchemaRegistry.Def(QPtAkte.class)
			.Dto(null, "m_abgelegt", ABGELEGT, "m_reaktiviert", 9791, "m_stundensatz", 9647, "m_zugriff_sachbearbeiter", 9765, "m_ablagezeichen", 9662, "m_display_mandant", 9790)
			.Keys(9647)
			.Derived(9790, (o, a) -> ItemText(o.GetDatenObject(9627), 6225))
			.Derived(9792, (o, a) -> ItemText(o.GetDatenObject(9628), 6225))
			.Derived(9627, (o, a) -> Erste(Beteiligte(o, QPtBeteiligung.MANDANT)))
			.Derived(9628, (o, a) -> Erste(Beteiligte(o, QPtBeteiligung.GEGNER)))
			.Derived(9632, (o, a) -> Beteiligte(o, QPtBeteiligung.MANDANT))
			.Derived(9633, (o, a) -> Beteiligte(o, QPtBeteiligung.GEGNER))
			.Derived(9683, (o, a) -> Beteiligte(o, QPtBeteiligung.MANDANT).size())
			.Derived(9702, (o, a) -> Beteiligte(o, QPtBeteiligung.GEGNER).size())
			.Dto(null, "m_display_gegner", 9792);
		SchemaRegistry.Def(QPtAkte.class)
			.Aliases(9127, NUMMER, 9139, ANWENDER_AKTENZEICHEN, 9135, 9662, 9144, 9722, 9136, ABGELEGT_VON, 9104, ABLAGE_DATUM, 9133, REFERAT,
				9161, 9763, 9159, 9730)
			.Keys(AKTUELLE_INSTANZ)
			.Alias(STATUS, 9105)
			.Derived(ABGELEGT, (o, a) -> o.GetDatenInt(STATUS) == 1)
			.Derived(9791, (o, a) -> o.GetDatenInt(STATUS) == 12)
			.Derived(AKTENZEICHEN, (o, a) -> de.zenlatro.jpa.helper.KanzleiDaten.GetAktenzeichenText(o.GetDatenInt(AKTENKREIS_NR), o.GetDatenLong(NUMMER),
				o.GetDatenText(ANWENDER_AKTENZEICHEN)))
			.Derived(JAHR, (o, a) -> de.zenlatro.jpa.helper.KanzleiDaten.GetAktenzeichenJahr(o.GetDatenLong(NUMMER)))
			// the filing year: the year of the Ablagezeichen (9662)
			.Derived(ABLAGE_JAHR, (o, a) -> de.zenlatro.jpa.helper.KanzleiDaten.GetAktenzeichenJahr(o.GetDatenLong(9662)))
			.Derived(9701, (o, a) -> o.GetDatenZenlatroUID(HAUPTBEARBEITER))
			.Derived(1905, (o, a) -> o.GetDatenZenlatroUID(HAUPTBEARBEITER))
			.Derived(9769, (o, a) -> o.GetDatenBool(ABGELEGT))
			.Derived(9759, (o, a) -> de.zenlatro.jpa.network.Network.GetClientManager().GetAktenkreis(o.GetDatenInt(AKTENKREIS_NR)))
			.Derived(1910, (o, a) -> (o.GetDatenText(AKTENZEICHEN) + " " + o.GetDatenText(IN_SACHEN)).trim())
			.Backref(9631, QPtBeteiligung.PARENT, QPtBeteiligung.class)
			.Backref(9666, QPtInstanz.AKTE, QPtInstanz.class)
			.Backref(9724, QPtZeiteinheit.AKTE, QPtZeiteinheit.class)
			.Backref(9725, QPtZeiteinheit.AKTE, QPtZeiteinheit.class)
			.Backref(9663, QPtFoko.AKTE, QPtFoko.class)
			.Backref(9664, QPtFoko.AKTE, QPtFoko.class)
			.Backref(9674, QPtFoko.AKTE, QPtFoko.class)
			.Backref(9681, QPtBasisRechnung.AKTE, QPtBasisRechnung.class)
			.Backref(9668, QPtBasisRechnung.AKTE, QPtRechnung.class)
			.Backref(9671, QPtBasisRechnung.AKTE, QPtKfA.class)
			.Derived(6510, (o, a) -> o.GetObjectInfoList(9631).stream().map(b -> b.GetDatenObject(QPtBeteiligung.PERSON)).filter(java.util.Objects::nonNull).distinct().collect(java.util.stream.Collectors.toList()))
			// time units still to bill: neither billed nor ignored
			.Derived(9729, (o, a) -> o.GetObjectInfoList(9724).stream().filter(z -> z.GetDatenObject(QPtZeiteinheit.RECHNUNG) == null && !z.GetDatenBool(QPtZeiteinheit.IGNORE)).collect(java.util.stream.Collectors.toList()))
			.Derived(9670, (o, a) -> o.GetObjectInfoList(9681).stream().filter(r -> r.IsClass(QPtBasisRechnung.class)).collect(java.util.stream.Collectors.toList()))
			.Derived(9711, (o, a) -> Mandantenkonto(o))
			.Derived(9708, (o, a) -> de.zenlatro.jpa.formatter.AkteFormatter.GetHtmlÜbersicht(o.GetDTO()))
			.Derived(9784, (o, a) -> o.GetDatenObject(AKTUELLE_INSTANZ) != null)
			.Text(18440, (o, a) -> o.GetDatenText(9711))
			.Derived(9653, (o, a) -> o.GetObjectUIDList(9631).size())
			.Derived(9680, (o, a) -> (long) o.GetObjectUIDList(9668).size())
			.Text(18400, (o, a) -> o.GetDatenText(AKTENZEICHEN))
			.Text(5621, (o, a) -> o.GetDatenText(1910))
			.Text(5612, (o, a) -> o.GetDatenText(AKTENZEICHEN))
			// the time report of the Zeiterfassung page (screen 18442, print 18443); the context is the mask of AkteZeiterfassungPage
			.Text(18442, (o, a) -> ZeitAuswertung(o, a == null ? 12 : a.GetInt()))
			.Text(18443, (o, a) -> ZeitAuswertung(o, a == null ? 12 : a.GetInt()))
			.Handler(10504, (o, a) -> Loeschen(o, 6502))
			.Handler(10505, (o, a) -> Loeschen(o, 6501))
			.Handler(10506, (o, a) -> Loeschen(o, 6504))
			.Handler(10507, (o, a) -> Loeschen(o, 6505))
			.Handler(10508, (o, a) -> Loeschen(o, 6507))
			.Handler(10509, (o, a) -> Loeschen(o, 6506))
			.Handler(4912, (o, a) -> Loeschen(o, 9666))
			.Handler(4919, (o, a) -> ZeitenRunden(o) && Angelegt(o))
			.Dto(AkteDTO.class, "m_aktenzeichen", NUMMER, "m_anwender_aktenzeichen", ANWENDER_AKTENZEICHEN, "m_wegen", WEGEN,
				"m_referat", REFERAT, "m_standort", STANDORT, "m_aktenkreis_nummer", AKTENKREIS_NR, "m_abgelegt_von", ABGELEGT_VON,
				"m_ablageDatum", ABLAGE_DATUM, "m_aktuelleInstanz_uid", AKTUELLE_INSTANZ, "m_bearbeiter_dezernat_list", DEZERNAT,
				"m_vorläufiger_streitwert", STREITWERT, "m_vorsteuerAbzug", VORSTEUER, "m_beteiligungSet", 9631, "m_documentSet", 6506,
				"m_instanzenSet", 9666, "m_zeiteinheitSet", 9724, "m_unterakteSet", 9705)
			// 9142 attaches an Unterakte to the list 9705, 9143 detaches it.
			.Writer(9142, (o, v) -> Unterakte(o, (IObjectInfo) v, true))
			.Writer(9143, (o, v) -> Unterakte(o, (IObjectInfo) v, false))
			.OnCreate((o, owner) ->
			{
				o.SetDaten(HAUPTBEARBEITER, de.zenlatro.jpa.network.Network.GetAnmeldeUID());
			});
	}

	static
	{
		SchemaRegistry.Def(QPtAkte.class)
			.Derived(9655, (o, a) -> (long) o.GetObjectUIDList(9663).size())
			.Derived(9656, (o, a) -> (long) Berechnungen(o).size())
			.Handler(4913, (o, a) -> Loeschen(o, 9663))
			.Handler(4914, (o, a) ->
			{
				for (IObjectInfo b : Berechnungen(o))
					de.zenlatro.jpa.network.Network.GetClientManager().DoDelete(b);
				return true;
			})
			// The fees of the Akte anew: the planned distribution of each of its invoices.
			.Handler(4920, (o, a) ->
			{
				for (IObjectInfo re : o.GetObjectInfoList(9668))
					if (re.GetDatenInt(QPtBasisRechnung.RE_STATUS) != 50)
						re.SetMessage(18519);
				return true;
			})
			// Removes references to contents that no longer exist (true when one was removed).
			.Handler(4921, (o, a) ->
			{
				IObjectInfo instanz = o.GetDatenObject(AKTUELLE_INSTANZ);
				if (o.GetDataInfo(AKTUELLE_INSTANZ) == null || instanz != null && instanz.IsValid())
					return false;
				o.SetDaten(AKTUELLE_INSTANZ, null);
				return true;
			})
			// The Referat changed: its mandatory fields are added to the Akte.
			.Handler(4924, (o, a) -> { de.zenlatro.jpa.helper.ReferatHelper.CheckPflichtfelderTA(o); return true; })
			.Derived(9762, (o, a) -> AblagePruefung(o));
	}

	static void Unterakte(IObjectInfo akte, IObjectInfo unterakte, boolean hinzu)
	{
		java.util.List<IObjectInfo> list = new java.util.ArrayList<>(akte.GetObjectInfoList(9705));
		list.remove(unterakte);
		if (hinzu)
			list.add(unterakte);
		akte.SetDaten(9705, list);
	}

	/** Time units of the Akte as an HTML table; mask: 2 ignored, 4 billed, 8 unbilled units are listed. */
	static String ZeitAuswertung(IObjectInfo akte, int maske)
	{
		StringBuilder b = new StringBuilder("<html><body><b>Zeiten " + akte.GetItemText(18441) + "</b><table cellspacing=0 cellpadding=2>"
			+ "<tr><th align=left>Datum</th><th align=left>Dauer</th><th align=left>Tätigkeit</th><th align=right>Stundensatz</th><th align=right>Betrag</th><th align=left>Status</th></tr>");
		long sekunden = 0, betrag = 0;
		for (IObjectInfo z : akte.GetObjectInfoList(9724))
		{
			boolean ignoriert = z.GetDatenBool(QPtZeiteinheit.IGNORE), abgerechnet = z.GetDatenObject(QPtZeiteinheit.RECHNUNG) != null;
			if ((maske & (ignoriert ? 2 : abgerechnet ? 4 : 8)) == 0)
				continue;
			long dauer = z.GetDatenLong(QPtZeiteinheit.ABRECHENBAR);
			sekunden += dauer;
			betrag += z.GetDatenLong(3312);
			b.append("<tr><td>").append(z.GetItemText(11000)).append("</td><td>").append(de.zenlatro.core.helper.StringHelper.DauerInMinutenShort(dauer))
				.append(" h</td><td>").append(z.GetItemText(11001).replace("<", "&lt;")).append("</td><td align=right>")
				.append(de.zenlatro.core.helper.StringHelper.Betrag(z.GetDatenLong(QPtZeiteinheit.STUNDENSATZ))).append(" €</td><td align=right>")
				.append(z.GetItemText(11014)).append(" €</td><td>").append(ignoriert ? "ignoriert" : abgerechnet ? "abgerechnet" : "offen").append("</td></tr>");
		}
		return b.append("<tr><td><b>Summe</b></td><td><b>").append(de.zenlatro.core.helper.StringHelper.DauerInMinutenShort(sekunden))
			.append(" h</b></td><td></td><td></td><td align=right><b>").append(de.zenlatro.core.helper.StringHelper.Betrag(betrag)).append(" €</b></td><td></td></tr></table></body></html>").toString();
	}

	/** 9762, before filing away: open Fristen, and time units neither billed nor ignored (not abgerechnet). */
	static de.zenlatro.core.param.AblagePruefParam AblagePruefung(IObjectInfo akte)
	{
		de.zenlatro.core.param.AblagePruefParam p = new de.zenlatro.core.param.AblagePruefParam();
		for (IObjectInfo f : akte.GetObjectInfoList(6502))
			p.m_offene_fristen |= !f.GetDatenBool(QPtDatum.ERLEDIGT);
		for (IObjectInfo z : akte.GetObjectInfoList(9724))
			p.m_abgerechnet &= z.GetDatenObject(QPtZeiteinheit.RECHNUNG) != null || z.GetDatenBool(QPtZeiteinheit.IGNORE);
		return p;
	}

	/** Cost calculations and KfA of the Akte (its Basisrechnungen that are no invoices). */
	static java.util.List<IObjectInfo> Berechnungen(IObjectInfo akte)
	{
		java.util.List<IObjectInfo> list = new java.util.ArrayList<>(akte.GetObjectInfoList(9681));
		list.removeIf(b -> b.IsInstanceOf(QPtRechnung.class));
		return list;
	}

	/** The participations of the Akte in a role (Beteiligung sys flag 21207: 6 Mandant, 1 Gegner). */
	static java.util.List<IObjectInfo> Beteiligte(IObjectInfo akte, int rolle)
	{
		java.util.List<IObjectInfo> list = new java.util.ArrayList<>();
		for (IObjectInfo b : akte.GetObjectInfoList(9631))
			if (b.GetDatenInt(QPtBeteiligung.SYS_FLAG) == rolle)
				list.add(b);
		return list;
	}

	/** 9711: the invoices of the Akte with their status, and the sum of those not cancelled, as HTML. */
	static String Mandantenkonto(IObjectInfo akte)
	{
		StringBuilder sb = new StringBuilder("<html><h3>Mandantenkonto " + akte.GetItemText(18441) + "</h3><table width='100%'><tr><th align='left'>Datum</th>"
			+ "<th align='left'>ReNr.</th><th align='left'>Bezeichnung</th><th align='left'>Status</th><th align='right'>Betrag</th></tr>");
		long summe = 0;
		for (IObjectInfo r : akte.GetObjectInfoList(9668))
		{
			sb.append("<tr>");
			for (int id : new int[] { 1701, 1704, 1710, 5631 })
				sb.append("<td>").append(r.GetItemText(id)).append("</td>");
			sb.append("<td align='right'>").append(r.GetItemText(1702)).append("</td></tr>");
			if (r.GetDatenInt(QPtBasisRechnung.RE_STATUS) != 50)
				summe += r.GetDatenLong(QPtBasisRechnung.BETRAG);
		}
		return sb.append("<tr><td colspan='4'><b>Summe (ohne stornierte Rechnungen)</b></td><td align='right'><b>")
			.append(de.zenlatro.core.helper.StringHelper.Betrag(summe)).append(" €</b></td></tr></table></html>").toString();
	}

	static IObjectInfo Erste(java.util.List<IObjectInfo> list)
	{
		return list.isEmpty() ? null : list.get(0);
	}

	/** Deletes the contents of the Akte in one children list (Fristen, Termine, WV, Aufgaben, Vermerke, Dokumente, Verfahren). */
	private static boolean Loeschen(IObjectInfo akte, int liste)
	{
		for (IObjectInfo o : akte.GetObjectInfoList(liste))
			de.zenlatro.jpa.network.Network.GetClientManager().DoDelete(o);
		return true;
	}

	/**
	 * 4919: splits the recorded time (3304) of the Akte's unbilled time units into billable and non-billable time,
	 * rounded by the fee agreement (9734 minimum, 9737 unit, 9736 kind) where the unit is to be rounded (3313);
	 * an ignored unit bills nothing. Units whose split is already set and that are not rounded stay as they are.
	 */
	private static boolean ZeitenRunden(IObjectInfo akte)
	{
		for (IObjectInfo z : akte.GetObjectInfoList(9724))
		{
			long gesamt = z.GetDatenLong(3304);
			boolean runden = z.GetDatenBool(3313);
			if (z.GetDatenObject(QPtZeiteinheit.RECHNUNG) != null
				|| !runden && z.GetDatenLong(QPtZeiteinheit.ABRECHENBAR) + z.GetDatenLong(3301) == gesamt)
				continue;
			de.zenlatro.jpa.param.AbrechnungParam p = new de.zenlatro.jpa.param.AbrechnungParam()
				.Runden(gesamt, runden ? akte.GetDatenLong(9734) : 0, runden ? akte.GetDatenLong(9737) : 0, akte.GetDatenInt(9736));
			boolean ignore = z.GetDatenBool(QPtZeiteinheit.IGNORE);
			z.SetDaten(2405, ignore ? 0L : p.GetAbrechenbareZeit());
			z.SetDaten(2401, ignore ? gesamt : p.GetNichtAbrechenbareZeit());
		}
		return true;
	}

	public static String GetXmlAkteTag()
	{
		return "akte";
	}
}
