package de.zenlatro.core.appengine;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.ZenlatroException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Description of an app (a Java source run inside the program): id, name, vendor, version, the program
 * version it needs, category, start function and source, and the vendor's signature over the source.
 * Read from app_param.xml: &lt;app id name vendor version minversion date kategorie intern system&gt; with
 * the children description, startfunction, source and signature.
 * The program holds no key to verify a vendor signature, so CheckSignatur refuses every app.
 */
public class ZenlatroAppParam {

	/** Unsigned apps (with only a hash of their source) ran until this date. */
	public static final MyCalendar end_of_hash_check = new MyCalendar(2020, 12, 31);

	public int app_id;
	public String app_name = "";
	public String app_vendor = "";
	public String app_description = "";
	public String app_start_function = "Start";
	private String m_source = "";
	private String m_signatur = "";
	private String m_kategorie = "";
	private int m_version;
	private int m_min_version;
	private Date m_date = null;
	private boolean m_intern;
	private boolean m_system;

	/** Reads the description and the source (quelltext: whether the caller needs the source; it is always read). */
	public static ZenlatroAppParam LoadFromXml(InputStream in, boolean quelltext)
	{
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element app;
		try {
			app = builder.build(in).getRootElement();
		} catch (Exception e) {
			throw new ZenlatroException("Die App-Beschreibung kann nicht gelesen werden: " + e.getLocalizedMessage(), e);
		}
		ZenlatroAppParam param = new ZenlatroAppParam();
		param.app_id = StringHelper.IntExt(app.getAttributeValue("id"));
		param.app_name = StringHelper.GetText(app.getAttributeValue("name"));
		param.app_vendor = StringHelper.GetText(app.getAttributeValue("vendor"));
		param.m_version = StringHelper.IntExt(app.getAttributeValue("version"));
		param.m_min_version = StringHelper.IntExt(app.getAttributeValue("minversion"));
		param.m_date = StringHelper.datumExt(app.getAttributeValue("date"));
		param.m_kategorie = StringHelper.GetText(app.getAttributeValue("kategorie"));
		param.m_intern = StringHelper.bool(app.getAttributeValue("intern"));
		param.m_system = StringHelper.bool(app.getAttributeValue("system"));
		param.app_description = app.getChildText("description") == null ? "" : app.getChildText("description");
		if (app.getChildText("startfunction") != null) param.app_start_function = app.getChildText("startfunction").trim();
		param.m_signatur = app.getChildText("signature") == null ? "" : app.getChildText("signature").trim();
		param.m_source = app.getChildText("source") == null ? "" : app.getChildText("source");
		return param;
	}

	public static ZenlatroAppParam LoadFromXml(File file, boolean quelltext)
	{
		try (InputStream in = new FileInputStream(file)) {
			return LoadFromXml(in, quelltext);
		} catch (java.io.IOException e) {
			throw new ZenlatroException(String.format("Die App '%s' kann nicht gelesen werden.", file), e);
		}
	}

	public int GetAppId() { return app_id; }
	public String GetName() { return app_name; }
	public String GetVendor() { return app_vendor; }
	public String GetDescription() { return app_description; }
	public String GetKatetorieEins() { return m_kategorie; }
	public int GetVersion() { return m_version; }
	public Date GetAppDate() { return m_date; }
	public boolean IsIntern() { return m_intern; }
	public boolean IsSystem() { return m_system; }
	public boolean IsSigned() { return !m_signatur.isEmpty(); }

	/** Whether the program is new enough for the app. */
	public boolean CheckVersion(int programm_version) { return programm_version >= m_min_version; }

	/** Refuses: no vendor key is available to verify a signature with. */
	public boolean CheckSignatur() { return false; }

	/** The source, when its signature holds; else "". */
	public String GetCheckedAppSource() { return CheckSignatur() ? m_source : ""; }
}
