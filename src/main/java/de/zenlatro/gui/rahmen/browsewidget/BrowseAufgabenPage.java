/*
 * Shows the AufgabeDTO and VermerkDTO objects of the current browse content in two tables,
 * narrowed by a combo that holds one flag entry plus the Bearbeiter list from KanzleiDaten.
 * OnActivate copies both sets from the BrowseDTO into unfiltered backing lists, and
 * OnFilterChanged builds each table's rows from them, while UID and lock callbacks patch single
 * rows in place. Buttons, double clicks and popup menus act on the selected row, either by sending
 * a local message to its object info or by calling TerminVerwaltung. The combo is built in
 * InitDatabase and cleared in DeinitDatabase, which also saves the column layouts that
 * InitLanguage loads.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.helper.SwingBasic;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import persistent.IObjectInfo;
import persistent.QPtBearbeiter;
import persistent.dto.AufgabeDTO;
import persistent.dto.AufgabeDTOHelper;
import persistent.dto.BrowseDTO;
import persistent.dto.ObjectDTO;
import persistent.dto.VermerkDTO;
import persistent.dto.VermerkDTOHelper;

public class BrowseAufgabenPage extends Ui_BrowseAufgabenPage implements ICallbackListener {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Keys under which each table's column layout is loaded in InitLanguage and saved in
	 * DeinitDatabase, so both places must use the same key.
	 */
	private static final String AUFGABE_VIEW = "AufgabeView"; //$NON-NLS-1$
	private static final String VERMERK_VIEW = "VermerkView"; //$NON-NLS-1$
	
	/**
	 * These texts are not final because InitLanguage assigns them again before it rebuilds the
	 * columns.
	 */
	private static String TEXT_ALLE_BEARBEITER = "Alle Bearbeiter ..."; //$NON-NLS-1$
	private static String TEXT_SPALTE_DATUM = "Ausführen:"; //$NON-NLS-1$
	private static String TEXT_SPALTE_AUFGABE = "Aufgabe"; //$NON-NLS-1$
	private static String TEXT_SPALTE_VERMERK = "Vermerk"; //$NON-NLS-1$
	private static String TEXT_SPALTE_STATUS = "Status"; //$NON-NLS-1$

	private static String MENU_VERMERK_NEU = "Vermerk neu"; //$NON-NLS-1$
	private static String MENU_VERMERK_BEARBEITEN = "Vermerk bearbeiten"; //$NON-NLS-1$
	private static String MENU_VERMERK_LOESCHEN = "Vermerk löschen"; //$NON-NLS-1$
	private static String MENU_VERMERK_ERLEDIGEN = "Vermerk erledigen"; //$NON-NLS-1$
	private static String MENU_VERMERK_LESEN = "Vermerk gelesen"; //$NON-NLS-1$
	private static String MENU_VERMERK_DRUCKEN = "Vermerk drucken"; //$NON-NLS-1$

	private static String MENU_AUFGABE_NEU = "Aufgabe neu"; //$NON-NLS-1$
	private static String MENU_AUFGABE_BEARBEITEN = "Aufgabe bearbeiten"; //$NON-NLS-1$
	private static String MENU_AUFGABE_LOESCHEN = "Aufgabe löschen"; //$NON-NLS-1$
	private static String MENU_AUFGABE_AUSFÜHREN = "Aufgabe ausführen"; //$NON-NLS-1$
	private static String MENU_AUFGABE_ERLEDIGEN = "Aufgabe hinfällig"; //$NON-NLS-1$
	private static String MENU_AUFGABE_DRUCKEN = "Aufgabe drucken"; //$NON-NLS-1$

	/**
	 * Flag id of the combo entry that turns filtering off; the same value is used to append it,
	 * select it, compare against it in both filter methods and relabel it.
	 */
	private static final int FLAG_ALLE_BEARBEITER = 6;

	ComboControl m_bearbeiterCombo = new ComboControl(fm_V_BearbeiterCombo);
	
	XTableModel<AufgabeDTO> m_aufgabenView = new XTableModel<>(fm_V_AufgabeSicht);
	XTableModel<VermerkDTO> m_vermerkView = new XTableModel<>(fm_V_VermerkSicht);

	EingabeControl m_eingabeControl = new EingabeControl();
	
    ButtonControl m_verfuegungBearbeitenButton = new ButtonControl(fm_V_VerfuegungBearbeitenButton);
    ButtonControl m_verfuegungLoeschenButton = new ButtonControl(fm_V_VerfuegungLoeschenButton);
    ButtonControl m_verfuegungNeuButton = new ButtonControl(fm_V_VerfuegungNeuButton);

    ButtonControl m_vermerkBearbeitenButton = new ButtonControl(fm_V_VermerkBearbeitenButton);
    ButtonControl m_vermerkNeuButton = new ButtonControl(fm_V_VermerkNeuButton);
    ButtonControl m_vermerkLoeschenButton = new ButtonControl(fm_V_VermerkLoeschenButton);
    
    ButtonControl m_vermerkNeuZweiButton = new ButtonControl(fm_V_VermerkNeuZwei);
    ButtonControl m_verfuegungNeuZweiButton = new ButtonControl(fm_V_VerfuegungNeuZwei);
    
	StackControl m_aufgabeStack = new StackControl(fm_AufgabeStack);
	StackControl m_aktePersonStack = new StackControl(fm_AktePersonStack);
    
	/**
	 * Unfiltered backing lists, refilled by OnActivate and patched by the AWT update methods; the
	 * tables only ever show lists derived from these.
	 */
	private List<AufgabeDTO> m_aufgaben_list = new LinkedList<>();
	private List<VermerkDTO> m_vermerk_list = new LinkedList<>();

	
	public BrowseAufgabenPage(BrowseWidget parent) {
		super(parent);

		InitPage();
	}

	/**
	 * Called once from the constructor; it wires the controls, and its handler strings name public
	 * methods of this class, so renaming such a method means changing the matching string.
	 */
	private void InitPage() {
		// The edit and delete buttons of each table are tied to that table's selection, and each
		// table is registered with the other as its select-clear control.
		m_aufgabenView.AddSelectOnButton(m_verfuegungBearbeitenButton.GetComponent());
		m_aufgabenView.AddSelectOnButton(m_verfuegungLoeschenButton.GetComponent());
		m_aufgabenView.AddSelectClearControl(m_vermerkView);
		
		m_vermerkView.AddSelectOnButton(m_vermerkBearbeitenButton.GetComponent());
		m_vermerkView.AddSelectOnButton(m_vermerkLoeschenButton.GetComponent());		
		m_vermerkView.AddSelectClearControl(m_aufgabenView);
		
		// Must run before the handlers are connected, because InitLanguage is what creates the
		// table columns.
		InitLanguage();
		
		m_eingabeControl.AddWidget(fm_V_AufgabeSicht);
		m_eingabeControl.AddWidget(fm_V_VermerkSicht);
		m_eingabeControl.AddWidget(fm_V_BearbeiterCombo);
		
		m_aufgabeStack.AddComponent(fm_AufgabePage, "PageAufgabe"); //$NON-NLS-1$
		m_aufgabeStack.AddComponent(fm_LeerPage, "PageLeer"); //$NON-NLS-1$
		
		m_aktePersonStack.AddComponent(fm_AktePage, "PageAkte"); //$NON-NLS-1$
		m_aktePersonStack.AddComponent(fm_OrdnerPage, "PageOrdner"); //$NON-NLS-1$
		m_aktePersonStack.AddComponent(fm_PersonPage, "PagePerson"); //$NON-NLS-1$
		
		m_bearbeiterCombo.ConnectActivated(this, "OnFilterChanged()"); //$NON-NLS-1$

        m_verfuegungNeuButton.ConnectClicked(this, "OnAufgabeNeu()"); //$NON-NLS-1$
        m_verfuegungNeuZweiButton.ConnectClicked(this, "OnAufgabeNeu()"); //$NON-NLS-1$
        m_verfuegungBearbeitenButton.ConnectClicked(this, "OnAufgabeBearbeiten()"); //$NON-NLS-1$
        m_verfuegungLoeschenButton.ConnectClicked(this, "OnAufgabeLoeschen()"); //$NON-NLS-1$
        
        m_vermerkNeuButton.ConnectClicked(this, "OnVermerkNeu()"); //$NON-NLS-1$
        m_vermerkNeuZweiButton.ConnectClicked(this, "OnVermerkNeu()"); //$NON-NLS-1$
        m_vermerkBearbeitenButton.ConnectClicked(this, "OnVermerkBearbeiten()"); //$NON-NLS-1$
        m_vermerkLoeschenButton.ConnectClicked(this, "OnVermerkLoeschen()"); //$NON-NLS-1$
        
        // The right-button handlers take the clicked JComponent, which is why JComponent.class is
        // passed along with the method name.
        m_vermerkView.ConnectRightButton(this, "OnVermerkMenu()", JComponent.class); //$NON-NLS-1$
        // A double click runs the same edit handler as the edit button.
        m_vermerkView.ConnectDoubleClicked(this, "OnVermerkBearbeiten()");
        m_aufgabenView.ConnectRightButton(this, "OnAufgabeMenu()", JComponent.class); //$NON-NLS-1$
        m_aufgabenView.ConnectDoubleClicked(this, "OnAufgabeBearbeiten()");
        
        ConnectUpdateDTO();
        ConnectCallbackDTO();
        ConnectCallbackUIDs();
        ConnectCallbackLocks();
                
        m_vermerkView.SetNoDoubleClickAction();
        m_aufgabenView.SetNoDoubleClickAction();
	}

	@Override
	protected void OnUpdateBrowse() {
		
	}
	
	/**
	 * Both steps run together on the UI thread, in this order: the current selection is stored
	 * first, because OnActivate replaces the table rows and then restores that stored selection.
	 */
	@Override
	protected void OnUpdateDTO() {
	    if(IsReadContentValidAndActive()) {
	        UI(() -> {
	        	RememberSelectInfo();
	        	OnActivate();
	        });
	    }
	}
	
	/**
	 * A DTO callback is handled exactly like an update.
	 */
	@Override
	protected void OnCallbackDTO() {
	    OnUpdateDTO();
	}
	
	/**
	 * The collection can hold mixed DTO types; it is split by class and each non-empty part gets
	 * its own UI call. For example, two AufgabeDTO and one VermerkDTO give two UI calls, and any
	 * other type is ignored.
	 */
	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> uids) {
        if(!IsReadContentValidAndActive()) return;
	    
	    List<AufgabeDTO> aufgabe_dtos = ListHelper.CopyList(uids, AufgabeDTO.class);
	    if(!aufgabe_dtos.isEmpty()) {
	        UI(() -> UpdateAufgabenAWT(aufgabe_dtos));
	    }
	    
	    List<VermerkDTO> vermerk_dtos = ListHelper.CopyList(uids, VermerkDTO.class);
	    if(!vermerk_dtos.isEmpty()) {
            UI(() -> UpdateVermerkAWT(vermerk_dtos));
	    }
	}
	
    /**
     * Lock changes reuse the UID path, so a locked object's row is redrawn from its new DTO.
     */
    @Override
    protected void OnCallbackLocks(Collection<ObjectDTO> uids) {
        OnCallbackUIDs(uids);
    }
	
	/**
	 * Returns without change if there is no browse, the content cannot be read, the page is
	 * inactive or there is no BrowseDTO. The backing lists are refilled here, and only the view
	 * work is passed to the UI thread.
	 */
	@Override
	protected void OnActivate() {
		if(GetBrowse() == null) return;

		if(!ReadContentIfValid()) return;
		
		if(IsActive()) {		
			BrowseDTO dto = m_content.GetBrowseDTO();
			if(dto == null) return;

			m_aufgaben_list.clear();
			m_aufgaben_list.addAll(m_content.GetDTOs(dto.m_aufgabenSet, AufgabeDTO.class));
			
			m_vermerk_list.clear();
			m_vermerk_list.addAll(m_content.GetDTOs(dto.m_vermerkSet, VermerkDTO.class));
			
			UI(() -> {
				// The stack page is chosen before the rows are set, and the selection is restored
				// last, once the filtered rows exist to be selected.
				CheckStackPage();
				OnFilterChanged();
				
				RestoreSelectInfo();
			});
		}
	}
	
	/**
	 * Meant for the UI thread, as OnCallbackUIDs calls it. Each DTO replaces its match in the
	 * backing list and its row in the table, and a single repaint follows the loop.
	 */
	private void UpdateVermerkAWT(List<VermerkDTO> vermerk_dtos) {
		for(VermerkDTO dto : vermerk_dtos) {
			ListHelper.Replace(m_vermerk_list, dto, dto);
			m_vermerkView.UpdateItem(dto, dto);
		}
		
		m_vermerkView.Repaint();
	}
	
	/**
	 * Same in-place replacement as UpdateVermerkAWT, for the AufgabeDTO list and table.
	 */
	private void UpdateAufgabenAWT(List<AufgabeDTO> aufgabe_dtos) {
		for(AufgabeDTO dto : aufgabe_dtos) {
			ListHelper.Replace(m_aufgaben_list, dto, dto);
			m_aufgabenView.UpdateItem(dto, dto);
		}
		
		m_aufgabenView.Repaint();		
	}
	
	/**
	 * Only one object is stored: the Aufgabe selection when there is one, otherwise whatever the
	 * Vermerk table has selected, which may be nothing.
	 */
	@Override
	protected void RememberSelectInfo() {
		SelectInfo selectinfo = new SelectInfo(this);
		
		if(m_aufgabenView.IsSelectedObject())
			selectinfo.set_select(ObjectInfoHelper.GetObject(m_aufgabenView.GetSelectedObject()));
		else
			selectinfo.set_select(ObjectInfoHelper.GetObject(m_vermerkView.GetSelectedObject()));
		
		SelectHelper.SetSelectInfo(GetBrowse(), this, selectinfo);		
	}

	/**
	 * The stored info is looked up in the current content, and the table is chosen by the DTO's
	 * runtime type. A missing SelectInfo returns early, and a DTO of another type, or none,
	 * selects nothing.
	 */
	@Override
	protected void RestoreSelectInfo() {
		SelectInfo select = SelectHelper.GetSelectInfo(GetBrowse(), this);
		if(select == null) return;
		
		ObjectDTO dto = m_content.GetDTO(select.get_select());

		if(dto instanceof AufgabeDTO) {
			m_aufgabenView.SelectObject((AufgabeDTO) dto);
		}
		else if(dto instanceof VermerkDTO) {
			m_vermerkView.SelectObject((VermerkDTO) dto);
		}
	}
	
	/**
	 * Keeps the user's choice across a rebuild. The current object is read before Clear, and after
	 * the flag entry and the Bearbeiter list are added it is selected again. With no current
	 * object, the flag entry is selected.
	 */
	private void InitBearbeiter() {		
		IObjectInfo bearbeiter = m_bearbeiterCombo.GetCurrentInfo();

		m_bearbeiterCombo.Clear();
		m_bearbeiterCombo.AppendFlag(FLAG_ALLE_BEARBEITER, TEXT_ALLE_BEARBEITER);
		m_bearbeiterCombo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter());
		
		if(bearbeiter != null) {
			m_bearbeiterCombo.SetCurrentObject(bearbeiter);
		}
		else {
			m_bearbeiterCombo.SetCurrentFlag(FLAG_ALLE_BEARBEITER);
		}
	}	

	/**
	 * New entries are created through TerminVerwaltung with the parent's browse info and need no
	 * selection.
	 */
	public void OnAufgabeNeu() {
		TerminVerwaltung.NeueAufgabe(m_parent.GetBrowseInfo());
	}
	
	/**
	 * The message is sent only when a row is selected. The Vermerk edit handler and both
	 * attachment handlers use the same message number.
	 */
	public void OnAufgabeBearbeiten() {
		IObjectInfo aufgabe_info = ObjectInfoHelper.GetObject(m_aufgabenView.GetSelectedObject());
		if(aufgabe_info != null) aufgabe_info.SetLocalMessage(12628);
	}
	
	/**
	 * The attachment is fetched from the selected Aufgabe's data object; if there is none, nothing
	 * happens.
	 */
	public void OnAufgabeAnhangOeffnen() {
		IObjectInfo aufgabe_info = ObjectInfoHelper.GetObject(m_aufgabenView.GetSelectedObject());
		if(aufgabe_info != null) {	
			IObjectInfo anhang = aufgabe_info.GetDatenObject(1924);
			if(anhang != null) anhang.SetLocalMessage(12628);
		}
	}
	
	/**
	 * The delete, execute, hinfällig and print handlers all follow the edit pattern, each with its
	 * own message number and a silent return when no row is selected.
	 */
	public void OnAufgabeLoeschen() {
		IObjectInfo aufgabe_info = ObjectInfoHelper.GetObject(m_aufgabenView.GetSelectedObject());
		if(aufgabe_info != null) aufgabe_info.SetLocalMessage(12625);	
	}
	
	public void OnAufgabeAusführen() {
		IObjectInfo aufgabe_info = ObjectInfoHelper.GetObject(m_aufgabenView.GetSelectedObject());
		if(aufgabe_info != null) aufgabe_info.SetLocalMessage(12601);	
	}

	public void OnAufgabeErledigen() {
		IObjectInfo aufgabe_info = ObjectInfoHelper.GetObject(m_aufgabenView.GetSelectedObject());
		if(aufgabe_info != null) aufgabe_info.SetLocalMessage(12602);	
	}
	
	public void OnAufgabeDrucken() {
		IObjectInfo aufgabe_info = ObjectInfoHelper.GetObject(m_aufgabenView.GetSelectedObject());
		if(aufgabe_info != null) aufgabe_info.SetLocalMessage(12624);	
	}

	public void OnVermerkNeu() {
		TerminVerwaltung.NeuerVermerk(m_parent.GetBrowseInfo());
	}

	public void OnVermerkBearbeiten() {
		IObjectInfo vermerk_info = ObjectInfoHelper.GetObject(m_vermerkView.GetSelectedObject());
		if(vermerk_info != null) vermerk_info.SetLocalMessage(12628);
	}
	
	/**
	 * Same two-step lookup as OnAufgabeAnhangOeffnen, but on the selected Vermerk.
	 */
	public void OnVermerkAnhangOeffnen() {
		IObjectInfo vermerk_info = ObjectInfoHelper.GetObject(m_vermerkView.GetSelectedObject());
		if(vermerk_info != null) {		
			IObjectInfo anhang = vermerk_info.GetDatenObject(1924);
			if(anhang != null) anhang.SetLocalMessage(12628);
		}
	}

	public void OnVermerkLoeschen() {
		IObjectInfo vermerk_info = ObjectInfoHelper.GetObject(m_vermerkView.GetSelectedObject());
		if(vermerk_info != null) vermerk_info.SetLocalMessage(12625);
	}
	
	public void OnVermerkLesen() {
		IObjectInfo vermerk_info = ObjectInfoHelper.GetObject(m_vermerkView.GetSelectedObject());
		if(vermerk_info != null) vermerk_info.SetLocalMessage(12609);		
	}

	public void OnVermerkErledigen() {
		IObjectInfo vermerk_info = ObjectInfoHelper.GetObject(m_vermerkView.GetSelectedObject());
		if(vermerk_info != null) vermerk_info.SetLocalMessage(12608);
	}
	
	public void OnVermerkDrucken() {
		IObjectInfo vermerk_info = ObjectInfoHelper.GetObject(m_vermerkView.GetSelectedObject());
		if(vermerk_info != null) vermerk_info.SetLocalMessage(12624);		
	}

	/**
	 * The comp argument is not used; the popup is shown at the table component. Only the new item
	 * is always present, and the row items need a selection.
	 */
	public void OnAufgabeMenu(JComponent comp) {
		PopmenuControl popmenu = new PopmenuControl();

		IObjectInfo aufgabeInfo = ObjectInfoHelper.GetObject(m_aufgabenView.GetSelectedObject());
		
		popmenu.AddMenuItem(MENU_AUFGABE_NEU, this, "OnAufgabeNeu()"); //$NON-NLS-1$
		if(aufgabeInfo != null) {
			popmenu.AddMenuItem(MENU_AUFGABE_BEARBEITEN, this, "OnAufgabeBearbeiten()"); //$NON-NLS-1$
			popmenu.AddMenuItem(MENU_AUFGABE_LOESCHEN, this, "OnAufgabeLoeschen()"); //$NON-NLS-1$
			popmenu.AddSeparator();
			popmenu.AddMenuItem(MENU_AUFGABE_DRUCKEN, this, "OnAufgabeDrucken()"); //$NON-NLS-1$
			JMenuItem ausführen_menu = popmenu.AddMenuItem(MENU_AUFGABE_AUSFÜHREN, this, "OnAufgabeAusführen()"); //$NON-NLS-1$
			JMenuItem erledigen_menu = popmenu.AddMenuItem(MENU_AUFGABE_ERLEDIGEN, this, "OnAufgabeErledigen()"); //$NON-NLS-1$
			
			// Execute is enabled only while flag 12418 is false, and flag 1936 then disables both
			// execute and hinfällig whatever 12418 says. Example: 12418 false and 1936 true leave
			// both disabled.
			ausführen_menu.setEnabled(!aufgabeInfo.GetDatenBool(12418));
			
			if(aufgabeInfo.GetDatenBool(1936)) {
				erledigen_menu.setEnabled(false);
				ausführen_menu.setEnabled(false);
			}
			
			// The attachment item is added only when flag 1925 is set on the selected object.
			if(aufgabeInfo.GetDatenBool(1925)) {
				popmenu.AddSeparator();
				popmenu.AddMenuItem("Anhang öffnen", this, "OnAufgabeAnhangOeffnen()"); //$NON-NLS-1$
			}
		}
		
		popmenu.AddSeparator();
		// The column dialog item is bound to the table model itself rather than to this page.
		popmenu.AddMenuItem("Darstellung", m_aufgabenView, "SlotOnColumnDialog"); //$NON-NLS-1$ //$NON-NLS-2$
		
		popmenu.ShowPopup(m_aufgabenView.GetComponent());					
	}	
	
	/**
	 * Built like OnAufgabeMenu, with the read item standing in for execute.
	 */
	public void OnVermerkMenu(JComponent comp) {
		PopmenuControl popmenu = new PopmenuControl();

		IObjectInfo vermerkInfo = ObjectInfoHelper.GetObject(m_vermerkView.GetSelectedObject());
		
		popmenu.AddMenuItem(MENU_VERMERK_NEU, this, "OnVermerkNeu()"); //$NON-NLS-1$
		if(vermerkInfo != null) {
			popmenu.AddMenuItem(MENU_VERMERK_BEARBEITEN, this, "OnVermerkBearbeiten()"); //$NON-NLS-1$
			popmenu.AddMenuItem(MENU_VERMERK_LOESCHEN, this, "OnVermerkLoeschen()"); //$NON-NLS-1$
			popmenu.AddSeparator();
			popmenu.AddMenuItem(MENU_VERMERK_DRUCKEN, this, "OnVermerkDrucken()"); //$NON-NLS-1$
			JMenuItem lesen_menu = popmenu.AddMenuItem(MENU_VERMERK_LESEN, this, "OnVermerkLesen()"); //$NON-NLS-1$
			JMenuItem erledigen_menu = popmenu.AddMenuItem(MENU_VERMERK_ERLEDIGEN, this, "OnVermerkErledigen()"); //$NON-NLS-1$
			
			// Read is enabled only when flag 6712 is true and 6709 is false; for example, 6712
			// true and 6709 true leave it disabled. Flag 1936 then disables both read and
			// erledigen.
			lesen_menu.setEnabled(vermerkInfo.GetDatenBool(6712) 
					&& !vermerkInfo.GetDatenBool(6709));
			
			if(vermerkInfo.GetDatenBool(1936)) {
				erledigen_menu.setEnabled(false);
				lesen_menu.setEnabled(false);
			}
			
			if(vermerkInfo.GetDatenBool(1925)) {
				popmenu.AddSeparator();
				popmenu.AddMenuItem("Anhang öffnen", this, "OnVermerkAnhangOeffnen()"); //$NON-NLS-1$
			}
		}
		
		popmenu.AddSeparator();
		popmenu.AddMenuItem("Darstellung", m_vermerkView, "SlotOnColumnDialog"); //$NON-NLS-1$ //$NON-NLS-2$
		popmenu.ShowPopup(m_vermerkView.GetComponent());
	}
	
	/**
	 * Checks the unfiltered lists, so a Bearbeiter filter that hides every row still shows the
	 * table page rather than the empty one.
	 */
	public void CheckStackPage() {
		if(m_aufgaben_list.size() == 0 && m_vermerk_list.size() == 0)
			ShowLeerPage();
		else
			ShowAufgabenPage();		
	}
	
	void ShowLeerPage() {
		m_aufgabeStack.ShowPage(fm_LeerPage);		
	}
	
	public void ShowAufgabenPage() {
		m_aufgabeStack.ShowPage(fm_AufgabePage);
	}

	/**
	 * With the flag entry selected, the backing list itself is returned. Otherwise a new list
	 * keeps the AufgabeDTOs whose m_bestimmtFuer equals the UID of the selected Bearbeiter, and
	 * the combo must then hold an object, since GetCurrentInfo is dereferenced.
	 */
	protected List<AufgabeDTO> GetFilteredAufgabeList() {
		if(m_bearbeiterCombo.GetCurrentFlag() == FLAG_ALLE_BEARBEITER)
			return m_aufgaben_list;

		ZenlatroUID user_uid = m_bearbeiterCombo.GetCurrentInfo().GetZenlatroUID();
		List<AufgabeDTO> filter_list = new LinkedList<>();

		for(AufgabeDTO dto : m_aufgaben_list) {
			if(user_uid.equals(dto.m_bestimmtFuer)) filter_list.add(dto);
		}

		return filter_list;
	}
	
	/**
	 * Same rule as GetFilteredAufgabeList, but VermerkDTOs are matched on m_lesen_von.
	 */
	protected List<VermerkDTO> GetFilteredVermerkList() {
		if(m_bearbeiterCombo.GetCurrentFlag() == FLAG_ALLE_BEARBEITER)
			return m_vermerk_list;
		
		ZenlatroUID user_uid = m_bearbeiterCombo.GetCurrentInfo().GetZenlatroUID();
		List<VermerkDTO> filter_list = new LinkedList<>();
		
		for(VermerkDTO dto : m_vermerk_list) {
			if(user_uid.equals(dto.m_lesen_von)) filter_list.add(dto);
		}
		
		return filter_list;
	}
	
	/**
	 * Runs when the combo is activated and from OnActivate, and sets the rows of both tables again
	 * from the backing lists.
	 */
	public void OnFilterChanged() {
		m_aufgabenView.SetObjectList(GetFilteredAufgabeList());
		m_vermerkView.SetObjectList(GetFilteredVermerkList());
		
		List<ObjectDTO> selected = new LinkedList<>();
	}
	
	/**
	 * These three methods only switch the second stack between its pages.
	 */
	public void SetAkte() {
		m_aktePersonStack.ShowPage(fm_AktePage);
	}
	
	public void SetPerson() {
		m_aktePersonStack.ShowPage(fm_PersonPage);
	}
	
	public void SetOrdner() {
		m_aktePersonStack.ShowPage(fm_OrdnerPage);
	}
	
	/**
	 * Resolves the object info through the current content and passes the result to the DTO
	 * overload.
	 */
	public void SelectObject(IObjectInfo selectitem) {
		ObjectDTO dto = m_content.GetDTO(selectitem);
		SelectObject(dto);
	}

	/**
	 * Unlike RestoreSelectInfo, this also scrolls the row into view and focuses the table. A DTO
	 * of any other type is ignored.
	 */
	public void SelectObject(ObjectDTO dto) {
		
		if(dto instanceof AufgabeDTO) {
			m_aufgabenView.SelectObject((AufgabeDTO) dto);
			m_aufgabenView.ScrollToObject((AufgabeDTO)dto);
			m_aufgabenView.SetFocus();
		}
		else if(dto instanceof VermerkDTO) {
			m_vermerkView.SelectObject((VermerkDTO) dto);
			m_vermerkView.ScrollToObject((VermerkDTO)dto);
			m_vermerkView.SetFocus();
		}
	}	

	/**
	 * Setting the language again rebuilds all columns and reloads the saved layouts.
	 */
	@Override
	public void languageChange() {
		InitLanguage();

	}

	/**
	 * Each table's columns are cleared before they are added, so repeated calls do not duplicate
	 * them. The saved layout is loaded only after all columns exist, so it can refer to them.
	 */
	private void InitLanguage() {
		TEXT_ALLE_BEARBEITER = "Alle Bearbeiter ..."; //$NON-NLS-1$
		
		TEXT_SPALTE_DATUM = "Ausführen:"; //$NON-NLS-1$
		TEXT_SPALTE_AUFGABE = "Aufgabe"; //$NON-NLS-1$
		TEXT_SPALTE_VERMERK = "Vermerk"; //$NON-NLS-1$
		TEXT_SPALTE_STATUS = "Status"; //$NON-NLS-1$

		MENU_VERMERK_NEU = "Vermerk neu"; //$NON-NLS-1$
		MENU_VERMERK_BEARBEITEN = "Vermerk bearbeiten"; //$NON-NLS-1$
		MENU_VERMERK_LOESCHEN = "Vermerk löschen"; //$NON-NLS-1$
		MENU_VERMERK_ERLEDIGEN = "Vermerk erledigen"; //$NON-NLS-1$
		MENU_VERMERK_LESEN = "Vermerk gelesen"; //$NON-NLS-1$
		MENU_VERMERK_DRUCKEN = "Vermerk drucken"; //$NON-NLS-1$

		MENU_AUFGABE_NEU = "Aufgabe neu"; //$NON-NLS-1$
		MENU_AUFGABE_BEARBEITEN = "Aufgabe bearbeiten"; //$NON-NLS-1$
		MENU_AUFGABE_LOESCHEN = "Aufgabe löschen"; //$NON-NLS-1$
		MENU_AUFGABE_AUSFÜHREN = "Aufgabe ausführen"; //$NON-NLS-1$
		MENU_AUFGABE_ERLEDIGEN = "Aufgabe hinfällig"; //$NON-NLS-1$
		MENU_AUFGABE_DRUCKEN = "Aufgabe drucken"; //$NON-NLS-1$
		
		m_aufgabenView.ClearSpalten();
		
		// Each SetValue lambda reads one DTO field for its column; date fields go through
		// StringHelper.datum_kurz and Bearbeiter UIDs through KanzleiDaten.GetBearbeiterName.
		m_aufgabenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 42, 42)).SetValue(dto -> dto.m_icon); //$NON-NLS-1$

		m_aufgabenView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_DATUM, 9308, 25).SortDate()).SetValue(dto -> StringHelper.datum_kurz(dto.m_ausführenAm));
		m_aufgabenView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_AUFGABE, 9300, 50)).SetValue(dto -> dto.m_kurzBemerkung);
		m_aufgabenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Verfügt am", 5622, 25).SortDate().Hide()).SetValue(dto -> StringHelper.datum_kurz(dto.m_anlage_datum)); //$NON-NLS-1$
		m_aufgabenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Verfügt von", 5623, 25).Hide()).SetValue(dto -> KanzleiDaten.GetBearbeiterName(dto.m_angelegt_von_uid)); //$NON-NLS-1$
		m_aufgabenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Verfügt an", 9303, 25).Hide()).SetValue(dto -> KanzleiDaten.GetBearbeiterName(dto.m_bestimmtFuer)); //$NON-NLS-1$
		m_aufgabenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Ausgeführt", 9310, 25).SortDate().Hide()).SetValue(dto -> StringHelper.datum_kurz(dto.m_ausgeführtAm)); //$NON-NLS-1$
		m_aufgabenView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_STATUS, 5631, 25)).SetValue(dto -> AufgabeDTOHelper.GetStatus(dto)); //$NON-NLS-1$
		
		m_aufgabenView.SetLeerText("Keine Aufgaben für diese Akte"); //$NON-NLS-1$
		m_aufgabenView.LoadSpalteInfoParam(m_parent, AUFGABE_VIEW);
		
		// ----------------------------------- Vermerk ---------------------------------------
		
		m_vermerkView.ClearSpalten();
		
		m_vermerkView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 42, 42)).SetValue(dto -> dto.m_icon); //$NON-NLS-1$
		m_vermerkView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_VERMERK, 5621, 70)).SetValue(dto -> dto.m_kurzBemerkung);
		m_vermerkView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Verfügt am", 5622, 25).SortDate().Hide()).SetValue(dto -> StringHelper.datum_kurz(dto.m_anlage_datum)); //$NON-NLS-1$
		m_vermerkView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Notiert von", 5623, 25).Hide()).SetValue(dto -> KanzleiDaten.GetBearbeiterName(dto.m_angelegt_von_uid)); //$NON-NLS-1$
		m_vermerkView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Lesen durch", 2902, 25).Hide()).SetValue(dto -> KanzleiDaten.GetBearbeiterName(dto.m_lesen_von)); //$NON-NLS-1$
		m_vermerkView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_STATUS, 5631, 30)).SetValue(dto -> VermerkDTOHelper.GetStatus(dto)); //$NON-NLS-1$

		m_vermerkView.SetLeerText("Keine Vermerke zu dieser Akte"); //$NON-NLS-1$
		m_vermerkView.LoadSpalteInfoParam(m_parent, VERMERK_VIEW);
		
		// ------------------------- Combo ----------------------------------------

		m_bearbeiterCombo.SetTextForFlag(FLAG_ALLE_BEARBEITER, TEXT_ALLE_BEARBEITER);		
	}

	/**
	 * The combo is rebuilt only when the changed class names include QPtBearbeiter's name.
	 */
	public void OnSystemDataChanged(Collection<String> klasse) {
		if(ListHelper.IsMatch(klasse, QPtBearbeiter.class.getName()))
				InitBearbeiter();
	}
	
	/**
	 * Saves the layouts under the same keys used for loading, empties content, tables and combo,
	 * and drops the client manager subscription made in InitDatabase.
	 */
	@Override
	public void DeinitDatabase() {
		m_aufgabenView.SaveSpalteInfoParam(m_parent, AUFGABE_VIEW);
		m_vermerkView.SaveSpalteInfoParam(m_parent, VERMERK_VIEW);

		ClearContent();
		
		m_bearbeiterCombo.Clear();

		Network.GetClientManager().Disconnect(this);

	}

	/**
	 * Builds the combo and subscribes to class state changes for QPtBearbeiter, which arrive at
	 * OnClassStateChanged.
	 */
	@Override
	public void InitDatabase() {
		InitBearbeiter();

		m_vermerkView.CheckGlasPane();
		m_aufgabenView.CheckGlasPane();
		
		Network.GetClientManager().ConnectClassStateChanged(this, QPtBearbeiter.class);

	}
	
	// CallbackListener ---------------------------------------------------------------------------------

	public void OnClassStateChanged(Collection<String> klasse) {
		// The network callback is handed to SwingBasic.Run before OnSystemDataChanged touches the
		// combo.
		SwingBasic.Run(() -> OnSystemDataChanged(klasse));
	}

	public void OnObjectStateChanged(Collection<ZenlatroUID> uid) {
		
	}

	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid) {

	}

	public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock) {

	}

	public void OnCallbackMessage(Collection<String> lock_list) {

	}

	/**
	 * The base content is cleared first, then both tables are emptied; the backing lists are
	 * refilled on the next OnActivate.
	 */
	@Override
	public void ClearContent() {
		super.ClearContent();
		
		m_aufgabenView.ClearAll();
		m_vermerkView.ClearAll();
	}

	@Override
	protected void SetPageEnabled(boolean enable) {

	}		
}
