/*
 * A search dialog over archived case files, whose results can be taken back out of the archive.
 * Edits to the file-number, "in Sachen" or "wegen" fields, the phonetic checkbox, the Aktenkreis
 * selector and the column sort all funnel through OnWegenChange. That method picks one of two
 * query builders, and each one fills an AkteQueryInfo and hands it to the thread pool.
 * RunQueryInBackground sends the query over the network and pushes the resulting UID list back
 * onto the Swing thread into the lazy table. The table's data-changed signal then drives
 * OnDataChanged, which sets the empty-table text, the input colours and a default selection. The
 * m_nosignal flag and the two reused buffer lists are state shared across these handlers.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.control.AktenkreisControl;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.AbgelegteAkteLazyTableControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingBasic;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.dto.AkteDTO;

//**********************************************************************************************************
public class ArchivAkteOeffnenDialog extends Ui_ArchivAkteOeffnenDialog
//**********************************************************************************************************
{

	private static final long			serialVersionUID							= 1L;

	protected static final int			FLAG_ALLE									= 24;

	/**
	 * Column indices compared with the table's current sort column, so each query is sorted on the
	 * server. Any other column index adds no sort call to the query.
	 */
	protected static final int			SPALTE_AKTENZEICHEN							= 1;
	protected static final int			SPALTE_INSACHEN								= 2;
	protected static final int			SPALTE_WEGEN								= 3;
	protected static final int			SPALTE_REFERAT								= 4;

	protected static final String TEXT_ALLE()
	{
		return "Alle ..";
	}

	/**
	 * Saves the table's column settings and stores the phonetic checkbox under the key
	 * "AKTE_PHONETIC", which OnPageActivate reads back.
	 */
	@Override
	public void OnPageDeactivate()
	{
		super.OnPageDeactivate();
		m_ergebnisView.SaveSpalteInfoParam(this);
		//----------------------------------------------------------------------
		LocalConfig.SetBoolean("AKTE_PHONETIC", m_phonetisch_check.IsChecked());
	}

	/**
	 * Restores the phonetic checkbox from the value OnPageDeactivate stored. When the dialog is
	 * first activated, the result depends on what LocalConfig.IsBoolean returns for a key that was
	 * never set.
	 */
	@Override
	public void OnPageActivate()
	{
		super.OnPageActivate();
		//----------------------------------------------------------------------
		m_phonetisch_check.SetChecked(LocalConfig.IsBoolean("AKTE_PHONETIC"));
	}

	protected static final String TEXT_TOOLTIP_AUSWAEHLEN()
	{
		return "<p>Die ausgewählte Akte wird übernommen</p>";
	}

	protected static final String TEXT_AUSWAEHLEN()
	{
		return "Auswählen";
	}

	protected static final String TEXT_KEINE_UEBEREINSTIMMUNG()
	{
		return "Keine passenden Akten gefunden";
	}

	protected static final String TEXT_TOOLTIP()
	{
		return "<html>Anzeige der gefunden Akten <hr /><p style=\"font-size:0.95em;color:#f0f0f0\"><b>Doppelklick</b>: Öffnet eine Akte<br /><b>rechte Maustaste</b>: Öffnet ein Kontextmenü</p></html>";
	}

	/**
	 * Builds a two-button hint message with an extra size of 40, whose buttons are labelled "Akte
	 * anlegen" and "Abbruch".
	 */
	protected static MessageInfo me_erste_akte()
	{
		MessageInfo me_info = new MessageInfo(
				"Akten öffnen",
				"<p>In der Datenbank wurde noch keine Akte angelegt. Vor der Auswahl einer Akte müssen Sie eine Akte anlegen.</p><p style=\"margin-top:6px;margin-bottom:6px;\">Wählen Sie hierzu den Menüeintrag <b><font color=#303090 >Akte -> Neue Akte</font></b> oder klicken Sie auf <b><font color=#303090 >Akte anlegen</font></b>.</p>",
				"Akte anlegen",
				"Abbruch",
				Modus.Hinweis,
				"Es startet ein Assistent zum Anlegen einer neuen Akte.",
				"Es passiert nichts." );
		me_info.SetExtraSize( 40 );
		return me_info;
	}

	/**
	 * Builds a one-button hint message whose only choice is "Abbruch".
	 */
	protected static MessageInfo me_rule_akte_lesen()
	{
		return new MessageInfo(
				"Akte öffnen",
				"Sie haben leider keine Berechtigung, Akten zu öffnen oder deren Daten zu lesen. Bitte wenden Sie sich ggf. an den Systemverwalter.",
				"Abbruch",
				Modus.Hinweis,
				"Der Vorgang wird abgebrochen, es können keine Akten geöffnet werden." );
	}

	/**
	 * Re-entry guard: it is true only while one search field clears the other. If that SetText
	 * fires a text-edited signal, the handlers return at once instead of starting a second query.
	 */
	protected boolean							m_nosignal									= false;

	/**
	 * Result table over the view's component; its sort column and direction are read back by both
	 * query builders.
	 */
	AbgelegteAkteLazyTableControl							m_ergebnisView								= new AbgelegteAkteLazyTableControl( fm_ErgebnisView );
	TextEditControl								m_aktenzeichen								= new TextEditControl( fm_Aktenzeichen, 100, 600 );
	CheckBoxControl								m_phonetisch_check							= new CheckBoxControl( fm_PhonetischCheck );

	TextEditControl								m_inSachen									= new TextEditControl( fm_InSachen );
	AktenkreisControl							m_aktenkreisControl							= new AktenkreisControl( fm_AktenkreisStack, fm_SingleAktenkreisLabel, fm_MultiAktenkreisCombo );

	TextEditControl								m_wegenEdit									= new TextEditControl( fm_WegenEdit );
	ButtonControl								m_abbruch									= new ButtonControl( fm_Abbruch );
	ButtonControl								m_zurueck									= new ButtonControl( fm_ZurueckButton );

	LabelControl								m_aktenkreis_label							= new LabelControl( fm_AktenkreisLabel );

	/**
	 * Year taken from the current file number (argument 0) once, at construction.
	 * GetAktenzeichenList passes it to every file-number parse, so it stays fixed for the dialog's
	 * lifetime.
	 */
	protected long								m_aktuellesAktenzeichenJahr					= KanzleiDaten.GetAktenzeichenJahr( KanzleiDaten.GetAktuellesAktenzeichen( 0 ) );
	//------------------------------------------------------------------------------
	private boolean								m_show_all_aktenkreise						= false;

	//------------------------------------------------------------------------------
	private final boolean						m_sort_historisch_statt_aktenzeichen		= LocalConfig.IsKey( "SORT_HISTORISCH_STATT_AKTENZEICHEN" );
	/**
	 * Buffers reused by GetAktenzeichenList and GetAnwenderAktenzeichenList. Each call clears and
	 * refills the same instance and returns it, so a caller must finish with the list before
	 * calling again.
	 */
	private final List<Long>					m_buffer_zenlatro_aktenzeichen_list			= new LinkedList<Long>();
	private final List<String>					m_buffer_anwender_aktenzeichen_list			= new LinkedList<String>();

	/**
	 * Only OnInSachenFiltern reads this flag: while it is false, that query is restricted with
	 * SetNurAkten. OnAktenzeichenFiltern applies SetNurAkten unconditionally.
	 */
	private boolean								m_opt_suche_mit_ordnern						= false;

	/**
	 * All wiring happens in InitPage, so the controls are connected as soon as the object exists.
	 */
	public ArchivAkteOeffnenDialog()
	{
		InitPage();
	}

	/**
	 * Returns an empty string, while InitPage sets the visible frame title separately through
	 * SetFrameTitel.
	 */
	@Override
	public String GetTitel()
	{
		return "";
	}

	/**
	 * Connects every input to its handler, configures the table and the Aktenkreis selector, and
	 * restores the saved column layout and last Aktenkreis. It ends by calling
	 * CheckPhonetischeSuche so the info text matches the checkbox's initial state. No query is
	 * started here; OnPageFirstActivate does that.
	 */
	public void InitPage()
	{
		SetFrameTitel( "Akten aus dem Aktenarchiv" );
		SetToolbarHeight( 30 );
		//------------------------------------------------------------------------------
		m_aktenzeichen.ConnectTextEdited( this, "OnAktenzeichenChange()" );
		m_inSachen.ConnectTextEdited( this, "OnInSachenChange()" );
		m_zurueck.ConnectClicked( this, "OnZurueckholen()" );
		m_wegenEdit.ConnectTextEdited( this, "OnWegenChange()" );
		// The checkbox has two connections: one re-runs the current search, and the other (next
		// line) updates the hint under the "in Sachen" field.
		m_phonetisch_check.ConnectChecked( this, "OnFilterChanged" );
		m_phonetisch_check.ConnectChecked( this, "CheckPhonetischeSuche()" );
		m_abbruch.ConnectClicked( this, "Reject()" );
		//------------------------------------------------------------------------------
		m_aktenzeichen.SetDelay( 400, 500 );
		m_inSachen.SetDelay( 400, 500 );
		//------------------------------------------------------------------------------
		m_zurueck.SetEnabled( false );
		//------------------------------------------------------------------------------
		String hinweis_auf_sort_historisch = "";
		if (m_sort_historisch_statt_aktenzeichen)
			hinweis_auf_sort_historisch = " (x)";

		//------------------------------------------------------------------------------
		// Liste mit sortieren versehen
		m_ergebnisView.SetSortable( true );
		m_ergebnisView.SetItemHeight( 40 );
		//------------------------------------------------------------------------------
		// Drag&Drop
		m_ergebnisView.SetDragDrop( true, false );
		//------------------------------------------------------------------------------
		m_ergebnisView.SetNoDoubleClickAction();
		//------------------------------------------------------------------------------
		// Icon
		m_ergebnisView.SetIconFlag( 0, 15702 );
		m_ergebnisView.SetLeerText( "Bitte warten ..." );
		// The restore button starts disabled (see above) and is registered with the table through
		// AddSelectOnButton.
		m_ergebnisView.AddSelectOnButton( new JComponent[] { m_zurueck.GetComponent() } );
		m_ergebnisView.SetTooltip( TEXT_TOOLTIP() );
		//------------------------------------------------------------------------------
		// Menü für die Liste
		m_ergebnisView.ConnectRightButton( this, "OnAkteMenu()", JComponent.class );
		//------------------------------------------------------------------------------
		// gespeicherte Spalteneinstellungen laden
		m_ergebnisView.LoadSpalteInfoParam( this );
		//------------------------------------------------------------------------------
		// Aktenkreis nachladen (ggf. nur jeweiligen Kreis anzeigen)
		m_aktenkreisControl.SetAktenkreisList( KanzleiDaten.GetAktenkreisList(), false );
		// Changing the Aktenkreis stores the new number and re-runs the search through
		// OnAktenzeichenNummerChanged's call to OnFilterChanged.
		m_aktenkreisControl.ConnectAktenkreisChanged( this, "OnAktenkreisNummerChanged()" );
		// zuletzt gewählten Aktenkreis wählen
		m_aktenkreisControl.SetCurrentAktenkreisNummer( LocalConfig.GetLastAktenkreisNummer() );
		// With fewer than two Aktenkreise the selector and its label are hidden. Both query
		// builders then skip the Aktenkreis filter, because they require a count above one.
		if (m_aktenkreisControl.GetAnzahlAktenkreise() < 2)
		{
			m_aktenkreisControl.SetVisible( false );
			m_aktenkreis_label.SetVisible( false );
		}
		//------------------------------------------------------------------------------
		// Daten passen nicht zur Ansicht?
		m_ergebnisView.ConnectDataChanged( this, "OnDataChanged()" );
		// A click on a column header re-queries the server instead of sorting the loaded rows; see
		// OnSortOrderChanged.
		m_ergebnisView.ConnectSortOrderChanged( this, "OnSortOrderChanged()" );
		//------------------------------------------------------------------------------
		// Eigentlicher Fokus nach dem Öffnen
		m_aktenzeichen.SetFirstFocus( this );
		//----------------------------------------------------------------------
		// Infotext der Suche aktualisieren
		CheckPhonetischeSuche();
	}

	/**
	 * Turns off the Aktenkreis filter in both query builders and hides the selector. It starts no
	 * query itself, so the next filter change picks up the setting.
	 */
	public void ShowAllAktenkreise()
	{
		m_show_all_aktenkreise = true;
		m_aktenkreisControl.SetVisible( false );
		m_aktenkreis_label.SetVisible( false );
	}

	/**
	 * Persists the chosen Aktenkreis as the last one used, so InitPage preselects it next time.
	 */
	public void OnAktenkreisNummerChanged()
	{
		LocalConfig.SetLastAktenkreis( m_aktenkreisControl.GetAktenkreisNummer() );

		// Wenn die Nummer gewechselt wird, dann müssen wir alles neu einsortieren
		OnFilterChanged();
	}

	/**
	 * File number and "in Sachen" are mutually exclusive. For example, typing "12" while "in
	 * Sachen" holds "Meier" empties "Meier" under the guard, then runs a file-number search.
	 */
	public void OnAktenzeichenChange()
	{
		// Broadcast?
		if (m_nosignal)
			return;
		// The flag is set before SetText and reset after it, so any edit signal raised by clearing
		// the other field returns early.
		m_nosignal = true;
		// das jeweils andere Feld leeren, ohne erneut zu filtern
		if (!m_inSachen.GetText().isEmpty())
			m_inSachen.SetText( "" );
		m_nosignal = false;
		//------------------------------------------------------------------------------
		OnAktenzeichenFiltern();
	}

	/**
	 * Mirror of OnAktenzeichenChange: it clears the file-number field under the guard, then runs
	 * the text search.
	 */
	public void OnInSachenChange()
	{
		// Broadcast?
		if (m_nosignal)
			return;
		// The same guard sequence as in OnAktenzeichenChange, applied to the file-number field.
		m_nosignal = true;
		// das jeweils andere Feld leeren, ohne erneut zu filtern
		if (!m_aktenzeichen.GetText().isEmpty())
			m_aktenzeichen.SetText( "" );
		m_nosignal = false;
		//------------------------------------------------------------------------------
		OnInSachenFiltern();
	}

	//----------------------------------------------------------------------
	public void OnWegenChange()
	{
		// Broadcast?
		if (m_nosignal)
			return;
		// Aktenzeichen-Suche, wenn kein "in Sachen" eingegeben wurde
		boolean aktenzeichen_suche = m_inSachen.GetText().isEmpty();
		// Shows the waiting text before querying. If the "in Sachen" field is empty, the
		// file-number search runs, even when the file-number field is empty too.
		m_ergebnisView.SetLeerText( "Bitte warten ..." );
		if (aktenzeichen_suche)
			OnAktenzeichenFiltern();
		else
			OnInSachenFiltern();
	}

	/**
	 * Builds a query for the typed file numbers, plus the optional "wegen" text and Aktenkreis. A
	 * sort direction of 1 counts as ascending; any other value as descending.
	 */
	public void OnAktenzeichenFiltern()
	{
		boolean is_aufsteigend = (m_ergebnisView.GetCurrentSortDirection() == 1);
		AkteQueryInfo akte_query_info = new AkteQueryInfo();
		akte_query_info.SetNurAkten(); // auf keinen Fall Mappen hier anzeigen
		//----------------------------------
		int max_result = AnsichtConfig.GetAnsichtConfig().GetAkteQueryMaxResult();
		// A configured maximum of 0 or below leaves the result size unlimited.
		if (max_result > 0)
			akte_query_info.SetMaxResult( max_result ); // wir wählen nur max_result Stk. aus
		//------------------------------------------------------------------------------
		// Nach Aktenkreis filtern, außer ...
		if (m_aktenkreisControl.GetAnzahlAktenkreise() > 1 && !m_show_all_aktenkreise)
			akte_query_info.SetAktenkreisNummer( m_aktenkreisControl.GetAktenkreisNummer() );
		//------------------------------------------------------------------------------

		//------------------------------------------------------------------------------
		// Anwender-Aktenzeichen Suche ...
		if (!KanzleiDaten.IsAnwenderAktenzeichen( m_aktenkreisControl.GetAktenkreisNummer() ))
		{
			// Numeric file numbers: one entry sets a start number, several set a list, and none
			// sets start number 0L. For example, "5, 7" yields two parsed values and uses the list
			// form.
			List<Long> zenlatro_aktenzeichen_list = GetAktenzeichenList();
			if (zenlatro_aktenzeichen_list.size() == 1)
				akte_query_info.SetVonAktenzeichen( zenlatro_aktenzeichen_list.get( 0 ).longValue() );
			else if (zenlatro_aktenzeichen_list.size() > 1)
				akte_query_info.SetZenlatroAktenzeichenList( zenlatro_aktenzeichen_list );
			else
				akte_query_info.SetVonAktenzeichen( 0L ); // kein Aktenzeichen eingegeben
		}
		else
		{
			// Free-text file numbers for Aktenkreise that use them: one string, a list of strings,
			// or SetAnwenderAktenzeichen(true) when the field is empty.
			List<String> anwender_aktenzeichen_list = GetAnwenderAktenzeichenList();
			if (anwender_aktenzeichen_list.size() == 1)
				akte_query_info.SetAnwenderAktenzeichen( anwender_aktenzeichen_list.get( 0 ) );
			else if (anwender_aktenzeichen_list.size() > 1)
				akte_query_info.SetAnwenderAktenzeichenList( anwender_aktenzeichen_list );
			else
				akte_query_info.SetAnwenderAktenzeichen( true );
		}

		//----------------------------------------------------------------------
		if (!m_wegenEdit.GetText().trim().isEmpty())
			akte_query_info.SetWegen( m_wegenEdit.GetText().trim() );
		//----------------------------------------------------------------------
		// nach dem Ergebnis sortieren
		if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_AKTENZEICHEN)
		{
			// Only this builder honours the historic-sort setting, sorting column 1 by creation
			// date instead. OnInSachenFiltern always sorts column 1 by file number.
			if (m_sort_historisch_statt_aktenzeichen)
				akte_query_info.SortAnlagedatum( is_aufsteigend );
			else
				akte_query_info.SortAktenzeichen( is_aufsteigend );
		}
		else if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_WEGEN)
			akte_query_info.SortWegen( is_aufsteigend );
		else if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_INSACHEN)
			akte_query_info.SortInSachen( is_aufsteigend );
		else if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_REFERAT)
			akte_query_info.SortReferat( is_aufsteigend );
		//------------------------------------------------------------------------------
		ZenlatroThreadPoolHelper.AddTask( () -> RunQueryInBackground( akte_query_info ) );
	}

	/**
	 * Runs on a pool thread and posts the result to the Swing thread through SwingBasic.Run. Any
	 * exception replaces the table contents with an empty list, so the waiting text gives way to
	 * the empty-result text.
	 */
	private void RunQueryInBackground(AkteQueryInfo query)
	{
		try
		{
			// The query is passed as a one-element IQueryInfo array. Each call builds a fresh
			// AkteQueryInfo, so no query object is shared between tasks.
			List<ZenlatroUID> uid_list = Network.GetClientManager().GetAADbQuery( new IQueryInfo[] { query } );
			SwingBasic.Run( () -> m_ergebnisView.SetAndPrefetchObjectList( uid_list ) );
		}
		catch (Exception e)
		{
			SwingBasic.Run( () -> m_ergebnisView.SetAndPrefetchObjectList( new LinkedList<ZenlatroUID>() ) );
		}
	}

	/**
	 * Colours the file-number field red when exactly one number was entered and the first result
	 * row does not carry it. It uses the numeric parse even for Aktenkreise with free-text file
	 * numbers.
	 */
	private void CheckAktenzeichenEditFarbe()
	{
		List<Long> aktenzeichen_list = GetAktenzeichenList();

		// wenn nicht genau 1 Aktenzeichen eingegeben wurde -> egal
		if (aktenzeichen_list.size() != 1)
		{
			// Zero or several entries give no match to check, so the field stays black.
			m_eingabeControl.SetColor( m_aktenzeichen.GetComponent(), Color.black );
			return;
		}

		// die eingegebene Aktennummer
		Long aktenzeichen = aktenzeichen_list.get( 0 );

		//------------------------------------------------------------------------------
		// die gefundene Aktennummer (kann null sein)
		IObjectInfo akteinfo = m_ergebnisView.GetFirstLazyObject();

		// Default, wenn nichts gefunden: rot
		if (akteinfo == null)
			m_eingabeControl.SetColor( m_aktenzeichen.GetComponent(), Color.red );
		else
		{
			// wenn das gefundene dem eingegeben Aktenzeichen entspricht -> egal
			if (akteinfo.GetDatenLong( 9626 ) == aktenzeichen.longValue())
				m_eingabeControl.SetColor( m_aktenzeichen.GetComponent(), Color.black );
			// das gefunde ist aber nicht das eingegebene Aktenzeichen
			else
				m_eingabeControl.SetColor( m_aktenzeichen.GetComponent(), Color.red );
		}
	}

	//**********************************************************************************************************
	public void OnInSachenFiltern()
	//**********************************************************************************************************
	{
		// Builds the free-text query from the "in Sachen" field, with the phonetic flag taken from
		// the checkbox, plus the optional Aktenkreis and "wegen" filters.
		AkteQueryInfo akte_query_info = new AkteQueryInfo();
		if (!m_opt_suche_mit_ordnern)
			akte_query_info.SetNurAkten(); // auf keinen Fall Mappen hier anzeigen

		//----------------------------------------------------------------------
		// eigene max Grenze -> oder komplette Suche
		//----------------------------------------------------------------------
		int max_result = AnsichtConfig.GetAnsichtConfig().GetAkteQueryMaxResult();
		// As in the file-number search, a maximum of 0 or below means no limit.
		if (max_result > 0)
			akte_query_info.SetMaxResult( max_result ); // wir wählen nur eine bestimmte Anzahl von Elementen aus

		//----------------------------------------------------------------------
		// Wir durchsuchen immer alle Daten
		akte_query_info.SetInSachenMultiText( true );
		//----------------------------------------------------------------------
		// Text in den Akteninformationen suchen
		akte_query_info.SetInSachen( m_inSachen.GetText().trim(), m_phonetisch_check.IsChecked() );

		//----------------------------------------------------------------------
		if (m_aktenkreisControl.GetAnzahlAktenkreise() > 1 && !m_show_all_aktenkreise)
			akte_query_info.SetAktenkreisNummer( m_aktenkreisControl.GetAktenkreisNummer() );
		//----------------------------------------------------------------------
		if (!m_wegenEdit.GetText().trim().isEmpty())
			akte_query_info.SetWegen( m_wegenEdit.GetText().trim() );
		//----------------------------------------------------------------------
		// nach dem Ergebnis sortieren
		boolean is_aufsteigend = (m_ergebnisView.GetCurrentSortDirection() == 1);
		// Column 1 sorts by file number here whatever the historic-sort setting says.
		if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_AKTENZEICHEN)
			akte_query_info.SortAktenzeichen( is_aufsteigend );
		else if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_WEGEN)
			akte_query_info.SortWegen( is_aufsteigend );
		else if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_INSACHEN)
			akte_query_info.SortInSachen( is_aufsteigend );
		else if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_REFERAT)
			akte_query_info.SortReferat( is_aufsteigend );
		//------------------------------------------------------------------------------
		ZenlatroThreadPoolHelper.AddTask( () -> RunQueryInBackground( akte_query_info ) );
	}

	/**
	 * Red means the last text search returned no rows; any row turns the field black.
	 */
	private void CheckInSachenEditFarbe()
	{
		// rot, wenn nichts gefunden wurde
		if (!m_ergebnisView.IsEmpty())
			m_eingabeControl.SetColor( m_inSachen.GetComponent(), Color.black );
		else
			m_eingabeControl.SetColor( m_inSachen.GetComponent(), Color.red );
	}

	//**********************************************************************************************************
	public void CheckPhonetischeSuche()
	//**********************************************************************************************************
	{
		// Switches the hint below the "in Sachen" field according to the checkbox state.
		if (m_phonetisch_check.IsChecked())
			m_inSachen.SetInfoText( "nur ein Suchbegriff möglich" );
		else
			m_inSachen.SetInfoText( "mehrere Suchbegriffe möglich" );
	}

	//**********************************************************************************************************
	public void OnSortOrderChanged()
	//**********************************************************************************************************
	{
		// wenn wir auf irgendeine Spalte klicken, ändert sich lediglich die Sortierung
		// damit aber die Liste wirklich neu einsortiert wird, müssen wir neue Akten anfragen (statt der üblichen Sortierung der Liste hier)
		// das erledigt die folgende Methode
		OnFilterChanged();
	}

	//**********************************************************************************************************
	public void OnDataChanged()
	//**********************************************************************************************************
	{
		// Texte, wenn nichts gefunden wurde
		if (m_wegenEdit.IsEmpty() && m_inSachen.IsEmpty() && m_aktenzeichen.IsEmpty())
			m_ergebnisView.SetLeerText( "Keine Akten im Aktenarchiv" );
		else
			m_ergebnisView.SetLeerText( "Keine passenden archivierten Akten" );

		// Farben auf schwarz
		m_aktenzeichen.SetColor( Color.black );
		// Both fields are reset to black first, so a red left on a field that has since been
		// cleared disappears. Only the field that holds text is then rechecked, with the file
		// number taking precedence.
		m_inSachen.SetColor( Color.black );

		// eine Suche wurde aktiviert -> Eingabezeile prüfen, ob exakt 1 Eintrag ...
		if (!m_aktenzeichen.GetText().isEmpty())
			CheckAktenzeichenEditFarbe();
		else if (!m_inSachen.GetText().isEmpty())
			CheckInSachenEditFarbe();
		//----------------------------------
		if (!m_ergebnisView.IsSelectedObject())
			m_ergebnisView.SelectFirstObject();
		//----------------------------------
	}

	//**********************************************************************************************************
	public void OnZurueckholenAndClose()
	//**********************************************************************************************************
	{
		// Closes the dialog only when a row was selected. Accept runs once, after a 500 ms
		// one-shot timer.
		if (OnZurueckholen())
			new TimerControl( 500, 1 ).Start( () -> Accept() );
	}
	
	//**********************************************************************************************************
	public boolean OnZurueckholen()
	//**********************************************************************************************************
	{
		// Takes the selected row out of the table before calling AktenVerwaltung with its UID and
		// true. It returns true whenever a row was selected, whatever that call does, and false if
		// nothing was selected.
		AkteDTO dto = m_ergebnisView.GetSelectedAkteDTO();
		
		if ( dto != null )
		{
			m_ergebnisView.RemoveObject( dto.m_zenlatro_uid );
			AktenVerwaltung.ArchivAkteZurueckholenNachfrage( dto.m_zenlatro_uid , true );
			return true;	
		}
		
		return false;
	}

	//**********************************************************************************************************
	public void OnAkteMenu(JComponent sender)
	//**********************************************************************************************************
	{
		// Shows a single-item menu, and only if a row is selected. The file number in the label is
		// limited to 25 characters by TextBegrenzen, and the item calls OnZurueckholen.
		PopmenuControl popmenu = new PopmenuControl();
		//----------------------------------
		AkteDTO akteDTO = m_ergebnisView.GetSelectedAkteDTO();
		//----------------------------------
		if (akteDTO != null)
		{
			String akte = StringHelper.TextBegrenzen( akteDTO.m_anwender_aktenzeichen, 25 );
			popmenu.AddMenuItem( "'" + akte + "' zurückholen", this, "OnZurueckholen()" );
			popmenu.ShowPopup( m_ergebnisView.GetComponent() );
			popmenu = null;
		}
	}

	/**
	 * Every filter change goes through OnWegenChange, so it shares the m_nosignal guard and the
	 * choice between the two searches.
	 */
	public void OnFilterChanged()
	{
		OnWegenChange();
	}

	//**********************************************************************************************************
	protected List<String> GetAnwenderAktenzeichenList()
	//**********************************************************************************************************
	{
		// Buffer leeren
		m_buffer_anwender_aktenzeichen_list.clear();
		// evtl. Leerzeichen entfernen
		String aktenzeichen_text = m_aktenzeichen.GetText().trim();

		// wenn etwas eingegeben wurde ...
		if (!aktenzeichen_text.isEmpty())
		{
			// ... mehrere Aktenzeichen ...
			if (aktenzeichen_text.contains( "," ))
			{
				// String.split drops trailing empty pieces, and blank pieces are skipped. For
				// example, "A-1, ,B-2," gives "A-1" and "B-2", each trimmed.
				String[] aktenzeichen_split = aktenzeichen_text.split( "," );
				// ... durchlaufen ...
				for (int i = 0; i < aktenzeichen_split.length; i++)
				{
					String aktenzeichen = aktenzeichen_split[i];
					// ... und hinzufügen
					if (aktenzeichen != null)
						if (!aktenzeichen.trim().isEmpty())
							m_buffer_anwender_aktenzeichen_list.add( aktenzeichen.trim() );
				}
			}
			// ... ein Aktenzeichen
			else
				m_buffer_anwender_aktenzeichen_list.add( aktenzeichen_text.trim() );
		}

		// und zurückgeben
		return m_buffer_anwender_aktenzeichen_list;
	}

	//**********************************************************************************************************
	protected List<Long> GetAktenzeichenList()
	//**********************************************************************************************************
	{
		// Buffer leeren
		m_buffer_zenlatro_aktenzeichen_list.clear();
		// evtl. Leerzeichen entfernen
		String aktenzeichen_text = m_aktenzeichen.GetText().trim();

		// wenn etwas eingegeben wurde ...
		if (!aktenzeichen_text.isEmpty())
		{
			// ... mehrere Aktenzeichen ...
			if (aktenzeichen_text.contains( "," ))
			{
				// The blank check trims each piece, but the untrimmed piece is passed to
				// GetAktenzeichenFromText together with the fixed year. The single-entry path
				// below passes text that is already trimmed.
				String[] aktenzeichen_split = aktenzeichen_text.split( "," );
				// ... durchlaufen ...
				for (int i = 0; i < aktenzeichen_split.length; i++)
				{
					String aktenzeichen = aktenzeichen_split[i];
					// ... und hinzufügen
					if (aktenzeichen != null)
						if (!aktenzeichen.trim().isEmpty())
							m_buffer_zenlatro_aktenzeichen_list.add( StringHelper.GetAktenzeichenFromText( aktenzeichen, m_aktuellesAktenzeichenJahr ) );
				}
			}
			// ... ein Aktenzeichen
			else
				m_buffer_zenlatro_aktenzeichen_list.add( StringHelper.GetAktenzeichenFromText( aktenzeichen_text, m_aktuellesAktenzeichenJahr ) );
		}

		// und zurückgeben
		return m_buffer_zenlatro_aktenzeichen_list;
	}

	//----------------------------------------------------------------------
	public void OnPageFirstActivate()
	{
		// Runs the first search 300 ms after the first activation. With empty fields it takes the
		// "nothing entered" branch of the file-number search.
		new TimerControl(300, 1).Start( () -> OnAktenzeichenFiltern() );
	}
}
