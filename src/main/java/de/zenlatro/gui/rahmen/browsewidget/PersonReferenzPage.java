/*
 * Shows what a browsed person is linked to, in seven lazy tables. ReadReferenzen queries the
 * Beteiligungen and the linked persons and groups on the thread pool and hands the lists back
 * through UI(). A read number drops results that are older than the latest read. Filters, button
 * actions and data callbacks all end in ReadReferenzen. OnGruppeSelect fills the two group detail
 * tables from the group selected at the time, and m_vertretung_auswahl tells the Vertretung
 * buttons which of the two person tables to act on.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;

import persistent.IObjectInfo;
import persistent.QPtBeteiligung;
import persistent.QPtPerson;
import persistent.dto.ObjectDTO;

/**
 * Beteiligungen tab of a person: the Akten the person takes part in (directly, or below another
 * participation as Vertreter or Ansprechpartner), the persons it represents or is Ansprechpartner
 * of, and its person groups with their other members and their Akten. The lists are read on the
 * thread pool when the tab is shown or the person changes.
 */
public class PersonReferenzPage extends Ui_PersonReferenzPage
{
	private static final long serialVersionUID = 1L;

	/**
	 * Combo flags of the Akten status filter; IsAkteSichtbar compares the current flag with these
	 * values.
	 */
	private static final int FLAG_ABGELEGTE_AKTEN = -123;
	private static final int FLAG_ALLE_AKTEN = -124;
	private static final int FLAG_AKTUELLE_AKTEN = -125;

	/**
	 * The tables take over components of the generated base class, so they must be created as
	 * field initialisers, before InitPage runs in the constructor.
	 */
	LazyTableControl m_referenzView = new LazyTableControl(fm_ReferenzView);
	LazyTableControl m_indirektReferenzView = new LazyTableControl(fm_IndirektReferenzView);
	LazyTableControl m_vertreterView = new LazyTableControl(fm_VertreterView);
	LazyTableControl m_ansprechpartnerView = new LazyTableControl(fm_AnsprechpartnerView);
	LazyTableControl m_gruppeView = new LazyTableControl(fm_PersongruppeView);
	LazyTableControl m_gruppePersonView = new LazyTableControl(fm_PersnngruppePersonView);
	LazyTableControl m_gruppeAktenView = new LazyTableControl(fm_PersnngruppeAktenView);
	ComboControl m_status_combo = new ComboControl(fm_StatusCombo);
	TextEditControl m_bezeichnung_edit = new TextEditControl(fm_BezeichnungEdit);
	TextEditControl m_wegen_edit = new TextEditControl(fm_WegenEdit);

	ButtonControl m_akteOeffnenButton = new ButtonControl(fm_AkteOeffnenButton);
	ButtonControl m_beteiligungBearbeitenButton = new ButtonControl(fm_BeteiligungBearbeitenButton);
	ButtonControl m_beteiligungAufhebenButton = new ButtonControl(fm_BeteiligungAufhebenButton);
	ButtonControl m_vertretungOeffnenButton = new ButtonControl(fm_VertretungOeffnenButton);
	ButtonControl m_vertretungAufhebenButton = new ButtonControl(fm_VertretungAufhebenButton);
	ButtonControl m_gruppeNeuButton = new ButtonControl(fm_PersonengruppeNeuButton);
	ButtonControl m_gruppeOeffnenButton = new ButtonControl(fm_PersonengruppeOeffnenButton);
	ButtonControl m_gruppeAufhebenButton = new ButtonControl(fm_PersonengruppeAufhebenButton);
	ButtonControl m_personAusGruppeButton = new ButtonControl(fm_PersonAusGruppeOeffnenButton);
	ButtonControl m_akteAusGruppeButton = new ButtonControl(fm_AkteAusGruppeOeffnenButton);

	/** The table whose selection the Vertretung buttons act on. */
	private LazyTableControl m_vertretung_auswahl = m_vertreterView;

	/** Number of the latest read; only its results are shown. */
	private int m_lesung = 0;

