/*
 * Implements the page for searching case files (Akten): it turns the current state of its filter
 * fields and combo boxes into an AkteQueryInfo, runs that query on the thread pool, and shows the
 * results in a lazily loaded table. Any filter change, and each activation of the page, goes
 * through OnFiltern, which builds the query in GetAkteQueryInfo and hands the result list to the
 * table model in a callback. The combo boxes share negative sentinel flags that mean "no
 * restriction"; GetAkteQueryInfo compares against these to decide which criteria to set. Printing
 * collects the filter texts on the calling side and builds the HTML table and CSV inside a
 * read-only runnable passed to PrintDialog. Context-menu and double-click actions act on the
 * selected row through messages sent to its IObjectInfo.
 */
package de.zenlatro.gui.suchen;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.Global;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.param.PrintResult;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.helper.PrintInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.rmi.DTOCache;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XLazyTableModel;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.dto.AkteDTO;
import persistent.dto.AkteDTOHelper;

/**
 * Sub-page for the case file search; the widget fields (fm_...) come from the generated
 * Ui_AktenSearchPage base, and ISubPage supplies the lifecycle hooks (activate, deactivate, close,
 * free).
 */
public class AktenSearchPage extends Ui_AktenSearchPage implements ISubPage
{
	private static final long serialVersionUID = 1L;

	/**
	 * The sentinel flags are all negative and distinct, so they cannot clash with each other or
	 * with the status codes 0, 1 and 12 that share the status combo with FLAG_STATUS_ALLE and
	 * FLAG_OHNE_WV.
	 */
	private static final int FLAG_BEARBEITER_ALLE = -100;
	private static final int FLAG_REFERAT_ALLE = -101;
	private static final int FLAG_LAGERORT_ALLE = -102;
	private static final int FLAG_RECHNUNGEN_ALLE = -110;
	private static final int FLAG_RECHNUNGEN_AUSGEGLICHEN = -111;
	private static final int FLAG_RECHNUNGEN_OFFEN = -112;
	private static final int FLAG_RECHNUNGEN_NICHT_ABGERECHNET = -113;

	private static final int FLAG_FREMDGELD_ALLE = -120;
	private static final int FLAG_FREMDGELD_AUSGEGLICHEN = -121;
	private static final int FLAG_FREMDGELD_OFFEN = -122;
	private static final int FLAG_FOKO_ALLE = -130;
	private static final int FLAG_FOKO_OFFEN = -131;
	private static final int FLAG_FOKO_AUSGEGLICHEN = -132;

	private static final int FLAG_STATUS_ALLE = -140;
	private static final int FLAG_OHNE_WV = -150;

	//-------------------------------------------------------------------------
	protected static MessageInfo me_anzahl_fragen(int anzahl)
	//-------------------------------------------------------------------------
	{
		// The count is formatted into the question text; the two button labels and the two
		// follow-up texts fill the remaining MessageInfo arguments in order.
		String hinweis = String.format("In der gegenwärtigen Einstellung enthält das Fenster %s Akten. Möchten Sie die Akten dennoch drucken?", anzahl);
		return new MessageInfo("Akten drucken", hinweis, "Drucken", "Abbruch", 
				Modus.Frage, "Die Akten werden gedruckt, das kann eine Weile dauern.", "Der Vorgang wird abgebrochen.");
	}

	private final EingabeControl m_eingabeControl = new EingabeControl();
	/**
	 * Result table; it is filled only through SetLazyObjects in the OnFiltern callback and reads
	 * rows through the DTOCache.SUCHEN_DTO cache.
	 */
	private final XLazyTableModel<AkteDTO> m_aktenView = new XLazyTableModel<AkteDTO>(fm_ErgebnisView).SetCache(DTOCache.SUCHEN_DTO);
	private final ComboControl m_bearbeiterCombo = new ComboControl(fm_BearbeiterCombo);
	private final ComboControl m_referatCombo = new ComboControl(fm_ReferatCombo);
	private final ComboControl m_rechnungCombo = new ComboControl(fm_RechnungCombo);
	private final ComboControl m_fremdgeldCombo = new ComboControl(fm_FremdgeldCombo);
	private final ComboControl m_fokoCombo = new ComboControl(fm_FokoCombo);
	private final ComboControl m_statusCombo = new ComboControl(fm_StatusCombo);
	private final ComboControl m_lagerortCombo = new ComboControl(fm_LagerortCombo);

