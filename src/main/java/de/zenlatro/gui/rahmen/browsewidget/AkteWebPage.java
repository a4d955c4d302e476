/*
 * Shows and edits the web synchronisation settings of the browsed record and lists its documents
 * on several tabs. ReadEditables loads a SyncAkteParam from WebAkteHelper and SyncParamToView
 * copies it into checkboxes and tables; SaveEditables runs the reverse copy in ViewToSyncParam and
 * stores the result. Web content and the sync itself run as runnables on the thread pool, and
 * their results come back through ConnectFinished to ReadWebContentFinish or OnFinishSync.
 * m_sync_param is the state all handlers share: it is null whenever the record has no web file,
 * and most readers check for that first. Two combos filter the synced-document table by sync state
 * and by type code, and the Posteingang and RSV checkboxes add or remove tabs.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.action.ZenlatroEventQueue;
import de.zenlatro.gui.control.SyncDokParamControl;
import de.zenlatro.gui.control.WebDokParamControl;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.jms.services.webakte.IWebAkteService;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.BusyControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.webakte.SyncAkteParam;
import de.zenlatro.webakte.SyncDocParam;
import de.zenlatro.webakte.WebAkteHelper;

import java.awt.Point;
import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

/**
 * Builds on the generated form base class, whose fm_ components are wrapped by the control fields
 * below.
 */
public class AkteWebPage extends Ui_AkteWebPage
{
	/**
	 * Flags for the view combo. Zero means no state filter, and each negative value selects one
	 * branch in FilterSyncState.
	 */
	private static final int FLAG_STATUS_ALLE = 0;
	private static final int FLAG_STATUS_NEUE_DOK = -1;
	private static final int FLAG_STATUS_CHANGE_DOK = -2;
	private static final int FLAG_STATUS_AKTUELL_DOK = -3;
	private static final int FLAG_STATUS_NOT_AKTUELL_DOK = -4;
	private static final int FLAG_STATUS_SYNC_DOK = -5;
	private static final int FLAG_STATUS_NOT_SYNC_DOK= -6;
	private static final int FLAG_STATUS_DELETE_DOK= -7;

	/**
	 * Flags for the type combo. They are kept apart from the state flags except for zero, which
	 * again means no filter.
	 */
	private static final int FLAG_DOCTYPE_ALLE = 0;
	private static final int FLAG_DOCTYPE_SCHREIBEN = -11;
	private static final int FLAG_DOCTYPE_SCHRIFTSATZ = -12;
	private static final int FLAG_DOCTYPE_VERTRAG = -13;
	private static final int FLAG_DOCTYPE_ROTZETTEL = -14;
	private static final int FLAG_DOCTYPE_RECHNUNG = -16;

	/**
	 * Type codes grouped per type flag. FilterDokType keeps a document only if the integer under
	 * key 18713 is in the group, so the letter group keeps codes 101, 114 and 108.
	 */
	private static final Integer []SCHRIFTSATZ_ARRAY = { 
		102,
		127
	};

	private static final Integer []SCHREIBEN_ARRAY = { 
		101,
		114,
		108
	};

	private static final Integer []RECHNUNG_ARRAY = { 
		105,
		116
	};

	private static final Integer []VERTRAG_ARRAY = { 
		103
	};

	private static final Integer []ROTZETTEL_ARRAY = { 
		104
	};

	/**
	 * Fixed-size list views over the arrays above. They are only read with contains, never
	 * changed.
	 */
	private final List<Integer> SCHRIFTSATZ_LIST = Arrays.asList(SCHRIFTSATZ_ARRAY);
	private final List<Integer> SCHREIBEN_LIST = Arrays.asList(SCHREIBEN_ARRAY);
	private final List<Integer> RECHNUNG_LIST = Arrays.asList(RECHNUNG_ARRAY);
	private final List<Integer> VERTRAG_LIST = Arrays.asList(VERTRAG_ARRAY);
	private final List<Integer> ROTZETTEL_LIST = Arrays.asList(ROTZETTEL_ARRAY);

	/**
	 * Each control wraps one generated component. They are created as fields, so they exist before
	 * the constructor body runs.
	 */
	StackControl m_webakte_stack = new StackControl(fm_WebakteStack);
	TabControl m_webakte_tab = new TabControl(fm_WebAkteTabPage);
	StackControl m_sync_button_stack = new StackControl(fm_SyncButtonStack);
	BusyControl m_syncbusy_control = new BusyControl(fm_SyncWartenBusy);
	ButtonControl m_webakte_info_button = new ButtonControl(fm_InfoPopupButton);
	ButtonControl m_webakte_sync_button = new ButtonControl(fm_SyncButton);
	ButtonControl m_doc_oeffnen_rsv_neu_button = new ButtonControl(fm_DokOeffnenRSVNeuButton);
	ButtonControl m_doc_loeschen_button = new ButtonControl(fm_DokLoeschenButton);
	ButtonControl m_webakte_loeschen_button = new ButtonControl(fm_LoeschenButton);
	ButtonControl m_webakte_zugang_button = new ButtonControl(fm_ZugangButton);
	ButtonControl m_webakte_anlegen_button = new ButtonControl(fm_WebAkteAnlegenButton);
	CheckBoxControl m_stammdaten_onoff = new CheckBoxControl(fm_StammdatenOnOffButton);
	CheckBoxControl m_beteiligte_onoff = new CheckBoxControl(fm_BeteiligteOnOffButton);
	CheckBoxControl m_termine_onoff = new CheckBoxControl(fm_TermineOnOffButton);
	CheckBoxControl m_foko_onoff = new CheckBoxControl(fm_FokoOnOffButton);
	CheckBoxControl m_abrechnung_onoff = new CheckBoxControl(fm_AbrechnungOnOffButton);
	CheckBoxControl m_zeiten_onoff = new CheckBoxControl(fm_ZeitenOnOffButton);
	CheckBoxControl m_posteingang_onoff = new CheckBoxControl(fm_PosteingangOnOffButton);
	CheckBoxControl m_dokument_pdf_onoff = new CheckBoxControl(fm_DokumentPdfButton);
	CheckBoxControl m_dokument_sync_onoff = new CheckBoxControl(fm_DokumentSyncButton);
	CheckBoxControl m_posteingang_anhang_onoff = new CheckBoxControl(fm_PosteingangAnhangButton);
	CheckBoxControl m_rsv_onoff = new CheckBoxControl(fm_RSVOnOffButton);
	LabelControl m_posteingang_anhang_label = new LabelControl(fm_PosteingangAnhangLabel);
	ComboControl m_ansicht_combo = new ComboControl(fm_AnsichtCombo);
	ComboControl m_doctype_combo = new ComboControl(fm_DoktypCombo);
	SyncDokParamControl m_syncdok_param_control = new SyncDokParamControl(fm_SyncDokView);
	WebDokParamControl m_webdok_param_control = new WebDokParamControl(fm_WebDocView);
	TableControl m_rsvdok_control = new TableControl(fm_RsvDocView);

