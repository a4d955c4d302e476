package de.zenlatro.swing.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * The own document folders of an Akte are stored as paths with "#" between the levels
 * ("Schriftsätze#Entwürfe"); they are shown with " / " between the levels.
 */
public class EigeneOrdnerHelper {
	/** The path and every path above it, top first. */
	public static List<String> GetOrdnerList(String raw_name) {
		List<String> list = new ArrayList<>();
		String pfad = "";
		for (String teil : GetRawName(raw_name).split("#")) {
			if (teil.isEmpty()) continue;
			pfad = pfad.isEmpty() ? teil : pfad + "#" + teil;
			list.add(pfad);
		}
		return list;
	}

	public static String GetShowName(String raw_name) {
		return raw_name == null ? "" : String.join(" / ", raw_name.split("#"));
	}

	public static String GetRawName(String show_name) {
		if (show_name == null) return "";
		List<String> teile = new ArrayList<>();
		for (String teil : show_name.split("[/#]")) if (!teil.trim().isEmpty()) teile.add(teil.trim());
		return String.join("#", teile);
	}
}
