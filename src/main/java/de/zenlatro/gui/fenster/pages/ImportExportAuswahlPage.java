/*
 * Provides the selection step of an import/export wizard as a checkable table. The table lists
 * persons or Akten to export from the database, or persons or Akten to import from XML and ZIP
 * files in a directory. One of the four Init methods must run first. Each one clears the table and
 * sets its columns, title and name key before filling the rows. Callers then read the choice
 * through GetCheckedList, GetCheckedCount, IsImportAlsEigeneAkten and GetAktenkreisNummer, and can
 * disable rows by uid through SetIgnoreUidList. In Akten export mode the context menu adds
 * checking by Referat, and the Aktenkreis checkbox and spinner re-run the database query.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ICompareHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.TextInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.jdom.Element;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtOrdner;
import persistent.QPtPerson;
import persistent.hilfsklassen.ObjectXmlHelper;

/**
 * Wraps the fm_ widgets inherited from Ui_ImportExportAuswahlPage in control objects; Java runs
 * the superclass constructor before these field initializers, so the widgets exist when the
 * controls are built.
 */
public class ImportExportAuswahlPage extends Ui_ImportExportAuswahlPage {

	/**
	 * Item keys for rows built from import files. FLAG_BEZEICHNUNG and FLAG_DATUM fill the two
	 * visible columns. FLAG_FILE keeps the file name as returned by FileHelper.GetFilenameList.
	 * FLAG_UID keeps the uid as text for SetIgnoreUidList.
	 */
	public static final int FLAG_BEZEICHNUNG = 1;
	public static final int FLAG_DATUM = 2;
	public static final int FLAG_FILE = 3;
	public static final int FLAG_UID = 4;
	
	/**
	 * InitAkteExport sets this true and InitPersonExport sets it false; the import Init methods
	 * leave it unchanged. The checkbox and spinner handlers reload from the database, and
	 * OnRightMenu adds Referat entries, only while it is true.
	 */
	boolean m_aktenimport = false;
	protected TableControl m_inhaltViewControl = new TableControl(fm_AuswahlView);
	protected ComponentControl m_aktenkreis_panel = new ComponentControl(fm_AktenkreisPanel); 
	protected CheckBoxControl m_akten_eigene_check = new CheckBoxControl(fm_AktenEigeneCheck); 
	protected LabelControl m_aktenkreis_label = new LabelControl(fm_AktenkreisLabel); 
	protected XIntegerSpinnerControl m_aktenkreis_spin = new XIntegerSpinnerControl(fm_AktenkreisSpin); 
	private String m_titel_text = "";
	protected HashMap<JMenuItem, String> m_menu_referat_map = new HashMap<JMenuItem, String>();
	/**
	 * Item key whose text names the selected row in the context menu. Each Init method sets it;
	 * for person export it is 22607, which is not one of the two shown columns.
	 */
	private int m_bezeichnung_flag = 0;

	public ImportExportAuswahlPage() {
		m_eingabeControl.AddWidget(fm_AuswahlView);
		m_inhaltViewControl.SetNoDoubleClickAction();
		m_inhaltViewControl.SetItemHeight(26);
		m_inhaltViewControl.SetCheckMenu(true);
		// The handler is wired by its method name as a string, so renaming OnRightMenu requires
		// changing this string too.
		m_inhaltViewControl.ConnectRightButton(this, "OnRightMenu()", JComponent.class);
		// The spinner, and so any Aktenkreis number passed to the query or read by callers, stays
		// between 0 and 1000.
		m_aktenkreis_spin.SetRange(0, 1000);
		m_aktenkreis_panel.SetVisible(false);
		m_akten_eigene_check.ConnectChecked(this,"OnEigenAktenChecked()");
		m_aktenkreis_spin.ConnectValueChanged(this, "OnAktenkreisSpin()");
		// Syncs the enabled state of the label and spinner with the checkbox's initial state;
		// m_aktenimport is still false here, so no query runs.
		OnEigenAktenChecked();		
	}
	
