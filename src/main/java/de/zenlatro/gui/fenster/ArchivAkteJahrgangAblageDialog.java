/*
 * A Swing dialog for choosing a filing year and starting or cancelling an archive job covering
 * every file filed in that year. When it opens, it asks ArchivClientHelper whether a job is
 * already running. If one is, the dialog shows that job's year and polls its progress every two
 * seconds. If not, it counts the files per year in a thread-pool task and fills the year combo
 * from the result on the Swing thread. One button switches between starting and cancelling.
 * m_jahr_anzahl_map connects the count result to the confirmation prompt.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.DefaultProtokollHandler;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.ArchivClientHelper;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.AktenVerwaltungCore;
import de.zenlatro.swing.components.ZenlatroLogPane;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.ProgressbarControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.WarteDialogHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

public class ArchivAkteJahrgangAblageDialog extends Ui_ArchivAkteJahrgangAblageDialog
{
   private static final String       ZENLATRO_ARCHIV_INFO_URL = "https://wiki.example/x/archiv";
   
   ComboControl                      m_jahrgang_combo        = new ComboControl(fm_JahrgangCombo);
   ComboControl                      m_prio_combo            = new ComboControl(fm_PrioCombo);
   ButtonControl                     m_ablegen_button        = new ButtonControl(fm_AblegenButton);
   ButtonControl                     m_close_button          = new ButtonControl(fm_CloseButton);
   ButtonControl                     m_info_button           = new ButtonControl(fm_InfoButton);
   /**
    * Null whenever no polling is active; StarteAktualisierung and StopAktualisierung use it as a
    * guard so that at most one timer runs.
    */
   TimerControl                      m_refresh_timer         = null;
   LabelControl                      m_hinweis               = new LabelControl(fm_HinweisLabel);
   ProgressbarControl                m_progress_control      = new ProgressbarControl(fm_Progress);
   ZenlatroLogPane                    m_log_pane              = fm_LogPanel;
   /**
    * Last log text written to the pane, so a refresh rewrites the pane only when the protocol text
    * has changed.
    */
   String                            m_current_text          = "";
   
   /**
    * Maps year to the number of filed files, holding only years with a positive count; each
    * finished count replaces the whole map.
    */
   private IntIntMap                 m_jahr_anzahl_map       = new IntIntMap();
   
   /**
    * A named subclass lets the untyped result of the pool task be checked with instanceof in
    * OnAblageJahreFinished.
    */
   @SuppressWarnings("serial")
   class IntIntMap extends HashMap<Integer, Integer> {}

   public ArchivAkteJahrgangAblageDialog()
   {
      Init();
   }

   private void Init()
   {
      SetFrameTitel("Aktenjahrgang archivieren");

      m_hinweis.SetVisible(false);
      m_close_button.ConnectClicked(this, "Reject");
      // The handler is bound by its name string, so OnAblegenAbbrechen must stay public and keep
      // this name.
      m_ablegen_button.ConnectClicked(this, "OnAblegenAbbrechen()");
      m_prio_combo.AppendFlag(0, "hoch");
      m_prio_combo.AppendFlag(1, "mittel");
      m_prio_combo.AppendFlag(2, "gering");
      // Flags 0 to 2 are passed unchanged as the priority to StartArchivJahr; the default is 1.
      m_prio_combo.SetCurrentFlag(1);

      
      m_info_button.ConnectClicked(() -> OnInfo());
      // Queues the running check as a later event on the Swing thread, after Init has returned.
      SwingUtilities.invokeLater(() -> InitJahrCombo());
   }

   private void OnInfo()
   {
      try
      {
         ZenlatroDesktopHelper.Open(ZENLATRO_ARCHIV_INFO_URL);
      } catch (IOException e)
      {
         SwingMessageDialog.Error(e);
      }
   }

   private void InitJahrCombo()
   {
      if (ArchivClientHelper.Get().IsRunning())
      {
         SetRunning();
      } else
      {
         SetNotRunning();
         // The backup reminder appears only when no job is running, after the year count has been
         // queued.
         SwingUtilities.invokeLater(()-> OnHinweisSicherung());
      }
   }
   
   MessageInfo me_hinweis_datensicherung()
   {
      String hinweis = "<p>Bitte denken Sie daran, dass die Archiv-Datenbank nicht automatisch im Zenlatro-Backup enthalten ist. Sorgen Sie unbedingt dafür, die Archiv-Datenbank extra zu sichern.</p>"
                     + "Die Archiv-Datenbank befindet sich regelmäßig im Datenbankpfad '/archiv'";
      
      return new MessageInfo("Datensicherung", hinweis, "Ok", Modus.Hinweis);
   }
   
   private void OnHinweisSicherung()
   {
     SwingMessageDialog.Do(me_hinweis_datensicherung());
   }

   MessageInfo me_jahrgang_ablegen(int jahr, int anzahl)
   {
      String message = StringHelper.Format("Möchten Sie alle %s Akten aus dem Ablagejahr %s archivieren?", anzahl, jahr);
      return new MessageInfo("Akten archivieren", message, "Archivieren", "Abbruch", Modus.Frage).SetTimer(5);
   }

   /**
    * Called on the Swing thread with the result of GetAblageJahre, and it closes the wait dialog
    * that method opened. If there is no year or the result is not a map, only a placeholder is
    * added, so the button and combo stay disabled as SetNotRunning left them.
    */
   private void OnAblageJahreFinished(Object result)
   {
      WarteDialogHelper.Close();
      m_jahrgang_combo.Clear();

      if (result instanceof IntIntMap)
      {
         m_jahr_anzahl_map = (IntIntMap) result;

         if (m_jahr_anzahl_map.isEmpty())
         {
            m_jahrgang_combo.AppendFlag(0, "Keine abgelegten Akten");
         } else
         {  
            // Years are sorted ascending; for example, {2021=4, 2019=7} produces "2019 (7 Akten)"
            // followed by "2021 (4 Akten)".
            List<Integer> jahr_list = new LinkedList<Integer>(m_jahr_anzahl_map.keySet());
            Collections.sort(jahr_list);

            for (Integer jahr : jahr_list)
            {
               Integer anzahl = m_jahr_anzahl_map.get(jahr);
               m_jahrgang_combo.AppendFlag(jahr, StringHelper.Format("%s (%s Akten)", jahr, anzahl));
            }

            m_ablegen_button.SetEnabled(true);
            m_jahrgang_combo.SetEnabled(true);
         }
      } else
      {//wir haben einen Fehler beim lesen der Jahre
         m_jahrgang_combo.AppendFlag(0, "Lesefehler");
      }
   }

   private void SetNotRunning()
   {
      // The combo is not cleared here; the placeholder stays until OnAblageJahreFinished clears
      // the combo.
      m_jahrgang_combo.AppendFlag(0, "...");
      m_jahrgang_combo.SetEnabled(false);
      m_ablegen_button.SetEnabled(false);
      m_hinweis.SetVisible(false);
      m_ablegen_button.SetText("Archivieren");
      // GetAblageJahre runs as a pool task and its result is delivered on the Swing thread;
      // polling is stopped because no job is running.
      ZenlatroThreadPoolHelper.AddTask(() -> GetAblageJahre(), result -> OnAblageJahreFinished(result), ZenlatroRunnable.ThreadTarget.SwingThread);
      StopAktualisierung();
   }

   private IntIntMap GetAblageJahre()
   {
      WarteDialogHelper.Start("Aktenarchiv", "Archivierbare Akten suchen ... ");
      // The range is inclusive and needs one query per year; if the first year is after the last,
      // the loop never runs and the map stays empty.
      int erstes_jahr = (int) AktenVerwaltungCore.GetErstesAblageJahr();
      int letztes_jahr = (int) AktenVerwaltungCore.GetLetztesAblageJahr();

      IntIntMap ablage_jahr_anzahl_list = new IntIntMap();

      for (int jahr = erstes_jahr; jahr <= letztes_jahr; jahr++)
      {
         int anzahl = GetAnzahlAbgelegteAktenInJahr(jahr);

         if (anzahl > 0)
         {
            ablage_jahr_anzahl_list.put(jahr, anzahl);
         }
      }

      return ablage_jahr_anzahl_list;
   }

   private int GetAnzahlAbgelegteAktenInJahr(int jahr)
   {
      AkteQueryInfo akte_query = AkteQueryInfo.GetAblageQuery(jahr);
      // The count is the number of UIDs the query returns.
      return Network.GetClientManager().GetQueryUID(new IQueryInfo[] { akte_query }).size();
   }

   public void OnAblegenAbbrechen()
   {
      // Cancelling only requests a stop; the dialog stays in running mode until a refresh reports
      // state.running as false.
      if (ArchivClientHelper.Get().IsRunning())
      {
         ArchivClientHelper.Get().StopRunning();
      } else
      {
         int jahr = (int) m_jahrgang_combo.GetCurrentFlag();
         // The lookup only succeeds for years in the map. A job may have ended before the next
         // refresh, leaving the combo with a year that is not in the map; the years are then read again.
         Integer anzahl = m_jahr_anzahl_map.get(jahr);
         if (anzahl == null)
         {
            SetNotRunning();
            return;
         }

         // Any answer other than the first button, "Archivieren", abandons the start.
         if (SwingMessageDialog.Do(me_jahrgang_ablegen(jahr, anzahl)) != Ergebnis.Button1)
            return;

         try
         {
            // The combo flag is read again here; it holds the same year as jahr above.
            ArchivClientHelper.Get().StartArchivJahr((int) m_jahrgang_combo.GetCurrentFlag(), (int) m_prio_combo.GetCurrentFlag());
            SetRunning();
         } catch (ZenlatroException e)
         {
            // If the start fails, SetRunning is skipped and the dialog stays in its not-running
            // state.
            SwingMessageDialog.Error(e);
         }
      }
   }

   private void SetRunning()
   {
      // The year comes from the helper rather than the combo, so a dialog opened during a job
      // still shows the running year.
      int jahrgang = ArchivClientHelper.Get().GetJahrgang();
      m_ablegen_button.SetText("Abbrechen");
      m_ablegen_button.SetEnabled(true);
      m_jahrgang_combo.Clear();
      m_jahrgang_combo.SetEnabled(false);
      m_jahrgang_combo.AppendFlag(jahrgang, StringHelper.Format("Ablagejahr %s", jahrgang));
      m_jahrgang_combo.SetCurrentFlag(jahrgang);
      StarteAktualisierung();
   }

   private void StarteAktualisierung()
   {
      if (m_refresh_timer == null)
      {
         // Ticks every 2000 ms; OnRefresh is bound by name and must stay public.
         m_refresh_timer = new TimerControl(2000).ConnectTimer(this, "OnRefresh()").Start();
      }
   }

   private void StopAktualisierung()
   {
      if (m_refresh_timer != null)
      {
         m_refresh_timer.Stop();
         m_refresh_timer = null;
      }
   }

   public void OnRefresh()
   {
      // The label's format string is filled with current and max progress, and the progress bar's
      // range is reset on each tick.
      m_hinweis.SetVisible(true);
      ArchivClientHelper.ArchivState state = ArchivClientHelper.Get().GetState();
      DefaultProtokollHandler protokoll = ArchivClientHelper.Get().GetProtokoll();
      m_hinweis.SetFormatString(StringHelper.Int(state.current), StringHelper.Int(state.max));
      m_progress_control.SetRange(state.max);
      m_progress_control.SetCurrentValue(state.current);
      String neu_text = protokoll.GetProtokollParam().GetPlainText();

      if (!neu_text.equals(m_current_text))
      {
         m_log_pane.SetText(neu_text);
         m_current_text = neu_text;
      }

      // When the job has ended, SetNotRunning stops this timer and counts the years again.
      if (state.running == false)
         SetNotRunning();
   }
}
