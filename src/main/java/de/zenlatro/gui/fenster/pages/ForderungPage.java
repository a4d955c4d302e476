/*
 * Edits a single claim on a page: amount, due date, booking text and repetition count with
 * interval, and for cost claims a cost type plus an optional secondary-claim template.
 * SetHauptforderung, SetKostenforderung and SetNebenkostenforderung switch the mode by setting
 * m_forderungTyp and the two boolean flags and showing the matching controls. GetForderungInfo
 * then writes fields depending on those flags. SetForderungInfo loads an existing record, picks
 * the mode from its stored type and secondary-claim text, and hides the repetition row.
 * GetNextInfo rejects a zero amount or a blank booking text, and the "schwierig" checkbox is only
 * offered for the template "Anwaltskosten".
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.gui.control.ScriptDatumControl;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Date;

import persistent.IObjectInfo;

public class ForderungPage extends Ui_ForderungPage
{
   /**
    * Item texts for the repetition interval combo; InitPage gives them the flags 0, 1 and 2, which
    * GetIntervall returns as an int.
    */
   private static final String TEXT_WÖCHENTLICH      = "wöchentlich";
   private static final String TEXT_MONATLICH        = "monatlich";
   private static final String TEXT_QUARTAL          = "vierteljährlich";

   ComboControl              m_wiederholungCombo         = new ComboControl(fm_WiederholungCombo);
   ComboControl              m_nebenkostentypCombo       = new ComboControl(fm_NebenforderungCombo);
   ComboControl              m_kostentypCombo            = new ComboControl(fm_VollstreckungKostentypCombo);
   XWaehrungControl          m_betragControl             = new XWaehrungControl(fm_BetragCombo);
   XDatumControl             m_datumCombo                = new XDatumControl(fm_DatumCombo);
   TextEditControl           m_buchungstextEdit          = new TextEditControl(fm_BuchungstextEdit);
   ButtonControl             m_scriptButton              = new ButtonControl(fm_ScriptButton);
   XIntegerSpinnerControl    m_wiederholungSpin          = new XIntegerSpinnerControl(fm_WiederholungSpin);

   LabelControl              m_nebenforderungLabel       = new LabelControl(fm_NebenforderungLabel);
   LabelControl              m_vollstreckungKostenLabel  = new LabelControl(fm_VollstreckungKostenLabel);
   LabelControl              m_wiederholungLabel         = new LabelControl(fm_WiederholungLabel);
   LabelControl              m_malLabel                  = new LabelControl(fm_MalLabel);

   ScriptDatumControl        m_scriptDatumControl        = new ScriptDatumControl(fm_ScriptButton, fm_BuchungstextEdit);

   CheckBoxControl           m_schwierigCheck            = new CheckBoxControl(fm_SchwierigCheck);

   /**
    * 100 marks a main claim and 120 a cost or secondary claim; it is set by the mode setters or by
    * a loaded record, and GetForderungInfo writes it out.
    */
   int                       m_forderungTyp              = 100;
   /**
    * Cost-type key that SetKostenforderung reselects, so a user's choice survives a switch through
    * secondary mode, which forces the combo to the default key.
    */
   String                    m_remembered_vollstreckungskosten_typ   = "FMV_TITULIERTE_VORGERICHTLICHE_KOSTEN";
   /**
    * Only SetNebenkostenforderung sets this to true, and it also sets m_kostenforderung then;
    * GetForderungInfo reads it only inside the cost-claim branch.
    */
   boolean                   m_nebenforderung            = false;
   boolean                   m_kostenforderung           = false;

   public ForderungPage()
   {
      InitPage();
   }

   private void InitPage()
   {
      // Widgets registered here are the ones m_eingabeControl tracks; SetForderungInfo calls
      // ResetAllEdit on it after loading a record.
      m_eingabeControl.AddEditWidget(fm_DatumCombo);
      m_eingabeControl.AddEditWidget(fm_BetragCombo);
      m_eingabeControl.AddEditWidget(fm_WiederholungSpin);
      m_eingabeControl.AddEditWidget(fm_WiederholungCombo);
      m_eingabeControl.AddEditWidget(fm_NebenforderungCombo);
      m_eingabeControl.AddEditWidget(fm_VollstreckungKostentypCombo);
      m_eingabeControl.AddEditWidget(fm_BuchungstextEdit);

      // Negative amounts fall outside this range; zero is inside it and is only rejected later by
      // GetNextInfo.
      m_betragControl.SetRange(0L, java.lang.Long.MAX_VALUE);
      m_betragControl.ConnectBetragChanged(this, "OnPageChanged()");

      m_wiederholungCombo.AppendFlag(0L, TEXT_WÖCHENTLICH);
      m_wiederholungCombo.AppendFlag(1L, TEXT_MONATLICH);
      m_wiederholungCombo.AppendFlag(2L, TEXT_QUARTAL);

      // Flag 1 selects the monthly interval as the default.
      m_wiederholungCombo.SetCurrentFlag(1L);

      // The count runs from 1 to 100, and 1 means a single entry with no repeats.
      m_wiederholungSpin.SetRange(1, 100);
      m_wiederholungSpin.SetCurrentValue(1);
      // Called directly because the spin handler is only connected further down; this hides the
      // interval combo for the starting count of 1.
      OnWiederholungChanged();

      m_nebenkostentypCombo.AppendObjectList(Network.GetClientManager().GetNebenforderungVorlagenList());
      m_nebenkostentypCombo.ConnectActivated(this, "OnNebenkostenChanged()");

      // The third argument is the text key that gets stored; GetCurrentFlagText returns it (for
      // example "FMV_WECHSELKOSTEN") and SetCurrentFlagText selects an entry by it.
      m_kostentypCombo.AppendFlag(0L, "Vorgerichtliche Kosten", "FMV_TITULIERTE_VORGERICHTLICHE_KOSTEN");
      m_kostentypCombo.AppendFlag(-1L, "Wechselkosten", "FMV_WECHSELKOSTEN");
      m_kostentypCombo.AppendFlag(-2L, "Kosten des Mahn/Vollstreckungsbescheids", "FMV_MAHN_VB");
      m_kostentypCombo.AppendFlag(-3L, "Festgesetzte Kosten", "FMV_FESTGESETZTE_KOSTEN");
      m_kostentypCombo.AppendFlag(-4L, "Vollstreckungskosten", "FMV_VOLLSTRECKUNGSKOSTEN");
      m_kostentypCombo.ConnectActivated(this, "OnVollstreckungskostentypChanged()");

      m_wiederholungSpin.ConnectChanged(this, "OnWiederholungChanged()");

      m_buchungstextEdit.ConnectTextEdited(this, "OnPageChanged()");

      m_betragControl.FocusShouldSelectAll(true);
      m_datumCombo.FocusShouldSelectAll(true);
      m_buchungstextEdit.FocusShouldSelectAll(true);
   }

   public void ConnectDatumChanged(Object receiver, String slot)
   {
      m_datumCombo.ConnectDatumChanged(receiver, slot);
   }

   public void OnWiederholungChanged()
   {
      // A count of 1 hides the interval combo and its label; any higher count, e.g. 3, shows both.
      if (m_wiederholungSpin.GetCurrentValue() == 1)
      {
         m_wiederholungCombo.SetVisible(false);
         m_malLabel.SetVisible(false);
      }
      else
      {
         m_wiederholungCombo.SetVisible(true);
         m_malLabel.SetVisible(true);
      }
   }

   public void OnNebenkostenChanged()
   {
      // The template name becomes the booking text only while the user has not edited that field,
      // so typed text is kept.
      if (!m_buchungstextEdit.IsModified())
         m_buchungstextEdit.SetText(m_nebenkostentypCombo.GetCurrentItemText());

      m_schwierigCheck.SetVisible(IsSchwierigMöglich());
   }

   public void OnVollstreckungskostentypChanged()
   {
      // Keeps the chosen key so SetKostenforderung can restore it later.
      m_remembered_vollstreckungskosten_typ = m_kostentypCombo.GetCurrentFlagText();
   }

   @Override
   public void GetNextInfo(NextInfo nextinfo)
   {
      // Both checks always run, so an empty amount and an empty text are reported together rather
      // than one at a time.
      if (m_betragControl.GetBetrag() == 0)
      {
         nextinfo.AddInvalidComponent(m_betragControl.GetComponent(), "Bitte geben Sie einen Betrag größer als Null ein.");
      }

      if (m_buchungstextEdit.GetText().trim().isEmpty())
      {
         nextinfo.AddInvalidComponent(m_buchungstextEdit.GetComponent(), "Bitte geben Sie einen Buchungstext ein.");
      }
   }

   @Override
   public void OnPageActivate()
   {
      // Focuses the first invalid field, in the same order that GetNextInfo checks them.
      if (m_betragControl.GetBetrag() == 0)
      {
         m_betragControl.SetFocus();
      }
      else if (m_buchungstextEdit.GetText().trim().isEmpty())
      {
         m_buchungstextEdit.SetFocus();
      }
   }

   public void SetFokoInfo(IObjectInfo fokoInfo)
   {
      m_betragControl.SetWaehrungIso(fokoInfo.GetDatenText(9915));
   }

   public void GetForderungInfo(IObjectInfo forderungInfo) throws Exception
   {
      // Main claims stop after these four fields; the branch below adds the cost fields.
      forderungInfo.SetDaten(8600, m_betragControl.GetBetrag());
      forderungInfo.SetDaten(3601, m_datumCombo.GetMyDate());
      forderungInfo.SetDaten(8602,m_buchungstextEdit.GetText().trim());
      forderungInfo.SetDaten(8637, m_forderungTyp);

      if (m_kostenforderung)
      {
         // Cost claims first get an empty secondary-claim value, which is then overwritten with
         // the template's value when in secondary mode.
         forderungInfo.SetDaten(8603, "");
         forderungInfo.SetDaten(8604, m_kostentypCombo.GetCurrentFlagText());

         if (m_nebenforderung)
         {
            String nebenforderung = m_nebenkostentypCombo.GetCurrentObject().GetDatenText(20303);
            forderungInfo.SetDaten(8603, nebenforderung);
            // Stored as true only when the box is checked and the current template still allows
            // it, so a box left checked under another template gives false.
            forderungInfo.SetDaten(8641, m_schwierigCheck.IsChecked()&& IsSchwierigMöglich());
         }
      }
   }

   public void SetHauptforderung()
   {
      // Main-claim mode hides both type combos and the checkbox, and clears both flags.
      m_forderungTyp = 100;
      m_nebenforderung = false;
      m_kostenforderung = false;

      m_nebenkostentypCombo.SetVisible(false);
      m_nebenforderungLabel.SetVisible(false);

      m_kostentypCombo.SetVisible(false);
      m_vollstreckungKostenLabel.SetVisible(false);
      m_schwierigCheck.SetVisible(false); // schwierige Forderung nur für Kosten möglich! Bei HF auf false setzen!


   }

   public void SetKostenforderung()
   {
      // Cost mode restores the remembered cost type, enables its combo and clears the checkbox,
      // which only secondary claims can use.
      m_forderungTyp = 120;
      m_nebenforderung = false;
      m_kostenforderung = true;

      m_nebenkostentypCombo.SetVisible(false);
      m_nebenforderungLabel.SetVisible(false);

      m_kostentypCombo.SetVisible(true);
      m_vollstreckungKostenLabel.SetVisible(true);
      m_kostentypCombo.SetEnabled(true);
      m_kostentypCombo.SetCurrentFlagText(m_remembered_vollstreckungskosten_typ);

      m_schwierigCheck.SetVisible(false);
      m_schwierigCheck.SetChecked(false);
   }

   public void SetNebenkostenforderung()
   {
      // Secondary mode shows the cost-type combo but disables it and fixes it to the default key,
      // so the stored cost type is always that one.
      m_forderungTyp = 120;
      m_nebenforderung = true;
      m_kostenforderung = true;

      m_nebenkostentypCombo.SetVisible(true);
      m_nebenforderungLabel.SetVisible(true);

      m_kostentypCombo.SetVisible(true);
      m_vollstreckungKostenLabel.SetVisible(true);

      m_vollstreckungKostenLabel.SetVisible(true);
      m_kostentypCombo.SetEnabled(false);
      m_kostentypCombo.SetCurrentFlagText("FMV_TITULIERTE_VORGERICHTLICHE_KOSTEN");

      // Refills the booking text from the template if the user has not edited it, and updates the
      // checkbox visibility.
      OnNebenkostenChanged();

      boolean is_schwierig_möglich=IsSchwierigMöglich();

      m_schwierigCheck.SetVisible(is_schwierig_möglich); // schwierige Forderung nur für Kosten!
      // When the template does not allow the flag, the box is also unchecked, so a hidden box
      // never stays checked.
      if(!is_schwierig_möglich)
         m_schwierigCheck.SetChecked(false);

   }

   private boolean IsSchwierigMöglich()
   {
      // Exact, case-sensitive match on the displayed item text; the constant sits on the left, so
      // a null item text gives false.
      return "Anwaltskosten".equals( m_nebenkostentypCombo.GetCurrentItemText());
   }

   public void SetForderungInfo(IObjectInfo forderungInfo)
   {
      m_betragControl.SetWaehrungIso(forderungInfo.GetDatenText(2803));
      m_betragControl.SetBetrag(forderungInfo.GetDatenLong(10014));
      m_datumCombo.SetDate(forderungInfo.GetDatenDate(2801).GetDate());
      m_buchungstextEdit.SetText(forderungInfo.GetDatenText(10001));

      m_forderungTyp = forderungInfo.GetDatenInt(10019);
      // Must be non-null, because it is tested with isEmpty below; a non-empty value selects
      // secondary mode.
      String nebenforderung = forderungInfo.GetDatenText(10002);

      // Cleared before any mode setter runs, so only the secondary branch below can set it from
      // stored data.
      m_schwierigCheck.SetChecked(false); // setzen sie schwierige Forderung auf false. Es wird auf Bedarf so gesetzt!

      // Mode rule: type 100 is a main claim, any other type with secondary text is a secondary
      // claim, and the rest are cost claims; for example type 120 with empty text loads as a cost
      // claim.
      if (m_forderungTyp == 100)
      {
         SetHauptforderung();
      }
      else if(!nebenforderung.isEmpty())
      {
         SetNebenkostenforderung();
         // The template is selected after SetNebenkostenforderung, so the checkbox visibility that
         // setter computed is re-evaluated here for the loaded template.
         m_nebenkostentypCombo.SetCurrentItemOrAddText(nebenforderung);

         if(IsSchwierigMöglich()) // nur bei den Rechtsanwaltskosten besteht die Möglichkeit!
         {
            m_schwierigCheck.SetChecked(forderungInfo.GetDatenBool(10028)); // und setzen sie vorhandene Daten
            m_schwierigCheck.SetVisible(true);
         }
         else
         {
            m_schwierigCheck.SetVisible(false);
         }

         // Set again because OnNebenkostenChanged, run inside SetNebenkostenforderung, may have
         // replaced the loaded text with the template name.
         m_buchungstextEdit.SetText(forderungInfo.GetDatenText(10001));
      }
      else
      {
         // Must be set before SetKostenforderung, which selects the combo entry from this field.
         m_remembered_vollstreckungskosten_typ = forderungInfo.GetDatenText(10003);
         if (m_remembered_vollstreckungskosten_typ.isEmpty()) // Freundlichkeit. NUR wenn keine Daten gepspeichert sind, wird auf diesen default-Typ gesetzt
         {
            m_remembered_vollstreckungskosten_typ = "FMV_TITULIERTE_VORGERICHTLICHE_KOSTEN";
         }

         SetKostenforderung();
      }

      // Existing records are never repeated, so the repetition widgets and layout rows 10 and 11
      // are hidden.
      m_wiederholungSpin.SetVisible(false);
      m_wiederholungCombo.SetVisible(false);
      m_malLabel.SetVisible(false);
      m_wiederholungLabel.SetVisible(false);
      WidgetHelper.SetHideLayoutZeile(this, 10);
      WidgetHelper.SetHideLayoutZeile(this, 11);

      // Run last, so that the values loaded above form the page's starting state.
      m_eingabeControl.ResetAllEdit();
   }

   public Date GetFälligkeit()
   {
      return m_datumCombo.GetDate();
   }

   public int GetWiederholungen()
   {
      // Returns extra repetitions, not the total: a spin value of 4 gives 3, and the minimum of 1
      // gives 0.
      return m_wiederholungSpin.GetCurrentValue() - 1;
   }

   public int GetIntervall()
   {
      return(int)m_wiederholungCombo.GetCurrentFlag();
   }

   public String GetBuchungstext()
   {
      return m_buchungstextEdit.GetText().trim();
   }

   @Override
   public String GetTitel()
   {
      return  "Geben Sie die Forderung ein";
   }

}
