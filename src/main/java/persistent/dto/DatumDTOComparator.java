package persistent.dto;

import java.util.Comparator;
import java.util.Date;

/** Orders calendar entries by date, then by file number. */
public class DatumDTOComparator implements Comparator<DatumDTO>
{
	@Override
	public int compare(DatumDTO a, DatumDTO b)
	{
		int c = Comparator.nullsLast(Comparator.<Date>naturalOrder()).compare(a.m_datum, b.m_datum);
		return c != 0 ? c : Long.compare(a.m_display_aktenzeichen_value, b.m_display_aktenzeichen_value);
	}
}
