package de.zenlatro.richclient;

/** The title bar the program draws itself (outside macOS). */
public class ZenlatroTitelPane {
	public static final int PANE_HEIGHT = 28;
}
