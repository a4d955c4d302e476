package persistent.hilfsklassen;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZipHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.BaseClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.jpa.network.NetworkRequestHelper;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.server.ServerDatabase;
import de.zenlatro.jpa.store.ChangeSet;
import de.zenlatro.jpa.store.StoreRecord;
import de.zenlatro.jpa.verwaltung.AktenVerwaltungCore;
import de.zenlatro.jpa.param.PDataParam;
import persistent.IObjectInfo;
import persistent.FieldDef;
import persistent.QPtAkte;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import persistent.QPtDocVorlage;
import persistent.QPtFoko;
import persistent.QPtGericht;
import persistent.QPtObject;
import persistent.QPtOrdner;
import persistent.QPtPerson;
import persistent.QPtSKRLogik;
import persistent.QPtVorlage;
import persistent.SchemaRegistry;

/**
 * Reads and writes the XML exchange files of the program: a root element "zenlatro" with an "info" element (name, type, date, ...)
 * and the object elements named by their class tag (akte, person, ordner, foko, ...). Object references carry "uid" and "udb".
 */
public class ObjectXmlHelper
{
	static final String ROOT = "zenlatro", INFO = "info", UDB = "udb", SESSION_FILE = "import_session.txt";
	private static final String DATUM_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private String m_input_dir = "";

	/** The directory the files named in an imported XML are taken from. */
	public void SetInputDir(String dir)
	{
		m_input_dir = dir == null ? "" : dir;
	}

	public Element GetRootElement(String file) throws IOException
	{
		String pfad = new File(file).isAbsolute() || m_input_dir.isEmpty() || new File(file).exists() ? file : m_input_dir + "/" + file;
		return Root(() -> Builder().build(new File(pfad)), pfad);
	}

	public Element GetRootElement(URL url) throws IOException
	{
		return Root(() -> Builder().build(url), url.toString());
	}

	public Element GetRootElement(InputStream in, String name) throws IOException
	{
		return Root(() -> Builder().build(in, name), name);
	}

	private interface XmlLeser { Document Lies() throws JDOMException, IOException; }

	/** A parser that refuses a DOCTYPE, so that no entity of a file reads a local file or an address. */
	private static SAXBuilder Builder()
	{
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return builder;
	}

	/** A file that is no XML is reported as IOException. */
	private static Element Root(XmlLeser leser, String name) throws IOException
	{
		try
		{
			return leser.Lies().getRootElement();
		}
		catch (JDOMException e)
		{
			throw new IOException("Keine gültige XML-Datei: " + name, e);
		}
	}

	/** The root of an exchange file; throws if it is no "zenlatro" file. */
	public Element GetZenlatroRoot(String file) throws IOException
	{
		return CheckRoot(GetRootElement(file), file);
	}

	public Element GetZenlatroRoot(URL url) throws IOException
	{
		return CheckRoot(GetRootElement(url), url.toString());
	}

	private static Element CheckRoot(Element root, String name)
	{
		if (root == null || root.getName().equalsIgnoreCase(ROOT) == false)
			throw new ZenlatroException("Keine gültige Austauschdatei: " + name);
		return root;
	}

	public Element GetInfoElement(Element root)
	{
		return GetElement(root, INFO);
	}

	/** The first child with the tag; throws if there is none. */
	public Element GetElement(Element parent, String tag)
	{
		Element e = parent == null ? null : parent.getChild(tag);
		if (e == null)
			throw new ZenlatroException("Element '" + tag + "' fehlt");
		return e;
	}

	@SuppressWarnings("unchecked")
	public List<Element> GetElementList(Element parent, String tag)
	{
		return parent == null ? new ArrayList<>() : new ArrayList<>(tag == null ? parent.getChildren() : parent.getChildren(tag));
	}

	/** The element of the exported object, whose tag is the type named in the info element. */
	public Element GetObjectElement(Element root, String typ)
	{
		return GetElement(root, typ);
	}

	/** The text of a child; "" if it is missing and not required. */
	public String GetText(Element parent, String tag, boolean required)
	{
		Element e = parent == null ? null : parent.getChild(tag);
		if (e == null)
		{
			if (required)
				throw new ZenlatroException("Element '" + tag + "' fehlt");
			return "";
		}
		return e.getText();
	}

