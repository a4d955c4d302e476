/*
 * Shows, for the person currently selected in the browse widget, two lazily loaded tables of
 * FokoDTO rows: one filled by the Gläubiger query and one by the Schuldner query, both filtered by
 * a combo of all, open or balanced accounts. Activation clears both tables, builds the two queries
 * from the combo state and runs each on the thread pool, and each task fills its table and then
 * rechecks the result cap on the Swing thread. The selection is stored through SelectHelper before
 * a refresh and restored afterwards. Buttons and popup menus send numbered local messages to the
 * selected row or to the browse object.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.FokoQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.QueryHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.XLazyTableModel;
import de.zenlatro.swing.helper.SwingBasic;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.dto.FokoDTO;
import persistent.dto.ObjectDTO;
import persistent.dto.PersonDTO;

public class PersonFokoPage extends Ui_PersonFokoPage {
	private static final long serialVersionUID = 1L;

	/**
	 * Negative flags mark the three combo entries; the query builders compare against them, and
	 * any flag other than the open or balanced one leaves the query status unset, so all accounts
	 * are returned.
	 */
	private static final long FLAG_KONTO_ALLE = -123;
	private static final long FLAG_KONTO_OFFENE = -124;
	private static final long FLAG_KONTO_AUSGEGLICHEN = -125;

	/**
	 * Keys for loading and saving each table's column layout; InitLanguage loads and
	 * DeinitDatabase saves under the same key, so changing one orphans the stored layout.
	 */
	private static final String GLAEUBIGER_VIEW = "glaeubiger";
	private static final String SCHULDNER_VIEW = "schuldner";

	protected EingabeControl m_eingabeControl = new EingabeControl();
	/**
	 * Each lazy model wraps a widget created by the base class and is filled by SetLazyObjects
	 * from a background task.
	 */
	protected XLazyTableModel<FokoDTO> m_fokoGlaubigerView = new XLazyTableModel<FokoDTO>(fm_FokoGlaeubigerView);
	protected XLazyTableModel<FokoDTO> m_fokoSchuldnerView = new XLazyTableModel<FokoDTO>(fm_FokoSchuldnerView);
	protected ComboControl m_fokoCombo = new ComboControl(fm_KontoCombo);

	protected ButtonControl m_uebersichtDruckenButton = new ButtonControl(fm_UebersichtDruckenButton);
	protected ButtonControl m_fokoOeffnenButton = new ButtonControl(fm_FokoOeffnenButton);
	protected ButtonControl m_fokoDruckenButton = new ButtonControl(fm_FokoDruckenButton);

	/**
	 * Both lists are emptied in ClearContent together with the table models.
	 */
	protected List<ZenlatroUID> m_foko_schuldner_list = new LinkedList<ZenlatroUID>();
	protected List<ZenlatroUID> m_foko_gläubiger_list = new LinkedList<ZenlatroUID>();

	/**
	 * Made visible by CheckSize when either table reached the query cap.
	 */
	protected LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);

	// Konstruktor
	public PersonFokoPage(BrowseWidget parent) {
		// The field initializers run after super(parent) returns, so the fm_ widgets from the base
		// class are in place before InitPage wires them.
		super(parent);

		InitPage();
	}

	/**
	 * Handlers are connected by method-name strings, so the public methods named here must keep
	 * these exact names and parameter lists; OnFokoMenu takes a JComponent, which is why its
	 * connection passes JComponent.class.
	 */
	protected void InitPage() {
		m_eingabeControl.AddWidget(fm_FokoGlaeubigerView);
		m_eingabeControl.AddWidget(fm_FokoSchuldnerView);

		m_eingabeControl.AddWidget(fm_KontoCombo);

		m_fokoGlaubigerView.SetDoubleClickAction(info -> info.SetLocalMessage(12628));
		// Each table is registered as the other's select-clear control, so both tables are linked
		// in both directions.
		m_fokoGlaubigerView.AddSelectClearControl(m_fokoSchuldnerView);
		m_fokoGlaubigerView.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_fokoGlaubigerView.ConnectRightButton(this, "OnFokoMenu()", JComponent.class);


		m_fokoSchuldnerView.SetDoubleClickAction(info -> info.SetLocalMessage(12628));
		m_fokoSchuldnerView.AddSelectClearControl(m_fokoGlaubigerView);
		m_fokoSchuldnerView.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_fokoSchuldnerView.ConnectRightButton(this, "OnFokoMenu()", JComponent.class);

		m_fokoCombo.ConnectActivated(this, "OnKontoChanged()");


		m_fokoOeffnenButton.ConnectClicked(this, "OnFokoOeffnen()");
		m_fokoDruckenButton.ConnectClicked(this, "OnFokoDrucken()");
		m_uebersichtDruckenButton.ConnectClicked(this, "OnUebersichtDrucken()");

		// InitLanguage runs last because it builds the columns and fills the filter combo that the
		// queries read later.
		ConnectUpdateBrowse();
		ConnectCallbackDTO();
		InitLanguage();
	}

	@Override
	protected void OnUpdateBrowse() {
		// Falls die Seite grade inaktiv ist, also nicht angezeigt wird,
		// würde sich das Aktualisieren nicht lohnen.
		if (IsActive())
			OnActivate();
	}

	@Override
	protected void OnUpdateDTO() {
	}

	@Override
	protected void OnCallbackDTO() {

		// zuerst die aktuelle Auswahl merken
		UI(()->{
			// The selection is stored before OnUpdateBrowse leads to OnActivate, which clears both
			// tables and then restores from this stored info.
			RememberSelectInfo();
		});

		OnUpdateBrowse();
	}

	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dtos) {
	}

	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> uids) {
	}

	@Override
	protected void OnActivate() {

		// Without a browse object there is no person to query, so the tables keep their content.
		if (GetBrowse() == null)
			return;

		UI(()->{

			m_fokoGlaubigerView.ClearObjectSet();
			m_fokoSchuldnerView.ClearObjectSet();

			// The queries are only queued here, so RestoreSelectInfo runs right after the tasks
			// are started and not after their results have arrived.
			OnInhaltFiltern();

			RestoreSelectInfo();
		});

	}

	private void SetFilterCombos() {
		// The current flag is read before Clear and set again afterwards, so rebuilding the
		// entries on a language change keeps the user's filter.
		long lastflag = m_fokoCombo.GetCurrentFlag();
		m_fokoCombo.Clear();
		m_fokoCombo.AppendFlag(FLAG_KONTO_ALLE, "Alle Konten");
		m_fokoCombo.AppendFlag(FLAG_KONTO_OFFENE, "Offene Konten");
		m_fokoCombo.AppendFlag(FLAG_KONTO_AUSGEGLICHEN, "ausgeglichene Konten");
		m_fokoCombo.SetCurrentFlag(lastflag);
	}

	private void OnInhaltFiltern() {
		// With no person, both tables are emptied directly; otherwise the wait text is shown until
		// the tasks deliver results.
		PersonDTO dto = ObjectInfoHelper.GetDTO(GetBrowse(), PersonDTO.class);

		if (dto == null) {
			m_fokoSchuldnerView.ClearObjectSet(false);
			m_fokoGlaubigerView.ClearObjectSet(false);
		} else {
			m_fokoSchuldnerView.SetLeerText("Bitte warten ...");
			m_fokoGlaubigerView.SetLeerText("Bitte warten ...");

			// Queries herstellen und im Hintergrund ausführen.
			FokoQueryInfo gläubiger_query = GetGläubigerQuery();
			// Both queries are built here on the calling thread, so the combo is read before the
			// tasks start and a later combo change cannot alter a running query.
			FokoQueryInfo schuldner_query = GetSchuldnerQuery();

			// The two tasks are independent, so either table may be filled first.
			ZenlatroThreadPoolHelper.AddTask(() -> {
				OnSchuldnerFiltern(schuldner_query);
			});
			ZenlatroThreadPoolHelper.AddTask(() -> {
				OnGläubigerFiltern(gläubiger_query);
			});
		}
	}

	private void OnSchuldnerFiltern(FokoQueryInfo query)
	{
		// Runs on a pool thread; the network call blocks until the UID list arrives, then the lazy
		// model receives it along with the text to show when it is empty.
		List<ZenlatroUID> absender_list = Network.GetClientManager()
							.GetQueryUID(new IQueryInfo[] { query });

		m_fokoSchuldnerView.SetLazyObjects(absender_list, "Keine Dokumente gefunden");

		// CheckSize changes the label, so it runs through SwingBasic.Run; whichever task finishes
		// second sees both final sizes.
		SwingBasic.Run(() -> {
			CheckSize();
		});
	}

	private void OnGläubigerFiltern(FokoQueryInfo query)
	{
		List<ZenlatroUID> empfänger_list = Network.GetClientManager()
							.GetQueryUID(new IQueryInfo[] { query });
		
		m_fokoGlaubigerView.SetLazyObjects(empfänger_list, "Keine Dokumente gefunden");

		SwingBasic.Run( () -> {
			CheckSize();
		});
	
	}

	// Hinweis anzeigen, wenn eine Liste auf die maximale Trefferzahl gekürzt wurde
	private void CheckSize() {
		// 1000 is the same limit passed to SetMaxResult, so a size of exactly 1000 is taken as a
		// cut list: 1000 rows shows the label and 999 hides it. A person with exactly 1000
		// accounts also shows it, and changing the limit requires changing both places.
		boolean cut = m_fokoSchuldnerView.GetSize() == 1000 || m_fokoGlaubigerView.GetSize() == 1000;
		m_hinweis_label.SetVisible(cut);
	}

	/*
	 * Query PersonFokoPage ermitteln
	 */
	private FokoQueryInfo GetSchuldnerQuery() {
		// The query targets the UID of the browse object; with FLAG_KONTO_ALLE (-123) neither
		// branch matches and no status is set.
		FokoQueryInfo query = QueryHelper.GetFokoSchuldnerFuerPerson(ObjectInfoHelper.GetZenlatroUID(GetBrowse()));
		query.SetMaxResult(1000);
		
		if (m_fokoCombo.GetCurrentFlag() == FLAG_KONTO_AUSGEGLICHEN)
			query.set_status(FokoQueryInfo.FokoStatus.Ausgeglichen);
		else if (m_fokoCombo.GetCurrentFlag() == FLAG_KONTO_OFFENE)
			query.set_status(FokoQueryInfo.FokoStatus.Offen);

		
		return query;
	}

	private FokoQueryInfo GetGläubigerQuery() {
		FokoQueryInfo query = QueryHelper.GetFokoGläubigerFuerPerson(ObjectInfoHelper.GetZenlatroUID(GetBrowse()));
		query.SetMaxResult(1000);
		
		if (m_fokoCombo.GetCurrentFlag() == FLAG_KONTO_AUSGEGLICHEN)
			query.set_status(FokoQueryInfo.FokoStatus.Ausgeglichen);
		else if (m_fokoCombo.GetCurrentFlag() == FLAG_KONTO_OFFENE)
			query.set_status(FokoQueryInfo.FokoStatus.Offen);
	
		
		return query;
	}

	@Override
	protected void RememberSelectInfo() {
		// If both tables report a selection, the Gläubiger one is stored, matching the priority in
		// GetSelectedFoko.
		SelectInfo selectinfo = new SelectInfo(this);
		
		if (m_fokoGlaubigerView.IsSelectedObject())
			selectinfo.set_select(m_fokoGlaubigerView.GetSelectedObject());
		else if (m_fokoSchuldnerView.IsSelectedObject())
			selectinfo.set_select(m_fokoSchuldnerView.GetSelectedObject());

		
		SelectHelper.SetSelectInfo(GetBrowse(), this, selectinfo);
	}

	@Override
	protected void RestoreSelectInfo() {
		SelectInfo selectInfo = SelectHelper.GetSelectInfo(GetBrowse(), this);

		ZenlatroUID select = selectInfo.get_select(ZenlatroUID.class);

		// The same stored UID is offered to both tables, so whichever table contains that object
		// selects it.
		m_fokoSchuldnerView.SelectObject(select, true);
		m_fokoGlaubigerView.SelectObject(select, true);
	}

	/**
	 * Only the combo flag is reset; the tables are not reloaded until the next filter run.
	 */
	protected void ResetFilter() {
		m_fokoCombo.SetCurrentFlag(FLAG_KONTO_ALLE);
	}

	/**
	 * Each entry calls one of the four print handlers below by name.
	 */
	protected PopmenuControl GetFokoDruckenMenu() {
		PopmenuControl popmenu = new PopmenuControl();
		popmenu.AddMenuItem("Aufstellung nach Datum", this, "OnFokoDatumDrucken()");
		popmenu.AddMenuItem("Aufstellung nach Forderung", this, "OnFokoForderungDrucken()");
		popmenu.AddMenuItem("Aufstellung Saldo", this, "OnFokoSaldoDrucken()");
		popmenu.AddMenuItem("Aufstellung Zinsen", this, "OnFokoZinsenDrucken()");
		return popmenu;
	}

	/**
	 * Each print handler sends its own message number to the selected row, with the current date
	 * as data, and does nothing when no row is selected.
	 */
	public void OnFokoZinsenDrucken() {
		IObjectInfo fokoInfo = GetSelectedFoko();
		if (fokoInfo != null)
			fokoInfo.SetLocalMessage(12673, new DataInfo(MyCalendar.currentDate()));
	}

	public void OnFokoSaldoDrucken() {
		IObjectInfo fokoInfo = GetSelectedFoko();
		if (fokoInfo != null)
			fokoInfo.SetLocalMessage(12671, new DataInfo(MyCalendar.currentDate()));
	}

	public void OnFokoForderungDrucken() {
		IObjectInfo fokoInfo = GetSelectedFoko();
		if (fokoInfo != null)
			fokoInfo.SetLocalMessage(12669, new DataInfo(MyCalendar.currentDate()));
	}

	public void OnFokoDatumDrucken() {
		IObjectInfo fokoInfo = GetSelectedFoko();
		if (fokoInfo != null)
			fokoInfo.SetLocalMessage(12670, new DataInfo(MyCalendar.currentDate()));
	}

	/**
	 * Sends the same message number as a double click on a row.
	 */
	public void OnFokoOeffnen() {
		IObjectInfo fokoinfo = GetSelectedFoko();
		if (fokoinfo != null)
			fokoinfo.SetLocalMessage(12628);
	}

	@Override
	public void languageChange() {
		InitLanguage();
	}

	private void InitLanguage() {
		// The columns are cleared first, so repeated calls from languageChange rebuild the six
		// columns instead of adding a second set; the saved layout is loaded only after the
		// columns exist.
		m_fokoGlaubigerView.ClearSpalten();
		m_fokoGlaubigerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte", 5615, 20))
				.SetValue(fokoDTO -> ObjectInfoHelper.GetItemText(fokoDTO.m_akte_uid, 18441));
		m_fokoGlaubigerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 14800, 20))
				.SetValue(fokoDTO -> fokoDTO.m_fokoBezeichnung);
		// Amount columns are formatted through StringHelper.Betrag.
		m_fokoGlaubigerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Forderung", 14805, 15))
				.SetValue(fokoDTO -> StringHelper.Betrag(fokoDTO.m_summeForderungen));
		m_fokoGlaubigerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Zinsen", 14806, 15))
				.SetValue(fokoDTO -> StringHelper.Betrag(fokoDTO.m_summeZinsen));
		m_fokoGlaubigerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Zahlung", 14807, 15))
				.SetValue(fokoDTO -> StringHelper.Betrag(fokoDTO.m_summeZahlungen));
		m_fokoGlaubigerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Saldo", 14804, 15))
				.SetValue(fokoDTO -> StringHelper.Betrag(fokoDTO.m_saldo));
		m_fokoGlaubigerView.LoadSpalteInfoParam(this, GLAEUBIGER_VIEW);

		// The Schuldner table gets the same six columns as the Gläubiger table, with its own
		// layout key.
		m_fokoSchuldnerView.ClearSpalten();
		m_fokoSchuldnerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte", 5615, 20))
				.SetValue(fokoDTO -> ObjectInfoHelper.GetItemText(fokoDTO.m_akte_uid, 18441));
		m_fokoSchuldnerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 14800, 20))
				.SetValue(fokoDTO -> fokoDTO.m_fokoBezeichnung);
		m_fokoSchuldnerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Forderung", 14805, 15))
				.SetValue(fokoDTO -> StringHelper.Betrag(fokoDTO.m_summeForderungen));
		m_fokoSchuldnerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Zinsen", 14806, 15))
				.SetValue(fokoDTO -> StringHelper.Betrag(fokoDTO.m_summeZinsen));
		m_fokoSchuldnerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Zahlung", 14807, 15))
				.SetValue(fokoDTO -> StringHelper.Betrag(fokoDTO.m_summeZahlungen));
		m_fokoSchuldnerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Saldo", 14804, 15))
				.SetValue(fokoDTO -> StringHelper.Betrag(fokoDTO.m_saldo));
		m_fokoSchuldnerView.LoadSpalteInfoParam(this, SCHULDNER_VIEW);

		SetFilterCombos();
	}

	public void OnKontoChanged() {
		// A new combo choice reruns both queries with the new status.
		OnInhaltFiltern();
	}

	public void OnSelectionChanged() {
		// The open and print buttons are enabled only when one of the two tables has a selected
		// row.
		IObjectInfo fokoinfo = GetSelectedFoko();
		m_fokoOeffnenButton.SetEnabled(fokoinfo != null);
		m_fokoDruckenButton.SetEnabled(fokoinfo != null);
	}

	public void OnUebersichtDrucken() {
		if (GetBrowse() != null)
			GetBrowse().SetLocalMessage(12675);
	}

	public void OnFokoDrucken() {
		// The print menu is only shown when a row is selected, anchored at the print button.
		if (GetSelectedFoko() != null) {
			PopmenuControl popmenu = GetFokoDruckenMenu();
			popmenu.ShowPopup(m_fokoDruckenButton.GetComponent());
		}
	}

	public void OnFokoMenu(JComponent view) {
		// Offers the open entry, a separator and the same four print entries as
		// GetFokoDruckenMenu, shown on this page; with no selection nothing appears.
		PopmenuControl popmenu = new PopmenuControl();
		IObjectInfo fokoInfo = GetSelectedFoko();

		if (fokoInfo != null) {
			popmenu.AddMenuItem("Forderungskonto bearbeiten ", this, "OnFokoOeffnen()");
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Aufstellung nach Datum", this, "OnFokoDatumDrucken()");
			popmenu.AddMenuItem("Aufstellung nach Forderung", this, "OnFokoForderungDrucken()");
			popmenu.AddMenuItem("Aufstellung Saldo", this, "OnFokoSaldoDrucken()");
			popmenu.AddMenuItem("Aufstellung Zinsen", this, "OnFokoZinsenDrucken()");
			popmenu.ShowPopup(this);
		}
	}

	public IObjectInfo GetSelectedFoko() {
		IObjectInfo gläubiger_fokoinfo = m_fokoGlaubigerView.GetSelectedObjectInfo();
		IObjectInfo schuldner_fokoinfo = m_fokoSchuldnerView.GetSelectedObjectInfo();
		
		
		// The Gläubiger table wins when both tables report a selection.
		if (gläubiger_fokoinfo != null)
			return gläubiger_fokoinfo;
		return schuldner_fokoinfo;
	}

	// Leertexte je nach Kontofilter setzen
	protected void CheckLeerText() {
		if (GetBrowse() == null)
			return;
		// The empty text for each table names the current browse object and depends on the filter,
		// with a separate wording for all, open and balanced accounts.
		String name = GetBrowse().GetItemText(22602);

		if (m_fokoCombo.GetCurrentFlag() == FLAG_KONTO_AUSGEGLICHEN) {
			m_fokoGlaubigerView.SetLeerText(String.format("Keine ausgeglichenen Forderungskonten f\u00fcr %s", name));
			m_fokoSchuldnerView.SetLeerText(String.format("Keine ausgeglichenen Forderungskonten f\u00fcr %s", name));
		} 
		else if (m_fokoCombo.GetCurrentFlag() == FLAG_KONTO_OFFENE) {
			m_fokoGlaubigerView.SetLeerText(String.format("Keine offenen Forderungskonten f\u00fcr %s", name));
			m_fokoSchuldnerView.SetLeerText(String.format("Keine offenen Forderungskonten f\u00fcr %s", name));
		} else {
			m_fokoGlaubigerView.SetLeerText(String.format("Keine Forderungskonten f\u00fcr %s", name));
			m_fokoSchuldnerView.SetLeerText(String.format("Keine Forderungskonten f\u00fcr %s", name));
		}
	}

	@Override
	protected void SetPageEnabled(boolean enable) {
	}

	@Override
	public void InitDatabase() {
	}

	@Override
	public void DeinitDatabase() {
		// Column layouts are saved before ClearContent empties the models.
		m_fokoGlaubigerView.SaveSpalteInfoParam(this, GLAEUBIGER_VIEW);
		m_fokoSchuldnerView.SaveSpalteInfoParam(this, SCHULDNER_VIEW);
		ClearContent();
	}

	@Override
	public void ClearContent() {
		// The base content is cleared first, then the UID lists and both table models.
		super.ClearContent();
		m_foko_gläubiger_list.clear();
		m_foko_schuldner_list.clear();
		m_fokoGlaubigerView.ClearAll();
		m_fokoSchuldnerView.ClearAll();
	}

}
