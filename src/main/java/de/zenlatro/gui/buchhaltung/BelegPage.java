/*
 * Shows the receipts (Belege) of one year or month, lets the user narrow them by workflow status,
 * text, amount and cost category, and runs the follow-up actions on them. Changing the date combos
 * computes a date range, and FetchZeitraumListe loads the matching receipts from the server on a
 * pool thread into m_belege_im_zeitraum_list. OnFilterChanged then copies that list on the Swing
 * thread, filters it, keeps the previous row order unless sorting is on, and restores the
 * selection. OnSelectionChanged fills the preview window for the selected receipt. Edits, payment
 * marks and next steps are written back through TAHelper transactions in background threads.
 * OnActivate registers the network listener that triggers a refetch when receipts change on the
 * server, and OnDeactivate removes it again.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.ThreadListHelper;
import de.zenlatro.core.helper.Tuple;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.control.SideBarListControl;
import de.zenlatro.gui.control.SideBarParam;
import de.zenlatro.gui.fenster.InhaltAuswahlDialog;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.gui.fenster.pages.BelegKontoVorschlagPage;
import de.zenlatro.gui.fenster.property.PropertyDialog;
import de.zenlatro.gui.helper.PreviewDownloadHelper;
import de.zenlatro.gui.verwaltung.BelegVerwaltung;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.helper.BelegQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.rmi.DTOCache;
import de.zenlatro.jpa.postausgang.PostEingangController;
import de.zenlatro.jpa.verwaltung.BelegVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;
import persistent.QPtBeleg;
import persistent.dto.BelegDTO;
import persistent.dto.BelegDTOFormatter;
import persistent.dto.BelegDTOHelper;
import persistent.dto.BuchungDTO;
import persistent.dto.BuchungDTOFormatter;
import persistent.dto.ObjectDTO;
import persistent.hilfsklassen.BelegKontoVorschlag;

public class BelegPage extends Ui_BelegPage implements IBuchungPage, ICallbackListener {
	/**
	 * Status flags serve as sidebar entries and are compared directly with BelegDTO.m_state in
	 * IsStatus, so their values must match the states stored on the receipts.
	 */
	private static final int FLAG_UNGEPRÜFTE = 10;
	private static final int FLAG_ZU_BEZAHLEN = 12;
	private static final int FLAG_WARTEN_AUF_KONTO = 13;
	private static final int FLAG_BEZAHLTE = 14;
	private static final int FLAG_VERBUCHTE = 15;
	private static final int FLAG_ABGELEHNTE = 16;
	/**
	 * FLAG_SPAM has no sidebar entry of its own; IsStatus shows spam receipts together with the
	 * rejected ones.
	 */
	private static final int FLAG_SPAM = 17;
	/**
	 * FLAG_ALLE is a sentinel and never a receipt state; it stands for "no restriction" in both
	 * the sidebar and the cost category combo.
	 */
	private static final int FLAG_ALLE = -123;
	
	/**
	 * Month combo flag for the whole year; the real months use flags 1 to 12, and GetDatumRange
	 * switches between year and month ranges on this value.
	 */
	public static final int FLAG_MONAT_ALLE = 0;
	/**
	 * LocalConfig key holding the folder of the last import, so the file chooser opens there next
	 * time.
	 */
	public static final String LAST_BELEG_IMPORTDIR = "LAST_BELEG_IMPORTDIR";	
	
	SideBarListControl m_sidebar_control = new SideBarListControl(fm_BelegActionList);
	
	ButtonControl m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);
	ButtonControl m_löschen_button = new ButtonControl(fm_LoeschenButton).ConnectClicked(() -> OnDeleteBeleg());
	ButtonControl m_spamordner_löschen_button = new ButtonControl(fm_SpamLoeschenButton).ConnectClicked(() -> OnSpamordnerLoeschen());
	ButtonControl m_zur_buchung_button = new ButtonControl(fm_ZurBuchungButton).ConnectClicked(() -> OnZurBuchung());
	ButtonControl m_bezahlen_button = new ButtonControl(fm_BezahlenButton);
	ButtonControl m_ausführen_button = new ButtonControl(fm_AusführenButton);
	ButtonControl m_import_button = new ButtonControl(fm_ImportButton);
	ButtonControl m_open_button = new ButtonControl(fm_OpenButton).ConnectClicked(() -> OnBelegOpen());
	ButtonControl m_popup_button = new ButtonControl(fm_PopupButton);
	ButtonControl m_refresh_button = new ButtonControl(fm_RefreshButton).ConnectClicked(() -> OnRefreshClicked());
	
	ComboControl m_monat_combo = new ComboControl(fm_MonatCombo);
	ComboControl m_jahr_combo = new ComboControl(fm_JahrCombo);	
	TextEditControl m_text_filter = new TextEditControl(fm_textFilter).SetDelay(300, 500);
	ComboControl m_kostenart_combo = new ComboControl(fm_KostenartCombo).ConnectActivated(() -> OnFilterChanged());
	XWaehrungControl m_von_betrag = new XWaehrungControl(fm_VonBetrag);
	ButtonControl m_delete_betrag_button = new ButtonControl(fm_DeleteButton);
	
	CheckBoxControl m_vorschauCheck = new CheckBoxControl(fm_VorschauCheck);
	CheckBoxControl m_sortCheck = new CheckBoxControl(fm_SortCheck).ConnectChecked(() -> OnSortChecked());
	
	BelegTableControl m_beleg_view = new BelegTableControl(fm_BelegTable);

	/**
	 * Unfiltered receipts of the chosen period. FetchZeitraumListe replaces its contents from a
	 * pool thread through ThreadListHelper.SetAll, and OnFilterChanged reads it only through
	 * ThreadListHelper.Copy.
	 */
	List<BelegDTO> m_belege_im_zeitraum_list = new LinkedList<BelegDTO>();
	/**
	 * Current sidebar flag; IsStatus, the context menu, button visibility and the status given to
	 * imported files all depend on it.
	 */
	int m_sidebar_status = FLAG_ALLE;

	private BelegKontoVorschlag m_beleg_vorschlag = null;
	/**
	 * Set only through SetBuchungskreis; OnZurBuchung, FetchZeitraumListe,
	 * CheckBelegeOhneBuchungskreis and OnImportClicked call methods on it, so it must be set
	 * before they run.
	 */
	private BuchungskreisProxy m_buchungskreis_proxy = null;
	
	public BelegPage()
	{
		// InitPage wires the controls and runs a first filter pass on the still empty list;
		// InitSideBar then adds the status entries and selects the unchecked receipts.
		InitPage();
		InitSideBar();
	}
	
	private void InitPage()
	{
		// Several handlers are connected by method name strings, so renaming a handler or changing
		// its parameters breaks the connection without a compile error.
		m_sidebar_control.ConnectSelectionChanged(this, "OnSidebarSelection()", Object.class);
		m_von_betrag.SetDeleteButton(m_delete_betrag_button);
		m_von_betrag.SetZeroValue("");
		m_von_betrag.ConnectBetragChanged(this, "OnFilterChanged");
		m_text_filter.ConnectTextEdited(this, "OnFilterChanged()");
		
		int current_jahr = MyCalendar.currentDate().GetYear();
		// For a current year Y the combo offers the years Y-10 through Y.
		KanzleiDaten.FillZeitraumCombo(m_jahr_combo, current_jahr - 10, current_jahr);
		m_jahr_combo.ConnectActivated(this, "OnDatumChanged()");
		// Flag 0 comes first as the whole-year choice, followed by the months 1 to 12 with their
		// names.
		m_monat_combo.AppendFlag(FLAG_MONAT_ALLE, "Alle Monate");		
		for(int monat = 1; monat <= 12; monat++) {
			m_monat_combo.AppendFlag(monat, MyCalendar.GetMonatText(monat));
		}
		m_monat_combo.ConnectActivated(this, "OnDatumChanged()");
		m_monat_combo.SetCurrentFlag(MyCalendar.currentDate().GetMonth());
		
		// The preview checkbox is restored from LocalConfig before OnVorschauChecked is connected.
		m_vorschauCheck.SetChecked(LocalConfig.IsBoolean("CHECK_SHOW_BELEGVORSCHAU"));
		m_vorschauCheck.ConnectChecked(this, "OnVorschauChecked()");
		
		m_beleg_view.LoadSpalteInfoParam(this);
		m_beleg_view.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_beleg_view.ConnnectTodoEdit(dto -> OnDtoEdit(dto));
		m_ausführen_button.ConnectClicked(() -> OnNextStep());
		m_bezahlen_button.ConnectClicked(() -> OnBezahlen());
		
		m_bearbeiten_button.ConnectClicked(() -> OnBearbeiten());
		// These four buttons depend on a table selection.
		m_beleg_view.AddSelectOnButton(
				m_bearbeiten_button.GetComponent(), m_löschen_button.GetComponent(), 
				m_open_button.GetComponent(), m_zur_buchung_button.GetComponent());
		m_beleg_view.ConnectDoubleClicked(() -> OnBelegOpen());
		m_beleg_view.ConnectRightButton(this, "OnBelegViewMenu()");
		
		m_import_button.ConnectClicked(() -> OnImportClicked());
		m_popup_button.ConnectClicked(() -> OnPopupClicked());
		// Loads the cost category proposals into the table and the filter combo; SetBelegVorschlag
		// also runs a filter pass.
		SetBelegVorschlag(BelegVerwaltungCore.GetBelegVorschlag());
		OnFilterChanged();
	}
	
	/**
	 * Rebuilds the category combo as "Alle" (FLAG_ALLE) followed by the proposal texts and resets
	 * it to "Alle", so any category filter chosen earlier is dropped before the list is filtered
	 * again.
	 */
	public void SetBelegVorschlag(BelegKontoVorschlag belegKontoVorschlag)
	{
		m_beleg_vorschlag = belegKontoVorschlag;
		List<String> kostenart_list = m_beleg_vorschlag.GetVorschlagList();
		m_beleg_view.SetBelegKategorieList(kostenart_list);
		
		m_kostenart_combo.Clear();
		m_kostenart_combo.AppendFlag( FLAG_ALLE, "Alle" );
		m_kostenart_combo.AppendStringList(kostenart_list);
		m_kostenart_combo.SetCurrentFlag(FLAG_ALLE);
		OnFilterChanged();
	}
	
	private void OnBearbeiten() {
		BelegDTO dto = m_beleg_view.GetSelectedObject();
		BelegVerwaltung.BelegBearbeiten(dto);
	}
	
	private void OnBezahlen() {
		// Hands the wizard every receipt currently shown in the table, not only the selected one;
		// the wizard's checked list decides what is exported.
		List<BelegDTO> beleg_list = m_beleg_view.GetObjectList();
		
		BezahlWizard wizard = new BezahlWizard();
		wizard.SetBelege(beleg_list);
		// Export runs as the wizard's completion callback.
		wizard.Exec(() -> Export(wizard));
	}
	
	
	private void OnSortChecked() {
		// When sorting is off, OnFilterChanged keeps the row order of the previous list instead of
		// the table's sort.
		if(m_sortCheck.IsChecked()) {
			m_beleg_view.SwitchSortable(true);
		}
		else {
			m_beleg_view.SwitchSortable(false);
		}
	}
	
	
	/**
	 * Writes the SEPA XML, optionally opens the export folder, then marks the receipts checked in
	 * the wizard and saves them in one background transaction; an exception from the export or the
	 * marking is shown in an error dialog.
	 */
	public void Export(BezahlWizard wizard)
	{
		try {
			wizard.ExportSepaXml();
			if(wizard.IsDirOeffnen()) {
				ZenlatroDesktopHelper.OpenDateiExplorer( BelegVerwaltungCore.GetSepaExportDir() );
			}
			
			List<BelegDTO> beleg_list = wizard.GetCheckedList();
			// Beleg als ZahlAuftrag markieren
			if(wizard.IsVerschieben())
			{
				for (BelegDTO dto : beleg_list) {
					dto.m_state = FLAG_WARTEN_AUF_KONTO;
					dto.m_todo = dto.m_state;
				}
			}
			else
			{
				for (BelegDTO dto : beleg_list) {
					dto.m_todo = FLAG_WARTEN_AUF_KONTO;
				}
			}
			
			// Each DTO is resolved to its object and written back with SetDTO inside one TAHelper
			// transaction started on its own thread.
			TAHelper ta = new TAHelper((ThrowingRunnable) () -> {
				for (BelegDTO dto : beleg_list) {
					IObjectInfo beleg = ObjectInfoHelper.GetObject(dto);
					beleg.SetDTO(dto);
				}
			});
			ta.StartInThread();
		} catch (Exception e) {
			SwingMessageDialog.Error(e);
		}
	}
	
	
	/**
	 * Builds the context menu. Receipt actions appear only when a row is selected, while import,
	 * bulk delete, payment and next step always refer to the whole visible list.
	 */
	public void OnBelegViewMenu()
	{
		PopmenuControl popmenu = new PopmenuControl();		
		
		int anzahl = m_beleg_view.GetObjectList().size();		
		BelegDTO dto = m_beleg_view.GetSelectedObject();
		if(dto != null)
		{
			popmenu.AddMenuItem("Beleg öffnen", ()-> OnBelegOpen());
			popmenu.AddMenuItem("Beleg bearbeiten", ()-> OnBearbeiten());
			popmenu.AddMenuItem("Beleg löschen", ()-> OnDeleteBeleg());
			popmenu.AddSeparator();

			// Tracks whether any optional entry was added, so that a separator is placed only
			// after such entries and never twice in a row.
			boolean next_sep = false;
			// A receipt can be shown as a booking only in the booked view and only when it has
			// linked booking UIDs, because OnZurBuchung follows the first of them.
			if(m_sidebar_status == FLAG_VERBUCHTE && !dto.m_buchung_uid_list.isEmpty()) {
				popmenu.AddMenuItem("Buchung anzeigen", ()-> OnZurBuchung());
				next_sep = true;
			}			
			if(BelegDTOHelper.IsPdfFile(dto))
			{
				popmenu.AddMenuItem("PDF in Akte übernehmen", ()-> OnBelegPdfZuAkte());
				next_sep = true;
			}
			if(BelegDTOHelper.IsMailFile(dto)) {
				popmenu.AddMenuItem("E-Mail in Akte übernehmen", ()-> OnBelegMailZuAkte());
				next_sep = true;
			}
			if(next_sep) {
				popmenu.AddSeparator();
			}
		}	
		
		popmenu.AddMenuItem("Belege importieren", () -> OnImportClicked());
		// Bulk delete is enabled only when more than one receipt is visible.
		popmenu.AddMenuItem("Mehrere Belege löschen", () -> OnDeleteMehrereBelege()).setEnabled( anzahl > 1 );
		if(m_sidebar_status == FLAG_ZU_BEZAHLEN) {
			popmenu.AddMenuItem("Belege bezahlen", () -> OnBezahlen());
		}
		
		// Uses the same enabled state that OnFilterChanged sets on the execute button.
		popmenu.AddMenuItem("Nächste Schritte ausführen", () -> OnNextStep()).setEnabled( m_ausführen_button.IsEnabled() );
		popmenu.ShowPopup(m_beleg_view.GetComponent());		
	}
	
	
	private void OnBelegMailZuAkte() {
		BelegDTO dto = m_beleg_view.GetSelectedObject();
		// ExHelper.Execute runs the import and passes any exception to the error dialog instead of
		// letting it propagate.
		ExHelper.Execute((ThrowingRunnable) () -> BelegVerwaltung.ImportMailVonBeleg(dto), ex -> SwingMessageDialog.Error(ex));
	}

	private void OnBelegPdfZuAkte() {
		BelegDTO dto = m_beleg_view.GetSelectedObject();
		ExHelper.Execute((ThrowingRunnable) () -> BelegVerwaltung.ImportPdfVonBeleg(dto), ex -> SwingMessageDialog.Error(ex));
	}	
	
	/**
	 * Advances every visible receipt that has a pending next step. BelegDTOHelper.SetNextStep
	 * changes the DTO and SetDTO saves it, all in one background transaction; with no such
	 * receipts nothing is started.
	 */
	private void OnNextStep() {
		List<BelegDTO> next_step_dtos = GetNextStepDTOs();
		if(next_step_dtos.size() > 0) {
			TAHelper ta = new TAHelper((ThrowingRunnable) () -> {
				for (BelegDTO dto : next_step_dtos) {
					IObjectInfo beleg = ObjectInfoHelper.GetObject(dto);
					BelegDTOHelper.SetNextStep(dto);
					beleg.SetDTO(dto);					
				}
			});
			ta.StartInThread();
		}
	}
	
	private List<BelegDTO> GetNextStepDTOs(){
		// Works on a copy, so removing entries never changes the list held by the table.
		List<BelegDTO> all_list = new LinkedList<>(m_beleg_view.GetObjectList());
		Iterator<BelegDTO> iterator = all_list.iterator();
		while(iterator.hasNext()) {
			BelegDTO dto = iterator.next();
			// Liste übergehen, alle Objekte, die nicht Next Step sind, aus der Liste entfernen
			if(!BelegDTOHelper.IsNextStep(dto)) { 
				iterator.remove();
			}
		}
		return all_list;
	}
	
	
	
	private void OnDtoEdit(BelegDTO dto) {
		IObjectInfo beleg = ObjectInfoHelper.GetObject(dto);
		TAHelper ta = new TAHelper((ThrowingRunnable) () -> beleg.SetDTO(dto));
		ta.StartInThread();
	}
	
	
	private void OnDeleteBeleg()
	{
		BelegDTO dto = m_beleg_view.GetSelectedObject();
		
		if(dto != null)
		{
			BelegVerwaltung.BelegLoeschen(dto);
		}		
	}
	
	/**
	 * Offers the visible receipts in a selection dialog with date and name columns and the same
	 * name filter as Filter. The checked ones are deleted in one call, and a message appears if
	 * BelegVerwaltungCore reports failure.
	 */
	private void OnDeleteMehrereBelege()
	{
		List<BelegDTO> dto_list = m_beleg_view.GetObjectList();
		
		InhaltAuswahlDialog<BelegDTO> auswahlDialog = new InhaltAuswahlDialog<BelegDTO>()
		.SetHinweisTexte("Belege auswählen", "Bitte wählen Sie die zu löschenden Belege aus", "Löschen", "Sie müssen mind. einen Beleg auswählen")
		.SetTextFilter((beleg, text) -> Filter(beleg, text))
		.AddSpalte("Datum", 20, p -> StringHelper.datum_kurz(p.m_rechnung_datum) )
		.AddSpalte("Bezeichnung", 80, p -> p.m_name )		
		.SetObjekte(dto_list, false);		
		if(auswahlDialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			List<BelegDTO> delete_list = auswahlDialog.GetCheckedList();
			if(!delete_list.isEmpty())
			{
				List<IObjectInfo> idelete_list = ObjectInfoHelper.GetObjectList(delete_list);
				if(!BelegVerwaltungCore.BelegeLoeschenCore(idelete_list))
				{
					SwingMessageDialog.Do("Belege löschen", "Das Löschen der Belege war nicht erfolgreich.");
				}
			}
		}
	}
	
	
	/**
	 * A null receipt never matches and blank text matches everything. Otherwise the match is a
	 * case-insensitive substring test on m_name with German lowercasing; for example, "strom"
	 * matches "Stromrechnung".
	 */
	private boolean Filter(BelegDTO beleg, String text) {
		if(beleg == null) {
			return false;
		}
		if(StringHelper.IsBlank(text)) {
			return true;
		}
		return beleg.m_name.toLowerCase(Locale.GERMANY).contains(text.toLowerCase(Locale.GERMANY));
	}
	
	
	private void OnBelegOpen()
	{
		BelegDTO dto = m_beleg_view.GetSelectedObject();
		if(dto != null)
		{
			BelegVerwaltung.Open(dto);
		}
	}
	
	
	/**
	 * Confirmation text for OnSpamordnerLoeschen; the first button, "Löschen", maps to
	 * Ergebnis.Button1.
	 */
	MessageInfo me_spam_löschen() {
		return new MessageInfo("Spam löschen",
			"Möchten Sie die abgelehnten Rechnungen und den Spam im eingestellten Zeitraum löschen?",
			"Löschen", "Abbruch", Modus.Frage);
	}
	
	private void OnSpamordnerLoeschen() {
		MessageInfo msg = me_spam_löschen();		
		if( SwingMessageDialog.Do(msg) == Ergebnis.Button1) {
			// Deletes every receipt currently in the table. The button is visible only in the
			// rejected view, so this covers the rejected and spam receipts of the chosen period
			// that also pass the active filters.
			List<BelegDTO> spam_list = m_beleg_view.GetObjectList();
			BelegVerwaltungCore.SpamBelegeLoeschen(spam_list);
		}		
	}
	
	private void OnZurBuchung()
	{
		// Zur Buchung gehen
		BelegDTO dto = m_beleg_view.GetSelectedObject();
		if(dto == null) {
			return;
		}
		// Only the first linked booking counts; without linked bookings nothing happens. The value
		// read from it decides, through the booking circle proxy, which of two local messages is
		// sent to that booking.
		List<IObjectInfo> buchungen_list = ObjectInfoHelper.ConvertFromUIDList(dto.m_buchung_uid_list);
		IObjectInfo first_buchung = ListHelper.GetFirstElement(buchungen_list);
		if(first_buchung != null) {
			// Soll-Konto der ersten Buchung entscheidet über die Detailansicht
			int soll_konto = first_buchung.GetDatenInt(23206);
			if(m_buchungskreis_proxy.IsFinanzKonto(soll_konto)) {
				first_buchung.SetLocalMessage(12643);
			}
			else {
				first_buchung.SetLocalMessage(12644);
			}
		}
	}
	
	
	/** DatenAuswahl (Zeitraum) hat geändert */
	public void OnDatumChanged() {
		// The range is read from the combos on the calling thread, and only the server query runs
		// in the thread pool.
		Tuple<Date, Date> von_bis = GetDatumRange();	
		ZenlatroThreadPoolHelper.AddTask(() -> FetchZeitraumListe(von_bis.m_first, von_bis.m_second));
	}
	
	
	/** Zeitraum - Dates auf Basis der Datenauswahl berechnen */
	private Tuple<Date, Date> GetDatumRange() {
		int jahr = (int) m_jahr_combo.GetCurrentFlag();
		Date first = null, second = null;
		
		// Zeitraum nach Monat
		if(m_monat_combo.GetCurrentFlag() == FLAG_MONAT_ALLE) {
			first = new MyCalendar(jahr, 1, 1).TagAnfang().GetDate();
			second = new MyCalendar(jahr, 12, 31).TagEnde().GetDate();
		}
		else {
			int monat = (int) m_monat_combo.GetCurrentFlag();
			first = new MyCalendar(jahr, monat, 1).TagAnfang().GetDate();
			second = new MyCalendar(jahr, monat, 1).MonatEnde().TagEnde().GetDate();
		}
		
		return new Tuple<Date, Date>(first, second);
	}
	
	
	/** Alle Belege aus dem Server holen */
	public void FetchZeitraumListe(Date von_date, Date bis_date) {	
		BelegQueryInfo query = new BelegQueryInfo().setVonDatum(von_date).setBisDatum(bis_date);
		
		// Bei mehreren Buchungskreisen nur den aktuellen Buchungskreis abfragen
		if(BelegVerwaltungCore.IsMehrereBuchungskreise()) {
			query.setBuchungKreis(m_buchungskreis_proxy.GetBuchungskreisNummer());
		}
		List<ZenlatroUID> uid_list = Network.GetClientManager().GetQueryUID(query);
		List<ObjectDTO> dto_list = ObjectInfoHelper.GetDTOList(uid_list, DTOCache.BELEG_DTO);
		List<BelegDTO> beleg_dto_list = ListHelper.CopyList(dto_list, BelegDTO.class);
		
		ThreadListHelper.SetAll(m_belege_im_zeitraum_list, beleg_dto_list);
		SwingBasic.Run(() -> OnFilterChanged());
	}
	
	
	/**
	 * Rebuilds the table from the shared period list. The current selection and row order are
	 * saved first, and the selection is cleared without a signal so the preview does not follow
	 * the intermediate states. Afterwards the saved selection is restored and OnSelectionChanged
	 * runs once.
	 */
	public void OnFilterChanged() {
		boolean is_next_step = false;
		BelegDTO old_selected = m_beleg_view.GetSelectedObject();
		List<BelegDTO> old_list = m_beleg_view.GetObjectList();
		
		m_beleg_view.SelectObjectNoSignal(null);
		m_delete_betrag_button.SetVisible(m_von_betrag.GetBetrag() > 0);
		SetLeerText();
		
		List<BelegDTO> beleg_list = ThreadListHelper.Copy(m_belege_im_zeitraum_list);
		Iterator<BelegDTO> iterator = beleg_list.iterator();
		String text_filter = m_text_filter.GetText().toLowerCase(Locale.GERMANY);
		long betrag_filter = m_von_betrag.GetBetrag();
		long kostenart_flag = m_kostenart_combo.GetCurrentFlag();
		String kostenart = m_kostenart_combo.GetCurrentItemText();
		
		while(iterator.hasNext())
		{
			BelegDTO dto = iterator.next();
			// The next-step check runs before any filter, so the execute button is enabled when
			// any receipt of the period has a next step, even a hidden one; OnNextStep still
			// processes only the visible receipts.
			is_next_step = is_next_step || BelegDTOHelper.IsNextStep(dto);
			
			// Filters apply in order: status view, name text, exact total amount (0 disables it),
			// then category text. For example, an amount filter of 1000 keeps only receipts whose
			// GetGesamtbetrag is exactly 1000.
			if(!IsStatus(dto)) {
				iterator.remove();
				continue;
			}
			if(!text_filter.isBlank() && !dto.m_name.toLowerCase().contains(text_filter)) {
				iterator.remove();
				continue;
			}
			if(betrag_filter != 0 && betrag_filter != BelegDTOHelper.GetGesamtbetrag(dto)) {
				iterator.remove();
				continue;
			}		
			if(kostenart_flag != FLAG_ALLE && !kostenart.equals(BelegDTOHelper.GetBuchungKategorie(dto))){
				iterator.remove();
				continue;
			}			
		}
		
		if(!m_sortCheck.IsChecked()) { // Wenn alte Reihenfolge beibehalten wird
			// Reorders the filtered list to follow old_list, so rows do not move when the data is
			// refreshed.
			beleg_list = ListHelper.SortiereNachAlterReihenfolge(beleg_list, old_list);
		}
		
		m_beleg_view.SetObjectList(beleg_list);
		m_beleg_view.SelectObject(old_selected);
		m_ausführen_button.SetEnabled(is_next_step);		
		
		// Spam deletion is offered only when there is something in the table to delete.
		m_spamordner_löschen_button.SetEnabled( !beleg_list.isEmpty() );

		OnSelectionChanged();
	}
	
	
	/** SideBar für verschiedene Belegansichten aufbauen */
	private void InitSideBar()
	{
		m_sidebar_control.AddSideParam(FLAG_UNGEPRÜFTE, "Ungeprüfte Belege", "Belege, von denen noch nicht feststeht, ob sie zu bezahlen sind oder schon bezahlt wurden.");
		m_sidebar_control.AddSideParam(FLAG_ZU_BEZAHLEN, "Zu bezahlende Belege", "Geprüfte Belege, die zur Bezahlung vorgesehen sind, ggf. auch durch automatisierte SEPA-Überweisung. ");
		SideBarParam prototyp = m_sidebar_control.AddSideParam(FLAG_WARTEN_AUF_KONTO, "Warten auf Kontoeingang", "Belege, die zur Zahlung angewiesen wurden und bei denen auf den Kontoauszug gewartet wird.");
		m_sidebar_control.AddSideParam(FLAG_BEZAHLTE, "Bezahlte Belege", "Belege, die bereits bezahlt wurden und die noch verbucht werden sollen.");
		m_sidebar_control.AddSideParam(FLAG_VERBUCHTE, "Verbuchte Belege", "Alle bezahlten Belege, die bereits in der Belegbuchhaltung erfasst wurden.");
		m_sidebar_control.AddSideParam(FLAG_ABGELEHNTE, "Abgelehnte Belege und Spam", "Abgelehnte Belege, die nicht bezahlt werden sollen oder bei denen es sich um Spam handelt.");
		m_sidebar_control.AddDevider();
		m_sidebar_control.AddSideParam(FLAG_ALLE, "Alle Belege", "Alle Belege für den ausgewählten Zeitraum unabhängig von ihrem Bearbeitungsstatus.");
		m_sidebar_control.SelectFlag(FLAG_UNGEPRÜFTE);
		m_sidebar_control.SetPrototype(prototyp);
	}
	
	
	/**
	 * Restores the year, month and sidebar view saved by ExitAnwender, then applies the view
	 * through OnSidebarSelection.
	 */
	public void InitAnwender()
	{
		m_jahr_combo.SetCurrentFlag(AnsichtConfig.GetAnsichtConfig().GetBelegJahr());
		m_monat_combo.SetCurrentFlag(AnsichtConfig.GetAnsichtConfig().GetBelegMonat());
		m_sidebar_control.SelectFlag(AnsichtConfig.GetAnsichtConfig().GetBelegSidebar());
		m_sidebar_status = AnsichtConfig.GetAnsichtConfig().GetBelegSidebar();
		OnSidebarSelection();
	}
	
	/**
	 * Overload matching the Object-typed signal connected in InitPage.
	 */
	public void OnSidebarSelection(Object object)
	{
		OnSidebarSelection();
	}
	
	private void OnSidebarSelection()
	{
		SetLeerText();
		// Reads the flag before anything else, because the button states, IsStatus and the
		// empty-list text all depend on it.
		m_sidebar_status = m_sidebar_control.GetSelectedFlag();
		if(m_sidebar_status == FLAG_ALLE) {
			m_beleg_view.ShowStatusSpalte();
		}
		else {
			m_beleg_view.HideStatusSpalte();
		}
		
		m_bezahlen_button.SetVisible(m_sidebar_status == FLAG_ZU_BEZAHLEN);
		m_spamordner_löschen_button.SetVisible(m_sidebar_status == FLAG_ABGELEHNTE);
		m_zur_buchung_button.SetVisible(m_sidebar_status == FLAG_VERBUCHTE);		
		// Import is disabled in the rejected and booked views, because OnImportClicked gives new
		// files the status of the current view.
		m_import_button.SetEnabled(m_sidebar_status != FLAG_ABGELEHNTE && m_sidebar_status != FLAG_VERBUCHTE);

		// Clears the selection before filtering, so a receipt from the previous view is not
		// reselected.
		m_beleg_view.ClearSelection();
		OnFilterChanged();
	}
	
	/**
	 * Sets the text shown for an empty table for the current view. At most one filter hint is
	 * appended, in the priority amount, then category, then text; FLAG_SPAM and unknown flags
	 * leave the text unchanged.
	 */
	private void SetLeerText()	{
		int flag = m_sidebar_control.GetSelectedFlag();
	
		String filter = "";
		if(m_von_betrag.GetBetrag() > 0) {
			filter = StringHelper.Format(" (zu %s EUR)", m_von_betrag.GetBetragText());
		}
		else if(m_kostenart_combo.GetCurrentFlag() != FLAG_ALLE) {
			filter = StringHelper.Format(" (Kostenart %s )", m_kostenart_combo.GetCurrentItemText());
		}
		else if(!m_text_filter.IsEmpty()) {
			filter = StringHelper.Format(" (Textfilter aktiv)", m_kostenart_combo.GetCurrentItemText());
		}
		
		
		switch (flag)
		{
		case FLAG_ALLE:			
			m_beleg_view.SetLeerText("Keine Belege" + filter);
			break;
		case FLAG_UNGEPRÜFTE:
			m_beleg_view.SetLeerText("Keine ungeprüften Belege" + filter);
			break;
		case FLAG_ZU_BEZAHLEN:
			m_beleg_view.SetLeerText("Keine zu bezahlenden Belege" + filter);
			break;
		case FLAG_WARTEN_AUF_KONTO:
			m_beleg_view.SetLeerText("Keine Belege mit Wartestatus" + filter);
			break;
		case FLAG_BEZAHLTE:
			m_beleg_view.SetLeerText("Keine bezahlten Belege" + filter);
			break;
		case FLAG_VERBUCHTE:
			m_beleg_view.SetLeerText("Keine verbuchten Belege" + filter);
			break;
		case FLAG_ABGELEHNTE:
			m_beleg_view.SetLeerText("Keine abgelehnten Belege oder Spam" + filter);
			break;
		default:
			break;
		}
	}
	
	private boolean IsFilter() {
		return !m_text_filter.IsEmpty() || m_von_betrag.GetBetrag() != 0;
	}
	
	/**
	 * Example: in the rejected view a receipt with state 17 (spam) passes; in the "Alle" view
	 * every state passes; any other view needs an exact match of m_state.
	 */
	private boolean IsStatus(BelegDTO dto) {
		if(m_sidebar_status == FLAG_ABGELEHNTE) {
			return dto.m_state == FLAG_ABGELEHNTE || dto.m_state == FLAG_SPAM;
		}
		return m_sidebar_status == FLAG_ALLE || dto.m_state == m_sidebar_status;
	}

	@Override
	public void SetBuchungskreis(BuchungskreisProxy proxy) {
		m_buchungskreis_proxy = proxy;
	}

	
	
	// Eventhandler
	@Override
	public void OnActivate()
	{		
		BelegVerwaltungCore.InitBuchungskreisVorschlag();
		// Beim Aktivieren Vorschau verbinden 
		VorschauWindow.ConnectClosed(this, "OnVorschauClosed()");
		OnVorschauChecked();
		Network.GetClientManager().ConnectClassStateChanged(this, QPtBeleg.class);
		m_sidebar_control.SelectFlag(m_sidebar_status);
		OnSelectionChanged();
		OnDatumChanged();
		SetBelegVorschlag(BelegVerwaltungCore.GetBelegVorschlag());
		
		TimerControl timer = new TimerControl(2000, 1);
		timer.Start(() -> CheckBelegeOhneBuchungskreis());
		m_sortCheck.SetChecked(LocalConfig.GetKeyBool("CHECK_SORT_BELEGPAGE"));
	}
	
	/** Schaut alle Belege an, die noch keinen Buchungskreis bekommen haben, 
	 * und ordnet sie dem richtigen Buchungskreis zu */
	private void CheckBelegeOhneBuchungskreis() {
		BelegQueryInfo query = new BelegQueryInfo();
		query.setBuchungKreis(-1);
		List<ZenlatroUID> uid_list = Network.GetClientManager().GetQueryUID(query);
		if(!uid_list.isEmpty()) {
			BelegVerwaltung.BelegeZuordnen(uid_list, m_buchungskreis_proxy.GetBuchungsjahr());
			m_vorschauCheck.SetChecked(LocalConfig.IsBoolean("CHECK_SHOW_BELEGVORSCHAU"));
		}
	}

	@Override
	public void OnDeactivate() {
		VorschauWindow.Disconnect(this);
		VorschauWindow.CloseVorschau(false);
		Network.GetClientManager().Disconnect(this);
		LocalConfig.SetBool("CHECK_SORT_BELEGPAGE", m_sortCheck.IsChecked());
	}
	@Override
	public void OnCallback() {
		// Refetches only while the page is visible, and always on the Swing thread.
		if(isShowing()) {
			SwingBasic.Run(() -> OnDatumChanged());
		}		
	}

	
	/**
	 * Opens or closes the shared preview window to match the checkbox and stores the choice in
	 * LocalConfig for the next start.
	 */
	public void OnVorschauChecked()
	{
		if(m_vorschauCheck.IsChecked())
		{
			VorschauWindow.OpenVorschau().ShowToolbar();
			OnSelectionChanged();
		}
		else
		{
			VorschauWindow.CloseVorschau();
		}
		LocalConfig.SetBoolean("CHECK_SHOW_BELEGVORSCHAU", m_vorschauCheck.IsChecked());
	}
	
	
	/**
	 * Keeps the checkbox and the stored setting in line when the preview window is closed from
	 * outside; ignored while the page is not showing.
	 */
	public void OnVorschauClosed()
	{
		if(isShowing())
		{
			m_vorschauCheck.SetChecked(false);
			LocalConfig.SetBoolean("CHECK_SHOW_BELEGVORSCHAU", false);
		}
	}
	
	public void OnSelectionChanged()
	{
		// Does nothing unless the preview is enabled. With no selection the preview shows a
		// placeholder text; otherwise it gets a title, a date and amount hint, and a tab for each
		// available view of the receipt.
		BelegDTO belegDTO = GetSelectedBeleg();
		
		// Vorschaufenster
		if(m_vorschauCheck.IsChecked())
		{
			if(belegDTO != null)
			{
				String titel = StringHelper.Format("Beleg: %s", belegDTO.m_rechnung_name);
				String hinweis = StringHelper.Format("%s | %s EUR", StringHelper.datum_kurz(belegDTO.m_rechnung_datum), BelegDTOHelper.GetGesamtbetragText(belegDTO, "- - -"));
				VorschauWindow.VorschauAuswahl auswahl = new VorschauWindow.VorschauAuswahl(titel) 
					.SetHinweis(hinweis)
					.SetLeertext("Kein Beleg verfügbar");
				
				// Dokument
				IObjectInfo beleg = ObjectInfoHelper.GetObject(belegDTO);
				// Whether the document, validation and e-mail tabs appear depends on data fields
				// of the receipt object; the invoice HTML tab is always added, labelled by whether
				// the receipt is an e-invoice.
				if(beleg.GetDatenBool(17044)) {
					auswahl.Add("Dokument", beleg);
				}
				
				// Rechnung
				String rechnung_html = BelegDTOFormatter.GetBelegHtml(belegDTO);
				if(BelegDTOHelper.IsErechnung(belegDTO)) {
					auswahl.Add("E-Rechnung", rechnung_html);
				}
				else {
					auswahl.Add("Rechnung", rechnung_html);
				}
				
				// Validierung
				if(BelegDTOHelper.IsValidierung(belegDTO)) {
					String html = beleg.GetDatenText(17046);
					auswahl.Add("Validierung", html);
				}
				
				// Buchungen
				List<BuchungDTO> buchungen_list = BelegDTOHelper.GetBuchungenDTOList(belegDTO);
				if(!buchungen_list.isEmpty())
				{
					String html = BuchungDTOFormatter.GetBuchungenHtml(buchungen_list, BelegDTOHelper.GetName(belegDTO));
					auswahl.Add("Buchungen", html);
				}
				
				// Mail (evt)
				if(beleg.GetDatenBool(17043))
				{
					// The mail preview file may be missing, in which case the tab is skipped.
					File mail_vorschau_file = PreviewDownloadHelper.GetBelegMailVorschau(beleg); 
					if(mail_vorschau_file != null) {
						auswahl.Add("E-Mail zur Rechnung", mail_vorschau_file);
					}
				}
				
				VorschauWindow.SetVorschau(auswahl);
			}
			else
			{
				VorschauWindow.SetVorschau(new VorschauWindow.VorschauAuswahl().SetLeertext("Kein Beleg ausgewählt"));
			}
		}
	}
	
	/**
	 * Settings menu: edit the category proposals, set up the receipt folders, or open one of three
	 * receipt folders in the file explorer.
	 */
	private void OnPopupClicked() {
		PopmenuControl popmenuControl = new PopmenuControl();		
		popmenuControl.AddMenuItem("Belegvorschläge bearbeiten", () -> OnBelegVorschlag());
		popmenuControl.AddMenuItem("Verzeichnisse einrichten", () -> OnBelegDirEdit());
		JMenu submenu = popmenuControl.AddMenu("Verzeichnisse öffnen");
		popmenuControl.AddMenuItem(submenu, "Ungeprüfte Belege", () -> OnOpenBelegDirUngeprueft());
		popmenuControl.AddMenuItem(submenu, "Offene Belege", () -> OnOpenBelegDirOffene());
		popmenuControl.AddMenuItem(submenu, "Bezahlte Belege", () -> OnOpenBelegDirBezahlte());
		popmenuControl.ShowPopup(m_popup_button.GetComponent());
	}


	/**
	 * A null result from the editor means it was cancelled. Otherwise the new proposals are stored
	 * centrally and then applied to this page later on the Swing thread.
	 */
	private void OnBelegVorschlag() {
		BelegKontoVorschlag vorschlag = BelegVerwaltungCore.GetBelegVorschlag();
		BelegKontoVorschlag neuer_vorschlag = BelegKontoVorschlagPage.Exec(vorschlag);
		if(neuer_vorschlag != null) {
			BelegVerwaltungCore.SetBelegVorschlag(neuer_vorschlag);
			SwingUtilities.invokeLater(() -> SetBelegVorschlag(neuer_vorschlag));
		}
	}

	private void OnOpenBelegDirBezahlte() {
		ZenlatroDesktopHelper.OpenDateiExplorer(BelegVerwaltungCore.GetRechnungBezahltDir());
	}


	private void OnOpenBelegDirOffene() {
		ZenlatroDesktopHelper.OpenDateiExplorer(BelegVerwaltungCore.GetRechnungZuBezahlenDir());
	}


	private void OnOpenBelegDirUngeprueft() {
		ZenlatroDesktopHelper.OpenDateiExplorer(BelegVerwaltungCore.GetRechnungUngeprueftDir());
	}


	private void OnBelegDirEdit() {
		PropertyDialog.ShowPropertyDialog("PROP_VERZEICHNIS_PAGE", false);
	}
	
	
	private void OnImportClicked()
	{
		String last_import_dir = LocalConfig.GetKey(LAST_BELEG_IMPORTDIR);
		
		// New files get the status of the current view, or the unchecked status in the "Alle"
		// view; for example, importing from "Zu bezahlende Belege" stores the files with flag 12.
		int status_flag = m_sidebar_status != FLAG_ALLE ? m_sidebar_status : FLAG_UNGEPRÜFTE;
		List<File> import_list = SwingFileHelper.GetOpenMultiFileNames(last_import_dir, "Belege auswählen (mehrere)", new String[] { "pdf" });
		// Nothing happens if the chooser is cancelled or returns no files.
		if(import_list == null || import_list.isEmpty()) {
			return;
		}

		// Den letzten Pfad wieder zurück speichern
		String last_dir = FileHelper.GetParent( import_list.get(0).getAbsolutePath(), 1);
		if(!last_dir.isBlank()) {
			LocalConfig.SetKey(LAST_BELEG_IMPORTDIR, last_dir);
		}
		
		// Diesen Vorgang in den Hintergrund verlagern:
		ZenlatroThreadPoolHelper.AddTask(() -> BelegImportBackground(import_list, status_flag, m_buchungskreis_proxy.GetBuchungskreisNummer()));		
	}
	
	private void OnRefreshClicked() {
		PostEingangController.GetController().ReadPosteingang();
	}
	
	
	/**
	 * Imports each file on its own, so one failure does not stop the rest. A failed file is moved
	 * to the scan folder and counted, and a single error dialog reports the count at the end.
	 */
	private void BelegImportBackground(List<File> importList, int status_flag, int buchungskreis) {
		List<File> failed_list = new LinkedList<File>();
			
		for(File importFile : importList) {
			try	{
				BelegVerwaltungCore.ImportBeleg(importFile, status_flag, buchungskreis);
			} 
			catch(Exception e) {
				BelegVerwaltungCore.MoveToScanDir(importFile);
				failed_list.add(importFile);
			}
		}
		
		if(failed_list.size() > 0) {
			SwingMessageDialog.Error("Importfehler", StringHelper.Format("%s Beleg(e) konnten nicht importiert werden und wurden in den Briefeingang übertragen.", failed_list.size()));
		}
	}
	
	
	private BelegDTO GetSelectedBeleg()
	{
		BelegDTO beleg = m_beleg_view.GetSelectedObject();
		return beleg;
	}


	/**
	 * Clears the table and saves the year, month, sidebar view and column layout that InitAnwender
	 * and LoadSpalteInfoParam read back.
	 */
	public void ExitAnwender()
	{
		m_beleg_view.ClearObjectSet();
		AnsichtConfig.GetAnsichtConfig().SetBelegParam((int)m_jahr_combo.GetCurrentFlag(), (int)m_monat_combo.GetCurrentFlag(), m_sidebar_control.GetSelectedFlag());
		m_beleg_view.SaveSpalteInfoParam(this);
	}
	
	/**
	 * Receives the QPtBeleg changes registered in OnActivate; while the page is showing it
	 * refetches the period and refreshes the side window on the Swing thread.
	 */
	public void OnClassStateChanged(Collection<String> klassen) {
		if( this.isShowing() ) {
			SwingBasic.Run(() -> {
				OnDatumChanged();
				BelegSideWindow.RefreshChanges();
			});
		}
	}
	
	public void OnObjectStateChanged(Collection<ZenlatroUID> uids) {
		// Notify wird nicht verwendet
	}
	
	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uids) {
		// Notify wird nicht verwendet
	}
	
	/**
	 * Lock and message callbacks have no effect here; the page reacts only to class-level changes.
	 */
	public void OnObjectLockChanged(Collection<ZenlatroUID> lock_list, boolean lock) {
		;		
	}
	
	public void OnCallbackMessage(Collection<String> message_list) {
		;		
	}
}