	private final ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	private final ButtonControl m_zurAkteButton = new ButtonControl(fm_ZurAkteButton);
	private final ButtonControl m_schliessenButton = new ButtonControl(fm_SchliessenButton);
	private final ButtonControl m_druckenButton = new ButtonControl(fm_DruckenButton);
	private final TextEditControl m_in_sachen_edit = new TextEditControl(fm_BezeichnungEdit);
	private final CheckBoxControl m_in_sachen_phonetisch_check = new CheckBoxControl(fm_PhonetischCheck);
	private final TextEditControl m_wegenEdit = new TextEditControl(fm_WegenEdit);
	private final TextEditControl m_stichwortEdit = new TextEditControl(fm_StichwortEdit);
	private final TextEditControl m_azEdit = new TextEditControl(fm_AzEdit);
	private final TextEditControl m_gegnerZeichenEdit = new TextEditControl(fm_GegnerZeichenEdit);

	private final SwingHilfe m_hilfe = new SwingHilfe();
	/**
	 * Re-entry guard for OnFiltern: it is true only while the query is being built and queued, so
	 * a signal fired in that window is ignored.
	 */
	private boolean m_no_signal = false;

	/**
	 * Year of the current Aktenzeichen, computed once when the page is built; GetAktenzeichen uses
	 * it as the year when the typed text has no year part.
	 */
	protected long m_aktuellesAktenzeichenJahr = 
			KanzleiDaten.GetAktenzeichenJahr(KanzleiDaten.GetAktuellesAktenzeichen(0));

