package de.zenlatro.jpa.verwaltung;

import java.util.Date;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/**
 * The rental licence (MietVerwaltung): trial, order mode and customer licence with the end of the rental period. A new database
 * starts as a trial of 30 days. There is no key algorithm in the program, so no key can be verified and every key entry is refused.
 */
public class MietVerwaltungCore
{
	protected static MessageInfo me_schluessel_ungueltig()
	{
		return new MessageInfo("Lizenzschlüssel", "<p>Der eingegebene Schlüssel kann nicht geprüft werden und wird nicht übernommen.</p>"
			+ "<p style=\"margin-top:3px;\">Bitte wenden Sie sich an den Kundenservice.</p>", "OK", Modus.Warnung);
	}

	static IObjectInfo GetMiete()
	{
		return Network.GetClientManager().GetMietVerwaltung();
	}

	static int GetBestellModus()
	{
		IObjectInfo miete = GetMiete();
		return miete == null ? 0 : miete.GetDatenInt(15115);
	}

	public static boolean IsProbeLizenz()
	{
		return GetBestellModus() == 0;
	}

	public static boolean IsBestelltLizenz()
	{
		return GetBestellModus() == 1;
	}

	public static boolean IsKundelizenz()
	{
		return GetBestellModus() >= 2;
	}

	public static Date GetMietEnde()
	{
		IObjectInfo miete = GetMiete();
		MyCalendar ende = miete == null ? null : miete.GetDatenDate(15107);
		return ende == null ? MyCalendar.currentDate().GetDate() : ende.GetDate();
	}

	/** The end of the rental period that the last verified key grants: none is ever verified, so the current end stays. */
	public static Date GetSchlüsselAblauf()
	{
		return GetMietEnde();
	}

	/** Sets the end of the rental period inside the caller's transaction. */
	public static void SetMietendeTA(Date mietende)
	{
		GetMiete().SetDaten(15107, mietende);
	}

	/** A rental key ("M-...") could only be accepted after a verification, which the program does not have: refused. */
	public static boolean CheckMietKey(String schlüssel)
	{
		UserInterfaceCore.DoMessage(me_schluessel_ungueltig());
		return false;
	}

	public static boolean SetBasisKey(String schlüssel)
	{
		return schlüssel != null && !schlüssel.isEmpty() && CheckMietKey(schlüssel);
	}

	public static boolean SetUpdateKey(String schlüssel, boolean silent)
	{
		if (schlüssel == null || schlüssel.isEmpty())
			return false;
		if (!silent)
			UserInterfaceCore.DoMessage(me_schluessel_ungueltig());
		return false;
	}
}
