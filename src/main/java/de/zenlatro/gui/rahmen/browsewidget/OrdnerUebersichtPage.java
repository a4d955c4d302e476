package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.InfoListControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.helper.SwingBasic;

import java.util.Collection;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtAufgabe;
import persistent.QPtDocument;
import persistent.QPtVermerk;
import persistent.dto.ObjectDTO;

/**
 * Implements ICallbackListener so the client manager can call OnClassStateChanged and the other
 * state hooks once InitDatabase has registered this page.
 */
public class OrdnerUebersichtPage extends Ui_OrdnerUebersichtPage implements ICallbackListener {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Java runs the m_ field initialisers after super(parent) has built the fm_ widgets and before
	 * InitPage, so InitPage can wire every control.
	 */
	public OrdnerUebersichtPage(BrowseWidget parent) {
		super(parent);
		InitPage();
	}
	
	protected void InitPage() {		
		// The two list views and the keyword editor are registered here, and ReadContent calls
		// ResetAllEdit on this same control after filling them.
		m_eingabeControl.AddWidget(fm_BeteiligteView);
		m_eingabeControl.AddWidget(fm_TodoView);
		m_eingabeControl.AddEditWidget(fm_StichwortTextEdit);
		
		m_farbeCombo.ConnectActivated(this, "OnChangeCommit");
		m_protokollCheck.ConnectChecked(this, "OnChangeCommit");
		// Fills the combo entries that ReadEditables later selects by flag with SetCurrentFlag.
		KanzleiDaten.FillOrdnerFarbeText(m_farbeCombo);
				
		m_beteiligteControl.SetTextFlag(6245);
		m_unteraktenControl.SetTextFlag(5641);
		m_todoControl.SetTextFlag(5628);
		
		// The double click and the open button share one handler, so both act on the current
		// selection.
		m_beteiligteControl.ConnectDoubleClicked(this, "OnBeteiligungOeffnen()");
		m_beteiligungNeuButton.ConnectClicked(this, "OnBeteiligungNeu()");
		m_beteiligungOeffnenButton.ConnectClicked(this, "OnBeteiligungOeffnen()");
		m_beteiligungLoeschenButton.ConnectClicked(this, "OnBeteiligungLoeschen()");		
		
		m_unterakteNeuButton.ConnectClicked(this, "OnUnterakteNeu()");
		m_unterakteOeffnenButton.ConnectClicked(this, "OnUnterakteOeffnen()");
		m_unterakteLoeschenButton.ConnectClicked(this, "OnUnterakteLoeschen()");
		
		m_unteraktenControl.ConnectDoubleClicked(this, "OnUnterakteOeffnen()");
		
		// Selection changes enable or disable the open and delete buttons of each list.
		m_beteiligteControl.ConnectSelectionChanged(this, "OnBeteiligungSelectionChanged()", Object.class);
		m_unteraktenControl.ConnectSelectionChanged(this, "OnUnterakteSelectionChanged()", Object.class);
			
		m_stichwortTextEdit.ConnectTextEdited(this, "OnEditCommit");
		
		m_todoControl.ConnectDoubleClicked(this, "OnTodoDoubleClicked()", Object.class);
		
		ConnectUpdateBrowse();
		ConnectCallbackDTO();
	}
	
	@Override
	protected void OnUpdateBrowse(){
		// Inactive pages skip both the prefetch and the reload, so a hidden page fetches nothing.
		if (IsActive()) {
			// Prefetch runs synchronously before OnActivate, so the reads in ReadContent find the
			// prefetched items.
			Prefetch();
			OnActivate();
		}
	}
	
	@Override
	protected void OnUpdateDTO(){
		//ignore
	}
	
