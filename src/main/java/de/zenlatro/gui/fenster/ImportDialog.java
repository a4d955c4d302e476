/*
 * Abstract import dialog that lists import candidates in a checkable table and runs the subclass's
 * Import on each checked row in a background task. Subclasses fill m_import_info_param_list in
 * OnVerzeichnisChanged. OnBezeichnungFiltern narrows what the table shows, and OnVorschlagClicked
 * checks the suggested rows. OnImportClicked disables the controls and counts successes and
 * failures in a thread-pool task. The finished task calls OnImportFinished, which shows a summary
 * message, emits m_on_import and re-enables the controls.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.laender.RechtswegInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public abstract class ImportDialog extends Ui_ImportDialog {

	/**
	 * Column text flags: GetItemData maps each column's text flag to exactly one ImportInfoParam
	 * getter, so a new column needs both a flag here and a case there.
	 */
	public final static int FLAG_IMPORT_BEZEICHNUNG = 123;
	public final static int FLAG_IMPORT_DATE= 124;
	public final static int FLAG_IMPORT_SYSID= 125;
	
	public final static int FLAG_REF_VORSCHLAG = 126;
	public final static int FLAG_REF_STATUS = 127;
	public final static int FLAG_REF_DATE = 128;
	public final static int FLAG_DATE_VERGLEICH = 129;
	
	public final static int FLAG_GERICHT_ANSCHRIFT = 200;
	public final static int FLAG_GERICHT_TYP = 201;
	
	/**
	 * Success and failure counters, filled by the worker task and passed as the finished payload
	 * to OnImportFinished.
	 */
	protected class ImportStatusParam {
		int m_ok=0;
		int m_nicht_ok=0;
		public ImportStatusParam() { }
		public void AddOk() { m_ok++; }
		public void AddNichtOk() { m_nicht_ok++; }
		public int GetOk() { return m_ok; }
		public int GetNichtOk() { return m_nicht_ok; }
	}
	
	/**
	 * Row data for one candidate. The three constructors cover a file path, a URL with a template
	 * type, and a URL with a court type plus find key. Fields a constructor does not set keep
	 * their defaults; for example, the import date stays undefined when null is passed.
	 */
	public static class ImportInfoParam {
		String m_import_path = "";
		MyCalendar m_import_date = MyCalendar.Undefined();
		String m_import_bezeichnung = "";
		int m_import_system_id = 0;
		int m_vorlage_typ = 0;
		
		boolean m_ref_vorschlag = false;
		ZenlatroUID m_ref_id = ZenlatroUID.NullID();
		String m_ref_status_text = "";
		MyCalendar m_ref_date = MyCalendar.Undefined();
		private String m_url = "";
		private long m_find_key=0;
		private String m_gericht_anschrift="";
		private String m_gericht_typ="";
		
		public ImportInfoParam(String import_path, Date import_date, String import_bezeichnung, int system_id ) {
			m_import_path = import_path;
			if (import_date!=null)
				m_import_date .SetDate(import_date);
			m_import_bezeichnung = import_bezeichnung;
			m_import_system_id = system_id ;
		}
		
		public ImportInfoParam(String url, int vorlagetyp, Date import_date, String import_bezeichnung, int system_id ) {
			m_url = url;
			m_vorlage_typ = vorlagetyp;
			if (import_date!=null)
				m_import_date .SetDate(import_date);
			m_import_bezeichnung = import_bezeichnung;
			m_import_system_id = system_id ;
		}

		public ImportInfoParam(String url, String gerichttyp, Date import_date, String import_bezeichnung, long findkey ) {
			m_url = url;
			m_gericht_typ = gerichttyp;
			if (import_date!=null)
				m_import_date .SetDate(import_date);
			m_import_bezeichnung = import_bezeichnung;
			m_find_key = findkey;
		}
		
		/**
		 * Stores the suggestion flag, the status text and the reference date; the two-argument
		 * overload below leaves the reference date as it was.
		 */
		public void SetRef(boolean vorschlag, String status, Date ref_date ) {
			m_ref_vorschlag = vorschlag;
			m_ref_status_text = status;
			m_ref_date.SetDate(ref_date);
		}

		public void SetRef(boolean vorschlag, String status ) {
			m_ref_vorschlag = vorschlag;
			m_ref_status_text = status;
		}

		public String GetImportPath() { return m_import_path; }
		public String GetImportBezeichnung() { return m_import_bezeichnung; }
		public String GetImportDate() { return m_import_date.GetDatumKurz(); } 
		/**
		 * Renders whether a system id is set (non-zero) as the yes/no word from
		 * StringHelper.JaNein, lowercased and then given a capital first letter.
		 */
		public String GetImportSysId() { return StringHelper.AnfangGross( StringHelper.JaNein(m_import_system_id!=0).toLowerCase() ); }
		public int GetSysId() { return m_import_system_id; }
		public String GetRefDate() { return m_ref_date.GetDatumKurz(); } 
		public String GetRefVorschlag() { return StringHelper.AnfangGross(StringHelper.JaNein(m_ref_vorschlag).toLowerCase());  }
		public String GetRefStatus() { return m_ref_status_text; }
		public boolean IsVorschlag() { return m_ref_vorschlag; }
		public ZenlatroUID GetRefId() { return m_ref_id; }
		public void SetRefUid(ZenlatroUID uid) { m_ref_id = uid; }
		
		/**
		 * Returns an empty string if either date is undefined. Otherwise it returns "älter" when
		 * the reference date is later, "neuer" when the import date is later, and "identisch" when
		 * neither is after the other. Example: import on the 3rd and reference on the 5th gives
		 * "älter".
		 */
		public String GetDateVergleich() {
			if (m_import_date.IsUndefined())
				return "";
			if (m_ref_date.IsUndefined())
				return "";
			if (m_ref_date.After(m_import_date))
				return "älter";
			if (m_import_date.After(m_ref_date))
				return "neuer";
			return "identisch";
		}

		public int GetVorlageTyp() { return m_vorlage_typ; }
		/**
		 * Converts the stored court type name to its numeric type through RechtswegInfo;
		 * GetGerichtTypName returns the raw name.
		 */
		public int GetGerichtTyp() { return RechtswegInfo.GetGerichtstyp(m_gericht_typ); }
		public String GetGerichtTypName() { return m_gericht_typ; }
		public long GetGerichtFindKey() { return m_find_key; }
		public String GetGerichtAnschrift() { return m_gericht_anschrift; }
		public void SetGerichtAnschrift(String anschrift) { m_gericht_anschrift = anschrift; }
		
		@Override
		public String toString() { return m_import_bezeichnung; }
		public String GetUrl() { return m_url; }
		
	}
	
	/**
	 * Table model over ImportInfoParam rows; cell text is chosen by the column's text flag, and no
	 * cell has an icon.
	 */
	public class ImportInfoTableControl extends MyAbstractTableModel<ImportInfoParam> {
		public ImportInfoTableControl(JTable table) {
			super(table);
			SetItemHeight(28);
		}

		@Override
		public Object GetItemData(int rowIndex, int columnIndex) {
			// Cells rejected by CheckCell, and flags with no case below, fall through to an empty
			// string.
			if ( CheckCell(rowIndex, columnIndex) ) {
				int text_flag = GetSpalteInfo(columnIndex).GetTextFlag();
				ImportInfoParam param = m_object_info_list.get(rowIndex);
				
				switch (text_flag) {
				case FLAG_IMPORT_BEZEICHNUNG: return param.GetImportBezeichnung();
				case FLAG_IMPORT_DATE: return param.GetImportDate();
				case FLAG_IMPORT_SYSID: return param.GetImportSysId();
				case FLAG_REF_VORSCHLAG: return param.GetRefVorschlag();
				case FLAG_REF_STATUS: return param.GetRefStatus();
				case FLAG_REF_DATE: return param.GetRefDate();
				case FLAG_DATE_VERGLEICH: return param.GetDateVergleich();
				case FLAG_GERICHT_ANSCHRIFT: return param.GetGerichtAnschrift();
				case FLAG_GERICHT_TYP: return param.GetGerichtTypName();
				}
			}
			return "";
		}

		@Override
		public Icon GetItemIcon(int rowIndex, int columnIndex) {
			return null;
		}
	}

	/**
	 * Emitted after every finished import run with a status, whatever the outcome, so receivers
	 * connected through ConnectImport can reload their data.
	 */
	protected Signal m_on_import = new Signal();
	
	/**
	 * Volatile because OnAbbruchClicked writes it on the UI thread while the worker loop in
	 * OnImportClicked reads it.
	 */
	protected volatile boolean m_abbruch = false;
	
	private static final long serialVersionUID = 1L;
	
	protected static final String TAG_XML = "xml";
	protected static final String TAG_ZIP = "zip";
	protected static final String TAG_DOT_XML = ".xml";

	/**
	 * The three message builders are chosen by OnImportFinished from the ok and failed counts.
	 */
	protected static MessageInfo me_import_message_ok(int ok)  {
		String hinweis = String.format("Es wurden %s Dateie(n) erfolgreich importiert.", ok);
		return new MessageInfo("Import von Dateien", hinweis, "OK", Modus.Hinweis);
	}
	
	protected static MessageInfo me_import_message_teilok(int ok, int nicht_ok)  {
		String hinweis = String.format("<p>Es wurde(n) %s Dateie(n) erfolgreich importiert.<br>" +
										 "%s Datei(en) konnten nicht exportiert werden.</p>", ok, nicht_ok);
		return new MessageInfo("Import von Dateien", hinweis, "OK", Modus.Warnung);
	}

	protected static MessageInfo me_import_message_nichtok()  {
		return new MessageInfo("Import von Dateien", "Es konnte keine Datei importiert werden.", "OK", Modus.Fehler);
	}

	
	ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	ButtonControl m_importButton = new ButtonControl(fm_ImportButton);
	ButtonControl m_vorschlagButton = new ButtonControl(fm_VorschlagButton);
	ButtonControl m_cancelButton = new ButtonControl(fm_cancelButton);
	ButtonControl m_disketteButton = new ButtonControl(fm_DisketteButton);
	
	TextEditControl m_dirEdit = new TextEditControl(fm_DirEdit, 500, 500);
	ImportInfoTableControl m_viewControl = new ImportInfoTableControl(fm_ObjektView);
	TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
	
	List<ImportInfoParam> m_import_info_param_list = new LinkedList<ImportInfoParam>();
	
	SwingHilfe m_hilfe = new SwingHilfe();
	String m_lastDir = "";
	
	/**
	 * Registers the input widgets, ties the import button to the table's check state and preloads
	 * the directory from the EXPORT_DIR setting. Slots are wired by method-name strings, so
	 * renaming a handler silently breaks its connection.
	 */
	public ImportDialog() {
		m_eingabeControl.AddWidget(fm_DirEdit);
		m_eingabeControl.AddWidget(fm_ObjektView);
		m_eingabeControl.AddWidget(fm_BezeichnungEdit);

		
		m_viewControl.SetNoDoubleClickAction();
		m_viewControl.AddCheckOnButton(m_importButton.GetComponent());
		m_dirEdit.SetText(LocalConfig.GetText("EXPORT_DIR"));
		
		m_importButton.ConnectClicked(this, "OnImportClicked()");
		m_vorschlagButton.ConnectClicked(this, "OnVorschlagClicked()");
		m_cancelButton.ConnectClicked(this, "OnAbbruchClicked()");
		m_dirEdit.ConnectTextEdited(this, "OnVerzeichnisChanged()");
		m_bezeichnungEdit.ConnectTextEdited(this, "OnBezeichnungEdited()");
		m_disketteButton.ConnectClicked(this, "OnDisketteClicked()");
		
		SetVorschlagButton(true);
	}
	
	/**
	 * Case-insensitive substring filter on the description over the full candidate list; a blank
	 * filter shows every candidate. Example: filter "akte" keeps "Neue AKTE" and drops "Brief".
	 */
	public final void OnBezeichnungFiltern() {
		if (m_bezeichnungEdit.GetText().trim().isEmpty()) {
			m_viewControl.SetLeerText("Keine passenden Importdateien");
			m_viewControl.SetObjectList( m_import_info_param_list );
		} else {
			m_viewControl.SetLeerText("Keine Übereinstimmung");
			String filtertext = m_bezeichnungEdit.GetText().trim().toLowerCase();
			List<ImportInfoParam> import_list = new LinkedList<ImportInfoParam>();
			Iterator<ImportInfoParam> param_it = m_import_info_param_list.iterator();
			while ( param_it.hasNext() ) {
				ImportInfoParam param = param_it.next();
				
				if ( param.GetImportBezeichnung().toLowerCase().contains(filtertext) ) 
					import_list.add(param);
			}
			m_viewControl.SetObjectList( import_list );
		}
	}
	
	public void OnBezeichnungEdited() {
		OnBezeichnungFiltern();
	}
	
	/**
	 * Returns the absolute paths of plain files in the directory field whose names end with the
	 * suffix, ignoring case; returns an empty list when the field is not a directory. Example:
	 * TAG_DOT_XML matches "A.XML".
	 */
	protected List<String> GetFilenameList(String suffix) {
		String dirname = m_dirEdit.GetText().trim();
		if ( FileHelper.IsDirectory(dirname) ) 
			return GetFilenameListIntern(dirname,suffix);
		else
			return new LinkedList<String>(); 
	}
	
	private List<String> GetFilenameListIntern(String dirname, String suffix) {
		List<String> file_list = new LinkedList<String>();
		suffix = suffix.toLowerCase();
		
		File dir = new File(dirname);
		if ( dir.exists() && dir.isDirectory()) {
			File[] file_array = dir.listFiles();
			// File.listFiles returns null when the directory cannot be read, which leaves the list
			// empty.
			if ( file_array!=null ) {
				for ( File file : file_array) {
					if ( !file.isDirectory() &&    
						 file.getName().toLowerCase().endsWith(suffix) )
						file_list.add(file.getAbsolutePath());
				}
			}
			return file_list;
		} 
		return file_list;
	}
	
	protected void SetTitel(String titel) {
		SetFrameTitel(titel);
	}
	
	protected void SetVorschlagButton(boolean visible) { m_vorschlagButton.SetVisible(visible); }

	
	public void ConnectImport(Object receiver, String slot) {
		m_on_import.Connect(receiver, slot);
	}
	
	/**
	 * Subclasses rebuild the candidate list here; it runs on every edit of the directory field and
	 * after a directory is chosen.
	 */
	public abstract void OnVerzeichnisChanged(); 
	
	/**
	 * Only checks that the path exists, not that it is a directory.
	 */
	protected boolean IsValidDir() {
		return new File(m_dirEdit.GetText().trim()).exists();
	}
	
	/**
	 * Opens a directory chooser at the stored EXPORT_DIR; an empty result is treated as cancel and
	 * changes nothing. A valid choice is persisted and shown in black, otherwise the path turns
	 * red.
	 */
	public void OnDisketteClicked() {
		String importPfad = LocalConfig.GetText("EXPORT_DIR");
		importPfad = FileHelper.GetExistingDirectory("Importverzeichnis wählen", importPfad);
		if ( !importPfad.isEmpty() ) {
			m_dirEdit.SetText(importPfad);
			OnVerzeichnisChanged();
			if ( IsValidDir() ) {
				m_dirEdit.SetColor(Color.black);
				LocalConfig.SetText("EXPORT_DIR", importPfad);	
			} else
				m_dirEdit.SetColor(Color.red);
		}
	}
	
	/**
	 * Setting the flag before closing lets a running import stop before its next entry.
	 */
	public void OnAbbruchClicked() {
		m_abbruch = true;
		Reject();
	}

	/**
	 * Does nothing when no row is checked. The checked list and progress emitter are taken on the
	 * UI thread before the task starts.
	 */
	public void OnImportClicked() {
		if ( !m_viewControl.IsChecked() )
			return;
		
		final List<ImportInfoParam> import_list = m_viewControl.GetCheckedList();
		final IProgressHandler emitter = m_viewControl.GetProgressEmitter();
		
		Rectangle viewport_rect = fm_scrollPane1.getViewport().getBounds();
		emitter.SetCoverColor(new Color(0, 100, 203, 50));
		// Position der Tabelle relativ zum Fenster, mit plattformabhängigem Versatz
		Point p = fm_scrollPane1.getLocationOnScreen();
		SwingUtilities.convertPointFromScreen(p, GetParent().GetWindow());
		int x_off = -7;
		int y_off = 25;
		if ( SwingBasic.IsMac() ) {
			x_off = 3;
			y_off = 2;
		} else if ( !SwingBasic.IsTransparence() ) {
			x_off = 1;
			y_off = 25;
		}
		viewport_rect.setLocation( p.x + x_off , p.y + y_off );
	
		// Worker: reports progress from 1 of size, counts each Import result, stops early once
		// m_abbruch is set, then stops progress and emits the status. Example: 3 entries with the
		// second failing ends with ok=2 and failed=1.
		ZenlatroSessionRunnable import_runner = new ZenlatroSessionRunnable(){
			@Override
			public void RunThreadSafe() {
				ImportStatusParam import_status = new ImportStatusParam();
				int size = import_list.size();
				int current = 1;
				emitter.SendProgress( size, current);
				Iterator<ImportInfoParam> import_it = import_list.iterator() ;
				while ( import_it.hasNext() && !m_abbruch ) {
					ImportInfoParam exportInfo = import_it.next();
					if ( Import(exportInfo) )
						import_status.AddOk();
					else
						import_status.AddNichtOk();
					emitter.SendProgress( String.format("%s von %s",current, size), current );
					current++;
				}
				emitter.StoppProgress();
				EmitFinished(import_status);
			}

		}; 
		// The finished status arrives in OnImportFinished typed as Object, hence the instanceof
		// check there.
		import_runner.ConnectFinished(this, "OnImportFinished", Object.class );
		ZenlatroThreadPoolHelper.AddTask(import_runner);
		// Stay disabled until OnImportFinished re-enables them, so a second run cannot start
		// meanwhile.
		m_importButton.SetEnabled(false);
		m_viewControl.SetEnabled(false);
		m_vorschlagButton.SetEnabled(false);
	}
	
	/**
	 * Imports one entry; true counts as success, false as failure.
	 */
	protected abstract boolean Import(ImportInfoParam import_info);

	/**
	 * No failures gives the success message, including a run aborted before its first entry (0
	 * ok). Some successes give the partial message, and none give the error message.
	 */
	public void OnImportFinished(Object param) {
		if ( param instanceof ImportStatusParam  ) {
			ImportStatusParam importstatus = (ImportStatusParam)param;
			if ( importstatus.GetNichtOk()==0 ) {
				SwingMessageDialog.Do( ImportDialog.me_import_message_ok(importstatus.GetOk()) );
				m_on_import.Emit();
			} else if ( importstatus.GetOk()>0 ) {
				SwingMessageDialog.Do( ImportDialog.me_import_message_teilok(importstatus.GetOk(), importstatus.GetNichtOk()) );
				m_on_import.Emit();
			} else {
				SwingMessageDialog.Do( ImportDialog.me_import_message_nichtok() );
				m_on_import.Emit();
			}
		}
		// Clears checks and re-enables controls even when the payload is not an ImportStatusParam.
		m_viewControl.ClearCheckSet();
		m_importButton.SetEnabled( true );
		m_viewControl.SetEnabled( true );
		m_vorschlagButton.SetEnabled( true );
	}

	/**
	 * Collects the suggested rows from the list currently shown, so an active description filter
	 * limits which rows get checked.
	 */
	public void OnVorschlagClicked() {
		List<ImportInfoParam> current_info_list = m_viewControl.GetObjectList();
		List<ImportInfoParam> vorschlag_info_list = new LinkedList<ImportInfoParam>();
		Iterator<ImportInfoParam> param_it = current_info_list.iterator();
		while ( param_it.hasNext() ) {
			ImportInfoParam param = param_it.next();
			
			if (param.IsVorschlag() )
				vorschlag_info_list.add(param);
		}
		m_viewControl.SetCheckObjectList(  vorschlag_info_list, true );
	}

}
