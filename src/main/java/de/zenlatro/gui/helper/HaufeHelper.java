/*
 * Opens vendor web pages in the browser after a reachability check, shows a notice when a page
 * cannot be reached, and downloads and installs an accounting setup program. The me_ factory
 * methods build the dialog texts. Each Show method tests its URL with WebInfo and either opens it
 * or shows the matching notice; three of them first require a passing license check. The download
 * path asks the user to confirm, starts an external helper program and registers a
 * BuchhalterDownloadReceiver, which later acts on the helper's exit value by offering to run the
 * setup or open its folder. The static receiver field is shared state that refuses a second
 * download while one is running.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.config.local.RegistryHelper;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.Launcher;
import de.zenlatro.core.helper.WebInfo;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class HaufeHelper {

  // server items

  private static final String WWW_HAUFE_SERVICECENTER = "https://support.vendor.example/";

  private static final String WWW_HAUFE_FACHBIBLIOTHEK = 
      "https://intern.vendor.example/download/fachbibliothek/fachbibliothek.php";

  private static final String WWW_HAUFE_THEMENPORTAL = "http://www.haufe.de/recht";

  private static final String WWW_ZENLATRO_ONLINEHANDBUCH = "http://wiki.vendor.example";

  private static final String WWW_ZENLATRO_FORUM = "http://forum.vendor.example";

  /**
   * Passed to the download helper after -url; the helper saves the download to the path from
   * GetLexwareBuchhalterExeFile.
   */
  private static final String WWW_LEXWARE_BUCHHALTER_EXE = "https://intern.vendor.example/" +
        "download/haufe/Buchhalter_Pro_Setup.exe";

  /**
   * Passed to the download helper after -user and -password.
   */
  private static final String HAUFE_USER = "<USER>";
  private static final String HAUFE_PASSWORD = "<PASSWORD>";


  /**
   * Each me_kein_ factory builds a fresh notice naming the unreachable page, with Abbruch as its
   * single button.
   */
  protected static MessageInfo me_kein_servicecenter()
  {
    return new MessageInfo("Zenlatro-Servicecenter",
        "Das Servicecenter kann nicht erreicht werden. Bitte prüfen Sie, ob eine Online-Verbindung besteht.",
        "Abbruch", Modus.Hinweis);
  }

  protected static MessageInfo me_kein_themenportal()
  {
    return new MessageInfo("Haufe Themenportal",
        "Das Haufe Themenportal kann nicht erreicht werden. Bitte prüfen Sie, ob eine Online-Verbindung besteht.",
        "Abbruch", Modus.Hinweis);
  }

  protected static MessageInfo me_kein_onlinehandbuch()
  {
    return new MessageInfo("Zenlatro-Wiki",
        "Das Zenlatro-Wiki kann nicht erreicht werden. Bitte prüfen Sie, ob eine Online-Verbindung besteht.",
        "Abbruch", Modus.Hinweis);
  }

  protected static MessageInfo me_kein_supportformular()
  {
    return new MessageInfo("Haufe Support",
        "Das Haufe Supportformular kann nicht erreicht werden. Bitte prüfen Sie, ob eine Online-Verbindung besteht.",
        "Abbruch", Modus.Hinweis);
  }

  protected static MessageInfo me_kein_forum()
  {
    return new MessageInfo("Zenlatro Forum",
        "Das Zenlatro-Anwenderforum kann nicht erreicht werden. Bitte prüfen Sie, ob eine Online-Verbindung besteht.",
        "Abbruch", Modus.Hinweis);
  }

  protected static MessageInfo me_keine_fachbibliothek_lin()
  {
        return new MessageInfo("Haufe Fachbibliothek",
        "Die Fachbibliothek kann nicht erreicht werden. Bitte prüfen Sie, ob eine Online-Verbindung besteht.",
        "Abbruch", Modus.Hinweis);
  }
  
  protected static MessageInfo me_keine_fachbibliothek_offline()
  {
    return new MessageInfo("Haufe Fachbibliothek",
        "Die lokale Fachbibliothek ist nur in der Paketversion und nicht in der Downloadversion " + 
    	"lokal verfügbar. Bitte sorgen Sie für einen Online-Zugang oder installieren Sie die Paketversion.",
        "Abbruch", Modus.Hinweis);
  }

  /**
   * Shown with Modus.Warnung when the download helper ends with EXIT_ERROR.
   */
  protected static MessageInfo me_lexware_download_fehler()
  {
        return new MessageInfo("Lexware buchhaltung pro",
        "Der Download von Lexware buchhaltung pro war nicht erfolgreich. Bitte wenden Sie sich an den " +
        "Haufe-Kundensupport, um eine aktuelle Version von Lexware buchhaltung pro zu bekommen.",
        "Abbruch", Modus.Warnung);
  }

  protected static MessageInfo me_lexware_download_läuft()
  {
    return new MessageInfo("Download Lexware buchhaltung pro",
        "Der Download von Lexware buchhaltung pro läuft gerade. Bitte haben Sie einen Augenblick Geduld.",
        "Abbruch", Modus.Hinweis);
  }
  
  /**
   * Button1 is Download and Button2 is Abbruch, so DownloadLexwareBuchhalter goes on only for
   * Button1; any other result aborts.
   */
  protected static MessageInfo me_lexware_download_start()
  {
    MessageInfo me = new MessageInfo("Download Lexware buchhaltung pro",
        "<p>Das Installationsprogramm von <span style = \"font-weight:bold; color:#4050aa;\">" +
        "Lexware buchhaltung pro</span> wird heruntergeladen. Dies kann einige Augenblicke dauern. </p>" +
        "<p style=\"margin-top:2px;\">Im Anschluss an den Download können Sie den Installationsprozess starten oder das" +
        " Zielverzeichnis öffnen. </p> ",
        "Download", "Abbruch", Modus.Hinweis);
    me.SetExtraSize(20);
    return me;
  }

  /**
   * Button1 (Installieren) runs the setup and Button2 (Verzeichnis) opens its folder in
   * BuchhalterDownloadHinweisUndStart; any other result does nothing.
   */
  protected static MessageInfo me_download_hinweis_und_start()
  {
    MessageInfo me = new MessageInfo("Installiere Lexware buchhaltung pro",
      "<p>Das Installationsprogramm von <span style = \"font-weight:bold; color:#4050aa;\">" +
      "Lexware buchhaltung pro</span> wurde erfolgreich heruntergeladen. Sie können die Installation " +
      "jetzt starten oder das Downloadverzeichnis mit dem Installationsprogramm öffnen.</p>",
    "Installieren", "Verzeichnis", Modus.Hinweis);
    me.SetExtraSize(20);
    return me;
  }

  /**
   * Opens the wiki only when the connection test succeeds; unlike the portal and service pages it
   * needs no license check.
   */
  public static void ShowOnlineHandbuch()
  {
    if (WebInfo.IsUrlConnection(WWW_ZENLATRO_ONLINEHANDBUCH))
      WebInfo.ShowURI(WWW_ZENLATRO_ONLINEHANDBUCH);
    else
      SwingMessageDialog.Do(me_kein_onlinehandbuch());
  }

  public static void ShowThemenportal()
  {
    // A failed license check ends the call here, before any connection test or dialog from this
    // method.
    if (!LizenzVerwaltung.CheckFachbibliothek())
      return;
      
    if (WebInfo.IsUrlConnection(WWW_HAUFE_THEMENPORTAL))
      WebInfo.ShowURI(WWW_HAUFE_THEMENPORTAL);
    else
      SwingMessageDialog.Do(me_kein_themenportal());
  }

  public static void main(String[] args)
  {
    ShowForum();
  }

  public static void ShowForum()
  {
    if (WebInfo.IsUrlConnection(WWW_ZENLATRO_FORUM))
      WebInfo.ShowURI(WWW_ZENLATRO_FORUM);
    else
      SwingMessageDialog.Do(me_kein_forum());
  }

  public static void ShowServiceCenter()
  {
    if (!LizenzVerwaltung.CheckFachbibliothek())
      return;

    if (WebInfo.IsUrlConnection(WWW_HAUFE_SERVICECENTER))
      WebInfo.ShowURI(WWW_HAUFE_SERVICECENTER);
    else
      SwingMessageDialog.Do(me_kein_servicecenter());
  }

  /**
   * On failure this uses the _lin notice, not the offline one.
   */
  public static void ShowFachbiblithek()
  {
    if (!LizenzVerwaltung.CheckFachbibliothek())
      return;
     
    if (WebInfo.IsUrlConnection(WWW_HAUFE_FACHBIBLIOTHEK))
      WebInfo.ShowURI(WWW_HAUFE_FACHBIBLIOTHEK);
    else
      SwingMessageDialog.Do(me_keine_fachbibliothek_lin());
  }

  private static final String HAUFE_EINTRAG = "Haufe";
  private static final String IDESK_BROWSER = "HIB";
  private static final String IDESK_BROWSER_PATH = "HKF_HSBPATH";

  private static final String FACHBIB_PI = "PI12831";
  private static final String FACHBIB_INSTALLDIR = "InstallDir";
  private static final String IDESK_PORT = "38184";

  /**
   * Formats to a loopback address on port IDESK_PORT with the path HR/ followed by FACHBIB_PI;
   * StartLocalIDesk passes it to the browser as its only argument.
   */
  private static final String IDESK_FACHBIB_EINSPRUNG =
      String.format("http://127.0.0.1:%s/HR/%s", IDESK_PORT, FACHBIB_PI);

  private static final String IDESK_AUFRUF =
      String.format("rundll, http://127.0.0.1:%s/HR/%s", IDESK_PORT, FACHBIB_PI);

  // Pfad zum iDesk-Browser aus der Registry; leer, wenn iDesk oder die Fachbibliothek fehlt
  private static String GetIDeskExecutionFile()
  {
    // Reads the value IDESK_BROWSER_PATH from the key
    // HKEY_LOCAL_MACHINE\SOFTWARE\<HAUFE_EINTRAG>\<IDESK_BROWSER>.
    String idesk_path = RegistryHelper.GetRegistryKey(String.format("HKEY_LOCAL_MACHINE\\SOFTWARE\\%s\\%s",
        HAUFE_EINTRAG, IDESK_BROWSER), IDESK_BROWSER_PATH);

    // The install directory serves only as a presence test; its value is never returned.
    String fachbib_installdir = RegistryHelper.GetRegistryKey(String.format("HKEY_LOCAL_MACHINE\\SOFTWARE\\%s\\%s",
        HAUFE_EINTRAG, FACHBIB_PI), FACHBIB_INSTALLDIR);

    // Either value missing yields the empty string instead of null, so the caller can build a File
    // from it directly.
    if (idesk_path == null || fachbib_installdir == null)
       return "";

    return idesk_path;
  }

  private static boolean StartLocalIDesk()
  {
    String exe_file_name = GetIDeskExecutionFile();
    // For an empty path the parent is null, but the exists test below then fails and returns
    // before the parent is used.
    String exe_dir = new File(exe_file_name).getParent();

    if (!new File(exe_file_name).exists()) {
      return false;
    }

    // The command line is the executable followed by the local entry URL.
    List<String> param_list = new LinkedList<String>();
    param_list.add(exe_file_name);
    param_list.add(IDESK_FACHBIB_EINSPRUNG);

    try {
      ProcessBuilder processbuilder = new ProcessBuilder();
      // The child runs in the executable's own folder.
      processbuilder.directory(new File(exe_dir));
      processbuilder.command(param_list);
      // Standard error is merged into standard output, so one stream carries all of the child's
      // output.
      processbuilder.redirectErrorStream(true);
      Process process = processbuilder.start();
      // Closing the child's standard input gives it end of input at once; the process is not
      // waited on, so true means only that it started.
      process.getOutputStream().close();
    } catch (IOException e) {
      // An IOException from start is printed and reported as false.
      e.printStackTrace();
      return false;
    }

    return true;
  }

  public static class BuchhalterDownloadReceiver
  {
    public void OnDownloadFinished(Launcher launcher)
    {
      // Exit value 0 (EXIT_OK) leads to the install offer, EXIT_CANCEL only logs and EXIT_ERROR
      // shows the warning; any other value shows no dialog.
      if (launcher.GetExitValue() == 0)
        BuchhalterDownloadHinweisUndStart();
      else if (launcher.GetExitValue() == EXIT_CANCEL)
        LogHelper.LogDebug("download cancel");
      else if (launcher.GetExitValue() == EXIT_ERROR)
        SwingMessageDialog.Do(me_lexware_download_fehler());
      // Clearing the shared field after every exit value, unknown ones included, lets
      // DownloadLexwareBuchhalter start a new download.
      m_buchhalter_download_receiver = null;
    }
  }

  /**
   * Compared against Launcher.GetExitValue in OnDownloadFinished.
   */
  public static final int EXIT_OK = 0;
  public static final int EXIT_CANCEL = -2;
  public static final int EXIT_ERROR = -1;

  public static void BuchhalterDownloadHinweisUndStart()
  {
    try {
      Ergebnis ergebnis = SwingMessageDialog.Do(me_download_hinweis_und_start());
      if (ergebnis == Ergebnis.Button1)
        BuchhalterSetupStarten();
      else if (ergebnis == Ergebnis.Button2)
        BuchhalterSetupVerzeichnisOeffnen();
    }
    catch (Exception e) {
      // Exceptions from starting the setup or opening its folder end up in an error dialog instead
      // of reaching the caller.
      SwingMessageDialog.Error(e);
    }
  }

  public static void BuchhalterSetupStarten() throws Exception
  {
    LogHelper.LogDebug("Starte BuchhalterProSetup.exe");
    Launcher install_launcher = new Launcher(GetLexwareBuchhalterExeFile());
    // The empty exec dir and the admin flag are set before Start; any exception from Start reaches
    // the caller.
    install_launcher.SetExecDir("");
    install_launcher.SetAdminRechte(true);
    install_launcher.Start();
    LogHelper.LogDebug("BuchhalterProSetup.exe gestartet");
  }

  public static void BuchhalterSetupVerzeichnisOeffnen() throws Exception
  {
    ZenlatroDesktopHelper.OpenDateiExplorer(GetLexwareBuchhalterExeFile());
  }

  /**
   * Non-null from the moment a confirmed download is set up until its completion callback or a
   * failed start; volatile so a write by one thread is seen by others.
   */
  public static volatile BuchhalterDownloadReceiver m_buchhalter_download_receiver = null;

  public static void DownloadLexwareBuchhalter()
  {
    // A running download is reported and nothing new is started.
    if (m_buchhalter_download_receiver != null) {
      SwingMessageDialog.Do(me_lexware_download_läuft());
      return;
    }

    if (SwingMessageDialog.Do(me_lexware_download_start()) != Ergebnis.Button1)
      return;

    // Set before the helper starts, so a repeated call is refused by the guard above until the
    // receiver clears it.
    m_buchhalter_download_receiver = new BuchhalterDownloadReceiver();
    // Creates the target folder if needed and removes any earlier copy at the target path before
    // the helper writes it.
    FileHelper.MakeDir(GetLexwareDir());
    FileHelper.DeleteFile(GetLexwareBuchhalterExeFile());
    // The helper runs from the install directory and gets the source URL, target path and account
    // data as flag and value pairs.
    Launcher download_helper = new Launcher("DownloadHelper.exe");
    download_helper.SetExecDir(Config.GetInstallDir());
    download_helper.AddParam("-url");
    download_helper.AddParam(WWW_LEXWARE_BUCHHALTER_EXE);
    download_helper.AddParam("-path");
    download_helper.AddParam(GetLexwareBuchhalterExeFile());
    download_helper.AddParam("-user");
    download_helper.AddParam(HAUFE_USER);
    download_helper.AddParam("-password");
    download_helper.AddParam(HAUFE_PASSWORD);
    
    // Hands the receiver and the name of its callback method to the launcher for when the helper
    // finishes.
    download_helper.ConnectFinished(m_buchhalter_download_receiver, "OnDownloadFinished()");

    // If the start fails, the guard is reset here so the next call is not refused.
    if (!download_helper.Start()) {
      m_buchhalter_download_receiver = null;
      SwingMessageDialog.Error("Lexware buchhaltung pro",
          "Der Downloadvorgang konnte nicht erfolgreich gestartet werden.");
    }
  }

  private static String GetLexwareBuchhalterExeFile()
  {
    // Appends the setup file name to the lexware folder, e.g. a work dir C:/w gives C:/w/lexware/
    // followed by the file name.
    return GetLexwareDir() + "Buchhalter_Pro_Setup.exe";
  }

  private static String GetLexwareDir()
  {
    // Keeps a trailing slash so file names can be appended directly.
    return Config.GetWorkDir() + "/lexware/";
  }
}
