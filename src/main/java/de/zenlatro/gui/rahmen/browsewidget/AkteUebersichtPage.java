package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.helper.LocalAktePdfHelper;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.jpa.formatter.AkteFormatter;
import de.zenlatro.jpa.formatter.GerichtFormatter;
import de.zenlatro.jpa.formatter.PersonenFormatter;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.BusyControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.FileDropHelper;
import de.zenlatro.swing.control.InfoListControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.XListControl;
import de.zenlatro.swing.helper.SwingBasic;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtAufgabe;
import persistent.QPtDocument;
import persistent.QPtFrist;
import persistent.QPtInstanz;
import persistent.QPtVermerk;
import persistent.dto.AkteDTO;
import persistent.dto.AkteDTOHelper;
import persistent.dto.AnschriftDTO;
import persistent.dto.BeteiligungDTO;
import persistent.dto.GerichtDTO;
import persistent.dto.ObjectDTO;
import persistent.dto.PersonDTO;
import persistent.dto.TefaxDTO;

public class AkteUebersichtPage extends Ui_AkteUebersichtPage implements ICallbackListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Groups the page's input widgets: the two lists are added as plain widgets and the keyword
	 * editor and check combo as edit widgets. ReadAkte calls ResetAllEdit on it before loading
	 * stored values.
	 */
	protected EingabeControl m_eingabeControl = new EingabeControl();
	protected XListControl<BeteiligungDTO> m_beteiligteControl = new XListControl<>(fm_BeteiligteView);
	protected XListControl<AkteDTO> m_unteraktenControl = new XListControl<>(fm_UnteraktenView);
	protected InfoListControl m_todoControl = new InfoListControl(fm_TodoList);
	protected ComboControl m_farbeCombo = new ComboControl(fm_FarbeCombo);
	protected ComboControl m_check_combo = new ComboControl(fm_CheckCombo);

	protected LabelControl m_bezeichnungLabel = new LabelControl(fm_BezeichnungLabel);
	protected MultiLineControl m_stichwortTextEdit = new MultiLineControl(fm_StichwortTextEdit);
	protected LabelControl m_wegenLabel = new LabelControl(fm_WegenLabel);
	protected LabelControl m_referatLabel = new LabelControl(fm_ReferatLabel);
	protected LabelControl m_letzteAenderungLabel = new LabelControl(fm_LetzteAenderungLabel);
	protected LabelControl m_heimatStandortLabel = new LabelControl(fm_HeimatStandortLabel);
	protected LabelControl m_aktuellerStandortLabel = new LabelControl(fm_AktuellerStandortLabel);
	protected LabelControl m_aktuellerStandortTextLabel = new LabelControl(fm_AktuellerStandortTextLabel);
	
	protected ButtonControl m_beteiligungNeuButton = new ButtonControl(fm_BeteiligungNeuButton);
	protected ButtonControl m_beteiligungOeffnenButton = new ButtonControl(fm_BeteiligungOeffnenButton);
	protected ButtonControl m_beteiligungLoeschenButton = new ButtonControl(fm_BeteiligungLoeschenButton);
	protected ButtonControl m_unterakteNeuButton = new ButtonControl(fm_UnterakteNeuButton);
	protected ButtonControl m_unterakteOeffnenButton = new ButtonControl(fm_UnterakteOeffnenButton);
	protected ButtonControl m_unterakteLoeschenButton = new ButtonControl(fm_UnterakteLoeschenButton);
	/**
	 * Three pages keyed "PDF", "DRAG" and "BUSY". OnPdf switches to the busy page, and CheckPdf
	 * picks between the button page and the drag page.
	 */
	protected StackControl m_pdf_stack = new StackControl(fm_PdfPanel)
			.AddComponent(fm_PdfButtonPanel, "PDF")
			.AddComponent(fm_DragButtonPanel, "DRAG")
			.AddComponent(fm_BusyPanel, "BUSY");

	BusyControl m_busy = new BusyControl(fm_BusyLabel);
	ButtonControl m_pdf_button = new ButtonControl(fm_PdfButton);
	ButtonControl m_drag_button = new ButtonControl(fm_DragButton);

	private List<AkteDTO> m_unterakten_list = new LinkedList<>();
	private List<IObjectInfo> m_todo_list  = new LinkedList<>();

	public AkteUebersichtPage(BrowseWidget parent)
	{
		super(parent);

		InitPage();
	}

	protected void InitPage()
	{
		m_eingabeControl.AddWidget(fm_BeteiligteView);
		m_eingabeControl.AddWidget(fm_TodoList);
		m_eingabeControl.AddEditWidget(fm_StichwortTextEdit);
		m_eingabeControl.AddEditWidget(fm_CheckCombo);

		m_todoControl.SetTextFlag(5628);

		// Handlers are bound by name string, so renaming any of the public On... methods below
		// also requires changing the matching string here.
		m_farbeCombo.ConnectActivated(this, "OnChangeCommit");
		KanzleiDaten.FillAktenFarbeText(m_farbeCombo);

		m_check_combo.ConnectActivated(this, "OnChangeCommit");
		// The flag values 0, 1 and 3 are the values that SetCurrentFlag and GetCurrentFlag
		// exchange with the browse object; no entry is added for 2.
		m_check_combo.AppendFlag(0L, "Der eigene Standort");
		m_check_combo.AppendFlag(1L, "Alle Standorte");
		m_check_combo.AppendFlag(3L, "Auschecken nicht erlaubt");

		m_stichwortTextEdit.ConnectTextEdited(this, "OnEditCommit");

		m_beteiligteControl.ConnectDoubleClicked(this, "OnBeteiligungOeffnen()");
		m_beteiligungNeuButton.ConnectClicked(this, "OnBeteiligungNeu()");
		m_beteiligungOeffnenButton.ConnectClicked(this, "OnBeteiligungOeffnen()");
		m_beteiligungLoeschenButton.ConnectClicked(this, "OnBeteiligungLoeschen()");

		m_unterakteNeuButton.ConnectClicked(this, "OnUnterakteNeu()");
		m_unterakteOeffnenButton.ConnectClicked(this, "OnUnterakteOeffnen()");
		m_unterakteLoeschenButton.ConnectClicked(this, "OnUnterakteLoeschen()");
		m_unteraktenControl.ConnectDoubleClicked(this, "OnUnterakteOeffnen()");

		m_todoControl.ConnectDoubleClicked(this, "OnTodoDoubleClicked()", Object.class);

		// Each row takes its icon from the DTO's m_icon and its text from the HTML builders at the
		// end of this class.
		m_beteiligteControl.SetIconValue(dto -> dto.m_icon);
		m_beteiligteControl.SetTextValue(dto -> GetBeteiligungHtmlÜbersicht(dto));
		m_beteiligteControl.ConnectSelectionChanged(this, "OnBeteiligungSelectionChanged()", Object.class);

		m_unteraktenControl.SetIconValue(dto -> dto.m_icon);
		m_unteraktenControl.SetTextValue(dto -> GetAkteHtmlÜbersicht(dto));
		m_unteraktenControl.ConnectSelectionChanged(this, "OnUnterakteSelectionChanged()", Object.class);

		m_unteraktenControl.SetFixedHeight(50);

		ConnectUpdateDTO();
		ConnectCallbackDTO();
		ConnectCallbackUIDs();

		m_pdf_button.ConnectClicked(() -> OnPdf());
		// The drag starts on mousePressed rather than on a click, so pressing the mouse on the
		// button already prepares the file drop.
		m_drag_button.GetComponent().addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				OnPdfDrag();
			}
		});
	}

	@Override
	protected void OnUpdateBrowse() // SwingBasic.Thread
	{
		// not interested
	}

	@Override
	protected void OnUpdateDTO() // SwingBasic.Thread
	{
		// Reloads only while the read content is valid and the page is active; otherwise the
		// update is dropped.
		if(IsReadContentValidAndActive())
			OnActivate();
	}

	@Override
	protected void OnCallbackDTO()
	{
		OnUpdateDTO();
	}

	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dtos)
	{
		// A reload happens only when the changed objects include at least one AkteDTO or
		// BeteiligungDTO; changes to other types are ignored here.
		if(IsReadContentValidAndActive()
				&& (ListHelper.ContainsInstanceOf(dtos, AkteDTO.class)
						|| ListHelper.ContainsInstanceOf(dtos, BeteiligungDTO.class)))
			OnActivate();
	}

	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> uids)
	{
		// dont needed
	}

	@Override
	protected void OnActivate() // SwingBasic.Thread
	{
		// Before a browse object is set there is nothing to show, so the current display stays
		// unchanged.
		if(GetBrowse() == null || GetDTOBrowse() == null)
			return;

		// ReadContentIfValid refreshes m_content; when it returns false, no control is touched.
		if(!ReadContentIfValid())
			return;

		UI(() -> {

			AkteDTO dto = m_content.GetAkteDTO();

			// Without an Akte in the content, the lists and labels keep their previous values.
			if (dto != null) {
				m_unterakten_list = m_content.GetDTOs(AkteDTO.class);
				m_todo_list  = ObjectInfoHelper.GetObject(dto).GetObjectInfoList(6512);

				ReadAkte(dto);
			}
		});
	}

	private void OnPdfDrag() {

		if(GetDTOBrowse() == null)
			return;

		// The temp file path is built from the Akte's UID and a text item of the browse object. It
		// is the same location that CheckPdf tests through LocalAktePdfHelper.
		final File pdf_file = LocalAktePdfHelper.GetTempPdfFile(GetAkteUID(), GetDTOBrowse().GetItemText(18441));

		// If the file does not exist, the press does nothing. The drag page is normally shown only
		// after CheckPdf has found a current PDF.
		if (pdf_file.exists()) {
			// The FileDropHelper is started from a TimerControl instead of directly inside the
			// mouse handler.
			new TimerControl(200, 1).Start(() -> {
				new FileDropHelper(m_drag_button.GetComponent(), pdf_file).SetDragImage("tool/AkteHover.svg").Start();
			});
		}
	}

	private ZenlatroUID GetAkteUID() {
		return ObjectInfoHelper.GetZenlatroUID(m_content.GetAkteDTO());
	}

	private void OnPdf() {
		// Creation reports back asynchronously through AktePdfFinished, which receives the UID of
		// the Akte it was run for.
		LocalAktePdfHelper.CreatePdf(GetAkteUID(), uid -> AktePdfFinished(uid));
		m_pdf_stack.ShowPage(fm_BusyPanel);
		m_busy.ShowBusy();
		m_busy.SetBusy(true);
	}

	private void AktePdfFinished(ZenlatroUID uid) {
		// Compares the UID with the Akte shown now, so a PDF that finishes for an Akte the user
		// has since left does not change this page.
		if(uid.equals(GetAkteUID())) {
			m_busy.HideBusy();
			m_busy.SetBusy(false);
			CheckPdf(m_content.GetAkteDTO());
		}
	}

	private void ReadAkte(AkteDTO dto) {
		m_bezeichnungLabel.SetText(dto.m_inSachen);
		m_wegenLabel.SetText(dto.m_wegen);
		m_referatLabel.SetText(dto.m_referat);
		m_letzteAenderungLabel.SetText(MyCalendar.GetDatumZeit(dto.m_letzte_aenderung));
		m_heimatStandortLabel.SetText(dto.m_standort);
		m_aktuellerStandortLabel.SetText(dto.m_standort);
		if(m_heimatStandortLabel.GetText().equals(m_aktuellerStandortLabel.GetText())){
			m_aktuellerStandortLabel.SetColor(Color.gray);
			m_aktuellerStandortTextLabel.SetColor(Color.black);
		}else{
			m_aktuellerStandortLabel.SetColor(new Color(200,0,0));
			m_aktuellerStandortTextLabel.SetColor(new Color(200,0,0));
		}

		// Fills the Unterakten list from the snapshot taken in OnActivate; the list is set again
		// from m_content further down.
		m_unteraktenControl.SetObjectList(m_unterakten_list);
		ReadTodos();

		// The edit state is reset before the stored values are loaded, so the loaded values start
		// out as the unedited baseline.
		m_eingabeControl.ResetAllEdit();

		IObjectInfo browse = GetDTOBrowse();
		if(browse == null)
			return;

		// The inherited m_nochange flag is true only while editors and lists are filled from
		// stored data. The early return above leaves it untouched.
		m_nochange = true;

		// Keeps the caret position, so a refresh that arrives while the user is typing does not
		// move the cursor.
		m_stichwortTextEdit.SetTextRememberCaret(browse.GetDatenText(6500));
		m_farbeCombo.SetCurrentFlag(browse.GetDatenLong(9659));
		m_check_combo.SetCurrentFlag(browse.GetDatenLong(9748));

		m_unteraktenControl.SetObjectList(m_content.GetDTOs(AkteDTO.class));
		m_beteiligteControl.SetObjectList(m_content.GetDTOs(BeteiligungDTO.class));

		m_nochange = false;

		// Runs last, so the PDF area matches the Akte that was just loaded.
		CheckPdf(dto);
	}

	private void CheckPdf(AkteDTO dto) {

		// A PDF counts as current when IsPdf accepts it for this UID and the Akte's last change,
		// contents included. All callers pass the same Akte that m_content holds.
		Date last_change = AkteDTOHelper.GetLastChangeWithContent(m_content.GetAkteDTO());
		ZenlatroUID akte_uid = dto.m_zenlatro_uid;

		if(LocalAktePdfHelper.IsPdf(akte_uid, last_change)) {
			m_pdf_stack.ShowPage(fm_DragButtonPanel);
			fm_DragButtonPanel.repaint();
		}else {
			m_pdf_stack.ShowPage(fm_PdfButtonPanel);
			fm_PdfButtonPanel.repaint();
		}
	}

	protected void ReadTodos()
	{
		if(GetDTOBrowse() == null)
			return;
		
		m_todoControl.SetObjectList(m_todo_list);
	}

	public void OnTodoDoubleClicked()
	{

		IObjectInfo todoinfo = m_todoControl.GetSelectedObject();

		if(todoinfo != null)
			todoinfo.SetLocalMessage(12628);
	}

	@Override
	public void SaveEditables() throws Exception
	{
		// Assumes a browse object is set, because it is used without a null check. Exceptions from
		// SetDaten propagate to the caller.
		IObjectInfo browse = GetDTOBrowse();

		browse.SetDaten(5721, m_stichwortTextEdit.GetText());
		browse.SetDaten(9138, m_farbeCombo.GetCurrentFlag());
		browse.SetDaten(9152, m_check_combo.GetCurrentFlag());
	}


	public void OnBeteiligungOeffnen()
	{
		// The selected row is cast to ObjectDTO and resolved to its object info; when the result
		// is null, no message is sent.
		IObjectInfo selected_beteiligung_info = ObjectInfoHelper.GetObject((ObjectDTO) m_beteiligteControl.GetSelectedObject());

		if(selected_beteiligung_info != null)
			selected_beteiligung_info.SetLocalMessage(12638);
	}

	public void OnBeteiligungNeu()
	{
		PersonVerwaltung.BeteiligungNeu(GetDTOBrowse());
	}

	public void OnBeteiligungLoeschen()
	{
		IObjectInfo selected_beteiligung_info = ObjectInfoHelper.GetObject((ObjectDTO) m_beteiligteControl.GetSelectedObject());

		if(selected_beteiligung_info != null)
			selected_beteiligung_info.SetLocalMessage(12625);
	}
	
	public void OnBeteiligungSelectionChanged()
	{
		// The open and delete buttons are enabled only while a row is selected; the same rule
		// holds for the Unterakten buttons below.
		boolean selected = m_beteiligteControl.GetSelectedObject() != null;
		
		m_beteiligungLoeschenButton.SetEnabled(selected);
		m_beteiligungOeffnenButton.SetEnabled(selected);
	}

	public void OnUnterakteOeffnen()
	{
		IObjectInfo selected_unterakte_info = ObjectInfoHelper.GetObject((ObjectDTO) m_unteraktenControl.GetSelectedObject());

		if(selected_unterakte_info != null)
			selected_unterakte_info.SetLocalMessage(12628);
	}

	public void OnUnterakteNeu()
	{
		AktenVerwaltung.UnterakteHinzufügen(GetDTOBrowse());
	}

	public void OnUnterakteLoeschen()
	{
		// Unlike deleting a Beteiligung, which sends a local message, removing an Unterakte goes
		// through AktenVerwaltung with both the parent browse object and the selected Unterakte.
		IObjectInfo selected_unterakte_info = ObjectInfoHelper.GetObject((ObjectDTO) m_unteraktenControl.GetSelectedObject());

		if(selected_unterakte_info != null)
			AktenVerwaltung.UnterakteEntfernen(GetDTOBrowse(), selected_unterakte_info);
	}
	
	public void OnUnterakteSelectionChanged()
	{
		boolean selected = m_unteraktenControl.GetSelectedObject() != null;
		
		m_unterakteLoeschenButton.SetEnabled(selected);
		m_unterakteOeffnenButton.SetEnabled(selected);
	}

	@Override
	public void languageChange()
	{
		InitLanguage();
	}

	private void InitLanguage()
	{
	}

	@Override
	public void InitDatabase()
	{
		// Each of these five classes triggers OnClassStateChanged; DeinitDatabase undoes all of
		// them with one Disconnect.
		Network.GetClientManager().ConnectClassStateChanged(this, QPtDocument.class);
		Network.GetClientManager().ConnectClassStateChanged(this, QPtAufgabe.class);
		Network.GetClientManager().ConnectClassStateChanged(this, QPtVermerk.class);
		Network.GetClientManager().ConnectClassStateChanged(this, QPtInstanz.class);
		Network.GetClientManager().ConnectClassStateChanged(this, QPtFrist.class);
	}

	public void OnClassStateChanged(Collection<String> klasse)
	{
		IObjectInfo browse = GetDTOBrowse();
		if(browse == null)
			return;

		browse.ClearCache(6512L);
		m_todo_list = browse.GetObjectInfoList(6512);

		// The control is refreshed through SwingBasic.Run, the thread the other handlers here are
		// marked with.
		SwingBasic.Run(()->ReadTodos());
	}

	public void OnObjectStateChanged(Collection<ZenlatroUID> uid)
	{
		// don't care
	}

	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid)
	{
		// don't care
	}

	public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock)
	{
		// don't care
	}

	public void OnCallbackMessage(Collection<String> lock_list)
	{
	}

	@Override
	public void DeinitDatabase()
	{
		// Unregisters from the client manager before emptying the content, so no further
		// class-state callback arrives for cleared data.
		Network.GetClientManager().Disconnect(this);
		ClearContent();
	}

	@Override
	public void ClearContent()
	{
		// The base content is cleared first, then all three list controls are emptied.
		super.ClearContent();

		m_beteiligteControl.ClearObjectSet();
		m_unteraktenControl.ClearObjectSet();
		m_todoControl.ClearObjectSet();
	}

	@Override
	protected void SetPageEnabled(boolean enable)
	{
		// nothing
	}
	
	
	String GetBeteiligungHtmlÜbersicht(BeteiligungDTO dto)
	{
		// A person gets its main address and main phone from m_content by UID; a court is
		// formatted from its own DTO. Any other result, including null, yields an empty string.
		ObjectDTO ref_dto = GetPersonOrGerichtDTO(dto);

		if(ref_dto instanceof PersonDTO) {

			PersonDTO person_dto = (PersonDTO) ref_dto;
			AnschriftDTO anschrift_dto = m_content.GetDTO(person_dto.m_hauptAnschrift_uid, AnschriftDTO.class);
			TefaxDTO tel_dto = m_content.GetDTO(person_dto.m_hauptTelefon_uid, TefaxDTO.class);

			return PersonenFormatter.GetHtmlÜbersicht(person_dto, anschrift_dto, tel_dto);

		}else if(ref_dto instanceof GerichtDTO) {

			return GerichtFormatter.GetHtmlÜbersicht((GerichtDTO) ref_dto);
		}

		return "";
	}

	ObjectDTO GetPersonOrGerichtDTO(BeteiligungDTO dto)
	{
		if(dto == null)
			return null;
		
		// The DTO is first looked up in m_content by m_person_uid. Only if that fails is it
		// resolved as a court through the client manager with m_institutionKey.
		ObjectDTO ref_dto = m_content.GetDTO(dto.m_person_uid);
		if(ref_dto == null) {
			IObjectInfo gericht = Network.GetClientManager().GetGerichtInfo(dto.m_institutionKey);
			ref_dto = ObjectInfoHelper.GetDTO(gericht, GerichtDTO.class);
		}
		
		return ref_dto;
		
	}
	
	String GetAkteHtmlÜbersicht(AkteDTO dto)
	{
		// The Unterakten rows use the same HTML summary formatter for Akten.
		return AkteFormatter.GetHtmlÜbersicht(dto);
	}
}
