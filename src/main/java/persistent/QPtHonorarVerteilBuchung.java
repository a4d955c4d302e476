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
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(RECHNUNG, owner);
			});
	}
}
