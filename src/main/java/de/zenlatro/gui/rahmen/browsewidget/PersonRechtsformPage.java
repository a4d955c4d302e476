/*
 * Shows and edits a person's legal form, identification data, default courts, contact persons and
 * representatives on one browse page. The page reads data from the content DTO and the browse
 * object: ReadContent fills the tables and court fields, ReadEditables fills the editable fields,
 * and SaveEditables writes them back to numbered data slots of the browse object. Court buttons
 * write a chosen court key straight to the browse object inside a client-manager transaction, and
 * cached old keys let them skip a re-selection of the court already shown. The legal-form combo
 * picks which identification sub-page the stack shows, and a change of legal form or
 * representatives refreshes the proposed party name for pleadings. DTO and UID callbacks reload
 * the page while it is active, and class-state callbacks refill the combo when legal-form
 * templates change.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.RechtsformHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.fenster.GerichtOeffnenDialog;
import de.zenlatro.gui.fenster.pages.PersonSafeIDPage;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.jpa.egvp.EdaHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AnsprechpartnerParam;
import de.zenlatro.jpa.verwaltung.PersonVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtRechtsformVorlage;
import persistent.dto.ObjectDTO;
import persistent.dto.PersonDTO;
import persistent.dto.PersonDTOHelper;

/**
 * Personenstammdaten: Rechtsform
 *
 */
public class PersonRechtsformPage extends Ui_PersonRechtsformPage implements ICallbackListener 
{
        
	/**
	 * Static, so one instance is shared by every page of this class; InitLanguage rebuilds both
	 * messages on each call.
	 */
	protected static MessageInfo me_person_locked = null;
	protected static MessageInfo me_kein_mbdialog = null;  
    
    /**
     * Builds a new notice on each call, shown after a representative is added, edited or removed.
     */
    protected static MessageInfo me_änderung_vertreter()
    {
		return new MessageInfo("Änderung der Vertreter",			
			"<p>Bitte beachten Sie, dass mit dem Hinzufügen oder Entfernen eines Vertreters auch das Rubrum für " +
			"die vertretenen Personen geändert wurde.<p>",
			"Weiter",			
			Modus.Hinweis);    	
    }
   
    /**
     * Builds a new notice on each call, shown by OnRechtsformChanged before the new legal form is
     * committed.
     */
    protected static MessageInfo me_neue_rechtsform()
    {
		return new MessageInfo("Neue Rechtsform",			
			"<p>Bitte beachten Sie, dass mit der Änderung der Rechtsform auch das Rubrum geändert wurde.</p>" +
			"<p style='margin-top:3px;'>Es wurde nicht geprüft, ob die Rechtsformen der Vertreter noch zutreffend sind.</p>",
			"Weiter",			
			Modus.Hinweis,
			"Weiter zum Programm");    	
    }
    
    /**
     * Tracks the edit state of the widgets registered in InitPage; ReadContent resets it after
     * loading, and SetAsEdit marks single widgets as changed.
     */
    EingabeControl m_eingabeControl = new EingabeControl();
	ComboControl m_rechtsformCombo = new ComboControl(fm_RechtsformCombo);
    XDatumControl m_geburtsdatumControl = new XDatumControl(fm_GeburtsdatumCombo);
    TextEditControl m_geburtsortEdit = new TextEditControl(fm_GeburtsortEdit);
    MultiLineControl m_parteibezeichnungSchriftsatzBrowse = new MultiLineControl(fm_ParteibezeichnungSchriftsatzBrowse);
	/**
	 * Contact-person table; its rows are filled by ReadContent from the person's contact
	 * parameters, and its columns are set up in InitLanguage.
	 */
	XTableModel<PersonDTO> m_ansprechpartnerView = new XTableModel<PersonDTO>(fm_AnsprechpartnerView);
	XTableModel<PersonDTO> m_vertreterView = new XTableModel<PersonDTO>(fm_VertreterView);
	/**
	 * Function text per displayed contact person, filled by ReadContent and read by the "Funktion"
	 * column; lookups rely on PersonDTO's equals and hashCode.
	 */
	HashMap<PersonDTO, String> m_ansprechpartner_funktion_map = new HashMap<PersonDTO, String>();
	/**
	 * Fallback representative label per displayed representative, used by GetVertreterBezeichnung
	 * when no individual label exists.
	 */
	HashMap<PersonDTO, String> m_vertreter_funktion_map = new HashMap<PersonDTO, String>();
		
	ButtonControl m_ansprechpartnerNeuButton = new ButtonControl(fm_AnsprechpartnerNeuButton);
	ButtonControl m_ansprechpartnerBearbeitenButton = new ButtonControl(fm_AnsprechpartnerBearbeitenButton);
	ButtonControl m_ansprechpartnerOeffnenButton = new ButtonControl(fm_AnsprechpartnerOeffnenButton);
	ButtonControl m_ansprechpartnerLoeschenButton = new ButtonControl(fm_AnsprechpartnerLoeschenButton);
	ButtonControl m_vertreterNeuButton = new ButtonControl(fm_VertreterNeuButton);
	ButtonControl m_vertreterOeffnenButton = new ButtonControl(fm_VertreterOeffnenButton);
	ButtonControl m_vertreterBearbeitenButton = new ButtonControl(fm_VertreterBearbeitenButton);
	ButtonControl m_vertreterLoeschenButton = new ButtonControl(fm_VertreterLoeschenButton);    
    ButtonControl m_r_AmtsgerichtButton = new ButtonControl(fm_R_AmtsgerichtButton);
    ButtonControl m_r_MahngerichtButton = new ButtonControl(fm_R_MahngerichtButton);
    ButtonControl m_r_VollstreckungsgerichtButton = new ButtonControl(fm_R_VollstreckungsgerichtButton);
    ButtonControl m_r_FamiliengerichtButton = new ButtonControl(fm_R_FamiliengerichtButton);
    ButtonControl m_r_LandgerichtButton = new ButtonControl(fm_R_LandgerichtButton);
    ButtonControl m_r_OLGButton = new ButtonControl(fm_R_OLGButton);
    ButtonControl m_geburtsdatumLoeschenButton = new ButtonControl(fm_GeburtsdatumLoeschenButton);
    ButtonControl m_geburtsortLoeschenButton = new ButtonControl(fm_GeburtsortLoeschenButton);
    ButtonControl m_r_RegistergerichtButton = new ButtonControl(fm_R_RegistergerichtButton);
    ButtonControl m_parteibezeichnungSchriftsatzButton = new ButtonControl(fm_ParteibezeichnungSchriftsatzButton);
	
