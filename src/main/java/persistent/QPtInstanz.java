package persistent;

import de.zenlatro.swing.control.ComboControl;
import persistent.dto.InstanzDTO;

/** A court proceeding (Instanz/Verfahren) of an Akte: court, file number, dates and outcome (setters 182xx, getters 198xx). */
public class QPtInstanz extends QPtObject
{
	static final int AKTE = 19817, STATUS = 19804;

	/** Status texts of a proceeding, by status flag. */
	public static final String[] STATUS_TEXTE = { "laufend", "ruhend", "abgeschlossen" };

	static
	{
		SchemaRegistry.Def(QPtInstanz.class)
			.Text(4701, (o, a) -> o.GetDatenText(19850));
		SchemaRegistry.Def(QPtInstanz.class)
			.Dto(null, "m_aktenzeichen", 19801, "m_bemerkung", 19811, "m_status", STATUS, "m_abschluss_datum", 19819, "m_abschluss_durch", 19826,
				"m_anhaengig_seit", 19820, "m_rechtshaengig_seit", 19806, "m_kurzrubrum", 19807, "m_parteirolle", 19816, "m_richter", 19827, "m_streitwert", 19800,
				"m_verfahren", 19821, "m_telefon", 19805, "m_gericht", 19850, "m_display_gericht", 19850, "m_abgabe_gericht", 19851,
				"m_display_abgabe_gericht", 19851, "m_display_akte", 19854);
		SchemaRegistry.Def(QPtInstanz.class)
			.Aliases(18200, 19800, 18201, 19801, 18202, 19802, 18203, 19803, 18204, 19824, 18205, STATUS, 18206, 19805, 18207, 19806,
				18208, 19807, 18209, 19808, 18210, 19809, 18211, 19810, 18212, 19811, 18213, 19812, 18214, 19813, 18216, 19815, 18217, 19816,
				18220, 19819, 18222, 19820, 18223, 19821, 18224, 19822, 18225, 19823, 18226, 19825, 18227, 19826, 18228, 19827, 18229, 19828,
				18234, 19836, 18235, 19838, 18236, 19852, 18237, 19853)
			.Derived(19850, (o, a) -> Gericht(o.GetDatenLong(19825)))
			.Derived(19851, (o, a) -> Gericht(o.GetDatenLong(19813)))
			.Derived(19854, (o, a) -> Text(o.GetDatenObject(AKTE), 18400))
			.Keys(AKTE)
			// the Akte; for a proceeding not yet stored (the dummy of the new-proceeding wizard) the Akte of its parties
			.Derived(1908, (o, a) -> o.GetDatenObject(AKTE) != null ? o.GetDatenObject(AKTE) : ParteienAkte(o))
			.Text(5621, (o, a) -> o.GetDatenText(19801))
			.Dto(InstanzDTO.class)
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(AKTE, owner);
			});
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
}
