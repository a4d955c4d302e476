/*
 * Shows and totals the time entries of one case file: a table of the entries, summary labels for
 * billed and unbilled hours and amounts against the file's limits, and an HTML evaluation whose
 * content depends on four filter checkboxes. Data flows from the loaded content into m_zeiten_list
 * in OnActivate, then ReadZeitenList pushes it into the table and recomputes the labels. Update
 * and callback notifications from the base class lead back to OnActivate, and the selected row is
 * remembered and restored around each reload. Buttons, the context menu and double-clicks are
 * wired by method-name strings to the public handlers, which mostly delegate to other management
 * classes or post a numbered local message to the selected entry.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.gui.verwaltung.ZeitVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.ZeitenHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.HtmlControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import persistent.IObjectInfo;
import persistent.QPtZeiteinheit;
import persistent.dto.AkteDTO;
import persistent.dto.ObjectDTO;
import persistent.dto.ZeiteinheitDTO;
import persistent.dto.ZeiteinheitDTOHelper;

/**
 * Wraps the generated widgets (the fm_ fields) in control objects, so the constructor must build
 * every control before InitPage and InitSlots use them.
 */
public class AkteZeiterfassungPage extends Ui_AkteZeiterfassungPage {
	// DATA //
	StackControl m_stack_control;
	/**
	 * Table model over ZeiteinheitDTO rows; the column order set up in InitPage fixes the indices
	 * used for right alignment.
	 */
	XTableModel<ZeiteinheitDTO> m_zeitenView;
	ButtonControl m_neu_auto_button;
	ButtonControl m_neu_man_button;
	ButtonControl m_neu_auto_zwei_button;
	ButtonControl m_neu_man_zwei_button;
	ButtonControl m_fortsetzen_button;
	ButtonControl m_bearbeiten_button;
	ButtonControl m_loeschen_button;
	ButtonControl m_honorarvereinbarung_button;
	ButtonControl m_honorarvereinbarung_zwei_button;
	ButtonControl m_honorarvereinbarung_drei_button;
	ButtonControl m_auswertung_drucken_button;
	ButtonControl m_rechnung_button;
	CheckBoxControl m_honorar_check;
	CheckBoxControl m_ignore_check;
	CheckBoxControl m_abgerechnete_check;
	CheckBoxControl m_nicht_abgerechnete_check;
	TabControl m_tab_control;
	LabelControl m_minzeit_label;
	LabelControl m_maxzeit_label;
	LabelControl m_maxbetrag_label;
	LabelControl m_rundungeinheit_label;
	LabelControl m_rundungart_label;
	LabelControl m_abgerechnetestunden_label;
	LabelControl m_abgerechneterbetrag_label;
	LabelControl m_verbleibendestunden_label;
	LabelControl m_verlbeibenderbetrag_label;
	LabelControl m_nicht_abgerechnetestunden_label;
	LabelControl m_nicht_abgerechneterbetrag_label;
	/**
	 * Working list of the file's time entries, replaced in OnActivate and read by the table,
	 * BerechneZeiten and the CSV export; starts empty so those readers have a list before the
	 * first activation.
	 */
	List<ZeiteinheitDTO> m_zeiten_list = new LinkedList<ZeiteinheitDTO>();
	HtmlControl m_abrechnung_control;