    TextEditControl m_r_AmtsgerichtText = new TextEditControl(fm_R_AmtsgerichtText);
    TextEditControl m_r_MahngerichtText = new TextEditControl(fm_R_MahngerichtText);
    TextEditControl m_r_VollstreckungsgerichtText = new TextEditControl(fm_R_VollstreckungsgerichtText);
    TextEditControl m_r_FamiliengerichtText = new TextEditControl(fm_R_FamiliengerichtText);
    TextEditControl m_r_LandgerichtText = new TextEditControl(fm_R_LandgerichtText);
    TextEditControl m_r_OLGText = new TextEditControl(fm_R_OLGText);
    TextEditControl m_hrbNummerEdit = new TextEditControl(fm_HrbNummerEdit);
    TextEditControl m_ASKEZIEdit = new TextEditControl(fm_ASKEZIEdit);

    LabelControl m_ASKEZILabel = new LabelControl(fm_ASKEZILabel);	

    LabelControl m_registergerichtText = new LabelControl(fm_RegistergerichtText);
    LabelControl m_identText = new LabelControl(fm_IdentText);
    StackControl m_rechtsformStack = new StackControl(fm_RechtsformStack);
    
    LabelControl m_externIDLabel = new LabelControl(fm_ExternIdentLabel);
    TextEditControl m_externIDEdit = new TextEditControl(fm_ExternIdentEdit);
    ButtonControl m_externIDButton = new ButtonControl(fm_ExternIDButton);
    TextEditControl m_steuerIDEdit = new TextEditControl(fm_SteuerIDEdit);
    LabelControl m_AnderkontoLabel = new LabelControl(fm_AnderkontoLabel);
    TextEditControl m_AnderkontoEdit = new TextEditControl(fm_AnderkontoEdit);
    ButtonControl m_AnderkontoButton = new ButtonControl(fm_AnderkontoButton);
    TextEditControl m_safeIDEdit = new TextEditControl(fm_SafeIDEdit);
    ButtonControl m_safeIDButton = new ButtonControl(fm_SafeIdButton);
    TextEditControl m_peppolEdit = new TextEditControl(fm_PEPPOLEdit);
    ButtonControl m_peppolButton = new ButtonControl(fm_PeppolButton);
    
    /**
     * Legal-form object loaded or last accepted; OnRechtsformChanged compares the combo's current
     * object to it by reference, so only a different object counts as a change.
     */
    private IObjectInfo m_old_rechtsform_info = null;
      
	/**
	 * Each m_old*Key holds the court key currently shown in its field, or 0 when none was found.
	 * The matching button handler ignores a pick equal to this value. Example: the stored key 42
	 * is displayed, so m_oldAgKey is 42; picking 42 again writes nothing, while picking 57 writes
	 * 57 and caches 57.
	 */
	private long m_oldAgKey = 0L;
	private long m_oldMahnKey = 0L;
	private long m_oldVollKey = 0L;
	private long m_oldFamKey = 0L;
	private long m_oldLandKey = 0L;
	private long m_oldOlgKey = 0L;		
	private long m_oldRegisterKey = 0L;	
    
    /**
     * Field initialisers have already bound every control to its fm_ widget by the time InitPage
     * runs, so the wiring there can use them.
     */
    public PersonRechtsformPage(BrowseWidget parent) 
    {
    	super(parent);
    	InitPage();
	} // of constructor
	    
    public void InitPage() 
    {        	
    	// Registers every widget whose changes m_eingabeControl should track; ReadContent's
    	// ResetAllEdit and the SetAsEdit calls work only on widgets listed here.
    	m_eingabeControl.AddEditWidget(fm_ParteibezeichnungSchriftsatzBrowse);
    	m_eingabeControl.AddEditWidget(fm_RechtsformCombo);    	    	
    	m_eingabeControl.AddEditWidget(fm_GeburtsdatumCombo);
    	m_eingabeControl.AddEditWidget(fm_GeburtsortEdit);
    	m_eingabeControl.AddEditWidget(fm_HrbNummerEdit);    	
    	m_eingabeControl.AddEditWidget(fm_AnsprechpartnerView);
    	m_eingabeControl.AddEditWidget(fm_VertreterView);
    	m_eingabeControl.AddEditWidget(fm_RegistergerichtText);    	    	
    	m_eingabeControl.AddEditWidget(fm_R_AmtsgerichtText);
    	m_eingabeControl.AddEditWidget(fm_R_VollstreckungsgerichtText);
    	m_eingabeControl.AddEditWidget(fm_R_MahngerichtText);
    	m_eingabeControl.AddEditWidget(fm_R_FamiliengerichtText);
    	m_eingabeControl.AddEditWidget(fm_R_LandgerichtText);
    	m_eingabeControl.AddEditWidget(fm_R_OLGText);    
    	m_eingabeControl.AddEditWidget(fm_ASKEZIEdit);    	 
    	m_eingabeControl.AddEditWidget(fm_SteuerIDEdit);

		// The stack pages get names here; RechtsformEinstellen later picks one of them by
		// component.
		m_rechtsformStack.AddComponent(fm_GeburtsdatumPage, "PageGeburtsdatum");
		m_rechtsformStack.AddComponent(fm_LeerPage, "PageLeer");
		m_rechtsformStack.AddComponent(fm_RegisterPage, "PageRegister");

		// Ties the open, delete and edit buttons of each table to that table's selection, since
		// their handlers act on the selected row.
		m_ansprechpartnerView.AddSelectOnButton(new JComponent[]{m_ansprechpartnerOeffnenButton.GetComponent()});
		m_ansprechpartnerView.AddSelectOnButton(new JComponent[]{m_ansprechpartnerLoeschenButton.GetComponent()});
		m_ansprechpartnerView.AddSelectOnButton(new JComponent[]{m_ansprechpartnerBearbeitenButton.GetComponent()});
	
		m_vertreterView.AddSelectOnButton(new JComponent[]{m_vertreterLoeschenButton.GetComponent()});
		m_vertreterView.AddSelectOnButton(new JComponent[]{m_vertreterOeffnenButton.GetComponent()});
		m_vertreterView.AddSelectOnButton(new JComponent[]{m_vertreterBearbeitenButton.GetComponent()});
		
		// Selecting a legal form runs OnRechtsformChanged, which only acts when the object differs
		// from m_old_rechtsform_info.
		m_rechtsformCombo.SetTextFlag(22700);
		m_rechtsformCombo.ConnectActivated(this, "OnRechtsformChanged()");
		m_geburtsdatumControl.SetDeletable();
		m_geburtsdatumControl.SetDeleteButton(m_geburtsdatumLoeschenButton);
		// The birthplace edit has two text-edited handlers: one toggles its delete button, the
		// other commits the change.
		m_geburtsortLoeschenButton.ConnectClicked( () -> OnGeburtsortLoeschen() );
		m_geburtsortEdit.ConnectTextEdited( () -> OnGeburtortChanged() );		
		m_parteibezeichnungSchriftsatzBrowse.ConnectTextEdited(this, "OnEditCommit");		
		m_geburtsdatumControl.ConnectDatumChanged(this, "OnChangeCommit");
		m_geburtsortEdit.ConnectTextEdited(this, "OnEditCommit");
		// The birth-date delete button is both the control's delete button and a commit trigger,
		// so clearing the date is saved at once.
		m_geburtsdatumLoeschenButton.ConnectClicked(this, "OnChangeCommit");			
		m_hrbNummerEdit.ConnectTextEdited(this, "OnEditCommit");
		m_ASKEZIEdit.ConnectTextEdited(this, "OnEditCommit");
		m_steuerIDEdit.ConnectTextEdited(this, "OnEditCommit");
		m_externIDButton.ConnectClicked(this, "OnExternIdentClicked()");
		m_AnderkontoButton.ConnectClicked( () -> OnAnderkontoClicked() );
		
		m_ansprechpartnerNeuButton.ConnectClicked(this, "OnAnsprechpartnerNeu()");
		m_ansprechpartnerBearbeitenButton.ConnectClicked(this, "OnAnsprechpartnerBearbeiten()");
		m_ansprechpartnerOeffnenButton.ConnectClicked(this, "OnAnsprechpartnerOeffnen()");
		m_ansprechpartnerLoeschenButton.ConnectClicked(this, "OnAnsprechpartnerLoeschen()");
		m_vertreterNeuButton.ConnectClicked(this, "OnVertreterNeu()");
		m_vertreterOeffnenButton.ConnectClicked(this, "OnVertreterOeffnen()");
		m_vertreterBearbeitenButton.ConnectClicked(this, "OnVertreterBearbeiten()");
		m_vertreterLoeschenButton.ConnectClicked(this, "OnVertreterLoeschen()");
		m_r_RegistergerichtButton.ConnectClicked(this, "OnRegistergerichtClicked()");
		m_parteibezeichnungSchriftsatzButton.ConnectClicked(this, "OnSchriftsatzVorschlag()");
		m_r_AmtsgerichtButton.ConnectClicked(this, "OnAmtsgerichtClicked()");
		m_r_MahngerichtButton.ConnectClicked(this, "OnMahngerichtClicked()");
		m_r_VollstreckungsgerichtButton.ConnectClicked(this, "OnVollstreckungsgerichtClicked()");
		m_r_FamiliengerichtButton.ConnectClicked(this, "OnFamiliengerichtClicked()");
		m_r_LandgerichtButton.ConnectClicked(this, "OnLandgerichtClicked()");
		m_r_OLGButton.ConnectClicked(this, "OnOberlandgerichtClicked()");
		m_safeIDButton.ConnectClicked(this, "OnSafeIDButtonClicked()");
		m_peppolButton.ConnectClicked(this, "OnPeppolButtonClicked()");
		
    	// Columns and messages come before the DTO and UID callbacks are connected, so the tables
    	// have columns before any reload can append rows.
    	InitLanguage();
    	ConnectUpdateDTO();
    	ConnectCallbackDTO();
 		ConnectCallbackUIDs();
    	} // of InitPage

