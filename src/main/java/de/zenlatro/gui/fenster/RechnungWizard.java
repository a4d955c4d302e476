/*
 * Drives a multi-page Swing wizard that collects the data for a Rechnung, a KfA or a
 * Kostenberechnung, either in the regular way or as a Zeitabrechnung. SetAkteInfo must come first:
 * it hands the akte to every page and reads the counters and dates that later page-building steps
 * depend on. An entry point (SetRechnung, SetKfA, SetKostenBerechnung, SetProbeBerechnung,
 * SetZeitabrechnung), or the choice on the selection page, then decides which pages form the
 * sequence. next() moves data across at each step: it pushes state out of the page being left
 * before super.next(), and primes the page being entered after it. The caller finally reads the
 * result through GetRechnungInfo and the accessor methods.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.pages.BerechnungBezeichnungPage;
import de.zenlatro.gui.fenster.pages.KfaBezeichnungPage;
import de.zenlatro.gui.fenster.pages.RechnungAbschlussPage;
import de.zenlatro.gui.fenster.pages.RechnungAuswahlPage;
import de.zenlatro.gui.fenster.pages.RechnungBezeichnungPage;
import de.zenlatro.gui.fenster.pages.RechnungHonorarPage;
import de.zenlatro.gui.fenster.pages.RechnungUebersichtPage;
import de.zenlatro.gui.fenster.pages.RechnungVorlagenPage;
import de.zenlatro.gui.fenster.pages.RechnungVorschussPage;
import de.zenlatro.gui.fenster.pages.RechnungZeitAuswahlPage;
import de.zenlatro.gui.fenster.pages.RechnungZeitueberschreitungPage;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.jpa.helper.RechnungHelperCore;
import de.zenlatro.jpa.helper.ZeitenHelper;
import de.zenlatro.jpa.laender.InfoStandard;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtBasisGebuehrenTabelle;
import persistent.QPtBasisRechnung;
import persistent.QPtKfA;
import persistent.QPtRechnung;
import persistent.QPtRechnungVerwaltung;

/**
 * Wizard zum Anlegen von Rechnungen, Kostenfestsetzungsanträgen oder Kostenberechnungen
 * 
 */