	/**
	 * Sync settings of the current record. They are null when the record is not a web file, which
	 * makes ReadWebContent, ViewToSyncParam and SetCheckWebDokList skip their work.
	 */
	SyncAkteParam m_sync_param = null;
	/**
	 * Last web content received. It is reset to null when a new read starts and set again in
	 * ReadWebContentFinish.
	 */
	IWebAkteService.AkteWebContent m_web_content = null;
	/**
	 * Non-null while a web content read is running. ReadWebContent returns early in that case, so
	 * two reads never overlap.
	 */
	ZenlatroReadOnlyRunnable m_web_content_runner = null;

	/**
	 * InitPage fills the combos and the DTO hooks before InitControl connects the handlers and
	 * builds the tab setup.
	 */
	public AkteWebPage(BrowseWidget parent)
	{
		super(parent);
		InitPage();
		InitControl();
	}

	private void InitControl()
	{
		// Handlers are bound by method-name strings, so renaming a handler method also means
		// changing the string here.
		m_webakte_anlegen_button.ConnectClicked(this, "OnWebAkteAnlegen()");
		m_webakte_loeschen_button.ConnectClicked(this, "OnWebAkteLoeschen()");
		m_webakte_sync_button.ConnectClicked(this, "OnWebAkteSync()");
		m_webakte_zugang_button.ConnectClicked(this, "OnWebAkteZugang()");
		m_doc_oeffnen_rsv_neu_button.ConnectClicked(this, "OnDocOeffnenRSVNeu()");
		m_doc_loeschen_button.ConnectClicked(this, "OnDocLoeschen()");
		m_posteingang_onoff.ConnectChecked(this, "OnPosteingangOnOff()");
		m_rsv_onoff.ConnectChecked(this, "OnRsvOnOff()");
		// Every settings checkbox and every check column reports to the same OnEditCommit slot of
		// the base class.
		m_stammdaten_onoff.ConnectChecked(this, "OnEditCommit");
		m_beteiligte_onoff.ConnectChecked(this, "OnEditCommit");
		m_foko_onoff.ConnectChecked(this, "OnEditCommit");
		m_termine_onoff.ConnectChecked(this, "OnEditCommit");
		m_abrechnung_onoff.ConnectChecked(this, "OnEditCommit");
		m_zeiten_onoff.ConnectChecked(this, "OnEditCommit");
		m_posteingang_onoff.ConnectChecked(this, "OnEditCommit");
		m_rsv_onoff.ConnectChecked(this, "OnEditCommit");
		m_dokument_pdf_onoff.ConnectChecked(this, "OnEditCommit");
		m_dokument_sync_onoff.ConnectChecked(this, "OnEditCommit");
		m_posteingang_anhang_onoff.ConnectChecked(this, "OnEditCommit");
		m_syncdok_param_control.ConnectCheckState(this, "OnEditCommit");
		m_syncdok_param_control.ConnectDoubleClicked(this, "OnSyncDokDoubleClicked()");
		m_syncdok_param_control.ConnectSelectionChanged(this, "OnDocSelectionChanged()");
		// The first column is created unsortable and is the one that receives the icon flag below.
		// The other three sort by date or by text.
		m_rsvdok_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 40, 40).NoSort());
		m_rsvdok_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 11301, 10).SortDate());
		m_rsvdok_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11300, 60).SortAlpha());
		m_rsvdok_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Empfänger o. Absender", 11319, 30).SortAlpha());
		m_rsvdok_control.SetIconFlag(0, 15701);
		// InitSorter comes after all AddSpalte calls, so the sorter covers all four columns.
		m_rsvdok_control.InitSorter();
		m_rsvdok_control.ConnectDoubleClicked(this, "OnRsvDokDoubleClicked()");
		m_rsvdok_control.ConnectSelectionChanged(this, "OnDocSelectionChanged()");
		m_webdok_param_control.ConnectCheckState(this, "OnEditCommit");
		m_webdok_param_control.ConnectDoubleClicked(this, "OnWebDokDoubleClicked()");
		m_webdok_param_control.ConnectSelectionChanged(this, "OnDocSelectionChanged()");

		m_ansicht_combo.ConnectActivated(this, "OnDocAnsichtChanged()");
		m_doctype_combo.ConnectActivated(this, "OnDocTypeChanged()");
		m_webakte_tab.Init();
		m_webakte_tab.ConnectTabChanged(this,  "OnWebTabChanged()");
	
		// Starts with the sync button shown instead of the busy indicator.
		SetButtonToSync();
	}	

	private void InitPage()
	{
		// Append order sets the order in the combo. Deleted documents come third even though their
		// flag is the lowest.
		m_ansicht_combo.AppendFlag(FLAG_STATUS_ALLE, "Alle Dokumente");
		m_ansicht_combo.AppendFlag(FLAG_STATUS_NEUE_DOK, "Neue Dokumente" );
		m_ansicht_combo.AppendFlag(FLAG_STATUS_DELETE_DOK, "Gelöschte Dokumente" );
		m_ansicht_combo.AppendFlag(FLAG_STATUS_CHANGE_DOK, "Geänderte Dokumente" );
		m_ansicht_combo.AppendFlag(FLAG_STATUS_AKTUELL_DOK, "Aktuelle Dokumente" );
		m_ansicht_combo.AppendFlag(FLAG_STATUS_NOT_AKTUELL_DOK, "Nicht aktuelle Dokumente" );
		m_ansicht_combo.AppendFlag(FLAG_STATUS_SYNC_DOK, "Synchronisierte Dokumente" );
		m_ansicht_combo.AppendFlag(FLAG_STATUS_NOT_SYNC_DOK, "Nicht synchr. Dokumente" );

		m_doctype_combo.AppendFlag(FLAG_DOCTYPE_ALLE, "Alle Dokumente");
		m_doctype_combo.AppendFlag(FLAG_DOCTYPE_SCHREIBEN, "Einfache Schreiben" );
		m_doctype_combo.AppendFlag(FLAG_DOCTYPE_SCHRIFTSATZ, "Klagen und Schriftsätze" );
		m_doctype_combo.AppendFlag(FLAG_DOCTYPE_VERTRAG, "Verträge" );
		m_doctype_combo.AppendFlag(FLAG_DOCTYPE_ROTZETTEL, "Kurzmitteilungen" );
		m_doctype_combo.AppendFlag(FLAG_DOCTYPE_RECHNUNG, "Rechnungen" );

		// These hooks route browse updates and DTO callbacks to OnUpdateBrowse and OnCallbackDTO
		// below.
		ConnectUpdateBrowse();
		ConnectCallbackDTO();
	}

	@Override
	protected void OnUpdateBrowse()
	{
		// Inactive pages are not refreshed. They reload in OnActivate when they are shown.
		if(IsActive())
			OnActivate();
	}

	@Override
	protected void OnUpdateDTO()
	{
	}

	@Override
	protected void OnCallbackDTO()
	{
		// A DTO callback is handled like a browse update, so it reloads the page only while it is
		// active.
		OnUpdateBrowse();
	}

	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dtos)
	{
	}

	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> uids)
	{
	}

	@Override	
	protected void OnActivate()
	{
		if(this.GetBrowse()==null)
			return;

		// The order matters: ReadEditables sets or clears m_sync_param, and ReadWebContent returns
		// at once if it is null.
		UI(()->{
			ReadEditables();	
			ReadWebContent();
			ReadRSVContent();
		});
	}

	@Override
	protected void SetPageEnabled(boolean enable)
	{
	}

	@Override
	public void ClearContent()
	{
		super.ClearContent();
	}

	@Override
	public void InitDatabase()
	{
	}

	@Override
	public void DeinitDatabase()
	{
	}

	private void SyncParamToView()
	{
		// One-to-one copy of the flags into the checkboxes. ViewToSyncParam reads the same fields
		// back.
		m_stammdaten_onoff.SetChecked(m_sync_param.m_stammdaten);
		m_beteiligte_onoff.SetChecked(m_sync_param.m_beteiligte);
		m_foko_onoff.SetChecked(m_sync_param.m_foko);
		m_termine_onoff.SetChecked(m_sync_param.m_termine);
		m_abrechnung_onoff.SetChecked(m_sync_param.m_abrechnung);
		m_zeiten_onoff.SetChecked(m_sync_param.m_zeiten);
		m_posteingang_onoff.SetChecked(m_sync_param.m_doc_eingang);
		m_dokument_pdf_onoff.SetChecked(m_sync_param.m_doc_to_pdf);
		m_dokument_sync_onoff.SetChecked(m_sync_param.m_doc_sync);
		m_posteingang_anhang_onoff.SetChecked(m_sync_param.m_posteingang_mit_anhang);
		m_rsv_onoff.SetChecked(m_sync_param.m_rsv_korrespondenz);
	
		// Rebuilds the document table before the tab rules run, so the check states match the
		// loaded settings.
		SyncDocParamToView();		

		// Runs the tab visibility rules again for the loaded values, because the tabs only change
		// inside these handlers.
		OnPosteingangOnOff();
		OnRsvOnOff();
		SetCheckWebDokList();
	}
	
	public void SyncDocParamToView()
	{
		// Saves the selection and the scroll position first, because SetObjectList replaces the
		// rows. Both are restored once the list and its checks are set.
		SyncDocParam param = m_syncdok_param_control.GetSelectedObject();
		Point pos = m_syncdok_param_control.GetViewportPosition();
		m_syncdok_param_control.ClearCheckSet(false);
		m_syncdok_param_control.SetObjectList(GetSyncDocListFromAnsicht());
		// Checks come from the synced list of the settings, not from the current view. A synced
		// document that the filters hide gets no row.
		m_syncdok_param_control.SetCheckObjectList(m_sync_param.GetSyncedDokList(), true);
		m_syncdok_param_control.SetViewportPosition(pos);
		m_syncdok_param_control.SelectObject(param);
	}

	public List<SyncDocParam> GetSyncDocListFromAnsicht()
	{
		// The state filter runs before the type filter. Both take out entries through the iterator
		// of the same list.
		List<SyncDocParam> doc_param_list = m_sync_param.GetDokParamList();
		doc_param_list = FilterSyncState(doc_param_list);
		doc_param_list = FilterDokType(doc_param_list);
		return doc_param_list;
	}

	public List<SyncDocParam> FilterDokType(List<SyncDocParam> doc_param_list)
	{
		// The flag comes back from the combo as a wider type and is narrowed to int for the
		// comparisons.
		int dok_flag = (int)m_doctype_combo.GetCurrentFlag();
		
		if(dok_flag==FLAG_DOCTYPE_ALLE)
			return doc_param_list;
		
		Collection<Integer> doc_type_list = GetDocTypeList(dok_flag);
		
		Iterator<SyncDocParam> doc_param_it = doc_param_list.iterator();
		
		while(doc_param_it.hasNext())
		{
			SyncDocParam doc_param = doc_param_it.next();
			// Each entry is looked up through the client manager. An entry whose object cannot be
			// resolved is dropped under any type filter other than all.
			IObjectInfo docinfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(doc_param.GetZenlatroUID());
			
			if(docinfo==null)
			{
				doc_param_it.remove();
				continue;
			}
			
			// With the letter flag selected, a document whose value under key 18713 is 114 stays
			// and one with 102 is removed.
			int doc_type = docinfo.GetDatenInt(18713);
			
			if(!doc_type_list.contains(doc_type))
				doc_param_it.remove();	
		}
		
		return doc_param_list;
	}

	
	/**
	 * Maps a type flag to its code group. Any flag not listed gets an empty list, so every
	 * document is filtered out.
	 */
	private Collection<Integer> GetDocTypeList(int dok_flag) 
	{		
		switch(dok_flag)
		{
		case FLAG_DOCTYPE_SCHREIBEN:
			return SCHREIBEN_LIST;
		case FLAG_DOCTYPE_SCHRIFTSATZ:
			return SCHRIFTSATZ_LIST;
		case FLAG_DOCTYPE_VERTRAG:
			return VERTRAG_LIST;
		case FLAG_DOCTYPE_ROTZETTEL:
			return ROTZETTEL_LIST;
		case FLAG_DOCTYPE_RECHNUNG:
			return RECHNUNG_LIST;
		}
		
		return new LinkedList<Integer>();
	}

	public List<SyncDocParam> FilterSyncState(List<SyncDocParam> doc_param_list)
	{
		// The flag is read once, before the loop. Each entry is then tested against that single
		// case.
		int ansicht_flag = (int)m_ansicht_combo.GetCurrentFlag();
		
		if(ansicht_flag == FLAG_STATUS_ALLE)
			return doc_param_list;
		
		Iterator<SyncDocParam> doc_param_it = doc_param_list.iterator();
		
		while(doc_param_it.hasNext())
		{
			SyncDocParam doc_param = doc_param_it.next();
						
			switch(ansicht_flag)
			{
			case FLAG_STATUS_DELETE_DOK:
				if(!doc_param.IsDeleted())
					doc_param_it.remove();
				break;
			case FLAG_STATUS_NEUE_DOK:
				if(!doc_param.IsNew())
					doc_param_it.remove();
				break;
			case FLAG_STATUS_CHANGE_DOK:
				if(!doc_param.IsChanged())
					doc_param_it.remove();
				break;
			case FLAG_STATUS_AKTUELL_DOK:
				if(!doc_param.IsAktuell())
					doc_param_it.remove();
				break;
			// Keeps only documents that are synced but not current. A synced, current entry is
			// removed, and so is any unsynced one.
			case FLAG_STATUS_NOT_AKTUELL_DOK:
				if(doc_param.IsAktuell()||!doc_param.IsSynced())
					doc_param_it.remove();
				break;
			case FLAG_STATUS_SYNC_DOK:
				if(!doc_param.IsSynced())
					doc_param_it.remove();
				break;
			case FLAG_STATUS_NOT_SYNC_DOK:
				if(doc_param.IsSynced())
					doc_param_it.remove();
				break;
			}
		}

		return doc_param_list;
	}
	
	/**
	 * Copies the view back into m_sync_param and does nothing without loaded settings. It also
	 * sets the synced flag on the document entries themselves.
	 */
	private void ViewToSyncParam()
	{
		if(m_sync_param!=null)
		{
			m_sync_param.m_stammdaten = m_stammdaten_onoff.IsChecked();
			m_sync_param.m_beteiligte = m_beteiligte_onoff.IsChecked();
			m_sync_param.m_foko = m_foko_onoff.IsChecked();
			m_sync_param.m_termine = m_termine_onoff.IsChecked();
			m_sync_param.m_abrechnung = m_abrechnung_onoff.IsChecked();
			m_sync_param.m_zeiten = m_zeiten_onoff.IsChecked();
			m_sync_param.m_doc_eingang = m_posteingang_onoff.IsChecked();
			m_sync_param.m_posteingang_mit_anhang = m_posteingang_anhang_onoff.IsChecked();
			m_sync_param.m_doc_to_pdf = m_dokument_pdf_onoff.IsChecked();
			m_sync_param.m_doc_sync = m_dokument_sync_onoff.IsChecked();
			m_sync_param.m_rsv_korrespondenz = m_rsv_onoff.IsChecked();
			
			// The unsynced set is the visible rows minus the checked rows. Entries hidden by the
			// combos are in neither list and keep their synced flag.
			List<SyncDocParam> dok_unsync_list = m_syncdok_param_control.GetObjectList();
			List<SyncDocParam> dok_sync_list = m_syncdok_param_control.GetCheckedList();	

			dok_unsync_list.removeAll(dok_sync_list);
			
			Iterator<SyncDocParam> dok_it = dok_sync_list.iterator();
			
			while(dok_it.hasNext())
			{
				SyncDocParam dok = dok_it.next();
				dok.SetSynced(true);
			}
						
			dok_it = dok_unsync_list.iterator();
			
			while(dok_it.hasNext())
			{
				SyncDocParam dok = dok_it.next();
				dok.SetSynced(false);
			}
						
			// Web document checks are rebuilt from scratch. They are refilled only while
			// Posteingang is on, so switching it off drops all of them.
			m_sync_param.ClearWebDokCheckedList();
			
			if(m_sync_param.m_doc_eingang)
			{
				Iterator<IWebAkteService.DokWebContent> webdok_it = m_webdok_param_control.GetCheckedList().iterator();
				
				while(webdok_it.hasNext())
				{
					IWebAkteService.DokWebContent webdokcontent = webdok_it.next();
					m_sync_param.AddWebDokCheck(webdokcontent.m_dok_ident);
				}
			}
		}
	}
	
	@Override
	public void SaveEditables()
	{
		// Without a record nothing is stored and the button stays as it is.
		IObjectInfo akte = this.GetStammdatenBrowse();

		if(akte==null)
			return;

		// The button switches to busy before the settings are copied and stored. SetButtonToSync
		// in ReadEditables or ReadWebContentFinish switches it back.
		SetButtonToWarten();
		ViewToSyncParam();
		WebAkteHelper.SetSyncParam(akte, m_sync_param);
		WebAkteHelper.RememberSyncParam(m_sync_param);
	}

	@Override
	protected void ReadEditables()
	{
		// Reads from GetBrowse and records the object with SetStammdaten before anything else. The
		// other handlers fetch the record through GetStammdatenBrowse.
		IObjectInfo akte = this.GetBrowse();

		if(akte==null)
			return;

		this.SetStammdaten(akte);
		
		if(WebAkteHelper.IsWebAkte(akte))
		{
			m_webakte_stack.ShowPage(fm_WebaktePage);
			// m_nochange is raised while SyncParamToView fills the controls and cleared right
			// after.
			m_nochange = true;
			m_sync_param = WebAkteHelper.GetSyncParam(akte);
			SyncParamToView();
			m_nochange = false;
			SetButtonToSync();
		}
		else
		{
			m_webakte_stack.ShowPage(fm_LeerPage);
			// A record without a web file shows the empty page and clears the settings, which
			// turns the dependent reads into no-ops.
			m_sync_param =  null;
		}
	}

	public void SetButtonToWarten()
	{
		// The busy control and the sync button share one stack, so showing one of them hides the
		// other.
		m_sync_button_stack.ShowPage(m_syncbusy_control.GetComponent());
		m_syncbusy_control.SetBusy(true);
	}

	public void OnSyncDokDoubleClicked()
	{
		SyncDocParam doc_param = m_syncdok_param_control.GetSelectedObject();
	
		if(doc_param!=null)
		{
			// Resolves the entry to its object and sends it local message 12628. An entry that
			// does not resolve is ignored.
			IObjectInfo docinfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(doc_param.GetZenlatroUID());
			
			if(docinfo!=null)
				docinfo.SetLocalMessage(12628);
		}
	}

	public void OnRsvDokDoubleClicked()
	{
		IObjectInfo docinfo = m_rsvdok_control.GetSelectedObject();
		
		if(docinfo!=null)
			docinfo.SetLocalMessage(12628);
	}

	public void OnWebDokDoubleClicked()
	{
		IWebAkteService.DokWebContent doc_param = m_webdok_param_control.GetSelectedObject();
	
		if(doc_param!=null)
		{
			// Nothing is downloaded unless the user confirms the first button of the view notice.
			if(SwingMessageDialog.Do(me_hinweis_ansehen())==Ergebnis.Button1)
			{
				try
				{
					String temp_file = WebAkteHelper.DownloadDokument(doc_param, this.GetStammdatenBrowse(), WebAkteHelper.GetWebAkteService(), true, false);
					File download_file = new File(temp_file);
					
					// When no file was downloaded but a description exists, the description is
					// printed as HTML text. Otherwise the path is handed to the desktop opener.
					if(!download_file.exists() && !doc_param.m_dok_beschreibung.isEmpty()) // keine Datei vorhanden, nur die Beschreibung drucken
					{
						// Newlines become HTML line breaks, so the printed text keeps its line
						// structure.
						String printtext = doc_param.m_dok_beschreibung.replace("\n", "<br>");
						PrintDialog.SetExportTitel("Webdokumente");
						PrintDialog.PrintText(printtext);	
					}
					else
					{
						ZenlatroDesktopHelper.Open(download_file);
					}
				}
				catch (Exception e)
				{
					SwingMessageDialog.Error(e);
				}
			}
		}
	}

	private void OnRSVAnfrageNeu()
	{
		try
		{
			// A new request only schedules a web content read when NeueRSVAnfrage returns true.
			// The timer then calls ReadWebContent after 10 * 1000 ms, which is ten seconds.
			if(WebAkteHelper.NeueRSVAnfrage(this.GetStammdatenBrowse(), WebAkteHelper.GetWebAkteService()))
				new TimerControl(10 * 1000, 1).ConnectTimer(this, "ReadWebContent()").Start();	
		}
		catch (Exception e)
		{
			SwingMessageDialog.Error(e);
		}
	}

	protected static MessageInfo me_hinweis_ansehen()
	{
		// The first button, Ansehen, is the one OnWebDokDoubleClicked treats as consent.
		MessageInfo info = new MessageInfo("Webdokument ansehen", 
				"Bitte beachten Sie, dass das Dokument nur zur Ansicht dargestellt wird. " +
				"Änderungen die Sie vornehmen, werden nicht automatisch aktualisiert oder gemerkt.", 
				"Ansehen", "Abbruch", Modus.Hinweis);
		
		return info;
	}
	
	public void SetButtonToSync()
	{
		m_sync_button_stack.ShowPage(this.m_webakte_sync_button.GetComponent());
		m_syncbusy_control.SetBusy(false);	
	}

	protected static MessageInfo me_webakte_anlegen(String akte)
	{
		// The record name is placed inside HTML markup, so the dialog shows it bold and coloured.
		String hinweis = String.format("Möchten Sie eine Webakte für <b><font color=\"#3e64a0\">'%s'</font></b> anlegen? Nach dem erfolgreichen Anlegen können Inhalte dieser Akte in den Webspace synchronisiert werden.", akte);
		MessageInfo info = new MessageInfo("Webakte anlegen", hinweis, "Anlegen", "Abbruch", Modus.Frage);	
		return info;
	}

	public void OnWebAkteAnlegen()
	{
		IObjectInfo akte = this.GetStammdatenBrowse();

		if(akte==null)
			return;

		// Creating a web file is only offered when the record does not have one yet.
		if(!WebAkteHelper.IsWebAkte(akte))
			if(SwingMessageDialog.Do(me_webakte_anlegen(akte.GetItemText(18436)))==Ergebnis.Button1)
			{
				try 
				{
					WebAkteHelper.CreateWebAkte(akte, WebAkteHelper.GetWebAkteService());
				}
				catch (Exception e)
				{
					SwingMessageDialog.Error(e);
				}
			}
	}

	protected static MessageInfo me_webakte_löschen(String akte)
	{
		String hinweis = String.format("Möchten Sie die Webakte <b><font color=\"#3e64a0\">'%s'</font></b> löschen? Es werden nur die Inhalte auf dem Webspace gelöscht.", akte);
		MessageInfo me = new MessageInfo("Webakte löschen", hinweis, "Löschen", "Abbruch", Modus.Frage);
		me.SetTimer(9);
		return me;
	}

	public void OnWebAkteLoeschen()
	{
		IObjectInfo akte = this.GetStammdatenBrowse();

		if(akte==null)
			return;

		// Deleting is only offered when the record already has a web file, the reverse check of
		// OnWebAkteAnlegen.
		if(WebAkteHelper.IsWebAkte(akte))
			if(SwingMessageDialog.Do(me_webakte_löschen(akte.GetItemText(18436)))==Ergebnis.Button1)
			{
				try 
				{
					WebAkteHelper.DeleteWebAkte(akte, WebAkteHelper.GetWebAkteService());
				}
				catch (Exception e)
				{
					SwingMessageDialog.Error(e);
				}
			}
	}

	public void OnWebAkteZugang()
	{
		IObjectInfo akte = this.GetStammdatenBrowse();

		if(akte==null)
			return;

		try 
		{
			WebAkteHelper.EditAkteParam(akte, WebAkteHelper.GetWebAkteService());
		}
		catch (Exception e)
		{
			SwingMessageDialog.Error(e);
		}	
	}

	public void OnWebAkteSync()
	{
		IObjectInfo akte = this.GetStammdatenBrowse();

		if(akte==null)
			return;

		if(WebAkteHelper.IsWebAkte(akte))
		{					
			// The fields are copied into local variables so the anonymous runnable captures the
			// values of this moment. A later record change does not affect a sync that is already
			// running.
			IObjectInfo browseinfo = akte;
			SyncAkteParam sync_param = m_sync_param;
			List<IWebAkteService.DokWebContent> webdok_param_control = m_webdok_param_control.GetCheckedList();
			// Progress starts before the task is queued. The finally block, OnFinishSync and the
			// queue failure path below all call StopProgress.
			IProgressHandler progress = Rahmenfenster.GetRahmenfenster().StartProgress();			

			ZenlatroSessionRunnable sync_runner = new ZenlatroSessionRunnable()
			{
				@Override
				public void RunThreadSafe() throws Exception
				{
					long start_millis = System.currentTimeMillis();
					
					try 
					{
						// User input is blocked for the whole sync and unblocked in finally, even
						// when SyncWebAkte throws.
						ZenlatroEventQueue.BlockUserEvent();
						WebAkteHelper.SyncWebAkte(browseinfo, sync_param, webdok_param_control, 
								WebAkteHelper.GetWebAkteService(), progress);
						EmitFinished("OK");
					}
					catch (Exception e)
					{
						EmitFinished(e);
					}
					finally
					{
						long stop_millis = System.currentTimeMillis();
						
						// A sync shorter than one second is followed by a full 1000 ms sleep. A
						// run of 300 ms therefore ends after about 1300 ms.
						if((stop_millis - start_millis)<1000)
							Config.Sleep(1000);
							
						ZenlatroEventQueue.UnblockUserEvent();
						Rahmenfenster.GetRahmenfenster().StopProgress();
					}
				}
			};
			
			try
			{
				// The result, either the string OK or an exception, is delivered to OnFinishSync
				// as an Object.
				sync_runner.ConnectFinished(this, "OnFinishSync()", Object.class);
				ZenlatroThreadPoolHelper.AddTask(sync_runner);
			}
			catch(Exception e)
			{
				// If queueing fails, the progress started above is stopped here, because the
				// runnable will never reach its finally block.
				Rahmenfenster.GetRahmenfenster().StopProgress();
			}
		}
	}

	public void OnFinishSync(Object param)
	{
		Rahmenfenster.GetRahmenfenster().StopProgress();
		
		// Only an exception result shows a dialog. Any other value ends the sync silently.
		if(param instanceof Exception)
			SwingMessageDialog.Error((Exception)param);
	}

	public void OnDocLoeschen()
	{
		// The delete button acts on whichever tab is current. On any other tab nothing happens.
		if(IsDocPage())
			OnSyncDokLoeschenClicked();
		else if(IsPosteingangPage())
			OnWebDokLoeschenClicked();
		else if(IsRSVPage())
			OnRSVDokLoeschenClicked();
	}

	protected static MessageInfo me_frage_webdok_loeschen(String dokname)
	{
		String hinweis = String.format("Möchten Sie das neue Dokument '%s' unwiderruflich aus der Webakte löschen?", dokname);
		MessageInfo me = new MessageInfo("Dokument in Webakte löschen", hinweis, "Löschen", "Abbruch", Modus.Frage);
		return me;
	}

	public void OnWebDokLoeschenClicked()
	{
		IWebAkteService.DokWebContent doc_param = m_webdok_param_control.GetSelectedObject();

		if(doc_param!=null)
		{
			if(SwingMessageDialog.Do(me_frage_webdok_loeschen(doc_param.m_dok_bezeichnung))==Ergebnis.Button1)
			{
				try 
				{
					WebAkteHelper.DeleteDok(GetStammdatenBrowse(), m_sync_param, doc_param, WebAkteHelper.GetWebAkteService());
					// After a delete the web content is read again, so the new-document list
					// reflects the server.
					ReadWebContent();
				}
				catch(Exception e)
				{
					SwingMessageDialog.Error(e);
				}
			}
		}	
	}

	public void OnRSVDokLoeschenClicked()
	{
		IObjectInfo doc_info = m_rsvdok_control.GetSelectedObject();

		if(doc_info!=null)
			DocumentVerwaltung.LöscheDocument(doc_info);	
	}

	public void OnSyncDokLoeschenClicked()
	{
		SyncDocParam doc_param = m_syncdok_param_control.GetSelectedObject();
	
		if(doc_param!=null)
		{
			// Like the double click, but it sends local message 12625 to the resolved object.
			IObjectInfo docinfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(doc_param.GetZenlatroUID());
			
			if(docinfo!=null)
				docinfo.SetLocalMessage(12625);
		}
	}

	public void OnDocOeffnenRSVNeu()
	{
		// The same button opens a document on the document tabs and starts a new request on the
		// RSV tab.
		if(IsDocPage())
			OnSyncDokDoubleClicked();
		else if(IsPosteingangPage())
			OnWebDokDoubleClicked();
		else if(IsRSVPage())
			OnRSVAnfrageNeu();
	}
	
	public void OnWebTabChanged()
	{
		// Button visibility and text follow the tab. The document tabs then take their enabled
		// state from the current selection.
		if(IsDocPage())
		{
			m_doc_loeschen_button.SetVisible(true);
			m_doc_oeffnen_rsv_neu_button.SetVisible(true);
			m_doc_oeffnen_rsv_neu_button.SetText("Öffnen");
			OnDocSelectionChanged();
		}
		else if(IsPosteingangPage())
		{
			m_doc_loeschen_button.SetVisible(true);
			m_doc_oeffnen_rsv_neu_button.SetVisible(true);
			m_doc_oeffnen_rsv_neu_button.SetText("Ansehen");
			OnDocSelectionChanged();
		}
		else if(IsRSVPage())
		{
			// On the RSV tab the delete button is hidden and the request button is enabled no
			// matter what is selected.
			m_doc_loeschen_button.SetVisible(false);
			m_doc_oeffnen_rsv_neu_button.SetVisible(true);
			m_doc_oeffnen_rsv_neu_button.SetEnabled(true);
			m_doc_oeffnen_rsv_neu_button.SetText("Neue Anfrage");
		}
		else
		{
			m_doc_loeschen_button.SetVisible(false);
			m_doc_oeffnen_rsv_neu_button.SetVisible(false);
		}
	}

	public void OnDocSelectionChanged()
	{
		if(IsDocPage())
		{
			// Both buttons are enabled only while the table of the current tab has a selection.
			m_doc_oeffnen_rsv_neu_button.SetEnabled(m_syncdok_param_control.IsSelectedObject());
			m_doc_loeschen_button.SetEnabled(m_syncdok_param_control.IsSelectedObject());
		}
		else if(IsPosteingangPage())
		{
			m_doc_oeffnen_rsv_neu_button.SetEnabled(m_webdok_param_control.IsSelectedObject());
			m_doc_loeschen_button.SetEnabled(m_webdok_param_control.IsSelectedObject());
		}
		else if(IsRSVPage())
		{
			m_doc_oeffnen_rsv_neu_button.SetEnabled(m_rsvdok_control.IsSelectedObject());
			m_doc_loeschen_button.SetEnabled(m_rsvdok_control.IsSelectedObject());
		}
	}
	
	private boolean IsAktenblattPage()
	{
		return m_webakte_tab.GetCurrentPane() == fm_AkteInhaltPage;		
	}

	private boolean IsPosteingangPage()
	{
		return m_webakte_tab.GetCurrentPane() == fm_DokNeuPanel;
	}

	private boolean IsRSVPage()
	{
		return m_webakte_tab.GetCurrentPane() == fm_RSVPanel;
	}

	private boolean IsDocPage()
	{
		return m_webakte_tab.GetCurrentPane() == fm_DokPanel;
	}
	
	public void OnPosteingangOnOff()
	{
		// The rule kept here is that RSV needs Posteingang. Unchecking Posteingang while RSV is on
		// is undone after a notice, and the tab stays.
		if(m_posteingang_onoff.IsChecked()==false) //verstecken
		{
			if(m_rsv_onoff.IsChecked())
			{
				SwingMessageDialog.Do("Dokumente übernehmen", "Solange Sie die Kommunikation mit der Rechtsschutzversicherung ausgewählt haben, muss der Posteingang ebenfalls aktiv bleiben.");
				m_posteingang_onoff.SetChecked(true);
			}
			else
				m_webakte_tab.RemovePane(fm_DokNeuPanel);
		}
		else
		{
			m_webakte_tab.AddPane(fm_DokNeuPanel, "Posteingang");
		}
		
		// The attachment option and its label are only visible while Posteingang is checked,
		// including after the forced re-check above.
		m_posteingang_anhang_onoff.SetVisible(m_posteingang_onoff.IsChecked());
		m_posteingang_anhang_label.SetVisible(m_posteingang_onoff.IsChecked());
	}

	public void OnRsvOnOff()
	{
		if(m_rsv_onoff.IsChecked()==false) 
			m_webakte_tab.RemovePane(fm_RSVPanel);
		else
		{
			// Turning RSV on also turns Posteingang on and runs its handler, so the Posteingang
			// tab appears as well.
			if(m_posteingang_onoff.IsChecked()==false)
			{
				m_posteingang_onoff.SetChecked(true);
				OnPosteingangOnOff();
			}
			
			m_webakte_tab.AddPane(fm_RSVPanel, "Rechtsschutz");
		}
	}

	public void OnDocAnsichtChanged()
	{
		// Changing either combo only rebuilds the document table from the settings already in
		// memory.
		SyncDocParamToView();
	}

	public void OnDocTypeChanged()
	{
		SyncDocParamToView();
	}
	
	
	@Override
	public void languageChange()
	{
	}

	public void ReadWebContent()
	{
		IObjectInfo akte = this.GetStammdatenBrowse();

		if(akte==null)
			return;

		if(m_sync_param == null)
			return;

		// Only one read runs at a time. A call made while a read is pending is dropped, not
		// queued.
		if(m_web_content_runner!=null)
			return;
		
		// The document status is checked on the calling thread before the background read starts.
		WebAkteHelper.CheckDokumentStatus(akte, m_sync_param);
		
		SyncAkteParam sync_param = m_sync_param;
		IObjectInfo browseInfo = akte;
		
		m_web_content_runner = new ZenlatroReadOnlyRunnable()
		{
			@Override
			public void RunThreadSafe()
			{
				try 
				{
					IWebAkteService.AkteWebContent web_content = WebAkteHelper.GetAkteWebContent(browseInfo, 
							sync_param, WebAkteHelper.GetWebAkteService());
					EmitFinished(web_content);
				}
				catch (Exception e)
				{
					EmitFinished(e);
				}			
			}
		};

		// Clearing the old content and showing busy before queueing means a failed or slow read
		// never leaves stale data looking current.
		m_web_content = null;
		SetButtonToWarten();
		// ReadWebContentFinish receives either the content or an exception as an Object.
		m_web_content_runner.ConnectFinished(this, "ReadWebContentFinish", Object.class);
		ZenlatroThreadPoolHelper.AddTask(m_web_content_runner);
	}
	
	public void ReadRSVContent()
	{	
		IObjectInfo akte = this.GetStammdatenBrowse();

		if(akte==null)
			return;

		// Takes the list of objects under key 6506 of the record and filters it in place before it
		// fills the RSV table.
		List<IObjectInfo> doc_list = akte.GetObjectInfoList(6506);
		
		// Key 18843 is prefetched for the whole list in one synchronous step before the loop reads
		// it for each object.
		new PrefetchHelper()
			.AddDataPrefetch(doc_list, new int[] {18843})
			.RunPrefetchSync();
		
		Iterator<IObjectInfo> doc_it = doc_list.iterator();
		
		while(doc_it.hasNext())
		{
			IObjectInfo doc = doc_it.next();	
			// Objects whose flag under key 18843 is true are removed, so the table only lists
			// those where it is false.
			if(doc.GetDatenBool(18843))
				doc_it.remove();
		}
		
		m_rsvdok_control.SetObjectList(doc_list);
	}
	
	public void ReadWebContentFinish(Object param)
	{
		// An error shows a dialog and leaves the tables unchanged. Both paths then reset the
		// button and the runner below.
		if(param instanceof Exception)
			SwingMessageDialog.Error((Exception)param);
		else
		{
			m_web_content = (IWebAkteService.AkteWebContent)param;
			
			// A null result still redraws the table, but it sets no new rows.
			if(m_web_content!=null)
			{
				WebAkteHelper.CheckWebContentToSyncParam(m_web_content, m_sync_param);
				m_webdok_param_control.SetObjectList(m_web_content.m_akte_neu_doclist);		
				SetCheckWebDokList();
			}

			m_webdok_param_control.Redraw();
			m_webakte_tab.GetComponent().repaint();
		}
		
		SetButtonToSync();
		// Clearing the runner last lets the next ReadWebContent call start a new read.
		m_web_content_runner = null;
	}

	private void SetCheckWebDokList()
	{
		// All checks are cleared first. Without settings the web documents stay unchecked.
		m_webdok_param_control.ClearCheckSet();
		
		if(m_sync_param!=null)
		{
			List<String> checked_dokident_list = m_sync_param.GetWebDokCheckedList(); 
			Iterator<IWebAkteService.DokWebContent> webdok_content_it = m_webdok_param_control.GetObjectList().iterator();
			
			while(webdok_content_it.hasNext())
			{
				IWebAkteService.DokWebContent webdok_content = webdok_content_it.next();
				
				// Matching uses the document ident string, so after a reload a row is checked
				// again whenever its ident is still in the stored list.
				if(checked_dokident_list.contains(webdok_content.m_dok_ident))
					m_webdok_param_control.SetCheckObject(webdok_content, true);
			}
		}
	}
}
