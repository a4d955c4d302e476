package persistent;

/** Class marker and schema of the stored class Buchung (keys: see BuchungskreisProxy). */
public class QPtBuchung extends QPtObject
{
	static
	{
		SchemaRegistry.Def(QPtBuchung.class)
			.Aliases(23618, 23218, 23625, 23208)
			.Derived(23233, (o, a) -> o.GetDatenInt(23225) != 0)
			.Derived(23234, (o, a) -> o.GetDatenZenlatroUID(23207).IsNull() == false)
			.Derived(23235, (o, a) -> o.GetDatenZenlatroUID(23208).IsNull() == false)
			.Derived(1908, (o, a) -> o.GetDatenObject(23227))
			// booking text and Belegdatum in the delete questions of BuchungVerwaltung
			.Text(7213, (o, a) -> o.GetDatenText(23213))
			.Text(7217, (o, a) -> DatumText(o.GetDatenDate(23211), false))
			// the tax key is stored under 23226 and read as 23240; 23226 with an account reads the other account of the booking
			.Alias(23226, 23240)
			.Derived(23226, (o, a) -> a == null || o.GetDatenInt(23206) != a.GetInt() ? o.GetDatenInt(23206) : o.GetDatenInt(23205));
		SchemaRegistry.Def(QPtBuchung.class)
			// A sealed booking (23230) can't be edited or deleted; the debit and credit account buttons need an account.
			.Derived(23236, (o, a) -> o.GetDatenBool(23230))
			.Derived(23237, (o, a) -> o.GetDatenInt(23206) != 0)
			.Derived(23238, (o, a) -> o.GetDatenInt(23205) != 0)
			// Links the receipt (23222) to the booking or removes it; removes the debit invoice (23625 adds it) from the booking.
			.Writer(23622, (o, v) -> { o.SetDaten(23222, v); Beleg(o, true); })
			.Writer(23623, (o, v) -> { Beleg(o, false); o.SetDaten(23222, null); })
			.Writer(23624, (o, v) -> o.SetDaten(23208, null));
	}

	static
	{
		// the amount of a booking billed as an outlay
		SchemaRegistry.Def(QPtBuchung.class).Derived(1300, (o, a) -> o.GetDatenLong(23210));
		// columns of the bookings of an Akte: receipt number (the second one, else the first), debit and credit account, amount,
		// money in (debit on a money or Fremdgeld account) or out, invoice number
		SchemaRegistry.Def(QPtBuchung.class)
			.Text(7211, (o, a) -> o.GetDatenText(23216).isEmpty() ? o.GetDatenText(23212) : o.GetDatenText(23216))
			.Text(7206, (o, a) -> o.GetDatenInt(23206) == 0 ? "" : Integer.toString(o.GetDatenInt(23206)))
			.Text(7205, (o, a) -> o.GetDatenInt(23205) == 0 ? "" : Integer.toString(o.GetDatenInt(23205)))
			.Text(7226, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(23210)))
			.Text(7233, (o, a) ->
			{
				de.zenlatro.jpa.buchhaltung.BuchungskreisProxy kreis = de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetBuchungskreisProxy(o.GetDatenObject(23227));
				java.util.function.IntPredicate geld = k -> kreis != null && (kreis.IsFinanzOderGeldtransit(k) || kreis.IsFremdgeldKonto(k));
				return geld.test(o.GetDatenInt(23206)) ? "Eingang" : geld.test(o.GetDatenInt(23205)) ? "Ausgang" : "";
			})
			.Text(7209, (o, a) -> ItemText(o.GetDatenObject(23208), 1704));
		// billed: a position of an invoice of the Akte that is not cancelled bills the booking as an outlay (GebuehrParam.SetAbrechnungListe)
		SchemaRegistry.Def(QPtBuchung.class)
			.Derived(23239, (o, a) -> o.GetDatenObject(23207) != null && o.GetDatenObject(23207).GetObjectInfoList(9668).stream()
				.anyMatch(r -> r.GetDatenInt(QPtBasisRechnung.RE_STATUS) != 50 && Abgerechnet(r.GetDataInfo(13314), o)));
	}

	/** Puts the booking into the bookings (17029) of its receipt or takes it out: a receipt with a booking is booked (15), one without paid (14). */
	static void Beleg(IObjectInfo buchung, boolean dazu)
	{
		IObjectInfo beleg = buchung.GetDatenObject(23222);
		if (beleg == null)
			return;
		java.util.List<de.zenlatro.core.network.helper.ZenlatroUID> buchungen = new java.util.ArrayList<>(beleg.GetObjectUIDList(17029));
		buchungen.remove(buchung.GetZenlatroUID());
		if (dazu)
			buchungen.add(buchung.GetZenlatroUID());
		beleg.SetDaten(17029, buchungen);
		beleg.SetDaten(17026, buchungen.isEmpty() ? 14 : 15);
	}

	/** A position of the list (or of its sub-lists) bills the booking. */
	static boolean Abgerechnet(de.zenlatro.jpa.network.helper.DataInfo positionen, IObjectInfo buchung)
	{
		if (positionen != null && positionen.GetValue() instanceof java.util.List<?> l)
			for (Object p : l)
				if (p instanceof de.zenlatro.jpa.param.GebuehrParam g && (g.GetAbrechnungInfoListe().contains(buchung)
					|| g.IsGliederung() && Abgerechnet(new de.zenlatro.jpa.network.helper.DataInfo(g.GetGebührenList()), buchung)))
					return true;
		return false;
	}
}
