/*
 * Downloads, unpacks and starts a remote-support program kept in the support directory.
 * StartTeamviewer checks the platform's executable path, downloads the platform's package when
 * that path is missing, and then launches it. On Windows the downloaded file is itself the
 * executable. On Mac a zip is unpacked with ditto into a subdirectory and the app bundle there is
 * opened through Desktop. On Linux a tar.gz is unpacked with /bin/tar into the same subdirectory
 * and its binary is run.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;

import java.awt.Desktop;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class TeamViewerHelper
{
  // TeamViewerQSWin.exe
  private static final String TEXT_TEAMVIEWER_WIN_EXE = "TeamViewerQSWin.exe";

  // Verzeichnis für die ZIP Datei : Mac und Linux
  private static final String TEXT_TEAMVIEWER_ZIPDIR = "TeamViewerTest";

  // Ausführbare Datei des Linux Teamviewer
  private static final String TEXT_TEAMVIEWER_LIN_EXE = TEXT_TEAMVIEWER_ZIPDIR + "/" + "teamviewer/teamviewer";
  /**
   * This is an app bundle directory, which is why the Mac case opens it through Desktop rather
   * than starting it as a process.
   */
  private static final String TEXT_TEAMVIEWER_MAC_EXE = TEXT_TEAMVIEWER_ZIPDIR + "/" + "TeamViewerQS.app";

  // UNIX Datei : Name der heruntergeladenen Datei.
  private static final String TEXT_TEAMVIEWER_DOWNLOAD = "TeamViewer.zip";
  private static final String TEXT_TEAMVIEWER_DOWNLOAD_LIN = "TeamViewerQSLin.tar.gz";

  private final static String TEXT_TEAMVIEWER_WIN_URL = "https://download.vendor.example/TeamViewerQSWin.exe";
  private final static String TEXT_TEAMVIEWER_LIN_URL = "https://download.vendor.example/TeamViewerQSLin.tar.gz";
  private final static String TEXT_TEAMVIEWER_MAC_URL = "https://download.vendor.example/TeamViewerQSMac.zip";

  /**
   * Picks the download source by platform, checked in the order Windows, Mac, Linux. Any other
   * platform is logged as unsupported and gets no address.
   */
  private static String GetTeamViewerURL()
  {
    if (Config.IsWindows())
    {
      return TEXT_TEAMVIEWER_WIN_URL;
    }

    if (Config.IsMac() == true)
    {
      return TEXT_TEAMVIEWER_MAC_URL;
    }

    if (Config.IsLinux())
    {
      return TEXT_TEAMVIEWER_LIN_URL;
    }

    LogHelper.LogError("Plattform wird nicht unterstützt.");

    return "";
  }

  /**
   * Any platform that is neither Windows nor Mac gets the Linux archive name.
   */
  private static String GetTeamViewerDownloadFileName()
  {
    if (Config.IsWindows())
    {
      return Config.GetSupportDir() + "/" + TEXT_TEAMVIEWER_WIN_EXE;
    }

    if (Config.IsMac() == true)
    {
      return Config.GetSupportDir() + "/" + TEXT_TEAMVIEWER_DOWNLOAD;
    }

    // LIN TEAMDATEI Name einsetzen
    return Config.GetSupportDir() + "/" + TEXT_TEAMVIEWER_DOWNLOAD_LIN;
  }
  
  /**
   * Windows falls through to the download name because the downloaded file is the executable
   * there.
   */
  private static String GetTeamViewerExeFileName()
  {
    if (Config.IsLinux() == true)
    {
      return Config.GetSupportDir() + "/" + TEXT_TEAMVIEWER_LIN_EXE;
    }
    
    if (Config.IsMac() == true)
    {
      return Config.GetSupportDir() + "/" + TEXT_TEAMVIEWER_MAC_EXE;
    }

    return GetTeamViewerDownloadFileName();
  }

  public static void main(String[] args) throws IOException
  {
    LogHelper.LOG_DEBUG = true;

    TeamViewerHelper.StartTeamviewer();
  }

  /**
   * A download is attempted only when the executable path is absent. A failed download is not
   * reported here, so launching is still tried and fails at that point.
   */
  public static void StartTeamviewer() throws IOException
  {
    // Ist das TeamViewer exe vorhanden
    File support_file = new File(GetTeamViewerExeFileName());

    if (!support_file.exists())
    {
      DownloadTeamviewer();
    }

    LaunchTeamViewer();
  }

  private static void LaunchTeamViewer() throws IOException
  {
    if (Config.IsLinux())
    {
      // Wir warten einmal zwei Sekunden bis wir den Prozess starten.
      try
      {
        LogHelper.Test(Thread.currentThread().getName());

        // The Linux start is delayed by two seconds; an interrupt cuts the wait short and is
        // otherwise ignored.
        Thread.sleep(2000); // 2 seconds
      }
      catch (InterruptedException ie)
      {
        // If this thread was intrrupted by nother thread
      }
    }

    if (Config.IsMac() == true)
    {
      System.out.println("ex: " + new File(GetTeamViewerExeFileName()).exists());
      Desktop.getDesktop().open(new File(GetTeamViewerExeFileName()));
    }
    else
    {
      // The executable path is the whole command, with no arguments; the process is started and
      // not waited for.
      ProcessBuilder builder = new ProcessBuilder(GetTeamViewerExeFileName());

      File directory = builder.directory();
      Process proc = builder.start();
    }
  }

  /**
   * Any failure while downloading or unpacking deletes the downloaded file and prints the stack
   * trace, so the caller never sees an exception. The next StartTeamviewer downloads again if the
   * executable is still missing.
   */
  private static void DownloadTeamviewer()
  {
    try
    {
      // URL
      String url = GetTeamViewerURL();

      // Sicherstellen, dass das Support-Verzeichnis existiert.
      File support_dir = new File(Config.GetSupportDir());
      if (!support_dir.exists())
      {
        support_dir.mkdirs();
      }

      // Teamviewer Downloaden
      FileOutputStream fileoutputstream = new FileOutputStream(GetTeamViewerDownloadFileName());
      // The stream is closed before unpacking, so the archive on disk is complete.
      try
      {
        DownloadURLToStream(url, fileoutputstream);
      }
      finally
      {
        fileoutputstream.close();
      }

      PrepareSupportFile(GetTeamViewerDownloadFileName());
    }
    catch (Exception e)
    {
      new File(GetTeamViewerDownloadFileName()).delete();
      e.printStackTrace();
    }
  }

  /**
   * Windows needs no unpacking. For Mac and Linux the target subdirectory is created and emptied
   * first, so files from an earlier package cannot mix with the new ones.
   */
  private static void PrepareSupportFile(String getTeamViewerDownloadFileName) throws Exception
  {
    if (Config.IsMac() == true)
    {
      // Entpacken der ZIP Datei.
      String zip_dir = Config.GetSupportDir() + "/" + TEXT_TEAMVIEWER_ZIPDIR;

      // Entpacken Verzeichnis erstellen
      new File(zip_dir).mkdirs();

      // Entpacken Verzeichnis säubern
      FileHelper.ClearDir(zip_dir);

      // Entpacken die zip Datei
      ExtractArchive(GetTeamViewerDownloadFileName(), zip_dir);
    }

    if (Config.IsLinux() == true)
    {
      // Entpacken der tar.gz Datei.
      String zip_dir = Config.GetSupportDir() + "/" + TEXT_TEAMVIEWER_ZIPDIR;

      // Entpacken Verzeichnis erstellen
      new File(zip_dir).mkdirs();

      // Entpacken Verzeichnis säubern
      FileHelper.ClearDir(zip_dir);

      // Entpacken die tar.gz Datei
      ExtractTarGzFile(GetTeamViewerDownloadFileName(), zip_dir);
    }
  }

  /**
   * Unpacks with the system tar into ziel_dir and echoes tar's standard output to the console. A
   * missing archive and a non-zero exit status are logged, and I/O or interrupt failures are
   * printed. None of these is thrown, so the caller cannot tell whether unpacking worked.
   */
  private static void ExtractTarGzFile(String file_mit_path, String ziel_dir)
  {
    File filename = new File(file_mit_path);
    File ziel_dir_file = new File(ziel_dir);
    
    if (filename.exists() == false)
    {
      LogHelper.LogError("Das File existiert nicht:"+filename);
      
      return;
    }

    String extract_file = file_mit_path;

    if (ziel_dir_file.exists() == false)
    {
      ziel_dir_file.mkdir();
    }   

    // Argumente einzeln übergeben, damit Pfade mit Leerzeichen erhalten bleiben
    String[] befehl = {"/bin/tar", "-xzf", extract_file, "-C", ziel_dir};

    String text = "";

    Process prozess = null;
    BufferedReader inputreader = null;
    PrintWriter outputwriter = new PrintWriter(System.out);
    
    try
    {
      prozess = Runtime.getRuntime().exec(befehl);
      inputreader = new BufferedReader(new InputStreamReader(prozess.getInputStream()));
  
      // Standard output is read to its end before waitFor, so a full stdout pipe cannot block tar.
      while ((text = inputreader.readLine()) != null)
      {
        outputwriter.println(text);
        outputwriter.flush();
      }

      int exit_status = prozess.waitFor();
      if (exit_status != 0)
      {
        LogHelper.LogError("tar beendet mit Status " + exit_status + ": " + file_mit_path);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (InterruptedException e)
    {
      // Restores the interrupt flag that was cleared when InterruptedException was thrown, so code
      // further up can still see it.
      Thread.currentThread().interrupt();
      e.printStackTrace();
    }
    finally
    {
      if (prozess != null)
      {
        try
        {
          if (inputreader != null)
          {
            inputreader.close();
          }
          prozess.getErrorStream().close();
          prozess.getOutputStream().close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Streams the body of a GET request into outputstream in 4096-byte chunks; the caller owns
   * outputstream and closes it. Only HTTP 200 is accepted. Any other status disconnects and throws
   * IllegalStateException; for example, a 404 gives "HTTP response: 404".
   */
  private static void DownloadURLToStream(String url_str, OutputStream outputstream) throws IllegalStateException,
                                                                                     MalformedURLException,
                                                                                     ProtocolException, IOException
  {
    // Spaces are the only characters escaped; for example, "a b" becomes "a%20b".
    URL url = new URL(url_str.replace(" ", "%20"));
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

    connection.setRequestMethod("GET");
    connection.connect();

    int responseCode = connection.getResponseCode();

    if (responseCode == HttpURLConnection.HTTP_OK)
    {
      byte[] tmp_buffer = new byte[4096];

      InputStream inputstream = connection.getInputStream();
      int laenge;

      try
      {
        while ((laenge = inputstream.read(tmp_buffer)) > 0)
        {
          outputstream.write(tmp_buffer, 0, laenge);
          outputstream.flush();
        }
      }
      finally
      {
        inputstream.close();
        connection.disconnect();
      }
    }
    else
    {
      connection.disconnect();
      throw new IllegalStateException("HTTP response: " + responseCode);
    }
  }

  public static void ExtractArchive(String archive, String destDir) throws Exception
  {
    ExtractArchive(new File(archive), new File(destDir));
  }

  /**
   * Creates destDir if needed (one level only), then uses ditto on Mac and java.util.zip on other
   * platforms.
   */
  public static void ExtractArchive(File archive, File destDir) throws Exception
  {
    if (!destDir.exists())
    {
      destDir.mkdir();
    }

    if (Config.IsMac() == true)
    {
      ExtractZipMac(archive, destDir);
    }
    else
    {
      ExtractOldZipWay(archive, destDir);
    }
  }

  /**
   * Unpacks the download file into the support subdirectory with the ditto tool and waits at most
   * 20 seconds for it to finish.
   */
  private static void ExtractZipMac(File archive, File destDir) throws Exception
  {
    // Argumente einzeln übergeben, damit Pfade mit Leerzeichen erhalten bleiben
    String[] exec_args = {"ditto", "-xk", GetTeamViewerDownloadFileName(),
                          Config.GetSupportDir() + "/" + TEXT_TEAMVIEWER_ZIPDIR};

    Process extract_process = Runtime.getRuntime().exec(exec_args);

    extract_process.waitFor(20, TimeUnit.SECONDS);
  }

  /**
   * Writes every file entry of the zip to destDir under its stored relative path, creating parent
   * directories first, and marks each written file executable.
   */
  private static void ExtractOldZipWay(File archive, File destDir) throws IOException
  {
    ZipFile zipFile = new ZipFile(archive);
    Enumeration entries = zipFile.entries();
    byte[] buffer = new byte[16384];

    while (entries.hasMoreElements())
    {
      ZipEntry entry = (ZipEntry) entries.nextElement();
      String entryFileName = entry.getName();

      // Parent directories are derived from the entry name, since a zip may lack directory entries
      // or list them after their files.
      File dir = BuildDirectoryHierarchyFor(entryFileName, destDir);

      if (!dir.exists())
      {
        dir.mkdirs();
      }

      if (!entry.isDirectory())
      {
        File out_file = new File(destDir, entryFileName);

        // create write out an uncompressed version of the file
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(out_file));
        BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));

        int len;
        while ((len = bis.read(buffer)) > 0)
        {
          bos.write(buffer, 0, len);
        }

        bos.flush();
        bos.close();
        bis.close();

        out_file.setExecutable(true);
      }

    }

    zipFile.close();
  }

  /**
   * Returns the directory part of a zip entry name, placed inside destDir. For example,
   * "a/b/c.txt" gives lastIndex 3 and the prefix "a/b/". "c.txt" gives lastIndex -1, an empty
   * prefix, and destDir itself.
   */
  private static File BuildDirectoryHierarchyFor(String entryName, File destDir)
  {
    int lastIndex = entryName.lastIndexOf('/');
    String internalPathToEntry = entryName.substring(0, lastIndex + 1);
    return new File(destDir, internalPathToEntry);
  }
}
