package persistent;

import de.zenlatro.swing.control.ComboControl;
import persistent.dto.InstanzDTO;

/** A court proceeding (Instanz/Verfahren) of an Akte: court, file number, dates and outcome (setters 182xx, getters 198xx). */
public class QPtInstanz extends QPtObject
{
	static final int AKTE = 19817, STATUS = 19804;

	/** Status texts of a proceeding, by status flag: the furthest stage checked on InstanzAbschlussPage (0 none, 1 anhängig ... 4 rechtskräftig). */
	public static final String[] STATUS_TEXTE = { "nicht anhängig", "anhängig", "rechtshängig", "abgeschlossen", "rechtskräftig" };

	static
	{
		SchemaRegistry.Def(QPtInstanz.class)
			.Text(4701, (o, a) -> o.GetDatenText(19850));
		SchemaRegistry.Def(QPtInstanz.class)
			.Dto(null, "m_aktenzeichen", 19801, "m_bemerkung", 19811, "m_status", STATUS, "m_abschluss_datum", 19819, "m_abschluss_durch", 19826,
				"m_anhaengig_seit", 19820, "m_rechtshaengig_seit", 19806, "m_kurzrubrum", 19807, "m_parteirolle", 19816, "m_richter", 19827, "m_streitwert", 19800,
				"m_verfahren", 19821, "m_telefon", 19805, "m_telefax", 19802, "m_gericht", 19850, "m_display_gericht", 19850, "m_abgabe_gericht", 19851,
				"m_display_abgabe_gericht", 19851, "m_display_akte", 19854);
		SchemaRegistry.Def(QPtInstanz.class)
			.Aliases(18200, 19800, 18201, 19801, 18202, 19802, 18203, 19803, 18204, 19824, 18205, STATUS, 18206, 19805, 18207, 19806,
				18208, 19807, 18209, 19808, 18210, 19809, 18211, 19810, 18212, 19811, 18213, 19812, 18214, 19813, 18216, 19815, 18217, 19816,
				18220, 19819, 18222, 19820, 18223, 19821, 18224, 19822, 18225, 19823, 18226, 19825, 18227, 19826, 18228, 19827, 18229, 19828,
				18234, 19836, 18235, 19838, 18236, 19852, 18237, 19853)
			.Derived(19850, (o, a) -> Gericht(o.GetDatenLong(19825)))
			.Derived(19851, (o, a) -> Gericht(o.GetDatenLong(19813)))
			.Derived(19854, (o, a) -> ItemText(o.GetDatenObject(AKTE), 18400))
			.Keys(AKTE)
			// the Akte; for a proceeding not yet stored (the dummy of the new-proceeding wizard) the Akte of its parties
			.Derived(1908, (o, a) -> o.GetDatenObject(AKTE) != null ? o.GetDatenObject(AKTE) : ParteienAkte(o))
			.Text(5621, (o, a) -> o.GetDatenText(19801))
			.Dto(InstanzDTO.class)
			// a new proceeding of an Akte becomes its current one (InstanzVerwaltung.InstanzNeu clears the previous one's cache)
			.OnCreate((o, owner) ->
			{
				if (owner != null)
				{
					o.SetDaten(AKTE, owner);
					owner.SetDaten(9120, o);
				}
			});
	}

	/** Party role lists (ParteirolleParam): active, passive, neutral parties. */
	static final int[] ROLLEN = { 19822, 19823, 19824 };

