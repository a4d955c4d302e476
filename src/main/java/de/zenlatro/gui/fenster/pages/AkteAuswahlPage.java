/*
 * Lets the user pick one case file from a lazily loaded table. The table is filtered by typed case
 * numbers, by "in matters of" text, and by a checkbox for filed-away entries. Edit and checkbox
 * signals reach a filter method that builds an AkteQueryInfo and queues it on a thread pool, and
 * the callback hands the result list to the table. OnDataChanged, connected to the table, then
 * marks fields with empty results red and preselects a row. Two filter modes exist, chosen by the
 * AKTENSUCHE_OLDSTYLE config key, and m_nosignal stops handlers from re-entering while one clears
 * the other field.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class AkteAuswahlPage extends Ui_AkteAuswahlPage
{
	/**
	 * Filled from the table selection by GetNextInfo and OnFertigstellen, and null until one of
	 * them runs.
	 */
	protected IObjectInfo m_akte_auswahlinfo=null;
	
	/**
	 * Re-entry guard, set while a handler changes the other edit field itself, so the text-edited
	 * signal that change fires returns early instead of starting a second query.
	 */
	protected boolean m_nosignal = false;
	protected CheckBoxControl m_abgelegteCheck = new CheckBoxControl(fm_AbgelegteCheck);
	protected LazyTableControl m_akteViewControl = new LazyTableControl(fm_AuswahlView);
	protected TextEditControl m_aktenzeichenEdit = new TextEditControl(fm_AktenzeichenEdit,300,300);
	protected TextEditControl m_insachenEdit = new TextEditControl(fm_InSachenEdit,300,300);
	/**
	 * Computed once at construction and passed as the year argument to every
	 * GetAktenzeichenFromText call on this page.
	 */
	private final long m_aktuellesAktenzeichenJahr = KanzleiDaten.GetAktenzeichenJahr(KanzleiDaten.GetAktuellesAktenzeichen(0));
	/**
	 * Reused buffers: each Get...List call clears and refills the same instance and returns it, so
	 * a returned list is only valid until the next call.
	 */
	private final List<Long> m_buffer_zenlatro_aktenzeichen_list = new LinkedList<Long>();
	private final List<String> m_buffer_anwender_aktenzeichen_list = new LinkedList<String>();
	
	/**
	 * Captured in OnPageDeactivate, just before the table's object set is cleared, and reset to
	 * null on activation.
	 */
	private IObjectInfo m_remembered_akteinfo = null;
	private String m_titel="Bitte wählen Sie eine Akte aus";
	private boolean m_ordner=false;
	/**
	 * Case number to select when the next query result arrives; empty means nothing is pending.
	 */
	private String m_try_select_aktenzeichen="";
	
	/**
	 * Column indices, matching the order in which the constructor adds the columns.
	 */
	protected final static int SPALTE_AKTENZEICHEN=0;
	protected final static int SPALTE_INSACHEN=1;
	protected final static int SPALTE_WEGEN=2;
	/**
	 * Last sort direction per column, restored when a filter switches back to that column;
	 * direction 1 counts as ascending, so case numbers start descending and in-matters text
	 * ascending.
	 */
	private int m_last_aktenzeichen_order = -1;
	private int m_last_insachen_order = 1;
	/**
	 * Set by a user re-sort and cleared by a case-number edit; in old-style mode it keeps the
	 * filter from forcing ascending case-number order.
	 */
	private boolean m_user_changed_sort_order;
	/**
	 * Read once, so the mode cannot change while the page exists.
	 */
	private boolean m_aktezeichen_oldstyle=LocalConfig.IsKey("AKTENSUCHE_OLDSTYLE");
		
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		m_akte_auswahlinfo = m_akteViewControl.GetSelectedLazyObject();
		
		// No selection blocks the page with the title as message, and a selection without read
		// rights blocks it with its own message.
		if(m_akte_auswahlinfo==null){
			nextinfo.AddInvalidComponent(m_akteViewControl.GetComponent(),m_titel);
		}
		else if(!m_akte_auswahlinfo.CheckRuleLesen()){
			nextinfo.AddInvalidComponent(m_akteViewControl.GetComponent(),"Keine Berechtigung für die ausgewählte Akte");
		}
	}
	
	public void OnSortOrderChanged()
	{
		// With in-matters text present, the list is requeried by that filter in the new order,
		// otherwise by the case-number filter under the m_nosignal guard.
		m_user_changed_sort_order=true;
		if(!m_insachenEdit.IsEmpty()){
			OnInSachenEdit();
		}
		else if(!m_nosignal){
			m_nosignal=true;
			OnAkteFiltern();
			m_nosignal=false;
		}
	}
	
	public AkteAuswahlPage()
	{
		m_eingabeControl.AddWidget(fm_AuswahlView);
		m_eingabeControl.AddWidget(fm_AktenzeichenEdit);
		m_eingabeControl.AddWidget(fm_InSachenEdit);
		
		// Handlers are connected by method-name strings, so renaming a handler means changing
		// these strings too.
		m_aktenzeichenEdit.ConnectTextEdited(this,"OnAktenzeichenEdit()");			
		m_insachenEdit.ConnectTextEdited(this,"OnInSachenEdit()");			
		m_abgelegteCheck.ConnectChecked(this,"OnAkteFiltern()");	

		m_akteViewControl.SetSortable(true);
		m_akteViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aktenzeichen",18400,30)).SortAlpha();
		m_akteViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung",18436,40)).SortAlpha();
		// The third column is marked unsortable; only the first two take SortAlpha.
		m_akteViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Wegen",18410,30)).NoSort();
		m_akteViewControl.SetItemHeight(40);
		m_akteViewControl.SetDragDrop(false,false); // Drag-Drop nicht erlauben
		m_akteViewControl.SetNoDoubleClickAction();
		m_akteViewControl.SetIconFlag(SPALTE_AKTENZEICHEN,15709);
		m_akteViewControl.LoadSpalteInfoParam(this);
		// Runs after the saved column parameters are loaded, so the start sort is case number
		// descending.
		m_akteViewControl.SortSpalte(SPALTE_AKTENZEICHEN,-1);
		m_akteViewControl.ConnectSelectionChanged(this,"OnPageChanged()");
		m_akteViewControl.ConnectDoubleClicked(this,"OnFertigstellen()");
		m_akteViewControl.ConnectDataChanged(this,"OnDataChanged()");
		m_akteViewControl.SetLeerText("Keine passenden Akten gefunden");
		m_akteViewControl.ConnectSortOrderChanged(this,"OnSortOrderChanged()");
	}
	
	public void OnAktenzeichenEdit()
	{
		if(m_nosignal){
			return;
		}
		m_nosignal=true;
		// In the new mode the fields are mutually exclusive: a case-number edit clears the
		// in-matters text, and m_nosignal makes the OnInSachenEdit that this fires return at once.
		if(!m_aktezeichen_oldstyle && !m_insachenEdit.IsEmpty()){
			m_insachenEdit.SetText("");
		}
		m_user_changed_sort_order=false;
		OnAkteFiltern();		
		m_nosignal=false;
	}
	
	public void OnInSachenEdit()
	{
		if(m_nosignal){
			return;
		}

		// Old-style mode combines both fields in one query, so neither field is cleared.
		if(m_aktezeichen_oldstyle){
			OnAkteFilternOldStyle();
			return;
		}
		
		// An emptied in-matters field falls back to the case-number filter.
		if(m_insachenEdit.IsEmpty()){
			OnAkteFiltern();
		}
		else{
			// Von In Sachen gefiltert
			
			// Sicherstellen dass nicht beide Felder gleichzeitig benutzt werden können
			m_nosignal=true;  

			if(!m_aktenzeichenEdit.GetText().isEmpty()){
				// Aktenzeichenfeld leeren
				m_aktenzeichenEdit.SetText("");
			}	
			
			OnInSachenFiltern();			
						
			m_nosignal=false;
		}
	}
	
	public void OnInSachenFiltern()
	{
		// Switching to the in-matters column reuses its remembered direction; if it is already
		// active, the current direction is remembered. Example: sorted descending (-1), then a
		// case-number edit moves the sort away; typing in-matters text again restores -1.
		if(m_akteViewControl.GetCurrentSortSpalte()!=SPALTE_INSACHEN){
			m_akteViewControl.Sortieren(SPALTE_INSACHEN,m_last_insachen_order);
		}
		else{
			m_last_insachen_order=m_akteViewControl.GetCurrentSortDirection();
		}
		boolean is_aufsteigend = m_last_insachen_order==1;
		String insachen = m_insachenEdit.GetText().trim();		
		
		AkteQueryInfo akte_query_info = new AkteQueryInfo();
		akte_query_info.SetNurAkten();
		akte_query_info.SetInSachenMultiText(true);
		akte_query_info.SetInSachen(m_insachenEdit.GetText().trim());
		if(m_ordner){
			akte_query_info.SetAktenUndBüroOrdner();
		}
		
		// An unchecked box restricts the query to active files, and a checked one passes status
		// value 1 instead.
		if(!m_abgelegteCheck.IsChecked()){
			akte_query_info.SetStatusAktive();
		}
		else{
			akte_query_info.SetStatus(1);
		}
		
		akte_query_info.SetInSachenMultiText(true);
		akte_query_info.SetInSachen(insachen);
		akte_query_info.SortInSachen(is_aufsteigend);		

		// The query runs on the pool, and the lambda hands its result list to the table.
		XZenlatroQueryRunnable query_thread = 
			new XZenlatroQueryRunnable(this,akte_query_info,list->
				m_akteViewControl.SetAndPrefetchObjectList(list));

		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}

	public void OnAkteFiltern() 
	{
		if(m_aktezeichen_oldstyle){
			OnAkteFilternOldStyle();
			return;
		}
		OnAkteFilternNeu();
	}
	
	
	public void OnAkteFilternNeu() 
	{		
		if(m_akteViewControl.GetCurrentSortSpalte()!=SPALTE_AKTENZEICHEN
			){
			m_akteViewControl.Sortieren(SPALTE_AKTENZEICHEN,m_last_aktenzeichen_order);
		}
		else {
			m_last_aktenzeichen_order=m_akteViewControl.GetCurrentSortDirection();
		}
				
		AkteQueryInfo akte_query_info = new AkteQueryInfo();
		akte_query_info.SetNurAkten();
		boolean is_aufsteigend = m_akteViewControl.GetCurrentSortDirection()==1;
		boolean is_abgelegt = m_abgelegteCheck.IsChecked();
		String aktenzeichen_text = m_aktenzeichenEdit.GetText().trim();
		// A trailing comma after at least one other character forces the list search even for one
		// entry; "12/24," gives one entry but a list query, while a lone "," does not.
		boolean is_komma_for_liste = aktenzeichen_text.endsWith(",") && aktenzeichen_text.length()>1;
		
		// Generated case numbers are parsed to longs, and user-defined ones are kept as trimmed
		// strings.
		if(!KanzleiDaten.IsAnwenderAktenzeichen(0)){
			// Aktenzeichen erzeugen
			List<Long> zenlatro_aktenzeichen_list = GetAktenzeichenList();
			
			// No entry gives the empty quick search, one gives the single-value search, and more
			// entries or a trailing comma give the list search.
			if(!is_komma_for_liste && zenlatro_aktenzeichen_list.size()<=1){
				if(zenlatro_aktenzeichen_list.size()==1){
					akte_query_info.SetSchnellsuche(is_abgelegt,zenlatro_aktenzeichen_list.get(0),is_aufsteigend);
				}
				else{
					akte_query_info.SetSchnellsucheEmpty(is_abgelegt,is_aufsteigend);
				}
			}
			else{			
				akte_query_info.SetSchnellsucheLong(is_abgelegt,zenlatro_aktenzeichen_list,is_aufsteigend);
			}
		}
		else{ // Anwender Aktenzeichen
			List<String> anwender_aktenzeichen_list = GetAnwenderAktenzeichenList();
			if(!is_komma_for_liste && anwender_aktenzeichen_list.size()<=1){
				if(anwender_aktenzeichen_list.size()==1){
					akte_query_info.SetSchnellsuche(is_abgelegt,anwender_aktenzeichen_list.get(0),is_aufsteigend);
				}
				else{
					akte_query_info.SetSchnellsucheEmpty(is_abgelegt,is_aufsteigend);
				}
			}
			else{
				akte_query_info.SetSchnellsuche(is_abgelegt,anwender_aktenzeichen_list,is_aufsteigend);
			}
		}
		
		XZenlatroQueryRunnable query_thread = 
			new XZenlatroQueryRunnable(this,akte_query_info,list->
				m_akteViewControl.SetAndPrefetchObjectList(list));

		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}
	
	public void OnAkteFilternOldStyle() 
	{	
		AkteQueryInfo akte_query_info = new AkteQueryInfo();
		akte_query_info.SetNurAkten();
		// With no entry the query starts from case number 0L, one entry sets the start number, and
		// several set an explicit list.
		if(!KanzleiDaten.IsAnwenderAktenzeichen(0)){
			// Aktenzeichen erzeugen
			List<Long> zenlatro_aktenzeichen_list = GetAktenzeichenList();
			if(zenlatro_aktenzeichen_list.size()==1){
				akte_query_info.SetVonAktenzeichen(zenlatro_aktenzeichen_list.get(0));
			}				
			else if(zenlatro_aktenzeichen_list.size()>1){
				akte_query_info.SetZenlatroAktenzeichenList(zenlatro_aktenzeichen_list);
			}
			else{
				akte_query_info.SetVonAktenzeichen(0L);
			}
		}
		else{
			List<String> anwender_aktenzeichen_list = GetAnwenderAktenzeichenList();
			if(anwender_aktenzeichen_list.size()==1){
				akte_query_info.SetAnwenderAktenzeichen(anwender_aktenzeichen_list.get(0));
			}
			else if(anwender_aktenzeichen_list.size()>1){
				akte_query_info.SetAnwenderAktenzeichenList(anwender_aktenzeichen_list);
			}
			else{
				akte_query_info.SetAnwenderAktenzeichen(true);
			}
		}
		// In-matters text is an extra criterion here, and office folders are only added when such
		// text is present.
		if(!m_insachenEdit.GetText().trim().isEmpty()){
			akte_query_info.SetInSachenMultiText(true);
			akte_query_info.SetInSachen(m_insachenEdit.GetText().trim());
			if(m_ordner){
				akte_query_info.SetAktenUndBüroOrdner();
			}
		}
		// Unlike OnInSachenFiltern, a checked box adds no status criterion on this path.
		if(!m_abgelegteCheck.IsChecked()){
			akte_query_info.SetStatusAktive();
		}
		boolean is_aufsteigend = m_akteViewControl.GetCurrentSortDirection()==1;
		if(!m_aktenzeichenEdit.GetTrimText().isEmpty() && !m_user_changed_sort_order){
			// Sortierung auf Aktenzeichen steigend wenn Aktenzeichen angegeben wird und Nutzer die Sortierung noch 
			// nicht manuell geändert hat
			m_akteViewControl.SortSpalte(SPALTE_AKTENZEICHEN,1);
			is_aufsteigend=true;	
		}
		// The query order follows whichever column the table sorts on after any forced re-sort
		// above.
		if(m_akteViewControl.GetCurrentSortSpalte()==SPALTE_AKTENZEICHEN){
			akte_query_info.SortAktenzeichen(is_aufsteigend);
		}
		else if(m_akteViewControl.GetCurrentSortSpalte()==SPALTE_WEGEN){
			akte_query_info.SortWegen(is_aufsteigend);
		}
		else if(m_akteViewControl.GetCurrentSortSpalte()==SPALTE_INSACHEN){
			akte_query_info.SortInSachen(is_aufsteigend);
		}
		
		XZenlatroQueryRunnable query_thread = 
			new XZenlatroQueryRunnable(this,akte_query_info,list->
				m_akteViewControl.SetAndPrefetchObjectList(list));

		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}
	
	
	protected List<String> GetAnwenderAktenzeichenList()
	{
		// Segments that are empty after trimming are skipped; "A-1, ,B-2," yields [A-1, B-2].
		m_buffer_anwender_aktenzeichen_list.clear();
		String aktenzeichen_text = m_aktenzeichenEdit.GetText().trim();
	
		if(!aktenzeichen_text.isEmpty()){
			if(aktenzeichen_text.contains(",")){
				String[]  aktenzeichen_split = aktenzeichen_text.split(",");
				
				for(String aktenzeichen : aktenzeichen_split){
					if(aktenzeichen==null || aktenzeichen.trim().isEmpty()){
						// Eintrag ungueltig
						continue;
					}
					m_buffer_anwender_aktenzeichen_list.add(aktenzeichen.trim());
				}
			}
			else{
				m_buffer_anwender_aktenzeichen_list.add(aktenzeichen_text.trim());			
			}
		}
				
		return m_buffer_anwender_aktenzeichen_list;
	}
	
	protected List<Long> GetAktenzeichenList()
	{
		// Same splitting as the user-defined variant, but each segment goes to the parser
		// untrimmed, while a single entry goes trimmed.
		m_buffer_zenlatro_aktenzeichen_list.clear();
		String aktenzeichen_text = m_aktenzeichenEdit.GetText().trim();
		if(!aktenzeichen_text.isEmpty()){
			if(aktenzeichen_text.contains(",")){
				String[]  aktenzeichen_split = aktenzeichen_text.split(",");
				
				for(String aktenzeichen : aktenzeichen_split){
					if(aktenzeichen==null || aktenzeichen.trim().isEmpty()){
						// Eintrag ungueltig
						continue;
					}
					m_buffer_zenlatro_aktenzeichen_list.add(
							StringHelper.GetAktenzeichenFromText(aktenzeichen,m_aktuellesAktenzeichenJahr));
				}
			}
			else{
				m_buffer_zenlatro_aktenzeichen_list.add(
						StringHelper.GetAktenzeichenFromText(aktenzeichen_text,m_aktuellesAktenzeichenJahr));			
			}
		}
		return m_buffer_zenlatro_aktenzeichen_list;
	}
	
	
	public void OnDataChanged()
	{
		// Colors are reset first, then the field behind an empty result is marked red; the
		// case-number field takes precedence.
		m_aktenzeichenEdit.SetColor(Color.black);
		m_insachenEdit.SetColor(Color.black);
		
		if(!m_aktenzeichenEdit.GetText().isEmpty()){
			if(m_akteViewControl.IsEmpty()){
				m_eingabeControl.SetColor(m_aktenzeichenEdit.GetComponent(), Color.red);
			}
		}
		else if(!m_insachenEdit.GetText().isEmpty()){			
			if(m_akteViewControl.IsEmpty()){
				m_eingabeControl.SetColor(m_insachenEdit.GetComponent(), Color.red);
			}
		}
		if(!m_try_select_aktenzeichen.isEmpty()){
			TrySelectAktenzeichen();
		}
		if(!m_akteViewControl.IsSelectedObject()){
			m_akteViewControl.SelectFirstObject();
		}
	}

	private void TrySelectAktenzeichen() 
	{
		// Only results under 100 rows are scanned, comparing the item text with id 18400, the
		// case-number column's id, case-insensitively; larger results skip the pending selection.
		if(m_akteViewControl.GetSize()<100){
			// Prüfe ob ein auswählbares Objekt existiert, wenn nicht lasse es
			List<IObjectInfo> akten_list = m_akteViewControl.GetLazyObjectSet(); 
			
			for(IObjectInfo akte : akten_list){
				String aktenzeichen = akte.GetItemText(18400);
				if(aktenzeichen.equalsIgnoreCase(m_try_select_aktenzeichen)){
					// Es existiert ein Objekt mit übereinstimmendem Aktenzeichen, selektieren
					m_akteViewControl.SelectObject(akte.GetZenlatroUID());
					m_akteViewControl.ScrollToObject(akte.GetZenlatroUID());
				}
			}
		}
	}

	public IObjectInfo GetAuswahlAkte()
	{
		// The remembered selection wins because the table is emptied on deactivation.
		if(m_remembered_akteinfo!=null){
			return m_remembered_akteinfo;
		}
		return m_akteViewControl.GetSelectedLazyObject();
	}

	public void OnFertigstellen() 
	{
		// Double-click handler; without a selection it does nothing.
		m_akte_auswahlinfo = m_akteViewControl.GetSelectedLazyObject();
		if(m_akte_auswahlinfo!=null){
			OnWeiterClicked();
		}
	}

	private String GetAnwenderAktenzeichen() 
	{
		return m_aktenzeichenEdit.GetText();
	}
	
	private long GetAktenzeichen()
	{
		return StringHelper.GetAktenzeichenFromText(m_aktenzeichenEdit.GetText().trim(),m_aktuellesAktenzeichenJahr);
	}

	@Override
	public void OnPageActivate()
	{
		// Clears the remembered selection so GetAuswahlAkte reads the live table again, then
		// queries at once so a row can be preselected.
		m_remembered_akteinfo=null;
		OnAkteFiltern(); // Akte gleich beim seitenaktivieren vorselektieren
		super.OnPageActivate();
		m_akteViewControl.SetLeerText("Keine passenden Akten gefunden");
		m_aktenzeichenEdit.SetFocus();		
	}

	@Override
	public void OnPageDeactivate() 
	{	
		// The selection must be read before ClearObjectSet empties the table.
		m_remembered_akteinfo = m_akteViewControl.GetSelectedLazyObject();		
		m_akteViewControl.ClearObjectSet();
		m_akteViewControl.SaveSpalteInfoParam(this);
		super.OnPageDeactivate();
	}

	public void SetAktenzeichen(String aktenzeichen) 
	{
		m_aktenzeichenEdit.SetText(aktenzeichen);
		// Clears the in-matters field so the two filters are not both set.
		m_insachenEdit.SetText("");
	}
	
	public void SetAktenzeichenList(List<String> akte_list) 
	{
		// Duplicates are removed first. A single entry gets ", " appended, so "12/24" becomes
		// "12/24, ", whose trimmed form ends with a comma and triggers the list search.
		akte_list = ListHelper.RemoveDoppelte(akte_list);
		String akte_komma_list = StringHelper.GetKommaList(akte_list);
		if(akte_list.size()==1){
			// Abschliessendes Trennzeichen für Nutzer anzeigen
			akte_komma_list+=", ";
		}
		m_aktenzeichenEdit.SetText(akte_komma_list);
		m_insachenEdit.SetText("");
	}
	

	public void TrySelectAktenzeichen(String aktenzeichen)
	{
		// Only stores the number; OnDataChanged tries the selection when the next result arrives.
		m_try_select_aktenzeichen = StringHelper.GetText(aktenzeichen);
	}

	@Override
	public String GetTitel() {
		return m_titel;
	}

	public void SetTitel(String titel) {
		this.m_titel = titel;
	}

	public void SetAkteUndOrdner() {
		// Makes the in-matters queries include office folders as well as files.
		m_ordner=true;		
	}
	
}
