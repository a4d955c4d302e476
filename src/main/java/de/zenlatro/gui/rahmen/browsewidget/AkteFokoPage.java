/*
 * Shows the receivable accounts listed on the browse object in a combo box and, for the selected
 * account, fills tables of bookings, titles and measures plus four calculated HTML views.
 * Activation runs UpdateFokoCombo, which copies the list and filters it, then RestoreSelectInfo,
 * then OnFokoChanged. That leads to StartPrefetch, then OnEndPrefetch on the Swing thread, then a
 * background calculation that ends in FokoBerechnenEnd. Every calculation and print action uses
 * one cutoff date, built from the calendar and the inclusive checkbox by GetEinschliesslichMyDate.
 * Most buttons and menu entries send a numeric local message to the selected object or call a
 * manager class. The combo and table selection is stored through SelectHelper so it survives
 * reloads.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.document.pdf.PdfFileHelper;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.CleanHtml;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.PixmapCache;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.ZenlatroPrintStyle;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.fenster.pages.FokoRechtshaengigDialog;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.ForderungVerwaltung;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.verwaltung.AktenVerwaltungCore;
import de.zenlatro.jpa.verwaltung.InstanzVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.FileDropHelper;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.util.signal.Signal1;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPanel;

import persistent.FokoClientHelper;
import persistent.IObjectInfo;
import persistent.QPtDocument;
import persistent.QPtFoko;
import persistent.QPtForderung;
import persistent.QPtObject;
import persistent.QPtTitel;
import persistent.QPtZahlung;
import persistent.dto.ObjectDTO;

/**
 * Implements ICallbackListener so that InitDatabase can register the page with the client manager
 * and receive the OnClassStateChanged callbacks for titles, claims, payments and documents.
 */
public class AkteFokoPage extends Ui_AkteFokoPage implements ICallbackListener {
	// ### Texte
	protected static final String TEXT_SALDENLISTE_BIS 		   = "<html>Die Saldenliste wurde bis zum <font color=red><b>%s</b></font> (einschließlich) berechnet.</html>";
	protected static final String TEXT_ZINSENLISTE_BIS 		   = "<html>Die Zinsberechnung wurde bis zum <font color=red><b>%s</b></font> (einschließlich) durchgeführt.</html>";
	protected static final String TEXT_AUFSTELLUNGLISTE_BIS    = "<html>Die Aufstellung wurde bis zum <font color=red><b>%s</b></font> (einschließlich) berechnet.</html>";

	/**
	 * The HEUTE texts replace the BIS texts when the effective cutoff date is today.
	 */
	protected static final String TEXT_SALDENLISTE_HEUTE 	   = "<html>Die Saldenliste wurde bis heute (einschließlich) berechnet.</html>";
	protected static final String TEXT_ZINSENLISTE_HEUTE 	   = "<html>Die Zinsberechnung wurde bis heute (einschließlich) durchgeführt.</html>";
	protected static final String TEXT_AUFSTELLUNGLISTE_HEUTE  = "<html>Die Aufstellung wurde bis heute (einschließlich) berechnet.</html>";

	// ### Menuepunkte
	private static final String MENU_TITEL_BEARBEITEN           = "Titel bearbeiten";
	private static final String MENU_TITEL_VOLLSTRECKEN         = "Titel vollstrecken";
	private static final String MENU_TITEL_KOSTEN               = "Neue Vollstreckungskosten";

	private static final String MENU_TITEL_DATUM_DRUCKEN        = "Aufstellung nach Datum";
	private static final String MENU_TITEL_FORDERUNG_DRUCKEN    = "Aufstellung nach Forderung";
	private static final String MENU_TITEL_SALDO_DRUCKEN        = "Saldenliste";
	private static final String MENU_TITEL_ZINSEN_DRUCKEN       = "Zinsberechnung";

	private static final String MENU_TITEL_DRUCKEN 		  = " Titel drucken ...";
	private static final String MENU_TITEL_ÜBERSICHT_DRUCKEN = "Übersicht";
	private static final String MENU_TITEL_LÖSCHEN   	  	  = "Titel löschen";

	private static final String MENU_AUFFORDERUNG_NEU 		= "Neue Aufforderung";
	private static final String MENU_KLAGE_NEU 		  		= "Neue Klage";
	private static final String MENU_MB_NEU		 	  		= "Neuer Mahnbescheid";
	private static final String MENU_DOC_OFFICE		 	  	= "Office bearbeiten";
	private static final String MENU_DOC_STATUS		 		= "Status bearbeiten";
	private static final String MENU_DOC_LÖSCHEN		 	= "Dokument löschen";

	/**
	 * Keys under which InitPage loads the column settings of the measures and title tables and
	 * DeinitDatabase saves them again; both ends must use the same key.
	 */
	private static final String MASSNAHME_VIEW = "massnahme";
	private static final String TITEL_VIEW     = "titel";
	// ### Einstellungen
	public static final String FOKO_BERECHNUNG_EINSCHLIESSLICH = "FOKO_BERECHNUNG_EINSCHLIESSLICH";  
	public static final String FOKO_AKTIV					  = "FOKO_AKTIV";  

	// ### Widget
	protected EingabeControl 	 m_eingabeControl = new EingabeControl();
 
	protected ComboControl 		 m_fokoCombo = new ComboControl(fm_FokoCombo); 

	protected LabelControl 		 m_fokoLabel = new LabelControl(fm_FokoLabel); 
	protected LabelControl 		 m_fokotypLabel = new LabelControl(fm_KontoTypLabel); 

	protected ComponentControl 	 m_saldoBrowser = new ComponentControl(fm_SaldoBrowser); 
	protected LabelControl 		 m_saldoLabel = new LabelControl(fm_SaldoLabel); 

	protected LabelControl 		     m_aufstellungForderungLabel = new LabelControl(fm_AufstellungForderungLabel); 
	protected ComponentControl 		 m_aufstellungForderungBrowser = new ComponentControl(fm_AufstellungForderungBrowser); 

	protected LabelControl 		 	m_aufstellungDatumLabel = new LabelControl(fm_AufstellungDatumLabel); 
	protected ComponentControl 	    m_aufstellungDatumBrowser = new ComponentControl(fm_AufstellungDatumBrowser); 

	protected ComponentControl 	 m_zinsBrowser = new ComponentControl(fm_ZinsBrowser); 
	protected LabelControl 		 m_zinsLabel = new LabelControl(fm_ZinsLabel); 

	protected TabControl 		 m_fokoTab = new TabControl(fm_FokoTab); 
	protected StackControl 		 m_fokoStack = new StackControl(fm_FokoStack); 
                     
	protected ButtonControl 	 m_neuesKontoButton = new ButtonControl(fm_NeuesKontoButton); 
	protected ButtonControl 	 m_kontoVerwaltenButton = new ButtonControl(fm_KontoVerwaltenButton); 

	protected ButtonControl 	 m_neuesKontoButton_Zwei = new ButtonControl(fm_NeuesKontoButton_Zwei); 
	protected ButtonControl 	 m_kontoVerwaltenButton_Zwei = new ButtonControl(fm_KontoVerwaltenButton_Zwei); 

	protected ButtonControl 	 m_forderungNeuButton = new ButtonControl(fm_ForderungNeuButton); 
	protected ButtonControl 	 m_zahlungNeuButton = new ButtonControl(fm_ZahlungNeuButton); 

	/**
	 * Bound through a lambda, unlike most buttons, which are connected by the handler name as a
	 * string in InitPage.
	 */
	protected ButtonControl 	 m_rechtshängigButton = new ButtonControl(fm_RechtshaengigButton)
		.ConnectClicked(() -> { OnRechtshängig(); }); 

