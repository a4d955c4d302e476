/*
 * A wizard page that offers the charts of accounts stored as XML resources under /konto and lists
 * them in a three-column table. SetGeschäftsjahrUndNummer has to run first, because it looks up
 * the previous year's Buchungskreis with the same number. While that Buchungskreis exists, its
 * accounts, designations and end balances can be taken over. GetBuchungskreis merges the previous
 * year's active accounts into the selected chart, writes the chart to a temporary XML file and
 * hands it to the Buchungskreis proxy. GetFinanzkontoInfoList produces the list of financial
 * accounts with designations and opening balances for the next page.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.FinanzkontoInfo;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;

import persistent.IObjectInfo;
import persistent.QPtBasisBuchungslogik;
import persistent.QPtObject;
import persistent.QPtSKRLogik;
import persistent.hilfsklassen.ObjectXmlHelper;

public class BuchungslogikAuswahlPage extends Ui_BuchungslogikAuswahlPage  
{
	/**
	 * Table model over the loaded charts. Each cell text comes from GetItemText with the column's
	 * text flag, cells rejected by CheckCell show an empty string, and no cell has an icon.
	 */
	class LogikTableControl extends MyAbstractTableModel<QPtSKRLogik>
	{
		public LogikTableControl(JTable table) 
		{
			super(table);
		}
		@Override
		public Object GetItemData(int row, int column) 
		{
			if ( CheckCell( row,  column ) )
			{
				QPtSKRLogik logik = m_object_info_list.get(row);
				int text_flag = GetSpalteInfo(column).GetTextFlag() ;
				return logik.GetItemText(text_flag, 0);
			}
			return "";
		}
		@Override
		public Icon GetItemIcon(int rowIndex, int columnIndex) 
		{
			return null;
		}				
	}
	
	LogikTableControl m_logikView = new LogikTableControl(fm_AuswahlView);
	HashMap<Integer,QPtSKRLogik> m_vorschlag_logik_map = new HashMap<Integer,QPtSKRLogik>();
	HashMap<QPtSKRLogik,String> m_logik_file_map = new HashMap<QPtSKRLogik,String>();	
	CheckBoxControl m_konto_vorjahr_check = new CheckBoxControl(fm_KontoVorjahrCheck);
	/**
	 * Null until SetVorjahresProxy finds a previous-year Buchungskreis. Each GetVorjahr helper
	 * then falls back to an empty string, 0 or an empty list.
	 */
	BuchungskreisProxy m_vorjahrs_proxy = null;
	public BuchungslogikAuswahlPage() 
	{
		m_eingabeControl.AddWidget(fm_AuswahlView);
		// Each column carries a text flag (1400 to 1402) that GetItemData passes to the chart,
		// plus a width value.
		m_logikView.AddSpalte( new MyAbstractTableModel.SpalteInfo("Bezeichnung",1400, 50));		
		m_logikView.AddSpalte( new MyAbstractTableModel.SpalteInfo("Gültig für",1401, 20));		
		m_logikView.AddSpalte( new MyAbstractTableModel.SpalteInfo("Status",1402, 30));		
		m_logikView.ConnectSelectionChanged(this,"OnPageChanged()");
		InitLogik();
		InitVorjahr();
	}

	private void InitVorjahr() 
	{
		m_konto_vorjahr_check.SetChecked(true);
	}
	/**
	 * Builds one chart per resource file. A file that fails to parse is logged and skipped, so the
	 * table can hold fewer entries than there are files.
	 */
	private void InitLogik()
	{
		List<String>filename_list = FileHelper.GetJarResourceList("/konto");
		List<QPtSKRLogik> logikinfo_list = new LinkedList<QPtSKRLogik>();
		Iterator<String> filename_it = filename_list.iterator();
		while (filename_it.hasNext()) 
		{
			String filename =filename_it.next();
			QPtSKRLogik logik = new QPtSKRLogik(QPtObject.PersistParam.neu);
			try
			{
				ObjectXmlHelper xml_helper = new ObjectXmlHelper();
				xml_helper.ReadXMLFile(logik,"classpath:konto/"+filename);
				logikinfo_list.add(logik);
				m_logik_file_map.put(logik,filename);
			}
			catch (Exception e)
			{
				LogHelper.LogError("BuchungslogikAuswahlPage.InitLogik: " + e.getLocalizedMessage());
			}
		}
		m_logikView.SetObjectList(logikinfo_list);
	}
    /**
     * Throws ZenlatroException when nothing is selected. The previous-year merge runs only if the
     * checkbox is ticked and a previous-year proxy exists.
     */
    public void GetBuchungskreis(IObjectInfo buchungskreisinfo) throws Exception
    {
		BuchungskreisProxy buchungskreis = BuchungskreisProxy.GetBuchungskreisProxy(buchungskreisinfo);
		if ( ! m_logikView.IsSelectedObject() )
		{
			throw new ZenlatroException("Es wurde kein gültiger Kontenrahmen ausgewählt");
		}
		QPtSKRLogik buchungslogik = m_logikView.GetSelectedObject();	
		if ( m_konto_vorjahr_check.IsChecked() && m_vorjahrs_proxy != null )
		{
			boolean global_changed = false ;
			// Keys the new chart's accounts by account number so previous-year accounts can be
			// matched by number.
			HashMap<Integer,QPtSKRLogik.KontoInfo> kontoinfo_map = GetKontoInfoMap(buchungslogik) ;
			Iterator<QPtSKRLogik.KontoInfo> vorjahrkonto_it = GetVorjahrKontoInfoList().iterator();
			while (vorjahrkonto_it.hasNext()) 
			{
				QPtSKRLogik.KontoInfo vorjahrkonto = vorjahrkonto_it.next();
				// Previous-year accounts that were inactive add nothing.
				if ( ! vorjahrkonto.is_aktiv() )
				{
					// ist im Vorjahr deaktiviert
					continue ;
				}
				// An active account missing from the new chart is copied over as is. Example:
				// previous year has active 1360 and the new chart lacks it, so 1360 is added.
				if ( ! kontoinfo_map.containsKey(vorjahrkonto.get_konto()) )
				{
					kontoinfo_map.put(vorjahrkonto.get_konto(), vorjahrkonto);
					global_changed = true ;
					continue;
				}
				QPtSKRLogik.KontoInfo neukonto = kontoinfo_map.get(vorjahrkonto.get_konto());
				// For accounts of a different type, the new chart's entry wins unchanged.
				if ( ! neukonto.IsGleicherKontotyp(vorjahrkonto) )
				{
					continue;
				}
				if ( ! neukonto.is_aktiv() )
				{
					// können wir im neuen aktivieren
					neukonto.set_aktiv(true);
					// Activating an account also takes over its tax settings from the previous
					// year.
					neukonto.SteuerEinstellungenÜbernehmen(vorjahrkonto);
					global_changed = true;
				}
				// A differing designation is taken from the previous year, together with its tax
				// settings, even when the account was already active.
				if ( ! neukonto.get_bezeichnung().equals(vorjahrkonto.get_bezeichnung()))
				{
					// Bezeichnung aus dem Vorjahr übernehmen
					neukonto.set_bezeichnung(vorjahrkonto.get_bezeichnung());
					neukonto.SteuerEinstellungenÜbernehmen(vorjahrkonto);
					global_changed = true;
				}
			}
			// The account list is replaced only when an account was added, activated or renamed.
			// The new list follows HashMap value order.
			if ( global_changed )
			{
				buchungslogik.SetKontoInfoList( kontoinfo_map.values() );
			}
		}		
		// The chart reaches the proxy only as a file name, so it is first written to a unique file
		// in the temp directory.
		String temp_logik_name = FileHelper.GetUniqueFilename(LocalConfig.GetTempDir()+"/logik.xml");
		buchungslogik.WriteXMLFileWithException(new ObjectXmlHelper(),temp_logik_name);
		buchungskreis.WriteBuchungslogik(temp_logik_name);
    }
    HashMap<Integer,QPtSKRLogik.KontoInfo> GetKontoInfoMap(QPtSKRLogik buchungslogik) 
    {
		HashMap<Integer, QPtSKRLogik.KontoInfo> neu_konto_kontoinfo_map = new HashMap<Integer,QPtSKRLogik.KontoInfo>();
		Iterator<QPtSKRLogik.KontoInfo> kontoinfo_it = buchungslogik.GetKontInfoList().iterator();
		while (kontoinfo_it.hasNext()) 
		{
			QPtSKRLogik.KontoInfo kontoinfo = kontoinfo_it.next();
			neu_konto_kontoinfo_map.put(kontoinfo.get_konto(), kontoinfo);
		}
		return neu_konto_kontoinfo_map;
	}
	/**
	 * Forms the union of the chart's Finanzkonten and, when ticked, the previous year's, with
	 * duplicates removed and sorted ascending. Example: chart {1200, 1000} plus previous {1000,
	 * 1800} gives 1000, 1200, 1800. The previous-year designation and balance apply whenever a
	 * proxy exists, even with the checkbox unticked.
	 */
	public List<FinanzkontoInfo> GetFinanzkontoInfoList() throws ZenlatroException 
	{
		if ( ! m_logikView.IsSelectedObject() )
		{
			throw new ZenlatroException("Es wurde keine gültige Buchungslogik ausgewählt");			
		}
		QPtBasisBuchungslogik buchungslogik = m_logikView.GetSelectedObject();
		HashSet<Integer> finanzkonten_set = new HashSet<Integer>();
		finanzkonten_set.addAll(buchungslogik.GetFinanzkonten());
		if ( m_konto_vorjahr_check.IsChecked() )
		{
			finanzkonten_set.addAll(GetVorjahrFinanzkonten());			
		}
		List<Integer> finanzkonten_list = new LinkedList<Integer>();
		finanzkonten_list.addAll(finanzkonten_set);
		Collections.sort(finanzkonten_list);
		List<FinanzkontoInfo> finanzkontoinfo_list = new LinkedList<FinanzkontoInfo>();
		Iterator<Integer> finanzkonto_it = finanzkonten_list.iterator();
		while (finanzkonto_it.hasNext()) 
		{
			Integer finanzkonto = finanzkonto_it.next();
			String bezeichnung = buchungslogik.GetKontoBezeichnung(finanzkonto);
			String vorjahr_bezeichnung = GetVorjahrBezeichnung(finanzkonto);
			// The previous year's designation replaces the chart's unless it is empty.
			if ( ! vorjahr_bezeichnung.isEmpty() )
			{
				bezeichnung = vorjahr_bezeichnung;
			}
			finanzkontoinfo_list.add(new FinanzkontoInfo(finanzkonto, bezeichnung,GetVorjahrEndsaldo(finanzkonto)));
		}
		return finanzkontoinfo_list;
	}
	private String GetVorjahrBezeichnung(Integer konto) 
	{
		if ( m_vorjahrs_proxy != null )
		{
			return m_vorjahrs_proxy.GetKontoBezeichnung(konto);			
		}
		return "" ;
	}
	private long GetVorjahrEndsaldo(Integer finanzkonto) 
	{
		if ( m_vorjahrs_proxy != null )
		{
			// Takes the balance at the previous year's final period, which serves as the opening
			// balance.
			return m_vorjahrs_proxy.GetEndSaldo(finanzkonto,m_vorjahrs_proxy.GetAnzahlPerioden());			
		}
		return 0 ;
	}
	private List<Integer> GetVorjahrFinanzkonten() 
	{
		if ( m_vorjahrs_proxy != null )
		{
			return m_vorjahrs_proxy.GetFinanzKonten();			
		}
		return new LinkedList<Integer>() ;
	}
	private List<QPtSKRLogik.KontoInfo> GetVorjahrKontoInfoList() 
	{
		if ( m_vorjahrs_proxy != null )
		{
			return m_vorjahrs_proxy.GetKontoInfoList();			
		}
		return new LinkedList<QPtSKRLogik.KontoInfo>() ;
	}
	@Override
	public void GetNextInfo(NextInfo nextinfo) 
	{
		if ( ! m_logikView.IsSelectedObject() )
		{
			nextinfo.AddInvalidComponent(m_logikView.GetComponent(),"Bitte wählen Sie einen Kontenrahmen aus");
		}
	}
	public void SetGeschäftsjahrUndNummer(int geschäftsjahr, int nummer) 
	{
		// The proposal is selected first, then the previous-year data is resolved for the same
		// number in year minus one.
		SetLogikVorschlag( geschäftsjahr );
		SetVorjahresProxy(geschäftsjahr, nummer);
	}
	private void SetVorjahresProxy(int geschäftsjahr, int nummer) 
	{
	    // Reset first, so a proxy from an earlier pass with another year or number is not kept.
	    // Example: year 2025 with number 1 looks up 2024 with number 1.
	    m_vorjahrs_proxy = null;
		IObjectInfo buchunginfo = Network.GetClientManager().GetBuchungskreisInfo(geschäftsjahr-1,nummer);
		if ( buchunginfo != null )
		{
			m_vorjahrs_proxy = BuchungskreisProxy.GetBuchungskreisProxy(buchunginfo);
			m_konto_vorjahr_check.SetEnabled(true);
			// With a previous year present, the takeover checkbox is enabled and ticked; otherwise
			// it is disabled and unticked.
			m_konto_vorjahr_check.SetChecked(true);
		}
		else
		{
			m_konto_vorjahr_check.SetEnabled(false);
			m_konto_vorjahr_check.SetChecked(false);
		}
	}
	void  SetLogikVorschlag(int geschäftsjahr)
	{
		QPtSKRLogik vorschlag = GetVorschlag( geschäftsjahr );
		m_logikView.SelectObject(vorschlag);
	}
	/**
	 * Returns null when the map holds no proposal for the year.
	 */
	private QPtSKRLogik GetVorschlag(int geschäftsjahr) 
	{
		if ( m_vorschlag_logik_map.containsKey(geschäftsjahr) )
		{
			return m_vorschlag_logik_map.get(geschäftsjahr) ;
		}
		return null;
	}
	@Override
	public String GetTitel() 
	{
		return "Kontenrahmen auswählen";
	}



}
