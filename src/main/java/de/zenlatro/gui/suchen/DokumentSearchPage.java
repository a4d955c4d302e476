/*
 * Presents a document search page whose filter widgets (date range, signer, department, status,
 * file type, document type, recipient, name and full text) drive a query that fills a lazily
 * loaded result table. Every filter change ends in OnFiltern, which snapshots the widgets through
 * GetDocQueryInfo and queues an XZenlatroQueryRunnable on the thread pool; its callback replaces
 * the table's objects. A file type change first rebuilds the document type combo and then filters.
 * Printing turns the filter values into a header and renders the table as HTML and CSV inside a
 * read-only runnable handed to PrintDialog. The ISubPage hooks refilter and load column settings
 * on activation and save them on deactivation.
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
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.DocQueryHelper;
import de.zenlatro.jpa.helper.DocQueryInfo;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.helper.PrintInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.MyAbstractTableModel.SpalteInfo;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XLazyTableModel;
import de.zenlatro.swing.control.ZeitraumControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.dto.DocumentDTO;
import persistent.dto.DocumentDTOHelper;

public class DokumentSearchPage extends Ui_DokumentSearchPage implements ISubPage
{
	/**
	 * These negative flags mark the "all" entry of each combo. GetDocQueryInfo sets no criterion
	 * when a combo's current flag equals its constant, so they must not collide with real flags
	 * such as the status values 10 to 50.
	 */
	private static final int FLAG_ALLE_BEARBEITER = -125;
	private static final int FLAG_ALLE_REFERATE = -126;
	private static final int FLAG_ALLE_STATI = -130;
	private static final int FLAG_ALLE_FILETYPEN = -131;
	private static final int FLAG_ALLE_DOCTYPEN = -132;
	
	/*
	 * 
	 * Member
	 * 
	 */
	private final EingabeControl m_eingabeControl;
	//ComboBoxen
	private final ComboControl m_referatCombo;
	private final ComboControl m_bearbeiterCombo;
	private final ComboControl m_statusCombo;
	private final ComboControl m_doctypeCombo;
	private final ComboControl m_filetypCombo;
	//Komplexe Objekte
	private final XDatumControl m_vondatumControl;
	private final XDatumControl m_bisdatumControl;
	private final ZeitraumControl m_zeitraumControl;
	private final TextEditControl m_textsucheControl;
	//TextFelder
	private final TextEditControl m_bezeichnungEdit;
	private final TextEditControl m_empfaengerEdit;
	private final XLazyTableModel<DocumentDTO> m_ergebnisView;
	//Buttons
	private final ButtonControl m_hilfeButton;
	private final ButtonControl m_schliessenButton;
	private final ButtonControl m_zurAkteButton;
	private final ButtonControl m_documentStatusButton;
	private final ButtonControl m_documentOeffnenButton;
	
	private final SwingHilfe m_hilfe;
	
	/**
	 * Builds the question OnDrucken asks when more than 100 rows would be printed. The count is
	 * inserted with %s, so 250 reads "enthält das Fenster 250 Dokumente". OnDrucken goes on only
	 * when the dialog returns Ergebnis.Button1.
	 */
	protected static MessageInfo me_anzahl_fragen(int p_anzahl)
	{
		String hinweis = String.format("In der gegenwärtigen Einstellung enthält das Fenster %s Dokumente. Möchten Sie die Dokumente dennoch drucken?", p_anzahl);
		
		return new MessageInfo("Dokumente Drucken", hinweis, "Drucken", "Abbruch", Modus.Frage, "Die Dokumente werden gedruckt, das kann eine Weile dauern.", "Der Vorgang wird abgebrochen.");
	}
	
	/*
	 * 
	 *  Konstruktor
	 *  
	 */
	
	public DokumentSearchPage() 
	{
		// Each control wraps a widget field from Ui_DokumentSearchPage, so those widgets must
		// exist before this constructor body runs.
		m_eingabeControl = new EingabeControl();
		m_referatCombo = new ComboControl(fm_ReferatCombo);	
		m_bearbeiterCombo = new ComboControl(fm_BearbeiterCombo);
		m_statusCombo = new ComboControl(fm_StatusCombo);
		m_doctypeCombo = new ComboControl(fm_DocumentTypCombo);
		m_filetypCombo = new ComboControl(fm_FileTypCombo);
		m_vondatumControl = new XDatumControl(fm_VonDatumCombo );
		m_bisdatumControl = new XDatumControl(fm_BisDatumCombo);
		m_zeitraumControl = new ZeitraumControl(fm_ZeitraumButton);
		m_textsucheControl = new TextEditControl(fm_TextsucheEdit);
		m_ergebnisView = new XLazyTableModel<DocumentDTO>(fm_ErgebnisView);
		m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
		m_empfaengerEdit = new TextEditControl(fm_EmpfaengerEdit);
		//Buttons
		m_hilfeButton = new ButtonControl(fm_HilfeButton);
		m_schliessenButton = new ButtonControl(fm_SchliessenButton);
		m_zurAkteButton = new ButtonControl(fm_ZurAkteButton);
		m_documentStatusButton = new ButtonControl(fm_DokumentStatusButton);
		m_documentOeffnenButton = new ButtonControl(fm_DokumentOeffnenButton);
		
		m_hilfe = new SwingHilfe();
		
		// Registers the result table and all filter widgets with the same EingabeControl.
		m_eingabeControl.AddWidget(fm_ErgebnisView);
		m_eingabeControl.AddWidget(fm_EmpfaengerEdit);
		m_eingabeControl.AddWidget(fm_BearbeiterCombo);
		m_eingabeControl.AddWidget(fm_ReferatCombo);
		m_eingabeControl.AddWidget(fm_StatusCombo);
		m_eingabeControl.AddWidget(fm_DocumentTypCombo);
		m_eingabeControl.AddWidget(fm_FileTypCombo);
		m_eingabeControl.AddWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddWidget(fm_TextsucheEdit);
		m_eingabeControl.AddWidget(fm_VonDatumCombo);
		m_eingabeControl.AddWidget(fm_BisDatumCombo);
		
		// The handler is named as a string, so a rename of OnZeitraumChanged must be applied here
		// as well; the same holds for every Connect call in this class.
		m_zeitraumControl.ConnectZeitraumChanged(this, "OnZeitraumChanged()", ZeitraumControl.Zeitraum.class);
		
		// Order matters here. InitCombo fills the file type combo before OnFiletypChanged reads
		// its flag to fill the document type combo, and InitZeitraum sets the dates that
		// GetDocQueryInfo reads. OnFiletypChanged ends in OnFiltern, so construction already
		// queues a first query.
		InitCombo();
		InitView();
		InitZeitraum();
		OnFiletypChanged();
		
		m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("Dokument.suchen"), m_hilfeButton);
	}
	
	private void InitView()
	{
		int small_icon_size = SwingSizeHelper.PI_16;
		
		// Each column pairs a SpalteInfo with a lambda that extracts its cell from a DocumentDTO.
		// This first column shows the DTO's own icon and gets a lock icon through
		// SetKeineLeseberechtigung.
		m_ergebnisView.AddSpalte(new SpalteInfo("", 5634, 0, 40, 40)).
			SetValue(dto -> dto.m_icon).
			SetKeineLeseberechtigung(new ZenlatroIcon("Schloss.svg"));
		
		m_ergebnisView.AddSpalte(new SpalteInfo("Datum", 11301,10)).
				SetValue(dto -> DocumentDTOHelper.GetDocDatum(dto));

		m_ergebnisView.AddSpalte(new SpalteInfo("Bezeichnung", 11300, 27)).
				SetValue(dto -> DocumentDTOHelper.GetDocName(dto));

		m_ergebnisView.AddSpalte(new SpalteInfo("Empfänger", 11306, 20)).
				SetValue(dto -> DocumentDTOHelper.GetEmpfängerName(dto));

		m_ergebnisView.AddSpalte(new SpalteInfo("Akte", 11317, 25)).
				SetValue(dto -> DocumentDTOHelper.GetAkteText(dto));

		m_ergebnisView.AddSpalte(new SpalteInfo("Status", 5631, 10)).
				SetValue(dto -> DocumentDTOHelper.GetStatusText(dto));

		// Created hidden through Hide(), like the Zustelldatum column below.
		m_ergebnisView.AddSpalte(new SpalteInfo("Versanddatum",0,10).Hide()).
				SetValue( dto -> DocumentDTOHelper.GetVersandDatum(dto).GetDatumKurz());

		m_ergebnisView.AddSpalte(new SpalteInfo("Zustelldatum",0,10).Hide()).
				SetValue(dto -> DocumentDTOHelper.GetZustellDatum(dto).GetDatumKurz());

		m_ergebnisView.AddSpalte(new SpalteInfo("Porto", 11318, 8)).
				SetValue( dto -> DocumentDTOHelper.GetPortoText(dto));

		// NoSort keeps this icon column and the S/V column out of sorting.
		m_ergebnisView.AddSpalte(new SpalteInfo("M",  5634,0, 32, 32).NoSort()).
				SetValue( dto -> DocumentDTOHelper.GetFarbStatusIcon(dto, SwingSizeHelper.PI_20));
		
		m_ergebnisView.AddSpalte(new SpalteInfo("S/V",  5634,0, 30, 30).NoSort()).	
				SetValue(dto -> new ZenlatroIcon(dto.m_display_security_icon, small_icon_size));

		m_ergebnisView.SetItemHeight(40);
		m_ergebnisView.SetDragDrop(true, false);
		// A double-click sends the same local message as OnDocumentOffice, so it matches the open
		// button and the context-menu entry.
		m_ergebnisView.SetDoubleClickAction(info -> info.SetLocalMessage(12628));
		m_ergebnisView.SetIconFlag(0, 15709);
		m_ergebnisView.SetIconFlag(11, 15738);
		m_ergebnisView.SetLeerText("Keine passenden Dokumente gefunden");

		// Ties the three action buttons to the table selection.
		m_ergebnisView.AddSelectOnButton(new JComponent[] { fm_ZurAkteButton });
		m_ergebnisView.AddSelectOnButton(new JComponent[] { fm_DokumentOeffnenButton});
		m_ergebnisView.AddSelectOnButton(new JComponent[] { fm_DokumentStatusButton });

		// A right-click calls OnDocMenu with the clicked component.
		m_ergebnisView.ConnectRightButton(this, "OnDocMenu()", JComponent.class);
	}
	
	private void InitZeitraum()
	{		
		// The default window runs from 14 days before today to 14 days after, 29 days in all once
		// GetDocQueryInfo widens both ends to whole days.
		m_vondatumControl.ConnectDatumChanged(this, "OnFiltern()");
		m_vondatumControl.SetDate((MyCalendar.currentDate().AddDays(-14).GetDate()));
		m_bisdatumControl.ConnectDatumChanged(this, "OnFiltern()");
		m_bisdatumControl.SetDate((MyCalendar.currentDate().AddDays(14).GetDate()));
	}
	
	/**
	 * Copies a preset period into both date controls, then filters explicitly.
	 */
	public void OnZeitraumChanged(ZeitraumControl.Zeitraum p_zeitraum)
	{
		m_vondatumControl.SetDate(p_zeitraum.get_von());
		m_bisdatumControl.SetDate(p_zeitraum.get_bis());
		
		OnFiltern();
	}
	
	
	public void InitCombo()
	{
		// Each "all" entry is appended before the real entries are filled in.
		m_bearbeiterCombo.AppendFlag(FLAG_ALLE_BEARBEITER, "Alle Unterzeichner");
		KanzleiDaten.FillAlleBearbeiter(m_bearbeiterCombo);
		
		m_referatCombo.AppendFlag(FLAG_ALLE_REFERATE, "Alle Referate");
		KanzleiDaten.FillAktenReferate(m_referatCombo);
		
		m_statusCombo.AppendFlag(FLAG_ALLE_STATI, "Alle ...");		
		// GetDocQueryInfo passes these flags straight into the query as the status value.
		m_statusCombo.AppendFlag(20, "Bearbeitung");
		m_statusCombo.AppendFlag(10, "Intern");
		m_statusCombo.AppendFlag(35, "Postausgang");
		m_statusCombo.AppendFlag(30, "Posteingang");
		m_statusCombo.AppendFlag(50, "Veraltet");

		// The document type combo is not filled here; OnFiletypChanged fills it.
		m_filetypCombo.AppendFlag(FLAG_ALLE_FILETYPEN, "Alle ...");
		DocumentVerwaltung.FillFileTypCombo(m_filetypCombo);
		
		m_bearbeiterCombo.ConnectActivated(this, "OnFiltern()");
		m_referatCombo.ConnectActivated(this, "OnFiltern()");
		m_statusCombo.ConnectActivated(this, "OnFiltern()");
		
		m_doctypeCombo.ConnectActivated(this, "OnFiltern()");
		
		// The file type combo does not filter directly; OnFiletypChanged rebuilds the document
		// type list first and filters at its end.
		m_filetypCombo.ConnectActivated(this, "OnFiletypChanged()");
		
		m_zurAkteButton.ConnectClicked(this, "OnZurAkte()");
		m_documentOeffnenButton.ConnectClicked(this, "OnDocumentOffice()");
		m_documentStatusButton.ConnectClicked(this, "OnDocumentStatus()");
		
		// All three text fields route their edits to OnFiltern.
		m_empfaengerEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
		m_bezeichnungEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
		m_textsucheControl.ConnectTextEdited(this, "OnFiltern()", 300, 400);
	}
	
	/**
	 * Reads the filter state on the calling thread, then runs the query as a pool task; the lambda
	 * hands the result list to SetLazyObjects. Quick successive changes each queue their own task.
	 */
	public void OnFiltern()
	{
		DocQueryInfo doc_query_info = GetDocQueryInfo();
		DocQueryHelper doc_query_helper = new DocQueryHelper(doc_query_info);

		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this, doc_query_helper,
				p_list -> m_ergebnisView.SetLazyObjects(p_list));

		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}
	
	/**
	 * Remembers the current document type flag, rebuilds the list for the chosen file type, or for
	 * all types when the "all" flag is selected, and then reapplies the remembered flag before
	 * filtering.
	 */
	public void OnFiletypChanged()
	{
		int olddoctype = (int) m_doctypeCombo.GetCurrentFlag();
		
		m_doctypeCombo.Clear();
		m_doctypeCombo.AppendFlag(FLAG_ALLE_DOCTYPEN, "Alle ... ");
		
		if(m_filetypCombo.GetCurrentFlag() == FLAG_ALLE_FILETYPEN)
		{
			DocumentVerwaltung.FillDocTypeCombo(m_doctypeCombo);
		}
		else
		{
			int filetyp = (int) m_filetypCombo.GetCurrentFlag();
			DocumentVerwaltung.FillDocTypeCombo(m_doctypeCombo, filetyp);
		}
		
		m_doctypeCombo.SetCurrentFlag(olddoctype);
			
		OnFiltern();
	}
	
	/**
	 * Only the two dates are always set. Every other criterion is set only when its combo is off
	 * its "all" flag, or when its trimmed text is non-empty, so whitespace-only input counts as
	 * empty.
	 */
	private DocQueryInfo GetDocQueryInfo()
	{
		DocQueryInfo doc_query_info = new DocQueryInfo();
		
		// TagAnfang and TagEnde widen the range to whole days, so documents from any time on the
		// end date fall inside it.
		Date von_datum = m_vondatumControl.GetMyDate().TagAnfang().GetDate();
		Date bis_datum = m_bisdatumControl.GetMyDate().TagEnde().GetDate();
		
		doc_query_info.setVonDatum(von_datum);
		doc_query_info.setBisDatum(bis_datum);
		
		if(m_bearbeiterCombo.GetCurrentFlag() != FLAG_ALLE_BEARBEITER)
		{
			// The signer filter uses a UID read from the selected object, not the display text.
			ZenlatroUID uid = m_bearbeiterCombo.GetCurrentObject().GetDatenZenlatroUID(1905);
	
			doc_query_info.setUnterzeichnerUID(uid);
		}
		
		if(m_referatCombo.GetCurrentFlag() != FLAG_ALLE_REFERATE)
		{
			// The department filter, by contrast, passes the displayed item text.
			String referat = m_referatCombo.GetCurrentItemText();
			
			doc_query_info.setReferat(referat);
		}
		
		if(!m_empfaengerEdit.GetText().trim().isEmpty())
		{
			String empfänger = m_empfaengerEdit.GetText().trim();
			doc_query_info.setEmpfänger(empfänger);
		}
		
		if(m_doctypeCombo.GetCurrentFlag() != FLAG_ALLE_DOCTYPEN)
		{
			int doctype = (int) m_doctypeCombo.GetCurrentFlag();
			doc_query_info.setDocTyp(doctype);			
		}
		
		if(m_filetypCombo.GetCurrentFlag() != FLAG_ALLE_FILETYPEN)
		{
			int filetyp = (int) m_filetypCombo.GetCurrentFlag();
			doc_query_info.setFileTyp(filetyp);
		}
		
		if(m_statusCombo.GetCurrentFlag() != FLAG_ALLE_STATI)
		{
			int status = (int) m_statusCombo.GetCurrentFlag();
			doc_query_info.setStatus(status);
		}
		
		if(!m_bezeichnungEdit.GetText().trim().isEmpty())
		{
			String bezeichnung = m_bezeichnungEdit.GetText().trim();
			doc_query_info.setBezeichnung(bezeichnung);
		}
		
		if(!m_textsucheControl.GetText().trim().isEmpty())
		{
			String volltext = m_textsucheControl.GetText().trim();
			doc_query_info.setVolltext(volltext);
		}
		
		return doc_query_info;
	}
	
	/**
	 * Asks for confirmation above 100 rows (101 asks, 100 does not), builds the header list from
	 * the current filter values, and defers the rendering to a ZenlatroReadOnlyRunnable that
	 * PrintDialog runs.
	 */
	@Override
	public void OnDrucken()
	{
		
		int anzahl = m_ergebnisView.GetSize();
		final HtmlHelper htmlhelper = new HtmlHelper();

		// The count is the table size at the time of the call, taken before the confirmation.
		String stand = String.format("%s Dokumente, Stand: %s", anzahl, MyCalendar.currentDateTime().GetDatumZeit());
		String titel = HtmlHelper.GetTitel("Übersicht über Dokumente", stand);

		if (anzahl > 100)
		{
			if (SwingMessageDialog.Do(me_anzahl_fragen(anzahl)) != Ergebnis.Button1)
			{
				return;
			}
		}

		final String info_liste;
		String empfänger = m_empfaengerEdit.GetText().trim();
		List<PrintInfo> printInfoListe = new LinkedList<PrintInfo>();

		printInfoListe.add(new PrintInfo("Von", m_vondatumControl.GetMyDate().GetDatum()));
		printInfoListe.add(new PrintInfo("Referat", m_referatCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Bis", m_bisdatumControl.GetMyDate().GetDatum()));
		printInfoListe.add(new PrintInfo("Unterzeichner", m_bearbeiterCombo.GetCurrentItemText()));

		printInfoListe.add(new PrintInfo(" ", ""));

		// An empty recipient goes through GetZusatzWennLeer with "- - -".
		printInfoListe.add(new PrintInfo("Abs. / Empf.", StringHelper.GetZusatzWennLeer(empfänger, "- - -")));
		printInfoListe.add(new PrintInfo());

		printInfoListe.add(new PrintInfo("Dateityp", m_filetypCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Status", m_statusCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Dokumenttyp", m_doctypeCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Bezeichnung", m_bezeichnungEdit.GetText().trim()));
		
		htmlhelper.SetAlternateOn(true);
		htmlhelper.SetNumerieren(true);
		htmlhelper.SetSpalteInfoList(m_ergebnisView.GetSpalteInfoList());
		htmlhelper.SetNumerieren(true);

		info_liste = HtmlHelper.GetPrintInfoList(printInfoListe);

		// The runnable reads the model's object list only when it runs, so the printout reflects
		// the table at that moment.
		final XLazyTableModel<DocumentDTO> docview = m_ergebnisView;

		ZenlatroReadOnlyRunnable runner = new ZenlatroReadOnlyRunnable()
		{
			@Override
			public void RunThreadSafe()
			{
				htmlhelper.SetAlternateOn(true);
				// Converts the UIDs to object infos and prefetches texts for the table's text
				// flags before handing them, together with this runnable, to the HtmlHelper.
				List<ZenlatroUID> dto_list = docview.GetObjectList();
				List<IObjectInfo> info_list = ObjectInfoHelper.ConvertFromUIDList(dto_list);
				new PrefetchHelper().AddTextPrefetch(info_list, docview.GetTextFlagArray());
				htmlhelper.SetObjectSet(info_list, this);
				htmlhelper.SetNumerieren(true);

				// The HTML is the title, then the filter header, a line break and the table; the
				// CSV is produced alongside, and both go out through EmitFinished as one
				// PrintResult.
				String print_text = titel + info_liste + "<br/>" + htmlhelper.GetTabelle();
				String csv_text = htmlhelper.GetCSV();
				EmitFinished(new PrintResult(print_text, csv_text));
			}
		};

		PrintDialog.SetExportTitel("Suche Dokumente");
		PrintDialog.Print(runner, PreviewMode.Suchen);		
	}

	/**
	 * Sends a local message to the selected document; with no selection it does nothing.
	 */
	public void OnZurAkte()
	{
		IObjectInfo docinfo = m_ergebnisView.GetSelectedObjectInfo();
		
		if(docinfo != null)
		{
			docinfo.SetLocalMessage(12630);
		}
	}
	
	public void OnDocumentOffice()
	{
		IObjectInfo docinfo = m_ergebnisView.GetSelectedObjectInfo();
		
		if(docinfo != null)
		{
			// Same message as the table's double-click action.
			if(docinfo.SetLocalMessage(12628));
		}
	}
	
	public void OnDocumentStatus()
	{
		IObjectInfo docinfo = m_ergebnisView.GetSelectedObjectInfo();
		
		if(docinfo != null)
		{
			if(docinfo.SetLocalMessage(12678));
		}
	}
	
	/**
	 * Document entries appear only when a row is selected; "Darstellung" is always added and calls
	 * the table's SlotOnColumnDialog.
	 */
	public void OnDocMenu(JComponent com)
	{
		IObjectInfo docinfo = m_ergebnisView.GetSelectedObjectInfo();
		PopmenuControl popmenu = new PopmenuControl();
		
		if(docinfo != null)
		{
			popmenu.AddMenuItem("Dokument öffnen", this, "OnDocumentOffice()");
			popmenu.AddMenuItem("Status bearbeiten", this, "OnDocumentStatus()");
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Akte öffnen", this, "OnZurAkte()");
			popmenu.AddSeparator();
		}
		popmenu.AddMenuItem("Darstellung", m_ergebnisView, "SlotOnColumnDialog");
		popmenu.ShowPopup(m_ergebnisView.GetComponent());
	}
	
	/*
	 * 
	 * Überschriebene Methoden
	 * 
	 */

	@Override
	public void ConnectClose(Object p_receiver, String p_methode)
	{
		// The page does not close itself; the close button is wired to whatever receiver the host
		// supplies.
		m_schliessenButton.ConnectClicked(p_receiver, p_methode);
	}

	@Override
	public void OnAktivatePage()
	{
		// Refilters on each activation, then loads the saved column settings by passing this page;
		// OnDeaktivatePage saves them the same way.
		OnFiltern();
		m_ergebnisView.CheckGlasPane();
		m_ergebnisView.LoadSpalteInfoParam(this);
	}

	@Override
	public void OnDeaktivatePage()
	{
		m_ergebnisView.RemoveGlassPane();
		m_ergebnisView.SaveSpalteInfoParam(this);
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
	public JButton GetDefaultButton()
	{
		// The close button also serves as the page's default button.
		return (JButton) m_schliessenButton.GetComponent();
	}
	

	@Override
	public void FreeAll()
	{
		// Releases only the help button's action.
		m_hilfeButton.RemoveAction();
	}
}
