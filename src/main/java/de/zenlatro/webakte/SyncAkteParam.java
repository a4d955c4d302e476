/*
 * Holds the sync settings for the item named by m_ident: which content areas to include, the
 * document options, the last sync time, the tracked document entries and the checked web document
 * idents. Instances travel as XML, with LoadFromXml and SaveToString converting through JAXB,
 * which maps the public fields. Documents enter the list through AddNeuDokument or
 * AddWebImportDokument, and both of these go through AddToSyncDocList. AddToSyncDocList replaces
 * any entry for the same document and re-sorts the list by a date from the client manager when the
 * manager is reachable. The query methods filter copies of the list, and ReadDefault and
 * SaveDefault move the option flags to and from a WebakteConfig.
 */
package de.zenlatro.webakte;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ICompareHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import persistent.IObjectInfo;

@XmlRootElement(namespace = "http://www.w3.org/2001/XMLSchema")
public class SyncAkteParam
{

	/**
	 * Sync status of one document entry. SyncDocParam starts each entry at neu and its setters
	 * move it between these values, while GetDokParamList(SyncState) keeps only entries with an
	 * exact match.
	 */
	public enum SyncState
	{
		aktuell, neu, deleted, changed
		, upload, remove
		, unbekannt
	}

	/**
	 * Set by the public constructor. It stays empty when an instance comes from the protected
	 * constructor, from an empty or failed LoadFromXml, or from CopyParam.
	 */
	public String m_ident = "";
	public String m_aktenblatt_ident = "";
	
	/**
	 * Content-area flags. The six from here to m_termine feed IsAktenGrundblatt and are the ones
	 * CopyParam, ReadDefault and SaveDefault carry; m_doc is outside all three.
	 */
	public boolean m_stammdaten = false;
	public boolean m_beteiligte = false;
	public boolean m_foko = false;
	public boolean m_termine = false;
	public boolean m_abrechnung = false;
	public boolean m_zeiten = false;
	public boolean m_doc = true;

	public boolean m_doc_eingang = false;
	
	public boolean m_doc_to_pdf = false;
	public boolean m_doc_sync = false;
	
	public boolean m_posteingang_mit_anhang = false;
	public boolean m_rsv_korrespondenz = false;

	/**
	 * Holds MyCalendar's undefined date until RememberSyncDate stores the current time.
	 */
	public Date m_sync_date = MyCalendar.Undefined().GetDate();
	
	/**
	 * Entries added through AddToSyncDocList are unique per document, because equality is the UID
	 * and UDB pair and not the state or the name.
	 */
	public List<SyncDocParam> m_sync_doc_list = new LinkedList<>();
	/**
	 * AddWebDokCheck skips idents that are already present, and GetWebDokCheckedList hands out
	 * this same list object.
	 */
	public List<String> m_webdok_checked_list = new LinkedList<>();
	
	/**
	 * No-argument constructor that JAXB needs for unmarshalling. It also builds the default
	 * instances returned by LoadFromXml and the copy made by CopyParam.
	 */
	protected SyncAkteParam()
	{
		
	}
	
	public SyncAkteParam(String ident)
	{
		m_ident = ident;
	}

	/**
	 * Returns a default instance for an empty string, and also after a parse error when silent is
	 * true. With silent false, the error is logged and then thrown as a ZenlatroException.
	 * sync_string must not be null, because isEmpty is called on it first.
	 */
	public static SyncAkteParam LoadFromXml(String sync_string, boolean silent) throws ZenlatroException
	{
		if(!sync_string.isEmpty())
		{
			try
			{
				JAXBContext context = JAXBContext.newInstance(SyncAkteParam.class);
				Unmarshaller um = context.createUnmarshaller();

				// DTDs and external entities are disabled while parsing
				XMLInputFactory xif = XMLInputFactory.newFactory();
				xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
				xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
				XMLStreamReader xml_reader = xif.createXMLStreamReader(new StringReader(sync_string));

				// The unmarshaller reads from the configured stream reader rather than the raw
				// string, and that is what puts the two factory settings into effect. A root
				// element of another type fails the cast and is handled like a parse error.
				SyncAkteParam akte_param = (SyncAkteParam) um.unmarshal(xml_reader);
				
				return akte_param;
				
			} catch (Exception e) {
	
				LogHelper.LogError("SyncAkteParam.LoadFromXml: " + e.getLocalizedMessage());
				
				if(!silent)
				{
					throw new ZenlatroException(String.format("Fehler beim Lesen der Xml-Struktur: %s", e.getLocalizedMessage()));
				}
			}
		}
		return new SyncAkteParam();
	}

