package de.zenlatro.bea;

import java.io.Serializable;
import java.util.Date;

import de.zenlatro.core.network.helper.ZenlatroUID;

/**
 * What is to be sent back for an electronic acknowledgement of receipt (eEB) requested with an incoming beA message:
 * the code (0 = receipt confirmed, 1..3 = refused for a reason, -123 = create later), the reason, the receipt date,
 * and whether the eEB goes to the signing basket of a post workflow.
 */
public class EEBCreateParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	static final int SPÄTER = -123;

	private int m_code = SPÄTER;
	private String m_störung_grund = "";
	private boolean m_störung_grund_modified = false;
	private boolean m_move_to_signatur_korb = true;
	private ZenlatroUID m_postworkflow = ZenlatroUID.NullID();
	private Date m_eingang_datum = new Date();

	/** The parameters for an eEB made now: receipt confirmed. */
	public static EEBCreateParam GetDefault()
	{
		EEBCreateParam param = new EEBCreateParam();
		param.m_code = 0;
		return param;
	}

	public static String GetDefaultStörungGrund(int code)
	{
		switch (code)
		{
		case 1: return "Der Empfänger ist an dem Verfahren nicht beteiligt.";
		case 2: return "Die Sendung ist unvollständig.";
		case 3: return "Die Signatur der Sendung konnte nicht geprüft werden oder ist ungültig.";
		default: return "";
		}
	}

	public int GetCode() { return m_code; }
	public void SetCode(int code) { m_code = code; }
	public boolean IsCreateEEB() { return m_code != SPÄTER; }
	public String GetStörungGrund() { return m_störung_grund; }

	public void SetStörungGrund(String grund)
	{
		m_störung_grund = grund == null ? "" : grund;
		m_störung_grund_modified = !m_störung_grund.equals(GetDefaultStörungGrund(m_code));
	}

	/** Puts in the default reason for the code unless a reason of one's own was set. */
	public void SetDefaultStörungsgrundIfUnmodified(int code)
	{
		if (!m_störung_grund_modified || m_störung_grund.isBlank())
		{
			m_störung_grund = GetDefaultStörungGrund(code);
			m_störung_grund_modified = false;
		}
	}

	public boolean IsMoveToSignaturKorb() { return m_move_to_signatur_korb; }
	public void SetMoveToSignaturKorb(boolean move) { m_move_to_signatur_korb = move; }
	public ZenlatroUID GetPostworkflow() { return m_postworkflow; }
	public void SetPostworkflow(ZenlatroUID postworkflow) { m_postworkflow = postworkflow == null ? ZenlatroUID.NullID() : postworkflow; }
	public void SetEingangDatum(Date datum) { m_eingang_datum = datum; }
	public Date GetEingangDatum() { return m_eingang_datum; }
}
