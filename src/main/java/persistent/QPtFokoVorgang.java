package persistent;

/** Class marker and schema of the stored class FokoVorgang. */
public class QPtFokoVorgang extends QPtObject
{
	static final int FOKO = 11650, DATUM = 2801;

	static
	{
		SchemaRegistry.Def(QPtFokoVorgang.class)
			.Keys(FOKO)
			.Alias(DATUM, 3601)
			.Derived(2802, (o, a) -> o.GetDatenObject(FOKO))
			.Text(14400, (o, a) -> DatumText(o.GetDatenDate(DATUM), false))
			.Text(14401, (o, a) -> o.IsInstanceOf(QPtZahlung.class) ? "Zahlung" : "Forderung")
			.Text(14403, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(Betrag(o)) + " €")
			.Text(14405, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(Saldo(o)) + " €")
			.Derived(9915, (o, a) -> Text(o.GetDatenObject(FOKO), QPtFoko.WAEHRUNG))
			.Derived(1908, (o, a) -> { IObjectInfo f = o.GetDatenObject(FOKO); return f == null ? null : f.GetDatenObject(QPtFoko.AKTE); })
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(FOKO, owner);
			});
	}

	/** The signed amount: a claim adds, a payment subtracts. */
	static long Betrag(IObjectInfo o)
	{
		return o.IsInstanceOf(QPtZahlung.class) ? -o.GetDatenLong(QPtZahlung.BETRAG) : o.GetDatenLong(QPtForderung.BETRAG);
	}

	/** 14405: the balance of the account up to this entry (earlier dates, and same-day entries listed before it), without interest. */
	static long Saldo(IObjectInfo o)
	{
		IObjectInfo foko = o.GetDatenObject(FOKO);
		if (foko == null)
			return Betrag(o);
		long saldo = 0;
		boolean vorher = true;
		for (IObjectInfo v : foko.GetObjectInfoList(9903))
		{
			int diff = v.GetDatenDate(DATUM).GetDayDiff(o.GetDatenDate(DATUM));
			if (diff < 0 || (diff == 0 && vorher))
				saldo += Betrag(v);
			if (v.equals(o))
				vorher = false;
		}
		return saldo;
	}

	/** The next repetition of a claim or payment: a new one in the same account with the stored values of this one. */
	static IObjectInfo Wiederholung(IObjectInfo o)
	{
		IObjectInfo neu = de.zenlatro.jpa.network.NetworkHelper.CreateTA(o.GetObjectClass(), o.GetDatenObject(FOKO));
		for (Class<?> k = o.GetObjectClass(); k != QPtObject.class; k = k.getSuperclass())
		{
			ClassSchema schema = SchemaRegistry.Own(k);
			if (schema != null)
				for (int key : schema.m_keys)
					if (o.GetDataInfo(key) != null)
						neu.SetDaten(key, o.GetDataInfo(key).GetValue());
		}
		return neu;
	}

	/** Moves the dates (keys) of a repetition on by the interval (arg): 0 a week, 1 a month, 2 a quarter. */
	static boolean Verschieben(IObjectInfo o, de.zenlatro.jpa.network.helper.DataInfo intervall, int... keys)
	{
		int art = intervall == null ? 1 : intervall.GetInt();
		for (int key : keys)
		{
			de.zenlatro.core.helper.MyCalendar datum = o.GetDatenDate(key);
			if (datum != null && !datum.IsUndefined())
				o.SetDaten(key, art == 0 ? new de.zenlatro.core.helper.MyCalendar(datum).AddDays(7)
					: new de.zenlatro.core.helper.MyCalendar(datum).AddMonth(art == 2 ? 3 : 1));
		}
		return true;
	}

	static
	{
		// the currency of a claim or payment is the one of its account
		SchemaRegistry.Def(QPtFokoVorgang.class).Derived(2803, (o, a) -> Text(o.GetDatenObject(FOKO), QPtFoko.WAEHRUNG));
	}
}