	/**
	 * Serialises this instance as indented XML. On failure it logs, then either throws (silent
	 * false) or returns an empty string, and LoadFromXml maps an empty string back to a default
	 * instance.
	 */
	public String SaveToString(boolean silent) throws ZenlatroException
	{
		StringWriter writer = new StringWriter();
		try
		{
			JAXBContext context = JAXBContext.newInstance(SyncAkteParam.class);
			Marshaller marshaler = context.createMarshaller();

			marshaler.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			marshaler.marshal(this, writer);

			return writer.toString();
			
		} catch (Exception e) {

			LogHelper.LogError("SyncAkteParam.SaveXml: " + e.getLocalizedMessage());
			
			if(!silent)
			{
				throw new ZenlatroException(String.format("Fehler beim Schreiben der Xml-Struktur der SyncAkteParam: %s", e.getLocalizedMessage()));
			}
		}
		
		return "";
	}

	/**
	 * Collects the UID of each document entry in list order and skips entries whose UID reports
	 * itself invalid. Each ZenlatroUID is newly built from the stored parts.
	 */
	public List<ZenlatroUID> GetDokUIDList()
	{
		List<ZenlatroUID> uid_list = new LinkedList<>();
		Iterator<SyncDocParam> docparam_it = m_sync_doc_list.iterator();
		while(docparam_it.hasNext())
		{
			SyncDocParam docparam = docparam_it.next();
			ZenlatroUID doc_uid = docparam.GetZenlatroUID();
			if(doc_uid.IsValid())
			{
				uid_list.add(doc_uid);
			}
		}
		return uid_list;
	}
	
	/**
	 * Returns a new list holding the same entry objects. Callers may add or remove items without
	 * touching m_sync_doc_list, but changes made to an entry are shared.
	 */
	public List<SyncDocParam> GetDokParamList()
	{
		return new LinkedList<>(m_sync_doc_list);
	}

