/*
 * Formats time entries for display: durations go through Zeit, amounts through
 * StringHelper.Betrag, and the status comes from the ignore flag and the invoice link.
 */
package persistent.dto;

import de.zenlatro.core.helper.StringHelper;

/** Display helpers for ZeiteinheitDTO rows (times in seconds, amounts in cents). */
public class ZeiteinheitDTOHelper
{
	/**
	 * Whole hours and leftover minutes, with remaining seconds dropped: 5430 gives "1:30 h".
	 */
	static String Zeit(long sekunden) { return String.format("%d:%02d h", sekunden / 3600, (sekunden % 3600) / 60); }

	public static String GetAbrechenbareZeitText(ZeiteinheitDTO dto) { return Zeit(dto.m_abrechnbare_zeit); }
	public static String GetNichtAbrechenbareZeitText(ZeiteinheitDTO dto) { return Zeit(dto.m_nicht_abrechenbare_zeit); }
	public static String GetGesamtZeit(ZeiteinheitDTO dto) { return Zeit(dto.m_gesamt_zeit); }
	public static String GetBetragText(ZeiteinheitDTO dto) { return StringHelper.Betrag(dto.m_display_betrag); }
	public static String GetStundensatzText(ZeiteinheitDTO dto) { return StringHelper.Betrag(dto.m_stundensatz); }
	/**
	 * m_ignore is checked first, so an ignored entry reads "nicht abrechnen" even when it is
	 * linked to an invoice.
	 */
	public static String GetStatusText(ZeiteinheitDTO dto) { return dto.m_ignore ? "nicht abrechnen" : dto.m_rechnung_uid.IsNotNull() ? "abgerechnet" : "offen"; }
}
