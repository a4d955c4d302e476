package de.zenlatro.jpa.egvp;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/** What an EGVP message is sent with: recipient, Govello id, file name, the message directory, message type and signature level. Kept as a string map that is stored on the document. */
public class EgvpParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	static final String EMPFÄNGER = "empfaenger", GOVELLO_ID = "govello_id", FILE_NAME = "dateiname", DIR = "verzeichnis", TYP = "nachrichtentyp", SIGNATUR = "signatur";
	private final Map<String, String> m_map = new LinkedHashMap<>();

	public EgvpParam() {}
	public EgvpParam(Map<String, String> map) { if (map != null) m_map.putAll(map); }

	public void SetEmpfänger(String empfänger) { m_map.put(EMPFÄNGER, empfänger); }
	public void SetGovello_id(String id) { m_map.put(GOVELLO_ID, id); }
	public void SetFileName(String name) { m_map.put(FILE_NAME, name); }
	public void SetNachrichtEgvpDir(String dir) { m_map.put(DIR, dir); }
	public void SetNachrichtenTyp(EgvpHelper.NachrichtenTyp typ) { m_map.put(TYP, typ.name()); }
	public void SetSignaturLevel(EgvpHelper.SignaturLevel level) { m_map.put(SIGNATUR, level.name()); }
	public String Get(String key) { return m_map.getOrDefault(key, ""); }

	public Map<String, String> GetMap() { return new LinkedHashMap<>(m_map); }

	/** "key=value" lines, the form kept with the dispatch. */
	public String ToStringMapString()
	{
		StringBuilder sb = new StringBuilder();
		m_map.forEach((k, v) -> sb.append(k).append('=').append(v == null ? "" : v.replace("\n", " ")).append('\n'));
		return sb.toString();
	}
}
