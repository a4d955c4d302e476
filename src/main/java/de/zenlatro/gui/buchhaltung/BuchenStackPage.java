/*
 * Page that hosts a BuchungWidget, forwards activation and user lifecycle calls to it, and holds a
 * lock on the current BuchungskreisProxy only while the page is active. OnActivate locks and
 * OnDeactivate unlocks; m_active records which of these ran last. SetBuchungskreis uses that flag
 * to move an existing lock to the new proxy. All lock calls are skipped while no proxy is set.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.gui.buchhaltung.param.GotoKontoParam;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;

public class BuchenStackPage extends Ui_BuchenStackPage implements IBuchungPage
{

  BuchungWidget m_buchung_widget = new BuchungWidget();
  BuchungskreisProxy m_buchungskreis_proxy = null;
  boolean m_active = false;

  public BuchenStackPage()
  {
    add(m_buchung_widget, "buchgen");
  }


  @Override
  public void OnActivate()
  {
    // Print-click connections are dropped before the booking circle is locked and the widget is
    // activated.
    Rahmenfenster.DisconnectAllSinglePrintClick(this);
    LockBuchungskreis();
    m_active = true;
    m_buchung_widget.OnActivate();
  }


  @Override
  public void OnDeactivate()
  {
    UnlockBuchungskreis();
    m_active = false;
    m_buchung_widget.OnDeactivate();
  }


  private void LockBuchungskreis()
  {
    if (m_buchungskreis_proxy != null)
      m_buchungskreis_proxy.Lock();
  }


  private void UnlockBuchungskreis()
  {
    if (m_buchungskreis_proxy != null)
      m_buchungskreis_proxy.Unlock();
  }


  public void ExitAnwender()
  {
    // Releases the lock before forgetting the proxy; InitAnwender only clears the reference, so
    // ExitAnwender is what frees a held lock.
    m_buchung_widget.ExitAnwender();
    UnlockBuchungskreis();
    m_buchungskreis_proxy = null;
  }


  public void InitAnwender()
  {
    m_buchung_widget.InitAnwender();
    m_buchungskreis_proxy = null;
  }


  @Override
  public void SetBuchungskreis(BuchungskreisProxy buchungskreis)
  {
    // The widget always receives the new proxy, whether or not the page is active.
    m_buchung_widget.SetBuchungskreis(buchungskreis);
    // While the page is active, the lock moves from the old proxy to the new one.
    if (m_active)
      UnlockBuchungskreis();
    m_buchungskreis_proxy = buchungskreis;
    if (m_active)
      LockBuchungskreis();
  }


  @Override
  public void OnCallback()
  {
    m_buchung_widget.OnCallback();
  }


  public void SelectBuchung(GotoKontoParam param)
  {
    m_buchung_widget.SelectBuchung(param);
  }

}
