/*
 * Page where the user ticks payments of the object given to SetFokoInfo in a checkbox table, while
 * a label shows the ticked sum against the total. SetFokoInfo loads the payments and the currency
 * code, and it must run before GetDocInfo, which writes the ticked payments and that object into
 * the document info. SetDocVorlageInfo supplies the page title and whether a payment is required,
 * and GetNextInfo enforces that rule. Tick changes from the table or its context menu call
 * OnPageChanged so the surrounding page logic can re-check.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.base.IDocPage;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;

public class DocZahlungAuswahlPage extends Ui_DocForderungAuswahlPage implements IDocPage
{
  LabelControl m_saldoLabel = new LabelControl(fm_SaldoLabel);
  TableControl m_zahlungView = new TableControl(fm_ForderungView);

  private String m_währung_iso = "";
  private IObjectInfo m_fokoInfo = null;
  private final List<IObjectInfo> m_zahlung_list = new LinkedList<>();
  private final List<IObjectInfo> m_neutral_list = new LinkedList<>(); // Diese Liste bleibt immer leer
  
  /**
   * Starts as true, so until SetDocVorlageInfo says otherwise, GetNextInfo demands at least one
   * ticked payment.
   */
  private boolean m_zahlung_zwingend = true;
  /**
   * Total of all loaded payments, computed once per SetFokoInfo and shown after "von" in the
   * label.
   */
  private long m_summe_zahlungen = 0L;
  private String m_titel_text = "";
  
  public DocZahlungAuswahlPage()
  {
    InitPage();
  }

  private void InitPage()
  {
    m_eingabeControl.AddWidget(fm_ForderungView);
    m_eingabeControl.AddWidget(fm_ForderungCombo);
    m_eingabeControl.AddWidget(fm_BetragCombo);

    // The layout's selection-frame widgets are hidden; only the table remains for input.
    SetAuswahlRahmen(false);
    
    m_zahlungView.SetItemHeight(28);
    m_zahlungView.SetNoDoubleClickAction();
    // Both handlers fire on a tick change: one recomputes the sum label (and itself calls
    // OnPageChanged), the other notifies the page directly.
    m_zahlungView.ConnectCheckState(this, "OnZahlungBetragChanged()");
    m_zahlungView.ConnectCheckState(this, "OnPageChanged()");
    m_zahlungView.ConnectRightButton(this, "OnZahlungMenu()", JComponent.class);
    m_zahlungView.AddCheckSpalte();
    m_zahlungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 14400, 20));
    m_zahlungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 14402, 50));
    m_zahlungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag", 14403, 30));
    m_zahlungView.SetNoInternalPrefetch();
    
    fm_ZinsenAusrechnenCheck.setVisible(false);
  }

  private void SetAuswahlRahmen(boolean visible)
  {
    fm_TextAuswahlLabel.setVisible(visible);
    fm_SaldoLabel.setVisible(visible);
    fm_ForderungCombo.setVisible(visible);
    fm_BetragCombo.setVisible(visible);
    fm_InfoButton.setVisible(visible);
  }

  @Override
  public void SetBrowseInfo(IObjectInfo akteInfo)
  {
    super.SetBrowseInfo(akteInfo);
  }

  public void SetFokoInfo(IObjectInfo fokoInfo)
  {
    // A null object is rejected before any state changes, so the previous payments stay loaded.
    if (fokoInfo == null)
    {
      throw new RuntimeException("DocForderungAuswahlPage.SetFokoInfo: fokoinfo ist null");
    }
    m_fokoInfo = fokoInfo;

    // Clearing first means a second call replaces the payments of the previous object instead of
    // appending to them.
    m_zahlung_list.clear();
    m_neutral_list.clear();
    m_zahlungView.ClearObjectSet();

    m_währung_iso = m_fokoInfo.GetDatenText(9915);
    m_zahlung_list.addAll(m_fokoInfo.GetObjectInfoList(9907));
    // Example: payments with 11600 values 1250 and 300 give a total of 1550.
    m_summe_zahlungen = GetSummeZahlungen(m_zahlung_list);

    m_zahlungView.SetObjectList(m_zahlung_list);
    OnAuswahlChanged();
  }

  /**
   * Adds the long value 11600 of each entry; an empty list yields 0.
   */
  private long GetSummeZahlungen(List<IObjectInfo> zahlung_list)
  {
    long summe = 0L;
    Iterator<IObjectInfo> zahlunginfo_it = zahlung_list.iterator();
    while (zahlunginfo_it.hasNext())
    {
      IObjectInfo zahlunginfo = zahlunginfo_it.next();
      summe += zahlunginfo.GetDatenLong(11600);
    }
    return summe;
  }

  public void OnAuswahlChanged()
  {
    // Auswahl lesen und neu anzeigen
    List<IObjectInfo> zahlungen_check_list = m_zahlungView.GetCheckedList();
    long summe_check_zahlungen = GetSummeZahlungen(zahlungen_check_list);
    // Example: with only the 300 payment ticked out of 1550, the text is Betrag(300), the currency
    // sign, "von", Betrag(1550) and the currency sign again.
    String zahlung_text = String.format("%s von %s", StringHelper.Betrag(summe_check_zahlungen) + " " + LaenderInfo.GetWährungZeichen(m_währung_iso),
                                        StringHelper.Betrag((m_summe_zahlungen)) + " " + LaenderInfo.GetWährungZeichen(m_währung_iso));
    m_saldoLabel.SetText(zahlung_text);
    OnPageChanged();
  }
  
  public void SetDocVorlageInfo(IObjectInfo docvorlageinfo)
  {
    String titel = docvorlageinfo.GetDatenText(1013);
    m_titel_text = m_scriptObject.GetScriptedText(titel);
    docvorlageinfo.GetDatenInt(904);
    // JaNein turns the template's text flag into the boolean that GetNextInfo checks.
    m_zahlung_zwingend = StringHelper.JaNein(docvorlageinfo.GetDatenText(1012));
    OnAuswahlChanged();
  }

  @Override
  public void GetDocInfo(IObjectInfo docInfo) throws Exception
  {
    // Reads the ticks at call time; m_fokoInfo is only set once SetFokoInfo has run.
    docInfo.SetDaten(19363, m_zahlungView.GetCheckedList());
    docInfo.SetDaten(19307, m_fokoInfo);
  }

  public void OnZahlungBetragChanged()
  {
    OnAuswahlChanged();
  }

  public void OnZahlungMenu()
  {
    PopmenuControl popmenu = new PopmenuControl();
    popmenu.AddMenuItem("Alle Zahlungen auswählen", this, "OnAlleAuswaehlen()");
    popmenu.AddMenuItem("Alle Zahlungen abwählen", this, "OnAlleAbwaehlen()");
    popmenu.AddSeparator();
    popmenu.AddMenuItem("Auswahl invertieren", this, "OnAuswahlInvertieren()");
    popmenu.ShowPopup(m_zahlungView.GetComponent());
  }
  
  public void OnAlleAuswaehlen()
  {
    m_zahlungView.SetCheckObjectList(m_neutral_list, false);
    OnPageChanged();
  }
  
  public void OnAlleAbwaehlen()
  {
    m_zahlungView.UncheckAll();
    OnPageChanged();
  }

  public void OnAuswahlInvertieren()
  {
    m_zahlungView.InvertCheck();
    OnPageChanged();
  }

  public void OnInfoClicked()
  {
  }

  @Override
  public void GetNextInfo(NextInfo nextinfo)
  {
    // Blocks moving on only when a payment is required and nothing in the table is ticked.
    if ((m_zahlung_zwingend) && 
        (!m_zahlungView.IsChecked()))
    {
      nextinfo.AddInvalidComponent(m_zahlungView.GetComponent(), "Bitte wählen Sie mindestens eine Zahlung aus.");
    }
  }

  public void FillAusgewählteForderungen(List<IObjectInfo> ausgewählte_forderungen_list)
  {
    m_zahlungView.FillCheckedList(ausgewählte_forderungen_list);
  }

  @Override
  public String GetTitel()
  {
    return m_titel_text;
  }

}