	/** Query over the stored objects of one class with a filter of its own. */
	private static IQueryInfo Query(Class<?> klasse, Predicate<IObjectInfo> filter)
	{
		// The query covers only the one given class; each candidate object is passed to the
		// predicate, which decides whether it matches.
		return new IQueryInfo() {
			@Override
			public Class<?>[] GetClasses()
			{
				return new Class<?>[] { klasse };
			}

			@Override
			public boolean Matches(IObjectInfo o)
			{
				return filter.test(o);
			}
		};
	}

	public PersonReferenzPage(BrowseWidget parent)
	{
		super(parent);
		InitPage();
	}

	private void InitPage()
	{
		// The status filter starts on "Aktuelle", so the first read hides Akten whose flag 9606 is
		// set.
		m_status_combo.AppendFlag(FLAG_ALLE_AKTEN, "Alle ...");
		m_status_combo.AppendFlag(FLAG_ABGELEGTE_AKTEN, "Abgelegte");
		m_status_combo.AppendFlag(FLAG_AKTUELLE_AKTEN, "Aktuelle");
		m_status_combo.SetCurrentFlag(FLAG_AKTUELLE_AKTEN);
		// Every change to the status or to either text filter triggers a full new read through
		// OnAktenFiltern.
		m_status_combo.ConnectActivated(this, "OnAktenFiltern()");
		m_bezeichnung_edit.ConnectTextEdited(this, "OnAktenFiltern()");
		m_wegen_edit.ConnectTextEdited(this, "OnAktenFiltern()");

		// A double click opens the Akte of a participation, or the person or group of a row.
		for (LazyTableControl view : new LazyTableControl[] { m_referenzView, m_indirektReferenzView, m_gruppeAktenView })
			view.SetDoubleClickAction(item -> item.SetLocalMessage(12639));
		for (LazyTableControl view : new LazyTableControl[] { m_vertreterView, m_ansprechpartnerView, m_gruppePersonView })
			view.SetDoubleClickAction(item -> item.SetLocalMessage(12628));
		m_gruppeView.SetDoubleClickAction(item -> OnPersonengruppeOeffnen());

		// The Beteiligung buttons react to a selection in the direct table only, although the
		// actions also fall back to the indirect table.
		m_referenzView.AddSelectOnButton(m_beteiligungBearbeitenButton.GetComponent(), m_beteiligungAufhebenButton.GetComponent());
		m_vertreterView.ConnectSelectionChanged(this, "OnVertreterSelect()");
		m_ansprechpartnerView.ConnectSelectionChanged(this, "OnAnsprechpartnerSelect()");
		m_gruppeView.ConnectSelectionChanged(this, "OnGruppeSelect()");
		m_gruppeView.AddSelectOnButton(m_gruppeOeffnenButton.GetComponent(), m_gruppeAufhebenButton.GetComponent());
		m_gruppePersonView.AddSelectOnButton(m_personAusGruppeButton.GetComponent());
		m_gruppeAktenView.AddSelectOnButton(m_akteAusGruppeButton.GetComponent());

		// The slots are named by strings, so each string here must match the name of a public
		// method below.
		m_akteOeffnenButton.ConnectClicked(this, "OnAkteOeffnen()");
		m_beteiligungBearbeitenButton.ConnectClicked(this, "OnBeteiligungBearbeiten()");
		m_beteiligungAufhebenButton.ConnectClicked(this, "OnBeteiligungAufheben()");
		m_vertretungOeffnenButton.ConnectClicked(this, "OnVertretungOeffnen()");
		m_vertretungAufhebenButton.ConnectClicked(this, "OnVertretungAufheben()");
		m_gruppeNeuButton.ConnectClicked(this, "OnPersonengruppeNeu()");
		m_gruppeOeffnenButton.ConnectClicked(this, "OnPersonengruppeOeffnen()");
		m_gruppeAufhebenButton.ConnectClicked(this, "OnPersonengruppeAufheben()");
		m_personAusGruppeButton.ConnectClicked(this, "OnPersonAusGruppeOeffnen()");
		m_akteAusGruppeButton.ConnectClicked(this, "OnAkteAusGruppeOeffnen()");

		// InitLanguage also runs on every language change; it clears the columns first, so
		// repeated calls do not add columns twice.
		InitLanguage();

		ConnectUpdateBrowse();
		ConnectCallbackDTO();
	}

