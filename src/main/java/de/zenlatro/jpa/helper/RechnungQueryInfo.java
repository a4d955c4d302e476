/*
 * Builds a query over QPtRechnung. The constructor sets a sort by invoice number and then calls
 * SortDirection(false), which SortAufsteigend later switches to true. The conditions on Bearbeiter
 * and Referat read the linked Akte through the AKTE field. Date bounds go through ImZeitraum, and
 * the upper bound is stretched to the end of its day.
 */
package de.zenlatro.jpa.helper;

import java.util.Date;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtBasisRechnung;
import persistent.QPtRechnung;

/** Query over Rechnungen (with SetRechnungAlle also Kostenanträge and Berechnungen). */
public class RechnungQueryInfo extends BaseQueryInfo
{
	static final int NUMMER = 13301, EMPFAENGER = 13300, MAHNSTUFE = 13304, KREIS = 13330, STATUS = 15503, AKTE = 13360, BEZEICHNUNG = 1710,
			DATUM = 15508, REFERAT = Key(QPtAkte.class, "m_referat", 9612),
			HAUPTBEARBEITER = Key(QPtAkte.class, "m_hauptuser_uid", 9607);

	public RechnungQueryInfo()
	{
		super(QPtRechnung.class);
		Sort(NachLong(NUMMER), true);
		SortDirection(false);
	}

	void SetEmpfaenger(ZenlatroUID person)
	{
		Add(o -> IstUID(o, EMPFAENGER, person));
	}

	public void SetRechnungAlle()
	{
		// The class list is replaced, not extended; conditions added before this call stay in
		// place.
		m_classes = new Class<?>[] { QPtBasisRechnung.class };
	}

	public void SetBeabeiterUid(ZenlatroUID uid)
	{
		Add(o -> {
			IObjectInfo akte = o.GetDatenObject(AKTE);
			// An invoice without an Akte never matches.
			return akte != null && IstUID(akte, HAUPTBEARBEITER, uid);
		});
	}

	public void SetReferat(String referat)
	{
		Add(o -> {
			IObjectInfo akte = o.GetDatenObject(AKTE);
			// && binds tighter than ||, so an empty referat accepts every invoice, even one
			// without an Akte.
			return Leer(referat) || akte != null && Gleich(akte.GetDatenText(REFERAT), referat);
		});
	}

	public void SetBezeichnung(String text)
	{
		Add(o -> Enthaelt(o.GetItemText(BEZEICHNUNG), text));
	}

	public void SetVonDatum(Date von)
	{
		Add(o -> ImZeitraum(o.GetDatenDate(DATUM), von, null));
	}

	/** Up to the end of that day. */
	public void SetBisDatum(Date bis)
	{
		// An undefined date is passed on as is. Otherwise 31 March at 00:00 becomes the end of 31
		// March, so invoices dated that day still match.
		Date ende = MyCalendar.IsUndefined(bis) ? bis : new MyCalendar(bis).TagEnde().GetDate();
		Add(o -> ImZeitraum(o.GetDatenDate(DATUM), null, ende));
	}

	public void SetMahnstufe(int stufe)
	{
		Add(o -> o.GetDatenInt(MAHNSTUFE) == stufe);
	}

	public void SetRechnungskreis(int kreis)
	{
		Add(o -> o.GetDatenInt(KREIS) == kreis);
	}

	public void SetRenummerVon(long nummer)
	{
		// Both number bounds are inclusive, and combined they form a range such as 100 to 200.
		Add(o -> o.GetDatenLong(NUMMER) >= nummer);
	}

	public void SetRenummerBis(long nummer)
	{
		Add(o -> o.GetDatenLong(NUMMER) <= nummer);
	}

	public void SetStatus(int status)
	{
		Add(o -> o.GetDatenInt(STATUS) == status);
	}

	public void SortAufsteigend()
	{
		SortDirection(true);
	}
}
