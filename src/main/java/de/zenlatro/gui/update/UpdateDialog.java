/*
 * Runs the update settings dialog, either standalone through main or through
 * StartVorlagenUpdateDialog. Settings are loaded from UpdateConfig into the widgets, and the user
 * edits interval and date. On OK, the chosen interval and date are written back and saved. Wrapper
 * controls around the base class's widgets connect user events to handler methods here.
 */
package de.zenlatro.gui.update;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.ParamHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.Date;

public class UpdateDialog extends Ui_UpdateDialog
{
   /**
    * Field initializers run after the superclass constructor has built the widgets, so the wrapped
    * components already exist here.
    */
   ComboControl m_intervallCombo = new ComboControl(fm_IntervallCombo);
   XDatumControl m_datumControl = new XDatumControl(fm_DatumEdit);
   ButtonControl m_prüfenButton = new ButtonControl(fm_PruefenButton);
   ButtonControl m_okButton = new ButtonControl(fm_OkButton);
   ButtonControl m_cancelButton = new ButtonControl(fm_CancelButton);

   public static void main(String args[])
   {
      LocalConfig.LoadConfig();
      SwingBasic.Init();
      SwingBasic.SetZenlatroStyle();
     
      ParamHelper paramhelper = new ParamHelper(args);
      if( paramhelper.IsKey("installdir") )
         Config.SetInstallDir(paramhelper.GetKeyParam("installdir"));      

      // An installdir parameter is applied before the dialog starts, so the work and install paths
      // are set before UpdateConfig loads.
      StartVorlagenUpdateDialog();
   }
   
   public static void StartVorlagenUpdateDialog()
   {
      UpdateConfig.LoadConfig();
      UpdateDialog updatedialog = new UpdateDialog();
      updatedialog.InitConfig();
      if( updatedialog.Exec() == SwingMyWizard.ReturnCode.ok )
      {
         // A null date from the dialog leaves the stored date unchanged, because
         // SetUpdateBeginnDatum ignores null.
         UpdateConfig.SetIntervall(updatedialog.GetIntervall());
         UpdateConfig.SetUpdateBeginnDatum(updatedialog.GetBeginnDatum());         
         UpdateConfig.SaveConfig();
      }
      updatedialog.FreeAll();      
   }
   
   private UpdateDialog()
   {
      // Each entry pairs an index and a display text with the keyword that GetCurrentFlagText
      // returns and UpdateConfig stores.
      m_intervallCombo.AppendFlag(0L, "Täglich prüfen", UpdateConfig.TAG_UPDATE_TAG);
      m_intervallCombo.AppendFlag(1L, "Wöchentlich prüfen", UpdateConfig.TAG_UPDATE_WOCHE);
      m_intervallCombo.AppendFlag(2L, "Monatlich prüfen", UpdateConfig.TAG_UPDATE_MONAT);
      m_intervallCombo.AppendFlag(3L, "Nie prüfen", UpdateConfig.TAG_UPDATE_NIE);
      // Handlers are given by method name as text, so renaming a handler also means changing these
      // strings. Both handlers are attached to the same combo event.
      m_intervallCombo.ConnectActivated(this, "OnIntervallChanged()");
      m_intervallCombo.ConnectActivated(this, "OnChanged()");
      m_datumControl.ConnectDatumChanged(this, "OnChanged()");
      m_prüfenButton.ConnectClicked(this, "OnPruefen()");
      // Apply stays disabled until OnChanged is triggered by the interval combo or the date
      // control.
      m_okButton.SetEnabled(false);
      m_okButton.ConnectClicked(this, "Accept()");
      m_cancelButton.ConnectClicked(this, "Reject()");
      m_datumControl.SetEditable(false);
      HideToolbar();
      SetFrameTitel("Neue Vorlagen suchen");
   }
   
   private void  InitConfig()
   {
      String current_intervall = UpdateConfig.GetIntervall();
      Date begin_datum = UpdateConfig.GetLastUpdateCheck();
      m_intervallCombo.SetCurrentFlagText(current_intervall);
      m_datumControl.SetDate(begin_datum);
      // Called after setting the combo so the date field's enabled state matches the loaded
      // interval.
      OnIntervallChanged();
   }
   
   private String GetIntervall()
   {
      return m_intervallCombo.GetCurrentFlagText();
   }
   
   private Date GetBeginnDatum()
   {
      return m_datumControl.GetDate();
   }
   
   public void OnIntervallChanged()
   {
      // With "never" selected the date is disabled, since no search will happen.
      m_datumControl.SetEnabled(UpdateConfig.TAG_UPDATE_NIE.equals(m_intervallCombo.GetCurrentFlagText())==false);
   }
   
   public void OnChanged()
   {
      m_okButton.SetEnabled(true);
   }
   
   @Deprecated
   public void OnPruefen()
   {
      // After the check, the configuration is reloaded from file and its last-check date is shown
      // again in the date field.
      UpdateHelper.CheckAndInstallUpdate(false);
      UpdateConfig.LoadConfig();
      Date begin_datum = UpdateConfig.GetLastUpdateCheck();
      m_datumControl.SetDate(begin_datum);
   }   
 
}
