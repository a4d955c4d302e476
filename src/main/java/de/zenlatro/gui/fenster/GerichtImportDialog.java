/*
 * Lists Gericht XML files from the selected directory in an import table and marks each against
 * the Gericht entries the server already knows. The constructor loads the server's
 * key-to-info-line map before it reads the files. Each directory change rebuilds the file list and
 * reapplies the name filter. Each parsed file becomes an ImportInfoParam whose status compares its
 * datum with the server's date, and Import passes the file path to a silent import.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.ImportExportVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkRequestHelper;
import de.zenlatro.swing.control.MyAbstractTableModel;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jdom.Element;

import persistent.hilfsklassen.ObjectXmlHelper;

public class GerichtImportDialog extends ImportDialog {

	/**
	 * Format pattern that joins three values with underscores.
	 */
	public static final String TEXT_ITEM_COMPARE_STRING = "%s_%s_%s";
	
	/**
	 * Server key mapped to that Gericht's raw info line. Filled once per dialog, so the comparison
	 * uses the server state from when the dialog was opened.
	 */
	private final HashMap<Long,String>m_gerichtkey_info_map = new HashMap<>();
	/**
	 * Cleared on every re-read of the directory.
	 */
	private final List<ImportInfoParam>m_gerichtinfo_list = new LinkedList<>();
	
	/**
	 * Create the dialog.
	 */
	public GerichtImportDialog() {
		
		SetFrameTitel("Gerichte importieren");
		SetVorschlagButton(true);
		SetTitel("Dialog zum Importieren von Gerichten");
		
		FillSpalten();
		// Must run before OnVerzeichnisChanged: the key map is empty until then, and every file
		// would be marked "neu".
		ReadGerichteInfoParam();
		
		OnVerzeichnisChanged();
		
		m_hilfe.SetHilfeParam("Hilfe Gerichte importieren", "Hilfestellung für den Import von Gerichten", "System.Gericht.Import", m_hilfeButton);
	}

	/**
	 * Beschreibt die Spalten des View - Table - Models
	 */
	protected void FillSpalten()
	{
		m_viewControl.AddCheckSpalte();
		m_viewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Gericht", FLAG_IMPORT_BEZEICHNUNG, 30));
		m_viewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anschrift", FLAG_GERICHT_ANSCHRIFT, 40));
		m_viewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", FLAG_GERICHT_TYP, 10));
		m_viewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Vergleich", FLAG_REF_STATUS, 10));
		m_viewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Vorschlag", FLAG_REF_VORSCHLAG, 10));
	}
	
	/* (non-Javadoc)
	 * @see de.zenlatro.gui.fenster.ImportDialog#OnVerzeichnisChanged()
	 */
	@Override
	public void OnVerzeichnisChanged()
	{
		m_import_info_param_list.clear();
		
		// ReadFileInfoParam also clears the list, so the clear above is repeated.
		ReadFileInfoParam();
		OnBezeichnungFiltern();
	}
	
	/**
	 * Ermittelt die für den Import notwendigen Daten zu
	 * dem aktuell selektierten Verzeichnis
	 */
	private void ReadFileInfoParam()
	{
		// Every XML file is fully reparsed, so rows from the previous directory never survive.
		m_gerichtinfo_list.clear();
		m_import_info_param_list.clear();
		
		final List<String>gericht_name_list = GetFilenameList("xml");
		final Iterator<String>filename_it = gericht_name_list.iterator();
		while (filename_it.hasNext())
		{
			final String filename = filename_it.next();
			
			try
			{
				final ObjectXmlHelper xml_helper = new ObjectXmlHelper();
				final Element zenlatro_root = xml_helper.GetZenlatroRoot(filename);
				final Element info_element = xml_helper.GetElement(zenlatro_root, "info");
				
				final long findkey = xml_helper.GetLong(info_element,"key", true);
				final String gerichtname = xml_helper.GetText(info_element, "bezeichnung", true);
				final String anschrift = xml_helper.GetText(info_element, "anschrift", false);
				final String gerichttyp = xml_helper.GetText(info_element, "gerichttyp", true);
				final Date import_date = xml_helper.GetDate(info_element, "datum", false);
				
				final ImportInfoParam importparam = new ImportInfoParam(filename, gerichttyp, import_date, gerichtname, findkey);
				importparam.SetGerichtAnschrift(anschrift);
				
				// Matching is by key alone; a file with the same name but a different key counts
				// as new.
				if (m_gerichtkey_info_map.containsKey(findkey))
				{
					String gerichtzeile = m_gerichtkey_info_map.get(findkey);
					Date intern_date = StringHelper.datumExt(StringHelper.GetTag(gerichtzeile, "date"));
					// The file's datum is optional; a file without datum whose key the server
					// knows cannot be compared and is listed as older, unchecked.
					if (import_date != null && intern_date.compareTo(import_date) == 0)
					{
						importparam.SetRef(false, "identisch", intern_date);
					}
					else if (import_date != null && intern_date.before(import_date))
					{
						importparam.SetRef(true, "aktueller", intern_date);
					}
					else
					{
						importparam.SetRef(false, "älter", intern_date);
					}
					
				}
				else
				{
					importparam.SetRef(true, "neu");
				}
				
				// Reached only when parsing succeeded; any exception above skips the file without
				// adding a row.
				m_import_info_param_list.add(importparam);
			}
			catch (Exception ex)
			{
				// nicht parsbare dateien ignorieren
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see de.zenlatro.gui.fenster.ImportDialog#Import(de.zenlatro.gui.fenster.ImportDialog.ImportInfoParam)
	 */
	@Override
	protected boolean Import(ImportInfoParam importinfo)
	{
		String file = importinfo.GetUrl();
		// Success means ImportSilent returned a non-null result.
		return (ImportExportVerwaltung.ImportSilent(file) != null);
	}

	/**
	 * Liest die Gerichte aus, die im Server bekannt sind 
	 */
	private void ReadGerichteInfoParam()
	{
		// Any reply other than a LinkedList leaves the map empty, so all files then show as "neu".
		final Object request = Network.GetClientManager().GetRequest(
				NetworkRequestHelper.Request.GerichtInfo, 0);
		
		m_gerichtkey_info_map.clear();
		
		if (request instanceof LinkedList)
		{
			@SuppressWarnings("unchecked")
			final LinkedList<String>gericht_string_list = (LinkedList<String>)request;
			
			final Iterator<String> zeile_it = gericht_string_list.iterator();
			while (zeile_it.hasNext())
			{
				String zeile = zeile_it.next();
				long gericht_key = StringHelper.LongExt(StringHelper.GetTag(zeile, "gericht_key"));
				// A line whose gericht_key yields 0 is dropped. With duplicate keys, the later
				// line replaces the earlier one.
				if (gericht_key != 0)
				{
					m_gerichtkey_info_map.put(gericht_key, zeile);
				}				
			}
		}
	}
	

}
