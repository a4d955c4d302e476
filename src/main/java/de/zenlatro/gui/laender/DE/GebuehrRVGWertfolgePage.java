/*
 * Wizard page for a follow-on fee derived from a base amount (Folgebetrag). The fee is either a
 * percentage of that base or an amount the user types in, and the typed amount wins whenever it is
 * above zero. SetFolgebetrag, SetFaktor and SetRange prepare the page. Spinner and amount changes
 * pass through guarded handlers into OnBerechnen, which updates the result labels and calls
 * OnPageChanged. Factors are passed in and out as fractions but shown in the spinner as percent.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class GebuehrRVGWertfolgePage extends UI_GebuehrRVGWertfolgePage
{
  private static final long serialVersionUID = 1L;
  private final XWaehrungControl m_user_betrag_combo = new XWaehrungControl(fm_UserBetragCombo);
  private final XDoubleSpinnerControl m_faktor_spin = new XDoubleSpinnerControl(fm_FaktorSpin);
  private final TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
  private GebuehrParamDE m_gebühr = null;
  /**
   * The symbol is fixed here to match the EUR code that the constructor sets on the amount
   * control, rather than taken from the invoice currency.
   */
  private final String m_währung_zeichen = " €";
  private final LabelControl m_folgenummer_label = new LabelControl(fm_FolgeLabel);
  private final LabelControl m_folgebetrag_label = new LabelControl(fm_FolgeBetrag);
  private final LabelControl m_faktor_label = new LabelControl(fm_FaktorLabel);
  private final LabelControl m_userbetrag_label = new LabelControl(fm_UserBetragLabel);
  private final LabelControl m_wertEdit = new LabelControl(fm_WertEdit);
  /**
   * Base amount for the percentage; until SetFolgebetrag is called it is 0, so a factor yields 0
   * and the "unzulässig" check is skipped.
   */
  private long m_folgebetrag = 0L;
  private String m_folgenummer = "";
  /**
   * Re-entrancy flag shared by both change handlers.
   */
  private boolean m_nomessage = false;
  
  
  public GebuehrRVGWertfolgePage() 
  {
    m_eingabeControl.AddWidget(fm_BezeichnungEdit);
    m_eingabeControl.AddWidget(fm_FaktorSpin);
    m_eingabeControl.AddWidget(fm_UserBetragCombo);
    
    // Default range is 0 to 100 percent with one decimal; SetRange later replaces it with a scaled
    // range.
    this.m_faktor_spin.SetRange(0d, 100d);
    this.m_faktor_spin.SetSuffix("%");
    this.m_faktor_spin.SetNachkomma(1);
    this.m_faktor_spin.ConnectValueChanged(this, "OnFaktorChanged()");
    this.m_user_betrag_combo.ConnectAuswahlChanged(this, "OnUserBetragChanged()");
    this.m_user_betrag_combo.SetWaehrungIso("EUR");
    this.m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
    this.m_pkhCheck.ConnectChecked(this, "OnBerechnen()");
    this.m_pkhCheck.SetVisible(false);
  }
  
  public void SetGebühr(GebuehrParamDE gebühr)
  {
    m_gebühr = gebühr;
  }
  
  public void SetBezeichnung(String bezeichnung, boolean modified)
  {
    this.m_bezeichnungEdit.SetText(bezeichnung);
    this.m_bezeichnungEdit.SetModified(modified);
  }

  public void OnBerechnen()
  {
    m_userbetrag_label.SetText("");
    this.m_faktor_label.SetText("");
    long ergebnis = 0;
    long userbetrag = m_user_betrag_combo.GetBetrag();
    // A positive typed amount overrides the factor entirely, and the factor label stays empty.
    if (userbetrag > 0)
    {
      this.m_faktor_label.SetText("");
      // An amount above the base is flagged but still used as the result, for example base 1000
      // and typed 1200 show "unzulässig" with result 1200; with a base of 0 nothing is flagged.
      if ((userbetrag > this.m_folgebetrag) && (this.m_folgebetrag > 0))
      {
        m_userbetrag_label.SetText("unzulässig");
      }
      ergebnis = userbetrag;
    }
    else
    {
      // The spinner holds percent, so the product is divided by 100 and rounded to the nearest
      // unit: base 333 at 50.0% gives 166.5, rounded to 167, and base 1000 at 65.0% gives 650.
      ergebnis = Math.round(this.m_folgebetrag * this.m_faktor_spin.GetCurrentValue() / 100.0D);
      this.m_faktor_label.SetText(StringHelper.Betrag(ergebnis) + m_währung_zeichen);
    }
    this.m_wertEdit.SetText(StringHelper.Betrag(ergebnis) + m_währung_zeichen);
    
    OnPageChanged();
  }

  public void OnFaktorChanged()
  {
    if (m_nomessage) return;
    // While OnBerechnen runs, a change event raised by either control returns at the check above
    // instead of recursing.
    m_nomessage = true;
    OnBerechnen();
    m_nomessage = false;
  }
  
  public void OnUserBetragChanged()
  {
    if (m_nomessage) return;
    m_nomessage = true;
    // The factor spinner is usable only while no amount is typed; clearing the amount back to 0
    // enables it again.
    this.m_faktor_spin.SetEnabled(this.m_user_betrag_combo.GetBetrag() == 0L);
    OnBerechnen();
    m_nomessage = false;
  }

  public String GetBezeichnung()
  {
    return this.m_bezeichnungEdit.GetText();
  }

  public boolean IsBezeichnungModified() 
  {
    return this.m_bezeichnungEdit.IsModified();
  }

  @Override
  public void GetNextInfo(NextInfo nextinfo) 
  {
    if (this.m_bezeichnungEdit.GetText().isEmpty())
    {
      nextinfo.AddInvalidComponent(this.m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Gebühr ein");
    }
    // Both controls are flagged together because a value in either one satisfies the rule.
    if ((this.m_faktor_spin.GetCurrentValue() == 0.0D) && (this.m_user_betrag_combo.GetBetrag() == 0L))
    {
      nextinfo.AddInvalidComponent(this.m_faktor_spin.GetComponent(), "Bitte geben Sie einen Faktor oder einen Betrag ein");
      nextinfo.AddInvalidComponent(this.m_user_betrag_combo.GetComponent(), "Bitte geben Sie einen Faktor oder einen Betrag ein");
    }
  }

  public void SetFaktor(double faktor) 
  {
    // Fraction to percent: 0.65 becomes 65.0 in the spinner.
    this.m_faktor_spin.SetCurrentValue(faktor * 100.0D);
  }
  
  public void SetRange(double min_range, double max_range)
  {
    // Bounds are given as fractions, for example 0.5 and 2.5 become 50 and 250 percent, replacing
    // the 0 to 100 range set in the constructor.
    this.m_faktor_spin.SetRange(min_range * 100.0D, max_range * 100.0D);
  }

  public void SetFolgenummer(String folgenummer) 
  {
    this.m_folgenummer = folgenummer;
    // An empty number shows "Keine Zuordnung" in the label while the field keeps the empty string.
    if(!folgenummer.isEmpty())
    {
      this.m_folgenummer_label.SetText(folgenummer);
    }
    else
    {
      this.m_folgenummer_label.SetText("Keine Zuordnung");
    }
  }

  public void SetFolgebetrag(long betrag) 
  {
    // Only stores and displays the base; the result is not recalculated until the next factor or
    // amount change.
    this.m_folgebetrag = betrag;
    this.m_folgebetrag_label.SetText(StringHelper.Betrag(this.m_folgebetrag) + this.m_währung_zeichen);
  }

  public void SetUserBetrag(long betrag) 
  {
    m_user_betrag_combo.SetBetrag(betrag);
  }
  
  public double GetFaktor()
  {
    // Inverse of SetFaktor: 65.0 percent returns 0.65, even when a typed amount currently
    // overrides the factor.
    return this.m_faktor_spin.GetCurrentValue() / 100.0D;
  }
  
  public long GetUserBetrag()
  {
    return this.m_user_betrag_combo.GetBetrag();
  }
}
