package de.zenlatro.core.param;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Result of checking an Akte before it is filed away: true means done, except for the open Fristen and
 * the Fremdgeld still to be paid out, where true means open.
 */
public class AblagePruefParam implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean m_abgerechnet = true;
	public boolean m_auslagen_buchung_abrechnen = true;
	public boolean m_auslagen_rvg_abrechnen = true;
	public boolean m_vorschussrechnung_ohne_rechnung = true;
	public boolean m_rechnung_ausgeglichen = true;
	public boolean m_fremdgeld_auskehren = false;
	public boolean m_offene_fristen = false;

	private List<String> GetOffeneThemen()
	{
		List<String> list = new ArrayList<>();
		if (!m_abgerechnet) list.add("nicht abgerechnet");
		if (!m_auslagen_buchung_abrechnen) list.add("Auslagen aus Buchungen nicht abgerechnet");
		if (!m_auslagen_rvg_abrechnen) list.add("Auslagen nach RVG nicht abgerechnet");
		if (!m_vorschussrechnung_ohne_rechnung) list.add("Vorschussrechnung ohne Schlussrechnung");
		if (!m_rechnung_ausgeglichen) list.add("Rechnungen nicht ausgeglichen");
		if (m_fremdgeld_auskehren) list.add("Fremdgeld nicht ausgekehrt");
		if (m_offene_fristen) list.add("offene Fristen");
		return list;
	}

	public String GetOffeneThemenKommaList() { return String.join(", ", GetOffeneThemen()); }

	public boolean IsAblageOk() { return GetOffeneThemen().isEmpty(); }

	/** Only "nicht abgerechnet" is open. */
	public boolean IsAuschliesslichNichtAbgerechnet() { return !m_abgerechnet && GetOffeneThemen().size() == 1; }
}
