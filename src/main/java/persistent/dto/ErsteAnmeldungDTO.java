package persistent.dto;

import java.io.Serializable;

/** Data of the first login on a new database: office, bank, numbering and the first Bearbeiter. */
public class ErsteAnmeldungDTO implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String kanzlei_bezeichnung = "", kanzlei_anschrift = "", kanzlei_plz = "", kanzlei_ort = "", sozien = "", ustid = "";
	public String telefon_vorwahl = "", telefon = "", telefax_vorwahl = "", telefax = "";
	public String kontoinhaber = "", bankinstitut = "", kontonummer = "", blz = "", iban = "", bic = "";
	public long anlagezeichen, ablagezeichen, rechnung_nummer;
	public String anwender_aktenzeichen_script = "";
	public boolean anwender_aktenzeichen = false;
	public String name = "", kuerzel = "", passwort_encrypted = "", status = "";
	public int anwalt_icon = 0;
}
