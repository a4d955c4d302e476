/*
 * Holds an incoming document (Beleg) for transfer: issuer and recipient data, invoice fields,
 * amounts, workflow codes and the UIDs of its bookings. BelegDTOHelper and BelegDTOFormatter read
 * these fields directly. The copy constructor gives an editable copy whose lists are separate from
 * the source.
 */
package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Transfer object of a stored Beleg: public m_ fields map to the stored keys (see DtoMapper). */
public class BelegDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;
	/**
	 * BelegDTOHelper reads the file type from this field, or from m_doc_name when this field is
	 * empty.
	 */
	public String m_file_suffix = "";
	public boolean m_erechnung;
	public boolean m_validierung_fehler;

	public String m_aussteller_bic = "";
	public String m_aussteller_iban = "";
	public String m_aussteller_land = "";
	public String m_aussteller_name = "";
	public String m_aussteller_ort = "";
	public String m_aussteller_plz = "";
	public String m_aussteller_strasse = "";
	public String m_aussteller_taxcode = "";
	public String m_empfaenger_land = "";
	public String m_empfaenger_name = "";
	public String m_empfaenger_ort = "";
	public String m_empfaenger_plz = "";
	public String m_empfaenger_strasse = "";
	public String m_empfaenger_taxcode = "";
	public String m_beleg_nr = "";
	public String m_buchung_kategorie = "";
	public String m_doc_name = "";
	public String m_name = "";
	public String m_rechnung_name = "";
	public String m_rechnung_nr = "";
	public String m_ueberweisung_text = "";
	public String m_waehrung_iso = "";
	/**
	 * m_state is the state reached and m_todo the planned next state, both as codes from
	 * BelegDTOHelper.
	 */
	public int m_buchung_kreis;
	public int m_state;
	public int m_todo;
	public double m_buchung_steuervorschlag;
	/**
	 * A non-empty list marks the Beleg as booked in BelegDTOHelper.IsGebucht.
	 */
	public List<ZenlatroUID> m_buchung_uid_list = new ArrayList<>();
	public boolean m_dauer_beleg;
	public Date m_eingang_datum;
	public Date m_liefer_datum;
	public Date m_rechnung_datum;
	public Date m_zahlbar_datum;
	public long m_summe_geprüft;
	public long m_summe_gesamt;

	public BelegDTO()
	{
	}

	/** A copy of other (for editing without touching the original). */
	public BelegDTO(BelegDTO other)
	{
		// getFields returns every public field, inherited ones included. The static check skips
		// class-level fields, so only instance values are copied.
		for (java.lang.reflect.Field f : BelegDTO.class.getFields())
			if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) == false)
				try
				{
					Object v = f.get(other);
					// Each List is copied into a new ArrayList, so adding or removing items in the
					// copy leaves other's list unchanged. The elements themselves and all other
					// values, including the Date objects, are the same objects as in other.
					f.set(this, v instanceof java.util.List ? new java.util.ArrayList<>((java.util.List<?>) v) : v);
				}
				catch (IllegalAccessException e)
				{
					// Any access failure is turned into an unchecked exception.
					throw new IllegalStateException(e);
				}
	}

	@Override
	public BelegDTO Init()
	{
		return this;
	}
}
