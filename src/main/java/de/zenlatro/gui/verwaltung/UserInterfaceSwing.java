/*
 * Swing implementation of the UI hooks declared by UserInterfacePersistent, where each override
 * forwards to a Swing dialog or helper and returns its result. Init must run first. It installs an
 * instance as UserInterfaceCore.m_current_interface, registers the mail contact and appointment
 * import callbacks, and makes action requests run later on the Swing event thread.
 * ConnectDocManagerMessage relies on that instance, and DoListenManagerGui fires the signal to
 * whatever receivers were connected to it.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.common.jms.services.zenlatro.ZenlatroClientMailAttachmentHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.signal.SignalCore;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.fenster.AnrechnungSatzAuswahlDialog;
import de.zenlatro.gui.fenster.PlzAusnahmeDialog;
import de.zenlatro.gui.fenster.property.PropertyDialog;
import de.zenlatro.gui.laender.DE.AnrechnungDialog;
import de.zenlatro.gui.laender.DE.RVGGebuehrGuiHelper;
import de.zenlatro.jpa.egvp.EdaVerwaltungParam;
import de.zenlatro.jpa.param.AnrechnungSatzParam;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.EventQueue;

import javax.swing.SwingUtilities;

import persistent.hilfsklassen.PlzInfo;
import persistent.verwaltung.UserInterfacePersistent;

public class UserInterfaceSwing extends UserInterfacePersistent
   {
 
   /**
    * Calling Init again installs a fresh instance, so the new current interface has a new signal
    * without the earlier connections.
    */
   public static void Init()
      {
      UserInterfaceCore.m_current_interface= new UserInterfaceSwing();
      ZenlatroClientMailAttachmentHelper.SetImportContactCall(param -> new MailContactImporter().Import(param));
      ZenlatroClientMailAttachmentHelper.SetImportTerminCallback(param -> new MailTerminImporter().Import(param));
      
      // Each action key is queued with invokeLater, so DoAction runs on the event thread after the
      // caller returns, whichever thread asked for it.
      m_do_action_call= key -> SwingUtilities.invokeLater(()->MainActionManager.DoAction(key));
      }

   /**
    * Signal owned by each instance; receivers registered through ConnectDocManager are notified
    * every time DoListenManagerGui runs.
    */
   SignalCore m_signal_doc_manager= new SignalCore();

   /**
    * Casts the current interface to UserInterfaceSwing, so it needs Init to have installed one
    * first.
    */
   public static void ConnectDocManagerMessage(Object receiver, String slot)
      {
      ((UserInterfaceSwing)m_current_interface).ConnectDocManager(receiver, slot);
      }
   
   public void ConnectDocManager(Object receiver, String slot)
      {
      m_signal_doc_manager.Connect(receiver, slot);
      }
   
   @Override
   protected EdaVerwaltungParam DoEDAConfigGuiDialog(long mahngericht, EdaVerwaltungParam verwaltung_param)
      {
      return SystemVerwaltung.EditEdaVerwaltung(mahngericht, verwaltung_param);
      }

   @Override
   protected void DoListenManagerGui()
      {
      m_signal_doc_manager.Emit();
      }

   @Override
   protected Ergebnis DoMessageGui(MessageInfo messageinfo)
      {
      return SwingMessageDialog.Do(messageinfo);
      }

   @Override
   protected void DoErrorGui(Throwable e)
      {
      SwingMessageDialog.Error(e);
      }

   @Override
   protected String GetExistingDirecoryGui(String hinweis, String exportverzeichnis)
      {
      return SwingFileHelper.GetExistingDirectory(hinweis, exportverzeichnis);
      }

   @Override
   protected String GetOpenFileNameGui(String dateiname, String hinweis, String suffix)
      {
      return SwingFileHelper.GetOpenFileName(dateiname, hinweis, suffix);
      }

   @Override
   protected String GetSaveFileNameGui(String dateiname, String hinweis, String suffix)
      {
      // Wraps the single suffix in a one-element array for the file helper.
      return SwingFileHelper.GetSaveFileName(dateiname, hinweis, new String[]{suffix});
      }
   
   @Override
   protected String GetSaveFileName_DontConfirmOverwriteGui(String dateiname, String hinweis, String suffix)
      {
      return SwingFileHelper.GetSaveFileName(dateiname, hinweis, new String[]{suffix});
      }

   @Override
   protected void DoPrintText(String text)
      {
      PrintDialog.PrintText(text);
      }

   @Override
   protected void DoCheckOffice()
      {
      DocumentVerwaltung.CheckOffice();
      }

   /**
    * Pre-fills the dialog from the param's input fields. The output amount and value are written
    * back even when the dialog is cancelled. The method returns Übernehmen only when the dialog
    * closes with OK, and Abbrechen otherwise.
    */
   @Override
   protected Ergebnis DoAnrechnungDialogGui(UserInterfaceCore.AnrechnungDialogParam param)
      {
      Ergebnis ergebnis= Ergebnis.Abbrechen;
      AnrechnungDialog anrechnungdialog= new AnrechnungDialog();
      anrechnungdialog.SetVorgerichtlicheGebühr(param.m_in_vorgerichtliche_gebühr);
      anrechnungdialog.SetStreitwert(param.m_in_streitwert);
      anrechnungdialog.SetAnrechenbareBetrag(param.m_in_anrechenbarer_netto_betrag);
      if(anrechnungdialog.Exec() == SwingMyWizard.ReturnCode.ok)
         ergebnis= Ergebnis.Übernehmen;
      
      param.m_out_anrechnung_betrag= anrechnungdialog.GetAnrechenbarBetrag();
      param.m_out_streitwert= anrechnungdialog.GetStreitwert();
      return ergebnis;
      }

   /**
    * Returns null unless the dialog closes with OK; on OK it returns the chargeable fee taken from
    * the dialog's param.
    */
   @Override
   protected GebuehrParamDE DoAnrechnungDialogGui(AnrechnungSatzParam param)
      {
      GebuehrParamDE anrechnung= null;
      AnrechnungSatzAuswahlDialog dialog = new AnrechnungSatzAuswahlDialog();
      dialog.SetAnrechnungParam(param);
      if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
         anrechnung= dialog.GetAnrechnungParam().GetAnrechenbareGebuehr();
      return anrechnung;
      }

   @Override
   protected boolean DoBearbeiteRVGGebührGui(GebuehrParamDE gebühr)
      {
      return RVGGebuehrGuiHelper.BearbeiterRVGGebühr(gebühr);
      }
   
   @Override
   public long DoPlzAusnahmeDialogGui(PlzInfo.PlzAusnahmeInfo ausnahmeinfo, long gerichtkey, String strasse, String plz, String ort)
      {
      return PlzAusnahmeDialog.GetAusnahme(ausnahmeinfo, gerichtkey, strasse, plz, ort);
      }

   @Override
   protected void DoShowVerzeichnisDialog()
      {
      PropertyDialog.ShowPropertyDialog("PROP_VERZEICHNIS_PAGE", false);
      }

   /**
    * A null runner is ignored. On the event thread the runner runs at once and synchronously; from
    * any other thread it is queued, and this method returns before it runs.
    */
   @Override
   protected void DoRunInGuiThread(Runnable runner)
      {
      if(runner != null)
         {
         if(EventQueue.isDispatchThread())
            runner.run();
         else
            EventQueue.invokeLater(runner);
         }
      }

   @Override
   protected void DoToFront()
      {
      GuiVerwaltung.ToFront();
      }
   

   }
