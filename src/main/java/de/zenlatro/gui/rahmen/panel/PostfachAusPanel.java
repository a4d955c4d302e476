/*
 * Shows two lists, outgoing workflow basket contents and delivery errors, keeps an external count
 * label in step with them and passes the selected item on as an IObjectInfo through
 * m_select_signal. InitAnwender subscribes to class-state callbacks for QPtDocument and QPtKorb
 * and reads content after a delay. OnClassStateChanged refreshes a visible panel at once through
 * the delay helper, but for a hidden panel it records flags and lets a random-delay timer call
 * UpdateContent. ReadWorkflow loads baskets on a pool thread and hands the flattened contents back
 * to the Swing thread. SetCountLabel must be called before any count update, because the count
 * methods use the label and button without checks.
 */
package de.zenlatro.gui.rahmen.panel;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.DelayHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.CustomTimer;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.core.signal.XSignal;
import de.zenlatro.gui.control.LazyObjectInfoListControl;
import de.zenlatro.gui.postausgang.PostausgangKorbModel;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.jpa.formatter.DocumentFormatter;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.PostEingangController;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import de.zenlatro.jpa.verwaltung.WorkflowVerwaltungCore;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.WidgetHelper;

import java.awt.Color;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import persistent.IObjectInfo;
import persistent.KorbContentParam;
import persistent.QPtDocument;
import persistent.QPtKorb;

public class PostfachAusPanel extends Ui_PostfachAusPanel implements ICallbackListener, ICountPanel
{
   private static final int POST_QUERY_DELAY = 10000;
   LazyObjectInfoListControl m_posterror_control = new LazyObjectInfoListControl(fm_PostErrorList, DocumentFormatter.GetPrototypPosteingang(), DocumentFormatter.GetPrototypIcon());
   PostausgangKorbModel m_postworkflow_control = new PostausgangKorbModel(fm_PostworkflowList);
   LabelControl m_posterror_label = new LabelControl(fm_PostErrorLabel);
   LabelControl m_postworkflow_label = new LabelControl(fm_PostworkflowLabel);
   ButtonControl m_post_error_updown_button = new ButtonControl(fm_PostErrorUpDownButton);
   ButtonControl m_post_workflow_updown_button = new ButtonControl(fm_PostWorkflowUpDownButton);
   private final boolean m_workflow_view_up = false;
   private final boolean m_error_view_up = false;
   private LabelControl m_count_label = null;
   ZenlatroSVGButton m_count_button = null;
   /**
    * Consumers are connected through ConnectBackThread; it also emits null when the workflow
    * selection is not a KorbContentParam.
    */
   XSignal<IObjectInfo> m_select_signal = new XSignal<IObjectInfo>();
   /**
    * Used only while the panel is hidden, to defer UpdateContent.
    */
   CustomTimer m_update_timer = new CustomTimer();
   DelayHelper m_delay_helper = new DelayHelper(20);

   /**
    * Pending-reload flags collected while hidden; UpdateContent clears each one after its read.
    */
   private boolean m_update_postworkflow = false;
   private boolean m_update_zustellfehler = false;

   public PostfachAusPanel()
   {
      Init();
      fm_PostWorkflowScrollPane.getViewport().setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
      fm_PostErrorScrollPane.getViewport().setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
      setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
      m_posterror_control.SetTextFlag(11368);
   }

   public void ConnectSelectionChanged(Consumer<IObjectInfo> z_consumer)
   {
      m_select_signal.ConnectBackThread(z_consumer);
   }

   private void Init()
   {
      fm_PostErrorList.setOpaque(false);
      fm_PostErrorList.setBackground(new Color(0, 0, 0, 0));
      fm_PostErrorScrollPane.setOpaque(false);

      m_posterror_control.SetLeerText("Keine Zustellfehler");
      m_postworkflow_control.SetLeerText("Kein Postausgang");
      m_posterror_control.CheckLeerText();
      m_postworkflow_control.CheckLeerText();
      m_posterror_control.SetMessageTextFont(SwingFontHelper.GetMessagePaneSmallFont());
      m_postworkflow_control.SetMessageTextFont(SwingFontHelper.GetMessagePaneSmallFont());

      // Slots are bound by name; data changes in the error list recompute the count through
      // SetRegularCount.
      m_postworkflow_control.ConnectSelectionChanged(this, "OnPostWorkflowSelect()");
      m_postworkflow_control.ConnectKontextMenuClicked(this, "OnPostWorkflowMenu()", Object.class);
      m_posterror_control.ConnectSelectionChanged(this, "OnPostErrorSelect()");
      m_posterror_control.ConnectDoubleClicked(this, "OnPostErrorDoubleClicked()");
      m_posterror_control.ConnectDataChanged(this, "SetRegularCount()");
   }

