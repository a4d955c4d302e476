/*
 * Edits a Titel across three tabs: Titel data, Forderungen and enforcement costs. When the Titel
 * page signals a new issue date, that date is copied into the Forderung page. Ticking Forderungen
 * passes the chosen set on to the cost page. SetTitelInfo loads all pages and then runs both
 * handlers once, so the pages agree before the user changes anything.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.TitelForderungPage;
import de.zenlatro.gui.fenster.pages.TitelPage;
import de.zenlatro.gui.fenster.pages.TitelVollstreckenPage;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class TitelDialog extends SwingMyTabDialog
{

  TitelPage m_titelPage             = new TitelPage();
  TitelForderungPage m_forderungPage = new TitelForderungPage();
  TitelVollstreckenPage m_vollstreckenPage = new TitelVollstreckenPage();

  public TitelDialog()
  {
    SetFrameTitel("Titel bearbeiten");

    AddPage(m_titelPage, "Titel");
    AddPage(m_forderungPage, "Forderungen");
    AddPage(m_vollstreckenPage, "Vollstreckungskosten");
    
    m_titelPage.ConnectAustelldatumChanged(this, "OnAusstelldatumChanged()");
    m_forderungPage.ConnectForderungChecked(this,"OnForderungAuswahlChanged()");
    
    m_hilfe.SetHilfeParam("Hilfe zu 'Titel bearbeiten'",
                          "Hilfestellung zum Bearbeiten eines bereits erstellten Titels",
                          "Titel.bearbeiten",m_hilfeButton);
  }
  
  public void SetTitelInfo(IObjectInfo titelInfo)
  {
    m_titelPage.SetTitelInfo(titelInfo);
    m_forderungPage.SetTitelInfo(titelInfo);
    m_vollstreckenPage.SetTitelInfo(titelInfo);
    
    OnAusstelldatumChanged();
    OnForderungAuswahlChanged();
    
    // When the Titel's edit rule fails, the pages and the OK button are disabled, so the dialog
    // can only be viewed.
    if(! titelInfo.CheckRuleBearbeiten())
    {
      SetPagesEnabled(false);
      m_ok_button.SetEnabled(false);
    }
  }
  public void SetFokoInfo(IObjectInfo fokoInfo)
  {
    m_titelPage.SetFokoInfo(fokoInfo);
    m_forderungPage.SetFokoInfo(fokoInfo);
    m_vollstreckenPage.SetFokoInfo(fokoInfo);
  }
  
  /**
   * Pages are written back in tab order; an exception from one page stops the pages after it from
   * writing.
   */
  public void GetTitelInfo(IObjectInfo titelInfo) throws Exception
  {
    m_titelPage.GetTitelInfo(titelInfo);
    m_forderungPage.GetTitelInfo(titelInfo);
    m_vollstreckenPage.GetTitelInfo(titelInfo);
  }
  
  public void OnAusstelldatumChanged()
  {
    m_forderungPage.AusstelldatumÜbernehmen(m_titelPage.GetAusstellDatum());
  }
  
  public void OnForderungAuswahlChanged()
  {
    m_vollstreckenPage.SetTitelForderungSet(m_forderungPage.GetTitelForderungSet());
  }

}
