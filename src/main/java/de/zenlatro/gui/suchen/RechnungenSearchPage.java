/*
 * Swing search page for invoices: a date range, editor, Referat, status, dunning level,
 * description and invoice number filter the rows of a lazily loaded table, which can then be
 * printed or used to open a document, the fee editor or the file. The constructor wires every
 * input to a handler, and every filter path ends in OnFiltern. OnFiltern snapshots the widget
 * state into a RechnungQueryInfo and runs the query on the thread pool; its callback then fills
 * the table. Row actions send message codes to the selected row's object. Activating the page
 * re-queries and restores column settings, and deactivating it saves them.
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
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.PrintInfo;
import de.zenlatro.jpa.helper.RechnungQueryInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel.SpalteInfo;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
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

public class RechnungenSearchPage extends Ui_RechnungenSearchPage implements ISubPage
{
	private static final long serialVersionUID = 1L;
	/**
	 * The "all" sentinels are negative so they cannot collide with the real status flags (20, 35,
	 * 50) or dunning flags (-1 to 3) used as combo flags below.
	 */
	private static final int  FLAG_ALLE_BEARBEITER = -125;
	private static final int  FLAG_ALLE_REFERATE = -126;
	private static final int  FLAG_ALLE_STATI = -130;
	private static final int  FLAG_ALLE_MAHNSTUFEN = -131;

	private final  EingabeControl m_eingabeControl= new EingabeControl();
	ButtonControl  m_druckenButton= new ButtonControl(fm_DruckenButton);
	ButtonControl  m_rechnungDokumentButton= new ButtonControl(fm_RechnungDokumentButton);
	ButtonControl  m_rechnungGebuehrenButton= new ButtonControl(fm_RechnungGebuehrenButton);
	ButtonControl  m_zurAkteButton= new ButtonControl(fm_ZurAkteButton);
	ButtonControl  m_schliessenButton= new ButtonControl(fm_SchliessenButton);
	ButtonControl  m_hilfeButton= new ButtonControl(fm_HilfeButton);
	ZeitraumControl  m_zeitraumControl= new ZeitraumControl(fm_ZeitraumButton);
	XDatumControl  m_vondatumControl= new XDatumControl(fm_VonDatumCombo);
	XDatumControl  m_bisdatumControl= new XDatumControl(fm_BisDatumCombo);
	ComboControl  m_referatCombo= new ComboControl(fm_ReferatCombo);
	ComboControl  m_bearbeiterCombo= new ComboControl(fm_BearbeiterCombo);
	ComboControl  m_statusCombo= new ComboControl(fm_StatusCombo);
	ComboControl  m_mahnstufeCombo= new ComboControl(fm_MahnstufeCombo);
	TextEditControl  m_bezeichnungEdit= new TextEditControl(fm_BezeichnungEdit);
	TextEditControl  m_rechnungsNummerEdit= new TextEditControl(fm_ReNummerEdit);
	private final LazyTableControl   m_rechnungViewControl= new LazyTableControl(fm_ErgebnisView);

	private final SwingHilfe m_hilfe= new SwingHilfe();

    /**
     * OnDrucken treats Ergebnis.Button1, the first button ("Drucken"), as consent; any other
     * answer cancels.
     */
    protected static MessageInfo  me_anzahl_fragen(int anzahl)
	{
		String hinweis= String.format("In der gegenwärtigen Einstellung enthält das Fenster %s Rechnungen. "
				+ "Möchten Sie die Rechnungen dennoch drucken?", anzahl);
		return new MessageInfo("Rechnungen drucken", hinweis, "Drucken", "Abbruch", Modus.Frage,
				"Die Rechnungen werden gedruckt, das kann eine Weile dauern.", "Der Vorgang wird abgebrochen.");
	}


	public RechnungenSearchPage()
	{
        m_eingabeControl.AddWidget(fm_ErgebnisView);
        m_eingabeControl.AddWidget(fm_ReNummerEdit);
        m_eingabeControl.AddWidget(fm_BearbeiterCombo);
        m_eingabeControl.AddWidget(fm_ReferatCombo);
        m_eingabeControl.AddWidget(fm_BezeichnungEdit);
        m_eingabeControl.AddWidget(fm_StatusCombo);
        m_eingabeControl.AddWidget(fm_MahnstufeCombo);
        m_eingabeControl.AddWidget(fm_VonDatumCombo);
        m_eingabeControl.AddWidget(fm_BisDatumCombo);


		// A preset date range goes through OnZeitraumChanged, which copies both dates into the
		// date controls before filtering.
		m_zeitraumControl.ConnectZeitraumChanged(this, "OnZeitraumChanged()", ZeitraumControl.Zeitraum.class);
    	
    	// InitCombo must run before any filtering, because GetRechnungQueryInfo compares each
    	// combo's current flag against the "all" sentinels added there.
    	this.InitCombo();
        this.InitView();
        this.InitZeitraum();

		m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("Rechnungen.suchen"),m_hilfeButton);
	}

    private void InitView()
    {
		// The first column has an empty header; SetIconFlag on column 0 below makes it an icon
		// column.
		m_rechnungViewControl.AddSpalte(new SpalteInfo("", 5634, 0, 42, 42));
		m_rechnungViewControl.AddSpalte(new SpalteInfo("Re-Nr.", 1704, 12));
		m_rechnungViewControl.AddSpalte(new SpalteInfo("Rechnungskreis", 1730, 15).Hide());
		m_rechnungViewControl.AddSpalte(new SpalteInfo("Datum", 1701, 10));
		m_rechnungViewControl.AddSpalte(new SpalteInfo("Aktenzeichen", 1720, 10).Hide());
		m_rechnungViewControl.AddSpalte(new SpalteInfo("In Sachen", 1727, 20).Hide());
		m_rechnungViewControl.AddSpalte(new SpalteInfo("Bezeichnung", 1710, 20));
		m_rechnungViewControl.AddSpalte(new SpalteInfo("Empfänger", 1705, 18));
		m_rechnungViewControl.AddSpalte(new SpalteInfo("Streitwert", 1708, 10).Hide());
		m_rechnungViewControl.AddSpalte(new SpalteInfo("Betrag", 1702, 10));
		m_rechnungViewControl.AddSpalte(new SpalteInfo("Gezahlt", 1715, 10));
		m_rechnungViewControl.AddSpalte(new SpalteInfo("Offen", 1716, 10));
		m_rechnungViewControl.AddSpalte(new SpalteInfo("Zahlungsziel", 1722, 10));
		m_rechnungViewControl.AddSpalte(new SpalteInfo("Vorschuss", 1718, 10).Hide());

		// Counting columns from zero in the order added, indices 8 to 11 are Streitwert, Betrag,
		// Gezahlt and Offen, and 12 is Zahlungsziel; inserting or removing a column above shifts
		// these indices.
		m_rechnungViewControl.SetAlignRight(11);
		m_rechnungViewControl.SetAlignRight(8);
		m_rechnungViewControl.SetAlignRight(9);
		m_rechnungViewControl.SetAlignRight(10);
		m_rechnungViewControl.SetAlignCenter(12);
		
        m_rechnungViewControl.SetItemHeight(40);

		m_rechnungViewControl.SetDragDrop(true, false);
		// A double click sends the same message code as OnRechnungDokument, so it behaves like
		// "Dokument öffnen".
		m_rechnungViewControl.SetDoubleClickAction((info)-> info.SetLocalMessage(12642));

		m_rechnungViewControl.SetIconFlag(0, 15709);
		
		m_rechnungViewControl.SetLeerText("Keine passenden Rechnungen gefunden");
	
		// These three buttons act on the selected row, so they are registered with the table's
		// selection.
		m_rechnungViewControl.AddSelectOnButton(m_zurAkteButton.GetComponent());
		m_rechnungViewControl.AddSelectOnButton(m_rechnungGebuehrenButton.GetComponent());
		m_rechnungViewControl.AddSelectOnButton(m_rechnungDokumentButton.GetComponent());
				
		// A right click opens the context menu built in OnRechnungMenu.
		m_rechnungViewControl.ConnectRightButton(this, "OnRechnungMenu()", JComponent.class);
    }

    private void InitZeitraum()
	{
		m_vondatumControl.ConnectDatumChanged(this, "OnFiltern()");
		// The start date defaults to one year before today; the end date keeps the control's own
		// default.
		m_vondatumControl.SetDate(MyCalendar.currentDate().AddYears(-1).GetDate());
		m_bisdatumControl.ConnectDatumChanged(this, "OnFiltern()");
	}

    private void InitCombo()
	{
		// Each "all" entry is appended before the real entries, so it is the first item in its
		// combo.
		m_bearbeiterCombo.AppendFlag(FLAG_ALLE_BEARBEITER, "Alle Bearbeiter");
		KanzleiDaten.FillAlleBearbeiter(m_bearbeiterCombo);

		m_referatCombo.AppendFlag(FLAG_ALLE_REFERATE,"Alle Referate");
		KanzleiDaten.FillAktenReferate(m_referatCombo);

		m_statusCombo.AppendFlag(FLAG_ALLE_STATI, "Alle ...");
		m_statusCombo.AppendFlag(20,"Entwurf");
		m_statusCombo.AppendFlag(35, "Gebucht");
		m_statusCombo.AppendFlag(50, "Storniert");
		
		m_mahnstufeCombo.AppendFlag(FLAG_ALLE_MAHNSTUFEN, "Alle ...");
		m_mahnstufeCombo.AppendFlag(0, "Keine Mahnstufe");
		m_mahnstufeCombo.AppendFlag(1, "Mahnstufe 1");
		m_mahnstufeCombo.AppendFlag(2, "Mahnstufe 2");
		m_mahnstufeCombo.AppendFlag(3, "Mahnstufe 3");
		m_mahnstufeCombo.AppendFlag(-1, "Ausgeglichen");
		
		m_bearbeiterCombo.ConnectActivated(this, "OnFiltern()");
		m_referatCombo.ConnectActivated(this, "OnFiltern()");
		// Status goes through OnStatusChanged rather than OnFiltern, so the dunning combo is
		// adjusted before the query is built.
		m_statusCombo.ConnectActivated(this, "OnStatusChanged()");
		m_mahnstufeCombo.ConnectActivated(this, "OnFiltern()");
		
		m_druckenButton.ConnectClicked(this, "OnDrucken()");
		m_zurAkteButton.ConnectClicked(this, "OnZurAkte()");
		m_rechnungDokumentButton.ConnectClicked(this, "OnRechnungDokument()");
		m_rechnungGebuehrenButton.ConnectClicked(this, "OnRechnungGebuehren()");
		
		m_rechnungsNummerEdit.ConnectTextEdited(this,"OnFiltern()",300,400);
		m_bezeichnungEdit.ConnectTextEdited(this,"OnFiltern()",300,400);
	}

    /**
     * The query info is built on the calling thread from widget state, and only the query runs in
     * the pool. Each call submits a new task, and this code cancels no earlier one.
     */
    public void OnFiltern()
	{
		RechnungQueryInfo rechnung_query_info= GetRechnungQueryInfo();

		XZenlatroQueryRunnable query_thread= new XZenlatroQueryRunnable(this,
				        rechnung_query_info,
				       	(list)-> m_rechnungViewControl.SetAndPrefetchObjectList(list));
		
		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}

	public void OnStatusChanged()
	{
		// Mahnstufe is only selectable for all or booked invoices
		if ((m_statusCombo.GetCurrentFlag() == FLAG_ALLE_STATI)
			|| (m_statusCombo.GetCurrentFlag() == 35))
		{
			m_mahnstufeCombo.SetEnabled(true);
		}
		else
		{
			m_mahnstufeCombo.SetEnabled(false);
			// Resetting to "all" keeps a disabled combo from silently narrowing the query through
			// a previously chosen dunning level.
			m_mahnstufeCombo.SetCurrentFlag(FLAG_ALLE_MAHNSTUFEN);
		}

		OnFiltern();
	}

    /**
     * Only non-"all" selections and non-blank texts are set on the query. The empty-table text is
     * overwritten step by step: the date message, then the description message, then the number
     * message. For example, if both a description and a parseable number are entered, the number
     * message wins.
     */
    private RechnungQueryInfo GetRechnungQueryInfo()
	{
    	RechnungQueryInfo rechnung_query_info= new RechnungQueryInfo();

		Date von_datum= m_vondatumControl.GetDate();
		Date bis_datum= m_bisdatumControl.GetDate();

		rechnung_query_info.SetVonDatum(von_datum);
		rechnung_query_info.SetBisDatum(bis_datum);
		
    	m_rechnungViewControl.SetLeerText("Keine Rechnungen im eingestellten Zeitraum");

    	if (m_bearbeiterCombo.GetCurrentFlag() != FLAG_ALLE_BEARBEITER)
    	{
			// The editor filter uses a UID read from the selected combo object, not the item text.
			ZenlatroUID uid= m_bearbeiterCombo.GetCurrentObject().GetDatenZenlatroUID(1905);
			rechnung_query_info.SetBeabeiterUid(uid);
    	}

    	if (m_referatCombo.GetCurrentFlag() != FLAG_ALLE_REFERATE)
    	{
    		// The Referat filter passes the displayed item text rather than a flag.
    		String referat= m_referatCombo.GetCurrentItemText();
    		rechnung_query_info.SetReferat(referat);
    	}

    	if (m_statusCombo.GetCurrentFlag() != FLAG_ALLE_STATI)
    		rechnung_query_info.SetStatus((int)m_statusCombo.GetCurrentFlag());
    	
    	if (m_mahnstufeCombo.GetCurrentFlag() != FLAG_ALLE_MAHNSTUFEN)
    		rechnung_query_info.SetMahnstufe((int)m_mahnstufeCombo.GetCurrentFlag());
    	
		if (!m_bezeichnungEdit.GetText().trim().isEmpty())
    	{
			String bezeichnung= m_bezeichnungEdit.GetText().trim();
    		rechnung_query_info.SetBezeichnung(bezeichnung);
    		
    		m_rechnungViewControl.SetLeerText(String.format("Eine Rechnung mit der Bezeichnung '%s' wurde nicht gefunden", bezeichnung));
    	}
		
		if (!m_rechnungsNummerEdit.GetText().trim().isEmpty())
    	{
			String rechnungsnummer_text= m_rechnungsNummerEdit.GetText().trim();
			
			// The current year is passed to the parser along with the text. Only a positive result
			// is used; otherwise the number text is ignored and the earlier empty-table text
			// stays.
			long rechnungsnummer= StringHelper.GetAktenzeichenFromText(rechnungsnummer_text,  MyCalendar.currentDate().GetYear());
			if (rechnungsnummer > 0)
			{
	    		// Setting the same value as both bounds turns the number range into an exact
	    		// match.
	    		rechnung_query_info.SetRenummerVon(rechnungsnummer);
	    		rechnung_query_info.SetRenummerBis(rechnungsnummer);
	    		
				m_rechnungViewControl.SetLeerText(String.format("Die Rechnung '%s' wurde im eingestellten Zeitraum nicht gefunden",
						KanzleiDaten.GetRechnungsnummerText(rechnungsnummer)));
			}
    	}

    	return rechnung_query_info;
	}


	@Override
	public void OnDrucken()
	{
        int anzahl= m_rechnungViewControl.GetSize();
        // Up to 100 rows print without asking; with 101 or more the user must confirm, and a
        // refusal returns before anything is built.
        if (anzahl > 100)
       	{
     		MessageInfo question = me_anzahl_fragen(anzahl);
    		Ergebnis result = SwingMessageDialog.Do(question);
    		if (result != Ergebnis.Button1)
    			return;
       	}
		
		final HtmlHelper htmlhelper= new HtmlHelper();
		String stand= String.format("%s Rechnungen, Stand: %s", anzahl,  MyCalendar.currentDateTime().GetDatumZeit());

		final String titel= HtmlHelper.GetTitel("Übersicht über Rechnungen", stand);

		List<PrintInfo> printInfoListe= new LinkedList<PrintInfo>();
		printInfoListe.add(new PrintInfo("von Datum", ""));
		printInfoListe.add(new PrintInfo("Referat", m_referatCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("bis Datum", ""));
		printInfoListe.add(new PrintInfo("Bearbeiter", m_bearbeiterCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo());
		printInfoListe.add(new PrintInfo("Status", m_statusCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Rechnung Nummer", m_rechnungsNummerEdit.GetText().trim()));
		printInfoListe.add(new PrintInfo("Mahnstufe", m_mahnstufeCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Bezeichnung", m_bezeichnungEdit.GetText().trim()));

		
		htmlhelper.SetAlternateOn(true);

		// Column layout and row set come from the table as currently filtered, so the printout
		// matches what is shown.
		htmlhelper.SetSpalteInfoList(m_rechnungViewControl.GetSpalteInfoList());
        htmlhelper.SetObjectSet(m_rechnungViewControl.GetLazyObjectSet());
		htmlhelper.SetNumerieren(true);

		final String info_liste= HtmlHelper.GetPrintInfoList(printInfoListe);		
		
		// The table is copied to a final local so the anonymous runner can capture it.
		final LazyTableControl rechnungview= m_rechnungViewControl;
		// The runner assembles title, filter list and HTML table plus a CSV export, and hands both
		// to the print dialog through EmitFinished. It passes itself to SetObjectSet when loading
		// rows.
		ZenlatroReadOnlyRunnable runner= new ZenlatroReadOnlyRunnable() {
			@Override
			public void RunThreadSafe()
			{
				htmlhelper.SetAlternateOn(true);
				htmlhelper.SetObjectSet(rechnungview.GetLazyObjectSet(), this);
				htmlhelper.SetNumerieren(true);

				String print_text= titel + info_liste + "<br/>" + htmlhelper.GetTabelle();
				String csv_text= htmlhelper.GetCSV();
				EmitFinished(new PrintResult(print_text, csv_text));
			}
		};

		PrintDialog.SetExportTitel("Suche Rechnunngen");
	    // The print dialog drives the runner; this method itself builds no output.
	    PrintDialog.Print(runner, PreviewMode.Suchen);
	}

	public void OnZurAkte()
	{
        // Without a selection nothing happens.
        IObjectInfo rechnunginfo= m_rechnungViewControl.GetSelectedLazyObject();
		if (rechnunginfo != null)
		{
			rechnunginfo.SetLocalMessage(12630);
			// Clicking the close button runs whatever receiver ConnectClose attached, so the page
			// closes after the file request is sent.
			m_schliessenButton.DoKlick();
		}
	}

	public void OnZeitraumChanged(ZeitraumControl.Zeitraum zeitraum)
	{
		m_vondatumControl.SetDate(zeitraum.get_von());
		m_bisdatumControl.SetDate(zeitraum.get_bis());

		OnFiltern();
	}

	public void OnRechnungDokument()
	{
        IObjectInfo rechnunginfo= m_rechnungViewControl.GetSelectedLazyObject();
	    // The boolean returned by SetLocalMessage is evaluated, but no further action follows from
	    // it.
	    if ((rechnunginfo != null) && rechnunginfo.SetLocalMessage(12642))
	    {
	    }
	}

	public void OnRechnungGebuehren()
	{
        IObjectInfo rechnunginfo= m_rechnungViewControl.GetSelectedLazyObject();
	    if ((rechnunginfo != null) && rechnunginfo.SetLocalMessage(12627))
	    {
	    }
	}
	

	/**
	 * Row actions appear only when a row is selected; "Darstellung" is always offered and calls
	 * the table's column dialog slot.
	 */
	public void OnRechnungMenu(JComponent comp)
	{
		IObjectInfo rechnunginfo= m_rechnungViewControl.GetSelectedLazyObject();
		PopmenuControl popmenu= new PopmenuControl();

		if (rechnunginfo != null)
		{
			popmenu.AddMenuItem("Dokument öffnen", this, "OnRechnungDokument()");
			popmenu.AddMenuItem("Gebühren bearbeiten", this, "OnRechnungGebuehren()");
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Akte öffen", this, "OnZurAkte()");
			popmenu.AddSeparator();
		}
		
		popmenu.AddMenuItem("Darstellung", m_rechnungViewControl, "SlotOnColumnDialog");
		
		popmenu.ShowPopup(m_rechnungViewControl.GetComponent());
	}

	@Override
	public void ConnectClose(Object receiver, String slot)
	{
		// OnZurAkte depends on this connection to close the page after sending its message.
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
		// Re-querying on every activation refreshes the table with invoices changed elsewhere.
		OnFiltern();
		m_rechnungViewControl.CheckGlasPane();
		m_rechnungViewControl.LoadSpalteInfoParam(this);
	}

	@Override
	public void OnDeaktivatePage()
	{
		m_rechnungViewControl.RemoveGlassPane();
		// Column settings are saved here and reloaded in OnAktivatePage, so layout changes persist
		// across page switches.
		m_rechnungViewControl.SaveSpalteInfoParam(this);
	}


	@Override
	public JButton GetDefaultButton()
	{
		return (JButton) m_schliessenButton.GetComponent();
	}
	
	@Override
	public void FreeAll()
	{
		m_hilfeButton.RemoveAction();
	}

}
