/*
 * Wizard page for a fee that must lie within a min–max frame. SetWertRahmen fixes the bounds on
 * the amount control and shows the minimum, the maximum and a middle value, and SetMaxBetrag can
 * then change the upper bound. Call order matters: SetGebühr must come before SetWertRahmen, which
 * asks the fee parameter for the middle value, and SetWert should come before both so that the
 * labels carry the right currency symbol. Amount and description edits only trigger OnPageChanged;
 * nothing is recalculated. GetNextInfo checks only the description.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class GebuehrRVGWertrahmenPage extends Ui_GebuehrRVGWertrahmenPage
{
  private static final long serialVersionUID = 1L;
  private final XWaehrungControl m_währungControl = new XWaehrungControl(fm_WertCombo);
  private GebuehrParamDE m_gebühr = null;
  /**
   * Default suffix used until SetWert replaces it with the symbol of the temporary invoice
   * currency.
   */
  private String m_währung_zeichen = " €";
  private final TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
  private final LabelControl m_richtwertLabel = new LabelControl(fm_RichtwertLabel);
  private final LabelControl m_maxBetragLabel = new LabelControl(fm_MaxBetragLabel);
  private final LabelControl m_maxWertLabel = new LabelControl(fm_MaxWertLabel);
  private final LabelControl m_minWertLabel = new LabelControl(fm_MinWertLabel);
  private final LabelControl m_mittelWertLabel = new LabelControl(fm_MittelwertLabel);
  /**
   * The frame bounds are kept so that SetMaxBetrag can reuse the lower bound; both are 0 until
   * SetWertRahmen runs.
   */
  private long m_minrahmen;
  private long m_maxrahmen;
  
  
  public GebuehrRVGWertrahmenPage()
  {
    m_eingabeControl.AddWidget(fm_BezeichnungEdit);
    m_eingabeControl.AddWidget(fm_WertCombo);
    m_richtwertLabel.SetText("");
    m_maxBetragLabel.SetText("");
    m_währungControl.ConnectBetragChanged(this, "OnPageChanged()");
    m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
    m_pkhCheck.SetVisible(false);
  }
  
  public void SetWert(long wert, boolean edit)
  {
    m_währungControl.SetWaehrungIso(RechnungVerwaltung.GetTempWährungIso());
    m_währungControl.SetBetrag(wert);
    m_währung_zeichen = " " + LaenderInfo.GetWährungZeichen(RechnungVerwaltung.GetTempWährungIso());
    // Unlike the single-amount page, this does not call OnPageChanged.
    m_währungControl.SetEnabled(edit);
  }
  
  public void SetWertRahmen(long minrahmen, long maxrahmen)
  {
    m_minrahmen = minrahmen;
    m_maxrahmen = maxrahmen;
    m_währungControl.SetRange(m_minrahmen, m_maxrahmen);
    m_minWertLabel.SetText(StringHelper.Betrag(minrahmen) + m_währung_zeichen);
    m_maxWertLabel.SetText(StringHelper.Betrag(maxrahmen) + m_währung_zeichen);
    // The middle value is computed by the fee parameter, and this line throws a
    // NullPointerException if SetGebühr was not called first.
    long mittelwert = m_gebühr.BerechneRahmenGebühr(minrahmen, maxrahmen);
    m_mittelWertLabel.SetText(StringHelper.Betrag(mittelwert) + m_währung_zeichen);
  }
  
  public void SetRichtwert(long richtwert)
  {
    // Display only; the guide value does not change the allowed range or the amount.
    m_richtwertLabel.SetText("Richtwert: " + StringHelper.Betrag(richtwert) + m_währung_zeichen);
  }
  
  public void SetMaxBetrag(long maxbetrag)
  {
    // Replaces the upper bound with maxbetrag, while the max label set by SetWertRahmen keeps
    // showing the frame maximum.
    m_währungControl.SetRange(m_minrahmen, maxbetrag);
    m_maxBetragLabel.SetText("max. " + StringHelper.Betrag(maxbetrag) + m_währung_zeichen);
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
  
  public boolean IsPkh() 
  {
    return m_pkhCheck.IsChecked();
  }
}
