/*
 * Wizard page for a fee given as one amount. The caller fills it through SetWert, SetBezeichnung,
 * SetPKHFähig and SetPKH, and reads the amount, description and PKH state back through the
 * getters. Changes to the amount or to the PKH box pass through OnBerechnen to OnPageChanged,
 * while description edits go to OnPageChanged directly. GetNextInfo blocks progress only when the
 * description is empty.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class GebuehrRVGWertPage extends Ui_GebuehrRVGWertPage 
{
  private static final long serialVersionUID = 1L;
  protected XWaehrungControl m_währungControl = new XWaehrungControl(fm_WertCombo);
  protected TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
  protected LabelControl m_erlaeuterungLabel = new LabelControl(fm_ErlaeuterungLabel);
  protected LabelControl m_wertTextLabel = new LabelControl(fm_WertTextLabel);
  protected GebuehrParamDE m_gebühr = null;
  protected String m_währung_zeichen = "";
  
  public GebuehrRVGWertPage()
  {
    m_eingabeControl.AddWidget(fm_BezeichnungEdit);
    m_eingabeControl.AddWidget(fm_WertCombo);
    m_erlaeuterungLabel.SetText("");
    // Handlers are named by string literal, so renaming OnBerechnen or OnPageChanged also requires
    // changing these strings.
    m_währungControl.ConnectBetragChanged(this, "OnBerechnen()");
    m_pkhCheck.ConnectChecked(this, "OnBerechnen()");
    m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
    // The PKH box starts hidden, and only SetPKHFähig(true) shows it.
    m_pkhCheck.SetVisible(false);
  }
  
  public void SetWert(long wert, boolean edit)
  {
    // The currency comes from the temporary ISO code in RechnungVerwaltung and is set on the
    // control before the amount is loaded.
    m_währungControl.SetWaehrungIso(RechnungVerwaltung.GetTempWährungIso());
    m_währungControl.SetBetrag(wert);
    // The symbol is stored with a leading space so it can be appended directly after a formatted
    // amount.
    m_währung_zeichen = " " + LaenderInfo.GetWährungZeichen(RechnungVerwaltung.GetTempWährungIso());
    // With edit false the amount is still shown but the control is disabled.
    m_währungControl.SetEnabled(edit);
    OnPageChanged();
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
  
  public void SetPKHFähig(boolean pkhfähig)
  {
    m_pkhCheck.SetVisible(pkhfähig);
  }
  
  public void SetPKH(boolean pkh)
  {
    m_pkhCheck.SetChecked(pkh);
  }
  
  public void OnBerechnen()
  {
    if (!m_bezeichnungEdit.IsModified()) 
    {
    }
    OnPageChanged();
  }
  
  public long GetWert()
  {
    return m_währungControl.GetBetrag();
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
      nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Gebühr ein.");
    }
  }

  public void SetErläuterung(String erläuterung) 
  {
    m_erlaeuterungLabel.SetText(erläuterung);
  }

  public void SetGutschrift(long gutschrift) 
  {
    m_wertTextLabel.SetText("Gutschrift:");
    // The credit goes into the same amount control that holds the value, so GetWert returns it
    // afterwards.
    m_währungControl.SetBetrag(gutschrift);
  }

  public void SetWertLabel(String text) 
  {
    m_wertTextLabel.SetText(text);
  }

  public boolean IsPkh() 
  {
    return m_pkhCheck.IsChecked();
  }
}