	static
	{
		SchemaRegistry.Def(QPtInstanz.class)
			// The client's side in the proceeding: 0 active, 1 passive, 2 neutral (InstanzAuswahlPage).
			.Alias(19818, 18219)
			// Objection (Widerspruch) and appeal against the enforcement order (Einspruch) are offered in a dunning procedure.
			.Derived(19837, (o, a) -> IstMahnverfahren(o))
			.Derived(19839, (o, a) -> IstMahnverfahren(o))
			// the court of the proceeding, e.g. the sender of the dunning court's EDA records (PostVerwaltung.GetAbsenderGericht)
			.Derived(19834, (o, a) -> Gericht(o))
			// A party role with its file number (DocParteirolleAuswahlPage) replaces the party's entry in the role lists.
			.Writer(18230, (o, v) -> RolleMerken(o, v instanceof de.zenlatro.jpa.network.helper.DataInfo d ? d.GetValue() : v))
			// A new client (Beteiligung flag 6) or opponent (1) of the Akte joins the proceeding on his side.
			.Writer(18233, (o, v) -> Beteiligen(o, ValueConv.ToUID(v)))
			// the persons taking part in the proceeding: those of the participations in its role lists (DSGVO protocol)
			.Derived(19843, (o, a) -> java.util.Arrays.stream(ROLLEN).boxed().flatMap(key -> Rollen(o, key).stream())
				.filter(p -> p instanceof de.zenlatro.jpa.param.ParteirolleParam)
				.map(p -> de.zenlatro.jpa.network.Network.FromUID(((de.zenlatro.jpa.param.ParteirolleParam) p).get_beteiligung_uid()))
				.filter(java.util.Objects::nonNull).map(b -> b.GetDatenObject(QPtBeteiligung.PERSON)).filter(java.util.Objects::nonNull).distinct()
				.collect(java.util.stream.Collectors.toList()));
	}

	/** The proceeding's template (19821) is the dunning procedure (system id 4). */
	static boolean IstMahnverfahren(IObjectInfo instanz)
	{
		IObjectInfo vorlage = de.zenlatro.jpa.network.Network.GetClientManager().GetInstanzVorlage(instanz.GetDatenText(19821));
		return vorlage != null && vorlage.GetDatenInt(20301) == 4;
	}

	static java.util.List<Object> Rollen(IObjectInfo instanz, int key)
	{
		de.zenlatro.jpa.network.helper.DataInfo d = instanz.GetDataInfo(key);
		return d != null && d.GetValue() instanceof java.util.List<?> l ? new java.util.ArrayList<>(l) : new java.util.ArrayList<>();
	}

	/** 18230: the role (with its file number) of a party replaces the party's entry in the role lists. */
	static void RolleMerken(IObjectInfo instanz, Object v)
	{
		if (!(v instanceof de.zenlatro.jpa.param.ParteirolleParam p))
			return;
		for (int key : ROLLEN)
		{
			java.util.List<Object> liste = Rollen(instanz, key);
			boolean geändert = false;
			for (int i = 0; i < liste.size(); i++)
				if (liste.get(i) instanceof de.zenlatro.jpa.param.ParteirolleParam q && q.get_beteiligung_uid().equals(p.get_beteiligung_uid())
					&& q.get_parteirolle().equals(p.get_parteirolle()))
				{
					liste.set(i, p);
					geändert = true;
				}
			if (geändert)
				instanz.SetDaten(key, liste);
		}
	}

	/** 18233: a client (flag 6) joins the client's side (19818), an opponent (1) the other side, under the role name of the template. */
	static void Beteiligen(IObjectInfo instanz, de.zenlatro.core.network.helper.ZenlatroUID uid)
	{
		IObjectInfo beteiligung = de.zenlatro.core.network.helper.ZenlatroUID.IsValid(uid) ? de.zenlatro.jpa.network.Network.FromUID(uid) : null;
		if (beteiligung == null)
			return;
		int seite = instanz.GetDatenInt(19818), flag = beteiligung.GetDatenInt(QPtBeteiligung.SYS_FLAG);
		int rolle = seite == 2 ? 2 : flag == QPtBeteiligung.MANDANT ? seite : 1 - seite;
		for (int key : ROLLEN)
			for (Object p : Rollen(instanz, key))
				if (p instanceof de.zenlatro.jpa.param.ParteirolleParam q && q.get_beteiligung_uid().equals(uid))
					return;
		IObjectInfo vorlage = de.zenlatro.jpa.network.Network.GetClientManager().GetInstanzVorlage(instanz.GetDatenText(19821));
		String name = vorlage == null ? "" : vorlage.GetDatenText(9516 + 3 * rolle + (beteiligung.GetDatenBool(21235) ? 1 : 0));
		java.util.List<Object> liste = Rollen(instanz, ROLLEN[rolle]);
		liste.add(new de.zenlatro.jpa.param.ParteirolleParam(uid, name));
		instanz.SetDaten(ROLLEN[rolle], liste);
	}

