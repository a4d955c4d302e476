package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ClipboardHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.WebInfo;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.fenster.LocationPopup;
import de.zenlatro.gui.fenster.PhoneCallPopup;
import de.zenlatro.jpa.helper.BeteiligungQueryInfo;
import de.zenlatro.jpa.helper.LocationMapHelper;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.helper.QueryHelper;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.importexport.VCardConverter;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.FileDropHelper;
import de.zenlatro.swing.control.HtmlControl;
import de.zenlatro.swing.control.InfoListControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.List;

import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;
import persistent.dto.PersonDTO;
import persistent.dto.PersonDTOHelper;

public class PersonUebersichtPage extends Ui_PersonUebersichtPage {
	private static final long serialVersionUID = 1L;
	
	private static final String TEXT_BETEILIGUNG = "Beteiligung";
	private static final String TEXT_AKTE = "Akte o. Ordner";
	private static final String TOOL_BETEILIGUNG = "Eine Übersicht über die Akten, an denen diese Person beteiligt ist";
	private static final String TOOL_TODO = "Eine Übersicht über alle Vorgänge zu dieser Person, die noch weiter bearbeitet werden müssen";
	
	/**
	 * Negative flags identify the status combo entries; only ABGELEGTE and AKTUELLE add a filter
	 * in UpdateReferenzen.
	 */
	private static final int FLAG_ABGELEGTE_AKTEN = -123;
	private static final int FLAG_ALLE_AKTEN = -124;
	private static final int FLAG_AKTUELLE_AKTEN = -125;

	// edits
	EingabeControl m_eingabeControl = new EingabeControl();
	
	LazyTableControl m_referenzView = new LazyTableControl(fm_ReferenzView);
	InfoListControl m_todoControl = new InfoListControl(fm_TodoView);
	
	MultiLineControl m_stichwortTextEdit = new MultiLineControl(fm_StichwortTextEdit);	
	HtmlControl m_nameAnschriftBrowser = new HtmlControl(fm_NameAnschriftBrowser);
	HtmlControl m_telefonBrowser = new HtmlControl(fm_TelefonBrowser);
	HtmlControl m_mailBankBrowser = new HtmlControl(fm_MailBankBrowser);
	ComponentControl m_aktenDatenBrowser = new ComponentControl(fm_AktenDatenBrowser);
	
	ComboControl m_status_combo = new ComboControl(fm_AkteStatusCombo);
	
	ButtonControl m_location_button = new ButtonControl(fm_LocationButton);
	ButtonControl m_vcard_button = new ButtonControl(fm_VCardButton);
	ButtonControl m_drag_button = new ButtonControl(fm_DragButton);
	ButtonControl m_phone_button = new ButtonControl(fm_PhoneButton);
	ButtonControl m_mail_button = new ButtonControl(fm_MailButton);
	
	/**
	 * Both start empty and are filled by ReadLabels; until then the mail button returns early and
	 * the location icon is computed for an empty address.
	 */
	private String m_hauptanschrift_text = "";
	private String m_hauptmail = "";
	
	public PersonUebersichtPage(BrowseWidget parent) {
		super(parent);
		
		InitPage();
		
		// Scrollpane transparent machen
		fm_scrollPane1.setOpaque(false);
		// The viewport paints its own background in Swing, so it is made non-opaque as well as the
		// scroll pane.
		fm_scrollPane1.getViewport().setOpaque(false);
		
		// Hyperlinks in the mail/bank panel arrive in OnLink, which opens them through WebInfo.
		m_mailBankBrowser.ConnectHyperlinkClicked(this, "OnLink()", URL.class);
	}
	
	public void OnLink(URL url)
	{
		if(url != null) {
			WebInfo.ShowURI(url);
		}
	}
		
	public void OnVCardPopup()
	{
		QRVCardPopup vcardPopup = new QRVCardPopup();
		vcardPopup.SetPerson(GetBrowse());
		
		// MessagePopupWindow creation
		MessagePopup popup = new MessagePopup(m_vcard_button.GetComponent(),vcardPopup, MessagePopup.Modus.PfeilLinks);
		popup.SetLocation(SwingSizeHelper.PI_32, SwingSizeHelper.PI_16);
		popup.SetRound(12, 12);
		
		// Closing the popup re-checks the location button icon through a TimerControl started with
		// (1000, 1) rather than directly.
		popup.ConnectClose(()-> new TimerControl(1000, 1).Start( ()-> CheckLocationButtonColor()));	
		popup.show();
	}
	
