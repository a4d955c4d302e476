/*
 * Base Swing panel for one page of a browse widget: it shares the parent's DTOContentHelper, keeps
 * a Stammdaten UID that is read and written only on the event dispatch thread, and turns edits
 * into delayed saves. OnEditCommit checks the edit rule, marks the parent modified and restarts a
 * 3-second timer. When that timer fires, or the page is deactivated with it running,
 * OnChangeCommit saves the editables inside a client transaction and rolls back and rereads them
 * on a lock or any other failure. Subclasses supply the update and callback hooks, which the
 * Connect helpers register with the content helper. UI and UIWait route work onto the event
 * dispatch thread.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroLockException;
import de.zenlatro.core.helper.DTOContentHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.action.MainActionTarget;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.util.signal.Signal1;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

abstract public class BrowsePage extends JPanel
{
   protected BrowseWidget m_parent = null;

   /**
    * Connected in the constructor to the main action target's OnBrowseSpeichernInTransaction slot.
    * SaveBrowseEndTransaction emits it with the current browse.
    */
   protected Signal1<IObjectInfo> m_browse_speichern_event = new Signal1<>(IObjectInfo.class);

   /**
    * True only while OnChangeCommit is saving. While it is set, OnEditCommit and OnChangeCommit
    * return at once, so edit signals raised by the save itself do not start a nested commit.
    */
   protected AtomicBoolean m_is_committing = new AtomicBoolean(false);
   /**
    * Calls OnChangeCommit by slot name when it fires. Because OnEditCommit restarts it with 3000
    * ms on every edit, a burst of edits leads to one save about three seconds after the last one.
    */
   private final TimerControl m_edit_commit_timer = new TimerControl(3000, 1).ConnectTimer(this, "OnChangeCommit()");

   protected final DTOContentHelper m_content_helper;
   /**
    * Snapshot from the content helper, taken in the constructor and replaced by ReadDTOContent.
    */
   protected DTOContentHelper.DTOContent m_content;
   protected boolean m_nochange = false;

   /**
    * Runnables queued by ExecuteAfterDTOUpdate and ExecuteInUIAfterDTOUpdate, consumed by
    * ExecutePostDTOUpdateActions.
    */
   protected List<Runnable> m_execute_after_dto_update_list = new ArrayList<>();

   /**
    * Starts as NullID and is touched only on the event dispatch thread; the setter and getter
    * refuse other threads.
    */
   private ZenlatroUID m_stammdaten_uid = ZenlatroUID.NullID();

   public static final String SlotOnEditCommit = "OnEditCommit";
   public static final String SlotOnChangeCommit = "OnChangeCommit";

   protected void SetStammdaten(IObjectInfo browse)
   {
      // A null browse maps to NullID, so clearing also goes through the thread check below.
      if (browse == null)
         SetStammdaten(ZenlatroUID.NullID());
      else
         SetStammdaten(browse.GetZenlatroUID());
   }

   protected void SetStammdaten(ZenlatroUID uid)
   {
      // Off the event dispatch thread the new value is dropped and only an error is logged, so the
      // stored UID stays as it was.
      if (SwingUtilities.isEventDispatchThread())
         m_stammdaten_uid = uid;
      else
         LogHelper.LogError("BrowsePage.SetStammdaten - ungültiger Thread: " + Thread.currentThread().getName());
   }

   protected IObjectInfo GetStammdatenBrowse()
   {
      // Off the event dispatch thread the lookup uses NullID, because GetStammdatenUid returns
      // that there.
      return ObjectInfoHelper.GetObject(GetStammdatenUid());
   }

   protected ZenlatroUID GetStammdatenUid()
   {
      if (SwingUtilities.isEventDispatchThread())
         return m_stammdaten_uid;
      else
         LogHelper.LogError("BrowsePage.SetStammdaten - ungültiger Thread: " + Thread.currentThread().getName());

      // Returned after the error log when the caller is not on the event dispatch thread.
      return ZenlatroUID.NullID();
   }

   protected static MessageInfo me_rule_bearbeiten(IObjectInfo browseinfo)
   {
      String hinweis = "Sie sind nicht berechtigt, diese Akte zu bearbeiten oder zu ver\u00e4ndern und d\u00fcrfen sie nur anschauen.";
      String titel = "Akte bearbeiten";
      // Person is checked before folder, and the Akte texts remain when neither applies.
      if (browseinfo.IsPerson())
      {
         hinweis = "Sie sind nicht berechtigt, diese Person zu bearbeiten oder zu ver\u00e4ndern und d\u00fcrfen sie nur anschauen.";
         titel = "Person bearbeiten";
      }
      else if (browseinfo.IsOrdner())
      {
         hinweis = "Sie sind nicht berechtigt, diesen Ordner zu bearbeiten oder zu ver\u00e4ndern und d\u00fcrfen ihn nur anschauen.";
         titel = "Ordner bearbeiten";
      }

      return new MessageInfo(titel, hinweis, "Abbruch", Modus.Warnung,
         "Die \u00c4nderungen werden r\u00fcckg\u00e4ngig gemacht, an der Akte, dem Ordner oder der Person wird nicht ge\u00e4ndert");
   }

   /**
    * Returns false without a dialog when there is no current browse, and false with a warning
    * dialog when the browse's own rule check fails. Callers treat false as "discard the edits".
    */
   protected boolean CheckRuleBearbeiten()
   {
      IObjectInfo browse = m_content_helper.GetCurrentBrowse();
      if (browse == null)
         return false;

      if (!browse.CheckRuleBearbeiten())
      {
         SwingMessageDialog.Do(me_rule_bearbeiten(browse));
         return false;
      }

      return true;
   }

   // ---- Konstruktor
   public BrowsePage(BrowseWidget parent)
   {
      m_parent = parent;
      // The parent must be non-null and already own its content helper, because both are
      // dereferenced here.
      m_content_helper = parent.m_content_helper;
      m_content = m_content_helper.GetDTOContent();
      m_browse_speichern_event.Connect(MainActionTarget.GetActionTarget(), "OnBrowseSpeichernInTransaction()", IObjectInfo.class);

      setOpaque(true);
      setBackground(SwingBasic.GetPropertyColor("Dialog.background.color"));
   }

   public IObjectInfo GetBrowse()
   {
      return m_content_helper.GetCurrentBrowse();
   }

   public IObjectInfo GetDTOBrowse()
   {
      return ObjectInfoHelper.GetObject(m_content.GetBrowseDTO());
   }

   public void ClearContent()
   {
      m_content_helper.SetBrowse(null);
      m_content.Clear();
   }

   protected void RememberSelectInfo()
   {
   }

   protected void RestoreSelectInfo()
   {
   }

   public void JumpSelect(IObjectInfo browse, IObjectInfo select)
   {
      // A new SelectInfo is created for each jump, and SelectHelper stores it keyed by the browse
      // and this page.
      SelectInfo selectInfo = new SelectInfo(this);
      selectInfo.set_select(select);
      SelectHelper.SetSelectInfo(browse, this, selectInfo);
   }

   // ---- virtuelle Methoden
   abstract public void InitDatabase();

   abstract public void DeinitDatabase();

   public void InitWindow()
   {
   }

   public void ExitWindow()
   {
   }

   public boolean IsActive()
   {
      return m_parent.IsActive(this);
   }

   abstract public void languageChange();

   protected void SaveBrowseEndTransaction()
   {
      // Emits only when all three hold: a client transaction is open, the helper reports a valid
      // browse, and the browse's data flag 1935 is set.
      if (!Network.GetClientManager().IsTransaction())
         return;

      if (!m_content_helper.IsValidBrowse())
         return;

      IObjectInfo browse = m_content_helper.GetCurrentBrowse();
      if (browse != null)
         if (browse.GetDatenBool(1935))
            m_browse_speichern_event.Emit(browse);
   }

   // ========================================
   protected abstract void OnUpdateBrowse();

   protected abstract void OnUpdateDTO();

   /**
    * Each runnable's exception is logged and the loop moves on to the next one. The finally block
    * empties the list, so queued actions run at most once.
    */
   protected void ExecutePostDTOUpdateActions()
   {
      try
      {
         for (Runnable r : m_execute_after_dto_update_list)
            try
            {
               r.run();
            }
            catch (Exception e)
            {
               LogHelper.Error(e);
            }
      }
      finally
      {
         m_execute_after_dto_update_list.clear();
      }
   }

   protected abstract void OnCallbackDTO();

   protected abstract void OnCallbackUIDs(Collection<ObjectDTO> uids);

   protected abstract void OnCallbackLocks(Collection<ObjectDTO> locks);

   protected abstract void SetPageEnabled(boolean enable);

   // ========================================
   public void OnEditCommit()
   {
      if (m_is_committing.get())
         return;
      
      // When editing is not allowed, OnUpdateBrowse reloads the page from the browse, which throws
      // away what the user typed.
      if (CheckRuleBearbeiten())
      {
         ShowModified();
         m_edit_commit_timer.Restart(3000);
      }
      else
         OnUpdateBrowse();
   }

   public void OnChangeCommit()
   {
      // The timer is stopped first, so a direct call such as one from CommitPendingChanges is not
      // followed by a second timer-driven commit.
      m_edit_commit_timer.Stop();
      if (m_is_committing.get())
         return;

      // Read before the rule check so that the lock message and the protocol entry refer to the
      // browse being saved.
      IObjectInfo browse = m_content_helper.GetCurrentBrowse();
      // Three outcomes: editing not allowed, or browse not valid, means the UI is reloaded with
      // ReadEditables; otherwise the save runs.
      if (!CheckRuleBearbeiten())
      {
         ReadEditables();
      }
      else if (m_content_helper.IsValidBrowse())
      {
         m_is_committing.set(Boolean.TRUE);
         try
         {
            Network.GetClientManager().StartTransaction();
            SaveEditables();
            Network.GetClientManager().EndTransaction();
            
            // Reached only after EndTransaction succeeds, and only for persons, so failed saves
            // leave no protocol entry.
            if (browse != null && browse.IsPerson())
               ProtokollVerwaltung.AddBDSG76Protokoll(browse, "Änderung der Personenstammdaten");
         }
         catch (ZenlatroLockException lock_e)
         {
            // On a lock conflict the transaction is rolled back, the lock notice is shown, and the
            // fields are reread from the data.
            Network.GetClientManager().RollbackTransaction();
            ShowLockHinweis(browse);
            ReadEditables();
         }
         catch (Throwable e)
         {
            // Any other Throwable, including errors, is logged and handled like a lock conflict,
            // but without a dialog.
            LogHelper.LogError("BrowsePage.OnChangeCommit - " + e);
            Network.GetClientManager().RollbackTransaction();
            ReadEditables();
         }
         finally
         {
            // Cleared in finally, so a failed save does not leave the page refusing all later
            // commits.
            m_is_committing.set(Boolean.FALSE);
         }
      }
      else
         ReadEditables();
   }

   private void ShowLockHinweis(IObjectInfo browse)
   {
      String hinweis = "Diese Akte wird gerade von einem anderen Bearbeiter bearbeitet. Die Änderungen konnten daher nicht übernommen werden.";
      if (browse.IsPerson())
         hinweis = "Diese Person wird gerade von einem anderen Bearbeiter bearbeitet. Die Änderungen konnten daher nicht übernommen werden.";
      else if (browse.IsOrdner())
         hinweis = "Dieser Ordner wird gerade von einem anderen Bearbeiter verwendet. Die Änderungen konnten daher nicht übernommen werden.";

      WidgetHelper.ShowLockHinweis(hinweis);
   }

   /**
    * Default no-op hook that reloads the page's editable fields from the data. OnChangeCommit
    * calls it whenever changes are discarded.
    */
   protected void ReadEditables()
   {
   }

   /**
    * Default no-op hook that writes the page's fields to the data. It runs inside the open
    * transaction and may throw ZenlatroLockException to trigger a rollback.
    */
   protected void SaveEditables() throws Exception
   {
   }

   // ========================================
   protected abstract void OnActivate();

   protected void OnDeactivate()
   {
      // Pending edits are saved before the selection is remembered.
      CommitPendingChanges();
      RememberSelectInfo();
   }

   public void CommitPendingChanges()
   {
      // Commits only when an edit is waiting on the timer; otherwise nothing is saved.
      if (m_edit_commit_timer.IsRunning())
         OnChangeCommit();
   }

   protected void ShowModified()
   {
      m_parent.ShowModified();
   }

   public String GetPageTitel()
   {
      return "";
   }

   // --------------------------------
   /**
    * Führt den übergebenen Code in der Swing-Event-Dispatch-Phase aus, ohne auf die Beendigung zu warten.
    * Befindet man sich bereits in der Swing-Event-Dispatch-Phase, wird der Code direkt ausgeführt.
    */
   public void UI(Runnable ui_runner)
   {
      if (SwingUtilities.isEventDispatchThread())
         ui_runner.run();
      else
         SwingUtilities.invokeLater(ui_runner);
   }

   /**
    * Führt den übergebenen Code in der Swing-Event-Dispatch-Phase aus und wartet auf die Beendigung. 
    * Befindet man sich bereits in der Swing-Event-Dispatch-Phase, wird der Code direkt ausgeführt. 
    */
   public void UIWait(Runnable ui_runner)
   {
      if (SwingUtilities.isEventDispatchThread())
         ui_runner.run();
      else
         ExHelper.Execute((ThrowingRunnable) () -> SwingUtilities.invokeAndWait(ui_runner));
   }

   /**
    * Each Connect helper registers one abstract hook with the shared content helper; a page calls
    * only the helpers it needs.
    */
   protected void ConnectCallbackLocks()
   {
      m_content_helper.ConnectCallbackLocks(uids -> OnCallbackLocks(uids));
   }

   protected void ConnectCallbackUIDs()
   {
      m_content_helper.ConnectCallbackUIDs(uids -> OnCallbackUIDs(uids));
   }

   protected void ConnectCallbackDTO()
   {
      m_content_helper.ConnectCallbackDTO(() -> OnCallbackDTO());
   }

   protected void ConnectUpdateDTO()
   {
      m_content_helper.ConnectUpdateDTO(() -> OnUpdateDTO());
   }

   protected void ConnectUpdateBrowse()
   {
      m_content_helper.ConnectUpdateBrowse(() -> OnUpdateBrowse());
   }

   protected void ReadDTOContent()
   {
      m_content = m_content_helper.GetDTOContent();
   }

   /**
    * When the helper is not valid, the old snapshot is kept and false is returned.
    */
   protected boolean ReadContentIfValid()
   {
      if (!m_content_helper.IsValid())
         return false;

      ReadDTOContent();
      return true;
   }

   protected boolean IsReadContentValidAndActive()
   {
      // Short-circuits: IsActive is asked only after the content was refreshed successfully.
      return ReadContentIfValid() && IsActive();
   }

   protected void ExecuteAfterDTOUpdate(Runnable r)
   {
      // Null runnables are ignored.
      if (r != null)
         m_execute_after_dto_update_list.add(r);
   }

   protected void ExecuteInUIAfterDTOUpdate(Runnable r)
   {
      // Wrapped in UI, so when the queue is run off the event dispatch thread this action is only
      // posted and not waited for.
      if (r != null)
         m_execute_after_dto_update_list.add(() -> UI(r));
   }
}
