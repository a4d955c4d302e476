package de.zenlatro.jpa.egvp;

import java.io.Serializable;

/** EDA settings for one dunning court: the number range of the data records, the current number, the file prefix and the office code (Prozessbevollmächtigten-Kennziffer). */
public class EdaParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final long m_mahngericht_key;
	private Integer m_min = 1, m_max = 999, m_current = 1;
	private String m_dateiprefix = "", m_pvkezi = "";

	public EdaParam(long mahngericht_key) { m_mahngericht_key = mahngericht_key; }

	public long GetMahngerichtKey() { return m_mahngericht_key; }
	public Integer GetMin() { return m_min; }
	public void SetMin(Integer min) { m_min = min; }
	public Integer GetMax() { return m_max; }
	public void SetMax(Integer max) { m_max = max; }
	public Integer GetCurrent() { return m_current; }
	public void SetCurrent(Integer current) { m_current = current; }
	public String GetDateiprefix() { return m_dateiprefix; }
	public void SetDateiprefix(String prefix) { m_dateiprefix = prefix; }
	public String GetPvkezi() { return m_pvkezi; }
	public void SetPvkezi(String pvkezi) { m_pvkezi = pvkezi; }
}