	/**
	 * Enables the Aktenkreis label and spinner only while the box is checked. In Akten export mode
	 * it also reloads the list, because GetExportAktenList applies the Aktenkreis filter only when
	 * checked.
	 */
	public void OnEigenAktenChecked() {
		boolean checked = m_akten_eigene_check.IsChecked();
		m_aktenkreis_label.SetEnabled(checked);
		m_aktenkreis_spin.SetEnabled(checked);
		if (m_aktenimport) {
			ReadExportAkten();
		}
	}
	
	/**
	 * In Akten export mode each spinner change re-queries the database; in other modes the value
	 * is only read later through GetAktenkreisNummer.
	 */
	public void OnAktenkreisSpin() {
		if (m_aktenimport) {
			ReadExportAkten();
		}
	}
	
	/**
	 * Builds the context menu. Entries for the selected row appear only when a row is selected,
	 * and Referat entries, including the sort entry, appear only in Akten export mode.
	 */
	public void OnRightMenu() {
		PopmenuControl popcontrol = new PopmenuControl();
		IObjectInfo selected_object = m_inhaltViewControl.GetSelectedObject();
		if (selected_object != null) {
			String object_name = selected_object.GetItemText(m_bezeichnung_flag);
			// Keeps the menu label short: a 55-character name becomes its first 40 characters
			// followed by "... ".
			if (object_name.length() > 40) {
				object_name = object_name.substring(0,40) + "... ";
			}
			// The label of the single-row entry follows the row's current check state, and either
			// label toggles it through the same handler.
			if (m_inhaltViewControl.IsCheckedObject(selected_object)) {
				popcontrol.AddCheckItem(String.format("%s abwählen",object_name), m_inhaltViewControl, "OnCheckChangeSelection()");	
			}
			else {
				popcontrol.AddCheckItem(String.format("%s auswählen",object_name), m_inhaltViewControl, "OnCheckChangeSelection()");			
			}
			if (m_aktenimport) {
				popcontrol.AddSeparator();
				// Key 18418 is the key of the column shown as Referat in InitAkteExport.
				String referat = selected_object.GetItemText(18418);
				popcontrol.AddCheckItem(String.format("Referat %s auswählen",referat), this, "OnMenuCheckReferat()");			
				popcontrol.AddCheckItem(String.format("Referat %s abwählen",referat), this, "OnMenuUnCheckReferat()");							
			}
			popcontrol.AddSeparator();
		}
		popcontrol.AddMenuItem("Alle auswählen", m_inhaltViewControl, "OnCheckAlle");
		popcontrol.AddMenuItem("Alle abwählen", m_inhaltViewControl, "OnCheckKeine");
		popcontrol.AddSeparator();
		popcontrol.AddMenuItem("Auswahl invertieren", m_inhaltViewControl, "OnCheckInvert");
		if (m_aktenimport) {
			popcontrol.AddMenuItem("Nach Referat sortieren", this, "OnSortReferat()");
		}
		popcontrol.ShowPopup(this);
	}
			
	/**
	 * Adds every row whose Referat text equals the selected row's text to the rows already
	 * checked, then checks that combined list; rows with other Referat values keep their state.
	 * Without a selected row nothing changes.
	 */
	public void OnMenuCheckReferat() {
		IObjectInfo current_info = m_inhaltViewControl.GetSelectedObject();
		List<IObjectInfo> check_akte_list = m_inhaltViewControl.GetCheckedList();
		if (current_info != null) {
			String referat = current_info.GetItemText(18418);
			Iterator<IObjectInfo> akte_it = m_inhaltViewControl.GetObjectList().iterator();
			while (akte_it.hasNext()) {
				IObjectInfo akte = akte_it.next();
				String ref_referat = akte.GetItemText(18418);
				if (referat.equals(ref_referat)) {
					check_akte_list.add(akte);
				}
			}							
			m_inhaltViewControl.SetCheckObjectList(check_akte_list,true);						
		}
	}
	
