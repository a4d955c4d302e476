/*
 * Lists template files from the chosen directory and compares each one with the templates the
 * server already holds, so the user can see which imports are new or newer. ReadVorlageInfoParam
 * fetches the server's list for the current type into two maps, one keyed by a compare string and
 * one by system id. ReadFileInfoParam then reads each file's XML header, keeps files of the
 * current type and an allowed document subtype, and attaches a reference status taken from those
 * maps. SetVorlageTyp fills the maps before reading files, and after an import the cache, the maps
 * and the list are all reloaded.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.verwaltung.ImportExportVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkRequestHelper;
import de.zenlatro.swing.control.MyAbstractTableModel;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.QPtVorlage;
import persistent.hilfsklassen.XmlInfoMap;

/**
 * Dialog zum importieren von Vorlagen
 */
public class VorlageImportDialog extends ImportDialog
{
	/**
	 * Key layout: name with the extension appended, then template type, then system id, joined by
	 * underscores.
	 */
	public static final String TEXT_ITEM_COMPARE_STRING = "%s_%s_%s";

	/**
	 * Stays -1 until SetVorlageTyp is called.
	 */
	int m_vorlagetyp = -1;
	String m_vorlagetag = "";
	/**
	 * Holds each ignored subtype both as Integer and as String, because file headers give the
	 * subtype as an int while server lines give it as text.
	 */
	HashSet<Object> m_ignore_doc_subtyp = new HashSet<Object>();

	private String m_land_kürzel = "";

	/**
	 * Server template lines keyed by compare string; lines with a non-zero sysid are also stored
	 * by sysid.
	 */
	HashMap<String, String> m_comparestring_info_map = new HashMap<String, String>();
	HashMap<Integer, String> m_sysid_info_map = new HashMap<Integer, String>();


	public VorlageImportDialog()
	{
		super();
		m_viewControl.AddCheckSpalte();
		m_viewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", FLAG_IMPORT_BEZEICHNUNG, 35));
		m_viewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", FLAG_IMPORT_DATE, 15));
		m_viewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("System", FLAG_IMPORT_SYSID, 11));
		m_viewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", FLAG_REF_STATUS, 13));
		m_viewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Vergleich", FLAG_DATE_VERGLEICH, 13));
		SetFrameTitel("Vorlagen importieren");

		m_hilfe.SetHilfeParam(
				"Hilfe zum Vorlagenimport",
				"Hilfestellung zum Import von Vorlagen",
				"System.Vorlagen.Import",
				m_hilfeButton);

