/*
 * Makes sure a remote support viewer executable is present in the configured support directory,
 * then starts it. StartNetviewer checks for the file, downloads it over HTTP when it is missing,
 * and launches it as a separate process. Only Windows is handled. On other platforms the URL and
 * file-name getters log an error and return empty strings, and the launch step only logs.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class NetViewerHelper
{
    private static final String TEXT_NETVIEWER_WIN_EXE = "NV_o2o_Teilnehmer_DE.exe";

    private static final String TEXT_NETVIEWER_WIN_URL = "https://www.kundendienst.lexware.de/NV_o2o_Teilnehmer_DE.exe";

    private static String GetNetViewerURL()
    {
        if (Config.IsWindows())
        {
            return TEXT_NETVIEWER_WIN_URL;
        } else
        {
            LogHelper.LogError("Platform wird nicht Unterstützt.");
            return "";
        }
    }

    private static String GetNetViewerDownloadFileName()
    {
        if (Config.IsWindows())
        {
            return Config.GetSupportDir() + '/' + TEXT_NETVIEWER_WIN_EXE;
        } else
        {
            LogHelper.LogError("Platform wird nicht Unterstützt.");
            return "";
        }
    }

    /**
     * The download target and the launched executable are the same path, so a finished download
     * can be started directly.
     */
    private static String GetNetViewerExeFileName()
    {
        return GetNetViewerDownloadFileName();
    }

    public static void main(String[] args) throws IOException
    {
        StartNetviewer();
    }

    public static void StartNetviewer() throws IOException
    {
        File support_file = new File(GetNetViewerExeFileName());

        // A failed download does not stop the launch attempt, because the failure is caught inside
        // DownloadNetviewer.
        if (support_file.exists() == false)
        {
            DownloadNetviewer();
        }

        LaunchNetViewer();
    }

    private static void LaunchNetViewer() throws IOException
    {
        if (Config.IsWindows())
        {
            ProcessBuilder builder = new ProcessBuilder(GetNetViewerExeFileName());
            builder.directory();
            builder.start();
        } else
        {
            LogHelper.LogError("Platform wird nicht Unterstützt.");
        }
    }

    private static void DownloadNetviewer()
    {

        try
        {
            String url = GetNetViewerURL();
            File support_dir = new File(Config.GetSupportDir());

            if (support_dir.exists() == false)
            {
                // mkdirs also creates missing parent directories, so the FileOutputStream below
                // can open its file.
                support_dir.mkdirs();
            }

            FileOutputStream fileoutputstream = new FileOutputStream(GetNetViewerDownloadFileName());

            try
            {
                DownloadURLToStream(url, fileoutputstream);
            } finally
            {
                // The stream is closed before control reaches the catch below, so a partial file
                // can then be deleted.
                fileoutputstream.close();
            }
        } catch (Exception e)
        {
            // Any failure, such as a bad status or a network error, removes the partly written
            // file, so the exists check triggers a fresh download on the next start instead of
            // launching a truncated file.
            new File(GetNetViewerDownloadFileName()).delete();
            e.printStackTrace();
        }
    }

    private static void DownloadURLToStream(String urlstring, OutputStream outputstream) throws IllegalStateException, MalformedURLException, ProtocolException,
            IOException
    {
        // Only spaces are escaped; every other character is passed to URL as given.
        URL url = new URL(urlstring.replace(" ", "%20"));

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        connection.setRequestMethod("GET");
        connection.connect();

        int responseCode = connection.getResponseCode();

        // Any status other than 200 ends in an IllegalStateException, which DownloadNetviewer
        // catches like any other failure.
        if (responseCode == HttpURLConnection.HTTP_OK)
        {
            int laenge;

            byte[] tmp_buffer = new byte[4096];
            InputStream inputstream = connection.getInputStream();

            try
            {
                // read returns -1 at end of stream, which ends the loop; each chunk of up to 4096
                // bytes is written and flushed right away.
                while ((laenge = inputstream.read(tmp_buffer)) > 0)
                {
                    outputstream.write(tmp_buffer, 0, laenge);
                    outputstream.flush();
                }
            } finally
            {
                inputstream.close();
                connection.disconnect();
            }
        } else
        {
            throw new IllegalStateException("HTTP response: " + responseCode);
        }
    }

}