	@Override
	public void languageChange()
	{
		InitLanguage();
	}

	private void InitLanguage()
	{
		for (LazyTableControl view : new LazyTableControl[] { m_referenzView, m_indirektReferenzView, m_gruppeAktenView })
		{
			view.ClearSpalten();
			view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Beteiligung", 6221, 40));
			view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte o. Ordner", 5615, 60));
		}
		for (LazyTableControl view : new LazyTableControl[] { m_vertreterView, m_ansprechpartnerView, m_gruppePersonView })
		{
			view.ClearSpalten();
			view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Person", 5621, 100));
		}
		m_gruppeView.ClearSpalten();
		m_gruppeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Personengruppe", 16100, 100));
	}

	// ----------------------------------------------------------------------------- lesen

	/** Reads all lists of the person on the thread pool and shows them afterwards. */
	private void ReadReferenzen()
	{
		// Without a browsed person nothing is read, and the tables keep their previous content.
		IObjectInfo person = GetBrowse();
		if (person == null)
			return;
		// The filter values are read here, on the calling thread, and are captured by the task, so
		// the background code does not touch the controls. Lower-casing them makes the contains
		// test in IsAkteSichtbar ignore case.
		long status = m_status_combo.GetCurrentFlag();
		String bezeichnung = m_bezeichnung_edit.GetTrimText().toLowerCase();
		String wegen = m_wegen_edit.GetTrimText().toLowerCase();
		// Each call takes a new read number; the UI step below shows its lists only if no later
		// read has started in the meantime.
		int lesung = ++m_lesung;
		ZenlatroThreadPoolHelper.AddTask(() -> {
			List<IObjectInfo> direkt = new LinkedList<>();
			List<IObjectInfo> indirekt = new LinkedList<>();
			for (IObjectInfo beteiligung : GetBeteiligungen(person))
			{
				// The flag 21234 of a Beteiligung sorts it into the indirect list; without it the
				// Beteiligung counts as direct.
				if (IsAkteSichtbar(beteiligung.GetDatenObject(1908), status, bezeichnung, wegen))
					(beteiligung.GetDatenBool(21234) ? indirekt : direkt).add(beteiligung);
			}
			// These are the persons whose list 1157 contains the browsed person. Their own
			// Beteiligungen, filtered the same way, are added to the indirect list.
			List<IObjectInfo> vertreter_von = Network.GetClientManager().GetQuery(Query(QPtPerson.class, o -> o.GetObjectInfoList(1157).contains(person)));
			// indirectly as Vertreter: the participations of the persons it represents
			for (IObjectInfo vertretene : vertreter_von)
				for (IObjectInfo beteiligung : GetBeteiligungen(vertretene))
					if (IsAkteSichtbar(beteiligung.GetDatenObject(1908), status, bezeichnung, wegen))
						indirekt.add(beteiligung);
			// The Ansprechpartner list and the group list are not filtered by status or text; only
			// the Beteiligungen are.
			List<IObjectInfo> ansprechpartner_von = Network.GetClientManager().GetQuery(Query(QPtPerson.class, o -> o.GetObjectInfoList(1163).contains(person)));
			List<IObjectInfo> gruppen = Network.GetClientManager().GetQuery(Query(QPtPerson.class, o -> o.GetObjectInfoList(4400).contains(person)));
			// The query results are put into the tables on the UI thread.
			UI(() -> {
				// Example: if a filter edit starts read 5 while read 4 is still running, read 4
				// finds m_lesung == 5 here and throws its lists away.
				if (lesung != m_lesung)
					return;
				m_referenzView.SetAndPrefetchObjectList(direkt);
				m_referenzView.SetLeerText("Keine direkten Beteiligungen");
				m_indirektReferenzView.SetAndPrefetchObjectList(indirekt);
				m_vertreterView.SetAndPrefetchObjectList(vertreter_von);
				m_ansprechpartnerView.SetAndPrefetchObjectList(ansprechpartner_von);
				m_gruppeView.SetAndPrefetchObjectList(gruppen);
				// The group list has been replaced, so the member and Akten tables are refreshed
				// for whatever group is now selected.
				OnGruppeSelect();
			});
		});
	}