	/**
	 * Unchecks only the rows whose Referat text matches the selected row's text exactly
	 * (String.equals) and leaves all other rows as they are.
	 */
	public void OnMenuUnCheckReferat() {
		IObjectInfo current_info = m_inhaltViewControl.GetSelectedObject();
		if (current_info != null) {
			String referat = current_info.GetItemText(18418);
			List<IObjectInfo> check_akte_list = new LinkedList<IObjectInfo>();
			Iterator<IObjectInfo> akte_it = m_inhaltViewControl.GetObjectList().iterator();
			while (akte_it.hasNext()) {
				IObjectInfo akte = akte_it.next();
				String ref_referat = akte.GetItemText(18418);
				if (referat.equals(ref_referat)) {
					check_akte_list.add(akte);
				}
			}							
			m_inhaltViewControl.SetCheckObjectList(check_akte_list,false);						
		}		
	}	
	
	/**
	 * Fills the table from PersonVerwaltung.GetAllePersonen called with an empty string and leaves
	 * Akten export mode. The clear calls run first so rows and columns from a previous mode are
	 * dropped before the new ones are set.
	 */
	public void InitPersonExport() {
      m_titel_text = "Wählen Sie bitte die zu exportierenden Personen";
      m_inhaltViewControl.ClearColumns();
      m_inhaltViewControl.ClearObjectSet();
      m_inhaltViewControl.ClearNeutralSet(false);
      m_inhaltViewControl.AddCheckSpalte();
      m_bezeichnung_flag = 22607;
      m_inhaltViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name",22602,50));
      m_inhaltViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anschrift",22604,50));
      m_inhaltViewControl.SetTooltip("Bitte wählen Sie die zu exportierenden Personen aus und klicken Sie anschließend auf weiter");
      m_inhaltViewControl.SetObjectList(PersonVerwaltung.GetAllePersonen(""));
      m_inhaltViewControl.Resize();
      m_aktenimport = false;
	}

	/**
	 * Starts Akten export mode: it unchecks the Aktenkreis filter, shows its panel and loads the
	 * Akten without that filter.
	 */
	public void InitAkteExport() {
		m_titel_text = "Wählen Sie bitte die zu exportierenden Akten";
		m_akten_eigene_check.SetChecked(false);
		m_aktenkreis_panel.SetVisible(true);
		m_inhaltViewControl.ClearColumns();
		m_inhaltViewControl.ClearObjectSet();
		m_inhaltViewControl.ClearNeutralSet(false);
		m_inhaltViewControl.AddCheckSpalte();
		m_bezeichnung_flag = 18436;
		m_inhaltViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aktenzeichen",18400,25));
		m_inhaltViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Wegen",18436,50));
		m_inhaltViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Referat",18418,25));
		m_inhaltViewControl.SetTooltip("Bitte wählen Sie die zu exportierenden Akten aus und klicken Sie anschließend auf weiter");
	    ReadExportAkten();
	    m_inhaltViewControl.Resize();
	    // Set after the initial load; from here on, checkbox and spinner changes reload the list.
	    m_aktenimport = true;
	}
	
	/**
	 * Replaces all rows with a fresh query result.
	 */
	private void ReadExportAkten() {
	    m_inhaltViewControl.SetObjectList(GetExportAktenList());
	}
	
	/**
	 * Queries Akten only. The Aktenkreis filter is applied only while the checkbox is checked. The
	 * spinner value stays within 0 to 1000.
	 */
	private List<IObjectInfo> GetExportAktenList() {
		AkteQueryInfo akte_query = new AkteQueryInfo();
		akte_query.SetNurAkten();
		if (this.m_akten_eigene_check.IsChecked()) {
		    // Example: with the box checked and the spinner at 12, the query is limited to
		    // Aktenkreis 12; with the box unchecked, the spinner value is ignored.
		    int aktenkreis = m_aktenkreis_spin.GetCurrentValue();
		    akte_query.SetAktenkreisNummer(aktenkreis);
		}
		return Network.GetClientManager().GetQuery(new IQueryInfo[]{akte_query});		
	}
	
