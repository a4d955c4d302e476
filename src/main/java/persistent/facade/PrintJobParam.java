package persistent.facade;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/** A print job of a print basket: its documents with their print state; status 0 open, 1 printed, 2 confirmed, 3 failed, 4 failure confirmed. */
public class PrintJobParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** Print state of one document of the job. */
	public static class PrintParam implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public int m_status = 0;
	}

	public long m_jobnummer = 0;
	public String m_jobname = "";
	public int m_status = 0;
	public Date m_create_date = new Date();
	public Date m_print_date = null;
	public Map<ZenlatroUID, PrintParam> m_doc_state_map = new LinkedHashMap<>();
	private boolean m_print_mit_anlagen = false;

	public PrintJobParam(List<ZenlatroUID> doc_uids)
	{
		for (ZenlatroUID uid : doc_uids)
			m_doc_state_map.put(uid, new PrintParam());
	}

	/** A copy of job (documents and their states copied too). */
	public PrintJobParam(PrintJobParam job)
	{
		m_jobnummer = job.m_jobnummer;
		m_jobname = job.m_jobname;
		m_status = job.m_status;
		m_create_date = job.m_create_date;
		m_print_date = job.m_print_date;
		m_print_mit_anlagen = job.m_print_mit_anlagen;
		job.m_doc_state_map.forEach((uid, p) ->
		{
			PrintParam copy = new PrintParam();
			copy.m_status = p.m_status;
			m_doc_state_map.put(uid, copy);
		});
	}

	/** The documents of the job (those that still exist). */
	public List<IObjectInfo> GetDocumentList() { return Network.FromUIDList(m_doc_state_map.keySet()); }
	public String GetJobnummerText() { return String.format("%05d", m_jobnummer); }
	public void SetJobname(String name) { m_jobname = name == null ? "" : name; }
	public boolean IsPrintMitAnlagen() { return m_print_mit_anlagen; }
	public void SetPrintMitAnlagen(boolean b) { m_print_mit_anlagen = b; }

	@Override
	public boolean equals(Object o)
	{
		return o instanceof PrintJobParam && ((PrintJobParam) o).m_jobnummer == m_jobnummer;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(m_jobnummer);
	}
}
