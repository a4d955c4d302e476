/*
 * Lists the proceedings of one case file in a table and shows a detail panel of HTML labels for
 * the selected row. Buttons and the context menu pass actions to InstanzVerwaltung. OnActivate
 * reads the AkteDTO from m_content, records its current instance uid and resolves its instance set
 * into InstanzDTOs. It then refills the table on the UI thread, picks the stack page, restores the
 * remembered selection and refreshes the details. DTO callbacks remember the selection and reload
 * everything, while UID and lock callbacks update the affected rows in place. The column layout is
 * loaded at init and saved again in DeinitDatabase.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.DTOContentHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.fenster.PhoneCallPopup;
import de.zenlatro.gui.verwaltung.InstanzVerwaltung;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.laender.DE.RechtswegInfoDE;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.dto.AkteDTO;
import persistent.dto.InstanzDTO;
import persistent.dto.InstanzDTOHelper;
import persistent.dto.ObjectDTO;

public class AkteVerfahrenPage extends Ui_AkteVerfahrenPage
{
	private static final long serialVersionUID = 1L;
	private static final String MENU_INSTANZ_NEU = "Neues Verfahren";
	private static final String MENU_INSTANZ_BEARBEITEN = "Verfahren bearbeiten";
	private static final String MENU_INSTANZ_LÖSCHEN = "Verfahren löschen";
	/**
	 * Menu labels; this one names the entry that makes the selected proceeding the current one
	 * (OnVerfahrenAktivieren).
	 */
	private static final String MENU_INSTANZ_AKTIVIEREN_BEARBEITEN = "Aktuelles Verfahren";

	// Model Klasse ===================================================================================================

	XTableModel<InstanzDTO> m_verfahrenView = new XTableModel<InstanzDTO>(fm_VerfahrenView);
	/**
	 * Receives the table widget in InitPage.
	 */
	EingabeControl m_eingabeControl = new EingabeControl();

	LabelControl m_gerichtBrowser = new LabelControl(fm_GerichtBrowser);
	LabelControl m_rechtszugBrowser = new LabelControl(fm_RechtszugBrowser);
	LabelControl m_statusBrowser = new LabelControl(fm_StatusBrowser);
	LabelControl m_aktenzeichenBrowser = new LabelControl(fm_AktenzeichenBrowser);
	LabelControl m_bemerkungBrowser = new LabelControl(fm_BemerkungBrowser);

	ButtonControl m_verfahrenNeuZweiButton = new ButtonControl(fm_VerfahrenNeuZweiButton);
	ButtonControl m_verfahrenNeuButton = new ButtonControl(fm_VerfahrenNeuButton);
	ButtonControl m_verfahrenLoeschenButton = new ButtonControl(fm_VerfahrenLoeschenButton);
	ButtonControl m_verfahrenBearbeitenButton = new ButtonControl(fm_VerfahrenBearbeitenButton);
	ButtonControl m_verfahrenAktivButton = new ButtonControl(fm_VerfahrenAktivButton);

	StackControl m_instanzStack = new StackControl(fm_InstanzStack);

	DTOContentHelper m_content_helper;
	/**
	 * Starts as NullID, so no row carries the arrow until OnActivate copies the uid from the
	 * AkteDTO. GetAktiveInstanzIcon compares every row against this value.
	 */
	ZenlatroUID m_aktive_instanz = ZenlatroUID.NullID();

	ButtonControl m_phone_button = new ButtonControl(fm_PhoneButton);

	// Initialisierung ===========================================================================

	public AkteVerfahrenPage(BrowseWidget parent)
	{
		super(parent);
		InitPage();
	}

	/**
	 * Columns must all be added before LoadSpalteInfoParam so that the saved layout can apply to
	 * them. The DTO, UID and lock callbacks are connected last, once the view and controls exist.
	 */
	private void InitPage()
	{
		// widget zuordnung
		m_eingabeControl.AddWidget(fm_VerfahrenView);

		// verfahren view
		m_verfahrenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 42, 42).NoSort()) //
				.SetValue(dto -> dto.m_icon);
		// Columns marked Hide() are defined but start hidden. SortDate and SortBetrag choose how
		// the formatted text is sorted.
		m_verfahrenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anhängig", 4705, 8).SortDate().Hide()) //
				.SetValue(dto -> StringHelper.datum(dto.m_anhaengig_seit));
		m_verfahrenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Rechtshängig", 4732, 8).SortDate().Hide()) //
				.SetValue(dto -> StringHelper.datum(dto.m_rechtshaengig_seit));
		m_verfahrenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Rechtszug", 4706, 15)) //
				.SetValue(dto -> dto.m_verfahren);
		m_verfahrenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Gericht", 4701, 20)) //
				.SetValue(dto -> InstanzDTOHelper.GetGerichtName(dto));
		m_verfahrenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aktenzeichen", 4702, 15)) //
				.SetValue(dto -> dto.m_aktenzeichen);
		m_verfahrenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Kurzrubrum", 4700, 18).Hide()) //
				.SetValue(dto -> dto.m_kurzrubrum);
		m_verfahrenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Abgabegericht", 4731, 10).Hide()) //
				.SetValue(dto -> InstanzDTOHelper.GetAbgabeGerichtName(dto));
		m_verfahrenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Streitwert", 4703, 14).SortBetrag()) //
				.SetValue(dto -> StringHelper.Betrag(dto.m_streitwert));
		m_verfahrenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Richter", 4708, 10).Hide()) //
				.SetValue(dto -> dto.m_richter);
		m_verfahrenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Parteirolle", 4704, 20)) //
				.SetValue(dto -> dto.m_parteirolle);
		m_verfahrenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", 5631, 15)) //
				.SetValue(dto -> InstanzDTOHelper.GetStatusText(dto));
		// This cell is computed when it is rendered and reads m_aktive_instanz, so the arrow
		// follows the uid stored by the latest OnActivate.
		m_verfahrenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("X", 5634, 0, 32, 32).NoSort()) //
				.SetValue(dto -> GetAktiveInstanzIcon(dto));
		// Runs after all AddSpalte calls so the stored column settings have columns to match.
		m_verfahrenView.LoadSpalteInfoParam(this);

		// Edit and delete are bound to the table selection. The activate button is handled in
		// OnSelectionChanged instead, because it also depends on which proceeding is current.
		m_verfahrenView.AddSelectOnButton(new JComponent[] { m_verfahrenBearbeitenButton.GetComponent() });
		m_verfahrenView.AddSelectOnButton(new JComponent[] { m_verfahrenLoeschenButton.GetComponent() });
		// A right click calls OnVerfahrenMenu, which builds a new popup menu each time.
		m_verfahrenView.ConnectRightButton(this, "OnVerfahrenMenu()", JComponent.class);
		// The default double-click action is switched off so that a double click only runs
		// OnVerfahrenBearbeiten.
		m_verfahrenView.SetNoDoubleClickAction();
		m_verfahrenView.ConnectDoubleClicked(this, "OnVerfahrenBearbeiten()");
		m_verfahrenView.ConnectSelectionChanged(this, "OnSelectionChanged()");

		// buttons
		m_verfahrenNeuButton.ConnectClicked(this, "OnVerfahrenNeu()");
		// Both "new" buttons share one handler.
		m_verfahrenNeuZweiButton.ConnectClicked(this, "OnVerfahrenNeu()");
		m_verfahrenBearbeitenButton.ConnectClicked(this, "OnVerfahrenBearbeiten()");
		m_verfahrenAktivButton.ConnectClicked(this, "OnVerfahrenAktivieren()");
		m_verfahrenLoeschenButton.ConnectClicked(this, "OnVerfahrenLoeschen()");
		m_phone_button.ConnectClicked(this, "OnPhoneButton()");
		// Stays hidden until AuswahlInFensterÜbernehmen finds a selected row with a phone number.
		m_phone_button.SetVisible(false);

		// CheckStackPage switches between these two pages depending on whether the table has rows.
		m_instanzStack.AddComponent(fm_InstanzPage, "PageInstanz");
		m_instanzStack.AddComponent(fm_LeerPage, "PageLeer");

		ConnectUpdateDTO();
		ConnectCallbackDTO();
		ConnectCallbackUIDs();
		ConnectCallbackLocks();
	}

	// Aktualisierung ===========================================================================

	@Override
	protected void OnUpdateBrowse()
	{
	}

	@Override
	protected void OnUpdateDTO()
	{
		// The current selection is stored before OnActivate replaces the row list, so that
		// RestoreSelectInfo can select the same proceeding again afterwards.
		if (IsReadContentValidAndActive())
		{
			UI(() -> RememberSelectInfo());
			OnActivate();
		}
	}

	@Override
	protected void OnCallbackDTO()
	{
		// A DTO callback is handled as a full reload.
		OnUpdateDTO();
	}

	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dto_list)
	{
		// valid abfrage sperren
		if (IsReadContentValidAndActive() == false) return;

		// Only InstanzDTO entries are kept. If none remain, the table is left as it is.
		var instanz_dtos = ListHelper.CopyList(dto_list, InstanzDTO.class);
		if (instanz_dtos.isEmpty() || IsReadContentValidAndActive() == false) return;
		UI(() -> UpdateVerfahrenAWT(instanz_dtos));
	}

	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> dto_list)
	{
		// Lock changes reuse the UID path, which updates the affected rows in place.
		OnCallbackUIDs(dto_list);
	}

	@Override
	protected void OnActivate()
	{
		// Without a browse or readable content the table keeps its previous rows.
		if (GetBrowse() == null) return;
		if (!ReadContentIfValid()) return;

		AkteDTO akte_dto = m_content.GetAkteDTO();
		if (akte_dto == null) return;

		// Assigned before the UI block is queued, so the arrow column renders against the new
		// current instance.
		m_aktive_instanz = akte_dto.m_aktuelleInstanz_uid;

		List<InstanzDTO> beteiligung_dtos = m_content.GetDTOs(akte_dto.m_instanzenSet, InstanzDTO.class);
		UI(() ->
		{
			// Order matters: the rows must exist before the stack page is chosen and before the
			// selection is restored, and the details are read from that restored selection.
			m_verfahrenView.SetObjectList(beteiligung_dtos);
			CheckStackPage();
			RestoreSelectInfo();
			// The same row selected again is no selection change: its details are read anew here.
			AuswahlInFensterÜbernehmen();
		});
	}

	@Override
	protected void OnDeactivate()
	{
		super.OnDeactivate();
	}

	private void UpdateVerfahrenAWT(List<InstanzDTO> instanz_dtos)
	{
		// instanzen updaten
		for (InstanzDTO dto : instanz_dtos)
		{
			// The same DTO serves as key and new value, so the matching row takes the fresh data.
			// Rows not in the list stay unchanged.
			m_verfahrenView.UpdateItem(dto, dto);
		}
		// Repaints so that changed status or arrow cells are redrawn.
		m_verfahrenView.Repaint();
	}

	@Override
	public void RememberSelectInfo()
	{
		// Stores the selected object under the browse uid and this page, so each browse keeps its
		// own selection.
		SelectInfo select = new SelectInfo(this);
		select.set_select(m_verfahrenView.GetSelectedObject());
		SelectHelper.SetSelectInfo(m_content.GetBrowseUID(), this, select);
	}

	@Override
	public void RestoreSelectInfo()
	{
		SelectInfo select = SelectHelper.GetSelectInfo(m_content.GetBrowseUID(), this);
		// Selects whatever was stored for this browse uid and page.
		m_verfahrenView.SelectObject(select.get_select());
	}

	// Icons ==========================================================================================

	ZenlatroIcon m_pfeil_icon = null;

	private static final String HTML_TAG = "<html><body>%s</body></html>";

	/**
	 * Created once on first use at 16 by 16 and then reused for every row.
	 */
	private ZenlatroIcon GetPfeilIcon()
	{
		if (m_pfeil_icon == null)
		{
			m_pfeil_icon = new ZenlatroIcon("tool/PfeilRPressed.svg").SetPresentationSize(SwingSizeHelper.PI_16, SwingSizeHelper.PI_16);
		}
		return m_pfeil_icon;
	}

	/**
	 * Returns the arrow for the current instance and an empty string otherwise, so the cell shows
	 * nothing. It returns null only when the row itself is null.
	 */
	private Object GetAktiveInstanzIcon(InstanzDTO dto)
	{
		if (dto == null) return null;
		return m_aktive_instanz.equals(dto.m_zenlatro_uid) ? GetPfeilIcon() : "";
	}

	/**
	 * An empty table shows fm_LeerPage instead of the detail page.
	 */
	public void CheckStackPage()
	{
		if (m_verfahrenView.IsEmpty())
			m_instanzStack.ShowPage(fm_LeerPage);
		else
			m_instanzStack.ShowPage(fm_InstanzPage);
	}

	// Actions ===========================================================================

	@Override
	protected void SetPageEnabled(boolean enable)
	{
		
	}

	
	
	/**
	 * Creation is left to InstanzVerwaltung with this page's browse.
	 */
	public void OnVerfahrenNeu()
	{
		InstanzVerwaltung.InstanzNeu(GetBrowse());
	}

	/**
	 * The activate button is enabled only when a row is selected and that row differs from the
	 * object the browse returns for 9620. The details are refreshed even when there is no browse.
	 */
	public void OnSelectionChanged()
	{
		if (GetBrowse() != null)
		{
			var verfahren = m_verfahrenView.GetSelectedObject();
			IObjectInfo aktuelles_verfahren = GetBrowse().GetDatenObject(9620);
			m_verfahrenAktivButton.SetEnabled(verfahren != null && !ObjectInfoHelper.Equals(verfahren, aktuelles_verfahren));
		}
		AuswahlInFensterÜbernehmen();
	}

	/**
	 * Each RTF text is wrapped in HTML_TAG so the label renders it as HTML; for example "A"
	 * becomes "<html><body>A</body></html>". With no selection, all five labels are cleared and
	 * the phone button is hidden.
	 */
	private void AuswahlInFensterÜbernehmen()
	{
		InstanzDTO dto = m_verfahrenView.GetSelectedObject();

		if (dto != null)
		{
			m_aktenzeichenBrowser.SetText(String.format(HTML_TAG, InstanzDTOHelper.GetAktezeichenRTF(dto)));
			m_bemerkungBrowser.SetText(String.format(HTML_TAG, InstanzDTOHelper.GetBemerkungRTF(dto)));
			m_gerichtBrowser.SetText(String.format(HTML_TAG, InstanzDTOHelper.GetGerichtRTF(dto)));
			m_rechtszugBrowser.SetText(String.format(HTML_TAG, InstanzDTOHelper.GetRechtszugRTF(dto)));
			m_statusBrowser.SetText(String.format(HTML_TAG, InstanzDTOHelper.GetAbschlussRTF(dto)));
			m_phone_button.SetVisible(InstanzDTOHelper.HasPhone(dto));
		}
		else
		{
			m_aktenzeichenBrowser.Clear();
			m_bemerkungBrowser.Clear();
			m_gerichtBrowser.Clear();
			m_rechtszugBrowser.Clear();
			m_statusBrowser.Clear();
			m_phone_button.SetVisible(false);
		}
	}

	/**
	 * Sends local message 12628 to the selected object and then recomputes the selection-dependent
	 * state. With no selection nothing happens.
	 */
	public void OnVerfahrenBearbeiten()
	{
		IObjectInfo verfahren = ObjectInfoHelper.GetObject((ObjectDTO) m_verfahrenView.GetSelectedObject());
		if (verfahren != null)
		{
			verfahren.SetLocalMessage(12628);
			OnSelectionChanged();
		}
	}

	
	/**
	 * The popup is anchored to the phone button with a left-pointing arrow, offset by PI_32 and
	 * PI_16. The call panel is given its popup window before show().
	 */
	public void OnPhoneButton()
	{
		IObjectInfo verfahren = ObjectInfoHelper.GetObject((ObjectDTO) m_verfahrenView.GetSelectedObject());
		if (verfahren == null) return;
		PhoneCallPopup phonePopup = new PhoneCallPopup(verfahren);
		MessagePopup popup = new MessagePopup(m_phone_button.GetComponent(), phonePopup, MessagePopup.Modus.PfeilLinks);
		popup.SetLocation(SwingSizeHelper.PI_32, SwingSizeHelper.PI_16);
		popup.SetRound(12f, 6);
		phonePopup.SetPopupWindow(popup);
		popup.show();
	}

	public void OnVerfahrenAktivieren()
	{
		// Without a selected row nothing is activated.
		if (m_verfahrenView.IsSelectedObject())
		{
			IObjectInfo verfahren = ObjectInfoHelper.GetObject((ObjectDTO) m_verfahrenView.GetSelectedObject());
			InstanzVerwaltung.InstanzAktuell(GetBrowse(), verfahren);
		}
	}

	public void OnVerfahrenLoeschen()
	{
		// Without a selected row nothing is deleted.
		if (m_verfahrenView.IsSelectedObject())
		{
			IObjectInfo verfahren = ObjectInfoHelper.GetObject((ObjectDTO) m_verfahrenView.GetSelectedObject());
			InstanzVerwaltung.LöscheInstanz(verfahren);
		}
	}

	/**
	 * The context menu offers this entry only when the selected instance exists and
	 * RechtswegInfoDE reports a Mahnverfahren.
	 */
	public void OnParteirolleAktenzeichen()
	{
		IObjectInfo instanz = ObjectInfoHelper.GetObject((ObjectDTO) m_verfahrenView.GetSelectedObject());
		InstanzVerwaltung.AktenzeichenAntragsgegnerBearbeiten(instanz);
	}

	/**
	 * "Neues Verfahren" and "Darstellung" always appear. Edit, activate and delete appear only
	 * when a row is selected.
	 */
	public void OnVerfahrenMenu(JComponent comp)
	{
		PopmenuControl popmenu = new PopmenuControl();
		IObjectInfo instanz = ObjectInfoHelper.GetObject((ObjectDTO) m_verfahrenView.GetSelectedObject());

		popmenu.AddMenuItem(MENU_INSTANZ_NEU, this, "OnVerfahrenNeu()");
		// weitere einträge nur bei verfahren auswahl
		if (instanz != null)
		{
			popmenu.AddSeparator();
			popmenu.AddMenuItem(MENU_INSTANZ_BEARBEITEN, this, "OnVerfahrenBearbeiten()");
			popmenu.AddMenuItem(MENU_INSTANZ_AKTIVIEREN_BEARBEITEN, this, "OnVerfahrenAktivieren()");

			if (RechtswegInfoDE.IsMahnverfahren(instanz))
			{
				popmenu.AddMenuItem("AZ des Gerichts für Antragsgegner", this, "OnParteirolleAktenzeichen()");
			}

			popmenu.AddSeparator();
			popmenu.AddMenuItem(MENU_INSTANZ_LÖSCHEN, this, "OnVerfahrenLoeschen()");
		}

		popmenu.AddSeparator();
		// This entry calls SlotOnColumnDialog on the table view itself rather than on this page.
		popmenu.AddMenuItem("Darstellung", m_verfahrenView, "SlotOnColumnDialog");
		popmenu.ShowPopup(m_verfahrenView.GetComponent());
	}

	/**
	 * Resolves the DTO for the given object from m_content, then selects it, scrolls to it and
	 * focuses the table.
	 */
	public void SelectObject(IObjectInfo instanzinfo)
	{
		InstanzDTO dto = m_content.GetDTO(instanzinfo, InstanzDTO.class);
		SelectObject(dto);
	}

	private void SelectObject(InstanzDTO dto)
	{
		m_verfahrenView.SelectObject(dto);
		m_verfahrenView.ScrollToObject(dto);
		m_verfahrenView.SetFocus();
	}

	@Override
	public void languageChange()
	{
		InitLanguage();
	}

	private void InitLanguage()
	{
		// Translation
	}

	@Override
	public void InitDatabase()
	{
	}

	@Override
	public void DeinitDatabase()
	{
		// The column layout is saved before ClearContent empties the view.
		m_verfahrenView.SaveSpalteInfoParam(this);
		ClearContent();
	}

	@Override
	public void ClearContent()
	{
		// The base content is cleared first, then every row of the table.
		super.ClearContent();
		m_verfahrenView.ClearAll();
	}

}