	/** The Akte of the first party in the active, passive and neutral roles (19822..19824), null without parties. */
	static IObjectInfo ParteienAkte(IObjectInfo o)
	{
		for (int id : new int[] { 19822, 19823, 19824 })
		{
			java.util.List<de.zenlatro.jpa.param.ParteirolleParam> rollen = o.GetDataInfo(id).GetParteirolleParamList();
			if (rollen != null)
				for (de.zenlatro.jpa.param.ParteirolleParam rolle : rollen)
				{
					IObjectInfo beteiligung = de.zenlatro.jpa.network.Network.FromUID(rolle.get_beteiligung_uid());
					if (beteiligung != null)
						return beteiligung.GetDatenObject(1908);
				}
		}
		return null;
	}

	/** The name of the court with the key, "" if unknown. */
	static String Gericht(long key)
	{
		return key <= 0 ? "" : Text(de.zenlatro.jpa.network.Network.GetClientManager().GetGerichtInfo(key), 2100);
	}

	public static String GetStatusText(int status)
	{
		return status >= 0 && status < STATUS_TEXTE.length ? STATUS_TEXTE[status] : "";
	}

	public static void FillStatusCombo(ComboControl combo)
	{
		for (int i = 0; i < STATUS_TEXTE.length; i++)
			combo.AppendFlag(i, STATUS_TEXTE[i]);
	}

	/** Texts of a proceeding: short title, file number, kind; the court's fax and mail; the Akte's Referat, Hauptbearbeiter and Aktenkreis. */
	static
	{
		SchemaRegistry.Def(QPtInstanz.class)
			.Text(4700, (o, a) -> o.GetDatenText(19807))
			.Text(4702, (o, a) -> o.GetDatenText(19801))
			.Text(4706, (o, a) -> o.GetDatenText(19821))
			.Text(4725, (o, a) -> o.GetDatenText(19821))
			.Text(4708, (o, a) -> o.GetDatenText(19827))
			.Text(4710, (o, a) -> Text(Gericht(o), 2114))
			.Text(4733, (o, a) -> Text(Gericht(o), 2128))
			.Text(4724, (o, a) -> ItemText(o.GetDatenObject(AKTE), 18441))
			.Text(4711, (o, a) -> Text(o.GetDatenObject(AKTE), QPtAkte.REFERAT))
			.Text(4734, (o, a) -> ItemText(o.GetDatenObject(AKTE), 18434))
			.Text(4735, (o, a) -> o.GetDatenObject(AKTE) == null ? "" : Integer.toString(o.GetDatenObject(AKTE).GetDatenInt(QPtAkte.AKTENKREIS_NR)))
			// the columns Anhängig, Rechtshängig, Streitwert, Abgabegericht, Mandant ist and Status of the Verfahren search in its printout, as the list shows them
			.Text(4705, (o, a) -> de.zenlatro.core.helper.StringHelper.datum_kurz(o.GetDatenDate(19820).GetDate()))
			.Text(4732, (o, a) -> de.zenlatro.core.helper.StringHelper.datum_kurz(o.GetDatenDate(19806).GetDate()))
			.Text(4703, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(19800)))
			.Text(4731, (o, a) -> o.GetDatenText(19851))
			.Text(4704, (o, a) -> o.GetDatenText(19816))
			.Text(5631, (o, a) -> GetStatusText(o.GetDatenInt(STATUS)));
	}

	/** The court of the proceeding (key 19825), or null. */
	static IObjectInfo Gericht(IObjectInfo instanz)
	{
		long key = instanz.GetDatenLong(19825);
		return key <= 0 ? null : de.zenlatro.jpa.network.Network.GetClientManager().GetGerichtInfo(key);
	}
}
