/*
 * A wizard page that collects a Buchungskreis's designation, business year, number, tax number and
 * VAT id. The constructor prefills the designation from the firm data and the year from today's
 * date. It then raises the number from 1 to the first pair not already known to the client
 * manager. GetBuchungskreis copies the fields into an info object, and SetBuchungskreis loads an
 * existing one and locks the year. Occupancy lookups go through a per-page cache keyed by
 * QPtBuchungsKreis.GetKennzahl, while CheckBuchungskeis asks the client manager directly.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.buchhaltung.AuswertungInfo;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtBuchungsKreis;

public class BuchungskreisPage extends Ui_BuchungskreisPage 
{
	TextEditControl           m_bezeichnungEdit     = new TextEditControl(fm_BezeichnungEdit);
	XIntegerSpinnerControl    m_nummerSpin          = new XIntegerSpinnerControl(fm_NummerSpin);
	XIntegerSpinnerControl    m_jahrSpin            = new XIntegerSpinnerControl(fm_JahrSpin);
	TextEditControl           m_steuernummerEdit    = new TextEditControl(fm_SteuernummerEdit);
	TextEditControl           m_ustIdEdit           = new TextEditControl(fm_UStIdEdit);
	/**
	 * Cache from kennzahl to "a Buchungskreis exists". Only IsBuchungskreisVergeben fills it and
	 * nothing removes entries, so a pair looked up once keeps its first answer for the life of the
	 * page.
	 */
	private final HashMap<Integer,Boolean> m_kennzahl_map = new HashMap<Integer,Boolean>();
	/**
	 * Stays true until SetBuchungskreis runs; GetNextInfo checks for an occupied number only while
	 * it is true.
	 */
	private boolean           m_buchungkreis_neu    = true;
	/**
	 * Set only by SetBuchungskreis in debug mode; only then does the debug routine renumber the
	 * existing bookings.
	 */
	private boolean m_debug_change_buchungskreis = false;

	/**
	 * The year and number are inserted with %s into the HTML notice text.
	 */
	private static MessageInfo me_buchungskreis_doppelt(int jahr, int kreis)
	{
		String hinweis = String.format("Ein Buchungkreis mit der <font color=blue>Nummer %s</font> für das <font color=blue>Geschäftsjahr %s</font> ist bereits vorhanden und kann nicht neu angelegt werden",kreis,jahr);
		return new MessageInfo("Buchungskreis vorhanden",
			      hinweis,
			      "Zurück", 
			      Modus.Hinweis, 
			      "Ein Buchungskreis mit den von Ihnen eingestellten Daten ist bereits vorhanden. Sie können nur einen neuen Buchungskreis mit neuen Daten anlegen" 
		);
	}

	public BuchungskreisPage()
	{
		m_eingabeControl.AddWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddWidget(fm_JahrSpin);
		m_eingabeControl.AddWidget(fm_NummerSpin);
		m_bezeichnungEdit.SetText(KanzleiDaten.GetKanzlei());
		m_jahrSpin.SetCurrentValue(MyCalendar.currentDate().GetYear());
		m_jahrSpin.SetNoDecimalPoint();
		// Limits the number to 0 to 99.
		m_nummerSpin.SetRange(0, 99);
		m_nummerSpin.SetCurrentValue(1);
		
		// Every field, including the two optional tax fields, reports its edits to the
		// OnPageChanged() slot.
		m_bezeichnungEdit.ConnectTextEdited(this,"OnPageChanged()");
		m_jahrSpin.ConnectValueChanged(this,"OnPageChanged()");
		m_nummerSpin.ConnectValueChanged(this,"OnPageChanged()");
		m_steuernummerEdit.ConnectTextEdited(this,"OnPageChanged()");
		m_ustIdEdit.ConnectTextEdited(this,"OnPageChanged()");

		//
	    // jetzt noch die nächste nicht vergebene Nummer für das Jahr ermitteln
		//
		int jahr  = m_jahrSpin.GetCurrentValue();
		int nummer = m_nummerSpin.GetCurrentValue() ;
		// Tries numbers upward from 1, and each try fills the cache. Example: if 1 and 2 exist for
		// the current year, the lookups answer true, true, false and the spinner ends at 3.
		while ( IsBuchungskreisVergeben( jahr , nummer ) )
		{
			nummer++ ;
		}
		m_nummerSpin.SetCurrentValue(nummer);
	}
	/**
	 * Writes year to key 6803, number to 6802 and the trimmed texts to 6800, 6809 and 6810. The
	 * read keys in SetBuchungskreis are different (7400 to 7433).
	 */
	public void GetBuchungskreis(IObjectInfo buchungskreisinfo) throws Exception
	{
		buchungskreisinfo.SetDaten(6803, m_jahrSpin.GetCurrentValue()); 
		buchungskreisinfo.SetDaten(6802, m_nummerSpin.GetCurrentValue()); 
		buchungskreisinfo.SetDaten(6800, m_bezeichnungEdit.GetText().trim()); 
		buchungskreisinfo.SetDaten(6809, m_steuernummerEdit.GetText().trim()); 
		buchungskreisinfo.SetDaten(6810, m_ustIdEdit.GetText().trim()); 
		if ( LocalConfig.IsDebug() )
		{
			BuchungkreisNummerFuerBuchungUebernehmenDEBUG(buchungskreisinfo);
		}
	}
	/**
	 * Reads the running counter from key 7404. When the number was editable in debug mode, it
	 * fetches every booking of the Buchungskreis, stamps the spinner's number into 23619 and
	 * gathers the bookings whose 23209 flag is false. It gives each gathered booking the next
	 * counter value in 23618 and stores the final counter in 6804. Example: counter 10 with three
	 * such bookings gives 11, 12, 13, and 6804 becomes 13. Without the debug flag the list stays
	 * empty, and 6804 receives the unchanged 7404 value.
	 */
	public void BuchungkreisNummerFuerBuchungUebernehmenDEBUG(IObjectInfo buchungskreisinfo) throws Exception 
	{
		AuswertungInfo auswertunginfo = new AuswertungInfo();
		BuchungskreisProxy buchungsproxy = BuchungskreisProxy.GetBuchungskreisProxy(buchungskreisinfo);
		int lfd_ta_nummer = buchungskreisinfo.GetDatenInt(7404) ;
		List<IObjectInfo> single_buchung_list = new LinkedList<IObjectInfo>();
		if ( m_debug_change_buchungskreis  )
		{
			List<IObjectInfo> buchung_list = buchungsproxy.GetBuchungenInfoList(auswertunginfo);
			Iterator<IObjectInfo> buchung_it = buchung_list.iterator();
			while (buchung_it.hasNext()) 
			{
				IObjectInfo buchung = buchung_it.next();
				buchung.SetDaten(23619, m_nummerSpin.GetCurrentValue());
				LogHelper.LogDebug(String.format("TA %s : TA_SUB :  %s :split %s", 
						buchung.GetDatenInt(23218),
						buchung.GetDatenInt(23219),
						buchung.GetDatenBool(23209)
						));
				if ( ! buchung.GetDatenBool(23209) )
				{
					// wird weiter unten nummeriert
					single_buchung_list.add(buchung);
				}
			}				
		}
		Iterator<IObjectInfo> single_it = single_buchung_list.iterator();
		while (single_it.hasNext())
		{
			IObjectInfo single = single_it.next();
			lfd_ta_nummer++;
			single.SetDaten(23618, lfd_ta_nummer);
		}				
		buchungskreisinfo.SetDaten(6804, lfd_ta_nummer);
	}
	/**
	 * Switches the page to edit mode. The year is always locked, and the number stays editable
	 * only in debug mode.
	 */
	public void SetBuchungskreis(IObjectInfo kreisinfo)
	{
		m_buchungkreis_neu = false;
		m_jahrSpin.SetEnabled(false);
		if ( LocalConfig.IsDebug() )
		{
			// die Nummer des Buchungskreises ist nur im Debug-Modus änderbar
			m_debug_change_buchungskreis = true;
		}
		else
		{
		   m_nummerSpin.SetEnabled(false);
		}
		m_jahrSpin.SetCurrentValue(kreisinfo.GetDatenInt(7403));
		m_nummerSpin.SetCurrentValue(kreisinfo.GetDatenInt(7402));
		m_bezeichnungEdit.SetText(kreisinfo.GetDatenText(7400));
		m_steuernummerEdit.SetText(kreisinfo.GetDatenText(7432));
		m_ustIdEdit.SetText(kreisinfo.GetDatenText(7433));
	}
	/**
	 * Returns true when no Buchungskreis exists for the chosen year and number. It bypasses the
	 * cache, so the answer reflects the client manager at the moment the wizard advances.
	 */
	public boolean CheckBuchungskeis() 
	{
		IObjectInfo buchungskreis_info = Network.GetClientManager().GetBuchungskreisInfo(m_jahrSpin.GetCurrentValue(), m_nummerSpin.GetCurrentValue());
		return (buchungskreis_info == null ) ;
	}
	@Override
	public void GetNextInfo(NextInfo nextinfo) 
	{
		// A designation made only of spaces counts as empty.
		if ( m_bezeichnungEdit.GetText().trim().isEmpty() )
		{
			nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(),"Bitte geben Sie eine Bezeichnung ein");
		}
		if ( m_buchungkreis_neu )
		{
			// Both spinners are marked invalid; only the number carries the message text.
			if ( IsBuchungskreisVergeben() )
			{
				nextinfo.AddInvalidComponent(m_nummerSpin.GetComponent(),"Die Nummer des Buchungskreises ist schon vergeben");
				nextinfo.AddInvalidComponent(m_jahrSpin.GetComponent(),"");
			}
		}
	}
	private boolean IsBuchungskreisVergeben() 
	{
		return IsBuchungskreisVergeben(m_jahrSpin.GetCurrentValue(), m_nummerSpin.GetCurrentValue());
	}
	/**
	 * The first query for a kennzahl goes to the client manager and the result is stored. Later
	 * calls for the same kennzahl are answered from the map.
	 */
	private boolean IsBuchungskreisVergeben(int jahr,int nummer) 
	{
		int kennzahl = QPtBuchungsKreis.GetKennzahl(jahr,nummer);
		if ( ! m_kennzahl_map.containsKey(kennzahl) )
		{
			// beim Client-Manager nachfragen und Ergebnis zwischenspeichern
			IObjectInfo buchungskreis_info = Network.GetClientManager().GetBuchungskreisInfo(jahr, nummer);
			m_kennzahl_map.put( kennzahl, (buchungskreis_info != null) ) ;
		} 
		// The key is always present here, so unboxing the Boolean cannot meet a missing entry.
		return m_kennzahl_map.get(kennzahl);
	}
	public void ShowCheckMessage() 
	{
		MessageInfo info = me_buchungskreis_doppelt(m_jahrSpin.GetCurrentValue(),m_nummerSpin.GetCurrentValue());
	    SwingMessageDialog.Do(info);		
	}
	public int GetGeschäftsjahr()
	{
		return m_jahrSpin.GetCurrentValue() ;
	}
	public int GetNummer()
	{
		return m_nummerSpin.GetCurrentValue() ;
	}
	@Override
	public String GetTitel() 
	{
		return "Eingabe der Daten für den Buchungskreis.";
	}

}
