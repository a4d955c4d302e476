/*
 * Turns AkteDTO fields into display strings and flags, using KanzleiDaten for file numbers,
 * StringHelper for amounts and DtoText for user names. It keeps no state; every method reads only
 * the given DTO and, for the mail sender, the Network login. Only GetAktenzeichen and GetInSachen
 * accept a null DTO and return "" for it. The other methods dereference dto and so need a non-null
 * one.
 */
package persistent.dto;

import java.util.Date;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;

/** Display helpers for AkteDTO rows. */
public class AkteDTOHelper
{
	/** "" for no Akte (e.g. a call entry without a file). */
	public static String GetAktenzeichen(AkteDTO dto) { return dto == null ? "" : KanzleiDaten.GetAktenzeichenText(dto.m_aktenkreis_nummer, dto.m_aktenzeichen, dto.m_anwender_aktenzeichen); }
	/**
	 * Unlike GetAktenzeichen, this method has no null check, so the caller must pass a DTO.
	 */
	public static String GetAblagezeichen(AkteDTO dto) { return KanzleiDaten.GetAblagezeichenText(dto.m_ablagezeichen); }
	public static String GetInSachen(AkteDTO dto) { return dto == null ? "" : dto.m_inSachen; }
	public static String GetWegen(AkteDTO dto) { return dto.m_wegen; }
	public static String GetReferat(AkteDTO dto) { return dto.m_referat; }
	public static String GetLagerort(AkteDTO dto) { return dto.m_lagerOrt; }
	/**
	 * The main user's UID is resolved to a name by DtoText.Name.
	 */
	public static String GetHauptbearbeiter(AkteDTO dto) { return DtoText.Name(dto.m_hauptuser_uid); }
	public static String GetMandantName(AkteDTO dto) { return dto.m_display_mandant; }
	public static String GetGegnerName(AkteDTO dto) { return dto.m_display_gegner; }
	public static String GetGerichtName(AkteDTO dto) { return dto.m_display_gericht; }
	public static String GetVerfahrenName(AkteDTO dto) { return dto.m_display_verfahren; }
	/**
	 * Each money field is formatted by StringHelper.Betrag.
	 */
	public static String GetHonorarOffen(AkteDTO dto) { return StringHelper.Betrag(dto.m_display_honorar_offen); }
	public static String GetFremdgeldOffen(AkteDTO dto) { return StringHelper.Betrag(dto.m_display_fremdgeld_offen); }
	public static String GetFokoSaldo(AkteDTO dto) { return StringHelper.Betrag(dto.m_display_foko_saldo); }
	public static String GetStreitwert(AkteDTO dto) { return StringHelper.Betrag(dto.m_vorläufiger_streitwert); }
	/**
	 * The checks run in order and the first match wins: abgelegt, then reaktiviert, then aktiv.
	 * For example, m_abgelegt true with m_reaktiviert true gives "abgelegt".
	 */
	public static String GetStatus(AkteDTO dto) { return IsAbgelegt(dto) ? "abgelegt" : IsReaktiviert(dto) ? "reaktiviert" : "aktiv"; }
	public static boolean IsAbgelegt(AkteDTO dto) { return dto.m_abgelegt; }
	/**
	 * The reaktiviert flag only counts while the Akte is not abgelegt, so the two states never
	 * both hold.
	 */
	public static boolean IsReaktiviert(AkteDTO dto) { return dto.m_reaktiviert && dto.m_abgelegt == false; }
	public static boolean IsInkasseDL(AkteDTO dto) { return dto.m_inkasso_dl; }
	public static int GetInkassoSchwierigkeit(AkteDTO dto) { return dto.m_inkasso_schwierigkeit; }
	public static boolean IsZugriffNurFürSachbearbeiter(AkteDTO dto) { return dto.m_zugriff_sachbearbeiter; }
	public static long GetStundensatz(AkteDTO dto) { return dto.m_stundensatz; }

	/** The sender address proposed for mails of this Akte: the Akte's own, else the logged-in user's name. */
	public static String GetMailAbsenderVorschlag(AkteDTO dto)
	{
		// The && binds before ?:, so the login name is used only when the Akte has no sender of
		// its own and this process is the client manager. Otherwise the stored value is returned,
		// even if it is "".
		return dto.m_mail_absender.isEmpty() && Network.IsClientManager() ? Network.GetAnmeldeName() : dto.m_mail_absender;
	}

	/** The last change of the Akte or of any of its contents. */
	public static Date GetLastChangeWithContent(AkteDTO dto)
	{
		// The result is m_letzte_aenderung as stored, and it is null if that field was never set.
		return dto.m_letzte_aenderung;
	}
}
