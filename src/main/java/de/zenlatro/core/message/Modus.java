package de.zenlatro.core.message;

/** Kind of a message: decides icon and tone of the message dialog. */
public enum Modus {
	Hinweis, Frage, Warnung, DringendeWarnung, Fehler
}
