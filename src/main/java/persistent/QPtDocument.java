package persistent;

import persistent.dto.DocumentDTO;

/** A document of an Akte/Person/Ordner: name, type, status, dates, Bearbeiter, dispatch states and attachments (setters 193xx, getters 187xx). */
public class QPtDocument extends QPtFile
{
	static final int BROWSE = 18702, INSTANZ = 18704, FINDKEY = 18708, NAME = 18707, RECHNUNG = 18710, TYP = 18713, DATUM = 18719,
		STATUS = 18720, BEARBEITER = 18725, EMPFAENGER = 18727, PORTO = 18730, FILETYP = 18735, SUFFIX = 18737, PROTOKOLL = 18749,
		DOCVORLAGE = 18752, GELESEN = 18711, PERSON = 18755, EINGANG = 18757, ORDNER = 18769, FARBCODE = 18790, ANLAGEN = 18768;

	static
	{
		SchemaRegistry.Def(QPtDocument.class)
			.Text(11301, (o, a) -> DatumText(o.GetDatenDate(DATUM), false));
		SchemaRegistry.Def(QPtDocument.class)
			.Dto(null, "m_suffix", SUFFIX, "m_porto", PORTO, "m_versand_status", 18721, "m_eingang_datum", EINGANG, "m_protokoll", PROTOKOLL,
				"m_gelesen_datum", GELESEN, "m_display_akte", 18703, "m_display_unterzeichner", 18705,
				"m_display_empfaenger", 18712, "m_display_absender", 18714, "m_ausgang_datum", 18715)
			.Derived(18712, (o, a) -> Text(o.GetDatenObject(EMPFAENGER), 5621))
			.Derived(18714, (o, a) -> Text(o.GetDatenObject(PERSON), 5621))
			.Derived(18715, (o, a) -> VersandDatum(o))
			.Derived(18703, (o, a) -> Text(o.GetDatenObject(BROWSE), 5621))
			.Derived(18705, (o, a) -> Text(o.GetDatenObject(BEARBEITER), 16234));
		SchemaRegistry.Def(QPtDocument.class)
			.Aliases(19321, BROWSE, 19304, INSTANZ, 19309, NAME, 19312, RECHNUNG, 19315, TYP, 19322, DATUM, 19323, STATUS, 19329, BEARBEITER,
				19328, EMPFAENGER, 19330, PORTO, 19331, FILETYP, 19332, SUFFIX, 19318, DOCVORLAGE, 19371, PERSON, 19357, EINGANG, 19376, ORDNER,
				19388, FARBCODE, 19352, 18741, 19353, 18742, 19354, 18743, 19355, 18744, 19300, 18700, 19317, 18716, 19380, 18773,
				19386, 18786, 19389, 18791)
			.Keys(FINDKEY, ANLAGEN, PROTOKOLL, GELESEN)
			.Handler(18901, (o, a) ->
			{
				o.SetDaten(GELESEN, de.zenlatro.core.helper.MyCalendar.currentDateTime());
				return true;
			})
			.Writer(19366, (o, v) -> o.SetDaten(PROTOKOLL, (o.GetDatenText(PROTOKOLL) + "\n" + ValueConv.ToText(v)).trim()))
			.Derived(1908, (o, a) -> o.GetDatenObject(BROWSE))
			.Derived(1905, (o, a) -> o.GetDatenZenlatroUID(BEARBEITER))
			.Derived(1910, (o, a) -> o.GetDatenText(NAME))
			.Derived(18721, (o, a) -> Versand(o))
			.Text(5621, (o, a) -> o.GetDatenText(NAME))
			.Text(18707, (o, a) -> o.GetDatenText(NAME))
			.Text(11300, (o, a) -> o.GetDatenText(NAME))
			.Text(5651, (o, a) -> DatumText(o.GetDatenDate(DATUM), false))
			.Text(5631, (o, a) -> o.GetDatenText(PROTOKOLL))
			.Dto(DocumentDTO.class, "m_browse_uid", BROWSE, "m_instanz_uid", INSTANZ, "m_findkey", FINDKEY, "m_doc_name", NAME, "m_doc_typ", TYP,
				"m_doc_datum", DATUM, "m_status", STATUS, "m_user_uid", BEARBEITER, "m_person_uid", PERSON, "m_ordner", ORDNER,
				"m_farb_status", FARBCODE, "m_anlageparam_uid_list", ANLAGEN)
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(BROWSE, owner);
				o.SetDaten(DATUM, de.zenlatro.core.helper.MyCalendar.currentDateTime());
				o.SetDaten(BEARBEITER, de.zenlatro.jpa.network.Network.GetAnmeldeUID());
			});
	}

	/** The dispatch date of the first channel that has one (letter, mail, fax, e-justice). */
	private static java.util.Date VersandDatum(IObjectInfo o)
	{
		for (int id = 18741; id <= 18744; id++)
		{
			Object v = o.GetDataInfo(id) == null ? null : o.GetDataInfo(id).GetValue();
			if (v instanceof VersandStatus && ((VersandStatus) v).GetVersandDatum() != null)
				return ((VersandStatus) v).GetVersandDatum();
		}
		return null;
	}

	/** The highest dispatch status of the four channels (letter, mail, fax, e-justice). */
	private static int Versand(IObjectInfo o)
	{
		int status = 0;
		for (int id = 18741; id <= 18744; id++)
		{
			Object v = o.GetDataInfo(id) == null ? null : o.GetDataInfo(id).GetValue();
			if (v instanceof VersandStatus)
				status = Math.max(status, ((VersandStatus) v).GetVersandStatus());
		}
		return status;
	}
}
