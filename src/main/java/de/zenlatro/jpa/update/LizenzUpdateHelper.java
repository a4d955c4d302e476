/*
 * Builds requests to the licence service and sends them. Request makes a licence-type
 * RequestParam, fills it through InitRequestData and sets its name. Senden records the request as
 * the last one and sends it on a pool thread. The answer, or the thrown exception, then goes to a
 * receiver slot on the Swing thread. The notice, consent, DSGVO and app queries instead send on
 * the caller's thread and return the answer.
 */
package de.zenlatro.jpa.update;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.signal.SignalCore;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.update.param.LizenzDSGVOParam;
import de.zenlatro.jpa.update.param.LizenzMessageParam;
import de.zenlatro.jpa.update.param.RequestParam;
import de.zenlatro.jpa.update.param.ResponseParam;
import de.zenlatro.jpa.verwaltung.LizenzVerwaltungCore;

/**
 * Requests to the licence/update web service (LizenzServer). Asynchronous requests report their answer, or the exception, to the
 * receiver's slot on the Swing thread. Licence data of an answer is never taken over unchecked: there is no way to verify it.
 */
public class LizenzUpdateHelper
{
	/**
	 * m_last_request is set by Senden on the caller's thread; m_update_verweigert is set on the
	 * pool thread once an "A3_" request finishes.
	 */
	static RequestParam m_last_request;
	static boolean m_update_verweigert;

	public static void InitRequestData(RequestParam param)
	{
		// The customer number is field 218 of the client manager's Akten administration when a
		// client manager exists, else empty.
		param.m_kundennummer = Network.IsClientManager() ? Network.GetClientManager().GetAktenVerwaltung().GetDatenText(218) : "";
		param.m_haufe = LizenzVerwaltungCore.IsHaufe();
	}

	public static void CheckLizenzgeber(RequestParam param)
	{
		// A blank customer number uses the general check, any other the check for that number; a
		// null number throws on trim.
		param.m_haufe = param.m_kundennummer.trim().isEmpty() ? LizenzVerwaltungCore.IsHaufe() : LizenzVerwaltungCore.IsHaufe(param.m_kundennummer);
	}

	public static void CheckLizenzgeberNachPlattform(RequestParam param)
	{
		// Only a blank customer number changes the flag, to whether the platform is Windows.
		if (param.m_kundennummer.trim().isEmpty())
			param.m_haufe = Config.IsWindows();
	}

	public static RequestParam GetLastRequest()
	{
		// Created only when nothing has been sent yet; each Senden call replaces it, so this gives
		// the most recent asynchronous request.
		if (m_last_request == null)
		{
			m_last_request = new RequestParam(RequestParam.RequestType.LICENSE);
			InitRequestData(m_last_request);
		}
		return m_last_request;
	}

	static RequestParam Request(String name)
	{
		RequestParam request = new RequestParam(RequestParam.RequestType.LICENSE);
		InitRequestData(request);
		request.m_request = name;
		return request;
	}

	/** Sends the request on a pool thread after the delay; the answer or the exception goes to the receiver's slot. */
	static void Senden(RequestParam request, Object receiver, String slot, long delay)
	{
		// Recorded before the task is queued, so GetLastRequest sees it while the send is pending
		// or after it fails.
		m_last_request = request;
		ZenlatroThreadPoolHelper.AddTask(() -> {
			Object antwort;
			try
			{
				// A delay of zero or less sends at once.
				if (delay > 0)
					Config.Sleep(delay);
				antwort = LizenzServer.Send(request);
			}
			catch (Exception e)
			{
				LogHelper.LogError(e.getMessage());
				// The exception itself becomes the answer, so a receiver must check whether the
				// value it gets is an Exception.
				antwort = e;
			}
			// Only names starting with "A3_" change the flag: true when the send returned, false
			// when it threw.
			if (request.m_request.startsWith("A3_"))
				m_update_verweigert = !(antwort instanceof Exception);
			// Copied to a local that is never reassigned, because antwort is assigned in two
			// branches and the lambda may only capture effectively final variables.
			Object ergebnis = antwort;
			// Without a receiver or a slot the answer is dropped; an exception is still logged.
			if (receiver != null && slot != null)
				ZenlatroRunnable.RunIn(ZenlatroRunnable.ThreadTarget.SwingThread,
					() -> SignalCore.Invoke(receiver, slot, new Class<?>[] { Object.class }, ergebnis));
		});
	}