	@Override
	protected void OnCallbackDTO() {
		OnUpdateBrowse();
	}
	
	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dtos) {
		/* ignore */	
	}
	
	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> uids) {
		/* ignore */
	}
	
	@Override
	public void InitDatabase() {
		// Änderungen an Aufgaben, Vermerken und Dokumenten melden lassen
		Network.GetClientManager().ConnectClassStateChanged(this, new Class[]{QPtAufgabe.class});
		Network.GetClientManager().ConnectClassStateChanged(this, new Class[]{QPtVermerk.class});
		Network.GetClientManager().ConnectClassStateChanged(this, new Class[]{QPtDocument.class});
	}

	/**
	 * Wird aufgerufen, wenn eine Klasse, für die wir uns angemeldet haben
	 * vom Server Objektinformationen mitgeteilt bekommt.
	 *
	 * @param klasse
	 */
	public void OnClassStateChanged(Collection<String> klasse) {
		ReadTodos();
	}

	public void OnObjectStateChanged(Collection<ZenlatroUID> uid) {
		/* ignore */
	}
	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid) {
		/* ignore */
	}	
	public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock) {
		/* ignore */
	}	
	public void OnCallbackMessage(Collection<String> lock_list) {
		/* ignore */
	}
	
	@Override
	public void DeinitDatabase() {
		ClearContent();
		Network.GetClientManager().Disconnect(this);
		m_todoControl.ClearObjectSet();
	}
	
	public void Prefetch(){
		//text
		new PrefetchHelper()
		.AddTextPrefetch(GetBrowse(),
				new int[]{18436,
				18410,
				18418,
				5618}
		)
		//direkt
		.AddDataPrefetch(GetBrowse(),
				new int[]{9659,
						6500}
		)
		//objekte
		.AddDataPrefetch(GetBrowse(),
				new int[]{6509,
						9705,
				6512}
		)
		.RunPrefetchSync();
		
	}
	
	/**
	 * Fills every control from the current browse object, and returns without touching any of them
	 * when there is none.
	 */
	public void ReadContent() {
		if (GetBrowse() == null)
		{
			return;
		}
		// These four ids are the text items requested in Prefetch.
		m_bezeichnungLabel.SetText(GetBrowse().GetItemText(18436));
		m_wegenLabel.SetText(GetBrowse().GetItemText(18410));
		m_referatLabel.SetText(GetBrowse().GetItemText(18418));
		m_letzteAenderungLabel.SetText(GetBrowse().GetItemText(5618));

		ReadEditables();
		
		final List<IObjectInfo> beteiligteinfo_list = GetBrowse().GetObjectInfoList(6509);
		m_beteiligteControl.SetObjectList(beteiligteinfo_list);
		
		final List<IObjectInfo> unterakten_list = GetBrowse().GetObjectInfoList(9705);
		m_unteraktenControl.SetObjectList(unterakten_list);
		
		ReadTodos();
		
		// Called after every field has been filled, so the reset covers the values just loaded.
		m_eingabeControl.ResetAllEdit();
	}	

	public void OnBeteiligungOeffnen() {
		IObjectInfo selected_beteiligung_info = m_beteiligteControl.GetSelectedObject();
		
		if (selected_beteiligung_info != null) {
			selected_beteiligung_info.SetLocalMessage(12628);
		}
	}
	
	public void OnBeteiligungNeu() {
		PersonVerwaltung.BeteiligungNeu(GetBrowse());
	}
	
	/**
	 * Deletion is likewise signalled only by local message 12625 on the selected participation.
	 */
	public void OnBeteiligungLoeschen() {
		IObjectInfo selected_beteiligung_info = m_beteiligteControl.GetSelectedObject();
		
		if (selected_beteiligung_info != null) {
			selected_beteiligung_info.SetLocalMessage(12625);
		}
	}
	
	public void OnBeteiligungSelectionChanged() {
		// Open and delete need a selection, so both buttons follow whether one exists, while the
		// new button stays enabled.
		boolean selected = m_beteiligteControl.GetSelectedObject() != null;
		
		m_beteiligungLoeschenButton.SetEnabled(selected);
		m_beteiligungOeffnenButton.SetEnabled(selected);
	}
	
	public void OnUnterakteOeffnen() {
		IObjectInfo selected_unterakte_info = m_unteraktenControl.GetSelectedObject();
		
		if (selected_unterakte_info != null) {
			selected_unterakte_info.SetLocalMessage(12628);
		}
	}
	
	public void OnUnterakteNeu() {
		AktenVerwaltung.UnterordnerHinzufügen(GetBrowse());
	}
	
	/**
	 * Unlike participations, removing a sub-folder is delegated to AktenVerwaltung together with
	 * the browse object.
	 */
	public void OnUnterakteLoeschen() {
		IObjectInfo selected_unterakte_info = m_unteraktenControl.GetSelectedObject();
		if (selected_unterakte_info != null) {
			AktenVerwaltung.UnterordnerEntfernen(GetBrowse(), selected_unterakte_info);
		}
	}
	
	public void OnUnterakteSelectionChanged() {
		boolean selected = m_unteraktenControl.GetSelectedObject() != null;
		
		m_unterakteLoeschenButton.SetEnabled(selected);
		m_unterakteOeffnenButton.SetEnabled(selected);
	}
	
	public void OnTodoDoubleClicked() {
		IObjectInfo todoinfo = m_todoControl.GetSelectedObject();
		if(todoinfo != null) {
			todoinfo.SetLocalMessage(12628);
		}
	}
	
	@Override
	protected void ReadEditables() {
		if (GetBrowse() == null) {
			return;
		}
		m_nochange = true;
		m_farbeCombo.SetCurrentFlag(GetBrowse().GetDatenLong(9659));
		m_protokollCheck.SetChecked(GetBrowse().GetDatenBool(23101));

		m_stichwortTextEdit.SetTextRememberCaret(GetBrowse().GetDatenText(6500));
		m_nochange = false;
	}
		
	@Override
	public void SaveEditables() throws Exception {
			GetBrowse().SetDaten(5721, m_stichwortTextEdit.GetText());
			GetBrowse().SetDaten(9138, m_farbeCombo.GetCurrentFlag());
			if (m_protokollCheck.IsChecked()) {
				GetBrowse().SetDaten(24000, "ORDNER_PROTOKOLL");
			} else {
				GetBrowse().SetDaten(24000, "");
			}
	}
		
	@Override
	protected void OnActivate(){
		if (GetBrowse() == null){
			return;
		}
		// The control updates of ReadContent run through the page's UI helper rather than directly
		// on the calling thread.
		UI(()->ReadContent());
	}
	
	/**
	 * Reads the list on the calling thread and hands only the control update to SwingBasic.Run, so
	 * both client-manager callbacks and ReadContent can use it.
	 */
	protected void ReadTodos(){
		  if (GetBrowse() == null)
		  {
		    return;
		  }
		  
		  final List<IObjectInfo> todo_list = GetBrowse().GetObjectInfoList(6512);
		  
		  SwingBasic.Run(()->{
		  m_todoControl.SetObjectList(todo_list);
		  });
		}

	@Override
	public void languageChange() {
		InitLanguage();
	}
	
	private void InitLanguage() {
	}
	
	@Override
	public void ClearContent() {
		super.ClearContent();
		m_beteiligteControl.ClearObjectSet();
		m_unteraktenControl.ClearObjectSet();
		m_todoControl.ClearObjectSet();
	}
	
	@Override
	protected void SetPageEnabled(boolean enable) {
	}
	
	/**
	 * Collects the views and the editor registered in InitPage, and ReadContent resets it at the
	 * end.
	 */
	protected EingabeControl m_eingabeControl = new EingabeControl();
	
	/**
	 * Each control wraps one fm_ widget created by the superclass constructor.
	 */
	protected InfoListControl m_todoControl = new InfoListControl(fm_TodoView);
	protected InfoListControl m_beteiligteControl = new InfoListControl(fm_BeteiligteView);
	protected InfoListControl m_unteraktenControl = new InfoListControl(fm_UnteraktenView);
	
	protected ComboControl m_farbeCombo = new ComboControl(fm_FarbeCombo);

	protected CheckBoxControl m_protokollCheck = new CheckBoxControl(fm_ProtokollOrdnerCheck);
	
	protected LabelControl m_bezeichnungLabel = new LabelControl(fm_BezeichnungLabel);
	protected LabelControl m_referatLabel = new LabelControl(fm_ReferatLabel);
	protected LabelControl m_wegenLabel = new LabelControl(fm_WegenLabel);
	protected LabelControl m_letzteAenderungLabel = new LabelControl(fm_LetzteAenderungLabel);

	protected MultiLineControl m_stichwortTextEdit = new MultiLineControl(fm_StichwortTextEdit);
	
	protected ButtonControl m_beteiligungNeuButton = new ButtonControl(fm_BeteiligungNeuButton);
	protected ButtonControl m_beteiligungOeffnenButton = new ButtonControl(fm_BeteiligungOeffnenButton);
	protected ButtonControl m_beteiligungLoeschenButton = new ButtonControl(fm_BeteiligungLoeschenButton);

    protected ButtonControl m_unterakteNeuButton = new ButtonControl(fm_UnterakteNeuButton);
    protected ButtonControl m_unterakteOeffnenButton = new ButtonControl(fm_UnterakteOeffnenButton);
    protected ButtonControl m_unterakteLoeschenButton = new ButtonControl(fm_UnterakteLoeschenButton);

		
		  
}
