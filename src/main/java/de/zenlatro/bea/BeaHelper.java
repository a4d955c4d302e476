/*
 * Holds the beA directory's data types. IdentType names the kind of a mailbox and carries the text
 * shown for it. BeaAdressParam is one serializable directory entry whose public fields start as
 * empty strings with the kind Sonstige.
 */
package de.zenlatro.bea;

import java.io.Serializable;

/** Types of the beA address directory. */
public class BeaHelper
{
	/** Kind of a mailbox in the directory. */
	public enum IdentType
	{
		/**
		 * Each constant passes its display text to the constructor, e.g. Anwalt gives
		 * "Rechtsanwalt" through GetText.
		 */
		Justiz("Justiz"), Anwalt("Rechtsanwalt"), Notar("Notar"), Behoerde("Behörde"), Sonstige("Sonstige");

		private final String m_text;

		IdentType(String text)
		{
			m_text = text;
		}

		public String GetText()
		{
			return m_text;
		}
	}

	/** One entry of the directory. */
	public static class BeaAdressParam implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public String m_safe_id = "", m_titel = "", m_vorname = "", m_name = "", m_street = "", m_streetnumber = "", m_plz = "", m_ort = "";
		public IdentType m_itenttype = IdentType.Sonstige;

		public String GetSafeID() { return m_safe_id; }
		public String GetTitel() { return m_titel; }
		public String GetVorname() { return m_vorname; }
		public String GetName() { return m_name; }
		public String GetStrasse() { return m_street; }
		public String GetHausnummer() { return m_streetnumber; }
		public String GetPlz() { return m_plz; }
		public String GetOrt() { return m_ort; }
		/**
		 * Reads the kind's display text, so m_itenttype must not be null here.
		 */
		public String GetTypName() { return m_itenttype.GetText(); }
	}
}
