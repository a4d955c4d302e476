/*
 * Shows the participants (Beteiligungen) of the current Akte in a tree, with a detail panel for
 * the selected entry that holds contact data, a list of representatives and action buttons.
 * Update, DTO, UID and lock callbacks lead either to a full reload through OnActivate and
 * UpdateContent or to in-place node updates. Every selection change runs OnBeteiligungSelect,
 * which clears the detail panel and fills it again. The selection is remembered before a full
 * reload and restored after it. m_hauptmail carries the selected entry's mail address from the
 * detail fill to the mail menu actions.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ClipboardHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.fenster.LocationPopup;
import de.zenlatro.gui.fenster.PhoneCallPopup;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.GenericNodeControl;
import de.zenlatro.swing.control.InfoListControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import persistent.IObjectInfo;
import persistent.dto.AkteDTO;
import persistent.dto.BeteiligungDTO;
import persistent.dto.BeteiligungDTOHelper;
import persistent.dto.GerichtDTO;
import persistent.dto.GerichtDTOHelper;
import persistent.dto.ObjectDTO;
import persistent.dto.PersonDTO;
import persistent.dto.PersonDTOHelper;

public class AkteBeteiligungPage extends Ui_AkteBeteiligungPage
{
	private static final long serialVersionUID = 1L;

	/**
	 * Only the representative view is registered with this control, in InitPage.
	 */
	EingabeControl m_eingabeControl = new EingabeControl();
	
	CheckBoxControl m_vorsteuerCheck = new CheckBoxControl(fm_VorsteuerCheck);
	
	LabelControl m_nameAnschriftLabel = new LabelControl(fm_NameAnschriftLabel);
	LabelControl m_telefonLabel = new LabelControl(fm_TelefonLabel);
	LabelControl m_mailLabel = new LabelControl(fm_MailLabel);

	/**
	 * Each node's children come from GetBeteiligungChild, so participations nested in a
	 * participation's own set appear as subnodes.
	 */
	GenericNodeControl<BeteiligungDTO> m_beteiligungControl = new GenericNodeControl<>(fm_BeteiligungTree);
	
	/**
	 * Only SetPersonSelect fills this list, and OnBeteiligungSelect clears it on every selection
	 * change, so institutions never show representatives.
	 */
	InfoListControl m_vertreterControl = new InfoListControl(fm_VertreterView);
	
	LabelControl m_ansprechBrowser = new LabelControl(fm_AnsprechBrowser);	
	LabelControl m_betreffBrowser = new LabelControl(fm_BetreffBrowser);
	LabelControl m_vertreterSeparator = new LabelControl(fm_VertreterSeparator);
	
	ButtonControl m_personOeffnenButton = new ButtonControl(fm_PersonOeffnenButton);
	ButtonControl m_personBeteiligenButton = new ButtonControl(fm_PersonBeteiligenButton);
	ButtonControl m_personBeteiligenZweiButton = new ButtonControl(fm_PersonBeteiligenZweiButton);
	ButtonControl m_beteiligungAufhebenButton = new ButtonControl(fm_BeteiligungAufhebenButton);
	ButtonControl m_beteiligungBearbeitenButton = new ButtonControl(fm_BeteiligungBearbeitenButton);
	ButtonControl m_institutionBeteiligenButton = new ButtonControl(fm_InstitutionBeteiligenButton);
	ButtonControl m_institutionBeteiligenZweiButton = new ButtonControl(fm_InstitutionBeteiligenZweiButton);
	
	TabControl m_beteiligungTab = new TabControl(fm_BeteiligungTab);
	/**
	 * CheckStagePage switches between the detail page and the empty page, depending on whether the
	 * tree has entries.
	 */
	StackControl m_beteiligungStack = new StackControl(fm_BeteiligungStack);
	
	ButtonControl m_location_button = new ButtonControl(fm_LocationButton);
	ButtonControl m_phone_button = new ButtonControl(fm_PhoneButton);
	ButtonControl m_mail_button = new ButtonControl(fm_MailButton);
	
	/**
	 * Cleared on every selection change and set only while a person or institution is shown. When
	 * it is empty, OnMailButton returns without opening a menu.
	 */
	private String m_hauptmail = "";
	
	/**
	 * Arguments in order: the scaled width of the first cell, the participation template name in
	 * bold, the display name, and the address line in grey below it.
	 */
	public static final String HTML_BETEILIGUNG_NAME_TEXT = "<html><table><tr><td width=%s><b>%s&nbsp;&nbsp;&nbsp;</b><br>&nbsp;</td><td></nobr><nobr>%s<br><font color=#808080>%s</font></nobr></td></tr></table></html>";
	/**
	 * SetPersonSelect fills this with the selected person's first name and surname, as the header
	 * above the representative list.
	 */
	private static final String VERTRETER_LABEL_TEXT = "Vertreter für %s";
	/**
	 * Wraps an HTML or RTF fragment in a zero-margin body so the label text starts at the label's
	 * edge.
	 */
	private static final String HTML_TEXT = "<html><body style=\"margin:0px;\">%s</body></html>";
	
	public AkteBeteiligungPage(BrowseWidget parent) 
	{
		super(parent);
		InitPage();
	}
	
	/**
	 * Connects tree, button and checkbox handlers and configures the tree callbacks. The contact
	 * buttons stay hidden until a selection supplies data, and the content callbacks are connected
	 * last, after every control is set up.
	 */
	private void InitPage()
	{		
		m_eingabeControl.AddWidget(fm_VertreterView);
				
		m_beteiligungControl.ConnectDoubleClicked(this, "OnPersonOeffnenClicked()");
		m_beteiligungControl.ConnectSelectionChanged(this, "OnBeteiligungSelect()");
		m_beteiligungControl.ConnectRightButtonClicked(this, "OnBeteiligungMenu()");
		// Gives room for the two-line entry that GetBeteiligungHtmlEintrag builds (name, then
		// address).
		m_beteiligungControl.SetRowHeight(40);
		m_beteiligungControl.SetAutoChildCall(dto -> GetBeteiligungChild(dto));
		m_beteiligungControl.SetValueCall((dto, state) -> GetBeteiligungValue(dto));
		m_beteiligungControl.SetIconCall((dto, state) -> GetBeteiligungIcon(dto));
		m_beteiligungControl.SetAlternate(true);		
		
		// Both stack pages are registered here, so CheckStagePage can show either one later.
		m_beteiligungStack.AddComponent(fm_BeteiligungPage, "PageBeteiligung");
		m_beteiligungStack.AddComponent(fm_LeerPage, "PageLeer");
		
		m_personBeteiligenButton.ConnectClicked(this, "OnPersonBeteiligenClicked()");
		// The second person and institution buttons share the handlers of the first ones, so both
		// sets behave the same.
		m_personBeteiligenZweiButton.ConnectClicked(this, "OnPersonBeteiligenClicked()");
		m_institutionBeteiligenButton.ConnectClicked(this, "OnInstitutionBeteiligenClicked()");
		m_institutionBeteiligenZweiButton.ConnectClicked(this, "OnInstitutionBeteiligenClicked()");
		m_beteiligungAufhebenButton.ConnectClicked(this, "OnBeteiligungLoeschenClicked()");
		m_beteiligungBearbeitenButton.ConnectClicked(this, "OnBeteiligungBearbeitenClicked()");
		
		m_vorsteuerCheck.ConnectChecked(this, "OnChangeCommit");
		m_personOeffnenButton.ConnectClicked(this, "OnPersonOeffnenClicked()");
		
		m_vertreterControl.ConnectDoubleClicked(this, "OnVertreterOeffnenClicked()");
		
		m_location_button.ConnectClicked(this, "OnLocationButton()");
		m_phone_button.ConnectClicked(this, "OnPhoneButton()");
		m_mail_button.ConnectClicked(this, "OnMailButton()");
		
		InitLanguage();
		
		// Hidden at start; OnBeteiligungSelect shows them only when the selected entry has an
		// address, phone or mail.
		m_mail_button.SetVisible(false);
		m_phone_button.SetVisible(false);
		m_location_button.SetVisible(false);
		
		m_hauptmail = "";
		
		ConnectUpdateDTO();
		ConnectCallbackDTO();
		ConnectCallbackUIDs();
		ConnectCallbackLocks();
	}
	
	@Override
	protected void OnUpdateBrowse() {}
	
	@Override
	protected void OnUpdateDTO()
	{		
		// Works only when the content is readable and the page is active. The selection is
		// captured on the UI thread before OnActivate rebuilds the list, so RestoreSelectInfo can
		// select the same entry again afterwards.
		if (IsReadContentValidAndActive()) {			
			UI(()->RememberSelectInfo());
			OnActivate();
		}
	}
	
	@Override
	protected void OnCallbackDTO()
	{
		// A DTO callback triggers the same full reload as an update.
		OnUpdateDTO();		
	}
	
	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dtos)
	{
		// A UID callback refreshes only the changed nodes instead of rebuilding the whole tree.
		if (IsReadContentValidAndActive()) {
			UI(()->UpdateContent(dtos));			
		}
	}
	
	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> uids) { OnCallbackUIDs(uids); }
	
	private Icon GetBeteiligungIcon(BeteiligungDTO dto)
	{
		return dto.m_icon;
	}

	/**
	 * A valid person UID is checked first. Otherwise a positive institution key is used, and
	 * anything else gives empty text. Both branches produce the same HTML entry.
	 */
	private String GetBeteiligungValue(BeteiligungDTO dto)
	{
		if (dto.m_person_uid.IsValid()) {			
			return GetPersonValue(dto);
		}
		if (dto.m_institutionKey > 0) {			
			return GetGerichtValue(dto);
		}
		return "";
	}

	/**
	 * A null DTO gives an empty string. If both address parts are empty, the concatenation is
	 * exactly ", " and the placeholder text replaces it. If only one part is empty, a leading or
	 * trailing comma stays in the text.
	 */
	public static String GetBeteiligungHtmlEintrag(BeteiligungDTO betDTO)
	{
		if (betDTO == null) return "";
		
		String anschrift = betDTO.m_display_person_anschrift +", " + betDTO.m_display_person_plzort;
		
		if(", ".equals(anschrift)) {
			anschrift = "- keine Anschrift -";
		}		
		
		// The base width of 180 is scaled through SwingSizeHelper, so the first column has the
		// same width in every row under display scaling.
		return String.format(HTML_BETEILIGUNG_NAME_TEXT, 
				SwingSizeHelper.GetScaleInt(180),				
				betDTO.m_beteiligungVorlage, betDTO.m_display_person_name, anschrift
		);		
	}

	private String GetGerichtValue(BeteiligungDTO betDTO)
	{		
		return GetBeteiligungHtmlEintrag(betDTO);		
	}

	private String GetPersonValue(BeteiligungDTO betDTO)
	{		
		return GetBeteiligungHtmlEintrag(betDTO);		
	}

	/**
	 * Resolves the DTO's own participation set through m_content, which gives the tree its nested
	 * levels.
	 */
	private List<BeteiligungDTO> GetBeteiligungChild(BeteiligungDTO dto)
	{
		return m_content.GetDTOs(dto.m_beteiligungSet, BeteiligungDTO.class);
	}

	/**
	 * Full reload. It returns without touching the view when no Akte is loaded. The list must be
	 * set before CheckStagePage, because that method reads whether the tree is empty. Last, the
	 * Vorsteuer checkbox is synchronised with the Akte.
	 */
	private void UpdateContent()
	{
		AkteDTO akte_dto = m_content.GetAkteDTO();
		if (akte_dto == null) return;		
		
		List<BeteiligungDTO> beteiligung_dtos = m_content.GetDTOs(akte_dto.m_beteiligungSet, BeteiligungDTO.class);		
		
		m_beteiligungControl.SetObjectList(beteiligung_dtos);
		
		CheckStagePage();
		m_vorsteuerCheck.SetChecked(akte_dto.m_vorsteuerAbzug);
	}
	
	/**
	 * Callback collections can hold mixed DTO types. Only the BeteiligungDTO instances are kept,
	 * and the tree is left alone when none remain.
	 */
	private void UpdateContent(Collection<ObjectDTO> dto_list)
	{		
		if (ListHelper.ContainsInstanceOf(dto_list, BeteiligungDTO.class)) {
				
			List<BeteiligungDTO> beteiligungDTOS = ListHelper.CopyList(dto_list, BeteiligungDTO.class);
			
			if (beteiligungDTOS.isEmpty() == false) {					
				UpdateContentAWT(beteiligungDTOS);					
			}
		}
	}
	
	private void UpdateContentAWT(List<BeteiligungDTO> dtos)
	{
		for (BeteiligungDTO dto : dtos) {				
			// Each changed DTO is passed as both the match and the new value. One repaint follows
			// the whole loop instead of one repaint per node.
			m_beteiligungControl.Update(dto, dto);
		}
		
		m_beteiligungControl.Repaint();
	}
	
	@Override
	protected void OnActivate()
	{
		// Without a browse object, or when the content cannot be read, the current view stays as
		// it is.
		if (GetBrowse() == null) return;
		
		if (ReadContentIfValid() == false) return;
		
		// Runs on the UI thread. The selection is restored after UpdateContent, because the list
		// has just been replaced.
		UI(()->{
			UpdateContent();			
			RestoreSelectInfo();
		});
	}
	
	@Override
	protected void RememberSelectInfo() 
	{
		// Stores only the selected DTO, under the key of this browse object and this page.
		SelectInfo selectInfo = new SelectInfo(this);
		selectInfo.set_select(m_beteiligungControl.GetSelectedObject());
		SelectHelper.SetSelectInfo(GetBrowse(), this, selectInfo);		
	}

	@Override
	protected void RestoreSelectInfo()
	{
		// The selection is stored by RememberSelectInfo before each reload through OnUpdateDTO.
		// The details are refilled after the selection is set.
		SelectInfo selectInfo = SelectHelper.GetSelectInfo(GetBrowse(), this);
		SelectObject(selectInfo.get_select());
		OnBeteiligungSelect();
	}
	
	/**
	 * Resolves the info object to its DTO through m_content before it selects the node.
	 */
	public void SelectObject(IObjectInfo selectitem)
	{
		BeteiligungDTO dto = m_content.GetDTO(selectitem, BeteiligungDTO.class);	
		SelectObject(dto);
	}	
	
	/**
	 * Selects the node, scrolls it into view and focuses the tree, then refills the detail panel
	 * for the new selection.
	 */
	public void SelectObject(BeteiligungDTO dto)
	{
		m_beteiligungControl.SelectObject(dto);		
		m_beteiligungControl.ScrollToObject(dto);
		m_beteiligungControl.SetFocus();				
		OnBeteiligungSelect();
	}
	
	/**
	 * Wraps the selected DTO as an object info. Callers check the result for null before they use
	 * it.
	 */
	public IObjectInfo GetSelectedObject()
	{
		return ObjectInfoHelper.GetObject(GetSelectedDTO());
	}
	
	public BeteiligungDTO GetSelectedDTO()
	{
		return m_beteiligungControl.GetSelectedObject();
	}
	
	public void OnPersonBeteiligenClicked()
	{
		PersonVerwaltung.BeteiligungNeu(GetBrowse());
	}
	
	/**
	 * With a selection, the new institution is tied to the selected participation object. Without
	 * one, it is tied to the browse object.
	 */
	public void OnInstitutionBeteiligenClicked()
	{			
		if (m_beteiligungControl.IsSelectedObject()) {
			PersonVerwaltung.InstitutionNeu(GetSelectedObject());			
		} else {			
			PersonVerwaltung.InstitutionNeu(GetBrowse());
		}
	}
	
	/**
	 * Posts local message 12625 on the selected object. Nothing happens without a selection.
	 */
	public void OnBeteiligungLoeschenClicked()
	{				
		IObjectInfo beteiligungInfo = GetSelectedObject();
		
		if (beteiligungInfo != null) {
			beteiligungInfo.SetLocalMessage(12625);
		}		
	}	
	
	/**
	 * Used by the open button, a double click on the tree and the context menu. It posts local
	 * message 12638 on the selected participation.
	 */
	public void OnPersonOeffnenClicked()
	{
		IObjectInfo beteiligungInfo = GetSelectedObject();
		
		if (beteiligungInfo != null) {
			beteiligungInfo.SetLocalMessage(12638);
		}
	}
	
	/**
	 * Acts on the selection in the representative list, not in the tree.
	 */
	public void OnVertreterOeffnenClicked()
	{
		IObjectInfo vertreterInfo = m_vertreterControl.GetSelectedObject();
		
		if (vertreterInfo != null) {
			vertreterInfo.SetLocalMessage(12628);
		}
	}
	
	/**
	 * After posting the message, the entry is selected again. OnBeteiligungSelect is also handed
	 * to a TimerControl created with 500 and 1, so the detail panel is filled once more through
	 * the timer.
	 */
	public void OnBeteiligungBearbeitenClicked()
	{
		IObjectInfo beteiligungInfo = GetSelectedObject();
		
		if (beteiligungInfo != null) {
			beteiligungInfo.SetLocalMessage(12627);
			
			SelectObject(beteiligungInfo);
			
			TimerControl cntrl = new TimerControl(500,1);
			
			cntrl.Start(this::OnBeteiligungSelect);			
		}
	}
	
	/**
	 * Every label, button, the mail address and the representative list are cleared first, so data
	 * from the previous entry never remains. With no selection, the panel stays empty.
	 */
	public void OnBeteiligungSelect()
	{
		BeteiligungDTO dto = GetSelectedDTO();
		
		m_nameAnschriftLabel.Clear();
		m_telefonLabel.Clear();
		m_mailLabel.Clear();
		m_betreffBrowser.Clear();
		m_ansprechBrowser.Clear();
		m_hauptmail = "";
		m_mail_button.SetVisible(false);
		m_phone_button.SetVisible(false);
		m_location_button.SetVisible(false);
		
		m_vertreterControl.ClearObjectSet();
		m_vertreterSeparator.SetText("");
		
		if (dto == null) return;
		
		if (dto.m_person_uid.IsValid()) {
			SetPersonSelect(dto);
		} else if (dto.m_institutionKey > 0) {
			SetGerichtSelect(dto);
		}
		
		// The subject text comes from the DTO helper and is shown for persons and institutions
		// alike.
		String betreff_rtf = BeteiligungDTOHelper.GetRtfBetreff(dto);
				
		m_betreffBrowser.SetText(String.format(HTML_TEXT, betreff_rtf));
		
		IObjectInfo beteiligung = ObjectInfoHelper.GetObject(dto);
		
		// The contact-person text is set only when the DTO maps to an object info.
		if (beteiligung != null) {			
			String ansprech_rtf = beteiligung.GetItemText(6233);
					
			m_ansprechBrowser.SetText(String.format(HTML_TEXT, ansprech_rtf));
		}
		
		// Runs after the content is filled: button states first, then the empty text of the
		// representative list.
		CheckSelection();
		
		CheckLeerText();
	}

	/**
	 * Looks up the institution by key through the client manager. If no GerichtDTO results, the
	 * panel stays in the cleared state from OnBeteiligungSelect.
	 */
	private void SetGerichtSelect(BeteiligungDTO dto)
	{
		IObjectInfo gericht = Network.GetClientManager().GetGerichtInfo(dto.m_institutionKey);

		GerichtDTO gerichtDTO = ObjectInfoHelper.GetDTO(gericht, GerichtDTO.class);
		if (gerichtDTO == null) return;
		
		String name_anschrift = GerichtDTOHelper.GetNameAnschriftHtml(gerichtDTO);
		String telefon_telefax = GerichtDTOHelper.GetTelFaxHtml(gerichtDTO);		

		String mail = gerichtDTO.m_mail;
		m_hauptmail = mail;

		m_nameAnschriftLabel.SetText(StringHelper.Format(HTML_TEXT, name_anschrift));
		m_telefonLabel.SetText(StringHelper.Format(HTML_TEXT, telefon_telefax));
		m_mailLabel.SetText(StringHelper.Format(HTML_TEXT, mail));

		// Location, phone and mail buttons are shown only for a non-empty street, phone number and
		// mail address. The phone and mail labels are hidden when their values are empty.
		m_location_button.SetVisible(gerichtDTO.m_real_strasse.isEmpty() == false);
		m_phone_button.SetVisible(gerichtDTO.m_telefon.isEmpty() == false);
		m_mail_button.SetVisible(gerichtDTO.m_mail.isEmpty() == false);
		
		m_telefonLabel.SetVisible(gerichtDTO.m_telefon.isEmpty() == false);
		m_mailLabel.SetVisible(gerichtDTO.m_mail.isEmpty() == false);

		m_vertreterSeparator.SetText("");
	}

	/**
	 * The person is resolved through m_content. If it is missing, the panel stays cleared. Name
	 * and address share one label, and phone and fax share another.
	 */
	private void SetPersonSelect(BeteiligungDTO dto)
	{
		PersonDTO person_dto = m_content.GetDTO(dto.m_person_uid, PersonDTO.class);
		
		if (person_dto == null) return;
		
		String name = PersonDTOHelper.GetNameRTF(person_dto);
		String anschrift = person_dto.m_display_rtf_anschrift;
		String telefon = person_dto.m_display_rtf_telefon;
		String telefax = person_dto.m_display_rtf_telefax;
		String mail = person_dto.m_display_rtf_mail;		
		
		// The mail button depends on this main address, not on the displayed mail text.
		m_hauptmail = PersonDTOHelper.GetHauptEmail(person_dto);
		
		m_nameAnschriftLabel.SetText(StringHelper.Format(HTML_TEXT, name+anschrift));
		m_telefonLabel.SetText(StringHelper.Format(HTML_TEXT, telefon+telefax));
		m_mailLabel.SetText(StringHelper.Format(HTML_TEXT, mail));
		
		m_location_button.SetVisible(anschrift.isEmpty() == false);
		m_phone_button.SetVisible(telefon.isEmpty() == false);
		m_mail_button.SetVisible(m_hauptmail.isEmpty() == false);
		// The phone label is shown when phone or fax is non-empty. For example, fax alone still
		// shows it.
		m_telefonLabel.SetVisible(new String(telefon + telefax).isEmpty() == false);
		m_mailLabel.SetVisible(mail.isEmpty() == false);
		
		m_vertreterSeparator.SetText(String.format(VERTRETER_LABEL_TEXT, PersonDTOHelper.GetVornameName(person_dto)));
		
		//VERTRETER SETZEN!
		IObjectInfo person = ObjectInfoHelper.GetObject(person_dto);
		
		if (person != null) {			
			List<IObjectInfo> vertreter_list = person.GetObjectInfoList(1157); //Person -> Vertreter
			
			if (vertreter_list != null) {					
				// When the list is null, the representative view stays empty, as cleared in
				// OnBeteiligungSelect.
				m_vertreterControl.SetObjectList(vertreter_list);
			}
		}
	}
	
	/**
	 * Opens a phone popup next to the button for the selected participation. The popup is also
	 * handed to its content through SetPopupWindow.
	 */
	public void OnPhoneButton()
	{
		IObjectInfo beteiligung = GetSelectedObject();
		
		if (beteiligung == null) return;
		
		PhoneCallPopup phonePopup = new PhoneCallPopup(beteiligung);
		MessagePopup popup = new MessagePopup(m_phone_button.GetComponent(), phonePopup, MessagePopup.Modus.PfeilLinks);
		popup.SetLocation(SwingSizeHelper.PI_32, SwingSizeHelper.PI_16);
		popup.SetRound(12.0f, 6);
		phonePopup.SetPopupWindow(popup);				
		
		popup.show();
	}
	
	/**
	 * Both menu actions read m_hauptmail when they are clicked, so they always use the address of
	 * the entry selected at that moment.
	 */
	public void OnMailButton()
	{
		if (m_hauptmail.isEmpty()) return;
		
		PopmenuControl popmenu = new PopmenuControl();
		
		popmenu.AddMenuItem("Mail kopieren", ()->OnMailCopy());
		popmenu.AddMenuItem("Mail erstellen", ()->OnMailCreate());
		popmenu.ShowPopup(m_mail_button.GetComponent());
	}
	
	private void OnMailCreate() 
	{
			ZenlatroDesktopHelper.MailTo(m_hauptmail);
	}

	private void OnMailCopy() 
	{
		ClipboardHelper.SetText(m_hauptmail);
	}

	/**
	 * Opens a popup next to the location button, using the address of the selected participation.
	 */
	public void OnLocationButton()
	{
		IObjectInfo beteiligung = GetSelectedObject();
		
		if (beteiligung == null) return;
		
		LocationPopup locationPopup = new LocationPopup();
		locationPopup.SetAddress(beteiligung);
		MessagePopup popup = new MessagePopup(m_location_button.GetComponent(), locationPopup, MessagePopup.Modus.PfeilLinks);
		popup.SetLocation(SwingSizeHelper.PI_32, SwingSizeHelper.PI_16);
		popup.SetRound(12.0f, 12);
		popup.show();
	}
	
	/**
	 * The open button is first enabled by selection, then disabled again when the selected
	 * object's flag 21233 is false. The same flag controls the "Person öffnen" menu entry.
	 */
	private void CheckSelection()
	{
		boolean selected = m_beteiligungControl.IsSelectedObject();
		m_personOeffnenButton.SetEnabled(selected);
		
		IObjectInfo selected_object = GetSelectedObject();
		if (selected_object != null && selected_object.GetDatenBool(21233) == false) {
			m_personOeffnenButton.SetEnabled(false);
		}
		
		m_beteiligungBearbeitenButton.SetEnabled(selected);
		m_beteiligungAufhebenButton.SetEnabled(selected);
	}
	
	/**
	 * The two creation entries are always present. Entries that act on an object appear only with
	 * a selection, below a separator.
	 */
	public void OnBeteiligungMenu()
	{
		PopmenuControl popmenu = new PopmenuControl();
		
		IObjectInfo beteiligungInfo = GetSelectedObject();
		
		popmenu.AddMenuItem("Person beteiligen", this, "OnPersonBeteiligenClicked()");
		popmenu.AddMenuItem("Institution beteiligen", this, "OnInstitutionBeteiligenClicked()");
		
		if (beteiligungInfo != null) {
			popmenu.AddSeparator();
			if(beteiligungInfo.GetDatenBool(21233)) {				
				popmenu.AddMenuItem("Person öffnen", this, "OnPersonOeffnenClicked()");
			}
			popmenu.AddMenuItem("Beteiligungsverhältnis bearbeiten", this, "OnBeteiligungBearbeitenClicked()");
			popmenu.AddMenuItem("Beteiligungsverhältnis aufheben", this, "OnBeteiligungLoeschenClicked()");
		}
		
		popmenu.ShowPopup(m_beteiligungControl.GetComponent());
	}
	
	/**
	 * After the base handling and the edit-rule check, the checkbox value is written inside a
	 * transaction, with m_nochange set to true while the write runs. On any exception, the
	 * transaction is rolled back and the checkbox is reset from the stored value, so the view
	 * matches the data.
	 */
	@Override
	public void OnChangeCommit()
	{				
		super.OnChangeCommit();
		
		if (CheckRuleBearbeiten() == false) return;

		m_nochange = true;
		
		try {
			Network.GetClientManager().StartTransaction();
			
			GetBrowse().SetDaten(9132, m_vorsteuerCheck.IsChecked());
			
			Network.GetClientManager().EndTransaction();
		} catch (Exception e) {
			Network.GetClientManager().RollbackTransaction();
			
			m_vorsteuerCheck.SetChecked(GetBrowse().GetDatenBool(9132));
		}
		
		m_nochange = false;
	}
	
	/**
	 * An empty tree shows the empty page, and any entry shows the detail page.
	 */
	public void CheckStagePage()
	{
		if (m_beteiligungControl.IsEmpty()) {
			m_beteiligungStack.ShowPage(fm_LeerPage);
		} else {
			m_beteiligungStack.ShowPage(fm_BeteiligungPage);
		}
	}
	
	@Override
	public void languageChange()
	{
		InitLanguage();
	}

	private void InitLanguage() {}

	@Override
	protected void SetPageEnabled(boolean enable) {}
	
	/**
	 * The empty text of the representative list depends on whether something is selected and on
	 * the selected object's flag 21234.
	 */
	protected void CheckLeerText()
	{
		IObjectInfo beteiligunginfo = GetSelectedObject();
		
		if (beteiligunginfo == null) {
			m_vertreterControl.SetLeerText("Keine Person ausgewählt");
		} else if (beteiligunginfo.GetDatenBool(21234)) {
			m_vertreterControl.SetLeerText("Keine Person ausgewählt");
		} else {
			String name = beteiligunginfo.GetItemText(6225);
			
			m_vertreterControl.SetLeerText(String.format("Keine Vertreter", name));
		}
	}
	
	@Override
	public void InitDatabase() {}

	/**
	 * Disconnects this page from the client manager, then clears everything it shows.
	 */
	@Override
	public void DeinitDatabase()
	{
		Network.GetClientManager().Disconnect(this);
		ClearContent();
	}

	/**
	 * After the base clear, the tree nodes and the representative list are emptied as well.
	 */
	@Override
	public void ClearContent()
	{
		super.ClearContent();
		
		m_beteiligungControl.ClearNodes();
		m_vertreterControl.ClearObjectSet();
	}	
}
