package de.zenlatro.jpa.verwaltung;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.Global;
import de.zenlatro.core.helper.KundenHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import persistent.IObjectInfo;

/**
 * The licence state as the GUI checks it: the Akten model (a credit counter, AktenVerwaltung 201) or the rental model (MietVerwaltung:
 * trial, order mode or customer licence until the end of the rental period); demo and mobile databases carry no licence of their own.
 */
public class LizenzVerwaltungCore
{
	/** AktenVerwaltung: the office's consent to data processing (DSGVO). */
	static final int DSGVO_ZUSTIMMUNG = 230;
	/** Days before the end of a customer licence in which its update is asked for, and in which a failure is reported. */
	static final int UPDATE_TAGE = 30, WARNUNG_TAGE = 14;

	public static String GetServiceHotline()
	{
		return Global.GetHotline();
	}

	static ConnectionParam GetConnection()
	{
		return Network.IsClientManager() ? Network.GetClientManager().GetConnectionParam() : null;
	}

	public static boolean IsDemoDatenbank()
	{
		ConnectionParam cp = GetConnection();
		return cp != null ? cp.is_demo() : Network.IsLastAnmeldungDemo();
	}

	public static boolean IsMobileDatenbank()
	{
		ConnectionParam cp = GetConnection();
		return cp != null && cp.is_mobile();
	}

	/** The rental model; demo and mobile databases always count Akten. */
	public static boolean IsMietLizenz()
	{
		IObjectInfo aktenverwaltung = Network.GetClientManager().GetAktenVerwaltung();
		return !IsDemoDatenbank() && !IsMobileDatenbank() && aktenverwaltung != null && aktenverwaltung.GetDatenBool(504);
	}

	public static boolean IsAktenLizenz()
	{
		return !IsMietLizenz() && !IsDemoDatenbank() && !IsMobileDatenbank();
	}

	public static boolean IsProbeModus()
	{
		return IsMietLizenz() && MietVerwaltungCore.IsProbeLizenz();
	}

	public static boolean IsBestellModus()
	{
		return IsMietLizenz() && MietVerwaltungCore.IsBestelltLizenz();
	}

	/** True while today is before the end of the rental (or trial) period. */
	public static boolean IsMietzeitraum()
	{
		return MyCalendar.currentDate().Before(MietVerwaltungCore.GetMietEnde());
	}

	public static boolean IsMietende()
	{
		return IsMietLizenz() && !IsMietzeitraum();
	}

	static int GetRestTage()
	{
		return new MyCalendar(MietVerwaltungCore.GetMietEnde()).GetDayDiff(MyCalendar.currentDate());
	}

	public static boolean IsKundenlizenzUpdateTime()
	{
		return GetRestTage() <= UPDATE_TAGE;
	}

	public static boolean IsKundenlizenzWarnungTime()
	{
		return GetRestTage() <= WARNUNG_TAGE;
	}

	/** The Start level (Ausbaustufe 10) of a rental licence. */
	public static boolean IsZenlatroBasic()
	{
		return IsMietLizenz() && Network.GetClientManager().GetMietVerwaltung().GetDatenInt(15111) == 10;
	}

	public static long GetAktenguthaben()
	{
		return AktenVerwaltungCore.GetAktenguthaben();
	}

	public static boolean IsGuthaben(long anzahl)
	{
		return GetAktenguthaben() >= anzahl;
	}

	/** Whether the licence is given by the partner publisher: by the customer number, without one by the platform. */
	public static boolean IsHaufe()
	{
		String kundennummer = Network.IsClientManager() ? Network.GetClientManager().GetAktenVerwaltung().GetDatenText(218) : "";
		return kundennummer.trim().isEmpty() ? Config.IsWindows() : IsHaufe(kundennummer);
	}

	public static boolean IsHaufe(String kundennummer)
	{
		return kundennummer != null && KundenHelper.CheckKundennummerHaufe(kundennummer.trim());
	}

	public static boolean IsDSGVOZustimmung()
	{
		return Network.GetClientManager().GetAktenVerwaltung().GetDatenBool(DSGVO_ZUSTIMMUNG);
	}

	public static boolean IsDSGVOZustimmungErforderlich()
	{
		return !IsDemoDatenbank() && !IsDSGVOZustimmung();
	}

	public static void SetDSGVOZustimmung(boolean zustimmung)
	{
		IObjectInfo aktenverwaltung = Network.GetClientManager().GetAktenVerwaltung();
		new TAHelper((ThrowingRunnable) () -> aktenverwaltung.SetDaten(DSGVO_ZUSTIMMUNG, zustimmung)).Lock(aktenverwaltung).Start();
	}
}