	// FUNCTION //
	public AkteZeiterfassungPage(BrowseWidget akte) {
		super(akte);
		// The stack widget holds the time page; it is shown at once so the page is visible before
		// any data arrives.
		m_stack_control = new StackControl(fm_ZeitenStack);

		// DATA //
		m_zeitenView = new XTableModel<ZeiteinheitDTO>(fm_ZeitenView);
		m_neu_auto_button = new ButtonControl(fm_NeuAutoButton);
		m_neu_man_button = new ButtonControl(fm_NeuManButton);
		m_neu_auto_zwei_button = new ButtonControl(fm_ZeitAutoButton);
		m_neu_man_zwei_button = new ButtonControl(fm_ZeitManuellButton);
		m_fortsetzen_button = new ButtonControl(fm_FortsetzenButton);
		m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);
		m_loeschen_button = new ButtonControl(fm_LoeschenButton);
		m_honorarvereinbarung_button = new ButtonControl(fm_EinstellungHonorarButton);
		m_honorarvereinbarung_zwei_button = new ButtonControl(fm_EinstellungHonorarZweiButton);
		m_honorarvereinbarung_drei_button = new ButtonControl(fm_EinstellungHonorarDreiButton);
		m_auswertung_drucken_button = new ButtonControl(fm_AbrechnungDruckenButton);
		m_rechnung_button = new ButtonControl(fm_RechnungButton);
		m_honorar_check = new CheckBoxControl(fm_VereinbarungCheck);
		m_ignore_check = new CheckBoxControl(fm_IgnorierteCheck);
		m_abgerechnete_check = new CheckBoxControl(fm_AbgerechneteCheck);
		m_nicht_abgerechnete_check = new CheckBoxControl(fm_NichtAbgerechneteCheck);
		m_tab_control = new TabControl(fm_ZeitenTab);
		m_minzeit_label = new LabelControl(fm_MinZeitLabel);
		m_maxzeit_label = new LabelControl(fm_MaxZeitLabel);
		m_maxbetrag_label = new LabelControl(fm_MaxBetragLabel);
		m_rundungeinheit_label = new LabelControl(fm_RundungEinheitLabel);
		m_rundungart_label = new LabelControl(fm_RundungArtLabel);
		m_abgerechnetestunden_label = new LabelControl(fm_AbgerechneteStundenLabel);
		m_abgerechneterbetrag_label = new LabelControl(fm_AbgerechneterBetragLabel);
		m_verbleibendestunden_label = new LabelControl(fm_VerbleibendeStundenLabel);
		m_verlbeibenderbetrag_label = new LabelControl(fm_VerbleibenderBetragLabel);
		m_nicht_abgerechnetestunden_label = new LabelControl(fm_NichtAbgerechneteStundenLabel);
		m_nicht_abgerechneterbetrag_label = new LabelControl(fm_NichtAbgerechneterBetragLabel);

		m_abrechnung_control = new HtmlControl(fm_AbrechnungBrowser);
		m_stack_control.ShowPage(fm_ZeitenPage);

