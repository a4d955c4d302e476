/*
 * Creates telephone and fax entries and formats them for display. The type field decides between
 * them: 0 is fax and any other value is telephone. A mobile flag then picks the icon.
 */
package persistent.dto;

import javax.swing.Icon;

import de.zenlatro.swing.util.PixmapCache;

/** Display helpers for TefaxDTO rows (type 0 fax, 1 telephone, as TefaxDialog.SetTefax reads it). */
public class TefaxDTOHelper
{
	public static TefaxDTO CreateTelefon()
	{
		TefaxDTO dto = new TefaxDTO().Init();
		// A telephone entry needs type 1; CreateFax relies on the default of 0.
		dto.m_typ = 1;
		return dto;
	}

	public static TefaxDTO CreateFax() { return new TefaxDTO().Init(); }

	public static String GetVorwahl(TefaxDTO dto) { return dto.m_vorwahl; }
	/**
	 * A non-blank extension is appended with a hyphen: Anschluss "1234" with extension "56" gives
	 * "1234-56".
	 */
	public static String GetAnschluss(TefaxDTO dto) { return dto.m_app.isBlank() ? dto.m_anschluss : dto.m_anschluss + "-" + dto.m_app; }
	public static String GetBemerkung(TefaxDTO dto) { return dto.m_bemerkung; }
	public static String GetText(TefaxDTO dto) { return DtoText.Join(" ", dto.m_vorwahl, GetAnschluss(dto)); }
	/**
	 * Type 0 shows the fax icon. Any other type shows the mobile or telephone icon according to
	 * the mobile flag.
	 */
	public static Icon GetIcon(TefaxDTO dto) { return PixmapCache.GetIcon(dto.m_typ == 0 ? "fax.png" : dto.m_mobil ? "mobil.png" : "telefon.png"); }
	public static String GetDTOHtmlText(TefaxDTO dto) { return DtoText.Html(dto.m_typ == 0 ? "Telefax" : "Telefon", GetText(dto), dto.m_bemerkung); }
}