public class RechnungWizard extends SwingMyWizard
        implements ICallbackListener{

   /**
    * Returns the fee template picked on the templates page; next() applies that same template's
    * fee list to the Honorar page.
    */
   public IObjectInfo GetGebührVorlage()
   {
      return m_rechnungVorlagenPage.GetGebührVorlage();
   }
   
   /**
    * The wizard mode is kept in m_rechnung_art. Only SetZeitabrechnung switches it to
    * Zeitabrechnung, and IsZeitabrechnung passes it on to the automatic-fee check.
    */
   enum RechnungArt
   {
      Regulär,
      Zeitabrechnung
   }
   
   /**
    * All pages are created once and reused. The page-building methods remove and re-add them
    * instead of creating new ones, so each page keeps its state when the user goes back and forth.
    */
   RechnungAuswahlPage m_rechnungAuswahlPage = new RechnungAuswahlPage();
   RechnungZeitueberschreitungPage m_rechnungZeitüberschreitungPage = new RechnungZeitueberschreitungPage();
   RechnungZeitAuswahlPage m_rechnungZeitAuswahlPage = new RechnungZeitAuswahlPage();
   RechnungBezeichnungPage m_rechnungBezeichnungPage = new RechnungBezeichnungPage();
   BerechnungBezeichnungPage m_berechnungBezeichnungPage = new BerechnungBezeichnungPage();
   KfaBezeichnungPage m_kfaBezeichnungPage = new KfaBezeichnungPage();
   RechnungVorlagenPage m_rechnungVorlagenPage = new RechnungVorlagenPage();
   RechnungHonorarPage m_rechnungHonorarPage = new RechnungHonorarPage();
   RechnungVorschussPage m_rechnungVorschussPage = new RechnungVorschussPage();
   RechnungUebersichtPage m_rechnungUebersichtPage = new RechnungUebersichtPage();
   RechnungAbschlussPage m_rechnungAbschlussPage = new RechnungAbschlussPage();

   // attribute
   private long m_anzahl_rechnung = 0;
   /**
    * Set when a description page's Check() fails while the sequence is built, and never reset in
    * this class; callers read it through IsDoNotOpen.
    */
   private boolean m_do_not_open = false;
   private IObjectInfo m_akte_info = null;
   /**
    * When true, GetNeueZeitgebühr builds the time fee from the entries checked on the time
    * selection page instead of from the akte's list.
    */
   private boolean m_is_zeit_auswahl = false;
   private RechnungArt m_rechnung_art = RechnungArt.Regulär;

   /**
    * Suggested performance period handed to the closing page. SetAkteInfo fills it from the akte,
    * and leaving the time selection page replaces it with the first and last date of the checked
    * entries.
    */
   private MyCalendar m_von_vorschlag_leistungszeit = MyCalendar.currentDate();

   // von Zeit bis
   private MyCalendar m_bis_vorschlag_leistungszeit = MyCalendar.currentDate();
   
   /**
    * Decides whether arriving on the closing page sets up the automatic distribution and the
    * suggested period; only SeitenAufbauen, SetRechnung and SetZeitabrechnung set it.
    */
   private boolean is_rechnung = false;

   /**
    * Konstruktor
    */
   public RechnungWizard()
   {
      SetFrameTitel("Rechnungen anlegen");
      InitPage();
      m_hilfe.SetHilfeParam("Hilfe zu 'Rechnung erstellen'",
         "Hilfestellung zum Erstellen von Rechnungen, Kostenfestsetzungsanträgen und Kostenberechnungen.",
         "Rechnung.neu", GetHelp());
      
      // Registers for class-state changes of QPtRechnungVerwaltung; these arrive in
      // OnClassStateChanged and reach the description page.
      Network.GetClientManager().ConnectClassStateChanged(this, new Class[]{QPtRechnungVerwaltung.class});      
   }
   
   @Override
   public void OnClassStateChanged(Collection<String> klasse)
   {
      // The callback does not touch the page itself; it passes the refresh to SwingBasic.Run.
      SwingBasic.Run(() -> OnRechnungskreisChanged(klasse));
   }

   @Override
   public void OnObjectStateChanged(Collection<ZenlatroUID> uid) {
   }

   @Override
   public void OnCallbackMessage(Collection<String> lock_list) {
   }

   @Override
   public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock) {
   }

   @Override
   public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid) {
   }

   /**
    * The list of changed classes is not looked at; any notification makes the description page
    * reload its Rechnungskreis data.
    */
   public void OnRechnungskreisChanged(Collection<String> klasslist)
   {
      m_rechnungBezeichnungPage.OnRechnungskreisChanged();
   }

   /**
    * Sizes the window for the larger pages while a choice page is showing. It briefly shows the
    * description page with buttons and progress bar, packs, stores that size as the preferred
    * size, then returns to the choice page and hides the controls again.
    */
   protected void OnAboutToGetVisible() {
      if (GetCurrentPage() == m_rechnungAuswahlPage) {
         ShowButtons();
         ShowProgressbar();
         ShowPage(m_rechnungBezeichnungPage);
         pack();
         // Forminfo erfassen
         setPreferredSize(getSize());

         ShowPage(m_rechnungAuswahlPage);
         HideProgressbar();
         HideButtons();
      }
      else if (GetCurrentPage() == m_rechnungZeitüberschreitungPage) {
         ShowButtons();
         ShowProgressbar();
         ShowPage(m_rechnungBezeichnungPage);
         pack();
         // Forminfo erfassen
         setPreferredSize(getSize());

         ShowPage(m_rechnungZeitüberschreitungPage);
         HideProgressbar();
         HideButtons();
      }
   }

   /**
    * Builds the first page sequence; SeitenAufbauen or ZeitabrechnungSeitenAufbauen later replace
    * the type-dependent part.
    */
   private void InitPage() {
      AddPage(m_rechnungAuswahlPage, "Auswahl");
      // The two time pages are registered with InstallPage rather than AddPage;
      // ZeitabrechnungSeitenAufbauen adds them to the sequence with AddPage when a Zeitabrechnung
      // is built.
      InstallPage(m_rechnungZeitüberschreitungPage, "Überschreitung");
      InstallPage(m_rechnungZeitAuswahlPage, "Zeiteinheiten");
      AddPage(m_rechnungBezeichnungPage, "Bezeichnung");
      AddPage(m_kfaBezeichnungPage, "Bezeichnung");
      AddPage(m_berechnungBezeichnungPage, "Bezeichnung");
      AddPage(m_rechnungVorlagenPage, "Rechnungsvorlagen");
      AddPage(m_rechnungHonorarPage, "Honorar");
      AddPage(m_rechnungVorschussPage, "Vorschüsse");
      AddPage(m_rechnungUebersichtPage, "Übersicht");
      AddPage(m_rechnungAbschlussPage, "Abschluss");

      // The handler is given as a string matching OnTabelleChanged, so the string and the method
      // name must change together.
      m_rechnungBezeichnungPage.ConnectTabelleChanged(this, "OnTabelleChanged()");
      m_kfaBezeichnungPage.ConnectTabelleChanged(this, "OnTabelleChanged()");
      m_berechnungBezeichnungPage.ConnectTabelleChanged(this, "OnTabelleChanged()");

      HideProgressbar();
   }

   /**
    * Akte setzen
    * @param akteinfo
    */
   public void SetAkteInfo(IObjectInfo akteinfo) {
      // A null akteinfo fails at ClearCache below, before any page has been given the akte.
      m_akte_info = akteinfo;
      // AkteInfo im Cache loeschen um Aktualisierung zu gewährleisten
      m_akte_info.ClearCache();
      
      // AkteInfo temporär erfassen
      RechnungVerwaltung.SetTempAkte(akteinfo);
      
      // Stored in m_anzahl_rechnung; both page-building methods add the Vorschuss page only when
      // this value is greater than zero, so SetAkteInfo has to run before them.
      m_anzahl_rechnung = akteinfo.GetDatenLong(9680);

      m_rechnungAuswahlPage.SetAkteInfo(akteinfo);
      m_rechnungBezeichnungPage.SetAkteInfo(akteinfo);
      m_berechnungBezeichnungPage.SetAkteInfo(akteinfo);
      m_kfaBezeichnungPage.SetAkteInfo(akteinfo);
      m_rechnungVorlagenPage.SetAkteInfo(akteinfo);
      m_rechnungHonorarPage.SetAkteInfo(akteinfo);
      m_rechnungVorschussPage.SetAkteInfo(akteinfo);
      m_rechnungUebersichtPage.SetAkteInfo(akteinfo);
      m_rechnungAbschlussPage.SetAkteInfo(akteinfo);

      m_von_vorschlag_leistungszeit = akteinfo.GetDatenDate(1900);
      m_bis_vorschlag_leistungszeit = akteinfo.GetDatenDate(9786);
   }

   public boolean IsRechnung() {
      return m_rechnungAuswahlPage.IsRechnung();
   }

   public boolean IsKostenantrag() {
      return m_rechnungAuswahlPage.IsKostenantrag();
   }

   public boolean IsFoko() {
      return m_rechnungAbschlussPage.IsFoko();
   }

   public boolean IsNeuesFoko() {
      return m_rechnungAbschlussPage.IsNeuesFoko();
   }

   public IObjectInfo GetFoko() {
      return m_rechnungAbschlussPage.GetFoko();
   }

   /**
    * Fills rechnungInfo in a fixed order: the overview page, then the description page of the
    * chosen type, then the closing page. Last, the collected fee list is stored under key 16511.
    * Only a Rechnung gets the Vorschuss fees appended after the Honorar fees. Exceptions from the
    * pages pass straight to the caller.
    */
   public void GetRechnungInfo(IObjectInfo rechnungInfo) throws Exception {
      m_rechnungUebersichtPage.GetRechnungInfo(rechnungInfo);
      List<GebuehrParam> gebühr_param_list = new LinkedList<GebuehrParam>();

      if (m_rechnungAuswahlPage.IsRechnung()) {
         m_rechnungBezeichnungPage.GetRechnungInfo(rechnungInfo);
         m_rechnungHonorarPage.FillGebuehrenSet(gebühr_param_list);
         m_rechnungVorschussPage.FillGebuehrenSet(gebühr_param_list);
      }
      else if (m_rechnungAuswahlPage.IsKostenantrag()) {
         m_kfaBezeichnungPage.GetRechnungInfo(rechnungInfo);
         m_rechnungHonorarPage.FillGebuehrenSet(gebühr_param_list);
      }
      else {
         m_berechnungBezeichnungPage.GetRechnungInfo(rechnungInfo);
         m_rechnungHonorarPage.FillGebuehrenSet(gebühr_param_list);
      }

      m_rechnungAbschlussPage.GetRechnungInfo(rechnungInfo);
      rechnungInfo.SetDaten(16511, gebühr_param_list);
   }

   /**
    * Asks the description page that matches the selection page's choice. Any case that is neither
    * Rechnung nor Kostenantrag falls to the Berechnung page. GetStreitwert, GetTabelleId,
    * GetWährungIso, GetSteuersatz and GetVorschriftText dispatch the same way.
    */
   private QPtBasisGebuehrenTabelle GetTabelle() {
      if (m_rechnungAuswahlPage.IsRechnung()) {
         return m_rechnungBezeichnungPage.GetTabelle();
      }
      else if (m_rechnungAuswahlPage.IsKostenantrag()) {
         return m_kfaBezeichnungPage.GetTabelle();
      }
      else {
         return m_berechnungBezeichnungPage.GetTabelle();
      }
   }

   private long GetStreitwert() {
      if (m_rechnungAuswahlPage.IsRechnung()) {
         return m_rechnungBezeichnungPage.GetStreitwert();
      }
      else if (m_rechnungAuswahlPage.IsKostenantrag()) {
         return m_kfaBezeichnungPage.GetStreitwert();
      }
      else {
         // Kostenrechnung
         return m_berechnungBezeichnungPage.GetStreitwert();
      }
   }

   private int GetTabelleId() {
      if (m_rechnungAuswahlPage.IsRechnung()) {
         return m_rechnungBezeichnungPage.GetTabelleId();
      }
      else if (m_rechnungAuswahlPage.IsKostenantrag()) {
         return m_kfaBezeichnungPage.GetTabelleId();
      }
      else {
         return m_berechnungBezeichnungPage.GetTabelleId();
      }
   }

   private String GetWährungIso() {
      if (m_rechnungAuswahlPage.IsRechnung()) {
         return m_rechnungBezeichnungPage.GetWährungIso();
      }
      else if (m_rechnungAuswahlPage.IsKostenantrag()) {
         return m_kfaBezeichnungPage.GetWährungIso();
      }
      else {
         return m_berechnungBezeichnungPage.GetWährungIso();
      }
   }

   /**
    * Tabelle auf allen Bezeichnungsseiten setzen
    * 
    * @param tabelle_id
    */
   private void SetTabelleId(int tabelle_id) {
      // Writes the same id to all three description pages, so whichever one is in the sequence
      // agrees with the Honorar page.
      m_rechnungBezeichnungPage.SetTabelleId(tabelle_id);
      m_kfaBezeichnungPage.SetTabelleId(tabelle_id);
      m_berechnungBezeichnungPage.SetTabelleId(tabelle_id);
   }

   private double GetSteuersatz() {
      if (m_rechnungAuswahlPage.IsRechnung()) {
         return m_rechnungBezeichnungPage.GetSteuersatz();
      }
      else if (m_rechnungAuswahlPage.IsKostenantrag()) {
         return m_kfaBezeichnungPage.GetSteuersatz();
      }
      else {
         return m_berechnungBezeichnungPage.GetSteuersatz();
      }
   }

   public String GetRechnungHtml() {
      return m_rechnungUebersichtPage.GetRechnungHtml();
   }
   
   /**
    * Vorschuss fees are added only when that page is visible, which SeitenAufbauen allows only for
    * Rechnungen with existing invoices that are not themselves a Vorschuss.
    */
   private List<GebuehrParam> GetGebührenSet() {
      List<GebuehrParam> gebühreninfo_set = new LinkedList<GebuehrParam>();
      m_rechnungHonorarPage.FillGebuehrenSet(gebühreninfo_set);

      if (IsVisiblePage(m_rechnungVorschussPage)) {
         m_rechnungVorschussPage.FillGebuehrenSet(gebühreninfo_set);
      }

      return gebühreninfo_set;
   }

   /**
    * Only a Rechnung has a document template name. The empty string for the other types is still
    * passed to GetGebührenBereich in next().
    */
   private String GetDokumentVorlageName() {
      if (IsRechnung()) {
         return m_rechnungBezeichnungPage.GetDokumentVorlageName();
      }

      return "";
   }

   @Override
   protected void next() {
      // Leaving the Zeitüberschreitung page: the description page is registered through
      // AddNoBackPage before moving on.
      if (currentPage() == m_rechnungZeitüberschreitungPage) {

         // kommt von Zeitüberschreitungspage
         AddNoBackPage(m_rechnungBezeichnungPage);
      }
      else if (currentPage() == m_rechnungAuswahlPage) {
         // Leaving the selection page: the sequence is rebuilt for the chosen type before
         // super.next() picks the following page.
         SeitenAufbauen();
      }
      else if (currentPage() == m_rechnungBezeichnungPage ||
         currentPage() == m_kfaBezeichnungPage ||
         currentPage() == m_berechnungBezeichnungPage) {
         // Leaving a description page publishes table, tax rate and Streitwert to
         // RechnungVerwaltung's temporary state, which the later fee checks read. OnTabelleChanged
         // then makes the Honorar page agree with the chosen table.
         QPtBasisGebuehrenTabelle tabelle = GetTabelle();
         RechnungVerwaltung.SetTempGebührenTabelle(tabelle);
         RechnungVerwaltung.SetTempSteuersatz(GetSteuersatz());
         RechnungVerwaltung.SetTempStreitwert(GetStreitwert());            

         OnTabelleChanged();
      }
      else if (currentPage() == m_rechnungVorlagenPage) {
         // Prüfen ob eine Gebührvorlage übernommen werden soll
         if (m_rechnungVorlagenPage.IsGebührVorlage() && m_rechnungHonorarPage.AcceptNeueGebühren() ) {
            RechnungVerwaltung.ResetTempFrageFlag();
            RechnungVerwaltung.SetTempStreitwert(GetStreitwert());

            IObjectInfo gebührvorlage_info = m_rechnungVorlagenPage.GetGebührVorlage();
            // Gebuehrparam erzeugen
            List<GebuehrParam> gebührparam_list = gebührvorlage_info.GetDataInfo(21000).GetGebuehrParamList();

            RechnungVerwaltung.SetTempGebührenSet(gebührparam_list);

            // Inkasso
            RechnungHelperCore.CheckInkassoRVG(m_akte_info, gebührparam_list);
            RechnungVerwaltungCore.SetUndBerechneStreitwert(gebührparam_list, GetStreitwert());

            // Automatische Gebühren prüfen
            RechnungVerwaltung.PrüfeAutomatischeGebühren(GetTabelleId(), gebührparam_list, IsZeitabrechnung());

            // Automatische Anpassung prüfen
            RechnungVerwaltung.PrüfeAutomatischeAnpassung(GetTabelleId(), null, gebührparam_list);

            m_rechnungHonorarPage.RemoveGebührenSet();
            m_rechnungHonorarPage.SetStreitwert(GetStreitwert());
            m_rechnungHonorarPage.SetGebührenSet(gebührparam_list);
            m_rechnungHonorarPage.InitGebühren();

            // Rundungsvoreinstellung aus der Vorlage übernehmen
            m_rechnungUebersichtPage.SetRundenVoreinstellung(gebührvorlage_info.GetDatenInt(21002));
         }
         else {
            m_rechnungUebersichtPage.SetRundenVoreinstellung(0);
         }
      }
      else if( currentPage() == m_rechnungZeitAuswahlPage )
      {
         // Set before InitZeitgebühr so the new time fee is built from the checked entries rather
         // than from the akte's full list.
         m_is_zeit_auswahl = true;
         // Alte Gebühren löschen und Zeitgebühr neu anlegen
         InitZeitgebühr();

         // Gebühren der Honorarpage übernehmen und automatische Gebühren prüfen
         LinkedList<GebuehrParam> gebührparam_list = new LinkedList<>();
         m_rechnungHonorarPage.FillGebuehrenSet(gebührparam_list);
         RechnungVerwaltung.PrüfeAutomatischeGebühren(GetTabelleId(), gebührparam_list, IsZeitabrechnung());

         m_rechnungHonorarPage.SetGebührenSet(gebührparam_list);

         List<IObjectInfo> zeiten_list = m_rechnungZeitAuswahlPage.GetCheckedZeitenList();
         // The suggested period narrows to the span of the checked entries.
         m_von_vorschlag_leistungszeit = ZeitenHelper.GetFirstDate(zeiten_list);
         m_bis_vorschlag_leistungszeit = ZeitenHelper.GetLastDate(zeiten_list);
      }

      // Everything above reacts to the page being left; from here on currentPage() is the page
      // being entered.
      super.next();

      CheckButtons();

      if (currentPage() == m_rechnungVorlagenPage) {
         // Rechenregel setzen
         m_rechnungVorlagenPage.SetTabelleId(GetTabelleId());

         // If the Honorar page already has a fee, the templates page is marked with
         // SetÜberspringen; back() applies the same rule.
         if (m_rechnungHonorarPage.IsGebühr()) {
            m_rechnungVorlagenPage.SetÜberspringen();
         }

         // Vorlagen dem Gebührenbereich zuordnen
         String dokument_vorlage_name = GetDokumentVorlageName();
         // The Gebührenbereich suggestion is looked up through the InfoStandard entry chosen by
         // the akte's text under key 1906, using the document template name.
         if (m_akte_info != null) {
            String gebühren_bereich_name = InfoStandard.GetInfo(
               m_akte_info.GetDatenText(1906))
               .GetGebührenBereich(dokument_vorlage_name);
            m_rechnungVorlagenPage.SetVorschlagBereich(gebühren_bereich_name);
         }
      }
      else if (currentPage() == m_rechnungHonorarPage) {
         // Streitwert an HonorarPage übergeben
         // und dort einfügen
         m_rechnungHonorarPage.SetStreitwert(GetStreitwert());

         // Allgemeiner Vorschuss
         m_rechnungVorschussPage.SetTabelleId(GetTabelleId());
      }
      else if( currentPage() == m_rechnungVorschussPage )
      {
         // Allgemeiner Vorschuss
         m_rechnungVorschussPage.SetTabelleId(GetTabelleId());         
      }
      else if (currentPage() == m_rechnungUebersichtPage) {
         // Gebühren mit Tabelle und Steuersatz übergeben
         m_rechnungUebersichtPage.SetGebührenSet(GetGebührenSet(), GetTabelleId(), GetSteuersatz());
      }
      else if (currentPage() == m_rechnungAbschlussPage && is_rechnung) {
         // Automatic distribution uses two flags: whether the akte value under key 9608 is a
         // non-null UID, and whether time entries were picked by hand.
         boolean is_dezernent = m_akte_info.GetDatenZenlatroUID(9608).IsNotNull();
         boolean is_zeiten    = m_is_zeit_auswahl;

         // Automatische Verteilung initialisieren
         m_rechnungAbschlussPage.InitAutoVerteilgung(is_dezernent, is_zeiten);

         // Leistungszeit vorschlagen
         m_rechnungAbschlussPage.SetLeistungszeit(m_von_vorschlag_leistungszeit, m_bis_vorschlag_leistungszeit);            
      }
   }

   private boolean IsZeitabrechnung() {
      return m_rechnung_art.equals(RechnungArt.Zeitabrechnung);
   }

   /**
    * The two choice pages work without the wizard's buttons and progress bar; every other page
    * shows them.
    */
   private void CheckButtons() {
      if (GetCurrentPage() == m_rechnungAuswahlPage ||
         GetCurrentPage() == m_rechnungZeitüberschreitungPage) {
         HideButtons();
         HideProgressbar();
      }
      else {
         ShowButtons();
         ShowProgressbar();
      }
   }
   
   /**
    * Empty override, so the ShowProgressbar calls in this class leave the progress bar as it is.
    */
   protected void ShowProgressbar() {
   }

   @Override
   protected void back() {
      // After stepping back, the templates page gets the current table again, because the user may
      // have changed it on the description page.
      super.back();
      CheckButtons();

      if (currentPage() == m_rechnungVorlagenPage) {
         m_rechnungVorlagenPage.SetTabelleId(GetTabelleId());
         if (m_rechnungHonorarPage.IsGebühr()) {
            m_rechnungVorlagenPage.SetÜberspringen();
         }
      }
      else if (currentPage() == m_rechnungAuswahlPage) {
         HideProgressbar();
      }
   }

   /**
    * Removes every type-dependent page first, so calling this again after the user goes back and
    * picks another type adds no duplicates. Exactly one description page is then added. For a
    * Rechnung with m_anzahl_rechnung 2 that is not a Vorschuss, the order is Bezeichnung,
    * Vorlagen, Honorar, Vorschüsse, Übersicht, Abschluss; with 0 the Vorschüsse page is left out.
    */
   private void SeitenAufbauen() {
      // Seiten löschen, die sich je nach Auswahl ändern
      RemovePage(m_rechnungBezeichnungPage);
      RemovePage(m_berechnungBezeichnungPage);
      RemovePage(m_kfaBezeichnungPage);

      RemovePage(m_rechnungVorlagenPage);
      RemovePage(m_rechnungHonorarPage);
      RemovePage(m_rechnungVorschussPage);

      RemovePage(m_rechnungUebersichtPage);
      RemovePage(m_rechnungAbschlussPage);

      Class<?> klasse = null;

      if (IsRechnung()) {
         AddPage(m_rechnungBezeichnungPage, "Bezeichnung");
         RechnungVerwaltung.SetTempIsRechnung(true);
         if( !m_rechnungBezeichnungPage.Check() ) {
            m_do_not_open = true;
         }
         klasse = QPtRechnung.class;
         is_rechnung = true;
      }
      else if( IsKostenantrag() )
      {
         AddPage(m_kfaBezeichnungPage, "Bezeichnung");
         RechnungVerwaltung.SetTempIsRechnung(false);
         if (!m_kfaBezeichnungPage.Check()) {
            m_do_not_open = true;
         }
         klasse = QPtKfA.class;
         is_rechnung = false;
      }
      else {
         AddPage(m_berechnungBezeichnungPage, "Bezeichnung");
         RechnungVerwaltung.SetTempIsRechnung(false);
         // For a Kostenberechnung the result of Check() is ignored, so m_do_not_open stays as it
         // was.
         m_berechnungBezeichnungPage.Check();
         klasse = QPtBasisRechnung.class;
         is_rechnung = false;
      }

      // The same record class goes to the five shared pages, so every page works on the type
      // chosen here.
      m_rechnungVorlagenPage.SetRechnungClass(klasse);
      m_rechnungHonorarPage.SetRechnungClass(klasse);
      m_rechnungVorschussPage.SetRechnungClass(klasse);
      m_rechnungUebersichtPage.SetRechnungClass(klasse);
      m_rechnungAbschlussPage.SetRechnungClass(klasse);

      AddPage(m_rechnungVorlagenPage, "Vorlagen");
      AddPage(m_rechnungHonorarPage, "Honorar");

      // Vorschussseite nur bei vorhandenen Rechnungen und nicht bei Vorschussrechnung
      if (m_anzahl_rechnung > 0 && klasse == QPtRechnung.class && !m_rechnungBezeichnungPage.IsVorschuss()) {
         AddPage(m_rechnungVorschussPage, "Vorschüsse");
      }

      AddPage(m_rechnungUebersichtPage, "Übersicht");
      AddPage(m_rechnungAbschlussPage, "Abschluss");

      ShowProgressbar();

      pack();
   }

   /**
    * Builds the Zeitabrechnung sequence. It has no templates page, and the record class is always
    * QPtRechnung, which is why the Vorschuss condition below has no class test.
    */
   private void ZeitabrechnungSeitenAufbauen() {
      // Seiten löschen, die sich je nach Auswahl ändern
      RemovePage(m_rechnungBezeichnungPage);
      RemovePage(m_berechnungBezeichnungPage);
      RemovePage(m_kfaBezeichnungPage);

      RemovePage(m_rechnungVorlagenPage);
      RemovePage(m_rechnungHonorarPage);
      RemovePage(m_rechnungVorschussPage);

      RemovePage(m_rechnungUebersichtPage);
      RemovePage(m_rechnungAbschlussPage);

      m_rechnungHonorarPage.SetRechnungClass(QPtRechnung.class);
      m_rechnungVorschussPage.SetRechnungClass(QPtRechnung.class);
      m_rechnungUebersichtPage.SetRechnungClass(QPtRechnung.class);
      m_rechnungAbschlussPage.SetRechnungClass(QPtRechnung.class);

      boolean     progress_bar = true;

      // Seiten einfügen
      if (m_akte_info.GetDatenBool(9768)) {
         AddPage(m_rechnungZeitüberschreitungPage, "");

         AddPage(m_rechnungBezeichnungPage, "Bezeichnung");
         AddPage(m_rechnungZeitAuswahlPage, "Zeiten");

         m_rechnungZeitüberschreitungPage.SetAkte(m_akte_info);

         progress_bar = false;
      }
      else {
         AddPage(m_rechnungBezeichnungPage, "Bezeichnung");
         AddPage(m_rechnungZeitAuswahlPage, "Zeiten");
      }

      // Neue Zeitgebühr anlegen
      InitZeitgebühr();

      AddPage(m_rechnungHonorarPage, "Honorar");
      // Vorschussseite nur bei vorhandenen Rechnungen und nicht bei Vorschussrechnung
      if (m_anzahl_rechnung > 0 && !m_rechnungBezeichnungPage.IsVorschuss()) {
         AddPage(m_rechnungVorschussPage, "Vorschüsse");
      }

      AddPage(m_rechnungUebersichtPage, "Übersicht");
      AddPage(m_rechnungAbschlussPage, "Abschluss");

      m_rechnungZeitAuswahlPage.SetAkte(m_akte_info);

      if (progress_bar) {
         ShowProgressbar();
      }
      else {
         HideButtons();
         HideProgressbar();
      }

      pack();
   }

   public boolean CreateDocument() {
      return m_rechnungAbschlussPage.IsNeuesDokument();
   }

   /**
    * These entry points preselect the type on the selection page, remove that page and build the
    * sequence at once, so the wizard opens on the description page.
    */
   public void SetRechnung() {
      is_rechnung = true;
      m_rechnungAuswahlPage.SetRechnung();
      m_rechnungUebersichtPage.SetIsRechnung(true);
      RemovePage(m_rechnungAuswahlPage);
      SeitenAufbauen();

      ShowProgressbar();
      pack();
   }

   public void SetKfA() {
      m_rechnungAuswahlPage.SetKfA();
      RemovePage(m_rechnungAuswahlPage);
      SeitenAufbauen();

      ShowProgressbar();
      CheckButtons();
      pack();
   }

   public void SetKostenBerechnung() {
      m_rechnungAuswahlPage.SetKostenBerechnung();
      RemovePage(m_rechnungAuswahlPage);
      SeitenAufbauen();

      ShowProgressbar();
      CheckButtons();
      pack();
   }

   /**
    * A Probeberechnung is a Kostenberechnung without the closing page. The next button on the last
    * remaining page is relabeled "Drucken".
    */
   public void SetProbeBerechnung() {
      m_rechnungAuswahlPage.SetKostenBerechnung();
      m_berechnungBezeichnungPage.SetProbeberechnung();
      RemovePage(m_rechnungAuswahlPage);
      SeitenAufbauen();

      RemovePage(m_rechnungAbschlussPage);
      CheckButtons();
      GetNextButton().SetText("Drucken");
   }

   /**
    * Neue Tabelle wurde ausgewählt
    */
   public void OnTabelleChanged() {
      // If the Honorar page accepts the new table, all description pages take it over; if not,
      // they are reset to the Honorar page's table. Example: with table 3 on the Honorar page, the
      // user picks 5; if SetTabelleId(5) returns false, all three description pages are set back
      // to 3.
      int tabelle_id = GetTabelleId();
      if (m_rechnungHonorarPage.SetTabelleId(tabelle_id)) {
         SetTabelleId(tabelle_id);
      }
      else {
         SetTabelleId(m_rechnungHonorarPage.GetTabelleId());
      }
   }

   public String GetProberechnungTitel() {
      return m_berechnungBezeichnungPage.GetBezeichnung();
   }

   /**
    * Joins the amount text from StringHelper.Betrag, a space, and the currency sign for the ISO
    * code of the chosen description page.
    */
   public String GetStreitwertText() {
      long streitwert = GetStreitwert();
      String währung_iso = GetWährungIso();
      String streitwert_text = StringHelper.Betrag(streitwert)
         + " "
         + LaenderInfo.GetWährungZeichen(währung_iso);
      return streitwert_text;
   }

   public String GetVorschriftText() {
      if (m_rechnungAuswahlPage.IsRechnung()) {
         return m_rechnungBezeichnungPage.GetVorschriftText();
      }
      else if (m_rechnungAuswahlPage.IsKostenantrag()) {
         return m_kfaBezeichnungPage.GetVorschriftText();
      }
      else {
         return m_berechnungBezeichnungPage.GetVorschriftText();
      }
   }

   public boolean IsDoNotOpen() {
      return m_do_not_open;
   }

   /**
    * Zeitabrechnung
    */
   public void SetZeitabrechnung() {
      // The mode is set before the pages are built, because next() passes IsZeitabrechnung() to
      // the automatic-fee check.
      is_rechnung = true;
      m_rechnungAuswahlPage.SetRechnung();
      m_rechnung_art = RechnungArt.Zeitabrechnung;

      // Verbindungen herstellen
      ConnectZeitabrechnungSlots();

      RemovePage(m_rechnungAuswahlPage);

      RemovePage(m_rechnungVorlagenPage);

      // Seiten aufbauen
      ZeitabrechnungSeitenAufbauen();

      RechnungVerwaltung.SetTempIsRechnung(true);
      // If Check() fails, the method returns before CheckButtons and pack; the caller is expected
      // to ask IsDoNotOpen.
      if (!m_rechnungBezeichnungPage.Check()) {
         m_do_not_open = true;
         return;
      }

      CheckButtons();

      pack();
   }

   /**
    * The handlers are named by strings that must match the three OnZeitüberschreitung methods
    * below.
    */
   private void ConnectZeitabrechnungSlots() {
      // Verbindungen herstellen
      m_rechnungZeitüberschreitungPage.ConnectAlleAbrechnen(this,
         "OnZeitüberschreitungAlleAbrechnen()");
      m_rechnungZeitüberschreitungPage.ConnectAutoAbrechnen(this,
         "OnZeitüberschreitungAutoAbrechnen()");
      m_rechnungZeitüberschreitungPage.ConnectManuellAbrechnen(this,
         "OnZeitüberschreitungManuellAbrechnen()");
   }

   /**
    * Removing the time selection page makes next() go from the description page directly to
    * Honorar, so the fee stays the one built from the akte's list.
    */
   public void OnZeitüberschreitungAlleAbrechnen() {
      // Auswahlseite entfernen, die aktuelle Seite bleibt
      RemovePage(m_rechnungZeitAuswahlPage);
      next();
   }

   /**
    * Same path as AlleAbrechnen: the time selection page is removed and the wizard advances.
    */
   public void OnZeitüberschreitungAutoAbrechnen() {
      RemovePage(m_rechnungZeitAuswahlPage);
      next();
   }

   public void OnZeitüberschreitungManuellAbrechnen() {
      // Keeps the time selection page and sets the flag, so leaving that page rebuilds the fee
      // from the checked entries.
      m_is_zeit_auswahl = true;
      next();
   }

   private void InitZeitgebühr() {
      // Alte Gebühren löschen und neue Zeitgebühr anlegen
      m_rechnungHonorarPage.RemoveGebührenSet();

      // Uses the akte stored in RechnungVerwaltung's temporary state, which SetAkteInfo sets, and
      // the table of the current description page.
      GebuehrParam gebühr = GetNeueZeitgebühr(RechnungVerwaltung.GetTempAkte(), GetTabelleId());
      // A null result adds nothing, which leaves the Honorar page with no fees.
      if (gebühr != null) {
         m_rechnungHonorarPage.AddGebühr(gebühr);
      }
   }

   /**
    * The entries come from the time selection page's checked list when m_is_zeit_auswahl is set,
    * otherwise from the akte's list under key 9729. Either list goes to
    * GebuehrParam.GetNeueZeitgebühr together with the table id.
    */
   public GebuehrParam GetNeueZeitgebühr(IObjectInfo akteinfo, int tabelle_id) {
      List<IObjectInfo> abrechnung_list = null;
      if (m_is_zeit_auswahl) {
         abrechnung_list = m_rechnungZeitAuswahlPage.GetCheckedZeitenList();
      }
      else {
         abrechnung_list = akteinfo.GetObjectInfoList(9729);
      }

      return GebuehrParam.GetNeueZeitgebühr(abrechnung_list, tabelle_id);
   }

   public void UnlockRechnungskreis() {
      // Passed straight through to the Rechnung description page.
      m_rechnungBezeichnungPage.UnlockRechnungskreis();
   }
}
