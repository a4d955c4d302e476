package de.zenlatro.core.helper;

/** Form of customer numbers (blanks ignored); a form check only, nothing is looked up. */
public final class KundenHelper {

	private KundenHelper() {
	}

	/** Own customer numbers: "K" and 4 to 8 digits (K12345). */
	public static boolean CheckKundennummerZenlatro(String kundennummer) {
		return kundennummer != null && kundennummer.replace(" ", "").matches("K\\d{4,8}");
	}

	/** Customer numbers of the distribution partner: 5 to 10 digits. */
	public static boolean CheckKundennummerHaufe(String kundennummer) {
		return kundennummer != null && kundennummer.replace(" ", "").matches("\\d{5,10}");
	}
}