	//-------------------------------------------------------------------------
	@SuppressWarnings("unchecked")
	public AktenSearchPage()
	//-------------------------------------------------------------------------
	{
		// Initialisierung: EingabeControl
		m_eingabeControl.AddWidget(fm_ErgebnisView);
		m_eingabeControl.AddWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddWidget(fm_GegnerZeichenEdit);
		m_eingabeControl.AddWidget(fm_BearbeiterCombo);
		m_eingabeControl.AddWidget(fm_ReferatCombo);
		m_eingabeControl.AddWidget(fm_WegenEdit);
		m_eingabeControl.AddWidget(fm_StichwortEdit);
		m_eingabeControl.AddWidget(fm_RechnungCombo);
		m_eingabeControl.AddWidget(fm_FremdgeldCombo);
		m_eingabeControl.AddWidget(fm_FokoCombo);
		m_eingabeControl.AddWidget(fm_AzEdit);
		m_eingabeControl.AddWidget(fm_StatusCombo);
		m_eingabeControl.AddWidget(fm_LagerortCombo);

		// Combo Controls
		Init();

		// Signal - Slot Connections
		m_azEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
		// Every text field, the phonetic check box and every combo below are wired to OnFiltern,
		// so each edit or selection runs a new query from the full filter state rather than
		// updating one criterion.
		m_in_sachen_edit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
		m_in_sachen_phonetisch_check.ConnectChecked(this, "OnFiltern()");
		m_gegnerZeichenEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
		m_stichwortEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
		m_wegenEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
		m_bearbeiterCombo.ConnectActivated(this, "OnFiltern()");
		m_referatCombo.ConnectActivated(this, "OnFiltern()");
		m_rechnungCombo.ConnectActivated(this, "OnFiltern()");
		m_fremdgeldCombo.ConnectActivated(this, "OnFiltern()");
		m_fokoCombo.ConnectActivated(this, "OnFiltern()");
		m_statusCombo.ConnectActivated(this, "OnFiltern()");
		m_lagerortCombo.ConnectActivated(this, "OnFiltern()");
		// Printing and opening are button slots; closing is wired separately through ConnectClose,
		// because the receiver is supplied by the caller.
		m_druckenButton.ConnectClicked(this, "OnDrucken()");
		m_zurAkteButton.ConnectClicked(this, "OnZurAkte()");

		// Ergebnisfenster
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 42, 4)).SetValue(dto -> dto.m_icon).SetKeineLeseberechtigung(new ZenlatroIcon("Schloss.svg"));
		// Column order defines the indices used below: 0 icon, 1 Aktenzeichen, 2 Ablagezeichen, 3
		// In Sachen, 4 Referat, 5 Hauptbearbeiter, 6 Mandant, 7 Gegner, 8 Wegen, 9 Verfahren, 10
		// Gericht, 11 Streitwert, 12 Forderungen, 13 Honorar, 14 Fremdgeld, 15 Status, 16
		// Lagerort; adding or moving a column shifts these.
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aktenzeichen",         18400, 10)).SetValue(dto -> AkteDTOHelper.GetAktenzeichen(dto));
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Ablagezeichen",        18413, 10)).SetValue(dto -> AkteDTOHelper.GetAblagezeichen(dto)).Hide();
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("In Sachen",            18436, 20)).SetValue(dto -> AkteDTOHelper.GetInSachen(dto));
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Referat",              18418, 10)).SetValue(dto -> AkteDTOHelper.GetReferat(dto)).Hide();
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Hauptbearbeiter",      18434, 10)).SetValue(dto -> KanzleiDaten.GetBearbeiterName(dto.m_hauptuser_uid)).Hide();
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Mandant",              18446, 15)).SetValue(dto -> AkteDTOHelper.GetMandantName(dto)).Hide();
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Gegner",               18447, 15)).SetValue(dto -> AkteDTOHelper.GetGegnerName(dto)).Hide();
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Wegen",                18410, 20).Hide()).SetValue(dto -> AkteDTOHelper.GetWegen(dto));
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Verfahren",            18449, 10)).SetValue(dto -> AkteDTOHelper.GetVerfahrenName(dto)).Hide();
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Gericht",              18448, 10).Hide()).SetValue(dto -> AkteDTOHelper.GetGerichtName(dto));
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Streitwert",           18445, 10).Hide()).SetValue(dto -> AkteDTOHelper.GetStreitwert(dto));
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Forderungen",          18416, 15)).SetValue(dto -> AkteDTOHelper.GetFokoSaldo(dto));
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Honorar (offen)",      18414, 15)).SetValue(dto -> AkteDTOHelper.GetHonorarOffen(dto)); 
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Fremdgeld",            18415, 15)).SetValue(dto -> AkteDTOHelper.GetFremdgeldOffen(dto));
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status",               5631, 10)).SetValue(dto -> AkteDTOHelper.GetStatus(dto));
		m_aktenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Lagerort",             18438, 10)).SetValue(dto -> AkteDTOHelper.GetLagerort(dto)).Hide();
		// Indices 11 to 14 are the four amount columns (Streitwert, Forderungen, Honorar offen,
		// Fremdgeld) and 15 is Status, following the order in which the columns were added.
		m_aktenView.SetAlignRight(11);
		m_aktenView.SetAlignRight(12);
		m_aktenView.SetAlignRight(13);
		m_aktenView.SetAlignRight(14);
		m_aktenView.SetAlignCenter(15);
		m_aktenView.SetItemHeight(40);
		m_aktenView.SetDragDrop(true, false);

		m_aktenView.SetNoDoubleClickAction();
		m_aktenView.SetIconFlag(0, 15709);
		m_aktenView.SetLeerText("Keine passenden Akten gefunden");
		m_aktenView.AddSelectOnButton(m_zurAkteButton.GetComponent());
		m_aktenView.SetTooltip("Dieses Fenster zeigt die zur Filtereinstellung passenden Akten. Es ist leer, wenn es keine passenden Akten gibt");
		// Right click passes the clicked component to OnAkteMenu; double click opens the selected
		// file through OnAkteOeffnen.
		m_aktenView.ConnectRightButton(this, "OnAkteMenu()", JComponent.class);
		m_aktenView.ConnectDoubleClicked(this, "OnAkteOeffnen()");

		// Fokus auf Bezeichnung
		m_in_sachen_edit.SetFocus();

		// Hilfe Liste
		m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("Akte.suchen"), m_hilfeButton);
	}

	//-------------------------------------------------------------------------
	public void Init()
	//-------------------------------------------------------------------------
	{
		// Bearbeiter
		m_bearbeiterCombo.AppendFlag(FLAG_BEARBEITER_ALLE, "Alle Bearbeiter ...");
		// Each combo gets its "all" sentinel appended first, so that entry is the first one, ahead
		// of the data entries; Init only appends, so a second call would add every entry again.
		m_bearbeiterCombo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter());

		// Aktenreferate
		m_referatCombo.AppendFlag(FLAG_REFERAT_ALLE, "Alle Referate ...");
		// Referat entries come from KanzleiDaten; GetAkteQueryInfo later reads the text for the
		// query from the selected object.
		KanzleiDaten.FillAktenReferate(m_referatCombo);

		// Rechnungen
		m_rechnungCombo.AppendFlag(FLAG_RECHNUNGEN_ALLE, "Alle ...");
		// The display order here is independent of the flag values; GetAkteQueryInfo checks each
		// flag explicitly, and FLAG_RECHNUNGEN_ALLE sets no criterion at all.
		m_rechnungCombo.AppendFlag(FLAG_RECHNUNGEN_NICHT_ABGERECHNET, "nicht abgerechnet");
		m_rechnungCombo.AppendFlag(FLAG_RECHNUNGEN_OFFEN, "nicht ausgeglichen");
		m_rechnungCombo.AppendFlag(FLAG_RECHNUNGEN_AUSGEGLICHEN, "ausgeglichen");

		// Fremdgeld
		m_fremdgeldCombo.AppendFlag(FLAG_FREMDGELD_ALLE, "Alle ...");
		m_fremdgeldCombo.AppendFlag(FLAG_FREMDGELD_OFFEN, "nicht ausgeglichen");
		m_fremdgeldCombo.AppendFlag(FLAG_FREMDGELD_AUSGEGLICHEN, "ausgeglichen");

		// Forderungen
		m_fokoCombo.AppendFlag(FLAG_FOKO_ALLE, "Alle ...");
		m_fokoCombo.AppendFlag(FLAG_FOKO_OFFEN, "nicht ausgeglichen");
		m_fokoCombo.AppendFlag(FLAG_FOKO_AUSGEGLICHEN, "ausgeglichen");

		// Aktenstatus
		m_statusCombo.AppendFlag(FLAG_STATUS_ALLE, "Alle ...");
		// Unlike the other flags, these are real status codes; GetAkteQueryInfo passes them to
		// SetStatus as they are, and code 1 also switches the Aktenzeichen search to the
		// Ablagezeichen.
		m_statusCombo.AppendFlag(0L, "nicht abgelegt");
		m_statusCombo.AppendFlag(1L, "abgelegt");
		m_statusCombo.AppendFlag(12L, "reaktiviert");
		m_statusCombo.AppendFlag(FLAG_OHNE_WV, "ohne Wiedervorlage");

		// Lagerort
		m_lagerortCombo.AppendFlag(FLAG_LAGERORT_ALLE, "Alle Orte ...");
		KanzleiDaten.FillLagerort(m_lagerortCombo);
	}


	//-------------------------------------------------------------------------
	// Slots
	//-------------------------------------------------------------------------
	public void OnFiltern()
	//-------------------------------------------------------------------------
	{
		// Prüfung auf Mehrfachausführung
		if (m_no_signal) return;
		// The flag is cleared again right after AddTask, so the guard covers only the synchronous
		// part; the query itself runs later on the pool.
		m_no_signal = true;

		// Suchkriterien zusammenstellen
		AkteQueryInfo akte_query_info = GetAkteQueryInfo();

		// Anfrage an den Server stellen
		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this, akte_query_info, 
				(List<AkteDTO> list) -> m_aktenView.SetLazyObjects(list));
		// The lambda replaces the table content with the returned list; a later query replaces it
		// again, so the table shows whichever result arrives last.
		ZenlatroThreadPoolHelper.AddTask(query_thread);
		m_no_signal = false;
	}


	//-------------------------------------------------------------------------
	private AkteQueryInfo GetAkteQueryInfo()
	//-------------------------------------------------------------------------
	{
		// Akte Query Info
		AkteQueryInfo akte_query = new AkteQueryInfo();

		// Akten setzen
		akte_query.SetNurAkten();

		// Bezeichnung
		if (!m_in_sachen_edit.GetText().trim().isEmpty())
		{
			// The text is passed trimmed, together with the phonetic check box state; with the
			// field blank the check box has no effect on the query.
			akte_query.SetInSachen(m_in_sachen_edit.GetText().trim(), m_in_sachen_phonetisch_check.IsChecked());
		}

		// Bearbeiter
		if (m_bearbeiterCombo.GetCurrentFlag() != FLAG_BEARBEITER_ALLE)
		{
			// Reached only when a concrete user is selected; the UID is read from the combo's
			// object, since the sentinel entry carries no object.
			ZenlatroUID bearbeiteruid = m_bearbeiterCombo.GetCurrentObject().GetDatenZenlatroUID(1905);
			akte_query.SetBearbeiterUID(bearbeiteruid);
		}

		// Referat
		if (m_referatCombo.GetCurrentFlag() != FLAG_REFERAT_ALLE)
		{
			String referat = m_referatCombo.GetCurrentObject().GetDatenText(20303);
			akte_query.SetReferat(referat);
		}

		// Gegnerzeichen
		if (!m_gegnerZeichenEdit.GetText().trim().isEmpty())
		{
			String gegner_zeichen = m_gegnerZeichenEdit.GetText().trim();
			akte_query.SetGegnerZeichen(gegner_zeichen);
		}

		// Wegen
		if (!m_wegenEdit.GetText().trim().isEmpty())
		{
			String wegen = m_wegenEdit.GetText().trim();
			akte_query.SetWegen(wegen);
		}

		// Stichwortediteintrag vorhanden
		if (!m_stichwortEdit.GetText().trim().isEmpty())
		{
			// Unlike the other text filters, the keyword list is passed untrimmed; only the
			// emptiness test uses the trimmed text.
			akte_query.SetStichwortListe(m_stichwortEdit.GetText());
		}

		// Honorare filtern
		if (m_rechnungCombo.GetCurrentFlag() == FLAG_RECHNUNGEN_OFFEN)
		{
			// At most one invoice criterion is set; the "all" flag matches none of the branches
			// and leaves invoices unfiltered. The fremdgeld and foko blocks below follow the same
			// pattern.
			akte_query.SetRechnungOffen();
		}
		else if (m_rechnungCombo.GetCurrentFlag() == FLAG_RECHNUNGEN_AUSGEGLICHEN)
		{
			akte_query.SetRechnungAusgeglichen();
		}
		else if (m_rechnungCombo.GetCurrentFlag() == FLAG_RECHNUNGEN_NICHT_ABGERECHNET)
		{
			akte_query.SetNichtAbgerechnet();
		}

		// Fremdgeld
		if (m_fremdgeldCombo.GetCurrentFlag() == FLAG_FREMDGELD_OFFEN)
		{
			akte_query.SetFremdgeldOffen();
		}
		else if (m_fremdgeldCombo.GetCurrentFlag() == FLAG_FREMDGELD_AUSGEGLICHEN)
		{
			akte_query.SetFremdgeldAusgeglichen();
		}

		// Forderungskonten
		if (m_fokoCombo.GetCurrentFlag() == FLAG_FOKO_OFFEN)
		{
			akte_query.SetFokoOffen();
		}
		else if (m_fokoCombo.GetCurrentFlag() == FLAG_FOKO_AUSGEGLICHEN)
		{
			akte_query.SetFokoAusgeglichen();
		}

		// Aktenzeichen eingetragen
		if (!m_azEdit.GetText().trim().isEmpty())
		{
			// When status 1 ("abgelegt") is selected, the typed text is matched as Ablagezeichen,
			// otherwise as Aktenzeichen; e.g. "17-23" with status "reaktiviert" goes to
			// SetAnwenderAktenzeichen.
			String aktenzeichen_text = m_azEdit.GetText().trim();

			// Bei abgelegten Akten wird nach dem Ablagezeichen gesucht
			if (m_statusCombo.GetCurrentFlag() == 1L)
			{
				akte_query.SetAnwenderAblagezeichen(aktenzeichen_text);
			}
			else
			{
				akte_query.SetAnwenderAktenzeichen(aktenzeichen_text);
			}
		}

		// Status
		if (m_statusCombo.GetCurrentFlag() != FLAG_STATUS_ALLE)
		{
			// "Ohne Wiedervorlage" is not a status code: it sets the no-follow-up filter and
			// additionally restricts the results to active files.
			if (m_statusCombo.GetCurrentFlag() == FLAG_OHNE_WV)
			{
				akte_query.SetAkteOhneWv();
				akte_query.SetStatusAktive();
			}
			else
			{
				// Safe to narrow to int here, since the remaining flags in this combo are the
				// codes 0, 1 and 12.
				akte_query.SetStatus((int) m_statusCombo.GetCurrentFlag());
			}
		}

		// Lagerort
		if (m_lagerortCombo.GetCurrentFlag() != FLAG_LAGERORT_ALLE)
		{
			// Lagerort is filtered by the visible item text, not by an object or flag value.
			akte_query.SetLagerort(m_lagerortCombo.GetCurrentItemText());
		}

		// Results are always requested sorted by Aktenzeichen, whatever the filters are.
		akte_query.SortAktenzeichen(true);

		return akte_query;
	}


	@Override
	public void OnDrucken()
	{
		// The count is taken from the table as currently loaded and is used both for the warning
		// threshold and for the "Stand" line of the printout.
		int anzahl = m_aktenView.GetSize();

		// Ist der Drucken-Vorgang schon gestartet?
		m_aktenView.CheckGlasPane();

		// Hinweis bei mehr als 100 Akten
		if (anzahl > 100)
		{
			// Above 100 files the user must confirm; any dialog result other than Button1 ends the
			// print here, before any HTML is built.
			if (SwingMessageDialog.Do(me_anzahl_fragen(anzahl)) != Ergebnis.Button1) return;
		}

		// Hilfsklasse für Print
		HtmlHelper htmlhelper = new HtmlHelper();

		// Stand
		String stand = String.format("%s Akten, Zeitpunkt: %s Uhr", 
				anzahl, MyCalendar.currentDateTime().GetDatumZeit());

		// Titel
		final String titel = HtmlHelper.GetTitel("Aktensuche", stand);

		// Info-Liste bilden
		List<PrintInfo> printInfoListe = new LinkedList<>();
		// Blank text filters are printed as "Keine" (or "Alle ..." for Aktenzeichen); combo
		// filters print their visible item text, including the "Alle ..." sentinels.
		printInfoListe.add(new PrintInfo("Bezeichnung:", StringHelper.GetZusatzWennLeer(m_in_sachen_edit.GetText().trim(), "Keine")));
		printInfoListe.add(new PrintInfo("Bearbeiter:", m_bearbeiterCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Referat:", m_referatCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Wegen:", m_wegenEdit.GetText().trim()));
		printInfoListe.add(new PrintInfo());
		printInfoListe.add(new PrintInfo("Stichworte:", StringHelper.GetZusatzWennLeer(m_stichwortEdit.GetText().trim(), "Keine")));
		printInfoListe.add(new PrintInfo("Rechnungen:", m_rechnungCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Fremdgeld:", m_fremdgeldCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Forderungskonten:", m_fokoCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo());
		printInfoListe.add(new PrintInfo("Aktenzeichen:", StringHelper.GetZusatzWennLeer(m_azEdit.GetText().trim(), "Alle ...")));
		printInfoListe.add(new PrintInfo("Status:", m_statusCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Lagerort:", m_lagerortCombo.GetCurrentItemText()));

		// Print Informationen
		htmlhelper.SetAlternateOn(true);
		htmlhelper.SetSpalteInfoList(m_aktenView.GetSpalteInfoList());
		htmlhelper.SetNumerieren(true);
		// Title and filter list are built here, before the runner starts, from the widget state at
		// the moment of the click; the runner only appends the table.
		final String info_liste = HtmlHelper.GetPrintInfoList(printInfoListe);

		XLazyTableModel<AkteDTO> aktenview = m_aktenView;

		// Print Runner
		ZenlatroReadOnlyRunnable runner = new ZenlatroReadOnlyRunnable()
		{
			//-----------------------------------------------------------------
			@Override
			public void RunThreadSafe()
			//-----------------------------------------------------------------
			{
				htmlhelper.SetAlternateOn(true);

				// Daten sammeln
				List<ZenlatroUID> dto_list = aktenview.GetObjectList();
				// The table's object list is converted into IObjectInfo entries, then texts for
				// the table's text flags are prefetched, so that GetTabelle and GetCSV below read
				// all rows of the table.
				List<IObjectInfo> info_list = ObjectInfoHelper.ConvertFromUIDList(dto_list);
				new PrefetchHelper().AddTextPrefetch(info_list, aktenview.GetTextFlagArray());

				// Tabelle 
				htmlhelper.SetObjectSet(info_list, this);
				htmlhelper.SetNumerieren(true);
				// The HTML is title, filter list, a line break and the numbered table; the CSV
				// holds the table alone, and both are delivered together through EmitFinished.
				String print_text = titel + info_liste + "<br/>" + htmlhelper.GetTabelle();
				String csv_text = htmlhelper.GetCSV();

				// Ende
				EmitFinished(new PrintResult(print_text, csv_text));
			}
		};

		// Print Dialog
		PrintDialog.SetExportTitel("Suche Akten");
		// PrintDialog runs the runner and takes its PrintResult; the export title must be set
		// before this call.
		PrintDialog.Print(runner, PreviewMode.Suchen);
	}

	/**
	 * Prints an already formatted text directly, with the same export title and preview mode as
	 * OnDrucken; the result is expected to be a String.
	 */
	public void OnPrintResult(Object result)
	{
		PrintDialog.SetExportTitel("Suche Akten");
		PrintDialog.PrintText((String) result, PreviewMode.Suchen);
	}

	public void OnZurAkte()
	{
		// The button and the double click share the same path, so both act only on the selected
		// row.
		OnAkteOeffnen();
	}


	public void OnAkteOeffnen()
	{
		// With no row selected nothing happens; otherwise the opening is requested by a local
		// message to the file's info object.
		IObjectInfo akteinfo = m_aktenView.GetSelectedObjectInfo();
		if (akteinfo != null)
		{
			akteinfo.SetLocalMessage(12628);
		}
	}


	public void OnAkteSchliessen()
	{
		IObjectInfo akteinfo = m_aktenView.GetSelectedObjectInfo();
		// The second message is sent only when the first one returns true; with no selection both
		// are skipped.
		if (akteinfo != null && akteinfo.SetLocalMessage(12635))
		{
			akteinfo.SetLocalMessage(12649);
		}
	}


	public void OnAkteAblegenAktivieren()
	{
		IObjectInfo akteinfo = m_aktenView.GetSelectedObjectInfo();
		if (akteinfo != null)
		{
			// The same boolean data field decides the menu label in OnAkteMenu, so the chosen
			// entry and the message sent here agree.
			if (akteinfo.GetDatenBool(9606))
			{
				akteinfo.SetLocalMessage(12664);
			}
			else
			{
				akteinfo.SetLocalMessage(12665);
			}
		}
	}


	public void OnAkteMenu(final JComponent component)
	{
		// The menu is built for the current selection; without one it still offers the
		// "Darstellung" entry for the column dialog.
		IObjectInfo akteInfo = m_aktenView.GetSelectedObjectInfo();

		PopmenuControl popmenu = new PopmenuControl();
		// The open/close entry depends on the return value of the same local message that
		// OnAkteSchliessen checks first; the file entries end with a separator before the view
		// entry.
		if (akteInfo != null)
		{
			// Akten öffnen oder schließen
			if (akteInfo.SetLocalMessage(12635))
			{
				popmenu.AddMenuItem("Akte schließen", this, "OnAkteSchliessen()");
			}
			else
			{
				popmenu.AddMenuItem("Akte öffnen", this, "OnAkteOeffnen()");
			}

			// Akten neu ablegen oder reaktivieren
			if (akteInfo.GetDatenBool(9606))
			{
				popmenu.AddMenuItem("Akte reaktivieren", this, "OnAkteAblegenAktivieren()");
			}
			else
			{
				popmenu.AddMenuItem("Akte ablegen", this, "OnAkteAblegenAktivieren()");
			}

			// Separator
			popmenu.AddSeparator();
		}

		// Darstellung Anpassen
		popmenu.AddMenuItem("Darstellung", m_aktenView, "SlotOnColumnDialog");

		// Popmenu anzeigen
		popmenu.ShowPopup(m_aktenView.GetComponent());
	}


	//-------------------------------------------------------------------------
	protected long GetAktenzeichen(String aktenzeichentext)
	//-------------------------------------------------------------------------
	{
		// Parses text of the form "Nummer" or "Nummer-Jahr" into an Aktenzeichen value, falling
		// back to the current year when no year is given.
		long aktenzeichen = 0, aktenzeichenNummer = 0, aktenzeichenJahr = m_aktuellesAktenzeichenJahr;
		int trennzeichen = aktenzeichentext.indexOf("-");

		try
		{
			// Only a dash after at least one character splits the text; "-5" has the dash at index
			// 0 and is parsed whole as the number -5.
			if (trennzeichen > 0)
			{
				aktenzeichenNummer = Long.parseLong(aktenzeichentext.substring(0, trennzeichen).trim());
				// A trailing dash such as "123-" leaves the year at its default, because the dash
				// is the last character.
				if (trennzeichen < aktenzeichentext.length() - 1)
				{
					aktenzeichenJahr = Long.parseLong(aktenzeichentext.substring(trennzeichen + 1).trim());

					// Two-digit years are widened by comparing them with the century boundary:
					// with a boundary of 50, "123-24" gives 2024 and "123-87" gives 1987;
					// three-digit years and others below 1900 become 1900, e.g. 150 becomes 1900.
					if (aktenzeichenJahr < 100)
					{
						if (aktenzeichenJahr > Global.GetJahrhundertgrenze())
							aktenzeichenJahr += 1900;
						else
							aktenzeichenJahr += 2000;
					}
					else if (aktenzeichenJahr < 1900)
						aktenzeichenJahr = 1900;
				}
			}
			else
			{
				// Without a dash the whole trimmed text is the number, and the year keeps the
				// default from m_aktuellesAktenzeichenJahr.
				aktenzeichenNummer = Long.parseLong(aktenzeichentext.trim());
			}

			// Any non-numeric part, e.g. "12a-24", throws NumberFormatException and leaves the
			// result at 0.
			aktenzeichen = KanzleiDaten.GetAktenzeichen(aktenzeichenNummer, aktenzeichenJahr);
		}
		catch (NumberFormatException e)
		{
			aktenzeichen = 0;
		}

		// Zero and negative results are both reported as 0, so callers need to test only for 0.
		if (aktenzeichen > 0)
			return aktenzeichen;
		else
			return 0;
	}

	@Override
	public void ConnectClose(Object receiver, String slot)
	{
		// The caller's slot is bound to the close button, which is also the default button
		// returned by GetDefaultButton.
		m_schliessenButton.ConnectClicked(receiver, slot);
	}

	@Override
	public void OnInitAnwender()
	{
		
	}

	@Override
	public void OnExitAnwender()
	{
		
	}

	@Override
	public void OnAktivatePage()
	{
		// The query is run again each time the page becomes visible, so the list reflects the data
		// at that moment; the column settings saved in OnDeaktivatePage are then loaded back.
		OnFiltern();
		m_aktenView.CheckGlasPane();
		m_aktenView.LoadSpalteInfoParam(this);
	}

	@Override
	public void OnDeaktivatePage()
	{
		// Counterpart of OnAktivatePage: the glass pane is removed and the current column layout
		// is saved for the next activation.
		m_aktenView.RemoveGlassPane();
		m_aktenView.SaveSpalteInfoParam(this);
	}

	@Override
	public JButton GetDefaultButton()
	{
		// The cast assumes the close button's component is a JButton.
		return (JButton)m_schliessenButton.GetComponent();
	}

	@Override
	public void FreeAll()
	{
		// Releases the action set on the help button in the constructor through SetHilfeParam.
		m_hilfeButton.RemoveAction();
	}
}
