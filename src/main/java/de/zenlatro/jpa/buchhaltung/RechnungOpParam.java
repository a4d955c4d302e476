package de.zenlatro.jpa.buchhaltung;

import java.util.Date;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Filter of the open-items list of invoices (sent as JSON to the office data, 11563); unset fields do not filter. */
public class RechnungOpParam
{
	public int m_rechnungskreis;
	public ZenlatroUID m_bearbeiter;
	public String m_referat;
	public Date m_von_date, m_bis_date;
	public int m_status;
}
