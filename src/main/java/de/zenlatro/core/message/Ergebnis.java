package de.zenlatro.core.message;

/** Answer to a message: the button pressed (1 to 3), or how the dialog was left otherwise. */
public enum Ergebnis {
	Button1, Button2, Button3, Abbrechen, Escape, Ignorieren, Übernehmen
}
