/*
 * Computes a time-based fee from an hours spinner and an hourly-rate currency control and shows it
 * in a label. It also fills two description lines from the fee parameter's script texts with both
 * values inserted. Changes to hours or rate trigger both OnPageChanged and OnBerechnen. SetGebühr
 * must come before anything runs OnBerechnen, because OnBerechnen reads the templates from
 * m_gebühr. GetNextInfo blocks moving on while the first line is empty or the rate or the hours
 * are zero.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Objects;

public
    class GebuehrRVGZeitManPage
    extends
    Ui_GebuehrRVGZeitManPage
{
  /**
   * Source of both script templates; null until SetGebühr is called.
   */
  private GebuehrParamDE m_gebühr = null;
  private final String m_währung_zeichen = " €";
  private final TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
  private final TextEditControl m_bezeichnungZweiEdit = new TextEditControl(fm_BezeichnungZweiEdit);
  private final LabelControl m_gebuehrEdit = new LabelControl(fm_GebuehrEdit);
  private final XWaehrungControl m_stundensatzCombo = new XWaehrungControl(fm_StundensatzCombo);
  private final XDoubleSpinnerControl m_stundenSpin = new XDoubleSpinnerControl(fm_StundenSpin);

  public
      GebuehrRVGZeitManPage()
  {
    m_eingabeControl.AddWidget(fm_BezeichnungEdit);
    m_eingabeControl.AddWidget(fm_BezeichnungZweiEdit);
    m_eingabeControl.AddWidget(fm_GebuehrEdit);
    m_eingabeControl.AddWidget(fm_StundensatzCombo);
    m_eingabeControl.AddWidget(fm_StundenSpin);

    fm_GebuehrEdit.setVisible(true);
    fm_GebuehrEdit.setEnabled(true);
    
    // Description edits only mark the page changed and do not recompute, so text being typed is
    // never overwritten.
    m_bezeichnungEdit.ConnectTextEdited(this,"OnPageChanged()");
    m_bezeichnungZweiEdit.ConnectTextEdited(this,"OnPageChanged()");

    m_stundenSpin.ConnectChanged(this,"OnPageChanged()");
    m_stundensatzCombo.ConnectBetragChanged(this,"OnPageChanged()");

    m_stundenSpin.ConnectChanged(this,"OnBerechnen()");
    m_stundensatzCombo.ConnectBetragChanged(this,"OnBerechnen()");
  }
  /**
   * Recomputes explicitly after setting both controls rather than relying on their change signals.
   */
  public
      void SetStundenUndSatz(double stunden, long stundensatz)
  {
    m_stundenSpin.SetCurrentValue(stunden);
    m_stundensatzCombo.SetBetrag(stundensatz);
    OnBerechnen();
  }
  public
      void SetGebühr(GebuehrParamDE gebühr)
  {
    m_gebühr = gebühr;
  }
  public
      void SetBezeichnung(String bezeichnung, boolean modified)
  {
    m_bezeichnungEdit.SetText(bezeichnung);
    m_bezeichnungEdit.SetModified(modified);
  }
  public
      void SetBezeichnungZeileZwei(String bezeichnung, boolean modified)
  {
    m_bezeichnungZweiEdit.SetText(bezeichnung);
    m_bezeichnungZweiEdit.SetModified(modified);
  }
  public
      void OnBerechnen()
  {
    double stunden = m_stundenSpin.GetCurrentValue();
    long stundensatz = m_stundensatzCombo.GetBetrag();
    // For example, 1.5 hours at a rate of 12345 gives 18517.5, which Math.round turns into 18518.
    long gebühr = Math.round(stunden * stundensatz);
    m_gebuehrEdit.SetText(StringHelper.Betrag(gebühr)+m_währung_zeichen);
    // A line is regenerated only while its modified flag is unset, so typed text, or text passed
    // in with modified=true, is kept.
    if (!m_bezeichnungEdit.IsModified()) {
      String zeile = m_gebühr.GetScriptText();
      // STUNDENSATZ is replaced first because STUNDEN is contained in it; the reverse order could
      // overwrite part of the rate placeholder with the hours.
      zeile = StringHelper.ReplaceValue(zeile, "STUNDENSATZ", StringHelper.Betrag(stundensatz));
      zeile = StringHelper.ReplaceValue(zeile, "STUNDEN", StringHelper.Double(stunden));
      m_bezeichnungEdit.SetText(zeile);
    }
    if (!m_bezeichnungZweiEdit.IsModified()) {
      String zeile_zwei = m_gebühr.GetScriptTextZeileZwei();
      zeile_zwei = StringHelper.ReplaceValue(zeile_zwei, "STUNDENSATZ", StringHelper.Betrag(stundensatz));
      zeile_zwei = StringHelper.ReplaceValue(zeile_zwei, "STUNDEN", StringHelper.Double(stunden));
      m_bezeichnungZweiEdit.SetText(zeile_zwei);
    }
  }
  public
      double GetStunden()
  {
    return m_stundenSpin.GetCurrentValue();
  }
  public
      long GetStundensatz()
  {
    return m_stundensatzCombo.GetBetrag();
  }
  public
      String GetBezeichnung()
  {
    return m_bezeichnungEdit.GetText();
  }
  public
      String GetBezeichnungZeileZwei()
  {
    // Unlike GetBezeichnung, this result is trimmed, so a line of blanks comes back empty.
    return m_bezeichnungZweiEdit.GetText().trim();
  }
  public
      boolean IsBezeichnungModified()
  {
    return m_bezeichnungEdit.IsModified() || m_bezeichnungZweiEdit.IsModified();
  }
  @Override
  public
      void GetNextInfo(NextInfo nextinfo)
  {
    if (m_bezeichnungEdit.GetText().isEmpty()) {
      nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(),"Bitte geben Sie eine Bezeichnung für die Gebühr ein");
    }
    // Zero counts as missing for both the rate and the hours, and each failed check adds its own
    // message.
    if (m_stundensatzCombo.GetBetrag() == 0) {
      nextinfo.AddInvalidComponent(m_stundensatzCombo.GetComponent(),"Bitte wählen Sie den Stundensatz");
    }
    if (m_stundenSpin.GetCurrentValue() == 0.0) {
      nextinfo.AddInvalidComponent(m_stundenSpin.GetComponent(),"Bitte geben Sie die Anzahl der Stunden ein");
    }
  }
} // end of class GebuehrRVGZeitManPage
