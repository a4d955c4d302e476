/*
 * Shows which extra files a document object carries (signature, check report, metadata archive and
 * send log) and lets the user open, export or verify them from popup menus on four buttons.
 * SetDocInfo must be called first. It stores the document, and ReadDocInfo derives flags from it
 * that enable each button and set its label. Open and export actions download one file attribute
 * of the document, either into a unique temp file or to a path the user picks. Verification runs
 * on a pool thread. It downloads the document and its signature, verifies them, and uploads the
 * report under the key the check-report menu reads. It then rereads the document state.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.bea.SignatureHelper;
import de.zenlatro.bea.SignatureLauncher;
import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.update.UpdateHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.WarteDialogHelper;

import java.io.File;

import persistent.IObjectInfo;

public class DocWeiterPage extends Ui_DocWeiterPage
{
  ButtonControl m_sig_button = new ButtonControl(fm_SigButton);
  ButtonControl m_prüf_button = new ButtonControl(fm_ProtokollButton);
  ButtonControl m_meta_button = new ButtonControl(fm_MetaButton);
  ButtonControl m_sendeprotokoll_button = new ButtonControl(fm_SendeprotokollButton);
  LabelControl m_sig_label = new LabelControl(fm_SigLabel);
  LabelControl m_prüf_label = new LabelControl(fm_ProtokollLabel);
  LabelControl m_meta_label = new LabelControl(fm_MetaLabel);
  LabelControl m_sendeprotokoll_label = new LabelControl(fm_SendeprotokollLabel);

  /**
   * Null until SetDocInfo; every handler and ReadDocInfo dereference it without a check, so
   * SetDocInfo must run before any button is used.
   */
  IObjectInfo m_doc = null;
  private boolean m_is_sig = false;
  private boolean m_is_prüf = false;
  private boolean m_is_meta = false;
  /**
   * Extension given to the temporary document copy in SignaturPruefen, set to "eda" or "pdf" by
   * ReadDocInfo.
   */
  private String m_doc_suffix = "";
  private boolean m_is_bea_sendeprotokoll = false;

  public DocWeiterPage()
  {
    InitPage();
  }

  private void InitPage()
  {
    m_sig_button.ConnectClicked(() -> OnSigButton());
    m_prüf_button.ConnectClicked(() -> OnPrüfButton());
    m_meta_button.ConnectClicked(() -> OnMetaButton());
    m_sendeprotokoll_button.ConnectClicked(() -> OnSendeprotokollButton());
  }

  public void SetDocInfo(IObjectInfo doc)
  {
    m_doc = doc;
    ReadDocInfo();
  }

  private void ReadDocInfo()
  {
    // Drops the cached value for the same key that m_is_prüf is read from below, so the flag is
    // fetched fresh, which matters when ReadDocInfo runs again after SignaturPruefen.
    m_doc.ClearCache(18829L);
    m_doc_suffix = m_doc.GetDatenBool(18823) ? "eda" : "pdf";

    m_is_sig = m_doc.GetDatenBool(1931);
    m_is_prüf = m_doc.GetDatenBool(18829);
    m_is_meta = m_doc.GetDatenBool(18855);
    m_is_bea_sendeprotokoll = m_doc.GetDatenBool(18856);

    // Each button is enabled exactly when its flag is set; this also restores the signature button
    // that OnSigPrüf disables while the launcher starts, provided a signature exists.
    m_sig_button.SetEnabled(m_is_sig);
    m_prüf_button.SetEnabled(m_is_prüf);
    m_meta_button.SetEnabled(m_is_meta);
    m_sendeprotokoll_button.SetEnabled(m_is_bea_sendeprotokoll);

    m_sig_label.SetText(m_is_sig ? "Signaturdatei vorhanden" : "Es gibt keine Signaturdatei");
    m_prüf_label.SetText(m_is_prüf ? "Prüfdatei vorhanden" : "Es gibt keine Prüfdatei");
    m_meta_label.SetText(m_is_meta ? "Metadateien vorhanden" : "Es gibt keine Metadateien");
    m_sendeprotokoll_label.SetText(m_is_bea_sendeprotokoll ? "Sendeprotokoll vorhanden" : "Es gibt kein Sendeprotokoll");
  }

  private void OnMetaButton()
  {
    PopmenuControl popControl = new PopmenuControl();
    popControl.AddMenuItem("Zip exportieren", () -> OnMetaExport());
    popControl.ShowPopup(fm_MetaButton, 20, 10);
  }

  private void OnMetaExport()
  {
    String export_name = SwingFileHelper.GetSaveFileName("metadaten", "Bitte wählen Sie den Speicherort", new String[] { "zip" });
    // Only a non-empty path from the save dialog leads to a download; an empty result does
    // nothing.
    if (!export_name.isEmpty())
    {
      ExHelper.ExecuteMessage((ThrowingRunnable) () -> m_doc.DownloadFile(18916, new File(export_name)));
    }
  }

  private void OnPrüfButton()
  {
    PopmenuControl popControl = new PopmenuControl();
    popControl.AddMenuItem("Pdf öffnen", () -> OnPrüfOpen());
    popControl.AddMenuItem("Pdf exportieren", () -> OnPrüfExport());
    popControl.ShowPopup(fm_ProtokollButton, 20, 10);
  }

  private void OnPrüfOpen()
  {
    ExHelper.ExecuteMessage((ThrowingRunnable) () ->
    {
      File temp_pdf = FileHelper.GetUniqueFile(Config.GetTempDir(), "pruefdatei.pdf");
      // Key 18913 is also where SignaturPruefen uploads its verification report, so opening here
      // shows the most recently uploaded report.
      m_doc.DownloadFile(18913, temp_pdf);
      ZenlatroDesktopHelper.Open(temp_pdf);
    });
  }

  private void OnPrüfExport()
  {
    String export_name = SwingFileHelper.GetSaveFileName("pruefdatei.pdf", "Bitte wählen Sie den Speicherort", new String[] { "pdf" });
    if (!export_name.isEmpty())
    {
      ExHelper.ExecuteMessage((ThrowingRunnable) () -> m_doc.DownloadFile(18913, new File(export_name)));
    }
  }


  private void OnSendeprotokollButton()
  {
    PopmenuControl popControl = new PopmenuControl();
    popControl.AddMenuItem("Sendeprotokoll öffnen", () -> OnProtokollOpen());
    popControl.AddMenuItem("Sendeprotokoll exportieren", () -> OnProtokollExport());
    popControl.ShowPopup(fm_SendeprotokollButton, 20, 10);
  }

  private void OnProtokollOpen()
  {
    ExHelper.ExecuteMessage((ThrowingRunnable) () ->
    {
      File temp_pdf = FileHelper.GetUniqueFile(Config.GetTempDir(), "Sendeprotokoll", "pdf");
      // The send log uses key 18928 for both opening and exporting, and GetUniqueFile takes name
      // and extension separately here.
      m_doc.DownloadFile(18928, temp_pdf);
      ZenlatroDesktopHelper.Open(temp_pdf);
    });
  }
  
  private void OnProtokollExport()
  {
    String export_name = SwingFileHelper.GetSaveFileName("sendeprotokoll.pdf", "Bitte wählen Sie den Speicherort", new String[] { "pdf" });
    if (!export_name.isEmpty())
    {
      ExHelper.ExecuteMessage((ThrowingRunnable) () -> m_doc.DownloadFile(18928, new File(export_name)));
    }
  }



  private void OnSigButton()
  {
    PopmenuControl popControl = new PopmenuControl();
    popControl.AddMenuItem("Signatur prüfen", () -> OnSigPrüf());
    popControl.AddMenuItem("Signatur exportieren", () -> OnSigExport());
    popControl.ShowPopup(fm_SigButton, 20, 10);
  }

  /**
   * Confirmation before overwriting an existing report; Button1 ("Neu erstellen") is the only
   * answer OnSigPrüf accepts as go-ahead.
   */
  MessageInfo me_prüf()
  {
    return new MessageInfo("Signatur prüfen",
                           "Es wurde bereits ein Prüfprotokoll erstellt. Möchten Sie das Prüfprotokoll neu erstellen?",
                           "Neu erstellen",
                           "Abbruch",
                           Modus.Frage);
  }

  MessageInfo me_ansehen()
  {
    return new MessageInfo("Prüfprotokoll",
                           "Es wurde ein Prüfprotokoll erstellt. Möchten Sie das Prüfprotokoll jetzt ansehen?",
                           "Ansehen",
                           "Abbruch",
                           Modus.Frage);
  }

  private void OnSigPrüf()
  {
    // When a report already exists, any answer other than Button1 ends the action before the wait
    // dialog opens.
    if (m_is_prüf)
    {
      if (SwingMessageDialog.Do(me_prüf()) != Ergebnis.Button1)
      {
        return;
      }
    }
    // The wait dialog opened here is closed only inside SignaturPruefen, on both its success and
    // its error path.
    WarteDialogHelper.Start("Signatur prüfen", "Bitte warten ...");
    // If the launcher is not running, the signature button is disabled so another click cannot
    // queue a second start. ReadDocInfo at the end of SignaturPruefen enables it again.
    if (!SignatureLauncher.IsLauncherRunning())
    {
      m_sig_button.SetEnabled(false);
      ZenlatroThreadPoolHelper.AddTask(() -> StarteLauncherUndPruefen());
    }
    else
    {
      ZenlatroThreadPoolHelper.AddTask(() -> SignaturPruefen());
    }
  }

  /**
   * Runs on a pool thread. A failed start is passed to UpdateHelper, with a single retry as
   * callback. After a fixed pause of 4000 ms, verification is attempted whether the start
   * succeeded or not.
   */
  private void StarteLauncherUndPruefen()
  {
    try
    {
      SignatureLauncher.StartLauncher();
    }
    catch (ZenlatroException e)
    {
      UpdateHelper.UpdateProcilonMitNachfrage(() -> SignatureLauncher.RetryStartOnlyOnce());
    }
    Config.Sleep(4000L);
    SignaturPruefen();
  }

  /**
   * Order matters: document and signature are downloaded into separate unique temp files, the
   * verifier writes temp_report, and that report is uploaded before the user is asked whether to
   * view it.
   */
  private void SignaturPruefen()
  {
    try
    {
      File temp_sig_export = FileHelper.GetUniqueTempFile("signatur", "pkcs7");
      // The document copy gets the suffix chosen in ReadDocInfo, so an "eda" document is verified
      // under that extension.
      File temp_doc_export = FileHelper.GetUniqueTempFile("document", m_doc_suffix);
      File temp_report = FileHelper.GetUniqueTempFile("report", "pdf");

      m_doc.DownloadFile(18908, temp_doc_export);
      m_doc.DownloadFile(18909, temp_sig_export);

      String docname = FileHelper.GetAllowedFilename(m_doc.GetItemText(11300));
      SignatureHelper.VerifyQualifiedSignature(temp_doc_export, temp_sig_export, temp_report, docname);
      m_doc.UploadFile(18913, temp_report);

      WarteDialogHelper.Close();

      if (SwingMessageDialog.Do(me_ansehen()) == Ergebnis.Button1)
      {
        ZenlatroDesktopHelper.Open(temp_report);
      }
    }
    catch (Throwable e)
    {
      // Any Throwable from downloads, verification or upload closes the wait dialog and is shown
      // as an error; nothing propagates to the thread pool.
      WarteDialogHelper.Close();
      SwingMessageDialog.Error(e);
    }
    // Runs after success and failure alike, refreshing flags, labels and button states; it goes
    // through SwingBasic.Run instead of being called directly on the pool thread.
    SwingBasic.Run(() -> ReadDocInfo());
  }

  private void OnSigOpen()
  {
    ExHelper.ExecuteMessage((ThrowingRunnable) () ->
    {
      File temp_pdf = FileHelper.GetUniqueFile(Config.GetTempDir(), "signatur.pkcs7");
      m_doc.DownloadFile(18909, temp_pdf);
      ZenlatroDesktopHelper.Open(temp_pdf);
    });
  }

  private void OnSigExport()
  {
    String export_name = SwingFileHelper.GetSaveFileName("signatur.pkcs7", "Bitte wählen Sie den Speicherort", new String[] { "pkcs7" });
    if (!export_name.isEmpty())
    {
      ExHelper.ExecuteMessage((ThrowingRunnable) () -> m_doc.DownloadFile(18909, new File(export_name)));
    }
  }

  @Override
  public String GetTitel()
  {
    return "Weitere Dateien zum Dokument";
  }

}