	protected ButtonControl 	 m_buchungBearbeitenButton = new ButtonControl(fm_BuchungBearbeitenButton); 
	protected ButtonControl 	 m_buchungDruckenButton = new ButtonControl(fm_BuchungDruckenButton); 
	protected ButtonControl 	 m_buchungLoeschenButton = new ButtonControl(fm_BuchungLoeschenButton); 
                                 
	protected ButtonControl 	 m_auffordernButton = new ButtonControl(fm_AuffordernButton); 
	protected ButtonControl 	 m_mahnbescheidButton = new ButtonControl(fm_MahnbescheidButton); 
	protected ButtonControl 	 m_klagenButton = new ButtonControl(fm_KlagenButton); 


	protected ButtonControl 	 m_officeButton = new ButtonControl(fm_OfficeButton); 
	protected ButtonControl 	 m_docLoeschenButton = new ButtonControl(fm_DocLoeschenButton); 
                                 
	protected ButtonControl 	 m_titelNeuButton = new ButtonControl(fm_TitelNeuButton); 
	protected ButtonControl 	 m_titelBearbeitenButton = new ButtonControl(fm_TitelBearbeitenButton); 
	protected ButtonControl 	 m_titelVollstreckenButton = new ButtonControl(fm_TitelVollstreckenButton); 
	protected ButtonControl 	 m_titelAufstellungButton = new ButtonControl(fm_TitelAufstellungButton); 
	protected ButtonControl 	 m_titelLoeschenButton = new ButtonControl(fm_TitelLoeschenButton); 

	protected ButtonControl 	 m_saldoDruckButton = new ButtonControl(fm_SaldoDruckButton); 
	protected ButtonControl 	 m_aufstellungForderungDruckButton = new ButtonControl(fm_AufstellungForderungDruckButton); 
	protected ButtonControl 	 m_aufstellungDatumDruckButton = new ButtonControl(fm_AufstellungDatumDruckButton); 
	protected ButtonControl 	 m_zinsDruckButton = new ButtonControl(fm_ZinsDruckButton); 

	protected TableControl 		 m_buchungView = new TableControl(fm_BuchungView); 

	protected TableControl 		 m_titelView = new TableControl(fm_TitelView); 
	protected TableControl 		 m_massnahmeView = new TableControl(fm_MassnahmeView); 

	/**
	 * Holds the combo's current account after OnFokoChanged takes its nonempty branch; it is reset
	 * at the start of each OnFokoChanged and in ClearContent.
	 */
	private IObjectInfo m_lastFokoInfo = null;


	/**
	 * The raw date picked by the user; the date actually used is derived from it by
	 * GetEinschliesslichMyDate.
	 */
	XDatumControl 				m_kalenderControl = new XDatumControl(fm_FokoDatumCombo);
	/**
	 * The checkbox label switches between the inclusive and the exclusive text; the checked state
	 * decides whether the cutoff is the end of the picked day or the end of the day before.
	 */
	CheckBoxControl 			m_einschliesslich_check = new CheckBoxControl(fm_EinschliesslichCheck)
									.SetWahrFalschText("Bis einschließlich:", "Bis ausschließlich:");
	CheckBoxControl 			m_aktive_check = new CheckBoxControl(fm_AktivCheck);



	// ### Datenbank Variablen
	// Siehe auch InitDatabase() für weitere Verbindungen
	List<IObjectInfo>			m_foko_list = new LinkedList<IObjectInfo>();

	/**
	 * When this holds the bookings page, the next nonempty OnFokoChanged switches the tab to it
	 * once and then clears it.
	 */
	private JPanel m_next_local_page = null;
	private IObjectInfo m_remembered_foko = null;

	/**
	 * Errors from the background calculation go through this signal to OnErrorMessage; InitPage
	 * sets its delay.
	 */
	Signal1<String>				m_error_message = new Signal1<>(String.class);

	// Prefetch
	private List<IObjectInfo>	m_vorgang_set = new LinkedList<IObjectInfo>();
	private List<IObjectInfo>	m_massnahmen_list = new LinkedList<IObjectInfo>();
	private List<IObjectInfo>	m_titel_list = new LinkedList<IObjectInfo>();

	/**
	 * Pressing this button exports the current account as a PDF and starts a file drag; it is
	 * enabled only after OnEndPrefetch and disabled by ClearFokoInhalt.
	 */
	private ButtonControl m_drag_button = new ButtonControl(fm_DragButton);


	// ### Konstruktor AkteFokoPage
	public AkteFokoPage(BrowseWidget parent) 
	{
		// Field initializers run after super(parent) and before InitPage, so InitPage can use
		// every control built in the field declarations.
		super(parent);
		InitPage();
	}

