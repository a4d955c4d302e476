/*
 * Turns a booking DTO plus a running balance into text cells for one ledger row. Blank rows yield
 * empty strings everywhere. Balance-only rows (no DTO) show only their balance in the cells
 * guarded by IsDto. Unlike the parameter wrappers, equality and hash use only the DTO, so SetSaldo
 * never disturbs hashed containers. GetWrapperList wraps DTOs with balance 0, leaving callers to
 * fill in balances afterwards.
 */
package de.zenlatro.gui.buchhaltung.param;

import de.zenlatro.core.helper.StringHelper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.dto.BuchungDTO;
import persistent.dto.BuchungDTOHelper;

public class BuchungSaldoWrapper
{
	public static final int		SALDO = -1234;

	private BuchungDTO		m_dto = null;
	private long			m_saldo = 0L;
	private boolean			m_leer = false;

	//-----------------------------------------
    public BuchungSaldoWrapper(BuchungDTO buchung)
    {
        this(buchung, 0L);
    }

	//-----------------------------------------
    public BuchungSaldoWrapper(long saldo)
    {
        this((BuchungDTO)null, saldo);
    }

	//-----------------------------------------
    public BuchungSaldoWrapper(boolean leer)
    {
        // The argument is ignored; the wrapper is always blank, with no DTO and balance 0.
        this((BuchungDTO)null, 0L);
        m_leer = true;
    }

	//-----------------------------------------
    public BuchungSaldoWrapper(BuchungDTO buchung,long saldo)
    {
        m_dto = buchung;
        m_saldo = saldo;
    }

	//-----------------------------------------
    public void SetSaldo(long saldo)
    {
        m_saldo = saldo;
    }

	//-----------------------------------------
    public long GetSaldo()
    {
        return m_saldo;
    }

	//-----------------------------------------
	public boolean IsLeer()
	{
		return m_leer;
	}

	//-----------------------------------------
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Only the DTO is hashed, matching equals. Any two DTO-less wrappers, blank or
		// balance-only, are therefore equal, and each hashes to 31 (31*1+0).
		result = prime * result + ((m_dto == null) ? 0 : m_dto.hashCode());
		return result;
	}

	//-----------------------------------------
	@Override
	public boolean equals(Object obj)
	{
		if ( this == obj )return true;
		if ( obj == null )return false;
		if ( getClass() != obj.getClass() )return false;
		BuchungSaldoWrapper other = (BuchungSaldoWrapper) obj;
		if ( m_dto == null ) {
			if ( other.m_dto != null )return false;
		}
		else
			if ( !m_dto.equals(other.m_dto) )return false;
		return true;
	}

	//-----------------------------------------
	public BuchungDTO GetBuchung()
	{
		return m_dto;
	}

	//---------------------------------------------------------------------------------------
	public static List<BuchungSaldoWrapper> GetWrapperList(List<BuchungDTO> buchungList)
	{
		// Keeps input order, and an empty input gives an empty list. A null input throws
		// NullPointerException at iterator(). Each wrapper starts at balance 0.
		List<BuchungSaldoWrapper> wrapper_list = new LinkedList<BuchungSaldoWrapper>();
		Iterator<BuchungDTO> buchung_it = buchungList.iterator();
		while(buchung_it.hasNext()) {
			BuchungDTO buchung = buchung_it.next();
			wrapper_list.add(new BuchungSaldoWrapper(buchung));
		}

		return wrapper_list;
	}

	//-----------------------------------------
	private boolean IsDto()
	{
		// True only for a non-blank row that holds a DTO; balance-only rows fail it.
		return !m_leer && (m_dto != null);
	}

	//---------------------------------------------------------------------------------------
	public String GetPeriode()
	{
		// Guards only on the blank flag, not on IsDto, so a balance-only wrapper hands a null DTO
		// to BuchungDTOHelper; the same holds for the other !m_leer getters below.
		return !m_leer?BuchungDTOHelper.GetPeriodeText(m_dto):"";
	}

	//---------------------------------------------------------------------------------------
	public String GetBNr()
	{
		return !m_leer?BuchungDTOHelper.GetBelegNummerText(m_dto):"";
	}

	//---------------------------------------------------------------------------------------
	public String GetBelegDatum()
	{
		return !m_leer?BuchungDTOHelper.GetBelegDatum(m_dto):"";
	}

	//---------------------------------------------------------------------------------------
	public String GetBezeichnung()
	{
    		return !m_leer?BuchungDTOHelper.GetBezeichnung(m_dto):"";
	}

	//---------------------------------------------------------------------------------------
	public String GetAkteAz()
	{
    		return IsDto()?BuchungDTOHelper.GetAkteAz(m_dto):"";
	}

	//---------------------------------------------------------------------------------------
	public String GetBearbeiterKürzel()
	{
    		return !m_leer?BuchungDTOHelper.GetBearbeiterKürzel(m_dto):"";
	}

	//---------------------------------------------------------------------------------------
	public String GetKontoSollSpalte(int konto)
	{
    		// The konto argument picks which account's debit column to read; the amount is
    		// formatted by StringHelper.Betrag.
    		return IsDto()?StringHelper.Betrag(BuchungDTOHelper.GetKontoSollSpalte(m_dto, konto)):"";
	}

	//---------------------------------------------------------------------------------------
	public String GetKontoHabenSpalte(int konto)
	{
    		return IsDto()?StringHelper.Betrag(BuchungDTOHelper.GetKontoHabenSpalte(m_dto, konto)):"";
	}

	//---------------------------------------------------------------------------------------
	public String GetPlusMinusBetrag(int konto)
	{
    		return IsDto()?StringHelper.Betrag(BuchungDTOHelper.GetPlusMinusBetrag(m_dto, konto)):"";
	}

	//---------------------------------------------------------------------------------------
	public String GetGegenkonto(int konto)
	{
    		// Resolves the counter account for the given account first, then formats it as
    		// account-number text.
    		return IsDto()?BuchungDTOHelper.GetKontonummerText(BuchungDTOHelper.GetGegenkonto(m_dto, konto)):"";
	}

	//---------------------------------------------------------------------------------------
	public String GetSteuersatz()
	{
    		// Appends a percent sign to the formatted rate, so a rate of 19 shows as the formatted
    		// number followed by "%".
    		return IsDto()?StringHelper.Double(BuchungDTOHelper.GetSteuersatz(m_dto))+"%":"";
	}

	//---------------------------------------------------------------------------------------
	public String GetSaldoText()
	{
    		// Shown for every non-blank row, including balance-only rows without a DTO, so a
    		// balance line displays just its amount.
    		return !m_leer?StringHelper.Betrag(m_saldo):"";
	}

	//---------------------------------------------------------------------------------------
	public String GetVersiegeltText()
	{
		// The DTO field is read directly below, so both cases must return early to avoid a
		// NullPointerException.
		if(m_leer || m_dto==null) return "";

		// An unsealed booking shows an empty cell rather than a "no" text.
		return (m_dto.m_versiegelt)?"Ja":"";
	}

	//---------------------------------------------------------------------------------------
	public String GetTANr()
	{
    		return IsDto()?BuchungDTOHelper.GetTaNummer(m_dto):"";
	}

}
