/*
 * Final page of an import wizard. The caller sets the progress bar's range and position, fills a
 * text area piece by piece, and can clear the title, which starts as a prompt to begin the import.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.ProgressbarControl;

public class WebXmlImportFinishPage extends Ui_WebXmlImportFinishPage {
  MultiLineControl m_hinweisBrowser = new MultiLineControl(fm_HinweisBrowser);
  ProgressbarControl m_importProgressBar = new ProgressbarControl(fm_ImportProgressBar);
  private String m_titel = "Bitte starten Sie den Import";

  public void SetImportRange(int anzahl) {
    m_importProgressBar.SetRange(0, anzahl);
  }

  public void SetCurrentValue(int current) {
    m_importProgressBar.SetCurrentValue(current);
  }

  /**
   * The title is emptied first, then OnPageChanged is called so GetTitel already returns the empty
   * text.
   */
  public void ClearTitel() {
    m_titel = "";
    OnPageChanged();
  }

  public void SetWebVorlagen() {
  }

  public void ClearExportText() {
    m_hinweisBrowser.SetText("");
  }

  public void AddExportText(String text) {
    m_hinweisBrowser.AddText(text);
  }

  @Override
  public String GetTitel() {

    return m_titel;
  }
}