	// The size is measured by downloading every synced document into a temp file
	public long GetTotalSyncDokSize()
	{
		long size = 0;
		File file = null;
		// Only entries flagged as synced are counted, and entries the client manager cannot
		// resolve add nothing.
		for(SyncDocParam syncDocParam : GetSyncedDokList())
		{	
			IObjectInfo dokinfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(syncDocParam.GetZenlatroUID());
			if (null == dokinfo) {
				continue;
			}

			String file_name = dokinfo.GetDatenText(18707);
			String suffix = dokinfo.GetDatenText(18737);
			String file_name_mit_suffix = FileHelper.GetAllowedFilename(file_name, 30) + "." + suffix;
			file = new File(FileHelper.GetUniqueTempFile(file_name_mit_suffix));
			
			// A failed download is printed and the loop continues. File.length then adds whatever
			// the temp file holds, which is 0 if the file was never created, and the file is
			// deleted either way.
			try
			{
				dokinfo.DownloadFile(18732, file);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			size += file.length();
			file.delete();
		}
		
		return size;
	}
	
	/**
	 * Filters a copy, so removing items through its iterator leaves m_sync_doc_list intact. A null
	 * status matches nothing and gives an empty list.
	 */
	public List<SyncDocParam> GetDokParamList(SyncState status)
	{
		List<SyncDocParam> dok_param_list = GetDokParamList();
		Iterator<SyncDocParam> doc_param_it = dok_param_list.iterator();
		while(doc_param_it.hasNext())
		{
			SyncDocParam doc_param = doc_param_it.next();
			if(!doc_param.EqualsState(status))
			{
				doc_param_it.remove();
			}
		}
		
		return dok_param_list;
	}

	/**
	 * Uses the same copy-and-filter pattern as the method above, keeping entries whose synced flag
	 * is set whatever their state.
	 */
	public List<SyncDocParam> GetSyncedDokList()
	{
		List<SyncDocParam> dok_param_list = GetDokParamList();
		Iterator<SyncDocParam> doc_param_it = dok_param_list.iterator();
		while(doc_param_it.hasNext())
		{
			SyncDocParam doc_param = doc_param_it.next();
			if(!doc_param.IsSynced())
			{
				doc_param_it.remove();
			}
		}
		
		return dok_param_list;
	}

	/**
	 * Registers a document as new with an empty import ident. SetNew resolves its name through the
	 * client manager and resets its sync date to undefined.
	 */
	public void AddNeuDokument(ZenlatroUID dok_uid)
	{
		SyncDocParam dok_param = new SyncDocParam();
		dok_param.m_ident_id = "";
		dok_param.SetNew(dok_uid);
		
		AddToSyncDocList(dok_param);
	}
	
	/**
	 * Orders entries by a date read from each document's object info. A null entry or an
	 * unresolvable document yields a null date, and when isNull reports a null the pair is ordered
	 * by compareNull instead of Date.compareTo.
	 */
	public static class SyncDocComparator implements Comparator<SyncDocParam>, ICompareHelper
	{

		@Override
		public int compare(SyncDocParam dok1, SyncDocParam dok2) {
			Date date1 = getDate(dok1);
			Date date2 = getDate(dok2);

			if (isNull(date1, date2)) {
				return compareNull(date1, date2);
			}
						
			return date1.compareTo(date2);
		}
		
		Date getDate(SyncDocParam dok)
		{
			if (null == dok) {
				return null;
			} 
			// Each comparison queries the client manager twice, once for each side, so a sort
			// costs two lookups per comparison.
			IObjectInfo dokinfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(dok.GetZenlatroUID());
			if (null == dokinfo) {
				return null;
			}

			return dokinfo.GetDatenDate(18719).GetDate();
			
		}
		
	}

	/**
	 * Equality covers only the UID and UDB parts, so a new param for a document already in the
	 * list replaces the old entry and is appended at the end. When the client manager and network
	 * are available, the whole list is then re-sorted by date. Collections.sort is stable, so
	 * entries with equal dates keep their insertion order. Otherwise the new entry stays at the
	 * end.
	 */
	public void AddToSyncDocList(SyncDocParam dok_param)
	{
		if(m_sync_doc_list.contains(dok_param))
		{
			m_sync_doc_list.remove(dok_param);
		}
		m_sync_doc_list.add(dok_param);
		if(Network.IsClientManagerAndNetworkAvailable())
		{
			Collections.sort(m_sync_doc_list, new SyncDocComparator());
		}
	}
	
	
	/**
	 * Registers an imported document as already current: state aktuell, the present time as sync
	 * date, and the synced flag set, so GetSyncedDokList and GetTotalSyncDokSize include it.
	 */
	public void AddWebImportDokument(String dokimport_ident, ZenlatroUID dok_uid)
	{
		SyncDocParam dok_param = new SyncDocParam();
		dok_param.m_ident_id = dokimport_ident;
		dok_param.SetZenlatroUID(dok_uid);
		dok_param.SetAktuell(MyCalendar.currentDateTime().GetDate());
		dok_param.SetSynced(true);
		
		AddToSyncDocList(dok_param);
	}
	
	public void RememberSyncDate()
	{
		m_sync_date = MyCalendar.currentDateTime().GetDate();
	}
	
	public Date GetLastSyncDate()
	{
		return m_sync_date;
	}
	
	/**
	 * True when any of the six content-area flags is set. m_doc and the document options do not
	 * count, so an instance with only m_doc true returns false.
	 */
	public boolean IsAktenGrundblatt()
	{
		return m_abrechnung
		|| m_beteiligte
		|| m_foko
		|| m_stammdaten
		|| m_zeiten
		|| m_termine;
	}
	
	/**
	 * Removes the first entry that is equal by UID and UDB, so the argument does not need to be
	 * the same object as the stored one.
	 */
	public void RemoveDocParam(SyncDocParam deleted_dok)
	{
		m_sync_doc_list.remove(deleted_dok);
	}

	/**
	 * Copies the six content-area flags, m_doc_eingang and every document entry, each entry
	 * through SyncDocParam.CopyParam. All other fields keep the defaults of the protected
	 * constructor, so m_ident is empty, m_doc is true and the web-check list is empty.
	 */
	public SyncAkteParam CopyParam()
	{
		SyncAkteParam param = new SyncAkteParam();
		
		param.m_abrechnung = m_abrechnung;
		param.m_beteiligte = m_beteiligte;
		param.m_foko = m_foko;
		param.m_stammdaten = m_stammdaten;
		param.m_zeiten = m_zeiten;
		param.m_termine = m_termine;
		param.m_doc_eingang = m_doc_eingang;
		
		Iterator<SyncDocParam> dok_param_it = m_sync_doc_list.iterator();
		while(dok_param_it.hasNext())
		{
			SyncDocParam dok_param = dok_param_it.next();
			param.m_sync_doc_list.add(dok_param.CopyParam());
		}
		return param;
	}

	/**
	 * Returns the stored list itself, so any change a caller makes affects this instance.
	 */
	public List<String> GetWebDokCheckedList()
	{
		return m_webdok_checked_list;
	}
	
	/**
	 * Stores the given list reference and not a copy of it.
	 */
	public void SetWebDokCheckedList(List<String> webdok_check_list)
	{
		m_webdok_checked_list = webdok_check_list;
	}
	
	public void AddWebDokCheck(String dok_ident)
	{
		if(!m_webdok_checked_list.contains(dok_ident))
		{
			m_webdok_checked_list.add(dok_ident);
		}
	}

	public void RemoveWebDokCheck(String dok_ident)
	{
		m_webdok_checked_list.remove(dok_ident);
	}

	public void ClearWebDokCheckedList()
	{
		m_webdok_checked_list.clear();
	}

	/**
	 * Loads the option defaults from the config, pairing m_termine with m_show_fristen and
	 * m_doc_sync with m_doc_aktualisieren. SaveDefault writes the same pairs back, so a round trip
	 * leaves both sides equal.
	 */
	public void ReadDefault(WebakteConfig config)
	{
		m_stammdaten = config.m_show_stammdaten;
		m_abrechnung = config.m_show_abrechnung;
		m_beteiligte = config.m_show_beteiligte;
		m_foko = config.m_show_foko;
		m_termine = config.m_show_fristen;
		m_zeiten = config.m_show_zeiten;
		
		m_doc_to_pdf = config.m_doc_to_pdf;
		m_doc_sync = config.m_doc_aktualisieren;
		m_posteingang_mit_anhang = config.m_doc_post_mit_anhang;
		m_doc_eingang = config.m_doc_posteingang;
		m_rsv_korrespondenz = config.m_doc_rsv;
	}
	
	public void SaveDefault(WebakteConfig config)
	{
		config.m_show_stammdaten = m_stammdaten;
		config.m_show_abrechnung = m_abrechnung;
		config.m_show_beteiligte = m_beteiligte;
		config.m_show_foko = m_foko;
		config.m_show_fristen = m_termine;
		config.m_show_zeiten = m_zeiten;
		
		config.m_doc_to_pdf = m_doc_to_pdf;
		config.m_doc_aktualisieren = m_doc_sync;
		config.m_doc_post_mit_anhang = m_posteingang_mit_anhang;
		config.m_doc_posteingang = m_doc_eingang;
		config.m_doc_rsv = m_rsv_korrespondenz;
	}


	
}
