/*
 * Kinds of print preview; ZenlatroPrintStyle keeps one style per constant.
 */
package de.zenlatro.core.param;

public enum PreviewMode {
	Auswertung, Both, Buchen, DocPreview, Foko, Hinweis, Listen, PrinterOnly, Protokoll, Rechnung, ScreenOnly, Suchen, Termine_ua, Zeitabrechnung
}