	public static void LizenzCheck(Object receiver, String slot)
	{
		Senden(Request("B_REQUEST_LIZENZ_CHECK"), receiver, slot, 0);
	}

	public static void LizenzBestellenProbemodus_A1(RequestParam request, Object receiver, String slot)
	{
		// The caller's request is sent as given, without InitRequestData.
		Senden(request, receiver, slot, 0);
	}

	public static void LizenzBestellenVertriebskontakt_A1(RequestParam request, Object receiver, String slot)
	{
		Senden(request, receiver, slot, 0);
	}

	public static void LizenzKundeAendern_B3(RequestParam request, Object receiver, String slot)
	{
		Senden(request, receiver, slot, 0);
	}

	public static void LizenzFreischaltenBestellmodus_A2(Object receiver, String slot, long delay)
	{
		Senden(Request("A2_REQUEST_BESTELLUNG_FREISCHALTEN"), receiver, slot, delay);
	}

	public static void LizenzUpdateMietzeitKundenlizenz_A3(Object receiver, String slot, long delay)
	{
		Senden(Request("A3_REQUEST_MIETZEIT_UPDATE"), receiver, slot, delay);
	}

	/** True when the server answered the last rental update and did not extend it. */
	public static boolean IsLizenzUpdateVerweigert()
	{
		return m_update_verweigert;
	}

	public static void CommitLizenzUebernahme(Object receiver, String slot)
	{
		Senden(Request("B_REQUEST_LIZENZ_COMMIT"), receiver, slot, 0);
	}

	/** Licence data of an answer cannot be verified, so it is refused. */
	public static void IdentDatenÜbernehmenTA(ResponseParam response)
	{
		throw new ZenlatroException("Die Identdaten des Lizenzservers können nicht geprüft werden und werden nicht übernommen.");
	}

	public static void LizenzDatenÜbernehmenTA(ResponseParam response)
	{
		throw new ZenlatroException("Die Lizenzdaten des Lizenzservers können nicht geprüft werden und werden nicht übernommen.");
	}

	/** The server's notices; none when it cannot be asked. */
	public static List<LizenzMessageParam> CheckLizenzserverHinweise()
	{
		List<LizenzMessageParam> liste = new ArrayList<>();
		try
		{
			Object antwort = LizenzServer.Send(Request("C_REQUEST_HINWEISE"));
			// An answer that is not a list, and any element that is no LizenzMessageParam, is
			// skipped.
			if (antwort instanceof List<?> l)
				for (Object o : l)
					if (o instanceof LizenzMessageParam m)
						liste.add(m);
		}
		catch (Exception e)
		{
			LogHelper.LogError(e.getMessage());
		}
		return liste;
	}

	public static LizenzDSGVOParam ReadDSGVOParam() throws Exception
	{
		// An answer of another type fails with ClassCastException; send errors reach the caller.
		return (LizenzDSGVOParam) LizenzServer.Send(Request("D_REQUEST_DSGVO_LESEN"));
	}

	public static boolean SetZustimmungFernwartung(boolean zustimmung) throws Exception
	{
		// Only an answer equal to Boolean.TRUE gives true; null or any other value gives false.
		return Boolean.TRUE.equals(LizenzServer.Send(Request(zustimmung ? "D_REQUEST_FERNWARTUNG_ZUSTIMMEN" : "D_REQUEST_FERNWARTUNG_WIDERRUFEN")));
	}

	public static boolean SetZustimmungGeoMaps(boolean zustimmung) throws Exception
	{
		return Boolean.TRUE.equals(LizenzServer.Send(Request(zustimmung ? "D_REQUEST_GEOMAPS_ZUSTIMMEN" : "D_REQUEST_GEOMAPS_WIDERRUFEN")));
	}

	@SuppressWarnings("unchecked")
	public static List<ZenlatroAppParam> GetAppList(List<Integer> app_id_list) throws Exception
	{
		// The id list's text is appended to the name, e.g. [3, 7] gives "E_REQUEST_APPS [3, 7]".
		RequestParam request = Request("E_REQUEST_APPS " + app_id_list);
		return new ArrayList<>((List<ZenlatroAppParam>) LizenzServer.Send(request));
	}
}
