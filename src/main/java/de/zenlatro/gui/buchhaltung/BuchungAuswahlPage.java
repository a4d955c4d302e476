/*
 * Page where the user chooses how to book: with a file reference, without one, or to finish. Each
 * button's click is wired by a receiver and slot name supplied by the caller. SetKonto enables the
 * "with file" choice only for accounts that the current booking circle does not classify as an
 * Erfolgskonto. setBuchungskreis must be called before SetKonto.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.swing.control.ButtonControl;

public class BuchungAuswahlPage extends Ui_BuchungAuswahlPage
{
  
  ButtonControl m_buchungOhneAkteButton = new ButtonControl(fm_BuchungOhneAkteButton);
  ButtonControl m_buchungMitAkteButton = new ButtonControl(fm_BuchungMitAkteButton);
  ButtonControl m_beendenButton = new ButtonControl(fm_BeendenButton);
  
  private BuchungskreisProxy m_buchungskreis = null;
  
  /**
   * HTML label with a %s placeholder filled by the account number in SetKonto.
   */
  public static final String BUCHUNG_MITAKTE_ERFOLGSKONTO = "<html>"
      + "<p style=\"font-weight:bold;\">Buchung mit Aktenbezug</p>"
      + "<p style=\"color:#606060;\">Von dem Erfolgskonto %s darf nicht auf die Akte gebucht werden.</p>"
      + "</html>";
  
  public static final String BUCHUNG_MITAKTE_FINANZKONTO = "<html>"
      + "<p style=\"font-weight:bold;\">Buchung mit Aktenbezug</p>"
      + "<p style=\"color:#606060;\">Der Buchungssatz bezieht sich auf eine Akte oder eine Rechnung.</p>"
      + "</html>";

  public void ConnectBuchenMitAkte(Object receiver, String slot)
  {
    m_buchungMitAkteButton.ConnectClicked(receiver, slot);
  }
  
  public void ConnectBuchenOhneAkte(Object receiver, String slot)
  {
    m_buchungOhneAkteButton.ConnectClicked(receiver, slot);
  }
  
  public void ConnectBeenden(Object receiver, String slot)
  {
    m_beendenButton.ConnectClicked(receiver, slot);
  }

  public void SetKonto(int konto)
  {
    // m_buchungskreis starts as null, so SetKonto needs setBuchungskreis to have run first.
    if (m_buchungskreis.IsErfolgskonto(konto))
    {
      m_buchungMitAkteButton.SetEnabled(false);
      // For example, Erfolgskonto 4400 disables the button and shows "Von dem Erfolgskonto 4400
      // darf nicht auf die Akte gebucht werden."
      m_buchungMitAkteButton.SetText(String.format(BUCHUNG_MITAKTE_ERFOLGSKONTO, konto));
    }
    else
    {
      m_buchungMitAkteButton.SetEnabled(true);
      // A non-Erfolgskonto re-enables the button and restores the default text, undoing an earlier
      // disabled state.
      m_buchungMitAkteButton.SetText(BUCHUNG_MITAKTE_FINANZKONTO);
    }
  }
  
  public void setBuchungskreis(BuchungskreisProxy buchungskreis)
  {
    m_buchungskreis = buchungskreis;
  }

  @Override
  public String GetTitel()
  {
    return "Auswahl der Buchungsmöglichkeiten";
  }

  @Override
  public void OnPageActivate()
  {
    super.OnPageActivate();
    // Each activation resets the shared preview to an empty placeholder because nothing has been
    // assigned yet.
    VorschauWindow.SetVorschau(new VorschauWindow.VorschauAuswahl("Keine Auswahl").SetLeertext("Noch keine Zuordnung"));
  }
  
}
