/*
 * Holds the choice of which claims of a Foko count: a mode, an optional end date, the Foko's UID,
 * and UID lists of chosen claims and titles. Objects are kept as UIDs and looked up through
 * Network only when read. The Fill methods append the Foko's full claim or title list. They do
 * nothing when no Foko is set or it is not found.
 */
package de.zenlatro.jpa.param;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/**
 * Which claims of a Forderungskonto (Foko) count: all (0), the main claims (1), the cost claims (2),
 * the ancillary claims (3), selected titles (4) or selected claims (5), up to an end date.
 */
public class AuswahlModusParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	public static final int ALLE = 0, HAUPT = 1, KOSTEN = 2, NEBEN = 3, TITEL_AUSWAHL = 4, FORDERUNG_AUSWAHL = 5;
	/** Claims and titles of a Foko. */
	static final int FOKO_FORDERUNGEN = 9909, FOKO_TITEL = 9912;

	protected int m_auswahl_modus = ALLE;
	protected Date m_auswahl_end_datum;
	protected ZenlatroUID m_foko_id = ZenlatroUID.NullID();
	protected final List<ZenlatroUID> m_forderungen = new ArrayList<>();
	protected final List<ZenlatroUID> m_titel = new ArrayList<>();

	/**
	 * The lists are cleared and refilled because the fields are final. A null source leaves this
	 * object unchanged.
	 */
	public void CopyFrom(AuswahlModusParam other)
	{
		if (other == null)
			return;
		m_auswahl_modus = other.m_auswahl_modus;
		m_auswahl_end_datum = other.m_auswahl_end_datum;
		m_foko_id = other.m_foko_id;
		m_forderungen.clear();
		m_forderungen.addAll(other.m_forderungen);
		m_titel.clear();
		m_titel.addAll(other.m_titel);
	}

	public int get_auswahlModus()
	{
		return m_auswahl_modus;
	}

	public void set_auswahlModus(int modus)
	{
		m_auswahl_modus = modus;
	}

	public void set_auswahlEndDatum(Date datum)
	{
		m_auswahl_end_datum = datum;
	}

	public void set_foko_id(ZenlatroUID foko)
	{
		m_foko_id = foko == null ? ZenlatroUID.NullID() : foko;
	}

	public void SetFokoInfo(IObjectInfo foko)
	{
		set_foko_id(foko == null ? null : foko.GetZenlatroUID());
	}

	public boolean IsAutoModus()
	{
		// Modes 0 to 3 select claims by kind without a chosen list; modes 4 and 5 depend on the
		// chosen titles or claims.
		return m_auswahl_modus < TITEL_AUSWAHL;
	}

	public boolean IsUnbeschränkt()
	{
		// Only mode ALLE with no end date counts as unrestricted; an end date alone already
		// restricts the selection.
		return m_auswahl_modus == ALLE && m_auswahl_end_datum == null;
	}

	public boolean IsForderungAuswahl()
	{
		return m_auswahl_modus == FORDERUNG_AUSWAHL;
	}

	public boolean IsTitelAuswahl()
	{
		return m_auswahl_modus == TITEL_AUSWAHL;
	}

	public void SetAuswahlForderungenInfo(List<IObjectInfo> forderungen)
	{
		m_forderungen.clear();
		// The previous choice is replaced, not extended.
		for (IObjectInfo f : forderungen)
			m_forderungen.add(f.GetZenlatroUID());
	}

	public void SetAuswahlTitelInfo(List<IObjectInfo> titel)
	{
		m_titel.clear();
		for (IObjectInfo t : titel)
			m_titel.add(t.GetZenlatroUID());
	}

	public List<IObjectInfo> GetAuswahlInfo()
	{
		return Network.FromUIDList(m_forderungen);
	}

	public List<IObjectInfo> GetTitelInfo()
	{
		return Network.FromUIDList(m_titel);
	}

	IObjectInfo Foko()
	{
		// A null UID skips the lookup and gives null.
		return ZenlatroUID.IsNull(m_foko_id) ? null : Network.FromUID(m_foko_id);
	}

	/** All claims of the Foko. */
	public void FillFokoForderungList(List<IObjectInfo> list)
	{
		IObjectInfo foko = Foko();
		if (foko != null)
			list.addAll(foko.GetObjectInfoList(FOKO_FORDERUNGEN));
	}

	public void FillFokoTitelList(List<IObjectInfo> list)
	{
		IObjectInfo foko = Foko();
		if (foko != null)
			list.addAll(foko.GetObjectInfoList(FOKO_TITEL));
	}
}
