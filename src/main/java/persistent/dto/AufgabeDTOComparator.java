package persistent.dto;

import java.util.Comparator;
import java.util.Date;

/** Orders tasks by execution date, then by file number; also gives their HTML tooltip. */
public class AufgabeDTOComparator implements Comparator<AufgabeDTO>
{
	@Override
	public int compare(AufgabeDTO a, AufgabeDTO b)
	{
		int c = Comparator.nullsLast(Comparator.<Date>naturalOrder()).compare(a.m_ausführenAm, b.m_ausführenAm);
		return c != 0 ? c : Long.compare(a.m_display_aktenzeichen_value, b.m_display_aktenzeichen_value);
	}

	public static String GetDTOHtmlText(AufgabeDTO dto)
	{
		return DtoText.Html(dto.m_kurzBemerkung, AufgabeDTOHelper.GetAusführenAm(dto), AufgabeDTOHelper.GetAkteOderPerson(dto), dto.m_bemerkung);
	}
}
