/*
 * Keeps per-client view settings as string properties in one file, loaded once when the single
 * instance is first requested and written back only when SaveAnsichtConfig is called. Typed
 * getters read a key through small parsers that fall back to a default on a missing or malformed
 * value, and setters store the value in its string form. Window bounds are kept under a prefix
 * plus the window's class name and are restored only when the stored title-bar strip lies on a
 * screen. All changes stay in memory until the next save.
 */
package de.zenlatro.core.config;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JSplitPane;

/**
 * How the user arranges the program on this client: window positions, zoom of the previews, dividers and view
 * choices. Kept in ansicht.properties in the config dir; SaveAnsichtConfig writes it.
 */
public class AnsichtConfig {

	/**
	 * Both enums are stored by constant name, so a stored name that no longer matches a constant
	 * reads back as the getter's default.
	 */
	public enum KalenderTermin { TerminArtBeschreibung, TerminArtBrowseOrt, TerminBrowseArtOrt, TerminOrtArtBrowse }
	public enum KalenderAnsicht { Tag, Woche, Monat }

	/**
	 * Prefix of every window-bounds key; ClearFensterPos removes all keys that start with it.
	 */
	private static final String FENSTER = "FENSTER.";
	/**
	 * Single shared instance, created lazily by GetAnsichtConfig.
	 */
	private static AnsichtConfig m_config = null;
	/**
	 * All settings as strings; every typed getter and setter goes through this one table.
	 */
	private final Properties m_prop = new Properties();

	/**
	 * Builds the path anew on each call, so it follows whatever config dir Config returns at that
	 * moment.
	 */
	private static File GetFile() { return new File(Config.GetConfigDir(), "ansicht.properties"); }

	private AnsichtConfig()
	{
		// A missing file leaves the table empty, so every getter returns its default; a read error
		// is logged and what was read so far stays.
		if (GetFile().isFile())
			try (InputStream in = new FileInputStream(GetFile())) {
				m_prop.load(in);
			} catch (Exception e) {
				LogHelper.Error(e);
			}
	}

	/**
	 * Synchronized so two threads asking at once cannot create two instances that each hold their
	 * own copy of the settings.
	 */
	public static synchronized AnsichtConfig GetAnsichtConfig()
	{
		if (m_config == null) m_config = new AnsichtConfig();
		return m_config;
	}

	public static synchronized void SaveAnsichtConfig()
	{
		// Replaces the whole file with the current in-memory table; a write error is only logged,
		// so callers cannot tell the file was not written.
		try (OutputStream out = new FileOutputStream(GetFile())) {
			// Goes through GetAnsichtConfig, so a save before any use first loads the file and
			// writes back what was loaded.
			GetAnsichtConfig().m_prop.store(out, "Ansicht");
		} catch (Exception e) {
			LogHelper.Error(e);
		}
	}

	// ---------------------------------------------------------------- typed access

	private String S(String key) { return m_prop.getProperty(key, ""); }
	private void Put(String key, Object wert) { m_prop.setProperty(key, String.valueOf(wert)); }
	/**
	 * Returns the default only when the key is absent; a present value other than true in any
	 * case, such as yes or empty text, reads as false.
	 */
	private boolean B(String key, boolean def) { return m_prop.containsKey(key) ? Boolean.parseBoolean(S(key)) : def; }

