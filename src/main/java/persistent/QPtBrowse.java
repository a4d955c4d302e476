package persistent;

import persistent.dto.BrowseDTO;

/** Base of the objects that own contents (Akte, Person, Ordner): keyword, protocol, data-protection dates and the children lists. */
public class QPtBrowse extends QPtObject
{
	static final int STICHWORT = 6500, PROTOKOLL = 6513, DSGVO_LOESCHEN = 6521, DSGVO_LOESCHDATUM = 6522;

	static
	{
		// The open dialogs of Akte and Ordner close an open one with the local message 12666: the frame's close (12649).
		SchemaRegistry.Def(QPtBrowse.class)
			.Handler(12666, (o, a) -> o.SetLocalMessage(12649));
	}

	static
	{
		SchemaRegistry.Def(QPtBrowse.class)
			.Aliases(5721, STICHWORT, 5728, DSGVO_LOESCHEN, 5729, DSGVO_LOESCHDATUM)
			.Keys(1914, 1916, PROTOKOLL)
			.Derived(1908, (o, a) -> o)
			.Writer(5722, (o, v) -> AppendProtokoll(o, ValueConv.ToText(v)))
			.Writer(5723, (o, v) -> o.SetDaten(PROTOKOLL, ValueConv.ToText(v)))
			.Writer(5702, (o, v) -> { })
			.Writer(5703, (o, v) -> { })
			.Backref(6501, QPtDatum.BROWSE, QPtTermin.class)
			.Backref(6502, QPtDatum.BROWSE, QPtFrist.class)
			.Backref(6504, QPtDatum.BROWSE, QPtWV.class)
			.Backref(6505, QPtAufgabe.BROWSE, QPtAufgabe.class)
			.Backref(6507, QPtVermerk.BROWSE, QPtVermerk.class)
			.Backref(6515, QPtDatum.BROWSE, QPtDatum.class)
			.Backref(6512, QPtAufgabe.BROWSE, QPtAufgabe.class)
			.Backref(6506, QPtDocument.BROWSE, QPtDocument.class)
			.Backref(6508, QPtBeteiligung.PARENT, QPtBeteiligung.class)
			.Backref(6509, QPtBeteiligung.PARENT, QPtBeteiligung.class)
			.Backref(6530, QPtDatum.BROWSE, QPtDatum.class)
			.Backref(6531, QPtAufgabe.BROWSE, QPtAufgabe.class)
			.Backref(6532, QPtVermerk.BROWSE, QPtVermerk.class)
			.Text(5614, (o, a) -> o.GetItemText(5621))
			.Text(18441, (o, a) -> o.GetItemText(5621))
			.Text(5641, (o, a) -> "<html><b>" + o.GetItemText(18441) + "</b></html>")
			.Text(22601, (o, a) -> o.GetItemText(5621))
			.Dto(BrowseDTO.class, "m_termineFristenSet", 6530, "m_aufgabenSet", 6531, "m_vermerkSet", 6532, "m_stichwort", STICHWORT,
				"m_dsgvo_löschen", DSGVO_LOESCHEN, "m_dsgvo_löschdatum", DSGVO_LOESCHDATUM);
		// Akte and Ordner share the 91xx setters and 96xx/97xx getters.
		SchemaRegistry.Def(QPtBrowse.class)
			.Aliases(9106, QPtAkte.HAUPTBEARBEITER, 9110, QPtAkte.IN_SACHEN, 9111, QPtAkte.LAGERORT, 9112, QPtAkte.WEGEN, 9113, QPtAkte.REFERAT, 9115, QPtAkte.NOTIZEN, 9138, 9659,
				9145, 9734, 9146, 9735, 9147, 9736, 9148, 9737, 9150, 9739, 9152, 9748, 9154, 9757, 9168, 9765, 9170, 9766, 9132, QPtAkte.VORSTEUER,
				9137, QPtAkte.DEZERNAT, 9141, QPtAkte.STREITWERT, 9153, QPtAkte.AKTENKREIS_NR)
			.Keys(QPtAkte.STANDORT)
			.Dto(null, "m_inSachen", QPtAkte.IN_SACHEN, "m_lagerOrt", QPtAkte.LAGERORT, "m_notizen", QPtAkte.NOTIZEN, "m_hauptuser_uid", QPtAkte.HAUPTBEARBEITER);
	}

	/** Appends a dated line to the protocol of a browse object (setter 5722). */
	static void AppendProtokoll(IObjectInfo o, String zeile)
	{
		String alt = o.GetDatenText(PROTOKOLL);
		String neu = DatumText(de.zenlatro.core.helper.MyCalendar.currentDateTime(), true) + " "
			+ de.zenlatro.jpa.network.Network.GetAnmeldeName() + ": " + zeile;
		o.SetDaten(PROTOKOLL, alt.isEmpty() ? neu : alt + "\n" + neu);
	}
}
