/*
 * Fetches evaluation data in a background read-only runnable and hands the result to a receiver
 * slot. Each new instance calls Cancel on all runnables still queued. Runs are serialized on one
 * shared monitor, and each run checks its cancel flag and the network state first. Without a
 * client manager it emits test data; otherwise it asks the office data object for a DataInfo built
 * from the parameter and emits that result's chart parameter.
 */
package de.zenlatro.gui.auswertung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.auswertung.BarChartParam;
import de.zenlatro.jpa.auswertung.AuswertungParam;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import persistent.IObjectInfo;

public class ZenlatroAuswertungRunnable extends ZenlatroReadOnlyRunnable
{
  public static String m_query_monitor = "AUSWERTUNG";
  /**
   * Static queue shared by all instances; an entry stays in it from construction until its run
   * ends.
   */
  protected static volatile ConcurrentLinkedQueue<ZenlatroAuswertungRunnable> m_runnable_queue = new ConcurrentLinkedQueue<ZenlatroAuswertungRunnable>();
  protected AuswertungParam m_auswertung_param = null;
  
  public ZenlatroAuswertungRunnable(AuswertungParam auswertung_param, Object receiver, String slot)
  {
    m_auswertung_param = auswertung_param;
    ConnectFinished(receiver, slot, Object.class);

    Iterator<ZenlatroAuswertungRunnable> query_runner_it = m_runnable_queue.iterator();
    while (query_runner_it.hasNext())
    {
      ZenlatroAuswertungRunnable auswertung_runner = query_runner_it.next();
      auswertung_runner.Cancel();
    }
    m_runnable_queue.add(this);
  }

  @Override
  public void RunThreadSafe()
  {
    // m_query_monitor is a static String, so all instances lock the same object and run one after
    // another.
    synchronized (m_query_monitor)
    {
      if(!m_cancel && !Network.IsStopped())
      {
        if(!Network.IsClientManager())
        {
          // Testdaten senden
          EmitFinished(BarChartParam.GetTestParam());
        }
        else
        {
          // Kanzlei-Daten abfragen und Ergebnis bearbeiten
          IObjectInfo kanzleidaten_info;
          try
          {
            kanzleidaten_info = Network.GetClientManager().GetKanzleiDaten();
            if(kanzleidaten_info != null)
            {
              kanzleidaten_info.ClearCache();
              DataInfo in_daten = new DataInfo(m_auswertung_param);
  
              DataInfo out_daten = kanzleidaten_info.GetDataInfo(11529, in_daten);
              EmitFinished(out_daten.GetIChartParam());
            }
            else
            {
              // Emits null so the receiver still gets a result when there is no office data.
              EmitFinished(null);
              LogHelper.LogError("ZenlatroAuswertungRunnable.run: Keine Kanzleidaten vorhanden");
            }
          }
          catch (Throwable e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    // Removal happens outside the lock and in every case, including a cancelled or skipped run.
    m_runnable_queue.remove(this);
    m_auswertung_param = null;
  }
}
