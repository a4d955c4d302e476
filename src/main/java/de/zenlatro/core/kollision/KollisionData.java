package de.zenlatro.core.kollision;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a conflict check sends to and gets back from the person matching service: a person and the
 * Beteiligungen found for it elsewhere (deed, matter, file).
 */
public class KollisionData {

	public static class Beteiligungen implements Serializable {
		private static final long serialVersionUID = 1L;
		public String urkunde = "";
		public String wegen = "";
		public String akte = "";
	}

	public static class Person implements Serializable {
		private static final long serialVersionUID = 1L;
		public String name_text = "";
		public String anschrift_text = "";
		public String geburtsdatum_text = "";
		public String telefon_text = "";
		public List<Beteiligungen> beteiligung_list = new ArrayList<>();

		public String get_name_text() { return name_text; }
		public String get_anschrift_text() { return anschrift_text; }
		public String get_geburtsdatum_text() { return geburtsdatum_text; }
		public String get_telefon_text() { return telefon_text; }
	}
}
