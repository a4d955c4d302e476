/*
 * Commits created, changed and deleted phone entries through the network client manager, either at
 * once or deferred until a running transaction ends. ConnectNetwork creates the single instance
 * and registers OnTransactionFinished; GetNetworkHelper hands that instance out and throws when
 * none is connected. A delete or change made with no open transaction runs in its own transaction.
 * One made during a transaction is queued and later committed, changes before deletes, when the
 * transaction-finished notification arrives. Changes also collect protocol entries, which are
 * written through ProtokollVerwaltung after the commit.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ProtokollParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.TelefonEintragResult;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import persistent.IObjectInfo;

public class TelefonEintragNetworkHelper
{
  private static TelefonEintragNetworkHelper m_commit_helper = null;

  /**
   * Concurrent key sets let the synchronized methods queue entries while the unsynchronized
   * OnTransactionFinished iterates them, without a ConcurrentModificationException. Equal entries
   * are queued once.
   */
  Set<TelefonEintragResult> m_delete_list = ConcurrentHashMap.newKeySet();

  Set<TelefonEintragResult> m_change_list = ConcurrentHashMap.newKeySet();

  boolean m_no_message = false;

  public static TelefonEintragNetworkHelper GetNetworkHelper()
  {
    if (m_commit_helper != null)
    {
      return m_commit_helper;
    }

    LogHelper.LogError("Kein TelefonEintragCommitHelper angemeldt");
    LogHelper.PrintErrorStackTrace();

    throw new RuntimeException("Kein TelefonEintragCommitHelper angemeldt");
  }

  private TelefonEintragNetworkHelper()
  {
  }

  public static void ConnectNetwork()
  {
    if (m_commit_helper == null)
    {
      m_commit_helper = new TelefonEintragNetworkHelper();

      // The handler is bound by its method name as a string, so renaming OnTransactionFinished
      // breaks the registration without a compile error.
      Network.GetClientManager().ConnectTransactionFinished(m_commit_helper, "OnTransactionFinished()");
    }
    else
    {
      LogHelper.LogError("TelefonEintragCommitHelper.ConnectNetwork : doppelter Aufruf");
    }
  }

  public static void DisconnectNetwork()
  {
    if (m_commit_helper != null)
    {
      // Pending work is flushed here if no transaction is open at this moment; Clear then drops
      // anything still queued.
      m_commit_helper.OnTransactionFinished();

      Network.GetClientManager().Disconnect(m_commit_helper);

      m_commit_helper.Clear();

      m_commit_helper = null;
    }
    else
    {
      LogHelper.LogError("TelefonEintragCommitHelper.DisconnectNetwork : unnötiger Aufruf");
    }
  }

  private void Clear()
  {
    m_change_list.clear();
    m_delete_list.clear();
  }

  public void OnTransactionFinished()
  {
    // A call arriving while a flush is in progress returns at once, so the lists are not committed
    // twice.
    if (m_no_message == true)
    {
      return;
    }
    m_no_message = true;

    // Queued work is committed only when the client manager reports no open transaction; otherwise
    // it stays queued for the next notification.
    if ((Network.IsClientManager() == true) && (Network.GetClientManager().IsTransaction() == false))
    {
      if (m_change_list.isEmpty() == false)
      {
        CommitChangeList();
      }

      if (m_delete_list.isEmpty() == false)
      {
        CommitDeleteList();
      }
    }

    m_no_message = false;
  }

  public synchronized void DeleteTelefonEintrag(TelefonEintragResult eintrag)
  {
    // With no open transaction the delete runs at once in its own transaction; a failure rolls
    // back and shows an error dialog.
    if (Network.GetClientManager().IsTransaction() == false)
    {
      try
      {
        Network.GetClientManager().StartTransaction();

        CommitDelete(eintrag);

        Network.GetClientManager().EndTransaction();
      }
      catch (Exception e)
      {
        Network.GetClientManager().RollbackTransaction();

        SwingMessageDialog.Error(e);
      }
    }
    else
    {
      m_delete_list.add(eintrag);
    }
  }

  /**
   * All queued deletes share one transaction, so one failure rolls all of them back. The set is
   * cleared either way, so failed deletes are not retried.
   */
  private void CommitDeleteList()
  {
    try
    {
      Network.GetClientManager().StartTransaction();

      Iterator<TelefonEintragResult> eintrag_it = m_delete_list.iterator();
      while (eintrag_it.hasNext())
      {
        TelefonEintragResult eintrag = eintrag_it.next();

        CommitDelete(eintrag);
      }

      Network.GetClientManager().EndTransaction();
    }
    catch (Exception e)
    {
      Network.GetClientManager().RollbackTransaction();

      SwingMessageDialog.Error(e);
    }

    m_delete_list.clear();
  }

  private void CommitDelete(TelefonEintragResult eintrag) throws Exception
  {
    IObjectInfo eintraginfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(eintrag.get_telefon_eintrag_uid());
    // An entry whose UID has no stored object is skipped rather than treated as an error.
    if (eintraginfo != null)
    {
      Network.GetClientManager().DoDelete(eintraginfo);
    }
  }

  private void CommitChangeList()
  {
    try
    {
      ProtokollParam dsgvo_76_param = new ProtokollParam();

      Network.GetClientManager().StartTransaction();

      Iterator<TelefonEintragResult> eintrag_it = m_change_list.iterator();
      while (eintrag_it.hasNext())
      {
        TelefonEintragResult eintrag = eintrag_it.next();

        CommitChange(eintrag, dsgvo_76_param);
      }

      Network.GetClientManager().EndTransaction();

      // The protocol is written only after EndTransaction succeeds, and it covers every entry of
      // the batch.
      ProtokollVerwaltung.AddBDSG76Protokoll(dsgvo_76_param);
    }
    catch (Exception e)
    {
      Network.GetClientManager().RollbackTransaction();

      SwingMessageDialog.Error(e);
    }

    // Cleared after a rollback too, so failed changes are dropped once the error has been shown.
    m_change_list.clear();
  }

  private void CommitChange(TelefonEintragResult eintrag, ProtokollParam dsgvo_76_param) throws Exception
  {
    IObjectInfo eintraginfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(eintrag.get_telefon_eintrag_uid());

    boolean eintrag_neu = false;

    // No stored object for the UID means the entry is new, so a fresh object is created to save it
    // into.
    if (eintraginfo == null)
    {
      // Neuer Eintrag
      eintrag_neu = true;

      eintraginfo = Network.GetClientManager().CreateTelefonEintrag();
    }

    eintrag.SaveTelefonEintrag(eintraginfo);

    // The protocol text tells a newly linked call apart from an edit of existing call data.
    if (eintrag_neu == true)
    {
      ProtokollVerwaltung.AddBDSG76ProtokollEintrag(dsgvo_76_param, eintrag.get_anrufer_name(),
                                                    "Neue Verknüpfung: Telefonanruf der Person");
    }
    else
    {
      ProtokollVerwaltung.AddBDSG76ProtokollEintrag(dsgvo_76_param, eintrag.get_anrufer_name(),
                                                    "Änderung verknüpfter Daten: Bearbeitung der Anrufinformationen");
    }

    // Failures while copying over the phone number are ignored, so they never roll back the saved
    // entry.
    if (eintrag.is_telefon_übernehmen())
    {
      // Telefonnummer übernehmen
      try
      {
        eintrag.TelefonnummerÜbernehmen();
      }
      catch (Exception ex1)
      {
        // Fehler ignorieren
      }
    }
  }

  public synchronized void ChangeTelefonEintrag(TelefonEintragResult eintrag)
  {
    ProtokollParam dsgvo_76_param = new ProtokollParam();

    if (Network.GetClientManager().IsTransaction() == false)
    {
      try
      {
        Network.GetClientManager().StartTransaction();

        CommitChange(eintrag, dsgvo_76_param);

        Network.GetClientManager().EndTransaction();
      }
      catch (Exception e)
      {
        Network.GetClientManager().RollbackTransaction();

        SwingMessageDialog.Error(e);

        // Returning here skips the protocol, so a rolled-back change leaves no protocol record.
        return;
      }

      ProtokollVerwaltung.AddBDSG76Protokoll(dsgvo_76_param);
    }
    else
    {
      m_change_list.add(eintrag);
    }
  }
}