    /**
     * Rows here come from XML files in verzeichnis rather than the database, and the two columns
     * show the stored bezeichnung and export date.
     */
    public void InitPersonImport(String verzeichnis) {
        m_titel_text = "Wählen Sie bitte die zu importierenden Personen";
        m_inhaltViewControl.ClearColumns();
        m_inhaltViewControl.ClearObjectSet();
        m_inhaltViewControl.ClearNeutralSet(false);
        m_inhaltViewControl.AddCheckSpalte();
        m_bezeichnung_flag = FLAG_BEZEICHNUNG;
        m_inhaltViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name",FLAG_BEZEICHNUNG,60));
        m_inhaltViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Exportdatum",FLAG_DATUM,40));
        m_inhaltViewControl.SetTooltip("Bitte wählen Sie die zu importierenden Personen aus und klicken Sie anschließend auf weiter");        
        m_inhaltViewControl.SetObjectList(ReadXmlPersonenList(verzeichnis));
        m_inhaltViewControl.Resize();
    }
     
    /**
     * Shows the Aktenkreis panel so the checkbox and spinner can be set for the import; callers
     * read them through IsImportAlsEigeneAkten and GetAktenkreisNummer.
     */
    public void InitAkteImport(String verzeichnis) {
        m_titel_text = "Wählen Sie bitte die zu importierenden Akten";
        m_aktenkreis_panel.SetVisible(true);
        m_inhaltViewControl.ClearColumns();
        m_inhaltViewControl.ClearObjectSet();
        m_inhaltViewControl.ClearNeutralSet(false);
        m_inhaltViewControl.AddCheckSpalte();
        m_bezeichnung_flag = FLAG_BEZEICHNUNG;
        m_inhaltViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte",FLAG_BEZEICHNUNG,60));
        m_inhaltViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Exportdatum",FLAG_DATUM,40));
        m_inhaltViewControl.SetTooltip("Bitte wählen Sie die zu importierenden Akten aus und klicken Sie anschließend auf weiter");        
        m_inhaltViewControl.SetObjectList(ReadXmlAktenList(verzeichnis));
        m_inhaltViewControl.Resize();
    } 
     
    public boolean IsImportAlsEigeneAkten() {
      return m_akten_eigene_check.IsChecked();
    }
     
    public int GetAktenkreisNummer() {
      return m_aktenkreis_spin.GetCurrentValue();
    }

	/**
	 * Builds one row for each XML file in verzeichnis whose class type matches the person tag. It
	 * reads bezeichnung and datum from the info element and the uid from the person element. A
	 * file that throws during parsing is logged and skipped, so the list can be shorter than the
	 * file count; an empty directory gives an empty list.
	 */
	private List<IObjectInfo> ReadXmlPersonenList(String verzeichnis) {
	    List<IObjectInfo> xml_personinfo_list = new LinkedList<IObjectInfo>();
	    List<String> xml_file_list = FileHelper.GetFilenameList(verzeichnis, "xml");
	    Iterator<String> xmlfile_it = xml_file_list.iterator();
	    while (xmlfile_it.hasNext()) {
	      String xmlfile = xmlfile_it.next();
	      if (ObjectXmlHelper.IsXmlClassType(xmlfile, QPtPerson.GetXmlPersonTag())) {
	        ObjectXmlHelper xml_helper = new ObjectXmlHelper();
	        try {
	          xml_helper.StartXmlImport(xmlfile);
	          Element zenlatro_root = xml_helper.GetZenlatroRoot(xmlfile);
	          Element info_element = xml_helper.GetInfoElement(zenlatro_root);
	          String bezeichnung = xml_helper.GetText(info_element, "bezeichnung", true);
	          Date date = xml_helper.GetDate(info_element, "datum", true);
	          Element member_element = xml_helper.GetElement(zenlatro_root, QPtPerson.GetXmlPersonTag());
	          long uid = xml_helper.GetLong(member_element, "uid", true);
	          TextInfo personinfo = new TextInfo();
	          personinfo.SetItemText(FLAG_FILE, xmlfile);
	          personinfo.SetItemText(FLAG_BEZEICHNUNG, bezeichnung);
	          // The date is stored as display text formatted by MyCalendar.GetDatumZeit, and the
	          // uid as text through StringHelper.Long.
	          personinfo.SetItemText(FLAG_DATUM, new MyCalendar(date).GetDatumZeit());
	          personinfo.SetItemText(FLAG_UID, StringHelper.Long(uid));
	          xml_personinfo_list.add(personinfo);
	          xml_helper  = null;
	        }
	        catch (Exception e) {
	          LogHelper.Error2(e);
	        }
	      }
	    }
	    return xml_personinfo_list;
	  }
	 