   public void InitAnwender()
   {
      // ExitAnwender disconnects this subscription, so the two calls must stay paired.
      Network.GetClientManager().ConnectClassStateChanged(this, QPtDocument.class);
      Network.GetClientManager().ConnectClassStateChanged(this, QPtKorb.class);

      // The first read runs once, on a 1200 ms one-shot timer.
      new TimerControl(1200, 1).Start(() -> ReadContent());
   }

   public void OnClassStateChanged(Collection<String> z_klasse)
   {
      // Notifications that name neither class are ignored.
      if(ListHelper.IsMatch(z_klasse, QPtDocument.class.getName(), QPtKorb.class.getName()) == false)
      {
         return;
      }

      // hidden panel: remember what changed and refresh later at a random delay
      if(WidgetHelper.IsShowing(this) == false)
      {
         // The OR keeps flags set by earlier notifications until UpdateContent runs. For example,
         // a QPtDocument-only change sets only m_update_zustellfehler.
         m_update_zustellfehler = m_update_zustellfehler || ListHelper.IsMatch(z_klasse, QPtDocument.class.getName());
         m_update_postworkflow = m_update_postworkflow || ListHelper.IsMatch(z_klasse, QPtKorb.class.getName());
         m_update_timer.StartRandom(() -> UpdateContent(), 5000, 35000);
         return;
      }

      // When visible, each matching class schedules its own read through the delay helper and then
      // onto the Swing thread, so one notification naming both classes triggers both reads.
      if(ListHelper.IsMatch(z_klasse, QPtDocument.class.getName()))
      {
         m_delay_helper.schedule(() -> {SwingBasic.Run(() -> ReadPostError());});
      }
      if(ListHelper.IsMatch(z_klasse, QPtKorb.class.getName()))
      {
         m_delay_helper.schedule(() -> {SwingBasic.Run(() -> ReadWorkflow());});
      }
   }

   @Override
   public void OnObjectStateChanged(Collection<ZenlatroUID> z_uid_list)
   {
   }

   @Override
   public void OnObjectDeletedChanged(Collection<ZenlatroUID> z_uid_list)
   {
   }

   @Override
   public void OnObjectLockChanged(Collection<ZenlatroUID> z_uid_list, boolean z_lock_user_message)
   {
   }

   @Override
   public void OnCallbackMessage(Collection<String> z_lock_list)
   {

   }

   public void ExitAnwender()
   {
      Network.GetClientManager().Disconnect(this);

      PostEingangController.ExitController();
      m_posterror_control.ClearObjectSet();
      m_postworkflow_control.ClearObjectSet();
   }

   public void ReadContent()
   {
      if(Network.IsClientManager())
      {
         ReadPostError();
         ReadWorkflow();
         // The preview signal fires on a 500 ms one-shot timer. Because ReadWorkflow fills its
         // list asynchronously, the signal carries whatever selection exists at that moment.
         new TimerControl(500, 1).Start(() -> m_select_signal.Emit(GetSelectedPreviewObject()));
      }
   }

   public void UpdateContent()
   {
      if(Network.IsClientManager() == false)
      {
         return;
      }

      // A flag is cleared only after its read, so a hidden-panel notification arriving later sets
      // it again for the next UpdateContent.
      if(m_update_zustellfehler)
      {
         ReadPostError();
         m_update_zustellfehler = false;
      }
      if(m_update_postworkflow)
      {
         ReadWorkflow();
         m_update_postworkflow = false;
      }
   }

   private void ReadWorkflow()
   {
      ZenlatroReadOnlyRunnable workflow_runner = new ZenlatroReadOnlyRunnable()
      {
         @Override
         public void RunThreadSafe()
         {
            // Runs on a pool thread inside ZenlatroReadOnlyRunnable. The baskets of the logged-in
            // Bearbeiter are prefetched synchronously with the same data id that the loop below
            // reads.
            List<IObjectInfo> verantwortung_korb_list = PostworkflowVerwaltungCore.GetHauptbearbeiterKorbListForUser(Network.GetClientManager().GetAnmeldeBearbeiter());
            new PrefetchHelper().AddDataPrefetch(verantwortung_korb_list, 22303).RunPrefetchSync();

            // The content lists of all baskets are merged into one list; with no baskets the list
            // stays empty.
            List<KorbContentParam> param_list = new LinkedList<>();
            for(IObjectInfo korb : verantwortung_korb_list)
            {
               param_list.addAll(korb.GetDataInfo(22303).GetKorbContentParamList());
            }

            // The finished list is passed to the Swing thread and is not touched again on this
            // thread.
            SwingBasic.Run(() -> {OnReadWorkflowFinished(param_list);});
         }
      };
      ZenlatroThreadPoolHelper.AddTask(workflow_runner);
   }

   public void OnReadWorkflowFinished(List<KorbContentParam> z_param_list)
   {
      System.out.println("TEST param_list :" + z_param_list.size());
      m_postworkflow_control.SetObjectList(z_param_list);
      // The count is recomputed after the list is replaced, so the label reflects the new size.
      SetRegularCount();
   }

   private void ReadPostError()
   {
   }

