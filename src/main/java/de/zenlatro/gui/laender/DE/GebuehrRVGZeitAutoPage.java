/*
 * Wizard page that bills a set of recorded times. The caller first loads all times and those
 * already billed, then the current selection through SetZeiten. OnBerechnen sums fee and duration
 * over the selection, shows the total and, unless the user has edited it, rewrites the description
 * with the total hours. The Zeiteinheiten button opens a selection dialog over all times;
 * confirming it replaces the selection and recomputes. A red HTML hint then warns if nothing is
 * selected or if a selected time is in the billed list.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.GebuehrZeitenAuswahlDialog;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class GebuehrRVGZeitAutoPage extends Ui_GebuehrRVGZeitAutoPage
{
  /**
   * Format string with one %s placeholder that wraps a hint in a small dark-red HTML paragraph.
   */
  public static final String TEXT_HINWEIS = "<html><p style=\"font-size:0.95em;color:#aa0000\">%s</p></html>";
  
  /**
   * All times offered in the selection dialog.
   */
  protected List<IObjectInfo> m_alle_zeiten = new LinkedList<IObjectInfo>();
  /**
   * Times already billed elsewhere, used for the duplicate hint.
   */
  protected List<IObjectInfo> m_abgerechnete_zeiten = new LinkedList<IObjectInfo>();
  /**
   * Current selection, the only list that is summed and returned by GetZeitenList.
   */
  protected List<IObjectInfo> m_zeiten_liste = new LinkedList<IObjectInfo>();
  private GebuehrParamDE m_gebühr = null;
  private String m_währung_zeichen = " €";
  private final TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
  private final LabelControl m_gebuehrEdit = new LabelControl(fm_BetragLabel);
  private final ButtonControl m_zeitenButton = new ButtonControl(fm_ZeiteinheitenButton);
  private final LabelControl m_hinweisLabel = new LabelControl(fm_HinweisLabel);
  
  public GebuehrRVGZeitAutoPage()
  {
    m_eingabeControl.AddWidget(fm_BezeichnungEdit);
    m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
    m_zeitenButton.ConnectClicked(this, "OnZeitenButton()");
  }
  
  public void SetGebühr(GebuehrParamDE gebühr)
  {
    m_gebühr = gebühr;
  }
  
  public void SetBezeichnung(String bezeichnung, boolean modified)
  {
    m_bezeichnungEdit.SetText(bezeichnung);
    m_bezeichnungEdit.SetModified(modified);
  }

  public void SetAlleZeitenList(List<IObjectInfo> alle_zeiten, List<IObjectInfo> abgerechnete_zeiten)
  {
    // Clears and refills the page's own lists, so later changes to the caller's lists do not reach
    // the page.
    m_alle_zeiten.clear();
    m_abgerechnete_zeiten.clear();
    m_alle_zeiten.addAll(alle_zeiten);
    m_abgerechnete_zeiten.addAll(abgerechnete_zeiten);
  }

  public void SetZeiten(List<IObjectInfo> zeiten_list)
  {
    m_zeiten_liste.clear();
    m_zeiten_liste.addAll(zeiten_list);
    // The currency symbol is refreshed here, before OnBerechnen appends it to the total label.
    m_währung_zeichen = " " + LaenderInfo.GetWährungZeichen(RechnungVerwaltung.GetTempWährungIso());
    OnBerechnen();
    OnPageChanged();
  }

  public void OnBerechnen()
  {
    long betrag = 0;
    long sekunden = 0;
    Iterator<IObjectInfo> zeiten_it = m_zeiten_liste.iterator();
    while (zeiten_it.hasNext())
    {
      IObjectInfo zeit = zeiten_it.next();
      // Datenfelder: Gebühr und Dauer in Sekunden
      betrag += zeit.GetDatenLong(3312);
      // Durations are summed in seconds, so entries of 1800 and 900 give 2700 before formatting.
      sekunden += zeit.GetDatenLong(3305);
    }
    m_gebuehrEdit.SetText(StringHelper.Betrag(betrag) + m_währung_zeichen);
    // Once the user edits the description it is no longer overwritten; until then each
    // recalculation replaces it.
    if (!m_bezeichnungEdit.IsModified())
    {
      String zeile = String.format("Zeitabrechnung (insgesamt %s h) gem. Aufstellung:", StringHelper.DauerInMinutenShort(sekunden));
      m_bezeichnungEdit.SetText(zeile);
    }
    
  }

  public String GetBezeichnung()
  {
    return m_bezeichnungEdit.GetText();
  }

  public boolean IsBezeichnungModified()
  {
    return m_bezeichnungEdit.IsModified();
  }

  @Override
  public void GetNextInfo(NextInfo nextinfo)
  {
    if (m_bezeichnungEdit.GetText().isEmpty())
    {
      nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Gebühr ein");
    }
    if (m_zeiten_liste.isEmpty())
    {
      nextinfo.AddInvalidComponent(m_zeitenButton.GetComponent(), "Bitte wählen Sie mindestens eine Zeiteinheit");
    }
  }

  public List<IObjectInfo> GetZeitenList()
  {
    // Returns the live list rather than a copy, so changing it alters the selection without
    // recomputing the total.
    return m_zeiten_liste;
  }
  
  public void OnZeitenButton()
  {
    GebuehrZeitenAuswahlDialog auswahldialog = new GebuehrZeitenAuswahlDialog();
    auswahldialog.SetAlleZeitenList(m_alle_zeiten, m_abgerechnete_zeiten);
    auswahldialog.SetCheckedList(m_zeiten_liste);
    // On cancel the selection and the total stay unchanged, but the hint and page state below are
    // still refreshed.
    if (auswahldialog.Exec() == SwingMyWizard.ReturnCode.ok)
    {
      m_zeiten_liste.clear();
      m_zeiten_liste.addAll(auswahldialog.GetAuswahlZeitenListe());
      OnBerechnen();
    }
    // The hint is computed only here; SetZeiten does not update it.
    CheckAbrechnungHinweis();
    OnPageChanged();
  }

  private void CheckAbrechnungHinweis()
  {
    String hinweis = "";
    if (!m_zeiten_liste.isEmpty())
    {
      boolean doppel = false;
      Iterator<IObjectInfo> abrechenbar_it = m_zeiten_liste.iterator();
      while (abrechenbar_it.hasNext())
      {
        IObjectInfo abrechenbar = abrechenbar_it.next();
        // contains compares with equals, so detection depends on how IObjectInfo defines equality,
        // and the first match ends the scan.
        if (m_abgerechnete_zeiten.contains(abrechenbar))
        {
          doppel = true;
          break;
        }
      }
      if (doppel)
      {
        hinweis = "Einige der ausgewählten Zeiten wurden bereits anderweitig abgerechnet.";
      }
    }
    else
    {
      hinweis = "Es sind keine abzurechnenden Zeiten ausgewählt.";
    }
    // An empty hint stays empty, so the label is cleared when times are selected and none of them
    // is already billed.
    if (!hinweis.isEmpty())
    {
      hinweis = String.format("<html><p style=\"font-size:0.95em;color:#aa0000;\">%s</p></html>", hinweis);
    }
    m_hinweisLabel.SetText(hinweis);
  }
}
