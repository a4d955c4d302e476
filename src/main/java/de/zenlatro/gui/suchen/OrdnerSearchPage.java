/*
 * Runs a Swing page for searching folders: the name, keyword and subcategory edits and the editor
 * and category combos are turned into an AkteQueryInfo, which is run on the thread pool, and its
 * result list is handed lazily to the results table. Page activation re-runs the filter and loads
 * the saved column settings, and deactivation saves them again. Printing reads the rows currently
 * in the table inside a read-only runnable and produces HTML and CSV for the print dialog.
 * Selection-based actions and the context menu act on the selected row through local messages.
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
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.helper.PrintInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.swing.control.ButtonControl;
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

public class OrdnerSearchPage extends Ui_OrdnerSearchPage implements ISubPage
{
	private static final long	serialVersionUID		= 1L;

	/**
	 * Negative sentinel flags for the leading "all" entries of the two combos; GetOrdnerQueryInfo
	 * compares the current flag against them to decide whether the combo restricts the query.
	 */
	private final static int	FLAG_BEARBEITER_ALLE	= -100;
	private final static int	FLAG_KATEGORIE_ALLE		= -101;

	/**
	 * Builds the question shown before printing large result sets; its first button, "Drucken", is
	 * the one OnDrucken treats as confirmation.
	 */
	protected static MessageInfo me_anzahl_fragen(int anzahl)
	{
		String hinweis = String.format("In der gegenwärtigen Einstellung enthält das Fenster %s Ordner. Möchten Sie die Ordner dennoch drucken?", anzahl);

		return new MessageInfo("Ordner Drucken", hinweis, "Drucken", "Abbruch", Modus.Frage,
				"Die Ordner werden gedruckt, das kann eine Weile dauern.", "Der Vorgang wird abgebrochen."

		);
	}

	protected static MessageInfo me_erster_ordner()
	{
		return new MessageInfo("Keine Ordner", "Sie haben noch keine Ordner angelegt. Es können daher auch keine Ordner angezeigt werden.",
				"OK", Modus.Hinweis, "Der Suchdialog kann keine Ergebnisse zeigen, weil es noch keine Ordner gibt.");
	}

	/**
	 * Only the result view, the name edit, the editor combo and the keyword edit are registered
	 * here.
	 */
	private final EingabeControl						m_eingabeControl			= new EingabeControl();

	private final XLazyTableModel<AkteDTO>				m_ordnerViewControl			= new XLazyTableModel<>( fm_ErgebnisView);

	private final ButtonControl							m_hilfeButton				= new ButtonControl( fm_HilfeButton);
	private final ButtonControl							m_druckenButton				= new ButtonControl( fm_DruckenButton);
	private final ButtonControl							m_schliessenButton			= new ButtonControl( fm_SchliessenButton);
	private final ButtonControl							m_zumOrdnerButton			= new ButtonControl( fm_ZumOrdnerButton);

	private final TextEditControl						m_nameEdit					= new TextEditControl( fm_NameEdit);
	private final TextEditControl						m_stichwortEdit				= new TextEditControl( fm_StichwortEdit);
	private final TextEditControl						m_unterkategorieEdit		= new TextEditControl( fm_UnterkategorieEdit);

	private final ComboControl							m_bearbeiterCombo			= new ComboControl( fm_BearbeiterCombo);
	private final ComboControl							m_kategorieCombo			= new ComboControl( fm_KategorieCombo);

	private final SwingHilfe							m_hilfe						= new SwingHilfe();

	// Konstruktor

	public OrdnerSearchPage()
	{
		m_eingabeControl.AddWidget( fm_ErgebnisView);
		m_eingabeControl.AddWidget( fm_NameEdit);
		m_eingabeControl.AddWidget( fm_BearbeiterCombo);
		m_eingabeControl.AddWidget( fm_StichwortEdit);

		// Init runs before the slots are connected, so each "all" flag entry is appended ahead of
		// the real entries.
		Init();

		// Kontrolle

		m_nameEdit.ConnectTextEdited( this, "OnFiltern()", 300, 400);
		// All three edits and both combos call the same slot, so any change rebuilds the whole
		// query from every filter field, not only the changed one.
		m_stichwortEdit.ConnectTextEdited( this, "OnFiltern()", 300, 400);
		m_unterkategorieEdit.ConnectTextEdited( this, "OnFiltern()", 300, 400);

		m_bearbeiterCombo.ConnectActivated( this, "OnFiltern()");
		m_kategorieCombo.ConnectActivated( this, "OnFiltern()");

		m_druckenButton.ConnectClicked( this, "OnDrucken()");
		m_zumOrdnerButton.ConnectClicked( this, "OnZumOrdner()");

		// The icon column shows the DTO's own icon and falls back to the lock icon for rows
		// without read permission.
		m_ordnerViewControl.AddSpalte( new MyAbstractTableModel.SpalteInfo( "", 5634, 0, 42, 42))
				.SetValue( (AkteDTO dto) -> dto.m_icon).SetKeineLeseberechtigung( new ZenlatroIcon("Schloss.svg"));

		m_ordnerViewControl.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Ordnername", 18436, 30))
				.SetValue( AkteDTOHelper::GetInSachen);

		m_ordnerViewControl.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Kategorie", 18418, 25))
				.SetValue( AkteDTOHelper::GetReferat);

		m_ordnerViewControl.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Unterkategorie", 18410, 25))
				.SetValue( AkteDTOHelper::GetWegen);

		m_ordnerViewControl.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Hauptbearbeiter", 18434, 20))
				.SetValue( AkteDTOHelper::GetHauptbearbeiter);

		// The storage-location column starts hidden; the "Darstellung" menu item opens the column
		// dialog.
		m_ordnerViewControl.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Lagerort", 18438, 15).Hide());

		m_ordnerViewControl.SetItemHeight( 40);

		m_ordnerViewControl.SetDragDrop( true, false);
		m_ordnerViewControl.SetNoDoubleClickAction();

		m_ordnerViewControl.SetIconFlag( 0, 15709);

		// Ties the "to folder" button to the table selection.
		m_ordnerViewControl.AddSelectOnButton( m_zumOrdnerButton.GetComponent());

		m_ordnerViewControl.SetTooltip( "Übersicht über alle Ordner, die zur Filtereinstellung passen.");

		// Double-click and the "to folder" button both lead to OnZumOrdner.
		m_ordnerViewControl.ConnectDoubleClicked( this, "OnZumOrdner()");

		// The right-click handler receives a JComponent, matching the parameter of OnOrdnerMenu.
		m_ordnerViewControl.ConnectRightButton( this, "OnOrdnerMenu()", JComponent.class);

		m_ordnerViewControl.SetLeerText( "Keine passenden Ordner gefunden");

		m_nameEdit.SetFocus();

		m_hilfe.SetHilfeParam( MainActionManager.GetHelpAction( "Ordner.suchen"), m_hilfeButton);

	}

	/**
	 * Entries are appended, not replaced, so a second call would add the "all" entries and the
	 * lists again; the constructor calls it once.
	 */
	public void Init()
	{
		m_bearbeiterCombo.AppendFlag( FLAG_BEARBEITER_ALLE, "Alle Bearbeiter");
		m_bearbeiterCombo.AppendObjectList( KanzleiDaten.GetAlleBearbeiter());

		m_kategorieCombo.AppendFlag( FLAG_KATEGORIE_ALLE, "Alle Kategorien");
		KanzleiDaten.FillOrdnerReferate( m_kategorieCombo);

	}

	/**
	 * Builds a fresh query from the current widget state, always restricted to folders; empty or
	 * whitespace-only fields add no condition. Example: a name of "  Meier " sets InSachen to
	 * "Meier", while "   " leaves the name unrestricted.
	 */
	private AkteQueryInfo GetOrdnerQueryInfo()
	{
		AkteQueryInfo ordner_query = new AkteQueryInfo();

		// Nur Ordner suchen

		ordner_query.SetNurOrdner();

		// Ordnername

		if (!m_nameEdit.GetText().trim().isEmpty())
		{
			ordner_query.SetInSachen( m_nameEdit.GetText().trim());
		}

		if (m_bearbeiterCombo.GetCurrentFlag() != FLAG_BEARBEITER_ALLE)
		{
			// Only reached when a real editor is selected, so the current object is not the flag
			// entry.
			ZenlatroUID bearbeiteruid = m_bearbeiterCombo.GetCurrentObject().GetDatenZenlatroUID( 1905);

			ordner_query.SetBearbeiterUID( bearbeiteruid);
		}

		// Referat

		if (m_kategorieCombo.GetCurrentFlag() != FLAG_KATEGORIE_ALLE)
		{
			String kategorie = m_kategorieCombo.GetCurrentObject().GetDatenText( 20303);
			ordner_query.SetReferat( kategorie);
		}

		// Wegen Text

		if (!m_unterkategorieEdit.GetText().trim().isEmpty())
		{
			String unterkategorie = m_unterkategorieEdit.GetText().trim();
			ordner_query.SetWegen( unterkategorie);
		}

		// Stichworte

		if (!m_stichwortEdit.GetText().trim().isEmpty())
		{
			// The emptiness check trims, but the keyword list is passed on untrimmed.
			ordner_query.SetStichwortListe( m_stichwortEdit.GetText());
		}

		return ordner_query;
	}

	/**
	 * Counts the rows currently in the table; above 100 the user must confirm, so 150 rows ask
	 * first while exactly 100 print directly. The title, the filter summary and the table are then
	 * assembled in a runnable that the print dialog executes.
	 */
	@Override
	public void OnDrucken()
	{
		int anzahl = m_ordnerViewControl.GetSize();

		// Bei mehr als 100 Ordnern nachfragen

		if (anzahl > 100 )
		{
			if (SwingMessageDialog.Do( me_anzahl_fragen( anzahl)) != Ergebnis.Button1)
			{
				return;
			}
		}

		// Struktur Aufbauen

		final HtmlHelper htmlhelper = new HtmlHelper();

		// Listen Titel Bauen

		String stand = String.format( "%s Ordner, Stand: %s", anzahl, MyCalendar.currentDateTime().GetDatumZeit());

		// The title carries the row count and the current date and time.
		String titel = HtmlHelper.GetTitel( "Ordner suchen", stand);

		// Baue Info Liste

		List<PrintInfo> printInfoListe = new LinkedList<>();

		printInfoListe.add( new PrintInfo("Name der Ordner", StringHelper.GetZusatzWennLeer( m_nameEdit.GetText().trim(),"Alle")));
		printInfoListe.add( new PrintInfo("Hauptbearbeiter", m_bearbeiterCombo.GetCurrentItemText()));
		printInfoListe.add( new PrintInfo("Kategorie", m_kategorieCombo.GetCurrentItemText()));
		printInfoListe.add( new PrintInfo("Stichworte", StringHelper.GetZusatzWennLeer( m_stichwortEdit.GetText().trim(),"Kein Stichwort")));
		printInfoListe.add( new PrintInfo("Unterkategorie", StringHelper.GetZusatzWennLeer( m_unterkategorieEdit.GetText().trim(),"Keine Unterkategorie")));

		// Füllzeile

		printInfoListe.add( new PrintInfo("", ""));

		// The HTML table uses the table's column list, so hidden and reordered columns are printed
		// as shown.
		htmlhelper.SetSpalteInfoList( m_ordnerViewControl.GetSpalteInfoList());

		final String info_liste = HtmlHelper.GetPrintInfoList( printInfoListe);

		// The runnable reads the rows from the table through this reference, so it prints what the
		// table holds when it runs, not a new query.
		final XLazyTableModel<AkteDTO> aktenview = m_ordnerViewControl;

		ZenlatroReadOnlyRunnable runner = new ZenlatroReadOnlyRunnable()
		{
			@Override
			public void RunThreadSafe()
			{
				htmlhelper.SetAlternateOn( true);
				htmlhelper.SetNumerieren( true);

				// Lade Daten

				List<ZenlatroUID> dto_list = aktenview.GetObjectList();
				// The table yields UIDs; converting them to object infos and prefetching the
				// column texts in one step lets the table and CSV be built from preloaded data.
				List<IObjectInfo> info_list = ObjectInfoHelper.ConvertFromUIDList( dto_list);

				new PrefetchHelper().AddTextPrefetch( info_list, aktenview.GetTextFlagArray());

				htmlhelper.SetObjectSet( info_list, this);

				String print_text = titel + info_liste + "<br/>" + htmlhelper.GetTabelle();

				String csv_text = htmlhelper.GetCSV();

				// The HTML and CSV text are handed back together as the print result.
				EmitFinished( new PrintResult( print_text, csv_text));
			}
		};

		// Sets the export title before Print starts the runnable.
		PrintDialog.SetExportTitel( "Suche Ordner");

		PrintDialog.Print( runner, PreviewMode.Suchen);
	}

	/**
	 * Does nothing when no row is selected; otherwise the action is triggered by a local message
	 * on the selected folder.
	 */
	public void OnZumOrdner()
	{
		IObjectInfo ordnerinfo = m_ordnerViewControl.GetSelectedObjectInfo();

		if (ordnerinfo != null)
		{
			ordnerinfo.SetLocalMessage( 12628);
		}
	}

	public void OnOrdnerOeffnen()
	{
		OnZumOrdner();
	}

	/**
	 * The second message is sent only when the first one returns true.
	 */
	public void OnOrdnerSchliessen()
	{
		IObjectInfo ordner_info = m_ordnerViewControl.GetSelectedObjectInfo();

		if (ordner_info != null)
		{
			if (ordner_info.SetLocalMessage( 12635))
			{
				ordner_info.SetLocalMessage( 12649);
			}
		}
	}

	/**
	 * Uses the same check as OnOrdnerSchliessen to offer either close or open; without a selection
	 * only the "Darstellung" item is shown, with no separator.
	 */
	public void OnOrdnerMenu( JComponent component)
	{
		// Hole den ausgewählten Ordner

		IObjectInfo akteInfo = this.m_ordnerViewControl.GetSelectedObjectInfo();

		PopmenuControl popmenu = new PopmenuControl();

		// Kontextmenü aufbauen

		if (akteInfo != null)
		{
			if (akteInfo.SetLocalMessage( 12635))
			{
				popmenu.AddMenuItem( "Ordner schließen", this, "OnOrdnerSchliessen()");
			}
			else
			{
				popmenu.AddMenuItem( "Ordner", this, "OnOrdnerOeffnen()");
			}

			popmenu.AddSeparator();
		}

		popmenu.AddMenuItem( "Darstellung", m_ordnerViewControl, "SlotOnColumnDialog");

		popmenu.ShowPopup( this.m_ordnerViewControl.GetComponent());
	}

	/**
	 * Close requests go straight from the close button to the caller's slot.
	 */
	@Override
	public void ConnectClose( Object receiver, String slot)
	{
		m_schliessenButton.ConnectClicked( receiver, slot);
	}

	/**
	 * Runs the query on the thread pool rather than the UI thread; the callback replaces the table
	 * contents with the lazily loaded result list.
	 */
	public void OnFiltern()
	{
		AkteQueryInfo akte_query_info = GetOrdnerQueryInfo();
		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable( this, akte_query_info, (list) ->
		{
			m_ordnerViewControl.SetLazyObjects( list);
		});

		ZenlatroThreadPoolHelper.AddTask( query_thread);
	}

	@Override
	public void OnInitAnwender()
	{
	}

	@Override
	public void OnExitAnwender()
	{
	}

	/**
	 * Re-filters on every activation so the table reflects the current data, then loads the column
	 * settings saved for this page.
	 */
	@Override
	public void OnAktivatePage()
	{
		OnFiltern();

		m_ordnerViewControl.CheckGlasPane();
		m_ordnerViewControl.LoadSpalteInfoParam( this);
	}

	/**
	 * Saves the column settings that OnAktivatePage loads, so column changes survive switching
	 * pages.
	 */
	@Override
	public void OnDeaktivatePage()
	{
		m_ordnerViewControl.RemoveGlassPane();
		m_ordnerViewControl.SaveSpalteInfoParam( this);
	}

	/**
	 * The close button is the default button.
	 */
	@Override
	public JButton GetDefaultButton()
	{
		return (JButton) m_schliessenButton.GetComponent();
	}

	/**
	 * Only the help button's action is released here.
	 */
	@Override
	public void FreeAll()
	{
		m_hilfeButton.RemoveAction();
	}
}