	/**
	 * A missing key reads as empty text, which fails to parse and gives the default; e.g. ' 120 '
	 * gives 120 after trim, 'abc' gives def.
	 */
	private int I(String key, int def)
	{
		try {
			return Integer.parseInt(S(key).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * Same fallback as I; a missing key or text such as 0,5 with a comma gives def.
	 */
	private double D(String key, double def)
	{
		try {
			return Double.parseDouble(S(key).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * Splits at commas and drops blank entries, so 'a, ,b,' gives [a, b] and a missing key gives
	 * an empty list.
	 */
	private List<String> L(String key)
	{
		List<String> list = new ArrayList<>();
		for (String s : S(key).split(",")) if (!s.trim().isEmpty()) list.add(s.trim());
		return list;
	}

	// ---------------------------------------------------------------- windows

	private static String Key(Component window) { return window.getClass().getName(); }

	/**
	 * Keys by class name, so all windows of one class share one stored position; the key overload
	 * keeps them apart.
	 */
	public void RememberFensterPos(Component window) { RememberFensterPos(window, Key(window)); }

	public void RememberFensterPos(Component window, String key)
	{
		Rectangle r = window.getBounds();
		// Stored as x,y,width,height text, e.g. a window at 10,20 sized 800x600 becomes
		// 10,20,800,600.
		Put(FENSTER + key, String.format("%d,%d,%d,%d", r.x, r.y, r.width, r.height));
	}

	private Rectangle GetFensterPos(String key)
	{
		String[] teile = S(FENSTER + key).split(",");
		// Anything but exactly four parts gives null; a missing key splits into one empty part and
		// lands here too.
		if (teile.length != 4) return null;
		try {
			return new Rectangle(Integer.parseInt(teile[0]), Integer.parseInt(teile[1]), Integer.parseInt(teile[2]), Integer.parseInt(teile[3]));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Whether a position is stored for the window and its title bar lies on a screen. */
	public boolean IsVisibleFensterPos(String key)
	{
		Rectangle r = GetFensterPos(key);
		// With no display there are no screens to check, so no stored position counts as visible.
		if (r == null || GraphicsEnvironment.isHeadless()) return false;
		// Tests only a 30-pixel strip along the top edge, so a window whose top lies on a screen
		// counts as visible even if the rest is off it; width is at least 1 so a zero-width entry
		// still gives a non-empty strip.
		Rectangle kopf = new Rectangle(r.x, r.y, Math.max(1, r.width), 30);
		// One intersecting screen device is enough; with several monitors each is tested in turn.
		for (var device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices())
			if (device.getDefaultConfiguration().getBounds().intersects(kopf)) return true;
		return false;
	}

	public boolean IsVisibleFensterPos(Component window) { return IsVisibleFensterPos(Key(window)); }

	public void ReadFensterPos(Component window) { ReadFensterPos(window, Key(window)); }

	public void ReadFensterPos(Component window, String key)
	{
		Rectangle r = GetFensterPos(key);
		// Leaves the window's current bounds unchanged when nothing is stored or the position lies
		// off every screen.
		if (r != null && IsVisibleFensterPos(key)) window.setBounds(r);
	}

	/**
	 * Removes the bounds of all windows from memory only; they leave the file at the next save.
	 */
	public void ClearFensterPos() { m_prop.keySet().removeIf(k -> k.toString().startsWith(FENSTER)); }

	/**
	 * Free per-window values live under class name plus '.' plus key, outside the FENSTER prefix,
	 * so ClearFensterPos keeps them; a missing one reads as empty text.
	 */
	public String GetWindowKey(Component window, String key) { return S(Key(window) + "." + key); }
	public void SetWindowKey(Component window, String key, String wert) { Put(Key(window) + "." + key, wert); }

	// ---------------------------------------------------------------- previews and dividers

	public int GetDocVorschauZoom() { return I("DOC_VORSCHAU_ZOOM", 100); }
	/**
	 * Zoom values are whole numbers with default 100 while nothing is stored.
	 */
	public void SetDocVorschauZoom(int zoom) { Put("DOC_VORSCHAU_ZOOM", zoom); }
	public int GetBriefVorschauZoom() { return I("BRIEF_VORSCHAU_ZOOM", 100); }
	public void SetBriefVorschauZoom(int zoom) { Put("BRIEF_VORSCHAU_ZOOM", zoom); }
	public int GetKorrekturVorschauZoom() { return I("KORREKTUR_VORSCHAU_ZOOM", 100); }
	public void SetKorrekturVorschauZoom(int zoom) { Put("KORREKTUR_VORSCHAU_ZOOM", zoom); }
	public int GetAusfertigungVorschauZoom() { return I("AUSFERTIGUNG_VORSCHAU_ZOOM", 100); }
	public void SetAusfertigungVorschauZoom(int zoom) { Put("AUSFERTIGUNG_VORSCHAU_ZOOM", zoom); }
	public int GetSignatureVorschauZoom() { return I("SIGNATURE_VORSCHAU_ZOOM", 100); }
	public void SetSignatureVorschauZoom(int zoom) { Put("SIGNATURE_VORSCHAU_ZOOM", zoom); }
	public int GetPosteingangVorschauZoom() { return I("POSTEINGANG_VORSCHAU_ZOOM", 100); }
	public void SetPosteingangVorschauZoom(int zoom) { Put("POSTEINGANG_VORSCHAU_ZOOM", zoom); }
	public int GetVolltextVorschauZoom() { return I("VOLLTEXT_VORSCHAU_ZOOM", 100); }
	public void SetVolltextVorschauZoom(int zoom) { Put("VOLLTEXT_VORSCHAU_ZOOM", zoom); }
	/**
	 * Adds the widget name to the key, so each widget keeps its own zoom.
	 */
	public int GetUserVorschauZoom(String widget) { return I("USER_VORSCHAU_ZOOM." + widget, 100); }
	public void SetUserVorschauZoom(String widget, int zoom) { Put("USER_VORSCHAU_ZOOM." + widget, zoom); }

	/**
	 * Divider positions are the pixel values JSplitPane.getDividerLocation returns, default 400;
	 * only the setter needs the split pane.
	 */
	public int GetDocVorschauDevider() { return I("DOC_VORSCHAU_DIVIDER", 400); }
	public void SetDocVorschauDevider(JSplitPane split) { Put("DOC_VORSCHAU_DIVIDER", split.getDividerLocation()); }
	public int GetVolltextVorschauDevider() { return I("VOLLTEXT_VORSCHAU_DIVIDER", 400); }
	public void SetVolltextVorschauDevider(JSplitPane split) { Put("VOLLTEXT_VORSCHAU_DIVIDER", split.getDividerLocation()); }
	public void SetKalenderDividerPos(int pos) { Put("KALENDER_DIVIDER", pos); }
	/**
	 * Stored as doubles, default 0.5 for the divider and split position and 1.0 for the zoom; text
	 * that does not parse also gives these defaults.
	 */
	public double get_postworkflow_divider_pos() { return D("POSTWORKFLOW_DIVIDER", 0.5); }
	public void set_postworkflow_diveder_pos(double pos) { Put("POSTWORKFLOW_DIVIDER", pos); }
	public double get_anlagenbearbeiten_zoom() { return D("ANLAGENBEARBEITEN_ZOOM", 1.0); }
	public void set_anlagenbearbeiten_zoom(double zoom) { Put("ANLAGENBEARBEITEN_ZOOM", zoom); }
	public double get_anlagenbearbeiten_splitpos() { return D("ANLAGENBEARBEITEN_SPLITPOS", 0.5); }
	public void set_anlagenbearbeiten_splitpos(double pos) { Put("ANLAGENBEARBEITEN_SPLITPOS", pos); }

	/**
	 * These view toggles default to on while no value is stored.
	 */
	public boolean IsDocVorschau() { return B("DOC_VORSCHAU", true); }
	public void SetDocVorschau(boolean wert) { Put("DOC_VORSCHAU", wert); }
	public boolean IsVolltextVorschau() { return B("VOLLTEXT_VORSCHAU", true); }
	public void SetVolltextVorschau(boolean wert) { Put("VOLLTEXT_VORSCHAU", wert); }
	public boolean IsUserVorschau() { return B("USER_VORSCHAU", true); }
	public void SetUserVorschau(boolean wert) { Put("USER_VORSCHAU", wert); }

	// ---------------------------------------------------------------- documents

	public int GetDocAnsichtFlag() { return I("DOC_ANSICHT", 0); }
	public void SetDocAnsichtFlag(int flag) { Put("DOC_ANSICHT", flag); }
	public int GetDocSortOrderValue() { return I("DOC_SORTORDER", 0); }
	public void SetDocSortOrderValue(int wert) { Put("DOC_SORTORDER", wert); }
	public boolean IsDocAnlagenVisible() { return B("DOC_ANLAGEN_VISIBLE", false); }
	public void SetDocAnlagenVisible(boolean wert) { Put("DOC_ANLAGEN_VISIBLE", wert); }
	public boolean IsDocVolltextSuche() { return B("DOC_VOLLTEXT_SUCHE", false); }
	public void SetDocVolltextSuche(boolean wert) { Put("DOC_VOLLTEXT_SUCHE", wert); }
	public boolean IsNurOrdnerAnzeigen() { return B("NUR_ORDNER_ANZEIGEN", false); }
	public void SetNurOrdnerAnzeigen(boolean wert) { Put("NUR_ORDNER_ANZEIGEN", wert); }
	public List<String> GetHideAufwandParamList() { return L("HIDE_AUFWAND_PARAM"); }

	/**
	 * Timeline choices are kept as free text; a missing key gives empty text.
	 */
	public String GetTimeLineDocStatus() { return S("TIMELINE_DOC_STATUS"); }
	public void SetTimeLineDocStatus(String wert) { Put("TIMELINE_DOC_STATUS", wert); }
	public String GetTimeLineDisplayStatus() { return S("TIMELINE_DISPLAY_STATUS"); }
	public void SetTimelineDisplayStatus(String wert) { Put("TIMELINE_DISPLAY_STATUS", wert); }
	public String GetTimeLineColorStatus() { return S("TIMELINE_COLOR_STATUS"); }
	public void SetTimelineColorStatus(String wert) { Put("TIMELINE_COLOR_STATUS", wert); }

	// ---------------------------------------------------------------- mail in, Belege

	public boolean GetPosteingangSort() { return B("POSTEINGANG_SORT", false); }
	public void SetPosteingangSort(boolean wert) { Put("POSTEINGANG_SORT", wert); }
	public boolean IsMarkPosteingangAsRead() { return B("POSTEINGANG_MARK_READ", false); }
	public void SetMarkPosteingangAsRead(boolean wert) { Put("POSTEINGANG_MARK_READ", wert); }
	/**
	 * A missing or empty stored user gives ZenlatroUID.NullID() instead of parsing empty text;
	 * otherwise the text is turned back into an id.
	 */
	public ZenlatroUID GetPosteingangUser() { return S("POSTEINGANG_USER").isEmpty() ? ZenlatroUID.NullID() : ZenlatroUID.GetUIDFromText(S("POSTEINGANG_USER")); }
	public int GetPosteingangGelesenFlag() { return I("POSTEINGANG_GELESEN", 0); }

	public void SetPosteingangFilter(ZenlatroUID user_uid, int gelesen_flag)
	{
		// A null user is stored as empty text, which GetPosteingangUser reads back as the null id;
		// user and read flag are written together.
		Put("POSTEINGANG_USER", user_uid == null ? "" : user_uid.GetTextFromUID());
		Put("POSTEINGANG_GELESEN", gelesen_flag);
	}

	public int GetBelegJahr() { return I("BELEG_JAHR", 0); }
	public int GetBelegMonat() { return I("BELEG_MONAT", 0); }
	public int GetBelegSidebar() { return I("BELEG_SIDEBAR", 0); }

	/**
	 * Year, month and sidebar are written together; each reads back 0 while unset.
	 */
	public void SetBelegParam(int jahr, int monat, int sidebar)
	{
		Put("BELEG_JAHR", jahr);
		Put("BELEG_MONAT", monat);
		Put("BELEG_SIDEBAR", sidebar);
	}

	/**
	 * Checks only the X key; SetBelegLocation writes X and Y together.
	 */
	public boolean IsBelegLocation() { return m_prop.containsKey("BELEG_LOCATION_X"); }
	/**
	 * Gives (0,0) when unset; IsBelegLocation tells that case apart.
	 */
	public Point GetBelegLocation() { return new Point(I("BELEG_LOCATION_X", 0), I("BELEG_LOCATION_Y", 0)); }

	public void SetBelegLocation(Point p)
	{
		Put("BELEG_LOCATION_X", p.x);
		Put("BELEG_LOCATION_Y", p.y);
	}

	// ---------------------------------------------------------------- calendar

	public KalenderTermin GetKalenderTerminDarstellung()
	{
		try {
			// valueOf needs the exact constant name the setter wrote; empty or unknown text throws
			// and falls back to TerminArtBeschreibung.
			return KalenderTermin.valueOf(S("KALENDER_TERMIN"));
		} catch (IllegalArgumentException e) {
			return KalenderTermin.TerminArtBeschreibung;
		}
	}

	public void SetKalenderTerminDarstellung(KalenderTermin ansicht) { Put("KALENDER_TERMIN", ansicht.name()); }

	public KalenderAnsicht GetKalenderAnsicht()
	{
		try {
			// Same fallback; an unset or unknown name gives Woche.
			return KalenderAnsicht.valueOf(S("KALENDER_ANSICHT"));
		} catch (IllegalArgumentException e) {
			return KalenderAnsicht.Woche;
		}
	}

	public void SetKalenderAnsicht(KalenderAnsicht ansicht) { Put("KALENDER_ANSICHT", ansicht.name()); }
	public String GetKalenderAnsichtString() { return S("KALENDER_ANSICHT_STRING"); }
	public void SetKalenderAnsichtString(String wert) { Put("KALENDER_ANSICHT_STRING", wert); }

	public List<ZenlatroUID> GetKalenderBearbeiterList()
	{
		List<ZenlatroUID> list = new ArrayList<>();
		// Each comma-separated entry is parsed back into an id in stored order; blank entries are
		// already dropped by L.
		for (String s : L("KALENDER_BEARBEITER")) list.add(ZenlatroUID.GetUIDFromText(s));
		return list;
	}

	public void SetKalenderBearbeiterList(List<ZenlatroUID> list)
	{
		List<String> texte = new ArrayList<>();
		for (ZenlatroUID uid : list) texte.add(uid.GetTextFromUID());
		// Stored as the ids' texts joined by commas, which GetKalenderBearbeiterList splits again;
		// an empty list stores empty text.
		Put("KALENDER_BEARBEITER", String.join(",", texte));
	}

	// ---------------------------------------------------------------- time recording

	public boolean IsZeiterfassungFocusCollapse() { return B("ZEIT_FOCUS_COLLAPSE", false); }
	public boolean IsZeiterfassungRunCollapse() { return B("ZEIT_RUN_COLLAPSE", false); }

	public void SetZeiterfassungAutoCollapse(boolean focus, boolean run)
	{
		// Both auto-collapse flags are written in one call; each reads back false while unset.
		Put("ZEIT_FOCUS_COLLAPSE", focus);
		Put("ZEIT_RUN_COLLAPSE", run);
	}

	/** msek */
	public int GetZeiterfassungAutoCollapseTime() { return I("ZEIT_COLLAPSE_TIME", 10000); }
	/**
	 * Milliseconds, default 10000, i.e. 10 seconds.
	 */
	public void SetZeiterfassungAutoCollapseTime(int msek) { Put("ZEIT_COLLAPSE_TIME", msek); }
	public boolean IsZeiterfassungDoppeklick() { return B("ZEIT_DOPPELKLICK", false); }
	public void SetZeiterfassungDoppeklick(boolean wert) { Put("ZEIT_DOPPELKLICK", wert); }
	public boolean IsZeiterfassungFensterCollapse() { return B("ZEIT_FENSTER_COLLAPSE", false); }
	public void SetZeiterfassungFensterCollapse(boolean wert) { Put("ZEIT_FENSTER_COLLAPSE", wert); }

	// ---------------------------------------------------------------- others

	public int GetAkteQueryMaxResult() { return I("AKTE_QUERY_MAX", 500); }
	public void SetAkteQueryMaxResult(int max) { Put("AKTE_QUERY_MAX", max); }
	/**
	 * Both result limits default to 500 while unset or unparsable.
	 */
	public int GetPersonQueryMaxResult() { return I("PERSON_QUERY_MAX", 500); }
	public void SetPersonQueryMaxResult(int max) { Put("PERSON_QUERY_MAX", max); }
	public boolean IsAnimation() { return B("ANIMATION", true); }
	public void SetAnimation(boolean wert) { Put("ANIMATION", wert); }
	public boolean IsPrefetch() { return B("PREFETCH", true); }
	public void SetPrefetch(boolean wert) { Put("PREFETCH", wert); }
	public boolean IsImageRenderingHint() { return B("IMAGE_RENDERING_HINT", true); }
	public void SetImageRenderingHint(boolean wert) { Put("IMAGE_RENDERING_HINT", wert); }
	public boolean IsRahmenfensterScroll() { return B("RAHMENFENSTER_SCROLL", false); }
	public int GetQRLocationDevice() { return I("QR_LOCATION_DEVICE", 0); }
	public void SetQRLocationDevice(int device) { Put("QR_LOCATION_DEVICE", device); }
	public boolean GetSignatureIsKartenleser() { return B("SIGNATURE_KARTENLESER", true); }
	public void SetSignatureKartenleser(boolean wert) { Put("SIGNATURE_KARTENLESER", wert); }

	/** How Beteiligungen of that kind are copied into a new Akte; null when nothing is set for it. */
	public BeteiligungCopyParam GetBeteiligungCopy(String beteiligung_name)
	{
		// The key prefix ends with '.', so a kind whose name starts another's, e.g. A and AB, does
		// not pick up the other's keys.
		String key = "BETEILIGUNG_COPY." + beteiligung_name + ".";
		// With no key at all for this kind the result is null rather than a default object, so an
		// unconfigured kind can be told from a configured one.
		if (m_prop.keySet().stream().noneMatch(k -> k.toString().startsWith(key))) return null;
		BeteiligungCopyParam param = new BeteiligungCopyParam();
		// Each flag falls back only when its own key is missing: AUTO to the field's initial
		// false, the copy flags to true, the same values BeteiligungCopyParam starts with.
		param.m_auto = B(key + "AUTO", param.m_auto);
		param.m_copy_insachen = B(key + "INSACHEN", true);
		param.m_copy_ihr_zeichen = B(key + "IHR_ZEICHEN", true);
		param.m_copy_schadennr = B(key + "SCHADENNR", true);
		param.m_copy_versicherungnr = B(key + "VERSICHERUNGNR", true);
		param.m_copy_vertragnr = B(key + "VERTRAGNR", true);
		param.m_copy_eigen_eins = B(key + "EIGEN_EINS", true);
		param.m_copy_eigen_zwei = B(key + "EIGEN_ZWEI", true);
		return param;
	}
}
