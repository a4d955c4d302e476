/*
 * Builds a popup listing one clickable button per phone number for a record and dials the chosen
 * number off the UI thread. The record-based constructor picks how to fill the list from what it
 * is given: a person, a QPtInstanz, or a Beteiligung whose linked object is or is not a person.
 * The String constructor shows a single given number. Every button captures its own number and
 * calls Call, which queues CallBackground on the thread pool and hides the MessagePopup handed in
 * via SetPopupWindow, if one was set.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.PhoneCallHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.richclient.ZenlatroSvgListButton;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.components.Ui_ListPopup;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.helper.ComponentHelper;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Insets;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import org.jdesktop.swingx.VerticalLayout;

import persistent.IObjectInfo;
import persistent.QPtInstanz;

public class PhoneCallPopup extends Ui_ListPopup
{
   /**
    * Two-line button text: the number on top, and a smaller gray second line below it; the
    * negative top margin pulls the second line closer to the number.
    */
   private static final String HTML_NUMMER = "<html><p style=\"margin:0;\"><nbsp>%s</nbsp></p>\n"
                                             + "     <p style=\"font-size:0.9em;color:gray;margin-top:-3;\"><nbsp>%s</nbsp></p></html>";

   /**
    * Same layout as HTML_NUMMER, but the number is bold; used to mark the main number.
    */
   private static final String HTML_HAUPT_NUMMER = "<html><p style=\"margin:0;"
                                                   + "font-weight:bold;\"><nbsp>%s</nbsp></p>\n     <p style=\"font-size:0.9em;color:gray;margin-top:-3;\"><nbsp>%s</nbsp></p></html>";

   /**
    * Stays null until SetPopupWindow is called; Call only hides the popup when this is set.
    */
   private MessagePopup                               m_popup_window;
   /**
    * Wraps the base class's container; all number buttons and section headers are appended to it
    * in call order, so the order of the Init calls is the display order.
    */
   private ComponentControl<JComponent>               m_phone_container = new ComponentControl<>(fm_PhoneContainer);
   private LabelControl                               m_name_label      = new LabelControl(fm_TitelLabel);

   public PhoneCallPopup(IObjectInfo person_gericht_oder_beteiligung)
   {
      ((VerticalLayout) m_phone_container.GetComponent().getLayout()).setGap(SwingSizeHelper.PI_3);
      // This check stands apart from the if/else chain below, so after a person is filled the
      // QPtInstanz and Beteiligung tests still run on the same object.
      if (person_gericht_oder_beteiligung.IsPerson()) InitPerson(person_gericht_oder_beteiligung);
      if (person_gericht_oder_beteiligung.IsInstanceOf(QPtInstanz.class))
         InitInstanz(person_gericht_oder_beteiligung);
      else if (person_gericht_oder_beteiligung.IsBeteiligung())
      {
         IObjectInfo beteiligung = person_gericht_oder_beteiligung;
         // The linked object decides the path: a person gets the full list with contact and
         // representative sections, anything else is shown as a court with a single number.
         IObjectInfo person_oder_gericht = beteiligung.GetDatenObject(21203);
         if (person_oder_gericht.IsPerson())
            InitBeteiligung(beteiligung);
         else
            InitGericht(person_oder_gericht);
      }
   }

   /**
    * For a name and number that are not tied to a stored record.
    */
   public PhoneCallPopup(String name, String phone)
   {
      ((VerticalLayout) m_phone_container.GetComponent().getLayout()).setGap(SwingSizeHelper.PI_3);
      InitName(name, phone);
   }

   /**
    * Adds exactly one button; its second line is the fixed note marking the number as a given
    * callback number.
    */
   private void InitName(String name, String phone)
   {
      m_name_label.SetText(name);
      String phone_number = phone;
      {
         ZenlatroSvgListButton button = new ZenlatroSvgListButton();
         button.setHooverUri("tool/PhoneSingle.svg");
         button.setPressedUri("tool/PhoneSingle.svg");
         button.setTextRight(true);
         button.setHoverBackgroundColor(SwingColorHelper.PROGRESS_INTERMEDIATE_ENABLED_COLOR);
         button.setInsets(new Insets(SwingSizeHelper.PI_4, SwingSizeHelper.PI_4, SwingSizeHelper.PI_4,
                                     SwingSizeHelper.PI_4));
         button.setSelectionRound(SwingSizeHelper.PF_6);
         button.setText(StringHelper.Format(HTML_NUMMER, phone_number, "(angegebene Rückrufnummer)"));
         button.ConnectClicked(() -> Call(phone_number));
         m_phone_container.GetComponent().add(button);
      }
   }

   /**
    * Shows one button labelled as a landline, whatever the number text is, blank included.
    */
   private void InitGericht(IObjectInfo gericht)
   {
      m_name_label.SetText(gericht.GetItemText(21300));
      String phone_number = gericht.GetItemText(21311);
      {
         ZenlatroSvgListButton button = new ZenlatroSvgListButton();
         button.setHooverUri("tool/PhoneSingle.svg");
         button.setPressedUri("tool/PhoneSingle.svg");
         button.setTextRight(true);
         button.setHoverBackgroundColor(SwingColorHelper.PROGRESS_INTERMEDIATE_ENABLED_COLOR);
         button.setInsets(new Insets(SwingSizeHelper.PI_4, SwingSizeHelper.PI_4, SwingSizeHelper.PI_4,
                                     SwingSizeHelper.PI_4));
         button.setSelectionRound(SwingSizeHelper.PF_6);
         button.setText(StringHelper.Format(HTML_NUMMER, phone_number, "Festnetz"));
         button.ConnectClicked(() -> Call(phone_number));
         m_phone_container.GetComponent().add(button);
      }
   }

   /**
    * Fills up to three sections: the person's own numbers, then the contact's, then the first
    * representative's. Each section marks its own main number in bold.
    */
   private void InitBeteiligung(IObjectInfo beteiligung)
   {
      IObjectInfo person = beteiligung.GetDatenObject(21203);
      IObjectInfo haupttelefon = person.GetDatenObject(1113);
      List<IObjectInfo> phone_list = person.GetObjectInfoList(1153);
      m_name_label.SetText(person.GetItemText(22602));
      AddPhoneList(phone_list, haupttelefon);
      IObjectInfo ansprechpartner = beteiligung.GetDatenObject(21224);
      // When there is no contact, the whole contact section is skipped.
      if (ansprechpartner != null)
      {
         IObjectInfo ansprech_haupttelefon = ansprechpartner.GetDatenObject(1113);
         List<IObjectInfo> ansprech_phone_list = ansprechpartner.GetObjectInfoList(1153);
         // A header is added only when the list has entries. A list whose numbers are all blank
         // still gets a header with no buttons under it, because blanks are only filtered out
         // inside AddPhoneList.
         if (!ansprech_phone_list.isEmpty())
         {
            // The header is a copy of the title label, so every section heading shares the title's
            // look.
            JLabel name_label = ComponentHelper.CopyLabel(m_name_label.GetComponent());
            name_label.setText(ansprechpartner.GetItemText(22602));
            m_phone_container.GetComponent().add(name_label);
            m_phone_container.GetComponent().add(new JSeparator(JSeparator.HORIZONTAL));
            AddPhoneList(ansprech_phone_list, ansprech_haupttelefon);
         }
      }
      List<IObjectInfo> vertreter_list = person.GetObjectInfoList(1157);
      // Only the first representative is shown; the null test skips the section when there is
      // none.
      IObjectInfo vertreter = ListHelper.GetFirstElement(vertreter_list);
      if (vertreter != null)
      {
         IObjectInfo vertreter_haupttelefon = vertreter.GetDatenObject(1113);
         List<IObjectInfo> vertreter_phone_list = vertreter.GetObjectInfoList(1153);
         if (!vertreter_phone_list.isEmpty())
         {
            JLabel name_label = ComponentHelper.CopyLabel(m_name_label.GetComponent());
            name_label.setText("Vertreter: " + vertreter.GetItemText(22602));
            m_phone_container.GetComponent().add(name_label);
            m_phone_container.GetComponent().add(new JSeparator(JSeparator.HORIZONTAL));
            AddPhoneList(vertreter_phone_list, vertreter_haupttelefon);
         }
      }
   }

   /**
    * Adds one button per entry that has a non-blank number. Any entry equal to haupttelefon gets
    * the bold template.
    */
   private void AddPhoneList(List<IObjectInfo> phone_list, IObjectInfo haupttelefon)
   {
      for (IObjectInfo phone : phone_list)
      {
         String phone_number = phone.GetItemText(20803);
         if (StringHelper.IsEmpty(phone_number)) continue;
         String bemerkung = phone.GetDatenText(22404);
         boolean mobil = phone.GetDatenBool(22405);
         // Example: mobil true with remark "privat" gives "Mobil: privat"; mobil false with an
         // empty remark gives just "Festnetz".
         String zweite_zeile = (mobil ? "Mobil" : "Festnetz") + (bemerkung.isEmpty() ? "" : ": " + bemerkung);
         {
            ZenlatroSvgListButton button = new ZenlatroSvgListButton();
            button.setHooverUri("tool/PhoneSingle.svg");
            button.setPressedUri("tool/PhoneSingle.svg");
            button.setTextRight(true);
            button.setHoverBackgroundColor(SwingColorHelper.PROGRESS_INTERMEDIATE_ENABLED_COLOR);
            button.setInsets(new Insets(SwingSizeHelper.PI_4, SwingSizeHelper.PI_4, SwingSizeHelper.PI_4,
                                        SwingSizeHelper.PI_4));
            button.setSelectionRound(SwingSizeHelper.PF_6);
            if (phone.equals(haupttelefon))
               button.setText(StringHelper.Format(HTML_HAUPT_NUMMER, phone_number, zweite_zeile));
            else
               button.setText(StringHelper.Format(HTML_NUMMER, phone_number, zweite_zeile));
            button.ConnectClicked(() -> Call(phone_number));
            m_phone_container.GetComponent().add(button);
         }
      }
   }

   /**
    * Same per-entry rules as AddPhoneList, applied only to the person's own numbers, with no
    * contact or representative sections.
    */
   private void InitPerson(IObjectInfo person)
   {
      IObjectInfo haupttelefon = person.GetDatenObject(1113);
      List<IObjectInfo> phone_list = person.GetObjectInfoList(1153);
      m_name_label.SetText(person.GetItemText(22602));
      {
         for (IObjectInfo phone : phone_list)
         {
            String phone_number = phone.GetItemText(20803);
            if (StringHelper.IsEmpty(phone_number)) continue;
            String bemerkung = phone.GetDatenText(22404);
            boolean mobil = phone.GetDatenBool(22405);
            String zweite_zeile = (mobil ? "Mobil" : "Festnetz") + (bemerkung.isEmpty() ? "" : ": " + bemerkung);
            {
               ZenlatroSvgListButton button = new ZenlatroSvgListButton();
               button.setHooverUri("tool/PhoneSingle.svg");
               button.setPressedUri("tool/PhoneSingle.svg");
               button.setTextRight(true);
               button.setHoverBackgroundColor(SwingColorHelper.PROGRESS_INTERMEDIATE_ENABLED_COLOR);
               button.setInsets(new Insets(SwingSizeHelper.PI_4, SwingSizeHelper.PI_4, SwingSizeHelper.PI_4,
                                           SwingSizeHelper.PI_4));
               button.setSelectionRound(SwingSizeHelper.PF_6);
               if (phone.equals(haupttelefon))
                  button.setText(StringHelper.Format(HTML_HAUPT_NUMMER, phone_number, zweite_zeile));
               else
                  button.setText(StringHelper.Format(HTML_NUMMER, phone_number, zweite_zeile));
               button.ConnectClicked(() -> Call(phone_number));
               m_phone_container.GetComponent().add(button);
            }
         }
      }
   }

   /**
    * Adds a single button in bold. The second line names the judge, or stays empty when no judge
    * is stored.
    */
   private void InitInstanz(IObjectInfo instanz)
   {
      String phone_number = instanz.GetDatenText(19805);
      String richter = instanz.GetDatenText(19827);
      // Example: "Meier" becomes "Richter Meier", while an empty value stays "" so no bare prefix
      // is shown.
      richter = richter.isEmpty() ? "" : "Richter " + richter;
      m_name_label.SetText(instanz.GetItemText(4701));
      {
         ZenlatroSvgListButton button = new ZenlatroSvgListButton();
         button.setHooverUri("tool/PhoneSingle.svg");
         button.setPressedUri("tool/PhoneSingle.svg");
         button.setTextRight(true);
         button.setHoverBackgroundColor(SwingColorHelper.PROGRESS_INTERMEDIATE_ENABLED_COLOR);
         button.setInsets(new Insets(SwingSizeHelper.PI_4, SwingSizeHelper.PI_4, SwingSizeHelper.PI_4,
                                     SwingSizeHelper.PI_4));
         button.setSelectionRound(SwingSizeHelper.PF_6);
         button.setText(StringHelper.Format(HTML_HAUPT_NUMMER, phone_number, richter));
         button.ConnectClicked(() -> Call(phone_number));
         m_phone_container.GetComponent().add(button);
      }
   }

   /**
    * Dialing is queued on the thread pool so the Swing thread is not blocked. The popup is hidden
    * at once, without waiting for the call to succeed.
    */
   public void Call(String number)
   {
      ZenlatroThreadPoolHelper.AddTask(() -> CallBackground(number));
      if (m_popup_window != null) m_popup_window.hide();
   }

   /**
    * Runs on a pool thread. Any exception from dialing is shown in an error dialog instead of
    * being lost inside the pool.
    */
   public void CallBackground(String number)
   {
      try
      {
         PhoneCallHelper.Call(number);
      }
      catch (Exception e)
      {
         SwingMessageDialog.Error(e);
      }
   }

   /**
    * Has to be called for a click to close the popup; without it the popup stays open after
    * dialing.
    */
   public void SetPopupWindow(MessagePopup popup)
   {
      m_popup_window = popup;
   }
}