	 /**
	  * Collects Akten import rows from two sources: first XML files whose class type is the Akte
	  * or Ordner tag, then ZIP files that contain an akte.xml entry. Each group keeps the order
	  * that GetFilenameList returns. A failing file is logged and skipped.
	  */
	 private List<IObjectInfo> ReadXmlAktenList(String verzeichnis) {
	    List<IObjectInfo> xml_akteinfo_list = new LinkedList<IObjectInfo>();
	    List<String> xml_file_list = FileHelper.GetFilenameList(verzeichnis, "xml");
	    Iterator<String> xmlfile_it = xml_file_list.iterator();
	    while (xmlfile_it.hasNext()) {
	      String xmlfile = xmlfile_it.next();
	      if (ObjectXmlHelper.IsXmlClassType(xmlfile, QPtAkte.GetXmlAkteTag())
	       || ObjectXmlHelper.IsXmlClassType(xmlfile, QPtOrdner.GetXmlOrdnerTag())) {
	       try {
		       ObjectXmlHelper xml_helper = new ObjectXmlHelper();
		       xml_helper.StartXmlImport(xmlfile);
		       Element zenlatro_root = xml_helper.GetZenlatroRoot(xmlfile);
		       Element info_element = xml_helper.GetInfoElement(zenlatro_root);
		       // Uses the Akte element when the root has one and otherwise the Ordner element,
		       // since either tag passed the filter above.
		       String member_tag = zenlatro_root.getChild(QPtAkte.GetXmlAkteTag()) != null ? QPtAkte.GetXmlAkteTag() : QPtOrdner.GetXmlOrdnerTag();
		       Element member_element = xml_helper.GetElement(zenlatro_root, member_tag);
		       long uid = xml_helper.GetLong(member_element, "uid", true);
		       String bezeichnung = xml_helper.GetText(info_element, "bezeichnung", true);
		       Date date = xml_helper.GetDate(info_element, "datum", true);
		       TextInfo akteinfo = new TextInfo();
		       akteinfo.SetItemText(FLAG_FILE, xmlfile);
		       akteinfo.SetItemText(FLAG_BEZEICHNUNG, bezeichnung);
		       akteinfo.SetItemText(FLAG_DATUM, new MyCalendar(date).GetDatumZeit());
		       akteinfo.SetItemText(FLAG_UID, StringHelper.Long(uid));
		       xml_akteinfo_list.add(akteinfo);  
		       xml_helper = null;
	       }
	       catch (Exception e) {
		     LogHelper.Error2(e);
	       }
	      }
	    }
	     
	    // A ZIP without an akte.xml entry adds no row. For a ZIP row, FLAG_FILE holds the
	    // archive's name, not the entry's.
	    List<String> zip_file_list = FileHelper.GetFilenameList(verzeichnis, "zip");
	    Iterator<String> zipfile_it = zip_file_list.iterator();
	    while (zipfile_it.hasNext()) {
	      ZipFile zipfile = null;
	      String zipfilename = zipfile_it.next();
	      try {
	        zipfile = new ZipFile(zipfilename);
	        ZipEntry vorlage_xml = zipfile.getEntry("akte.xml");
	        if (vorlage_xml != null) {
	          ObjectXmlHelper xml_helper = new ObjectXmlHelper();
	          InputStream vorlage_stream = zipfile.getInputStream(vorlage_xml);
	          // Parses akte.xml directly from the archive stream. Only the Akte tag is looked up
	          // here, not Ordner.
	          Element zenlatro_root = xml_helper.GetRootElement(vorlage_stream,new File(zipfilename).getName());
	          Element info_element = xml_helper.GetInfoElement(zenlatro_root);
	          Element member_element = xml_helper.GetElement(zenlatro_root, QPtAkte.GetXmlAkteTag());
	          long uid = xml_helper.GetLong(member_element, "uid", true);
	          String bezeichnung = xml_helper.GetText(info_element, "bezeichnung", true);
	          Date date = xml_helper.GetDate(info_element, "datum", true);
	          TextInfo akteinfo = new TextInfo();
	          akteinfo.SetItemText(FLAG_FILE, zipfilename);
	          akteinfo.SetItemText(FLAG_BEZEICHNUNG, bezeichnung);
	          akteinfo.SetItemText(FLAG_DATUM, new MyCalendar(date).GetDatumZeit());
	          akteinfo.SetItemText(FLAG_UID, StringHelper.Long(uid));
	          xml_akteinfo_list.add(akteinfo);  
	          xml_helper = null;
	        }
	        FileHelper.Close(zipfile);
	      }
	      catch (Exception e) {
	        // The archive is closed on the exception path as well as after normal processing.
	        FileHelper.Close(zipfile);
	        LogHelper.Error2(e);            
	      }
	    }
	    return xml_akteinfo_list;
	  }