	/**
	 * Wires all controls once. Handlers are named as strings in the Connect calls, so renaming a
	 * handler method requires the string to change too.
	 */
	public void InitPage()
	{
		// These widgets belong to the edit control; of them, only the calendar is marked or reset
		// in this class.
		m_eingabeControl.AddWidget(fm_FokoCombo);
		m_eingabeControl.AddWidget(fm_FokoDatumCombo);
		m_eingabeControl.AddWidget(fm_BuchungView);
		m_eingabeControl.AddWidget(fm_TitelView);
		m_eingabeControl.AddWidget(fm_MassnahmeView);

		// A date change reaches OnDatumChanged, which recalculates the four views and updates
		// their labels.
		m_kalenderControl.ConnectDatumChanged(this, "OnDatumChanged()");


		m_einschliesslich_check.ConnectChecked(this, "OnEinschliesslichChanged()");	
		// The initial state comes from the key that OnEinschliesslichChanged writes, so the
		// setting carries over between sessions.
		m_einschliesslich_check.SetChecked(LocalConfig.GetKeyBool(FOKO_BERECHNUNG_EINSCHLIESSLICH));

		m_aktive_check.ConnectChecked(() -> { OnAktivChanged(); });	
		// Restored from FOKO_AKTIV, which OnAktivChanged writes whenever the box is toggled.
		m_aktive_check.SetChecked(LocalConfig.GetKeyBool(FOKO_AKTIV));

		// Kontoauszug
		m_fokoStack.AddComponent(fm_KeinFokoPage, "PageKeinFoko");
		m_fokoStack.AddComponent(fm_FokoPage, "PageFoko");

		// The combo shows each account through text flag 14800; StartPrefetch loads the same flag
		// for the current account.
		m_fokoCombo.SetTextFlag(14800);
		m_fokoCombo.ConnectActivated(this, "OnFokoChanged()");

		// Bewegungen
		{
			// Each column gets a header, a text flag and a third number. StartPrefetch passes this
			// table's GetTextFlagArray() to the prefetch, so the column flags and the prefetched
			// texts belong together.
			m_buchungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 14400, 15));
			m_buchungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 	14401, 15));
			m_buchungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung",   14402, 40));
			m_buchungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag",    14403, 15));
			m_buchungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Saldo",     14405, 15));

			// Column 0 shows the icon of flag 15702, which StartPrefetch loads ahead for the
			// booking list.
			m_buchungView.SetIconFlag(0, 15702);
			m_buchungView.ConnectRightButton(this, "OnBuchungMenu()", JComponent.class);

			// Indices start at 0, so columns 3 and 4 are Betrag and Saldo, the two amount columns.
			m_buchungView.SetAlignRight(3);
			m_buchungView.SetAlignRight(4);

			// Ties the edit and delete buttons to the booking selection; the print button is left
			// out because it acts on the whole account.
			m_buchungView.AddSelectOnButton(m_buchungBearbeitenButton.GetComponent());
			m_buchungView.AddSelectOnButton(m_buchungLoeschenButton.GetComponent());
		}

		// Titel
		{
			// SortDate and SortBetrag choose how the column sorts when it is clicked.
			m_titelView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 19501, 15).SortDate());
			m_titelView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 19500, 17));
			m_titelView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aussteller", 19507, 20));
			m_titelView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Titel", 19511, 12).SortBetrag());
			m_titelView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Vollstr.", 19512, 12).SortBetrag());
			m_titelView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Zahlungen", 19514, 12).SortBetrag());
			m_titelView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Saldo", 19502, 12).SortBetrag());

			m_titelView.SetIconFlag(0, 15702);

			// Loaded after all columns exist, so the stored settings apply to the complete column
			// set.
			m_titelView.LoadSpalteInfoParam(this, TITEL_VIEW);

			// A right-click builds the title context menu in OnTitelMenu.
			m_titelView.ConnectRightButton(this, "OnTitelMenu()", JComponent.class);
			m_titelView.AddSelectOnButton(m_titelBearbeitenButton.GetComponent());
			m_titelView.AddSelectOnButton(m_titelAufstellungButton.GetComponent());
			m_titelView.AddSelectOnButton(m_titelLoeschenButton.GetComponent());
		}

		// Massnahmen
		{
			m_massnahmeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 11301, 15).SortDate());
			m_massnahmeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 11312, 15));
			m_massnahmeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11300, 55));
			m_massnahmeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", 5631, 15));

			m_massnahmeView.SetIconFlag(0, 15702);
			m_massnahmeView.LoadSpalteInfoParam(this, MASSNAHME_VIEW);
			m_massnahmeView.ConnectRightButton(this, "OnMassnahmeMenu()", JComponent.class);

			m_massnahmeView.AddSelectOnButton(m_officeButton.GetComponent());
			m_massnahmeView.AddSelectOnButton(m_docLoeschenButton.GetComponent());
		}

		// Both sets of account buttons, on the empty page and on the account page, call the same
		// handlers.
		m_neuesKontoButton.ConnectClicked (this, "OnFokoNeu()");
		m_neuesKontoButton_Zwei.ConnectClicked (this, "OnFokoNeu()");
		m_kontoVerwaltenButton.ConnectClicked (this, "OnFokoVerwalten()");
		m_kontoVerwaltenButton_Zwei.ConnectClicked (this, "OnFokoVerwalten()");

		m_forderungNeuButton.ConnectClicked (this, "OnForderungNeu()");
		m_zahlungNeuButton.ConnectClicked (this, "OnZahlungNeu()");

		m_buchungBearbeitenButton.ConnectClicked (this, "OnBuchungBearbeiten()");
		m_buchungDruckenButton.ConnectClicked (this, "OnBuchungDrucken()");
		m_buchungLoeschenButton.ConnectClicked (this, "OnBuchungLoeschen()");

		m_titelNeuButton.ConnectClicked (this, "OnTitelNeu()");
		m_titelBearbeitenButton.ConnectClicked (this, "OnTitelBearbeiten()");
		m_titelAufstellungButton.ConnectClicked (this, "OnTitelDrucken()");
		m_titelLoeschenButton.ConnectClicked (this, "OnTitelLoeschen()");
		m_titelVollstreckenButton.ConnectClicked (this, "OnTitelVollstrecken()");

		m_saldoDruckButton.ConnectClicked(this, "OnSaldenlisteDrucken()");
		m_aufstellungDatumDruckButton.ConnectClicked(this, "OnAufstellungDatumDrucken()");
		m_aufstellungForderungDruckButton.ConnectClicked(this, "OnAufstellungForderungDrucken()");
		m_zinsDruckButton.ConnectClicked(this, "OnAufstellungZinsenDrucken()");

		// Massnahme
		m_auffordernButton.ConnectClicked (this, "OnAufforderungNeu()");
		m_klagenButton.ConnectClicked (this, "OnKlageNeu()");
		m_mahnbescheidButton.ConnectClicked (this, "OnMbNeu()");
		m_officeButton.ConnectClicked (this, "OnDocumentOffice()");
		m_docLoeschenButton.ConnectClicked (this, "OnDocumentLoeschen()");

		// The signal passes its String payload to OnErrorMessage.
		m_error_message.Connect(this, "OnErrorMessage()", String.class);
		m_error_message.SetDelay(1000, 300);

		// A raw mouse listener is used because the drag must start from the press, not from a
		// completed click.
		m_drag_button.GetComponent().addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed( MouseEvent e ) { OnFokoDrag(); }
		});		


		// Base-class hooks; they lead to OnUpdateBrowse when the browse object changes and to
		// OnCallbackDTO on data callbacks.
		ConnectUpdateBrowse();
		ConnectCallbackDTO();
	}

	// ### Interne Message
	MessageInfo me_rechtshaengig_uebernehmen(String verfahren, MyCalendar datum)
	{
	    String hinweis = StringHelper.Format("Soll der %s als Datum für die Rechtshängigkeit des Verfahrens '%s' übernommen werden?",
	         StringHelper.datum_kurz(datum.GetDate()), verfahren);

		return new MessageInfo("Rechtshängigkeit übernehmen", hinweis, "Übernehmen", "Nicht übernehmen", Modus.Frage);
	}


	/**
	 * Opens the dialog for the current account and the procedure of the browse object. On OK it
	 * queues the interest update for the checked claims, then may ask a second question about the
	 * procedure date.
	 */
	private void OnRechtshängig()
	{
		IObjectInfo foko = m_fokoCombo.GetCurrentObject();
		// The procedure object read with flag 9620 may be null; the second question is then
		// skipped.
		IObjectInfo verfahren = GetBrowse().GetDatenObject(9620);

		FokoRechtshaengigDialog dialog = new FokoRechtshaengigDialog().SetFoko(foko, verfahren);
		
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			// All dialog values are read on the UI thread before the task is queued, so the
			// background task uses only these locals.
			List<IObjectInfo> checked_list = dialog.GetCheckedForderungen();
			MyCalendar zinsbeginn = dialog.GetZinsBeginn();
			double zinssatz = dialog.GetZinsSatz();
			boolean basiszins = dialog.IsBasiszins();

			// Runs in the thread pool; the UI does not wait for the interest update to finish.
			ZenlatroThreadPoolHelper.AddTask(() -> { 
				FokoClientHelper.SetZinsbeginn(checked_list, zinsbeginn, zinssatz, basiszins); 
			});

			// The second question is asked only when a procedure exists and the dialog reports
			// that its date can be taken over.
			if(verfahren != null && dialog.IsRechtshängigkeitÜbernehmbar())
			{
				String verfahren_text = dialog.GetVerfahrenText();
				if(SwingMessageDialog.Do(me_rechtshaengig_uebernehmen(verfahren_text, zinsbeginn)) == Ergebnis.Button1)
					ZenlatroThreadPoolHelper.AddTask(() -> { InstanzVerwaltungCore.SetRechtshängigkeit(verfahren, zinsbeginn);  });
			}
		}
	}

	//## OnUpdateBrowse() Basis Browser wurde geändert
    @Override 
	protected void OnUpdateBrowse() 
    { 
		// Runs the account check on the browse object before any reload, so the reload sees its
		// result.
		AktenVerwaltungCore.CheckFokoBisHeute(GetBrowse());

    	// An inactive page does not reload here; OnActivate loads it when it becomes active.
    	if(IsActive()) 
    		OnActivate(); // Neuladen
    } 

	// ### AkteFokoPage - Signal Tabelle
	@Override
	protected void OnUpdateDTO()
	{
	}

	@Override
	protected void OnCallbackDTO()
	{
		// Saves the combo and booking selection before the reload, so that RestoreSelectInfo can
		// reselect them afterwards.
		if(IsActive()) 
		{
			UI(() -> { RememberSelectInfo(); });
			OnUpdateBrowse();
		}
	}

	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dtos)
	{
	}

	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> uids)
	{
	}


	// ### Eigene Funktionen
	//## OnActivate() Widget wurde aktiviert
    @Override 
	protected void OnActivate() 
    { 
    	// Without a browse object there is no account list to read.
    	if (GetBrowse() == null) 
    		return; 
    	
    	UpdateFokoCombo();
    } 

	// ### UpdateFokoCombo() 
    private void UpdateFokoCombo() 
    { 
		// The list is copied so that filtering and later changes do not touch the browse object's
		// own list.
		UI(() -> {
			m_foko_list = ListHelper.CopyList(GetBrowse().GetObjectInfoList(9663));
			FilterFokoCombo();
		});
    } 

	// ### FilterFokoCombo() 
    private void FilterFokoCombo() 
    { 
    	// The combo is cleared and refilled on each call; RestoreSelectInfo then picks the entry
    	// to show.
    	m_fokoCombo.Clear();

    	// With the active filter on, only accounts whose boolean flag 9905 is true are kept; of
    	// three accounts with two true, two appear.
    	if(m_aktive_check.IsChecked())
    	{
    		List<IObjectInfo> aktive_list = new LinkedList<IObjectInfo>();
    		for(IObjectInfo foko : m_foko_list)
    			if(foko.GetDatenBool(9905))
    				aktive_list.add(foko);

			m_fokoCombo.AppendObjectList(aktive_list);
    	}
    	else
    	{
			m_fokoCombo.AppendObjectList(m_foko_list);
    	}

		// Reselects the stored account, or the first one, and refreshes the page content through
		// OnFokoChanged.
		RestoreSelectInfo();
    } 

	
	// ### class FokoSelect
	class FokoSelect
	{
		FokoSelect(IObjectInfo _foko, IObjectInfo _buchung)
		{
			foko = _foko;
			buchung = _buchung;
		}

		IObjectInfo foko = null;
		IObjectInfo buchung = null;
	}

    /**
     * Stores the current account and booking under this page and the browse object; either may be
     * null.
     */
    @Override 
	protected void RememberSelectInfo()
    {
		IObjectInfo foko = m_fokoCombo.GetCurrentObject();
		IObjectInfo buchung = m_buchungView.GetSelectedObject();

		FokoSelect select = new FokoSelect(foko, buchung);
		SelectInfo selectInfo = new SelectInfo(this);
		selectInfo.set_select(select);

		SelectHelper.SetSelectInfo(GetBrowse(), this, selectInfo);
	}

    @Override 
	protected void RestoreSelectInfo()
    {
		// A stored selection restores the account and then the booking. Without one, the first
		// combo entry is shown.
		SelectInfo selectInfo = SelectHelper.GetSelectInfo(GetBrowse(), this);
		FokoSelect fokoSelect = selectInfo != null ? selectInfo.get_select(FokoSelect.class) : null;

		if(selectInfo != null && fokoSelect != null)
		{
			m_fokoCombo.SetCurrentObject(fokoSelect.foko);
			OnFokoChanged();

			m_buchungView.SelectObject(fokoSelect.buchung);
		}
		else
		{
		  	m_fokoCombo.SetFirstItem();
			OnFokoChanged();
		}	
	}


	//## SetCurrentFoko();
	public void SetCurrentFoko(IObjectInfo fokoinfo) 
	{ 
		// The combo is moved only when it contains the account; OnFokoChanged runs in both cases
		// and shows whatever the combo then holds.
		m_remembered_foko = fokoinfo;

		if(m_fokoCombo.ContainsObject(fokoinfo))
			m_fokoCombo.SetCurrentObject(fokoinfo);
		else
			m_remembered_foko = fokoinfo;

		OnFokoChanged();
	} 

	//## SetCurrentBuchung();
	public void SetCurrentBuchung(IObjectInfo buchungInfo) 
	{ 
		// The booking's account comes from flag 2802. That account is selected first, so the
		// tables belong to it before the row is selected.
		IObjectInfo fokoinfo = buchungInfo.GetDatenObject(2802);

		m_fokoCombo.SetCurrentObject(fokoinfo);
		OnFokoChanged();

		// Titel auf der Titelseite, sonst Buchung auf der Buchungsseite zeigen
		if(buchungInfo.IsClass(QPtTitel.class))
		{
			m_fokoTab.SetCurrentPanel(fm_TitelPage);
			m_titelView.SelectObject(buchungInfo);
			m_titelView.ScrollToObject(buchungInfo);
		}
		else
		{
			m_fokoTab.SetCurrentPanel(fm_BuchungenPage);
			m_buchungView.SelectObject(buchungInfo);
			m_buchungView.ScrollToObject(buchungInfo);
		}
	} 

	/**
	 * Writes the PDF first and returns early when the export fails, so no drag starts without a
	 * file.
	 */
	public void OnFokoDrag()
	{
		File temp_file = ExportFokoPdf();
		if(temp_file == null)
			return;

		// Starts the drag once, 200 ms after the press, with the file returned above.
		new TimerControl(200, 1)
			.Start(() -> { 
				new FileDropHelper(m_drag_button.GetComponent(), temp_file)
					.SetDragImage("DocFormular.svg")
					.Start(); 
			});
	}


	/**
	 * Returns the path once the PDF is written into it, so the drag starts with a complete file.
	 * If rendering fails, the error dialog is shown and null is returned, so no drag starts.
	 */
	private File ExportFokoPdf()
	{
		// The file name is fixed, so each drag writes over the same file in the drag directory.
		String temp_dir = Config.GetTempDragDir();

		File export_file = Paths.get(temp_dir, "Forderungsaufstellung.pdf").toFile();
		// The file is created empty before the PDF converter writes to its absolute path.
		ExHelper.Execute((ThrowingRunnable) () ->  { FileHelper.CreateEmptyFile(export_file); } );
	
		// The cutoff and the foko are read from the Swing controls before the PDF is built.
		Date bis_datum = GetEinschliesslichDate();
		IObjectInfo foko = GetCurrentFoko();

		boolean erstellt = ExHelper.Execute((ThrowingRunnable) () -> {
				CreateZahlungsaufstellung(foko, bis_datum, export_file);
			},
			
			error -> {
				SwingMessageDialog.Do(me_zahlungsaufstellung_fehler());
			});

		return erstellt ? export_file : null;
	}

	/**
	 * Builds the account's text for flag 9928 at the cutoff, merges the default print CSS, fills
	 * the cell colour placeholder, cleans the HTML and converts it to a PDF. Any exception goes
	 * back to the error handler in ExportFokoPdf.
	 */
	private void CreateZahlungsaufstellung(IObjectInfo foko, Date bisDatum, File export_file) throws Exception
	{
		String foko_text = foko.GetDatenText(9928, new DataInfo(bisDatum));
		String print_text = ZenlatroPrintStyle.InitCSS(foko_text, ZenlatroPrintStyle.GetDefaultCSSString());
		// The replace runs on the merged text, so it covers the placeholder wherever InitCSS put
		// it.
		print_text = print_text.replace("[PRINT_CELL_BG_COLOR]", "#F0F4F9");
		print_text = CleanHtml.GetCleanHtmlString(print_text);

		PdfFileHelper.ConvertHtmlStringToPdf(print_text, export_file.getAbsolutePath());
	}

	private MessageInfo me_zahlungsaufstellung_fehler()
	{
		return new MessageInfo("Forderungsaufstellung", 
			"Beim Erstellen der Forderungsaufstellung ist ein Fehler aufgetreten", "Abbruch", Modus.Fehler);
	}


	//## Combo hat sich geändert
	public void OnFokoChanged() 
	{
		// The last account is dropped first and set again only in the nonempty branch.
		if(m_lastFokoInfo != null)
		{
			m_lastFokoInfo = null;
		}

		// Each account change resets the cutoff calendar to today, so a date picked for one
		// account is not kept for the next.
		m_kalenderControl.SetDate(MyCalendar.currentDate().GetDate());

		// With no accounts at all, the empty page is shown, the combo is disabled and the lis
		// pendens button is switched off.
		if (m_foko_list.size() == 0) 
		{
			m_fokoStack.ShowPage(fm_KeinFokoPage);
			m_fokoCombo.SetEnabled(false);
			ClearFokoInhalt();

			m_buchungView.SetLeerText("Keine Forderungskonten vorhanden");
			m_rechtshängigButton.SetEnabled(false);
			CheckKontoTyp();
		}
		else 
		{
			// Alten Inhalt durch leere Liste ersetzen
			m_buchungView.ClearObjectSet();

			// From here on the combo holds the account whose content SetFokoInhalt loads.
			m_lastFokoInfo = m_fokoCombo.GetCurrentObject();
	
			m_fokoCombo.SetEnabled(true);
			m_fokoStack.ShowPage(fm_FokoPage);

			// remembered local page
			if(m_next_local_page == fm_BuchungenPage)
			{
				m_fokoTab.SetCurrentPanel(fm_BuchungenPage);
				m_next_local_page = null;
			}

			// SetFokoInhalt only starts the asynchronous prefetch; CheckKontoTyp sets the type
			// label at once.
			SetFokoInhalt();
			CheckKontoTyp();
		}
	}


	// ### GetCurrentFoko() 
    private IObjectInfo GetCurrentFoko() 
    { 
		// Returns null when the combo is empty.
		return m_fokoCombo.GetCurrentObject();	
    } 

	//## OnRedraw(); // Foko with new data
	public void OnRedraw(QPtObject object)
	{
		// Widening to Object lets the instanceof test compile whatever the static relation between
		// QPtObject and QPtFoko is.
		if((Object) object instanceof QPtFoko)
		{
			SetFokoInhalt();
		}
	}


	/**
	 * Disables the drag button and empties the icon and the booking table; the title and measures
	 * tables are not touched here.
	 */
	private void ClearFokoInhalt()
	{
		m_drag_button.SetEnabled(false);
		m_fokoLabel.SetIcon(PixmapCache.GetLeerIcon());
		m_buchungView.ClearObjectSet();
	}

	//## Fokotyp wird gecheckt
	public void CheckKontoTyp() 
	{
		// The type label follows flag 9904: 2 gives the internal calculation account, 1 the debt
		// account, any other value the receivable account, and no account gives "Kein Konto".
		IObjectInfo foko = m_fokoCombo.GetCurrentObject();
		if(foko == null)
		{
			m_fokotypLabel.SetText("Kein Konto");
		}
		else if(foko.GetDatenInt(9904) == 2)
		{
			m_fokotypLabel.SetText("Internes Berechnungskonto");
		}
		else if(foko.GetDatenInt(9904) == 1)
		{
			m_fokotypLabel.SetText("Schuldenkonto");
		}
		else
		{
			m_fokotypLabel.SetText("Forderungskonto");
		}
	}   

	//## SetFokoInhalt() 
	private void SetFokoInhalt() 
	{
		StartPrefetch();
	} 


	/**
	 * Assumes a current account; it is reached from the nonempty branch of OnFokoChanged, from
	 * OnRedraw and from OnClassStateChanged. It loads the three lists, their column texts, the
	 * icons, the combo text and the type flag, then calls OnEndPrefetch on the Swing thread.
	 */
	private void StartPrefetch()
	{
		IObjectInfo foko = m_fokoCombo.GetCurrentObject();

		m_vorgang_set = foko.GetObjectInfoList(9903);
		m_massnahmen_list = foko.GetObjectInfoList(9922);
		m_titel_list = foko.GetObjectInfoList(9912);

		new PrefetchHelper(() -> { SwingBasic.Run(this::OnEndPrefetch); })
			.AddTextPrefetch(m_vorgang_set, m_buchungView.GetTextFlagArray())
			.AddTextPrefetch(m_massnahmen_list, m_massnahmeView.GetTextFlagArray())
			.AddTextPrefetch(m_titel_list, m_titelView.GetTextFlagArray())
			.AddTextPrefetch(foko, new int[] { 14800 })

			.AddIconPrefetch(m_vorgang_set, new int[] { 15702 })

			.AddDataPrefetch(foko, new int[] { 9904 })

			.RunPrefetch();
	}


	/**
	 * Runs on the Swing thread after the prefetch. It fills the labels, tables and tab states from
	 * the prefetched data and then starts the calculation of the four views.
	 */
	public void OnEndPrefetch()
	{
		IObjectInfo fokoInfo = m_fokoCombo.GetCurrentObject();

		// Anzeigen
		m_fokoLabel.SetIcon(fokoInfo.GetItemIcon(15702));
		m_drag_button.SetEnabled(true);

		m_buchungView.SetLeerText(String.format("Keine Buchungen im Forderungskonto '%s'", fokoInfo.GetItemText(14800)));
		m_titelView.SetLeerText(String.format("Keine Titel im Forderungskonto '%s'", fokoInfo.GetItemText(14800)));
		m_massnahmeView.SetLeerText(String.format("Keine Maßnahmen im Forderungskonto '%s'", fokoInfo.GetItemText(14800)));

		// A calculation account (type 2) disables the title and measures tabs; types 1 and others
		// keep them enabled.
		boolean berechnungskonto = fokoInfo.GetDatenInt(9904) == 2;

		m_fokoTab.SetTabPageEnabled(fm_TitelPage, !berechnungskonto);
		m_fokoTab.SetTabPageEnabled(fm_MassnahmenPage, !berechnungskonto);

		// Bewegungen zeigen
		m_buchungView.SetObjectList(m_vorgang_set);
		m_massnahmeView.SetObjectList(m_massnahmen_list);


		// The list is read again from the account here. Its size enables the enforcement button:
		// zero titles disable it, one or more enable it.
		List<IObjectInfo> titelinfo_list = fokoInfo.GetObjectInfoList(9912);
		m_titelView.SetObjectList(titelinfo_list);

		// Titel vollstrecken button
		m_titelVollstreckenButton.SetEnabled(titelinfo_list.size() > 0);

		// The lis pendens button needs at least one booking and a true flag 9784 on the browse
		// object.
		m_rechtshängigButton.SetEnabled(m_vorgang_set.size() > 0 && GetBrowse().GetDatenBool(9784));

		// The calculation is queued in the thread pool so that the Swing thread is not blocked.
		ZenlatroThreadPoolHelper.AddTask(() -> { FokoBerechnenPrefetchAsync(fokoInfo); });
	}

	/**
	 * Wraps the failure reason in two HTML paragraphs for the error dialog.
	 */
	protected static MessageInfo me_foko_berechnen_fehler(String grund)
	{
		String error = String.format("<p style=\"margin-bottom:0px;\">Das Forderungskonto konnte aus folgendem Grund nicht neu berechnet werden:</p>"
			+ "<p style=\"margin-top:6px;\">%s</p>", grund);
		
		return new MessageInfo("Forderungskonto berechnen", error, "Weiter", Modus.Fehler);
	}

	/**
	 * Loads the data of flags 9932 to 9935 and then calls FokoBerechnenEnd on the Swing thread.
	 */
	private void FokoBerechnenPrefetchAsync(IObjectInfo foko)
	{
		new PrefetchHelper(() -> { SwingBasic.Run(() -> { FokoBerechnenEnd(); }); })
			.AddDataPrefetch(foko, new int[] { 9932, 9933, 9934, 9935 })
			.Start();
	}

	/**
	 * Reads the account and the cutoff when the calculation ends, not when it started, and writes
	 * the four HTML texts into the views. A failure is logged and reported through the delayed
	 * signal.
	 */
	private void FokoBerechnenEnd() 
	{ 
		try
		{
			IObjectInfo fokoInfo = m_fokoCombo.GetCurrentObject();
			Date berechnungs_datum = GetEinschliesslichDate();
		
			fm_AufstellungForderungBrowser.setText(fokoInfo.GetDatenText(9932, new DataInfo(berechnungs_datum)));
			fm_AufstellungDatumBrowser.setText(fokoInfo.GetDatenText(9933, new DataInfo(berechnungs_datum)));
			fm_SaldoBrowser.setText(fokoInfo.GetDatenText(9934, new DataInfo(berechnungs_datum)));
			fm_ZinsBrowser.setText(fokoInfo.GetDatenText(9935, new DataInfo(berechnungs_datum)));
		}
		catch(Exception e)
		{
			LogHelper.Error(e);
			// Goes through the delayed signal instead of opening the dialog directly from inside
			// the calculation.
			ShowDelayErrorMessage(e.getLocalizedMessage());
		}
	}

	// Error verzögerte Fehlenachricht
	private void ShowDelayErrorMessage(String localizedMessage)
	{
		 m_error_message.Emit(localizedMessage);
	}

	/**
	 * Target of m_error_message; it shows the reason in the calculation error dialog.
	 */
	public void OnErrorMessage(String msg)
	{
		SwingMessageDialog.Do(me_foko_berechnen_fehler(msg));
	}

	//## OnDatumChanged(); 
	public void OnDatumChanged() 
	{
		// re-calc
		ZenlatroThreadPoolHelper.AddTask(() -> { FokoBerechnenPrefetchAsync(m_fokoCombo.GetCurrentObject()); });

		if(GetEinschliesslichMyDate().IsHeute())
		{
			m_aufstellungDatumLabel.SetText(TEXT_AUFSTELLUNGLISTE_HEUTE);
			m_aufstellungForderungLabel.SetText(TEXT_AUFSTELLUNGLISTE_HEUTE);
			m_saldoLabel.SetText(TEXT_SALDENLISTE_HEUTE);
			m_zinsLabel.SetText(TEXT_ZINSENLISTE_HEUTE);
		}
		else
		{
			String datumtext = GetEinschliesslichMyDate().GetDatumLong();

			m_aufstellungDatumLabel.SetText(String.format(TEXT_AUFSTELLUNGLISTE_BIS, datumtext));
			m_aufstellungForderungLabel.SetText(String.format(TEXT_AUFSTELLUNGLISTE_BIS, datumtext));
			m_saldoLabel.SetText(String.format(TEXT_SALDENLISTE_BIS, datumtext));
			m_zinsLabel.SetText(String.format(TEXT_ZINSENLISTE_BIS, datumtext));
		}

		// The edit marking follows the raw calendar date, not the effective cutoff.
		MyCalendar anzeigedatum = m_kalenderControl.GetMyDate();
		if(anzeigedatum.IsHeute())
			m_eingabeControl.ResetEdit(m_kalenderControl.GetComponent());
		else
			m_eingabeControl.SetAsEdit(m_kalenderControl.GetComponent());
	} 

	//## OnEinschliesslichChanged(); 
	public void OnEinschliesslichChanged() 
	{
		// The new state is saved first, then the views and labels are recalculated with it.
		LocalConfig.SetBool(FOKO_BERECHNUNG_EINSCHLIESSLICH, m_einschliesslich_check.IsChecked());
		OnDatumChanged();
	} 

	//## OnAktivChanged(); 
	private void OnAktivChanged() 
	{
		// The selection is saved before refiltering, so FilterFokoCombo can restore it if the
		// account is still in the filtered list.
		LocalConfig.SetBool(FOKO_AKTIV, m_aktive_check.IsChecked());
		RememberSelectInfo();
		FilterFokoCombo();
	} 


	//## OnFokoNeu(); 
	public void OnFokoNeu() 
	{
		// Null means no account was created; the combo then stays as it is.
		IObjectInfo fokoInfo = ForderungVerwaltung.FokoNeu(GetBrowse());
		if(fokoInfo != null)
		{
			m_fokoCombo.SetCurrentObject(fokoInfo);
			OnFokoChanged();
		}
	} 
	//## OnFokoVerwalten(); 
	public void OnFokoVerwalten() 
	{
		// The selection is saved before the management dialog runs and is restored when the combo
		// is rebuilt.
		RememberSelectInfo();
		ForderungVerwaltung.FokoVerwalten(GetBrowse());

		UpdateFokoCombo();
		OnFokoChanged();	
	} 

	//## OnForderungNeu(); 
	public void OnForderungNeu() 
	{
		IObjectInfo fokoInfo = m_fokoCombo.GetCurrentObject();
		if(fokoInfo != null)
			ForderungVerwaltung.ForderungNeu(fokoInfo);
	} 

	//## OnZahlungNeu(); 
	public void OnZahlungNeu() 
	{
		IObjectInfo fokoInfo = m_fokoCombo.GetCurrentObject();
		if(fokoInfo != null)
		ForderungVerwaltung.ZahlungNeu(fokoInfo);
	} 

	//## OnBuchungBearbeiten(); 
	public void OnBuchungBearbeiten() 
	{
		// Code 12628 is the edit request this class also sends to titles and documents; 12625 is
		// the matching delete request.
		IObjectInfo buchungInfo = m_buchungView.GetSelectedObject();
		if(buchungInfo != null)
			buchungInfo.SetLocalMessage(12628);
	} 

	//## OnBuchungLoeschen(); 
	public void OnBuchungLoeschen() 
	{
		IObjectInfo buchungInfo = m_buchungView.GetSelectedObject();
		if(buchungInfo != null)
			buchungInfo.SetLocalMessage(12625);
	} 

	//## OnBuchungDrucken(); 
	public void OnBuchungDrucken() 
	{
		// The booking list is printed up to the effective cutoff date.
		IObjectInfo fokoInfo = m_fokoCombo.GetCurrentObject();
		if(fokoInfo != null)
			fokoInfo.SetLocalMessage(12672, new DataInfo(GetEinschliesslichDate()));
	} 

	//## OnTitelNeu(); 
	public void OnTitelNeu() 
	{
		// Creates a title for the current account, which may be null when the combo is empty.
		IObjectInfo fokoInfo = m_fokoCombo.GetCurrentObject();
		ForderungVerwaltung.TitelNeu(fokoInfo);
	} 

	//## OnTitelBearbeiten(); 
	public void OnTitelBearbeiten() 
	{
		IObjectInfo titelInfo = m_titelView.GetSelectedObject();
		if(titelInfo != null)
			titelInfo.SetLocalMessage(12628);
	} 

	//## OnTitelLoeschen(); 
	public void OnTitelLoeschen() 
	{
		IObjectInfo titelInfo = m_titelView.GetSelectedObject();
		if(titelInfo != null)
			titelInfo.SetLocalMessage(12625);
	} 

	//## OnTitelDrucken(); 
	public void OnTitelDrucken() 
	{
		// The print menu opens only for a selected title; each entry prints that title up to the
		// cutoff.
		IObjectInfo titel_info = m_titelView.GetSelectedObject();
		if(titel_info != null)
		{
			PopmenuControl popcontrol = new PopmenuControl();
			popcontrol.AddMenuItem(MENU_TITEL_ÜBERSICHT_DRUCKEN, this, "OnTitelUebersichtDrucken()");
			popcontrol.AddSeparator();
			popcontrol.AddMenuItem(MENU_TITEL_DATUM_DRUCKEN, this, "OnTitelDatumDrucken");
			popcontrol.AddMenuItem(MENU_TITEL_FORDERUNG_DRUCKEN, this, "OnTitelForderungDrucken");
			popcontrol.AddMenuItem(MENU_TITEL_SALDO_DRUCKEN, this, "OnTitelSaldoDrucken");
			popcontrol.AddMenuItem(MENU_TITEL_ZINSEN_DRUCKEN, this, "OnTitelZinsenDrucken");
			popcontrol.ShowPopup(m_titelView.GetComponent());
		}
	} 
	//## OnTitelVollstrecken(); 
	public void OnTitelVollstrecken() 
	{
		// A selected title gets the enforcement request 12692. Without a selection, a new document
		// of type 4 is created for the current account.
		IObjectInfo titelInfo = m_titelView.GetSelectedObject();
		if(titelInfo != null)
			titelInfo.SetLocalMessage(12692);
		else
		{
			// The account is handed to DocumentVerwaltung before DocumentNeu. OnMbNeu, OnKlageNeu
			// and OnAufforderungNeu use the same pair of calls with types 3, 1 and 2.
			DocumentVerwaltung.SetCurrentFoko(GetCurrentFoko());
			DocumentVerwaltung.DocumentNeu(GetBrowse(), true, 4);
		}
	} 

	//## OnTitelUebersichtDrucken()
	public void OnTitelUebersichtDrucken()
	{
		// The title print handlers send codes 12694 to 12698, each with the effective cutoff date.
		IObjectInfo titelInfo = m_titelView.GetSelectedObject();
		if(titelInfo != null)
			titelInfo.SetLocalMessage(12698, new DataInfo(GetEinschliesslichDate()));
	}

	//## OnTitelZinsenDrucken()
	public void OnTitelZinsenDrucken()
	{
		IObjectInfo titelInfo = m_titelView.GetSelectedObject();
		if(titelInfo != null)
			titelInfo.SetLocalMessage(12697, new DataInfo(GetEinschliesslichDate()));
	}

	//## OnTitelSaldoDrucken()
	public void OnTitelSaldoDrucken()
	{
		IObjectInfo titelInfo = m_titelView.GetSelectedObject();
		if(titelInfo != null)
			titelInfo.SetLocalMessage(12696, new DataInfo(GetEinschliesslichDate()));
	}

	//## OnTitelForderungDrucken()
	public void OnTitelForderungDrucken()
	{
		IObjectInfo titelInfo = m_titelView.GetSelectedObject();
		if(titelInfo != null)
			titelInfo.SetLocalMessage(12695, new DataInfo(GetEinschliesslichDate()));
	}

	//## OnTitelDatumDrucken()
	public void OnTitelDatumDrucken()
	{
		IObjectInfo titelInfo = m_titelView.GetSelectedObject();
		if(titelInfo != null)
			titelInfo.SetLocalMessage(12694, new DataInfo(GetEinschliesslichDate()));
	}

	//## OnTitelKostenNeu()
	public void OnTitelKostenNeu()
	{
		IObjectInfo titelInfo = m_titelView.GetSelectedObject();
		// Request 12693 is sent for new enforcement costs on the selected title.
		if(titelInfo != null)
			titelInfo.SetLocalMessage(12693);
	}

	//## OnDocumentLoeschen(); 
	public void OnDocumentLoeschen() 
	{
		IObjectInfo docInfo = m_massnahmeView.GetSelectedObject();
		if(docInfo != null)
			docInfo.SetLocalMessage(12625);
	} 

	//## OnDocumentStatus(); 
	public void OnDocumentStatus() 
	{
		// The document status edit is offered only through the measures context menu.
		IObjectInfo docInfo = m_massnahmeView.GetSelectedObject();
		if(docInfo != null)
			docInfo.SetLocalMessage(12678);
	} 

	//## OnDocZinsenDrucken()
	public void OnDocZinsenDrucken()
	{
	}

	//## OnDocSaldoDrucken()
	public void OnDocSaldoDrucken()
	{
	}

	//## OnDocForderungDrucken()
	public void OnDocForderungDrucken()
	{
	}

	//## OnDocDatumDrucken()
	public void OnDocDatumDrucken()
	{
	}

	//## OnDocumentOffice(); 
	public void OnDocumentOffice() 
	{
		IObjectInfo docInfo = m_massnahmeView.GetSelectedObject();
		if(docInfo != null)
			docInfo.SetLocalMessage(12628);
	} 

	//## OnMbNeu(); 
	public void OnMbNeu() 
	{
		DocumentVerwaltung.SetCurrentFoko(GetCurrentFoko());
		DocumentVerwaltung.DocumentNeu(GetBrowse(), true, 3);
	} 

	//## OnKlageNeu(); 
	public void OnKlageNeu() 
	{
		DocumentVerwaltung.SetCurrentFoko(GetCurrentFoko());
		DocumentVerwaltung.DocumentNeu(GetBrowse(), true, 1);
	} 

	//## OnAufforderungNeu(); 
	public void OnAufforderungNeu() 
	{
		DocumentVerwaltung.SetCurrentFoko(GetCurrentFoko());
		DocumentVerwaltung.DocumentNeu(GetBrowse(), true, 2);
	} 

	//## OnSaldenlisteDrucken(); 
	public void OnSaldenlisteDrucken() 
	{
		// Prints the balance list (12671) up to the cutoff; the other account prints use 12669,
		// 12670 and 12673.
		IObjectInfo fokoInfo = m_fokoCombo.GetCurrentObject();
		if(fokoInfo != null)
			fokoInfo.SetLocalMessage(12671, new DataInfo(GetEinschliesslichDate()));
	}

	// ### MyCalendar einschließlich
	private Date GetEinschliesslichDate() { return GetEinschliesslichMyDate().GetDate(); }
	private Date GetAusschliesslichDate() { return GetEinschliesslichMyDate().GetDate(); }
	/**
	 * Turns the calendar date into the cutoff. For a picked day D, checked gives the end of D and
	 * unchecked gives the end of D minus one.
	 */
	private MyCalendar GetEinschliesslichMyDate()
	{
		MyCalendar date = m_kalenderControl.GetMyDate();
		if(m_einschliesslich_check.IsChecked())
			return date.TagEnde();
		else
			return date.AddDays(-1).TagEnde();
	}

	// ### Aufstellug nach Forderung drucken
	public void OnAufstellungForderungDrucken() 
	{
		IObjectInfo fokoInfo = m_fokoCombo.GetCurrentObject();
		if(fokoInfo != null)
			fokoInfo.SetLocalMessage(12669, new DataInfo(GetEinschliesslichDate()));
	} 

	// ### Aufstellug nach Datum drucken
	public void OnAufstellungDatumDrucken() 
	{
		IObjectInfo fokoInfo = m_fokoCombo.GetCurrentObject();
		if(fokoInfo != null)
			fokoInfo.SetLocalMessage(12670, new DataInfo(GetEinschliesslichDate()));
	} 

	// ### Zinsberechnung drucken
	public void OnAufstellungZinsenDrucken() 
	{
		IObjectInfo fokoInfo = m_fokoCombo.GetCurrentObject();
		if(fokoInfo != null)
			fokoInfo.SetLocalMessage(12673, new DataInfo(GetEinschliesslichDate()));
	} 

	//## OnFokoEinstellung(); 
	public void OnFokoEinstellung() 
	{
	}


	//## OnBuchungMenu();
	public void OnBuchungMenu(JComponent comp) 
	{
		// New claim and new payment are always offered. Edit and delete are added for a selected
		// row, and print only when the table has rows.
		IObjectInfo buchung_info = m_buchungView.GetSelectedObject();

		PopmenuControl popcontrol = new PopmenuControl();

		popcontrol.AddMenuItem("Neue Forderung", this, "OnForderungNeu()");
		popcontrol.AddMenuItem("Neue Zahlung", this, "OnZahlungNeu()");

		if(buchung_info != null)
		{
			popcontrol.AddSeparator();

			// Any booking that is not a claim is offered as a payment.
			if(buchung_info.IsInstanceOf(QPtForderung.class))
			{
				popcontrol.AddMenuItem("Forderung bearbeiten", this, "OnBuchungBearbeiten()");
				popcontrol.AddMenuItem("Forderung löschen", this, "OnBuchungLoeschen()");
			}
			else
			{
				popcontrol.AddMenuItem("Zahlung bearbeiten", this, "OnBuchungBearbeiten()");
				popcontrol.AddMenuItem("Zahlung löschen", this, "OnBuchungLoeschen()");
			}
		}

		if(!m_buchungView.IsEmpty())
		{
			popcontrol.AddSeparator();
			popcontrol.AddMenuItem("Buchungsliste drucken", this, "OnBuchungDrucken()");
		}

		popcontrol.ShowPopup(m_buchungView.GetComponent());
	} 


	//## OnTitelMenu();
	public void OnTitelMenu(JComponent comp) 
	{
		// New title is always offered; costs, edit, enforce, the print submenu and delete need a
		// selected title.
		IObjectInfo titel_info = m_titelView.GetSelectedObject();

		PopmenuControl popcontrol = new PopmenuControl();

		popcontrol.AddMenuItem("Neuer Titel", this, "OnTitelNeu()"); 

		if(titel_info != null)
		{
			popcontrol.AddMenuItem(MENU_TITEL_KOSTEN, this, "OnTitelKostenNeu()");

			popcontrol.AddSeparator();

			popcontrol.AddMenuItem(MENU_TITEL_BEARBEITEN, this, "OnTitelBearbeiten()");
			popcontrol.AddMenuItem(MENU_TITEL_VOLLSTRECKEN, this, "OnTitelVollstrecken()");

			popcontrol.AddSeparator();
			// The print entries go into a submenu; the separators inside it are added to that
			// submenu.
			JMenu druck_menu = popcontrol.AddMenu(MENU_TITEL_DRUCKEN);
			popcontrol.AddMenuItem(druck_menu, MENU_TITEL_ÜBERSICHT_DRUCKEN, this, "OnTitelUebersichtDrucken()");
			popcontrol.AddSeparator(druck_menu);

			popcontrol.AddMenuItem(druck_menu, MENU_TITEL_DATUM_DRUCKEN, this, "OnTitelDatumDrucken");
			popcontrol.AddMenuItem(druck_menu, MENU_TITEL_FORDERUNG_DRUCKEN, this, "OnTitelForderungDrucken");
			popcontrol.AddMenuItem(druck_menu, MENU_TITEL_SALDO_DRUCKEN, this, "OnTitelSaldoDrucken");
			popcontrol.AddMenuItem(druck_menu, MENU_TITEL_ZINSEN_DRUCKEN, this, "OnTitelZinsenDrucken");

			popcontrol.AddSeparator();
			popcontrol.AddMenuItem(MENU_TITEL_LÖSCHEN, this, "OnTitelLoeschen()");
		}

		popcontrol.ShowPopup(m_titelView.GetComponent());
	} 

	//## OnMassnahmeMenu();
	public void OnMassnahmeMenu(JComponent comp) 
	{
		// New request, complaint and dunning notice are always offered; office edit, status and
		// delete need a selected document.
		PopmenuControl popmenu = new PopmenuControl();
		IObjectInfo docInfo = m_massnahmeView.GetSelectedObject();

		popmenu.AddMenuItem(MENU_AUFFORDERUNG_NEU, this, "OnAufforderungNeu()"); 
		popmenu.AddMenuItem(MENU_KLAGE_NEU, this, "OnKlageNeu()"); 
		popmenu.AddMenuItem(MENU_MB_NEU, this, "OnMbNeu()"); 

		if(docInfo != null)
		{
			popmenu.AddSeparator();
			popmenu.AddMenuItem(MENU_DOC_OFFICE, this, "OnDocumentOffice()");
			popmenu.AddMenuItem(MENU_DOC_STATUS, this, "OnDocumentStatus()"); 
			popmenu.AddSeparator();
			popmenu.AddMenuItem(MENU_DOC_LÖSCHEN, this, "OnDocumentLoeschen()");
		}	

		popmenu.ShowPopup(m_massnahmeView.GetComponent());
	} 

	// ### Sprachumstellung
	@Override
	public void languageChange()
	{
		InitLanguage();
	}

	private void InitLanguage()
	{
	}

	// ### Datenbank verbinden
	@Override
	public void InitDatabase()
	{
		// Registers for state changes of four classes; OnClassStateChanged receives their class
		// names.
		Network.GetClientManager().ConnectClassStateChanged(this, QPtTitel.class, QPtForderung.class, QPtZahlung.class, QPtDocument.class);
	}
	
	public void OnClassStateChanged(Collection<String> klasse)
	{
		// Reloads the current account's content on the Swing thread only when a listed class
		// changed and the page is active; the combo is not rebuilt.
		if(ListHelper.IsMatch(klasse, QPtTitel.class.getName(), QPtForderung.class.getName(), QPtZahlung.class.getName(), QPtDocument.class.getName()) && IsActive())
			SwingBasic.Run(() -> { SetFokoInhalt(); });
	}


	public void OnObjectStateChanged(Collection<ZenlatroUID> uid) { }
	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid) { }

	public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock) { }

	public void OnCallbackMessage(Collection<String> lock_list) { }


	//## DeinitDatabase()
	@Override
	public void DeinitDatabase() 
	{ 
		// The column settings are saved before ClearContent empties the tables, then the listener
		// is removed from the client manager.
		m_massnahmeView.SaveSpalteInfoParam(this, MASSNAHME_VIEW); 
		m_titelView.SaveSpalteInfoParam(this, TITEL_VIEW); 

		ClearContent();
		Network.GetClientManager().Disconnect(this);
	}

	// ### ClearContent()
	@Override
	public void ClearContent()
	{
		// Empties the combo and all three tables and drops the remembered accounts after the base
		// class has cleared its own content.
		super.ClearContent();

    	m_fokoCombo.Clear();

		m_buchungView.ClearAll(); 
		m_titelView.ClearAll(); 
		m_massnahmeView.ClearAll(); 


		m_remembered_foko = null;
		m_lastFokoInfo = null;
	}

	//## SetPageEnabled();
	@Override
	protected void SetPageEnabled(boolean enable) 
	{

	}

}
