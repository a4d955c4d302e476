package persistent;

/** A booking that distributes an invoice's fee to a Bearbeiter: fee, costs and disbursements (DLP) on a date. */
public class QPtHonorarVerteilBuchung extends QPtBuchung
{
	static final int HONORAR = 20100, BEARBEITER = 20101, DATUM = 20102, KOSTEN = 20103, DLP = 20104, BUCHUNG = 20108, RECHNUNG = 24001;

	static
	{
		SchemaRegistry.Def(QPtHonorarVerteilBuchung.class)
			.Alias(BEARBEITER, 24002)
			.Keys(HONORAR, DATUM, KOSTEN, DLP, BUCHUNG, RECHNUNG)
			.Derived(1908, (o, a) -> { IObjectInfo r = o.GetDatenObject(RECHNUNG); return r == null ? null : r.GetDatenObject(1908); })
			// Columns of the fee distribution evaluation: transaction, date, Akte, invoice number and recipient, Bearbeiter, text, amounts.
			.Text(23902, (o, a) -> o.GetDatenObject(BUCHUNG) == null ? "" : String.valueOf(o.GetDatenObject(BUCHUNG).GetDatenInt(23218)))
			.Text(23900, (o, a) -> DatumText(o.GetDatenDate(DATUM), false))
			.Text(23910, (o, a) -> ItemText(o.GetDatenObject(1908), 18400))
			.Text(23913, (o, a) -> ItemText(o.GetDatenObject(RECHNUNG), 1704))
			.Text(23915, (o, a) -> o.GetDatenObject(RECHNUNG) == null ? "" : ItemText(o.GetDatenObject(RECHNUNG).GetDatenObject(13300), 5621))
			.Text(23908, (o, a) -> BearbeiterName(o.GetDatenZenlatroUID(BEARBEITER)))
			.Text(23904, (o, a) -> ItemText(o.GetDatenObject(RECHNUNG), 1710))
			.Text(23905, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(HONORAR)) + " €")
			.Text(23906, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(KOSTEN)) + " €")
			.Text(23907, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(DLP)) + " €")
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(RECHNUNG, owner);
			});
	}
}