	private static List<IObjectInfo> GetBeteiligungen(IObjectInfo person)
	{
		// Every Beteiligung whose object 21201 equals the person, regardless of the Akte filter;
		// the callers apply IsAkteSichtbar themselves.
		return Network.GetClientManager().GetQuery(Query(QPtBeteiligung.class, o -> person.equals(o.GetDatenObject(21201))));
	}

	/** Status filter of the combo and the (lower case) text filters on Bezeichnung and Wegen. */
	private static boolean IsAkteSichtbar(IObjectInfo akte, long status, String bezeichnung, String wegen)
	{
		if (akte == null)
			return false;
		// "Abgelegte" keeps only Akten whose flag 9606 is set, "Aktuelle" only those where it is
		// not set, and "Alle" skips both checks.
		if (status == FLAG_ABGELEGTE_AKTEN && !akte.GetDatenBool(9606))
			return false;
		if (status == FLAG_AKTUELLE_AKTEN && akte.GetDatenBool(9606))
			return false;
		// An empty filter text is contained in every text, so an empty edit lets every Akte
		// through.
		return akte.GetItemText(18436).toLowerCase().contains(bezeichnung) && akte.GetItemText(18410).toLowerCase().contains(wegen);
	}

	public void OnAktenFiltern()
	{
		// While the page is not active, filter changes do not read anything; OnActivate reads with
		// the current filters later.
		if (IsActive())
			ReadReferenzen();
	}

	/** The other members of the selected group and their participations. */
	public void OnGruppeSelect()
	{
		IObjectInfo gruppe = m_gruppeView.GetSelectedLazyObject();
		IObjectInfo person = GetBrowse();
		// With no group or no person, both detail tables are emptied at once, without a background
		// read.
		if (gruppe == null || person == null)
		{
			m_gruppePersonView.ClearAll();
			m_gruppeAktenView.ClearAll();
			return;
		}
		ZenlatroThreadPoolHelper.AddTask(() -> {
			// The member list is copied before the browsed person is removed, so the group's own
			// list is not changed; remove takes out only the first occurrence.
			List<IObjectInfo> mitglieder = new LinkedList<>(gruppe.GetObjectInfoList(4400));
			mitglieder.remove(person);
			// These are the Beteiligungen of all remaining members, unfiltered by status or text.
			List<IObjectInfo> akten = Network.GetClientManager().GetQuery(Query(QPtBeteiligung.class, o -> mitglieder.contains(o.GetDatenObject(21201))));
			// Unlike ReadReferenzen this step carries no read number, so the lists are shown
			// whenever this task finishes.
			UI(() -> {
				m_gruppePersonView.SetAndPrefetchObjectList(mitglieder);
				m_gruppeAktenView.SetAndPrefetchObjectList(akten);
			});
		});
	}

	public void OnVertreterSelect()
	{
		// The table whose selection changed last decides what the Vertretung buttons act on;
		// before any selection change that is the Vertreter table.
		m_vertretung_auswahl = m_vertreterView;
	}

	public void OnAnsprechpartnerSelect()
	{
		m_vertretung_auswahl = m_ansprechpartnerView;
	}

	// ----------------------------------------------------------------------------- aktionen

	private IObjectInfo GetSelectedBeteiligung()
	{
		IObjectInfo beteiligung = m_referenzView.GetSelectedLazyObject();
		// A selection in the direct table wins; the indirect table is used only when the direct
		// one has none.
		return beteiligung != null ? beteiligung : m_indirektReferenzView.GetSelectedLazyObject();
	}

	public void OnAkteOeffnen()
	{
		IObjectInfo beteiligung = GetSelectedBeteiligung();
		if (beteiligung != null)
			beteiligung.SetLocalMessage(12639);
	}

