package de.zenlatro.core.helper;

import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;

import javax.swing.Icon;

/**
 * Icons from the program's resources by name; empty icons to keep a place free.
 */
public class PixmapCache {

	public static Icon GetIcon(String name) { return new ZenlatroIcon(name); }
	public static Icon GetPixmap(String name) { return new ZenlatroIcon(name); }
	public static Icon GetLeerIcon() { return new ZenlatroIcon("").SetPresentationSize(16); }
	public static Icon GetLeerPixmap() { return new ZenlatroIcon("").SetPresentationSize(32); }
}
