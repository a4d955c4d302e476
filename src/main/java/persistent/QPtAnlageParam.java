package persistent;

/** Class marker and schema of a stored Anlage (attachment) parameter set, with its stamp options. */
public class QPtAnlageParam extends QPtObject
{
	/** Own stamp settings of the attachment (setter 20515). */
	static final int STEMPEL = 22025;

	static
	{
		SchemaRegistry.Def(QPtAnlageParam.class)
			.Aliases(20507, 22007, 20508, 22008, 20515, STEMPEL)
			.Derived(1908, (o, a) -> Dokument(o.GetDatenObject(22000)))
			.Dto(persistent.dto.AnlageparamDTO.class, "m_anlage_text", 22007, "m_anlage_stempeltext", 22008,
				"m_display_anlage_doctyp", 9006, "m_display_anlage_empfänger_oder_absender", 9007)
			// the columns Dokumenttyp, Absender/Empfänger and Aktuell of the attachment lists: of the original document its type, its sender
			// (received) or recipient, and whether it is unchanged since the attachment was made or updated
			.Derived(9006, (o, a) -> o.GetDatenObject(22001) == null ? "" : o.GetDatenObject(22001).GetItemText(11312))
			.Derived(9007, (o, a) -> AbsenderOderEmpfaenger(o.GetDatenObject(22001)))
			.Derived(9009, (o, a) -> o.GetDatenObject(22001) == null ? "" : o.GetDatenBool(22018) ? "Nein" : "Ja")
			.Derived(1932, (o, a) -> Stempel(o))
			// The original document (22001) was changed after the attachment was made or last updated.
			.Derived(22018, (o, a) -> o.GetDatenObject(22001) != null && o.GetDatenObject(22001).GetDatenDate(LETZTE_AENDERUNG)
				.After(o.GetDatenDate(LETZTE_AENDERUNG).IsUndefined() ? o.GetDatenDate(ANLAGE_DATUM) : o.GetDatenDate(LETZTE_AENDERUNG)))
			// 3220: the preview of the attachment as it goes out, its PDF (AnlagenVerwaltung's slot 14105, stamped); the preview pane asks
			// for it at every look, and the default of 3220 (a change noted) reloaded the list and looked again, without end
			.Handler(3220, (o, a) -> Vorschau(o, 14105, "pdf"))
			.Handler(14103, (o, a) -> { de.zenlatro.jpa.verwaltung.AnlagenVerwaltung.CreateAnlagePdfTA(o); return true; })
			.Handler(14104, (o, a) -> { de.zenlatro.jpa.verwaltung.AnlagenVerwaltung.CreateStempelTA(o); return true; });
	}

	/** The sender of a received document (status 30), else its recipient; "" without a document. */
	private static String AbsenderOderEmpfaenger(IObjectInfo dok)
	{
		return dok == null ? "" : dok.GetDatenText(dok.GetDatenInt(QPtDocument.STATUS) == 30 ? 18714 : 18712);
	}

	/** The Akte/Person of the document the attachment belongs to. */
	private static IObjectInfo Dokument(IObjectInfo doc)
	{
		return doc == null ? null : doc.GetDatenObject(1908);
	}

	/** The stamp settings of an attachment: its own, else the office default (KanzleiDaten 10841), else the standard ones. */
	private static Object Stempel(IObjectInfo o)
	{
		Object eigen = o.GetDataInfo(STEMPEL) == null ? null : o.GetDataInfo(STEMPEL).GetValue();
		if (eigen instanceof AnlagenStempelParam)
			return eigen;
		IObjectInfo kanzlei = de.zenlatro.jpa.network.Network.GetClientManager().GetKanzleiDaten();
		Object standard = kanzlei == null || kanzlei.GetDataInfo(10841) == null ? null : kanzlei.GetDataInfo(10841).GetValue();
		return standard instanceof AnlagenStempelParam ? standard : new AnlagenStempelParam();
	}

	public enum StempelPos { kein, top_left, top_middle, top_right, bottom_left, bottom_middle, bottom_right }

	public enum StempelStyle { regular, italic, bold }

	/** Texts of an attachment: its name, date, the original's name, description and stamp text; the check report (file 14108). */
	static
	{
		SchemaRegistry.Def(QPtAnlageParam.class)
			.Text(9000, (o, a) -> (o.GetDatenText(22008) + " " + o.GetDatenText(22007)).trim())
			.Text(9002, (o, a) -> o.GetDatenObject(22001) != null ? o.GetDatenObject(22001).GetItemText(11301) : DatumText(o.GetDatenDate(ANLAGE_DATUM), false))
			.Text(9003, (o, a) -> o.GetDatenObject(22001) != null ? o.GetDatenObject(22001).GetItemText(11300) : o.GetDatenText(22007))
			.Text(9004, (o, a) -> o.GetDatenText(22007))
			.Text(9005, (o, a) -> o.GetDatenText(22008))
			.Derived(1933, (o, a) -> Datei(o, 14108))
			// signed: the attachment has its signature file (SignaturDialog, 14106); it is not signed again nor updated from its original
			.Derived(22020, (o, a) -> Datei(o, 14106));
	}
}