	/**
	 * The flag is set around the clear, so if SetText fires the text-edited signal,
	 * OnGeburtortChanged returns early; OnEditCommit then saves the empty birthplace.
	 */
	private void OnGeburtsortLoeschen() 
	{
		m_nochange = true;
		m_geburtsortEdit.SetText("");
		OnEditCommit();
		m_nochange = false;
		
	} //of OnGeburtsortLoeschen

	/**
	 * Enables the birthplace delete button only when there is text to delete; does nothing while
	 * m_nochange is set.
	 */
	private void OnGeburtortChanged() 
	{
		if(m_nochange)
			return;
		m_geburtsortLoeschenButton.SetEnabled(!m_geburtsortEdit.IsEmpty());		
	} // of OnGeburtortChanged
	
	@Override
	protected void OnUpdateBrowse() 
	{
	} // of OnUpdateBrowse
	    
	/**
	 * Reloads only when the page's read content is valid and the page is active, so hidden pages
	 * skip the work.
	 */
	@Override
	protected void OnUpdateDTO() 
	{
		if(IsReadContentValidAndActive())
			OnActivate();
	} // of OnUpdateDTO
	
	/**
	 * A DTO callback is handled like a DTO update.
	 */
	@Override
    protected void OnCallbackDTO()
	{
		OnUpdateDTO();
	} // of OnCallbackDTO
	
