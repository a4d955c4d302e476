package de.zenlatro.jpa.param;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.zenlatro.core.network.helper.ZenlatroUID;

/**
 * An Akte to import (read by AktenImportParamHelper from an XML file or PDF form): the Akte's values by
 * name, its persons with their role (Beteiligung template), documents (name and file) and the document
 * templates to fill automatically afterwards.
 */
public class AktenImportParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** A person of the Akte: its values by name (name, vorname, strasse, plz, ort, ...), its role and an existing person to use. */
	public static class PersonImportParam implements Serializable
	{
		private static final long serialVersionUID = 1L;
		final Map<String, String> m_werte = new LinkedHashMap<>();
		String m_rolle = "";
		private ZenlatroUID m_uid = ZenlatroUID.NullID();

		public String GetText(String key) { return m_werte.getOrDefault(key, ""); }
		public String GetName() { return GetText("name"); }
		public String GetVorname() { return GetText("vorname"); }
		/** Key of the person in the sending system; a keyed person is taken as it is. */
		public String GetImportkey() { return GetText("importkey"); }
		public String GetRolle() { return m_rolle; }
		public ZenlatroUID GetZenlatroUID() { return m_uid; }
		public void SetZenlatroUID(ZenlatroUID uid) { m_uid = uid == null ? ZenlatroUID.NullID() : uid; }
	}

	final Map<String, String> m_akte = new LinkedHashMap<>();
	final List<PersonImportParam> m_personen = new ArrayList<>();
	final Map<String, String> m_dokumente = new LinkedHashMap<>();
	final List<String> m_auto_vorlagen = new ArrayList<>();
	private transient String m_temp_dir = "";

	public String GetAkteText(String key) { return m_akte.getOrDefault(key, ""); }
	public List<PersonImportParam> GetAllePersonenParamList() { return m_personen; }
	/** Document name to file (relative files lie in the temp dir). */
	public Map<String, String> GetDocumentMap() { return m_dokumente; }
	public void AddDocument(String name, String datei) { m_dokumente.put(name, datei); }
	public List<String> GetAutoVorlagenList() { return m_auto_vorlagen; }
	public String GetTransientTempDir() { return m_temp_dir; }
	public void SetTransientTempDir(String dir) { m_temp_dir = dir == null ? "" : dir; }
}
