package persistent;

import java.io.Serializable;
import java.util.Date;

/** Dispatch state of a document on one channel (letter, fax, mail, e-justice): status, dispatch and delivery date. */
public class VersandStatus implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** -10 "Kein Versand" until the document is put into a post basket (0) or sent. */
	private int m_status = -10;
	private Date m_versand_datum = null;
	private Date m_zustell_datum = null;

	/** The names of the post books and the dispatch page (PostausgangBuchWindow, PostAusgangWizard, DocVersandStatusPage). */
	public static String GetVersandStatusText(int status)
	{
		switch (status)
		{
			case -10: return "Kein Versand";
			case 0: return "Postkorb";
			case 10: return "wird gesendet";
			case 20: return "Versand fehl";
			case 30: return "Versand ok";
			case 40: return "Zustellung ok";
			case 50: return "Zustellung fehl";
			default: return "";
		}
	}

	public int GetVersandStatus() { return m_status; }
	public void SetVersandStatus(int status) { m_status = status; }
	public Date GetVersandDatum() { return m_versand_datum; }
	public void SetVersandDatum(Date datum) { m_versand_datum = datum; }
	public Date GetZustellDatum() { return m_zustell_datum; }
	public void SetZustellDatum(Date datum) { m_zustell_datum = datum; }

	/** An incoming item: received on datum. */
	public void SetPosteingang(Date datum)
	{
		m_status = 30;
		m_versand_datum = datum;
		m_zustell_datum = datum;
	}
}
