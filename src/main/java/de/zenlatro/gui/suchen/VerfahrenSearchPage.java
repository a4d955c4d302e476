/*
 * Swing search page that lists InstanzDTO rows filtered by a date range, Verfahren, court type,
 * court name, Referat, status and Aktenzeichen. Every filter widget and the Zeitraum control lead
 * to OnFiltern. OnFiltern snapshots the widgets into an InstanzQueryInfo and queues an
 * XZenlatroQueryRunnable on the thread pool, whose callback loads the result list into the lazy
 * table model. OnDrucken reads the same widgets for a print header and builds HTML and CSV inside
 * a ZenlatroReadOnlyRunnable that it hands to PrintDialog. The ISubPage callbacks drive the
 * lifecycle: activation re-runs the query and loads column settings, and deactivation saves them.
 */
package de.zenlatro.gui.suchen;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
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
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.InstanzQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.helper.PrintInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.laender.RechtswegInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.rmi.DTOCache;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XLazyTableModel;
import de.zenlatro.swing.control.ZeitraumControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtInstanz;
import persistent.dto.InstanzDTO;
import persistent.dto.InstanzDTOHelper;

public class VerfahrenSearchPage extends Ui_VerfahrenSearchPage
implements ISubPage
{
	private static final long serialVersionUID = 1L;
	/**
	 * Each flag marks the "Alle" entry of one combo; when that entry is current,
	 * GetInstanzQueryInfo leaves the matching criterion unset. FLAG_VERFAHREN_ALLE and
	 * FLAG_GERICHTTYP_ALLE share -127, which works only because each is compared against its own
	 * combo.
	 */
	private static final int FLAG_REFERATE_ALLE = -126;
	private static final int FLAG_VERFAHREN_ALLE = -127;
	private static final int FLAG_GERICHTTYP_ALLE = -127;
	private static final int FLAG_STATUS_ALLE = -134;
	private final EingabeControl m_eingabeControl = new EingabeControl();

	ComboControl m_verfahrenCombo = new ComboControl(fm_VerfahrenCombo);
	ComboControl m_gerichttypCombo = new ComboControl(fm_GerichttypCombo);
	ComboControl m_statusCombo = new ComboControl(fm_StatusCombo);
	ComboControl m_referatCombo = new ComboControl(fm_ReferatCombo);
	ButtonControl m_druckenButton = new ButtonControl(fm_DruckenButton);
	ZeitraumControl m_zeitraumControl = new ZeitraumControl(fm_ZeitraumButton);
	ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	ButtonControl m_zurAkteButton = new ButtonControl(fm_ZurAkteButton);
	ButtonControl m_schliessenButton = new ButtonControl(fm_SchliessenButton);
	ButtonControl m_verfahrenBearbeitenButton = new ButtonControl(fm_VerfahrenBearbeitenButton);
	TextEditControl m_aktenzeichenEdit = new TextEditControl(fm_AktenzeichenEdit);
	TextEditControl m_gerichtNameEdit = new TextEditControl(fm_GerichtEdit);
	XDatumControl m_vondatumControl = new XDatumControl(fm_VonDatumCombo);
	XDatumControl m_bisdatumControl = new XDatumControl(fm_BisDatumCombo);
	/**
	 * Rows are held lazily and replaced as a whole by the query callback in OnFiltern; the model
	 * is backed by the SUCHEN_DTO cache.
	 */
	private final XLazyTableModel<InstanzDTO> m_ergebnisView = new XLazyTableModel<InstanzDTO>(fm_ErgebnisView).SetCache(DTOCache.SUCHEN_DTO);
	private final SwingHilfe m_hilfe = new SwingHilfe();

	/**
	 * OnDrucken continues only when the dialog returns Ergebnis.Button1, so the order of the
	 * "Drucken" and "Abbruch" button texts here decides which answer prints.
	 */
	protected static MessageInfo me_anzahl_fragen(int anzahl) {
		String hinweis = String.format("In der gegenwärtigen Einstellung enthält das Fenster %s Verfahren. Möchten Sie die Verfahren dennoch drucken?", anzahl);
		return new MessageInfo("Verfahren Drucken", hinweis, "Drucken", "Abbruch", Modus.Frage, 
				"Die Verfahren werden gedruckt, das kann eine Weile dauern.", "Der Vorgang wird abgebrochen."
				);
	}

	/**
	 * Combos are filled before the view and date controls are set up; the constructor never calls
	 * OnFiltern itself, and the explicit first query comes from OnAktivatePage.
	 */
	public VerfahrenSearchPage() {
		m_eingabeControl.AddWidget(fm_ErgebnisView);
		m_eingabeControl.AddWidget(fm_VerfahrenBearbeitenButton);
		m_eingabeControl.AddWidget(fm_GerichttypCombo);
		m_eingabeControl.AddWidget(fm_StatusCombo);
		m_eingabeControl.AddWidget(fm_ReferatCombo);
		m_eingabeControl.AddWidget(fm_AktenzeichenEdit);

		m_zeitraumControl.ConnectZeitraumChanged(this, "OnZeitraumChanged()", ZeitraumControl.Zeitraum.class);
		InitCombo();
		InitView();
		InitZeitraum();
		m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("Instanz.suchen"), m_hilfeButton);
	}

	/**
	 * The default range starts one year before today, e.g. today 15 March gives a from-date of 15
	 * March of the previous year; the to-date is left as the control provides it.
	 */
	private void InitZeitraum() {
		m_vondatumControl.ConnectDatumChanged(this, "OnFiltern()");
		m_vondatumControl.SetDate(MyCalendar.currentDate().AddYears(-1).GetDate());
		m_bisdatumControl.ConnectDatumChanged(this, "OnFiltern()");
	}

	private void InitView() {
		// Columns are added in a fixed order, and later calls address them by position, hidden
		// ones included; rows the user may not read show the lock icon in this first column.
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 40, 40)).SetValue( 
				dto -> dto.m_icon).SetKeineLeseberechtigung(new ZenlatroIcon("Schloss.svg"));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anhängig", 4705, 8)).SetValue( 
				dto -> StringHelper.datum_kurz(dto.m_anhaengig_seit));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Rechtshängig", 4732, 8).Hide()).SetValue( 
				dto -> StringHelper.datum_kurz(dto.m_rechtshaengig_seit));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Verfahren", 4725, 10)).SetValue( 
				dto -> StringHelper.GetText(dto.m_verfahren));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Kurzrubrum", 4700, 18).Hide()).SetValue( 
				dto -> StringHelper.GetText(dto.m_kurzrubrum));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Gericht", 4701, 18)).SetValue( 
				dto -> StringHelper.GetText(dto.m_display_gericht));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aktenzeichen", 4702, 10)).SetValue( 
				dto -> StringHelper.GetText(dto.m_aktenzeichen));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Streitwert", 4703, 10)).SetValue( 
				dto -> StringHelper.Betrag(dto.m_streitwert));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Richter", 4708, 10).Hide()).SetValue( 
				dto -> StringHelper.GetText(dto.m_richter));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Abgabegericht", 4731, 10).Hide()).SetValue( 
				dto -> StringHelper.GetText(dto.m_display_abgabe_gericht));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte", 4724, 20)).SetValue( 
				dto -> StringHelper.GetText(dto.m_display_akte));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Mandant ist", 4704, 15)).SetValue( 
				dto -> StringHelper.GetText(dto.m_parteirolle));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", 5631, 15)).SetValue( 
				dto -> InstanzDTOHelper.GetStatusText(dto));

		// Counting every AddSpalte in order, hidden ones included, gives 0 icon, 1 Anhängig, 2
		// Rechtshängig, 3 Verfahren, 4 Kurzrubrum, 5 Gericht, 6 Aktenzeichen, 7 Streitwert. Index
		// 7 therefore right-aligns the amount, and inserting a column before it shifts this
		// alignment.
		m_ergebnisView.SetAlignRight(7);
		m_ergebnisView.SetItemHeight(40);
		m_ergebnisView.SetPrefetchSize(30);
		m_ergebnisView.SetLeerText("Keine passenden Verfahren gefunden");
		// Double-click sends local message 12628, the same message OnVerfahrenBearbeiten sends, so
		// double-click and the edit button act alike.
		m_ergebnisView.SetDoubleClickAction(info -> info.SetLocalMessage(12628));
		m_ergebnisView.SetIconFlag(0, 15709);
		// Both buttons act on GetSelectedObjectInfo, which is why they are tied to the view's
		// selection.
		m_ergebnisView.AddSelectOnButton(m_verfahrenBearbeitenButton.GetComponent());
		m_ergebnisView.AddSelectOnButton(m_zurAkteButton.GetComponent());
		m_ergebnisView.ConnectRightButton(this, "OnVerfahrenMenu()", JComponent.class);
	}


	/**
	 * Dates are always passed, whatever the controls return. Each combo adds a criterion only when
	 * its current flag is not the "Alle" flag. Verfahren and Referat are filtered by the displayed
	 * item text, while court type and status use the flag value cast to int. Text fields add a
	 * criterion only when non-empty after trimming, so input of just spaces filters nothing.
	 */
	private InstanzQueryInfo GetInstanzQueryInfo() {
		InstanzQueryInfo instanz_query_info = new InstanzQueryInfo();

		Date von_datum = m_vondatumControl.GetDate();
		Date bis_datum = m_bisdatumControl.GetDate();

		instanz_query_info.SetVonDate(von_datum);
		instanz_query_info.SetBisDate(bis_datum);


		if (m_verfahrenCombo.GetCurrentFlag() != FLAG_VERFAHREN_ALLE) {
			instanz_query_info.SetVerfahren(m_verfahrenCombo.GetCurrentItemText());
		}

		if (m_gerichttypCombo.GetCurrentFlag() != FLAG_GERICHTTYP_ALLE) {
			instanz_query_info.SetGerichttyp((int) m_gerichttypCombo.GetCurrentFlag());
		}
		if (! m_gerichtNameEdit.GetTrimText().isEmpty()) {
			instanz_query_info.SetGerichtName(m_gerichtNameEdit.GetTrimText());
		}
		if (m_referatCombo.GetCurrentFlag() != FLAG_REFERATE_ALLE) {
			instanz_query_info.SetReferat(m_referatCombo.GetCurrentItemText());
		}
		if (m_statusCombo.GetCurrentFlag() != FLAG_STATUS_ALLE) {
			instanz_query_info.SetStatus((int) m_statusCombo.GetCurrentFlag());
		}
		if (! m_aktenzeichenEdit.GetText().trim().isEmpty()) {
			instanz_query_info.SetAktenzeichen(m_aktenzeichenEdit.GetText().trim());
		}

		return instanz_query_info;
	}


	/**
	 * Each combo gets its "Alle" flag entry before its data entries, so the "Alle" entry comes
	 * first in the list.
	 */
	public void InitCombo() {
		m_verfahrenCombo.AppendFlag(FLAG_VERFAHREN_ALLE, "Alle Verfahren");
		m_verfahrenCombo.AppendObjectList(Network.GetClientManager().GetInstanzVorlagenList());
		m_gerichttypCombo.AppendFlag(FLAG_GERICHTTYP_ALLE, "Alle Gerichtstypen ...");
		RechtswegInfo.FillGerichtstypCombo(m_gerichttypCombo);
		m_referatCombo.AppendFlag(FLAG_REFERATE_ALLE, "Alle Referate");
		KanzleiDaten.FillAktenReferate(m_referatCombo);
		m_statusCombo.AppendFlag(FLAG_STATUS_ALLE, "Alle ... ");
		QPtInstanz.FillStatusCombo(m_statusCombo);

		// Listeners are connected only after filling, and every filter change, including typing in
		// either text field, ends in OnFiltern.
		m_verfahrenCombo.ConnectActivated(this, "OnFiltern()");
		m_gerichttypCombo.ConnectActivated(this, "OnFiltern()");
		m_statusCombo.ConnectActivated(this, "OnFiltern()");
		m_referatCombo.ConnectActivated(this, "OnFiltern()");

		m_aktenzeichenEdit.ConnectTextEdited(this, "OnFiltern()", 300, 600);
		m_gerichtNameEdit.ConnectTextEdited(this, "OnFiltern()", 300, 600);
		m_druckenButton.ConnectClicked(this, "OnDrucken()");
		m_verfahrenBearbeitenButton.ConnectClicked(this, "OnVerfahrenBearbeiten()");
		m_zurAkteButton.ConnectClicked(this, "OnZurAkte()");
	}

	/**
	 * Widget values are read here on the calling thread before the task is queued, so the
	 * background query works on a fixed snapshot. Each call queues its own task, and the callback
	 * replaces the whole row list of the view.
	 */
	public void OnFiltern() {
		InstanzQueryInfo instanz_query_info = GetInstanzQueryInfo();
		final var query_thread = new XZenlatroQueryRunnable(this, 
				instanz_query_info, list -> m_ergebnisView.SetLazyObjects(list));
		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}

	@Override
	public void OnDrucken() {
		final var htmlhelper = new HtmlHelper();
		final var anzahl = m_ergebnisView.GetSize();
		if (anzahl > 100) {
			if (SwingMessageDialog.Do(me_anzahl_fragen(anzahl)) != Ergebnis.Button1) {
				return;
			}
		}
		// With 250 rows this reads "250 Verfahren, Stand: <current date and time> Uhr".
		final var stand = String.format("%s Verfahren, Stand: %s Uhr", 
				anzahl, MyCalendar.currentDateTime().GetDatumZeit());
		final var titel = HtmlHelper.GetTitel("Übersicht über Verfahren", stand);
		// The header repeats the current filter values; the empty PrintInfo entries split the list
		// into a filter group and a date/court group.
		final List<PrintInfo> printInfoListe = new LinkedList<>();
		printInfoListe.add(new PrintInfo("Verfahren", m_verfahrenCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Referat", m_referatCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Gerichttyp", m_gerichttypCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Status", m_statusCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Aktenzeichen", m_aktenzeichenEdit.GetText()));
		printInfoListe.add(new PrintInfo());
		printInfoListe.add(new PrintInfo("Anhängig von: ", m_vondatumControl.GetMyDate().GetDatum()));
		printInfoListe.add(new PrintInfo("Anhängig bis ", m_bisdatumControl.GetMyDate().GetDatum()));
		printInfoListe.add(new PrintInfo("Gericht", m_gerichtNameEdit.GetTrimText()));
		printInfoListe.add(new PrintInfo());
		htmlhelper.SetAlternateOn(true);
		htmlhelper.SetSpalteInfoList(m_ergebnisView.GetSpalteInfoList());
		htmlhelper.SetNumerieren(true);
		final var info_liste = HtmlHelper.GetPrintInfoList(printInfoListe);
		final var verfahrenview = m_ergebnisView;
		// The runnable works only on locals captured from the calling thread: the helper, the
		// title, the filter summary and the view reference.
		ZenlatroReadOnlyRunnable runner = new ZenlatroReadOnlyRunnable() {

			@Override
			public void RunThreadSafe() {
				htmlhelper.SetAlternateOn(true);
				// The view yields ZenlatroUIDs, which are turned into IObjectInfo so the helper
				// can read column values through them.
				List<ZenlatroUID> dto_list = verfahrenview.GetObjectList();
				List<IObjectInfo> info_list = ObjectInfoHelper.ConvertFromUIDList(dto_list);
				// Text for the view's column flags is prefetched for all objects before
				// SetObjectSet passes them to the helper.
				new PrefetchHelper().AddTextPrefetch(info_list, verfahrenview.GetTextFlagArray());
				htmlhelper.SetObjectSet(info_list, this);
				htmlhelper.SetNumerieren(true);

				// The printed text is the title, the filter summary, a line break and the HTML
				// table; the CSV comes from the same helper.
				final var print_text = titel + info_liste + "<br/>" + htmlhelper.GetTabelle();
				final var csv_text = htmlhelper.GetCSV();
				
				// The result is passed on through EmitFinished, not returned, with both print and
				// CSV forms.
				EmitFinished(new PrintResult(print_text, csv_text)); 
			}
		};
		// The export title is set before Print starts the runner in search preview mode.
		PrintDialog.SetExportTitel("Suche Verfahren");
		PrintDialog.Print(runner, PreviewMode.Suchen);
		
	}


	/**
	 * Without a selection nothing happens; otherwise local message 12630 goes to the selected row,
	 * the same action the context menu offers as "… öffnen".
	 */
	public void OnZurAkte() {
		final var verfahreninfo = m_ergebnisView.GetSelectedObjectInfo();
		if (verfahreninfo != null) {
			verfahreninfo.SetLocalMessage(12630);
		}
	}




	/**
	 * The boolean from SetLocalMessage is checked but changes nothing; with no selection the
	 * method does nothing.
	 */
	public void OnVerfahrenBearbeiten() {
		IObjectInfo instanz_info = m_ergebnisView.GetSelectedObjectInfo();
		if (instanz_info != null && instanz_info.SetLocalMessage(12628)) {
			// ok
		}
	}


	/**
	 * The menu is rebuilt on each right click from the current selection.
	 */
	public void OnVerfahrenMenu(JComponent component) {
		IObjectInfo verfahreninfo = m_ergebnisView.GetSelectedObjectInfo();
		PopmenuControl popmenu = new PopmenuControl();

		// Row actions appear only with a selection. The open entry appears only when object 1908
		// of the row exists and is valid, and its label is that object's item text 5626 followed
		// by "öffnen", e.g. "X öffnen" for item text "X".
		if (verfahreninfo != null) {
			popmenu.AddMenuItem("Verfahren bearbeiten", this, "OnVerfahrenBearbeiten()");
			popmenu.AddSeparator();
			var browseinfo = verfahreninfo.GetDatenObject(1908);
			if (browseinfo != null && browseinfo.IsValid()) {
				String browse_öffnen = String.format("%s öffnen", browseinfo.GetItemText(5626));
				popmenu.AddMenuItem(browse_öffnen, this, "OnZurAkte()");
			}
			popmenu.AddSeparator();
		}

		// The column dialog entry is always offered and calls SlotOnColumnDialog on the table
		// model, not on this page.
		popmenu.AddMenuItem("Darstellung", m_ergebnisView, "SlotOnColumnDialog");
		popmenu.ShowPopup(m_ergebnisView.GetComponent());
	}


	/**
	 * Both dates are set from the chosen period before OnFiltern runs, so the query sees the new
	 * from- and to-dates together.
	 */
	public void OnZeitraumChanged(ZeitraumControl.Zeitraum zeitraum) {
		m_vondatumControl.SetDate(zeitraum.get_von());
		m_bisdatumControl.SetDate(zeitraum.get_bis());
		OnFiltern();
	}


	/* (non-Javadoc)
	 * @see de.zenlatro.gui.suchen.ISubPage#ConnectClose(java.lang.Object, java.lang.String)
	 */
	@Override
	public void ConnectClose(Object receiver, String slot) {
		// The page does not close itself; the close button only calls the receiver's slot.
		m_schliessenButton.ConnectClicked(receiver, slot);
	}

	/* (non-Javadoc)
	 * @see de.zenlatro.gui.suchen.ISubPage#OnInitAnwender()
	 */
	@Override
	public void OnInitAnwender() {
	}

	/* (non-Javadoc)
	 * @see de.zenlatro.gui.suchen.ISubPage#OnExitAnwender()
	 */
	@Override
	public void OnExitAnwender() {
	}

	/* (non-Javadoc)
	 * @see de.zenlatro.gui.suchen.ISubPage#OnAktivatePage()
	 */
	@Override
	public void OnAktivatePage() {
		// Every activation re-runs the query with the current filters, so the list is rebuilt each
		// time the page is shown, and then loads the stored column layout.
		OnFiltern();
		m_ergebnisView.CheckGlasPane();
		m_ergebnisView.LoadSpalteInfoParam(this);
	}

	/* (non-Javadoc)
	 * @see de.zenlatro.gui.suchen.ISubPage#OnDeaktivatePage()
	 */
	@Override
	public void OnDeaktivatePage() {
		// Column settings are saved on each deactivation, so the next OnAktivatePage restores the
		// layout the user left.
		m_ergebnisView.RemoveGlassPane();
		m_ergebnisView.SaveSpalteInfoParam(this);
	}

	/* (non-Javadoc)
	 * @see de.zenlatro.gui.suchen.ISubPage#GetDefaultButton()
	 */
	@Override
	public JButton GetDefaultButton() {
		// The close button is what the page offers as its default button.
		return (JButton) m_schliessenButton.GetComponent();
	}

	/* (non-Javadoc)
	 * @see de.zenlatro.gui.suchen.ISubPage#FreeAll()
	 */
	@Override
	public void FreeAll() {
		// Only the help button's action is released here; the other controls are left as they are.
		m_hilfeButton.RemoveAction();
	}


}