	public int GetInt(Element parent, String tag, boolean required)
	{
		return (int) GetLong(parent, tag, required);
	}

	public long GetLong(Element parent, String tag, boolean required)
	{
		String t = GetText(parent, tag, required).trim();
		return t.isEmpty() ? 0 : Long.parseLong(t);
	}

	/** A date written as "yyyy-MM-dd HH:mm:ss" (or milliseconds); null if it is missing and not required. */
	public Date GetDate(Element parent, String tag, boolean required)
	{
		String t = GetText(parent, tag, required).trim();
		if (t.isEmpty())
			return null;
		try
		{
			return t.matches("-?\\d+") ? new Date(Long.parseLong(t)) : new SimpleDateFormat(DATUM_FORMAT).parse(t);
		}
		catch (ParseException e)
		{
			throw new ZenlatroException("Kein gültiges Datum: " + t, e);
		}
	}

	/** Replaces the child's text (the child is created if missing). */
	public void SetText(Element parent, String value, String tag)
	{
		Element e = parent.getChild(tag);
		if (e == null)
			parent.addContent(e = new Element(tag));
		e.setText(value == null ? "" : value);
	}

	public void RemoveTag(Element parent, String tag)
	{
		parent.removeChildren(tag);
	}

	/** Writes the root element to a file (the doctype names the kind of export, e.g. ZENLATRO_DOKUMENTVORLAGE). */
	public void WriteXMLFile(Element root, String file, String doctype) throws IOException
	{
		if (root.getDocument() != null)
			root = (Element) root.clone();
		Document doc = new Document(root);
		if (doctype != null && doctype.isEmpty() == false)
			root.setAttribute("typ", doctype);
		try (OutputStream out = new FileOutputStream(file))
		{
			new XMLOutputter(Format.getPrettyFormat().setEncoding("UTF-8")).output(doc, out);
		}
	}

	/**
	 * Sets the "udb" of the file's objects and of the references to them to udb, so the imported objects get new UIDs of this
	 * database; a reference to an object outside the file (e.g. the Gläubiger of a Forderungskonto) keeps its own.
	 */
	public void ResetZenlatroUDB(String file, long udb) throws IOException
	{
		Element root = GetZenlatroRoot(file);
		Set<String> objekte = new HashSet<>();
		SetUdb(root, null, objekte);
		SetUdb(root, udb, objekte);
		WriteXMLFile(root, file, root.getAttributeValue("typ"));
	}

	/** udb null: collects the keys of the file's objects (the elements with a klasse); else sets the udb of those and of the references to them. */
	@SuppressWarnings("unchecked")
	private static void SetUdb(Element e, Long udb, Set<String> objekte)
	{
		if (udb == null && e.getAttribute("klasse") != null)
			objekte.add(RefKey(e));
		else if (udb != null && objekte.contains(RefKey(e)))
			e.getChild(UDB).setText(Long.toString(udb));
		for (Object c : e.getChildren())
			SetUdb((Element) c, udb, objekte);
	}

	/** Starts reading an exchange file (the reads that follow take it): throws if it is none. Nothing is stored. */
	public void StartXmlImport(String file) throws IOException
	{
		GetZenlatroRoot(new File(file).isAbsolute() || m_input_dir.isEmpty() ? file : m_input_dir + "/" + file);
	}

	/** Notes the object imported from the directory in its session file (read by GetImportSessionUIDs). */
	public static void AddImportSessionUID(String dir, IObjectInfo o) throws IOException
	{
		if (o != null)
			Files.writeString(new File(dir, SESSION_FILE).toPath(), o.GetZenlatroUID().GetUIDPart() + "\n", java.nio.file.StandardOpenOption.CREATE,
				java.nio.file.StandardOpenOption.APPEND);
	}

