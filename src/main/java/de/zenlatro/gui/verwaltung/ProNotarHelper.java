/*
 * Runs an external collision check for a person added to a file and turns the reply into a
 * printable HTML report. CheckExterneKollision is the entry point. It drops null input and skips
 * the check unless office-data flag 11557 is set and the participation kind passes IsPrüfung.
 * Otherwise it builds a Person from the person record and queues SendKollisionsMessage through
 * ZenlatroReadRunImpl.AddTask. That task sends the person to SERVICE_PERSONENABGLEICH, waits for
 * the reply and then shows a collision report, an optional no-collision report or a warning
 * dialog. The nested formatter class fills the HTML templates for both reports.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.kollision.KollisionData.Beteiligungen;
import de.zenlatro.core.kollision.KollisionData.Person;
import de.zenlatro.core.kollision.KollisionPersonHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.jpa.helper.ZenlatroReadRunImpl;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.rmi.MessageClientHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.List;
import java.util.concurrent.Future;

import persistent.IObjectInfo;

public class ProNotarHelper
   {
   /**
    * Builds report HTML by literal String.replace on bracketed placeholders, and its methods can
    * be called in any order because it keeps no state beyond the templates.
    */
   static class ProNotarFormatter
      {
      
      /**
       * Every template is read once from the classpath when the class is initialised, and every
       * report reuses these strings.
       */
      private static final String PRONOTAR_FRAME            = FileHelper.ReadFileText("classpath:text/pronotar_frame.html");
      private static final String PRONOTAR_DBPERSON         = FileHelper.ReadFileText("classpath:text/pronotar_dbperson.html");
      private static final String PRONOTAR_KEINE_KOLLISION  = FileHelper.ReadFileText("classpath:text/pronotar_keine_kollision.html");
      private static final String PRONOTAR_KOLLISION        = FileHelper.ReadFileText("classpath:text/pronotar_kollision.html");
      private static final String PRONOTAR_KOLLISION_FRAME  = FileHelper.ReadFileText("classpath:text/pronotar_kollision_frame.html");      
      private static final String PRONOTAR_KOLLISION_CONTENT= FileHelper.ReadFileText("classpath:text/pronotar_kollision_person.html");
      private static final String PRONOTAR_KOLLISION_URKUNDE= FileHelper.ReadFileText("classpath:text/pronotar_kollision_urkunde.html");
      
      /**
       * The result is the searched-person section, then the collision heading, then the collision
       * frame. The frame's [KOLLISION_CONTENT] holds one numbered block per list entry, in list
       * order, and an empty list leaves that slot empty.
       */
      public static String GetKollisionText(List<Person> kollision_liste,
                                          IObjectInfo akte,
                                          IObjectInfo db_person,
                                          String betart)
         {
         StringBuilder builder= new StringBuilder(1000);
         builder.append(GetSuchPersonText(akte, db_person, betart));
         builder.append(GetKollisionTitel());
         
         StringBuilder content_builder= new StringBuilder(1000);
         // Numbering starts at 1, so two matches get blocks with [NUMMER] 1 and 2.
         int nummer= 1;
         for(Person person : kollision_liste)
            {
            content_builder.append(GetKollisionPerson(nummer, person));
            ++nummer;
            }
         builder.append(PRONOTAR_KOLLISION_FRAME.replace("[KOLLISION_CONTENT]", content_builder.toString()));
         return builder.toString();
         }
      
      /**
       * Produces the same searched-person section as GetKollisionText, followed only by the
       * no-collision heading, with no list content.
       */
      public static String GetKeineKollisionText(IObjectInfo akte,
                                          IObjectInfo db_person,
                                          String betart)
         {
         StringBuilder builder= new StringBuilder(1000);
         builder.append(GetSuchPersonText(akte, db_person, betart));
         builder.append(GetKeineKollisionTitel());
         return builder.toString();
         }
      
      /**
       * Fills the person template with item texts 22602, 22651, 22610 and 22605 of db_person, item
       * 18400 of the file, the participation kind and a stamp. The filled template then goes into
       * the outer frame at [PRONOTAR_CONTENT].
       */
      private static String GetSuchPersonText(IObjectInfo akte,
                                             IObjectInfo db_person,
                                             String betart)
         {
         // The stamp is the current date and time, a dash and item 17618 of the logged-in user. It
         // is taken at call time, so two reports for the same person differ in this field.
         String datum_kuerzel= StringHelper.Format("%s - %s", MyCalendar.currentDateTime().GetDatumUmZeitUhr(), 
                                 Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(17618));
         return PRONOTAR_FRAME.replace("[PRONOTAR_CONTENT]", 
                        PRONOTAR_DBPERSON.replace("[DBPERSON_NAME]", db_person.GetItemText(22602))
                                      .replace("[AKTE]", akte.GetItemText(18400))
                                      .replace("[BETART]", betart)
                                      .replace("[DATUM_KUERZEL]", datum_kuerzel)
                                      .replace("[DBPERSON_ANSCHRIFT]", db_person.GetItemText(22651))
                                      .replace("[DBPERSON_GEBURTSDATUM]", db_person.GetItemText(22610))
                                      .replace("[DBPERSON_TELEFON]", db_person.GetItemText(22605))
                        );
         }
      
      
      private static String GetKollisionTitel()
         {
         return PRONOTAR_KOLLISION;
         }

      private static String GetKeineKollisionTitel()
         {
         return PRONOTAR_KEINE_KOLLISION;
         }

      
      /**
       * The participations are rendered first and placed into [PERSON_BETEILIGUNG], and nummer is
       * inserted exactly as given.
       */
      public static String GetKollisionPerson(int nummer, Person person)
         {
         StringBuilder urkund_builder= new StringBuilder(500);
         // Adds one urkunde block per entry of beteiligung_list, concatenated in list order, and
         // an empty list gives an empty section.
         for(Beteiligungen beteiligung : person.beteiligung_list)
            urkund_builder.append(GetUrkundeContent(beteiligung));
         
         return PRONOTAR_KOLLISION_CONTENT.replace("[NUMMER]", Integer.toString(nummer))
                                          .replace("[PERSON]", person.get_name_text())
                                          .replace("[PERSON_ANSCHRIFT]", person.get_anschrift_text())
                                          .replace("[PERSON_GEBURTSDATUM]", person.get_geburtsdatum_text())
                                          .replace("[PERSON_TELEFON]", person.get_telefon_text())
                                          .replace("[PERSON_BETEILIGUNG]", urkund_builder.toString())
                                          ;
         }


      /**
       * Copies the three text fields urkunde, wegen and akte of one participation into the urkunde
       * template.
       */
      private static String GetUrkundeContent(Beteiligungen beteiligung)
         {
         return PRONOTAR_KOLLISION_URKUNDE.replace("[PERSON_URKUNDE]" , beteiligung.urkunde)
                                          .replace("[PERSON_WEGEN]"   , beteiligung.wegen)
                                          .replace("[PERSON_AKTE]"    , beteiligung.akte);
         }
      
      }
   
   /**
    * Builds the warning for any failure during the check by appending the exception's localized
    * message to the fixed text.
    */
   static MessageInfo me_kollision_exception(Exception e)
      {
      String hinweis= StringHelper.Format("Die externe Überprüfung von ProNotar ist mit folgender Meldung fehlgeschlagen: %s", e.getLocalizedMessage());
      return new MessageInfo("Externe Überprüfung", hinweis, "OK", Modus.DringendeWarnung);
      }

   /**
    * Used when the service call yields a null result, which is treated as the service not running.
    */
   static MessageInfo me_kollision_no_service()
      {
      String hinweis= "Die externe Überprüfung von ProNotar war nicht möglich, weil der Service nicht gestartet wurde.";
      return new MessageInfo("Externe Überprüfung", hinweis, "OK", Modus.DringendeWarnung);
      }
   
   /**
    * Reads the master switch from office-data flag 11557 on every call without caching it.
    */
   public static boolean IsPronotar()
      {
      return Network.GetClientManager().GetKanzleiDaten().GetDatenBool(11557);
      }
   
   /**
    * Returns silently on null input or when the check is disabled. Otherwise it resolves the kind,
    * the file and the Person on the calling thread and queues the service round trip, so this
    * method does not wait for the answer.
    */
   public static void CheckExterneKollision(IObjectInfo beteiligung, IObjectInfo db_person)
      {
      if(beteiligung == null || db_person == null)
         return;
      
      
      String betart= beteiligung.GetDatenText(21206);

      // Because of short-circuiting, IsPrüfung is evaluated only when IsPronotar returns true.
      if(!IsPronotar() || !IsPrüfung(betart)) // kein ProNotar oder Beteiligungsart wird nicht geprüft
         {
         if(LogHelper.IsLog1())
            LogHelper.Log1("Keine Kollisionsprüfung für Beteiligung, Pronotar Status: " + IsPronotar() + ", Beteiligungsart: '" +betart + "'");
         
         return;
         }
      
      IObjectInfo akte= beteiligung.GetDatenObject(21204);
      Person person= KollisionPersonHelper.GetPersonPlain(db_person);
      
      // The lambda captures values that are already resolved, so the queued task does not read
      // beteiligung again.
      ZenlatroReadRunImpl.AddTask( () -> SendKollisionsMessage(person, akte, db_person, betart));
      }

   /**
    * With flag 11558 unset every kind passes. With it set only "mandant" or "gegner" pass,
    * ignoring case, so "Gegner" passes and "Zeuge" does not.
    */
   private static boolean IsPrüfung(String betart)
      {
      boolean mandant_gegner= Network.GetClientManager().GetKanzleiDaten().GetDatenBool(11558);
      return !mandant_gegner || betart.equalsIgnoreCase("mandant") || betart.equalsIgnoreCase("gegner");
      }


   /**
    * Runs as the queued task, and each outcome ends in at most one dialog or report because every
    * exception is caught here.
    */
   private static void SendKollisionsMessage(Person person,
                                             IObjectInfo akte,
                                             IObjectInfo db_person,
                                             String betart)
      {
      try
         {
         // start_ms is set and the duration measured only when logging is on.
         long start_ms= 0;
         if(LogHelper.IsLog1())
            {
            LogHelper.Log1("ProNotarHelper: Kollisionsprüfung angefordert");
            start_ms= System.currentTimeMillis();
            }
         
         // Sends the Person wrapped in a DataInfo together with the wait time in milliseconds from
         // GetPronotarResponseWaitTime.
         Future<?> future= MessageClientHelper.GetSendMessageToService("SERVICE_PERSONENABGLEICH",
                                                                     "ME_CHECK_PERSON",
                                                                     new DataInfo(person),
                                                                     GetPronotarResponseWaitTime());

         // Blocks this task until the future completes and casts the result to DataInfo. A failure
         // at this point is reported by the catch below.
         DataInfo ergebnis= (DataInfo)future.get();
         
         if(LogHelper.IsLog1())
            {
            long duration_ms= System.currentTimeMillis() - start_ms;
            LogHelper.Log1("ProNotarHelper: Kollisionsprüfung durchgeführt, Dauer [ms] = " + duration_ms);
            }
         
         
         // A null reply gets the no-service warning instead of a report.
         if(ergebnis == null)
            {
            SwingMessageDialog.Do(me_kollision_no_service());
            }
         else
            {
            // Matches always produce the collision report. With no matches, flag 11559 decides
            // whether the no-collision report is shown; if it is unset, nothing is shown.
            boolean negative_meldung= Network.GetClientManager().GetKanzleiDaten().GetDatenBool(11559);
            List<Person> kollision_liste= ergebnis.GetPersonList();
            if(!kollision_liste.isEmpty())
               ShowKollisionListe(kollision_liste, akte, db_person, betart);
            else if(negative_meldung)
                  ShowNegativListe(akte, db_person, betart);
            
            }
         }
      catch(Exception e)
         {
         // Catches anything thrown by the send, the wait, the cast or report building, and shows
         // it as an urgent warning.
         SwingMessageDialog.Do(me_kollision_exception(e));
         }
      }

   /**
    * Builds the collision HTML and binds the print dialog to the file with a title containing item
    * 22602 of the person. It sets the export title before PrintText opens the text in hint preview
    * mode.
    */
   private static void ShowKollisionListe(List<Person> kollision_liste,
                                          IObjectInfo akte,
                                          IObjectInfo db_person,
                                          String betart)
      {
      String kollisions_text= ProNotarFormatter.GetKollisionText(kollision_liste, akte, db_person, betart);
      String doktitel= StringHelper.Format("Kollisionsbericht für %s (ProNotar)", db_person.GetItemText(22602));
      PrintDialog.SetAkte(akte, doktitel);
      PrintDialog.SetExportTitel("Kollisionsliste");
      PrintDialog.PrintText(kollisions_text, PreviewMode.Hinweis);
      }

   /**
    * Follows the same sequence as ShowKollisionListe but uses the no-collision text and different
    * titles.
    */
   private static void ShowNegativListe(IObjectInfo akte,
                                          IObjectInfo db_person,
                                          String betart)
      {
      String keine_kollisions_text= ProNotarFormatter.GetKeineKollisionText(akte, db_person, betart);
      String doktitel= StringHelper.Format("Positivbericht für %s (ProNotar)", db_person.GetItemText(22602));
      PrintDialog.SetAkte(akte, doktitel);
      PrintDialog.SetExportTitel("Negativliste");
      PrintDialog.PrintText(keine_kollisions_text, PreviewMode.Hinweis);
      }

   /**
    * The local config value under this key is in seconds, while the default below is in
    * milliseconds.
    */
   static final String PRONOTAR_WAIT_TIME_KEY= "PRONOTAR_WAIT_TIME_SEC";
   static int DEFAULT_PRONOTAR_WAIT_TIME_MS= 13000;
   
   /**
    * Returns the wait in milliseconds: 13000 by default, or the configured seconds times 1000, so
    * a configured 20 gives 20000.
    */
   private static int GetPronotarResponseWaitTime()
      {
      int wait_time_ms= DEFAULT_PRONOTAR_WAIT_TIME_MS;
      if(LocalConfig.IsKey(PRONOTAR_WAIT_TIME_KEY))
         wait_time_ms= LocalConfig.GetInt(PRONOTAR_WAIT_TIME_KEY)*1000;
      return wait_time_ms;
      }
   
   }
