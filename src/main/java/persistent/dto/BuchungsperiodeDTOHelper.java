package persistent.dto;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;

/** Display helpers for BuchungsperiodeDTO rows (period 1-12 is a month, 0 the whole year). */
public class BuchungsperiodeDTOHelper
{
	private static final String[] MONATE = { "Jahr", "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September",
		"Oktober", "November", "Dezember" };

	public static int GetPeriode(BuchungsperiodeDTO dto) { return dto == null ? 0 : dto.m_periode; }
	public static String GetPeriodeText(BuchungsperiodeDTO dto) { return StringHelper.Int(dto.m_periode); }
	public static String GetBezeichnung(BuchungsperiodeDTO dto) { return (dto.m_periode >= 0 && dto.m_periode <= 12 ? MONATE[dto.m_periode] : "") + " " + dto.m_jahr; }
	public static String GetVersiegeltText(BuchungsperiodeDTO dto) { return dto.m_versiegelt ? "versiegelt" : ""; }
	public static String GetSummeBuchungen(BuchungsperiodeDTO dto) { return String.valueOf(dto.m_summe_buchungen); }
	public static String GetSummeAufwand(BuchungsperiodeDTO dto) { return StringHelper.Betrag(dto.m_summe_aufwand); }
	public static String GetSummeErlöse(BuchungsperiodeDTO dto) { return StringHelper.Betrag(dto.m_summe_erloese); }
	public static String GetUmsatzsteuer(BuchungsperiodeDTO dto) { return StringHelper.Betrag(dto.m_umsatzsteuer); }
	public static String GetVorsteuer(BuchungsperiodeDTO dto) { return StringHelper.Betrag(dto.m_vorsteuer); }

	public static ZenlatroIcon GetExportIcon(BuchungsperiodeDTO dto, int size)
	{
		return dto.m_exportiert ? new ZenlatroIcon("export_ok.svg") : null;
	}
}
