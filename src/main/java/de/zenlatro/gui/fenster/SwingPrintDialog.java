package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.PrintDialog;

public class SwingPrintDialog
{

  /**
   * Übergibt die Datei an den Druckdialog
   */
  public static void ShowHinweisHtmlFile(String filepath)
  {
    // Static helper that passes the path on unchanged.
    PrintDialog.PrintFile(filepath);
  }

}