	/**
	 * Reloads only for an active page and only when at least one changed DTO is a PersonDTO; other
	 * classes are ignored.
	 */
	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dtos)
	{				
		if(IsActive())
		{				
			boolean is_one_of_class = ListHelper.ContainsOneOfClass(dtos, PersonDTO.class);			
			if(is_one_of_class)				
				OnUpdateDTO();
		} // of if
	} // of OnCallbackUIDs
	
	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> uids)
	{				
	} // of OnCallbackLocks 
	       
	@Override
	protected void SetPageEnabled(boolean enable) 
	{
	} // of SetPageEnabled
	
	/**
	 * Needs a browse object and valid read content; the actual reload is handed to UI(...) as
	 * ReadContent.
	 */
	@Override
	protected void OnActivate() 
	{		
		if(null == GetBrowse())
			return;
		if(!ReadContentIfValid())
			return;				
		UI(() -> ReadContent());
	} // of OnActivate
    
    /**
     * Keeps the current selection across a refill: the object is taken before Clear, the list is
     * rebuilt from the client manager, and the object is selected again.
     */
    private void InitRechtsformen()
    {    	
		IObjectInfo rechtsform = m_rechtsformCombo.GetCurrentInfo();
		m_rechtsformCombo.Clear();
		m_rechtsformCombo.AppendObjectList(Network.GetClientManager().GetRechtsformVorlagenList());
		m_rechtsformCombo.SetCurrentObject(rechtsform);    	
    	 		
    } // of  InitRechtsformen

	/**
	 * Refills the combo only when the changed class names include QPtRechtsformVorlage; other
	 * system data is ignored.
	 */
	public void OnSystemDataChanged(Collection<String> klasse) 
	{
        // Wenn Systemdaten von Rechtsformen erstellt oder verändert werden
		if(ListHelper.IsMatch(klasse, QPtRechtsformVorlage.class.getName()))
        	InitRechtsformen();		
	} // of OnSystemDataChanged
    	
    /**
     * Loads tables, court fields and editable fields from the content's PersonDTO. When there is
     * no DTO it returns after clearing only the contact table, leaving the other fields as they
     * were.
     */
    public void ReadContent() {
		// Ansprechpartner
    	m_ansprechpartnerView.ClearAll();    	
    	
		PersonDTO dto = m_content.GetPersonDTO();
		m_person_dto = dto;
		if(m_person_dto == null)
			return;
		
		// Each contact parameter is resolved to a PersonDTO through the content; parameters whose
		// person cannot be found are skipped, so the table can have fewer rows than parameters.
		List<AnsprechpartnerParam> ansprechpartner_param_list = m_person_dto.m_ansprechpartnerMap;
		Iterator<AnsprechpartnerParam> param_it = ansprechpartner_param_list.iterator();
		while(param_it.hasNext())
		{
			AnsprechpartnerParam param = param_it.next();
			PersonDTO ansprechpartner = m_content.GetDTO(param.get_ansprechpartner_id(), PersonDTO.class); 
			if(ansprechpartner != null)
			{
				m_ansprechpartner_funktion_map.put(ansprechpartner, param.get_ansprechpartner_funktion());
				m_ansprechpartnerView.AppendObject(ansprechpartner);
			}				
		} // of for param_it		
		m_ansprechpartnerView.OnInhaltChanged();
		
		// Vertreter der Person		
		m_vertreterView.ClearAll();
		// Representatives come from the person's UID set; each one's label is worked out against
		// the represented person and stored for the "Funktion" column.
		List<PersonDTO> vertreter_list = m_content.GetDTOs(dto.m_vertreterUIDSet, PersonDTO.class);
		Iterator<PersonDTO> vertreter_it = vertreter_list.iterator();
		while(vertreter_it.hasNext())
		{
			PersonDTO vertreter = vertreter_it.next();
			m_vertreter_funktion_map.put(vertreter, RechtsformHelper.GetSingleVertreterBezeichnung(dto, vertreter));
			m_vertreterView.AppendObject(vertreter);
		} // of for vertreter_it
		m_vertreterView.OnInhaltChanged();

		long reg_gericht_key = dto.m_keyRegistergericht;
		
		// The register court is shown in a label rather than a text edit, hence the LabelControl
		// overload of GerichtEinstellen.
		m_oldRegisterKey = GerichtEinstellen(m_registergerichtText, reg_gericht_key);
		
		ReadEditables();
		ReadGerichte();
		ReadSafeId();
		// Runs last so the edit state starts clean after every field has been filled by the calls
		// above.
		m_eingabeControl.ResetAllEdit();
		
    } // of ReadContent
	
    /**
     * Each default-court field reads its own numeric data slot from the browse object;
     * GerichtEinstellen shows the court name and returns the key to cache, or 0 for an unknown
     * key.
     */
    private void ReadGerichte()
    {
		// Defaultgerichte
		m_oldAgKey = GerichtEinstellen(m_r_AmtsgerichtText, GetBrowse().GetDatenLong(1133));
		m_oldVollKey = GerichtEinstellen(m_r_VollstreckungsgerichtText, GetBrowse().GetDatenLong(1135));
		m_oldMahnKey = GerichtEinstellen(m_r_MahngerichtText, GetBrowse().GetDatenLong(1134));				
		m_oldFamKey = GerichtEinstellen(m_r_FamiliengerichtText, GetBrowse().GetDatenLong(1136));		
		m_oldLandKey = GerichtEinstellen(m_r_LandgerichtText, GetBrowse().GetDatenLong(1137));		
		m_oldOlgKey = GerichtEinstellen(m_r_OLGText, GetBrowse().GetDatenLong(1138));				
    } // of ReadGerichte
    
	/**
	 * Shows "holder - ID" with the ID passed through StringHelper.TextBegrenzen with a limit of
	 * 17, or an empty field when the parameter reports itself empty.
	 */
	private void ReadSafeId() 
	{
		if(GetBrowse() == null)
			return;
		
		BeaSafeIdParam safe_id = GetBrowse().GetDataInfo(1192).GetBeaSafeIdParam();
		if(safe_id.IsEmpty())
			m_safeIDEdit.SetText("");
		else
			m_safeIDEdit.SetText(safe_id.GetInhaber() + " - " + StringHelper.TextBegrenzen(safe_id.GetSafeId(), 17));
	} // of ReadSafeId
	
	private void ReadPeppolID() 
	{
		if(m_person_dto == null)
			return;
		
		m_safeIDEdit.SetText(m_person_dto.m_display_peppol_id);
		
	} // of ReadPeppolID
	
	/**
	 * Fills the plain editable fields from the PersonDTO, then selects the legal form named by the
	 * browse object's text and shows the matching sub-page.
	 */
	@Override
	protected void ReadEditables() 
	{
		PersonDTO dto = m_content.GetPersonDTO();
		if(dto == null)
			return;
		
		m_parteibezeichnungSchriftsatzBrowse.SetTextRememberCaret(dto.m_rubrumSchriftsatz);
		m_hrbNummerEdit.SetText(dto.m_hrbNummer);
		m_geburtsdatumControl.SetDate(dto.m_geburtsdatum);		
		m_geburtsortEdit.SetText(PersonDTOHelper.GetGeburtsOrt(dto));
		// The delete button is enabled only while the date control holds a date.
		m_geburtsdatumLoeschenButton.SetEnabled(!m_geburtsdatumControl.IsDeleted());
		m_ASKEZIEdit.SetText(dto.m_askezi);
		m_steuerIDEdit.SetText(dto.m_steuernummer); 
		
		m_externIDEdit.SetText(dto.m_ident_string);
		m_AnderkontoEdit.SetText(dto.m_display_anderkonto);
		// The tooltip and the ASKEZI warning label depend on the texts just set, so they are
		// refreshed after them.
		SetAnderkontoTooltip();
		CheckASKEZI();
		
		m_peppolEdit.SetText(dto.m_display_peppol_id);
		
		//Rechtsform
		m_rechtsformCombo.SetCurrentObject(Network.GetClientManager().GetRechtformVorlage(GetBrowse().GetDatenText(1100)));
		// Records the loaded legal form so OnRechtsformChanged can tell a different selection from
		// the one just loaded.
		m_old_rechtsform_info = m_rechtsformCombo.GetCurrentObject();		
		RechtsformEinstellen();
	} // of ReadEditables
	
	/**
	 * Writes every editable field into its data slot of the browse object; without a browse object
	 * nothing is written.
	 */
	@Override
	public void SaveEditables() throws Exception 
	{
		IObjectInfo browse = GetBrowse();
		if(browse == null)
			return;
		
		browse.SetDaten(2058, m_parteibezeichnungSchriftsatzBrowse.GetText());
		// Trimming differs per field: HRB number and ASKEZI are trimmed with trim(), birthplace
		// and PEPPOL ID via GetTrimText, while the pleading text and tax number are written as
		// entered.
		browse.SetDaten(2052, m_hrbNummerEdit.GetText().trim());
		browse.SetDaten(2043, m_geburtsdatumControl.GetDate());
		browse.SetDaten(2096, m_geburtsortEdit.GetTrimText());
		browse.SetDaten(2080, m_ASKEZIEdit.GetText().trim());
		browse.SetDaten(2087, m_steuerIDEdit.GetText());
		browse.SetDaten(2081, GetIdString());
		// The legal form is stored by the combo's item text, which ReadEditables later turns back
		// into a template object.
		browse.SetDaten(2000, m_rechtsformCombo.GetCurrentItemText());		
		
		browse.SetDaten(2094, m_peppolEdit.GetTrimText());
		
		// The external-ID label is drawn grey when the ID is empty and black otherwise, matching
		// the Anderkonto label in SetAnderkontoTooltip.
		if(m_externIDEdit.GetText().isEmpty())
			m_externIDLabel.SetColor(new Color(163, 179, 193));
		else
			m_externIDLabel.SetColor(Color.black);
		
		SetAnderkontoTooltip();
		CheckASKEZI();
	} // of SaveEditables
	
	/**
	 * Sets tooltip and label colour from the displayed Anderkonto text; an empty text gets the
	 * "Kein Anderkonto" tooltip and the grey label.
	 */
	private void SetAnderkontoTooltip() 
	{
		if(m_AnderkontoEdit.GetText().isEmpty())
		{
			m_AnderkontoEdit.SetToolTip("Kein Anderkonto");
			m_AnderkontoLabel.SetColor(new Color(163, 179, 193));
		}
		else
		{
			// Breaks the tooltip before each "Institut" by turning it into an HTML line break.
			// Example: "IBAN X Institut Y" becomes "<html>IBAN X <br>Institut Y</html>".
			String text_br = m_AnderkontoEdit.GetText().replace("Institut", "<br>Institut");
			m_AnderkontoEdit.SetToolTip(StringHelper.Format("<html>%s</html>", text_br));
			m_AnderkontoLabel.SetColor(Color.black);
		} // of if/else	
	} // of SetAnderkontoTooltip
	
	private void CheckASKEZI() 
	{
		// The ASKEZI label is shown whenever EdaHelper.CheckASKEZI rejects the trimmed value, and
		// hidden when it accepts it.
		m_ASKEZILabel.SetVisible(!EdaHelper.CheckASKEZI(m_ASKEZIEdit.GetText().trim()));
	} // of CheckASKEZI

	/**
	 * Shows the identification page that matches the selected Rechtsform. It reads the combo's
	 * current object; without a selection the empty page is shown.
	 */
	public void RechtsformEinstellen() 
	{
		IObjectInfo rechtsformInfo = m_rechtsformCombo.GetCurrentObject();		
		int ident = rechtsformInfo == null ? 0 : rechtsformInfo.GetDatenInt(10305);						
		// Only the values 2 and 1 select a sub-page; 0 (no selection) and any other value fall
		// through to the empty page.
		if (ident == 2) // Geburtsdatum				
		{		
			m_rechtsformStack.ShowPage(fm_GeburtsdatumPage);
			m_identText.SetText("Geburtsdatum:");
		}
		else if (ident == 1) // Registerabfrage				
		{
			m_rechtsformStack.ShowPage(fm_RegisterPage);
			m_identText.SetText("Register:");
		}
		else // keine Abfrage
		{
			m_rechtsformStack.ShowPage(fm_LeerPage);
			m_identText.SetText("");
		} // of if/else	ident
	} // of RechtsformEinstellen
	
	/**
	 * Looks up the court by key; a found court has its text shown and its key returned, while an
	 * unknown key, 0 included, clears the field and returns 0. The return value is what callers
	 * cache in their m_old*Key field.
	 */
	public long GerichtEinstellen(TextEditControl gerichtlabel, long gerichtkey) 
    {
		IObjectInfo gerichtinfo = Network.GetClientManager().GetGerichtInfo(gerichtkey);
		if(gerichtinfo != null)
		{
			gerichtlabel.SetText(gerichtinfo.GetItemText(21300));
			return gerichtkey;
		} // of if
		else
		{
			gerichtlabel.SetText("");
			return 0L;
		} // of if/else
	} // of GerichtEinstellen
	
	/**
	 * Same lookup and return rule as the TextEditControl overload, for the register court label.
	 */
	public long GerichtEinstellen(LabelControl gerichtlabel, long gerichtkey) 
    {
		IObjectInfo gerichtinfo = Network.GetClientManager().GetGerichtInfo(gerichtkey);
		if(gerichtinfo != null)
		{
			gerichtlabel.SetText(gerichtinfo.GetItemText(21300));
			return gerichtkey;
		} // of if
		else
		{
			gerichtlabel.SetText("");
			return 0L;
		} // of if/else
	} // of GerichtEinstellen

	// Ansprechpartner
	private PersonDTO m_person_dto = null;
    	    
    /**
     * Adding a contact person is handed to PersonVerwaltung with the browse object; the table is
     * refreshed through the DTO callbacks, not here.
     */
    public void OnAnsprechpartnerNeu()
    {
		PersonVerwaltung.AnsprechpartnerNeu(GetBrowse());    	
    } // of OnAnsprechpartnerNeu
    
    /**
     * Acts on the selected row; without a selection, or when no object is found for it, nothing
     * happens.
     */
    public void OnAnsprechpartnerBearbeiten()
    {	
    	IObjectInfo ansprechpartner = ObjectInfoHelper.GetObject((ObjectDTO) m_ansprechpartnerView.GetSelectedObject());
    	if(ansprechpartner == null)
    		return;
    	
    	PersonVerwaltung.AnsprechpartnerBearbeiten(GetBrowse(), ansprechpartner);    	
    } // of OnAnsprechpartnerBearbeiten
    
    /**
     * The notice and the new pleading proposal follow only when VertreterBearbeiten reports a
     * change.
     */
    public void OnVertreterBearbeiten()
    {	
    	IObjectInfo vertreter = ObjectInfoHelper.GetObject((ObjectDTO) m_vertreterView.GetSelectedObject());
    	if(vertreter == null)
    		return;
    	
    	if(PersonVerwaltung.VertreterBearbeiten(GetBrowse(), vertreter))
    		OnÄnderungVertreter();
    } // of OnVertreterBearbeiten
    
    /**
     * Opening sends the local message 12628 to the selected person's object; the representative
     * table uses the same message.
     */
    public void OnAnsprechpartnerOeffnen()
    {
    	IObjectInfo ansprechpartnerInfo = ObjectInfoHelper.GetObject((ObjectDTO) m_ansprechpartnerView.GetSelectedObject());
    	if(ansprechpartnerInfo != null)
    		ansprechpartnerInfo.SetLocalMessage(12628);
    } // of OnAnsprechpartnerOeffnen

    public void OnAnsprechpartnerLoeschen()
    {
    	IObjectInfo ansprechpartnerInfo = ObjectInfoHelper.GetObject((ObjectDTO) m_ansprechpartnerView.GetSelectedObject());
    	if(ansprechpartnerInfo != null)
    		PersonVerwaltung.AnsprechpartnerLöschen(GetBrowse(), ansprechpartnerInfo);    			
    } // of OnAnsprechpartnerLöschen
    
    /**
     * A non-null result from VertreterNeu counts as an added representative and triggers the
     * notice and the proposal.
     */
    public void OnVertreterNeu()
    {
    	if(PersonVerwaltung.VertreterNeu(GetBrowse()) != null)
    		OnÄnderungVertreter();
    } // of OnVertreterNeu
    
    /**
     * Triggers the notice and the proposal only when a row is selected and VertreterLöschen
     * reports the removal.
     */
    public void OnVertreterLoeschen()
    {
    	IObjectInfo vertreterInfo = ObjectInfoHelper.GetObject((ObjectDTO) m_vertreterView.GetSelectedObject());
    	if(vertreterInfo != null)
    	{
    		if(PersonVerwaltung.VertreterLöschen(GetBrowse(), vertreterInfo))
    			OnÄnderungVertreter();
    	} // of if   	    
    } // of OnVertreterLoeschen

    public void OnVertreterOeffnen()
    {   	
    	IObjectInfo vertreterInfo = ObjectInfoHelper.GetObject((ObjectDTO) m_vertreterView.GetSelectedObject());
    	if(vertreterInfo != null)
    		vertreterInfo.SetLocalMessage(12628);
    } // of OnVertreterOeffnen
    
    /**
     * Shows the representative notice, then replaces the pleading party name with the browse
     * object's current proposal.
     */
    public void OnÄnderungVertreter()
	{
		SwingMessageDialog.Do(me_änderung_vertreter());
		OnSchriftsatzVorschlag();
	} // of OnÄnderungVertreter

	/**
	 * Reacts only to a different legal-form object. The order is: remember it, switch the
	 * sub-page, show the notice, commit, then take the proposal, so the proposal is read after the
	 * new legal form has been committed.
	 */
	public void OnRechtsformChanged() 
	{
		if(GetBrowse() == null)
			return;
		
		if(m_old_rechtsform_info != m_rechtsformCombo.GetCurrentObject())
		{	
	        m_old_rechtsform_info = m_rechtsformCombo.GetCurrentObject();			
			RechtsformEinstellen();
			SwingMessageDialog.Do(me_neue_rechtsform());
			
			OnChangeCommit();
			OnSchriftsatzVorschlag();
		} // of if rechtsform ungleich	
	} // of OnRechtsformChanged
	
	/**
	 * Builds the duplicate warning with both the ID and the other person's name set in bold; the
	 * dialog offers only "Abbruch".
	 */
	protected static MessageInfo me_double_ident_string(String ident_string, String person)
	 {    	      
		 String hinweis = String.format(
				 "Die Externe ID '<span style= \"color:#405090;font-weight:bold;\">%s</span>' " +
				 "wird bereits von der Person '<span style= \"color:#405090;font-weight:bold;\">%s</span>' verwendet. " +
				 "Der Vorgang wird abgebrochen.",
				 ident_string, person);
		 return new MessageInfo("ID bereits vorhanden", hinweis, "Abbruch", Modus.Warnung);
	 } // of me_double_ident_string
	
	/**
	 * Offers "hinzufügen" when the person's Anderkonto text is empty, otherwise "bearbeiten" and
	 * "löschen", in a popup at the Anderkonto button. Reads m_person_dto, which ReadContent sets.
	 */
	public void OnAnderkontoClicked()
	{		
		PopmenuControl popmenuControl = new PopmenuControl();

		if(m_person_dto.m_display_anderkonto.isEmpty())
			popmenuControl.AddMenuItem("Anderkonto hinzufügen", () -> OnAnderkontoHinzu());
		else
		{
			popmenuControl.AddMenuItem("Anderkonto bearbeiten", () -> OnAnderkontoEdit());
			popmenuControl.AddMenuItem("Anderkonto löschen", () -> OnAnderkontoDelete());
		} // of if/else anderkonto empty
		
		popmenuControl.ShowPopup(m_AnderkontoButton.GetComponent());		
	} // of OnAnderkontoClicked
	
	private void OnAnderkontoDelete() 
	{
		PersonVerwaltung.AnderkontoDelete(GetBrowse());
	} // of OnAnderkontoDelete

	private void OnAnderkontoEdit() 
	{
		PersonVerwaltung.AnderkontoEdit(GetBrowse());
	} // of OnAnderkontoEdit

	private void OnAnderkontoHinzu() 
	{
		PersonVerwaltung.AnderkontoHinzu(GetBrowse());
	} // of OnAnderkontoHinzu

	/**
	 * Edits the external ID in a text dialog preloaded with the current value; an empty entry is
	 * allowed. After OK the ID is taken only when PersonVerwaltungCore finds no other person using
	 * it; it is then shown and committed, and SaveEditables stores it via GetIdString. Otherwise
	 * the warning names the other person and the field stays unchanged.
	 */
	public void OnExternIdentClicked()
	{
		TextEingabeDialog textdialog = new TextEingabeDialog();
		textdialog.SetFrameTitel("Externe ID für die Person");
		textdialog.SetToolbarHeight(20);
		textdialog.AllowLeertext();
		textdialog.SetLabel("Externe ID:");
		textdialog.SetEingabeText(GetIdString());
		if(textdialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			String id_string = textdialog.GetEingabe();
			IObjectInfo ident_string_person = PersonVerwaltungCore.GetDoubleIdentPerson(GetBrowse(), id_string);
			if(ident_string_person == null)
			{
				m_externIDEdit.SetText(id_string);
				OnChangeCommit();
			}
		    else
		    {
		    	SwingMessageDialog.Do(me_double_ident_string(id_string, ident_string_person.GetItemText(22602)));		    	
		    } // of if/else ident_string_person not null
		}	// of if	
	} // of OnExternIdentClicked
	
	/**
	 * The external ID is held only in its text field; this reads it for the dialog and for
	 * SaveEditables.
	 */
	private String GetIdString() 
	{
		return m_externIDEdit.GetText();		
	} // of GetIdString
	
	
	/**
	 * Replaces the pleading party name with the browse object's proposal text, keeping the caret,
	 * marks the field edited and commits.
	 */
	public void OnSchriftsatzVorschlag()
    {   
		if(GetBrowse() == null)
			return;
		
		m_parteibezeichnungSchriftsatzBrowse.SetTextRememberCaret(GetBrowse().GetDatenText(1131));
		m_eingabeControl.SetAsEdit(m_parteibezeichnungSchriftsatzBrowse);
		OnChangeCommit();
    } // of OnSchriftsatzVorschlag
	
	/**
	 * Opens a modal dialog with a PersonSafeIDPage for the current browse object, titled with the
	 * person's item text.
	 */
	public void OnSafeIDButtonClicked() 
	{
		if(GetBrowse() == null)
			return;
		PersonSafeIDPage page = new PersonSafeIDPage();
		page.SetPerson(GetBrowse());
		
		SwingMyDialog dialog = new SwingMyDialog(page);		
		dialog.SetFrameTitel(StringHelper.Format("Safe-IDs von %s", GetBrowse().GetItemText(22602)));
		dialog.Exec();
		
	} // of OnSafeIDButtonClicked
	
	/**
	 * The dialog starts from the DTO's PEPPOL display value rather than the edit field; after OK
	 * the trimmed entry goes into the field and is committed, so SaveEditables writes it.
	 */
	public void OnPeppolButtonClicked() 
	{
		if(m_person_dto == null)
			return;
		
		TextEingabeDialog textdialog = new TextEingabeDialog();
		textdialog.SetFrameTitel("Externe PEPPOL/Leitweg-ID bearbeiten");
		textdialog.SetToolbarHeight(20);
		textdialog.AllowLeertext();
		textdialog.SetLabel("Externe PEPPOL-ID:");
		textdialog.SetEingabeText(m_person_dto.m_display_peppol_id);
		if(textdialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			String peppol_id = textdialog.GetEingabe();
			m_peppolEdit.SetText(peppol_id.trim());
			OnChangeCommit();
		} // of if Exec == ReturnCode.ok
		
	} // of OnPeppolButtonClicked

	/**
	 * Picks a register court; 0 from the dialog (nothing chosen) and the key already shown are
	 * both ignored.
	 */
	public void OnRegistergerichtClicked()	
	{	
		if(GetBrowse() == null)
			return;
		
		// Called before the dialog opens, so outstanding edits are handled ahead of the
		// transaction below.
		CommitPendingChanges();
		long gerichtkey = GerichtOeffnenDialog.GetGerichtKey(10);
		if(gerichtkey != 0L && gerichtkey != m_oldRegisterKey)
		{
			try
			{
				// The key is written to the browse object and the label updated inside one
				// transaction; any exception rolls it back and shows the error.
				Network.GetClientManager().StartTransaction();
				GetBrowse().SetDaten(2068, gerichtkey);
				m_oldRegisterKey = GerichtEinstellen(m_registergerichtText, gerichtkey);
				
				m_eingabeControl.SetAsEdit(m_registergerichtText);
				Network.GetClientManager().EndTransaction();
			}
			catch(Exception e)
			{
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		} // of if gerichtkey
	} // of OnRegistergerichtClicked
	
	/**
	 * Same flow as OnRegistergerichtClicked, for the Amtsgericht field and its own data slot and
	 * cached key.
	 */
	public void OnAmtsgerichtClicked()
	{	
		if(GetBrowse() == null)
			return;
		
		CommitPendingChanges();
		long gerichtkey = GerichtOeffnenDialog.GetGerichtKey(10);
		if(gerichtkey != 0L && gerichtkey != m_oldAgKey)
		{		
			try
			{
				Network.GetClientManager().StartTransaction();
				
				GetBrowse().SetDaten(2062, gerichtkey);
				m_oldAgKey = GerichtEinstellen(m_r_AmtsgerichtText, gerichtkey);
				
				m_eingabeControl.SetAsEdit(m_r_AmtsgerichtText);
				Network.GetClientManager().EndTransaction();
			}
			catch(Exception e)
			{
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		} // of if gerichtkey
	} // of OnAmtsgerichtClicked
	
	public void OnMahngerichtClicked()
	{		
		if(GetBrowse() == null)
			return;
		
		CommitPendingChanges();
		// The dialog argument here differs from the one used for the Amtsgericht; the rest of the
		// flow matches the other court handlers.
		long gerichtkey = GerichtOeffnenDialog.GetGerichtKey(80);
		if(gerichtkey != 0L && gerichtkey != m_oldMahnKey)
		{												
			try
			{
				Network.GetClientManager().StartTransaction();
				
				GetBrowse().SetDaten(2063, gerichtkey);
				m_oldMahnKey = GerichtEinstellen(m_r_MahngerichtText, gerichtkey);
				
				m_eingabeControl.SetAsEdit(m_r_MahngerichtText);
				Network.GetClientManager().EndTransaction();
			}
			catch(Exception e)
			{
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		} // of if gerichtkey
	} // of OnMahngerichtClicked
	
	/**
	 * Same flow as the other court handlers, for the Vollstreckungsgericht field and m_oldVollKey.
	 */
	public void OnVollstreckungsgerichtClicked()
	{	
		if(GetBrowse() == null)
			return;
		
		CommitPendingChanges();
		long gerichtkey = GerichtOeffnenDialog.GetGerichtKey(10);
		if(gerichtkey != 0L && gerichtkey != m_oldVollKey)
		{
			try
			{
				Network.GetClientManager().StartTransaction();
				
				GetBrowse().SetDaten(2064, gerichtkey);
				m_oldVollKey = GerichtEinstellen(m_r_VollstreckungsgerichtText, gerichtkey);
				
				m_eingabeControl.SetAsEdit(m_r_VollstreckungsgerichtText);
				Network.GetClientManager().EndTransaction();
			}
			catch(Exception e)
			{
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		} // of if gerichtkey
	} // of OnVollstreckungsgerichtClicked
	
	/**
	 * Same flow as the other court handlers, for the Familiengericht field and m_oldFamKey.
	 */
	public void OnFamiliengerichtClicked()
	{	
		if(GetBrowse() == null)
			return;
		
		CommitPendingChanges();
		long gerichtkey = GerichtOeffnenDialog.GetGerichtKey(10);
		if(gerichtkey != 0L && gerichtkey != m_oldFamKey)
		{
			try
			{
				Network.GetClientManager().StartTransaction();
				
				GetBrowse().SetDaten(2065, gerichtkey);
				m_oldFamKey = GerichtEinstellen(m_r_FamiliengerichtText, gerichtkey);
				
				m_eingabeControl.SetAsEdit(m_r_FamiliengerichtText);
				Network.GetClientManager().EndTransaction();
			}
			catch(Exception e)
			{
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}				
		}// of if gerichtkey	
	} // of OnFamiliengerichtClicked
	
	/**
	 * Same flow as the other court handlers, for the Landgericht field and m_oldLandKey, with its
	 * own dialog argument.
	 */
	public void OnLandgerichtClicked()
	{
		if(GetBrowse() == null)
			return;
		
		CommitPendingChanges();
		long gerichtkey = GerichtOeffnenDialog.GetGerichtKey(11);
		if(gerichtkey != 0L && gerichtkey != m_oldLandKey)
		{
			try
			{
				Network.GetClientManager().StartTransaction();
				
				GetBrowse().SetDaten(2066, gerichtkey);
				m_oldLandKey = GerichtEinstellen(m_r_LandgerichtText, gerichtkey);
				
				m_eingabeControl.SetAsEdit(m_r_LandgerichtText);
				Network.GetClientManager().EndTransaction();
			}
			catch(Exception e)
			{
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}				
		} // of if gerichtkey	
	} // of OnLandgerichtClicked
	
	/**
	 * Same flow as the other court handlers, for the OLG field and m_oldOlgKey, with its own
	 * dialog argument.
	 */
	public void OnOberlandgerichtClicked()
	{	
		if(GetBrowse() == null)
			return;
		
		CommitPendingChanges();
		long gerichtkey = GerichtOeffnenDialog.GetGerichtKey(12);
		if(gerichtkey != 0L && gerichtkey != m_oldOlgKey)
		{
			try
			{
				Network.GetClientManager().StartTransaction();
				
				GetBrowse().SetDaten(2067, gerichtkey);
				m_oldOlgKey = GerichtEinstellen(m_r_OLGText, gerichtkey);
				
				m_eingabeControl.SetAsEdit(m_r_OLGText);
				Network.GetClientManager().EndTransaction();
			}
			catch(Exception e)
			{
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		} // of if gerichtkey		    	  	    	 	    	     	    
	} // of OnOberlandgerichtClicked
			
	/**
	 * Rebuilds texts and table columns for the new language.
	 */
	@Override
	public void languageChange() 
	{
		InitLanguage();
	} // of languageChange
	
	/**
	 * Rebuilds the two static messages and both tables' columns, then refreshes the ident label
	 * through RechtsformEinstellen.
	 */
	private void InitLanguage()
	{
		me_person_locked = new MessageInfo("Person wird bearbeitet",			
			"Die Person wird gerade anderweitig bearbeitet. Sie können daher den Vorschlag für die persönlichen Antragsdaten im Mahnbescheid derzeit nicht verändern.",
			"OK",			
			Modus.Hinweis,
			"Zurück zum Programm");
		
        me_kein_mbdialog = new MessageInfo("Kein Mahnantrag", 
			"<p>Für das angestellte Länderschema gibt es keinen besonderen Vorschlag für einen Mahnbescheid</p>" +
			"<p>Ein gesonderter Vorschlag ist nur notwendig, wenn der Antrag auf Erlass eines Mahnbescheids " +
			"personenbezogene Daten enthält, die noch nicht erfasst wurden</p>",
			"OK",			
			Modus.Hinweis,
			"Zurück zum Programm");
        
		// Columns are cleared first, so repeated calls from languageChange don't add them twice;
		// the contact columns sort alphabetically, and both tables are sorted by their first
		// column.
		m_ansprechpartnerView.ClearSpalten();
		m_ansprechpartnerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 22602).SortAlpha()).SetValue(dto -> PersonDTOHelper.GetVornameName(dto));
		m_ansprechpartnerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Funktion", 22652).SortAlpha()).SetValue(dto -> GetAnsprechFunktion(dto));
		m_ansprechpartnerView.InitSorter();
		m_ansprechpartnerView.Sortieren(0);
		
		m_vertreterView.ClearSpalten();
		m_vertreterView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 22602)).SetValue(dto -> PersonDTOHelper.GetVornameName(dto));
		m_vertreterView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Funktion", 22656)).SetValue(dto -> GetVertreterBezeichnung(dto));
		m_vertreterView.InitSorter();
		m_vertreterView.Sortieren(0);		
		RechtsformEinstellen();
	} // of InitLanguage
	
	/**
	 * An individual label from PersonDTOHelper wins; otherwise the label stored by ReadContent is
	 * used, and a null DTO gives an empty string.
	 */
	private String GetVertreterBezeichnung(PersonDTO vertreter_dto)
	{
		if(vertreter_dto == null)
			return "";
				
		String individuelle_bezeichnung = PersonDTOHelper.GetOptionalVertreterBezeichnung(m_person_dto, vertreter_dto);
		if(!StringHelper.IsEmpty(individuelle_bezeichnung))
			return individuelle_bezeichnung;
		
		// Vordefinierte Vertreterbezeichnung
		return StringHelper.GetText(m_vertreter_funktion_map.get(vertreter_dto));
	} // of GetVertreterBezeichnung
	
	/**
	 * Returns the function text stored by ReadContent for this contact person; a null DTO gives an
	 * empty string.
	 */
	private String GetAnsprechFunktion(PersonDTO dto)
	{
		if(dto == null)
			return "";
		
		return StringHelper.GetText(m_ansprechpartner_funktion_map.get(dto));
	} // of GetAnsprechFunktion()

	/**
	 * Empties the page and the combo, forgets the loaded legal form and disconnects this page from
	 * the client manager's callbacks.
	 */
	@Override
	public void DeinitDatabase() 
	{
		ClearContent();
		m_rechtsformCombo.Clear();
		m_old_rechtsform_info = null;
		Network.GetClientManager().Disconnect(this);
	} // of DeinitDatabase
	
	/**
	 * Fills the combo and subscribes to class-state changes of legal-form templates, which arrive
	 * at OnClassStateChanged.
	 */
	@Override
	public void InitDatabase() 
	{
		InitRechtsformen();
    	Network.GetClientManager().ConnectClassStateChanged(this, QPtRechtsformVorlage.class);
	} // of InitDatabase
	
	/**
	 * Class-state changes are handled like system-data changes, so only legal-form template
	 * changes refill the combo.
	 */
	public void OnClassStateChanged(Collection<String> klasse) 
	{
		OnSystemDataChanged(klasse);
	} // of OnClassStateChanged

	public void OnObjectStateChanged(Collection<ZenlatroUID> uid) 
	{
		// Nothing-to-do		
	} // of OnObjectStateChanged

	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid) 
	{
		// Nothing-to-do		
	} // of OnObjectDeletedChanged

	public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock) 
	{
		// Nothing-to-do		
	} // of OnObjectLockChanged

	public void OnCallbackMessage(Collection<String> lock_list) 
	{
		// Nothing-to-do
		
	} // of OnCallbackMessage
	
	/**
	 * Besides the base content, clears both tables and forgets the loaded legal form, so the next
	 * selection counts as a change.
	 */
	@Override
	public void ClearContent() 
	{
		super.ClearContent();
		m_ansprechpartnerView.ClearAll();
		m_vertreterView.ClearAll();
		m_old_rechtsform_info = null;
	} // of ClearContent
	
} // of PersonRechtsformPage
