/*
 * Lists and maintains courts, filtered by court type, by origin (system or user-defined) and by a
 * name filter text. Every filter change, and every successful create, edit or delete, goes through
 * OnGerichteFiltern. That method builds a GerichtQueryInfo and runs it as a thread-pool task, and
 * the task loads the result into the lazy table. The table's data-changed signal then selects the
 * first row if none is selected. Init runs the first query only for users with system rights.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.helper.ZenlatroObjectException;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.GerichtExportDialog;
import de.zenlatro.gui.fenster.GerichtImportDialog;
import de.zenlatro.gui.verwaltung.GerichtVerwaltung;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.helper.GerichtQueryInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.laender.RechtswegInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.List;

import persistent.IObjectInfo;

public class GerichteVerwaltenPropPage extends Ui_GerichteVerwaltenPropPage 
{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Combo flags for the extra entries; FLAG_ALLE appears in both combos and means no restriction
	 * on that criterion.
	 */
	static final int FLAG_ALLE = -12;
	static final int FLAG_SYSTEM = -13;
	static final int FLAG_USER = -14;
	static final String TEXT_ALLE = "Alle...";
	static final String TEXT_SYSTEM = "System";
	static final String TEXT_EIGENE = "Eigene";
	

	protected static MessageInfo m_abbruch_änderung = new MessageInfo("Änderungen verwerfen",	
			"Möchten Sie den Vorgang wirklich abbrechen? Alle Änderungen an den Gerichten werden verworfen.",
			"Verwerfen",
			"Zurück",
			Modus.Frage,
			"Der Dialog zur Bearbeitung der Gerichte wird geschlossen und die Änderungen werden verworfen.",
			"Der Dialog zur Bearbeitung der Gerichte bleibt weiter geöffnet.");
	protected static MessageInfo m_übernahme_änderung = new MessageInfo("Änderungen übernehmen",	
			"Möchten Sie die Änderungen an den Gerichten wirklich übernehmen? Im Anschluss an die Übernahme wird der ursprüngliche Zustand dauerhaft verändert.",
			"Übernehmen",
			"Zurück",
			Modus.Warnung,
			"Der Dialog zur Bearbeitung der Gerichte wird geschlossen und die Änderungen an den Gerichte werden übernommen.",
			"Der Dialog zur Bearbeitung der Gerichte bleibt weiter geöffnet.");
	
	EingabeControl m_eingabeControl = new EingabeControl();
	ComboControl m_gerichttypCombo = new ComboControl(fm_GerichtTypCombo);
	ComboControl m_eigeneCombo = new ComboControl(fm_EigeneCombo);
	
	LazyTableControl m_gerichtViewControl = new LazyTableControl(fm_GerichteView);
	
	ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	ButtonControl m_loeschenButton = new ButtonControl(fm_LoeschenButton);
	ButtonControl m_exportButton = new ButtonControl(fm_ExportButton);
	ButtonControl m_importButton = new ButtonControl(fm_ImportButton);
	ButtonControl m_bearbeitenButton = new ButtonControl(fm_BearbeitenButton);
	ButtonControl m_neuButton = new ButtonControl(fm_NeuButton);
	
	TextEditControl m_nameEdit = new TextEditControl(fm_NameEdit);
	
	SwingHilfe m_hilfe = new SwingHilfe();
	
	boolean m_change = false;
	/**
	 * Name filter text, set by OnFilterChanged and cleared by Init; OnGerichteFiltern reads this
	 * value, not the name edit's text.
	 */
	String m_filter = "";
	  
	@Override
	public void OnFilterChanged(String filter) {
		m_filter = filter;
		this.OnGerichteFiltern();
	}
	 
	@Override
	public String GetFilterInfoText() {
		return "Gerichte filtern";
	}
	
	public GerichteVerwaltenPropPage()
	{
		m_eingabeControl.AddWidget( this.fm_GerichtTypCombo );
		m_eingabeControl.AddWidget( this.fm_EigeneCombo );
		m_eingabeControl.AddWidget( this.fm_NameEdit );
		m_eingabeControl.AddWidget( this.fm_GerichteView );
		
		m_gerichttypCombo.AppendFlag(FLAG_ALLE, TEXT_ALLE);
		// FLAG_ALLE is appended before the court types, so it is the first entry.
		RechtswegInfo.FillGerichtstypCombo(m_gerichttypCombo);
		
		m_eigeneCombo.AppendFlag(FLAG_ALLE, TEXT_ALLE);
		m_eigeneCombo.AppendFlag(FLAG_SYSTEM, TEXT_SYSTEM);
		m_eigeneCombo.AppendFlag(FLAG_USER, TEXT_EIGENE);
		
		// Double-click sends the same message code 12628 as the edit button, but the list is not
		// reloaded afterwards, because the lambda ignores the result.
		m_gerichtViewControl.SetDoubleClickAction( (IObjectInfo info) -> info.SetLocalMessage(12628) );
		m_gerichtViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 21300, 60));
		m_gerichtViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 21304, 20));
		m_gerichtViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", 5631, 20));
		
		m_gerichtViewControl.AddSelectOnButton(m_bearbeitenButton.GetComponent());
		m_gerichtViewControl.AddSelectOnButton(m_loeschenButton.GetComponent());
		
		m_gerichttypCombo.ConnectActivated(this, "OnGerichttypChanged()");
		m_eigeneCombo.ConnectActivated(this, "OnEigeneChanged()");
		
		m_neuButton.ConnectClicked(this, "OnNeuClicked()");
		m_bearbeitenButton.ConnectClicked(this, "OnBearbeitenClicked()");
		m_loeschenButton.ConnectClicked(this, "OnLoeschenClicked()");
		
		// The name edit is hidden below, yet its text edits still trigger a reload that uses the
		// current m_filter.
		m_nameEdit.ConnectTextEdited(this, "OnGerichteFiltern()");
		
		m_exportButton.ConnectClicked(this, "OnExportClicked()");
		m_importButton.ConnectClicked(this,"OnImportClicked()");
		
		m_gerichtViewControl.ConnectDataChanged(this, "OnDataChanged()");
		
		m_nameEdit.SetVisible(false);
		
		m_hilfe.SetHilfeParam("Hilfe zu Gerichte verwalten", "Hilfestellung zum Bearbeiten, Löschen und Anlagen von neuen Gerichten.", "System.Gericht.Verwalten", m_hilfeButton);
	}
	
	public void OnGerichttypChanged()
	{
		OnGerichteFiltern();
	}
	
	public void OnEigeneChanged()
	{
		OnGerichteFiltern();
	}

	public void OnNeuClicked()
	{
		boolean neu = false;
		try
		{
			// GerichtNeu reports whether a court was created, and only then is the list reloaded.
			// A ZenlatroObjectException is shown in an error dialog and leaves the list unchanged.
			neu = GerichtVerwaltung.GerichtNeu();
			if(neu)
			{
				OnGerichteFiltern();
			}
		}
		catch(ZenlatroObjectException e)
		{
			SwingMessageDialog.Error(e);
		}
	}

	public void OnBearbeitenClicked()
	{
		IObjectInfo gerichtInfo = m_gerichtViewControl.GetSelectedLazyObject();
		if(gerichtInfo != null)
		{
			// The selected object handles message 12628 itself, and a true result reloads the
			// list. With no selection nothing happens.
			if(gerichtInfo.SetLocalMessage(12628))
			{	
				OnGerichteFiltern();
			}
		}
	}
	
	public void OnLoeschenClicked()
	{
		IObjectInfo gerichtInfo = m_gerichtViewControl.GetSelectedLazyObject();
		if(gerichtInfo != null)
		{
			// Same pattern as editing, with message code 12625.
			if(gerichtInfo.SetLocalMessage(12625))
			{	
				OnGerichteFiltern();
			}
		}
	}
	
	public void OnExportClicked()
	{
		GerichtExportDialog exportDialog = new GerichtExportDialog();
		// Exports the objects currently loaded in the table, so the active filters decide which
		// courts are exported.
		exportDialog.SetGerichte(m_gerichtViewControl.GetLazyObjectSet());
		exportDialog.Exec();
	}
	
	public void OnImportClicked()
	{
		GerichtImportDialog gerichtDialog = new GerichtImportDialog();
		// After an import, OnImportDone reloads the list with the current filters.
		gerichtDialog.ConnectImport(this, "OnImportDone()");
		gerichtDialog.Exec();
	}
	
	public void OnImportDone()
	{
		this.OnGerichttypChanged();
	}
	
	public void OnGerichteFiltern()
	{
		
		// A new query object each time, so only the criteria set below apply. For example, type
		// "Alle...", origin "Eigene" and filter "  Amts " give a query with name "Amts", the
		// user-court restriction and no type restriction.
		GerichtQueryInfo gericht_query_info = new GerichtQueryInfo();
		
		if(m_gerichttypCombo.GetCurrentFlag() != FLAG_ALLE)
		{
			// The selected combo flag is passed as the court type, narrowed to int.
			gericht_query_info.SetGerichtTyp((int) m_gerichttypCombo.GetCurrentFlag());
		}
		
		String name = m_filter.trim();
		
		if(!name.isEmpty())
		{
			gericht_query_info.SetName(name);
		}
		
		// "Alle..." in the origin combo sets neither restriction, so system and user courts both
		// match.
		if(m_eigeneCombo.GetCurrentFlag() == FLAG_USER)
		{
			gericht_query_info.SetGerichteUser();
		}
		else if(m_eigeneCombo.GetCurrentFlag() == FLAG_SYSTEM)
		{
			gericht_query_info.SetGerichteSystem();
		}
		
		// The query runs as a pool task rather than on the calling thread. The callback replaces
		// the table contents with the result list through SetAndPrefetchObjectList.
		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this, gericht_query_info, (List<IObjectInfo> list) -> m_gerichtViewControl.SetAndPrefetchObjectList(list) );
		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}
	
	public void OnDataChanged()
	{
		// After new data arrives, the first row is selected unless a row is already selected.
		if(!m_gerichtViewControl.IsSelectedObject())
		{
			m_gerichtViewControl.SelectFirstObject();
		}
	}
	
	@Override
	public boolean Init(IObjectInfo paraminfo) 
	{
	  // ohne Systemrechte erhält der Bearbeiter einen Hinweis und die Seite wird nicht initialisiert
	  if( !SystemVerwaltung.IsSystemRechte() )
	  {
		  SwingMessageDialog.Do(SystemVerwaltung.me_bearbeiter_keine_systemrechte());
		  return false;
	  }
		
	  // The filter is cleared on every Init so an earlier filter text does not narrow the first
	  // load; OnGerichttypChanged just runs the query.
	  m_filter = "";
	  this.OnGerichttypChanged();
	  
	  return true;
	}
	
	@Override
	public void Exit() 
	{
	}
	
	@Override
	public String GetFrameTitel() {
		
		return "Gerichte verwalten und bearbeiten";
	}
}