	/** The UIDs imported into this directory in earlier sessions. */
	public List<Long> GetImportSessionUIDs(String dir)
	{
		List<Long> list = new ArrayList<>();
		File f = new File(dir, SESSION_FILE);
		try
		{
			if (f.exists())
				for (String zeile : Files.readAllLines(f.toPath()))
					if (zeile.isBlank() == false)
						list.add(Long.parseLong(zeile.trim()));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return list;
	}

	/**
	 * Reads a chart of accounts ("classpath:" for a resource of the program): info (bezeichnung, gueltig, status, skrtyp) and one
	 * element per account: {@code <konto nr="1000" typ="finanz" guv="keine" gruppe="0" aktiv="true" vorsteuer="false" vst="0"
	 * umsatzsteuer="false" ust="0" fest="0">Kasse</konto>}.
	 */
	public void ReadXMLFile(QPtSKRLogik logik, String file) throws Exception
	{
		Element root;
		if (file.startsWith("classpath:"))
		{
			try (InputStream in = ObjectXmlHelper.class.getResourceAsStream("/" + file.substring("classpath:".length())))
			{
				if (in == null)
					throw new Exception("Kontenrahmen nicht gefunden: " + file);
				root = CheckRoot(GetRootElement(in, file), file);
			}
		}
		else
			root = GetZenlatroRoot(file);
		Element info = GetInfoElement(root);
		logik.SetInfo(GetText(info, "bezeichnung", true), GetText(info, "gueltig", false), GetText(info, "status", false));
		logik.SetSKRTyp(GetText(info, "skrtyp", false).equals("SKR04") ? QPtSKRLogik.SKRTyp.SKR04 : QPtSKRLogik.SKRTyp.SKR03);
		List<QPtSKRLogik.KontoInfo> konten = new ArrayList<>();
		for (Element e : GetElementList(root, "konto"))
		{
			QPtSKRLogik.KontoInfo k = new QPtSKRLogik.KontoInfo();
			k.set_konto(Integer.parseInt(e.getAttributeValue("nr")));
			k.set_bezeichnung(e.getTextTrim());
			k.set_konto_typ(QPtSKRLogik.GetKontoTyp(e.getAttributeValue("typ")));
			k.set_guv_typ(QPtSKRLogik.GetGUVTyp(e.getAttributeValue("guv")));
			k.set_gruppe(Attr(e, "gruppe"));
			k.set_aktiv("false".equals(e.getAttributeValue("aktiv")) == false);
			k.set_vorsteuer("true".equals(e.getAttributeValue("vorsteuer")));
			k.set_vorsteuer_vorschlag(Attr(e, "vst"));
			k.set_umsatzsteuer("true".equals(e.getAttributeValue("umsatzsteuer")));
			k.set_umsatzsteuer_vorschlag(Attr(e, "ust"));
			k.set_steuer_fest(Attr(e, "fest"));
			konten.add(k);
		}
		logik.SetKontoInfoList(konten);
	}

	/** The chart of accounts as exchange element (format see ReadXMLFile). */
	public Element ToXml(QPtSKRLogik logik)
	{
		Element root = new Element(ROOT);
		Element info = new Element(INFO);
		root.addContent(info);
		SetText(info, logik.GetItemText(1400, 0), "bezeichnung");
		SetText(info, logik.GetItemText(1401, 0), "gueltig");
		SetText(info, logik.GetItemText(1402, 0), "status");
		SetText(info, logik.GetSKRTyp().name(), "skrtyp");
		for (QPtSKRLogik.KontoInfo k : logik.GetKontInfoList())
		{
			Element e = new Element("konto").setText(k.get_bezeichnung());
			e.setAttribute("nr", Integer.toString(k.get_konto()));
			e.setAttribute("typ", QPtSKRLogik.GetKontoTyp(k.get_konto_typ()));
			e.setAttribute("guv", QPtSKRLogik.GetGUVTyp(k.get_guv_typ()));
			e.setAttribute("gruppe", Integer.toString(k.get_gruppe()));
			e.setAttribute("aktiv", Boolean.toString(k.is_aktiv()));
			e.setAttribute("vorsteuer", Boolean.toString(k.is_vorsteuer()));
			e.setAttribute("vst", Integer.toString(k.get_vorsteuer_vorschlag()));
			e.setAttribute("umsatzsteuer", Boolean.toString(k.is_umsatzsteuer()));
			e.setAttribute("ust", Integer.toString(k.get_umsatzsteuer_vorschlag()));
			e.setAttribute("fest", k.is_steuer_fest() ? Integer.toString(k.is_vorsteuer() ? k.get_vorsteuer_vorschlag() : k.get_umsatzsteuer_vorschlag()) : "0");
			root.addContent(e);
		}
		return root;
	}

	private static int Attr(Element e, String name)
	{
		String v = e.getAttributeValue(name);
		return v == null || v.isBlank() ? 0 : Integer.parseInt(v.trim());
	}

	/**
	 * Reads the input fields of a template: each child of the element tag under parent is one field with the children key, name,
	 * wert, typ (1 text .. 9 title) and tooltip.
	 */
	public void GetPDataParamList(Element parent, List<PDataParam> list, String tag) throws Exception
	{
		for (Element e : GetElementList(GetElement(parent, tag), null))
		{
			PDataParam p = new PDataParam(GetText(e, "key", true), GetText(e, "name", false), GetText(e, "wert", false));
			String typ = GetText(e, "typ", false).trim();
			if (typ.isEmpty() == false)
				p.SetDaten(21707, Long.parseLong(typ));
			p.SetDaten(21708, GetText(e, "tooltip", false));
			list.add(p);
		}
	}

	// ---------------------------------------------------------------- objects

	/** Tag of the object element of a class: akte, ordner, person, foko, vorlage (all templates), else the class name without "QPt". */
	/** The object element of a template is named by its type (20302), as VorlagenVerwaltung.KopierteVorlageAnpassen looks it up. */
	private static final Map<Integer, String> VORLAGE_TAGS = Map.ofEntries(Map.entry(101, "geb\u00fchrenvorlage"), Map.entry(102, "fristvorlage"),
		Map.entry(103, "terminvorlage"), Map.entry(104, "wvvorlage"), Map.entry(105, "instanzvorlage"), Map.entry(106, "referatvorlage"),
		Map.entry(107, "dokumentvorlage"), Map.entry(108, "anredevorlage"), Map.entry(109, "beteiligungvorlage"), Map.entry(110, "zinsstaffelvorlage"),
		Map.entry(112, "rechtsformvorlage"), Map.entry(114, "nebenkostenvorlage"), Map.entry(115, "aktenzeichenvorlage"), Map.entry(116, "zeitvorlage"),
		Map.entry(117, "dezernatvorlage"));

	public static String GetXmlTag(Class<?> klasse)
	{
		if (QPtVorlage.class.isAssignableFrom(klasse))
			return "vorlage";
		return klasse == QPtAkte.class ? QPtAkte.GetXmlAkteTag() : klasse == QPtOrdner.class ? QPtOrdner.GetXmlOrdnerTag()
			: klasse == QPtPerson.class ? QPtPerson.GetXmlPersonTag() : klasse == QPtFoko.class ? QPtFoko.GetXmlFokoTag()
			: klasse.getSimpleName().replaceFirst("^QPt", "").toLowerCase();
	}

	/**
	 * Writes the object with its children (the children lists of its class, recursively) to an exchange file: info (bezeichnung,
	 * datum = a template's last change (1929), as VorlagenVerwaltung.KopierteVorlageAnpassen dates a copy, else the export time, typ
	 * = tag of the object element, klasse, for templates vorlageflag, subtype, a system template's sysid (20301) and a fee
	 * template's tabelleid (21001), for a court its last change as datum, key, gerichttyp and anschrift, as GerichtImportDialog reads them) and the object element with uid, udb, the stored values ({@code <feld id typ>}), its files
	 * ({@code <datei slot name>}) and its children ({@code <kind liste>}). A file "*.zip" holds "tag.xml" and the files as entries
	 * of their own; a plain XML file holds the files in Base64.
	 */
	public void ExportObject(IObjectInfo o, String file) throws Exception
	{
		boolean zip = file.toLowerCase().endsWith(".zip");
		Map<String, byte[]> dateien = new LinkedHashMap<>();
		String tag = o.IsInstanceOf(QPtVorlage.class) ? VORLAGE_TAGS.getOrDefault(o.GetDatenInt(20302), "vorlage") : GetXmlTag(o.GetObjectClass());
		Element root = new Element(ROOT), info = new Element(INFO);
		root.addContent(info);
		SetText(info, o.GetItemText(5621), "bezeichnung");
		SetText(info, new SimpleDateFormat(DATUM_FORMAT).format(o.IsInstanceOf(QPtVorlage.class) || o.IsInstanceOf(QPtGericht.class) ? o.GetDatenDate(QPtObject.LETZTE_AENDERUNG).GetDate() : new Date()), "datum");
		SetText(info, tag, "typ");
		SetText(info, o.GetObjectClass().getSimpleName(), "klasse");
		if (o.IsInstanceOf(QPtVorlage.class))
		{
			SetText(info, Integer.toString(o.GetDatenInt(20302)), "vorlageflag");
			if (o.GetDatenInt(20301) != 0)
				SetText(info, Integer.toString(o.GetDatenInt(20301)), "sysid");
			if (o.GetDatenInt(20302) == 101)
				SetText(info, Integer.toString(o.GetDatenInt(21001)), "tabelleid");
		}
		if (o.IsInstanceOf(QPtDocVorlage.class))
			SetText(info, Integer.toString(o.GetDatenInt(901)), "subtype");
		if (o.IsInstanceOf(QPtGericht.class))
		{
			SetText(info, Long.toString(o.GetDatenLong(5300)), "key");
			SetText(info, o.GetItemText(21304), "gerichttyp");
			SetText(info, o.GetItemText(21313), "anschrift");
		}
		root.addContent(ToXml(o, tag, zip ? dateien : null, new HashSet<>()));
		String doctype = "ZENLATRO_" + (o.IsInstanceOf(QPtDocVorlage.class) ? "DOKUMENTVORLAGE" : tag.toUpperCase());
		if (!zip)
		{
			WriteXMLFile(root, file, doctype);
			return;
		}
		root.setAttribute("typ", doctype);
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file)))
		{
			out.putNextEntry(new ZipEntry(GetXmlTag(o.GetObjectClass()) + ".xml"));
			new XMLOutputter(Format.getPrettyFormat().setEncoding("UTF-8")).output(new Document(root), out);
			for (Map.Entry<String, byte[]> d : dateien.entrySet())
			{
				out.putNextEntry(new ZipEntry(d.getKey()));
				out.write(d.getValue());
			}
		}
	}

	private static Element ToXml(IObjectInfo o, String tag, Map<String, byte[]> dateien, Set<ZenlatroUID> erledigt) throws Exception
	{
		BaseClientManager cm = (BaseClientManager) Network.GetClientManager();
		ZenlatroUID uid = o.GetZenlatroUID();
		erledigt.add(uid);
		Element e = Ref(new Element(tag), uid).setAttribute("klasse", o.GetObjectClass().getSimpleName());
		if (o.IsInstanceOf(QPtVorlage.class))
		{
			e.addContent(new Element("vorlagename").setText(o.GetDatenText(20303)));
			e.addContent(new Element("vorlageflag").setText(Integer.toString(o.GetDatenInt(20302))));
			Date geaendert = o.GetDatenDate(QPtObject.LETZTE_AENDERUNG) == null ? new Date() : o.GetDatenDate(QPtObject.LETZTE_AENDERUNG).GetDate();
			e.addContent(new Element("letzteaenderung").setText(new SimpleDateFormat(DATUM_FORMAT).format(geaendert)).setAttribute("unixtime", Long.toString(geaendert.getTime())));
		}
		StoreRecord r = cm.GetRecord(uid);
		if (r != null)
			for (Map.Entry<Integer, Object> f : new TreeMap<>(r.m_data).entrySet())
				e.addContent(Feld(f.getKey(), f.getValue()));
		if (!cm.IsXmlExportOhneFiles())
			for (ChangeSet.FileChange f : cm.ReadFiles(uid))
			{
				Element d = new Element("datei").setAttribute("slot", Integer.toString(f.m_slot)).setAttribute("name", f.m_name);
				if (dateien != null)
				{
					// a template's main file keeps the suffix of its type: the template editor looks for its "*.odt"
					String name = "datei_" + uid.GetUIDPart() + "_" + f.m_slot + "_" + dateien.size()
						+ (f.m_slot == 0 && o.IsInstanceOf(QPtDocVorlage.class) ? "." + DocumentVerwaltungCore.GetVorlageFragmentSuffix(o.GetDatenInt(901)) : "");
					dateien.put(name, f.m_data);
					d.setText(name);
				}
				else
					d.setAttribute("base64", "true").setText(Base64.getEncoder().encodeToString(f.m_data));
				e.addContent(d);
			}
		for (Map.Entry<Integer, FieldDef> b : SchemaRegistry.GetBackrefs(o.GetObjectClass()).entrySet())
			for (IObjectInfo kind : o.GetObjectInfoList(b.getKey()))
				if (!erledigt.contains(kind.GetZenlatroUID()))
					e.addContent(ToXml(kind, "kind", dateien, erledigt).setAttribute("schluessel", Integer.toString(b.getValue().m_key)));
		return e;
	}

	private static Element Ref(Element e, ZenlatroUID uid)
	{
		e.addContent(new Element("uid").setText(Long.toString(uid.GetUIDPart())));
		e.addContent(new Element(UDB).setText(Long.toString(uid.GetUDBPart())));
		return e;
	}

	private static String RefKey(Element e)
	{
		return e.getChildTextTrim("uid") + ":" + e.getChildTextTrim(UDB);
	}

	/** One stored value: text, long, bool, double, datum (ms), uid, uidliste, textliste; any other value Java-serialised in Base64. */
	private static Element Feld(int key, Object v) throws IOException
	{
		Element f = new Element("feld").setAttribute("id", Integer.toString(key));
		if (v instanceof ZenlatroUID u)
			return Ref(f.setAttribute("typ", "uid"), u);
		if (v instanceof List<?> l && !l.isEmpty() && l.stream().allMatch(x -> x instanceof ZenlatroUID))
		{
			l.forEach(x -> f.addContent(Ref(new Element("ref"), (ZenlatroUID) x)));
			return f.setAttribute("typ", "uidliste");
		}
		if (v instanceof List<?> l && l.stream().allMatch(x -> x instanceof String))
		{
			l.forEach(x -> f.addContent(new Element("wert").setText((String) x)));
			return f.setAttribute("typ", "textliste");
		}
		String typ = v instanceof String ? "text" : v instanceof Long || v instanceof Integer ? "long" : v instanceof Boolean ? "bool"
			: v instanceof Double ? "double" : v instanceof Date ? "datum" : "java";
		if (typ.equals("java"))
		{
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes))
			{
				out.writeObject(v);
			}
			return f.setAttribute("typ", typ).setText(Base64.getEncoder().encodeToString(bytes.toByteArray()));
		}
		return f.setAttribute("typ", typ).setText(v instanceof Date d ? Long.toString(d.getTime()) : String.valueOf(v));
	}

	/**
	 * Imports the object of an exchange file (written by ExportObject) with its children as new objects of this database, in the
	 * open transaction. entry: the XML entry of a zip file (when missing, the zip's first "*.xml"), null for a plain XML file.
	 * References between the imported objects follow them; references to objects missing here are dropped. An Akte uses one credit.
	 */
	public IObjectInfo ImportObject(String file, String entry) throws Exception
	{
		String xml = file, dir = null;
		if (entry != null)
		{
			dir = FileHelper.GetUniqueTempDir("import");
			ZipHelper.UnzipFile(file, dir);
			xml = dir + "/" + entry;
			if (!new File(xml).isFile())
				xml = FileHelper.GetFilenameList(dir, "xml").stream().findFirst().orElseThrow(() -> new ZenlatroException("Keine XML-Datei in " + file));
			SetInputDir(dir);
		}
		try
		{
			Element root = GetZenlatroRoot(xml);
			Element e = root.getChild(root.getChild(INFO) == null ? "" : root.getChild(INFO).getChildTextTrim("typ"));
			if (e == null)
				e = GetElementList(root, null).stream().filter(c -> !c.getName().equals(INFO)).findFirst()
					.orElseThrow(() -> new ZenlatroException("Kein Objekt in der Austauschdatei " + file));
			Map<String, IObjectInfo> neu = new LinkedHashMap<>();
			Map<IObjectInfo, Element> elemente = new LinkedHashMap<>();
			IObjectInfo o = Anlegen(e, null, neu, elemente);
			for (Map.Entry<IObjectInfo, Element> x : elemente.entrySet())
				Füllen(x.getKey(), x.getValue(), neu);
			return o;
		}
		finally
		{
			if (dir != null)
				FileHelper.DeleteDir(dir);
		}
	}

	private IObjectInfo Anlegen(Element e, IObjectInfo owner, Map<String, IObjectInfo> neu, Map<IObjectInfo, Element> elemente)
	{
		Class<?> klasse = SchemaRegistry.ForName(e.getAttributeValue("klasse", ""));
		if (klasse == null)
			throw new ZenlatroException("Unbekannte Klasse in der Austauschdatei: " + e.getAttributeValue("klasse"));
		if (owner == null && klasse == QPtAkte.class && !AktenVerwaltungCore.IsMietModell()
			&& !Network.GetClientManager().GetAktenVerwaltung().SetMessage(12508, new DataInfo(Integer.valueOf(1))))
			throw new ZenlatroException("Das Aktenguthaben ist verbraucht. Die Akte kann nicht importiert werden.");
		// a template of this database (changed in the template editor), or the court of the file's key (5300), replaces itself instead of coming twice, as the file has it:
		// its stored values that the file does not hold are emptied, Füllen sets the others; a copy
		// (VorlagenVerwaltung.KopierteVorlageAnpassen sets its vorlageflag "0", an export the type) comes as a new template
		long gericht_key = klasse == QPtGericht.class ? Long.parseLong(Feld(e, 5300)) : 0;
		IObjectInfo o = owner == null && QPtVorlage.class.isAssignableFrom(klasse) && !"0".equals(e.getChildTextTrim("vorlageflag")) ? Vorhanden(e, klasse)
			: owner == null && gericht_key > 0 ? Network.GetClientManager().GetGerichtInfo(gericht_key) : null;
		StoreRecord r = o == null ? null : ((BaseClientManager) Network.GetClientManager()).GetRecord(o.GetZenlatroUID());
		if (r != null)
		{
			Set<String> feld_ids = GetElementList(e, "feld").stream().map(f -> f.getAttributeValue("id")).collect(java.util.stream.Collectors.toSet());
			for (Integer key : r.m_data.keySet())
				if (!feld_ids.contains(key.toString()))
					o.SetDaten(key, null);
		}
		if (o == null)
			o = NetworkHelper.CreateTA(klasse, owner);
		neu.put(RefKey(e), o);
		elemente.put(o, e);
		for (Element kind : GetElementList(e, "kind"))
			Anlegen(kind, o, neu, elemente);
		return o;
	}

	/**
	 * The object of this database the element names (uid and database number), if it is of that class and not deleted; for a template
	 * that names none here (a file of another database, or of a template imported again since), the template of the file's type,
	 * name, system id and ext (the key VorlageImportDialog compares a file with a template by, from BaseClientManager.GetRequest), so
	 * that it does not come twice.
	 */
	private static IObjectInfo Vorhanden(Element e, Class<?> klasse)
	{
		try
		{
			IObjectInfo o = Network.FromUID(new ZenlatroUID(Long.parseLong(e.getChildTextTrim("uid")), Long.parseLong(e.getChildTextTrim(UDB))));
			if (o != null && o.IsValid() && o.IsClass(klasse))
				return o;
			int typ = Integer.parseInt(e.getChildTextTrim("vorlageflag"));
			String sysid = Feld(e, 20301), ext = typ == 107 ? Feld(e, 901) : typ == 101 ? Feld(e, 21001) : "";
			for (String zeile : Network.GetClientManager().<List<String>>GetRequest(NetworkRequestHelper.Request.VorlageInfo, typ))
				if (sysid.equals(StringHelper.GetTag(zeile, "sysid")) && ext.equals(StringHelper.GetTag(zeile, "ext"))
					&& e.getChildText("vorlagename").equals(StringHelper.GetTag(zeile, "name")))
				{
					o = Network.FromUID(ZenlatroUID.GetUIDFromPlaintext(StringHelper.GetTag(zeile, "id")));
					return o != null && o.IsClass(klasse) ? o : null;
				}
			return null;
		}
		catch (NumberFormatException ex)
		{
			return null;
		}
	}

	/** The text of the element's field of that id, "0" when it has none (as a template without the value gives it). */
	private static String Feld(Element e, int id)
	{
		for (Object f : e.getChildren("feld"))
			if (Integer.toString(id).equals(((Element) f).getAttributeValue("id")))
				return ((Element) f).getTextTrim();
		return "0";
	}

	@SuppressWarnings("unchecked")
	private void Füllen(IObjectInfo o, Element e, Map<String, IObjectInfo> neu) throws Exception
	{
		for (Element f : GetElementList(e, "feld"))
		{
			int key = Integer.parseInt(f.getAttributeValue("id"));
			String typ = f.getAttributeValue("typ", "text"), text = f.getText();
			Object v;
			switch (typ)
			{
				case "uid": v = Ziel(f, neu); if (v == null) continue; break;
				case "uidliste":
					List<ZenlatroUID> l = new ArrayList<>();
					for (Element r : GetElementList(f, "ref"))
						if (Ziel(r, neu) != null)
							l.add(Ziel(r, neu));
					v = l;
					break;
				case "textliste": v = GetElementList(f, "wert").stream().map(Element::getText).collect(java.util.stream.Collectors.toList()); break;
				case "long": v = Long.parseLong(text.trim()); break;
				case "bool": v = Boolean.parseBoolean(text.trim()); break;
				case "double": v = Double.parseDouble(text.trim()); break;
				case "datum": v = new Date(Long.parseLong(text.trim())); break;
				case "java":
					try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(Base64.getDecoder().decode(text.trim()))))
					{
						// only the program's own values (the classes the server's serial filter admits) are read back
						in.setObjectInputFilter(java.io.ObjectInputFilter.Config.createFilter(ServerDatabase.SERIAL_FILTER));
						v = in.readObject();
					}
					break;
				default: v = text;
			}
			if (key == -1 && v instanceof Map<?, ?> m)
				((Map<String, String>) m).forEach(o::SetParamText);
			else if (key == -2 && v instanceof Map<?, ?> m)
				((Map<String, String>) m).forEach(o::SetInputText);
			else
				o.SetDaten(key, v);
		}
		if (e.getChild("vorlagename") != null)
			o.SetDaten(20303, e.getChildText("vorlagename"));
		// a copy (vorlageflag "0", VorlagenVerwaltung.KopierteVorlageAnpassen) is no system template: its file carries the original's system id, which it does not take
		if ("0".equals(e.getChildTextTrim("vorlageflag")))
			o.SetDaten(20301, 0);
		// a template's last change is that of the file's template (in ms), which a copy dates anew (VorlagenVerwaltung.KopierteVorlageAnpassen);
		// it is unchanged since the import: the mark of a save in the template editor (18804, VorlagePage) is removed
		if (e.getChild("letzteaenderung") != null)
		{
			o.SetDaten(QPtObject.LETZTE_AENDERUNG, new Date(Long.parseLong(e.getChild("letzteaenderung").getAttributeValue("unixtime"))));
			o.SetDaten(18804, null);
		}
		for (Element d : GetElementList(e, "datei"))
		{
			File datei = File.createTempFile("import", ".dat");
			try
			{
				if ("true".equals(d.getAttributeValue("base64")))
					Files.write(datei.toPath(), Base64.getDecoder().decode(d.getTextTrim()));
				else
				{
					// a file of the export lies in the import directory (a zip's, SetInputDir): a name that leads out of it is refused
					File quelle = new File(m_input_dir, d.getTextTrim());
					if (m_input_dir.isEmpty() || !quelle.getCanonicalFile().toPath().startsWith(new File(m_input_dir).getCanonicalFile().toPath()))
						throw new ZenlatroException("Die Datei liegt nicht im Importverzeichnis: " + d.getTextTrim());
					Files.copy(quelle.toPath(), datei.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				}
				o.UploadFile(Integer.parseInt(d.getAttributeValue("slot")), d.getAttributeValue("name", ""), datei);
			}
			finally
			{
				datei.delete();
			}
		}
	}

	/** The object a reference points to: one imported from the file, else an existing one; null when there is none. */
	private static ZenlatroUID Ziel(Element ref, Map<String, IObjectInfo> neu)
	{
		IObjectInfo o = neu.get(RefKey(ref));
		if (o != null)
			return o.GetZenlatroUID();
		try
		{
			ZenlatroUID uid = new ZenlatroUID(Long.parseLong(ref.getChildTextTrim("uid")), Long.parseLong(ref.getChildTextTrim(UDB)));
			IObjectInfo da = Network.FromUID(uid);
			return da != null && da.IsValid() ? uid : null;
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	/** True if the file is an exchange file whose object element has the given class tag. */
	public static boolean IsXmlClassType(String file, String tag)
	{
		try
		{
			return new ObjectXmlHelper().GetZenlatroRoot(file).getChild(tag) != null;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
