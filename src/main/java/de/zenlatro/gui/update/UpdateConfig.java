/*
 * Holds the update settings as static state shared by the whole program and persists it in
 * update.xml inside the work directory. The state is an interval keyword plus the dates of the
 * last update check and the last template check. LoadConfig reads the file and fills in defaults
 * when values are missing. When the interval or the last update date is empty, it writes the
 * defaults straight back via SaveConfig. Callers change the state through the setters and must
 * call SaveConfig themselves to persist it.
 */
package de.zenlatro.gui.update;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ZenlatroParseException;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;

import java.io.File;
import java.util.Date;

/**
 * Diese Klasse stellt die Konfiguration für die Updates bereit
 *
 */
public class UpdateConfig extends Config
{
   /**
    * The TAG values are the interval keywords stored under KEY_UPDATE_INTERVALL.
    * INIT_UPDATE_INTERVALL has the same text as TAG_UPDATE_WOCHE, so the default is weekly.
    */
   public static final String TAG_UPDATE_TAG      = "UPDATE_TAG";
   public static final String TAG_UPDATE_WOCHE    = "UPDATE_WOCHE";
   public static final String TAG_UPDATE_MONAT    = "UPDATE_MONAT";
   public static final String TAG_UPDATE_NIE      = "UPDATE_NIE";
   public static final String TAG_UPDATE_BEGINN   = "UPDATE_BEGINN";
   public static final String KEY_UPDATE_INTERVALL = "UPDATE_INTERVALL";
   public static final String KEY_UPDATE_LASTCHECK = "UPDATE_LASTCHECK";   
   public static final String KEY_VORLAGE_LASTCHECK = "VORLAGE_LASTCHECK";
   public static final String INIT_UPDATE_INTERVALL = "UPDATE_WOCHE";   
   
   public static final String FILE_UPDATE_XML = "update.xml";
   
   /**
    * Static and shared: both dates start as the current date when the class loads, and the
    * interval starts empty until loaded or set.
    */
   public static String    m_update_intervall = "";
   public static Date      m_update_beginn = MyCalendar.currentDate().GetDate();
   public static Date      m_vorlage_beginn = MyCalendar.currentDate().GetDate();
   
   /**
    * Diese Methode lädt die Konfiguration für die Updates
    */
   public static void LoadConfig()
   {
	   String configfile = Config.GetWorkDir() + "/" + FILE_UPDATE_XML ;
	   String last_updatecheck = ""; 
	   String last_vorlagecheck = "";
	   
	   if( new File(configfile).exists() )
	   {
		   try 
		   {
			   m_update_intervall = Config.GetConfigProp(configfile, KEY_UPDATE_INTERVALL);
			   last_updatecheck  =  Config.GetConfigProp(configfile, KEY_UPDATE_LASTCHECK);
			   // An empty stored value keeps the date already held, so the in-memory default
			   // survives a missing entry.
			   if( last_updatecheck.isEmpty() == false )
			   {
				   m_update_beginn = StringHelper.datum(last_updatecheck);			   
			   }

			   last_vorlagecheck  =  Config.GetConfigProp(configfile, KEY_VORLAGE_LASTCHECK);
			   if( last_vorlagecheck.isEmpty() == false )
			   {
				   m_vorlage_beginn = StringHelper.datum(last_vorlagecheck);			   
			   }
		   }
		   catch (ZenlatroParseException e) 
		   {
			   // A date that fails to parse resets both dates to today. An interval read before
			   // the failure is kept.
			   m_update_beginn  = MyCalendar.currentDate().GetDate();
			   m_vorlage_beginn = MyCalendar.currentDate().GetDate();
		   }
	   }
	   
	   // This also covers a missing file, where both strings stay empty. Note that
	   // InitUpdateConfig replaces both dates and the interval even if only one of these values
	   // was empty.
	   if( m_update_intervall.isEmpty() || last_updatecheck.isEmpty() )
	   {
           InitUpdateConfig();
           // Config speichern.
           SaveConfig();
	   }
   }
   
   /** 
    * Standardwerte für das Update setzen
    */
   public static void InitUpdateConfig()
   {
	   m_update_intervall = INIT_UPDATE_INTERVALL;
	   m_update_beginn  = MyCalendar.currentDate().GetDate();
	   m_vorlage_beginn = MyCalendar.currentDate().GetDate();	   
   }
   
   /**
    * Speichern der Konfiguration   
    */
   public static void SaveConfig()
   {
      String configfile = Config.GetWorkDir() + "/" + FILE_UPDATE_XML  ;
    
      Config.SetConfigProp(configfile,KEY_UPDATE_INTERVALL,m_update_intervall);
      // Dates are written as text via StringHelper.datum, the counterpart of the parsing used in
      // LoadConfig.
      Config.SetConfigProp(configfile,KEY_UPDATE_LASTCHECK,StringHelper.datum(m_update_beginn));  
      Config.SetConfigProp(configfile,KEY_VORLAGE_LASTCHECK,StringHelper.datum(m_vorlage_beginn));  
   }
   
   public static String GetIntervall()
   {
      return m_update_intervall;   
   }
   
   /**
    * Auf welches Datum wird der letzte Updatecheck gesetzt?
    * @return
    */
   public static Date GetLastUpdateCheck()
   {
      return m_update_beginn;
   }

   public static Date GetLastVorlageCheck()
   {
      return m_vorlage_beginn;
   }   
   
   public static void SetIntervall(String intervall)
   {
	   m_update_intervall = intervall;
   }
   
   /**
    * Setzt das Datum des letzten Updates 
    * @param beginnDatum
    */
   public static void SetUpdateBeginnDatum(Date beginnDatum)
   {
	   // Copies the time into the existing Date object instead of replacing it, so a Date obtained
	   // earlier from GetLastUpdateCheck changes along with it. A null argument is ignored.
	   if( beginnDatum != null )
		   m_update_beginn.setTime(beginnDatum.getTime());	   
   }
   
   public static void SetVorlageBeginnDatum(Date beginnDatum)
   {
	   if( beginnDatum != null )
		   m_vorlage_beginn.setTime(beginnDatum.getTime());	   
   }   
   
   /**
    * Maps the interval keyword to days: for example UPDATE_WOCHE gives 7 and UPDATE_NIE gives
    * 999999. An empty or unknown keyword gives 0.
    */
   public static int GetIntervallTage()
   {
      if(TAG_UPDATE_TAG.equals(m_update_intervall))
         return 1;

      if(TAG_UPDATE_WOCHE.equals(m_update_intervall))
         return 7;
      
      if(TAG_UPDATE_MONAT.equals(m_update_intervall))
         return 30;
      
      if(TAG_UPDATE_NIE.equals(m_update_intervall))
         return 999999;     
      
      return 0;
   }
   
   public static boolean IsUpdateSearch()
   {
      // Any value other than UPDATE_NIE counts as searching, including an empty interval.
      return (TAG_UPDATE_NIE.equals(m_update_intervall) == false);
   }
}