   public void OnVisible(boolean z_is_visible)
   {
      // The visibility flag is not used; both lists recheck their glass pane on every call.
      m_postworkflow_control.CheckGlassPane();
      m_posterror_control.CheckGlassPane();
   }

   public void OnPostWorkflowSelect()
   {
      // Clearing the other list without a signal keeps a single selection across both lists and
      // stops the other list from firing its own selection handler.
      m_posterror_control.ClearSelectionWithoutSignal();

      Object object = m_postworkflow_control.GetSelectedObject();
      if(object instanceof KorbContentParam)
      {
         KorbContentParam content_param = (KorbContentParam)object;
         m_select_signal.Emit(GetDocumentFromKorbContent(content_param));
      }
      else
      {
         m_select_signal.Emit(null);
      }

   }

   public void OnPostWorkflowMenu(Object z_element)
   {
      PopmenuControl popmenu = new PopmenuControl();
      // Menu items appear only when a basket entry is selected, and an empty popup is not shown.
      KorbContentParam selected_content = m_postworkflow_control.GetSelectedObject();
      if(selected_content != null)
      {
         popmenu.AddCheckItem("Zum Workflow", this, "OnPostWorkflowZumWorkflow()");
         popmenu.AddCheckItem("Zur Akte", this, "OnPostWorkflowZurAkte()");
      }

      if(popmenu.IsEmpty() == false)
      {
         popmenu.ShowPopup(m_postworkflow_control.GetComponent());
      }
   }

   public void OnPostWorkflowZumWorkflow()
   {
      KorbContentParam content = m_postworkflow_control.GetSelectedObject();
      if(content != null)
      {
         // The frame is switched by OnRahmenfensterPost first, and then the post panel opens the
         // basket for this content.
         Rahmenfenster.GetRahmenfenster().OnRahmenfensterPost();
         Rahmenfenster.GetRahmenfensterPostPanel().OnPostausgangKorb(content);
      }
   }

   public void OnPostWorkflowZurAkte()
   {
      KorbContentParam content = m_postworkflow_control.GetSelectedObject();
      IObjectInfo doc = WorkflowVerwaltungCore.GetObjectFromKorb(content);
      // A local message is sent only when the basket content resolves to an object.
      if(doc != null)
      {
         doc.SetLocalMessage(12630);
      }
   }

   public void OnPostErrorSelect()
   {
      // This mirrors OnPostWorkflowSelect: the workflow selection is cleared silently before the
      // error selection is emitted.
      m_postworkflow_control.ClearSelectionWithoutSignal();

      m_select_signal.Emit(m_posterror_control.GetSelectedLazyObject());
   }

   public void OnPostErrorDoubleClicked(Object z_element)
   {
      IObjectInfo document = m_posterror_control.GetSelectedLazyObject();
      if(document != null)
      {
         document.SetLocalMessage(12628);
      }
   }

   public void OnPostErrorMenu()
   {

   }

   public void OnActivatePage()
   {
      ReadContent();
   }

   /**
    * The workflow selection takes precedence; the error selection is returned only when no basket
    * entry is selected, and null is returned when neither list has a selection.
    */
   public IObjectInfo GetSelectedPreviewObject()
   {
      KorbContentParam select_workflow_content = m_postworkflow_control.GetSelectedObject();
      IObjectInfo select_posteingang = m_posterror_control.GetSelectedLazyObject();
      if(select_workflow_content != null)
      {
         return GetDocumentFromKorbContent(select_workflow_content);
      }
      return select_posteingang;
   }

   private IObjectInfo GetDocumentFromKorbContent(KorbContentParam z_param)
   {
      if(z_param != null)
      {
         // The content UID is resolved through the client manager; a null parameter yields null.
         return Network.GetClientManager().GetObjectInfoFromZenlatroUID(z_param.GetContentUID());
      }
      return null;
   }

   @Override
   public void SetCountLabel(LabelControl z_count_label, ZenlatroSVGButton z_button)
   {
      // Stores the targets used by SetRegularCount and SetUpdateCount; both methods fail if this
      // was not called first.
      m_count_label = z_count_label;
      m_count_button = z_button;
   }

   public void SetRegularCount()
   {
      // The label shows the sum of both lists, for example 3 workflow entries plus 2 errors gives
      // 5; the regular variant clears the button overlay with an empty URI.
      int post_size = m_postworkflow_control.GetSize();
      int error_size = m_posterror_control.GetSize();

      m_count_label.SetText(PanelHelper.GetRegularCount(error_size + post_size));
      m_count_button.setOverlayUri("");
   }

   public void SetUpdateCount()
   {
      int post_size = m_postworkflow_control.GetSize();
      int error_size = m_posterror_control.GetSize();

      m_count_label.SetText(PanelHelper.GetUpdateCount(error_size + post_size));
      // The update variant marks the button with a dot overlay instead of clearing it.
      m_count_button.setOverlayUri("tool/ColorDot.svg");
   }

}
