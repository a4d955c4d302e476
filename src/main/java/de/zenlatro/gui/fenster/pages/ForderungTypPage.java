/*
 * Lets the user choose the kind of claim with three grouped radio buttons: main claim, cost claim
 * or secondary claim. The secondary-claim panel is only shown when the current country ISO code is
 * "DE", and the main claim is selected by default. SetForderungInfo picks the button with the same
 * rule ForderungPage uses: type 100 means main, otherwise non-empty secondary text means
 * secondary, otherwise cost. Callers read the choice through the three Is* queries or subscribe
 * via ConnectRadioChanged, and HideHauptforderung removes the main option.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.RadioButtonControl;
import de.zenlatro.swing.helper.WidgetHelper;

import javax.swing.AbstractButton;

import persistent.IObjectInfo;

public class ForderungTypPage extends Ui_ForderungTypPage
{
   RadioButtonControl m_radioControl         = new RadioButtonControl(new AbstractButton[]{fm_HauptforderungRadio, fm_KostenforderungRadio, fm_NebenforderungRadio});

   ComponentControl   m_hauptforderungRadio  = new ComponentControl(fm_HauptforderungRadio);
   ComponentControl   m_kostenforderungRadio = new ComponentControl(fm_KostenforderungRadio);
   ComponentControl   m_nebenforderungRadio  = new ComponentControl(fm_NebenforderungRadio);

   public ForderungTypPage()
   {
      InitPage();
   }

   private void InitPage()
   {
      // The country check uses an exact, case-sensitive comparison against "DE".
      if(LaenderInfo.GetCurrentLandISO().equals("DE"))
         fm_NebenforderungPanel.setVisible(true);
      else
         fm_NebenforderungPanel.setVisible(false);

      // The default selection is made before the page's own handler is connected below.
      CheckHauptforderung();

      m_radioControl.ConnectRadioChanged(this, "OnTypChanged()");
   }

   /**
    * Lets an outer page react to a selection change, e.g. to switch ForderungPage into the
    * matching mode.
    */
   public void ConnectRadioChanged(Object receiver, String slot)
   {
      m_radioControl.ConnectRadioChanged(receiver, slot);
   }

   public void SetFokoInfo(IObjectInfo fokoInfo)
   {

   }

   public void OnTypChanged()
   {

   }

   public void GetForderungInfo(IObjectInfo forderungInfo)
   {
      
   }

   public void SetForderungInfo(IObjectInfo forderungInfo)
   {
      // Same stored fields and decision order as ForderungPage.SetForderungInfo, so both pages
      // agree on the kind of claim.
      int typ = forderungInfo.GetDatenInt(10019);
      String nebenforderung = forderungInfo.GetDatenText(10002);
      
      if (typ == 100)
      {
         CheckHauptforderung();
      }
      else if(!nebenforderung.isEmpty())
      {
         CheckNebenforderung();
      }
      else
      {
         CheckKostenforderung();
      }
      
      OnTypChanged();
   }

   private void CheckKostenforderung()
   {
      m_radioControl.SelectButton(fm_KostenforderungRadio);
   }

   private void CheckNebenforderung()
   {
      m_radioControl.SelectButton(fm_NebenforderungRadio);
   }

   private void CheckHauptforderung()
   {
      m_radioControl.SelectButton(fm_HauptforderungRadio);
   }
   
   /**
    * Compares by identity with the selected button object.
    */
   public boolean IsHauptforderung()
   {
      return m_radioControl.GetSelectedRadio() == fm_HauptforderungRadio;
   }
   
   public boolean IsNebenforderung()
   {
      return m_radioControl.GetSelectedRadio() == fm_NebenforderungRadio;
   }
   
   public boolean IsKostenforderung()
   {
      return m_radioControl.GetSelectedRadio() == fm_KostenforderungRadio;
   }

   public void HideHauptforderung()
   {
      // Also deselects the button, so IsHauptforderung returns false afterwards; layout rows 3 and
      // 4 are collapsed.
      fm_HauptforderungPanel.setVisible(false);
      fm_HauptforderungRadio.setVisible(false);
      fm_HauptforderungRadio.setSelected(false);
      fm_HauptforderungLabel.setVisible(false);
      WidgetHelper.SetHideLayoutZeile(this,  3);
      WidgetHelper.SetHideLayoutZeile(this,  4);
      
   }

   @Override
   public String GetTitel()
   {
      return  "Bitte wählen Sie die Art der Forderung";
   }

}