	public void OnBeteiligungBearbeiten()
	{
		IObjectInfo beteiligung = GetSelectedBeteiligung();
		if (beteiligung != null && PersonVerwaltung.BeteiligungBearbeiten(beteiligung))
			ReadReferenzen();
	}

	public void OnBeteiligungAufheben()
	{
		IObjectInfo beteiligung = GetSelectedBeteiligung();
		if (beteiligung != null && PersonVerwaltung.BeteiligungLoeschen(beteiligung))
			ReadReferenzen();
	}

	public void OnVertretungOeffnen()
	{
		IObjectInfo prinzipal = m_vertretung_auswahl.GetSelectedLazyObject();
		if (prinzipal != null)
			prinzipal.SetLocalMessage(12628);
	}

	/** Ends the Vertretung (or the Ansprechpartner role) of this person for the selected person. */
	public void OnVertretungAufheben()
	{
		IObjectInfo prinzipal = m_vertretung_auswahl.GetSelectedLazyObject();
		if (prinzipal == null)
			return;
		// The table chosen last decides whether the Vertreter or the Ansprechpartner link between
		// the selected person and the browsed person is removed.
		boolean aufgehoben = m_vertretung_auswahl == m_vertreterView ? PersonVerwaltung.VertreterLöschen(prinzipal, GetBrowse())
				: PersonVerwaltung.AnsprechpartnerLöschen(prinzipal, GetBrowse());
		if (aufgehoben)
			ReadReferenzen();
	}

	public void OnPersonengruppeNeu()
	{
		// As with the other actions, the lists are re-read only when the PersonVerwaltung call
		// reports a change.
		if (PersonVerwaltung.PersongruppeNeu(GetBrowse()) != null)
			ReadReferenzen();
	}

	public void OnPersonengruppeOeffnen()
	{
		IObjectInfo gruppe = m_gruppeView.GetSelectedLazyObject();
		if (gruppe != null && PersonVerwaltung.PersongruppeBearbeiten(gruppe))
			ReadReferenzen();
	}

	public void OnPersonengruppeAufheben()
	{
		IObjectInfo gruppe = m_gruppeView.GetSelectedLazyObject();
		if (gruppe != null && PersonVerwaltung.PersongruppePersonEntfernen(gruppe, GetBrowse()))
			ReadReferenzen();
	}

	public void OnPersonAusGruppeOeffnen()
	{
		IObjectInfo person = m_gruppePersonView.GetSelectedLazyObject();
		if (person != null)
			person.SetLocalMessage(12628);
	}

	public void OnAkteAusGruppeOeffnen()
	{
		IObjectInfo beteiligung = m_gruppeAktenView.GetSelectedLazyObject();
		if (beteiligung != null)
			beteiligung.SetLocalMessage(12639);
	}

	// ----------------------------------------------------------------------------- seite

	@Override
	public void InitDatabase()
	{
	}

	@Override
	public void DeinitDatabase()
	{
		// Leaving the database empties all tables; InitDatabase does not read, because reading
		// starts with OnActivate.
		ClearContent();
	}

	@Override
	public void ClearContent()
	{
		super.ClearContent();
		// After the base class content, all seven tables are emptied.
		for (LazyTableControl view : new LazyTableControl[] { m_referenzView, m_indirektReferenzView, m_vertreterView, m_ansprechpartnerView, m_gruppeView,
				m_gruppePersonView, m_gruppeAktenView })
			view.ClearAll();
	}

	@Override
	protected void SetPageEnabled(boolean enable)
	{
	}

	@Override
	protected void OnUpdateBrowse()
	{
		// A new browsed person is read only while the page is active; otherwise the next
		// activation reads it.
		if (IsActive())
			OnActivate();
	}

	@Override
	protected void OnUpdateDTO()
	{
	}

	@Override
	protected void OnCallbackDTO()
	{
		// Data callbacks are handled like a change of the browsed person, so shown lists follow
		// changes made elsewhere.
		OnUpdateBrowse();
	}

	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dtos)
	{
	}

	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> locks)
	{
	}

	@Override
	protected void OnActivate()
	{
		// The read is posted through UI(), so ReadReferenzen reads the controls on that thread.
		UI(() -> ReadReferenzen());
	}
}
