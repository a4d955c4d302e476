/*
 * Wizard page that chooses the directory for a booking export. The field starts from the directory
 * saved in LocalConfig. The chooser button saves a non-empty choice back, while typed edits only
 * trigger OnPageChanged and are not saved. GetNextInfo refreshes a status label and blocks Next
 * until the path names an existing directory.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.io.File;

public class BuchungExportFilePage extends Ui_BuchungExportFilePage
{

  TextEditControl m_verzeichnisEdit = new TextEditControl(fm_VerzeichnisEdit);
  ButtonControl m_verzeichnisButton = new ButtonControl(fm_VerzeichnisButton);
  LabelControl m_dirCheckLabel = new LabelControl(fm_DirCheckLabel);

  public BuchungExportFilePage()
  {
    m_verzeichnisEdit.SetText(LocalConfig.GetExportBuchungDir());
    m_verzeichnisButton.ConnectClicked(this, "OnDirButtonClicked()");
    m_verzeichnisEdit.ConnectTextEdited(this, "OnPageChanged()");
  }

  public void OnDirButtonClicked()
  {
    String export_dir = m_verzeichnisEdit.GetText();
    // The current text seeds the chooser; an empty result leaves both the field and the saved
    // setting as they were.
    export_dir = FileHelper.GetExistingDirectory("Bitte wählen Sie das Export-Verzeichnis", export_dir);
    if (!export_dir.isEmpty())
    {
      m_verzeichnisEdit.SetText(export_dir);
      LocalConfig.SetExportBuchungDir(export_dir);
    }
    // Runs even when nothing was chosen, so the page re-evaluates the current path either way.
    OnPageChanged();
  }

  private void CheckDir()
  {
    // A path to an ordinary file or a missing path shows the red "ungültig" text; only an existing
    // directory shows the grey one.
    if (new File(GetExportDir()).isDirectory())
      m_dirCheckLabel.SetText("<html><p style=\"color:#808080;\">(Export-Verzeichnis ist vorhanden)</p></html>");
    else
      m_dirCheckLabel.SetText("<html><p style=\"color:#aa2020;\">(Export-Verzeichnis ist ungültig)</p></html>");
  }

  @Override
  public void GetNextInfo(NextInfo next_info)
  {
    // The status label is refreshed on every validation. Next stays blocked while the path is
    // not a directory. exists() is also true for a plain file.
    CheckDir();
    if (!new File(GetExportDir()).isDirectory())
      next_info.AddInvalidComponent(m_verzeichnisEdit.GetComponent(), "Bitte wählen Sie ein gültiges Exportverzeichnis");
  }

  public String GetExportDir()
  {
    // Returns the raw field text; it is checked as a directory only in GetNextInfo, not here.
    return m_verzeichnisEdit.GetText();
  }

  @Override
  public String GetTitel()
  {
    return "Auswahl des Exportverzeichnisses";
  }

}