	public List<IObjectInfo> GetCheckedList() {
		return m_inhaltViewControl.GetCheckedList();
	}
	
	public int GetCheckedCount() {
		return m_inhaltViewControl.GetCheckedList().size();
	}

	/**
	 * Disables the check box of each row whose FLAG_UID text parses to a uid in uid_list. Example:
	 * with uid_list [7, 42] and rows with uid texts "42" and "9", only the first row is disabled.
	 * SetCheckDisabledSet is called only when at least one row matches.
	 */
	public void SetIgnoreUidList(List<Long> uid_list) {
		List<IObjectInfo> disabled_list = new LinkedList<IObjectInfo>();
		List<IObjectInfo> objectinfo_list = new LinkedList<IObjectInfo>();
		m_inhaltViewControl.FillObjectInfoList(objectinfo_list);
		Iterator<IObjectInfo> info_it = objectinfo_list.iterator();
		while(info_it.hasNext()) {
			IObjectInfo objectinfo = info_it.next();
		    // LongExt yields a Long, and contains compares by equals, so a row matches when its
		    // text parses to the same numeric value.
		    Long uid = StringHelper.LongExt(objectinfo.GetItemText(FLAG_UID));
			if (uid_list.contains(uid)) {
				disabled_list.add(objectinfo);
			}
		}
		if (!disabled_list.isEmpty()) {
		    m_inhaltViewControl.SetCheckDisabledSet(disabled_list);
		}		
	}

	@Override
	public String GetTitel() {
		return m_titel_text;
	}
  
  /**
   * Sorts the current rows with ReferatComparator and sets them back into the table; the menu
   * offers this only in Akten export mode.
   */
  public void OnSortReferat() {
      List<IObjectInfo> test_list = m_inhaltViewControl.GetObjectList();
      Collections.sort(test_list, new ReferatComparator());
      m_inhaltViewControl.SetObjectList(test_list);
    }
  
  /**
   * Orders rows by their text under key 9612, and handles null rows first through ICompareHelper's
   * compareNull. Any row that is not a QPtAkte throws a RuntimeException, which aborts the sort.
   * String.compareTo is case-sensitive, so "b" sorts after "Z".
   */
  public static class ReferatComparator implements Comparator<IObjectInfo>, ICompareHelper {
    @Override
    public int compare(IObjectInfo akte1,IObjectInfo akte2) {
    	if (isNull(akte1, akte2))
        return compareNull(akte1, akte2);

    	if (akte1.IsInstanceOf(QPtAkte.class) && akte2.IsInstanceOf(QPtAkte.class)){
    	    return  akte1.GetDatenText(9612).compareTo(akte2.GetDatenText(9612));
    	}
    	else
    		throw new RuntimeException("ReferatComparator: nicht alle objekte vom Typ QPtAkte");
    }
  }	
}