		// InitPage runs before InitSlots, so columns, checkbox defaults and checkbox connections
		// are in place before the button handlers are connected.
		InitPage();
		InitSlots(); // Event Handlers connect
	}

	/**
	 * Connects buttons and the double-click to handlers by method-name string; each pair of auto,
	 * manual and fee-agreement buttons leads to the same handler, so several widgets share one
	 * action.
	 */
	private void InitSlots() {
		m_zeitenView.ConnectDoubleClicked(this, "OnZeiteinheitBearbeiten()");
		m_bearbeiten_button.ConnectClicked(this, "OnZeiteinheitBearbeiten()");
		m_neu_auto_button.ConnectClicked(this, "OnZeiteinheitNeuAuto()");
		m_neu_auto_zwei_button.ConnectClicked(this, "OnZeiteinheitNeuAuto()");
		m_neu_man_button.ConnectClicked(this, "OnZeiteinheitNeuManuell()");
		m_neu_man_zwei_button.ConnectClicked(this, "OnZeiteinheitNeuManuell");
		m_fortsetzen_button.ConnectClicked(this, "OnZeiteinheitFortsetzen()");
		m_loeschen_button.ConnectClicked(this, "OnZeiteinheitLoeschen");
		m_honorarvereinbarung_button.ConnectClicked(this, "OnHonorarvereinbarung()");
		m_honorarvereinbarung_zwei_button.ConnectClicked(this, "OnHonorarvereinbarung()");
		m_honorarvereinbarung_drei_button.ConnectClicked(this, "OnHonorarvereinbarung()");
		m_auswertung_drucken_button.ConnectClicked(this, "OnAuswertungDrucken()");
		m_rechnung_button.ConnectClicked(this, "OnRechnung()");
	}

	// AKTE FUNCTION //
	public void InitPage() {
		// ZeitenView //
		m_zeitenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 11000, 10).SortDate()).SetValue((ZeiteinheitDTO dto) -> {
			return StringHelper.datum_kurz(dto.m_datum);
		});
		m_zeitenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Uhrzeit", 11019, 10).SortTime().Hide()).SetValue((ZeiteinheitDTO dto) -> {
			return StringHelper.zeit_ohne_datum(dto.m_datum);
		});
		m_zeitenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Dauer", 11003, 10).SortTime()).SetValue((ZeiteinheitDTO dto) -> {
			return ZeiteinheitDTOHelper.GetGesamtZeit(dto);
		});
		m_zeitenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Abrechenbar", 11004, 10).SortTime()).SetValue((ZeiteinheitDTO dto) -> {
			return ZeiteinheitDTOHelper.GetAbrechenbareZeitText(dto);
		});
		m_zeitenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Nicht abrechenbar", 11005, 10).SortTime().Hide())
				.SetValue((ZeiteinheitDTO dto) -> {
					return ZeiteinheitDTOHelper.GetNichtAbrechenbareZeitText(dto);
				});
		m_zeitenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Stundensatz", 11015, 10).SortBetrag())
				.SetValue((ZeiteinheitDTO dto) -> {
					return ZeiteinheitDTOHelper.GetStundensatzText(dto);
				});
		m_zeitenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Tätigkeit", 11001, 30)).SetValue((ZeiteinheitDTO dto) -> {
			return dto.m_taetigkeit;
		});
		m_zeitenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bearbeiter", 11009, 25).Hide()).SetValue((ZeiteinheitDTO dto) -> {
			return KanzleiDaten.GetBearbeiterName(dto.m_bearbeiter_uid);
		});
		m_zeitenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag", 11014, 15).SortBetrag()).SetValue((ZeiteinheitDTO dto) -> {
			return ZeiteinheitDTOHelper.GetBetragText(dto);
		});
		m_zeitenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Abgerechnet", 5631, 15)).SetValue((ZeiteinheitDTO dto) -> {
			return ZeiteinheitDTOHelper.GetStatusText(dto);
		});
		// Indices are zero-based positions in the AddSpalte order above: 5 is Stundensatz and 8 is
		// Betrag, so adding or moving a column shifts which column these lines align.
		m_zeitenView.SetAlignRight(5); // stundensatz
		m_zeitenView.SetAlignRight(8); // betrag
		// Loads the saved column layout after all columns exist; DeinitDatabase writes it back
		// with SaveSpalteInfoParam.
		m_zeitenView.LoadSpalteInfoParam(this);
		m_zeitenView.SetItemHeight(26);
		m_zeitenView.SetNoDoubleClickAction();

		// These three buttons act on a selected row, so the table ties their state to whether a
		// row is selected.
		m_zeitenView.AddSelectOnButton(fm_BearbeitenButton);
		m_zeitenView.AddSelectOnButton(fm_FortsetzenButton);
		m_zeitenView.AddSelectOnButton(fm_LoeschenButton);

		// Auswertung //
		m_abgerechnete_check.SetChecked(true);
		m_nicht_abgerechnete_check.SetChecked(true);

		m_honorar_check.ConnectChecked(this, "OnAnzeigeChanged()");
		m_ignore_check.ConnectChecked(this, "OnAnzeigeChanged()");
		m_abgerechnete_check.ConnectChecked(this, "OnAnzeigeChanged()");
		m_nicht_abgerechnete_check.ConnectChecked(this, "OnAnzeigeChanged()");

		// SIGNAL //
		m_zeitenView.ConnectRightButton(this, "OnZeitenMenu()", JComponent.class);
		ConnectUpdateDTO();
		ConnectCallbackDTO();
	}

	@Override
	public void languageChange() {
	}

	@Override
	protected void OnUpdateBrowse() {
	}

	@Override
	protected void OnUpdateDTO() {
		// Reloads only when the base class reports valid readable content and an active page;
		// otherwise the update is ignored until the next activation.
		if (IsReadContentValidAndActive())
			OnActivate();
	}

	@Override
	protected void OnCallbackDTO() {
		OnUpdateDTO();
	}

	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dtos) {
		// Reacts only if at least one changed object is a time entry; the selection is stored
		// first so RestoreSelectInfo can put it back after the list is rebuilt.
		if (IsReadContentValidAndActive() && ListHelper.ContainsInstanceOf(dtos, ZeiteinheitDTO.class)) {
			UI(() -> RememberSelectInfo());
			OnActivate();
		}
	}

	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> uids) {
	}

	@Override
	protected void OnActivate() {
		// Stops quietly while there is no browse context, no valid content or no case DTO, keeping
		// the previous list and display.
		if (GetBrowse() == null)
			return;
		if (!ReadContentIfValid())
			return;
		// AUSGABE //
		AkteDTO dto = m_content.GetAkteDTO();
		if (dto == null)
			return;

		// The entries are resolved from the case's time-entry set before the UI block, and only
		// the widget updates run inside UI(...).
		m_zeiten_list = m_content.GetDTOs(dto.m_zeiteinheitSet, ZeiteinheitDTO.class);

		UI(() -> {
			ReadZeitenList();
			RestoreSelectInfo();
		});
	}

	@Override
	protected void RememberSelectInfo() {
		// Stores the selected row per browse context and page, so each page keeps its own
		// selection.
		SelectInfo selectInfo = new SelectInfo(this);
		selectInfo.set_select(m_zeitenView.GetSelectedObject());
		SelectHelper.SetSelectInfo(GetBrowse(), this, selectInfo);
	}

	@Override
	protected void RestoreSelectInfo() {
		SelectInfo selectInfo = SelectHelper.GetSelectInfo(GetBrowse(), this);
		m_zeitenView.SelectObject(selectInfo);
	}

	// AKTE PAGE FUNCTION //
	// ITEM ZEITERFASSUNG //
	public void ShowZeitenPage() {
		m_stack_control.ShowPage(fm_ZeitenPage);
	}

	/**
	 * Sets the evaluation HTML, fills the table, recomputes the summary labels from m_zeiten_list,
	 * then reselects the remembered row.
	 */
	public void ReadZeitenList() {
		SetAuswertung();
		m_zeitenView.SetObjectList(m_zeiten_list);
		BerechneZeiten();
		RestoreSelectInfo();
	}

	/**
	 * Builds the evaluation from item text 18442 with the current filter bits from GetKontextFlag;
	 * with no browse context the previous text stays.
	 */
	private void SetAuswertung() {
		if (this.GetBrowse() != null) {
			int kontext_flag = GetKontextFlag();
			m_abrechnung_control.SetText(GetBrowse().GetItemText(18442, kontext_flag));
		}
	}

	/**
	 * Sums amounts and billable seconds of non-ignored entries, split by whether the entry has an
	 * invoice uid. It shows those sums beside the file's limits; a limit of 0 is shown as
	 * unlimited.
	 */
	private void BerechneZeiten() {
		long abgerechnete_beträge = 0;
		long nicht_abgerechnete_beträge = 0;
		long abgerechnete_sekunden = 0;
		long nicht_abgerechnete_sekunden = 0;

		// Limits //
		long sekundenminimun = GetBrowse().GetDatenLong(9734);
		long sekundenmaximum = GetBrowse().GetDatenLong(9739);
		long betragmaximum = GetBrowse().GetDatenLong(9735);

		if (sekundenminimun == 0) {
			m_minzeit_label.SetText("kein Minimum");
			fm_MinZeitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		} else {
			fm_MinZeitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			m_minzeit_label.SetText(StringHelper.DauerInMinutenShort(sekundenminimun) + " h");
		}

		if (sekundenmaximum == 0) {
			m_maxzeit_label.SetText("Unbegrenzt");
			fm_MaxZeitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		} else {
			m_maxzeit_label.SetText(StringHelper.DauerInMinutenShort(sekundenmaximum) + " h");
			fm_MaxZeitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		}

		if (betragmaximum == 0) {
			m_maxbetrag_label.SetText("Unbegrenzt");
			fm_MaxBetragLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		} else {
			m_maxbetrag_label.SetText(StringHelper.Betrag(betragmaximum) + " €");
			fm_MaxBetragLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		}

		// Berechnung //
		Iterator<ZeiteinheitDTO> zeiteinheit_it = m_zeiten_list.iterator();

		while (zeiteinheit_it.hasNext()) {
			ZeiteinheitDTO zeiteinheit = zeiteinheit_it.next();

			// The amount comes from m_display_betrag and the time from m_abrechnbare_zeit, so
			// totals count billable time only, not the full duration shown in the Dauer column.
			long betrag = zeiteinheit.m_display_betrag;
			boolean ignore = zeiteinheit.m_ignore;
			// An entry counts as billed as soon as its invoice uid is set, whatever other status
			// text it shows.
			boolean abgerechnet = zeiteinheit.m_rechnung_uid.IsNotNull();
			long sekunden = zeiteinheit.m_abrechnbare_zeit;

			// Ignorierte überspringen
			if (ignore) {
				continue;
			}

			// ANGERECHNEET //
			if (abgerechnet) {
				abgerechnete_beträge = abgerechnete_beträge + betrag;
				abgerechnete_sekunden = abgerechnete_sekunden + sekunden;
			}
			// NICHT ABGERECHNET //
			else {
				nicht_abgerechnete_beträge = nicht_abgerechnete_beträge + betrag;
				nicht_abgerechnete_sekunden = nicht_abgerechnete_sekunden + sekunden;
			}
		}

		// ABRECHNETE //
		m_abgerechnetestunden_label.SetText(StringHelper.DauerInMinutenShort(abgerechnete_sekunden) + " h");

		// NICHT ABGERECHNETE //
		m_nicht_abgerechnetestunden_label.SetText(StringHelper.DauerInMinutenShort(nicht_abgerechnete_sekunden) + " h");

		// Remaining hours are the limit minus billed plus unbilled seconds. Example: limit 36000
		// s, billed 30000 s and unbilled 9000 s give 39000 > 36000, so "Überschritten" is shown in
		// red; with unbilled 3000 s the label shows the remaining 3000 s.
		if (sekundenmaximum == 0) {
			m_verbleibendestunden_label.SetText("Unbegrenzt");
			m_verbleibendestunden_label.SetColor(Color.black);
		} else if (sekundenmaximum < abgerechnete_sekunden + nicht_abgerechnete_sekunden) {
			m_verbleibendestunden_label.SetText("Überschritten");
			m_verbleibendestunden_label.SetColor(Color.red);
		} else {
			m_verbleibendestunden_label.SetText(
					StringHelper.DauerInMinutenShort(sekundenmaximum - abgerechnete_sekunden - nicht_abgerechnete_sekunden)
							+ " h");
			m_verbleibendestunden_label.SetColor(Color.black);
		}

		// Betrag //
		m_abgerechneterbetrag_label.SetText(StringHelper.Betrag(abgerechnete_beträge) + " €");

		m_nicht_abgerechneterbetrag_label.SetText(StringHelper.Betrag(nicht_abgerechnete_beträge) + " €");

		// The amount limit follows the same three cases as the hour limit: 0 means unlimited, a
		// sum above the limit shows red, otherwise the difference is shown.
		if (betragmaximum == 0) {
			m_verlbeibenderbetrag_label.SetText("Unbegrenzt");
			m_verlbeibenderbetrag_label.SetColor(Color.black);
		} else if (betragmaximum < abgerechnete_beträge + nicht_abgerechnete_beträge) {
			m_verlbeibenderbetrag_label.SetText("Überschritten");
			m_verlbeibenderbetrag_label.SetColor(Color.red);
		} else {
			m_verlbeibenderbetrag_label.SetText(
					StringHelper.Betrag(betragmaximum - abgerechnete_beträge - nicht_abgerechnete_beträge) + " €");
			m_verlbeibenderbetrag_label.SetColor(Color.black);
		}

		// RUNDUNG //
		long rundung_sek = GetBrowse().GetDatenLong(9737);
		// Converts the rounding unit from seconds to whole minutes with a floor of 1. Example: 900
		// s gives 15 min, while 30 s or 0 s give 0 and are raised to 1 min.
		int minuten_sek = (int) Math.max(1L, rundung_sek / 60);
		m_rundungeinheit_label.SetText(StringHelper.Int(minuten_sek) + " min");
		int rundung_flag = GetBrowse().GetDatenInt(9736);
		// The rounding mode is read as an int flag and turned into display text by QPtZeiteinheit.
		String rundung_text = QPtZeiteinheit.GetRundungText(rundung_flag);
		m_rundungart_label.SetText(rundung_text);

	}

	@Override
	public void InitDatabase() {
	}

	@Override
	public void DeinitDatabase() {
		// Column widths and visibility are saved before the content is cleared, so the layout
		// survives while the data does not.
		m_zeitenView.SaveSpalteInfoParam(this);
		ClearContent();
	}

	// AKTE PAGE FUNCTION //
	@Override
	public void ClearContent() {
		// Base content is cleared first, then all table rows are removed.
		super.ClearContent();

		m_zeitenView.ClearAll();
	}

	@Override
	protected void SetPageEnabled(boolean enable) {
	}

	public IObjectInfo GetSelectedZeiteinheit() {
		// Turns the selected table row into an object info; the result may be null, which every
		// handler below checks before acting.
		return ObjectInfoHelper.GetObject((ObjectDTO) m_zeitenView.GetSelectedObject());
	}

	// EVENT HANDLER ZEITERFASSUNG //
	// EVENT HANDLER ZEITEN //
	public void OnZeiteinheitBearbeiten() {
		// Editing is not done here: the selected entry gets local message 12627, and whatever
		// handles that message does the edit.
		IObjectInfo selected_info = GetSelectedZeiteinheit();
		if (selected_info != null)
			selected_info.SetLocalMessage(12627);
	}

	/**
	 * Creates the context menu on each right-click; the two create items and the export and layout
	 * items always appear, while edit, continue and delete appear only when a row is selected.
	 */
	public void OnZeitenMenu(final JComponent comp) {
		PopmenuControl popmenu = new PopmenuControl();
		IObjectInfo instanzInfo = GetSelectedZeiteinheit();

		popmenu.AddMenuItem("Zeiterfassung (auto)", this, "OnZeiteinheitNeuAuto()");
		popmenu.AddMenuItem("Zeiterfassung (manuell)", this, "OnZeiteinheitNeuManuell()");

		if (instanzInfo != null) {
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Zeit bearbeiten", this, "OnZeiteinheitBearbeiten()");
			popmenu.AddMenuItem("Zeiterfassung fortsetzen", this, "OnZeiteinheitFortsetzen()");
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Zeit löschen", this, "OnZeiteinheitLoeschen()");
		}

		popmenu.AddSeparator();
		popmenu.AddMenuItem("Zeiten exportieren", this, "OnZeitenExportieren()");

		popmenu.AddSeparator();
		// The layout item calls the table model's column dialog slot directly, not a handler on
		// this page.
		popmenu.AddMenuItem("Darstellung", m_zeitenView, "SlotOnColumnDialog");

		popmenu.ShowPopup(m_zeitenView.GetComponent());
	}

	public void OnZeiteinheitFortsetzen() {
		IObjectInfo selected_info = GetSelectedZeiteinheit();
		if (selected_info != null)
			selected_info.SetLocalMessage(12684);
	}

	public void OnZeiteinheitNeuAuto() {
		ZeitVerwaltung.OpenZeitAuto(GetBrowse());
	}

	public void OnZeiteinheitNeuManuell() {
		ZeitVerwaltung.NeueZeiteinheitManuell(GetBrowse());
	}

	public void OnZeiteinheitLoeschen() {
		IObjectInfo selected_info = GetSelectedZeiteinheit();
		if (selected_info != null)
			selected_info.SetLocalMessage(12625);
	}

	/**
	 * Asks for a target directory, starting from the stored export directory. An empty result is
	 * treated as a cancelled choice and nothing is written.
	 */
	public void OnZeitenExportieren() {
		// default wird zuletzt verwendete verzeichnis
		String export_dir = SwingFileHelper.GetExistingDirectory("Bitte Exportverzeichnis wählen",
				LocalConfig.GetExportDir());

		// verzeichnis wurde ausgewählt
		if (!export_dir.isEmpty()) {
			// nochmal abspeichern für next-zeit
			LocalConfig.SetExportDir(export_dir);
			// The file name holds the item text 18400 and the current date and time; colons are
			// replaced because they are not allowed in file names on common file systems, and
			// GetAllowedFilename then adjusts the rest.
			String filename = StringHelper.Format("Zeitaufstellung_Akte_%s_vom_%s.csv",
					GetBrowse().GetItemText(18400), MyCalendar.currentDateTime()
							.GetDatumUmZeitUhr().replace(":", "_"));
			filename = FileHelper.GetAllowedFilename(filename);
			try {
				// Exports the whole working list, including ignored entries, regardless of the
				// filter checkboxes; an IOException is shown as an error dialog and the success
				// message is skipped.
				ZeitenHelper.Export(export_dir, filename, m_zeiten_list);
				SwingMessageDialog.Do("Export erfolgreich",
						"Die Zeiten dieser Akte wurden in das ausgewählte Verzeichnis exportiert");
			} catch (IOException e) {
				SwingMessageDialog.Error(e);
			}
		}
	}

	// EVENT HANDLER ZEITABRECHNUNG //
	public void OnHonorarvereinbarung() {
		ZeitVerwaltung.ZeithonorarVereinbarungBearbeiten(GetBrowse());
	}

	public void OnAuswertungDrucken() {
		// Printing only happens while m_browse_speichern_event is set; otherwise the click has no
		// effect.
		if (m_browse_speichern_event != null) {
			int kontext_flag = GetKontextFlag();

			PrintDialog.SetExportTitel("Auswertung Zeiten");
			// Prints item text 18443 with the same filter bits as the on-screen evaluation, in the
			// time-billing preview mode.
			PrintDialog.PrintText(GetBrowse().GetItemText(18443, kontext_flag),
					PreviewMode.Zeitabrechnung);
		}
	}

	public void OnRechnung() {
		RechnungVerwaltung.ZeitabrechnungNeu(GetBrowse());
	}

	/**
	 * Packs the four checkboxes into bits: fee agreement 1, ignored 2, billed 4, unbilled 8.
	 * Example: fee agreement and billed checked give 1 | 4 = 5; the defaults give 4 | 8 = 12.
	 */
	private int GetKontextFlag() {
		int kontext_flag = 0;
		if (m_honorar_check.IsChecked()) {
			kontext_flag = kontext_flag | 1;
		}
		if (m_ignore_check.IsChecked()) {
			kontext_flag = kontext_flag | 2;
		}
		if (m_abgerechnete_check.IsChecked()) {
			kontext_flag = kontext_flag | 4;
		}
		if (m_nicht_abgerechnete_check.IsChecked()) {
			kontext_flag = kontext_flag | 8;
		}
		return kontext_flag;
	}

	public void OnAnzeigeChanged() {
		boolean honorarstunden = m_honorar_check.IsChecked();
		boolean ignorierte = m_ignore_check.IsChecked();
		boolean abgerechnete = m_abgerechnete_check.IsChecked();
		boolean nicht_abgerechnete = m_nicht_abgerechnete_check.IsChecked();

		// If all four filters are unchecked, the fee-agreement box is checked again, so the flag
		// passed to the evaluation is at least 1 after this handler.
		if (!honorarstunden && !ignorierte && !abgerechnete && !nicht_abgerechnete) {
			m_honorar_check.SetChecked(true);
		}

		// Only the HTML evaluation is rebuilt; the table and the summary labels do not depend on
		// these filters.
		SetAuswertung();
	}

	// SELECT //
	public void SelectObject(IObjectInfo zeiteinheit) {
		// Resolves the object info to its DTO from the loaded content, then uses the DTO overload.
		ZeiteinheitDTO dto = m_content.GetDTO(zeiteinheit, ZeiteinheitDTO.class);
		SelectObject(dto);
	}

	public void SelectObject(ZeiteinheitDTO zeitinfo) {
		// Switches to the first tab before selecting, so the table is visible when it scrolls to
		// the row and takes focus.
		m_tab_control.SetCurrentIndex(0);
		m_zeitenView.SelectObject(zeitinfo);
		m_zeitenView.ScrollToObject(zeitinfo);
		m_zeitenView.SetFocus();

	}

}
