package de.zenlatro.jpa.egvp;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import de.zenlatro.jpa.param.AnderkontoParam;

/** Settings of the EDA (electronic court dunning) exchange: per dunning court the EdaParam, the mailbox choice, the trust account and the file group (Aktenkreis) it belongs to. */
public class EdaVerwaltungParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final Map<Long, EdaParam> m_eda_params = new HashMap<>();
	private int m_postfach_value = 0;
	private int m_aktenkreis = 0;
	private AnderkontoParam m_anderkonto = null;

	public EdaParam GetEdaParam(long mahngericht_key) { return m_eda_params.computeIfAbsent(mahngericht_key, EdaParam::new); }
	public void SetEdaParam(long mahngericht_key, EdaParam param) { m_eda_params.put(mahngericht_key, param); }
	public int GetPostfachValue() { return m_postfach_value; }
	public void SetPostfachValue(int value) { m_postfach_value = value; }
	public int GetAktenkreis() { return m_aktenkreis; }
	public void SetAktenkreis(int aktenkreis) { m_aktenkreis = aktenkreis; }
	public boolean IsAnderkonto() { return m_anderkonto != null; }
	public AnderkontoParam GetAnderkontoParam() { return m_anderkonto; }
	public void SetAnderkontoParam(AnderkontoParam param) { m_anderkonto = param; }
}
