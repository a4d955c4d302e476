/*
 * Checks a password against strength rules: CheckStrength always needs the minimum length, then
 * only those character-class checks whose flag is true, and a null password fails every check.
 */
package de.zenlatro.core.helper;

/**
 * Rules for the strength of a password.
 */
public class PasswortHelper {

	public static boolean CheckMinLen(String passwort, int min_len) { return passwort != null && passwort.length() >= min_len; }
	public static boolean CheckGrossKlein(String passwort) { return passwort != null && passwort.chars().anyMatch(Character::isUpperCase) && passwort.chars().anyMatch(Character::isLowerCase); }
	public static boolean CheckZiffern(String passwort) { return passwort != null && passwort.chars().anyMatch(Character::isDigit); }
	/**
	 * Letters and digits of any script and all whitespace don't count, so "ab cd" has no special
	 * character while "ab_cd" has one.
	 */
	public static boolean CheckSonderzeichen(String passwort) { return passwort != null && passwort.chars().anyMatch(c -> !Character.isLetterOrDigit(c) && !Character.isWhitespace(c)); }

	public static boolean CheckStrength(String passwort, int min_len, boolean gross_klein, boolean ziffern, boolean sonderzeichen)
	{
		return CheckMinLen(passwort, min_len) && (!gross_klein || CheckGrossKlein(passwort)) && (!ziffern || CheckZiffern(passwort))
				&& (!sonderzeichen || CheckSonderzeichen(passwort));
	}
}