	public void OnVCardDrag()
	{
		// The vCard file is fully written on this thread before the drag is scheduled, so the drag
		// always refers to an existing file.
		File temp_file = ExportTempVCard();
		
		// The drag itself starts from a TimerControl with (200, 1), using the button as source and
		// the given SVG as drag image.
		new TimerControl(200,1).Start(()->
		{
			new FileDropHelper(m_drag_button.GetComponent(), temp_file)
					.SetDragImage("tool/PersonHover.svg")
					.Start();
		});
	}
	
	private File ExportTempVCard()
	{
		String temp_dir = Config.GetTempDragDir();	
		// The file extension depends on LocalConfig: ".vcf" when IsVCardVCF is true, otherwise
		// ".vcard".
		String suffix = LocalConfig.IsVCardVCF() ? ".vcf" : ".vcard";
		// The path is the temp drag dir plus the sanitised item text, so repeated drags of the
		// same person target the same path.
		File export_file = Paths.get(temp_dir,GetExportName()+suffix).toFile();
		
		// The file and its vCard text are written before this method returns, so the drag starts
		// with a complete file.
		ExHelper.Execute((ThrowingRunnable) ()-> FileHelper.CreateEmptyFile(export_file));
		// Requires m_content to hold a PersonDTO; the vCard text is built from it.
		String vcard_string = VCardConverter.convertPersonToVCardString(m_content.GetPersonDTO());

		ExHelper.Execute((ThrowingRunnable) ()-> FileHelper.SaveFileText(vcard_string, export_file));
		
		return export_file;
	}
	
	private String GetExportName()
	{
		// Item text 22602 is passed through GetAllowedFilename before it is used as a file name.
		return FileHelper.GetAllowedFilename(GetBrowse().GetItemText(22602));
	}
	
	public void OnLocationPopup()
	{		
		// Erzeuge messagepopupwindow mit Adresse
		LocationPopup locationPopup = new LocationPopup();
		locationPopup.SetAddress(GetBrowse());
		
		// MessagePopupWindow creation
		MessagePopup popup = new MessagePopup(m_location_button.GetComponent(),locationPopup, MessagePopup.Modus.PfeilLinks);
		popup.SetLocation(SwingSizeHelper.PI_32, SwingSizeHelper.PI_16);
		popup.SetRound(12, 12);
		
		popup.ConnectClose(()-> new TimerControl(1000, 1).Start( ()-> CheckLocationButtonColor()));	
		popup.show();
	}
	
	public void CheckLocationButtonColor()
	{
		// The icon switches between the mapped and unmapped SVG depending on whether the cached
		// main address is mapped.
		fm_LocationButton.setEnabledUri( LocationMapHelper.IsMapped(m_hauptanschrift_text) ? LocationMapHelper.SVG_MAPPED : LocationMapHelper.SVG_UNMAPPED );
		fm_LocationButton.repaint();
	}
	
	public void OnMailButton()
	{
		// Without a main mail address the button shows no menu at all.
		if( m_hauptmail.isEmpty() )
			return;
		
		PopmenuControl popmenu = new PopmenuControl();
		popmenu.AddMenuItem("Mail kopieren", ()->OnMailCopy());
		popmenu.AddMenuItem("Mail erstellen", ()->OnMailCreate());
		popmenu.ShowPopup(m_mail_button.GetComponent());
	}
	
	private void OnMailCreate() {
		ZenlatroDesktopHelper.MailTo(m_hauptmail);
	}
	
	private void OnMailCopy() {
		ClipboardHelper.SetText(m_hauptmail);
	}
	
	public void OnPhoneButton()
	{
		// Telefon Popup
		PhoneCallPopup phonePopup = new PhoneCallPopup(GetBrowse());
		
		// MessagePopupWindow creation
		MessagePopup popup = new MessagePopup(m_phone_button.GetComponent(),phonePopup, MessagePopup.Modus.PfeilLinks);
		popup.SetLocation(SwingSizeHelper.PI_32, SwingSizeHelper.PI_16);
		popup.SetRound(12, 6);
		
		// The phone popup receives its own popup window so that it can act on the window it is
		// shown in.
		phonePopup.SetPopupWindow(popup);
		popup.show();
	}
	
