/*
 * Drives a three-page wizard for creating a recurring appointment: the date page, then the
 * assignment page, then a preview page. The date page and the assignment page together hold all
 * entered state. ReadSerienTerminIndex reads both pages into a DTO and shifts its date to the
 * requested occurrence. When leaving the assignment page, next() builds an HTML preview of
 * occurrences 1 through GetAnzahlSerienTermine() and marks any collision. Callers then fetch each
 * occurrence through GetSerienTerminIndex, using the same 1-based index.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.pages.SerienterminAnsichtPage;
import de.zenlatro.gui.fenster.pages.TerminDatumPage;
import de.zenlatro.gui.fenster.pages.TerminZuordnungPage;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.jpa.helper.TerminHelper;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;
import persistent.dto.TerminDTO;

public class SerienTerminWizard extends SwingMyWizard
{
	//
	//	Erzeugt die Wizard-Seiten
	//
	TerminDatumPage m_termin_datum_page = new TerminDatumPage();
	TerminZuordnungPage m_termin_zuordnung_page = new TerminZuordnungPage();
	SerienterminAnsichtPage m_serientermin_ansicht_page = new SerienterminAnsichtPage();
	
	IObjectInfo m_termin_dummy_info = NetworkHelper.GetDummyTermin();
	
	private IObjectInfo m_browse = null;

	
	
	//
	//	Erzeugt den SerienTerminWizard, dieser besteht nur aus drei Seiten
	//
	public SerienTerminWizard()
	{
		super();
		
		AddPage(m_termin_datum_page, "Termin");
		AddPage(m_termin_zuordnung_page, "Zuordnung");
		AddPage(m_serientermin_ansicht_page, "Vorschau");
		
		SetFrameTitel("Neuen Serientermin anlegen");
		m_serientermin_ansicht_page.SetAnsichtToolTip("Eine Übersicht über die Termine");
		
		HideProgressbar();
	}
	

	/**
	 * The browse object is stored and forwarded to the date and assignment pages; the preview page
	 * does not receive it.
	 */
	public void SetBrowse(IObjectInfo browseInfo)
	{
		m_browse = browseInfo;
		
		m_termin_datum_page.SetBrowse(browseInfo);
		m_termin_zuordnung_page.SetBrowse(browseInfo);
	}
	
	/**
	 * The count comes from the assignment page. The preview loop uses it as an inclusive upper
	 * bound for 1-based indices, and a count of 0 produces no occurrences.
	 */
	public int GetAnzahlSerienTermine()
	{
		return m_termin_zuordnung_page.GetAnzahlTermine();	//	Page -> Lokal
	}
	
	/**
	 * The object's DTO is overwritten with occurrence number index and then written back through
	 * SetDTO. The cast fails with ClassCastException if the object does not hold a TerminDTO.
	 */
	public void GetSerienTerminIndex(IObjectInfo termin, int index) throws Exception
	{
		TerminDTO dto = (TerminDTO) termin.GetDTO();
		ReadSerienTerminIndex(dto, index);
		termin.SetDTO(dto);
	}
	
	/**
	 * The date page is read first, then the assignment page. The date they leave in m_datum is
	 * treated as the first occurrence, and the assignment page computes the date for index from
	 * it.
	 */
	private void ReadSerienTerminIndex(TerminDTO dto, int index)
	{
		m_termin_datum_page.ReadTerminDTO(dto);	//	Page -> Lokal
		m_termin_zuordnung_page.ReadTerminDTO(dto);	//	Page -> Lokal
		
		MyCalendar erster_termin = new MyCalendar(dto.m_datum);
		MyCalendar aktueller_termin = m_termin_zuordnung_page.GetTermin(erster_termin, index);
		dto.m_datum = aktueller_termin.GetDate();
		
		String termin_name = dto.m_terminVorlage;
		// The index becomes a prefix of the template name: index 3 with name "Besprechung" gives
		// "3. Besprechung".
		dto.m_terminVorlage = String.format("%s. ", index) + termin_name;
	}
	
	public String GetBearbeiterText()
	{
		return m_termin_zuordnung_page.GetBearbeiterText();
	}
	
	public String GetErstesDatumText()
	{
		return m_termin_datum_page.GetDatumText();
	}
	
	
	@Override
	protected void next()
	{
		// The preview is rebuilt only when leaving the assignment page, so it reflects the count
		// and participants entered there. The preview text is set before super.next() switches to
		// the preview page.
		if (GetCurrentPage() == m_termin_zuordnung_page) {
			SetTerminVorschau();
		}
		
		super.next();
		
	}
	
	private void SetTerminVorschau()
	{
		// Each occurrence is followed by "<br>". A count of 0 leaves the preview text empty.
		String html_ansicht = "";
		
		int anzahl_termin = GetAnzahlSerienTermine();
		for (int index = 1; index <= anzahl_termin; ++index)
		{
			html_ansicht += GetTerminAlsHtml(index) + "<br>";
		}
		
		m_serientermin_ansicht_page.SetTerminAnsicht(html_ansicht);
	}
	
	private String GetTerminAlsHtml(int index)
	{
		// A fresh DTO is used for each index, so occurrences share no field values.
		TerminDTO dto = new TerminDTO();
		ReadSerienTerminIndex(dto, index);
		
		IObjectInfo kolli_info = IsKollision(dto);				
		// On a collision, the occurrence is rendered with the second argument true and followed by
		// a red indented note showing two item texts of the colliding appointment.
		if (kolli_info != null)
		{
			String kolli_termin_text = String.format( "<p style=\"margin-left:10px;margin-top:0px;margin-bottom:0px;\"><font color=\"red\">kollidiert mit dem Termin am %s um %s</font></p>",
					kolli_info.GetItemText(1601),
					kolli_info.GetItemText(1615));
					
			return TerminHelper.GetTerminAlsHtml(dto, true) + kolli_termin_text;
		}
		else
			return TerminHelper.GetTerminAlsHtml(dto);
	}
	
	/**
	 * Performs the same search as the DTO overload, but takes both start and end from date fields
	 * of the given object instead of computing the end from a duration.
	 */
	private IObjectInfo IsKollision(IObjectInfo termininfo)
	{
		List<ZenlatroUID> alle_teilnehmer_uid_list = GetAlleTeilnehmerUidList();
				
		//	Termin Datum
		MyCalendar von_zeit = termininfo.GetDatenDate(5200);
		MyCalendar bis_zeit = termininfo.GetDatenDate(4806);
		
		List<IObjectInfo> kollisions_termine_list = TerminVerwaltung.PrüfeKollision(von_zeit.GetDate(), bis_zeit.GetDate(), null);
		
		//	Durchsuche die Liste der Termine im Zeitraum
		IObjectInfo kollisions_info = null;
		
		for (Iterator<IObjectInfo> kollision_it = kollisions_termine_list.iterator(); kollision_it.hasNext();)
		{				
			IObjectInfo termin_im_zeitraum = kollision_it.next();
			
			//	Hat einer der Teilnehmer diesen Termin bereits akzeptiert?
			if (termin_im_zeitraum.GetDatenBool(4818, new DataInfo(alle_teilnehmer_uid_list))) {
				{
					kollisions_info = termin_im_zeitraum;
					break;
				}
			}
		}
		return kollisions_info;
	}
	
	/**
	 * The window runs from the occurrence start to start plus m_minuten; for example, 10:00 with
	 * 90 minutes gives 10:00 to 11:30. Of the appointments PrüfeKollision returns for that window,
	 * the first one whose boolean query with the participant list is true is returned. The result
	 * is null if none matches, including when the list is empty.
	 */
	private IObjectInfo IsKollision(TerminDTO dto)
	{
		List<ZenlatroUID> alle_teilnehmer_uid_list = GetAlleTeilnehmerUidList();
				
		//	Termin Datum
		MyCalendar von_zeit = new MyCalendar(dto.m_datum);
		// The end is computed on a copy, so von_zeit stays the start of the window.
		MyCalendar bis_zeit = von_zeit.Copy().AddMinutes(dto.m_minuten);
		
		List<IObjectInfo> kollisions_termine_list = TerminVerwaltung.PrüfeKollision(von_zeit.GetDate(), bis_zeit.GetDate(), null);
		
		//	Durchsuche die Liste der Termine im Zeitraum
		IObjectInfo kollisions_info = null;
		
		for (Iterator<IObjectInfo> kollision_it = kollisions_termine_list.iterator(); kollision_it.hasNext();)
		{				
			IObjectInfo termin_im_zeitraum = kollision_it.next();
			
			//	Hat einer der Teilnehmer diesen Termin bereits akzeptiert?
			if (termin_im_zeitraum.GetDatenBool(4818, new DataInfo(alle_teilnehmer_uid_list))) {
				{
					kollisions_info = termin_im_zeitraum;
					break;
				}
			}
		}
		return kollisions_info;
	}

	/**
	 * The participant list comes from the assignment page, so collisions reflect the participants
	 * currently entered there.
	 */
	private List<ZenlatroUID> GetAlleTeilnehmerUidList()
	{
		return m_termin_zuordnung_page.GetAlleTeilnehmerList();
	}
}