		ReadDocSubTyp();
	}


	private void ReadDocSubTyp()
	{
		// Subtypen sowohl als Text als auch als Zahl ablegen
		if(LocalConfig.IsDocX())
		{
			m_ignore_doc_subtyp.add(Integer.toString(LocalConfig.SUBTYPE_RTF));
			m_ignore_doc_subtyp.add(Integer.toString(LocalConfig.SUBTYPE_ODT));
			m_ignore_doc_subtyp.add(LocalConfig.SUBTYPE_RTF);
			m_ignore_doc_subtyp.add(LocalConfig.SUBTYPE_ODT);
		}
		else if(LocalConfig.IsRTF())
		{
			m_ignore_doc_subtyp.add(Integer.toString(LocalConfig.SUBTYPE_DOCX));
			m_ignore_doc_subtyp.add(Integer.toString(LocalConfig.SUBTYPE_ODT));
			m_ignore_doc_subtyp.add(LocalConfig.SUBTYPE_DOCX);
			m_ignore_doc_subtyp.add(LocalConfig.SUBTYPE_ODT);
		}
		else
		{
			m_ignore_doc_subtyp.add(Integer.toString(LocalConfig.SUBTYPE_DOCX));
			m_ignore_doc_subtyp.add(Integer.toString(LocalConfig.SUBTYPE_RTF));
			m_ignore_doc_subtyp.add(LocalConfig.SUBTYPE_DOCX);
			m_ignore_doc_subtyp.add(LocalConfig.SUBTYPE_RTF);
		}
	}


	public void SetVorlageTyp(int vorlagetyp)
	{
		// Order matters: the server maps are filled before OnVerzeichnisChanged reads the files,
		// because file statuses are looked up in them.
		m_vorlagetyp = vorlagetyp;
		SetTitel(String.format("Vorlagen importieren (%s)", QPtVorlage.GetVorlageText(vorlagetyp)));
		ReadVorlageInfoParam();
		OnVerzeichnisChanged();
		OnBezeichnungFiltern();
	}


	public void SetLandKürzel(String land_kürzel)
	{
		m_land_kürzel = land_kürzel;
	}


	@Override
	protected boolean Import(ImportInfoParam importinfo)
	{
		String file = importinfo.GetImportPath();
		// The import counts as successful when ImportSilent returns a non-null result.
		return ImportExportVerwaltung.ImportSilent(file) != null;
	}


	@Override
	public void OnVerzeichnisChanged()
	{
		m_import_info_param_list.clear();
		ReadFileInfoParam();
		OnBezeichnungFiltern();
	}


	private void ReadFileInfoParam()
	{
		m_import_info_param_list.clear();
		List<String> vorlage_name_list = GetFilenameList(GetSuffix());
		// Files jetzt einlesen
		Iterator<String> filename_it = vorlage_name_list.iterator();

		while(filename_it.hasNext())
		{
			String filename = filename_it.next();
			XmlInfoMap map = XmlInfoMap.GetXmlImportInfo(filename);
			if(map != null)
			{
				String import_name = map.GetItemText(1);
				Date import_date = map.GetItemDate(2);
				int import_sysid = map.GetItemInt(12);

				int import_vorlagetyp = map.GetItemInt(8);

				int subtype = map.GetItemInt(11);
				int tabelle_id = map.GetItemInt(7);
				// Extension part of the key is the subtype if it is positive, else the table id if
				// that is positive, else empty; e.g. subtype 0 and table id 12 gives "12".
				String ext = "";
				if(subtype > 0)
				{
					ext = Integer.toString(subtype);
				}
				else if(tabelle_id > 0)
				{
					ext = Integer.toString(tabelle_id);
				}

				// Files of another type or of an ignored subtype are skipped; the int subtype is
				// boxed and checked through the Integer overload.
				if(import_vorlagetyp == m_vorlagetyp && DocSubtypeFiltern(subtype))
				{
					String compare_string = GetVorlageCompareString(import_name , ext, m_vorlagetyp, import_sysid);
					String anzeige_name = import_name;
					// Type 101 shows the table id after the name, e.g. "Brief (12)".
					if(m_vorlagetyp == 101)
					{
						anzeige_name += String.format(" (%s)", tabelle_id);
					}	
					ImportInfoParam infoparam = new ImportInfoParam(
							filename,
						import_date,
							anzeige_name,
							import_sysid);

					// A sysid match takes precedence over the compare string, except for type 101,
					// which is matched only by compare string.
					if(m_vorlagetyp != 101 && m_sysid_info_map.containsKey(import_sysid))
					{
						// Es gibt auf jeden Fall eine Vorlage
						String vorhanden_zeile = m_sysid_info_map.get(import_sysid);
						Date vorhanden_date = StringHelper.datumExt(StringHelper.GetTag(vorhanden_zeile, "date"));
						boolean vorhanden_modified = StringHelper.bool(StringHelper.GetTag(vorhanden_zeile, "modified"));
						ZenlatroUID uid = ZenlatroUID.GetUIDFromPlaintext(StringHelper.GetTag(vorhanden_zeile, "id"));

						// Suggested only if the file is newer and the server copy is unmodified; a
						// newer file against a modified copy gets status "sys/mod" and no
						// suggestion.
						boolean vorschlag = import_date.after(vorhanden_date) && !vorhanden_modified;
						String status = "sys/orig";
						if(vorhanden_modified)
							status = "sys/mod";

						infoparam.SetRef(vorschlag, status, vorhanden_date);
						infoparam.SetRefUid(uid);
					}
					else if(m_comparestring_info_map.containsKey(compare_string))
					{
						// Es gibt auf jeden Fall eine Vorlage
						String vorhanden_zeile = m_comparestring_info_map.get(compare_string);
						Date vorhanden_date = StringHelper.datumExt(StringHelper.GetTag(vorhanden_zeile, "date"));
						boolean vorhanden_modified = StringHelper.bool(StringHelper.GetTag(vorhanden_zeile, "modified"));
						ZenlatroUID uid = ZenlatroUID.GetUIDFromPlaintext(StringHelper.GetTag(vorhanden_zeile, "id"));

						// Same suggestion rule as the sysid branch, with status "orig." or "mod.".
						boolean vorschlag = import_date.after(vorhanden_date) && !vorhanden_modified;
						String status = "orig.";
						if(vorhanden_modified)
							status = "mod.";

						infoparam.SetRef(vorschlag, status, vorhanden_date);
						infoparam.SetRefUid(uid);
					}
					else if(import_sysid != 0)
					{
						// Entweder ausgemusterte oder nicht vorhandene originale System Vorlage
						infoparam.SetRef(true, "sys/neu");
					}
					else
					{
						// Vorlage nicht vorhanden
						infoparam.SetRef(true, "neu");
					}
					// Every file that passes the filter is listed, with whichever reference status
					// applied.
					m_import_info_param_list.add(infoparam);
				}
			}
		}
	}

	private String GetSuffix()
	{
		if(m_vorlagetyp == 107) return "xml.zip";
		else return "xml";
	}


	@Override
	public void OnImportFinished(Object param)
	{
		super.OnImportFinished(param);
		// The cache is reloaded before the maps are refetched and the file list is rebuilt, so the
		// statuses include what was just imported.
		Network.GetClientManager().ReloadVorlageCache();
		ReadVorlageInfoParam();
		OnVerzeichnisChanged();
	}


	private void ReadVorlageInfoParam()
	{
		Object request = Network.GetClientManager().GetRequest(NetworkRequestHelper.Request.VorlageInfo, m_vorlagetyp);
		m_comparestring_info_map.clear();
		m_sysid_info_map.clear();
		// Any other result leaves both maps empty, so every file then falls through to "sys/neu"
		// or "neu".
		if(request instanceof LinkedList)
		{
			@SuppressWarnings("unchecked")
			LinkedList<String> vorlage_string_list = (LinkedList<String>)request;
			Iterator<String> zeile_it = vorlage_string_list.iterator();
			while(zeile_it.hasNext())
			{
				String zeile = zeile_it.next();
				// Server lines carry tagged fields read with GetTag: ext, name and sysid here, and
				// date, modified and id when files are compared.
				String ext = StringHelper.GetTag(zeile, "ext");

				if(DocSubtypeFiltern(ext))
				{
					String bezeichnung = StringHelper.GetTag(zeile, "name");
					int sysid = StringHelper.IntExt(StringHelper.GetTag(zeile, "sysid"));
					// Built the same way as on the file side so the keys line up; e.g. name
					// "Brief", ext "3", type 107 and sysid 0 give "Brief3_107_0".
					String compare_string = GetVorlageCompareString(bezeichnung, ext, m_vorlagetyp, sysid);
					// A later line with the same key replaces an earlier one.
					m_comparestring_info_map.put(compare_string, zeile);
					if(sysid != 0)
					{
						// Sysvorlagen über ihre ID vergleichen
						m_sysid_info_map.put(sysid, zeile);
					}
				}
			}
		}
	}


	/**
	 * Filtern bezogen auf Doc Vorlagen
	 * @param ext DocSubType
	 * @return false, wenn der Subtyp bei Dokumentvorlagen ignoriert wird, sonst true
	 */
	private boolean DocSubtypeFiltern(String ext)
	{
		// Only type 107 is filtered; every other type passes whatever its subtype is.
		return !(m_vorlagetyp == 107 && m_ignore_doc_subtyp.contains(ext));
	}


	/**
	 * Filterung bezogen auf Doc Vorlagen
	 * @param subtype DocSubType
	 * @return false, wenn der Subtyp bei Dokumentvorlagen ignoriert wird, sonst true
	 */
	private boolean DocSubtypeFiltern(Integer subtype)
	{
		return !(m_vorlagetyp == 107 && m_ignore_doc_subtyp.contains(subtype));
	}


	public String GetVorlageCompareString(
			String name,
			String suffix,
			int vorlagetyp,
			int sysid)
	{
		return String.format(TEXT_ITEM_COMPARE_STRING,
			name + suffix,
				vorlagetyp,
				sysid);
	}


	@Override
	public void OnImportClicked()
	{
		// The server template cache is refreshed before the base import starts.
		Network.GetClientManager().ReloadVorlageCache();
		super.OnImportClicked();
	}

}
