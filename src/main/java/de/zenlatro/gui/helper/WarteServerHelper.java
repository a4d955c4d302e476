/*
 * Starts or stops the server on a low-priority daemon thread while a wait dialog is shown; the
 * worker's finished signal, carrying the Boolean result from ServerHelper, is connected to the
 * dialog's OnClose() so the dialog closes once the call returns.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.jpa.network.helper.ServerHelper;
import de.zenlatro.swing.util.PixmapCache;
import de.zenlatro.swing.widget.WarteDialog;

import javax.swing.JDialog;

/**
 * Server starten und stoppen.
 * Waehrend der Server gestartet bzw. gestoppt wird, wird ein Wartedialog angezeigt
 */
public class WarteServerHelper {

  //Timeout
  private final int m_max_sek = 20;

  public WarteServerHelper() {
  }
  
  
  public void StopServer() {
    WarteDialog waitdialog = new WarteDialog( (JDialog)null );
    waitdialog.SetText("Server stoppen");
    waitdialog.setTitle("Server stoppen");
    waitdialog.setIconImage(PixmapCache.GetImage("Preference.png"));

    // Passed to ServerHelper as the wait limit in seconds.
    final int wait_seconds = 20;

    ZenlatroRunnable server_closer = new ZenlatroRunnable() {
      @Override
      public void run() {
        Boolean stopped = ServerHelper.StopServer( new StringBuffer(),wait_seconds);
        EmitFinished( stopped );
      }
    };
    // Connected before the thread starts, so a fast stop cannot emit finished before the dialog
    // listens.
    server_closer.ConnectFinished( waitdialog, "OnClose()", Object.class );
    Thread closer_thread = new Thread( server_closer );
    // A daemon thread does not keep the JVM running if the stop call hangs.
    closer_thread.setDaemon( true );
    closer_thread.setPriority( Thread.MIN_PRIORITY );
    closer_thread.start();

    // Shown only after the worker is running.
    waitdialog.setVisible( true );
  }
  
  
  public void StartServer() {
    WarteDialog waitdialog = new WarteDialog( (JDialog)null );
    waitdialog.SetText("Server starten");
    waitdialog.setTitle("Server starten");
    waitdialog.setIconImage(PixmapCache.GetImage("Preference.png"));

    final int wait_seconds = 20;

    ZenlatroRunnable server_closer = new ZenlatroRunnable() {
      @Override
      public void run() {
        // Same flow as StopServer, emitting the start result instead.
        Boolean running = ServerHelper.StartServer( new StringBuffer(),wait_seconds);
        EmitFinished( running );
      }
    };
    server_closer.ConnectFinished( waitdialog, "OnClose()", Object.class );
    Thread closer_thread = new Thread( server_closer );
    closer_thread.setDaemon( true );
    closer_thread.setPriority( Thread.MIN_PRIORITY );
    closer_thread.start();

    waitdialog.setVisible( true );
  }  
  

  
}
