package de.zenlatro.core.helper;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.signal.SignalCore;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * The country the office works in (ISO code, local setting LAND_ISO, "DE" when unset) with its
 * currency and postage classes. Init() reads the setting again and tells the connected receivers.
 */
public final class LaenderInfo {

	private static volatile String m_land_iso = "DE";
	private static final SignalCore m_language_changed = new SignalCore();

	private LaenderInfo() {
	}

	public static void Init() {
		String land = LocalConfig.GetKey("LAND_ISO").trim().toUpperCase(Locale.ROOT);
		String alt = m_land_iso;
		m_land_iso = land.isEmpty() ? "DE" : land;
		if (!alt.equals(m_land_iso))
			m_language_changed.Emit();
	}

	public static void ConnectLanguageChanged(Object receiver, String slot) {
		m_language_changed.Connect(receiver, slot);
	}

	public static String GetCurrentLandISO() {
		return m_land_iso;
	}

	/** German name of the country ("Deutschland"). */
	public static String GetLand(String land_iso) {
		if (land_iso == null || land_iso.isEmpty())
			return "";
		String name = new Locale("", land_iso).getDisplayCountry(Locale.GERMAN);
		return name.isEmpty() ? land_iso : name;
	}

	/** ISO code of the currency of the country ("EUR"). */
	public static String GetWährungISO(String land_iso) {
		try {
			return Currency.getInstance(new Locale("", land_iso)).getCurrencyCode();
		} catch (RuntimeException e) {
			return "EUR";
		}
	}

	public static String GetCurrentWährungISO() {
		return GetWährungISO(m_land_iso);
	}

	public static String CurrentWährung() {
		return GetCurrentWährungISO();
	}

	/** Sign of the currency ("€"); the ISO code where there is no own sign. */
	public static String GetWährungZeichen(String währung_iso) {
		if (währung_iso == null || währung_iso.isEmpty())
			return GetCurrentWährungZeichen();
		try {
			return Currency.getInstance(währung_iso).getSymbol(Locale.GERMANY);
		} catch (RuntimeException e) {
			return währung_iso;
		}
	}

	public static String GetCurrentWährungZeichen() {
		return GetWährungZeichen(GetCurrentWährungISO());
	}

	/** Postage classes of letters in the current country. */
	public static List<String> GetPortoListe() {
		if ("AT".equals(m_land_iso))
			return ListHelper.GetList("", "Standardbrief", "Kompaktbrief", "Großbrief", "Maxibrief", "Einschreiben", "Einschreiben mit Rückschein", "RSa", "RSb");
		if ("CH".equals(m_land_iso))
			return ListHelper.GetList("", "A-Post", "B-Post", "Einschreiben", "Gerichtsurkunde");
		return ListHelper.GetList("", "Standardbrief", "Kompaktbrief", "Großbrief", "Maxibrief", "Einschreiben", "Einschreiben Einwurf", "Einschreiben mit Rückschein", "Zustellungsauftrag");
	}
}
