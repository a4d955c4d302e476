/*
 * Provides the tabbed dialog for editing an existing invoice record, built from one of three
 * Bezeichnung pages plus the honorar, Vorschuss, Übersicht and Abschluss pages. SetRechnungInfo
 * reads type flags from the record, keeps one matching Bezeichnung page, removes the others and
 * sets one of the m_is_* flags. Every later lookup of table, Streitwert and Steuersatz, and the
 * final GetRechnungInfo write-back, dispatches on those flags. Change signals from the pages are
 * routed through the On* handlers, so the honorar and Übersicht pages stay in step with the active
 * Bezeichnung page.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.pages.BerechnungBezeichnungPage;
import de.zenlatro.gui.fenster.pages.KfaBezeichnungPage;
import de.zenlatro.gui.fenster.pages.RechnungAbschlussPage;
import de.zenlatro.gui.fenster.pages.RechnungBezeichnungPage;
import de.zenlatro.gui.fenster.pages.RechnungHonorarPage;
import de.zenlatro.gui.fenster.pages.RechnungUebersichtPage;
import de.zenlatro.gui.fenster.pages.RechnungVorschussPage;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyPage;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtBasisGebuehrenTabelle;

public class RechnungDialog extends SwingMyTabDialog
{
  /**
   * Builds the notice shown when an invoice can no longer be edited. Flags 15519, 13352 and 13356
   * are checked in that order, and only the first one set picks the reason text, with item 1704
   * inserted as the number. If none is set, the hint stays blank but the message is still
   * returned.
   */
  protected static MessageInfo me_rechnung_nicht_önderbar(IObjectInfo rechnung)
  {
    String rechnungnummer = rechnung.GetItemText(1704);
    String hinweis = "";
    if (rechnung.GetDatenBool(15519))
      hinweis = String.format("Auf die Rechnung mit der <font color=blue>Nummer %s</font> " +
                              "wurden bereits Zahlungen gebucht. " +
                              "Sie kann daher nicht mehr inhaltlich bearbeitet werden.", rechnungnummer);
    else if (rechnung.GetDatenBool(13352))
      hinweis =  String.format("Die Rechnung mit der <font color=blue>Nummer %s</font> "+
                               "wurde bereits in das Debitorenkonto gebucht. " +
                               "Sie kann daher nicht mehr inhaltlich bearbeitet werden.", rechnungnummer);
    else if (rechnung.GetDatenBool(13356))
      hinweis = String.format("Für die Rechnung mit der <font color=blue>Nummer %s</font> "+
                              "wurde eine E-Rechnung erstellt. " +
                              "Sie kann daher nicht mehr inhaltlich bearbeitet werden.", rechnungnummer);
    
    return new MessageInfo("Rechnung nicht änderbar", hinweis, "Weiter", Modus.Hinweis, 
                           "Sie können die Rechnung nur anschauen und nicht mehr bearbeiten");
  }
  
  public RechnungDialog()
  {
    SetFrameTitel("Rechnung bearbeiten");
 
    InitPage();
  }
  
  /**
   * Pages are added in tab order. The handlers are given as name strings, so renaming an On*
   * method also requires changing these strings.
   */
  private void InitPage()
  {
    AddPage(m_rechnungBezeichnungPage, "Rechnung");
    AddPage(m_kfaBezeichnungPage, "Kostenantrag");
    AddPage(m_berechnungBezeichnungPage, "Berechnung");
    AddPage(m_rechnungHonorarPage, "Honorar");
    AddPage(m_rechnungVorschussPage, "Vorschüsse");
    AddPage(m_rechnungUebersichtPage, "Übersicht");
    AddPage(m_rechnungAbschlussPage, "Status und Ausgang");
    
    m_rechnungBezeichnungPage.ConnectTabelleChanged(this, "OnTabelleChanged()");
    m_kfaBezeichnungPage.ConnectTabelleChanged(this, "OnTabelleChanged()");
    m_berechnungBezeichnungPage.ConnectTabelleChanged(this, "OnTabelleChanged()");
       
    m_rechnungBezeichnungPage.ConnectStreitwertChanged(this, "OnStreitwertChanged()");
    m_kfaBezeichnungPage.ConnectStreitwertChanged(this, "OnStreitwertChanged()");
    m_berechnungBezeichnungPage.ConnectStreitwertChanged(this, "OnStreitwertChanged()");
    
    // A Steuersatz change needs no handler of its own, because OnHonorarChanged already reads the
    // current rate when it refreshes the overview.
    m_rechnungBezeichnungPage.ConnectSteuersatzChanged(this, "OnHonorarChanged()");
    m_kfaBezeichnungPage.ConnectSteuersatzChanged(this, "OnHonorarChanged()");
    m_berechnungBezeichnungPage.ConnectSteuersatzChanged(this, "OnHonorarChanged()");
             
    m_rechnungBezeichnungPage.ConnectDocInhaltChanged(this, "OnDocInhaltChanged()");
    m_kfaBezeichnungPage.ConnectDocInhaltChanged(this, "OnDocInhaltChanged()");
    m_berechnungBezeichnungPage.ConnectDocInhaltChanged(this, "OnDocInhaltChanged()");
    
    // The honorar page's content signal goes to two handlers: one marks the document content as
    // changed, the other recomputes the overview from the new fees.
    m_rechnungHonorarPage.ConnectDocInhaltChanged(this, "OnDocInhaltChanged()");      
    m_rechnungHonorarPage.ConnectDocInhaltChanged(this, "OnHonorarChanged()");
    m_rechnungVorschussPage.ConnectDocInhaltChanged(this, "OnDocInhaltChanged()");
    
    
    m_hilfe.SetHilfeParam("Hilfe zu 'Rechnung bearbeiten'",
                          "Hilfestellung zum nachträglichen Bearbeiten einer Rechnung",
                          "Rechnung.bearbeiten", m_hilfeButton);
  
  }

  /**
   * Stores the file record through RechnungVerwaltung and then passes it to all seven pages,
   * including the ones SetRechnungInfo may later remove.
   */
  public void SetAkteInfo(IObjectInfo akteinfo)
  {
    RechnungVerwaltung.SetTempAkte(akteinfo);
    m_rechnungBezeichnungPage.SetAkteInfo(akteinfo);
    m_berechnungBezeichnungPage.SetAkteInfo(akteinfo);
    m_kfaBezeichnungPage.SetAkteInfo(akteinfo);
    m_rechnungHonorarPage.SetAkteInfo(akteinfo);
    m_rechnungVorschussPage.SetAkteInfo(akteinfo);
    m_rechnungUebersichtPage.SetAkteInfo(akteinfo);
    m_rechnungAbschlussPage.SetAkteInfo(akteinfo);
  }
  
  /**
   * Flags 15515, 15517 and 15516 are tested in this order, so only the first one set decides the
   * record type. If none is set, all three Bezeichnung pages stay and the getters fall through to
   * the Berechnung page.
   */
  public void SetRechnungInfo(IObjectInfo rechnunginfo)
  {
    m_rechnungUebersichtPage.SetRechnungInfo(rechnunginfo);
    if (rechnunginfo.GetDatenBool(15515))
    {
      m_is_rechnung = true;
      m_rechnungBezeichnungPage.SetRechnungInfo(rechnunginfo);
      m_rechnungUebersichtPage.SetIsRechnung(true);
       
      RemovePage(m_berechnungBezeichnungPage);
      RemovePage(m_kfaBezeichnungPage);
      m_rechnungBezeichnungPage.Check();
      
      // Only Rechnung records have their booking status checked, so only they can become
      // read-only.
      PrüfeBuchungsstatus(rechnunginfo);
    }
    else if (rechnunginfo.GetDatenBool(15517))
    {
      m_is_berechnung = true;
      m_berechnungBezeichnungPage.SetRechnungInfo(rechnunginfo);
      RemovePage(m_rechnungBezeichnungPage);
      RemovePage(m_kfaBezeichnungPage);
      m_berechnungBezeichnungPage.Check();
    }
    else if (rechnunginfo.GetDatenBool(15516))
    {
      m_is_kfa = true;
      m_kfaBezeichnungPage.SetRechnungInfo(rechnunginfo);
      RemovePage(m_rechnungBezeichnungPage);
      RemovePage(m_berechnungBezeichnungPage);
      m_kfaBezeichnungPage.Check();
    }
    m_rechnungHonorarPage.SetRechnungInfo(rechnunginfo);
    m_rechnungVorschussPage.SetRechnungInfo(rechnunginfo);
    m_rechnungUebersichtPage.SetRechnungInfo(rechnunginfo);
    m_rechnungAbschlussPage.SetRechnungInfo(rechnunginfo);
    
    // The Vorschuss tab stays only for a Rechnung whose Vorschuss page has entries. For example, a
    // KFA record always loses it, even if it has entries.
    if (!m_is_rechnung || m_rechnungVorschussPage.IsEmpty())
      RemovePage(m_rechnungVorschussPage);
    
    // The OK button starts disabled.
    m_ok_button.SetEnabled(false);
  }
  
  /**
   * Status 50 keeps the invoice editable but drops the Vorschuss tab. Any other status with flag
   * 15524 unset marks the invoice read-only and shows the notice. Any other status with the flag
   * set leaves everything unchanged.
   */
  private void PrüfeBuchungsstatus(IObjectInfo rechnunginfo)
  {
    int status = rechnunginfo.GetDatenInt(15503);
    if (status == 50)
      RemovePage(m_rechnungVorschussPage);
    else if (!rechnunginfo.GetDatenBool(15524))
    {
      m_is_unveränderbar = true;
      SwingMessageDialog.Do(me_rechnung_nicht_önderbar(rechnunginfo));
      RemovePage(m_rechnungVorschussPage);
    }
  }
  
  /**
   * Writes the dialog state back into the record, always starting with the Übersicht page. The fee
   * list collected from the pages is stored under 16511, and Vorschuss fees are included only for
   * a Rechnung. A read-only Rechnung writes only the Mahndaten and leaves 16511 untouched.
   * Exceptions from the pages propagate to the caller.
   */
  public void GetRechnungInfo(IObjectInfo rechnungInfo) throws Exception
  {
    m_rechnungUebersichtPage.GetRechnungInfo(rechnungInfo);
    
    List<GebuehrParam> gebühr_param_list = new LinkedList<GebuehrParam>();
    if (m_is_rechnung)
    {
      if (!m_is_unveränderbar)
      {
        m_rechnungBezeichnungPage.GetRechnungInfo(rechnungInfo);
        m_rechnungHonorarPage.FillGebuehrenSet(gebühr_param_list);
        m_rechnungVorschussPage.FillGebuehrenSet(gebühr_param_list);
        m_rechnungAbschlussPage.GetRechnungInfo(rechnungInfo);
        rechnungInfo.SetDaten(16511, gebühr_param_list);
      }
      else
        m_rechnungAbschlussPage.GetMahndaten(rechnungInfo);
    }
    else if (m_is_kfa)
    {
      m_kfaBezeichnungPage.GetRechnungInfo(rechnungInfo);
      m_rechnungHonorarPage.FillGebuehrenSet(gebühr_param_list);
      m_rechnungAbschlussPage.GetRechnungInfo(rechnungInfo);
      rechnungInfo.SetDaten(16511, gebühr_param_list);
    }
    else
    {
      m_berechnungBezeichnungPage.GetRechnungInfo(rechnungInfo);
      m_rechnungHonorarPage.FillGebuehrenSet(gebühr_param_list);
      m_rechnungAbschlussPage.GetRechnungInfo(rechnungInfo);
      rechnungInfo.SetDaten(16511, gebühr_param_list);  
    }
  }
  
  /**
   * Along with the getters below, this returns the value from the Bezeichnung page chosen by the
   * type flags, defaulting to the Berechnung page.
   */
  protected QPtBasisGebuehrenTabelle GetTabelle()
  {
    if (m_is_rechnung)
      return m_rechnungBezeichnungPage.GetTabelle();
    else if (m_is_kfa)
      return m_kfaBezeichnungPage.GetTabelle();
    else
      return m_berechnungBezeichnungPage.GetTabelle();
  }
  
  private long GetStreitwert()
  {
    if (m_is_rechnung)
      return m_rechnungBezeichnungPage.GetStreitwert();
    else if (m_is_kfa)
      return m_kfaBezeichnungPage.GetStreitwert();
    else
      return m_berechnungBezeichnungPage.GetStreitwert();
  }

  private int GetTabelleId()
  {
    if (m_is_rechnung)
      return m_rechnungBezeichnungPage.GetTabelleId();
    else if (m_is_kfa)
      return m_kfaBezeichnungPage.GetTabelleId();
    else
      return m_berechnungBezeichnungPage.GetTabelleId();
  }
  
  /**
   * Writes the id to all three Bezeichnung pages, whether or not they are still shown.
   */
  private void SetTabelleId(int tabelle_id)
  {
    m_rechnungBezeichnungPage.SetTabelleId(tabelle_id);
    m_kfaBezeichnungPage.SetTabelleId(tabelle_id);
    m_berechnungBezeichnungPage.SetTabelleId(tabelle_id);
  }
 
  private double GetSteuersatz()
  {
    if (m_is_rechnung)
      return m_rechnungBezeichnungPage.GetSteuersatz();
    else if (m_is_kfa)
      return m_kfaBezeichnungPage.GetSteuersatz();
    else
      return m_berechnungBezeichnungPage.GetSteuersatz();
  }
  
  /**
   * The overview is recomputed whenever its tab becomes current, so it reflects edits made on
   * other tabs since the last signal.
   */
  @Override
  public void OnPageChanged(SwingMyPage page)
  {
    super.OnPageChanged(page);
    
    if (GetCurrentPage() == m_rechnungUebersichtPage)
      m_rechnungUebersichtPage.SetGebührenSet(GetGebührenSet(), GetTabelleId(), GetSteuersatz());
  }
  
  /**
   * Unlike OnHonorarChanged, this set also appends the Vorschuss fees for a Rechnung.
   */
  private List<GebuehrParam> GetGebührenSet()
  {
    List<GebuehrParam> gebühreninfo_set = new LinkedList<GebuehrParam>();
    m_rechnungHonorarPage.FillGebuehrenSet(gebühreninfo_set);
    if (m_is_rechnung)
      m_rechnungVorschussPage.FillGebuehrenSet(gebühreninfo_set);
    
    return gebühreninfo_set;
  }
  
  public void OnStreitwertChanged()
  {
    m_rechnungHonorarPage.SetStreitwert(GetStreitwert());
  }
  
  /**
   * The honorar page may refuse a table id, in which case its SetTabelleId returns false. Then
   * every Bezeichnung page is reset to the id the honorar page kept. For example, if the user
   * picks table 7 and the honorar page refuses it while holding 3, all three pages are set back to
   * 3.
   */
  public void OnTabelleChanged()
  {
    int tabelle_id = GetTabelleId();
    if (m_rechnungHonorarPage.SetTabelleId(tabelle_id))
      SetTabelleId(tabelle_id);
    else
      SetTabelleId(m_rechnungHonorarPage.GetTabelleId()); 
  }
            
  public void OnDocInhaltChanged()
  {
    m_rechnungAbschlussPage.OnDocInhaltChanged();
  }

  /**
   * Rebuilds the overview from the honorar fees only, using the active page's table id and tax
   * rate.
   */
  public void OnHonorarChanged()
  {
    List<GebuehrParam> gebührparam_set = new LinkedList<GebuehrParam>();
    m_rechnungHonorarPage.FillGebuehrenSet(gebührparam_set);
    m_rechnungUebersichtPage.SetGebührenSet(gebührparam_set, GetTabelleId(), GetSteuersatz());
  }
 
  /**
   * This and the next three accessors delegate to the Abschluss page, which owns the Foko and
   * document choices.
   */
  public boolean IsFoko()
  {
    return m_rechnungAbschlussPage.IsFoko();
  }
  
  public boolean IsNeuesFoko()
  {
    return m_rechnungAbschlussPage.IsNeuesFoko();
  }
    
  public IObjectInfo GetFoko()
  {
    return m_rechnungAbschlussPage.GetFoko();
  }
  
  public boolean IsNeuesDokument()
  {
    return m_rechnungAbschlussPage.IsNeuesDokument();
  }


  /**
   * Every page is created up front, so removed pages remain valid objects that setters and
   * handlers can still reach.
   */
  RechnungBezeichnungPage m_rechnungBezeichnungPage = new RechnungBezeichnungPage();
  BerechnungBezeichnungPage m_berechnungBezeichnungPage = new BerechnungBezeichnungPage();
  KfaBezeichnungPage m_kfaBezeichnungPage = new KfaBezeichnungPage();
  RechnungHonorarPage m_rechnungHonorarPage = new RechnungHonorarPage();
  RechnungVorschussPage m_rechnungVorschussPage = new RechnungVorschussPage();
  RechnungUebersichtPage m_rechnungUebersichtPage = new RechnungUebersichtPage();
  RechnungAbschlussPage m_rechnungAbschlussPage = new RechnungAbschlussPage();

  /**
   * At most one of the first three flags is set by SetRechnungInfo. When none is set, the dialog
   * behaves like a Berechnung in every dispatch.
   */
  boolean m_is_rechnung = false;
  boolean m_is_kfa = false;
  boolean m_is_berechnung = false;
  /**
   * Set only by PrüfeBuchungsstatus. It switches GetRechnungInfo to writing back only the
   * Mahndaten.
   */
  boolean m_is_unveränderbar = false;
}
