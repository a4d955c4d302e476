package de.zenlatro.swing.helper;

/** MigLayout constraint texts. */
public class MigLayoutHelper {
	/** The constraint placing a component into a cell. */
	public static String GetMigConstraints(int spalte, int zeile) {
		return "cell " + spalte + " " + zeile;
	}
}