	public void InitPage()
	{
		m_eingabeControl.AddWidget(fm_ReferenzView);
		m_eingabeControl.AddWidget(fm_TodoView);	
		// Only the keyword edit is registered as an edit widget, so it is the field that
		// ResetAllEdit in ReadContent resets.
		m_eingabeControl.AddEditWidget(fm_StichwortTextEdit);
		
		m_referenzView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_BETEILIGUNG,6221,50));
		m_referenzView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_AKTE,5615,50));
		
		m_referenzView.SetIconFlag(0, 15720);
		// Double-click sends local message 12639 for the clicked Beteiligung row.
		m_referenzView.SetDoubleClickAction((item)-> item.SetLocalMessage(12639));
		m_referenzView.SetKontextFlag(1);
		
		m_referenzView.SetTooltip(TOOL_BETEILIGUNG);
		m_todoControl.GetComponent().setToolTipText(TOOL_TODO);
		
		m_stichwortTextEdit.ConnectTextEdited(this,"OnEditCommit");
		m_referenzView.ConnectSelectionChanged(this,"OnReferenzSelect()");
		
		// buttons
		m_phone_button.ConnectClicked(this,"OnPhoneButton()");
		m_mail_button.ConnectClicked(this,"OnMailButton()");
		m_location_button.ConnectClicked(()->OnLocationPopup());
		m_vcard_button.ConnectClicked(()->OnVCardPopup());
		// The drag starts on mouse press rather than on click, because a drag gesture begins while
		// the button is held down.
		m_drag_button.GetComponent().addMouseListener(new MouseAdapter() {
			@Override
		    public void mousePressed(MouseEvent e) {
		        OnVCardDrag();
		 }});
		
	    m_status_combo.Clear();
	    m_status_combo.AppendFlag(FLAG_ALLE_AKTEN,"Alle ...");
	    m_status_combo.AppendFlag(FLAG_ABGELEGTE_AKTEN,"Abgelegte");
	    m_status_combo.AppendFlag(FLAG_AKTUELLE_AKTEN, "Aktuelle");
	    // The default filter is Aktuelle, and it is set before the activation listener is
	    // connected.
	    m_status_combo.SetCurrentFlag(FLAG_AKTUELLE_AKTEN);
		m_status_combo.ConnectActivated(()-> UpdateReferenzen());
		
		// This page listens for DTO updates instead of browse updates, which is why OnUpdateBrowse
		// is empty.
		ConnectUpdateDTO();
		ConnectCallbackDTO();
    }
	
	@Override
	protected void OnUpdateBrowse()	{	}
	
	@Override
	protected void OnUpdateDTO() {
		if(IsReadContentValidAndActive())
			OnActivate();
	}
	
	@Override
	protected void OnCallbackDTO()
	{
		// The current table selection is stored on the UI before the reload, so that
		// RestoreSelectInfo in OnActivate can select it again.
		UI(()-> RememberSelectInfo());
		OnUpdateDTO();
	}
	
	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dtos) {
	}
	
	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> uids) {
	}
	
	@Override
	public void OnActivate()
	{	
		// Schutz
		if(GetBrowse() == null)
			return;		
		if(ReadContentIfValid() == false)
			return;
		
		PersonDTO dto = m_content.GetPersonDTO();
		if (dto == null)
			return;
			
		// The Beteiligung query runs asynchronously and fills the table independently of the
		// prefetch and reads that follow.
		UpdateReferenzen(); 
		
		// Data 1948 and 6512 are fetched synchronously here because ReadLabels reads 1948 and
		// ReadTodos reads 6512 right after.
		new PrefetchHelper()
		.AddDataPrefetch(GetBrowse(), 1948)
		.AddDataPrefetch(GetBrowse(),6512)
		.RunPrefetchSync();
		
		UI(() -> {
			ReadContent();
			RestoreSelectInfo();
		});
	}
	
	public void UpdateReferenzen()
	{
		// Prepare Bquery
		BeteiligungQueryInfo bquery = QueryHelper.GetBeteiligungFuerPerson(GetBrowse().GetZenlatroUID()).SetSortAsc(false);
		// The combo flag is cast to int to compare with the FLAG constants; for Alle (-124)
		// neither branch runs, so no Abgelegt filter is set and both kinds of Akte are listed.
		int filter_aktestatus = (int)m_status_combo.GetCurrentFlag();
		
		// filter
		if(filter_aktestatus == FLAG_ABGELEGTE_AKTEN)
			bquery.SetAkteAbgelegt(true);
		else if(filter_aktestatus == FLAG_AKTUELLE_AKTEN)
			bquery.SetAkteAbgelegt(false);
		
		// Threaded BQuery
		XZenlatroQueryRunnable runner = new XZenlatroQueryRunnable( m_referenzView, bquery, (list)-> m_referenzView.SetAndPrefetchObjectList(list));
		ZenlatroThreadPoolHelper.AddTask(runner);
	}
	
	public void ReadContent()
	{
		PersonDTO dto = m_content.GetPersonDTO();
		if (dto == null)
			return;
		
		ReadEditables(dto);
		ReadLabels(dto);
		ReadTodos(dto);
		
		// Edit state is reset after loading, so the freshly read text does not count as a user
		// edit.
		m_eingabeControl.ResetAllEdit();
	}
	
	@Override
	public void RememberSelectInfo()
	{
		// Speichere selektierte akte in rahmen
		SelectInfo selectinfo = new SelectInfo(this);
		selectinfo.set_select(m_referenzView.GetSelectedObject());
		SelectHelper.SetSelectInfo(GetBrowse(), this, selectinfo);
	}
	@Override
	public void RestoreSelectInfo()
	{
		// versuche selektierte akte in referenzview zu selektieren
		SelectInfo selectInfo = SelectHelper.GetSelectInfo(GetBrowse(),this);
		// Null when no selection was stored for this page.
		if(selectInfo != null) {
			m_referenzView.SelectObject(selectInfo.get_select());
		}
	}
	
	protected void ReadEditables(PersonDTO  dto) {
		m_stichwortTextEdit.SetTextRememberCaret(dto.m_stichwort);
	}
	
	private void ReadLabels(PersonDTO dto)	{
		
		// The address text comes from data 1948, which OnActivate prefetched.
		m_hauptanschrift_text = GetBrowse().GetDatenText(1948);
		
		// format person label
		String name = StringHelper.Format("<p style=\"margin-top:9px;\">%s</p>", dto.m_display_rtf_person);
		String anschrift = dto.m_display_rtf_anschrift;
		m_nameAnschriftBrowser.SetText("<html>"+name+anschrift+"</html>");
		
		String telefon = dto.m_display_rtf_telefon;
		String telefax = dto.m_display_rtf_telefax;
		
		String mail = dto.m_display_rtf_mail;
		String bank = dto.m_display_rtf_bank;	
		
		// summary
		fm_TelefonBrowser.setText("<html>"+telefon+telefax+"</html>");
		fm_MailBankBrowser.setText("<html>"+mail+bank+"</html>");
		
		// buttons visibility / saving
		m_hauptmail = PersonDTOHelper.GetHauptEmail(dto);
		// Visibility follows the displayed mail text, while the menu itself uses m_hauptmail from
		// PersonDTOHelper.
		m_mail_button.SetVisible(! mail.isEmpty());
		
		m_location_button.SetEnabled( !m_hauptanschrift_text.isEmpty() );
		// The phone button is disabled when the displayed phone text is empty; fax alone does not
		// enable it.
		m_phone_button.SetEnabled( !telefon.isEmpty() );

		// The location icon is recomputed after m_hauptanschrift_text has been refreshed.
		CheckLocationButtonColor();
	}
	
	private void ReadTodos(PersonDTO dto)
	{
		List<IObjectInfo> todo_list = GetBrowse().GetObjectInfoList(6512);
		m_todoControl.SetObjectList(todo_list);
	}
	
	@Override
	public void SaveEditables() throws Exception
	{
		// The keyword text is written to data 5721; it is read back from dto.m_stichwort in
		// ReadEditables.
		GetBrowse().SetDaten(5721, m_stichwortTextEdit.GetText());
	}
	
	// event
	public void OnReferenzSelect()
	{	
		// The panel is cleared first, so a removed selection leaves it empty.
		fm_AktenDatenBrowser.setText("");
		
		IObjectInfo beteiligungInfo = m_referenzView.GetSelectedLazyObject();
		if(beteiligungInfo != null) {
			
			
		  String akte_rtf = beteiligungInfo.GetItemText(6242);
		  fm_AktenDatenBrowser.setText(akte_rtf);
		  // The caret is moved to the start of the newly set text.
		  fm_AktenDatenBrowser.setCaretPosition(0);
		}
	}
	
	@Override
	public void languageChange() {
		InitLanguage();
	}
	
	private void InitLanguage()
	{
	}

	@Override
	public void InitDatabase() {
	}

	@Override
	public void DeinitDatabase() {
		ClearContent();
	}

	@Override
	public void ClearContent() {
		super.ClearContent();
		m_referenzView.ClearAll();
		m_todoControl.ClearObjectSet();
	}

	@Override
	protected void SetPageEnabled(boolean enable) {
		
	}

	
	

}
